/*
 * DisplayImage records which URL each view last asked for and answers from the cache when it can.
 * Otherwise it queues a download on a four-thread pool. The worker fetches and decodes the image,
 * caches it if caching is on, and posts it to the activity's UI thread. There the view is updated
 * only if its recorded URL still matches, so a recycled view never shows an earlier request's
 * image.
 */
package org.cydelix.lazy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from the web off the main thread, scaled down to about a given size, and sets each
 * in its view on the UI thread unless the view has since asked for another URL.
 */
public class ImageLoader {
	private Activity activity;
	private int size;
	/** Decoded images by URL; null when images are not kept. */
	private Map<String, Bitmap> memoryCache;
	/**
	 * Holds the latest URL requested for each view. Weak keys let discarded views be collected
	 * without being removed explicitly.
	 */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * At most four downloads run at once; further requests wait in the pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(4);

	public ImageLoader(Activity activity, int size, boolean cache) {
		this.activity = activity;
		this.size = size;
		if(cache)
			memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check and before any early return, so an older request still
		// in flight for this view fails the match below.
		imageViews.put(imageView, url);
		// With caching off, every call downloads again, even for a URL shown moments ago.
		Bitmap bitmap = memoryCache == null ? null : memoryCache.get(url);
		if(bitmap != null){
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.execute(new Runnable() {

			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				// A failed download or undecodable data caches nothing, and the view keeps
				// whatever it showed.
				if(loaded == null)
					return;
				// Cached before the view check, so even an image no longer wanted by its view is
				// kept for the next request of that URL.
				if(memoryCache != null)
					memoryCache.put(url, loaded);
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Example: a cell that asked for red.png and then blue.png shows only
						// blue, even if red arrives last.
						if(url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(loaded);
					}
				});
			}
		});
	}

	/** The image at url, decoded at a power-of-two scale no smaller than size; null on failure. */
	private Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				byte[] buffer = new byte[8192];
				// The whole body is read into memory so the same bytes can be decoded twice: once
				// for bounds, once for pixels.
				for(int n; (n = in.read(buffer)) != -1;)
					bytes.write(buffer, 0, n);
			} finally {
				in.close();
				conn.disconnect();
			}
			byte[] data = bytes.toByteArray();
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This pass fills outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
			int scale = 1;
			// The scale doubles while the next halving keeps both sides at least size. For a 200 x
			// 200 image and size 70, 100 >= 70 gives scale 2, then 50 < 70 stops, decoding a 100 x
			// 100 bitmap. Non-image data leaves the bounds at -1, so the scale stays 1.
			while(options.outWidth / (scale * 2) >= size && options.outHeight / (scale * 2) >= size)
				scale *= 2;
			// Fresh options switch inJustDecodeBounds off, so the second decode returns real
			// pixels.
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			// Covers a null or malformed url, a refused connection and HTTP error statuses, which
			// make getInputStream throw. Non-image bytes never reach here, since decodeByteArray
			// returns null for them.
			return null;
		}
	}
}
