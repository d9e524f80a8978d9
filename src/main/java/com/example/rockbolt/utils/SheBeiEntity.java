package com.example.rockbolt.utils;

import java.io.Serializable;

/**
 * 一条设备信息（sbinfo.db 的 [sbinfo] 表一行）。字段与表列同名，全部为字符串，默认 ""；
 * selectSbinfoValue 查不到时返回的就是这样一个 yqbh 为 "" 的对象。
 */
public class SheBeiEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Yqbh = "";//设备编号
	private String Yqxh = "";//规格型号
	private String Xs = "";//系数
	private String Lc = "";//量程
	private String A = "";
	private String B = "";
	private String Sblx = "";//设备类型
	private String Bak1 = "";
	private String Bak2 = "";

	public String getYqbh() {
		return Yqbh;
	}

	public void setYqbh(String yqbh) {
		this.Yqbh = yqbh;
	}

	public String getYqxh() {
		return Yqxh;
	}

	public void setYqxh(String yqxh) {
		this.Yqxh = yqxh;
	}

	public String getXs() {
		return Xs;
	}

	public void setXs(String xs) {
		this.Xs = xs;
	}

	public String getLc() {
		return Lc;
	}

	public void setLc(String lc) {
		this.Lc = lc;
	}

	public String getA() {
		return A;
	}

	public void setA(String a) {
		this.A = a;
	}

	public String getB() {
		return B;
	}

	public void setB(String b) {
		this.B = b;
	}

	public String getSblx() {
		return Sblx;
	}

	public void setSblx(String sblx) {
		this.Sblx = sblx;
	}

	public String getBak1() {
		return Bak1;
	}

	public void setBak1(String bak1) {
		this.Bak1 = bak1;
	}

	public String getBak2() {
		return Bak2;
	}

	public void setBak2(String bak2) {
		this.Bak2 = bak2;
	}
}
