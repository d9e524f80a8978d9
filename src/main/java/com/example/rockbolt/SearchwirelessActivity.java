package com.example.rockbolt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.Switch;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.SheBeiEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 系统连接：本通道测控器（无线前端）的编号 QdBH 和无线信道 S_xd。
 * 信道的设置和读取由 Mkctrl 交给 MainActivity 去做：12、13 型（一拖三）在 Par[0] 上由
 * Write_1To3 / Read_1To3 完成（xdsz→xdszok，rssi→rssiok 并读回信道），其他型号由 WritesPort
 * 发 AT 指令（xdrd、xdsz、rssi→…one）。本界面每秒显示连接和握手的结果，下一步进入油泵参数。
 * 测控器开关 Ckqtd；位移类型 WyType（下拉第 n 项为类型 n+1，位移计从 sbinfo.db 中对应类型 wysblx 的设备选），
 * 8 路位移计开关 Wy[i] 和编号 Wybhlist[i]（每秒显示帧报来的状态、电量、版本）；拉线位移开关 Lxwytd 和编号 Lxwybh。
 */
public class SearchwirelessActivity extends Activity {

/*===========================数据========================================*/

	private ConstantUtils ctu;
	private String[] xdh = {"0","1","2","3","4","5","6","7"};//无线信道 0~7
	private String mkctrlold = "";//上一次显示的握手状态
	private int[] wysblx = {3, 5, 7, 8, 9, 10};//各位移类型在 XuanzeshebeiNew 中的设备类型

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
	private Spinner spWytype;//位移类型
	private Switch swtCkqtd;//测控器开关
	private Switch swtLxwytd;//拉线位移开关
	private EditText edtLxwybh;//拉线位移编号
	private Switch[] swtWytd = new Switch[8];//位移计开关
	private TextView[] txtXzsbWy = new TextView[8];//位移计编号
	private Button[] btnXzsbWy = new Button[8];//选择位移计
	private TextView[] tvWystate = new TextView[8];
	private TextView[] tvWydl = new TextView[8];
	private TextView[] tvWyver = new TextView[8];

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
		spWytype = (Spinner)findViewById(R.id.spWytype);
		adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,getResources().getStringArray(R.array.wytype));
		adapter.setDropDownViewResource(R.layout.dropdown_stytle);
		spWytype.setAdapter(adapter);
		swtCkqtd = (Switch)findViewById(R.id.swtCkqtd);
		swtLxwytd = (Switch)findViewById(R.id.swtLxwytd);
		edtLxwybh = (EditText)findViewById(R.id.edtLxwybh);
		int[] idswt = {R.id.swtWytd1, R.id.swtWytd2, R.id.swtWytd3, R.id.swtWytd4, R.id.swtWytd5, R.id.swtWytd6, R.id.swtWytd7, R.id.swtWytd8};
		int[] idtxt = {R.id.txt_xzsb_wy1, R.id.txt_xzsb_wy2, R.id.txt_xzsb_wy3, R.id.txt_xzsb_wy4, R.id.txt_xzsb_wy5, R.id.txt_xzsb_wy6, R.id.txt_xzsb_wy7, R.id.txt_xzsb_wy8};
		int[] idbtn = {R.id.btn_xzsb_wy1, R.id.btn_xzsb_wy2, R.id.btn_xzsb_wy3, R.id.btn_xzsb_wy4, R.id.btn_xzsb_wy5, R.id.btn_xzsb_wy6, R.id.btn_xzsb_wy7, R.id.btn_xzsb_wy8};
		int[] idstate = {R.id.tvWystate1, R.id.tvWystate2, R.id.tvWystate3, R.id.tvWystate4, R.id.tvWystate5, R.id.tvWystate6, R.id.tvWystate7, R.id.tvWystate8};
		int[] iddl = {R.id.tvWydl1, R.id.tvWydl2, R.id.tvWydl3, R.id.tvWydl4, R.id.tvWydl5, R.id.tvWydl6, R.id.tvWydl7, R.id.tvWydl8};
		int[] idver = {R.id.tvWyver1, R.id.tvWyver2, R.id.tvWyver3, R.id.tvWyver4, R.id.tvWyver5, R.id.tvWyver6, R.id.tvWyver7, R.id.tvWyver8};
		for(int i = 0; i < 8; i++) {
			swtWytd[i] = (Switch)findViewById(idswt[i]);
			txtXzsbWy[i] = (TextView)findViewById(idtxt[i]);
			btnXzsbWy[i] = (Button)findViewById(idbtn[i]);
			tvWystate[i] = (TextView)findViewById(idstate[i]);
			tvWydl[i] = (TextView)findViewById(iddl[i]);
			tvWyver[i] = (TextView)findViewById(idver[i]);
		}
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
		swtCkqtd.setChecked(ctu.isCkqtd());
		if(ctu.getWyType() >= 1 && ctu.getWyType() <= wysblx.length) {
			spWytype.setSelection(ctu.getWyType() - 1);
		}
		for(int i = 0; i < 8; i++) {
			swtWytd[i].setChecked(ctu.getWy()[i] == 1);
			txtXzsbWy[i].setText(ctu.getWybhlist()[i]);
		}
		swtLxwytd.setChecked(ctu.getLxwytd() == 1);
		edtLxwybh.setText(ctu.getLxwybh());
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

		// 位移计：电量只有无线位移（3、5 型）报来，同主界面
		for(int i = 0; i < 8; i++) {
			String state = "关闭", dl = "", ver = "";
			if(swtWytd[i].isChecked()) {
				state = "未连接";
				if(ctu.getiBuZai() >= 5 && ctu.getWyState()[i] == 0) {
					state = "已连接";
					if((ctu.getWyType() == 3 || ctu.getWyType() == 5) && ctu.getWydl()[i] > 0) {
						dl = "电量" + CommonClass.GetWYDL(ctu.getWydl()[i]) + "%";
					}
					ver = "版本" + ctu.getWybb()[i];
				}
			}
			tvWystate[i].setText(state);
			tvWydl[i].setText(dl);
			tvWyver[i].setText(ver);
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
		if (timer != null) {
			timer.cancel();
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
	 * 选择位移计：列出 sbinfo.db 中所选位移类型的设备，选中的用到所按“选择”键的那一路并打开该路；末项新建设备
	 */
	public void xzsbClick(View v){
		int td = 0;
		for(int i = 0; i < 8; i++) {
			if(v == btnXzsbWy[i]) {
				td = i;
			}
		}
		final int xztd = td;
		final int sblx = wysblx[spWytype.getSelectedItemPosition()];
		final ArrayList<SheBeiEntity> lst_sb = ctu.getMysqlsbxx().selectSbinfoAll(String.valueOf(sblx));
		String[] items = new String[lst_sb.size() + 1];
		for(int i = 0; i < lst_sb.size(); i++) {
			items[i] = lst_sb.get(i).getYqbh() + "  " + lst_sb.get(i).getYqxh();
		}
		items[lst_sb.size()] = "新建" + spWytype.getSelectedItem();
		new AlertDialog.Builder(this).setTitle("位移" + (td + 1) + "选择位移计").setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which < lst_sb.size()) {
					txtXzsbWy[xztd].setText(lst_sb.get(which).getYqbh());
					swtWytd[xztd].setChecked(true);
					showState();
					return;
				}
				Intent intent = new Intent();
				intent.setClass(SearchwirelessActivity.this, XuanzeshebeiNew.class);
				Bundle bundle = new Bundle();
				bundle.putString("mlh", "xjsb");
				bundle.putInt("sblx", sblx);
				bundle.putInt("newsb", 1);
				bundle.putSerializable("sb", new SheBeiEntity());
				intent.putExtras(bundle);
				startActivityForResult(intent, ctu.getCkqbh1_3() + 1);
				overridePendingTransition(0, 0);
			}
		}).show();
	}

	/**
	 * 测控器编号须为 6 位数字（数据帧里按 3 字节 BCD 码收发），拉线位移编号同样；打开的位移通道须选了位移计
	 */
	public void okClick(View v){
		String qdbh = edtCkqbh.getText().toString().trim();
		if(!qdbh.matches("[0-9]{6}")) {
			txtText.setText("测控器编号必须为6位数字！");
			txtText.setTextColor(Color.RED);
			return;
		}
		for(int i = 0; i < 8; i++) {
			if(swtWytd[i].isChecked() && txtXzsbWy[i].getText().toString().equals("")) {
				txtText.setText(String.format("位移%d通道已打开，请选择位移计！", i + 1));
				txtText.setTextColor(Color.RED);
				return;
			}
		}
		String lxwybh = edtLxwybh.getText().toString().trim();
		if(swtLxwytd.isChecked() && !lxwybh.matches("[0-9]{6}")) {
			txtText.setText("拉线位移编号必须为6位数字！");
			txtText.setTextColor(Color.RED);
			return;
		}
		ctu.setQdBH(qdbh);
		getXdctu().setS_xd(spxdh.getSelectedItemPosition());
		ctu.setCkqtd(swtCkqtd.isChecked());
		ctu.setWyType(spWytype.getSelectedItemPosition() + 1);
		int wyByte = 0;
		for(int i = 0; i < 8; i++) {
			ctu.getWy()[i] = swtWytd[i].isChecked() ? 1 : 0;
			ctu.getWybhlist()[i] = txtXzsbWy[i].getText().toString();
			if (ctu.getWy()[i] == 1) wyByte |= 1 << i;
		}
		ctu.setWyByte(wyByte);
		ctu.setLxwytd(swtLxwytd.isChecked() ? 1 : 0);
		ctu.setLxwybh(lxwybh);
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
		ArrayList<String> wy = new ArrayList<String>();
		ArrayList<String> wybh = new ArrayList<String>();
		for(int i = 0; i < 8; i++) {
			wy.add(String.valueOf(ctu.getWy()[i]));
			wybh.add(ctu.getWybhlist()[i]);
		}
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"ckqtd", String.valueOf(ctu.isCkqtd()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"wytype", String.valueOf(ctu.getWyType()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"wy", CommonClass.strlisttostr(wy));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"wybhlist", CommonClass.strlisttostr(wybh));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"lxwytd", String.valueOf(ctu.getLxwytd()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"lxwybh", ctu.getLxwybh());
	}
}
