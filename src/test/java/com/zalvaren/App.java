/*
 * Test helpers that drive the app through Robolectric as a user would. mapDataFolder points the
 * fixed phone path at the test app's data folder, so the hard-coded tiku.db path works. open and
 * tap build activities and click views, and swipe sends touch pairs that the screens' onTouchEvent
 * reads as page turns. The other helpers inspect results: shows and drawsWhole check layout, text,
 * number and flag read the database read-only, and unclosed counts leaked database objects. Every
 * action idles the main looper so that posted work finishes before any assertion.
 */
package com.zalvaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

/** Runs the app as a phone does: /data/data/com.zalvaren is the app's data folder. */
final class App {
	static final String DB = "/data/data/com.zalvaren/databases/tiku.db";

	static void mapDataFolder() throws IOException {
		Path link = Paths.get("/data/data/com.zalvaren");
		Files.createDirectories(link.getParent());
		// A link left by an earlier test is removed first, since createSymbolicLink fails when the
		// path already exists.
		Files.deleteIfExists(link);
		// Each test gets a fresh application data folder, so the link is made again to point at
		// it.
		Files.createSymbolicLink(link, RuntimeEnvironment.getApplication().getDataDir().toPath());
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup runs create, start and resume, so onCreate has already loaded the first page by
		// the time the activity is returned.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static MainActivity start() {
		return open(MainActivity.class, new Intent());
	}

	/** Taps the view and returns the intent it started. */
	static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
		// Returns null when the click started nothing, which the Cuoti test relies on for disabled
		// categories.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** From the launcher: the part's button, then the menu button of the part menu. */
	static Intent menu(int partButton, int menuButton) {
		// Example: menu(btBiandianbufen, about) starts the launcher, taps the part button, opens
		// SecondActivity with the resulting intent, then taps about and returns the intent that
		// started.
		return tap(open(SecondActivity.class, tap(start(), partButton)), menuButton);
	}

	static <T extends Activity> T screen(Class<T> screen, int menuButton) {
		return open(screen, menu(R.id.btBiandianbufen, menuButton));
	}

	/** A horizontal swipe from fromX to toX, below every view. */
	static void swipe(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Both events share the down time t. The screens read only the two endpoints and ignore
		// anything in between.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 5000, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 5000, 0));
		idle();
	}

	static void next(Activity activity) {
		// 900 to 600 is a 300-pixel move to the left, inside the 150 to 5000 range the screens
		// treat as the next page.
		swipe(activity, 900, 600);
	}

	static void previous(Activity activity) {
		// The same 300-pixel move to the right, which the screens treat as the previous page.
		swipe(activity, 600, 900);
	}

	/** Scrolls rows top..bottom of the view into sight, as a user would, and tells whether they show whole. */
	static boolean shows(View view, int top, int bottom) {
		view.requestRectangleOnScreen(new Rect(0, top, view.getWidth(), bottom), true);
		Rect shown = new Rect();
		Point offset = new Point();
		// Example: for a view placed at y 200 and rows 0 to 50, both rows show whole only if the
		// visible rect spans at least 200 to 250 on screen.
		return view.getGlobalVisibleRect(shown, offset) && shown.top <= offset.y + top && offset.y + bottom <= shown.bottom;
	}

	static boolean shows(View view) {
		return shows(view, 0, view.getHeight());
	}

	/** Whether the text's last line can be scrolled into sight. */
	static boolean showsToTheEnd(TextView text) {
		// bottom is where the laid-out text ends, measured from the top of the view and including
		// the top padding.
		int bottom = text.getTotalPaddingTop() + text.getLayout().getHeight();
		// The text must first fit inside the padded view, and then its last pixel row must be
		// scrollable into sight.
		return bottom <= text.getHeight() - text.getTotalPaddingBottom() && shows(text, bottom - 1, bottom);
	}

	/** Whether the image is drawn whole inside its view. */
	static boolean drawsWhole(ImageView image) {
		RectF drawn = new RectF(image.getDrawable().getBounds());
		// The image matrix maps the drawable's bounds into view coordinates after scaling, and the
		// padding offset then places them inside the view box.
		image.getImageMatrix().mapRect(drawn);
		drawn.offset(image.getPaddingLeft(), image.getPaddingTop());
		return drawn.left >= 0 && drawn.top >= 0 && drawn.right <= image.getWidth() && drawn.bottom <= image.getHeight();
	}

	static int number(String sql, Object... args) {
		return Integer.parseInt(text(sql, args));
	}

	static String text(String sql, Object... args) {
		// Opened read-only and closed in finally, so checks never change data or leave handles for
		// unclosed to count.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READONLY);
		String[] strings = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			strings[i] = String.valueOf(args[i]);
		}
		try (Cursor c = db.rawQuery(sql, strings)) {
			// Only the first column of the first row is read, and an empty result makes getString
			// throw.
			c.moveToFirst();
			return c.getString(0);
		} finally {
			db.close();
		}
	}

	static int flag(String table, int id) {
		// Returns the errorAndCollection mark: 1 for listed rows and 0 after a delete.
		return number("select errorAndCollection from " + table + " where ID=?", id);
	}

	/** Databases and cursors opened since ShadowCloseGuard.reset() and not closed. */
	static int unclosed() {
		int unclosed = 0;
		// Each entry is a Throwable recorded where an object was opened. Checking its stack for
		// android.database frames keeps other leaks out of the count.
		for (Throwable opened : ShadowCloseGuard.getErrors()) {
			for (StackTraceElement call : opened.getStackTrace()) {
				if (call.getClassName().startsWith("android.database.")) {
					unclosed++;
					// The break counts each leak once, even when several of its frames are in
					// android.database.
					break;
				}
			}
		}
		return unclosed;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private App() {
	}
}
