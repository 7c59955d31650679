/*
 * Pages through one part's short-answer rows that are marked errorAndCollection = 1, and lets the
 * user reveal the explanation or unmark the row. onCreate counts the marked rows and shows the
 * first one. Swipes look up the next or previous marked row by ID relative to the current one, so
 * gaps between IDs do not matter. Delete unmarks the row through QuestionDAO, then moves to the
 * next marked row, or to the last one if none follows, and finishes when none remain. id, idCuoti
 * and idMax_JiandaCuoti must change together to keep the counter right.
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
 * Shows only the rows of "shortanswer_" plus the majority that have errorAndCollection = 1. id is the
 * table ID of the row on screen. idCuoti is its 1-based position in that subset, and
 * idMax_JiandaCuoti is the size of the subset. The counter button shows these as
 * "idCuoti/idMax_JiandaCuoti".
 */
public class JiandaCuotiActivity extends Activity 
{
	private ImageButton back;
	private TextView tvTitle;
	private Button btAnswerJiandaCuoti,btDeleteJiandaCuoti,btCuotiNoButtonJianda;
	private TextView tv,tv2; 
	/**
	 * Replaced by query and reopened by the swipe and delete handlers, so it is open only between
	 * an open and the close that follows it.
	 */
	SQLiteDatabase tiku; 
	QuestionDAO qd;
	private QuestionModel dqm = new QuestionModel(); 
	String tableName;
	/**
	 * id has no default. It is set from the first marked row and stays 0 when there is none.
	 */
	int id,idCuoti = 1,idMax_JiandaCuoti;
	float x1 = 0, x2 = 0, y1 = 0,y2 = 0;//两坐标点,用于判断左右滑动
	@Override   
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//设置标题
		setContentView(R.layout.jiandacuoti);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.cuoti_jianda_titlebar);         
        //接收主Activity传来的参数
    	Intent intent = this.getIntent();       
        String majority = intent.getStringExtra("majority");
        tableName = "shortanswer_"+majority;
        //设置title（主要是为了区分从变电/线路/配电选择的）
        tvTitle = (TextView)findViewById(R.id.cuotijiandaTitle);
        // A missing majority extra makes this equals call throw, as in the other screens.
        if(majority.equals("biandian"))
        	 tvTitle.setText("变电部分-简答-错题/收藏");
        else if(majority.equals("xianlu"))
        	tvTitle.setText("线路部分-简答-错题/收藏");
        else if(majority.equals("peidian"))
        	tvTitle.setText("配电部分-简答-错题/收藏");
		//设置title上的返回按钮监听
        back = (ImageButton)findViewById(R.id.cuotijiandaback);
        // The back button is wired even when the list is empty, so the user can always leave.
        back.setOnClickListener(new CuotiButtonListener());
		//获得button实例
		btAnswerJiandaCuoti=(Button)findViewById(R.id.answerJiandaCuoti);
		btDeleteJiandaCuoti=(Button)findViewById(R.id.deleteFormCuotiJianda); 
		btCuotiNoButtonJianda=(Button)findViewById(R.id.cuotiNoButtonJianda); 
	    //获得显示内容的两个控件      
	    tv = (TextView)findViewById(R.id.tvJiandaQuestionCuoti);
	    tv2=(TextView)findViewById(R.id.tvDaanJiandaCuoti);
	    //获取数据库中一共有多少错题收藏题目
		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
		// The count is taken once, here. After that only deletes change it, by decrementing it;
		// nothing counts the rows again.
		Cursor cs=tiku.rawQuery("select * from "+ tableName +" where errorAndCollection=?",new String[]{String.valueOf(1)});
		idMax_JiandaCuoti = cs.getCount();
		// The answer, delete and counter buttons get listeners only when at least one marked row
		// exists. Otherwise they do nothing and only the toast appears.
		if(cs.moveToNext())
		{
			//有错题时才监听按钮，并显示第一题
			btAnswerJiandaCuoti.setOnClickListener(new CuotiButtonListener());
			btDeleteJiandaCuoti.setOnClickListener(new CuotiButtonListener());
			btCuotiNoButtonJianda.setOnClickListener(new CuotiButtonListener());
			// The first row the query returns becomes position 1.
			id = cs.getInt(cs.getColumnIndex("ID"));
    		// idCuoti is still 1 at this point, so the first row is numbered 1 and the counter
    		// reads 1/count.
    		query(id,idCuoti);
    		btCuotiNoButtonJianda.setText(idCuoti+"/"+idMax_JiandaCuoti);
			tiku.close();
		}
		else if(!cs.moveToNext())
		{
			tiku.close();
			Toast.makeText(JiandaCuotiActivity.this,"没有错题/收藏",Toast.LENGTH_SHORT).show();			
		}
		cs.close();
	}    
	@Override
	public boolean onTouchEvent(MotionEvent event)
    {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{//若滑动的第一个点
    		x1 = event.getX();  
        	y1 = event.getY();
    	}
    	if(event.getAction() == MotionEvent.ACTION_UP)
    	{
    		x2 = event.getX();  
        	y2 = event.getY();
        	// Left swipe goes forward. Among the marked rows with a larger ID, the first one
        	// returned is taken as the next question.
        	if(x1 - x2 > 150&&x1 - x2 < 5000)
        	{//手势向左
        		// A fresh handle is opened for every swipe, because every earlier path closes it.
        		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
            	Cursor csNo=tiku.rawQuery("select * from "+ tableName +" where errorAndCollection=? and ID>?",new String[]{String.valueOf(1),String.valueOf(id)});
            	if(csNo.moveToNext())
            	{	
            		// idCuoti changes only when a neighbour row was found, so the shown position
            		// stays between 1 and the count.
            		idCuoti++;
	            	id = csNo.getInt(csNo.getColumnIndex("ID"));//获得下一个错题的id
	            	// Example: with marked IDs 2, 7 and 9, at id 2 and position 1, a left swipe
	            	// finds 7 and shows 2/3.
	            	query(id,idCuoti);
	            	btCuotiNoButtonJianda.setText(idCuoti+"/"+idMax_JiandaCuoti);
	            	tiku.close();
            	}
            	else if(!csNo.moveToNext())
        		{	        				
        			Toast.makeText(JiandaCuotiActivity.this,"已经是最后一题啦！",Toast.LENGTH_SHORT).show();
        			tiku.close();
        		}
            	csNo.close();
        	}
        	else if(x2 - x1 > 150&&x2 - x1 < 5000)
        	{//手势向右
        		tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
            	Cursor csNo=tiku.rawQuery("select * from "+ tableName +" where errorAndCollection=? and ID<?",new String[]{String.valueOf(1),String.valueOf(id)});
            	// Right swipe goes back. Among the marked rows with a smaller ID, the last one
            	// returned is taken as the previous question.
            	if(csNo.moveToLast())
            	{	
            		// Example: with the same IDs, at id 9 and position 3, a right swipe finds 7
            		// and moves to 2/3.
            		idCuoti--;
	            	id = csNo.getInt(csNo.getColumnIndex("ID"));//获得上一个错题的id
	            	query(id,idCuoti);
	            	btCuotiNoButtonJianda.setText(idCuoti+"/"+idMax_JiandaCuoti);
	            	tiku.close();
            	}
            	else if(!csNo.moveToLast())
        		{
        			Toast.makeText(JiandaCuotiActivity.this,"已经是第一题啦！",Toast.LENGTH_SHORT).show();
        			tiku.close();
        		}
            	csNo.close();
        	}
    	}
    	return super.onTouchEvent(event);
    }
	
    /**
     * Loads the row by its table ID but numbers it with idCuoti, so the shown number is its
     * position in the subset. The caller's open handle is closed and replaced by a new one, which
     * the caller closes.
     */
    private void query(int id,int idCuoti) 
    {
	   	// Closed without a check, since every caller reaches here with the handle open.
	   	tiku.close();
	   	tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
	   	try 
	   	{
	   		String sql ="Select * from "+ tableName +" where ID=?";
	   		Cursor cursor=tiku.rawQuery(sql,new String[]{String.valueOf(id)});
	   		if(cursor.moveToNext()) 
	   		{			
	   			tv2.setText("");//清空上一次的答案
	   			dqm.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
	   			dqm.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
	   			dqm.setErrorAndCollection(cursor.getInt(cursor.getColumnIndex("errorAndCollection")));	   	
	   			// Numbered by position in the marked subset and not by table ID, so the row with
	   			// ID 7 may show as "2." followed by its question.
	   			tv.setText(idCuoti+"."+dqm.getQuestion());
	   		}
	   		cursor.close();
	   	}
	   	catch(Exception e)
	   	{
	   		// Any failure lands here with a generic toast and leaves the counter as the caller set
	   		// it.
	   		Toast.makeText(JiandaCuotiActivity.this,"抛出异常",Toast.LENGTH_LONG).show();
	   	}
    }

    class CuotiButtonListener implements OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			switch(v.getId())
			{	
			case R.id.cuotijiandaback:
				JiandaCuotiActivity.this.finish();
				break;
			case R.id.answerJiandaCuoti:
				// Shows the explanation of the row query last loaded, which dqm holds.
				tv2.setText("答案："+dqm.getExplaination());
				qd = new QuestionDAO(tiku,tableName,id);
				qd.setFlag();//该变flag值
				break;
			// A delete keeps the counter consistent. If a later marked row exists, it moves into
			// the current position, so only the count drops: 2/5 becomes 2/4.
			case R.id.deleteFormCuotiJianda:
				// The row is unmarked first, so the later search over all marked rows no longer
				// finds it.
				qd = new QuestionDAO(tiku,tableName,id);
				qd.delFromCollecton();//删除该错题/收藏
				// The database is reopened here because query and the swipe handlers close it
				// after each page.
				tiku=SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db",null);
            	// Searches from the deleted row's ID, which id still holds at this point.
            	Cursor csNo=tiku.rawQuery("select * from "+ tableName +" where errorAndCollection=? and ID>?",new String[]{String.valueOf(1),String.valueOf(id)});
            	if(csNo.moveToNext())
            	{//若后面还有错题
            		idMax_JiandaCuoti--;
            		btCuotiNoButtonJianda.setText(idCuoti+"/"+idMax_JiandaCuoti);
	            	id = csNo.getInt(csNo.getColumnIndex("ID"));//获得下一个错题的id
	            	query(id,idCuoti);
	            	tiku.close();
            	}
            	else if (!csNo.moveToNext())
            	{//若删除最后一道错题
            		// If no marked row follows, the last remaining marked row comes before the
            		// deleted one, so the position steps back too: 5/5 becomes 4/4.
            		Cursor css=tiku.rawQuery("select * from "+ tableName +" where errorAndCollection=?",new String[]{String.valueOf(1)});
            		// moveToLast takes the last marked row returned, which is taken as the one
            		// just before the deleted row.
            		if(css.moveToLast())
            		{
               			idMax_JiandaCuoti--;//数目减一
               			idCuoti--;//题号前移
                		btCuotiNoButtonJianda.setText(idCuoti+"/"+idMax_JiandaCuoti);
        	        	id = css.getInt(css.getColumnIndex("ID"));	        				
        	        	query(id,idCuoti);
        	        	tiku.close();
            		}		        		
            		else if(!css.moveToLast())
        			{
        				// Reached when the deleted row was the only marked one, so the screen
        				// closes itself after the toast.
        				Toast.makeText(JiandaCuotiActivity.this,"已经没有错题/收藏",Toast.LENGTH_SHORT).show();
        				tiku.close();
        				JiandaCuotiActivity.this.finish();
        			}
            		css.close();
            	}
            	csNo.close();
				break;
			}
		}
	} 
}
