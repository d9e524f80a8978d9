/*
 * Edits one remote-address entry (YuanChengEntity): area name, IP, port, and a last-time field
 * that can also carry packed extra values. The intent extra "newsb" picks the mode: 0 edits with
 * the name locked, 1 creates an entry, and 2 shows it read-only. okClick validates the fields,
 * builds a fresh entity, saves it through getMysqlycinfo, and returns RESULT_OK. cancelClick
 * returns RESULT_CANCELED. Both results carry back the "mlh" extra that was passed in.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.YuanChengEntity;

import java.util.ArrayList;

public class YuanchengNewActivity extends Activity {
	/*===========================数据========================================*/	
	private  YuanChengEntity yc = new YuanChengEntity();
	/**
	 * Stays 0 (edit mode) when the intent has no extras.
	 */
	private int newsb=0;
	private String mlh;
	private ConstantUtils ctu;
	String strnewsb;
	/*===========================控件========================================*/	

	private Button btnOk;
	private Button btnCancel;
	private TextView tvDqmc;
	private TextView tvYcip;
	private TextView tvYcdk;
	private TextView tvLastTime;
	private EditText edtDqmc;
	private EditText edtYcip;
	private EditText edtYcdk;
	private EditText edtLastTime;
	private TextView txtText;//提示语句
	private TextView tvtitle;//标题
	private TextView tvckqh;//监测通道。
	/*===========================活动========================================*/	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before setContentView, so the window opens with no title bar and no status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.yuanchengnew);

		ctu = CommonClass.Par[CommonClass.Parcurctr];
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// mlh is echoed unchanged in both results so the caller can tell which request
			// returned.
			mlh = bundle.getString("mlh", "");
			newsb=bundle.getInt("newsb");
			yc = (YuanChengEntity)bundle.getSerializable("yc");
		}
		if(newsb==0) {
			strnewsb = "修改地址";
		}
		else if(newsb==1) {
			strnewsb = "新建地址";
		}
		else if(newsb==2) {
			strnewsb = "查看地址";
		}
		loadkj();// 加载控件
		loadpzwj();// 读取配置文件
	}

	/**
	 * 加载控件
	 */
	private void loadkj() {
		tvtitle = (TextView)findViewById(R.id.tvtitle);
		txtText = (TextView)findViewById(R.id.txtText);
		tvckqh = (TextView)findViewById(R.id.tvckqh);
		tvDqmc = (TextView)findViewById(R.id.tvDqmc);
		tvYcip = (TextView)findViewById(R.id.tvYcip);
		tvYcdk = (TextView)findViewById(R.id.tvYcdk);
		tvLastTime = (TextView)findViewById(R.id.tvLastTime);
		edtDqmc = (EditText)findViewById(R.id.edtDqmc);
		edtYcip = (EditText)findViewById(R.id.edtYcip);
		edtYcdk = (EditText)findViewById(R.id.edtYcdk);
		edtLastTime = (EditText)findViewById(R.id.edtLastTime);
		btnOk = (Button)findViewById(R.id.btnOk);
		btnCancel = (Button)findViewById(R.id.btnCancel);

	}
	
	/**
	 * 加载配置文件
	 */
	private void loadpzwj() {//加载设置初始的控件状态。
		Drawable background = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
		int textclolor = getResources().getColor(R.color.whiteGray);
		if(ctu.getCkqbh1_3() == 1) {
			background = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		}
		else if(ctu.getCkqbh1_3() == 2) {
			background = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		
		// Same channel-label rule as on the pump-settings page: 12 shows getCkqbh1_3 plus 1 with
		// "#", 13 shows 垂直 or 水平, and anything else hides it.
		if(ctu.getYqxh() == 12 ) {
			tvckqh.setVisibility(View.VISIBLE);
			tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3()+1) + "#");
		}
		else if(ctu.getYqxh() == 13 ) {
			tvckqh.setVisibility(View.VISIBLE);
			if(ctu.getCkqbh1_3() == 0) {
				tvckqh.setText("垂直");
			}
			else if(ctu.getCkqbh1_3() == 1) {
				tvckqh.setText("水平");
			}
		}
		else {
			tvckqh.setVisibility(View.GONE);
			tvckqh.setText("");
		}
		if(newsb==0) {
			edtDqmc.setText(yc.getDqmc());
			// The name is locked in edit mode. Without that, okClick could save the entry under a
			// different name, because it skips the duplicate check when newsb is not 1.
			edtDqmc.setEnabled(false);
			edtYcip.setText(yc.getYcip());
			edtYcdk.setText(yc.getYcdk());
			edtLastTime.setText(yc.getLastTime());
			// When Yxj is an integer of at least 90000, the last-time box shows the packed extras
			// instead. Only non-empty ones are included, and scsj is left out when it is "n". For
			// example, yqms "A" and bak1 "B" give "@@yqms=A@@bak1=B". If all are empty, the plain
			// last time stays.
			if(CommonClass.isInteger(yc.getYxj()) && Integer.parseInt(yc.getYxj())>=90000) {
				String infos = "";
				if(!yc.getYqms().equals("")) {
					infos = infos+"@@yqms="+yc.getYqms();
				}
				if(!yc.getScsj().equals("n")) {
					infos = infos+"@@scsj="+yc.getScsj();
				}
				if(!yc.getBak1().equals("")) {
					infos = infos+"@@bak1="+yc.getBak1();
				}
				if(!yc.getBak2().equals("")) {
					infos = infos+"@@bak2="+yc.getBak2();
				}
				if(!infos.equals("")) {
					edtLastTime.setText(infos);
				}
			}
			
			
		}
		else if(newsb==1) {
			
		}
		else if(newsb==2) {
			// View mode fills every field and disables all four, so nothing can be typed.
			edtDqmc.setText(yc.getDqmc());
			edtYcip.setText(yc.getYcip());
			edtYcdk.setText(yc.getYcdk());
			edtLastTime.setText(yc.getLastTime());
			
			edtDqmc.setEnabled(false);
			edtYcip.setEnabled(false);
			edtYcdk.setEnabled(false);
			edtLastTime.setEnabled(false);
		}
	}


	public void okClick(View v) {
		
		String Dqmc = edtDqmc.getText().toString().trim();
		String Ycip = edtYcip.getText().toString().trim();
		String Ycdk = edtYcdk.getText().toString().trim();
		String LastTime = edtLastTime.getText().toString().trim();

		
		// Checks run in order, and the first failure shows a red message and returns without
		// saving.
		if(Dqmc.equals("")) {
			txtText.setText("使用地区名称不能为空！");
			txtText.setTextColor(Color.RED);
			return;
		}
		// The duplicate-name check runs only when creating, and compares against every entry
		// returned by selectYcinfoAll("").
		if(newsb==1) {
			ArrayList<YuanChengEntity> yctemplist= ctu.getMysqlycinfo().selectYcinfoAll("");
			for (int i = 0; i < yctemplist.size(); i++) {
				if(Dqmc.equals(yctemplist.get(i).getDqmc())) {
					txtText.setText("使用地区名称已经存在，请换个名称！");
					txtText.setTextColor(Color.RED);
					return;
				}
			}
		}
		if(!Ycip.contains(".")) {
			txtText.setText("IP地址输入有误，格式应如192.168.0.1");
			txtText.setTextColor(Color.RED);
			return;
		}
		String[] infod = Ycip.split("\\.");
		if(infod.length!=4) {
			txtText.setText("IP地址输入有误，格式应如192.168.0.1");
			txtText.setTextColor(Color.RED);
			return;
		}
		for (int i = 0; i < infod.length; i++) {
			if(!CommonClass.isInteger(infod[i]) || (Integer.parseInt(infod[i]) <0 || Integer.parseInt(infod[i])>255)) {
				txtText.setText("IP地址输入有误，数字应在0-255之间");
				txtText.setTextColor(Color.RED);
				return;
			}
		}
		if(!CommonClass.isInteger(Ycdk) || (Integer.parseInt(Ycdk) <0 || Integer.parseInt(Ycdk)>65535)) {
			txtText.setText("端口号输入有误，数字应在0~65535之间");
			txtText.setTextColor(Color.RED);
			return;
		}
		YuanChengEntity ycinfo = new YuanChengEntity();
		
		ycinfo.setDqmc(Dqmc);
		ycinfo.setYcip(Ycip);
		ycinfo.setYcdk(Ycdk);
		// Unpacks the format built in loadpzwj. The -1 limit keeps empty parts, and the empty
		// first part before the leading "@@" matches no key. Each key prefix is 5 characters, so
		// "yqms=" alone gives an empty value. In this case LastTime itself is not set.
		if(LastTime.startsWith("@@")) {
			String[] bak = LastTime.split("@@",-1);
			for (int i = 0; i < bak.length; i++) {
				if(bak[i].startsWith("yqms=")) {
					String Yqms = "";
					if(bak[i].length()>5) {
						Yqms = bak[i].substring(5);
					}
					ycinfo.setYqms(Yqms);
				}
				if(bak[i].startsWith("scsj=")) {
					String Scsj = "";
					if(bak[i].length()>5) {
						Scsj = bak[i].substring(5);
					}
					ycinfo.setScsj(Scsj);
				}
				if(bak[i].startsWith("bak1=")) {
					String bak1 = "";
					if(bak[i].length()>5) {
						bak1 = bak[i].substring(5);
					}
					ycinfo.setBak1(bak1);
				}
				if(bak[i].startsWith("bak2=")) {
					String bak2 = "";
					if(bak[i].length()>5) {
						bak2 = bak[i].substring(5);
					}
					ycinfo.setBak2(bak2);
				}
			}
		}
		else {
			ycinfo.setLastTime(LastTime);
		}
		// An edit keeps the original Yxj. A new entry gets "90000", which meets loadpzwj's
		// threshold, so later edits show its extras in the packed form.
		String Yxj = yc.getYxj();
		if(newsb==1) {
			Yxj = "90000";
		}
		ycinfo.setYxj(Yxj);

		
		
		//数据库保存
		ctu.getMysqlycinfo().addYcinfo(ycinfo,1);
		// The entry is already saved by this point. RESULT_OK goes back with mlh so the caller can
		// refresh.
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		bundle.putString("mlh", mlh);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		
		finish();// 结束当前活动，
		overridePendingTransition(0, 0);// 取消活动转场动画
		
	}

	public void cancelClick(View v) {
		// Nothing is saved. The caller gets RESULT_CANCELED with the same mlh.
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		bundle.putString("mlh", mlh);
		intent.putExtras(bundle);
		setResult(RESULT_CANCELED, intent);
		finish();// 结束当前活动，
		overridePendingTransition(0, 0);// 取消活动转场动画
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.yuancheng_new, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
