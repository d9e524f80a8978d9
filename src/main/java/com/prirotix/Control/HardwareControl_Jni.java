/*
 * Java side of a native GPIO bridge that maps 1-based pin numbers onto four named pins and sends
 * each read or write to the native hwOperationByJNI. The static initializer loads the
 * hardware_control library before any native call can run. Pin-number methods return -1 for
 * numbers outside 1..4 without reaching native code. The getter shortcuts read fixed indices, and
 * buzzerControl drives pin 4.
 */
package com.prirotix.Control;

public class HardwareControl_Jni {
	/**
	 * Given to pinName as the type code for reads (GET_VALUE) and writes (SET_VALUE).
	 */
	private static final String TAG="IMX6HardwareControl";
	
	final int GET_VALUE = 0;
	final int SET_VALUE = 1;
	
	final String[] pinName = new String[]{"VCC_MAIN_PWR", "VCC_EX_12V_AD", "LUM_STATUS", "BUZZER"};
	
	/**
	 * Created on the first getInstance call; the public constructor still allows separate
	 * instances.
	 */
	private static HardwareControl_Jni mHardwareControl_Jni = null;
	private boolean mStarted = false;
	
	public static HardwareControl_Jni getInstance(){
		if(mHardwareControl_Jni == null)
			mHardwareControl_Jni = new HardwareControl_Jni();
		return mHardwareControl_Jni;
	}
	
	protected static native void class_init_native();
	static {
		// If the library cannot be found, class initialization throws UnsatisfiedLinkError and no
		// method of this class can be used.
		System.loadLibrary("hardware_control");
	}
	
	public HardwareControl_Jni() {
	}
	
	public int buzzerControl(int value){
		int ret = 0;
		// 0 drives pin 4 ("BUZZER") low; 1 and every other value drive it high, e.g.
		// buzzerControl(7) sets it high.
		switch (value) {
		case 0:
			ret = setPinLevelLow(4);
			break;

		case 1:
			ret = setPinLevelHigh(4);
			break;
		default:
			ret = setPinLevelHigh(4);
			break;
		}
		return ret;
	}
	
	public int getMain_Pwr() {
		// Uses index 0 directly, so no range check applies; the result is whatever the native call
		// returns.
		int ret = hwOperationByJNI(pinName[0], GET_VALUE, false);
		return ret;
	}
	
	public int getEx12v_AD() {
		int ret = hwOperationByJNI(pinName[1], GET_VALUE, false);
		return ret;
	}
	
	public int getLum() {
		int ret = hwOperationByJNI(pinName[2], GET_VALUE, false);
		return ret;
	}
	
	/**
	 * 获取指定GPIO引脚的高低电平
	 * @param pinNum 引脚编号（1~4）
	 * @return 0-->低电平		1-->高电平		-1-->编号错误或者出错
	 */
	public int getPinLevel(int pinNum) {
		int ret = -1;
		// The index is computed before the check but used only after it passes; pinNum 4 gives
		// index 3 ("BUZZER"), while 0 or 5 return -1.
		int pin = pinNum - 1;
		if (pinNum > pinName.length ||  pinNum < 1)
			return ret;
		ret = hwOperationByJNI(pinName[pin], GET_VALUE, false);
		return ret;
	}
	
	/**
	 * 设置指定GPIO引脚的高低电平
	 * @param pinNum 引脚编号（1~4）
	 * @param value true-->高电平	false-->低电平
	 * @return 0-->成功	-1-->编号错误或者出错
	 */
	public int setPinLevel(int pinNum, boolean value) {
		int ret = -1;
		int pin = pinNum - 1;
		if (pinNum > pinName.length ||  pinNum < 1)
			return ret;
		// value is passed through unchanged: true requests high, false requests low.
		ret = hwOperationByJNI(pinName[pin], SET_VALUE, value);
		return ret;
	}
	
	/**
	 * 设置指定GPIO引脚的高电平
	 * @param pinNum 引脚编号（1~4）
	 * @return 0-->成功	-1-->编号错误或者出错
	 */
	public int setPinLevelHigh(int pinNum) {
		int ret = -1;
		int pin = pinNum - 1;
		if (pinNum > pinName.length ||  pinNum < 1)
			return ret;
		ret = hwOperationByJNI(pinName[pin], SET_VALUE, true);
		return ret;
	}
	
	/**
	 * 设置指定GPIO引脚的低电平
	 * @param pinNum 引脚编号（1~4）
	 * @return 0-->成功	-1-->编号错误或者出错
	 */
	public int setPinLevelLow(int pinNum) {
		int ret = -1;
		int pin = pinNum - 1;
		if (pinNum > pinName.length ||  pinNum < 1)
			return ret;
		ret = hwOperationByJNI(pinName[pin], SET_VALUE, false);
		return ret;
	}
	
	/**
	 * type takes GET_VALUE or SET_VALUE; every read in this class passes false as value.
	 */
	public native int hwOperationByJNI(String pinName, int type, boolean value);
}
