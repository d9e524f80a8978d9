package com.example.rockbolt.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonClass {

	// 三个测控器通道的参数，类加载时即建好，调用者可直接使用
	public static ConstantUtils[] Par = new ConstantUtils[3];
	public static int Parcurctr = 0;// 当前显示的通道
	public static boolean boolsysini = false;// 串口及线程是否已初始化（每个进程一次）

	static {
		for (int i = 0; i < Par.length; i++) {
			Par[i] = new ConstantUtils();
			Par[i].setCkqbh1_3(i);
		}
	}

	// 试验类型：界面名称与类型代码一一对应（CanshushezhiActivity 的下拉列表）
	// <20 桩、压板、锚杆、水平；20 岩体承压板；21~25 直剪
	private static final String[] SYLX_MC = { "压板", "单桩抗压", "自平衡", "锚杆多循环", "水平多循环",
			"单桩抗拔", "锚杆单循环", "水平单循环", "压板多循环", "岩体变形承压板法试验", "岩体直剪试验",
			"混凝土与岩体接触面直剪试验", "岩体软弱结构面直剪试验", "堆石料直剪试验", "碎石土直剪试验" };
	private static final int[] SYLX_DM = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 20, 21, 22, 23, 24, 25 };

	/**
	 * 是否整数（可带正负号），空串、null 及超出 int 范围的都返回 false
	 */
	public static boolean isInteger(String str) {
		if (str == null || !str.matches("^[-\\+]?\\d+$")) {
			return false;
		}
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 是否数字（整数或小数，可带正负号），空串、null 返回 false
	 */
	public static boolean isNumber(String str) {
		if (str == null) {
			return false;
		}
		return str.matches("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");
	}

	/**
	 * 四舍五入保留 n 位小数
	 */
	public static float my_round(float f, int n) {
		BigDecimal b = new BigDecimal(Float.toString(f));
		return b.setScale(n, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * dp 转像素
	 */
	public static int DipToPixels(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 秒数转为 时:分:秒，如 3725 → "01:02:05"
	 */
	public static String LongToTime1(long s) {
		long h = s / 3600;
		long m = (s % 3600) / 60;
		long sec = s % 60;
		return String.format("%02d:%02d:%02d", h, m, sec);
	}

	/**
	 * "HH:mm"（或 "HH:mm:ss"）转为当天的分钟数，格式不对时为 0
	 */
	public static int timeToMinutes(String time) {
		String[] hm = time.trim().split(":");
		if (hm.length >= 2 && isInteger(hm[0]) && isInteger(hm[1])) {
			return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
		}
		return 0;
	}

	/**
	 * 字符串列表用英文逗号连接
	 */
	public static String strlisttostr(List<String> list) {
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(list.get(i));
		}
		return sb.toString();
	}

	/**
	 * 英文逗号分隔的数字串转为数组，不是数字的项跳过，如 "1,2.5,,a" → {1, 2.5}
	 */
	public static float[] strtofloatgroup(String str) {
		String[] s = str.split(",");
		ArrayList<Float> lst = new ArrayList<Float>();
		for (int i = 0; i < s.length; i++) {
			if (isNumber(s[i].trim())) {
				lst.add(Float.parseFloat(s[i].trim()));
			}
		}
		float[] f = new float[lst.size()];
		for (int i = 0; i < lst.size(); i++) {
			f[i] = lst.get(i);
		}
		return f;
	}

	/**
	 * 控载队列转为保存用的字符串（配置项 "kzxl"）：每级一段，段间用 ";"，段内各项用 ","，
	 * 稳压时间表 tTime/dTime 写成 "键:值/键:值"
	 */
	public static String mglisttostr(List<Mglistinfo> list) {
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < list.size(); i++) {
			Mglistinfo mg = list.get(i);
			if (i > 0) {
				sb.append(";");
			}
			sb.append(mg.getKzhz()).append(",");
			sb.append(mg.getTishilx()).append(",");
			sb.append(mg.getXunhuancishu()).append(",");
			sb.append(mg.getBzdhz()).append(",");
			sb.append(mg.getGradeTime()).append(",");
			sb.append(mg.getJugeTime()).append(",");
			sb.append(mg.getJugeNum()).append(",");
			sb.append(mg.getStanDec()).append(",");
			sb.append(mg.getStanDecStyle()).append(",");
			sb.append(mg.getIniJcpw()).append(",");
			sb.append(mg.getPanwentztime()).append(",");
			sb.append(mg.getGradeTime2()).append(",");
			sb.append(mg.getJugeTime2()).append(",");
			sb.append(mg.getJugeNum2()).append(",");
			sb.append(mg.getStanDec2()).append(",");
			sb.append(mg.getStanDecStyle2()).append(",");
			sb.append(mg.getIniJcpw2()).append(",");
			sb.append(mg.getPanwentztime2()).append(",");
			sb.append(mg.getGradeTime3()).append(",");
			sb.append(mg.getJugeTime3()).append(",");
			sb.append(mg.getJugeNum3()).append(",");
			sb.append(mg.getStanDec3()).append(",");
			sb.append(mg.getStanDecStyle3()).append(",");
			sb.append(mg.getIniJcpw3()).append(",");
			sb.append(sparsetostr(mg.gettTime())).append(",");
			sb.append(sparsetostr(mg.getdTime())).append(",");
			sb.append(mg.getBak1()).append(",");
			sb.append(mg.getBak2());
		}
		return sb.toString();
	}

	/**
	 * mglisttostr 的逆过程：由配置项 "kzxl" 恢复控载队列，项数不对的段跳过
	 */
	public static ArrayList<Mglistinfo> strtomglist(String str) {
		ArrayList<Mglistinfo> list = new ArrayList<Mglistinfo>();
		if (str.equals("")) {
			return list;
		}
		String[] hang = str.split(";");
		for (int i = 0; i < hang.length; i++) {
			String[] s = hang[i].split(",", -1);
			if (s.length != 28) {
				continue;
			}
			Mglistinfo mg = new Mglistinfo();
			mg.setKzhz(tofloat(s[0], 0));
			mg.setTishilx(toint(s[1], 0));
			mg.setXunhuancishu(toint(s[2], 0));
			mg.setBzdhz(toint(s[3], 0));
			mg.setGradeTime(toint(s[4], 0));
			mg.setJugeTime(toint(s[5], 0));
			mg.setJugeNum(toint(s[6], 0));
			mg.setStanDec(tofloat(s[7], 0));
			mg.setStanDecStyle(toint(s[8], 0));
			mg.setIniJcpw(toint(s[9], 0));
			mg.setPanwentztime(toint(s[10], 0));
			mg.setGradeTime2(toint(s[11], 0));
			mg.setJugeTime2(toint(s[12], 0));
			mg.setJugeNum2(toint(s[13], 0));
			mg.setStanDec2(tofloat(s[14], 0));
			mg.setStanDecStyle2(toint(s[15], 0));
			mg.setIniJcpw2(toint(s[16], 0));
			mg.setPanwentztime2(toint(s[17], 0));
			mg.setGradeTime3(toint(s[18], 0));
			mg.setJugeTime3(toint(s[19], 0));
			mg.setJugeNum3(toint(s[20], 0));
			mg.setStanDec3(tofloat(s[21], 0));
			mg.setStanDecStyle3(toint(s[22], 0));
			mg.setIniJcpw3(toint(s[23], 0));
			mg.settTime(strtosparse(s[24]));
			mg.setdTime(strtosparse(s[25]));
			mg.setBak1(s[26]);
			mg.setBak2(s[27]);
			list.add(mg);
		}
		return list;
	}

	private static String sparsetostr(SparseIntArray sa) {
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < sa.size(); i++) {
			if (i > 0) {
				sb.append("/");
			}
			sb.append(sa.keyAt(i)).append(":").append(sa.valueAt(i));
		}
		return sb.toString();
	}

	private static SparseIntArray strtosparse(String str) {
		SparseIntArray sa = new SparseIntArray();
		String[] s = str.split("/");
		for (int i = 0; i < s.length; i++) {
			String[] kv = s[i].split(":");
			if (kv.length == 2 && isInteger(kv[0]) && isInteger(kv[1])) {
				sa.put(Integer.parseInt(kv[0]), Integer.parseInt(kv[1]));
			}
		}
		return sa;
	}

	private static int toint(String s, int moren) {
		if (isInteger(s)) {
			return Integer.parseInt(s);
		}
		return moren;
	}

	private static float tofloat(String s, float moren) {
		if (isNumber(s)) {
			return Float.parseFloat(s);
		}
		return moren;
	}

	/**
	 * 试验类型名称 → 类型代码，名称不在列表中时为 0
	 */
	public static int sylxTopstyle(String sylx) {
		for (int i = 0; i < SYLX_MC.length; i++) {
			if (SYLX_MC[i].equals(sylx)) {
				return SYLX_DM[i];
			}
		}
		return 0;
	}

	/**
	 * 类型代码 → 试验类型名称（与下拉列表中的文字相同），未知代码为 ""
	 */
	public static String pstyleTosylx(int pstyle) {
		for (int i = 0; i < SYLX_DM.length; i++) {
			if (SYLX_DM[i] == pstyle) {
				return SYLX_MC[i];
			}
		}
		return "";
	}

	/**
	 * 远程地址转为字符串（配置项 "ycinfo"，服务器地址列表的一条），各项用 "|" 分隔：
	 * 地区名称|IP|端口|仪器模式|上传格式|备用序列|备用1|备用2|优先级|最后时间|地区代码|备用3|备用4|备用5|备用6
	 */
	public static String ycinfotostr(YuanChengEntity yc) {
		StringBuilder sb = new StringBuilder("");
		sb.append(yc.getDqmc()).append("|");
		sb.append(yc.getYcip()).append("|");
		sb.append(yc.getYcdk()).append("|");
		sb.append(yc.getYqms()).append("|");
		sb.append(yc.getScsj()).append("|");
		sb.append(yc.getByxl()).append("|");
		sb.append(yc.getBak1()).append("|");
		sb.append(yc.getBak2()).append("|");
		sb.append(yc.getYxj()).append("|");
		sb.append(yc.getLastTime()).append("|");
		sb.append(yc.getDqdm()).append("|");
		sb.append(yc.getBak3()).append("|");
		sb.append(yc.getBak4()).append("|");
		sb.append(yc.getBak5()).append("|");
		sb.append(yc.getBak6());
		return sb.toString();
	}

	/**
	 * ycinfotostr 的逆过程；少于 地区名称|IP|端口 三项时返回地区名称为 "" 的对象，缺少的后续项保持默认
	 */
	public static YuanChengEntity strtoycinfo(String str) {
		YuanChengEntity yc = new YuanChengEntity();
		String[] s = str.split("\\|", -1);
		if (s.length < 3) {
			yc.setDqmc("");
			return yc;
		}
		yc.setDqmc(s[0].trim());
		yc.setYcip(s[1].trim());
		yc.setYcdk(s[2].trim());
		if (s.length > 3) yc.setYqms(s[3]);
		if (s.length > 4) yc.setScsj(s[4]);
		if (s.length > 5) yc.setByxl(s[5]);
		if (s.length > 6) yc.setBak1(s[6]);
		if (s.length > 7) yc.setBak2(s[7]);
		if (s.length > 8) yc.setYxj(s[8]);
		if (s.length > 9) yc.setLastTime(s[9]);
		if (s.length > 10) yc.setDqdm(s[10]);
		if (s.length > 11) yc.setBak3(s[11]);
		if (s.length > 12) yc.setBak4(s[12]);
		if (s.length > 13) yc.setBak5(s[13]);
		if (s.length > 14) yc.setBak6(s[14]);
		return yc;
	}

	/**
	 * 传感器编号：各字节按 BCD 码转为两位十六进制大写字符，如 {0x12,0x34} → "1234"；
	 * 未刷卡（0xFF）时含 "F"，不是数字
	 */
	public static String Read_Cgqbh(byte[] buf, int len) {
		StringBuilder sb = new StringBuilder("");
		for (int i = 0; i < len && i < buf.length; i++) {
			String hex = Integer.toHexString(buf[i] & 0xff);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			sb.append(hex.toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * 无线位移计电量：前端发来的是十分之几（与测控器电量 Qddl 相同），转为百分比
	 */
	public static int GetWYDL(int wydl) {
		int dl = wydl * 10;
		if (dl > 100) {
			dl = 100;
		}
		if (dl < 0) {
			dl = 0;
		}
		return dl;
	}

	/**
	 * 拉线位移电量，换算同 GetWYDL
	 */
	public static int GetLXWYDL(int lxwydl) {
		int dl = lxwydl * 10;
		if (dl > 100) {
			dl = 100;
		}
		if (dl < 0) {
			dl = 0;
		}
		return dl;
	}

	/**
	 * 软件的各个目录（以分隔符结尾，不存在时建立）：0 软件根目录（设置），1 数据文件，2 回收站，
	 * 3 日志，4 存储根目录（未挂载时为 ""），7 设备，8 规范，9 远程地址
	 */
	public static String GetNFilepath(int n) {
		File root = Environment.getExternalStorageDirectory();
		if (n == 4) {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return "";
			}
			return root.getPath() + File.separator;
		}
		String path = root.getPath() + File.separator + "JCQ" + File.separator;
		switch (n) {
		case 1:
			path = path + "ShuJu" + File.separator;
			break;
		case 2:
			path = path + "HuiShouZhan" + File.separator;
			break;
		case 3:
			path = path + "RiZhi" + File.separator;
			break;
		case 7:
			path = path + "SheBei" + File.separator;
			break;
		case 8:
			path = path + "GuiFan" + File.separator;
			break;
		case 9:
			path = path + "YuanCheng" + File.separator;
			break;
		default:
			break;
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * U盘路径（以分隔符结尾）：已挂载的可移除存储卷，没有时为 ""
	 */
	public static String getUSBPath(Context context) {
		String usbpath = "";
		try {
			StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
			Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
			Object[] volumes = (Object[]) getVolumeList.invoke(sm);
			for (int i = 0; i < volumes.length; i++) {
				Class<?> c = volumes[i].getClass();
				boolean removable = (Boolean) c.getMethod("isRemovable").invoke(volumes[i]);
				String state = (String) c.getMethod("getState").invoke(volumes[i]);
				if (removable && Environment.MEDIA_MOUNTED.equals(state)) {
					usbpath = (String) c.getMethod("getPath").invoke(volumes[i]) + File.separator;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usbpath;
	}

	/**
	 * 目录下的文件（不含子目录），目录不存在时为空列表
	 */
	public static ArrayList<File> getFilelist(String path) {
		ArrayList<File> list = new ArrayList<File>();
		File[] files = new File(path).listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isFile()) {
					list.add(files[i]);
				}
			}
		}
		return list;
	}

	private static int readInt(MySQLite db, String tb, String name, int moren) {
		return toint(db.readConfig(tb, name, String.valueOf(moren)), moren);
	}

	private static float readFloat(MySQLite db, String tb, String name, float moren) {
		return tofloat(db.readConfig(tb, name, String.valueOf(moren)), moren);
	}

	private static boolean readBool(MySQLite db, String tb, String name, boolean moren) {
		String s = db.readConfig(tb, name, String.valueOf(moren));
		if (s.equals("true")) {
			return true;
		} else if (s.equals("false")) {
			return false;
		}
		return moren;
	}

	/**
	 * 读取通道的配置（config 表中各界面保存的项），没有保存过的项保持原值
	 */
	public static void ReadFile(ConstantUtils ctu) {
		MySQLite db = ctu.getMysqlconfig();
		String tb = ctu.getCfgtbname();
		// 工程信息
		ctu.setpStyle(readInt(db, tb, "pstyle", ctu.getpStyle()));
		ctu.setGcname(db.readConfig(tb, "gcname", ctu.getGcname()));
		ctu.setCurlsh(db.readConfig(tb, "curlsh", ctu.getCurlsh()));
		ctu.setCurzh(db.readConfig(tb, "curzh", ctu.getCurzh()));
		String gfh = db.readConfig(tb, "gfh", "");
		if (!gfh.equals("")) {
			ctu.setGfinfo(ctu.getMysqlgfinfo().selectGfinfoValue(gfh));
		}
		ctu.setCurlsh2(db.readConfig(tb, "curlsh2", ctu.getCurlsh2()));
		ctu.setfAria(readFloat(db, tb, "faria", ctu.getfAria()));
		ctu.setScsjkg(readInt(db, tb, "scsjkg", ctu.getScsjkg()));
		ctu.setSsjk(readInt(db, tb, "ssjk", ctu.getSsjk()));
		ctu.setZhuangchang(readFloat(db, tb, "zhuangchang", ctu.getZhuangchang()));
		ctu.setZhuangjing(readFloat(db, tb, "zhuangjing", ctu.getZhuangjing()));
		ctu.setMkzj(readFloat(db, tb, "mkzj", ctu.getMkzj()));
		ctu.setMgdcd(readFloat(db, tb, "mgdcd", ctu.getMgdcd()));
		String ycinfo = db.readConfig(tb, "ycinfo", "");
		if (!ycinfo.equals("")) {
			YuanChengEntity yc = strtoycinfo(ycinfo);
			if (!yc.getDqmc().equals("")) {
				ctu.setYcinfo(yc);
			}
		}
		ctu.setCgqlx(readInt(db, tb, "cgqlx", ctu.getCgqlx()));
		ctu.setCgqlc(readInt(db, tb, "cgqlc", ctu.getCgqlc()));
		ctu.setCgqlmd(readFloat(db, tb, "cgqlmd", ctu.getCgqlmd()));
		// 连接、传感器、千斤顶、8路荷载、仪器时间
		ctu.setQdBH(db.readConfig(tb, "qdbh", ctu.getQdBH()));
		ctu.setS_xd(readInt(db, tb, "s_xd", ctu.getS_xd()));
		ctu.setWyType(readInt(db, tb, "wytype", ctu.getWyType()));
		float[] wy = strtofloatgroup(db.readConfig(tb, "wy", ""));
		String[] wybh = db.readConfig(tb, "wybhlist", "").split(",", -1);
		int wyByte = 0;
		for (int i = 0; i < 8; i++) {
			if (i < wy.length) ctu.getWy()[i] = (int) wy[i];
			if (i < wybh.length) ctu.getWybhlist()[i] = wybh[i];
			if (ctu.getWy()[i] == 1) wyByte |= 1 << i;
		}
		ctu.setWyByte(wyByte);
		ctu.setLxwytd(readInt(db, tb, "lxwytd", ctu.getLxwytd()));
		ctu.setLxwybh(db.readConfig(tb, "lxwybh", ctu.getLxwybh()));
		ctu.setCgqXs(readFloat(db, tb, "cgqxs", ctu.getCgqXs()));
		ctu.setHga(readFloat(db, tb, "hga", ctu.getHga()));
		ctu.setHgb(readFloat(db, tb, "hgb", ctu.getHgb()));
		ctu.setYljsfs(readInt(db, tb, "yljsfs", ctu.getYljsfs()));
		ctu.setQjdgs(readInt(db, tb, "qjdgs", ctu.getQjdgs()));
		ctu.setHz8XXtd(readInt(db, tb, "hz8xxtd", ctu.getHz8XXtd()));
		ctu.setHz8XXcgqlx(readInt(db, tb, "hz8xxcgqlx", ctu.getHz8XXcgqlx()));
		float[] kg = strtofloatgroup(db.readConfig(tb, "hz8xxkg", ""));
		float[] lc = strtofloatgroup(db.readConfig(tb, "hz8xxcgqlc", ""));
		float[] xs = strtofloatgroup(db.readConfig(tb, "hz8xxcgqxs", ""));
		for (int i = 0; i < 8; i++) {
			if (i < kg.length) ctu.getHz8XXkg()[i] = (int) kg[i];
			if (i < lc.length) ctu.getHz8XXcgqlc()[i] = (int) lc[i];
			if (i < xs.length) ctu.getHz8XXcgqXs()[i] = xs[i];
		}
		String xtsj = db.readConfig(tb, "xitongshijiant", "");
		if (xtsj.matches("-?\\d+")) {
			ctu.setXitongshijianT(Long.parseLong(xtsj));
		}
		// 岩体、直剪
		ctu.setBj_cdwz(db.readConfig(tb, "bj_cdwz", ctu.getBj_cdwz()));
		ctu.setBj_yx(db.readConfig(tb, "bj_yx", ctu.getBj_yx()));
		ctu.setBj_fhcd(db.readConfig(tb, "bj_fhcd", ctu.getBj_fhcd()));
		ctu.setBj_syzt(readInt(db, tb, "bj_syzt", ctu.getBj_syzt()));
		ctu.setBj_syry(db.readConfig(tb, "bj_syry", ctu.getBj_syry()));
		ctu.setBj_ybxz(readInt(db, tb, "bj_ybxz", ctu.getBj_ybxz()));
		ctu.setBj_ybxzhi(readInt(db, tb, "bj_ybxzhi", ctu.getBj_ybxzhi()));
		ctu.setBj_ybmj(readFloat(db, tb, "bj_ybmj", ctu.getBj_ybmj()));
		ctu.setBj_bsb(readFloat(db, tb, "bj_bsb", ctu.getBj_bsb()));
		ctu.setBj_jqmj(readFloat(db, tb, "bj_jqmj", ctu.getBj_jqmj()));
		ctu.setBj_gzmcxs(readFloat(db, tb, "bj_gzmcxs", ctu.getBj_gzmcxs()));
		ctu.setBj_xjjd(readFloat(db, tb, "bj_xjjd", ctu.getBj_xjjd()));
		ctu.setBj_syff(readInt(db, tb, "bj_syff", ctu.getBj_syff()));
		ctu.setBj_zj_state(db.readConfig(tb, "bj_zj_state", ctu.getBj_zj_state()));
		ctu.setBj_zj_sp_type(readInt(db, tb, "bj_zj_sp_type", ctu.getBj_zj_sp_type()));
		// 控制参数
		ctu.setIniBjHz(readFloat(db, tb, "inibjhz", ctu.getIniBjHz()));
		ctu.setIniDjHz(readFloat(db, tb, "inidjhz", ctu.getIniDjHz()));
		ctu.setIniBzLim(readFloat(db, tb, "inibzlim", ctu.getIniBzLim()));
		ctu.setIniMaxHz(readFloat(db, tb, "inimaxhz", ctu.getIniMaxHz()));
		ctu.setIniCzl(readFloat(db, tb, "iniczl", ctu.getIniCzl()));
		ctu.setIniFjs(readInt(db, tb, "inifjs", ctu.getIniFjs()));
		ctu.setIniXzjs(readInt(db, tb, "inixzjs", ctu.getIniXzjs()));
		ctu.setJzzdy(readBool(db, tb, "jzzdy", ctu.isJzzdy()));
		ctu.setBoolzdjz(readBool(db, tb, "boolzdjz", ctu.isBoolzdjz()));
		ctu.setGyqybh(readFloat(db, tb, "gyqybh", ctu.getGyqybh()));
		String kzxl = db.readConfig(tb, "kzxl", "");
		if (!kzxl.equals("")) {
			ctu.getLst_mg().clear();
			ctu.getLst_mg().addAll(strtomglist(kzxl));
		}
		// 系统设置
		ctu.setWokTime(readInt(db, tb, "woktime", ctu.getWokTime()));
		ctu.setWyLim(readFloat(db, tb, "wylim", ctu.getWyLim()));
		ctu.setBjycj(readFloat(db, tb, "bjycj", ctu.getBjycj()));
		ctu.setWyOver(readFloat(db, tb, "wyover", ctu.getWyOver()));
		ctu.setWyftqc(readFloat(db, tb, "wyftqc", ctu.getWyftqc()));
		ctu.setQjdcsxc(readFloat(db, tb, "qjdcsxc", ctu.getQjdcsxc()));
		ctu.setBooljltsy(readBool(db, tb, "booljltsy", ctu.isBooljltsy()));
		ctu.setBoolkbbj(readBool(db, tb, "boolkbbj", ctu.isBoolkbbj()));
		ctu.setBjtsy(readInt(db, tb, "bjtsy", ctu.getBjtsy()));
		ctu.setBjdxts(readInt(db, tb, "bjdxts", ctu.getBjdxts()));
		ctu.setLjxzbh(readInt(db, tb, "ljxzbh", ctu.getLjxzbh()));
		ctu.setWywlj(readBool(db, tb, "wywlj", ctu.isWywlj()));
		ctu.setJlbtimejg(readInt(db, tb, "jlbtimejg", ctu.getJlbtimejg()));
		ctu.setZdjjt(readBool(db, tb, "zdjjt", ctu.isZdjjt()));
		ctu.setHlctr1(readInt(db, tb, "hlctr1", ctu.getHlctr1()));
		ctu.setMotorMaxSpeed(readInt(db, tb, "motormaxspeed", ctu.getMotorMaxSpeed()));
		ctu.setDbYl(readInt(db, tb, "dbyl", ctu.getDbYl()));
		ctu.setZdxz(readInt(db, tb, "zdxz", ctu.getZdxz()));
		// 运行状态
		ctu.setCkqtd(readBool(db, tb, "ckqtd", ctu.isCkqtd()));
		ctu.setZanTing(readBool(db, tb, "zanting", ctu.isZanTing()));
		ctu.setProFileName(db.readConfig(tb, "profilename", ctu.getProFileName()));
		String upklist = db.readConfig(tb, "upklist", "");
		if (!upklist.equals("")) {
			ctu.getFlbj_upklist().clear();
			String[] s = upklist.split(",");
			for (int i = 0; i < s.length; i++) {
				ctu.getFlbj_upklist().add(s[i]);
			}
		}
	}

	/**
	 * 读取通道的扩展配置（configxp 表：锁屏、蓝牙地址、短信手机号，以及加密保存的密码和密钥）
	 */
	public static void ReadFileexp(ConstantUtils ctu) {
		MySQLite db = ctu.getMysqlconfigxp();
		String tb = ctu.getCfgexptbname();
		ctu.setScreenLock(readBool(db, tb, "screenlock", ctu.isScreenLock()));
		ctu.setScreenLockPwd(db.readConfig(tb, "screenlockpwd", ctu.getScreenLockPwd()));
		ctu.setHostpwd(db.readConfig(tb, "hostpwd", ctu.getHostpwd()));
		ctu.setAeskey(db.readConfig(tb, "aeskey", ctu.getAeskey()));
		if (ctu.getAeskey().equals("")) {
			//首次运行：生成本机的存储密钥，密码加密保存
			ctu.setAeskey(UUID.randomUUID().toString().replace("-", "").substring(0, 16));
			db.addConfig(tb, "aeskey", ctu.getAeskey());
		}
		ctu.setBadress(db.readConfig(tb, "badress", ctu.getBadress()));
		ctu.setShouji(db.readConfig(tb, "shouji", ctu.getShouji()));
	}

	/**
	 * 版本信息：测控器版本、各位移计版本、拉线位移版本，用 "," 连接（随数据上传）
	 */
	public static void iniVer(ConstantUtils ctu) {
		StringBuilder sb = new StringBuilder(String.valueOf(ctu.getCkqbb()));
		for (int i = 0; i < ctu.getWysum() && i < ctu.getWybb().length; i++) {
			sb.append(",").append(ctu.getWybb()[i]);
		}
		sb.append(",").append(ctu.getLxwybb());
		ctu.setStrversion(sb.toString());
	}

	/**
	 * 修正仪器型号：三通道帧未定型号的（Bjctr1 为 2）按两通道主机 13，其余未定型号的按单通道 10
	 */
	public static void iniChangeYqxh(ConstantUtils ctu) {
		if (ctu.getYqxh() < 10 || ctu.getYqxh() > 13) {
			ctu.setYqxh(ctu.getBjctr1() == 2 ? 13 : 10);
		}
	}

	/**
	 * 试验类型改变后，原选规范不再适用，清空待重新选择
	 */
	public static void iniChangeGf(ConstantUtils ctu) {
		ctu.setGfinfo(new Guifan());
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "gfh", "");
	}

	/**
	 * 试验类型改变后，清空控制参数和控载队列并保存
	 */
	public static void iniChangeKzcs(ConstantUtils ctu) {
		ctu.getLst_mg().clear();
		ctu.setMgjbnum(0);
		ctu.setIniMaxHz(0);
		ctu.setIniFjs(0);
		ctu.setIniBjHz(0);
		ctu.setIniDjHz(0);
		ctu.setIniBzLim(0);
		ctu.setIniCzl(0);
		MySQLite db = ctu.getMysqlconfig();
		String tb = ctu.getCfgtbname();
		db.addConfig(tb, "inimaxhz", String.valueOf(ctu.getIniMaxHz()));
		db.addConfig(tb, "inifjs", String.valueOf(ctu.getIniFjs()));
		db.addConfig(tb, "inibjhz", String.valueOf(ctu.getIniBjHz()));
		db.addConfig(tb, "inidjhz", String.valueOf(ctu.getIniDjHz()));
		db.addConfig(tb, "inibzlim", String.valueOf(ctu.getIniBzLim()));
		db.addConfig(tb, "iniczl", String.valueOf(ctu.getIniCzl()));
		db.addConfig(tb, "kzxl", mglisttostr(ctu.getLst_mg()));
	}

	/**
	 * 清空报警标记：各报警计数、报警信息和声音标签
	 */
	public static void iniBaojing(ConstantUtils ctu) {
		for (int i = 0; i < ctu.getBhCount().length; i++) {
			ctu.getBhCount()[i] = 0;
		}
		ctu.setGzinfo("");
		ctu.setGzinfobool(false);
		ctu.setGzinfomusic(0);
		ctu.setWybh(false);
		ctu.setJzbh(false);
	}

	/**
	 * 分级标记初始：油泵每次开始工作时，反力装置抬起判断的计时、采样列表和拐点等重新开始
	 */
	public static void iniFlbj(ConstantUtils ctu) {
		ctu.setFlbj_ybgzjs(0);
		ctu.setFlbj_10shz(0);
		ctu.setFlbj_upk(-10000f);
		ctu.setFlbj_guaidian(0);
		ctu.setFlbj_zchenjiang(0);
		ctu.setFlbj_taiqi(0);
		ctu.setFlbj_rzjl_dd(1);
		ctu.setFlbj_rzjl_kerr(1);
		ctu.getFlbj_hzlist().clear();
		ctu.getFlbj_pjwylist().clear();
		ctu.getFlbj_lxwylist().clear();
	}

	/**
	 * 本级最大稳定位移：稳压中取本级判稳时长（分钟）之前那条记录的平均位移，加载时加上、卸载时减去
	 * 本级的稳定位移值；不在稳压中或本级记录不够判稳时长时为 -1000
	 */
	public static void Getddsbw(ConstantUtils ctu) {
		float ddsbw = -1000f;
		boolean jz = ctu.getsTatus() > 1 && ctu.getsTatus() < 4;
		boolean xz = ctu.getsTatus() > 5;
		if ((jz || xz) && ctu.getMgjbnum() < ctu.getLst_mg().size()) {
			Mglistinfo mg = ctu.getLst_mg().get(ctu.getMgjbnum());
			ArrayList<ShuJuJiLu> lst = ctu.getLst_db();
			int last = -1;
			for (int i = 0; i < lst.size(); i++) {
				String t = lst.get(i).getTime();
				if (t.equals("11111")) {
					break;
				}
				if (!t.equals("--:--")) {
					last = i;
				}
			}
			if (last >= 0) {
				int tlast = timeToMinutes(lst.get(last).getTime());
				for (int i = last - 1; i >= 0; i--) {
					String t = lst.get(i).getTime();
					if (t.equals("--:--")) {
						continue;
					}
					int jg = tlast - timeToMinutes(t);
					if (jg < 0) {
						jg += 24 * 60;
					}
					if (jg > ctu.getBenjilishi()) {// 已是上一级的记录
						break;
					}
					if (jg >= mg.getJugeTime()) {
						if (jz) {
							ddsbw = lst.get(i).getHtp1() + mg.getStanDec();
						} else {
							ddsbw = lst.get(i).getHtp1() - mg.getStanDec();
						}
						break;
					}
				}
			}
		}
		ctu.setDdsbw(ddsbw);
	}

	/**
	 * 试验日志，写入日志库并在远程上传开启时加入日志待发队列
	 */
	public static void ToRz(ConstantUtils ctu, int lx, String text) {
		boolean sc = ctu.getScsjkg() == 2 && !ctu.getYcinfo().getScsj().equals("45");
		AddRz(ctu, ctu.getMysqlrz(), lx, text, sc);
	}

	/**
	 * 反力装置抬起判断的日志
	 */
	public static void ToFlbj_Rz(ConstantUtils ctu, int lx, String text) {
		AddRz(ctu, ctu.getMysqlflbj_rz(), lx, text, false);
	}

	/**
	 * 直剪试验的日志
	 */
	public static void Tobj_zj_Rz(ConstantUtils ctu, int lx, String text) {
		AddRz(ctu, ctu.getMysqlbj_zj_rz(), lx, text, false);
	}

	/**
	 * 当前试验（流水号、测点编号）的一条日志：序号|前端编号|流水号|测点编号|时间|类别|内容|
	 * 该试验的第一条日志建立索引行，uuid 与待发数据相同（没有时新建）
	 */
	private static void AddRz(ConstantUtils ctu, MySQLite mysql, int lx, String text, boolean sc) {
		String lsh = ctu.getCurlsh();
		String zh = ctu.getCurzh();
		String riqi = new SimpleDateFormat("yyyy-MM-dd").format(ctu.getCurTime());
		String shijian = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ctu.getCurTime());
		WenJianEntity wj = mysql.selectIndexesValue(lsh, zh);
		int xuhao = 1;
		if (isInteger(wj.getSum())) {
			xuhao = Integer.parseInt(wj.getSum()) + 1;
		}
		if (wj.getType().equals("")) {
			String uuid = ctu.getMysqldfwj().selectIndexesValue(SjLsh(ctu), zh).getBak1();
			if (uuid.equals("")) {
				uuid = UUID.randomUUID().toString();
			}
			wj.setLsh(lsh);
			wj.setZh(zh);
			wj.setStarttime(riqi);
			wj.setBak1(uuid);
			wj.setSylx(String.valueOf(ctu.getpStyle()));
			wj.setType("rz");
		}
		wj.setLasttime(riqi);
		String rz = xuhao + "|" + ctu.getQdBH() + "|" + lsh + "|" + zh + "|" + shijian + "|" + lx + "|" + text + "|";
		DaifashujuData dfsj = mysql.addDfsj(wj, rz);
		if (sc) {
			ctu.getLst_GPRS_rz().add(dfsj);
		}
	}

	/**
	 * AES 加密（密钥为通道的 Aeskey），结果为 Base64 文本；密钥无效时抛出异常
	 */
	public static String aesEncrypt(String content, String key) throws Exception {
		SecretKeySpec skey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skey);
		byte[] miwen = cipher.doFinal(content.getBytes("UTF-8"));
		return new Base64().encode(miwen);
	}

	/**
	 * AES 解密，aesEncrypt 的逆过程
	 */
	public static String aesDecrypt(String content, String key) throws Exception {
		SecretKeySpec skey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, skey);
		byte[] mingwen = cipher.doFinal(new Base64().decode(content));
		return new String(mingwen, "UTF-8");
	}

	/**
	 * 鸣叫：lx 0 记录提示（一声，记录提示音关闭时不响），1 报警（两声，报警提示音关闭时不响），
	 * 2 提示操作（三声）。本机用 SoundPool 播放提示音，同时把鸣叫次数交给前端蜂鸣器（随下一帧命令发出）
	 */
	public static void MingJiao(ConstantUtils ctu, int lx, Context context) {
		if (lx == 0 && !ctu.isBooljltsy()) {
			return;
		}
		if (lx == 1 && ctu.getBjtsy() == 2) {
			return;
		}
		ctu.setBbSound(lx + 1);
		SoundPool soundPool = ctu.getSoundPool();
		int loadId = ctu.getLoadId();
		if (soundPool == null) {// 提示音装在通道 1 上
			soundPool = Par[0].getSoundPool();
			loadId = Par[0].getLoadId();
		}
		if (soundPool != null) {
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			float volume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC)
					/ am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			soundPool.play(loadId, volume, volume, 1, lx, 1f);
		}
	}

	// ---- part 2: test run and data file ----

	/*
	 * 试验数据文件（GetNFilepath(1) 下，流水号-测点编号.jcq，流水号不用的试验为 测点编号.jcq，
	 * 远程条目 Bak1 为 "n" 时扩展名加 x）：依次存放 ShuJuJiLu 的 311 字节记录，每条用 enByteArray 按 SJKEY 打乱。
	 * 前 SJTOU 条记录的 sinfo1~sinfo4 为文件头（试验参数，见 SjFileTou），数据行（time、荷载、位移……）
	 * 从第 0 条起依次填写，time 为 "11111" 的记录尚未使用。
	 * 每条数据行的 hsinfo4 存记录时的试验状态（见 JiLuZtByte），swy 为本级历时（分），shz 为本级控载，
	 * tp1 为循环次数，tp2 为千斤顶行程，htp1、htp2 为平均位移，stime 为累计历时（分）。
	 */
	private static final int SJTOU = 40;	// 文件头占用的记录条数
	private static final String SJBZ = "JCQ1";	// 文件头标记，存在 [0].sinfo4
	private static final byte[] SJKEY = "ShuJuJiLuJcq".getBytes();	// 打乱记录用的字节组

	/**
	 * 开始试验：建立本次试验的数据文件（写入文件头）、记入文件索引 Wjgl.db，设置试验开始的各状态变量。
	 * @return 数据文件建立不成功（测点编号为空、没有控载序列、同名文件已存在、写文件出错）时返回 false
	 */
	public static boolean KaiShiShiYan(ConstantUtils ctu) {
		String lsh = SjLsh(ctu);
		String zh = ctu.getCurzh();
		if (zh.equals("") || ctu.getLst_mg().size() <= 0) {
			return false;
		}
		String wjname = zh + ".jcq";
		if (ctu.getpStyle() < 20) {
			wjname = lsh + "-" + zh + ".jcq";
		}
		if (ctu.getYcinfo().getBak1().equals("n")) {
			wjname = wjname + "x";
		}
		File file = new File(GetNFilepath(1) + wjname);
		if (file.exists()) {// 不覆盖已有的数据文件
			return false;
		}
		String uuid = UUID.randomUUID().toString();
		ArrayList<ShuJuJiLu> lst_db = SjFileTou(ctu, uuid);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				for (int i = 0; i < lst_db.size(); i++) {
					ShuJuJiLu jl = lst_db.get(i);
					out.write(jl.enByteArray(jl.getByteArray(), SJKEY));
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
			return false;
		}
		ctu.setLst_db(lst_db);
		ctu.setProFileName(wjname);
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "profilename", ctu.getProFileName());

		// 文件索引
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		WenJianEntity wj = new WenJianEntity();
		wj.setLsh(lsh);
		wj.setZh(zh);
		wj.setStarttime(formatter.format(ctu.getCurTime()));
		wj.setLasttime(formatter.format(ctu.getCurTime()));
		wj.setSum("0");
		wj.setNotsum("0");
		wj.setBak1(uuid);
		wj.setSylx(pstyleTosylx(ctu.getpStyle()));
		wj.setType("wjc");
		wj.setWjname(wjname);
		if (ctu.getMysqlwjgl().selectIndexesValue(lsh, zh).getType().equals("")) {
			ctu.getMysqlwjgl().addIndexes(wj);
		} else {
			ctu.getMysqlwjgl().updateIndexes(wj);
		}
		// 同一流水号测点编号以前留下的待发数据、日志索引作废，本次试验的第一条数据、日志时重新建立
		WenJianEntity wjdf = ctu.getMysqldfwj().selectIndexesValue(lsh, zh);
		if (!wjdf.getType().equals("")) {
			ctu.getMysqldfwj().deleteIndexes(wjdf);
		}
		WenJianEntity wjrz = ctu.getMysqlrz().selectIndexesValue(ctu.getCurlsh(), zh);
		if (!wjrz.getType().equals("")) {
			ctu.getMysqlrz().deleteIndexes(wjrz);
		}

		// 试验状态
		ctu.setProbeginer(true);
		ctu.setCeshiover(0);
		ctu.setZanTing(false);
		ctu.setZanTingzd(false);
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "zanting", String.valueOf(ctu.isZanTing()));
		ctu.setsToppType(0);
		ctu.setMgjbnum(0);
		Mglistinfo mgstr = ctu.getLst_mg().get(0);
		ctu.setJz_sl(Math.abs(mgstr.getKzhz()));// 从零加载到第一级
		ctu.setIniBjHz(mgstr.getKzhz());
		ctu.setXunHuanCiShu(mgstr.getXunhuancishu());
		ctu.setJiaHeDengJi(0);
		ctu.setCaiYangCiShu(0);
		ctu.setNumCount(0);
		HuiFuBianLiang(ctu);
		ctu.setsTatus(1);// 开始加载第一级
		ctu.setwOk(true);
		ctu.setSdjl(false);
		ctu.setLst_cjb(new ArrayList<ShuJuChenJiang>());
		if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {// 直剪
			if (ctu.getCkqbh1_3() == 0) {// 新的直剪试验，水平通道从头开始
				Par[1].setBj_zj_state("");
				Par[1].getMysqlconfig().addConfig(Par[1].getCfgtbname(), "bj_zj_state", Par[1].getBj_zj_state());
				Par[1].setBj_zj_sp_type(0);
				Par[1].getMysqlconfig().addConfig(Par[1].getCfgtbname(), "bj_zj_sp_type", String.valueOf(Par[1].getBj_zj_sp_type()));
			} else {
				ctu.setBj_zj_state("");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
				ctu.getBj_zjhzlist().clear();
				ctu.setBj_zj_zdbzfzjs(0);
				ctu.setBj_zj_zdbzfzjs1(0);
			}
		}
		iniBaojing(ctu);
		GetSjFileBaseInfo(ctu);
		ToRz(ctu, 1, "开始试验，数据文件：" + wjname);
		return true;
	}

	/**
	 * 记录一条数据：荷载、油压、位移、时间和所在级别，写入记录表 Lst_db 和数据文件，更新荷载位移表，
	 * 需要上传时放入待发。Bj_zj_fz 的 Hyy 为 1 时记录的是这条缓存的数据（用后 Hyy 置 0），否则为当前实时数据。
	 */
	public static void JiLu(ConstantUtils ctu) {
		ArrayList<ShuJuJiLu> lst_db = ctu.getLst_db();
		while (lst_db.size() < SJTOU) {
			lst_db.add(new ShuJuJiLu());
		}
		ShuJuJiLu jl;
		int lx = 0;// 0自动记录 1缓存的数据 2手动
		if (ctu.getBj_zj_fz() != null && ctu.getBj_zj_fz().getHyy() == 1.0f) {
			jl = new ShuJuJiLu();
			jl.getShuJuFile(ctu.getBj_zj_fz().getByteArray());// 复制缓存的这条数据
			ctu.getBj_zj_fz().setHyy(0);
			lx = 1;
		} else {
			jl = ShiShiJiLu(ctu);
		}
		if (ctu.isSdjl()) {
			lx = 2;
			ctu.setSdjl(false);
		}
		int n = SjJiLuShu(lst_db);// 本条在记录表中的位置
		int bjls = ctu.getBenjilishi();
		int ljsj = bjls;
		if (n > 0) {// 累计历时：同一级接着上一条加，新的一级从上一条的累计历时开始
			ShuJuJiLu up = lst_db.get(n - 1);
			int upljsj = 0;
			if (isInteger(up.getStime().trim())) {
				upljsj = Integer.parseInt(up.getStime().trim());
			}
			ljsj = upljsj;
			if (JiLuZt(up)[2] == ctu.getJiaHeDengJi() && bjls > (int) (up.getSwy() + 0.5f)) {
				ljsj = upljsj + bjls - (int) (up.getSwy() + 0.5f);
			}
		}
		jl.setStime(String.valueOf(ljsj));
		jl.setSwy(bjls);
		jl.setShz(ctu.getIniBjHz());
		jl.setTp1(ctu.getXunHuanCiShu());
		jl.setHsinfo4(JiLuZtByte(ctu, lx));
		if (n < lst_db.size()) {// 保留这条记录中的文件头
			jl.setSinfo1(lst_db.get(n).getSinfo1());
			jl.setSinfo2(lst_db.get(n).getSinfo2());
			jl.setSinfo3(lst_db.get(n).getSinfo3());
			jl.setSinfo4(lst_db.get(n).getSinfo4());
			lst_db.set(n, jl);
		} else {
			lst_db.add(jl);
		}
		ctu.setNumCount(n + 1);
		ctu.setLst_cjb(Getlst_cjb(ctu, 0));
		if (ctu.getpStyle() == 20 && ctu.getLst_cjb().size() > 0) {// 岩基：沉降差和比值
			ShuJuChenJiang cjb = ctu.getLst_cjb().get(ctu.getLst_cjb().size() - 1);
			float[] bz = new float[4];
			for (int i = 0; i < 4; i++) {
				bz[i] = 99999f;
				if (cjb.getBjbx_ipwbz()[i] == 1) {
					bz[i] = cjb.getBjbx_pwbz()[i];
				} else if (cjb.getBjbx_ipwbz()[i] == 2) {
					bz[i] = -99999f;
				}
			}
			jl.setHwy1(cjb.getBjbx_bcwy()[0]);
			jl.setHwy2(cjb.getBjbx_bcwy()[1]);
			jl.setHwy3(cjb.getBjbx_bcwy()[2]);
			jl.setHwy4(cjb.getBjbx_bcwy()[3]);
			jl.setHwy5(bz[0]);
			jl.setHwy6(bz[1]);
			jl.setHwy7(bz[2]);
			jl.setHwy8(bz[3]);
		}
		WriteSjFile(ctu, ctu.getProFileName(), n);

		WenJianEntity wj = ctu.getMysqlwjgl().selectIndexesValue(SjLsh(ctu), ctu.getCurzh());
		if (!wj.getType().equals("")) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			wj.setSum(String.valueOf(n + 1));
			wj.setLasttime(formatter.format(ctu.getCurTime()));
			ctu.getMysqlwjgl().updateIndexes(wj);
		}
		ToDfsj(ctu);
	}

	/**
	 * 结束试验：文件头记下结束时间，文件索引记下条数，清除试验状态和配置中的当前数据文件名（重启时不再恢复）；
	 * 内存中的文件名和记录表留着，供查看和添加备注（JilubiaoActivity 按文件名写回）。
	 */
	public static void JieShuShiYan(ConstantUtils ctu) {
		ToRz(ctu, 1, "试验结束");
		ArrayList<ShuJuJiLu> lst_db = ctu.getLst_db();
		if (!ctu.getProFileName().equals("") && lst_db.size() >= SJTOU) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			lst_db.get(7).setSinfo3(formatter.format(ctu.getCurTime()));
			WriteSjFile(ctu, ctu.getProFileName(), 7);
		}
		WenJianEntity wj = ctu.getMysqlwjgl().selectIndexesValue(SjLsh(ctu), ctu.getCurzh());
		if (!wj.getType().equals("")) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			wj.setSum(String.valueOf(SjJiLuShu(lst_db)));
			wj.setLasttime(formatter.format(ctu.getCurTime()));
			ctu.getMysqlwjgl().updateIndexes(wj);
		}
		ctu.setProbeginer(false);
		ctu.setsTatus(0);
		ctu.setwOk(false);
		ctu.setSdjl(false);
		ctu.setZanTing(false);
		ctu.setZanTingzd(false);
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "zanting", String.valueOf(ctu.isZanTing()));
		ctu.setsToppType(0);
		HuiFuBianLiang(ctu);
		iniBaojing(ctu);
		ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "profilename", "");
	}

	/**
	 * 恢复本级的运行变量：计数、稳压时刻、历时和回弹标记清零（不改 sTatus、wOk、级别）。
	 */
	public static void HuiFuBianLiang(ConstantUtils ctu) {
		ctu.settCount(0);
		ctu.setaMount(0);
		ctu.setIzdCount(0);
		ctu.setSsjs(0);
		ctu.setXzcount(0);
		ctu.setPwnum(0);
		ctu.setBenjilishi(0);
		ctu.setTimejg(0);
		ctu.setLongTime(0);
		ctu.setwRite0(false);
		ctu.setJiazaihuitanflag(false);
		ctu.setXiezaihuitanflag(false);
		ctu.setJzbjkbljcj(-1000f);
		ctu.setSjxttimeljcj(-1000f);
	}

	/**
	 * 开始预压：预压值 SZyy、维荷时间 SZyyTime（秒）已设好，从预压加载（SZyyStatus 1）开始。
	 */
	public static void YuYaCeShi(ConstantUtils ctu) {
		ctu.setSZyyType(true);
		ctu.setSZyyTypeOver(false);
		ctu.setSZyyStatus(1);
		ctu.setSZyyLongTime(0);
		ctu.setsToppType(0);
		iniBaojing(ctu);
	}

	/**
	 * 判稳：按当前级 Lst_mg[Mgjbnum] 的判稳参数（由规范的 J_*、X_* 项生成）判断本级是否稳定。
	 * 本级历时达到等待时间 GradeTime 即结束本级；历时达到判稳时间 JugeTime 后，最近 JugeNum 次读数
	 * 都满足判稳条件即稳定。判稳类型 StanDecStyle（规范的 J_pwlx，代码见 GuifankuNewActivity）：0 小于、
	 * 1 小于等于：与判稳时间前的读数比，平均位移变化小于（不大于）StanDec；2 与上一次读数比；3 不判稳，
	 * 只按等待时间；4 与判稳时间前的读数比，荷载变化不大于 StanDec。连续满足的次数记入 Pwnum（已稳定次数）。
	 */
	public static boolean PanWen(ConstantUtils ctu) {
		if (ctu.getLst_mg().size() <= 0) {
			return true;
		}
		int jb = ctu.getMgjbnum();
		if (jb >= ctu.getLst_mg().size()) {
			jb = ctu.getLst_mg().size() - 1;
		}
		if (jb < 0) {
			jb = 0;
		}
		Mglistinfo mgstr = ctu.getLst_mg().get(jb);
		ctu.setStanDecStyle(mgstr.getStanDecStyle());
		ctu.setPwnum(0);
		int bjls = ctu.getBenjilishi();
		if (mgstr.getGradeTime() > 0 && bjls >= mgstr.getGradeTime()) {// 等待时间已到
			return true;
		}
		if (bjls < mgstr.getJugeTime()) {
			return false;
		}
		if (mgstr.getStanDecStyle() == 3) {// 不判稳
			return false;
		}
		// 本级的读数，按记录先后
		ArrayList<ShuJuJiLu> lst_db = ctu.getLst_db();
		ArrayList<ShuJuJiLu> lst_bj = new ArrayList<ShuJuJiLu>();
		for (int i = SjJiLuShu(lst_db) - 1; i >= 0; i--) {
			if (JiLuZt(lst_db.get(i))[2] != ctu.getJiaHeDengJi()) {
				break;
			}
			lst_bj.add(0, lst_db.get(i));
		}
		int cs = 0;// 连续满足判稳条件的次数
		for (int i = lst_bj.size() - 1; i >= 0; i--) {
			if ((int) (lst_bj.get(i).getSwy() + 0.5f) < mgstr.getJugeTime()) {
				break;
			}
			if (!PanWenYiCi(mgstr, lst_bj, i)) {
				break;
			}
			cs++;
		}
		ctu.setPwnum(cs);
		return cs >= Math.max(1, mgstr.getJugeNum());
	}

	// 本级第 i 次读数是否满足判稳条件
	private static boolean PanWenYiCi(Mglistinfo mgstr, ArrayList<ShuJuJiLu> lst_bj, int i) {
		ShuJuJiLu jl = lst_bj.get(i);
		int ti = (int) (jl.getSwy() + 0.5f);
		// 判稳时间之前（或正好在判稳时间开始时）的最后一次读数
		int k = i - 1;
		while (k >= 0 && (int) (lst_bj.get(k).getSwy() + 0.5f) > ti - mgstr.getJugeTime()) {
			k--;
		}
		if (k < 0) {
			return false;
		}
		float bh;
		if (mgstr.getStanDecStyle() == 2) {
			bh = Math.abs(jl.getHtp1() - lst_bj.get(i - 1).getHtp1());
		} else if (mgstr.getStanDecStyle() == 4) {
			bh = Math.abs(jl.getHz() - lst_bj.get(k).getHz());
		} else {
			bh = Math.abs(jl.getHtp1() - lst_bj.get(k).getHtp1());
		}
		// 按千分位比较，避免浮点误差
		if (mgstr.getStanDecStyle() == 0) {
			return (int) (bh * 1000 + 0.5f) < (int) (mgstr.getStanDec() * 1000 + 0.5f);
		}
		return (int) (bh * 1000 + 0.5f) <= (int) (mgstr.getStanDec() * 1000 + 0.5f);
	}

	/**
	 * 把最新一条记录（Ssbol 为 true 时为当前实时数据）放入待发：记入 DaiFa.db，开启上传（Scsjkg 为 2）时
	 * 加入 Lst_GPRS。禁止上传时不处理，实时数据只在开启上传时发送。
	 */
	public static void ToDfsj(ConstantUtils ctu) {
		if (ctu.getScsjkg() == 0) {
			return;
		}
		if (ctu.isSsbol() && ctu.getScsjkg() != 2) {
			return;
		}
		ShuJuJiLu jl;
		if (ctu.isSsbol()) {
			jl = ShiShiJiLu(ctu);
			jl.setSwy(ctu.getBenjilishi());
			jl.setShz(ctu.getIniBjHz());
			jl.setTp1(ctu.getXunHuanCiShu());
			jl.setHsinfo4(JiLuZtByte(ctu, 0));
		} else {
			int n = SjJiLuShu(ctu.getLst_db());
			if (n <= 0) {
				return;
			}
			jl = ctu.getLst_db().get(n - 1);
		}
		String lsh = SjLsh(ctu);
		String zh = ctu.getCurzh();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// 待发索引：uuid 与本次试验的日志相同，还没有日志时用数据文件索引的 uuid
		WenJianEntity wj = ctu.getMysqlwjgl().selectIndexesValue(lsh, zh);
		wj.setLsh(lsh);
		wj.setZh(zh);
		String uuid = ctu.getMysqlrz().selectIndexesValue(ctu.getCurlsh(), zh).getBak1();
		if (!uuid.equals("")) {
			wj.setBak1(uuid);
		}
		if (wj.getBak1().equals("")) {
			wj.setBak1(UUID.randomUUID().toString());
		}
		if (wj.getStarttime().equals("")) {
			wj.setStarttime(formatter.format(ctu.getCurTime()));
		}
		wj.setLasttime(formatter.format(ctu.getCurTime()));
		int xuhao = 1;
		WenJianEntity wjdf = ctu.getMysqldfwj().selectIndexesValue(lsh, zh);
		if (isInteger(wjdf.getSum())) {
			xuhao = Integer.parseInt(wjdf.getSum()) + 1;
		}
		DaifashujuData dfsj = ctu.getMysqldfwj().addDfsj(wj, DfsjText(ctu, jl, xuhao));
		if (ctu.getScsjkg() == 2) {
			ctu.getLst_GPRS().add(dfsj);
		}
	}

	// 一条待发数据的文本，字段顺序同 ShiyankongzhiActivity.gprstest 的测试数据
	private static String DfsjText(ConstantUtils ctu, ShuJuJiLu jl, int xuhao) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int[] zt = JiLuZt(jl);
		String strTimeDate = formatter.format(new Date(JiLuSj(jl)));
		StringBuilder rdfsj = new StringBuilder("");
		if (ctu.getYcinfo().getScsj().equals("n")) {
			rdfsj.append(xuhao + "|");
		} else {
			rdfsj.append("Start_$$@@");
		}
		rdfsj.append(ctu.getQdBH() + "|");
		rdfsj.append(SjLsh(ctu) + "|");
		rdfsj.append(ctu.getCurzh() + "|");
		rdfsj.append(jl.getTime() + "|");
		rdfsj.append(jl.getHz() + "|");
		rdfsj.append(jl.getYy() + "|");
		rdfsj.append(jl.getWy1() + "|");
		rdfsj.append(jl.getWy2() + "|");
		rdfsj.append(jl.getWy3() + "|");
		rdfsj.append(jl.getWy4() + "|");
		rdfsj.append(jl.getWy5() + "|");
		rdfsj.append(jl.getWy6() + "|");
		rdfsj.append(jl.getWy7() + "|");
		rdfsj.append(jl.getWy8() + "|");
		rdfsj.append(jl.getWy9() + "|");
		rdfsj.append(jl.getWy10() + "|");
		rdfsj.append(jl.getWy11() + "|");
		rdfsj.append(jl.getWy12() + "|");
		rdfsj.append(jl.getHtp1() + "|");
		rdfsj.append(ctu.getGfinfo().getGfh() + "|");
		rdfsj.append("|");
		rdfsj.append(jl.getStime() + "|");
		rdfsj.append(zt[5] + "|");
		rdfsj.append((int) (jl.getTp1() + 0.5f) + "|");
		rdfsj.append(zt[2] + "|");
		rdfsj.append(zt[3] + "|");
		rdfsj.append((int) (jl.getSwy() + 0.5f) + "|");
		if (ctu.getYcinfo().getScsj().equals("n")) {
			rdfsj.append(ctu.getNumCount() - 1 + "|");
		} else {
			rdfsj.append(ctu.getNumCount() + "|");
		}
		rdfsj.append(zt[0] + "|");
		rdfsj.append((ctu.isSsbol() ? 1 : 0) + "|");
		rdfsj.append(strTimeDate + "|");
		rdfsj.append(ctu.getpStyle() + "|");
		rdfsj.append(jl.getHwy1() + "|");
		rdfsj.append(jl.getHwy2() + "|");
		rdfsj.append(jl.getHwy3() + "|");
		rdfsj.append(jl.getHwy4() + "|");
		rdfsj.append(jl.getHwy5() + "|");
		rdfsj.append(jl.getHwy6() + "|");
		rdfsj.append(jl.getHwy7() + "|");
		rdfsj.append(jl.getHwy8() + "|");
		rdfsj.append(jl.getHwy9() + "|");
		rdfsj.append(jl.getHwy10() + "|");
		rdfsj.append(jl.getHwy11() + "|");
		rdfsj.append(jl.getHwy12() + "|");
		rdfsj.append(jl.getHhz() + "|");
		rdfsj.append(jl.getHtp2() + "|");
		rdfsj.append(jl.getShz() + "|");
		rdfsj.append(jl.getTp2() + "|");
		rdfsj.append(ctu.getfAria() + "|");
		if (ctu.getYcinfo().getScsj().equals("n")) {
			rdfsj.append(ctu.getIniMaxHz() + "|");
			rdfsj.append(ctu.getIniDjHz() + "|");
			rdfsj.append(ctu.getStrversion() + "|");
			rdfsj.append("|");
			rdfsj.append(jl.getTp2() + "|");
			if (ctu.getYcinfo().getYqms().equals("jswx")) {// 追加传感器编号和加密校验码
				rdfsj.append(ctu.getCgq_780_id() + "|");
				CRC32 crc32 = new CRC32();
				crc32.update(rdfsj.toString().getBytes());
				String aes_encrypt = "";
				try {
					aes_encrypt = aesEncrypt(String.valueOf(crc32.getValue()), ctu.getAeskey());
				} catch (Exception e) {
					e.printStackTrace();
				}
				rdfsj.append(aes_encrypt + "|");
			}
		} else {
			rdfsj.append("@@End_$$");
		}
		return rdfsj.toString();
	}

	/**
	 * 把记录表 Lst_db 的第 index 条写回数据文件 file（文件名，在 GetNFilepath(1) 下；或完整路径）。
	 * @return 文件不存在、index 不在记录表内或写出错时返回 false
	 */
	public static boolean WriteSjFile(ConstantUtils ctu, String file, int index) {
		if (index < 0 || index >= ctu.getLst_db().size()) {
			return false;
		}
		File f = SjFile(file);
		if (!f.isFile()) {
			return false;
		}
		try {
			RandomAccessFile raf = new RandomAccessFile(f, "rw");
			try {
				ShuJuJiLu jl = ctu.getLst_db().get(index);
				raf.seek(311L * index);
				raf.write(jl.enByteArray(jl.getByteArray(), SJKEY));
			} finally {
				raf.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 读数据文件 file（文件名，在 GetNFilepath(1) 下；或完整路径）到记录表 Lst_db，并取文件的基本信息（Sj*）。
	 * 试验进行中（Probeginer）时按最后一条记录恢复试验状态。
	 * @return 文件不存在或已损坏（长度不对、文件头标记不符）时返回 false，记录表不变
	 */
	public static boolean ReadSjFile(ConstantUtils ctu, String file) {
		File f = SjFile(file);
		if (!f.isFile() || f.length() < 311L * SJTOU || f.length() % 311 != 0) {
			return false;
		}
		ArrayList<ShuJuJiLu> lst_db = new ArrayList<ShuJuJiLu>();
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			try {
				long ts = f.length() / 311;
				for (long i = 0; i < ts; i++) {
					byte[] b = new byte[311];
					in.readFully(b);
					ShuJuJiLu jl = new ShuJuJiLu();
					jl.getShuJuFile(jl.deByteArray(b, SJKEY));
					lst_db.add(jl);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		if (!lst_db.get(0).getSinfo4().equals(SJBZ)) {
			return false;
		}
		// 数据行连续：time 为钟点（或 "--:--"），第一条 "11111" 之后都是 "11111"
		int n = SjJiLuShu(lst_db);
		for (int i = 0; i < lst_db.size(); i++) {
			String time = lst_db.get(i).getTime();
			if (i < n && !time.equals("--:--") && !time.matches("\\d\\d:\\d\\d")) {
				return false;
			}
			if (i >= n && !time.equals("11111")) {
				return false;
			}
		}
		ctu.setLst_db(lst_db);
		if (ctu.isProbeginer()) {
			ctu.setNumCount(n);
			if (n > 0) {
				ShuJuJiLu jl = lst_db.get(n - 1);
				int[] zt = JiLuZt(jl);
				ctu.setsTatus(zt[0]);
				ctu.setMgjbnum(zt[1]);
				ctu.setJiaHeDengJi(zt[2]);
				ctu.setCaiYangCiShu(zt[3]);
				ctu.setaMount(zt[4]);
				ctu.setTimejg(zt[5]);
				ctu.setBenjilishi((int) (jl.getSwy() + 0.5f));
				ctu.setXunHuanCiShu((int) (jl.getTp1() + 0.5f));
				ctu.setIniBjHz(jl.getShz());
				ctu.setLongTime(JiLuSj(jl) + zt[5] * 60 * 1000L);// 下次读数的时刻
				ctu.setwOk(false);
				ctu.setwRite0(false);
			} else if (ctu.getLst_mg().size() > 0) {// 还没有记录：从第一级开始
				ctu.setMgjbnum(0);
				ctu.setIniBjHz(ctu.getLst_mg().get(0).getKzhz());
				ctu.setXunHuanCiShu(ctu.getLst_mg().get(0).getXunhuancishu());
				ctu.setJiaHeDengJi(0);
				ctu.setsTatus(1);
				ctu.setwOk(true);
			}
		}
		GetSjFileBaseInfo(ctu);
		return true;
	}

	/**
	 * 记录表的基本信息：试验类型 SjpStyle、位移类型 Sjwytype、各位移通道 Sjwytd、荷载8项通道 Sjhz8xxtd、
	 * 千斤顶行程通道 Sjlxwytd、流水号 Sjlsh、测点编号 Sjzh。记录表没有文件头时取本通道当前的设置。
	 */
	public static void GetSjFileBaseInfo(ConstantUtils ctu) {
		ArrayList<ShuJuJiLu> lst_db = ctu.getLst_db();
		if (lst_db.size() >= SJTOU && lst_db.get(0).getSinfo4().equals(SJBZ)) {
			ctu.setSjpStyle(SjTouInt(lst_db.get(0).getSinfo1()));
			ctu.setSjwytype(SjTouInt(lst_db.get(1).getSinfo1()));
			for (int i = 0; i < 8; i++) {
				ctu.getSjwytd()[i] = SjTouInt(lst_db.get(3 + i).getSinfo1());
				ctu.getSjhz8xxtd()[i] = SjTouInt(lst_db.get(11 + i).getSinfo1());
			}
			ctu.setSjlxwytd(SjTouInt(lst_db.get(19).getSinfo1()));
			ctu.setSjlsh(lst_db.get(0).getSinfo3());
			ctu.setSjzh(lst_db.get(1).getSinfo3());
		} else {
			ctu.setSjpStyle(ctu.getpStyle());
			ctu.setSjwytype(ctu.getWyType());
			for (int i = 0; i < 8; i++) {
				ctu.getSjwytd()[i] = ctu.getWy()[i];
				ctu.getSjhz8xxtd()[i] = ctu.getHz8XXkg()[i];
			}
			ctu.setSjlxwytd(SjLxwytd(ctu));
			ctu.setSjlsh(SjLsh(ctu));
			ctu.setSjzh(ctu.getCurzh());
		}
	}

	/**
	 * 荷载位移表：记录表中每条读数一行（荷载、本级控载、级别、循环、本级历时、累计历时、累计/本次/本级位移、
	 * 判稳比值，前 4 个位移通道各自的位移和比值）。
	 * @param mode 0 历时按试验规定的读数时间（记录的 swy、stime），1 按记录的钟点时间
	 */
	public static ArrayList<ShuJuChenJiang> Getlst_cjb(ConstantUtils ctu, int mode) {
		ArrayList<ShuJuChenJiang> lst_cjb = new ArrayList<ShuJuChenJiang>();
		ArrayList<ShuJuJiLu> lst_db = ctu.getLst_db();
		int n = SjJiLuShu(lst_db);
		ShuJuChenJiang up = null;// 上一次读数
		float jzljwy = 0, jzsbljwy = 0;// 上一级最后一次读数的位移
		float[] jzbx = new float[4];
		float bjcs = 0, sbbjcs = 0;// 本级第一次读数（荷载到位时）的本级位移
		float[] bjcsbx = new float[4];
		int ljsj = 0, upfz = 0, jbks = 0;
		for (int i = 0; i < n; i++) {
			ShuJuJiLu jl = lst_db.get(i);
			if (jl.getTime().equals("--:--")) {
				continue;
			}
			int[] zt = JiLuZt(jl);
			ShuJuChenJiang cjb = new ShuJuChenJiang();
			cjb.setHz(jl.getHz());
			cjb.setKzhz(jl.getShz());
			cjb.setKzhz_100((int) (jl.getShz() * 100 + 0.5f));
			cjb.setJs(zt[2]);
			cjb.setXunhuan((int) (jl.getTp1() + 0.5f));
			cjb.setJzxz(zt[0] >= 5 ? 1 : 0);// 0加载 1卸载
			cjb.setCjbcolor(cjb.getJzxz());
			boolean xinji = (up == null || up.getJs() != zt[2]);
			// 历时
			int fz = timeToMinutes(jl.getTime());
			if (up != null) {
				int jg = fz - upfz;
				if (jg < 0) {
					jg += 24 * 60;
				}
				ljsj += jg;
			}
			if (xinji) {
				jbks = ljsj;
			}
			upfz = fz;
			cjb.setMinute(fz);
			if (mode == 0) {
				cjb.setBjls((int) (jl.getSwy() + 0.5f));
				cjb.setLjsj(isInteger(jl.getStime().trim()) ? Integer.parseInt(jl.getStime().trim()) : 0);
			} else {
				cjb.setBjls(ljsj - jbks);
				cjb.setLjsj(ljsj);
			}
			// 位移
			float ljwy = jl.getHtp1() > -999f ? jl.getHtp1() : 0;
			float sbljwy = jl.getHtp2() > -999f ? jl.getHtp2() : 0;
			float[] bx = new float[] { jl.getWy1(), jl.getWy2(), jl.getWy3(), jl.getWy4() };
			if (xinji && up != null) {
				jzljwy = up.getLjwy();
				jzsbljwy = up.getSbljwy();
				for (int c = 0; c < 4; c++) {
					jzbx[c] = up.getBjbx_ljwy()[c];
				}
			}
			cjb.setLjwy(ljwy);
			cjb.setBcwy(up == null ? 0 : ljwy - up.getLjwy());
			cjb.setBjwy(ljwy - jzljwy);
			cjb.setSbljwy(sbljwy);
			cjb.setSbbcwy(up == null ? 0 : sbljwy - up.getSbljwy());
			cjb.setSbbjwy(sbljwy - jzsbljwy);
			float[] bjbx_ljwy = new float[4], bjbx_bcwy = new float[4], bjbx_bjwy = new float[4], bjbx_pwbz = new float[4];
			int[] bjbx_ipwbz = new int[4];
			for (int c = 0; c < 4; c++) {
				bjbx_ljwy[c] = bx[c];
				bjbx_bcwy[c] = up == null ? 0 : bx[c] - up.getBjbx_ljwy()[c];
				bjbx_bjwy[c] = bx[c] - jzbx[c];
			}
			// 判稳比值：本次位移与本级第一次读数（荷载到位时，本级历时为 0 的最后一次读数）本级位移之比
			if (xinji || (int) (jl.getSwy() + 0.5f) == 0) {
				bjcs = cjb.getBjwy();
				sbbjcs = cjb.getSbbjwy();
				for (int c = 0; c < 4; c++) {
					bjcsbx[c] = bjbx_bjwy[c];
				}
			} else {
				cjb.setIpwbz(PanWenBz(cjb.getBcwy(), bjcs));
				if (cjb.getIpwbz() == 1 && bjcs != 0) {
					cjb.setPwbz(cjb.getBcwy() / bjcs);
				}
				for (int c = 0; c < 4; c++) {
					bjbx_ipwbz[c] = PanWenBz(bjbx_bcwy[c], bjcsbx[c]);
					if (bjbx_ipwbz[c] == 1 && bjcsbx[c] != 0) {
						bjbx_pwbz[c] = bjbx_bcwy[c] / bjcsbx[c];
					}
				}
			}
			cjb.setBjbx_ljwy(bjbx_ljwy);
			cjb.setBjbx_bcwy(bjbx_bcwy);
			cjb.setBjbx_bjwy(bjbx_bjwy);
			cjb.setBjbx_pwbz(bjbx_pwbz);
			cjb.setBjbx_ipwbz(bjbx_ipwbz);
			lst_cjb.add(cjb);
			up = cjb;
		}
		return lst_cjb;
	}

	// 判稳比值的状态：1 有比值，2 分母为 0 而分子不为 0（错误）
	private static int PanWenBz(float bcwy, float bjcs) {
		if (bjcs == 0 && bcwy != 0) {
			return 2;
		}
		return 1;
	}

	/**
	 * 汇总表：荷载位移表中每一级取最后一次读数（本级位移、累计位移、本级历时、累计历时），
	 * 加荷增量 Jhzl 为与上一级控载之差占最大荷载的比例。
	 */
	public static ArrayList<ShuJuChenJiang> Getlst_hzb(ConstantUtils ctu, ArrayList<ShuJuChenJiang> lst_cjb) {
		ArrayList<ShuJuChenJiang> lst_hzb = new ArrayList<ShuJuChenJiang>();
		for (int i = 0; i < lst_cjb.size(); i++) {
			ShuJuChenJiang hzb = lst_cjb.get(i);
			if (i + 1 < lst_cjb.size() && lst_cjb.get(i + 1).getJs() == hzb.getJs()) {
				continue;
			}
			float upkzhz = 0;
			if (lst_hzb.size() > 0) {
				upkzhz = lst_hzb.get(lst_hzb.size() - 1).getKzhz();
			}
			hzb.setJhzl(0);
			if (ctu.getIniMaxHz() > 0) {
				hzb.setJhzl((hzb.getKzhz() - upkzhz) / ctu.getIniMaxHz());
			}
			lst_hzb.add(hzb);
		}
		return lst_hzb;
	}

	/**
	 * 各加载级的读数（s-lgt）：荷载位移表中加载段的行，用级别 Js、本级历时 Bjls 和累计位移 Ljwy 比较同一时刻的位移。
	 */
	public static ArrayList<ShuJuChenJiang> Getlst_slgt(ConstantUtils ctu, ArrayList<ShuJuChenJiang> lst_cjb) {
		ArrayList<ShuJuChenJiang> lst_slgt = new ArrayList<ShuJuChenJiang>();
		for (int i = 0; i < lst_cjb.size(); i++) {
			if (lst_cjb.get(i).getJzxz() == 0) {
				lst_slgt.add(lst_cjb.get(i));
			}
		}
		return lst_slgt;
	}

	/**
	 * 直剪试验两个测控器的记录表按记录时刻合并（新的对象）：Hwy11 垂直应力，Hwy12 水平应力，Hhz 剪应力，
	 * Hwy1-4 垂直（0 通道）位移，Hwy5-8 水平（1 通道）位移，Hwy9、Hwy10 两通道平均位移，Hsinfo1 备注，
	 * Wy5 来源通道，Wy6 在来源记录表中的位置。
	 */
	public static ArrayList<ShuJuJiLu> Bjzj_Getlst_db() {
		ArrayList<ShuJuJiLu> lst = new ArrayList<ShuJuJiLu>();
		ArrayList<ShuJuJiLu> lst0 = Par[0].getLst_db();
		ArrayList<ShuJuJiLu> lst1 = Par[1].getLst_db();
		int n0 = SjJiLuShu(lst0);
		int n1 = SjJiLuShu(lst1);
		int i0 = 0, i1 = 0;
		while (i0 < n0 || i1 < n1) {
			ShuJuJiLu jl = new ShuJuJiLu();
			if (i1 >= n1 || (i0 < n0 && JiLuSj(lst0.get(i0)) <= JiLuSj(lst1.get(i1)))) {
				ShuJuJiLu jl0 = lst0.get(i0);
				jl.setTime(jl0.getTime());
				jl.setHwy11(jl0.getHz());
				jl.setHwy1(jl0.getWy1());
				jl.setHwy2(jl0.getWy2());
				jl.setHwy3(jl0.getWy3());
				jl.setHwy4(jl0.getWy4());
				jl.setHwy9(jl0.getHtp1());
				jl.setHwy10(-1000f);// 水平尚未开始
				jl.setHsinfo1(jl0.getHsinfo1());
				jl.setWy5(0);
				jl.setWy6(i0);
				i0++;
			} else {
				ShuJuJiLu jl1 = lst1.get(i1);
				jl.setTime(jl1.getTime());
				jl.setHwy11(jl1.getHwy11());
				jl.setHwy12(jl1.getHwy12());
				jl.setHhz(jl1.getHhz());
				jl.setHwy1(jl1.getHwy1());
				jl.setHwy2(jl1.getHwy2());
				jl.setHwy3(jl1.getHwy3());
				jl.setHwy4(jl1.getHwy4());
				jl.setHwy5(jl1.getHwy5());
				jl.setHwy6(jl1.getHwy6());
				jl.setHwy7(jl1.getHwy7());
				jl.setHwy8(jl1.getHwy8());
				jl.setHwy9(jl1.getHwy9());
				jl.setHwy10(jl1.getHwy10());
				jl.setHsinfo1(jl1.getHsinfo1());
				jl.setWy5(1);
				jl.setWy6(i1);
				i1++;
			}
			lst.add(jl);
		}
		return lst;
	}

	// 数据文件名对应的文件：不含路径时在 GetNFilepath(1) 下
	private static File SjFile(String file) {
		if (file.startsWith(File.separator)) {
			return new File(file);
		}
		return new File(GetNFilepath(1) + file);
	}

	// 文件和索引用的流水号：直剪和岩基（pStyle 20 以上）不用流水号
	private static String SjLsh(ConstantUtils ctu) {
		if (ctu.getpStyle() >= 20) {
			return "";
		}
		return ctu.getCurlsh();
	}

	// 千斤顶行程通道是否有数据
	private static int SjLxwytd(ConstantUtils ctu) {
		if (ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41 && (ctu.getWyType() == 3 || ctu.getWyType() == 5)) {
			return 1;
		}
		return 0;
	}

	private static int SjTouInt(String s) {
		if (isInteger(s.trim())) {
			return Integer.parseInt(s.trim());
		}
		return 0;
	}

	// 记录表中已记录的条数（到第一条 time 为 "11111" 的记录为止）
	private static int SjJiLuShu(ArrayList<ShuJuJiLu> lst_db) {
		int n = 0;
		while (n < lst_db.size() && !lst_db.get(n).getTime().equals("11111")) {
			n++;
		}
		return n;
	}

	/*
	 * 新数据文件的文件头：
	 * sinfo1 [0]pStyle [1]位移类型 [2]位移通道数 [3-10]各位移通道开关 [11-18]荷载8项通道开关 [19]千斤顶行程通道
	 *        [20]通道号 [21]仪器型号 [22]荷载8项 [37]千斤顶初始行程
	 * sinfo2 [0]面积 [1]最大荷载 [2]单级荷载 [3]荷载误差 [8]位移上限 [9]报警预超 [10]稳压时间 [11]位移超限
	 *        [12]锚杆伸长 [32]油路（8-12、32、37 在试验中由 XitongActivity、YoubengcanshuActivity 改写）
	 * sinfo3 [0]流水号 [1]测点编号 [2]工程名称 [3]规范名称 [4]规范号 [5]前端编号 [6]开始时间 [7]结束时间 [8]uuid
	 * sinfo4 [0]文件头标记
	 */
	private static ArrayList<ShuJuJiLu> SjFileTou(ConstantUtils ctu, String uuid) {
		ArrayList<ShuJuJiLu> lst_db = new ArrayList<ShuJuJiLu>();
		for (int i = 0; i < SJTOU; i++) {
			lst_db.add(new ShuJuJiLu());
		}
		lst_db.get(0).setSinfo1(String.valueOf(ctu.getpStyle()));
		lst_db.get(1).setSinfo1(String.valueOf(ctu.getWyType()));
		lst_db.get(2).setSinfo1(String.valueOf(ctu.getWysum()));
		for (int i = 0; i < 8; i++) {
			lst_db.get(3 + i).setSinfo1(String.valueOf(ctu.getWy()[i]));
			lst_db.get(11 + i).setSinfo1(String.valueOf(ctu.getHz8XXkg()[i]));
		}
		lst_db.get(19).setSinfo1(String.valueOf(SjLxwytd(ctu)));
		lst_db.get(20).setSinfo1(String.valueOf(ctu.getCkqbh1_3()));
		lst_db.get(21).setSinfo1(String.valueOf(ctu.getYqxh()));
		lst_db.get(22).setSinfo1(String.valueOf(ctu.getHz8XX()));
		if (SjLxwytd(ctu) == 1 && ctu.getQjdcsxc() >= 0) {
			lst_db.get(37).setSinfo1(String.format("%.2f", ctu.getQjdcsxc()));
		}
		lst_db.get(0).setSinfo2(String.valueOf(ctu.getfAria()));
		lst_db.get(1).setSinfo2(String.valueOf(ctu.getIniMaxHz()));
		lst_db.get(2).setSinfo2(String.valueOf(ctu.getIniDjHz()));
		lst_db.get(3).setSinfo2(String.valueOf(ctu.getIniBzLim()));
		lst_db.get(8).setSinfo2(String.format("%.2f", ctu.getWyLim()));
		lst_db.get(9).setSinfo2(String.format("%.2f", ctu.getBjycj()));
		lst_db.get(10).setSinfo2(String.format("%d", ctu.getWokTime()));
		lst_db.get(11).setSinfo2(String.format("%.2f", ctu.getWyOver()));
		lst_db.get(12).setSinfo2(String.format("%.2f", ctu.getMgsb()));
		lst_db.get(32).setSinfo2(String.format("%d", ctu.getDbYl()));
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		lst_db.get(0).setSinfo3(SjLsh(ctu));
		lst_db.get(1).setSinfo3(ctu.getCurzh());
		lst_db.get(2).setSinfo3(ctu.getGcname());
		lst_db.get(3).setSinfo3(ctu.getGfinfo().getGfmc());
		lst_db.get(4).setSinfo3(ctu.getGfinfo().getGfh());
		lst_db.get(5).setSinfo3(ctu.getQdBH());
		lst_db.get(6).setSinfo3(formatter.format(ctu.getCurTime()));
		lst_db.get(8).setSinfo3(uuid);
		lst_db.get(0).setSinfo4(SJBZ);
		return lst_db;
	}

	// 当前的实时数据（时间、荷载、油压、位移、荷载8项、千斤顶行程、平均位移）；直剪水平通道另带垂直通道的数据，同 bjzjjudge 的缓存
	private static ShuJuJiLu ShiShiJiLu(ConstantUtils ctu) {
		ShuJuJiLu jl = new ShuJuJiLu();
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		jl.setTime(formatter.format(ctu.getCurTime()));
		jl.setHtime(jl.getTime());
		jl.setHz(ctu.getTempHZ());
		jl.setYy(ctu.getTempYY());
		float[] wy = ctu.getTempWY();
		jl.setWy1(wy[0]);
		jl.setWy2(wy[1]);
		jl.setWy3(wy[2]);
		jl.setWy4(wy[3]);
		jl.setWy5(wy[4]);
		jl.setWy6(wy[5]);
		jl.setWy7(wy[6]);
		jl.setWy8(wy[7]);
		float[] hz8 = ctu.getHz8XXtempHz();
		jl.setWy9(hz8[0]);
		jl.setWy10(hz8[1]);
		jl.setWy11(hz8[2]);
		jl.setWy12(hz8[3]);
		jl.setHwy9(hz8[4]);
		jl.setHwy10(hz8[5]);
		jl.setHwy11(hz8[6]);
		jl.setHwy12(hz8[7]);
		jl.setTp2(ctu.getTempLxwy());
		jl.setHtp1(ctu.getPjwy());
		jl.setHtp2(ctu.getSbpjwy());
		if (ctu.getCkqbh1_3() == 1 && ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {
			float czl = Par[0].getIniBjHz();
			float jql = jl.getHz() - czl * ctu.getBj_gzmcxs();
			if (jql < 0) {
				jql = 0;
			}
			jl.setHhz(jql);
			jl.setHwy1(Par[0].getTempWY()[0]);
			jl.setHwy2(Par[0].getTempWY()[1]);
			jl.setHwy3(Par[0].getTempWY()[2]);
			jl.setHwy4(Par[0].getTempWY()[3]);
			jl.setHwy5(wy[0]);
			jl.setHwy6(wy[1]);
			jl.setHwy7(wy[2]);
			jl.setHwy8(wy[3]);
			jl.setHwy9(Par[0].getPjwy());
			jl.setHwy10(ctu.getPjwy());
			jl.setHwy11(czl);
			jl.setHwy12(jl.getHz());
		}
		return jl;
	}

	/*
	 * 数据行 hsinfo4 中的试验状态（20 字节）：记录时刻（毫秒，8 字节）、sTatus（1）、Mgjbnum（2）、
	 * 级别 JiaHeDengJi（2）、CaiYangCiShu（2）、aMount（2）、读数间隔 Timejg（分，2）、记录方式（1：0 自动，1 缓存，2 手动）
	 */
	private static byte[] JiLuZtByte(ConstantUtils ctu, int lx) {
		ByteBuffer bb = ByteBuffer.allocate(20);
		bb.putLong(ctu.getCurTime().getTime());
		bb.put((byte) ctu.getsTatus());
		bb.putShort((short) ctu.getMgjbnum());
		bb.putShort((short) ctu.getJiaHeDengJi());
		bb.putShort((short) ctu.getCaiYangCiShu());
		bb.putShort((short) ctu.getaMount());
		bb.putShort((short) ctu.getTimejg());
		bb.put((byte) lx);
		return bb.array();
	}

	// {sTatus, Mgjbnum, 级别, CaiYangCiShu, aMount, Timejg, 记录方式}
	private static int[] JiLuZt(ShuJuJiLu jl) {
		ByteBuffer bb = ByteBuffer.wrap(jl.getHsinfo4());
		bb.getLong();
		int[] zt = new int[7];
		zt[0] = bb.get();
		zt[1] = bb.getShort();
		zt[2] = bb.getShort();
		zt[3] = bb.getShort();
		zt[4] = bb.getShort();
		zt[5] = bb.getShort();
		zt[6] = bb.get();
		return zt;
	}

	// 记录时刻（毫秒）
	private static long JiLuSj(ShuJuJiLu jl) {
		return ByteBuffer.wrap(jl.getHsinfo4()).getLong();
	}
}
