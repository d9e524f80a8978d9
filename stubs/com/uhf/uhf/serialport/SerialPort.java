/*
 * Stand-in for the serial port of the instrument's board (the measuring controller on
 * /dev/ttyMT2), a device these machines lack. It opens the device path as plain byte streams;
 * baudrate and flags have nothing to set on such a path.
 * The system property "rockbolt.serial" names a path of this machine to open instead, e.g.
 * one end of a pseudo-terminal pair whose other end a run feeds with device frames and reads
 * the app's replies from:
 *   socat pty,raw,echo=0,link=/tmp/ttyMT2 pty,raw,echo=0,link=/tmp/ckq
 *   java -Drockbolt.serial=/tmp/ttyMT2 ...      (frames go into /tmp/ckq, replies come out)
 */
package com.uhf.uhf.serialport;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {

	private FileInputStream mFileInputStream;
	private FileOutputStream mFileOutputStream;

	public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
		String lujing = System.getProperty("rockbolt.serial");
		if (lujing != null && lujing.length() > 0)
			device = new File(lujing);
		// A path that is missing or not readable and writable throws SecurityException; no file
		// is created.
		if (!device.canRead() || !device.canWrite())
			throw new SecurityException("串口不可读写: " + device.getPath());
		// One read-write descriptor shared by both streams; opening it does not block on a FIFO.
		FileDescriptor fd = new RandomAccessFile(device, "rw").getFD();
		mFileInputStream = new FileInputStream(fd);
		mFileOutputStream = new FileOutputStream(fd);
	}

	public InputStream getInputStream() {
		return mFileInputStream;
	}

	public OutputStream getOutputStream() {
		return mFileOutputStream;
	}
}
