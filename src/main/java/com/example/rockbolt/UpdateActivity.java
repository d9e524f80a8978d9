package com.example.rockbolt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 软件更新：列出本机软件和所连测控器、位移计、拉线位移的版本（每秒随数据帧刷新）。
 * 本界面不下载、不安装任何程序。
 */
public class UpdateActivity extends Activity {

	private ConstantUtils ctu;
	private TextView tvtitle, tvTime, tvckqh, txtText;
	private Button btnSyjk, btnCssz, btnSjqx, btnSjsz, btnSykz, btnWjgl;
	ListView lv;
	MyAdapter myAdapter;
	private List<String[]> lst_Ver = new ArrayList<String[]>();// 名称、版本
	private String rjbb = "";// 软件版本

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
				getver();// 版本随数据帧更新
				myAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update);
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
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		lv = (ListView) findViewById(R.id.listView);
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
		btnSyjk.setBackground(dbtu);
		btnCssz.setBackground(dbtu);
		btnSjqx.setBackground(dbtu);
		btnSjsz.setBackground(dbtu);
		btnSykz.setBackground(dbtu);
		btnWjgl.setBackground(dbtu);
		int textclolor = getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnCssz.setTextColor(textclolor);
		btnSjqx.setTextColor(textclolor);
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
		tvtitle.setText(getString(R.string.soft_update_title));

		try {
			rjbb = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		txtText.setText("当前软件版本：" + rjbb);

		getver();
		myAdapter = new MyAdapter(this, R.layout.updatehead);
		lv.setAdapter(myAdapter);
	}

	/**
	 * 版本列表：软件、测控器、已打开的位移通道、拉线位移
	 */
	private void getver() {
		lst_Ver.clear();
		lst_Ver.add(new String[] { "软件版本", rjbb });
		if (ctu.getiBuZai() < 1) {
			lst_Ver.add(new String[] { "测控器版本", "未连接" });
			return;
		}
		lst_Ver.add(new String[] { "测控器版本", String.valueOf(ctu.getCkqbb()) });
		for (int i = 0; i < ctu.getWysum() && i < 8; i++) {
			if (ctu.getWy()[i] == 1) {
				lst_Ver.add(new String[] { "位移" + String.valueOf(i + 1) + "版本", String.valueOf(ctu.getWybb()[i]) });
			}
		}
		if (ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41 && (ctu.getWyType() == 3 || ctu.getWyType() == 5)) {
			lst_Ver.add(new String[] { "拉线位移版本", String.valueOf(ctu.getLxwybb()) });
		}
	}

	// ---------------------------------页面左侧按钮开始--------------
	public void syjkClick(View v) {
		finish();
		overridePendingTransition(0, 0);
	}

	public void csszClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, SearchwirelessActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sjqxClick(View v) {
		ctu.setHzbhzcjb(0);
		Intent intent = new Intent();
		intent.setClass(this, JilubiaoActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sjszClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, CanshushezhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sykzClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, ShiyankongzhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void wjglClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, ShiyanwenjianActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}
	// ---------------------------------页面左侧按钮结束--------------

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

	public class MyAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		int id_row_layout;

		public MyAdapter(Context context, int id_row_layout) {
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return lst_Ver.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(id_row_layout, null);
				holder = new ViewHolder();
				holder.txt_wjname = (TextView) convertView.findViewById(R.id.txt_wjname);
				holder.txt_bz = (TextView) convertView.findViewById(R.id.txt_bz);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txt_wjname.setText(lst_Ver.get(position)[0]);
			holder.txt_bz.setText(lst_Ver.get(position)[1]);
			if (position % 2 == 0) {
				convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
			}
			return convertView;
		}

		class ViewHolder {
			TextView txt_wjname;
			TextView txt_bz;
		}
	}
}
