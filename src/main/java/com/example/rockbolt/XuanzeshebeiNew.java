/*
 * Shows a full-screen form for creating or editing one device record, whose kind is chosen by the
 * integer sblx passed in the launching intent, and saves it through the database helper held by
 * the current ConstantUtils. onCreate reads the extras, then loadkj binds the views and loadpzwj
 * sets the colours and title and calls showInformation, which fills the fields and sets labels,
 * visibility and keyboard focus order for that device kind. okClick checks the numeric fields for
 * the kind, looks the record up by number and kind, and writes it. okClick on success and
 * cancelClick both finish with a result that carries mlh back to the caller.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.SheBeiEntity;

public class XuanzeshebeiNew extends Activity {
	/**
	 * Overwritten in onCreate from the extras; getInt without a default gives 0 when the key is
	 * absent. Values 1 to 10 pick a device kind; any other value leaves the title name empty and
	 * matches no branch in showInformation.
	 */
	private int sblx = 2;
	private ConstantUtils ctu;
	private TextView tvtitle, tvckqh, txtText, tvSbbh,
			tvGgxh, tvCanshu1,tvXsb,tvXsa, tvCanshu2;
	private EditText edtSbbh, edtGgxh, edtCanshu1, edtCanshu2,edtXsb,edtXsa;
	private Button btnOk, btnCancel;
	private String mlh;
	/**
	 * 0 means editing an existing record, so the number field is locked. 1 means creating one, so
	 * the number is required and must not already exist. okClick tests only for 1, so any other
	 * value skips those checks.
	 */
	private int newsb;
	/**
	 * Replaced in onCreate by the entity from the extras; showInformation calls equals on its
	 * getters, so it and its string fields must not be null.
	 */
	private SheBeiEntity sb = new SheBeiEntity();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题，在setContentView()方法调用之前使用
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   //全屏   
                WindowManager.LayoutParams.FLAG_FULLSCREEN );

		setContentView(R.layout.xuanzeshebeinew);
		
		// The selected parameter set supplies the colour index, instrument model, pStyle and the
		// database helper used by okClick.
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		Bundle bunde = getIntent().getExtras();
		// Never read here except to be handed back unchanged in the result bundle.
		mlh = bunde.getString("mlh", "");
		sblx = bunde.getInt("sblx");
		newsb = bunde.getInt("newsb");
		sb=(SheBeiEntity) bunde.getSerializable("sb");
		
		// loadkj must run first, because loadpzwj and showInformation dereference the view fields
		// it assigns.
		this.loadkj();
		this.loadpzwj();
	}

	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		txtText = (TextView) findViewById(R.id.txtText);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		tvSbbh = (TextView) findViewById(R.id.tvSbbh);
		tvGgxh = (TextView) findViewById(R.id.tvGgxh);
		
		tvCanshu1 = (TextView) findViewById(R.id.tvCanshu1);
		tvCanshu2 = (TextView) findViewById(R.id.tvCanshu2);
		tvXsb = (TextView) findViewById(R.id.tvXsb);
		tvXsa = (TextView) findViewById(R.id.tvXsa);
		btnOk = (Button) findViewById(R.id.btnOk);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		
		edtSbbh = (EditText) findViewById(R.id.edtSbbh);
		edtGgxh = (EditText) findViewById(R.id.edtGgxh);
		edtCanshu1=(EditText) findViewById(R.id.edtCanshu1);
		edtCanshu2=(EditText) findViewById(R.id.edtCanshu2);
		edtXsb=(EditText) findViewById(R.id.edtXsb);
		edtXsa=(EditText) findViewById(R.id.edtXsa);
	}

	private void loadpzwj() {
		Drawable btndraw = getResources().getDrawable(
				R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
		int lvclor = getResources().getColor(R.color.whiteGray);
		// Colour index 0 keeps back1. 1 and 2 switch the title and channel label to back2 and
		// back3; for example, index 1 gives the back2 colour.
		if (ctu.getCkqbh1_3() == 1) {
			btndraw = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			btndraw = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		// For model 12 the label shows the index plus one, so index 1 shows " 2#". Model 13 shows
		// an orientation word for index 0 or 1 and keeps the layout text otherwise. Any other
		// model hides the label.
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
		// The title joins the action word and the device name; for example, newsb 0 with sblx 2
		// gives "修改千斤顶".
		String title1 = "";
		// 1代表荷重传感器，2代表千斤顶，3代表UPM-50，4代表CYB压力传感器
		if (sblx == 1) {
			title1 = "荷重传感器";
		} else if (sblx == 2) {
			title1 = "千斤顶";
		} else if (sblx == 3) {
			title1 = "UPM-50有线位移";
		} else if (sblx == 4) {
			title1 = "CYB-10S油压传感器";
		} else if (sblx == 5) {
			title1 = "MFX-50有线位移";
		} else if (sblx == 6) {
			title1 = "JCQ-780油压传感器";
		} else if (sblx == 7) {
			title1 = "JCQ-600系列无线位移";
		} else if (sblx == 8) {
			title1 = "UPM有线千分表";
		} else if (sblx == 9) {
			title1 = "JCQ-600系列无线千分表";
		} else if (sblx == 10) {
			title1 = "JCQ-600系列有线位移";
		}
		String title2;
		if (newsb == 0) {
			title2 = "修改";
		} else {
			title2 = "新建";
		}
		tvtitle.setText(title2+title1);

		showInformation();

	}

	/**
	 * The string "nothing" in the entity marks an empty value and is shown as a blank field.
	 */
	private void showInformation() {///给控件赋值
		edtSbbh.setText(sb.getYqbh().equals("nothing")?"":sb.getYqbh());
		edtGgxh.setText(sb.getYqxh().equals("nothing")?"":sb.getYqxh());
		edtCanshu1.setText(sb.getLc().equals("nothing")?"":sb.getLc());
		edtCanshu2.setText(sb.getXs().equals("nothing")?"":sb.getXs());
		edtXsb.setText(sb.getB().equals("nothing")?"":sb.getB());
		edtXsa.setText(sb.getA().equals("nothing")?"":sb.getA());
		// Locking the number when editing keeps the key that okClick uses for its lookup
		// unchanged.
		if(newsb==0){
			edtSbbh.setEnabled(false);
			
		}else if(newsb==1){
			edtSbbh.setEnabled(true);
		}
		
		
		
		// Each kind branch sets which rows are visible and builds an IME chain so that the
		// keyboard "next" action walks only the visible, editable fields, with DONE on the last
		// one.
		if (sblx == 1) {//荷重传感器
			tvCanshu1.setText("满量程(kN)");
			tvCanshu2.setText("标定系数");
			edtCanshu1.setHint("请输入满量程");
			edtCanshu2.setHint("请输入标定系数");
			edtCanshu1.setEnabled(true);
			edtCanshu2.setEnabled(true);
			tvCanshu1.setVisibility(View.VISIBLE);
			tvCanshu2.setVisibility(View.VISIBLE);
			edtCanshu1.setVisibility(View.VISIBLE);
			edtCanshu2.setVisibility(View.VISIBLE);
			
			tvXsb.setVisibility(View.INVISIBLE);
			tvXsa.setVisibility(View.INVISIBLE);
			
			edtXsb.setVisibility(View.INVISIBLE);
			edtXsa.setVisibility(View.INVISIBLE);
			 
			edtSbbh.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtSbbh.setNextFocusForwardId(R.id.edtGgxh);////属于软键盘
			
			edtGgxh.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtGgxh.setNextFocusForwardId(R.id.edtCanshu1);////属于软键盘
			
			edtCanshu1.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtCanshu1.setNextFocusForwardId(R.id.edtCanshu2);////属于软键盘
			
			edtCanshu2.setImeOptions(EditorInfo.IME_ACTION_DONE);
			
		} else if (sblx == 2) {//千斤顶
			tvCanshu1.setText("额定出力(kN)");
			tvCanshu2.setText("额定油压(MPa)");
			edtCanshu1.setHint("请输入额定出力");
			edtCanshu2.setHint("请输入额定油压");
			edtCanshu1.setEnabled(true);
			edtCanshu2.setEnabled(true);
			tvCanshu1.setVisibility(View.VISIBLE);
			tvCanshu2.setVisibility(View.VISIBLE);
			edtCanshu1.setVisibility(View.VISIBLE);
			edtCanshu2.setVisibility(View.VISIBLE);
			edtCanshu2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			
			tvXsb.setVisibility(View.VISIBLE);
			tvXsa.setVisibility(View.VISIBLE);
			
			edtXsb.setVisibility(View.VISIBLE);
			edtXsa.setVisibility(View.VISIBLE);
			 
			edtSbbh.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtSbbh.setNextFocusForwardId(R.id.edtGgxh);////属于软键盘
			
			edtGgxh.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtGgxh.setNextFocusForwardId(R.id.edtCanshu1);////属于软键盘
			
			edtCanshu1.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtCanshu1.setNextFocusForwardId(R.id.edtCanshu2);////属于软键盘
			
			edtCanshu2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			edtCanshu2.setNextFocusForwardId(R.id.edtXsb);////属于软键盘
			
			edtXsb.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			edtXsb.setNextFocusForwardId(R.id.edtXsa);////属于软键盘
			
			edtXsa.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// With pStyle 20 or more, the jack takes a single conversion coefficient, so the
			// second parameter row is hidden and focus jumps from parameter 1 to coefficient b.
			// okClick mirrors this threshold when it validates.
			if(ctu.getpStyle()<20){
			}
			else{
				tvCanshu1.setText("换算系数(kN/MPa)");
				edtCanshu1.setHint("请输入换算系数");
				tvCanshu2.setVisibility(View.INVISIBLE);
				edtCanshu2.setVisibility(View.INVISIBLE);
				edtCanshu1.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
				edtCanshu1.setNextFocusForwardId(R.id.edtXsb);////属于软键盘
				
			}
		} else if (sblx == 3||sblx==5||sblx==7||sblx==8||sblx==9||sblx==10) {//位移和千分表
			tvCanshu1.setVisibility(View.INVISIBLE);//四个控件除了位移用其余全部不可见
			tvCanshu2.setVisibility(View.INVISIBLE);
			edtCanshu1.setVisibility(View.INVISIBLE);
			edtCanshu2.setVisibility(View.INVISIBLE);
			
			
			tvXsb.setVisibility(View.INVISIBLE);
			tvXsa.setVisibility(View.INVISIBLE);
			
			edtXsb.setVisibility(View.INVISIBLE);
			edtXsa.setVisibility(View.INVISIBLE);
			
			edtSbbh.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtSbbh.setNextFocusForwardId(R.id.edtGgxh);////属于软键盘
			
			
			edtGgxh.setImeOptions(EditorInfo.IME_ACTION_DONE);
			if(sblx==3){
				edtGgxh.setText("UPM-50");
			}else if(sblx==5){
				edtGgxh.setText("MFX-50");
			}else if(sblx==7){
				edtGgxh.setText("JCQ-600系列");
			}else if(sblx==8){
				edtGgxh.setEnabled(true);
				edtGgxh.setText("UPM");
			}else if(sblx==9){
				edtGgxh.setText("JCQ-610");
			}else if(sblx==10){
				edtGgxh.setText("JCQ-650B");
			}
		} else if (sblx == 4||sblx==6) {//压力传感器
			tvCanshu1.setText("满量程(MPa)");
			tvCanshu2.setText("灵敏度(mV/V)");
			edtCanshu1.setHint("请输入满量程");
			edtCanshu2.setHint("请输入灵敏度");
			tvCanshu1.setVisibility(View.VISIBLE);
			tvCanshu2.setVisibility(View.VISIBLE);
			edtCanshu1.setVisibility(View.VISIBLE);
			edtCanshu2.setVisibility(View.VISIBLE);
			
			tvXsb.setVisibility(View.INVISIBLE);
			tvXsa.setVisibility(View.INVISIBLE);
			
			edtXsb.setVisibility(View.INVISIBLE);
			edtXsa.setVisibility(View.INVISIBLE);
			
			edtSbbh.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtSbbh.setNextFocusForwardId(R.id.edtGgxh);////属于软键盘
			
			edtGgxh.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtGgxh.setNextFocusForwardId(R.id.edtCanshu1);////属于软键盘
			
			edtCanshu1.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtCanshu1.setNextFocusForwardId(R.id.edtCanshu2);////属于软键盘
			
			edtCanshu2.setImeOptions(EditorInfo.IME_ACTION_DONE);
			edtCanshu1.setText("80");
			edtCanshu1.setEnabled(false);
			
			
			

			edtGgxh.setImeOptions(EditorInfo.IME_ACTION_NEXT);//属于软键盘
			edtGgxh.setNextFocusForwardId(R.id.edtCanshu2);////属于软键盘
			if(sblx==4){
				edtCanshu2.setEnabled(true);		
			}else if(sblx==6){
				edtCanshu2.setText("2.667");
				edtCanshu2.setEnabled(false);
				
				edtGgxh.setImeOptions(EditorInfo.IME_ACTION_DONE);
			}
		}

	}

	/**
	 * Inflates the activity menu; onOptionsItemSelected consumes the settings item without acting
	 * on it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xuan_ze_qjd_new, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Validation stops at the first failure and shows a red message in txtText without saving.
	 * Kinds 3, 5 and 7 to 10 have no numeric checks.
	 */
	public void okClick(View v) {
		String sbbh = edtSbbh.getText().toString().trim();
		String sbxh = edtGgxh.getText().toString().trim();

		if (sblx == 1) {
			if (!CommonClass.isNumber(edtCanshu1.getText().toString().trim())) {
				txtText.setText("满量程必须为数字!");
				txtText.setTextColor(Color.RED);
				return;
			}
			if (!CommonClass.isNumber(edtCanshu2.getText().toString().trim())) {
				txtText.setText("标定系数必须为数字!");
				txtText.setTextColor(Color.RED);
				return;
			}
		} else if (sblx == 2) {
			if(ctu.getpStyle()<20){
				if (!CommonClass.isNumber(edtCanshu1.getText().toString().trim())) {
					txtText.setText("额定出力必须为数字!");
					txtText.setTextColor(Color.RED);
					return;
				}
				if (!CommonClass.isNumber(edtCanshu2.getText().toString().trim())) {
					txtText.setText("额定油压必须为数字!");
					txtText.setTextColor(Color.RED);
					return;
				}
				
			}else{
				if (!CommonClass.isNumber(edtCanshu1.getText().toString().trim())) {
					txtText.setText("换算系数必须为数字!");
					txtText.setTextColor(Color.RED);
					return;
				}
			}
			
			// Coefficients b and a are optional and are checked only when they are not empty.
			if(edtXsb.getText().toString().trim().length()>0){
				if (!CommonClass.isNumber(edtXsb.getText().toString().trim())) {
					txtText.setText("系数b必须为数字!");
					txtText.setTextColor(Color.RED);
					return;
				}
			}
			if(edtXsa.getText().toString().trim().length()>0){
				if (!CommonClass.isNumber(edtXsa.getText().toString().trim())) {
					txtText.setText("系数a必须为数字!");
					txtText.setTextColor(Color.RED);
					return;
				}
			}
			
		} else if (sblx == 4||sblx==6) {
			if (!CommonClass.isNumber(edtCanshu1.getText().toString().trim())) {
				txtText.setText("满量程必须为数字!");
				txtText.setTextColor(Color.RED);
				return;
			}
			if (!CommonClass.isNumber(edtCanshu2.getText().toString().trim())) {
				txtText.setText("灵敏度必须为数字!");
				txtText.setTextColor(Color.RED);
				return;
			}
		}

		// These values are read even when their fields are hidden, so a hidden field's current
		// text is saved as it is.
		String edyy_xs_lmd = edtCanshu2.getText().toString().trim();
		String edcl_lc = edtCanshu1.getText().toString().trim();
		String xsa =edtXsa.getText().toString().trim();
		String xsb=edtXsb.getText().toString().trim();

		// The number is required only when creating; an empty number is allowed on edit.
		if (newsb == 1 && sbbh.length() <= 0) {
			txtText.setText("请输入设备编号!");
			txtText.setTextColor(Color.RED);
			return;
		}
		// The lookup result becomes the record to save and hides the sb field within this method.
		// A result with an empty number counts as no match. When editing, the found record is
		// updated in place.
		SheBeiEntity sb = ctu.getMysqlsbxx().selectSbinfoValue(sbbh,
				String.valueOf(sblx));
		if (newsb == 1 && !sb.getYqbh().equals("")) {
			txtText.setText("新建失败,编号已存在!");
			txtText.setTextColor(Color.RED);
			return;
		}

		sb.setYqbh(sbbh);
		sb.setYqxh(sbxh);

		sb.setXs(edyy_xs_lmd);
		sb.setLc(edcl_lc);
		sb.setA(xsa);
		sb.setB(xsb);
		sb.setSblx(String.valueOf(sblx));
		// The result code decides the outcome: 0 shows a failure and keeps the form open, 1 means
		// modified and 2 means created. 1 and 2 both return RESULT_OK with mlh, while any other
		// value does nothing visible.
		int mysqlre = ctu.getMysqlsbxx().addSbinfo(sb);
		if (mysqlre == 0) {
			txtText.setText("操作数据库失败!请稍后重试");
			txtText.setTextColor(Color.RED);
		} else if (mysqlre == 1) {
			txtText.setText("修改成功!");
			txtText.setTextColor(Color.BLUE);

			Bundle bunde = new Bundle();
			Intent it = new Intent();
			bunde.putString("mlh", mlh);
			it.putExtras(bunde);
			this.setResult(RESULT_OK, it);

			finish();
			// Called after finish so that the activity closes with no exit animation.
			overridePendingTransition(0, 0);
		} else if (mysqlre == 2) {
			txtText.setText("新建成功!");
			txtText.setTextColor(Color.BLUE);

			Bundle bunde = new Bundle();
			Intent it = new Intent();
			bunde.putString("mlh", mlh);
			it.putExtras(bunde);
			this.setResult(RESULT_OK, it);

			finish();
			overridePendingTransition(0, 0);
		}

	}
	

	/**
	 * Returns RESULT_CANCELED but still passes mlh, so the caller receives the same key on both
	 * paths.
	 */
	public void cancelClick(View v) {
		Bundle bunde = new Bundle();
		Intent it = new Intent();
		bunde.putString("mlh", mlh);
		it.putExtras(bunde);
		this.setResult(RESULT_CANCELED, it);

		finish();
		overridePendingTransition(0, 0);
	}

}
