/*
 * Base activity that MainActivity extends. It holds the preference file name and key strings that
 * subclasses use to read and write shared game state, along with XML element and attribute names
 * and a batch-size constant. Two touch listeners grey-tint an image while a finger is down. Each
 * listener takes the image to tint in its constructor and reacts only to press and release,
 * leaving other actions alone.
 */
package org.quabetro.craftsimulator;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class QuizActivity extends Activity {
	/**
	 * Tints the ImageView passed to the constructor, which need not be the touched view v.
	 * Returning false leaves the event unconsumed, so the view's normal click handling still runs.
	 */
	public class ViewHighlighterOnTouchListener implements View.OnTouchListener {
        final ImageView imageButton ;
        public ViewHighlighterOnTouchListener(final ImageView ibSettings) {
            imageButton = ibSettings;
        }
 
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // Alpha 155 of 255 lays a roughly 61% opaque grey over the image on press, and alpha 0
            // on release makes the filter invisible.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                imageButton.setColorFilter(Color.argb(155, 185, 185, 185)); // White
                                                                          // Tint
            else if (event.getAction() == MotionEvent.ACTION_UP)
                imageButton.setColorFilter(Color.argb(0, 185, 185, 185)); // No
                                                                        // tint
            return false;
        }
    }
	 /**
	  * Same press tint as above, typed for an ImageButton; MainActivity attaches it to its image
	  * button.
	  */
	 public class ButtonHighlighterOnTouchListener implements View.OnTouchListener {
	        final ImageButton imageButton ;
	        public ButtonHighlighterOnTouchListener(final ImageButton ibSettings) {
	            imageButton = ibSettings;
	        }
	 
	        @Override
	        public boolean onTouch(final View v, final MotionEvent event) {
	            if (event.getAction() == MotionEvent.ACTION_DOWN)
	                imageButton.setColorFilter(Color.argb(155, 185, 185, 185)); // White
	                                                                          // Tint
	            else if (event.getAction() == MotionEvent.ACTION_UP)
	                imageButton.setColorFilter(Color.argb(0, 185, 185, 185)); // No
	                                                                        // tint
	            return false;
	        }
	    }
	
    
	/**
	 * Name of the private preferences file that MainActivity opens to look up the keys below.
	 */
	public static final String GAME_PREFERENCES = "GamePrefs";
	public static final String GAME_PREFERENCES_NICKNAME = "Nickname";
	public static final int GAME_PREFERENCES_GOLD = 0;
	public static final String GAME_PREFERENCES_SCORE = "Score";
	public static final String GAME_PREFERENCES_FARM = "Farm";
	public static final String GAME_PREFERENCES_CURRENT_QUESTION = "CurQuestion";
	public static final String GAME_PREFERENCES_GPM = "GPM";
	public static final String GAME_PREFERENCES_MUSIC = "Music";
	public static final String GAME_PREFERENCES_HELMET = "HELMET";
	public static final String GAME_PREFERENCES_CHEST = "CHEST";
	public static final String GAME_PREFERENCES_SKIN = "SKIN";
	public static final String GAME_PREFERENCES_F = "F";
	public static final String GAME_PREFERENCES_T = "T";
	public static final String GAME_PREFERENCES_HELMET1 = "HELMET1";
	public static final String GAME_PREFERENCES_CHEST1 = "CHEST1";
	public static final String GAME_PREFERENCES_SKIN1 = "SKIN1";
	public static final String GAME_PREFERENCES_F1 = "F1";
	public static final String GAME_PREFERENCES_T1 = "T1";
	public static final String GAME_PREFERENCES_HO1 = "H1";
	public static final String GAME_PREFERENCES_B1 = "B1";
	public static final String GAME_PREFERENCES_B2 = "B2";
	public static final String GAME_PREFERENCES_B3 = "B3";
	public static final String XML_TAG_QUESTION = "question";
	public static final String XML_TAG_QUESTION_BLOCK = "questions";
	public static final String XML_TAG_QUESTION_ATTRIBUTE_NUMBER = "number";
	public static final String XML_TAG_QUESTION_ATTRIBUTE_TEXT = "text";
	public static final String XML_TAG_QUESTION_ATTRIBUTE_ANSWER = "textt";
	public static final int QUESTION_BATCH_SIZE = 45;
	/**
	 * Not assigned in this class. MainActivity declares its own field with this name, which hides
	 * this one there.
	 */
	SharedPreferences mGameSettings;


}
