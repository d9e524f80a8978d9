/*
 * Shows and saves the pump oil-circuit setting (the spinner) and the automatic-limit checkbox,
 * working on the shared ConstantUtils record picked from CommonClass.Par by CommonClass.Parcurctr.
 * onCreate binds the views in loadkj, fills them from that record in loadpzwj, and starts a
 * one-second timer whose task posts message 1 to a main-thread Handler that shows
 * ctu.getCurTime(). okClick turns the spinner text back into a dbYl code of 0, 1 or 3 and stores
 * it with zdxz through WriteFile. It then either stays on this page (isProbeginer) or moves on to
 * a sensor page. Most other click handlers start another activity and finish this one with no
 * transition animation.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.ShuJuJiLu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class YoubengcanshuActivity extends Activity {
	
/*===========================数据========================================*/		

	private ConstantUtils ctu;
	/**
	 * Index order matters: loadpzwj maps dbYl 0, 1 and 3 to indexes 0, 1 and 2. okClick and the
	 * spinner listener match the entries by text, so renaming an entry changes which branch runs.
	 */
	private String[] qjdtype = {"单油路","普通双油路","JCQ-800系列自动泵"};
	
/*===========================控件========================================*/	
	private TextView tvTime;//时间
	private Button btnSyjk;//实验中心
	private Button btnCssz;//参数设置
	private Button btnSjqx;//数据曲线
	private Button btnSjsz;//数据设置
	private Button btnSykz;//试验控制
	private Button btnWjgl;//文件管理
	private Button btnXtlj;//系统连接
	private Button btnClcgq;//测力传感器
	private Button btnYbcs;//油泵参数
	private Button btnhz8XX;//8XX传感器
	private Button btnXzqjd;//校正千斤顶
	private Button btnQjd;//千斤顶
	private Button btnOk;//确定
	private TextView txtText;
	private Spinner spDbyl;//油路
	private CheckBox chcZdxz;//自动限制
	private TextView tvtitle;
	private TextView tvckqh;
	private LinearLayout ltitle;//标题的线性布局
    
/*===========================活动========================================*/		
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.youbengcanshu);
        
	    // Landscape is requested only when the screen is in portrait; a screen already in
	    // landscape is left as it is.
	    int orient = this.getResources().getConfiguration().orientation;
	    if(orient == Configuration.ORIENTATION_PORTRAIT)
	    	   { 
	    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    	   } 
        // ctu is the array element itself, so setter calls here change the same record that any
        // other code reading CommonClass.Par at that index sees.
        ctu = CommonClass.Par[CommonClass.Parcurctr];
        // loadkj must run before loadpzwj, because loadpzwj calls methods on every view that
        // loadkj looks up.
        loadkj();//加载控件
        loadpzwj();
        // The first tick comes after 1 ms, then one every second. The timer is cancelled in
        // onDestroy.
        timer.schedule(task, 1, 1000);//定时
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and then drops any tick message already queued, so handleMessage
        // does not write to tvTime after the activity is gone.
        timer.cancel();
        handler.removeMessages(1);
        super.onDestroy();
    }
	
	/**
	 * 加载控件
	 * 
	 */
	private void loadkj(){//加载控件
		tvTime = (TextView) findViewById(R.id.textView5);
		btnSyjk = (Button)findViewById(R.id.btnSyjk);
		btnCssz = (Button)findViewById(R.id.btnCssz);
		btnSjqx = (Button)findViewById(R.id.btnSjqx);
		btnSjsz = (Button)findViewById(R.id.btnSjsz);
		btnSykz = (Button)findViewById(R.id.btnSykz);
		btnWjgl = (Button)findViewById(R.id.btnWjgl);
		btnOk = (Button)findViewById(R.id.btnOk);
		txtText = (TextView)findViewById(R.id.txtText);
		spDbyl  =(Spinner)findViewById(R.id.spQjdtype);

		btnhz8XX = (Button)findViewById(R.id.btnhz8XX);
		chcZdxz = (CheckBox)findViewById(R.id.chcZdxz);
		tvtitle = (TextView)findViewById(R.id.tvtitle);
		tvckqh = (TextView)findViewById(R.id.tvckqh);
		ltitle = (LinearLayout)findViewById(R.id.linearLayout1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item,qjdtype);
		adapter.setDropDownViewResource(R.layout.dropdown_stytle);
		spDbyl.setAdapter(adapter);
		// The automatic-limit checkbox is shown only while the third entry is selected; for the
		// other two it is GONE, so it takes no space.
		spDbyl.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if( spDbyl.getSelectedItem().toString().trim().equals("JCQ-800系列自动泵")) {
					chcZdxz.setVisibility(View.VISIBLE);
				}
				else {
					chcZdxz.setVisibility(View.GONE);
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	/**
	 * 加载配置文件
	 * 
	 * 
	 */
	private void loadpzwj(){
		// The theme follows getCkqbh1_3: 1 gives sd2 and back2, 2 gives sd3 and back3, and any
		// other value keeps sd1 and back1. The same drawable goes on all five navigation buttons
		// and the colour on the three header texts.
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
		
		// For getYqxh 12 the label shows the channel as getCkqbh1_3 plus 1, so 2 gives " 3#". For
		// 13 it shows 垂直 for 0 and 水平 for 1, and other values leave the layout's text. Any other
		// getYqxh hides the label.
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
		// The hint names the same key as btnOk's label set below: 确定 when isProbeginer, otherwise
		// 下一步.
		if(ctu.isProbeginer()) {
			txtText.setText("以下各项参数输入或修改完成后，按确定键保存生效！");
			txtText.setTextColor(Color.BLUE);
		}
		else {
			txtText.setText("以下各项参数输入或修改完成后，按下一步键保存生效！");
			txtText.setTextColor(Color.BLUE);
		}
		// dbYl 1 selects index 1 and 3 selects index 2; 0 and any unknown code fall back to index
		// 0.
		if(ctu.getDbYl() == 1) {
			spDbyl.setSelection(1);
		}
		else if(ctu.getDbYl() == 3) {
			spDbyl.setSelection(2);
		}
		else {
			spDbyl.setSelection(0);
		}
		
		// Only a stored zdxz of exactly 1 checks the box; every other value leaves it unchecked.
		if(ctu.getZdxz() == 1) {
			chcZdxz.setChecked(true);
		}
		else {
			chcZdxz.setChecked(false);
		}
		if(ctu.isProbeginer()) {
			btnOk.setText("确定");
		}
		else {
			btnOk.setText("下一步");
		}
		
		// okClick checks the same getHz8XX flag to choose the next page, so the button and that
		// path appear together.
		if(ctu.getHz8XX() == 1) {
			btnhz8XX.setVisibility(View.VISIBLE);
		}
		else {
			btnhz8XX.setVisibility(View.GONE);
		}
		
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.youbengcanshu, menu);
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
     * The TimerTask runs on the Timer's own thread and must not touch views, so it only posts
     * message 1 to handler.
     */
    Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			// 需要做的事:发送消息
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	/**
	 * Built during construction on the main thread with no Looper argument, so the handler is
	 * bound to the main looper and handleMessage may update tvTime.
	 */
	final  Handler handler = new Handler() {
		// 2.重写消息处理函数
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 判断发送过来的消息，根据不同的消息做不同的处理
			switch (msg.what) {
			case 1:
				// 显示时间
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
				Date curDate = ctu.getCurTime();//获取当前时间       
				String str = formatter.format(curDate); 
				tvTime.setText(str);	
				break;
			
			default:
				
				break;
			}
			
		}
	};
     /*===========================控件事件======================================*/

    
    public void syjkClick(View v){//试验中心
    	// Only closes this page, which returns to whatever activity is below it in the back stack.
    	finish();//结束当前活动，
		overridePendingTransition(0, 0);//取消活动转场动画
    }

    
    public void csszClick(View v){//参数设置

    }
    

    public void sjqxClick(View v){//数据曲线
		 // Hzbhzcjb is reset to 0 before JilubiaoActivity opens.
		 ctu.setHzbhzcjb(0);
    	Intent intent = new Intent();
		intent.setClass(this, JilubiaoActivity.class);
		startActivity(intent);//"启动活动"
		overridePendingTransition(0, 0);//取消活动转场动画
		finish();//结束当前活动，
    }
    
	public void sjszClick(View v){//数据设置
		Intent intent = new Intent();
		intent.setClass(this, CanshushezhiActivity.class);
		startActivity(intent);//"启动活动"
		overridePendingTransition(0, 0);//取消活动转场动画
		finish();//结束当前活动，
	}
    
    public void sykzClick(View v){//试验控制
		Intent intent = new Intent();
		intent.setClass(this, ShiyankongzhiActivity.class);
		startActivity(intent);//"启动活动"
		overridePendingTransition(0, 0);//取消活动转场动画
		finish();//结束当前活动，
    }
    
	public void wjglClick(View v){//文件管理
		Intent intent = new Intent();
		intent.setClass(this, ShiyanwenjianActivity.class);
		startActivity(intent);//"启动活动"
		overridePendingTransition(0, 0);//取消活动转场动画
		finish();//结束当前活动，
	}
   
	public void xtljClick(View v){//系统连接
		Intent intent = new Intent();
		intent.setClass(this, SearchwirelessActivity.class);
		startActivity(intent);//"启动活动"
		overridePendingTransition(0, 0);//取消活动转场动画
		finish();//结束当前活动，
	}
   
	public void cdsyClick(View v){//测点识异
		Intent intent = new Intent();
		intent.setClass(this, CedianshiyiActivity.class);
		startActivity(intent);//"启动活动"
		overridePendingTransition(0, 0);//取消活动转场动画
		finish();//结束当前活动，
	}
   
	public void ybcsClick(View v){//油泵参数（当前页面）
	}	
	
	public void hz8XXClick(View v){//8XX传感器
		Intent intent = new Intent();
		intent.setClass(this, Hz8XXChuanganqiActivity.class);
		startActivity(intent);//"启动活动"
		overridePendingTransition(0, 0);//取消活动转场动画
		finish();//结束当前活动，
	}
	  
	public void clcgqClick(View v){//选择传感器
		Intent intent = new Intent();
		intent.setClass(this, CeliChuanganqiActivity.class);
		startActivity(intent);//"启动活动"
		overridePendingTransition(0, 0);//取消活动转场动画
		finish();//结束当前活动，
	}
	
	public void qjdClick(View v){//千斤顶
		Intent intent = new Intent();
		intent.setClass(this, QjdActivity.class);
		startActivity(intent);//"启动活动"
		overridePendingTransition(0, 0);//取消活动转场动画
		finish();//结束当前活动，
	}
	
	
	public void okClick(View v){//确定按键设置
		// Maps the selected text to a dbYl code: 单油路 gives 0, the third entry gives 3, and
		// anything else (普通双油路) gives 1.
		if( spDbyl.getSelectedItem().toString().trim().equals("单油路")) {
			ctu.setDbYl(0);
		}
		else if( spDbyl.getSelectedItem().toString().trim().equals("JCQ-800系列自动泵")) {
			// getDbYl is read before setDbYl(3) below, so this runs only when switching to this
			// entry from another mode. With bh_780_kg 1 and cgqlx 1, it sets cgqlx 2, cgqlc 80 and
			// cgqlmd 80/30 ≈ 2.6667, and writes each one to the config table.
			if(ctu.getBh_780_kg() == 1 && ctu.getDbYl() != 3 && ctu.getCgqlx() == 1) {//由其他油路切换为自动泵时，调整传感器参数
				ctu.setCgqlx(2);
				ctu.setCgqlc(80);
				ctu.setCgqlmd((float) (80.0/30.0));
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"cgqlx", String.valueOf(ctu.getCgqlx()));
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"cgqlc",String.valueOf( ctu.getCgqlc()));
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"cgqlmd",String.valueOf(ctu.getCgqlmd()));
			}
			ctu.setDbYl(3);
		}
		else {
			ctu.setDbYl(1);
		}
		if(chcZdxz.isChecked()) {
			ctu.setZdxz(1);
		}
		else {
			ctu.setZdxz(0);
		}
		// Both dbYl and zdxz are set by this point, so WriteFile stores the values just chosen.
		WriteFile();//文件配置保存
		//判断开始阶阶段，
		if(ctu.isProbeginer()) {
			((ShuJuJiLu)ctu.getLst_db().get(32)).setSinfo2(String.format("%d", ctu.getDbYl()));
			// Record 32 of lst_db has just had sinfo2 set to dbYl in decimal, for example "3".
			// That record is written to the project file and the page stays open with a success
			// message.
			CommonClass.WriteSjFile(ctu, ctu.getProFileName(), 32);
			txtText.setText("参数保存成功！");
			txtText.setTextColor(Color.BLUE);

		}
		else {
			Intent intent = new Intent();
			// In setup mode the next page depends on the same getHz8XX flag that shows btnhz8XX.
			if(ctu.getHz8XX() == 1) {
				intent.setClass(this, Hz8XXChuanganqiActivity.class);
			}
			else {
				intent.setClass(this, CeliChuanganqiActivity.class);
			}
			startActivity(intent);//"启动活动"
			overridePendingTransition(0, 0);//取消活动转场动画
			finish();//结束当前活动，
		}
	}
	
    
    /**
     * Stores dbyl and zdxz as decimal strings in the config table named by getCfgtbname.
     */
    public void WriteFile(){//配置信息记录文件
    	ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"dbyl", String.valueOf(ctu.getDbYl()));
    	ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(),"zdxz", String.valueOf(ctu.getZdxz()));

    }
}
