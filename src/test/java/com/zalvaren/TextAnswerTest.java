/*
 * Runs the four text-answer screens of the biandian part through two shared scenarios.
 * Fill-in-the-blank and short answer have order mode only and number their question as ID plus a
 * dot. Question-and-answer and case study add a spinner whose position 1 draws at random from a
 * pool of three rows. Expected texts come from the bank through App.text rather than literals, so
 * the checks hold for whatever the rows contain.
 */
package com.zalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens that show a question and its answer text: 填空, 简答, 问答, 案例. */
@RunWith(RobolectricTestRunner.class)
public class TextAnswerTest {
	@Before
	public void phone() throws Exception {
		App.mapDataFolder();
	}

	static String shown(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	static String question(String table, int id) {
		return App.text("select question from " + table + " where ID=?", id);
	}

	/** Order only: answer, swipe, collect, from-first; the question is numbered. */
	static void answerCollectAndFromFirst(Activity screen, String table, int question, int daan, int answer, int collect, int fromFirst) {
		// Question 1 appears as 1. followed by its text.
		assertEquals("1." + question(table, 1), shown(screen, question));
		screen.findViewById(answer).performClick();
		assertEquals("答案：" + App.text("select explaination from " + table + " where ID=1"), shown(screen, daan));
		// Answering does not move the tag resume mark off row 1.
		assertEquals(0, App.number("select tag from " + table + " where ID=1"));
		App.next(screen);
		assertEquals("2." + question(table, 2), shown(screen, question));
		// Moving to another question clears the answer line.
		assertEquals("", shown(screen, daan));
		screen.findViewById(collect).performClick();
		assertEquals(1, App.flag(table, 2));
		// From-first jumps back to question 1 from wherever the screen is.
		screen.findViewById(fromFirst).performClick();
		assertEquals("1." + question(table, 1), shown(screen, question));
	}

	@Test
	public void fillInTheBlank() {
		TiankongActivity screen = App.screen(TiankongActivity.class, R.id.tiankong);
		assertTrue(App.drawsWhole(screen.findViewById(R.id.tiankongback)));
		answerCollectAndFromFirst(screen, "blanks_biandian",
				R.id.tvTiankongQuestion, R.id.tvDaanTiankong, R.id.answerTiankong, R.id.CollectButtonTiankong, R.id.FromFirstButtonTiankong);
	}

	@Test
	public void shortAnswer() {
		JiandaActivity screen = App.screen(JiandaActivity.class, R.id.jianda);
		assertEquals("变电部分-简答", shown(screen, R.id.jiandaTitle));
		assertTrue(App.drawsWhole(screen.findViewById(R.id.jiandaback)));
		answerCollectAndFromFirst(screen, "shortanswer_biandian",
				R.id.tvJiandaQuestion, R.id.tvDaanJianda, R.id.answerJianda, R.id.CollectButtonJianda, R.id.FromFirstButtonJianda);
	}

	/** Order answers by ID; random mode draws from the pool and counts what it has drawn. */
	static void orderAndRandom(Activity screen, String table, int spinner, int question, int daan, int answer, int fromFirst) {
		// These screens show the question without a number.
		assertEquals(question(table, 1), shown(screen, question));
		screen.findViewById(answer).performClick();
		assertEquals("答案：" + App.text("select explaination from " + table + " where ID=1"), shown(screen, daan));
		((Spinner) screen.findViewById(spinner)).setSelection(1);
		App.idle();
		// 1/3 means the pool holds three rows and one has been drawn.
		assertEquals("1/3", shown(screen, fromFirst));
		int drawn = App.number("select ID from " + table + " where question=?", shown(screen, question));
		screen.findViewById(answer).performClick();
		// Answering a drawn question takes it out of the pool by setting luanxu to 0.
		assertEquals(0, App.number("select luanxu from " + table + " where ID=?", drawn));
		App.next(screen);
		assertEquals("2/3", shown(screen, fromFirst));
		// The next draw must be another row, since the answered one has left the pool.
		assertNotEquals(question(table, drawn), shown(screen, question));
	}

	@Test
	public void questionsAndAnswers() {
		orderAndRandom(App.screen(WendaActivity.class, R.id.wenda), "discuss_biandian", R.id.spinnerwenda,
				R.id.tvWendaQuestion, R.id.tvDaanWenda, R.id.answerWenda, R.id.FromFirstButtonWenda);
	}

	@Test
	public void caseStudies() {
		orderAndRandom(App.screen(AnliActivity.class, R.id.anli), "case_biandian", R.id.spinneranli,
				R.id.tvAnliQuestion, R.id.tvDaanAnli, R.id.answerAnli, R.id.FromFirstButtonAnli);
	}
}
