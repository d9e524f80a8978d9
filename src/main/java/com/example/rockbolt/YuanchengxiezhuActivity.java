package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 远程协助（XitongActivity 的主机控制按钮打开）：显示主机编号；开关打开时经 CustomDialog1（"ycxiezhu"）
 * 输入 6 位数字的协助密码，存为主机密码（configxp 的 "hostpwd"，与锁屏密码一样加密存放）；开关关闭时清除密码。
 */
public class YuanchengxiezhuActivity extends Activity {
	private TextView tvTime;
	private TextView tvtitle;
	private TextView tvckqh;
	private TextView txtText;
	private Switch swthostctr;
	private EditText edthostnum;
	private EditText edthostpwd;
	private ConstantUtils ctu;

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
			if (msg.what == 1) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				tvTime.setText(formatter.format(ctu.getCurTime()));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yuanchengxiezhu);
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		loadkj();
		loadpzwj();
		timer.schedule(task, 1, 1000);
	}

	private void loadkj() {
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		txtText = (TextView) findViewById(R.id.txtText);
		swthostctr = (Switch) findViewById(R.id.swthostctr);
		edthostnum = (EditText) findViewById(R.id.edthostnum);
		edthostpwd = (EditText) findViewById(R.id.edthostpwd);
		swthostctr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (swthostctr.isChecked()) {
					// 输入密码确定后才算打开
					swthostctr.setChecked(!ctu.getHostpwd().equals(""));
					getCustomDialog1(ctu, "ycxiezhu", "远程协助", "请输入6位数字的远程协助密码", "确定,,取消", "");
				} else {
					ctu.setHostpwd("");
					WriteFile();
					showPar();
					txtText.setText("远程协助已关闭");
					txtText.setTextColor(Color.BLUE);
				}
			}
		});
	}

	private void loadpzwj() {
		int tvclor = getResources().getColor(R.color.back1);
		if (ctu.getCkqbh1_3() == 1) {
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			tvclor = getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		if (ctu.getYqxh() == 12) {
			tvckqh.setVisibility(View.VISIBLE);
			tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3() + 1) + "#");
		} else if (ctu.getYqxh() == 13) {
			tvckqh.setVisibility(View.VISIBLE);
			if (ctu.getCkqbh1_3() == 0)
				tvckqh.setText("垂直");
			else if (ctu.getCkqbh1_3() == 1)
				tvckqh.setText("水平");
		} else {
			tvckqh.setVisibility(View.GONE);
			tvckqh.setText("");
		}
		showPar();
	}

	private void showPar() {
		swthostctr.setChecked(!ctu.getHostpwd().equals(""));
		edthostnum.setText(ctu.getZjbh());
		edthostpwd.setText(ctu.getHostpwd());
	}

	/**
	 * 主机密码加密后写入 configxp；加密出错时写入明文（与锁屏密码相同）
	 */
	private void WriteFile() {
		String aesEnHostpwd = ctu.getHostpwd();
		if (!aesEnHostpwd.equals("")) {
			try {
				aesEnHostpwd = CommonClass.aesEncrypt(ctu.getHostpwd(), ctu.getAeskey());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ctu.getMysqlconfigxp().addConfig(ctu.getCfgexptbname(), "hostpwd", aesEnHostpwd);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle.getString("mlh", "").equals("ycxiezhu") && resultCode == RESULT_OK) {
				String content = bundle.getString("content", "");
				if (CommonClass.isInteger(content) && content.length() == 6) {
					ctu.setHostpwd(content);
					WriteFile();
					txtText.setText("远程协助已打开，协助密码已设置");
					txtText.setTextColor(Color.BLUE);
				} else {
					txtText.setText("当前输入有误，远程协助密码必须是6位数字");
					txtText.setTextColor(Color.RED);
				}
			}
		}
		showPar();
	}

	private void getCustomDialog1(ConstantUtils ctu, String mlh,
			String tvtitle, String tvmessage, String btntitle, String biaoshi) {
		int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(this, CustomDialog1Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", mlh);
		bundle.putInt("ckqbh1_3", ctu.getCkqbh1_3());
		bundle.putString("tvtitle", tvtitle);
		bundle.putString("tvmessage", tvmessage);
		bundle.putString("btntitle", btntitle);
		bundle.putString("biaoshi", biaoshi);
		intent.putExtras(bundle);
		startActivityForResult(intent, requstcode);
		overridePendingTransition(0, 0);
	}

	public void cancelClick(View v) {
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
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
}
