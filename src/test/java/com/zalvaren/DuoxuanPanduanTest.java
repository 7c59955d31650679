/*
 * Checks the multiple-choice and true/false practice screens of the biandian part against
 * mult_biandian and judgement_biandian. It covers how a set of ticks or a single choice is judged,
 * which options turn red, and when option E appears.
 */
package com.zalvaren;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Multiple choice and true/false practice. */
@RunWith(RobolectricTestRunner.class)
public class DuoxuanPanduanTest {
	@Before
	public void phone() throws Exception {
		App.mapDataFolder();
	}

	/**
	 * Toggles rather than sets, so naming a box that is already ticked clears it; the first test
	 * relies on this to untick D.
	 */
	static void tick(View screen, int... boxes) {
		for (int box : boxes) {
			((CheckBox) screen.findViewById(box)).toggle();
		}
	}

	@Test
	public void multipleChoiceComparesTheTickedLettersInOrder() {
		DuoxuanActivity screen = App.screen(DuoxuanActivity.class, R.id.duoxuan);
		View root = screen.getWindow().getDecorView();
		// Ticked in the order D, A, C, yet the answer reads ACD and counts as right. The
		// comparison therefore goes by letter order, not tick order.
		tick(root, R.id.CkbDuoxuanD, R.id.CkbDuoxuanA, R.id.CkbDuoxuanC);
		screen.findViewById(R.id.answerDuoxuan).performClick();
		assertEquals("答案：ACD", ((TextView) screen.findViewById(R.id.tvDaanDuoxuan)).getText().toString());
		assertEquals(0, App.flag("mult_biandian", 1));
		assertEquals(Color.BLACK, ((CheckBox) screen.findViewById(R.id.CkbDuoxuanC)).getCurrentTextColor());
		// Unticking D leaves A and C, which no longer matches ACD. The row is flagged, and each
		// letter of the answer turns red while the unticked B stays black.
		tick(root, R.id.CkbDuoxuanD);
		screen.findViewById(R.id.answerDuoxuan).performClick();
		assertEquals(1, App.flag("mult_biandian", 1));
		for (int box : new int[] { R.id.CkbDuoxuanA, R.id.CkbDuoxuanC, R.id.CkbDuoxuanD }) {
			assertEquals(Color.RED, ((CheckBox) screen.findViewById(box)).getCurrentTextColor());
		}
		assertEquals(Color.BLACK, ((CheckBox) screen.findViewById(R.id.CkbDuoxuanB)).getCurrentTextColor());
	}

	@Test
	public void optionEShowsOnlyWhenTheQuestionHasOne() {
		DuoxuanActivity screen = App.screen(DuoxuanActivity.class, R.id.duoxuan);
		// Question 1 has no fifth option, so E is gone. Question 2 has one, and E then appears
		// unticked with its text.
		assertEquals(View.GONE, screen.findViewById(R.id.CkbDuoxuanE).getVisibility());
		App.next(screen);
		CheckBox e = screen.findViewById(R.id.CkbDuoxuanE);
		assertEquals(View.VISIBLE, e.getVisibility());
		assertEquals("E．拉合方向", e.getText().toString());
		assertEquals(false, e.isChecked());
	}

	@Test
	public void trueFalseComparesTheChoiceWithTheAnswerColumn() {
		PanduanActivity screen = App.screen(PanduanActivity.class, R.id.panduan);
		RadioButton right = screen.findViewById(R.id.RadBtpanduanA);
		RadioButton wrong = screen.findViewById(R.id.RadBtpanduanB);
		assertEquals("正确", right.getText().toString());
		right.setChecked(true); // question 1: answer 0
		screen.findViewById(R.id.answerpanduan).performClick();
		// Choosing 正确 where the answer column is 0 is wrong, so the row is flagged and the other
		// choice, 错误, turns red.
		assertEquals(1, App.flag("judgement_biandian", 1));
		assertEquals(Color.RED, wrong.getCurrentTextColor());
		App.next(screen);
		right.setChecked(true); // question 2: answer 1
		screen.findViewById(R.id.answerpanduan).performClick();
		assertEquals(0, App.flag("judgement_biandian", 2));
		App.next(screen);
		wrong.setChecked(true); // question 3: answer 1
		screen.findViewById(R.id.answerpanduan).performClick();
		// With answer 1, choosing 错误 is wrong, and this time the red goes to 正确.
		assertEquals(1, App.flag("judgement_biandian", 3));
		assertEquals(Color.RED, right.getCurrentTextColor());
	}
}
