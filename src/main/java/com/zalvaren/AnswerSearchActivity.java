/*
 * Shows one search result in a window sized like a dialog: the question model passed in the intent
 * is written into a single text view as the question, then the options for a choice question, then
 * the explanation.
 */
package com.zalvaren;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.model.QuestionModel;

public class AnswerSearchActivity extends Activity{

	QuestionModel dqm=new QuestionModel();
	SQLiteDatabase tiku;
	String ids;
	private Button back;
	private TextView tv;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.answer_of_search);
		//获取intent传来的整个QuestionModel类
		QuestionModel dqm=(QuestionModel) this.getIntent().getSerializableExtra("question");
		
		//获取手机宽、高
		WindowManager m = AnswerSearchActivity.this.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = this.getWindow().getAttributes(); // 获取对话框当前的参数值
		// The window is 80% of the screen each way, for example 1080×1920 becomes 864×1536, and
		// the activity behind is dimmed to half.
		p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
		p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		p.alpha = 1.0f;
		p.dimAmount = 0.5f;
		this.getWindow().setAttributes(p); // 设置生效
		
		back=(Button)AnswerSearchActivity.this.findViewById(R.id.backsearch);
		back.setOnClickListener(new ButtonListener());
		tv=(TextView)this.findViewById(R.id.answerofsearch);
		tv.setText(dqm.getQuestion()+"\n");
		// Options A to D are appended only for tables whose name contains "mult" or "single";
		// other kinds show just the question and the answer.
		if(dqm.getTableName().contains("mult")||dqm.getTableName().contains("single")){
			tv.append(dqm.getAnswerA()+"\n");
			tv.append(dqm.getAnswerB()+"\n");
			tv.append(dqm.getAnswerC()+"\n");
			tv.append(dqm.getAnswerD()+"\n");
		}
		tv.append("\n答案："+dqm.getExplaination());
		
	}
	
	class ButtonListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.backsearch:
				AnswerSearchActivity.this.finish();
				break;
			}
		}
	}
}
