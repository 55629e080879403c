/*
 * Shows a two-tile button sprite that opens an Android text dialog on release and keeps the
 * confirmed entry as its value. onAreaTouched gives press feedback and calls showTextInput. The
 * dialog's OK button passes the typed string to setText, which stores it and draws it on the
 * attached label, masked with asterisks in password mode. Set the password flag before text is set
 * or the dialog opens, because both read it at that moment.
 */
package com.sellavia.checkers.objects;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sellavia.checkers.Checkers;

import java.util.Locale;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class InputText extends AnimatedSprite {
    private Checkers mContext;
    private final String mMessage;
    private final String mTitle;
    private String mValue;
    private final ChangeableText mText;
    private boolean mIsPassword;

    public InputText(float pX, float pY, String title, String message, TiledTextureRegion playerNameTextureRegion,
			Font popUpFont, int textOffsetX, int textOffsetY, Checkers context) {
		// The region is deep-copied so that changing this button's tile index does not change
		// other sprites built from the same region.
		super(pX, pY, playerNameTextureRegion.deepCopy());
		
        mMessage = message;
        mTitle = title;
        mContext = context;
        // The child label is placed relative to the sprite, starts empty and is sized for 28
        // characters.
        mText = new ChangeableText(textOffsetX, textOffsetY, popUpFont, "", 28);
        attachChild(mText);
	}
    
    public String getText() {
        return mValue;
    }

    public boolean isPassword() {
        return mIsPassword;
    }

    /**
     * A press shows tile 1 and a release restores tile 0 and opens the dialog. Returning true
     * consumes every event that reaches this area, moves included.
     */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            this.setCurrentTileIndex(1);
        } else if (pSceneTouchEvent.isActionUp()) {
            this.setCurrentTileIndex(0);
            this.showTextInput();
        }
        return true;
    }

    public void setPassword(final boolean isPassword) {
        this.mIsPassword = isPassword;
    }

    public void setText(final String text) {
        this.mValue = text;
        final String s;
        if (this.isPassword() && text.length() > 0) {
            // Builds one asterisk per character: a length of 4 gives the pattern "%04d", which
            // yields "0000" and then "****". mValue still keeps the real text.
            s = String.format(Locale.ROOT, "%0" + text.length() + "d", 0).replace("0", "*");
        } else {
            s = text;
        }
        this.mText.setText(s);
    }

    //This Method creates the dialog for entering the text.
    
    public void showTextInput() {
        // Android dialogs must be built on the UI thread, so the work is posted there instead of
        // running on the caller's thread.
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

                alert.setTitle(mTitle);
                alert.setMessage(mMessage);
                final EditText editText = new EditText(mContext);
                editText.setTextSize(20);
                editText.setText(mValue);
                editText.setGravity(Gravity.CENTER_HORIZONTAL);
                if (isPassword()) {
                    editText.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                
                alert.setView(editText);

                // Only OK updates the value; Cancel leaves mValue and the label unchanged.
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	setText(editText.getText().toString());
                }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                
                AlertDialog alert_dialog = alert.create();


                //Create a listener that is called when the alert dialog is fully shown
                // and sets the focus on the EditText.
                alert_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                	  @Override
                	  public void onShow(DialogInterface dialog) {
              			editText.requestFocus();
              			editText.selectAll();
              			// Caps the field at 10 characters, well under the label's 28.
              			InputFilter[] FilterArray = new InputFilter[1];
              			FilterArray[0] = new InputFilter.LengthFilter(10);
              			editText.setFilters(FilterArray);
              			InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
              			// Opens the soft keyboard so the user can type straight into the focused,
              			// fully selected field.
              			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                	  }
                	});
                alert_dialog.show();
            }
        });
    }

	
}
