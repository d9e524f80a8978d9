package com.example.rockbolt.utils;

import static org.junit.Assert.assertEquals;

import com.example.rockbolt.AppHarness;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's databases as MainActivity's Sqlini sets them up at the start (the screens that use them
 * have their own tests).
 */
@RunWith(RobolectricTestRunner.class)
public class MySQLiteTest {
	private AppHarness app;
	private ConstantUtils ctu;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		ctu = CommonClass.Par[0];
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void settingIsWrittenOnceAndReadBackInItsChannel() {
		MySQLite db = ctu.getMysqlconfig();
		db.addConfig(ctu.getCfgtbname(), "gcname", "工程一");
		db.addConfig(ctu.getCfgtbname(), "gcname", "工程二");
		assertEquals("工程二", db.readConfig(ctu.getCfgtbname(), "gcname", ""));
		// config.db holds each channel's table apart; a name never written gives the default
		ConstantUtils ctu1 = CommonClass.Par[1];
		assertEquals("无", ctu1.getMysqlconfig().readConfig(ctu1.getCfgtbname(), "gcname", "无"));
		assertEquals("无", db.readConfig(ctu.getCfgtbname(), "nosuchname", "无"));
	}

	@Test
	public void indexRowFoundWithoutCaseUpdatedAndDeleted() {
		MySQLite db = ctu.getMysqlwjgl();
		// a test file indexed as KaiShiShiYan indexes it
		WenJianEntity wj = new WenJianEntity();
		wj.setLsh("AB12");
		wj.setZh("P1");
		wj.setType("wjc");
		wj.setWjname("AB12-P1.jcq");
		db.addIndexes(wj);
		assertEquals("", db.selectIndexesValue("ab12", "p1").getType());
		assertEquals("AB12", db.selectIndexesValueIgnoreCase("ab12", "p1").getLsh());
		assertEquals("AB12-P1.jcq", db.selectIndexesAll("", "wj").get(0).getWjname());

		// restored from the recycle bin: the row of that serial and point takes the new type
		wj.setType("wjh");
		db.updateIndexes(wj);
		assertEquals("wjh", db.selectIndexesValue("AB12", "P1").getType());
		assertEquals(1, db.selectIndexesAll("", "wj").size());

		// gone: the look-ups give an empty row, not null
		db.deleteIndexes(wj);
		assertEquals("", db.selectIndexesValue("AB12", "P1").getType());
		assertEquals("", db.selectIndexesValueIgnoreCase("ab12", "p1").getLsh());
		assertEquals(0, db.selectIndexesAll("", "wj").size());
	}

	/** The server entry of that name, null when there is none. */
	private YuanChengEntity server(String name) {
		ArrayList<YuanChengEntity> list = ctu.getMysqlycinfo().selectYcinfoAll("");
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getDqmc().equals(name)) {
				return list.get(i);
			}
		}
		return null;
	}

	@Test
	public void defaultServersPutAgainByNameWhenTheirVersionIsOld() throws Exception {
		int count = ctu.getMysqlycinfo().selectYcinfoAll("").size();
		YuanChengEntity yc = server("福建省-厦门市");
		String ip = yc.getYcip();
		yc.setYcip("127.0.0.9");
		ctu.getMysqlycinfo().addYcinfo(yc, 1);
		YuanChengEntity eigen = new YuanChengEntity();
		eigen.setDqmc("本机");
		eigen.setYcip("127.0.0.1");
		ctu.getMysqlycinfo().addYcinfo(eigen, 1);

		// a start that finds an older list version puts the default entries again
		ctu.getMysqlconfigxp().addConfig(ctu.getCfgexptbname(), "ycver", "0");
		app.stop();
		app = new AppHarness().start();
		ctu = CommonClass.Par[0];
		assertEquals("3", ctu.getMysqlconfigxp().readConfig(ctu.getCfgexptbname(), "ycver", "0"));
		assertEquals(count + 1, ctu.getMysqlycinfo().selectYcinfoAll("").size());
		assertEquals(ip, server("福建省-厦门市").getYcip());
		assertEquals("127.0.0.1", server("本机").getYcip());
	}

	@Test
	public void deviceLookupAndSaveResults() {
		MySQLite db = ctu.getMysqlsbxx();
		assertEquals("", db.selectSbinfoValue("S01", "1").getYqbh());
		SheBeiEntity sb = new SheBeiEntity();
		sb.setYqbh("S01");
		sb.setSblx("1");
		sb.setLc("500");
		assertEquals(2, db.addSbinfo(sb));
		sb.setLc("300");
		assertEquals(1, db.addSbinfo(sb));
		// the same number is another device when its kind differs
		sb.setSblx("2");
		assertEquals(2, db.addSbinfo(sb));
		assertEquals("300", db.selectSbinfoValue("S01", "1").getLc());
		assertEquals(1, db.selectSbinfoAll("1").size());
		assertEquals(2, db.selectSbinfoAll("").size());

		// a device database whose table was never made refuses the record
		File leer = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leer.db");
		assertEquals(0, new MySQLite(RuntimeEnvironment.getApplication(), leer.getPath()).addSbinfo(sb));
	}
}
