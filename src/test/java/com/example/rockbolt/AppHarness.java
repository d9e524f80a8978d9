package com.example.rockbolt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does, with the serial stand-in on a pseudo-terminal of this machine
 * (made by python3's pty module), so that a test feeds device frames and reads the app's replies.
 */
public class AppHarness {
	// Relays the pseudo-terminal's master side to this process's pipes.
	private static final String PTY = "import os,pty,tty,sys,select\n"
			+ "m,s=pty.openpty()\ntty.setraw(m)\ntty.setraw(s)\n"
			+ "sys.stdout.write(os.ttyname(s)+'\\n');sys.stdout.flush()\n"
			+ "while True:\n"
			+ " r=select.select([m,0],[],[])[0]\n"
			+ " if m in r: sys.stdout.buffer.write(os.read(m,4096));sys.stdout.flush()\n"
			+ " if 0 in r:\n"
			+ "  d=os.read(0,4096)\n"
			+ "  if not d: break\n"
			+ "  os.write(m,d)\n";

	private Process pty;
	private OutputStream toApp;
	private InputStream fromApp;
	private ActivityController<?> controller;
	public MainActivity main;

	/** Fresh channels, a new pseudo-terminal, then MainActivity as the launcher starts it. */
	public AppHarness start() throws Exception {
		CommonClass.boolsysini = false;
		CommonClass.Parcurctr = 0;
		for (int i = 0; i < CommonClass.Par.length; i++) {
			CommonClass.Par[i] = new ConstantUtils();
			CommonClass.Par[i].setCkqbh1_3(i);
		}
		pty = new ProcessBuilder("python3", "-c", PTY).start();
		fromApp = pty.getInputStream();
		toApp = pty.getOutputStream();
		String path = new BufferedReader(new InputStreamReader(fromApp)).readLine();
		System.setProperty("rockbolt.serial", path);
		if (System.getProperty("rockbolt.server") == null) {
			// the app's connections stay on this machine (nothing listens there unless a test starts the server stand-in)
			System.setProperty("rockbolt.server", "127.0.0.1:9");
		}
		controller = Robolectric.buildActivity(launcherActivity(), launcherIntent()).setup();
		main = (MainActivity) controller.get();
		return this;
	}

	static Intent launcherIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(intent, 0);
		intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@SuppressWarnings("unchecked")
	static Class<? extends android.app.Activity> launcherActivity() throws ClassNotFoundException {
		return (Class<? extends android.app.Activity>) Class.forName(launcherIntent().getComponent().getClassName());
	}

	/** Writes device bytes to the serial line and lets the read thread hand them on. */
	public void feed(byte[] frame) throws Exception {
		toApp.write(frame);
		toApp.flush();
		Thread.sleep(300);
		idle();
	}

	/** What the app has written to the serial line so far (waits up to the given time for any). */
	public byte[] written(long waitMs) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		long end = System.currentTimeMillis() + waitMs;
		while (System.currentTimeMillis() < end) {
			while (fromApp.available() > 0) {
				out.write(fromApp.read());
			}
			Thread.sleep(20);
		}
		return out.toByteArray();
	}

	/** One second of the app's timer, as its TimerTask posts it. */
	public void tick() {
		main.handler.sendEmptyMessage(1);
		idle();
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Ends the activity and, as the end of the app's process would, the app's own threads. */
	public void stop() {
		controller.pause().stop().destroy();
		pty.destroy();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith(MainActivity.class.getName() + "$")) {
				t.interrupt();
			}
		}
	}
}
