/*
 * Shows case-analysis questions one at a time from a per-major table in a local SQLite question
 * bank, with the answer hidden until requested. The major passed in the launching intent chooses
 * both the table and the title. A spinner switches between sequential and random modes, and
 * horizontal swipes caught in dispatchTouchEvent move between questions. The fields id, id_luanxu,
 * model and the tiku handle are shared by every handler, and query is the one path that loads a
 * row into dqm and the text views. In random mode, rows whose luanxu is -1 form the pool still to
 * be drawn.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class AnliActivity extends Activity {
	private Spinner spinner;
	private ImageButton back;
	private Button btCollectAnli;
	private Button btFromFirstAnli;
	private Button btAnswerAnli;
	private TextView tv;
	private TextView tv2;
	private TextView tvTitle;
	/**
	 * Shared handle that most handlers reopen and close, so between events it may be closed or
	 * null.
	 */
	SQLiteDatabase  tiku;	
	/**
	 * Counted once in onCreate as the rows with a positive ID. It bounds sequential navigation and
	 * is the denominator of the random-mode progress label.
	 */
	int idMax;//试题总数
	String tableName;
	/**
	 * Either "order" or "random", set by SpinnerListener. Every handler branches on it.
	 */
	String model="order";
	QuestionModel dqm=new QuestionModel();
	QuestionDAO qd;
	/**
	 * Current question in sequential mode, starting at 1. onCreate and the sequential spinner
	 * choice move it to the first row whose tag is 0, if there is one.
	 */
	int id=1;
	/**
	 * Row drawn in random mode. Collecting and answer marking use it instead of id while model is
	 * "random".
	 */
	int id_luanxu;
	ScrollView sv;
	/**
	 * x1 and y1 hold the last ACTION_DOWN position and x2 and y2 the last ACTION_UP position. They
	 * are compared to detect a swipe.
	 */
	float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anli);			
		/** 创建banner广告, 需要提供adPlaceId */
		String adPlaceId = "YOUR_AD_PLACE_ID";
		// 实例化LayoutParams(重要)
		RelativeLayout.LayoutParams rllp ;
		// 广告条接口调用
		adView = new AdView(this,adPlaceId);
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
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.banner_layout_anli);
		rllp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.addView(adView, rllp);  		
		Intent intent=getIntent();
		String majority=intent.getStringExtra("majority");		
		sv=(ScrollView)findViewById(R.id.scrollviewAnli);
		// The table is chosen per major; for example, "biandian" gives case_biandian. The intent
		// must carry the extra, because majority.equals is called on it below.
		tableName="case_"+majority;
		back=(ImageButton)findViewById(R.id.anliback);
		back.setOnClickListener(new Xianshi());
		tvTitle=(TextView)findViewById(R.id.anliTitle);
		if(majority.equals("biandian"))
			tvTitle.setText("变电部分-案例分析");
		else if(majority.equals("xianlu"))
			tvTitle.setText("线路部分-案例分析");
		else if(majority.equals("peidian"))
			tvTitle.setText("配电部分-案例分析");
		btAnswerAnli=(Button)findViewById(R.id.answerAnli);
		btAnswerAnli.setOnClickListener(new Xianshi());
		btCollectAnli=(Button)findViewById(R.id.CollectButtonAnli);
		btCollectAnli.setOnClickListener(new Xianshi());
		btFromFirstAnli=(Button)findViewById(R.id.FromFirstButtonAnli);
		btFromFirstAnli.setOnClickListener(new Xianshi());
		tv=(TextView)findViewById(R.id.tvAnliQuestion);	
		tv2=(TextView)findViewById(R.id.tvDaanAnli);	
		tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
		// Navigation treats IDs as running from 1 to this count, so sequential movement assumes
		// the IDs have no gaps.
		Cursor css=tiku.rawQuery("select * from "+tableName+" where ID>?",new String[]{String.valueOf(0)});
		idMax=css.getCount();
		css.close();
		// If no row has tag 0, id keeps its initial value of 1.
		css=tiku.rawQuery("select ID from "+tableName+" where tag=?",new String[]{String.valueOf(0)});
		if(css.moveToNext())
			{id=css.getInt(css.getColumnIndex("ID"));}
		css.close();
		// query closes the handle opened above and opens its own, which the next line then closes.
		query(id);
		tiku.close();
		spinner=(Spinner)findViewById(R.id.spinneranli);
		// The entries come from R.array.model. SpinnerListener maps item id 0 to sequential and 1
		// to random.
		ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(AnliActivity.this,R.array.model,R.layout.myspinner);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);//适配器
		spinner.setPrompt("练习模式");//设置标题
		spinner.setOnItemSelectedListener(new SpinnerListener());//监听器
	}
	// 销毁广告条接口
		@Override
		protected void onDestroy() {
			// Releases the ad view before the activity is torn down.
			adView.destroy();
			super.onDestroy();
		}
 /**
  * Sees every touch before child views do, to detect horizontal swipes. It always passes the event
  * on, so buttons and scrolling keep working.
  */
 @Override
 public boolean dispatchTouchEvent(MotionEvent event) {
     if(event.getAction() == MotionEvent.ACTION_DOWN) {        
         x1 = event.getX();
         y1 = event.getY();        
     }
     if (event.getAction() == MotionEvent.ACTION_UP)
     {
         x2 = event.getX();
         y2 = event.getY();
         // A right swipe of more than 150 pixels moves back one question in sequential mode. For
         // example, down at x=100 and up at x=400 gives 300, which qualifies. Random mode ignores
         // right swipes.
         if(x2 - x1 > 150 && (x2 - x1<5000))
         {
        	 if(model.equals("order"))
             {
        		 if(id>1)
            	 {id=id-1;
            	 query(id);
            	 tiku.close();
            	 }
        		 else if(id==1)
                	 Toast.makeText(AnliActivity.this, "已经是第一题啦！", Toast.LENGTH_SHORT).show(); 
             }
         }
         else if (x1 - x2 > 150 && (x1 - x2<5000))
         {
        	 if(model.equals("order"))
             {
        		 if(id<idMax)
            	 {id=id+1;
            	 query(id);
            	 tiku.close();
            	 }
        		 else if(id==idMax)
                	 Toast.makeText(AnliActivity.this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show(); 
             }
        	 else if(model.equals("random"))
        	 {tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
        	 Cursor css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
        	 int no_luanxu_remain=css.getCount();
     		 if(no_luanxu_remain>0)//如果该表还有未答过的题目
     			 {btFromFirstAnli.setText(""+(idMax-no_luanxu_remain+1)+"/"+idMax);
		         Random rand=new Random();
		         int n=rand.nextInt(no_luanxu_remain); 
				 // n lies in 0..count-1, and the loop calls moveToNext n+1 times, which leaves the
				 // cursor at position n.
				 for(int i=0;i <= n;i++)//移动到随机选中的第n条记录
				 {css.moveToNext();}
		         id_luanxu=css.getInt(css.getColumnIndex("ID"));System.out.println(id_luanxu);
		         query(id_luanxu);//更新视图
		         css.close();
		         tiku.close();
     		 }
     		 else if(no_luanxu_remain==0)//如果已没有未答过的题目
     			 {Toast.makeText(AnliActivity.this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show(); 
				 css.close();
				 tiku.close();
				 }
        	 }
         }
     }
     return super.dispatchTouchEvent(event);
 }
	/**
	 * Loads row ID=id into dqm, shows the question and clears the old answer. If no row matches,
	 * the screen is left unchanged. Any exception only raises a toast. A handle the caller left
	 * open is closed before the new one is opened.
	 */
	private void query(int id)
	{
		if(tiku!=null && tiku.isOpen()) tiku.close();
		tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
		try{
			String sql="Select * from "+tableName+" where ID=?";						
			Cursor cursor=tiku.rawQuery(sql,new String[]{String.valueOf(id)});			
			if(cursor.moveToNext())
			{	
				tv2.setText("");
				dqm.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
				dqm.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
				// errorAndCollection is stored in dqm but not shown here.
				dqm.setErrorAndCollection(cursor.getInt(cursor.getColumnIndex("errorAndCollection")));
				tv.setText(dqm.getQuestion());
			}
			cursor.close();
		}catch(Exception e){Toast.makeText(AnliActivity.this, "抛出异常", Toast.LENGTH_LONG).show();}
	}
	/**
	 * One listener serves the back, restart, collect and answer buttons, dispatching on the view
	 * id.
	 */
	class Xianshi implements OnClickListener{
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.anliback:
			{
				AnliActivity.this.finish();
				break;
			}
			case R.id.FromFirstButtonAnli:
			{	
				//判断当前是直接顺序，还是随机抽取
				if(model.equals("order"))
					{id=1;
					query(id);
					tiku.close();
					}
				else if(model.equals("random"))
				{tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
				// A restart in random mode returns rows marked 0 to the -1 pool, so the count
				// below includes them again.
				tiku.execSQL("update "+tableName+" set luanxu=-1 where luanxu=?",new String[]{String.valueOf(0)});
				 Cursor css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
	        	 int no_luanxu_remain=css.getCount();
	        	 // Reads 1/idMax when every row is back in the pool.
	        	 btFromFirstAnli.setText(""+(idMax-no_luanxu_remain+1)+"/"+idMax);
		         Random rand=new Random();
		         int n=rand.nextInt(no_luanxu_remain); 
		         for(int i=0;i <= n;i++)//移动到随机选中的第n条记录
		         {css.moveToNext();}
		         id_luanxu=css.getInt(css.getColumnIndex("ID"));
		         // query reopens the database itself, so the handle is closed before the drawn row
		         // is loaded.
		         css.close();
		         tiku.close();
		         System.out.println(id_luanxu);
		         query(id_luanxu);//更新视图
		         tiku.close();
				}
				break;
			}
			case R.id.CollectButtonAnli:
			{
				if(model.equals("order"))
				{
				// Passes the current handle, the table and the id on screen. What gets written is
				// decided inside QuestionDAO.
				qd=new QuestionDAO(tiku,tableName,id);
				qd.addToCollection();
				}
				else if(model.equals("random"))
				{qd=new QuestionDAO(tiku,tableName,id_luanxu);
				qd.addToCollection();
				}
				Toast.makeText(AnliActivity.this, "已加入错题/收藏夹", Toast.LENGTH_SHORT).show();
				break;
			}
			case R.id.answerAnli:
			{
				// Reveals the explanation that query already loaded into dqm. It then marks the
				// row with setFlag in sequential mode or setFlagLuanxu in random mode.
				tv2.setText("答案："+dqm.getExplaination());
				if(model.equals("order"))
				{
				qd=new QuestionDAO(tiku,tableName,id);
				qd.setFlag();
				}
				else if(model.equals("random"))
				{
					qd=new QuestionDAO(tiku,tableName,id_luanxu);
					qd.setFlagLuanxu();
				}
				break;
			}
			}
		}

	}
	/**
	 * Switches mode on the selected item id: 0 means sequential and 1 means random. Any other id
	 * changes nothing.
	 */
	class SpinnerListener implements OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id_long) {
			if(id_long==0)//直接顺序
			{model="order";
			// Restores the restart label, which random mode replaces with a progress count.
			btFromFirstAnli.setText("从头开始");
			tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
			Cursor css=tiku.rawQuery("select * from "+tableName+" where ID>?",new String[]{String.valueOf(0)});
			// The first query result is closed unused. Only the tag=0 lookup decides the start
			// id.
			css.close();
			css=tiku.rawQuery("select ID from "+tableName+" where tag=?",new String[]{String.valueOf(0)});
			if(css.moveToNext())
				{id=css.getInt(css.getColumnIndex("ID"));}
			query(id);
			css.close();
			tiku.close();
			// query checks for null before closing, so the next load can open a fresh handle
			// without one.
			tiku=null;
			}
			else if(id_long==1)//随机顺序
			{model="random";
			tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
			Cursor css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
			int no_luanxu_remain=css.getCount();
			// If no row is left at -1, rows at 0 are reset to -1 and the pool size is taken as
			// idMax without recounting. The label then reads 1/idMax.
			if(no_luanxu_remain==0)//如果产生0题还没答题，重置
				{tiku.execSQL("update "+tableName+" set luanxu=-1 where luanxu=?",new String[]{String.valueOf(0)});
				css.close();
				css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
				no_luanxu_remain=idMax;}
			btFromFirstAnli.setText(""+(idMax-no_luanxu_remain+1)+"/"+idMax);
	         Random rand=new Random();
	         int n=rand.nextInt(no_luanxu_remain); 
	         for(int i=0;i <= n;i++)//移动到随机选中的第n条记录
	         {css.moveToNext();}
	         // The cursor sits at position n, as in the swipe handler, and that row's ID becomes
	         // the drawn question.
	         id_luanxu=css.getInt(css.getColumnIndex("ID"));
	         query(id_luanxu);//更新视图
	         css.close();
	         tiku.close();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		}
}
