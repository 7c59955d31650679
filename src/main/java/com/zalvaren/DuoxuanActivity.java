/*
 * Runs a multiple-choice quiz screen over one SQLite table, chosen from an intent extra, and shows
 * one question at a time with up to five tickable options and a bottom banner ad. A spinner picks
 * one of four modes: order, random, order_test and random_test. Horizontal swipes caught in
 * dispatchTouchEvent move between questions. Ordered modes step the ID, and random modes draw
 * among rows whose luanxu column is -1. Every question shown goes through query, which refills the
 * shared dqm and clears the ticks, so any check of the user's answer against dqm must run before
 * the next query. Ticked boxes write letters into answerA to answerE, which are joined and
 * compared with the explaination column, and wrong answers or explicit requests are passed to
 * QuestionDAO.addToCollection.
 */
package com.zalvaren;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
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

public class DuoxuanActivity extends Activity{
    /**
     * Holds one of "order", "order_test", "random" or "random_test"; the spinner sets it, and
     * every touch and click handler branches on it with equals.
     */
    String model="order";  //different model of practicing
    
    private ImageButton back;
    
    private Button btFromFirstDuoxuan;
    private Button btAnswerDuoxuan;
    private Button btCollectDuoxuan;
    
    private Spinner spinner;
    private TextView tvTitle;//"题目类型"-"模式"
    private TextView tv;//题目
    private TextView tv2; //题目答案
    CheckBox ckbA;
    CheckBox ckbB;
    CheckBox ckbC;
    CheckBox ckbD;
    CheckBox ckbE;
    
    /**
     * Rebuilt by joining answerA to answerE in A-to-E order just before each comparison, so
     * ticking C then A still gives "AC"; it only matches when explaination lists the correct
     * letters in that order with no separators.
     */
    String answer;
    
    /**
     * Shared database handle that query reopens and leaves open, and that handlers close or
     * replace around each step; any code using it must not assume it is still open from an earlier
     * call.
     */
    SQLiteDatabase tiku;
    /**
     * Ordered modes treat IDs as running from 1 to idMax, so forward and backward paging rely on
     * the table's IDs being contiguous from 1.
     */
    int idMax;  //一个表中题目总数量
    QuestionDAO qd;
    /**
     * Always describes the question currently on screen; query overwrites it in place, which is
     * why wrong-answer checks are done before moving on.
     */
    QuestionModel dqm = new QuestionModel();
    int id=1;//"顺序"、"背题"题目id，初始化为1,后面从数据库得到其tag为0的
    int id_test=1;//"顺序"、"测试"题目id，初始化为1,后面从数据库得到其tag为0的
    int id_luanxu;//"乱序"、"背题"题目id
    int id_luanxu_test;//"乱序"、"测试"题目id
    
    String answerA="";
    String answerB="";
    String answerC="";
    String answerD="";
    String answerE="";
    /**
     * x1 and y1 are set on finger down and x2 and y2 on finger up; only the x pair decides paging.
     */
    float x1=0,x2=0,y1=0,y2=0;//前翻、后翻的坐标

    String tableName;//一个表
    
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏 需要在xml布局的活动对应的java文件中显示xml布局之前被调用
        setContentView(R.layout.duoxuan);
        
        // banner广告
        String adPlaceId = "2469424"; // 广告位ID
        // The ad view is built with the place id and released in onDestroy, which calls destroy on
        // it first.
        adView = new AdView(this, adPlaceId);
        // 设置监听器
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
                    
        // Adds the ad as a full-width, wrap-height child pinned to the bottom of the banner
        // container.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.banner_layout_duoxuan);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(adView,rllp);
               
        //得到前一个listview点击item的题目类型（biandian/xianlu/peidian）
        String majority=this.getIntent().getStringExtra("majority");
        
        // The extra must be present, because majority.equals is called on it below; an unknown
        // value still builds a table name but leaves the title unchanged.
        this.tableName ="mult_"+majority;//前缀为mult，整体命名方式为“题型+majority”
       
        back=(ImageButton)findViewById(R.id.Duoxuanback);
        back.setOnClickListener(new Xianshi());
        
        tvTitle=(TextView)findViewById(R.id.duoxuanTitle);//设置标题
        if(majority.equals("biandian")){
            tvTitle.setText("变电部分-多选");
        }
        else if(majority.equals("xianlu")){
            tvTitle.setText("线路部分-多选");
        }
        else if(majority.equals("peidian")){
            tvTitle.setText("配电部分-多选");
        }
        btAnswerDuoxuan=(Button)findViewById(R.id.answerDuoxuan);
        btAnswerDuoxuan.setOnClickListener(new Xianshi());
        
        btCollectDuoxuan=(Button)findViewById(R.id.CollectButtonDuoxuan);
        btCollectDuoxuan.setOnClickListener(new Xianshi());
        
        //题目跳转按钮，依据不同模式下实现回到最开始题目的功能
        btFromFirstDuoxuan=(Button)findViewById(R.id.FromFirstButtonDuoxuan);
        btFromFirstDuoxuan.setOnClickListener(new Xianshi());
        
        tv=(TextView)findViewById(R.id.tvDuoxuanQuestion);
        tv2=(TextView)findViewById(R.id.tvDaanDuoxuan);
        
        ckbA= (CheckBox) findViewById(R.id.CkbDuoxuanA);
        ckbA.setOnCheckedChangeListener(new CkbAListener());
        ckbB= (CheckBox) findViewById(R.id.CkbDuoxuanB);
        ckbB.setOnCheckedChangeListener(new CkbBListener());
        ckbC= (CheckBox) findViewById(R.id.CkbDuoxuanC);
        ckbC.setOnCheckedChangeListener(new CkbCListener());
        ckbD= (CheckBox) findViewById(R.id.CkbDuoxuanD);
        ckbD.setOnCheckedChangeListener(new CkbDListener());
        ckbE=(CheckBox)findViewById(R.id.CkbDuoxuanE);
        ckbE.setOnCheckedChangeListener(new CkbEListener());
        // Every answer letter is empty at this point, so this yields an empty string; later
        // comparisons rebuild answer from all five letters.
        answer=answerA+answerB+answerC+answerD;
           
        //第一题，得到一个tag为0的id
        tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
        
        // idMax is the row count of rows with ID above 0, and it is later used as the last ID and
        // as the denominator of the random-mode progress text.
        Cursor css=tiku.rawQuery("select * from "+tableName+" where ID>?",new String[]{String.valueOf(0)});
        idMax=css.getCount();//得到表中记录总数
        css.close();
           
        //得到tag为0的题目
        css=tiku.rawQuery("select ID from "+tableName+" where tag=?",new String[]{String.valueOf(0)});
        // Only the first row with tag 0 is used; if none exists, id keeps its initial value of 1.
        if(css.moveToNext()){
            id=css.getInt(css.getColumnIndex("ID"));
        }
        css.close();
        query(id);
        // query leaves its handle open, so it is closed here once the first question is shown.
        tiku.close();
        
        //实现spinner模块的功能
        spinner=(Spinner)findViewById(R.id.spinnerduoxuan);
        // The spinner entries come from the model2 array, and their positions map to modes in
        // SpinnerListener.
        ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this,R.array.model2,R.layout.myspinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setPrompt("练习模式");
        spinner.setOnItemSelectedListener(new SpinnerListener());
    }
    
    //每个选项的勾选状态对应答案中的一个字母
    class CkbAListener implements OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each option listener keeps exactly one letter field in step with its box: the letter
            // while ticked, the empty string otherwise.
            if(isChecked){
                answerA="A";
            }
            else if(!isChecked){
                answerA="";
            }
        }  
    }
    
    class CkbBListener implements OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same pattern as option A, for the letter B.
            if(isChecked){
                answerB="B";
            }
            else if(!isChecked){
                answerB="";
            }
        }  
    }
    
    class CkbCListener implements OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same pattern as option A, for the letter C.
            if(isChecked){
                answerC="C";
            }
            else if(!isChecked){
                answerC="";
            }
        }  
    }
    
    class CkbDListener implements OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same pattern as option A, for the letter D.
            if(isChecked){
                answerD="D";
            }
            else if(!isChecked){
                answerD="";
            }
        }  
    }
    
    class CkbEListener implements OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Same pattern as option A, for the letter E; the box may be hidden when the question
            // has no fifth option.
            if(isChecked){
                answerE="E";
            }
            else if(!isChecked){
                answerE="";
            }
        }  
    }
    
    @Override
    //离开时，测试模式下答错的题目加入错题收藏
    protected void onDestroy() {
        adView.destroy();//必须调用广告调用destroy方法，释放显示资源
        // Unlike the swipe path, a question left with nothing ticked is not recorded here, because
        // the check below needs at least one ticked box.
        answer=answerA+answerB+answerC+answerD+answerE;
        if(ckbA.isChecked()||ckbB.isChecked()||ckbC.isChecked()||ckbD.isChecked()||ckbE.isChecked()){//有选择答案
          //顺序模式
            if(model.equals("order_test")){
                // In order_test the current question's ID is id_test; in random_test it is
                // id_luanxu_test, which also gets setFlagLuanxu before the comparison.
                qd=new QuestionDAO(tiku,tableName,id_test);
                
                //题目答案不正确，不论是否收藏都要加入错题收藏
                if(!answer.equals(dqm.getExplaination())){
                    qd.addToCollection();
                }
            }
            
            else if(model.equals("random_test")){
                qd=new QuestionDAO(tiku,tableName,id_luanxu_test);
                qd.setFlagLuanxu();
                //题目答案不正确，不论是否收藏都要加入错题收藏
                if(!answer.equals(dqm.getExplaination())){
                    qd.addToCollection();
                }
            }
        }
        super.onDestroy();
    }
    
    
    //判断滑动左、右翻页  每个模式（顺序、乱序）加上模式（背题、测试）
    @Override
      public boolean dispatchTouchEvent(MotionEvent event) {
          // 在分发触摸事件时记录滑动的起止坐标
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
              // 当手指按下的时候
              x1 = event.getX();
              y1 = event.getY();
          }
          // Paging is decided only on finger up, from the horizontal distance to the finger-down
          // point; vertical movement is ignored.
          if (event.getAction() == MotionEvent.ACTION_UP) {
              // 当手指离开的时候
              x2 = event.getX();
              y2 = event.getY();
              // A rightward move between 150 and 5000 pixels pages back; for example, down at
              // x=100 and up at x=300 gives 200, so the previous question loads.
              if(x2-x1>150 && (x2-x1<5000)){
           
                  // 向右滑动，前翻
                  if(model.equals("order")){
                      
                      //不存在id==0的情况
                      if(id>1){
                          // The new question is loaded first, then the handle left open by query
                          // is closed before setFlag runs for the new ID.
                          id--;
                          query(id);
                          this.tiku.close();
                          qd=new QuestionDAO(tiku,tableName,id);
                          qd.setFlag();
                      }
                      else if(id==1){
                          Toast.makeText(DuoxuanActivity.this, "已经是第一题啦！", Toast.LENGTH_SHORT).show();
                      }
                  }
                  else if(model.equals("order_test")){
                      // Joined before query clears the letter fields, so the user's choice for the
                      // question being left is the one compared.
                      answer =answerA+answerB+answerC+answerD+answerE;
                      qd=new QuestionDAO(tiku,tableName,id_test);
                      
                      //题目答案不正确，不论是否收藏都要加入错题收藏
                      if(!answer.equals(dqm.getExplaination())){
                          qd.addToCollection();
                      }
                      if(id_test>1){
                          id_test--;
                          query(id_test);
                          this.tiku.close();
                          qd=new QuestionDAO(tiku,tableName,id_test);
                          qd.setFlag();
                      }
                      else if(id_test==1){
                          Toast.makeText(DuoxuanActivity.this, "已经是第一题啦！", Toast.LENGTH_SHORT).show();
                      }
                  }
                  else if(model.equals("random")||model.equals("random_test")){
                      // Random draws keep no history, so there is no previous question to return
                      // to.
                      Toast.makeText(DuoxuanActivity.this, "乱序模式不支持前翻！！", Toast.LENGTH_SHORT).show();
                  }
              }
              else if(x1-x2>150 && (x1-x2<5000)){  //向左滑动，后翻
            
                  // query resets answerA to answerE to empty, so joining them afterwards would
                  // always give an empty answer.
                  answer =answerA+answerB+answerC+answerD+answerE;//必须放在query前面
           
                  //顺序模式
                  if(model.equals("order")){
                      // Advances only while below idMax; at idMax a toast says this is the last
                      // question.
                      if(id<idMax){
                          id++;
                          query(id);
                          qd=new QuestionDAO(tiku,tableName,id);
                          qd.setFlag();
                          this.tiku.close();
                         
                      }
                      else if(id==idMax){
                          Toast.makeText(DuoxuanActivity.this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
                      }
                  }
                  // This is a separate if rather than an else-if, but model holds only one value,
                  // so at most one branch runs.
                  if(model.equals("order_test")){  
                     
                      // The question being left is checked against dqm before id_test moves on and
                      // query replaces dqm.
                      qd=new QuestionDAO(tiku,tableName,id_test);
                      
                      //题目答案不正确，不论是否收藏都要加入错题收藏
                      if(!answer.equals(dqm.getExplaination())){
                          qd.addToCollection();
                      }
                      if(id_test<idMax){
                          id_test++;
                          query(id_test);
                          qd=new QuestionDAO(tiku,tableName,id_test);
                          qd.setFlag();
                          this.tiku.close();
                      }
                      else if(id_test==idMax){
                          Toast.makeText(DuoxuanActivity.this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
                      }
                  }
                  else if(model.equals("random")){
                  
                      //再判断是否全部刷完
                      tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
                      // The remaining count is the number of rows still marked -1; for example,
                      // with idMax 50 and 3 remaining, the button shows "48/50".
                      Cursor css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
                      int no_luanxu_remain= css.getCount();//随机后面一道题&按QuestionModel dqm显示
                     
                      if(no_luanxu_remain>0){
                          btFromFirstDuoxuan.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
                          // The draw is a cursor position among remaining rows, not an ID, so it
                          // is always in range for moveToPosition.
                          int n=new Random().nextInt(no_luanxu_remain);//0到no_luanxu_remain-1
                          css.moveToPosition(n);
                          id_luanxu=css.getInt(css.getColumnIndex("ID"));
                       
                          // The new question is shown here while this draw opened its own handle;
                          // query closes and reopens tiku, and the code that follows closes that
                          // handle.
                          query(id_luanxu);
                          css.close();
                          tiku.close();
                      }
                      else{
                          Toast.makeText(DuoxuanActivity.this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
                          css.close();
                          tiku.close();
                      }  
                  }
                  else if(model.equals("random_test")){
                    // The question being left is checked against dqm first, because the draw below
                    // will replace dqm.
                    qd=new QuestionDAO(tiku,tableName,id_luanxu_test);
                      
                      //题目答案不正确，不论是否收藏都要加入错题收藏
                      if(!answer.equals(dqm.getExplaination())){
                          qd.addToCollection();
                      }
                      
                      // setFlagLuanxu runs for the question being left before the remaining rows
                      // are counted, so any change it makes to the table shows up in that count.
                      qd=new QuestionDAO(tiku,tableName,id_luanxu_test);
                      qd.setFlagLuanxu();
                      tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
                      Cursor css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
                      int no_luanxu_remain= css.getCount();//随机后面一道题&按QuestionModel dqm显示
                     
                      if(no_luanxu_remain>0){
                          btFromFirstDuoxuan.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
                          int n=new Random().nextInt(no_luanxu_remain);//0到no_luanxu_remain-1
                          css.moveToPosition(n);
                          id_luanxu_test=css.getInt(css.getColumnIndex("ID"));
                          query(id_luanxu_test);
                          css.close();
                          tiku.close();
                       
                      }
                      else{
                          Toast.makeText(DuoxuanActivity.this, "已经是最后一题啦！", Toast.LENGTH_SHORT).show();
                          css.close();
                          tiku.close();
                      }  
                  }
              }
          }
          // The event is always passed on, so buttons, boxes and the spinner still get their
          // touches after a swipe is handled.
          return super.dispatchTouchEvent(event);
      }
      
    class SpinnerListener implements OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id_long) {
            // With an ArrayAdapter the item id equals the position, so 0 selects order, 1 random,
            // 2 order_test and 3 random_test.
            if(id_long==0){
                model="order";
                btFromFirstDuoxuan.setText("从头开始");
                tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
                Cursor css=tiku.rawQuery("select * from "+tableName+" where ID>?",new String[]{String.valueOf(0)});
                css.close();
                // Ordered modes resume at the first row with tag 0; if there is none, the previous
                // id is kept and shown again.
                css=tiku.rawQuery("select ID from "+tableName+" where tag=?",new String[]{String.valueOf(0)});
                if(css.moveToNext()){//tag为0的题目
                    id=css.getInt(css.getColumnIndex("ID"));
                }
                query(id);  
                css.close();
                tiku.close();
                // query accepts a null handle because it checks for null before closing.
                tiku=null;
                tv2.setText("【提示】：在练习模式下，点击【添加收藏】or【核对答案】（并且答题错误），将会将本题加入【错题/收藏】！");
            }
            else if(id_long==2){
                model="order_test";
                btFromFirstDuoxuan.setText("从头开始");
                tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
                Cursor css=tiku.rawQuery("select * from "+tableName+" where ID>?",new String[]{String.valueOf(0)});
                css.close();
                css=tiku.rawQuery("select ID from "+tableName+" where tag=?",new String[]{String.valueOf(0)});
                // This fills id_test, which is separate from id, so order and order_test keep
                // their own positions.
                if(css.moveToNext()){//在成员变量中
                    id_test=css.getInt(css.getColumnIndex("ID"));
                }
                query(id_test);  
                css.close();
                tiku.close();
                tiku=null;
                tv2.setText("【提示】：在测试模式下，答错（点击【核对答案】并且错误）or不答题（直接滑动到下一题），将会自动将本题加入【错题/收藏】！");
            }
            else if(id_long==1){
             
                model="random";
                tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
                Cursor css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
                int no_luanxu_remain=css.getCount();
                // When no rows are left at -1, rows at 0 are set back to -1 to start a new round,
                // and the count is taken as idMax, which assumes every row was at 0 or -1.
                if(no_luanxu_remain==0){
                    tiku.execSQL("update "+tableName+" set luanxu="+String.valueOf(-1)+" where luanxu=?",new String[]{String.valueOf(0)});
                    no_luanxu_remain=idMax;
                    //重置后重新查询，否则游标仍为空
                    css.close();
                    // Requerying is needed because the old cursor was built before the update and
                    // has no rows to position on.
                    css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
                }
                btFromFirstDuoxuan.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
                // nextInt needs a positive bound; the reset above keeps it positive as long as the
                // table has rows.
                int n=new Random().nextInt(no_luanxu_remain);//从开始位置0到no_luanxu_remain-1
                css.moveToPosition(n);
                id_luanxu=css.getInt(css.getColumnIndex("ID"));
                query(id_luanxu);
                css.close();
                tiku.close();
                tv2.setText("【提示】：在练习模式下，点击【添加收藏】or【核对答案】（并且答题错误），将会将本题加入【错题/收藏】！");
            }
            else if(id_long==3){              
                model="random_test";
                tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
                // Same draw as random mode, but it stores the pick in id_luanxu_test, so the two
                // random modes track their current question separately.
                Cursor css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
                int no_luanxu_remain=css.getCount();
                if(no_luanxu_remain==0){
                    tiku.execSQL("update "+tableName+" set luanxu="+String.valueOf(-1)+" where luanxu=?",new String[]{String.valueOf(0)});
                    no_luanxu_remain=idMax;
                    //重置后重新查询，否则游标仍为空
                    css.close();
                    css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
                }
                btFromFirstDuoxuan.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
                int n=new Random().nextInt(no_luanxu_remain);//从开始位置0到no_luanxu_remain-1
                css.moveToPosition(n);
                id_luanxu_test=css.getInt(css.getColumnIndex("ID"));
                query(id_luanxu_test);
                css.close();
                tiku.close();
                tv2.setText("【提示】：在测试模式下，答错（点击【核对答案】并且错误）or不答题（直接滑动到下一题），将会自动将本题加入【错题/收藏】！");
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
        
    }
    
    /**
     * One listener instance per button, each dispatching on the clicked view's id, so new buttons
     * need a case here.
     */
    class Xianshi implements OnClickListener{

        @Override
        public void onClick(View v) {
            switch(v.getId()){
              case R.id.Duoxuanback:
                  finish();
                  break;
                 
              case R.id.FromFirstButtonDuoxuan:
                  // Ordered modes jump back to ID 1, which is not the first tag-0 row the spinner
                  // chose, and close the handle query left open.
                  if(model.equals("order")){
                      id=1;
                      query(id);
                      tiku.close();
                  }
                  else if(model.equals("order_test")){
                      id_test=1;
                      query(id_test);
                      tiku.close();
                  }
                  else if(model.equals("random")){
                      //点击按钮，先将luanxu=0的全部变成luanxu=-1，即未答出，然后进行乱序
                      tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
                      // Every row at 0 goes back to -1, so the whole table becomes eligible again
                      // and the progress text normally restarts at "1/idMax".
                      tiku.execSQL("update "+tableName+" set luanxu="+String.valueOf(-1)+" where luanxu=?",new String[]{String.valueOf(0)});
                      Cursor css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
                      int no_luanxu_remain= css.getCount();//随机后面一道题&按QuestionModel dqm显示
                      
                      btFromFirstDuoxuan.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
                      int n=new Random().nextInt(no_luanxu_remain);//0到no_luanxu_remain-1
                      css.moveToPosition(n);
                      id_luanxu=css.getInt(css.getColumnIndex("ID"));
                      // The cursor and handle are closed before query, which opens its own handle;
                      // the final close releases that handle.
                      css.close();
                      tiku.close();
                      System.out.println(id_luanxu);
                      query(id_luanxu);
                      tiku.close();
                  }
                  else if(model.equals("random_test")){
                      //点击按钮，先将luanxu=0的全部变成luanxu=-1，即未答出，然后进行乱序
                      tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
                      // Same reset and draw as random mode, but the pick is stored in
                      // id_luanxu_test.
                      tiku.execSQL("update "+tableName+" set luanxu="+String.valueOf(-1)+" where luanxu=?",new String[]{String.valueOf(0)});
                      Cursor css=tiku.rawQuery("select ID from "+tableName+" where luanxu=?",new String[]{String.valueOf(-1)});
                      int no_luanxu_remain= css.getCount();//随机后面一道题&按QuestionModel dqm显示
                      
                      btFromFirstDuoxuan.setText(String.valueOf(idMax-no_luanxu_remain+1)+"/"+idMax);
                      
                      int n=new Random().nextInt(no_luanxu_remain);//0到no_luanxu_remain-1
                      css.moveToPosition(n);
                      id_luanxu_test=css.getInt(css.getColumnIndex("ID"));
                      css.close();
                      tiku.close();
                      System.out.println(id_luanxu_test);
                      query(id_luanxu_test);
                      tiku.close();
                  }
                  break;
              case R.id.answerDuoxuan:                        
                  // The key is shown in every mode, before any check, so the user sees it whether
                  // the answer was right or wrong.
                  tv2.setText("答案："+dqm.getExplaination());
               
                  // Test modes only mark the key here; recording a wrong answer is left to the
                  // swipe and onDestroy paths.
                  if(model.equals("order_test")||model.equals("random_test")){
                      answer =answerA+answerB+answerC+answerD+answerE ;
            
                      if(!answer.equals(dqm.getExplaination())){
                          int answerLength=dqm.getExplaination().length();
                          // Each character of the key marks the matching option red, so red shows
                          // the correct options, not the user's picks; for "BD", options B and D
                          // turn red.
                          for(int i=0;i<answerLength;i++){
                              String tmp=dqm.getExplaination().substring(i, i+1);
                              if(tmp.equals("A")){
                                  ckbA.setTextColor(Color.RED);
                              }
                              else if(tmp.equals("B")){
                                  ckbB.setTextColor(Color.RED);
                              }
                              else if(tmp.equals("C")){
                                  ckbC.setTextColor(Color.RED);
                              }
                              else if(tmp.equals("D")){
                                  ckbD.setTextColor(Color.RED);
                              }
                              else if(tmp.equals("E")){
                                  ckbE.setTextColor(Color.RED);
                              }
                          }
                      }
                  }
                  else if(model.equals("order")||model.equals("random")){
                      answer =answerA+answerB+answerC+answerD+answerE;
                    
                     
                      // Practice modes flag the shown question through QuestionDAO, using id for
                      // order or id_luanxu for random, before the comparison.
                      if(model.equals("order")){
                          qd=new QuestionDAO(tiku,tableName,id);
                          qd.setFlag();
                      }
                      else if(model.equals("random")){
                          qd=new QuestionDAO(tiku,tableName,id_luanxu);
                          qd.setFlagLuanxu();   
                      }  
                      // A wrong answer in practice modes is added to the collection and the
                      // correct options are marked, exactly as in the test-mode loop above.
                      if(!answer.equals(dqm.getExplaination())){ 
                          qd.addToCollection();
                          int answerLength=dqm.getExplaination().length();
                          for(int i=0;i<answerLength;i++){
                              String tmp=dqm.getExplaination().substring(i, i+1);
                              if(tmp.equals("A")){
                                  ckbA.setTextColor(Color.RED);
                              }
                              else if(tmp.equals("B")){
                                  ckbB.setTextColor(Color.RED);
                              }
                              else if(tmp.equals("C")){
                                  ckbC.setTextColor(Color.RED);
                              }
                              else if(tmp.equals("D")){
                                  ckbD.setTextColor(Color.RED);
                              }
                              else if(tmp.equals("E")){
                                  ckbE.setTextColor(Color.RED);
                              }
                          }
                      }
                  }
                  break;
              case R.id.CollectButtonDuoxuan:               
                  // The ID used is the one current in the selected mode; it is added whether or
                  // not the answer was right, and the toast is always shown.
                  if(model.equals("order")){
                      qd=new QuestionDAO(tiku,tableName,id);             
                      qd.addToCollection();

                  }
                  else if(model.equals("order_test")){            
                      qd=new QuestionDAO(tiku,tableName,id_test);                  
                      qd.addToCollection();
                  }
                  else if(model.equals("random")){
                      qd=new QuestionDAO(tiku,tableName,id_luanxu);             
                      qd.addToCollection();    
                  }
                  else if(model.equals("random_test")){
                      qd=new QuestionDAO(tiku,tableName,id_luanxu_test);             
                      qd.addToCollection();   
                  }
                  Toast.makeText(DuoxuanActivity.this, "已加入错题/收藏夹", Toast.LENGTH_SHORT).show();                
                  break;
            }
            
        }     
    }
    /**
     * Loads the row with this ID into dqm and onto the screen, after clearing the ticks, the red
     * marks and the shown answer. It closes a handle the caller left open in tiku, opens a new
     * one and leaves it open, so callers close it afterwards. If no row has this ID, nothing changes and the previous question stays on
     * screen. Any exception is swallowed after a toast.
     */
    private void query (int id){
        // Any handle still open from a caller is closed first, so repeated queries do not stack
        // open handles.
        if(tiku!=null && tiku.isOpen()) tiku.close();
        tiku = SQLiteDatabase.openOrCreateDatabase("/data/data/com.zalvaren/databases/tiku.db", null);
        try{
            String sql = "Select * from "+tableName+" where ID=?";
            Cursor cursor=tiku.rawQuery(sql,new String[]{String.valueOf(id)});
            // The ID is a bound parameter and matches at most one row; if no row matches, nothing
            // below runs.
            if(cursor.moveToNext()){
                //因为全局变量，如果乱序的抽到已经选的id，则一定要进行以下的赋值
                answer = "";
                answerA = "";
                answerB = "";
                answerC = "";
                answerD = "";
                answerE = "";
                // Unticking a ticked box also fires its listener, which clears the same letter
                // again; boxes already unticked fire nothing.
                ckbA.setChecked(false);
                ckbB.setChecked(false);
                ckbC.setChecked(false);
                ckbD.setChecked(false);
                ckbE.setChecked(false);
                ckbA.setTextColor(Color.BLACK);
                ckbB.setTextColor(Color.BLACK);
                ckbC.setTextColor(Color.BLACK);
                ckbD.setTextColor(Color.BLACK);
                ckbE.setTextColor(Color.BLACK);
                // The fifth box is made visible again because a previous four-option question may
                // have hidden it.
                ckbE.setVisibility(View.VISIBLE);
                tv2.setText("");//把上次的答案刷新掉
                //将当前题目赋值给dqm
                dqm.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                dqm.setAnswerA(cursor.getString(cursor.getColumnIndex("answerA")));
                dqm.setAnswerB(cursor.getString(cursor.getColumnIndex("answerB")));
                dqm.setAnswerC(cursor.getString(cursor.getColumnIndex("answerC")));
                dqm.setAnswerD(cursor.getString(cursor.getColumnIndex("answerD")));
                dqm.setAnswerE(cursor.getString(cursor.getColumnIndex("answerE")));//可为null
                dqm.setExplaination(cursor.getString(cursor.getColumnIndex("explaination")));
                dqm.setErrorAndCollection(cursor.getInt(cursor.getColumnIndex("errorAndCollection")));
                
                tv.setText(dqm.getQuestion());
                ckbA.setText(dqm.getAnswerA());
                ckbB.setText(dqm.getAnswerB());
                ckbC.setText(dqm.getAnswerC());
                ckbD.setText(dqm.getAnswerD());
                // A null answerE column means a four-option question, and GONE also removes the
                // box's layout space.
                if(dqm.getAnswerE()==null){
                    ckbE.setVisibility(View.GONE);
                    //屏蔽ckbE的可见性，即不占用布局空间
                }
                else if(dqm.getAnswerE()!=null){
                    ckbE.setText(dqm.getAnswerE());
                }
            }
            cursor.close();
        }catch(Exception e){
            Toast.makeText(DuoxuanActivity.this, "抛出异常", Toast.LENGTH_LONG).show();
        }
    }
}
