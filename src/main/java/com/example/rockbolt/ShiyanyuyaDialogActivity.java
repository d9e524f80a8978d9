package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

/**
 * 预压对话框：输入预压值和预压时间（分钟），确定时以 RESULT_OK 返回 "mlh"、"content"（预压值）
 * 和 "time"（分钟），取消时以 RESULT_CANCELED 只返回 "mlh"。数值由调用方检查。
 */
public class ShiyanyuyaDialogActivity extends Activity {

	private ConstantUtils ctu;
	private TextView tvtitle, tvmessage, tvdanwei;
	private EditText edtCanshu1, edtCanshu2;
	private Button btnok, btncancel;
	private String mlh = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shiyanyuya_dialog);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mlh = bundle.getString("mlh", "");//命令号
		}
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		loadkj();
		loadpzwj();
	}

	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvmessage = (TextView) findViewById(R.id.tvmessage);
		tvdanwei = (TextView) findViewById(R.id.tvdanwei);
		edtCanshu1 = (EditText) findViewById(R.id.edtCanshu1);//预压值
		edtCanshu2 = (EditText) findViewById(R.id.edtCanshu2);//预压时间（分钟）
		btnok = (Button) findViewById(R.id.btnok);
		btncancel = (Button) findViewById(R.id.btncancel);
	}

	private void loadpzwj() {
		//窗口颜色变化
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
		btnok.setBackground(btncdtb);
		btnok.setTextColor(textcolor);
		btncancel.setBackground(btncdtb);
		btncancel.setTextColor(textcolor);
		tvtitle.setTextColor(tvclor);

		String ckqh = "";
		if (ctu.getYqxh() == 12) {
			ckqh = String.valueOf((ctu.getCkqbh1_3() + 1)) + "# ";
		} else if (ctu.getYqxh() == 13) {
			if (ctu.getCkqbh1_3() == 0) {
				ckqh = "垂直";
			} else if (ctu.getCkqbh1_3() == 1) {
				ckqh = "水平";
			}
		}
		tvtitle.setText(ckqh + "试验预压");

		//预压值的单位与荷载显示一致
		if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
			tvdanwei.setText("kPa");
		} else if (ctu.getpStyle() >= 20) {
			tvdanwei.setText("MPa");
		} else {
			tvdanwei.setText("kN");
		}
		tvmessage.setText("请输入预压值和预压时间，按确定键开始预压。");
	}

	// 确定按钮
	public void okClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("mlh", mlh);
		bundle.putString("content", edtCanshu1.getText().toString().trim());//预压值
		bundle.putString("time", edtCanshu2.getText().toString().trim());//预压时间（分钟）
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(0, 0);
	}

	// 取消按钮
	public void cancelClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("mlh", mlh);
		intent.putExtras(bundle);
		setResult(RESULT_CANCELED, intent);
		finish();
		overridePendingTransition(0, 0);
	}
}
