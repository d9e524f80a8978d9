package com.example.rockbolt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Mglistinfo;
import com.example.rockbolt.utils.ShuJuJiLu;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test control: ShiyankongzhiActivity as MainActivity's 试验控制 button opens it, the
 * screens it opens (zeroing, preload) and the CustomDialogActivity prompts that it and MainActivity's
 * timer raise. Device frames come over the serial stand-in; MainActivity's 1 s tick is driven here.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiyankongzhiTest {
	private static final String QDBH = "123456";

	private AppHarness app;
	private ConstantUtils ctu;
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		// ticks come from the test only
		app.main.timer.cancel();
		// the host's battery at 80 % (at 5 % or less a running test stops)
		app.main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		app.idle();
		// the point as the settings chain leaves it: front end, gauges 1-4, project and point
		// number, a single-cycle queue 100-200-300 kN and back down
		ctu = CommonClass.Par[0];
		ctu.setQdBH(QDBH);
		for (int i = 0; i < 4; i++) {
			ctu.getWy()[i] = 1;
		}
		ctu.setpStyle(1);
		ctu.setCurlsh("L1");
		ctu.setCurzh("Z1");
		ctu.setIniMaxHz(300);
		queue(level(100, 0, 2), level(200, 0, 0), level(300, 0, 0), level(200, 3, 1), level(100, 2, 0), level(0, 2, 0));
	}

	@After
	public void tearDown() {
		for (ActivityController<? extends Activity> screen : screens) {
			screen.get().finish();
		}
		app.stop();
	}

	// ---- the jobs ----

	@Test
	public void zeroingClearsLoadAndGaugesSoTheTestStartsWithoutThePrompt() throws Exception {
		link(100, 10);
		assertEquals("100.00", main(R.id.txtSjhz));
		ShiyankongzhiActivity sykz = sykz();
		sykz.findViewById(R.id.btnQlsz).performClick();
		QinglingshezhiActivity ql = open(sykz, QinglingshezhiActivity.class);
		assertEquals("本次试验尚未清零，请在荷载、位移稳定后清零。", text(ql, R.id.txtText));
		ql.findViewById(R.id.btnQlz).performClick();
		assertEquals("位移、荷载清零完成！", text(ql, R.id.txtText));
		// the load reads from its new zero from the next frame on
		step(100, 10);
		assertEquals("0.00", main(R.id.txtSjhz));
		// the gauges are zeroed in the front end: the reply to its link frame names gauges 1-4
		app.written(0);
		app.feed(lianjie());
		assertEquals(0x0F, linkReply(app.written(300))[17]);

		ql.findViewById(R.id.btnreturn).performClick();
		assertTrue(ql.isFinishing());
		sykz.findViewById(R.id.btnKscs).performClick();
		assertTrue(ctu.isProbeginer());
	}

	@Test
	public void preloadRunsWithTheDialogsValuesAndStops() throws Exception {
		link(0, 10);
		ShiyankongzhiActivity sykz = sykz();
		assertEquals("预压测试", text(sykz, R.id.btnYycs));
		sykz.findViewById(R.id.btnYycs).performClick();
		// not zeroed: 忽略 goes on to the preload dialog
		dialog(sykz, "yyqlcz").press(R.id.btncancel);
		Dialog yy = dialog(sykz, "syyy");
		assertEquals("kN", yy.text(R.id.tvdanwei));
		((EditText) yy.screen.findViewById(R.id.edtCanshu1)).setText("50");
		((EditText) yy.screen.findViewById(R.id.edtCanshu2)).setText("1.5");
		yy.press(R.id.btnok);
		tick(sykz);
		assertTrue(sykz.isFinishing());

		step(40, 10);
		assertEquals("预压加载", main(R.id.txtStatus));
		step(50, 10);
		assertEquals("预压维荷", main(R.id.txtStatus));
		sykz = sykz();
		assertEquals("结束预压", text(sykz, R.id.btnYycs));
		assertTrue(rows(sykz).get(0), rows(sykz).get(0).endsWith("试验预压中..."));
		// the hold lasts 1.5 min on the device's clock
		ctu.setXitongshijianT(80 * 1000);
		step(50, 10);
		assertEquals("预压维荷", main(R.id.txtStatus));

		// 结束预压 stops it at once
		sykz.findViewById(R.id.btnYycs).performClick();
		assertEquals("预压测试", text(sykz, R.id.btnYycs));
		step(50, 10);
		assertEquals("等待", main(R.id.txtStatus));
		tick(sykz);
		assertTrue(rows(sykz).get(0), rows(sykz).get(0).endsWith("试验未开始"));
	}

	@Test
	public void startAsksToZeroThenMakesTheDataFile() throws Exception {
		link(0, 10);
		ShiyankongzhiActivity sykz = sykz();
		sykz.findViewById(R.id.btnKscs).performClick();
		Dialog ql = dialog(sykz, "syqlcz");
		assertEquals("本次试验开始前尚未进行过清零操作，“清零”键执行清零操作，“忽略”键直接开始试验。", ql.text(R.id.tvmessage));
		// 清零 opens the zeroing screen and starts nothing
		ql.press(R.id.btnok);
		open(sykz, QinglingshezhiActivity.class);
		assertFalse(ctu.isProbeginer());

		// 忽略 starts the test: its data file is made and indexed
		sykz.findViewById(R.id.btnKscs).performClick();
		dialog(sykz, "syqlcz").press(R.id.btncancel);
		assertTrue(dataFile().exists());
		assertEquals("L1-Z1.jcq", ctu.getMysqlwjgl().selectIndexesValue("L1", "Z1").getWjname());
		tick(sykz);
		assertTrue(sykz.isFinishing());
		step(0, 10);
		assertEquals("加载中", main(R.id.txtStatus));
		assertEquals("100.00", main(R.id.txtKzhz));

		sykz = sykz();
		assertEquals("结束试验", text(sykz, R.id.btnKscs));
		assertEquals("本级重做", text(sykz, R.id.btnYycs));
		assertEquals(View.VISIBLE, sykz.findViewById(R.id.btnSdjl).getVisibility());
	}

	@Test
	public void startIsRefusedWithoutLinkOrProjectNumberOrWhenTheFileExists() throws Exception {
		ShiyankongzhiActivity sykz = sykz();
		sykz.findViewById(R.id.btnKscs).performClick();
		assertEquals("与测控器通信故障中，请通信正常后重试！", text(sykz, R.id.txtText));

		link(0, 10);
		ctu.setCurlsh("");
		sykz = sykz();
		sykz.findViewById(R.id.btnKscs).performClick();
		assertEquals("请输入正确的检测流水号、测点编号、控载值！", text(sykz, R.id.txtText));
		assertFalse(ctu.isProbeginer());

		// a data file of this point already exists: it is not overwritten
		ctu.setCurlsh("L1");
		assertTrue(dataFile().createNewFile());
		sykz = sykz();
		sykz.findViewById(R.id.btnKscs).performClick();
		dialog(sykz, "syqlcz").press(R.id.btncancel);
		assertEquals("创建数据文件失败，请检查试验参数是否正确、存储器文件是否过多？", dialog(sykz, "cjwjsb").text(R.id.tvmessage));
		assertFalse(ctu.isProbeginer());
		assertEquals(0, dataFile().length());
	}

	@Test
	public void manualRecordWritesAReadingToTheFile() throws Exception {
		startTest();
		step(60, 20);
		int before = readings().size();
		ShiyankongzhiActivity sykz = sykz();
		sykz.findViewById(R.id.btnSdjl).performClick();
		assertEquals("手动记录操作成功1次", text(sykz, R.id.txtText));
		List<ShuJuJiLu> after = readings();
		assertEquals(before + 1, after.size());
		assertEquals(60f, after.get(after.size() - 1).getHz(), 0.001f);
		assertEquals(0.20f, after.get(after.size() - 1).getWy1(), 0.001f);
	}

	@Test
	public void levelButtonsRedoALevelAndStepTheLoadUpAndDown() throws Exception {
		startTest();
		step(100, 10);
		assertEquals("维荷", main(R.id.txtStatus));
		// 本级重做: the level is loaded again
		ShiyankongzhiActivity sykz = sykz();
		sykz.findViewById(R.id.btnYycs).performClick();
		Dialog d = dialog(sykz, "bjcz");
		assertEquals("确定本级重做？", d.text(R.id.tvmessage));
		d.press(R.id.btnok);
		step(50, 10);
		assertEquals("加载中", main(R.id.txtStatus));
		assertEquals("100.00", main(R.id.txtKzhz));

		sykz = sykz();
		sykz.findViewById(R.id.btnJzxyj).performClick();
		d = dialog(sykz, "sdjzts");
		assertEquals("确定加载下一级？", d.text(R.id.tvmessage));
		d.press(R.id.btncancel);
		step(50, 10);
		assertEquals("100.00", main(R.id.txtKzhz));

		nextLevel("sdjzts");
		assertEquals("200.00", main(R.id.txtKzhz));
		assertEquals("加载中", main(R.id.txtStatus));
		nextLevel("sdjzts");
		assertEquals("300.00", main(R.id.txtKzhz));
		// at the peak the next level is the first unload level
		sykz = sykz();
		sykz.findViewById(R.id.btnJzxyj).performClick();
		d = dialog(sykz, "sdxzts");
		assertEquals("已到峰值荷载，确定后开始卸压！", d.text(R.id.tvmessage));
		d.press(R.id.btnok);
		step(250, 10);
		assertEquals("200.00", main(R.id.txtKzhz));
		assertEquals("卸载中", main(R.id.txtStatus));

		nextLevel("sdxzts");
		assertEquals("100.00", main(R.id.txtKzhz));
		assertEquals("卸载中", main(R.id.txtStatus));
	}

	@Test
	public void endingTheTestClosesItsFile() throws Exception {
		startTest();
		step(0, 10);
		ShiyankongzhiActivity sykz = sykz();
		sykz.findViewById(R.id.btnKscs).performClick();
		Dialog d = dialog(sykz, "jssy");
		assertEquals("结束试验后则无法恢复本次试验，确定要结束试验吗？", d.text(R.id.tvmessage));
		d.press(R.id.btncancel);
		assertTrue(ctu.isProbeginer());

		sykz.findViewById(R.id.btnKscs).performClick();
		dialog(sykz, "jssy").press(R.id.btnok);
		assertEquals("本次试验已经结束！", text(sykz, R.id.txtText));
		assertEquals("开始试验", text(sykz, R.id.btnKscs));
		assertEquals(View.GONE, sykz.findViewById(R.id.btnSdjl).getVisibility());
		step(0, 10);
		assertEquals("等待", main(R.id.txtStatus));
		// the file's head has the end time; no file name is kept for MainActivity to resume at its start
		assertFalse(header().getSinfo3().trim().isEmpty());
		assertEquals("", ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "profilename", "-"));
	}

	@Test
	public void selfCheckListFollowsLinkReadingsAndStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(CommonClass.GetNFilepath(4), 2000000, 1000000, 1000000);
		ShiyankongzhiActivity sykz = sykz();
		List<String> rows = rows(sykz);
		assertEquals("检测流水号：L1，测点编号：Z1，试验未开始", rows.get(0));
		assertEquals("试验规范：，最大荷载(kN)：300，首级控载(kN)：100", rows.get(1));
		assertEquals("上传地址：云服务器，禁止上传", rows.get(2));
		assertEquals("GPS定位信息：定位失败，请确认主机定位功能开启并放置在空旷地", rows.get(3));
		assertEquals("主机和测控器之间通信故障，无法获取荷载位移信息", rows.get(4));
		assertEquals("内部存储剩余空间：3.81GB", rows.get(5));

		for (int n = 0; n < 5; n++) {
			app.feed(danlu(120, 1234));
		}
		tick(sykz);
		assertEquals("正在获取荷载位移信息...", rows(sykz).get(4));
		link(120, 1234);
		ShadowStatFs.registerStats(CommonClass.GetNFilepath(4), 2000000, 500000, 500000);
		tick(sykz);
		rows = rows(sykz);
		assertEquals("780油压传感器，油压值(MPa)：0.00，荷载值(kN)：120.00", rows.get(4));
		assertEquals("位移1：12.34，位移2：12.34，位移3：12.34，位移4：12.34", rows.get(5));
		assertEquals("内部存储剩余空间：所剩空间不足10%，请及时清理", rows.get(6));
	}

	@Test
	public void remoteTransmissionRowHoldsTheStartUntilItsResult() throws Exception {
		// a server on this machine that takes the data and never answers
		final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		final List<Socket> held = new CopyOnWriteArrayList<Socket>();
		Thread silent = new Thread() {
			public void run() {
				try {
					while (true) {
						held.add(server.accept());
					}
				} catch (IOException e) {
					// closed
				}
			}
		};
		silent.start();
		System.setProperty("rockbolt.server", "127.0.0.1:" + server.getLocalPort());
		try {
			link(0, 10);
			ctu.setScsjkg(2);// uploads on
			ShiyankongzhiActivity sykz = sykz();
			assertEquals("上传地址：云服务器，正在检测远程传输，请稍候...", rows(sykz).get(2));
			sykz.findViewById(R.id.btnKscs).performClick();
			assertEquals("远程传输测试尚未进行完，请稍后开始试验！", text(sykz, R.id.txtText));
			assertFalse(ctu.isProbeginer());

			long end = System.currentTimeMillis() + 20000;
			while (rows(sykz).get(2).endsWith("请稍候...") && System.currentTimeMillis() < end) {
				Thread.sleep(200);
				app.feed(danlu(0, 10));
				tick(sykz);
			}
			assertEquals("上传地址：云服务器，上传数据未收到回应，测试失败！", rows(sykz).get(2));
			sykz.findViewById(R.id.btnKscs).performClick();
			dialog(sykz, "syqlcz");
		} finally {
			server.close();
			for (Socket socket : held) {
				socket.close();
			}
			System.clearProperty("rockbolt.server");
		}
	}

	// ---- prompts that MainActivity's timer raises ----

	@Test
	public void cyclePromptsLoadTheNextCycleOrEndTheTest() throws Exception {
		ctu.setBoolzdjz(true);// automatic loading
		queue(level(100, 0, 2, 1), level(200, 0, 2, 2), level(300, 0, 3, 3));
		startTest();
		Dialog d = untilPrompt(100, "jzts");
		assertEquals("第2次循环，确定后开始加载！", d.text(R.id.tvmessage));
		assertEquals("等待", main(R.id.txtStatus));
		d.press(R.id.btnok);
		step(150, 10);
		assertEquals("加载中", main(R.id.txtStatus));
		assertEquals("200.00", main(R.id.txtKzhz));

		// declining the extra cycle ends the test
		d = untilPrompt(200, "jzts");
		assertEquals("已进行完2次循环，是否追加一次循环！", d.text(R.id.tvmessage));
		d.press(R.id.btncancel);
		assertFalse(ctu.isProbeginer());
		assertFalse(header().getSinfo3().trim().isEmpty());
	}

	@Test
	public void peakPromptUnloads() throws Exception {
		ctu.setBoolzdjz(true);
		queue(level(100, 0, 2, 1), level(50, 3, 1, 1), level(0, 2, 0, 1));
		startTest();
		Dialog d = untilPrompt(100, "xzts");
		assertEquals("卸载提示", d.text(R.id.tvtitle));
		assertEquals("单油路千斤顶，确定后开始卸载！", d.text(R.id.tvmessage));
		d.press(R.id.btnok);
		step(100, 10);
		assertEquals("卸载中", main(R.id.txtStatus));
		assertEquals("50.00", main(R.id.txtKzhz));
	}

	@Test
	public void holdTestPromptsUnloadThenTheNextLoad() throws Exception {
		ctu.setpStyle(4);
		queue(level(100, 0, 0, 1));
		startTest();
		Dialog d = untilPrompt(100, "spxy");
		assertEquals("单油路千斤顶，确定后开始卸载！", d.text(R.id.tvmessage));
		d.press(R.id.btnok);
		step(100, 10);
		assertEquals("卸载中", main(R.id.txtStatus));

		d = untilPrompt(0, "spjy");
		assertEquals("单油路千斤顶，确定后开始加载！", d.text(R.id.tvmessage));
		d.press(R.id.btnok);
		step(0, 10);
		assertEquals("加载中", main(R.id.txtStatus));
		assertEquals("第2循环", main(R.id.txtXh));
	}

	@Test
	public void stoppedLinkPromptReopensIt() throws Exception {
		// the timer has counted half an hour (1800 ticks) without the front end, but for one tick
		ctu.setCkqtdjs(30 * 60 - 1);
		app.tick();
		app.tick();
		Dialog d = dialog(app.main, "zddklj");
		assertEquals("因长时间未连接上测控器(123456)，已自动停止连接，“打开”键重启连接，“关闭”键停止连接", d.text(R.id.tvmessage));
		assertEquals("false", ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "ckqtd", ""));
		for (int n = 0; n < 8; n++) {
			app.feed(danlu(100, 10));
		}
		assertEquals(0, ctu.getiBuZai());

		d.press(R.id.btnok);
		assertEquals("true", ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "ckqtd", ""));
		link(100, 10);
		assertEquals("100.00", main(R.id.txtSjhz));
	}

	@Test
	public void lostDataFilePromptDropsTheTest() throws Exception {
		startTest();
		assertTrue(dataFile().delete());
		app.stop();
		app = new AppHarness().start();
		ctu = CommonClass.Par[0];
		Dialog d = dialog(app.main, "wjdssh");
		assertEquals("源数据文件丢失或损坏，无法恢复，请重新开始试验！", d.text(R.id.tvmessage));
		d.press(R.id.btnok);
		assertEquals("", ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "profilename", "-"));

		app.stop();
		app = new AppHarness().start();
		assertFalse(CommonClass.Par[0].isProbeginer());
	}

	// ---- the point and the device ----

	private static Mglistinfo level(float kzhz, int bzdhz, int tishilx) {
		return level(kzhz, bzdhz, tishilx, 0);
	}

	private static Mglistinfo level(float kzhz, int bzdhz, int tishilx, int xunhuan) {
		Mglistinfo mg = new Mglistinfo();
		mg.setXunhuancishu(xunhuan);
		mg.setKzhz(kzhz);
		mg.setBzdhz(bzdhz);
		mg.setTishilx(tishilx);
		// settled when the mean displacement moved by at most 0.1 since the last reading
		mg.setStanDecStyle(2);
		mg.setStanDec(0.1f);
		mg.setJugeNum(1);
		return mg;
	}

	private void queue(Mglistinfo... levels) {
		ArrayList<Mglistinfo> mg = new ArrayList<Mglistinfo>();
		for (Mglistinfo m : levels) {
			mg.add(m);
		}
		ctu.setLst_mg(mg);
		ctu.setIniBjHz(levels[0].getKzhz());
	}

	/** Data frames until the link is up (the first five are only answered), then one tick. */
	private void link(int hz, int wy) throws Exception {
		for (int n = 0; n < 20 && ctu.getiBuZai() < 8; n++) {
			app.feed(danlu(hz, wy));
		}
		assertEquals(8, ctu.getiBuZai());
		app.tick();
	}

	/** On the test-control screen: 加载下一级 (or 卸载下一级), confirmed; the screen closes on its next tick. */
	private void nextLevel(String mlh) throws Exception {
		ShiyankongzhiActivity sykz = sykz();
		sykz.findViewById(mlh.equals("sdjzts") ? R.id.btnJzxyj : R.id.btnXzxyj).performClick();
		dialog(sykz, mlh).press(R.id.btnok);
		tick(sykz);
		assertTrue(sykz.isFinishing());
		step(mlh.equals("sdjzts") ? 0 : 150, 10);
	}

	/** Readings at load hz until MainActivity's timer asks its prompt (at most 20 ticks). */
	private Dialog untilPrompt(int hz, String mlh) throws Exception {
		for (int n = 0; n < 20; n++) {
			step(hz, 10);
			ShadowActivity.IntentForResult asked = shadowOf(app.main).getNextStartedActivityForResult();
			while (asked != null && asked.requestCode < 0) {
				asked = shadowOf(app.main).getNextStartedActivityForResult();
			}
			if (asked != null) {
				assertEquals(mlh, asked.intent.getStringExtra("mlh"));
				return new Dialog(app.main, asked.intent);
			}
		}
		throw new AssertionError("no prompt " + mlh);
	}

	/** One data frame, then one tick of MainActivity's timer. */
	private void step(int hz, int wy) throws Exception {
		app.feed(danlu(hz, wy));
		app.tick();
	}

	/** Single-channel data frame: 0xAA, load in bytes 1-2, gauges 1-4 from byte 5, front end at 23-25. */
	private static byte[] danlu(int hz, int wy) {
		byte[] b = new byte[32];
		b[0] = (byte) 0xAA;
		le(b, 1, hz);
		for (int i = 0; i < 4; i++) {
			le(b, 5 + 2 * i, wy);
		}
		bcd(b, 23);
		b[31] = sum(b, 31);
		return b;
	}

	/** Link frame: 0x5A 0x0C, front end at 23-25. */
	private static byte[] lianjie() {
		byte[] b = new byte[32];
		b[0] = 0x5A;
		b[1] = 0x0C;
		bcd(b, 23);
		b[31] = sum(b, 31);
		return b;
	}

	/** The app's last reply to a link frame: 0x5A, ..., front end at 18-20, sum of 0-20 at 21. */
	private static byte[] linkReply(byte[] out) {
		byte[] found = null;
		for (int i = 0; i + 22 <= out.length; i++) {
			if (out[i] == 0x5A && out[i + 18] == 0x12 && out[i + 19] == 0x34 && out[i + 20] == 0x56
					&& sum(java.util.Arrays.copyOfRange(out, i, i + 21), 21) == out[i + 21]) {
				found = java.util.Arrays.copyOfRange(out, i, i + 22);
			}
		}
		assertNotNull(found);
		return found;
	}

	private static void le(byte[] b, int at, int v) {
		b[at] = (byte) v;
		b[at + 1] = (byte) (v >> 8);
	}

	private static void bcd(byte[] b, int at) {
		for (int i = 0; i < 3; i++) {
			b[at + i] = (byte) ((QDBH.charAt(2 * i) - '0') * 16 + (QDBH.charAt(2 * i + 1) - '0'));
		}
	}

	private static byte sum(byte[] b, int n) {
		int s = 0;
		for (int i = 0; i < n; i++) {
			s += b[i] & 0xff;
		}
		return (byte) s;
	}

	// ---- screens ----

	/** MainActivity's 试验控制 button. */
	private ShiyankongzhiActivity sykz() {
		app.main.sykzClick(null);
		return open(app.main, ShiyankongzhiActivity.class);
	}

	/** 开始试验 on the test-control screen, 忽略 on the zeroing prompt; the screen closes on its next tick. */
	private void startTest() throws Exception {
		link(0, 10);
		ShiyankongzhiActivity sykz = sykz();
		sykz.findViewById(R.id.btnKscs).performClick();
		dialog(sykz, "syqlcz").press(R.id.btncancel);
		assertTrue(ctu.isProbeginer());
		tick(sykz);
		assertTrue(sykz.isFinishing());
	}

	/** The screen from started last, opened as the system opens it. */
	private <T extends Activity> T open(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		app.idle();
		return screen.get();
	}

	/** One tick of the screen's own 1 s timer. */
	private void tick(ShiyankongzhiActivity sykz) {
		sykz.handler.sendEmptyMessage(1);
		app.idle();
	}

	/** The next prompt that from asked for (screens started without a result are passed over). */
	private Dialog dialog(Activity from, String mlh) {
		ShadowActivity.IntentForResult asked;
		do {
			asked = shadowOf(from).getNextStartedActivityForResult();
			assertNotNull(asked);
		} while (asked.requestCode < 0);
		assertEquals(mlh, asked.intent.getStringExtra("mlh"));
		return new Dialog(from, asked.intent);
	}

	private class Dialog {
		final Activity from;
		final Intent intent;
		final Activity screen;

		@SuppressWarnings("unchecked")
		Dialog(Activity from, Intent intent) {
			this.from = from;
			this.intent = intent;
			try {
				ActivityController<? extends Activity> c = Robolectric.buildActivity(
						(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
				screens.add(c);
				screen = c.get();
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}

		String text(int id) {
			return ShiyankongzhiTest.text(screen, id);
		}

		/** Presses the button and hands the result back to the screen that asked. */
		void press(int button) {
			screen.findViewById(button).performClick();
			shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
			app.idle();
		}
	}

	// ---- what the user sees ----

	private static File dataFile() {
		return new File(CommonClass.GetNFilepath(1) + "L1-Z1.jcq");
	}

	/** The head of the data file that holds the end time. */
	private static ShuJuJiLu header() {
		ConstantUtils reader = new ConstantUtils();
		assertTrue(CommonClass.ReadSjFile(reader, "L1-Z1.jcq"));
		return reader.getLst_db().get(7);
	}

	/** The readings in the data file, as the program reads the file back. */
	private static List<ShuJuJiLu> readings() {
		ConstantUtils reader = new ConstantUtils();
		assertTrue(CommonClass.ReadSjFile(reader, "L1-Z1.jcq"));
		List<ShuJuJiLu> rows = new ArrayList<ShuJuJiLu>();
		for (ShuJuJiLu jl : reader.getLst_db()) {
			if (!jl.getTime().equals("11111")) {
				rows.add(jl);
			}
		}
		return rows;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private String main(int id) {
		return text(app.main, id);
	}

	/** The self-check list of the test-control screen, row by row. */
	private static List<String> rows(ShiyankongzhiActivity sykz) {
		ListView lv = (ListView) sykz.findViewById(R.id.listView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			rows.add(((TextView) v.findViewById(R.id.txt_Xtzjinfo)).getText().toString());
		}
		return rows;
	}
}
