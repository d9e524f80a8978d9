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
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Guifan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 规范选择：列出规范库（gfinfo.db）中本试验类型的规范，选定的规范设为通道的规范并保存（配置项 "gfh"），
 * 新建、修改、查看规范由 GuifankuNewActivity 完成，返回后重新读取列表；下一步为控载参数。
 * 试验进行中规范不能更改，只能查看。
 */
public class GuifanxuanzeActivity extends Activity {

	private ConstantUtils ctu;
	private TextView tvtitle, tvTime, tvckqh, txtText, txt_gfxzinfo;
	private Button btnSyjk, btnCssz, btnSjqx, btnSjsz, btnSykz, btnWjgl, btnCdsy, btnOk, btnxinjian, btnxiugai;
	ListView lv;
	MyAdapter myAdapter;
	private int listviewindex = -1;
	private ArrayList<Guifan> TotalList = new ArrayList<Guifan>();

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
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guifanxuanze);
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
		txt_gfxzinfo = (TextView) findViewById(R.id.txt_gfxzinfo);//当前规范
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		btnCdsy = (Button) findViewById(R.id.btnCdsy);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnxinjian = (Button) findViewById(R.id.btnxinjian);
		btnxiugai = (Button) findViewById(R.id.btnxiugai);
		lv = (ListView) findViewById(R.id.listView);
		myAdapter = new MyAdapter(this, R.layout.guifanxuanzehead);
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
		// 左侧系统按钮的颜色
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
		if (ctu.getpStyle() < 20) {
			btnCdsy.setVisibility(View.GONE);
		} else if (ctu.getpStyle() >= 20 && ctu.getpStyle() <= 26) {
			btnCdsy.setVisibility(View.VISIBLE);
		}

		if (ctu.isProbeginer()) {
			txtText.setText("试验进行中，规范不能更改，只能查看！");
			txtText.setTextColor(Color.RED);
			btnxinjian.setEnabled(false);
		} else {
			txtText.setText("请选择本次试验的规范，按下一步键保存生效！");
			txtText.setTextColor(Color.BLUE);
		}
		btnxiugai.setEnabled(false);
		btnOk.setText("下一步");

		showgfinfo();
		TotalList = ctu.getMysqlgfinfo().selectGfinfoAll(String.valueOf(ctu.getpStyle()));
		BindListView(ctu.getGfinfo().getGfh());
	}

	// 当前通道所用的规范
	private void showgfinfo() {
		if (ctu.getGfinfo().getGfmc().equals("")) {
			txt_gfxzinfo.setText("当前规范：未选择");
		} else {
			txt_gfxzinfo.setText("当前规范：" + ctu.getGfinfo().getGfmc());
		}
	}

	/**
	 * 绑定列表，并选中规范号为 gfh 的一行（没有时不选）
	 */
	private void BindListView(String gfh) {
		listviewindex = -1;
		for (int i = 0; i < TotalList.size(); i++) {
			if (!gfh.equals("") && TotalList.get(i).getGfh().equals(gfh)) {
				listviewindex = i;
				break;
			}
		}
		lv.setAdapter(myAdapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listviewindex = position;
				myAdapter.notifyDataSetChanged();
				setxiugai();
			}
		});
		if (listviewindex > -1) {
			lv.setSelection(listviewindex);
		}
		setxiugai();
		if (TotalList.size() <= 0 && !ctu.isProbeginer()) {
			txtText.setText("规范库中没有本试验类型的规范，可新建规范，或按下一步键按默认值执行！");
			txtText.setTextColor(Color.RED);
		}
	}

	// 自定义规范（优先级90000）可修改，其他规范和试验进行中只能查看
	private void setxiugai() {
		if (listviewindex > -1 && listviewindex < TotalList.size()) {
			if (TotalList.get(listviewindex).getYxj().equals("90000") && !ctu.isProbeginer()) {
				btnxiugai.setText("修改");
			} else {
				btnxiugai.setText("查看");
			}
			btnxiugai.setEnabled(true);
		} else {
			btnxiugai.setText("修改");
			btnxiugai.setEnabled(false);
		}
	}

	// 新建规范：以选中的规范为模板
	public void xinjianClick(View v) {
		Guifan gftemp = new Guifan();
		if (listviewindex > -1 && listviewindex < TotalList.size()) {
			gftemp = TotalList.get(listviewindex);
		}
		Intent intent = new Intent();
		intent.setClass(this, GuifankuNewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "xjgf");
		bundle.putInt("newsb", 1);
		bundle.putSerializable("gf", gftemp);
		intent.putExtras(bundle);
		startActivityForResult(intent, 2);
		overridePendingTransition(0, 0);
	}

	// 修改或查看规范
	public void xiugaiClick(View v) {
		if (listviewindex > -1 && listviewindex < TotalList.size()) {
			int newsb = 0;
			if (btnxiugai.getText().toString().trim().equals("查看")) {
				newsb = 2;
			}
			Intent intent = new Intent();
			intent.setClass(this, GuifankuNewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("mlh", "xggf");
			bundle.putInt("newsb", newsb);
			bundle.putSerializable("gf", TotalList.get(listviewindex));
			intent.putExtras(bundle);
			startActivityForResult(intent, 2);
			overridePendingTransition(0, 0);
		} else {
			txtText.setText("请选择一个规范！");
			txtText.setTextColor(Color.RED);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String mlh = data.getExtras().getString("mlh", "");
			if (mlh.equals("xjgf") || mlh.equals("xggf")) {
				if (resultCode == RESULT_OK) {
					String gfh = "";
					if (listviewindex > -1 && listviewindex < TotalList.size()) {
						gfh = TotalList.get(listviewindex).getGfh();
					}
					// 通道所用的规范被修改时，通道上的规范随之更新
					if (!ctu.getGfinfo().getGfh().equals("")) {
						Guifan gf = ctu.getMysqlgfinfo().selectGfinfoValue(ctu.getGfinfo().getGfh());
						if (!gf.getGfh().equals("")) {
							ctu.setGfinfo(gf);
						}
					}
					TotalList = ctu.getMysqlgfinfo().selectGfinfoAll(String.valueOf(ctu.getpStyle()));
					BindListView(gfh);
					showgfinfo();
					txtText.setText("规范保存成功！");
					txtText.setTextColor(Color.BLUE);
				}
			}
		}
	}

	// 下一步：保存所选规范，进入控载参数（本试验类型没有规范时按程序默认值执行）
	public void okClick(View v) {
		if (!ctu.isProbeginer() && TotalList.size() > 0) {
			if (listviewindex < 0 || listviewindex >= TotalList.size()) {
				txtText.setText("请选择一个规范！");
				txtText.setTextColor(Color.RED);
				return;
			}
			Guifan gf = TotalList.get(listviewindex);
			ctu.setGfinfo(gf);
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "gfh", gf.getGfh());
		}
		Intent it = new Intent();
		it.setClass(this, KongzaicanshuActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}

	// ---------------------------------页面按钮开始--------------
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

	public void sjszClick(View v) {
	}

	public void sykzClick(View v) {
		Intent it = new Intent();
		it.setClass(this, ShiyankongzhiActivity.class);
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

	public void wjglClick(View v) {
		Intent it = new Intent();
		it.setClass(this, ShiyanwenjianActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}

	public void gcxxClick(View v) {
		Intent it = new Intent();
		it.setClass(this, CanshushezhiActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}

	public void cdsyClick(View v) {
		Intent it = new Intent();
		it.setClass(this, CedianshiyiActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}

	public void gfxzClick(View v) {
	}

	public void kzcsClick(View v) {
		Intent it = new Intent();
		it.setClass(this, KongzaicanshuActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}

	public void xtClick(View v) {
		Intent it = new Intent();
		it.setClass(this, XitongActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);
		finish();
	}
	// ---------------------------------页面按钮结束--------------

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
				holder.txt_gfmc = (TextView) convertView.findViewById(R.id.txt_gfmc);
				holder.txt_gflx = (TextView) convertView.findViewById(R.id.txt_gflx);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Guifan gf = TotalList.get(position);
			holder.chb_xz.setChecked(position == listviewindex);
			holder.chb_xz.setText(String.valueOf(position + 1));
			holder.txt_gfmc.setText(gf.getGfmc());
			holder.txt_gflx.setText(gf.getDqmc());
			if (position == listviewindex) {
				convertView.setBackgroundColor(Color.rgb(255, 255, 187));// 选中行
			} else if (position % 2 == 0) {
				convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
			}
			return convertView;
		}

		class ViewHolder {
			CheckBox chb_xz;
			TextView txt_gfmc;
			TextView txt_gflx;
		}
	}
}
