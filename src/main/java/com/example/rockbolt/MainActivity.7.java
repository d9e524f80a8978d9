package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import java.util.List;

public class MainActivity extends Activity {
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
	private Button[] btnSdjzChild = new Button[5];
	private Button[] btnqd = new Button[3];
	private Button[] btnqdtb = new Button[3];
	private ImageView[] imgqd = new ImageView[3];
	private TextView tvTwtbh;
	private TextView tvTip, tvTip1;
	private ConstantUtils ctu;
	private TextView txtSjybhz, txtYbzt;
	private ImageView img_oil_level;
	private LocationManager locationManager;
	private String locationProvider;
	TelephonyManager mTelephonyManager;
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





}
