package com.example.rockbolt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The device screens, from MainActivity's start, with the front end's frames fed through
 * the serial stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
	private static final String QDBH = "123456";

	private AppHarness h;
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	private IntentForResult request;

	@After
	public void tearDown() {
		for (ActivityController<?> c : opened) {
			if (!c.get().isFinishing()) {
				c.get().finish();
			}
		}
		if (h != null) {
			h.stop();
		}
	}

	// ---- the front end: set the channel, the hand-shake finishes on the device's echo ----

	@Test
	public void frontEndChannelHandshakeFinishesOnDeviceEcho() throws Exception {
		h = new AppHarness().start();
		h.feed(frame(0, 1, null)); // a three-channel host: model 12, channels on Par[0]
		h.main.csszClick(null);
		SearchwirelessActivity sw = next(h.main, SearchwirelessActivity.class);

		text(sw, R.id.edtCkqbh, QDBH);
		((Spinner) sw.findViewById(R.id.spxdh)).setSelection(3);
		click(sw, R.id.btnShezhi);
		assertTrue(shown(sw, R.id.tvCkqstate).contains("正在设置信道3"));

		h.written(300);
		h.feed(frame(0, 1, null)); // the device still answers on channel 1
		byte[] reply = lastFrame(h.written(500));
		assertEquals("the app asks the device for channel 3", 3, reply[6]);
		sw.handler.sendEmptyMessage(1);
		h.idle();
		assertTrue(shown(sw, R.id.tvCkqstate).contains("正在设置信道3"));

		h.feed(frame(0, 3, null)); // the device echoes channel 3
		sw.handler.sendEmptyMessage(1);
		h.idle();
		assertTrue(shown(sw, R.id.tvCkqstate), shown(sw, R.id.tvCkqstate).contains("信道设置成功，当前信道：3"));

		click(sw, R.id.btnOk);
		YoubengcanshuActivity yb = next(sw, YoubengcanshuActivity.class);

		// the front end's blocks now carry this number: after five of them the link stands
		for (int i = 0; i < 6; i++) {
			h.feed(frame(1, 3, block()));
		}
		reply = lastFrame(h.written(500));
		assertEquals("channel 0's block is sent", 1, reply[4] & 0x01);
		click(yb, R.id.btnXtlj);
		sw = next(yb, SearchwirelessActivity.class);
		assertEquals(QDBH, shown(sw, R.id.edtCkqbh));
		assertEquals(3, ((Spinner) sw.findViewById(R.id.spxdh)).getSelectedItemPosition());
		assertTrue(shown(sw, R.id.tvCkqstate), shown(sw, R.id.tvCkqstate).startsWith("已连接"));
	}

	@Test
	public void autoChannelIsReadBackFromTheFrontEndAndKept() throws Exception {
		h = new AppHarness().start();
		h.feed(frame(0, 1, null));
		h.main.csszClick(null);
		SearchwirelessActivity sw = next(h.main, SearchwirelessActivity.class);
		click(sw, R.id.btnzidong);
		assertTrue(shown(sw, R.id.tvCkqstate).contains("正在获取信道"));

		h.written(300);
		h.feed(frame(0, 1, null));
		assertEquals("the app asks for the channel", 0x08, lastFrame(h.written(500))[4] & 0x08);
		h.feed(frame(0x10, 5, null)); // the front end reports channel 5
		sw.handler.sendEmptyMessage(1);
		h.idle();
		assertTrue(shown(sw, R.id.tvCkqstate), shown(sw, R.id.tvCkqstate).contains("获取信道成功，当前信道：5"));
		assertEquals(5, ((Spinner) sw.findViewById(R.id.spxdh)).getSelectedItemPosition());

		h.stop();
		h = new AppHarness().start();
		h.main.csszClick(null);
		sw = next(h.main, SearchwirelessActivity.class);
		assertEquals(5, ((Spinner) sw.findViewById(R.id.spxdh)).getSelectedItemPosition());
	}

	@Test
	public void frontEndNumberMustBeSixDigits() throws Exception {
		h = new AppHarness().start();
		h.main.csszClick(null);
		SearchwirelessActivity sw = next(h.main, SearchwirelessActivity.class);
		text(sw, R.id.edtCkqbh, "12345");
		click(sw, R.id.btnOk);
		assertEquals("测控器编号必须为6位数字！", shown(sw, R.id.txtText));
		assertNull(shadowOf(sw).getNextStartedActivity());
	}

	// ---- displacement gauges: type and gauge chosen on the link screen, read from the frames ----

	@Test
	public void gaugeSwitchedOnAtTheLinkScreenShowsItsDisplacement() throws Exception {
		h = new AppHarness().start();
		h.main.csszClick(null);
		SearchwirelessActivity sw = next(h.main, SearchwirelessActivity.class);
		text(sw, R.id.edtCkqbh, QDBH);
		((Spinner) sw.findViewById(R.id.spWytype)).setSelection(3); // UPM有线千分表: thousandths
		h.idle();
		click(sw, R.id.btn_xzsb_wy2);
		chooseItem(0); // no such gauge yet: the only item makes one
		XuanzeshebeiNew xs = nextForResult(sw, XuanzeshebeiNew.class);
		assertEquals("新建UPM有线千分表", shown(xs, R.id.tvtitle));
		text(xs, R.id.edtSbbh, "654321");
		click(xs, R.id.btnOk);
		returnTo(sw, xs);
		click(sw, R.id.btn_xzsb_wy2);
		chooseItem(0);
		assertEquals("654321", shown(sw, R.id.txt_xzsb_wy2));
		assertTrue(((Switch) sw.findViewById(R.id.swtWytd2)).isChecked());
		click(sw, R.id.btnOk);
		next(sw, YoubengcanshuActivity.class);

		byte[] b = block();
		b[7] = (byte) 0xD2; // gauge 2 reads 1234 (0x04D2)
		b[8] = 0x04;
		for (int i = 0; i < 6; i++) {
			h.feed(frame(1, 1, b));
		}
		h.tick();
		assertEquals("1234 counts of a dial gauge in mm", "1.234", shown(h.main, R.id.txtWy2));
		assertEquals("gauge 1 stays off", "－－", shown(h.main, R.id.txtWy1));

		h.stop();
		h = new AppHarness().start();
		for (int i = 0; i < 6; i++) {
			h.feed(frame(1, 1, b));
		}
		h.tick();
		assertEquals("still on after a restart", "1.234", shown(h.main, R.id.txtWy2));
	}

	@Test
	public void gaugesSwitchedOnAtTheLinkScreenAreCarriedInTheDataReply() throws Exception {
		h = new AppHarness().start();
		h.main.csszClick(null);
		SearchwirelessActivity sw = next(h.main, SearchwirelessActivity.class);
		text(sw, R.id.edtCkqbh, QDBH);
		click(sw, R.id.btn_xzsb_wy1);
		chooseItem(0);
		XuanzeshebeiNew xs = nextForResult(sw, XuanzeshebeiNew.class);
		text(xs, R.id.edtSbbh, "654321");
		click(xs, R.id.btnOk);
		returnTo(sw, xs);
		click(sw, R.id.btn_xzsb_wy1);
		chooseItem(0);
		click(sw, R.id.btn_xzsb_wy3);
		chooseItem(0);
		click(sw, R.id.btnOk);
		next(sw, YoubengcanshuActivity.class);
		assertEquals("gauges 1 and 3", 0x05, dataReply()[1]);

		h.stop();
		h = new AppHarness().start();
		assertEquals("still after a restart", 0x05, dataReply()[1]);
	}

	/** The app's 22-byte answer to a single-channel data frame. */
	private byte[] dataReply() throws Exception {
		h.written(300);
		h.feed(MainActivityTest.danlu(0));
		byte[] out = h.written(500);
		assertTrue("a reply frame", out.length >= 22);
		return Arrays.copyOfRange(out, out.length - 22, out.length);
	}

	// ---- pump ----

	@Test
	public void pumpTypeAndAutoUnloadAreKept() throws Exception {
		h = new AppHarness().start();
		YoubengcanshuActivity yb = toPump();
		Spinner sp = (Spinner) yb.findViewById(R.id.spQjdtype);
		CheckBox zdxz = (CheckBox) yb.findViewById(R.id.chcZdxz);
		assertEquals(View.GONE, zdxz.getVisibility());
		sp.setSelection(2);
		h.idle();
		assertEquals("JCQ-800系列自动泵", sp.getSelectedItem());
		assertEquals(View.VISIBLE, zdxz.getVisibility());
		zdxz.setChecked(true);
		click(yb, R.id.btnOk);
		next(yb, CeliChuanganqiActivity.class);

		h.stop();
		h = new AppHarness().start();
		yb = toPump();
		sp = (Spinner) yb.findViewById(R.id.spQjdtype);
		assertEquals("JCQ-800系列自动泵", sp.getSelectedItem());
		assertTrue(((CheckBox) yb.findViewById(R.id.chcZdxz)).isChecked());
	}

	@Test
	public void autoPumpTurnsA10SSensorInto780() throws Exception {
		h = new AppHarness().start();
		h.feed(frame(0, 1, null));
		CeliChuanganqiActivity celi = toLoadSensor();
		((Spinner) celi.findViewById(R.id.spCgqtype)).setSelection(1); // CYB-10S油压传感器
		h.idle();
		click(celi, R.id.btnxinjian);
		XuanzeshebeiNew xs = nextForResult(celi, XuanzeshebeiNew.class);
		fillDevice(xs, "YL01", "CYB-10S", null, "2");
		click(xs, R.id.btnOk);
		returnTo(celi, xs);
		clickRow((ListView) celi.findViewById(R.id.listView), 0);
		click(celi, R.id.btnOk);
		QjdActivity qjd = next(celi, QjdActivity.class);
		click(qjd, R.id.btnYbcs);
		YoubengcanshuActivity yb = next(qjd, YoubengcanshuActivity.class);

		byte[] b = block();
		b[27] = 0x04; // a 780 sensor is on the front end (version 0x41)
		b[39] = 0x41;
		for (int i = 0; i < 7; i++) {
			h.feed(frame(1, 1, b));
		}
		((Spinner) yb.findViewById(R.id.spQjdtype)).setSelection(2);
		h.idle();
		click(yb, R.id.btnOk);
		celi = next(yb, CeliChuanganqiActivity.class);
		assertEquals("JCQ-780油压传感器", ((Spinner) celi.findViewById(R.id.spCgqtype)).getSelectedItem());
		assertEquals("80", shown(celi, R.id.edtLc));
		assertEquals(String.valueOf((float) (80.0 / 30.0)), shown(celi, R.id.edtLmd));
	}

	// ---- load sensor: make, edit, choose; the main screen's load follows its coefficient ----

	@Test
	public void loadCellMadeEditedAndChosenSetsTheLoadReading() throws Exception {
		h = new AppHarness().start();
		h.feed(frame(0, 1, null));
		CeliChuanganqiActivity celi = toLoadSensor();
		((Spinner) celi.findViewById(R.id.spCgqtype)).setSelection(0); // 荷重传感器
		h.idle();

		click(celi, R.id.btnxinjian);
		XuanzeshebeiNew xs = nextForResult(celi, XuanzeshebeiNew.class);
		assertEquals("新建荷重传感器", shown(xs, R.id.tvtitle));
		fillDevice(xs, "LC01", "LH-500", "500", "2.5");
		click(xs, R.id.btnOk);
		returnTo(celi, xs);
		assertEquals("新建传感器成功！", shown(celi, R.id.txtText));

		ListView lv = (ListView) celi.findViewById(R.id.listView);
		assertEquals(1, lv.getAdapter().getCount());
		clickRow(lv, 0);
		assertEquals("2.5", shown(celi, R.id.edtXs));

		click(celi, R.id.btnxiugai);
		xs = nextForResult(celi, XuanzeshebeiNew.class);
		assertEquals("修改荷重传感器", shown(xs, R.id.tvtitle));
		assertFalse(xs.findViewById(R.id.edtSbbh).isEnabled());
		assertEquals("LC01", shown(xs, R.id.edtSbbh));
		text(xs, R.id.edtCanshu2, "4");
		click(xs, R.id.btnOk);
		returnTo(celi, xs);
		assertEquals("修改传感器成功！", shown(celi, R.id.txtText));
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("4", shown(celi, R.id.edtXs));

		click(celi, R.id.btnOk);
		next(celi, CanshushezhiActivity.class);

		byte[] b = block();
		load(b, 1000);
		for (int i = 0; i < 6; i++) {
			h.feed(frame(1, 1, b));
		}
		h.tick();
		assertEquals("1000 counts at 4 per kN", "250.00", shown(h.main, R.id.txtSjhz));
	}

	// ---- jack: with an oil-pressure sensor the load comes from the jack's force per MPa ----

	@Test
	public void jackMadeEditedAndChosenConvertsPressureToLoad() throws Exception {
		h = new AppHarness().start();
		h.feed(frame(0, 1, null));
		CeliChuanganqiActivity celi = toLoadSensor();
		((Spinner) celi.findViewById(R.id.spCgqtype)).setSelection(1); // CYB-10S油压传感器
		h.idle();
		click(celi, R.id.btnxinjian);
		XuanzeshebeiNew xs = nextForResult(celi, XuanzeshebeiNew.class);
		assertEquals("80", shown(xs, R.id.edtCanshu1)); // range fixed at 80 MPa
		fillDevice(xs, "YL01", "CYB-10S", null, "2");
		click(xs, R.id.btnOk);
		returnTo(celi, xs);
		clickRow((ListView) celi.findViewById(R.id.listView), 0);
		click(celi, R.id.btnOk);
		QjdActivity qjd = next(celi, QjdActivity.class);

		click(qjd, R.id.btnxinjian);
		xs = nextForResult(qjd, XuanzeshebeiNew.class);
		assertEquals("新建千斤顶", shown(xs, R.id.tvtitle));
		fillDevice(xs, "QJD1", "YDC600", "600", "60");
		click(xs, R.id.btnOk);
		returnTo(qjd, xs);
		ListView lv = (ListView) qjd.findViewById(R.id.listView);
		clickRow(lv, 0);
		click(qjd, R.id.btnxiugai);
		xs = nextForResult(qjd, XuanzeshebeiNew.class);
		assertEquals("修改千斤顶", shown(xs, R.id.tvtitle));
		text(xs, R.id.edtCanshu2, "40");
		click(xs, R.id.btnOk);
		returnTo(qjd, xs);
		assertEquals("修改千斤顶成功！", shown(qjd, R.id.txtText));
		assertEquals("40", shown(qjd, R.id.edtEdyy));
		click(qjd, R.id.btnOk);
		next(qjd, CanshushezhiActivity.class);

		byte[] b = block();
		load(b, 600);
		for (int i = 0; i < 6; i++) {
			h.feed(frame(1, 1, b));
		}
		h.tick();
		// 600 counts: 80 MPa / (1200 × 2) per count = 20 MPa; 600 kN / 40 MPa = 15 kN per MPa
		assertEquals("20.00", shown(h.main, R.id.txtSjyy));
		assertEquals("300.00", shown(h.main, R.id.txtSjhz));
	}

	// ---- the eight load channels ----

	@Test
	public void eightLoadChannelsChosenSumIntoTheLoad() throws Exception {
		h = new AppHarness().start();
		YoubengcanshuActivity yb = toPump();
		byte[] b = block();
		b[28] = 0x04; // the front end has the eight load channels
		for (int i = 0; i < 6; i++) {
			h.feed(frame(1, 1, b));
		}
		click(yb, R.id.btnOk);
		Hz8XXChuanganqiActivity hz = next(yb, Hz8XXChuanganqiActivity.class);

		click(hz, R.id.btnxinjian);
		XuanzeshebeiNew xs = nextForResult(hz, XuanzeshebeiNew.class);
		assertEquals("新建荷重传感器", shown(xs, R.id.tvtitle));
		fillDevice(xs, "HZ01", "LH-300", "300", "4");
		click(xs, R.id.btnOk);
		returnTo(hz, xs);
		clickRow((ListView) hz.findViewById(R.id.listView), 0);
		click(hz, R.id.btn_xzsb_hz3);
		assertEquals("HZ01", shown(hz, R.id.tvHzbh3));
		assertEquals("4.0", shown(hz, R.id.tvXs3));
		assertTrue(((Switch) hz.findViewById(R.id.swtHztd3)).isChecked());
		click(hz, R.id.btnOk);
		next(hz, CanshushezhiActivity.class);

		h.written(300);
		b[60] = (byte) 0x20; // channel 3 reads 800 (0x0320)
		b[61] = (byte) 0x03;
		h.feed(frame(1, 1, b));
		byte[] reply = lastFrame(h.written(500));
		assertEquals("the device is told channel 3 is open", 0x04, reply[8 + 80]);
		h.tick();
		assertEquals("800 counts at 4 per kN", "200.00", shown(h.main, R.id.txtSjhz));
	}

	// ---- Bluetooth device ----

	@Test
	public void bluetoothDevicePickedIsKept() throws Exception {
		h = new AppHarness().start();
		h.main.sjszClick(null);
		CanshushezhiActivity cs = next(h.main, CanshushezhiActivity.class);
		click(cs, R.id.btnscdz);
		YuanchengActivity yc = nextForResult(cs, YuanchengActivity.class);
		ListView lv = (ListView) yc.findViewById(R.id.listView);
		shadowOf(lv).populateItems();
		int row = shadowOf(lv).findIndexOfItemContainingText("江苏省-天相蓝牙");
		assertTrue(row >= 0);
		clickRow(lv, row);
		click(yc, R.id.btnOk);
		returnTo(cs, yc);
		assertEquals(View.VISIBLE, cs.findViewById(R.id.lbluetouth).getVisibility());

		click(cs, R.id.btnbluetouth);
		DeviceListActivity dl = nextForResult(cs, DeviceListActivity.class);
		assertTrue(shown(dl, R.id.tvtitle).startsWith("搜索蓝牙设备中"));
		BluetoothDevice dev = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(dev).setName("JCQ-BT");
		dl.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, dev));
		dl.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		h.idle();
		assertEquals("搜索完成,选择需要连接的设备", shown(dl, R.id.tvtitle));
		ListView found = (ListView) dl.findViewById(R.id.new_devices);
		assertEquals(1, found.getAdapter().getCount());
		clickRow(found, 0);
		returnTo(cs, dl);
		assertEquals("00:11:22:33:44:55", shown(cs, R.id.edtbluetouth));

		h.stop();
		h = new AppHarness().start();
		h.main.sjszClick(null);
		cs = next(h.main, CanshushezhiActivity.class);
		assertEquals("00:11:22:33:44:55", shown(cs, R.id.edtbluetouth));
	}

	// ---- sensor states ----

	@Test
	public void sensorStatesFollowTheFrames() throws Exception {
		h = new AppHarness().start();
		toPump();
		h.main.tvwyClick(null);
		ChuanganqiztActivity zt = nextForResult(h.main, ChuanganqiztActivity.class);
		assertEquals("主机和测控器之间通信故障，无法获取荷载位移信息", shown(zt, R.id.txtText));

		byte[] b = block();
		b[28] = 0x04 | 0x10; // 780 oil-pressure sensor, four displacement channels
		b[27] = 0x02; // the load sensor is not connected
		load(b, 1000);
		for (int i = 0; i < 6; i++) {
			h.feed(frame(1, 1, b));
		}
		zt.handler.sendEmptyMessage(1);
		h.idle();
		assertEquals("", shown(zt, R.id.txtText));
		assertEquals("780油压传感器：未连接", shown(zt, R.id.tvhz));
		assertEquals(View.GONE, zt.findViewById(R.id.lwy5to8).getVisibility());

		b[27] = 0;
		h.feed(frame(1, 1, b));
		zt.handler.sendEmptyMessage(1);
		h.idle();
		assertEquals("780油压传感器：正常", shown(zt, R.id.tvhz));
		assertEquals("200", shown(zt, R.id.tvhzysz)); // 1000 less the 780's offset of 800

		click(zt, R.id.btnCancel);
		assertEquals(Activity.RESULT_OK, shadowOf(zt).getResultCode());
		assertEquals("cgqzt", shadowOf(zt).getResultIntent().getStringExtra("mlh"));
	}

	// ---- device time ----

	@Test
	public void deviceTimeSetMovesTheMainClock() throws Exception {
		h = new AppHarness().start();
		h.main.tvTimeClick(null);
		XitongshijianDialogActivity sj = next(h.main, XitongshijianDialogActivity.class);
		int[] ids = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5,
				R.id.editText6 };
		String[] t = { "2030", "1", "2", "3", "4", "5" };
		for (int i = 0; i < 6; i++) {
			text(sj, ids[i], t[i]);
		}
		click(sj, R.id.btnOk);
		assertTrue(sj.isFinishing());
		h.tick();
		assertTrue(shown(h.main, R.id.textView5), shown(h.main, R.id.textView5).startsWith("2030-01-02 03:0"));

		h.stop();
		h = new AppHarness().start();
		h.tick();
		assertTrue(shown(h.main, R.id.textView5), shown(h.main, R.id.textView5).startsWith("2030-01-02 03:0"));
	}

	// ---- XuanzeshebeiNew's refusals ----

	@Test
	public void newDeviceWithoutNumberIsRefused() throws Exception {
		h = new AppHarness().start();
		CeliChuanganqiActivity celi = toLoadSensor();
		XuanzeshebeiNew xs = newLoadCell(celi);
		fillDevice(xs, "", "LH-500", "500", "2.5");
		click(xs, R.id.btnOk);
		assertEquals("请输入设备编号!", shown(xs, R.id.txtText));
		assertFalse(xs.isFinishing());
	}

	@Test
	public void nonNumericValueIsRefused() throws Exception {
		h = new AppHarness().start();
		CeliChuanganqiActivity celi = toLoadSensor();
		XuanzeshebeiNew xs = newLoadCell(celi);
		fillDevice(xs, "LC01", "LH-500", "5OO", "2.5");
		click(xs, R.id.btnOk);
		assertEquals("满量程必须为数字!", shown(xs, R.id.txtText));
		assertFalse(xs.isFinishing());
	}

	@Test
	public void newDeviceWithExistingNumberIsRefused() throws Exception {
		h = new AppHarness().start();
		CeliChuanganqiActivity celi = toLoadSensor();
		XuanzeshebeiNew xs = newLoadCell(celi);
		fillDevice(xs, "LC01", "LH-500", "500", "2.5");
		click(xs, R.id.btnOk);
		returnTo(celi, xs);

		xs = newLoadCell(celi);
		fillDevice(xs, "LC01", "LH-300", "300", "3");
		click(xs, R.id.btnOk);
		assertEquals("新建失败,编号已存在!", shown(xs, R.id.txtText));
		assertFalse(xs.isFinishing());
		assertEquals(1, ((ListView) celi.findViewById(R.id.listView)).getAdapter().getCount());
	}

	// ---- the chain from MainActivity ----

	/** MainActivity → 系统连接 (number QDBH) → 油泵参数. */
	private YoubengcanshuActivity toPump() throws Exception {
		h.main.csszClick(null);
		SearchwirelessActivity sw = next(h.main, SearchwirelessActivity.class);
		text(sw, R.id.edtCkqbh, QDBH);
		click(sw, R.id.btnOk);
		return next(sw, YoubengcanshuActivity.class);
	}

	/** … → 油泵参数 → 测力传感器. */
	private CeliChuanganqiActivity toLoadSensor() throws Exception {
		YoubengcanshuActivity yb = toPump();
		click(yb, R.id.btnOk);
		return next(yb, CeliChuanganqiActivity.class);
	}

	private XuanzeshebeiNew newLoadCell(CeliChuanganqiActivity celi) {
		((Spinner) celi.findViewById(R.id.spCgqtype)).setSelection(0);
		h.idle();
		click(celi, R.id.btnxinjian);
		return nextForResult(celi, XuanzeshebeiNew.class);
	}

	private void fillDevice(Activity xs, String bh, String xh, String canshu1, String canshu2) {
		text(xs, R.id.edtSbbh, bh);
		text(xs, R.id.edtGgxh, xh);
		if (canshu1 != null) {
			text(xs, R.id.edtCanshu1, canshu1);
		}
		text(xs, R.id.edtCanshu2, canshu2);
	}

	private <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	private <T extends Activity> T nextForResult(Activity from, Class<T> cls) {
		request = shadowOf(from).getNextStartedActivityForResult();
		assertNotNull(request);
		assertEquals(cls.getName(), request.intent.getComponent().getClassName());
		return open(cls, request.intent);
	}

	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		opened.add(c);
		h.idle();
		return c.get();
	}

	/** The child's result handed back to the screen that asked for it. */
	private void returnTo(Activity from, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(request.intent, shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		h.idle();
	}

	/** Picks an item of the list dialog the screen has just shown. */
	private void chooseItem(int which) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		h.idle();
	}

	private void clickRow(ListView lv, int position) {
		shadowOf(lv).populateItems();
		assertTrue(shadowOf(lv).performItemClick(position));
		h.idle();
	}

	private void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
		h.idle();
	}

	private static void text(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// ---- frames of the three-channel front end ----

	/** A 231-byte frame: byte 4 the live blocks (bit 0x80 clear: model 12), byte 6 the channel. */
	private static byte[] frame(int live, int xd, byte[] block0) {
		byte[] f = new byte[231];
		f[0] = (byte) 0xAA;
		f[1] = (byte) 227;
		f[4] = (byte) live;
		f[6] = (byte) xd;
		if (block0 != null) {
			System.arraycopy(block0, 0, f, 8, 74);
		}
		int sum = 0;
		for (int i = 0; i < 230; i++) {
			sum += f[i] & 0xff;
		}
		f[230] = (byte) sum;
		return f;
	}

	/** Channel 0's 74-byte block, from the front end numbered QDBH (BCD in bytes 23-25). */
	private static byte[] block() {
		byte[] b = new byte[74];
		b[23] = 0x12;
		b[24] = 0x34;
		b[25] = 0x56;
		return b;
	}

	/** Raw load reading in bytes 2-3, low byte first. */
	private static void load(byte[] b, int counts) {
		b[2] = (byte) (counts & 0xff);
		b[3] = (byte) (counts >> 8);
	}

	/** The last 255-byte frame the app wrote. */
	private static byte[] lastFrame(byte[] out) {
		assertTrue("a reply frame", out.length >= 255);
		byte[] f = new byte[255];
		System.arraycopy(out, out.length - 255, f, 0, 255);
		assertEquals(0xAA, f[0] & 0xff);
		return f;
	}
}
