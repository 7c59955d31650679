/*
 * Shows a menu of the seven question types for one majority and opens the review screen for any
 * type that has flagged rows. onResume counts rows with errorAndCollection = 1 in each
 * <type>_<majority> table, darkening and enabling the buttons of types that have some and greying
 * the rest without a listener. Because the counts run on every resume, a type whose last flagged
 * row was deleted on its review screen is greyed when the user comes back. The click listener
 * passes the same majority on to the chosen activity.
 */
package com.zalvaren;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class CuotiIndexActivity extends Activity{

	private Button back,danxuanCuoti,duoxuanCuoti,panduanCuoti,tiankongCuoti,anliCuoti,jiandaCuoti,wendaCuoti;
	
	/**
	 * Taken from the launching intent; it is appended to every table name and forwarded to each
	 * review screen.
	 */
	String majority;
	/**
	 * Scratch name reused for each count; after onResume it holds the discuss_ table name.
	 */
	String tableName;
	SQLiteDatabase tiku;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cuoti_index);
		majority=this.getIntent().getStringExtra("majority");
		
		WindowManager m = this.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		// The window is 75% of the screen width and 60% of its height, for example 1080×1920 gives
		// 810×1152, with the activity behind dimmed to half.
		p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
		p.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
		p.alpha = 1.0f;
		p.dimAmount = 0.5f;
		this.getWindow().setAttributes(p); // 设置生效
		
		back=(Button)this.findViewById(R.id.fanhuiCuoti);
		back.setOnClickListener(new CuotiChooseListener());
	}
	protected void onResume(){
		danxuanCuoti=null;
		duoxuanCuoti=null;
		panduanCuoti=null;
		anliCuoti=null;
		wendaCuoti=null;
		super.onResume();
		// Opened for all seven counts and closed at the end of this method.
		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
		danxuanCuoti=(Button)this.findViewById(R.id.danxuanCuoti);
		// For majority "xianlu" this counts single_xianlu; the same pattern follows for mult_,
		// judgement_, blanks_, case_, shortanswer_ and discuss_.
		tableName="single_"+majority;
		Cursor csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?",new String[]{String.valueOf(1)});
		// A type with zero flagged rows gets a null listener as well as grey text, so taps do
		// nothing; the reset is needed because a count can fall to zero between resumes.
		if(csNo.getCount()>0){
			// A new listener is attached on each resume and replaces the one from the previous
			// pass.
			danxuanCuoti.setOnClickListener(new CuotiChooseListener());
			danxuanCuoti.setTextColor(android.graphics.Color.BLACK);
		}else{
			danxuanCuoti.setOnClickListener(null);
			danxuanCuoti.setTextColor(android.graphics.Color.GRAY);
		}
		csNo.close();
		duoxuanCuoti=(Button)this.findViewById(R.id.duoxuanCuoti);
		tableName="mult_"+majority;
		csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?",new String[]{String.valueOf(1)});
		if(csNo.getCount()>0){
			duoxuanCuoti.setOnClickListener(new CuotiChooseListener());
			duoxuanCuoti.setTextColor(android.graphics.Color.BLACK);
		}else{
			duoxuanCuoti.setOnClickListener(null);
			duoxuanCuoti.setTextColor(android.graphics.Color.GRAY);
		}
		csNo.close();
		panduanCuoti=(Button)this.findViewById(R.id.panduanCuoti);
		tableName="judgement_"+majority;
		csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?",new String[]{String.valueOf(1)});
		if(csNo.getCount()>0){
			panduanCuoti.setOnClickListener(new CuotiChooseListener());
			panduanCuoti.setTextColor(android.graphics.Color.BLACK);
		}else{
			panduanCuoti.setOnClickListener(null);
			panduanCuoti.setTextColor(android.graphics.Color.GRAY);
		}
		csNo.close();
		tiankongCuoti=(Button)this.findViewById(R.id.tiankongCuoti);
		tableName="blanks_"+majority;
		csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?",new String[]{String.valueOf(1)});
		if(csNo.getCount()>0){
			tiankongCuoti.setOnClickListener(new CuotiChooseListener());
			tiankongCuoti.setTextColor(android.graphics.Color.BLACK);
		}else{
			tiankongCuoti.setOnClickListener(null);
			tiankongCuoti.setTextColor(android.graphics.Color.GRAY);
		}
		csNo.close();
		anliCuoti=(Button)this.findViewById(R.id.anliCuoti);
		tableName="case_"+majority;
		csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?",new String[]{String.valueOf(1)});
		if(csNo.getCount()>0){
			anliCuoti.setOnClickListener(new CuotiChooseListener());
			anliCuoti.setTextColor(android.graphics.Color.BLACK);
		}else{
			anliCuoti.setOnClickListener(null);
			anliCuoti.setTextColor(android.graphics.Color.GRAY);
		}
		csNo.close();
		jiandaCuoti=(Button)this.findViewById(R.id.jiandaCuoti);
		tableName="shortanswer_"+majority;
		csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?",new String[]{String.valueOf(1)});
		if(csNo.getCount()>0){
			jiandaCuoti.setOnClickListener(new CuotiChooseListener());
			jiandaCuoti.setTextColor(android.graphics.Color.BLACK);
		}else{
			jiandaCuoti.setOnClickListener(null);
			jiandaCuoti.setTextColor(android.graphics.Color.GRAY);
		}
		csNo.close();
		wendaCuoti=(Button)this.findViewById(R.id.wendaCuoti);
		tableName="discuss_"+majority;
		csNo=tiku.rawQuery("select * from "+tableName+" where errorAndCollection=?",new String[]{String.valueOf(1)});
		if(csNo.getCount()>0){
			wendaCuoti.setOnClickListener(new CuotiChooseListener());
			wendaCuoti.setTextColor(android.graphics.Color.BLACK);
		}else{
			wendaCuoti.setOnClickListener(null);
			wendaCuoti.setTextColor(android.graphics.Color.GRAY);
		}
		csNo.close();
		// Each count cursor is closed once read, the database once all counts are read; the next
		// onResume reopens it.
		tiku.close();
	}
	/**
	 * Sends each enabled type button to its review activity, always forwarding majority; the back
	 * button only closes this menu.
	 */
	class CuotiChooseListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.danxuanCuoti:
				Intent intentDanxuan = new Intent();
				intentDanxuan.setClass(CuotiIndexActivity.this, DanxuanCuotiActivity.class);
				intentDanxuan.putExtra("majority", majority);
				CuotiIndexActivity.this.startActivity(intentDanxuan);
				break;
			case R.id.duoxuanCuoti:
				Intent intentDuoxuan = new Intent();
				intentDuoxuan.setClass(CuotiIndexActivity.this, DuoxuanCuotiActivity.class);
				intentDuoxuan.putExtra("majority", majority);
				CuotiIndexActivity.this.startActivity(intentDuoxuan);
				break;
			case R.id.tiankongCuoti:
				Intent intentTiankong = new Intent();
				intentTiankong.setClass(CuotiIndexActivity.this, TiankongCuotiActivity.class);
				intentTiankong.putExtra("majority", majority);
				CuotiIndexActivity.this.startActivity(intentTiankong);
				break;
			case R.id.panduanCuoti:
				Intent intentPanduan = new Intent();
				intentPanduan.setClass(CuotiIndexActivity.this, PanduanCuotiActivity.class);
				intentPanduan.putExtra("majority", majority);
				CuotiIndexActivity.this.startActivity(intentPanduan);
				break;
			case R.id.jiandaCuoti:
				Intent intentJianda = new Intent();
				intentJianda.setClass(CuotiIndexActivity.this, JiandaCuotiActivity.class);
				intentJianda.putExtra("majority", majority);
				CuotiIndexActivity.this.startActivity(intentJianda);
				break;
			case R.id.wendaCuoti:
				Intent intentWenda = new Intent();
				intentWenda.setClass(CuotiIndexActivity.this, WendaCuotiActivity.class);
				intentWenda.putExtra("majority", majority);
				CuotiIndexActivity.this.startActivity(intentWenda);
				break;
			case R.id.anliCuoti:
				Intent intentAnli = new Intent();
				intentAnli.setClass(CuotiIndexActivity.this, AnliCuotiActivity.class);
				intentAnli.putExtra("majority", majority);
				CuotiIndexActivity.this.startActivity(intentAnli);
				break;
			case R.id.fanhuiCuoti:
				CuotiIndexActivity.this.finish();
				break;
			}
		}
		
	}

}
