/*
 * Tests the biandian search screen. The result list starts with all single-choice questions,
 * narrows as a query is typed and switches tables with the radio buttons. A tapped result starts
 * an answer screen that carries the row as a QuestionModel. The file also opens the help screen
 * and uses Robolectric's CloseGuard tracking to check that a destroyed search screen leaves
 * nothing open.
 */
package com.zalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.model.QuestionModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCloseGuard;

/** Search, its answer dialog and its help dialog. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	SearchActivity search;

	@Before
	public void open() throws Exception {
		App.mapDataFolder();
		search = App.screen(SearchActivity.class, R.id.search);
	}

	ListAdapter results() {
		return ((ListView) search.findViewById(R.id.listview)).getAdapter();
	}

	String result(int position) {
		// Each adapter item is a map whose question entry holds the row's question text.
		return ((java.util.Map<?, ?>) results().getItem(position)).get("question").toString();
	}

	/**
	 * Submit is false, so only the text-change path filters the list.
	 */
	void type(String words) {
		((SearchView) search.findViewById(R.id.searchView1)).setQuery(words, false);
	}

	void pick(int radio) {
		((RadioButton) search.findViewById(radio)).setChecked(true);
	}

	@Test
	public void typingFiltersTheSingleChoiceQuestionsByWordsShortFormAndPinyin() {
		// With an empty query all four single-choice rows are listed.
		assertEquals(4, results().getCount());
		type("隔离开关");
		assertEquals(1, results().getCount());
		assertEquals("隔离开关的主要作用是（  ）。", result(0));
		// 油作用 is not a substring of 变压器油的主要作用是, yet it matches that row, while the rows without 油
		// drop out.
		type("油作用");
		assertEquals(1, results().getCount());
		assertEquals("变压器油的主要作用是（  ）。", result(0));
		// dlq, the pinyin initials of 断路器, matches only that row.
		type("dlq");
		assertEquals(1, results().getCount());
		assertEquals("断路器的主要作用是（  ）。", result(0));
	}

	@Test
	public void searchClosesWhatItOpensByTheTimeItCloses() {
		// Clears earlier tracking so the final count covers only this test.
		ShadowCloseGuard.reset();
		ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
				App.menu(R.id.btBiandianbufen, R.id.search)).setup();
		search = screen.get();
		pick(R.id.RadBtDuoxuanSearch);
		type("dzcz");
		((ListView) search.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		// A tapped result has opened the answer path before the full pause, stop and destroy, and
		// no CloseGuard object may remain unclosed after it.
		screen.pause().stop().destroy();
		assertEquals(0, App.unclosed());
	}

	@Test
	public void theRadioButtonsSwitchTables() {
		String[] tables = { "mult_biandian", "judgement_biandian", "discuss_biandian", "case_biandian", "single_biandian" };
		int[] radios = { R.id.RadBtDuoxuanSearch, R.id.RadBtPanduanSearch, R.id.RadBtWendaSearch, R.id.RadBtAnliSearch, R.id.RadBtDanxuanSearch };
		for (int i = 0; i < radios.length; i++) {
			pick(radios[i]);
			// Each radio button must switch the list to its table, checked by comparing the first
			// result with row 1 of that table.
			assertEquals(App.text("select question from " + tables[i] + " where ID=1"), result(0));
		}
		// Picking 单选 last must uncheck 案例, so the buttons act as one group.
		assertEquals(false, ((RadioButton) search.findViewById(R.id.RadBtAnliSearch)).isChecked());
	}

	@Test
	public void aTappedResultOpensItsAnswer() {
		pick(R.id.RadBtDuoxuanSearch);
		type("dzcz");
		ListView list = search.findViewById(R.id.listview);
		// The click passes the adapter's own item ID, as a real tap would.
		list.performItemClick(null, 0, results().getItemId(0));
		Intent intent = shadowOf(search).getNextStartedActivity();
		// The started intent carries the whole row, including its table name, as a serializable
		// QuestionModel under the key question.
		QuestionModel row = (QuestionModel) intent.getSerializableExtra("question");
		assertEquals("倒闸操作前应核对的内容有（  ）。", row.getQuestion());
		assertEquals("mult_biandian", row.getTableName());
		AnswerSearchActivity answer = App.open(AnswerSearchActivity.class, intent);
		String shown = ((TextView) answer.findViewById(R.id.answerofsearch)).getText().toString();
		// The answer screen shows the question, then each option on its own line, with the answer
		// letters last.
		assertTrue(shown, shown.startsWith("倒闸操作前应核对的内容有（  ）。\nA．设备名称\nB．设备编号\nC．设备位置\nD．天气预报\n"));
		assertTrue(shown, shown.endsWith("答案：ABCE"));
		App.tap(answer, R.id.backsearch);
		assertTrue(answer.isFinishing());
	}

	/**
	 * Native graphics mode lays text out with real fonts, which the showsToTheEnd check on the
	 * help text depends on.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void helpTellsHowToSearchAndBackClosesIt() {
		Intent intent = App.tap(search, R.id.searchhelp);
		HelpSearchActivity help = App.open(HelpSearchActivity.class, intent);
		TextView text = help.findViewById(R.id.nelp_shuoming);
		String shown = text.getText().toString();
		assertTrue(shown, shown.contains("简称") && shown.contains("拼音") && shown.contains("答案"));
		assertTrue(App.showsToTheEnd(text));
		App.tap(help, R.id.backhelp);
		assertTrue(help.isFinishing());
	}
}
