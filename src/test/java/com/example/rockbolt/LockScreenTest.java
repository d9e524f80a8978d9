package com.example.rockbolt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The screen lock and the hidden service screen, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private AppHarness app;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** XitongActivity's 锁屏 button opens LockScreenParDialog; the switch and six digits set the lock. */
	private Activity setLock(boolean on, String pwd) {
		Activity xitong = Robolectric.buildActivity(XitongActivity.class).setup().get();
		xitong.findViewById(R.id.btnScreenLock).performClick();
		Intent next = shadowOf(xitong).getNextStartedActivity();
		Activity dialog = Robolectric.buildActivity(LockScreenParDialog.class, next).setup().get();
		Switch swt = (Switch) dialog.findViewById(R.id.swtScreenLock);
		if (swt.isChecked() != on) {
			swt.performClick();
		}
		if (on) {
			((EditText) dialog.findViewById(R.id.edtScreenLockPwd)).setText(pwd);
		}
		return dialog;
	}

	private Intent screenOn() {
		app.main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		app.idle();
		return shadowOf(app.main).getNextStartedActivity();
	}

	@Test
	public void lockIsStoredEncryptedAndBackAfterRestart() throws Exception {
		setLock(true, "135790");
		ConstantUtils ctu = CommonClass.Par[0];
		String stored = ctu.getMysqlconfigxp().readConfig(ctu.getCfgexptbname(), "screenlockpwd", "");
		assertNotEquals("", stored);
		assertNotEquals("135790", stored);

		app.stop();
		app = new AppHarness().start();
		assertTrue(CommonClass.Par[0].isScreenLock());
		assertEquals("135790", CommonClass.Par[0].getScreenLockPwd());
	}

	@Test
	public void screenOnOpensLockScreenOnlyWhileTheLockIsOn() {
		setLock(true, "246810");
		Intent lock = screenOn();
		assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());

		setLock(false, null);
		assertNull(screenOn());
	}

	@Test
	public void keypadUnlocksWithTheRightPasswordAndLocksUpPastTheLimit() {
		setLock(true, "111111");
		Activity unlocked = Robolectric.buildActivity(LockScreenActivity.class, screenOn()).setup().get();
		press(unlocked, "111111");
		assertTrue(unlocked.isFinishing());
		Activity byField = Robolectric.buildActivity(LockScreenActivity.class, screenOn()).setup().get();
		((EditText) byField.findViewById(R.id.edtScreenLock)).setText("111111");
		assertTrue(byField.isFinishing());

		ActivityController<LockScreenActivity> locked = Robolectric.buildActivity(LockScreenActivity.class,
				screenOn()).setup();
		Activity lock = locked.get();
		TextView message = (TextView) lock.findViewById(R.id.textView1);
		for (int tries = 4; tries > 0; tries--) {
			press(lock, "222222");
			assertEquals("密码错误，还可以尝试" + tries + "次", message.getText().toString());
		}
		press(lock, "111111");
		assertEquals("密码错误，超过最大尝试次数", message.getText().toString());
		assertFalse(lock.findViewById(R.id.button1).isEnabled());
		assertFalse(lock.isFinishing());

		// Screen off and on: the running lock screen is brought back, with its count, not a new one.
		Intent again = screenOn();
		int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		assertEquals(reuse, again.getFlags() & reuse);
		locked.newIntent(again);
		assertFalse(lock.findViewById(R.id.button1).isEnabled());
		press(lock, "111111");
		((EditText) lock.findViewById(R.id.edtScreenLock)).setText("111111");
		assertEquals("密码错误，超过最大尝试次数", message.getText().toString());
		assertFalse(lock.isFinishing());
	}

	@Test
	public void manualLockOpensTheLockScreenOnTheNextTickWhileTheLockIsOn() {
		Activity dialog = setLock(true, "135790");
		dialog.findViewById(R.id.btnScreenLock).performClick();
		app.tick();
		Intent lock = shadowOf(app.main).getNextStartedActivity();
		assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());

		// Pressed, then the lock switched off before the tick: no lock screen.
		dialog.findViewById(R.id.btnScreenLock).performClick();
		dialog.findViewById(R.id.swtScreenLock).performClick();
		app.tick();
		assertNull(shadowOf(app.main).getNextStartedActivity());
	}

	private void press(Activity lock, String digits) {
		int[] keys = { R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
				R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9 };
		for (char c : digits.toCharArray()) {
			((Button) lock.findViewById(keys[c - '0'])).performClick();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void serviceScreenSavesMotorSpeedExportsLogsAndShowsDeviceId() throws Exception {
		Activity xitong = Robolectric.buildActivity(XitongActivity.class).setup().get();
		for (int i = 0; i < 6; i++) {
			xitong.findViewById(R.id.tvtitle).performClick();
		}
		Intent next = shadowOf(xitong).getNextStartedActivity();
		assertEquals(QianduanShezhiActivity.class.getName(), next.getComponent().getClassName());
		Activity service = Robolectric.buildActivity(QianduanShezhiActivity.class, next).setup().get();
		TextView text = (TextView) service.findViewById(R.id.txtText);

		((EditText) service.findViewById(R.id.edtMotorMaxSpeed)).setText("1500");
		service.findViewById(R.id.btnSaveMotorMaxSpeed).performClick();
		ConstantUtils ctu = CommonClass.Par[0];
		assertEquals("1500", ctu.getMysqlconfig().readConfig(ctu.getCfgtbname(), "motormaxspeed", ""));

		File usb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "usb");
		usb.mkdirs();
		StorageManager sm = (StorageManager) service.getSystemService(Context.STORAGE_SERVICE);
		shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("usb", usb, "U盘", UserHandle.SYSTEM,
				Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
		service.findViewById(R.id.btndcrz).performClick();
		assertEquals("正在导出文件，请稍后...", text.getText().toString());
		Thread.sleep(1500);
		app.idle();
		File[] exported = usb.listFiles();
		assertEquals(1, exported.length);
		assertTrue(exported[0].getName().startsWith("jcqlog("));
		assertTrue(new File(exported[0], "config.db").exists());

		shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		service.findViewById(R.id.btnimei).performClick();
		assertEquals("设备的IMEI号：860000000000001", text.getText().toString());
	}
}
