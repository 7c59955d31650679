package com.zalvaren;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	@Before
	public void phone() throws Exception {
		App.mapDataFolder();
	}

	@Test
	public void showsTheContactTextAndBackClosesIt() {
		AboutActivity about = App.open(AboutActivity.class, App.menu(R.id.btBiandianbufen, R.id.about));
		String shown = ((TextView) about.findViewById(R.id.about_shuoming)).getText().toString();
		assertTrue(shown, shown.contains("contact@example.com"));
		App.tap(about, R.id.backabout);
		assertTrue(about.isFinishing());
	}
}
