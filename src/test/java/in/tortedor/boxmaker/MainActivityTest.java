/*
 * Clicks both start-screen buttons and checks which activity each one starts, along with the url
 * extra that sends the computer game to index.html.
 */
package in.tortedor.boxmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void buttonsOpenTheGameAndTheTwoPlayerSetup() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();

		activity.findViewById(R.id.computer).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullscreenActivity.class.getName(),
				started.getComponent().getClassName());
		assertEquals("index.html", started.getStringExtra("url"));

		// getNextStartedActivity consumes the intent it returns, so this second call sees the
		// friend button's start and not the first one.
		activity.findViewById(R.id.friend).performClick();
		assertEquals(PushSettingActivity.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());
	}
}
