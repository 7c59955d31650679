/*
 * Shows the rows of one question table whose errorAndCollection column is 1, one at a time, as a
 * four-option single-choice question. onCreate builds the table name from the "majority" extra,
 * counts the flagged rows and loads the first one. Horizontal swipes and the delete button then
 * move to a neighbouring flagged row by ID, and each move calls query to fill the shared
 * QuestionModel and the views. The fields id, idCuoti and idMax_DanxuanCuoti are shared by all
 * these paths and feed the "position/total" label. The handle tiku is opened for each action and
 * closed after it, and query itself closes and reopens it.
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
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.dao.QuestionDAO;
import com.model.QuestionModel;

import org.json.JSONObject;

public class DanxuanCuotiActivity extends Activity{
	private ImageButton back,about;
	private Button btAnswerDanxuanCuoti,btDeleteDanxuanCuoti,btCuotiNoButton;
	QuestionDAO qd;
	SQLiteDatabase tiku;
	/**
	 * answer holds the letter of the picked option, or "Z" when nothing is picked, a value
	 * RadioListener never sets.
	 */
	String tableName,answer;
	/**
	 * id is the ID column of the row on screen; idMax_DanxuanCuoti is the flagged-row count shown
	 * as the total.
	 */
	int id,idMax_DanxuanCuoti;
	private TextView tv,tv2,tvTitle;
	RadioGroup rg;
	RadioButton rbA,rbB,rbC,rbD;
	AdView adView;
	private QuestionModel dqm=new QuestionModel();
	/**
	 * 1-based position of the shown row among flagged rows, starting at 1 because onCreate shows
	 * the first one.
	 */
	int idCuoti=1;
	//需要实现滑动功能，声明 x1、x2、y1、y2
	float x1=0,x2=0,y1=0,y2=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.danxuancuoti);
		//Baidu广告
		String adPlaceId = "YOUR_AD_PLACE_ID"; 
		adView = new AdView(this, adPlaceId); 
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
            }});
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.banner_layout_danxuancuoti);
		// The banner spans the full width and is pinned to the bottom of its layout.
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.addView(adView, rllp);
		
		//获取主程序分主题信息
		Intent it=getIntent();
		String majority=it.getStringExtra("majority");
		// For example, majority "xianlu" gives table "single_xianlu". The extra must be present,
		// since a null value would throw at the equals check below.
		tableName="single_"+majority;
		tvTitle=(TextView)findViewById(R.id.cuotidanxuanTitle);
		if(majority.equals("biandian")){
			tvTitle.setText("变电部分-单选-错题/收藏");
		}else if(majority.equals("xianlu")){
			tvTitle.setText("线路部分-单选-错题/收藏");
		}else if(majority.equals("peidian")){
			tvTitle.setText("配电部分-单选-错题/收藏");
		}
		back=(ImageButton)findViewById(R.id.cuotiDanxuanback);
		back.setOnClickListener(new CuotiButtonListener());
		about=(ImageButton)findViewById(R.id.cuotidanxuanabout);
		about.setOnClickListener(new CuotiButtonListener());
		btAnswerDanxuanCuoti=(Button)findViewById(R.id.answerDanxuanCuoti);
		btDeleteDanxuanCuoti=(Button)findViewById(R.id.deleteFormCuotiDanxuan);
		btCuotiNoButton=(Button)findViewById(R.id.cuotiNoButton);
		tv=(TextView)findViewById(R.id.tvDanxuanQuestionCuoti);
		tv2=(TextView)findViewById(R.id.tvDaanDanxuanCuoti);
		rg=(RadioGroup)findViewById(R.id.GroupDanxuanCuoti);
		answer="Z";
		rg.clearCheck();
		rbA=(RadioButton)findViewById(R.id.RadBtDanxuanCuotiA);
		rbB=(RadioButton)findViewById(R.id.RadBtDanxuanCuotiB);
		rbC=(RadioButton)findViewById(R.id.RadBtDanxuanCuotiC);
		rbD=(RadioButton)findViewById(R.id.RadBtDanxuanCuotiD);
		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
		Cursor cs=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?", 
				new String[]{String.valueOf(1)});
		// The total is counted once here and later changed only by the delete handler.
		idMax_DanxuanCuoti=cs.getCount();
		// Listeners are attached only when at least one flagged row exists, so with none the
		// answer, delete and radio controls do nothing and only back and about work.
		if(cs.moveToNext()){
			btAnswerDanxuanCuoti.setOnClickListener(new CuotiButtonListener());
			btDeleteDanxuanCuoti.setOnClickListener(new CuotiButtonListener());
			btCuotiNoButton.setOnClickListener(new CuotiButtonListener());
			rg.setOnCheckedChangeListener(new RadioListener());
			id=cs.getInt(cs.getColumnIndex("ID"));
			// query closes this handle and opens a new one, so the close that follows releases the
			// handle query opened.
			query(id,idCuoti);
			btCuotiNoButton.setText(idCuoti+"/"+idMax_DanxuanCuoti);
			tiku.close();
		}else if(!cs.moveToNext()){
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
	//滑动功能
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		//重写Activity的dispatchTouchEvent方法，直接监听触摸事件
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			//当手指按下的时候
			x1=ev.getX();
			y1=ev.getY();
		}
		if(ev.getAction()==MotionEvent.ACTION_UP){
			//当手指离开的时候
			x2=ev.getX();
			y2=ev.getY();
			// A swipe counts only when the horizontal travel is between 150 and 5000 pixels, and
			// vertical travel is ignored. For example, x1=600 and x2=300 give 300, which moves to
			// the next question.
			if(x1-x2>150 && x1-x2<5000){
				tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
				// The next question is the first returned row whose ID is above the current one,
				// and the position goes up by one.
				Cursor csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=? and ID>?", 
						new String[]{String.valueOf(1),String.valueOf(id)});
				if(csNo.moveToNext()){
					idCuoti++;
					id=csNo.getInt(csNo.getColumnIndex("ID"));
					query(id,idCuoti);
					btCuotiNoButton.setText(idCuoti+"/"+idMax_DanxuanCuoti);
					tiku.close();
				}else if(!csNo.moveToNext()){
					Toast.makeText(this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
					tiku.close();
				}
				csNo.close();
			}else if(x2-x1>150 && x2-x1<5000){
				tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
				Cursor csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=? and ID<?", 
						new String[]{String.valueOf(1),String.valueOf(id)});
				if(csNo.moveToLast()){
					idCuoti--;
					id=csNo.getInt(csNo.getColumnIndex("ID"));
					query(id,idCuoti);
					btCuotiNoButton.setText(idCuoti+"/"+idMax_DanxuanCuoti);
					tiku.close();
				}else if(!csNo.moveToLast()){
					Toast.makeText(this, "已经是第一题啦！", Toast.LENGTH_SHORT).show();
					tiku.close();
				}
				csNo.close();
			}
		}
		// The event is still passed on, so buttons and radios keep getting their touches after a
		// swipe.
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * Loads one question by ID. It resets the pick, the answer text and the option colours before
	 * filling in the new texts. The caller's open handle is closed and replaced by a new one, which
	 * the caller closes.
	 */
	private void query(int id,int idCuoti){
		// The caller must hold an open handle here, because it is closed before the new one is
		// opened.
		tiku.close();
		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
		try{
			//按ID从tableName数据表中取出题目
			String sql="Select * from "+tableName+" where ID=?";
			Cursor cursor=tiku.rawQuery(sql, new String[]{String.valueOf(id)});
			// When no row has this ID, the views and the model keep their previous content.
			if(cursor.moveToNext()){
				// The pick, the revealed answer and the red highlight are cleared so that nothing
				// carries over from the last question.
				answer="Z";
				rg.clearCheck();
				tv2.setText("");
				rbA.setTextColor(Color.BLACK);
				rbB.setTextColor(Color.BLACK);
				rbC.setTextColor(Color.BLACK);
				rbD.setTextColor(Color.BLACK);
				dqm.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
				dqm.setAnswerA(cursor.getString(cursor.getColumnIndex("answerA")));
				dqm.setAnswerB(cursor.getString(cursor.getColumnIndex("answerB")));
				dqm.setAnswerC(cursor.getString(cursor.getColumnIndex("answerC")));
				dqm.setAnswerD(cursor.getString(cursor.getColumnIndex("answerD")));
				dqm.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
				dqm.setErrorAndCollection(cursor.getInt(cursor.getColumnIndex("errorAndCollection")));
				tv.setText(dqm.getQuestion());
				rbA.setText(dqm.getAnswerA());
				rbB.setText(dqm.getAnswerB());
				rbC.setText(dqm.getAnswerC());
				rbD.setText(dqm.getAnswerD());
			}
			cursor.close();
		}catch(Exception e){
			// Any failure while reading the row only shows a toast and leaves the screen as it
			// was.
			Toast.makeText(this, "抛出异常",Toast.LENGTH_LONG).show();
		}
	}
	class CuotiButtonListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.cuotiDanxuanback:
				DanxuanCuotiActivity.this.finish();
				break;
			case R.id.cuotidanxuanabout:
				Intent intentabout=new Intent();
				intentabout.setClass(DanxuanCuotiActivity.this, AboutActivity.class);
				startActivity(intentabout);
				break;
			case R.id.answerDanxuanCuoti:
				tv2.setText("答案："+dqm.getExplaination());
				//将答案取出进行字符串比对，错误则将该答案显示为红色
				if(!answer.equals(dqm.getExplaination())){
					if(dqm.getExplaination().equals("A")){
						rbA.setTextColor(Color.RED);
					}
					if(dqm.getExplaination().equals("B")){
						rbB.setTextColor(Color.RED);
					}
					if(dqm.getExplaination().equals("C")){
						rbC.setTextColor(Color.RED);
					}
					if(dqm.getExplaination().equals("D")){
						rbD.setTextColor(Color.RED);
					}
				}
				break;
			case R.id.deleteFormCuotiDanxuan:
				// QuestionDAO receives the current handle and row ID, and the handle is reopened
				// afterwards before the remaining flagged rows are read.
				qd=new QuestionDAO(tiku,tableName,id);
				qd.delFromCollecton();
				tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
				Cursor csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=? and ID>?", 
						new String[]{String.valueOf(1),String.valueOf(id)});
				// When a flagged row with a larger ID remains, it takes the removed row's place,
				// so the position stays and only the total drops. For example, 2/5 becomes 2/4.
				if(csNo.moveToNext()){
					idMax_DanxuanCuoti--;
					btCuotiNoButton.setText(idCuoti+"/"+idMax_DanxuanCuoti);
					id=csNo.getInt(csNo.getColumnIndex("ID"));
					query(id,idCuoti);
					tiku.close();
				}else if(!csNo.moveToNext()){
					// With no later row, the last flagged row overall is shown and both numbers
					// drop by one, so 5/5 becomes 4/4. If no flagged rows are left, a toast is
					// shown and the screen closes.
					Cursor css=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?", 
							new String[]{String.valueOf(1)});
					if(css.moveToLast()){
						idMax_DanxuanCuoti--;
						idCuoti--;
						btCuotiNoButton.setText(idCuoti+"/"+idMax_DanxuanCuoti);
						id=css.getInt(css.getColumnIndex("ID"));
						query(id,idCuoti);
						tiku.close();
					}else if(!css.moveToLast()){
						Toast.makeText(DanxuanCuotiActivity.this, "已经没有错题/收藏", Toast.LENGTH_SHORT).show();
						tiku.close();
						DanxuanCuotiActivity.this.finish();
					}
					css.close();
				}
				csNo.close();
				break;
			}
		}
	}
	class RadioListener implements OnCheckedChangeListener{
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// clearCheck reports -1, which matches no case, so the "Z" set before clearing stays
			// in place.
			switch(checkedId){
			case R.id.RadBtDanxuanCuotiA:
				answer="A";
				break;
			case R.id.RadBtDanxuanCuotiB:
				answer="B";
				break;
			case R.id.RadBtDanxuanCuotiC:
				answer="C";
				break;
			case R.id.RadBtDanxuanCuotiD:
				answer="D";
				break;
			}
		}
		
	}
}
