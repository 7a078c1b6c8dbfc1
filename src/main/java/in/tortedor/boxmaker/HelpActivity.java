/*
 * Shows the help screen by inflating its layout; the activity keeps no state of its own.
 */
package in.tortedor.boxmaker;

import android.app.Activity;
import android.os.Bundle;

public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
