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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.SheBeiAdapter;
import com.example.rockbolt.utils.SheBeiEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 8XX传感器：8 路荷载通道各用一只荷重传感器（sbinfo.db 中 sblx 1 的设备），新建、修改交给
 * XuanzeshebeiNew。通道开关、量程、标定系数按解码的用法交给通道：Hz8XXkg[i]、Hz8XXcgqlc[i]、
 * Hz8XXcgqXs[i]（荷载 = 读数/系数），Hz8XXcgqlx = 3（荷重传感器），Hz8XXtd 为打开的通道（第 i 位为第 i 路，
 * 大于 0 时以各路之和为荷载，并随数据帧发给测控器）。
 */
public class Hz8XXChuanganqiActivity extends Activity {

/*===========================数据========================================*/

	private ConstantUtils ctu;
	private String[] hzbh = new String[8];//各路所用传感器的编号
	private int[] hzlc = new int[8];//各路量程
	private float[] hzxs = new float[8];//各路标定系数
	private SheBeiAdapter myadapter;//所列的荷重传感器和选中的传感器

/*===========================控件========================================*/
	private TextView tvTime;//时间
	private Button btnSyjk;//试验监控
	private Button btnCssz;//测试设置
	private Button btnSjqx;//数据曲线
	private Button btnSjsz;//数据设置
	private Button btnSykz;//试验控制
	private Button btnWjgl;//文件管理
	private Button btnhz8XX;//8XX传感器
	private Button btnCdsy;//测点示意
	private Button btnOk;//下一步
	private TextView txtText;
	private TextView tvtitle;
	private TextView tvckqh;
	private Switch[] swtHztd = new Switch[8];//通道开关
	private TextView[] tvHzbh = new TextView[8];//传感器编号
	private TextView[] tvLc = new TextView[8];//量程
	private TextView[] tvXs = new TextView[8];//标定系数
	private Button[] btnXzsb = new Button[8];//选择传感器
	private ListView listView;

/*===========================活动========================================*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hz8xxchuanganqi);

		int orient = this.getResources().getConfiguration().orientation;
		if(orient == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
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
		btnSyjk = (Button)findViewById(R.id.btnSyjk);
		btnCssz = (Button)findViewById(R.id.btnCssz);
		btnSjqx = (Button)findViewById(R.id.btnSjqx);
		btnSjsz = (Button)findViewById(R.id.btnSjsz);
		btnSykz = (Button)findViewById(R.id.btnSykz);
		btnWjgl = (Button)findViewById(R.id.btnWjgl);
		btnhz8XX = (Button)findViewById(R.id.btnhz8XX);
		btnCdsy = (Button)findViewById(R.id.btnCdsy);
		btnOk = (Button)findViewById(R.id.btnOk);
		txtText = (TextView)findViewById(R.id.txtText);
		tvtitle = (TextView)findViewById(R.id.tvtitle);
		tvckqh = (TextView)findViewById(R.id.tvckqh);
		listView = (ListView)findViewById(R.id.listView);

		swtHztd[0] = (Switch)findViewById(R.id.swtHztd1);
		swtHztd[1] = (Switch)findViewById(R.id.swtHztd2);
		swtHztd[2] = (Switch)findViewById(R.id.swtHztd3);
		swtHztd[3] = (Switch)findViewById(R.id.swtHztd4);
		swtHztd[4] = (Switch)findViewById(R.id.swtHztd5);
		swtHztd[5] = (Switch)findViewById(R.id.swtHztd6);
		swtHztd[6] = (Switch)findViewById(R.id.swtHztd7);
		swtHztd[7] = (Switch)findViewById(R.id.swtHztd8);
		tvHzbh[0] = (TextView)findViewById(R.id.tvHzbh1);
		tvHzbh[1] = (TextView)findViewById(R.id.tvHzbh2);
		tvHzbh[2] = (TextView)findViewById(R.id.tvHzbh3);
		tvHzbh[3] = (TextView)findViewById(R.id.tvHzbh4);
		tvHzbh[4] = (TextView)findViewById(R.id.tvHzbh5);
		tvHzbh[5] = (TextView)findViewById(R.id.tvHzbh6);
		tvHzbh[6] = (TextView)findViewById(R.id.tvHzbh7);
		tvHzbh[7] = (TextView)findViewById(R.id.tvHzbh8);
		tvLc[0] = (TextView)findViewById(R.id.tvLc1);
		tvLc[1] = (TextView)findViewById(R.id.tvLc2);
		tvLc[2] = (TextView)findViewById(R.id.tvLc3);
		tvLc[3] = (TextView)findViewById(R.id.tvLc4);
		tvLc[4] = (TextView)findViewById(R.id.tvLc5);
		tvLc[5] = (TextView)findViewById(R.id.tvLc6);
		tvLc[6] = (TextView)findViewById(R.id.tvLc7);
		tvLc[7] = (TextView)findViewById(R.id.tvLc8);
		tvXs[0] = (TextView)findViewById(R.id.tvXs1);
		tvXs[1] = (TextView)findViewById(R.id.tvXs2);
		tvXs[2] = (TextView)findViewById(R.id.tvXs3);
		tvXs[3] = (TextView)findViewById(R.id.tvXs4);
		tvXs[4] = (TextView)findViewById(R.id.tvXs5);
		tvXs[5] = (TextView)findViewById(R.id.tvXs6);
		tvXs[6] = (TextView)findViewById(R.id.tvXs7);
		tvXs[7] = (TextView)findViewById(R.id.tvXs8);
		btnXzsb[0] = (Button)findViewById(R.id.btn_xzsb_hz1);
		btnXzsb[1] = (Button)findViewById(R.id.btn_xzsb_hz2);
		btnXzsb[2] = (Button)findViewById(R.id.btn_xzsb_hz3);
		btnXzsb[3] = (Button)findViewById(R.id.btn_xzsb_hz4);
		btnXzsb[4] = (Button)findViewById(R.id.btn_xzsb_hz5);
		btnXzsb[5] = (Button)findViewById(R.id.btn_xzsb_hz6);
		btnXzsb[6] = (Button)findViewById(R.id.btn_xzsb_hz7);
		btnXzsb[7] = (Button)findViewById(R.id.btn_xzsb_hz8);

		myadapter = new SheBeiAdapter(this, R.layout.xuanzeshebeihead, false);
		listView.setAdapter(myadapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				myadapter.dianxuan(position);
			}
		});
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

		btnSyjk.setBackground(background);
		btnSjqx.setBackground(background);
		btnSjsz.setBackground(background);
		btnSykz.setBackground(background);
		btnWjgl.setBackground(background);
		int textclolor = getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnSjqx.setTextColor(textclolor);
		btnSjsz.setTextColor(textclolor);
		btnSykz.setTextColor(textclolor);
		btnWjgl.setTextColor(textclolor);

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
		if(ctu.isProbeginer()) {
			txtText.setText("以下各项参数输入或修改完成后，按确定键保存生效！");
			btnOk.setText("确定");
		}
		else {
			txtText.setText("以下各项参数输入或修改完成后，按下一步键保存生效！");
			btnOk.setText("下一步");
		}
		txtText.setTextColor(Color.BLUE);

		if(ctu.getHz8XX() == 1) {
			btnhz8XX.setVisibility(View.VISIBLE);
		}
		else {
			btnhz8XX.setVisibility(View.GONE);
		}
		if(ctu.getpStyle() >= 20 && ctu.getpStyle() <= 26) {
			btnCdsy.setVisibility(View.VISIBLE);
		}
		else {
			btnCdsy.setVisibility(View.GONE);
		}

		// 各路所用传感器的编号存为 8 项，以 "," 分隔
		String[] sbh = ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "hz8xxcgqbh", "").split(",", -1);
		for(int i = 0; i < 8; i++) {
			hzbh[i] = "";
			if(i < sbh.length) {
				hzbh[i] = sbh[i];
			}
			hzlc[i] = ctu.getHz8XXcgqlc()[i];
			hzxs[i] = ctu.getHz8XXcgqXs()[i];
			swtHztd[i].setChecked(ctu.getHz8XXkg()[i] == 1);
			showtd(i);
		}
		BindListView();
	}

	/**
	 * 显示第 i 路所用的传感器
	 */
	private void showtd(int i) {
		tvHzbh[i].setText(hzbh[i]);
		if(hzbh[i].equals("")) {
			tvLc[i].setText("");
			tvXs[i].setText("");
		}
		else {
			tvLc[i].setText(String.valueOf(hzlc[i]));
			tvXs[i].setText(String.valueOf(hzxs[i]));
		}
	}

	/**
	 * 列出全部荷重传感器
	 */
	private void BindListView() {
		String xzbh = "";
		SheBeiEntity xz = myadapter.getXzsb();
		if(xz != null) {
			xzbh = xz.getYqbh();
		}
		myadapter.setList(ctu.getMysqlsbxx().selectSbinfoAll("1"), xzbh);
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
				// 显示时间
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				tvTime.setText(formatter.format(curDate));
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		String mlh = bundle.getString("mlh", "");
		if(mlh.equals("xjsb") || mlh.equals("xgsb")) {
			// 新建、修改成功后重新列出传感器
			if(resultCode == RESULT_OK) {
				BindListView();
				txtText.setText(mlh.equals("xjsb") ? "新建传感器成功！" : "修改传感器成功！");
				txtText.setTextColor(Color.BLUE);
			}
		}
	}

/*===========================控件事件======================================*/

	public void syjkClick(View v){//试验监控
		finish();
		overridePendingTransition(0, 0);
	}

	public void csszClick(View v){//测试设置
	}

	public void sjqxClick(View v){//数据曲线
		ctu.setHzbhzcjb(0);
		Intent intent = new Intent();
		intent.setClass(this, JilubiaoActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sjszClick(View v){//数据设置
		Intent intent = new Intent();
		intent.setClass(this, CanshushezhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sykzClick(View v){//试验控制
		Intent intent = new Intent();
		intent.setClass(this, ShiyankongzhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void wjglClick(View v){//文件管理
		Intent intent = new Intent();
		intent.setClass(this, ShiyanwenjianActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void xtljClick(View v){//系统连接
		Intent intent = new Intent();
		intent.setClass(this, SearchwirelessActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void ybcsClick(View v){//油泵参数
		Intent intent = new Intent();
		intent.setClass(this, YoubengcanshuActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void clcgqClick(View v){//测力传感器
		Intent intent = new Intent();
		intent.setClass(this, CeliChuanganqiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void hz8XXClick(View v){//8XX传感器（当前页面）
	}

	public void qjdClick(View v){//千斤顶
		Intent intent = new Intent();
		intent.setClass(this, QjdActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void cdsyClick(View v){//测点示意
		Intent intent = new Intent();
		intent.setClass(this, CedianshiyiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	/**
	 * 新建荷重传感器
	 */
	public void xinjianClick(View v){
		Intent intent = new Intent();
		intent.setClass(this, XuanzeshebeiNew.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "xjsb");
		bundle.putInt("sblx", 1);
		bundle.putInt("newsb", 1);
		bundle.putSerializable("sb", new SheBeiEntity());
		intent.putExtras(bundle);
		startActivityForResult(intent, ctu.getCkqbh1_3() + 1);
		overridePendingTransition(0, 0);
	}

	/**
	 * 修改选中的荷重传感器
	 */
	public void xiugaiClick(View v){
		SheBeiEntity sb = myadapter.getXzsb();
		if(sb == null) {
			txtText.setText("请先选择要修改的传感器！");
			txtText.setTextColor(Color.RED);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, XuanzeshebeiNew.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "xgsb");
		bundle.putInt("sblx", 1);
		bundle.putInt("newsb", 0);
		bundle.putSerializable("sb", sb);
		intent.putExtras(bundle);
		startActivityForResult(intent, ctu.getCkqbh1_3() + 1);
		overridePendingTransition(0, 0);
	}

	/**
	 * 把列表中选中的传感器用到所按“选择”键的那一路，并打开该路
	 */
	public void xzsbClick(View v){
		int td = -1;
		for(int i = 0; i < 8; i++) {
			if(v == btnXzsb[i]) {
				td = i;
				break;
			}
		}
		if(td < 0) {
			return;
		}
		SheBeiEntity sb = myadapter.getXzsb();
		if(sb == null) {
			txtText.setText("请先在列表中选择传感器！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if(!CommonClass.isNumber(sb.getLc()) || !CommonClass.isNumber(sb.getXs())
				|| Float.parseFloat(sb.getLc()) <= 0 || Float.parseFloat(sb.getXs()) <= 0) {
			txtText.setText("所选传感器的量程或标定系数不正确，请修改！");
			txtText.setTextColor(Color.RED);
			return;
		}
		hzbh[td] = sb.getYqbh();
		hzlc[td] = (int) Float.parseFloat(sb.getLc());
		hzxs[td] = Float.parseFloat(sb.getXs());
		swtHztd[td].setChecked(true);
		showtd(td);
		txtText.setText(String.format("荷载%d选用传感器%s", td + 1, hzbh[td]));
		txtText.setTextColor(Color.BLUE);
	}

	/**
	 * 各路开关和传感器交给通道，下一步为参数设置
	 */
	public void okClick(View v){
		for(int i = 0; i < 8; i++) {
			if(swtHztd[i].isChecked() && hzbh[i].equals("")) {
				txtText.setText(String.format("荷载%d通道已打开，请选择传感器！", i + 1));
				txtText.setTextColor(Color.RED);
				return;
			}
		}
		int td = 0;
		for(int i = 0; i < 8; i++) {
			if(swtHztd[i].isChecked()) {
				ctu.getHz8XXkg()[i] = 1;
				td = td + (1 << i);
			}
			else {
				ctu.getHz8XXkg()[i] = 0;
			}
			ctu.getHz8XXcgqlc()[i] = hzlc[i];
			ctu.getHz8XXcgqXs()[i] = hzxs[i];
		}
		ctu.setHz8XXtd(td);
		ctu.setHz8XXcgqlx(3);
		WriteFile();
		if(ctu.isProbeginer()) {
			txtText.setText("参数保存成功！");
			txtText.setTextColor(Color.BLUE);
		}
		else {
			Intent intent = new Intent();
			intent.setClass(this, CanshushezhiActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
	}

	public void WriteFile(){//配置信息记录文件
		ArrayList<String> kg = new ArrayList<String>();
		ArrayList<String> lc = new ArrayList<String>();
		ArrayList<String> xs = new ArrayList<String>();
		ArrayList<String> bh = new ArrayList<String>();
		for(int i = 0; i < 8; i++) {
			kg.add(String.valueOf(ctu.getHz8XXkg()[i]));
			lc.add(String.valueOf(ctu.getHz8XXcgqlc()[i]));
			xs.add(String.valueOf(ctu.getHz8XXcgqXs()[i]));
			bh.add(hzbh[i]);
		}
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hz8xxkg", CommonClass.strlisttostr(kg));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hz8xxcgqlc", CommonClass.strlisttostr(lc));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hz8xxcgqxs", CommonClass.strlisttostr(xs));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hz8xxcgqbh", CommonClass.strlisttostr(bh));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hz8xxtd", String.valueOf(ctu.getHz8XXtd()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hz8xxcgqlx", String.valueOf(ctu.getHz8XXcgqlx()));
	}
}
