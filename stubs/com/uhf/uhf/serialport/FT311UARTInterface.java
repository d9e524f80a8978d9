/*
 * Stand-in for the FT311 USB accessory UART (the link to a remote device in Yqms "jstx" mode),
 * a device these machines lack. It uses a path of this machine as the accessory, as plain
 * byte streams: the system property "rockbolt.ft311" names it (a pseudo-terminal or FIFO that
 * a run writes to and reads from). With no path set, or one that cannot be opened, it answers
 * as an absent accessory: ResumeAccessory() returns 1, ReadData and SendData return status 1.
 * Status and return value 0 mean OK, as the callers test.
 */
package com.uhf.uhf.serialport;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import android.content.Context;
import android.content.SharedPreferences;

public class FT311UARTInterface {

	private RandomAccessFile accessory;
	private FileInputStream inputstream;
	private FileOutputStream outputstream;

	/** Nothing is opened here; ResumeAccessory opens the path. */
	public FT311UARTInterface(Context context, SharedPreferences sharePrefSettings) {
	}

	/** Opens the accessory if it is not open: 0 = open, 1 = no accessory. */
	public int ResumeAccessory() {
		if (accessory != null)
			return 0;
		String lujing = System.getProperty("rockbolt.ft311");
		if (lujing == null || lujing.length() == 0)
			return 1;
		File file = new File(lujing);
		if (!file.canRead() || !file.canWrite())
			return 1;
		try {
			accessory = new RandomAccessFile(file, "rw");
			FileDescriptor fd = accessory.getFD();
			inputstream = new FileInputStream(fd);
			outputstream = new FileOutputStream(fd);
		} catch (IOException e) {
			accessory = null;
			return 1;
		}
		return 0;
	}

	/** Baud rate, data bits, stop bits, parity and flow control: a byte path has none to set. */
	public void SetConfig(int baud, byte dataBits, byte stopBits, byte parity, byte flowControl) {
	}

	/** Writes numBytes bytes of buffer: 0 = sent, 1 = no accessory or write failed. */
	public byte SendData(int numBytes, byte[] buffer) {
		if (outputstream == null)
			return 1;
		try {
			outputstream.write(buffer, 0, numBytes);
			outputstream.flush();
		} catch (IOException e) {
			return 1;
		}
		return 0;
	}

	/**
	 * Reads what has arrived, at most numBytes, without waiting: actualNumBytes[0] gets the
	 * count (0 when nothing came). 0 = read, 1 = no accessory or read failed.
	 */
	public byte ReadData(int numBytes, byte[] buffer, int[] actualNumBytes) {
		actualNumBytes[0] = 0;
		if (inputstream == null)
			return 1;
		try {
			int n = inputstream.available();
			if (n > numBytes)
				n = numBytes;
			if (n > 0)
				actualNumBytes[0] = inputstream.read(buffer, 0, n);
		} catch (IOException e) {
			return 1;
		}
		return 0;
	}

	/** Closes the accessory; ResumeAccessory opens it again. */
	public void DestroyAccessory(boolean bConfiged) {
		if (accessory == null)
			return;
		try {
			accessory.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		accessory = null;
		inputstream = null;
		outputstream = null;
	}
}
