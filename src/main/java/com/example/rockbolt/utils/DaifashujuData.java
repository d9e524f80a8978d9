package com.example.rockbolt.utils;

/**
 * 一条待发（待上传）记录：所属流水号 lsh、测点编号 zh、记录文本 text、
 * 在该试验待发表中的序号 xuhao，以及是否已发送 send。
 */
public class DaifashujuData {

	private String lsh = "";//流水号
	private String zh = "";//测点编号
	private String text = "";//发送内容
	private int xuhao = 0;//序号
	private boolean send = false;//是否已发送

	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public String getZh() {
		return zh;
	}

	public void setZh(String zh) {
		this.zh = zh;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getXuhao() {
		return xuhao;
	}

	public void setXuhao(int xuhao) {
		this.xuhao = xuhao;
	}

	public void setSend(boolean send) {
		this.send = send;
	}
}
