/*
 * Shows the true/false questions whose errorAndCollection column is 1 in the judgement_<majority>
 * table of tiku.db, one at a time, above a bottom banner ad. onCreate counts those rows and loads
 * the first one. Horizontal swipes caught in dispatchTouchEvent step to a neighbouring flagged ID,
 * and the button listener reveals the explanation, checks the chosen option, or unflags the
 * current row. Swiping and deleting use shared state: the current row id, its 1-based position
 * idCuoti, and the count idMax_PanduanCuoti. The tiku handle is reopened before each lookup, and
 * query() itself closes and replaces it.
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dao.QuestionDAO;
import com.model.QuestionModel;

import org.json.JSONObject;

public class PanduanCuotiActivity extends Activity {
	private TextView tvTitle;
	private Button btAnswerPanduanCuoti;
	private Button btCuotiNoButtonPanduan;
	private Button btDeletePanduanCuoti;
	private TextView tv;
	private TextView tv2;
	private ImageButton back;
	private ImageButton about;

	AdView adView;

	RadioGroup rg;
	RadioButton rbA;
	RadioButton rbB;

	private QuestionModel dqm = new QuestionModel();
	SQLiteDatabase tiku;
	QuestionDAO qd;
	/**
	 * ID of the row on screen; swipes and deletion query for flagged rows relative to this value.
	 */
	int id;
	/**
	 * 2 means nothing is chosen, 1 means 正确 is chosen and 0 means 错误 is chosen, as set by
	 * RadioListener; it is compared with the stored answer column on submit.
	 */
	int answer = 2;
	/**
	 * 1-based position shown on the counter button; each successful swipe moves it by exactly one.
	 */
	int idCuoti = 1;
	/**
	 * Number of flagged rows counted in onCreate; it is lowered by one on each successful delete.
	 */
	int idMax_PanduanCuoti;
	String tableName;

	/**
	 * Touch coordinates from the last press and release, kept between the two events so a swipe
	 * can be measured.
	 */
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.panduancuoti);

		// 在baidu动态生成的RelativeLayout中嵌入广告条
		String adPlaceId = "YOUR_AD_PLACE_ID"; // 重要：请填上您的广告代码ID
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

		RelativeLayout rl = (RelativeLayout) this
				.findViewById(R.id.banner_layout_panduancuoti);

		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);// banner的宽为屏幕宽度，高度为自适应，也可以设置为具体数值
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);

		rl.addView(adView, rllp);
		// 广告条设置完毕

		String majority = getIntent().getStringExtra("majority");
		// The extra must be present, because the title check below calls equals on it. A value
		// other than the three listed leaves the title as it is in the layout.
		tableName = "judgement_" + majority;

		// 设置大标题
		tvTitle = (TextView) this.findViewById(R.id.cuotipanduanTitle);
		if (majority.equals("biandian")) {
			tvTitle.setText("变电部分-判断-错题/收藏");
		} else if (majority.equals("xianlu")) {
			tvTitle.setText("线路部分-判断-错题/收藏");
		} else if (majority.equals("peidian")) {
			tvTitle.setText("配电部分-判断-错题/收藏");
		}
		// 设置返回（back）
		back = (ImageButton) this.findViewById(R.id.cuotipanduanback);
		back.setOnClickListener(new PanduanCuotiActivity.CuotiButtonListener());
		// 设置关于（about）
		about = (ImageButton) this.findViewById(R.id.cuotipanduanabout);
		about.setOnClickListener(new PanduanCuotiActivity.CuotiButtonListener());

		btAnswerPanduanCuoti = (Button) this
				.findViewById(R.id.answerPanduanCuoti);
		btDeletePanduanCuoti = (Button) this
				.findViewById(R.id.deleteFormCuotiPanduan);
		btCuotiNoButtonPanduan = (Button) this
				.findViewById(R.id.cuotiNoButtonPanduan);
		tv = (TextView) this.findViewById(R.id.tvPanduanQuestionCuoti);
		tv2 = (TextView) this.findViewById(R.id.tvDaanPanduanCuoti);
		rg = (RadioGroup) this.findViewById(R.id.GroupPanduanCuoti);
		// Starts with no selection, so a submit before choosing is compared as 2.
		answer = 2;
		rg.clearCheck();
		rbA = (RadioButton) this.findViewById(R.id.RadBtPanduanCuotiA);
		rbB = (RadioButton) this.findViewById(R.id.RadBtPanduanCuotiB);

		tiku = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);

		// Every flagged row is fetched once to get the total for the counter, and the first row
		// returned becomes the first question.
		Cursor cs = tiku.rawQuery("select * from " + tableName + " where "
				+ "errorAndCollection" + "=?", new String[] { String.valueOf(1) });

		idMax_PanduanCuoti = cs.getCount();

		// Listeners are attached only when at least one flagged row exists; with none, the buttons
		// and radios stay inert and a toast says so.
		if (cs.moveToNext()) {

			btAnswerPanduanCuoti
					.setOnClickListener(new PanduanCuotiActivity.CuotiButtonListener());
			btDeletePanduanCuoti
					.setOnClickListener(new PanduanCuotiActivity.CuotiButtonListener());
			btCuotiNoButtonPanduan
					.setOnClickListener(new PanduanCuotiActivity.CuotiButtonListener());
			rg.setOnCheckedChangeListener(new PanduanCuotiActivity.RadioListener());

			this.id = cs.getInt(cs.getColumnIndex("ID"));
			// query() closes tiku and opens a new handle, so the close that follows applies to
			// that new handle.
			this.query(id, idCuoti);
			btCuotiNoButtonPanduan.setText(String.valueOf(idCuoti) + "/"
					+ idMax_PanduanCuoti);
			tiku.close();
		} else if (!cs.moveToNext()) {
			tiku.close();
			Toast.makeText(this, "没有错题/收藏", Toast.LENGTH_SHORT).show();
		}
		cs.close();

	}

	/**
	 * Releases the banner before the activity itself is torn down.
	 */
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Swipe detection sits here so that it sees touches before child views consume them, and the
	 * event is always passed on afterwards. Only horizontal travel strictly between 150 and 5000
	 * pixels counts, and vertical travel is ignored. For example, a press at x=400 and a release
	 * at x=200 give 200 pixels, which is a left swipe to the next question.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 重写dispatchTouchEvent，监听左右滑动切换题目
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 当手指按下的时候
			x1 = ev.getX();
			y1 = ev.getY();
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 当手指离开的时候
			x2 = ev.getX();
			y2 = ev.getY();
			if (x1 - x2 > 150 && (x1 - x2) < 5000) {
				// 左滑
				tiku = SQLiteDatabase
						.openOrCreateDatabase(
								"/data/data/com.zalvaren/databases/tiku.db",
								null);
				// A left swipe takes the first flagged row returned whose ID is larger than the
				// current one.
				Cursor csNo = tiku.rawQuery("select * from " + tableName
						+ " where " + "errorAndCollection" + "=? and ID>?",
						new String[] { String.valueOf(1), String.valueOf(id) });
				if (csNo.moveToNext()) {
					idCuoti++;
					id = csNo.getInt(csNo.getColumnIndex("ID"));
					this.query(id, idCuoti);
					btCuotiNoButtonPanduan.setText(String.valueOf(idCuoti)
							+ "/" + idMax_PanduanCuoti);
					tiku.close();
				} else if (!csNo.moveToNext()) {
					Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
					tiku.close();
				}
				csNo.close();
			} else if (x2 - x1 > 150 && (x2 - x1) < 5000) {
				// 右滑
				tiku = SQLiteDatabase
						.openOrCreateDatabase(
								"/data/data/com.zalvaren/databases/tiku.db",
								null);
				Cursor csNo = tiku.rawQuery("select * from " + tableName
						+ " where " + "errorAndCollection" + "=? and ID<?",
						new String[] { String.valueOf(1), String.valueOf(id) });
				// A right swipe takes the last flagged row returned whose ID is smaller, to step
				// back.
				if (csNo.moveToLast()) {
					idCuoti--;
					id = csNo.getInt(csNo.getColumnIndex("ID"));
					this.query(id, idCuoti);
					btCuotiNoButtonPanduan.setText(String.valueOf(idCuoti)
							+ "/" + idMax_PanduanCuoti);
					tiku.close();
				} else if (!csNo.moveToLast()) {
					Toast.makeText(this, "已经是第一题啦！", Toast.LENGTH_SHORT).show();
					tiku.close();
				}
				csNo.close();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Loads one row by ID into dqm and the views. If no row matches, the screen keeps the current
	 * question. The caller's open handle is closed and replaced by a new one, which the caller
	 * closes.
	 */
	private void query(int id, int idCuoti) {
		// Closes the handle passed in before reopening it, so callers must not use a cursor from
		// the old handle after this call.
		tiku.close();
		tiku = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		try {
			String sql = "Select * from " + tableName + " where ID=?";
			// 获得数据集的游标，就像指针一样
			Cursor cursor = tiku.rawQuery(sql,
					new String[] { String.valueOf(id) });

			if (cursor.moveToNext()) {
				// The selection, explanation and red highlight are cleared only when a row is
				// found, so leftovers from the previous question never show with the new one.
				answer = 2;
				rg.clearCheck();
				tv2.setText("");
				rbA.setTextColor(Color.BLACK);
				rbB.setTextColor(Color.BLACK);

				dqm.setQuestion(cursor.getString(cursor
						.getColumnIndex("question")));
				dqm.setAnswer(cursor.getInt(cursor.getColumnIndex("answer")));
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
	 * clearCheck reports the id -1, which matches neither case, so the 2 set beforehand survives.
	 */
	class RadioListener implements RadioGroup.OnCheckedChangeListener {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.RadBtPanduanCuotiA:
				answer = 1;
				break;
			case R.id.RadBtPanduanCuotiB:
				answer = 0;
				break;
			}
		}
	}

	class CuotiButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cuotipanduanback:
				finish();
				break;
			case R.id.cuotipanduanabout:
				Intent intentabout = new Intent();
				intentabout.setClass(PanduanCuotiActivity.this,
						AboutActivity.class);
				PanduanCuotiActivity.this.startActivity(intentabout);
				break;
			// Unflags the current row through QuestionDAO, then picks which flagged row to show
			// next.
			case R.id.deleteFormCuotiPanduan:
				qd = new QuestionDAO(tiku, tableName, id);
				qd.delFromCollecton();

				tiku = SQLiteDatabase
						.openOrCreateDatabase(
								"/data/data/com.zalvaren/databases/tiku.db",
								null);

				Cursor csNo = tiku.rawQuery("select * from " + tableName
						+ " where " + "errorAndCollection" + "=? and ID>?",
						new String[] { String.valueOf(1), String.valueOf(id) });

				// If a later flagged row exists, it takes over the same position and only the
				// total drops; for example, 2/5 becomes 2/4.
				if (csNo.moveToNext()) {
					idMax_PanduanCuoti--;
					btCuotiNoButtonPanduan.setText(String.valueOf(idCuoti)
							+ "/" + idMax_PanduanCuoti);
					id = csNo.getInt(csNo.getColumnIndex("ID"));
					query(id, idCuoti);
					tiku.close();
				} else if (!csNo.moveToNext()) {
					// If nothing follows, the last flagged row returned is shown and both numbers
					// drop; for example, 5/5 becomes 4/4. If none remain, a toast is shown and the
					// screen closes.
					Cursor css = tiku.rawQuery("select * from " + tableName
							+ " where " + "errorAndCollection" + "=?",
							new String[] { String.valueOf(1) });

					if (css.moveToLast()) {
						idMax_PanduanCuoti--;
						idCuoti--;
						btCuotiNoButtonPanduan.setText(String.valueOf(idCuoti)
								+ "/" + idMax_PanduanCuoti);
						id = css.getInt(css.getColumnIndex("ID"));
						query(id, idCuoti);
						tiku.close();
					} else if (!css.moveToLast()) {
						Toast.makeText(PanduanCuotiActivity.this, "已经没有错题/收藏",
								Toast.LENGTH_SHORT).show();
						tiku.close();
						finish();
					}
					css.close();

				}
				csNo.close();

				break;
			case R.id.answerPanduanCuoti:
				// Shows the explanation, calls setFlag on the row, and on a mismatch calls
				// addToCollection and turns the correct option red. For example, if the stored
				// answer is 1 and 错误 was picked (0), the 正确 option turns red.
				tv2.setText("答案：" + dqm.getExplaination());
				qd = new QuestionDAO(tiku, tableName, id);
				qd.setFlag();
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
		}
	}
}
