package com.example.rockbolt;

import android.app.Activity;
import android.util.Log;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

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



}
