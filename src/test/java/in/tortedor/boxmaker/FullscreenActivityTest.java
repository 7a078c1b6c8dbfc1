package in.tortedor.boxmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.parse.PushService;

import in.tortedor.boxmaker.puzzlesolver.GameState;

import java.io.IOException;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {

	FullscreenActivity activity;
	ShadowWebView webView;

	@Before
	public void setUp() {
		Intent intent = new Intent().putExtra("url", "index.html");
		activity = Robolectric.buildActivity(FullscreenActivity.class, intent)
				.setup().get();
		// The shadow records loaded URLs, JavaScript interfaces and reload calls, which the tests
		// read instead of rendering the page.
		webView = shadowOf(activity.view);
	}

	@Test
	public void loadsThePageWithTheActivityAsItsBridge() {
		assertEquals("file:///android_asset/boxmaker/index.html",
				webView.getLastLoadedUrl());
		assertSame(activity, webView.getJavascriptInterface("jshandler"));
		assertSame(activity, webView.getJavascriptInterface("Android"));
	}

	@Test
	public void pagesShipInTheAssets() throws IOException {
		assertTrue(asset("index.html").contains("var computer = true;"));
		assertTrue(asset("index2.html").contains("var computer = false;"));
		assertTrue(asset("game.js").contains("function resetAll()"));
	}

	String asset(String name) throws IOException {
		// The \\A delimiter matches only at the start of input, so next() returns the whole asset
		// as one string.
		return new Scanner(activity.getAssets().open("boxmaker/" + name))
				.useDelimiter("\\A").next();
	}

	@Test
	public void playAIClosesAThreeSidedBox() {
		GameState gs = new GameState();
		gs.play("r11");
		gs.play("c11");
		gs.play("c12");
		Gson gson = new Gson();
		// r11, c11 and c12 are three sides of the top-left box, so the only move that closes it is
		// its bottom side r21; every field is passed as JSON text, the form the page sends.
		assertEquals("r21", activity.playAI(gson.toJson(gs.getGameArr()),
				gson.toJson(gs.getPlayerStat()), gson.toJson(gs.getRowArr()),
				gson.toJson(gs.getColArr()), gson.toJson(gs.getPlayer()),
				gson.toJson(gs.getFreeturn()), gson.toJson(gs.getCounter())));
	}

	@Test
	public void newGameResetsThePageAndHelpOpensHelpActivity() {
		shadowOf(activity).clickMenuItem(R.id.item1);
		// Idling the main looper lets any work the menu handler posted run before the last URL is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:resetAll()", webView.getLastLoadedUrl());

		shadowOf(activity).clickMenuItem(R.id.item2);
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		Robolectric.buildActivity(HelpActivity.class, help).setup();
	}

	@Test
	public void pageCallsShowToastAndTheGameOverDialog() throws InterruptedException {
		activity.showToast("Line already drawn");
		assertEquals("Line already drawn", ShadowToast.getTextOfLatestToast());

		activity.showAndroidDialog("You win 9 to 7");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game Over", shadowOf(dialog).getTitle());
		assertEquals("You win 9 to 7", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:resetAll()", webView.getLastLoadedUrl());

		// reloadGame is called from another thread, as a JavaScript bridge call would be; no
		// reload is seen until the main looper runs, so the call is handed to the UI thread.
		Thread bridge = new Thread(new Runnable() {
			public void run() {
				activity.reloadGame();
			}
		});
		bridge.start();
		bridge.join();
		assertEquals(0, webView.getReloadInvocations());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, webView.getReloadInvocations());
	}

	@Test
	public void sendPushReachesASubscriber() {
		PushService.subscribe(activity, "room", FullscreenActivity.class);
		activity.sendPush("r23");
		assertEquals("{\"move\":\"r23\"}", takePush(activity));
	}

	static String takePush(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads the push text back from the saved intent of the first notification's tap action;
		// cancelAll then empties the manager so that a later call's get(0) sees only newer pushes.
		String push = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent)
				.getSavedIntent().getStringExtra(PushService.EXTRA_DATA);
		manager.cancelAll();
		return push;
	}
}
