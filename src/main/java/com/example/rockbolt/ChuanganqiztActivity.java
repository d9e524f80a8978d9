package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 传感器状态：每秒显示本通道的荷载传感器和各位移传感器在数据帧中报来的状态和读数
 * （荷载传感器：HzState、原始读数 Zerovgq、清零值 HziniDat；位移：开关 Wy、断线 WyState、
 * 实时值 TempWY、方向 WyfxDat、清零值 WyiniDat、中间值 WymedDat；拉线位移同样）。
 * 由主界面 tvwyClick 打开（extras "lx"、"mlh"="cgqzt"），返回时带回 "mlh"。
 */
public class ChuanganqiztActivity extends Activity {

/*===========================数据========================================*/

	private ConstantUtils ctu;
	private String mlh = "";

/*===========================控件========================================*/
	private TextView tvTime;//时间
	private TextView tvtitle;
	private TextView tvckqh;
	private TextView txtText;
	private TextView tvhz, tvhzysz, tvhzqlz, tvyyysz, tvyyqlz;//荷载传感器
	private TextView[] tvWyss = new TextView[8];//实时值
	private TextView[] tvWybjz = new TextView[8];//状态
	private TextView[] tvWyfx = new TextView[8];//方向
	private TextView[] tvWyqlz = new TextView[8];//清零值
	private TextView[] tvWyzjz = new TextView[8];//中间值
	private TextView tvLxwyss, tvLxwybjz, tvLxwyfx, tvLxwyqlz, tvLxwyzjz;//拉线位移
	private LinearLayout llxwy, lwy5to8;
	private Button[] btnHead = new Button[11];//表头

/*===========================活动========================================*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chuanganqizt);

		int orient = this.getResources().getConfiguration().orientation;
		if(orient == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		Bundle bundle = getIntent().getExtras();
		mlh = bundle.getString("mlh", "");//命令号
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		loadkj();//加载控件
		loadpzwj();
		timer.schedule(task, 1, 1000);//定时
	}

	/**
	 * 加载控件
	 */
	private void loadkj(){
		tvTime = (TextView) findViewById(R.id.textView5);
		tvtitle = (TextView)findViewById(R.id.tvtitle);
		tvckqh = (TextView)findViewById(R.id.tvckqh);
		txtText = (TextView)findViewById(R.id.txtText);
		tvhz = (TextView)findViewById(R.id.tvhz);
		tvhzysz = (TextView)findViewById(R.id.tvhzysz);
		tvhzqlz = (TextView)findViewById(R.id.tvhzqlz);
		tvyyysz = (TextView)findViewById(R.id.tvyyysz);
		tvyyqlz = (TextView)findViewById(R.id.tvyyqlz);

		tvWyss[0] = (TextView)findViewById(R.id.tvWy1ss);
		tvWyss[1] = (TextView)findViewById(R.id.tvWy2ss);
		tvWyss[2] = (TextView)findViewById(R.id.tvWy3ss);
		tvWyss[3] = (TextView)findViewById(R.id.tvWy4ss);
		tvWyss[4] = (TextView)findViewById(R.id.tvWy5ss);
		tvWyss[5] = (TextView)findViewById(R.id.tvWy6ss);
		tvWyss[6] = (TextView)findViewById(R.id.tvWy7ss);
		tvWyss[7] = (TextView)findViewById(R.id.tvWy8ss);
		tvWybjz[0] = (TextView)findViewById(R.id.tvWy1bjz);
		tvWybjz[1] = (TextView)findViewById(R.id.tvWy2bjz);
		tvWybjz[2] = (TextView)findViewById(R.id.tvWy3bjz);
		tvWybjz[3] = (TextView)findViewById(R.id.tvWy4bjz);
		tvWybjz[4] = (TextView)findViewById(R.id.tvWy5bjz);
		tvWybjz[5] = (TextView)findViewById(R.id.tvWy6bjz);
		tvWybjz[6] = (TextView)findViewById(R.id.tvWy7bjz);
		tvWybjz[7] = (TextView)findViewById(R.id.tvWy8bjz);
		tvWyfx[0] = (TextView)findViewById(R.id.tvWy1fx);
		tvWyfx[1] = (TextView)findViewById(R.id.tvWy2fx);
		tvWyfx[2] = (TextView)findViewById(R.id.tvWy3fx);
		tvWyfx[3] = (TextView)findViewById(R.id.tvWy4fx);
		tvWyfx[4] = (TextView)findViewById(R.id.tvWy5fx);
		tvWyfx[5] = (TextView)findViewById(R.id.tvWy6fx);
		tvWyfx[6] = (TextView)findViewById(R.id.tvWy7fx);
		tvWyfx[7] = (TextView)findViewById(R.id.tvWy8fx);
		tvWyqlz[0] = (TextView)findViewById(R.id.tvWy1qlz);
		tvWyqlz[1] = (TextView)findViewById(R.id.tvWy2qlz);
		tvWyqlz[2] = (TextView)findViewById(R.id.tvWy3qlz);
		tvWyqlz[3] = (TextView)findViewById(R.id.tvWy4qlz);
		tvWyqlz[4] = (TextView)findViewById(R.id.tvWy5qlz);
		tvWyqlz[5] = (TextView)findViewById(R.id.tvWy6qlz);
		tvWyqlz[6] = (TextView)findViewById(R.id.tvWy7qlz);
		tvWyqlz[7] = (TextView)findViewById(R.id.tvWy8qlz);
		tvWyzjz[0] = (TextView)findViewById(R.id.tvWy1zjz);
		tvWyzjz[1] = (TextView)findViewById(R.id.tvWy2zjz);
		tvWyzjz[2] = (TextView)findViewById(R.id.tvWy3zjz);
		tvWyzjz[3] = (TextView)findViewById(R.id.tvWy4zjz);
		tvWyzjz[4] = (TextView)findViewById(R.id.tvWy5zjz);
		tvWyzjz[5] = (TextView)findViewById(R.id.tvWy6zjz);
		tvWyzjz[6] = (TextView)findViewById(R.id.tvWy7zjz);
		tvWyzjz[7] = (TextView)findViewById(R.id.tvWy8zjz);
		tvLxwyss = (TextView)findViewById(R.id.tvLxwyss);
		tvLxwybjz = (TextView)findViewById(R.id.tvLxwybjz);
		tvLxwyfx = (TextView)findViewById(R.id.tvLxwyfx);
		tvLxwyqlz = (TextView)findViewById(R.id.tvLxwyqlz);
		tvLxwyzjz = (TextView)findViewById(R.id.tvLxwyzjz);
		llxwy = (LinearLayout)findViewById(R.id.llxwy);
		lwy5to8 = (LinearLayout)findViewById(R.id.lwy5to8);

		btnHead[0] = (Button)findViewById(R.id.btnhztd);
		btnHead[1] = (Button)findViewById(R.id.btnhzysz);
		btnHead[2] = (Button)findViewById(R.id.btnhzqlz);
		btnHead[3] = (Button)findViewById(R.id.btnyyysz);
		btnHead[4] = (Button)findViewById(R.id.btnyyqlz);
		btnHead[5] = (Button)findViewById(R.id.btnwytd);
		btnHead[6] = (Button)findViewById(R.id.btnwysz);
		btnHead[7] = (Button)findViewById(R.id.btnwybjz);
		btnHead[8] = (Button)findViewById(R.id.btnwyfx);
		btnHead[9] = (Button)findViewById(R.id.btnwyqlz);
		btnHead[10] = (Button)findViewById(R.id.btnwyzjz);
	}

	/**
	 * 加载配置文件
	 */
	private void loadpzwj(){
		Drawable background = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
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
		tvTime.setTextColor(tvclor);
		int textclolor = getResources().getColor(R.color.whiteGray);
		for(int i = 0; i < btnHead.length; i++) {
			btnHead[i].setBackground(background);
			btnHead[i].setTextColor(textclolor);
		}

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
		showzt();
	}

	/**
	 * 位移值的小数位数同试验控制界面：4、5 型三位，7 型不要小数，其余两位
	 */
	private String wyformat(float f) {
		if(ctu.getWyType() == 4 || ctu.getWyType() == 5) {
			return String.format("%.3f", f);
		}
		else if(ctu.getWyType() == 7) {
			return String.format("%.0f", f);
		}
		return String.format("%.2f", f);
	}

	/**
	 * 显示各传感器的状态
	 */
	private void showzt() {
		if(ctu.getiBuZai() < 1) {
			txtText.setText("主机和测控器之间通信故障，无法获取荷载位移信息");
			txtText.setTextColor(Color.RED);
		}
		else if(ctu.getiBuZai() < 5) {
			txtText.setText("主机和测控器之间通信恢复中，无法获取荷载位移信息");
			txtText.setTextColor(Color.RED);
		}
		else {
			txtText.setText("");
		}

		//荷载传感器
		String sTemp;
		if(ctu.getCgqlx() == 1) {
			sTemp = "10S油压传感器";
		}
		else if(ctu.getCgqlx() == 3) {
			sTemp = "荷重传感器";
		}
		else {
			sTemp = "780油压传感器";
		}
		if(ctu.getHzState() == 1) {
			tvhz.setText(sTemp + "：未连接");
			tvhz.setTextColor(Color.RED);
		}
		else if(ctu.getHzState() == 2) {
			tvhz.setText(sTemp + "：未识别");
			tvhz.setTextColor(Color.RED);
		}
		else {
			tvhz.setText(sTemp + "：正常");
			tvhz.setTextColor(Color.BLUE);
		}
		float hzini = ctu.getHziniDat()[ctu.getCgqlx()];
		tvhzysz.setText(String.valueOf(ctu.getZerovgq()));
		tvhzqlz.setText(String.format("%.0f", hzini));
		// 油压 = Cgqlc/(1200×Cgqlmd)×读数，同解码；荷重传感器没有油压
		if(ctu.getCgqlx() != 3 && ctu.getCgqlmd() > 0) {
			float yyxs = ctu.getCgqlc() / (1200 * ctu.getCgqlmd());
			tvyyysz.setText(String.format("%.2f", yyxs * ctu.getZerovgq()));
			tvyyqlz.setText(String.format("%.2f", yyxs * hzini));
		}
		else {
			tvyyysz.setText("--");
			tvyyqlz.setText("--");
		}

		//位移传感器
		for(int i = 0; i < 8; i++) {
			if(i >= ctu.getWysum() || ctu.getWy()[i] != 1) {
				tvWyss[i].setText("--");
				tvWybjz[i].setText("关闭");
				tvWybjz[i].setTextColor(Color.GRAY);
			}
			else if(ctu.getWyState()[i] == 1) {
				tvWyss[i].setText("--");
				tvWybjz[i].setText("未连接");
				tvWybjz[i].setTextColor(Color.RED);
			}
			else {
				tvWyss[i].setText(wyformat(ctu.getTempWY()[i]));
				tvWybjz[i].setText("正常");
				tvWybjz[i].setTextColor(Color.BLUE);
			}
			tvWyfx[i].setText(ctu.getWyfxDat()[i] < 0 ? "反向" : "正向");
			tvWyqlz[i].setText(wyformat(ctu.getWyiniDat()[i]));
			tvWyzjz[i].setText(wyformat(ctu.getWymedDat()[i]));
		}
		if(ctu.getWysum() > 4) {
			lwy5to8.setVisibility(View.VISIBLE);
		}
		else {
			lwy5to8.setVisibility(View.GONE);
		}

		//拉线位移，条件同主界面
		if(ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41
				&& (ctu.getWyType() == 3 || ctu.getWyType() == 5)) {
			llxwy.setVisibility(View.VISIBLE);
			if(ctu.getLxwyState() == 1) {
				tvLxwyss.setText("--");
				tvLxwybjz.setText("未连接");
				tvLxwybjz.setTextColor(Color.RED);
			}
			else {
				tvLxwyss.setText(String.format("%.1f", ctu.getTempLxwy()));
				tvLxwybjz.setText("正常");
				tvLxwybjz.setTextColor(Color.BLUE);
			}
			tvLxwyfx.setText(ctu.getLxwyfxDat() < 0 ? "反向" : "正向");
			tvLxwyqlz.setText(String.format("%.1f", ctu.getLxwyiniDat()));
			tvLxwyzjz.setText(String.format("%.1f", ctu.getLxwymedDat()));
		}
		else {
			llxwy.setVisibility(View.GONE);
		}
	}

	Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// 显示时间和传感器状态
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				tvTime.setText(formatter.format(curDate));
				showzt();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void finish() {
		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}
		timer = null;
		task = null;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

/*===========================控件事件======================================*/

	/**
	 * 返回，带回命令号
	 */
	public void cancelClick(View v) {
		Bundle bunde = new Bundle();
		Intent it = new Intent();
		bunde.putString("mlh", mlh);
		it.putExtras(bunde);
		this.setResult(RESULT_OK, it);
		finish();
		overridePendingTransition(0, 0);
	}
}
