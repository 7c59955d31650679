/*
 * Lets the user browse and search one majority's question bank, stored in the local tiku.db SQLite
 * file. The majority extra selects a table family, and the two radio groups pick the question type
 * by changing the table prefix; the search box text is kept in content. Each change builds a new
 * ListOfListview, which queries the current table with the current content and replaces the list
 * adapter. A click reruns that query, walks to the clicked row and passes a QuestionModel to
 * AnswerSearchActivity. The majority extra must be set, since onCreate calls equals on it.
 */
package com.zalvaren;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.model.QuestionModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视图1：布局：search_tiku  <br />
 * 帮助：           HelpSearchActivity <br />
 * 点击具体子项后转移到AnswerSearchActivity<br />
 */

public class SearchActivity extends Activity {
	private ImageButton back;
	private ImageButton help;
	private TextView tvTitle;
	/**
	 * Read from the launching intent and appended to every table prefix, so majority biandian with
	 * the single-choice button gives table single_biandian.
	 */
	String majority;

	/**
	 * Current table, shared by the list builder, the click listener and both radio listeners; it
	 * starts as single_ plus majority.
	 */
	private String tableName;
	private ListView lv; // 结果列表

	RadioGroup rg1; // 选择题题型Group
	RadioGroup rg2; // 简答题题型Group

	RadioButton rbDanxuan; // 单选题按钮
	RadioButton rbDuoxuan; // 多选题按钮
	RadioButton rbPanduan; // 判断题
	RadioButton rbTiankong; // 填空题
	RadioButton rbJianda; // 简答
	RadioButton rbWenda; // 问答
	RadioButton rbAnli; // 案例

	Cursor cursor; // 查询问题的游标

	Cursor cursorshort; // 查询short映射的游标

	Cursor cursorpinyin; // 查询pinyin映射的游标

	private SearchView sv; // 搜索框

	/**
	 * Starts empty and is replaced on each keystroke; the click listener and the radio listeners
	 * reuse the latest value.
	 */
	private String content = ""; // 搜索框的内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setContentView(R.layout.search_tiku);
		majority = getIntent().getStringExtra("majority");
		tableName = "single_"+majority;

		back = (ImageButton) findViewById(R.id.searchback);
		back.setOnClickListener(new ButtonListener());

		help = (ImageButton) findViewById(R.id.searchhelp);
		help.setOnClickListener(new ButtonListener());

		tvTitle = (TextView) findViewById(R.id.searchTitle);
		// Any other majority leaves the title as the layout set it.
		if (majority.equals("biandian"))
			tvTitle.setText("变电部分");
		else if (majority.equals("xianlu"))
			tvTitle.setText("线路部分");
		else if (majority.equals("peidian"))
			tvTitle.setText("配电部分");

		rg1 = (RadioGroup) findViewById(R.id.GroupSearch1);
		rg2 = (RadioGroup) findViewById(R.id.GroupSearch2);

		tableName = "single_"+majority;

		rbDanxuan = (RadioButton) findViewById(R.id.RadBtDanxuanSearch);
		rbDuoxuan = (RadioButton) findViewById(R.id.RadBtDuoxuanSearch);
		rbPanduan = (RadioButton) findViewById(R.id.RadBtPanduanSearch);
		rbTiankong = (RadioButton) findViewById(R.id.RadBtTiankongSearch);
		rbJianda = (RadioButton) findViewById(R.id.RadBtJiandaSearch);
		rbWenda = (RadioButton) findViewById(R.id.RadBtWendaSearch);
		rbAnli = (RadioButton) findViewById(R.id.RadBtAnliSearch);

		rg1.setOnCheckedChangeListener(new RadioListener1());
		rg2.setOnCheckedChangeListener(new RadioListener2());

		sv = (SearchView) findViewById(R.id.searchView1);
		// SearchView does not expose its inner text field, so the field is looked up by the
		// framework id in order to attach the watcher and set the text colour.
		int id = sv.getContext().getResources()
				.getIdentifier("android:id/search_src_text", null, null);
		TextView tv_sv = (TextView) sv.findViewById(id);
		tv_sv.addTextChangedListener(new MyTextWatcher());
		tv_sv.setTextColor(Color.BLACK);

		lv = (ListView) findViewById(R.id.listview); // 搜索结果列表项
		lv.setOnItemClickListener(new ItemClickEvent());
		// With content empty, each LIKE pattern becomes %%, which matches any non-null value, so
		// every row with a question, short or pinyin value is listed.
		new ListOfListview(tableName,content); // 初始展示整个表列表项
	}

	/**
	 * The click listener keeps its database open for the activity's lifetime, so it is fetched
	 * back from the list and closed here before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		((ItemClickEvent) lv.getOnItemClickListener()).tiku1.close(); // 关闭列表项监听打开的数据库
		super.onDestroy();
	}

	class ButtonListener implements View.OnClickListener { // 监听返回、帮助按钮
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.searchback:
				finish();
				break;
			case R.id.searchhelp:
				Intent intent = new Intent();
				intent.setClass(SearchActivity.this, HelpSearchActivity.class);
				startActivity(intent);
				break;
			}
		}
	}

	// 为每一项设置监听事件
	class ItemClickEvent implements AdapterView.OnItemClickListener {
		/**
		 * Opened once, when the listener is created in onCreate, reused for every click and closed
		 * in onDestroy.
		 */
		SQLiteDatabase tiku1 = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.zalvaren/databases/tiku.db", null);

		/**
		 * Reruns the listing query with the current table and content, so cursor rows come in the
		 * same order as the list; SimpleAdapter reports each row's id as its position.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			QuestionModel dqm = new QuestionModel(); // 题目数据模型
			String sql = "Select * from " + tableName
					+ " where question like ? or short like ? or pinyin like ?";
			Cursor cursor1 = tiku1.rawQuery(sql, new String[] {
					"%" + content + "%", "%" + content + "%", "%" + content + "%" });

			// The cursor starts before the first row and moves id + 1 times: clicking the third
			// row gives id 2, which means three moves, and the cursor rests on row index 2.
			for (int n = 0; n<=(int) id; n++) { // 控制游标移动到所点击的问题的位置
				cursor1.moveToNext();
			}
			
			dqm.setQuestion(cursor1.getString(cursor1
					.getColumnIndex("question"))); // 设置该题目问题

			dqm.setExplaination(cursor1.getString(cursor1
					.getColumnIndex("explaination"))); // 设置解释

			dqm.setId(cursor1.getInt(cursor1.getColumnIndex("ID"))); // 设置ID

			dqm.setTableName(tableName);
			
			// The four options are read only for single- and multiple-choice tables; judgement,
			// discuss and case questions carry only question, explanation and ID.
			if (tableName.contains("mult") || tableName.contains("single")) {
				dqm.setAnswerA(cursor1.getString(cursor1
						.getColumnIndex("answerA")));
				dqm.setAnswerB(cursor1.getString(cursor1
						.getColumnIndex("answerB")));
				dqm.setAnswerC(cursor1.getString(cursor1
						.getColumnIndex("answerC")));
				dqm.setAnswerD(cursor1.getString(cursor1
						.getColumnIndex("answerD")));
			}
			// The model already holds every value it needs from this row, so the cursor can be
			// closed before the next screen starts.
			cursor1.close();
			Intent intent = new Intent();
			intent.setClass(SearchActivity.this, AnswerSearchActivity.class);
			Bundle bundle = new Bundle();
			// QuestionModel is sent as a Serializable extra under the key question.
			bundle.putSerializable("question", dqm);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * All the work happens in the constructor; callers never keep the object.
	 */
	class ListOfListview { // 列出Listview的所有项
		String tableName;
		String content;
		SQLiteDatabase tiku;
		Cursor cursor;

		public ListOfListview(String tableName, String content) {
			this.tableName = tableName;
			this.content = content;
			// Opens its own connection on each listing and closes it before returning, separate
			// from the click listener's long-lived one.
			tiku = SQLiteDatabase.openOrCreateDatabase(
					"/data/data/com.zalvaren/databases/tiku.db", null);
			// The table name is concatenated into the SQL because identifiers cannot be bound as
			// parameters; the search text is bound three times, once per column.
			String sql = "Select * from " + tableName
					+ " where question like ? or short like ? or pinyin like ?";
			cursor = tiku.rawQuery(sql, new String[] { "%" + content + "%",
					"%" + content + "%", "%" + content + "%" });
			int nu = cursor.getCount();
			System.out.println(nu);
			// Each row becomes a one-entry map whose question key the adapter binds to
			// result_xianshi.
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			while (cursor.moveToNext()) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("question", cursor.getString(cursor
						.getColumnIndex("question")));
				list.add(hm);
			}
			cursor.close();
			tiku.close();
			SimpleAdapter sa = new SimpleAdapter(SearchActivity.this, list,
					R.layout.resultofsearch, new String[] { "question" },
					new int[] { R.id.result_xianshi });
			// Setting the new adapter discards the previous result list.
			lv.setAdapter(sa);
		}
	}

	class MyTextWatcher implements TextWatcher { // 监听输入框变化
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) { // 动态得到输入文字框的内容
			// This fires on every edit, so each keystroke reruns the query and rebuilds the whole
			// list.
			content = s.toString();
			new ListOfListview(tableName,content);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	class RadioListener1 implements RadioGroup.OnCheckedChangeListener { // 监听RadioGroup1，选择题种类按钮Group

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each case checks that a button in this group is checked, clears the other group,
			// then relists. clearCheck reports -1 to the other group's listener, which matches
			// none of its cases, so no second listing is built.
			switch (checkedId) { // 选中单选题按钮
			case R.id.RadBtDanxuanSearch:
				if (rbDanxuan.isChecked() || rbDuoxuan.isChecked()
						|| rbPanduan.isChecked() || rbTiankong.isChecked()) {
					rg2.clearCheck(); // 清空另一个Group
					tableName = "single_"+majority;
					new ListOfListview(tableName,content);
				}
				break;
			case R.id.RadBtDuoxuanSearch:
				if (rbDanxuan.isChecked() || rbDuoxuan.isChecked()
						|| rbPanduan.isChecked() || rbTiankong.isChecked()) {
					rg2.clearCheck();

					tableName = "mult_"+majority;
					new ListOfListview(tableName,content);
				}
				break;

			case R.id.RadBtPanduanSearch:
				if (rbDanxuan.isChecked() || rbDuoxuan.isChecked()
						|| rbPanduan.isChecked() || rbTiankong.isChecked()) {
					rg2.clearCheck();

					tableName = "judgement_"+majority;
					new ListOfListview(tableName,content);
				}
				break;
			// Leaves tableName unchanged and lists that table against a fixed pattern instead of
			// the typed content.
			case R.id.RadBtTiankongSearch:
				if (rbDanxuan.isChecked() || rbDuoxuan.isChecked()
						|| rbPanduan.isChecked() || rbTiankong.isChecked()) {
					rg2.clearCheck();
					new ListOfListview(tableName,"@#……&（");
				}
				break;
			}
		}
	}

	class RadioListener2 implements RadioGroup.OnCheckedChangeListener { // 简答题选择Group

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Follows the same pattern as RadioListener1, here for the discuss and case tables.
			switch (checkedId) {
			// Like the fill-in case, keeps the current table and lists it against a fixed pattern.
			case R.id.RadBtJiandaSearch:
				if (rbJianda.isChecked() || rbWenda.isChecked()
						|| rbAnli.isChecked()) {
					rg1.clearCheck(); // 清空另一个Group

					new ListOfListview(tableName,"@#$&^%(&&*#$");
				}
				break;
			case R.id.RadBtWendaSearch:
				if (rbJianda.isChecked() || rbWenda.isChecked()
						|| rbAnli.isChecked()) {
					rg1.clearCheck();

					tableName = "discuss_"+majority;
					new ListOfListview(tableName,content);
				}
				break;
			case R.id.RadBtAnliSearch:
				if (rbJianda.isChecked() || rbWenda.isChecked()
						|| rbAnli.isChecked()) {
					rg1.clearCheck();

					tableName = "case_"+majority;
					new ListOfListview(tableName,content);
				}
				break;
			}
		}
	}

}
