/*
 * Shows the measuring-point diagram screen, themed and filled in from the parameter set selected
 * by CommonClass.Parcurctr. onCreate binds the views in loadkj, then loadpzwj picks colours,
 * header text, the diagram image and the label positions from that shared ConstantUtils object. A
 * Timer posts a message every second to a main-thread Handler, which writes ctu.getCurTime() into
 * the header. The click handlers are named in the layout; most start another screen and finish
 * this one.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class CedianshiyiActivity extends Activity {


	/**
	 * Shared parameter object taken from CommonClass.Par; every colour, label and visibility
	 * decision in loadpzwj reads from it.
	 */
	private ConstantUtils ctu;
	private TextView tvTime;		//时间
	private TextView tvckqh, tvtitle;		//柜系列号
	/**
	 * Labels 0-3 hold the current set's displacement numbers; 4-7 are used only by the
	 * multi-condition layout (pStyle 21..26).
	 */
	private TextView[] tvWybh = new TextView[8];	//探头编号数组
	private ImageView img;
	
	private Button btnSyjk; 	//试验监控按钮
	private Button btnCssz;		//参数设置按钮
	private Button btnSjqx; 	//试件清仓按钮
	private Button btnSjsz;		//试件上载按钮
	private Button btnSykz;		//试验控制按钮
	private Button btnWjgl;		//文件管理按钮
	private Button btnGcxx;		//工程信息按钮
	private Button btnCdsy;		//测点示意按钮
	private Button btnXtlj;		//系统连接按钮
	private Button btnXzcgq;	//选择采光器按钮
	private Button btnXt;		//系统按钮
	private Button btnQjd;		//钳夹端按钮
	private Button btnOk;		//下一步按钮


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE) ;	// 无标题栏
				
		// Assigned before loadpzwj and before the timer starts, since both dereference ctu.
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		
		setContentView(R.layout.cedianshiyi);
		
		// 判断横竖屏
		int orientation = getResources().getConfiguration().orientation;
		// Switches to landscape only when the screen is in portrait; a landscape start is left
		// alone.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// In portrait
			// 设置为横屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		

		// loadkj must run first, because loadpzwj calls methods on the views it binds.
		loadkj();
		loadpzwj();
		
		
		// The first tick comes after 1 ms and then every second after that. The timer is
		// cancelled in onDestroy, so it stops posting messages once the screen is destroyed.
		timer.schedule(task, 1, 1000);


	}

	
	
	
	/**
	 * 加载控件
	 */
	private void loadkj() {		

		btnSyjk=(Button) this.findViewById(R.id.btnSyjk);
		btnCssz=(Button) this.findViewById(R.id.btnCssz);
		btnSjqx=(Button) this.findViewById(R.id.btnSjqx);
		btnSjsz=(Button) this.findViewById(R.id.btnSjsz);
		btnSykz=(Button) this.findViewById(R.id.btnSykz);
		btnWjgl=(Button) this.findViewById(R.id.btnWjgl);	
		tvTime = (TextView) findViewById(R.id.textView5);//时间
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		btnCdsy=(Button) this.findViewById(R.id.btnCdsy);
		btnOk = (Button) this.findViewById(R.id.btnOk);
		

		img = (ImageView) findViewById(R.id.imageView1);
		tvWybh[0] = (TextView) findViewById(R.id.tvwy1);
		tvWybh[1] = (TextView) findViewById(R.id.tvwy2);
		tvWybh[2] = (TextView) findViewById(R.id.tvwy3);
		tvWybh[3] = (TextView) findViewById(R.id.tvwy4);
		tvWybh[4] = (TextView) findViewById(R.id.tvwy5);
		tvWybh[5] = (TextView) findViewById(R.id.tvwy6);
		tvWybh[6] = (TextView) findViewById(R.id.tvwy7);
		tvWybh[7] = (TextView) findViewById(R.id.tvwy8);

	
	}
	
	/**
	 * 加载配置文件
	 */
	private void loadpzwj() {			

		Drawable btncdtb =  getResources().getDrawable(R.drawable.main_ckq_btn_sd1); 
		int tvclor = getResources().getColor(R.color.back1);
	
		// Index 0, or any value other than 1 or 2, keeps the first drawable and back1 colour; only
		// 1 and 2 switch the theme.
		if (ctu.getCkqbh1_3() == 1) { //第二个采光器
			btncdtb = getResources().getDrawable(R.drawable.main_ckq_btn_sd2); 
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) { //第三个采光器
			btncdtb = getResources().getDrawable(R.drawable.main_ckq_btn_sd3); 
			tvclor = getResources().getColor(R.color.back3);
		}
		
		tvtitle.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);
		tvckqh.setTextColor(tvclor);
		btnSyjk.setBackground(btncdtb);
		btnCssz.setBackground(btncdtb);
		btnSjqx.setBackground(btncdtb);
		btnSykz.setBackground(btncdtb);
		btnWjgl.setBackground(btncdtb);		

	
		int textclolor = getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnCssz.setTextColor(textclolor);
		btnSjqx.setTextColor(textclolor);
		btnSykz.setTextColor(textclolor);
		btnWjgl.setTextColor(textclolor);		
		
		//现场探头特殊处理
		if (ctu.getYqxh() == 12) {
			tvckqh.setVisibility(View.VISIBLE);
			// Shows the one-based unit number, e.g. getCkqbh1_3() == 1 gives " 2#".
			tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3()+1)+"#");
		} else if (ctu.getYqxh() == 13) {
			tvckqh.setVisibility(View.VISIBLE);
			// For getCkqbh1_3() values other than 0 or 1, the text is not set here, so the
			// layout's text stays.
			if (ctu.getCkqbh1_3()==0) {
				tvckqh.setText("垂直");
				
			} else if (ctu.getCkqbh1_3()==1) {
				tvckqh.setText("水平");
				
			}
		} else {
			// Cleared as well as hidden, so no earlier text remains if the view is shown again.
			tvckqh.setVisibility(View.GONE);
			tvckqh.setText("");
		}
		
		//测点示意图
		if (ctu.getpStyle() < 20 ) { //不存在的
			// Only pStyle 20..26 makes the diagram button visible; above 26 its layout visibility
			// is kept.
			btnCdsy.setVisibility(View.GONE);
			
		} else if (ctu.getpStyle() >= 20 && ctu.getpStyle() <= 26){ //所有的
			btnCdsy.setVisibility(View.VISIBLE);
			
		}
		
		
		//位移合理布局
		if (ctu.getpStyle() == 20) {//测点示意

			// Single-condition layout: four labels placed with pixel margins over the image, and
			// labels 4-7 hidden.
			img.setImageResource(R.drawable.cedianshiyi);
			
			RelativeLayout.LayoutParams layout1 = (LayoutParams) tvWybh[0].getLayoutParams();  
			layout1.setMargins(280, 50,0,0);                          
			tvWybh[0].setLayoutParams(layout1);
			
			RelativeLayout.LayoutParams layout2 = (LayoutParams) tvWybh[1].getLayoutParams();  
			layout2.setMargins(520, 50,0,0);                          
			tvWybh[1].setLayoutParams(layout2);
			
			RelativeLayout.LayoutParams layout3 = (LayoutParams) tvWybh[2].getLayoutParams();  
			layout3.setMargins(270, 280,0,0);                          
			tvWybh[2].setLayoutParams(layout3);
			
			RelativeLayout.LayoutParams layout4 = (LayoutParams) tvWybh[3].getLayoutParams();  
			layout4.setMargins(530, 280,0,0);                          
			tvWybh[3].setLayoutParams(layout4);
			
			tvWybh[4].setVisibility(View.GONE);
			tvWybh[5].setVisibility(View.GONE);
			tvWybh[6].setVisibility(View.GONE);
			tvWybh[7].setVisibility(View.GONE);
			
			// getWysum() must not exceed 8 or the lengths of getWy() and getWybhlist(); an index
			// past either array throws. A label shows its number only when its getWy() flag is 1.
			for (int i=0;i<ctu.getWysum();i++) {
				if (ctu.getWy()[i] == 1) {					
					tvWybh[i].setText(ctu.getWybhlist()[i]);
				} else {					
					tvWybh[i].setText("");
				}
			}					
			
		} else if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) { //多工况界面
			
			// Multi-condition layout: all eight labels shown, with a second pair of pixel margins
			// matching this image.
			img.setImageResource(R.drawable.cedianshiyi1);
			
			RelativeLayout.LayoutParams layout1 = (LayoutParams) tvWybh[0].getLayoutParams();  
			layout1.setMargins(280, 0,0,0);                          
			tvWybh[0].setLayoutParams(layout1);
			
			RelativeLayout.LayoutParams layout2 = (LayoutParams) tvWybh[1].getLayoutParams();  
			layout2.setMargins(510, 0,0,0);                          
			tvWybh[1].setLayoutParams(layout2);
			
			RelativeLayout.LayoutParams layout3 = (LayoutParams) tvWybh[2].getLayoutParams();  
			layout3.setMargins(280, 310,0,0);                          
			tvWybh[2].setLayoutParams(layout3);
			
			RelativeLayout.LayoutParams layout4 = (LayoutParams) tvWybh[3].getLayoutParams();  
			layout4.setMargins(510, 310,0,0);                          
			tvWybh[3].setLayoutParams(layout4);
			
			tvWybh[4].setVisibility(View.VISIBLE);
			tvWybh[5].setVisibility(View.VISIBLE);
			tvWybh[6].setVisibility(View.VISIBLE);
			tvWybh[7].setVisibility(View.VISIBLE);
			
			// Reads Par[0] and Par[1] directly, whatever Parcurctr is; both must exist and have at
			// least four entries.
			for (int i=0;i<4;i++) {
				if (CommonClass.Par[0].getWy()[i] == 1) {					
					tvWybh[i].setText(CommonClass.Par[0].getWybhlist()[i]);

				} else {					
					tvWybh[i].setText("");
				}
			}
			
				for (int i=0;i<4;i++) {
					if (CommonClass.Par[1].getWy()[i] == 1) {					
						tvWybh[i+4].setText(CommonClass.Par[1].getWybhlist()[i]);
					} else {					
						tvWybh[i+4].setText("");
					}
				}	
			
		}
		
		// Both captions lead to the same okClick handler; only the wording changes.
		if (ctu.isProbeginer()) {
			btnOk.setText("确定");
		} else {
			btnOk.setText("下一步");
		}
	
	}
	
	// 时间标题线程
	Timer timer = new Timer();
	/**
	 * Runs on the Timer's own thread, so it only posts a message; the handler then updates the
	 * view.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	// 时间标题更新
	final Handler handler = new Handler() {

		// The handler was created on the main thread during construction, so this runs where
		// changing tvTime is allowed.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:

				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// Displays the device time held in ctu rather than the system clock.
				Date curDate = ctu.getCurTime();// 获取当前时间
				String str = formatter.format(curDate);

				tvTime.setText(str);

				break;
			}
		}
	};	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.cedianshiyi, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed and does nothing.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Stopping the timer first means no new ticks arrive; removeMessages then drops ticks
		// already queued, so handleMessage never touches views after destroy.
		timer.cancel();
		handler.removeMessages(1);
		super.onDestroy();
	}
	

	/**
	 * 试验监控按钮
	 * @param v
	 */
	public void syjkClick(View v) {
		// Starts nothing; finishing returns to the activity beneath this one, and passing 0, 0
		// turns off the transition animation.
		finish();
		overridePendingTransition(0, 0);			
	}
	
	
	/**
	 * 参数设置按钮
	 * @param v
	 */
	public void csszClick(View v) {
		// Pattern used by the navigation handlers: start the target, suppress the animation, then
		// finish, so this screen is not left on the back stack.
		Intent intent = new Intent();
		intent.setClass(CedianshiyiActivity.this, SearchwirelessActivity.class);	
		startActivity(intent);
		overridePendingTransition(0, 0);	
		this.finish();
	}
	
	
	/**
	 * 试件清仓按钮
	 * @param v
	 */
	public void sjqxClick(View v) {
		// Resets this value on the shared parameter set before the record screen opens.
		ctu.setHzbhzcjb(0);
		Intent intent = new Intent();
		intent.setClass(CedianshiyiActivity.this, JilubiaoActivity.class);	
		startActivity(intent);
		overridePendingTransition(0, 0);	
		this.finish();						
	}
	
	
	/**
	 * 试件上载按钮
	 * @param v
	 */
	public void sjszClick(View v) {

	}
	
	
	/**
	 * 试验控制按钮
	 * @param v
	 */
	public void sykzClick(View v) {
		Intent intent = new Intent();
		intent.setClass(CedianshiyiActivity.this, ShiyankongzhiActivity.class);	
		startActivity(intent);
		overridePendingTransition(0, 0);	
		this.finish();				
	}
	
	
	/**
	 * 文件管理按钮
	 * @param v
	 */
	public void wjglClick(View v) {
		Intent intent = new Intent();
		intent.setClass(CedianshiyiActivity.this, ShiyanwenjianActivity.class);	
		startActivity(intent);
		overridePendingTransition(0, 0);	
		this.finish();					
	}
	
	
	/**
	 * 工程信息按钮
	 * @param v
	 */
	public void gcxxClick(View v) {
		Intent intent = new Intent();
		intent.setClass(CedianshiyiActivity.this, CanshushezhiActivity.class);	
		startActivity(intent);
		overridePendingTransition(0, 0);	
		this.finish();	
	}
	
	
	/**
	 * 测点示意按钮
	 * @param v
	 */
	public void cdsyClick(View v) {
	}
	
	
	/**
	 * 规范选择按钮
	 * @param v
	 */
	public void gfxzClick(View v) {
		// Leads to the same screen as okClick.
		Intent intent = new Intent();
		intent.setClass(CedianshiyiActivity.this, GuifanxuanzeActivity.class);	
		startActivity(intent);
		overridePendingTransition(0, 0);	
		this.finish();			
	}
	
	
	/**
	 * 控制参数按钮
	 * @param v
	 */
	public void kzcsClick(View v) {
		Intent intent = new Intent();
		intent.setClass(CedianshiyiActivity.this, KongzaicanshuActivity.class);	
		startActivity(intent);
		overridePendingTransition(0, 0);	
		this.finish();					
	}
	
		
	/**
	 * 系统按钮
	 * @param v
	 */
	public void xtClick(View v) {

		Intent intent = new Intent();
		intent.setClass(CedianshiyiActivity.this, XitongActivity.class);	
		startActivity(intent);
		overridePendingTransition(0, 0);	
		this.finish();				
	}
	
	/**
	 * 下一步按钮
	 * @param v
	 */
	public void okClick(View v) {

		// Always opens GuifanxuanzeActivity, whichever caption btnOk shows.
		Intent intent = new Intent();
		intent.setClass(CedianshiyiActivity.this, GuifanxuanzeActivity.class);	
		startActivity(intent);
		overridePendingTransition(0, 0);	
		this.finish();					
	}	
	

}
