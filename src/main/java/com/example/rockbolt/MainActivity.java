package com.example.rockbolt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.rockbolt.utils.Base64;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.DaifashujuData;
import com.example.rockbolt.utils.Guifan;
import com.example.rockbolt.utils.Mglistinfo;
import com.example.rockbolt.utils.MySQLite;
import com.example.rockbolt.utils.ShuJuChenJiang;
import com.example.rockbolt.utils.ShuJuJiLu;
import com.example.rockbolt.utils.SocketThread;
import com.example.rockbolt.utils.SystemPropertiesUtils;
import com.example.rockbolt.utils.WenJianEntity;
import com.example.rockbolt.utils.YuanChengEntity;
import com.uhf.uhf.serialport.FT311UARTInterface;
import com.uhf.uhf.serialport.SerialPort;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

// 主界面
public class MainActivity extends Activity {
	/**
	 * Parses one 231-byte frame: byte 0 is 0xaa, bytes 1-2 decode via BuMaZhuanHuan to 227, byte
	 * 230 is the low 8 bits of the sum of bytes 0-229. Any mismatch returns 0 before
	 * CommonClass.Par is touched; success returns 1 after Write_1To3.
	 */
	protected int Read_1To3(final byte[] buf, int size) {
		if (size < 231) {
			return 0;
		} else {
			int XYsum = buf[0] & 0xff;
			if (XYsum != 0xaa) {
				return 0;
			} else {
				byte[] buf2 = { buf[1], buf[2] };
				int Count = BuMaZhuanHuan(buf2);
				if (Count == 227) {
					XYsum = 0;
					// The checksum covers bytes 0-229 only, so the checksum byte itself is
					// excluded; e.g. a byte sum of 600 must match 600 % 256 = 88.
					for (int i = 0; i < 230; i++) {
						XYsum += buf[i] & 0xff;
					}
					if (XYsum > 255) {
						XYsum = XYsum % 256;
					}
					if (XYsum != (buf[230] & 0xff)) {
						return 0;
					} else {
						int zjjbbb = buf[3] & 0xff;
						if (zjjbbb > 0) {
							int zjspq = 0;
							if ((buf[4] & 0x20) > 0) {
								zjspq = 1;
							}
							int zjcd = 0;
							if ((buf[4] & 0x40) > 0) {
								zjcd = 1;
							}
							int zjdlbfb = buf[7] & 0xff;
							int bjctr1 = 2;
							// Bit 0x80 of byte 4 clear forces Yqxh into {12, 13}, leaving a 12 or
							// 13 untouched; the same forcing applies to every entry when byte 3 is
							// zero.
							int i1_3 = buf[4] & 0x80;
							for (int i = 0; i < CommonClass.Par.length; i++) {
								CommonClass.Par[i].setZjjbbb(zjjbbb);
								CommonClass.Par[i].setZjspq(zjspq);
								CommonClass.Par[i].setZjcd(zjcd);
								CommonClass.Par[i].setZjdlbfb(zjdlbfb);
								CommonClass.Par[i].setBjctr1(bjctr1);
								if (i1_3 <= 0) {
									if (CommonClass.Par[i].getYqxh() != 12
											&& CommonClass.Par[i].getYqxh() != 13)
										CommonClass.Par[i].setYqxh(12);
								}
							}
						} else {
							for (int i = 0; i < CommonClass.Par.length; i++) {
								if (CommonClass.Par[i].getYqxh() != 12
										&& CommonClass.Par[i].getYqxh() != 13)
									CommonClass.Par[i].setYqxh(12);
							}
						}
						// xd keeps the sign of byte 6, so raw values 0x80-0xff come out negative
						// and fail the 0-7 range check.
						int xd = buf[6];
						// Par[0] alone carries the Mkctrl handshake: "rssi" moves to "rssiok" when
						// bit 0x10 of byte 4 is set, and "xdsz" moves to "xdszok" only once the
						// device echoes the same xd.
						if (CommonClass.Par[0].getMkctrl().equals("rssi")) {
							if ((buf[4] & 0x10) > 0) {
								CommonClass.Par[0].setMkctrl("rssiok");
								if ((buf[4] & 0x08) > 0) {
									CommonClass.Par[0].setRSSI(0);
								}
								if (xd >= 0 && xd <= 7) {
									CommonClass.Par[0].setS_xd(xd);

								}
							}
						} else if (CommonClass.Par[0].getMkctrl()
								.equals("xdsz")) {
							if (CommonClass.Par[0].getS_xd() == xd) {
								CommonClass.Par[0].setMkctrl("xdszok");
							}
						}
						for (int i = 0; i < CommonClass.Par.length; i++) {
							int istate = (int) Math.pow(2, i);
							byte[] bdat = new byte[74];
							// Bit i of byte 4 marks a live block for Par[i], and block i is the 74
							// bytes starting at 8 + i * 74. Block 2 starts at 156 and ends at 229,
							// just before the checksum, so more than three Par entries would read
							// past the frame.
							if ((buf[4] & istate) > 0) {
								if (CommonClass.Par[i].isCkqtd()) {
									// A block is decoded only for an enabled entry whose QdBH is
									// an integer of at least six characters, matching the
									// six-digit number built from bytes 23-25 in Read_1To3_Data.
									if (CommonClass.isInteger(CommonClass.Par[i]
											.getQdBH()) && CommonClass.Par[i].getQdBH().length() >= 6) {
										System.arraycopy(buf, 8 + i * 74, bdat,
												0, 74);

										Read_1To3_Data(bdat, 74,
												CommonClass.Par[i]);
									}
								}

							}

						}
						Write_1To3();
						return 1;
					}

				} else {
					return 0;
				}
			}
		}
	}

	/**
	 * Decodes one 74-byte block into obj. Returns 0 when the block is skipped or obj is still in
	 * its first five hits, otherwise 1. Fields are read in a fixed order and several later steps
	 * rely on values set by earlier ones.
	 */
	protected int Read_1To3_Data(byte[] buf, int size, ConstantUtils obj) {
		// 0xaa in byte 30 marks a GPS block instead of a sensor block, and it is handed to
		// Read_Ckq_Gps unless byte 1 is 0x56.
		if ((buf[30] & 0xff) == 0xaa) {
			if ((buf[1] & 0xff) != 0x56) {
				Read_Ckq_Gps(buf, size, obj);
			}
			return 0;

		} else {
			// Bytes 23-25 hold six packed BCD digits, high nibble first; bytes 0x12 0x34 0x56 give
			// "123456". A mismatch with QdBH sets Senderr and leaves all readings unchanged.
			byte[] bianhao = { buf[23], buf[24], buf[25] };
			int s1 = (int) (bianhao[0] >> 4) & 0xf;
			int s2 = (int) bianhao[0] & 0xf;
			int s3 = (int) (bianhao[1] >> 4) & 0xf;
			int s4 = (int) bianhao[1] & 0xf;
			int s5 = (int) (bianhao[2] >> 4) & 0xf;
			int s6 = (int) bianhao[2] & 0xf;
			String snum = String.format("%d%d%d%d%d%d", s1, s2, s3, s4, s5, s6);
			if (!snum.equals(obj.getQdBH())) {
				obj.setSenderr(true);
				return 0;
			} else {
				obj.setGZyanchi(0);
				// The first five matching blocks only advance iBuZai; data is accepted from the
				// sixth on, and the counter then stays capped at 8.
				if (obj.getiBuZai() < 5) {
					obj.setiBuZai(obj.getiBuZai() + 1);
					return 0;
				} else {
					if (obj.getiBuZai() < 8) {
						obj.setiBuZai(obj.getiBuZai() + 1);
					} else {
						obj.setiBuZai(8);
					}
					obj.setSenderr(false);
					obj.setSending(true);

					obj.setTongXunNum2(obj.getTongXunNum2() + 1);
					if (obj.getTongXunNum2() > 10000) {
						obj.setTongXunNum2(0);
					}
					if (obj.getXinHaoShou() > 2000) {
						obj.setXinHaoShou(2000);
					} else {
						obj.setXinHaoShou(obj.getXinHaoShou() + 1);
					}
					byte state = buf[30];

					s1 = (state >> 6) & 0x3;
					s2 = (state >> 4) & 0x3;
					int i1 = state & 0xf;
					obj.setQdcd(s1);
					obj.setQdjd(s2);
					// Ckqbb is the value stored from byte 39 by an earlier block, so this gate and
					// the later version checks use the previous firmware value; Ckqbb is refreshed
					// only further down.
					if (obj.getCkqbb() >= 13 && obj.getQdjd() == 1) {
						return 0;
					} else {

						state = buf[28];
						if ((state & 0x01) > 0) {
							obj.setQdlx(1);
						} else {
							obj.setQdlx(0);
						}
						if ((state & 0x04) > 0) {
							obj.setHz8XX(1);
							obj.setCgqlx(2);
							obj.setCgqlmd(8.0f / 3.0f);
						} else {
							obj.setHz8XX(0);
							obj.setHz8XXtd(0);
							for (int i2 = 0; i2 < 8; i2++) {
								obj.getHz8XXkg()[i2] = 0;
							}
						}

						if ((state & 0x08) > 0) {
							obj.setYeWei(obj.getYeWei() + 1);
							if (obj.getYeWei() > 16) {
								obj.setYeWei(16);
							}
						} else {
							obj.setYeWei(0);
						}

						// Bit 0x10 set means only four pressure channels, so channels 4-7 are
						// switched off and Wysum limits the loops below to four.
						if ((state & 0x10) > 0) {//ture 4个压力
							obj.setWysum(4);
							for (int i2 = 4; i2 < 8; i2++) {
								obj.getWy()[i2] = 0;
							}
						} else {
							obj.setWysum(8);
							obj.setLxwytd(0);
						}

						if ((state & 0x20) > 0) {
							obj.setYbkzgz(obj.getYbkzgz() + 1);
							if (obj.getYbkzgz() > 4) {
								obj.setYbkzgz(4);
							}
						} else {
							obj.setYbkzgz(0);
						}

						state = buf[27];
						if (obj.getCkqbb() >= 55 && (state & 0x04) > 0) {
							obj.setBh_780_kg(1);
						} else {
							obj.setBh_780_kg(0);
						}

						// The fault counters Hzgzbj, Wygzbj, Lxwygzbj and Hz8XXgzbj grow by one
						// per faulty block and reset to 0 on a clean one. Hzgzbj has no cap, and
						// after more than 15 faults TempYY is set to -100.
						if (obj.getCgqlx() == 2) {
							if ((state & 0x02) > 0) {
								obj.setHzState(1);
								int h = obj.getHzgzbj() + 1;
								obj.setHzgzbj(h);

							} else if (obj.getBh_780_kg() == 1
									&& obj.getDbYl() == 3
									&& !CommonClass.isNumber(obj.getCgqBh1())) {
								obj.setHzState(2);
								obj.setHzgzbj(obj.getHzgzbj() + 1);
							} else {
								obj.setHzState(0);
								obj.setHzgzbj(0);

							}
						} else {
							obj.setHzState(0);
							obj.setHzgzbj(0);

						}

						if (obj.getHzState() == 0) {

							byte[] bhz = { buf[2], buf[3] };
							// For sensor type 2 the raw value is offset by 800 before zeroing, and
							// HziniDat is indexed by Cgqlx, so Cgqlx must be a valid index into
							// that array.
							int ihz = BuMaZhuanHuan(bhz);
							if (obj.getCgqlx() == 2) {
								ihz = ihz - 800;
							}
							obj.setZerovgq(ihz);
							float f = ihz - obj.getHziniDat()[obj.getCgqlx()];

							if (obj.getCgqlx() == 3)
							{
								obj.setTempHZ((f / obj.getCgqXs()));
								obj.setTempYY(-100);
							} else {

								// In mode 3 the pressure is Cgqlc / (1200 * Cgqlmd) * f, and the
								// load is derived from it as (TempYY - Hga) / Hgb. Results within
								// ±0.05 are snapped to 0.
								if (obj.getYljsfs() == 3) // 压力换算公式
								{
									obj.setTempYY((obj.getCgqlc()
											/ (1200 * obj.getCgqlmd()) * f));
									obj.setTempHZ((obj.getTempYY() - obj
											.getHga()) / obj.getHgb());
									if (obj.isProbeginer()
											&& (obj.getIniBjHz() == 0)) {
										if ((obj.getTempHZ() <= 0)
												|| (obj.getTempYY() <= 0)) {
											obj.setTempHZ(0);
											obj.setTempYY(0);
										}
									}
									if (obj.isProbeginer()
											&& (obj.getpStyle() == 4)
											&& obj.getsTatus() >= 5) {
										if ((obj.getTempHZ() <= 0)
												|| (obj.getTempYY() <= 0)) {
											obj.setTempHZ(0);
											obj.setTempYY(0);
										}
									}

									if (obj.getTempYY() >= -0.05f
											&& obj.getTempYY() <= 0.05f) {
										obj.setTempHZ(0);
										obj.setTempYY(0);
									}

								} else if (obj.getYljsfs() == 2) { // 压力换算公式
									obj.setTempHZ(f / obj.getCgqXs());
									obj.setTempYY(-100);
								} else {
									obj.setTempYY((obj.getCgqlc()
											/ (1200 * obj.getCgqlmd()) * f));
									obj.setTempHZ(f / obj.getCgqXs());
								}

							}

							// Styles 0 and 8 divide the load by fAria; style 20 and styles 21-26
							// divide by an area and scale by 10.
							if (obj.getpStyle() == 0
									|| obj.getpStyle() == 8) {
								obj.setTempHZ(obj.getTempHZ() / obj.getfAria());
							} else if (obj.getpStyle() == 20) {

								obj.setTempHZ(obj.getTempHZ()
										/ obj.getBj_ybmj() * 10);
							} else if (obj.getpStyle() > 20
									&& obj.getpStyle() <= 26) {

								obj.setTempHZ(obj.getTempHZ()
										/ obj.getBj_jqmj() * 10);
							}

						} else {
							if (obj.getHzgzbj() > 15) {
								obj.setTempYY(-100);
							}
						}

						state = buf[26];
						int i2 = 0;
						for (i2 = 0; i2 < obj.getWysum(); i2++) {
							int istate = (int) Math.pow(2, i2);
							if ((state & istate) > 0) {
								obj.getWyState()[i2] = 1;
								obj.getWygzbj()[i2] = obj.getWygzbj()[i2] + 1;
							} else {
								obj.getWyState()[i2] = 0;
								obj.getWygzbj()[i2] = 0;
							}
						}

						if (obj.getLxwytd() == 1 && obj.getCkqbb() >= 41
								&& (obj.getWyType() == 3 || obj.getWyType() == 5)) {
							if ((state & 0x10) > 0) {
								obj.setLxwyState(1);
								obj.setLxwygzbj(obj.getLxwygzbj() + 1);
							} else {
								obj.setLxwyState(0);
								obj.setLxwygzbj(0);
							}
						} else {
							obj.setLxwyState(0);
							obj.setLxwygzbj(0);
						}

						for (i2 = 0; i2 < obj.getWysum(); i2++) {
							// A channel's reading is refreshed only while it is enabled and
							// reports no fault. A faulted channel keeps its last value, and a
							// disabled channel is zeroed.
							if (obj.getWy()[i2] == 1) {
								if (obj.getWyState()[i2] == 0) {
									byte[] buf2 = { buf[5 + i2 * 2],
											buf[6 + i2 * 2] };
									int iwy = BuMaZhuanHuan(buf2);
									float ffwy = 0;
									if (obj.getWyType() == 1) {
										// Type 1 rounds to two decimals through a formatted
										// string; e.g. iwy 1000 gives 1000 * 127 / 12800 =
										// 9.921875, stored as 9.92.
										float fwy = iwy * 127.0f / 12800.0f;
										String s_fwy = String.format("%.2f",
												fwy);
										fwy = Float.parseFloat(s_fwy);
										ffwy = fwy;
									} else if (obj.getWyType() == 4
											|| obj.getWyType() == 5) {
										ffwy = iwy * 128.0f / 12800.0f / 10.0f;
									} else if (obj.getWyType() == 7) {
										float fwy = iwy * 128.0f / 128.0f;
										ffwy = fwy;
									} else {
										float fwy = iwy * 128.0f / 12800.0f;
										ffwy = fwy;
									}

									obj.getZeroWy()[i2] = ffwy;
									obj.getTempWY()[i2] = (obj.getZeroWy()[i2]
											- obj.getWyiniDat()[i2] + obj
											.getWymedDat()[i2])
											* obj.getWyfxDat()[i2];
								}
							} else {
								obj.getZeroWy()[i2] = 0;
								obj.getTempWY()[i2] = 0;
							}
						}
						if (obj.getLxwytd() == 1 && obj.getCkqbb() >= 41
								&& (obj.getWyType() == 3 || obj.getWyType() == 5)) {
							if (obj.getLxwyState() == 0) {
								byte[] buf2 = { buf[13], buf[14] };
								int iwy = BuMaZhuanHuan(buf2);
								float fwy = iwy * 128.0f / 1280.0f;
								float ffwy = fwy;
								obj.setZeroLxwy(ffwy);
								obj.setTempLxwy((obj.getZeroLxwy()
										- obj.getLxwyiniDat() + obj
										.getLxwymedDat()) * obj.getLxwyfxDat());

								// A non-negative Qjdcsxc either replaces the continuous
								// displacement or is added to it, depending on Probeginer and
								// SZyyType.
								if (obj.getQjdcsxc() >= 0) {
									if (!obj.isProbeginer() && !obj.isSZyyType()) {
										obj.setTempLxwy(obj.getQjdcsxc());
									} else {
										obj.setTempLxwy(obj.getTempLxwy()
												+ obj.getQjdcsxc());
									}
								}
							}
						} else {
							obj.setZeroLxwy(0);
							obj.setTempLxwy(0);
						}

						state = buf[21];

						// For DbYl 2 or 3, a high nibble of 0xf in byte 21 is stored as 0xff.
						if (obj.getDbYl() == 2 || obj.getDbYl() == 3) {
							obj.setDqdjzt(state);
							if ((state & 0xf0) == 0xf0) {
								obj.setDqdjzt((byte) 0xff);
							}
						} else {
							obj.setDqdjzt(state);
						}

						if ((state & 0xff) == 0x07) {
							obj.setExpelGas_ret(true);
						} else {
							obj.setExpelGas_ret(false);
						}

						obj.setXthz(buf[22]);
						obj.setQdzdkz(0x11);
						if ((obj.getXthz() & 0xff) == 0x11) {
							obj.setQdzdkz(0x12);
						}

						obj.setZd_yb_lx(buf[29] & 0x0f);

						for (i2 = 0; i2 < 4; i2++) {
							obj.getWydl()[i2] = buf[i2 + 31] & 0xff;
						}
						for (i2 = 0; i2 < 4; i2++) {
							// Bytes 46, 50-53 are shared by several fields (Wydl, Lxwydl, Wybb,
							// Lxwybb and, for Yqxh 12/13, LiquidLevel and OilTemperature), and
							// bytes 53-54 also give MotorSpeed for Yqxh 10/11.
							obj.getWydl()[i2 + 4] = buf[i2 + 46] & 0xff;
						}
						obj.setLxwydl(buf[46] & 0xff);
						if ((obj.getYqxh() == 10) || (obj.getYqxh() == 11)) {
							obj.setLiquidLevel(buf[47] & 0xff);
							obj.setOilTemperature(buf[48]);
							if ((obj.getLiquidLevel() > 165)
									&& (obj.getLiquidLevel() <= 254)) {
								obj.setOilLevelWarn(obj.getOilLevelWarn() + 1);
								if (obj.getOilLevelWarn() > 16) {
									obj.setOilLevelWarn(16);
								}
							} else {
								obj.setOilLevelWarn(0);
							}
							byte[] bhz = { buf[53], buf[54] };
							int MatorSpeed = BuMaZhuanHuan(bhz);	
							obj.setMotorSpeed(MatorSpeed);
							obj.setMotorStatus(buf[4]);
						}

						obj.setCkqbb(buf[39] & 0xff);
						obj.getWybb()[0] = (buf[35] & 0xff);
						obj.getWybb()[1] = (buf[36] & 0xff);
						obj.getWybb()[2] = (buf[37] & 0xff);
						obj.getWybb()[3] = (buf[38] & 0xff);
						obj.getWybb()[4] = (buf[50] & 0xff);
						obj.getWybb()[5] = (buf[51] & 0xff);
						obj.getWybb()[6] = (buf[52] & 0xff);
						obj.getWybb()[7] = (buf[53] & 0xff);
						obj.setLxwybb(buf[50] & 0xff);

						if ((obj.getYqxh() == 12) || (obj.getYqxh() == 13)) {
							obj.setLiquidLevel(buf[51] & 0xff);
							obj.setOilTemperature(buf[52]);
							if ((obj.getLiquidLevel() > 165)
									&& obj.getLiquidLevel() <= 254) {
								obj.setOilLevelWarn(obj.getOilLevelWarn() + 1);
								if (obj.getOilLevelWarn() > 16) {
									obj.setOilLevelWarn(16);
								}
							} else {
								obj.setOilLevelWarn(0);
							}
						}

						byte[] bcgqbh = new byte[6];
						for (i2 = 0; i2 < 6; i2++) {
							bcgqbh[i2] = buf[i2 + 40];
						}
						obj.setCgqBh1(CommonClass.Read_Cgqbh(bcgqbh, 6));
						if (obj.getHzState() == 0) {
							if (CommonClass.isNumber(obj.getCgqBh1())) {
								// The 780 sensor ID is three bytes as uppercase two-digit hex;
								// bytes 0x0a 0xff 0x01 give "0AFF01".
								String hex1 = Integer.toHexString(buf[4] & 0xff);

								if (hex1.length() == 1) {
									hex1 = '0' + hex1;
								}

								String hex2 = Integer.toHexString(buf[54] & 0xff);

								if (hex2.length() == 1) {
									hex2 = '0' + hex2;
								}

								String hex3 = Integer.toHexString(buf[55] & 0xff);

								if (hex3.length() == 1) {
									hex3 = '0' + hex3;
								}

								String cgq_780_id = hex1.toUpperCase()
										+ hex2.toUpperCase()
										+ hex3.toUpperCase();
								obj.setCgq_780_id(cgq_780_id);
								Log.i("cgq_780_id", "获取780传感器ID：" + cgq_780_id);
							}
						}

						if (obj.getHz8XX() == 1) {
							state = buf[72];
							for (i2 = 0; i2 < 8; i2++) {
								int emun = (int) Math.pow(2, i2);
								if ((state & emun) > 0) {
									obj.getHz8XXState()[i2] = 1;
									obj.getHz8XXgzbj()[i2] = obj
											.getHz8XXgzbj()[i2] + 1;
								} else {
									obj.getHz8XXState()[i2] = 0;
									obj.getHz8XXgzbj()[i2] = 0;
								}
							}

							int i3 = 0;
							// The eight extra load channels sit in bytes 56-71 as pairs at 2 * i2
							// for i2 from 28 to 35. Without a positive coefficient, type 3 yields
							// 0, which avoids dividing by zero.
							for (i2 = 28; i2 < 36; i2++) {
								i3 = i2 - 28;
								if (obj.getHz8XXkg()[i3] == 1) {

									if (obj.getHz8XXState()[i3] == 0) {
										byte[] bhz = { buf[2 * i2],
												buf[2 * i2 + 1] };
										int ihz = BuMaZhuanHuan(bhz);
										if (obj.getHz8XXcgqlx() == 2) {
											ihz = ihz - 800;
										}
										obj.getHz8XXzerovgq()[i3] = ihz;
										float f = ihz
												- obj.getHz8XXiniDat()[i3];
										if (obj.getHz8XXcgqlx() == 3) {
											if (obj.getHz8XXcgqXs()[i3] > 0) {
												obj.getHz8XXtempHz()[i3] = f
														/ obj.getHz8XXcgqXs()[i3];
											} else {
												obj.getHz8XXtempHz()[i3] = 0;
											}
										}
										if (obj.getpStyle() == 0
												|| obj.getpStyle() == 8) {
											obj.getHz8XXtempHz()[i3] = obj.getHz8XXtempHz()[i3]
													/ obj.getfAria();
										} else if (obj.getpStyle() == 20) {
											obj.getHz8XXtempHz()[i3] = obj.getHz8XXtempHz()[i3]
													/ obj.getBj_ybmj() * 10;
										} else if (obj.getpStyle() > 20
												&& obj.getpStyle() <= 26) {
											obj.getHz8XXtempHz()[i3] = obj.getHz8XXtempHz()[i3]
													/ obj.getBj_jqmj() * 10;
										}
									}

								} else {
									obj.getHz8XXtempHz()[i3] = 0;
									obj.getHz8XXzerovgq()[i3] = 0;
								}

							}

							// When Hz8XXtd is positive, TempHZ is replaced by the sum of the
							// enabled, fault-free extra channels.
							if (obj.getHz8XXtd() > 0) {
								obj.setTempHZ(0);
								for (i2 = 0; i2 < 8; i2++) {
									if ((obj.getHz8XXkg()[i2] == 1)
											&& obj.getHz8XXState()[i2] == 0) {
										obj.setTempHZ(obj.getTempHZ()
												+ obj.getHz8XXtempHz()[i2]);
									}
								}
								return 1;
							} else {
								return 1;
							}
						} else {
							return 1;
						}
					}
				}
			}
		}
	}


	
	
	/**
	 * Parses one received frame of at least 32 bytes and returns 1 when it was accepted and a
	 * reply was sent, else 0. Bytes 0..31 are checksummed; bytes 32..49 carry optional
	 * eight-channel data checked by their own sum.
	 */
	protected int  Read_data(byte buffer[],int read_cnt){
		int i;
		int datsum=0;
		String cgqh;
		int tempi;
		float  fhz;
		float  ffwy;
		byte[]  td=new byte[3];
		int    a,b,c,t,d,h;
		
		if (read_cnt<32) return (0);
		//加校验，校验不正确，直接退出
		if (ctu.isCkqtd()){
			datsum=0;
			// Checksum is the low 8 bits of the sum of bytes 0..30, compared with byte 31.
			// Example: bytes summing to 0x1F3 give 0xF3.
			for (i=0;i<31;i++){
				 datsum=datsum+(int)(buffer[i]&0xff);   //01和，取低8位
		    }
			if (datsum>255) datsum=datsum%256;
			if (datsum!=(buffer[31]&0xff)){
				ctu.setSenderr(true);
				return (0);
			}
		}else{
			return (0);
		}
		// A 0x5A 0x0C header marks a link frame; it is handed to Read_Link and always returns 0,
		// even when Read_Link replies.
		if ((buffer[0]&0xff)==0x5A && (buffer[1]&0xff)==0x0C){
			Read_Link(buffer, read_cnt);  //连接信息接收
			return 0;
		}
		if ((buffer[0]&0xff)!=0xAA){
			ctu.setSenderr(true);
			return (0);
		}
		
		// Byte 30 equal to 0xAA marks a position frame, not a data frame. With byte 1 equal to
		// 0x56 it is dropped without parsing.
		if ((buffer[30]&0xff)==0xAA){
			if ((buffer[1]&0xff)!=0x56){
				Read_Ckq_Gps(buffer, read_cnt, ctu);   //采区位置信息接收
			}
			return 0;
		}
		//******************************************************************************************
		//数据解密
		if (ctu.getYcinfo().getYqms().equals("jswx")){
			// Decryption runs after the checksum and header checks, so those checks always see the
			// raw bytes. If the result is null or shorter than 32, the raw bytes are kept.
			byte[] buffertemp=Read_Jiemi(buffer,32);
			if (buffertemp != null && buffertemp.length >= 32) {
			     for(i=0;i<32;i++){
				      buffer[i]=buffertemp[i];    //解密
			     }
		    }
		}
		//******************************************************************************************
		td[0]=buffer[23];
		td[1]=buffer[24];
		td[2]=buffer[25];

		// Bytes 23..25 hold six nibbles printed as decimal digits, e.g. 0x12 0x34 0x56 gives
		// "123456". A nibble above 9 prints as two digits, so the string can be longer than six
		// characters.
		a = (td[0] >> 4)&0xf;
		b = td[0]&0xf;
		c = (td[1] >> 4)&0xf;
		d = td[1]&0xf;
		t = (td[2] >> 4)&0xf;
		h = td[2]&0xf;
		cgqh = String.format("%d%d%d%d%d%d", a, b, c, d, t, h);                //用了JAVA转换函数

		if (!cgqh.equals(ctu.getQdBH())){
			ctu.setSenderr(true);
			return (0);
		}
		
		ctu.setGZyanchi(0);
		// The first five accepted frames only answer with Writes_data() and are not parsed, and
		// each frame adds one to iBuZai. After that the counter stays at 8.
		if (ctu.getiBuZai()<5){
			ctu.setiBuZai(ctu.getiBuZai()+1);
			Writes_data();  //等待添筛字节完毕调用
			return (1);
		}
		
		if (ctu.getiBuZai()<8){
			ctu.setiBuZai(ctu.getiBuZai()+1);
		}else{
			ctu.setiBuZai(8);
		}
		
		ctu.setSenderr(false);
		ctu.setSending(true);
		ctu.setTongXunNum2(ctu.getTongXunNum2()+1);   //通讯量
		if (ctu.getTongXunNum2()>10000) ctu.setTongXunNum2(0);
		
		if (ctu.getXinHaoShou()>2000) {   //信号强度 最大2000
			ctu.setXinHaoShou(2000);
		}else{
			ctu.setXinHaoShou(ctu.getXinHaoShou()+1);
		}

		//卫星定位
		byte qddw=buffer[30];
		// Byte 30 packs bits 7..6 as the timeout flag, bits 5..4 as the fix state and bits 3..0 as
		// the satellite count.
		int qdcd=(qddw >> 6)&0x03;   //定位超时表示，0超时，1未超时
		int qdjd=(qddw >> 4)&0x03;   //定位是否成功
		int qdws=(qddw&0x0f);        //定位卫星数量
		
		ctu.setQdcd(qdcd);
		ctu.setQdjd(qdjd);
		
		
		
		// With a module version of 13 or higher and a fix state of 1, the frame stops here with no
		// reply, after the timeout and fix flags are already stored.
		if ((ctu.getCkqbb()>=13) && (ctu.getQdjd()==1)) return(0);
		
		
	    if ((buffer[28]&0x01)>0){
	    	ctu.setQdlx(1);                       //有卡
	    }else{
	    	ctu.setQdlx(0);     
	    }
	    
	    if ((buffer[28]&0x04)>0){
	    	ctu.setHz8XX(1);    //8锚杆力标志                  
	    	ctu.setCgqlx(2);
				
				// This ratio is stored every time bit 2 of byte 28 is set, overwriting any earlier
				// value.
				ctu.setCgqlmd(800f/300);
	    }else{
	    	ctu.setHz8XX(0);  
	    	ctu.setHz8XXtd(0);
	    	for (i=0;i<8;i++){
	    		ctu.getHz8XXkg()[i]=0;
			    }                         
	    }
	   
	    

		if ((buffer[28]&0x08)>0){                   //液位开关量
				// Counts consecutive frames with the level bit set, capped at 16. A single clear
				// frame resets it to 0.
				ctu.setYeWei(ctu.getYeWei()+1);
				if (ctu.getYeWei()>16){ctu.setYeWei(16);}
		}else{
				ctu.setYeWei(0);
		}
		
		if ((buffer[28]&0x20)>0){                  //液压开关状态位
			ctu.setYbkzgz(ctu.getYbkzgz()+1);
			if (ctu.getYbkzgz()>4){ctu.setYbkzgz(4);}
		}else{
			ctu.setYbkzgz(0);
		}
		

		
		//****************************************************//780报警状态	
		if ((ctu.getCkqbb()>=55) && ((buffer[27]&0x04)>0)){ //945带780
			ctu.setBh_780_kg(1);                      
		}else{
			ctu.setBh_780_kg(0);                                   
		}

		
		if (ctu.getCgqlx()==2){
		// Byte 27 bit 1 is the alarm bit. Its counter rises each alarm frame and resets to 0 on a
		// normal one. Only sensor type 2 is checked.
		if ((buffer[27]&0x02)>0){
			ctu.setHzState(1);    //报警状态
		    ctu.setHzgzbj(ctu.getHzgzbj()+1);   //报警时间	
		}else{
			if (((ctu.getBh_780_kg()==1) && (ctu.getDbYl()==3))&&(!CommonClass.isNumber(ctu.getCgqBh1()))){
				ctu.setHzState(2);
				ctu.setHzgzbj(ctu.getHzgzbj()+1);   //报警时间	
			}else{
			  ctu.setHzState(0);
			  ctu.setHzgzbj(0);
			}
		}
		}else{
			ctu.setHzState(0);
			ctu.setHzgzbj(0);
		}					

		if (ctu.getHzState()==0 ){     
		   byte[] bhz={buffer[1],buffer[2]};
		   tempi=BuMaZhuanHuan(bhz);
		   if (ctu.getCgqlx()==2) {                  //传感器类型2为锚杆力
		   	// Type 2 readings are offset by 800 counts, so a raw 800 reads as 0.
		   	tempi-=800;
		   }

		   ctu.setZerovgq(tempi);   //原始值

		  fhz=tempi-ctu.getHziniDat()[ctu.getCgqlx()];

		  if (ctu.getCgqlx()!=3){  //3 为沉体 采区不需要换算
		  if (ctu.getYljsfs()==3){//根据锚杆力确定行程 xyhz
		    
		    // Travel equals range divided by (1200 times sensitivity) times the change from the
		    // initial value. Values within ±0.05 are forced to 0 below.
		    ctu.setTempYY(((float)ctu.getCgqlc()/(1200*ctu.getCgqlmd()))*fhz); //10位行程测量转换公式 传感器量程除以10N（为一个单位的行程）表示一伏  压缩变形量 mm
		    ctu.setTempHZ((ctu.getTempYY()-ctu.getHga())/ctu.getHgb()); //行程换算公式 
		    
		    if ((ctu.isProbeginer()) && (ctu.getIniBjHz()==0) && ((ctu.getTempHZ()<=0) || (ctu.getTempYY()<=0))){   //初始值初始0，如果更改，需要根据这个判断
		      ctu.setTempHZ(0);
		      ctu.setTempYY(0);
		    }

		    if ((ctu.isProbeginer()) && (ctu.getpStyle()==4) && (ctu.getsTatus()>=5) && ((ctu.getTempHZ()<=0) || (ctu.getTempYY()<=0))){ //注浆结束后，调整灵敏度，此值为0
		      ctu.setTempHZ(0);
		      ctu.setTempYY(0);  
		    }
		  
		    if ((ctu.getTempYY()>=-0.05f) && (ctu.getTempYY()<=0.05f)){
		    	ctu.setTempHZ(0);
		    	ctu.setTempYY(0);		    	
		    }
		    
		    
		  }else if (ctu.getYljsfs()==2) {//不做压位计算
			  ctu.setTempHZ(fhz/ctu.getCgqXs());
			  ctu.setTempYY(-100);
		  }else{  
		    ctu.setTempYY(((float)ctu.getCgqlc()/(1200*ctu.getCgqlmd()))*fhz); //10位行程测量转换公式 传感器量程除以10N（为一个单位的行程）表示一伏  压缩变形量 mm
		    ctu.setTempHZ(fhz/ctu.getCgqXs());  //钢丝行程量
	    }

	    //****************************************************************************//
	    //注氮工作面和巷道槽战面需要
		  }else{
			  ctu.setTempHZ(fhz/ctu.getCgqXs());  //钢丝行程量
			  ctu.setTempYY(-100);  
		  }

	    if ((ctu.getpStyle()==0) || (ctu.getpStyle()==8)){                                               
	     	  // Travel is scaled by area for styles 0 and 8, by the per-mm hydraulic setting times
	     	  // 10 for style 20, and by the stirred-type setting times 10 for styles 21..26. No
	     	  // divisor is checked for zero here.
	     	  ctu.setTempHZ(ctu.getTempHZ()/ctu.getfAria());  //掘进机截割悬臂
	    }else if (ctu.getpStyle()==20){                                  //液压锚杆机械锚杆区分
	      ctu.setTempHZ(ctu.getTempHZ()/ctu.getBj_ybmj()*10);   //液压锚杆机 mm/M 
	    }else if ((ctu.getpStyle()>20) && (ctu.getpStyle()<=26)){ 
	      ctu.setTempHZ(ctu.getTempHZ()/ctu.getBj_jqmj()*10);   //搅拌式锚杆机 mm/M
	    }
	    
		}else{
			// While in alarm the last reading is kept, and after more than 15 alarm frames the
			// displayed value is set to -100.
			if (ctu.getHzgzbj()>15) ctu.setTempYY( -100);
		}
		//***********************************************************//
		for (i=0;i<ctu.getWysum();i++){ 
	  	// Bit i of byte 26 is the alarm flag of channel i. A channel's value lives at bytes 5+2i
	  	// and 6+2i, so four channels use bytes 5..12.
	  	tempi=(int)Math.pow(2,i);

	    if ((buffer[26]&tempi)>0){
	    	ctu.getWyState()[i]=1;
	    	ctu.getWygzbj()[i]=ctu.getWygzbj()[i]+1;
	    }else{
	    	ctu.getWyState()[i]=0;
	    	ctu.getWygzbj()[i]=0;
	     }
		}

		if ((ctu.getLxwytd()==1)&&(ctu.getCkqbb()>=41)&&((ctu.getWyType() == 3) || (ctu.getWyType() == 5))){    //连休索
			if ((buffer[26]&0x10)>0){	
				ctu.setLxwyState(1);	
				ctu.setLxwygzbj(ctu.getLxwygzbj()+1);
			}else{
				ctu.setLxwyState(0);
				ctu.setLxwygzbj(0);
			}
		}else{
			ctu.setLxwyState(0);
			ctu.setLxwygzbj(0);
		}
		
		for (i=0;i< ctu.getWysum();i++){ 
	    if (ctu.getWy()[i]==1){   //已配置通道
	    	if (ctu.getWyState()[i]==0){    //非报警状态
	 		  byte[] buf2={buffer[i*2+5],buffer[i*2+6]};
	 		  tempi=BuMaZhuanHuan(buf2);
	 		  if (ctu.getWyType() == 1){                            //直径实测值
	 		  	// For type 1 the value is counts × 127 / 12800, rounded to two decimals through a
	 		  	// string. Example: 1000 counts give 9.92.
	 		  	ffwy=((float)tempi*127)/12800;  //1.27mm * 100  
	 		  	String str;
	   	      str=String.format(Locale.US,"%.2f",ffwy);
	   	      ffwy=Float.parseFloat(str); 
	 		  }else if ((ctu.getWyType() == 4) || (ctu.getWyType() == 5)){  //直径实测值
	 			ffwy=((float)tempi*128)/12800/10;
	 		  }else if (ctu.getWyType() == 7) {                   //压力值
	 			ffwy=((float)tempi*128)/128;
	 		  }else{	   
	 		  	ffwy=((float)tempi*128)/12800;
	 		  }

	 		  ctu.getZeroWy()[i]=ffwy;   //原始值
	 		  ctu.getTempWY()[i]=(ffwy-ctu.getWyiniDat()[i]+ctu.getWymedDat()[i])*ctu.getWyfxDat()[i];  //显示的压力值
	    	}
	    }else{
	    	ctu.getZeroWy()[i]=0;
	    	ctu.getTempWY()[i]=0;
	    }
	  }
		
		if ((ctu.getLxwytd()==1)&&(ctu.getCkqbb()>=41)&&((ctu.getWyType() == 3) || (ctu.getWyType() == 5))){    //连休索
			
	             if (ctu.getLxwyState()==0){    //非报警状态
	 		  byte[] buf2={buffer[13],buffer[14]};
	 		  tempi=BuMaZhuanHuan(buf2);
	 		  // Example: 1000 counts become 100.0, that is counts divided by 10.
	 		  ffwy=(((float)tempi*128)/1280);  //别得程序已经除以100  这里额外除以10

	 		  ctu.setZeroLxwy(ffwy);   //原始值
	 		  ctu.setTempLxwy((ffwy-ctu.getLxwyiniDat()+ctu.getLxwymedDat())*ctu.getLxwyfxDat());  //显示的压力值
	 		  
	 		  if (ctu.getQjdcsxc()>=0){
	 		    // If the offset is not negative, it is added to the value in start mode or SZyy
	 		    // mode, and replaces the value in all other modes.
	 		    if ((ctu.isProbeginer() == true) || (ctu.isSZyyType() == true)){   //叠加偏移量，否则直接取偏移量
	 			   ctu.setTempLxwy(ctu.getTempLxwy()+ctu.getQjdcsxc());
	 		    }else{
	 			   ctu.setTempLxwy(ctu.getQjdcsxc());
	 		    }

	 		  }
	    	}
	    }else{
	    	ctu.setZeroLxwy(0);
	    	ctu.setTempLxwy(0);
	    }
			
	
		
		// From here on, failures break to the shared reply so the frame still counts as accepted.
		// The base values parsed above are kept.
		table_hi:{

		//*****************************************************************************//显示对接油阀阀盒状态
		
		byte dqdjzt=buffer[21];
		if ((ctu.getDbYl()==2)||(ctu.getDbYl()==3)){
			ctu.setDqdjzt(dqdjzt);
		    // For these types a high nibble of 0xF means no docking is configured, stored as 0xFF.
		    // The raw byte is still used for the venting check below.
		    if ((dqdjzt&0xf0)==0xF0) {
		    	ctu.setDqdjzt((byte) 0xff);   //未配置对接 0xFF
		    }
		}else{
			ctu.setDqdjzt(dqdjzt);
		}
		//*****************************************************************************//
		
		if ((dqdjzt&0xff)==7){            //排气管泄气
			ctu.setExpelGas_ret(true);
		}else{
			ctu.setExpelGas_ret(false);
		}
		 
		//*****************************************************************************//
		ctu.setXthz(buffer[22]);

		ctu.setQdzdkz(0x11);
		if ((ctu.getXthz() & 0xff)==0x11){
			ctu.setQdzdkz(0x12);   //有对接压液属性
		}

		tempi=buffer[29];
		ctu.setZd_yb_lx(tempi & 0x0f);
		
		//8锚杆力数据
		if (read_cnt<50 || ctu.getHz8XX()!=1) break table_hi;     //判断锚杆力数据长度
		
		datsum=0;
		for (i=32;i<49;i++){
			 datsum=datsum+(int)(buffer[i]&0xff);   //01和，取低8位
	    }
		if (datsum>255) datsum=datsum%256;
		if (datsum!=(buffer[49]&0xff)){
			break table_hi;      //跳出
		}
		
		tempi=buffer[48];
		for (i=0;i<8;i++){
			datsum=(int)Math.pow(2,i);
			  
			if ((tempi&datsum)>0){
				ctu.getHz8XXState()[i]=1; 
			}else{
				ctu.getHz8XXState()[i]=0; 
			}
		}      	
		
		for (i=16;i<24;i++){                  //报警数值 实时显示
		   if (ctu.getHz8XXkg()[i-16]==1){    //已配置通道
		    if (ctu.getHz8XXState()[i-16]==0){    //非报警状态
		 	  // Channel k (i = 16 + k) reads bytes 32+2k and 33+2k, so the channels use bytes
		 	  // 32..47 and byte 48 holds their alarm bits.
		 	  byte[] bhz={buffer[i*2],buffer[i*2+1]};
		 	  tempi=BuMaZhuanHuan(bhz);
		 	  
		 	  if (ctu.getHz8XXcgqlx()==2) {                  //传感器类型2为锚杆力
		 		  tempi-=800;
		 	  }
		 	  
		 	  ctu.getHz8XXzerovgq()[i-16]=tempi;  //原始锚杆力值
		 	  fhz=tempi-ctu.getHz8XXiniDat()[i-16];    //减去初始值
		 	  
		 	  if (ctu.getHz8XXcgqlx()==3) {
		 		  if (ctu.getHz8XXcgqXs()[i-16]>0){
		 		    ctu.getHz8XXtempHz()[i-16]=fhz/ctu.getHz8XXcgqXs()[i-16];  //钢丝行程量 8位换算公式不同
		 		  }else{
		 			 ctu.getHz8XXtempHz()[i-16]=0;   //除0异常
		 		  }
		 	  }
		 	   if ((ctu.getpStyle()==0) || (ctu.getpStyle()==8)){                                               
		 	     	  ctu.getHz8XXtempHz()[i-16]=ctu.getHz8XXtempHz()[i-16]/ctu.getfAria();  //掘进机截割悬臂
		 	    }else if (ctu.getpStyle()==20){                                     //液压锚杆机械锚杆区分
		 	      ctu.getHz8XXtempHz()[i-16]=ctu.getHz8XXtempHz()[i-16]/ctu.getBj_ybmj()*10;   //液压锚杆机
		 	    }else if ((ctu.getpStyle()>20) && (ctu.getpStyle()<=26)){ 
		 	      ctu.getHz8XXtempHz()[i-16]=ctu.getHz8XXtempHz()[i-16]/ctu.getBj_jqmj()*10;   //搅拌式锚杆机
		 	    }
		     }
		   }else{
			   ctu.getHz8XXtempHz()[i-16]=0; 
			   ctu.getHz8XXzerovgq()[i-16]=0;   //原始锚杆力值   				
		   }
	     }
		
		//8锚杆力总显示数据
		if (ctu.getHz8XXtd()>0){     //行程总和
			// With the total flag set, the main travel becomes the sum of the configured,
			// non-alarmed channels. This replaces the value computed above.
			ctu.setTempHZ(0);
			for (i=0;i<8;i++){    
			   if ((ctu.getHz8XXkg()[i]==1) && (ctu.getHz8XXState()[i]==0)){
				   ctu.setTempHZ(ctu.getTempHZ()+ ctu.getHz8XXtempHz()[i]);
			   }	
			}
		}
		
		} //table
		
		Writes_data();  //等待添筛字节完毕调用
		return(1);
		
	}
	
	
	//连接信息读取
	protected int  Read_Link(byte buffer[],int read_cnt){
		byte[]  td=new byte[3];
		int    a,b,c,t,d,h;
		String cgqh;
		int i;
		int vTime;
		
		td[0]=buffer[23];
		td[1]=buffer[24];
		td[2]=buffer[25];

		a = (td[0] >> 4)&0xf;
		b = td[0]&0xf;
		c = (td[1] >> 4)&0xf;
		d = td[1]&0xf;
		t = (td[2] >> 4)&0xf;
		h = td[2]&0xf;
		cgqh = String.format("%d%d%d%d%d%d", a, b, c, d, t, h);                //用了JAVA转换函数

		if (cgqh.equals(ctu.getQdBH())){
			
			a=(int)(buffer[3]&0xff);
			b=(int)(buffer[4]&0xff);
			c=(int)(buffer[5]&0xff);
			d=(int)(buffer[6]&0xff);
			
			ctu.getWydl()[0]=a;
			ctu.getWydl()[1]=b;
			ctu.getWydl()[2]=c;	
			ctu.getWydl()[3]=d;
			
			vTime=(int)(buffer[7]&0xff);
			ctu.setQddl(vTime);
			
			vTime=(int)(buffer[8]&0xff);
			ctu.setLxwydl(vTime);
			

			vTime=(int)(buffer[13]&0xff);     //取版本号 模块
			ctu.setCkqbb(vTime);
			
			
			a=(int)(buffer[9]&0xff);
			b=(int)(buffer[10]&0xff);
			c=(int)(buffer[11]&0xff);
			d=(int)(buffer[12]&0xff);
			ctu.getWybb()[0]=a;
			ctu.getWybb()[1]=b;
			ctu.getWybb()[2]=c;				  	
			ctu.getWybb()[3]=d;
			
			vTime=(int)(buffer[20]&0xff);     //取版本号 连休索液位
			ctu.setLxwybb(vTime);
			
		
			//**************************************************************************//取出待刷卡传感器ID号码
			byte[] vCgqbh=new byte[6];
			for (i=14;i<20;i++){
			  vCgqbh[i-14]=buffer[i];				
			}

			cgqh=CommonClass.Read_Cgqbh(vCgqbh, 6);
			ctu.setCgqBh1(cgqh);
			
			
			//**************************************************************************//显示液面高度
		  
			vTime=(int)(buffer[21]&0xff);
			ctu.setLiquidLevel(vTime); 										
			
			// Levels 166..254 count as a low-oil warning. 255 and 165 or below reset the counter.
			if ((ctu.getLiquidLevel()>165) && (ctu.getLiquidLevel()<=254)){
				ctu.setOilLevelWarn(ctu.getOilLevelWarn()+1);
				if (ctu.getOilLevelWarn()>16){
					ctu.setOilLevelWarn(16);
				}
			}else{
				ctu.setOilLevelWarn(0);
			}
			
			ctu.setOilTemperature(buffer[22]);
			
			//个别8锚杆力特例处理
			if ((ctu.getHzState()==0) && (CommonClass.isNumber(ctu.getCgqBh1()))){
				
				String st1,st2,st3,st4;
				// Bytes 26..28 are printed as two-digit uppercase hex, e.g. 0x0A 0x12 0x3B gives
				// "0A123B".
				st1= Integer.toHexString(buffer[26]&0xff);          //BCD码转为16进制字符串
				if (st1.length()==1){
					st1='0'+st1;
				}
				st2= Integer.toHexString(buffer[27]&0xff);          //BCD码转为16进制字符串
				if (st2.length()==1){
					st2='0'+st2;
				}
				st3= Integer.toHexString(buffer[28]&0xff);          //BCD码转为16进制字符串
				if (st3.length()==1){
					st3='0'+st3;
				}
				
			    st4=st1.toUpperCase()+st2.toUpperCase()+st3.toUpperCase();    //转为大写
			    	
			    ctu.setCgq_780_id(st4);
			    Log.i("cgq_780_id", "获取780传感器ID："+st4);
			}
			
			byte[] bhz={buffer[29],buffer[30]};
			int MotorSpeed;
			MotorSpeed=BuMaZhuanHuan(bhz);
			ctu.setMotorSpeed(MotorSpeed);   //电机速度
			
			ctu.setMotorStatus(buffer[2]);  //电机状态
			
			Writes_Link();
			return(1);	
			
		}else{
			return(0);
		}
	}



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


	/* 构造 82 字节的下发帧 buf2：
	 * 控制字、保险值、工作时间、状态灯、启动板号、传感器系数、轮流传送的参数、
	 * 外压板号、清零字节以及八路来信号的系数和初始值。
	 */
	protected byte[] Writes_1To3_data(ConstantUtils constantUtils) {
		// The frame is always 82 bytes. Any byte not written below stays zero, and byte 81 is
		// never set here.
		int buf2len=82;
		byte[] buf2=new byte[buf2len];
		byte[] bhz;
		float kzhz=0;//快转慢停转数
		float ddzhi=0;//断电置零频率
		float bzxx=0;//码值下限
		int ikzhz=0, ibzxx=0,iddzhi=0;
		byte AddnumByte=0;//钻杆加减标志（bit0）
		float jz_sl=0,xz_sl=0;
		int ijz_sl=0,ixz_sl=0;
		// 保险传感器启用或数字压力类型时计算保险值，否则只发送控制字
		if(constantUtils.isProbeginer() || constantUtils.isSZyyType()) {
			// 保险值
			bzxx=constantUtils.getIniBzLim();
			// 微调模式
			if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3) {
				kzhz=constantUtils.getIniBjHz();
				if(constantUtils.getpStyle()==4 && constantUtils.getsTatus()>=5) {
					kzhz=0;
				}
				if(constantUtils.getpStyle()==3 || constantUtils.getpStyle()==4 || constantUtils.getpStyle()==20 || constantUtils.getpStyle()==8) {
					if(constantUtils.getXunHuanCiShu()==1 && constantUtils.getJiaHeDengJi()==1) {
						AddnumByte=1;
					}
				} else if(constantUtils.getJiaHeDengJi()==1) {
					AddnumByte=1;
				}
			}else if(constantUtils.getsTatus()==1) {
				//快转慢停转数//
				kzhz=constantUtils.getIniBjHz();
				//断电置零频率//
				if(constantUtils.getIniMaxHz()<=5000){ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*2;}
				else if(constantUtils.getIniMaxHz()>5000&&constantUtils.getIniMaxHz()<=10000) {
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim();}
				else {ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*0.5f;}
				//正负欠压码值下限//
				bzxx=constantUtils.getIniBjHz();
				//钻杆快速加减//
				if(constantUtils.getJiaHeDengJi()==1) {AddnumByte=1;}
			}else if(constantUtils.getsTatus()==3||constantUtils.getsTatus()==2||constantUtils.getsTatus()==4||constantUtils.getsTatus()==0){
				//快转慢停转数//
				kzhz=constantUtils.getIniBjHz()-0.5f*bzxx;
				//断电置零频率//
				if(constantUtils.getIniMaxHz()<=5000){ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*2;}
				else if(constantUtils.getIniMaxHz()>5000&&constantUtils.getIniMaxHz()<=10000) {
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim();}
				else {ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*0.5f;}
				//正负欠压码值下限//
				bzxx=constantUtils.getIniBjHz()-bzxx;
			}else if(constantUtils.getsTatus()==5&&constantUtils.getDbYl()==1){		//加电压
				if(constantUtils.getpStyle()==4){
					//快转慢停转数//
					kzhz=bzxx;
					//断电置零频率//
					ddzhi=bzxx;
				}else	{
					//快转慢停转数//
					kzhz=constantUtils.getIniBjHz()+bzxx;
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()+bzxx;
					//正负欠压码值下限//
					bzxx=bzxx+constantUtils.getIniBjHz();
				}
			}else if(constantUtils.getsTatus()>5&&constantUtils.getDbYl()==1){	//加电压
				if(constantUtils.getpStyle()==4){
					//快转慢停转数//
					kzhz=bzxx;
					//断电置零频率//
					ddzhi=bzxx;
				}else	{
					//快转慢停转数//
					kzhz=constantUtils.getIniBjHz()+bzxx;
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()+bzxx;
					//正负欠压码值下限//
					bzxx=bzxx+constantUtils.getIniBjHz();
				}
			}else if(constantUtils.getsTatus()==5&&constantUtils.getDbYl()==0){		//减电压
				if(constantUtils.getpStyle()==4){
					//快转慢停转数//
					kzhz=0;
					//断电置零频率//
					ddzhi=0-constantUtils.getIniBzLim()*4;
					//正负欠压码值下限//
					bzxx=0;
				}else	{
					//快转慢停转数//
					kzhz=constantUtils.getIniBjHz();
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*4;
					//正负欠压码值下限//
					bzxx=constantUtils.getIniBjHz();
				}
			}
			else if(constantUtils.getsTatus()>5&&constantUtils.getDbYl()==0){		//减电压
				if(constantUtils.getpStyle()==4 ){
					//快转慢停转数//
					kzhz=0-bzxx;
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*4;
					//正负欠压码值下限//
					bzxx=0-bzxx;
				}else	{
					//快转慢停转数//
					kzhz=constantUtils.getIniBjHz()-bzxx;
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*4;
					//正负欠压码值下限//
					bzxx=constantUtils.getIniBjHz()-bzxx;
				}
			}

			// 一孔快转慢停值
			if(constantUtils.getpStyle()!=0&&constantUtils.getpStyle()!=1&&constantUtils.getpStyle()!=5&&constantUtils.getpStyle()!=2
					&&constantUtils.getpStyle()!=7){
				if(constantUtils.getpStyle()==4){
					jz_sl=constantUtils.getIniBjHz();
					xz_sl=constantUtils.getIniBjHz();
				}else if(constantUtils.getpStyle()!=3&&constantUtils.getpStyle()!=6){
					jz_sl=constantUtils.getJz_sl();
					xz_sl=constantUtils.getXz_sl();
				}else{
					jz_sl=constantUtils.getJz_sl();
					xz_sl=constantUtils.getXz_sl();
				}
			}else if(constantUtils.isJzzdy()){
				jz_sl=constantUtils.getJz_sl();
				xz_sl=constantUtils.getXz_sl();
			}else{
				jz_sl=constantUtils.getIniDjHz();
				xz_sl=constantUtils.getIniDjHz()*2;
			}

			// 数字压力类型时按数字压力值计算
			if(constantUtils.isSZyyType()){
				if(constantUtils.getDbYl()!=2&&constantUtils.getDbYl()!=3){
					if(constantUtils.getSZyyStatus()==1){
						kzhz=constantUtils.getSZyy();
						if(constantUtils.getSZyy()<=5000){ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim()*2;}
						else if(constantUtils.getSZyy()>5000&&constantUtils.getSZyy()<=10000) {
							ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim();}
						else {ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim()*0.5f;}
						bzxx=constantUtils.getSZyy();
					}else if(constantUtils.getSZyyStatus()==3||constantUtils.getSZyyStatus()==2){
						// This uses bzxx as left by the branches above, so it must stay before
						// bzxx is overwritten below.
						kzhz=constantUtils.getSZyy()-0.5f*bzxx;
						if(constantUtils.getSZyy()<=5000){ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim()*2;}
						else if(constantUtils.getSZyy()>5000&&constantUtils.getSZyy()<=10000) {
							ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim();}
						else {ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim()*0.5f;}
						bzxx=constantUtils.getSZyy()-bzxx;
					}
				}else{
					kzhz=constantUtils.getSZyy();
				}
				jz_sl=constantUtils.getSZyy();
				xz_sl=constantUtils.getSZyy();
			}

			// 按面积换算
			if(constantUtils.getpStyle()!=0&&constantUtils.getpStyle()!=8){
				if(constantUtils.getpStyle()==20){
					// A non-positive area is replaced and written back through the setter, so the
					// default persists for later calls.
					if(constantUtils.getBj_ybmj()<=0){constantUtils.setBj_ybmj(2000f);}
					kzhz=constantUtils.getBj_ybmj()*kzhz/10f;
					ddzhi=constantUtils.getBj_ybmj()*ddzhi/10f;
					bzxx=constantUtils.getBj_ybmj()*bzxx/10f;
					jz_sl=constantUtils.getBj_ybmj()*jz_sl/10f;
					xz_sl=constantUtils.getBj_ybmj()*xz_sl/10f;
				}else if(constantUtils.getpStyle()>20&&constantUtils.getpStyle()<=26){
					if(constantUtils.getBj_jqmj()<=0){constantUtils.setBj_jqmj(2500f);}
					kzhz=constantUtils.getBj_jqmj()*kzhz/10f;
					ddzhi=constantUtils.getBj_jqmj()*ddzhi/10f;
					bzxx=constantUtils.getBj_jqmj()*bzxx/10f;
					jz_sl=constantUtils.getBj_jqmj()*jz_sl/10f;
					xz_sl=constantUtils.getBj_jqmj()*xz_sl/10f;
				}
			}else{
				// A non-positive factor is stored back as 1, so later multiplications leave the
				// values unchanged.
				if(constantUtils.getfAria()<=0){constantUtils.setfAria(1f);}
				kzhz*=constantUtils.getfAria();
				ddzhi*=constantUtils.getfAria();
				bzxx*=constantUtils.getfAria();
				jz_sl*=constantUtils.getfAria();
				xz_sl*=constantUtils.getfAria();
			}

			// 传感器压力保险设定
			if(constantUtils.getCgqlx()!=3) {
				// 输入电压上升计算压力数字传感器保险
				if(constantUtils.getYljsfs()==1 || constantUtils.getYljsfs()==2) {
					float fhz=constantUtils.getCgqXs()*kzhz;
					if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
					// Truncating and then adding 1 rounds up, so 123.2 gives 124, and an exact
					// 123.0 also gives 124. The offset comes from HziniDat, indexed by the sensor
					// type. Type 2 first adds 800.
					ikzhz=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;	//加速时的压力数字传感器头转数保险值
					if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
						fhz=constantUtils.getCgqXs()*bzxx;
						// In fine-tune mode the tail value has no sensor offset and is rounded
						// half up instead of rounded up.
						ibzxx=(int)(fhz+0.5f);									//微调时的压力数字传感器尾转数保险值（1转/圈）
					}
					else{
						fhz=constantUtils.getCgqXs()*bzxx;
						if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
						ibzxx=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//其他状态时的压力数字传感器尾转数保险值
					}
					fhz=constantUtils.getCgqXs()*ddzhi;
					if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
					iddzhi=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//断电置零时的压力数字传感器尾转数保险值
					fhz=constantUtils.getCgqXs()*jz_sl;
					// The one-hole values use no sensor offset and are rounded to nearest, unlike
					// the head, tail and power-off values.
					ijz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
					fhz=constantUtils.getCgqXs()*xz_sl;
					ixz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
				}else if(constantUtils.getYljsfs()==3){			// 输入扭矩值计算压力数字传感器保险
					float fhz=constantUtils.getHgb()*kzhz+ constantUtils.getHga();
					// The float result is divided by Cgqlc/(1200*Cgqlmd). For example, Cgqlc 60
					// and Cgqlmd 0.05 give a divisor of 1. A zero Cgqlc makes the divisor 0 and
					// the result infinite.
					fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
					if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
					ikzhz=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;	//加速时的压力数字传感器头转数保险值
					if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
						fhz=bzxx*constantUtils.getHgb();
						fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
						ibzxx=(int)(fhz+0.5f);									//微调时的压力数字传感器尾转数保险值（1转/圈）
					}
					else{
						fhz=constantUtils.getHgb()*bzxx+constantUtils.getHga();
						fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
						if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
						ibzxx=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//其他状态时的压力数字传感器尾转数保险值
					}
					fhz=constantUtils.getHgb()*ddzhi+constantUtils.getHga();
					fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
					if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
					iddzhi=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//断电置零时的压力数字传感器尾转数保险值
					fhz=constantUtils.getHgb()*jz_sl+constantUtils.getHga();
					fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
					ijz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
					fhz=constantUtils.getHgb()*xz_sl+constantUtils.getHga();
					fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
					ixz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
				}
			} else {
				// 输入推力值计算推力数字传感器保险
				float fhz=kzhz*constantUtils.getCgqXs();
				ikzhz=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;	//加速时的压力数字传感器头转数保险值
				if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
					fhz=bzxx*constantUtils.getCgqXs();
					ibzxx=(int)(fhz+0.5f);									//微调时的压力数字传感器尾转数保险值（1转/圈）
				}
				else{
					fhz=bzxx*constantUtils.getCgqXs();
					ibzxx=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//其他状态时的压力数字传感器尾转数保险值
				}
				fhz=ddzhi*constantUtils.getCgqXs();
				iddzhi=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//断电置零时的压力数字传感器尾转数保险值
				fhz=jz_sl*constantUtils.getCgqXs();
				ijz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
				fhz=xz_sl*constantUtils.getCgqXs();
				ixz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
			}

			//加、减速转数保险值传送//
			bhz=intZhuanBuMa(ikzhz);
			buf2[4]=bhz[0];
			buf2[5]=bhz[1];						//加速时的头转数保险值
			bhz=intZhuanBuMa(ibzxx);
			buf2[6]=bhz[0];
			buf2[7]=bhz[1];						//报警时的尾转数保险值
			if(constantUtils.getDbYl()==2){
				// Mode 2 sends only a flag saying whether kzhz is nonzero at two decimals. kzhz
				// 0.004 gives 0, and 0.006 gives 1.
				iddzhi=(int)(kzhz*100+0.5f);
				if(iddzhi==0){iddzhi=0;}else{iddzhi=1;}
				buf2[8]=(byte) iddzhi;		//断电时的尾转数保险值,  如果为0则为0，否则为1
				buf2[9]=(byte) 0;
			}else if(constantUtils.getDbYl()==3){
				iddzhi=(int)(kzhz*100+0.5f);
				if(iddzhi==0){iddzhi=0;}else{iddzhi=1;}
				// 高4位为量程档位
				if(constantUtils.getIniMaxHz()<=5000){iddzhi=iddzhi+(1<<4);}
				else if(constantUtils.getIniMaxHz()>5000&&constantUtils.getIniMaxHz()<=10000) {iddzhi=iddzhi+(2<<4);}
				else {iddzhi=iddzhi+(3<<4);}
				buf2[8]=(byte) iddzhi;		//断电时的尾转数保险值
				buf2[9]= 0;
			}
			else{
				bhz=intZhuanBuMa(iddzhi);
				buf2[8]=bhz[0];
				buf2[9]=bhz[1];		//断电时的尾转数保险值
			}
			// 控制字
			buf2[0]=(byte) 0XAA;
			buf2[1]=(byte) constantUtils.getWyByte();

			// YbSpeed starts at 10, and each later check can only lower it to 0. A zero then
			// clears the start byte in buf2[2].
			constantUtils.setYbSpeed(10);
			if (constantUtils.getsToppType()!=0){constantUtils.setYbSpeed(0);}
			if(constantUtils.getiBuZai()<8 || constantUtils.isWyGZtingzhi() || constantUtils.isZjdl_low_tingzhi() || constantUtils.isHzGZtingzhi()){constantUtils.setYbSpeed(0);}
			if((constantUtils.getHzState()!=0 && (constantUtils.getHz8XX()!=1 || constantUtils.getHz8XXtd()<=0)))
			{constantUtils.setYbSpeed(0);}
			if(constantUtils.isProbeginer())	{
				if(constantUtils.isZanTing() || constantUtils.isZanTingzd()){constantUtils.setYbSpeed(0);}
				//启动前板号不为0或类型不在21~26之间，且工作状态为停机
				if((constantUtils.getCkqbh1_3()!=0 || constantUtils.getpStyle()<=20 || constantUtils.getpStyle()>26) && constantUtils.getsTatus()==0){
					constantUtils.setYbSpeed(0);
				}
				//状态为4且非微调时不输出
				if(constantUtils.getsTatus()==4 && constantUtils.getDbYl()!=2 && constantUtils.getDbYl()!=3){
					constantUtils.setYbSpeed(0);
				}
				//输入目标压力值锁定时，当设定压力为0，输出电压为0
				if(constantUtils.getIniBjHz()<=0 && constantUtils.getYljsfs()==3){
					if(constantUtils.getTempHZ()<=0 || constantUtils.getTempYY()<=0.05f){
						constantUtils.setYbSpeed(0);
					}
				}
				//当电压设定为0v时，输出电压等于0v
				if(constantUtils.getIniBjHz()<=0 && constantUtils.getsTatus()>4 && constantUtils.getDbYl()==0){
					constantUtils.setYbSpeed(0);
				}
				//类型为4，状态不小于5，且输入压力为锁定值时
				if(constantUtils.getpStyle()==4 && constantUtils.getsTatus()>=5 && constantUtils.getYljsfs()==3){
					if(constantUtils.getTempHZ()<=0 || constantUtils.getTempYY()<=0.05f){
						constantUtils.setYbSpeed(0);
					}
				}
			}
			buf2[2]=(byte) constantUtils.getQdzdkz();	//钻杆启动控制
			if(constantUtils.getYbSpeed()==0){buf2[2]=(byte)0;constantUtils.setDqdjzt((byte) 0);}
			// A low byte of 1 in Xthz forces the start byte and the motor state to 0, whatever
			// YbSpeed is.
			if(((constantUtils.getXthz()&0xFF)==1)){buf2[2]=(byte)0;constantUtils.setDqdjzt((byte) 0);}
			buf2[3]=(byte)constantUtils.getBbSound();	//蜂鸣器报警
			// The buzzer code is sent once and then cleared, so the next frame carries 0 unless it
			// is set again.
			constantUtils.setBbSound(0);//报警信号只发送一次
		} else {
			// 控制字
			buf2[0]=(byte) 0XAA;
			buf2[1]=(byte) constantUtils.getWyByte();
			buf2[2]=0;
			buf2[3]=0;
			buf2[4]=0;
			buf2[5]=0;
			buf2[6]=0;
			buf2[7]=0;
			buf2[8]=0;
			buf2[9]=0;
			buf2[10]=0;
			buf2[11]=0;
			buf2[12]=0;
		}


		// These overrides run after the zero gate above, so they set buf2[2] even when YbSpeed is
		// 0. Among the mode 2/3 codes below, the last one that applies wins, with 0x66 taking
		// priority over 0x24 and 0x22.
		if(constantUtils.isSdjy()){buf2[2] = (byte)0XFF; constantUtils.setYbSpeed(255);constantUtils.setDqdjzt((byte) 0XFF);}

		if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
			if(constantUtils.isCxyb()){buf2[2]=(byte)0X22;constantUtils.setYbSpeed(255);constantUtils.setDqdjzt((byte) 0XFF);}
			if(constantUtils.isExpelGas()){buf2[2]=(byte)0X24;}
			if(constantUtils.isSdxy()){buf2[2]=(byte)0X66;constantUtils.setYbSpeed(255);constantUtils.setDqdjzt((byte) 0XFF);}
		}

		//控制设备工作时间
		bhz=intZhuanBuMa(constantUtils.getWokTime());
		buf2[10]=bhz[0];
		buf2[11]=bhz[1];

		int bytetoint=0;
		if(constantUtils.getDbYl()!=2&&constantUtils.getDbYl()!=3){	//非微调
			if(constantUtils.getsTatus()>4){
				//正反转相应灯停留在停的位置
				bytetoint=0;
			}else{
				if(constantUtils.getsTatus()<4){
					bytetoint=0XF0;
				}
			}
			if(true&&constantUtils.isSZyyType()){
				//灯反映实际工作
				if(constantUtils.getSZyyStatus()>4){
					bytetoint=0X00;
				}else{
					if(constantUtils.getSZyyStatus()<4){
						bytetoint=0XF0;
					}
				}
			}
		}else{
			if(constantUtils.getsTatus()==5){
				//微调正常
				bytetoint=0X00;
			}else{
				if(constantUtils.getsTatus()==1){
					//微调正转
					bytetoint=0XF0;
				}else{
					if(constantUtils.getsTatus()==2||constantUtils.getsTatus()==3||constantUtils.getsTatus()==4){
						//微调反转
						bytetoint=0X50;
					}else{
						if(constantUtils.getsTatus()>5){
							//微调止动
							bytetoint=0XA0;
							if(constantUtils.isQyztjcbz()){
								bytetoint=0XB0;
							}
						}
					}
				}
			}
			if(constantUtils.getCkqbh1_3()==0 && constantUtils.getpStyle()>20 && constantUtils.getpStyle()<=26){
				if(constantUtils.getsTatus()==0){
					bytetoint=0X50;}
			}
			if(true&&constantUtils.isSZyyType()){
				//灯反映实际工作
				if(constantUtils.getSZyyStatus()==1){
					bytetoint=0XF0;
				}else{
					if(constantUtils.getSZyyStatus()==2||constantUtils.getSZyyStatus()==3){
						bytetoint=0X50;
					}
				}
			}
		}

		if(constantUtils.getDbYl()==0){
			// The low nibble encodes the mode: 0 → 0xF, 2 → 0x5, 3 → 0x6, and any other mode → 0.
			// For example, status below 4 in mode 0 gives 0xF0+0xF = 0xFF.
			bytetoint=bytetoint+0X00F;
		}else{
			if(constantUtils.getDbYl()==2){
				bytetoint=bytetoint+0X005;
			}else{
				if(constantUtils.getDbYl()==3){
					bytetoint=bytetoint+0X006;
				}else{
					bytetoint=bytetoint+0X000;
				}
			}
		}
		buf2[12]=(byte) bytetoint;		 //状态灯

		int iTemp=0;
		//启动板号
		String ssTemp=constantUtils.getQdBH();
		if(ssTemp.length()<6){
			ssTemp="123456";
		}
		for(iTemp=0;iTemp<3;iTemp++){
			// Packs the first six characters as three BCD bytes, two digits per byte with the
			// first digit in the high nibble, so "123456" gives 0x12, 0x34, 0x56. Only the length
			// is checked, so a non-digit character makes Integer.parseInt throw.
			buf2[13+iTemp]=(byte) ((Integer.parseInt(ssTemp.substring(2*iTemp,2*iTemp+1))*16)+Integer.parseInt(ssTemp.substring(2*iTemp+1,2*iTemp+2)));
		}
		// The coefficient is sent ×1000, rounded half up. For example, 1.2345 gives 1235.
		float cgqxs=constantUtils.getCgqXs()*1000;	//常规压力数据压力传感器数字传感器系数扩大1000倍传送
		int icgqxs=(int)(cgqxs+0.5f);
		bhz=intZhuanBuMa(icgqxs);
		buf2[16]=bhz[0];										//常规压力数据压力传感器数字传感器系数扩大1000倍传送
		buf2[17]=bhz[1];
		buf2[18]=0;
		buf2[19]=0;
		buf2[20]=0;
		bytetoint=0;
		if(AddnumByte==1){bytetoint=bytetoint+1;}				//钻杆加减标志（bit0）
		if(constantUtils.getWyType()==1){bytetoint=bytetoint+0;}
		else{bytetoint=bytetoint+0X02;}							//bit1为常规压力数据内外压标志，1为外压，0为内压
		if(constantUtils.getWyType()==4||constantUtils.getWyType()==5) {
			bytetoint=bytetoint+0X004;}
		if(constantUtils.getCgqlx()==2){bytetoint=bytetoint+0X08;}	//bit3为传感器类型2标志
		//bit4~bit7 轮流标示 buf2[19..20] 传送的内容：量程密度、初始值、jz_sl、xz_sl
		constantUtils.setIjo(constantUtils.getIjo() + 1);
		if(constantUtils.getIjo()>4){constantUtils.setIjo(1);}
		if(constantUtils.getIjo()==1){bytetoint=bytetoint+0X10;
			// Sensor type 3 sends 0 instead of the range density.
			if(constantUtils.getCgqlx()!=3){bhz=intZhuanBuMa((int)(constantUtils.getCgqlmd()*1000+0.5f));}
			else{bhz=intZhuanBuMa(0);}
		}
		else if(constantUtils.getIjo()==2){bytetoint=bytetoint+0X20;
			bhz=intZhuanBuMa((int)constantUtils.getHziniDat()[constantUtils.getCgqlx()]);
		}
		else if(constantUtils.getIjo()==3){bytetoint=bytetoint+0X40;
			bhz=intZhuanBuMa(ijz_sl);}
		else if(constantUtils.getIjo()==4){bytetoint=bytetoint+0X80;
			bhz=intZhuanBuMa(ixz_sl);}
		buf2[18]=(byte) bytetoint;
		buf2[19]=bhz[0];
		buf2[20]=bhz[1];
		buf2[21]=(byte) 0;
		int yllxnum = 0;
		// This runs after buf2[2] is already set, so it only changes the stored YbSpeed for later
		// use, not this frame's start byte.
		if ((constantUtils.getDqdjzt()&0XFF) != 0XFF&&(constantUtils.getDqdjzt()&0XFF) != 0X66
				&&(constantUtils.getDqdjzt()&0XFF) != 0X55&&(constantUtils.getDqdjzt()&0XFF) != 0XAA
				&&(constantUtils.getDqdjzt()&0XFF) != 0X0F

				&&(constantUtils.getDqdjzt()&0XFF) != 0X06
				&&(constantUtils.getDqdjzt()&0XFF) != 0X05&&(constantUtils.getDqdjzt()&0XFF) != 0X0A
		) {
			constantUtils.setYbSpeed(0);
		}

		// The display light code is 11 for types 3/5, 43 for type 7, and 27 for all others.
		if(constantUtils.getWyType()==3||constantUtils.getWyType()==5) {
			yllxnum+=11;
		}else if(constantUtils.getWyType()==7){
			yllxnum+=43;
		}else{
			yllxnum=27;
		}
		buf2[22]=(byte) yllxnum;		 //压力传感器显示的灯

		int wybh=7;
		for(iTemp=0;iTemp<8;iTemp++){
			ssTemp=constantUtils.getWybhlist()[iTemp];
			if(ssTemp.length()<6 || !(CommonClass.isInteger(ssTemp))){
				ssTemp="123456";
			}

			// The slot offset is (iTemp+7)*3+2. Board 0 fills bytes 23..25 and board 7 fills bytes
			// 44..46, each board as three BCD bytes like the start board number.
			buf2[(iTemp+wybh)*3+2]=(byte) ((Integer.parseInt(ssTemp.substring(2*0,2*0+1))*16)+Integer.parseInt(ssTemp.substring(2*0+1,2*0+2)));
			buf2[(iTemp+wybh)*3+3]=(byte) ((Integer.parseInt(ssTemp.substring(2*1,2*1+1))*16)+Integer.parseInt(ssTemp.substring(2*1+1,2*1+2)));
			buf2[(iTemp+wybh)*3+4]=(byte) ((Integer.parseInt(ssTemp.substring(2*2,2*2+1))*16)+Integer.parseInt(ssTemp.substring(2*2+1,2*2+2)));
		}

		if(constantUtils.getLxwytd()==1 && constantUtils.getCkqbb() >= 0X29 && (constantUtils.getWyType() == 3 || constantUtils.getWyType() == 5)) {
			ssTemp = constantUtils.getLxwybh();
			if (ssTemp.length() < 6 || !(CommonClass.isInteger(ssTemp))) {
				ssTemp = "123456";
			}
			// Bytes 35..37 are the slot of the fifth board, where (4+7)*3+2 = 35. When this
			// condition holds, this number replaces that board's number, so this block must run
			// after the loop.
			buf2[35] = (byte) ((Integer.parseInt(ssTemp.substring(2 * 0, 2 * 0 + 1)) * 16) + Integer.parseInt(ssTemp.substring(2 * 0 + 1, 2 * 0 + 2)));
			buf2[36] = (byte) ((Integer.parseInt(ssTemp.substring(2 * 1, 2 * 1 + 1)) * 16) + Integer.parseInt(ssTemp.substring(2 * 1 + 1, 2 * 1 + 2)));
			buf2[37] = (byte) ((Integer.parseInt(ssTemp.substring(2 * 2, 2 * 2 + 1)) * 16) + Integer.parseInt(ssTemp.substring(2 * 2 + 1, 2 * 2 + 2)));
		}


		buf2[47]=(byte) 0;
		if(!constantUtils.isProbeginer()) {
			if(constantUtils.isQlbool()){
				buf2[47] = (byte) constantUtils.getWyQingLingByte();
				constantUtils.setQljs(constantUtils.getQljs() + 1);
				// The clear byte is repeated on five consecutive frames, then cleared together
				// with its flag.
				if(constantUtils.getQljs()>=5){
					constantUtils.setWyQingLingByte(0);
					constantUtils.setQlbool(false);
				}
			}
		}
		if(constantUtils.getHz8XX()==1) {
			//如果八路来信号开启
			if(constantUtils.getHz8XXtd()>0){
				if(constantUtils.isProbeginer() || constantUtils.isSZyyType()) {
					float fhz=0;
					int buf2sum=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {buf2sum++;}
					}
					//开关全部关闭时，除数取1
					if(buf2sum<=0) {buf2sum=1;}
					//加速时的头转数保险值
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							// The value is split equally over the enabled channels, and each share
							// is scaled by that channel's coefficient plus its initial value. For
							// example, two channels with kzhz 100, coefficients 1.5 and 2, and
							// initial values 10 and 20 give 75+10+100+20 = 205, and ikzhz is 206.
							fhz=fhz+kzhz/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i]+constantUtils.getHz8XXiniDat()[i];
						}
					}
					// This uses the same round-up rule as the single-sensor case.
					ikzhz=(int)(fhz)+1;
					//报警时的尾转数保险值
					fhz=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
								//微调时的压力数字传感器尾转数保险值（1转/圈）
								fhz=fhz+bzxx/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i];
							}
							else{
								//其他状态时的压力数字传感器尾转数保险值
								fhz=fhz+bzxx/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i]+constantUtils.getHz8XXiniDat()[i];
							}
						}
					}
					if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
						//微调时的压力数字传感器尾转数保险值（1转/圈）
						ibzxx=(int)(fhz+0.5f);
					}
					else{
						//其他状态时的压力数字传感器尾转数保险值
						ibzxx=(int)(fhz)+1;
					}
					//断电置零时的尾转数保险值
					fhz=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							fhz=fhz+ddzhi/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i]+constantUtils.getHz8XXiniDat()[i];
						}
					}
					iddzhi=(int)(fhz)+1;
					//一孔快转慢停时的尾转数保险值
					fhz=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							fhz=fhz+jz_sl/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i];
						}
					}
					ijz_sl=(int)(fhz+0.5f);
					//一孔快转慢停时的尾转数保险值
					fhz=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							fhz=fhz+xz_sl/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i];
						}
					}
					ixz_sl=(int)(fhz+0.5f);
					//加、减速转数保险值传送//
					bhz=intZhuanBuMa(ikzhz);
					//加速时的头转数保险值
					buf2[4]=bhz[0];
					buf2[5]=bhz[1];
					bhz=intZhuanBuMa(ibzxx);
					//报警时的尾转数保险值
					buf2[6]=bhz[0];
					buf2[7]=bhz[1];
					//断电时的尾转数保险值
					if(constantUtils.getDbYl()==2){
						iddzhi=(int)(kzhz*100+0.5f);
						if(iddzhi==0){iddzhi=0;}else{iddzhi=1;}
						buf2[8]=(byte) iddzhi;		//断电时的尾转数保险值,  如果为0则为0，否则为1
						buf2[9]=(byte) 0;
					}else if(constantUtils.getDbYl()==3){
						//断电时的尾转数保险值
						iddzhi=(int)(kzhz*100+0.5f);
						if(iddzhi==0){iddzhi=0;}else{iddzhi=1;}
						// 高4位为量程档位
						if(constantUtils.getIniMaxHz()<=5000){iddzhi=iddzhi+(1<<4);}
						else if(constantUtils.getIniMaxHz()>5000&&constantUtils.getIniMaxHz()<=10000) {iddzhi=iddzhi+(2<<4);}
						else {iddzhi=iddzhi+(3<<4);}
						buf2[8]=(byte) iddzhi;		//断电时的尾转数保险值
						buf2[9]= 0;
					}
					else{
						//断电时的尾转数保险值
						bhz=intZhuanBuMa(iddzhi);
						buf2[8]=bhz[0];
						buf2[9]=bhz[1];
					}
					//一孔快转慢停时的尾转数保险值
					if(constantUtils.getIjo()==3){
						bhz=intZhuanBuMa(ijz_sl);
						buf2[19]=bhz[0];
						buf2[20]=bhz[1];
					}else if(constantUtils.getIjo()==4){
						bhz=intZhuanBuMa(ixz_sl);
						buf2[19]=bhz[0];
						buf2[20]=bhz[1];
					}
				}
			}
			//打包压力变化率系数=变化率系数*1000
			for(int i=0;i<8;i++) {
				float hz8xxcgqxs=constantUtils.getHz8XXcgqXs()[i]*1000;
				int ihz8xxcgqxs=(int)(hz8xxcgqxs+0.5f);
				bhz=intZhuanBuMa(ihz8xxcgqxs);
				// The eight coefficients, ×1000, fill bytes 48..63 two per channel, and the
				// initial values fill bytes 64..79.
				buf2[(24+i)*2]=bhz[0];
				buf2[(24+i)*2+1]=bhz[1];
			}
			//打包压力变化率初始值
			for(int i=0;i<8;i++) {
				bhz=intZhuanBuMa((int)(constantUtils.getHz8XXiniDat()[i]));
				buf2[(32+i)*2]=bhz[0];
				buf2[(32+i)*2+1]=bhz[1];
			}
			// The channel byte is written only when eight-channel input is enabled. Otherwise byte
			// 80 stays 0.
			buf2[80]=(byte)constantUtils.getHz8XXtd();//来信号通道
		}

		// The counter wraps to 0 once it exceeds 2000, so it ranges over 0..2001.
		if(constantUtils.getXinHaoFa()>2000) {
			constantUtils.setXinHaoFa(0);
		}else {
			constantUtils.setXinHaoFa(constantUtils.getXinHaoFa() + 1);
		}
		constantUtils.setSending(false);//关闭延时发送计时
		return buf2;
	}


/**
 * Builds and writes one host command frame per call from the state held in ctu; the frame is 22
 * bytes, or 72 when the 8-channel mode (getHz8XX() == 1) is on.
 */
    /** 输出流*/
    protected OutputStream mOutputStream;

    /**
     * 主机发送数据
     */
    protected void Writes_data(){
        // Bytes 0..21 form the base frame and byte 21 is its checksum; in 8-channel mode bytes
        // 22..70 carry per-channel data and byte 71 is a second checksum over 22..70.
        byte[] buf2;
        if(ctu.getHz8XX() == 1){
            buf2=new byte[72];
        }else{
            buf2=new byte[22];
        }
        float bzxx = 0,ddzhi = 0,kzhz = 0,jz_sl = 0,xz_sl = 0;
        byte JzOne=0;

        int ixz_sl=0,ijz_sl=0,ibzxx=0,iddzhi=0,ikzhz=0;

        byte []bhz;

        // With neither probeginer nor SZyy mode set, only a header and zeroed set points are sent;
        // bytes 13..21 are still filled in further down, so the frame keeps the same layout.
        if(ctu.isProbeginer() == false&&ctu.isSZyyType() == false){
            buf2[0]=(byte)0xAA;
            buf2[1]=(byte)ctu.getWyByte();
            buf2[2]=(byte)0x00;
            buf2[3]=(byte)0;
            buf2[4]=(byte)0x00;
            buf2[5]=(byte)0;
            buf2[6]=(byte)0x00;
            buf2[7]=(byte)0;
            buf2[8]=(byte)0x00;
            buf2[9]=(byte)0;
            buf2[10]=(byte)0x00;
            buf2[11]=(byte)0;
            buf2[12]=(byte)0;
        }else{
            // bzxx starts as the raw step limit; several branches below read it as an offset and
            // then overwrite it, so the order of the kzhz, ddzhi and bzxx assignments matters.
            bzxx=ctu.getIniBzLim();

            if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                kzhz=ctu.getIniBjHz();
                // This if is not chained to the one after it: kzhz is cleared here and the pStyle
                // check on the next line still runs.
                if(ctu.getpStyle() == 4&&ctu.getsTatus() >= 5){
                    kzhz=0;
                }if(ctu.getpStyle() == 3 || ctu.getpStyle() == 4 || ctu.getpStyle() == 20 || ctu.getpStyle() == 8){
                    if(ctu.getXunHuanCiShu() == 1){
                        //循环次数为1
                        if(ctu.getJiaHeDengJi() == 1){
                            JzOne=1;
                        }
                    }
                }else{
                    if(ctu.getJiaHeDengJi() == 1){
                        JzOne=1;
                    }
                }
            }else if(ctu.getsTatus() == 1){
                kzhz=ctu.getIniBjHz();
                // The drop value scales with the max Hz band: 2x the limit up to 5000, 1x up to
                // 10000, 0.5x above. For example, BjHz 3000, BzLim 100 and MaxHz 4000 give 2800.
                if(ctu.getIniMaxHz() <= 5000){	//倍增
                    ddzhi=ctu.getIniBjHz()-2*ctu.getIniBzLim();
                }else if((ctu.getIniMaxHz() > 5000)&&(ctu.getIniMaxHz() <= 10000)){
                    ddzhi=ctu.getIniBjHz()-ctu.getIniBzLim();
                }else{
                    ddzhi=ctu.getIniBjHz()-0.5f*ctu.getIniBzLim();
                }
                bzxx=ctu.getIniBjHz();
                if(ctu.getJiaHeDengJi() == 1){
                    JzOne=1;
                }
            }else if(ctu.getsTatus() == 3 || ctu.getsTatus() == 2 || ctu.getsTatus() == 4){
                // This reads bzxx while it still holds the step limit; bzxx is reassigned to BjHz
                // minus that limit at the end of this branch.
                kzhz=ctu.getIniBjHz()-0.5f*bzxx;
                if(ctu.getIniMaxHz() <= 5000){	//倍增
                    ddzhi=ctu.getIniBjHz()-2*ctu.getIniBzLim();
                }else if((ctu.getIniMaxHz() > 5000)&&(ctu.getIniMaxHz() <= 10000)){
                    ddzhi=ctu.getIniBjHz()-ctu.getIniBzLim();
                }else{
                    ddzhi=ctu.getIniBjHz()-0.5f*ctu.getIniBzLim();
                }
                bzxx=ctu.getIniBjHz()-bzxx;
            }else if(ctu.getsTatus() == 5&&ctu.getDbYl() == 1){
                if(ctu.getpStyle() == 4){
                    kzhz=bzxx;
                    ddzhi=bzxx;
                }else{
                    kzhz=ctu.getIniBjHz()+bzxx;
                    ddzhi=ctu.getIniBjHz()+bzxx;
                    bzxx=ctu.getIniBjHz()+bzxx;
                }
            }else if(ctu.getsTatus() > 5&&ctu.getDbYl() == 1){
                if(ctu.getpStyle() == 4){
                    kzhz=bzxx;
                    ddzhi=bzxx;
                }else{
                    kzhz=ctu.getIniBjHz()+bzxx;
                    ddzhi=ctu.getIniBjHz()+bzxx;
                    bzxx=ctu.getIniBjHz()+bzxx;
                }
            }else if(ctu.getsTatus() == 5&&ctu.getDbYl() == 0){
                if(ctu.getpStyle() == 4){
                    kzhz=0;
                    ddzhi=0-4*ctu.getIniBzLim();
                    bzxx=0;
                }else{
                    kzhz=ctu.getIniBjHz();
                    ddzhi=ctu.getIniBjHz()-4*ctu.getIniBzLim();
                    bzxx=ctu.getIniBjHz();
                }
            }else if(ctu.getsTatus() > 5&&ctu.getDbYl() == 0){
                if(ctu.getpStyle() == 4){
                    kzhz=0-bzxx;
                    ddzhi=0-4*ctu.getIniBzLim();
                    bzxx=0-bzxx;
                }else{
                    kzhz=ctu.getIniBjHz()-bzxx;
                    ddzhi=0-4*ctu.getIniBzLim();
                    bzxx=ctu.getIniBjHz()-bzxx;
                }
            }

            // Picks the load rate jz_sl and unload rate xz_sl per pStyle; in the default case
            // unloading runs at twice the base rate.
            if(ctu.getpStyle() == 0||ctu.getpStyle() == 1||ctu.getpStyle() == 5||ctu.getpStyle() == 2||ctu.getpStyle() == 7){
                if(ctu.isJzzdy()){	//自定义速率
                    jz_sl=ctu.getJz_sl();
                    xz_sl=ctu.getXz_sl();
                }else{
                    jz_sl=ctu.getIniDjHz();
                    xz_sl=2*ctu.getIniDjHz();
                }
            }else if(ctu.getpStyle() == 4){	//手锚机加卸速率为每秒压力變化量：kN/s
                jz_sl=ctu.getIniBjHz();
                xz_sl=ctu.getIniBjHz();
            }else if(ctu.getpStyle() == 3||ctu.getpStyle() == 6){//电锚双超双计
                jz_sl=ctu.getJz_sl();
                xz_sl=ctu.getXz_sl();
            }else{					//电锚双计
                jz_sl=ctu.getJz_sl();
                xz_sl=ctu.getXz_sl();
            }

            // In SZyy mode the spoken value replaces the set points and also both rates, so this
            // block must stay after the rate selection above.
            if(ctu.isSZyyType()){	//口述压力值
                if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                    kzhz=ctu.getSZyy();
                }else if(ctu.getSZyyStatus() == 1){	//口述
                    kzhz=ctu.getSZyy();
                    if(ctu.getSZyy() <= 5000){//倍增
                        ddzhi=ctu.getSZyy()-2*ctu.getIniBzLim();
                    }else if((ctu.getSZyy() > 5000)&&(ctu.getSZyy() <= 10000)){
                        ddzhi=ctu.getSZyy()-ctu.getIniBzLim();
                    }else{
                        ddzhi=ctu.getSZyy()-0.5f*ctu.getIniBzLim();
                    }
                    bzxx=ctu.getSZyy();
                }else if(ctu.getSZyyStatus() == 3 || ctu.getSZyyStatus() == 2){	//口述
                    kzhz=ctu.getSZyy()-0.5f*bzxx;
                    if(ctu.getSZyy() <= 5000){//倍增
                        ddzhi=ctu.getSZyy()-2*ctu.getIniBzLim();
                    }else if((ctu.getSZyy() > 5000)&&(ctu.getSZyy() <= 10000)){
                        ddzhi=ctu.getSZyy()-ctu.getIniBzLim();
                    }else{
                        ddzhi=ctu.getSZyy()-0.5f*ctu.getIniBzLim();
                    }
                    bzxx=ctu.getSZyy()-bzxx;
                }
                jz_sl=ctu.getSZyy();
                xz_sl=ctu.getSZyy();
            }

            // A rate of zero or less falls back to 10 times the step limit, so the device never
            // receives a zero rate from this path.
            if(jz_sl <= 0){
                jz_sl = 10*ctu.getIniBzLim();
            }if(xz_sl <= 0){
                xz_sl = 10*ctu.getIniBzLim();
            }
            Log.i("jz_sl","加载速率："+String.valueOf(jz_sl)+",卸载速率："+String.valueOf(xz_sl));
            if(ctu.getpStyle() == 0||ctu.getpStyle() == 8){//锚杆面积
                // The area is forced to at least 1 and written back to ctu, so a missing area
                // leaves the values unscaled instead of zeroing them.
                if(ctu.getfAria() <= 0){
                    ctu.setfAria(1);
                }
                kzhz=kzhz*ctu.getfAria();
                ddzhi=ddzhi*ctu.getfAria();
                bzxx=bzxx*ctu.getfAria();
                jz_sl=jz_sl*ctu.getfAria();
                xz_sl=xz_sl*ctu.getfAria();
            }else if(ctu.getpStyle() == 20){//岩石面积
                if(ctu.getBj_ybmj() <= 0){
                    ctu.setBj_ybmj(2000);
                }
                // The area times the value is divided by 10. For example, the default area of 2000
                // and a value of 5 give 1000.
                kzhz=ctu.getBj_ybmj()*kzhz/10;//除以10，因为单位是KN
                ddzhi=ctu.getBj_ybmj()*ddzhi/10;
                bzxx=ctu.getBj_ybmj()*bzxx/10;
                jz_sl=ctu.getBj_ybmj()*jz_sl/10;
                xz_sl=ctu.getBj_ybmj()*xz_sl/10;
            }else if(ctu.getpStyle() > 20&&ctu.getpStyle() <= 26){//巷道模型
                if(ctu.getBj_jqmj() <= 0){//金属网面积
                    ctu.setBj_jqmj(2500);
                }
                kzhz=ctu.getBj_jqmj()*kzhz/10;//除以10，因为单位是KN
                ddzhi=ctu.getBj_jqmj()*ddzhi/10;
                bzxx=ctu.getBj_jqmj()*bzxx/10;
                jz_sl=ctu.getBj_jqmj()*jz_sl/10;
                xz_sl=ctu.getBj_jqmj()*xz_sl/10;
            }

            // Converts the physical set points to sensor Hz. Absolute values get the sensor's base
            // Hz from getHziniDat() plus 1; rates and the spoken step value are only scaled and
            // rounded.
            if(ctu.getCgqlx() != 3){	//传感器类型
                if(ctu.getYljsfs() == 1||ctu.getYljsfs() == 2){//线性折线
                    float fhz=kzhz*ctu.getCgqXs();
                    // Sensor type 2 carries a fixed offset of 800 Hz on absolute values only,
                    // never on rates.
                    if(ctu.getCgqlx() == 2){
                        fhz += 800/1.0f;
                    }
                    // getHziniDat() is indexed by the sensor type, so the array must have an entry
                    // for every value getCgqlx() can return.
                    ikzhz=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;//系数换算+基准点赫兹
                    fhz=bzxx*ctu.getCgqXs();
                    if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                        ibzxx=(int)(fhz+0.5f);
                    }else{
                        if(ctu.getCgqlx() == 2){
                            fhz += 800/1.0f;	//2号传感器加偏移量
                        }
                        ibzxx=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                    }
                    fhz=ddzhi*ctu.getCgqXs();
                    if(ctu.getCgqlx() == 2){
                        fhz += 800/1.0f;
                    }
                    iddzhi=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                    fhz=jz_sl*ctu.getCgqXs();
                    ijz_sl=(int)(fhz+0.5f);
                    fhz=xz_sl*ctu.getCgqXs();
                    ixz_sl=(int)(fhz+0.5f);
                }else if(ctu.getYljsfs() == 3){//表格折线
                    //表格换算
                    float fhz=kzhz*ctu.getHgb()+ctu.getHga();
                    // The table result is divided by Cgqlc / (1200 * Cgqlmd); this is a float
                    // expression, so a zero Cgqlmd divides by zero to infinity instead of
                    // throwing.
                    fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                    if(ctu.getCgqlx() == 2){
                        fhz= fhz + 800/1.0f;	//2号传感器加偏移量
                    }
                    ikzhz=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                    if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                        fhz = bzxx*ctu.getHgb();
                        fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                        ibzxx = (int)(fhz+0.5f);	//口述时的处理
                    }else{
                        fhz=bzxx*ctu.getHgb()+ctu.getHga();
                        fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                        if(ctu.getCgqlx() == 2){
                            fhz = fhz + 800/1.0f;	//2号传感器加偏移量
                        }
                        ibzxx=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                    }

                    fhz=ddzhi*ctu.getHgb()+ctu.getHga();
                    fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                    if(ctu.getCgqlx() == 2){
                        fhz += 800/1.0f;	//2号传感器加偏移量
                    }
                    iddzhi=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;

                    fhz=jz_sl*ctu.getHgb()+ctu.getHga();
                    fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                    ijz_sl=(int)(fhz+0.5f);

                    fhz=xz_sl*ctu.getHgb()+ctu.getHga();
                    fhz = fhz/(ctu.getCgqlc()/(1200*ctu.getCgqlmd()));
                    ixz_sl=(int)(fhz+0.5f);
                }
            }else{
                float fhz=kzhz*ctu.getCgqXs();
                ikzhz=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;//系数换算+基准点赫兹
                fhz=bzxx*ctu.getCgqXs();
                if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                    ibzxx=(int)(fhz+0.5f);
                }else{
                    ibzxx=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                }
                fhz=ddzhi*ctu.getCgqXs();
                iddzhi=(int)(fhz+ctu.getHziniDat()[ctu.getCgqlx()])+1;
                fhz=jz_sl*ctu.getCgqXs();
                ijz_sl=(int)(fhz+0.5f);
                fhz=xz_sl*ctu.getCgqXs();
                ixz_sl=(int)(fhz+0.5f);
            }

            bhz=intZhuanBuMa(ikzhz);
            buf2[4]=bhz[0];
            buf2[5]=bhz[1];
            bhz=intZhuanBuMa(ibzxx);
            buf2[6]=bhz[0];
            buf2[7]=bhz[1];
            // In spoken mode byte 8 holds a flag instead of a Hz value: 1 when kzhz rounds to a
            // nonzero hundredth, else 0.
            if(ctu.getDbYl() == 2){
                int igs=(int)(100.0f*kzhz+0.5f);
                iddzhi = igs == 0 ? 0 : 1;
                buf2[8]=(byte)iddzhi;
                buf2[9]=(byte)0;
            }else if(ctu.getDbYl() == 3){
                int igs=(int)(100.0f*kzhz+0.5f);
                iddzhi= igs == 0 ? 0 : 1;
                int iddzhi2 = 0;
                if(ctu.getIniMaxHz() <= 5000){	//分档--倍增
                    iddzhi2 =1;
                }else if((ctu.getIniMaxHz() > 5000)&&(ctu.getIniMaxHz() <= 10000)){
                    iddzhi2 =2;
                }else{
                    iddzhi2 =3;
                }
                // In mode 3 the band code (1..3) goes in the high nibble. For example, a nonzero
                // kzhz with MaxHz 8000 gives 0x21.
                iddzhi += iddzhi2 << 4;
                buf2[8]=(byte)iddzhi;
                buf2[9]=(byte)0;
            }else{
                bhz=intZhuanBuMa(iddzhi);
                buf2[8]=bhz[0];
                buf2[9]=bhz[1];
            }

            buf2[0]=(byte)0xAA;
            buf2[1]=(byte)ctu.getWyByte();
            // Speed starts at 10 and every stop condition below forces it to 0; a later stop can
            // never be undone by an earlier one, so new conditions can simply be appended.
            ctu.setYbSpeed(10);
            if(ctu.getsToppType() != 0){	//锚杆机屏蔽键
                ctu.setYbSpeed(0);
            }
            if(ctu.getiBuZai() < 8 || ctu.isWyGZtingzhi()||ctu.isZjdl_low_tingzhi()||ctu.isHzGZtingzhi()){//故障停止
                ctu.setYbSpeed(0);
            }
            if(ctu.getHzState() != 0 && (ctu.getHz8XX() != 1 || ctu.getHz8XXtd() <= 0)){	//无可用8音阶通道
                ctu.setYbSpeed(0);
            }
            if(ctu.isProbeginer()){
                if(ctu.isZanTing() || ctu.isZanTingzd()){	//暂停键
                    ctu.setYbSpeed(0);
                }
                // The empty branch is intentional: the tunnel model at state 0 with Ckqbh1_3 == 0
                // keeps running.
                if(ctu.getCkqbh1_3() == 0 && ctu.getpStyle() > 20&&ctu.getpStyle() <= 26&&ctu.getsTatus() == 0){
                    //巷道模型下状态0时不停止
                }else if(ctu.getsTatus() == 0){			//状态0
                    ctu.setYbSpeed(0);
                }
                if(ctu.getsTatus() == 4&&ctu.getDbYl() != 2&&ctu.getDbYl() != 3){			//点压状态（口述时除外）
                    ctu.setYbSpeed(0);
                }
                if(ctu.getIniBjHz() <= 0 && ctu.getYljsfs() == 3){//表格计算
                    if(ctu.getTempHZ() <= 0 || ctu.getTempYY() <= 0.05f){
                        ctu.setYbSpeed(0);
                    }
                }
                if(ctu.getIniBjHz() <= 0 && ctu.getsTatus() > 4 && ctu.getDbYl() == 0){//定压保载和拖锚时，初始值为零
                    ctu.setYbSpeed(0);
                }
                if(ctu.getpStyle() == 4 && ctu.getsTatus() >= 5 && ctu.getYljsfs() == 3){//表格计算
                    if(ctu.getTempHZ() <= 0 || ctu.getTempYY() <= 0.05f){
                        ctu.setYbSpeed(0);
                    }
                }
            }

            buf2[2]=(byte)ctu.getQdzdkz();//控制通道量
            // A zero speed also zeroes the channel byte and the stored motor state, so the device
            // gets no drive command.
            if(ctu.getYbSpeed() == 0){
                buf2[2]=(byte)0x00;
                ctu.setDqdjzt((byte)0x00);
            }
            if((ctu.getXthz()&0xff) == 1){//系统还在执行加载时，按其他档位键赫兹值瞬间为零
                buf2[2]=(byte)0x00;
                ctu.setDqdjzt((byte)0x00);
            }
            buf2[3]=(byte)ctu.getBbSound();	//监控提醒声音
            // The alarm sound is sent once and then cleared, so each request sounds only once.
            ctu.setBbSound(0);			//声音清零
        }

        // Manual pressurize runs after the speed logic, so it overrides every stop above,
        // including the fault stops.
        if(ctu.isSdjy()){			//手动加压
            buf2[2]=(byte)0xff;
            ctu.setYbSpeed(255);
            ctu.setDqdjzt((byte)0xFF);
        }
        if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){	//口述
            if(ctu.isCxyb()){
                buf2[2]=(byte)0x22;
                ctu.setYbSpeed(255);
                ctu.setDqdjzt((byte)0xFF);
            }
            if(ctu.isExpelGas()){		//空放
                buf2[2]=(byte)0x24;
            }
            if(ctu.isSdxy()){		//手动卸压
                buf2[2]=(byte)0x66;
                ctu.setYbSpeed(255);
                ctu.setDqdjzt((byte)0xFF);
            }
        }

        bhz=intZhuanBuMa(ctu.getWokTime());
        buf2[10]=bhz[0];
        buf2[11]=bhz[1];

        int bytetoint=0;
        // Byte 12 combines a state code in the high nibble (0, 80, 160, 176 or 240) with a mode
        // code in the low nibble added below. For example, state 1 in fixed-pressure mode gives
        // 240 + 0x0F = 0xFF.
        if(ctu.getDbYl() != 2 && ctu.getDbYl() != 3){
            if(ctu.getsTatus() > 4){	//拖锚
                bytetoint=0;
            }else if(ctu.getsTatus() < 4){//4:空放和软件归零
                bytetoint=240;
            }

            if(ctu.isSZyyType()){//口述
                if(ctu.getSZyyStatus() > 4){	//拖锚
                    bytetoint=0;
                }else if(ctu.getSZyyStatus() < 4){//4:空放和软件归零
                    bytetoint=240;
                }
            }
        }else{
            if(ctu.getsTatus() == 5){
                bytetoint=0;
            }else if(ctu.getsTatus() == 1){
                bytetoint=240;
            }else if(ctu.getsTatus() == 2||ctu.getsTatus() == 3||ctu.getsTatus() == 4){
                bytetoint=80;
            }else if(ctu.getsTatus() > 5){	//拖锚
                bytetoint=160;
                if(ctu.isQyztjcbz()){	//启用阻推报警,蜂鸣器
                    bytetoint=176;
                }
            }
            if(ctu.getCkqbh1_3() == 0 && ctu.getpStyle() > 20&&ctu.getpStyle() <= 26&&ctu.getsTatus() == 0){
                bytetoint=80;
                //巷道模型下状态0
            }
            if(ctu.isSZyyType()){//口述
                if(ctu.getSZyyStatus() == 1){		//加压 1;
                    bytetoint=240;
                }else if(ctu.getSZyyStatus() == 2||ctu.getSZyyStatus() == 3){	//保载 2; //卸压 3;
                    bytetoint=80;
                }
            }
        }

        if(ctu.getDbYl() == 0){			//定压
            bytetoint += 0x0F;
        }else if(ctu.getDbYl() == 2){		//手锚机
            bytetoint += 0x05;
        }else if(ctu.getDbYl() == 3){		//12音阶
            bytetoint += 0x06;
        }else{										//定量
            bytetoint += 0x00;
        }
        buf2[12]=(byte)bytetoint;

        String ssTemp=ctu.getQdBH();//将起点编号分解传送
        // Any start number shorter than 6 characters is replaced with a default. Each digit pair
        // is packed as BCD-like nibbles; a non-digit character makes parseInt throw
        // NumberFormatException.
        if(ssTemp.length() < 6){
            ssTemp="123456";
        }
        buf2[13]=(byte)(Integer.parseInt(ssTemp.substring(0, 1))*16+Integer.parseInt(ssTemp.substring(1, 2)));
        buf2[14]=(byte)(Integer.parseInt(ssTemp.substring(2, 3))*16+Integer.parseInt(ssTemp.substring(3, 4)));
        buf2[15]=(byte)(Integer.parseInt(ssTemp.substring(4, 5))*16+Integer.parseInt(ssTemp.substring(5, 6)));

        // The coefficient is sent as thousandths. For example, 1.25 is sent as 1250.
        float cgqxs=1000*ctu.getCgqXs();//传感器系数乘1000后传送
        int icgqxs=(int)(cgqxs+0.5f);

        bhz=intZhuanBuMa(icgqxs);
        buf2[16]=bhz[0];
        buf2[17]=bhz[1];
        buf2[18]=0x00;
        buf2[19]=0x00;
        buf2[20]=0x00;
        bytetoint=0;
        if(JzOne==1){
            bytetoint=1;
        }
        if(ctu.getWyType() == 1){
            bytetoint += 0;
        }else{
            bytetoint += 2;
        }
        if(ctu.getWyType() == 4||ctu.getWyType() == 5){
            bytetoint += 4;
        }
        if(ctu.getCgqlx() == 2){//厚片传感器
            bytetoint += 8;
        }
        // Ijo cycles through 1..4, one step per frame, so bytes 19..20 rotate among density, base
        // Hz, load rate and unload rate; the matching flag bit in byte 18 says which one is
        // present.
        ctu.setIjo(ctu.getIjo()+1);
        if(ctu.getIjo() > 4){
            ctu.setIjo(1);
        }
        if(ctu.getIjo() == 1){//通过循环规律性更换传送的内容
            bytetoint += 0x10;
            if(ctu.getCgqlx() != 3){
                int iversion=(int)(ctu.getCgqlmd()*1000+0.5f);
                bhz=intZhuanBuMa(iversion);
            }else{
                int iversion=0;
                bhz=intZhuanBuMa(iversion);
            }
        }else if(ctu.getIjo() == 2){
            bytetoint += 0x20;//传感器初始值
            bhz=intZhuanBuMa((int) ctu.getHziniDat()[ctu.getCgqlx()]);
        }else if(ctu.getIjo() == 3){
            bytetoint += 0x40;//加载速率
            bhz=intZhuanBuMa(ijz_sl);
        }else if(ctu.getIjo() == 4){
            bytetoint += 0x80;//卸载速率
            bhz=intZhuanBuMa(ixz_sl);
        }
        buf2[18]=(byte)bytetoint;
        buf2[19]=bhz[0];
        buf2[20]=bhz[1];

        int sum=0;
        // The checksum is the low 8 bits of the sum of bytes 0..20. Every change to those bytes
        // must come before this loop, which is why the 8-channel path computes it again.
        for(int ii=0;ii < 21;ii++){
            sum += buf2[ii]&0xff;
        }
        if(sum >= 256){
            sum=sum%256;
        }
        buf2[21]=(byte)sum;

        // Only the listed motor state codes keep the speed; any other stored state forces speed 0
        // for the next cycle. The empty then-branch is intentional.
        if(((ctu.getDqdjzt()&0xff) == 0xFF) || ((ctu.getDqdjzt()&0xff) == 0x66) || ((ctu.getDqdjzt()&0xff) == 0x55) || ((ctu.getDqdjzt()&0xff) == 0xAA)
                || ((ctu.getDqdjzt()&0xff) == 0x0F)||((ctu.getDqdjzt()&0xff) == 0x06)||((ctu.getDqdjzt()&0xff) == 0x05)||((ctu.getDqdjzt()&0xff) == 0x0A)){
        }else{
            ctu.setYbSpeed(0);
        }
		/* 8音阶扩展数据 */
        if(ctu.getHz8XX() == 1&&buf2.length >= 72){
            // In 8-channel mode the header becomes 0x55, and the set points are recomputed as the
            // sum over enabled channels of the value split evenly, times each channel's
            // coefficient.
            buf2[0]=(byte)0x55;
            if(ctu.getHz8XXtd() > 0 && (ctu.isProbeginer() || ctu.isSZyyType())){
                float fhz=0;
                int hzsum=0;	//使用的传感器数量
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        hzsum++;
                    }
                }
                // With no channel enabled, hzsum is held at 1 to avoid dividing by zero; the sums
                // then stay 0 plus the rounding.
                if(hzsum <= 0){
                    hzsum=1;
                }
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        fhz=fhz+kzhz/hzsum*ctu.getHz8XXcgqXs()[ii]+ctu.getHz8XXiniDat()[ii];
                    }
                }
                ikzhz=(int)fhz+1;

                fhz=0;
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                            fhz=fhz+bzxx/hzsum*ctu.getHz8XXcgqXs()[ii];
                        }else{
                            fhz=fhz+bzxx/hzsum*ctu.getHz8XXcgqXs()[ii]+ctu.getHz8XXiniDat()[ii];
                        }
                    }
                }
                if(ctu.getDbYl() == 2 || ctu.getDbYl() == 3){
                    ibzxx=(int)(fhz+0.5f);
                }else{
                    ibzxx=(int)fhz+1;
                }

                fhz=0;
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        fhz=fhz+ddzhi/hzsum*ctu.getHz8XXcgqXs()[ii]+ctu.getHz8XXiniDat()[ii];
                    }
                }
                iddzhi=(int)fhz+1;

                fhz=0;
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        fhz=fhz+jz_sl/hzsum*ctu.getHz8XXcgqXs()[ii];
                    }
                }
                ijz_sl=(int)(fhz+0.5f);

                fhz=0;
                for(int ii=0;ii < 8;ii++){
                    if(ctu.getHz8XXkg()[ii] == 1){
                        fhz=fhz+xz_sl/hzsum*ctu.getHz8XXcgqXs()[ii];
                    }
                }
                ixz_sl=(int)(fhz+0.5f);

                bhz=intZhuanBuMa(ikzhz);
                buf2[4]=bhz[0];
                buf2[5]=bhz[1];
                bhz=intZhuanBuMa(ibzxx);
                buf2[6]=bhz[0];
                buf2[7]=bhz[1];
                if(ctu.getDbYl() == 2){
                    int igs=(int)(100.0f*kzhz+0.5f);
                    iddzhi= igs == 0 ? 0 : 1;
                    buf2[8]=(byte)iddzhi;
                    buf2[9]=(byte)0;
                }else if(ctu.getDbYl() == 3){
                    int igs=(int)(100.0f*kzhz+0.5f);
                    iddzhi= igs == 0 ? 0 : 1;
                    int iddzhi2 = 0;
                    if(ctu.getIniMaxHz() <= 5000){	//分档--倍增
                        iddzhi2 =1;
                    }else if((ctu.getIniMaxHz() > 5000)&&(ctu.getIniMaxHz() <= 10000)){
                        iddzhi2 =2;//单增
                    }else{
                        iddzhi2 =3;//超慢
                    }
                    iddzhi += iddzhi2 << 4;
                    buf2[8]=(byte)iddzhi;
                    buf2[9]=(byte)0;
                }else{
                    bhz=intZhuanBuMa(iddzhi);
                    buf2[8]=bhz[0];
                    buf2[9]=bhz[1];
                }

                //按轮换内容更新加卸载速率
                if(ctu.getIjo() == 3){	//加载速率
                    bhz=intZhuanBuMa(ijz_sl);
                    buf2[19]=bhz[0];
                    buf2[20]=bhz[1];
                }else if(ctu.getIjo() == 4){//卸载速率
                    bhz=intZhuanBuMa(ixz_sl);
                    buf2[19]=bhz[0];
                    buf2[20]=bhz[1];
                }
            }

            sum=0;
            for(int ii=0;ii < 21;ii++){
                sum += buf2[ii]&0xff;
            }
            if(sum >= 256){
                sum=sum%256;
            }
            buf2[21]=(byte)sum;

            // Indices 11..34 are pair indices, so channel data goes in bytes 22..69: coefficients
            // in 22..37, base Hz in 38..53, and zeros in 54..69.
            for(int ii=11;ii < 19;ii++){
                float hz8xxcgqxs=1000*ctu.getHz8XXcgqXs()[ii-11];
                int ihz8xxcgqxs=(int)(hz8xxcgqxs+0.5f);
                bhz=intZhuanBuMa(ihz8xxcgqxs);
                buf2[2*ii]=bhz[0];
                buf2[2*ii+1]=bhz[1];
            }
            for(int ii=19;ii < 27;ii++){
                bhz=intZhuanBuMa((int) ctu.getHz8XXiniDat()[ii-19]);
                buf2[2*ii]=bhz[0];
                buf2[2*ii+1]=bhz[1];
            }
            for(int ii=27;ii < 35;ii++){
                buf2[2*ii]=0x00;
                buf2[2*ii+1]=0x00;
            }
            buf2[70]=(byte)ctu.getHz8XXtd();

            sum=0;
            for(int ii=22;ii < 71;ii++){
                sum += buf2[ii]&0xff;
            }
            if(sum >= 256){
                sum=sum%256;
            }
            buf2[71]=(byte)sum;
        }

        if(ctu.getYcinfo().getYqms().equals("jswx")){
            byte[]buffertemp=null;
            // Only the first 22 bytes are replaced by the Write_Jiami result, and only when it
            // returns at least 22 bytes; the extended part and byte 71 are sent unchanged.
            buffertemp=Write_Jiami(buf2,22);
            if(buffertemp != null && buffertemp.length >= 22){
                for(int ii=0;ii < 22;ii++){
                    buf2[ii]=buffertemp[ii];
                }
            }
        }

		/* 发送数据 */
        try {
            mOutputStream.write(buf2);
            // The heartbeat counter wraps to 0 once it passes 2000.
            if(ctu.getXinHaoFa() > 2000){//心跳延迟
                ctu.setXinHaoFa(0);
            }else{
                ctu.setXinHaoFa(ctu.getXinHaoFa()+1);
            }
            String strtemp1="";
            for(int ii=0;ii < buf2.length;ii++){
                strtemp1 = strtemp1 +String.format("%02X", (buf2[ii]&0xff))+" ";
            }
            Log.d("fasong","发送->"+buf2.length+"字节："+strtemp1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sending is cleared even when the write fails, because the IOException is only printed.
        ctu.setSending(false);
    }


	Timer timer=new Timer();
	TimerTask task=new TimerTask() {	
		@Override
		public void run() {		
			Message message =new Message();
            message.what = 1;
            handler.sendMessage(message);	
		} 	
	};
	TelephonyManager mTelephonyManager;	
	PowerManager.WakeLock wl;
	
	private ReadThread mReadThread;
	private WriteThread mWriteThread;
	protected SerialPort mSerialPort;
	protected InputStream mInputStream;
	
	private YcTxReadThread mYcTxReadThread;
    private YcWriteThread mYcWriteThread;

	
	
	/**
	 * Builds and sends one 22-byte link frame: header 0x5A, a type byte, four 3-byte BCD ids,
	 * three flag bytes, a 3-byte BCD QdBH, and a one-byte additive checksum.
	 */
	protected void Writes_Link() 
	{
		byte[] buf2 = new byte[22];
		
		int iia = 0,iib=0,iic=0;
		
		buf2[0]=(byte) 0x5A;
		if(ctu.getWyType() == 3 || ctu.getWyType() == 5){
			buf2[1] = (byte) 0x0B;
		}else if(ctu.getWyType() == 7){
			buf2[1] = (byte) 0x2B;
		}else {
			buf2[1] = (byte) 0x1B;
		}
		buf2[2] = (byte)ctu.getWyByte();
		
		for(iia = 0 ; iia < 4 ; iia++){
			
			String ssTemp = ctu.getWybhlist()[iia];
			// Ids shorter than 6 digits or not numeric are replaced with 123456, so the digit
			// parsing below never throws.
			if(ssTemp.length() < 6 || !CommonClass.isInteger(ssTemp)){
				ssTemp = "123456";
			}
			
			// Packs two decimal digits into one byte as BCD, so "123456" becomes 0x12 0x34 0x56.
			buf2[iia*3+3] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
			buf2[iia*3+4] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
			buf2[iia*3+5] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));			
		}
		
		iib = 0 ;
		iic = 0 ;
		
		buf2[15] = 0x00 ;
		buf2[16] = 0x00 ;
		buf2[17] = 0x00 ;
		// When both conditions hold on types 3 and 5, Ijo1 cycles 1,2,1,2 on each call. On every
		// second frame the first id slot is overwritten with Lxwybh and byte 15 is set to 1.
		if(ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41){
			iic = 0 ;
			if(ctu.getWyType() == 3 || ctu.getWyType() == 5){
				ctu.setIjo1(ctu.getIjo1() + 1);
				if(ctu.getIjo1() > 2){
					ctu.setIjo1(1);
				}
				
				iia =  ctu.getIjo1() ;
			
				if(iia == 1){
					iic = 0;
				}
			
				else if(iia == 2) {
					iic = 1;
			
					String ssTemp = ctu.getLxwybh();
					if(ssTemp.length() < 6 || !CommonClass.isInteger(ssTemp)){
						ssTemp = "123456";
					}
					
					buf2[3] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
					buf2[4] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
					buf2[5] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));	
				}
			}
			} else {
			iic = 0;
		}
		
		buf2[15] = (byte)iic ;
		
		buf2[17] = (byte) 0x00 ;
		
		// A pending clear is repeated in byte 17 of five frames, then the clear byte and flag are
		// reset.
		if(ctu.isProbeginer() == false){
			
			if(ctu.isQlbool()){
			
				buf2[17] = (byte) ctu.getWyQingLingByte() ;
				
				//执行参数清零
				ctu.setQljs(ctu.getQljs() + 1);
			
				if(ctu.getQljs() >= 5){
			
					ctu.setWyQingLingByte(0);
					ctu.setQlbool(false);
				}
			}
		}
		
		// Only the length is checked here, not the digits. A 6-character non-numeric QdBH makes
		// parseInt throw.
		String ssTemp = ctu.getQdBH();
		if(ssTemp.length() < 6){
			ssTemp = "123456";
		}
		
		buf2[18] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
		buf2[19] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
		buf2[20] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));
		
		iia = 0;
		// The checksum is the low 8 bits of the sum of bytes 0 to 20, taken unsigned.
		for (iib = 0;iib < 21;iib ++){
			iia = iia + (buf2[iib]&0xff);
		}
		
		if (iia >= 0x100){
			iia = iia % 0x100;
		}
		
		buf2[21] = (byte) iia; 
		
		
		try 
		{
			// Throws a NullPointerException if the serial port failed to open, because
			// mOutputStream stays null.
			mOutputStream.write(buf2);
			String strtemp1 = "";
			for (int ii =0; ii< buf2.length; ii++){
				strtemp1 = strtemp1 + String.format("%02X",(buf2[ii]&0xff)) + " ";
			}
			Log.d("fasong", "发送->" + buf2.length+ "字节：" + strtemp1);
				
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	
	/**
	 * Sends the text as single bytes, keeping only the low 8 bits of each char, followed by CR LF.
	 * Nothing is sent for null or empty input, or when no stream is open.
	 */
	protected void Write_AT(String at) 
	{
		
		if (at != null && !at.equals("")){
			char[] cuart = at.toCharArray();
			
			byte[] b1 =new byte[cuart.length+2];
			
			for (int i = 0 ; i < cuart.length ; i++){
				b1[i] = (byte)cuart[i];
			}
			b1[cuart.length] = 0x0D;  //—回车
			b1[cuart.length+1] = 0x0A;  //-换行
			
			if (mOutputStream != null){
				try {
					mOutputStream.write(b1);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Builds a 32-byte selection frame. The checksum covers bytes 0 to 28, and the frame ends with
	 * the ASCII bytes "ND".
	 */
	protected void Write_SelectQianDuan() 
	{
		
		byte[] buf2 = new byte[32];
		
		int iia = 0,iib=0;
		
		buf2[0]=(byte) 0x5A;
		buf2[1] = (byte)0xFF;
		buf2[2] = (byte)ctu.getWyByte();
		
		for(iia = 0 ; iia < 4 ; iia++){
			String ssTemp = ctu.getWybhlist()[iia];
			if(ssTemp.length() < 6 || !CommonClass.isInteger(ssTemp)){
				ssTemp = "123456";
			}
			buf2[iia*3+3] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
			buf2[iia*3+4] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
			buf2[iia*3+5] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));
		}
	
		String ssTemp = ctu.getLxwybh();
		if(ssTemp.length() < 6 || !CommonClass.isInteger(ssTemp)){
			ssTemp = "123456";
		}
		buf2[15] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
		buf2[16] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
		buf2[17] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));
		
		// A short QdBH falls back to 000000 here, not to 123456 as in the link frame.
		ssTemp = ctu.getQdBH();
		if(ssTemp.length() < 6){
			ssTemp = "000000";
		}
		buf2[18] = (byte)(Integer.parseInt(ssTemp.substring(0,1))*16+Integer.parseInt(ssTemp.substring(1,2)));
		buf2[19] = (byte)(Integer.parseInt(ssTemp.substring(2,3))*16+Integer.parseInt(ssTemp.substring(3,4)));
		buf2[20] = (byte)(Integer.parseInt(ssTemp.substring(4,5))*16+Integer.parseInt(ssTemp.substring(5,6)));
		buf2[21] = (byte) ctu.getS_xd();
		
		if(ctu.getWyType() == 3 || ctu.getWyType() == 5){
			buf2[22] = (byte) 0x00; 
		}else if(ctu.getWyType() == 7){
			buf2[22] = (byte) 0x02;
		}else {
			buf2[22] = (byte) 0x01; 
		}
		
		// Byte 23 starts at zero, so it becomes 1 only in jswx mode. Bytes 24 to 28 stay zero.
		if (ctu.getYcinfo().getYqms().equals("jswx")) {
			buf2[23] = (byte) (buf2[23] + 1);
		}
		
		iia = 0;
		for (iib = 0;iib < 29;iib ++){
			iia = iia + (buf2[iib]&0xff);
		}
		
		if (iia >= 0x100){
			iia = iia % 0x100;
		}
		
		buf2[29] = (byte) iia; 
		
		buf2[30] = (byte)'N';
		buf2[31] = (byte)'D';
		
		try 
		{  
			mOutputStream.write(buf2);
			String strtemp1 = "";
			for (int ii =0; ii< buf2.length; ii++){
				strtemp1 = strtemp1 + String.format("%02X",(buf2[ii]&0xff));
			}
			Log.d("fasong", "发送->" + buf2.length+ "字节：" + strtemp1);
			
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Swaps each byte with its neighbour between the first and last byte, then interleaves back,
	 * keeping the first and last bytes fixed. Returns null for a null buffer, a length under 22,
	 * or an odd length.
	 */
	private byte[] Write_Jiami(byte[] buffer, int buf2len) {
		
		int i ;
		
		if(buffer == null || buf2len < 22 || buf2len%2 != 0){
			return null;
		}
		
		byte[] buf1 = new byte[buf2len];
		
		buf1[0] = buffer[0];
		buf1[buf2len-1] = buffer[buf2len-1];
		// First pass puts the even-index bytes in the front half and the odd-index bytes in the
		// back half. With length 22, i runs from 1 to 10.
		for(i = 1 ; i < buf2len/2 ; i++){
			
			buf1[i] = buffer[i*2];
			buf1[buf2len/2+i-1] = buffer[i*2-1];
		}
		
		byte[] buf2 = new byte[buf2len];

		buf2[0] = buf1[0];
		buf2[buf2len-1] = buf1[buf2len-1];
		// Second pass rebuilds the order from the two halves. The net effect is that each pair of
		// bytes after the first trades places, so 1,2 becomes 2,1.
		for(i = 1 ; i < buf2len/2 ; i++){
			
			buf2[i] = buf1[i*2-1];
			buf2[buf2len/2+i-1] = buf1[i*2];
			
		}
		return buf2;
	}
	
	
	/**
	 * Splits a value into two bytes, low byte first. For a negative value the high byte gets bit 7
	 * set, so -1 gives low 0xFF and high 0xFF. Values outside the 16-bit range wrap in the byte
	 * casts.
	 */
	private byte[] intZhuanBuMa(int iYuanMa) {
		byte[] bt = new byte[2];
		double ddi,dgao;

		if(iYuanMa < 0){
			dgao = (iYuanMa+32768)/256 + 128;
			ddi = (iYuanMa+32768)%256;
		}else{
			dgao = iYuanMa/256;
			ddi = iYuanMa%256;
		}

		bt[0] = (byte)(int)ddi;
		bt[1] = (byte)(int)dgao;
	
		return bt;
	}
	/**
	 * Turns a low/high byte pair back into a signed int. Only a high byte above 128 is read as
	 * negative, so a high byte of exactly 0x80 goes down the positive path.
	 */
	private int BuMaZhuanHuan(byte[] buf) {
		boolean q1 ,f1;
		int i;
		byte ibuf1,ibuf2;
		
		q1 = false;
		f1 = false ;
		ibuf1 = buf[0];
		ibuf2 = buf[1];
		if(((int)(ibuf2&0xff)) > (128)){
			q1 = true;
			if(((int)(ibuf1&0xff)) != 0){	
				ibuf1 = (byte) (((~(ibuf1))&0xff) + 1);
			}else{
				f1 = true ;
			}
			ibuf2=(byte) ~(ibuf2);
		}
		// Forces the pair 0x00 0x80 to zero instead of reading it as 32768.
		if(((int)(ibuf2&0xff)) == (128) && ((int)(ibuf1&0xff)) == (0)){
			ibuf2 = 0x00;
		}
		// f1 means the low byte was zero in the negative case, so the carry from the +1 of the
		// two's complement moves into the high byte.
		if(((int)(ibuf1&0xff)) == (0)){
			if(f1){
				ibuf2 = (byte) (((int)(ibuf2&0xff)) + 1);
			}
		}
		i = ((int)(ibuf1&0xff)) + (((int)(ibuf2&0xff))*256);
		if(q1){
			i = -1*i;
		}
	
		return i;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManagerUtils.open(pm, 2);
		PowerManagerUtils.open(pm, 12);
		
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myservice");
		wl.acquire();
		setContentView(R.layout.activity_main);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		int bjctr1 = 0;
		// Battery reporting is flagged off only when the property reads "false", in any letter
		// case.
		String model = SystemPropertiesUtils.get("soten.battrey.enable", "true");
		if(model.toUpperCase().equals("FALSE")){
			bjctr1 = 1;
		}
		
		String zjbh;
		
		// The serial number is cut to its first 6 characters. It is not checked for digits.
		zjbh = SystemPropertiesUtils.get("ro.serialno", "111111");		
		if(zjbh.length()>6)
			zjbh=zjbh.substring(0, 6);
		for(int ia = 0 ; ia < CommonClass.Par.length ; ia++){
			CommonClass.Par[ia].setCkqbh1_3(ia);
			CommonClass.Par[ia].setZjbh(zjbh);
			CommonClass.Par[ia].setBjctr1(bjctr1);
		}
		
		// ctu is the entry selected by Parcurctr. The setup calls below still use entry 0 for the
		// shared data.
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		
		loadkj();
		
		Sqlini();
		
		AddGuifan(CommonClass.Par[0]);
		
		AddYcinfo(CommonClass.Par[0]);
		
		for(int ia = 0 ; ia < CommonClass.Par.length ; ia++){
		
			Fileiniexp(CommonClass.Par[ia]);
			
			Fileini(CommonClass.Par[ia]);
		
		}
		
		// The static flag ensures the serial port and the reader and writer threads start only
		// once per process. A later onCreate leaves mSerialPort and its streams null in that
		// instance.
		if(!CommonClass.boolsysini){
			
			CommonClass.boolsysini = true;
			
			try {
				// If opening fails, the streams stay null. ReadThread then idles, and the frame
				// writers throw on write.
				mSerialPort = new SerialPort(new File("/dev/ttyMT2"), 115200, 0);
				mInputStream = mSerialPort.getInputStream();
				mOutputStream = mSerialPort.getOutputStream();
				mReadThread = new ReadThread();
				mReadThread.start(); 
				mWriteThread = new WriteThread();
				mWriteThread.start(); 
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			mYcWriteThread = new YcWriteThread();
	        mYcWriteThread.start();        
 
	        mYcTxReadThread = new YcTxReadThread();
	        mYcTxReadThread.start(); 

	
		}
		
		YcReadThreadini(0);
		YcReadThreadini(1);
		YcReadThreadini(2);
		
		CommonClass.Par[0].setSoundPool(new SoundPool(1,AudioManager.STREAM_MUSIC,100));
		CommonClass.Par[0].setLoadId(CommonClass.Par[0].getSoundPool().load(this,R.raw.di,1));// 向SoundPoll中装载声音文件
		
		//注册电池变化广播事件--电量检测广播
		IntentFilter BatteryIntentFilter = new IntentFilter();// 注册广播事件
		BatteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
	    BatteryIntentFilter.addAction(Intent.ACTION_BATTERY_LOW);
	    BatteryIntentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
	    registerReceiver(BatteryIntentReceiver,BatteryIntentFilter);
	    
	    IntentFilter usbDeviceStateFilter = new IntentFilter();
		usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		registerReceiver(mUsbReceiver, usbDeviceStateFilter);
		
	    if(!(CommonClass.getUSBPath(this).equals("")))
	    {
	    	// imgusb must already be set by loadkj() before this point.
	    	imgusb.setVisibility(View.VISIBLE);
	    }
	    
	    //添加一个定时器  每秒执行一次
	    timer.schedule(task,1,1000);
	    
		//注册手机信号改变事件
		mTelephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
		mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS|PhoneStateListener.LISTEN_DATA_CONNECTION_STATE|PhoneStateListener.LISTEN_SERVICE_STATE);    

		inilocation();
		
		IntentFilter BlueToothIntentFilter = new IntentFilter();//蓝牙广播
		BlueToothIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);//用BroadcastReceiver来取得搜索结果  
		BlueToothIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);  
		BlueToothIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		BlueToothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		BlueToothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(BluetoothChangeReceiver, BlueToothIntentFilter);
		
		bluesearch();
		
		if (ctu.getYcinfo().getYqms().equals("jstx"))
		{
			SharedPreferences sharePrefSettings = getSharedPreferences("UARTLBPref", 0);
			ctu.setUartInterface(new FT311UARTInterface(this, sharePrefSettings));
		}
		
		//注册黑屏解锁
		IntentFilter ScreenLockIntentFilter = new IntentFilter();
		ScreenLockIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(ScreenLockIntentReceiver, ScreenLockIntentFilter);
		
	}

	//定时器消息：每秒调度每个测控器，再刷新当前显示的测控器
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				for (int i = 0; i < CommonClass.Par.length; i++) {
					TimerDiaodu(CommonClass.Par[i]);
				}
				ShowView();
				BaoJing();
				ShowInfo(ctu);
				//手动锁屏：锁屏参数界面降低了Par[0]的iniDelay1
				if (CommonClass.Par[0].getIniDelay1() < 0) {
					CommonClass.Par[0].setIniDelay1(0);
					suoping();
				}
				break;
			}
		}
	};

	//串口数据：帧头0xAA、长度227的231字节三路帧交给Read_1To3，其余（单路数据、连接、位置帧）交给Read_data
	protected void ReadPort(final byte[] buf, final int size) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (size >= 231 && (buf[0] & 0xff) == 0xAA && BuMaZhuanHuan(new byte[] { buf[1], buf[2] }) == 227) {
					Read_1To3(buf, size);
				} else {
					Read_data(buf, size);
				}
			}
		});
	}

	/**
	 * 规范库为空时，为每种需要选规范的试验类型（pStyle小于20）写入一条默认规范，
	 * 检测参数留空，按程序默认值执行
	 * @param constantUtils
	 */
	private void AddGuifan(ConstantUtils constantUtils) {
		if (constantUtils.getMysqlgfinfo().selectGfinfoAll("").size() == 0) {
			String[] sylx = { "单桩抗压", "单桩抗拔", "压板", "自平衡", "水平多循环", "水平单循环",
					"压板多循环", "锚杆多循环", "锚杆单循环" };
			for (int i = 0; i < sylx.length; i++) {
				Guifan gf = new Guifan();
				gf.setGfmc(sylx[i] + "默认规范");
				gf.setDqmc("自定义规范");
				gf.setGflx(String.format("%d", CommonClass.sylxTopstyle(sylx[i])));
				gf.setGfh(String.format("%d", constantUtils.getMysqlgfinfo().selectMax_Zdy_Gfh()));
				gf.setYxj("90000");
				constantUtils.getMysqlgfinfo().addGfinfo(gf, 1);
			}
		}
	}

	//电量检测：主机电量来自本机时（Bjctr1为0），写入电量、充电和适配器状态，电量图标由ShowInfo刷新
	private BroadcastReceiver BatteryIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				for (int i = 0; i < CommonClass.Par.length; i++) {
					if (CommonClass.Par[i].getBjctr1() == 0) {
						CommonClass.Par[i].setZjdlbfb(level * 100 / scale);
						CommonClass.Par[i].setZjcd(status == BatteryManager.BATTERY_STATUS_CHARGING ? 1 : 0);
						CommonClass.Par[i].setZjspq(plugged != 0 ? 1 : 0);
					}
				}
			}
		}
	};

	//U盘插拔
	private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction()))
				imgusb.setVisibility(View.VISIBLE);
			else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction()))
				imgusb.setVisibility(View.GONE);
		}
	};

	//蓝牙：搜索到已选设备就连接，断开后重新搜索，连接状态显示在蓝牙图标上
	private BroadcastReceiver BluetoothChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 设备选择界面搜索中（Bsdss）或未打开蓝牙时不处理
			if (ctu.getBadapter() == null || ctu.isBsdss())
				return;
			String action = intent.getAction();
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			boolean boolsb = device != null && device.getAddress().equals(ctu.getBadress());// 是否为已选设备
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				if (ctu.getBadapter().getState() == BluetoothAdapter.STATE_ON)
					ctu.getBadapter().startDiscovery();
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				if (ctu.getBsocket() == null && ctu.getBadress().length() == 17)// 未连接，继续搜索
					ctu.getBadapter().startDiscovery();
			} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				if (boolsb && ctu.getBsocket() == null) {
					ctu.getBadapter().cancelDiscovery();
					new Thread() {
						@Override
						public void run() {
							blueconnect();
						}
					}.start();
				}
			} else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
				if (boolsb)
					imgblue.setVisibility(View.VISIBLE);
			} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
				if (boolsb) {
					imgblue.setVisibility(View.GONE);
					if (ctu.getBsocket() != null) {
						try {
							ctu.getBsocket().close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						ctu.setBsocket(null);
					}
					ctu.setBistream(null);
					ctu.getBadapter().startDiscovery();
				}
			}
		}
	};

	//亮屏时，锁屏已打开且设置了密码就进入锁屏界面
	private BroadcastReceiver ScreenLockIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				suoping();
			}
		}
	};

	//锁屏已打开且设置了密码就进入锁屏界面；已在运行的锁屏界面连同它的尝试次数沿用
	private void suoping() {
		if (ctu.isScreenLock() && !ctu.getScreenLockPwd().equals("")) {
			Intent lockintent = new Intent(MainActivity.this, LockScreenActivity.class);
			lockintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(lockintent);
			overridePendingTransition(0, 0);
		}
	}

	//手机信号改变
	PhoneStateListener myPhoneStateListener = new PhoneStateListener() {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			getMobileDbm();
		}
	};
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////	
	
	private void bluesearch() {
		
		// Bluetooth is used only in the jstxb and fj modes.
		if (ctu.getYcinfo().getYqms().equals("jstxb") || ctu.getYcinfo().getYqms().equals("fj")) {
			ctu.setBadapter(BluetoothAdapter.getDefaultAdapter());
			if (ctu.getBadapter() == null) {
				getCustomDialog(ctu, "berr", "提示", "无法打开设备蓝牙，请确认是否有蓝牙功能！", "确定,,取消", "");
			} else {
				new Thread() {
					@Override
					public void run() {
						// enable() runs on its own thread, so discovery may start before the
						// adapter is on.
						if (!ctu.getBadapter().isEnabled()) {
							ctu.getBadapter().enable();
						}
					}
				}.start();

				if (ctu.getBadapter().isDiscovering()) {
					ctu.getBadapter().cancelDiscovery();
				}
				ctu.getBadapter().startDiscovery();

			}
		}
	}

	private boolean blueconnect() {
		
		boolean bret = false;
		
		// A Bluetooth MAC address in the form XX:XX:XX:XX:XX:XX has exactly 17 characters. Any
		// other length is skipped and the method returns false.
		if(ctu.getBadress().length() == 17){
			ctu.setBdevice(ctu.getBadapter().getRemoteDevice(ctu.getBadress()));

			try {
				// Uses the standard Serial Port Profile UUID for RFCOMM.
				ctu.setBsocket(ctu.getBdevice().createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
			} catch (IOException e) {
				return bret;
			}
			try {
				ctu.getBsocket().connect();
			} catch (IOException e) {
				// A failed connect closes the socket and clears it, so a later attempt starts
				// fresh.
				if (ctu.getBsocket() != null){
					try {
						ctu.getBsocket().close();
						ctu.setBsocket(null);
					} catch (IOException e1) {
						return bret;
					}
				}
				return bret;
			}
			try {
				ctu.setBistream(ctu.getBsocket().getInputStream());
				bret = true;
			} catch (IOException e2){}
		}
		return bret;
	}


	private TextView tvXh, tvJhzl, tvJhdj, tvBjyc, tvKzhz, tvSjhz, tvSjyy,
			tvStatus, tvPjwy, tvXccjsj, tvPjwy1, tvxc, tvsb, tvxctitle, tvsbtitle, tvTime,
			tvLxwy, tvLxwydw;
	private TextView[] tvWy = new TextView[8];
	private TextView[] tvWyDLTitle = new TextView[8];
	private TextView[] tvWyTitle = new TextView[8];
	private View lWy5_8, Lxwy;
	private TextView txtXh, txtJhzl, txtJhdj, txtBjyc, txtStatus, txtKzhz,
			txtSjhz, txtSjyy, txtPjwy, txtXccjsj, txtPjwy1, txtDqsj, txtLxwy,
			txtLxwydl;
	private Button btnSdjz, btnZtcs, btnSyjk, btnSjqx, btnCssz,
			btnSjsz, btnSykz, btnWjgl;
	private ImageView img, imgdl, img4g, imggps, imgspq, imgusb, imgblue;
	private Button[] btnqd = new Button[3];
	private Button[] btnqdtb = new Button[3];
	private ImageView[] imgqd = new ImageView[3];
	private TextView tvTwtbh;
	private TextView tvTip, tvTip1;
	private TextView txtSjybhz, txtYbzt;
	private ImageView img_oil_level;
	private LocationManager locationManager;
	private String locationProvider;
	private RelativeLayout r_oil_temperature;
	private TextView txt_oil_temperature;

	private void loadkj() {
		btnCssz = (Button) findViewById(R.id.btnCssz);

		tvXh = (TextView) findViewById(R.id.tvXh);
		tvJhzl = (TextView) findViewById(R.id.tvJhzl);
		tvJhdj = (TextView) findViewById(R.id.tvJhdj);
		tvBjyc = (TextView) findViewById(R.id.tvBjyc);
		tvKzhz = (TextView) findViewById(R.id.tvKzhz);
		tvSjhz = (TextView) findViewById(R.id.tvSjhz);
		tvSjyy = (TextView) findViewById(R.id.tvSjyy);
		tvStatus = (TextView) findViewById(R.id.tvStatus);
		tvWyDLTitle[0] = (TextView) findViewById(R.id.txtWydl1);
		tvWyDLTitle[1] = (TextView) findViewById(R.id.txtWydl2);
		tvWyDLTitle[2] = (TextView) findViewById(R.id.txtWydl3);
		tvWyDLTitle[3] = (TextView) findViewById(R.id.txtWydl4);
		tvPjwy = (TextView) findViewById(R.id.tvPjwy);
		tvXccjsj = (TextView) findViewById(R.id.tvXccjsj);
		tvWyDLTitle[4] = (TextView) findViewById(R.id.txtWydl5);
		tvWyDLTitle[5] = (TextView) findViewById(R.id.txtWydl6);
		tvWyDLTitle[6] = (TextView) findViewById(R.id.txtWydl7);
		tvWyDLTitle[7] = (TextView) findViewById(R.id.txtWydl8);
		tvPjwy1 = (TextView) findViewById(R.id.tvPjwy1);
		tvWyTitle[0] = (TextView) findViewById(R.id.tvWy1);
		tvWyTitle[1] = (TextView) findViewById(R.id.tvWy2);
		tvWyTitle[2] = (TextView) findViewById(R.id.tvWy3);
		tvWyTitle[3] = (TextView) findViewById(R.id.tvWy4);
		tvWyTitle[4] = (TextView) findViewById(R.id.tvWy5);
		tvWyTitle[5] = (TextView) findViewById(R.id.tvWy6);
		tvWyTitle[6] = (TextView) findViewById(R.id.tvWy7);
		tvWyTitle[7] = (TextView) findViewById(R.id.tvWy8);
		tvxctitle = (TextView) findViewById(R.id.tvxcPjwy);
		tvsbtitle = (TextView) findViewById(R.id.tvsbPjwy);
		

		txtXh = (TextView) findViewById(R.id.txtXh);
		txtJhzl = (TextView) findViewById(R.id.txtJhzl);
		txtJhdj = (TextView) findViewById(R.id.txtJhdj);
		txtBjyc = (TextView) findViewById(R.id.txtBjyc);
		txtStatus = (TextView) findViewById(R.id.txtStatus);
		txtKzhz = (TextView) findViewById(R.id.txtKzhz);
		txtSjhz = (TextView) findViewById(R.id.txtSjhz);
		txtSjyy = (TextView) findViewById(R.id.txtSjyy);
		tvWy[0] = (TextView) findViewById(R.id.txtWy1);
		tvWy[1] = (TextView) findViewById(R.id.txtWy2);
		tvWy[2] = (TextView) findViewById(R.id.txtWy3);
		tvWy[3] = (TextView) findViewById(R.id.txtWy4);
		txtPjwy = (TextView) findViewById(R.id.txtPjwy);
		txtXccjsj = (TextView) findViewById(R.id.txtXccjsj);
		tvWy[4] = (TextView) findViewById(R.id.txtWy5);
		tvWy[5] = (TextView) findViewById(R.id.txtWy6);
		tvWy[6] = (TextView) findViewById(R.id.txtWy7);
		tvWy[7] = (TextView) findViewById(R.id.txtWy8);
		txtPjwy1 = (TextView) findViewById(R.id.txtPjwy1);
		txtDqsj = (TextView) findViewById(R.id.txtDqsj);
		tvxc = (TextView) findViewById(R.id.txtxcPjwy);
		tvsb = (TextView) findViewById(R.id.txtsbPjwy);
		btnSdjz = (Button) findViewById(R.id.btnSdjz);
		btnZtcs = (Button) findViewById(R.id.btnZtcs);
		btnSdjzChild[0] = (Button) findViewById(R.id.btnSdjzChild1);
		btnSdjzChild[1] = (Button) findViewById(R.id.btnSdjzChild2);
		btnSdjzChild[2] = (Button) findViewById(R.id.btnSdjzChild3);
		btnSdjzChild[3] = (Button) findViewById(R.id.btnSdjzChild4);
		btnSdjzChild[4] = (Button) findViewById(R.id.btnSdjzChild5);
		img = (ImageView) findViewById(R.id.imageView1);
		imgdl = (ImageView) findViewById(R.id.imageView2);
		tvTwtbh = (TextView) findViewById(R.id.textView1);
		tvTime = (TextView) findViewById(R.id.textView5);
		tvTip = (TextView) findViewById(R.id.txtText);
		tvTip1 = (TextView) findViewById(R.id.txtText1);
		img4g = (ImageView) findViewById(R.id.imageView_4G);
		imggps = (ImageView) findViewById(R.id.imageView_gps);
		imgspq = (ImageView) findViewById(R.id.imageView3);
		imgusb = (ImageView) findViewById(R.id.imageView_usb);
		imgblue = (ImageView) findViewById(R.id.imageView_blue);
		lWy5_8 = (View) findViewById(R.id.lWy5_8);
		txtSjybhz = (TextView) findViewById(R.id.txtSjybhz);
		txtYbzt = (TextView) findViewById(R.id.txtYbzt);
		btnqd[0] = (Button) findViewById(R.id.btnqd1);
		btnqd[1] = (Button) findViewById(R.id.btnqd2);
		btnqd[2] = (Button) findViewById(R.id.btnqd3);
		btnqdtb[0] = (Button) findViewById(R.id.btnqd1tb);
		btnqdtb[1] = (Button) findViewById(R.id.btnqd2tb);
		btnqdtb[2] = (Button) findViewById(R.id.btnqd3tb);
		imgqd[0] = (ImageView) findViewById(R.id.imgqd1);
		imgqd[1] = (ImageView) findViewById(R.id.imgqd2);
		imgqd[2] = (ImageView) findViewById(R.id.imgqd3);
		Lxwy=(View) findViewById(R.id.Lxwy);
		tvLxwy=(TextView) findViewById(R.id.tvLxwy);
		tvLxwydw=(TextView) findViewById(R.id.tvLxwydw);
		txtLxwy=(TextView) findViewById(R.id.txtLxwy);
		txtLxwydl=(TextView) findViewById(R.id.txtLxwydl);

		btnSyjk=(Button) findViewById(R.id.btnSyjk);
		btnCssz=(Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz=(Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);

		txt_oil_temperature = (TextView) findViewById(R.id.txt_oil_temperature);
		img_oil_level = (ImageView) findViewById(R.id.img_oil_level);
		r_oil_temperature = (RelativeLayout) findViewById(R.id.r_oil_temperature);

		// Listeners for the three button groups, the initial view state and the touch handlers for
		// the child buttons are all set up here. This must run after every findViewById above,
		// because they use those fields.
		setbtn1_3Click(0);
		setbtn1_3Click(1);
		setbtn1_3Click(2);
		ShowView();
		for (int i = 0; i < btnSdjzChild.length; i++)
			setBtnSdjzChildOnTouchListener(i);
		btnSdjz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int i, k;
				// Every child starts hidden with an empty tag. Otherwise a button left over from a
				// mode with more entries would stay visible with a stale action tag.
				for (i = 0; i < btnSdjzChild.length; i++) {
					btnSdjzChild[i].setVisibility(View.GONE);
					btnSdjzChild[i].setTag("");
				}
				if (!ctu.isSdjzctr()) {
					// k counts the visible child buttons and is the next free slot. Mode 2 and
					// mode 3 fill slots 0 to 2 before any optional button is added.
					k = 1;
					if (ctu.getDbYl() == 0
							|| ctu.getDbYl() == 1) {
						btnSdjzChild[0].setText("启动油泵");
						btnSdjzChild[0].setTag("start");
						// The same slot either sets or clears a forced stop, depending on
						// getsToppType(). Its tag is "stop" in both cases, so the handler must
						// tell the two apart from the current stop type and not from the tag.
						if (ctu.getsToppType() != 0)
							btnSdjzChild[1].setText("解除强停");
						else
							btnSdjzChild[1].setText("强停油泵");
						btnSdjzChild[1].setTag("stop");
						btnSdjzChild[0].setVisibility(View.VISIBLE);
						btnSdjzChild[1].setVisibility(View.VISIBLE);
						k = 2;
					} else if (ctu.getDbYl() == 2) {
						btnSdjzChild[0].setText("手动加载");
						btnSdjzChild[0].setTag("load");
						btnSdjzChild[1].setText("手动卸载");
						btnSdjzChild[1].setTag("unload");
						if (ctu.getsToppType() != 0)
							btnSdjzChild[2].setText("解除强停");
						else
							btnSdjzChild[2].setText("强停油泵");
						btnSdjzChild[2].setTag("stop");
						btnSdjzChild[0].setVisibility(View.VISIBLE);
						btnSdjzChild[1].setVisibility(View.VISIBLE);
						btnSdjzChild[2].setVisibility(View.VISIBLE);
						k = 3;
					} else if (ctu.getDbYl() == 3) {
						btnSdjzChild[0].setText("手动加载");
						btnSdjzChild[0].setTag("load");
						btnSdjzChild[1].setText("手动卸载");
						btnSdjzChild[1].setTag("unload");
						if (ctu.getsToppType() != 0)
							btnSdjzChild[2].setText("解除强停");
						else
							btnSdjzChild[2].setText("强停油泵");
						btnSdjzChild[2].setTag("stop");
						btnSdjzChild[0].setVisibility(View.VISIBLE);
						btnSdjzChild[1].setVisibility(View.VISIBLE);
						btnSdjzChild[2].setVisibility(View.VISIBLE);
						k = 3;
						// The optional buttons take the next free slot through k++. With both
						// conditions true, k reaches 5 and all five children are used, which is
						// what the width split below allows for.
						if (ctu.getCkqbb() >= 13
								&& (ctu.getZd_yb_lx() == 0
										|| ctu.getZd_yb_lx() == 2
										|| ctu.getZd_yb_lx() == 3 || ctu
										.getZd_yb_lx() == 5)) {
							btnSdjzChild[k].setText("冲洗油泵");
							btnSdjzChild[k].setTag("clean");
							btnSdjzChild[k++].setVisibility(View.VISIBLE);
						}
						if (ctu.getCkqbb() >= 64
								&& ctu.getZd_yb_lx() != 5) {
							btnSdjzChild[k].setText("手动排气");
							btnSdjzChild[k].setTag("expelGas");
							btnSdjzChild[k++].setVisibility(View.VISIBLE);
						}
					}
					// 按钮多时平分总宽度，余数分给前面的按钮
					int min = 148, max = 592;
					// With five buttons the 592 dip row is split evenly. For example, k = 5 gives
					// min = 118 and max = 2, so the first two buttons get 119 and the other three
					// get 118, which adds up to 592. Below five buttons, min and max keep their
					// starting values of 148 and 592.
					if (k >= 5) {
						min = max * 1 / k;
						max = max % k;
					}
					for (i = 0; i < k; i++) {

						if (i < max)
							btnSdjzChild[i].setWidth(CommonClass.DipToPixels(
									MainActivity.this, min + 1));
						else
							btnSdjzChild[i].setWidth(CommonClass.DipToPixels(
									MainActivity.this, min));
						btnSdjzChild[i].bringToFront();

					}
				}
				// The flag flips on every click. When it was set, the loop above has already
				// hidden every child button and cleared its tag, so the menu closes. When it was
				// clear, the menu was just built, so the flag records that it is now open.
				ctu.setSdjzctr(ctu.isSdjzctr() ? false : true);

			}
		});

	}

	// 获取手机信号
	private void getMobileDbm() {
		int dbm = -1;
		// getAllCellInfo() can return null, which is checked below. The call runs before the SDK
		// check, so on older versions it still executes, but its result is ignored.
		List<CellInfo> cellInfoList = mTelephonyManager.getAllCellInfo();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (null != cellInfoList) {
				// Each matching cell overwrites dbm, so the last entry of a known type decides the
				// icon. If the list has no GSM, CDMA, WCDMA or LTE entry, dbm stays -1 and the
				// icon is hidden.
				for (CellInfo cellInfo : cellInfoList) {
					if (cellInfo instanceof CellInfoGsm) {
						CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm) cellInfo)
								.getCellSignalStrength();
						dbm = cellSignalStrengthGsm.getDbm();
						// The dBm value is overwritten right away, so dbm ends up holding the
						// signal level and not dBm. The icon choice below compares against levels
						// 0 to 4.
						dbm = cellSignalStrengthGsm.getLevel();
					} else if (cellInfo instanceof CellInfoCdma) {
						CellSignalStrengthCdma cellSignalStrengthCdma = ((CellInfoCdma) cellInfo)
								.getCellSignalStrength();
						dbm = cellSignalStrengthCdma.getDbm();
						dbm = cellSignalStrengthCdma.getLevel();
					} else if (cellInfo instanceof CellInfoWcdma) {
						// WCDMA cell info is read only from JELLY_BEAN_MR2 on. On older versions a
						// WCDMA cell leaves dbm unchanged.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
							CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma) cellInfo)
									.getCellSignalStrength();
							dbm = cellSignalStrengthWcdma.getDbm();
							dbm = cellSignalStrengthWcdma.getLevel();
						}
					} else if (cellInfo instanceof CellInfoLte) {
						CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) cellInfo)
								.getCellSignalStrength();
						dbm = cellSignalStrengthLte.getDbm();
						dbm = cellSignalStrengthLte.getLevel();
					}
				}
				if (dbm == 0) {
					img4g.setVisibility(View.VISIBLE);
					img4g.setImageResource(R.drawable.xinhao0_4g);
				} else if (dbm == 1) {
					img4g.setVisibility(View.VISIBLE);
					img4g.setImageResource(R.drawable.xinhao1_4g);
				} else if (dbm == 2) {
					img4g.setVisibility(View.VISIBLE);
					img4g.setImageResource(R.drawable.xinhao2_4g);
				} else if (dbm == 3) {
					img4g.setVisibility(View.VISIBLE);
					img4g.setImageResource(R.drawable.xinhao3_4g);
				} else if ((dbm >= 4)) {
					img4g.setVisibility(View.VISIBLE);
					img4g.setImageResource(R.drawable.xinhao4_4g);
				} else {
					img4g.setVisibility(View.GONE);
					img4g.setImageResource(R.drawable.xinhao0_4g);
				}

			} else {
				img4g.setVisibility(View.GONE);
				img4g.setImageResource(R.drawable.xinhao0_4g);
			}
		}
	}

	/**
	 * 初始化定位
	 */
	private void inilocation() {
		// 获取位置管理服务
		locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

		// 获取当前可用的位置控制器
		List<String> list = locationManager.getProviders(true);
		// The network provider is preferred whenever it is enabled, and GPS is only a fallback. If
		// neither is enabled, no listener is registered and the stored coordinates stay unchanged.
		if (list.contains(LocationManager.NETWORK_PROVIDER)) {
			// 是否为网络位置控制器
			locationProvider = LocationManager.NETWORK_PROVIDER;

		} else if (list.contains(LocationManager.GPS_PROVIDER)) {
			// 是否为GPS位置控制器
			locationProvider = LocationManager.GPS_PROVIDER;
		} else {
			return;
		}

		// 根据当前的位置方式，获取上一次的定位信息
		Location location = locationManager.getLastKnownLocation(locationProvider);
		if (location != null) {
			showLocation(location);
		}
		// 注册监听器，自动更新
		locationManager.requestLocationUpdates(locationProvider, 60 * 1000, 1, locationListener);
	}

	LocationListener locationListener = new LocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle arg2) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {
			showLocation(location);
		}
	};

	// 显示地理位置经度和纬度信息
	private void showLocation(Location location) {
		// The same longitude and latitude are written into every entry of CommonClass.Par. They
		// are narrowed to float, which keeps only about seven significant digits of each
		// coordinate.
		double l = location.getLongitude();
		double w = location.getLatitude();
		for (int j = 0; j < CommonClass.Par.length; j++) {
			CommonClass.Par[j].setM_gpszjjd((float) l);
			CommonClass.Par[j].setM_gpszjwd((float) w);

		}
	}

	public void tvTimeClick(View view) {
		Intent intent = new Intent();
		intent.setClass(MainActivity.this, XitongshijianDialogActivity.class);
		startActivity(intent);
		// A transition of 0,0 turns off the window animation for the time dialog.
		overridePendingTransition(0,0);//界面切换没有动画
	}

	// 切换显示状态
	public void tvxcTimeClick(View view) {
		// The display counter is reset before the display flag is toggled, so the new display
		// state starts counting from zero.
		ctu.setDisplaycount(0);
		ctu.setDisplayctr(ctu.isDisplayctr() ? false : true);
	}
	//  查看系统传感器状态页面
	public void tvwyClick(View view){
		Intent intent = new Intent();
		intent.setClass(MainActivity.this, ChuanganqiztActivity.class);
		Bundle bundle =new Bundle();
		// The target screen reads these two string extras, "lx" and "mlh". Request code 1
		// identifies this screen's result in onActivityResult.
		bundle.putString("lx", "1");
		bundle.putString("mlh", "cgqzt");
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
	}



	private void TimerDiaodu(ConstantUtils cu) {// 定时器调度
		// The current time is shifted by the stored offset, so every time comparison later in this
		// tick uses device-adjusted time.
		cu.setCurTime(new Date(System.currentTimeMillis() + cu.getXitongshijianT()));
		CommonClass.iniVer(cu);
		// The counter runs 1, 2, 3, then stays at 4. The model correction therefore runs exactly
		// once, on the third tick.
		cu.setIniChangeYqxhJs(cu.getIniChangeYqxhJs() + 1);// 计数到3时修正仪器型号
		if (cu.getIniChangeYqxhJs() == 3) {
			CommonClass.iniChangeYqxh(cu);
		} else if (cu.getIniChangeYqxhJs() > 3) {// 超过3后保持为4
			cu.setIniChangeYqxhJs(4);
		}
		float aa = 0;
		float bb = 0;
		// A nonzero primary value wins, then a nonzero fallback. If both are zero, the primary
		// value is used, which is still 0.
		if (cu.getM_gpsjd() != 0) {
			aa = cu.getM_gpsjd();
		} else {
			if (cu.getM_gpszjjd() != 0) {
				aa = cu.getM_gpszjjd();
			} else {
				aa = cu.getM_gpsjd();
			}
		}
		if (cu.getM_gpswd() != 0) {
			bb = cu.getM_gpswd();
		} else {
			if (cu.getM_gpszjwd() != 0) {
				bb = cu.getM_gpszjwd();
			} else {
				bb = cu.getM_gpswd();
			}
		}
		cu.setJd(aa);
		cu.setWd(bb);
		// 位移显示和报警阈值判定
		if (cu.getpStyle() == 2) {// 动压
			// The average is taken only over channels with a positive count, to avoid dividing by
			// zero. -1000 marks that no data has arrived yet.
			if (cu.getWy()[0] + cu.getWy()[1] > 0) {// 计算累计回弹值
				cu.setPjwy((cu.getTempWY()[0] + cu.getTempWY()[1]) / (cu.getWy()[0] + cu.getWy()[1]));
			} else
				cu.setPjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
			if (cu.getWy()[2] + cu.getWy()[3] > 0) {// 计算累计回弹值
				cu.setSbpjwy((cu.getTempWY()[2] + cu.getTempWY()[3]) / (cu.getWy()[2] + cu.getWy()[3]));
			} else
				cu.setSbpjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
		} else if (cu.getpStyle() == 4) {// 5键测线法
			if (cu.getWy()[2] + cu.getWy()[3] > 0) {// 计算累计回弹值
				cu.setPjwy((cu.getTempWY()[2] + cu.getTempWY()[3]) / (cu.getWy()[2] + cu.getWy()[3]));
			} else
				cu.setPjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
			cu.setSbpjwy(-1000);// 不使用手动平均位移
		} else {// 静压、高频
			if (cu.getGfinfo().getGfh().equals("164")) {// 兼容过去单孔高频试验
				if (cu.getWy()[0] + cu.getWy()[1] > 0) {// 计算累计回弹值
					cu.setPjwy((cu.getTempWY()[0] + cu.getTempWY()[1]) / (cu.getWy()[0] + cu.getWy()[1]));
				} else
					cu.setPjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
			} else {
				if (cu.getWy()[0] + cu.getWy()[1] + cu.getWy()[2] + cu.getWy()[3] > 0) {// 计算累计回弹值
					cu.setPjwy(
							(cu.getTempWY()[0] + cu.getTempWY()[1] + cu.getTempWY()[2] + cu.getTempWY()[3])
									/ (cu.getWy()[0] + cu.getWy()[1] + cu.getWy()[2] + cu.getWy()[3]));
				} else
					cu.setPjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
			}
			cu.setSbpjwy(-1000);// 不使用手动平均位移
		}
		// Rounding to 3, 0 or 2 places depends on the sensor type. The -1000 marker passes through
		// unchanged at any precision.
		if (cu.getWyType() == 4 || cu.getWyType() == 5) {// 激光测距
			cu.setPjwy(CommonClass.my_round(cu.getPjwy(), 3));
			cu.setSbpjwy(CommonClass.my_round(cu.getSbpjwy(), 3));
		} else if (cu.getWyType() == 7) {// 张力传感器
			cu.setPjwy(CommonClass.my_round(cu.getPjwy(), 0));
			cu.setSbpjwy(CommonClass.my_round(cu.getSbpjwy(), 0));
		} else {
			cu.setPjwy(CommonClass.my_round(cu.getPjwy(), 2));
			cu.setSbpjwy(CommonClass.my_round(cu.getSbpjwy(), 2));
		}
		// 循环次数自动判定
		if (cu.getpStyle() != 4) {// 正式试验
			if (cu.getLst_mg().size() > 0) {// 有设定
				// The index is checked against the list size, so no get goes out of range.
				if (cu.getMgjbnum() < cu.getLst_mg().size()) {
					cu.setXunHuanCiShu(cu.getLst_mg().get(cu.getMgjbnum()).getXunhuancishu());// 给出循环次数
				}
			}
		}
		// 通信次数，推测为没有数据传送过来
		cu.setTongXunNum1(cu.getTongXunNum1() + 1);
		if (cu.getTongXunNum1() > 1) {
			cu.setTongXunNum1(1);
			TongXinBaoJing(cu);
		}
		// 分情况处理
		// 01如果正式试验，但iBuZai<8，说明还在等待，那么就只判断报警条件
		// 02如果正式试验，且iBuZai>=8，说明数据正常传送来，那么在报警条件基础上，
		// 判断状态，判断泄载结束，判断保载开始，判断循环总数，是否进入相应报警
		// 03如果是量测试验，不判断状态，只判断报警情况
		if (cu.isProbeginer()) {// 正式试验
			if (cu.getiBuZai() < 8) {// 等待开机，需要判断报警条件
				if (cu.getpStyle() > 20 && cu.getpStyle() <= 26) {// 伪静载
					BaoJingDiaodu(cu);// 别忘了判断报警条件
				} else if (cu.getsTatus() > 0) { // 如果是正常开机，但未进入加载试验，就反复进行初读数
					BaoJingDiaodu(cu);// 别忘了判断报警条件
				}
			} else { // 开始传送数据，对数据进行监控
				if (cu.getpStyle() > 20 && cu.getpStyle() <= 26) {// 伪静载
					BaoJingDiaodu(cu);// 别忘了判断报警条件
					KzStatusChange(cu);
					bjzjjudge(cu);
					CaiYang(cu);// 对伪静载曲线采样
				} else {
					if (cu.getsTatus() > 0) {// 如果未开始加载试验，不做毫无意义的报警
						BaoJingDiaodu(cu);// 别忘了判断报警条件
					}
					KzStatusChange(cu);
					CaiYang(cu);// 对静载和高频进行采样
				}
			}
		} else {// 量测试验
			if (cu.isSZyyType()) {
				if (cu.getiBuZai() < 8) {// 等待开机，需要判断报警条件
					BaoJingDiaodu(cu);// 别忘了判断报警条件
				} else { // 开始传送数据，对数据进行监控
					BaoJingDiaodu(cu);// 别忘了判断报警条件
					KzStatusChange(cu);
				}
			}
		}
		if (cu.isProbeginer() == false) {// 仅仅在量测试验中，推测伪静载
			if (cu.getpStyle() > 20 && cu.getpStyle() <= 26) {
				bjzjjudge(cu);// 单独给量测
			}
		}
		/*****************************************************************************
		 * 电动泵型和手动泵型启动报警都是分级泄载
		 ****************************************************************************************/
		if (cu.getYbSpeed() > 0) {// 电动泵型预报，单击开始
			if (cu.isSdjy() == false && cu.isSdxy() == false && cu.isCxyb() == false) {// 未加载，未泄载，不可持续预报
				// The countdown decreases only while above 0. Once at 0 it stays there, which
				// keeps the forecast running.
				if (cu.getYbqtdjs() > 0 && cu.getYbqtdjs() <= cu.getWokTime()) {
					cu.setYbqtdjs(cu.getYbqtdjs() - 1);// 本身为0，不停预报
				} else if (cu.getYbqtdjs() > cu.getWokTime()) {// 非正常状态
					cu.setYbqtdjs(cu.getYbqtdjs() - 1);
				}
				cu.setFlbj_ybgzjs(cu.getFlbj_ybgzjs() + 1);
			}
		} else {// 不是电动泵型预报状态，初始化泄载计数
			// Restoring the countdown to the full work time keeps the next forecast from starting
			// midway.
			cu.setYbqtdjs(cu.getWokTime());// 防止下次预报从中间开始
			CommonClass.iniFlbj(cu);// 设置分级标记初始
		}
		if (cu.isSdjy() == true || cu.isSdxy() == true || cu.isCxyb() == true) {// 泄载中或暂停中预报倒计时归零，因此单击时要清零
		} else {
			if (cu.getsToppType() != 0) {// 其他停止情况，如超预估也需要恢复
				cu.setYbqtdjs(cu.getWokTime());// 防止下次预报从中间开始
				CommonClass.iniFlbj(cu);// 设置分级标记初始
			}
		}
		if (cu.isProbeginer()) {// 只有正式试验记录日志
			if (cu.getBjctr1() == 1) {// 全局报警状态下
			} else {
				// Each log entry fires only when the value is non-negative and differs from the
				// last logged one. Storing the value afterwards stops the same entry from being
				// written again.
				if (cu.getZjspq() > -1 && cu.getRz_zjspq() != cu.getZjspq()) {// 适配器连接情况发生了改变
					String cnxt = "主机DC适配器未连接";
					if (cu.getZjspq() == 1)
						cnxt = "主机DC适配器连接中";
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_zjspq(cu.getZjspq());// 赋值，避免再次进入
				}
				if (cu.getZjcd() > -1 && cu.getRz_zjcd() != cu.getZjcd()) {// 充电情况发生了改变
					String cnxt = "主机电池未充电";
					if (cu.getZjcd() == 1)
						cnxt = "主机电池充电中";
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_zjcd(cu.getZjcd());// 赋值，避免再次进入
				}
				if (cu.getZjdlbfb() > -1 && cu.getRz_zjdlbfb() != cu.getZjdlbfb()) {// 默认发来-1，因此接受到非负数才可以对比
					String cnxt = String.format("主机剩余电量：%d", cu.getZjdlbfb()) + "%";
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_zjdlbfb(cu.getZjdlbfb());// 赋值，避免再次进入
				}
			}

			// The communication thresholds are below 1, below 5, below 8, and 8 or more. 8 is also
			// the level treated elsewhere as data flowing.
			if (cu.getRz_iBuZai() != cu.getiBuZai()) {
				String zt = "";
				if (cu.getiBuZai() < 1)
					zt = "主机和测控器之间通信故障，试验停止";
				else if (cu.getiBuZai() < 5)
					zt = "主机和测控器之间通信恢复中，试验停止";
				else if (cu.getiBuZai() < 8)
					zt = "主机和测控器之间通信正常，试验恢复中";
				else
					zt = "主机和测控器之间通信正常，试验正常";
				CommonClass.ToRz(cu, 1, zt);// 显示到日志最后
				cu.setRz_iBuZai(cu.getiBuZai());// 赋值，避免再次进入
			}
			if (cu.getiBuZai() >= 8) {// 通信正常
				String zt = "";
				if (cu.isRz_zanting() != cu.isZanTing()) {// 手动
					if (cu.isZanTing())
						zt = "手动暂停试验";
					else
						zt = "手动恢复试验";
					CommonClass.ToRz(cu, 1, zt);// 显示到日志最后
					cu.setRz_zanting(cu.isZanTing());// 赋值，避免再次进入
				} else if (cu.isRz_zantingzd() != cu.isZanTingzd()) {
					if (cu.isZanTingzd()) {
						zt = cu.getGzinfo();
					} else
						zt = "手动恢复试验";
					CommonClass.ToRz(cu, 1, zt);// 显示到日志最后
					cu.setRz_zantingzd(cu.isZanTingzd());// 赋值，避免再次进入
				}
				if (cu.isRz_wygztingzhi() != cu.isWyGZtingzhi()) {
					String cnxt = "位移传感器部分未连接";
					if (cu.isWyGZtingzhi() == false)
						cnxt = "位移传感器全部连接";
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_wygztingzhi(cu.isWyGZtingzhi());// 赋值，避免再次进入
				}
				if (cu.getRz_status() != cu.getsTatus()) {
					zt = "当前试验状态标识由：" + cu.getRz_status() + "，变为：%d";
					String cnxt = String.format(zt, cu.getsTatus());
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_status(cu.getsTatus());// 赋值，避免再次进入
				}
			}
		}
	}

	/*****************************************************************************
	 * 函数:KzStatusChange();
	 * 
	 * 该函数完成：试验状态的检测与切换
	 ****************************************************************************************/
	private void KzStatusChange(ConstantUtils cu) {
		if (cu.isProbeginer()) {// 正式试验
			if (cu.isZanTing() || cu.isZanTingzd()) {// 停止情况
			} else {// 正常采集状态

				float sjdlhz = cu.getIniBzLim();
				// This check runs first in the else-if chain. While status is 1, none of the
				// per-style status 5 checks are reached in the same tick.
				if (cu.getsTatus() == 1 && cu.getTempHZ() >= cu.getIniBjHz()) {
					cu.setsTatus(2);// 提前状态跳转
					cu.setwRite0(true);
				} else if (cu.getpStyle() == 4) {// 5键测线法
					if (cu.getsTatus() == 5 && cu.getTempHZ() <= sjdlhz * 2) {
						cu.setsTatus(6);
						cu.setwRite0(true);
						cu.setXzcount(0);// 延迟清零
					}
				} else if (cu.getpStyle() >= 20 && cu.getpStyle() <= 26) {// 伪静载
					// && binds tighter than ||. Either branch alone moves status 5 to 6: load
					// falls to the alarm load plus twice the limit, or, with a zero alarm load,
					// the counter passes 119.
					if (cu.getsTatus() == 5
							&& cu.getTempHZ() <= cu.getIniBjHz() + sjdlhz * 2 || cu.getsTatus() == 5
							&& cu.getXzcount() > 119 && cu.getIniBjHz() == 0) {// 加载和速度单击后，从卸前就为0，需要仅仅按时间判定
						cu.setsTatus(6);
						cu.setwRite0(true);
						cu.setXzcount(0);// 延迟清零
					}
				} else {
					// Unlike the pseudo-static branch, the load test here also requires a positive
					// alarm load. A zero alarm load ends status 5 only through the counter.
					if (cu.getsTatus() == 5
							&& cu.getTempHZ() <= cu.getIniBjHz() + sjdlhz * 2 && cu.getIniBjHz() > 0
							|| cu.getsTatus() == 5 && cu.getXzcount() > 119 && cu.getIniBjHz() == 0) {// 加载和速度单击后，从卸前就为0，需要仅仅按时间判定
						cu.setsTatus(6);
						cu.setwRite0(true);
						cu.setXzcount(0);// 延迟清零
					}
				}
				// Status 2 moves to 3 when the load drops more than one limit below the alarm
				// load. Status 3 moves back to 2 once the gap is under half a limit. The gap
				// between the two thresholds keeps the status from flipping on every tick.
				if (cu.getsTatus() == 2 && cu.getIniBjHz() - cu.getTempHZ() > sjdlhz)
					cu.setsTatus(3);// 位移越过枕木突跳
				if (cu.getsTatus() == 2 && cu.getYbSpeed() > 0 && cu.getTempHZ() < cu.getIniBjHz()
						&& cu.getTempHZ() > cu.getIniBjHz() - sjdlhz)
					cu.setsTatus(3);// 预报在报警线下，也需要跳到泄报警荷载
				// This can undo the 2-to-3 move made a few lines above in the same tick.
				if (cu.getsTatus() == 3 && cu.getIniBjHz() - cu.getTempHZ() < sjdlhz * 0.5)
					cu.setsTatus(2);
				if (cu.getsTatus() == 3 && cu.getYbSpeed() == 0 && cu.getTempHZ() < cu.getIniBjHz()
						&& cu.getTempHZ() > cu.getIniBjHz() - sjdlhz)
					cu.setsTatus(2);// 加载速度在报警线下，在泄报警荷载没卸载完也需要跳到连续比较状态中
			}
		} else {// 仅仅在量测试验中
			if (cu.isSZyyType()) {
				float sjdlhz = cu.getIniBzLim();
				if (cu.getSZyyStatus() == 1 && cu.getTempHZ() >= cu.getSZyy()) {// 提前状态跳转
					cu.setSZyyStatus(2);// 进入水压状态
					// The hold end is an absolute millisecond time taken from the shifted current
					// time plus the hold seconds times 1000.
					cu.setSZyyLongTime(cu.getCurTime().getTime() + cu.getSZyyTime() * 1000);
				}
				if ((cu.getSZyyStatus() == 2 && cu.getSZyy() - cu.getTempHZ() > sjdlhz))
					cu.setSZyyStatus(3);// 位移越过枕木突跳
				if (cu.getSZyyStatus() == 2 && cu.getYbSpeed() > 0 && cu.getTempHZ() < cu.getSZyy()
						&& cu.getTempHZ() > cu.getSZyy() - sjdlhz)
					cu.setSZyyStatus(3);// 预报在报警线下，也需要跳到泄报警荷载
				if ((cu.getSZyyStatus() == 3 && cu.getSZyy() - cu.getTempHZ() < sjdlhz * 0.5))
					cu.setSZyyStatus(2);
				if (cu.getSZyyStatus() == 3 && cu.getYbSpeed() == 0 && cu.getTempHZ() < cu.getSZyy()
						&& cu.getTempHZ() > cu.getSZyy() - sjdlhz)
					cu.setSZyyStatus(2);// 加载速度在报警线下，在泄报警荷载没卸载完正在提前泄载，同时也需要跳到连续比较状态中
				// Whole seconds are compared so the 10-second window below is counted in seconds,
				// not milliseconds.
				long curTime = cu.getCurTime().getTime() / 1000;// 秒
				long longTime = cu.getSZyyLongTime() / 1000;// 秒
				// The window only fires while the hold end lies up to 10 seconds in the past. If
				// the tick is delayed past that window, the reset never runs. Example: end 1000 s,
				// now 1011 s gives nothing.
				if (longTime <= curTime && curTime - longTime <= 10) {// 保压时间到达后10秒内结束
					cu.setYbSpeed(0);
					cu.setSZyy(0);
					cu.setSZyyType(false);// 改变状态
					cu.setSZyyTypeOver(true);
					cu.setSZyyStatus(0);
					cu.setSZyyTime(0);
					cu.setSZyyLongTime(0);
					CommonClass.iniBaojing(cu);// 清空所有报警标记，注意避免此时有人工读数和测点报警
				}
			}
		}
	}



	private void CaiYang(ConstantUtils constantUtils)
	{
		int lt=0;
		boolean jilubool=false,booltime=false;
		if(constantUtils.isZanTing())//暂停中
			return;
		if(constantUtils.isZanTingzd())//暂停中
			return;
		
		//不对称暂停中
		if(constantUtils.isWyGZtingzhi() || constantUtils.isZjdl_low_tingzhi())
			return;
		
		//回中暂停中
		if(constantUtils.isHzGZtingzhi())
			return;
		
		// Channel 1 in styles 21 to 26 does not sample while the bj/zj state is one of these
		// names.
		if(constantUtils.getCkqbh1_3()==1 && constantUtils.getpStyle()>20 && constantUtils.getpStyle()<=26
				&& (constantUtils.getBj_zj_state().equals("zdfz") || constantUtils.getBj_zj_state().equals("sdfz") || constantUtils.getBj_zj_state().equals("sdfz_dialog")
						|| constantUtils.getBj_zj_state().equals("limwy_append") || constantUtils.getBj_zj_state().equals("jl_by_wy")))
			return;
		Mglistinfo mgstr=new Mglistinfo();//存储每次加卸压内容
		if (constantUtils.getLst_mg().size() > 0)
		{	
			// Mgjbnum past the end falls back to the last level, so indexing never goes out of
			// range here.
			if (constantUtils.getMgjbnum() < constantUtils.getLst_mg().size())
			{
				mgstr = constantUtils.getLst_mg().get(constantUtils.getMgjbnum());
			}
			else
				mgstr = constantUtils.getLst_mg().get(constantUtils.getLst_mg().size() - 1);
			
			if (constantUtils.iswOk())  // 到位，断电，开始稳压
			{
				constantUtils.settCount(0);
				constantUtils.setwOk(false);
				constantUtils.setSendfj(true);
				constantUtils.setBeforW(false);
				constantUtils.setPwnum(0);
				constantUtils.setSsjs(0);
				constantUtils.setCaiYangCiShu(0);
				constantUtils.setJiaHeDengJi(constantUtils.getJiaHeDengJi()+1);
					constantUtils.setBenjilishi(0);
					constantUtils.setTimejg(0);		
				if(constantUtils.getpStyle()==4)//稳压试验
				{
					constantUtils.setXunHuanCiShu(1);
				}
				else if((constantUtils.getpStyle()==0 || constantUtils.getpStyle()==1
				||constantUtils.getpStyle()==5) && constantUtils.getsTatus()==1)
				{
					int fenji=0;
					if(constantUtils.isJzzdy())
						fenji=constantUtils.getMgjbnum()+1;
					else if(constantUtils.getIniDjHz()>0)
						fenji=(int) (constantUtils.getIniBjHz()/constantUtils.getIniDjHz()+0.5F);
					if(fenji>=3)
					{//达到3级及以上时，清空单项加卸载的保存压力
						// From level 3 on, "-10000" is appended and the whole list is written to
						// the config table.
						constantUtils.getFlbj_upklist().add("-10000");
						constantUtils.getMysqlconfig().addConfig(constantUtils.getCfgtbname(), "upklist", CommonClass.strlisttostr(constantUtils.getFlbj_upklist()));
					}
					CommonClass.iniFlbj(constantUtils);
				}
				
				CommonClass.JiLu(constantUtils);
				CommonClass.MingJiao(constantUtils, 0, MainActivity.this);// 发出定时命令
			}
			else if (constantUtils.iswRite0()) // 到位，通电
			{
				constantUtils.settCount(0);
				constantUtils.setwRite0(false);
				constantUtils.setSendfirst(true);
			
				constantUtils.setSsjs(0);
				constantUtils.setaMount(0);
				constantUtils.setCaiYangCiShu(constantUtils.getCaiYangCiShu()+1);
				// aMount was just set to 0, so the first hold time of this level is used. Unload
				// holds (status above 5) read dTime instead of tTime.
				lt = mgstr.gettTime().get(constantUtils.getaMount()); // 得到采样命令中的稳压参数
				if(constantUtils.getsTatus()>5)//定压卸载稳压
					lt = mgstr.getdTime().get(constantUtils.getaMount()); // 得到采样命令中的稳压参数
				// lt is in minutes, so for example lt = 5 puts LongTime 300000 ms after the
				// current time.
				constantUtils.setLongTime(constantUtils.getCurTime().getTime() + lt * 60 * 1000); // 稳压时间

				constantUtils.setBenjilishi(0);
				constantUtils.setTimejg(lt);
				if(constantUtils.getpStyle()==4)//稳压试验
				{
					constantUtils.setSendfirst(false);
					return;
				}
				else
					jilubool=true;
			}
			else if (constantUtils.getsTatus() == 0)
			{
				constantUtils.settCount(0);
			}
			else if (constantUtils.getsTatus() == 1)
			{
				constantUtils.settCount(0);
			}
			else if ((constantUtils.getsTatus() > 1 && constantUtils.getsTatus() < 4) || constantUtils.getsTatus() > 5)// 稳压，进行稳压状态转换
			{
				constantUtils.settCount(0);
				
				// Timeout branch: the hold time ended more than 11 s ago by whole-second
				// comparison. IzdCount then has to pass yc extra calls before the step advances,
				// so a normal style waits 11 more samples and styles 3 and 8 advance on the first
				// one.
				if (((constantUtils.getCurTime().getTime() / 1000) > ((constantUtils.getLongTime() / 1000) + 11)))//稳压时间已超出，延迟计数后继续
				{
					constantUtils.setIzdCount(constantUtils.getIzdCount() + 1);
					int yc=10;
					if(constantUtils.getpStyle()==3 || constantUtils.getpStyle()==8)
						yc=0;
					if (constantUtils.getIzdCount() > yc)
					{
						constantUtils.setIzdCount(0);
						if(constantUtils.getsTatus()>1 && constantUtils.getsTatus()<4)
						{
							constantUtils.setNoeng(true);
						}
						booltime=true;
					}
				}
				else if ((constantUtils.getLongTime() / 1000) <= (constantUtils.getCurTime().getTime() / 1000) && (constantUtils.getCurTime().getTime() / 1000) - (constantUtils.getLongTime() / 1000) <= 10)
				{
					booltime=true;
				}
				
				if(booltime)
				{

					// The rebound checks, the stop flag and the return-to-centre check run before
					// aMount moves. If one of them takes over, the current step stays as it is and
					// nothing is recorded.
					if(jiazaihuitanpanduan(constantUtils))
					{ return; }
					else if(xiezaihuitanpanduan(constantUtils))
					{ return; }
					else if(constantUtils.getsTatus()>5 && constantUtils.isQyztjcbz())
					{ return; }
					else if(HzJudge(constantUtils))//是否回中稳压命令
					{ return; }
					else
					{
						constantUtils.setCaiYangCiShu(constantUtils.getCaiYangCiShu()+1);
						
						constantUtils.setSsjs(0);
						constantUtils.setaMount(constantUtils.getaMount() + 1);
					if (constantUtils.getsTatus() > 1 && constantUtils.getsTatus() < 4)
					{
						// aMount is clamped to the last entry, so the final hold time repeats
						// instead of going past the end of the list.
						if (constantUtils.getaMount() > mgstr.gettTime().size() - 1)
							constantUtils.setaMount(mgstr.gettTime().size() - 1);
						lt = mgstr.gettTime().get(constantUtils.getaMount()); // 得到采样命令中的稳压参数
						constantUtils.setLongTime(constantUtils.getCurTime().getTime() + lt * 60 * 1000); // 稳压时间
						
						// The finished interval (Timejg) is added to Benjilishi before Timejg is
						// replaced. Swapping these two lines would add the new interval instead.
						constantUtils.setBenjilishi(constantUtils.getBenjilishi() + constantUtils.getTimejg());
						constantUtils.setTimejg(lt);
					}	
					else if (constantUtils.getsTatus() > 5)
					{
						if (constantUtils.getaMount() > mgstr.getdTime().size() - 1)
							constantUtils.setaMount(mgstr.getdTime().size() - 1);
						lt = mgstr.getdTime().get(constantUtils.getaMount()); // 得到采样命令中的稳压参数
						constantUtils.setLongTime(constantUtils.getCurTime().getTime() + lt * 60 * 1000); // 稳压时间
						
						constantUtils.setBenjilishi(constantUtils.getBenjilishi() + constantUtils.getTimejg());
						constantUtils.setTimejg(lt);
					}				
							jilubool=true;
					}
				}
			}
			else if (constantUtils.getsTatus() == 4)// 加载，判断是否完成加载目标
			{
				CommonClass.MingJiao(constantUtils, 0, MainActivity.this);
				constantUtils.settCount(constantUtils.gettCount()+1);
				
				if(constantUtils.gettCount()==2 && mgstr.getBzdhz()==1 && constantUtils.getpStyle()!=4)
				{
					// btnqd has three entries, so Ckqbh1_3 must be 0, 1 or 2 here. The click is
					// made only on the second tick, so it fires once per load step.
					btnqd[constantUtils.getCkqbh1_3()].performClick();
					if(constantUtils.isZdjjt())//自动举升托
					{
						jiePing(constantUtils.getCkqbh1_3());
						constantUtils.setTuBool(1);
					}
				}
				// Ticks to wait after reaching the target: 5 by default, or 60 when Bzdhz is 1 and
				// the mode is "fjxm".
				int tcs=5;
				if(mgstr.getBzdhz()==1 && constantUtils.getYcinfo().getYqms().equals("fjxm"))
					tcs=60;
				if(constantUtils.gettCount() >tcs)//延迟后下降
				{
					constantUtils.settCount(0);
						if(constantUtils.isBoolzdjz()==false)//非自动加载
							constantUtils.setsTatus(0);
						else//自动加载
						{
							// Automatic loading moves on to the next level. CaiYangTs ends the
							// test if that level does not exist.
							int b1=constantUtils.getMgjbnum()+1;
							CaiYangTs(constantUtils,b1);
						}
				}
			}
			else if (constantUtils.getsTatus() == 5)// 卸载，判断是否完成卸载目标
			{
				CommonClass.MingJiao(constantUtils, 0, MainActivity.this);
				constantUtils.settCount(constantUtils.gettCount()+1);
				
				// With a remaining load above zero the counter is held at 0. Only a full unload to
				// zero counts 60 ticks before setting Xzcount to 120.
				if(constantUtils.getIniBjHz()>0)
				{
					constantUtils.settCount(0);
				}
				else if (constantUtils.gettCount() >59)
				{
					constantUtils.setXzcount(120) ;
					constantUtils.settCount(0);
				}
			}
			// Recording, the timed command and the status check happen only when a hold has ended
			// or a new hold has started, not on every sample.
			if(booltime||jilubool==true)
			{
				CommonClass.JiLu(constantUtils);
				CommonClass.MingJiao(constantUtils, 0, MainActivity.this);// 发出定时命令
				StatusJudge(constantUtils);//判断加卸载状态
			}
			// Runs on every sample that reaches this point, whatever branch was taken.
			sendsssj(constantUtils);//采样时发送实时命令
		}
	}

	private void CaiYangTs(ConstantUtils constantUtils,int b1)
	{
		if (constantUtils.getLst_mg().size() > 0)
		{
			// An index past the last level ends the test and sends command 2.
			if (b1 < constantUtils.getLst_mg().size())
			{
				float inihz=0;
				int a=0,b=0;
				String btntitle="确定,,取消";
				String tvmessage="";
				String tvtitle="",biaoshi="mj",mlh="";
				Mglistinfo mgstr = constantUtils.getLst_mg().get(b1);
				if(constantUtils.getpStyle()==4)//稳压试验
				{
					if(constantUtils.getsTatus()>1 && constantUtils.getsTatus()<4)
					{
						mlh="spxy";
						tvtitle="卸载提示";
						biaoshi="mj";
						if(constantUtils.getDbYl()==1)
						{
							tvmessage="双油路千斤顶，卸载前先将油泵换向阀打到卸载，确定后开始卸载！";
						}
						else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
						{
							if(constantUtils.getZdxz()==1)
							{
								tvmessage="自动双油路，5秒后开始自动卸载！";
								// With "js" the dialog runs on its own after 5 s instead of
								// waiting for confirmation.
								biaoshi="js";//5秒后自动执行
							}
							else
							{
								tvmessage="当前选择的是非自动卸载，人工确定后自动卸载！若想恢复自动卸载，请到油泵参数页面修改设置";
							}
						}
						else
						{
							tvmessage="单油路千斤顶，确定后开始卸载！";
						}
						getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
					}
					else if(constantUtils.getsTatus()>5)
					{
						mlh="spjy";
						tvtitle="加载提示";
						biaoshi="mj";
						if(constantUtils.getDbYl()==1)
						{
							tvmessage="双油路千斤顶，加载前先将油泵换向阀打到加载，确定后开始加载！";
						}
						else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
						{
							tvmessage="自动双油路，5秒后开始自动加载！";
							biaoshi="js";//5秒后自动执行
						}
						else
						{
							tvmessage="单油路千斤顶，确定后开始加载！";
						}
						getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
					}
				}
				else
				{
					if(mgstr.getTishilx()==0)
					{
						constantUtils.setMgjbnum(constantUtils.getMgjbnum()+1);
						// The level is advanced before the lookup. This relies on b1 being Mgjbnum
						// + 1, as in CaiYang, so that the index checked above is the one read.
						Mglistinfo mgstr_jy= constantUtils.getLst_mg().get(constantUtils.getMgjbnum());
						inihz=mgstr_jy.getKzhz();
						// Loads are compared in hundredths rounded to nearest, for example 12.345
						// becomes 1235. Values that agree to two decimals count as equal and give
						// no load or unload amount.
						a=(int) (inihz*100 + 0.5F);
						b=(int) (constantUtils.getIniBjHz()*100 + 0.5F);
						if(a>b)
						{
							constantUtils.setsTatus(1);
							constantUtils.setwOk(true);
							constantUtils.setJz_sl(Math.abs(inihz-constantUtils.getIniBjHz()));
						}
						else if(a<b)
						{
							constantUtils.setsTatus(5);
							constantUtils.setwOk(true);
							constantUtils.setXz_sl(Math.abs(inihz-constantUtils.getIniBjHz()));
						}
						else
						{
							// Equal loads keep the current direction: statuses 1 to 4 become load
							// (1) and 5 or above becomes unload (5).
							if(constantUtils.getsTatus()>0 && constantUtils.getsTatus()<5)
								constantUtils.setsTatus(1);
							if(constantUtils.getsTatus()>=5)
								constantUtils.setsTatus(5);
							constantUtils.setwOk(true);
						}
						// Stored after the comparison, because the comparison needs the previous
						// load.
						constantUtils.setIniBjHz(inihz);
					
					}
					else//提示信息
					{
						// Sampling halts while the prompt is shown. The dialog answer decides how
						// to continue.
						constantUtils.setsTatus(0);
						
						if (mgstr.getTishilx() == 1)//卸载 
						{
							// On channel 0 in styles 21 to 26 the unload prompt is replaced by the
							// switch to horizontal loading.
							if(constantUtils.getCkqbh1_3()!=0 || constantUtils.getpStyle()<=20 || constantUtils.getpStyle()>26)
							{
								tvtitle="卸载提示";
								biaoshi="mj";
								mlh="xzts";
								
								if (constantUtils.getDbYl() == 1)
								{
									tvmessage="双油路千斤顶，卸载前先将油泵换向阀打到卸载，确定后开始卸载！";
									// Each manual unload queues its channel in Par[0]. The
									// automatic-unload case ("js") does not queue.
									CommonClass.Par[0].getXzDialogOrder().add(constantUtils.getCkqbh1_3());
								}
								else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
								{
									if(constantUtils.getZdxz()==1)
									{
										tvmessage="自动双油路，5秒后开始自动卸载！";
										biaoshi="js";//5秒后自动执行
									}
									else
									{
										tvmessage="当前选择的是非自动卸载，人工确定后自动卸载！若想恢复自动卸载，请到油泵参数页面修改设置。";
										CommonClass.Par[0].getXzDialogOrder().add(constantUtils.getCkqbh1_3());
									}
								}
								else//单油路，非自动
								{
									tvmessage="单油路千斤顶，确定后开始卸载！";
									CommonClass.Par[0].getXzDialogOrder().add(constantUtils.getCkqbh1_3());
								}
								if((constantUtils.getGfinfo().getGfh().equals("270") || constantUtils.getGfinfo().getGfh().equals("271") || constantUtils.getGfinfo().getGfh().equals("272") || constantUtils.getGfinfo().getGfh().equals("273")))
								{	
									// Bak1 is appended in red only when it is a non-empty integer
									// string.
									if(mgstr.getBak1()!=null && !mgstr.getBak1().equals("") && CommonClass.isInteger(mgstr.getBak1()))
										tvmessage=tvmessage+"第"+"<font color=\"#FF0000\">"+mgstr.getBak1()+"</font>"+"次卸载。";
								}
								getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
							}
							else//垂直侧达到最大荷载后，提示施加水平侧荷载
							{
								if(!CommonClass.Par[1].isProbeginer() && CommonClass.Par[1].getBj_zj_state().equals(""))
								{
									tvmessage="垂直方向已达到最大荷载，即将施加水平方向的荷载！";
									getCustomDialog(constantUtils,"spjz_start","提示",tvmessage,"确定,,","mj");
								}
							}
						}
						else if (mgstr.getTishilx() == 2)//加载
						{
							mlh="jzts";
							tvtitle="加载提示";
							biaoshi="mj";
							if(constantUtils.getDbYl()==1)
							{
								tvmessage=String.format("第%d次循环，请将油泵换向阀打到加载，确定后开始加载！",mgstr.getXunhuancishu());
							}
							else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
							{
								tvmessage=String.format("第%d次循环，5秒后开始自动加载！",mgstr.getXunhuancishu());
								biaoshi="js";//5秒后自动执行
							}
							else
							{
								tvmessage=String.format("第%d次循环，确定后开始加载！",mgstr.getXunhuancishu());
							}
							if((constantUtils.getGfinfo().getGfh().equals("270") || constantUtils.getGfinfo().getGfh().equals("271") || constantUtils.getGfinfo().getGfh().equals("272") || constantUtils.getGfinfo().getGfh().equals("273")))
							{	
								if(mgstr.getBak1()!=null && !mgstr.getBak1().equals("") && CommonClass.isInteger(mgstr.getBak1()))
									tvmessage=tvmessage+"第"+"<font color=\"#FF0000\">"+mgstr.getBak1()+"</font>"+"次加载。";
							}
							getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
						}
						else if (mgstr.getTishilx() == 3)//循环追加
						{
							mlh="jzts";
							tvtitle="追加循环提示";
							biaoshi="mj";
							
							if(constantUtils.getDbYl()==1)
							{
								// Xunhuancishu is the cycle about to be added, so one less is the
								// number already finished. All three oil-line branches show the
								// same text.
								tvmessage=String.format("已进行完%d次循环，是否追加一次循环！",mgstr.getXunhuancishu()-1);
							}
							else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
							{
								tvmessage=String.format("已进行完%d次循环，是否追加一次循环！",mgstr.getXunhuancishu()-1);
							}
							else
							{
								tvmessage=String.format("已进行完%d次循环，是否追加一次循环！",mgstr.getXunhuancishu()-1);
							}
							
							getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
						}
						else if (mgstr.getTishilx() == 4)//加载
						{
							mlh="jzts";
							tvtitle="加载提示";
							biaoshi="mj";
							if(constantUtils.getDbYl()==1)
							{
								tvmessage="双油路千斤顶，加载前先将油泵换向阀打到加载，确定后开始加载！";
							}
							else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
							{
								tvmessage="自动双油路，5秒后开始自动加载！";
								biaoshi="js";//5秒后自动执行
							}
							else
							{
								tvmessage="单油路千斤顶，确定后开始加载！";
							}
							getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
						}
						else if (mgstr.getTishilx() == 5)//追加一级提示
						{
							mlh="jzts";
							tvmessage="已至最大一级，是否追加一级？";
							tvtitle="追加提示";
							biaoshi="mj";
							getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
						}
					}
				}
			}
			else
			{
				CommonClass.JieShuShiYan(constantUtils);
				CommonClass.MingJiao(constantUtils, 2,MainActivity.this);
			}
		}
	}


	/**
	 * Updates the status and the stability flag for one channel; pStyle 4 skips the install check
	 * and goes straight to sampling.
	 */
	private void StatusJudge(ConstantUtils constantUtils) {
		if(constantUtils.getpStyle()==4)
		{
			CaiYangTs(constantUtils,constantUtils.getMgjbnum());
		}else
		{
			//判断是否已经安装到位
			if(constantUtils.getsTatus()>1&&constantUtils.getsTatus()<4)
			{
				if(CommonClass.PanWen(constantUtils))
				{
					constantUtils.setsTatus(4);
					//判断是否加锚固剂
					if(constantUtils.getCkqbh1_3()==1&&constantUtils.getpStyle()>20&&constantUtils.getpStyle()<=26)
					{
						bjzjjmkz(constantUtils);					
					}
				}
			}else if(constantUtils.getsTatus()>5)
			{
				if(CommonClass.PanWen(constantUtils))
				{
					// Above status 5 the sample index is one past Mgjbnum, unlike the pStyle 4
					// path which uses Mgjbnum itself.
					CaiYangTs(constantUtils,constantUtils.getMgjbnum()+1);
				}
			}
			// 判断是否在开孔并计算
			CommonClass.Getddsbw(constantUtils);
			if (constantUtils.isBoolkbbj()) {
				// Threeweiwen is 1 only while drilling with Benjilishi at least 180 and status 2
				// or 3; every other case resets it to 0.
				if (constantUtils.getBenjilishi() >= 180
						&& constantUtils.getsTatus() > 1
						&& constantUtils.getsTatus() < 4) {
					constantUtils.setThreeweiwen(1);
				} else {
					constantUtils.setThreeweiwen(0);
				}
			} else {
				constantUtils.setThreeweiwen(0);
			}
		}
		
	}
	/**
	 * Returns true only when Hzyanchi is set; a drop of IniBjHz minus TempHZ that is greater than
	 * IniBzLim, not equal, triggers it. For example 50 - 38 = 12 against a limit of 10 triggers,
	 * against 12 does not.
	 */
	private boolean HzJudge(ConstantUtils constantUtils) {
		boolean ipanhz = false;
		// 判断是否留顶，不留顶取消所有判断
		if (constantUtils.getsToppType() != 0) {
			constantUtils.setHzyanchi(false);
		} else {
			// 根据锚杆类型判断留顶盒子
			if ((constantUtils.getpStyle() == 0
					|| constantUtils.getpStyle() == 1
					|| constantUtils.getpStyle() == 5 || constantUtils
					.getpStyle() == 7)) {
				if (constantUtils.getsTatus() == 2
						|| constantUtils.getsTatus() == 3) {
					if (constantUtils.getIniBjHz() - constantUtils.getTempHZ() > constantUtils
							.getIniBzLim()) {
						constantUtils.setHzyanchi(true);
						ipanhz = true;
					} else {
						constantUtils.setHzyanchi(false);
					}
				} else if (constantUtils.getsTatus() > 5) {
					if (constantUtils.getZd_yb_lx() == 1
							|| constantUtils.getZd_yb_lx() == 3
							|| constantUtils.getZd_yb_lx() == 5) {
						if (constantUtils.getIniBjHz() - constantUtils.getTempHZ() > constantUtils
								.getIniBzLim()) {
							constantUtils.setHzyanchi(true);
							ipanhz = true;
						} else {
							constantUtils.setHzyanchi(false);
						}
					} else {
						constantUtils.setHzyanchi(false);
					}
				} else {
					constantUtils.setHzyanchi(false);
				}

			} else {
				constantUtils.setHzyanchi(false);
			}
		}
		return ipanhz;
	}
	/**
	 * Repaints the main screen from ctu's Ckqbh1_3: 1 and 2 pick themes sd2 and sd3, any other
	 * value falls back to sd1.
	 */
	private void ShowView() {
		if(ctu.getCkqbh1_3()==1)
		{
			btnCssz.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd2));
			btnSjqx.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd2));
			btnSjsz.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd2));
			btnSykz.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd2));
			btnWjgl.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd2));	
			tvTime.setTextColor(getResources().getColor(R.color.back2));
			tvTwtbh.setTextColor(getResources().getColor(R.color.back2));
		}else if(ctu.getCkqbh1_3()==2)
		{
			btnCssz.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd3));
			btnSjqx.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd3));
			btnSjsz.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd3));
			btnSykz.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd3));
			btnWjgl.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd3));	
			tvTime.setTextColor(getResources().getColor(R.color.back3));
			tvTwtbh.setTextColor(getResources().getColor(R.color.back3));
		}else
		{
			btnCssz.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd1));
			btnSjqx.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd1));
			btnSjsz.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd1));
			btnSykz.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd1));				
			btnWjgl.setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd1));		
			tvTime.setTextColor(getResources().getColor(R.color.back1));
			tvTwtbh.setTextColor(getResources().getColor(R.color.back1));
		}
		btnCssz.setTextColor(getResources().getColor(R.color.whiteGray));
		btnSjqx.setTextColor(getResources().getColor(R.color.whiteGray));
		btnSjsz.setTextColor(getResources().getColor(R.color.whiteGray));
		btnSykz.setTextColor(getResources().getColor(R.color.whiteGray));				
		btnWjgl.setTextColor(getResources().getColor(R.color.whiteGray));
		// The loop bound is CommonClass.Par.length, but btnqd, btnqdtb and imgqd hold only three
		// entries each, so Par must never be longer than three or these lookups throw.
		for(int i=0;i<CommonClass.Par.length;i++)
		{
			// A channel is shown when its Yqxh is 12, or when it is 13 and the index is 0 or 1; a
			// model-13 third channel is always hidden.
			if(CommonClass.Par[i].getYqxh() == 12||(CommonClass.Par[i].getYqxh() == 13&&(i==0||i==1)))
			{
				btnqd[i].setVisibility(View.VISIBLE);
				// tvTip1 is hidden or shown per channel, so its final state follows the last
				// channel the loop visits, not whether any channel was shown.
				tvTip1.setVisibility(View.GONE);
				if(CommonClass.Par[i].isProbeginer()||CommonClass.Par[i].isCkqtd())
				{
					btnqdtb[i].setVisibility(View.VISIBLE);
					if(CommonClass.Par[i].getiBuZai()<1){
						// Every row takes its blink phase from Par[0]'s XinHaonum, not its own, so
						// all indicators flash together; an even count shows the colour, an odd
						// count shows white.
						if(CommonClass.Par[0].getXinHaonum()%2==0)
						{
							btnqdtb[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_red));
						}
						else{
							btnqdtb[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_white));	
						}
					}else
					{
						if(CommonClass.Par[0].getXinHaonum()%2==0)
						{
							btnqdtb[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_green));
						}
						else{
							btnqdtb[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_white));	
						}
					}
				}else
				{
					btnqdtb[i].setVisibility(View.INVISIBLE);
				}				
				// Only the channel matching CommonClass.Parcurctr gets its coloured background and
				// its marker image; all others fall back to the dark style.
				if (i == CommonClass.Parcurctr) {
					if(i==0)
					{
						btnqd[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd1));
						btnqd[i].setTextColor(getResources().getColor(R.color.whiteGray));
					}else
					if(i==1)
					{
						btnqd[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd2));
						btnqd[i].setTextColor(getResources().getColor(R.color.whiteGray));
					}else
					if(i==2)
					{
						btnqd[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_sd3));
						btnqd[i].setTextColor(getResources().getColor(R.color.whiteGray));
					}
					imgqd[i].setVisibility(View.VISIBLE);
					
				} else
				{
					btnqd[i].setBackground(getResources().getDrawable(R.drawable.secondbuttondark));
					btnqd[i].setTextColor(getResources().getColor(R.color.whiteGray));
					imgqd[i].setVisibility(View.INVISIBLE);
				}					
				if (!CommonClass.Par[i].getQdBH().equals("")) {
					// Label and width follow ctu's Yqxh, not the channel's own; a channel shown as
					// 12 under a ctu of 13 gets the 垂直/水平 label and the 297 dip width.
					if(ctu.getYqxh() == 12)
					{
						btnqd[i].setText(String.valueOf(i+1)+"#("+CommonClass.Par[i].getQdBH()+")");
						btnqd[i].setWidth(CommonClass.DipToPixels(MainActivity.this,198));
						btnqd[i].setHeight(CommonClass.DipToPixels(MainActivity.this,57));
					}else if(ctu.getYqxh() == 13)
					{
						if(i==0)
						{
							btnqd[i].setText("垂直("+CommonClass.Par[i].getQdBH()+")");
						}else if(i==1)
						{
							btnqd[i].setText("水平("+CommonClass.Par[i].getQdBH()+")");
						}
						btnqd[i].setWidth(CommonClass.DipToPixels(MainActivity.this,297));
						btnqd[i].setHeight(CommonClass.DipToPixels(MainActivity.this,57));
					}
					
				}else
				{
					if(ctu.getYqxh() == 12)
					{
						btnqd[i].setText(String.valueOf(i+1)+"#");
						btnqd[i].setWidth(CommonClass.DipToPixels(MainActivity.this,198));
						btnqd[i].setHeight(CommonClass.DipToPixels(MainActivity.this,57));
					}else if(ctu.getYqxh() == 13)
					{
						if(i==0)
						{
							btnqd[i].setText("垂直");
						}else if(i==1)
						{
							btnqd[i].setText("水平");
						}
						btnqd[i].setWidth(CommonClass.DipToPixels(MainActivity.this,297));
						btnqd[i].setHeight(CommonClass.DipToPixels(MainActivity.this,57));
					}
					
				}
			}
			else
			{
				btnqdtb[i].setVisibility(View.GONE);
				btnqd[i].setVisibility(View.GONE);
				tvTip1.setVisibility(View.VISIBLE);
				imgqd[i].setVisibility(View.GONE);
			}
		}
		
	}



	private void ShowInfo(ConstantUtils constantUtils) {

		SimpleDateFormat sdfU = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String sdU = sdfU.format(constantUtils.getCurTime());
		tvTime.setText(sdU);
		// The "yyyy-MM-dd HH:mm:ss" pattern always yields 19 characters, so the last 8 are the
		// HH:mm:ss part. For example, a value ending in " 14:05:09" shows as "14:05:09".
		txtDqsj.setText(sdU.substring(sdU.length() - 8));

		// The GPS icon is only ever made visible here. Once shown, it stays visible even if a
		// later fix reports 0 for either coordinate.
		if (constantUtils.getJd() != 0 && constantUtils.getWd() != 0)
			imggps.setVisibility(View.VISIBLE);

		// battery level icon
		if (constantUtils.getBjctr1() != 1) {

			// The percentage maps onto six icons: 0, 1-20, 21-40, 41-60, 61-80 and 81-100.
			// Anything above 100 clamps to the full icon, and only a negative value hides the
			// icon.
			int iDL = constantUtils.getZjdlbfb();
			if (iDL == 0) {
				imgdl.setImageResource(R.drawable.dl0);
				imgdl.setVisibility(View.VISIBLE);
			} else if (iDL > 0 && iDL <= 20) {
				imgdl.setImageResource(R.drawable.dl20);
				imgdl.setVisibility(View.VISIBLE);
			} else if (iDL > 20 && iDL <= 40) {
				imgdl.setImageResource(R.drawable.dl40);
				imgdl.setVisibility(View.VISIBLE);
			} else if (iDL > 40 && iDL <= 60) {
				imgdl.setImageResource(R.drawable.dl60);
				imgdl.setVisibility(View.VISIBLE);
			} else if (iDL > 60 && iDL <= 80) {
				imgdl.setImageResource(R.drawable.dl80);
				imgdl.setVisibility(View.VISIBLE);
			} else if (iDL > 80 && iDL <= 100) {
				imgdl.setImageResource(R.drawable.dl100);
				imgdl.setVisibility(View.VISIBLE);
			} else if (iDL > 100) {
				imgdl.setImageResource(R.drawable.dl100);
				imgdl.setVisibility(View.VISIBLE);
			} else
				imgdl.setVisibility(View.GONE);

			// The imgspq icon is tied to the battery block, so it is also hidden whenever
			// getBjctr1() is 1.
			if (constantUtils.getZjspq() == 1)
				imgspq.setVisibility(View.VISIBLE);
			else
				imgspq.setVisibility(View.GONE);

		} else {
			imgdl.setVisibility(View.GONE);
			imgspq.setVisibility(View.GONE);
		}

		// Each call advances the counter while the flag is set. On the 11th call the count reaches
		// 11, so the child buttons are hidden, and the flag and count are reset so this runs once
		// per activation.
		if (constantUtils.isSdjzctr()) {
			constantUtils.setSdjzcount(constantUtils.getSdjzcount() + 1);
			if (constantUtils.getSdjzcount() > 10) {
				for (int i = 0; i < btnSdjzChild.length; i++) {
					btnSdjzChild[i].setVisibility(View.GONE);
				}
				constantUtils.setSdjzctr(false);
				constantUtils.setSdjzcount(0);
			}
		}

		// An iBuZai below 1 takes the first branch. The parity of XinHaonum alternates the icon
		// between two images, which makes it blink once per call.
		if (constantUtils.getiBuZai() < 1) {
			if ((constantUtils.getXinHaonum() % 2) == 0)
				img.setImageResource(R.drawable.red2);
			else
				img.setImageResource(R.drawable.black2);

			// The getWysum() loops index the 8-element view arrays, so getWysum() must stay at 8
			// or below, or these loops throw.
			for (int i = 0; i < constantUtils.getWysum(); i++)
			{
				tvWyDLTitle[i].setText("");
				tvWyDLTitle[i].setTextColor(Color.GRAY);
			}
		} else {
			if ((constantUtils.getXinHaonum() % 2) == 0) {
				// An Icsta outside 0-2 sets no image on even ticks, so the previous image stays.
				if (constantUtils.getIcsta() == 0)
					img.setImageResource(R.drawable.green0);
				else if (constantUtils.getIcsta() == 1)
					img.setImageResource(R.drawable.green1);
				else if (constantUtils.getIcsta() == 2)
					img.setImageResource(R.drawable.green2);
			} else
				img.setImageResource(R.drawable.black2);

			if (constantUtils.getWyType() == 3
					|| constantUtils.getWyType() == 5) {
				for (int i = 0; i < constantUtils.getWysum(); i++)
				{
					// A channel shows its battery only when getWy()[i] is 1 and getWyState()[i] is
					// 0. Every other channel gets blank gray text.
					if (constantUtils.getWy()[i] != 1
							|| constantUtils.getWyState()[i] != 0) {
						tvWyDLTitle[i].setText("");
						tvWyDLTitle[i].setTextColor(Color.GRAY);
					} else {
						int WYDL = CommonClass.GetWYDL(constantUtils.getWydl()[i]);
						if (WYDL > 20)
							tvWyDLTitle[i].setTextColor(Color.BLUE);
						else
							tvWyDLTitle[i].setTextColor(Color.RED);
						// The colour is always chosen from the converted value, but the text stays
						// empty unless the raw reading is positive. A raw 0 therefore leaves a
						// blank label in blue or red.
						if (constantUtils.getWydl()[i] > 0)
							tvWyDLTitle[i].setText(String.valueOf(WYDL) + "%");
						else
							tvWyDLTitle[i].setText("");
					}
				}

			} else {
				for (int i = 0; i < constantUtils.getWysum(); i++)
				{
					tvWyDLTitle[i].setText("");
					tvWyDLTitle[i].setTextColor(Color.GRAY);
				}
			}

		}

		// This view holds channels 5-8, so it is shown only when more than four channels exist.
		if (constantUtils.getWysum() > 4)
			lWy5_8.setVisibility(View.VISIBLE);
		else
			lWy5_8.setVisibility(View.GONE);

		// This block needs all three: the flag, getCkqbb() at 41 or above, and getWyType() equal
		// to 3 or 5. Otherwise the whole Lxwy view is hidden and its label and values are left
		// untouched.
		if (constantUtils.getLxwytd() == 1 && constantUtils.getCkqbb()>=41
				&& (constantUtils.getWyType() == 3 || constantUtils.getWyType() == 5)) {
			Lxwy.setVisibility(View.VISIBLE);

			if (!constantUtils.isProbeginer()) {
				if (constantUtils.getQjdcsxc() >= 0)
					tvLxwy.setText("\u5343\u65a4\u9876\u5b9e\u9645\u884c\u7a0b");
				else
					tvLxwy.setText("\u62c9\u7ebf\u4f4d\u79fb\u503c");
			} else if (constantUtils.getQjdcsxc() >= 0)
				tvLxwy.setText("\u5343\u65a4\u9876\u5b9e\u9645\u884c\u7a0b");
			else
				tvLxwy.setText("\u5343\u65a4\u9876\u5de5\u4f5c\u884c\u7a0b");

			// This follows the same rule as the per-channel battery: below 1 the value is blank
			// and gray, and a percentage appears only for a positive raw reading.
			if (constantUtils.getiBuZai() < 1) {
				txtLxwydl.setText("");
				txtLxwydl.setTextColor(Color.GRAY);
			} else {
				if (constantUtils.getLxwyState() == 0) {
					int WYDL = CommonClass.GetLXWYDL(constantUtils.getLxwydl());
					if (WYDL > 20)
						txtLxwydl.setTextColor(Color.BLUE);
					else
						txtLxwydl.setTextColor(Color.RED);
					if (constantUtils.getLxwydl() > 0)
						txtLxwydl.setText(String.valueOf(WYDL) + "%");
					else
						txtLxwydl.setText("");
				}
				else {
					txtLxwydl.setText("");
					txtLxwydl.setTextColor(Color.GRAY);
				}
			}
		} else {
			Lxwy.setVisibility(View.GONE);
		}

		// The oil display needs getCkqbb() at 66 or above and getDbYl() equal to 3. A level of 0
		// or below hides both the icon and the temperature.
		if (constantUtils.getCkqbb() >= 66 && (constantUtils.getDbYl() == 3)) {
			if (constantUtils.getLiquidLevel() > 0) {
				img_oil_level.setVisibility(View.VISIBLE);
				r_oil_temperature.setVisibility(View.VISIBLE);
				// The level bands are 1-55, 56-95, 96-135, 136-165 and 166-254. Any value above
				// 254 shows the unavailable icon.
				if (constantUtils.getLiquidLevel() > 0
						&& constantUtils.getLiquidLevel() <= 55)
					img_oil_level.setImageResource(R.drawable.oil_level_4);
				else if (constantUtils.getLiquidLevel() > 55
						&& constantUtils.getLiquidLevel() <= 95)
					img_oil_level.setImageResource(R.drawable.oil_level_3);
				else if (constantUtils.getLiquidLevel() > 95
						&& constantUtils.getLiquidLevel() <= 135)
					img_oil_level.setImageResource(R.drawable.oil_level_2);
				else if (constantUtils.getLiquidLevel() > 135
						&& constantUtils.getLiquidLevel() <= 165)
					img_oil_level.setImageResource(R.drawable.oil_level_1);
				else if (constantUtils.getLiquidLevel() > 165
						&& constantUtils.getLiquidLevel() <= 254)
					img_oil_level.setImageResource(R.drawable.oil_level);
				else
					img_oil_level
							.setImageResource(R.drawable.oil_level_unavailable);

				// -128 and anything below it are treated as no reading and shown as "--". For
				// example, -20 is printed as "-20".
				if (constantUtils.getOilTemperature() > -128) {
					txt_oil_temperature.setText(String.valueOf(constantUtils.getOilTemperature()));
				}else {
					txt_oil_temperature.setText("--");
				}
			}else{
				img_oil_level.setVisibility(View.GONE);
				r_oil_temperature.setVisibility(View.GONE);
			}

		} else {
			img_oil_level.setVisibility(View.GONE);
			r_oil_temperature.setVisibility(View.GONE);
		}

		// Each pStyle branch rewrites the load labels and the visibility of the average and
		// tvxc/tvsb views. Only style 2 shows tvxc and tvsb and hides the average.
		if (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 8) {
			tvKzhz.setText("\u63a7\u5236\u8377\u8f7d(kPa)");
			tvSjhz.setText("\u5b9e\u9645\u8377\u8f7d(kPa)");
			tvPjwy.setVisibility(View.VISIBLE);
			tvPjwy.setText("\u5e73\u5747\u4f4d\u79fb(mm)");
			txtPjwy.setVisibility(View.VISIBLE);
			tvxctitle.setVisibility(View.INVISIBLE);
			tvxc.setVisibility(View.INVISIBLE);
			tvsbtitle.setVisibility(View.INVISIBLE);
			tvsb.setVisibility(View.INVISIBLE);
			for (int i = 0; i < constantUtils.getWysum(); i++)
			{
				tvWyTitle[i].setText(String.format("\u4f4d\u79fb%d(mm)",
						i + 1));
			}
		} else if (constantUtils.getpStyle() == 2) {
			tvKzhz.setText("\u63a7\u5236\u8377\u8f7d(kN)");
			tvSjhz.setText("\u5b9e\u9645\u8377\u8f7d(kN)");
			tvPjwy.setVisibility(View.INVISIBLE);
			tvPjwy.setText("\u5e73\u5747\u4f4d\u79fb(mm)");
			txtPjwy.setVisibility(View.INVISIBLE);
			tvxctitle.setVisibility(View.VISIBLE);
			tvxc.setVisibility(View.VISIBLE);
			tvsbtitle.setVisibility(View.VISIBLE);
			tvsb.setVisibility(View.VISIBLE);
			for (int i = 0; i < constantUtils.getWysum(); i++)
			{
				// For styles 2 and 4, channels 1-2 and 3-4 get their own direction labels, and
				// channels 5 and up fall back to the plain per-channel label.
				if (i == 0 || i == 1) {
					tvWyTitle[i].setText(String.format(
							"\u4f4d\u79fb%d\u2193", i + 1));
				} else if (i == 2 || i == 3) {
					tvWyTitle[i].setText(String.format(
							"\u4f4d\u79fb%d\u2191", i + 1));
				} else {
					tvWyTitle[i].setText(String.format("\u4f4d\u79fb%d(mm)",
							i + 1));
				}
			}
		} else if (constantUtils.getpStyle() == 4) {
			tvKzhz.setText("\u63a7\u5236\u8377\u8f7d(kN)");
			tvSjhz.setText("\u5b9e\u9645\u8377\u8f7d(kN)");
			tvPjwy.setVisibility(View.VISIBLE);
			tvPjwy.setText("\u4e0b\u5e73\u5747(mm)");
			txtPjwy.setVisibility(View.VISIBLE);
			tvxctitle.setVisibility(View.INVISIBLE);
			tvxc.setVisibility(View.INVISIBLE);
			tvsbtitle.setVisibility(View.INVISIBLE);
			tvsb.setVisibility(View.INVISIBLE);
			for (int i = 0; i < constantUtils.getWysum(); i++)
			{
				if (i == 0 || i == 1) {
					tvWyTitle[i].setText(String.format(
							"\u4e0a\u4f4d\u79fb%d", i + 1));
				} else if (i == 2 || i == 3) {
					tvWyTitle[i].setText(String.format(
							"\u4e0b\u4f4d\u79fb%d", i + 1));
				} else {
					tvWyTitle[i].setText(String.format("\u4f4d\u79fb%d(mm)",
							i + 1));
				}
			}

		} else if (constantUtils.getpStyle() == 20) {
			tvKzhz.setText("\u63a7\u5236\u8377\u8f7d(MPa)");
			tvSjhz.setText("\u5b9e\u9645\u8377\u8f7d(MPa)");
			tvPjwy.setVisibility(View.VISIBLE);
			tvPjwy.setText("\u5e73\u5747\u4f4d\u79fb(mm)");
			txtPjwy.setVisibility(View.VISIBLE);
			tvxctitle.setVisibility(View.INVISIBLE);
			tvxc.setVisibility(View.INVISIBLE);
			tvsbtitle.setVisibility(View.INVISIBLE);
			tvsb.setVisibility(View.INVISIBLE);
			for (int i = 0; i < constantUtils.getWysum(); i++)
			{
				tvWyTitle[i].setText(String.format("\u4f4d\u79fb%d(mm)",
						i + 1));
			}
		} else if (constantUtils.getpStyle() > 20
				&& constantUtils.getpStyle() <= 26) {
			tvKzhz.setText("\u63a7\u5236\u8377\u8f7d(MPa)");
			tvSjhz.setText("\u5b9e\u9645\u8377\u8f7d(MPa)");
			tvPjwy.setVisibility(View.VISIBLE);
			txtPjwy.setVisibility(View.VISIBLE);
			tvxctitle.setVisibility(View.INVISIBLE);
			tvxc.setVisibility(View.INVISIBLE);
			tvsbtitle.setVisibility(View.INVISIBLE);
			tvsb.setVisibility(View.INVISIBLE);
			// For getCkqbh1_3() values other than 0 or 1, neither the channel titles nor tvPjwy
			// change. tvPjwy also keeps its old text when getWysum() is 0.
			for (int i = 0; i < constantUtils.getWysum(); i++) {
				if (constantUtils.getCkqbh1_3() == 0) {
					tvWyTitle[i].setText(String.format("\u5782\u76f4%d(mm)",
							i + 1));
					tvPjwy.setText("\u5782\u76f4\u5e73\u5747(mm)");
				} else if (constantUtils.getCkqbh1_3() == 1) {
					tvWyTitle[i].setText(String.format("\u6c34\u5e73%d(mm)",
							i + 1));
					tvPjwy.setText("\u6c34\u5e73\u5e73\u5747(mm)");
				}
			}
		} else {
			tvKzhz.setText("\u63a7\u5236\u8377\u8f7d(kN)");
			tvSjhz.setText("\u5b9e\u9645\u8377\u8f7d(kN)");
			tvPjwy.setVisibility(View.VISIBLE);
			txtPjwy.setVisibility(View.VISIBLE);
			tvPjwy.setText("\u5e73\u5747\u4f4d\u79fb(mm)");
			tvxctitle.setVisibility(View.INVISIBLE);
			tvxc.setVisibility(View.INVISIBLE);
			tvsbtitle.setVisibility(View.INVISIBLE);
			tvsb.setVisibility(View.INVISIBLE);

			for (int i = 0; i < constantUtils.getWysum(); i++)
			{
				tvWyTitle[i].setText(String.format("\u4f4d\u79fb%d(mm)",
						i + 1));
			}
		}

		if (constantUtils.isProbeginer()) {

			// Styles 20 and above show only getCurzh(); lower styles prefix it with getCurlsh()
			// and a dash.
			if (constantUtils.getpStyle() >= 20)
				tvTwtbh.setText(constantUtils.getCurzh());
			else
				tvTwtbh.setText(constantUtils.getCurlsh() + "-"
						+ constantUtils.getCurzh());
			// The Displaycount/Displayctr pair is reset in every state that does not alternate. A
			// later alternating state then starts by showing the absolute time.
			if (constantUtils.getsTatus() == 0) {
				tvXccjsj.setText("\u4e0b\u6b21\u91c7\u96c6\u65f6\u95f4");
				txtXccjsj.setText("");
				constantUtils.setDisplaycount(0);
				constantUtils.setDisplayctr(false);
			} else {

				if (constantUtils.getsTatus() == 1
						|| constantUtils.getsTatus() == 5)
				{
					tvXccjsj.setText("\u4e0b\u6b21\u91c7\u96c6\u65f6\u95f4");
					txtXccjsj.setText("－:－:－");
					constantUtils.setDisplaycount(0);
					constantUtils.setDisplayctr(false);
				} else if (constantUtils.getsTatus() == 2
						|| constantUtils.getsTatus() == 3
						|| constantUtils.getsTatus() > 5) {
					// In states 2, 3 and above 5, the display flips every 11 calls between the
					// scheduled clock time and a running offset from it.
					constantUtils
							.setDisplaycount(constantUtils.getDisplaycount() + 1);
					if (constantUtils.getDisplaycount() > 10) {
						constantUtils.setDisplayctr(!constantUtils
								.isDisplayctr());
						constantUtils.setDisplaycount(0);
					}
					if (!constantUtils.isDisplayctr()) {
						tvXccjsj.setText("\u4e0b\u6b21\u91c7\u96c6\u65f6\u95f4");
						Date curDate = new Date(constantUtils.getLongTime());
						// sdU is reassigned here, so its earlier current-time value is no longer
						// available later in this call.
						sdfU = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						sdU = sdfU.format(curDate);
						txtXccjsj.setText(sdU.substring(sdU.length() - 8));
					} else if ((constantUtils.getCurTime().getTime() / 1000) > (constantUtils
							.getLongTime() / 1000)) {
						tvXccjsj.setText("\u5df2\u8d85\u91c7\u96c6\u65f6\u95f4");
						long djs = (constantUtils.getCurTime().getTime() / 1000)
								- (constantUtils.getLongTime() / 1000);
						txtXccjsj
								.setText(CommonClass.LongToTime1(djs));
					} else {
						tvXccjsj.setText("\u91c7\u96c6\u5012\u8ba1\u65f6");
						long djs = (constantUtils.getLongTime() / 1000)
								- (constantUtils.getCurTime().getTime() / 1000);
						txtXccjsj
								.setText(CommonClass.LongToTime1(djs));
					}

				}

				else if (constantUtils.getsTatus() == 4) {
					tvXccjsj.setText("\u4e0b\u6b21\u91c7\u96c6\u65f6\u95f4");
					txtXccjsj.setText("");
					constantUtils.setDisplaycount(0);
					constantUtils.setDisplayctr(false);
				}
			}
			// Below 5, every reading shows the placeholder dashes. Only 5 and above fills them
			// through ShowDetail.
			if (constantUtils.getiBuZai() < 5) {
				txtXh.setText("\uff0d\uff0d");
				txtJhzl.setText("\uff0d\uff0d");
				txtJhdj.setText("\uff0d\uff0d");
				txtBjyc.setText("\uff0d\uff0d");
				txtKzhz.setText("\uff0d\uff0d");
				txtSjhz.setText("\uff0d\uff0d");
				txtSjybhz.setText("\uff0d\uff0d");
				txtSjyy.setText("\uff0d\uff0d");
				txtStatus.setText("\uff0d\uff0d");
				txtPjwy.setText("\uff0d\uff0d");
				tvxc.setText("\uff0d\uff0d");
				tvsb.setText("\uff0d\uff0d");
				for (int i = 0; i < constantUtils.getWysum(); i++) {
					tvWy[i].setText("\uff0d\uff0d");
				}
				txtLxwy.setText("\uff0d\uff0d");
				txtYbzt.setText("\uff0d\uff0d");
			} else
				ShowDetail(constantUtils);

			// Either pause flag gives the same button text.
			if (constantUtils.isZanTing()) {
				btnZtcs.setText("\u6062\u590d\u6d4b\u8bd5");
			} else if (constantUtils.isZanTingzd()) {
				btnZtcs.setText("\u6062\u590d\u6d4b\u8bd5");
			} else
				btnZtcs.setText("\u6682\u505c\u6d4b\u8bd5");

			// getGfinfo() and getGfmc() must not return null, because equals is called on the
			// result.
			if (constantUtils.getGfinfo().getGfmc().equals("")) {
				tvTip1.setText("");
			} else {
				tvTip1.setText(constantUtils.getGfinfo().getGfmc());
				tvTip1.setTextColor(Color.BLUE);
			}

		} else if (constantUtils.isSZyyType()) {

			// This branch mirrors the collection-time logic but uses getSZyyStatus() and
			// getSZyyLongTime(). It shares the same Displaycount/Displayctr counters.
			if (constantUtils.getSZyyStatus() == 0) {
				tvXccjsj.setText("\u9884\u538b\u7ef4\u8377\u65f6\u95f4");
				txtXccjsj.setText("");
				constantUtils.setDisplaycount(0);
				constantUtils.setDisplayctr(false);
			} else {
				// SZyyStatus values other than 0-3 leave both time views as they were.
				if (constantUtils.getSZyyStatus() == 1) {
					tvXccjsj.setText("\u9884\u538b\u7ef4\u8377\u65f6\u95f4");
					txtXccjsj.setText("－:－:－");
					constantUtils.setDisplaycount(0);
					constantUtils.setDisplayctr(false);
				} else if (constantUtils.getSZyyStatus() == 2
						|| constantUtils.getSZyyStatus() == 3) {
					constantUtils
							.setDisplaycount(constantUtils.getDisplaycount() + 1);
					if (constantUtils.getDisplaycount() > 10) {
						constantUtils.setDisplayctr(!constantUtils
								.isDisplayctr());
						constantUtils.setDisplaycount(0);
					}
					if (!constantUtils.isDisplayctr()) {
						tvXccjsj.setText("\u9884\u538b\u7ef4\u8377\u65f6\u95f4");
						Date curDate = new Date(
								constantUtils.getSZyyLongTime());
						sdfU = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						sdU = sdfU.format(curDate);
						txtXccjsj.setText(sdU.substring(sdU.length() - 8));
					} else if ((constantUtils.getCurTime().getTime() / 1000) > (constantUtils
							.getSZyyLongTime() / 1000)) {
						tvXccjsj.setText("\u5df2\u8d85\u9884\u538b\u65f6\u95f4");
						long djs = (constantUtils.getCurTime().getTime() / 1000)
								- (constantUtils.getSZyyLongTime() / 1000);
						txtXccjsj
								.setText(CommonClass.LongToTime1(djs));
					} else {
						tvXccjsj.setText("\u9884\u538b\u5012\u8ba1\u65f6");
						long djs = (constantUtils.getSZyyLongTime() / 1000)
								- (constantUtils.getCurTime().getTime() / 1000);
						txtXccjsj
								.setText(CommonClass.LongToTime1(djs));
					}
				}
			}

			// Unlike the branch above, the test-info fields are not blanked here; they are cleared
			// unconditionally below.
			if (constantUtils.getiBuZai() < 5) {
				txtSjhz.setText("\uff0d\uff0d");
				txtSjybhz.setText("\uff0d\uff0d");
				txtSjyy.setText("\uff0d\uff0d");
				txtStatus.setText("\uff0d\uff0d");
				txtPjwy.setText("\uff0d\uff0d");
				tvxc.setText("\uff0d\uff0d");
				tvsb.setText("\uff0d\uff0d");
				for (int i = 0; i < constantUtils.getWysum(); i++) {
					tvWy[i].setText("\uff0d\uff0d");
				}
				txtLxwy.setText("\uff0d\uff0d");
				txtYbzt.setText("\uff0d\uff0d");
			} else
				ShowDetail(constantUtils);
			// These fields are cleared after ShowDetail, so they show dashes whatever ShowDetail
			// wrote.
			tvTwtbh.setText("");
			txtXh.setText("\uff0d\uff0d");
			txtJhzl.setText("\uff0d\uff0d");
			txtJhdj.setText("\uff0d\uff0d");
			txtBjyc.setText("\uff0d\uff0d");
			btnZtcs.setText("\u505c\u6b62\u6cb9\u6cf5");
			tvTip1.setText("");
		} else {

			tvXccjsj.setText("\u4e0b\u6b21\u91c7\u96c6\u65f6\u95f4");
			// In this branch sdU still holds the current time from the top of the method, so the
			// view shows the current HH:mm:ss.
			txtXccjsj.setText(sdU.substring(sdU.length() - 8));
			constantUtils.setDisplaycount(0);
			constantUtils.setDisplayctr(false);
			// ShowDetail runs first, and the fields after it are overwritten with dashes, so those
			// values never show in this state.
			if (constantUtils.getiBuZai() >= 5)
				ShowDetail(constantUtils);

			tvTwtbh.setText("");
			txtXh.setText("\uff0d\uff0d");
			txtJhzl.setText("\uff0d\uff0d");
			txtJhdj.setText("\uff0d\uff0d");
			txtBjyc.setText("\uff0d\uff0d");
			txtKzhz.setText("\uff0d\uff0d");

			if (!constantUtils.isSZyyTypeOver()) {

				// For getYqxh() equal to 12, the prompt is prefixed with getCkqbh1_3()+1 and "#".
				// For example, 0 gives "1# ".
				if (constantUtils.getYqxh() == 12)
					tvTip.setText((constantUtils.getCkqbh1_3() + 1) + "# "
							+ "\u70b9\u51fb\u201c\u8bbe\u5907\u4fe1\u606f\u201d\u952e\u5f00\u59cb\u65b0\u8bd5\u9a8c");
				else if (constantUtils.getYqxh() == 13) {
					// For getYqxh() equal to 13, the prompt is chosen by getCkqbh1_3(). Any value
					// other than 0 or 1 leaves the previous text.
					if (constantUtils.getCkqbh1_3() == 0)
						tvTip.setText("\u5782\u76f4\u65b9\u5411\uff0c\u70b9\u51fb\u201c\u8bbe\u5907\u4fe1\u606f\u201d\u952e\u5f00\u59cb\u65b0\u8bd5\u9a8c");
					else if (constantUtils.getCkqbh1_3() == 1)
						tvTip.setText("\u6c34\u5e73\u65b9\u5411\uff0c\u70b9\u51fb\u201c\u8bbe\u5907\u4fe1\u606f\u201d\u952e\u5f00\u59cb\u65b0\u8bd5\u9a8c");
				} else
					tvTip.setText("\u70b9\u51fb\u201c\u8bbe\u5907\u4fe1\u606f\u201d\u952e\u5f00\u59cb\u65b0\u8bd5\u9a8c");
				tvTip.setTextColor(Color.BLUE);
			} else {

				if (constantUtils.getYqxh() == 12)
					tvTip.setText((constantUtils.getCkqbh1_3() + 1) + "# "
							+ "\u9884\u538b\u7ed3\u675f\uff0c\u8bf7\u624b\u52a8\u5378\u8f7d");
				else if (constantUtils.getYqxh() == 13) {
					if (constantUtils.getCkqbh1_3() == 0)
						tvTip.setText("\u5782\u76f4\u65b9\u5411\uff0c\u9884\u538b\u7ed3\u675f\uff0c\u8bf7\u624b\u52a8\u5378\u8f7d");
					else if (constantUtils.getCkqbh1_3() == 1)
						tvTip.setText("\u6c34\u5e73\u65b9\u5411\uff0c\u9884\u538b\u7ed3\u675f\uff0c\u8bf7\u624b\u52a8\u5378\u8f7d");
				} else
					tvTip.setText("\u9884\u538b\u7ed3\u675f\uff0c\u8bf7\u624b\u52a8\u5378\u8f7d");
				tvTip.setTextColor(Color.BLUE);
			}

			btnZtcs.setText("\u6682\u505c\u6d4b\u8bd5");

			tvTip1.setText("");
		}

	}



    private void ShowDetail(ConstantUtils ctr)
    {
		float ddbw,temphz,fhcdjt,fzhz;
		int hcdjt,dqkz,zdkz,i,dqhzzl,fzhzzl,xhcs;
		int maxkzsize,maxkzindex;
		String pjwyformat,sbpjwyformat;
    
		if ((ctr.getpStyle() == 3) || (ctr.getpStyle() == 4) || (ctr.getpStyle() == 20)|| (ctr.getpStyle() == 8))
		{
			tvXh.setText("循环数");
			if (ctr.getXunHuanCiShu() > 0)
				txtXh.setText(String.format("第%d循环",ctr.getXunHuanCiShu()));
			else
				txtXh.setText("－－");            
		}
		else
		{
			tvXh.setText("已稳定次数");
			if (ctr.getStanDecStyle()== 3)
				txtXh.setText("－－");
			else
			{
				if (ctr.getPwnum() > 0)    
					txtXh.setText(String.format("%d",ctr.getPwnum()));
				else
					txtXh.setText("－－");
			}
		}
    
		if ((ctr.getpStyle() == 3) || (ctr.getpStyle() == 6) )
		{
			//当前及峰值荷载增量百分比
			fzhzzl=100;
			dqhzzl=10;
			fzhz=(float)0.0;
			if (ctr.getLst_mg().size() > 0)
			{
				// getMgjbnum() is used as an index, so it is checked against the list size first.
				// An index out of range leaves the defaults in place.
				if (ctr.getMgjbnum() < ctr.getLst_mg().size())
				{
					// The cycle number of the current level picks which entries count. The last
					// entry in that cycle with getBzdhz() == 1 supplies the peak load. If no entry
					// matches, the peak stays 0.
					xhcs = ctr.getLst_mg().get(ctr.getMgjbnum()).getXunhuancishu();
					for (i = 0; i < ctr.getLst_mg().size(); i++)
					{
						if ((ctr.getLst_mg().get(i).getBzdhz() == 1) && (ctr.getLst_mg().get(i).getXunhuancishu() == xhcs))
						{
							fzhz = ctr.getLst_mg().get(i).getKzhz();
						}
					}
				}
			}
			if (ctr.getIniMaxHz() > (float)0.0)
			{
				// Percentages round half up by adding 0.5 before truncating: a current load of 37
				// against a maximum of 200 gives 18.5 + 0.5 = 19. If the maximum is zero or below,
				// the defaults stay at 10 and 100.
				dqhzzl=(int)(ctr.getIniBjHz() / ctr.getIniMaxHz() * 100 + 0.5f);
				fzhzzl=(int)(fzhz / ctr.getIniMaxHz() * 100 + 0.5f);
			}
			if(!ctr.isDisplayctr())
			{
				tvJhzl.setText("当前荷载增量%");
				txtJhzl.setText(String.format("%d",dqhzzl));
			}
			else
			{
				tvJhzl.setText("峰值荷载增量%");
				txtJhzl.setText(String.format("%d",fzhzzl));
			}
		}
		else if(ctr.isJzzdy())
		{
			
			dqkz=ctr.getMgjbnum() +1;	//第几级
			maxkzsize=0;
			maxkzindex=0;
			if (ctr.getLst_mg().size() > 0)
			{
				if (ctr.getMgjbnum() < ctr.getLst_mg().size())
				{
					// Only entries in the same cycle as the current level are counted. maxkzindex
					// is the list index of the last entry in that cycle with getBzdhz() == 1, so
					// it is taken as the level number only when the list starts with that cycle.
					xhcs = ctr.getLst_mg().get(ctr.getMgjbnum()).getXunhuancishu();
					for (i = 0; i < ctr.getLst_mg().size(); i++)
					{
						if (ctr.getLst_mg().get(i).getXunhuancishu() == xhcs)
						{
							maxkzsize++;
							if (ctr.getLst_mg().get(i).getBzdhz() == 1)
							{
								maxkzindex = i;
							}
						}
					}
				}                
			}                
			zdkz = maxkzindex + 1;  //最大的几级（从1开始）
			// When the current level is past the peak level, it is shown counted back from the end
			// of the cycle. For example, with 8 entries in the cycle and current level 6, the
			// display shows 2.
			if (dqkz > zdkz)
			{                    
				dqkz=maxkzsize-dqkz;
			}
			tvJhzl.setText("当前/最大");
			txtJhzl.setText(String.format("%d/%d",dqkz,zdkz));
		}
		else
		{                        
			if (ctr.getIniDjHz() > (float)0.0)
			{
				// Levels are load divided by step load, rounded: 245 / 50 = 4.9 gives 5. A step
				// load of zero or below shows 0/0 so the division never runs.
				dqkz=(int)(ctr.getIniBjHz() / ctr.getIniDjHz() + 0.5f);
				zdkz=(int)(ctr.getIniMaxHz() / ctr.getIniDjHz() + 0.5f);
			}
			else
			{		
				dqkz=0;
				zdkz=0;
			}
			tvJhzl.setText("当前/最大");
			txtJhzl.setText(String.format("%d/%d",dqkz,zdkz));
		}
		if ((ctr.getpStyle() == 2) || (ctr.getpStyle() == 4) )
		{                
			tvJhdj.setText("最大稳定位移");
			txtJhdj.setText("－－");
		}
		else
		{    
			boolean wytd=false;                
			// Only the first four displacement channels decide whether any channel is enabled.
			// When none is, a dash is shown instead of a stable-displacement value.
			for (i = 0; i < 4; i++) {
				if (ctr.getWy()[i] == 1) {
					wytd = true;
					break;
				}
			}

			if (wytd == false)
			{
				tvJhdj.setText("最大稳定位移");                    
				txtJhdj.setText("－－");
			}               
			else
			{              
				// A value of -999 or below means there is no value, and a dash is shown.
				if (ctr.getDdsbw() > -999)                        
				{
					if(!ctr.isDisplayctr())
					{
						tvJhdj.setText("最大稳定位移");
						// Displacement types 4 and 5 use three decimals, type 7 uses none, and all
						// others use two. Every displacement field below follows the same rule.
						if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
							txtJhdj.setText(String.format("%.3f", ctr.getDdsbw()));
						else if (ctr.getWyType() == 7)
							txtJhdj.setText(String.format("%.0f", ctr.getDdsbw()));
						else
							txtJhdj.setText(String.format("%.2f", ctr.getDdsbw()));
					}
					else
					{
						hcdjt = 0;
						fhcdjt = (float)0.0;

						// Status 2 and 3 are the hold and reload phases, where the remaining
						// distance is target minus average. Status above 5 is unloading, where it
						// is average minus target. Any other status leaves both values at zero,
						// which counts as "还差" with 0.
						if ((ctr.getsTatus() > 1) && (ctr.getsTatus() < 4)) 
						{
							if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
							{
								fhcdjt = ctr.getDdsbw() - ctr.getPjwy();
								// The sign is decided on values rounded to the displayed precision
								// (1000 for three decimals, 100 for two). This stops a tiny float
								// difference that would print as 0.000 from being reported as
								// exceeded.
								hcdjt = (int)(ctr.getDdsbw() * 1000 + 0.5f) - (int)(ctr.getPjwy() * 1000 + 0.5f);
							}
							else
							{
								fhcdjt = ctr.getDdsbw() - ctr.getPjwy();
								hcdjt = (int)(ctr.getDdsbw() * 100 + 0.5f) - (int)(ctr.getPjwy() * 100 + 0.5f);
							}                          
						}
						else if (ctr.getsTatus() > 5)
						{
							if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
							{
								fhcdjt = ctr.getPjwy() - ctr.getDdsbw();
								hcdjt = (int)(ctr.getPjwy() * 1000 + 0.5f) - (int)(ctr.getDdsbw() * 1000 + 0.5f);
							}
							else if (ctr.getWyType() == 7)
							{
								fhcdjt = ctr.getPjwy() - ctr.getDdsbw();
								hcdjt = (int)(ctr.getPjwy() + 0.5f) - (int)(ctr.getDdsbw() + 0.5f);
							}
							else
							{
								fhcdjt = ctr.getPjwy() - ctr.getDdsbw();
								hcdjt = (int)(ctr.getPjwy() * 100 + 0.5f) - (int)(ctr.getDdsbw() * 100 + 0.5f);
							}
						}
						// A negative rounded difference means the target is already passed. The
						// magnitude is then shown under the "已超" label.
						if (hcdjt >= 0)
						{
							tvJhdj.setText("还差稳定位移");
							if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
								txtJhdj.setText(String.format("%.3f", fhcdjt));
							else if (ctr.getWyType() == 7)
								txtJhdj.setText(String.format("%.0f", fhcdjt));
							else
								txtJhdj.setText(String.format("%.2f", fhcdjt));
						}
						else
						{
							tvJhdj.setText("已超稳定位移");
							if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
								txtJhdj.setText(String.format("%.3f", Math.abs(fhcdjt)));
							else if (ctr.getWyType() == 7)
								txtJhdj.setText(String.format("%.0f", Math.abs(fhcdjt)));
							else
								txtJhdj.setText(String.format("%.2f", Math.abs(fhcdjt)));
						}                            
					} 
				}
				else
				{
					tvJhdj.setText("最大稳定位移");
					txtJhdj.setText("－－");
				}                     
			}
		}
		
        
		/*******以上处理显示*************/
		tvBjyc.setText("本级历时(分)");
		txtBjyc.setText(String.valueOf(ctr.getBenjilishi())); 

		ddbw = ctr.getIniBjHz();
		if (ctr.isSZyyType())
		{
			ddbw = ctr.getSZyy();
		}     
		// The number of decimals is chosen from the level load even when the preload value is what
		// gets displayed.
		if(ctr.getIniBjHz()>=10000)
			txtKzhz.setText(String.format("%.0f",ddbw ));
		else if(ctr.getIniBjHz()>=1000)
			txtKzhz.setText(String.format("%.1f",ddbw ));
		else
			txtKzhz.setText(String.format("%.2f",ddbw ));		
		// Style 4 shows zero control load once the status reaches the unloading phase.
		if ((ctr.getpStyle() == 4)&&(ctr.getsTatus()>=5))
		{
			txtKzhz.setText("0");
		}
		//实时载荷
		if(ctr.getTempHZ()>=10000)
			txtSjhz.setText(String.format("%.0f",ctr.getTempHZ()));
		else if(ctr.getTempHZ()>=1000)
			txtSjhz.setText(String.format("%.1f",ctr.getTempHZ()));
		else
			txtSjhz.setText(String.format("%.2f",ctr.getTempHZ()));
		// A load fault blanks the reading unless getHz8XX() is 1 and getHz8XXtd() is positive.
		if(((ctr.getHz8XX()!=1)||(ctr.getHz8XXtd()<=0))&&(ctr.getHzState()!=0))//故障处理
		{
			txtSjhz.setText("－－");
		}
		/*实时应变载荷*/
		if ((ctr.getpStyle() == 0) || (ctr.getpStyle() == 20) || 
				((ctr.getpStyle() > 20 )&&(ctr.getpStyle() <= 26)) || 
				(ctr.getpStyle() == 8))
		{
			txtSjybhz.setVisibility(View.VISIBLE);
			// Force is pressure times area. Styles 20 to 26 use their own area and divide by 10 to
			// get kN.
			temphz = ctr.getTempHZ() * ctr.getfAria();
			if (ctr.getpStyle() == 20)
			{
				temphz = ctr.getTempHZ() * ctr.getBj_ybmj() / (float)10.0;
			}
			else if ((ctr.getpStyle() > 20) && (ctr.getpStyle() <= 26))
			{
				temphz = ctr.getTempHZ() * ctr.getBj_jqmj() / (float)10.0;
			}
			
			if(temphz>=10000)
				txtSjybhz.setText(String.format("%.0f",temphz)+"kN");
			else if(temphz>=1000)
				txtSjybhz.setText(String.format("%.1f",temphz)+"kN");
			else
				txtSjybhz.setText(String.format("%.2f",temphz)+"kN");
			if(((ctr.getHz8XX()!=1)||(ctr.getHz8XXtd()<=0))&&(ctr.getHzState()!=0))//故障处理
			{
				txtSjybhz.setText("－－");
			}
		}
		else
		{
			txtSjybhz.setVisibility(View.GONE);
		}
		// Pressure values of -99 or below mean there is no reading. A fault always blanks the
		// pressure, whatever the reading is.
		if(ctr.getTempYY()>=1000)
			txtSjyy.setText(String.format("%.0f",ctr.getTempYY()));
		else if(ctr.getTempYY()>=100)
			txtSjyy.setText(String.format("%.1f",ctr.getTempYY()));
		else
		{
			if(ctr.getTempYY()>-99)
			{
				txtSjyy.setText(String.format("%.2f",ctr.getTempYY()));
			}
			else
			{
				txtSjyy.setText("－－");
			}
		}
		if(ctr.getHzState()!=0)//故障处理
		{
			txtSjyy.setText("－－");
		}   
		// tvWy holds 8 views, so getWysum() must not exceed 8, and getWy() and getTempWY() must be
		// at least that long.
		for (i = 0; i < ctr.getWysum(); i++)
		{
			if (ctr.getWy()[i] == 1)
			{
				if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))                
					tvWy[i].setText(String.format("%.3f", ctr.getTempWY()[i]));
				else if (ctr.getWyType() == 7)
					tvWy[i].setText(String.format("%.0f", ctr.getTempWY()[i]));
				else
					tvWy[i].setText(String.format("%.2f", ctr.getTempWY()[i]));                
			}
			else
				tvWy[i].setText("－－");
		}
		if (ctr.getPjwy() > -999)        
		{
			if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))    
				pjwyformat = String.format("%.3f", ctr.getPjwy());
			else if (ctr.getWyType() == 7)
				pjwyformat=String.format("%.0f", ctr.getPjwy());
			else
				pjwyformat = String.format("%.2f", ctr.getPjwy());
			txtPjwy.setText(pjwyformat);
			
		}
		else
			txtPjwy.setText("－－");  

		if (ctr.getpStyle() == 2)
		{
			if (ctr.getPjwy() > -999)
			{
				if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))    
					pjwyformat = String.format("%.3f", ctr.getPjwy());
				else if (ctr.getWyType() == 7)
					pjwyformat=String.format("%.0f", ctr.getPjwy());
				else
					pjwyformat = String.format("%.2f", ctr.getPjwy());

				tvxc.setText(pjwyformat); 
			}
			else
			{
				tvxc.setText("－－");
			}
               
			if (ctr.getSbpjwy() > -999)  
			{
				if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))                    
					sbpjwyformat = String.format("%.3f", ctr.getSbpjwy());
				else if (ctr.getWyType() == 7)
					sbpjwyformat=String.format("%.0f", ctr.getSbpjwy());
				else
					sbpjwyformat = String.format("%.2f", ctr.getSbpjwy());                  
				tvsb.setText(sbpjwyformat);
			}
			else
			{
				tvsb.setText("－－");
			}                
		}
		// The second displacement is shown only when its channel is 1, getCkqbb() is at least 41,
		// and the type is 3 or 5.
		if ((ctr.getLxwytd() == 1) && (ctr.getCkqbb() >= 41) && ((ctr.getWyType() == 3) || (ctr.getWyType() == 5)))    
		{
			txtLxwy.setText(String.format("%.1f", ctr.getTempLxwy()));
		}
		else
		{
			txtLxwy.setText("－－");
		}
		String idc_kzzt= "";
		switch(ctr.getsTatus())
		{
			case 0:
				idc_kzzt = "等待";
				break;
			case 1:
				idc_kzzt = "加载中";
				break;
			case 2:
				// For getDbYl() of 2 or 3, the hold phase shows "补载中" unless the low byte of
				// getDqdjzt() is 0, 1 or 0x11.
				if(ctr.getDbYl()==2||ctr.getDbYl()==3)
				{
					if((ctr.getDqdjzt()&0xff)==0||(ctr.getDqdjzt()&0xff)==1||(ctr.getDqdjzt()&0xff)==0x11)
						idc_kzzt = "维荷";
					else
						idc_kzzt = "补载中";
				}
				else
					idc_kzzt = "维荷";
				break;
			case 3:
				idc_kzzt = "补载中";
				break;
			case 4:
				idc_kzzt = "稳定";
				break;
			case 5:
				idc_kzzt = "卸载中";
				break;
			case 6:
				idc_kzzt = "卸载中";
				break;
			case 7:
				idc_kzzt = "卸载中";
				break;
			case 8:
				idc_kzzt = "卸载中";
				break;
		}
		// When preload is active, its status replaces the main status. Preload states not listed
		// keep the main status text.
		if(ctr.isSZyyType())
		{
			switch(ctr.getSZyyStatus())
			{
				case 0:
					idc_kzzt = "预压等待";
					break;
				case 1:
					idc_kzzt = "预压加载";
					break;
				case 2:
					if(ctr.getDbYl()==2||ctr.getDbYl()==3)
					{
						if((ctr.getDqdjzt()&0xff)==0||(ctr.getDqdjzt()&0xff)==1||(ctr.getDqdjzt()&0xff)==0x11)
							idc_kzzt = "预压维荷";
						else
							idc_kzzt = "预压补载";
					}
					else
						idc_kzzt = "预压维荷";
					break;
				case 3:
					idc_kzzt = "预压补载";
					break;
			}
		}
		txtStatus.setText(idc_kzzt);
        txtYbzt.setVisibility(View.VISIBLE);
        String idc_ybzt= "";
        if (ctr.getYbSpeed() > 0)
        {
            idc_ybzt = "工作";
            if ((!ctr.isSdjy()) && (!ctr.isSdxy()) && (!ctr.isCxyb()))
            {
                if ((ctr.getYbqtdjs() > 0) && ctr.getYbqtdjs() <= ctr.getWokTime())
                {
                    idc_ybzt += " "+String.format("%d",ctr.getYbqtdjs())+"s";
                }
                else if (ctr.getYbqtdjs() > ctr.getWokTime())
                {
                }
            }

        }
        else
            idc_ybzt = "停止";
        // A nonzero stop type overrides the pump state unless a manual or other mode is active.
        // Exhaust takes priority over everything.
        if (!ctr.isSdjy() && !ctr.isSdxy() && !ctr.isCxyb() && ctr.getsToppType() != 0)
        {
            idc_ybzt = "强停";
        }
        if (ctr.isExpelGas_ret())
        {
            idc_ybzt = "排气中";
        }
        txtYbzt.setText(idc_ybzt);
    }



    /**
     * Opens every database and ensures its tables exist, storing the handles on each
     * CommonClass.Par entry. The shared-database blocks index Par[0..2] directly, so Par must hold
     * at least three entries or they throw ArrayIndexOutOfBoundsException.
     */
    private void Sqlini()
    {

        //配置文件
        String  BieMing="";
        String sqlpath=CommonClass.GetNFilepath(0)+BieMing+"config.db";
        // Every Par entry gets its own MySQLite on the same config.db path, and its table name
        // comes from getCkqbh1_3; two entries returning the same value would end up using the same
        // table.
        for(int nX=0;nX<CommonClass.Par.length;nX++){
            String Lb="config"+CommonClass.Par[nX].getCkqbh1_3();
            // The name is stored with square brackets so it can be passed directly into SQL as a
            // quoted identifier, e.g. "[config" + value + "]".
            CommonClass.Par[nX].setCfgtbname("["+Lb+"]");
            CommonClass.Par[nX].setMysqlconfig(new MySQLite(this,sqlpath));
            CommonClass.Par[nX].getMysqlconfig().Createdbtable(CommonClass.Par[nX].getCfgtbname(),new String[]{"name","value"});
        }
        // Same per-entry layout as config.db, but kept in a separate file, configxp.db, with a
        // "configxp" table-name prefix.
        sqlpath=CommonClass.GetNFilepath(0)+BieMing+"configxp.db";
        for(int nX=0;nX<CommonClass.Par.length;nX++){
            String Lb="configxp"+CommonClass.Par[nX].getCkqbh1_3();
            CommonClass.Par[nX].setCfgexptbname("["+Lb+"]");
            CommonClass.Par[nX].setMysqlconfigxp(new MySQLite(this,sqlpath));
            CommonClass.Par[nX].getMysqlconfigxp().Createdbtable(CommonClass.Par[nX].getCfgexptbname(),new String[]{"name","value"});
        }
        //待发文件信息
        // The shared databases are opened once on Par[0] and handed to Par[1] and Par[2]
        String Lb="DaiFa";
        sqlpath=CommonClass.GetNFilepath(3)+Lb+".db";
        // Only Par[0] opens the file and creates the table; Par[1] and Par[2] receive that same
        // MySQLite object, so all three share one connection and any change made through one is
        // seen by the others.
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqldfwj(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqldfwj().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2"});
            }else CommonClass.Par[nX].setMysqldfwj(CommonClass.Par[0].getMysqldfwj());
        }
        // Columns added after the table was first created are appended here so databases created
        // with the original eight-column layout gain them. This runs on every start, so
        // addTableColumn must tolerate a column that already exists.
        CommonClass.Par[0].getMysqldfwj().addTableColumn("[Indexes]", "sylx");
        CommonClass.Par[0].getMysqldfwj().addTableColumn("[Indexes]", "type");
        CommonClass.Par[0].getMysqldfwj().addTableColumn("[Indexes]", "wjname");

        Lb="Log";
        sqlpath=CommonClass.GetNFilepath(3)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlrz(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlrz().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2"});
            }else CommonClass.Par[nX].setMysqlrz(CommonClass.Par[0].getMysqlrz());
        }
        CommonClass.Par[0].getMysqlrz().addTableColumn("[Indexes]", "sylx");
        CommonClass.Par[0].getMysqlrz().addTableColumn("[Indexes]", "type");
        CommonClass.Par[0].getMysqlrz().addTableColumn("[Indexes]", "wjname");

        Lb="Flbj_log";
        sqlpath=CommonClass.GetNFilepath(3)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlflbj_rz(new MySQLite(this, sqlpath));
                // Unlike DaiFa and Log, this table is created with sylx, type and wjname already
                // in the column list, so no addTableColumn calls follow it.
                CommonClass.Par[nX].getMysqlflbj_rz().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2","sylx", "type", "wjname"});
            }else CommonClass.Par[nX].setMysqlflbj_rz(CommonClass.Par[0].getMysqlflbj_rz());
        }

        Lb="Wjgl";
        sqlpath=CommonClass.GetNFilepath(1)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlwjgl(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlwjgl().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2","sylx", "type", "wjname"});
            }else CommonClass.Par[nX].setMysqlwjgl(CommonClass.Par[0].getMysqlwjgl());
        }
        // Runs after the Wjgl handle has been shared to Par[0..2] and before the Hsz database is
        // opened, so it can use the file-management database but not the later ones.
        add_old_file(CommonClass.Par[0]);


        Lb="Hsz";
        sqlpath=CommonClass.GetNFilepath(2)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlhsz(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlhsz().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2","sylx", "type", "wjname"});
            }else CommonClass.Par[nX].setMysqlhsz(CommonClass.Par[0].getMysqlhsz());
        }

        Lb="sbinfo";
        // The GetNFilepath index picks the directory; the log-style databases use index 3, while
        // sbinfo, gfinfo and ycinfo use indexes 7, 8 and 9.
        sqlpath=CommonClass.GetNFilepath(7)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlsbxx(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlsbxx().Createdbtable("[sbinfo]", new String[]{"yqbh","yqxh","xs","lc","a","b","sblx","bak1","bak2"});
            }else CommonClass.Par[nX].setMysqlsbxx(CommonClass.Par[0].getMysqlsbxx());
        }

        Lb="gfinfo";
        sqlpath=CommonClass.GetNFilepath(8)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlgfinfo(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlgfinfo().Createdbtable("[gfinfo]", new String[]{"Gfmc","Dqmc","Dqdm","Gflx","Gfh","Yxj","Checked","Zztj","Bak1","Bak2",  "J_sjjg","J_whsj","J_pwsj","J_pwlx","J_wdwy","J_pwcs","J_pwjc","J_sjtzz","J_sjtzz_pwxx","J_bak1","J_bak2",  "J_tzz_sjjg","J_tzz_pwxx","J_tzz_sjtzz","J_tzz_sjtzz_pwxx","J_tzz_bak1","J_tzz_bak2",  "J_zd_sjjg","J_zd_pwxx","J_zd_sjtzz","J_zd_sjtzz_pwxx","J_zd_bak1","J_zd_bak2",   "X_fl_sjjg","X_fl_pwxx","X_fl_bak1","X_fl_bak2",  "X_hl_sjjg","X_hl_pwxx","X_hl_bak1","X_hl_bak2", "K_fjs","K_fjs_show","K_scjzjs","K_mcxzjs","K_kztzzjs","K_kztzz_show","K_zdyjzxl","K_zdyxzxl","K_wylx","K_bak1","K_bak2"});
            }else CommonClass.Par[nX].setMysqlgfinfo(CommonClass.Par[0].getMysqlgfinfo());
        }

        // These J_cs_* and K_csjs columns are not in the create list above; they are added
        // afterwards so that an existing gfinfo table gains them as well.
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_sjjg");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_pwxx");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_sjtzz");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_sjtzz_pwxx");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_bak1");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "J_cs_bak2");
        CommonClass.Par[0].getMysqlgfinfo().addTableColumn("[gfinfo]", "K_csjs");

        Lb="ycinfo";
        sqlpath=CommonClass.GetNFilepath(9)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlycinfo(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlycinfo().Createdbtable("[ycinfo]",new String []{"Dqmc","Ycip","Ycdk","Yqms","Scsj","Byxl","Bak1","Bak2"});
            }else CommonClass.Par[nX].setMysqlycinfo(CommonClass.Par[0].getMysqlycinfo());
        }
        // Later ycinfo fields are appended in the same way, keeping older databases compatible
        // with the current column set.
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Yxj");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "LastTime");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Dqdm");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Bak3");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Bak4");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Bak5");
        CommonClass.Par[0].getMysqlycinfo().addTableColumn("[ycinfo]", "Bak6");

        Lb="bj_zj_log";
        sqlpath=CommonClass.GetNFilepath(3)+Lb+".db";
        for(int nX=0;nX<3;nX++){
            if(nX==0) {
                CommonClass.Par[nX].setMysqlbj_zj_rz(new MySQLite(this, sqlpath));
                CommonClass.Par[nX].getMysqlbj_zj_rz().Createdbtable("[Indexes]", new String[]{"Lsh", "Zh", "StartTime", "LastTime", "Sum", "NotSum", "bak1", "bak2","sylx", "type", "wjname"});
            }else CommonClass.Par[nX].setMysqlbj_zj_rz(CommonClass.Par[0].getMysqlbj_zj_rz());
        }
    }



    /**
     * 写入默认的远程地区列表（版本号变更或列表为空时）
     * @param constantUtils
     */
    private void AddYcinfo(ConstantUtils constantUtils){
        // Parsing throws NumberFormatException if the stored "ycver" is not an integer. The
        // default "0" means a first run always counts as outdated, since 3 > 0.
        int ycver =Integer.parseInt( constantUtils.getMysqlconfigxp().readConfig(constantUtils.getCfgexptbname(),"ycver","0"));//读取远程信息表的版本
        // Raise this number to re-add the default list on devices that already have a lower
        // "ycver". This method never deletes rows, so existing rows stay in the table.
        int ycnewver = 3;
        boolean needad=false;
        if (ycnewver>ycver){//判断是否需要更新
            needad=true;
            // The new version is stored before any row is inserted. If inserting stops partway,
            // the next start sees an equal version and re-adds the list only if the table is
            // empty.
            constantUtils.getMysqlconfigxp().addConfig(constantUtils.getCfgexptbname(),"ycver",String.valueOf(ycnewver));
        }else{
            // The table is only checked when the version is unchanged. An empty list then triggers
            // the default insert, so a cleared table is refilled on the next start.
            ArrayList<YuanChengEntity> TotalList= constantUtils.getMysqlycinfo().selectYcinfoAll("");
            if (TotalList.size()>0){
                needad=false;
            }else{
                needad=true;
            }
        }

        if(needad){
            //云服务器
            YuanChengEntity ycinfo = new YuanChengEntity();
            ycinfo.setDqmc("云服务器");
            ycinfo.setYcip("203.0.113.1");
            ycinfo.setYcdk("6533");
            ycinfo.setYqms("");
            ycinfo.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo,1);

            YuanChengEntity ycinfo1 = new YuanChengEntity();
            ycinfo1.setDqmc("海南省");
            ycinfo1.setYcip("203.0.113.1");
            ycinfo1.setYcdk("16533");
            ycinfo1.setYqms("");
            ycinfo1.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo1,1);

            //省级列表
            YuanChengEntity ycinfo2 = new YuanChengEntity();
            ycinfo2.setDqmc("福建省");
            ycinfo2.setYcip("127.0.0.1");
            ycinfo2.setYcdk("6533");
            ycinfo2.setYqms("fj");
            // An scsj of "45" is checked in Fileini. When the current remote entry has "45",
            // unsent logs are not reloaded on restart.
            ycinfo2.setScsj("45");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo2,1);
            //云服务器
            ycinfo2.setDqmc("福建省-厦门市");
            ycinfo2.setYcip("203.0.113.1");
            ycinfo2.setYcdk("6533");
            ycinfo2.setYqms("fjxm");
            ycinfo2.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo2,1);
            //广东省广州
            YuanChengEntity ycinfo3 = new YuanChengEntity();
            ycinfo3.setDqmc("广东省-广州市-番禺区");
            ycinfo3.setYcip("203.0.113.2");
            ycinfo3.setYcdk("5533");
            ycinfo3.setYqms("gdgzpy");
            ycinfo3.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo3,1);
            //广东省-佛山市
            YuanChengEntity ycinfo4 = new YuanChengEntity();
            ycinfo4.setDqmc("广东省-佛山市");
            ycinfo4.setYcip("203.0.113.3");
            ycinfo4.setYcdk("7001");
            ycinfo4.setYqms("");
            ycinfo4.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo4,1);
            //广东省-佛山市-顺德区
            YuanChengEntity ycinfo5 = new YuanChengEntity();
            ycinfo5.setDqmc("广东省-佛山市-顺德区");
            ycinfo5.setYcip("203.0.113.4");
            ycinfo5.setYcdk("6533");
            ycinfo5.setYqms("");
            ycinfo5.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo5,1);
            //广东省-佛山市-禅城区
            YuanChengEntity ycinfo6 = new YuanChengEntity();
            ycinfo6.setDqmc("广东省-佛山市-禅城区");
            ycinfo6.setYcip("203.0.113.5");
            ycinfo6.setYcdk("6533");
            ycinfo6.setYqms("");
            ycinfo6.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo6,1);
            //广东省-珠海市
            YuanChengEntity ycinfo7 = new YuanChengEntity();
            ycinfo7.setDqmc("广东省-珠海市");
            ycinfo7.setYcip("203.0.113.6");
            ycinfo7.setYcdk("5533");
            ycinfo7.setYqms("");
            ycinfo7.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo7,1);
            //广东省-珠海市-横琴新区
            YuanChengEntity ycinfo8 = new YuanChengEntity();
            ycinfo8.setDqmc("广东省-珠海市-横琴新区");
            ycinfo8.setYcip("203.0.113.1");
            ycinfo8.setYcdk("6533");
            ycinfo8.setYqms("");
            ycinfo8.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo8,1);
            //广东省-中山市
            YuanChengEntity ycinfo9 = new YuanChengEntity();
            ycinfo9.setDqmc("广东省-中山市");
            ycinfo9.setYcip("203.0.113.1");
            ycinfo9.setYcdk("6533");
            ycinfo9.setYqms("");
            ycinfo9.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo9,1);

            //江苏省-天相
            YuanChengEntity ycinfo10 = new YuanChengEntity();
            ycinfo10.setDqmc("江苏省-天相");
            ycinfo10.setYcip("127.0.0.1");
            ycinfo10.setYcdk("6533");
            ycinfo10.setYqms("jstx");
            ycinfo10.setScsj("45");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo10,1);
            //江苏省-天相蓝牙
            YuanChengEntity ycinfo11 = new YuanChengEntity();
            ycinfo11.setDqmc("江苏省-天相蓝牙");
            ycinfo11.setYcip("127.0.0.1");
            ycinfo11.setYcdk("6533");
            ycinfo11.setYqms("jstxb");
            ycinfo11.setScsj("45");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo11,1);

            //江苏省-南通市
            YuanChengEntity ycinfo12 = new YuanChengEntity();
            ycinfo12.setDqmc("江苏省-南通市");
            ycinfo12.setYcip("203.0.113.7");
            ycinfo12.setYcdk("5533");
            ycinfo12.setYqms("");
            ycinfo12.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo12,1);
            //江苏省-泰州市
            YuanChengEntity ycinfo13 = new YuanChengEntity();
            ycinfo13.setDqmc("江苏省-泰州市");
            ycinfo13.setYcip("203.0.113.1");
            ycinfo13.setYcdk("6533");
            ycinfo13.setYqms("");
            ycinfo13.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo13,1);
            //江苏省-泰州市-泰兴市
            YuanChengEntity ycinfo14 = new YuanChengEntity();
            ycinfo14.setDqmc("江苏省-泰州市-泰兴市");
            ycinfo14.setYcip("203.0.113.1");
            ycinfo14.setYcdk("6533");
            ycinfo14.setYqms("");
            ycinfo14.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo14,1);
            //江苏省-苏州市
            YuanChengEntity ycinfo15 = new YuanChengEntity();
            ycinfo15.setDqmc("江苏省-苏州市");
            ycinfo15.setYcip("203.0.113.1");
            ycinfo15.setYcdk("6533");
            ycinfo15.setYqms("jssz");
            ycinfo15.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo15,1);
            //江苏省-苏州市-张家港市
            YuanChengEntity ycinfo16 = new YuanChengEntity();
            ycinfo16.setDqmc("江苏省-苏州市-张家港市");
            ycinfo16.setYcip("203.0.113.8");
            ycinfo16.setYcdk("6533");
            ycinfo16.setYqms("");
            ycinfo16.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo16,1);
            //江苏省-苏州市-高新区
            YuanChengEntity ycinfo17 = new YuanChengEntity();
            ycinfo17.setDqmc("江苏省-苏州市-高新区");
            ycinfo17.setYcip("203.0.113.9");
            ycinfo17.setYcdk("5533");
            ycinfo17.setYqms("");
            ycinfo17.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo17,1);
            //江苏省-苏州市-吴江区
            YuanChengEntity ycinfo18 = new YuanChengEntity();
            ycinfo18.setDqmc("江苏省-苏州市-吴江区");
            ycinfo18.setYcip("203.0.113.10");
            ycinfo18.setYcdk("5533");
            ycinfo18.setYqms("");
            ycinfo18.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo18,1);
            //江苏省-苏州市-昆山市
            YuanChengEntity ycinfo19 = new YuanChengEntity();
            ycinfo19.setDqmc("江苏省-苏州市-昆山市");
            ycinfo19.setYcip("203.0.113.11");
            ycinfo19.setYcdk("5533");
            ycinfo19.setYqms("");
            ycinfo19.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo19,1);
            //江苏省-无锡市
            YuanChengEntity ycinfo20 = new YuanChengEntity();
            ycinfo20.setDqmc("江苏省-无锡市");
            ycinfo20.setYcip("203.0.113.12");
            ycinfo20.setYcdk("5533");
            ycinfo20.setYqms("jswx");
            ycinfo20.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo20,1);

            //浙江省-杭州市
            YuanChengEntity ycinfo21 = new YuanChengEntity();
            ycinfo21.setDqmc("浙江省-杭州市");
            ycinfo21.setYcip("203.0.113.1");
            ycinfo21.setYcdk("6533");
            ycinfo21.setYqms("");
            ycinfo21.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo21,1);
            //浙江省-宁波市
            YuanChengEntity ycinfo22 = new YuanChengEntity();
            ycinfo22.setDqmc("浙江省-宁波市");
            ycinfo22.setYcip("203.0.113.1");
            ycinfo22.setYcdk("6533");
            ycinfo22.setYqms("");
            ycinfo22.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo22,1);
            //浙江省-宁波市-余姚市
            YuanChengEntity ycinfo23 = new YuanChengEntity();
            ycinfo23.setDqmc("浙江省-宁波市-余姚市");
            ycinfo23.setYcip("203.0.113.13");
            ycinfo23.setYcdk("5533");
            ycinfo23.setYqms("");
            ycinfo23.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo23,1);
            //浙江省-丽水市
            YuanChengEntity ycinfo24 = new YuanChengEntity();
            ycinfo24.setDqmc("浙江省-丽水市");
            ycinfo24.setYcip("203.0.113.14");
            ycinfo24.setYcdk("5533");
            ycinfo24.setYqms("");
            ycinfo24.setScsj("");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo24,1);
            //浙江省-舟山市
            YuanChengEntity ycinfo25 = new YuanChengEntity();
            ycinfo25.setDqmc("浙江省-舟山市");
            ycinfo25.setYcip("203.0.113.1");
            ycinfo25.setYcdk("6533");
            ycinfo25.setYqms("");
            ycinfo25.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo25,1);
            //浙江省-绍兴市
            YuanChengEntity ycinfo26 = new YuanChengEntity();
            ycinfo26.setDqmc("浙江省-绍兴市");
            ycinfo26.setYcip("203.0.113.1");
            ycinfo26.setYcdk("6533");
            ycinfo26.setYqms("");
            ycinfo26.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo26,1);
            //浙江省-嘉兴市
            YuanChengEntity ycinfo27 = new YuanChengEntity();
            ycinfo27.setDqmc("浙江省-嘉兴市");
            ycinfo27.setYcip("203.0.113.1");
            ycinfo27.setYcdk("6533");
            ycinfo27.setYqms("");
            ycinfo27.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo27,1);
            //浙江省-台州市-椒江区
            YuanChengEntity ycinfo28 = new YuanChengEntity();
            ycinfo28.setDqmc("浙江省-台州市-椒江区");
            ycinfo28.setYcip("203.0.113.15");
            ycinfo28.setYcdk("5533");
            ycinfo28.setYqms("");
            ycinfo28.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo28,1);

            //湖南省-长沙
            YuanChengEntity ycinfo29 = new YuanChengEntity();
            ycinfo29.setDqmc("湖南省-长沙市");
            ycinfo29.setYcip("203.0.113.1");
            ycinfo29.setYcdk("6533");
            ycinfo29.setYqms("");
            ycinfo29.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo29,1);

            //安徽省-合肥
            YuanChengEntity ycinfo30 = new YuanChengEntity();
            ycinfo30.setDqmc("安徽省-合肥市");
            ycinfo30.setYcip("203.0.113.16");
            ycinfo30.setYcdk("5533");
            ycinfo30.setYqms("");
            ycinfo30.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo30,1);
            //安徽省-宿州
            YuanChengEntity ycinfo31 = new YuanChengEntity();
            ycinfo31.setDqmc("安徽省-宿州市");
            ycinfo31.setYcip("203.0.113.17");
            ycinfo31.setYcdk("5533");
            ycinfo31.setYqms("");
            ycinfo31.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo31,1);
            //安徽省-亳州
            YuanChengEntity ycinfo32 = new YuanChengEntity();
            ycinfo32.setDqmc("安徽省-亳州市");
            ycinfo32.setYcip("203.0.113.18");
            ycinfo32.setYcdk("6533");
            ycinfo32.setYqms("");
            ycinfo32.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo32,1);
            //安徽省-蚌埠
            YuanChengEntity ycinfo33 = new YuanChengEntity();
            ycinfo33.setDqmc("安徽省-蚌埠市");
            ycinfo33.setYcip("203.0.113.19");
            ycinfo33.setYcdk("5533");
            ycinfo33.setYqms("");
            ycinfo33.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo33,1);
            //安徽省-芜湖
            YuanChengEntity ycinfo34 = new YuanChengEntity();
            ycinfo34.setDqmc("安徽省-芜湖市");
            ycinfo34.setYcip("203.0.113.1");
            ycinfo34.setYcdk("6533");
            ycinfo34.setYqms("");
            ycinfo34.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo34,1);
            //安徽省-淮南
            YuanChengEntity ycinfo35 = new YuanChengEntity();
            ycinfo35.setDqmc("安徽省-淮南市");
            ycinfo35.setYcip("203.0.113.20");
            ycinfo35.setYcdk("6533");
            ycinfo35.setYqms("");
            ycinfo35.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo35,1);

            //河南省-郑州
            YuanChengEntity ycinfo36 = new YuanChengEntity();
            ycinfo36.setDqmc("河南省-郑州市");
            ycinfo36.setYcip("203.0.113.21");
            ycinfo36.setYcdk("5533");
            ycinfo36.setYqms("");
            ycinfo36.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo36,1);
            //河南省-郑州-航空港
            YuanChengEntity ycinfo37 = new YuanChengEntity();
            ycinfo37.setDqmc("河南省-郑州市-航空港区");
            ycinfo37.setYcip("203.0.113.1");
            ycinfo37.setYcdk("6533");
            ycinfo37.setYqms("");
            ycinfo37.setScsj("n");
            constantUtils.getMysqlycinfo().addYcinfo(ycinfo37,1);
        }
    }
    private void Fileini(ConstantUtils constantUtils) {
        // ReadFile must run first. Every getter used below reads values it has loaded.
        CommonClass.ReadFile(constantUtils);

        // The current time is the device clock shifted by getXitongshijianT milliseconds. For
        // example, an offset of 60000 puts CurTime one minute ahead.
        constantUtils.setCurTime(new Date(System.currentTimeMillis()+constantUtils.getXitongshijianT()));//获取系统时间

        // A shorter array is replaced by eight zeros, and an array of 8 or more is kept as is. A
        // null array would throw here.
        if (constantUtils.getWyjy().length<8){
            constantUtils.setWyjy(new float[]{0,0,0,0,0,0,0,0});
        }
        // Ckqtd is only set to true here, never cleared, so a value already true stays true.
        if(constantUtils.getCkqbh1_3()==0){
            constantUtils.setCkqtd(true);
        }

        //当前实时数据
        if(!constantUtils.getProFileName().equals("")){//处理上次任务没有完成的情况
            constantUtils.setProbeginer(true);
            // If restoring fails, only the dialog is shown. Probeginer stays true and IptTag[0] is
            // not set.
            if(!CommonClass.ReadSjFile(constantUtils,constantUtils.getProFileName())){
                getCustomDialog(constantUtils,"wjdssh","提示","源数据文件丢失或损坏，无法恢复，请重新开始试验！","确定,,取消","");
            }else {
                // Style 4 skips the calibration list refresh and the status check.
                if (constantUtils.getpStyle() != 4) {
                    //更新标定结果
                    constantUtils.setLst_cjb(CommonClass.Getlst_cjb(constantUtils,0));
                    StatusJudge(constantUtils);
                }

                // Unsent data is reloaded only in mode 2. Unsent logs are skipped when the remote
                // entry's scsj is "45".
                if (constantUtils.getScsjkg() == 2) {//继续 远程继续
                    constantUtils.setLst_GPRS(constantUtils.getMysqldfwj().selectDfsj(constantUtils.getCurlsh(),constantUtils.getCurzh()));//获取网络未传数据
                    if(!constantUtils.getYcinfo().getScsj().equals("45")) {
                        constantUtils.setLst_GPRS_rz(constantUtils.getMysqlrz().selectDfsj(constantUtils.getCurlsh(), constantUtils.getCurzh()));//获取网络未传日志
                    }
                }

                // elapsedRealtime counts from boot and includes deep sleep, so it does not reset
                // when only the app restarts.
                long uptimeMills=SystemClock.elapsedRealtime();
                // The 30-second threshold is 30000 ms. An uptime of 45000 is logged as a software
                // restart, and 12000 is logged as a reboot.
                if (uptimeMills >30*1000){//开机超过30秒视为软件重启，否则视为重新开机
                    CommonClass.ToRz(constantUtils,1,"试验过程中软件重启，"+String.valueOf(uptimeMills));
                }else {
                    CommonClass.ToRz(constantUtils,1,"试验过程中重新开机，"+String.valueOf(uptimeMills));
                }
                // This is set only after a successful restore.
                constantUtils.getIptTag()[0]=true;
            }
        }
        else if(constantUtils.getCkqbh1_3()==1 && CommonClass.Par[0].isProbeginer()) {
            // This covers styles 21 through 26 inclusive.
            if(CommonClass.Par[0].getpStyle()>20 && CommonClass.Par[0].getpStyle()<=26){
                // Example: with a curzh of "A1", the name is "A1(sp).jcq". Type 10000 gives
                // "A1(spmc).jcq", and a bak1 of "n" then appends "x" to give "A1(spmc).jcqx".
                String filename = CommonClass.Par[0].getCurzh()+"(sp).jcq";
                if (constantUtils.getBj_zj_sp_type()== 10000) {
                    filename = CommonClass.Par[0].getCurzh()+"(spmc).jcq";
                }
                if(CommonClass.Par[0].getYcinfo().getBak1().equals("n")){
                    filename = filename+"x";
                }
                //重新获取头数据用以恢复
                if(!CommonClass.ReadSjFile(constantUtils,filename)){
                }
            }
        }
    }
    private void Fileiniexp(ConstantUtils constantUtils) {
        // ReadFileexp must run first, because it loads the encrypted values and the key read
        // below.
        CommonClass.ReadFileexp(constantUtils);
        //解密
        if(!constantUtils.getHostpwd().equals("")){
            // If decryption throws, the stored encrypted text is written back unchanged. Later
            // code may therefore receive ciphertext instead of the plain password.
            String tt_res=constantUtils.getHostpwd();
            try {
                tt_res=CommonClass.aesDecrypt(constantUtils.getHostpwd(),constantUtils.getAeskey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            constantUtils.setHostpwd(tt_res);
        }
        if(!constantUtils.getScreenLockPwd().equals("")) {
            // This follows the same rule as the host password: on failure the encrypted value is
            // kept, and an empty value is left untouched.
            String tt_res = constantUtils.getScreenLockPwd();
            //解密
            try {
                tt_res = CommonClass.aesDecrypt(constantUtils.getScreenLockPwd(), constantUtils.getAeskey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            constantUtils.setScreenLockPwd(tt_res);
        }
    }



	public void margin(View view, int left, int top, int right, int bottom) {
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			p.setMargins(left, top, right, bottom);
			view.requestLayout();
		}
	}
	
	public void syjkClick(View view) {
	}
	
	public void csszClick(View view) { //测试设置
		Intent intent=new Intent();
		intent.setClass(MainActivity.this, SearchwirelessActivity.class);
		startActivity(intent);
		MainActivity.this.overridePendingTransition(0, 0);
	}
	public void sjqxClick(View view) { //数据曲线
		// Hzbhzcjb is reset to 0 before the record table opens.
		ctu.setHzbhzcjb(0);
		Intent intent=new Intent();
		intent.setClass(MainActivity.this, JilubiaoActivity.class);
		startActivity(intent);
		MainActivity.this.overridePendingTransition(0, 0);
	}
	public void sjszClick(View view) { //数据设置
		Intent intent=new Intent();
		intent.setClass(MainActivity.this, CanshushezhiActivity.class);
		startActivity(intent);
		MainActivity.this.overridePendingTransition(0, 0);
	}
	public void sykzClick(View view) { //实验控制
		Intent intent=new Intent();
		intent.setClass(MainActivity.this, ShiyankongzhiActivity.class);
		startActivity(intent);
		MainActivity.this.overridePendingTransition(0, 0);
	}
	public void wjglClick(View view) { //文件管理
		Intent intent=new Intent();
		intent.setClass(MainActivity.this, ShiyanwenjianActivity.class);
		startActivity(intent);
		MainActivity.this.overridePendingTransition(0, 0);
	}

    /**
     * Returns the external storage root; when the state is anything other than MEDIA_MOUNTED,
     * sdcardDir stays null and toString() throws NullPointerException.
     */
    private String getSDCardPath(){
        File sdcardDir = null;
        //判断SDCard是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED);
        if(sdcardExist) sdcardDir = Environment.getExternalStorageDirectory();
        return sdcardDir.toString();
    }
    
	/**
	 * One button toggles pause and resume; its label shows the action the next press will take.
	 */
	public void zantingceshiClick(View v) { //暂停测试
		if(ctu.isProbeginer()) {
			ctu.setQyztjcbz(false);
			if(ctu.isZanTing()) {
				ctu.setZanTing(false);
				// The manual pause flag is saved under "zanting" each time it changes.
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "zanting", String.valueOf(ctu.isZanTing()));
                btnZtcs.setText("暂停测试");
    			CommonClass.iniBaojing(ctu);
			} else {
				if(ctu.isZanTingzd()) {
					if(ctu.getZd_yb_lx()!=0 && ctu.getZd_yb_lx()!=2 && ctu.getZd_yb_lx()!=3) {
						ctu.setZanTingzd(false);
						btnZtcs.setText("暂停测试");
		    			CommonClass.iniBaojing(ctu);
					} else {
						boolean qyztjcbz = false;
						// Switching from an auto pause to resume asks for confirmation when every
						// listed condition holds, because pump flushing can bring the load to
						// zero.
						if((ctu.getpStyle() == 0 || ctu.getpStyle() == 1 || ctu.getpStyle() == 5 || ctu.getpStyle() == 7) && ctu.getCkqbb() >= 11 && ctu.getDbYl() == 3 && ctu.getGzinfomusic() == 7 && ctu.getsTatus() >= 5 && (ctu.getIniBjHz() - ctu.getTempHZ()) > (ctu.getGyqybh() * 2) && ctu.getGyqybh() > 0) qyztjcbz = true;
						if(qyztjcbz) getCustomDialog(ctu, "qyztjcbz", "提示", "即将进行冲洗油泵操作，该操作可能会使荷载归零，您确定要执行此操作吗？", "确定,,取消", "");
						else {
							ctu.setZanTingzd(false);
							btnZtcs.setText("暂停测试");
			    			CommonClass.iniBaojing(ctu);
						}
					}
				} else {
					ctu.setZanTing(true);
					ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "zanting", String.valueOf(ctu.isZanTing()));
					btnZtcs.setText("恢复测试");
				}
			}
		} else {
			// Outside a test, the button only cancels an active SZyy sequence and clears all of
			// its state.
			if(ctu.isSZyyType()) {
				btnZtcs.setText("暂停测试");
				ctu.setYbSpeed(0);
				ctu.setSZyy(0);
				ctu.setSZyyType(false);
				ctu.setSZyyTypeOver(false);
				ctu.setSZyyStatus(0);
				ctu.setSZyyLongTime(0);
				ctu.setSZyyTime(0);
				ctu.setsToppType(0);
			    CommonClass.iniBaojing(ctu);
			}
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Communication watchdog, advanced one tick per call; every counter below counts calls, so the
     * limits are in ticks, not seconds.
     */
    private void TongXinBaoJing(ConstantUtils constantUtils) { //通讯报警
    	float ftemp1 = 0.0f;
    	float ftemp2 = 0.0f;
		// After 60 ticks the heartbeat send/receive counts are captured into locals, the counters
		// are cleared and icsta is set to 2.
		if(constantUtils.getXinHaonum() >= 60){ //心跳
			ftemp1 = constantUtils.getXinHaoShou();
			ftemp2 = constantUtils.getXinHaoFa();
			constantUtils.setIcsta(2); constantUtils.setXinHaoShou(0); constantUtils.setXinHaoFa(0); constantUtils.setXinHaonum(0);
		} else constantUtils.setXinHaonum(constantUtils.getXinHaonum() + 1);
		constantUtils.setGZyanchi(constantUtils.getGZyanchi() + 1);
		// Every 5 ticks, if TongXunNum2 moved by less than 1 since the last snapshot, iBuZai is
		// set to 0; the new snapshot is then taken.
		if(constantUtils.getGZyanchi() >= 5){
			if(Math.abs(constantUtils.getTongXunNum3() - constantUtils.getTongXunNum2()) < 1) constantUtils.setiBuZai(0);
			constantUtils.setTongXunNum3(constantUtils.getTongXunNum2()); constantUtils.setGZyanchi(0);
		}
		if(!constantUtils.isProbeginer() && !constantUtils.isSZyyType()) {
			// Auto-stop only applies while no test is running, SZyyType is off, iBuZai is below 1,
			// ckqtd is on and QdBH is an integer of at least 6 characters; any other state resets
			// the counter.
			if(constantUtils.getiBuZai()<1 && constantUtils.isCkqtd() && CommonClass.isInteger(constantUtils.getQdBH()) && constantUtils.getQdBH().length()>=6){ //自动停止连接
				constantUtils.setCkqtdjs(constantUtils.getCkqtdjs()+1);
				// 30*60 = 1800 ticks of continuous failure stop the connection and save "ckqtd" so
				// it stays off.
				if(constantUtils.getCkqtdjs()>=30*60){
					constantUtils.setCkqtd(false);
					constantUtils.getMysqlconfig().addConfig(constantUtils.getCfgtbname(), "ckqtd", String.valueOf(constantUtils.isCkqtd()));
					String msg = "";
					// Yqxh 12 names the unit by Ckqbh1_3+1, 13 by direction (0 vertical, 1
					// horizontal); with 13 and any other index msg stays empty.
					if(constantUtils.getYqxh()==12){
						msg = "因长时间未连接上" + String.valueOf(constantUtils.getCkqbh1_3()+1) + "#测控器(" + constantUtils.getQdBH() + ")，"
								+ "<font color=\"#FF0000\">已自动停止连接</font>，“打开”键重启连接，“关闭”键停止连接";
					} else if(constantUtils.getYqxh()==13) {
						if(constantUtils.getCkqbh1_3()==0) msg = "因长时间未连接上垂直方向测控器(" + constantUtils.getQdBH() + ")，"
								+ "<font color=\"#FF0000\">已自动停止连接</font>，“打开”键重启连接，“关闭”键停止连接";
						else if(constantUtils.getCkqbh1_3()==1) msg = "因长时间未连接上水平方向测控器(" + constantUtils.getQdBH() + ")，"
								+ "<font color=\"#FF0000\">已自动停止连接</font>，“打开”键重启连接，“关闭”键停止连接";
					} else msg = "因长时间未连接上测控器(" + constantUtils.getQdBH() + ")，" + "<font color=\"#FF0000\">已自动停止连接</font>，“打开”键重启连接，“关闭”键停止连接";
					getCustomDialog(constantUtils, "zddklj", "提示", msg, "打开,,关闭", "");
				}
			} else constantUtils.setCkqtdjs(0);
		} else constantUtils.setCkqtdjs(0);

		//重新连接仪器
		if(constantUtils.getYqxh()!=12 && constantUtils.getYqxh()!=13 && constantUtils.getBjctr1()!=2 && constantUtils.getiBuZai()<1 && constantUtils.isCkqtd() && CommonClass.isInteger(constantUtils.getQdBH()) && constantUtils.getQdBH().length()>=6){
			constantUtils.setGZyanchi2(constantUtils.getGZyanchi2()+1);
			// Acts on every second qualifying tick, then the counter restarts.
			if(constantUtils.getGZyanchi2()>=2){
				if(constantUtils.isStopSelect()) ; else {
					try {
						PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
						// Power line 12 is cycled off then on with 10 ms pauses, on the calling
						// thread; if a sleep is interrupted, the remaining steps, including the
						// open, are skipped, while txgzhf is still set.
						PowerManagerUtils.close(powerManager, 12); Thread.sleep(10);
						PowerManagerUtils.open(powerManager, 12); Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					constantUtils.setMkctrl("txgzhf");
				}
				constantUtils.setGZyanchi2(0);
			}
		}
    }


/**
 * Activity that builds the on-screen fault and warning list from the state held in ConstantUtils.
 */

	/**
	 * Rebuilds the warning list for one polling pass and may pause the test or force-stop the
	 * pump. Within the main branch the checks are ordered so that the first tripped stop condition
	 * sets Gzinfo and returns at once; later checks only add informational lines to the list. When
	 * a stop condition trips during the preload flow (isSZyyType), the pump is force-stopped by
	 * setting sToppType to 2. Otherwise the test is paused with ZanTingzd plus Wybh or Jzbh, and a
	 * sound tag is set.
	 */
	private void BaoJingDiaodu(ConstantUtils constantUtils)
	{
		// The list is cleared first, so it only ever holds this pass's messages. The empty check
		// near the end relies on that to add the "running normally" line.
		constantUtils.getLst_gzwarning().clear();
		// Prefix for every message: with Ckqbh1_3 = 0 it is "1# ". Yqxh 13 replaces it with a
		// direction label only for values 0 and 1, and any Yqxh other than 12 or 13 uses no
		// prefix.
		String ckqh = String.valueOf(constantUtils.getCkqbh1_3() + 1) + "# ";
		if (constantUtils.getYqxh() == 12)
		{
			ckqh = String.valueOf(constantUtils.getCkqbh1_3() + 1) + "# ";
		}
		else if (constantUtils.getYqxh() == 13)
		{
			if (constantUtils.getCkqbh1_3() == 0)
			{
				ckqh = "垂直方向， ";
			}
			else if(constantUtils.getCkqbh1_3() == 1)
			{
				ckqh = "水平方向， ";
			}
		}
		else  
		{
			ckqh = "";
		}
		
		// iBuZai thresholds pick the communication stage: below 1 means link lost, 1 to 4 means
		// recovering, 5 to 7 means test resuming. From 8 on, the pause and fault checks below
		// apply.
		if (constantUtils.getiBuZai() < 1)
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			// Controller versions 13 and up with Qdjd == 1 are reported as a power loss rather
			// than a plain link fault.
			if (constantUtils.getCkqbb() >= 13 && constantUtils.getQdjd() ==1)
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器断电，通信故障，请检查测控器电源！");
				constantUtils.getIptTag()[1] = true;
			}
			else
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器通信故障，请检查现场！");
				constantUtils.getIptTag()[2] = true;
			}
		}
		else if (constantUtils.getiBuZai() < 5)
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			if(constantUtils.getCkqbb() >= 13 && constantUtils.getQdjd() ==1)
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器来电，通信恢复中，请稍后...");
			}
			else
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器通信恢复中，请稍后...");
			}			
		}
		else if (constantUtils.getiBuZai() < 8)
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			if(constantUtils.getCkqbb() >= 13 && constantUtils.getQdjd() ==1)
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器通信正常，试验恢复中，请稍后...");
			}
			else
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器通信正常，试验恢复中，请稍后...");
			}			
		}
		else if (constantUtils.isZanTing())
		{
			constantUtils.getLst_gzwarning().add(ckqh + "手动暂停试验中，“恢复测试”键恢复！");
			constantUtils.getIptTag()[10] = true;
		}
		else if (constantUtils.isZanTingzd())
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
		}
		else if (!constantUtils.isSZyyType() && (constantUtils.isSZyyType() || !(constantUtils.getIniBjHz() <= 0) || constantUtils.getLjxzbh() != 0) || constantUtils.getsToppType() != 2 || !constantUtils.isGzinfobool())
		{
			//如果上面的预警都没有则再次判断：
			constantUtils.setGzinfo("");
			constantUtils.setGzinfobool(false);
			
			//反力装置抬起
			if (constantUtils.getsTatus() > 0 && constantUtils.getsTatus() < 4)
			{
				// flzzbhjudge decides the stop case. Otherwise a lift of 0 to 10 mm is only listed
				// as a warning when Flbj_guaidian >= 2 and Flbj_zchenjiang == 1.
				if (flzzbhjudge(constantUtils))
				{
					constantUtils.setGzinfobool(true);
					if (constantUtils.isGzinfobool())
					{
						constantUtils.setGzinfo("反力装置已抬起：" + String.format("%.1fmm", constantUtils.getFlbj_taiqi()) + "，暂停试验，请检查！");
					    constantUtils.setZanTingzd(true);
					    constantUtils.setWybh(true);
					    constantUtils.setGzinfomusic(15);
					    return;
					}
				}
				else
				{
					if (constantUtils.getFlbj_guaidian() >= 2)
					{
						if (constantUtils.getFlbj_zchenjiang() == 1)
						{
							if (constantUtils.getFlbj_taiqi() >= 0 && constantUtils.getFlbj_taiqi() <= 10)
							{
								CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
								constantUtils.setGzinfo("反力装置已抬起：" + String.format("%.1fmm", constantUtils.getFlbj_taiqi()));
								constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
							}
						}
					}
				}
			}

			// Setting the flag here skips every check in the next block. Control then falls
			// through to the load-protection-time message after it.
			if (constantUtils.getXthz() == 1 && constantUtils.getWokTime() > 0)
			{
				constantUtils.setGzinfobool(true);
			}

			if (!constantUtils.isGzinfobool())
			{
				//位移报警
				//计算最大和最小位移
				int i;
				float maxwy = 0; float minwy = 0;
				
				// Seeds max and min from an enabled channel before comparing. If no channel is
				// enabled, both stay 0 and the spread test cannot trip. Example: enabled readings
				// 1.2, 3.0, 2.1 give a spread of 1.8.
				for (i = 0; i< 4; i++)
				{
					if (constantUtils.getWy()[i] == 1)
					{
						maxwy = constantUtils.getTempWY()[i];
						minwy = constantUtils.getTempWY()[i];
					}
				}
				for (i = 0; i < 4; i++)
				{
					if (constantUtils.getWy()[i] == 1)
					{
						if (maxwy < constantUtils.getTempWY()[i])
						{
							maxwy = constantUtils.getTempWY()[i];
						}
						if (minwy > constantUtils.getTempWY()[i])
						{
							minwy = constantUtils.getTempWY()[i];
						}
					}
				}
				
				//1-位移不匀
				if (maxwy - minwy > constantUtils.getBjycj() && constantUtils.getBjycj() > 0)
				{
					constantUtils.getBhCount()[1] += 1;
				}
				else
				{
					constantUtils.getBhCount()[1] = 0;
				}
				
				if (constantUtils.getBhCount()[1] > 3)
				{
					constantUtils.setGzinfobool(true);
				}
				
				if (constantUtils.isGzinfobool())
				{
					if (constantUtils.isSZyyType() == true)
					{
					   constantUtils.setGzinfo("不均匀位移超报警值，已强停油泵，请检查现场！");

					   // During preload the pump is force-stopped and the pass ends without
					   // pausing the test.
					   constantUtils.setsToppType(2); 
					   return;
					}
					else
					{
					   constantUtils.setGzinfo("不均匀位移超报警值，已暂停试验，请检查现场！");
						constantUtils.getIptTag()[7] = true;
						
						constantUtils.setWybh(true);
						constantUtils.setZanTingzd(true);
						//声音标签
						constantUtils.setGzinfomusic(2); 
						return;
					}
				}
				
				//2-平均位移值
				if (constantUtils.getPjwy() > constantUtils.getWyLim() && constantUtils.getWyLim() > 0)
				{
					constantUtils.getBhCount()[2] += 1;
				}
				else
				{
					constantUtils.getBhCount()[2] = 0;
				}
				if (constantUtils.getBhCount()[2] > 3)
				{
					constantUtils.setGzinfobool(true);
				}
				if (constantUtils.isGzinfobool())
				{
					if (constantUtils.isSZyyType()==true)
					{
						constantUtils.setGzinfo("平均位移超报警值，已强停油泵，请检查现场！");
						constantUtils.setsToppType(2);
						return;
					}
					else
					{
						constantUtils.setGzinfo("平均位移超报警值，已暂停试验，请检查现场！");
						constantUtils.getIptTag()[8] = true;
						
						constantUtils.setZanTingzd(true);
						constantUtils.setWybh(true);
						//声音标签
						constantUtils.setGzinfomusic(3);
						return;
					}
				}

				//3-任一点位移量程保护
				boolean wywarn = false;
				String strwyout = "";
				for (i = 0; i < 4; i++)
				{
					if (constantUtils.getWy()[i] == 1)
					{
						// Uses the absolute zeroed reading, so travel in either direction counts.
						// The string collects 1-based channel numbers, for example "1 3".
						if (Math.abs(constantUtils.getZeroWy()[i]) > constantUtils.getWyOver() && constantUtils.getWyOver() > 0)
					    {
						    wywarn = true;
						    strwyout = strwyout + String.format("%d ", i + 1);
					    }
					}
				}
				strwyout = strwyout.trim();
				if (wywarn)
				{
					constantUtils.getBhCount()[3] += 1;
				}
				else
				{
					constantUtils.getBhCount()[3] = 0;
				}
				if (constantUtils.getBhCount()[3] > 3)
				{
					constantUtils.setGzinfobool(true);
				}
				if (constantUtils.isGzinfobool())
				{
					if (constantUtils.isSZyyType() == true)
					{
						constantUtils.setGzinfo("位移" + strwyout + "超量程报警值，已强停油泵，请检查现场！");
						constantUtils.setsToppType(2);
						return;
					}
					else
					{
						constantUtils.setGzinfo("位移" + strwyout +  "超量程报警值，已暂停试验，请及时调表！");
						constantUtils.getIptTag()[9] = true;
						
						constantUtils.setZanTingzd(true);
						constantUtils.setWybh(true);
						//声音标签
						constantUtils.setGzinfomusic(4);
						return;
					}
				}
				
				//4-荷载过压、欠压保护
				if (constantUtils.getsTatus() > 0 && constantUtils.getsTatus() <= 4)
				{
					
					if (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 1 || constantUtils.getpStyle() == 5 || constantUtils.getpStyle() == 7)
					{
						
						if (constantUtils.getTempHZ() - constantUtils.getIniBjHz() > constantUtils.getGyqybh() && constantUtils.getGyqybh() > 0)
						{
							constantUtils.getBhCount()[4] += 1;
						}
						else
						{
							constantUtils.getBhCount()[4] = 0;
						}
					}
					
				}
				else if (constantUtils.getsTatus() >= 5)
				{           
					if (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 1 || constantUtils.getpStyle() == 5 || constantUtils.getpStyle() == 7)
					{
						// The under-pressure check is skipped for these Zd_yb_lx values and while
						// recovery is in progress (Qyztjcbz). Counter 4 then keeps its last value.
						if (constantUtils.getZd_yb_lx() != 1 && constantUtils.getZd_yb_lx() != 4 && constantUtils.getZd_yb_lx() != 3 && constantUtils.getZd_yb_lx() != 5 && !constantUtils.isQyztjcbz())
						{
	                        if (constantUtils.getIniBjHz() - constantUtils.getTempHZ() > 2 * constantUtils.getGyqybh() && constantUtils.getGyqybh() > 0)
	                        {
	                            constantUtils.getBhCount()[4] += 1;
	                        }
	                        else
	                        {
	                             constantUtils.getBhCount()[4] = 0;
	                        }
						}
					}
				}
				if (constantUtils.getBhCount()[4] > 3)
				{
					constantUtils.setGzinfobool(true);
				}
				
				if (constantUtils.isGzinfobool())
				{
					// Equal loads set neither message, so Gzinfo stays empty while the test is
					// still paused.
					if (constantUtils.getTempHZ() > constantUtils.getIniBjHz())
					{ 
						constantUtils.setGzinfo("荷载过压保护，已暂停试验，请检查现场！");
						constantUtils.setGzinfomusic(6);
					}
					else if (constantUtils.getTempHZ() < constantUtils.getIniBjHz())
					{
						constantUtils.setGzinfo("荷载欠压保护，已暂停试验，请检查现场！");
						constantUtils.setGzinfomusic(7);
					}
					constantUtils.setZanTingzd(true);
					constantUtils.setJzbh(true);
					return;
				}
				
				
				//八点荷载报警
				if (constantUtils.getHz8XX() == 1 && constantUtils.getHz8XXtd() > 0)
				{
					if (constantUtils.getsTatus() > 0)
					{
						String ss = ""; boolean hz = false;
						for (i = 0; i < 8; i++)
						{
							if (constantUtils.getHz8XXkg()[i] == 1 &&  constantUtils.getHz8XXState()[i] == 0)
							{
								if (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 8)
								{
									if (constantUtils.getHz8XXcgqlc()[i] > 0 && (constantUtils.getHz8XXtempHz()[i] * constantUtils.getfAria() > constantUtils.getHz8XXcgqlc()[i] * 1.5F || constantUtils.getHz8XXtempHz()[i] * constantUtils.getfAria() < -0.1 * constantUtils.getHz8XXcgqlc()[i]))
									{
										ss = ss + String.format("%d ", i + 1);
										hz = true;
									}
								}
								else if(constantUtils.getpStyle() == 20)
								{
									if (constantUtils.getHz8XXcgqlc()[i] > 0 && (constantUtils.getHz8XXtempHz()[i] * constantUtils.getBj_ybmj() / 10 > constantUtils.getHz8XXcgqlc()[i] * 1.5F || constantUtils.getHz8XXtempHz()[i] * constantUtils.getBj_ybmj() / 10 < -0.1 * constantUtils.getHz8XXcgqlc()[i]))
									{
									    ss = ss + String.format("%d ", i + 1);
									    hz = true;
									}
								}
								else if (constantUtils.getpStyle() > 20 && constantUtils.getpStyle() <= 26)
								{
									if (constantUtils.getHz8XXcgqlc()[i] > 0 && (constantUtils.getHz8XXtempHz()[i] * constantUtils.getBj_jqmj() / 10 > constantUtils.getHz8XXcgqlc()[i] * 1.5F || constantUtils.getHz8XXtempHz()[i] * constantUtils.getBj_jqmj() / 10 < -0.1 * constantUtils.getHz8XXcgqlc()[i]))
									{
									    ss = ss + String.format("%d ", i + 1);
									    hz = true;
									}
								}
								else
								{
									if (constantUtils.getHz8XXcgqlc()[i] > 0 && (constantUtils.getHz8XXtempHz()[i] > constantUtils.getHz8XXcgqlc()[i] * 1.5F || constantUtils.getHz8XXtempHz()[i] < -0.1 * constantUtils.getHz8XXcgqlc()[i]))
									{
									    ss = ss + String.format("%d ", i + 1);
									    hz = true;
									}
								}							
							}
						}
						ss = ss.trim();
						if (hz)
						{
							constantUtils.getBhCount()[5] += 1;
						}
						else
						{
							constantUtils.getBhCount()[5] = 0;
						}
						if (constantUtils.getBhCount()[5] > 3)
						{
							constantUtils.setGzinfobool(true);
						}
						if (constantUtils.isGzinfobool())
						{
							constantUtils.setGzinfo("荷载" + ss + "在量程之外，已暂停试验，请检查现场！");
							constantUtils.setGzinfomusic(9);
							constantUtils.setZanTingzd(true);
							constantUtils.setJzbh(true);
							return;
						}
					}		 
				}
				else
				{
	                // This is the single-sensor version of the range check. The range is scaled by
	                // Qjdgs. Example: Cgqlc 100 and Qjdgs 2 trip above 300 or below -20.
	                if (constantUtils.getsTatus() > 0 && constantUtils.getHzState() == 0)
	                {
	                    //检查荷载报警，或者油压报警
	                    if (constantUtils.getCgqlx() == 3)
	                    {
	                        if (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 8)
	                        {
	                            if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempHZ() * constantUtils.getfAria() > constantUtils.getCgqlc() * constantUtils.getQjdgs() * 1.5F || constantUtils.getTempHZ() * constantUtils.getfAria() < -0.1F * constantUtils.getCgqlc() * constantUtils.getQjdgs()))
	                            {
	                                constantUtils.getBhCount()[5] += 1;
	                            }
	                            else
	                            {
	                                constantUtils.getBhCount()[5] = 0;
	                            }
	                        }
	                        else if (constantUtils.getpStyle() == 20)
	                        {
	                            if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempHZ() * constantUtils.getBj_ybmj() / 10 > constantUtils.getCgqlc() * constantUtils.getQjdgs() * 1.5F || constantUtils.getTempHZ() * constantUtils.getBj_ybmj() / 10 < -0.1F * constantUtils.getCgqlc() * constantUtils.getQjdgs()))
	                            {
	                                constantUtils.getBhCount()[5] += 1;
	                            }
	                            else
	                            {
	                                constantUtils.getBhCount()[5] = 0;
	                            }
	                        }
	                        else if (constantUtils.getpStyle() > 20 && constantUtils.getpStyle() <= 26)
	                        {
	                            if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempHZ() * constantUtils.getBj_jqmj() / 10 > constantUtils.getCgqlc() * constantUtils.getQjdgs() * 1.5F || constantUtils.getTempHZ() * constantUtils.getBj_jqmj() / 10 < -0.1F * constantUtils.getCgqlc() * constantUtils.getQjdgs()))
	                            {
	                                constantUtils.getBhCount()[5] += 1;
	                            }
	                            else
	                            {
	                                constantUtils.getBhCount()[5] = 0;
	                            }
	                        }
	                        else
	                        {
	                            if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempHZ() > constantUtils.getCgqlc() * constantUtils.getQjdgs() * 1.5F || constantUtils.getTempHZ() < -0.1 * constantUtils.getCgqlc() * constantUtils.getQjdgs()))
	                            {
	                                constantUtils.getBhCount()[5] += 1;
	                            }
	                            else
	                            {
	                                constantUtils.getBhCount()[5] = 0;
	                            }
	                        }
	                    }
	                    else if (constantUtils.getYljsfs() != 2)
	                    {
	                        if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempYY() > constantUtils.getCgqlc() || constantUtils.getTempYY() < -0.1 * constantUtils.getCgqlc()))
	                        {
	                            constantUtils.getBhCount()[5] += 1;
	                        }
	                        else
	                        {
	                            constantUtils.getBhCount()[5] = 0;
	                        }
	                    }

	                    if (constantUtils.getBhCount()[5] > 3)
	                        constantUtils.setGzinfobool(true);

	                    if (constantUtils.isGzinfobool())
	                    {
	                        if (constantUtils.getCgqlx() != 3)
	                        {
	                           constantUtils.setGzinfo("油压在量程之外，已暂停试验，请检查现场！");
	                           constantUtils.setGzinfomusic(8);
	                        }
	                        else
	                        {
	                            constantUtils.setGzinfo("荷载在量程之外，已暂停试验，请检查现场！");
	                            constantUtils.setGzinfomusic(8);
	                        }
	                        constantUtils.setZanTingzd(true);
	                        constantUtils.setJzbh(true);
	                        return;
	                    }
	                }
	            }
				
				//位移回弹报警
				if (constantUtils.isBoolkbbj())
				{
					if (constantUtils.getsTatus() > 4)
					{

						if (constantUtils.isXiezaihuitanflag())
						{
							constantUtils.setGzinfobool(true);
						}
						
						if (constantUtils.isGzinfobool())
						{
	                        constantUtils.setGzinfo("卸载时位移回弹，已暂停试验，请检查现场！");
	                        constantUtils.setGzinfomusic(10);
							
							constantUtils.setZanTingzd(true);
							constantUtils.setWybh(true);
							return;
						}

					}
					else if (constantUtils.getsTatus() > 0 && constantUtils.getsTatus() <= 4)
					{
						if (constantUtils.isJiazaihuitanflag())
						{
							constantUtils.setGzinfobool(true);
						}
						if (constantUtils.isGzinfobool())
						{
	                        constantUtils.setGzinfo("加载时位移回弹，已暂停试验，请检查现场！");
	                        //加载播放语音
	                        constantUtils.setGzinfomusic(11);
							
							constantUtils.setZanTingzd(true);
							constantUtils.setWybh(true);
							return;
						}
					}
				}
				
	           //油泵电机控制故障
				if (constantUtils.getDbYl() == 3)
				{                
	                // Ybkzgz is compared directly here rather than through a BhCount slot, so no
	                // per-pass counter is kept.
	                if (constantUtils.getYbkzgz() > 3)
	                {
	                    constantUtils.setGzinfobool(true);
	                }
	                if (constantUtils.isGzinfobool())
	                {
	                   if (constantUtils.isSZyyType() ==true)
	                   {
	                        constantUtils.setGzinfo("油泵电机控制故障，请关断油泵电源！");
	                        constantUtils.setsToppType(2);
	                        return;
	                    }
	                    else
	                    {
	                        constantUtils.setGzinfo("电机控制故障，已暂停试验，请关断油泵电源！");
	                        constantUtils.setGzinfomusic(13);
							
	                        constantUtils.setJzbh(true);
	                        constantUtils.setZanTingzd(true);
	                        return;
	                    }
	                }
				}

				//千斤顶实际行程报警
				if ((constantUtils.getLxwytd() == 1) && (constantUtils.getCkqbb() >=41) && (constantUtils.getWyType() == 3 || constantUtils.getWyType() == 5) && (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 1 ||constantUtils.getpStyle() == 5))
				{
					if (constantUtils.getQjdcsxc() >= 0 && constantUtils.getQjdxcbjz() > 0 && constantUtils.getTempLxwy() > constantUtils.getQjdxcbjz())
					{
						constantUtils.getBhCount()[7]++;
					}
					else
					{
						constantUtils.getBhCount()[7] = 0;
					}
					if (constantUtils.getBhCount()[7] > 3)
					{
						constantUtils.setGzinfobool(true);
					}

					if (constantUtils.isGzinfobool())
					{
						if (constantUtils.isSZyyType() ==true)
						{
							constantUtils.setGzinfo("千斤顶实际行程超报警值，已强停油泵，请检查！");
							constantUtils.setsToppType(2);
							return;
						}
						else
						{
							constantUtils.setGzinfo("千斤顶实际行程超报警值，已暂停试验，请检查！");
							constantUtils.setZanTingzd(true);
							constantUtils.setWybh(true);
							//语音
							constantUtils.setGzinfomusic(14);
							return;
						}
					}
				}

				// From here on the checks only add list entries and never return early. Each one
				// clears Gzinfo first so that an earlier message is not added twice.
				if (constantUtils.getScsjkg() == 2 && constantUtils.isProbeginer())
				{
					constantUtils.setGzinfo("");
					// A tip value of "1" means the GPRS tip is not shown.
					if (!constantUtils.getGprsTips().equals("1"))
					{
						constantUtils.setGzinfo(constantUtils.getGprsTipsMain());
					}
					if (!(constantUtils.getGzinfo().equals("")))
					{
						constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
					}
				}

				// Warns about gauges nearing their stop only while unloading. WyfxDat gives each
				// gauge's direction. A positive direction with a negative zeroed reading is listed
				// as "about to bottom out", and a negative direction with a positive reading as
				// "about to lift off".
				if (constantUtils.getpStyle() == 3 || constantUtils.getpStyle() == 6)
				{
					constantUtils.setGzinfo("");
					String strwyoutys = ""; String strwyoutjk = "";
					if (constantUtils.getsTatus() > 4)
					{
						for (i = 0; i < 4; i++)
						{
							if (constantUtils.getWy()[i] == 1 && constantUtils.getWyState()[i] == 0)
							{
								if (constantUtils.getWyfxDat()[i] > 0)
								{
									if (-1 * constantUtils.getZeroWy()[i] > 0)
									{
										strwyoutys = strwyoutys + String.format("%d ", i + 1);
									}
								}
								else if (constantUtils.getWyfxDat()[i] < 0)
								{
									if (-1 * constantUtils.getZeroWy()[i] < 0)
									{
										strwyoutjk = strwyoutjk + String.format("%d ", i + 1);
									}
								}
							}
						}

						strwyoutys = strwyoutys.trim(); strwyoutjk = strwyoutjk.trim();
						if (!(strwyoutys.equals("")) && !(strwyoutjk.equals("")))
						{
							constantUtils.setGzinfo("位移表" + strwyoutys + "即将压死，" +
	                              strwyoutjk + "即将架空，请及时调表！");
	                        //声音标签
	                    	constantUtils.setGzinfomusic(12);
						}
						else if (!(strwyoutys.equals("")) && strwyoutjk.equals(""))
						{
	                        constantUtils.setGzinfo("位移表" + strwyoutys + "即将压死，请及时调表！");
	                        //声音标签
	                        constantUtils.setGzinfomusic(13);
						}
						else if ((strwyoutys.equals("")) && !(strwyoutjk.equals("")))
						{
							constantUtils.setGzinfo("位移表" + strwyoutjk + "即将架空，请及时调表！");
							//声音标签
							constantUtils.setGzinfomusic(14);
						}
						else if ((strwyoutys.equals("")) && strwyoutjk.equals(""))
						{
							constantUtils.setGzinfo("");
						}

					}

	                if (!(constantUtils.getGzinfo().equals("")))
	                    constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}

				//测控器电量报警
				constantUtils.setGzinfo("");
				// From version 13, only power loss is reported. Older controllers report the
				// battery level in tenths: Qddl 0 warns of shutdown, and 1 or 2 show "10%" or
				// "20%".
				if (constantUtils.getCkqbb() >= 13)
				{
					if (constantUtils.getQdjd() == 1)
					{
						constantUtils.setGzinfo("测控器断电，请检查测控器电源！");
						constantUtils.setGzinfomusic(0);
					}

	                if (!(constantUtils.getGzinfo().equals("")))
	                    constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}
				else
				{

					if (constantUtils.getQdjd() == 1 && constantUtils.getQddl() == 0)
					{
						constantUtils.setGzinfo("前端电量过低，即将停止工作！");

						//声音标签
						constantUtils.setGzinfomusic(15);
					}
					else if (constantUtils.getQdjd() == 1 && constantUtils.getQddl() <= 2)
					{
						constantUtils.setGzinfo(String.format("前端电量还剩%d", constantUtils.getQddl() * 10) + "%，请及时充电！");

						//声音标签
						constantUtils.setGzinfomusic(16);
					}
					else
					{
						constantUtils.setGzinfo("");
					}

					if (!(constantUtils.getGzinfo().equals("")))
					{
						CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
	                    constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
					}
				}

				//拉线位移断线检查
				constantUtils.setGzinfo("");
				if (constantUtils.getLxwytd() == 1 && constantUtils.getCkqbb() >= 41 && (constantUtils.getWyType() == 3 || constantUtils.getWyType() == 5))
				{
					// A disconnect is listed only once its fault count (Lxwygzbj, Wygzbj or
					// Hz8XXgzbj) passes 15.
					if (constantUtils.getLxwyState() == 1 && constantUtils.getLxwygzbj() > 15)
					{
						constantUtils.setGzinfo("拉线位移未连接，请检查现场！");
						
					}
					if (!constantUtils.getGzinfo().equals(""))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}

				constantUtils.setGzinfo("");
				if (constantUtils.getThreeweiwen() == 1)
			    {
					if (constantUtils.isBoolkbbj() && constantUtils.getsTatus() > 1 && constantUtils.getsTatus() < 4)
					{
						constantUtils.setGzinfo("加载持续3小时未稳定，请检查现场！");
					}
				}
				if (!constantUtils.getGzinfo().equals(""))
				{			
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}

				//油泵油量报警
				if (constantUtils.getDbYl() == 3)
				{
					constantUtils.setGzinfo("");
					if (constantUtils.getYeWei() > 15)
					{
						constantUtils.setGzinfo("油泵剩余油量过少，请添加液压油！");

						//声音标签
						constantUtils.setGzinfomusic(12);
					}

					if (constantUtils.getCkqbb() >= 66 && constantUtils.getOilLevelWarn() > 15)
					{
						constantUtils.setGzinfo("油泵剩余油量过少，请添加液压油！");
						constantUtils.setGzinfomusic(12);
					}

					if (!constantUtils.getGzinfo().equals(""))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}

				// The peak-capture message only applies to the second channel (Ckqbh1_3 == 1) with
				// pStyle 21 to 26, in state "jl_by_wy".
				if (constantUtils.getCkqbh1_3() == 1 && constantUtils.getpStyle() > 20 && constantUtils.getpStyle() <= 26)
				{
					constantUtils.setGzinfo("");
					if (constantUtils.getBj_zj_state().equals("jl_by_wy"))
					{
						if (constantUtils.getBj_zj_fz().getHz() > 0)
						{
							constantUtils.setGzinfo("已捕捉到峰值" + String.format("%.2f", constantUtils.getBj_zj_fz().getHz()) + "MPa，位移每变动0.5mm记录一次。");
						}
						else
						{
							constantUtils.setGzinfo("已捕捉到峰值，位移每变动0.5mm记录一次。");
						}
						//声音标签
						constantUtils.setGzinfomusic(21);
					}

					if (!(constantUtils.getGzinfo().equals("")))
						constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}
				
				//任一通道位移断线检查
				constantUtils.setGzinfo("");
				String sswywain = "";
				for (i = 0; i < 4; i++)
				{
			       if (constantUtils.getWyState()[i] == 1 && constantUtils.getWy()[i] == 1 && constantUtils.getWygzbj()[i] > 15)
			       {
			           sswywain=sswywain+String.format("%d ", i + 1);
				   }
				}
			    sswywain = sswywain.trim();
				if (!sswywain.equals(""))
				{
			    	// Wywlj decides whether a disconnected gauge stops the test through
			    	// WyGZtingzhi or only shows a warning. Every other path clears WyGZtingzhi.
			    	if (constantUtils.isWywlj())
			    	{
					   if (constantUtils.isSZyyType()  ==true)
	                   {
	                		constantUtils.setGzinfo("位移" + sswywain + "未连接，停止预压，待连上后恢复！");
	                    }
	                    else
	                    {
	                    	constantUtils.setGzinfo("位移" + sswywain + "未连接，停止试验，待连上后恢复！");
	                    }
					   constantUtils.setWyGZtingzhi(true);
					   constantUtils.getIptTag()[5] = true;
				    }
				    else
				    {
				    	constantUtils.setWyGZtingzhi(false);
				    	constantUtils.setGzinfo("位移" + sswywain + "未连接，请检查现场！");
				    }				  
				}
				else
				{
					constantUtils.setWyGZtingzhi(false);
				}
				
				if(!(constantUtils.getGzinfo().equals("")))
				constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());

				//判断是否稳荷停止试验
				constantUtils.setGzinfo("");
			     // Load below the hold-up limit stops counting in sTatus 2, 3 and 6 and up. The 4
			     // and 5 states are excluded.
			     if ((constantUtils.getsTatus() == 2 || constantUtils.getsTatus() == 3 || constantUtils.getsTatus() > 5) && constantUtils.isHzyanchi())
				 {
				     constantUtils.setGzinfo("荷载低于补载下限，停止记数，待加上后恢复！");

					 constantUtils.getIptTag()[3] = true;
				 }

				if (!(constantUtils.getGzinfo().equals("")))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());

				//恢复试验提醒
				constantUtils.setGzinfo("");
				if (constantUtils.getsTatus() >= 5)
				{
					// The recovery flag is cleared once the load reaches the alarm load again, and
					// it is always cleared before unloading starts.
					if (constantUtils.isQyztjcbz())
					{
						if (constantUtils.getTempHZ() >= constantUtils.getIniBjHz())
						{
							constantUtils.setQyztjcbz(false);
						}
						else
						{
							constantUtils.setGzinfo("正在恢复试验，请稍后！");
						}
					}
				}
				else
				{
					constantUtils.setQyztjcbz(false);
				}
				if (!(constantUtils.getGzinfo().equals("")))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());

				//主机电量的提示按照电量百分比考虑
				constantUtils.setGzinfo("");
				// Host battery at 5 percent or less stops the test unless Bjctr1 or Zjcd is 1.
				// Each of those paths clears Zjdl_low_tingzhi.
				if (!(constantUtils.getBjctr1() == 1))
				{
					if (!(constantUtils.getZjcd() == 1))
					{
						if (!(constantUtils.getZjdlbfb() > 5))
						{
							if (!constantUtils.isSZyyType())
	                        {
	                            constantUtils.setGzinfo("主机电量过低，停止试验，待充电后恢复！");
	                        }
	                        else
	                        {
	                            constantUtils.setGzinfo("主机电量过低，停止预压，待充电后恢复！");
	                        }

							constantUtils.setZjdl_low_tingzhi(true);
						}
						else
						{
							constantUtils.setZjdl_low_tingzhi(false);
						}
					}
					else
					{
						constantUtils.setZjdl_low_tingzhi(false);
					}
				}
				else
				{
					constantUtils.setZjdl_low_tingzhi(false);
				}
				if (!constantUtils.getGzinfo().equals(""))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());

				//负荷断线提示
				constantUtils.setGzinfo("");
				if (constantUtils.getHz8XX() == 1 && constantUtils.getHz8XXtd() > 0)
				{
					String sshzwain = "";
					for (i = 0; i < 8; i++)
					{
						if (constantUtils.getHz8XXState()[i] == 1 && constantUtils.getHz8XXkg()[i] == 1 && constantUtils.getHz8XXgzbj()[i] > 15)
						{
							sshzwain = sshzwain + String.format("%d ", i + 1);
						}
					}
					sshzwain = sshzwain.trim();
					if (!sshzwain.equals(""))
					{
						if (!constantUtils.isSZyyType())
					    {
						    constantUtils.setGzinfo("荷载" + sshzwain + "未连接，停止试验，待连上后恢复！");
						}
					    else
					    {
						    constantUtils.setGzinfo("荷载" + sshzwain + "未连接，停止预压，待连上后恢复！");
					    }
						constantUtils.setHzGZtingzhi(true);
						constantUtils.getIptTag()[4] = true;
				    }
				    else
				    {
				    	constantUtils.setHzGZtingzhi(false);
				    }
					if (!constantUtils.getGzinfo().equals(""))
						constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
			    }
			   else
			   {
				   // Without the eight-point option, a sensor fault needs HzState != 0 and more
				   // than 15 fault counts. The stop flag is set even when Cgqlx is not 2, in which
				   // case no text is shown.
				   if (constantUtils.getHzState() != 0 && constantUtils.getHzgzbj() > 15)
				   {
					   if (!constantUtils.isSZyyType())
	                   {
	                       if (constantUtils.getCgqlx() == 2)
	                       {

	                           if (constantUtils.getHzState() == 1)
	                           {
	                               constantUtils.setGzinfo("780传感器未连接，停止试验，待连上后恢复！");
	                           }
	                           else if (constantUtils.getHzState() == 2)
	                           {
	                               constantUtils.setGzinfo("780传感器未识别，停止试验，待识别后恢复！");
	                           }
	                       }

	                   }
						else
	                    {
	                       if (constantUtils.getCgqlx() == 2)
	                       {

	                           if (constantUtils.getHzState() == 1)
	                           {
	                               constantUtils.setGzinfo("780传感器未连接，停止预压，待连上后恢复！");
	                           }
	                           else if (constantUtils.getHzState() == 2)
	                           {
	                               constantUtils.setGzinfo("780传感器未识别，停止预压，待识别后恢复！");
	                           }
	                       }

	                    }
	                    constantUtils.setHzGZtingzhi(true);
					    constantUtils.getIptTag()[4] = true;
					}
				   else
				   {
					   constantUtils.setHzGZtingzhi(false);
				   }
				  if (!constantUtils.getGzinfo().equals(""))
					  constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
			   }

			   //油泵强停提示
			  constantUtils.setGzinfo("");
			  // Any nonzero sToppType is reported as an active forced stop, including one set
			  // earlier in this pass.
			  if (constantUtils.getsToppType() != 0)
			  {
				  constantUtils.setGzinfo("油泵强停中，请到“手动控载”中解除强停！");
			  }
			  if (!(constantUtils.getGzinfo().equals("")))
			  {
				  constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
			  }

			  // The "normal" line is added only when no other entry was added in this pass.
			  if (constantUtils.isProbeginer() && constantUtils.getLst_gzwarning().size() <= 0)
			  {
				  constantUtils.getLst_gzwarning().add(ckqh + "仪器试验运行正常！");
			  }
			  else if (constantUtils.isSZyyType() && constantUtils.getLst_gzwarning().size() <= 0)
			  {
				  constantUtils.getLst_gzwarning().add(ckqh + "仪器预压运行正常！");
			  }
			  return;
			}

			//加载保护时间到
			if (!constantUtils.isSZyyType() && (constantUtils.isSZyyType() || !(constantUtils.getIniBjHz() <= 0) || constantUtils.getLjxzbh() != 0))
			{
				constantUtils.setGzinfo("加载保护时间到，已暂停试验，请检查现场！");
				constantUtils.getIptTag()[6] = true;
				constantUtils.setJzbh(true);
				constantUtils.setZanTingzd(true);
				constantUtils.setGzinfomusic(1);
			}
			else
			{
				constantUtils.setGzinfo("加载保护时间到，已强停油泵，请检查现场！");
				constantUtils.setsToppType(2);
			}
		}
		else
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
		}
	}



	private int gzcount1 = 0;
	  private int gzcount2 = 0;
	private void BaoJing() { 


		// The current unit's warnings come first, followed by those of every other unit, so the
		// list order stays the same between calls.
		ArrayList<String> lst_gzwarning = new ArrayList<String>();
		for (int j = 0; j < CommonClass.Par[CommonClass.Parcurctr].getLst_gzwarning().size(); j++) {
			String str = (String) CommonClass.Par[CommonClass.Parcurctr].getLst_gzwarning().get(j);
			lst_gzwarning.add(str);
		}
		for (int i = 0; i < CommonClass.Par.length; i++) {
			if (i != CommonClass.Parcurctr) {
				if (CommonClass.Par[i].getLst_gzwarning().size() > 0) {
					for (int j = 0; j < CommonClass.Par[i].getLst_gzwarning().size(); j++) {
						String str = (String) CommonClass.Par[i].getLst_gzwarning().get(j);
						lst_gzwarning.add(str);
					}
				}
			}
		}
		if (lst_gzwarning.size() > 0) {
			// gzcount2 slows the rotation, so the tip changes on every third call with warnings;
			// gzcount1 walks the list and wraps to 0 when it passes the end, which also covers a
			// list that shrank.
			gzcount2++;
			if (gzcount2 > 2) {
				if (gzcount1 < lst_gzwarning.size()) {
					String sgz = lst_gzwarning.get(gzcount1);
					tvTip.setText(sgz);
					tvTip.setTextColor(Color.RED);
					// Messages that report normal running are shown in blue, all others in red.
					if (sgz.contains("运行正常")) {
						tvTip.setTextColor(Color.BLUE);
					}
					gzcount1++;
				} else {
					gzcount1 = 0;
					String sgz = lst_gzwarning.get(gzcount1);
					tvTip.setText(sgz);
					tvTip.setTextColor(Color.RED);
					if (sgz.contains("运行正常")) {
						tvTip.setTextColor(Color.BLUE);
					}
					gzcount1++;
				}
				gzcount2 = 0;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKey = false;
		switch (keyCode) {
			// Back is consumed so that it does not close this activity; other keys keep their
			// default handling.
			case KeyEvent.KEYCODE_BACK:
				isKey = true;
				break;
			default:
				isKey = super.onKeyDown(keyCode, event);
				break;
		}
		return isKey;
	}
	private void YcReadThreadini(final int i) {
		CommonClass.Par[i].setDoThread(new Runnable() {
			@Override
			public void run() {
				try {
					// This runs on its own thread, and only one line is read per send; the socket
					// is closed right after, so each send gets exactly one reply.
					String temp = CommonClass.Par[i].getmBufferedReader().readLine();
					if (temp != null) {
						// The buffer is cleared first so that the reply from the last send is not
						// appended to the new one.
						CommonClass.Par[i].setReMsg("");
						CommonClass.Par[i].setReMsg(CommonClass.Par[i].getReMsg() + temp);
						Message msg = new Message();
						msg.what = 1;
						// The reply is handed to the handler so that YcReadPort runs on the thread
						// that created the handler, not the socket thread.
						CommonClass.Par[i].getmHandler().sendMessage(msg);
						CommonClass.Par[i].getSt().AllClose();
					}
				} catch (Exception e) {
					// Unit numbers in logs are shown from 1, as Ckqbh1_3 counts from 0.
					Log.e("stReadRunErr" + (CommonClass.Par[i].getCkqbh1_3() + 1) + "", (CommonClass.Par[i]
							.getCkqbh1_3() + 1)
							+ "# " + e.toString());
				}
			}
		});
		CommonClass.Par[i].setmHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					if (msg.what == 1 && !CommonClass.Par[i].getReMsg().equals("")) {
						YcReadPort(CommonClass.Par[i]);
					}
				} catch (Exception e) {
					Log.e("stReadHandErr" + (CommonClass.Par[i].getCkqbh1_3() + 1) + "",
							(CommonClass.Par[i].getCkqbh1_3() + 1) + "# " + e.toString());
				}
			}
		});
	}
	private void YcReadPort(ConstantUtils constantUtils) {
		// Replies are only processed while a send or state check is still pending; once both flags
		// are set, later replies are dropped.
		if (!constantUtils.isGprsOK() || !constantUtils.isStateOK()) {
			String huiy = constantUtils.getReMsg();
			if (!huiy.equals("")) {
				Base64 base64 = new Base64();
				byte[] decodeStr = base64.decode(huiy);
				String huiying = new String(decodeStr);
				Log.i("stRok" + (constantUtils.getCkqbh1_3() + 1) + "",
						(constantUtils.getCkqbh1_3() + 1) + "# " + "收到<-"
								+ huiy.length() + "字节：" + huiying + "");
				if (constantUtils.getYcinfo().getScsj().equals("n")) {
					// The -1 limit keeps trailing empty fields, so a message that starts and ends
					// with the ⊙⊙ separator still yields hy[0] as the header and hy[2] as the
					// trailer.
					String[] hy = huiying.split("⊙⊙", -1);
					// Fewer than three ⊙⊙ fields means this is not a data reply, so it is tried as
					// an @@-framed picture reply instead.
					if (hy.length < 3) {
						String[] hy2 = huiying.split("@@");
						if (hy2.length >= 3) {
							String mlh = hy2[1].trim();
							// The command must begin with "0001" and a separator, since strHang is
							// taken from offset 5 onward; a command shorter than four characters
							// throws here and is logged by the handler.
							if (hy2[0].equals("Sttpn_$$")
									&& mlh.substring(0, 4).equals("0001")
									&& hy2[2].equals("End_$$")) {
								String[] strHang = mlh.substring(5).split(
										"\\|");
								// The reply must carry at least eleven |-separated fields, as
								// indexes 9 and 10 are read without a length check.
								constantUtils.setDwdm(strHang[9]);
								constantUtils.setSjkid(strHang[10]);
								constantUtils.setStateOK(true);
								constantUtils.setTuBool(2);
							} else if (hy2[0].equals("Sttp__$$")
									&& mlh.substring(0, 4).equals("0001")
									&& hy2[2].equals("End_$$")) {
								String[] strHang = mlh.substring(5).split(
										"\\|");
								if (!strHang[0].equals("YES")) {
									if (strHang[0].equals("NO")) {
										constantUtils.setGprsTips("0");
										constantUtils.setGprsTipsMain("图片上传失败！");
									}
								}
								constantUtils.setStateOK(true);
								constantUtils.setTuBool(0);
							}
						}
					} else {
						String sjHead = "JCQSJ_$$";
						if (constantUtils.getYcinfo().getYqms()
								.equals("jswx")) {
							sjHead = "JCQWX_$$";
						}
						if (hy[0].equals(sjHead) && hy[2].equals("End_$$")) {
							String[] hyChild = hy[1].split("\\|", -1);
							// At least seven fields are required for a data reply and six for a
							// state reply before updatedfsj runs; shorter replies are ignored and
							// the flags stay unset.
							if (hyChild.length >= 7) {
								updatedfsj(constantUtils, hyChild,
										0);
								constantUtils.setGprsOK(true);
								constantUtils.setGprstest(false);
							}
						} else if (hy[0].equals("Strz__$$")
								&& hy[2].equals("End_$$")) {
							String[] hyChild = hy[1].split("\\|", -1);
							if (hyChild.length >= 6) {
								updatedfsj(constantUtils, hyChild,
										1);
								constantUtils.setStateOK(true);
							}
						}
					}
				} else {
					String[] hy = huiying.split("@@");
					if (hy.length >= 3) {
						String mlh = hy[1].trim();
						if (mlh.equals("101")) {
							constantUtils.setGprsTips("0");
							constantUtils.setGprsTipsMain("设备未登记！");
							constantUtils.setGprstest(false);
							constantUtils.setGprsOK(true);
						} else if (mlh.equals("102")) {
							constantUtils.setGprsTips("0");
							constantUtils.setGprsTipsMain("流水号未备案！");
							constantUtils.setGprstest(false);
							constantUtils.setGprsOK(true);
							constantUtils.getLst_GPRS().clear();
						} else if (mlh.equals("103")) {
							constantUtils.setGprsTips("0");
							constantUtils.setGprsTipsMain("数据上传出现格式错误！");
							constantUtils.setGprstest(false);
							constantUtils.setGprsOK(true);
							constantUtils.getLst_GPRS().clear();
						} else if (mlh.equals("104")) {
							constantUtils.setGprsTips("0");
							constantUtils.setGprsTipsMain("当前设备已被占用！");
							constantUtils.setGprstest(false);
							constantUtils.setGprsOK(true);
							constantUtils.getLst_GPRS().clear();
						} else if (mlh.equals("105")) {
							constantUtils.setGprsTips("1");
							constantUtils.setGprsTipsMain("测试成功！");
							constantUtils.setGprstest(false);
							constantUtils.setGprsOK(true);
							constantUtils.getLst_GPRS().clear();
						} else if (mlh.length() >= 7
								&& (mlh.substring(0, 4).equals("0001") || mlh
										.substring(0, 4).equals("0002"))) {
							if (mlh.substring(5).equals("YES")) {
								updatedfsj(constantUtils, new String[0],
										1);
								constantUtils.setStateOK(true);
							}
						} else if (mlh.equals("100")
								|| (mlh.length() >= 8
										&& mlh.substring(0, 4).equals("GPRS") && mlh
										.substring(mlh.length() - 4).equals(
												"OVER"))) {
							updatedfsj(constantUtils, new String[0],
									0);
							if (mlh.equals("100")) {
								constantUtils.setGprsTips("1");
								constantUtils.setGprsTipsMain("数据上传成功");
							} else if (mlh.substring(0, 4).equals("GPRS")
									&& mlh.substring(mlh.length() - 4).equals(
											"OVER")) {
								constantUtils.setGprsTips("0");
								// For "GPRS...OVER" the text between the four-character prefix and
								// suffix is shown as the message, e.g. "GPRSbusyOVER" shows
								// "busy".
								constantUtils.setGprsTipsMain(mlh.substring(4,
										mlh.length() - 4));
							}
							constantUtils.setGprsOK(true);
							constantUtils.setGprstest(false);
						}
					}
				}
			}
		}
	}
	private void YcWriteDfsj(ConstantUtils constantUtils) {
		if (constantUtils.getLst_GPRS().size() > 0) {
			if (constantUtils.getYcinfo().getScsj().equals("n")) {
				constantUtils.setSt(new SocketThread());
				constantUtils.getSt().SocketStart(
						constantUtils.getYcinfo().getYcip(),
						constantUtils.getYcinfo().getYcdk());
				if (constantUtils.getSt().isConnected()) {
					StringBuilder rdfsj = new StringBuilder("");
					StringBuilder rdfsjlog = new StringBuilder("");
					Base64 base64 = new Base64();
					try {
						// The uuid comes from the file record keyed by the first queued record's
						// lsh and zh, even when several records are sent together.
						String lsh = ((DaifashujuData) constantUtils.getLst_GPRS().get(0))
								.getLsh();
						String zh = ((DaifashujuData) constantUtils.getLst_GPRS().get(0)).getZh();
						WenJianEntity wj = constantUtils.getMysqldfwj()
								.selectIndexesValue(lsh, zh);
						String uuid = wj.getBak1();
						// The payload starts and ends with ⊙⊙, and every queued record is joined
						// with it, so the receiver can split it with empty edge fields.
						StringBuilder rstemp = new StringBuilder("⊙⊙");
						for (int i = 0; i < constantUtils.getLst_GPRS().size(); i++) {
							rstemp.append(((DaifashujuData) constantUtils.getLst_GPRS().get(i))
									.getText()
									+ "⊙⊙");
						}
						String msgText = base64.encode(rstemp.toString()
								.getBytes());
						String sjHead = "JCQSJ_$$";
						if (constantUtils.getYcinfo().getYqms()
								.equals("jswx")) {
							sjHead = "JCQWX_$$";
						}
						// Frame layout: header, record count, uuid, encoded length, then the
						// Base64 body and the End_$$ trailer, each block separated by ￡￡￡. For
						// example, two records with a 40-char body give
						// "JCQSJ_$$2|uuid|40￡￡￡...￡￡￡End_$$".
						rdfsj.append(
								sjHead
										+ constantUtils.getLst_GPRS().size()
										+ "|").append(uuid + "|")
								.append(msgText.length() + "￡￡￡");
						rdfsj.append(msgText + "￡￡￡End_$$");
						String contents = rdfsj.toString();
						// The reader and writer are stored before the reader thread starts,
						// because that thread reads through getmBufferedReader.
						constantUtils.setmBufferedReader(constantUtils.getSt()
								.getBufferedReader());
						constantUtils.setmPrintWriter(constantUtils.getSt()
								.getPrintWriter());
						constantUtils.getmPrintWriter().print(contents);
						constantUtils.getmPrintWriter().flush();
						constantUtils.setThread(new Thread(constantUtils
								.getDoThread()));
						constantUtils.getThread().start();
						constantUtils.setGprsErr("stfsok");
						// The log copy holds the plain payload in place of the Base64 body, so it
						// shows what was sent in readable form.
						rdfsjlog.append(
								sjHead + constantUtils.getLst_GPRS().size()
										+ "|").append(uuid + "|")
								.append(msgText.length() + "￡￡￡");
						rdfsjlog.append(rstemp.toString() + "￡￡￡End_$$");
						Log.i("stWDfsj"
								+ (constantUtils.getCkqbh1_3() + 1) + "",
								(constantUtils.getCkqbh1_3() + 1) + "# "
										+ "发送->" + contents.length() + "字节: "
										+ rdfsjlog.toString());
					} catch (IOException e) {
						constantUtils.setGprsErr("stfserr");
						Log.e("stWErr"
								+ (constantUtils.getCkqbh1_3() + 1) + "",
								(constantUtils.getCkqbh1_3() + 1) + "# "
										+ e.toString());
					}
				} else {
					constantUtils.setGprsErr("stfserr");
					Log.e("stWErr"
							+ (constantUtils.getCkqbh1_3() + 1) + "",
							(constantUtils.getCkqbh1_3() + 1) + "# "
									+ "socket连接失败！");
				}
			} else if (constantUtils.getYcinfo().getScsj().equals("45")) {
				// Only the first queued record is sent per call on the serial or Bluetooth path.
				String contents = ((DaifashujuData) constantUtils.getLst_GPRS().get(0)).getText();
				// ISO-8859-1 maps each char 0-255 to exactly one byte, so a text that carries raw
				// byte values keeps its length and values; the default charset could expand them
				// into multibyte sequences.
				byte[] buf2 = contents.getBytes(StandardCharsets.ISO_8859_1);
				if (constantUtils.getYcinfo().getYqms()
						.equals("jstx")) {
					if (constantUtils.getUartInterface() == null) {
						constantUtils.setGprsErr("usbfserr");
						// With no USB interface the send is reported as failed and the queue is
						// left as it is.
						return;
					}
					constantUtils.getUartInterface().SendData(45, buf2);
					constantUtils.setGprsErr("usbfsok");
				} else if (constantUtils.getYcinfo().getYqms()
						.equals("jstxb")
						|| constantUtils.getYcinfo().getYqms()
								.equals("fj")) {
					if (constantUtils.getBsocket() == null
							|| !constantUtils.getBsocket().isConnected()) {
						constantUtils.setGprsErr("bluetoothfserr");
						return;
					} else {
						try {
							OutputStream os = constantUtils.getBsocket()
									.getOutputStream();
							os.write(buf2);
							constantUtils.setGprsErr("bluetoothfsok");
						} catch (IOException e) {
							Log.e(
									"stWErr"
											+ (constantUtils.getCkqbh1_3() + 1)
											+ "",
									(constantUtils.getCkqbh1_3() + 1) + "# "
											+ e.toString());
							constantUtils.setGprsErr("bluetoothfserr");
							return;
						}
					}
				}
				if (buf2.length > 13) {
					// Java bytes are signed, so -1 here is a 0xFF byte at offset 13; only then is
					// the head record marked sent and the GPRS flags set without waiting for a
					// reply, and any other payload is just logged as hex.
					if (buf2[13] == -1) {
						updatedfsj(constantUtils, new String[0], 0);
						constantUtils.setGprsOK(true);
						constantUtils.setGprstest(false);
						Log.i("txWsj"
								+ (constantUtils.getCkqbh1_3() + 1) + "",
								(constantUtils.getCkqbh1_3() + 1) + "# "
										+ " 发送控载符！");
					} else {
						String strtemp1 = "";
						for (int ii = 0; ii < buf2.length; ii++) {
							strtemp1 += String.format("%02X", buf2[ii] & 0xFF)
									+ " ";
						}
						Log.i("txWsj"
								+ (constantUtils.getCkqbh1_3() + 1) + "",
								(constantUtils.getCkqbh1_3() + 1) + "# "
										+ "发送->" + buf2.length + "字节：" + strtemp1);
					}
				} else {
					String strtemp1 = "";
					for (int ii = 0; ii < buf2.length; ii++) {
						strtemp1 += String.format("%02X", buf2[ii] & 0xFF)
								+ " ";
					}
					Log.i("txWsj"
							+ (constantUtils.getCkqbh1_3() + 1) + "",
							(constantUtils.getCkqbh1_3() + 1) + "# " + "发送->"
									+ buf2.length + "字节：" + strtemp1);
				}
			} else {
				constantUtils.setSt(new SocketThread());
				constantUtils.getSt().SocketStart(
						constantUtils.getYcinfo().getYcip(),
						constantUtils.getYcinfo().getYcdk());
				if (constantUtils.getSt().isConnected()) {
					StringBuilder rdfsj = new StringBuilder("");
					StringBuilder rdfsjlog = new StringBuilder("");
					Base64 base64 = new Base64();
					try {
						// On this path only the first record is sent, Base64-encoded and without
						// any framing.
						rdfsj.append(base64.encode(((DaifashujuData) constantUtils.getLst_GPRS()
								.get(0)).getText().getBytes()));
						String contents = rdfsj.toString();
						constantUtils.setmBufferedReader(constantUtils.getSt()
								.getBufferedReader());
						constantUtils.setmPrintWriter(constantUtils.getSt()
								.getPrintWriter());
						constantUtils.getmPrintWriter().print(contents);
						constantUtils.getmPrintWriter().flush();
						constantUtils.setThread(new Thread(constantUtils
								.getDoThread()));
						constantUtils.getThread().start();
						constantUtils.setGprsErr("stfsok");
						rdfsjlog.append(((DaifashujuData) constantUtils.getLst_GPRS().get(0))
								.getText());
						Log.i("stWDfsj"
								+ (constantUtils.getCkqbh1_3() + 1) + "",
								(constantUtils.getCkqbh1_3() + 1) + "# "
										+ "发送->" + contents.length() + "字节: "
										+ rdfsjlog.toString());
					} catch (IOException e) {
						constantUtils.setGprsErr("stfserr");
						Log.e("stWErr"
								+ (constantUtils.getCkqbh1_3() + 1) + "",
								(constantUtils.getCkqbh1_3() + 1) + "# "
										+ e.toString());
					}
				}
			}
		}
	}



	private void YcWriteRz(ConstantUtils constantUtils) {
		// Nothing is sent while the list is empty, so get(0) below always has an entry.
		if (constantUtils.getLst_GPRS_rz().size() > 0) {
			// 判断输出方式
			if (constantUtils.getYcinfo().getScsj().equals("n")) {
				// 连接服务器
				constantUtils.setSt(new SocketThread());
				constantUtils.getSt().SocketStart(constantUtils.getYcinfo().getYcip(), constantUtils.getYcinfo().getYcdk());
				if (constantUtils.getSt().isConnected()) {
					// 连接成功，获取数据
					StringBuilder rdfsj = new StringBuilder("");
					StringBuilder rdfsjlog = new StringBuilder("");
					// base64编码
					Base64 base64 = new Base64();

					try {
						String lsh = constantUtils.getLst_GPRS_rz().get(0).getLsh();
						String zh = constantUtils.getLst_GPRS_rz().get(0).getZh();
						// Only the first entry's lsh and zh are looked up; all entries in the
						// batch are assumed to share that record's uuid. A null result makes
						// getBak1 throw NullPointerException, which is not caught here.
						WenJianEntity wj = constantUtils.getMysqlrz().selectIndexesValue(lsh, zh);
						String uuid = wj.getBak1();

						// The payload starts with the separator and ends each entry with it, so
						// two entries "a","b" give "⊙⊙a⊙⊙b⊙⊙".
						StringBuilder rstemp = new StringBuilder("⊙⊙");
						for(int i=0;i<constantUtils.getLst_GPRS_rz().size();i++){
							rstemp.append(constantUtils.getLst_GPRS_rz().get(i).getText() + "⊙⊙");
						}
						
						// getBytes uses the platform default charset, so the server must decode
						// the Base64 text with the same charset to recover the separators.
						String msgText = base64.encode(rstemp.toString().getBytes());

						// The frame carries the entry count, the uuid from the first entry's index
						// record, and the Base64 length, so a receiver can check the body length
						// before reading the body.
						rdfsj.append("Strz__$$").append(constantUtils.getLst_GPRS_rz().size() + "|").append(uuid + "|")
								.append(msgText.length() + "￡￡￡");
						rdfsj.append(msgText + "￡￡￡" + "End_$$");
						
						String contents = rdfsj.toString();
						// Each send opens a new SocketThread, and the reader thread from
						// getDoThread is started only after the flush so that it waits for the
						// reply to this message.
						constantUtils.setmBufferedReader(constantUtils.getSt().getBufferedReader());
						constantUtils.setmPrintWriter(constantUtils.getSt().getPrintWriter());
						constantUtils.getmPrintWriter().print(contents);
						constantUtils.getmPrintWriter().flush();
						constantUtils.setThread(new Thread(constantUtils.getDoThread()));
						constantUtils.getThread().start();

						// This copy differs from the sent frame only in holding the plain text in
						// place of Base64, for the log; the length field still gives the encoded
						// length.
						rdfsjlog.append("Strz__$$").append(constantUtils.getLst_GPRS_rz().size() + "|").append(uuid + "|")
								.append(msgText.length() + "￡￡￡");
						rdfsjlog.append(rstemp.toString() + "￡￡￡" + "End_$$");

						Log.i("stWRz" + String.valueOf(constantUtils.getCkqbh1_3() + 1), String.valueOf(String.valueOf(constantUtils.getCkqbh1_3() + 1)) + "# " + "发送->"
								+ contents.length() + "字节: " + rdfsjlog.toString());
					} catch (IOException e) {
						// The error is recorded only in mode "n"; the single-entry branch below
						// only logs.
						constantUtils.setGprsErr("stfserr");
						Log.e("stWErr" + String.valueOf(constantUtils.getCkqbh1_3() + 1), String.valueOf(String.valueOf(constantUtils.getCkqbh1_3() + 1)) + "# " + e.toString());
					}
				} else {
					constantUtils.setGprsErr("stfserr");
					Log.e("stWErr" + String.valueOf(constantUtils.getCkqbh1_3() + 1), String.valueOf(String.valueOf(constantUtils.getCkqbh1_3() + 1)) + "# " + "socket连接失败！");
				}
			} else if (!constantUtils.getYcinfo().getScsj().equals("45")) {
				// 连接服务器
				constantUtils.setSt(new SocketThread());
				constantUtils.getSt().SocketStart(constantUtils.getYcinfo().getYcip(), constantUtils.getYcinfo().getYcdk());
				if (constantUtils.getSt().isConnected()) {
					// 连接成功
					StringBuilder rdfsj = new StringBuilder("");
					StringBuilder rdfsjlog = new StringBuilder("");
					Base64 base64 = new Base64();

					try {
						String s = constantUtils.getLst_GPRS_rz().get(0).getText();
						byte[] temp_d = s.getBytes();
						rdfsj.append(base64.encode(temp_d));
						String contents = rdfsj.toString();
						// 发送
						constantUtils.setmBufferedReader(constantUtils.getSt().getBufferedReader());
						constantUtils.setmPrintWriter(constantUtils.getSt().getPrintWriter());
						constantUtils.getmPrintWriter().print(contents);// 发送
						constantUtils.getmPrintWriter().flush();
						constantUtils.setThread(new Thread(constantUtils.getDoThread()));
						constantUtils.getThread().start();

						rdfsjlog.append(constantUtils.getLst_GPRS_rz().get(0).getText());
						Log.i("stWOk" + String.valueOf(constantUtils.getCkqbh1_3() + 1), String.valueOf(String.valueOf(constantUtils.getCkqbh1_3() + 1)) + "# " + "发送->"
								+ contents.length() + "字节: " + rdfsjlog.toString());
					} catch (IOException e) {
						Log.e("stWErr" + String.valueOf(constantUtils.getCkqbh1_3() + 1), String.valueOf(String.valueOf(constantUtils.getCkqbh1_3() + 1)) + "# " + e.toString());
					}
				} else {
					Log.e("stWErr" + String.valueOf(constantUtils.getCkqbh1_3() + 1), String.valueOf(String.valueOf(constantUtils.getCkqbh1_3() + 1)) + "# " + "socket连接失败！");
				}
			}
		}
	}

	private void YcWriteDwdmSjkId(ConstantUtils constantUtils) {
		constantUtils.setSt(new SocketThread());
		constantUtils.getSt().SocketStart(constantUtils.getYcinfo().getYcip(), constantUtils.getYcinfo().getYcdk());
		if (constantUtils.getSt().isConnected()) {
			// 连接成功，获取数据
			try {
				String lsh = constantUtils.getCurlsh();
				String zh = constantUtils.getCurzh();
				String msgText = "Sttpn_$$@@0001|" + constantUtils.getQdBH() + "|" + lsh + "|" + zh + "|@@End_$$";

				Base64 base64 = new Base64();
				msgText = base64.encode(msgText.getBytes());

				// 输出
				constantUtils.setmBufferedReader(constantUtils.getSt().getBufferedReader());
				constantUtils.setmPrintWriter(constantUtils.getSt().getPrintWriter());
				constantUtils.getmPrintWriter().print(msgText);// 发送
				constantUtils.getmPrintWriter().flush();
				constantUtils.setThread(new Thread(constantUtils.getDoThread()));
				constantUtils.getThread().start();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 发截屏
	 */
	private void YcWriteJiePing(ConstantUtils constantUtils) {
		constantUtils.setSt(new SocketThread());
		// 该服务器地址的截屏改发到另一地址
		if (constantUtils.getYcinfo().getYcip().equals("203.0.113.10")) {
			constantUtils.getSt().SocketStart("203.0.113.20", "6633");
		} else {
			constantUtils.getSt().SocketStart(constantUtils.getYcinfo().getYcip(), constantUtils.getYcinfo().getYcdk());
		}

		if (constantUtils.getSt().isConnected()) {
			try {
				// This file name must match the one jiePing writes for the same ckqbh index.
				String filepath = getSDCardPath() + "/jieping" + constantUtils.getCkqbh1_3() + ".png";

				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				// decodeFile returns null when the file is missing or unreadable, and compress on
				// null then throws NullPointerException, which the IOException catch below does
				// not handle.
				Bitmap imageBitmap = BitmapFactory.decodeFile(filepath);

				imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				// The check is in whole KiB: 1,048,576 bytes gives 1024 and keeps quality 100;
				// only 1,049,600 bytes or more (1025 KiB) triggers the second pass at quality 50,
				// which is not checked again.
				if (baos.toByteArray().length / 1024 > 1024) {// 图片大于1M时降低质量重新压缩
					baos.reset();// 重置baos即清空baos
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 质量降为50，把压缩后的数据存放到baos中
				}

				String photo = "";
				try {
					byte[] bytes2 = baos.toByteArray();
					// ISO-8859-1 maps every byte to one char, so the JPEG bytes pass through the
					// String unchanged as long as the writer also encodes with ISO-8859-1.
					photo = new String(bytes2, "ISO-8859-1");
				} catch (IOException e) {
					e.printStackTrace();
				}

				String lsh = constantUtils.getCurlsh();
				String zh = constantUtils.getCurzh();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				String pictime = formatter.format(constantUtils.getCurTime());

				String msgText = "Sttp__$$@@0001|" + lsh + "|" + zh + "|" + pictime + "|" + constantUtils.getM_gpszjjd() + "|" + constantUtils.getM_gpszjwd() + "|"
						+ constantUtils.getQdBH() + "|4|" + constantUtils.getDwdm() + "|" + constantUtils.getSjkid() + "|" + photo + "|@@End_$$";

				// 发送
				constantUtils.setmBufferedReader(constantUtils.getSt().getBufferedReader());
				constantUtils.setmPrintWriter(constantUtils.getSt().getPrintWriter());
				constantUtils.getmPrintWriter().print(msgText);// 发送
				constantUtils.getmPrintWriter().flush();
				constantUtils.setThread(new Thread(constantUtils.getDoThread()));
				constantUtils.getThread().start();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 通过旋转角度获取旋转后的bitmap
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	private void jiePing(int ckqbh) {
		// A stale capture is deleted first, so when compression fails no old image is left to be
		// sent as if it were new.
		String filePath = getSDCardPath() + "/jieping" + ckqbh + ".png";
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
		View dView = getWindow().getDecorView();
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache(true);

		// The copy is taken before the drawing cache is disabled, because disabling it releases
		// the cached bitmap.
		Bitmap bitmap = Bitmap.createBitmap(dView.getDrawingCache());
		dView.setDrawingCacheEnabled(false);

		if (null != bitmap) {
			
			try {  
	            FileOutputStream os = new FileOutputStream(file);  
	            // The data is JPEG even though the file name ends in .png; BitmapFactory detects
	            // the format from the bytes, not the name.
	            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);  
	            os.flush();  
	            os.close();  
	        } catch (Exception e) {  
	            
	        }  
		}
	}
	
	protected void YcTxReadPort(final byte[] buffer, final int size) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the first reply after a test is logged and marks the link OK; later replies
				// are ignored until isGprsOK is reset.
				if (!ctu.isGprsOK()) {
					String ss = "";
					// Each byte becomes two upper-case hex digits plus a space; 0x0A gives "0A ".
					for (int i = 0; i < size; i++) {
						String char1 = Integer.toHexString(buffer[i] & 0xFF);
						if (char1.length() == 1) {
							char1 = '0' + char1;
						}
						ss += char1.toUpperCase() + " ";
					}
					Log.i("txRok" + String.valueOf(ctu.getCkqbh1_3() + 1), String.valueOf(String.valueOf(ctu.getCkqbh1_3() + 1)) + "# " + "收到<-" + size + "字节：" + ss);
					updatedfsj(ctu, new String[0], 0);
					ctu.setGprsOK(true);
					ctu.setGprstest(false);// 关闭gprs连接检测
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (ctu.getYcinfo().getYqms().equals("jstx")) {
			if (ctu.getUartInterface().ResumeAccessory() == 0) {
				try {
					// A short pause after ResumeAccessory returns 0, before SetConfig sets 9600
					// baud, 8 data bits and 1 stop bit.
					Thread.sleep(50);
				} catch (Exception e) {
				}
				ctu.getUartInterface().SetConfig(9600, (byte) 8, (byte) 1, (byte) 0, (byte) 0);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (ctu.getYcinfo().getYqms().equals("jstx")) {
			ctu.getUartInterface().DestroyAccessory(false);
		}
		
		// Both timer and task are cancelled and nulled so that no queued tick posts to the handler
		// after destroy.
		if (timer != null)
			timer.cancel();
		if (task != null)
			task.cancel();
		timer = null;
		task = null;
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
		// Each receiver is nulled after unregistering, so a second call does not unregister it
		// twice and throw IllegalArgumentException.
		if (BatteryIntentReceiver != null) {
			unregisterReceiver(BatteryIntentReceiver);
			BatteryIntentReceiver = null;
		}
		if (mUsbReceiver != null) {
			unregisterReceiver(mUsbReceiver);
			mUsbReceiver = null;
		}
		if (BluetoothChangeReceiver != null) {
			unregisterReceiver(BluetoothChangeReceiver);
			BluetoothChangeReceiver = null;
		}
		if (mTelephonyManager != null)
			mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		if (ScreenLockIntentReceiver != null) {
			unregisterReceiver(ScreenLockIntentReceiver);
			ScreenLockIntentReceiver = null;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void GetXiezaiLjcj(ConstantUtils constantUtils) {
		if (constantUtils.getsTatus() > 5) {
			// -1000 is the value kept when no entry matches.
			constantUtils.setJzbjkbljcj(-1000f);
			ArrayList<ShuJuChenJiang> lst_hzb = CommonClass.Getlst_hzb(constantUtils, constantUtils.getLst_cjb());
			// The loop stops before the last element, so the final entry of lst_hzb is never
			// compared; a later match overwrites an earlier one.
			for (int i = 0; i < lst_hzb.size() - 1; i++) {
				ShuJuChenJiang hzbDBtemp = lst_hzb.get(i);
				// The load value is rounded to hundredths before comparing; 12.345 gives
				// (int)(1234.5+0.5) = 1235.
				int a = (int) (constantUtils.getIniBjHz() * 100 + 0.5f);
				int b = hzbDBtemp.getKzhz_100();
				if (a == b) {
					constantUtils.setJzbjkbljcj(hzbDBtemp.getLjwy());
				}
			}
		}
	}

	// 计算附加时间的累计曲线
	private void GetJiazaiLjcj(ConstantUtils constantUtils) {
		int bjlstemp = 0;
		if (constantUtils.getsTatus() > 1 && constantUtils.getsTatus() < 4 && constantUtils.getJiaHeDengJi() > 1) {
			bjlstemp = constantUtils.getBenjilishi() + constantUtils.getTimejg();
			ArrayList<ShuJuChenJiang> lst_slgt = CommonClass.Getlst_slgt(constantUtils, constantUtils.getLst_cjb());
			for (int i = 0; i < lst_slgt.size(); i++) {
				// Of the entries one level below the current level at time bjlstemp, the last
				// match wins.
				if (lst_slgt.get(i).getJs() == constantUtils.getJiaHeDengJi() - 1 && lst_slgt.get(i).getBjls() == bjlstemp) {
					constantUtils.setSjxttimeljcj(lst_slgt.get(i).getLjwy());
				}
			}
		}
	}

	/**
	 * 判断卸载是否回弹
	 */
	private boolean Xiezaihuitan(ConstantUtils constantUtils) {
		if (constantUtils.getsTatus() > 5) {
			// With a zero load value, a negative average gives false and any other average falls
			// through to the final false, so this case never reports rebound.
			if (constantUtils.getIniBjHz() == 0) {// 如果为0
				if (constantUtils.getPjwy() < 0) {
					return false;
				}
			} else {

				int i, j;
				// 按位移类型选择比较精度
				if (constantUtils.getWyType() == 4 || constantUtils.getWyType() == 5) {
					// Types 4 and 5 compare in thousandths, type 7 in whole units, and all others
					// in hundredths; adding 0.5 rounds half up only for values that are not
					// negative.
					i = (int) (constantUtils.getPjwy() * 1000 + 0.5f);
					j = (int) (constantUtils.getJzbjkbljcj() * 1000 + 0.5f);
				} else if (constantUtils.getWyType() == 7) {
					i = (int) (constantUtils.getPjwy() + 0.5f);
					j = (int) (constantUtils.getJzbjkbljcj() + 0.5f);
				} else {
					i = (int) (constantUtils.getPjwy() * 100 + 0.5f);
					j = (int) (constantUtils.getJzbjkbljcj() * 100 + 0.5f);
				}

				// Rebound means the rounded current average is below the rounded reference.
				if (i < j)
					return true;
				else
					return false;
			}
		}
		return false;
	}

	// 判断是否进入卸载段
	private boolean xiezaihuitanpanduan(ConstantUtils constantUtils) {
		if (constantUtils.isBoolkbbj()) {
			// With the flag set and status at 5 or below, xiezaihuitanflag is left unchanged and
			// false is returned.
			if (constantUtils.getsTatus() > 5) {
				GetXiezaiLjcj(constantUtils);
				if (Xiezaihuitan(constantUtils)) {
					constantUtils.setXiezaihuitanflag(true);
					return true;
				} else {
					constantUtils.setXiezaihuitanflag(false);
					return false;
				}
			}
		} else {
			constantUtils.setXiezaihuitanflag(false);
			return false;
		}
		return false;
	}

	/**
	 * 判断加载是否回弹
	 */
	private boolean jiazaihuitanpanduan(ConstantUtils constantUtils) {
		int i, j;
		if (constantUtils.isBoolkbbj()) {
			// With levels of 1 or less, or status outside 1..4, jiazaihuitanflag is left
			// unchanged.
			if (constantUtils.getsTatus() > 0 && constantUtils.getsTatus() < 5) {
				if (constantUtils.getJiaHeDengJi() > 1) {
					GetJiazaiLjcj(constantUtils);
					// 按位移类型选择比较精度
					if (constantUtils.getWyType() == 4 || constantUtils.getWyType() == 5)
					{
						i = (int) (constantUtils.getPjwy() * 1000 + 0.5f);
						j = (int) (constantUtils.getSjxttimeljcj() * 1000 + 0.5f);
					} else if (constantUtils.getWyType() == 7) {
						i = (int) (constantUtils.getPjwy() + 0.5f);
						j = (int) (constantUtils.getSjxttimeljcj() + 0.5f);
					} else {
						i = (int) (constantUtils.getPjwy() * 100 + 0.5f);
						j = (int) (constantUtils.getSjxttimeljcj() * 100 + 0.5f);
					}
					if (i < j) {
						constantUtils.setJiazaihuitanflag(true);
						return true;
					} else {
						constantUtils.setJiazaihuitanflag(false);
						return false;
					}
				}
			}
		} else {
			constantUtils.setJiazaihuitanflag(false);
			return false;
		}
		return false;
	}

	/**
	 * 实时监控时每调用60次发送一次数据
	 */
	private void sendsssj(ConstantUtils constantUtils) {
		if (constantUtils.getSsjk() == 1) {
			if (constantUtils.isProbeginer()) {
				// 发送标志
				if (constantUtils.getSsjs() >= 60) {
					constantUtils.setSsbol(true);
					CommonClass.ToDfsj(constantUtils);
					constantUtils.setSsbol(false);
					constantUtils.setSsjs(0);
				} else
					constantUtils.setSsjs(constantUtils.getSsjs() + 1);
			}
		}
	}


	private ConstantUtils ctu;//用于管理公共参数
	/**
	 * This method is called when an activity you launched exits,
	 * giving you the requestCode you started it with, the resultCode it returned,
	 * and any additional data from it.  The resultCode will be RESULT_CANCELED
	 * if the activity explicitly returned that, didn't return any result, or crashed
	 * during its operation.
	 * <p/>
	 * You will receive this call immediately before onResume() when your
	 * activity is re-starting.
	 * <p/>
	 *
	 * @param requestCode The integer request code originally supplied to
	 *                    startActivityForResult(), allowing you to identify who this
	 *                    result came from.
	 * @param resultCode  The integer result code returned by the child activity
	 *                    through its setResult().
	 * @param data        An Intent, which can return result data to the caller
	 *                    (various data can be attached to Intent "extras").
	 * @see #startActivityForResult
	 * @see #createPendingResult
	 * @see #setResult(int)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data==null) return;
		Bundle bundle =data.getExtras();
		String mlh=bundle.getString("mlh", "");
		//弹出自定义提示框回复结果处理事件
		if(mlh.equals("qyztjcbz")){
			//处理 模具坐标页面的确定事件
			if (resultCode == RESULT_OK) {
				ctu.setZanTingzd(false);
				btnZtcs.setText("暂停测试");

				CommonClass.iniBaojing(ctu);

				ctu.setQyztjcbz(true);// 测试初始化开始
			}
		}else if(mlh.equals("spjz_start")){
			CommonClass.Parcurctr=1;
			ctu = CommonClass.Par[CommonClass.Parcurctr];
			//处理第二个实时 当前状态设置为启动
			if (resultCode == RESULT_OK) {
				Intent localIntent = new Intent();
				localIntent.setClass(this, SearchwirelessActivity.class);
				startActivity(localIntent);
				overridePendingTransition(0,0);
			}
		}else if(mlh.equals("spjz_append")){
			CommonClass.Parcurctr=1;
			ctu = CommonClass.Par[CommonClass.Parcurctr];
			//增加点击事件
			if (resultCode == RESULT_OK) {
				//将上级控载增长一级，并进行记忆
				ctu.setsTatus(4);
				//最大级后追加一级控载
				ArrayList<ShuJuChenJiang> lst_hzb = CommonClass.Getlst_hzb(ctu, ctu.getLst_cjb());
				//找到最后一个本级极值，然后和倒数第二个进行比较
				if(lst_hzb.size()>=2) {
					ShuJuChenJiang hzb = lst_hzb.get(lst_hzb.size() - 1);
					ShuJuChenJiang hzbup = lst_hzb.get(lst_hzb.size() - 2);
					//取出本级控载值
					Mglistinfo kzup = ctu.getLst_mg().get(ctu.getMgjbnum() - 1);//更小一些一些的控载值
					Mglistinfo kznow = ctu.getLst_mg().get(ctu.getMgjbnum());
					// A clone is taken so that changing kznew's load leaves kznow, still in the
					// list, untouched.
					Mglistinfo kznew = (Mglistinfo) kznow.clone();
					float kzjg;
					// Doubles the next step only when this level's displacement increment is at
					// least 1.5 times the previous one, e.g. 0.9 vs 0.6; the hzbup > 0 test keeps
					// a zero previous increment from triggering it.
					if((hzb.getBjwy()>=1.5f*hzbup.getBjwy())&&(hzbup.getBjwy()>0f)){
						kzjg = kznow.getKzhz() - kzup.getKzhz();
						// Converts the gap to hundredths with rounding, e.g. a gap of 0.12 gives
						// 12, so the halving below applies only when the gap is at least 0.10.
						int ikzjg=(int)(kzjg*100+0.5f);
						if(ikzjg>=10)//整数部分大于10 如果间隔小于10就不用除2
						kznew.setKzhz(kznow.getKzhz() + (kzjg)/2);
						else
							kznew.setKzhz(kznow.getKzhz() + (kzjg));
					}else{
						kzjg = kznow.getKzhz() - kzup.getKzhz();
						kznew.setKzhz(kznow.getKzhz() + (kzjg));
					}
					kznow.setBzdhz(0);//本级作为最大级不能在极小一级使用
					// The new level goes right after the current index, so mgjbnum + 1 now holds
					// kznew; the list is saved to config straight after so the stored series
					// matches.
					ctu.getLst_mg().add(ctu.getMgjbnum() + 1, kznew);//在新的控载级别插入新格式
					ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "kzxl", CommonClass.mglisttostr(ctu.getLst_mg()));
					//记录最大级的变化，增加新的错误

					String log="最大级后追加一级--"+"本级控载："+ String.format("%.2f", hzb.getKzhz()) + "--前级控载："+ String.format("%.2f", hzbup.getKzhz())+
							"--本级位移增量："+String.format("%.2f", hzb.getBjwy())+"--前级位移增量："+String.format("%.2f", hzbup.getBjwy())+
							"--比值倍数："+String.format("%.2f",hzb.getBjwy()/hzbup.getBjwy());
					Log.i("bjzj",log);
					CommonClass.Tobj_zj_Rz(ctu,1,log);
				}
			}else if(resultCode==RESULT_CANCELED){
				//中断测试
				ctu.setsTatus(4);
			}
		}else if(mlh.equals("sdfz_dialog")){
			CommonClass.Parcurctr=1;
			ctu = CommonClass.Par[CommonClass.Parcurctr];
			if (resultCode == RESULT_OK) {
				//手动捕捉并记录
				//求本级荷载的最大值根据最大值确定新的断裂荷载值
				ShuJuJiLu hzmin=ctu.getBj_zjhzlist().get(0);
				ShuJuJiLu hzmax=ctu.getBj_zjhzlist().get(0);
				float hzavg=ctu.getBj_zjhzlist().get(0).getHz();
				for(int j=1;j<ctu.getBj_zjhzlist().size();j++){
					if(ctu.getBj_zjhzlist().get(j).getHz()>hzmax.getHz())
					{
						hzmax=ctu.getBj_zjhzlist().get(j);
					}
					if(ctu.getBj_zjhzlist().get(j).getHz()<hzmin.getHz())
					{
						hzmin=ctu.getBj_zjhzlist().get(j);
					}
					// hzavg ends as a sum, not an average, and is not read later in this branch.
					hzavg= hzavg+ctu.getBj_zjhzlist().get(j).getHz();
				}
				ctu.setBj_zj_state("sdfz");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
				//最大级的记录-系数为1
				ctu.setBj_zj_fz(hzmax);
				ctu.getBj_zj_fz().setHyy(1.0f);
				CommonClass.JiLu(ctu);
				//最小级的记录-系数为1
				ctu.setBj_zj_fz(hzmin);
				ctu.getBj_zj_fz().setHyy(1.0f);
				CommonClass.JiLu(ctu);
				//位移增量大的也记录
				int j;
				for (j=0;j<ctu.getBj_zjhzlist().size();j++){
					float ljwy=0.0f;
					if(ctu.getLst_cjb().size()>0)
						ljwy=ctu.getLst_cjb().get(ctu.getLst_cjb().size()-1).getLjwy();
					//当前记录点位移增加排除一些不必要的记录 减少记录的量
					if(ctu.getBj_zjhzlist().get(j).getHtp1()-ljwy>=0.5f)
					{
						ctu.setBj_zj_fz(ctu.getBj_zjhzlist().get(j));
						ctu.getBj_zj_fz().setHyy(1.0f);
						CommonClass.JiLu(ctu);
					}
				}
				//绘制成长曲线图
				ctu.setBj_zj_fz(hzmax);//用最大级进行成长曲线图的绘制
				CommonClass.MingJiao(ctu, 0, this);//绘制成长曲线 清理

				String log="手动捕捉并记录剪切荷载峰值："+ String.format("%.2f", ctu.getBj_zj_fz().getHz())+
						"--水平实时荷载："+String.format("%.2f", ctu.getTempHZ())+
						"--水平上级控载："+String.format("%.2f", ctu.getIniBjHz()-ctu.getJz_sl());
				Log.i("bjzj",log);
				CommonClass.Tobj_zj_Rz(ctu,1,log);
			}
		}else if(mlh.equals("limwy_append")){
			CommonClass.Parcurctr = 1;
			ctu = CommonClass.Par[CommonClass.Parcurctr];
			//增加点击事件
			if (resultCode == RESULT_OK) {
				//记录最大级的变化，增加新的错误
				if(ctu.getBj_zj_sp_type()==0)
					ctu.setBj_zj_sp_type(1);
				else if(ctu.getBj_zj_sp_type()==1)
					ctu.setBj_zj_sp_type(2);
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_sp_type", String.valueOf(ctu.getBj_zj_sp_type()));
				ctu.setsTatus(1);
				ctu.setBj_zj_state("jl_by_wy");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
			}else if(resultCode==RESULT_CANCELED){
				//退出测试 模具需要重新调整
				int tphz=(int)(0.5f+ctu.getTempHZ()*100) ;//  换成int再处理
				//寻找上一级最近的控载级 去掉有极大值的
				for(int ulist=0;ulist<ctu.getLst_mg().size();ulist++) {
					int mgval=(int)(0.5f+ctu.getLst_mg().get(ulist).getKzhz()*100);//换成int型来处理
					// Only levels flagged 2 or 3 are candidates, and the first one in list order
					// below the current load is taken; if none qualifies, mgjbnum and status stay
					// unchanged.
					if ((ctu.getLst_mg().get(ulist).getBzdhz() == 2) || (ctu.getLst_mg().get(ulist).getBzdhz() == 3)) {
						if (tphz > mgval) {
							ctu.setMgjbnum(ulist);
							float inihz = ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz();
							// Xz_sl must be computed from the old IniBjHz before IniBjHz is
							// overwritten two lines below.
							ctu.setXz_sl(Math.abs(inihz - ctu.getIniBjHz()));
							ctu.setsTatus(5);
							ctu.setwOk(true);
							ctu.setIniBjHz(inihz);
							break;
						}
					}
				}
				ctu.setBj_zj_state("spxz_course");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
			}
		}else if(mlh.equals("mc_dialog")){
			if (resultCode == RESULT_OK) {
				CommonClass.Parcurctr = 1;
				ctu = CommonClass.Par[CommonClass.Parcurctr];
				//配置物料代号
				ctu.setBj_zj_sp_type(10000);
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_sp_type", String.valueOf(ctu.getBj_zj_sp_type()));
				//设置当前账号
				ctu.setCurzh(CommonClass.Par[0].getCurzh() + "(spmc)");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "curzh", ctu.getCurzh());
				Intent localIntent = new Intent();
				localIntent.setClass(this, SearchwirelessActivity.class);
				startActivity(localIntent);
				overridePendingTransition(0,0);
			}else if(resultCode==RESULT_CANCELED){
				//退出测试指定级别
				CommonClass.Parcurctr = 1;
				ctu = CommonClass.Par[CommonClass.Parcurctr];
				ctu.setBj_zj_state("czxz_course");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
				// The state is written on channel 1, then the level search below runs on channel
				// 0's ctu, so the order of these switches decides which channel gets changed.
				CommonClass.Parcurctr = 0;
				ctu = CommonClass.Par[CommonClass.Parcurctr];
				// Compares against channel 0's current control level rather than a live reading.
				int czjkz=(int)(0.5f+ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz()*100);//换成int型来处理
				//寻找上一级最近的控载级 去掉有极大值的
				for(int ulist=0;ulist<ctu.getLst_mg().size();ulist++) {
					int mgval=(int)(0.5f+ctu.getLst_mg().get(ulist).getKzhz()*100);//换成int型来处理
					if ((ctu.getLst_mg().get(ulist).getBzdhz() == 2) || (ctu.getLst_mg().get(ulist).getBzdhz() == 3)) {
						if (czjkz > mgval) {
							ctu.setMgjbnum(ulist);
							float inihz = ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz();
							ctu.setXz_sl(Math.abs(inihz - ctu.getIniBjHz()));
							ctu.setsTatus(5);
							ctu.setwOk(true);
							ctu.setIniBjHz(inihz);
							break;
						}
					}
				}

			}
		}
	}

	//设置按钮的点击事件
	private void setbtn1_3Click(int i) {
		// Copied into a final local so the anonymous listener can capture it; each button selects
		// its own channel in Par.
		final int ii = i;
		btnqd[ii].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 当前cksl改变
				CommonClass.Parcurctr = ii;
				ctu = CommonClass.Par[CommonClass.Parcurctr];
				gzcount1 = 0;//清除数据错误个数
				// Setting gzcount1 to 0 clears the data error count and setting gzcount2 to 2 sets
				// the processing flag whenever the channel is switched.
				gzcount2 = 2;//数据处理判断标志
				// 初始化时，索引需要重新确定
				ShowView();
				BaoJing();
				// 信息提示
				ShowInfo(ctu);
			}
		});
	}

	/**
	 * 启动自定义对话框
	 */
	private void getCustomDialog(ConstantUtils constantUtils,String mlh, String tvtitle, String tvmessage, String btntitle,String biaoshi) {
		// 初始化，数据处理重新开始
		int requstcode = constantUtils.getCkqbh1_3() + 1;
		Intent localIntent = new Intent(MainActivity.this,
				CustomDialogActivity.class);
		Bundle bd = new Bundle();

		bd.putString("mlh", mlh);
		bd.putInt("ckqbh1_3", constantUtils.getCkqbh1_3());
		bd.putString("tvtitle", tvtitle);
		bd.putString("tvmessage", tvmessage);
		bd.putString("btntitle", btntitle);
		bd.putString("biaoshi",biaoshi);

		localIntent.putExtras(bd);
		startActivityForResult(localIntent, requstcode);
		overridePendingTransition(0, 0);
	}

	// 更新待发商品或日志的数据，sttp=0更新商品 否则日志
	private void updatedfsj(ConstantUtils constantUtils,String[] hyChild,int sttp) {
		if (sttp==0) {
			// 成功的包含处理程序 处理第一个服务器返回的字段信息
			constantUtils.setGprsTips("");
			constantUtils.setGprsTipsMain("");
			constantUtils.setGprsErr("");
			// gprstest 为true时表示是测试命令，商品数据部分不需处理
			if (constantUtils.getLst_GPRS().size() > 0) {
				String lsh = constantUtils.getLst_GPRS().get(0).getLsh();
				String zh = constantUtils.getLst_GPRS().get(0).getZh();
				WenJianEntity wj=new WenJianEntity();
				wj=constantUtils.getMysqldfwj().selectIndexesValue(lsh,zh);
				int num=0;
				// 增加提示信息的接收处理 将提示信息分出来为不同的提示框
				if (hyChild.length < 7) {
					num=1;// 处理一行，去掉第一行
					if (constantUtils.getLst_GPRS().size() > 0) {// 没有处理的商品集合
						constantUtils.getLst_GPRS().remove(0);// 将已处理了的商品去掉
					}
				}else{
					// 获取提示信息 判断提示类别 判断有没有提示信息在内 格式为1， 后面的是信息提示
					String sTempint = hyChild[6].substring(0,1);
					String sTemp = hyChild[6].substring(1);
					// 判断提示类别的值是不是整数 和提示信息是不是
					if(CommonClass.isInteger(sTempint)&&!sTemp.equals(""))
					{
						constantUtils.setGprsTips(sTempint);
						constantUtils.setGprsTipsMain(sTemp);//主信息
					}
					// gprs测试的时候直接记录，pc服务器的数据不做处理
					if(constantUtils.isGprstest())
					{//测试命令返回信息，处理完商品信息
						if(hyChild[1].equals(lsh)&&
								hyChild[2].equals(zh)&&
								hyChild[5].equals("1"))// 最后一个状态为1
						{// 测试时使用即操作为更新
							constantUtils.getLst_GPRS().clear();
						}
						return;//测试时候直接返回，不处理数据 ，
					}
					// Any mismatch with the queued head returns without changing the queue or the
					// stored counts.
					if((!wj.getBak1().equals(hyChild[0]))// sn号不同
							||(!lsh.equals(hyChild[1]))// 流水号不相等
							||(!zh.equals(hyChild[2]))// 账号不同
							||(!CommonClass.isInteger(hyChild[3]))
							||(!CommonClass.isInteger(hyChild[4])))
					{
						return;
					}
					// 处理成功还是失败和伺服器的处理
					if (hyChild[5].equals("1")) {
						// Removes one row per number from the head's Xuhao up to the returned end
						// Xuhao, e.g. 5 to 8 removes 4; if the end is below the start, nothing is
						// removed.
						int XhStart=constantUtils.getLst_GPRS().get(0).getXuhao();
						int XhEnd=Integer.parseInt(hyChild[4]);
						for(int i1=XhStart;i1<=XhEnd;i1++)
						{
							// 处理过的数据 去掉
							if (constantUtils.getLst_GPRS().size() > 0) {// 没有处理的商品集合
								constantUtils.getLst_GPRS().remove(0);// 将已处理了的商品去掉
							}
							num++;//处理了一行
						}
					}
				}
				if((CommonClass.isInteger(wj.getSum()))&&
						(CommonClass.isInteger(wj.getNotsum())))
				{
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					// 获取当前时间 并且进行赋值
					String now = formatter.format(constantUtils.getCurTime());
					wj.setLasttime(now);
					// 更新未处理个数
					wj.setNotsum(String.valueOf(Integer.parseInt(wj.getNotsum())-num));
					constantUtils.getMysqldfwj().updateIndexes(wj);
				}
			}
		} else {// 成功的包含处理程序 处理日志记录
			if(constantUtils.getLst_GPRS_rz().size()>0)
			{
				// 成功的包含处理程序 处理第一个服务器返回的字段信息
				String lsh=constantUtils.getLst_GPRS_rz().get(0).getLsh();
				String zh=constantUtils.getLst_GPRS_rz().get(0).getZh();
				WenJianEntity wj=new WenJianEntity();
				wj=constantUtils.getMysqlrz().selectIndexesValue(lsh,zh);
				int num=0;
				if (hyChild.length < 6) {
					num=1;// 处理一行，去掉第一行
					if (constantUtils.getLst_GPRS_rz().size() > 0) {// 没有处理的日志集合
						constantUtils.getLst_GPRS_rz().remove(0);// 将已处理了的日志去掉
					}
				}else{
					if((!wj.getBak1().equals(hyChild[0]))// sn号不同
							||(!lsh.equals(hyChild[1]))// 流水号不相等
							||(!zh.equals(hyChild[2]))// 账号不同
							||(!CommonClass.isInteger(hyChild[3]))
							||(!CommonClass.isInteger(hyChild[4])))
					{
						return;
					}
					// 处理成功还是失败和伺服器的处理
					if(hyChild[5].equals("1"))
					{
						int XhStart=constantUtils.getLst_GPRS_rz().get(0).getXuhao();
						int XhEnd=Integer.parseInt(hyChild[4]);
						for(int i1=XhStart;i1<=XhEnd;i1++)
						{
							// 处理过的数据 去掉
							if (constantUtils.getLst_GPRS_rz().size() > 0) {// 没有处理的日志集合
								constantUtils.getLst_GPRS_rz().remove(0);// 将已处理了的日志去掉
							}
							num++;//处理了一行
						}
					}
				}
				if(CommonClass.isInteger(wj.getSum())&&
						CommonClass.isInteger(wj.getNotsum()))
				{
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					// 获取当前时间 并且进行赋值
					String now = formatter.format(constantUtils.getCurTime());
					wj.setLasttime(now);
					// 更新未处理个数
					wj.setNotsum(String.valueOf(Integer.parseInt(wj.getNotsum())-num));
					constantUtils.getMysqlrz().updateIndexes(wj);
				}
			}
		}

	}


	
	private boolean bjzjjudge(ConstantUtils ctu) {
		if (ctu.getCkqbh1_3() == 1) {
			if (ctu.isProbeginer()) {
				if (!ctu.isZanTing()&& !ctu.isZanTingzd() && !ctu.isWyGZtingzhi() && !ctu.isZjdl_low_tingzhi() && !ctu.isHzGZtingzhi() && ctu.getsTatus() < 5) {
					//======缓存最近60条荷载位移数据======
					ShuJuJiLu sjft = new ShuJuJiLu();
					sjft.setHz(ctu.getTempHZ());
					sjft.setYy(ctu.getTempYY());
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String timeText=formatter.format(ctu.getCurTime());
					// The date is dropped to keep "HH:mm:ss", then cut down to "HH:mm".
					timeText=timeText.substring(timeText.length() - 8);
					sjft.setTime(timeText.substring(0,5));
					sjft.setWy1(ctu.getTempWY()[0]);
					sjft.setWy2(ctu.getTempWY()[1]);
					sjft.setWy3(ctu.getTempWY()[2]);
					sjft.setWy4(ctu.getTempWY()[3]);
					sjft.setHtp1(ctu.getPjwy());
                    sjft.setHtime(sjft.getTime());
					float czl=CommonClass.Par[0].getIniBjHz();
					float spl=sjft.getHz();
					// Effective load is the measured load minus the initial load times the
					// friction factor, and it never goes below 0. For example, with initial 2.0,
					// factor 0.1 and measured 5.0, it is 4.8.
					float mcl=czl*ctu.getBj_gzmcxs();
					float jql=spl-mcl;
					if(jql<0)jql=0;
					sjft.setHhz(jql);
					sjft.setHwy1(CommonClass.Par[0].getTempWY()[0]);
					sjft.setHwy2(CommonClass.Par[0].getTempWY()[1]);
					sjft.setHwy3(CommonClass.Par[0].getTempWY()[2]);
					sjft.setHwy4(CommonClass.Par[0].getTempWY()[3]);
					sjft.setHwy5(sjft.getWy1());
					sjft.setHwy6(sjft.getWy2());
					sjft.setHwy7(sjft.getWy3());
					sjft.setHwy8(sjft.getWy4());
					sjft.setHwy9(CommonClass.Par[0].getPjwy());
					sjft.setHwy10(sjft.getHtp1());
					sjft.setHwy11(czl);
					sjft.setHwy12(spl);
					ctu.getBj_zjhzlist().add(sjft);
					if(ctu.getBj_zjhzlist().size()>60){
						// Only the newest 60 samples are kept, and the oldest are dropped first.
						// The 60-second plateau test below needs a full window of 60.
						ctu.getBj_zjhzlist().subList(0, ctu.getBj_zjhzlist().size()-60).clear();
					}
					//======缓存最近60条荷载位移数据=over=
					if (ctu.getBj_zj_state().equals("")) {
						ShuJuJiLu bz1=null,bz2=null;
						bz1=(ShuJuJiLu) ctu.getBj_zjhzlist().get(0);
						bz2=(ShuJuJiLu) ctu.getBj_zjhzlist().get(0);
						float avg=((ShuJuJiLu)ctu.getBj_zjhzlist().get(0)).getHz();
						for(int i=1;i<ctu.getBj_zjhzlist().size();i++){
							if(((ShuJuJiLu) ctu.getBj_zjhzlist().get(i)).getHz() > bz1.getHz()){
								bz1=((ShuJuJiLu) ctu.getBj_zjhzlist().get(i));
							}
							if(((ShuJuJiLu) ctu.getBj_zjhzlist().get(i)).getHz() < bz2.getHz()){
								bz2=((ShuJuJiLu) ctu.getBj_zjhzlist().get(i));
							}
							avg +=((ShuJuJiLu)ctu.getBj_zjhzlist().get(i)).getHz();
						}
						avg=avg/ctu.getBj_zjhzlist().size();
						float fwy1=((ShuJuJiLu) ctu.getBj_zjhzlist().get(0)).getHtp1();
						float fwy2=((ShuJuJiLu) ctu.getBj_zjhzlist().get(ctu.getBj_zjhzlist().size()-1)).getHtp1();
						// A sample counts toward the plateau only when the whole window's max and
						// min load are both within 0.05 of the mean, the displacement has grown by
						// more than 0.5 from first to last sample, and the window is full.
						if(Math.abs(bz1.getHz() - avg) < 0.05 && Math.abs(bz2.getHz() - avg) < 0.05 && (fwy2-fwy1)>0.5f && ctu.getBj_zjhzlist().size() >=60){
							ctu.setBj_zj_zdbzfzjs1(ctu.getBj_zj_zdbzfzjs1() + 1);
						}else{
							ctu.setBj_zj_zdbzfzjs1(0);
						}
						// This counts consecutive samples whose load falls more than twice Jz_sl
						// below IniBjHz. The check is skipped when Jz_sl is not positive.
						if (sjft.getHz() < ctu.getIniBjHz() - ctu.getJz_sl() * 2 && ctu.getJz_sl() > 0) {
							ctu.setBj_zj_zdbzfzjs(ctu.getBj_zj_zdbzfzjs() + 1);
						} else {
							ctu.setBj_zj_zdbzfzjs(0);
						}
						// No peak is taken until the drop count passes 3 or the plateau count
						// reaches 60. Either counter resets as soon as its condition fails.
						if (ctu.getBj_zj_zdbzfzjs() <= 3 && ctu.getBj_zj_zdbzfzjs1() < 60) {
							return false;
						}
						// The state is saved before anything is recorded, so the next call moves
						// on to "jl_by_wy".
						ctu.setBj_zj_state("zdfz");
						ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
						// Bj_zj_fz is pointed at each sample before every JiLu call, so each call
						// records that sample. It ends on bz1, the peak, which MingJiao and the
						// messages use.
						ctu.setBj_zj_fz(bz1);
						ctu.getBj_zj_fz().setHyy(1);
						CommonClass.JiLu(ctu);
						ctu.setBj_zj_fz(bz2);
						ctu.getBj_zj_fz().setHyy(1);
						CommonClass.JiLu(ctu);
						for(int i=0;i<ctu.getBj_zjhzlist().size();i++){
							float ljwytemp=0;
							if (ctu.getLst_cjb().size()>0) {
								ljwytemp=((ShuJuChenJiang) ctu.getLst_cjb().get(ctu.getLst_cjb().size() - 1)).getLjwy();//获取当前位移
							}
							// Only cached samples that are at least 0.5 past the latest
							// accumulated displacement are recorded. When Lst_cjb is empty, the
							// comparison is against 0.
							if (((ShuJuJiLu) ctu.getBj_zjhzlist().get(i)).getHtp1() - ljwytemp>=0.5){
								ctu.setBj_zj_fz(((ShuJuJiLu) ctu.getBj_zjhzlist().get(i)));
								ctu.getBj_zj_fz().setHyy(1);
								CommonClass.JiLu(ctu);
							}
						}
						ctu.setBj_zj_fz(bz1);
						CommonClass.MingJiao(ctu,0, MainActivity.this);
						if (ctu.getBj_zj_zdbzfzjs() > 3) {
							ctu.setBj_zj_zdbzfzjs(0);
							String tvmessage = "荷载低于前级荷载增量的2倍并且持续3秒以上，"+"<font color=\"#FF0000\">"+"已自动捕捉剪切荷载峰值：" +String.format("%.2f", ctu.getBj_zj_fz().getHz()) + "(MPa)"+"</font>" + "，已记录峰值，同时记录低值，并且已将缓存中位移每0.5(mm)变动的数据记录下来。";
							CommonClass.Tobj_zj_Rz(ctu, 1,tvmessage);
							getCustomDialog(ctu, "zdfz_dialog", "提示", tvmessage, "确定,,", "");
						}
						if (ctu.getBj_zj_zdbzfzjs1() >= 60){
							ctu.setBj_zj_zdbzfzjs1(0);
							String tvmessage = "60秒内荷载维持在某一特定值正负0.05(MPa)，且剪切位移仍然在增加，"+"<font color=\"#FF0000\">"+"已自动捕捉剪切荷载峰值：" +String.format("%.2f", ctu.getBj_zj_fz().getHz()) + "(MPa)"+"</font>" + "，已记录峰值，同时记录低值，并且已将缓存中位移每0.5(mm)变动的数据记录下来。";
							CommonClass.Tobj_zj_Rz(ctu, 1,tvmessage);
							getCustomDialog(ctu, "zdfz_dialog", "提示", tvmessage, "确定,,", "");
						}
					} else if (ctu.getBj_zj_state().equals("zdfz") || ctu.getBj_zj_state().equals("sdfz")){//zdfz为自动抓取峰值，sdfz为手动抓取峰值
						// After a peak, whether automatic or manual, the next sample moves the
						// test into recording every 0.5 mm of displacement.
						ctu.setBj_zj_state("jl_by_wy");
						ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
					} else if (ctu.getBj_zj_state().equals("jl_by_wy")){//按位移每0.5(mm)变动记录数据
						float ljwytemp=0;
						float limwy=0;
						if (ctu.getLst_cjb().size()>0) {
							ljwytemp=((ShuJuChenJiang) ctu.getLst_cjb().get(ctu.getLst_cjb().size() - 1)).getLjwy();//获取当前位移
						}
						// Type 10000 is the friction test. Its fixed limit is 15 mm, and it goes
						// straight to unloading.
						if(ctu.getBj_zj_sp_type() == 10000){//水平摩擦试验
							limwy = 15;
							if(ljwytemp>=limwy){
								ctu.setsTatus(0);
								String tvmessage = "摩擦试验，剪切位移达到：" +"<font color=\"#FF0000\">"+ String.format("%.2f", ljwytemp) + "(mm)"+"，已超过"+(int)limwy+"(mm)</font>，即将开始卸载。";
								ctu.setBj_zj_state("limwy_append");
								getCustomDialog(ctu,"limwy_append", "提示", tvmessage, ",,确定", "");
							}else{
								// A record is written only when the average displacement is at
								// least 0.5 mm past the last recorded accumulated displacement.
								if (ctu.getPjwy() - ljwytemp>=0.5){
									CommonClass.JiLu(ctu);
									CommonClass.MingJiao(ctu,0, MainActivity.this);
								}
							}
						}else{//剪切试验
							// The other types get a limit of 25, 35 or 45 mm. Any other type keeps
							// a limit of 0, so the limit counts as reached at once.
							if (ctu.getBj_zj_sp_type() == 0) {
								limwy = 25;
							} else if (ctu.getBj_zj_sp_type() == 1) {
								limwy = 35;
							} else if (ctu.getBj_zj_sp_type() == 2) {
								limwy = 45;
							}
							if(ljwytemp>=limwy){
								// Below 45 mm, the dialog offers to go 10 mm further. At 45 mm it
								// can only unload.
								if(limwy < 45){
									ctu.setsTatus(0);
									String tvmessage = "当前剪切位移达到" +"<font color=\"#FF0000\">"+ String.format("%.2f", ljwytemp) + "(mm)"+"，已超过"+String.format("%.2f", limwy)+"(mm)</font>，"+"是否需要继续增加剪切位移至"+"<font color=\"#0000FF\">"+String.format("%.2f", limwy+10)+"(mm)</font>？选择“是”继续增加，选择“否”开始卸载。";
									ctu.setBj_zj_state("limwy_append");
									getCustomDialog(ctu,"limwy_append", "提示", tvmessage, "是,,否", "");
								}else{
									ctu.setsTatus(0);
									String tvmessage = "当前剪切位移达到" +"<font color=\"#FF0000\">"+ String.format("%.2f", ljwytemp) + "(mm)"+"，已超过"+String.format("%.2f", limwy)+"(mm)</font>无法继续增加剪切位移，即将开始卸载。";
									ctu.setBj_zj_state("limwy_append");
									getCustomDialog(ctu,"limwy_append", "提示", tvmessage, ",,确定", "");
								}
							}else{
								if (ctu.getPjwy() - ljwytemp>=0.5){
									CommonClass.JiLu(ctu);
									CommonClass.MingJiao(ctu,0, MainActivity.this);
								}
							}
						}
					}
				}
			} else if (ctu.getBj_zj_state().equals("spxz_course")) {
				ctu.setBj_zj_state("mc_dialog");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
				if (ctu.getBj_zj_sp_type() != 10000) {
					String tvmessage = "水平方向抗剪断试验结束，是否开始摩擦试验？"+"<font color=\"#FF0000\">"+"“是”键开始摩擦试验，“否”键开始垂直方向卸载。"+"</font>";
					getCustomDialog(ctu,"mc_dialog", "提示", tvmessage, "是,,否", "");
				} else {
					String tvmessage = "水平方向摩擦试验结束，"+"<font color=\"#FF0000\">"+"即将开始垂直方向卸载。"+"</font>";
					getCustomDialog(ctu,"mc_dialog", "提示", tvmessage, ",,确定", "");
				}
			}
		}
		// This always returns false, on every path.
		return false;
	}

	public void tvsjhzClick(View view) {
		if (ctu.getCkqbh1_3() == 1) {
			if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26 && ctu.isProbeginer() && !ctu.isZanTing()&& !ctu.isZanTingzd() && !ctu.isWyGZtingzhi() && !ctu.isZjdl_low_tingzhi() && !ctu.isHzGZtingzhi() && ctu.getsTatus() < 5) {
                // A manual peak capture needs at least one cached sample.
                if(ctu.getBj_zjhzlist().size() <= 0) return;
				String tvmessage = "<font color=\"#FF0000\">"+"即将手动捕捉剪切荷载峰值"+"</font>" + "，按“确定”键后，记录峰值，同时记录低值，并且自动将缓存中位移每0.5mm变动的数据记录下来。“取消”键取消操作。";
				getCustomDialog(ctu,"sdfz_dialog", "提示", tvmessage, "确定,,取消", "");
			}
		}
	}



	private void bjzjjmkz(ConstantUtils ctu) {
		if (ctu.getCkqbh1_3() == 1) {
			if (ctu.isProbeginer())
				if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {
					if (ctu.getMgjbnum() >= 1) {
						if (ctu.getLst_mg().size() > ctu.getMgjbnum()) {//控制荷载列表中存在当前级
							ArrayList<ShuJuChenJiang> lst_hzb = CommonClass.Getlst_hzb(ctu, ctu.getLst_cjb());//传进剪切列表，返回合并后的荷载列表
							// A ratio can only be compared once there are two merged load levels.
							if (lst_hzb.size() >= 2) {//至少有2级荷载的位移量用于比较
								Mglistinfo mglistinfo = ctu.getLst_mg().get(ctu.getMgjbnum());//当前控制荷载状况
								// At the maximum-load level, the user is asked whether to add one
								// more level instead of densifying.
								if (mglistinfo.getBzdhz() == 1) {//最大荷载情况
									float zjwy=lst_hzb.get(lst_hzb.size() - 1).getLjwy();
									ctu.setsTatus(0);
									String tvmessage = "水平<font color=\"#0000FF\">"+"抗剪断"+"</font>试验已达到最大荷载，当前剪切位移累计增量：" +"<font color=\"#FF0000\">"+ String.format("%.2f", zjwy) + "(mm)"+"</font>，是否自动追加一级？“是”追加一级，“否”转入卸载。";
									if(ctu.getBj_zj_sp_type() == 10000){
										tvmessage = "水平<font color=\"#0000FF\">"+"摩擦"+"</font>试验已达到最大荷载，当前剪切位移累计增量：" +"<font color=\"#FF0000\">"+ String.format("%.2f", zjwy) + "(mm)"+"</font>，是否自动追加一级？“是”追加一级，“否”转入卸载。";
									}
									getCustomDialog(ctu,"spjz_append", "提示", tvmessage, "是,,否", "mj");
								} else {//非最大荷载情况
									ShuJuChenJiang hzb = lst_hzb.get(lst_hzb.size() - 1);//获取最新数据
									ShuJuChenJiang hzbup = lst_hzb.get(lst_hzb.size() - 2);//获取前一级数据
									// Extra control levels are added only when this level's
									// displacement is at least 1.5 times the previous level's, and
									// only when the previous one is positive. The same ratio goes
									// into the log line.
									if (hzb.getBjwy() >= 1.5f * hzbup.getBjwy() && hzbup.getBjwy() > 0f) {//比值增量超过1.5倍，执行控制荷载加密算法
										List<Mglistinfo> lst_mgtemp = new ArrayList<>();//为加密构建列表
										int xhcsTemp = ctu.getLst_mg().get(ctu.getMgjbnum()).getXunhuancishu();
										for (int i = ctu.getMgjbnum(); i < ctu.getLst_mg().size(); i++) {
											// This reads index i-1, so it relies on getMgjbnum()
											// >= 1, which the outer check keeps.
											Mglistinfo kzup = ctu.getLst_mg().get(i - 1);
											Mglistinfo kznow = ctu.getLst_mg().get(i);
											Mglistinfo kznew = kznow.clone();
											// Filling stops at the first level whose loop count
											// differs from the current level's, or at the
											// maximum-load level. Only the stretch from the
											// current level up to there is filled in.
											if (kzup.getXunhuancishu() != xhcsTemp || kznow.getXunhuancishu() != xhcsTemp || kznow.getBzdhz() != 0) break;
											float kzjg = kznow.getKzhz() - kzup.getKzhz();//控制荷载增量
											// This is the step in hundredths, rounded half up. For
											// example, a step of 0.126 gives (int)(12.6+0.5) = 13.
											// Steps under 0.10 are left alone.
											int kzjg1 = (int)(kzjg * 100 + 0.5f);
											if(kzjg1 < 10)continue;
											// The new level sits halfway up the step. With 1.0
											// before and 1.4 now, it gets 1.2, and it goes in
											// after the current level.
											kznew.setKzhz(kznow.getKzhz() + kzjg / 2f);
											lst_mgtemp.add(kznew);
										}
										if(lst_mgtemp.size() > 0){
											for (int i = 0; i < lst_mgtemp.size(); i++) {
												// Each new level goes right after the current level
												// and every level before it. Level i lands two slots
												// past level i-1, so the new and original levels
												// alternate.
												ctu.getLst_mg().add(ctu.getMgjbnum() + 1+i*2, lst_mgtemp.get(i));
											}
										}
										ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "kzxl", CommonClass.mglisttostr(ctu.getLst_mg()));
										
										String log ="非最大级控载加密--本级控载："+String.format("%.2f", hzb.getKzhz())+"--前级控载："+String.format("%.2f", hzbup.getKzhz())+"--本级位移增量："+String.format("%.2f", hzb.getBjwy())+"--前级位移增量："+String.format("%.2f", hzbup.getBjwy())+"--比值倍数："+String.format("%.2f", hzb.getBjwy()/hzbup.getBjwy());
										Log.i("bjzj", log);
										CommonClass.Tobj_zj_Rz(ctu, 1, log);
										
									}
								}
							}
						}
					}
				}
		}
	}



    // Returns true only when the reaction device has lifted by more than 10 during loading.
    private boolean flzzbhjudge(ConstantUtils constantUtils) {
        //1.判断锚固个数条件
		if(constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 1 || constantUtils.getpStyle() == 5){
			if (constantUtils.getiBuZai() >= 8 &&  constantUtils.getCkqbb() >= 41 && (constantUtils.getWyType() == 3 || constantUtils.getWyType() == 5)){
				int minlchj = 0;
				if(constantUtils.isJzzdy()){
					// When isJzzdy() is true, the count comes from getMgjbnum() + 1 and no ratio
					// is computed.
					minlchj = constantUtils.getMgjbnum() + 1;
				}else{
					if(constantUtils.getIniDjHz() > 0){
						// Rounds the ratio to the nearest whole number: 250/100 gives 2.5 + 0.5 =
						// 3. The guard on getIniDjHz() avoids dividing by zero. When it fails,
						// minlchj stays 0 and the method returns false.
						minlchj = Float.valueOf(constantUtils.getIniBjHz()/constantUtils.getIniDjHz() + 0.5f).intValue();
					}
				}
				
				// Fewer than 3 means nothing is logged or tracked for this call.
				if(minlchj >= 3){	 
				    if(constantUtils.getsTatus() != 1){
				    	//********************进入维荷状态
				    	if(constantUtils.getFlbj_rzjl_wh() == 1){
							String fitLogInfo = "进入维荷状态--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy());
							CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
				    		constantUtils.setFlbj_rzjl_wh(2);
				    	}
				    }else{
	    				float iDian;
	    				// Re-arms the latch above, so every new entry into the other state logs
	    				// once again.
	    				constantUtils.setFlbj_rzjl_wh(1);
						// The margin below the control load shrinks as getIniMaxHz() grows. For
						// example, with IniBjHz 1000 and IniBzLim 50, a max of 4000 gives 900,
						// 8000 gives 950 and 20000 gives 975.
						if(constantUtils.getIniMaxHz() <= 5000){
					    	iDian = constantUtils.getIniBjHz() - constantUtils.getIniBzLim() * 2f;
					    }else if(constantUtils.getIniMaxHz() > 5000 && constantUtils.getIniMaxHz() <= 10000){
					    	iDian = constantUtils.getIniBjHz() - constantUtils.getIniBzLim();
					    }else{
							iDian = constantUtils.getIniBjHz() - constantUtils.getIniBzLim() * 0.5f;
					    }
						// Flbj_rzjl_dd only moves forward, from 1 to 2 to 3. It only moves from 1
						// to 2 once the load reaches iDian, so a value other than 1 is never
						// changed here.
						if (constantUtils.getTempHZ() >= iDian){
						    if(constantUtils.getFlbj_rzjl_dd() == 1){
						    	constantUtils.setFlbj_rzjl_dd(2);
							}	
						}
						// State 2 lasts for one call only. It logs the entry once and then moves
						// to 3.
						if(constantUtils.getFlbj_rzjl_dd() == 2){
						    String fitLogInfo = "进入点动状态--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--点动值："+String.format("%.2f",iDian);
						    CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
							constantUtils.setFlbj_rzjl_dd(3);
						}
						// Once in state 3, the loading branch below is skipped for good. Only a
						// status log is written, on ticks that are multiples of 10.
						if(constantUtils.getFlbj_rzjl_dd() == 3){
							if(constantUtils.getFlbj_ybgzjs() % 10 == 0){
							    String fitLogInfo = "点动状态--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--点动值："+String.format("%.2f",iDian);
						    	CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
							}		
						}else{
		    		        // With exactly 3, only the K value list is updated. Turning-point and
		    		        // lift detection run only from 4 upward.
		    		        if(minlchj == 3){
		    		            if(constantUtils.getFlbj_ybgzjs() == 0){
		    		                // The start-of-loading line is logged only when the speed is
		    		                // positive and none of the three flags is set.
		    		                if(constantUtils.getYbSpeed() > 0 && !constantUtils.isSdjy() && !constantUtils.isSdxy() && !constantUtils.isCxyb()){
		    		                    String fitLogInfo = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist());
		    		                    CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
		    		                }
		    		            }else if(constantUtils.getFlbj_ybgzjs() == 10){
		    		            	// Records the load at second 10 as the base for the increment
		    		            	// taken at second 20.
		    		            	constantUtils.setFlbj_10shz(constantUtils.getTempHZ()); 
		    		                String fitLogInfo = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist());
		    		                CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
		    		            }else if(constantUtils.getFlbj_ybgzjs() == 20){
		    		            	// Replaces the last entry of the K value list with the load
		    		            	// gained between seconds 10 and 20. For example, 520.00 -
		    		            	// 500.00 gives "20.00". The list must not be empty here, or
		    		            	// set() throws IndexOutOfBoundsException. The updated list is
		    		            	// then saved under "upklist".
		    		            	constantUtils.getFlbj_upklist().set(constantUtils.getFlbj_upklist().size() - 1, String.format("%.2f", constantUtils.getTempHZ() - constantUtils.getFlbj_10shz()));
		    		    			constantUtils.getMysqlconfig().addConfig(constantUtils.getCfgtbname(), "upklist",CommonClass.strlisttostr(constantUtils.getFlbj_upklist()));
		    		                String fitLogInfo = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist());
		    		                CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
		    		            }
		    		        }else if(minlchj >= 4){
		    		            if(constantUtils.getFlbj_ybgzjs() == 0){
		    		                if(constantUtils.getYbSpeed() > 0 && !constantUtils.isSdjy() && !constantUtils.isSdxy() && !constantUtils.isCxyb()){
		    		                    String fitLogInfo = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist());
		    		                    CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
		    		                }
		    		            }else{
		    		            	if(constantUtils.getFlbj_ybgzjs() >= 10){
		    		            		if(constantUtils.getFlbj_ybgzjs() == 10){
			    		            		constantUtils.setFlbj_10shz(constantUtils.getTempHZ()); 
		    		            		}else if(constantUtils.getFlbj_ybgzjs() == 20){
		    		            			constantUtils.getFlbj_upklist().set(constantUtils.getFlbj_upklist().size() - 1, String.format("%.2f", constantUtils.getTempHZ() - constantUtils.getFlbj_10shz()));
		    		    			        constantUtils.getMysqlconfig().addConfig(constantUtils.getCfgtbname(), "upklist",CommonClass.strlisttostr(constantUtils.getFlbj_upklist()));
		    		            		}
		    		            		
			    		                // Flbj_zchenjiang 0 means not yet decided. Samples go into
			    		                // the lists every 10 ticks. A value of 1 switches to lift
			    		                // checks every 2 ticks. A value of 2 matches neither
			    		                // branch, so nothing more happens.
			    		                if(constantUtils.getFlbj_zchenjiang() == 0){
			    		                    if(constantUtils.getFlbj_ybgzjs() % 10 == 0){
			    		                    	constantUtils.getFlbj_hzlist().add(String.format("%.2f", constantUtils.getTempHZ()));
			    		                    	constantUtils.getFlbj_pjwylist().add(String.format("%.2f", constantUtils.getPjwy()));
			    		                    	constantUtils.getFlbj_lxwylist().add(String.format("%.1f",constantUtils.getTempLxwy()));
			    		                        String fitLogInfo = "加载：" + String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载列表：" + CommonClass.strlisttostr(constantUtils.getFlbj_hzlist()) + "--平均位移列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_pjwylist()) + "--拉线位移列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_lxwylist()) + "--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist()) + "--K值："+ String.valueOf(constantUtils.getFlbj_upk());
			    		                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
			    		                        // The lists are trimmed to three entries at the end
			    		                        // of each sample. Sizes 1 and 2 therefore occur only
			    		                        // for the first two samples, which set up the
			    		                        // reference K.
			    		                        if(constantUtils.getFlbj_hzlist().size() == 1){
			    		                            // The previous level's K is the second-to-last
			    		                            // entry. It is used only if it is numeric and
			    		                            // greater than 0. Otherwise -10000 marks it as
			    		                            // unusable.
			    		                            if(constantUtils.getFlbj_upklist().size() >= 2 && CommonClass.isNumber(constantUtils.getFlbj_upklist().get(constantUtils.getFlbj_upklist().size()-2)) && !(Float.valueOf(constantUtils.getFlbj_upklist().get(constantUtils.getFlbj_upklist().size()-2)) <= 0)){
			    		                            	float fTemp = Float.valueOf(constantUtils.getFlbj_upklist().get(constantUtils.getFlbj_upklist().size()-2)).floatValue();
			    		                            	constantUtils.setFlbj_upk(fTemp);
			    		                            }else{
			    		                            	// -10000 marks a missing or invalid previous K value
			    		                            	constantUtils.setFlbj_upk(-10000f);
			    		                            }
			    		                        }else if(constantUtils.getFlbj_hzlist().size() == 2){
			    		                            float fTemp = constantUtils.getFlbj_upk();
			    		                            // With no usable previous K, the first 10-tick load
			    		                            // increment becomes K. The call then returns early,
			    		                            // so no turning point is counted on this sample.
			    		                            if(fTemp <= -10000){
			    		                                //********上级K值小于零
			    		                                if(constantUtils.getFlbj_rzjl_kerr() == 1){
			    		                                    String fitLogInfo2 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--上一级K值小于等于0无效";
			    		                                    CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo2);
			    		                                    constantUtils.setFlbj_rzjl_kerr(2);
			    		                                }
			    		                                float f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
			    		                                float f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                                constantUtils.setFlbj_upk(f5 - f4);
			    		                                return false;
			    		                            }else{
			    		                                float f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
			    		                                float f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                                // An increment below 30% of K counts toward a
			    		                                // turning point. For example, with K = 20 a rise of
			    		                                // 5 is below 6 and counts. Any larger rise resets
			    		                                // the count and makes that rise the new K.
			    		                                if (f5 - f4< fTemp * 0.3f){
					    		                            constantUtils.setFlbj_guaidian(constantUtils.getFlbj_guaidian() + 1);
			    		                                }else{
			    		                                    constantUtils.setFlbj_guaidian(0);
			    		                                    // Re-reads the same two entries, so K becomes the
			    		                                    // latest increment.
			    		                                    f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
			    		                                    f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                                    constantUtils.setFlbj_upk(f5 - f4);
			    		                                }
			    		                            }
			    		                        }
			    		                        if(constantUtils.getFlbj_hzlist().size() >= 3){
		    		                                float f3 = constantUtils.getFlbj_upk();
		    		                                float f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
		    		                                float f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                            if (f5 - f4 < f3 * 0.3f){
					    		                            constantUtils.setFlbj_guaidian(constantUtils.getFlbj_guaidian() + 1);
			    		                            }else{
			    		                                constantUtils.setFlbj_guaidian(0);
			    		                                f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
			    		                                f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                                constantUtils.setFlbj_upk(f5 - f4);
			    		                            }
			    		                        }
			    		                        // The check is an exact match, so it acts only on
			    		                        // the sample where the second consecutive small
			    		                        // increment arrives. A third one skips it.
			    		                        if (constantUtils.getFlbj_guaidian() == 2){
		    		                                String fitLogInfo2 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--出现拐点";
		    		                                CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo2);
		    		                                // The settlement decision needs three averaged
		    		                                // displacement samples. With fewer, Flbj_zchenjiang
		    		                                // stays 0 and detection continues.
		    		                                if(constantUtils.getFlbj_pjwylist().size() >= 3){
		    		                                	float f1 = Float.valueOf(constantUtils.getFlbj_pjwylist().get(constantUtils.getFlbj_pjwylist().size() - 3)).floatValue();
		    		                                	float f2 = Float.valueOf(constantUtils.getFlbj_pjwylist().get(constantUtils.getFlbj_pjwylist().size() - 2)).floatValue();
		    		                                	float f3 = Float.valueOf(constantUtils.getFlbj_pjwylist().get(constantUtils.getFlbj_pjwylist().size() - 1)).floatValue();
		    		                                    // No settlement means both recent steps are at most
		    		                                    // 0.5. For example, 3.0, 3.4, 3.8 counts as no
		    		                                    // settlement, and 3.0, 3.7, 3.9 counts as
		    		                                    // settlement.
		    		                                    if (f2 - f1 <= 0.5f && f3 - f2 <= 0.5f){
		    		                                    	constantUtils.setFlbj_zchenjiang(1);
		    		                                        String fitLogInfo3 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--桩身未沉降";
		    		                                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo3);
		    		                                    }else{
		    		                                    	constantUtils.setFlbj_zchenjiang(2);
		    		                                        String fitLogInfo3 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--桩身沉降";
		    		                                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo3);
		    		                                    }
		    		                                }
		    		                                if(constantUtils.getFlbj_zchenjiang() == 1){
		    		                                    // Lift is measured only when getLxwytd() is 1 and
		    		                                    // getLxwygzbj() is at most 15.
		    		                                    if(constantUtils.getLxwytd() == 1 && constantUtils.getLxwygzbj() <= 15){
		    		                                        // If the list is empty, it is seeded with the
		    		                                        // current reading. The lift is then 0 and the result
		    		                                        // is false.
		    		                                        if(constantUtils.getFlbj_lxwylist().size() <= 0){
		    		                                        	constantUtils.getFlbj_lxwylist().add(String.format("%.1f",constantUtils.getTempLxwy()));
		    		                                        }
		    		                                        // Lift is measured from the oldest kept reading
		    		                                        // against the current one. For example, 112.5 -
		    		                                        // 100.0 = 12.5, which exceeds 10 and returns true.
		    		                                        float fOldLxwy = Float.valueOf(constantUtils.getFlbj_lxwylist().get(0)).floatValue();
		    		                                        float fNowLxwy = constantUtils.getTempLxwy();
		    		                                        constantUtils.setFlbj_taiqi(fNowLxwy-fOldLxwy);
		    		                                        String fitLogInfo4 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--反力装置抬起：" + String.format("%.1f",fNowLxwy-fOldLxwy);
		    		                                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo4);
		    		                                        if((fNowLxwy-fOldLxwy) > 10){
		    		                                            return true;
		    		                                        }
		    		                                    }
		    		                                } 
		    		                            }
			    		                        // keep only the last three records of each list
			    		                        if(constantUtils.getFlbj_hzlist().size() >= 3){
			    		                        	constantUtils.getFlbj_hzlist().subList(0, constantUtils.getFlbj_hzlist().size() - 3).clear();
			    		                        }
			    		                        if(constantUtils.getFlbj_pjwylist().size() >= 3){
			    		                        	constantUtils.getFlbj_pjwylist().subList(0, constantUtils.getFlbj_pjwylist().size() - 3).clear();
			    		                        }
			    		                        if(constantUtils.getFlbj_lxwylist().size() >= 3){
			    		                        	constantUtils.getFlbj_lxwylist().subList(0, constantUtils.getFlbj_lxwylist().size() - 3).clear(); 
			    		                        }
			    		                    }
		    		                    }else{
		    		                    	if(constantUtils.getFlbj_zchenjiang() == 1){
		    		                            // After no settlement is found, the lists are no
		    		                            // longer refilled. Lift is rechecked every second
		    		                            // tick against the first reading still kept.
		    		                            if(constantUtils.getFlbj_ybgzjs() % 2 == 0){
		    		                                if(constantUtils.getLxwytd() == 1 && constantUtils.getLxwygzbj() <= 15){
		    		                                        if(constantUtils.getFlbj_lxwylist().size() <= 0){
		    		                                        	constantUtils.getFlbj_lxwylist().add(String.valueOf(constantUtils.getTempLxwy()));
		    		                                        }
		    		                                        float fOldLxwy = Float.valueOf(constantUtils.getFlbj_lxwylist().get(0)).floatValue();
		    		                                        float fNowLxwy = constantUtils.getTempLxwy();
		    		                                        constantUtils.setFlbj_taiqi(fNowLxwy-fOldLxwy);
		    		                                        String fitLogInfo2 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--反力装置抬起：" + String.format("%.1f",fNowLxwy-fOldLxwy);
		    		                                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo2);
		    		                                        if((fNowLxwy-fOldLxwy) > 10){
		    		                                            return true;
		    		                                        }
		    		                                }
		    		                            }
		    		                        }
		    		                    }	
	    		                	}	
	    		            	}
	    		        	}
	    				}
		    		}
				}
			} 
		}
		// Every path that did not detect a lift above 10 ends here. This includes all the
		// preconditions above that were not met.
		return false;
    }


    private Button[] btnSdjzChild = new Button[5];//子按钮


    /**
     * Runs only while the wj index holds no rows. It then imports every matching file from the
     * path GetNFilepath(1) as type "wjo", so a later call that finds any rows leaves the directory
     * alone.
     */
    private void add_old_file(ConstantUtils ctu) {
        ArrayList<WenJianEntity> wjglTotalList = ctu.getMysqlwjgl().selectIndexesAll("", "wj");
        String lsh, zh;
        if (wjglTotalList.size() <= 0) {
            ArrayList<File> list = CommonClass.getFilelist(CommonClass.GetNFilepath(1));
            for (File file : list) {
                // Both the 3-letter extensions and their 4-letter "x" versions are accepted.
                if (file.getName().endsWith(".jcq") || file.getName().endsWith(".zph") || file.getName().endsWith(".jcs") ||
                        file.getName().endsWith(".jcqx") || file.getName().endsWith(".zphx") || file.getName().endsWith(".jcsx")
                        ) {
                    Calendar cal = Calendar.getInstance();    //上次修改时间
                    long time = file.lastModified();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    cal.setTimeInMillis(time);
                    //加入到文件索引表
                    WenJianEntity wj = new WenJianEntity();
                    lsh = file.getName();
                    zh = file.getName();
                    if (file.getName().length() > 4) {
                        // Strips the last 4 characters, which is exactly ".jcq" for the short
                        // extensions. For the 5-character ones one letter remains: "A12-B3.jcqx"
                        // gives "A12-B3." and so zh "B3.".
                        String filename = file.getName().substring(0, file.getName().length() - 4);
                        int isplit = filename.indexOf("-");
                        // Splits at the first '-'. Without one, lsh and zh both keep the full file
                        // name including the extension.
                        if (isplit > -1) {
                            lsh = filename.substring(0, isplit);
                            zh = filename.substring(isplit + 1);
                        }
                    }
                    wj.setLsh(lsh);
                    wj.setZh(zh);
                    // Only the date of the last modification, in local time, is stored, for
                    // example "2020-03-15" with no time of day.
                    wj.setLasttime(formatter.format(cal.getTime()));
                    wj.setType("wjo");
                    wj.setWjname(file.getName());
                    ctu.getMysqlwjgl().addIndexes(wj);
                }
            }
        }
    }

    private void setBtnSdjzChildOnTouchListener(final int i) {
        btnSdjzChild[i].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The tag alone picks the behaviour, so any button given here needs a String tag.
                // A null tag throws NullPointerException on equals, and an unknown tag is ignored.
                String tag = (String) v.getTag();
                // start, load and unload act only while held. ACTION_DOWN turns on the pump
                // request at speed 255, and UP, CANCEL or OUTSIDE turn it off with speed 0. Every
                // path also resets Sdjzcount to 0, and Sdjzctr is false while held and true once
                // released.
                if (tag.equals("start")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setSdjy(true);
                        ctu.setYbSpeed(255);
                        btnSdjzChild[i].setText("工作中...");
                        btnSdjzChild[i].setTextColor(Color.BLUE);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setSdjy(false);
                        // Release clears both Sdjy and Sdxy, whichever one was set on press, so a
                        // release always ends both load and unload.
                        ctu.setSdxy(false);
                        ctu.setYbSpeed(0);
                        btnSdjzChild[i].setText("启动油泵");
                        btnSdjzChild[i].setTextColor(Color.BLACK);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("load")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setSdjy(true);
                        ctu.setYbSpeed(255);
                        btnSdjzChild[i].setText("加载中...");
                        btnSdjzChild[i].setTextColor(Color.BLUE);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setSdjy(false);
                        ctu.setSdxy(false);
                        ctu.setYbSpeed(0);
                        btnSdjzChild[i].setText("手动加载");
                        btnSdjzChild[i].setTextColor(Color.BLACK);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("unload")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setSdxy(true);
                        ctu.setYbSpeed(255);
                        btnSdjzChild[i].setText("卸载中...");
                        btnSdjzChild[i].setTextColor(Color.RED);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setSdjy(false);
                        ctu.setSdxy(false);
                        ctu.setYbSpeed(0);
                        btnSdjzChild[i].setText("手动卸载");
                        btnSdjzChild[i].setTextColor(Color.BLACK);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("stop")) {
                    // stop toggles on ACTION_UP, not on press. sToppType 0 means not stopped: a
                    // release moves to 1 and sets Rgqt, and the next release moves back to 0 and
                    // clears it.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (ctu.getsToppType() == 0) {
                            ctu.setsToppType(1);
                            ctu.setRgqt(true);
                            btnSdjzChild[i].setText("解除强停");
                        } else {
                            ctu.setsToppType(0);
                            ctu.setRgqt(false);
                            btnSdjzChild[i].setText("强停油泵");
                        }
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                        // Only Sdjy is cleared here. Sdxy and YbSpeed keep whatever value they had
                        // when the stop was toggled.
                        ctu.setSdjy(false);
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("clean")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setCxyb(true);
                        ctu.setYbSpeed(255);
                        btnSdjzChild[i].setText("冲洗中...");
                        btnSdjzChild[i].setTextColor(Color.BLUE);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setCxyb(false);
                        ctu.setYbSpeed(0);
                        btnSdjzChild[i].setText("冲洗油泵");
                        btnSdjzChild[i].setTextColor(Color.BLACK);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                } else if (tag.equals("expelGas")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ctu.setExpelGas(true);
                        ctu.setExpelGas_ret(false);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(false);
                        ctu.setSdjzcount(0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        ctu.setExpelGas(false);
                        //手动加载和卸载标志位标定
                        ctu.setSdjzctr(true);
                        ctu.setSdjzcount(0);
                    }
                }
                // Returning false means this listener does not consume the touch, so the view's
                // own touch handling still runs after it.
                return false;
            }
        });
    }

    private class ReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The loop polls every 10 ms. An IOException from read ends the thread for good and is
            // not retried. While mInputStream is null the loop just keeps sleeping.
            while (!isInterrupted()) {
                int size;
                try {
                    if (mInputStream != null) {
                        byte[] buffer = new byte[1024];
                        size = mInputStream.read(buffer);
                        if (size > 0) {
                            // Only the first size bytes of the 1024-byte buffer are valid. A new
                            // buffer is allocated on every pass.
                            ReadPort(buffer, size);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    private class WriteThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                // The port write runs about once a second. An interrupt during sleep breaks the
                // loop.
                WritesPort();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    private class YcTxReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    return;
                }
                // The read source depends on the mode string from getYcinfo().getYqms(): "jstx"
                // reads from the UART interface, while "jstxb" and "fj" read from the Bistream
                // stream. Any other mode reads nothing, and the loop still wakes every 200 ms.
                if (ctu.getYcinfo().getYqms().equals("jstx")) {
                    if (ctu.getUartInterface() != null) {
                        int[] actualNumBytes = new int[1];
                        byte[] readData = new byte[4096];
                        byte status = ctu.getUartInterface().ReadData(4096, readData, actualNumBytes);
                        // Status 0x00 is taken as success here. Data is passed on only when that
                        // status is seen and at least one byte arrived.
                        if (status == 0x00) {
                            if (actualNumBytes[0] > 0) {
                                // The byte count is not passed on. YcTxReadPort gets the whole
                                // buffer and the fixed argument 2.
                                YcTxReadPort(readData, 2);
                            }
                        }
                    }
                } else if (ctu.getYcinfo().getYqms().equals("jstxb") || ctu.getYcinfo().getYqms().equals("fj")) {
                    try {
                        if (ctu.getBistream() != null) {
                            byte[] buffer = new byte[1024];
                            int size = ctu.getBistream().read(buffer);
                            if (size > 0) {
                                YcTxReadPort(buffer, 2);
                            }
                        }
                    } catch (java.io.IOException e) {
                        // Unlike ReadThread, a read error here is only logged and the loop keeps
                        // polling. The log tag carries the port number ctu.getCkqbh1_3() + 1.
                        Log.e("txRErr" + (ctu.getCkqbh1_3() + 1), (ctu.getCkqbh1_3() + 1) + "# " + e.toString());
                    }
                }
            }
        }
    }

    private class YcWriteThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                // Each Par entry takes at most one action per 5 s pass, in priority order: pending
                // GPRS data, then registration data (Lst_GPRS_rz), then TuBool 1 (unit code), then
                // TuBool 2 with non-empty Dwdm and Sjkid. A lower branch runs only once every list
                // above it is empty.
                for (int i1 = 0; i1 < CommonClass.Par.length; i1++) {
                    //发 GPRS数据、
                    if (CommonClass.Par[i1].getLst_GPRS().size() > 0) {
                        // GprsOK acts as a send permit. It is cleared before YcWriteDfsj so the
                        // next send waits until something sets it back to true or the retry
                        // counter runs out.
                        if (CommonClass.Par[i1].isGprsOK()) {
                            CommonClass.Par[i1].setGprsOK(false);
                            CommonClass.Par[i1].setGprsTime(0);
                            CommonClass.Par[i1].setGprsTimeyc(0);
                            YcWriteDfsj(CommonClass.Par[i1]);
                        } else {
                            //测试失败
                            if (CommonClass.Par[i1].isGprstest()) {
                                CommonClass.Par[i1].setGprsTips("3");
                                if (CommonClass.Par[i1].getGprsErr().equals("stfserr"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，请检查传输网络或设备！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("usbfserr"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，请检查USB转串口！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("bluetoothfserr"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，请检查蓝牙设备！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("stfsok"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，测试失败！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("usbfsok"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，测试失败！");
                                else if (CommonClass.Par[i1].getGprsErr().equals("bluetoothfsok"))

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，测试失败！");
                                else

                                    CommonClass.Par[i1].setGprsTipsMain("上传数据测试失败！");

                                CommonClass.Par[i1].getLst_GPRS().clear();
                                CommonClass.Par[i1].setGprstest(false);
                                CommonClass.Par[i1].setGprsOK(true);
                                CommonClass.Par[i1].setGprsTime(0);
                            } else {
                                // GprsTime counts 5 s passes with no reply. On the 13th pass (more
                                // than 12, about 65 s) the data is sent again without waiting for
                                // GprsOK.
                                CommonClass.Par[i1].setGprsTime(CommonClass.Par[i1].getGprsTime() + 1);
                                if (CommonClass.Par[i1].getGprsTime() > 12) {
                                    CommonClass.Par[i1].setGprsOK(false);
                                    CommonClass.Par[i1].setGprsTime(0);
                                    YcWriteDfsj(CommonClass.Par[i1]);
                                }
                                // GprsTimeyc runs beside GprsTime and is reset only after a send
                                // with a reply or after this warning. More than 16 passes (about
                                // 85 s) sets tip "3" and a "will resend" message, then the count
                                // starts again from zero. The data stays queued.
                                CommonClass.Par[i1].setGprsTimeyc(CommonClass.Par[i1].getGprsTimeyc() + 1);
                                if (CommonClass.Par[i1].getGprsTimeyc() > 16) {
                                    CommonClass.Par[i1].setGprsTips("3");
                                    if (CommonClass.Par[i1].getGprsErr().equals("stfserr"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("usbfserr"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("bluetoothfserr"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据发送失败，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("stfsok"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("usbfsok"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，稍后将重新发送！");
                                    else if (CommonClass.Par[i1].getGprsErr().equals("bluetoothfsok"))

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据未收到回应，稍后将重新发送！");
                                    else

                                        CommonClass.Par[i1].setGprsTipsMain("上传数据出现故障，稍后将重新发送！");

                                    CommonClass.Par[i1].setGprsTimeyc(0);
                                }
                            }
                        }
                    }
                    //发 注册数据  GPRS_rz
                    else if (CommonClass.Par[i1].getLst_GPRS_rz().size() > 0) {
                        // Registration, unit code and unblocking share StateOK and StateTime. They
                        // use the same rules as the GPRS branch: send when permitted, otherwise
                        // resend after more than 12 passes with no reply.
                        if (CommonClass.Par[i1].isStateOK()) {
                            CommonClass.Par[i1].setStateOK(false);
                            CommonClass.Par[i1].setStateTime(0);
                            YcWriteRz(CommonClass.Par[i1]);
                        } else {
                            CommonClass.Par[i1].setStateTime(CommonClass.Par[i1].getStateTime() + 1);
                            if (CommonClass.Par[i1].getStateTime() > 12) {
                                CommonClass.Par[i1].setStateOK(false);
                                CommonClass.Par[i1].setStateTime(0);
                                YcWriteRz(CommonClass.Par[i1]);
                            }
                        }
                    }//发送单位代码
                    else if (CommonClass.Par[i1].getTuBool() == 1) {
                        if (CommonClass.Par[i1].isStateOK()) {
                            CommonClass.Par[i1].setStateOK(false);
                            CommonClass.Par[i1].setStateTime(0);
                            YcWriteDwdmSjkId(CommonClass.Par[i1]);
                        } else {
                            CommonClass.Par[i1].setStateTime(CommonClass.Par[i1].getStateTime() + 1);
                            if (CommonClass.Par[i1].getStateTime() > 12) {
                                CommonClass.Par[i1].setStateOK(false);
                                CommonClass.Par[i1].setStateTime(0);
                                YcWriteDwdmSjkId(CommonClass.Par[i1]);
                            }
                        }
                    } else if (CommonClass.Par[i1].getTuBool() == 2 && CommonClass.Par[i1].getDwdm().length() > 0 && CommonClass.Par[i1].getSjkid().length() > 0)  //解频
                    {
                        if (CommonClass.Par[i1].isStateOK()) {
                            CommonClass.Par[i1].setStateOK(false);
                            CommonClass.Par[i1].setStateTime(0);
                            YcWriteJiePing(CommonClass.Par[i1]);
                        } else {
                            CommonClass.Par[i1].setStateTime(CommonClass.Par[i1].getStateTime() + 1);
                            if (CommonClass.Par[i1].getStateTime() > 12) {
                                CommonClass.Par[i1].setStateOK(false);
                                CommonClass.Par[i1].setStateTime(0);
                                YcWriteJiePing(CommonClass.Par[i1]);
                            }
                        }
                    }

                }
                //5s一次
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }
}
