/*
 * Tests the main screen: the score and income counters, and the timed tick that adds income to the
 * score. It also covers the buttons that spend score on income or farm upgrades, the armor-gated
 * dragon, and the buttons that open other screens. Buttons are located by the start of their label
 * through a depth-first walk of the window's views. Every result is read back from the stored
 * preferences.
 */
package org.quabetro.craftsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextSwitcher;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends GameTest {
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Clicks the button whose label starts with the given words, as a player would. */
	private static void tap(MainActivity activity, String label) {
		View button = find(activity.getWindow().getDecorView(), label);
		assertTrue("no button " + label, button != null);
		button.performClick();
	}

	/**
	 * Depth-first search that returns the first Button, in child order, whose text starts with the
	 * label. A label prefix that also begins an earlier button's text would therefore hit that
	 * earlier button.
	 */
	private static View find(View view, String label) {
		if (view instanceof Button && ((Button) view).getText().toString().startsWith(label))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void countersShowScoreAndEachTickAddsIncome() {
		put("Score", 100);
		put("GPM", 7);
		MainActivity activity = start();
		// Within 1,499 ms one tick has run: 100 + 7 = 107. Another 1,111 ms brings a second tick,
		// 107 + 7 = 114, and that value is saved too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
		assertEquals("107", shown((TextSwitcher) activity.findViewById(R.id.gold)));
		assertEquals("7", shown((TextSwitcher) activity.findViewById(R.id.gpm)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1111));
		assertEquals(114, get("Score"));
		assertEquals("114", shown((TextSwitcher) activity.findViewById(R.id.gold)));
	}

	@Test
	public void destroyStopsTheTicksAndReleasesTheSound() {
		put("GPM", 7);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause().stop().destroy();
		// With GPM at 7, five seconds after destroy would otherwise have added ticks. The score
		// staying at 0 shows the ticks stopped, and END shows the player was released.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(0, get("Score"));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().mp).getState());
	}

	@Test
	public void miningFirstEarnsAFarmThenAddsIt() {
		put("Score", 50);
		MainActivity activity = start();
		// With no Farm stored, the first tap only sets Farm to 1. Once Farm is 901, a tap adds it
		// to the score: 50 + 901 = 951.
		tap(activity, "Mine");
		assertEquals(1, get("Farm"));
		assertEquals(50, get("Score"));
		put("Farm", 901);
		tap(activity, "Mine");
		assertEquals(951, get("Score"));
	}

	@Test
	public void buyingIncomeTakesItsCostAndAddsItsGain() {
		put("Score", 60);
		MainActivity activity = start();
		// Flask costs 50 and gives 1 income, so 60 leaves 10. With 40 the purchase is refused, a
		// toast appears and nothing changes.
		tap(activity, "Flask:");
		assertEquals(10, get("Score"));
		assertEquals(1, get("GPM"));
		assertTrue(activity.mp.isPlaying());
		put("Score", 40);
		tap(activity, "Flask:");
		assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast());
		assertEquals(40, get("Score"));
		assertEquals(1, get("GPM"));

		Object[][] purchases = { { "Ward:", 100L, 2L }, { "Spider:", 300L, 3L }, { "Void", 500L, 4L },
				{ "Zombie:", 1000L, 6L }, { "Invoker:", 3000L, 10L }, { "Ally:", 6000L, 30L },
				{ "Aegis:", 10000L, 100L }, { "Mider:", 20000L, 300L }, { "Schoolboy:", 40000L, 800L },
				{ "Deny ally:", 100000L, 2000L }, { "322:", 400000L, 5000L },
				{ "Tier 1:", 1000000L, 10000L }, { "Dread:", 1500000L, 900L },
				{ "Tier 2:", 10000000L, 100000L }, { "Tier 3:", 30000000L, 200000L },
				{ "Tier 4:", 50000000L, 500000L }, { "Tier 5:", 100000000L, 500000L },
				{ "Herob:", 150000000L, 745000L }, { "Dog:", 200000000L, 1000000L } };
		// Each row holds a label, a cost and a gain. The score is set to exactly the cost, so a
		// completed buy leaves 0, and GPM is zeroed so it then equals the gain. Void is clicked
		// through imageButton1 instead of by its label.
		for (Object[] purchase : purchases) {
			put("Score", (Long) purchase[1]);
			put("GPM", 0);
			if (purchase[0].equals("Void"))
				activity.findViewById(R.id.imageButton1).performClick();
			else
				tap(activity, (String) purchase[0]);
			assertEquals(purchase[0] + " cost", 0, get("Score"));
			assertEquals(purchase[0] + " gain", purchase[2], get("GPM"));
		}
	}

	@Test
	public void pickaxeAddsNineHundredPerTap() {
		put("Score", 1000000);
		put("Farm", 1);
		// Pickaxe costs 1,000,000 and raises Farm by 900, from 1 to 901.
		tap(start(), "Pickaxe:");
		assertEquals(0, get("Score"));
		assertEquals(901, get("Farm"));
	}

	@Test
	public void dragonNeedsDiamondArmor() {
		put("Score", 1000000000);
		MainActivity activity = start();
		tap(activity, "Dragon:");
		assertEquals("You are not tough enough to kill Ender. BUY armor",
				ShadowToast.getTextOfLatestToast());
		assertEquals(1000000000, get("Score"));
		// The four diamond flags unlock the kill, which costs 1,000,000,000 and takes income from
		// 0 to 11,111.
		for (String piece : new String[] { "HELMET1", "CHEST1", "T1", "F1" })
			put(piece, 1);
		tap(activity, "Dragon:");
		assertEquals("You just killed dragon! You're a skilled player",
				ShadowToast.getTextOfLatestToast());
		assertEquals(0, get("Score"));
		assertEquals(11111, get("GPM"));
	}

	@Test
	public void controlsOpenTheOtherScreens() {
		MainActivity activity = start();
		String[][] screens = { { "Armor shop", Cabin.class.getName() },
				{ "Chests", BetActivity.class.getName() },
				{ "Casino", QuizHelperActivity.class.getName() } };
		for (String[] screen : screens) {
			// getNextStartedActivity removes the intent it returns, so each check sees only the
			// screen its own tap opened.
			tap(activity, screen[0]);
			assertEquals(screen[1],
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// The quiz needs 1,000,000 but does not spend it. At 999,999 only a toast appears and
		// nothing starts; at 1,000,000 the quiz opens and the score stays the same.
		put("Score", 999999);
		tap(activity, "Quiz:");
		assertEquals("Earn million diamonds for QUIZ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		put("Score", 1000000);
		tap(activity, "Quiz:");
		assertEquals(QuizGame1Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1000000, get("Score"));
	}
}
