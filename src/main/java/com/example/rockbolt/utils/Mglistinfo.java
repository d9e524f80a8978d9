/*
 * Holds a set of configuration values as plain fields with getters and setters and no logic
 * linking them: prompt and loop settings, then three parallel groups of timing and comparison
 * settings (no suffix, suffix 2, suffix 3), two integer-to-integer maps and two spare strings. No
 * setter validates or clamps its input, so ranges such as the 1 to 3 comparison style are kept
 * only by callers. clone makes a shallow copy: primitive and String fields become independent, but
 * the two SparseIntArray maps are shared with the original.
 */
package com.example.rockbolt.utils;

import android.util.SparseIntArray;

import java.io.Serializable;

public class Mglistinfo implements Cloneable,Serializable{

	/**
	 * Fixed serial version, so serialized instances keep loading while the field layout stays
	 * compatible; changing this number makes earlier serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = -7555713007992733271L;

	/**
	 * The fields without a suffix have no initializers, so each numeric one starts at 0 or 0.0f
	 * until a setter is called.
	 */
	private int tishilx;//判稳提示类型
	private int xunhuancishu;
	private int bzdhz;
	private float kzhz;
	private int iniJcpw;//破稳钻进 持压时间
	private int gradeTime;//注浆自动升档时间
	private int jugeTime;//注浆稳定时间
	private int jugeNum;//注浆稳定次数
	private float stanDec;//注浆稳定的对比系数
	private int stanDecStyle;//注浆稳定的比较基准，1是初始对比，2是上一采集，3是平均值
	
	private int panwentztime=0;//判稳钻进持压判稳时间
	/**
	 * The suffix-2 and suffix-3 groups carry explicit defaults: a fresh instance reports
	 * getGradeTime2() as 120, getJugeTime2() as 60, getJugeNum2() as 1 and getStanDec2() as 0.1f,
	 * and the suffix-3 group starts with the same values.
	 */
	private int gradeTime2=120;//钻进注浆升档间隔时间
	private int jugeTime2=60;//钻进注浆稳定时间（秒数）；
	private int jugeNum2=1;//钻进注浆稳定次数
	/**
	 * The double literal 0.1 is narrowed to the nearest float, so stanDec2 == 0.1 in double
	 * arithmetic is false while stanDec2 == 0.1f is true.
	 */
	private float stanDec2=(float) 0.1;//注浆稳定的对比系数2
	private int stanDecStyle2=1;//钻进注浆的比较基准，1是初始对比，2是上一采集，3是平均值
	private int iniJcpw2=0;//升.降档持压判稳时间；
	private int panwentztime2=0;//判稳钻进注浆持压判稳时间
	private int gradeTime3=120;//钻进注浆升档间隔时间
	private int jugeTime3=60;//钻进注浆稳定时间（秒数）；
	private int jugeNum3=1;//钻进注浆稳定次数
	private float stanDec3=(float) 0.1;//注浆稳定的对比系数3
	private int stanDecStyle3=1;//钻进注浆的比较基准，1是初始对比，2是上一采集，3是平均值
	private int iniJcpw3=0;//升.降档持压判稳时间；
	/**
	 * Both maps start empty and non-null; settTime and setdTime store whatever reference is
	 * passed, so passing null makes the matching getter return null.
	 */
	private SparseIntArray tTime=new SparseIntArray();
	private SparseIntArray dTime=new SparseIntArray();
	private String bak1="";
	private String bak2="";
	/**
	 * Relies on Object.clone, which copies each field value: primitives and Strings end up
	 * independent, but tTime and dTime still point at the same SparseIntArray objects, so adding a
	 * key to the copy's map also changes the original.
	 */
	@Override
	public Mglistinfo clone(){
		Mglistinfo temp=null;
		try{
			temp=(Mglistinfo) super.clone();
		}catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		return temp;
	}
	public float getKzhz() {
		return kzhz;
	}
	public void setKzhz(float kzhz) {
		this.kzhz = kzhz;
	}
	public int getPanwentztime(){
		return panwentztime;
	}
	public void setPanwentztime(int panwentztime){
		this.panwentztime=panwentztime;
	}
	public int getGradeTime() {
		return gradeTime;
	}
	public void setGradeTime(int gradeTime) {
		this.gradeTime = gradeTime;
	}
	public int getJugeNum() {
		return jugeNum;
	}
	public void setJugeNum(int jugeNum) {
		this.jugeNum = jugeNum;
	}
	public float getStanDec() {
		return stanDec;
	}
	public void setStanDec(float stanDec) {
		this.stanDec = stanDec;
	}
	public int getJugeTime() {
		return jugeTime;
	}
	public void setJugeTime(int jugeTime) {
		this.jugeTime = jugeTime;
	}
	public int getStanDecStyle() {
		return stanDecStyle;
	}
	public void setStanDecStyle(int stanDecStyle) {
		this.stanDecStyle = stanDecStyle;
	}
	public int getIniJcpw() {
		return iniJcpw;
	}
	public void setIniJcpw(int iniJcpw) {
		this.iniJcpw = iniJcpw;
	}
	public int getGradeTime2() {
		return gradeTime2;
	}
	public void setGradeTime2(int gradeTime2) {
		this.gradeTime2 = gradeTime2;
	}
	public int getJugeNum2() {
		return jugeNum2;
	}
	public void setJugeNum2(int jugeNum2) {
		this.jugeNum2 = jugeNum2;
	}
	public int getJugeTime2() {
		return jugeTime2;
	}
	public void setJugeTime2(int jugeTime2) {
		this.jugeTime2 = jugeTime2;
	}
	public float getStanDec2() {
		return stanDec2;
	}
	public void setStanDec2(float stanDec2) {
		this.stanDec2 = stanDec2;
	}
	public int getStanDecStyle2() {
		return stanDecStyle2;
	}
	public void setStanDecStyle2(int stanDecStyle2) {
		this.stanDecStyle2 = stanDecStyle2;
	}
	public int getIniJcpw2() {
		return iniJcpw2;
	}
	public void setIniJcpw2(int iniJcpw2) {
		this.iniJcpw2 = iniJcpw2;
	}
	public int getXunhuancishu() {
		return xunhuancishu;
	}
	public void setXunhuancishu(int xunhuancishu) {
		this.xunhuancishu = xunhuancishu;
	}
	public int getBzdhz() {
		return bzdhz;
	}
	public void setBzdhz(int bzdhz) {
		this.bzdhz = bzdhz;
	}
	public int getTishilx() {
		return tishilx;
	}
	public void setTishilx(int tishilx) {
		this.tishilx = tishilx;
	}
	public int getPanwentztime2() {
		return panwentztime2;
	}
	public void setPanwentztime2(int panwentztime2) {
		this.panwentztime2 = panwentztime2;
	}
	
	public int getJugeTime3() {
		return jugeTime3;
	}
	public void setJugeTime3(int jugeTime3) {
		this.jugeTime3 = jugeTime3;
	}
	public int getGradeTime3() {
		return gradeTime3;
	}
	public void setGradeTime3(int gradeTime3) {
		this.gradeTime3 = gradeTime3;
	}
	public int getJugeNum3() {
		return jugeNum3;
	}
	public void setJugeNum3(int jugeNum3) {
		this.jugeNum3 = jugeNum3;
	}
	public float getStanDec3() {
		return stanDec3;
	}
	public void setStanDec3(float stanDec3) {
		this.stanDec3 = stanDec3;
	}
	public int getStanDecStyle3() {
		return stanDecStyle3;
	}
	public void setStanDecStyle3(int stanDecStyle3) {
		this.stanDecStyle3 = stanDecStyle3;
	}
	public int getIniJcpw3() {
		return iniJcpw3;
	}
	public void setIniJcpw3(int iniJcpw3) {
		this.iniJcpw3 = iniJcpw3;
	}
	/**
	 * Returns the live map rather than a copy, so entries a caller adds change this object and any
	 * clone sharing the map.
	 */
	public SparseIntArray gettTime() {
		return tTime;
	}
	public void settTime(SparseIntArray tTime) {
		this.tTime = tTime;
	}
	public SparseIntArray getdTime() {
		return dTime;
	}
	public void setdTime(SparseIntArray dTime) {
		this.dTime = dTime;
	}
	/**
	 * Both spare strings start as empty strings, and their setters store any value, including
	 * null, as given.
	 */
	public String getBak1() {
		return bak1;
	}
	public void setBak1(String bak1) {
		this.bak1 = bak1;
	}
	public String getBak2() {
		return bak2;
	}
	public void setBak2(String bak2) {
		this.bak2 = bak2;
	}
	
}
