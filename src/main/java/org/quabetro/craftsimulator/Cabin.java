/*
 * Shop screen where the player spends a stored diamond count (the "Score" long in the "GamePrefs"
 * preferences) on two tiers of armor, shown as the skin drawn on imageButton1. onCreate builds the
 * layout, banner ad, button highlighting, font and click sound, then picks the starting skin from
 * the four first-tier flags. The first-tier handlers (helmet, chest, t, f) deduct a fixed price
 * and set their flag key to 1. The z handlers work only once all four first-tier flags are set;
 * they then deduct a larger price and set the matching key with a "1" suffix. After each purchase
 * the flags are read again to choose skin1, skin2 or skin3.
 */
package org.quabetro.craftsimulator;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Cabin extends QuizActivity {
	/**
	 * Shows the current armor skin; its background is replaced after every successful purchase and
	 * set once in onCreate.
	 */
	ImageButton imageButton1;
	/**
	 * Font loaded from the assets folder in onCreate and applied to the eight text views.
	 */
	Typeface typeface;
	Typeface typeface2;
	/**
	 * Preferences holding the diamond count and the eight armor flags; every handler reads it
	 * directly, so it must be assigned in onCreate before any click arrives.
	 */
	public SharedPreferences mGameSettings;
	/**
	 * Click sound created in onCreate and released in onDestroy; the purchase handlers and
	 * skinClick call start on it, so they rely on onCreate having run first.
	 */
	MediaPlayer mp;

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cabin);
		// Create an ad.
		adView = new AdView(this);
	    // The ad size and unit id have to be set before loadAd is called.
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

	    // Add the AdView to the view hierarchy.
	    RelativeLayout layout = findViewById(R.id.rel2);
	    // The ad view is placed inside the rel2 layout from the cabin layout, so that layout must
	    // contain a RelativeLayout with that id.
	    layout.addView(adView);

	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	        .build();

	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);

		imageButton1 = this.findViewById(R.id.imageButton1);
		// Each button gets its own listener object built around that same button, so pressing one
		// highlights only that button.
		imageButton1.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				imageButton1));
		String ttf = "fonts/888829.ttf";
		typeface = Typeface.createFromAsset(getAssets(), ttf);
		ImageButton imageButton2 = this
				.findViewById(R.id.imageButton2);
		imageButton2.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				imageButton2));
		ImageButton imageButton3 = this
				.findViewById(R.id.imageButton3);
		imageButton3.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				imageButton3));
		ImageButton imageButton4 = this
				.findViewById(R.id.imageButton4);
		imageButton4.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				imageButton4));
		ImageButton imageButton5 = this
				.findViewById(R.id.imageButton5);
		imageButton5.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				imageButton5));
		ImageButton imageButton6 = this
				.findViewById(R.id.imageButton6);
		imageButton6.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				imageButton6));
		ImageButton imageButton7 = this
				.findViewById(R.id.imageButton7);
		imageButton7.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				imageButton7));
		ImageButton imageButton8 = this
				.findViewById(R.id.imageButton8);
		imageButton8.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				imageButton8));
		ImageButton imageButton9 = this
				.findViewById(R.id.imageButton9);
		imageButton9.setOnTouchListener(new ButtonHighlighterOnTouchListener(
				imageButton9));
		TextView textView1 = this.findViewById(R.id.textView1);
		textView1.setTypeface(typeface);
		TextView textView2 = this.findViewById(R.id.textView2);
		textView2.setTypeface(typeface);
		TextView textView3 = this.findViewById(R.id.textView3);
		textView3.setTypeface(typeface);
		TextView textView4 = this.findViewById(R.id.textView4);
		textView4.setTypeface(typeface);
		TextView textView5 = this.findViewById(R.id.textView5);
		textView5.setTypeface(typeface);
		TextView textView6 = this.findViewById(R.id.textView6);
		textView6.setTypeface(typeface);
		TextView textView7 = this.findViewById(R.id.textView7);
		textView7.setTypeface(typeface);
		TextView textView8 = this.findViewById(R.id.textView8);
		textView8.setTypeface(typeface);
		// Same preferences file and keys as the rest of the game, so purchases made here are
		// visible wherever the score is read.
		mGameSettings = getSharedPreferences("GamePrefs", MODE_PRIVATE);
		mp = MediaPlayer.create(getApplicationContext(), R.raw.t);
		// Fixed level on a 0 to 100 scale; it must stay below 100, because log(0) would make the
		// volume infinite.
		int soundVolume = 55;
		// Logarithmic volume scale for a 0-100 sound level
		float volume = (float) (1 - (Math.log(100 - soundVolume) / Math.log(100)));
		mp.setVolume(volume, volume);
		long curH = mGameSettings.getLong("HELMET", 0);
		long curC = mGameSettings.getLong("CHEST", 0);
		long curT = mGameSettings.getLong("T", 0);
		long curF = mGameSettings.getLong("F", 0);
		// A flag counts as owned when it is greater than zero, and missing keys read as 0; the
		// second skin appears only when all four first-tier pieces are owned, otherwise skin1 is
		// shown.
		if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
			imageButton1.setBackgroundResource(R.drawable.skin2);
		} else {
			imageButton1.setBackgroundResource(R.drawable.skin1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the native player created in onCreate; the handlers must not run after this point.
		mp.release();
	}

	/**
	 * Checks only the first-tier flags and shows one of two messages; it never changes the score
	 * or any flag, and the sound plays in both cases.
	 */
	public void skinClick(View view){
		long curH = mGameSettings.getLong("HELMET", 0);
		long curC = mGameSettings.getLong("CHEST", 0);
		long curT = mGameSettings.getLong("T", 0);
		long curF = mGameSettings.getLong("F", 0);
		if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
			Toast.makeText(this, "You need diamond armor", Toast.LENGTH_SHORT)
					.show();
		}
		else{
			Toast.makeText(this,
					"Dragon won't afraid of you! You need diamond armor", Toast.LENGTH_SHORT)
					.show();
		}
		mp.start();
	}
	
	/**
	 * Second-tier helmet costing 1,000,000,000 diamonds; the iron gate checks the first-tier
	 * flags, and the price check comes after it, so the sound plays even when the player cannot
	 * afford the piece.
	 */
	public void z1Click(View view) {
		long curH = mGameSettings.getLong("HELMET", 0);
		long curC = mGameSettings.getLong("CHEST", 0);
		long curT = mGameSettings.getLong("T", 0);
		long curF = mGameSettings.getLong("F", 0);
		if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
			mp.start();
			long curScore = mGameSettings.getLong("Score", 0);
			if (curScore >= 1000000000) {
				// The score is committed first and the flag second on the same editor; for
				// example, a score of 1,200,000,000 leaves 200,000,000 and HELMET1 set to 1.
				SharedPreferences.Editor settingsEditor = mGameSettings.edit();
				settingsEditor.putLong("Score", curScore - 1000000000);
				settingsEditor.commit();
				Toast.makeText(this, "Gotcha!", Toast.LENGTH_SHORT).show();
				settingsEditor.putLong("HELMET1", 1);
				settingsEditor.commit();
				mp.start();
				// The keys are read back after the commit, so the flag just written counts toward
				// the full second-tier set that switches the skin to skin3.
				long curH1 = mGameSettings.getLong("HELMET1", 0);
				long curC1 = mGameSettings.getLong("CHEST1", 0);
				long curT1 = mGameSettings.getLong("T1", 0);
				long curF1 = mGameSettings.getLong("F1", 0);
				if (curH1 > 0 && curC1 > 0 && curT1 > 0 && curF1 > 0) {
					imageButton1.setBackgroundResource(R.drawable.skin3);
				} else {
					imageButton1.setBackgroundResource(R.drawable.skin2);
				}
			} else {
				Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
						.show();
			}
		} else
			Toast.makeText(this, "You haven't bought iron", Toast.LENGTH_LONG)
					.show();
	}

	/**
	 * Same flow as z1Click, but the price is 1,600,000,000 and it sets CHEST1, the highest price
	 * in this screen.
	 */
	public void z2Click(View view) {
		long curH = mGameSettings.getLong("HELMET", 0);
		long curC = mGameSettings.getLong("CHEST", 0);
		long curT = mGameSettings.getLong("T", 0);
		long curF = mGameSettings.getLong("F", 0);
		if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
			mp.start();
			long curScore = mGameSettings.getLong("Score", 0);
			// The score is a long, so these prices above two billion minus one would still fit;
			// the threshold compares against the stored value with no rounding.
			if (curScore >= 1600000000) {
				SharedPreferences.Editor settingsEditor = mGameSettings.edit();
				settingsEditor.putLong("Score", curScore - 1600000000);
				settingsEditor.commit();
				Toast.makeText(this, "Gotcha!", Toast.LENGTH_SHORT).show();
				settingsEditor.putLong("CHEST1", 1);
				settingsEditor.commit();
				mp.start();
				long curH1 = mGameSettings.getLong("HELMET1", 0);
				long curC1 = mGameSettings.getLong("CHEST1", 0);
				long curT1 = mGameSettings.getLong("T1", 0);
				long curF1 = mGameSettings.getLong("F1", 0);
				if (curH1 > 0 && curC1 > 0 && curT1 > 0 && curF1 > 0) {
					imageButton1.setBackgroundResource(R.drawable.skin3);
				} else {
					imageButton1.setBackgroundResource(R.drawable.skin2);
				}
			} else {
				Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
						.show();
			}
		} else
			Toast.makeText(this, "You haven't bought iron", Toast.LENGTH_LONG)
					.show();
	}

	/**
	 * Same flow as z1Click, with a price of 1,300,000,000, and it sets T1.
	 */
	public void z3Click(View view) {
		long curH = mGameSettings.getLong("HELMET", 0);
		long curC = mGameSettings.getLong("CHEST", 0);
		long curT = mGameSettings.getLong("T", 0);
		long curF = mGameSettings.getLong("F", 0);
		if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
			mp.start();
			long curScore = mGameSettings.getLong("Score", 0);
			if (curScore >= 1300000000) {
				SharedPreferences.Editor settingsEditor = mGameSettings.edit();
				settingsEditor.putLong("Score", curScore - 1300000000);
				settingsEditor.commit();
				Toast.makeText(this, "Gotcha!", Toast.LENGTH_SHORT).show();
				settingsEditor.putLong("T1", 1);
				settingsEditor.commit();
				mp.start();
				long curH1 = mGameSettings.getLong("HELMET1", 0);
				long curC1 = mGameSettings.getLong("CHEST1", 0);
				long curT1 = mGameSettings.getLong("T1", 0);
				long curF1 = mGameSettings.getLong("F1", 0);
				if (curH1 > 0 && curC1 > 0 && curT1 > 0 && curF1 > 0) {
					imageButton1.setBackgroundResource(R.drawable.skin3);
				} else {
					imageButton1.setBackgroundResource(R.drawable.skin2);
				}
			} else {
				Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
						.show();
			}
		} else
			Toast.makeText(this, "You haven't bought iron", Toast.LENGTH_LONG)
					.show();
	}

	/**
	 * Same price as z1Click, 1,000,000,000, but it sets F1.
	 */
	public void z4Click(View view) {
		long curH = mGameSettings.getLong("HELMET", 0);
		long curC = mGameSettings.getLong("CHEST", 0);
		long curT = mGameSettings.getLong("T", 0);
		long curF = mGameSettings.getLong("F", 0);
		if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
			mp.start();
			long curScore = mGameSettings.getLong("Score", 0);
			if (curScore >= 1000000000) {
				SharedPreferences.Editor settingsEditor = mGameSettings.edit();
				settingsEditor.putLong("Score", curScore - 1000000000);
				settingsEditor.commit();
				Toast.makeText(this, "Gotcha!", Toast.LENGTH_SHORT).show();
				settingsEditor.putLong("F1", 1);
				settingsEditor.commit();
				mp.start();
				long curH1 = mGameSettings.getLong("HELMET1", 0);
				long curC1 = mGameSettings.getLong("CHEST1", 0);
				long curT1 = mGameSettings.getLong("T1", 0);
				long curF1 = mGameSettings.getLong("F1", 0);
				if (curH1 > 0 && curC1 > 0 && curT1 > 0 && curF1 > 0) {
					imageButton1.setBackgroundResource(R.drawable.skin3);
				} else {
					imageButton1.setBackgroundResource(R.drawable.skin2);
				}
			} else {
				Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
						.show();
			}
		} else
			Toast.makeText(this, "You haven't bought iron", Toast.LENGTH_LONG)
					.show();
	}

	/**
	 * First-tier purchase with no ownership check: buying a piece that is already owned deducts
	 * 450,000,000 again and leaves HELMET at 1.
	 */
	public void helmetClick(View view) {
		long curScore = mGameSettings.getLong("Score", 0);
		if (curScore >= 450000000) {
			SharedPreferences.Editor settingsEditor = mGameSettings.edit();
			settingsEditor.putLong("Score", curScore - 450000000);
			settingsEditor.commit();
			Toast.makeText(this, "Gotcha!", Toast.LENGTH_SHORT).show();
			// Written after the score commit, through the same editor, and saved by the second
			// commit.
			settingsEditor.putLong("HELMET", 1);
			settingsEditor.commit();
			mp.start();
			long curH = mGameSettings.getLong("HELMET", 0);
			long curC = mGameSettings.getLong("CHEST", 0);
			long curT = mGameSettings.getLong("T", 0);
			long curF = mGameSettings.getLong("F", 0);
			// This only chooses between skin1 and skin2 from the first-tier flags; it does not
			// look at the second-tier keys.
			if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
				imageButton1.setBackgroundResource(R.drawable.skin2);
			} else {
				imageButton1.setBackgroundResource(R.drawable.skin1);
			}
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * First-tier chest costing 600,000,000; for example, a score of 700,000,000 drops to
	 * 100,000,000 and CHEST becomes 1.
	 */
	public void chestClick(View view) {
		long curScore = mGameSettings.getLong("Score", 0);
		if (curScore >= 600000000) {
			SharedPreferences.Editor settingsEditor = mGameSettings.edit();
			settingsEditor.putLong("Score", curScore - 600000000);
			settingsEditor.commit();
			Toast.makeText(this, "Gotcha!", Toast.LENGTH_SHORT).show();
			settingsEditor.putLong("CHEST", 1);
			settingsEditor.commit();
			mp.start();
			long curH = mGameSettings.getLong("HELMET", 0);
			long curC = mGameSettings.getLong("CHEST", 0);
			long curT = mGameSettings.getLong("T", 0);
			long curF = mGameSettings.getLong("F", 0);
			// skin2 shows up only when this purchase completes the set of HELMET, CHEST, T and F.
			if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
				imageButton1.setBackgroundResource(R.drawable.skin2);
			} else {
				imageButton1.setBackgroundResource(R.drawable.skin1);
			}
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * First-tier purchase of the piece stored under key T, costing 550,000,000; a score of exactly
	 * 550,000,000 is enough and leaves 0.
	 */
	public void tClick(View view) {
		long curScore = mGameSettings.getLong("Score", 0);
		if (curScore >= 550000000) {
			SharedPreferences.Editor settingsEditor = mGameSettings.edit();
			settingsEditor.putLong("Score", curScore - 550000000);
			settingsEditor.commit();
			Toast.makeText(this, "Gotcha!", Toast.LENGTH_SHORT).show();
			settingsEditor.putLong("T", 1);
			settingsEditor.commit();
			mp.start();
			long curH = mGameSettings.getLong("HELMET", 0);
			long curC = mGameSettings.getLong("CHEST", 0);
			long curT = mGameSettings.getLong("T", 0);
			long curF = mGameSettings.getLong("F", 0);
			if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
				imageButton1.setBackgroundResource(R.drawable.skin2);
			} else {
				imageButton1.setBackgroundResource(R.drawable.skin1);
			}
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * First-tier purchase of the piece stored under key F, with the same 450,000,000 price as the
	 * helmet.
	 */
	public void fClick(View view) {
		long curScore = mGameSettings.getLong("Score", 0);
		if (curScore >= 450000000) {
			SharedPreferences.Editor settingsEditor = mGameSettings.edit();
			settingsEditor.putLong("Score", curScore - 450000000);
			settingsEditor.commit();
			Toast.makeText(this, "Gotcha!", Toast.LENGTH_SHORT).show();
			settingsEditor.putLong("F", 1);
			settingsEditor.commit();
			mp.start();
			long curH = mGameSettings.getLong("HELMET", 0);
			long curC = mGameSettings.getLong("CHEST", 0);
			long curT = mGameSettings.getLong("T", 0);
			long curF = mGameSettings.getLong("F", 0);
			// Checks the same four-flag condition as onCreate, so the skin picked here matches the
			// one the screen shows the next time it opens.
			if (curH > 0 && curC > 0 && curT > 0 && curF > 0) {
				imageButton1.setBackgroundResource(R.drawable.skin2);
			} else {
				imageButton1.setBackgroundResource(R.drawable.skin1);
			}
		} else {
			Toast.makeText(this, "Not enough diamonds", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
