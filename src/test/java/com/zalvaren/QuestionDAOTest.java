/*
 * Calls QuestionDAO's row updates directly on single_xianlu, after App.start has put the bank in
 * place. It covers the tag resume mark, the luanxu random pool and the collection flag.
 */
package com.zalvaren;

import static org.junit.Assert.assertEquals;

import com.dao.QuestionDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionDAOTest {
	static final String TABLE = "single_xianlu";

	@Before
	public void bank() throws Exception {
		App.mapDataFolder();
		App.start();
	}

	static int tag(int id) {
		return App.number("select tag from " + TABLE + " where ID=?", id);
	}

	@Test
	public void setFlagMovesTheResumePointAndClearsEarlierOnesOnly() {
		new QuestionDAO(null, TABLE, 1).setFlag();
		new QuestionDAO(null, TABLE, 3).setFlag();
		// Flagging 3 after 1 turns 1 to -1. Flagging 2 afterwards leaves 3 at 0, so only rows
		// before the flagged one are cleared.
		assertEquals(-1, tag(1));
		assertEquals(0, tag(3));
		new QuestionDAO(null, TABLE, 2).setFlag();
		assertEquals(0, tag(2));
		assertEquals(0, tag(3));
	}

	@Test
	public void setFlagLuanxuTakesTheRowOutOfTheRandomPool() {
		new QuestionDAO(null, TABLE, 2).setFlagLuanxu();
		assertEquals(0, App.number("select luanxu from " + TABLE + " where ID=2"));
		// Only row 2 leaves the pool; the other two rows stay at -1.
		assertEquals(2, App.number("select count(*) from " + TABLE + " where luanxu=-1"));
	}

	@Test
	public void collectionAddsAndRemovesOneRow() {
		new QuestionDAO(null, TABLE, 3).addToCollection();
		assertEquals(1, App.flag(TABLE, 3));
		// Exactly one flagged row, so adding to the collection touches only its own ID.
		assertEquals(1, App.number("select count(*) from " + TABLE + " where errorAndCollection=1"));
		new QuestionDAO(null, TABLE, 3).delFromCollecton();
		assertEquals(0, App.flag(TABLE, 3));
	}
}
