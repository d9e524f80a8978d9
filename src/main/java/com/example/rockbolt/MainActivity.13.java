package com.example.rockbolt;

import android.app.Activity;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.MySQLite;

public class MainActivity extends Activity {

    /**
     * Opens every database and ensures its tables exist, storing the handles on each
     * CommonClass.Par entry. The shared-database blocks index Par[0..2] directly, so Par must hold
     * at least three entries or they throw ArrayIndexOutOfBoundsException.
     */
    private void Sqlini()
    {

        //配置文件
        String  BieMing="";
        String sqlpath=CommonClass.GetNFilepath(0)+BieMing+"config.db";
        // Every Par entry gets its own MySQLite on the same config.db path, and its table name
        // comes from getCkqbh1_3; two entries returning the same value would end up using the same
        // table.
        for(int nX=0;nX<CommonClass.Par.length;nX++){
            String Lb="config"+CommonClass.Par[nX].getCkqbh1_3();
            // The name is stored with square brackets so it can be passed directly into SQL as a
            // quoted identifier, e.g. "[config" + value + "]".
            CommonClass.Par[nX].setCfgtbname("["+Lb+"]");
            CommonClass.Par[nX].setMysqlconfig(new MySQLite(this,sqlpath));
            CommonClass.Par[nX].getMysqlconfig().Createdbtable(CommonClass.Par[nX].getCfgtbname(),new String[]{"name","value"});
        }
        // Same per-entry layout as config.db, but kept in a separate file, configxp.db, with a
        // "configxp" table-name prefix.
        sqlpath=CommonClass.GetNFilepath(0)+BieMing+"configxp.db";
        for(int nX=0;nX<CommonClass.Par.length;nX++){
            String Lb="configxp"+CommonClass.Par[nX].getCkqbh1_3();
            CommonClass.Par[nX].setCfgexptbname("["+Lb+"]");
            CommonClass.Par[nX].setMysqlconfigxp(new MySQLite(this,sqlpath));
            CommonClass.Par[nX].getMysqlconfigxp().Createdbtable(CommonClass.Par[nX].getCfgexptbname(),new String[]{"name","value"});
        }
        //待发文件信息
        // The shared databases are opened once on Par[0] and handed to Par[1] and Par[2]
        String Lb="DaiFa";
        sqlpath=CommonClass.GetNFilepath(3)+Lb+".db";
        // Only Par[0] opens the file and creates the table; Par[1] and Par[2] receive that same
        // MySQLite object, so all three share one connection and any change made through one is
        // seen by the others.
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqldfwj(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqldfwj().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2"});
            }else CommonClass.Par[nX].setMysqldfwj(CommonClass.Par[0].getMysqldfwj());
        }
        // Columns added after the table was first created are appended here so databases created
        // with the original eight-column layout gain them. This runs on every start, so
        // addTableColumn must tolerate a column that already exists.
        CommonClass.Par[0].getMysqldfwj().addTableColumn("[Indexes]", "sylx");
        CommonClass.Par[0].getMysqldfwj().addTableColumn("[Indexes]", "type");
        CommonClass.Par[0].getMysqldfwj().addTableColumn("[Indexes]", "wjname");

        Lb="Log";
        sqlpath=CommonClass.GetNFilepath(3)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlrz(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlrz().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2"});
            }else CommonClass.Par[nX].setMysqlrz(CommonClass.Par[0].getMysqlrz());
        }
        CommonClass.Par[0].getMysqlrz().addTableColumn("[Indexes]", "sylx");
        CommonClass.Par[0].getMysqlrz().addTableColumn("[Indexes]", "type");
        CommonClass.Par[0].getMysqlrz().addTableColumn("[Indexes]", "wjname");

        Lb="Flbj_log";
        sqlpath=CommonClass.GetNFilepath(3)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlflbj_rz(new MySQLite(this, sqlpath));
                // Unlike DaiFa and Log, this table is created with sylx, type and wjname already
                // in the column list, so no addTableColumn calls follow it.
                CommonClass.Par[nX].getMysqlflbj_rz().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2","sylx", "type", "wjname"});
            }else CommonClass.Par[nX].setMysqlflbj_rz(CommonClass.Par[0].getMysqlflbj_rz());
        }

        Lb="Wjgl";
        sqlpath=CommonClass.GetNFilepath(1)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlwjgl(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlwjgl().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2","sylx", "type", "wjname"});
            }else CommonClass.Par[nX].setMysqlwjgl(CommonClass.Par[0].getMysqlwjgl());
        }
        // Runs after the Wjgl handle has been shared to Par[0..2] and before the Hsz database is
        // opened, so it can use the file-management database but not the later ones.
        add_old_file(CommonClass.Par[0]);


        Lb="Hsz";
        sqlpath=CommonClass.GetNFilepath(2)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlhsz(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlhsz().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2","sylx", "type", "wjname"});
            }else CommonClass.Par[nX].setMysqlhsz(CommonClass.Par[0].getMysqlhsz());
        }

        Lb="sbinfo";
        // The GetNFilepath index picks the directory; the log-style databases use index 3, while
        // sbinfo, gfinfo and ycinfo use indexes 7, 8 and 9.
        sqlpath=CommonClass.GetNFilepath(7)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlsbxx(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlsbxx().Createdbtable("[sbinfo]", new String[]{"yqbh","yqxh","xs","lc","a","b","sblx","bak1","bak2"});
            }else CommonClass.Par[nX].setMysqlsbxx(CommonClass.Par[0].getMysqlsbxx());
        }

        Lb="gfinfo";
        sqlpath=CommonClass.GetNFilepath(8)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlgfinfo(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlgfinfo().Createdbtable("[gfinfo]", new String[]{"Gfmc","Dqmc","Dqdm","Gflx","Gfh","Yxj","Checked","Zztj","Bak1","Bak2",  "J_sjjg","J_whsj","J_pwsj","J_pwlx","J_wdwy","J_pwcs","J_pwjc","J_sjtzz","J_sjtzz_pwxx","J_bak1","J_bak2",  "J_tzz_sjjg","J_tzz_pwxx","J_tzz_sjtzz","J_tzz_sjtzz_pwxx","J_tzz_bak1","J_tzz_bak2",  "J_zd_sjjg","J_zd_pwxx","J_zd_sjtzz","J_zd_sjtzz_pwxx","J_zd_bak1","J_zd_bak2",   "X_fl_sjjg","X_fl_pwxx","X_fl_bak1","X_fl_bak2",  "X_hl_sjjg","X_hl_pwxx","X_hl_bak1","X_hl_bak2", "K_fjs","K_fjs_show","K_scjzjs","K_mcxzjs","K_kztzzjs","K_kztzz_show","K_zdyjzxl","K_zdyxzxl","K_wylx","K_bak1","K_bak2"});
            }else CommonClass.Par[nX].setMysqlgfinfo(CommonClass.Par[0].getMysqlgfinfo());
        }

        // These J_cs_* and K_csjs columns are not in the create list above; they are added
        // afterwards so that an existing gfinfo table gains them as well.
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_sjjg");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_pwxx");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_sjtzz");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_sjtzz_pwxx");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_bak1");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_bak2");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "K_csjs");

        Lb="ycinfo";
        sqlpath=CommonClass.GetNFilepath(9)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlycinfo(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlycinfo().Createdbtable("[ycinfo]",new String []{"Dqmc","Ycip","Ycdk","Yqms","Scsj","Byxl","Bak1","Bak2"});
            }else CommonClass.Par[nX].setMysqlycinfo(CommonClass.Par[0].getMysqlycinfo());
        }
        // Later ycinfo fields are appended in the same way, keeping older databases compatible
        // with the current column set.
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Yxj");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "LastTime");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Dqdm");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Bak3");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Bak4");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Bak5");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Bak6");

        Lb="bj_zj_log";
        sqlpath=CommonClass.GetNFilepath(3)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlbj_zj_rz(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlbj_zj_rz().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2","sylx", "type", "wjname"});
            }else CommonClass.Par[nX].setMysqlbj_zj_rz(CommonClass.Par[0].getMysqlbj_zj_rz());
        }
    }

}
