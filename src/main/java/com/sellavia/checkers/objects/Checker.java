/*
 * Models one draughts piece on a board of squares indexed 0 to 63, where a square's row is its
 * index divided by Constants.column. The scan methods fill possibleMoves with reachable squares
 * and hitCheckerList with each jump's landing square and the piece it would capture, reading
 * occupancy, rects and pieces from the game scene. moveSelectedChecker relies on those two
 * collections, so a scan must run before a move. A move updates the scene's shared maps and
 * animates the piece. It then removes any captured piece, checks for promotion, and either offers
 * a follow-up capture or passes the turn through changeTheTurn.
 */
package com.sellavia.checkers.objects;

import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.scene.GameSceneTwoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Checker extends AnimatedSprite {
	
	/**
	 * Side tag, compared case-insensitively against "YELLOWCHECKER" and "BLACKCHECKER"; pieces
	 * with equal tags are treated as the same side during scans.
	 */
	private String checkerId;
	private GameSceneTwoPlayer gameSceneTwoPlayer;
	
	/**
	 * Set only by checkIsKing and never cleared in this class; while true, each scan also covers
	 * the opposite direction and frames 13 to 25 are used.
	 */
	private boolean isKing = false;
	/**
	 * Board index 0 to 63 while in play; a captured piece is parked at 500 so that no board index
	 * matches it in later scans.
	 */
	private int checkerPos;
	private boolean isSelected = false;
	/**
	 * Set on the captured piece when its removal animation is registered.
	 */
	private boolean isHitted = false;
	
	
	/**
	 * Candidate destination indices for this piece; during a multi-jump it is narrowed to capture
	 * landings only.
	 */
	private ArrayList<Integer> possibleMoves;
	/**
	 * Maps a jump's landing index to the piece it would capture; moveSelectedChecker checks the
	 * chosen destination against these keys.
	 */
	private HashMap<Integer, Checker> hitCheckerList;
	
	
	public Checker(float pX, float pY, TiledTextureRegion pTextureRegion, String checkerId, int checkerPos, 
			GameSceneTwoPlayer gameSceneTwoPlayer) {
		// deepCopy gives this sprite its own tiled region, because the engine keeps the current
		// tile index on the region, and a shared region would make every piece show the same
		// frame.
		super(pX, pY, pTextureRegion.deepCopy());
		// The same 0.8 scale is restored on deselection in changeSelectionStatus.
		setScale(0.8f);
		
		possibleMoves = new ArrayList<Integer>();
		this.gameSceneTwoPlayer = gameSceneTwoPlayer;
		this.checkerId = checkerId;
		
		hitCheckerList = new HashMap<Integer, Checker>();
		
		this.checkerPos = checkerPos;
	}
	
	/**
	 * Scans the two diagonals toward row 0 (index minus 9 and minus 7). An empty square becomes a
	 * move; a square held by a differently tagged piece becomes a jump when the square one row
	 * beyond is in range and free. Pass false to append to an earlier scan. Returns true when
	 * possibleMoves is non-empty afterwards, which can include entries from before the call.
	 */
	public boolean checkPossibleRectOnBoardUpward(String checkerId, boolean clearPossibleMoves) {
		
		if (clearPossibleMoves) {
			hitCheckerList.clear();
			possibleMoves.clear();
		}
		
		// The row checks below reject diagonals that wrap across a board edge: with 8 columns,
		// index 16 is row 2, and 16 minus 9 is 7, which is row 0 instead of row 1, so that step is
		// skipped.
		int currentPosRowNo = checkerPos / Constants.column;
		
		int possiblePos1 = checkerPos - 9;
		int possiblePos2 = checkerPos - 7;
		
		int rowOfPossiblePos1 = possiblePos1 / Constants.column;
		int rowOfPossiblePos2 = possiblePos2 / Constants.column;
		
		if ((possiblePos1 >= 0 && possiblePos1 <= 63) && (rowOfPossiblePos1 == currentPosRowNo - 1) &&
				rowOfPossiblePos1 >= 0) {
			
			// A free square is a plain step; otherwise the occupant is looked up through its rect
			// to decide whether to jump.
			if (!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos1)) {
				possibleMoves.add(possiblePos1);
			} else {
				
				Sprite tempRect = gameSceneTwoPlayer.getRectangleList().get(possiblePos1);
				Checker checker = gameSceneTwoPlayer.getCheckerAtRect().get(tempRect);
				
				// A matching tag means a piece of the same side, which blocks this diagonal.
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos1AfterJump = possiblePos1 - 9;
					int rowOfPossiblePos1afterJump = possiblePos1AfterJump / Constants.column;
					
					if (rowOfPossiblePos1afterJump == rowOfPossiblePos1 - 1 && rowOfPossiblePos1afterJump >= 0 &&
							possiblePos1AfterJump >= 0 && possiblePos1AfterJump <=63 &&
							!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos1AfterJump)) {
						
						// The captured piece is found by scanning every piece for the jumped
						// index, not taken from the rect lookup above.
						for (int i1 = 0; i1 < gameSceneTwoPlayer.getCheckersList().size(); i1++) {
							if (gameSceneTwoPlayer.getCheckersList().get(i1).getCheckerPos() == possiblePos1) {
								hitCheckerList.put(possiblePos1AfterJump, gameSceneTwoPlayer.getCheckersList().get(i1));
							}
						}
						possibleMoves.add(possiblePos1AfterJump);
					}
					
					
				}
			}
		}
		
		// Second diagonal, with an offset of 7: with 8 columns, index 15 minus 7 is 8, which is
		// row 1 and not row 0, so that wrap is refused.
		if ((possiblePos2 >= 0 && possiblePos2 <= 63) && (rowOfPossiblePos2 == currentPosRowNo - 1)) {
			
			if (!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos2)) {
				possibleMoves.add(possiblePos2);
			} else {
				
				Sprite tempRect = gameSceneTwoPlayer.getRectangleList().get(possiblePos2);
				Checker checker = gameSceneTwoPlayer.getCheckerAtRect().get(tempRect);
				
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos2AfterJump = possiblePos2 - 7;
					int rowOfPossiblePos2afterJump = possiblePos2AfterJump / Constants.column;
					
					if (rowOfPossiblePos2afterJump == rowOfPossiblePos2 - 1 && rowOfPossiblePos2afterJump >= 0 &&
							possiblePos2AfterJump >= 0 && possiblePos2AfterJump <=63 &&
							!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos2AfterJump)) {
						
						possibleMoves.add(possiblePos2AfterJump);
						for (int i1 = 0; i1 < gameSceneTwoPlayer.getCheckersList().size(); i1++) {
							if (gameSceneTwoPlayer.getCheckersList().get(i1).getCheckerPos() == possiblePos2) {
								hitCheckerList.put(possiblePos2AfterJump, gameSceneTwoPlayer.getCheckersList().get(i1));
							}
						}
					}
				}
			}
		}
		
		// A king also gets its backward steps and jumps appended, without clearing, by the
		// one-direction helper.
		if (isKing) {
			checkDownWordPos(checkerId);
		}
		
		return possibleMoves.size() == 0 ? false : true;
		
	}
	
	
	/**
	 * Mirror of the upward scan, toward row 7 (index plus 9 and plus 7), for pieces moving down
	 * the board. A king appends its upward moves at the end. Returns true when possibleMoves is
	 * non-empty afterwards.
	 */
	public boolean checkPossibleRectOnBoardDownWard(String checkerId, boolean clearPossibleMoves) {
		
		if (clearPossibleMoves) {
			hitCheckerList.clear();
			possibleMoves.clear();
		}
		
		int currentPosRowNo = checkerPos / Constants.column;
		
		int possiblePos1 = checkerPos + 9;
		int possiblePos2 = checkerPos + 7;
		
		int rowOfPossiblePos1 = possiblePos1 / Constants.column;
		int rowOfPossiblePos2 = possiblePos2 / Constants.column;
		
		// With 8 columns, index 15 plus 9 is 24, which is row 3 instead of row 2, so this edge
		// wrap is rejected.
		if ((possiblePos1 >= 0 && possiblePos1 <= 63) && (rowOfPossiblePos1 == currentPosRowNo + 1) &&
				rowOfPossiblePos1 <= 7) {
			
			if (!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos1)) {
				possibleMoves.add(possiblePos1);
			} else {
				
				Sprite tempRect = gameSceneTwoPlayer.getRectangleList().get(possiblePos1);
				Checker checker = gameSceneTwoPlayer.getCheckerAtRect().get(tempRect);
				
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos1AfterJump = possiblePos1 + 9;
					int rowOfPossiblePos1afterJump = possiblePos1AfterJump / Constants.column;
					
					if (rowOfPossiblePos1afterJump == rowOfPossiblePos1 + 1 && rowOfPossiblePos1afterJump <= 7 &&
							possiblePos1AfterJump >= 0 && possiblePos1AfterJump <=63 &&
							!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos1AfterJump)) {
						
						for (int i1 = 0; i1 < gameSceneTwoPlayer.getCheckersList().size(); i1++) {
							if (gameSceneTwoPlayer.getCheckersList().get(i1).getCheckerPos() == possiblePos1) {
								hitCheckerList.put(possiblePos1AfterJump, gameSceneTwoPlayer.getCheckersList().get(i1));
							}
						}
						possibleMoves.add(possiblePos1AfterJump);
					}
					
					
				}
			}
		}
		
		if ((possiblePos2 >= 0 && possiblePos2 <= 63) && (rowOfPossiblePos2 == currentPosRowNo + 1) &&
				rowOfPossiblePos2 <= 7) {
			
			if (!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos2)) {
				possibleMoves.add(possiblePos2);
			} else {
				
				Sprite tempRect = gameSceneTwoPlayer.getRectangleList().get(possiblePos2);
				Checker checker = gameSceneTwoPlayer.getCheckerAtRect().get(tempRect);
				
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos2AfterJump = possiblePos2 + 7;
					int rowOfPossiblePos2afterJump = possiblePos2AfterJump / Constants.column;
					
					if (rowOfPossiblePos2afterJump == rowOfPossiblePos2 + 1 && rowOfPossiblePos2afterJump <= 7 &&
							possiblePos2AfterJump >= 0 && possiblePos2AfterJump <=63 &&
							!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos2AfterJump)) {
						
						possibleMoves.add(possiblePos2AfterJump);
						for (int i1 = 0; i1 < gameSceneTwoPlayer.getCheckersList().size(); i1++) {
							if (gameSceneTwoPlayer.getCheckersList().get(i1).getCheckerPos() == possiblePos2) {
								hitCheckerList.put(possiblePos2AfterJump, gameSceneTwoPlayer.getCheckersList().get(i1));
							}
						}
					}
				}
			}
		}
		
		if (isKing) {
			checkUpwardPos(checkerId);
		}
		
		return possibleMoves.size() == 0 ? false : true;
		
	}
	
	/**
	 * Appends upward steps and jumps to the current possibleMoves and hitCheckerList without
	 * clearing them and without further king checks, so a king's scan stops after both directions.
	 */
	public void checkUpwardPos(String checkerId) {

		int currentPosRowNo = checkerPos / Constants.column;
		
		int possiblePos1 = checkerPos - 9;
		int possiblePos2 = checkerPos - 7;
		
		int rowOfPossiblePos1 = possiblePos1 / Constants.column;
		int rowOfPossiblePos2 = possiblePos2 / Constants.column;
		
		if ((possiblePos1 >= 0 && possiblePos1 <= 63) && (rowOfPossiblePos1 == currentPosRowNo - 1) &&
				rowOfPossiblePos1 >= 0) {
			
			if (!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos1)) {
				possibleMoves.add(possiblePos1);
			} else {
				
				Sprite tempRect = gameSceneTwoPlayer.getRectangleList().get(possiblePos1);
				Checker checker = gameSceneTwoPlayer.getCheckerAtRect().get(tempRect);
				
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos1AfterJump = possiblePos1 - 9;
					int rowOfPossiblePos1afterJump = possiblePos1AfterJump / Constants.column;
					
					if (rowOfPossiblePos1afterJump == rowOfPossiblePos1 - 1 && rowOfPossiblePos1afterJump >= 0 &&
							possiblePos1AfterJump >= 0 && possiblePos1AfterJump <=63 &&
							!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos1AfterJump)) {
						
						for (int i1 = 0; i1 < gameSceneTwoPlayer.getCheckersList().size(); i1++) {
							if (gameSceneTwoPlayer.getCheckersList().get(i1).getCheckerPos() == possiblePos1) {
								hitCheckerList.put(possiblePos1AfterJump, gameSceneTwoPlayer.getCheckersList().get(i1));
							}
						}
						possibleMoves.add(possiblePos1AfterJump);
					}
					
					
				}
			}
		}
		
		if ((possiblePos2 >= 0 && possiblePos2 <= 63) && (rowOfPossiblePos2 == currentPosRowNo - 1)) {
			
			if (!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos2)) {
				possibleMoves.add(possiblePos2);
			} else {
				
				Sprite tempRect = gameSceneTwoPlayer.getRectangleList().get(possiblePos2);
				Checker checker = gameSceneTwoPlayer.getCheckerAtRect().get(tempRect);
				
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos2AfterJump = possiblePos2 - 7;
					int rowOfPossiblePos2afterJump = possiblePos2AfterJump / Constants.column;
					
					if (rowOfPossiblePos2afterJump == rowOfPossiblePos2 - 1 && rowOfPossiblePos2afterJump >= 0 &&
							possiblePos2AfterJump >= 0 && possiblePos2AfterJump <=63 &&
							!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos2AfterJump)) {
						
						possibleMoves.add(possiblePos2AfterJump);
						for (int i1 = 0; i1 < gameSceneTwoPlayer.getCheckersList().size(); i1++) {
							if (gameSceneTwoPlayer.getCheckersList().get(i1).getCheckerPos() == possiblePos2) {
								hitCheckerList.put(possiblePos2AfterJump, gameSceneTwoPlayer.getCheckersList().get(i1));
							}
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Downward counterpart of checkUpwardPos; it also only appends, and it is called from the
	 * upward scan for kings.
	 */
	public void checkDownWordPos(String checkerId) {
		
		int currentPosRowNo = checkerPos / Constants.column;
		
		int possiblePos1 = checkerPos + 9;
		int possiblePos2 = checkerPos + 7;
		
		int rowOfPossiblePos1 = possiblePos1 / Constants.column;
		int rowOfPossiblePos2 = possiblePos2 / Constants.column;
		
		if ((possiblePos1 >= 0 && possiblePos1 <= 63) && (rowOfPossiblePos1 == currentPosRowNo + 1) &&
				rowOfPossiblePos1 >= 0) {
			
			if (!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos1)) {
				possibleMoves.add(possiblePos1);
			} else {
				
				Sprite tempRect = gameSceneTwoPlayer.getRectangleList().get(possiblePos1);
				Checker checker = gameSceneTwoPlayer.getCheckerAtRect().get(tempRect);
				
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos1AfterJump = possiblePos1 + 9;
					int rowOfPossiblePos1afterJump = possiblePos1AfterJump / Constants.column;
					
					if (rowOfPossiblePos1afterJump == rowOfPossiblePos1 + 1 && rowOfPossiblePos1afterJump >= 0 &&
							possiblePos1AfterJump >= 0 && possiblePos1AfterJump <=63 &&
							!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos1AfterJump)) {
						
						for (int i1 = 0; i1 < gameSceneTwoPlayer.getCheckersList().size(); i1++) {
							if (gameSceneTwoPlayer.getCheckersList().get(i1).getCheckerPos() == possiblePos1) {
								hitCheckerList.put(possiblePos1AfterJump, gameSceneTwoPlayer.getCheckersList().get(i1));
							}
						}
						possibleMoves.add(possiblePos1AfterJump);
					}
					
					
				}
			}
		}
		
		if ((possiblePos2 >= 0 && possiblePos2 <= 63) && (rowOfPossiblePos2 == currentPosRowNo + 1)) {
			
			if (!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos2)) {
				possibleMoves.add(possiblePos2);
			} else {
				
				Sprite tempRect = gameSceneTwoPlayer.getRectangleList().get(possiblePos2);
				Checker checker = gameSceneTwoPlayer.getCheckerAtRect().get(tempRect);
				
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos2AfterJump = possiblePos2 + 7;
					int rowOfPossiblePos2afterJump = possiblePos2AfterJump / Constants.column;
					
					if (rowOfPossiblePos2afterJump == rowOfPossiblePos2 + 1 && rowOfPossiblePos2afterJump >= 0 &&
							possiblePos2AfterJump >= 0 && possiblePos2AfterJump <=63 &&
							!gameSceneTwoPlayer.getGridOccupationList().get(possiblePos2AfterJump)) {
						
						possibleMoves.add(possiblePos2AfterJump);
						for (int i1 = 0; i1 < gameSceneTwoPlayer.getCheckersList().size(); i1++) {
							if (gameSceneTwoPlayer.getCheckersList().get(i1).getCheckerPos() == possiblePos2) {
								hitCheckerList.put(possiblePos2AfterJump, gameSceneTwoPlayer.getCheckersList().get(i1));
							}
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Commits a move to rect, which should come from the latest scan, since a capture is detected
	 * only through hitCheckerList. Scene occupancy and the rect-to-piece map change before the 0.5
	 * second slide, so game logic sees the new square at once while the sprite is still moving.
	 */
	public void moveSelectedChecker(final Rect rect) {
		boolean isOppositeCheckerHitted = false;
		
		
		// The source square is freed before checkerPos is overwritten, because the put needs the
		// old index.
		gameSceneTwoPlayer.getGridOccupationList().put(checkerPos, false);
        gameSceneTwoPlayer.getGridOccupationList().put(rect.getRectId(), true);
        
        checkerPos = rect.getRectId();
        
        gameSceneTwoPlayer.getCheckerAtRect().put(rect, this); 
        
        if (gameSceneTwoPlayer.getAudioManager() != null && Constants.isSoundOn) {
			gameSceneTwoPlayer.getAudioManager().checkerMoveSound.play();
		}
        
        registerEntityModifier(new MoveModifier(0.5f, getX(), rect.getX(), getY(), rect.getY(), new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) { 
				
			}
		}));
        
        // Landing on a key of hitCheckerList means this move jumped the piece mapped to it.
        if (hitCheckerList.keySet().contains(rect.getRectId())) {
        	isOppositeCheckerHitted = true;
        	final Checker checker = hitCheckerList.get(rect.getRectId());
        	
        	// The captured piece's square is freed and its rect unlinked at once, before its
        	// shrink animation plays.
        	gameSceneTwoPlayer.getGridOccupationList().put(checker.getCheckerPos(), false);
        	
        	Rect rect1 = gameSceneTwoPlayer.getRectangleList().get(checker.getCheckerPos());
        	gameSceneTwoPlayer.getCheckerAtRect().put(rect1, null);
        	
        	if (gameSceneTwoPlayer.getAudioManager() != null && Constants.isSoundOn) {
    			gameSceneTwoPlayer.getAudioManager().checkerHitSound.play();
    		}
        	
        	// Capturing a black piece scores for player one; capturing any other tag scores for
        	// player two.
        	if (checker.getCheckerId().equalsIgnoreCase("BLACKCHECKER")) {
        		Constants.p1Score++;
        	} else {
        		Constants.p2Score++;
        	}
        	gameSceneTwoPlayer.changeScoreNMoves();
        	
        	checker.isHitted = true;
        	
        	// Shrinks the captured piece to zero over 0.5 seconds; only when that finishes is it
        	// hidden, made untouchable and parked off the board, after which the scene rechecks
        	// whether moves remain.
        	checker.registerEntityModifier(new ScaleModifier(0.5f, 1f, 0, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
					checker.setVisible(false);
					gameSceneTwoPlayer.unregisterTouchArea(checker);
					// move the captured checker off the board
					checker.setCheckerPos(500);
					
					gameSceneTwoPlayer.checkNoMovePossible();
				}
			}));
        	
        }
        
        // Promotion is checked before the follow-up scan, so a piece crowned by this jump already
        // scans both directions.
        if (!isKing) {
        	checkIsKing();
        }
        
        // After a capture, the piece rescans from its new square in its own forward direction
        // (black downward, others upward) and clears the old results.
        if (isOppositeCheckerHitted) {
        	if (getCheckerId().equalsIgnoreCase("BLACKCHECKER")) {
    			checkPossibleRectOnBoardDownWard(checkerId, true);
    		} else {
    			checkPossibleRectOnBoardUpward(checkerId, true);
    		}
        	
        	// If another capture exists, only capture landings are kept as moves and the scene is
        	// flagged for a second hit; returning here keeps the turn, so the same piece must
        	// continue.
        	if (hitCheckerList.size() >= 1) {
        		possibleMoves.clear();
        		gameSceneTwoPlayer.clearPossibleMoves();
        		Iterator<Integer> iter1 = hitCheckerList.keySet().iterator();
        		while (iter1.hasNext()) {
					Integer key = iter1.next();
					possibleMoves.add(key);
				}
        		
        		gameSceneTwoPlayer.isSecondHitPossible = true;
        		gameSceneTwoPlayer.showPossibleMoves();
        		return;
        		
        	}
        	// No follow-up capture: clear the moves and pass the turn.
        	possibleMoves.clear();
    		gameSceneTwoPlayer.clearPossibleMoves();
    		changeTheTurn();
        } else {
        	possibleMoves.clear();
    		gameSceneTwoPlayer.clearPossibleMoves();
    		changeTheTurn();
        }
        
		
	}

	/**
	 * Ends the current side's turn. It counts the move, resets this piece's scan state and the
	 * scene's highlights, and deselects the scene's selected piece. It then flips isComputerTurn
	 * and updates the turn indicator.
	 */
	private void changeTheTurn() {
		
		// isComputerTurn still names the side that just moved, so the move is credited to that
		// side before the flip below.
		if (gameSceneTwoPlayer.isComputerTurn) {
			Constants.p2Moves++;
		} else {
			Constants.p1Moves++;
		}
		gameSceneTwoPlayer.changeScoreNMoves();
		
		if (!isKing) {
        	checkIsKing();
        }
		
		gameSceneTwoPlayer.clearPossibleMoves();
		gameSceneTwoPlayer.isSecondHitPossible = false;
		possibleMoves.clear();
		hitCheckerList.clear();
		
		// changeSelectionStatus toggles, so this deselects the piece when it is marked selected,
		// stopping its loop and resetting its frame and scale.
		gameSceneTwoPlayer.getSelectedChecker().changeSelectionStatus();
		gameSceneTwoPlayer.setSelectedChecker(null);
		
		// checkNoMovePossible runs both before and after the flip, so the scene checks the state
		// under each value of isComputerTurn.
		gameSceneTwoPlayer.checkNoMovePossible();
		
		gameSceneTwoPlayer.isComputerTurn = !gameSceneTwoPlayer.isComputerTurn ? true : false; 
		gameSceneTwoPlayer.changeTurnSprite();
		
		gameSceneTwoPlayer.checkNoMovePossible();
		
	}
	
	/**
	 * Toggles selection. A selected piece loops 13 frames at 50 ms each: frames 0 to 12 for a man,
	 * 13 to 25 for a king. Deselecting stops the loop and shows the resting frame for the piece's
	 * rank.
	 */
	public void changeSelectionStatus() {
		isSelected  = !isSelected;
		if (isSelected) {
			if (isKing) {
				long[] durations = new long[]{50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
				animate(durations, 13, 25, true);
			} else {
				long[] durations = new long[]{50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
				animate(durations, 0, 12, true);
			}
		} else {
			stopAnimation();
			if (isKing) {
				setCurrentTileIndex(13);
			} else {
				setCurrentTileIndex(0);
			}
			
			setScale(0.8f);
		}
	}
	
	public void showPossibleMoves() {
		for (int i = 0; i < gameSceneTwoPlayer.getRectangleList().size(); i++) {
			
			
		}
	}
	
	/**
	 * Crowns a yellow piece on indices 0 to 7 or a black piece on index 56 or above, and starts
	 * the looping king frames 13 to 25. It does nothing for other tags or squares and never clears
	 * isKing.
	 */
	public void checkIsKing(){
		if (checkerId.equalsIgnoreCase("YELLOWCHECKER") && checkerPos < 8) {
			isKing = true;
			long[] durations = new long[]{50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
			animate(durations, 13, 25, true);
			
		} else if (checkerId.equalsIgnoreCase("BLACKCHECKER") && checkerPos >= 56) {
			isKing = true;
			long[] durations = new long[]{50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
			animate(durations, 13, 25, true);
			
		}
	}

	public String getCheckerId() {
		return checkerId;
	}

	public void setCheckerId(String checkerId) {
		this.checkerId = checkerId;
	}

	public int getCheckerPos() {
		return checkerPos;
	}

	public void setCheckerPos(int checkerPos) {
		this.checkerPos = checkerPos;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Returns the live list, so a caller that changes it changes this piece's moves.
	 */
	public ArrayList<Integer> getPossibleMoves() {
		return possibleMoves;
	}

	public void setPossibleMoves(ArrayList<Integer> possibleMoves) {
		this.possibleMoves = possibleMoves;
	}

	public boolean isHitted() {
		return isHitted;
	}

	public void setHitted(boolean isHitted) {
		this.isHitted = isHitted;
	}
	
	

}
