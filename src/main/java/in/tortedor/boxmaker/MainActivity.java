/*
 * Start screen: one button opens FullscreenActivity on the index.html page for a game against the
 * computer, and the other opens PushSettingActivity to set up a game with a friend.
 */
package in.tortedor.boxmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.computer).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, FullscreenActivity.class);
				// FullscreenActivity reads this extra to choose which asset page it loads.
				i.putExtra("url", "index.html");
				startActivity(i);
			}
		});

		findViewById(R.id.friend).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,
						PushSettingActivity.class));
			}
		});
	}
}
