/*
 * Checks the part menu reached from the launcher. It shows only its own part's picture, and each
 * of its seven practice buttons starts the matching screen with the part in the majority extra.
 * That screen opens on row 1 of the table named by prefix plus part. The arrays are parallel and
 * indexed together, so an entry added to one needs its partners at the same position in the
 * others.
 */
package com.zalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The part menu, and the screens each of its buttons opens. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
	static final int[] PARTS = { R.id.btBiandianbufen, R.id.btXianlubufen, R.id.btPeidianbufen };
	static final String[] MAJORITIES = { "biandian", "xianlu", "peidian" };
	static final int[] BUTTONS = { R.id.danxuan, R.id.duoxuan, R.id.panduan, R.id.tiankong, R.id.jianda, R.id.wenda, R.id.anli };
	static final Class<?>[] SCREENS = { DanxuanActivity.class, DuoxuanActivity.class, PanduanActivity.class,
			TiankongActivity.class, JiandaActivity.class, WendaActivity.class, AnliActivity.class };
	/**
	 * Table prefixes; appending a MAJORITIES entry gives the table, e.g. mult_ plus xianlu gives
	 * mult_xianlu.
	 */
	static final String[] TABLES = { "single_", "mult_", "judgement_", "blanks_", "shortanswer_", "discuss_", "case_" };
	static final int[] QUESTIONS = { R.id.tvDanxuanQuestion, R.id.tvDuoxuanQuestion, R.id.tvpanduanQuestion,
			R.id.tvTiankongQuestion, R.id.tvJiandaQuestion, R.id.tvWendaQuestion, R.id.tvAnliQuestion };

	@Before
	public void phone() throws Exception {
		App.mapDataFolder();
	}

	@Test
	public void showsThePictureOfItsPartOnly() {
		SecondActivity menu = App.open(SecondActivity.class, App.tap(App.start(), R.id.btXianlubufen));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.majorityxianlu).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.majoritybiandian).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.majoritypeidian).getVisibility());
	}

	/**
	 * Suppresses the warning from casting a Class<?> entry of SCREENS to Class<Activity>.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void everyPracticeButtonShowsQuestionOneOfItsPartsTable() {
		for (int p = 0; p < PARTS.length; p++) {
			for (int b = 0; b < BUTTONS.length; b++) {
				Intent intent = App.menu(PARTS[p], BUTTONS[b]);
				assertEquals(SCREENS[b].getName(), intent.getComponent().getClassName());
				assertEquals(MAJORITIES[p], intent.getStringExtra("majority"));
				Activity screen = App.open((Class<Activity>) SCREENS[b], intent);
				String first = App.text("select question from " + TABLES[b] + MAJORITIES[p] + " where ID=1");
				String shown = ((TextView) screen.findViewById(QUESTIONS[b])).getText().toString();
				// endsWith rather than equals, because some screens put a number before the
				// question, such as 1. in TextAnswerTest.
				assertTrue(SCREENS[b].getSimpleName() + " " + shown, shown.endsWith(first));
			}
		}
	}

	@Test
	public void cuotiSearchAndAboutOpenTheirScreens() {
		// The error book, search and about buttons. The about intent's majority extra is not
		// checked.
		Intent cuoti = App.menu(R.id.btPeidianbufen, R.id.cuoti);
		assertEquals(CuotiIndexActivity.class.getName(), cuoti.getComponent().getClassName());
		assertEquals("peidian", cuoti.getStringExtra("majority"));
		Intent search = App.menu(R.id.btPeidianbufen, R.id.search);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("peidian", search.getStringExtra("majority"));
		Intent about = App.menu(R.id.btPeidianbufen, R.id.about);
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
	}

	@Test
	public void backClosesTheMenu() {
		SecondActivity menu = App.open(SecondActivity.class, App.tap(App.start(), R.id.btBiandianbufen));
		// Back must finish the menu.
		App.tap(menu, R.id.back);
		assertTrue(menu.isFinishing());
	}
}
