/*
 * Runs the parameter-entry screen for one test channel. onCreate picks that channel's
 * ConstantUtils from CommonClass.Par at index CommonClass.Parcurctr. loadkj then binds the widgets
 * and spinners, and loadpzwj fills them from the stored values. Picking a test type makes
 * ShowDetailInfo show either the pile and anchor fields (pstyle below 20) or the rock-loading and
 * direct-shear fields (20 to 26). okClick checks the input through value_judge, copies it into
 * ctu, persists it with WriteFile, and then shows a dialog, stays, or moves to the next screen.
 * Child screens answer through onActivityResult, which dispatches on the returned "mlh" extra,
 * while a Timer refreshes the clock once a second through the handler.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.WenJianEntity;
import com.example.rockbolt.utils.YuanChengEntity;
import com.uhf.uhf.serialport.FT311UARTInterface;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CanshushezhiActivity extends Activity {

	/**
	 * Shared state for the current channel, assigned once in onCreate and then read and written by
	 * nearly every method here; the values okClick sets on it are what later screens and WriteFile
	 * see.
	 */
	private ConstantUtils ctu;
	private Spinner spsylx;
	private Spinner spsyff;
	private Spinner spybxz;
	private Spinner spybxzhi;
	private Spinner spmfzsc;
	private Spinner spscsj;
	private Button btnPhoto;
	private Button btnCssz;
	private Button btnSykz;
	private Button btnOk;
	private EditText edtgcmc;
	private EditText edtwtbh;
	private EditText edtcdbh;
	private EditText edtmkzj;
	private EditText edtmgdcd;
	private TextView tvTime;
	private TextView txtText;
	private TextView tvtitle;
	private TextView tvckqh;
	private TextView tvgcmc;
	private TextView tvwtbh;
	private TextView tvcdbh;
	private TextView tvmkzj;
	private TextView tvmgdcd;
	private TextView tvcdwz;
	private TextView tvyx;
	private TextView tvfhcd;
	private TextView tvscdz;
	private Button btnSjsz;
	private Button btnSjqx;
	/**
	 * Replaced in loadpzwj by ctu.getYcinfo() and again when the address screen returns in
	 * onActivityResult; okClick hands it back to ctu with setYcinfo, so edits to it only reach
	 * storage through those paths.
	 */
	private YuanChengEntity yc = new YuanChengEntity();
	private LinearLayout lgcmc;
	private LinearLayout lwtbh;
	private LinearLayout lcdbh;
	private LinearLayout lmkzj;
	private LinearLayout lscsj;
	private LinearLayout lmfzsc;
	private LinearLayout lscdzt;
	private View vgcmc;
	private View vwtbh;
	private View vcdbh;
	private View vmkzj;
	private View vscsj;
	private View vmfzsc;
	private View vscdzt;
	private LinearLayout ltitle;
	private View vtitle;
	private LinearLayout lwtbh1;
	private View vwtbh1;
	private TextView tvwtbh1;
	private EditText edtwtbh1;
	private TextView tvsylx;
	private LinearLayout lsylx;
	private LinearLayout lsyff;
	private View vsylx;
	private View vsyff;
	private EditText edtcdwz;
	private EditText edtyx;
	private EditText edtfhcd;
	private Spinner spsyzt;
	private EditText edtsyry;
	private TextView tvybxz;
	private EditText edtybmj;
	private EditText edtbsb;
	private EditText edtgzmcxs;
	private EditText edtxjjd;
	private LinearLayout lcdwz;
	private LinearLayout lyx;
	private LinearLayout lsyzt;
	private LinearLayout lybxz;
	private LinearLayout lybmj;
	private LinearLayout ljqmj;
	private LinearLayout lxjjd;
	private View vcdwz;
	private View vyx;
	private View vsyzt;
	private View vybxz;
	private View vybmj;
	private View vjqmj;
	private View vxjjd;
	private EditText edtbluetouth;
	private View vbluetouth;
	private LinearLayout lbluetouth;
	private Button btnGcxx;
	private Button btnCdsy;
	private TextView tvsyzt;
	private TextView tvsyry;
	private TextView tvybxzhi;
	private TextView tvybmj;
	private EditText edtjqmj;
	private Button btnscdz;
	private Button btnWjgl;
	private TextView tvbsb;
	private TextView tvjqmj;
	private TextView tvgzmcxs;
	private TextView tvxjjd;
	private Button btnXt;
	private Button btnXtlj;
	private Button btnQjd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, otherwise Android throws when
		// the feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ctu must be assigned before loadkj, because loadkj reads ctu.getYqxh() to decide which
		// test types the first spinner offers.
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		setContentView(R.layout.canshushezhi);
		// Requesting landscape while the device is in portrait makes Android recreate the
		// activity, so onCreate runs again in landscape and onDestroy cancels the first instance's
		// timer.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// loadkj must run before loadpzwj: loadpzwj selects spinner items by searching the
		// adapters and texts that loadkj installs, and the text watchers must already be attached
		// when stored values are written into the fields.
		loadkj();
		loadpzwj();
		// The task fires on the Timer's own thread after 1 ms and then every 1000 ms; it only
		// posts a message, and the handler does the view update on the main thread.
		timer.schedule(task, 1, 1000); // 1ms后启动任务，每1000ms运行一次
	}

	// 启动照相机
	public void photoClick(View source) {

		// Runs the same two emptiness checks as the start of value_judge. On failure the reason
		// appears in txtText in red and no screen opens; this activity is not finished, so
		// returning from PhotoActivity lands back here.
		if (edtwtbh.getText().toString().trim().length() == 0) {
			txtText.setText("检测流水号不能为空！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if (edtcdbh.getText().toString().trim().length() == 0) {
			txtText.setText("测点编号不能为空！");
			txtText.setTextColor(Color.RED);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, PhotoActivity.class);
		Bundle bundle = new Bundle();
		// The trimmed serial number and point number travel under the keys "lsh" and "zh"; these
		// are the field contents as they stand and need not have been saved with okClick yet.
		bundle.putString("lsh", edtwtbh.getText().toString().trim());
		bundle.putString("zh", edtcdbh.getText().toString().trim());
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * Binds every view field from the layout and installs the adapters and listeners; any method
	 * that touches these fields depends on this having run first.
	 */
	private void loadkj() {
		tvTime = (TextView) findViewById(R.id.textView5);
		txtText = (TextView) findViewById(R.id.txtText);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		ltitle = (LinearLayout) findViewById(R.id.linearLayout1);
		lsylx = (LinearLayout) findViewById(R.id.lsylx);
		lsyff = (LinearLayout) findViewById(R.id.lsyff);
		lgcmc = (LinearLayout) findViewById(R.id.lgcmc);
		lwtbh = (LinearLayout) findViewById(R.id.lwtbh);
		lcdbh = (LinearLayout) findViewById(R.id.lcdbh);
		lmkzj = (LinearLayout) findViewById(R.id.lmkzj);
		lscsj = (LinearLayout) findViewById(R.id.lscsj);
		lmfzsc = (LinearLayout) findViewById(R.id.lmfzsc);
		lscdzt = (LinearLayout) findViewById(R.id.lscdzt);
		lbluetouth = (LinearLayout) findViewById(R.id.lbluetouth);
		lwtbh1 = (LinearLayout) findViewById(R.id.lwtbh1);
		lcdwz = (LinearLayout) findViewById(R.id.lcdwz);
		lyx = (LinearLayout) findViewById(R.id.lyx);
		lsyzt = (LinearLayout) findViewById(R.id.lsyzt);
		lybxz = (LinearLayout) findViewById(R.id.lybxz);
		lybmj = (LinearLayout) findViewById(R.id.lybmj);
		ljqmj = (LinearLayout) findViewById(R.id.ljqmj);
		lxjjd = (LinearLayout) findViewById(R.id.lxjjd);
		vsylx = (View) findViewById(R.id.vsylx);
		vsyff = (View) findViewById(R.id.vsyff);
		vgcmc = (View) findViewById(R.id.vgcmc);
		vwtbh = (View) findViewById(R.id.vwtbh);
		vcdbh = (View) findViewById(R.id.vcdbh);
		vmkzj = (View) findViewById(R.id.vmkzj);
		vscsj = (View) findViewById(R.id.vscsj);
		vmfzsc = (View) findViewById(R.id.vmfzsc);
		vscdzt = (View) findViewById(R.id.vscdzt);
		vbluetouth = (View) findViewById(R.id.vbluetouth);
		vwtbh1 = (View) findViewById(R.id.vwtbh1);
		vcdwz = (View) findViewById(R.id.vcdwz);
		vyx = (View) findViewById(R.id.vyx);
		vsyzt = (View) findViewById(R.id.vsyzt);
		vybxz = (View) findViewById(R.id.vybxz);
		vybmj = (View) findViewById(R.id.vybmj);
		vjqmj = (View) findViewById(R.id.vjqmj);
		vxjjd = (View) findViewById(R.id.vxjjd);
		tvscdz = (TextView) findViewById(R.id.tvscdz);
		btnscdz = (Button) findViewById(R.id.btnscdz);
		btnPhoto = (Button) findViewById(R.id.btnPhoto);
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnCdsy = (Button) findViewById(R.id.btnCdsy);
		tvsylx = (TextView) findViewById(R.id.tvsylx);
		tvgcmc = (TextView) findViewById(R.id.tvgcmc);
		tvwtbh = (TextView) findViewById(R.id.tvwtbh);
		tvcdbh = (TextView) findViewById(R.id.tvcdbh);
		tvmkzj = (TextView) findViewById(R.id.tvmkzj);
		tvmgdcd = (TextView) findViewById(R.id.tvmgdcd);
		tvwtbh1 = (TextView) findViewById(R.id.tvwtbh1);
		tvcdwz = (TextView) findViewById(R.id.tvcdwz);
		tvyx = (TextView) findViewById(R.id.tvyx);
		tvfhcd = (TextView) findViewById(R.id.tvfhcd);
		tvsyzt = (TextView) findViewById(R.id.tvsyzt);
		tvsyry = (TextView) findViewById(R.id.tvsyry);
		tvybxz = (TextView) findViewById(R.id.tvybxz);
		tvybxzhi = (TextView) findViewById(R.id.tvybxzhi);
		tvybmj = (TextView) findViewById(R.id.tvybmj);
		tvbsb = (TextView) findViewById(R.id.tvbsb);
		tvjqmj = (TextView) findViewById(R.id.tvjqmj);
		tvgzmcxs = (TextView) findViewById(R.id.tvgzmcxs);
		tvxjjd = (TextView) findViewById(R.id.tvxjjd);
		spsylx = (Spinner) findViewById(R.id.spsylx);
		spsyff = (Spinner) findViewById(R.id.spsyff);
		edtgcmc = (EditText) findViewById(R.id.edtgcmc);
		edtwtbh = (EditText) findViewById(R.id.edtwtbh);
		edtcdbh = (EditText) findViewById(R.id.edtcdbh);
		edtmkzj = (EditText) findViewById(R.id.edtmkzj);
		edtmgdcd = (EditText) findViewById(R.id.edtmgdcd);
		edtbluetouth = (EditText) findViewById(R.id.edtbluetouth);
		edtwtbh1 = (EditText) findViewById(R.id.edtwtbh1);
		edtcdwz = (EditText) findViewById(R.id.edtcdwz);
		edtyx = (EditText) findViewById(R.id.edtyx);
		edtfhcd = (EditText) findViewById(R.id.edtfhcd);
		spsyzt = (Spinner) findViewById(R.id.spsyzt);
		edtsyry = (EditText) findViewById(R.id.edtsyry);
		spybxz = (Spinner) findViewById(R.id.spybxz);
		spybxzhi = (Spinner) findViewById(R.id.spybxzhi);
		edtybmj = (EditText) findViewById(R.id.edtybmj);
		edtbsb = (EditText) findViewById(R.id.edtbsb);
		edtjqmj = (EditText) findViewById(R.id.edtjqmj);
		edtgzmcxs = (EditText) findViewById(R.id.edtgzmcxs);
		edtxjjd = (EditText) findViewById(R.id.edtxjjd);
		// Strips every character listed in digits from the serial number as it is typed.
		// beforeTextChanged stores the old text in tmp; afterTextChanged rebuilds the text without
		// the listed characters and sets it again. The nested callbacks from that setText stop
		// once the text equals tmp. For example, typing "a/b" gives "ab", then setText("ab") makes
		// tmp "a/b" and sets "ab" again, then tmp becomes "ab" and the text matches, so it stops.
		edtwtbh.addTextChangedListener(new TextWatcher() {
			String tmp = "";
			String digits = "/\\:*?<>|\"\n\t"; // 需要过滤的

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Moves the caret to the end after every change, including the re-set made in
				// afterTextChanged, so typing always continues at the end of the text.
				edtwtbh.setSelection(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (!str.equals(tmp)) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < str.length(); i++) {
						// 如果包含需要过滤的字符，则不添加到要显示的字符串中
						if (digits.indexOf(str.charAt(i)) < 0) {
							sb.append(str.charAt(i));
						}
					}
					tmp = sb.toString();
					edtwtbh.setText(tmp);
				}
			}
		});
		// Same character stripping as for edtwtbh, applied to the second serial number field that
		// the bak2 setting can enable.
		edtwtbh1.addTextChangedListener(new TextWatcher() {
			String tmp = "";
			String digits = "/\\:*?<>|\"\n\t"; // 需要过滤的

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				edtwtbh1.setSelection(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (!str.equals(tmp)) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < str.length(); i++) {
						// 如果包含需要过滤的字符，则不添加到要显示的字符串中
						if (digits.indexOf(str.charAt(i)) < 0) {
							sb.append(str.charAt(i));
						}
					}
					tmp = sb.toString();
					edtwtbh1.setText(tmp);
				}
			}
		});
		// Same character stripping for the point number; in "45" mode loadpzwj also restricts this
		// field to digits with at most 4 characters.
		edtcdbh.addTextChangedListener(new TextWatcher() {
			String tmp = "";
			String digits = "/\\:*?<>|\"\n\t"; // 需要过滤的

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				edtcdbh.setSelection(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (!str.equals(tmp)) {
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < str.length(); i++) {
						// 如果包含需要过滤的字符，则不添加到要显示的字符串中
						if (digits.indexOf(str.charAt(i)) < 0) {
							sb.append(str.charAt(i));
						}
					}
					tmp = sb.toString();
					edtcdbh.setText(tmp);
				}
			}
		});
		// 试验类型选择，随仪器型号而定
		String[] sylx = { "单桩抗压", "单桩抗拔", "压板", "自平衡", "水平多循环", "水平单循环",
				"压板多循环" };
		// Instrument model codes 10, 11, 12 and 13 each get their own list of types; any other
		// value keeps the default list, which has the same items as code 10. The chosen label text
		// is later turned into pstyle by CommonClass.sylxTopstyle, so the labels here decide the
		// type code.
		if (ctu.getYqxh() == 10) {
			sylx = new String[] { "单桩抗压", "单桩抗拔", "压板", "自平衡", "水平多循环",
					"水平单循环", "压板多循环" };
		} else if (ctu.getYqxh() == 11) {
			sylx = new String[] { "锚杆多循环", "锚杆单循环", "水平多循环", "水平单循环" };
		} else if (ctu.getYqxh() == 12) {
			sylx = new String[] { "单桩抗压", "单桩抗拔", "压板", "自平衡", "锚杆多循环",
					"锚杆单循环", "水平多循环", "水平单循环", "压板多循环" };
		} else if (ctu.getYqxh() == 13) {
			sylx = new String[] { "岩体变形承压板法试验", "岩体直剪试验", "混凝土与岩体接触面直剪试验",
					"岩体软弱结构面直剪试验", "堆石料直剪试验", "碎石土直剪试验" };
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, sylx);
		adapter.setDropDownViewResource(R.layout.dropdown_stytle);
		spsylx.setAdapter(adapter);
		// Android calls this for the initial selection and for later setSelection changes as well
		// as user picks. This is how the field layout comes to follow the stored type that
		// loadpzwj selects.
		spsylx.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int pstyle = CommonClass.sylxTopstyle(spsylx.getSelectedItem()
						.toString().trim());
				ShowDetailInfo(pstyle);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 试验方法
		String[] syff = { "平推法", "斜推法" };
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				R.layout.spinner_item, syff);
		adapter1.setDropDownViewResource(R.layout.dropdown_stytle);
		spsyff.setAdapter(adapter1);
		// Shows the angle row only for the second method, "斜推法". Both branches reload edtxjjd from
		// ctu.getBj_xjjd(), so switching the method throws away an unsaved angle edit.
		spsyff.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// With grouping turned off, a value such as 1500 is shown as 1500 rather than
				// 1,500, so the text can be parsed back later in okClick.
				NumberFormat nf = NumberFormat.getInstance();
				nf.setGroupingUsed(false); // 去掉数字中的分组逗号
				if (spsyff.getSelectedItem().toString().trim().equals("斜推法")) {
					lxjjd.setVisibility(View.VISIBLE);
					vxjjd.setVisibility(View.VISIBLE);
					edtxjjd.setText(nf.format(ctu.getBj_xjjd()));
				} else {
					lxjjd.setVisibility(View.GONE);
					vxjjd.setVisibility(View.GONE);
					edtxjjd.setText(nf.format(ctu.getBj_xjjd()));
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// 试验状态
		String[] syzt = { "天然", "天然潮湿", "天然干燥", "天然泡水饱和", "人工泡水饱和" };
		// The five labels must match those used in ShowDetailInfo and okClick, which translate
		// them to and from the stored codes 0 to 4 by exact text comparison.
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				R.layout.spinner_item, syzt);
		adapter2.setDropDownViewResource(R.layout.dropdown_stytle);
		spsyzt.setAdapter(adapter2);
		// 压板形状
		String[] ybxz = { "圆形", "方形" };
		// Item text maps to code 0 or 1 in ShowDetailInfo and okClick, so reordering these labels
		// does not change the stored codes.
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
				R.layout.spinner_item, ybxz);
		adapter3.setDropDownViewResource(R.layout.dropdown_stytle);
		spybxz.setAdapter(adapter3);
		// 压板性质
		String[] ybxzhi = { "刚性", "柔性" };
		// Same label-to-code pairing as the shape spinner: 0 for the first label and 1 for the
		// second, matched by text.
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this,
				R.layout.spinner_item, ybxzhi);
		adapter4.setDropDownViewResource(R.layout.dropdown_stytle);
		spybxzhi.setAdapter(adapter4);
		// 发送间隔
		String[] mfzsc = { "按规范发送", "每分钟发送" };
		// Index 0 corresponds to ssjk 0 and index 1 to ssjk 1; loadpzwj selects by these indices
		// and okClick reads back by label.
		spmfzsc = (Spinner) findViewById(R.id.spmfzsc);
		ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this,
				R.layout.spinner_item, mfzsc);
		adapter5.setDropDownViewResource(R.layout.dropdown_stytle);
		spmfzsc.setAdapter(adapter5);
		// 上传数据开关
		String[] sjsc = { "禁止上传", "暂缓上传", "开启上传" };
		// Positions 0, 1 and 2 line up with the stored scsjkg codes 0, 1 and 2, because loadpzwj
		// selects this spinner directly by index.
		spscsj = (Spinner) findViewById(R.id.spscsj);
		ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(this,
				R.layout.spinner_item, sjsc);
		adapter6.setDropDownViewResource(R.layout.dropdown_stytle);
		spscsj.setAdapter(adapter6);
		spscsj.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Each upload choice resets the interval spinner. "Disabled" forces index 0 and
				// locks it. "Deferred" and "enabled" lock it at index 1 when yc.getYqms() is
				// "jswx"; otherwise they unlock it and reselect it from ctu.getSsjk(). Any
				// interval the user picked before changing this spinner is therefore overwritten.
				if (spscsj.getSelectedItem().toString().trim().equals("禁止上传")) {
					spmfzsc.setSelection(0);
					spmfzsc.setEnabled(false);
				} else if (spscsj.getSelectedItem().toString().trim()
						.equals("暂缓上传")) {
					if (yc.getYqms().equals("jswx")) {
						spmfzsc.setSelection(1);
						spmfzsc.setEnabled(false);
					} else {
						spmfzsc.setEnabled(true);
						if (ctu.getSsjk() == 1) {
							spmfzsc.setSelection(1);
						} else {
							spmfzsc.setSelection(0);
						}
					}
				} else if (spscsj.getSelectedItem().toString().trim()
						.equals("开启上传")) {
					if (yc.getYqms().equals("jswx")) {
						spmfzsc.setSelection(1);
						spmfzsc.setEnabled(false);
					} else {
						spmfzsc.setEnabled(true);
						if (ctu.getSsjk() == 1) {
							spmfzsc.setSelection(1);
						} else {
							spmfzsc.setSelection(0);
						}
					}
					// This runs only when both ctu.isProbeginer() and ctu.isGprstest() are false.
					// The test-data queue is checked first and the log queue only if the first is
					// empty, so at most one dialog opens. Its answer comes back as "dfsjfs" in
					// onActivityResult, where a cancel clears both queues.
					if (!ctu.isProbeginer() && !ctu.isGprstest()) { // 提示是否发送未发完的数据
						if (ctu.getLst_GPRS().size() > 0) { // 如果有待发数据，提示发送
							getCustomDialog(ctu, "dfsjfs", "提示",
									"仪器中有未发完的试验数据，是否继续发送？确定键继续发送，取消键取消发送！",
									"确定,,取消", "");
						} else // 没有待发文件，看看日志的待数据是否有数据
						{
							if (ctu.getLst_GPRS_rz().size() > 0) {
								getCustomDialog(
										ctu,
										"dfsjfs",
										"提示",
										"仪器中有未发完的日志数据，是否继续发送？确定键继续发送，取消键取消发送！",
										"确定,,取消", "");
							}
						}
					}
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	// 读配置文件
	private void loadpzwj() {
		// 状态
		Drawable background = getResources().getDrawable(
				R.drawable.main_ckq_btn_sd1);
		// Fills the form from ctu. Channel index ctu.getCkqbh1_3() chooses the theme: 1 gives sd2
		// and back2, 2 gives sd3 and back3, and 0 or any other value keeps sd1 and back1. The
		// chosen drawable and text colour then go to the title texts and the five navigation
		// buttons.
		int tvclor = getResources().getColor(R.color.back1);
		if (ctu.getCkqbh1_3() == 1) {
			background = getResources().getDrawable(
					R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			background = getResources().getDrawable(
					R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);
		btnSyjk.setBackground(background);
		btnCssz.setBackground(background);
		btnSjqx.setBackground(background);
		btnSykz.setBackground(background);
		btnWjgl.setBackground(background);
		int textclolor = getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnCssz.setTextColor(textclolor);
		btnSjqx.setTextColor(textclolor);
		btnSykz.setTextColor(textclolor);
		btnWjgl.setTextColor(textclolor);
		// With model 12 the channel label is the index plus one, so ckqbh1_3 = 2 shows " 3#". With
		// model 13 only indices 0 and 1 set a label, and any other index keeps the layout's text;
		// all other models hide the label.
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
		// The prompt names the same button caption that the end of this method puts on btnOk, "确定"
		// or "下一步", depending on ctu.isProbeginer().
		if (ctu.isProbeginer()) {
			txtText.setText("以下各项参数输入或修改完成后，按确定键保存生效！");
			txtText.setTextColor(Color.BLUE);
		} else {
			txtText.setText("以下各项参数输入或修改完成后，按下一步键保存生效！");
			txtText.setTextColor(Color.BLUE);

		}

		// yc has to be read from ctu before the checks below, because both the "45" upload mode
		// and the yqms and bak2 decisions depend on it.
		yc = ctu.getYcinfo();
		// 上传规范为45时，流水号与测点编号只能输入定长数字
		if (yc.getScsj().equals("45")) {
			edtcdbh.setKeyListener(DigitsKeyListener
					.getInstance("1234567890"));
			edtcdbh.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					4) });
			edtcdbh.setInputType(80);
			edtcdbh.setKeyListener(new DigitsKeyListener(false, true));
			SpannableString ss = new SpannableString("输入4位数字"); // 定义hint的值
			edtcdbh.setHint(new SpannedString(ss));
			edtwtbh.setKeyListener(DigitsKeyListener
					.getInstance("1234567890"));
			edtwtbh.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					6) });
			edtwtbh.setInputType(80);
			edtwtbh.setKeyListener(new DigitsKeyListener(false, true));
			SpannableString ss1 = new SpannableString("输入6位数字"); // 定义hint的值
			edtwtbh.setHint(new SpannedString(ss1));
		} else {
			// In other modes the point number may hold up to 20 characters and the serial number
			// up to 2000; the listeners keep their default behaviour.
			edtcdbh.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					20) });
			SpannableString ss = new SpannableString("输入20位以内的数字、字母或字符"); // 定义hint的值
			edtcdbh.setHint(new SpannedString(ss));
			edtwtbh.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					2000) });
			SpannableString ss1 = new SpannableString("输入数字或字母"); // 定义hint的值
			edtwtbh.setHint(new SpannedString(ss1));

		}
		// The filters and text watchers are already attached, so stored values pass through them
		// as they are set. A stored point number longer than the current limit is shortened, and
		// listed characters are stripped.
		edtgcmc.setText(ctu.getGcname());
		edtwtbh.setText(ctu.getCurlsh());
		edtcdbh.setText(ctu.getCurzh());
		// Maps the stored pstyle to its label and selects the first spinner item with that text.
		// If the instrument's list has no such label, nothing is selected here and the spinner
		// keeps its first item, which then drives ShowDetailInfo.
		String s_pStyle = CommonClass.pstyleTosylx(ctu.getpStyle());
		int i;
		for (i = 0; i < spsylx.getCount(); i++) {
			if (s_pStyle.equals(spsylx.getItemAtPosition(i).toString().trim())) {
				spsylx.setSelection(i);
				;
				break;
			}
		}

		// The interval is selected before the upload spinner. The upload listener may then
		// override it, for example forcing index 1 when yqms is "jswx".
		if (ctu.getSsjk() == 1) {
			spmfzsc.setSelection(1);
		} else {
			spmfzsc.setSelection(0);
		}
		// A stored scsjkg outside 0 to 2 selects nothing, so the spinner stays at its first item,
		// "禁止上传".
		if (ctu.getScsjkg() == 0) { // 0禁止上传 1暂缓上传 2开启上传
			spscsj.setSelection(0);
		} else if (ctu.getScsjkg() == 1) {
			spscsj.setSelection(1);
		} else if (ctu.getScsjkg() == 2) {
			spscsj.setSelection(2);
		}
		tvscdz.setText(yc.getDqmc());
		// 是否使用蓝牙标志
		if (yc.getYqms().equals("jstxb") || yc.getYqms().equals("fj"))
		{
			lbluetouth.setVisibility(View.VISIBLE);
			vbluetouth.setVisibility(View.VISIBLE);
		} else {
			lbluetouth.setVisibility(View.GONE);
			vbluetouth.setVisibility(View.GONE);

		}
		edtbluetouth.setText(ctu.getBadress());
		edtbluetouth.setEnabled(false);
		// bak2 is read as comma-separated fields: a first field of "1" enables the second serial
		// number row, and the second field becomes its label. split with limit -1 keeps trailing
		// empty fields, so "1," yields two fields and a row labelled only "：". A single field such
		// as "1" hides the row.
		if (!yc.getBak2().equals("")) {
			String[] wtbh1 = yc.getBak2().split(",", -1);
			if (wtbh1.length >= 2) {
				if (wtbh1[0].equals("1")) {
					lwtbh1.setVisibility(View.VISIBLE);
					vwtbh1.setVisibility(View.VISIBLE);
					edtwtbh1.setText(ctu.getCurlsh2());
					tvwtbh1.setText(wtbh1[1] + "：");
				} else {
					lwtbh1.setVisibility(View.GONE);
					vwtbh1.setVisibility(View.GONE);
				}

			} else {
				lwtbh1.setVisibility(View.GONE);
				vwtbh1.setVisibility(View.GONE);
			}
		} else {
			lwtbh1.setVisibility(View.GONE);
			vwtbh1.setVisibility(View.GONE);

		}
		if (ctu.isProbeginer()) {
			btnOk.setText("确定");
		} else {
			btnOk.setText("下一步");
		}
	}

	// 显示细节
	private void ShowDetailInfo(int pstyle) {
		// pstyle below 20 shows the pile and anchor group and hides all rock and shear rows.
		// Values 20 to 26 show the rock and shear group. Anything above 26 changes nothing, so
		// whatever rows were visible stay as they were.
		if (pstyle < 20) // 统一值
		{
			btnPhoto.setVisibility(View.VISIBLE);
			lsylx.setVisibility(View.VISIBLE);
			lsyff.setVisibility(View.GONE);
			lgcmc.setVisibility(View.VISIBLE);
			lwtbh.setVisibility(View.VISIBLE);
			lcdbh.setVisibility(View.VISIBLE);
			lmkzj.setVisibility(View.VISIBLE);
			lscsj.setVisibility(View.VISIBLE);
			lmfzsc.setVisibility(View.VISIBLE);
			lscdzt.setVisibility(View.VISIBLE);
			btnCdsy.setVisibility(View.GONE);
			lcdwz.setVisibility(View.GONE);
			lyx.setVisibility(View.GONE);
			lsyzt.setVisibility(View.GONE);
			lybxz.setVisibility(View.GONE);
			lybmj.setVisibility(View.GONE);
			ljqmj.setVisibility(View.GONE);
			lxjjd.setVisibility(View.GONE);
			vsylx.setVisibility(View.VISIBLE);
			vsyff.setVisibility(View.GONE);
			vgcmc.setVisibility(View.VISIBLE);
			vwtbh.setVisibility(View.VISIBLE);
			vcdbh.setVisibility(View.VISIBLE);
			vmkzj.setVisibility(View.VISIBLE);
			vscsj.setVisibility(View.VISIBLE);
			vmfzsc.setVisibility(View.VISIBLE);
			vscdzt.setVisibility(View.VISIBLE);
			vcdwz.setVisibility(View.GONE);
			vyx.setVisibility(View.GONE);
			vsyzt.setVisibility(View.GONE);
			vybxz.setVisibility(View.GONE);
			vybmj.setVisibility(View.GONE);
			vjqmj.setVisibility(View.GONE);
			vxjjd.setVisibility(View.GONE);
			// Types 0 and 8 reuse the mkzj row for plate area. The second field is made INVISIBLE
			// rather than GONE, so it keeps its space in the row, and a stored area of 0 is shown
			// as "1".
			if (pstyle == 0 || pstyle == 8) { // 压板面积
				tvmkzj.setVisibility(View.VISIBLE);
				tvmgdcd.setVisibility(View.INVISIBLE);
				edtmkzj.setVisibility(View.VISIBLE);
				edtmgdcd.setVisibility(View.INVISIBLE);
				// The IME actions decide whether the keyboard's action key moves on to the next
				// field or closes input; the last visible field of each type gets DONE.
				edtcdbh.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				edtmkzj.setImeOptions(EditorInfo.IME_ACTION_DONE);
				tvmkzj.setText("压板面积(㎡)：");
				NumberFormat nf = NumberFormat.getInstance();
				nf.setGroupingUsed(false); // 去掉数字中的分组逗号
				if (ctu.getfAria() != 0) {
					edtmkzj.setText(nf.format(ctu.getfAria()));
				} else {
					edtmkzj.setText("1");
				}

			} else if (pstyle == 1 || pstyle == 5) { // 桩径与桩长
				tvmkzj.setVisibility(View.VISIBLE);
				tvmgdcd.setVisibility(View.VISIBLE);
				edtmkzj.setVisibility(View.VISIBLE);
				edtmgdcd.setVisibility(View.VISIBLE);
				edtcdbh.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				edtmkzj.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				edtmgdcd.setImeOptions(EditorInfo.IME_ACTION_DONE);
				tvmkzj.setText("桩   径(mm)：");
				tvmgdcd.setText("桩  长(m)：");
				NumberFormat nf = NumberFormat.getInstance();
				nf.setGroupingUsed(false); // 去掉数字中的分组逗号
				if (ctu.getZhuangjing() != 0) {
					edtmkzj.setText(nf.format(ctu.getZhuangjing()));
				} else {

					edtmkzj.setText("");
				}
				if (ctu.getZhuangchang() != 0) {
					edtmgdcd.setText(nf.format(ctu.getZhuangchang()));
				} else {

					edtmgdcd.setText("");
				}

			} else if (pstyle == 3 || pstyle == 6) { // 锚孔直径与锚固段长度
				tvmkzj.setVisibility(View.VISIBLE);
				tvmgdcd.setVisibility(View.VISIBLE);
				edtmkzj.setVisibility(View.VISIBLE);
				edtmgdcd.setVisibility(View.VISIBLE);
				edtcdbh.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				edtmkzj.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				edtmgdcd.setImeOptions(EditorInfo.IME_ACTION_DONE);
				tvmkzj.setText("锚孔直径(mm)：");
				tvmgdcd.setText("锚固段长度(m)：");
				NumberFormat nf = NumberFormat.getInstance();
				nf.setGroupingUsed(false); // 去掉数字中的分组逗号
				if (ctu.getMkzj() != 0) {
					edtmkzj.setText(nf.format(ctu.getMkzj()));
				} else {
					edtmkzj.setText("");
				}
				if (ctu.getMgdcd() != 0) {
					edtmgdcd.setText(nf.format(ctu.getMgdcd()));
				} else {
					edtmgdcd.setText("");
				}
			} else {
				lmkzj.setVisibility(View.GONE);
				vmkzj.setVisibility(View.GONE);
				edtcdbh.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}

			// When ctu.isProbeginer() is true, the identifying fields and dimensions are disabled
			// and their hints cleared. Nothing in this class enables them again, so they stay
			// locked for the life of this instance.
			if (ctu.isProbeginer()) {
				spsylx.setEnabled(false); // 禁止选择试验类型
				spsyff.setEnabled(false);
				edtgcmc.setEnabled(false);
				edtgcmc.setHint("");
				edtwtbh.setEnabled(false);
				edtwtbh.setHint("");
				edtcdbh.setEnabled(false);
				edtcdbh.setHint("");
				edtmkzj.setEnabled(false);
				edtmgdcd.setEnabled(false);
				edtmkzj.setHint("");
				edtmgdcd.setHint("");
				edtwtbh1.setEnabled(false);
				edtwtbh1.setHint("");
			}
		} else if (pstyle >= 20 && pstyle <= 26) // 静载--岩、直剪
		{
			// The rock and shear group hides the serial number, photo, upload and interval rows,
			// because okClick stores no serial number and forces uploads off for these types.
			btnPhoto.setVisibility(View.GONE);
			lsylx.setVisibility(View.VISIBLE);
			lgcmc.setVisibility(View.VISIBLE);
			lwtbh.setVisibility(View.GONE);
			lcdbh.setVisibility(View.VISIBLE);
			lmkzj.setVisibility(View.GONE);
			lscsj.setVisibility(View.GONE);
			lmfzsc.setVisibility(View.GONE);
			lscdzt.setVisibility(View.GONE);
			btnCdsy.setVisibility(View.VISIBLE);
			lcdwz.setVisibility(View.VISIBLE);
			lyx.setVisibility(View.VISIBLE);
			lsyzt.setVisibility(View.VISIBLE);
			lybxz.setVisibility(View.VISIBLE);
			lybmj.setVisibility(View.VISIBLE);
			ljqmj.setVisibility(View.VISIBLE);
			lxjjd.setVisibility(View.VISIBLE);
			vsylx.setVisibility(View.VISIBLE);
			vgcmc.setVisibility(View.VISIBLE);
			vwtbh.setVisibility(View.GONE);
			vcdbh.setVisibility(View.VISIBLE);
			vmkzj.setVisibility(View.GONE);
			vscsj.setVisibility(View.GONE);
			vmfzsc.setVisibility(View.GONE);
			vscdzt.setVisibility(View.GONE);
			vcdwz.setVisibility(View.VISIBLE);
			vyx.setVisibility(View.VISIBLE);
			vsyzt.setVisibility(View.VISIBLE);
			vybxz.setVisibility(View.VISIBLE);
			vybmj.setVisibility(View.VISIBLE);
			vjqmj.setVisibility(View.VISIBLE);
			vxjjd.setVisibility(View.VISIBLE);

			// The text fields are copied directly. The stored condition code maps to a label, with
			// 0 to 4 in spinner order; any other code falls back to the first label.
			edtcdwz.setText(ctu.getBj_cdwz());
			edtyx.setText(ctu.getBj_yx());
			edtfhcd.setText(ctu.getBj_fhcd());
			String s_syzt = "天然";
			if (ctu.getBj_syzt() == 0) {
				s_syzt = "天然";
			} else if (ctu.getBj_syzt() == 1) {
				s_syzt = "天然潮湿";
			} else if (ctu.getBj_syzt() == 2) {
				s_syzt = "天然干燥";
			} else if (ctu.getBj_syzt() == 3) {
				s_syzt = "天然泡水饱和";
			} else if (ctu.getBj_syzt() == 4) {
				s_syzt = "人工泡水饱和";
			}
			int i;
			for (i = 0; i < spsyzt.getCount(); i++) {
				if (s_syzt.equals(spsyzt.getItemAtPosition(i).toString().trim())) {
					spsyzt.setSelection(i);
					;
					break;
				}
			}
			edtsyry.setText(ctu.getBj_syry());
			// Type 20 shows plate shape, plate nature, plate area and Poisson's ratio, and hides
			// the shear area, angle and method rows. Codes other than 0 or 1 fall back to the
			// first label of each spinner.
			if (pstyle == 20) // 静载--岩
			{
				lybxz.setVisibility(View.VISIBLE);
				lybmj.setVisibility(View.VISIBLE);
				ljqmj.setVisibility(View.GONE);
				lxjjd.setVisibility(View.GONE);
				lsyff.setVisibility(View.GONE);
				vybxz.setVisibility(View.VISIBLE);
				vybmj.setVisibility(View.VISIBLE);
				vjqmj.setVisibility(View.GONE);
				vxjjd.setVisibility(View.GONE);
				vsyff.setVisibility(View.GONE);
				String s_ybxz = "圆形";
				if (ctu.getBj_ybxz() == 0) {
					s_ybxz = "圆形";
				} else if (ctu.getBj_ybxz() == 1) {
					s_ybxz = "方形";
				}
				for (i = 0; i < spybxz.getCount(); i++) {
					if (s_ybxz
							.equals(spybxz.getItemAtPosition(i).toString().trim())) {
						spybxz.setSelection(i);
						;
						break;
					}
				}
				String s_ybxzhi = "刚性";
				if (ctu.getBj_ybxzhi() == 0) {
					s_ybxzhi = "刚性";
				} else if (ctu.getBj_ybxzhi() == 1) {
					s_ybxzhi = "柔性";
				}
				for (i = 0; i < spybxzhi.getCount(); i++) {
					if (s_ybxzhi.equals(spybxzhi.getItemAtPosition(i).toString()
							.trim())) {
						spybxzhi.setSelection(i);
						;
						break;
					}
				}
				NumberFormat nf = NumberFormat.getInstance();
				nf.setGroupingUsed(false); // 去掉数字中的分组逗号
				edtybmj.setText(nf.format(ctu.getBj_ybmj()));
				edtbsb.setText(nf.format(ctu.getBj_bsb()));
			} else if (pstyle > 20 && pstyle <= 26) // 直剪
			{
				lybxz.setVisibility(View.GONE);
				lybmj.setVisibility(View.GONE);
				ljqmj.setVisibility(View.VISIBLE);
				lxjjd.setVisibility(View.GONE);
				lsyff.setVisibility(View.VISIBLE);
				vybxz.setVisibility(View.GONE);
				vybmj.setVisibility(View.GONE);
				vjqmj.setVisibility(View.VISIBLE);
				vxjjd.setVisibility(View.GONE);
				vsyff.setVisibility(View.VISIBLE);
				spsyff.setEnabled(false);
				NumberFormat nf = NumberFormat.getInstance();
				nf.setGroupingUsed(false); // 去掉数字中的分组逗号
				edtjqmj.setText(nf.format(ctu.getBj_jqmj()));
				edtgzmcxs.setText(nf.format(ctu.getBj_gzmcxs()));

				String s_syff = "平推法";
				if (ctu.getBj_syff() == 0) {
					s_syff = "平推法";
				} else if (ctu.getBj_syff() == 1) {
					s_syff = "斜推法";
				}
				for (i = 0; i < spsyff.getCount(); i++) {
					if (s_syff
							.equals(spsyff.getItemAtPosition(i).toString().trim())) {
						spsyff.setSelection(i);
						;
						break;
					}
				}

			}

			// Because && binds tighter than ||, the fields lock either when ctu.isProbeginer() is
			// true, or when the current channel is index 1 while channel 0 holds a shear type from
			// 21 to 26. In that case okClick on channel 0 is what writes channel 1's shear
			// parameters.
			if (ctu.isProbeginer()
					|| (ctu.getCkqbh1_3() == 1 && CommonClass.Par[0]
							.getpStyle() > 20
							&& CommonClass.Par[0].getpStyle() <= 26)) {
				spsylx.setEnabled(false); // 禁止选择试验类型
				spsyff.setEnabled(false);
				edtgcmc.setEnabled(false);
				edtgcmc.setHint("");
				edtwtbh.setEnabled(false);
				edtwtbh.setHint("");
				edtcdbh.setEnabled(false);
				edtcdbh.setHint("");
				edtcdwz.setEnabled(false);
				edtcdwz.setHint("");
				edtyx.setEnabled(false);
				edtyx.setHint("");
				edtfhcd.setEnabled(false);
				edtfhcd.setHint("");
				spsyzt.setEnabled(false);
				edtsyry.setEnabled(false);
				edtsyry.setHint("");
				spybxz.setEnabled(false);
				spybxzhi.setEnabled(false);
				edtybmj.setEnabled(false);
				edtybmj.setHint("");
				edtbsb.setEnabled(false);
				edtbsb.setHint("");
				edtjqmj.setEnabled(false);
				edtjqmj.setHint("");
				edtgzmcxs.setEnabled(false);
				edtgzmcxs.setHint("");
				edtxjjd.setEnabled(false);
				edtxjjd.setHint("");
			}

		}
	}

	// 动态修改button位置
	public void margin(View v, int l, int t, int r, int b) {
		// Only views whose LayoutParams carry margins are changed; any other view is left alone.
		// The values are raw pixels, and requestLayout makes the new margins take effect on the
		// next layout pass.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v
					.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

	private Button btnSyjk;

	public void syjkClick(View source) {
		// Going back just closes this screen, without saving. The overridden finish cancels the
		// clock timer before the activity closes.
		finish();
		overridePendingTransition(0, 0);
	}

	public void csszClick(View source) {
		// Like the other navigation handlers, it starts the target first and then finishes this
		// screen, with no transition animation; unsaved edits are dropped.
		Intent intent = new Intent();
		intent.setClass(this, SearchwirelessActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sjszClick(View source) {

	}

	public void sykzClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, ShiyankongzhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void sjqxClick(View source) {
		// Resets hzbhzcjb to 0 on ctu before opening the record table screen, so that screen
		// starts from that value.
		ctu.setHzbhzcjb(0);
		Intent intent = new Intent();
		intent.setClass(this, JilubiaoActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void wjglClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, ShiyanwenjianActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void gcxxClick(View source) {

	}

	// 测点试验
	public void cdsyClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, CedianshiyiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	// 规范选择
	public void gfxzClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, GuifanxuanzeActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	// 仪器
	public void kzcsClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, KongzaicanshuActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	// 系统设置
	public void xtClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, XitongActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	// 网络
	public void scdzClick(View source) {
		// The request code is the channel index plus one, so index 2 gives 3. onActivityResult
		// ignores it and dispatches on the "mlh" extra "ycxz" instead. The current yc travels as a
		// Serializable, and the edited one comes back under the same key.
		int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(this, YuanchengActivity.class); // Intent传参数用的类
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "ycxz");
		bundle.putSerializable("yc", yc);
		intent.putExtras(bundle);
		startActivityForResult(intent, requstcode);
		overridePendingTransition(0, 0);
	}

	// 查询待发送文件
	public void dfsjClick(View source) {

	}

	// 蓝牙连接
	public void bluetouthClick(View source) {
		// Only channel index 0 can open the device list; on other channels the click does nothing.
		// Any discovery already running is cancelled before the list opens, and the chosen address
		// is read back from ctu when "bluetouthlj" returns.
		if (ctu.getCkqbh1_3() == 0) {
			ctu.setBsdss(true);
			if (ctu.getBadapter().isDiscovering()) {
				ctu.getBadapter().cancelDiscovery();
			}
			int requstcode = ctu.getCkqbh1_3() + 1;
			Intent intent = new Intent(this, DeviceListActivity.class); // Intent传参数用的类
			Bundle bundle = new Bundle();
			bundle.putString("mlh", "bluetouthlj");
			intent.putExtras(bundle);
			startActivityForResult(intent, requstcode);
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Returns false at the first failing rule and shows that rule's message in red in txtText;
	 * true means every rule for the type passed. Types above 26 pass without any check.
	 */
	private boolean value_judge(int pstyle) { // 检测参数是否合理
		if (pstyle < 20) {
			String curlsh = edtwtbh.getText().toString().trim(); // 流水号
			String curzh = edtcdbh.getText().toString().trim(); // 测点编号

			if (curlsh.length() == 0) {
				txtText.setText("检测流水号不能为空！");
				txtText.setTextColor(Color.RED);
				return false;
			}
			if (curzh.length() == 0) {
				txtText.setText("测点编号不能为空！");
				txtText.setTextColor(Color.RED);
				return false;
			}
			// When ctu.isProbeginer() is false, a stored record whose serial number and point
			// number both match, ignoring case, is a conflict. For example, an existing "ab" and
			// "01" blocks the input "AB" and "01", while a match on only one of the two is
			// allowed.
			if (!ctu.isProbeginer()) {
				WenJianEntity wj;
				// 检验流水号与序号组合的唯一性
				wj = ctu.getMysqlwjgl().selectIndexesValueIgnoreCase(curlsh,
						curzh);
				if (!wj.getLsh().equalsIgnoreCase(curlsh)
						|| !wj.getZh().equalsIgnoreCase(curzh)) {
					// 检测流水号与测点编号合法！
				} else {
					txtText.setText("流水号测点编号已存在！请输入其他内容，或删除相应的数据文件。");
					txtText.setTextColor(Color.RED);
					return false;
				}
			}
			// 上传规范为45时，流水号须为6位数字，测点编号须为4位数字
			if (yc.getScsj().equals("45"))
			{
				// In "45" mode the lengths must be exact, so "12345" fails as a serial number. The
				// point number must have exactly 4 digits, so "0012" is accepted and "12" is
				// rejected.
				if (!CommonClass.isInteger(curlsh) || curlsh.length() != 6) {
					txtText.setText("检测流水号必须为6位数字！");
					txtText.setTextColor(Color.RED);
					return false;
				}

				if (!CommonClass.isInteger(curzh) || curzh.length() != 4) {
					txtText.setText("测点编号必须为4位数字，不足4位前方补0！");
					txtText.setTextColor(Color.RED);
					return false;
				}

			}
			// 压板面积
			if (pstyle == 0 || pstyle == 8) {
				String tvtxt = edtmkzj.getText().toString().trim();
				if (!CommonClass.isNumber(tvtxt)
						|| !(Float.parseFloat(tvtxt) > 0)) {
					txtText.setText("压板面积必须为大于0的数字！");
					txtText.setTextColor(Color.RED);
					return false;
				}
			}
			// The second serial number is required only when bak2 enables its row, using the same
			// parsing rule as loadpzwj.
			if (!yc.getBak2().equals("")) {
				String[] wtbh1 = yc.getBak2().split(",", -1);
				if (wtbh1.length >= 2) {
					if (wtbh1[0].equals("1")) {
						String curlsh1 = edtwtbh1.getText().toString().trim();
						if (curlsh1.length() == 0) {
							txtText.setText(wtbh1[1] + "不能为空！");
							txtText.setTextColor(Color.RED);
							return false;
						}
					}

				}
			}

		} else if (pstyle >= 20 && pstyle <= 26) {
			// An empty serial number is used for the uniqueness lookup, so a rock or shear point
			// only conflicts with records that have an empty serial number and the same point
			// number.
			String curlsh = "";
			String curzh = edtcdbh.getText().toString().trim(); // 测点编号

			if (curzh.length() == 0) {
				txtText.setText("测点编号不能为空！");
				txtText.setTextColor(Color.RED);
				return false;
			}
			if (!ctu.isProbeginer()) {
				WenJianEntity wj;
				// 检验流水号与序号组合的唯一性
				wj = ctu.getMysqlwjgl().selectIndexesValueIgnoreCase(curlsh,
						curzh);
				if (!wj.getLsh().equalsIgnoreCase(curlsh)
						|| !wj.getZh().equalsIgnoreCase(curzh)) {
					// 检测流水号与测点编号合法！
				} else {
					txtText.setText("测点编号已存在！请输入其他内容，或删除相应的数据文件。");
					txtText.setTextColor(Color.RED);
					return false;
				}
			}
			if (pstyle == 20) // 静载--岩
			{
				// 承压板面积、泊松比
				String tvtxt = edtybmj.getText().toString().trim();
				if (!CommonClass.isNumber(tvtxt)
						|| !(Float.parseFloat(tvtxt) > 0)) {
					txtText.setText("承压板面积必须为大于0的数字！");
					txtText.setTextColor(Color.RED);
					return false;
				}
				tvtxt = edtbsb.getText().toString().trim();
				if (!CommonClass.isNumber(tvtxt)
						|| !(Float.parseFloat(tvtxt) > 0)) {
					txtText.setText("泊松比必须为大于0的数字！");
					txtText.setTextColor(Color.RED);
					return false;
				}
			} else if (pstyle > 20 && pstyle <= 26) // 直剪
			{
				// 剪切面积
				String tvtxt = edtjqmj.getText().toString().trim();
				if (!CommonClass.isNumber(tvtxt)
						|| !(Float.parseFloat(tvtxt) > 0)) {
					txtText.setText("剪切面积必须为大于0的数字！");
					txtText.setTextColor(Color.RED);
					return false;
				}
				tvtxt = edtgzmcxs.getText().toString().trim();
				if (!CommonClass.isNumber(tvtxt)
						|| !(Float.parseFloat(tvtxt) > 0)) {
					txtText.setText("滚轴摩擦系数必须为大于0的数字！");
					txtText.setTextColor(Color.RED);
					return false;
				}
				// The angle only needs to be a non-negative number when the second method is
				// selected; 0 passes here, even though every area and coefficient must be greater
				// than 0.
				if (spsyff.getSelectedItem().toString().trim().equals("斜推法")) {
					tvtxt = edtxjjd.getText().toString().trim();
					if (!CommonClass.isNumber(tvtxt)
							|| !(Float.parseFloat(tvtxt) >= 0)) {
						txtText.setText("斜剪水平角度必须为非负的数字！");
						txtText.setTextColor(Color.RED);
						return false;
					}
				}

			}
		}
		return true;
	}

	// 检查通过后保存参数，并进入下一步界面
	public void okClick(View source) {
		// The type comes from the label currently selected in spsylx, so it can differ from the
		// stored ctu.getpStyle() until it is saved below.
		int pstyle = CommonClass.sylxTopstyle(spsylx.getSelectedItem()
				.toString().trim());
		if (value_judge(pstyle)) {
			boolean change = false;
			// ctu.setpStyle runs before the two init calls, so they see the new type; they run
			// only when the type actually changed, so saving the same type again keeps the
			// existing parameters.
			if (pstyle != ctu.getpStyle()) {
				change = true;
			}
			ctu.setpStyle(pstyle);
			if (change) {
				CommonClass.iniChangeGf(ctu);// 更新试验参数
				CommonClass.iniChangeKzcs(ctu); // 更新控制参数
			}
			// curlsh and curzh are kept outside the branches because the pending-file lookup after
			// WriteFile needs them; for rock and shear types curlsh stays empty.
			String curlsh = "";
			String curzh = "";
			if (ctu.getpStyle() < 20) {
				ctu.setGcname(edtgcmc.getText().toString().trim());
				curlsh = edtwtbh.getText().toString().trim(); // 流水号
				curzh = edtcdbh.getText().toString().trim(); // 测点编号
				ctu.setCurlsh(curlsh);
				ctu.setCurzh(curzh);
				// The area is parsed without being checked again, relying on value_judge having
				// rejected anything that is not a positive number for types 0 and 8.
				if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) { // 压板面积
					String tvtxt;
					tvtxt = edtmkzj.getText().toString().trim();
					ctu.setfAria(Float.parseFloat(tvtxt));
				} else if (ctu.getpStyle() == 1 || ctu.getpStyle() == 5) {
					// 桩径与桩长
					String tvtxt;
					tvtxt = edtmkzj.getText().toString().trim();
					if (!CommonClass.isNumber(tvtxt)
							|| !(Float.parseFloat(tvtxt) > 0)) {
						ctu.setZhuangjing(0);
					} else {
						ctu.setZhuangjing(Float.parseFloat(tvtxt));
					}

					tvtxt = edtmgdcd.getText().toString().trim();
					if (!CommonClass.isNumber(tvtxt)
							|| !(Float.parseFloat(tvtxt) > 0)) {
						ctu.setZhuangchang(0);
					} else {
						ctu.setZhuangchang(Float.parseFloat(tvtxt));
					}
				} else if (ctu.getpStyle() == 3 || ctu.getpStyle() == 6) { // 锚孔直径与锚固段长度
					String tvtxt;
					tvtxt = edtmkzj.getText().toString().trim();
					if (!CommonClass.isNumber(tvtxt)
							|| !(Float.parseFloat(tvtxt) > 0)) {
						ctu.setMkzj(0);
					} else {
						ctu.setMkzj(Float.parseFloat(tvtxt));
					}
					tvtxt = edtmgdcd.getText().toString().trim();
					if (!CommonClass.isNumber(tvtxt)
							|| !(Float.parseFloat(tvtxt) > 0)) {
						ctu.setMgdcd(0);
					} else {
						ctu.setMgdcd(Float.parseFloat(tvtxt));
					}
				}
				// The old upload code is kept so a change can be logged. When ctu.isProbeginer()
				// is true, "disabled" and "deferred" empty both send queues. "Enabled" reloads the
				// pending test data for the current serial number and point number, and reloads
				// the log queue only outside "45" mode.
				int scsjkgold = ctu.getScsjkg();
				if (spscsj.getSelectedItem().toString().trim().equals("禁止上传")) {
					ctu.setScsjkg(0);
					if (ctu.isProbeginer()) {
						ctu.getLst_GPRS().clear();
						ctu.getLst_GPRS_rz().clear();
					}
				} else if (spscsj.getSelectedItem().toString().trim()
						.equals("暂缓上传")) {
					ctu.setScsjkg(1);
					if (ctu.isProbeginer()) {
						ctu.getLst_GPRS().clear();
						ctu.getLst_GPRS_rz().clear();
					}
				} else if (spscsj.getSelectedItem().toString().trim()
						.equals("开启上传")) {
					ctu.setScsjkg(2);
					if (ctu.isProbeginer()) {
						ctu.setLst_GPRS(ctu.getMysqldfwj().selectDfsj(
								ctu.getCurlsh(), ctu.getCurzh()));
						if (!yc.getScsj().equals("45"))
						{
							ctu.setLst_GPRS_rz(ctu.getMysqlrz().selectDfsj(
									ctu.getCurlsh(), ctu.getCurzh()));
						}
					}
				}
				// A log line is written only when ctu.isProbeginer() is true and the code changed;
				// for example, going from 0 to 2 logs the "禁止上传" and "开启上传" labels. Any code other
				// than 0 or 1 is labelled "开启上传".
				if (ctu.isProbeginer() && scsjkgold != ctu.getScsjkg()) {
					String str_scsjold;
					if (scsjkgold == 0) {
						str_scsjold = "禁止上传";
					} else if (scsjkgold == 1) {
						str_scsjold = "暂缓上传";
					} else {
						str_scsjold = "开启上传";
					}
					String str_scsjnew;
					if (ctu.getScsjkg() == 0) {
						str_scsjnew = "禁止上传";
					} else if (ctu.getScsjkg() == 1) {
						str_scsjnew = "暂缓上传";
					} else {
						str_scsjnew = "开启上传";
					}
					CommonClass.ToRz(ctu, 1, "上传数据由：" + str_scsjold + "，变为："
							+ str_scsjnew);
				}

				// ssjk becomes 1 only when the interval spinner reads "每分钟发送", and 0 for every
				// other label; a change is logged under the same conditions as the upload code.
				int ssjkold = ctu.getSsjk();
				if (spmfzsc.getSelectedItem().toString().trim()
						.equals("每分钟发送")) {
					ctu.setSsjk(1);
				} else {
					ctu.setSsjk(0);
				}
				if (ctu.isProbeginer() && ssjkold != ctu.getSsjk()) {
					String str_scsjold;
					if (ssjkold == 0) {
						str_scsjold = "按规范发送";
					} else {
						str_scsjold = "每分钟发送";
					}
					String str_scsjnew;
					if (ctu.getSsjk() == 0) {
						str_scsjnew = "按规范发送";
					} else {
						str_scsjnew = "每分钟发送";
					}
					CommonClass.ToRz(ctu, 1, "上传间隔由：" + str_scsjold + "，变为："
							+ str_scsjnew);
				}

				ctu.setYcinfo(yc);

				// yqms "jswx" also sets cgqlx to 2 on save; other modes leave cgqlx as it was.
				if (yc.getYqms().equals("jswx"))
				{
					ctu.setCgqlx(2);
				}
				// curlsh2 is saved only when bak2 enables the second serial row and is cleared in
				// every other case, so a stale second number does not survive a switch to a mode
				// without that row.
				if (!yc.getBak2().equals("")) {
					String[] wtbh1 = yc.getBak2().split(",", -1);
					if (wtbh1.length >= 2) {
						if (wtbh1[0].equals("1")) {
							String curlsh2 = edtwtbh1.getText().toString()
									.trim(); // 流水号
							ctu.setCurlsh2(curlsh2);
						} else {
							ctu.setCurlsh2("");
						}

					} else {
						ctu.setCurlsh2("");
					}
				} else {
					ctu.setCurlsh2("");
				}
			} else if (ctu.getpStyle() >= 20 && ctu.getpStyle() <= 26) {
				// Rock and shear types store no serial number; the point number alone identifies
				// the record. The labels map back to the codes that ShowDetailInfo uses, and an
				// unknown label leaves code 0.
				curlsh = ""; // 流水号
				curzh = edtcdbh.getText().toString().trim(); // 测点编号
				ctu.setGcname(edtgcmc.getText().toString().trim());
				ctu.setCurlsh(""); // 静载等不用流水号
				ctu.setCurzh(edtcdbh.getText().toString().trim()); // 表号=测点编号
				ctu.setBj_cdwz(edtcdwz.getText().toString().trim());
				ctu.setBj_yx(edtyx.getText().toString().trim());
				ctu.setBj_fhcd(edtfhcd.getText().toString().trim());
				int bj_syzt = 0;
				String s_bj_syzt = spsyzt.getSelectedItem().toString().trim();
				if (s_bj_syzt.equals("天然")) {
					bj_syzt = 0;
				} else if (s_bj_syzt.equals("天然潮湿")) {
					bj_syzt = 1;
				} else if (s_bj_syzt.equals("天然干燥")) {
					bj_syzt = 2;
				} else if (s_bj_syzt.equals("天然泡水饱和")) {
					bj_syzt = 3;
				} else if (s_bj_syzt.equals("人工泡水饱和")) {
					bj_syzt = 4;
				}
				ctu.setBj_syzt(bj_syzt);
				ctu.setBj_syry(edtsyry.getText().toString().trim());
				int bj_ybxz = 0;
				String s_bj_ybxz = spybxz.getSelectedItem().toString().trim();
				if (s_bj_ybxz.equals("圆形")) {
					bj_ybxz = 0;
				} else if (s_bj_ybxz.equals("方形")) {
					bj_ybxz = 1;
				}
				ctu.setBj_ybxz(bj_ybxz);
				int bj_ybxzhi = 0;
				String s_bj_ybxzhi = spybxzhi.getSelectedItem().toString()
						.trim();
				if (s_bj_ybxzhi.equals("刚性")) {
					bj_ybxzhi = 0;
				} else if (s_bj_ybxzhi.equals("柔性")) {
					bj_ybxzhi = 1;
				}
				ctu.setBj_ybxzhi(bj_ybxzhi);
				// Area and Poisson's ratio are saved only for type 20, and the shear values only
				// for types 21 to 26. The angle is saved only for method 1, so under method 0 the
				// previously stored angle remains.
				if (ctu.getpStyle() == 20) // 静载--岩
				{
					ctu.setBj_ybmj(Float.parseFloat(edtybmj.getText()
							.toString().trim()));
					ctu.setBj_bsb(Float.parseFloat(edtbsb.getText().toString()
							.trim()));
				} else if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) // 直剪
				{
					ctu.setBj_jqmj(Float.parseFloat(edtjqmj.getText()
							.toString().trim()));
					ctu.setBj_gzmcxs(Float.parseFloat(edtgzmcxs.getText()
							.toString().trim()));
					int bj_syff = 0;
					String s_bj_syff = spsyff.getSelectedItem().toString()
							.trim();
					if (s_bj_syff.equals("平推法")) {
						bj_syff = 0;
					} else if (s_bj_syff.equals("斜推法")) {
						bj_syff = 1;
					}
					ctu.setBj_syff(bj_syff);
					if (ctu.getBj_syff() == 1) {
						ctu.setBj_xjjd(Float.parseFloat(edtxjjd.getText()
								.toString().trim()));
					}
				}
				// Uploading is always switched off for rock and shear types, so the pending-file
				// dialog further down cannot appear in this branch.
				ctu.setScsjkg(0);
				// On channel 0 a shear setup is copied to channel 1, with "(sp)" added to the
				// point number, so "A3" becomes "A3(sp)". Each value is also written to channel
				// 1's own config table here, because WriteFile only writes ctu's table.
				if (ctu.getCkqbh1_3() == 0 && ctu.getpStyle() > 20
						&& ctu.getpStyle() <= 26) // 垂直通道的直剪参数同步到水平通道
				{
					CommonClass.Par[1].setpStyle(ctu.getpStyle());
					CommonClass.Par[1].setGcname(ctu.getGcname());
					CommonClass.Par[1].setCurlsh(ctu.getCurlsh());
					CommonClass.Par[1].setCurzh(ctu.getCurzh() + "(sp)"); // 测点编号，避免与垂直的重复
					CommonClass.Par[1].setBj_cdwz(ctu.getBj_cdwz());
					CommonClass.Par[1].setBj_yx(ctu.getBj_yx());
					CommonClass.Par[1].setBj_fhcd(ctu.getBj_fhcd());
					CommonClass.Par[1].setBj_syzt(ctu.getBj_syzt());
					CommonClass.Par[1].setBj_syry(ctu.getBj_syry());
					CommonClass.Par[1].setBj_ybxz(ctu.getBj_ybxz());
					CommonClass.Par[1].setBj_ybxzhi(ctu.getBj_ybxzhi());
					CommonClass.Par[1].setBj_jqmj(ctu.getBj_jqmj());
					CommonClass.Par[1].setBj_gzmcxs(ctu.getBj_gzmcxs());
					CommonClass.Par[1].setBj_xjjd(ctu.getBj_xjjd());
					CommonClass.Par[1].setBj_syff(ctu.getBj_syff());
					CommonClass.Par[1].setScsjkg(ctu.getScsjkg());
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "pstyle",
							String.valueOf(CommonClass.Par[1].getpStyle()));
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "gcname",
							CommonClass.Par[1].getGcname());
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "curlsh",
							CommonClass.Par[1].getCurlsh());
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "curzh",
							CommonClass.Par[1].getCurzh());
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_cdwz",
							CommonClass.Par[1].getBj_cdwz());
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_yx",
							CommonClass.Par[1].getBj_yx());
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_fhcd",
							CommonClass.Par[1].getBj_fhcd());
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_syzt",
							String.valueOf(CommonClass.Par[1].getBj_syzt()));
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_syry",
							CommonClass.Par[1].getBj_syry());
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_ybxz",
							String.valueOf(CommonClass.Par[1].getBj_ybxz()));
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_ybxzhi",
							String.valueOf(CommonClass.Par[1].getBj_ybxzhi()));
					CommonClass.Par[1].getMysqlconfig()
							.addConfig(CommonClass.Par[1].getCfgtbname(),
									"bj_jqmj",
									String.valueOf(CommonClass.Par[1].getBj_jqmj()));
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_gzmcxs",
							String.valueOf(CommonClass.Par[1].getBj_gzmcxs()));
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_xjjd",
							String.valueOf(CommonClass.Par[1].getBj_xjjd()));
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "bj_syff",
							String.valueOf(CommonClass.Par[1].getBj_syff()));
					CommonClass.Par[1].getMysqlconfig().addConfig(
							CommonClass.Par[1].getCfgtbname(), "scsjkg",
							String.valueOf(CommonClass.Par[1].getScsjkg()));

				}

			}
			// WriteFile runs after all the setters above, since it persists whatever ctu holds at
			// this point.
			WriteFile();

			// When ctu.isProbeginer() is true the screen stays open with a confirmation. Otherwise
			// a pending file with a positive integer count under the same serial and point opens
			// the "dfsjcz" dialog, unless uploading is disabled. Without such a file, types below
			// 20 go to the standard-selection screen and types 20 to 26 go to the point-test
			// screen.
			if (ctu.isProbeginer()) {
				txtText.setText("参数保存成功！");
				txtText.setTextColor(Color.BLUE);
			} else {
				WenJianEntity wj = ctu.getMysqldfwj().selectIndexesValue(curlsh,
						curzh);
				if (CommonClass.isInteger(wj.getNotsum())
						&& Integer.parseInt(wj.getNotsum()) > 0
						&& ctu.getScsjkg() != 0) {
					String str = "该流水号测点编号的<font color=\"#FF0000\">待发文件</font>已存在，若该文件的数据为<font color=\"#FF0000\">无用数据</font>，请及时删除，以免造成上传数据的重复！";
					getCustomDialog(ctu, "dfsjcz", "提示", str, "确定,,忽略",
							"");
				} else {
					Intent intent = new Intent();
					if (ctu.getpStyle() < 20) {
						intent.setClass(this, GuifanxuanzeActivity.class);
					} else if (ctu.getpStyle() >= 20 && ctu.getpStyle() <= 26) {
						intent.setClass(this, CedianshiyiActivity.class);
					}
					startActivity(intent);
					overridePendingTransition(0, 0);
					finish();
				}
			}

		}
	}

	// 写入配置文件中
	public void WriteFile() {
		// Persists ctu into its config table, one key per field, with numbers written through
		// String.valueOf, so 1.5f is stored as "1.5". The first four keys are written for every
		// type; the rest depend on the type range, and a type above 26 writes only those four.
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "pstyle",
				String.valueOf(ctu.getpStyle()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "gcname",
				ctu.getGcname());
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "curlsh",
				ctu.getCurlsh());
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "curzh",
				ctu.getCurzh());

		// Types below 20 save all dimension keys, whether or not the current type uses them,
		// together with the upload settings, ycinfo, cgqlx and curlsh2.
		if (ctu.getpStyle() < 20) {
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "faria",
					String.valueOf(ctu.getfAria()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "scsjkg",
					String.valueOf(ctu.getScsjkg()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "ssjk",
					String.valueOf(ctu.getSsjk()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "zhuangchang",
					String.valueOf(ctu.getZhuangchang()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "zhuangjing",
					String.valueOf(ctu.getZhuangjing()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "mkzj",
					String.valueOf(ctu.getMkzj()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "mgdcd",
					String.valueOf(ctu.getMgdcd()));
			ctu.getMysqlconfig()
					.addConfig(ctu.getCfgtbname(), "ycinfo",
							CommonClass.ycinfotostr(ctu.getYcinfo()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "cgqlx",
					String.valueOf(ctu.getCgqlx()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "curlsh2",
					ctu.getCurlsh2());
		} else if (ctu.getpStyle() >= 20 && ctu.getpStyle() <= 26) {
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "scsjkg",
					String.valueOf(ctu.getScsjkg()));

			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_cdwz",
					ctu.getBj_cdwz());
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_yx",
					ctu.getBj_yx());
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_fhcd",
					ctu.getBj_fhcd());
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_syzt",
					String.valueOf(ctu.getBj_syzt()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_syry",
					ctu.getBj_syry());
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_ybxz",
					String.valueOf(ctu.getBj_ybxz()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_ybxzhi",
					String.valueOf(ctu.getBj_ybxzhi()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_ybmj",
					String.valueOf(ctu.getBj_ybmj()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_bsb",
					String.valueOf(ctu.getBj_bsb()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_jqmj",
					String.valueOf(ctu.getBj_jqmj()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_gzmcxs",
					String.valueOf(ctu.getBj_gzmcxs()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_xjjd",
					String.valueOf(ctu.getBj_xjjd()));
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_syff",
					String.valueOf(ctu.getBj_syff()));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.canshushezhi, menu);
		return true;
	}

	/**
	 * The timer is created with the activity and started in onCreate; finish and onDestroy are the
	 * only places that stop it.
	 */
	Timer timer = new Timer();
	/**
	 * The task runs on the Timer's background thread, so it sends a message with code 1 instead of
	 * touching tvTime directly.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	/**
	 * A Handler made with the no-argument constructor is bound to the thread that constructs it,
	 * here the main thread during activity construction, so handleMessage may update views.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 刷新时间显示
			case 1:
				// The pattern yields 19 characters, date and 24-hour time. The time shown comes
				// from ctu.getCurTime(), not from the system clock directly.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				String str = formatter.format(curDate);
				tvTime.setText(str);
				break;
			}
		}
	};

	/**
	 * Cancels the timer and task, then clears both fields.
	 */
	@Override
	public void finish() {
		// Cancelling here stops the once-a-second ticks before the next screen opens. Nulling both
		// fields lets onDestroy's null check skip a second cancel.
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

	/**
	 * This covers destruction without finish, such as the recreation caused by the orientation
	 * request in onCreate, so the old instance's timer does not keep ticking.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Results are dispatched on the "mlh" extra the child returns, not on the request code, and a
	 * null data intent is ignored entirely. An "mlh" with no matching branch, such as "berr", is
	 * also ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			String mlh = bundle.getString("mlh", "");
			// For "dfsjfs", OK keeps both send queues so sending can go on, while cancel empties
			// the test-data queue and the log queue.
			if (mlh.equals("dfsjfs")) {
				if (resultCode == Activity.RESULT_OK) {

				} else if (resultCode == Activity.RESULT_CANCELED) {
					ctu.getLst_GPRS().clear();
					ctu.getLst_GPRS_rz().clear();
				}
			} else if (mlh.equals("dfsjcz")) {
				// For "dfsjcz", OK clears the saved point number in ctu and in storage, then opens
				// the pending-data screen. Cancel continues to the standard-selection screen;
				// either way this screen closes.
				if (resultCode == Activity.RESULT_OK) {
					ctu.setCurzh("");
					ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "curzh",
							ctu.getCurzh());
					Intent intent = new Intent();
					intent.setClass(this, DaifashujuActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
					finish();
				} else if (resultCode == Activity.RESULT_CANCELED) {
					Intent intent = new Intent();
					intent.setClass(this, GuifanxuanzeActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
					finish();
				}
			} else if (mlh.equals("ycxz")) {
				if (resultCode == Activity.RESULT_OK) {
					// The address chosen on the remote screen is saved at once to ctu and to
					// storage under "ycinfo", without waiting for okClick. When ctu.isProbeginer()
					// is true and the name changed, a log line records the old and new names.
					yc = (YuanChengEntity) bundle.getSerializable("yc");
					tvscdz.setText(yc.getDqmc());
					if (ctu.isProbeginer()
							&& !yc.getDqmc().equals(
									ctu.getYcinfo().getDqmc())) // 上传地址改变时记录日志
					{
						CommonClass.ToRz(ctu, 1, "上传地址由："
								+ ctu.getYcinfo().getDqmc() + "，变为："
								+ yc.getDqmc());
					}
					ctu.setYcinfo(yc);
					ctu.getMysqlconfig()
							.addConfig(ctu.getCfgtbname(), "ycinfo",
									CommonClass.ycinfotostr(ctu.getYcinfo()));
					// The "jstxb" and "fj" modes need the default Bluetooth adapter. A null
					// adapter opens an error dialog and returns early, so the second serial row is
					// not updated. Otherwise the adapter is enabled on a background thread if it
					// is off.
					if (yc.getYqms().equals("jstxb") || yc.getYqms().equals("fj")) {
						lbluetouth.setVisibility(View.VISIBLE);
						vbluetouth.setVisibility(View.VISIBLE);
						ctu.setBadapter(BluetoothAdapter.getDefaultAdapter());
						if (ctu.getBadapter() == null) {
							getCustomDialog(ctu, "berr", "提示",
									"无法打开蓝牙，请确认设备是否有蓝牙功能！", "确定,,取消",
									"");
							return;
						} else {
							new Thread() {
								public void run() {
									if (!ctu.getBadapter().isEnabled())
										ctu.getBadapter().enable();
								}
							}.start();
						}

					} else if (yc.getYqms().equals("jstx")) {
						lbluetouth.setVisibility(View.GONE);
						vbluetouth.setVisibility(View.GONE);
						// For "jstx" the UART interface is created only once per ctu, using the
						// "UARTLBPref" preferences. SetConfig is applied only when ResumeAccessory
						// returns 0, after a 50 ms pause.
						if (ctu.getUartInterface() == null) {
							SharedPreferences sharePrefSettings = getSharedPreferences(
									"UARTLBPref", 0);
							ctu.setUartInterface(new FT311UARTInterface(this,
									sharePrefSettings));
							int openstate = ctu.getUartInterface()
									.ResumeAccessory();
							if (openstate == 0) {
								try {
									Thread.sleep(50);
								} catch (Exception e) {
								}
								ctu.getUartInterface().SetConfig(9600,
										(byte) 0x08, (byte) 1, (byte) 0,
										(byte) 0);
							}
						}
					} else if (yc.getYqms().equals("jswx")) {
						// "jswx" forces the every-minute interval and locks the spinner, matching
						// what the upload spinner's listener does for this mode.
						lbluetouth.setVisibility(View.GONE);
						vbluetouth.setVisibility(View.GONE);
						spmfzsc.setSelection(1);
						spmfzsc.setEnabled(false);
					} else {
						lbluetouth.setVisibility(View.GONE);
						vbluetouth.setVisibility(View.GONE);
					}
					// Refreshes the second serial row from the new bak2, as loadpzwj does, but
					// leaves edtwtbh1's text unchanged.
					if (!yc.getBak2().equals("")) {
						String[] wtbh1 = yc.getBak2().split(",", -1);
						if (wtbh1.length >= 2) {
							if (wtbh1[0].equals("1")) {
								lwtbh1.setVisibility(View.VISIBLE);
								vwtbh1.setVisibility(View.VISIBLE);
								tvwtbh1.setText(wtbh1[1] + "：");
							} else {
								lwtbh1.setVisibility(View.GONE);
								vwtbh1.setVisibility(View.GONE);
							}

						} else {
							lwtbh1.setVisibility(View.GONE);
							vwtbh1.setVisibility(View.GONE);
						}
					} else {
						lwtbh1.setVisibility(View.GONE);
						vwtbh1.setVisibility(View.GONE);
					}
				}
			} else if (mlh.equals("bluetouthlj")) {
				if (resultCode == Activity.RESULT_OK) {
					// The device list is expected to have stored the address in ctu, so only the
					// displayed text is refreshed here.
					edtbluetouth.setText(ctu.getBadress());
				}
			}
		}
	}

	/**
	 * Opens CustomDialogActivity for a result. The mlh tag comes back in onActivityResult to
	 * choose the follow-up action, and the title, message, button captions and biaoshi are passed
	 * through unchanged. The request code, channel index plus one, plays no part in dispatch.
	 */
	private void getCustomDialog(ConstantUtils ctu, String mlh, String tvtitle,
			String tvmessage, String btntitle, String biaoshi) {
		int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(this, CustomDialogActivity.class); // Intent传参数用的类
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
