package com.example.rockbolt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.WenJianEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 待发数据：列出待发库（DaiFa.db）中还有未上传记录的试验（未发条数 NotSum 大于0），以及本通道发送队列中的条数；
 * 无用的待发数据可勾选删除，删除的试验若正在发送队列中，则清空该队列。正在进行的试验的待发数据不能删除。
 */
public class DaifashujuActivity extends Activity {

	private ConstantUtils ctu;
	private TextView tvtitle, tvTime, tvckqh, txtText, txt_wjgs;
	private Button btnSyjk, btnCssz, btnSjqx, btnSjsz, btnSykz, btnWjgl, btnDelete;
	private CheckBox chb_xz;
	ListView lv;
	MyAdapter myAdapter;
	private ArrayList<WenJianEntity> TotalList = new ArrayList<WenJianEntity>();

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
				showgs();// 发送队列随上传减少
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daifashuju);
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
		txt_wjgs = (TextView) findViewById(R.id.txt_wjgs);//待发文件个数、发送队列条数
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		btnDelete = (Button) findViewById(R.id.btnDelete);
		chb_xz = (CheckBox) findViewById(R.id.chb_xz);
		lv = (ListView) findViewById(R.id.listView_wenjian);
		myAdapter = new MyAdapter(this, R.layout.wenjianguanlihead);

		// 表头的选择框：全选或全不选
		chb_xz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				for (int i = 0; i < TotalList.size(); i++) {
					TotalList.get(i).setStateChecked(isChecked);
				}
				myAdapter.notifyDataSetChanged();
			}
		});
	}

	private void loadpzwj() {
		Drawable dable = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
		if (ctu.getCkqbh1_3() == 1) {
			dable = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			dable = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);
		btnSyjk.setBackground(dable);
		btnCssz.setBackground(dable);
		btnSjqx.setBackground(dable);
		btnSykz.setBackground(dable);
		btnWjgl.setBackground(dable);
		int textclolor = getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnCssz.setTextColor(textclolor);
		btnSjqx.setTextColor(textclolor);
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
		txtText.setText("待发文件中的数据若为无用数据，请勾选后删除，以免造成上传数据的重复！");
		txtText.setTextColor(Color.BLUE);

		getlist();
		BindListView();
		showgs();
	}

	/**
	 * 待发库中还有未发记录的试验
	 */
	private void getlist() {
		TotalList.clear();
		ArrayList<WenJianEntity> lst = ctu.getMysqldfwj().selectIndexesAll("", "");
		for (int i = 0; i < lst.size(); i++) {
			if (CommonClass.isInteger(lst.get(i).getNotsum()) && Integer.parseInt(lst.get(i).getNotsum()) > 0) {
				TotalList.add(lst.get(i));
			}
		}
	}

	private void BindListView() {
		lv.setAdapter(myAdapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TotalList.get(position).setStateChecked(!TotalList.get(position).isStateChecked());
				myAdapter.notifyDataSetChanged();
			}
		});
	}

	private void showgs() {
		txt_wjgs.setText(String.format("待发文件：%d个    本通道发送队列：%d条", TotalList.size(), ctu.getLst_GPRS().size()));
	}

	// 删除按钮
	public void deleteClick(View v) {
		int sum = 0;
		for (int i = 0; i < TotalList.size(); i++) {
			if (TotalList.get(i).isStateChecked()) {
				sum++;
			}
		}
		if (sum <= 0) {
			txtText.setText("请选择要删除的待发文件！");
			txtText.setTextColor(Color.RED);
			return;
		}
		String str = "确定要删除所选的" + String.valueOf(sum) + "个待发文件吗？<font color=\"#FF0000\">删除后这些数据将不再上传！</font>";
		getCustomDialog(ctu, "dfsjdel", "提示", str, "确定,,取消", "");
	}

	/**
	 * 删除勾选的待发文件；正在试验中的不删除。被删除的试验在某通道的发送队列中时清空该队列。
	 */
	private void deletedfsj() {
		int sc = 0;
		int syz = 0;
		for (int i = 0; i < TotalList.size(); i++) {
			WenJianEntity wj = TotalList.get(i);
			if (!wj.isStateChecked()) {
				continue;
			}
			boolean zzsy = false;
			for (int j = 0; j < CommonClass.Par.length; j++) {
				if (CommonClass.Par[j].isProbeginer() && CommonClass.Par[j].getCurlsh().equals(wj.getLsh())
						&& CommonClass.Par[j].getCurzh().equals(wj.getZh())) {
					zzsy = true;
				}
			}
			if (zzsy) {
				syz++;
				continue;
			}
			ctu.getMysqldfwj().deleteIndexes(wj);
			for (int j = 0; j < CommonClass.Par.length; j++) {
				if (CommonClass.Par[j].getLst_GPRS().size() > 0
						&& CommonClass.Par[j].getLst_GPRS().get(0).getLsh().equals(wj.getLsh())
						&& CommonClass.Par[j].getLst_GPRS().get(0).getZh().equals(wj.getZh())) {
					CommonClass.Par[j].getLst_GPRS().clear();
				}
			}
			sc++;
		}
		getlist();
		chb_xz.setChecked(false);
		myAdapter.notifyDataSetChanged();
		showgs();
		if (syz > 0) {
			txtText.setText(String.format("已删除%d个待发文件，%d个正在试验中的文件不能删除！", sc, syz));
			txtText.setTextColor(Color.RED);
		} else {
			txtText.setText(String.format("已删除%d个待发文件！", sc));
			txtText.setTextColor(Color.BLUE);
		}
	}

	private void getCustomDialog(ConstantUtils ctu, String mlh, String tvtitle, String tvmessage, String btntitle,
			String biaoshi) {
		int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(DaifashujuActivity.this, CustomDialogActivity.class);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String mlh = data.getExtras().getString("mlh", "");
			if (mlh.equals("dfsjdel")) {
				if (resultCode == RESULT_OK) {
					deletedfsj();
				}
			}
		}
	}

	// ---------------------------------页面左侧按钮开始--------------
	public void syjkClick(View v) {
		finish();
		overridePendingTransition(0, 0);
	}

	public void csszClick(View v) {
		Intent it = new Intent();
		it.setClass(this, SearchwirelessActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sjqxClick(View v) {
		ctu.setHzbhzcjb(0);
		Intent it = new Intent();
		it.setClass(this, JilubiaoActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}

	// 回到参数设置，重新输入测点编号
	public void sjszClick(View v) {
		Intent it = new Intent();
		it.setClass(this, CanshushezhiActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sykzClick(View v) {
		Intent it = new Intent();
		it.setClass(this, ShiyankongzhiActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}

	public void wjglClick(View v) {
		Intent it = new Intent();
		it.setClass(this, ShiyanwenjianActivity.class);
		startActivity(it);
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
			return TotalList.size();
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
				holder.chb_xz = (CheckBox) convertView.findViewById(R.id.chb_xz);
				holder.txt_wjname = (TextView) convertView.findViewById(R.id.txt_wjname);
				holder.txt_lsh = (TextView) convertView.findViewById(R.id.txt_lsh);
				holder.txt_zh = (TextView) convertView.findViewById(R.id.txt_zh);
				holder.txt_syts = (TextView) convertView.findViewById(R.id.txt_syts);
				holder.txt_riqi = (TextView) convertView.findViewById(R.id.txt_riqi);
				holder.txt_endriqi = (TextView) convertView.findViewById(R.id.txt_endriqi);
				holder.txt_sylx = (TextView) convertView.findViewById(R.id.txt_sylx);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			WenJianEntity wj = TotalList.get(position);
			holder.chb_xz.setChecked(wj.isStateChecked());
			holder.chb_xz.setText(String.valueOf(position + 1));
			holder.txt_wjname.setText(wj.getLsh() + "-" + wj.getZh());
			holder.txt_lsh.setText(wj.getLsh());
			holder.txt_zh.setText(wj.getZh());
			holder.txt_syts.setText(wj.getSum());// 总条数
			holder.txt_riqi.setText(wj.getStarttime());
			holder.txt_endriqi.setText(wj.getLasttime());
			holder.txt_sylx.setText(wj.getNotsum());// 未发条数
			if (position % 2 == 0) {
				convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
			}
			return convertView;
		}

		class ViewHolder {
			CheckBox chb_xz;
			TextView txt_wjname, txt_lsh, txt_zh, txt_syts, txt_riqi, txt_endriqi, txt_sylx;
		}
	}
}
