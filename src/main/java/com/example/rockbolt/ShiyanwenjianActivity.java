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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.WenJianEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 文件管理-试验文件：列出文件索引 Wjgl.db 中的试验数据文件（类别 wj…），可打开一个文件查看数据表、
 * 把所选文件移到回收站（GetNFilepath(2)，索引移入 Hsz.db，类别 hsz，与回收站的还原相反）、
 * 把所选文件复制到U盘，以及打开回收站。
 */
public class ShiyanwenjianActivity extends Activity {
	//顶部控件
	private TextView tvTwtbh;
	private TextView tvTime;

	private Button btnSyjk;
	private Button btnCssz;
	private Button btnSjqx;
	private Button btnSjsz;
	private Button btnSykz;
	private Button btnWjgl;
	private Button btnDeletewj;

	private CheckBox chc_xz;
	private TextView txtText;
	private EditText edtWjname;

	private TextView tvtitle;
	private TextView tvckqh;

	ListView lv;
	MyAdapter myAdapter;
	LinearLayout mHead;

	private String wjname = "";
	private short copyfile = 0;
	private String searchwjname = "";
	private int listviewindex = -1;

	private ConstantUtils ctu;

	private ArrayList<WenJianEntity> TotalList = new ArrayList<WenJianEntity>();
	private ArrayList<WenJianEntity> SelectList = new ArrayList<WenJianEntity>();
	private ArrayList<WenJianEntity> DcList = new ArrayList<WenJianEntity>();

	Timer timer = new Timer();
	TimerTask task = new TimerTask() {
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
				//实时获取当前时间
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				tvTime.setText(formatter.format(curDate));
				// 导出到U盘：daochuClick 只置 copyfile，复制在这里进行
				if (copyfile == 1) {
					if (DcList.size() > 0) {
						String usbpath = CommonClass.getUSBPath(ShiyanwenjianActivity.this);
						String dcerr = "";
						for (int i = 0; i < DcList.size(); i++) {
							if (usbpath.equals("") || !copyToUsbFolders(usbpath + DcList.get(i).getWjname(),
									CommonClass.GetNFilepath(1) + DcList.get(i).getWjname())) {
								dcerr += DcList.get(i).getWjname() + " ";
							}
						}
						if (dcerr.equals("")) {
							txtText.setText("所选文件导出成功！");
							txtText.setTextColor(Color.BLUE);
						} else {
							txtText.setText(dcerr + "导出失败！");
							txtText.setTextColor(Color.RED);
						}
					}
					copyfile = 0;
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shiyanwenjian);
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		//以下设置为横屏
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		loadkj();
		loadpzwj();

		//实时显示时间
		timer.schedule(task, 1, 1000);

		TotalList = ctu.getMysqlwjgl().selectIndexesAll("", "wj");
		BindListView();
	}

	private void loadkj() {
		tvTwtbh = (TextView) findViewById(R.id.textView1);
		tvTime = (TextView) findViewById(R.id.textView5);
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		btnDeletewj = (Button) findViewById(R.id.btnDeletewj);
		chc_xz = (CheckBox) findViewById(R.id.chb_xz);
		edtWjname = (EditText) findViewById(R.id.edtWjname);

		txtText = (TextView) findViewById(R.id.txtText);
		txtText.setText("点击标题栏最左端的复选框，可以快速选择所有文件");
		txtText.setTextColor(Color.BLUE);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvckqh = (TextView) findViewById(R.id.tvckqh);

		lv = (ListView) findViewById(R.id.listView_wenjian);
		mHead = (LinearLayout) findViewById(R.id.wjhead);
		myAdapter = new MyAdapter(this, R.layout.shiyanwenjianhead);
		mHead.setBackgroundColor(Color.parseColor("#C2C2C2"));

		chc_xz.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 表头的复选框：全选或全不选
				for (int i = 0; i < TotalList.size(); i++) {
					TotalList.get(i).setStateChecked(isChecked);
				}
				lv.setAdapter(myAdapter);
			}
		});
	}

	private void loadpzwj() {
		Drawable background = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
		if (ctu.getCkqbh1_3() == 1) {
			background = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			background = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);

		btnSyjk.setBackground(background);
		btnCssz.setBackground(background);
		btnSjqx.setBackground(background);
		btnSjsz.setBackground(background);
		btnSykz.setBackground(background);

		int textclolor = getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnCssz.setTextColor(textclolor);
		btnSjqx.setTextColor(textclolor);
		btnSjsz.setTextColor(textclolor);
		btnSykz.setTextColor(textclolor);

		if (ctu.getYqxh() == 12) {
			tvckqh.setVisibility(View.VISIBLE);
			tvckqh.setText(" " + String.valueOf((ctu.getCkqbh1_3() + 1)) + "#");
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
	}

	private void BindListView() {
		if (TotalList.size() > 0) {
			lv.setVisibility(View.VISIBLE);
			lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			lv.setAdapter(myAdapter);

			// 没有选过时选最后一个文件（最新的），超出时选最后一个
			if (listviewindex < 0)
				listviewindex = myAdapter.getCount() - 1;
			if (listviewindex > myAdapter.getCount() - 1)
				listviewindex = myAdapter.getCount() - 1;
			lv.setSelection(listviewindex);
			myAdapter.setDefSelect(listviewindex);
			wjname = TotalList.get(listviewindex).getWjname();
			chc_xz.setClickable(true);
			lv.setOnItemClickListener(new ListView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					btnDeletewj.setEnabled(true);
					listviewindex = position;
					myAdapter.setDefSelect(listviewindex);
					// 打开的是最后点击的文件
					wjname = TotalList.get(position).getWjname();
					if (TotalList.get(position).isStateChecked())
						TotalList.get(position).setStateChecked(false);
					else
						TotalList.get(position).setStateChecked(true);
					lv.setItemChecked(position, TotalList.get(position).isStateChecked());
				}
			});
		} else {
			lv.setVisibility(View.INVISIBLE);
			listviewindex = -1;
			wjname = "";
		}
	}

	public void syjkClick(View source) {
		overridePendingTransition(0, 0);
		finish();
	}

	public void csszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(ShiyanwenjianActivity.this, SearchwirelessActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sjqxClick(View source) {
		ctu.setHzbhzcjb(0);
		Intent intent = new Intent();
		intent.setClass(ShiyanwenjianActivity.this, JilubiaoActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sjszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(ShiyanwenjianActivity.this, CanshushezhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sykzClick(View source) {
		Intent intent = new Intent();
		intent.setClass(ShiyanwenjianActivity.this, ShiyankongzhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void wjglClick(View source) {
	}

	//打开文件：读入记录表，显示数据表
	public void openClick(View source) {
		if (wjname.equals("")) {
			txtText.setText("请选择一个文件！");
			txtText.setTextColor(Color.RED);
			return;
		}
		// 直剪试验的垂直、水平两个文件分别读入 0、1 通道（水平文件名为 测点编号(sp) 或 测点编号(spmc)）
		String wjcz = wjname;
		String wjsp = "";
		int pstyle = CommonClass.sylxTopstyle(TotalList.get(listviewindex).getSylx());
		if (pstyle > 20 && pstyle <= 26) {
			String kzm = wjname.endsWith(".jcqx") ? ".jcqx" : ".jcq";
			String mc = wjname.substring(0, wjname.length() - kzm.length());
			if (mc.endsWith("(sp)")) {
				wjcz = mc.substring(0, mc.length() - 4) + kzm;
				wjsp = wjname;
			} else if (mc.endsWith("(spmc)")) {
				wjcz = mc.substring(0, mc.length() - 6) + kzm;
				wjsp = wjname;
			} else if (new File(CommonClass.GetNFilepath(1) + mc + "(sp)" + kzm).isFile()) {
				wjsp = mc + "(sp)" + kzm;
			} else if (new File(CommonClass.GetNFilepath(1) + mc + "(spmc)" + kzm).isFile()) {
				wjsp = mc + "(spmc)" + kzm;
			}
			if (!OpenSjFile(CommonClass.Par[0], wjcz)) {
				return;
			}
			if (!wjsp.equals("") && !OpenSjFile(CommonClass.Par[1], wjsp)) {
				return;
			}
		} else {
			if (!OpenSjFile(ctu, wjname)) {
				return;
			}
		}
		ctu.setHzbhzcjb(0);
		Intent intent = new Intent();
		intent.setClass(ShiyanwenjianActivity.this, JilubiaoActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	// 把数据文件读入通道的记录表，作为该通道当前显示（及添加备注时写入）的文件
	private boolean OpenSjFile(ConstantUtils tpar, String file) {
		if (tpar.isProbeginer()) {
			// 试验进行中，记录表就是本次试验的文件
			if (tpar.getProFileName().equals(file)) {
				return true;
			}
			txtText.setText("试验进行中，不能打开其他文件！");
			txtText.setTextColor(Color.RED);
			return false;
		}
		if (!CommonClass.ReadSjFile(tpar, file)) {
			txtText.setText(file + " 文件丢失或已损坏，无法打开！");
			txtText.setTextColor(Color.RED);
			return false;
		}
		tpar.setProFileName(file);
		return true;
	}

	//删除：所选文件移到回收站
	public void deleteClick(View source) {
		SelectList.clear();
		if (TotalList.size() > 0) {
			for (int i = 0; i < TotalList.size(); i++) {
				if (TotalList.get(i).isStateChecked()) {
					SelectList.add(TotalList.get(i));
				}
			}
			if (SelectList.size() > 0) {
				String str = "确定要把<font color=\"#FF0000\">所选文件</font>移到回收站吗?";
				getCustomDialog(ctu, "wjdelonefile", "提示", str, "确定,,取消", "");
			} else {
				txtText.setText("请选择一个文件！");
				txtText.setTextColor(Color.RED);
			}
		}
	}

	private boolean moveTotherFolders(String fileName) {
		boolean ret = false;
		try {
			// 删除即把文件从数据目录（路径1）移到回收站（路径2）
			String startPath = CommonClass.GetNFilepath(1) + fileName;
			String endPath = CommonClass.GetNFilepath(2) + fileName;
			File startFile = new File(startPath);
			ret = startFile.renameTo(new File(endPath));
		} catch (Exception e) {

		}
		return ret;
	}

	// 正在进行的试验的数据文件
	private boolean isSyFile(String fileName) {
		for (int i = 0; i < CommonClass.Par.length; i++) {
			if (CommonClass.Par[i].isProbeginer() && CommonClass.Par[i].getProFileName().equals(fileName)) {
				return true;
			}
		}
		return false;
	}

	//导出：所选文件复制到U盘
	public void daochuClick(View source) {
		if (CommonClass.getUSBPath(this).equals("")) {
			txtText.setText("请插入U盘！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if (copyfile != 0) {
			txtText.setText("有文件正在导出，请不要频繁操作！");
			txtText.setTextColor(Color.RED);
			return;
		}
		DcList.clear();
		for (int i = 0; i < TotalList.size(); i++) {
			if (TotalList.get(i).isStateChecked()) {
				DcList.add(TotalList.get(i));
			}
		}
		if (DcList.size() > 0) {
			txtText.setText("正在导出文件，请稍后...");
			txtText.setTextColor(Color.RED);
			copyfile = 1;
		} else {
			txtText.setText("请选择一个文件！");
			txtText.setTextColor(Color.RED);
		}
	}

	private boolean copyToUsbFolders(String newPath, String oldPath) {
		boolean ret = false;
		try {
			int byteread = 0;
			File tmpFile = new File(oldPath);
			if (tmpFile.isFile()) {
				FileInputStream inStream = new FileInputStream(oldPath);
				try {
					FileOutputStream fs = new FileOutputStream(newPath);
					try {
						byte[] buffer = new byte[1024];
						while ((byteread = inStream.read(buffer)) != -1) {
							fs.write(buffer, 0, byteread);
						}
						fs.getFD().sync();
					} finally {
						fs.close();
					}
					ret = true;
				} finally {
					inStream.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	//回收站
	public void hszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(ShiyanwenjianActivity.this, HuishouzhanActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void searchClick(View source) {
		txtText.setText("");
		searchwjname = edtWjname.getText().toString().trim();
		TotalList = ctu.getMysqlwjgl().selectIndexesAll(searchwjname, "wj");
		BindListView();
		if (TotalList.size() <= 0) {
			txtText.setText("未找到相关文件，请检查文件名是否正确！");
			txtText.setTextColor(Color.RED);
		} else {
			HideKeyboard(source);
		}
	}

	public static void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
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

	public void tuichuClick(View source) {
		overridePendingTransition(0, 0);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String mlh = data.getExtras().getString("mlh", "");
			if (mlh.equals("wjdelonefile")) {
				if (resultCode == RESULT_OK) {
					if (SelectList.size() > 0) {
						String delerr = "";
						for (int i = 0; i < SelectList.size(); i++) {
							WenJianEntity wj = SelectList.get(i);
							// 正在进行的试验的文件不能移走
							if (isSyFile(wj.getWjname()) || !moveTotherFolders(wj.getWjname())) {
								delerr += wj.getWjname() + " ";
							} else {
								// 文件移走后才改索引：回收站 Hsz.db 没有该行时新增，有则改写，类别为 hsz；
								// 然后按原类别从 Wjgl.db 删除
								String type = wj.getType();
								WenJianEntity wjhsz = ctu.getMysqlhsz().selectIndexesValue(wj.getLsh(), wj.getZh());
								wj.setType("hsz");
								if (wjhsz.getType().equals("")) {
									ctu.getMysqlhsz().addIndexes(wj);
								} else {
									ctu.getMysqlhsz().updateIndexes(wj);
								}
								wj.setType(type);
								ctu.getMysqlwjgl().deleteIndexes(wj);
							}
						}
						if (delerr.equals("")) {
							txtText.setText("所选文件已移到回收站！");
							txtText.setTextColor(Color.BLUE);
						} else {
							txtText.setText(delerr + "删除失败！");
							txtText.setTextColor(Color.RED);
						}
						TotalList = ctu.getMysqlwjgl().selectIndexesAll(searchwjname, "wj");
						BindListView();
					}
				}
			}
		}
	}

	public class MyAdapter extends BaseAdapter {
		private int defItem;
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

		//设置默认选择项
		public void setDefSelect(int position) {
			defItem = position;
			notifyDataSetChanged();
		}

		@Override
		public boolean isEnabled(int position) {
			return TotalList.get(position).isEnable();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(id_row_layout, null);
				holder = new ViewHolder();
				holder.chb_xz = (CheckBox) convertView.findViewById(R.id.chb_xz);
				holder.txt_wjname = (TextView) convertView.findViewById(R.id.txt_wjname);
				holder.txt_lsh = (TextView) convertView.findViewById(R.id.txt_lsh);
				holder.txt_zh = (TextView) convertView.findViewById(R.id.txt_zh);
				holder.txt_riqi = (TextView) convertView.findViewById(R.id.txt_riqi);
				holder.txt_endriqi = (TextView) convertView.findViewById(R.id.txt_endriqi);
				holder.txt_syts = (TextView) convertView.findViewById(R.id.txt_syts);
				holder.txt_sylx = (TextView) convertView.findViewById(R.id.txt_sylx);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.chb_xz.setChecked(TotalList.get(position).isStateChecked());
			holder.chb_xz.setText(String.valueOf(position + 1));
			holder.txt_lsh.setText(TotalList.get(position).getLsh());
			holder.txt_zh.setText(TotalList.get(position).getZh());
			holder.txt_riqi.setText(TotalList.get(position).getStarttime());
			holder.txt_endriqi.setText(TotalList.get(position).getLasttime());
			holder.txt_syts.setText(TotalList.get(position).getSum());
			holder.txt_sylx.setText(TotalList.get(position).getSylx());
			holder.txt_wjname.setText(TotalList.get(position).getWjname());
			holder.chb_xz.setHeight(50);
			if ((defItem == position) && (listviewindex > -1)) {
				convertView.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xBB));
			} else {
				if ((position % 2) == 0)
					convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
				else
					convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
			}
			return convertView;
		}

		class ViewHolder {
			CheckBox chb_xz;
			TextView txt_wjname;
			TextView txt_lsh;
			TextView txt_zh;
			TextView txt_riqi;
			TextView txt_endriqi;
			TextView txt_syts;
			TextView txt_sylx;
		}
	}

	//获取自定义对话框
	private void getCustomDialog(ConstantUtils ctu, String mlh, String tvtitle, String tvmessage, String btntitle, String biaoshi) {
		int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(ShiyanwenjianActivity.this, CustomDialogActivity.class);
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
}
