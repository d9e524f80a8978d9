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
 * 千斤顶：从 sbinfo.db 的千斤顶（sblx 2）中选本通道所用的千斤顶，新建、修改交给 XuanzeshebeiNew；
 * 设定油压计算方式 Yljsfs 和千斤顶个数 Qjdgs，按解码的用法算出荷载换算系数（见 setQjdcs）。
 */
public class QjdActivity extends Activity {

/*===========================数据========================================*/

	private ConstantUtils ctu;
	// 油压计算方式，依次为 Yljsfs 1、2、3：1、2 按线性系数 CgqXs 换算荷载（2 不计算油压），3 按回归方程
	private String[] qjdjsfs = {"线性","折线","表格"};
	private SheBeiEntity qjdxy = new SheBeiEntity();//通道现用的千斤顶
	private SheBeiAdapter myadapter;//所列的千斤顶和选中的千斤顶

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
	private Spinner spJsfs;//计算方式
	private EditText edtQjdgs;//千斤顶个数
	private EditText edtQjdbh;//千斤顶编号
	private EditText edtQjdxh;//规格型号
	private EditText edtEdcl;//额定出力
	private EditText edtEdyy;//额定油压
	private TextView tvEdcl, tvEdyy, tvHgfc;
	private ListView listView;

/*===========================活动========================================*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qjd);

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
		spJsfs = (Spinner)findViewById(R.id.spJsfs);
		edtQjdgs = (EditText)findViewById(R.id.edtQjdgs);
		edtQjdbh = (EditText)findViewById(R.id.edtQjdbh);
		edtQjdxh = (EditText)findViewById(R.id.edtQjdxh);
		edtEdcl = (EditText)findViewById(R.id.edtEdcl);
		edtEdyy = (EditText)findViewById(R.id.edtEdyy);
		tvEdcl = (TextView)findViewById(R.id.tvEdcl);
		tvEdyy = (TextView)findViewById(R.id.tvEdyy);
		tvHgfc = (TextView)findViewById(R.id.tvHgfc);
		listView = (ListView)findViewById(R.id.listView);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,qjdjsfs);
		adapter.setDropDownViewResource(R.layout.dropdown_stytle);
		spJsfs.setAdapter(adapter);
		spJsfs.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				showxx();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		myadapter = new SheBeiAdapter(this, R.layout.xuanzeshebeihead, true);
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
		// 试验类型 20 及以上千斤顶只有一个换算系数（kN/MPa），同 XuanzeshebeiNew
		if(ctu.getpStyle() < 20) {
			tvEdcl.setText("额定出力(kN)：");
			tvEdyy.setVisibility(View.VISIBLE);
			edtEdyy.setVisibility(View.VISIBLE);
		}
		else {
			tvEdcl.setText("换算系数(kN/MPa)：");
			tvEdyy.setVisibility(View.GONE);
			edtEdyy.setVisibility(View.GONE);
		}

		// 计算方式 1、2、3 对应下拉列表 0、1、2，其余按线性
		if(ctu.getYljsfs() == 2) {
			spJsfs.setSelection(1);
		}
		else if(ctu.getYljsfs() == 3) {
			spJsfs.setSelection(2);
		}
		else {
			spJsfs.setSelection(0);
		}
		edtQjdgs.setText(String.valueOf(ctu.getQjdgs()));

		String qjdbh = ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "qjdbh", "");
		qjdxy = ctu.getMysqlsbxx().selectSbinfoValue(qjdbh, "2");
		BindListView();
	}

	/**
	 * 列出全部千斤顶，已选中的（没有时为通道现用的）预先选中
	 */
	private void BindListView() {
		String xzbh = qjdxy.getYqbh();
		SheBeiEntity xz = myadapter.getXzsb();
		if(xz != null) {
			xzbh = xz.getYqbh();
		}
		myadapter.setList(ctu.getMysqlsbxx().selectSbinfoAll("2"), xzbh);
		showxx();
	}

	/**
	 * 显示选中（没有时为通道现用）千斤顶的参数和回归方程
	 */
	private void showxx() {
		SheBeiEntity qjd = myadapter.getXzsb();
		if(qjd == null) {
			qjd = qjdxy;
		}
		edtQjdbh.setText(qjd.getYqbh());
		edtQjdxh.setText(qjd.getYqxh());
		edtEdcl.setText(qjd.getLc());
		edtEdyy.setText(qjd.getXs());
		if(spJsfs.getSelectedItemPosition() == 2) {
			tvHgfc.setVisibility(View.VISIBLE);
			if(CommonClass.isNumber(qjd.getA()) && CommonClass.isNumber(qjd.getB())) {
				tvHgfc.setText("回归方程：P = " + qjd.getA() + " + " + qjd.getB() + "×F（P 油压MPa，F 单台出力kN）");
			}
			else {
				tvHgfc.setText("回归方程：所选千斤顶没有系数a、b");
			}
		}
		else {
			tvHgfc.setVisibility(View.GONE);
		}
	}

	/**
	 * 按千斤顶 qjd 和通道现有的传感器、计算方式 Yljsfs、千斤顶个数 Qjdgs 算出荷载换算系数：
	 * 表格（3）：油压 P = Hga + Hgb×F，a、b 为单台千斤顶的回归系数，n 台并联时 Hgb = b/n；
	 * 线性、折线（1、2）：荷载 F = 读数/CgqXs，油压传感器每 MPa 的读数为 1200×Cgqlmd/Cgqlc，
	 * 每 MPa 的出力 k = 额定出力/额定油压（试验类型 20 及以上为换算系数 kN/MPa），CgqXs = 每MPa读数/(k×n)。
	 * 荷重传感器（Cgqlx 3）的 CgqXs 是它自己的标定系数，不改。成功返回 ""，否则返回提示，通道不变。
	 */
	public static String setQjdcs(ConstantUtils ctu, SheBeiEntity qjd) {
		int n = ctu.getQjdgs();
		if(n <= 0) {
			n = 1;
		}
		if(ctu.getYljsfs() == 3) {
			if(!CommonClass.isNumber(qjd.getA()) || !CommonClass.isNumber(qjd.getB())
					|| Float.parseFloat(qjd.getB()) == 0) {
				return "所选千斤顶没有回归系数a、b，不能用表格计算！";
			}
			ctu.setHga(Float.parseFloat(qjd.getA()));
			ctu.setHgb(Float.parseFloat(qjd.getB()) / n);
		}
		else if(ctu.getCgqlx() != 3) {
			float k;
			if(ctu.getpStyle() < 20) {
				if(!CommonClass.isNumber(qjd.getLc()) || !CommonClass.isNumber(qjd.getXs())
						|| Float.parseFloat(qjd.getXs()) <= 0) {
					return "所选千斤顶的额定出力或额定油压不正确！";
				}
				k = Float.parseFloat(qjd.getLc()) / Float.parseFloat(qjd.getXs());
			}
			else {
				if(!CommonClass.isNumber(qjd.getLc())) {
					return "所选千斤顶的换算系数不正确！";
				}
				k = Float.parseFloat(qjd.getLc());
			}
			if(k <= 0) {
				return "所选千斤顶的参数不正确！";
			}
			if(ctu.getCgqlc() <= 0 || ctu.getCgqlmd() <= 0) {
				return "油压传感器的量程或灵敏度不正确，请先选择测力传感器！";
			}
			ctu.setCgqXs(1200 * ctu.getCgqlmd() / ctu.getCgqlc() / (k * n));
		}
		return "";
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
		if(mlh.equals("xjqjd") || mlh.equals("xgqjd")) {
			// 新建、修改成功后重新列出千斤顶
			if(resultCode == RESULT_OK) {
				String qjdbh = ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "qjdbh", "");
				qjdxy = ctu.getMysqlsbxx().selectSbinfoValue(qjdbh, "2");
				BindListView();
				txtText.setText(mlh.equals("xjqjd") ? "新建千斤顶成功！" : "修改千斤顶成功！");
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

	public void hz8XXClick(View v){//8XX传感器
		Intent intent = new Intent();
		intent.setClass(this, Hz8XXChuanganqiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void qjdClick(View v){//千斤顶（当前页面）
	}

	public void cdsyClick(View v){//测点示意
		Intent intent = new Intent();
		intent.setClass(this, CedianshiyiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	/**
	 * 新建千斤顶
	 */
	public void xinjianClick(View v){
		Intent intent = new Intent();
		intent.setClass(this, XuanzeshebeiNew.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "xjqjd");
		bundle.putInt("sblx", 2);
		bundle.putInt("newsb", 1);
		bundle.putSerializable("sb", new SheBeiEntity());
		intent.putExtras(bundle);
		startActivityForResult(intent, ctu.getCkqbh1_3() + 1);
		overridePendingTransition(0, 0);
	}

	/**
	 * 修改选中的千斤顶
	 */
	public void xiugaiClick(View v){
		SheBeiEntity sb = myadapter.getXzsb();
		if(sb == null) {
			txtText.setText("请先选择要修改的千斤顶！");
			txtText.setTextColor(Color.RED);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, XuanzeshebeiNew.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "xgqjd");
		bundle.putInt("sblx", 2);
		bundle.putInt("newsb", 0);
		bundle.putSerializable("sb", sb);
		intent.putExtras(bundle);
		startActivityForResult(intent, ctu.getCkqbh1_3() + 1);
		overridePendingTransition(0, 0);
	}

	/**
	 * 选中的（没有时为通道现用的）千斤顶、计算方式和个数交给通道，下一步为参数设置
	 */
	public void okClick(View v){
		String gs = edtQjdgs.getText().toString().trim();
		if(!CommonClass.isInteger(gs) || Integer.parseInt(gs) <= 0) {
			txtText.setText("千斤顶个数必须为大于0的整数！");
			txtText.setTextColor(Color.RED);
			return;
		}
		SheBeiEntity qjd = myadapter.getXzsb();
		if(qjd == null) {
			qjd = qjdxy;
		}
		if(qjd.getYqbh().equals("")) {
			txtText.setText("请选择千斤顶！");
			txtText.setTextColor(Color.RED);
			return;
		}
		int yljsfs = ctu.getYljsfs();
		int qjdgs = ctu.getQjdgs();
		ctu.setYljsfs(spJsfs.getSelectedItemPosition() + 1);
		ctu.setQjdgs(Integer.parseInt(gs));
		String err = setQjdcs(ctu, qjd);
		if(!err.equals("")) {
			ctu.setYljsfs(yljsfs);
			ctu.setQjdgs(qjdgs);
			txtText.setText(err);
			txtText.setTextColor(Color.RED);
			return;
		}
		qjdxy = qjd;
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
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"yljsfs", String.valueOf(ctu.getYljsfs()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"qjdgs", String.valueOf(ctu.getQjdgs()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hga", String.valueOf(ctu.getHga()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"hgb", String.valueOf(ctu.getHgb()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"cgqxs", String.valueOf(ctu.getCgqXs()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"qjdbh", qjdxy.getYqbh());
	}
}
