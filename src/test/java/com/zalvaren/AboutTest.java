/*
 * Opens the about screen through the launcher and a part menu. It checks that the contact text
 * appears, that its last line can be scrolled into sight, and that the back button finishes the
 * screen.
 */
package com.zalvaren;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	@Before
	public void phone() throws Exception {
		// Maps the app's data path before anything touches tiku.db.
		App.mapDataFolder();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showsTheContactTextAndBackClosesIt() {
		AboutActivity about = App.open(AboutActivity.class, App.menu(R.id.btBiandianbufen, R.id.about));
		TextView text = about.findViewById(R.id.about_shuoming);
		String shown = text.getText().toString();
		assertTrue(shown, shown.contains("contact@example.com"));
		assertTrue(App.showsToTheEnd(text));
		App.tap(about, R.id.backabout);
		assertTrue(about.isFinishing());
	}
}
