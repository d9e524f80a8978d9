package com.example.rockbolt;

import android.app.Activity;
import android.os.SystemClock;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.YuanChengEntity;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends Activity {

    /**
     * 写入默认的远程地区列表（版本号变更或列表为空时）
     * @param constantUtils
     */
    private void AddYcinfo(ConstantUtils constantUtils){
        // Parsing throws NumberFormatException if the stored "ycver" is not an integer. The
        // default "0" means a first run always counts as outdated, since 3 > 0.
        int ycver =Integer.parseInt( constantUtils.getMysqlconfigxp().readConfig(constantUtils.getCfgexptbname(),"ycver","0"));//读取远程信息表的版本
        // Raise this number to re-add the default list on devices that already have a lower
        // "ycver". This method never deletes rows, so existing rows stay in the table.
        int ycnewver = 3;
        boolean needad=false;
        if (ycnewver>ycver){//判断是否需要更新
            needad=true;
            // The new version is stored before any row is inserted. If inserting stops partway,
            // the next start sees an equal version and re-adds the list only if the table is
            // empty.
            constantUtils.getMysqlconfigxp().addConfig(constantUtils.getCfgexptbname(),"ycver",String.valueOf(ycnewver));
        }else{
            // The table is only checked when the version is unchanged. An empty list then triggers
            // the default insert, so a cleared table is refilled on the next start.
            ArrayList<YuanChengEntity> TotalList= constantUtils.getMysqlycinfo().selectYcinfoAll("");
            if (TotalList.size()>0){
                needad=false;
            }else{
                needad=true;
            }
        }

        if(needad){
            //云服务器
            YuanChengEntity ycinfo = new YuanChengEntity();
            ycinfo.setDqmc("云服务器");
            ycinfo.setYcip("203.0.113.1");
            ycinfo.setYcdk("6533");
            ycinfo.setYqms("");
            ycinfo.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo,1);

            YuanChengEntity ycinfo1 = new YuanChengEntity();
            ycinfo1.setDqmc("海南省");
            ycinfo1.setYcip("203.0.113.1");
            ycinfo1.setYcdk("16533");
            ycinfo1.setYqms("");
            ycinfo1.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo1,1);

            //省级列表
            YuanChengEntity ycinfo2 = new YuanChengEntity();
            ycinfo2.setDqmc("福建省");
            ycinfo2.setYcip("127.0.0.1");
            ycinfo2.setYcdk("6533");
            ycinfo2.setYqms("fj");
            // An scsj of "45" is checked in Fileini. When the current remote entry has "45",
            // unsent logs are not reloaded on restart.
            ycinfo2.setScsj("45");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo2,1);
            //云服务器
            ycinfo2.setDqmc("福建省-厦门市");
            ycinfo2.setYcip("203.0.113.1");
            ycinfo2.setYcdk("6533");
            ycinfo2.setYqms("fjxm");
            ycinfo2.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo2,1);
            //广东省广州
            YuanChengEntity ycinfo3 = new YuanChengEntity();
            ycinfo3.setDqmc("广东省-广州市-番禺区");
            ycinfo3.setYcip("203.0.113.2");
            ycinfo3.setYcdk("5533");
            ycinfo3.setYqms("gdgzpy");
            ycinfo3.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo3,1);
            //广东省-佛山市
            YuanChengEntity ycinfo4 = new YuanChengEntity();
            ycinfo4.setDqmc("广东省-佛山市");
            ycinfo4.setYcip("203.0.113.3");
            ycinfo4.setYcdk("7001");
            ycinfo4.setYqms("");
            ycinfo4.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo4,1);
            //广东省-佛山市-顺德区
            YuanChengEntity ycinfo5 = new YuanChengEntity();
            ycinfo5.setDqmc("广东省-佛山市-顺德区");
            ycinfo5.setYcip("203.0.113.4");
            ycinfo5.setYcdk("6533");
            ycinfo5.setYqms("");
            ycinfo5.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo5,1);
            //广东省-佛山市-禅城区
            YuanChengEntity ycinfo6 = new YuanChengEntity();
            ycinfo6.setDqmc("广东省-佛山市-禅城区");
            ycinfo6.setYcip("203.0.113.5");
            ycinfo6.setYcdk("6533");
            ycinfo6.setYqms("");
            ycinfo6.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo6,1);
            //广东省-珠海市
            YuanChengEntity ycinfo7 = new YuanChengEntity();
            ycinfo7.setDqmc("广东省-珠海市");
            ycinfo7.setYcip("203.0.113.6");
            ycinfo7.setYcdk("5533");
            ycinfo7.setYqms("");
            ycinfo7.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo7,1);
            //广东省-珠海市-横琴新区
            YuanChengEntity ycinfo8 = new YuanChengEntity();
            ycinfo8.setDqmc("广东省-珠海市-横琴新区");
            ycinfo8.setYcip("203.0.113.1");
            ycinfo8.setYcdk("6533");
            ycinfo8.setYqms("");
            ycinfo8.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo8,1);
            //广东省-中山市
            YuanChengEntity ycinfo9 = new YuanChengEntity();
            ycinfo9.setDqmc("广东省-中山市");
            ycinfo9.setYcip("203.0.113.1");
            ycinfo9.setYcdk("6533");
            ycinfo9.setYqms("");
            ycinfo9.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo9,1);

            //江苏省-天相
            YuanChengEntity ycinfo10 = new YuanChengEntity();
            ycinfo10.setDqmc("江苏省-天相");
            ycinfo10.setYcip("127.0.0.1");
            ycinfo10.setYcdk("6533");
            ycinfo10.setYqms("jstx");
            ycinfo10.setScsj("45");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo10,1);
            //江苏省-天相蓝牙
            YuanChengEntity ycinfo11 = new YuanChengEntity();
            ycinfo11.setDqmc("江苏省-天相蓝牙");
            ycinfo11.setYcip("127.0.0.1");
            ycinfo11.setYcdk("6533");
            ycinfo11.setYqms("jstxb");
            ycinfo11.setScsj("45");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo11,1);

            //江苏省-南通市
            YuanChengEntity ycinfo12 = new YuanChengEntity();
            ycinfo12.setDqmc("江苏省-南通市");
            ycinfo12.setYcip("203.0.113.7");
            ycinfo12.setYcdk("5533");
            ycinfo12.setYqms("");
            ycinfo12.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo12,1);
            //江苏省-泰州市
            YuanChengEntity ycinfo13 = new YuanChengEntity();
            ycinfo13.setDqmc("江苏省-泰州市");
            ycinfo13.setYcip("203.0.113.1");
            ycinfo13.setYcdk("6533");
            ycinfo13.setYqms("");
            ycinfo13.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo13,1);
            //江苏省-泰州市-泰兴市
            YuanChengEntity ycinfo14 = new YuanChengEntity();
            ycinfo14.setDqmc("江苏省-泰州市-泰兴市");
            ycinfo14.setYcip("203.0.113.1");
            ycinfo14.setYcdk("6533");
            ycinfo14.setYqms("");
            ycinfo14.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo14,1);
            //江苏省-苏州市
            YuanChengEntity ycinfo15 = new YuanChengEntity();
            ycinfo15.setDqmc("江苏省-苏州市");
            ycinfo15.setYcip("203.0.113.1");
            ycinfo15.setYcdk("6533");
            ycinfo15.setYqms("jssz");
            ycinfo15.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo15,1);
            //江苏省-苏州市-张家港市
            YuanChengEntity ycinfo16 = new YuanChengEntity();
            ycinfo16.setDqmc("江苏省-苏州市-张家港市");
            ycinfo16.setYcip("203.0.113.8");
            ycinfo16.setYcdk("6533");
            ycinfo16.setYqms("");
            ycinfo16.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo16,1);
            //江苏省-苏州市-高新区
            YuanChengEntity ycinfo17 = new YuanChengEntity();
            ycinfo17.setDqmc("江苏省-苏州市-高新区");
            ycinfo17.setYcip("203.0.113.9");
            ycinfo17.setYcdk("5533");
            ycinfo17.setYqms("");
            ycinfo17.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo17,1);
            //江苏省-苏州市-吴江区
            YuanChengEntity ycinfo18 = new YuanChengEntity();
            ycinfo18.setDqmc("江苏省-苏州市-吴江区");
            ycinfo18.setYcip("203.0.113.10");
            ycinfo18.setYcdk("5533");
            ycinfo18.setYqms("");
            ycinfo18.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo18,1);
            //江苏省-苏州市-昆山市
            YuanChengEntity ycinfo19 = new YuanChengEntity();
            ycinfo19.setDqmc("江苏省-苏州市-昆山市");
            ycinfo19.setYcip("203.0.113.11");
            ycinfo19.setYcdk("5533");
            ycinfo19.setYqms("");
            ycinfo19.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo19,1);
            //江苏省-无锡市
            YuanChengEntity ycinfo20 = new YuanChengEntity();
            ycinfo20.setDqmc("江苏省-无锡市");
            ycinfo20.setYcip("203.0.113.12");
            ycinfo20.setYcdk("5533");
            ycinfo20.setYqms("jswx");
            ycinfo20.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo20,1);

            //浙江省-杭州市
            YuanChengEntity ycinfo21 = new YuanChengEntity();
            ycinfo21.setDqmc("浙江省-杭州市");
            ycinfo21.setYcip("203.0.113.1");
            ycinfo21.setYcdk("6533");
            ycinfo21.setYqms("");
            ycinfo21.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo21,1);
            //浙江省-宁波市
            YuanChengEntity ycinfo22 = new YuanChengEntity();
            ycinfo22.setDqmc("浙江省-宁波市");
            ycinfo22.setYcip("203.0.113.1");
            ycinfo22.setYcdk("6533");
            ycinfo22.setYqms("");
            ycinfo22.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo22,1);
            //浙江省-宁波市-余姚市
            YuanChengEntity ycinfo23 = new YuanChengEntity();
            ycinfo23.setDqmc("浙江省-宁波市-余姚市");
            ycinfo23.setYcip("203.0.113.13");
            ycinfo23.setYcdk("5533");
            ycinfo23.setYqms("");
            ycinfo23.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo23,1);
            //浙江省-丽水市
            YuanChengEntity ycinfo24 = new YuanChengEntity();
            ycinfo24.setDqmc("浙江省-丽水市");
            ycinfo24.setYcip("203.0.113.14");
            ycinfo24.setYcdk("5533");
            ycinfo24.setYqms("");
            ycinfo24.setScsj("");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo24,1);
            //浙江省-舟山市
            YuanChengEntity ycinfo25 = new YuanChengEntity();
            ycinfo25.setDqmc("浙江省-舟山市");
            ycinfo25.setYcip("203.0.113.1");
            ycinfo25.setYcdk("6533");
            ycinfo25.setYqms("");
            ycinfo25.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo25,1);
            //浙江省-绍兴市
            YuanChengEntity ycinfo26 = new YuanChengEntity();
            ycinfo26.setDqmc("浙江省-绍兴市");
            ycinfo26.setYcip("203.0.113.1");
            ycinfo26.setYcdk("6533");
            ycinfo26.setYqms("");
            ycinfo26.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo26,1);
            //浙江省-嘉兴市
            YuanChengEntity ycinfo27 = new YuanChengEntity();
            ycinfo27.setDqmc("浙江省-嘉兴市");
            ycinfo27.setYcip("203.0.113.1");
            ycinfo27.setYcdk("6533");
            ycinfo27.setYqms("");
            ycinfo27.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo27,1);
            //浙江省-台州市-椒江区
            YuanChengEntity ycinfo28 = new YuanChengEntity();
            ycinfo28.setDqmc("浙江省-台州市-椒江区");
            ycinfo28.setYcip("203.0.113.15");
            ycinfo28.setYcdk("5533");
            ycinfo28.setYqms("");
            ycinfo28.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo28,1);

            //湖南省-长沙
            YuanChengEntity ycinfo29 = new YuanChengEntity();
            ycinfo29.setDqmc("湖南省-长沙市");
            ycinfo29.setYcip("203.0.113.1");
            ycinfo29.setYcdk("6533");
            ycinfo29.setYqms("");
            ycinfo29.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo29,1);

            //安徽省-合肥
            YuanChengEntity ycinfo30 = new YuanChengEntity();
            ycinfo30.setDqmc("安徽省-合肥市");
            ycinfo30.setYcip("203.0.113.16");
            ycinfo30.setYcdk("5533");
            ycinfo30.setYqms("");
            ycinfo30.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo30,1);
            //安徽省-宿州
            YuanChengEntity ycinfo31 = new YuanChengEntity();
            ycinfo31.setDqmc("安徽省-宿州市");
            ycinfo31.setYcip("203.0.113.17");
            ycinfo31.setYcdk("5533");
            ycinfo31.setYqms("");
            ycinfo31.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo31,1);
            //安徽省-亳州
            YuanChengEntity ycinfo32 = new YuanChengEntity();
            ycinfo32.setDqmc("安徽省-亳州市");
            ycinfo32.setYcip("203.0.113.18");
            ycinfo32.setYcdk("6533");
            ycinfo32.setYqms("");
            ycinfo32.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo32,1);
            //安徽省-蚌埠
            YuanChengEntity ycinfo33 = new YuanChengEntity();
            ycinfo33.setDqmc("安徽省-蚌埠市");
            ycinfo33.setYcip("203.0.113.19");
            ycinfo33.setYcdk("5533");
            ycinfo33.setYqms("");
            ycinfo33.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo33,1);
            //安徽省-芜湖
            YuanChengEntity ycinfo34 = new YuanChengEntity();
            ycinfo34.setDqmc("安徽省-芜湖市");
            ycinfo34.setYcip("203.0.113.1");
            ycinfo34.setYcdk("6533");
            ycinfo34.setYqms("");
            ycinfo34.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo34,1);
            //安徽省-淮南
            YuanChengEntity ycinfo35 = new YuanChengEntity();
            ycinfo35.setDqmc("安徽省-淮南市");
            ycinfo35.setYcip("203.0.113.20");
            ycinfo35.setYcdk("6533");
            ycinfo35.setYqms("");
            ycinfo35.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo35,1);

            //河南省-郑州
            YuanChengEntity ycinfo36 = new YuanChengEntity();
            ycinfo36.setDqmc("河南省-郑州市");
            ycinfo36.setYcip("203.0.113.21");
            ycinfo36.setYcdk("5533");
            ycinfo36.setYqms("");
            ycinfo36.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo36,1);
            //河南省-郑州-航空港
            YuanChengEntity ycinfo37 = new YuanChengEntity();
            ycinfo37.setDqmc("河南省-郑州市-航空港区");
            ycinfo37.setYcip("203.0.113.1");
            ycinfo37.setYcdk("6533");
            ycinfo37.setYqms("");
            ycinfo37.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo37,1);
        }
    }
    private void Fileini(ConstantUtils constantUtils) {
        // ReadFile must run first. Every getter used below reads values it has loaded.
        CommonClass.ReadFile(constantUtils);

        // The current time is the device clock shifted by getXitongshijianT milliseconds. For
        // example, an offset of 60000 puts CurTime one minute ahead.
        constantUtils.setCurTime(new Date(System.currentTimeMillis()+constantUtils.getXitongshijianT()));//获取系统时间

        // A shorter array is replaced by eight zeros, and an array of 8 or more is kept as is. A
        // null array would throw here.
        if (constantUtils.getWyjy().length<8){
            constantUtils.setWyjy(new float[]{0,0,0,0,0,0,0,0});
        }
        // Ckqtd is only set to true here, never cleared, so a value already true stays true.
        if(constantUtils.getCkqbh1_3()==0){
            constantUtils.setCkqtd(true);
        }

        //当前实时数据
        if(!constantUtils.getProFileName().equals("")){//处理上次任务没有完成的情况
            constantUtils.setProbeginer(true);
            // If restoring fails, only the dialog is shown. Probeginer stays true and IptTag[0] is
            // not set.
            if(!CommonClass.ReadSjFile(constantUtils,constantUtils.getProFileName())){
                getCustomDialog(constantUtils,"wjdssh","提示","源数据文件丢失或损坏，无法恢复，请重新开始试验！","确定,,取消","");
            }else {
                // Style 4 skips the calibration list refresh and the status check.
                if (constantUtils.getpStyle() != 4) {
                    //更新标定结果
                    constantUtils.setLst_cjb(CommonClass.Getlst_cjb(constantUtils,0));
                    StatusJudge(constantUtils);
                }

                // Unsent data is reloaded only in mode 2. Unsent logs are skipped when the remote
                // entry's scsj is "45".
                if (constantUtils.getScsjkg() == 2) {//继续 远程继续
                    constantUtils.setLst_GPRS(constantUtils.getMysqldfwj().selectDfsj(constantUtils.getCurlsh(),constantUtils.getCurzh()));//获取网络未传数据
                    if(!constantUtils.getYcinfo().getScsj().equals("45")) {
                        constantUtils.setLst_GPRS_rz(constantUtils.getMysqlrz().selectDfsj(constantUtils.getCurlsh(), constantUtils.getCurzh()));//获取网络未传日志
                    }
                }

                // elapsedRealtime counts from boot and includes deep sleep, so it does not reset
                // when only the app restarts.
                long uptimeMills=SystemClock.elapsedRealtime();
                // The 30-second threshold is 30000 ms. An uptime of 45000 is logged as a software
                // restart, and 12000 is logged as a reboot.
                if (uptimeMills >30*1000){//开机超过30秒视为软件重启，否则视为重新开机
                    CommonClass.ToRz(constantUtils,1,"试验过程中软件重启，"+String.valueOf(uptimeMills));
                }else {
                    CommonClass.ToRz(constantUtils,1,"试验过程中重新开机，"+String.valueOf(uptimeMills));
                }
                // This is set only after a successful restore.
                constantUtils.getIptTag()[0]=true;
            }
        }
        else if(constantUtils.getCkqbh1_3()==1 && CommonClass.Par[0].isProbeginer()) {
            // This covers styles 21 through 26 inclusive.
            if(CommonClass.Par[0].getpStyle()>20 && CommonClass.Par[0].getpStyle()<=26){
                // Example: with a curzh of "A1", the name is "A1(sp).jcq". Type 10000 gives
                // "A1(spmc).jcq", and a bak1 of "n" then appends "x" to give "A1(spmc).jcqx".
                String filename = CommonClass.Par[0].getCurzh()+"(sp).jcq";
                if (constantUtils.getBj_zj_sp_type()== 10000) {
                    filename = CommonClass.Par[0].getCurzh()+"(spmc).jcq";
                }
                if(CommonClass.Par[0].getYcinfo().getBak1().equals("n")){
                    filename = filename+"x";
                }
                //重新获取头数据用以恢复
                if(!CommonClass.ReadSjFile(constantUtils,filename)){
                }
            }
        }
    }
    private void Fileiniexp(ConstantUtils constantUtils) {
        // ReadFileexp must run first, because it loads the encrypted values and the key read
        // below.
        CommonClass.ReadFileexp(constantUtils);
        //解密
        if(!constantUtils.getHostpwd().equals("")){
            // If decryption throws, the stored encrypted text is written back unchanged. Later
            // code may therefore receive ciphertext instead of the plain password.
            String tt_res=constantUtils.getHostpwd();
            try {
                tt_res=CommonClass.aesDecrypt(constantUtils.getHostpwd(),constantUtils.getAeskey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            constantUtils.setHostpwd(tt_res);
        }
        if(!constantUtils.getScreenLockPwd().equals("")) {
            // This follows the same rule as the host password: on failure the encrypted value is
            // kept, and an empty value is left untouched.
            String tt_res = constantUtils.getScreenLockPwd();
            //解密
            try {
                tt_res = CommonClass.aesDecrypt(constantUtils.getScreenLockPwd(), constantUtils.getAeskey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            constantUtils.setScreenLockPwd(tt_res);
        }
    }
}
