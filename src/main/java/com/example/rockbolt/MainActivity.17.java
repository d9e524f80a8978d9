package com.example.rockbolt;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.rockbolt.utils.Base64;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.DaifashujuData;
import com.example.rockbolt.utils.SocketThread;
import com.example.rockbolt.utils.WenJianEntity;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class MainActivity extends Activity {
	private TextView tvTip;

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

}
