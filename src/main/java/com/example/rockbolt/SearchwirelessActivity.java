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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 系统连接：本通道测控器（无线前端）的编号 QdBH 和无线信道 S_xd。
 * 信道的设置和读取由 Mkctrl 交给 MainActivity 去做：12、13 型（一拖三）在 Par[0] 上由
 * Write_1To3 / Read_1To3 完成（xdsz→xdszok，rssi→rssiok 并读回信道），其他型号由 WritesPort
 * 发 AT 指令（xdrd、xdsz、rssi→…one）。本界面每秒显示连接和握手的结果，下一步进入油泵参数。
 */
public class SearchwirelessActivity extends Activity {

/*===========================数据========================================*/

	private ConstantUtils ctu;
	private String[] xdh = {"0","1","2","3","4","5","6","7"};//无线信道 0~7
	private String mkctrlold = "";//上一次显示的握手状态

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
	private TextView tvCkqstate;//连接状态
	private EditText edtCkqbh;//测控器编号
	private Spinner spxdh;//无线信道

/*===========================活动========================================*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.searchwireless2);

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
		tvCkqstate = (TextView)findViewById(R.id.tvCkqstate);
		edtCkqbh = (EditText)findViewById(R.id.edtCkqbh);
		spxdh = (Spinner)findViewById(R.id.spxdh);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,xdh);
		adapter.setDropDownViewResource(R.layout.dropdown_stytle);
		spxdh.setAdapter(adapter);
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

		edtCkqbh.setText(ctu.getQdBH());
		ConstantUtils xdctu = getXdctu();
		if(xdctu.getS_xd() >= 0 && xdctu.getS_xd() <= 7) {
			spxdh.setSelection(xdctu.getS_xd());
		}
		mkctrlold = xdctu.getMkctrl();
		showState();
	}

	/**
	 * 信道握手所在的通道：12、13 型只有 Par[0] 带信道（Read_1To3、Write_1To3 只看 Par[0]），
	 * 其他型号是本通道（WritesPort 对当前通道发 AT 指令）
	 */
	private ConstantUtils getXdctu() {
		if(ctu.getYqxh() == 12 || ctu.getYqxh() == 13) {
			return CommonClass.Par[0];
		}
		return ctu;
	}

	/**
	 * 显示连接状态和信道握手的进展。握手由 Read_1To3 自动完成（rssiok）时，把读回的信道显示出来并保存
	 */
	private void showState() {
		ConstantUtils xdctu = getXdctu();
		String mkctrl = xdctu.getMkctrl();
		if((mkctrl.equals("rssiok") || mkctrl.equals("xdszok")) && !mkctrl.equals(mkctrlold)) {
			if(xdctu.getS_xd() >= 0 && xdctu.getS_xd() <= 7) {
				spxdh.setSelection(xdctu.getS_xd());
			}
			xdctu.getMysqlconfig().addConfig(xdctu.getCfgtbname(),"s_xd", String.valueOf(xdctu.getS_xd()));
		}
		mkctrlold = mkctrl;

		String sTemp;
		if(!ctu.isCkqtd()) {
			sTemp = "已停止连接";
		}
		else if(ctu.getiBuZai() >= 5) {
			sTemp = "已连接";
		}
		else {
			sTemp = "未连接";
		}
		String sxd = "";
		if(mkctrl.equals("xdsz")) {
			sxd = "正在设置信道" + xdctu.getS_xd() + "...";
		}
		else if(mkctrl.equals("xdszok")) {
			sxd = "信道设置成功，当前信道：" + xdctu.getS_xd();
		}
		else if(mkctrl.equals("xdszone")) {
			sxd = "已发送设置信道指令";
		}
		else if(mkctrl.equals("xdrd")) {
			sxd = "正在读取信道...";
		}
		else if(mkctrl.equals("xdrdone")) {
			sxd = "已发送读取信道指令";
		}
		else if(mkctrl.equals("rssi")) {
			sxd = "正在获取信道...";
		}
		else if(mkctrl.equals("rssiok")) {
			sxd = "获取信道成功，当前信道：" + xdctu.getS_xd();
		}
		else if(mkctrl.equals("rssione")) {
			sxd = "已发送获取信道指令";
		}
		else if(mkctrl.equals("txgzhf") || mkctrl.equals("txgzhfone")) {
			sxd = "通信故障恢复中...";
		}
		if(!sxd.equals("")) {
			sTemp = sTemp + "，" + sxd;
		}
		tvCkqstate.setText(sTemp);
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
				// 显示时间和连接状态
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				tvTime.setText(formatter.format(curDate));
				showState();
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
		finish();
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

	public void xtljClick(View v){//系统连接（当前页面）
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

	public void hz8XXClick(View v){//8XX传感器
		Intent intent = new Intent();
		intent.setClass(this, Hz8XXChuanganqiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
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
	 * 设置信道：选中的信道交给 S_xd，握手状态置 xdsz
	 */
	public void xdszClick(View v){
		ConstantUtils xdctu = getXdctu();
		xdctu.setS_xd(spxdh.getSelectedItemPosition());
		xdctu.getMysqlconfig().addConfig(xdctu.getCfgtbname(),"s_xd", String.valueOf(xdctu.getS_xd()));
		xdctu.setMkctrl("xdsz");
		showState();
	}

	/**
	 * 自动获取信道：12、13 型由测控器回报信道（rssi），其他型号读无线模块的信道（xdrd）
	 */
	public void xdrdClick(View v){
		ConstantUtils xdctu = getXdctu();
		if(ctu.getYqxh() == 12 || ctu.getYqxh() == 13) {
			xdctu.setMkctrl("rssi");
		}
		else {
			xdctu.setMkctrl("xdrd");
		}
		showState();
	}

	/**
	 * 测控器编号须为 6 位数字（数据帧里按 3 字节 BCD 码收发）
	 */
	public void okClick(View v){
		String qdbh = edtCkqbh.getText().toString().trim();
		if(!qdbh.matches("[0-9]{6}")) {
			txtText.setText("测控器编号必须为6位数字！");
			txtText.setTextColor(Color.RED);
			return;
		}
		ctu.setQdBH(qdbh);
		getXdctu().setS_xd(spxdh.getSelectedItemPosition());
		WriteFile();
		if(ctu.isProbeginer()) {
			txtText.setText("参数保存成功！");
			txtText.setTextColor(Color.BLUE);
		}
		else {
			Intent intent = new Intent();
			intent.setClass(this, YoubengcanshuActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
	}

	public void WriteFile(){//配置信息记录文件
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"qdbh", ctu.getQdBH());
		ConstantUtils xdctu = getXdctu();
		xdctu.getMysqlconfig().addConfig(xdctu.getCfgtbname(),"s_xd", String.valueOf(xdctu.getS_xd()));
	}
}
