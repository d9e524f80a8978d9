package com.example.rockbolt.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.example.rockbolt.AppHarness;
import com.example.rockbolt.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A test run as MainActivity's timer drives it, its data file, tables and the stability rule. */
@RunWith(RobolectricTestRunner.class)
public class ShiYanTest {
	private AppHarness harness;
	private ConstantUtils ctu;

	@Before
	public void setUp() throws Exception {
		harness = new AppHarness().start();
		ctu = CommonClass.Par[0];
		// host battery as the system reports it (below 5 % the program halts the test)
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		harness.idle();
		// what CanshushezhiActivity and KongzaicanshuActivity save: pile compression test, point,
		// max load 200 in two steps 80 / 200, auto next step; each step read every 5 min, stable when
		// the mean displacement moves <= 0.1 in 10 min twice running (J_sjjg 5, J_pwsj 10, J_pwlx 1,
		// J_wdwy 0.1, J_pwcs 2, J_whsj 120)
		ArrayList<Mglistinfo> kzxl = new ArrayList<Mglistinfo>();
		kzxl.add(jiBie(80));
		kzxl.add(jiBie(200));
		String[][] sz = { { "pstyle", "1" }, { "curlsh", "L001" }, { "curzh", "Z1" }, { "inimaxhz", "200" },
				{ "inibjhz", "80" }, { "inibzlim", "2" }, { "boolzdjz", "true" },
				{ "kzxl", CommonClass.mglisttostr(kzxl) } };
		for (String[] s : sz) {
			ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), s[0], s[1]);
		}
		CommonClass.ReadFile(ctu);
		ctu.getWy()[0] = 1;// displacement gauges 1 and 2 in use
		ctu.getWy()[1] = 1;
	}

	@After
	public void tearDown() {
		harness.stop();
	}

	private static Mglistinfo jiBie(float kzhz) {
		Mglistinfo mg = new Mglistinfo();
		mg.setKzhz(kzhz);
		mg.setGradeTime(120);
		mg.setJugeTime(10);
		mg.setStanDecStyle(1);
		mg.setStanDec(0.1f);
		mg.setJugeNum(2);
		SparseIntArray t = new SparseIntArray();
		t.put(0, 5);
		mg.settTime(t);
		mg.setdTime(t);
		return mg;
	}

	/** One timer second with the device reporting this load and these two displacements. */
	private void tick(float hz, float wy1, float wy2) {
		ctu.setTempHZ(hz);
		ctu.getTempWY()[0] = wy1;
		ctu.getTempWY()[1] = wy2;
		ctu.setiBuZai(8);// link counters as each received frame moves them
		ctu.setTongXunNum2(ctu.getTongXunNum2() + 1);
		harness.tick();
	}

	/** The clock reaches the next reading time of the step (load held). */
	private void duShu(float wy1, float wy2) {
		ctu.setXitongshijianT(ctu.getLongTime() + 1000 - System.currentTimeMillis());
		tick(ctu.getIniBjHz(), wy1, wy2);
	}

	@Test
	public void runLeavesFileAndTables() {
		assertTrue(CommonClass.KaiShiShiYan(ctu));// 开始试验 on ShiyankongzhiActivity
		String file = ctu.getProFileName();
		assertEquals("L001-Z1.jcq", file);
		// step 1 (80): loading, load reached, readings at 5, 10, 15 min (mean 1.16, 1.18, 1.20)
		tick(40, 0, 0);
		tick(80, 1.00f, 1.20f);
		duShu(1.10f, 1.22f);
		duShu(1.12f, 1.24f);
		assertEquals(2, ctu.getsTatus());// 10 min: one stable reading, two needed
		duShu(1.14f, 1.26f);
		assertEquals(4, ctu.getsTatus());// stable
		assertEquals("2", ((TextView) harness.main.findViewById(R.id.txtXh)).getText().toString());
		for (int i = 0; i < 20 && ctu.getMgjbnum() == 0; i++) {
			tick(80, 1.14f, 1.26f);
		}
		// step 2 (200): 0.35 and 0.20 in 10 min do not settle, then 0.08 and 0.05 do
		tick(150, 1.30f, 1.50f);
		tick(200, 1.50f, 1.70f);
		duShu(1.70f, 1.90f);
		duShu(1.85f, 2.05f);
		duShu(1.90f, 2.10f);
		duShu(1.93f, 2.13f);
		assertEquals(2, ctu.getsTatus());
		duShu(1.95f, 2.15f);
		for (int i = 0; i < 20 && ctu.isProbeginer(); i++) {// the last step settled: the program ends the test
			tick(200, 1.95f, 2.15f);
		}
		assertFalse(ctu.isProbeginer());
		assertEquals("12", ctu.getMysqlwjgl().selectIndexesValue("L001", "Z1").getSum());

		ArrayList<ShuJuJiLu> jl = ctu.getLst_db();
		assertTrue(CommonClass.ReadSjFile(ctu, file));
		assertEquals(jl.size(), ctu.getLst_db().size());
		for (int i = 0; i < jl.size(); i++) {
			assertArrayEquals(jl.get(i).getByteArray(), ctu.getLst_db().get(i).getByteArray());
		}
		assertEquals("Z1", ctu.getSjzh());

		ArrayList<ShuJuChenJiang> cjb = CommonClass.Getlst_cjb(ctu, 0);
		assertEquals(12, cjb.size());
		ArrayList<ShuJuChenJiang> hzb = CommonClass.Getlst_hzb(ctu, cjb);
		assertEquals(2, hzb.size());
		// per step: control load, minutes held, total minutes, total and step displacement, increment
		float[][] hz = { { 80, 15, 15, 1.20f, 1.20f, 0.4f }, { 200, 25, 40, 2.05f, 0.85f, 0.6f } };
		for (int i = 0; i < 2; i++) {
			ShuJuChenJiang h = hzb.get(i);
			assertEquals(hz[i][0], h.getKzhz(), 0.001);
			assertEquals((int) hz[i][1], h.getBjls());
			assertEquals((int) hz[i][2], h.getLjsj());
			assertEquals(hz[i][3], h.getLjwy(), 0.001);
			assertEquals(hz[i][4], h.getBjwy(), 0.001);
			assertEquals(hz[i][5], h.getJhzl(), 0.001);
		}
	}

	@Test
	public void panWenFollowsTheStandardsJudgingType() {
		assertTrue(CommonClass.KaiShiShiYan(ctu));
		ctu.setJiaHeDengJi(1);
		ctu.setsTatus(2);
		float[] pjwy = { 1.00f, 1.05f, 1.10f, 1.15f };// at 0, 5, 10, 15 min: 0.10 per 10 min
		for (int i = 0; i < pjwy.length; i++) {
			ctu.setBenjilishi(i * 5);
			ctu.setPjwy(pjwy[i]);
			CommonClass.JiLu(ctu);
		}
		Mglistinfo mg = ctu.getLst_mg().get(0);
		assertTrue(CommonClass.PanWen(ctu));// 1 小于等于 0.1
		mg.setStanDecStyle(0);
		assertFalse(CommonClass.PanWen(ctu));// 0 小于 0.1
		mg.setStanDecStyle(3);
		assertFalse(CommonClass.PanWen(ctu));// 3 不判稳: only the step's time ends it
		ctu.setBenjilishi(120);
		assertTrue(CommonClass.PanWen(ctu));

		// A step first read 5 min in has no reading 10 min before its 10 min one, so only the
		// 15 min reading counts.
		mg.setStanDecStyle(1);
		ctu.setJiaHeDengJi(2);
		float[] pjwy2 = { 2.00f, 2.01f, 2.02f };// at 5, 10, 15 min
		for (int i = 0; i < pjwy2.length; i++) {
			ctu.setBenjilishi(5 + i * 5);
			ctu.setPjwy(pjwy2[i]);
			CommonClass.JiLu(ctu);
		}
		assertFalse(CommonClass.PanWen(ctu));
		assertEquals(1, ctu.getPwnum());
	}

	@Test
	public void damagedFileIsRefused() throws Exception {
		assertTrue(CommonClass.KaiShiShiYan(ctu));
		tick(40, 0, 0);
		File f = new File(CommonClass.GetNFilepath(1) + ctu.getProFileName());
		ArrayList<ShuJuJiLu> jl = ctu.getLst_db();
		long len = f.length();
		RandomAccessFile raf = new RandomAccessFile(f, "rw");
		raf.setLength(len - 1);// cut short
		assertFalse(CommonClass.ReadSjFile(ctu, f.getName()));
		raf.setLength(len);
		raf.seek(0);
		raf.write(new byte[311]);// first (header) record overwritten
		raf.close();
		assertFalse(CommonClass.ReadSjFile(ctu, f.getName()));
		assertFalse(CommonClass.ReadSjFile(ctu, "L001-Z2.jcq"));// missing
		assertSame(jl, ctu.getLst_db());
	}
}
