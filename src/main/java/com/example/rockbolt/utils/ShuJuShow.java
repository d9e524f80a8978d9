/*
 * A serializable holder of display text: every value is a String, held singly, in four-element
 * arrays or in eight-element lists, and the getters and setters pass them through with no
 * conversion. Getters hand out the stored array and list objects themselves and setters keep the
 * caller's objects, so a record and its caller share any array or list passed through them.
 */
package com.example.rockbolt.utils;

import android.app.Application;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * @ClassName ShuJuShow.java
 * @Description 用于展示的数据
 */
public class ShuJuShow extends Application implements Serializable {

    /**
     * Kept fixed so Java serialization of stored instances stays compatible when fields change.
     */
    private static final long serialVersionUID = -3196973528651946127L;
    private String num = "";		//锚杆编号
    private String bcwy = "";
    private String sbbcwy = "";
    private String kzhz = "";
    private String bjwy = "";
    private String bjdj_bak = "";
    /**
     * The four bjbx_ arrays each start with four empty entries, so indexes 0 to 3 can be read or
     * assigned at once; a setter may replace one with an array of any length.
     */
    private String[] bjbx_bjwy = {"", "", "", ""};
    private String[] bjbx_bcwy = {"", "", "", ""};
    private String[] bjbx_pwbz = {"", "", "", ""};
    private String[] bjbx_ljwy = {"", "", "", ""};

    private String lxwy = "";
    private String ljwy = "";
    /**
     * Unlike most fields, sbljwy, js and sbbjwy have no initializer and are null until set, so
     * readers of these three must allow for null.
     */
    private String sbljwy;
    private String bjls = "";
    private String ljsj = "";
    private String jhzl = "";
    private String hz = "";
    private String yy = "";
    private String time = ""; 	 	//上一次采集的时间
    private String timejg = ""; 	//时间间隔
    /**
     * Preloaded with eight empty strings because ArrayList.set only accepts an index below the
     * current size, so positions 0 to 7 can be set without adding first; copying from
     * Arrays.asList into a new ArrayList keeps the list resizable.
     */
    private ArrayList<String> wylist = new ArrayList<String>(
            Arrays.asList("", "", "", "", "", "", "", "")
    );
    private String pjwy = "";
    private String sbpjwy = "";
    private String xunhuan = "";
    /**
     * Built the same way as wylist: eight empty entries in a resizable list.
     */
    private ArrayList<String> hz8xxlist = new ArrayList<String>(
            Arrays.asList("", "", "", "", "", "", "", "")
    );
    private String cjbcolor = "";
    private String pwbz = "";
    private String js;
    private String sbbjwy;


    private String bxml = "";
    private String txml = "";

    public String getHz() {
        return hz;
    }
    public void setHz(String hz) {
        this.hz = hz;
    }
    public String getYy() {
        return yy;
    }
    public void setYy(String yy) {
        this.yy = yy;
    }

    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getTimejg() {
        return timejg;
    }
    public void setTimejg(String timejg) {
        this.timejg = timejg;
    }
    /**
     * Returns the live list, so editing it edits this record.
     */
    public ArrayList<String> getWylist() {
        return wylist;
    }
    /**
     * Stores the given list itself, so its size may differ from eight and later changes by the
     * caller show up here.
     */
    public void setWylist(ArrayList<String> wylist) {
        this.wylist = wylist;
    }

    public ArrayList<String> getHz8xxlist() {
        return hz8xxlist;
    }

    public void setHz8xxlist(ArrayList<String> hz8xxlist) {
        this.hz8xxlist = hz8xxlist;
    }

    public String getPjwy() {
        return pjwy;
    }

    public void setPjwy(String pjwy) {
        this.pjwy = pjwy;
    }
    public String getSbpjwy() {
        return sbpjwy;
    }

    public void setSbpjwy(String sbpjwy) {
        this.sbpjwy = sbpjwy;
    }

    public String getXunhuan() {
        return xunhuan;
    }
    public void setXunhuan(String xunhuan) {
        this.xunhuan = xunhuan;
    }

    public String getLxwy() {
        return lxwy;
    }
    public void setLxwy(String lxwy) {
        this.lxwy = lxwy;
    }

    public String getLjwy() {
        return ljwy;
    }
    public void setLjwy(String ljwy) {
        this.ljwy = ljwy;
    }

    public String getBcwy() {
        return bcwy;
    }
    public void setBcwy(String bcwy) {
        this.bcwy = bcwy;
    }

    public String getBjwy() {
        return bjwy;
    }
    public void setBjwy(String bjwy) {
        this.bjwy = bjwy;
    }

    public String getBjls() {
        return bjls;
    }
    public void setBjls(String bjls) {
        this.bjls = bjls;
    }
    public String getLjsj() {
        return ljsj;
    }
    public void setLjsj(String ljsj) {
        this.ljsj = ljsj;
    }

    public String getJhzl() {
        return jhzl;
    }
    public void setJhzl(String jhzl) {
        this.jhzl = jhzl;
    }

    public String getNum() {
        return num;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public String getBxml() {
        return bxml;
    }
    public void setBxml(String bxml) {
        this.bxml = bxml;
    }
    public String getTxml() {
        return txml;
    }
    public void setTxml(String txml) {
        this.txml = txml;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public String getCjbcolor() {
        return cjbcolor;
    }

    public void setCjbcolor(String cjbcolor) {
        this.cjbcolor = cjbcolor;
    }

    public String getPwbz() {
        return pwbz;
    }

    public void setPwbz(String pwbz) {
        this.pwbz = pwbz;
    }

    public String getSbbjwy() {
        return sbbjwy;
    }

    public void setSbbjwy(String sbbjwy) {
        this.sbbjwy = sbbjwy;
    }
    public String getSbljwy() {
        return sbljwy;
    }

    public void setSbljwy(String sbljwy) {
        this.sbljwy = sbljwy;
    }

    public String getSbbcwy() {
        return sbbcwy;
    }

    public void setSbbcwy(String sbbcwy) {
        this.sbbcwy = sbbcwy;
    }

    public String getKzhz() {
        return kzhz;
    }

    public void setKzhz(String kzhz) {
        this.kzhz = kzhz;
    }

    public String[] getBjbx_ljwy() {
        return bjbx_ljwy;
    }

    /**
     * Keeps the caller's array without copying; the other three bjbx_ setters do the same.
     */
    public void setBjbx_ljwy(String[] bjbx_ljwy) {

        this.bjbx_ljwy = bjbx_ljwy;
    }

    public String[] getBjbx_bjwy() {
        return bjbx_bjwy;
    }

    public void setBjbx_bjwy(String[] bjbx_bjwy) {
        this.bjbx_bjwy = bjbx_bjwy;
    }

    public String[] getBjbx_bcwy() {
        return bjbx_bcwy;
    }

    public void setBjbx_bcwy(String[] bjbx_bcwy) {
        this.bjbx_bcwy = bjbx_bcwy;
    }

    public String[] getBjbx_pwbz() {
        return bjbx_pwbz;
    }

    public void setBjbx_pwbz(String[] bjbx_pwbz) {
        this.bjbx_pwbz = bjbx_pwbz;
    }

    public String getBjdj_bak() {
        return bjdj_bak;
    }

    public void setBjdj_bak(String bjdj_bak) {
        this.bjdj_bak = bjdj_bak;
    }
}
