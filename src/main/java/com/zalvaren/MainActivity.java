/*
 * Starts the app. On first launch it copies the question bank into tiku.db through Importdata1,
 * then lets the user pick one of three parts. Each part button opens SecondActivity with a
 * majority extra that later screens append to table names, as in shortanswer_biandian.
 */
package com.zalvaren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dao.Importdata1;

import java.io.File;

/**
 * Launcher: copies the bundled question bank on the first start, then opens the part menu
 * (SecondActivity) for the part picked with the "majority" extra.
 */
public class MainActivity extends Activity {
	private Button btBiandian;
	private Button btXianlu;
	private Button btPeidian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setContentView(R.layout.activity_main);

		// 首次启动时复制题库；以后保留已有的文件，答题进度和错题/收藏不丢失
		File db = new File("/data/data/com.zalvaren/databases/tiku.db");
		if (!db.exists()) {
			// The constructor does the import, and the object is not kept.
			new Importdata1(this);
		}

		btBiandian = (Button) findViewById(R.id.btBiandianbufen);
		// One listener class serves all three buttons and switches on the view id.
		btBiandian.setOnClickListener(new ButtonListener());
		btXianlu = (Button) findViewById(R.id.btXianlubufen);
		btXianlu.setOnClickListener(new ButtonListener());
		btPeidian = (Button) findViewById(R.id.btPeidianbufen);
		btPeidian.setOnClickListener(new ButtonListener());
	}

	//监听三个部分的按钮
	class ButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// An id outside the three cases would start SecondActivity with no majority extra.
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SecondActivity.class);
			switch (v.getId()) {
			case R.id.btBiandianbufen:
				// The extra values must match the table name suffixes, because screens append them
				// to build names such as shortanswer_biandian.
				intent.putExtra("majority", "biandian");
				break;
			case R.id.btXianlubufen:
				intent.putExtra("majority", "xianlu");
				break;
			case R.id.btPeidianbufen:
				intent.putExtra("majority", "peidian");
				break;
			}
			startActivity(intent);
		}
	}
}
