/*
 * Drives the single-choice practice screen of the biandian part under Robolectric. It checks what
 * the screen shows and what it writes to single_biandian: the tag column, the luanxu column and
 * the value App.flag reports. Each test opens a fresh screen from the part menu. The helpers read
 * the shown question back into its row ID so that assertions can name rows. Spinner positions 0 to
 * 3 are order, random, order test and random test, as the test names show, and the random tests
 * expect a pool of four rows.
 */
package com.zalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dao.QuestionDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DanxuanTest {
	static final String TABLE = "single_biandian";
	DanxuanActivity screen;

	@Before
	public void open() throws Exception {
		App.mapDataFolder();
		screen = App.screen(DanxuanActivity.class, R.id.danxuan);
	}

	String question() {
		return ((TextView) screen.findViewById(R.id.tvDanxuanQuestion)).getText().toString();
	}

	int shownId() {
		// Maps the visible question text back to its row ID, so it relies on the text naming
		// exactly one row of the table.
		return App.number("select ID from " + TABLE + " where question=?", question());
	}

	void mode(int position) {
		((Spinner) screen.findViewById(R.id.spinnerdanxuan)).setSelection(position);
		// The spinner's selection listener runs from the main looper, so the screen switches mode
		// only after idling.
		App.idle();
	}

	String progress() {
		// In the random modes this button shows drawn count over pool size; with four rows the
		// first question shows 1/4.
		return ((Button) screen.findViewById(R.id.FromFirstButton)).getText().toString();
	}

	void check(int option) {
		((RadioButton) screen.findViewById(option)).setChecked(true);
		// Ticking alone judges nothing in practice mode; the answer button click compares the
		// choice with the answer.
		screen.findViewById(R.id.answerDanxuan).performClick();
	}

	@Test
	public void orderModeShowsQuestionOneAndAWrongCheckMarksTheRightOptionRed() {
		assertEquals("变压器油的主要作用是（  ）。", question());
		assertTrue(App.shows(screen.findViewById(R.id.tvDanxuanQuestion)));
		// Question 1's answer is A, so B is wrong. The right option A turns red, the answer line
		// appears and the row is flagged.
		check(R.id.RadBtDanxuanB);
		RadioButton right = screen.findViewById(R.id.RadBtDanxuanA);
		assertEquals(Color.RED, right.getCurrentTextColor());
		assertEquals("答案：A", ((TextView) screen.findViewById(R.id.tvDaanDanxuan)).getText().toString());
		assertTrue(App.shows(screen.findViewById(R.id.RadBtDanxuanD)) && App.shows(screen.findViewById(R.id.tvDaanDanxuan)));
		assertEquals(1, App.flag(TABLE, 1));
		// A wrong answer leaves tag at 0, so the row that order mode resumes from stays on
		// question 1.
		assertEquals(0, App.number("select tag from " + TABLE + " where ID=1"));
	}

	@Test
	public void aRightCheckKeepsTheQuestionOutOfTheCollection() {
		check(R.id.RadBtDanxuanA);
		// A right answer leaves A black and the row unflagged.
		assertEquals(Color.BLACK, ((RadioButton) screen.findViewById(R.id.RadBtDanxuanA)).getCurrentTextColor());
		assertEquals(0, App.flag(TABLE, 1));
	}

	@Test
	public void swipesMoveInOrderAndStopAtTheFirstQuestion() {
		// Going back from question 1 stays on it and shows a toast instead of wrapping around.
		App.previous(screen);
		assertEquals(1, shownId());
		assertEquals("已经是第一题啦！", ShadowToast.getTextOfLatestToast());
		App.next(screen);
		assertEquals(2, shownId());
		// Reaching question 2 makes it the 0-tagged resume row.
		assertEquals(0, App.number("select tag from " + TABLE + " where ID=2"));
		App.next(screen);
		// Moving on to question 3 turns question 2's tag to -1, because flagging a later row
		// clears the earlier ones.
		assertEquals(-1, App.number("select tag from " + TABLE + " where ID=2"));
	}

	@Test
	public void randomModeTakesCheckedQuestionsOutOfThePool() {
		mode(1);
		assertEquals("1/4", progress());
		int first = shownId();
		check(R.id.RadBtDanxuanA);
		// Judging a drawn question sets its luanxu to 0, which takes it out of the pool, so the
		// next draw must pick another row.
		assertEquals(0, App.number("select luanxu from " + TABLE + " where ID=?", first));
		App.next(screen);
		assertEquals("2/4", progress());
		assertTrue(shownId() != first);
	}

	@Test
	public void orderTestFlagsAQuestionSwipedPastUnanswered() {
		// In order test mode, swiping past an unanswered question counts it as wrong and flags it.
		mode(2);
		App.next(screen);
		assertEquals(1, App.flag(TABLE, 1));
		assertEquals(2, shownId());
		// Here the swipe, not the answer button, judges the ticked option. C leaves question 2
		// unflagged, so C is its answer.
		check(R.id.RadBtDanxuanC);
		App.next(screen);
		assertEquals(0, App.flag(TABLE, 2));
	}

	@Test
	public void collectFlagsTheShownQuestionInEveryMode() {
		// Covers all four modes. Each pass unflags the row again, so a random mode that shows the
		// same row still starts from 0.
		for (int position = 0; position < 4; position++) {
			mode(position);
			int shown = shownId();
			assertEquals(0, App.flag(TABLE, shown));
			screen.findViewById(R.id.CollectButtonDanxuan).performClick();
			assertEquals("mode " + position, 1, App.flag(TABLE, shown));
			new QuestionDAO(null, TABLE, shown).delFromCollecton();
		}
	}

	@Test
	public void randomModeRefillsAnEmptiedPoolAndCannotGoBack() {
		for (int id = 1; id <= 4; id++) {
			// Empties the random pool by hand, with luanxu set to 0 on all four rows.
			new QuestionDAO(null, TABLE, id).setFlagLuanxu();
		}
		mode(1);
		// Entering random mode with an empty pool refills it: all four rows go back to luanxu -1
		// and the count restarts at 1/4.
		assertEquals("1/4", progress());
		assertEquals(4, App.number("select count(*) from " + TABLE + " where luanxu=-1"));
		// Random mode refuses to go back and says so in a toast.
		App.previous(screen);
		assertEquals("乱序模式不支持前翻！！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void randomTestSwipeJudgesAndDrawsTheShownQuestion() {
		mode(3);
		int first = shownId();
		// In random test mode a swipe judges the shown, unanswered question as wrong. It flags the
		// row, drops it from the pool and draws the next question.
		App.next(screen);
		assertEquals(1, App.flag(TABLE, first));
		assertEquals(0, App.number("select luanxu from " + TABLE + " where ID=?", first));
		assertEquals("2/4", progress());
	}

	@Test
	public void leavingATestRecordsOnlyAnAnsweredQuestion() {
		// Built here rather than through App.screen so the test holds the controller and can
		// destroy the activity to run its leaving path.
		ActivityController<DanxuanActivity> leaving = Robolectric.buildActivity(DanxuanActivity.class,
				App.menu(R.id.btBiandianbufen, R.id.danxuan)).setup();
		screen = leaving.get();
		App.idle();
		mode(2);
		// Leaving with nothing ticked records nothing for question 1.
		leaving.destroy();
		assertEquals(0, App.flag(TABLE, 1));
		leaving = Robolectric.buildActivity(DanxuanActivity.class, App.menu(R.id.btBiandianbufen, R.id.danxuan)).setup();
		screen = leaving.get();
		App.idle();
		mode(2);
		((RadioButton) screen.findViewById(R.id.RadBtDanxuanD)).setChecked(true);
		leaving.destroy();
		assertEquals(1, App.flag(TABLE, 1));
	}
}
