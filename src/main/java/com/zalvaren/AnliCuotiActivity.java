/*
 * Lets the user step through the case questions flagged for review (errorAndCollection = 1) in the
 * case_<majority> table of the local question bank, one at a time. onCreate counts the flagged
 * rows, shows the first one through query and starts the position counter at 1. Horizontal swipes
 * caught in dispatchTouchEvent move to the next or previous flagged ID, and the delete button
 * hands the current row to QuestionDAO and then moves to a neighbour. The fields id, idCuoti and
 * idMax_AnliCuoti are shared by all these paths and must stay in step: id is the row on screen,
 * idCuoti its 1-based position and idMax_AnliCuoti the flagged total.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

public class AnliCuotiActivity extends Activity{

	private ImageButton back,about;
	/**
	 * Count of flagged rows, read once in onCreate and lowered by one on each delete; it is the
	 * divisor shown in the counter, as in "2/5".
	 */
	int idMax_AnliCuoti;
	private TextView tv,tv2,tvTitle;
	private Button btAnswerAnliCuoti,btCuotiNoButtonAnli,btDeleteAnliCuoti;
	
	/**
	 * Shared handle to the question bank; every navigation step reopens it and closes it again,
	 * and query swaps it for a new one.
	 */
	SQLiteDatabase tiku;
	/**
	 * ID column of the row on screen; neighbours are found by comparing other flagged IDs against
	 * it.
	 */
	int id;
	/**
	 * Holds the text of the row last loaded by query, so the answer button can show its
	 * explanation without another lookup.
	 */
	private QuestionModel dqm=new QuestionModel();
	String tableName;
	QuestionDAO qd;
	/**
	 * 1-based position shown in the counter; it moves by one per swipe or delete and is never
	 * recomputed from the data.
	 */
	int idCuoti=1;
	
	//百度联盟
	AdView adView;//百度联盟广告管理器
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anlicuoti);
		//获得百度广告并初始化
		String adPlaceId ="2469424";
		adView=new AdView(this, adPlaceId);
		// The listener only logs ad events, and ad clicks are ignored.
		adView.setListener(new AdViewListener(){

			@Override
			public void onAdClick(JSONObject info) {
				
			}

			@Override
			public void onAdFailed(String reason) {
				Log.w("", "onAdFailed " + reason);
			}

			@Override
			public void onAdReady(AdView adView) {
				Log.w("", "onAdReady " + adView);
			}

			@Override
			public void onAdShow(JSONObject info) {
				Log.w("", "onAdShow " + info.toString());
			}
			
			@Override
			public void onAdSwitch() {
				Log.w("", "onAdSwitch");
			}
			
		});
		// The banner goes into a container of this screen, full width and pinned to its bottom.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.banner_layout_anlicuoti);
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//与父元素底端对齐
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);//在父元素内居中
		rl.addView(adView, rllp);
		// The extra is required: if it is missing, the equals check below throws. For example
		// "xianlu" selects table case_xianlu, and any value other than the three listed keeps the
		// layout's own title.
		String majority=this.getIntent().getStringExtra("majority");
		tableName="case_"+majority;
		tvTitle=(TextView)this.findViewById(R.id.cuotianliTitle);
		if(majority.equals("biandian"))
			tvTitle.setText("变电部分-案例-错题/收藏");
		else if(majority.equals("xianlu"))
			tvTitle.setText("线路部分-案例-错题/收藏");
		else if(majority.equals("peidian"))
			tvTitle.setText("配电部分-案例-错题/收藏");
		back=(ImageButton)this.findViewById(R.id.cuotianliback);
		back.setOnClickListener(new CuotiButtonListener());
		about=(ImageButton)this.findViewById(R.id.cuotianliabout);
		about.setOnClickListener(new CuotiButtonListener());
		btAnswerAnliCuoti=(Button)this.findViewById(R.id.answerAnliCuoti);
		btDeleteAnliCuoti=(Button)this.findViewById(R.id.deleteFormCuotiAnli);
		btCuotiNoButtonAnli=(Button)this.findViewById(R.id.cuotiNoButtonAnli);
		tv=(TextView)this.findViewById(R.id.tvAnliQuestionCuoti);
		tv2=(TextView)this.findViewById(R.id.tvDaanAnliCuoti);
		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
		// Only rows with errorAndCollection = 1 are counted; with 3 such rows the counter starts
		// as "1/3".
		Cursor cs=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?",new String[]{String.valueOf(1)});
		idMax_AnliCuoti=cs.getCount();
		// The answer, delete and counter buttons get listeners only when at least one flagged row
		// exists; otherwise only a toast appears.
		if(cs.moveToNext()){
			btAnswerAnliCuoti.setOnClickListener(new CuotiButtonListener());
			btDeleteAnliCuoti.setOnClickListener(new CuotiButtonListener());
			btCuotiNoButtonAnli.setOnClickListener(new CuotiButtonListener());
			// The first row the cursor returns becomes the start point; the query has no ORDER BY,
			// so this follows the order the table yields.
			id=cs.getInt(cs.getColumnIndex("ID"));
			query(id, idCuoti);
			btCuotiNoButtonAnli.setText(String.valueOf(idCuoti)+"/"+idMax_AnliCuoti);
			tiku.close();
		}else if(!cs.moveToNext()){
			tiku.close();
			Toast.makeText(this, "没有错题/收藏", Toast.LENGTH_SHORT).show();
		}
		cs.close();
	}
	//销毁广告联盟管理器
	@Override
	protected void onDestroy() {
		// Releases the ad view before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}
	/**
	 * One listener class serves all four buttons that use it, branching on the view ID.
	 */
	class CuotiButtonListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.deleteFormCuotiAnli:
				// The DAO gets the current handle, table and ID; the code after it treats the row
				// as gone from the list and moves to a neighbour.
				qd=new QuestionDAO(tiku,tableName,id);
				qd.delFromCollecton();
				// Reopened because the previous navigation step closed the handle.
				tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
				// Prefer the next flagged row after the current ID; it takes the deleted row's
				// place, so the position stays and only the total drops: at 2/5 the screen becomes
				// 2/4 showing the next row.
				Cursor csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=? and ID>?",new String[]{String.valueOf(1),String.valueOf(id)});
				if(csNo.moveToNext()){
					idMax_AnliCuoti--;
					btCuotiNoButtonAnli.setText(String.valueOf(idCuoti)+"/"+idMax_AnliCuoti);
					id=csNo.getInt(csNo.getColumnIndex("ID"));
					query(id, idCuoti);
					tiku.close();
				}else if(!csNo.moveToNext()){
					// No later row, so the view falls back to the last remaining flagged row,
					// which sits one place back and makes both numbers drop: at 5/5 the screen
					// becomes 4/4.
					Cursor css=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?",new String[]{String.valueOf(1)});
					if(css.moveToLast()){
						idMax_AnliCuoti--;
						idCuoti--;
						btCuotiNoButtonAnli.setText(String.valueOf(idCuoti)+"/"+idMax_AnliCuoti);
						id=css.getInt(css.getColumnIndex("ID"));
						query(id, idCuoti);
						tiku.close();
					}else if(!css.moveToLast()){
						Toast.makeText(AnliCuotiActivity.this, "已经没有错题/收藏", Toast.LENGTH_SHORT).show();
						tiku.close();
						finish();
					}
					css.close();
				}
				csNo.close();
				break;
			case R.id.answerAnliCuoti:
				// Shows the explanation stored by the last query call; query clears this text
				// again when another row loads.
				tv2.setText("答案："+dqm.getExplaination());
				// The DAO is built with the current handle, table and ID before setFlag is called.
				qd=new QuestionDAO(tiku,tableName,id);
				qd.setFlag();
				break;
			case R.id.cuotianliabout:
				Intent intentabout=new Intent();
				intentabout.setClass(AnliCuotiActivity.this, AboutActivity.class);
				AnliCuotiActivity.this.startActivity(intentabout);
				break;
			case R.id.cuotianliback:
				AnliCuotiActivity.this.finish();
			}
		}
	}
	 //定制滑动事件
		float x1=0,x2=0,y1=0,y2=0;
		/**
		 * Sees every touch for the window to detect horizontal swipes, then always passes the
		 * event on so buttons still receive their clicks.
		 */
		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			 if(event.getAction()==MotionEvent.ACTION_DOWN)
			    {
			        x1 = event.getX();
			        y1 = event.getY();
			    }
			    if(event.getAction()==MotionEvent.ACTION_UP)
			    {
			        x2 = event.getX();
			        y2 = event.getY();
			        // A leftward swipe of more than 150 and less than 5000 pixels advances: down
			        // at x=600 and up at x=300 gives 300, which moves to the next flagged ID. Only
			        // horizontal distance is compared.
			        if(x1-x2>150&&x1-x2<5000){
			        	tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
			        	// The first returned row with a larger flagged ID is taken as the next
			        	// one.
			        	Cursor csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=? and ID>?",new String[]{String.valueOf(1),String.valueOf(id)});
						if(csNo.moveToNext()){
							idCuoti++;
							id=csNo.getInt(csNo.getColumnIndex("ID"));
							query(id,idCuoti);
							btCuotiNoButtonAnli.setText(String.valueOf(idCuoti)+"/"+idMax_AnliCuoti);
							tiku.close();
						}else if(!csNo.moveToNext()){
								Toast.makeText(AnliCuotiActivity.this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
								tiku.close();
						}
						csNo.close();
			        } else if(x2-x1>150&&x2-x1<5000){
			        	tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
			        	// moveToLast picks the last of the rows with a smaller flagged ID as the
			        	// previous one.
			        	Cursor csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=? and ID<?",new String[]{String.valueOf(1),String.valueOf(id)});
						if(csNo.moveToLast()){
							idCuoti--;
							id=csNo.getInt(csNo.getColumnIndex("ID"));
							query(id,idCuoti);
							btCuotiNoButtonAnli.setText(String.valueOf(idCuoti)+"/"+idMax_AnliCuoti);
				        	tiku.close();
						}else if(!csNo.moveToLast()){
								Toast.makeText(AnliCuotiActivity.this, "已经是第一题啦！", Toast.LENGTH_SHORT).show();
								tiku.close();
						}
						csNo.close();
			        	}
			    	}
		    return super.dispatchTouchEvent(event);
		}
	
	/**
	 * Closes the caller's open handle and opens a new one, which the caller closes after use. The
	 * answer text is cleared so a newly shown question starts unanswered. An ID with no row leaves
	 * the screen unchanged.
	 */
	private void query(int id,int idCuoti){
		tiku.close();
		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
		Cursor cursor;
		String sql;
		try{
			sql="Select * from "+tableName+" where ID=?";
			cursor=tiku.rawQuery(sql, new String[]{String.valueOf(id)});
			
			//查询一条数据
			if(cursor.moveToNext()){
				tv2.setText("");
				// The explanation is stored but stays hidden until the answer button is pressed.
				dqm.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
				dqm.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
				dqm.setErrorAndCollection(cursor.getInt(cursor.getColumnIndex("errorAndCollection")));
				tv.setText(dqm.getQuestion());
			}
			cursor.close();
		}catch(Exception e){
			Toast.makeText(this, "抛出异常", Toast.LENGTH_LONG).show();
		}
	}
}
