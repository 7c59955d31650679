/*
 * Pages through one part's short-answer questions. onCreate counts the rows, picks the start ID
 * and shows it through query, which loads a row by ID into dqm and the two text views. Swipes in
 * onTouchEvent and the first-question button change id and call query again, and each caller
 * closes the database that query reopened. The answer button reveals the explanation held in dqm
 * and updates the row's flag through QuestionDAO, and the collect button marks the row for the
 * error/favourite list. id, idMax, tableName and dqm are state shared by these handlers.
 */
package com.zalvaren;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dao.QuestionDAO;
import com.model.QuestionModel;

/**
 * Shows the short-answer questions of one section one at a time, read from the table
 * "shortanswer_" plus the "majority" extra. Horizontal swipes move between them.
 */
public class JiandaActivity extends Activity 
{
	private ImageButton back;
	private TextView tvTitle;
    private Button btAnswerJianda,btCollectJianda,btFromFirstJianda;
    private TextView tv,tv2;
    /**
     * Shared handle that query replaces on every call, so it is opened and closed once per page
     * rather than held open.
     */
    SQLiteDatabase tiku;
    QuestionDAO qd;
    /**
     * Reused for every page. Only the question, explanation and mark are set, so its other fields
     * stay empty.
     */
    QuestionModel dqm = new QuestionModel();
    String tableName;
    /**
     * id is the table ID on screen and starts at 1. idMax is set from the row count in onCreate.
     */
    int id = 1, idMax;
    float x1 = 0, x2 = 0, y1 = 0,y2 = 0;//两坐标点,用于判断左右滑动
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The custom title must be requested before setContentView and then filled after it with
        // setFeatureInt.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//设置标题
        setContentView(R.layout.jianda);  
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.jianda_titlebar);   
        //接收主Activity传来的参数
    	Intent intent = this.getIntent();       
        String majority = intent.getStringExtra("majority");
        // The extra is joined into the table name, so it must name an existing table in tiku.db.
        // If the extra is missing, the equals calls below throw.
        tableName = "shortanswer_"+majority;
        //设置title上的返回按钮监听
        back = (ImageButton)findViewById(R.id.jiandaback);
        back.setOnClickListener(new Xianshi()); 
        //设置title（主要是为了区分从变电/线路/配电选择的）
        tvTitle = (TextView)findViewById(R.id.jiandaTitle);
        // Any other majority value sets no title text here.
        if(majority.equals("biandian"))
        	 tvTitle.setText("变电部分-简答");
        else if(majority.equals("xianlu"))
        	tvTitle.setText("线路部分-简答");
        else if(majority.equals("peidian"))
        	tvTitle.setText("配电部分-简答");
        //获得button实例并监听
        btAnswerJianda=(Button)findViewById(R.id.answerJianda);
        btAnswerJianda.setOnClickListener(new Xianshi());
        btCollectJianda=(Button)findViewById(R.id.CollectButtonJianda);
        btCollectJianda.setOnClickListener(new Xianshi());
		btFromFirstJianda=(Button)findViewById(R.id.FromFirstButtonJianda);
		btFromFirstJianda.setOnClickListener(new Xianshi());
		//获得显示内容的两个控件
	    tv = (TextView)findViewById(R.id.tvJiandaQuestion);
	    tv2 =(TextView)findViewById(R.id.tvDaanJianda);
	    //获取数据库中一共有多少题目
		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
		Cursor css=tiku.rawQuery("select * from "+ tableName+ " where ID>?",new String[]{String.valueOf(0)});
		// idMax counts every row with a positive ID. Paging steps the ID by one between 1 and
		// idMax, so the IDs are taken to run from 1 without gaps.
		idMax = css.getCount();
		css.close();
		// This resumes at the first row the query returns with tag 0. If there is none, it starts
		// at ID 1.
		css=tiku.rawQuery("select ID from "+ tableName+ " where tag=?",new String[]{String.valueOf(0)});
		if(css.moveToNext())
		{
			id = css.getInt(css.getColumnIndex("ID"));
		}
		css.close();
	    // query closes the handle opened above and opens its own, so the close on the next line
	    // releases the one query left open.
	    query(id);
	    tiku.close();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {//监听滑动手势,实现左右翻页
    	// Only ACTION_DOWN and ACTION_UP are read. Moves in between are not tracked, so the two
    	// endpoints alone decide the swipe.
    	if (event.getAction() == MotionEvent.ACTION_DOWN) 
    	{//若滑动的第一个点
    		x1 = event.getX();  
        	y1 = event.getY();
    	}
    	if(event.getAction() == MotionEvent.ACTION_UP) 
    	{//若滑动的最后一个点
    		x2 = event.getX();  
        	y2 = event.getY();
        	// Only a horizontal move of more than 150 and less than 5000 pixels counts as a swipe.
        	// Shorter moves are ignored.
        	if(x2 - x1 > 150&&x2 - x1 < 5000) 
        	{//手势向右
                	// Example: at id 1 a right swipe only shows the first-question toast, while at
                	// id 3 it loads ID 2.
                	if(id > 1)
                	{
                		id--;
                		query(id);
                		// query reopens the database on every call, so it is closed again once the
                		// page is shown.
                		tiku.close();
                	}
                	else if(id == 1)
    			     {
    			    	 Toast.makeText(JiandaActivity.this,"已经是第一题啦！",Toast.LENGTH_SHORT).show();
    			     }
        	} 
        	else if(x1 - x2 > 150&&x1 - x2 < 5000) 
        	{//手势向左
                    	// idMax bounds forward paging. With 120 rows, id stops at 120 and any
                    	// further left swipe only shows the last-question toast.
                    	if(id < idMax)
                    	{
                    		id++;
                    		query(id);
                    		tiku.close();
                    	}
                		else if(id == idMax)
 					    {
 					    	 Toast.makeText(JiandaActivity.this,"已经是最后一题啦！",Toast.LENGTH_SHORT).show();
 					    }	
        	}
	}
		// The default handling still runs, and its result is returned whether or not a page was
		// turned.
		return super.onTouchEvent(event);
	}
    
   	/**
   	 * If no row has this ID, the previous question and model stay on screen. Any exception is
   	 * caught and shown as a toast. A handle the caller left open is closed before a new one is
   	 * opened, which the caller closes.
   	 */
   	private void query(int id) 
	{//查询并显示id对应的题目
   		
   		if(tiku.isOpen()) tiku.close();
   		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
		try
		{
	   		// The table name is joined into the SQL text, while the ID is bound as a ? argument.
	   		String sql ="Select * from "+ tableName +" where ID=?";
	   		Cursor cursor=tiku.rawQuery(sql,new String[]{String.valueOf(id)});
	   		if(cursor.moveToNext()) 
	   		{
	   			// Clears the answer so that the previous question's answer is not shown under the
	   			// new one.
	   			tv2.setText("");//清空上一次的答案
	   			dqm.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
	   			dqm.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
	   			dqm.setErrorAndCollection(cursor.getInt(cursor.getColumnIndex("errorAndCollection")));
	   			// The shown number is the table ID, for example "5." followed by the question
	   			// text.
	   			tv.setText(id+"."+dqm.getQuestion());
	   		}
	   		cursor.close();
		}
	   	catch(Exception e)
	   	{
		   // Any failure, such as a missing table or column, ends here with a generic toast, and
		   // the exception itself is not shown.
		   Toast.makeText(JiandaActivity.this,"抛出异常",Toast.LENGTH_LONG).show();
	   	}
	}
    /**
     * A single listener serves all four buttons and tells them apart by view id.
     */
    class Xianshi implements OnClickListener
    {//监听类
    	 
		@Override
		public void onClick(View v) 
		{
			switch(v.getId())
			{	
			// Back only finishes the screen; nothing is saved here.
			case R.id.jiandaback:
				 JiandaActivity.this.finish();
				break;
			case R.id.answerJianda:
				// The explanation comes from dqm, which holds the question last loaded by query.
				tv2.setText("答案："+dqm.getExplaination());
	    		// A new QuestionDAO is built on each click with the current id, so it always acts
	    		// on the row on screen.
	    		qd = new QuestionDAO(tiku,tableName,id);
				qd.setFlag();//该变flag值
				break;
			case R.id.CollectButtonJianda:
				qd = new QuestionDAO(tiku,tableName,id);
				qd.addToCollection();//加入错题
				Toast.makeText(JiandaActivity.this,"已加入错题/收藏夹",Toast.LENGTH_SHORT).show();
				break;
			case R.id.FromFirstButtonJianda:
				 // Restarts at ID 1 whatever the tag values are.
				 id = 1;
		    	 query(id);
		    	 tiku.close();
				break;
			}
		}
    }
}
