/*
 * Drives the chest screen through Robolectric and checks the stored score and the message switcher
 * after each click. One activity is reused for all four chests, so each chest is opened after the
 * earlier ones. Scores are set and read back through the shared GameTest helpers.
 */
package org.quabetro.craftsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.TextSwitcher;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BetActivityTest extends GameTest {
	private BetActivity start() {
		return Robolectric.buildActivity(BetActivity.class).setup().get();
	}

	/** Opens the chest until both a win and a loss were seen; either way the chest shows open. */
	private static void openChest(BetActivity activity, int button, long prize, String winMessage) {
		TextSwitcher message = (TextSwitcher) activity.findViewById(R.id.switchMessage1);
		boolean won = false, lost = false;
		// Outcomes are random, so this retries up to 300 times until both a win and a loss have
		// shown. The score is reset to 10,000,000 before each click, so every try starts from the
		// same stake.
		for (int i = 0; i < 300 && !(won && lost); i++) {
			put("Score", 10000000);
			activity.findViewById(button).performClick();
			// A win leaves the stake plus the prize, e.g. 10,000,000 + 17,000,000 = 27,000,000 for
			// imageButton4. Any other score counts as a loss and must be exactly 0.
			if (get("Score") == 10000000 + prize) {
				won = true;
				assertEquals(winMessage, shown(message));
			} else {
				lost = true;
				assertEquals(0, get("Score"));
				assertEquals("Empty chest", shown(message));
			}
		}
		assertTrue(won && lost);
		assertEquals(R.drawable.tbox2,
				resourceOf(((ImageButton) activity.findViewById(button)).getDrawable()));
	}

	@Test
	public void eachChestPaysItsPrizeOrTakesTheStake() {
		BetActivity activity = start();
		openChest(activity, R.id.imageButton4, 17000000, "Wow! There was 17 million diamonds!");
		openChest(activity, R.id.imageButton3, 19000000, "Wow! There was 20 million diamonds!");
		openChest(activity, R.id.imageButton1, 11000000, "There was only 11 000000 diamonds!");
		openChest(activity, R.id.imageButton2, 15000000, "Wow! There was 150 00000 diamonds!");
	}

	@Test
	public void chestsStayShutBelowTenMillion() {
		// One diamond under 10,000,000: the click is refused, the score stays the same and the
		// chest keeps its shut image.
		put("Score", 9999999);
		BetActivity activity = start();
		activity.findViewById(R.id.imageButton4).performClick();
		assertEquals("You don`t have      10 million diamonds",
				shown((TextSwitcher) activity.findViewById(R.id.switchMessage1)));
		assertEquals(9999999, get("Score"));
		assertNotEquals(R.drawable.tbox2,
				resourceOf(((ImageButton) activity.findViewById(R.id.imageButton4)).getDrawable()));
	}

	@Test
	public void touchedChestTakesTheTint() {
		ImageButton chest = (ImageButton) start().findViewById(R.id.imageButton2);
		// A bare ACTION_DOWN at the origin is enough; the assertion only needs some color filter
		// to be set, whatever its color.
		chest.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertNotNull(chest.getColorFilter());
	}
}
