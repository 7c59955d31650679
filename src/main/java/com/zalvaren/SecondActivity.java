/*
 * Shows the menu for one majority: a banner ad at the bottom, a title and an image for the
 * majority, and buttons that open each question-type screen, the wrong-question index and the
 * search screen. onCreate reads the majority extra, and each question-related button forwards it
 * under the same key so the next screen can pick its tables. The ad view is created and attached
 * in onCreate and destroyed in onDestroy.
 */
package com.zalvaren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

public class SecondActivity extends Activity {
	AdView adView;

	private Button btDanxuan;
	private Button btDuoxuan;
	private Button btTiankong;
	private Button btPanduan;
	private Button btJianda;
	private Button btWenda;
	private Button btAnli;
	private Button btCuoti;
	private Button btSearch;
	
	private ImageView ivmajorityBiandian;
	private ImageView ivmajorityPeidian;
	private ImageView ivmajorityXianlu;
	
	private ImageButton btback;
	private ImageButton btabout;
	
	private TextView tvTitle;
	
	String majority;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		setContentView(R.layout.second);
		
		String adPlaceId="YOUR_AD_PLACE_ID";
		
        adView = new AdView(this, adPlaceId);
        // The listener only logs ad events, with an empty tag; clicks do nothing.
        adView.setListener(new AdViewListener() {

    		public void onAdSwitch() {
    			Log.w("", "onAdSwitch");
    		}

    		public void onAdShow(JSONObject info) {
    			Log.w("", "onAdShow " + info.toString());
    		}

    		public void onAdReady(AdView adView) {
    			Log.w("", "onAdReady " + adView);
    		}

    		public void onAdFailed(String reason) {
    			Log.w("", "onAdFailed " + reason);

    		}

    		public void onAdClick(JSONObject info) {
    		}
    	});
        
     // 将广告条加入布局中的RelativeLayout，置于底部居中
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.banner_layout_second);
        // The ad spans the full width, and its height wraps its content.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(adView, rllp);
		
		// The launching intent must supply this extra, since both equals chains call methods on it
		// directly.
		majority = getIntent().getStringExtra("majority");
		
		btback=(ImageButton)findViewById(R.id.back);
		btback.setOnClickListener(new ButtonListener());
		
		btabout=(ImageButton)findViewById(R.id.about);
		btabout.setOnClickListener(new ButtonListener());
		
		ivmajorityBiandian = (ImageView) findViewById(R.id.majoritybiandian);
		ivmajorityPeidian = (ImageView) findViewById(R.id.majoritypeidian);
		ivmajorityXianlu = (ImageView) findViewById(R.id.majorityxianlu);
		
		// All three images are hidden first so that at most one shows; a majority outside the
		// three known values leaves all of them hidden.
		ivmajorityBiandian.setVisibility(View.GONE);
		ivmajorityPeidian.setVisibility(View.GONE);
		ivmajorityXianlu.setVisibility(View.GONE);
		
		if (majority.equals("biandian"))
			ivmajorityBiandian.setVisibility(View.VISIBLE);
		else if (majority.equals("peidian"))
			ivmajorityPeidian.setVisibility(View.VISIBLE);
		else if (majority.equals("xianlu"))
			ivmajorityXianlu.setVisibility(View.VISIBLE);
		
		btDanxuan = (Button) findViewById(R.id.danxuan);
		btDanxuan.setOnClickListener(new ButtonListener());
		
		btDuoxuan = (Button) findViewById(R.id.duoxuan);
		btDuoxuan.setOnClickListener(new ButtonListener());
		
		btTiankong = (Button) findViewById(R.id.tiankong);
		btTiankong.setOnClickListener(new ButtonListener());
		
		btPanduan = (Button) findViewById(R.id.panduan);
		btPanduan.setOnClickListener(new ButtonListener());
		
		btJianda = (Button) findViewById(R.id.jianda);
		btJianda.setOnClickListener(new ButtonListener());
		btWenda = (Button) findViewById(R.id.wenda);
		btWenda.setOnClickListener(new ButtonListener());
		btAnli = (Button) findViewById(R.id.anli);
		btAnli.setOnClickListener(new ButtonListener());
		btCuoti = (Button) findViewById(R.id.cuoti);
		btCuoti.setOnClickListener(new ButtonListener());
		btSearch = (Button) findViewById(R.id.search);
		btSearch.setOnClickListener(new ButtonListener());
		tvTitle=(TextView)findViewById(R.id.secondTitle);
		// Any other majority keeps the title from the layout.
		if (majority.equals("biandian"))
			tvTitle.setText("变电部分");
		else if (majority.equals("xianlu"))
			tvTitle.setText("线路部分");
		else if (majority.equals("peidian"))
			tvTitle.setText("配电部分");
	}
	@Override
	protected void onDestroy() {
		// Releases the ad view created in onCreate before the activity goes away.
		adView.destroy();
		super.onDestroy();
	}

	//监听返回、关于及各题型按钮
	class ButtonListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {			
			// back and about need no majority; every other case opens its screen with the majority
			// extra so that screen reads the same table family.
			switch (v.getId()){
			case R.id.back:
				finish();
				break;		
			case R.id.about:	
				Intent intentabout = new Intent();
				intentabout.setClass(SecondActivity.this, AboutActivity.class);
				startActivity(intentabout);
				break;
			// The remaining cases repeat these steps, building an intent, adding majority and
			// starting it, each with its own target activity.
			case R.id.danxuan:
				Intent intent = new Intent();
				intent.setClass(SecondActivity.this, DanxuanActivity.class);				
				intent.putExtra("majority", majority);
				startActivity(intent);
				break;
			case R.id.duoxuan:
				Intent intentDuoxuan = new Intent();
				intentDuoxuan.setClass(SecondActivity.this, DuoxuanActivity.class);				
				intentDuoxuan.putExtra("majority", majority);
				startActivity(intentDuoxuan);
				break;
			case R.id.tiankong:
				Intent intentTiankong = new Intent();
				intentTiankong.setClass(SecondActivity.this, TiankongActivity.class);				
				intentTiankong.putExtra("majority", majority);
				startActivity(intentTiankong);
				break;
			case R.id.panduan:
				Intent intentPanduan = new Intent();
				intentPanduan.setClass(SecondActivity.this, PanduanActivity.class);				
				intentPanduan.putExtra("majority", majority);
				startActivity(intentPanduan);
				break;
			case R.id.jianda:
				Intent intentJianda = new Intent();
				intentJianda.setClass(SecondActivity.this, JiandaActivity.class);				
				intentJianda.putExtra("majority", majority);
				startActivity(intentJianda);
				break;
			case R.id.wenda:
				Intent intentWenda = new Intent();
				intentWenda.setClass(SecondActivity.this, WendaActivity.class);				
				intentWenda.putExtra("majority", majority);
				startActivity(intentWenda);
				break;
			case R.id.anli:
				Intent intentAnli = new Intent();
				intentAnli.setClass(SecondActivity.this, AnliActivity.class);				
				intentAnli.putExtra("majority", majority);
				startActivity(intentAnli);
				break;
			// The wrong-question index also receives the majority.
			case R.id.cuoti:
				Intent intentCuoti = new Intent();
				intentCuoti.setClass(SecondActivity.this, CuotiIndexActivity.class);				
				intentCuoti.putExtra("majority", majority);
				startActivity(intentCuoti);
				break;
			// SearchActivity builds table names such as single_ plus this majority and fails
			// without the extra.
			case R.id.search:
				Intent intentSearch = new Intent();
				intentSearch.setClass(SecondActivity.this, SearchActivity.class);	
				intentSearch.putExtra("majority", majority);
				startActivity(intentSearch);
				break;
			}
			
		}		
	}

}
