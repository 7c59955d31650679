/*
 * Shows one question at a time from a per-subject table in the local tiku.db database and lets the
 * user move through it by horizontal swipes, in either sequential or random mode. onCreate builds
 * the table name from the intent's majority extra, counts rows into idMax, and opens the first row
 * whose tag is 0. query loads a row by ID into dqm and the question view. The spinner sets the
 * mode field, which the swipe handler and buttons read to decide whether id or id_luanxu is the
 * current question. Random mode draws from rows whose luanxu is -1 and refills that pool from rows
 * at 0; the database is reopened for each lookup and query leaves it open for the caller to close.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dao.QuestionDAO;
import com.model.QuestionModel;

import java.util.Random;

import org.json.JSONObject;

public class WendaActivity extends Activity {
	ScrollView sv ;
	String tableName;
	/**
	 * idMax is the table's row count and bounds order-mode stepping; id_luanxu holds the ID shown
	 * in random mode.
	 */
	int idMax,id_luanxu;
	//模式转换spinner
	private Spinner spinner;
	/**
	 * Either "order" or "random"; set by the spinner and read by the swipe and button handlers to
	 * pick which ID field is current.
	 */
	String model="order";
	private ImageButton back;
	private TextView tvTitle;
	private Button btAnswerWenda;
	private  Button btCollectWenda;
	private Button btFromFirstWenda;
	private  TextView tv;
	private TextView tv2;
	/**
	 * Holds the most recently loaded row, so the answer button shows the explanation of whatever
	 * query last found.
	 */
	QuestionModel dqm=new QuestionModel();
	QuestionDAO qd;
	SQLiteDatabase tiku;
	/**
	 * Current question ID in order mode; starts at 1 unless onCreate finds a row with tag 0.
	 */
	int id =1;
	/**
	 * Touch-down and touch-up coordinates recorded in dispatchTouchEvent to measure a swipe.
	 */
	float x1=0;float x2=0;float y1=0;float y2=0;
	AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wenda);
		String adPlaceId = "YOUR_AD_PLACE_ID";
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

				// 代码动态将广告条加在主布局中
				RelativeLayout rl = (RelativeLayout) findViewById(R.id.banner_layout_wenda);
				RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Pins the banner to the bottom of banner_layout_wenda.
				rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
				rl.addView(adView, rllp);
		
		
		Intent intent=getIntent();
		String majority =intent.getStringExtra("majority");
		
		sv = (ScrollView) findViewById(R.id.scrollviewWenda);
		// Every query below targets discuss_ plus the extra, so the extra must match an existing
		// table suffix.
		tableName="discuss_"+majority;
		
		back=(ImageButton)findViewById(R.id.wendaback);
		back.setOnClickListener(new Xianshi());
		
		tvTitle=(TextView)findViewById(R.id.wendaTitle);
		// Any other value leaves the layout's title text in place.
		if(majority.equals("biandian")) {
			tvTitle.setText("变电部分-问答");
		}
		else if(majority.equals("xianlu")) {
			tvTitle.setText("线路部分-问答");
		}
		else if(majority.equals("peidian")) {
			tvTitle.setText("配电部分-问答");
		}
		
		btAnswerWenda=(Button)findViewById(R.id.answerWenda);
		btAnswerWenda.setOnClickListener(new Xianshi());
		
		btCollectWenda=(Button)findViewById(R.id.CollectButtonWenda);
		btCollectWenda.setOnClickListener(new Xianshi());
		
		btFromFirstWenda=(Button)findViewById(R.id.FromFirstButtonWenda);
		btFromFirstWenda.setOnClickListener(new Xianshi());
		
		tv=(TextView)findViewById(R.id.tvWendaQuestion);
		tv2=(TextView)findViewById(R.id.tvDaanWenda);
		
		//先连接数据库读取信息
		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
		// Counting rows with ID>0 gives idMax, e.g. 50 rows makes order mode step between 1 and
		// 50.
		String sql="select * from "+tableName+" where ID>?";
		Cursor css=tiku.rawQuery(sql, new String[]{String.valueOf(0)});
		idMax=css.getCount();
		css.close();

		//去除已经做过的
		sql="select ID from "+tableName+" where tag=?";
		// Only the first tag-0 row is used because the loop breaks at once; if none exists id
		// stays at 1.
		css=tiku.rawQuery(sql,new String[]{String.valueOf(0)});

		while(css.moveToNext()){
			id=css.getInt(css.getColumnIndex("ID"));
			break;
		}
		css.close();
		// query leaves tiku open, so it is closed right after.
		query(id);
		tiku.close();
		
		spinner=(Spinner)findViewById(R.id.spinnerwenda);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.model,R.layout.myspinner);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setPrompt("练习模式");
		spinner.setOnItemSelectedListener(new SpinnerListener());

	}

	
	
	@Override	
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
		
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		//获取手机开始滑动和停止滑动时触摸点 的x，y坐标
		if(event.getAction()==MotionEvent.ACTION_DOWN) {
			x1=event.getX();
			y1=event.getY();
		}
		if(event.getAction()==MotionEvent.ACTION_UP) {
			x2=event.getX();
			y2=event.getY();	
			//由左向右滑动--->上一题
			if(x2-x1>150 && x2-x1<5000) { 
				if(model.equals("order")) {
					// ID 1 is the lower bound, so a right swipe there only shows the
					// first-question toast; random mode has no backward step.
					if(id>1) {
						id--;
						query(id);
						tiku.close();
					}
				else if(id==1){
					Toast.makeText(WendaActivity.this,"已经是第一题啦！", Toast.LENGTH_SHORT).show();
				}
				}
			}
			//由右向左滑动--->下一题
			else if(x1-x2>150 && x1-x2<5000) {
				
				if(model.equals("order")) {
					// idMax is the upper bound; at it a left swipe only shows the last-question
					// toast.
					if(id<idMax) {
						id++;
						query(id);
						tiku.close();
					}
					else if(id==idMax){
						Toast.makeText(WendaActivity.this,"已经是最后一题啦！", Toast.LENGTH_SHORT).show();
					}
				}
				
				else if(model.equals("random")) {	
					tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
					
					//从乱序中选择一个进行显示
					String sql="select ID from "+tableName+" where luanxu=?";
					Cursor css=tiku.rawQuery(sql,new String[]{String.valueOf(-1)});
					int no_luanxu_remain =css.getCount();
					
					if(no_luanxu_remain > 0){
					// Progress shown on the button: with idMax 50 and 48 rows still at -1, mm is 3
					// and it reads 3/50.
					int mm = idMax-no_luanxu_remain+1;
					btFromFirstWenda.setText(mm+"/"+idMax);
					// n runs from 0 to remain-1 and the loop moves the cursor n+1 times from
					// before the first row, so it lands on row index n; e.g. n 2 takes three moves
					// to reach the third row.
					int n=new Random().nextInt(no_luanxu_remain);
					for(int k=0;k<=n;k++) {
						css.moveToNext();
					}
					id_luanxu=css.getInt(css.getColumnIndex("ID"));
					System.out.println(id_luanxu);
					query(id_luanxu);
					css.close();
					tiku.close();
					}
					else 	{
						Toast.makeText(WendaActivity.this,"已经是最后一题啦！", Toast.LENGTH_SHORT).show();
						css.close();
						tiku.close();
					}
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}
	
	
	/**
	 * The handle still open from a caller is closed first, then a new one is opened and left open;
	 * callers close it. If no row matches, the views keep their text; any exception shows a toast.
	 */
	private void query(int id) {
		if(tiku!=null && tiku.isOpen()) tiku.close(); // 先关闭调用者还开着的数据库
		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
		try{
			
			String sql="Select * from "+tableName+" where ID=?";
			
			Cursor cursor=tiku.rawQuery(sql,new String[]{String.valueOf(id)});
			
			if(cursor.moveToNext()){
				// Clears the previous answer so the new question starts without it.
				tv2.setText("");
				dqm.setQuestion(cursor.getString(cursor.getColumnIndex("question")));			
				dqm.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
				dqm.setErrorAndCollection(cursor.getInt(cursor.getColumnIndex("errorAndCollection")));
				tv.setText(dqm.getQuestion());
			}
			cursor.close();

		}
		catch(Exception e ){
			Toast.makeText(WendaActivity.this,"抛出异常",Toast.LENGTH_LONG).show();
		}
	}
	

	class SpinnerListener implements AdapterView.OnItemSelectedListener{
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			//出题模式转换
			if(id==0) {
				model="order";
				btFromFirstWenda.setText("从头开始");
				tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
				String sql="select * from "+tableName+" where ID>?";
				Cursor css=tiku.rawQuery(sql, new String[]{String.valueOf(0)});
				css.close();
				//去除已经做过的
				sql="select ID from "+tableName+" where tag=?";
				css=tiku.rawQuery(sql,new String[]{String.valueOf(0)});
				while(css.moveToNext()){
					// As in onCreate, resume at the first tag-0 row; if none, the current id is
					// kept.
					WendaActivity.this.id=css.getInt(css.getColumnIndex("ID"));
					break;
				}
				query(WendaActivity.this.id);
				css.close();
				tiku.close();
				// query checks for null, so leaving tiku null is allowed.
				tiku=null;
			}
			
			else if(id==1) {
				model="random";
				//从乱序中选择一个进行显示
				tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
				String sql="select ID from "+tableName+" where luanxu=?";//先乱序 而且这里还要用到乱序！
				Cursor css=tiku.rawQuery(sql,new String[]{String.valueOf(-1)});
				
				int no_luanxu_remain =css.getCount();
				
				// When no row is left at -1, rows at 0 are reset to -1 and the cursor is
				// re-queried so it sees them; the count is then taken as idMax, giving mm 1, e.g.
				// 1/50.
				if(no_luanxu_remain ==0){
					sql="update "+tableName+" set luanxu=-1 where luanxu=?";
					tiku.execSQL(sql,new String[]{String.valueOf(0)});
					no_luanxu_remain = idMax;
					// 重置后重新读取乱序题目
					css.close();
					css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
				}
				int mm = idMax-no_luanxu_remain+1;
				btFromFirstWenda.setText(mm+"/"+WendaActivity.this.idMax);
				
				Random rd=new Random();
				// Same cursor-walk draw as the random swipe.
				int n=rd.nextInt(no_luanxu_remain);
				
				for(int k=0;k<=n;k++) {
					css.moveToNext();
				}
				id_luanxu=css.getInt(css.getColumnIndex("ID"));
				query(id_luanxu);
				css.close();
				tiku.close();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		
		}
	}
	
	
	/**
	 * Handles all four buttons, dispatched by view ID.
	 */
	class Xianshi implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {			
			case R.id.wendaback:
				WendaActivity.this.finish();		
				break;
				
			case R.id.FromFirstButtonWenda:
				if(model.equals("order")) {
					// Order mode restarts at ID 1 without changing any tags.
					id=1;
					query(id);
					tiku.close();
				}
				else if(model.equals("random")) {
					tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
					// Random restart first puts every luanxu-0 row back into the -1 pool, so the
					// count and draw include them.
					String sql="update "+tableName+" set luanxu=-1 where luanxu=?";
					tiku.execSQL(sql,new String[]{String.valueOf(0)});
					
					sql="select ID from "+tableName+" where luanxu=?";//先乱序 而且这里还要用到乱序！
					Cursor css=tiku.rawQuery(sql,new String[]{String.valueOf(-1)});
					
					int no_luanxu_remain =css.getCount();
					int mm = idMax-no_luanxu_remain+1;
					btFromFirstWenda.setText(mm+"/"+idMax);
					
					Random rd=new Random();
					int n=rd.nextInt(no_luanxu_remain);
			
					for(int k=0;k<=n;k++) {
						css.moveToNext();
					}
					id_luanxu=css.getInt(css.getColumnIndex("ID"));		
					css.close();
					tiku.close();
					System.out.println(id_luanxu);
					query(id_luanxu);
					tiku.close();
				}
				break;
			case R.id.CollectButtonWenda:
				if(model.equals("order")) {
					// The DAO gets whichever ID the current mode is showing.
					qd=new QuestionDAO(tiku, tableName,id);
					qd.addToCollection();
				}
				else if(model.equals("random")) {
					qd=new QuestionDAO(tiku, tableName,id_luanxu);
					qd.addToCollection();
				}
				Toast.makeText(WendaActivity.this, "已加入错题/收藏夹", Toast.LENGTH_SHORT).show();
				break;
				
			case R.id.answerWenda:
				// Shows the explanation from dqm, the row query last loaded, then records the
				// question through QuestionDAO with the method that matches the mode.
				tv2.setText("答案："+dqm.getExplaination());
				if(model.equals("order")) {
					qd=new QuestionDAO(tiku, tableName,id);
					qd.setFlag();
				}
				else if(model.equals("random")) {
					qd=new QuestionDAO(tiku, tableName,id_luanxu);
					qd.setFlagLuanxu();
				}
				break;	
				
			default:
				break;
			}
		}
	}

}
