/*
 * Holds one remote-connection record as mutable strings with plain getters and setters, plus two
 * flags for device selection and availability. A new instance already points at a fixed remote
 * address and port, Scsj starts as "n", and every other string starts empty, so no getter returns
 * null unless a setter stored null. Setters store whatever they are given without checks. The
 * class extends Application and implements Serializable, so its fields can be written to and read
 * from a Java object stream.
 */
package com.example.rockbolt.utils;

import android.app.Application;

import java.io.Serializable;

public class YuanChengEntity extends Application implements Serializable {
    /**
     * Fixed stream identity: changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -5768791489627181514L;
    private String Dqmc = "云服务器";//地区名称
    private String Ycip = "203.0.113.10";//远程IP
    /**
     * The port is kept as text, so callers must parse it and handle non-numeric values themselves.
     */
    private String Ycdk = "6533";//远程端口
    private String Yqms = "";
    /**
     * The only string field that does not default to empty.
     */
    private String Scsj = "n";
    private String Byxl = "";//备用序列
    private String Bak1 = "";//备用序列
    private String Bak2 = "";//备用序列
    private String Yxj = "";//优先级
    private String LastTime = "";
    private String Dqdm = "";//地区代码
    private String Bak3 = "";//备用序列
    private String Bak4 = "";//备用序列
    private String Bak5 = "";//备用序列
    private String Bak6 = "";//备用序列

    //设备切换设备状态选中
    private boolean stateChecked = false;
    //设备是否准备好可用
    private boolean isEnable = true;

    public String getYcip() {
        return Ycip;
    }

    /**
     * Any string is accepted, including an empty or malformed address.
     */
    public void setYcip(String ycip) {
        Ycip = ycip;
    }

    public String getYcdk() {
        return Ycdk;
    }

    public void setYcdk(String ycdk) {
        Ycdk = ycdk;
    }

    public String getYqms() {
        return Yqms;
    }

    public void setYqms(String yqms) {
        Yqms = yqms;
    }

    public String getScsj() {
        return Scsj;
    }

    public void setScsj(String scsj) {
        Scsj = scsj;
    }

    public String getByxl() {
        return Byxl;
    }

    public void setByxl(String byxl) {
        Byxl = byxl;
    }

    public String getDqmc() {
        return Dqmc;
    }

    public void setDqmc(String dqmc) {
        Dqmc = dqmc;
    }

    public String getBak1() {
        return Bak1;
    }

    public void setBak1(String bak1) {
        Bak1 = bak1;
    }

    public String getBak2() {
        return Bak2;
    }

    public void setBak2(String bak2) {
        Bak2 = bak2;
    }

    public boolean isStateChecked() {
        return stateChecked;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is needed for the assignment to take
     * effect.
     */
    public void setStateChecked(boolean stateChecked) {
        this.stateChecked = stateChecked;
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Writes the isEnable field; the accessor names drop the "is" prefix on the setter side.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getYxj() {
        return Yxj;
    }

    public void setYxj(String yxj) {
        Yxj = yxj;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public String getDqdm() {
        return Dqdm;
    }

    public void setDqdm(String dqdm) {
        Dqdm = dqdm;
    }

    public String getBak3() {
        return Bak3;
    }

    public void setBak3(String bak3) {
        Bak3 = bak3;
    }

    public String getBak4() {
        return Bak4;
    }

    public void setBak4(String bak4) {
        Bak4 = bak4;
    }

    public String getBak5() {
        return Bak5;
    }

    public void setBak5(String bak5) {
        Bak5 = bak5;
    }

    public String getBak6() {
        return Bak6;
    }

    public void setBak6(String bak6) {
        Bak6 = bak6;
    }
}
