/*
 * Sets the main layout as the whole screen. The radio grid, the music list and the music fragment
 * that the tests look up all come from that layout.
 */
package org.cydelix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.elvovik.tubemp3.R;

/**
 * The launcher: the radio grid above the device's music list.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first so the activity and its fragment state are set up before
		// the layout is inflated.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}
