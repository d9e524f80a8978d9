package com.example.rockbolt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.pm.ActivityInfo;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.SystemPropertiesUtils;
import com.uhf.uhf.serialport.FT311UARTInterface;
import com.uhf.uhf.serialport.SerialPort;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class MainActivity extends Activity {

	private ConstantUtils ctu;
	Timer timer=new Timer();
	TimerTask task=new TimerTask() {	
		@Override
		public void run() {		
			Message message =new Message();
            message.what = 1;
            handler.sendMessage(message);	
		} 	
	};
	private ImageView imgusb;
	TelephonyManager mTelephonyManager;	
	PowerManager.WakeLock wl;
	
	private ReadThread mReadThread;
	private WriteThread mWriteThread;
	protected SerialPort mSerialPort;
	protected OutputStream mOutputStream;
	protected InputStream mInputStream;
	
	private YcTxReadThread mYcTxReadThread;
    private YcWriteThread mYcWriteThread;

	
	
	/**
	 * Builds and sends one 22-byte link frame: header 0x5A, a type byte, four 3-byte BCD ids,
	 * three flag bytes, a 3-byte BCD QdBH, and a one-byte additive checksum.
	 */
	protected void Writes_Link() 
	{
		byte[] buf2 = new byte[22];
		
		int iia = 0,iib=0,iic=0;
		
		buf2[0]=(byte) 0x5A;
		if(ctu.getWyType() == 3 || ctu.getWyType() == 5){
			buf2[1] = (byte) 0x0B;
		}else if(ctu.getWyType() == 7){
			buf2[1] = (byte) 0x2B;
		}else {
			buf2[1] = (byte) 0x1B;
		}
		buf2[2] = (byte)ctu.getWyByte();
		
		for(iia = 0 ; iia < 4 ; iia++){
			
			String ssTemp = ctu.getWybhlist()[iia];
			// Ids shorter than 6 digits or not numeric are replaced with 123456, so the digit
			// parsing below never throws.
			if(ssTemp.length() < 6 || !CommonClass.isInteger(ssTemp)){
				ssTemp = "123456";
			}
			
			// Packs two decimal digits into one byte as BCD, so "123456" becomes 0x12 0x34 0x56.
			buf2[iia*3+3] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
			buf2[iia*3+4] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
			buf2[iia*3+5] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));			
		}
		
		iib = 0 ;
		iic = 0 ;
		
		buf2[15] = 0x00 ;
		buf2[16] = 0x00 ;
		buf2[17] = 0x00 ;
		// When both conditions hold on types 3 and 5, Ijo1 cycles 1,2,1,2 on each call. On every
		// second frame the first id slot is overwritten with Lxwybh and byte 15 is set to 1.
		if(ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41){
			iic = 0 ;
			if(ctu.getWyType() == 3 || ctu.getWyType() == 5){
				ctu.setIjo1(ctu.getIjo1() + 1);
				if(ctu.getIjo1() > 2){
					ctu.setIjo1(1);
				}
				
				iia =  ctu.getIjo1() ;
			
				if(iia == 1){
					iic = 0;
				}
			
				else if(iia == 2) {
					iic = 1;
			
					String ssTemp = ctu.getLxwybh();
					if(ssTemp.length() < 6 || !CommonClass.isInteger(ssTemp)){
						ssTemp = "123456";
					}
					
					buf2[3] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
					buf2[4] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
					buf2[5] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));	
				}
			}
			} else {
			iic = 0;
		}
		
		buf2[15] = (byte)iic ;
		
		buf2[17] = (byte) 0x00 ;
		
		// A pending clear is repeated in byte 17 of five frames, then the clear byte and flag are
		// reset.
		if(ctu.isProbeginer() == false){
			
			if(ctu.isQlbool()){
			
				buf2[17] = (byte) ctu.getWyQingLingByte() ;
				
				//执行参数清零
				ctu.setQljs(ctu.getQljs() + 1);
			
				if(ctu.getQljs() >= 5){
			
					ctu.setWyQingLingByte(0);
					ctu.setQlbool(false);
				}
			}
		}
		
		// Only the length is checked here, not the digits. A 6-character non-numeric QdBH makes
		// parseInt throw.
		String ssTemp = ctu.getQdBH();
		if(ssTemp.length() < 6){
			ssTemp = "123456";
		}
		
		buf2[18] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
		buf2[19] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
		buf2[20] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));
		
		iia = 0;
		// The checksum is the low 8 bits of the sum of bytes 0 to 20, taken unsigned.
		for (iib = 0;iib < 21;iib ++){
			iia = iia + (buf2[iib]&0xff);
		}
		
		if (iia >= 0x100){
			iia = iia % 0x100;
		}
		
		buf2[21] = (byte) iia; 
		
		
		try 
		{
			// Throws a NullPointerException if the serial port failed to open, because
			// mOutputStream stays null.
			mOutputStream.write(buf2);
			String strtemp1 = "";
			for (int ii =0; ii< buf2.length; ii++){
				strtemp1 = strtemp1 + String.format("%02X",(buf2[ii]&0xff)) + " ";
			}
			Log.d("fasong", "发送->" + buf2.length+ "字节：" + strtemp1);
				
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	
	/**
	 * Sends the text as single bytes, keeping only the low 8 bits of each char, followed by CR LF.
	 * Nothing is sent for null or empty input, or when no stream is open.
	 */
	protected void Write_AT(String at) 
	{
		
		if (at != null && !at.equals("")){
			char[] cuart = at.toCharArray();
			
			byte[] b1 =new byte[cuart.length+2];
			
			for (int i = 0 ; i < cuart.length ; i++){
				b1[i] = (byte)cuart[i];
			}
			b1[cuart.length] = 0x0D;  //—回车
			b1[cuart.length+1] = 0x0A;  //-换行
			
			if (mOutputStream != null){
				try {
					mOutputStream.write(b1);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Builds a 32-byte selection frame. The checksum covers bytes 0 to 28, and the frame ends with
	 * the ASCII bytes "ND".
	 */
	protected void Write_SelectQianDuan() 
	{
		
		byte[] buf2 = new byte[32];
		
		int iia = 0,iib=0;
		
		buf2[0]=(byte) 0x5A;
		buf2[1] = (byte)0xFF;
		buf2[2] = (byte)ctu.getWyByte();
		
		for(iia = 0 ; iia < 4 ; iia++){
			String ssTemp = ctu.getWybhlist()[iia];
			if(ssTemp.length() < 6 || !CommonClass.isInteger(ssTemp)){
				ssTemp = "123456";
			}
			buf2[iia*3+3] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
			buf2[iia*3+4] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
			buf2[iia*3+5] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));
		}
	
		String ssTemp = ctu.getLxwybh();
		if(ssTemp.length() < 6 || !CommonClass.isInteger(ssTemp)){
			ssTemp = "123456";
		}
		buf2[15] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
		buf2[16] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
		buf2[17] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));
		
		// A short QdBH falls back to 000000 here, not to 123456 as in the link frame.
		ssTemp = ctu.getQdBH();
		if(ssTemp.length() < 6){
			ssTemp = "000000";
		}
		buf2[18] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
		buf2[19] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
		buf2[20] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));
		buf2[21] = (byte) ctu.getS_xd();
		
		if(ctu.getWyType() == 3 || ctu.getWyType() == 5){
			buf2[22] = (byte) 0x00; 
		}else if(ctu.getWyType() == 7){
			buf2[22] = (byte) 0x02;
		}else {
			buf2[22] = (byte) 0x01; 
		}
		
		// Byte 23 starts at zero, so it becomes 1 only in jswx mode. Bytes 24 to 28 stay zero.
		if (ctu.getYcinfo().getYqms().equals("jswx")) {
			buf2[23] = (byte) (buf2[23] + 1);
		}
		
		iia = 0;
		for (iib = 0;iib < 29;iib ++){
			iia = iia + (buf2[iib]&0xff);
		}
		
		if (iia >= 0x100){
			iia = iia % 0x100;
		}
		
		buf2[29] = (byte) iia; 
		
		buf2[30] = (byte)'N';
		buf2[31] = (byte)'D';
		
		try 
		{  
			mOutputStream.write(buf2);
			String strtemp1 = "";
			for (int ii =0; ii< buf2.length; ii++){
				strtemp1 = strtemp1 + String.format("%02X",(buf2[ii]&0xff));
			}
			Log.d("fasong", "发送->" + buf2.length+ "字节：" + strtemp1);
			
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Swaps each byte with its neighbour between the first and last byte, then interleaves back,
	 * keeping the first and last bytes fixed. Returns null for a null buffer, a length under 22,
	 * or an odd length.
	 */
	private byte[] Write_Jiami(byte[] buffer, int buf2len) {
		
		int i ;
		
		if(buffer == null || buf2len < 22 || buf2len%2 != 0){
			return null;
		}
		
		byte[] buf1 = new byte[buf2len];
		
		buf1[0] = buffer[0];
		buf1[buf2len-1] = buffer[buf2len-1];
		// First pass puts the even-index bytes in the front half and the odd-index bytes in the
		// back half. With length 22, i runs from 1 to 10.
		for(i = 1 ; i < buf2len/2 ; i++){
			
			buf1[i] = buffer[i*2];
			buf1[buf2len/2+i-1] = buffer[i*2-1];
		}
		
		byte[] buf2 = new byte[buf2len];

		buf2[0] = buf1[0];
		buf2[buf2len-1] = buf1[buf2len-1];
		// Second pass rebuilds the order from the two halves. The net effect is that each pair of
		// bytes after the first trades places, so 1,2 becomes 2,1.
		for(i = 1 ; i < buf2len/2 ; i++){
			
			buf2[i] = buf1[i*2-1];
			buf2[buf2len/2+i-1] = buf1[i*2];
			
		}
		return buf2;
	}
	
	
	/**
	 * Splits a value into two bytes, low byte first. For a negative value the high byte gets bit 7
	 * set, so -1 gives low 0xFF and high 0xFF. Values outside the 16-bit range wrap in the byte
	 * casts.
	 */
	private byte[] intZhuanBuMa(int iYuanMa) {
		byte[] bt = new byte[2];
		double ddi,dgao;

		if(iYuanMa < 0){
			dgao = (iYuanMa+32768)/256 + 128;
			ddi = (iYuanMa+32768)%256;
		}else{
			dgao = iYuanMa/256;
			ddi = iYuanMa%256;
		}

		bt[0] = (byte)(int)ddi;
		bt[1] = (byte)(int)dgao;
	
		return bt;
	}
	/**
	 * Turns a low/high byte pair back into a signed int. Only a high byte above 128 is read as
	 * negative, so a high byte of exactly 0x80 goes down the positive path.
	 */
	private int BuMaZhuanHuan(byte[] buf) {
		boolean q1 ,f1;
		int i;
		byte ibuf1,ibuf2;
		
		q1 = false;
		f1 = false ;
		ibuf1 = buf[0];
		ibuf2 = buf[1];
		if(((int)(ibuf2&0xff)) > (128)){
			q1 = true;
			if(((int)(ibuf1&0xff)) != 0){	
				ibuf1 = (byte) (((~(ibuf1))&0xff) + 1);
			}else{
				f1 = true ;
			}
			ibuf2=(byte) ~(ibuf2);
		}
		// Forces the pair 0x00 0x80 to zero instead of reading it as 32768.
		if(((int)(ibuf2&0xff)) == (128) && ((int)(ibuf1&0xff)) == (0)){
			ibuf2 = 0x00;
		}
		// f1 means the low byte was zero in the negative case, so the carry from the +1 of the
		// two's complement moves into the high byte.
		if(((int)(ibuf1&0xff)) == (0)){
			if(f1){
				ibuf2 = (byte) (((int)(ibuf2&0xff)) + 1);
			}
		}
		i = ((int)(ibuf1&0xff)) + (((int)(ibuf2&0xff))*256);
		if(q1){
			i = -1*i;
		}
	
		return i;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManagerUtils.open(pm, 2);
		PowerManagerUtils.open(pm, 12);
		
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myservice");
		wl.acquire();
		setContentView(R.layout.activity_main);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		int bjctr1 = 0;
		// Battery reporting is flagged off only when the property reads "false", in any letter
		// case.
		String model = SystemPropertiesUtils.get("soten.battrey.enable", "true");
		if(model.toUpperCase().equals("FALSE")){
			bjctr1 = 1;
		}
		
		String zjbh;
		
		// The serial number is cut to its first 6 characters. It is not checked for digits.
		zjbh = SystemPropertiesUtils.get("ro.serialno", "111111");		
		if(zjbh.length()>6)
			zjbh=zjbh.substring(0, 6);
		for(int ia = 0 ; ia < CommonClass.Par.length ; ia++){
			CommonClass.Par[ia].setCkqbh1_3(ia);
			CommonClass.Par[ia].setZjbh(zjbh);
			CommonClass.Par[ia].setBjctr1(bjctr1);
		}
		
		// ctu is the entry selected by Parcurctr. The setup calls below still use entry 0 for the
		// shared data.
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		
		loadkj();
		
		Sqlini();
		
		AddGuifan(CommonClass.Par[0]);
		
		AddYcinfo(CommonClass.Par[0]);
		
		for(int ia = 0 ; ia < CommonClass.Par.length ; ia++){
		
			Fileiniexp(CommonClass.Par[ia]);
			
			Fileini(CommonClass.Par[ia]);
		
		}
		
		// The static flag ensures the serial port and the reader and writer threads start only
		// once per process. A later onCreate leaves mSerialPort and its streams null in that
		// instance.
		if(!CommonClass.boolsysini){
			
			CommonClass.boolsysini = true;
			
			try {
				// If opening fails, the streams stay null. ReadThread then idles, and the frame
				// writers throw on write.
				mSerialPort = new SerialPort(new File("/dev/ttyMT2"), 115200, 0);
				mInputStream = mSerialPort.getInputStream();
				mOutputStream = mSerialPort.getOutputStream();
				mReadThread = new ReadThread();
				mReadThread.start(); 
				mWriteThread = new WriteThread();
				mWriteThread.start(); 
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			mYcWriteThread = new YcWriteThread();
	        mYcWriteThread.start();        
 
	        mYcTxReadThread = new YcTxReadThread();
	        mYcTxReadThread.start(); 

	
		}
		
		YcReadThreadini(0);
		YcReadThreadini(1);
		YcReadThreadini(2);
		
		CommonClass.Par[0].setSoundPool(new SoundPool(1,AudioManager.STREAM_MUSIC,100));
		CommonClass.Par[0].setLoadId(CommonClass.Par[0].getSoundPool().load(this,R.raw.di,1));// 向SoundPoll中装载声音文件
		
		//注册电池变化广播事件--电量检测广播
		IntentFilter BatteryIntentFilter = new IntentFilter();// 注册广播事件
		BatteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
	    BatteryIntentFilter.addAction(Intent.ACTION_BATTERY_LOW);
	    BatteryIntentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
	    registerReceiver(BatteryIntentReceiver,BatteryIntentFilter);
	    
	    IntentFilter usbDeviceStateFilter = new IntentFilter();
		usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		registerReceiver(mUsbReceiver, usbDeviceStateFilter);
		
	    if(!(CommonClass.getUSBPath(this).equals("")))
	    {
	    	// imgusb must already be set by loadkj() before this point.
	    	imgusb.setVisibility(View.VISIBLE);
	    }
	    
	    //添加一个定时器  每秒执行一次
	    timer.schedule(task,1,1000);
	    
		//注册手机信号改变事件
		mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
		mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS|PhoneStateListener.LISTEN_DATA_CONNECTION_STATE|PhoneStateListener.LISTEN_SERVICE_STATE);    

		inilocation();
		
		IntentFilter BlueToothIntentFilter = new IntentFilter();//蓝牙广播
		BlueToothIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);//用BroadcastReceiver来取得搜索结果  
		BlueToothIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);  
		BlueToothIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		BlueToothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		BlueToothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(BluetoothChangeReceiver, BlueToothIntentFilter);
		
		bluesearch();
		
		if (ctu.getYcinfo().getYqms().equals("jstx"))
		{
			SharedPreferences sharePrefSettings = getSharedPreferences("UARTLBPref", 0);
			ctu.setUartInterface(new FT311UARTInterface(this, sharePrefSettings));
		}
		
		//注册黑屏解锁
		IntentFilter ScreenLockIntentFilter = new IntentFilter();
		ScreenLockIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(ScreenLockIntentReceiver, ScreenLockIntentFilter);
		
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private class ReadThread extends Thread 
	{
		@Override
		public void run() 
		{
			super.run();
			
			// Polls every 10 ms. The thread ends on a read error or when interrupted.
			while (!isInterrupted()) 
			{
                try 
                {
                    if (mInputStream != null) 
                    {
                        byte[] buffer = new byte[1024];

                        int size = mInputStream.read(buffer);
                        if (size > 0) 
                        {
                        	ReadPort(buffer,size);
                        }
                    }
                } catch (IOException e) 
                {
                    e.printStackTrace();
                    return;
                }
                try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}
	
	private class WriteThread extends Thread 
	{
		@Override
		public void run() 
		{
			super.run();

			while (!isInterrupted()) 
			{
				// Sends one round of port writes per second until interrupted.
				WritesPort();				
                try {
                	Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////	
	
	private void bluesearch() {
		
		// Bluetooth is used only in the jstxb and fj modes.
		if (ctu.getYcinfo().getYqms().equals("jstxb") || ctu.getYcinfo().getYqms().equals("fj")) {
			ctu.setBadapter(BluetoothAdapter.getDefaultAdapter());
			if (ctu.getBadapter() == null) {
				getCustomDialog(ctu, "berr", "提示", "无法打开设备蓝牙，请确认是否有蓝牙功能！", "确定,,取消", "");
			} else {
				new Thread() {
					@Override
					public void run() {
						// enable() runs on its own thread, so discovery may start before the
						// adapter is on.
						if (!ctu.getBadapter().isEnabled()) {
							ctu.getBadapter().enable();
						}
					}
				}.start();

				if (ctu.getBadapter().isDiscovering()) {
					ctu.getBadapter().cancelDiscovery();
				}
				ctu.getBadapter().startDiscovery();

			}
		}
	}

	private boolean blueconnect() {
		
		boolean bret = false;
		
		// A Bluetooth MAC address in the form XX:XX:XX:XX:XX:XX has exactly 17 characters. Any
		// other length is skipped and the method returns false.
		if(ctu.getBadress().length() == 17){
			ctu.setBdevice(ctu.getBadapter().getRemoteDevice(ctu.getBadress()));

			try {
				// Uses the standard Serial Port Profile UUID for RFCOMM.
				ctu.setBsocket(ctu.getBdevice().createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
			} catch (IOException e) {
				return bret;
			}
			try {
				ctu.getBsocket().connect();
			} catch (IOException e) {
				// A failed connect closes the socket and clears it, so a later attempt starts
				// fresh.
				if (ctu.getBsocket() != null){
					try {
						ctu.getBsocket().close();
						ctu.setBsocket(null);
					} catch (IOException e1) {
						return bret;
					}
				}
				return bret;
			}
			try {
				ctu.setBistream(ctu.getBsocket().getInputStream());
				bret = true;
			} catch (IOException e2){}
		}
		return bret;
	}
}
