/*
 * Keeps several parallel groups of adjustable values in one shared object. Each group pairs a
 * SparseIntArray with int fields ending in whsj, pwsj, pwlx, pwcs and pwjc and a float ending in
 * wdwy. Every J_ group also has an sjtzz int and an sjtzz_ copy of those six values, while the two
 * X_ groups do not. Each value is reached only through its own getter and setter, and no method
 * touches any other field, so the groups are independent and calls need no set order. A value
 * stored through a setter is what every later holder of the same instance reads back.
 */
package com.example.rockbolt.utils;

import android.app.Application;
import android.util.SparseIntArray;

import java.io.Serializable;

/**
 * Because it extends Application and implements Serializable, one instance can serve as shared
 * process state and can also be passed through Java serialization; all of its state is the fields
 * below.
 */
public class Guifanzhuanhuan extends Application implements Serializable      //将三类文件内容分别存储和传输
{   
	/**
	 * Java serialization compares this fixed ID when reading a stream. If it changes, streams
	 * written with the old ID fail with InvalidClassException, even when the fields still match.
	 */
	private static final long serialVersionUID = -4936831823951514863L;
	// Global variable
	//******************JLFA_GLOBLE*************************************
	private SparseIntArray J_sjjg = new SparseIntArray();                         //是否存在实际间隔
	/**
	 * Unlike the J_tzz, J_zd and J_cs groups, this group and the two X_ groups have non-zero
	 * starting values: 120, 60, 1, 0.10f, 2 and 1 here. These are what the getters return until a
	 * setter runs.
	 */
	private int J_whsj = 120;                                                     //网化时间
	private int J_pwsj = 60;                                                      //破网时间
	private int J_pwlx = 1;                                                       //破网类型
	/**
	 * The double literal 0.10 is narrowed to the nearest float, so the stored value is not exactly
	 * one tenth. Widened back to double it reads 0.10000000149011612, and comparing it with ==
	 * against the double 0.1 gives false.
	 */
	private float J_wdwy = (float) 0.10;                                              //误点位移
	private int J_pwcs = 2;                                                       //破网次数
	private int J_pwjc = 1;                                                       //破网间隔
	//******************TZZJL_GLOBLE*************************************
	private int J_sjtzz = 0;                                                      //是否存在实际停指针
	private int J_sjtzz_whsj;                                                     //实际停指针网化时间
	private int J_sjtzz_pwsj;                                                     //实际停指针破网时间
	private int J_sjtzz_pwlx;                                                     //实际停指针破网类型
	private float J_sjtzz_wdwy;                                                   //实际停指针误点位移
	private int J_sjtzz_pwcs;                                                     //实际停指针破网次数
	private int J_sjtzz_pwjc;                                                     //实际停指针破网间隔
	/**
	 * No field in this group has an initializer apart from the map, so every number reads 0 or
	 * 0.0f until set. A caller expecting the 120/60 defaults of the J_ group will not get them
	 * here.
	 */
	private SparseIntArray J_tzz_sjjg = new SparseIntArray();                     //是否存在间隔
	private int J_tzz_whsj;                                                       //停指针网化时间
	private int J_tzz_pwsj;
	private int J_tzz_pwlx;
	private float J_tzz_wdwy;
	private int J_tzz_pwcs;
	private int J_tzz_pwjc;
	private int J_tzz_sjtzz;                                                      //是否存在模糊的实际停指针
	private int J_tzz_sjtzz_whsj;
	private int J_tzz_sjtzz_pwsj;
	private int J_tzz_sjtzz_pwlx;
	private float J_tzz_sjtzz_wdwy;
	private int J_tzz_sjtzz_pwcs;
	private int J_tzz_sjtzz_pwjc;
	//******************ZDJL_GLOBLE*************************************
	private SparseIntArray J_zd_sjjg = new SparseIntArray();
	private int J_zd_whsj;
	private int J_zd_pwsj;
	private int J_zd_pwlx;
	private float J_zd_wdwy;
	private int J_zd_pwcs;
	private int J_zd_pwjc;
	private int J_zd_sjtzz;                                                         
	private int J_zd_sjtzz_whsj;
	private int J_zd_sjtzz_pwsj;
	private int J_zd_sjtzz_pwlx;
	private float J_zd_sjtzz_wdwy;
	private int J_zd_sjtzz_pwcs;
	private int J_zd_sjtzz_pwjc;
	//******************FLJL_GLOBLE*************************************（风化类）
	private SparseIntArray X_fl_sjjg = new SparseIntArray();                          
	private int X_fl_whsj = 60;                                                  
	private int X_fl_pwsj = 60;                                                  
	private int X_fl_pwlx = 3;                                                   
	private float X_fl_wdwy = (float) 0.10;                                       
	private int X_fl_pwcs = 2;                                                    
	private int X_fl_pwjc = 1;                                                    
	//******************BZJL_GLOBLE*************************************（变质类）
	private SparseIntArray X_hl_sjjg = new SparseIntArray();                         
	/**
	 * Same starting values as the X_fl group except whsj, which is 180 here. For example, reading
	 * whsj before any set gives 120 for J_, 60 for X_fl and 180 for X_hl.
	 */
	private int X_hl_whsj = 180;                                                 
	private int X_hl_pwsj = 60;
	private int X_hl_pwlx = 3;
	private float X_hl_wdwy = (float) 0.10;
	private int X_hl_pwcs = 2;
	private int X_hl_pwjc = 1;
	//******************进站需求信息*************************************
	private SparseIntArray J_cs_sjjg = new SparseIntArray(); 
	private int J_cs_whsj;
	private int J_cs_pwsj;
	private int J_cs_pwlx;
	private float J_cs_wdwy;
	private int J_cs_pwcs;
	private int J_cs_pwjc;
	private int J_cs_sjtzz;
	private int J_cs_sjtzz_whsj;
	private int J_cs_sjtzz_pwsj;
	private int J_cs_sjtzz_pwlx;
	private float J_cs_sjtzz_wdwy;
	private int J_cs_sjtzz_pwcs;
	private int J_cs_sjtzz_pwjc;
	/**
	 * Returns the stored map reference itself. A put or delete on the result changes this object's
	 * map directly, with no call to setJ_sjjg.
	 */
	public SparseIntArray getJ_sjjg()
	{
		return J_sjjg;
	}
	/**
	 * Replaces the reference instead of copying entries. Later changes the caller makes to its own
	 * map show up here, and the previous map is dropped. A null argument is stored as is, and
	 * getJ_sjjg then returns null.
	 */
	public void setJ_sjjg(SparseIntArray Sjjg)
	{
		J_sjjg = Sjjg;
	}
	/**
	 * None of the int or float setters checks its argument. Zero, negative or very large values
	 * are stored exactly as passed and read back unchanged.
	 */
	public int getJ_whsj()
	{
		return J_whsj;
	}
	public void setJ_whsj(int J_whsj)
	{
		this.J_whsj = J_whsj;
	}
	public int getJ_pwsj()
	{
		return J_pwsj;
	}
	public void setJ_pwsj(int J_pwsj)
	{
		this.J_pwsj = J_pwsj;
	}
	public int getJ_pwlx()
	{
		return J_pwlx;
	}
	public void setJ_pwlx(int J_pwlx)
	{
		this.J_pwlx = J_pwlx;
	}
	public float getJ_wdwy()
	{
		return J_wdwy;
	}
	public void setJ_wdwy(float J_wdwy)
	{
		this.J_wdwy = J_wdwy;
	}
	public int getJ_pwcs()
	{
		return J_pwcs;
	}
	public void setJ_pwcs(int J_pwcs)
	{
		this.J_pwcs = J_pwcs;
	}
	public int getJ_pwjc()
	{
		return J_pwjc;
	}
	public void setJ_pwjc(int J_pwjc)
	{
		this.J_pwjc = J_pwjc;
	}
	/**
	 * The J_sjtzz value is stored apart from the J_sjtzz_ fields. Reading or changing it does not
	 * clear or reset those six values.
	 */
	public int getJ_sjtzz()
	{
		return J_sjtzz;
	}
	public void setJ_sjtzz(int J_sjtzz)
	{
		this.J_sjtzz = J_sjtzz;
	}
	public int getJ_sjtzz_whsj()
	{
		return J_sjtzz_whsj;
	}
	public void setJ_sjtzz_whsj(int J_sjtzz_whsj)
	{
		this.J_sjtzz_whsj = J_sjtzz_whsj;
	}
	public int getJ_sjtzz_pwsj()
	{
		return J_sjtzz_pwsj;
	}
	public void setJ_sjtzz_pwsj(int J_sjtzz_pwsj)
	{
		this.J_sjtzz_pwsj = J_sjtzz_pwsj;
	}
	public int getJ_sjtzz_pwlx()
	{
		return J_sjtzz_pwlx;
	}
	public void setJ_sjtzz_pwlx(int J_sjtzz_pwlx)
	{
		this.J_sjtzz_pwlx = J_sjtzz_pwlx;
	}
	public float getJ_sjtzz_wdwy()
	{
		return J_sjtzz_wdwy;
	}
	public void setJ_sjtzz_wdwy(float J_sjtzz_wdwy)
	{
		this.J_sjtzz_wdwy = J_sjtzz_wdwy;
	}
	public int getJ_sjtzz_pwcs()
	{
		return J_sjtzz_pwcs;
	}
	public void setJ_sjtzz_pwcs(int J_sjtzz_pwcs)
	{
		this.J_sjtzz_pwcs = J_sjtzz_pwcs;
	}
	public int getJ_sjtzz_pwjc()
	{
		return J_sjtzz_pwjc;
	}
	public void setJ_sjtzz_pwjc(int J_sjtzz_pwjc)
	{
		this.J_sjtzz_pwjc = J_sjtzz_pwjc;
	}
	/**
	 * Like getJ_sjjg, this returns the live map. Two callers that fetch it share one map, so an
	 * entry one of them adds is seen by the other.
	 */
	public SparseIntArray getJ_tzz_sjjg()
	{
		return J_tzz_sjjg;
	}
	public void setJ_tzz_sjjg(SparseIntArray J_tzz_sjjg)
	{
		this.J_tzz_sjjg = J_tzz_sjjg;
	}
	public int getJ_tzz_whsj()
	{
		return J_tzz_whsj;
	}
	public void setJ_tzz_whsj(int J_tzz_whsj)
	{
		this.J_tzz_whsj = J_tzz_whsj;
	}
	public int getJ_tzz_pwsj()
	{
		return J_tzz_pwsj;
	}
	public void setJ_tzz_pwsj(int J_tzz_pwsj)
	{
		this.J_tzz_pwsj = J_tzz_pwsj;
	}
	public int getJ_tzz_pwlx()
	{
		return J_tzz_pwlx;
	}
	public void setJ_tzz_pwlx(int J_tzz_pwlx)
	{
		this.J_tzz_pwlx = J_tzz_pwlx;
	}
	public float getJ_tzz_wdwy()
	{
		return J_tzz_wdwy;
	}
	public void setJ_tzz_wdwy(float J_tzz_wdwy)
	{
		this.J_tzz_wdwy = J_tzz_wdwy;
	}
	public int getJ_tzz_pwcs()
	{
		return J_tzz_pwcs;
	}
	public void setJ_tzz_pwcs(int J_tzz_pwcs)
	{
		this.J_tzz_pwcs = J_tzz_pwcs;
	}
	public int getJ_tzz_pwjc()
	{
		return J_tzz_pwjc;
	}
	public void setJ_tzz_pwjc(int J_tzz_pwjc)
	{
		this.J_tzz_pwjc = J_tzz_pwjc;
	}
	/**
	 * J_tzz_sjtzz is a separate field from J_sjtzz. Setting one leaves the other as it was.
	 */
	public int getJ_tzz_sjtzz()
	{
		return J_tzz_sjtzz;
	}
	public void setJ_tzz_sjtzz(int J_tzz_sjtzz)
	{
		this.J_tzz_sjtzz = J_tzz_sjtzz;
	}
	public int getJ_tzz_sjtzz_whsj()
	{
		return J_tzz_sjtzz_whsj;
	}
	public void setJ_tzz_sjtzz_whsj(int J_tzz_sjtzz_whsj)
	{
		this.J_tzz_sjtzz_whsj = J_tzz_sjtzz_whsj;
	}
	public int getJ_tzz_sjtzz_pwsj()
	{
		return J_tzz_sjtzz_pwsj;
	}
	public void setJ_tzz_sjtzz_pwsj(int J_tzz_sjtzz_pwsj)
	{
		this.J_tzz_sjtzz_pwsj = J_tzz_sjtzz_pwsj;
	}
	public int getJ_tzz_sjtzz_pwlx()
	{
		return J_tzz_sjtzz_pwlx;
	}
	public void setJ_tzz_sjtzz_pwlx(int J_tzz_sjtzz_pwlx)
	{
		this.J_tzz_sjtzz_pwlx = J_tzz_sjtzz_pwlx;
	}
	public float getJ_tzz_sjtzz_wdwy()
	{
		return J_tzz_sjtzz_wdwy;
	}
	public void setJ_tzz_sjtzz_wdwy(float J_tzz_sjtzz_wdwy)
	{
		this.J_tzz_sjtzz_wdwy = J_tzz_sjtzz_wdwy;
	}
	public int getJ_tzz_sjtzz_pwcs()
	{
		return J_tzz_sjtzz_pwcs;
	}
	public void setJ_tzz_sjtzz_pwcs(int J_tzz_sjtzz_pwcs)
	{
		this.J_tzz_sjtzz_pwcs = J_tzz_sjtzz_pwcs;
	}
	public int getJ_tzz_sjtzz_pwjc()
	{
		return J_tzz_sjtzz_pwjc;
	}
	public void setJ_tzz_sjtzz_pwjc(int J_tzz_sjtzz_pwjc)
	{
		this.J_tzz_sjtzz_pwjc = J_tzz_sjtzz_pwjc;
	}
	/**
	 * Returns the J_zd map by reference, so changes to it persist in this object without a setter
	 * call.
	 */
	public SparseIntArray getJ_zd_sjjg()
	{
		return J_zd_sjjg;
	}
	public void setJ_zd_sjjg(SparseIntArray J_zd_sjjg)
	{
		this.J_zd_sjjg = J_zd_sjjg;
	}
	public int getJ_zd_whsj()
	{
		return J_zd_whsj;
	}
	public void setJ_zd_whsj(int J_zd_whsj)
	{
		this.J_zd_whsj = J_zd_whsj;
	}
	public int getJ_zd_pwsj()
	{
		return J_zd_pwsj;
	}
	public void setJ_zd_pwsj(int J_zd_pwsj)
	{
		this.J_zd_pwsj = J_zd_pwsj;
	}
	public int getJ_zd_pwlx()
	{
		return J_zd_pwlx;
	}
	public void setJ_zd_pwlx(int J_zd_pwlx)
	{
		this.J_zd_pwlx = J_zd_pwlx;
	}
	public float getJ_zd_wdwy()
	{
		return J_zd_wdwy;
	}
	public void setJ_zd_wdwy(float J_zd_wdwy)
	{
		this.J_zd_wdwy = J_zd_wdwy;
	}
	public int getJ_zd_pwcs()
	{
		return J_zd_pwcs;
	}
	public void setJ_zd_pwcs(int J_zd_pwcs)
	{
		this.J_zd_pwcs = J_zd_pwcs;
	}
	public int getJ_zd_pwjc()
	{
		return J_zd_pwjc;
	}
	public void setJ_zd_pwjc(int J_zd_pwjc)
	{
		this.J_zd_pwjc = J_zd_pwjc;
	}
	/**
	 * J_zd_sjtzz starts at 0 like the J_tzz and J_cs flags and keeps whatever int it is given;
	 * nothing here limits it to 0 or 1.
	 */
	public int getJ_zd_sjtzz()
	{
		return J_zd_sjtzz;
	}
	public void setJ_zd_sjtzz(int J_zd_sjtzz)
	{
		this.J_zd_sjtzz = J_zd_sjtzz;
	}
	public int getJ_zd_sjtzz_whsj()
	{
		return J_zd_sjtzz_whsj;
	}
	public void setJ_zd_sjtzz_whsj(int J_zd_sjtzz_whsj)
	{
		this.J_zd_sjtzz_whsj = J_zd_sjtzz_whsj;
	}
	public int getJ_zd_sjtzz_pwsj()
	{
		return J_zd_sjtzz_pwsj;
	}
	public void setJ_zd_sjtzz_pwsj(int J_zd_sjtzz_pwsj)
	{
		this.J_zd_sjtzz_pwsj = J_zd_sjtzz_pwsj;
	}
	public int getJ_zd_sjtzz_pwlx()
	{
		return J_zd_sjtzz_pwlx;
	}
	public void setJ_zd_sjtzz_pwlx(int J_zd_sjtzz_pwlx)
	{
		this.J_zd_sjtzz_pwlx = J_zd_sjtzz_pwlx;
	}
	public float getJ_zd_sjtzz_wdwy()
	{
		return J_zd_sjtzz_wdwy;
	}
	public void setJ_zd_sjtzz_wdwy(float J_zd_sjtzz_wdwy)
	{
		this.J_zd_sjtzz_wdwy = J_zd_sjtzz_wdwy;
	}
	public int getJ_zd_sjtzz_pwcs()
	{
		return J_zd_sjtzz_pwcs;
	}
	public void setJ_zd_sjtzz_pwcs(int J_zd_sjtzz_pwcs)
	{
		this.J_zd_sjtzz_pwcs = J_zd_sjtzz_pwcs;
	}
	public int getJ_zd_sjtzz_pwjc()
	{
		return J_zd_sjtzz_pwjc;
	}
	public void setJ_zd_sjtzz_pwjc(int J_zd_sjtzz_pwjc)
	{
		this.J_zd_sjtzz_pwjc = J_zd_sjtzz_pwjc;
	}
	/**
	 * Returns the X_fl map itself; it is not shared with X_hl_sjjg or any J_ map unless a caller
	 * passes the same instance to more than one setter.
	 */
	public SparseIntArray getX_fl_sjjg()
	{
		return X_fl_sjjg;
	}
	/**
	 * Passing one SparseIntArray to this setter and to setX_hl_sjjg makes both getters return the
	 * same object, so a change made through either one affects both groups.
	 */
	public void setX_fl_sjjg(SparseIntArray X_fl_sjjg)
	{
		this.X_fl_sjjg = X_fl_sjjg;
	}
	public int getX_fl_whsj()
	{
		return X_fl_whsj;
	}
	public void setX_fl_whsj(int X_fl_whsj)
	{
		this.X_fl_whsj = X_fl_whsj;
	}
	public int getX_fl_pwsj()
	{
		return X_fl_pwsj;
	}
	public void setX_fl_pwsj(int X_fl_pwsj)
	{
		this.X_fl_pwsj = X_fl_pwsj;
	}
	public int getX_fl_pwlx()
	{
		return X_fl_pwlx;
	}
	public void setX_fl_pwlx(int X_fl_pwlx)
	{
		this.X_fl_pwlx = X_fl_pwlx;
	}
	public float getX_fl_wdwy()
	{
		return X_fl_wdwy;
	}
	public void setX_fl_wdwy(float X_fl_wdwy)
	{
		this.X_fl_wdwy = X_fl_wdwy;
	}
	public int getX_fl_pwcs()
	{
		return X_fl_pwcs;
	}
	public void setX_fl_pwcs(int X_fl_pwcs)
	{
		this.X_fl_pwcs = X_fl_pwcs;
	}
	public int getX_fl_pwjc()
	{
		return X_fl_pwjc;
	}
	public void setX_fl_pwjc(int X_fl_pwjc)
	{
		this.X_fl_pwjc = X_fl_pwjc;
	}
	/**
	 * Returns the live X_hl map, which starts empty like every other sjjg field.
	 */
	public SparseIntArray getX_hl_sjjg()
	{
		return X_hl_sjjg;
	}
	public void setX_hl_sjjg(SparseIntArray X_hl_sjjg)
	{
		this.X_hl_sjjg = X_hl_sjjg;
	}
	public int getX_hl_whsj()
	{
		return X_hl_whsj;
	}
	public void setX_hl_whsj(int X_hl_whsj)
	{
		this.X_hl_whsj = X_hl_whsj;
	}
	public int getX_hl_pwsj()
	{
		return X_hl_pwsj;
	}
	public void setX_hl_pwsj(int X_hl_pwsj)
	{
		this.X_hl_pwsj = X_hl_pwsj;
	}
	public int getX_hl_pwlx()
	{
		return X_hl_pwlx;
	}
	public void setX_hl_pwlx(int X_hl_pwlx)
	{
		this.X_hl_pwlx = X_hl_pwlx;
	}
	/**
	 * The X_hl accessors list pwcs before wdwy, unlike the other groups, but each still reads and
	 * writes only its own field, so the order has no effect.
	 */
	public int getX_hl_pwcs()
	{
		return X_hl_pwcs;
	}
	public void setX_hl_pwcs(int X_hl_pwcs)
	{
		this.X_hl_pwcs = X_hl_pwcs;
	}
	public float getX_hl_wdwy()
	{
		return X_hl_wdwy;
	}
	public void setX_hl_wdwy(float X_hl_wdwy)
	{
		this.X_hl_wdwy = X_hl_wdwy;
	}
	public int getX_hl_pwjc()
	{
		return X_hl_pwjc;
	}
	public void setX_hl_pwjc(int X_hl_pwjc)
	{
		this.X_hl_pwjc = X_hl_pwjc;
	}
	/**
	 * Returns the J_cs map by reference; it starts empty and is separate from the other maps until
	 * replaced.
	 */
	public SparseIntArray getJ_cs_sjjg()
	{
		return J_cs_sjjg;
	}
	public void setJ_cs_sjjg(SparseIntArray J_cs_sjjg)
	{
		this.J_cs_sjjg = J_cs_sjjg;
	}
	public int getJ_cs_whsj()
	{
		return J_cs_whsj;
	}
	public void setJ_cs_whsj(int J_cs_whsj)
	{
		this.J_cs_whsj = J_cs_whsj;
	}
	public int getJ_cs_pwsj()
	{
		return J_cs_pwsj;
	}
	public void setJ_cs_pwsj(int J_cs_pwsj)
	{
		this.J_cs_pwsj = J_cs_pwsj;
	}
	public int getJ_cs_pwlx()
	{
		return J_cs_pwlx;
	}
	public void setJ_cs_pwlx(int J_cs_pwlx)
	{
		this.J_cs_pwlx = J_cs_pwlx;
	}
	public float getJ_cs_wdwy()
	{
		return J_cs_wdwy;
	}
	public void setJ_cs_wdwy(float J_cs_wdwy)
	{
		this.J_cs_wdwy = J_cs_wdwy;
	}
	public int getJ_cs_pwcs()
	{
		return J_cs_pwcs;
	}
	public void setJ_cs_pwcs(int J_cs_pwcs)
	{
		this.J_cs_pwcs = J_cs_pwcs;
	}
	public int getJ_cs_pwjc()
	{
		return J_cs_pwjc;
	}
	public void setJ_cs_pwjc(int J_cs_pwjc)
	{
		this.J_cs_pwjc = J_cs_pwjc;
	}
	/**
	 * J_cs_sjtzz has no initializer, so it reads 0 until set.
	 */
	public int getJ_cs_sjtzz()
	{
		return J_cs_sjtzz;
	}
	public void setJ_cs_sjtzz(int J_cs_sjtzz)
	{
		this.J_cs_sjtzz = J_cs_sjtzz;
	}
	public int getJ_cs_sjtzz_whsj()
	{
		return J_cs_sjtzz_whsj;
	}
	public void setJ_cs_sjtzz_whsj(int J_cs_sjtzz_whsj)
	{
		this.J_cs_sjtzz_whsj = J_cs_sjtzz_whsj;
	}
	public int getJ_cs_sjtzz_pwsj()
	{
		return J_cs_sjtzz_pwsj;
	}
	public void setJ_cs_sjtzz_pwsj(int J_cs_sjtzz_pwsj)
	{
		this.J_cs_sjtzz_pwsj = J_cs_sjtzz_pwsj;
	}
	public int getJ_cs_sjtzz_pwlx()
	{
		return J_cs_sjtzz_pwlx;
	}
	public void setJ_cs_sjtzz_pwlx(int J_cs_sjtzz_pwlx)
	{
		this.J_cs_sjtzz_pwlx = J_cs_sjtzz_pwlx;
	}
	public float getJ_cs_sjtzz_wdwy()
	{
		return J_cs_sjtzz_wdwy;
	}
	public void setJ_cs_sjtzz_wdwy(float J_cs_sjtzz_wdwy)
	{
		this.J_cs_sjtzz_wdwy = J_cs_sjtzz_wdwy;
	}
	public int getJ_cs_sjtzz_pwcs()
	{
		return J_cs_sjtzz_pwcs;
	}
	public void setJ_cs_sjtzz_pwcs(int J_cs_sjtzz_pwcs)
	{
		this.J_cs_sjtzz_pwcs = J_cs_sjtzz_pwcs;
	}
	/**
	 * The last accessor pair, like all before it, is a plain field read and write with no side
	 * effects on any other group.
	 */
	public int getJ_cs_sjtzz_pwjc()
	{
		return J_cs_sjtzz_pwjc;
	}
	public void setJ_cs_sjtzz_pwjc(int J_cs_sjtzz_pwjc)
	{
		this.J_cs_sjtzz_pwjc = J_cs_sjtzz_pwjc;
	}
	
	
}
