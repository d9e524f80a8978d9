package com.example.rockbolt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.ShuJuChenJiang;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 数据曲线：Hzbhzcjb 为 3 时画荷载-位移曲线（汇总表每级最后一次读数：控载与累计位移），
 * 为 4 时画位移-时间对数曲线（荷载位移表中加载各级的读数：本级历时的对数与累计位移，每级一条）。
 * 数据与记录表一样取自本通道的记录表 Lst_db（CommonClass.Getlst_cjb / Getlst_hzb），每秒刷新。
 */
public class QuxianActivity extends Activity {
	private TextView tvtitle, tvTwtbh, tvTime, tvckqh, txtText;
	private Button btnSyjk, btnCssz, btnSjqx, btnSjsz, btnSykz, btnWjgl, btnQx1, btnQx2;
	private LinearLayout lqx;
	private QuxianView qxview;
	private int tvclor;

	private ConstantUtils ctu;
	// 每条曲线的点：x、y 交替存放
	private ArrayList<float[]> lst_qx = new ArrayList<float[]>();
	// 每条曲线末端的标注
	private ArrayList<String> lst_bz = new ArrayList<String>();
	private String xname = "";
	private String yname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quxian);
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		// 以下设置为横屏
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		loadkj();
		loadpzwj();
		loadsj();

		// 定时执行
		timer.schedule(task, 1, 1000);
	}

	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvTwtbh = (TextView) findViewById(R.id.textView1);
		tvTime = (TextView) findViewById(R.id.textView5);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		txtText = (TextView) findViewById(R.id.txtText);
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		btnQx1 = (Button) findViewById(R.id.btnQx1);
		btnQx2 = (Button) findViewById(R.id.btnQx2);
		lqx = (LinearLayout) findViewById(R.id.surfaceview_draw);
		qxview = new QuxianView(this);
		lqx.addView(qxview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void loadpzwj() {
		Drawable drawablediban = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		tvclor = this.getResources().getColor(R.color.back1);
		if (ctu.getCkqbh1_3() == 1) {
			drawablediban = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = this.getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			drawablediban = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = this.getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTwtbh.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);

		btnSyjk.setBackground(drawablediban);
		btnCssz.setBackground(drawablediban);
		btnSjsz.setBackground(drawablediban);
		btnSykz.setBackground(drawablediban);
		btnWjgl.setBackground(drawablediban);

		int textclolor = this.getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnCssz.setTextColor(textclolor);
		btnSjsz.setTextColor(textclolor);
		btnSykz.setTextColor(textclolor);
		btnWjgl.setTextColor(textclolor);

		if (ctu.getYqxh() == 12) {
			tvckqh.setVisibility(View.VISIBLE);
			tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3() + 1) + "#");
		} else if (ctu.getYqxh() == 13) {
			tvckqh.setVisibility(View.VISIBLE);
			if (ctu.getCkqbh1_3() == 0) {
				tvckqh.setText("垂直");
			} else if (ctu.getCkqbh1_3() == 1) {
				tvckqh.setText("水平");
			}
		} else {
			tvckqh.setVisibility(View.GONE);
			tvckqh.setText("");
		}

		// 与记录表相同：格式 6、8、20 没有第二条曲线
		if (ctu.getSjpStyle() == 6 || ctu.getSjpStyle() == 20 || ctu.getSjpStyle() == 8) {
			btnQx2.setVisibility(View.GONE);
		} else {
			btnQx2.setVisibility(View.VISIBLE);
		}

		if (ctu.getHzbhzcjb() == 4) {
			btnQx1.setBackgroundResource(R.drawable.secondbuttondark);
			btnQx2.setBackgroundResource(R.drawable.gongchengbuttonwhite);
			btnQx1.setTextColor(Color.WHITE);
			btnQx2.setTextColor(Color.BLACK);
			tvtitle.setText("数据曲线-位移时间对数曲线");
		} else {
			btnQx1.setBackgroundResource(R.drawable.gongchengbuttonwhite);
			btnQx2.setBackgroundResource(R.drawable.secondbuttondark);
			btnQx1.setTextColor(Color.BLACK);
			btnQx2.setTextColor(Color.WHITE);
			tvtitle.setText("数据曲线-荷载位移曲线");
		}
	}

	// 荷载单位：压板 kPa，岩体、直剪 MPa，其他 kN
	private String hzdw() {
		if (ctu.getSjpStyle() == 0 || ctu.getSjpStyle() == 8) {
			return "kPa";
		} else if (ctu.getSjpStyle() >= 20) {
			return "MPa";
		}
		return "kN";
	}

	// 由记录表取曲线的点
	private void loadsj() {
		lst_qx.clear();
		lst_bz.clear();
		ArrayList<ShuJuChenJiang> lst_cjb = CommonClass.Getlst_cjb(ctu, ctu.getJlbtimejg() == 0 ? 0 : 1);
		if (ctu.getHzbhzcjb() == 4) {
			xname = "lgt(t:min)";
			yname = "s(mm)";
			ArrayList<ShuJuChenJiang> lst_slgt = CommonClass.Getlst_slgt(ctu, lst_cjb);
			int i = 0;
			while (i < lst_slgt.size()) {
				int js = lst_slgt.get(i).getJs();
				int n = i;
				while (n < lst_slgt.size() && lst_slgt.get(n).getJs() == js) {
					n++;
				}
				float[] qx = new float[(n - i) * 2];
				for (int k = i; k < n; k++) {
					// 历时不足 1 分钟的读数画在 t=1 处
					int t = lst_slgt.get(k).getBjls();
					qx[(k - i) * 2] = (float) Math.log10(t < 1 ? 1 : t);
					qx[(k - i) * 2 + 1] = lst_slgt.get(k).getLjwy();
				}
				lst_qx.add(qx);
				lst_bz.add(String.format("%.2f", lst_slgt.get(n - 1).getKzhz()));
				i = n;
			}
		} else {
			xname = "Q(" + hzdw() + ")";
			yname = "s(mm)";
			ArrayList<ShuJuChenJiang> lst_hzb = CommonClass.Getlst_hzb(ctu, lst_cjb);
			if (lst_hzb.size() > 0) {
				float[] qx = new float[lst_hzb.size() * 2];
				for (int k = 0; k < lst_hzb.size(); k++) {
					qx[k * 2] = lst_hzb.get(k).getKzhz();
					qx[k * 2 + 1] = lst_hzb.get(k).getLjwy();
				}
				lst_qx.add(qx);
				lst_bz.add(ctu.getSjpStyle() == 2 ? "下沉" : "");
				// 自平衡：另有上拔位移
				if (ctu.getSjpStyle() == 2) {
					float[] qxsb = new float[lst_hzb.size() * 2];
					for (int k = 0; k < lst_hzb.size(); k++) {
						qxsb[k * 2] = lst_hzb.get(k).getKzhz();
						qxsb[k * 2 + 1] = lst_hzb.get(k).getSbljwy();
					}
					lst_qx.add(qxsb);
					lst_bz.add("上拔");
				}
			}
		}
		if (lst_qx.size() <= 0) {
			txtText.setText("暂无试验数据");
			txtText.setTextColor(Color.RED);
		} else {
			txtText.setText("");
		}
		qxview.invalidate();
	}

	/**
	 * 曲线图：原点在左上角，横轴向右，纵轴（位移）向下，各画 5 格刻度
	 */
	private class QuxianView extends View {
		private Paint paint = new Paint();

		public QuxianView(Context context) {
			super(context);
			paint.setAntiAlias(true);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			int w = getWidth();
			int h = getHeight();
			float left = 80, top = 50, right = w - 60, bottom = h - 20;
			if (right <= left || bottom <= top) {
				return;
			}
			// 坐标范围
			float xmin = 0, xmax = 0, ymin = 0, ymax = 0;
			for (int i = 0; i < lst_qx.size(); i++) {
				float[] qx = lst_qx.get(i);
				for (int k = 0; k < qx.length; k += 2) {
					xmin = Math.min(xmin, qx[k]);
					xmax = Math.max(xmax, qx[k]);
					ymin = Math.min(ymin, qx[k + 1]);
					ymax = Math.max(ymax, qx[k + 1]);
				}
			}
			if (xmax - xmin <= 0) {
				xmax = xmin + 1;
			}
			if (ymax - ymin <= 0) {
				ymax = ymin + 1;
			}
			// 坐标轴与刻度
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			paint.setColor(Color.BLACK);
			canvas.drawLine(left, top, right, top, paint);
			canvas.drawLine(left, top, left, bottom, paint);
			paint.setStrokeWidth(1);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(18);
			for (int i = 0; i <= 5; i++) {
				float x = left + (right - left) * i / 5;
				float y = top + (bottom - top) * i / 5;
				paint.setColor(Color.LTGRAY);
				canvas.drawLine(x, top, x, bottom, paint);
				canvas.drawLine(left, y, right, y, paint);
				paint.setColor(Color.BLACK);
				canvas.drawText(String.format("%.2f", xmin + (xmax - xmin) * i / 5), x - 20, top - 8, paint);
				canvas.drawText(String.format("%.2f", ymin + (ymax - ymin) * i / 5), 5, y + 6, paint);
			}
			canvas.drawText(xname, right + 5, top + 6, paint);
			canvas.drawText(yname, 5, top - 30, paint);
			// 曲线
			for (int i = 0; i < lst_qx.size(); i++) {
				float[] qx = lst_qx.get(i);
				paint.setColor(i % 2 == 0 ? tvclor : Color.RED);
				float upx = 0, upy = 0;
				for (int k = 0; k < qx.length; k += 2) {
					float x = left + (qx[k] - xmin) / (xmax - xmin) * (right - left);
					float y = top + (qx[k + 1] - ymin) / (ymax - ymin) * (bottom - top);
					paint.setStrokeWidth(2);
					if (k > 0) {
						canvas.drawLine(upx, upy, x, y, paint);
					}
					canvas.drawCircle(x, y, 4, paint);
					upx = x;
					upy = y;
				}
				if (qx.length > 0 && !lst_bz.get(i).equals("")) {
					canvas.drawText(lst_bz.get(i), upx + 6, upy + 6, paint);
				}
			}
		}
	}

	public void syjkClick(View source) {
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void csszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(QuxianActivity.this, SearchwirelessActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void sjqxClick(View source) {
	}

	public void sjszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(QuxianActivity.this, CanshushezhiActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void sykzClick(View source) {
		Intent intent = new Intent();
		intent.setClass(QuxianActivity.this, ShiyankongzhiActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void wjglClick(View source) {
		Intent intent = new Intent();
		intent.setClass(QuxianActivity.this, ShiyanwenjianActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	// 回到数据记录表
	public void jlbClick(View source) {
		ctu.setHzbhzcjb(0);
		Intent intent = new Intent();
		intent.setClass(QuxianActivity.this, JilubiaoActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void qx1Click(View source) {
		ctu.setHzbhzcjb(3);
		loadpzwj();
		loadsj();
	}

	public void qx2Click(View source) {
		ctu.setHzbhzcjb(4);
		loadpzwj();
		loadsj();
	}

	public void zantingceshiClick(View source) {
		finish();
		this.overridePendingTransition(0, 0);
	}

	// 定时器执行任务
	Timer timer = new java.util.Timer();
	// 每秒发送消息刷新
	TimerTask task = new java.util.TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	public void finish() {
		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}
		timer = null;
		task = null;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	// 刷新当前时间、编号及曲线（试验进行中记录表随记录增加）
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				tvTime.setText(formatter.format(curDate));
				if (ctu.getSjpStyle() < 20) {
					if (!ctu.getSjlsh().equals("") && !ctu.getSjzh().equals("")) {
						tvTwtbh.setText(ctu.getSjlsh() + "-" + ctu.getSjzh());
					}
				} else if (ctu.getSjpStyle() >= 20 && ctu.getSjpStyle() <= 26) {
					tvTwtbh.setText(ctu.getSjzh());
				}
				loadsj();
				break;
			}
		}
	};
}
