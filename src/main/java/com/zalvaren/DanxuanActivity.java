/*
 * Drives a single-choice quiz screen over one table of a local SQLite question bank, picked by the
 * "majority" intent extra. onCreate measures the table and loads the first untagged question. The
 * spinner then switches among four modes held in model: order, random, order_test and random_test.
 * Each mode moves its own current ID: swipes caught in dispatchTouchEvent step backward or
 * forward, and the buttons restart, collect or check an answer. query loads a row into dqm and the
 * views and leaves tiku open, so callers close it afterwards. The chosen letter in answer is
 * compared with dqm's explaination to decide when QuestionDAO collects a question.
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
import android.view.ViewGroup.LayoutParams;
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

public class DanxuanActivity extends Activity {
	private ImageButton back;
	private TextView tvTitle;
	private TextView tv;
	
	QuestionDAO qd;
	/**
	 * Holds the question currently on screen. query overwrites it in place, and the answer checks
	 * and onDestroy compare against its explaination.
	 */
	QuestionModel dqm=new QuestionModel();
	private Button btCollectDanxuan;
	private Button btAnswerDanxuan;

	private Spinner spinner;

	private Button btFromFirst;

	private TextView tv2;

	RadioGroup rg;
	RadioButton rbA;
	RadioButton rbB;
	RadioButton rbC;
	RadioButton rbD;
	/**
	 * Letter of the chosen option, or "Z" when none is chosen. "Z" never equals an A–D
	 * explaination, so an unanswered question counts as wrong in every comparison.
	 */
	String answer;

	/**
	 * Number of rows with ID>0. The ordered modes use it as the last ID, and the random modes use
	 * it as the total in the progress label, so IDs are expected to run from 1 to idMax.
	 */
	int idMax;

	/**
	 * Shared database handle that is reopened and closed many times. query leaves it open, and
	 * most callers close it right after using it.
	 */
	SQLiteDatabase tiku;
	
	/**
	 * Built as "single_" plus the intent extra and concatenated into every SQL string, so all
	 * queries target one subject's table.
	 */
	String tableName;
	
	AdView adView;
	
	/**
	 * Current mode: "order", "random", "order_test" or "random_test". The spinner sets it, and
	 * every handler branches on it.
	 */
	String model="order";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.danxuan);
		//百度
		
		String adPlaceId = "YOUR_AD_PLACE_ID"; 
		adView = new AdView(this, adPlaceId);
		// The listener only logs ad events and ignores clicks.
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
		// Pins the banner to the bottom of the banner layout at full width.
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.banner_layout_danxuan);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.addView(adView, rllp);
		
		Intent intent = getIntent(); // 当前接收intent的activity
		// The caller must supply this extra; without it majority is null and the equals check
		// below throws.
		String majority = intent.getStringExtra("majority"); // 收到的字符串
		tableName = "single_" + majority;
		back = (ImageButton) findViewById(R.id.Danxuanback);
		back.setOnClickListener(new Xianshi());
		tvTitle = (TextView) findViewById(R.id.danxuanTitle);

		// Only these three subjects get a title; any other value keeps the layout's default text.
		if (majority.equals("biandian")) {
			tvTitle.setText("变电部分-单选");
		} else if (majority.equals("xianlu")) {
			tvTitle.setText("线路部分-单选");
		} else if (majority.equals("peidian")) {
			tvTitle.setText("配电部分-单选");
		}

		btAnswerDanxuan = (Button) findViewById(R.id.answerDanxuan);
		btAnswerDanxuan.setOnClickListener(new Xianshi());

		btCollectDanxuan = (Button) findViewById(R.id.CollectButtonDanxuan);
		btCollectDanxuan.setOnClickListener(new Xianshi());

		btFromFirst = (Button) findViewById(R.id.FromFirstButton);
		btFromFirst.setOnClickListener(new Xianshi());

		tv = (TextView) findViewById(R.id.tvDanxuanQuestion);

		tv2 = (TextView) findViewById(R.id.tvDaanDanxuan);

		rg = (RadioGroup) findViewById(R.id.GroupDanxuan);
		// Starts with no selection; "Z" marks the unanswered state.
		answer = "Z";
		rg.clearCheck();
		rbA = (RadioButton) findViewById(R.id.RadBtDanxuanA);
		rbB = (RadioButton) findViewById(R.id.RadBtDanxuanB);
		rbC = (RadioButton) findViewById(R.id.RadBtDanxuanC);
		rbD = (RadioButton) findViewById(R.id.RadBtDanxuanD);

		rg.setOnCheckedChangeListener(new RadioListener());
		
		//---------------------------初始化第一题----------------------------------------
		tiku = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		
		// Counting rows with ID>0 gives idMax. For example, a table of 120 questions gives 120,
		// which then bounds forward swipes.
		Cursor css = tiku.rawQuery("select * from " + tableName + " where ID>?",
				new String[] { String.valueOf(0) });
		idMax=css.getCount();//记录该表最大的ID
		css.close();
		
		// Takes the first returned row whose tag is 0 and stops. If no row has tag 0, id keeps its
		// initial value of 1.
		css = tiku.rawQuery("select ID from " + tableName
				+ " where tag=?", new String[] { String.valueOf(0) });
		while (css.moveToNext()) {
			id = css.getInt(css.getColumnIndex("ID"));// 获取最小的没有tag的ID

			break;
		}
		// query reopens tiku itself, so the handle closed below is the one query opened.
		query(id);
		css.close();
		tiku.close();
		//-----------------------------设置spinner-----------------
		spinner = (Spinner) findViewById(R.id.spinnerdanxuan);
		
		// SpinnerListener maps item ids 0 to 3 to order, random, order_test and random_test, so
		// the order of entries in this array decides which label starts which mode.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.model2,
						R.layout.myspinner); // 使用自定义的配置文件如R.layout.myspinner
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(adapter);
		spinner.setPrompt("练习模式");
		// Android reports the initial selection once the spinner is laid out, so order-mode setup
		// runs again right after onCreate.
		spinner.setOnItemSelectedListener(new SpinnerListener());
		
		
	}
	
	
	
	@Override
	protected void onDestroy() {
		// 百度
		adView.destroy();
		
         // Runs only in test modes and only when an option is checked: a wrong pick on the last
         // shown question is collected when the screen closes. Unlike a swipe, this does not
         // collect unanswered questions.
         if(rbA.isChecked()||rbB.isChecked()||rbC.isChecked()||rbD.isChecked()){
        	if(model.equals("order_test")){
      			 qd = new QuestionDAO(tiku, tableName, id_test);
      	          if(!answer.equals(dqm.getExplaination()))
      	         qd.addToCollection(); 	    
        	}
        	else if(model.equals("random_test")){
        		qd = new QuestionDAO(tiku, tableName,id_luanxu_test);
        		qd.setFlagLuanxu();
        		if(!answer.equals(dqm.getExplaination()))
      	           qd.addToCollection();
        	}
       }
         
		super.onDestroy();
	}



	/**
	 * Current question ID per mode: id for order, id_test for order_test, id_luanxu for random and
	 * id_luanxu_test for random_test.
	 */
	int id=1;
	int id_test=1;
    int id_luanxu;
    int id_luanxu_test;
	/**
	 * Touch-down and touch-up coordinates used to classify a swipe.
	 */
	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	/**
	 * A move of more than 150 and less than 5000 pixels between down and up counts as a swipe. For
	 * example, down at x=100 and up at x=400 gives 300, a right swipe that goes back; down at 600
	 * and up at 200 gives a left swipe that goes forward. The event is always passed on to super,
	 * so taps still reach the buttons.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			x1 = ev.getX();
			y1 = ev.getY();
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			x2 = ev.getX();
			y2 = ev.getY();
			if (x2 - x1 > 150 && x2 - x1 < 5000) {
				
				// Rightward swipe: go to the previous question.
				if(model.equals("order")){
					if (id > 1) {
						id--;
						query(id);
						// The new ID is flagged through QuestionDAO on the handle query left open,
						// and that handle is then closed.
						qd = new QuestionDAO(tiku, tableName, id);
						qd.setFlag();
						tiku.close();
					} else if (id == 1) {
						Toast.makeText(this, "已经是第一题啦！", Toast.LENGTH_SHORT).show();
					}	
					
				}
				else if(model.equals("order_test")){
					// Leaving a question in test mode collects it unless the chosen letter
					// matches, so an unanswered "Z" is collected too. This runs before the ID
					// changes, so the outgoing question is the one stored.
					qd = new QuestionDAO(tiku, tableName, id_test);
			          if(!answer.equals(dqm.getExplaination()))
			         qd.addToCollection(); 
					if (id_test > 1) {
						id_test--;
						query(id_test);
						qd = new QuestionDAO(tiku, tableName, id_test);
						qd.setFlag();
						tiku.close();
					} else if (id_test == 1) {
						Toast.makeText(this, "已经是第一题啦！", Toast.LENGTH_SHORT).show();
					}
			          
				}
				
				else if(model.equals("random")){
					// The random modes keep no history, so going back is refused.
					Toast.makeText(this, "乱序模式不支持前翻！！", Toast.LENGTH_SHORT).show();

				}
				else if(model.equals("random_test")){
					Toast.makeText(this, "乱序模式不支持前翻！！", Toast.LENGTH_SHORT).show();

				}
				
				

			} else if (x1 - x2 > 150 && x1 - x2 < 5000) {
				
				// Leftward swipe: go to the next question.
				if(model.equals("order")){
					// Stops at idMax. For example, with idMax 120, a swipe on ID 120 shows the
					// last-question toast instead.
					if (id < idMax) {
						id++;
						query(id);
						qd = new QuestionDAO(tiku, tableName, id);
						qd.setFlag();
						tiku.close();
					} else if (id == idMax) {
						Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
					}	
					
				}
				
				else if(model.equals("order_test")){
					qd = new QuestionDAO(tiku, tableName, id_test);
			          if(!answer.equals(dqm.getExplaination()))
			         qd.addToCollection();  
					if (id_test < idMax) {
						id_test++;
						query(id_test);
						qd = new QuestionDAO(tiku, tableName, id_test);
						qd.setFlag();
						tiku.close();
					} else if (id_test == idMax) {
						Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
					}
			          
				}
				
				
				
				else if(model.equals("random")){
					tiku = SQLiteDatabase.openOrCreateDatabase(
							"/data/data/com.zalvaren/databases/tiku.db", null);
					
					// Rows with luanxu -1 have not yet been drawn in this random round. Their
					// count drives both the progress label and the draw.
					Cursor css = tiku.rawQuery("select ID from " + tableName + " where luanxu=?",
							new String[] { String.valueOf(-1) });
					int no_luanxu_remain=css.getCount();
					if(no_luanxu_remain>0){
				    // Shows position over total. With idMax 50 and 20 rows left, this reads 31/50.
				    btFromFirst.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
					Random random = new Random();
					// nextInt needs a positive bound, which the count check guarantees. n is a
					// cursor position among the remaining rows, not an ID.
					int n=random.nextInt(no_luanxu_remain);//生成0~no_luanxu_remain-1
					css.moveToPosition(n);
					id_luanxu=css.getInt(css.getColumnIndex("ID"));
					System.out.println(id_luanxu);
					query(id_luanxu);
					
					css.close();
					tiku.close();
					
					}
					else{
						// Every row has been drawn, so the round stays over until it is restarted.
						Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
						css.close();
						tiku.close();
					}
					
				}
				else if(model.equals("random_test")){
					// The outgoing question is collected if wrong or unanswered, then passed to
					// setFlagLuanxu before the remaining set is read again below.
					qd = new QuestionDAO(tiku, tableName,id_luanxu_test);
			          if(!answer.equals(dqm.getExplaination()))
			         qd.addToCollection(); 
			        qd = new QuestionDAO(tiku, tableName,id_luanxu_test);
			        qd.setFlagLuanxu();
			        
					tiku = SQLiteDatabase.openOrCreateDatabase(
							"/data/data/com.zalvaren/databases/tiku.db", null);
					
					Cursor css = tiku.rawQuery("select ID from " + tableName + " where luanxu=?",
							new String[] { String.valueOf(-1) });
					int no_luanxu_remain=css.getCount();
					if(no_luanxu_remain>0){
				    btFromFirst.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
					Random random = new Random();
					int n=random.nextInt(no_luanxu_remain);//生成0~no_luanxu_remain-1
					css.moveToPosition(n);
					id_luanxu_test=css.getInt(css.getColumnIndex("ID"));
					System.out.println(id_luanxu_test);
					query(id_luanxu_test);
					
					css.close();
					tiku.close();
					
					}
					else{
						Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
						css.close();
						tiku.close();
					}
					
				}
			}

		}

		return super.dispatchTouchEvent(ev);

	}

	/**
	 * Loads one row by ID into dqm and the views. It closes a handle the caller left open in tiku,
	 * opens a new one and leaves it open for the caller to use and close.
	 */
	private void query(int id) {

		// Closing first keeps a single handle in tiku; the fresh one opened next is what callers
		// flag through and close.
		if (tiku != null && tiku.isOpen()) tiku.close();
		tiku = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);
		try {
			String sql = "Select * from " + tableName + " where ID=?";
			Cursor cursor = tiku
					.rawQuery(sql, new String[] { String.valueOf(id) });

			// When no row has this ID, nothing changes, so the previous question and selection
			// stay on screen.
			if (cursor.moveToNext()) {
				answer = "Z";
				// clearCheck reports id -1 to RadioListener, which matches no case, so answer
				// stays "Z".
				rg.clearCheck();
				tv2.setText("");
				rbA.setTextColor(Color.BLACK);
				rbB.setTextColor(Color.BLACK);
				rbC.setTextColor(Color.BLACK);
				rbD.setTextColor(Color.BLACK);
				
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
				dqm.setExplaination(cursor.getString(cursor
						.getColumnIndex("explaination")));
				dqm.setErrorAndCollection(cursor.getInt(cursor
						.getColumnIndex("errorAndCollection")));

				tv.setText(dqm.getQuestion());

				rbA.setText(dqm.getAnswerA());
				rbB.setText(dqm.getAnswerB());
				rbC.setText(dqm.getAnswerC());
				rbD.setText(dqm.getAnswerD());

			}
			cursor.close();

		} catch (Exception e) {
			// A failing read only shows a toast, leaving dqm and the views with whatever was set
			// before the failure.
			Toast.makeText(this, "抛出异常", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Turns the checked button into its letter. Any other id, such as -1 from clearCheck, leaves
	 * answer unchanged.
	 */
	class RadioListener implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.RadBtDanxuanA:
				answer = "A";
				break;
			case R.id.RadBtDanxuanB:
				answer = "B";
				break;
			case R.id.RadBtDanxuanC:
				answer = "C";
				break;
			case R.id.RadBtDanxuanD:
				answer = "D";
				break;
			}
		}

	}

	/**
	 * One click listener shared by all four buttons and dispatched on the view id.
	 */
	class Xianshi implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.Danxuanback:
					finish();
					break;
				// Restart: the ordered modes jump to ID 1, while the random modes return luanxu 0
				// rows to -1 and draw a fresh question.
				case R.id.FromFirstButton:
					if(model.equals("order")){ 
						id=1;query(id);tiku.close();
					}
					else if(model.equals("order_test")){ 
						id_test=1;query(id_test);tiku.close();
					}
					
					else if(model.equals("random")){
						tiku = SQLiteDatabase
								.openOrCreateDatabase(
										"/data/data/com.zalvaren/databases/tiku.db", null);
						
						// Resetting luanxu 0 rows to -1 puts them back in the pool. When every row
						// is reset, the label reads 1/idMax.
						tiku.execSQL("update " + tableName
								+ " set luanxu=-1 where luanxu=?",
								new String[] { String.valueOf(0) });
						
						Cursor css = tiku.rawQuery("select ID from " + tableName + " where luanxu=?",
								new String[] { String.valueOf(-1) });
						int no_luanxu_remain=css.getCount();
						btFromFirst.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
						Random random = new Random();
						// There is no count check before nextInt here, so this depends on the
						// reset above having left rows at -1.
						int n=random.nextInt(no_luanxu_remain);//生成0~no_luanxu_remain-1
						css.moveToPosition(n);
						id_luanxu=css.getInt(css.getColumnIndex("ID"));
						css.close();
						tiku.close();
						System.out.println(id_luanxu);
						query(id_luanxu);tiku.close();
						
					}
					else if(model.equals("random_test")){
						tiku = SQLiteDatabase
								.openOrCreateDatabase(
										"/data/data/com.zalvaren/databases/tiku.db", null);
						
						tiku.execSQL("update " + tableName
								+ " set luanxu=-1 where luanxu=?",
								new String[] { String.valueOf(0) });
						
						Cursor css = tiku.rawQuery("select ID from " + tableName + " where luanxu=?",
								new String[] { String.valueOf(-1) });
						int no_luanxu_remain=css.getCount();
						btFromFirst.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
						Random random = new Random();
						int n=random.nextInt(no_luanxu_remain);//生成0~no_luanxu_remain-1
						css.moveToPosition(n);
						id_luanxu_test=css.getInt(css.getColumnIndex("ID"));
						css.close();
						tiku.close();
						System.out.println(id_luanxu_test);
						query(id_luanxu_test);tiku.close();
						
					}
					
					break;
				// Collects whichever question the active mode is showing, using that mode's ID,
				// and confirms with a toast.
				case R.id.CollectButtonDanxuan:

					if (model.equals("order")) {
						qd = new QuestionDAO(tiku, tableName, id);
						qd.addToCollection();
					}
					
					else if (model.equals("order_test")) {
						qd = new QuestionDAO(tiku, tableName, id_test);
						qd.addToCollection();
					}
					else if (model.equals("random")) {
						qd = new QuestionDAO(tiku, tableName, id_luanxu);
						qd.addToCollection();
					}
					else if (model.equals("random_test")) {
						qd = new QuestionDAO(tiku, tableName, id_luanxu_test);
						qd.addToCollection();
					}
					Toast.makeText(DanxuanActivity.this, "已加入错题/收藏夹", Toast.LENGTH_SHORT).show();
					break;
				case R.id.answerDanxuan:

					// Test modes only reveal the answer and mark the correct option red;
					// collecting waits until the user swipes away.
					if(model.equals("order_test")||model.equals("random_test")){
						tv2.setText("答案：" + dqm.getExplaination());

						if(!answer.equals(dqm.getExplaination())){

							if (dqm.getExplaination().equals("A")) {
								rbA.setTextColor(Color.RED);
							} else if (dqm.getExplaination().equals("B")) {
								rbB.setTextColor(Color.RED);
							} else if (dqm.getExplaination().equals("C")) {
								rbC.setTextColor(Color.RED);
							} else if (dqm.getExplaination().equals("D")) {
								rbD.setTextColor(Color.RED);
							}
							
						}
					}
					
					else if(model.equals("order")||model.equals("random")){
						// Practice modes flag the question and, on a wrong or missing choice,
						// collect it at once.
						tv2.setText("答案：" + dqm.getExplaination());

						if (model.equals("order")) {
							qd = new QuestionDAO(tiku, tableName, id);
							qd.setFlag();
							
						} 
						else if (model.equals("random")) {
							qd= new QuestionDAO(tiku, tableName,id_luanxu);
							qd.setFlagLuanxu();
						}	
						
						if(!answer.equals(dqm.getExplaination())){
							qd.addToCollection();

							// Paints the correct option red, not the chosen one; query resets all
							// four to black on the next load.
							if (dqm.getExplaination().equals("A")) {
								rbA.setTextColor(Color.RED);
							} else if (dqm.getExplaination().equals("B")) {
								rbB.setTextColor(Color.RED);
							} else if (dqm.getExplaination().equals("C")) {
								rbC.setTextColor(Color.RED);
							} else if (dqm.getExplaination().equals("D")) {
								rbD.setTextColor(Color.RED);
							}
							
						}
						
					}
					
					break;
			}
			
		}
			
	}
	
	/**
	 * Maps the spinner item id to a mode and loads that mode's starting question; for an
	 * ArrayAdapter the id equals the position.
	 */
	class SpinnerListener implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position,
				long id_long) {
			
			// Order mode starts at the first row whose tag is 0, as in onCreate, and shows the
			// practice-mode hint.
			if(id_long==0){
				model="order";
				btFromFirst.setText("从头开始");
				tiku = SQLiteDatabase
						.openOrCreateDatabase(
								"/data/data/com.zalvaren/databases/tiku.db", null);
				
				Cursor css = tiku.rawQuery("select * from " + tableName + " where ID>?",
						new String[] { String.valueOf(0) });
				css.close();
				css = tiku.rawQuery("select ID from " + tableName
						+ " where tag=?", new String[] { String.valueOf(0) });
				while (css.moveToNext()) {
					id = css.getInt(css.getColumnIndex("ID"));// 获取最小的没有tag的ID

					break;
				}
				query(id);
				css.close();
				tiku.close();
				// Nulling the handle lets query's null check skip closing it on the next load.
				tiku=null;
				tv2.setText("【提示】：在练习模式下，点击【添加收藏】or【核对答案】（并且答题错误），将会将本题加入【错题/收藏】！");
			}
			else if(id_long==2){
				// Test counterpart of order mode: it finds the first untagged row the same way but
				// moves id_test and shows the test-mode hint.
				model="order_test";
				btFromFirst.setText("从头开始");
				tiku = SQLiteDatabase
						.openOrCreateDatabase(
								"/data/data/com.zalvaren/databases/tiku.db", null);
				
				Cursor css = tiku.rawQuery("select * from " + tableName + " where ID>?",
						new String[] { String.valueOf(0) });
				css.close();
				css = tiku.rawQuery("select ID from " + tableName
						+ " where tag=?", new String[] { String.valueOf(0) });
				while (css.moveToNext()) {
					id_test = css.getInt(css.getColumnIndex("ID"));// 获取最小的没有tag的ID

					break;
				}
				query(id_test);
				css.close();
				tiku.close();
				tiku=null;
				tv2.setText("【提示】：在测试模式下，答错（点击【核对答案】并且错误）or不答题（直接滑动到下一题），将会自动将本题加入【错题/收藏】！");
				
			}
			
			
			else if(id_long==1){
				// Random mode continues the current round while undrawn rows remain; all rows go
				// back to -1 only when none remain.
				model="random";
				tiku = SQLiteDatabase
						.openOrCreateDatabase(
								"/data/data/com.zalvaren/databases/tiku.db", null);
				
				Cursor css = tiku.rawQuery("select ID from " + tableName + " where luanxu=?",
						new String[] { String.valueOf(-1) });
				int no_luanxu_remain=css.getCount();
				Toast.makeText(DanxuanActivity.this, String.valueOf(no_luanxu_remain), Toast.LENGTH_LONG);
				if(no_luanxu_remain==0){
					tiku
					.execSQL("update " + tableName
							+ " set luanxu=-1 where luanxu=?",
							new String[] { String.valueOf(0) });
					// 重置后重新读取可选的题目
					css.close();
					css = tiku.rawQuery("select ID from " + tableName + " where luanxu=?",
							new String[] { String.valueOf(-1) });
					// After the reset every row is back at -1, so the count is taken as idMax
					// instead of recounting. For example, idMax 50 makes the label 1/50.
					no_luanxu_remain=idMax;
				}
				
				btFromFirst.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
				Random random = new Random();
				int n=random.nextInt(no_luanxu_remain);//生成0~no_luanxu_remain-1
				// The cursor is requeried after a reset, so position n indexes the refreshed set.
				css.moveToPosition(n);
				id_luanxu=css.getInt(css.getColumnIndex("ID"));
				
				
				query(id_luanxu);
				css.close();
				tiku.close();
				tv2.setText("【提示】：在练习模式下，点击【添加收藏】or【核对答案】（并且答题错误），将会将本题加入【错题/收藏】！");
				
			}
			else if(id_long==3){
				// Works like random mode but stores the draw in id_luanxu_test, which the
				// test-mode swipe and answer handlers read.
				model="random_test";
				tiku = SQLiteDatabase
						.openOrCreateDatabase(
								"/data/data/com.zalvaren/databases/tiku.db", null);
				
				Cursor css = tiku.rawQuery("select ID from " + tableName + " where luanxu=?",
						new String[] { String.valueOf(-1) });
				int no_luanxu_remain=css.getCount();
				Toast.makeText(DanxuanActivity.this, String.valueOf(no_luanxu_remain), Toast.LENGTH_LONG);
				if(no_luanxu_remain==0){
					tiku
					.execSQL("update " + tableName
							+ " set luanxu=-1 where luanxu=?",
							new String[] { String.valueOf(0) });
					// 重置后重新读取可选的题目
					css.close();
					css = tiku.rawQuery("select ID from " + tableName + " where luanxu=?",
							new String[] { String.valueOf(-1) });
					no_luanxu_remain=idMax;
				}
				
				btFromFirst.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
				Random random = new Random();
				int n=random.nextInt(no_luanxu_remain);//生成0~no_luanxu_remain-1
				css.moveToPosition(n);
				id_luanxu_test=css.getInt(css.getColumnIndex("ID"));
				
				
				query(id_luanxu_test);
				css.close();
				tiku.close();
				tv2.setText("【提示】：在测试模式下，答错（点击【核对答案】并且错误）or不答题（直接滑动到下一题），将会自动将本题加入【错题/收藏】！");
				
			}
			

		}

	

		/**
		 * Nothing selected leaves the current mode unchanged.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

}
