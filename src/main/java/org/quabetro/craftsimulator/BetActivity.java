/*
 * Runs a chest-betting screen. Opening a chest stakes 10,000,000 of the "Score" value kept in the
 * "GamePrefs" preferences, and a random draw then either adds that chest's prize or deducts the
 * stake. onCreate must run first, because it sets up the layout, banner ad, fonts, preferences and
 * text switcher that the four click handlers read. Each handler plays a click sound, reads the
 * score, checks the stake, draws, writes the new score back, swaps that chest's image and fades
 * the result message in. The inner factory builds the styled text views that show those messages.
 */
package org.quabetro.craftsimulator;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BetActivity  extends QuizActivity{
	   	 
		Typeface typeface;
		/**
		 * Set by each makeView call and holds the message font.
		 */
		Typeface typeface2;
		private AdView adView;
		
		ImageButton imageButton1;
		ImageButton imageButton2;
		ImageButton imageButton3;
		ImageButton imageButton4;
		public SharedPreferences mGameSettings;
	   
 
		/**
		 * The inner factory fills this switcher, so setFactory in onCreate must run before any
		 * handler calls setCurrentText.
		 */
		public TextSwitcher switchMessage;
		 @Override
		    protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		   	 // Must come before every findViewById below, which would otherwise return null.
		   	 setContentView(R.layout.chests);
		   	 // The banner is built in code and appended to rel2. Its size and unit ID are set
		   	 // before loadAd, as the Google Mobile Ads library requires.
		   	 adView = new AdView(this);
		   	    adView.setAdSize(AdSize.BANNER);
		   	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		   	
		   	    
		   	    RelativeLayout layout = findViewById(R.id.rel2);
		   	    layout.addView(adView);
		   	    // The emulator and the listed device receive test ads instead of live ones.
		   	    AdRequest adRequest = new AdRequest.Builder()
		   	            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)      
		   	            .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		   	            .build();
		   	    adView.loadAd(adRequest);
		   	 String myfont = "fonts/2343.ttf";
		   	 typeface = Typeface.createFromAsset(getAssets(), myfont) ;	
			   TextView textView1 = findViewById(R.id.textView1);
 
				textView1.setTypeface(typeface);
		   	
		     imageButton1 = findViewById(R.id.imageButton1);
		     imageButton2 = findViewById(R.id.imageButton2);
		     // Only this button gets the touch highlighter. The other three fields are kept so the
		     // handlers can swap their images.
		     imageButton2.setOnTouchListener(new ButtonHighlighterOnTouchListener(imageButton2));
		     imageButton3 = findViewById(R.id.imageButton3);
		     imageButton4 = findViewById(R.id.imageButton4);
		     // Private store shared by all four handlers, which read and rewrite "Score" on each
		     // bet.
		     mGameSettings = getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
		   	switchMessage = findViewById(R.id.switchMessage1);
			   switchMessage.setFactory(new MyTextSwitcherFactoryMessage());		
			   
			 
		    }
	 public  void vpClick(View view)
	 {
		
		
		 // A new player is made on each click. A started player releases itself on completion, and
		 // a refused bet releases it at once.
		 MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.t);

		  // This value is mapped to a log scale below. For 55, log(45)/log(100) ≈ 0.827, so both
		  // channels play at about 0.173 of full volume.
		  float soundVolume = 55;

		  // logarithmic volume scale
		  final float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));
		  mp.setVolume(volume, volume);
		 long curScore = mGameSettings.getLong("Score", 0);
		 // The loss branch subtracts 10,000,000, so requiring at least that keeps the score from
		 // going negative. For example, 12,000,000 drops to 2,000,000 on a loss, and the next
		 // click is refused.
		 if (curScore>=10000000)
		 {
			 mp.start();
			 mp.setOnCompletionListener(MediaPlayer::release);
         // Math.random returns a value in [0,1), so random > 0.40 wins 60% of the time. The
         // expected change is 0.6×17,000,000 − 0.4×10,000,000 = +6,200,000.
         double random=Math.random();
		 if(random>0.40){
	    	 switchMessage.setCurrentText("Wow! There was 17 million diamonds!");
	    	 
	    	 // commit writes synchronously, so the next click reads the updated score.
	    	 SharedPreferences.Editor editor = mGameSettings.edit();
	    	 editor.putLong("Score", curScore+17000000);
		  	editor.commit();}
		 else {
			 switchMessage.setCurrentText("Empty chest");
			 SharedPreferences.Editor editor = mGameSettings.edit();
	    	 editor.putLong("Score", curScore-10000000);
			 editor.commit();
				 }
    	
		 // The opened-chest image is shown only when the bet was played. A refused bet leaves the
		 // chest as it was.
		 imageButton4.setImageResource(R.drawable.tbox2);}
		 else
		 {
			
			 // setCurrentText swaps the text without the switcher's in/out animations, which is
			 // why the fade is started by hand below.
			 switchMessage.setCurrentText("You don`t have      10 million diamonds");
			 mp.release();
		
		 }
		 // Runs on every path (win, loss or refusal) and fades in whichever message was just set.
		 Animation ani1 = AnimationUtils.loadAnimation(this, R.anim.fade_in11);
		
		 switchMessage.startAnimation(ani1);
		 ani1.setAnimationListener(new Animation.AnimationListener() {

			    @Override
			    public void onAnimationStart(Animation animation) {
			    }

			    @Override
			    public void onAnimationRepeat(Animation animation) {
			    }

			    @Override
			    public void onAnimationEnd(Animation animation) {
			    }});
	 }
	 
	 /**
	  * Same flow as vpClick for the chest behind imageButton3. It wins 41% of the time (random >
	  * 0.59) and adds 19,000,000, so the expected change is 0.41×19,000,000 − 0.59×10,000,000 =
	  * +1,890,000.
	  */
	 public  void roxClick(View view)
	 {
		
		
		 MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.t);

		  float soundVolume = 55;

		  final float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));
		  mp.setVolume(volume, volume);
		 long curScore = mGameSettings.getLong("Score", 0);
		 if (curScore>=10000000)
		 {
			 mp.start();
			 mp.setOnCompletionListener(MediaPlayer::release);
         double random=Math.random();
		 if(random>0.59){
	    	 switchMessage.setCurrentText("Wow! There was 20 million diamonds!");
	    	 
	    	 SharedPreferences.Editor editor = mGameSettings.edit();
	    	 editor.putLong("Score", curScore+19000000);
		  	editor.commit();}
		 else {
			 switchMessage.setCurrentText("Empty chest");
			 SharedPreferences.Editor editor = mGameSettings.edit();
	    	 editor.putLong("Score", curScore-10000000);
			 editor.commit();
				 }
		 imageButton3.setImageResource(R.drawable.tbox2);}
		 else
		 {
			
			 switchMessage.setCurrentText("You don`t have      10 million diamonds");
			 mp.release();
		
		 }
		 Animation ani1 = AnimationUtils.loadAnimation(this, R.anim.fade_in11);
		 switchMessage.startAnimation(ani1);
		 ani1.setAnimationListener(new Animation.AnimationListener() {
				
			    @Override
			    public void onAnimationStart(Animation animation) {
			    }

			    @Override
			    public void onAnimationRepeat(Animation animation) {
			    }

			    @Override
			    public void onAnimationEnd(Animation animation) {
			    }});
	 }
	 /**
	  * Same flow for imageButton1. It wins 52% of the time (random > 0.48) for +11,000,000, an
	  * expected +920,000 per play.
	  */
	 public  void naviClick(View view)
	 {
		
		 MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.t);

		  float soundVolume = 55;

		  final float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));
		  mp.setVolume(volume, volume);
		 long curScore = mGameSettings.getLong("Score", 0);
		 if (curScore>=10000000)
		 {
			 mp.start();
			 mp.setOnCompletionListener(MediaPlayer::release);
         double random=Math.random();
		 if(random>0.48){
	    	 switchMessage.setCurrentText("There was only 11 000000 diamonds!");
	    	 
	    	 SharedPreferences.Editor editor = mGameSettings.edit();
	    	 editor.putLong("Score", curScore+11000000);
		  	editor.commit();}
		 else {
			 switchMessage.setCurrentText("Empty chest");
			 SharedPreferences.Editor editor = mGameSettings.edit();
	    	 editor.putLong("Score", curScore-10000000);
			 editor.commit();
				 }
		 imageButton1.setImageResource(R.drawable.tbox2);}
		 else
		 {
			
			 switchMessage.setCurrentText("You don`t have      10 million diamonds");
			 mp.release();
		
		 }
		 Animation ani1 = AnimationUtils.loadAnimation(this, R.anim.fade_in11);
		 switchMessage.startAnimation(ani1);
		 ani1.setAnimationListener(new Animation.AnimationListener() {
				
			    @Override
			    public void onAnimationStart(Animation animation) {
			    }

			    @Override
			    public void onAnimationRepeat(Animation animation) {
			    }

			    @Override
			    public void onAnimationEnd(Animation animation) {
			    }});
	 }
	 /**
	  * Same flow for imageButton2. It wins 47% of the time (random > 0.53) for +15,000,000, an
	  * expected +1,750,000 per play.
	  */
	 public  void allianceClick(View view)
	 {
		
		 MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.t);

		  float soundVolume = 55;

		  final float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));
		  mp.setVolume(volume, volume);
		 long curScore = mGameSettings.getLong("Score", 0);
		 if (curScore>=10000000)
		 {
			 mp.start();
			 mp.setOnCompletionListener(MediaPlayer::release);
         double random=Math.random();
		 if(random>0.53){
	    	 switchMessage.setCurrentText("Wow! There was 150 00000 diamonds!");
	    	 
	    	 SharedPreferences.Editor editor = mGameSettings.edit();
	    	 editor.putLong("Score", curScore+15000000);
	    	 	    	
		  	editor.commit();}
		 else {
			 switchMessage.setCurrentText("Empty chest");
			 SharedPreferences.Editor editor = mGameSettings.edit();
	    	 editor.putLong("Score", curScore-10000000);
			 editor.commit();
				 }
		 imageButton2.setImageResource(R.drawable.tbox2);}
		 else
		 {
			
			 switchMessage.setCurrentText("You don`t have      10 million diamonds");
			 mp.release();
		
		 }
		 Animation ani1 = AnimationUtils.loadAnimation(this, R.anim.fade_in11);
		 switchMessage.startAnimation(ani1);
		 ani1.setAnimationListener(new Animation.AnimationListener() {
				
			    @Override
			    public void onAnimationStart(Animation animation) {
			    }

			    @Override
			    public void onAnimationRepeat(Animation animation) {
			    }

			    @Override
			    public void onAnimationEnd(Animation animation) {
			    }});
	 }
	/**
	 * Builds each child of switchMessage. setFactory calls makeView once per child, twice for a
	 * TextSwitcher, so both alternating views get this styling.
	 */
	public  class MyTextSwitcherFactoryMessage implements ViewSwitcher.ViewFactory {
		 
	    @Override
	    public View makeView() {
	    	 // Loaded again on each call, overwriting the field. Both views use the same font
	    	 // asset.
	    	 typeface2 = Typeface.createFromAsset(getAssets(), "fonts/888829.ttf");
	    	
	    	// Passing attachToRoot false gives the view the switcher's layout params without
	    	// adding it, because the switcher adds the returned view itself.
	    	TextView myText = (TextView) LayoutInflater.from(getApplicationContext()).
	                inflate(R.layout.gold_switcher_view, switchMessage, false);
	        myText.setTextColor(getResources().getColor(R.color.blue_color228));
	        // The single-argument setTextSize uses scaled pixels, so 21 follows the user's
	        // font-size setting.
	        myText.setTextSize(21);
	        
	    
	        	    
	        myText.setTypeface(typeface2);
	        return myText;
	    }
	
	}}
