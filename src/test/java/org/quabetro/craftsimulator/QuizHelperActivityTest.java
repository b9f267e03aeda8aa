/*
 * Tests the casino bet: the 500,000 threshold, the random win or loss, and the release of every
 * sound player a bet creates.
 */
package org.quabetro.craftsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextSwitcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class QuizHelperActivityTest extends GameTest {
	private QuizHelperActivity start() {
		return Robolectric.buildActivity(QuizHelperActivity.class).setup().get();
	}

	@Test
	public void betWinsOrLosesFromHalfAMillion() {
		QuizHelperActivity activity = start();
		TextSwitcher message = (TextSwitcher) activity.findViewById(R.id.switchMessage);
		put("Score", 499999);
		activity.findViewById(R.id.imageButton1).performClick();
		assertEquals("You don`t have      500 000", shown(message));
		assertEquals(499999, get("Score"));

		boolean won = false, lost = false;
		// Retries up to 300 times until both outcomes appear, resetting the score to 500,000 each
		// time. A win leaves 980,000 and a loss leaves 0.
		for (int i = 0; i < 300 && !(won && lost); i++) {
			put("Score", 500000);
			activity.findViewById(R.id.imageButton1).performClick();
			if (get("Score") == 980000) {
				won = true;
				assertEquals("You won  500 000!", shown(message));
			} else {
				lost = true;
				assertEquals(0, get("Score"));
				assertEquals("You lose", shown(message));
			}
		}
		assertTrue(won && lost);
	}

	@Test
	public void eachBetSoundIsReleased() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// The listener collects a shadow for every MediaPlayer created from here on. Both the
		// refused bet and the played one must create a player, and after one second both must be
		// in END.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		QuizHelperActivity activity = start();
		put("Score", 499999);
		activity.findViewById(R.id.imageButton1).performClick();
		put("Score", 500000);
		activity.findViewById(R.id.imageButton1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(2, players.size());
		for (ShadowMediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}
}
