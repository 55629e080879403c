/*
 * Models one checker sprite tied to GameSceneOnePlayer, and holds both its move search and its
 * move execution. The scans read state owned by the scene (square occupation, square to rectangle,
 * rectangle to checker, and the checker list) and write this checker's possibleMoves and
 * hitCheckerList. moveSelectedChecker updates that shared scene state, animates the slide and
 * removes a jumped checker. It then either offers a follow-up jump or schedules changeTheTurn
 * after 0.75 s. changeTheTurn updates the static counters in Constants, flips isComputerTurn on
 * the scene and may start the computer's move.
 */
package com.sellavia.checkers.objects;

import com.sellavia.checkers.common.Constants;
import com.sellavia.checkers.scene.GameSceneOnePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * One piece on the board. The move scans below fill possibleMoves and hitCheckerList, and
 * moveSelectedChecker reads both back, so a move is only correct if a scan for the current
 * position ran first.
 */
public class CheckerOnePlayer extends AnimatedSprite{
	/**
	 * Set to true in moveSelectedChecker on the checker being captured. Nothing in this class
	 * reads it back, and it can be read through isHitted().
	 */
	private boolean isHitted;
	/**
	 * Set only by checkIsKing. It picks the king frames 13 to 25 and makes each scan also cover
	 * the opposite direction.
	 */
	private boolean isKing = false;
	/**
	 * Flipped only by changeSelectionStatus, which also starts or stops the animation. setSelected
	 * changes just the flag.
	 */
	private boolean isSelected = false;
	/**
	 * Holds both plain steps and jump landings. hitCheckerList is what tells a jump apart from a
	 * step.
	 */
	private ArrayList<Integer> possibleMoves;
	private GameSceneOnePlayer gameSceneOnePlayer;
	/**
	 * Compared ignoring case. The values YELLOWCHECKER and BLACKCHECKER decide the crowning row
	 * and the follow-up scan direction.
	 */
	private String checkerId; 
	// landing square after a jump -> opposing checker captured by that jump
	private HashMap<Integer, CheckerOnePlayer> hitCheckerList;
	/**
	 * Square index counted row by row from 0 to 63. A captured checker holds 500 instead.
	 */
	private int checkerPos;
	public CheckerOnePlayer(final float pX, final float pY, TiledTextureRegion pTextureRegion, String checkerId, int checkerPos, GameSceneOnePlayer gameSceneOnePlayer) {
		// deepCopy gives this sprite its own tiled region, so animating or changing the tile of
		// one checker does not change every checker drawn from the same texture.
		super(pX, pY, pTextureRegion.deepCopy());
		
	
		setScale(0.8f);
		this.possibleMoves = new ArrayList<Integer>();
		this.gameSceneOnePlayer = gameSceneOnePlayer;
		this.checkerId = checkerId;
		this.hitCheckerList = new HashMap<Integer, CheckerOnePlayer>();
		this.checkerPos = checkerPos;
	}

	/**
	 * Collects simple steps and jumps toward lower square numbers. With clearPossibleMoves false,
	 * results are added to what an earlier scan found. A king also scans the other way. Returns
	 * true if any move is known after the scan.
	 */
	public boolean checkPossibleRectOnBoardUpward(String checkerId, boolean clearPossibleMoves) {
		if(clearPossibleMoves)
		{
			hitCheckerList.clear();
			possibleMoves.clear();
		}
		// The same-row-minus-one checks below stop diagonals from wrapping across a board edge.
		// For example, with rows 8 wide, square 16 (row 2, column 0) minus 9 is 7, which is in row
		// 0, so it is rejected.
		int currentPosRowNo = checkerPos / Constants.column;
		// The two diagonal neighbours one row up. On 8-wide rows, from 42 they are 33 and 35.
		int possiblePos1 = checkerPos - 9;
		int possiblePos2 = checkerPos - 7;
		int rowOfPossiblePos1 = possiblePos1 / Constants.column;
		int rowOfPossiblePos2 = possiblePos2 / Constants.column;
		// The >=0 bounds are needed because Java division truncates toward zero. From square 8
		// (row 1), 8 - 9 = -1, and -1 / 8 gives row 0, so the row test alone would pass.
		if (possiblePos1>=0 && possiblePos1<=63 && (rowOfPossiblePos1==currentPosRowNo-1) && rowOfPossiblePos1>=0) {
			// A free neighbour is a plain one-square step.
			if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos1))
			{
				possibleMoves.add(possiblePos1);
			} 
			else {
				// An occupied square is resolved in two lookups, first square to rectangle sprite,
				// then rectangle to the checker standing on it.
				Sprite tempRect = gameSceneOnePlayer.getRectangleList().get(possiblePos1);
				CheckerOnePlayer checker = gameSceneOnePlayer.getCheckerAtRect().get(tempRect);
				// A jump is possible only over a checker whose id differs from the passed id,
				// ignoring case. Own pieces block the diagonal.
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					// A jump continues along the same diagonal. From 42 over 33 it lands on 33 - 9
					// = 24, which is in row 3, one row above row 4 of 33.
					int possiblePos1AfterJump = possiblePos1 - 9;
					int rowOfPossiblePos1afterJump = possiblePos1AfterJump / Constants.column;
					if (rowOfPossiblePos1afterJump==rowOfPossiblePos1-1 && rowOfPossiblePos1afterJump>=0 && possiblePos1AfterJump>=0 && possiblePos1AfterJump<=63) {
						if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos1AfterJump)) {
							
							// The captured checker is found by position. Captured checkers are
							// parked at 500, outside 0..63, so they never match here.
							for(int i=0; i<gameSceneOnePlayer.getCheckersList().size(); i++) {
								if(gameSceneOnePlayer.getCheckersList().get(i).getCheckerPos()==possiblePos1)
								{	
									hitCheckerList.put(possiblePos1AfterJump, gameSceneOnePlayer.getCheckersList().get(i));
								}
							}
							possibleMoves.add(possiblePos1AfterJump);
						}
					}
				}
			}
		}
		// Second diagonal, using the same tests with a step of 7. From 42, 35 is free or jumped to
		// 35 - 7 = 28.
		if (possiblePos2>=0 && possiblePos2<=63 && (rowOfPossiblePos2==currentPosRowNo-1)) {
			if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos2)) {
				possibleMoves.add(possiblePos2);
			} 
			else {
				Sprite tempRect = gameSceneOnePlayer.getRectangleList().get(possiblePos2);
				CheckerOnePlayer checker = gameSceneOnePlayer.getCheckerAtRect().get(tempRect);
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos2AfterJump = possiblePos2 - 7;
					int rowOfPossiblePos2afterJump = possiblePos2AfterJump / Constants.column;
					if (rowOfPossiblePos2afterJump==rowOfPossiblePos2-1 && rowOfPossiblePos2afterJump>=0 && possiblePos2AfterJump>=0 && possiblePos2AfterJump<=63) {
						if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos2AfterJump)) {
							possibleMoves.add(possiblePos2AfterJump);
							for(int i=0; i<gameSceneOnePlayer.getCheckersList().size(); i++) {
								if(gameSceneOnePlayer.getCheckersList().get(i).getCheckerPos()==possiblePos2) {
									hitCheckerList.put(possiblePos2AfterJump, gameSceneOnePlayer.getCheckersList().get(i));
								}
							}
						}
					}
				}
			}
		}
		// A king appends its backward squares to this same list. Clearing happens only at the top
		// of this method.
		if(isKing)
		{
			checkDownWordPos(checkerId);
		}
		// With clearPossibleMoves false, entries left by an earlier scan also make this true.
		return (possibleMoves.size()==0)?false:true;
	}



	/**
	 * Mirror of the upward scan, toward higher square numbers. The same clear and append rules
	 * apply, and a king also gets the upward squares.
	 */
	public boolean checkPossibleRectOnBoardDownWard(String checkerId, boolean clearPossibleMoves) {
		
		if(clearPossibleMoves)
		{
			hitCheckerList.clear();
			possibleMoves.clear();
		}	
		int currentPosRowNo = checkerPos / Constants.column;
		// Downward neighbours. From 21 on 8-wide rows they are 30 and 28, both in row 3.
		int possiblePos1 = checkerPos + 9;
		int possiblePos2 = checkerPos + 7;
		int rowOfPossiblePos1 = possiblePos1 / Constants.column;
		int rowOfPossiblePos2 = possiblePos2 / Constants.column;
		if (possiblePos1>=0 && possiblePos1<=63 && (rowOfPossiblePos1==currentPosRowNo+1) && rowOfPossiblePos1<=7) {
			if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos1)) {
				possibleMoves.add(possiblePos1);
			} 
			else {
				Sprite tempRect = gameSceneOnePlayer.getRectangleList().get(possiblePos1);
				CheckerOnePlayer checker = gameSceneOnePlayer.getCheckerAtRect().get(tempRect);
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos1AfterJump = possiblePos1 + 9;
					int rowOfPossiblePos1afterJump = possiblePos1AfterJump / Constants.column;
					if (rowOfPossiblePos1afterJump==rowOfPossiblePos1+1 && rowOfPossiblePos1afterJump<=7 && possiblePos1AfterJump>=0 && possiblePos1AfterJump<=63) {
						if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos1AfterJump)) {
							
							for(int i=0; i<gameSceneOnePlayer.getCheckersList().size(); i++) {
								if(gameSceneOnePlayer.getCheckersList().get(i).getCheckerPos()==possiblePos1) {				
									hitCheckerList.put(possiblePos1AfterJump, gameSceneOnePlayer.getCheckersList().get(i));
								}
							}
							possibleMoves.add(possiblePos1AfterJump);
						}
					}
				}
			}
		}
		if (possiblePos2>=0 && possiblePos2<=63 && (rowOfPossiblePos2==currentPosRowNo+1) && rowOfPossiblePos2<=7) {
			if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos2)) {
				possibleMoves.add(possiblePos2);
			} 
			else {
				Sprite tempRect = gameSceneOnePlayer.getRectangleList().get(possiblePos2);
				CheckerOnePlayer checker = gameSceneOnePlayer.getCheckerAtRect().get(tempRect);
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos2AfterJump = possiblePos2 + 7;
					int rowOfPossiblePos2afterJump = possiblePos2AfterJump / Constants.column;
					if (rowOfPossiblePos2afterJump==rowOfPossiblePos2+1 && rowOfPossiblePos2afterJump<=7 && possiblePos2AfterJump>=0 && possiblePos2AfterJump<=63) {
						if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos2AfterJump)) {
							possibleMoves.add(possiblePos2AfterJump);
							
							for(int i=0; i<gameSceneOnePlayer.getCheckersList().size(); i++) {
								if(gameSceneOnePlayer.getCheckersList().get(i).getCheckerPos()==possiblePos2) {
									hitCheckerList.put(possiblePos2AfterJump, gameSceneOnePlayer.getCheckersList().get(i));
								}
							}
						}
					}
				}
			}
		}
		// Appends the upward squares without clearing, so a king ends with both directions in one
		// list.
		if(isKing)
		{
			checkUpwardPos(checkerId);
		}
		return (possibleMoves.size()==0)?false:true;
	}
	
	/**
	 * Helper for kings. It never clears, so its squares and jumps are added to the list of the
	 * scan that called it.
	 */
	public void checkUpwardPos(String checkerId) {
		
		// Same arithmetic and tests as checkPossibleRectOnBoardUpward, minus the clearing and the
		// king branch, so it cannot recurse.
		int currentPosRowNo = checkerPos / Constants.column;
		int possiblePos1 = checkerPos - 9;
		int possiblePos2 = checkerPos - 7;
		int rowOfPossiblePos1 = possiblePos1 / Constants.column;
		int rowOfPossiblePos2 = possiblePos2 / Constants.column;
		if (possiblePos1>=0 && possiblePos1<=63 && (rowOfPossiblePos1==currentPosRowNo-1) && rowOfPossiblePos1>=0) {
			if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos1))
			{
				possibleMoves.add(possiblePos1);
			} 
			else {
				Sprite tempRect = gameSceneOnePlayer.getRectangleList().get(possiblePos1);
				CheckerOnePlayer checker = gameSceneOnePlayer.getCheckerAtRect().get(tempRect);
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos1AfterJump = possiblePos1 - 9;
					int rowOfPossiblePos1afterJump = possiblePos1AfterJump / Constants.column;
					if (rowOfPossiblePos1afterJump==rowOfPossiblePos1-1 && rowOfPossiblePos1afterJump>=0 && possiblePos1AfterJump>=0 && possiblePos1AfterJump<=63) {
						if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos1AfterJump)) {
							
							for(int i=0; i<gameSceneOnePlayer.getCheckersList().size(); i++) {
								if(gameSceneOnePlayer.getCheckersList().get(i).getCheckerPos()==possiblePos1)
								{	
									hitCheckerList.put(possiblePos1AfterJump, gameSceneOnePlayer.getCheckersList().get(i));
								}
							}
							possibleMoves.add(possiblePos1AfterJump);
						}
					}
				}
			}
		}
		if (possiblePos2>=0 && possiblePos2<=63 && (rowOfPossiblePos2==currentPosRowNo-1)) {
			if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos2)) {
				possibleMoves.add(possiblePos2);
			} 
			else {
				Sprite tempRect = gameSceneOnePlayer.getRectangleList().get(possiblePos2);
				CheckerOnePlayer checker = gameSceneOnePlayer.getCheckerAtRect().get(tempRect);
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos2AfterJump = possiblePos2 - 7;
					int rowOfPossiblePos2afterJump = possiblePos2AfterJump / Constants.column;
					if (rowOfPossiblePos2afterJump==rowOfPossiblePos2-1 && rowOfPossiblePos2afterJump>=0 && possiblePos2AfterJump>=0 && possiblePos2AfterJump<=63) {
						if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos2AfterJump)) {
							possibleMoves.add(possiblePos2AfterJump);
							for(int i=0; i<gameSceneOnePlayer.getCheckersList().size(); i++) {
								if(gameSceneOnePlayer.getCheckersList().get(i).getCheckerPos()==possiblePos2) {
									hitCheckerList.put(possiblePos2AfterJump, gameSceneOnePlayer.getCheckersList().get(i));
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Downward counterpart of checkUpwardPos. It also only adds to the lists.
	 */
	public void checkDownWordPos(String checkerId) {
		
		// Same arithmetic as checkPossibleRectOnBoardDownWard, without clearing and without a king
		// branch.
		int currentPosRowNo = checkerPos / Constants.column;
		int possiblePos1 = checkerPos + 9;		
		int possiblePos2 = checkerPos + 7;		
		int rowOfPossiblePos1 = possiblePos1 / Constants.column;
		int rowOfPossiblePos2 = possiblePos2 / Constants.column;
		if (possiblePos1>=0 && possiblePos1<=63 && (rowOfPossiblePos1==currentPosRowNo+1) && rowOfPossiblePos1>=0) {
			if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos1)) {
				possibleMoves.add(possiblePos1);
			} 
			else {
				Sprite tempRect = gameSceneOnePlayer.getRectangleList().get(possiblePos1);
				CheckerOnePlayer checker = gameSceneOnePlayer.getCheckerAtRect().get(tempRect);
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos1AfterJump = possiblePos1 + 9;
					int rowOfPossiblePos1afterJump = possiblePos1AfterJump / Constants.column;
					if (rowOfPossiblePos1afterJump==rowOfPossiblePos1+1 && rowOfPossiblePos1afterJump>=0 && possiblePos1AfterJump>=0 && possiblePos1AfterJump<=63) {
						if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos1AfterJump)) {
							
							for(int i=0; i<gameSceneOnePlayer.getCheckersList().size(); i++) {
								if(gameSceneOnePlayer.getCheckersList().get(i).getCheckerPos()==possiblePos1) {				
									hitCheckerList.put(possiblePos1AfterJump, gameSceneOnePlayer.getCheckersList().get(i));
								}
							}
							possibleMoves.add(possiblePos1AfterJump);
						}
					}
				}
			}
		}
		if (possiblePos2>=0 && possiblePos2<=63 && (rowOfPossiblePos2==currentPosRowNo+1)) {
			if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos2)) {
				possibleMoves.add(possiblePos2);
			} 
			else {
				Sprite tempRect = gameSceneOnePlayer.getRectangleList().get(possiblePos2);
				CheckerOnePlayer checker = gameSceneOnePlayer.getCheckerAtRect().get(tempRect);
				if (!checker.getCheckerId().equalsIgnoreCase(checkerId)) {
					int possiblePos2AfterJump = possiblePos2 + 7;
					int rowOfPossiblePos2afterJump = possiblePos2AfterJump / Constants.column;
					if (rowOfPossiblePos2afterJump==rowOfPossiblePos2+1 && rowOfPossiblePos2afterJump>=0 && possiblePos2AfterJump>=0 && possiblePos2AfterJump<=63) {
						if (!gameSceneOnePlayer.getGridOccupationList().get(possiblePos2AfterJump)) {
							possibleMoves.add(possiblePos2AfterJump);
							
							for(int i=0; i<gameSceneOnePlayer.getCheckersList().size(); i++) {
								if(gameSceneOnePlayer.getCheckersList().get(i).getCheckerPos()==possiblePos2) {
									hitCheckerList.put(possiblePos2AfterJump, gameSceneOnePlayer.getCheckersList().get(i));
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Moves this checker to rect and handles any capture, a forced follow-up jump, or the end of
	 * the turn. It relies on hitCheckerList from the last scan to tell a jump from a plain step.
	 */
	public void moveSelectedChecker(final Rect rect) {
		// Always ends at 0.75 s, the delay before the turn is handed over.
		float timeForCheckerMovement = 0;
		boolean isOppositeCheckerHitted = false;
		// Board state changes at once, before the slide animation, so later scans already see the
		// checker on its new square.
		gameSceneOnePlayer.getGridOccupationList().put(checkerPos, false);
		gameSceneOnePlayer.getGridOccupationList().put(rect.getRectId(), true);
		checkerPos = rect.getRectId();
		// Scans consult getCheckerAtRect only for squares whose occupation flag is true. The
		// occupation list is what marks the old square empty.
		gameSceneOnePlayer.getCheckerAtRect().put(rect, this);			
	
		if(gameSceneOnePlayer.getAudioManager()!=null && Constants.isSoundOn) 
			gameSceneOnePlayer.getAudioManager().checkerMoveSound.play();
		// Longer than the 0.5 s slide, so the turn passes only after the checker has visibly
		// arrived.
		timeForCheckerMovement += 0.75f;
		
		// Slides from the current position to the rectangle's position over 0.5 s. The listener
		// has no effect, so no game logic waits on the slide's end.
		this.registerEntityModifier(new MoveModifier(0.5f, this.getX(), rect.getX(), this.getY(), rect.getY(), 
				new IEntityModifier.IEntityModifierListener(){

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						
					}
			
		}));
		// The landing square is a jump target, so the checker that was jumped is removed.
		if(hitCheckerList.keySet().contains(rect.getRectId()))
		{
			isOppositeCheckerHitted = true;
			// The map key is the landing square. For a jump from 42 to 24 it returns the checker
			// that stood on 33.
			final CheckerOnePlayer checker = hitCheckerList.get(rect.getRectId());
			// The captured checker's square is freed at once, even though the checker fades out
			// over 0.5 s. This way the follow-up scan below treats that square as empty.
			gameSceneOnePlayer.getGridOccupationList().put(checker.getCheckerPos(), false);
			Rect rect1 = gameSceneOnePlayer.getRectangleList().get(checker.getCheckerPos());
			// Clears the captured square's rectangle entry, so a later lookup there gives null
			// instead of the captured checker.
			gameSceneOnePlayer.getCheckerAtRect().put(rect1, null);
			
			if(gameSceneOnePlayer.getAudioManager()!=null && Constants.isSoundOn) 
				gameSceneOnePlayer.getAudioManager().checkerHitSound.play();
			// The point goes to the side that is moving. isComputerTurn has not been flipped yet.
			if(gameSceneOnePlayer.isComputerTurn)
				Constants.p2Score++;
			else
				Constants.p1Score++;
			// Lets the scene refresh its score display after the increment.
			gameSceneOnePlayer.changeScoreNMoves();
			checker.isHitted = true;
			// The captured checker is hidden, made untouchable, and parked only after it has
			// shrunk to nothing.
			checker.registerEntityModifier(new ScaleModifier(0.5f, 1f, 0f, 
					new IEntityModifier.IEntityModifierListener(){

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// Hidden and unregistered from touch only once the shrink ends, so a
							// tap during the 0.5 s fade can still reach it.
							checker.setVisible(false);
							gameSceneOnePlayer.unregisterTouchArea(checker);
							// move the captured checker off the board
							checker.setCheckerPos(500);
						}
				
			}));
		}
		// Crowning happens before the follow-up scan, so a checker that has just become a king
		// also searches backward for further jumps.
		if(!isKing)
			checkIsKing();
		if(isOppositeCheckerHitted)
		{
			// BLACKCHECKER pieces advance toward higher square numbers and all others toward lower
			// ones. The true argument discards the moves from before this jump.
			if(this.getCheckerId().equalsIgnoreCase("BLACKCHECKER"))
			{
				// Rescans from the new square with a cleared list. hitCheckerList then holds only
				// the jumps available from here.
				checkPossibleRectOnBoardDownWard(checkerId, true);
			}
			else
			{
				checkPossibleRectOnBoardUpward(checkerId, true);
			}
			
			// After a capture, further jumps are the only choices offered. Plain steps from the
			// scan are dropped, the turn does not pass, and the checker stays selected.
			if(hitCheckerList.size()>=1){
				// The list is rebuilt from the jump landings alone. HashMap key order is
				// unspecified, so the listed order of several jumps is not fixed.
				possibleMoves.clear();
				gameSceneOnePlayer.clearPossibleMoves();
				Iterator<Integer> keyIterator = hitCheckerList.keySet().iterator();
				Integer key;
				
				while(keyIterator.hasNext())
				{
					key = keyIterator.next();
					possibleMoves.add(key);
				}
				// Tells the scene a follow-up jump is pending. changeTheTurn sets it back to
				// false.
				gameSceneOnePlayer.isSecondHitPossible = true;
				gameSceneOnePlayer.showPossibleMoves();
				
			}
			else
			{
				// No further jump is possible, so the turn passes after the slide delay.
				possibleMoves.clear();
				gameSceneOnePlayer.clearPossibleMoves();
				// Toggles selection, which for the moving selected checker stops its looping
				// animation.
				changeSelectionStatus();
				
				// The turn passes from an engine timer 0.75 s later, not at once. Scores and moves
				// shown in between still belong to the side that just moved.
				gameSceneOnePlayer.registerUpdateHandler(

						new TimerHandler(timeForCheckerMovement, new ITimerCallback() {

							public void onTimePassed(TimerHandler pTimerHandler) {
								CheckerOnePlayer.this.changeTheTurn();
							}

						}));
			}
			
		}
		else
		{
			// Plain step without capture. The turn ends the same way as a capture with no further
			// jump.
			possibleMoves.clear();
			gameSceneOnePlayer.clearPossibleMoves();
			changeSelectionStatus();
			
			gameSceneOnePlayer.registerUpdateHandler(

					new TimerHandler(timeForCheckerMovement, new ITimerCallback() {

						public void onTimePassed(TimerHandler pTimerHandler) {
							CheckerOnePlayer.this.changeTheTurn();
						}

					}));
		}
		
		// Refreshes the turn indicator at once. changeTheTurn refreshes it again after the turn
		// flips.
		gameSceneOnePlayer.changeTurnSprite();
		
		
	}
	
	/**
	 * Ends the current side's turn. Its move is counted before the turn flips, its selection state
	 * is cleared, and the computer moves next only if the game is not over.
	 */
	private void changeTheTurn()
	{
		// The move is credited before the flip, so it goes to the side that just played.
		if(gameSceneOnePlayer.isComputerTurn)
			Constants.p2Moves++;
		else
			Constants.p1Moves++;
		gameSceneOnePlayer.changeScoreNMoves();
		// Already-crowned checkers skip this, because isKing is never cleared.
		if(!isKing)
			checkIsKing();
		

		// Clears every trace of this turn's selection on both the scene and this checker, so the
		// next side starts with no highlighted squares and no pending jumps.
		gameSceneOnePlayer.clearPossibleMoves();
		gameSceneOnePlayer.isSecondHitPossible = false;
		possibleMoves.clear();
		hitCheckerList.clear();
		gameSceneOnePlayer.setSelectedChecker(null);
		// Negates isComputerTurn.
		gameSceneOnePlayer.isComputerTurn = (gameSceneOnePlayer.isComputerTurn)?false:true;
		gameSceneOnePlayer.changeTurnSprite();
		// Runs after the flip, so it checks whether the side now to move has any move, before the
		// computer is asked to play.
		gameSceneOnePlayer.checkNoMovePossible();
		// The computer plays only on its own turn and only while isGameOver is false, which
		// checkNoMovePossible may have just changed.
		if(gameSceneOnePlayer.isComputerTurn && gameSceneOnePlayer.isGameOver==false)
		{
			gameSceneOnePlayer.performComputerTurn();
		}
			
	}

	/**
	 * Toggles selection. A selected checker loops 13 frames at 50 ms each: frames 0 to 12 for a
	 * plain checker, 13 to 25 for a king. When deselected it rests on frame 0 or 13 at the 0.8
	 * scale set in the constructor.
	 */
	public void changeSelectionStatus() {
		// Negates isSelected.
		isSelected = (isSelected)?false:true;
		if(isSelected) {
			if(isKing) {
				// Thirteen durations, one for each frame from 13 to 25. The animate call pairs one
				// duration with each frame of the range.
				long[] durations = {50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
				this.animate(durations, 13, 25, true);
			}
			else {
				long[] durations = {50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};
				this.animate(durations, 0, 12, true);
			}
		}
		else {
			// Resting on the first frame of the range shows the plain or king image without the
			// selection loop.
			this.stopAnimation(); 
			if(isKing)
				this.setCurrentTileIndex(13);
			else
				this.setCurrentTileIndex(0);
			this.setScale(0.8f);
		}		
		
	}
	

	public void showPossibleMoves()
	{
		
		for(int i=0;i<gameSceneOnePlayer.getRectangleList().size();i++) {
			
		}
	}



	/**
	 * Promotes YELLOWCHECKER on squares 0 to 7 and BLACKCHECKER on squares 56 and up. isKing is
	 * only ever set here and never cleared.
	 */
	public void checkIsKing() {
		// Crowns a yellow checker in row 0 (squares 0 to 7) and a black checker in row 7 (squares
		// 56 to 63). Other ids are never crowned.
		if(checkerId.equalsIgnoreCase("YELLOWCHECKER")) {
			if(checkerPos<8) {
				isKing = true;
				// Starts the looping king animation right away, whether or not the checker is
				// selected.
				this.animate(new long[]{50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50}, 13, 25, true);
			}
			
		}
		else if(checkerId.equalsIgnoreCase("BLACKCHECKER")) {
			if(checkerPos>=56) {
				isKing = true;
				this.animate(new long[]{50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50}, 13, 25, true);
			}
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

	/**
	 * moveSelectedChecker writes 500 here for a captured checker, outside any square number.
	 */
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
	 * Returns the live list, so callers see later scans and clears.
	 */
	public ArrayList<Integer> getPossibleMoves() {
		return possibleMoves;
	}

	/**
	 * Replaces the list object. Scans then fill the new list, and a previously fetched reference
	 * no longer updates.
	 */
	public void setPossibleMoves(ArrayList<Integer> possibleMoves) {
		this.possibleMoves = possibleMoves;
	}

	public HashMap<Integer, CheckerOnePlayer> getHitCheckerList() {
		return hitCheckerList;
	}

	/**
	 * Replaces the map object that scans fill and moveSelectedChecker reads.
	 */
	public void setHitCheckerList(HashMap<Integer, CheckerOnePlayer> hitCheckerList) {
		this.hitCheckerList = hitCheckerList;
	}
	
	public boolean isHitted() {
		return isHitted;
	}

	public void setHitted(boolean isHitted) {
		this.isHitted = isHitted;
	}

}
