package com.example.rockbolt.utils;

import java.util.ArrayList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * 应用的 SQLite 数据库：一个对象对应一个数据库文件（config.db、configxp.db、DaiFa.db、Log.db、
 * Flbj_log.db、bj_zj_log.db、Wjgl.db、Hsz.db、sbinfo.db、gfinfo.db、ycinfo.db），
 * 表和列由 MainActivity.Sqlini 用 Createdbtable / addTableColumn 建立，所有列都是文本。
 * 读出的空值（后加的列在旧行里为 NULL）一律按 "" 返回。
 */
public class MySQLite {

	//文件索引表 [Indexes] 的列
	private static final String INDEXES_COLUMNS = "Lsh,Zh,StartTime,LastTime,Sum,NotSum,bak1,bak2,sylx,type,wjname";
	//远程地址表 [ycinfo] 的列
	private static final String YCINFO_COLUMNS = "Dqmc,Ycip,Ycdk,Yqms,Scsj,Byxl,Bak1,Bak2,Yxj,LastTime,Dqdm,Bak3,Bak4,Bak5,Bak6";
	//设备表 [sbinfo] 的列
	private static final String SBINFO_COLUMNS = "yqbh,yqxh,xs,lc,a,b,sblx,bak1,bak2";
	//规范表 [gfinfo] 的列
	private static final String GFINFO_COLUMNS = "Gfmc,Dqmc,Dqdm,Gflx,Gfh,Yxj,Checked,Zztj,Bak1,Bak2,J_sjjg,J_whsj,J_pwsj,J_pwlx,J_wdwy,J_pwcs,J_pwjc,J_sjtzz,J_sjtzz_pwxx,J_bak1,J_bak2,J_tzz_sjjg,J_tzz_pwxx,J_tzz_sjtzz,J_tzz_sjtzz_pwxx,J_tzz_bak1,J_tzz_bak2,J_zd_sjjg,J_zd_pwxx,J_zd_sjtzz,J_zd_sjtzz_pwxx,J_zd_bak1,J_zd_bak2,X_fl_sjjg,X_fl_pwxx,X_fl_bak1,X_fl_bak2,X_hl_sjjg,X_hl_pwxx,X_hl_bak1,X_hl_bak2,K_fjs,K_fjs_show,K_scjzjs,K_mcxzjs,K_kztzzjs,K_kztzz_show,K_zdyjzxl,K_zdyxzxl,K_wylx,K_bak1,K_bak2,J_cs_sjjg,J_cs_pwxx,J_cs_sjtzz,J_cs_sjtzz_pwxx,J_cs_bak1,J_cs_bak2,K_csjs";

	private SQLiteDatabase db;

	/**
	 * 打开（没有则新建）path 处的数据库文件，path 所在目录须已存在。
	 */
	public MySQLite(Context context, String path) {
		db = SQLiteDatabase.openOrCreateDatabase(path, null);
	}

	/**
	 * 表不存在时建表，columns 为各列名（均为文本列）。tbname 带方括号，如 "[Indexes]"。
	 */
	public void Createdbtable(String tbname, String[] columns) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tbname + " (");
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				sql.append(",");
			}
			sql.append(columns[i] + " TEXT");
		}
		sql.append(")");
		db.execSQL(sql.toString());
	}

	/**
	 * 给表加一列（文本列）；列已存在时什么也不做，所以每次启动都可以调用。
	 */
	public void addTableColumn(String tbname, String column) {
		boolean have = false;
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + tbname + ")", null);
		while (cursor.moveToNext()) {
			if (cursor.getString(1).equalsIgnoreCase(column)) {
				have = true;
				break;
			}
		}
		cursor.close();
		if (!have) {
			db.execSQL("ALTER TABLE " + tbname + " ADD COLUMN " + column + " TEXT");
		}
	}

	// ---------------- 配置表 name/value ----------------

	/**
	 * 读配置表中 name 对应的 value，没有这一行时返回 morenzhi。
	 */
	public String readConfig(String tbname, String name, String morenzhi) {
		String value = morenzhi;
		Cursor cursor = db.rawQuery("SELECT value FROM " + tbname + " WHERE name=?", new String[] { name });
		if (cursor.moveToFirst() && cursor.getString(0) != null) {
			value = cursor.getString(0);
		}
		cursor.close();
		return value;
	}

	/**
	 * 写配置：已有 name 这一行则改它的 value，否则新增一行。
	 */
	public void addConfig(String tbname, String name, String value) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("value", value);
		if (db.update(tbname, cv, "name=?", new String[] { name }) == 0) {
			db.insert(tbname, null, cv);
		}
	}

	// ---------------- 文件索引表 [Indexes] ----------------

	/**
	 * 文件名含 wjname、类别以 type 开头的索引行（"wj" 即 wjo、wjh、wjc……），按加入先后排列；
	 * wjname 为 "" 时不按文件名筛选。
	 */
	public ArrayList<WenJianEntity> selectIndexesAll(String wjname, String type) {
		ArrayList<WenJianEntity> list = new ArrayList<WenJianEntity>();
		Cursor cursor = db.rawQuery("SELECT " + INDEXES_COLUMNS + " FROM [Indexes] WHERE ifnull(wjname,'') LIKE ? AND ifnull(type,'') LIKE ? ORDER BY rowid",
				new String[] { "%" + wjname + "%", type + "%" });
		while (cursor.moveToNext()) {
			list.add(toWenJian(cursor));
		}
		cursor.close();
		return list;
	}

	/**
	 * 流水号 lsh、测点编号 zh 的索引行；没有时返回各字段为 ""（type 为 ""）的对象，不返回 null。
	 */
	public WenJianEntity selectIndexesValue(String lsh, String zh) {
		return selectIndexes("Lsh=? AND Zh=?", lsh, zh);
	}

	/**
	 * 同 selectIndexesValue，但流水号、测点编号不区分大小写。
	 */
	public WenJianEntity selectIndexesValueIgnoreCase(String lsh, String zh) {
		return selectIndexes("Lsh=? COLLATE NOCASE AND Zh=? COLLATE NOCASE", lsh, zh);
	}

	private WenJianEntity selectIndexes(String where, String lsh, String zh) {
		WenJianEntity wj = new WenJianEntity();
		Cursor cursor = db.rawQuery("SELECT " + INDEXES_COLUMNS + " FROM [Indexes] WHERE " + where + " ORDER BY rowid LIMIT 1",
				new String[] { lsh, zh });
		if (cursor.moveToFirst()) {
			wj = toWenJian(cursor);
		}
		cursor.close();
		return wj;
	}

	/**
	 * 新增一行索引。
	 */
	public void addIndexes(WenJianEntity wj) {
		db.insert("[Indexes]", null, fromWenJian(wj));
	}

	/**
	 * 按流水号和测点编号改写该行的各列（含 type）。
	 */
	public void updateIndexes(WenJianEntity wj) {
		db.update("[Indexes]", fromWenJian(wj), "Lsh=? AND Zh=?", new String[] { wj.getLsh(), wj.getZh() });
	}

	/**
	 * 删除流水号、测点编号和类别都相同的索引行。
	 */
	public void deleteIndexes(WenJianEntity wj) {
		db.delete("[Indexes]", "Lsh=? AND Zh=? AND type=?", new String[] { wj.getLsh(), wj.getZh(), wj.getType() });
	}

	private WenJianEntity toWenJian(Cursor cursor) {
		WenJianEntity wj = new WenJianEntity();
		wj.setLsh(str(cursor, 0));
		wj.setZh(str(cursor, 1));
		wj.setStarttime(str(cursor, 2));
		wj.setLasttime(str(cursor, 3));
		wj.setSum(str(cursor, 4));
		wj.setNotsum(str(cursor, 5));
		wj.setBak1(str(cursor, 6));
		wj.setBak2(str(cursor, 7));
		wj.setSylx(str(cursor, 8));
		wj.setType(str(cursor, 9));
		wj.setWjname(str(cursor, 10));
		return wj;
	}

	private ContentValues fromWenJian(WenJianEntity wj) {
		ContentValues cv = new ContentValues();
		cv.put("Lsh", wj.getLsh());
		cv.put("Zh", wj.getZh());
		cv.put("StartTime", wj.getStarttime());
		cv.put("LastTime", wj.getLasttime());
		cv.put("Sum", wj.getSum());
		cv.put("NotSum", wj.getNotsum());
		cv.put("bak1", wj.getBak1());
		cv.put("bak2", wj.getBak2());
		cv.put("sylx", wj.getSylx());
		cv.put("type", wj.getType());
		cv.put("wjname", wj.getWjname());
		return cv;
	}

	// ---------------- 待发记录（DaiFa.db、Log.db 等） ----------------
	// 记录存在同库的 [Dfsj] 表，每条一行，序号 Xuhao 从 1 起；该试验的 [Indexes] 行记着
	// 总条数 Sum 和未发条数 NotSum，记录按序号顺序发送，所以未发的是序号最大的 NotSum 条
	// （发送确认后 MainActivity.updatedfsj 只减 NotSum）。

	private void Createdfsjtable() {
		db.execSQL("CREATE TABLE IF NOT EXISTS [Dfsj] (Lsh TEXT,Zh TEXT,Xuhao INTEGER,Text TEXT)");
	}

	/**
	 * 记下试验 wj（流水号、测点编号）的一条待发记录 text：该试验还没有索引行时以 wj 新增一行
	 * （Sum、NotSum 为 1），否则 Sum、NotSum 各加 1、LastTime 改为 wj 的 LastTime。
	 * 返回这条记录（序号即新的 Sum，send 为 false），供加入待发队列。
	 */
	public DaifashujuData addDfsj(WenJianEntity wj, String text) {
		DaifashujuData dfsj = new DaifashujuData();
		Createdfsjtable();
		db.beginTransaction();
		try {
			int xuhao = 1;
			int notsum = 1;
			boolean have = false;
			Cursor cursor = db.rawQuery("SELECT Sum,NotSum FROM [Indexes] WHERE Lsh=? AND Zh=? ORDER BY rowid LIMIT 1",
					new String[] { wj.getLsh(), wj.getZh() });
			if (cursor.moveToFirst()) {
				have = true;
				if (CommonClass.isInteger(str(cursor, 0))) {
					xuhao = Integer.parseInt(str(cursor, 0)) + 1;
				}
				if (CommonClass.isInteger(str(cursor, 1))) {
					notsum = Integer.parseInt(str(cursor, 1)) + 1;
				}
			}
			cursor.close();
			if (have) {
				ContentValues cvwj = new ContentValues();
				cvwj.put("Sum", String.valueOf(xuhao));
				cvwj.put("NotSum", String.valueOf(notsum));
				cvwj.put("LastTime", wj.getLasttime());
				db.update("[Indexes]", cvwj, "Lsh=? AND Zh=?", new String[] { wj.getLsh(), wj.getZh() });
			} else {
				//新的试验：清掉同一流水号测点编号以前留下的记录，序号从 1 起
				db.delete("[Dfsj]", "Lsh=? AND Zh=?", new String[] { wj.getLsh(), wj.getZh() });
				wj.setSum("1");
				wj.setNotsum("1");
				addIndexes(wj);
			}
			ContentValues cv = new ContentValues();
			cv.put("Lsh", wj.getLsh());
			cv.put("Zh", wj.getZh());
			cv.put("Xuhao", xuhao);
			cv.put("Text", text);
			db.insert("[Dfsj]", null, cv);
			db.setTransactionSuccessful();
			dfsj.setXuhao(xuhao);
		} finally {
			db.endTransaction();
		}
		dfsj.setLsh(wj.getLsh());
		dfsj.setZh(wj.getZh());
		dfsj.setText(text);
		dfsj.setSend(false);
		return dfsj;
	}

	/**
	 * 流水号 lsh、测点编号 zh 的试验还未发出的记录（序号最大的 NotSum 条），按序号排列。
	 */
	public ArrayList<DaifashujuData> selectDfsj(String lsh, String zh) {
		ArrayList<DaifashujuData> list = new ArrayList<DaifashujuData>();
		WenJianEntity wj = selectIndexesValue(lsh, zh);
		if (!CommonClass.isInteger(wj.getSum()) || !CommonClass.isInteger(wj.getNotsum())) {
			return list;
		}
		int yifa = Integer.parseInt(wj.getSum()) - Integer.parseInt(wj.getNotsum());
		Createdfsjtable();
		Cursor cursor = db.rawQuery("SELECT Xuhao,Text FROM [Dfsj] WHERE Lsh=? AND Zh=? AND Xuhao>? ORDER BY Xuhao",
				new String[] { lsh, zh, String.valueOf(yifa) });
		while (cursor.moveToNext()) {
			DaifashujuData dfsj = new DaifashujuData();
			dfsj.setLsh(lsh);
			dfsj.setZh(zh);
			dfsj.setXuhao(cursor.getInt(0));
			dfsj.setText(str(cursor, 1));
			dfsj.setSend(false);
			list.add(dfsj);
		}
		cursor.close();
		return list;
	}

	// ---------------- 远程地址表 [ycinfo] ----------------

	/**
	 * 远程地址列表，按优先级 Yxj、加入先后排列。search 为 "" 时列出全部；否则只列出
	 * 各字段以 "@@" 相连后含 search 的条目（如 "@@503CS"：某字段以 503CS 开头）。
	 */
	public ArrayList<YuanChengEntity> selectYcinfoAll(String search) {
		ArrayList<YuanChengEntity> list = new ArrayList<YuanChengEntity>();
		String[] cols = YCINFO_COLUMNS.split(",");
		StringBuilder lianjie = new StringBuilder("''");
		for (int i = 0; i < cols.length; i++) {
			lianjie.append("||'@@'||ifnull(" + cols[i] + ",'')");
		}
		Cursor cursor = db.rawQuery("SELECT " + YCINFO_COLUMNS + " FROM [ycinfo] WHERE (?='' OR instr(" + lianjie + ",?)>0) ORDER BY CAST(Yxj AS INTEGER),rowid",
				new String[] { search, search });
		while (cursor.moveToNext()) {
			YuanChengEntity yc = new YuanChengEntity();
			yc.setDqmc(str(cursor, 0));
			yc.setYcip(str(cursor, 1));
			yc.setYcdk(str(cursor, 2));
			yc.setYqms(str(cursor, 3));
			yc.setScsj(str(cursor, 4));
			yc.setByxl(str(cursor, 5));
			yc.setBak1(str(cursor, 6));
			yc.setBak2(str(cursor, 7));
			yc.setYxj(str(cursor, 8));
			yc.setLastTime(str(cursor, 9));
			yc.setDqdm(str(cursor, 10));
			yc.setBak3(str(cursor, 11));
			yc.setBak4(str(cursor, 12));
			yc.setBak5(str(cursor, 13));
			yc.setBak6(str(cursor, 14));
			list.add(yc);
		}
		cursor.close();
		return list;
	}

	/**
	 * 保存一条远程地址，以地区名称 Dqmc 为键。mode 1：已有同名条目则改写，否则新增；
	 * 其他 mode：只在没有同名条目时新增。返回 0 未保存，1 改写，2 新增。
	 */
	public int addYcinfo(YuanChengEntity yc, int mode) {
		ContentValues cv = new ContentValues();
		cv.put("Dqmc", yc.getDqmc());
		cv.put("Ycip", yc.getYcip());
		cv.put("Ycdk", yc.getYcdk());
		cv.put("Yqms", yc.getYqms());
		cv.put("Scsj", yc.getScsj());
		cv.put("Byxl", yc.getByxl());
		cv.put("Bak1", yc.getBak1());
		cv.put("Bak2", yc.getBak2());
		cv.put("Yxj", yc.getYxj());
		cv.put("LastTime", yc.getLastTime());
		cv.put("Dqdm", yc.getDqdm());
		cv.put("Bak3", yc.getBak3());
		cv.put("Bak4", yc.getBak4());
		cv.put("Bak5", yc.getBak5());
		cv.put("Bak6", yc.getBak6());
		return baocun("[ycinfo]", cv, "Dqmc=?", new String[] { yc.getDqmc() }, mode);
	}

	/**
	 * 删除地区名称为 yc.Dqmc 的条目。
	 */
	public void deleteYcinfo(YuanChengEntity yc) {
		db.delete("[ycinfo]", "Dqmc=?", new String[] { yc.getDqmc() });
	}

	// ---------------- 规范表 [gfinfo] ----------------

	/**
	 * 规范类型 Gflx（试验类型 pStyle 的数字）为 gflx 的规范，按优先级 Yxj、规范号排列；
	 * gflx 为 "" 时列出全部。
	 */
	public ArrayList<Guifan> selectGfinfoAll(String gflx) {
		ArrayList<Guifan> list = new ArrayList<Guifan>();
		Cursor cursor = db.rawQuery("SELECT " + GFINFO_COLUMNS + " FROM [gfinfo] WHERE (?='' OR Gflx=?) ORDER BY CAST(Yxj AS INTEGER),CAST(Gfh AS INTEGER),rowid",
				new String[] { gflx, gflx });
		while (cursor.moveToNext()) {
			list.add(toGuifan(cursor));
		}
		cursor.close();
		return list;
	}

	/**
	 * 规范号为 gfh 的规范；没有时返回各字段为 ""（Gfh 为 ""）的对象，不返回 null。
	 */
	public Guifan selectGfinfoValue(String gfh) {
		Guifan gf = new Guifan();
		Cursor cursor = db.rawQuery("SELECT " + GFINFO_COLUMNS + " FROM [gfinfo] WHERE Gfh=? LIMIT 1", new String[] { gfh });
		if (cursor.moveToFirst()) {
			gf = toGuifan(cursor);
		}
		cursor.close();
		return gf;
	}

	/**
	 * 新建自定义规范用的规范号：比表中已有的规范号都大 1（表空时为 1）。
	 */
	public int selectMax_Zdy_Gfh() {
		int gfh = 0;
		Cursor cursor = db.rawQuery("SELECT MAX(CAST(Gfh AS INTEGER)) FROM [gfinfo]", null);
		if (cursor.moveToFirst() && !cursor.isNull(0)) {
			gfh = cursor.getInt(0);
		}
		cursor.close();
		return gfh + 1;
	}

	/**
	 * 保存一条规范，以规范号 Gfh 为键；mode 与返回值同 addYcinfo。
	 */
	public int addGfinfo(Guifan gf, int mode) {
		ContentValues cv = new ContentValues();
		cv.put("Gfmc", gf.getGfmc());
		cv.put("Dqmc", gf.getDqmc());
		cv.put("Dqdm", gf.getDqdm());
		cv.put("Gflx", gf.getGflx());
		cv.put("Gfh", gf.getGfh());
		cv.put("Yxj", gf.getYxj());
		cv.put("Checked", gf.getChecked());
		cv.put("Zztj", gf.getZztj());
		cv.put("Bak1", gf.getBak1());
		cv.put("Bak2", gf.getBak2());
		cv.put("J_sjjg", gf.getJ_sjjg());
		cv.put("J_whsj", gf.getJ_whsj());
		cv.put("J_pwsj", gf.getJ_pwsj());
		cv.put("J_pwlx", gf.getJ_pwlx());
		cv.put("J_wdwy", gf.getJ_wdwy());
		cv.put("J_pwcs", gf.getJ_pwcs());
		cv.put("J_pwjc", gf.getJ_pwjc());
		cv.put("J_sjtzz", gf.getJ_sjtzz());
		cv.put("J_sjtzz_pwxx", gf.getJ_sjtzz_pwxx());
		cv.put("J_bak1", gf.getJ_bak1());
		cv.put("J_bak2", gf.getJ_bak2());
		cv.put("J_tzz_sjjg", gf.getJ_tzz_sjjg());
		cv.put("J_tzz_pwxx", gf.getJ_tzz_pwxx());
		cv.put("J_tzz_sjtzz", gf.getJ_tzz_sjtzz());
		cv.put("J_tzz_sjtzz_pwxx", gf.getJ_tzz_sjtzz_pwxx());
		cv.put("J_tzz_bak1", gf.getJ_tzz_bak1());
		cv.put("J_tzz_bak2", gf.getJ_tzz_bak2());
		cv.put("J_zd_sjjg", gf.getJ_zd_sjjg());
		cv.put("J_zd_pwxx", gf.getJ_zd_pwxx());
		cv.put("J_zd_sjtzz", gf.getJ_zd_sjtzz());
		cv.put("J_zd_sjtzz_pwxx", gf.getJ_zd_sjtzz_pwxx());
		cv.put("J_zd_bak1", gf.getJ_zd_bak1());
		cv.put("J_zd_bak2", gf.getJ_zd_bak2());
		cv.put("X_fl_sjjg", gf.getX_fl_sjjg());
		cv.put("X_fl_pwxx", gf.getX_fl_pwxx());
		cv.put("X_fl_bak1", gf.getX_fl_bak1());
		cv.put("X_fl_bak2", gf.getX_fl_bak2());
		cv.put("X_hl_sjjg", gf.getX_hl_sjjg());
		cv.put("X_hl_pwxx", gf.getX_hl_pwxx());
		cv.put("X_hl_bak1", gf.getX_hl_bak1());
		cv.put("X_hl_bak2", gf.getX_hl_bak2());
		cv.put("K_fjs", gf.getK_fjs());
		cv.put("K_fjs_show", gf.getK_fjs_show());
		cv.put("K_scjzjs", gf.getK_scjzjs());
		cv.put("K_mcxzjs", gf.getK_mcxzjs());
		cv.put("K_kztzzjs", gf.getK_kztzzjs());
		cv.put("K_kztzz_show", gf.getK_kztzz_show());
		cv.put("K_zdyjzxl", gf.getK_zdyjzxl());
		cv.put("K_zdyxzxl", gf.getK_zdyxzxl());
		cv.put("K_wylx", gf.getK_wylx());
		cv.put("K_bak1", gf.getK_bak1());
		cv.put("K_bak2", gf.getK_bak2());
		cv.put("J_cs_sjjg", gf.getJ_cs_sjjg());
		cv.put("J_cs_pwxx", gf.getJ_cs_pwxx());
		cv.put("J_cs_sjtzz", gf.getJ_cs_sjtzz());
		cv.put("J_cs_sjtzz_pwxx", gf.getJ_cs_sjtzz_pwxx());
		cv.put("J_cs_bak1", gf.getJ_cs_bak1());
		cv.put("J_cs_bak2", gf.getJ_cs_bak2());
		cv.put("K_csjs", gf.getK_csjs());
		return baocun("[gfinfo]", cv, "Gfh=?", new String[] { gf.getGfh() }, mode);
	}

	private Guifan toGuifan(Cursor cursor) {
		Guifan gf = new Guifan();
		gf.setGfmc(str(cursor, 0));
		gf.setDqmc(str(cursor, 1));
		gf.setDqdm(str(cursor, 2));
		gf.setGflx(str(cursor, 3));
		gf.setGfh(str(cursor, 4));
		gf.setYxj(str(cursor, 5));
		gf.setChecked(str(cursor, 6));
		gf.setZztj(str(cursor, 7));
		gf.setBak1(str(cursor, 8));
		gf.setBak2(str(cursor, 9));
		gf.setJ_sjjg(str(cursor, 10));
		gf.setJ_whsj(str(cursor, 11));
		gf.setJ_pwsj(str(cursor, 12));
		gf.setJ_pwlx(str(cursor, 13));
		gf.setJ_wdwy(str(cursor, 14));
		gf.setJ_pwcs(str(cursor, 15));
		gf.setJ_pwjc(str(cursor, 16));
		gf.setJ_sjtzz(str(cursor, 17));
		gf.setJ_sjtzz_pwxx(str(cursor, 18));
		gf.setJ_bak1(str(cursor, 19));
		gf.setJ_bak2(str(cursor, 20));
		gf.setJ_tzz_sjjg(str(cursor, 21));
		gf.setJ_tzz_pwxx(str(cursor, 22));
		gf.setJ_tzz_sjtzz(str(cursor, 23));
		gf.setJ_tzz_sjtzz_pwxx(str(cursor, 24));
		gf.setJ_tzz_bak1(str(cursor, 25));
		gf.setJ_tzz_bak2(str(cursor, 26));
		gf.setJ_zd_sjjg(str(cursor, 27));
		gf.setJ_zd_pwxx(str(cursor, 28));
		gf.setJ_zd_sjtzz(str(cursor, 29));
		gf.setJ_zd_sjtzz_pwxx(str(cursor, 30));
		gf.setJ_zd_bak1(str(cursor, 31));
		gf.setJ_zd_bak2(str(cursor, 32));
		gf.setX_fl_sjjg(str(cursor, 33));
		gf.setX_fl_pwxx(str(cursor, 34));
		gf.setX_fl_bak1(str(cursor, 35));
		gf.setX_fl_bak2(str(cursor, 36));
		gf.setX_hl_sjjg(str(cursor, 37));
		gf.setX_hl_pwxx(str(cursor, 38));
		gf.setX_hl_bak1(str(cursor, 39));
		gf.setX_hl_bak2(str(cursor, 40));
		gf.setK_fjs(str(cursor, 41));
		gf.setK_fjs_show(str(cursor, 42));
		gf.setK_scjzjs(str(cursor, 43));
		gf.setK_mcxzjs(str(cursor, 44));
		gf.setK_kztzzjs(str(cursor, 45));
		gf.setK_kztzz_show(str(cursor, 46));
		gf.setK_zdyjzxl(str(cursor, 47));
		gf.setK_zdyxzxl(str(cursor, 48));
		gf.setK_wylx(str(cursor, 49));
		gf.setK_bak1(str(cursor, 50));
		gf.setK_bak2(str(cursor, 51));
		gf.setJ_cs_sjjg(str(cursor, 52));
		gf.setJ_cs_pwxx(str(cursor, 53));
		gf.setJ_cs_sjtzz(str(cursor, 54));
		gf.setJ_cs_sjtzz_pwxx(str(cursor, 55));
		gf.setJ_cs_bak1(str(cursor, 56));
		gf.setJ_cs_bak2(str(cursor, 57));
		gf.setK_csjs(str(cursor, 58));
		return gf;
	}

	// ---------------- 设备表 [sbinfo] ----------------

	/**
	 * 设备类型 sblx 的设备，按加入先后排列；sblx 为 "" 时列出全部。
	 */
	public ArrayList<SheBeiEntity> selectSbinfoAll(String sblx) {
		ArrayList<SheBeiEntity> list = new ArrayList<SheBeiEntity>();
		Cursor cursor = db.rawQuery("SELECT " + SBINFO_COLUMNS + " FROM [sbinfo] WHERE (?='' OR sblx=?) ORDER BY rowid",
				new String[] { sblx, sblx });
		while (cursor.moveToNext()) {
			list.add(toSheBei(cursor));
		}
		cursor.close();
		return list;
	}

	/**
	 * 编号 yqbh、类型 sblx 的设备；没有时返回各字段为 ""（yqbh 为 ""）的对象，不返回 null。
	 */
	public SheBeiEntity selectSbinfoValue(String yqbh, String sblx) {
		SheBeiEntity sb = new SheBeiEntity();
		Cursor cursor = db.rawQuery("SELECT " + SBINFO_COLUMNS + " FROM [sbinfo] WHERE yqbh=? AND sblx=? LIMIT 1",
				new String[] { yqbh, sblx });
		if (cursor.moveToFirst()) {
			sb = toSheBei(cursor);
		}
		cursor.close();
		return sb;
	}

	/**
	 * 保存一台设备，以编号和类型为键。返回 0 失败，1 改写，2 新增。
	 */
	public int addSbinfo(SheBeiEntity sb) {
		ContentValues cv = new ContentValues();
		cv.put("yqbh", sb.getYqbh());
		cv.put("yqxh", sb.getYqxh());
		cv.put("xs", sb.getXs());
		cv.put("lc", sb.getLc());
		cv.put("a", sb.getA());
		cv.put("b", sb.getB());
		cv.put("sblx", sb.getSblx());
		cv.put("bak1", sb.getBak1());
		cv.put("bak2", sb.getBak2());
		return baocun("[sbinfo]", cv, "yqbh=? AND sblx=?", new String[] { sb.getYqbh(), sb.getSblx() }, 1);
	}

	private SheBeiEntity toSheBei(Cursor cursor) {
		SheBeiEntity sb = new SheBeiEntity();
		sb.setYqbh(str(cursor, 0));
		sb.setYqxh(str(cursor, 1));
		sb.setXs(str(cursor, 2));
		sb.setLc(str(cursor, 3));
		sb.setA(str(cursor, 4));
		sb.setB(str(cursor, 5));
		sb.setSblx(str(cursor, 6));
		sb.setBak1(str(cursor, 7));
		sb.setBak2(str(cursor, 8));
		return sb;
	}

	// ---------------- 公用 ----------------

	/**
	 * 按键 where 保存一行：mode 1 时有则改写（返回 1）、无则新增（返回 2）；其他 mode 只在无时新增。
	 * 写库失败或未保存返回 0。
	 */
	private int baocun(String tbname, ContentValues cv, String where, String[] args, int mode) {
		try {
			if (mode == 1) {
				if (db.update(tbname, cv, where, args) > 0) {
					return 1;
				}
			} else {
				Cursor cursor = db.query(tbname, new String[] { "rowid" }, where, args, null, null, null);
				boolean have = cursor.getCount() > 0;
				cursor.close();
				if (have) {
					return 0;
				}
			}
			if (db.insert(tbname, null, cv) != -1) {
				return 2;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	private static String str(Cursor cursor, int index) {
		String s = cursor.getString(index);
		return s == null ? "" : s;
	}
}
