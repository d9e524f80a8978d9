/*
 * Lets the operator set a test's load-control parameters: maximum load, grade count, first or
 * current control load, top-up lower limit and an optional characteristic value. It turns them
 * into a queue of load and unload steps and saves both into the shared ConstantUtils object and
 * its config table. onCreate takes ctu from CommonClass.Par, loadkj finds the views, and loadpzwj
 * fills them from ctu and the standard object gf. show_kzinfo derives the field values, and
 * show_kzxq builds the row maps in lst_View that MyAdapter renders. TextWatchers on the max-load,
 * grade and control-load fields rerun this work, and edits made in the list are written back into
 * lst_View. okClick validates through get_value_judge, which calls get_kzxq to build Mglistinfo
 * steps timed by get_gfzh, then stores the values and calls WriteFile.
 */
package com.example.rockbolt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Guifan;
import com.example.rockbolt.utils.Guifanzhuanhuan;
import com.example.rockbolt.utils.Mglistinfo;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 控载参数设置页面Activity
 */
public class KongzaicanshuActivity extends Activity {
	/**
	 * Input fields for maximum load, grade count, top-up lower limit, control load and
	 * characteristic value. show_kzinfo and show_kzxq read their text, and okClick parses it when
	 * saving.
	 */
	private EditText edtZdhz;
	private EditText edtFjs;
	private EditText edtBzxx;
	private EditText edtKzhz;
	private EditText edtCzl;
	/**
	 * Labels beside the inputs; loadpzwj rewrites their text with a unit chosen from pStyle.
	 */
	private TextView tvFjs;
	private TextView tvKzhz;
	private TextView tvBzxx;
	private TextView tvZdhz;
	private TextView tvczl;
	/**
	 * chczdjz is saved as Boolzdjz. While chcjzzdy is checked, the queue cells become editable,
	 * the max-load, grade and control-load inputs are disabled in non-probeginer mode, and okClick
	 * stores a different gyqybh.
	 */
	private CheckBox chczdjz,chcjzzdy;//chcjzzdy 加卸载自动运行
	private LinearLayout lmglx,ltitle;
	/**
	 * Shows the queue rows; get_kzxq reads them back through its adapter.
	 */
	ListView lv;
	/**
	 * One map per list row, keyed "txt_view" for the HTML label plus either "edt_kzxq" (cyclic
	 * modes) or "edt_kzxq1".."edt_kzxq6" (six cells). show_kzxq refills it, MyAdapter displays it,
	 * and the adapter's TextWatchers write user edits back into the same maps.
	 */
	List<Map<String, Object>> lst_View  = new ArrayList<Map<String, Object>>();
	private TextView tvtitle,tvTime,txtText,tvckqh,tvTwtbh;
	private Button btnSyjk,btnCssz,btnSjqx,btnSjsz,btnSykz,btnWjgl,btnXt,btnGcxx,btnQjd,btnCdsy,btnXtlj,btnOk;
	/**
	 * Shared test state selected in onCreate; nearly every method reads or writes it, and okClick
	 * and WriteFile persist from it.
	 */
	private ConstantUtils ctu;//全局变量声明

	/**
	 * Created by BindListView; the checkbox listener and the TextWatchers call
	 * notifyDataSetChanged on it after lst_View changes.
	 */
	MyAdapter myAdapter;
	/**
	 * Replaced in loadpzwj by ctu.getGfinfo(); its string fields (standard number gfh, K_ and
	 * J_/X_ settings) steer every derivation below.
	 */
	private Guifan gf = new Guifan();//规范对象

	/**
	 * Runs task once a second until finish or onDestroy cancels it.
	 */
	Timer timer = new Timer();//TimerTask系统计时
	/**
	 * Runs on the Timer thread, so it only posts message 1 and leaves the view update to handler
	 * on the main thread.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	@SuppressLint("HandlerLeak")
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Pattern gives year-month-day then 24-hour hours:minutes:seconds.
				SimpleDateFormat formatter   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// The shown time comes from ctu.getCurTime(), not directly from the system clock.
				Date curDate    =  ctu.getCurTime();
				String    str    =    formatter.format(curDate); //获取当前时间
				tvTime.setText(str);
				break;
			}
		}
	};	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call stays
		// above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//主界面中的输入框不被弹出的虚拟键盘发生遮挡
		setContentView(R.layout.kongzaicanshu);//页面布局
		// When the configuration orientation equals the portrait constant, the activity asks for
		// landscape.
		if (super.getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// ctu must be chosen before loadkj and loadpzwj, because both read it at once.
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		// loadkj must run first so that every view loadpzwj fills has already been looked up.
		loadkj();
		loadpzwj();
		// First tick after 1 ms, then every 1000 ms.
		timer.schedule(task, 1, 1000);//系统计时
	}	
	/**
	 * 初始化页面控件及控件初始值
	 */
	private void loadkj(){
		// Only views with a known id are found here; buttons not looked up (btnXt, btnGcxx and
		// others) stay null.
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvTime = (TextView) findViewById(R.id.textView5);//系统时间
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		btnOk = (Button) findViewById(R.id.btnOk);//下一步
		txtText = (TextView) findViewById(R.id.txtText);//提示文字
		btnCdsy = (Button) findViewById(R.id.btnCdsy);
		
		tvZdhz = (TextView) findViewById(R.id.tvzdhz);//最大荷载
		tvFjs = (TextView) findViewById(R.id.tvfjs);//分级数
		tvBzxx = (TextView) findViewById(R.id.tvbzxx);//补载下限
		tvKzhz = (TextView) findViewById(R.id.tvkzhz);//首级控制荷载
		tvczl = (TextView) findViewById(R.id.tvczl);//特征值
		
		edtZdhz = (EditText) findViewById(R.id.edtZdhz);//最大载荷的输入
		edtFjs = (EditText) findViewById(R.id.edtFjs);//分级数的输入
		edtBzxx = (EditText) findViewById(R.id.edtBzxx);//补载下限的输入
		edtKzhz = (EditText) findViewById(R.id.edtKzhz);//首级控制载荷的输入

		edtCzl = (EditText) findViewById(R.id.edtCzl);//特征值
		// Caps text length at 7 characters (5 for the top-up limit); edtFjs gets no filter.
		edtZdhz.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7)});
		edtBzxx.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5)});
		edtKzhz.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7)});
		edtCzl.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7)});

		chcjzzdy = (CheckBox) findViewById(R.id.chcjzzdy);//加、卸载自动运行
		chczdjz = (CheckBox) findViewById(R.id.chczdjz);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		ltitle = (LinearLayout) findViewById(R.id.linearLayout1);
		lmglx = (LinearLayout) findViewById(R.id.lmglx);
		lv = (ListView) findViewById(R.id.listView);
		//点击加卸载自动运行单选框
		chcjzzdy.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {													
				// Checking the box does not change the page at once: it opens a confirmation
				// dialog, and onActivityResult sets the box to the dialog's result.
				if(chcjzzdy.isChecked()){//被钩选
					String str = "开始试验后，<font color=\"#FF0000\">将按照您输入的每级控载值进行加卸载，跟其他参数无关。</font>您确定要执行该操作吗？";
					// "jzzdy" is the command tag that onActivityResult matches when the dialog
					// returns.
					getCustomDialog(ctu,"jzzdy","提示",str,"确定,,取消","");
				}
				else{
					// When unchecked, non-probeginer mode regenerates values and queue from the
					// inputs (auto 1), while probeginer mode reloads the saved values and queue
					// (auto 0).
					if(!ctu.isProbeginer()){
						show_kzinfo(1);
						show_kzxq(1);															
					}else{
						show_kzinfo(0);//试验控制信息呈现
						show_kzxq(0);//控制队列呈现（列表呈现的控载详情）
					}
					show_kzinfo_viewctr();//新参数控制及显示	
					// Rows must redraw because MyAdapter enables or disables the cells according
					// to the checkbox.
					myAdapter.notifyDataSetChanged();
				}											
			}
		});
	}
	/**
	 * 初始化页面，读取配置，显示内容
	 */
	private void loadpzwj() {
		// 顶部作动器编号加载
		Drawable dable = getResources().getDrawable(
				R.drawable.main_ckq_btn_sd1);
		int tvclor =  getResources().getColor(R.color.back1);
		// Actuator index 0 (or any value other than 1 or 2) keeps the sd1 drawable and back1
		// colour; 1 and 2 switch to the second and third sets.
		if (ctu.getCkqbh1_3() == 1) {
			dable = getResources().getDrawable(
					R.drawable.main_ckq_btn_sd2);
			tvclor =  getResources().getColor(R.color.back2);
		}else if (ctu.getCkqbh1_3() == 2) {
			dable = getResources().getDrawable(
					R.drawable.main_ckq_btn_sd3);
			tvclor =  getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);
		
		// 左侧系统按钮的颜色
		btnSyjk.setBackground(dable);
		// btnSjsz is found but gets no background here.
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
		// Instrument type 12 shows the actuator number one-based, e.g. index 0 becomes " 1#". Type
		// 13 shows vertical for 0 and horizontal for 1, and other indexes leave the text unchanged
		// while it is visible.
		if (ctu.getYqxh() == 12) {
			tvckqh.setVisibility(View.VISIBLE);
			tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3() + 1) + "#");

		}else if (ctu.getYqxh() == 13) {
			tvckqh.setVisibility(View.VISIBLE);
			if (ctu.getCkqbh1_3() == 0) {
				tvckqh.setText("垂直");

			}else if (ctu.getCkqbh1_3() == 1) {
				tvckqh.setText("水平");
			}
		}else{
			tvckqh.setVisibility(View.GONE);
			tvckqh.setText("");
		}
		// Below 20 the button is hidden, 20..26 shows it, and above 26 the layout's own visibility
		// is kept.
		if (ctu.getpStyle()<20) {
			btnCdsy.setVisibility(View.GONE);
		}else if (ctu.getpStyle()>=20 && ctu.getpStyle()<=26) {
			btnCdsy.setVisibility(View.VISIBLE);
		}
		
		// The hint names the button whose text is set at the end of this method: confirm in
		// probeginer mode, next step otherwise.
		if (ctu.isProbeginer()) {
			//文本框
			txtText.setText("以下各项参数输入或修改完成后，按确定键保存生效！");
			txtText.setTextColor(Color.BLUE);
		}else{
			//文本框
			txtText.setText("以下各项参数输入或修改完成后，按下一步键保存生效！");
			txtText.setTextColor(Color.BLUE);
		}
		
		// From here on gf is the standard held by ctu, so the field initialiser's instance is no
		// longer used.
		gf = ctu.getGfinfo();
		//修改提示
		if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8 ) {
			// Units follow pStyle: 0 or 8 gives kPa, 20 and above gives MPa, and every other value
			// gives kN. In probeginer mode the control label reads current instead of first grade.
			if (ctu.isProbeginer()) {
				tvKzhz.setText("当前控载(kPa)");
			}else {
				tvKzhz.setText("首级控载(kPa)");
			}
			tvBzxx.setText("补载下限(kPa)");			
			tvZdhz.setText("最大荷载(kPa)");
		}else if (ctu.getpStyle() >=20) {
			if (ctu.isProbeginer()) {
				tvKzhz.setText("当前控载(MPa)");
			}else {
				tvKzhz.setText("首级控载(MPa)");
			}
			tvBzxx.setText("补载下限(MPa)");			
			tvZdhz.setText("最大荷载(MPa)");
		}else {
			if (ctu.isProbeginer()) {
				tvKzhz.setText("当前控载(kN)");
			}else {
				tvKzhz.setText("首级控载(kN)");
			}
			tvBzxx.setText("补载下限(kN)");			
			tvZdhz.setText("最大荷载(kN)");	
		}
		// 规范指定了最大荷载的标题时，使用规范中的文字
		if (!gf.getK_bak1().equals("")) {
			// A non-empty K_bak1 in the standard replaces the max-load label set just above.
			tvZdhz.setText(gf.getK_bak1() + "");
		}
		// Empty strings leave a field blank when there is nothing to show.
		String szdhz=""; String sfjs="";
		// The checkboxes take their saved state before show_kzinfo_viewctr and MyAdapter read
		// chcjzzdy.
		chczdjz.setChecked(ctu.isBoolzdjz());//是否自动切换完成触发下一级 checkbox
		chcjzzdy.setChecked(ctu.isJzzdy());	//页面的加卸载自动运行 checkbox
		
		// No grouping and at most two decimals, e.g. 1234.567 is shown as "1234.57" and 500.0 as
		// "500".
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		nf.setMaximumFractionDigits(2);
		// Outside probeginer mode a saved max load of 0 shows blank, except that standard 142
		// proposes 500. Probeginer mode shows the saved numbers as they are.
		if (!ctu.isProbeginer()) {
			if (ctu.getIniMaxHz() != 0) {
				szdhz = nf.format(ctu.getIniMaxHz());
			}else if (gf.getGfh().equals("142")){
				szdhz = "500";
			}
			sfjs = nf.format(ctu.getIniFjs());
		}else {
			szdhz = nf.format(ctu.getIniMaxHz());
			sfjs = nf.format(ctu.getIniFjs());
		}

		// These setters detach the field's TextWatcher while writing, so loading saved values does
		// not trigger regeneration.
		setZdhzText(szdhz);
		setFjsText(sfjs);
		// Auto 0 restores saved values and rebuilds the rows from ctu.getLst_mg() instead of
		// recomputing them from the inputs.
		show_kzinfo(0);//试验控制信息呈现
		show_kzxq(0);//控制队列呈现（列表呈现的控载详情）
		
		//绑定控载列表
		BindListView();
		// show_kzxq always adds at least six rows, so BindListView has created myAdapter by this
		// point and the watchers can call it.
		show_kzinfo_viewctr();//新参数控制及显示

		// okClick uses the same probeginer flag to save in place or move on to the next page.
		if (ctu.isProbeginer()) {
			btnOk.setText("确定");
		}else {
			btnOk.setText("下一步");
		}
	}
	/**
	 * 根据类型，显示控载详情
	 * 1-根据最大荷载、分级数自动填写控载荷载、补载下限、特征值；其他-显示已保存的值
	 */
	private void show_kzinfo(int auto){
		// Same two-decimal, ungrouped format as the rest of the page, so generated and saved
		// values look alike.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		nf.setMaximumFractionDigits(2);
		// Auto 1 needs a positive numeric max load; otherwise nothing is changed.
		if (auto == 1) {
			if(CommonClass.isNumber(edtZdhz.getText().toString().trim()) && !(Float.parseFloat(edtZdhz.getText().toString().trim())<=0)){
				float zdhz=Float.parseFloat(edtZdhz.getText().toString().trim());
				//分级数
				int fjs=10;
				// K_fjs_show "0" means the grade count comes from the standard rather than from
				// the field. A missing or non-positive count returns early and leaves every
				// derived field as it was.
				if (gf.getK_fjs_show().equals("0")){
					if(CommonClass.isInteger(gf.getK_fjs()) && Integer.parseInt(gf.getK_fjs()) > 0){
						fjs = Integer.parseInt(gf.getK_fjs());
					}else {
						return;
					}
				}else {
					if(CommonClass.isInteger(edtFjs.getText().toString().trim()) && Integer.parseInt(edtFjs.getText().toString().trim())>0){
						fjs = Integer.parseInt(edtFjs.getText().toString().trim());
					}else {
						return;
					}
				}

				//自动计算控载荷载
				int inikzhz=2;
				// Multiplier for the first control load; it stays 2 when K_scjzjs is not an
				// integer.
				if(CommonClass.isInteger(gf.getK_scjzjs())){
					inikzhz=Integer.parseInt(gf.getK_scjzjs());
				}
				// Example: max 500, 10 grades, multiplier 2 gives 500/10*2 = 100.
				float kzhz=zdhz/fjs*inikzhz;
				// 规范141首级控载固定为40
				if (gf.getGfh().equals("141")) {
					// Standard 141 fixes the control load at 40 whatever the inputs.
					kzhz = (float) 40.0;
				}
				//根据分级数、最大荷载、首级乘载数自动填充控载荷载
				setKzhzText(nf.format(kzhz));
				//根据分级数、最大荷载自动填充补载下限
				float bzxx=zdhz/fjs/10;
				// Default limit is one tenth of a grade, e.g. 500/10/10 = 5. Standards 134/135 use
				// zdhz/10*15 (750 for 500), and pStyle 20..26 uses a twentieth of a grade (2.5).
				if (gf.getGfh().equals("134") || gf.getGfh().equals("135")) {
					bzxx=zdhz/10*15;
				}else if (ctu.getpStyle()>=20 && ctu.getpStyle()<=26) {
					bzxx=zdhz/fjs/20;
				}
				edtBzxx.setText(nf.format(bzxx));
				//根据控制方式判断是否启用特征值乘载
				if (gf.getK_kztzz_show().equals("1")) {
					// The characteristic value is only filled when the standard shows the field
					// and K_kztzzjs is a positive integer. Otherwise edtCzl keeps its text.
					int iniczl = 0;
					if(CommonClass.isInteger(gf.getK_kztzzjs())){
						iniczl = Integer.parseInt(gf.getK_kztzzjs());
					}
					if (iniczl > 0) {
						//根据分级数、最大荷载自动填充特征值
						float czl=zdhz/fjs*iniczl;
						// Example: 500/10 per grade times K_kztzzjs 5 gives 250.
						edtCzl.setText(nf.format(czl));
					}

				}
			}
		}else {
			// Auto 0 shows the saved top-up limit in both modes.
			edtBzxx.setText(nf.format(ctu.getIniBzLim()));//补载下限
			String skzhz = "";
			// Outside probeginer mode a saved 0 is left blank for control load and characteristic
			// value; probeginer mode shows zeros too.
			if (!ctu.isProbeginer()) {
				if (ctu.getIniBjHz() != 0) {
					skzhz = nf.format(ctu.getIniBjHz());
				}
				if (gf.getK_kztzz_show().equals("1")) {
					if (ctu.getIniCzl()!=0) 
						edtCzl.setText(nf.format(ctu.getIniCzl()));
				}
			}else {
				skzhz = nf.format(ctu.getIniBjHz());	
				if (gf.getK_kztzz_show().equals("1")) {
					edtCzl.setText(nf.format(ctu.getIniCzl()));
				}
			}
			// Watcher-free setter, so restoring the value does not regenerate the queue through
			// kzhztextWatcher.
			setKzhzText(skzhz);
		}
	}
	/**
	 * 控载队列呈现
	 * @param auto 1、2-根据输入自动生成队列（2时使用输入的控载荷载）；其他-读取已保存的队列
	 */
	private void show_kzxq(int auto){
		// Every queue is kept as one string built by CommonClass.strlisttostr; l_kzxq holds one
		// such string per cycle, or a single string in non-cyclic modes.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		nf.setMaximumFractionDigits(2);
		ArrayList<String> l_kzxq = new ArrayList<String>();
		// Auto 2 differs from 1 only in the non-cyclic branch, where the typed control load
		// becomes the first step.
		if (auto == 1 || auto == 2){
			//填充控制队列
			//最大荷载
			boolean  zdhz_fjs=true;
			float zdhz=1000;
			// An invalid max load or grade count clears zdhz_fjs. No queue is generated then, and
			// the rows below are still built but left blank.
			if(CommonClass.isNumber(edtZdhz.getText().toString().trim()) && !(Float.parseFloat(edtZdhz.getText().toString().trim())<=0)){
				zdhz=Float.parseFloat(edtZdhz.getText().toString().trim());
			}else{
				zdhz_fjs=false;
			}
			//分级数
			int fjs=10;
			// Grade count source matches show_kzinfo: from the standard when K_fjs_show is "0",
			// otherwise from the field.
			if (gf.getK_fjs_show().equals("0")){
				if(CommonClass.isInteger(gf.getK_fjs())&&Integer.parseInt(gf.getK_fjs())>0){
					fjs=Integer.parseInt(gf.getK_fjs());	
				}else{
					zdhz_fjs=false;
				}
			}else{
				if(CommonClass.isInteger(edtFjs.getText().toString().trim())&&Integer.parseInt(edtFjs.getText().toString().trim())>0){
					fjs=Integer.parseInt(edtFjs.getText().toString().trim());
				}else{
					zdhz_fjs=false;
				}
			}
			
			// pStyle 3, 20 and 8 are the cyclic modes, with one queue per cycle and one list row
			// per cycle.
			if (zdhz_fjs){
				if(ctu.getpStyle()==3 || ctu.getpStyle()==20 || ctu.getpStyle()==8){
					if (!gf.getK_zdyjzxl().equals("")) {//加载走向包含多个循环
						// Custom sequence: cycles are separated by "@", and each cycle's numbers
						// are grade multiples. With 50 per grade, multipliers 2, 4 and 0 give
						// "100", "200" and "0".
						String[] xunhuan = gf.getK_zdyjzxl().split("\\@", -1);
						for(int i=0;i<xunhuan.length;i++){
							// 拆解出每个循环的控载队列
							float[] kzxq = CommonClass.strtofloatgroup(xunhuan[i]);
							// Cycles whose string yields no numbers are dropped.
							ArrayList<String> l_kzxq_temp = new ArrayList<String>();
							for(int j=0; j<kzxq.length;j++){
								l_kzxq_temp.add(nf.format(zdhz/fjs * kzxq[j]));
							}
							if (l_kzxq_temp.size() > 0){
								l_kzxq.add(CommonClass.strlisttostr(l_kzxq_temp));
							}
						}
					}else{//无循环
						// Without a custom sequence, cycle i loads from grade scjzjs up to grade
						// i, then unloads; scjzjs defaults to 1 here.
						int scjzjs=1;
						if(CommonClass.isInteger(gf.getK_scjzjs())){
							scjzjs=Integer.parseInt(gf.getK_scjzjs());
						}
						//卸载步数
						int mcxzjs =1;
						// Unload step in grades; it stays 1 in cyclic mode when K_mcxzjs is
						// missing or not positive.
						if(CommonClass.isInteger(gf.getK_mcxzjs()) && Integer.parseInt(gf.getK_mcxzjs())>0){
							mcxzjs = Integer.parseInt(gf.getK_mcxzjs());
						}
						//如果卸载步数大于1且分级数是奇数，则实际首次卸载步数取3级
						int sjxzjs =mcxzjs ;
						// With a step above 1 and an odd grade count, the first unload drops three
						// grades, so stepping by 2 still ends on grade 0, e.g. grade 5 goes to 2
						// and then 0.
						if (mcxzjs > 1) {
							if (fjs % 2 !=0) {
								sjxzjs=3;
							}
						} 
						// Example with 4 grades of 50 and step 1: cycle 2 is 50,100,50,0 and cycle
						// 4 is 50,100,150,200,150,100,50,0.
						for (int i = 1; i <= fjs; i++) {
							ArrayList<String> l_kzxq_temp = new ArrayList<String>();
							//从首级乘载开始追加
							for(int j=scjzjs;j<=i;j++){
								l_kzxq_temp.add(nf.format(zdhz/fjs * j));
							}
							//卸载步数
							for (int j = i - sjxzjs; j >= 0; j-=mcxzjs) {
								// When scjzjs exceeds i the load part is empty, and the cycle
								// holds only unload values.
								l_kzxq_temp.add(nf.format(zdhz/fjs * j));
							}
							//卸载队列最后如果不是0则添加0
							if (l_kzxq_temp.size() > 0) {
								// The check compares with "0", the text nf.format(0) produces, so
								// a trailing zero is not added twice.
								if(!l_kzxq_temp.get(l_kzxq_temp.size() - 1).equals("0")){
									l_kzxq_temp.add("0");
								}	
							}
							if (l_kzxq_temp.size() > 0) {
								l_kzxq.add(CommonClass.strlisttostr(l_kzxq_temp));
							}
						}
					}
				}else{
					//控制荷载
					int inikzhz=2;
					if(CommonClass.isInteger(gf.getK_scjzjs())){
						inikzhz=Integer.parseInt(gf.getK_scjzjs());
					}
					// Default first step, as in show_kzinfo: grade size times K_scjzjs (2 when not
					// an integer).
					float kzhz=zdhz/fjs*inikzhz;
					// Only auto 2 (from kzhztextWatcher) takes the typed control load, e.g. a
					// typed 120 replaces the computed 100.
					if (auto == 2 && CommonClass.isNumber(edtKzhz.getText().toString().trim()) ) {
						kzhz=Float.parseFloat(edtKzhz.getText().toString().trim());
					}
					ArrayList<String> l_kzxq_temp = new ArrayList<String>();
					l_kzxq_temp.add(nf.format(kzhz));
					// A custom load sequence adds only grade multiples strictly above the first
					// step.
					if(!gf.getK_zdyjzxl().equals("")){//自定义加载走向
						float[] kzxq = CommonClass.strtofloatgroup(gf.getK_zdyjzxl());
						for(int i=0;i<kzxq.length;i++){
							// Loads are compared as hundredths rounded half up, so float noise
							// such as 99.999 against 100 does not count as larger. Example: first
							// step 100 with 50 per grade and multipliers 1..4 keeps 150 and 200.
							int ikzhz=(int)(kzhz * 100 +0.5f);
							int fkzhz=(int)(zdhz/fjs * kzxq[i] * 100 + 0.5f);
							if(fkzhz > ikzhz){
								l_kzxq_temp.add(nf.format(zdhz/fjs * kzxq[i]));
							}	
						}
					}else{
						if (gf.getGfh().equals("141")) {
							// Standard 141 climbs in 40 steps below the max and then adds the max
							// itself. Example: max 150 with first step 40 gives 40, 80, 120, 150.
							for(float i=40;i<zdhz;i+=40){
								if((int)(kzhz * 100 +0.5f) < (int)(i * 100 +0.5f)){
									l_kzxq_temp.add(nf.format(i));
								}
							}
							if(zdhz>kzhz){
								l_kzxq_temp.add(nf.format(zdhz));
							}
						}else {
							for(int i=0;i<=fjs;i++){
								// Every grade from 0 to fjs above the first step is added.
								// Example: max 500, 10 grades, first step 100 gives 150, 200 and
								// so on up to 500.
								if( (int)(kzhz * 100 +0.5f) < (int)(zdhz/fjs * i * 100 +0.5f) ){
									l_kzxq_temp.add(nf.format(zdhz/fjs * i));
								}
							}
						}
					}
					//追加队列
					if(!gf.getK_zdyxzxl().equals("")){//卸载走向
						// A custom unload sequence is appended as given, scaled by grade size,
						// with no trailing zero added.
						float[] kzxq = CommonClass.strtofloatgroup(gf.getK_zdyxzxl());
						for(int i=0;i<kzxq.length;i++){
							l_kzxq_temp.add(nf.format(zdhz/fjs * kzxq[i]));
						}
					}else {
						if (gf.getGfh().equals("141")) {
							// Standard 141 unloads in 80 steps from max minus 80 while positive,
							// then ends at 0. Max 150 gives 70 and 0.
							for(float i=zdhz - 80;i>0;i-=80){
								l_kzxq_temp.add(nf.format(i));
							}
							l_kzxq_temp.add("0");
						}else {
							//卸载步数
							int mcxzjs =2;
							// Unlike the cyclic branch, the default unload step here is 2 grades.
							if(CommonClass.isInteger(gf.getK_mcxzjs()) && Integer.parseInt(gf.getK_mcxzjs())>0){
								mcxzjs  = Integer.parseInt(gf.getK_mcxzjs());
							}
							//如果卸载步数大于1且分级数是奇数，则实际首次卸载步数取3级
							int sjxzjs =mcxzjs ;
							if (mcxzjs > 1) {
								if (fjs % 2 !=0) {
									sjxzjs=3;
								}
							}
							// Example: 10 grades of 50 with step 2 unloads 400, 300, 200, 100, 0;
							// 9 grades of 50 start three grades down, giving 300, 200, 100, 0.
							for(int i=fjs - sjxzjs;i>=0;i-=mcxzjs){
								l_kzxq_temp.add(nf.format(zdhz/fjs * i));
							}
							//卸载队列最后如果不是0则添加0
							if (l_kzxq_temp.size() > 0) {
								if(!l_kzxq_temp.get(l_kzxq_temp.size() - 1).equals("0")){
									l_kzxq_temp.add("0");
								}	
							}
						}

					}
					// Every non-cyclic case yields at most one queue string.
					if (l_kzxq_temp.size() > 0) {
						l_kzxq.add(CommonClass.strlisttostr(l_kzxq_temp));
					}
				}
			}
		}else{
			//读取控制队列
			if (ctu.getLst_mg().size() > 0){
				// Grouping starts from the first entry's cycle number.
				int xhcs=ctu.getLst_mg().get(0).getXunhuancishu();
				ArrayList<String> l_kzxq_temp = new ArrayList<String>();
				for (int i = 0; i < ctu.getLst_mg().size(); i++){
					Mglistinfo mglistinfo=ctu.getLst_mg().get(i);
					if(mglistinfo.getXunhuancishu()==xhcs){
						l_kzxq_temp.add(nf.format(mglistinfo.getKzhz()));
					}else{
						// A change of cycle number flushes the collected values as one string and
						// starts a new group with the current entry.
						xhcs=mglistinfo.getXunhuancishu();
						if (l_kzxq_temp.size() > 0){
							l_kzxq.add(CommonClass.strlisttostr(l_kzxq_temp));
						}
						l_kzxq_temp.clear();
						l_kzxq_temp.add(nf.format(mglistinfo.getKzhz()));
					}
					//最后
					if(i==ctu.getLst_mg().size()-1){
						// The group still open after the last entry is flushed here, because no
						// later change of cycle number would do it.
						if (l_kzxq_temp.size() > 0){
							l_kzxq.add(CommonClass.strlisttostr(l_kzxq_temp));
						}
					}
				}
			}
		}
		
		// The rows are rebuilt from scratch, so any edits not taken into ctu are replaced.
		lst_View.clear();//清空内容
		if(ctu.getpStyle()==3 || ctu.getpStyle()==20 || ctu.getpStyle()==8){//循环加载
		 	int zjxhts=0;//循环追加加载次数
			// In cyclic modes an integer K_zdyxzxl counts the normal cycles, and rows past it are
			// labelled as appended in red.
			if(CommonClass.isInteger(gf.getK_zdyxzxl())){
				zjxhts=Integer.parseInt(gf.getK_zdyxzxl());//正常循环次数
			}
			// At least six cycle rows are shown, plus one spare blank row below for adding another
			// cycle.
			int size=6;//默认显示n行，多余为滚轮
			if(l_kzxq.size()>size){
				size=l_kzxq.size();
			}
			for(int i=0; i<size + 1; i++){
				String txt_view = "<font color=\"#008000\">第" + String.valueOf(i + 1) + "循环</font>";
				if(zjxhts>0 && i>=zjxhts){
					txt_view = "<font color=\"#FF0000\">第" + String.valueOf(i + 1) + "循环(追加)</font>";
				}
				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("txt_view", txt_view);
				// Rows beyond the generated cycles get an empty cell for the user to fill.
				if (i < l_kzxq.size()) {
					map1.put("edt_kzxq", l_kzxq.get(i));
				}else{
					map1.put("edt_kzxq", "");	
				}
				lst_View.add(map1);	
			}
		 
		}else{
			// 计算加载队列
			ArrayList<String> l_kzxq_jz = new ArrayList<String>();
			// Each queue is split at its first maximum: values up to that index are load steps,
			// the rest unload steps. get_kzxq uses the same rule.
			ArrayList<String> l_kzxq_xz = new ArrayList<String>();
			// 将控载序列存放到加载与卸载两个队列中
			for (int i = 0; i < l_kzxq.size(); i++){
				float[] kzxq = CommonClass.strtofloatgroup(l_kzxq.get(i));
				if (kzxq != null && kzxq.length > 0) {
					int maxkzindex = 0;
					float maxkz = kzxq[0];
					// Strict > keeps the earliest index when the maximum repeats, so a later equal
					// value counts as unloading.
					for (int j = 1; j < kzxq.length; j++) {
						if(kzxq[j] > maxkz){
							maxkzindex = j;
							maxkz = kzxq[j];
						}
					}
					for (int j = 0; j < kzxq.length; j++) {						
						if (j >=0 && j <= maxkzindex) {
							l_kzxq_jz.add(nf.format(kzxq[j]));
						}else {
							l_kzxq_xz.add(nf.format(kzxq[j]));	
						}
					}
				}
			}
			//首先将加载队列填入编辑框
			int loadlen = 3;
			// Load rows hold six cells. Up to 18 values use three rows, more use ceil(n/6), and
			// one blank row is added. Example: 20 values give 4 + 1 = 5 rows.
			if (l_kzxq_jz.size() > 18) {//超过18，计算加载页数
				if (l_kzxq_jz.size() % 6 == 0) {
					loadlen = l_kzxq_jz.size() / 6;
				}else {
					loadlen = l_kzxq_jz.size() / 6 + 1;
				}
			}
			
			for(int i = 0; i < loadlen + 1 ; i++){
				// Labels number the grades by row, e.g. row 1 reads 7~12; get_kzxq relies on the
				// word in the label to tell load rows from unload rows.
				String txt_view = "<font color=\"#008000\">加载" + String.valueOf(i * 6 +1 ) + "~" + String.valueOf(i * 6 + 6) + "级</font>";
				// 显示6列
				ArrayList<String> l_kzxq_temp = new ArrayList<String>();
				for(int j = 0; j < 6; j++){
					String stemp = "";
					// Cells past the end of the load list stay empty.
					int itemp = i * 6 + j;
					if(itemp>=0 && itemp < l_kzxq_jz.size()){
						stemp = l_kzxq_jz.get(itemp);
					}
					l_kzxq_temp.add(stemp);
				}				

				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("txt_view", txt_view);
				for (int j = 0; j < l_kzxq_temp.size(); j++) {
					String key = "edt_kzxq" + String.valueOf(j + 1);
					map1.put(key, l_kzxq_temp.get(j));
				}
				lst_View.add(map1);		
			}
			
			//然后将卸载队列填入编辑框
			int unloadlen = 1;
			// Unload uses one row for up to 6 values, otherwise ceil(n/6), plus the extra row
			// added below.
			if (l_kzxq_xz.size() > 6) {//超过6，计算卸载页数
				if (l_kzxq_xz.size() % 6 == 0) {
					unloadlen = l_kzxq_xz.size() / 6;
				}else {
					unloadlen = l_kzxq_xz.size() / 6 + 1;
				}
			}
			// The extra row gives room for more unload values under the last one.
			unloadlen++;//多显示一行
			
			// Number of blank cells before the values, so the unload list sits at the end of the
			// cell grid.
			int xzqd = unloadlen * 6 - l_kzxq_xz.size() ;//显示空白格数量
			
			// Rows are added top-down from the highest index, each filled from column 6 to column
			// 1, so reading the grid bottom-up and right-to-left restores the unload order.
			// Example: [a,b,c] puts c, b, a in cells 1-3 of the upper row and leaves the lower row
			// blank.
			for(int i=unloadlen-1; i>=0; i--){
				String txt_view = "<font color=\"#FF0000\">卸载" + String.valueOf(i * 6 + 6) + "~" + String.valueOf(i * 6 +1 ) + "级";
				// 显示6列
				ArrayList<String> l_kzxq_temp = new ArrayList<String>();
				for(int j = 5; j >= 0; j--){
					String stemp = "";
					// Subtracting xzqd shifts the values into the last cells of the grid; negative
					// indexes become blanks.
					int itemp = i * 6 + j  - xzqd;
					if (itemp >= 0 && itemp < l_kzxq_xz.size()) {
						stemp = l_kzxq_xz.get(itemp);
					}
					l_kzxq_temp.add(stemp);
				}
										
				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("txt_view", txt_view);
				for (int j = 0; j < l_kzxq_temp.size(); j++) {
					String key = "edt_kzxq" + String.valueOf(j + 1);
					map1.put(key, l_kzxq_temp.get(j));	
				}
				lst_View.add(map1);	
			}
		}
	}
	/**
	 * 根据之前的数据控制相关参数的填入与可填
	 */
	private void show_kzinfo_viewctr(){

		// Outside probeginer mode the max-load, grade and control-load fields are editable only
		// while auto-run is off, because auto-run takes the queue from the list instead.
		if (!ctu.isProbeginer()) {
			if (!chcjzzdy.isChecked()) {
				edtZdhz.setEnabled(true);
				edtZdhz.setHint("7位内数字");
				edtFjs.setEnabled(true);
				edtFjs.setHint("2位内数字");
				edtKzhz.setEnabled(true);
				edtKzhz.setHint("7位内数字");
			}else {
				edtZdhz.setEnabled(false);
				edtZdhz.setHint("");
				edtFjs.setEnabled(false);
				edtFjs.setHint("");
				edtKzhz.setEnabled(false);
				edtKzhz.setHint("");
			}
		}else{
			// Probeginer mode only lets the control load change, and okClick moves the running
			// step to match it.
			edtZdhz.setEnabled(false);
			edtZdhz.setHint("");
			edtFjs.setEnabled(false);
			edtFjs.setHint("");
			edtKzhz.setEnabled(true);
			edtKzhz.setHint("7位内数字");
		}
		// When the standard fixes the grade count (or is 141), the field is hidden and focus skips
		// from max load to control load.
		if(gf.getK_fjs_show().equals("0")  || gf.getGfh().equals("141")){//不显示时
			tvFjs.setVisibility(View.INVISIBLE);
			edtFjs.setVisibility(View.INVISIBLE);			
			edtZdhz.setNextFocusForwardId(R.id.edtKzhz);
	    }
		// Standards 0, 149 and 11 keep the grade count visible but read-only.
		if (gf.getGfh().equals("0") || gf.getGfh().equals("149") || gf.getGfh().equals("11")) {
			edtFjs.setEnabled(false);
			edtZdhz.setNextFocusForwardId(R.id.edtKzhz);
		}
		
		// The characteristic-value row appears only when the standard enables it, and it is
		// editable only outside probeginer mode.
		if(gf.getK_kztzz_show().equals("1")){
			lmglx.setVisibility(View.VISIBLE);
			if (!ctu.isProbeginer()) {
				edtCzl.setEnabled(true);
				edtCzl.setHint("7位内数字");
			}else {
				edtCzl.setEnabled(false);
				edtCzl.setHint("");
			}
			// The keyboard action of the top-up field moves on to the characteristic field when it
			// exists, and finishes input otherwise.
			edtBzxx.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		}else{
			lmglx.setVisibility(View.GONE);
			edtBzxx.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}
	}
	/*
	 * 根据规范，设置规范对应的检测参数
	 * @param gf
	 * @return
	 */
	private Guifanzhuanhuan get_gfzh(Guifan gf){
		// Builds the timing and stability settings for each kind of step, each group inheriting
		// from another when the standard leaves it unset, so get_kzxq can read them ready-made.
		Guifanzhuanhuan r_gf_zh = new Guifanzhuanhuan();
		// Base load-step defaults; each is replaced only when the standard string parses as a
		// number.
		int J_whsj = 120;
		int J_pwsj = 60;
		int J_pwlx = 1;
		float J_wdwy = (float) 0.1;
		int J_pwcs = 2;
		int J_pwjc = 1;
		int J_sjtzz = 0;
		// Each J_/X_ string from gf is checked with CommonClass.isInteger or isNumber first, so
		// malformed text keeps the default instead of throwing.
		if(CommonClass.isInteger(gf.getJ_whsj())){
			J_whsj = Integer.parseInt(gf.getJ_whsj());
		}
		if(CommonClass.isInteger(gf.getJ_pwsj())){
			J_pwsj = Integer.parseInt(gf.getJ_pwsj());
		}
		if(CommonClass.isInteger(gf.getJ_pwlx())){
			J_pwlx = Integer.parseInt(gf.getJ_pwlx());
		}
		if(CommonClass.isNumber(gf.getJ_wdwy())){
			J_wdwy = Float.parseFloat(gf.getJ_wdwy());
		}
		if(CommonClass.isInteger(gf.getJ_pwcs())){
			J_pwcs = Integer.parseInt(gf.getJ_pwcs());
		}
		if(CommonClass.isInteger(gf.getJ_pwjc())){
			J_pwjc = Integer.parseInt(gf.getJ_pwjc());
		}
		//加载-解析时间
		SparseIntArray J_sjjg = new SparseIntArray();
		// Default reading times for load steps, indexed 0..3.
		J_sjjg.put(0, 5);
		J_sjjg.put(1, 10);
		J_sjjg.put(2, 15);
		J_sjjg.put(3, 30);
		// A non-empty list replaces the defaults completely. Non-integer entries are skipped and
		// the keys stay consecutive, so "5,x,20" becomes {0:5, 1:20}.
		if (!gf.getJ_sjjg().equals("")) {
			J_sjjg.clear();
			String[] sjjg = gf.getJ_sjjg().split(",", -1);
			int index = 0;
			for (int i = 0; i < sjjg.length; i++) {
				if (CommonClass.isInteger(sjjg[i])) {
					J_sjjg.put(index, Integer.parseInt(sjjg[i].trim()));
					index++;
				}					
			}
		}	
		//加载-特征值延时
		if(CommonClass.isInteger(gf.getJ_sjtzz())){
			J_sjtzz = Integer.parseInt(gf.getJ_sjtzz());
		}
		//加载-特殊点1
		int J_sjtzz_whsj = J_whsj;
		// Settings for the second special point start as copies of the base load values.
		int J_sjtzz_pwsj = J_pwsj;
		int J_sjtzz_pwlx = J_pwlx;
		float J_sjtzz_wdwy = J_wdwy;
		int J_sjtzz_pwcs = J_pwcs;
		int J_sjtzz_pwjc = J_pwjc;
		// A six-field comma list overrides these values, and a field that is not numeric keeps its
		// inherited value. A list with fewer than six fields, the empty string included, changes
		// nothing.
		String[] J_sjtzz_pwxx = gf.getJ_sjtzz_pwxx().split(",", -1);
		if (J_sjtzz_pwxx != null && J_sjtzz_pwxx.length >= 6) {
			if(CommonClass.isInteger(J_sjtzz_pwxx[0])){
				J_sjtzz_whsj = Integer.parseInt(J_sjtzz_pwxx[0]);
			}
			if(CommonClass.isInteger(J_sjtzz_pwxx[1])){
				J_sjtzz_pwsj = Integer.parseInt(J_sjtzz_pwxx[1]);
			}
			if(CommonClass.isInteger(J_sjtzz_pwxx[2])){
				J_sjtzz_pwlx = Integer.parseInt(J_sjtzz_pwxx[2]);
			}
			if(CommonClass.isNumber(J_sjtzz_pwxx[3])){
				J_sjtzz_wdwy = Float.parseFloat(J_sjtzz_pwxx[3]);
			}
			if(CommonClass.isInteger(J_sjtzz_pwxx[4])){
				J_sjtzz_pwcs = Integer.parseInt(J_sjtzz_pwxx[4]);
			}
			if(CommonClass.isInteger(J_sjtzz_pwxx[5])){
				J_sjtzz_pwjc = Integer.parseInt(J_sjtzz_pwxx[5]);
			}
		}
		//加载-特征值-解析时间
		SparseIntArray J_tzz_sjjg = new SparseIntArray();
		// Characteristic-stage reading times start as a copy of the base load list, not as fixed
		// defaults.
		for (int i = 0; i < J_sjjg.size(); i++) {
			J_tzz_sjjg.put(i, J_sjjg.get(i));
		}
		if (!gf.getJ_tzz_sjjg().equals("")) {
			J_tzz_sjjg.clear();
			String[] sjjg = gf.getJ_tzz_sjjg().split(",", -1);
			int index = 0;
			for (int i = 0; i < sjjg.length; i++) {
				if (CommonClass.isInteger(sjjg[i])) {
					J_tzz_sjjg.put(index, Integer.parseInt(sjjg[i].trim()));
					index++;
				}					
			}
		}	
		//加载-特征值-特殊点2
		int J_tzz_whsj = J_whsj;
		// Characteristic-stage settings inherit from the base load settings.
		int J_tzz_pwsj = J_pwsj;
		int J_tzz_pwlx = J_pwlx;
		float J_tzz_wdwy = J_wdwy;
		int J_tzz_pwcs = J_pwcs;
		int J_tzz_pwjc = J_pwjc;
		String[] J_tzz_pwxx = gf.getJ_tzz_pwxx().split(",", -1);
		if (J_tzz_pwxx != null && J_tzz_pwxx.length >= 6) {
			if(CommonClass.isInteger(J_tzz_pwxx[0])){
				J_tzz_whsj = Integer.parseInt(J_tzz_pwxx[0]);
			}
			if(CommonClass.isInteger(J_tzz_pwxx[1])){
				J_tzz_pwsj = Integer.parseInt(J_tzz_pwxx[1]);
			}
			if(CommonClass.isInteger(J_tzz_pwxx[2])){
				J_tzz_pwlx = Integer.parseInt(J_tzz_pwxx[2]);
			}
			if(CommonClass.isNumber(J_tzz_pwxx[3])){
				J_tzz_wdwy = Float.parseFloat(J_tzz_pwxx[3]);
			}
			if(CommonClass.isInteger(J_tzz_pwxx[4])){
				J_tzz_pwcs = Integer.parseInt(J_tzz_pwxx[4]);
			}
			if(CommonClass.isInteger(J_tzz_pwxx[5])){
				J_tzz_pwjc = Integer.parseInt(J_tzz_pwxx[5]);
			}
		}
		//加载-特征值-特征值延时
		int J_tzz_sjtzz = J_sjtzz;
		// Delay of the characteristic stage inherits the base delay J_sjtzz, which defaults to 0.
		if(CommonClass.isInteger(gf.getJ_tzz_sjtzz())){
			J_tzz_sjtzz = Integer.parseInt(gf.getJ_tzz_sjtzz());
		}
		//加载-特征值-特殊点3
		int J_tzz_sjtzz_whsj = J_sjtzz_whsj;
		// The characteristic stage's second point inherits from the base second point, not from
		// the characteristic stage.
		int J_tzz_sjtzz_pwsj = J_sjtzz_pwsj;
		int J_tzz_sjtzz_pwlx = J_sjtzz_pwlx;
		float J_tzz_sjtzz_wdwy = J_sjtzz_wdwy;
		int J_tzz_sjtzz_pwcs = J_sjtzz_pwcs;
		int J_tzz_sjtzz_pwjc = J_sjtzz_pwjc;
		String[] J_tzz_sjtzz_pwxx = gf.getJ_tzz_sjtzz_pwxx().split(",", -1);
		if (J_tzz_sjtzz_pwxx != null && J_tzz_sjtzz_pwxx.length >= 6) {
			if(CommonClass.isInteger(J_tzz_sjtzz_pwxx[0])){
				J_tzz_sjtzz_whsj = Integer.parseInt(J_tzz_sjtzz_pwxx[0]);
			}			
			if(CommonClass.isInteger(J_tzz_sjtzz_pwxx[1])){
				J_tzz_sjtzz_pwsj = Integer.parseInt(J_tzz_sjtzz_pwxx[1]);
			}
			if(CommonClass.isInteger(J_tzz_sjtzz_pwxx[2])){
				J_tzz_sjtzz_pwlx = Integer.parseInt(J_tzz_sjtzz_pwxx[2]);
			}
			if(CommonClass.isNumber(J_tzz_sjtzz_pwxx[3])){
				J_tzz_sjtzz_wdwy = Float.parseFloat(J_tzz_sjtzz_pwxx[3]);
			}
			if(CommonClass.isInteger(J_tzz_sjtzz_pwxx[4])){
				J_tzz_sjtzz_pwcs = Integer.parseInt(J_tzz_sjtzz_pwxx[4]);
			}
			if(CommonClass.isInteger(J_tzz_sjtzz_pwxx[5])){
				J_tzz_sjtzz_pwjc = Integer.parseInt(J_tzz_sjtzz_pwxx[5]);
			}
		}
		//加载-最大-解析时间
		SparseIntArray J_zd_sjjg = new SparseIntArray();
		// Max-step reading times inherit from the characteristic-stage list, so one standard
		// string can set both.
		for (int i = 0; i < J_tzz_sjjg.size(); i++) {
			J_zd_sjjg.put(i, J_tzz_sjjg.get(i));
		}
		if (!gf.getJ_zd_sjjg().equals("")) {
			J_zd_sjjg.clear();
			String[] sjjg = gf.getJ_zd_sjjg().split(",", -1);
			int index = 0;
			for (int i = 0; i < sjjg.length; i++) {
				if (CommonClass.isInteger(sjjg[i])) {
					J_zd_sjjg.put(index, Integer.parseInt(sjjg[i].trim()));
					index++;
				}					
			}
		}	
		//加载-最大-特殊点
		int J_zd_whsj = J_tzz_whsj;
		// Max-step settings inherit from the characteristic stage, which in turn inherits from the
		// base.
		int J_zd_pwsj = J_tzz_pwsj;
		int J_zd_pwlx = J_tzz_pwlx;
		float J_zd_wdwy = J_tzz_wdwy;
		int J_zd_pwcs = J_tzz_pwcs;
		int J_zd_pwjc = J_tzz_pwjc;
		String[] J_zd_pwxx = gf.getJ_zd_pwxx().split(",", -1);
		if (J_zd_pwxx != null && J_zd_pwxx.length >= 6) {
			if(CommonClass.isInteger(J_zd_pwxx[0])){
				J_zd_whsj = Integer.parseInt(J_zd_pwxx[0]);
			}
			if(CommonClass.isInteger(J_zd_pwxx[1])){
				J_zd_pwsj = Integer.parseInt(J_zd_pwxx[1]);
			}
			if(CommonClass.isInteger(J_zd_pwxx[2])){
				J_zd_pwlx = Integer.parseInt(J_zd_pwxx[2]);
			}
			if(CommonClass.isNumber(J_zd_pwxx[3])){
				J_zd_wdwy = Float.parseFloat(J_zd_pwxx[3]);
			}
			if(CommonClass.isInteger(J_zd_pwxx[4])){
				J_zd_pwcs = Integer.parseInt(J_zd_pwxx[4]);
			}
			if(CommonClass.isInteger(J_zd_pwxx[5])){
				J_zd_pwjc = Integer.parseInt(J_zd_pwxx[5]);
			}
		}
		//特征值延时
		int J_zd_sjtzz = J_tzz_sjtzz;
		// The max step's delay and second-point settings follow the same inheritance from the
		// characteristic stage.
		if(CommonClass.isInteger(gf.getJ_zd_sjtzz())){
			J_zd_sjtzz = Integer.parseInt(gf.getJ_zd_sjtzz());
		}
		//加载-最大-特殊点
		int J_zd_sjtzz_whsj = J_tzz_sjtzz_whsj;
		int J_zd_sjtzz_pwsj = J_tzz_sjtzz_pwsj;
		int J_zd_sjtzz_pwlx = J_tzz_sjtzz_pwlx;
		float J_zd_sjtzz_wdwy = J_tzz_sjtzz_wdwy;
		int J_zd_sjtzz_pwcs = J_tzz_sjtzz_pwcs;
		int J_zd_sjtzz_pwjc = J_tzz_sjtzz_pwjc;
		String[] J_zd_sjtzz_pwxx = gf.getJ_zd_sjtzz_pwxx().split(",", -1);
		if (J_zd_sjtzz_pwxx != null && J_zd_sjtzz_pwxx.length >= 6) {
			if(CommonClass.isInteger(J_zd_sjtzz_pwxx[0])){
				J_zd_sjtzz_whsj = Integer.parseInt(J_zd_sjtzz_pwxx[0]);
			}
			if(CommonClass.isInteger(J_zd_sjtzz_pwxx[1])){
				J_zd_sjtzz_pwsj = Integer.parseInt(J_zd_sjtzz_pwxx[1]);
			}
			if(CommonClass.isInteger(J_zd_sjtzz_pwxx[2])){
				J_zd_sjtzz_pwlx = Integer.parseInt(J_zd_sjtzz_pwxx[2]);
			}
			if(CommonClass.isNumber(J_zd_sjtzz_pwxx[3])){
				J_zd_sjtzz_wdwy = Float.parseFloat(J_zd_sjtzz_pwxx[3]);
			}
			if(CommonClass.isInteger(J_zd_sjtzz_pwxx[4])){
				J_zd_sjtzz_pwcs = Integer.parseInt(J_zd_sjtzz_pwxx[4]);
			}
			if(CommonClass.isInteger(J_zd_sjtzz_pwxx[5])){
				J_zd_sjtzz_pwjc = Integer.parseInt(J_zd_sjtzz_pwxx[5]);
			}
		}
		//复零-观察时间
		SparseIntArray X_fl_sjjg = new SparseIntArray();
		// Return-to-zero uses its own defaults, not inherited from loading: reading times 15, 15,
		// 30 and wait 60, stability type 3.
		X_fl_sjjg.put(0, 15);
		X_fl_sjjg.put(1, 15);
		X_fl_sjjg.put(2, 30);
		if (!gf.getX_fl_sjjg().equals("")) {
			X_fl_sjjg.clear();
			String[] sjjg = gf.getX_fl_sjjg().split(",", -1);
			int index = 0;
			for (int i = 0; i < sjjg.length; i++) {
				if (CommonClass.isInteger(sjjg[i])) {
					X_fl_sjjg.put(index, Integer.parseInt(sjjg[i].trim()));
					index++;
				}					
			}
		}	
		//复零-特殊点
		int X_fl_whsj = 60;
		// Return-to-zero parameters are used for unload steps in get_kzxq.
		int X_fl_pwsj = 60;
		int X_fl_pwlx = 3;
		float X_fl_wdwy = (float) 0.1;
		int X_fl_pwcs = 2;
		int X_fl_pwjc = 1;
		String[] X_fl_pwxx = gf.getX_fl_pwxx().split(",", -1);
		if (X_fl_pwxx != null && X_fl_pwxx.length >= 6) {
			if(CommonClass.isInteger(X_fl_pwxx[0])){
				X_fl_whsj = Integer.parseInt(X_fl_pwxx[0]);
			}
			if(CommonClass.isInteger(X_fl_pwxx[1])){
				X_fl_pwsj = Integer.parseInt(X_fl_pwxx[1]);
			}
			if(CommonClass.isInteger(X_fl_pwxx[2])){
				X_fl_pwlx = Integer.parseInt(X_fl_pwxx[2]);
			}
			if(CommonClass.isNumber(X_fl_pwxx[3])){
				X_fl_wdwy = Float.parseFloat(X_fl_pwxx[3]);
			}
			if(CommonClass.isInteger(X_fl_pwxx[4])){
				X_fl_pwcs = Integer.parseInt(X_fl_pwxx[4]);
			}
			if(CommonClass.isInteger(X_fl_pwxx[5])){
				X_fl_pwjc = Integer.parseInt(X_fl_pwxx[5]);
			}
		}
		//复零后-观察时间
		SparseIntArray X_hl_sjjg = new SparseIntArray();
		// After-zero settings (the final unload step at 0) inherit the return-to-zero list and
		// parameters.
		for (int i = 0; i < X_fl_sjjg.size(); i++) {
			X_hl_sjjg.put(i, X_fl_sjjg.get(i));
		}
		if (!gf.getX_hl_sjjg().equals("")) {
			X_hl_sjjg.clear();
			String[] sjjg = gf.getX_hl_sjjg().split(",", -1);
			int index = 0;
			for (int i = 0; i < sjjg.length; i++) {
				if (CommonClass.isInteger(sjjg[i])) {
					X_hl_sjjg.put(index, Integer.parseInt(sjjg[i].trim()));
					index++;
				}					
			}
		}			
		//复零后-特殊点
		int X_hl_whsj = X_fl_whsj;
		int X_hl_pwsj = X_fl_pwsj;
		int X_hl_pwlx = X_fl_pwlx;
		float X_hl_wdwy = X_fl_wdwy;
		int X_hl_pwcs = X_fl_pwcs;
		int X_hl_pwjc = X_fl_pwjc;
		String[] X_hl_pwxx = gf.getX_hl_pwxx().split(",", -1);
		if (X_hl_pwxx != null && X_hl_pwxx.length >= 6) {
			if(CommonClass.isInteger(X_hl_pwxx[0])){
				X_hl_whsj = Integer.parseInt(X_hl_pwxx[0]);
			}
			if(CommonClass.isInteger(X_hl_pwxx[1])){
				X_hl_pwsj = Integer.parseInt(X_hl_pwxx[1]);
			}
			if(CommonClass.isInteger(X_hl_pwxx[2])){
				X_hl_pwlx = Integer.parseInt(X_hl_pwxx[2]);
			}
			if(CommonClass.isNumber(X_hl_pwxx[3])){
				X_hl_wdwy = Float.parseFloat(X_hl_pwxx[3]);
			}
			if(CommonClass.isInteger(X_hl_pwxx[4])){
				X_hl_pwcs = Integer.parseInt(X_hl_pwxx[4]);
			}
			if(CommonClass.isInteger(X_hl_pwxx[5])){
				X_hl_pwjc = Integer.parseInt(X_hl_pwxx[5]);
			}
		}
		
		//加载-CS-解析时间
		SparseIntArray J_cs_sjjg = new SparseIntArray();
		// CS settings inherit from the base load group; get_kzxq applies them to the first K_csjs
		// load steps.
		for (int i = 0; i < J_sjjg.size(); i++) {
			J_cs_sjjg.put(i, J_sjjg.get(i));
		}
		if (!gf.getJ_cs_sjjg().equals("")) {
			J_cs_sjjg.clear();
			String[] sjjg = gf.getJ_cs_sjjg().split(",", -1);
			int index = 0;
			for (int i = 0; i < sjjg.length; i++) {
				if (CommonClass.isInteger(sjjg[i])) {
					J_cs_sjjg.put(index, Integer.parseInt(sjjg[i].trim()));
					index++;
				}					
			}
		}
		//加载-CS-特殊点
		int J_cs_whsj = J_whsj;
		int J_cs_pwsj = J_pwsj;
		int J_cs_pwlx = J_pwlx;
		float J_cs_wdwy = J_wdwy;
		int J_cs_pwcs = J_pwcs;
		int J_cs_pwjc = J_pwjc;
		String[] J_cs_pwxx = gf.getJ_cs_pwxx().split(",", -1);
		if (J_cs_pwxx != null && J_cs_pwxx.length >= 6) {
			if(CommonClass.isInteger(J_cs_pwxx[0])){
				J_cs_whsj = Integer.parseInt(J_cs_pwxx[0]);
			}
			if(CommonClass.isInteger(J_cs_pwxx[1])){
				J_cs_pwsj = Integer.parseInt(J_cs_pwxx[1]);
			}
			if(CommonClass.isInteger(J_cs_pwxx[2])){
				J_cs_pwlx = Integer.parseInt(J_cs_pwxx[2]);
			}
			if(CommonClass.isNumber(J_cs_pwxx[3])){
				J_cs_wdwy = Float.parseFloat(J_cs_pwxx[3]);
			}
			if(CommonClass.isInteger(J_cs_pwxx[4])){
				J_cs_pwcs = Integer.parseInt(J_cs_pwxx[4]);
			}
			if(CommonClass.isInteger(J_cs_pwxx[5])){
				J_cs_pwjc = Integer.parseInt(J_cs_pwxx[5]);
			}
		}
		//加载-CS-特征值延时
		int J_cs_sjtzz = 0;
		// Unlike the other stages, the CS delay does not inherit and defaults to 0.
		if(CommonClass.isInteger(gf.getJ_cs_sjtzz())){
			J_cs_sjtzz = Integer.parseInt(gf.getJ_cs_sjtzz());
		}
		//加载-CS-特殊点1
		int J_cs_sjtzz_whsj = J_sjtzz_whsj;
		// The CS second point inherits from the base second point.
		int J_cs_sjtzz_pwsj = J_sjtzz_pwsj;
		int J_cs_sjtzz_pwlx = J_sjtzz_pwlx;
		float J_cs_sjtzz_wdwy = J_sjtzz_wdwy;
		int J_cs_sjtzz_pwcs = J_sjtzz_pwcs;
		int J_cs_sjtzz_pwjc = J_sjtzz_pwjc;
		String[] J_cs_sjtzz_pwxx = gf.getJ_cs_sjtzz_pwxx().split(",", -1);
		if (J_cs_sjtzz_pwxx != null && J_cs_sjtzz_pwxx.length >= 6) {
			if(CommonClass.isInteger(J_cs_sjtzz_pwxx[0])){
				J_cs_sjtzz_whsj = Integer.parseInt(J_cs_sjtzz_pwxx[0]);
			}
			if(CommonClass.isInteger(J_cs_sjtzz_pwxx[1])){
				J_cs_sjtzz_pwsj = Integer.parseInt(J_cs_sjtzz_pwxx[1]);
			}
			if(CommonClass.isInteger(J_cs_sjtzz_pwxx[2])){
				J_cs_sjtzz_pwlx = Integer.parseInt(J_cs_sjtzz_pwxx[2]);
			}
			if(CommonClass.isNumber(J_cs_sjtzz_pwxx[3])){
				J_cs_sjtzz_wdwy = Float.parseFloat(J_cs_sjtzz_pwxx[3]);
			}
			if(CommonClass.isInteger(J_cs_sjtzz_pwxx[4])){
				J_cs_sjtzz_pwcs = Integer.parseInt(J_cs_sjtzz_pwxx[4]);
			}
			if(CommonClass.isInteger(J_cs_sjtzz_pwxx[5])){
				J_cs_sjtzz_pwjc = Integer.parseInt(J_cs_sjtzz_pwxx[5]);
			}
		}

		//返回结果
		r_gf_zh.setJ_sjjg(J_sjjg);
		// Every computed value is copied into the result; nothing here touches ctu.
		r_gf_zh.setJ_whsj(J_whsj);
		r_gf_zh.setJ_pwsj(J_pwsj);
		r_gf_zh.setJ_pwlx(J_pwlx);
		r_gf_zh.setJ_wdwy(J_wdwy);
		r_gf_zh.setJ_pwcs(J_pwcs);
		r_gf_zh.setJ_pwjc(J_pwjc);
		r_gf_zh.setJ_sjtzz(J_sjtzz);
		r_gf_zh.setJ_sjtzz_whsj(J_sjtzz_whsj);
		r_gf_zh.setJ_sjtzz_pwsj(J_sjtzz_pwsj);
		r_gf_zh.setJ_sjtzz_pwlx(J_sjtzz_pwlx);
		r_gf_zh.setJ_sjtzz_wdwy(J_sjtzz_wdwy);
		r_gf_zh.setJ_sjtzz_pwcs(J_sjtzz_pwcs);
		r_gf_zh.setJ_sjtzz_pwjc(J_sjtzz_pwjc);
		r_gf_zh.setJ_tzz_sjjg(J_tzz_sjjg);
		r_gf_zh.setJ_tzz_whsj(J_tzz_whsj);
		r_gf_zh.setJ_tzz_pwsj(J_tzz_pwsj);
		r_gf_zh.setJ_tzz_pwlx(J_tzz_pwlx);
		r_gf_zh.setJ_tzz_wdwy(J_tzz_wdwy);
		r_gf_zh.setJ_tzz_pwcs(J_tzz_pwcs);
		r_gf_zh.setJ_tzz_pwjc(J_tzz_pwjc);
		r_gf_zh.setJ_tzz_sjtzz(J_tzz_sjtzz);
		r_gf_zh.setJ_tzz_sjtzz_whsj(J_tzz_sjtzz_whsj);
		r_gf_zh.setJ_tzz_sjtzz_pwsj(J_tzz_sjtzz_pwsj);
		r_gf_zh.setJ_tzz_sjtzz_pwlx(J_tzz_sjtzz_pwlx);
		r_gf_zh.setJ_tzz_sjtzz_wdwy(J_tzz_sjtzz_wdwy);
		r_gf_zh.setJ_tzz_sjtzz_pwcs(J_tzz_sjtzz_pwcs);
		r_gf_zh.setJ_tzz_sjtzz_pwjc(J_tzz_sjtzz_pwjc);
		r_gf_zh.setJ_zd_sjjg(J_zd_sjjg);
		r_gf_zh.setJ_zd_whsj(J_zd_whsj);
		r_gf_zh.setJ_zd_pwsj(J_zd_pwsj);
		r_gf_zh.setJ_zd_pwlx(J_zd_pwlx);
		r_gf_zh.setJ_zd_wdwy(J_zd_wdwy);
		r_gf_zh.setJ_zd_pwcs(J_zd_pwcs);
		r_gf_zh.setJ_zd_pwjc(J_zd_pwjc);
		r_gf_zh.setJ_zd_sjtzz(J_zd_sjtzz);
		r_gf_zh.setJ_zd_sjtzz_whsj(J_zd_sjtzz_whsj);
		r_gf_zh.setJ_zd_sjtzz_pwsj(J_zd_sjtzz_pwsj);
		r_gf_zh.setJ_zd_sjtzz_pwlx(J_zd_sjtzz_pwlx);
		r_gf_zh.setJ_zd_sjtzz_wdwy(J_zd_sjtzz_wdwy);
		r_gf_zh.setJ_zd_sjtzz_pwcs(J_zd_sjtzz_pwcs);
		r_gf_zh.setJ_zd_sjtzz_pwjc(J_zd_sjtzz_pwjc);
		r_gf_zh.setX_fl_sjjg(X_fl_sjjg);
		r_gf_zh.setX_fl_whsj(X_fl_whsj);
		r_gf_zh.setX_fl_pwsj(X_fl_pwsj);
		r_gf_zh.setX_fl_pwlx(X_fl_pwlx);
		r_gf_zh.setX_fl_wdwy(X_fl_wdwy);
		r_gf_zh.setX_fl_pwcs(X_fl_pwcs);
		r_gf_zh.setX_fl_pwjc(X_fl_pwjc);
		r_gf_zh.setX_hl_sjjg(X_hl_sjjg);
		r_gf_zh.setX_hl_whsj(X_hl_whsj);
		r_gf_zh.setX_hl_pwsj(X_hl_pwsj);
		r_gf_zh.setX_hl_pwlx(X_hl_pwlx);
		r_gf_zh.setX_hl_wdwy(X_hl_wdwy);
		r_gf_zh.setX_hl_pwcs(X_hl_pwcs);
		r_gf_zh.setX_hl_pwjc(X_hl_pwjc);
		
		r_gf_zh.setJ_cs_sjjg(J_cs_sjjg);
		r_gf_zh.setJ_cs_whsj(J_cs_whsj);
		r_gf_zh.setJ_cs_pwsj(J_cs_pwsj);
		r_gf_zh.setJ_cs_pwlx(J_cs_pwlx);
		r_gf_zh.setJ_cs_wdwy(J_cs_wdwy);
		r_gf_zh.setJ_cs_pwcs(J_cs_pwcs);
		r_gf_zh.setJ_cs_pwjc(J_cs_pwjc);
		r_gf_zh.setJ_cs_sjtzz(J_cs_sjtzz);
		r_gf_zh.setJ_cs_sjtzz_whsj(J_cs_sjtzz_whsj);
		r_gf_zh.setJ_cs_sjtzz_pwsj(J_cs_sjtzz_pwsj);
		r_gf_zh.setJ_cs_sjtzz_pwlx(J_cs_sjtzz_pwlx);
		r_gf_zh.setJ_cs_sjtzz_wdwy(J_cs_sjtzz_wdwy);
		r_gf_zh.setJ_cs_sjtzz_pwcs(J_cs_sjtzz_pwcs);
		r_gf_zh.setJ_cs_sjtzz_pwjc(J_cs_sjtzz_pwjc);
		
		// A new object is built on every call; get_kzxq calls it once per queue build.
		return r_gf_zh;
	}
	/**
	 * 获取控载详情
	 */
	private void get_kzxq(){
		// Settings are resolved once per build, so a standard change takes effect on the next
		// call.
		Guifanzhuanhuan gf_zh = get_gfzh(gf);
		//追加循环次数
		int zjxhts=0;//循环追加加载次数
		// The shared queue in ctu is emptied first, so after this method it holds only what the
		// list rows contain now.
		ctu.getLst_mg().clear();
		ArrayList<String> l_kzxq = new ArrayList<String>();//控载队列		
		// Cyclic modes treat each non-empty row as one cycle string.
		if(ctu.getpStyle()==3 || ctu.getpStyle()==20 || ctu.getpStyle()==8){//循环加载
			for(int i=0; i<lv.getCount(); i++){
				// Calling getView with no convertView inflates a fresh row filled from lst_View,
				// so this reads the maps, which the TextWatchers keep in step with user edits, not
				// the widgets on screen.
				LinearLayout Layout = (LinearLayout) lv.getAdapter().getView(i, null,null);
				TextView txt_view = (TextView) Layout.findViewById(R.id.txt_view);
				EditText edt_kzxq = (EditText) Layout.findViewById(R.id.edt_kzxq);
				// Blank rows, such as the spare row, add no cycle.
				if (!edt_kzxq.getText().toString().trim().equals("")) {
					l_kzxq.add(edt_kzxq.getText().toString().trim());	
				}
			}
			// Integer K_zdyxzxl is the count of normal cycles; later cycles are marked as appended
			// below.
			if(CommonClass.isInteger(gf.getK_zdyxzxl())){
				zjxhts=Integer.parseInt(gf.getK_zdyxzxl());//正常循环次数
			}
		}else {
			// Non-cyclic rows are joined into one queue: load cells first, then unload cells.
			ArrayList<String> l_kzxq_temp = new ArrayList<String>();
			//首先获取加载队列
			for(int i=0; i<lv.getCount(); i++){
				// Load rows are read top-down and left-to-right.
				LinearLayout Layout = (LinearLayout) lv.getAdapter().getView(i, null, null);
				TextView txt_view = (TextView) Layout.findViewById(R.id.txt_view);
				EditText[] edt_kzxq = new EditText[6];				
				edt_kzxq[0] = (EditText) Layout.findViewById(R.id.edt_kzxq1);
				edt_kzxq[1] = (EditText) Layout.findViewById(R.id.edt_kzxq2);
				edt_kzxq[2] = (EditText) Layout.findViewById(R.id.edt_kzxq3);
				edt_kzxq[3] = (EditText) Layout.findViewById(R.id.edt_kzxq4);
				edt_kzxq[4] = (EditText) Layout.findViewById(R.id.edt_kzxq5);
				edt_kzxq[5] = (EditText) Layout.findViewById(R.id.edt_kzxq6);
				// The HTML label becomes plain text through Html.fromHtml, so contains matches the
				// word; the first row without it ends the load part.
				if (txt_view.getText().toString().trim().contains("加载")) {
					for (int j = 0; j < edt_kzxq.length; j++) {
						if (CommonClass.isNumber(edt_kzxq[j].getText().toString().trim())) {
							l_kzxq_temp.add(edt_kzxq[j].getText().toString().trim());
						}
					}
				}else {
					break;
				}
			}
			//卸载队列
			for(int i=lv.getCount() - 1; i>=0; i--){
				// Unload rows are read bottom-up and right-to-left, the reverse of the layout in
				// show_kzxq, which restores the unload order.
				LinearLayout Layout = (LinearLayout) lv.getAdapter().getView(i, null, null);
				TextView txt_view = (TextView) Layout.findViewById(R.id.txt_view);
				EditText[] edt_kzxq = new EditText[6];				
				edt_kzxq[0] = (EditText) Layout.findViewById(R.id.edt_kzxq1);
				edt_kzxq[1] = (EditText) Layout.findViewById(R.id.edt_kzxq2);
				edt_kzxq[2] = (EditText) Layout.findViewById(R.id.edt_kzxq3);
				edt_kzxq[3] = (EditText) Layout.findViewById(R.id.edt_kzxq4);
				edt_kzxq[4] = (EditText) Layout.findViewById(R.id.edt_kzxq5);
				edt_kzxq[5] = (EditText) Layout.findViewById(R.id.edt_kzxq6);
				if (txt_view.getText().toString().trim().contains("卸载")) {
					// Non-numeric cells, including blanks, are skipped.
					for (int j = edt_kzxq.length - 1; j >= 0; j--) {
						if (CommonClass.isNumber(edt_kzxq[j].getText().toString().trim())) {
							l_kzxq_temp.add(edt_kzxq[j].getText().toString().trim());
						}
					}
				}else {
					break;
				}
			}
			// Without numeric cells no queue is added, and get_value_judge then reports an empty
			// queue.
			if (l_kzxq_temp.size() > 0){
				l_kzxq.add(CommonClass.strlisttostr(l_kzxq_temp));
			}
		}
		// Each value of queue i becomes one Mglistinfo step; later assignments below overwrite
		// earlier ones, so their order sets priority.
		for (int i = 0; i < l_kzxq.size(); i++) {
			float[] kzxq = CommonClass.strtofloatgroup(l_kzxq.get(i));
			if (kzxq != null && kzxq.length > 0) {
				int maxkzindex = 0;
				float maxkz = kzxq[0];
				//循环增加间隔
				int xhcs_plsy=1;
				// The first maximum splits load from unload, the same rule as show_kzxq.
				for (int j = 1; j < kzxq.length; j++) {
					if(kzxq[j] > maxkz){
						maxkzindex = j;
						maxkz = kzxq[j];
					}
				}
				// Priority for load steps, from lowest to highest: base, CS, characteristic, max
				// step, then overrides by standard number.
				for (int j = 0; j < kzxq.length; j++) {
					Mglistinfo mglistinfo=new Mglistinfo();
					mglistinfo.setKzhz(kzxq[j]);
					// Cycle number is 0 in non-cyclic modes and i+1 in cyclic ones; show_kzxq(0)
					// groups saved steps by it.
					mglistinfo.setXunhuancishu(0);
					if (ctu.getpStyle()==3 || ctu.getpStyle()==20 || ctu.getpStyle()==8){
						mglistinfo.setXunhuancishu(i + 1);
					}
					mglistinfo.setTishilx(0);
					// Load part: every index up to and including the maximum.
					if (j >=0 && j <= maxkzindex) {//加载队列
						//补载标记
						mglistinfo.setBzdhz(0);
						//等待时间
						mglistinfo.setGradeTime(gf_zh.getJ_whsj());
						// Load steps also carry the return-to-zero reading times in dTime.
						mglistinfo.setJugeTime(gf_zh.getJ_pwsj());
						//判稳类型
						mglistinfo.setStanDecStyle(gf_zh.getJ_pwlx());	
						//标准误差
						mglistinfo.setStanDec(gf_zh.getJ_wdwy());
						mglistinfo.setJugeNum(gf_zh.getJ_pwcs());
						mglistinfo.setIniJcpw(gf_zh.getJ_pwjc());

						// 解析时间
						mglistinfo.settTime(gf_zh.getJ_sjjg());	
						mglistinfo.setdTime(gf_zh.getX_fl_sjjg());
						//第二特殊点延时时间
						mglistinfo.setPanwentztime(gf_zh.getJ_sjtzz());
						//第二特殊点
						mglistinfo.setGradeTime2(gf_zh.getJ_sjtzz_whsj());
						mglistinfo.setJugeTime2(gf_zh.getJ_sjtzz_pwsj());
						mglistinfo.setStanDecStyle2(gf_zh.getJ_sjtzz_pwlx());	
						mglistinfo.setStanDec2(gf_zh.getJ_sjtzz_wdwy());
						mglistinfo.setJugeNum2(gf_zh.getJ_sjtzz_pwcs());
						mglistinfo.setIniJcpw2(gf_zh.getJ_sjtzz_pwjc());
						
						// 每个循环的首级
						if (j == 0) {
							// The first step of each cycle is marked 2, or 3 when the cycle lies
							// past the normal count.
							mglistinfo.setTishilx(2);
							if(zjxhts>0 && i>=zjxhts){
								mglistinfo.setTishilx(3);
							}
						}
						// 控载级数内采用CS参数
						if (CommonClass.isInteger(gf.getK_csjs()) && Integer.parseInt(gf.getK_csjs()) > 0) {
							// The first K_csjs load steps use CS settings. A positive J_cs_bak1
							// limits this to the first that many queues, and without it every
							// queue uses them.
							int csjs =Integer.parseInt(gf.getK_csjs());						
							if (j < csjs && csjs > 0) {
								if (CommonClass.isInteger(gf.getJ_cs_bak1())  && Integer.parseInt(gf.getJ_cs_bak1())>0 ) {
									int csxh=Integer.parseInt(gf.getJ_cs_bak1());
									//j<控载级数，i<csxh，判稳方式为CS
									if (i < csxh) {
										mglistinfo.setGradeTime(gf_zh.getJ_cs_whsj());
										mglistinfo.setJugeTime(gf_zh.getJ_cs_pwsj());
										mglistinfo.setStanDecStyle(gf_zh.getJ_cs_pwlx());	
										mglistinfo.setStanDec(gf_zh.getJ_cs_wdwy());
										mglistinfo.setJugeNum(gf_zh.getJ_cs_pwcs());
										mglistinfo.setIniJcpw(gf_zh.getJ_cs_pwjc());

										// 解析时间
										mglistinfo.settTime(gf_zh.getJ_cs_sjjg());

										//第二特殊点延时时间
										mglistinfo.setPanwentztime(gf_zh.getJ_cs_sjtzz());

										// 第二特殊点
										mglistinfo.setGradeTime2(gf_zh.getJ_cs_sjtzz_whsj());
										mglistinfo.setJugeTime2(gf_zh.getJ_cs_sjtzz_pwsj());
										mglistinfo.setStanDecStyle2(gf_zh.getJ_cs_sjtzz_pwlx());	
										mglistinfo.setStanDec2(gf_zh.getJ_cs_sjtzz_wdwy());
										mglistinfo.setJugeNum2(gf_zh.getJ_cs_sjtzz_pwcs());
										mglistinfo.setIniJcpw2(gf_zh.getJ_cs_sjtzz_pwjc());
									}
								}else {// 全部采用CS方式
									// Same CS assignment as above, applied to every queue because
									// no positive limit was given.
									mglistinfo.setGradeTime(gf_zh.getJ_cs_whsj());
									mglistinfo.setJugeTime(gf_zh.getJ_cs_pwsj());
									mglistinfo.setStanDecStyle(gf_zh.getJ_cs_pwlx());	
									mglistinfo.setStanDec(gf_zh.getJ_cs_wdwy());
									mglistinfo.setJugeNum(gf_zh.getJ_cs_pwcs());
									mglistinfo.setIniJcpw(gf_zh.getJ_cs_pwjc());

									// 解析时间
									mglistinfo.settTime(gf_zh.getJ_cs_sjjg());
									//第二特殊点延时时间
									mglistinfo.setPanwentztime(gf_zh.getJ_cs_sjtzz());

									// 第二特殊点
									mglistinfo.setGradeTime2(gf_zh.getJ_cs_sjtzz_whsj());
									mglistinfo.setJugeTime2(gf_zh.getJ_cs_sjtzz_pwsj());
									mglistinfo.setStanDecStyle2(gf_zh.getJ_cs_sjtzz_pwlx());	
									mglistinfo.setStanDec2(gf_zh.getJ_cs_sjtzz_wdwy());
									mglistinfo.setJugeNum2(gf_zh.getJ_cs_sjtzz_pwcs());
									mglistinfo.setIniJcpw2(gf_zh.getJ_cs_sjtzz_pwjc());
								}
							}
						}

						// With the characteristic field shown, steps above the typed value
						// (compared in hundredths) use characteristic settings. Example: value 250
						// switches steps 300 and up, while 250 itself stays.
						if (gf.getK_kztzz_show().equals("1")) {
							int czl = 0;
							if (CommonClass.isNumber(edtCzl.getText().toString().trim())) {
								// A blank or non-numeric value gives 0, and the check below then
								// applies to no step.
								czl = (int) (Float.parseFloat(edtCzl.getText().toString().trim()) * 100 + 0.5f);//特征值
							}
							int ikzhz = (int) (kzxq[j] * 100 + 0.5f);//控载值
							//大于特征值
							if (ikzhz > czl && czl > 0) {
								mglistinfo.setGradeTime(gf_zh.getJ_tzz_whsj());
								mglistinfo.setJugeTime(gf_zh.getJ_tzz_pwsj());
								mglistinfo.setStanDecStyle(gf_zh.getJ_tzz_pwlx());	
								mglistinfo.setStanDec(gf_zh.getJ_tzz_wdwy());
								mglistinfo.setJugeNum(gf_zh.getJ_tzz_pwcs());
								mglistinfo.setIniJcpw(gf_zh.getJ_tzz_pwjc());
								
								// 解析时间
								mglistinfo.settTime(gf_zh.getJ_tzz_sjjg());	
								mglistinfo.setPanwentztime(gf_zh.getJ_tzz_sjtzz());
								// 第二特殊点
								mglistinfo.setGradeTime2(gf_zh.getJ_tzz_sjtzz_whsj());
								mglistinfo.setJugeTime2(gf_zh.getJ_tzz_sjtzz_pwsj());
								mglistinfo.setStanDecStyle2(gf_zh.getJ_tzz_sjtzz_pwlx());	
								mglistinfo.setStanDec2(gf_zh.getJ_tzz_sjtzz_wdwy());
								mglistinfo.setJugeNum2(gf_zh.getJ_tzz_sjtzz_pwcs());
								mglistinfo.setIniJcpw2(gf_zh.getJ_tzz_sjtzz_pwjc());
							}
						}else {
							// 特征值乘载级数
							int czl=0;
							// Without the field, a step index at or beyond K_kztzzjs switches.
							// Example: 5 switches indexes 5, 6 and on.
							if(CommonClass.isInteger(gf.getK_kztzzjs())){
								czl=Integer.parseInt(gf.getK_kztzzjs());
							}
							//超过特征值级数
							if (j > czl - 1 && czl > 0) {
								mglistinfo.setGradeTime(gf_zh.getJ_tzz_whsj());
								mglistinfo.setJugeTime(gf_zh.getJ_tzz_pwsj());
								mglistinfo.setStanDecStyle(gf_zh.getJ_tzz_pwlx());	
								mglistinfo.setStanDec(gf_zh.getJ_tzz_wdwy());
								mglistinfo.setJugeNum(gf_zh.getJ_tzz_pwcs());
								mglistinfo.setIniJcpw(gf_zh.getJ_tzz_pwjc());
								
								// 解析时间
								mglistinfo.settTime(gf_zh.getJ_tzz_sjjg());	
								mglistinfo.setPanwentztime(gf_zh.getJ_tzz_sjtzz());
								// 第二特殊点
								mglistinfo.setGradeTime2(gf_zh.getJ_tzz_sjtzz_whsj());
								mglistinfo.setJugeTime2(gf_zh.getJ_tzz_sjtzz_pwsj());
								mglistinfo.setStanDecStyle2(gf_zh.getJ_tzz_sjtzz_pwlx());	
								mglistinfo.setStanDec2(gf_zh.getJ_tzz_sjtzz_wdwy());
								mglistinfo.setJugeNum2(gf_zh.getJ_tzz_sjtzz_pwcs());
								mglistinfo.setIniJcpw2(gf_zh.getJ_tzz_sjtzz_pwjc());
							}
						}
						// The peak step is flagged 1 and takes the max-step settings, overriding
						// CS and characteristic settings.
						if (j == maxkzindex) {
							//补载到荷载标记
							mglistinfo.setBzdhz(1);
							//等待时间
							mglistinfo.setGradeTime(gf_zh.getJ_zd_whsj());
							mglistinfo.setJugeTime(gf_zh.getJ_zd_pwsj());
							//判稳类型
							mglistinfo.setStanDecStyle(gf_zh.getJ_zd_pwlx());	
							//标准误差
							mglistinfo.setStanDec(gf_zh.getJ_zd_wdwy());
							mglistinfo.setJugeNum(gf_zh.getJ_zd_pwcs());
							mglistinfo.setIniJcpw(gf_zh.getJ_zd_pwjc());

							// 解析时间
							mglistinfo.settTime(gf_zh.getJ_zd_sjjg());	
							//第二特殊点延时时间
							mglistinfo.setPanwentztime(gf_zh.getJ_zd_sjtzz());

							// 第二特殊点
							mglistinfo.setGradeTime2(gf_zh.getJ_zd_sjtzz_whsj());
							mglistinfo.setJugeTime2(gf_zh.getJ_zd_sjtzz_pwsj());
							mglistinfo.setStanDecStyle2(gf_zh.getJ_zd_sjtzz_pwlx());	
							mglistinfo.setStanDec2(gf_zh.getJ_zd_sjtzz_wdwy());
							mglistinfo.setJugeNum2(gf_zh.getJ_zd_sjtzz_pwcs());
							mglistinfo.setIniJcpw2(gf_zh.getJ_zd_sjtzz_pwjc());
						} 						
						//按规范号修改部分级的等待时间等参数
						if (gf.getGfh().equals("107")) {
							// j为2、3或大于6时等待5，j为4~6时等待10
							if (j == 2 || j == 3  || j > 6 ) {
								// Standard 107: indexes 2, 3 and above 6 wait 5, indexes 4..6 wait
								// 10, and the rest keep the settings above.
								mglistinfo.setGradeTime(5);
								mglistinfo.setJugeTime(5);							
							}else if (j == 4 || j == 5  || j == 6 ) {
								mglistinfo.setGradeTime(10);
								mglistinfo.setJugeTime(10);							
							}
						}else if (gf.getGfh().equals("108")) {
							// Standard 108 only changes indexes 3..6.
							if (j == 3 || j == 4) {
								mglistinfo.setGradeTime(5);
								mglistinfo.setJugeTime(5);
							}else if (j == 5 || j == 6 ) {
								mglistinfo.setGradeTime(10);
								mglistinfo.setJugeTime(10);
							}
						}else if (gf.getGfh().equals("110")) {
							// 第一个循环
							if (i == 0) {
								// Standard 110: every load step of the first queue gets a 15 wait,
								// stability type 3 and reading times {5, 10}.
								mglistinfo.setGradeTime(15);
								mglistinfo.setJugeTime(15);
								mglistinfo.setStanDecStyle(3);
								// 自定义解析时间
								SparseIntArray ttime = new SparseIntArray();
								ttime.put(0, 5);
								ttime.put(1, 10);
								mglistinfo.settTime(ttime);
								mglistinfo.setPanwentztime(0);
							}else if (i == 2 || i == 4) {// 第3、5个循环等待120
								// Queues 3 and 5 of standard 110 wait 120 with stability type 0.
								mglistinfo.setGradeTime(120);
								mglistinfo.setJugeTime(120);
								mglistinfo.setStanDecStyle(0);
								mglistinfo.setStanDec((float)2.0);
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);	
								mglistinfo.setPanwentztime(0);
							}
						}else if (gf.getGfh().equals("188")
								|| gf.getGfh().equals("189")
								|| gf.getGfh().equals("28")
								|| gf.getGfh().equals("29")
								|| gf.getGfh().equals("30")) {
							// These standards only retune the first load step.
							if (j == 0) {
								mglistinfo.setGradeTime(10);
								mglistinfo.setJugeTime(5);
								mglistinfo.setStanDecStyle(1);
								mglistinfo.setStanDec((float)0.0);
								mglistinfo.setJugeNum(2);
								mglistinfo.setIniJcpw(0);	
								// 自定义解析时间
								SparseIntArray ttime = new SparseIntArray();
								ttime.put(0, 5);
								mglistinfo.settTime(ttime);
								mglistinfo.setPanwentztime(0);
							}
						}else if (gf.getGfh().equals("228")) {
							// Standards 228-233 change a single index, 4 or 5 by standard, to a
							// 300 wait.
							if (j == 4) {
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(20);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float)2.0);
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);	
								mglistinfo.setPanwentztime(0);
							}											
						}else if (gf.getGfh().equals("229")
								|| gf.getGfh().equals("230")) {
							// Same override as 228 at index 5; 231 to 233 below differ only in
							// StanDec 5.0 and index.
							if (j == 5) {
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(20);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float)2.0);
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);	
								mglistinfo.setPanwentztime(0);
							}											
						}else if (gf.getGfh().equals("231")) {
							if (j == 4) {
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(20);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float)5.0);
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);	
								mglistinfo.setPanwentztime(0);
							}											
						}else if (gf.getGfh().equals("232")
								|| gf.getGfh().equals("233")) {
							if (j == 5) {
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(20);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float)5.0);
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);	
								mglistinfo.setPanwentztime(0);
							}											
						}else if (gf.getGfh().equals("240")) {
							// Standards 240 and 241 lengthen the wait of the early steps only and
							// keep JugeTime.
							if (j == 1) {
								mglistinfo.setGradeTime(30);
							}else if (j == 2) {
								mglistinfo.setGradeTime(60);
							}else if (j == 3) {
								mglistinfo.setGradeTime(120);
							}else if (j == 4) {
								mglistinfo.setGradeTime(240);
							}
						}else if (gf.getGfh().equals("241")) {
							if (j == 1) {
								mglistinfo.setGradeTime(30);
							}else if (j == 2) {
								mglistinfo.setGradeTime(60);
							}else if (j == 3) {
								mglistinfo.setGradeTime(90);
							}
						}else if (gf.getGfh().equals("205")) {
							if (j == maxkzindex) {
								// Standard 205 adds a third stage at the peak step through the *3
								// setters.
								mglistinfo.setPanwentztime2(60);
								mglistinfo.setGradeTime3(70);
								mglistinfo.setJugeTime3(20);
								mglistinfo.setJugeNum3(1);
								mglistinfo.setStanDec3((float) 5.0);// kN
								mglistinfo.setStanDecStyle3(4);
								mglistinfo.setIniJcpw3(0);
							}	
						}else if (gf.getGfh().equals("206")) {
							// Standards 206, 222 and 225 change only the peak of the fourth queue;
							// 223/224/226/227 below use the fifth.
							if (i == 3 && j == maxkzindex) {//第4个循环
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(20);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float) 5.0);// kN
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);
								mglistinfo.setPanwentztime(0);
							}	
						}else if (gf.getGfh().equals("222")) {
							if (i == 3 && j == maxkzindex) {//第4个循环
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(20);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float) 2.0);// kN
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);
								mglistinfo.setPanwentztime(0);
							}
						}else if (gf.getGfh().equals("223")
								|| gf.getGfh().equals("224")) {
							if (i == 4 && j == maxkzindex) {//第5个循环
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(20);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float) 2.0);// kN
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);
								mglistinfo.setPanwentztime(0);
							}
						}else if (gf.getGfh().equals("225")) {
							if (i == 3 && j == maxkzindex) {//第4个循环
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(20);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float) 5.0);// kN
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);
								mglistinfo.setPanwentztime(0);
							}	
						}else if (gf.getGfh().equals("226")
								|| gf.getGfh().equals("227")) {
							if (i == 4 && j == maxkzindex) {//第5个循环
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(20);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float) 5.0);// kN
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);
								mglistinfo.setPanwentztime(0);
							}
						}else if (gf.getGfh().equals("238")
								|| gf.getGfh().equals("242")) {
							if (i == 3 && j == maxkzindex) {//第4个循环
								// Standards 238/242 set both the main and the second-point
								// settings at the fourth queue's peak.
								mglistinfo.setGradeTime(10);
								mglistinfo.setJugeTime(10);
								mglistinfo.setStanDecStyle(0);
								mglistinfo.setStanDec((float) 1.0);// kN
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);
								mglistinfo.setPanwentztime(10);
								mglistinfo.setGradeTime2(60);
								mglistinfo.setJugeTime2(60);
								mglistinfo.setStanDecStyle2(0);
								mglistinfo.setStanDec2((float) 2.0);// kN
								mglistinfo.setJugeNum2(1);
								mglistinfo.setIniJcpw2(0);
							}
						}else if (gf.getGfh().equals("264")
								|| gf.getGfh().equals("265")
								|| gf.getGfh().equals("266")
								|| gf.getGfh().equals("276")){
							if (j == maxkzindex) {
								// The same third stage with JugeTime3 30 and StanDec3 2.0, at the
								// peak step.
								mglistinfo.setPanwentztime2(60);
								mglistinfo.setGradeTime3(70);
								mglistinfo.setJugeTime3(30);
								mglistinfo.setJugeNum3(1);
								mglistinfo.setStanDec3((float) 2.0);
								mglistinfo.setStanDecStyle3(4);
								mglistinfo.setIniJcpw3(0);
							}	
						}else if (gf.getGfh().equals("267")
								|| gf.getGfh().equals("268")
								|| gf.getGfh().equals("269")){
							if (i == 3 && j == maxkzindex) {//第4个循环
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(30);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float) 2.0);// kN
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);
								mglistinfo.setPanwentztime(0);
							}	
						}else if (gf.getGfh().equals("274")
								|| gf.getGfh().equals("275")){
							// Standards 274/275 add the third stage to every load step except the
							// first.
							if (j != 0) {
								mglistinfo.setPanwentztime2(60);
								mglistinfo.setGradeTime3(70);
								mglistinfo.setJugeTime3(30);
								mglistinfo.setJugeNum3(1);
								mglistinfo.setStanDec3((float) 2.0);
								mglistinfo.setStanDecStyle3(4);
								mglistinfo.setIniJcpw3(0);
							}	
						}else if (gf.getGfh().equals("277")
								|| gf.getGfh().equals("278")
								|| gf.getGfh().equals("279")){
							if (j == 4) {
								mglistinfo.setGradeTime(300);
								mglistinfo.setJugeTime(30);
								mglistinfo.setStanDecStyle(4);
								mglistinfo.setStanDec((float) 2.0);// kN
								mglistinfo.setJugeNum(1);
								mglistinfo.setIniJcpw(0);
								mglistinfo.setPanwentztime(0);
							}	
						}else if (gf.getGfh().equals("281")) {
							if (j == 1) {
								mglistinfo.setGradeTime(30);
								mglistinfo.setJugeTime(15);
							}else if (j == 2) {
								mglistinfo.setGradeTime(60);
								mglistinfo.setJugeTime(30);
							}else if (j == 3) {
								mglistinfo.setGradeTime(90);
								mglistinfo.setJugeTime(45);
							}else if (j == 4) {
								mglistinfo.setGradeTime(120);
								mglistinfo.setJugeTime(60);
							}
						}else if (gf.getGfh().equals("282")) {
							if (j == 1) {
								mglistinfo.setGradeTime(30);
							}else if (j == 2) {
								mglistinfo.setGradeTime(60);
							}else if (j == 3) {
								mglistinfo.setGradeTime(90);
							}else if (j == 4) {
								mglistinfo.setGradeTime(120);
							}
						}else if (gf.getGfh().equals("283")) {
							if (j == 1) {
								mglistinfo.setGradeTime(30);
							}else if (j == 2) {
								mglistinfo.setGradeTime(60);
							}else if (j == 3) {
								mglistinfo.setGradeTime(120);
							}else if (j == 4) {
								mglistinfo.setGradeTime(240);
							}else if (j == 5) {
								mglistinfo.setGradeTime(360);
							}
						}else if (gf.getGfh().equals("293")) {
							if (j == 1) {
								mglistinfo.setGradeTime(30);
							}else if (j == 2) {
								mglistinfo.setGradeTime(60);
							}else if (j == 3) {
								mglistinfo.setGradeTime(120);
							}else if (j == 4) {
								mglistinfo.setGradeTime(240);
							}else if (j == 5) {
								mglistinfo.setGradeTime(360);
							}
						}else if (gf.getGfh().equals("295")
								|| gf.getGfh().equals("296")){
							// Standards 295/296 add the third stage to every load step without
							// condition.
							mglistinfo.setPanwentztime2(15);
							mglistinfo.setGradeTime3(60);
							mglistinfo.setJugeTime3(15);
							mglistinfo.setJugeNum3(1);
							mglistinfo.setStanDec3((float) 1.0);
							mglistinfo.setStanDecStyle3(3);
							mglistinfo.setIniJcpw3(0);
						}
					}else {//卸载队列
						//补载标记
						mglistinfo.setBzdhz(2);
						//等待时间
						mglistinfo.setGradeTime(gf_zh.getX_fl_whsj());
						// Unload steps are flagged 2, use return-to-zero settings and have no
						// delay.
						mglistinfo.setJugeTime(gf_zh.getX_fl_pwsj());
						//判稳类型
						mglistinfo.setStanDecStyle(gf_zh.getX_fl_pwlx());	
						//标准误差
						mglistinfo.setStanDec(gf_zh.getX_fl_wdwy());
						mglistinfo.setJugeNum(gf_zh.getX_fl_pwcs());
						mglistinfo.setIniJcpw(gf_zh.getX_fl_pwjc());
						// 解析时间
						mglistinfo.settTime(gf_zh.getJ_sjjg());
						// tTime stays the base load list, while dTime gets the return-to-zero
						// list.
						mglistinfo.setdTime(gf_zh.getX_fl_sjjg());
						//延时时间
						mglistinfo.setPanwentztime(0);
						//卸载首级
						if (j == maxkzindex + 1) {
							// The first step after the peak is flagged 3 with hint 1.
							mglistinfo.setBzdhz(3);
							mglistinfo.setTishilx(1);
						}
						//复零
						if (j == kzxq.length - 1) {
							// A final step at 0 or below (in hundredths) switches to after-zero
							// settings; a non-zero final step keeps the return-to-zero ones.
							int ikzhz = (int) (kzxq[j] * 100 + 0.5f);
							if (ikzhz <= 0) {
								//等待时间
								mglistinfo.setGradeTime(gf_zh.getX_hl_whsj());
								mglistinfo.setJugeTime(gf_zh.getX_hl_pwsj());
								//判稳类型
								mglistinfo.setStanDecStyle(gf_zh.getX_hl_pwlx());	
								//标准误差
								mglistinfo.setStanDec(gf_zh.getX_hl_wdwy());
								mglistinfo.setJugeNum(gf_zh.getX_hl_pwcs());
								mglistinfo.setIniJcpw(gf_zh.getX_hl_pwjc());
								// 解析时间
								mglistinfo.setdTime(gf_zh.getX_hl_sjjg());	
							}
						}
						// Standards 21 and 37 run the last unload step with load settings and hint
						// 4, replacing the after-zero settings.
						if (gf.getGfh().equals("21")
								||gf.getGfh().equals("37")) {
							//最后一级采用加载参数
							if (j == kzxq.length - 1) {
								// Only the reading times in tTime change here; dTime keeps the
								// value set for unload steps.
								mglistinfo.setTishilx(4);
								//等待时间
								mglistinfo.setGradeTime(gf_zh.getJ_whsj());
								mglistinfo.setJugeTime(gf_zh.getJ_pwsj());
								//判稳类型
								mglistinfo.setStanDecStyle(gf_zh.getJ_pwlx());	
								//标准误差
								mglistinfo.setStanDec(gf_zh.getJ_wdwy());
								mglistinfo.setJugeNum(gf_zh.getJ_pwcs());
								mglistinfo.setIniJcpw(gf_zh.getJ_pwjc());

								// 解析时间
								mglistinfo.settTime(gf_zh.getJ_sjjg());	
								//延时时间
								mglistinfo.setPanwentztime(gf_zh.getJ_sjtzz());
								// 第二特殊点
								mglistinfo.setGradeTime2(gf_zh.getJ_sjtzz_whsj());
								mglistinfo.setJugeTime2(gf_zh.getJ_sjtzz_pwsj());
								mglistinfo.setStanDecStyle2(gf_zh.getJ_sjtzz_pwlx());	
								mglistinfo.setStanDec2(gf_zh.getJ_sjtzz_wdwy());
								mglistinfo.setJugeNum2(gf_zh.getJ_sjtzz_pwcs());
								mglistinfo.setIniJcpw2(gf_zh.getJ_sjtzz_pwjc());
							}
						}else if (gf.getGfh().equals("228") 
								|| gf.getGfh().equals("229")
								|| gf.getGfh().equals("230")
								|| gf.getGfh().equals("231")
								|| gf.getGfh().equals("232")
								|| gf.getGfh().equals("233")){
							// Indexes 0 and 1 count here only when they fall past the peak.
							if (j == 0 || j == 1) {
								mglistinfo.setGradeTime(5);
							}
							// The last step gets the return-to-zero wait back, replacing the
							// after-zero wait.
							if (j == kzxq.length - 1) {
								//等待时间
								mglistinfo.setGradeTime(gf_zh.getX_fl_whsj());
							}
						} else if (gf.getGfh().equals("205")
								||gf.getGfh().equals("206")
								||gf.getGfh().equals("222")
								||gf.getGfh().equals("223")
								||gf.getGfh().equals("224")
								||gf.getGfh().equals("225")
								||gf.getGfh().equals("226")
								||gf.getGfh().equals("227")){//卸载前两级等待时间为5
							// The two steps after the peak wait 5.
							if (j == maxkzindex + 1 || j == maxkzindex + 2) {
								mglistinfo.setGradeTime(5);
							}
							// As with 228-233, the last step returns to the return-to-zero wait.
							if (j == kzxq.length - 1) {
								//等待时间
								mglistinfo.setGradeTime(gf_zh.getX_fl_whsj());
							}
						}
					}
					// Runs after the load/unload branch for standards 270-273, so it overrides
					// every earlier setting on those steps.
					if (gf.getGfh().equals("270") 
							|| gf.getGfh().equals("271")
							|| gf.getGfh().equals("272")
							|| gf.getGfh().equals("273")) {
						// The first queue keeps its normal settings.
						if (i != 0) {
							//补载至控载极限
							if (j == kzxq.length - 2) {
								// Second-to-last step waits 15 and all others 1, with the same
								// stability type.
								mglistinfo.setGradeTime(15);
								mglistinfo.setJugeTime(15);
								mglistinfo.setJugeNum(1);
								mglistinfo.setStanDec((float)2.0);
								mglistinfo.setStanDecStyle(3);
								mglistinfo.setIniJcpw(0);
							}else {
								mglistinfo.setGradeTime(1);
								mglistinfo.setJugeTime(1);
								mglistinfo.setJugeNum(1);
								mglistinfo.setStanDec((float)2.0);
								mglistinfo.setStanDecStyle(3);
								mglistinfo.setIniJcpw(0);
							}
							
							// Bak1 numbers load/unload pairs by the parity of j-i, and the counter
							// rises after each odd (unload) step. Example for i=1: j=0 and 1 get
							// "1", j=2 gets "1" with hint 1 and flag 3, and j=3 gets "2".
							if (j - i < 0) {
								mglistinfo.setBak1(xhcs_plsy + "");
								if (j == 0) {
									mglistinfo.setTishilx(2);
								}
							}else if ((j - i) % 2 == 0) {
								// Even offsets load; the hint 2 is only set past the first offset.
								mglistinfo.setBak1(xhcs_plsy + "");
								if (j - i > 0) {
									mglistinfo.setTishilx(2);
								}
							}else{
								// Odd offsets are treated as unload points, flagged 3.
								mglistinfo.setBak1(xhcs_plsy + "");
								mglistinfo.setTishilx(1);
								mglistinfo.setBzdhz(3);
								xhcs_plsy++;
							} 
						}
					}
					// Steps are appended in queue order; okClick and WriteFile read this list.
					ctu.getLst_mg().add(mglistinfo);
				}
			}
		}
	}
	/**
	 * 校验输入参数，不合法时给出提示
	 */
	private boolean get_value_judge(int pstyle){
		// Only the text is read; it is parsed after each field has passed its check.
		String str_zdhz = edtZdhz.getText().toString().trim();
		String str_fjs = edtFjs.getText().toString().trim();
		String str_bzxx = edtBzxx.getText().toString().trim();
		String str_kzhz = edtKzhz.getText().toString().trim();
		String str_czl = edtCzl.getText().toString().trim();
		// Non-probeginer mode checks all inputs and always rebuilds the queue. Probeginer mode
		// rebuilds it only while auto-run is on.
		if (!ctu.isProbeginer()) {
			if (!chcjzzdy.isChecked()){
				
				// With auto-run on, max load and grade count are not checked, because the list
				// supplies the queue.
				if (!CommonClass.isNumber(str_zdhz) || !(Float.parseFloat(str_zdhz) > 0)) {
					txtText.setText("最大荷载必须为大于0的数字！");
					txtText.setTextColor(Color.RED);
					return false;
				}
				// The grade count is checked only when its field is shown.
				if (!gf.getK_fjs_show().equals("0")) {
					if (!CommonClass.isInteger(str_fjs) || !(Integer.parseInt(str_fjs) > 0)) {
						txtText.setText("分级数必须为大于0的整数！");
						txtText.setTextColor(Color.RED);
						return false;
					}
				}
			}
			// Each failure puts a red message in txtText and returns false, so okClick saves
			// nothing.
			if (!CommonClass.isNumber(str_bzxx) || !(Float.parseFloat(str_bzxx) > 0)) {
				txtText.setText("补载下限必须为大于0的数字！");
				txtText.setTextColor(Color.RED);
				return false;
			}
			if (gf.getK_kztzz_show().equals("1")) {
				if (!CommonClass.isNumber(str_czl) || !(Float.parseFloat(str_czl) > 0)) {
					txtText.setText("特征值必须为大于0的数字");
					txtText.setTextColor(Color.RED);
					return false;
				}
			}
			// Rebuilding here replaces ctu's queue even if the steps after okClick's save never
			// run.
			get_kzxq();
			// An empty queue is refused, e.g. when every list cell is blank.
			if (ctu.getLst_mg().size() <= 0) {
				txtText.setText("无控载队列，请检查相关参数输入是否正确！");
				txtText.setTextColor(Color.RED);
				return false;
			}
		}else {
			// Probeginer mode only checks that the control load is numeric; zero or negative
			// values pass.
			if (!CommonClass.isNumber(str_kzhz)) {
				txtText.setText("控制荷载必须为数字");
				txtText.setTextColor(Color.RED);
				return false;
			}
			if (!CommonClass.isNumber(str_bzxx) || !(Float.parseFloat(str_bzxx) > 0)) {
				txtText.setText("补载下限必须为大于0的数字！");
				txtText.setTextColor(Color.RED);
				return false;
			}
			if (gf.getK_kztzz_show().equals("1")) {
				if (!CommonClass.isNumber(str_czl) || !(Float.parseFloat(str_czl) > 0)) {
					txtText.setText("特征值必须为大于0的数字");
					txtText.setTextColor(Color.RED);
					return false;
				}
			}
			// 勾选加卸载自动运行时，按列表重新生成控载队列
			if (chcjzzdy.isChecked()) {
				// With auto-run off the saved queue in ctu is kept as it is.
				get_kzxq();
				if (ctu.getLst_mg().size() <= 0) {
					txtText.setText("无控载队列，请检查相关参数输入是否正确！");
					txtText.setTextColor(Color.RED);
					return false;
				}
			}
		}

		// True means ctu's queue is ready for okClick to save.
		return true;
	}
	/**
	 * 设置某个控件距离屏幕边缘的距离
	 * @param v
	 * @param l
	 * @param t
	 * @param r
	 * @param b
	 */
	public void margin(View v, int l, int t, int r, int b) {
		// Only views whose layout params support margins change; others are left as they are.
		if (v.getLayoutParams() instanceof MarginLayoutParams) {
			MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}	
	/**
	 * 返回上一页面
	 * @param v
	 */
	public void syjkClick(View v){
		// Closes the page without a transition; the overridden finish also stops the clock timer.
		finish();
		overridePendingTransition(0, 0);		//去掉转屏动画
	}
	public void csszClick(View v){
		// Each navigation handler starts its target, turns off the transition animation, then
		// calls finish, which also cancels the timer.
		Intent it = new Intent();
		it.setClass(this, SearchwirelessActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);		//去掉转屏动画
		finish();
	}
	/**
	 * Handlers with empty bodies do nothing when their button is pressed.
	 */
	public void sjszClick(View v){
	}
	public void sykzClick(View v){
		Intent it = new Intent();
		it.setClass(this, ShiyankongzhiActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);		//去掉转屏动画
		finish();
	}
	public void sjqxClick(View v){
		// Hzbhzcjb is reset to 0 before the record page opens.
		ctu.setHzbhzcjb(0);
		Intent it = new Intent();
		it.setClass(this, JilubiaoActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);		//去掉转屏动画
		finish();
	}
	public void wjglClick(View v){
		Intent it = new Intent();
		it.setClass(this, ShiyanwenjianActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);		//去掉转屏动画
		finish();
	}
	public void gcxxClick(View v){
		Intent it = new Intent();
		it.setClass(this, CanshushezhiActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);		//去掉转屏动画
		finish();
	}
	public void cdsyClick(View v){
		Intent it = new Intent();
		it.setClass(this, CedianshiyiActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);		//去掉转屏动画
		finish();
	}
	public void gfxzClick(View v){
		Intent it = new Intent();
		it.setClass(this, GuifanxuanzeActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);		//去掉转屏动画
		finish();
	}
	public void kzcsClick(View v){
		
	}
	public void xtClick(View v){
		Intent it = new Intent();
		it.setClass(this, XitongActivity.class);
		startActivity(it);
		overridePendingTransition(0, 0);		//去掉转屏动画
		finish();
	}
	public void okClick(View v){
		// Nothing is stored unless every check passes; get_value_judge has already rebuilt ctu's
		// queue when it had to.
		if (get_value_judge(0)){
			if (!ctu.isProbeginer()) {
				// Max load comes from the field when positive. Otherwise it is taken from the
				// queue's peak step (flag 1), and with several cycles the last peak wins.
				if(CommonClass.isNumber(edtZdhz.getText().toString().trim()) && Float.parseFloat(edtZdhz.getText().toString().trim())>0){
					ctu.setIniMaxHz(Float.parseFloat(edtZdhz.getText().toString().trim()));//最大荷载
				}else{
					if (ctu.getLst_mg().size() > 0) {
						for (int i = 0; i < ctu.getLst_mg().size(); i++) {
							Mglistinfo mglistinfo=ctu.getLst_mg().get(i);
							if (mglistinfo.getBzdhz() == 1) 
								ctu.setIniMaxHz(mglistinfo.getKzhz());
						}						
					}			
				}			
				//分级数
				if (gf.getK_fjs_show().equals("0")) {
					// Grade count: from the standard when the field is hidden, otherwise from the
					// field, then the standard, then 10.
					if(CommonClass.isInteger(gf.getK_fjs()) && Integer.parseInt(gf.getK_fjs()) > 0){
						ctu.setIniFjs(Integer.parseInt(gf.getK_fjs()));//分级数
					}else {
						ctu.setIniFjs(10);//分级数
					}
				}else {
					if(CommonClass.isInteger(edtFjs.getText().toString().trim()) && Integer.parseInt(edtFjs.getText().toString().trim()) > 0){
						ctu.setIniFjs(Integer.parseInt(edtFjs.getText().toString().trim()));//分级数
					}else if(CommonClass.isInteger(gf.getK_fjs()) && Integer.parseInt(gf.getK_fjs()) > 0){
						ctu.setIniFjs(Integer.parseInt(gf.getK_fjs()));//分级数
					}else {
						ctu.setIniFjs(10);//分级数
					}
				}			
				// Load per grade, e.g. 500/10 = 50; the grade count is at least 1 here.
				ctu.setIniDjHz(ctu.getIniMaxHz() / ctu.getIniFjs());//每级荷载
				//控制载荷
				float inibjhz = 100;
				// The first queue value becomes the saved control load; 100 is used only if the
				// queue is empty.
				if (ctu.getLst_mg().size() > 0) {
					inibjhz = ctu.getLst_mg().get(0).getKzhz();
				}
				ctu.setIniBjHz(inibjhz);
			}else {			
				// Loads are compared in hundredths rounded half up, e.g. 12.345 gives 1235.
				int newHz = (int) (Float.parseFloat(edtKzhz.getText().toString().trim()) * 100 + 0.5f);
				int oldHz = (int) (ctu.getIniBjHz() * 100 + 0.5f);
				// Any change enables the raise/lower keys.
				if (newHz!=oldHz) {
					//设置升降键有效标志
					ctu.setSdjl(true);
				}	
				//在当前循环中按新控载值重新定位当前级
				boolean inQueue = ctu.getMgjbnum() >= 0 && ctu.getMgjbnum() < ctu.getLst_mg().size();
				// Only steps in the cycle of the current step Mgjbnum are searched; with no valid
				// current step the loop does not run.
				int xhcsTemp = inQueue ? ctu.getLst_mg().get(ctu.getMgjbnum()).getXunhuancishu() : 0;
				for (int i  = 0; inQueue && i < ctu.getLst_mg().size(); i++) {
					if (ctu.getLst_mg().get(i).getXunhuancishu() == xhcsTemp) {
						int kzScaled = (int)(ctu.getLst_mg().get(i).getKzhz() * 100 + 0.5f);
						// Rising: the last load or peak step not above the new load becomes
						// current. Example: load steps 100, 200, 300 and new 250 select 200.
						if (newHz > oldHz) {
							//升进
							if (ctu.getLst_mg().get(i).getBzdhz()==0) {
								if (newHz >= kzScaled) {
									ctu.setMgjbnum(i);
								}
							}else if (ctu.getLst_mg().get(i).getBzdhz()==1) {
								if (newHz >= kzScaled) {
									ctu.setMgjbnum(i);
								}
							}
						}else if (newHz < oldHz) {
							//降退
							if (ctu.getLst_mg().get(i).getBzdhz()==2) {
								// Falling: the last unload step not below the new load becomes
								// current. Example: unload 200, 100, 0 and new 150 select 200.
								if (newHz <= kzScaled) {
									ctu.setMgjbnum(i);
								}
							}else if (ctu.getLst_mg().get(i).getBzdhz()==3) {
								if (newHz <= kzScaled) {
									ctu.setMgjbnum(i);
								}
							}
						}
					}
				}
				// Status 1 for rising and 5 for falling, with the difference stored as the amount.
				// It is computed before IniBjHz changes, so it uses the old value.
				if (newHz > oldHz) {
					//重新设置遥控状态值
					ctu.setsTatus(1);
					//遥控状态标记
					ctu.setwOk(true);
					ctu.setJz_sl(Math.abs(Float.parseFloat(edtKzhz.getText().toString().trim())-ctu.getIniBjHz()));
				}else if (newHz < oldHz) {
					//重新设置遥控状态值
					ctu.setsTatus(5);
					//遥控状态标记
					ctu.setwOk(true);
					ctu.setXz_sl(Math.abs(Float.parseFloat(edtKzhz.getText().toString().trim())-ctu.getIniBjHz()));
				}
				ctu.setIniBjHz(Float.parseFloat(edtKzhz.getText().toString().trim()));//控制荷载
			}
			// Top-up limit, unload step count (default 2) and characteristic value are stored in
			// both modes.
			ctu.setIniBzLim(Float.parseFloat(edtBzxx.getText().toString().trim()));//补载下限
			if (CommonClass.isInteger(gf.getK_mcxzjs()) && Integer.parseInt(gf.getK_mcxzjs())>0) {
				ctu.setIniXzjs(Integer.parseInt(gf.getK_mcxzjs()));//卸载级数
			}else {
				ctu.setIniXzjs(2);//卸载级数
			}
			//特征值
			if (gf.getK_kztzz_show().equals("1")) {
				ctu.setIniCzl(Float.parseFloat(edtCzl.getText().toString().trim()));
			}else {
				ctu.setIniCzl(0);
			}
			// 非简易模式下的指定试验类型，按是否加卸载自动运行设置gyqybh并保存
			if (!ctu.isProbeginer()
					&& (ctu.getpStyle() == 0 || ctu.getpStyle() == 1 || ctu.getpStyle() == 5 || ctu.getpStyle() == 7)) {
				// Only pStyle 0, 1, 5 and 7 outside probeginer mode store gyqybh: auto-run uses
				// ten times the top-up limit (5 gives 50), and otherwise the load per grade.
				if (chcjzzdy.isChecked()) {
					ctu.setGyqybh(ctu.getIniBzLim() * 10);
				} else {
					ctu.setGyqybh(ctu.getIniDjHz());
				}
				// gyqybh is written directly here, because WriteFile does not include it.
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "gyqybh",
						String.valueOf(ctu.getGyqybh()));
			}
			// The checkbox states are copied into ctu before WriteFile stores them.
			ctu.setJzzdy(chcjzzdy.isChecked());//加卸载自动运行
			ctu.setBoolzdjz(chczdjz.isChecked());//完成后是否自动加载
			
			//写入配置
			WriteFile();
			// Probeginer mode stays on the page and reports success; otherwise the system page
			// opens.
			if (ctu.isProbeginer()) {
				txtText.setText("参数保存成功！");
				txtText.setTextColor(Color.BLUE);
			}else {
				Intent it = new Intent();
				it.setClass(this, XitongActivity.class);
				startActivity(it);
				overridePendingTransition(0, 0);		//去掉转屏动画
				finish();
			}	
		}	
	}
	public void WriteFile(){				
		// Each value is stored as String.valueOf text under the table name from ctu, e.g. a
		// boolean as "true".
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "inibjhz",String.valueOf(ctu.getIniBjHz()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "inidjhz",String.valueOf(ctu.getIniDjHz()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "inibzlim",String.valueOf(ctu.getIniBzLim()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "inimaxhz",String.valueOf(ctu.getIniMaxHz()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "iniczl",String.valueOf(ctu.getIniCzl()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "inifjs",String.valueOf(ctu.getIniFjs()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "jzzdy",String.valueOf(ctu.isJzzdy()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "inixzjs",String.valueOf(ctu.getIniXzjs()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "boolzdjz",String.valueOf(ctu.isBoolzdjz()));
		// The step queue is stored as one string built by CommonClass.mglisttostr.
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "kzxl",CommonClass.mglisttostr(ctu.getLst_mg()));		
	}
	@Override
	public void finish() {
		// Stops the clock before the activity closes, so no tick posts to a closing page.
		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}
		// Setting both to null stops onDestroy from cancelling them again.
		timer = null;
		task = null;
		super.finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Covers the case where the activity is destroyed without going through finish.
		if (timer != null) {
			timer.cancel();
		}
	}
	public void BfbClick(View v){
	}
	@Override
	protected void onActivityResult(int requstcode, int resultCode, Intent intent) {
		super.onActivityResult(requstcode, resultCode, intent);
		// Only results whose extras carry mlh "jzzdy" are handled.
		if (intent != null) {
			// OK checks auto-run and cancel unchecks it. The queue is not regenerated, so the
			// cells keep their current values.
			if (intent.getExtras().getString("mlh", "").equals("jzzdy")) {
				if (resultCode == RESULT_OK) {
					//加卸载自动运行 勾选
					chcjzzdy.setChecked(true);
				}else if (resultCode==RESULT_CANCELED) {
					chcjzzdy.setChecked(false);
				}
				// A new adapter redraws every row, so cell editability follows the checkbox;
				// show_kzinfo_viewctr updates the fields.
				BindListView();
				show_kzinfo_viewctr();
			}
		}
	}
	/**
	 * Holds both layouts of a row, a single cell for cyclic modes and six cells otherwise; getView
	 * shows one set and hides the other.
	 */
	class ViewHolder {
		TextView txt_view;
		EditText edt_kzxq;
		EditText edt_kzxq1;
		EditText edt_kzxq2;
		EditText edt_kzxq3;
		EditText edt_kzxq4;
		EditText edt_kzxq5;
		EditText edt_kzxq6;
		public ViewHolder(View convertView) {
			// 从view中取得holder
			this.txt_view = (TextView) convertView.findViewById(R.id.txt_view);
			this.edt_kzxq = (EditText) convertView.findViewById(R.id.edt_kzxq);
			this.edt_kzxq1 = (EditText) convertView.findViewById(R.id.edt_kzxq1);
			this.edt_kzxq2 = (EditText) convertView.findViewById(R.id.edt_kzxq2);
			this.edt_kzxq3 = (EditText) convertView.findViewById(R.id.edt_kzxq3);
			this.edt_kzxq4 = (EditText) convertView.findViewById(R.id.edt_kzxq4);
			this.edt_kzxq5 = (EditText) convertView.findViewById(R.id.edt_kzxq5);
			this.edt_kzxq6 = (EditText) convertView.findViewById(R.id.edt_kzxq6);
		}

	}
	// 绑定listview数据
	private void BindListView() {
		// A new adapter is created each time; nothing is bound while lst_View is empty.
		if (lst_View.size() > 0) {
			//实例化适配器
			myAdapter = new MyAdapter(this, R.layout.kongzaicanshuhead);
			//绑定适配器到ListView
			lv.setAdapter(myAdapter);
		}	
	}

	public class MyAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		int id_row_layout ;

		public MyAdapter(Context context, int id_row_layout) {  
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Row count follows lst_View directly, so notifyDataSetChanged is enough after
			// show_kzxq refills it.
			return lst_View.size();
		}

		@Override
		public Object getItem(int arg0) {
			return lst_View.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row map is final because the TextWatchers below write into it.
			final Map<String, Object> f_map=lst_View.get(position);

			ViewHolder holder;
			// New rows are inflated and keep their holder in the tag, and recycled rows reuse it.
			if (convertView == null) {
				synchronized (KongzaicanshuActivity.this) {
					convertView =mInflater.inflate(id_row_layout, null);
					holder=new ViewHolder(convertView);
					convertView.setTag(holder);
				}
			}else {
				holder = (ViewHolder)convertView.getTag();
			}

			String txt_view = (String) f_map.get("txt_view");
			holder.txt_view.setText(Html.fromHtml(txt_view));

			// Cyclic modes use the single wide cell for a whole cycle string.
			if(ctu.getpStyle()==3 || ctu.getpStyle()==20 || ctu.getpStyle()==8){//循环加载
				holder.edt_kzxq.clearFocus();
				// The previous watcher, kept in the view's tag, must be removed before setText.
				// Otherwise it would copy this row's text into the map of the row the view showed
				// before.
				if (holder.edt_kzxq.getTag() instanceof TextWatcher ){//去除上一次的监听器，
					holder.edt_kzxq.removeTextChangedListener((TextWatcher) holder.edt_kzxq.getTag());
				}
				holder.edt_kzxq.setVisibility(View.VISIBLE);
				holder.edt_kzxq1.setVisibility(View.GONE);
				holder.edt_kzxq2.setVisibility(View.GONE);
				holder.edt_kzxq3.setVisibility(View.GONE);
				holder.edt_kzxq4.setVisibility(View.GONE);
				holder.edt_kzxq5.setVisibility(View.GONE);
				holder.edt_kzxq6.setVisibility(View.GONE);
				// Text is set before the new watcher is attached, so filling the cell does not
				// write back.
				holder.edt_kzxq.setText((String) f_map.get("edt_kzxq"));
				// Each edit is stored into this row's map, where get_kzxq reads it when the queue
				// is rebuilt.
				TextWatcher edt_kzxqWatcher = new SimpeTextWather(){
					public void afterTextChanged(Editable et) {
						f_map.put("edt_kzxq", et.toString());
					}
				};
				holder.edt_kzxq.addTextChangedListener(edt_kzxqWatcher);
				holder.edt_kzxq.setTag(edt_kzxqWatcher);
			}else {
				// Same detach, set, attach order for each of the six cells.
				holder.edt_kzxq1.clearFocus();
				holder.edt_kzxq2.clearFocus();
				holder.edt_kzxq3.clearFocus();
				holder.edt_kzxq4.clearFocus();
				holder.edt_kzxq5.clearFocus();
				holder.edt_kzxq6.clearFocus();
				if (holder.edt_kzxq1.getTag() instanceof TextWatcher ){//去除上一次的监听器，
					holder.edt_kzxq1.removeTextChangedListener((TextWatcher) holder.edt_kzxq1.getTag());
				}
				if (holder.edt_kzxq2.getTag() instanceof TextWatcher )
				{
					holder.edt_kzxq2.removeTextChangedListener((TextWatcher) holder.edt_kzxq2.getTag());
				}
				if (holder.edt_kzxq3.getTag() instanceof TextWatcher )
				{
					holder.edt_kzxq3.removeTextChangedListener((TextWatcher) holder.edt_kzxq3.getTag());
				}
				if (holder.edt_kzxq4.getTag() instanceof TextWatcher )
				{
					holder.edt_kzxq4.removeTextChangedListener((TextWatcher) holder.edt_kzxq4.getTag());
				}
				if (holder.edt_kzxq5.getTag() instanceof TextWatcher )
				{
					holder.edt_kzxq5.removeTextChangedListener((TextWatcher) holder.edt_kzxq5.getTag());
				}
				if (holder.edt_kzxq6.getTag() instanceof TextWatcher )
				{
					holder.edt_kzxq6.removeTextChangedListener((TextWatcher) holder.edt_kzxq6.getTag());
				}
				// The single cell is hidden and the six cells are shown.
				holder.edt_kzxq.setVisibility(View.GONE);
				holder.edt_kzxq1.setVisibility(View.VISIBLE);
				holder.edt_kzxq2.setVisibility(View.VISIBLE);
				holder.edt_kzxq3.setVisibility(View.VISIBLE);
				holder.edt_kzxq4.setVisibility(View.VISIBLE);
				holder.edt_kzxq5.setVisibility(View.VISIBLE);
				holder.edt_kzxq6.setVisibility(View.VISIBLE);
				// Missing keys give null, which shows as an empty cell.
				holder.edt_kzxq1.setText((String) f_map.get("edt_kzxq1"));
				holder.edt_kzxq2.setText((String) f_map.get("edt_kzxq2"));
				holder.edt_kzxq3.setText((String) f_map.get("edt_kzxq3"));
				holder.edt_kzxq4.setText((String) f_map.get("edt_kzxq4"));
				holder.edt_kzxq5.setText((String) f_map.get("edt_kzxq5"));
				holder.edt_kzxq6.setText((String) f_map.get("edt_kzxq6"));

				// Each cell has its own watcher writing to its own key in the row map.
				TextWatcher edt_kzxq1Watcher = new SimpeTextWather(){
					public void afterTextChanged(Editable et) {
						f_map.put("edt_kzxq1", et.toString());
					}
				};
				holder.edt_kzxq1.addTextChangedListener(edt_kzxq1Watcher);
				holder.edt_kzxq1.setTag(edt_kzxq1Watcher);

				TextWatcher edt_kzxq2Watcher = new SimpeTextWather(){
					public void afterTextChanged(Editable et) {
						f_map.put("edt_kzxq2", et.toString());
					}
				};
				holder.edt_kzxq2.addTextChangedListener(edt_kzxq2Watcher);
				holder.edt_kzxq2.setTag(edt_kzxq2Watcher);

				TextWatcher edt_kzxq3Watcher = new SimpeTextWather(){
					public void afterTextChanged(Editable et) {
						f_map.put("edt_kzxq3", et.toString());
					}
				};
				holder.edt_kzxq3.addTextChangedListener(edt_kzxq3Watcher);
				holder.edt_kzxq3.setTag(edt_kzxq3Watcher);

				TextWatcher edt_kzxq4Watcher = new SimpeTextWather(){
					public void afterTextChanged(Editable et) {
						f_map.put("edt_kzxq4", et.toString());
					}
				};
				holder.edt_kzxq4.addTextChangedListener(edt_kzxq4Watcher);
				holder.edt_kzxq4.setTag(edt_kzxq4Watcher);

				TextWatcher edt_kzxq5Watcher = new SimpeTextWather(){
					public void afterTextChanged(Editable et) {
						f_map.put("edt_kzxq5", et.toString());
					}
				};
				holder.edt_kzxq5.addTextChangedListener(edt_kzxq5Watcher);
				holder.edt_kzxq5.setTag(edt_kzxq5Watcher);

				TextWatcher edt_kzxq6Watcher = new SimpeTextWather(){
					public void afterTextChanged(Editable et) {
						f_map.put("edt_kzxq6", et.toString());
					}
				};
				holder.edt_kzxq6.addTextChangedListener(edt_kzxq6Watcher);
				holder.edt_kzxq6.setTag(edt_kzxq6Watcher);
			}
			// Cells are editable only while auto-run is on; otherwise the generated queue is shown
			// read-only.
			if (chcjzzdy.isChecked()) {
				holder.edt_kzxq.setEnabled(true);
				holder.edt_kzxq.setHint("输入数字，多个数字之间用英文逗号隔开");
				holder.edt_kzxq1.setEnabled(true);
				holder.edt_kzxq1.setHint("输入");
				holder.edt_kzxq2.setEnabled(true);
				holder.edt_kzxq2.setHint("输入");
				holder.edt_kzxq3.setEnabled(true);
				holder.edt_kzxq3.setHint("输入");
				holder.edt_kzxq4.setEnabled(true);
				holder.edt_kzxq4.setHint("输入");
				holder.edt_kzxq5.setEnabled(true);
				holder.edt_kzxq5.setHint("输入");
				holder.edt_kzxq6.setEnabled(true);
				holder.edt_kzxq6.setHint("输入");
			}else {
				holder.edt_kzxq.setEnabled(false);
				holder.edt_kzxq.setHint("");
				holder.edt_kzxq1.setEnabled(false);
				holder.edt_kzxq1.setHint("");
				holder.edt_kzxq2.setEnabled(false);
				holder.edt_kzxq2.setHint("");
				holder.edt_kzxq3.setEnabled(false);
				holder.edt_kzxq3.setHint("");
				holder.edt_kzxq4.setEnabled(false);
				holder.edt_kzxq4.setHint("");
				holder.edt_kzxq5.setEnabled(false);
				holder.edt_kzxq5.setHint("");
				holder.edt_kzxq6.setEnabled(false);
				holder.edt_kzxq6.setHint("");
			}
			return convertView;
		}
		/**
		 * Provides empty before/on callbacks so the anonymous watchers above only define
		 * afterTextChanged.
		 */
		public abstract class SimpeTextWather implements TextWatcher
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		}
		
	}
	
	/* 限制输入长度，并校验已有内容是否为合法数字格式 */
	class DecimalDigitsInputFilter implements InputFilter {
		/**
		 * mPattern is matched against the text already in the field.
		 */
		Pattern mPattern = Pattern.compile("([0-9]{0,1})+((\\.[0-9]{0,1})?)||(\\.)?"); // 对输入的数据非法性校验的正则表达式
		/**
		 * Set by the one-argument constructor; loadkj passes 7 or 5.
		 */
		private int maxLength ;//可以录入的最大的字符长度 

		/**
		 * This constructor leaves maxLength at 0.
		 */
		public DecimalDigitsInputFilter() {
		}
		public DecimalDigitsInputFilter(int maxLength) {
			this.maxLength = maxLength;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,int dend) {
			// Characters still allowed equals maxLength minus the length of the text that remains
			// after removing the replaced range. Example: max 7 and "12345" with nothing selected
			// leaves 2.
			int keep = maxLength - (dest.length() - (dend - dstart)); //还能录入的字符数
			// No room left refuses the whole insert.
			if (keep <= 0) {
				return "";
			} else if (keep >= end - start) {
				// When the insert fits, the edit is refused if the existing text does not match
				// mPattern.
				Matcher matcher=mPattern.matcher(dest); //dest 是目前EditText的内容
				if(!matcher.matches()){
					return "";
				}
				// Returning null accepts the insert unchanged.
				return null; // keep original
			} else {
				// A partial fit keeps only the leading characters, e.g. pasting "678" into "12345"
				// at max 7 keeps "67".
				return source.subSequence(start, start + keep);
			}
		}
	}

	private void setKzhzText(String str){
		// The watcher is detached during the write, so code-driven fills from show_kzinfo do not
		// rerun show_kzxq(2) and overwrite the queue just built.
		edtKzhz.removeTextChangedListener(kzhztextWatcher);
		edtKzhz.setText(str);
		edtKzhz.addTextChangedListener(kzhztextWatcher);
	}
	private void setZdhzText(String str){
		// Same pattern for max load, whose watcher would otherwise regenerate the fields and queue
		// again.
		edtZdhz.removeTextChangedListener(zdhztextWatcher);
		edtZdhz.setText(str);
		edtZdhz.addTextChangedListener(zdhztextWatcher);
	}
	private void setFjsText(String str){
		// Same pattern for the grade count.
		edtFjs.removeTextChangedListener(fjstextWatcher);
		edtFjs.setText(str);
		edtFjs.addTextChangedListener(fjstextWatcher);
	}
	/**
	 * Typing a control load regenerates the queue with that value as its first step (auto 2).
	 */
	TextWatcher kzhztextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence c, int arg1, int arg2, int arg3) {
		}

		@Override
		public void beforeTextChanged(CharSequence c, int arg1, int arg2,int arg3) {
		}

		@Override
		public void afterTextChanged(Editable c) {
			Log.d("EditText", "最终内容：" + c.toString());
			// Only outside probeginer mode with auto-run off; otherwise the list holds the queue
			// and typing must not replace it.
			if (!ctu.isProbeginer()) {
				if (!chcjzzdy.isChecked()) {
					// The adapter already exists, because loadpzwj bound it before any user edit.
					show_kzxq(2);
					myAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	/**
	 * A new max load recomputes control load, top-up limit and characteristic value, then the
	 * queue (auto 1).
	 */
	TextWatcher zdhztextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence c, int arg1, int arg2,int arg3) {
		}
		@Override
		public void beforeTextChanged(CharSequence c, int arg1, int arg2,int arg3) {
		}
		@Override
		public void afterTextChanged(Editable c) {
			if (!ctu.isProbeginer()) {
				if (!chcjzzdy.isChecked()) {
					// show_kzinfo runs first because it fills the fields that the queue build and
					// later checks read.
					show_kzinfo(1);
					show_kzxq(1);
					myAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	/**
	 * A new grade count triggers the same recalculation as a max-load change.
	 */
	TextWatcher fjstextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence c, int arg1, int arg2,int arg3) {
		}
		@Override
		public void beforeTextChanged(CharSequence c, int arg1, int arg2,int arg3) {
		}
		@Override
		public void afterTextChanged(Editable c) {
			if (!ctu.isProbeginer()) {
				if (!chcjzzdy.isChecked()) {
					show_kzinfo(1);
					show_kzxq(1);
					myAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	//调用CustomDialogActivity
	private void getCustomDialog(ConstantUtils ctu,String mlh, String tvtitle,String tvmessage, String btntitle, String biaoshi) {
		// The request code is the actuator index plus one; onActivityResult identifies the dialog
		// by the "mlh" extra, not by the code.
		int requstcode = ctu.getCkqbh1_3() + 1;
		// All dialog text and the button titles are passed through as bundle extras.
		Intent intent = new Intent(this, CustomDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", mlh);
		bundle.putInt("ckqbh1_3",ctu.getCkqbh1_3());
		bundle.putString("tvtitle", tvtitle);
		bundle.putString("tvmessage", tvmessage);
		bundle.putString("btntitle", btntitle);
		bundle.putString("biaoshi", biaoshi);
		intent.putExtras(bundle);
		// Started for a result, so the checkbox state is settled in onActivityResult.
		startActivityForResult(intent, requstcode);
		overridePendingTransition(0, 0);// 去掉转屏动画
	}
}
