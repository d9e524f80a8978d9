/*
 * Shows a dialog-style activity whose title, HTML message, up to three button labels and timer
 * mode all come from intent extras, and which acts on one of the three shared ConstantUtils sets
 * in CommonClass.Par. The key "mlh" picks what the confirm and cancel buttons do to that set's
 * test state before the activity returns. The result code is RESULT_OK, 1 or 0, with the same
 * "mlh" sent back as an extra. A Timer posts message 1 every second to a Handler on the main
 * thread. Depending on "biaoshi", the handler counts down on the first button and then confirms,
 * unlocks the buttons, or calls MingJiao on alternate ticks.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CustomDialogActivity extends Activity {

	private TextView tvtitle, tvmessage;
	/**
	 * Slot order is fixed by loadkj: 0 confirms, 1 is "other", 2 cancels, and label i of sbtn goes
	 * to slot i.
	 */
	private Button btntitle[] = new Button[3];
	private LinearLayout ltitle;
	private ConstantUtils ctu;
	/**
	 * js holds the countdown in seconds; onCreate replaces the default 6 with 4, 10 or 15 for some
	 * modes. cct alternates between 0 and 1 so the "mj" mode acts on every second tick.
	 */
	private int mj=0, cct=0, js=6;
	private String mlh="",sbtn[];
	private int ckqbh1_3=0; 
	private String biaoshi="";

	Timer timer = new Timer();
	/**
	 * Runs on the Timer's own thread, so it only posts a message and leaves all view changes to
	 * the handler.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	final Handler handler = new Handler() {
		public void handleMessage(Message msg) { // 处理消息
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:

				// contains("js") matches "js", "js10" and "js15". With js=6, the ticks show (5),
				// (4), … (0), and the sixth tick calls btnokClick.
				if(biaoshi.contains("js")) {  //读秒
					js=js-1;
					btntitle[0].setText(sbtn[0]+"("+js+")");
					if(js<=0){        	  //确定      
						btnokClick();
					}
				}
				else if(biaoshi.equals("unableboth")) {  //读秒结束前按钮不可用
					js=js-1;
					btntitle[0].setText(sbtn[0]+"("+js+")");
					// Uses < rather than <=, so with js=4 the buttons unlock on the fifth tick,
					// after "(0)" has been shown. Later ticks enable the buttons again and reset
					// the label to its plain text.
					if(js<0){        	 
						for(int ishl=0;ishl<btntitle.length;ishl++) {
							btntitle[ishl].setEnabled(true);
						}
						btntitle[0].setText(sbtn[0]);
					}
				}

				else if(biaoshi.equals("mj")) {  //明教
					if(mj==0){		
						// MingJiao runs when cct is 0 and then cct becomes 1, so it fires once
						// every two seconds.
						if(cct==0) {
							CommonClass.MingJiao(ctu,2, CustomDialogActivity.this); //明教
							cct=cct+1;
						}else {
							cct=0;
						}
					}
				}

				break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custom_dialog);

		loadkj();

		Bundle bundle = getIntent().getExtras();    		        
		mlh = bundle.getString("mlh","");
		ckqbh1_3=bundle.getInt("ckqbh1_3",0);	

		// Any index outside 0..2, e.g. 5, falls back to 0 because it indexes the three-entry Par
		// array.
		if(ckqbh1_3<0||ckqbh1_3>2) {
			ckqbh1_3=0;
		}		

		ctu=CommonClass.Par[ckqbh1_3];

		// Java evaluates left to right, so an index of 0 gives 0+1 and then the string "1# ".
		// Model 13 replaces this with text only for indexes 0 and 1; any model other than 12 or 13
		// gets no prefix.
		String ckqh=ctu.getCkqbh1_3()+1+"# ";

		if(ctu.getYqxh()==12) {
			ckqh=(ctu.getCkqbh1_3()+1)+"# "; 
		}else if(ctu.getYqxh()==13) {
			if(ctu.getCkqbh1_3()==0) {
				ckqh="垂直";
			}else if(ctu.getCkqbh1_3()==1) {
				ckqh="水平";
			}
		}else {
			ckqh="";
		}

		tvtitle.setText(ckqh+bundle.getString("tvtitle","提示"));

		// The drawable and the title colour follow the set's index; button text is always
		// whiteGray.
		Drawable drawable  = getResources().getDrawable( R.drawable.main_ckq_btn_sd1 );
		int ab=getResources().getColor(R.color.back1);  
		int ab1=getResources().getColor(R.color.whiteGray);	

		if(ctu.getCkqbh1_3()==1){
			drawable  = getResources().getDrawable( R.drawable.main_ckq_btn_sd2 );
			ab=getResources().getColor(R.color.back2);  

		}else if(ctu.getCkqbh1_3()==2){
			drawable  = getResources().getDrawable( R.drawable.main_ckq_btn_sd3 );
			ab=getResources().getColor(R.color.back3);  			
		}


		for(int ishl=0;ishl<btntitle.length;ishl++) {
			btntitle[ishl].setBackground(drawable);
			btntitle[ishl].setTextColor(ab1);
		}

		tvtitle.setTextColor(ab);	

		tvmessage.setText(Html.fromHtml(bundle.getString("tvmessage")));
		// A limit of -1 keeps empty trailing fields, so the default "确定,,取消" yields three entries
		// and its empty middle entry hides slot 1.
		sbtn=bundle.getString("btntitle","确定,,取消").split(",",-1);
		for(int i=0;i<sbtn.length;i++) {

			if(sbtn[i].equals("")) {
				btntitle[i].setVisibility(View.GONE);
			}else {
				btntitle[i].setText(sbtn[i]);
				btntitle[i].setVisibility(View.VISIBLE);
			}
		}

		biaoshi=bundle.getString("biaoshi","");
		if(biaoshi.equals("js")) {   //计时
			// The first tick comes after one second, then one tick each second; any other
			// "biaoshi" value starts no timer.
			timer.schedule(task,1000,1000);
		}else if(biaoshi.equals("unableboth")) {   //
			js=4;
			for(int ishl=0;ishl<btntitle.length;ishl++) {
				btntitle[ishl].setEnabled(false);
			}
			timer.schedule(task,1000,1000);
		}else if(biaoshi.equals("mj")){  //明教定时器
			timer.schedule(task,1000,1000);
		}else if(biaoshi.equals("js10")) {  //读秒对话框10秒
			js=10;
			timer.schedule(task,1000,1000);
		}else if(biaoshi.equals("js15")) {  //读秒对话框15秒
			js=15;
			timer.schedule(task,1000,1000);
		}
	}

	private void loadkj() {

		tvtitle = (TextView)findViewById(R.id.tvtitle);
		tvmessage = (TextView)findViewById(R.id.tvmessage);
		btntitle[0]=(Button)findViewById(R.id.btnok);
		btntitle[1]=(Button)findViewById(R.id.btnother);
		btntitle[2]=(Button)findViewById(R.id.btncancel);

		ltitle=(LinearLayout)findViewById(R.id.linearLayout1);  


		btntitle[0].setOnClickListener(new View.OnClickListener() { //确定	
			@Override
			public void onClick(View v) {
				btnokClick();
			}
		});


		btntitle[1].setOnClickListener(new View.OnClickListener() { //其他
			@Override
			public void onClick(View v) {
				btnotherClick();	
			}
		});

		btntitle[2].setOnClickListener(new View.OnClickListener() { //取消
			@Override
			public void onClick(View v) {
				btncancelClick();	
			}
		});


	}	


	private void btnokClick() {			
		// True when no entry follows the current step, e.g. size 4 and Mgjbnum 3 gives 3+1>=4.
		// Only then is the test ended, so the get() in the branches below stays in range.
		if((mlh.equals("jzts")||mlh.equals("xzts"))&&ctu.getMgjbnum()+1>=ctu.getLst_mg().size()) {  //最后一个点时结束试验并明教
			CommonClass.JieShuShiYan(ctu);   //结束试验
			CommonClass.MingJiao(ctu,2, CustomDialogActivity.this);  //明教
			if(mlh.equals("xzts")&&CommonClass.Par[0].getXzDialogOrder().size()>0) {
				CommonClass.Par[0].getXzDialogOrder().remove(CommonClass.Par[0].getXzDialogOrder().size()-1);
				CommonClass.Par[0].setXzDialogSchedule(1);
			}
		}else if(mlh.equals("jzts")) {  //加载提示
			// Advances to the next load step before reading its target load. The last step is
			// handled above, so the get() stays within the list.
			ctu.setMgjbnum(ctu.getMgjbnum()+1);
			float inihz=ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz(); //获取荷载值
			// Rounds both loads to hundredths before comparing, e.g. 3.0 gives 300. Against a
			// previous 2.0 (200), the new load is larger, so Jz_sl becomes 1.0.
			int kz=(int)(inihz * 100 + 0.5f);
			int kz1=(int)(ctu.getIniBjHz()* 100 + 0.5f);
			if(kz>kz1) {
				ctu.setJz_sl(Math.abs(inihz-ctu.getIniBjHz()));
			}

			ctu.setsTatus(1);
			ctu.setwOk(true);
			ctu.setIniBjHz(inihz);				
		}else if(mlh.equals("xzts")) {
			// Mirrors the "jzts" step, but records Xz_sl only when the new load is smaller and
			// sets status 5.
			ctu.setMgjbnum(ctu.getMgjbnum()+1);
			float inihz=ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz(); //获取荷载值
			int kz=(int)(inihz * 100 + 0.5f);
			int kz1=(int)(ctu.getIniBjHz()* 100 + 0.5f);
			if(kz<kz1) {
				ctu.setXz_sl(Math.abs(inihz-ctu.getIniBjHz()));
			}
			ctu.setsTatus(5);
			ctu.setwOk(true);
			ctu.setIniBjHz(inihz);	

			// Pops the newest XzDialogOrder entry from set 0, whichever set ctu is.
			if(CommonClass.Par[0].getXzDialogOrder().size()>0) {
				CommonClass.Par[0].getXzDialogOrder().remove(CommonClass.Par[0].getXzDialogOrder().size()-1);
				CommonClass.Par[0].setXzDialogSchedule(1);						
			}
		}else if(mlh.equals("zddklj")) {  //主动打开联机提示
			ctu.setCkqtd(true);				
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"ckqtd",String.valueOf(ctu.isCkqtd())); //保存联机配置
		}else if(mlh.equals("spxy")) {
			ctu.setsTatus(5);
			CommonClass.HuiFuBianLiang(ctu);	

		}else if(mlh.equals("spjy")){

			// XunHuanCiShu 5 gives xhcs 6 > 5, which resets the count to 1. The next step is then
			// taken only if its getTishilx is 0; otherwise the test ends. Below that count, the
			// count just grows by 1 with status 1. HuiFuBianLiang runs on every path.
			int xhcs=ctu.getXunHuanCiShu()+1;  //数据循环加1
			int zxhcs=5;

			if(xhcs>zxhcs) {

				ctu.setXunHuanCiShu(1);  //从新设置为第一次循环

				int mgjb=ctu.getMgjbnum()+1;   

				if(mgjb<ctu.getLst_mg().size()) {

					int qj=ctu.getLst_mg().get(mgjb).getTishilx();

					if(qj==0) {
						ctu.setMgjbnum(ctu.getMgjbnum()+1);
						ctu.setIniBjHz(ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz()); //设置初始载荷值
						ctu.setsTatus(1);
						ctu.setwOk(true);

					}else {
						CommonClass.JieShuShiYan(ctu);   //结束试验
						CommonClass.MingJiao(ctu,2, CustomDialogActivity.this);  //明教
					}

				}else {					
					CommonClass.JieShuShiYan(ctu);   //结束试验
					CommonClass.MingJiao(ctu,2, CustomDialogActivity.this);  //明教
				}							
			}else {
				ctu.setXunHuanCiShu(ctu.getXunHuanCiShu()+1);
				ctu.setsTatus(1);
			}
			CommonClass.HuiFuBianLiang(ctu);

		}else if(mlh.equals("wjdssh")){

			ctu.setProFileName("");  			
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"profilename",ctu.getProFileName()); 

		}
		// Sending back "mlh" lets the caller tell which prompt was answered.
		Intent intent = new Intent(); 
		Bundle bundle = new Bundle();
		bundle.putString("mlh",mlh);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		finish();
		// Called after finish with 0, 0 so the dialog closes without an exit animation.
		CustomDialogActivity.this.overridePendingTransition(0, 0);

	}	

	private void btnotherClick() {

		Intent intent = new Intent(); 
		Bundle bundle = new Bundle();
		bundle.putString("mlh",mlh);
		intent.putExtras(bundle);
		// Code 1 equals Activity.RESULT_FIRST_USER, which keeps the "other" button apart from
		// RESULT_OK (-1) and cancel (0).
		setResult(1, intent);
		finish();
		CustomDialogActivity.this.overridePendingTransition(0, 0);
	}


	private void btncancelClick() {

		// Cancelling ends the test only when there is no next step or the next step's getTishilx
		// is 3 or 5; otherwise only the dialog closes.
		if(mlh.equals("jzts")||mlh.equals("xzts")) {  //最后一个点或提示类型为3、5时结束试验并明教

			int range=ctu.getMgjbnum()+1;        	
			if(range<ctu.getLst_mg().size()) {

				int qj=ctu.getLst_mg().get(range).getTishilx();
				if(qj==3||qj==5) {    	

					CommonClass.JieShuShiYan(ctu);   //结束试验
					CommonClass.MingJiao(ctu,2, CustomDialogActivity.this);  //明教

				}    			    	
			}else {
				CommonClass.JieShuShiYan(ctu);   //结束试验
				CommonClass.MingJiao(ctu,2, CustomDialogActivity.this);  //明教
			}   	        	

			if(mlh.equals("xzts")) {  
				if(CommonClass.Par[0].getXzDialogOrder().size()>0) {
					CommonClass.Par[0].getXzDialogOrder().remove(CommonClass.Par[0].getXzDialogOrder().size()-1);
					CommonClass.Par[0].setXzDialogSchedule(1);						
				}
			}
		}else if(mlh.equals("spxy")) {
			ctu.setSdjl(true);
		}else if(mlh.equals("spjy")){
			ctu.setSdjl(true);
		}else if(mlh.equals("wjdssh")) {
			CommonClass.JieShuShiYan(ctu);   //结束试验
		}


		Intent intent = new Intent(); 
		Bundle bundle = new Bundle();
		bundle.putString("mlh",mlh);
		intent.putExtras(bundle);
		// 0 is the value of Activity.RESULT_CANCELED.
		setResult(0, intent);
		finish();
		CustomDialogActivity.this.overridePendingTransition(0, 0);

	}


	@Override    
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the dialog can be left only through its buttons or the
		// countdown.
		boolean sddd = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			sddd = true;
			break;
		default:
			sddd = super.onKeyDown(keyCode, event);
			break;
		}
		return sddd;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.custom_dialog, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Cancels the timer even when the activity is destroyed without a button press.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check is needed because finish sets timer to null before destruction.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void finish() {
		// Cancels and clears both the timer and the task so no later tick can reach the handler or
		// btnokClick.
		if(timer!=null) {
			timer.cancel();
		}
		if(task!=null) {
			task.cancel();
		}
		timer = null;
		task = null; 	
		super.finish();
	}

}
