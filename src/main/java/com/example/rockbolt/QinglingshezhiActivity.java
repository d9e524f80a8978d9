package com.example.rockbolt;

import android.app.Activity;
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
 * 清零设置：试验（或预压）开始前把位移和荷载读数清零。
 * 位移：把已打开通道的位写入 WyQingLingByte 并置 Qlbool，由下发帧把清零字节发给测控器（连发5帧）；
 * 荷载：以当前原始值 Zerovgq 作为本传感器类型的初始值 HziniDat[Cgqlx]，八路荷载以 Hz8XXzerovgq 作为 Hz8XXiniDat；
 * 清零后置 Syqlbool，开始试验、预压时不再提示清零。试验进行中只显示读数，不能清零。
 */
public class QinglingshezhiActivity extends Activity {

	private ConstantUtils ctu;
	private TextView tvtitle, tvTime, tvckqh, txtText;
	private Button btnQlz, btnwyql, btnhzql, btnreturn;
	private LinearLayout lwy5to8, lcl1;
	private TextView[] tvWydqz = new TextView[8];
	private TextView[] tvWyqlz = new TextView[8];
	private TextView tvHzdqz, tvHzqlz;
	private TextView[] tvHzNdqz = new TextView[8];
	private TextView[] tvQlz = new TextView[8];

	Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				tvTime.setText(formatter.format(curDate));
				showinfo();// 每秒刷新读数
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qinglingshezhi);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		loadkj();
		loadpzwj();
		timer.schedule(task, 1, 1000);
	}

	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvTime = (TextView) findViewById(R.id.textView5);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		txtText = (TextView) findViewById(R.id.txtText);
		btnQlz = (Button) findViewById(R.id.btnQlz);
		btnwyql = (Button) findViewById(R.id.btnwyql);
		btnhzql = (Button) findViewById(R.id.btnhzql);
		btnreturn = (Button) findViewById(R.id.btnreturn);
		lwy5to8 = (LinearLayout) findViewById(R.id.lwy5to8);
		lcl1 = (LinearLayout) findViewById(R.id.lcl1);

		int[] idWydqz = { R.id.tvWy1dqz, R.id.tvWy2dqz, R.id.tvWy3dqz, R.id.tvWy4dqz, R.id.tvWy5dqz, R.id.tvWy6dqz,
				R.id.tvWy7dqz, R.id.tvWy8dqz };
		int[] idWyqlz = { R.id.tvWy1qlz, R.id.tvWy2qlz, R.id.tvWy3qlz, R.id.tvWy4qlz, R.id.tvWy5qlz, R.id.tvWy6qlz,
				R.id.tvWy7qlz, R.id.tvWy8qlz };
		int[] idHzNdqz = { R.id.tvHz1dqz, R.id.tvHz2dqz, R.id.tvHz3dqz, R.id.tvHz4dqz, R.id.tvHz5dqz, R.id.tvHz6dqz,
				R.id.tvHz7dqz, R.id.tvHz8dqz };
		int[] idQlz = { R.id.tvQlz1, R.id.tvQlz2, R.id.tvQlz3, R.id.tvQlz4, R.id.tvQlz5, R.id.tvQlz6, R.id.tvQlz7,
				R.id.tvQlz8 };
		for (int i = 0; i < 8; i++) {
			tvWydqz[i] = (TextView) findViewById(idWydqz[i]);
			tvWyqlz[i] = (TextView) findViewById(idWyqlz[i]);
			tvHzNdqz[i] = (TextView) findViewById(idHzNdqz[i]);
			tvQlz[i] = (TextView) findViewById(idQlz[i]);
		}
		tvHzdqz = (TextView) findViewById(R.id.tvHzdqz);//当前荷载
		tvHzqlz = (TextView) findViewById(R.id.tvHzqlz);//荷载清零值
	}

	private void loadpzwj() {
		Drawable dbtu = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
		if (ctu.getCkqbh1_3() == 1) {
			dbtu = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			dbtu = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);
		int textclolor = getResources().getColor(R.color.whiteGray);
		btnreturn.setBackground(dbtu);
		btnreturn.setTextColor(textclolor);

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

		// 位移通道数为4时不显示5~8路
		if (ctu.getWysum() <= 4) {
			lwy5to8.setVisibility(View.GONE);
		} else {
			lwy5to8.setVisibility(View.VISIBLE);
		}
		// 八路荷载开启时显示各路荷载
		if (ctu.getHz8XX() == 1) {
			lcl1.setVisibility(View.VISIBLE);
		} else {
			lcl1.setVisibility(View.GONE);
		}

		if (ctu.isProbeginer()) {
			btnQlz.setEnabled(false);
			btnwyql.setEnabled(false);
			btnhzql.setEnabled(false);
			txtText.setText("试验进行中，不能清零！");
			txtText.setTextColor(Color.RED);
		} else if (ctu.isSyqlbool()) {
			txtText.setText("本次试验已清零。");
			txtText.setTextColor(Color.BLUE);
		} else {
			txtText.setText("本次试验尚未清零，请在荷载、位移稳定后清零。");
			txtText.setTextColor(Color.BLUE);
		}
		showinfo();
	}

	/**
	 * 显示各路位移、荷载的当前值和清零用的原始值、初始值
	 */
	private void showinfo() {
		for (int i = 0; i < 8; i++) {
			if (i < ctu.getWysum() && ctu.getWy()[i] == 1) {
				if (ctu.getWyState()[i] == 0) {
					tvWydqz[i].setText(String.format("%.2f", ctu.getTempWY()[i]));
					tvWyqlz[i].setText(String.format("%.2f", ctu.getZeroWy()[i]));
				} else {
					tvWydqz[i].setText("未连接");
					tvWyqlz[i].setText("");
				}
			} else {
				tvWydqz[i].setText("未打开");
				tvWyqlz[i].setText("");
			}
		}

		if (ctu.getHzState() == 0) {
			tvHzdqz.setText(String.format("%.2f", ctu.getTempHZ()));
		} else if (ctu.getHzState() == 1) {
			tvHzdqz.setText("未连接");
		} else {
			tvHzdqz.setText("未识别");
		}
		if (ctu.getCgqlx() >= 0 && ctu.getCgqlx() < ctu.getHziniDat().length) {
			tvHzqlz.setText(String.format("%.0f", ctu.getHziniDat()[ctu.getCgqlx()]));
		} else {
			tvHzqlz.setText("");
		}

		if (ctu.getHz8XX() == 1) {
			for (int i = 0; i < 8; i++) {
				if (ctu.getHz8XXkg()[i] == 1) {
					if (ctu.getHz8XXState()[i] == 0) {
						tvHzNdqz[i].setText(String.format("%.2f", ctu.getHz8XXtempHz()[i]));
					} else {
						tvHzNdqz[i].setText("未连接");
					}
					tvQlz[i].setText(String.format("%.0f", ctu.getHz8XXiniDat()[i]));
				} else {
					tvHzNdqz[i].setText("未打开");
					tvQlz[i].setText("");
				}
			}
		}
	}

	/**
	 * 清零前的检查：试验进行中或荷载位移信息尚未取得时不能清零
	 */
	private boolean qljudge() {
		if (ctu.isProbeginer()) {
			txtText.setText("试验进行中，不能清零！");
			txtText.setTextColor(Color.RED);
			return false;
		}
		if (ctu.getiBuZai() < 1) {
			txtText.setText("与测控器通信故障中，请通信正常后清零！");
			txtText.setTextColor(Color.RED);
			return false;
		}
		if (ctu.getiBuZai() < 8) {
			txtText.setText("正在获取荷载位移信息，请稍后清零！");
			txtText.setTextColor(Color.RED);
			return false;
		}
		return true;
	}

	/**
	 * 位移清零：已打开且无报警的通道，其位写入清零字节，由下发帧发给测控器
	 * @return 是否有通道清零
	 */
	private boolean wyql() {
		int qlbyte = 0;
		for (int i = 0; i < ctu.getWysum() && i < 8; i++) {
			if (ctu.getWy()[i] == 1 && ctu.getWyState()[i] == 0) {
				qlbyte = qlbyte | (1 << i);
			}
		}
		if (qlbyte == 0) {
			return false;
		}
		ctu.setWyQingLingByte(qlbyte);
		ctu.setQljs(0);
		ctu.setQlbool(true);
		return true;
	}

	/**
	 * 荷载清零：以当前原始值作为初始值
	 * @return 是否有荷载清零
	 */
	private boolean hzql() {
		boolean ql = false;
		if (ctu.getHzState() == 0 && ctu.getCgqlx() >= 0 && ctu.getCgqlx() < ctu.getHziniDat().length) {
			ctu.getHziniDat()[ctu.getCgqlx()] = ctu.getZerovgq();
			ql = true;
		}
		if (ctu.getHz8XX() == 1) {
			for (int i = 0; i < 8; i++) {
				if (ctu.getHz8XXkg()[i] == 1 && ctu.getHz8XXState()[i] == 0) {
					ctu.getHz8XXiniDat()[i] = ctu.getHz8XXzerovgq()[i];
					ql = true;
				}
			}
		}
		return ql;
	}

	// 全部清零
	public void qlzClick(View v) {
		if (!qljudge()) {
			return;
		}
		boolean wy = wyql();
		boolean hz = hzql();
		if (wy || hz) {
			ctu.setSyqlbool(true);
			txtText.setText("位移、荷载清零完成！");
			txtText.setTextColor(Color.BLUE);
		} else {
			txtText.setText("没有可清零的位移、荷载通道！");
			txtText.setTextColor(Color.RED);
		}
		showinfo();
	}

	// 位移清零
	public void wyqlClick(View v) {
		if (!qljudge()) {
			return;
		}
		if (wyql()) {
			ctu.setSyqlbool(true);
			txtText.setText("位移清零完成！");
			txtText.setTextColor(Color.BLUE);
		} else {
			txtText.setText("没有可清零的位移通道！");
			txtText.setTextColor(Color.RED);
		}
		showinfo();
	}

	// 荷载清零
	public void hzqlClick(View v) {
		if (!qljudge()) {
			return;
		}
		if (hzql()) {
			ctu.setSyqlbool(true);
			txtText.setText("荷载清零完成！");
			txtText.setTextColor(Color.BLUE);
		} else {
			txtText.setText("荷载传感器未连接，无法清零！");
			txtText.setTextColor(Color.RED);
		}
		showinfo();
	}

	// 返回试验控制
	public void returnClick(View v) {
		finish();
		overridePendingTransition(0, 0);
	}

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
}
