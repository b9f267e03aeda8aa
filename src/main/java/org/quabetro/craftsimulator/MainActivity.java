/*
 * Runs an idle clicker screen whose balance is kept in SharedPreferences. A Handler loop started
 * in onCreate adds the stored GPM value to the stored score about every 1.1 seconds and shows both
 * values in two TextSwitchers. The public View-taking handlers spend score to raise GPM, or, in
 * one case, the farm value that gain adds per tap. Most spending handlers first roll a 1-in-18
 * chance to show an interstitial ad and request the next one. The loop and the handlers share
 * state only through the committed preferences, so onCreate must open the file first, and
 * onDestroy stops the loop.
 */
package org.quabetro.craftsimulator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Extends QuizActivity to reuse its preference key constants and its
 * ButtonHighlighterOnTouchListener.
 */
public class MainActivity extends QuizActivity {
	public int amount = 0;
	int randomNumber;
	Typeface typeface;
	/**
	 * Opened in onCreate before anything reads it. It hides the field of the same name in
	 * QuizActivity, so every reference in this class goes to this field and not the superclass
	 * one.
	 */
	public SharedPreferences mGameSettings;
	/**
	 * gpm displays the stored GPM value and gold displays the stored score; updateTimerThread
	 * refreshes both on each tick.
	 */
	public TextSwitcher gpm, gold;
	private InterstitialAd interstitial;
	MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.mGameSettings = getSharedPreferences(GAME_PREFERENCES,
				Context.MODE_PRIVATE);
		// Created and loaded during onCreate, so an ad may already be available when a handler's
		// random roll first hits.
		interstitial = new InterstitialAd(this);

		// Insert the Ad Unit ID
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The same asset path is loaded again in both switcher factories, each of which overwrites
		// the typeface field.
		String fontPath = "fonts/888829.ttf";
		typeface = Typeface.createFromAsset(getAssets(), fontPath);
		TextView textView2 = findViewById(R.id.textView2);
		textView2.setTypeface(typeface);

		TextView textView3 = findViewById(R.id.textView3);
		textView3.setTypeface(typeface);

		TextView textView1 = findViewById(R.id.textView1);

		textView1.setTypeface(typeface);


		ImageButton voidimg = findViewById(R.id.imageButton1);
		// setFactory has to run before the timer's first setCurrentText, because the factory
		// supplies the TextViews the switcher alternates between.
		gpm = findViewById(R.id.gpm);
		gpm.setFactory(new MyTextSwitcherFactoryGPM());
		gold = findViewById(R.id.gold);
		gold.setFactory(new MyTextSwitcherFactoryGold());

		// Greys the button while it is pressed; the listener returns false, so the button's click
		// still fires.
		voidimg.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				voidimg));
		mp = MediaPlayer.create(getApplicationContext(), R.raw.dssound);
		// Maps a 0–100 volume onto a logarithmic curve: with 35, log(65)/log(100) ≈ 0.906, so
		// finalVolume ≈ 0.094 on both channels, which keeps the purchase sound quiet.
		final float volume = 35;
		final float log1 = (float) (Math.log(100 - volume) / Math.log(100));
		float finalVolume = 1 - log1;
		mp.setVolume(finalVolume, finalVolume);
		// The loop's first tick comes 1499 ms after creation, and each later tick reposts itself
		// 1111 ms after the previous one.
		startTime = SystemClock.uptimeMillis();
		customHandler.postDelayed(updateTimerThread, 1499);
		randomNumber = 1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending tick stops the self-reposting loop, so no tick touches this
		// activity's views or preferences after destruction; the player is released last.
		customHandler.removeCallbacks(updateTimerThread);
		mp.release();
	}

	/**
	 * Purchase template that the handlers below repeat with other numbers. It reads the score, and
	 * if the score covers the cost it subtracts the cost, raises GPM in the same editor, commits
	 * and plays the sound; otherwise it shows a toast and changes nothing. Here 50 buys +1 GPM, so
	 * a score of 70 becomes 20.
	 */
	public void flaskaClick(View v) {
		// (int)(Math.random() * 18) yields 0..17, so the ad branch runs on about 1 click in 18,
		// whether or not the purchase then succeeds.
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			// A fresh request is loaded right after showing, so a later roll has another ad to
			// display.
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 50) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 50);
			// GPM is read from the preferences, not the editor, so the pending score change does
			// not affect this value.
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 1);
			// commit writes synchronously before returning, so the next timer tick already sees
			// the new score and GPM.
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 500 for +4 GPM, with the same ad roll.
	 */
	public void voidClick(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 500) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 500);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 4);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 100 for +2 GPM. For example, score 120 and GPM 5 become 20 and 7.
	 */
	public void wardClick(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 100) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 100);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 2);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 300 for +3 GPM; this handler has no ad roll.
	 */
	public void spiderClick(View v) {

		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 300) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 300);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 3);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 40,000 for +800 GPM, with the ad roll.
	 */
	public void shkolnClick(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 40000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 40000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 800);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 20,000 for +300 GPM, with the ad roll.
	 */
	public void miderClick(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 20000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 20000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 300);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 3,000 for +10 GPM, with the ad roll.
	 */
	public void invokerClick(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 3000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 3000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 10);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 100,000 for +2,000 GPM, with the ad roll.
	 */
	public void dobitSouznika(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 100000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 100000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 2000);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Costs 400,000 for +5,000 GPM. The sound starts before commit, but both writes are already
	 * staged in the editor, so the stored result is the same.
	 */
	public void do322(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 400000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 400000);
			mp.start();
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 5000);
			editor.commit();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 6,000 for +30 GPM, with the ad roll.
	 */
	public void doSouznik(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 6000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 6000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 30);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 1,000,000 and raises the farm value by 900 instead of GPM; farm is the amount that
	 * gain adds per tap. There is no ad roll.
	 */
	public void doSnesti(View v) {
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 1000000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 1000000);
			long curFarm = mGameSettings.getLong(GAME_PREFERENCES_FARM, 0);
			editor.putLong(GAME_PREFERENCES_FARM, curFarm + 900);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Costs 1,500,000 for +900 GPM, with no ad roll.
	 */
	public void doDread(View v) {
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 1500000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 1500000);

			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 900);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Costs 10,000 for +100 GPM, with no ad roll.
	 */
	public void doAegis(View v) {
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 10000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 10000);

			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 100);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Costs 1,000,000,000 for +11,111 GPM and also requires all four armor counters to be
	 * positive.
	 */
	public void dragonClick(View v) {
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);

		if (curScore >= 1000000000) {
			SharedPreferences.Editor editor = mGameSettings.edit();
			// The deduction is only staged here. It is committed only inside the armor branch, so
			// a player lacking any item keeps the score.
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 1000000000);
			long curH1 = mGameSettings.getLong(GAME_PREFERENCES_HELMET1, 0);
			long curC1 = mGameSettings.getLong(GAME_PREFERENCES_CHEST1, 0);
			long curT1 = mGameSettings.getLong(GAME_PREFERENCES_T1, 0);
			long curF1 = mGameSettings.getLong(GAME_PREFERENCES_F1, 0);

			// Each counter defaults to 0 when its key is missing, so every item must have been
			// recorded at least once.
			if (curH1 > 0 && curC1 > 0 && curT1 > 0 && curF1 > 0) {
				Toast.makeText(this,
						"You just killed dragon! You're a skilled player",
						Toast.LENGTH_LONG).show();
				long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
				editor.putLong(GAME_PREFERENCES_GPM, curGPM + 11111);
				editor.commit();
			} else {
				Toast.makeText(this,
						"You are not tough enough to kill Ender. BUY armor",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	public void goRG(View v) {

	}

	/**
	 * Opens the same activity as goCasino.
	 */
	public void kasinoClick(View v) {
		Intent intent = new Intent(this, QuizHelperActivity.class);
		startActivity(intent);
	}

	public void steveClick(View v) {
		Intent intent = new Intent(this, Cabin.class);
		startActivity(intent);
	}

	/**
	 * Manual tap income equal to the farm value. With farm 0, farm is raised to 1 and the score
	 * stays the same on that tap; after that, each tap adds the farm value to the score.
	 */
	public void gain(View v) {
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		long curFarm = mGameSettings.getLong(GAME_PREFERENCES_FARM, 0);
		if (curFarm < 1)
			editor.putLong(GAME_PREFERENCES_FARM, curFarm + 1);
		else
			editor.putLong(GAME_PREFERENCES_SCORE, curScore + curFarm);
		// This writes the score key again after the branch, and the editor keeps the last put for
		// a key, so the committed score is curScore + curFarm whichever branch ran.
		editor.putLong(GAME_PREFERENCES_SCORE, curScore + curFarm);
		editor.commit();

	}

	public void goCasino(View v) {
		Intent intent = new Intent(this, QuizHelperActivity.class);
		startActivity(intent);
	}

	public void rockClick(View v) {
		Intent intent = new Intent(this, BetActivity.class);
		startActivity(intent);
	}

	/**
	 * Only checks the 1,000,000 threshold; entering the quiz deducts nothing here.
	 */
	public void qvClick(View v) {
		if (mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0) >= 1000000) {
			Intent intent = new Intent(this, QuizGame1Activity.class);
			startActivity(intent);
		} else {
			Toast.makeText(this, "Earn million diamonds for QUIZ",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Costs 1,000,000 for +10,000 GPM, with the ad roll.
	 */
	public void do1(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 1000000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 1000000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 10000);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Costs 10,000,000 for +100,000 GPM, with the ad roll.
	 */
	public void do2(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 10000000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 10000000);

			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 100000);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Costs 30,000,000 for +200,000 GPM, with no ad roll.
	 */
	public void do3(View v) {
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 30000000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 30000000);

			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 200000);
			editor.commit();

			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Costs 50,000,000 for +500,000 GPM, with no ad roll.
	 */
	public void do4(View v) {
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 50000000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 50000000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 500000);
			editor.commit();

			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Costs 100,000,000 for +500,000 GPM, with no ad roll.
	 */
	public void do5(View v) {
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 100000000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 100000000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 500000);
			editor.commit();

			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Costs 1,000 for +6 GPM, with the ad roll.
	 */
	public void zombClick(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 1000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 1000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 6);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 150,000,000 for +745,000 GPM, with the ad roll.
	 */
	public void herobClick(View v) {
		int rand = (int) (Math.random() * 18);
		if (rand == 10) {
			interstitial.show();
			AdRequest adRequest = new AdRequest.Builder().build();

			interstitial.loadAd(adRequest);
		}
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 150000000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 150000000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 745000);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Costs 200,000,000 for +1,000,000 GPM, with no ad roll.
	 */
	public void dogClick(View v) {
		long curScore = mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		if (curScore >= 200000000) {
			editor.putLong(GAME_PREFERENCES_SCORE, curScore - 200000000);
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);
			editor.putLong(GAME_PREFERENCES_GPM, curGPM + 1000000);
			editor.commit();
			mp.start();
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Set from uptimeMillis in onCreate just before the first tick is posted.
	 */
	private long startTime = 0;

	// runs without a timer by reposting this handler at the end of the runnable

	private Handler customHandler = new Handler();

	long timeInMilliseconds = 0L;

	long timeSwapBuff = 0L;

	long updatedTime = 0L;
	/**
	 * Each tick adds GPM to the score, commits, and shows both values. For example, score 1,000
	 * and GPM 7 become a score of 1,007 on one tick, and 1,014 on the next.
	 */
	private Runnable updateTimerThread = new Runnable() {

		public void run() {

			timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

			updatedTime = timeSwapBuff + timeInMilliseconds;

			SharedPreferences.Editor editor = mGameSettings.edit();

			// Both values are read fresh from the preferences, so purchases committed between
			// ticks take effect on the next tick.
			long currentGold = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0)
					+ mGameSettings.getLong(GAME_PREFERENCES_SCORE, 0);
			editor.putLong(GAME_PREFERENCES_SCORE, currentGold);
			editor.commit();
			long curGPM = mGameSettings.getLong(GAME_PREFERENCES_GPM, 0);

			String goldText = String.valueOf(currentGold);

			String gpmText = String.valueOf(curGPM);
			// setCurrentText swaps the text without playing the switcher's animation.
			gpm.setCurrentText(gpmText);

			gold.setCurrentText(goldText);
			// Reposting here keeps the loop alive until onDestroy removes the callback.
			customHandler.postDelayed(this, 1111);
		}
	};

	/**
	 * ViewSwitcher calls makeView once for each of its two child views when the factory is set.
	 * Inflating with gold as the parent supplies layout params, and attachToRoot false leaves
	 * adding the view to the switcher itself. The text is green at size 15.
	 */
	public class MyTextSwitcherFactoryGold implements ViewSwitcher.ViewFactory {

		@Override
		public View makeView() {
			TextView myText = (TextView) LayoutInflater.from(
					getApplicationContext()).inflate(
					R.layout.gold_switcher_view, gold, false);

			myText.setTextColor(getResources().getColor(R.color.green_color2));

			String fontPath = "fonts/888829.ttf";
			typeface = Typeface.createFromAsset(getAssets(), fontPath);

			myText.setTextSize(15);
			myText.setTypeface(typeface);

			return myText;
		}
	}

	/**
	 * Same as the gold factory, but the parent is gpm and the text size is 14.
	 */
	public class MyTextSwitcherFactoryGPM implements ViewSwitcher.ViewFactory {

		@Override
		public View makeView() {
			TextView myText = (TextView) LayoutInflater.from(
					getApplicationContext()).inflate(
					R.layout.gold_switcher_view, gpm, false);

			myText.setTextColor(getResources().getColor(R.color.green_color2));

			String fontPath = "fonts/888829.ttf";
			typeface = Typeface.createFromAsset(getAssets(), fontPath);

			myText.setTypeface(typeface);
			myText.setTextSize(14);
			return myText;
		}
	}
}
