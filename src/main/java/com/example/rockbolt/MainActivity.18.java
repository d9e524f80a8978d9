package com.example.rockbolt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.example.rockbolt.utils.Base64;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.ShuJuChenJiang;
import com.example.rockbolt.utils.SocketThread;
import com.example.rockbolt.utils.WenJianEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

// 主界面
public class MainActivity extends Activity {
	private ConstantUtils ctu;
	private LocationManager locationManager;
	TelephonyManager mTelephonyManager;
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
	Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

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
}
