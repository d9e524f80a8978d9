package com.example.rockbolt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.server.YuanchengServer;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Mglistinfo;
import com.example.rockbolt.utils.YuanChengEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Remote jobs from MainActivity's start, against the stand-in server of stubs/ started
 * here on a free loopback port: the server list (choose, make/edit/view/delete, fetch from the
 * server, USB import and export), the upload of a running test's data and logs, and the
 * remote-transmission test of the test-control screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
	private static final String LSH = "YC2024";
	private static final String ZH = "M1";
	private static final String QDBH = "123456";

	@Rule
	public TemporaryFolder usb = new TemporaryFolder();

	private YuanchengServer server;
	private AppHarness harness;
	private ConstantUtils ctu;

	@Before
	public void setUp() throws Exception {
		server = startServer(0, "远程测试站|127.0.0.1|6533||n|||||服务器下发");
		harness = new AppHarness().start();
		ctu = CommonClass.Par[0];
	}

	@After
	public void tearDown() throws Exception {
		harness.stop();
		server.stop();
		System.clearProperty("rockbolt.server");
	}

	private static YuanchengServer startServer(int port, String... dizhi) throws Exception {
		YuanchengServer s = new YuanchengServer(port, Arrays.asList(dizhi));
		s.start();
		System.setProperty("rockbolt.server", "127.0.0.1:" + s.getPort());
		return s;
	}

	// ---- the server list ----

	@Test
	public void chooseServer() throws Exception {
		CanshushezhiActivity cs = next(CanshushezhiActivity.class);
		YuanchengActivity yc = openList(cs);
		pick(yc, "海南省");
		click(yc, R.id.btnOk);
		giveBack(cs, yc);

		assertEquals("海南省", text(cs, R.id.tvscdz));
		assertEquals("16533", ctu.getYcinfo().getYcdk());
		assertTrue(ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "ycinfo", "").startsWith("海南省|203.0.113.1|16533|"));

		// OK with no row ticked is refused
		yc = openList(cs);
		pick(yc, "海南省");// the preselected row: a second click unticks it
		click(yc, R.id.btnOk);
		assertEquals("请选择一个地址！", text(yc, R.id.txtText));
		assertFalse(yc.isFinishing());
	}

	@Test
	public void makeEditViewDeleteEntry() throws Exception {
		CanshushezhiActivity cs = next(CanshushezhiActivity.class);
		YuanchengActivity yc = openList(cs);

		click(yc, R.id.btnxinjian);
		Intent ask = started();
		YuanchengNewActivity xj = Robolectric.buildActivity(YuanchengNewActivity.class, ask).setup().get();
		assertRefused(xj, "", "127.0.0.1", "9000", "使用地区名称不能为空！");
		assertRefused(xj, "云服务器", "127.0.0.1", "9000", "使用地区名称已经存在，请换个名称！");
		assertRefused(xj, "本机", "127.0.1", "9000", "IP地址输入有误，格式应如192.168.0.1");
		assertRefused(xj, "本机", "127.0.0.256", "9000", "IP地址输入有误，数字应在0-255之间");
		assertRefused(xj, "本机", "127.0.0.1", "65536", "端口号输入有误，数字应在0~65535之间");
		fill(xj, "本机", "127.0.0.1", "9000", "实验室");
		click(xj, R.id.btnOk);
		shadowOf(yc).receiveResult(ask, shadowOf(xj).getResultCode(), shadowOf(xj).getResultIntent());
		YuanChengEntity saved = entry("本机");
		assertEquals("127.0.0.1", saved.getYcip());
		assertEquals("9000", saved.getYcdk());
		assertEquals("90000", saved.getYxj());
		assertEquals("实验室", rowText(yc, "本机", R.id.txt_bz));

		// edit: the name stays, the port changes
		pick(yc, "本机");
		assertEquals("修改", text(yc, R.id.btnxiugai));
		click(yc, R.id.btnxiugai);
		ask = started();
		YuanchengNewActivity xg = Robolectric.buildActivity(YuanchengNewActivity.class, ask).setup().get();
		assertFalse(xg.findViewById(R.id.edtDqmc).isEnabled());
		assertEquals("127.0.0.1", text(xg, R.id.edtYcip));
		((EditText) xg.findViewById(R.id.edtYcdk)).setText("9001");
		click(xg, R.id.btnOk);
		shadowOf(yc).receiveResult(ask, shadowOf(xg).getResultCode(), shadowOf(xg).getResultIntent());
		assertEquals("9001", entry("本机").getYcdk());

		// delete after confirming
		pick(yc, "本机");
		click(yc, R.id.btnshanchu);
		answer(yc, R.id.btnok);
		assertEquals("所选地址删除成功！", text(yc, R.id.txtText));
		assertEquals(null, entry("本机"));
		assertEquals(-1, row(yc, "本机"));

		// while a test runs an entry can only be viewed, and none deleted
		click(yc, R.id.btnxinjian);
		ask = started();
		xj = Robolectric.buildActivity(YuanchengNewActivity.class, ask).setup().get();
		fill(xj, "本机2", "127.0.0.2", "9002", "");
		click(xj, R.id.btnOk);
		shezhi(0);
		startTest();
		cs = next(CanshushezhiActivity.class);
		yc = openList(cs);
		assertFalse(yc.findViewById(R.id.btnshanchu).isEnabled());
		pick(yc, "本机2");
		assertEquals("查看", text(yc, R.id.btnxiugai));
		click(yc, R.id.btnxiugai);
		YuanchengNewActivity ck = Robolectric.buildActivity(YuanchengNewActivity.class, started()).setup().get();
		assertEquals("127.0.0.2", text(ck, R.id.edtYcip));
		assertEquals("9002", text(ck, R.id.edtYcdk));
		assertFalse(ck.findViewById(R.id.edtYcip).isEnabled());
		assertFalse(ck.findViewById(R.id.edtYcdk).isEnabled());
	}

	@Test
	public void fetchListFromServer() throws Exception {
		CanshushezhiActivity cs = next(CanshushezhiActivity.class);
		YuanchengActivity yc = openList(cs);

		// a server that holds no entries
		YuanchengServer leer = startServer(0);
		click(yc, R.id.btngengxin);
		answer(yc, R.id.btnok);
		waitText(yc, R.id.txtText, "从网络获取地址信息为空,请确认是否录入相关地址信息！");
		leer.stop();

		System.setProperty("rockbolt.server", "127.0.0.1:" + server.getPort());
		click(yc, R.id.btngengxin);
		answer(yc, R.id.btnok);
		waitText(yc, R.id.txtText, "网络更新地址成功！");
		assertEquals("服务器下发", rowText(yc, "远程测试站", R.id.txt_bz));
		YuanChengEntity e = entry("远程测试站");
		assertEquals("127.0.0.1", e.getYcip());
		assertEquals("6533", e.getYcdk());
		assertEquals("n", e.getScsj());
	}

	@Test
	public void importExportThroughUsb() throws Exception {
		CanshushezhiActivity cs = next(CanshushezhiActivity.class);
		YuanchengActivity yc = openList(cs);
		click(yc, R.id.btndaochu);
		assertEquals("请插入U盘！", text(yc, R.id.txtText));

		File stick = usb.newFolder("udisk");
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
				new StorageVolumeBuilder("usb", stick, "U盘", Process.myUserHandle(), "mounted").setIsRemovable(true).build());
		click(yc, R.id.btndaochu);
		waitText(yc, R.id.txtText, "地址文件导出成功！");
		File copy = new File(stick, "ycinfo.db");
		assertEquals(new File(CommonClass.GetNFilepath(9) + "ycinfo.db").length(), copy.length());

		// an entry deleted here comes back with the import
		pick(yc, "海南省");
		click(yc, R.id.btnshanchu);
		answer(yc, R.id.btnok);
		assertEquals(null, entry("海南省"));
		click(yc, R.id.btngengxin);
		answer(yc, R.id.btnok);
		waitText(yc, R.id.txtText, "U盘更新地址成功！");
		assertEquals("16533", entry("海南省").getYcdk());
		assertTrue(row(yc, "海南省") >= 0);

		// exporting over the file on the stick asks first
		click(yc, R.id.btndaochu);
		answer(yc, R.id.btnok);
		waitText(yc, R.id.txtText, "地址文件导出成功！");
	}

	// ---- uploads ----

	@Test
	public void uploadTestDataWhileItRuns() throws Exception {
		shezhi(2);
		startTest();
		ShiyankongzhiActivity sy = next(ShiyankongzhiActivity.class);
		// two manual records, read back before the looper runs any acknowledgement
		sy.findViewById(R.id.btnSdjl).performClick();
		sy.findViewById(R.id.btnSdjl).performClick();
		int sum = Integer.parseInt(ctu.getMysqldfwj().selectIndexesValue(LSH, ZH).getSum());
		assertTrue(sum >= 2);
		assertEquals(String.valueOf(sum), ctu.getMysqldfwj().selectIndexesValue(LSH, ZH).getNotsum());

		long end = System.currentTimeMillis() + 20000;
		while (!ctu.getMysqldfwj().selectIndexesValue(LSH, ZH).getNotsum().equals("0") && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			harness.idle();
		}
		assertEquals("0", ctu.getMysqldfwj().selectIndexesValue(LSH, ZH).getNotsum());
		assertEquals(0, ctu.getLst_GPRS().size());
		List<String> got = server.getShuju(LSH, ZH);
		assertEquals(sum, got.size());
		for (int i = 0; i < got.size(); i++) {
			String[] f = got.get(i).split("\\|", -1);
			assertEquals(String.valueOf(i + 1), f[0]);
			assertEquals(QDBH, f[1]);
		}
	}

	@Test
	public void uploadLogs() throws Exception {
		shezhi(2);
		startTest();
		long end = System.currentTimeMillis() + 20000;
		while (!ctu.getMysqlrz().selectIndexesValue(LSH, ZH).getNotsum().equals("0") && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			harness.idle();
		}
		assertEquals("0", ctu.getMysqlrz().selectIndexesValue(LSH, ZH).getNotsum());
		assertEquals(0, ctu.getLst_GPRS_rz().size());
		List<String> rz = server.getRizhi(LSH, ZH);
		assertFalse(rz.isEmpty());
		assertTrue(rz.get(0), rz.get(0).contains("开始试验，数据文件：" + LSH + "-" + ZH + ".jcq"));
	}

	@Test
	public void remoteTransmissionTestFailsThenSucceeds() throws Exception {
		int port = server.getPort();
		server.stop();
		shezhi(2);
		ShiyankongzhiActivity sy = next(ShiyankongzhiActivity.class);
		harness.idle();
		assertTrue(yccsRow(sy), yccsRow(sy).contains("正在检测远程传输，请稍候..."));
		waitRow(sy, "上传数据发送失败，请检查传输网络或设备！");

		// the server is back: 重试 on the row runs the test again
		server = startServer(port, "远程测试站|127.0.0.1|6533||n");
		ListView lv = (ListView) sy.findViewById(R.id.listView);
		Button retry = (Button) lv.getAdapter().getView(2, null, lv).findViewById(R.id.btn_Xtzj);
		assertEquals("重试", retry.getText().toString());
		retry.performClick();
		waitRow(sy, "测试成功！");
	}

	// ---- a running test ----

	/** The project settings a test starts from (the settings chain's result on channel 1). */
	private void shezhi(int scsjkg) {
		ctu.setQdBH(QDBH);
		ctu.setCurlsh(LSH);
		ctu.setCurzh(ZH);
		ctu.setScsjkg(scsjkg);
		Mglistinfo mg = new Mglistinfo();
		mg.setKzhz(100);
		mg.setXunhuancishu(1);
		ctu.getLst_mg().add(mg);
		ctu.setIniBjHz(100);
	}

	/**
	 * Starts a test on the test-control screen: waits for the remote-transmission test when uploads
	 * are on, brings up the link with frames from the front end, then 开始试验 and 忽略 zeroing.
	 */
	private void startTest() throws Exception {
		ShiyankongzhiActivity sy = next(ShiyankongzhiActivity.class);
		if (ctu.getScsjkg() != 0) {
			waitRow(sy, "测试成功！");
		}
		for (int i = 0; i < 9; i++) {
			harness.feed(frame());
		}
		click(sy, R.id.btnKscs);
		answer(sy, R.id.btncancel);
		assertTrue(ctu.isProbeginer());
		assertTrue(new File(CommonClass.GetNFilepath(1) + LSH + "-" + ZH + ".jcq").exists());
	}

	/** A front-end data frame: header 0xAA, front-end number in BCD at 23..25, sum of 0..30 at 31. */
	private static byte[] frame() {
		byte[] b = new byte[32];
		b[0] = (byte) 0xAA;
		b[23] = 0x12;
		b[24] = 0x34;
		b[25] = 0x56;
		int sum = 0;
		for (int i = 0; i < 31; i++) {
			sum += b[i] & 0xff;
		}
		b[31] = (byte) sum;
		return b;
	}

	private String yccsRow(ShiyankongzhiActivity sy) {
		ListView lv = (ListView) sy.findViewById(R.id.listView);
		View row = lv.getAdapter().getView(2, null, lv);
		return ((TextView) row.findViewById(R.id.txt_Xtzjinfo)).getText().toString();
	}

	private void waitRow(ShiyankongzhiActivity sy, String want) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!yccsRow(sy).contains(want) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			harness.idle();
		}
		assertTrue(yccsRow(sy), yccsRow(sy).contains(want));
	}

	// ---- screens ----

	/** MainActivity's 数据设置 opens the project screen; 试验控制 the test-control screen. */
	private <T extends Activity> T next(Class<T> cls) {
		click(harness.main, cls == ShiyankongzhiActivity.class ? R.id.btnSykz : R.id.btnSjsz);
		Intent i = started();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** 上传地址 选择 on the project screen. */
	private YuanchengActivity openList(CanshushezhiActivity cs) {
		click(cs, R.id.btnscdz);
		Intent i = started();
		assertEquals(YuanchengActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(YuanchengActivity.class, i).setup().get();
	}

	/** Hands a finished screen's result to the screen that started it. */
	private void giveBack(Activity from, Activity done) {
		assertTrue(done.isFinishing());
		Intent ask = done.getIntent();
		shadowOf(from).receiveResult(ask, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/** Answers the CustomDialogActivity that `from` has just opened with one of its buttons. */
	private void answer(Activity from, int button) {
		Intent ask = started();
		assertEquals(CustomDialogActivity.class.getName(), ask.getComponent().getClassName());
		CustomDialogActivity dlg = Robolectric.buildActivity(CustomDialogActivity.class, ask).setup().get();
		click(dlg, button);
		shadowOf(from).receiveResult(ask, shadowOf(dlg).getResultCode(), shadowOf(dlg).getResultIntent());
		harness.idle();
	}

	private Intent started() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen started", i);
		return i;
	}

	private void click(Activity a, int id) {
		a.findViewById(id).performClick();
		harness.idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void waitText(Activity a, int id, String want) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!text(a, id).equals(want) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			harness.idle();
		}
		assertEquals(want, text(a, id));
	}

	private static void fill(YuanchengNewActivity xj, String dqmc, String ip, String dk, String bz) {
		((EditText) xj.findViewById(R.id.edtDqmc)).setText(dqmc);
		((EditText) xj.findViewById(R.id.edtYcip)).setText(ip);
		((EditText) xj.findViewById(R.id.edtYcdk)).setText(dk);
		((EditText) xj.findViewById(R.id.edtLastTime)).setText(bz);
	}

	private void assertRefused(YuanchengNewActivity xj, String dqmc, String ip, String dk, String why) {
		fill(xj, dqmc, ip, dk, "");
		click(xj, R.id.btnOk);
		assertEquals(why, text(xj, R.id.txtText));
		assertFalse(xj.isFinishing());
	}

	/** The list row showing this name, or -1. */
	private static int row(YuanchengActivity yc, String dqmc) {
		ListView lv = (ListView) yc.findViewById(R.id.listView);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View v = lv.getAdapter().getView(i, null, lv);
			if (((TextView) v.findViewById(R.id.txt_dqmc)).getText().toString().equals(dqmc)) {
				return i;
			}
		}
		return -1;
	}

	private static String rowText(YuanchengActivity yc, String dqmc, int id) {
		ListView lv = (ListView) yc.findViewById(R.id.listView);
		int i = row(yc, dqmc);
		assertTrue(dqmc + " listed", i >= 0);
		return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
	}

	/** Taps a row of the list, as a user ticks it. */
	private void pick(YuanchengActivity yc, String dqmc) {
		ListView lv = (ListView) yc.findViewById(R.id.listView);
		int i = row(yc, dqmc);
		assertTrue(dqmc + " listed", i >= 0);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		harness.idle();
	}

	/** The saved server entry of this name, or null. */
	private YuanChengEntity entry(String dqmc) {
		ArrayList<YuanChengEntity> all = ctu.getMysqlycinfo().selectYcinfoAll("");
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).getDqmc().equals(dqmc)) {
				return all.get(i);
			}
		}
		return null;
	}
}
