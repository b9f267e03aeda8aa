/*
 * Help screen with a banner ad and a gamble button that stakes 500000 from the Score stored in the
 * GamePrefs preferences shared with the quiz. gamble checks the balance, plays a sound, draws a
 * random result and commits the new Score, then shows the outcome in a text switcher with a
 * fade-in animation.
 */
package org.quabetro.craftsimulator;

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

public class QuizHelperActivity extends QuizActivity {

	Typeface typeface2;

	Typeface typeface;
	public SharedPreferences mGameSettings;

	public TextSwitcher switchMessage;

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.help);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		RelativeLayout layout = findViewById(R.id.relativeLayout);
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		// This font is applied only to textView1; the switcher loads its own.
		String fontPath = "fonts/2343.ttf";
		typeface = Typeface.createFromAsset(getAssets(), fontPath);

		ImageButton imageButton1 = findViewById(R.id.imageButton1);
		imageButton1.setOnTouchListener(new ButtonHighlighterOnTouchListener(imageButton1));

		TextView textView1 = findViewById(R.id.textView1);
		textView1.setTypeface(typeface);
		textView1.setLineSpacing(4.7f, 1.1f);

		mGameSettings = getSharedPreferences("GamePrefs", MODE_PRIVATE);

		switchMessage = findViewById(R.id.switchMessage);
		switchMessage.setFactory(new MyTextSwitcherFactoryMessage());

	}

	/**
	 * Needs at least 500000 stored; below that no sound plays and the player is released at once.
	 * Math.random() > 0.48 wins about 52% of the time.
	 */
	public void gamble(View v) {

		MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.finalcasino);

		float soundVolume = 55;
		// 1 - ln(45)/ln(100) is about 0.17, louder than the quiz answer sound.
		final float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));

		mp.setVolume(volume, volume);

		long curScore = mGameSettings.getLong ("Score", 0);
		
		if (curScore >= 500000) {
			
			mp.start();
			mp.setOnCompletionListener(MediaPlayer::release);
			
			if(Math.random() > 0.48) {
				
				switchMessage.setCurrentText("You won  500 000!");
				
				SharedPreferences.Editor editor = mGameSettings.edit();
				// A win adds 480000, so 600000 becomes 1080000, while a loss would leave 100000.
				editor.putLong("Score", curScore + 480000);
				editor.commit();

			}
			
			else {
				switchMessage.setCurrentText("You lose");
				SharedPreferences.Editor editor = mGameSettings.edit();
				editor.putLong("Score", curScore - 500000);
				editor.commit();

			}
				
		}
		else {
			switchMessage.setCurrentText("You don`t have      500 000");
			mp.release();
		}
		
		
		
		Animation fade1 = AnimationUtils.loadAnimation(this, R.anim.fade_in11);
		switchMessage.startAnimation(fade1);
		fade1.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		});

	}

	/**
	 * Each switcher view gets the asset font at size 26 on the gold layout; the font is reloaded
	 * into typeface2 on every call.
	 */
	public class MyTextSwitcherFactoryMessage implements ViewSwitcher.ViewFactory {
		@Override
		public View makeView() {
			typeface2 = Typeface.createFromAsset(getAssets(),
					"fonts/888829.ttf");

			TextView result = (TextView) LayoutInflater.from(
					getApplicationContext()).inflate(
					R.layout.gold_switcher_view, switchMessage, false);
			result.setTextSize(26);
			result.setTypeface(typeface2);

			return result;

		}

	}

}
