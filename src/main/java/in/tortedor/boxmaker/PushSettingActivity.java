/*
 * Sets up a two-device game over Parse push channels. On creation it announces the channel named
 * in the channel text view. Tapping play subscribes this device to the channel typed in
 * channelName, tells that channel a player joined, and opens FullscreenActivity on index2.html.
 */
package in.tortedor.boxmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParsePush;
import com.parse.PushService;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingActivity extends Activity {

	TextView channel;
	EditText channelName;
	Button play;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_setting);
		channel = findViewById(R.id.channel);
		channelName = findViewById(R.id.channelName);
		play = findViewById(R.id.play);

		// Runs once per creation, before the user can type, so it takes the channel name from the
		// text view's layout text.
		ParsePush push = new ParsePush();
		push.setChannel(channel.getText().toString());
		push.setMessage("I am starting this channel!"
				+ channel.getText().toString());
		push.sendInBackground();

		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Notifications on this channel will open FullscreenActivity.
				PushService.subscribe(PushSettingActivity.this, channelName
						.getText().toString(), FullscreenActivity.class);

				JSONObject object = new JSONObject();
				try {
					object.put("joined", true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ParsePush push = new ParsePush();
				push.setChannel(channelName.getText().toString());
				push.setData(object);
				// Other subscribers on the chosen channel receive {"joined": true}.
				push.sendInBackground();

				Intent i = new Intent(PushSettingActivity.this,
						FullscreenActivity.class);
				i.putExtra("url", "index2.html");
				startActivity(i);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.push_setting, menu);
		// Returning false keeps the options menu from being shown.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
