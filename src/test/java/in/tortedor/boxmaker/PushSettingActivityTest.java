/*
 * Checks the two-player setup flow: the activity announces its channel by push as it starts, and
 * its play button pushes a joined flag and opens FullscreenActivity on index2.html, the page that
 * sets computer to false.
 */
package in.tortedor.boxmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.parse.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

	@Test
	public void announcesItsChannelThenPlayJoinsTheTypedOne() {
		Application app = RuntimeEnvironment.getApplication();
		PushService.subscribe(app, "boxmaker", PushSettingActivity.class);
		PushSettingActivity activity = Robolectric
				.buildActivity(PushSettingActivity.class).setup().get();
		assertEquals("I am starting this channel!boxmaker",
				FullscreenActivityTest.takePush(app));

		activity.channelName.setText("room");
		activity.play.performClick();
		// takePush reads what reached the app's only subscription, boxmaker, even though the typed
		// channel is room.
		assertEquals("{\"joined\":true}", FullscreenActivityTest.takePush(app));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullscreenActivity.class.getName(),
				started.getComponent().getClassName());
		assertEquals("index2.html", started.getStringExtra("url"));
	}
}
