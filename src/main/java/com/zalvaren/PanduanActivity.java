/*
 * Runs a true/false quiz screen for one question table, picked by the "majority" intent extra. It
 * has four modes: sequential practice, random practice, sequential test and random test. Each mode
 * keeps its own current question ID in a field. Every step reopens the SQLite file at a fixed
 * path, loads a row through query(), and closes the handle again. Horizontal swipes move between
 * questions and the spinner switches modes. The buttons check the answer, restart, or add the
 * question to the error/favourites collection through QuestionDAO.
 */
package com.zalvaren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dao.QuestionDAO;
import com.model.QuestionModel;

import java.util.Random;

import org.json.JSONObject;

/**
 * Also places an ad banner at the bottom of the layout. The activity keeps tiku as a shared handle
 * that query() leaves open and callers close.
 */
public class PanduanActivity extends Activity {
	private Spinner spinner;
	private TextView tv, tv2, tvTitle;
	private Button btAnswerPanduan, btFromFirstPanduan, btCollectPanduan;	
	private ImageButton back;
	/**
	 * Current mode: "order", "random", "order_test" or "random_test"; every handler branches on
	 * this string.
	 */
	String model = "order";
	RadioGroup rg;
	RadioButton rbA, rbB;
	/**
	 * answer holds the user's choice: 1 for option A, 0 for option B, 2 when nothing is chosen.
	 * Because 2 never equals a stored answer, an unanswered question compares as wrong.
	 */
	int answer,id_luanxu_test;
	SQLiteDatabase tiku;
	/**
	 * id and id_test are the sequential positions of the two ordered modes, and id_luanxu is the
	 * random-practice question. idMax is the row count, used as the last sequential ID.
	 */
	int id = 1, id_test = 1, id_luanxu, idMax;
	/**
	 * Holds the row most recently loaded by query(); answer checks compare against it.
	 */
	QuestionModel dqm = new QuestionModel();
	QuestionDAO qd;
	String tableName;
	AdView adView;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		setContentView(R.layout.panduan);
		
				// The banner listener only logs events; the banner is added to the layout below.
				String adPlaceId = "YOUR_AD_PLACE_ID";
				adView = new AdView(this, adPlaceId);

				// 设置广告数据返回监听器
				adView.setListener(new AdViewListener() {

					@Override
					public void onAdSwitch() {
						Log.w("", "onAdSwitch");
					}

					@Override
					public void onAdShow(JSONObject info) {
						Log.w("", "onAdShow " + info.toString());
					}

					@Override
					public void onAdReady(AdView adView) {
						Log.w("", "onAdReady " + adView);
					}

					@Override
					public void onAdFailed(String reason) {
						Log.w("", "onAdFailed " + reason);
					}

					@Override
					public void onAdClick(JSONObject info) {
					}
				});
				// 将广告条加入布局
				RelativeLayout rl = (RelativeLayout) findViewById(R.id.banner_layout_panduan);
				RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rllp.addRule(RelativeLayout.CENTER_IN_PARENT);// 广告条置于父容器中下方
				rl.addView(adView, rllp);

		String majority;
		majority = getIntent().getStringExtra("majority");
		// Every SQL statement in the activity targets this table, so the extra must name an
		// existing table suffix.
		tableName = "judgement_"+majority;
		back = (ImageButton) findViewById(R.id.panduanback);
		back.setOnClickListener(new Xianshi());
		tvTitle = (TextView) findViewById(R.id.panduanTitle);
		if (majority.equals("biandian")) {
			tvTitle.setText("变电部分-判断");
		} else if (majority.equals("xianlu")) {
			tvTitle.setText("线路部分-判断");
		} else if (majority.equals("peidian")) {
			tvTitle.setText("配电部分-判断");
		}
		btAnswerPanduan = (Button) findViewById(R.id.answerpanduan);
		btAnswerPanduan.setOnClickListener(new Xianshi());
		btCollectPanduan = (Button) findViewById(R.id.CollectButtonpanduan);
		btCollectPanduan.setOnClickListener(new Xianshi());
		btFromFirstPanduan = (Button) findViewById(R.id.FromFirstButtonpanduan);
		btFromFirstPanduan.setOnClickListener(new Xianshi());
		tv = (TextView) findViewById(R.id.tvpanduanQuestion);
		tv2 = (TextView) findViewById(R.id.tvDaanpanduan);
		rg = (RadioGroup) findViewById(R.id.Grouppanduan);
		// Starts with no choice recorded, matching the cleared radio group.
		answer = 2;
		rg.clearCheck();
		rbA = (RadioButton) findViewById(R.id.RadBtpanduanA);
		rbB = (RadioButton) findViewById(R.id.RadBtpanduanB);
		rg.setOnCheckedChangeListener(new RadioListener());
		tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
				null);
		Cursor css = tiku.rawQuery("select * from "+tableName+" where ID>?",
				new String[] { String.valueOf(0) });
		// Counts rows with positive IDs. Sequential navigation treats 1..idMax as the valid ID
		// range.
		idMax = css.getCount();
		css.close();
		// Resumes at the first row whose tag is 0. If no row matches, id keeps its default of 1.
		css = tiku.rawQuery("select ID from "+tableName+" where tag=?",
				new String[] { String.valueOf(0) });
		if (css.moveToNext()) {
			id = css.getInt(css.getColumnIndex("ID"));
		}
		query(id);
		css.close();
		tiku.close();
		spinner = (Spinner) findViewById(R.id.spinnerpanduan);
		// Setting the adapter makes the spinner fire onItemSelected for the first item, which
		// reloads "order" mode.
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this,
				R.array.model2, R.layout.myspinner);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setPrompt("练习模式");
		spinner.setOnItemSelectedListener(new SpinnerListener());
	}
	@Override
	protected void onDestroy() {
			// Before the activity goes away, a test-mode question with a selected option is
			// recorded if it was answered wrongly. Unanswered questions are skipped here, because
			// one radio button must be checked.
			adView.destroy();
		
		if (rbA.isChecked() || rbB.isChecked()) {
			if(model.equals("order_test")){
				qd  = new QuestionDAO(tiku, tableName, id_test);
				if (answer != dqm.getAnswer()) {
					qd.addToCollection();
				}
			}else if(model.equals("random_test")){
				qd  = new QuestionDAO(tiku, tableName, id_luanxu_test);
				qd.setFlagLuanxu();
				if (answer != dqm.getAnswer()) {
					qd.addToCollection();
				}
			}
		}
		super.onDestroy();
	}
	/**
	 * Touch coordinates captured on press and release; only the x values decide a swipe.
	 */
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	@SuppressLint("ShowToast")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 监听左右滑动手势来切换题目
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 当手指按下的时候
			x1 = event.getX();
			y1 = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 当手指离开的时候
			x2 = event.getX();
			y2 = event.getY();
			// A rightward drag of 151 to 4999 pixels goes back. For example, pressing at x=100 and
			// releasing at x=400 gives 300, which moves to the previous question.
			if (x2 - x1 > 150 && x2 - x1 < 5000) { // 从左向右滑动（左滑）
				if (model.equals("order")) {
					if (id > 1) {
						id--;
						query(id);
						qd  = new QuestionDAO(tiku, tableName, id);
						qd.setFlag();			
						tiku.close();
					} else if (id == 1) {
						Toast.makeText(this, "已经是第一题啦！", Toast.LENGTH_SHORT).show();
					}
				} else if (model.equals("order_test")) {
					// In sequential test mode, leaving a question records it when the choice is
					// wrong or missing. This happens even when the first-question toast blocks the
					// move.
					qd  = new QuestionDAO(tiku, tableName, id_test);
					if (answer != dqm.getAnswer()) {
						qd.addToCollection();
					}
					if (id_test > 1) {
						id_test--;
						query(id_test);
						qd  = new QuestionDAO(tiku, tableName, id_test);
						qd.setFlag();
						tiku.close();
					} else if (id_test == 1) {
						Toast.makeText(this, "已经是第一题啦！", Toast.LENGTH_SHORT).show();
					}
				}else if (model.equals("random")) {
					Toast.makeText(this, "乱序模式不支持前翻！！", Toast.LENGTH_SHORT).show();
				}else if (model.equals("random_test")) {
					Toast.makeText(this, "乱序模式不支持前翻！！", Toast.LENGTH_SHORT).show();
				}
			} else if (x1 - x2 > 150 && x1 - x2 < 5000) { // 从右向左滑动（右滑）
				if (model.equals("order")) {
					if (id < idMax) {
						id++;
						query(id);
						qd  = new QuestionDAO(tiku, tableName, id);
						qd.setFlag();
						tiku.close();
					} else if (id == idMax) {
						Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
					}
				} else if (model.equals("order_test")) {
					qd  = new QuestionDAO(tiku, tableName, id_test);
					if (answer != dqm.getAnswer()) {
						qd.addToCollection();
					}
					if (id_test < idMax) {
						id_test++;
						query(id_test);
						qd  = new QuestionDAO(tiku, tableName, id_test);
						qd.setFlag();
						tiku.close();
					} else if (id_test == idMax) {
						Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
					}
				} else if (model.equals("random")) {
					tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
							null);
					// Rows with luanxu = -1 form the pool of random questions not yet drawn.
					Cursor css = tiku.rawQuery("select ID from "+tableName+" where luanxu=?",
							new String[] { String.valueOf(-1) });
					int no_luanxu_remain = css.getCount();
					if (no_luanxu_remain > 0) {
						// The progress label is computed from the pool size before the draw. With
						// idMax 50 and 48 remaining it shows "3/50".
						btFromFirstPanduan.setText(idMax - no_luanxu_remain + 1
								+ "/" + idMax);
						Random random = new Random();
						// Picks a uniform index in [0, remaining) and reads that row's ID.
						int n = random.nextInt(no_luanxu_remain);
						css.moveToPosition(n);
						id_luanxu = css.getInt(css.getColumnIndex("ID"));
						System.out.println(id_luanxu);
						query(id_luanxu);
						css.close();					
						tiku.close();
					} else {
						Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
						css.close();
						tiku.close();
					}
					
				}else if (model.equals("random_test")) {
					// The current random test question is recorded if wrong and then flagged,
					// before the next one is drawn from the pool.
					qd  = new QuestionDAO(tiku, tableName, id_luanxu_test);
					if (answer != dqm.getAnswer()) {
						qd.addToCollection();
					}
					qd  = new QuestionDAO(tiku, tableName, id_luanxu_test);
					qd.setFlagLuanxu();
					tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
							null);
					Cursor css = tiku.rawQuery("select ID from "+tableName+" where luanxu=?",
							new String[] { String.valueOf(-1) });
					int no_luanxu_remain = css.getCount();
					if (no_luanxu_remain > 0) {
						btFromFirstPanduan.setText(idMax - no_luanxu_remain + 1
								+ "/" + idMax);
						Random random = new Random();
						int n = random.nextInt(no_luanxu_remain);
						css.moveToPosition(n);
						id_luanxu_test = css.getInt(css.getColumnIndex("ID"));
						System.out.println(id_luanxu_test);
						query(id_luanxu_test);
						css.close();					
						tiku.close();
					} else {
						Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
						css.close();
						tiku.close();
					}
				}
				
			}
		}

		return super.dispatchTouchEvent(event);
	}
	
	

	@SuppressLint("ShowToast")
	private void query(int id) {		
		if (tiku != null && tiku.isOpen()) tiku.close();
		tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
				null);
		try {
			String sql = "Select * from "+tableName+" where ID=?";
			Cursor cursor = tiku.rawQuery(sql,
					new String[] { String.valueOf(id) });
			if (cursor.moveToNext()) {
				// Resets the choice before clearCheck(). The listener then receives -1, which
				// matches no case, so answer stays 2.
				answer = 2;
				rg.clearCheck();// 清除选中
				tv2.setText("");
				rbA.setTextColor(Color.BLACK);
				rbB.setTextColor(Color.BLACK);
				dqm.setQuestion(cursor.getString(cursor
						.getColumnIndex("question")));
				dqm.setAnswer(cursor.getInt(cursor
						.getColumnIndex("answer")));
				dqm.setExplaination(cursor.getString(cursor
						.getColumnIndex("explaination")));
				dqm.setErrorAndCollection(cursor.getInt(cursor
						.getColumnIndex("errorAndCollection")));
				tv.setText(dqm.getQuestion());				
				rbA.setText("正确");
				rbB.setText("错误");
			}
			cursor.close();
		} catch (Exception e) {
				Toast.makeText(this, "抛出异常", Toast.LENGTH_LONG).show();		
		}
	}

	/**
	 * Maps the checked radio button to the value stored in the answer column: A means 1 and B
	 * means 0.
	 */
	class RadioListener implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.RadBtpanduanA:
				answer = 1;
				break;
			case R.id.RadBtpanduanB:
				answer = 0;
				break;
			}
		}
	}
	
	class SpinnerListener implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id_long) {
			// Spinner ids map to modes as follows: 0 is order, 1 is random, 2 is order_test and 3
			// is random_test. The branches for ids 0 and 2 each re-read the resume row whose tag
			// is 0.
			if (id_long == 0) {
				model="order";			
				btFromFirstPanduan.setText("从头开始");
				tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
						null);
				Cursor css = tiku.rawQuery("select * from "+tableName+" where ID>?",
						new String[] { String.valueOf(0) });				
				css.close();
				css = tiku.rawQuery("select ID from "+tableName+" where tag=?",
						new String[] { String.valueOf(0) });			
				if (css.moveToNext()) {
					id = css.getInt(css.getColumnIndex("ID"));
				}
				query(id);
				css.close();				
				tiku.close();
				tiku = null;
				tv2.setText("【提示】：在练习模式下，点击【添加收藏】or【核对答案】（并且答题错误），将会将本题加入【错题/收藏】！");
			}
			if (id_long == 2) {
				model="order_test";				
				btFromFirstPanduan.setText("从头开始");
				tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
						null);
				Cursor css = tiku.rawQuery("select * from "+tableName+" where ID>?",
						new String[] { String.valueOf(0) });				
				css.close();
				css = tiku.rawQuery("select ID from "+tableName+" where tag=?",
						new String[] { String.valueOf(0) });			
				if (css.moveToNext()) {
					id_test = css.getInt(css.getColumnIndex("ID"));
				}
				query(id_test);
				css.close();				
				tiku.close();
				tiku = null;
				tv2.setText("【提示】：在测试模式下，答错（点击【核对答案】并且错误）or不答题（直接滑动到下一题），将会自动将本题加入【错题/收藏】！");
			} else if (id_long == 1) {
				model="random";
				tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
						null);
				Cursor css = tiku.rawQuery("select ID from "+tableName+" where luanxu=?",
						new String[] { String.valueOf(-1) });
				int no_luanxu_remain = css.getCount();
				// When the pool is empty, every luanxu of 0 is set back to -1 and the pool is
				// re-queried. The count is then assumed to equal idMax.
				if (no_luanxu_remain == 0) {
					// 全部做完后重置乱序标记，并重新读取题目列表
					tiku.execSQL("update "+tableName+" set luanxu=-1 where luanxu=?",
							new String[] { String.valueOf(0) });
					css.close();
					css = tiku.rawQuery("select ID from "+tableName+" where luanxu=?",
							new String[] { String.valueOf(-1) });
					no_luanxu_remain = idMax;
				}
				btFromFirstPanduan.setText(idMax - no_luanxu_remain + 1 + "/"
						+ idMax);
				Random random = new Random();
				int n = random.nextInt(no_luanxu_remain);
				// Calling moveToNext() n+1 times from before the first row lands on position n,
				// the same row that moveToPosition(n) reaches elsewhere.
				for (int i = 0; i <= n; i++) {
					css.moveToNext();
				}
				id_luanxu = css.getInt(css.getColumnIndex("ID"));
				query(id_luanxu);
				css.close();
				tiku.close();
				tv2.setText("【提示】：在练习模式下，点击【添加收藏】or【核对答案】（并且答题错误），将会将本题加入【错题/收藏】！");
			}else if (id_long == 3) {
				model="random_test";
				tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
						null);
				Cursor css = tiku.rawQuery("select ID from "+tableName+" where luanxu=?",
						new String[] { String.valueOf(-1) });
				int no_luanxu_remain = css.getCount();
				if (no_luanxu_remain == 0) {
					// 全部做完后重置乱序标记，并重新读取题目列表
					tiku.execSQL("update "+tableName+" set luanxu=-1 where luanxu=?",
							new String[] { String.valueOf(0) });
					css.close();
					css = tiku.rawQuery("select ID from "+tableName+" where luanxu=?",
							new String[] { String.valueOf(-1) });
					no_luanxu_remain = idMax;
				}
				btFromFirstPanduan.setText(idMax - no_luanxu_remain + 1 + "/"
						+ idMax);
				Random random = new Random();
				int n = random.nextInt(no_luanxu_remain);
				css.moveToPosition(n);
				id_luanxu_test = css.getInt(css.getColumnIndex("ID"));
				query(id_luanxu_test);
				css.close();
				tiku.close();
				tv2.setText("【提示】：在测试模式下，答错（点击【核对答案】并且错误）or不答题（直接滑动到下一题），将会自动将本题加入【错题/收藏】！");
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	class Xianshi implements OnClickListener {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.panduanback:
				finish();
				break;
			case R.id.answerpanduan:	
				// The test modes only reveal the explanation and mark the correct option red.
				// Recording a wrong answer is left to the swipe and onDestroy.
				if (model.equals("order_test") ||model.equals("random_test") ) {
					tv2.setText("答案：" + dqm.getExplaination());					
					if (answer != dqm.getAnswer()) {						
						if (dqm.getAnswer() == 1) {
							rbA.setTextColor(Color.RED);
						} else if (dqm.getAnswer() == 0) {
							rbB.setTextColor(Color.RED);}					
					}
					break;
				}
				else if (model.equals("order") ||model.equals("random") ) {
					tv2.setText("答案：" + dqm.getExplaination());
					// The practice modes mark the question as seen, using a sequential or a random
					// flag. A wrong or missing choice adds it to the collection and turns the
					// correct option red.
					if (model.equals("order")) {
						qd  = new QuestionDAO(tiku, tableName, id);
						qd.setFlag();
					} else if (model.equals("random")) {
						qd  = new QuestionDAO(tiku, tableName, id_luanxu);
						qd.setFlagLuanxu();
					}
					if (answer != dqm.getAnswer()) {
						qd.addToCollection();
						if (dqm.getAnswer() == 1) {
							rbA.setTextColor(Color.RED);
						} else if (dqm.getAnswer() == 0) {
							rbB.setTextColor(Color.RED);
						}						
					}
					break; 
				}
				
				
			// The sequential modes jump back to ID 1. The random modes restore every luanxu of 0
			// to -1 and then draw afresh, so the label restarts at "1/idMax".
			case R.id.FromFirstButtonpanduan:// 从头开始
				if (model.equals("order")) {// 顺序
					id = 1;
					query(id);
					tiku.close();
				} else if (model.equals("order_test")) {// 顺序
					id_test = 1;
					query(id_test);
					tiku.close();
				} else if (model.equals("random")) {// 随机
					tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
							null);
					tiku.execSQL("update "+tableName+" set luanxu=-1 where luanxu=?",
							new String[] { String.valueOf(0) });
					Cursor css = tiku.rawQuery("select ID from "+tableName+" where luanxu=?",
							new String[] { String.valueOf(-1) });
					int no_luanxu_remain = css.getCount();
					
					btFromFirstPanduan.setText(idMax - no_luanxu_remain + 1
							+ "/" + idMax);

					Random random = new Random();
					int n = random.nextInt(no_luanxu_remain);
					css.moveToPosition(n);
					id_luanxu = css.getInt(css.getColumnIndex("ID"));
					css.close();					
					tiku.close();
					System.out.println(id_luanxu);
					query(id_luanxu);
					tiku.close();
				}else if (model.equals("random_test")) {// 随机
					tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",
							null);
					tiku.execSQL("update "+tableName+" set luanxu=-1 where luanxu=?",
							new String[] { String.valueOf(0) });
					Cursor css = tiku.rawQuery("select ID from "+tableName+" where luanxu=?",
							new String[] { String.valueOf(-1) });
					int no_luanxu_remain = css.getCount();
					
					btFromFirstPanduan.setText(idMax - no_luanxu_remain + 1
							+ "/" + idMax);

					Random random = new Random();
					int n = random.nextInt(no_luanxu_remain);
					css.moveToPosition(n);
					id_luanxu_test = css.getInt(css.getColumnIndex("ID"));
					css.close();					
					tiku.close();
					System.out.println(id_luanxu_test);
					query(id_luanxu_test);
					tiku.close();
				}					
				break;				
			// Adds the current question of the active mode to the collection, whatever the answer,
			// then confirms with a toast.
			case R.id.CollectButtonpanduan:			
				if (model.equals("order")) {// 顺序
					qd = new QuestionDAO(tiku, tableName, id);
					qd.addToCollection();
				} else if (model.equals("order_test")) {// 顺序
					qd = new QuestionDAO(tiku, tableName, id_test);
					qd.addToCollection();
				} else if (model.equals("random")) {// 随机
					qd = new QuestionDAO(tiku, tableName, id_luanxu);
					qd.addToCollection();
				}else if (model.equals("random_test")) {// 随机
					qd = new QuestionDAO(tiku, tableName, id_luanxu_test);
					qd.addToCollection();
				}				
				Toast.makeText(PanduanActivity.this, "已加入错题/收藏夹", Toast.LENGTH_SHORT).show();
				break;
			
			default:
				break;
			}
		}

	}
}
