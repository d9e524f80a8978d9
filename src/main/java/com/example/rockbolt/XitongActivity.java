/*
 * Shows a settings screen whose fields are filled from, and saved back to, the shared
 * ConstantUtils object ctu taken from CommonClass.Par at index Parcurctr. onCreate builds the
 * views in loadkj, fills them in loadpzwj, then starts a one-second timer whose task posts message
 * 1 to the handler, which updates the clock text and resets the qdszc tap counter. okClick checks
 * the fields in a fixed order, stopping at the first error shown in txtText, then copies them into
 * ctu and persists them through WriteFile. After that it either updates and writes ShuJuJiLu
 * records or moves on to ShiyankongzhiActivity, depending on isProbeginer. The other buttons open
 * activities, and the bjdxts switch opens a dialog activity whose result is handled in
 * onActivityResult.
 */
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.ShuJuJiLu;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class XitongActivity extends Activity {
	private TextView tvTime;
	private TextView tvtitle;
	private Button btnSyjk;
	private Button btnCssz;
	private Button btnSykz;
	private Button btnScreenLock;// 锁屏
	private Button btnSjqx;
	private Button btnSjsz;
	private Button btnWjgl;
	private Button btnGcxx;
	private Button btnCdsy;
	private Button btnQjd;
	private Button btnXzcgq;
	private Button btnXt;
	private Button btnOk;
	private EditText edtJzbhtime;
	private EditText edtZdcj;
	private EditText edtBjycj;
	private EditText edtWybj;
	private Switch swtTsy;
	private Switch swtbjtsy;
	private Switch swtKbbj;
	private Switch swtScreenLock;// 锁屏
	private TextView txtText;
	private LinearLayout ltitle;
	private ConstantUtils ctu;
	private TextView tvckqh;

	private Spinner spljxzbh;

	private EditText edtgyqybh;
	private TextView tvgyqybh;

	private Switch swtBjdxts;
	private TextView tvWyftqc;
	private EditText edtWyftqc;

	private Spinner spwywlj;
	private Spinner spjlbtimejg;
	private Switch swtzdjjt;
	private TextView tvzdjjt;

	private LinearLayout lQjdxc;
	private EditText edtQjdcsxc;
	private EditText edtQjdxcbjz;
	private TextView tvQjdxcbjz;

	/**
	 * Counts taps for tvShezhiClick, which opens QianduanShezhiActivity on the sixth tap. The
	 * handler sets it back to 0 each time the clock's seconds are divisible by 3, so the six taps
	 * must land between two resets, roughly within three seconds.
	 */
	private int qdszc = 0;
	/**
	 * The timer thread never touches views itself. It only posts message 1 to the handler, so the
	 * clock text is updated on the thread that created the handler.
	 */
	Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	/**
	 * Created when the activity object is built, so it is bound to that thread's looper.
	 * handleMessage acts only on what == 1 and ignores any other message.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The last two characters of this pattern are the seconds. For example, text
				// ending in ":45" gives miao "45", and since 45 % 3 == 0 the tap counter is reset.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// The time comes from ctu.getCurTime() rather than being read directly from the
				// system clock here.
				Date curDate = ctu.getCurTime();
				String str = formatter.format(curDate);
				tvTime.setText(str);
				String miao = str.substring(str.length() - 2);
				if (CommonClass.isInteger(miao)) {
					if (Integer.parseInt(miao) % 3 == 0)
						qdszc = 0;
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xitong);
		// Every read and write in this activity goes through this one ctu instance, so the values
		// saved by okClick are held in the same CommonClass.Par slot that other code reads.
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置成横屏
		}
		// loadkj must run before loadpzwj, because loadpzwj writes into the views that loadkj
		// looks up. The timer starts last, with its first tick after 1 ms and then one tick every
		// 1000 ms.
		loadkj();
		loadpzwj();
		timer.schedule(task, 1, 1000);
	}

	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvTime = (TextView) findViewById(R.id.textView5);
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		btnGcxx = (Button) findViewById(R.id.btnGcxx);
		btnQjd = (Button) findViewById(R.id.btnQjd);// 千斤顶
		btnXt = (Button) findViewById(R.id.btnXt);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnCdsy = (Button) findViewById(R.id.btnCdsy);

		edtJzbhtime = (EditText) findViewById(R.id.edtJzbhtime);
		edtZdcj = (EditText) findViewById(R.id.edtZdcj);
		edtBjycj = (EditText) findViewById(R.id.edtBjycj);
		edtWybj = (EditText) findViewById(R.id.edtWybj);
		swtTsy = (Switch) findViewById(R.id.swtTsy);
		swtbjtsy = (Switch) findViewById(R.id.swtbjtsy);
		swtKbbj = (Switch) findViewById(R.id.swtKbbj);
		txtText = (TextView) findViewById(R.id.txtText);
		swtBjdxts = (Switch) findViewById(R.id.swtbjdxts);
		swtzdjjt = (Switch) findViewById(R.id.swtzdjjt);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		ltitle = (LinearLayout) findViewById(R.id.linearLayout1);
		lQjdxc = (LinearLayout) findViewById(R.id.lQjdxc);

		// The order of these entries matters. loadpzwj selects index 0 or 1 from ctu.getLjxzbh(),
		// and okClick maps the selected text back, giving 0 for the first entry and 1 for any
		// other.
		String[] ljxzbh = { "强停油泵", "暂停试验" };
		spljxzbh = (Spinner) findViewById(R.id.spljxzbh);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, ljxzbh);
		adapter.setDropDownViewResource(R.layout.dropdown_stytle);
		spljxzbh.setAdapter(adapter);

		// Index 0 means ctu.isWywlj() is true. okClick stores true only when the first entry's
		// text is selected.
		String[] wywlj = { "检测", "不检测" };
		spwywlj = (Spinner) findViewById(R.id.spwywlj);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				R.layout.spinner_item, wywlj);
		adapter1.setDropDownViewResource(R.layout.dropdown_stytle);
		spwywlj.setAdapter(adapter1);

		// Index 0 means jlbtimejg is 0. okClick writes 0 for the first entry's text and 1
		// otherwise.
		String[] jlbtimejg = { "理论时间", "实际时间" };
		spjlbtimejg = (Spinner) findViewById(R.id.spjlbtimejg);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				R.layout.spinner_item, jlbtimejg);
		adapter2.setDropDownViewResource(R.layout.dropdown_stytle);
		spjlbtimejg.setAdapter(adapter2);

		edtgyqybh = (EditText) findViewById(R.id.edtgyqybh);
		tvgyqybh = (TextView) findViewById(R.id.tvgyqybh);

		edtWyftqc = (EditText) findViewById(R.id.edtWyftqc);
		tvWyftqc = (TextView) findViewById(R.id.tvWyftqc);

		edtQjdcsxc = (EditText) findViewById(R.id.edtQjdcsxc);
		edtQjdxcbjz = (EditText) findViewById(R.id.edtQjdxcbjz);
		tvQjdxcbjz = (TextView) findViewById(R.id.tvQjdxcbjz);

		tvzdjjt = (TextView) findViewById(R.id.tvzdjjt);

		// The state is set before the listener is attached, so restoring it does not open the
		// dialog. loadpzwj later calls setChecked with the same value, which causes no state
		// change and so does not fire the listener either.
		swtBjdxts.setChecked(ctu.getBjdxts() == 1);
		swtBjdxts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only switching on opens the dialog. Switching off changes nothing here, and
				// okClick then stores bjdxts as 0.
				if (isChecked) {
					// The dialog result comes back tagged with mlh "bjdxts", which is what
					// onActivityResult checks before it accepts a phone number.
					getCustomDialog1(ctu, "bjdxts", "报警短信推送",
							"请输入接收报警短信的11位手机号", "确定,,取消", "");
				}
			}
		});

		// 千斤顶初始行程
		edtQjdcsxc.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the alarm-value row only while the text is a number in [0, 150). For
				// example, "149.5" shows it, while "150", "-1", "" or non-numeric text hide it.
				String str = edtQjdcsxc.getText().toString().trim();
				if (CommonClass.isNumber(str)) {
					if (Float.parseFloat(str) >= 0
							&& Float.parseFloat(str) < 150) {
						tvQjdxcbjz.setVisibility(View.VISIBLE);
						edtQjdxcbjz.setVisibility(View.VISIBLE);
					} else {
						tvQjdxcbjz.setVisibility(View.INVISIBLE);
						edtQjdxcbjz.setVisibility(View.INVISIBLE);
					}
				} else {
					tvQjdxcbjz.setVisibility(View.INVISIBLE);
					edtQjdxcbjz.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private void loadpzwj() {
		Drawable background = this.getResources().getDrawable(
				R.drawable.main_ckq_btn_sd1);
		int tvclor = this.getResources().getColor(R.color.back1);
		// A getCkqbh1_3() of 1 selects the sd2/back2 pair and 2 selects sd3/back3. Any other value
		// keeps the sd1/back1 defaults set just above.
		if (ctu.getCkqbh1_3() == 1) {
			background = this.getResources().getDrawable(
					R.drawable.main_ckq_btn_sd2);
			tvclor = this.getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			background = this.getResources().getDrawable(
					R.drawable.main_ckq_btn_sd3);
			tvclor = this.getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);
		btnSyjk.setBackground(background);
		btnCssz.setBackground(background);
		btnSjqx.setBackground(background);
		btnSykz.setBackground(background);
		btnWjgl.setBackground(background);

		int textclolor = this.getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnCssz.setTextColor(textclolor);
		btnSjqx.setTextColor(textclolor);
		btnSykz.setTextColor(textclolor);
		btnWjgl.setTextColor(textclolor);

		// For yqxh 12 the label is the number plus "#", so getCkqbh1_3() 2 shows " 3#". For yqxh
		// 13 only the values 0 and 1 set text; any other value leaves the label's existing text.
		if (ctu.getYqxh() == 12) {
			tvckqh.setVisibility(View.VISIBLE);
			tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3() + 1)
					+ "#");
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
		// A pStyle below 20 hides btnCdsy and 20 to 26 shows it. Values above 26 leave whatever
		// visibility the layout gave it.
		if (ctu.getpStyle() < 20) {
			btnCdsy.setVisibility(View.GONE);
		} else if (ctu.getpStyle()>=20&&ctu.getpStyle()<=26) {
			btnCdsy.setVisibility(View.VISIBLE);
		}
		if (ctu.isProbeginer()) {
			txtText.setText("以下各项参数输入或修改完成后，按确定键保存生效！");
			txtText.setTextColor(Color.BLUE);
		} else {
			txtText.setText("以下各项参数输入或修改完成后，按下一步键保存生效！");
			txtText.setTextColor(Color.BLUE);
		}
		// Grouping is turned off so the fields never show separators like "1,234", which okClick's
		// number checks and Float.parseFloat would have to read back. A zero stored value leaves
		// its field empty, so the user must type a value before okClick accepts it.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		if (ctu.getWokTime() != 0)
			edtJzbhtime.setText(String.valueOf(ctu.getWokTime()).trim());
		if (ctu.getWyLim() != 0)
			edtZdcj.setText(nf.format(ctu.getWyLim()));
		if (ctu.getBjycj() != 0)
			edtBjycj.setText(nf.format(ctu.getBjycj()));
		if (ctu.getWyOver() != 0)
			edtWybj.setText(nf.format(ctu.getWyOver()));
		// This condition (yqms equal to "gdgzpy" and pStyle 0, 1 or 5) is repeated in okClick for
		// both validation and saving. All three copies must stay identical, or a hidden field
		// could be required or a visible one ignored.
		if (ctu.getYcinfo().getYqms().equals("gdgzpy")
				&& (ctu.getpStyle() == 0 || ctu.getpStyle() == 1 || ctu
						.getpStyle() == 5)) {
			tvWyftqc.setVisibility(View.VISIBLE);
			edtWyftqc.setVisibility(View.VISIBLE);
			if (ctu.getWyftqc() != 0) {
				edtWyftqc.setText(nf.format(ctu.getWyftqc()));
			}
		} else {
			tvWyftqc.setVisibility(View.INVISIBLE);
			edtWyftqc.setVisibility(View.INVISIBLE);
		}

		// The same lxwytd, ckqbb and wyType condition guards validation, saving and the record-37
		// update in okClick, so all of them must stay in sync. edtQjdxcbjz is disabled and only
		// displays the stored value.
		if (ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41
				&& (ctu.getWyType() == 3 || ctu.getWyType() == 5)) {
			lQjdxc.setVisibility(View.VISIBLE);
			edtQjdxcbjz.setEnabled(false);
			if (ctu.getQjdxcbjz() != 0) {
				edtQjdxcbjz.setText(nf.format(ctu.getQjdxcbjz()));
			}
			// In isProbeginer mode the initial-stroke field is locked to its stored value. A
			// negative stored value, which okClick writes as -1 when the field was left blank,
			// hides the alarm row.
			if (ctu.isProbeginer()) {
				edtQjdcsxc.setHint("");
				edtQjdcsxc.setEnabled(false);
				if (ctu.getQjdcsxc() >= 0) {
					edtQjdcsxc.setText(nf.format(ctu.getQjdcsxc()));
					tvQjdxcbjz.setVisibility(View.VISIBLE);
					edtQjdxcbjz.setVisibility(View.VISIBLE);
				} else {
					tvQjdxcbjz.setVisibility(View.INVISIBLE);
					edtQjdxcbjz.setVisibility(View.INVISIBLE);
				}
			} else {
				edtQjdcsxc.setHint("150以内的数字");
				edtQjdcsxc.setEnabled(true);
				if (ctu.getQjdcsxc() >= 0) {
					edtQjdcsxc.setText(nf.format(ctu.getQjdcsxc()));
					tvQjdxcbjz.setVisibility(View.VISIBLE);
					edtQjdxcbjz.setVisibility(View.VISIBLE);
				} else {
					tvQjdxcbjz.setVisibility(View.INVISIBLE);
					edtQjdxcbjz.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			lQjdxc.setVisibility(View.GONE);
		}
		if (ctu.isBooljltsy()) {
			swtTsy.setChecked(true);
		} else {
			swtTsy.setChecked(false);
		}
		if (ctu.isBoolkbbj()) {
			swtKbbj.setChecked(true);
		} else {
			swtKbbj.setChecked(false);
		}
		if (ctu.getLjxzbh() == 0) {
			spljxzbh.setSelection(0);
		} else {
			spljxzbh.setSelection(1);
		}
		// Only a stored value of 2 means off, and any other value shows the switch on. okClick
		// writes either 0 or 2.
		if (ctu.getBjtsy() == 2) {
			swtbjtsy.setChecked(false);
		} else {
			swtbjtsy.setChecked(true);
		}
		// The protection field appears only for pStyle 0, 1, 5 and 7, and its unit label reads kPa
		// only for 0. okClick validates and reads the field only for these same styles and saves
		// "100" for all others.
		if (ctu.getpStyle() == 0 || ctu.getpStyle() == 1 || ctu.getpStyle() == 5
				|| ctu.getpStyle() == 7) {
			tvgyqybh.setVisibility(View.VISIBLE);
			edtgyqybh.setVisibility(View.VISIBLE);
			if (ctu.getpStyle() == 0)
				tvgyqybh.setText("过压欠压保护(kPa)：");
			else
				tvgyqybh.setText("过压欠压保护(kN)：");
		} else {
			tvgyqybh.setVisibility(View.INVISIBLE);
			edtgyqybh.setVisibility(View.INVISIBLE);
		}
		// The field is filled from ctu even when it was just made invisible.
		if (ctu.getGyqybh() != 0)
			edtgyqybh.setText(nf.format(ctu.getGyqybh()));
		if (ctu.getBjdxts() == 1) {
			swtBjdxts.setChecked(true);
		} else {
			swtBjdxts.setChecked(false);
		}
		if (ctu.isWywlj()) {
			spwywlj.setSelection(0);
		} else {
			spwywlj.setSelection(1);
		}
		if (ctu.getJlbtimejg() == 0) {
			spjlbtimejg.setSelection(0);
		} else {
			spjlbtimejg.setSelection(1);
		}
		if (ctu.isZdjjt()) {
			swtzdjjt.setChecked(true);
		} else {
			swtzdjjt.setChecked(false);
		}
		// This only hides the row for pStyle 4. Other styles keep the layout's visibility, since
		// there is no branch that shows it.
		if (ctu.getpStyle() == 4) {
			tvzdjjt.setVisibility(View.INVISIBLE);
			swtzdjjt.setVisibility(View.INVISIBLE);
		}
		if (ctu.isProbeginer()) {
			btnOk.setText("确定");
		} else {
			btnOk.setText("下一步");
		}
	}

	/**
	 * 改变view的margin值
	 * 
	 * @param v
	 * @param l
	 * @param t
	 * @param r
	 * @param b
	 */
	public void margin(View v, int l, int t, int r, int b) {
		// Does nothing when the view's layout params do not carry margins. Otherwise requestLayout
		// makes the new margins take effect.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

	/**
	 * Unlike the other navigation handlers, this starts nothing and only closes the screen,
	 * returning to whatever activity lies beneath it. The zero transition removes the animation.
	 */
	public void syjkClick(View source) {
		this.finish();
		overridePendingTransition(0, 0);
	}

	public void csszClick(View source) {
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

	/**
	 * Resets Hzbhzcjb to 0 before the record screen opens, so that screen starts from that value.
	 */
	public void sjqxClick(View source) {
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
		Intent intent = new Intent();
		intent.setClass(this, CanshushezhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void cdsyClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, CedianshiyiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void gfxzClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, GuifanxuanzeActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void kzcsClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, KongzaicanshuActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	public void xtClick(View source) {

	}

	/**
	 * The count must pass 5, so the sixth tap opens the screen. For example, five taps followed by
	 * a timer reset start over from 0.
	 */
	public void tvShezhiClick(View source) {
		qdszc++;
		if (qdszc > 5) {
			qdszc = 0;
			Intent intent = new Intent();
			intent.setClass(this, QianduanShezhiActivity.class);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
	}

	/**
	 * Each check shows a red message and returns before any ctu setter runs, so a failed check
	 * saves nothing. The order decides which error is reported when several fields are wrong.
	 */
	public void okClick(View source) {

		if (edtJzbhtime.getText().toString().trim().length() == 0) {
			txtText.setText("加载保护时间不能为空！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if (!CommonClass.isInteger(edtJzbhtime.getText().toString()
				.trim())) {
			txtText.setText("加载保护时间必须为整数！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if (edtZdcj.getText().toString().trim().length() == 0) {
			txtText.setText("位移最大报警值不能为空！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if (!CommonClass.isNumber(edtZdcj.getText().toString().trim())) {
			txtText.setText("位移最大报警值必须为数字！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if (edtBjycj.getText().toString().trim().length() == 0) {
			txtText.setText("位移不均匀报警值不能为空！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if (!CommonClass.isNumber(edtBjycj.getText().toString().trim())) {
			txtText.setText("位移不均匀报警值必须为数字！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if (edtWybj.getText().toString().trim().length() == 0) {
			txtText.setText("位移量程报警值不能为空！");
			txtText.setTextColor(Color.RED);
			return;
		}
		if (!CommonClass.isNumber(edtWybj.getText().toString().trim())) {
			txtText.setText("位移量程报警值必须为数字！");
			txtText.setTextColor(Color.RED);
			return;
		}

		if (ctu.getpStyle() == 0 || ctu.getpStyle() == 1 || ctu.getpStyle() == 5
				|| ctu.getpStyle() == 7) {
			if (edtgyqybh.getText().toString().trim().length() == 0) {
				txtText.setText("过压欠压保护值不能为空！");
				txtText.setTextColor(Color.RED);
				return;
			}
			if (!CommonClass.isNumber(edtgyqybh.getText().toString().trim())) {
				txtText.setText("过压欠压保护值必须为数字！");
				txtText.setTextColor(Color.RED);
				return;
			}
			// When isJzzdy is true the lower bound is five times getIniBzLim(), so a value of 10
			// requires at least 50. Otherwise it is half of getIniDjHz(), so 40 requires at least
			// 20.
			if (ctu.isJzzdy()) {
				if (Float.parseFloat(edtgyqybh.getText().toString().trim()) < 5 * ctu
						.getIniBzLim()) {
					txtText.setText("过压欠压保护值不得小于补载下限的5倍！");
					txtText.setTextColor(Color.RED);
					return;
				}
			} else {
				if (Float.parseFloat(edtgyqybh.getText().toString().trim()) < 0.5f * ctu
						.getIniDjHz()) {
					txtText.setText("过压欠压保护值不得小于单级荷载的一半！");
					txtText.setTextColor(Color.RED);
					return;
				}
			}
		}
		if (ctu.getYcinfo().getYqms().equals("gdgzpy")
				&& (ctu.getpStyle() == 0 || ctu.getpStyle() == 1 || ctu
						.getpStyle() == 5)) {
			if (edtWyftqc.getText().toString().trim().length() == 0) {
				txtText.setText("位移反弹清除限值不能为空！");
				txtText.setTextColor(Color.RED);
				return;
			}
			if (!CommonClass.isNumber(edtWyftqc.getText().toString().trim())) {
				txtText.setText("位移反弹清除限值必须为数字！");
				txtText.setTextColor(Color.RED);
				return;
			}
		}
		// Only a numeric entry outside [0, 150) is rejected here. A blank or non-numeric entry
		// passes this check and is saved below as -1.
		if (ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41
				&& (ctu.getWyType() == 3 || ctu.getWyType() == 5)) {
			String qjdcsxc = edtQjdcsxc.getText().toString().trim();
			if (CommonClass.isNumber(qjdcsxc)
					&& (!(Float.parseFloat(qjdcsxc) >= 0) || !(Float
							.parseFloat(qjdcsxc) < 150))) {
				txtText.setText("千斤顶初始行程必须为大于等于0，且小于150的数字！");
				txtText.setTextColor(Color.RED);
				return;
			}
		}
		// These parses follow the checks above, which ran CommonClass.isInteger or isNumber on the
		// same trimmed strings.
		String jzbhtime = edtJzbhtime.getText().toString().trim();
		String zdcj = edtZdcj.getText().toString().trim();
		String bjycj = edtBjycj.getText().toString().trim();
		String wybj = edtWybj.getText().toString().trim();
		// The old value must be read before setWokTime overwrites it. For example, an old value of
		// 60, a new value of 90 and a Ybqtdjs of 100 give a new Ybqtdjs of 130.
		int oldWokTime = ctu.getWokTime();
		ctu.setWokTime(Integer.parseInt(jzbhtime));
		ctu.setWyLim(Float.parseFloat(zdcj));
		ctu.setBjycj(Float.parseFloat(bjycj));
		ctu.setWyOver(Float.parseFloat(wybj));
		// This default is stored whenever the current pStyle does not show the protection field.
		String gyqybh = "100";
		if (ctu.getpStyle() == 0 || ctu.getpStyle() == 1 || ctu.getpStyle() == 5
				|| ctu.getpStyle() == 7) {
			gyqybh = edtgyqybh.getText().toString().trim();
		}
		ctu.setGyqybh(Float.parseFloat(gyqybh));
		if (ctu.getYcinfo().getYqms().equals("gdgzpy")
				&& (ctu.getpStyle() == 0 || ctu.getpStyle() == 1 || ctu
						.getpStyle() == 5)) {
			String wyftqc = edtWyftqc.getText().toString().trim();
			if (CommonClass.isNumber(wyftqc)) {
				ctu.setWyftqc(Float.parseFloat(wyftqc));
			} else {
				ctu.setWyftqc(0.2f);
			}
		}
		if (ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41
				&& (ctu.getWyType() == 3 || ctu.getWyType() == 5)) {
			String qjdcsxc = edtQjdcsxc.getText().toString().trim();
			if (CommonClass.isNumber(qjdcsxc)) {
				ctu.setQjdcsxc(Float.parseFloat(qjdcsxc));
			} else {
				ctu.setQjdcsxc(-1);
			}
		}
		ctu.setBooljltsy(swtTsy.isChecked() ? true : false);
		ctu.setBoolkbbj(swtKbbj.isChecked() ? true : false);

		// The mapping depends on matching the exact text of the first spinner entry built in
		// loadkj.
		if (spljxzbh.getSelectedItem().toString().trim().equals("强停油泵")) {
			ctu.setLjxzbh(0);
		} else {
			ctu.setLjxzbh(1);
		}
		if (swtbjtsy.isChecked()) {
			ctu.setBjtsy(0);
		} else {
			ctu.setBjtsy(2);
		}

		// Adjusts Ybqtdjs by the change from the loading protection time held before setWokTime.
		ctu.setYbqtdjs(ctu.getYbqtdjs() + Integer.parseInt(jzbhtime)
				- oldWokTime);

		// Only the on/off flag is stored here. The phone number itself is saved separately in
		// onActivityResult.
		ctu.setBjdxts(swtBjdxts.isChecked() ? 1 : 0);

		if (spwywlj.getSelectedItem().toString().trim().equals("检测")) {
			ctu.setWywlj(true);
		} else {
			ctu.setWywlj(false);
		}

		if (spjlbtimejg.getSelectedItem().toString().trim().equals("理论时间")) {
			ctu.setJlbtimejg(0);
		} else {
			ctu.setJlbtimejg(1);
		}
		
		ctu.setZdjjt(swtzdjjt.isChecked());

		// Runs after every setter above, so each key persisted by WriteFile carries the newly
		// saved value.
		WriteFile();

		// The indices passed to get() and to WriteSjFile must match: 8 to 12 and 37 are updated
		// and then written. Values are formatted with two decimals, so 1.5 becomes "1.50", while
		// the time is written as a plain integer.
		if (ctu.isProbeginer()) {

			((ShuJuJiLu) ctu.getLst_db().get(8))
					.setSinfo2(String.format("%.2f", ctu.getWyLim()));
			((ShuJuJiLu) ctu.getLst_db().get(9))
					.setSinfo2(String.format("%.2f", ctu.getBjycj()));
			((ShuJuJiLu) ctu.getLst_db().get(10))
					.setSinfo2(String.format("%d", ctu.getWokTime()));
			((ShuJuJiLu) ctu.getLst_db().get(11))
					.setSinfo2(String.format("%.2f", ctu.getWyOver()));
			((ShuJuJiLu) ctu.getLst_db().get(12)).setSinfo2(String.format("%.2f", ctu.getMgsb()));
			if (ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41
					&& (ctu.getWyType() == 3 || ctu.getWyType() == 5)) {
				// Record 37 is changed only for a non-negative initial stroke, yet WriteSjFile for
				// index 37 runs in every case.
				if (ctu.getQjdcsxc() >= 0) {
					((ShuJuJiLu) ctu.getLst_db()
							.get(37))
							.setSinfo1(
									String.format("%.2f", ctu.getQjdcsxc()));
				}
			}

			CommonClass.WriteSjFile(ctu, ctu.getProFileName(), 8);
			CommonClass.WriteSjFile(ctu, ctu.getProFileName(), 9);
			CommonClass.WriteSjFile(ctu, ctu.getProFileName(), 10);
			CommonClass.WriteSjFile(ctu, ctu.getProFileName(), 11);
			CommonClass.WriteSjFile(ctu, ctu.getProFileName(), 12);
			CommonClass.WriteSjFile(ctu, ctu.getProFileName(), 37);
			// The values are already saved at this point. A loading-protection time over 300 only
			// turns the message red, for example 301 warns and 300 does not.
			if (Integer.parseInt(edtJzbhtime.getText().toString().trim()) > 300) {
				txtText.setText("参数保存成功,但加载保护时间过大可能失去保护作用!");
				txtText.setTextColor(Color.RED);
			} else {
				txtText.setText("参数保存成功！");
				txtText.setTextColor(Color.BLUE);
			}

		} else {
			// Outside isProbeginer mode, a time over 300 keeps the user on this screen with the
			// warning. Otherwise the flow continues to ShiyankongzhiActivity and this activity
			// finishes.
			if (Integer.parseInt(edtJzbhtime.getText().toString().trim()) > 300) {
				txtText.setText("参数保存成功,但加载保护时间过大可能失去保护作用!");
				txtText.setTextColor(Color.RED);
			} else {
				Intent intent = new Intent();
				intent.setClass(this, ShiyankongzhiActivity.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
			}
		}
	}

	/**
	 * Writes each saved ctu field under a fixed key into the table named by getCfgtbname(). Values
	 * are stored as String.valueOf text, so booleans become "true" or "false" and 0.5f becomes
	 * "0.5".
	 */
	public void WriteFile() {

		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "woktime",
				String.valueOf(ctu.getWokTime()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "wylim",
				String.valueOf(ctu.getWyLim()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bjycj",
				String.valueOf(ctu.getBjycj()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "wyover",
				String.valueOf(ctu.getWyOver()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "gyqybh",
				String.valueOf(ctu.getGyqybh()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "wyftqc",
				String.valueOf(ctu.getWyftqc()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "qjdcsxc",
				String.valueOf(ctu.getQjdcsxc()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "booljltsy",
				String.valueOf(ctu.isBooljltsy()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "boolkbbj",
				String.valueOf(ctu.isBoolkbbj()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bjtsy",
				String.valueOf(ctu.getBjtsy()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bjdxts",
				String.valueOf(ctu.getBjdxts()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "ljxzbh",
				String.valueOf(ctu.getLjxzbh()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "wywlj",
				String.valueOf(ctu.isWywlj()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "jlbtimejg",
				String.valueOf(ctu.getJlbtimejg()));
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "zdjjt",
		String.valueOf(ctu.isZdjjt()));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xitong, menu);
		return true;
	}

	/**
	 * Cancels and clears the timer and its task before finishing, so no further ticks reach the
	 * handler after navigation. Each navigation handler that closes the screen calls this.
	 */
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
		// The requestCode is ignored, and results are routed only by the "mlh" extra. Only
		// "bjdxts" with RESULT_OK is acted on, and any other result leaves ctu unchanged.
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle.getString("mlh", "").equals("bjdxts")) {
				if (resultCode == RESULT_OK) {
					String content = bundle.getString("content", "");
					String shouji = content.trim();
					// The trimmed entry must be exactly 11 digits.
					if (!shouji.matches("\\d{11}")) {
						txtText.setText("当前输入有误，接收报警短信的手机号必须是11位数字");
						txtText.setTextColor(Color.RED);
						return;
					}
					// An accepted number goes into a different store, the one returned by
					// getMysqlconfigxp() under getCfgexptbname(), rather than the table used by
					// WriteFile.
					if (!shouji.equals("")) {
						ctu.getMysqlconfigxp().addConfig(ctu.getCfgexptbname(),
								"shouji", shouji);
						ctu.setShouji(shouji);
						txtText.setText("当前接收报警短信的手机号为：" + ctu.getShouji());
					}
				}
			}
		}
	}

	/**
	 * 通过对话框输入情况
	 * 
	 * @param ctu
	 * @param mlh
	 *            标志
	 * @param tvtitle
	 *            文本标题
	 * @param tvmessage
	 *            文本信息
	 * @param btntitle
	 *            按钮标题，第一个对应确定按钮的名称，第二个对应取消按钮的名称
	 * @param biaoshi
	 */
	private void getCustomDialog(ConstantUtils ctu, String mlh, String tvtitle,
			String tvmessage, String btntitle, String biaoshi) {

		// The request code is getCkqbh1_3() plus 1, so it ranges from 1 upward. The same value is
		// also passed in the extras as "ckqbh1_3".
		int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(this, CustomDialogActivity.class);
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

	/**
	 * Builds the same extras as getCustomDialog but opens CustomDialog1Activity. The loadkj switch
	 * listener uses it to ask for the alarm SMS phone number.
	 */
	private void getCustomDialog1(ConstantUtils ctu, String mlh,
			String tvtitle, String tvmessage, String btntitle, String biaoshi) {

		int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(this, CustomDialog1Activity.class);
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

	/**
	 * Does not finish this activity, so the screen and its clock timer stay alive beneath the
	 * remote-assist screen.
	 */
	public void btnHostctrClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, YuanchengxiezhuActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * Like btnHostctrClick, this leaves this activity running underneath LockScreenParDialog
	 * instead of finishing it.
	 */
	public void btnScreenLockClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, LockScreenParDialog.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}
}
