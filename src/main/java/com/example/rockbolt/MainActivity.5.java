package com.example.rockbolt;

import android.app.Activity;
import android.util.Log;
import com.example.rockbolt.utils.ConstantUtils;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Builds and writes one host command frame per call from the state held in ctu; the frame is 22
 * bytes, or 72 when the 8-channel mode (getHz8XX() == 1) is on.
 */
public class MainActivity extends Activity {
    private ConstantUtils ctu;
    /** 输出流*/
    protected OutputStream mOutputStream;

    /**
     * 主机发送数据
     */
    protected void Writes_data(){
        // Bytes 0..21 form the base frame and byte 21 is its checksum; in 8-channel mode bytes
        // 22..70 carry per-channel data and byte 71 is a second checksum over 22..70.
        byte[] buf2;
        if(ctu.getHz8XX() == 1){
            buf2=new byte[72];
        }else{
            buf2=new byte[22];
        }
        float bzxx = 0,ddzhi = 0,kzhz = 0,jz_sl = 0,xz_sl = 0;
        byte JzOne=0;

        int ixz_sl=0,ijz_sl=0,ibzxx=0,iddzhi=0,ikzhz=0;

        byte []bhz;

        // With neither probeginer nor SZyy mode set, only a header and zeroed set points are sent;
        // bytes 13..21 are still filled in further down, so the frame keeps the same layout.
        if(ctu.isProbeginer() == false&&ctu.isSZyyType() == false){
            buf2[0]=(byte)0xAA;
            buf2[1]=(byte)ctu.getWyByte();
            buf2[2]=(byte)0x00;
            buf2[3]=(byte)0;
            buf2[4]=(byte)0x00;
            buf2[5]=(byte)0;
            buf2[6]=(byte)0x00;
            buf2[7]=(byte)0;
            buf2[8]=(byte)0x00;
            buf2[9]=(byte)0;
            buf2[10]=(byte)0x00;
            buf2[11]=(byte)0;
            buf2[12]=(byte)0;
        }else{
            // bzxx starts as the raw step limit; several branches below read it as an offset and
            // then overwrite it, so the order of the kzhz, ddzhi and bzxx assignments matters.
            bzxx=ctu.getIniBzLim();

            if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                kzhz=ctu.getIniBjHz();
                // This if is not chained to the one after it: kzhz is cleared here and the pStyle
                // check on the next line still runs.
                if(ctu.getpStyle() == 4&&ctu.getsTatus() >= 5){
                    kzhz=0;
                }if(ctu.getpStyle() == 3 || ctu.getpStyle() == 4 || ctu.getpStyle() == 20 || ctu.getpStyle() == 8){
                    if(ctu.getXunHuanCiShu() == 1){
                        //循环次数为1
                        if(ctu.getJiaHeDengJi() == 1){
                            JzOne=1;
                        }
                    }
                }else{
                    if(ctu.getJiaHeDengJi() == 1){
                        JzOne=1;
                    }
                }
            }else if(ctu.getsTatus() == 1){
                kzhz=ctu.getIniBjHz();
                // The drop value scales with the max Hz band: 2x the limit up to 5000, 1x up to
                // 10000, 0.5x above. For example, BjHz 3000, BzLim 100 and MaxHz 4000 give 2800.
                if(ctu.getIniMaxHz() <= 5000){	//倍增
                    ddzhi=ctu.getIniBjHz()-2*ctu.getIniBzLim();
                }else if((ctu.getIniMaxHz() > 5000)&&(ctu.getIniMaxHz() <= 10000)){
                    ddzhi=ctu.getIniBjHz()-ctu.getIniBzLim();
                }else{
                    ddzhi=ctu.getIniBjHz()-0.5f*ctu.getIniBzLim();
                }
                bzxx=ctu.getIniBjHz();
                if(ctu.getJiaHeDengJi() == 1){
                    JzOne=1;
                }
            }else if(ctu.getsTatus() == 3 || ctu.getsTatus() == 2 || ctu.getsTatus() == 4){
                // This reads bzxx while it still holds the step limit; bzxx is reassigned to BjHz
                // minus that limit at the end of this branch.
                kzhz=ctu.getIniBjHz()-0.5f*bzxx;
                if(ctu.getIniMaxHz() <= 5000){	//倍增
                    ddzhi=ctu.getIniBjHz()-2*ctu.getIniBzLim();
                }else if((ctu.getIniMaxHz() > 5000)&&(ctu.getIniMaxHz() <= 10000)){
                    ddzhi=ctu.getIniBjHz()-ctu.getIniBzLim();
                }else{
                    ddzhi=ctu.getIniBjHz()-0.5f*ctu.getIniBzLim();
                }
                bzxx=ctu.getIniBjHz()-bzxx;
            }else if(ctu.getsTatus() == 5&&ctu.getDbYl() == 1){
                if(ctu.getpStyle() == 4){
                    kzhz=bzxx;
                    ddzhi=bzxx;
                }else{
                    kzhz=ctu.getIniBjHz()+bzxx;
                    ddzhi=ctu.getIniBjHz()+bzxx;
                    bzxx=ctu.getIniBjHz()+bzxx;
                }
            }else if(ctu.getsTatus() > 5&&ctu.getDbYl() == 1){
                if(ctu.getpStyle() == 4){
                    kzhz=bzxx;
                    ddzhi=bzxx;
                }else{
                    kzhz=ctu.getIniBjHz()+bzxx;
                    ddzhi=ctu.getIniBjHz()+bzxx;
                    bzxx=ctu.getIniBjHz()+bzxx;
                }
            }else if(ctu.getsTatus() == 5&&ctu.getDbYl() == 0){
                if(ctu.getpStyle() == 4){
                    kzhz=0;
                    ddzhi=0-4*ctu.getIniBzLim();
                    bzxx=0;
                }else{
                    kzhz=ctu.getIniBjHz();
                    ddzhi=ctu.getIniBjHz()-4*ctu.getIniBzLim();
                    bzxx=ctu.getIniBjHz();
                }
            }else if(ctu.getsTatus() > 5&&ctu.getDbYl() == 0){
                if(ctu.getpStyle() == 4){
                    kzhz=0-bzxx;
                    ddzhi=0-4*ctu.getIniBzLim();
                    bzxx=0-bzxx;
                }else{
                    kzhz=ctu.getIniBjHz()-bzxx;
                    ddzhi=0-4*ctu.getIniBzLim();
                    bzxx=ctu.getIniBjHz()-bzxx;
                }
            }

            // Picks the load rate jz_sl and unload rate xz_sl per pStyle; in the default case
            // unloading runs at twice the base rate.
            if(ctu.getpStyle() == 0||ctu.getpStyle() == 1||ctu.getpStyle() == 5||ctu.getpStyle() == 2||ctu.getpStyle() == 7){
                if(ctu.isJzzdy()){	//自定义速率
                    jz_sl=ctu.getJz_sl();
                    xz_sl=ctu.getXz_sl();
                }else{
                    jz_sl=ctu.getIniDjHz();
                    xz_sl=2*ctu.getIniDjHz();
                }
            }else if(ctu.getpStyle() == 4){	//手锚机加卸速率为每秒压力變化量：kN/s
                jz_sl=ctu.getIniBjHz();
                xz_sl=ctu.getIniBjHz();
            }else if(ctu.getpStyle() == 3||ctu.getpStyle() == 6){//电锚双超双计
                jz_sl=ctu.getJz_sl();
                xz_sl=ctu.getXz_sl();
            }else{					//电锚双计
                jz_sl=ctu.getJz_sl();
                xz_sl=ctu.getXz_sl();
            }

            // In SZyy mode the spoken value replaces the set points and also both rates, so this
            // block must stay after the rate selection above.
            if(ctu.isSZyyType()){	//口述压力值
                if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                    kzhz=ctu.getSZyy();
                }else if(ctu.getSZyyStatus() == 1){	//口述
                    kzhz=ctu.getSZyy();
                    if(ctu.getSZyy() <= 5000){//倍增
                        ddzhi=ctu.getSZyy()-2*ctu.getIniBzLim();
                    }else if((ctu.getSZyy() > 5000)&&(ctu.getSZyy() <= 10000)){
                        ddzhi=ctu.getSZyy()-ctu.getIniBzLim();
                    }else{
                        ddzhi=ctu.getSZyy()-0.5f*ctu.getIniBzLim();
                    }
                    bzxx=ctu.getSZyy();
                }else if(ctu.getSZyyStatus() == 3 || ctu.getSZyyStatus() == 2){	//口述
                    kzhz=ctu.getSZyy()-0.5f*bzxx;
                    if(ctu.getSZyy() <= 5000){//倍增
                        ddzhi=ctu.getSZyy()-2*ctu.getIniBzLim();
                    }else if((ctu.getSZyy() > 5000)&&(ctu.getSZyy() <= 10000)){
                        ddzhi=ctu.getSZyy()-ctu.getIniBzLim();
                    }else{
                        ddzhi=ctu.getSZyy()-0.5f*ctu.getIniBzLim();
                    }
                    bzxx=ctu.getSZyy()-bzxx;
                }
                jz_sl=ctu.getSZyy();
                xz_sl=ctu.getSZyy();
            }

            // A rate of zero or less falls back to 10 times the step limit, so the device never
            // receives a zero rate from this path.
            if(jz_sl <= 0){
                jz_sl = 10*ctu.getIniBzLim();
            }if(xz_sl <= 0){
                xz_sl = 10*ctu.getIniBzLim();
            }
            Log.i("jz_sl","加载速率："+String.valueOf(jz_sl)+",卸载速率："+String.valueOf(xz_sl));
            if(ctu.getpStyle() == 0||ctu.getpStyle() == 8){//锚杆面积
                // The area is forced to at least 1 and written back to ctu, so a missing area
                // leaves the values unscaled instead of zeroing them.
                if(ctu.getfAria() <= 0){
                    ctu.setfAria(1);
                }
                kzhz=kzhz*ctu.getfAria();
                ddzhi=ddzhi*ctu.getfAria();
                bzxx=bzxx*ctu.getfAria();
                jz_sl=jz_sl*ctu.getfAria();
                xz_sl=xz_sl*ctu.getfAria();
            }else if(ctu.getpStyle() == 20){//岩石面积
                if(ctu.getBj_ybmj() <= 0){
                    ctu.setBj_ybmj(2000);
                }
                // The area times the value is divided by 10. For example, the default area of 2000
                // and a value of 5 give 1000.
                kzhz=ctu.getBj_ybmj()*kzhz/10;//除以10，因为单位是KN
                ddzhi=ctu.getBj_ybmj()*ddzhi/10;
                bzxx=ctu.getBj_ybmj()*bzxx/10;
                jz_sl=ctu.getBj_ybmj()*jz_sl/10;
                xz_sl=ctu.getBj_ybmj()*xz_sl/10;
            }else if(ctu.getpStyle() > 20&&ctu.getpStyle() <= 26){//巷道模型
                if(ctu.getBj_jqmj() <= 0){//金属网面积
                    ctu.setBj_jqmj(2500);
                }
                kzhz=ctu.getBj_jqmj()*kzhz/10;//除以10，因为单位是KN
                ddzhi=ctu.getBj_jqmj()*ddzhi/10;
                bzxx=ctu.getBj_jqmj()*bzxx/10;
                jz_sl=ctu.getBj_jqmj()*jz_sl/10;
                xz_sl=ctu.getBj_jqmj()*xz_sl/10;
            }

            // Converts the physical set points to sensor Hz. Absolute values get the sensor's base
            // Hz from getHziniDat() plus 1; rates and the spoken step value are only scaled and
            // rounded.
            if(ctu.getCgqlx() != 3){	//传感器类型
                if(ctu.getYljsfs() == 1||ctu.getYljsfs() == 2){//线性折线
                    float fhz=kzhz*ctu.getCgqXs();
                    // Sensor type 2 carries a fixed offset of 800 Hz on absolute values only,
                    // never on rates.
                    if(ctu.getCgqlx() == 2){
                        fhz += 800/1.0f;
                    }
                    // getHziniDat() is indexed by the sensor type, so the array must have an entry
                    // for every value getCgqlx() can return.
                    ikzhz=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;//系数换算+基准点赫兹
                    fhz=bzxx*ctu.getCgqXs();
                    if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                        ibzxx=(int)(fhz+0.5f);
                    }else{
                        if(ctu.getCgqlx() == 2){
                            fhz += 800/1.0f;	//2号传感器加偏移量
                        }
                        ibzxx=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                    }
                    fhz=ddzhi*ctu.getCgqXs();
                    if(ctu.getCgqlx() == 2){
                        fhz += 800/1.0f;
                    }
                    iddzhi=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                    fhz=jz_sl*ctu.getCgqXs();
                    ijz_sl=(int)(fhz+0.5f);
                    fhz=xz_sl*ctu.getCgqXs();
                    ixz_sl=(int)(fhz+0.5f);
                }else if(ctu.getYljsfs() == 3){//表格折线
                    //表格换算
                    float fhz=kzhz*ctu.getHgb()+ctu.getHga();
                    // The table result is divided by Cgqlc / (1200 * Cgqlmd); this is a float
                    // expression, so a zero Cgqlmd divides by zero to infinity instead of
                    // throwing.
                    fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                    if(ctu.getCgqlx() == 2){
                        fhz= fhz + 800/1.0f;	//2号传感器加偏移量
                    }
                    ikzhz=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                    if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                        fhz = bzxx*ctu.getHgb();
                        fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                        ibzxx = (int)(fhz+0.5f);	//口述时的处理
                    }else{
                        fhz=bzxx*ctu.getHgb()+ctu.getHga();
                        fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                        if(ctu.getCgqlx() == 2){
                            fhz = fhz + 800/1.0f;	//2号传感器加偏移量
                        }
                        ibzxx=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                    }

                    fhz=ddzhi*ctu.getHgb()+ctu.getHga();
                    fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                    if(ctu.getCgqlx() == 2){
                        fhz += 800/1.0f;	//2号传感器加偏移量
                    }
                    iddzhi=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;

                    fhz=jz_sl*ctu.getHgb()+ctu.getHga();
                    fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                    ijz_sl=(int)(fhz+0.5f);

                    fhz=xz_sl*ctu.getHgb()+ctu.getHga();
                    fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                    ixz_sl=(int)(fhz+0.5f);
                }
            }else{
                float fhz=kzhz*ctu.getCgqXs();
                ikzhz=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;//系数换算+基准点赫兹
                fhz=bzxx*ctu.getCgqXs();
                if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                    ibzxx=(int)(fhz+0.5f);
                }else{
                    ibzxx=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                }
                fhz=ddzhi*ctu.getCgqXs();
                iddzhi=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                fhz=jz_sl*ctu.getCgqXs();
                ijz_sl=(int)(fhz+0.5f);
                fhz=xz_sl*ctu.getCgqXs();
                ixz_sl=(int)(fhz+0.5f);
            }

            bhz=intZhuanBuMa(ikzhz);
            buf2[4]=bhz[0];
            buf2[5]=bhz[1];
            bhz=intZhuanBuMa(ibzxx);
            buf2[6]=bhz[0];
            buf2[7]=bhz[1];
            // In spoken mode byte 8 holds a flag instead of a Hz value: 1 when kzhz rounds to a
            // nonzero hundredth, else 0.
            if(ctu.getDbYl() == 2){
                int igs=(int)(100.0f*kzhz+0.5f);
                iddzhi = igs == 0 ? 0 : 1;
                buf2[8]=(byte)iddzhi;
                buf2[9]=(byte)0;
            }else if(ctu.getDbYl() == 3){
                int igs=(int)(100.0f*kzhz+0.5f);
                iddzhi= igs == 0 ? 0 : 1;
                int iddzhi2 = 0;
                if(ctu.getIniMaxHz() <= 5000){	//分档--倍增
                    iddzhi2 =1;
                }else if((ctu.getIniMaxHz() > 5000)&&(ctu.getIniMaxHz() <= 10000)){
                    iddzhi2 =2;
                }else{
                    iddzhi2 =3;
                }
                // In mode 3 the band code (1..3) goes in the high nibble. For example, a nonzero
                // kzhz with MaxHz 8000 gives 0x21.
                iddzhi += iddzhi2 << 4;
                buf2[8]=(byte)iddzhi;
                buf2[9]=(byte)0;
            }else{
                bhz=intZhuanBuMa(iddzhi);
                buf2[8]=bhz[0];
                buf2[9]=bhz[1];
            }

            buf2[0]=(byte)0xAA;
            buf2[1]=(byte)ctu.getWyByte();
            // Speed starts at 10 and every stop condition below forces it to 0; a later stop can
            // never be undone by an earlier one, so new conditions can simply be appended.
            ctu.setYbSpeed(10);
            if(ctu.getsToppType() != 0){	//锚杆机屏蔽键
                ctu.setYbSpeed(0);
            }
            if(ctu.getiBuZai() < 8 || ctu.isWyGZtingzhi()||ctu.isZjdl_low_tingzhi()||ctu.isHzGZtingzhi()){//故障停止
                ctu.setYbSpeed(0);
            }
            if(ctu.getHzState() != 0 && (ctu.getHz8XX() != 1 || ctu.getHz8XXtd() <= 0)){	//无可用8音阶通道
                ctu.setYbSpeed(0);
            }
            if(ctu.isProbeginer()){
                if(ctu.isZanTing() || ctu.isZanTingzd()){	//暂停键
                    ctu.setYbSpeed(0);
                }
                // The empty branch is intentional: the tunnel model at state 0 with Ckqbh1_3 == 0
                // keeps running.
                if(ctu.getCkqbh1_3() == 0 && ctu.getpStyle() > 20&&ctu.getpStyle() <= 26&&ctu.getsTatus() == 0){
                    //巷道模型下状态0时不停止
                }else if(ctu.getsTatus() == 0){			//状态0
                    ctu.setYbSpeed(0);
                }
                if(ctu.getsTatus() == 4&&ctu.getDbYl() != 2&&ctu.getDbYl() != 3){			//点压状态（口述时除外）
                    ctu.setYbSpeed(0);
                }
                if(ctu.getIniBjHz() <= 0 && ctu.getYljsfs() == 3){//表格计算
                    if(ctu.getTempHZ() <= 0 || ctu.getTempYY() <= 0.05f){
                        ctu.setYbSpeed(0);
                    }
                }
                if(ctu.getIniBjHz() <= 0 && ctu.getsTatus() > 4 && ctu.getDbYl() == 0){//定压保载和拖锚时，初始值为零
                    ctu.setYbSpeed(0);
                }
                if(ctu.getpStyle() == 4 && ctu.getsTatus() >= 5 && ctu.getYljsfs() == 3){//表格计算
                    if(ctu.getTempHZ() <= 0 || ctu.getTempYY() <= 0.05f){
                        ctu.setYbSpeed(0);
                    }
                }
            }

            buf2[2]=(byte)ctu.getQdzdkz();//控制通道量
            // A zero speed also zeroes the channel byte and the stored motor state, so the device
            // gets no drive command.
            if(ctu.getYbSpeed() == 0){
                buf2[2]=(byte)0x00;
                ctu.setDqdjzt((byte)0x00);
            }
            if((ctu.getXthz()&0xff) == 1){//系统还在执行加载时，按其他档位键赫兹值瞬间为零
                buf2[2]=(byte)0x00;
                ctu.setDqdjzt((byte)0x00);
            }
            buf2[3]=(byte)ctu.getBbSound();	//监控提醒声音
            // The alarm sound is sent once and then cleared, so each request sounds only once.
            ctu.setBbSound(0);			//声音清零
        }

        // Manual pressurize runs after the speed logic, so it overrides every stop above,
        // including the fault stops.
        if(ctu.isSdjy()){			//手动加压
            buf2[2]=(byte)0xff;
            ctu.setYbSpeed(255);
            ctu.setDqdjzt((byte)0xFF);
        }
        if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){	//口述
            if(ctu.isCxyb()){
                buf2[2]=(byte)0x22;
                ctu.setYbSpeed(255);
                ctu.setDqdjzt((byte)0xFF);
            }
            if(ctu.isExpelGas()){		//空放
                buf2[2]=(byte)0x24;
            }
            if(ctu.isSdxy()){		//手动卸压
                buf2[2]=(byte)0x66;
                ctu.setYbSpeed(255);
                ctu.setDqdjzt((byte)0xFF);
            }
        }

        bhz=intZhuanBuMa(ctu.getWokTime());
        buf2[10]=bhz[0];
        buf2[11]=bhz[1];

        int bytetoint=0;
        // Byte 12 combines a state code in the high nibble (0, 80, 160, 176 or 240) with a mode
        // code in the low nibble added below. For example, state 1 in fixed-pressure mode gives
        // 240 + 0x0F = 0xFF.
        if(ctu.getDbYl() != 2 && ctu.getDbYl() != 3){
            if(ctu.getsTatus() > 4){	//拖锚
                bytetoint=0;
            }else if(ctu.getsTatus() < 4){//4:空放和软件归零
                bytetoint=240;
            }

            if(ctu.isSZyyType()){//口述
                if(ctu.getSZyyStatus() > 4){	//拖锚
                    bytetoint=0;
                }else if(ctu.getSZyyStatus() < 4){//4:空放和软件归零
                    bytetoint=240;
                }
            }
        }else{
            if(ctu.getsTatus() == 5){
                bytetoint=0;
            }else if(ctu.getsTatus() == 1){
                bytetoint=240;
            }else if(ctu.getsTatus() == 2||ctu.getsTatus() == 3||ctu.getsTatus() == 4){
                bytetoint=80;
            }else if(ctu.getsTatus() > 5){	//拖锚
                bytetoint=160;
                if(ctu.isQyztjcbz()){	//启用阻推报警,蜂鸣器
                    bytetoint=176;
                }
            }
            if(ctu.getCkqbh1_3() == 0 && ctu.getpStyle() > 20&&ctu.getpStyle() <= 26&&ctu.getsTatus() == 0){
                bytetoint=80;
                //巷道模型下状态0
            }
            if(ctu.isSZyyType()){//口述
                if(ctu.getSZyyStatus() == 1){		//加压 1;
                    bytetoint=240;
                }else if(ctu.getSZyyStatus() == 2||ctu.getSZyyStatus() == 3){	//保载 2; //卸压 3;
                    bytetoint=80;
                }
            }
        }

        if(ctu.getDbYl() == 0){			//定压
            bytetoint += 0x0F;
        }else if(ctu.getDbYl() == 2){		//手锚机
            bytetoint += 0x05;
        }else if(ctu.getDbYl() == 3){		//12音阶
            bytetoint += 0x06;
        }else{										//定量
            bytetoint += 0x00;
        }
        buf2[12]=(byte)bytetoint;

        String ssTemp=ctu.getQdBH();//将起点编号分解传送
        // Any start number shorter than 6 characters is replaced with a default. Each digit pair
        // is packed as BCD-like nibbles; a non-digit character makes parseInt throw
        // NumberFormatException.
        if(ssTemp.length() < 6){
            ssTemp="123456";
        }
        buf2[13]=(byte)(Integer.parseInt(ssTemp.substring(0, 1))*16+Integer.parseInt(ssTemp.substring(1, 2)));
        buf2[14]=(byte)(Integer.parseInt(ssTemp.substring(2, 3))*16+Integer.parseInt(ssTemp.substring(3, 4)));
        buf2[15]=(byte)(Integer.parseInt(ssTemp.substring(4, 5))*16+Integer.parseInt(ssTemp.substring(5, 6)));

        // The coefficient is sent as thousandths. For example, 1.25 is sent as 1250.
        float cgqxs=1000*ctu.getCgqXs();//传感器系数乘1000后传送
        int icgqxs=(int)(cgqxs+0.5f);

        bhz=intZhuanBuMa(icgqxs);
        buf2[16]=bhz[0];
        buf2[17]=bhz[1];
        buf2[18]=0x00;
        buf2[19]=0x00;
        buf2[20]=0x00;
        bytetoint=0;
        if(JzOne==1){
            bytetoint=1;
        }
        if(ctu.getWyType() == 1){
            bytetoint += 0;
        }else{
            bytetoint += 2;
        }
        if(ctu.getWyType() == 4||ctu.getWyType() == 5){
            bytetoint += 4;
        }
        if(ctu.getCgqlx() == 2){//厚片传感器
            bytetoint += 8;
        }
        // Ijo cycles through 1..4, one step per frame, so bytes 19..20 rotate among density, base
        // Hz, load rate and unload rate; the matching flag bit in byte 18 says which one is
        // present.
        ctu.setIjo(ctu.getIjo()+1);
        if(ctu.getIjo() > 4){
            ctu.setIjo(1);
        }
        if(ctu.getIjo() == 1){//通过循环规律性更换传送的内容
            bytetoint += 0x10;
            if(ctu.getCgqlx() != 3){
                int iversion=(int)(ctu.getCgqlmd()*1000+0.5f);
                bhz=intZhuanBuMa(iversion);
            }else{
                int iversion=0;
                bhz=intZhuanBuMa(iversion);
            }
        }else if(ctu.getIjo() == 2){
            bytetoint += 0x20;//传感器初始值
            bhz=intZhuanBuMa((int) ctu.getHziniDat()[ctu.getCgqlx()]);
        }else if(ctu.getIjo() == 3){
            bytetoint += 0x40;//加载速率
            bhz=intZhuanBuMa(ijz_sl);
        }else if(ctu.getIjo() == 4){
            bytetoint += 0x80;//卸载速率
            bhz=intZhuanBuMa(ixz_sl);
        }
        buf2[18]=(byte)bytetoint;
        buf2[19]=bhz[0];
        buf2[20]=bhz[1];

        int sum=0;
        // The checksum is the low 8 bits of the sum of bytes 0..20. Every change to those bytes
        // must come before this loop, which is why the 8-channel path computes it again.
        for(int ii=0;ii < 21;ii++){
            sum += buf2[ii]&0xff;
        }
        if(sum >= 256){
            sum=sum%256;
        }
        buf2[21]=(byte)sum;

        // Only the listed motor state codes keep the speed; any other stored state forces speed 0
        // for the next cycle. The empty then-branch is intentional.
        if(((ctu.getDqdjzt()&0xff) == 0xFF) || ((ctu.getDqdjzt()&0xff) == 0x66) || ((ctu.getDqdjzt()&0xff) == 0x55) || ((ctu.getDqdjzt()&0xff) == 0xAA)
                || ((ctu.getDqdjzt()&0xff) == 0x0F)||((ctu.getDqdjzt()&0xff) == 0x06)||((ctu.getDqdjzt()&0xff) == 0x05)||((ctu.getDqdjzt()&0xff) == 0x0A)){
        }else{
            ctu.setYbSpeed(0);
        }
		/* 8音阶扩展数据 */
        if(ctu.getHz8XX() == 1&&buf2.length >= 72){
            // In 8-channel mode the header becomes 0x55, and the set points are recomputed as the
            // sum over enabled channels of the value split evenly, times each channel's
            // coefficient.
            buf2[0]=(byte)0x55;
            if(ctu.getHz8XXtd() > 0 && (ctu.isProbeginer() || ctu.isSZyyType())){
                float fhz=0;
                int hzsum=0;	//使用的传感器数量
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        hzsum++;
                    }
                }
                // With no channel enabled, hzsum is held at 1 to avoid dividing by zero; the sums
                // then stay 0 plus the rounding.
                if(hzsum <= 0){
                    hzsum=1;
                }
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        fhz=fhz+kzhz/hzsum*ctu.getHz8XXcgqXs()[ii]+ctu.getHz8XXiniDat()[ii];
                    }
                }
                ikzhz=(int)fhz+1;

                fhz=0;
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                            fhz=fhz+bzxx/hzsum*ctu.getHz8XXcgqXs()[ii];
                        }else{
                            fhz=fhz+bzxx/hzsum*ctu.getHz8XXcgqXs()[ii]+ctu.getHz8XXiniDat()[ii];
                        }
                    }
                }
                if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                    ibzxx=(int)(fhz+0.5f);
                }else{
                    ibzxx=(int)fhz+1;
                }

                fhz=0;
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        fhz=fhz+ddzhi/hzsum*ctu.getHz8XXcgqXs()[ii]+ctu.getHz8XXiniDat()[ii];
                    }
                }
                iddzhi=(int)fhz+1;

                fhz=0;
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        fhz=fhz+jz_sl/hzsum*ctu.getHz8XXcgqXs()[ii];
                    }
                }
                ijz_sl=(int)(fhz+0.5f);

                fhz=0;
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        fhz=fhz+xz_sl/hzsum*ctu.getHz8XXcgqXs()[ii];
                    }
                }
                ixz_sl=(int)(fhz+0.5f);

                bhz=intZhuanBuMa(ikzhz);
                buf2[4]=bhz[0];
                buf2[5]=bhz[1];
                bhz=intZhuanBuMa(ibzxx);
                buf2[6]=bhz[0];
                buf2[7]=bhz[1];
                if(ctu.getDbYl() == 2){
                    int igs=(int)(100.0f*kzhz+0.5f);
                    iddzhi= igs == 0 ? 0 : 1;
                    buf2[8]=(byte)iddzhi;
                    buf2[9]=(byte)0;
                }else if(ctu.getDbYl() == 3){
                    int igs=(int)(100.0f*kzhz+0.5f);
                    iddzhi= igs == 0 ? 0 : 1;
                    int iddzhi2 = 0;
                    if(ctu.getIniMaxHz() <= 5000){	//分档--倍增
                        iddzhi2 =1;
                    }else if((ctu.getIniMaxHz() > 5000)&&(ctu.getIniMaxHz() <= 10000)){
                        iddzhi2 =2;//单增
                    }else{
                        iddzhi2 =3;//超慢
                    }
                    iddzhi += iddzhi2 << 4;
                    buf2[8]=(byte)iddzhi;
                    buf2[9]=(byte)0;
                }else{
                    bhz=intZhuanBuMa(iddzhi);
                    buf2[8]=bhz[0];
                    buf2[9]=bhz[1];
                }

                //按轮换内容更新加卸载速率
                if(ctu.getIjo() == 3){	//加载速率
                    bhz=intZhuanBuMa(ijz_sl);
                    buf2[19]=bhz[0];
                    buf2[20]=bhz[1];
                }else if(ctu.getIjo() == 4){//卸载速率
                    bhz=intZhuanBuMa(ixz_sl);
                    buf2[19]=bhz[0];
                    buf2[20]=bhz[1];
                }
            }

            sum=0;
            for(int ii=0;ii < 21;ii++){
                sum += buf2[ii]&0xff;
            }
            if(sum >= 256){
                sum=sum%256;
            }
            buf2[21]=(byte)sum;

            // Indices 11..34 are pair indices, so channel data goes in bytes 22..69: coefficients
            // in 22..37, base Hz in 38..53, and zeros in 54..69.
            for(int ii=11;ii < 19;ii++){
                float hz8xxcgqxs=1000*ctu.getHz8XXcgqXs()[ii-11];
                int ihz8xxcgqxs=(int)(hz8xxcgqxs+0.5f);
                bhz=intZhuanBuMa(ihz8xxcgqxs);
                buf2[2*ii]=bhz[0];
                buf2[2*ii+1]=bhz[1];
            }
            for(int ii=19;ii < 27;ii++){
                bhz=intZhuanBuMa((int) ctu.getHz8XXiniDat()[ii-19]);
                buf2[2*ii]=bhz[0];
                buf2[2*ii+1]=bhz[1];
            }
            for(int ii=27;ii < 35;ii++){
                buf2[2*ii]=0x00;
                buf2[2*ii+1]=0x00;
            }
            buf2[70]=(byte)ctu.getHz8XXtd();

            sum=0;
            for(int ii=22;ii < 71;ii++){
                sum += buf2[ii]&0xff;
            }
            if(sum >= 256){
                sum=sum%256;
            }
            buf2[71]=(byte)sum;
        }

        if(ctu.getYcinfo().getYqms().equals("jswx")){
            byte[]buffertemp=null;
            // Only the first 22 bytes are replaced by the Write_Jiami result, and only when it
            // returns at least 22 bytes; the extended part and byte 71 are sent unchanged.
            buffertemp=Write_Jiami(buf2,22);
            if(buffertemp != null && buffertemp.length >= 22){
                for(int ii=0;ii < 22;ii++){
                    buf2[ii]=buffertemp[ii];
                }
            }
        }

		/* 发送数据 */
        try {
            mOutputStream.write(buf2);
            // The heartbeat counter wraps to 0 once it passes 2000.
            if(ctu.getXinHaoFa() > 2000){//心跳延迟
                ctu.setXinHaoFa(0);
            }else{
                ctu.setXinHaoFa(ctu.getXinHaoFa()+1);
            }
            String strtemp1="";
            for(int ii=0;ii < buf2.length;ii++){
                strtemp1 = strtemp1 +String.format("%02X", (buf2[ii]&0xff))+" ";
            }
            Log.d("fasong","发送->"+buf2.length+"字节："+strtemp1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sending is cleared even when the write fails, because the IOException is only printed.
        ctu.setSending(false);
    }
}
