/*
 * A static connectivity check that reports online only when the ConnectivityManager has an active
 * network and that network is connected.
 */
package org.cydelix.java;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

	/**
	 * True when the device's active network is connected.
	 */
	@SuppressWarnings("deprecation")
	public static boolean checkNetworkConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active. That case counts as offline
		// instead of throwing.
		return info != null && info.isConnected();
	}
}
