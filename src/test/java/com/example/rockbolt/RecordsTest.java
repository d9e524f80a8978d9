package com.example.rockbolt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Mglistinfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * Records and files. A test is recorded as the instrument records it: the controller's
 * data frames come over the serial stand-in, the test is started, read by hand, taken to the next
 * level and ended on ShiyankongzhiActivity; then the tables, curves, row notes and the file
 * screens are used from MainActivity's navigation bar, as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
	private static final String QDBH = "123456";

	private AppHarness harness;
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

	@Before
	public void start() throws Exception {
		harness = new AppHarness().start();
		// the host's battery (at 5 % or less a running test stops)
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		harness.idle();
	}

	@After
	public void stop() {
		for (ActivityController<? extends Activity> screen : screens) {
			screen.get().finish();
		}
		harness.stop();
	}

	// ---- the jobs ----

	@Test
	public void recordTableShowsEachReading() throws Exception {
		record(1, "L1", "Z1");
		JilubiaoActivity jlb = sjqx();
		assertEquals("数据曲线-数据记录表", text(jlb, R.id.tvtitle));
		// load and first displacement of each reading: level 1 on arrival, its first reading, the
		// manual reading; level 2 on arrival and its first reading
		assertArrayEquals(new String[] { "100.00 0.10", "100.00 0.10", "100.00 0.30", "200.00 0.80", "200.00 0.80" },
				rows(jlb, R.id.txt_hz, R.id.txt_wy1));
		harness.tick();
		jlb.handler.sendEmptyMessage(1);
		harness.idle();
		assertEquals("L1-Z1", text(jlb, R.id.textView1));
	}

	@Test
	public void loadDisplacementTableShowsSettlementPerReading() throws Exception {
		record(1, "L1", "Z1");
		JilubiaoActivity jlb = sjqx();
		jlb.findViewById(R.id.btnHzcjb).performClick();
		jlb = next(jlb, JilubiaoActivity.class);
		assertEquals("数据曲线-荷载位移表", text(jlb, R.id.tvtitle));
		// control load, cumulative, this-reading and this-level displacement
		assertArrayEquals(new String[] { "100.00 0.10 0.00 0.10", "100.00 0.10 0.00 0.10", "100.00 0.30 0.20 0.30",
				"200.00 0.80 0.50 0.50", "200.00 0.80 0.00 0.50" },
				rows(jlb, R.id.txt_hz, R.id.txt_time, R.id.txt_timejg, R.id.txt_average));
	}

	@Test
	public void summaryTableShowsOneRowPerLevel() throws Exception {
		record(1, "L1", "Z1");
		JilubiaoActivity jlb = sjqx();
		jlb.findViewById(R.id.btnHzb).performClick();
		jlb = next(jlb, JilubiaoActivity.class);
		assertEquals("数据曲线-数据汇总表", text(jlb, R.id.tvtitle));
		// load, this-level and cumulative displacement
		assertArrayEquals(new String[] { "100.00 0.30 0.30", "200.00 0.50 0.80" },
				rows(jlb, R.id.txt_hz, R.id.txt_yy, R.id.txt_time));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void curvesDrawTheRecordedPoints() throws Exception {
		record(1, "L1", "Z1");
		JilubiaoActivity jlb = sjqx();

		jlb.findViewById(R.id.btnQx1).performClick();
		QuxianActivity qx = next(jlb, QuxianActivity.class);
		assertEquals("数据曲线-荷载位移曲线", text(qx, R.id.tvtitle));
		View curve = ((LinearLayout) qx.findViewById(R.id.surfaceview_draw)).getChildAt(0);
		ShadowLegacyCanvas drawn = draw(curve);
		// Q-s: one point per level at (control load, cumulative displacement of its last reading);
		// the axes start at 0 and end at the largest value
		float w = curve.getWidth() - 140, h = curve.getHeight() - 70;
		assertEquals(2, drawn.getCirclePaintHistoryCount());
		assertPoint(drawn, 0, 80 + w * 100 / 200, 50 + h * 0.30f / 0.80f);
		assertPoint(drawn, 1, 80 + w, 50 + h);
		assertTrue(texts(drawn).contains("Q(kN)"));

		jlb = sjqx();
		jlb.findViewById(R.id.btnQx2).performClick();
		qx = next(jlb, QuxianActivity.class);
		assertEquals("数据曲线-位移时间对数曲线", text(qx, R.id.tvtitle));
		curve = ((LinearLayout) qx.findViewById(R.id.surfaceview_draw)).getChildAt(0);
		drawn = draw(curve);
		// s-lgt: one curve per loading level through its readings, labelled with its load
		assertEquals(5, drawn.getCirclePaintHistoryCount());
		float[] s = { 0.10f, 0.10f, 0.30f, 0.80f, 0.80f };
		for (int i = 0; i < s.length; i++) {
			assertPoint(drawn, i, 80, 50 + h * s[i] / 0.80f);
		}
		assertTrue(texts(drawn).contains("100.00"));
		assertTrue(texts(drawn).contains("200.00"));
		assertTrue(texts(drawn).contains("lgt(t:min)"));
	}

	@Test
	public void loadDetailsShowTheEightChannels() throws Exception {
		ConstantUtils c = point(0, 1, "L1", "Z1");
		// channels 1-3 of the eight load channels are open, each read as its own load
		for (int i = 0; i < 3; i++) {
			c.getHz8XXkg()[i] = 1;
		}
		c.setHz8XXtd(3);
		c.setHz8XXcgqlx(3);
		// channel 3 reports a fault (state bit 2)
		byte[] frame = hz8xxFrame(new int[] { 120, 135, 40 }, 0x04);
		do {
			harness.feed(frame);
		} while (c.getiBuZai() < 8);
		harness.tick();

		JilubiaoActivity jlb = sjqx();
		assertEquals(View.VISIBLE, jlb.findViewById(R.id.btnHzxq).getVisibility());
		jlb.findViewById(R.id.btnHzxq).performClick();
		HeZaiXiangQingActivity hzxq = next(jlb, HeZaiXiangQingActivity.class);
		assertEquals("120.00", text(hzxq, R.id.tvHz1));
		assertEquals("135.00", text(hzxq, R.id.tvHz2));
		assertEquals("未连接", text(hzxq, R.id.tvHz3));
		assertEquals("未打开", text(hzxq, R.id.tvHz4));
		// the load is the sum of the open channels that work
		assertEquals("255.00", text(hzxq, R.id.sjhz));
	}

	@Test
	public void rowNoteIsShownAndSavedInTheFile() throws Exception {
		// the rock-base test (style 20) has notes on its record table
		record(20, "", "Z2");
		JilubiaoActivity jlb = sjqx();
		addNote(jlb, 1, "裂缝");
		assertEquals("裂缝", cell(jlb, 1, R.id.txt_bak));
		assertEquals("裂缝", fileRecord("Z2.jcq", 1).getHsinfo1());
	}

	@Test
	public void emptyNoteIsRefused() throws Exception {
		record(20, "", "Z2");
		JilubiaoActivity jlb = sjqx();
		byte[] before = Files.readAllBytes(dataFile("Z2.jcq").toPath());
		addNote(jlb, 1, "");
		assertEquals("备注信息不能为空", text(jlb, R.id.txtText));
		assertEquals("", cell(jlb, 1, R.id.txt_bak));
		assertArrayEquals(before, Files.readAllBytes(dataFile("Z2.jcq").toPath()));
	}

	@Test
	public void shearRowNoteGoesToItsChannelsFile() throws Exception {
		// a direct-shear test (style 21): the vertical channel 0 and the horizontal channel 1 each
		// write their own file, started and read as ShiyankongzhiActivity does it
		ConstantUtils cz = point(0, 21, "", "S1");
		ConstantUtils sp = point(1, 21, "", "S1(sp)");
		readings(100, 10);
		assertTrue(CommonClass.KaiShiShiYan(cz));
		assertTrue(CommonClass.KaiShiShiYan(sp));
		for (ConstantUtils c : new ConstantUtils[] { cz, cz, sp, sp }) {
			c.setSdjl(true);
			CommonClass.JiLu(c);
		}
		CommonClass.JieShuShiYan(sp);
		CommonClass.JieShuShiYan(cz);

		// the table merges both channels' rows: 2 vertical, then 2 horizontal ones
		ShiyanwenjianActivity wj = wjgl();
		tapRow(wj, rowOf(wj, "S1.jcq"));
		wj.openClick(null);
		JilubiaoActivity jlb = next(wj, JilubiaoActivity.class);
		assertEquals(4, rows(jlb, R.id.txt_num).length);
		addNote(jlb, 3, "剪断");
		assertEquals("剪断", cell(jlb, 3, R.id.txt_bak));
		assertEquals("剪断", fileRecord("S1(sp).jcq", 1).getHsinfo1());
		assertEquals("", fileRecord("S1.jcq", 1).getHsinfo1());
	}

	@Test
	public void fileListShowsTheRecordedTest() throws Exception {
		record(1, "L1", "Z1");
		ShiyanwenjianActivity wj = wjgl();
		assertArrayEquals(new String[] { "L1-Z1.jcq L1 Z1 5 单桩抗压" },
				rows(wj, R.id.listView_wenjian, R.id.txt_wjname, R.id.txt_lsh, R.id.txt_zh, R.id.txt_syts, R.id.txt_sylx));
	}

	@Test
	public void openedFileFillsTheTablesAfterARestart() throws Exception {
		record(1, "L1", "Z1");
		// the instrument is switched off and on: nothing of the test is left in memory
		harness.stop();
		harness = new AppHarness().start();
		ShiyanwenjianActivity wj = wjgl();
		tapRow(wj, 0);
		wj.openClick(null);
		JilubiaoActivity jlb = next(wj, JilubiaoActivity.class);
		assertArrayEquals(new String[] { "100.00 0.10", "100.00 0.10", "100.00 0.30", "200.00 0.80", "200.00 0.80" },
				rows(jlb, R.id.txt_hz, R.id.txt_wy1));
	}

	@Test
	public void deleteMovesTheFileToTheRecycleBin() throws Exception {
		record(1, "L1", "Z1");
		ShiyanwenjianActivity wj = toRecycleBin();
		assertEquals("所选文件已移到回收站！", text(wj, R.id.txtText));
		assertFalse(dataFile("L1-Z1.jcq").exists());
		assertTrue(binFile("L1-Z1.jcq").isFile());
		assertEquals(View.INVISIBLE, wj.findViewById(R.id.listView_wenjian).getVisibility());
	}

	@Test
	public void copyToUsbWritesTheFileOnTheStick() throws Exception {
		// a mounted removable volume, as CommonClass.getUSBPath looks for one
		File stick = new File(RuntimeEnvironment.getApplication().getCacheDir(), "usbotg");
		assertTrue(stick.mkdirs());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
				new StorageVolumeBuilder("usbotg", stick, "U盘", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
						.setIsRemovable(true).build());
		record(1, "L1", "Z1");
		ShiyanwenjianActivity wj = wjgl();
		tapRow(wj, 0);
		wj.findViewById(R.id.btnDcwj).performClick();
		assertEquals("正在导出文件，请稍后...", text(wj, R.id.txtText));
		wj.handler.sendEmptyMessage(1);
		harness.idle();
		assertEquals("所选文件导出成功！", text(wj, R.id.txtText));
		assertArrayEquals(Files.readAllBytes(dataFile("L1-Z1.jcq").toPath()),
				Files.readAllBytes(new File(stick, "L1-Z1.jcq").toPath()));
	}

	@Test
	public void restoreBringsTheFileBack() throws Exception {
		record(1, "L1", "Z1");
		HuishouzhanActivity hsz = recycleBin(toRecycleBin());
		// the newest file in the bin comes up ticked
		assertTrue(((CheckBox) rowView(hsz, R.id.listView_wenjian, 0).findViewById(R.id.chb_xz)).isChecked());
		hsz.findViewById(R.id.btnHy).performClick();
		hsz.handler.sendEmptyMessage(1);
		harness.idle();
		assertEquals("所选文件还原成功！", text(hsz, R.id.txtText));
		assertTrue(dataFile("L1-Z1.jcq").isFile());
		assertFalse(binFile("L1-Z1.jcq").exists());
		assertEquals(View.INVISIBLE, hsz.findViewById(R.id.listView_wenjian).getVisibility());
		hsz.findViewById(R.id.btnOk).performClick();
		ShiyanwenjianActivity wj = next(hsz, ShiyanwenjianActivity.class);
		assertArrayEquals(new String[] { "L1-Z1.jcq" }, rows(wj, R.id.listView_wenjian, R.id.txt_wjname));
	}

	@Test
	public void deleteInTheRecycleBinRemovesTheFile() throws Exception {
		record(1, "L1", "Z1");
		HuishouzhanActivity hsz = recycleBin(toRecycleBin());
		hsz.findViewById(R.id.btnDelete).performClick();
		answer(hsz, R.id.btnok, null);
		assertEquals("所选文件清除成功！", text(hsz, R.id.txtText));
		assertFalse(binFile("L1-Z1.jcq").exists());
		assertFalse(dataFile("L1-Z1.jcq").exists());
		assertEquals(View.INVISIBLE, hsz.findViewById(R.id.listView_wenjian).getVisibility());
	}

	// ---- recording a test ----

	/** The point's settings on channel ckq, as the settings chain leaves them: three loading levels. */
	private ConstantUtils point(int ckq, int pStyle, String lsh, String zh) {
		ConstantUtils c = CommonClass.Par[ckq];
		c.setQdBH(QDBH);
		c.setpStyle(pStyle);
		c.setCurlsh(lsh);
		c.setCurzh(zh);
		c.setBj_ybmj(10f);// 岩基的压板面积：荷载读数即为应力
		for (int i = 0; i < 4; i++) {
			c.getWy()[i] = 1;
		}
		ArrayList<Mglistinfo> mg = new ArrayList<Mglistinfo>();
		for (int i = 1; i <= 3; i++) {
			Mglistinfo m = new Mglistinfo();
			m.setKzhz(100 * i);
			m.setXunhuancishu(1);
			m.gettTime().put(0, 30);// 到位后 30 分钟读下一次
			m.setJugeTime(60);// 60 分钟后才判稳：试验中不会自行进入下一级
			mg.add(m);
		}
		c.setLst_mg(mg);
		c.setIniBjHz(100);
		c.setIniMaxHz(300);
		return c;
	}

	/**
	 * Records a test on channel 0 through ShiyankongzhiActivity: level 1 (load 100) read on arrival
	 * and once by hand, level 2 (load 200) read on arrival, then the test is ended.
	 */
	private void record(int pStyle, String lsh, String zh) throws Exception {
		point(0, pStyle, lsh, zh);
		readings(100, 10);
		ShiyankongzhiActivity sykz = sykz();
		sykz.kscsClick(null);
		answer(sykz, R.id.btncancel, null);// 清零提示：忽略，直接开始试验
		assertTrue(dataFile(pStyle < 20 ? lsh + "-" + zh + ".jcq" : zh + ".jcq").isFile());
		readings(100, 10);
		harness.tick();
		readings(100, 30);
		sykz = sykz();
		sykz.sdjlClick(null);
		readings(200, 80);
		sykz = sykz();
		sykz.jzxyjClick(null);
		answer(sykz, R.id.btnok, null);// 加载下一级
		readings(200, 80);
		harness.tick();
		sykz = sykz();
		sykz.kscsClick(null);
		answer(sykz, R.id.btnok, null);// 结束试验
	}

	/** The controller's data frame: load and the four displacements (0.01 mm). */
	private static byte[] frame(int load, int wy) {
		byte[] b = new byte[32];
		b[0] = (byte) 0xAA;
		b[1] = (byte) load;
		b[2] = (byte) (load >> 8);
		for (int i = 0; i < 4; i++) {
			b[5 + 2 * i] = (byte) wy;
			b[6 + 2 * i] = (byte) (wy >> 8);
		}
		for (int i = 0; i < 3; i++) {
			b[23 + i] = (byte) Integer.parseInt(QDBH.substring(2 * i, 2 * i + 2), 16);
		}
		b[31] = sum(b, 0, 31);
		return b;
	}

	/** The 50-byte frame with the eight load channels (flag bit 2 of byte 28) and their fault bits. */
	private static byte[] hz8xxFrame(int[] hz, int faults) {
		byte[] b = new byte[50];
		System.arraycopy(frame(0, 0), 0, b, 0, 31);
		b[28] = 0x04;
		b[31] = sum(b, 0, 31);
		for (int i = 0; i < hz.length; i++) {
			b[32 + 2 * i] = (byte) hz[i];
			b[33 + 2 * i] = (byte) (hz[i] >> 8);
		}
		b[48] = (byte) faults;
		b[49] = sum(b, 32, 17);
		return b;
	}

	private static byte sum(byte[] b, int from, int n) {
		int s = 0;
		for (int i = from; i < from + n; i++) {
			s += b[i] & 0xff;
		}
		return (byte) s;
	}

	/** Frames until the link is up (the first five only get a reply), then one tick of the timer. */
	private void readings(int load, int wy) throws Exception {
		do {
			harness.feed(frame(load, wy));
		} while (CommonClass.Par[0].getiBuZai() < 8);
		harness.tick();
	}

	// ---- screens ----

	private ShiyankongzhiActivity sykz() {
		harness.main.sykzClick(null);
		return next(harness.main, ShiyankongzhiActivity.class);
	}

	private JilubiaoActivity sjqx() {
		harness.main.sjqxClick(null);
		return next(harness.main, JilubiaoActivity.class);
	}

	private ShiyanwenjianActivity wjgl() {
		harness.main.wjglClick(null);
		return next(harness.main, ShiyanwenjianActivity.class);
	}

	/** The screen that from started last, opened as the system opens it. */
	private <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		harness.idle();
		return screen.get();
	}

	/** Answers the dialog that from opened last: types text (if any), presses the button, hands back the result. */
	@SuppressWarnings("unchecked")
	private void answer(Activity from, int button, String text) throws Exception {
		ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		ActivityController<? extends Activity> dialog = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(asked.intent.getComponent().getClassName()), asked.intent).setup();
		if (text != null) {
			((EditText) dialog.get().findViewById(R.id.editText1)).setText(text);
		}
		dialog.get().findViewById(button).performClick();
		shadowOf(from).receiveResult(asked.intent, shadowOf(dialog.get()).getResultCode(),
				shadowOf(dialog.get()).getResultIntent());
		harness.idle();
	}

	/** Taps the row's number on the record table and answers the note dialog with text. */
	private void addNote(JilubiaoActivity jlb, int row, String text) throws Exception {
		rowView(jlb, R.id.listView_jilubiao, row).findViewById(R.id.txt_num).performClick();
		assertEquals("addbak", shadowOf(jlb).peekNextStartedActivityForResult().intent.getStringExtra("mlh"));
		answer(jlb, R.id.btnok, text);
	}

	/** Deletes the recorded file on ShiyanwenjianActivity, confirming the dialog. */
	private ShiyanwenjianActivity toRecycleBin() throws Exception {
		ShiyanwenjianActivity wj = wjgl();
		tapRow(wj, 0);
		wj.findViewById(R.id.btnDeletewj).performClick();
		answer(wj, R.id.btnok, null);
		return wj;
	}

	private HuishouzhanActivity recycleBin(ShiyanwenjianActivity wj) {
		wj.findViewById(R.id.btnhsz).performClick();
		HuishouzhanActivity hsz = next(wj, HuishouzhanActivity.class);
		assertArrayEquals(new String[] { "L1-Z1.jcq" }, rows(hsz, R.id.listView_wenjian, R.id.txt_wjname));
		return hsz;
	}

	private void tapRow(ShiyanwenjianActivity wj, int row) {
		ListView lv = (ListView) wj.findViewById(R.id.listView_wenjian);
		lv.performItemClick(rowView(wj, R.id.listView_wenjian, row), row, lv.getAdapter().getItemId(row));
		harness.idle();
	}

	private int rowOf(ShiyanwenjianActivity wj, String wjname) {
		String[] names = rows(wj, R.id.listView_wenjian, R.id.txt_wjname);
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(wjname)) {
				return i;
			}
		}
		throw new AssertionError(wjname + " not listed");
	}

	// ---- what the screens show ----

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View rowView(Activity a, int list, int row) {
		ListView lv = (ListView) a.findViewById(list);
		return lv.getAdapter().getView(row, null, lv);
	}

	private static String cell(JilubiaoActivity jlb, int row, int id) {
		return ((TextView) rowView(jlb, R.id.listView_jilubiao, row).findViewById(id)).getText().toString();
	}

	/** The record table's rows that hold a reading, each as its cells' texts. */
	private static String[] rows(JilubiaoActivity jlb, int... ids) {
		String[] all = rows(jlb, R.id.listView_jilubiao, ids);
		List<String> filled = new ArrayList<String>();
		for (String row : all) {
			if (!row.trim().isEmpty()) {
				filled.add(row);
			}
		}
		return filled.toArray(new String[0]);
	}

	private static String[] rows(Activity a, int list, int... ids) {
		ListView lv = (ListView) a.findViewById(list);
		String[] rows = new String[lv.getAdapter().getCount()];
		for (int r = 0; r < rows.length; r++) {
			View v = lv.getAdapter().getView(r, null, lv);
			StringBuilder sb = new StringBuilder();
			for (int id : ids) {
				sb.append(sb.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
			}
			rows[r] = sb.toString();
		}
		return rows;
	}

	private static ShadowLegacyCanvas draw(View view) {
		assertTrue(view.getWidth() > 140 && view.getHeight() > 70);
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return (ShadowLegacyCanvas) Shadow.extract(canvas);
	}

	private static void assertPoint(ShadowLegacyCanvas drawn, int i, float x, float y) {
		assertEquals(x, drawn.getDrawnCircle(i).centerX, 0.5f);
		assertEquals(y, drawn.getDrawnCircle(i).centerY, 0.5f);
	}

	private static List<String> texts(ShadowLegacyCanvas drawn) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			texts.add(drawn.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	// ---- the files ----

	private static File dataFile(String name) {
		return new File(CommonClass.GetNFilepath(1) + name);
	}

	private static File binFile(String name) {
		return new File(CommonClass.GetNFilepath(2) + name);
	}

	/** Record row of a data file as the program reads it back. */
	private static com.example.rockbolt.utils.ShuJuJiLu fileRecord(String name, int row) {
		ConstantUtils reader = new ConstantUtils();
		assertTrue(CommonClass.ReadSjFile(reader, name));
		return reader.getLst_db().get(row);
	}
}
