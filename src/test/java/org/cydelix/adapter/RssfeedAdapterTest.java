/*
 * Tests the feed grid adapter against a real local HTTP server, so images travel the network path
 * that real image URLs take. Each test binds a server to a free port and registers fixed
 * responses. It shows the entries in a GridView inside a bare activity, then pumps the main looper
 * until the loaded images appear. Native graphics mode decodes bitmaps with real pixels, which the
 * colour checks depend on.
 */
package org.cydelix.adapter;

import static org.cydelix.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovik.tubemp3.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.cydelix.java.RssFeedDetails;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RssfeedAdapterTest {
	private HttpServer server;
	private String base;

	/**
	 * Every request to this path gets a 200 with the body at its fixed length, whatever the
	 * method.
	 */
	private void serve(String path, byte[] body) {
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	/**
	 * A solid 200 x 200 PNG. Every pixel has the given colour, so pixel (0, 0) shows which image a
	 * cell received.
	 */
	private static byte[] png(int color) {
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 asks the system for a free port, which is read back into base below. A backlog of
		// 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/red.png", png(Color.RED));
		serve("/blue.png", png(Color.BLUE));
		serve("/text", "not an image".getBytes());
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * The grid is set as the activity's content, so it lays out its children and getChildAt finds
	 * them.
	 */
	private GridView showGrid(RssFeedDetails... entries) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GridView grid = new GridView(activity);
		grid.setAdapter(new RssfeedAdapter(activity, Arrays.asList(entries)));
		activity.setContentView(grid);
		return grid;
	}

	private static String title(GridView grid, int i) {
		return ((TextView)grid.getChildAt(i).findViewById(R.id.lcSongTitle)).getText().toString();
	}

	private static Bitmap image(GridView grid, int i) {
		// A null drawable means no image was ever set.
		BitmapDrawable drawable = (BitmapDrawable)((ImageView)grid.getChildAt(i).findViewById(R.id.lcSongImage)).getDrawable();
		return drawable == null ? null : drawable.getBitmap();
	}

	@Test
	public void showsEachEntrysTitleAndOwnImage() throws Exception {
		GridView grid = showGrid(new RssFeedDetails("Red", base + "/red.png"),
				new RssFeedDetails("Blue", base + "/blue.png"), new RssFeedDetails("Red again", base + "/red.png"));
		// Waits for all three cells to exist and hold images, since the downloads can finish in
		// any order.
		idleUntil(() -> grid.getChildCount() == 3 && image(grid, 0) != null && image(grid, 1) != null && image(grid, 2) != null);
		assertEquals("Blue", title(grid, 1));
		assertEquals(Color.RED, image(grid, 0).getPixel(0, 0));
		assertEquals(Color.BLUE, image(grid, 1).getPixel(0, 0));
		// The two red entries share a URL, yet each cell still gets its own image.
		assertEquals(Color.RED, image(grid, 2).getPixel(0, 0));
		// Scaled down by a power of two, no smaller than the 70 px asked for.
		assertEquals(100, image(grid, 1).getWidth());
	}

	@Test
	public void failingUrlsLeaveTheViewWithoutImage() throws Exception {
		// A null url, a non-image body and a port with nothing listening each fail differently;
		// the valid last entry shows loading carried on after them.
		GridView grid = showGrid(new RssFeedDetails("No url", null), new RssFeedDetails("Not image", base + "/text"),
				new RssFeedDetails("Refused", "http://127.0.0.1:1/x.png"), new RssFeedDetails("Red", base + "/red.png"));
		// Waits only for the good entry, because the failures leave nothing visible to wait for.
		idleUntil(() -> grid.getChildCount() == 4 && image(grid, 3) != null);
		assertEquals("No url", title(grid, 0));
		// The failed entries never get an image set, so their drawables stay null.
		for(int i = 0; i < 3; i++)
			assertNull(image(grid, i));
	}
}
