package com.example.rockbolt.utils;

/**
 * 文件索引表 [Indexes] 的一行（Wjgl.db、Hsz.db、DaiFa.db、Log.db 等），
 * 另带文件列表用的选中状态 stateChecked 和可用状态 enable。字符串字段默认 ""。
 */
public class WenJianEntity {

	private String Lsh = "";//流水号
	private String Zh = "";//测点编号
	private String Starttime = "";//开始日期
	private String Lasttime = "";//最后日期
	private String Sum = "";//总条数
	private String Notsum = "";//未发条数
	private String Bak1 = "";//uuid
	private String Bak2 = "";
	private String Sylx = "";//试验类型
	private String Type = "";//类别 wjo/wjh/wjc/hsz…
	private String Wjname = "";//文件名
	//列表中是否选中
	private boolean stateChecked = false;
	//列表中是否可用
	private boolean enable = true;

	public String getLsh() {
		return Lsh;
	}

	public void setLsh(String lsh) {
		this.Lsh = lsh;
	}

	public String getZh() {
		return Zh;
	}

	public void setZh(String zh) {
		this.Zh = zh;
	}

	public String getStarttime() {
		return Starttime;
	}

	public void setStarttime(String starttime) {
		this.Starttime = starttime;
	}

	public String getLasttime() {
		return Lasttime;
	}

	public void setLasttime(String lasttime) {
		this.Lasttime = lasttime;
	}

	public String getSum() {
		return Sum;
	}

	public void setSum(String sum) {
		this.Sum = sum;
	}

	public String getNotsum() {
		return Notsum;
	}

	public void setNotsum(String notsum) {
		this.Notsum = notsum;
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

	public String getSylx() {
		return Sylx;
	}

	public void setSylx(String sylx) {
		this.Sylx = sylx;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		this.Type = type;
	}

	public String getWjname() {
		return Wjname;
	}

	public void setWjname(String wjname) {
		this.Wjname = wjname;
	}

	public boolean isStateChecked() {
		return stateChecked;
	}

	public void setStateChecked(boolean stateChecked) {
		this.stateChecked = stateChecked;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
