package com.example.rockbolt;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity {

	private ImageView img, imggps, imgdl, imgspq, img_oil_level; // 信号
	private TextView tvTime, txtXh, txtJhzl, txtJhdj, txtBjyc, txtKzhz, txtLxwy;
	private TextView txtSjhz, txtPjwy, txtSjybhz, txtSjyy, txtStatus, txtXccjsj,
			txtDqsj;
	private TextView tvKzhz, tvSjhz, tvsbtitle, tvsb, tvPjwy, tvLxwy, tvxc,
			tvTwtbh, tvXccjsj, tvxctitle;
	private TextView txtLxwydl, txtYbzt, txt_oil_temperature;
	private TextView tvTip, tvTip1;
	private TextView[] tvWy = new TextView[8], tvWyDLTitle = new TextView[8],
			tvWyTitle = new TextView[8];
	private RelativeLayout r_oil_temperature;
	private Button btnZtcs;
	private View Lxwy, lWy5_8;
	private Button[] btnSdjzChild = new Button[5];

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

}
