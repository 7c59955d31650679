/*
 * Shows a borderless about window sized to a fixed fraction of the display, fills its description
 * text with a fixed message, and closes itself when the back button is tapped.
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

public class AboutActivity extends Activity {
	private Button backabout;
	private TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);	 
		//设置大小
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
		android.view.WindowManager.LayoutParams p = getWindow()  
		        .getAttributes();  //获取对话框当前的参数值  
		// Both sizes are truncated to whole pixels. For example, a 1280-pixel-tall, 720-pixel-wide
		// display gives a height of 768 and a width of 633 (from 633.6).
		p.height = (int) (d.getHeight() * 0.6);   //高度设置为屏幕的0.6  
		p.width = (int) (d.getWidth() * 0.88);    //宽度设置为屏幕的0.88  
		p.alpha = 1.0f;      //设置本身透明度  
		p.dimAmount = 0.5f;      //设置黑暗度  
		getWindow().setAttributes(p);     //设置生效 
		backabout=(Button)findViewById(R.id.backabout);
		backabout.setOnClickListener(new ButtonListener());	
		tv=(TextView)findViewById(R.id.about_shuoming);
		tv.setText(
				"您马上要考试了吗？\n" +
				"面对堆积如山的资料，您束手无策了吗？\n" +
				"当脑海里一片空空，您做好准备了吗？\n" +
				"如果您有考试软件制作需求，请将题库及您的意向信息发送至contact@example.com  与我们取得联系。");
	}
	/**
	 * Dispatches on the view id. Only the back button finishes the activity, and any other id is
	 * ignored.
	 */
	class ButtonListener implements OnClickListener{
		public void onClick(View v) {
			switch(v.getId()){
			//跟布局资源文件中的ID保持一致才生效
			case R.id.backabout: 
				AboutActivity.this.finish();
				break;
			default:
				break;
		}
		}
	}
}
