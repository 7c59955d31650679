/*
 * Shows the search help as a floating window sized from the screen. It fills the help text with
 * the usage steps and closes when the back button is pressed.
 */
package com.zalvaren;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Dialog-sized help for SearchActivity: how to search the question bank.
 */
public class HelpSearchActivity extends Activity {
	private Button backhelp;
	private TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_search);
		//设置大小
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow()
		        .getAttributes();  //获取对话框当前的参数值
		// Example: on a 1280 by 720 display the window becomes 768 high and 633 wide, after the
		// cast truncates to int.
		p.height = (int) (d.getHeight() * 0.6);   //高度设置为屏幕的0.6
		p.width = (int) (d.getWidth() * 0.88);    //宽度设置为屏幕的0.88
		p.alpha = 1.0f;      //设置本身透明度
		p.dimAmount = 0.5f;      //设置黑暗度
		// Changes made to p take effect only once they are passed back through setAttributes.
		getWindow().setAttributes(p);     //设置生效
		backhelp=(Button)findViewById(R.id.backhelp);
		backhelp.setOnClickListener(new ButtonListener());
		tv=(TextView)findViewById(R.id.nelp_shuoming);
		tv.setText(
				"1. 在搜索框中输入题目中的文字，或题目的简称，或题目拼音的首字母，结果会随输入即时筛选。\n" +
				"2. 用下方的按钮选择题型：单选、多选、判断、问答、案例。\n" +
				"3. 点击列表中的题目，即可查看该题的答案。");
	}
	/**
	 * Only the back button gets this listener; any other id falls to the default branch and does
	 * nothing.
	 */
	class ButtonListener implements OnClickListener{
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.backhelp:
				HelpSearchActivity.this.finish();
				break;
			default:
				break;
		}
		}
	}
}
