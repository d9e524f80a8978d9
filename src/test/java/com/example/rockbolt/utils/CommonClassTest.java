package com.example.rockbolt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.example.rockbolt.AppHarness;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonClassTest {
	// every label of CanshushezhiActivity's test-type lists
	private static final String[] LABELS = { "单桩抗压", "单桩抗拔", "压板", "自平衡", "水平多循环", "水平单循环",
			"压板多循环", "锚杆多循环", "锚杆单循环", "岩体变形承压板法试验", "岩体直剪试验", "混凝土与岩体接触面直剪试验",
			"岩体软弱结构面直剪试验", "堆石料直剪试验", "碎石土直剪试验" };

	private AppHarness app;

	@After
	public void tearDown() {
		if (app != null) {
			app.stop();
		}
	}

	/** Stops the running app and starts it again, as after a power cycle. */
	private ConstantUtils restart() throws Exception {
		app.stop();
		app = new AppHarness().start();
		return CommonClass.Par[0];
	}

	@Test
	public void numberChecksOnScreenInputs() {
		String[] in = { "", "05", "-1", "1.5", "1,5", "abc" };
		boolean[] integer = { false, true, true, false, false, false };
		boolean[] number = { false, true, true, true, false, false };
		for (int i = 0; i < in.length; i++) {
			assertEquals(in[i], integer[i], CommonClass.isInteger(in[i]));
			assertEquals(in[i], number[i], CommonClass.isNumber(in[i]));
		}
	}

	@Test
	public void everyTestTypeLabelRoundTripsInItsRange() {
		for (int i = 0; i < LABELS.length; i++) {
			int pstyle = CommonClass.sylxTopstyle(LABELS[i]);
			assertEquals(LABELS[i], CommonClass.pstyleTosylx(pstyle));
			if (LABELS[i].endsWith("直剪试验")) {
				assertTrue(LABELS[i], pstyle > 20 && pstyle <= 26);
			} else if (LABELS[i].startsWith("岩体")) {
				assertEquals(20, pstyle);
			} else {
				assertTrue(LABELS[i], pstyle < 20);
			}
		}
		// the parameter screen asks plate area for 0/8, pile size for 1/5, anchor size for 3/6
		assertEquals(codes(0, 8), codes("压板", "压板多循环"));
		assertEquals(codes(1, 5), codes("单桩抗压", "单桩抗拔"));
		assertEquals(codes(3, 6), codes("锚杆多循环", "锚杆单循环"));
	}

	private static Set<Integer> codes(Object... o) {
		Set<Integer> set = new HashSet<Integer>();
		for (int i = 0; i < o.length; i++) {
			set.add(o[i] instanceof String ? CommonClass.sylxTopstyle((String) o[i]) : (Integer) o[i]);
		}
		return set;
	}

	@Test
	public void serverEntryToTextAndBack() {
		YuanChengEntity yc = new YuanChengEntity();
		yc.setDqmc("广东省-佛山市");
		yc.setYcip("127.0.0.1");
		yc.setYcdk("7001");
		yc.setYqms("fj");
		yc.setScsj("45");
		yc.setByxl("x1");
		yc.setBak1("n");
		yc.setBak2("1,委托编号");
		yc.setYxj("90000");
		yc.setLastTime("2024-01-02");
		yc.setDqdm("4406");
		yc.setBak3("b3");
		yc.setBak4("b4");
		yc.setBak5("b5");
		yc.setBak6("b6");
		YuanChengEntity back = CommonClass.strtoycinfo(CommonClass.ycinfotostr(yc));
		assertEquals(CommonClass.ycinfotostr(yc), CommonClass.ycinfotostr(back));
		assertEquals("1,委托编号", back.getBak2());
		assertEquals("b6", back.getBak6());
		// a record that is no entry comes back with no name, and the server list skips it
		assertEquals("", CommonClass.strtoycinfo("").getDqmc());
	}

	@Test
	public void settingsSavedByTheScreensAreThereAfterARestart() throws Exception {
		app = new AppHarness().start();
		ConstantUtils ctu = CommonClass.Par[0];
		MySQLite db = ctu.getMysqlconfig();
		String tb = ctu.getCfgtbname();
		// as CanshushezhiActivity, XitongActivity and KongzaicanshuActivity save them
		db.addConfig(tb, "pstyle", String.valueOf(8));
		db.addConfig(tb, "gcname", "工程一");
		db.addConfig(tb, "mkzj", String.valueOf(0.25f));
		db.addConfig(tb, "booljltsy", String.valueOf(true));
		YuanChengEntity yc = new YuanChengEntity();
		yc.setDqmc("测试地区");
		yc.setYcip("127.0.0.1");
		yc.setScsj("45");
		db.addConfig(tb, "ycinfo", CommonClass.ycinfotostr(yc));
		Mglistinfo mg = new Mglistinfo();
		mg.setKzhz(120.5f);
		mg.setXunhuancishu(2);
		mg.setJugeTime(15);
		mg.gettTime().put(5, 10);
		ArrayList<Mglistinfo> kzxl = new ArrayList<Mglistinfo>();
		kzxl.add(mg);
		kzxl.add(new Mglistinfo());
		db.addConfig(tb, "kzxl", CommonClass.mglisttostr(kzxl));

		ctu = restart();
		assertEquals(8, ctu.getpStyle());
		assertEquals("工程一", ctu.getGcname());
		assertEquals(0.25f, ctu.getMkzj(), 0);
		assertTrue(ctu.isBooljltsy());
		assertEquals("测试地区", ctu.getYcinfo().getDqmc());
		assertEquals("45", ctu.getYcinfo().getScsj());
		assertEquals(2, ctu.getLst_mg().size());
		assertEquals(120.5f, ctu.getLst_mg().get(0).getKzhz(), 0);
		assertEquals(2, ctu.getLst_mg().get(0).getXunhuancishu());
		assertEquals(15, ctu.getLst_mg().get(0).getJugeTime());
		assertEquals(10, ctu.getLst_mg().get(0).gettTime().get(5));
		// the other channel keeps its own settings
		assertEquals("", CommonClass.Par[1].getGcname());
	}

	@Test
	public void encryptThenDecryptWithTheChannelKey() throws Exception {
		app = new AppHarness().start();
		String key = CommonClass.Par[0].getAeskey();
		String miwen = CommonClass.aesEncrypt("123456", key);
		assertNotEquals("123456", miwen);
		assertEquals("123456", CommonClass.aesDecrypt(miwen, key));
		// another key does not give the password back
		String falsch = null;
		try {
			falsch = CommonClass.aesDecrypt(miwen, "0123456789abcdef");
		} catch (Exception e) {
			// refused
		}
		assertNotEquals("123456", falsch);
	}
}
