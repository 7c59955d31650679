/*
 * Updates status columns of one row, chosen by ID, in a question table of the tiku.db database.
 * Each public method opens the database at a fixed path, runs its update with the ID bound as a
 * parameter, and then closes it. The handle given to the constructor is replaced on each call, so
 * its state does not matter.
 */
package com.dao;

import android.database.sqlite.SQLiteDatabase;

public class QuestionDAO {
	private SQLiteDatabase db;
	private int Id;
	private String tableName;

	public QuestionDAO(SQLiteDatabase db, String tableName, int Id) {
		this.db = db;
		this.tableName = tableName;
		this.Id = Id;
	}

	/*
	 * 方法功能：将当前记录标记为已答题
	 */
	public void setFlag() {
		db = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		// 将当前所显示题目的tag标记置为0
		String sql = "update " + tableName + " set tag=0 where ID=?";
		Object[] bindArgs = { String.valueOf(Id) };
		db.execSQL(sql, bindArgs);
		// 将ID比当前题目小且tag为0的题目的tag标记置为-1
		try {
			// Rows with a lower ID that still carry tag 0 become -1, so below the current row no
			// row keeps tag 0. If this update fails, the error is ignored and the first update
			// stays applied.
			String sqls = "update " + tableName
					+ " set tag=-1 where ID<? and tag=?";
			Object[] bindArgss = { String.valueOf(Id), String.valueOf(0) };
			db.execSQL(sqls, bindArgss);
		}catch(Exception e) {}
		db.close();
	}

	/*
	 * 方法功能：将当前记录标记为已答题--乱序时用此方法标记当前记录
	 */

	public void setFlagLuanxu() {
		db = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		// 将ID为当前题目的luanxu标记置为0
		String sql = "update " + tableName + " set luanxu=0 where ID=?";
		Object[] bindArgs = { String.valueOf(Id) };
		db.execSQL(sql, bindArgs);
		db.close();
	}

	/*
	 * 方法功能：将当前记录加入到收藏
	 */
	public void addToCollection() {
		db = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		// Value 1 is what the review screen queries to list a table's wrong or collected
		// questions, and delFromCollecton sets it back to 0.
		String sql = "update " + tableName + " set errorAndCollection=1 where ID=?";
		Object[] bindArgs = { String.valueOf(Id) };
		db.execSQL(sql, bindArgs);
		db.close();
	}

	/*
	 * 方法功能：将当前记录从收藏中删除
	 */
	public void delFromCollecton() {
		db = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		String sql = "update " + tableName + " set errorAndCollection=0 where ID=?";
		Object[] bindArgs = { String.valueOf(Id) };
		db.execSQL(sql, bindArgs);
		db.close();
	}

}
