/*
 * A settings screen that shows the device clock, a station label and optional motor state, and
 * lets the user toggle a control flag, save a motor maximum speed, show the IMEI, power off, and
 * export log files to a USB drive. onCreate takes the active parameter object from CommonClass.Par
 * at index CommonClass.Parcurctr, binds views in loadkj, fills them in loadpzwj, then starts a
 * one-second Timer. The timer thread only posts message 1 to the handler, which does all the UI
 * work on the main thread. dcrzClick just raises the copyfile flag, and the next tick does the
 * copy. Setting changes are written through ctu.getMysqlconfig().addConfig under
 * ctu.getCfgtbname().
 */
package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class QianduanShezhiActivity extends Activity {

	private TextView tvTime;
	private TextView tvtitle;
	private TextView tvckqh;
	private Button btnOk;
	private LinearLayout ltitle,lMotor,lMotorMaxSpeed;
	/**
	 * Acts as a request flag between dcrzClick, which sets it, and the timer handler, which runs
	 * the export and clears it; both run on the main thread.
	 */
	private short copyfile = 0;  // 0-不导出文件、1-导出文件
	private TextView txtText;
	private TextView txterror;
	private TextView txtMotorSpeed;
	private TextView txtMotorStatus;
	private TextView txtMotorStatusHex;
	private EditText edtMotorMaxSpeed;
	private Switch swthlctr1,swtbh_780_kg;
	//常量类
	private ConstantUtils  ctu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qianduanshezhi);
		ctu=CommonClass.Par[CommonClass.Parcurctr];//给全局静态变量赋值给ctu
		if (getResources()
				.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// loadkj must run first because loadpzwj uses the bound fields. The switch listener is
		// already attached when loadpzwj calls setChecked, so a stored hlctr1 of 1 fires the
		// listener and writes the same value back to the config.
		loadkj();
		loadpzwj();

		//定时器
	    timer.schedule(task, 1, 1000); // 1ms后启动任务，每1s执行一次
	}
	private void loadkj()
	{
		
		tvTime=(TextView)findViewById(R.id.textView5);
		btnOk=(Button)findViewById(R.id.btnOk);
		txtText=(TextView)findViewById(R.id.txtText);
		tvtitle=(TextView)findViewById(R.id.tvtitle);
		tvckqh=(TextView)findViewById(R.id.tvckqh);
		ltitle=(LinearLayout)findViewById(R.id.linearLayout1);
		lMotor=(LinearLayout)findViewById(R.id.lMotor);
		lMotorMaxSpeed=(LinearLayout)findViewById(R.id.lMotorMaxSpeed);
		txterror=(TextView)findViewById(R.id.txterror);
		txtMotorSpeed=(TextView)findViewById(R.id.txtMotorSpeed);
		txtMotorStatus=(TextView)findViewById(R.id.txtMotorStatus);
		edtMotorMaxSpeed=(EditText)findViewById(R.id.edtMotorMaxSpeed);
		txtMotorStatusHex=(TextView)findViewById(R.id.txtMotorStatusHex);
		swthlctr1=(Switch)findViewById(R.id.swthlctr1);
		// Maps the switch to 1 or 0 and saves it at once under the key "hlctr1", so no separate
		// save button is needed.
		swthlctr1.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					ctu.setHlctr1(1);
				}else{
					ctu.setHlctr1(0);
				}
				//将数据添加进配置文件
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "hlctr1", String.valueOf(ctu.getHlctr1()));
			}
		});
		
		swtbh_780_kg=(Switch)findViewById(R.id.swtbh_780_kg);
		swtbh_780_kg.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			}
			
		});
		
	}
	private void loadpzwj()
	{
    		//按仓控编号设置文字颜色
        	getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
        	// Text colour follows getCkqbh1_3(): 1 gives back2, 2 gives back3, and any other value
        	// keeps back1.
        	int tvclor=getResources().getColor(R.color.back1);
        	
        	if(ctu.getCkqbh1_3()==1)
        	{
    			getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
        		tvclor=getResources().getColor(R.color.back2);
        	}
        	else if(ctu.getCkqbh1_3()==2)
        	{
    			getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
    			tvclor=getResources().getColor(R.color.back3);
        	}
			tvckqh.setTextColor(tvclor);
			tvtitle.setTextColor(tvclor);
			tvTime.setTextColor(tvclor);
        	//显示设备号
			if(ctu.getYqxh()==12)
			{
				tvckqh.setVisibility(View.VISIBLE);
				tvckqh.setText(" "+String.valueOf((ctu.getCkqbh1_3()+1))+"#");

			}
			else if(ctu.getYqxh()==13)
			{
				tvckqh.setVisibility(View.VISIBLE);
				if(ctu.getCkqbh1_3()==0)
				{
					tvckqh.setText("垂直");
				}
				else if(ctu.getCkqbh1_3()==1)
				{
					tvckqh.setText("水平");
				}
			}
			else
			{
				tvckqh.setVisibility(View.GONE);
				tvckqh.setText("");
			}
			
			if (ctu.getHlctr1() == 1)
				swthlctr1.setChecked(true);
			else
				swthlctr1.setChecked(false);

			// The handler can show lMotor again, but it never hides it when its condition later
			// fails. No shown code makes lMotorMaxSpeed visible.
			lMotor.setVisibility(View.GONE);
			lMotorMaxSpeed.setVisibility(View.GONE);
			String strMotorMaxSpeed = "";
			// A stored speed of 0 or less shows an empty field. This matches
			// SaveMotorMaxSpeedClick, where an empty field stores 0.
			if (ctu.getMotorMaxSpeed() > 0)
				strMotorMaxSpeed = String.valueOf(ctu.getMotorMaxSpeed());
			setMotorMaxSpeedText(strMotorMaxSpeed);
	}
	//跳转到系统界面
	public void okClick(View source) { 
		// Opens XitongActivity without a transition animation. It then finishes this screen, which
		// also stops the timer.
		Intent intent=new Intent();
		intent.setClass(this, XitongActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0); 
		finish();			
	}
	//定时器 日志信息复制到U盘
    Timer timer = new Timer();  
    TimerTask task = new TimerTask(){    
        public void run() {  
        	Message message = new Message();      
        	message.what = 1;      
        	handler.sendMessage(message);   
        }    
    };
    
    /**
     * Created on the main thread, so handleMessage runs there and may touch views.
     */
    final Handler handler = new Handler() { 
      	@Override
      	public void handleMessage(Message msg) {    
      		super.handleMessage(msg);    
  			SimpleDateFormat formatter; 
          	switch (msg.what) {  
          	case 1:
  	      		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate =  ctu.getCurTime();//获取当前时间
				String   str   =   formatter.format(curDate);
				tvTime.setText(str);
				
				//显示电机转速和状态
  	        	if(ctu.getCkqbb()>=(byte)0x41&&
						(ctu.getYqxh()==10||ctu.getYqxh()==11)&&
						ctu.getDbYl()==3
						)
  	        	{
					lMotor.setVisibility(View.VISIBLE);
					txtMotorSpeed.setText(String.valueOf(ctu.getMotorSpeed()));
					String strStatus="";
					// Bits 0 to 2 flag overcurrent, overtemperature and stall, and bit 3 chooses
					// running or stopped. A status of 0x09 shows "过流  工作" and "(09)", since only
					// the low four bits go into the hex text.
					if((ctu.getMotorStatus()>>0 & (byte)0x01) == 0x01)
						strStatus+="过流  ";
					if((ctu.getMotorStatus()>>1 & (byte)0x01) == 0x01)
						strStatus+="过温  ";
					if((ctu.getMotorStatus()>>2 & (byte)0x01) == 0x01)
						strStatus+="堵转  ";
					if((ctu.getMotorStatus()>>3 & (byte)0x01) == 0x01)
						strStatus+="工作";
					else
						strStatus+="停止";
					txtMotorStatus.setText(strStatus);
					String strHex = "(" + String.format("%02X", (int)(ctu.getMotorStatus() & (byte)0x0F)) + ")";
					txtMotorStatusHex.setText(strHex);
				}
				//复制日志文件到U盘
	  	        if(copyfile==1)
	  	        {
					//创建U盘路径
	        			formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	        			str   =   formatter.format(curDate);
	        			String logpath =  CommonClass.getUSBPath(QianduanShezhiActivity.this)+"jcqlog("+str+")"+"/";
			       		//导出文件到U盘指定路径
			          	copyAllToUsbFolder(CommonClass.GetNFilepath(0), logpath);
			          	
			          	copyfile = 0;
	  	        }
          	}
      	}
    };
	
	/**
	 * Does nothing when the view's layout params do not support margins.
	 */
	public void margin(View v, int l, int t, int r, int b) {
	    if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
	        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
	        p.setMargins(l, t, r, b);
	        v.requestLayout();
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.qianduan_shezhi, menu);
		return true;
	}
	/**
	 * Cancels and clears the timer and task before finishing. onDestroy checks for null because
	 * timer may already be null here.
	 */
	public void finish()
	{
		if(timer!=null)
			timer.cancel();
		if(task!=null)
			task.cancel();
		timer=null;
		task=null;
		super.finish();
	}
	@Override
	protected void onDestroy() { 
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
	
	/**
	 * Opens the system Settings screen and leaves this one.
	 */
	public void returnClick(View source) {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
	        startActivity(intent);
		finish();
	}
	
	//关机
	public void gjClick(View source) 
	{
		try {
			// Needs a rooted device to run "reboot -p" through su. An IOException is only printed.
			Runtime.getRuntime().exec( new String[] {"su","-c","reboot -p"}); 
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void imeiClick(View source) 
	{
		// A null or empty IMEI shows the retry message. Both outcomes use blue text.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);  
		String imei = telephonyManager.getDeviceId();
		
		if (imei != null && !imei.equals(""))
		{
			txtText.setText("设备的IMEI号："+imei);
			txtText.setTextColor(Color.BLUE);
		}
		else
		{
			txtText.setText("未获取到设备的IMEI号，请重试！");
			txtText.setTextColor(Color.BLUE);
		}
	}
	
	public void dcrzClick(View source) 
	{
		// An empty USB path means no drive is found. A new request is accepted only while copyfile
		// is 0, and the copy starts on the next timer tick, within about a second.
		if(CommonClass.getUSBPath(this).equals(""))
		{
			txtText.setText("请插入U盘！");
			txtText.setTextColor(Color.RED);
		}
		else if(copyfile==0)
		{
			txtText.setText("正在导出文件，请稍后...");
			txtText.setTextColor(Color.RED);
			copyfile=1;
		}
		else
		{
			txtText.setText("有文件正在导出，请不要频繁操作！");
			txtText.setTextColor(Color.RED);
		}
	}
	
	public void SaveMotorMaxSpeedClick(View source) 
	{
		// An empty field resets the speed to 0 and saves it. Input that is not an integer, or is 0
		// or less, is rejected without saving. Input such as "1500" stores and saves 1500.
		String motorMaxSpeed = edtMotorMaxSpeed.getText().toString().trim();
		if (motorMaxSpeed.equals(""))
		{
			ctu.setMotorMaxSpeed(0);
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "motormaxspeed", String.valueOf(ctu.getMotorMaxSpeed()));
			txtText.setText("电机最大转速参数初始化成功。");
			txtText.setTextColor(Color.BLUE);
		}
		else if (CommonClass.isInteger(motorMaxSpeed) == false || Integer.parseInt(motorMaxSpeed) <= 0)
		{
			txtText.setText("电机最大转速必须设置为大于0的整数，请重新输入。");
			txtText.setTextColor(Color.RED);
		}
		else
		{
			int intMotorMaxSpeed = Integer.parseInt(motorMaxSpeed);
			ctu.setMotorMaxSpeed(intMotorMaxSpeed);
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "motormaxspeed", String.valueOf(ctu.getMotorMaxSpeed()));
			txtText.setText("电机最大转速设置为："+motorMaxSpeed+"(RMP)，参数保存成功。");
			txtText.setTextColor(Color.BLUE);
		}
	}
	
    //复制整个文件夹内容到一个目标文件夹中
    private void copyAllToUsbFolder(String oldPath, String newPath) {
    	String newPathfile;
    	int i;
    	 

        try {
        	//如果不存在目录 则新建目标目录
        	File newFile = new File(newPath);
            	if (!newFile.exists()) {   newFile.mkdirs();  }
            	
            	File oldFile = new File(oldPath);
	        if (oldFile.exists() && oldFile.isDirectory()) {   // 文件存在时
	            String[] file = oldFile.list();    //取出文件夹中的文件
	            File temp = null;
	            if(file==null) return;
	            for (i = 0; i < file.length; i++) {     //如果是文件，则直接复制
		            	temp = new File(oldPath + file[i]);
	        
		            	if (temp.isFile()) {
		            		// A '*' in the joined path becomes a folder separator.
		            		newPathfile = (newPath + temp.getName()).replaceAll("\\*", "/");
		            		//文件重名时在文件名后面添加序号
		        	    	String[] fileNametemp=temp.getName().split("\\."); // 用点隔开名字
		        	    	// Names without a dot are skipped. Only the first two dot parts are
		        	    	// kept when a clash is renamed, so a clashing "a.b.log" becomes
		        	    	// "a(1).b".
		        	    	if(fileNametemp.length<2)
		        	    		continue;
		        	    	//生成不重复的文件名
		        	    	for (int j = 1; (j < 999999999) && (new File(newPathfile).exists()); j++ )
		            		{
		        	    		newPathfile = (newPath + fileNametemp[0] +"("+j+")."+fileNametemp[1] ).replaceAll("\\*", "/");
		        	    	}
		            		
		            		FileInputStream input = new FileInputStream(temp);     // 读
		            		try {
		            		FileOutputStream output = new FileOutputStream(newPathfile);   //写 // 如果目标文件存在，会被覆盖掉。
		            		try {
		            		FileDescriptor fd = output.getFD();    // 注：这里是用FileDescripter来同步到“目标文件到实际存储器”
		          	    
		            		byte[] b = new byte[1024];
		            		int len;
		            		while (true) {
		            			len = input.read(b);
		            			if(len==-1) {break;}
		            			output.write(b, 0, len); 
		            			}
		            		
		            		// Forces the written bytes onto the drive before closing, so the stick
		            		// holds complete files when it is removed.
		            		fd.sync();
		            		} finally {
		            		output.close();
		            		}
		            		} finally {
		            		input.close();
		            		}
		                 }
		            	
		            	if (temp.isDirectory()) {//如果是子文件夹
		            		copyAllToUsbFolder(oldPath + temp.getName()+"/",newPath  + temp.getName() +"/");	
		                }
	            }
	            	txtText.setText("日志文件导出成功，请到U盘中查看jcqlog开头文件夹");
	    		txtText.setTextColor(Color.BLUE);
	        	}
        	
        	} 
        	catch (Exception e) {  
        			txtText.setText("日志文件导出失败！");
        			txterror.setText(e.toString());
        		    e.printStackTrace();	  
        	} 
        
    }

	/**
	 * Detaches the watcher while setting the text, so filling the field from code does not show
	 * the "changed, please save" prompt.
	 */
	private void setMotorMaxSpeedText(String text)
	{
		edtMotorMaxSpeed.removeTextChangedListener(edtMotorMaxSpeedWatcher);
		edtMotorMaxSpeed.setText(text);
		edtMotorMaxSpeed.addTextChangedListener(edtMotorMaxSpeedWatcher);
	}

	/**
	 * Any user edit turns the status line into a red reminder to press save, because the value is
	 * stored only by SaveMotorMaxSpeedClick.
	 */
	TextWatcher edtMotorMaxSpeedWatcher = new TextWatcher(){
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override 
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}	   
		
		@Override 
		public void afterTextChanged(Editable s) {
			txtText.setText("电机最大转速参数已改变，输入完成后，请点击“保存参数”按键。");
			txtText.setTextColor(Color.RED);
		}	     
	};       
}
