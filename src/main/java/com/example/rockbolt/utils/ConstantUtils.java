package com.example.rockbolt.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.media.SoundPool;
import android.os.Handler;

import com.uhf.uhf.serialport.FT311UARTInterface;

/**
 * 一个测控通道的状态：参数、测量值、试验进度、报警标志、上传队列和所用的数据库。
 * CommonClass.Par[0..2] 各持一个。只保存状态，存取器不做任何判断。
 */
public class ConstantUtils {

	// 数据库，三个通道中除 config/configxp 外共用同一组
	private MySQLite mysqlbj_zj_rz;
	private MySQLite mysqlconfig;
	private MySQLite mysqlconfigxp;
	private MySQLite mysqldfwj;
	private MySQLite mysqlflbj_rz;
	private MySQLite mysqlgfinfo;
	private MySQLite mysqlhsz;
	private MySQLite mysqlrz;
	private MySQLite mysqlsbxx;
	private MySQLite mysqlwjgl;
	private MySQLite mysqlycinfo;

	// 持有的对象
	private BluetoothAdapter badapter;
	private BluetoothDevice bdevice;
	private InputStream bistream;
	private ShuJuJiLu bj_zj_fz = new ShuJuJiLu();
	private BluetoothSocket bsocket;
	private Date curTime = new Date();
	private Runnable doThread;
	private Guifan gfinfo = new Guifan();
	private BufferedReader mBufferedReader;
	private Handler mHandler;
	private PrintWriter mPrintWriter;
	private SoundPool soundPool;
	private SocketThread st;
	private Thread thread;
	private FT311UARTInterface uartInterface;
	private YuanChengEntity ycinfo = new YuanChengEntity();

	// 列表，建为空
	private ArrayList<ShuJuJiLu> bj_zjhzlist = new ArrayList<ShuJuJiLu>();
	private ArrayList<String> flbj_hzlist = new ArrayList<String>();
	private ArrayList<String> flbj_lxwylist = new ArrayList<String>();
	private ArrayList<String> flbj_pjwylist = new ArrayList<String>();
	private ArrayList<String> flbj_upklist = new ArrayList<String>();
	private ArrayList<ShuJuChenJiang> lst_cjb = new ArrayList<ShuJuChenJiang>();
	private ArrayList<ShuJuJiLu> lst_db = new ArrayList<ShuJuJiLu>();	// 试验记录
	private ArrayList<DaifashujuData> lst_GPRS = new ArrayList<DaifashujuData>();	// 待发数据
	private ArrayList<DaifashujuData> lst_GPRS_rz = new ArrayList<DaifashujuData>();	// 待发日志
	private ArrayList<String> lst_gzwarning = new ArrayList<String>();	// 故障提示
	private List<Mglistinfo> lst_mg = new ArrayList<Mglistinfo>();	// 控载序列
	private ArrayList<Integer> xzDialogOrder = new ArrayList<Integer>();	// 等待卸载确认的通道号

	// 数组，按代码用到的下标定长度
	private int[] bhCount = new int[8];	// 下标1-7
	private int[] hz8XXcgqlc = new int[8];
	private float[] hz8XXcgqXs = new float[]{1, 1, 1, 1, 1, 1, 1, 1};	// 系数初值1，读入配置前换算不为零
	private int[] hz8XXgzbj = new int[8];
	private float[] hz8XXiniDat = new float[8];
	private int[] hz8XXkg = new int[8];
	private int[] hz8XXState = new int[8];
	private float[] hz8XXtempHz = new float[8];
	private int[] hz8XXzerovgq = new int[8];
	private float[] hziniDat = new float[4];	// 按传感器类型Cgqlx(0-3)取基准值
	private boolean[] iptTag = new boolean[11];	// 下标0-10
	private int[] sjhz8xxtd = new int[8];
	private int[] sjwytd = new int[8];
	private float[] tempWY = new float[8];
	private int[] wy = new int[8];
	private int[] wybb = new int[8];
	private String[] wybhlist = new String[]{"", "", "", "", "", "", "", ""};
	private int[] wydl = new int[8];
	private float[] wyfxDat = new float[]{1, 1, 1, 1, 1, 1, 1, 1};	// 方向系数初值1
	private int[] wygzbj = new int[8];
	private float[] wyiniDat = new float[8];
	private float[] wyjy = new float[8];
	private float[] wymedDat = new float[8];
	private int[] wyState = new int[8];
	private float[] zeroWy = new float[8];

	// 字符串
	private String aeskey = "";	// aesEncrypt/aesDecrypt 用的密钥，由设置读入
	private String atctrl = "";	// 最后发出的AT命令："wat"、"wxd0"
	private String badress = "";
	private String bj_cdwz = "";
	private String bj_fhcd = "";
	private String bj_syry = "";
	private String bj_yx = "";
	private String bj_zj_state = "";	// 剪切试验状态：""、zdfz、sdfz、jl_by_wy、limwy_append、spxz_course、czxz_course、mc_dialog
	private String cfgexptbname = "";
	private String cfgtbname = "";
	private String cgq_780_id = "";
	private String cgqBh1 = "";
	private String curlsh = "";
	private String curlsh2 = "";
	private String curzh = "";
	private String dwdm = "";
	private String gcname = "";
	private String gprsErr = "";
	private String gprsTips = "";	// 上传测试："" 未定，"0"，"1" 成功，"2"/"3" 失败
	private String gprsTipsMain = "";
	private String gzinfo = "";
	private String hostpwd = "";
	private String lxwybh = "";
	private String mkctrl = "rssi";	// 无线模块握手：rssi→rssione/rssiok，xdrd→xdrdone，xdsz→xdszone/xdszok，txgzhf→txgzhfone
	private String proFileName = "";
	private String qdBH = "";
	private String reMsg = "";
	private String screenLockPwd = "";
	private String shouji = "";
	private String sjkid = "";
	private String sjlsh = "";
	private String sjzh = "";
	private String strversion = "";
	private String zjbh = "";

	// 数值与开关
	private int aMount;
	private int bbSound;
	private boolean beforW;
	private int benjilishi;
	private int bh_780_kg;
	private float bj_bsb;
	private float bj_bxml;
	private float bj_gzmcxs;
	private float bj_jqmj = 2500f;	// 代码在<=0时补2500
	private int bj_syff;
	private int bj_syzt;
	private float bj_txml;
	private float bj_xjjd;
	private float bj_ybmj = 2000f;	// 代码在<=0时补2000
	private int bj_ybxz;
	private int bj_ybxzhi;
	private int bj_zj_sp_type;	// 0、1、2，10000为水平摩擦
	private int bj_zj_zdbzfzjs;
	private int bj_zj_zdbzfzjs1;
	private int bjctr1;
	private int bjdxts;
	private int bjtsy;
	private float bjycj;
	private boolean booljltsy;
	private boolean boolkbbj;
	private boolean boolzdjz;
	private boolean bsdss;
	private int caiYangCiShu;
	private int ceshiover;
	private int cgqlc;
	private float cgqlmd = 8.0f / 3.0f;	// 与自动泵设定的8/3相同
	private int cgqlx;	// 1为10S，3为荷载传感器
	private float cgqXs = 1f;	// 系数初值1，读入配置前换算不为零
	private int ckqbb;
	private int ckqbh1_3;	// 通道号0-2
	private boolean ckqtd;
	private int ckqtdjs;
	private boolean cxyb;
	private int dbYl;
	private float ddsbw = -1000f;	// 最大稳定位移，-999及以下为无值
	private int displaycount;
	private boolean displayctr;
	private byte dqdjzt;	// 当前档位状态，比较时&0xff
	private boolean expelGas;
	private boolean expelGas_ret;
	private float fAria = 1f;	// 面积，代码在<=0时改回1
	private float flbj_10shz;
	private int flbj_guaidian;
	private int flbj_rzjl_dd;
	private int flbj_rzjl_kerr;
	private int flbj_rzjl_wh;
	private float flbj_taiqi;
	private float flbj_upk;	// -10000为无值
	private int flbj_ybgzjs;
	private int flbj_zchenjiang;
	private boolean gprsOK = true;	// 可以发下一条待发数据（上一条已有回应）
	private boolean gprstest;
	private int gprsTime;
	private int gprsTimeyc;
	private float gyqybh;
	private boolean gzinfobool;
	private int gzinfomusic;
	private int GZyanchi;
	private int GZyanchi2;
	private float hga;
	private float hgb = 1f;	// 系数初值1，读入配置前换算不为零
	private int hlctr1;
	private int hz8XX;
	private int hz8XXcgqlx;
	private int hz8XXtd;
	private int hzbhzcjb;	// 记录表页：0记录表 1荷载沉降表 2汇总表 3/4曲线
	private int hzgzbj;
	private boolean hzGZtingzhi;
	private int hzState;	// 0正常 1未连接 2未识别
	private boolean hzyanchi;
	private int iBuZai;
	private int icsta;
	private int ijo;
	private int ijo1;
	private float iniBjHz;
	private float iniBzLim;
	private int iniChangeYqxhJs;
	private float iniCzl;
	private int iniDelay1;
	private float iniDjHz;
	private int iniFjs;
	private float iniMaxHz;
	private int iniXzjs;
	private int izdCount;
	private float jd;
	private int jiaHeDengJi;
	private boolean jiazaihuitanflag;
	private int jlbtimejg;
	private float jz_sl;
	private boolean jzbh;
	private float jzbjkbljcj;	// -1000为无值
	private boolean jzzdy;
	private int liquidLevel;
	private int ljxzbh;
	private int loadId;
	private long longTime;	// 稳压结束时刻，毫秒
	private int lxwybb;
	private int lxwydl;
	private float lxwyfxDat = 1f;	// 方向系数初值1
	private int lxwygzbj;
	private float lxwyiniDat;
	private float lxwymedDat;
	private int lxwyState;
	private int lxwytd;
	private float m_gpsjd;
	private float m_gpswd;
	private float m_gpszjjd;
	private float m_gpszjwd;
	private float mgdcd;
	private int mgjbnum;	// Lst_mg中的当前级别
	private float mgsb;
	private float mkzj;
	private int motorMaxSpeed;
	private int motorSpeed;
	private byte motorStatus;
	private boolean noeng;
	private int numCount;
	private int oilLevelWarn;
	private int oilTemperature;
	private float pjwy;
	private boolean probeginer;
	private int pStyle;
	private int pwnum;
	private int qdcd;
	private int qddl;
	private int qdjd;
	private int qdlx;
	private int qdzdkz;
	private float qjdcsxc;
	private int qjdgs = 1;	// 千斤顶个数
	private float qjdxcbjz;
	private boolean qlbool;
	private int qljs;
	private boolean qyztjcbz;
	private boolean rgqt;
	private int RSSI;
	private int rz_iBuZai;
	private int rz_status;
	private boolean rz_wygztingzhi;
	private boolean rz_zanting;
	private boolean rz_zantingzd;
	private int rz_zjcd;
	private int rz_zjdlbfb;
	private int rz_zjspq;
	private int s_xd;
	private float sbpjwy;
	private boolean screenLock;
	private int scsjkg;	// 0禁止上传 1暂缓上传 2开启上传
	private boolean sdjl;
	private boolean sdjy;
	private int sdjzcount;
	private boolean sdjzctr;
	private boolean sdxy;
	private boolean senderr;
	private boolean sendfirst;
	private boolean sendfj;
	private boolean sending;
	private int sjlxwytd;
	private int sjpStyle;
	private int sjwytype;
	private float sjxttimeljcj;
	private boolean ssbol;
	private int ssjk;
	private int ssjs;
	private int stanDecStyle;
	private boolean stateOK = true;	// 可以发下一条日志、单位代码或截屏（上一条已有回应）
	private int stateTime;
	private int sTatus;	// 试验状态：0-4 加载，5-9 卸载
	private int sToppType;
	private boolean stopSelect;
	private boolean syqlbool;
	private float SZyy;
	private long SZyyLongTime;	// 预压结束时刻，毫秒
	private int SZyyStatus;
	private int SZyyTime;	// 预压时间，秒
	private boolean SZyyType;
	private boolean SZyyTypeOver;
	private int tCount;
	private float tempHZ;
	private float tempLxwy;
	private float tempYY;
	private int threeweiwen;
	private int timejg;
	private int tongXunNum1;
	private int tongXunNum2;
	private int tongXunNum3;
	private int tuBool;	// 0、1、2
	private float wd;
	private boolean wOk;
	private int wokTime;
	private boolean wRite0;
	private boolean wybh;
	private int wyByte;
	private float wyftqc;
	private boolean wyGZtingzhi;
	private float wyLim;
	private float wyOver;
	private int wyQingLingByte;
	private int wysum = 8;	// 位移通道数，帧中设为4或8
	private int wyType;
	private boolean wywlj;
	private boolean xiezaihuitanflag;
	private int xinHaoFa;
	private int xinHaonum;
	private int xinHaoShou;
	private long xitongshijianT;	// 系统时间校正，毫秒
	private byte xthz;
	private int xunHuanCiShu;
	private float xz_sl;
	private int xzcount;
	private int xzDialogSchedule;
	private int ybkzgz;
	private int ybqtdjs;
	private int ybSpeed;
	private int yeWei;
	private int yljsfs;
	private int yqxh;	// 仪器型号10-13
	private boolean zanTing;
	private boolean zanTingzd;
	private int zd_yb_lx;
	private boolean zdjjt;
	private int zdxz;
	private float zeroLxwy;
	private int zerovgq;
	private float zhuangchang;
	private float zhuangjing;
	private int zjcd;
	private boolean zjdl_low_tingzhi;
	private int zjdlbfb;
	private int zjjbbb;
	private int zjspq;

	public MySQLite getMysqlbj_zj_rz() {
		return mysqlbj_zj_rz;
	}

	public void setMysqlbj_zj_rz(MySQLite mysqlbj_zj_rz) {
		this.mysqlbj_zj_rz = mysqlbj_zj_rz;
	}

	public MySQLite getMysqlconfig() {
		return mysqlconfig;
	}

	public void setMysqlconfig(MySQLite mysqlconfig) {
		this.mysqlconfig = mysqlconfig;
	}

	public MySQLite getMysqlconfigxp() {
		return mysqlconfigxp;
	}

	public void setMysqlconfigxp(MySQLite mysqlconfigxp) {
		this.mysqlconfigxp = mysqlconfigxp;
	}

	public MySQLite getMysqldfwj() {
		return mysqldfwj;
	}

	public void setMysqldfwj(MySQLite mysqldfwj) {
		this.mysqldfwj = mysqldfwj;
	}

	public MySQLite getMysqlflbj_rz() {
		return mysqlflbj_rz;
	}

	public void setMysqlflbj_rz(MySQLite mysqlflbj_rz) {
		this.mysqlflbj_rz = mysqlflbj_rz;
	}

	public MySQLite getMysqlgfinfo() {
		return mysqlgfinfo;
	}

	public void setMysqlgfinfo(MySQLite mysqlgfinfo) {
		this.mysqlgfinfo = mysqlgfinfo;
	}

	public MySQLite getMysqlhsz() {
		return mysqlhsz;
	}

	public void setMysqlhsz(MySQLite mysqlhsz) {
		this.mysqlhsz = mysqlhsz;
	}

	public MySQLite getMysqlrz() {
		return mysqlrz;
	}

	public void setMysqlrz(MySQLite mysqlrz) {
		this.mysqlrz = mysqlrz;
	}

	public MySQLite getMysqlsbxx() {
		return mysqlsbxx;
	}

	public void setMysqlsbxx(MySQLite mysqlsbxx) {
		this.mysqlsbxx = mysqlsbxx;
	}

	public MySQLite getMysqlwjgl() {
		return mysqlwjgl;
	}

	public void setMysqlwjgl(MySQLite mysqlwjgl) {
		this.mysqlwjgl = mysqlwjgl;
	}

	public MySQLite getMysqlycinfo() {
		return mysqlycinfo;
	}

	public void setMysqlycinfo(MySQLite mysqlycinfo) {
		this.mysqlycinfo = mysqlycinfo;
	}

	public BluetoothAdapter getBadapter() {
		return badapter;
	}

	public void setBadapter(BluetoothAdapter badapter) {
		this.badapter = badapter;
	}

	public BluetoothDevice getBdevice() {
		return bdevice;
	}

	public void setBdevice(BluetoothDevice bdevice) {
		this.bdevice = bdevice;
	}

	public InputStream getBistream() {
		return bistream;
	}

	public void setBistream(InputStream bistream) {
		this.bistream = bistream;
	}

	public ShuJuJiLu getBj_zj_fz() {
		return bj_zj_fz;
	}

	public void setBj_zj_fz(ShuJuJiLu bj_zj_fz) {
		this.bj_zj_fz = bj_zj_fz;
	}

	public BluetoothSocket getBsocket() {
		return bsocket;
	}

	public void setBsocket(BluetoothSocket bsocket) {
		this.bsocket = bsocket;
	}

	public Date getCurTime() {
		return curTime;
	}

	public void setCurTime(Date curTime) {
		this.curTime = curTime;
	}

	public Runnable getDoThread() {
		return doThread;
	}

	public void setDoThread(Runnable doThread) {
		this.doThread = doThread;
	}

	public Guifan getGfinfo() {
		return gfinfo;
	}

	public void setGfinfo(Guifan gfinfo) {
		this.gfinfo = gfinfo;
	}

	public BufferedReader getmBufferedReader() {
		return mBufferedReader;
	}

	public void setmBufferedReader(BufferedReader mBufferedReader) {
		this.mBufferedReader = mBufferedReader;
	}

	public Handler getmHandler() {
		return mHandler;
	}

	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public PrintWriter getmPrintWriter() {
		return mPrintWriter;
	}

	public void setmPrintWriter(PrintWriter mPrintWriter) {
		this.mPrintWriter = mPrintWriter;
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	public void setSoundPool(SoundPool soundPool) {
		this.soundPool = soundPool;
	}

	public SocketThread getSt() {
		return st;
	}

	public void setSt(SocketThread st) {
		this.st = st;
	}

	public Thread getThread() {
		return thread;
	}

	public void setThread(Thread thread) {
		this.thread = thread;
	}

	public FT311UARTInterface getUartInterface() {
		return uartInterface;
	}

	public void setUartInterface(FT311UARTInterface uartInterface) {
		this.uartInterface = uartInterface;
	}

	public YuanChengEntity getYcinfo() {
		return ycinfo;
	}

	public void setYcinfo(YuanChengEntity ycinfo) {
		this.ycinfo = ycinfo;
	}

	public ArrayList<ShuJuJiLu> getBj_zjhzlist() {
		return bj_zjhzlist;
	}

	public ArrayList<String> getFlbj_hzlist() {
		return flbj_hzlist;
	}

	public ArrayList<String> getFlbj_lxwylist() {
		return flbj_lxwylist;
	}

	public ArrayList<String> getFlbj_pjwylist() {
		return flbj_pjwylist;
	}

	public ArrayList<String> getFlbj_upklist() {
		return flbj_upklist;
	}

	public ArrayList<ShuJuChenJiang> getLst_cjb() {
		return lst_cjb;
	}

	public void setLst_cjb(ArrayList<ShuJuChenJiang> lst_cjb) {
		this.lst_cjb = lst_cjb;
	}

	public ArrayList<ShuJuJiLu> getLst_db() {
		return lst_db;
	}

	public void setLst_db(ArrayList<ShuJuJiLu> lst_db) {
		this.lst_db = lst_db;
	}

	public ArrayList<DaifashujuData> getLst_GPRS() {
		return lst_GPRS;
	}

	public void setLst_GPRS(ArrayList<DaifashujuData> lst_GPRS) {
		this.lst_GPRS = lst_GPRS;
	}

	public ArrayList<DaifashujuData> getLst_GPRS_rz() {
		return lst_GPRS_rz;
	}

	public void setLst_GPRS_rz(ArrayList<DaifashujuData> lst_GPRS_rz) {
		this.lst_GPRS_rz = lst_GPRS_rz;
	}

	public ArrayList<String> getLst_gzwarning() {
		return lst_gzwarning;
	}

	public List<Mglistinfo> getLst_mg() {
		return lst_mg;
	}

	public void setLst_mg(List<Mglistinfo> lst_mg) {
		this.lst_mg = lst_mg;
	}

	public ArrayList<Integer> getXzDialogOrder() {
		return xzDialogOrder;
	}

	public int[] getBhCount() {
		return bhCount;
	}

	public int[] getHz8XXcgqlc() {
		return hz8XXcgqlc;
	}

	public float[] getHz8XXcgqXs() {
		return hz8XXcgqXs;
	}

	public int[] getHz8XXgzbj() {
		return hz8XXgzbj;
	}

	public float[] getHz8XXiniDat() {
		return hz8XXiniDat;
	}

	public int[] getHz8XXkg() {
		return hz8XXkg;
	}

	public int[] getHz8XXState() {
		return hz8XXState;
	}

	public float[] getHz8XXtempHz() {
		return hz8XXtempHz;
	}

	public int[] getHz8XXzerovgq() {
		return hz8XXzerovgq;
	}

	public float[] getHziniDat() {
		return hziniDat;
	}

	public boolean[] getIptTag() {
		return iptTag;
	}

	public int[] getSjhz8xxtd() {
		return sjhz8xxtd;
	}

	public int[] getSjwytd() {
		return sjwytd;
	}

	public float[] getTempWY() {
		return tempWY;
	}

	public int[] getWy() {
		return wy;
	}

	public int[] getWybb() {
		return wybb;
	}

	public String[] getWybhlist() {
		return wybhlist;
	}

	public int[] getWydl() {
		return wydl;
	}

	public float[] getWyfxDat() {
		return wyfxDat;
	}

	public int[] getWygzbj() {
		return wygzbj;
	}

	public float[] getWyiniDat() {
		return wyiniDat;
	}

	public float[] getWyjy() {
		return wyjy;
	}

	public void setWyjy(float[] wyjy) {
		this.wyjy = wyjy;
	}

	public float[] getWymedDat() {
		return wymedDat;
	}

	public int[] getWyState() {
		return wyState;
	}

	public float[] getZeroWy() {
		return zeroWy;
	}

	public String getAeskey() {
		return aeskey;
	}

	public void setAeskey(String aeskey) {
		this.aeskey = aeskey;
	}

	public void setAtctrl(String atctrl) {
		this.atctrl = atctrl;
	}

	public String getBadress() {
		return badress;
	}

	public void setBadress(String badress) {
		this.badress = badress;
	}

	public String getBj_cdwz() {
		return bj_cdwz;
	}

	public void setBj_cdwz(String bj_cdwz) {
		this.bj_cdwz = bj_cdwz;
	}

	public String getBj_fhcd() {
		return bj_fhcd;
	}

	public void setBj_fhcd(String bj_fhcd) {
		this.bj_fhcd = bj_fhcd;
	}

	public String getBj_syry() {
		return bj_syry;
	}

	public void setBj_syry(String bj_syry) {
		this.bj_syry = bj_syry;
	}

	public String getBj_yx() {
		return bj_yx;
	}

	public void setBj_yx(String bj_yx) {
		this.bj_yx = bj_yx;
	}

	public String getBj_zj_state() {
		return bj_zj_state;
	}

	public void setBj_zj_state(String bj_zj_state) {
		this.bj_zj_state = bj_zj_state;
	}

	public String getCfgexptbname() {
		return cfgexptbname;
	}

	public void setCfgexptbname(String cfgexptbname) {
		this.cfgexptbname = cfgexptbname;
	}

	public String getCfgtbname() {
		return cfgtbname;
	}

	public void setCfgtbname(String cfgtbname) {
		this.cfgtbname = cfgtbname;
	}

	public String getCgq_780_id() {
		return cgq_780_id;
	}

	public void setCgq_780_id(String cgq_780_id) {
		this.cgq_780_id = cgq_780_id;
	}

	public String getCgqBh1() {
		return cgqBh1;
	}

	public void setCgqBh1(String cgqBh1) {
		this.cgqBh1 = cgqBh1;
	}

	public String getCurlsh() {
		return curlsh;
	}

	public void setCurlsh(String curlsh) {
		this.curlsh = curlsh;
	}

	public String getCurlsh2() {
		return curlsh2;
	}

	public void setCurlsh2(String curlsh2) {
		this.curlsh2 = curlsh2;
	}

	public String getCurzh() {
		return curzh;
	}

	public void setCurzh(String curzh) {
		this.curzh = curzh;
	}

	public String getDwdm() {
		return dwdm;
	}

	public void setDwdm(String dwdm) {
		this.dwdm = dwdm;
	}

	public String getGcname() {
		return gcname;
	}

	public void setGcname(String gcname) {
		this.gcname = gcname;
	}

	public String getGprsErr() {
		return gprsErr;
	}

	public void setGprsErr(String gprsErr) {
		this.gprsErr = gprsErr;
	}

	public String getGprsTips() {
		return gprsTips;
	}

	public void setGprsTips(String gprsTips) {
		this.gprsTips = gprsTips;
	}

	public String getGprsTipsMain() {
		return gprsTipsMain;
	}

	public void setGprsTipsMain(String gprsTipsMain) {
		this.gprsTipsMain = gprsTipsMain;
	}

	public String getGzinfo() {
		return gzinfo;
	}

	public void setGzinfo(String gzinfo) {
		this.gzinfo = gzinfo;
	}

	public String getHostpwd() {
		return hostpwd;
	}

	public void setHostpwd(String hostpwd) {
		this.hostpwd = hostpwd;
	}

	public String getLxwybh() {
		return lxwybh;
	}

	public void setLxwybh(String lxwybh) {
		this.lxwybh = lxwybh;
	}

	public String getMkctrl() {
		return mkctrl;
	}

	public void setMkctrl(String mkctrl) {
		this.mkctrl = mkctrl;
	}

	public String getProFileName() {
		return proFileName;
	}

	public void setProFileName(String proFileName) {
		this.proFileName = proFileName;
	}

	public String getQdBH() {
		return qdBH;
	}

	public void setQdBH(String qdBH) {
		this.qdBH = qdBH;
	}

	public String getReMsg() {
		return reMsg;
	}

	public void setReMsg(String reMsg) {
		this.reMsg = reMsg;
	}

	public String getScreenLockPwd() {
		return screenLockPwd;
	}

	public void setScreenLockPwd(String screenLockPwd) {
		this.screenLockPwd = screenLockPwd;
	}

	public String getShouji() {
		return shouji;
	}

	public void setShouji(String shouji) {
		this.shouji = shouji;
	}

	public String getSjkid() {
		return sjkid;
	}

	public void setSjkid(String sjkid) {
		this.sjkid = sjkid;
	}

	public String getSjlsh() {
		return sjlsh;
	}

	public void setSjlsh(String sjlsh) {
		this.sjlsh = sjlsh;
	}

	public String getSjzh() {
		return sjzh;
	}

	public void setSjzh(String sjzh) {
		this.sjzh = sjzh;
	}

	public String getStrversion() {
		return strversion;
	}

	public void setStrversion(String strversion) {
		this.strversion = strversion;
	}

	public String getZjbh() {
		return zjbh;
	}

	public void setZjbh(String zjbh) {
		this.zjbh = zjbh;
	}

	public int getaMount() {
		return aMount;
	}

	public void setaMount(int aMount) {
		this.aMount = aMount;
	}

	public int getBbSound() {
		return bbSound;
	}

	public void setBbSound(int bbSound) {
		this.bbSound = bbSound;
	}

	public void setBeforW(boolean beforW) {
		this.beforW = beforW;
	}

	public int getBenjilishi() {
		return benjilishi;
	}

	public void setBenjilishi(int benjilishi) {
		this.benjilishi = benjilishi;
	}

	public int getBh_780_kg() {
		return bh_780_kg;
	}

	public void setBh_780_kg(int bh_780_kg) {
		this.bh_780_kg = bh_780_kg;
	}

	public float getBj_bsb() {
		return bj_bsb;
	}

	public void setBj_bsb(float bj_bsb) {
		this.bj_bsb = bj_bsb;
	}

	public void setBj_bxml(float bj_bxml) {
		this.bj_bxml = bj_bxml;
	}

	public float getBj_gzmcxs() {
		return bj_gzmcxs;
	}

	public void setBj_gzmcxs(float bj_gzmcxs) {
		this.bj_gzmcxs = bj_gzmcxs;
	}

	public float getBj_jqmj() {
		return bj_jqmj;
	}

	public void setBj_jqmj(float bj_jqmj) {
		this.bj_jqmj = bj_jqmj;
	}

	public int getBj_syff() {
		return bj_syff;
	}

	public void setBj_syff(int bj_syff) {
		this.bj_syff = bj_syff;
	}

	public int getBj_syzt() {
		return bj_syzt;
	}

	public void setBj_syzt(int bj_syzt) {
		this.bj_syzt = bj_syzt;
	}

	public void setBj_txml(float bj_txml) {
		this.bj_txml = bj_txml;
	}

	public float getBj_xjjd() {
		return bj_xjjd;
	}

	public void setBj_xjjd(float bj_xjjd) {
		this.bj_xjjd = bj_xjjd;
	}

	public float getBj_ybmj() {
		return bj_ybmj;
	}

	public void setBj_ybmj(float bj_ybmj) {
		this.bj_ybmj = bj_ybmj;
	}

	public int getBj_ybxz() {
		return bj_ybxz;
	}

	public void setBj_ybxz(int bj_ybxz) {
		this.bj_ybxz = bj_ybxz;
	}

	public int getBj_ybxzhi() {
		return bj_ybxzhi;
	}

	public void setBj_ybxzhi(int bj_ybxzhi) {
		this.bj_ybxzhi = bj_ybxzhi;
	}

	public int getBj_zj_sp_type() {
		return bj_zj_sp_type;
	}

	public void setBj_zj_sp_type(int bj_zj_sp_type) {
		this.bj_zj_sp_type = bj_zj_sp_type;
	}

	public int getBj_zj_zdbzfzjs() {
		return bj_zj_zdbzfzjs;
	}

	public void setBj_zj_zdbzfzjs(int bj_zj_zdbzfzjs) {
		this.bj_zj_zdbzfzjs = bj_zj_zdbzfzjs;
	}

	public int getBj_zj_zdbzfzjs1() {
		return bj_zj_zdbzfzjs1;
	}

	public void setBj_zj_zdbzfzjs1(int bj_zj_zdbzfzjs1) {
		this.bj_zj_zdbzfzjs1 = bj_zj_zdbzfzjs1;
	}

	public int getBjctr1() {
		return bjctr1;
	}

	public void setBjctr1(int bjctr1) {
		this.bjctr1 = bjctr1;
	}

	public int getBjdxts() {
		return bjdxts;
	}

	public void setBjdxts(int bjdxts) {
		this.bjdxts = bjdxts;
	}

	public int getBjtsy() {
		return bjtsy;
	}

	public void setBjtsy(int bjtsy) {
		this.bjtsy = bjtsy;
	}

	public float getBjycj() {
		return bjycj;
	}

	public void setBjycj(float bjycj) {
		this.bjycj = bjycj;
	}

	public boolean isBooljltsy() {
		return booljltsy;
	}

	public void setBooljltsy(boolean booljltsy) {
		this.booljltsy = booljltsy;
	}

	public boolean isBoolkbbj() {
		return boolkbbj;
	}

	public void setBoolkbbj(boolean boolkbbj) {
		this.boolkbbj = boolkbbj;
	}

	public boolean isBoolzdjz() {
		return boolzdjz;
	}

	public void setBoolzdjz(boolean boolzdjz) {
		this.boolzdjz = boolzdjz;
	}

	public boolean isBsdss() {
		return bsdss;
	}

	public void setBsdss(boolean bsdss) {
		this.bsdss = bsdss;
	}

	public int getCaiYangCiShu() {
		return caiYangCiShu;
	}

	public void setCaiYangCiShu(int caiYangCiShu) {
		this.caiYangCiShu = caiYangCiShu;
	}

	public void setCeshiover(int ceshiover) {
		this.ceshiover = ceshiover;
	}

	public int getCgqlc() {
		return cgqlc;
	}

	public void setCgqlc(int cgqlc) {
		this.cgqlc = cgqlc;
	}

	public float getCgqlmd() {
		return cgqlmd;
	}

	public void setCgqlmd(float cgqlmd) {
		this.cgqlmd = cgqlmd;
	}

	public int getCgqlx() {
		return cgqlx;
	}

	public void setCgqlx(int cgqlx) {
		this.cgqlx = cgqlx;
	}

	public float getCgqXs() {
		return cgqXs;
	}

	public void setCgqXs(float cgqXs) {
		this.cgqXs = cgqXs;
	}

	public int getCkqbb() {
		return ckqbb;
	}

	public void setCkqbb(int ckqbb) {
		this.ckqbb = ckqbb;
	}

	public int getCkqbh1_3() {
		return ckqbh1_3;
	}

	public void setCkqbh1_3(int ckqbh1_3) {
		this.ckqbh1_3 = ckqbh1_3;
	}

	public boolean isCkqtd() {
		return ckqtd;
	}

	public void setCkqtd(boolean ckqtd) {
		this.ckqtd = ckqtd;
	}

	public int getCkqtdjs() {
		return ckqtdjs;
	}

	public void setCkqtdjs(int ckqtdjs) {
		this.ckqtdjs = ckqtdjs;
	}

	public boolean isCxyb() {
		return cxyb;
	}

	public void setCxyb(boolean cxyb) {
		this.cxyb = cxyb;
	}

	public int getDbYl() {
		return dbYl;
	}

	public void setDbYl(int dbYl) {
		this.dbYl = dbYl;
	}

	public float getDdsbw() {
		return ddsbw;
	}

	public void setDdsbw(float ddsbw) {
		this.ddsbw = ddsbw;
	}

	public int getDisplaycount() {
		return displaycount;
	}

	public void setDisplaycount(int displaycount) {
		this.displaycount = displaycount;
	}

	public boolean isDisplayctr() {
		return displayctr;
	}

	public void setDisplayctr(boolean displayctr) {
		this.displayctr = displayctr;
	}

	public byte getDqdjzt() {
		return dqdjzt;
	}

	public void setDqdjzt(byte dqdjzt) {
		this.dqdjzt = dqdjzt;
	}

	public boolean isExpelGas() {
		return expelGas;
	}

	public void setExpelGas(boolean expelGas) {
		this.expelGas = expelGas;
	}

	public boolean isExpelGas_ret() {
		return expelGas_ret;
	}

	public void setExpelGas_ret(boolean expelGas_ret) {
		this.expelGas_ret = expelGas_ret;
	}

	public float getfAria() {
		return fAria;
	}

	public void setfAria(float fAria) {
		this.fAria = fAria;
	}

	public float getFlbj_10shz() {
		return flbj_10shz;
	}

	public void setFlbj_10shz(float flbj_10shz) {
		this.flbj_10shz = flbj_10shz;
	}

	public int getFlbj_guaidian() {
		return flbj_guaidian;
	}

	public void setFlbj_guaidian(int flbj_guaidian) {
		this.flbj_guaidian = flbj_guaidian;
	}

	public int getFlbj_rzjl_dd() {
		return flbj_rzjl_dd;
	}

	public void setFlbj_rzjl_dd(int flbj_rzjl_dd) {
		this.flbj_rzjl_dd = flbj_rzjl_dd;
	}

	public int getFlbj_rzjl_kerr() {
		return flbj_rzjl_kerr;
	}

	public void setFlbj_rzjl_kerr(int flbj_rzjl_kerr) {
		this.flbj_rzjl_kerr = flbj_rzjl_kerr;
	}

	public int getFlbj_rzjl_wh() {
		return flbj_rzjl_wh;
	}

	public void setFlbj_rzjl_wh(int flbj_rzjl_wh) {
		this.flbj_rzjl_wh = flbj_rzjl_wh;
	}

	public float getFlbj_taiqi() {
		return flbj_taiqi;
	}

	public void setFlbj_taiqi(float flbj_taiqi) {
		this.flbj_taiqi = flbj_taiqi;
	}

	public float getFlbj_upk() {
		return flbj_upk;
	}

	public void setFlbj_upk(float flbj_upk) {
		this.flbj_upk = flbj_upk;
	}

	public int getFlbj_ybgzjs() {
		return flbj_ybgzjs;
	}

	public void setFlbj_ybgzjs(int flbj_ybgzjs) {
		this.flbj_ybgzjs = flbj_ybgzjs;
	}

	public int getFlbj_zchenjiang() {
		return flbj_zchenjiang;
	}

	public void setFlbj_zchenjiang(int flbj_zchenjiang) {
		this.flbj_zchenjiang = flbj_zchenjiang;
	}

	public boolean isGprsOK() {
		return gprsOK;
	}

	public void setGprsOK(boolean gprsOK) {
		this.gprsOK = gprsOK;
	}

	public boolean isGprstest() {
		return gprstest;
	}

	public void setGprstest(boolean gprstest) {
		this.gprstest = gprstest;
	}

	public int getGprsTime() {
		return gprsTime;
	}

	public void setGprsTime(int gprsTime) {
		this.gprsTime = gprsTime;
	}

	public int getGprsTimeyc() {
		return gprsTimeyc;
	}

	public void setGprsTimeyc(int gprsTimeyc) {
		this.gprsTimeyc = gprsTimeyc;
	}

	public float getGyqybh() {
		return gyqybh;
	}

	public void setGyqybh(float gyqybh) {
		this.gyqybh = gyqybh;
	}

	public boolean isGzinfobool() {
		return gzinfobool;
	}

	public void setGzinfobool(boolean gzinfobool) {
		this.gzinfobool = gzinfobool;
	}

	public int getGzinfomusic() {
		return gzinfomusic;
	}

	public void setGzinfomusic(int gzinfomusic) {
		this.gzinfomusic = gzinfomusic;
	}

	public int getGZyanchi() {
		return GZyanchi;
	}

	public void setGZyanchi(int GZyanchi) {
		this.GZyanchi = GZyanchi;
	}

	public int getGZyanchi2() {
		return GZyanchi2;
	}

	public void setGZyanchi2(int GZyanchi2) {
		this.GZyanchi2 = GZyanchi2;
	}

	public float getHga() {
		return hga;
	}

	public void setHga(float hga) {
		this.hga = hga;
	}

	public float getHgb() {
		return hgb;
	}

	public void setHgb(float hgb) {
		this.hgb = hgb;
	}

	public int getHlctr1() {
		return hlctr1;
	}

	public void setHlctr1(int hlctr1) {
		this.hlctr1 = hlctr1;
	}

	public int getHz8XX() {
		return hz8XX;
	}

	public void setHz8XX(int hz8XX) {
		this.hz8XX = hz8XX;
	}

	public int getHz8XXcgqlx() {
		return hz8XXcgqlx;
	}

	public void setHz8XXcgqlx(int hz8XXcgqlx) {
		this.hz8XXcgqlx = hz8XXcgqlx;
	}

	public int getHz8XXtd() {
		return hz8XXtd;
	}

	public void setHz8XXtd(int hz8XXtd) {
		this.hz8XXtd = hz8XXtd;
	}

	public int getHzbhzcjb() {
		return hzbhzcjb;
	}

	public void setHzbhzcjb(int hzbhzcjb) {
		this.hzbhzcjb = hzbhzcjb;
	}

	public int getHzgzbj() {
		return hzgzbj;
	}

	public void setHzgzbj(int hzgzbj) {
		this.hzgzbj = hzgzbj;
	}

	public boolean isHzGZtingzhi() {
		return hzGZtingzhi;
	}

	public void setHzGZtingzhi(boolean hzGZtingzhi) {
		this.hzGZtingzhi = hzGZtingzhi;
	}

	public int getHzState() {
		return hzState;
	}

	public void setHzState(int hzState) {
		this.hzState = hzState;
	}

	public boolean isHzyanchi() {
		return hzyanchi;
	}

	public void setHzyanchi(boolean hzyanchi) {
		this.hzyanchi = hzyanchi;
	}

	public int getiBuZai() {
		return iBuZai;
	}

	public void setiBuZai(int iBuZai) {
		this.iBuZai = iBuZai;
	}

	public int getIcsta() {
		return icsta;
	}

	public void setIcsta(int icsta) {
		this.icsta = icsta;
	}

	public int getIjo() {
		return ijo;
	}

	public void setIjo(int ijo) {
		this.ijo = ijo;
	}

	public int getIjo1() {
		return ijo1;
	}

	public void setIjo1(int ijo1) {
		this.ijo1 = ijo1;
	}

	public float getIniBjHz() {
		return iniBjHz;
	}

	public void setIniBjHz(float iniBjHz) {
		this.iniBjHz = iniBjHz;
	}

	public float getIniBzLim() {
		return iniBzLim;
	}

	public void setIniBzLim(float iniBzLim) {
		this.iniBzLim = iniBzLim;
	}

	public int getIniChangeYqxhJs() {
		return iniChangeYqxhJs;
	}

	public void setIniChangeYqxhJs(int iniChangeYqxhJs) {
		this.iniChangeYqxhJs = iniChangeYqxhJs;
	}

	public float getIniCzl() {
		return iniCzl;
	}

	public void setIniCzl(float iniCzl) {
		this.iniCzl = iniCzl;
	}

	public int getIniDelay1() {
		return iniDelay1;
	}

	public void setIniDelay1(int iniDelay1) {
		this.iniDelay1 = iniDelay1;
	}

	public float getIniDjHz() {
		return iniDjHz;
	}

	public void setIniDjHz(float iniDjHz) {
		this.iniDjHz = iniDjHz;
	}

	public int getIniFjs() {
		return iniFjs;
	}

	public void setIniFjs(int iniFjs) {
		this.iniFjs = iniFjs;
	}

	public float getIniMaxHz() {
		return iniMaxHz;
	}

	public void setIniMaxHz(float iniMaxHz) {
		this.iniMaxHz = iniMaxHz;
	}

	public int getIniXzjs() {
		return iniXzjs;
	}

	public void setIniXzjs(int iniXzjs) {
		this.iniXzjs = iniXzjs;
	}

	public int getIzdCount() {
		return izdCount;
	}

	public void setIzdCount(int izdCount) {
		this.izdCount = izdCount;
	}

	public float getJd() {
		return jd;
	}

	public void setJd(float jd) {
		this.jd = jd;
	}

	public int getJiaHeDengJi() {
		return jiaHeDengJi;
	}

	public void setJiaHeDengJi(int jiaHeDengJi) {
		this.jiaHeDengJi = jiaHeDengJi;
	}

	public boolean isJiazaihuitanflag() {
		return jiazaihuitanflag;
	}

	public void setJiazaihuitanflag(boolean jiazaihuitanflag) {
		this.jiazaihuitanflag = jiazaihuitanflag;
	}

	public int getJlbtimejg() {
		return jlbtimejg;
	}

	public void setJlbtimejg(int jlbtimejg) {
		this.jlbtimejg = jlbtimejg;
	}

	public float getJz_sl() {
		return jz_sl;
	}

	public void setJz_sl(float jz_sl) {
		this.jz_sl = jz_sl;
	}

	public void setJzbh(boolean jzbh) {
		this.jzbh = jzbh;
	}

	public float getJzbjkbljcj() {
		return jzbjkbljcj;
	}

	public void setJzbjkbljcj(float jzbjkbljcj) {
		this.jzbjkbljcj = jzbjkbljcj;
	}

	public boolean isJzzdy() {
		return jzzdy;
	}

	public void setJzzdy(boolean jzzdy) {
		this.jzzdy = jzzdy;
	}

	public int getLiquidLevel() {
		return liquidLevel;
	}

	public void setLiquidLevel(int liquidLevel) {
		this.liquidLevel = liquidLevel;
	}

	public int getLjxzbh() {
		return ljxzbh;
	}

	public void setLjxzbh(int ljxzbh) {
		this.ljxzbh = ljxzbh;
	}

	public int getLoadId() {
		return loadId;
	}

	public void setLoadId(int loadId) {
		this.loadId = loadId;
	}

	public long getLongTime() {
		return longTime;
	}

	public void setLongTime(long longTime) {
		this.longTime = longTime;
	}

	public int getLxwybb() {
		return lxwybb;
	}

	public void setLxwybb(int lxwybb) {
		this.lxwybb = lxwybb;
	}

	public int getLxwydl() {
		return lxwydl;
	}

	public void setLxwydl(int lxwydl) {
		this.lxwydl = lxwydl;
	}

	public float getLxwyfxDat() {
		return lxwyfxDat;
	}

	public int getLxwygzbj() {
		return lxwygzbj;
	}

	public void setLxwygzbj(int lxwygzbj) {
		this.lxwygzbj = lxwygzbj;
	}

	public float getLxwyiniDat() {
		return lxwyiniDat;
	}

	public float getLxwymedDat() {
		return lxwymedDat;
	}

	public int getLxwyState() {
		return lxwyState;
	}

	public void setLxwyState(int lxwyState) {
		this.lxwyState = lxwyState;
	}

	public int getLxwytd() {
		return lxwytd;
	}

	public void setLxwytd(int lxwytd) {
		this.lxwytd = lxwytd;
	}

	public float getM_gpsjd() {
		return m_gpsjd;
	}

	public void setM_gpsjd(float m_gpsjd) {
		this.m_gpsjd = m_gpsjd;
	}

	public float getM_gpswd() {
		return m_gpswd;
	}

	public void setM_gpswd(float m_gpswd) {
		this.m_gpswd = m_gpswd;
	}

	public float getM_gpszjjd() {
		return m_gpszjjd;
	}

	public void setM_gpszjjd(float m_gpszjjd) {
		this.m_gpszjjd = m_gpszjjd;
	}

	public float getM_gpszjwd() {
		return m_gpszjwd;
	}

	public void setM_gpszjwd(float m_gpszjwd) {
		this.m_gpszjwd = m_gpszjwd;
	}

	public float getMgdcd() {
		return mgdcd;
	}

	public void setMgdcd(float mgdcd) {
		this.mgdcd = mgdcd;
	}

	public int getMgjbnum() {
		return mgjbnum;
	}

	public void setMgjbnum(int mgjbnum) {
		this.mgjbnum = mgjbnum;
	}

	public float getMgsb() {
		return mgsb;
	}

	public float getMkzj() {
		return mkzj;
	}

	public void setMkzj(float mkzj) {
		this.mkzj = mkzj;
	}

	public int getMotorMaxSpeed() {
		return motorMaxSpeed;
	}

	public void setMotorMaxSpeed(int motorMaxSpeed) {
		this.motorMaxSpeed = motorMaxSpeed;
	}

	public int getMotorSpeed() {
		return motorSpeed;
	}

	public void setMotorSpeed(int motorSpeed) {
		this.motorSpeed = motorSpeed;
	}

	public byte getMotorStatus() {
		return motorStatus;
	}

	public void setMotorStatus(byte motorStatus) {
		this.motorStatus = motorStatus;
	}

	public void setNoeng(boolean noeng) {
		this.noeng = noeng;
	}

	public int getNumCount() {
		return numCount;
	}

	public void setNumCount(int numCount) {
		this.numCount = numCount;
	}

	public int getOilLevelWarn() {
		return oilLevelWarn;
	}

	public void setOilLevelWarn(int oilLevelWarn) {
		this.oilLevelWarn = oilLevelWarn;
	}

	public int getOilTemperature() {
		return oilTemperature;
	}

	public void setOilTemperature(int oilTemperature) {
		this.oilTemperature = oilTemperature;
	}

	public float getPjwy() {
		return pjwy;
	}

	public void setPjwy(float pjwy) {
		this.pjwy = pjwy;
	}

	public boolean isProbeginer() {
		return probeginer;
	}

	public void setProbeginer(boolean probeginer) {
		this.probeginer = probeginer;
	}

	public int getpStyle() {
		return pStyle;
	}

	public void setpStyle(int pStyle) {
		this.pStyle = pStyle;
	}

	public int getPwnum() {
		return pwnum;
	}

	public void setPwnum(int pwnum) {
		this.pwnum = pwnum;
	}

	public void setQdcd(int qdcd) {
		this.qdcd = qdcd;
	}

	public int getQddl() {
		return qddl;
	}

	public void setQddl(int qddl) {
		this.qddl = qddl;
	}

	public int getQdjd() {
		return qdjd;
	}

	public void setQdjd(int qdjd) {
		this.qdjd = qdjd;
	}

	public void setQdlx(int qdlx) {
		this.qdlx = qdlx;
	}

	public int getQdzdkz() {
		return qdzdkz;
	}

	public void setQdzdkz(int qdzdkz) {
		this.qdzdkz = qdzdkz;
	}

	public float getQjdcsxc() {
		return qjdcsxc;
	}

	public void setQjdcsxc(float qjdcsxc) {
		this.qjdcsxc = qjdcsxc;
	}

	public int getQjdgs() {
		return qjdgs;
	}

	public void setQjdgs(int qjdgs) {
		this.qjdgs = qjdgs;
	}

	public float getQjdxcbjz() {
		return qjdxcbjz;
	}

	public boolean isQlbool() {
		return qlbool;
	}

	public void setQlbool(boolean qlbool) {
		this.qlbool = qlbool;
	}

	public int getQljs() {
		return qljs;
	}

	public void setQljs(int qljs) {
		this.qljs = qljs;
	}

	public boolean isQyztjcbz() {
		return qyztjcbz;
	}

	public void setQyztjcbz(boolean qyztjcbz) {
		this.qyztjcbz = qyztjcbz;
	}

	public void setRgqt(boolean rgqt) {
		this.rgqt = rgqt;
	}

	public void setRSSI(int RSSI) {
		this.RSSI = RSSI;
	}

	public int getRz_iBuZai() {
		return rz_iBuZai;
	}

	public void setRz_iBuZai(int rz_iBuZai) {
		this.rz_iBuZai = rz_iBuZai;
	}

	public int getRz_status() {
		return rz_status;
	}

	public void setRz_status(int rz_status) {
		this.rz_status = rz_status;
	}

	public boolean isRz_wygztingzhi() {
		return rz_wygztingzhi;
	}

	public void setRz_wygztingzhi(boolean rz_wygztingzhi) {
		this.rz_wygztingzhi = rz_wygztingzhi;
	}

	public boolean isRz_zanting() {
		return rz_zanting;
	}

	public void setRz_zanting(boolean rz_zanting) {
		this.rz_zanting = rz_zanting;
	}

	public boolean isRz_zantingzd() {
		return rz_zantingzd;
	}

	public void setRz_zantingzd(boolean rz_zantingzd) {
		this.rz_zantingzd = rz_zantingzd;
	}

	public int getRz_zjcd() {
		return rz_zjcd;
	}

	public void setRz_zjcd(int rz_zjcd) {
		this.rz_zjcd = rz_zjcd;
	}

	public int getRz_zjdlbfb() {
		return rz_zjdlbfb;
	}

	public void setRz_zjdlbfb(int rz_zjdlbfb) {
		this.rz_zjdlbfb = rz_zjdlbfb;
	}

	public int getRz_zjspq() {
		return rz_zjspq;
	}

	public void setRz_zjspq(int rz_zjspq) {
		this.rz_zjspq = rz_zjspq;
	}

	public int getS_xd() {
		return s_xd;
	}

	public void setS_xd(int s_xd) {
		this.s_xd = s_xd;
	}

	public float getSbpjwy() {
		return sbpjwy;
	}

	public void setSbpjwy(float sbpjwy) {
		this.sbpjwy = sbpjwy;
	}

	public boolean isScreenLock() {
		return screenLock;
	}

	public void setScreenLock(boolean screenLock) {
		this.screenLock = screenLock;
	}

	public int getScsjkg() {
		return scsjkg;
	}

	public void setScsjkg(int scsjkg) {
		this.scsjkg = scsjkg;
	}

	public boolean isSdjl() {
		return sdjl;
	}

	public void setSdjl(boolean sdjl) {
		this.sdjl = sdjl;
	}

	public boolean isSdjy() {
		return sdjy;
	}

	public void setSdjy(boolean sdjy) {
		this.sdjy = sdjy;
	}

	public int getSdjzcount() {
		return sdjzcount;
	}

	public void setSdjzcount(int sdjzcount) {
		this.sdjzcount = sdjzcount;
	}

	public boolean isSdjzctr() {
		return sdjzctr;
	}

	public void setSdjzctr(boolean sdjzctr) {
		this.sdjzctr = sdjzctr;
	}

	public boolean isSdxy() {
		return sdxy;
	}

	public void setSdxy(boolean sdxy) {
		this.sdxy = sdxy;
	}

	public void setSenderr(boolean senderr) {
		this.senderr = senderr;
	}

	public void setSendfirst(boolean sendfirst) {
		this.sendfirst = sendfirst;
	}

	public void setSendfj(boolean sendfj) {
		this.sendfj = sendfj;
	}

	public void setSending(boolean sending) {
		this.sending = sending;
	}

	public int getSjlxwytd() {
		return sjlxwytd;
	}

	public void setSjlxwytd(int sjlxwytd) {
		this.sjlxwytd = sjlxwytd;
	}

	public int getSjpStyle() {
		return sjpStyle;
	}

	public void setSjpStyle(int sjpStyle) {
		this.sjpStyle = sjpStyle;
	}

	public int getSjwytype() {
		return sjwytype;
	}

	public void setSjwytype(int sjwytype) {
		this.sjwytype = sjwytype;
	}

	public float getSjxttimeljcj() {
		return sjxttimeljcj;
	}

	public void setSjxttimeljcj(float sjxttimeljcj) {
		this.sjxttimeljcj = sjxttimeljcj;
	}

	public boolean isSsbol() {
		return ssbol;
	}

	public void setSsbol(boolean ssbol) {
		this.ssbol = ssbol;
	}

	public int getSsjk() {
		return ssjk;
	}

	public void setSsjk(int ssjk) {
		this.ssjk = ssjk;
	}

	public int getSsjs() {
		return ssjs;
	}

	public void setSsjs(int ssjs) {
		this.ssjs = ssjs;
	}

	public int getStanDecStyle() {
		return stanDecStyle;
	}

	public void setStanDecStyle(int stanDecStyle) {
		this.stanDecStyle = stanDecStyle;
	}

	public boolean isStateOK() {
		return stateOK;
	}

	public void setStateOK(boolean stateOK) {
		this.stateOK = stateOK;
	}

	public int getStateTime() {
		return stateTime;
	}

	public void setStateTime(int stateTime) {
		this.stateTime = stateTime;
	}

	public int getsTatus() {
		return sTatus;
	}

	public void setsTatus(int sTatus) {
		this.sTatus = sTatus;
	}

	public int getsToppType() {
		return sToppType;
	}

	public void setsToppType(int sToppType) {
		this.sToppType = sToppType;
	}

	public boolean isStopSelect() {
		return stopSelect;
	}

	public boolean isSyqlbool() {
		return syqlbool;
	}

	public void setSyqlbool(boolean syqlbool) {
		this.syqlbool = syqlbool;
	}

	public float getSZyy() {
		return SZyy;
	}

	public void setSZyy(float SZyy) {
		this.SZyy = SZyy;
	}

	public long getSZyyLongTime() {
		return SZyyLongTime;
	}

	public void setSZyyLongTime(long SZyyLongTime) {
		this.SZyyLongTime = SZyyLongTime;
	}

	public int getSZyyStatus() {
		return SZyyStatus;
	}

	public void setSZyyStatus(int SZyyStatus) {
		this.SZyyStatus = SZyyStatus;
	}

	public int getSZyyTime() {
		return SZyyTime;
	}

	public void setSZyyTime(int SZyyTime) {
		this.SZyyTime = SZyyTime;
	}

	public boolean isSZyyType() {
		return SZyyType;
	}

	public void setSZyyType(boolean SZyyType) {
		this.SZyyType = SZyyType;
	}

	public boolean isSZyyTypeOver() {
		return SZyyTypeOver;
	}

	public void setSZyyTypeOver(boolean SZyyTypeOver) {
		this.SZyyTypeOver = SZyyTypeOver;
	}

	public int gettCount() {
		return tCount;
	}

	public void settCount(int tCount) {
		this.tCount = tCount;
	}

	public float getTempHZ() {
		return tempHZ;
	}

	public void setTempHZ(float tempHZ) {
		this.tempHZ = tempHZ;
	}

	public float getTempLxwy() {
		return tempLxwy;
	}

	public void setTempLxwy(float tempLxwy) {
		this.tempLxwy = tempLxwy;
	}

	public float getTempYY() {
		return tempYY;
	}

	public void setTempYY(float tempYY) {
		this.tempYY = tempYY;
	}

	public int getThreeweiwen() {
		return threeweiwen;
	}

	public void setThreeweiwen(int threeweiwen) {
		this.threeweiwen = threeweiwen;
	}

	public int getTimejg() {
		return timejg;
	}

	public void setTimejg(int timejg) {
		this.timejg = timejg;
	}

	public int getTongXunNum1() {
		return tongXunNum1;
	}

	public void setTongXunNum1(int tongXunNum1) {
		this.tongXunNum1 = tongXunNum1;
	}

	public int getTongXunNum2() {
		return tongXunNum2;
	}

	public void setTongXunNum2(int tongXunNum2) {
		this.tongXunNum2 = tongXunNum2;
	}

	public int getTongXunNum3() {
		return tongXunNum3;
	}

	public void setTongXunNum3(int tongXunNum3) {
		this.tongXunNum3 = tongXunNum3;
	}

	public int getTuBool() {
		return tuBool;
	}

	public void setTuBool(int tuBool) {
		this.tuBool = tuBool;
	}

	public float getWd() {
		return wd;
	}

	public void setWd(float wd) {
		this.wd = wd;
	}

	public boolean iswOk() {
		return wOk;
	}

	public void setwOk(boolean wOk) {
		this.wOk = wOk;
	}

	public int getWokTime() {
		return wokTime;
	}

	public void setWokTime(int wokTime) {
		this.wokTime = wokTime;
	}

	public boolean iswRite0() {
		return wRite0;
	}

	public void setwRite0(boolean wRite0) {
		this.wRite0 = wRite0;
	}

	public void setWybh(boolean wybh) {
		this.wybh = wybh;
	}

	public int getWyByte() {
		return wyByte;
	}

	public void setWyByte(int wyByte) {
		this.wyByte = wyByte;
	}

	public float getWyftqc() {
		return wyftqc;
	}

	public void setWyftqc(float wyftqc) {
		this.wyftqc = wyftqc;
	}

	public boolean isWyGZtingzhi() {
		return wyGZtingzhi;
	}

	public void setWyGZtingzhi(boolean wyGZtingzhi) {
		this.wyGZtingzhi = wyGZtingzhi;
	}

	public float getWyLim() {
		return wyLim;
	}

	public void setWyLim(float wyLim) {
		this.wyLim = wyLim;
	}

	public float getWyOver() {
		return wyOver;
	}

	public void setWyOver(float wyOver) {
		this.wyOver = wyOver;
	}

	public int getWyQingLingByte() {
		return wyQingLingByte;
	}

	public void setWyQingLingByte(int wyQingLingByte) {
		this.wyQingLingByte = wyQingLingByte;
	}

	public int getWysum() {
		return wysum;
	}

	public void setWysum(int wysum) {
		this.wysum = wysum;
	}

	public int getWyType() {
		return wyType;
	}

	public void setWyType(int wyType) {
		this.wyType = wyType;
	}

	public boolean isWywlj() {
		return wywlj;
	}

	public void setWywlj(boolean wywlj) {
		this.wywlj = wywlj;
	}

	public boolean isXiezaihuitanflag() {
		return xiezaihuitanflag;
	}

	public void setXiezaihuitanflag(boolean xiezaihuitanflag) {
		this.xiezaihuitanflag = xiezaihuitanflag;
	}

	public int getXinHaoFa() {
		return xinHaoFa;
	}

	public void setXinHaoFa(int xinHaoFa) {
		this.xinHaoFa = xinHaoFa;
	}

	public int getXinHaonum() {
		return xinHaonum;
	}

	public void setXinHaonum(int xinHaonum) {
		this.xinHaonum = xinHaonum;
	}

	public int getXinHaoShou() {
		return xinHaoShou;
	}

	public void setXinHaoShou(int xinHaoShou) {
		this.xinHaoShou = xinHaoShou;
	}

	public long getXitongshijianT() {
		return xitongshijianT;
	}

	public void setXitongshijianT(long xitongshijianT) {
		this.xitongshijianT = xitongshijianT;
	}

	public byte getXthz() {
		return xthz;
	}

	public void setXthz(byte xthz) {
		this.xthz = xthz;
	}

	public int getXunHuanCiShu() {
		return xunHuanCiShu;
	}

	public void setXunHuanCiShu(int xunHuanCiShu) {
		this.xunHuanCiShu = xunHuanCiShu;
	}

	public float getXz_sl() {
		return xz_sl;
	}

	public void setXz_sl(float xz_sl) {
		this.xz_sl = xz_sl;
	}

	public int getXzcount() {
		return xzcount;
	}

	public void setXzcount(int xzcount) {
		this.xzcount = xzcount;
	}

	public void setXzDialogSchedule(int xzDialogSchedule) {
		this.xzDialogSchedule = xzDialogSchedule;
	}

	public int getYbkzgz() {
		return ybkzgz;
	}

	public void setYbkzgz(int ybkzgz) {
		this.ybkzgz = ybkzgz;
	}

	public int getYbqtdjs() {
		return ybqtdjs;
	}

	public void setYbqtdjs(int ybqtdjs) {
		this.ybqtdjs = ybqtdjs;
	}

	public int getYbSpeed() {
		return ybSpeed;
	}

	public void setYbSpeed(int ybSpeed) {
		this.ybSpeed = ybSpeed;
	}

	public int getYeWei() {
		return yeWei;
	}

	public void setYeWei(int yeWei) {
		this.yeWei = yeWei;
	}

	public int getYljsfs() {
		return yljsfs;
	}

	public void setYljsfs(int yljsfs) {
		this.yljsfs = yljsfs;
	}

	public int getYqxh() {
		return yqxh;
	}

	public void setYqxh(int yqxh) {
		this.yqxh = yqxh;
	}

	public boolean isZanTing() {
		return zanTing;
	}

	public void setZanTing(boolean zanTing) {
		this.zanTing = zanTing;
	}

	public boolean isZanTingzd() {
		return zanTingzd;
	}

	public void setZanTingzd(boolean zanTingzd) {
		this.zanTingzd = zanTingzd;
	}

	public int getZd_yb_lx() {
		return zd_yb_lx;
	}

	public void setZd_yb_lx(int zd_yb_lx) {
		this.zd_yb_lx = zd_yb_lx;
	}

	public boolean isZdjjt() {
		return zdjjt;
	}

	public void setZdjjt(boolean zdjjt) {
		this.zdjjt = zdjjt;
	}

	public int getZdxz() {
		return zdxz;
	}

	public void setZdxz(int zdxz) {
		this.zdxz = zdxz;
	}

	public float getZeroLxwy() {
		return zeroLxwy;
	}

	public void setZeroLxwy(float zeroLxwy) {
		this.zeroLxwy = zeroLxwy;
	}

	public int getZerovgq() {
		return zerovgq;
	}

	public void setZerovgq(int zerovgq) {
		this.zerovgq = zerovgq;
	}

	public float getZhuangchang() {
		return zhuangchang;
	}

	public void setZhuangchang(float zhuangchang) {
		this.zhuangchang = zhuangchang;
	}

	public float getZhuangjing() {
		return zhuangjing;
	}

	public void setZhuangjing(float zhuangjing) {
		this.zhuangjing = zhuangjing;
	}

	public int getZjcd() {
		return zjcd;
	}

	public void setZjcd(int zjcd) {
		this.zjcd = zjcd;
	}

	public boolean isZjdl_low_tingzhi() {
		return zjdl_low_tingzhi;
	}

	public void setZjdl_low_tingzhi(boolean zjdl_low_tingzhi) {
		this.zjdl_low_tingzhi = zjdl_low_tingzhi;
	}

	public int getZjdlbfb() {
		return zjdlbfb;
	}

	public void setZjdlbfb(int zjdlbfb) {
		this.zjdlbfb = zjdlbfb;
	}

	public void setZjjbbb(int zjjbbb) {
		this.zjjbbb = zjjbbb;
	}

	public int getZjspq() {
		return zjspq;
	}

	public void setZjspq(int zjspq) {
		this.zjspq = zjspq;
	}
}
