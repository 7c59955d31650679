/*
 * Tests the error/favourite menu and its seven lists against the biandian tables. The parallel
 * arrays line up by index, each index giving one category's table, menu button, list activity,
 * question view, counter and delete button. Tests mark rows directly through QuestionDAO with a
 * null database, open the menu or a list through App, and read results back from views, toasts and
 * the table's errorAndCollection column.
 */
package com.zalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.dao.QuestionDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

/** The 错题/收藏 menu and its seven lists. */
@RunWith(RobolectricTestRunner.class)
public class CuotiTest {
	/**
	 * Index i of every array below belongs to the same category, so all of them must keep the same
	 * order.
	 */
	static final String[] TABLES = { "single_biandian", "mult_biandian", "judgement_biandian", "blanks_biandian",
			"shortanswer_biandian", "discuss_biandian", "case_biandian" };
	static final int[] CATEGORIES = { R.id.danxuanCuoti, R.id.duoxuanCuoti, R.id.panduanCuoti, R.id.tiankongCuoti,
			R.id.jiandaCuoti, R.id.wendaCuoti, R.id.anliCuoti };
	static final Class<?>[] LISTS = { DanxuanCuotiActivity.class, DuoxuanCuotiActivity.class, PanduanCuotiActivity.class,
			TiankongCuotiActivity.class, JiandaCuotiActivity.class, WendaCuotiActivity.class, AnliCuotiActivity.class };
	static final int[] QUESTIONS = { R.id.tvDanxuanQuestionCuoti, R.id.tvDuoxuanQuestionCuoti, R.id.tvPanduanQuestionCuoti,
			R.id.tvTiankongQuestionCuoti, R.id.tvJiandaQuestionCuoti, R.id.tvWendaQuestionCuoti, R.id.tvAnliQuestionCuoti };
	static final int[] COUNTERS = { R.id.cuotiNoButton, R.id.cuotiNoButtonDuoxuan, R.id.cuotiNoButtonPanduan,
			R.id.cuotiNoButtonTiankong, R.id.cuotiNoButtonJianda, R.id.cuotiNoButtonWenda, R.id.cuotiNoButtonAnli };
	static final int[] DELETES = { R.id.deleteFormCuotiDanxuan, R.id.deleteFormCuotiDuoxuan, R.id.deleteFormCuotiPanduan,
			R.id.deleteFormCuotiTiankong, R.id.deleteFormCuotiJianda, R.id.deleteFormCuotiWenda, R.id.deleteFormCuotiAnli };

	@Before
	public void phone() throws Exception {
		App.mapDataFolder();
		// Starting the launcher once makes sure tiku.db exists before any QuestionDAO call writes
		// to it.
		App.start();
	}

	static CuotiIndexActivity index() {
		return App.screen(CuotiIndexActivity.class, R.id.cuoti);
	}

	@Test
	public void theMenuClosesWhatItCounts() {
		// Reset just before the menu opens, so that only objects the menu leaves open are counted.
		ShadowCloseGuard.reset();
		index();
		assertEquals(0, App.unclosed());
	}

	@Test
	public void onlyCategoriesWithFlaggedRowsOpenTheirList() {
		for (int i = 0; i < TABLES.length; i++) {
			// Marks ID 1 of one table per round, so exactly one category has a flagged row.
			new QuestionDAO(null, TABLES[i], 1).addToCollection();
			CuotiIndexActivity index = index();
			for (int j = 0; j < TABLES.length; j++) {
				Button category = index.findViewById(CATEGORIES[j]);
				assertTrue(category.getText().toString(), App.shows(category));
				Intent opened = App.tap(index, CATEGORIES[j]);
				if (j == i) {
					// A category with flagged rows shows black text and starts its list with the
					// part's majority extra.
					assertEquals(Color.BLACK, category.getCurrentTextColor());
					assertEquals(LISTS[j].getName(), opened.getComponent().getClassName());
					assertEquals("biandian", opened.getStringExtra("majority"));
				} else {
					assertEquals(Color.GRAY, category.getCurrentTextColor());
					assertNull(opened);
				}
			}
			// The mark is removed again so that the next round starts with nothing flagged.
			new QuestionDAO(null, TABLES[i], 1).delFromCollecton();
		}
	}

	static String shown(Activity list, int view) {
		return ((TextView) list.findViewById(view)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void eachListPagesAndDeletesItsFlaggedRows() {
		for (int i = 0; i < TABLES.length; i++) {
			// Marks IDs 1 to 3, so the counter reads 1/3 when the list opens.
			for (int id = 1; id <= 3; id++) {
				new QuestionDAO(null, TABLES[i], id).addToCollection();
			}
			Intent intent = App.tap(index(), CATEGORIES[i]);
			Activity list = App.open((Class<Activity>) LISTS[i], intent);
			String name = LISTS[i].getSimpleName();
			assertEquals(name, "1/3", shown(list, COUNTERS[i]));
			assertTrue(name, shown(list, QUESTIONS[i]).endsWith(App.text("select question from " + TABLES[i] + " where ID=1")));
			App.next(list);
			assertEquals(name, "2/3", shown(list, COUNTERS[i]));
			// Deleting position 2 of 3 unmarks ID 2, keeps the position, lowers the count and
			// shows ID 3.
			list.findViewById(DELETES[i]).performClick();
			assertEquals(name, 0, App.flag(TABLES[i], 2));
			assertEquals(name, "2/2", shown(list, COUNTERS[i]));
			assertTrue(name, shown(list, QUESTIONS[i]).endsWith(App.text("select question from " + TABLES[i] + " where ID=3")));
			// Deleting the last row steps back: 2/2 becomes 1/1 and ID 1 is shown.
			list.findViewById(DELETES[i]).performClick();
			assertEquals(name, "1/1", shown(list, COUNTERS[i]));
			assertFalse(name, list.isFinishing());
			// Deleting the only remaining row closes the list.
			list.findViewById(DELETES[i]).performClick();
			assertTrue(name, list.isFinishing());
		}
	}

	@Test
	public void aListStopsAtItsEnds() {
		// Marks IDs 2 and 4, which are not adjacent, so paging must skip ID 3.
		new QuestionDAO(null, "single_biandian", 2).addToCollection();
		new QuestionDAO(null, "single_biandian", 4).addToCollection();
		DanxuanCuotiActivity list = App.open(DanxuanCuotiActivity.class, App.tap(index(), R.id.danxuanCuoti));
		// From the first marked row, a right swipe finds no smaller marked ID and only shows a
		// toast.
		App.previous(list);
		assertEquals("已经是第一题啦！", ShadowToast.getTextOfLatestToast());
		App.next(list);
		// The second left swipe finds nothing beyond ID 4, so the counter stays at 2/2 and ID 4
		// stays on screen.
		App.next(list);
		assertEquals("已经是最后一题啦！", ShadowToast.getTextOfLatestToast());
		assertEquals("2/2", shown(list, R.id.cuotiNoButton));
		assertEquals(App.text("select question from single_biandian where ID=4"), shown(list, R.id.tvDanxuanQuestionCuoti));
	}
}
