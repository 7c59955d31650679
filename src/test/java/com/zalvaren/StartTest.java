/*
 * Covers app start. The first launch places the question bank database at App.DB, and a later
 * launch keeps the existing file and its changes. The launcher's three part buttons each open the
 * part menu with its part name and title.
 */
package com.zalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dao.QuestionDAO;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void phone() throws Exception {
		App.mapDataFolder();
	}

	@Test
	public void firstStartCopiesTheBankAndLaterStartsKeepIt() {
		App.start();
		assertTrue(new File(App.DB).isFile());
		assertEquals(4, App.number("select count(*) from single_biandian"));
		// A collection made between two starts must survive the second start, so a later start
		// keeps the existing bank.
		new QuestionDAO(null, "single_biandian", 2).addToCollection();
		App.start();
		assertEquals(1, App.flag("single_biandian", 2));
	}

	@Test
	public void launcherOpensThePartMenu() {
		MainActivity main = App.start();
		int[] buttons = { R.id.btBiandianbufen, R.id.btXianlubufen, R.id.btPeidianbufen };
		String[] parts = { "biandian", "xianlu", "peidian" };
		String[] titles = { "变电部分", "线路部分", "配电部分" };
		// Indexed together: button i must give part i and title i.
		for (int i = 0; i < buttons.length; i++) {
			Intent intent = App.tap(main, buttons[i]);
			assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(parts[i], intent.getStringExtra("majority"));
			SecondActivity menu = App.open(SecondActivity.class, intent);
			assertEquals(titles[i], ((TextView) menu.findViewById(R.id.secondTitle)).getText().toString());
		}
	}
}
