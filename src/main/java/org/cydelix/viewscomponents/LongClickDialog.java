/*
 * Builds an alert titled with the file's name. Share sends the file through a system chooser, and
 * Cancel only dismisses the dialog.
 */
package org.cydelix.viewscomponents;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * The dialog for a long-pressed song's file: share it, or cancel.
 */
public class LongClickDialog {
	private Activity activity;
	private String uri;

	public LongClickDialog(Activity activity, String uri) {
		this.activity = activity;
		this.uri = uri;
	}

	public void showDialog() {
		// The stored uri is treated as a filesystem path, not a content URI, and the title is its
		// last path segment.
		final File file = new File(uri);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(file.getName());
		builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("audio/*");
				// Uri.fromFile turns the path into a file: URI, which is the exact value a
				// receiving app gets in EXTRA_STREAM.
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				// createChooser wraps the send intent in an ACTION_CHOOSER intent, so the user
				// picks the target app each time.
				activity.startActivity(Intent.createChooser(share, "Share"));
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
