/*
 * Keeps the running counters and measured values as mutable fields: scalar totals and
 * per-collection figures, status flags, and four-slot arrays for the bjbx group. Each field starts
 * at zero and the class has only getters and setters, so any arithmetic relating fields is done by
 * callers.
 */
package com.example.rockbolt.utils;

import android.app.Application;

import java.io.Serializable;

/**
 * Extends Application and is Serializable, but overrides none of Application's callbacks, so an
 * instance holds state only.
 */
public class ShuJuChenJiang extends Application implements Serializable{
	private static final long serialVersionUID = 7529607889710510539L;
	private float hz=0;
	private int minute=0;//显示此次钻进注浆的时间，
	private float kzhz=0;//控制换算数字
	/**
	 * kzhz and kzhz_100 are stored separately and neither setter updates the other, so a caller
	 * that changes one needs to set the other if both are read.
	 */
	private int  kzhz_100=0;
	private int bjls=0;//保径流水计数
	private int ljsj=0;//累计时间
	private float ljwy=0;//累计位移
	/**
	 * Each sb-prefixed value is a separate field next to ljwy, bcwy and bjwy; no method derives
	 * one from the other.
	 */
	private float sbljwy=0;
	private float bcwy=0;//本采位移
	private float sbbcwy=0;
	private float bjwy=0;
	private float sbbjwy=0;
	private int xunhuan=0;
	private int cjbcolor=0;//采集板的状态，已连接还是未连接。
	/**
	 * The int ipwbz and the float pwbz are likewise unlinked; setIpwbz leaves pwbz unchanged.
	 */
	private int ipwbz=0;//当前排位标志
	private float pwbz=0;//排位标志
	private float jhzl=0;//加环重量
	private int js=0;//加环级数
	private int jzxz=0;
	/**
	 * Each bjbx array has four slots, all 0 at start; indexes 0 to 3 are valid, and index 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private float[] bjbx_ljwy={(float)0,(float)0,(float)0,(float)0};//保径表箱累积
	private float[] bjbx_bcwy={(float)0,(float)0,(float)0,(float)0};//保径表箱本采
	private float[] bjbx_bjwy={(float)0,(float)0,(float)0,(float)0};//保径表箱保径余量
	/**
	 * Java zero-fills new int[4], matching the explicit zeros of the float arrays.
	 */
	private int[] bjbx_ipwbz=new int[4];
	private float[] bjbx_pwbz={(float)0,(float)0,(float)0,(float)0};//保径表箱偏位标识；
	public float getHz() {
		return hz;
	}

	public void setHz(float hz) {
		this.hz = hz;
	}

	public float getKzhz() {
		return kzhz;
	}

	public void setKzhz(float kzhz) {
		this.kzhz = kzhz;
	}

	public int getBjls() {
		return bjls;
	}

	public void setBjls(int bjls) {
		this.bjls = bjls;
	}

	public int getLjsj() {
		return ljsj;
	}

	public void setLjsj(int ljsj) {
		this.ljsj = ljsj;
	}
	

	public float getLjwy() {
		return ljwy;
	}

	public void setLjwy(float ljwy) {
		this.ljwy = ljwy;
	}

	public float getBcwy() {
		return bcwy;
	}

	public void setBcwy(float bcwy) {
		this.bcwy = bcwy;
	}

	public float getBjwy() {
		return bjwy;
	}

	public void setBjwy(float bjwy) {
		this.bjwy = bjwy;
	}

	public int getXunhuan() {
		return xunhuan;
	}

	public void setXunhuan(int xunhuan) {
		this.xunhuan = xunhuan;
	}

	public int getCjbcolor() {
		return cjbcolor;
	}

	public void setCjbcolor(int cjbcolor) {
		this.cjbcolor = cjbcolor;
	}

	public float getPwbz() {
		return pwbz;
	}

	public void setPwbz(float pwbz) {
		this.pwbz = pwbz;
	}

	public float getJhzl() {
		return jhzl;
	}

	public void setJhzl(float jhzl) {
		this.jhzl = jhzl;
	}

	public int getJs() {
		return js;
	}

	public void setJs(int js) {
		this.js = js;
	}

	public int getIpwbz() {
		return ipwbz;
	}

	public void setIpwbz(int ipwbz) {
		this.ipwbz = ipwbz;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getKzhz_100() {
		return kzhz_100;
	}

	public void setKzhz_100(int kzhz_100) {
		this.kzhz_100 = kzhz_100;
	}

	public float getSbljwy() {
		return sbljwy;
	}

	public void setSbljwy(float sbljwy) {
		this.sbljwy = sbljwy;
	}

	public float getSbbcwy() {
		return sbbcwy;
	}

	public void setSbbcwy(float sbbcwy) {
		this.sbbcwy = sbbcwy;
	}

	public float getSbbjwy() {
		return sbbjwy;
	}

	public void setSbbjwy(float sbbjwy) {
		this.sbbjwy = sbbjwy;
	}

	public int getJzxz() {
		return jzxz;
	}

	public void setJzxz(int jzxz) {
		this.jzxz = jzxz;
	}

	/**
	 * Each bjbx getter returns the array itself, so writing an element of the result changes this
	 * object directly.
	 */
	public float[] getBjbx_ljwy() {
		return bjbx_ljwy;
	}

	/**
	 * Each bjbx setter stores the caller's array without copying or checking its length; after
	 * setBjbx_ljwy with a two-element array, index 2 throws.
	 */
	public void setBjbx_ljwy(float[] bjbx_ljwy) {
		this.bjbx_ljwy = bjbx_ljwy;
	}

	public float[] getBjbx_bcwy() {
		return bjbx_bcwy;
	}

	public void setBjbx_bcwy(float[] bjbx_bcwy) {
		this.bjbx_bcwy = bjbx_bcwy;
	}

	public float[] getBjbx_bjwy() {
		return bjbx_bjwy;
	}

	public void setBjbx_bjwy(float[] bjbx_bjwy) {
		this.bjbx_bjwy = bjbx_bjwy;
	}

	public int[] getBjbx_ipwbz() {
		return bjbx_ipwbz;
	}

	public void setBjbx_ipwbz(int[] bjbx_ipwbz) {
		this.bjbx_ipwbz = bjbx_ipwbz;
	}

	public float[] getBjbx_pwbz() {
		return bjbx_pwbz;
	}

	public void setBjbx_pwbz(float[] bjbx_pwbz) {
		this.bjbx_pwbz = bjbx_pwbz;
	}
	
}
