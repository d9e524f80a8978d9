package com.example.rockbolt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Mglistinfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity as the launcher starts it, with the serial stand-in on a pseudo-terminal: device frames
 * written to the line, the main screen, the app's reply frames, and the 1 s tick of a running test.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String[] QDBH = { "123456", "234567", "345678" };
	private static final byte[] AT = "AT+MODE=0\r\n".getBytes();

	private AppHarness app;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
		// Each channel's front-end number and "channel on", as the connection screens store them;
		// displacement gauges 1-4 on (no first-commit screen sets these flags).
		for (int i = 0; i < 3; i++) {
			ConstantUtils cu = CommonClass.Par[i];
			cu.setQdBH(QDBH[i]);
			cu.setCkqtd(true);
			for (int k = 0; k < 4; k++) {
				cu.getWy()[k] = 1;
			}
		}
		app.written(300);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void singleChannelFrameShownAfterWarmUpAndAnswered() throws Exception {
		for (int n = 0; n < 5; n++) {
			app.feed(danlu(456, 1234, 1250, 1300, 1216));
		}
		app.tick();
		// The first five frames are only answered.
		assertEquals("0.00", text(R.id.txtSjhz));

		app.feed(danlu(456, 1234, 1250, 1300, 1216));
		app.tick();
		assertEquals("456.00", text(R.id.txtSjhz));
		assertEquals("12.34", text(R.id.txtWy1));
		assertEquals("12.50", text(R.id.txtWy2));
		assertEquals("13.00", text(R.id.txtWy3));
		assertEquals("12.16", text(R.id.txtWy4));
		assertEquals("12.50", text(R.id.txtPjwy));

		List<byte[]> replies = frames(app.written(500), 22);
		assertEquals(6, replies.size());
		for (byte[] r : replies) {
			assertEquals(0xAA, r[0] & 0xff);
			assertEquals(0x12, r[13] & 0xff);
			assertEquals(0x34, r[14] & 0xff);
			assertEquals(0x56, r[15] & 0xff);
			assertEquals(sum(r, 21), r[21] & 0xff);
		}
	}

	@Test
	public void frameWithWrongChecksumChangesNothing() throws Exception {
		for (int n = 0; n < 6; n++) {
			app.feed(danlu(456, 1234, 1250, 1300, 1216));
		}
		app.tick();
		app.written(300);

		byte[] bad = danlu(789, 2000, 2000, 2000, 2000);
		bad[31]++;
		app.feed(bad);
		app.tick();
		assertEquals("456.00", text(R.id.txtSjhz));
		assertEquals("12.34", text(R.id.txtWy1));
		assertEquals(0, frames(app.written(500), 22).size());
	}

	@Test
	public void threeChannelFrameFillsAllThreeChannels() throws Exception {
		int[] hz = { 111, 222, 333 };
		int[] wy = { 101, 202, 303 };
		for (int n = 0; n < 6; n++) {
			app.feed(sanlu(hz, wy));
		}
		app.tick();
		int[] btn = { R.id.btnqd1, R.id.btnqd2, R.id.btnqd3 };
		String[] shz = { "111.00", "222.00", "333.00" };
		String[] swy = { "1.01", "2.02", "3.03" };
		for (int i = 0; i < 3; i++) {
			// The screen offers a button per channel, named by its front end.
			Button b = (Button) app.main.findViewById(btn[i]);
			assertEquals(View.VISIBLE, b.getVisibility());
			assertEquals((i + 1) + "#(" + QDBH[i] + ")", b.getText().toString());
			b.performClick();
			app.idle();
			assertEquals(shz[i], text(R.id.txtSjhz));
			assertEquals(swy[i], text(R.id.txtWy1));
		}

		// Every frame is answered with one 255-byte frame polling all three channels.
		List<byte[]> replies = frames(app.written(500), 255);
		assertEquals(6, replies.size());
		byte[] r = replies.get(5);
		assertEquals(0xAA, r[0] & 0xff);
		assertEquals(7, r[4] & 0x07);
		assertEquals(sum(r, 254), r[254] & 0xff);
	}

	@Test
	public void timerTickMovesRunningTestThroughLevelStates() throws Exception {
		// Ticks come from the test only, one at a time.
		app.main.timer.cancel();
		// The host's battery at 80 %.
		app.main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		app.idle();
		ConstantUtils cu = CommonClass.Par[0];
		// Control parameters as the settings screens save them: two levels, automatic loading; a
		// level is settled when the mean displacement changed by at most 0.1 since the last reading.
		cu.setCurlsh("LSH1");
		cu.setCurzh("Z1");
		cu.getLst_mg().add(level(100));
		cu.getLst_mg().add(level(200));
		cu.setIniBjHz(100);
		cu.setBoolzdjz(true);
		cu.setSyqlbool(true);// zeroed before the start
		for (int n = 0; n < 8; n++) {
			app.feed(danlu(50, 50, 50, 50, 50));
		}

		// Start the test on the test-control screen.
		app.main.sykzClick(null);
		Intent intent = shadowOf(app.main).getNextStartedActivity();
		assertEquals(ShiyankongzhiActivity.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(ShiyankongzhiActivity.class, intent).setup().get().kscsClick(null);
		assertTrue(cu.isProbeginer());

		// Below the level's load the test keeps loading.
		step(danlu(50, 50, 50, 50, 50));
		assertEquals("加载中", text(R.id.txtStatus));
		assertEquals("100.00", text(R.id.txtKzhz));
		// The load reaches the level: the level is held while the displacement still moves.
		step(danlu(150, 100, 100, 100, 100));
		assertEquals("维荷", text(R.id.txtStatus));
		step(danlu(150, 150, 150, 150, 150));
		assertEquals("维荷", text(R.id.txtStatus));
		step(danlu(150, 150, 150, 150, 150));
		assertEquals("稳定", text(R.id.txtStatus));
		// Five ticks later the next level starts loading.
		for (int n = 0; n < 6; n++) {
			step(danlu(150, 150, 150, 150, 150));
		}
		assertEquals("加载中", text(R.id.txtStatus));
		assertEquals("200.00", text(R.id.txtKzhz));
	}

	// One device frame, then one tick of the timer.
	private void step(byte[] frame) throws Exception {
		app.feed(frame);
		app.tick();
	}

	private String text(int id) {
		TextView tv = (TextView) app.main.findViewById(id);
		assertNotNull(tv);
		return tv.getText().toString();
	}

	private static Mglistinfo level(float kzhz) {
		Mglistinfo mg = new Mglistinfo();
		mg.setKzhz(kzhz);
		mg.setXunhuancishu(1);
		mg.setStanDecStyle(2);
		mg.setStanDec(0.1f);
		mg.setJugeNum(1);
		return mg;
	}

	// Single-channel device frame: header 0xAA, load in bytes 1-2, gauges from byte 5, the front
	// end's number in bytes 23-25, checksum in byte 31.
	static byte[] danlu(int hz, int... wy) {
		byte[] b = new byte[32];
		b[0] = (byte) 0xAA;
		le(b, 1, hz);
		for (int i = 0; i < wy.length; i++) {
			le(b, 5 + 2 * i, wy[i]);
		}
		bcd(b, 23, QDBH[0]);
		b[31] = (byte) sum(b, 31);
		return b;
	}

	// Three-channel frame: 0xAA, count 227, live channels in byte 4, one 74-byte block per channel
	// from byte 8 (load in block bytes 2-3, gauge 1 in 5-6, number in 23-25), checksum in byte 230.
	private static byte[] sanlu(int[] hz, int[] wy1) {
		byte[] b = new byte[231];
		b[0] = (byte) 0xAA;
		le(b, 1, 227);
		b[4] = 0x07;
		b[6] = 0x01;
		for (int i = 0; i < 3; i++) {
			int o = 8 + 74 * i;
			le(b, o + 2, hz[i]);
			le(b, o + 5, wy1[i]);
			bcd(b, o + 23, QDBH[i]);
		}
		b[230] = (byte) sum(b, 230);
		return b;
	}

	private static void le(byte[] b, int at, int v) {
		b[at] = (byte) (v & 0xff);
		b[at + 1] = (byte) ((v >> 8) & 0xff);
	}

	private static void bcd(byte[] b, int at, String digits) {
		for (int i = 0; i < 3; i++) {
			b[at + i] = (byte) ((digits.charAt(2 * i) - '0') * 16 + (digits.charAt(2 * i + 1) - '0'));
		}
	}

	private static int sum(byte[] b, int n) {
		int s = 0;
		for (int i = 0; i < n; i++) {
			s += b[i] & 0xff;
		}
		return s % 256;
	}

	// The app's output without its AT command text, cut into frames of the given length.
	private static List<byte[]> frames(byte[] out, int len) {
		ByteArrayOutputStream rest = new ByteArrayOutputStream();
		for (int i = 0; i < out.length; i++) {
			if (startsAt(out, i, AT)) {
				i += AT.length - 1;
			} else {
				rest.write(out[i]);
			}
		}
		byte[] r = rest.toByteArray();
		assertEquals(0, r.length % len);
		List<byte[]> list = new ArrayList<byte[]>();
		for (int i = 0; i < r.length; i += len) {
			byte[] f = new byte[len];
			System.arraycopy(r, i, f, 0, len);
			list.add(f);
		}
		return list;
	}

	private static boolean startsAt(byte[] b, int at, byte[] p) {
		if (at + p.length > b.length) {
			return false;
		}
		for (int i = 0; i < p.length; i++) {
			if (b[at + i] != p[i]) {
				return false;
			}
		}
		return true;
	}
}
