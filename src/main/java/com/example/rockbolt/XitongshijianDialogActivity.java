package com.example.rockbolt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 系统时间设置：输入仪器的时间（年月日时分秒）。系统时钟不改，仪器时间与系统时钟之差存为各通道的
 * XitongshijianT（毫秒，配置项 "xitongshijiant"），MainActivity 的 TimerDiaodu 每秒以
 * 系统时间 + XitongshijianT 作为 CurTime。由主界面 tvTimeClick 打开，不带参数。
 */
public class XitongshijianDialogActivity extends Activity {

	private ConstantUtils ctu;
	private TextView tvtitle, txtText;
	private EditText[] edtTime = new EditText[6];//年、月、日、时、分、秒
	private Button btnOk, btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xitongshijian_dialog);
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		loadkj();
		loadpzwj();
	}

	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		txtText = (TextView) findViewById(R.id.txtText);
		edtTime[0] = (EditText) findViewById(R.id.editText1);
		edtTime[1] = (EditText) findViewById(R.id.editText2);
		edtTime[2] = (EditText) findViewById(R.id.editText3);
		edtTime[3] = (EditText) findViewById(R.id.editText4);
		edtTime[4] = (EditText) findViewById(R.id.editText5);
		edtTime[5] = (EditText) findViewById(R.id.editText6);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnCancel = (Button) findViewById(R.id.btnCancel);
	}

	private void loadpzwj() {
		Drawable btncdtb = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
		int textcolor = getResources().getColor(R.color.whiteGray);
		if (ctu.getCkqbh1_3() == 1) {
			btncdtb = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			btncdtb = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		tvtitle.setTextColor(tvclor);
		btnOk.setBackground(btncdtb);
		btnOk.setTextColor(textcolor);
		btnCancel.setBackground(btncdtb);
		btnCancel.setTextColor(textcolor);

		// 显示仪器现在的时间
		Calendar cal = Calendar.getInstance();
		cal.setTime(ctu.getCurTime());
		edtTime[0].setText(String.valueOf(cal.get(Calendar.YEAR)));
		edtTime[1].setText(String.valueOf(cal.get(Calendar.MONTH) + 1));
		edtTime[2].setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
		edtTime[3].setText(String.valueOf(cal.get(Calendar.HOUR_OF_DAY)));
		edtTime[4].setText(String.valueOf(cal.get(Calendar.MINUTE)));
		edtTime[5].setText(String.valueOf(cal.get(Calendar.SECOND)));
		txtText.setText("请输入仪器时间，按确定键保存生效！");
		txtText.setTextColor(Color.BLUE);
	}

	/**
	 * 输入的时间减去系统时间即为时差，交给每个通道并保存
	 */
	public void okClick(View v) {
		int[] sj = new int[6];
		for (int i = 0; i < 6; i++) {
			String s = edtTime[i].getText().toString().trim();
			if (!CommonClass.isInteger(s)) {
				txtText.setText("时间必须为数字！");
				txtText.setTextColor(Color.RED);
				return;
			}
			sj[i] = Integer.parseInt(s);
		}
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.setLenient(false);
		cal.set(sj[0], sj[1] - 1, sj[2], sj[3], sj[4], sj[5]);
		long settime;
		try {
			settime = cal.getTimeInMillis();
		} catch (IllegalArgumentException e) {
			txtText.setText("时间不正确，请重新输入！");
			txtText.setTextColor(Color.RED);
			return;
		}
		long xitongshijianT = settime - System.currentTimeMillis();
		for (int i = 0; i < CommonClass.Par.length; i++) {
			CommonClass.Par[i].setXitongshijianT(xitongshijianT);
			CommonClass.Par[i].setCurTime(new Date(System.currentTimeMillis() + xitongshijianT));
			CommonClass.Par[i].getMysqlconfig().addConfig(CommonClass.Par[i].getCfgtbname(), "xitongshijiant",
					String.valueOf(xitongshijianT));
		}
		finish();
		overridePendingTransition(0, 0);
	}

	public void cancelClick(View v) {
		finish();
		overridePendingTransition(0, 0);
	}
}
