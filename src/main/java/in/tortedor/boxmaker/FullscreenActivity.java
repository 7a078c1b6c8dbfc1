/*
 * Shows the board game as a page in a WebView, loaded from the app's assets, and lets that page's
 * JavaScript call back into this activity. The page asks playAI for the computer's move by passing
 * the board as JSON strings, which become a GameState for GameManager. showToast,
 * showAndroidDialog and reloadGame let the page show messages or restart. Options-menu choices and
 * the game-over dialog reset the page by running its resetAll() function, and sendPush sends a
 * move as Parse push data.
 */
package in.tortedor.boxmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.parse.ParsePush;

import in.tortedor.boxmaker.puzzlesolver.GameManager;
import in.tortedor.boxmaker.puzzlesolver.GameState;

import org.json.JSONException;
import org.json.JSONObject;

public class FullscreenActivity extends Activity {

	/**
	 * Assigned in onCreate; the menu handlers and the JavaScript callbacks all use it afterwards.
	 */
	WebView view;

	/**
	 * True only on Android release "2.3", where the page is not given the jshandler name.
	 */
	private boolean javascriptInterfaceBroken = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fullscreen);

		// On releases newer than Gingerbread, lifts all StrictMode thread checks, so disk or
		// network work on the main thread is not flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		view = findViewById(R.id.webview);
		view.getSettings().setJavaScriptEnabled(true);
		view.getSettings().setAppCacheEnabled(true);
		view.getSettings().setDomStorageEnabled(true);
		view.getSettings().setSupportMultipleWindows(false);

		try {
			if ("2.3"
					.equals(android.os.Build.VERSION.RELEASE)) {
				javascriptInterfaceBroken = true;
			}
		} catch (Exception e) {
		}

		if (!javascriptInterfaceBroken) {
			view.addJavascriptInterface(this, "jshandler");
		}

		// The same object is always exposed as Android, so on every release the page can reach the
		// annotated methods under that name.
		view.addJavascriptInterface(this, "Android");
		Intent intent = getIntent();
		// PushSettingActivity passes index2.html here; if the extra is missing, the concatenation
		// below loads a file named null.
		String url = intent.getStringExtra("url");
		view.loadUrl("file:///android_asset/boxmaker/" + url);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item1:
			view.post(new Runnable() {
				public void run() {
					view.loadUrl("javascript:resetAll()");
				}
			});
			break;
		case R.id.item2:
			Intent i = new Intent();
			i.setClass(getApplicationContext(), HelpActivity.class);
			i.setAction(Intent.ACTION_VIEW);
			startActivity(i);
			break;
		default:
			break;
		}
		// Returns true even for unknown items, so no item reaches the superclass handler.
		return true;
	}

	@JavascriptInterface
	public void showToast(String toast) {
		Toast.makeText(FullscreenActivity.this, toast, Toast.LENGTH_SHORT)
				.show();
	}

	@JavascriptInterface
	public void reloadGame() {
		// JavaScript-interface methods run off the UI thread, so the reload is posted to the
		// WebView's own thread instead of being called directly.
		view.post(new Runnable() {
			public void run() {
				view.reload();
			}
		});
	}

	/**
	 * Each argument is a JSON literal from the page: four int arrays (box side counts, box owners,
	 * horizontal lines, vertical lines, sized 16, 16, 20 and 20 for GameState), then the player
	 * number, the free-turn flag and the line count, e.g. playerStr "2" and freeTurnStr "false".
	 * The parsed arrays become the new state's own storage. The result is a three-character move
	 * such as c22 or r31, as chosen by GameManager.playAI.
	 */
	@JavascriptInterface
	public String playAI(String gameArrStr, String playerStatStr,
			String rowArrStr, String colArrStr, String playerStr,
			String freeTurnStr, String counterStr) {
		GameManager gm = new GameManager();
		Gson gson = new Gson();
		int gameArr[] = gson.fromJson(gameArrStr, int[].class);
		int playerStat[] = gson.fromJson(playerStatStr, int[].class);
		int rowArr[] = gson.fromJson(rowArrStr, int[].class);
		int colArr[] = gson.fromJson(colArrStr, int[].class);
		int player = gson.fromJson(playerStr, int.class);
		boolean freeTurn = gson.fromJson(freeTurnStr, boolean.class);
		int counter = gson.fromJson(counterStr, int.class);
		GameState gs = new GameState(gameArr, playerStat, rowArr, colArr,
				player, freeTurn, counter);
		return gm.playAI(gs);
	}

	@JavascriptInterface
	public void showAndroidDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				FullscreenActivity.this);
		// The dialog cannot be cancelled, so only Ok closes it, and Ok always starts a new game
		// through resetAll().
		builder.setMessage(message).setTitle("Game Over").setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						view.post(new Runnable() {
							public void run() {
								view.loadUrl("javascript:resetAll()");
							}
						});
					}
				});
		builder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game, menu);
		return true;
	}

	/**
	 * Sends the move string as push data under the key move, in the background; a JSONException
	 * only prints its stack trace, and the push is still sent.
	 */
	public void sendPush(String move) {
		JSONObject object = new JSONObject();
		try {
			object.put("move", move);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ParsePush push = new ParsePush();
		push.setData(object);
		push.sendInBackground();
	}

}
