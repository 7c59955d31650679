/*
 * Shows, one at a time, the multiple-choice questions flagged with errorAndCollection=1 in a
 * per-subject table, and keeps a "position/total" counter on a button. onCreate picks the table
 * from the "majority" extra, counts the flagged rows and loads the first one. Horizontal swipes in
 * dispatchTouchEvent and the delete button move to another flagged row. Each path opens the
 * database file by path and calls query, which closes that handle and opens its own; the caller
 * then closes the handle query opened. The checkbox listeners keep one letter each, and the answer
 * button joins them and compares the result with the stored explaination.
 */
package com.zalvaren;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dao.QuestionDAO;
import com.model.QuestionModel;

import org.json.JSONObject;

public class DuoxuanCuotiActivity extends Activity {
	private ImageButton back, about;
	private Button btAnswerDuoxuanCuoti, btDeleteDuoxuanCuoti,btCuotiNoButtonDuoxuan;
	private TextView tv, tv2,tvTitle;
	/**
	 * Holds the row on screen; the answer button reads its explaination as the string of correct
	 * letters.
	 */
	private QuestionModel dqm = new QuestionModel();
	CheckBox ckbA, ckbB, ckbC, ckbD, ckbE;
	/**
	 * Each answerX is its letter while its box is checked and "" otherwise. They are joined in
	 * fixed A-to-E order, so checking C then A gives "AC", never "CA".
	 */
	String answer, answerA = "", answerB = "", answerC = "", answerD = "",
			answerE = "";
	SQLiteDatabase tiku;
	String tableName;
	QuestionDAO qd;
	/**
	 * Number of flagged rows counted in onCreate; it is lowered on each delete and shown as the
	 * denominator.
	 */
	int idMax_DuoxuanCuoti;
	/**
	 * id is the database ID of the row shown; idCuoti is its 1-based position among flagged rows.
	 */
	int id,idCuoti=1;
	/**
	 * Finger position stored on ACTION_DOWN and compared on ACTION_UP to detect a swipe.
	 */
	float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉状态栏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.duoxuancuoti);
		
		String adPlaceId = "YOUR_AD_PLACE_ID"; 	
		// Banner ad whose listener only logs events; it is released in onDestroy.
		adView = new AdView(this, adPlaceId);
		adView.setListener(new AdViewListener() {
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}

			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}

			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			public void onAdClick(JSONObject info) {
			}
		});
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.banner_layout_duoxuancuoti);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the banner to the bottom of banner_layout_duoxuancuoti and centers it.
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//设置广告条的位置在下边
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);  //设置广告条的位置居中
		rl.addView(adView, rllp);
		// 获取从上一个activity传递的参数
		Intent intent = getIntent();
		String majority = intent.getStringExtra("majority");
		// For example, "biandian" gives table "mult_biandian" and the substation title. Any other
		// value still builds a table name but leaves the title unchanged.
		tableName = "mult_" + majority;
		tvTitle=(TextView)findViewById(R.id.cuotiduoxuanTitle);
		if (majority.equals("biandian")) {
			tvTitle.setText("变电部分-多选-错题/收藏");
		} else if (majority.equals("xianlu")) {
			tvTitle.setText("线路部分-多选-错题/收藏");
		} else if (majority.equals("peidian")) {
			tvTitle.setText("配电部分-多选-错题/收藏");
		}
		back = (ImageButton) findViewById(R.id.cuotiDuoxuanback);
		back.setOnClickListener(new CuotiButtonListener());
		about = (ImageButton) findViewById(R.id.cuotiduoxuanabout);
		about.setOnClickListener(new CuotiButtonListener());
		btAnswerDuoxuanCuoti = (Button) findViewById(R.id.answerDuoxuanCuoti);
		btDeleteDuoxuanCuoti = (Button) findViewById(R.id.deleteFormCuotiDuoxuan);
		btCuotiNoButtonDuoxuan = (Button) findViewById(R.id.cuotiNoButtonDuoxuan);
		tv = (TextView) findViewById(R.id.tvDuoxuanQuestionCuoti);
		tv2 = (TextView) findViewById(R.id.tvDaanDuoxuanCuoti);
		ckbA = (CheckBox) findViewById(R.id.CkbDuoxuanA_cuoti);
		ckbA.setOnCheckedChangeListener(new CkbAListener());

		ckbB = (CheckBox) findViewById(R.id.CkbDuoxuanB_cuoti);
		ckbB.setOnCheckedChangeListener(new CkbBListener());

		ckbC = (CheckBox) findViewById(R.id.CkbDuoxuanC_cuoti);
		ckbC.setOnCheckedChangeListener(new CkbCListener());

		ckbD = (CheckBox) findViewById(R.id.CkbDuoxuanD_cuoti);
		ckbD.setOnCheckedChangeListener(new CkbDListener());
		ckbE = (CheckBox) findViewById(R.id.CkbDuoxuanE_cuoti);
		ckbE.setOnCheckedChangeListener(new CkbEListener());
		tiku = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		
		
		// The row count becomes the total, and the first row returned becomes the starting
		// question. The three button listeners are attached only when at least one flagged row
		// exists. Otherwise a toast is shown and those buttons do nothing.
		Cursor cs = tiku.rawQuery("select * from " + tableName
				+ " where errorAndCollection=?", new String[] { String.valueOf(1) });// 可以直接填0、1这种参数了				
		idMax_DuoxuanCuoti=cs.getCount();
		if (cs.moveToNext()) {
			btAnswerDuoxuanCuoti.setOnClickListener(new CuotiButtonListener());
			btDeleteDuoxuanCuoti.setOnClickListener(new CuotiButtonListener());
			btCuotiNoButtonDuoxuan.setOnClickListener(new CuotiButtonListener());
			id = cs.getInt(cs.getColumnIndex("ID"));
			answer = answerA + answerB + answerC + answerD;
			query(id,idCuoti);
			btCuotiNoButtonDuoxuan.setText(idCuoti+"/"+idMax_DuoxuanCuoti);
			// query has already swapped tiku for a new handle, so this closes the handle query
			// opened.
			tiku.close();
		} else if (!cs.moveToNext()) {
			tiku.close();
			Toast.makeText(this, "没有错题/收藏", Toast.LENGTH_SHORT).show();
			
		}
		cs.close();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN and ACTION_UP are used; the x distance decides the direction and y is
		// not compared.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = event.getX();
			y1 = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			x2 = event.getX();
			y2 = event.getY();
			// A leftward swipe moves to the next question. For example, down at x=400 and up at
			// x=200 gives 200, which is inside the open range 150 to 5000.
			if (x1 - x2 > 150 && (x1 - x2)<5000) {
				tiku = SQLiteDatabase
						.openOrCreateDatabase(
								"/data/data/com.zalvaren/databases/tiku.db",
								null);
				// Finds the flagged rows with a larger ID and takes the first one returned, then
				// advances the position by one.
				Cursor csNo = tiku
						.rawQuery("select * from "
								+ tableName
								+ " where errorAndCollection=? and ID>?",
								new String[] { String.valueOf(1),String.valueOf(id) });// 可以直接填0、1这种参数了
				if (csNo.moveToNext()) {
					idCuoti++;
					id = csNo.getInt(csNo.getColumnIndex("ID"));
					query(id,idCuoti);
					btCuotiNoButtonDuoxuan.setText(idCuoti+"/"+idMax_DuoxuanCuoti);
					tiku.close();
				} else if (!csNo.moveToNext()) {
					Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT)
					.show();
					tiku.close();
				}
				csNo.close();
				
			} else if (x2 - x1 > 150 && (x2 - x1)<5000) {
				tiku = SQLiteDatabase
						.openOrCreateDatabase(
								"/data/data/com.zalvaren/databases/tiku.db",
								null);
				Cursor csNo = tiku
						.rawQuery("select * from "
								+ tableName
								+ " where errorAndCollection=? and ID<?",
								new String[] { String.valueOf(1),String.valueOf(id) });// 可以直接填0、1这种参数了
				// moveToLast takes the last flagged row returned with a smaller ID as the previous
				// question.
				if (csNo.moveToLast()) {
					idCuoti--;
					id = csNo.getInt(csNo.getColumnIndex("ID"));
					query(id,idCuoti);
					btCuotiNoButtonDuoxuan.setText(idCuoti+"/"+idMax_DuoxuanCuoti);
					tiku.close();
				} else if (!csNo.moveToLast()) {
					Toast.makeText(this, "已经是第一题啦！", Toast.LENGTH_SHORT)
					.show();
					tiku.close();
				}
				csNo.close();
			}
		}
		// The event is always passed on, so checkboxes and buttons still get their touches after a
		// swipe is handled.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Loads one row by ID into dqm and the views. If no row matches, the previous question stays
	 * on screen. Any exception inside is reported only with a toast. The caller's open handle is
	 * closed and replaced by a new one, which the caller closes.
	 */
	private void query(int id,int idCuoti) {
		// Closes the caller's handle before opening a new one. Callers therefore close tiku only
		// after this returns.
		tiku.close();
		tiku = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		try {
			String sql = "Select * from " + tableName + " where ID=?";
			Cursor cursor = tiku.rawQuery(sql, new String[] { String.valueOf(id) });
			// If no row has this ID, nothing below runs and the previous question stays on screen.
			if (cursor.moveToNext()) {			
				answer="";
				answerA = "";
				answerB = "";
				answerC = "";
				answerD = "";
				answerE = "";
				// Unchecking fires the checkbox listeners, which also clear the answer letters.
				// Colors go back to black so the red marks from the last reveal are removed.
				ckbA.setChecked(false);
				ckbB.setChecked(false);
				ckbC.setChecked(false);
				ckbD.setChecked(false);
				ckbE.setChecked(false);
				ckbA.setTextColor(Color.BLACK);
				ckbB.setTextColor(Color.BLACK);
				ckbC.setTextColor(Color.BLACK);
				ckbD.setTextColor(Color.BLACK);
				ckbE.setTextColor(Color.BLACK);
				// Shown again for each question, because a previous row with no fifth option may
				// have hidden it.
				ckbE.setVisibility(View.VISIBLE);
				tv2.setText("");
				dqm.setQuestion(cursor.getString(cursor
						.getColumnIndex("question")));
				dqm.setAnswerA(cursor.getString(cursor
						.getColumnIndex("answerA")));
				dqm.setAnswerB(cursor.getString(cursor
						.getColumnIndex("answerB")));
				dqm.setAnswerC(cursor.getString(cursor
						.getColumnIndex("answerC")));
				dqm.setAnswerD(cursor.getString(cursor
						.getColumnIndex("answerD")));
				dqm.setAnswerE(cursor.getString(cursor
						.getColumnIndex("answerE")));
				dqm.setExplaination(cursor.getString(cursor
						.getColumnIndex("explaination")));
				dqm.setErrorAndCollection(cursor.getInt(cursor
						.getColumnIndex("errorAndCollection")));
				tv.setText(dqm.getQuestion());
				ckbA.setText(dqm.getAnswerA());
				ckbB.setText(dqm.getAnswerB());
				ckbC.setText(dqm.getAnswerC());
				ckbD.setText(dqm.getAnswerD());
				// A null answerE column means there are four options, so the fifth box is removed
				// from the layout.
				if (dqm.getAnswerE() == null) {
					ckbE.setVisibility(View.GONE);
				} else if (dqm.getAnswerE() != null) {
					ckbE.setText(dqm.getAnswerE());
				}
			}
			cursor.close();
		} catch (Exception e) {
			Toast.makeText(this, "抛出异常", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The five checkbox listeners share one pattern: checked stores the letter, unchecked stores
	 * "".
	 */
	class CkbAListener implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				answerA = "A";
			} else if (!isChecked) {
				answerA = "";
			}
		}
	}

	class CkbBListener implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				answerB = "B";
			} else if (!isChecked) {
				answerB = "";
			}
		}
	}

	class CkbCListener implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {

				answerC = "C";
			} else if (!isChecked) {
				answerC = "";
			}
		}
	}

	class CkbDListener implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				answerD = "D";
			} else if (!isChecked) {
				answerD = "";
			}
		}
	}

	class CkbEListener implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				answerE = "E";
			} else if (!isChecked) {
				answerE = "";
			}
		}
	}

	/**
	 * Handles the about, back, answer, delete and counter buttons, telling them apart by view ID.
	 */
	class CuotiButtonListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {				
			case R.id.cuotiduoxuanabout:
				Intent intentabout = new Intent();
				intentabout.setClass(DuoxuanCuotiActivity.this,
						AboutActivity.class);
				startActivity(intentabout);
				break;
			case R.id.cuotiDuoxuanback:
				finish();
				break;
			case R.id.answerDuoxuanCuoti:// 选完答案所作的事,包括显示答案、错误判断、是否收藏				
				// The explanation is shown whatever was chosen. The joined letters must equal it
				// exactly, so a partial choice counts as wrong.
				tv2.setText("答案：" + dqm.getExplaination());
				answer = answerA + answerB + answerC + answerD + answerE;
				qd = new QuestionDAO(tiku,tableName,id);
				qd.setFlag();
				if(!answer.equals(dqm.getExplaination())){
					qd.addToCollection();
					// Walks the explanation one character at a time and turns each correct option
					// red, ignoring characters other than A to E. For example, "ABD" against a
					// choice of "AB" marks A, B and D.
					int answerLength=dqm.getExplaination().length();
					for(int n=0;n<answerLength;n++){
						String tmp=dqm.getExplaination().substring(n, n+1);
						if(tmp.equals("A")){
							ckbA.setTextColor(Color.RED);
						}else if(tmp.equals("B")){
							ckbB.setTextColor(Color.RED);
						}else if(tmp.equals("C")){
							ckbC.setTextColor(Color.RED);
						}else if(tmp.equals("D")){
							ckbD.setTextColor(Color.RED);
						}else if(tmp.equals("E")){
							ckbE.setTextColor(Color.RED);
						}
					}
				}
				break;
			case R.id.deleteFormCuotiDuoxuan:
			{// 从收藏中删除
			
				// After removal, the row with the next larger ID takes the current slot. The
				// position stays the same and the total drops, so 3/5 becomes 3/4.
				qd = new QuestionDAO(tiku,tableName,id);
				qd.delFromCollecton();
				tiku = SQLiteDatabase.openOrCreateDatabase(
						"/data/data/com.zalvaren/databases/tiku.db", null);
				
				Cursor csNo = tiku.rawQuery("select * from " + tableName
						+ " where errorAndCollection=? and ID>?", new String[] { String.valueOf(1),String.valueOf(id) });// 可以直接填0、1这种参数了
				if (csNo.moveToNext()) {
					idMax_DuoxuanCuoti--;				
					btCuotiNoButtonDuoxuan.setText(idCuoti+"/"+idMax_DuoxuanCuoti);
					id = csNo.getInt(csNo.getColumnIndex("ID"));
					query(id,idCuoti);		
					tiku.close();					
				} else  if(!csNo.moveToNext()){
					// When no later flagged row exists, the last flagged row returned is shown
					// instead, and both numbers drop, so 5/5 becomes 4/4. If no flagged rows
					// remain at all, a toast is shown and the activity finishes.
					Cursor css = tiku.rawQuery("select * from " + tableName
							+ " where errorAndCollection=?", new String[] { String.valueOf(1)});// 可以直接填0、1这种参数了
					if(css.moveToLast()){
					idMax_DuoxuanCuoti--;	
					idCuoti--;
					btCuotiNoButtonDuoxuan.setText(idCuoti+"/"+idMax_DuoxuanCuoti);
					id = css.getInt(css.getColumnIndex("ID"));
					query(id,idCuoti);		
					tiku.close();}
					else  if(!css.moveToLast()){
						Toast.makeText(DuoxuanCuotiActivity.this, "已经没有错题/收藏", Toast.LENGTH_SHORT).show();							
						tiku.close();
						 finish();
					}			
					css.close();
				} 
				csNo.close();

				break;			
			
			}			
				
			}

		}

	
}
}
