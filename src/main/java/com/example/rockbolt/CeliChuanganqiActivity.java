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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.SheBeiAdapter;
import com.example.rockbolt.utils.SheBeiEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 测力传感器：从 sbinfo.db 的设备中选本通道的荷载传感器（荷重传感器或油压传感器），
 * 新建、修改设备交给 XuanzeshebeiNew。选中的设备按解码的用法交给通道：
 * 传感器类型 Cgqlx、量程 Cgqlc，荷重传感器的标定系数 CgqXs（读数/kN），油压传感器的灵敏度 Cgqlmd
 * （油压 = Cgqlc/(1200×Cgqlmd)×读数），油压传感器的荷载再按千斤顶换算（QjdActivity）。
 */
public class CeliChuanganqiActivity extends Activity {

/*===========================数据========================================*/

	private ConstantUtils ctu;
	// 传感器类型：与 XuanzeshebeiNew 的设备类型 sblx 1、4、6 及通道的传感器类型 Cgqlx 3、1、2 一一对应
	private String[] cgqtype = {"荷重传感器","CYB-10S油压传感器","JCQ-780油压传感器"};
	private int[] cgqsblx = {1, 4, 6};
	private int[] cgqlx = {3, 1, 2};
	private String cgqbh = "";//通道现用的传感器编号
	private SheBeiAdapter myadapter;//所列的设备和选中的设备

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
	private Spinner spCgqtype;//传感器类型
	private EditText edtCgqbh;//传感器编号
	private EditText edtLc;//量程
	private EditText edtLmd;//灵敏度
	private EditText edtXs;//标定系数
	private TextView tvLc, tvLmd, tvXs, tvbdxsts;
	private ListView listView;

/*===========================活动========================================*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.celichuanganqi);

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
		spCgqtype = (Spinner)findViewById(R.id.spCgqtype);
		edtCgqbh = (EditText)findViewById(R.id.edtCgqbh);
		edtLc = (EditText)findViewById(R.id.edtLc);
		edtLmd = (EditText)findViewById(R.id.edtLmd);
		edtXs = (EditText)findViewById(R.id.edtXs);
		tvLc = (TextView)findViewById(R.id.tvLc);
		tvLmd = (TextView)findViewById(R.id.tvLmd);
		tvXs = (TextView)findViewById(R.id.tvXs);
		tvbdxsts = (TextView)findViewById(R.id.tvbdxsts);
		listView = (ListView)findViewById(R.id.listView);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,cgqtype);
		adapter.setDropDownViewResource(R.layout.dropdown_stytle);
		spCgqtype.setAdapter(adapter);
		spCgqtype.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				BindListView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		myadapter = new SheBeiAdapter(this, R.layout.xuanzeshebeihead, false);
		listView.setAdapter(myadapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				myadapter.dianxuan(position);
				showxx();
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

		cgqbh = ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "cgqbh", "");
		// 选中类型后由监听器列出该类型的设备
		spCgqtype.setSelection(cgqlxToIndex(ctu.getCgqlx()));
		BindListView();
	}

	/**
	 * 通道的传感器类型在下拉列表中的位置：3 荷重，1 CYB-10S，其余（2、0）780
	 */
	private int cgqlxToIndex(int lx) {
		if(lx == 3) {
			return 0;
		}
		else if(lx == 1) {
			return 1;
		}
		return 2;
	}

	/**
	 * 列出所选类型的设备，通道现用的传感器（编号相同、类型相同）预先选中
	 */
	private void BindListView() {
		int lx = spCgqtype.getSelectedItemPosition();
		if(lx < 0) {
			lx = 0;
		}
		String xzbh = "";
		SheBeiEntity xz = myadapter.getXzsb();
		if(xz != null && xz.getSblx().equals(String.valueOf(cgqsblx[lx]))) {
			xzbh = xz.getYqbh();
		}
		else if(lx == cgqlxToIndex(ctu.getCgqlx())) {
			xzbh = cgqbh;
		}
		myadapter.setList(ctu.getMysqlsbxx().selectSbinfoAll(String.valueOf(cgqsblx[lx])), xzbh);
		showxx();
	}

	/**
	 * 显示选中设备的参数；没有选中时显示通道现用的参数（类型与通道相同时）
	 */
	private void showxx() {
		int lx = spCgqtype.getSelectedItemPosition();
		if(lx < 0) {
			lx = 0;
		}
		if(cgqlx[lx] == 3) {
			tvLc.setText("量程(kN)：");
			tvLmd.setVisibility(View.GONE);
			edtLmd.setVisibility(View.GONE);
			tvXs.setVisibility(View.VISIBLE);
			edtXs.setVisibility(View.VISIBLE);
			tvbdxsts.setText("标定系数：每kN荷载对应的传感器读数");
		}
		else {
			tvLc.setText("量程(MPa)：");
			tvLmd.setVisibility(View.VISIBLE);
			edtLmd.setVisibility(View.VISIBLE);
			tvXs.setVisibility(View.GONE);
			edtXs.setVisibility(View.GONE);
			tvbdxsts.setText("油压传感器的荷载按所用千斤顶换算");
		}
		SheBeiEntity sb = myadapter.getXzsb();
		if(sb != null) {
			edtCgqbh.setText(sb.getYqbh());
			edtLc.setText(sb.getLc());
			edtLmd.setText(sb.getXs());
			edtXs.setText(sb.getXs());
		}
		else if(lx == cgqlxToIndex(ctu.getCgqlx())) {
			edtCgqbh.setText(cgqbh);
			edtLc.setText(String.valueOf(ctu.getCgqlc()));
			edtLmd.setText(String.valueOf(ctu.getCgqlmd()));
			edtXs.setText(String.valueOf(ctu.getCgqXs()));
		}
		else {
			edtCgqbh.setText("");
			edtLc.setText("");
			edtLmd.setText("");
			edtXs.setText("");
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
			// 新建、修改成功后重新列出设备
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

	public void clcgqClick(View v){//测力传感器（当前页面）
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
	 * 新建所选类型的传感器
	 */
	public void xinjianClick(View v){
		int lx = spCgqtype.getSelectedItemPosition();
		Intent intent = new Intent();
		intent.setClass(this, XuanzeshebeiNew.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "xjsb");
		bundle.putInt("sblx", cgqsblx[lx]);
		bundle.putInt("newsb", 1);
		bundle.putSerializable("sb", new SheBeiEntity());
		intent.putExtras(bundle);
		startActivityForResult(intent, ctu.getCkqbh1_3() + 1);
		overridePendingTransition(0, 0);
	}

	/**
	 * 修改选中的传感器
	 */
	public void xiugaiClick(View v){
		SheBeiEntity sb = myadapter.getXzsb();
		if(sb == null) {
			txtText.setText("请先选择要修改的传感器！");
			txtText.setTextColor(Color.RED);
			return;
		}
		int lx = spCgqtype.getSelectedItemPosition();
		Intent intent = new Intent();
		intent.setClass(this, XuanzeshebeiNew.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "xgsb");
		bundle.putInt("sblx", cgqsblx[lx]);
		bundle.putInt("newsb", 0);
		bundle.putSerializable("sb", sb);
		intent.putExtras(bundle);
		startActivityForResult(intent, ctu.getCkqbh1_3() + 1);
		overridePendingTransition(0, 0);
	}

	/**
	 * 选中的传感器交给通道。没有选中而类型未变时保持通道现用的传感器。
	 * 荷重传感器下一步为参数设置，油压传感器下一步为千斤顶（荷载按千斤顶换算）
	 */
	public void okClick(View v){
		int lx = spCgqtype.getSelectedItemPosition();
		SheBeiEntity sb = myadapter.getXzsb();
		if(sb == null) {
			if(lx != cgqlxToIndex(ctu.getCgqlx())) {
				txtText.setText("请选择传感器！");
				txtText.setTextColor(Color.RED);
				return;
			}
		}
		else {
			if(!CommonClass.isNumber(sb.getLc()) || !CommonClass.isNumber(sb.getXs())
					|| Float.parseFloat(sb.getLc()) <= 0 || Float.parseFloat(sb.getXs()) <= 0) {
				txtText.setText("所选传感器的量程或系数不正确，请修改！");
				txtText.setTextColor(Color.RED);
				return;
			}
			ctu.setCgqlx(cgqlx[lx]);
			ctu.setCgqlc((int) Float.parseFloat(sb.getLc()));
			if(cgqlx[lx] == 3) {
				ctu.setCgqXs(Float.parseFloat(sb.getXs()));
			}
			else {
				ctu.setCgqlmd(Float.parseFloat(sb.getXs()));
				// 换了油压传感器，按通道现用的千斤顶重算荷载系数
				String qjdbh = ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "qjdbh", "");
				SheBeiEntity qjd = ctu.getMysqlsbxx().selectSbinfoValue(qjdbh, "2");
				if(!qjd.getYqbh().equals("")) {
					QjdActivity.setQjdcs(ctu, qjd);
				}
			}
			cgqbh = sb.getYqbh();
			WriteFile();
		}
		if(ctu.isProbeginer()) {
			txtText.setText("参数保存成功！");
			txtText.setTextColor(Color.BLUE);
		}
		else {
			Intent intent = new Intent();
			if(ctu.getCgqlx() == 3) {
				intent.setClass(this, CanshushezhiActivity.class);
			}
			else {
				intent.setClass(this, QjdActivity.class);
			}
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
	}

	public void WriteFile(){//配置信息记录文件
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"cgqlx", String.valueOf(ctu.getCgqlx()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"cgqlc", String.valueOf(ctu.getCgqlc()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"cgqlmd", String.valueOf(ctu.getCgqlmd()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"cgqxs", String.valueOf(ctu.getCgqXs()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hga", String.valueOf(ctu.getHga()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hgb", String.valueOf(ctu.getHgb()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"cgqbh", cgqbh);
	}
}
