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
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 荷载详情：荷载8项（Hz8XX 为 1）时各荷载通道的实时读数（Hz8XXtempHz）与原始读数（Hz8XXzerovgq），
 * 以及打开且正常的通道之和（实际荷载 TempHZ），每秒刷新。
 */
public class HeZaiXiangQingActivity extends Activity {
	private TextView tvtitle, tvTwtbh, tvTime, tvckqh, txtText, tvSjhz;
	private TextView[] tvHzbh = new TextView[8], tvHz = new TextView[8], tvHzdqz = new TextView[8];
	private Button btnSyjk, btnCssz, btnSjqx, btnSjsz, btnSykz, btnWjgl;

	private ConstantUtils ctu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hezaixiangqing);
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		// 以下设置为横屏
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		loadkj();
		loadpzwj();
		showhz();

		// 定时执行
		timer.schedule(task, 1, 1000);
	}

	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvTwtbh = (TextView) findViewById(R.id.textView1);
		tvTime = (TextView) findViewById(R.id.textView5);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		txtText = (TextView) findViewById(R.id.txtText);
		tvSjhz = (TextView) findViewById(R.id.sjhz);
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);

		int[] idHzbh = { R.id.tvHzbh1, R.id.tvHzbh2, R.id.tvHzbh3, R.id.tvHzbh4, R.id.tvHzbh5, R.id.tvHzbh6,
				R.id.tvHzbh7, R.id.tvHzbh8 };
		int[] idHz = { R.id.tvHz1, R.id.tvHz2, R.id.tvHz3, R.id.tvHz4, R.id.tvHz5, R.id.tvHz6, R.id.tvHz7,
				R.id.tvHz8 };
		int[] idHzdqz = { R.id.tvHz1dqz, R.id.tvHz2dqz, R.id.tvHz3dqz, R.id.tvHz4dqz, R.id.tvHz5dqz, R.id.tvHz6dqz,
				R.id.tvHz7dqz, R.id.tvHz8dqz };
		for (int i = 0; i < 8; i++) {
			tvHzbh[i] = (TextView) findViewById(idHzbh[i]);
			tvHz[i] = (TextView) findViewById(idHz[i]);
			tvHzdqz[i] = (TextView) findViewById(idHzdqz[i]);
		}
	}

	private void loadpzwj() {
		Drawable drawablediban = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = this.getResources().getColor(R.color.back1);
		if (ctu.getCkqbh1_3() == 1) {
			drawablediban = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = this.getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			drawablediban = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = this.getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTwtbh.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);

		btnSyjk.setBackground(drawablediban);
		btnCssz.setBackground(drawablediban);
		btnSjsz.setBackground(drawablediban);
		btnSykz.setBackground(drawablediban);
		btnWjgl.setBackground(drawablediban);

		int textclolor = this.getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnCssz.setTextColor(textclolor);
		btnSjsz.setTextColor(textclolor);
		btnSykz.setTextColor(textclolor);
		btnWjgl.setTextColor(textclolor);

		if (ctu.getYqxh() == 12) {
			tvckqh.setVisibility(View.VISIBLE);
			tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3() + 1) + "#");
		} else if (ctu.getYqxh() == 13) {
			tvckqh.setVisibility(View.VISIBLE);
			if (ctu.getCkqbh1_3() == 0) {
				tvckqh.setText("垂直");
			} else if (ctu.getCkqbh1_3() == 1) {
				tvckqh.setText("水平");
			}
		} else {
			tvckqh.setVisibility(View.GONE);
			tvckqh.setText("");
		}

		// 荷载单位与试验控制的自检相同：压板 kPa，岩体、直剪 MPa，其他 kN
		String dw = "(kN)";
		if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
			dw = "(kPa)";
		} else if (ctu.getpStyle() >= 20) {
			dw = "(MPa)";
		}
		for (int i = 0; i < 8; i++) {
			tvHzbh[i].setText(String.format("荷载%d", i + 1) + dw);
		}
	}

	// 按量程换算前的读数：与试验控制的自检一样，压板乘面积，岩体乘压板面积/10，直剪乘千斤顶面积/10
	private float lcz(int i) {
		float f = ctu.getHz8XXtempHz()[i];
		if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
			f = f * ctu.getfAria();
		} else if (ctu.getpStyle() == 20) {
			f = f * ctu.getBj_ybmj() / 10.0f;
		} else if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {
			f = f * ctu.getBj_jqmj() / 10.0f;
		}
		return f;
	}

	private String hzstr(float f) {
		if (f >= 10000) {
			return String.format("%.0f", f);
		} else if (f >= 1000) {
			return String.format("%.1f", f);
		}
		return String.format("%.2f", f);
	}

	// 各通道读数
	private void showhz() {
		for (int i = 0; i < 8; i++) {
			if (ctu.getHz8XXkg()[i] != 1) {
				tvHz[i].setText("未打开");
				tvHz[i].setTextColor(Color.GRAY);
				tvHzdqz[i].setText("");
			} else if (ctu.getHz8XXState()[i] == 1) {
				tvHz[i].setText("未连接");
				tvHz[i].setTextColor(Color.RED);
				tvHzdqz[i].setText("");
			} else {
				// 超出量程的 150% 或低于 -10% 为量程之外，量程不大于 0 时不判断
				if (ctu.getHz8XXcgqlc()[i] > 0 && (lcz(i) > (float) ctu.getHz8XXcgqlc()[i] * 1.5
						|| lcz(i) < (float) ctu.getHz8XXcgqlc()[i] * (-0.1))) {
					tvHz[i].setText("量程之外");
					tvHz[i].setTextColor(Color.RED);
				} else {
					tvHz[i].setText(hzstr(ctu.getHz8XXtempHz()[i]));
					tvHz[i].setTextColor(Color.BLUE);
				}
				tvHzdqz[i].setText(String.valueOf(ctu.getHz8XXzerovgq()[i]));
				tvHzdqz[i].setTextColor(Color.BLACK);
			}
		}
		if (ctu.getHz8XX() != 1 || ctu.getHz8XXtd() <= 0) {
			tvSjhz.setText("");
			txtText.setText("所有荷载通道均未打开");
			txtText.setTextColor(Color.RED);
		} else {
			tvSjhz.setText(hzstr(ctu.getTempHZ()));
			tvSjhz.setTextColor(Color.BLUE);
			txtText.setText("");
		}
	}

	public void syjkClick(View source) {
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void csszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(HeZaiXiangQingActivity.this, SearchwirelessActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void sjqxClick(View source) {
	}

	public void sjszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(HeZaiXiangQingActivity.this, CanshushezhiActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void sykzClick(View source) {
		Intent intent = new Intent();
		intent.setClass(HeZaiXiangQingActivity.this, ShiyankongzhiActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void wjglClick(View source) {
		Intent intent = new Intent();
		intent.setClass(HeZaiXiangQingActivity.this, ShiyanwenjianActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	// 返回数据表（记录表打开本界面时已关闭）
	public void backClick(View source) {
		Intent intent = new Intent();
		intent.setClass(HeZaiXiangQingActivity.this, JilubiaoActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	// 定时器执行任务
	Timer timer = new java.util.Timer();
	// 每秒发送消息刷新
	TimerTask task = new java.util.TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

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

	// 刷新当前时间及各通道读数
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				tvTime.setText(formatter.format(curDate));
				showhz();
				break;
			}
		}
	};
}
