package com.example.rockbolt;

import android.app.Activity;
import android.util.Log;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import java.io.IOException;
import java.io.OutputStream;

public class MainActivity extends Activity {

	private ConstantUtils			ctu;
	protected OutputStream			mOutputStream;

	/**
	 * 
	 * 函数描述：解析gps数据
	 */
	protected int Read_Ckq_Gps(byte[] buffer, int size, ConstantUtils contant) {
		// Bytes 23 to 25 hold six 4-bit digits, high nibble first, so bytes 0x12 0x34 0x56 give
		// "123456", which must equal getQdBH() or the frame is ignored.
		byte[] bianhao = new byte[3];
		bianhao[0] = (byte) buffer[22+1];
		bianhao[1] = buffer[23+1];
		bianhao[2] = buffer[24+1];
		int s1 = (bianhao[0] >> 4) & 0x0f;
		int s2 = bianhao[0] & 0x0f;
		int s3 = (bianhao[1] >> 4) & 0x0f;
		int s4 = bianhao[1] & 0x0f;
		int s5 = (bianhao[2] >> 4) & 0x0f;
		int s6 = bianhao[2] & 0x0f;
		String snum = String.format("%d%d%d%d%d%d", s1, s2, s3, s4, s5, s6);
		if (!snum.equals(contant.getQdBH())) {
			return 0;
		} else {

			// The text is bytes 1 to 22 plus bytes 26 to 28, skipping the three number bytes, so
			// one comma-separated string is split across them.
			String gpsinfo = new String(buffer, 1, 22);
			String gpsinfo1 = new String(buffer, 25+1, 3);
			gpsinfo += gpsinfo1;
			String[] gpsinfoarray = gpsinfo.split("[,]");
			int wdnb = 1;
			int jddx = 1;
			if (gpsinfoarray.length < 4) {
				return 0;
			} else {
				if (!gpsinfoarray[1].equals("N")) {
					// 南纬
					wdnb = -1;
				}
				if (!gpsinfoarray[3].equals("E")) {
					// 西经
					jddx = -1;
				}
				String[] gpswdarray = gpsinfoarray[0].split("[.]");
				String[] gpsjdarray = gpsinfoarray[2].split("[.]");
				if (gpswdarray.length < 2 || gpsjdarray.length < 2) {
					return 0;
				} else {
					if (gpswdarray[0].length() < 2
							|| gpsjdarray[0].length() < 2) {
						return 0;
					} else {
						// The divisor scales the fraction by its digit count: "3015.1234" gives 30
						// + 15/60 + 1234/600000, about 30.25206 degrees.
						int wdmiao = (int) (60 * Math.pow(10,
								gpswdarray[1].length()));
						int jdmiao = (int) (60 * Math.pow(10,
								gpsjdarray[1].length()));

						String weidu = gpswdarray[1];
						// The last two digits before the point are minutes and everything before
						// them is degrees, which is why at least two digits are required.
						String weidu1_2 = gpswdarray[0].substring(0,
								gpswdarray[0].length() - 2);
						String weidu3_4 = gpswdarray[0]
								.substring(gpswdarray[0].length() - 2);
						String jingdu = gpsjdarray[1];
						String jingdu1_2 = gpsjdarray[0].substring(0,
								gpsjdarray[0].length() - 2);
						String jingdu3_4 = gpsjdarray[0]
								.substring(gpsjdarray[0].length() - 2);
						if (CommonClass.isNumber(weidu)
								&& CommonClass.isNumber(weidu1_2)
								&& CommonClass.isNumber(weidu3_4)
								&& CommonClass.isNumber(jingdu)
								&& CommonClass.isNumber(jingdu1_2)
								&& CommonClass.isNumber(jingdu3_4)) {
							contant.setM_gpswd(Float.parseFloat(weidu1_2)
									+ Float.parseFloat(weidu3_4) / 60
									+ Float.parseFloat(weidu) / wdmiao);
							contant.setM_gpsjd(Float.parseFloat(jingdu1_2)
									+ Float.parseFloat(jingdu3_4) / 60
									+ Float.parseFloat(jingdu) / jdmiao);
							// The sign is applied after both values are stored, so anything other
							// than "N" or "E" makes the value negative.
							contant.setM_gpswd(contant.getM_gpswd() * wdnb);
							contant.setM_gpsjd(contant.getM_gpsjd() * jddx);
							Log.i("gpstest", "纬度："
									+ String.valueOf(contant.getM_gpswd())
									+ "  经度："
									+ String.valueOf(contant.getM_gpsjd()));
						} else {
							Log.i("gpstest", "经纬度解析失败：" + gpsinfo);
						}
					}
				}

			}

			// Returns 1 once the number matches and four fields exist, even when the number check
			// fails and nothing is stored.
			return 1;
		}

	}

	private byte[] Read_Jiemi(byte[] buffer, int size) {
		byte[] buf1;
		// At least 32 bytes and an even length keep indexes 23 to 25 in range and let the buffer
		// split into two equal halves.
		if (buffer == null || size < 4*8 || size % 2 != 0) {
			return null;
		}
		buf1 = new byte[size];
		// The first and last bytes stay in place; the other bytes are interleaved from both
		// halves, in two passes with opposite order.
		buf1[0] = buffer[0];
		buf1[size - 1] = buffer[size - 1];
		for (int i = 1; i < size / 2; i++) {
			buf1[i * 2 - 1] = buffer[i];
			buf1[i * 2] = buffer[i - 1 + size / 2];
		}
		byte[] buf2 = new byte[size];
		buf2[0] = buf1[0];
		buf2[size - 1] = buf1[size - 1];
		for (int i = 1; i < size / 2; i++) {
			buf2[i * 2] = buf1[i];
			buf2[i * 2 - 1] = buf1[i - 1 + size / 2];
		}
		// Bytes 1 and 2 are not changed here, so the three XOR steps do not depend on each other's
		// order.
		buf2[25] = (byte) (buf2[1] ^ buf2[25]);
		buf2[24] = (byte) (buf2[2] ^ buf2[24]);
		byte sum = (byte) (buf2[1] + buf2[2]);
		buf2[23] ^= sum;

		return buf2;
	}

	/**
	 * 
	 * 函数描述：串口操作
	 */
	protected void WritesPort() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each state is renamed to its "one" form before the AT command is sent, so a
				// repeated call does not send it again.
				if (ctu.getYqxh() != 12
						&& ctu.getYqxh() != 13 && ctu.getBjctr1()!=2) {
					if (ctu.getMkctrl().equals("xdrd")) {
						ctu.setMkctrl("xdrdone");
						Write_AT("AT+MODE=0");
						ctu.setAtctrl("wat");
					} else if (ctu.getMkctrl().equals("xdsz")) {
						ctu.setMkctrl("xdszone");
						Write_AT("AT+MODE=0");
						ctu.setAtctrl("wat");
					} else if (ctu.getMkctrl().equals("rssi")) {
						ctu.setMkctrl("rssione");
						Write_AT("AT+MODE=0");
						ctu.setAtctrl("wat");
					} else if (ctu.getMkctrl().equals("txgzhf")) {
						ctu.setMkctrl("txgzhfone");
						Write_AT("AT+CH=0");
						ctu.setAtctrl("wxd0");
					}
				}
			}
		});
	}

	protected int Write_1To3() {
		byte[] buf2 = new byte[255];
		buf2[0] = (byte) 0xAA;// 轮询命令
		// 配置编号
		int ithz = 251;

		byte[] bhz = intZhuanBuMa(ithz);
		buf2[1] = bhz[0];
		buf2[2] = bhz[1];
		buf2[3] = 0;
		buf2[4] = 0;
		buf2[5] = 0;
		// 配置是否轮询情况下启用或
		if (CommonClass.Par[0].getMkctrl().equals("rssi")) {
			buf2[4] += 0x08;
		}

		// Bit i of byte 4 marks channel i; bit 3 also carries the rssi flag. Byte 5 uses bit i and
		// bit Par.length + i.
		for (int i = 0; i < CommonClass.Par.length; i++) {

			if (CommonClass.Par[i].isCkqtd()
					&& CommonClass.isInteger(CommonClass.Par[i].getQdBH())
					&& CommonClass.Par[i].getQdBH().length() >= 6) {
				buf2[4] += (int) Math.pow(2, i);
			}
			// 标示小车号
			if (CommonClass.Par[i].getHz8XX() == 1) {
				buf2[5] += (int) Math.pow(2, i);
			}
			if (CommonClass.Par[i].getYcinfo().getYqms().equals("jswx")) {
				buf2[5] += (int) Math.pow(2, CommonClass.Par.length + i);
			}
			// 填充数据

			if (CommonClass.Par[i].isCkqtd()
					&& CommonClass.isInteger(CommonClass.Par[i].getQdBH())
					&& CommonClass.Par[i].getQdBH().length() >= 6) {
				byte[] bdat = Writes_1To3_data(CommonClass.Par[i]);
				// Channel i fills 82 bytes from offset 8 + i*82; three channels end at byte 253,
				// just before the checksum.
				System.arraycopy(bdat, 0, buf2, i * 82 + 8, 82);
			}
		}
		// 射频制
		buf2[6] = 0x01;
		if (CommonClass.Par[0].getS_xd() >= 0
				&& CommonClass.Par[0].getS_xd() <= 0x07) {
			buf2[6] = (byte) CommonClass.Par[0].getS_xd();
		}

		// The checksum is the low byte of the sum of bytes 0 to 253.
		int sum = 0;
		for (int i = 0; i < 254; i++) {
			sum += (buf2[i] & 0xff);
		}
		if (sum >= 256) {
			sum = sum % 256;
		}
		buf2[254] = (byte) sum;

		try {
			mOutputStream.write(buf2);
			String strtemp1 = "";
			for (int ii = 0; ii < buf2.length; ii++) {
				strtemp1 += String.format("%02X", buf2[ii] & 0xFF) + " ";
			}
			Log.d("fasong", "发送->" + buf2.length + "字节："
					+ strtemp1);
			return 1;
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Returns 1 whether or not the write succeeded.
		return 1;
	}

}
