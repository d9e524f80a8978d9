package com.example.rockbolt.utils;

import java.io.Serializable;

/**
 * 一条试验规范（gfinfo.db 的 [gfinfo] 表一行）。字段与表列同名，全部为字符串，默认 ""，
 * 调用方直接对其 equals/split，不做空值判断。
 */
public class Guifan implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Gfmc = "";//规范名称
	private String Dqmc = "";//地区名称
	private String Dqdm = "";//地区代码
	private String Gflx = "";//规范类型（试验类型pStyle）
	private String Gfh = "";//规范号
	private String Yxj = "";//优先级
	private String Checked = "";
	private String Zztj = "";
	private String Bak1 = "";
	private String Bak2 = "";
	private String J_sjjg = "";
	private String J_whsj = "";
	private String J_pwsj = "";
	private String J_pwlx = "";
	private String J_wdwy = "";
	private String J_pwcs = "";
	private String J_pwjc = "";
	private String J_sjtzz = "";
	private String J_sjtzz_pwxx = "";
	private String J_bak1 = "";
	private String J_bak2 = "";
	private String J_tzz_sjjg = "";
	private String J_tzz_pwxx = "";
	private String J_tzz_sjtzz = "";
	private String J_tzz_sjtzz_pwxx = "";
	private String J_tzz_bak1 = "";
	private String J_tzz_bak2 = "";
	private String J_zd_sjjg = "";
	private String J_zd_pwxx = "";
	private String J_zd_sjtzz = "";
	private String J_zd_sjtzz_pwxx = "";
	private String J_zd_bak1 = "";
	private String J_zd_bak2 = "";
	private String X_fl_sjjg = "";
	private String X_fl_pwxx = "";
	private String X_fl_bak1 = "";
	private String X_fl_bak2 = "";
	private String X_hl_sjjg = "";
	private String X_hl_pwxx = "";
	private String X_hl_bak1 = "";
	private String X_hl_bak2 = "";
	private String K_fjs = "";
	private String K_fjs_show = "";
	private String K_scjzjs = "";
	private String K_mcxzjs = "";
	private String K_kztzzjs = "";
	private String K_kztzz_show = "";
	private String K_zdyjzxl = "";
	private String K_zdyxzxl = "";
	private String K_wylx = "";
	private String K_bak1 = "";
	private String K_bak2 = "";
	private String J_cs_sjjg = "";
	private String J_cs_pwxx = "";
	private String J_cs_sjtzz = "";
	private String J_cs_sjtzz_pwxx = "";
	private String J_cs_bak1 = "";
	private String J_cs_bak2 = "";
	private String K_csjs = "";

	public String getGfmc() {
		return Gfmc;
	}

	public void setGfmc(String gfmc) {
		this.Gfmc = gfmc;
	}

	public String getDqmc() {
		return Dqmc;
	}

	public void setDqmc(String dqmc) {
		this.Dqmc = dqmc;
	}

	public String getDqdm() {
		return Dqdm;
	}

	public void setDqdm(String dqdm) {
		this.Dqdm = dqdm;
	}

	public String getGflx() {
		return Gflx;
	}

	public void setGflx(String gflx) {
		this.Gflx = gflx;
	}

	public String getGfh() {
		return Gfh;
	}

	public void setGfh(String gfh) {
		this.Gfh = gfh;
	}

	public String getYxj() {
		return Yxj;
	}

	public void setYxj(String yxj) {
		this.Yxj = yxj;
	}

	public String getChecked() {
		return Checked;
	}

	public void setChecked(String checked) {
		this.Checked = checked;
	}

	public String getZztj() {
		return Zztj;
	}

	public void setZztj(String zztj) {
		this.Zztj = zztj;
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

	public String getJ_sjjg() {
		return J_sjjg;
	}

	public void setJ_sjjg(String j_sjjg) {
		this.J_sjjg = j_sjjg;
	}

	public String getJ_whsj() {
		return J_whsj;
	}

	public void setJ_whsj(String j_whsj) {
		this.J_whsj = j_whsj;
	}

	public String getJ_pwsj() {
		return J_pwsj;
	}

	public void setJ_pwsj(String j_pwsj) {
		this.J_pwsj = j_pwsj;
	}

	public String getJ_pwlx() {
		return J_pwlx;
	}

	public void setJ_pwlx(String j_pwlx) {
		this.J_pwlx = j_pwlx;
	}

	public String getJ_wdwy() {
		return J_wdwy;
	}

	public void setJ_wdwy(String j_wdwy) {
		this.J_wdwy = j_wdwy;
	}

	public String getJ_pwcs() {
		return J_pwcs;
	}

	public void setJ_pwcs(String j_pwcs) {
		this.J_pwcs = j_pwcs;
	}

	public String getJ_pwjc() {
		return J_pwjc;
	}

	public void setJ_pwjc(String j_pwjc) {
		this.J_pwjc = j_pwjc;
	}

	public String getJ_sjtzz() {
		return J_sjtzz;
	}

	public void setJ_sjtzz(String j_sjtzz) {
		this.J_sjtzz = j_sjtzz;
	}

	public String getJ_sjtzz_pwxx() {
		return J_sjtzz_pwxx;
	}

	public void setJ_sjtzz_pwxx(String j_sjtzz_pwxx) {
		this.J_sjtzz_pwxx = j_sjtzz_pwxx;
	}

	public String getJ_bak1() {
		return J_bak1;
	}

	public void setJ_bak1(String j_bak1) {
		this.J_bak1 = j_bak1;
	}

	public String getJ_bak2() {
		return J_bak2;
	}

	public void setJ_bak2(String j_bak2) {
		this.J_bak2 = j_bak2;
	}

	public String getJ_tzz_sjjg() {
		return J_tzz_sjjg;
	}

	public void setJ_tzz_sjjg(String j_tzz_sjjg) {
		this.J_tzz_sjjg = j_tzz_sjjg;
	}

	public String getJ_tzz_pwxx() {
		return J_tzz_pwxx;
	}

	public void setJ_tzz_pwxx(String j_tzz_pwxx) {
		this.J_tzz_pwxx = j_tzz_pwxx;
	}

	public String getJ_tzz_sjtzz() {
		return J_tzz_sjtzz;
	}

	public void setJ_tzz_sjtzz(String j_tzz_sjtzz) {
		this.J_tzz_sjtzz = j_tzz_sjtzz;
	}

	public String getJ_tzz_sjtzz_pwxx() {
		return J_tzz_sjtzz_pwxx;
	}

	public void setJ_tzz_sjtzz_pwxx(String j_tzz_sjtzz_pwxx) {
		this.J_tzz_sjtzz_pwxx = j_tzz_sjtzz_pwxx;
	}

	public String getJ_tzz_bak1() {
		return J_tzz_bak1;
	}

	public void setJ_tzz_bak1(String j_tzz_bak1) {
		this.J_tzz_bak1 = j_tzz_bak1;
	}

	public String getJ_tzz_bak2() {
		return J_tzz_bak2;
	}

	public void setJ_tzz_bak2(String j_tzz_bak2) {
		this.J_tzz_bak2 = j_tzz_bak2;
	}

	public String getJ_zd_sjjg() {
		return J_zd_sjjg;
	}

	public void setJ_zd_sjjg(String j_zd_sjjg) {
		this.J_zd_sjjg = j_zd_sjjg;
	}

	public String getJ_zd_pwxx() {
		return J_zd_pwxx;
	}

	public void setJ_zd_pwxx(String j_zd_pwxx) {
		this.J_zd_pwxx = j_zd_pwxx;
	}

	public String getJ_zd_sjtzz() {
		return J_zd_sjtzz;
	}

	public void setJ_zd_sjtzz(String j_zd_sjtzz) {
		this.J_zd_sjtzz = j_zd_sjtzz;
	}

	public String getJ_zd_sjtzz_pwxx() {
		return J_zd_sjtzz_pwxx;
	}

	public void setJ_zd_sjtzz_pwxx(String j_zd_sjtzz_pwxx) {
		this.J_zd_sjtzz_pwxx = j_zd_sjtzz_pwxx;
	}

	public String getJ_zd_bak1() {
		return J_zd_bak1;
	}

	public void setJ_zd_bak1(String j_zd_bak1) {
		this.J_zd_bak1 = j_zd_bak1;
	}

	public String getJ_zd_bak2() {
		return J_zd_bak2;
	}

	public void setJ_zd_bak2(String j_zd_bak2) {
		this.J_zd_bak2 = j_zd_bak2;
	}

	public String getX_fl_sjjg() {
		return X_fl_sjjg;
	}

	public void setX_fl_sjjg(String x_fl_sjjg) {
		this.X_fl_sjjg = x_fl_sjjg;
	}

	public String getX_fl_pwxx() {
		return X_fl_pwxx;
	}

	public void setX_fl_pwxx(String x_fl_pwxx) {
		this.X_fl_pwxx = x_fl_pwxx;
	}

	public String getX_fl_bak1() {
		return X_fl_bak1;
	}

	public void setX_fl_bak1(String x_fl_bak1) {
		this.X_fl_bak1 = x_fl_bak1;
	}

	public String getX_fl_bak2() {
		return X_fl_bak2;
	}

	public void setX_fl_bak2(String x_fl_bak2) {
		this.X_fl_bak2 = x_fl_bak2;
	}

	public String getX_hl_sjjg() {
		return X_hl_sjjg;
	}

	public void setX_hl_sjjg(String x_hl_sjjg) {
		this.X_hl_sjjg = x_hl_sjjg;
	}

	public String getX_hl_pwxx() {
		return X_hl_pwxx;
	}

	public void setX_hl_pwxx(String x_hl_pwxx) {
		this.X_hl_pwxx = x_hl_pwxx;
	}

	public String getX_hl_bak1() {
		return X_hl_bak1;
	}

	public void setX_hl_bak1(String x_hl_bak1) {
		this.X_hl_bak1 = x_hl_bak1;
	}

	public String getX_hl_bak2() {
		return X_hl_bak2;
	}

	public void setX_hl_bak2(String x_hl_bak2) {
		this.X_hl_bak2 = x_hl_bak2;
	}

	public String getK_fjs() {
		return K_fjs;
	}

	public void setK_fjs(String k_fjs) {
		this.K_fjs = k_fjs;
	}

	public String getK_fjs_show() {
		return K_fjs_show;
	}

	public void setK_fjs_show(String k_fjs_show) {
		this.K_fjs_show = k_fjs_show;
	}

	public String getK_scjzjs() {
		return K_scjzjs;
	}

	public void setK_scjzjs(String k_scjzjs) {
		this.K_scjzjs = k_scjzjs;
	}

	public String getK_mcxzjs() {
		return K_mcxzjs;
	}

	public void setK_mcxzjs(String k_mcxzjs) {
		this.K_mcxzjs = k_mcxzjs;
	}

	public String getK_kztzzjs() {
		return K_kztzzjs;
	}

	public void setK_kztzzjs(String k_kztzzjs) {
		this.K_kztzzjs = k_kztzzjs;
	}

	public String getK_kztzz_show() {
		return K_kztzz_show;
	}

	public void setK_kztzz_show(String k_kztzz_show) {
		this.K_kztzz_show = k_kztzz_show;
	}

	public String getK_zdyjzxl() {
		return K_zdyjzxl;
	}

	public void setK_zdyjzxl(String k_zdyjzxl) {
		this.K_zdyjzxl = k_zdyjzxl;
	}

	public String getK_zdyxzxl() {
		return K_zdyxzxl;
	}

	public void setK_zdyxzxl(String k_zdyxzxl) {
		this.K_zdyxzxl = k_zdyxzxl;
	}

	public String getK_wylx() {
		return K_wylx;
	}

	public void setK_wylx(String k_wylx) {
		this.K_wylx = k_wylx;
	}

	public String getK_bak1() {
		return K_bak1;
	}

	public void setK_bak1(String k_bak1) {
		this.K_bak1 = k_bak1;
	}

	public String getK_bak2() {
		return K_bak2;
	}

	public void setK_bak2(String k_bak2) {
		this.K_bak2 = k_bak2;
	}

	public String getJ_cs_sjjg() {
		return J_cs_sjjg;
	}

	public void setJ_cs_sjjg(String j_cs_sjjg) {
		this.J_cs_sjjg = j_cs_sjjg;
	}

	public String getJ_cs_pwxx() {
		return J_cs_pwxx;
	}

	public void setJ_cs_pwxx(String j_cs_pwxx) {
		this.J_cs_pwxx = j_cs_pwxx;
	}

	public String getJ_cs_sjtzz() {
		return J_cs_sjtzz;
	}

	public void setJ_cs_sjtzz(String j_cs_sjtzz) {
		this.J_cs_sjtzz = j_cs_sjtzz;
	}

	public String getJ_cs_sjtzz_pwxx() {
		return J_cs_sjtzz_pwxx;
	}

	public void setJ_cs_sjtzz_pwxx(String j_cs_sjtzz_pwxx) {
		this.J_cs_sjtzz_pwxx = j_cs_sjtzz_pwxx;
	}

	public String getJ_cs_bak1() {
		return J_cs_bak1;
	}

	public void setJ_cs_bak1(String j_cs_bak1) {
		this.J_cs_bak1 = j_cs_bak1;
	}

	public String getJ_cs_bak2() {
		return J_cs_bak2;
	}

	public void setJ_cs_bak2(String j_cs_bak2) {
		this.J_cs_bak2 = j_cs_bak2;
	}

	public String getK_csjs() {
		return K_csjs;
	}

	public void setK_csjs(String k_csjs) {
		this.K_csjs = k_csjs;
	}
}
