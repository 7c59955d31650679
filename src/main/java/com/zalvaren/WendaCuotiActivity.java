/*
 * Shows, one at a time, the rows of a "discuss_" table whose errorAndCollection flag is 1. The
 * user can reveal a row's answer, drop it from that set, or swipe to a neighbouring row. Position
 * is kept in two fields: id, the database ID of the row shown, and idCuoti, its 1-based place
 * among the idMax_WendaCuoti flagged rows shown on the counter button. Each step opens the
 * database, finds the neighbour by comparing IDs with id, loads it through query into dqm and the
 * text views, and then closes the database. Flag changes go through QuestionDAO, which opens its
 * own connection.
 */
package com.zalvaren;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dao.QuestionDAO;
import com.model.QuestionModel;

import org.json.JSONObject;

/**
 * 此activity对各个模块(变电/线路/配电)的错题或收藏进行答题
 */
public class WendaCuotiActivity extends Activity {

	private TextView tv1, tv2, tvTitle;
	private Button btAnswerWendaCuoti;
	private Button btDeleteWendaCuoti;
	private Button btCuotiNoButtonWenda; // 显示当前题号/错题或收藏总数
	private ImageButton back, about;
	/**
	 * Holds the row on screen, and the answer button reads its explanation from here without
	 * querying again.
	 */
	private QuestionModel dqm = new QuestionModel();
	int id;
	/**
	 * The 1-based position on the counter only moves by one on each step and is never recounted
	 * from the database.
	 */
	int idCuoti = 1;
	QuestionDAO qd;
	SQLiteDatabase tiku;
	String tableName;
	/**
	 * 此变量记录当前错题或收藏的总题目数
	 */
	int idMax_WendaCuoti;

	AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消标题头
		setContentView(R.layout.wendacuoti);
		
		String adPlaceId = "YOUR_AD_PLACE_ID"; // 重要：请填上您的广告位ID，代码位错误会导致无法请求到广告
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
		// 将adView添加到父控件中(注意：该父控件不一定为您的根控件，只要该控件在您的根控件内即可)
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.banner_layout_wendacuoti);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.addView(adView, rllp);

		// 获取传入的表名
		Intent intent = getIntent();
		String majority = intent.getStringExtra("majority");
		// For example, the extra "xianlu" gives the table discuss_xianlu, and the same value
		// chooses the title below.
		tableName = "discuss_" + majority;
		tvTitle = (TextView) findViewById(R.id.cuotiwendaTitle);
		if (majority.equals("biandian")) {
			tvTitle.setText("变电部分-问答-错题/收藏");
		} else if (majority.equals("xianlu")) {
			tvTitle.setText("线路部分-问答-错题/收藏");
		} else if (majority.equals("peidian")) {
			tvTitle.setText("配电部分-问答-错题/收藏");
		}

		back = (ImageButton) findViewById(R.id.cuotiwendaback);
		back.setOnClickListener(new CuotiButtonListener());
		about = (ImageButton) findViewById(R.id.cuotiwendaabout);
		about.setOnClickListener(new CuotiButtonListener());

		btAnswerWendaCuoti = (Button) findViewById(R.id.answerWendaCuoti);
		btDeleteWendaCuoti = (Button) findViewById(R.id.deleteFormCuotiWenda);
		btCuotiNoButtonWenda = (Button) findViewById(R.id.cuotiNoButtonWenda);
		tv1 = (TextView) findViewById(R.id.tvWendaQuestionCuoti);
		tv2 = (TextView) findViewById(R.id.tvDaanWendaCuoti);

		tiku = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		String sql = "select * from " + tableName + " where errorAndCollection=?"; // 降序则添加
		// desc字段，默认为升序
		Cursor cs = tiku.rawQuery(
				sql,
				new String[] { String.valueOf(1)});
		// The total is counted once here and afterwards only lowered by one on each deletion.
		idMax_WendaCuoti = cs.getCount(); 
		// The answer, delete and counter buttons get listeners only when at least one flagged row
		// exists, so with an empty set they do nothing and only a toast appears.
		if (cs.moveToNext()) {
			btAnswerWendaCuoti.setOnClickListener(new CuotiButtonListener());
			btDeleteWendaCuoti.setOnClickListener(new CuotiButtonListener());
			btCuotiNoButtonWenda.setOnClickListener(new CuotiButtonListener());

			id = cs.getInt(cs.getColumnIndex("ID"));
			query(id, idCuoti);
			btCuotiNoButtonWenda
					.setText(String.valueOf(idCuoti) + "/" + idMax_WendaCuoti);
			// query has already closed and reopened tiku, so this closes the handle that query
			// left open.
			tiku.close();
		} else if (!cs.moveToNext()) {
			tiku.close();
			Toast.makeText(WendaCuotiActivity.this, "没有错题/收藏", Toast.LENGTH_SHORT).show();
		}		
		cs.close();

	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	float x1 = 0; // 拖动的初始坐标
	float x2 = 0; // 拖动结束时的坐标
	float y1 = 0; // 拖动的初始坐标
	float y2 = 0; // 拖动结束时的坐标

	// 重写dispatchTouchEvent*******************************************
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the horizontal distance between press and release decides a swipe.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = event.getX();// 手指按下点横坐标
			y1 = event.getY();// 手指按下点纵坐标
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			x2 = event.getX();// 手指抬起点横坐标
			y2 = event.getY();// 手指抬起点纵坐标
			// A leftward move of more than 150 and under 5000 pixels counts; for example, pressing
			// at x=600 and releasing at x=400 gives 200, so the next row is shown.
			if (x1 - x2 > 150 && (x1 - x2) < 5000) {// 右->左滑动，向下一题
				tiku = SQLiteDatabase.openOrCreateDatabase(
						"/data/data/com.zalvaren/databases/tiku.db", null);
				String sql = "select * from " + tableName
						+ " where errorAndCollection=? and ID>?"; // 降序则添加desc字段，默认为升序
				Cursor csNo = tiku.rawQuery(sql,
						new String[] { String.valueOf(1), String.valueOf(id)});
				// Only the first row with a higher ID is used, and if there is none the position
				// stays and a toast says this is the last one.
				if (csNo.moveToNext()) {
					idCuoti = idCuoti + 1;
					id = csNo.getInt(csNo.getColumnIndex("ID"));
					query(id, idCuoti);
					btCuotiNoButtonWenda.setText(String.valueOf(idCuoti) + "/"
							+ idMax_WendaCuoti);
					tiku.close();
				} else if (!csNo.moveToNext()) {
					Toast.makeText(WendaCuotiActivity.this, "已经是最后一题啦！",
							Toast.LENGTH_SHORT).show();
					tiku.close();
				}
				csNo.close();
			} else if (x2 - x1 > 150 && (x2 - x1) < 5000) { // 左->右 向前一题
				tiku = SQLiteDatabase.openOrCreateDatabase(
						"/data/data/com.zalvaren/databases/tiku.db", null);
				String sql = "select * from " + tableName
						+ " where errorAndCollection=? and ID<?"; // 降序则添加desc字段，默认为升序
				Cursor csNo = tiku.rawQuery(sql,
						new String[] { String.valueOf(1), String.valueOf(id)});
				// moveToLast takes the final row with a lower ID, which is the neighbour just
				// before id when rows come back in ascending ID order.
				if (csNo.moveToLast()) {
					idCuoti = idCuoti - 1;
					id = csNo.getInt(csNo.getColumnIndex("ID"));
					query(id, idCuoti);
					btCuotiNoButtonWenda.setText(String.valueOf(idCuoti) + "/"
							+ idMax_WendaCuoti);
					tiku.close();
				} else if (!csNo.moveToLast()) {
					Toast.makeText(WendaCuotiActivity.this, "已经是第一题啦！",
							Toast.LENGTH_SHORT).show();
					tiku.close();
				}
				csNo.close();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/*
	 * 方法功能：查询数据
	 * 
	 * @param id 当前显示的题目在数据库中记录的id
	 * 
	 * @param idCuoti 当前显示的题目在错题/收藏中的题号
	 */

	private void query(int id, int idCuoti) {
		// query always reopens tiku itself and leaves it open, so callers close it after the call.
		tiku.close(); // 先关闭调用者打开的数据库
		tiku = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		try {
			String sql = "Select * from " + tableName
					+ " where ID=?"; // 降序则添加desc字段，默认为升序
			Cursor cursor = tiku.rawQuery(sql,
					new String[] { String.valueOf(id)});
			if (cursor.moveToNext()) {
				// Clearing the answer means a newly shown row starts with its answer hidden until
				// the answer button is pressed.
				tv2.setText(""); 
				// 将取出的数据放到dqm中
				dqm.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
				dqm.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
				dqm.setErrorAndCollection(cursor.getInt(cursor.getColumnIndex("errorAndCollection")));
				tv1.setText(dqm.getQuestion());
			}
			cursor.close();
		} catch (Exception e) {
			Toast.makeText(WendaCuotiActivity.this, "抛出异常", Toast.LENGTH_LONG).show();
		}
	}

	class CuotiButtonListener implements View.OnClickListener { 
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.answerWendaCuoti:
				tv2.setText("答案：" + dqm.getExplaination());
				// setFlag opens its own connection, so tiku being closed at this point does not
				// affect it.
				qd = new QuestionDAO(tiku, tableName, id); 
				qd.setFlag();
				break;
			case R.id.deleteFormCuotiWenda:
				qd = new QuestionDAO(tiku, tableName, id); 
				qd.delFromCollecton();
				//每删除一次错题/收藏，就要重新查询数据库，获得新的资源
				tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
				String sql = "select * from " + tableName +" where errorAndCollection=? and ID>?"; // 降序则添加desc字段，默认为升序
				Cursor csNo = tiku.rawQuery(sql, new String[] {String.valueOf(1), String.valueOf(id) });
				//当前删除的不是最后一条记录
				if (csNo.moveToNext()) {
					idMax_WendaCuoti = idMax_WendaCuoti - 1; 
					btCuotiNoButtonWenda.setText(String.valueOf(idCuoti) +"/"+ idMax_WendaCuoti);
					id = csNo.getInt(csNo.getColumnIndex("ID")); 
					query(id, idCuoti);
					tiku.close();
				//当前删除的是最后一条记录
				}else if (!csNo.moveToNext()) {
					Cursor css = tiku.rawQuery("select * from " + tableName +" where errorAndCollection=?",new String[] { String.valueOf(1) });
					//当前删除的是最后一条记录，但还有记录（这些记录一定是在当前记录之前的-即id小于当前id）
					if(css.moveToLast()) {
						idMax_WendaCuoti = idMax_WendaCuoti - 1; 
						idCuoti = idCuoti - 1; 
						btCuotiNoButtonWenda.setText(String.valueOf(idCuoti) +"/"+ idMax_WendaCuoti);
						id = css.getInt(css.getColumnIndex("ID")); 
						query(id, idCuoti);
						tiku.close();
					}else if (!css.moveToLast()) { //当前没有错题/收藏
						Toast.makeText(WendaCuotiActivity.this, "已经没有错题/收藏", Toast.LENGTH_SHORT).show();
						tiku.close();
						finish();
					}
					css.close();
				}
				csNo.close();
				break;
			case R.id.cuotiwendaback:
				WendaCuotiActivity.this.finish();
				break;
			case R.id.cuotiwendaabout:
				Intent intentabout = new Intent();
				intentabout.setClass(WendaCuotiActivity.this, AboutActivity.class);
				startActivity(intentabout);
				break;
			}
		}
	}
	
}
