/*
 * Dialog-style screen driven by Intent extras: title, HTML message, a comma list of up to three
 * button captions, and a command code "mlh". For the codes "bjdxts" and "ycxiezhu" the input box
 * takes digits only, with a length cap. The OK button returns RESULT_OK with mlh and the trimmed
 * input; cancel returns RESULT_CANCELED with mlh only, so the caller can tell which request ended.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

public class CustomDialog1Activity extends Activity {

	/**
	 * Captions from the "btntitle" extra, in the same order as btntitle (OK, other, cancel).
	 */
	private String[] sbtn;
	private Button[] btntitle = new Button[3];
	private TextView tvtitle, tvmessage;
	private EditText editText1;
	private ConstantUtils ctu;
	private int ckqbh1_3 = 0;
	private LinearLayout ltitle;
	/**
	 * mlh is sent back unchanged in every result, so one caller can route several dialogs.
	 */
	private String mlh= "", biaoshi = "";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog1);

		// The caller must supply extras; without them bundle is null and the next line throws.
		Bundle bundle = getIntent().getExtras();
		mlh = bundle.getString("mlh", "");//命令号
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		loadkj();

		// Prefix before the title. For getYqxh() 13 with getCkqbh1_3() == 2, the initial "3# "
		// survives, because neither inner branch matches.
		String ckqh = String.valueOf((ctu.getCkqbh1_3() + 1)) + "# ";
		if (ctu.getYqxh() == 12) {
			ckqh = String.valueOf((ctu.getCkqbh1_3() + 1)) + "# ";
		} else if (ctu.getYqxh() == 13) {
			if (ctu.getCkqbh1_3() == 0) {
				ckqh = "垂直";

			} else if (ctu.getCkqbh1_3() == 1) {
				ckqh = "水平";

			}
		} else {
			ckqh = "";
		}
		// Example: getYqxh() 12, getCkqbh1_3() 0 and no title extra give "1# 提示".
		tvtitle.setText(ckqh + bundle.getString("tvtitle", "提示"));
		
		//窗口颜色变化
		Drawable btncdtb = getResources().getDrawable(
				R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
		int textcolor = getResources().getColor(R.color.whiteGray);

		// Same three-way theme as the main screens; any value other than 1 or 2 keeps the first
		// theme.
		if (ctu.getCkqbh1_3() == 1) { // 第二个采光器
			btncdtb = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) { // 第三个采光器
			btncdtb = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		
		for (int i = 0; i < btntitle.length; i++) {
			btntitle[i].setBackground(btncdtb);
			btntitle[i].setTextColor(textcolor);
		}
		tvtitle.setTextColor(tvclor);

		// The message is parsed as HTML, so callers can use markup.
		tvmessage.setText(Html.fromHtml(bundle.getString("tvmessage")));
		// The -1 limit keeps trailing empty fields, so "确定,,取消" gives three entries and hides the
		// middle button.
		sbtn = bundle.getString("btntitle", "确定,,取消").split(",", -1);
		// More than three captions would index past btntitle; with fewer than three, the remaining
		// buttons keep their layout visibility.
		for (int i = 0; i < sbtn.length; i++) {
			if (sbtn[i].equals("")) {
				btntitle[i].setVisibility(View.GONE);

			} else {
				btntitle[i].setText(sbtn[i]);
				btntitle[i].setVisibility(View.VISIBLE);

			}

		}
		
		biaoshi = bundle.getString("biaoshi", "");	
		// Phone-number mode: prefilled from ctu.getShouji(), with digits only and at most 11
		// characters.
		if (mlh.equals("bjdxts")) {
			editText1.setText(ctu.getShouji());
			editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			editText1.setInputType(InputType.TYPE_CLASS_TEXT);
			editText1.setRawInputType(8194);
			// setFilters replaces any filters already on the field.
			InputFilter[] filters = { new InputFilter.LengthFilter(11) }; // 设置最大长度
			editText1.setFilters(filters);
			DigitsKeyListener dkl = DigitsKeyListener
					.getInstance("0123456789"); // 设置只允许输入数字
			editText1.setKeyListener(dkl);	
			editText1.setHint("请输入11位手机号");
		} else if (mlh.equals("ycxiezhu")) {
			// Six-digit mode, with no prefill.
			editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
			editText1.setInputType(InputType.TYPE_CLASS_TEXT);
			editText1.setRawInputType(8194);
			InputFilter[] filters = { new InputFilter.LengthFilter(6) }; // 设置最大长度
			editText1.setFilters(filters);
			DigitsKeyListener dkl = DigitsKeyListener
					.getInstance("0123456789"); // 设置只允许输入数字
			editText1.setKeyListener(dkl);
			editText1.setHint("请输入6位数字");
		}
		

	}

	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvmessage = (TextView) findViewById(R.id.tvmessage);
		btntitle[0] = (Button) findViewById(R.id.btnok);
		btntitle[1] = (Button) findViewById(R.id.btnother);
		btntitle[2] = (Button) findViewById(R.id.btncancel);
		ltitle = (LinearLayout) findViewById(R.id.linearLayout1);
		editText1 = (EditText) findViewById(R.id.editText1);

		// The input is always returned, trimmed, even when mlh set up no input mode.
		btntitle[0].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 保存信息后退出
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("mlh", mlh);
				
				bundle.putString("content", editText1.getText().toString().trim());
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(0, 0);
			}
		});
		// The middle button has no action.
		btntitle[1].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// A cancel result carries no "content" key, only mlh.
		btntitle[2].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("mlh", mlh);
				intent.putExtras(bundle);
				setResult(RESULT_CANCELED, intent);
				finish();
				overridePendingTransition(0, 0);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.custom_dialog1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
