/*
 * Tests the yes/no quiz. Answers change the stored score, and the current position is kept across
 * restarts in the int preference CurQuestion. Dodging advances without scoring, and every button
 * switches off after the last question.
 */
package org.quabetro.craftsimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextSwitcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuizGame1ActivityTest extends GameTest {
	private QuizGame1Activity start() {
		return Robolectric.buildActivity(QuizGame1Activity.class).setup().get();
	}

	private static String question(QuizGame1Activity activity) {
		return shown((TextSwitcher) activity.findViewById(R.id.TextSwitcher_QuestionText));
	}

	private static void curQuestion(int number) {
		// The position is written as an int, while the shared put helper writes longs.
		prefs().edit().putInt("CurQuestion", number).commit();
	}

	@Test
	public void answersAreScoredAndThePlaceIsKept() {
		put("Score", 1000000);
		QuizGame1Activity activity = start();
		assertEquals("Do you need a pickaxe to mine stone?", question(activity));
		// Questions 1-4 are answered yes, yes, no, no: right, wrong, wrong, right.
		int[] buttons = { R.id.Button_Yes, R.id.Button_Yes, R.id.Button_No, R.id.Button_No };
		// A right answer adds 100,000 and a wrong one takes 100,000: 1,000,000 becomes 1,100,000,
		// then 1,000,000, then 900,000, then 1,000,000 again.
		long[] scores = { 1100000, 1000000, 900000, 1000000 };
		for (int i = 0; i < 4; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(scores[i], get("Score"));
		}
		assertEquals("Is coal used to smelt iron ore in a furnace?", question(activity));
		// A freshly started activity opens on the same fifth question, so the position was saved
		// and not only held in memory.
		assertEquals("Is coal used to smelt iron ore in a furnace?", question(start()));
	}

	@Test
	public void questionTwentyEightComesFromTheSecondFile() {
		curQuestion(27);
		QuizGame1Activity activity = start();
		assertEquals("Does a shovel dig dirt faster than your hands?", question(activity));
		activity.findViewById(R.id.Button_Yes).performClick();
		assertEquals("Is an iron helmet made from iron ingots?", question(activity));
	}

	@Test
	public void afterTheLastQuestionEveryButtonIsOff() {
		// With CurQuestion at 32, one answer moves past the last question. The switcher then shows
		// the no_questions string and all three buttons are disabled.
		curQuestion(32);
		QuizGame1Activity activity = start();
		activity.findViewById(R.id.Button_No).performClick();
		assertEquals(activity.getString(R.string.no_questions), question(activity));
		assertFalse(activity.findViewById(R.id.Button_Yes).isEnabled());
		assertFalse(activity.findViewById(R.id.Button_No).isEnabled());
		assertFalse(activity.findViewById(R.id.Button_Dodge).isEnabled());
	}

	@Test
	public void dodgeSkipsWithoutScoring() {
		put("Score", 1000000);
		QuizGame1Activity activity = start();
		activity.findViewById(R.id.Button_Dodge).performClick();
		assertEquals("You dodged question", ShadowToast.getTextOfLatestToast());
		// Dodge moves from the first question to the second and leaves the score unchanged.
		assertEquals("Can you mine diamond ore with a wooden pickaxe?", question(activity));
		assertEquals(1000000, get("Score"));
	}
}
