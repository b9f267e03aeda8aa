package org.quabetro.craftsimulator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewGroup;

/** What every screen's test shares: the host's media set-up and the "GamePrefs" file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.RealViewAnimator.class)
public abstract class GameTest {
	/**
	 * Robolectric's own ViewAnimator shadow keeps the shown child apart from the field that
	 * TextSwitcher.setText writes through, so a switcher flipped by setText shows stale text; this
	 * empty shadow lets the framework's own code run, as on a device.
	 */
	@Implements(ViewAnimator.class)
	public static class RealViewAnimator extends ShadowViewGroup {
	}

	@Before
	public void knowMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
	}

	static void put(String key, long value) {
		prefs().edit().putLong(key, value).commit();
	}

	static long get(String key) {
		return prefs().getLong(key, 0);
	}

	static String shown(TextSwitcher switcher) {
		return ((TextView) switcher.getCurrentView()).getText().toString();
	}

	static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}
}
