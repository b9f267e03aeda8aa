/*
 * Tests the armor shop, where each piece is bought through its own button. Each purchase is stored
 * as a flag of 1 and confirmed by a toast. The skin on imageButton1 changes only once all four
 * pieces of a set are owned, and diamond pieces are refused until the iron flags exist.
 */
package org.quabetro.craftsimulator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CabinTest extends GameTest {
	private static final String[] IRON = { "HELMET", "CHEST", "T", "F" };
	private static final String[] DIAMOND = { "HELMET1", "CHEST1", "T1", "F1" };

	private Cabin start() {
		return Robolectric.buildActivity(Cabin.class).setup().get();
	}

	private static int skin(Cabin cabin) {
		return resourceOf(cabin.findViewById(R.id.imageButton1).getBackground());
	}

	/** Buys the four pieces behind the buttons, checking the skin until the last one. */
	private static void buyFour(Cabin cabin, int[] buttons, String[] flags, int skinBefore, int skinAfter) {
		// The skin is checked before every click, so it must stay unchanged after the first,
		// second and third piece and change only after the fourth.
		for (int i = 0; i < 4; i++) {
			assertEquals(skinBefore, skin(cabin));
			cabin.findViewById(buttons[i]).performClick();
			assertEquals("Gotcha!", ShadowToast.getTextOfLatestToast());
			assertEquals(1, get(flags[i]));
		}
		assertEquals(skinAfter, skin(cabin));
	}

	@Test
	public void ironArmorIsBoughtPieceByPiece() {
		// 449,999,999 is too little for the first iron piece; the refusal leaves both the score
		// and HELMET untouched.
		put("Score", 449999999);
		Cabin cabin = start();
		cabin.findViewById(R.id.imageButton2).performClick();
		assertEquals("Not enough diamonds", ShadowToast.getTextOfLatestToast());
		assertEquals(449999999, get("Score"));
		assertEquals(0, get("HELMET"));

		// 2,050,000,000 covers all four iron pieces exactly, since the score ends at 0. A freshly
		// started Cabin then also shows skin2, so the skin comes from the stored flags.
		put("Score", 2050000000);
		buyFour(cabin, new int[] { R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
				R.id.imageButton5 }, IRON, R.drawable.skin1, R.drawable.skin2);
		assertEquals(0, get("Score"));
		assertEquals(R.drawable.skin2, skin(start()));
	}

	@Test
	public void diamondArmorNeedsTheIronSet() {
		put("Score", 4900000000L);
		Cabin cabin = start();
		cabin.findViewById(R.id.imageButton6).performClick();
		assertEquals("You haven't bought iron", ShadowToast.getTextOfLatestToast());
		assertEquals(4900000000L, get("Score"));

		// The iron flags are written straight to the preferences and a new Cabin is started, which
		// then shows skin2 from the outset.
		for (String piece : IRON)
			put(piece, 1);
		cabin = start();
		buyFour(cabin, new int[] { R.id.imageButton6, R.id.imageButton7, R.id.imageButton8,
				R.id.imageButton9 }, DIAMOND, R.drawable.skin2, R.drawable.skin3);
		assertEquals(0, get("Score"));
	}

	@Test
	public void skinButtonSaysWhatIsMissing() {
		Cabin cabin = start();
		cabin.findViewById(R.id.imageButton1).performClick();
		assertEquals("Dragon won't afraid of you! You need diamond armor",
				ShadowToast.getTextOfLatestToast());
		// The same activity is reused here, yet the skin button's message changes once the flags
		// are written, so they are read at click time.
		for (String piece : IRON)
			put(piece, 1);
		cabin.findViewById(R.id.imageButton1).performClick();
		assertEquals("You need diamond armor", ShadowToast.getTextOfLatestToast());
	}
}
