/*
 * Runs the test-control screen for one controller, the ConstantUtils entry picked from
 * CommonClass.Par by CommonClass.Parcurctr, which every action reads and writes. onCreate binds
 * the views, styles them for that controller and its state, builds the status rows in lst_ZiJian
 * and starts a one-second timer. Each tick the handler redraws the clock and rebuilds the rows,
 * and it closes the screen once ctrqh has been set. Buttons open CustomDialogActivity through
 * getCustomDialog with a command string "mlh", and onActivityResult switches on the returned mlh
 * to change ctu. The step index that jzxyjClick and xzxyjClick store in mgjbnum is used only when
 * that dialog is confirmed.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.DaifashujuData;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.CRC32;

public class ShiyankongzhiActivity extends Activity {

	/**
	 * Entry for the current controller, fixed in onCreate. Writes through it change the object
	 * held in CommonClass.Par, so code reading Par[0] or Par[1] (as kscsClick and jzxyjClick do)
	 * sees them.
	 */
	private ConstantUtils ctu;
	private TextView tvTwtbh;
	private TextView tvTime;

	private Button btnSyjk;
	private Button btnCssz;
	private Button btnSjqx;
	private Button btnSjsz;
	private Button btnSykz;
	private Button btnWjgl;
	private Button btnQlsz;
	private Button btnKscs;
	private Button btnYycs;
	private Button btnSdjl;
	private Button btnJzxyj;
	private Button btnXzxyj;
	private Button btnOk;
	private TextView txtText;
	private TextView tvckqh;// 测控器号
	private TextView tvtitle;
	private LinearLayout ltitle;
	/**
	 * tvtip and txtText are both looked up by R.id.txtText, so messages written through either
	 * land in the same TextView.
	 */
	private TextView tvtip;

	ListView lv;
	MyAdapter myAdapter;
	/**
	 * Status rows, one map per row: "xtzjinfo" holds the HTML text, and the optional "xtzjbtn"
	 * value "yccs" marks the row that gets a retry button. xitongzijian clears and refills it on
	 * every call.
	 */
	List<Map<String, Object>> lst_ZiJian;
	int ZiJianYanChi;
	int ZiJianIndex;

	/**
	 * Close request. Actions set it instead of finishing at once, and the next handler tick calls
	 * finish, so the screen closes within about one second.
	 */
	private boolean ctrqh = false;
	/**
	 * True once a remote transmission test has been queued for this screen, or while a test runs.
	 * While it is false, the next xitongzijian call queues one through gprstest. The retry button
	 * clears it.
	 */
	private boolean boolgprstest = false;
	/**
	 * Step index into ctu.getLst_mg() chosen by jzxyjClick or xzxyjClick. It is copied into ctu by
	 * onActivityResult only when the user confirms sdjzts or sdxzts.
	 */
	private int mgjbnum = 0;
	/**
	 * Count of manual records made on this instance. It starts again at zero whenever the activity
	 * is created.
	 */
	private int sdjlcs = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.shiyankongzhi);

		// Must exist before loadpzwj, which calls xitongzijian to fill it.
		lst_ZiJian = new ArrayList<Map<String, Object>>();

		// The controller is chosen once. If Parcurctr changes later (see the sdbjzjts result),
		// this instance keeps the old entry, which is why that path also finishes the screen.
		ctu = CommonClass.Par[CommonClass.Parcurctr];

		// Asks for landscape when the screen is currently in portrait.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// Views must be bound before loadpzwj styles them and fills the list.
		loadkj();
		loadpzwj();

		// Starts after the list is built. xitongzijian always adds at least the identity row, spec
		// row, GPS row and storage row, so BindListView has created myAdapter before the first
		// tick calls notifyDataSetChanged on it.
		timer.schedule(task, 1, 1000); // 1毫秒后启动任务，每1秒执行一次
	}

	/**
	 * Looks up every widget the other methods use. Any id missing from the layout would leave a
	 * null field that later calls would fail on.
	 */
	private void loadkj() {
		tvTwtbh = (TextView) findViewById(R.id.textView1);
		tvTime = (TextView) findViewById(R.id.textView5);
		tvtip = (TextView) findViewById(R.id.txtText);

		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		btnQlsz = (Button) findViewById(R.id.btnQlsz);
		btnKscs = (Button) findViewById(R.id.btnKscs);
		btnYycs = (Button) findViewById(R.id.btnYycs);
		btnSdjl = (Button) findViewById(R.id.btnSdjl);
		btnJzxyj = (Button) findViewById(R.id.btnJzxyj);
		btnXzxyj = (Button) findViewById(R.id.btnXzxyj);
		btnOk = (Button) findViewById(R.id.btnOk);

		txtText = (TextView) findViewById(R.id.txtText);
		lv = (ListView) findViewById(R.id.listView);

		tvtitle = (TextView) this.findViewById(R.id.tvtitle);
		tvckqh = (TextView) this.findViewById(R.id.tvckqh);
		ltitle = (LinearLayout) this.findViewById(R.id.linearLayout1);
	}

	/**
	 * Colors and labels follow the controller index: getCkqbh1_3() 1 uses set 2, 2 uses set 3, and
	 * any other value keeps set 1. Only the five shared navigation buttons get the background. The
	 * three test buttons are then relabeled by test state, because their click handlers branch the
	 * same way on isProbeginer.
	 */
	private void loadpzwj() {
		Drawable dbtu = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
		if (ctu.getCkqbh1_3() == 1) {// 二号测控器
			dbtu = getResources()
					.getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {// 三号测控器
			dbtu = getResources()
					.getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);
		btnSyjk.setBackground(dbtu);
		btnCssz.setBackground(dbtu);
		btnSjqx.setBackground(dbtu);
		btnSjsz.setBackground(dbtu);
		btnWjgl.setBackground(dbtu);

		int textclolor = getResources().getColor(R.color.whiteGray);
		btnSyjk.setTextColor(textclolor);
		btnCssz.setTextColor(textclolor);
		btnSjqx.setTextColor(textclolor);
		btnSjsz.setTextColor(textclolor);
		btnWjgl.setTextColor(textclolor);

		// Instrument model 12 labels the controller by number, e.g. getCkqbh1_3() 1 shows " 2#".
		// Model 13 shows 垂直 for index 0 and 水平 for index 1, and leaves the layout text for other
		// indexes. Every other model hides the label.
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

		if (ctu.isProbeginer() == true) {// 正在试验中
			btnQlsz.setText("数据设置");
			btnYycs.setText("本级重做");
			btnKscs.setText("结束试验");

			btnSdjl.setVisibility(View.VISIBLE);
			btnJzxyj.setVisibility(View.VISIBLE);
			btnXzxyj.setVisibility(View.VISIBLE);
			// Set while a test runs so that xitongzijian never queues a remote transmission test
			// during a test.
			boolgprstest = true;
		} else {
			btnQlsz.setText("清零设置");
			if (ctu.isSZyyType() == true) {
				btnYycs.setText("结束预压");
			} else {
				btnYycs.setText("预压测试");
			}
			btnKscs.setText("开始试验");

			btnSdjl.setVisibility(View.GONE);
			btnJzxyj.setVisibility(View.GONE);
			btnXzxyj.setVisibility(View.GONE);

			// Cleared so that the first list build queues the remote transmission test, when
			// uploads are allowed and the mode supports it.
			boolgprstest = false;
		}

		xitongzijian();
		BindListView();
	}

	/**
	 * Applies the margins only when the view's layout params support margins. Otherwise it does
	 * nothing, and no layout pass is requested.
	 */
	public void margin(View v, int l, int t, int r, int b) {
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

	// ---------------------------------页面下面部分点击按钮界面都一样功开始--------------

	// 实验监控按钮
	public void syjkClick(View source) {
		// Goes back to whatever screen lies beneath. The overridden finish stops the timer, and
		// the zero transition removes the animation.
		finish();
		overridePendingTransition(0, 0);
	}

	// 测试设置按钮
	public void csszClick(View source) {
		// Like the other navigation buttons, this starts the target screen and then finishes this
		// one, so screens replace each other instead of stacking.
		Intent intent = new Intent();
		intent.setClass(this, SearchwirelessActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	// 参数设置按钮
	public void sjszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, CanshushezhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	// 试验控制按钮
	public void sykzClick(View source) {
	}

	// 数据曲线按钮
	public void sjqxClick(View source) {
		// Opens the record table after resetting the summary query mode on the shared controller
		// entry.
		ctu.setHzbhzcjb(0);// 点击数据查询按钮时，初始化汇总表查询方式为默认查询。
		Intent intent = new Intent();
		intent.setClass(this, JilubiaoActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	// 文件管理按钮
	public void wjglClick(View source) {
		Intent intent = new Intent();
		intent.setClass(this, ShiyanwenjianActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}

	// ---------------------------------页面下面部分点击按钮界面都一样功结束--------------

	// 清零设置按钮
	public void qlszClick(View source) {
		// Unlike the navigation buttons this does not finish. The screen stays beneath the zeroing
		// screen and its timer keeps refreshing the rows.
		Intent intent = new Intent();
		intent.setClass(this, QinglingshezhiActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	// 手动记录按钮
	public void sdjlClick(View source) {
		// Manual recording only works while a test runs. Otherwise the tap does nothing, not even
		// the beep.
		if (ctu.isProbeginer() == false) {
			return;
		}

		// 手动记录数据
		CommonClass.MingJiao(ctu, 0, this);// 命令鸣叫1声
		sdjlcs++;
		txtText.setText(String.format("手动记录操作成功%d次", sdjlcs));
		txtText.setTextColor(Color.RED);
		// With a nonzero sToppType, status 1 is forced to 2 and status 5 to 6 (per the log text:
		// loading to load holding, unloading to unload holding), and wRite0 is set each time. In
		// every other case a record is requested through setSdjl and JiLu and logged. The counter
		// and message update either way.
		if (ctu.getsToppType() != 0 && ctu.getsTatus() == 1) {
			ctu.setsTatus(2);
			ctu.setwRite0(true);
			CommonClass.ToRz(ctu, 1, String.format("控制荷载：%.2f，强行由加载中状态变成：加载维荷状态", ctu.getIniBjHz()));
		} else if (ctu.getsToppType() != 0 && ctu.getsTatus() == 5) {
			ctu.setsTatus(6);
			ctu.setwRite0(true);
			CommonClass.ToRz(ctu, 1, String.format("控制荷载：%.2f，强行由卸载中状态变成：卸载维荷状态", ctu.getIniBjHz()));
		} else {
			ctu.setSdjl(true);
			CommonClass.JiLu(ctu);
			CommonClass.ToRz(ctu, 1, "手动记录一条数据");
		}

	}

	// 加载下一级按钮
	public void jzxyjClick(View source) {
		// Works out the next loading step within the current cycle (getXunhuancishu of step
		// getMgjbnum) and asks for confirmation. The index goes into mgjbnum and is committed only
		// by the sdjzts or sdxzts result.
		if (ctu.isProbeginer() == false) {
			return;
		}
		String sTemp;
		// Fallback when the second loop finds nothing: the first step of this cycle whose bzdhz is
		// 0 or 1, or 0 if the cycle has none.
		mgjbnum = 0;
		int xhcsTemp = ctu.getLst_mg().get(ctu.getMgjbnum()).getXunhuancishu();
		for (int i = 0; i < ctu.getLst_mg().size(); i++) {
			if (ctu.getLst_mg().get(i).getXunhuancishu() == xhcsTemp) {
				if (ctu.getLst_mg().get(i).getBzdhz() == 0 || ctu.getLst_mg().get(i).getBzdhz() == 1) {
					mgjbnum = i;
					break;
				}
			}
		}

		boolean tiaochuc = false;
		// Loads are compared as hundredths rounded half up, so float noise cannot split equal
		// levels. For example 12.345 becomes (int)(1234.5 + 0.5) = 1235.
		int jieer = (int) ((ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz() * 100.0f) + 0.5f);// 乘落0.5去尾；
		// Finds the last loading step of the cycle whose load is at or below the current one, then
		// steps past it. Example: steps 0, 1, 2 carry 10, 20, 30 and the current load is 20.
		// Indexes 0 and 1 match, so the target is 1 + 1 = 2.
		for (int i = 0; i < ctu.getLst_mg().size(); i++) {
			if (ctu.getLst_mg().get(i).getXunhuancishu() == xhcsTemp) {
				int jiesan = (int) ((ctu.getLst_mg().get(i).getKzhz() * 100.0f) + 0.5f);
				if ((ctu.getLst_mg().get(i).getBzdhz() == 0 || ctu.getLst_mg().get(i).getBzdhz() == 1)
						&& jieer >= jiesan) {
					mgjbnum = i;
					tiaochuc = true;
				}
			}
		}
		if (tiaochuc == true) {
			mgjbnum++;
		}
		// Past the end of the list, for example after the top step of the last cycle, the tap does
		// nothing.
		if (mgjbnum >= ctu.getLst_mg().size() || mgjbnum < 0) {
			return;
		}

		// A target step with tishilx 1 means the peak was reached. Controller 0 in styles 21–26
		// first offers to switch to the horizontal controller while Par[1] has not started.
		// Otherwise the unload prompt text follows dbYl: 1 asks for the valve to be switched by
		// hand, 2 and 3 announce an automatic release, and anything else uses the generic text.
		if (ctu.getLst_mg().get(mgjbnum).getTishilx() == 1) {// 卸载
			if (ctu.getCkqbh1_3() == 0 && ctu.getpStyle() > 20 && ctu.getpStyle() <= 26
					&& CommonClass.Par[1].isProbeginer() == false) {// 1#垂直方向加载完毕且2#水平方向尚未开始试验时，提示转向水平方向
				sTemp = "垂直方向已达到最大荷载，即将施加水平方向的荷载！";
				String biaoshi = "";
				getCustomDialog(ctu, "sdbjzjts", "提示", sTemp, "确定,,", biaoshi);
				return;
			}
			if (ctu.getDbYl() == 1) {
				sTemp = "已到峰值荷载，请将油泵换向阀打到卸载，确定后开始卸压！";
			} else if (ctu.getDbYl() == 2 || ctu.getDbYl() == 3) {
				sTemp = "已到峰值荷载，确定后开始自动卸压！";
			} else {
				sTemp = "已到峰值荷载，确定后开始卸压！";
			}
			getCustomDialog(ctu, "sdxzts", "卸载提示", sTemp, "确定,,取消", "");
		} else {
			sTemp = "确定加载下一级？";
			getCustomDialog(ctu, "sdjzts", "加载提示", sTemp, "确定,,取消", "");
		}
	}

	// 卸载下一级按钮
	public void xzxyjClick(View source) {
		if (ctu.isProbeginer() == false) {
			return;
		}
		// The current step is the fallback index for the search below.
		mgjbnum = ctu.getMgjbnum();
		String sTemp;
		int xhcsTemp = ctu.getLst_mg().get(ctu.getMgjbnum()).getXunhuancishu();
		for (int i = 0; i < ctu.getLst_mg().size(); i++) {
			if (ctu.getLst_mg().get(i).getXunhuancishu() == xhcsTemp) {
				// Mirrors jzxyjClick for unloading steps (bzdhz 2 or 3): the first loop takes the
				// first one in the cycle.
				if (ctu.getLst_mg().get(i).getBzdhz() == 2 || ctu.getLst_mg().get(i).getBzdhz() == 3) {
					mgjbnum = i;
					break;
				}
			}
		}
		boolean tiaochuc = false;
		int jieer = (int) ((ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz() * 100.0f) + 0.5f);// 乘落0.5去尾；
		// The last unloading step whose rounded load is at or above the current load, plus one.
		// Example: steps 3, 4, 5 carry 30, 20, 10 and the current load is 20. Indexes 3 and 4
		// match, so the target is 5.
		for (int i = 0; i < ctu.getLst_mg().size(); i++) {
			if (ctu.getLst_mg().get(i).getXunhuancishu() == xhcsTemp) {
				int jiesan = (int) ((ctu.getLst_mg().get(i).getKzhz() * 100.0f) + 0.5f);
				if ((ctu.getLst_mg().get(i).getBzdhz() == 2 || ctu.getLst_mg().get(i).getBzdhz() == 3)
						&& jieer <= jiesan) {
					mgjbnum = i;
					tiaochuc = true;
				}
			}
		}
		if (tiaochuc == true) {
			mgjbnum++;
		}
		if (mgjbnum >= ctu.getLst_mg().size() || mgjbnum < 0) {
			return;
		}

		// tishilx 2 starts the next cycle, with the text depending on dbYl as when loading.
		// tishilx 3 offers an extra cycle and reports the finished count as the cycle number minus
		// one. Both lead to the loading result sdjzts, and any other value leads to the unload
		// result sdxzts.
		if (ctu.getLst_mg().get(mgjbnum).getTishilx() == 2) {
			if (ctu.getDbYl() == 1) {
				sTemp = String.format("第%d次循环，请将油泵换向阀打到加载，确定后开始加压！",
						ctu.getLst_mg().get(mgjbnum).getXunhuancishu());
			} else if (ctu.getDbYl() == 2 || ctu.getDbYl() == 3) {
				sTemp = String.format("第%d次循环，确定后开始自动加压！", ctu.getLst_mg().get(mgjbnum).getXunhuancishu());
			} else {
				sTemp = String.format("第%d次循环，确定后开始加压！", ctu.getLst_mg().get(mgjbnum).getXunhuancishu());
			}
			getCustomDialog(ctu, "sdjzts", "加载提示", sTemp, "确定,,取消", "");
		} else if (ctu.getLst_mg().get(mgjbnum).getTishilx() == 3) {
			sTemp = String.format("已进行完%d次循环，是否追加一次循环？", ctu.getLst_mg().get(mgjbnum).getXunhuancishu() - 1);
			getCustomDialog(ctu, "sdjzts", "加载提示", sTemp, "确定,,取消", "");
		} else {
			sTemp = String.format("确定卸载下一级？", ctu.getLst_mg().get(mgjbnum).getXunhuancishu() - 1);
			getCustomDialog(ctu, "sdxzts", "卸载提示", sTemp, "确定,,取消", "");
		}
	}

	// 开始测试按钮----------------------------------------
	public void kscsClick(View source) {
		String sTemp;
		if (ctu.isProbeginer() == false) {// 开始试验
			// iBuZai tiers: below 1 is a link failure, 1–4 is recovering, 5–7 is still fetching
			// readings, and 8 or more may proceed. xitongzijian shows the same tiers.
			if (ctu.getiBuZai() < 1) {
				txtText.setText("与测控器通信故障中，请通信正常后重试！");
				txtText.setTextColor(Color.RED);
				return;
			}
			if (ctu.getiBuZai() < 5) {
				txtText.setText("与测控器通信恢复中，请通信正常后重试！");
				txtText.setTextColor(Color.RED);
				return;
			}
			if (ctu.getiBuZai() < 8) {
				txtText.setText("正在获取荷载位移信息，延迟3秒后重试！");
				txtText.setTextColor(Color.RED);
				return;
			}
			if (ctu.isSZyyType() == true) {
				txtText.setText("正在预压中，请结束预压后开始试验！");
				txtText.setTextColor(Color.RED);
				return;
			}
			// Input checks by pStyle. The listed styles need a serial number, a test point, a
			// non-empty step list and a positive control load. Style 0 with spec "291", style 8
			// and style 20 accept a zero load, and styles 20–26 need no serial number. Other
			// pStyle values are not checked here.
			if (ctu.getpStyle() == 0) {
				if (ctu.getGfinfo().getGfh().equals("291")) {
					if (ctu.getCurlsh().equals("") || ctu.getCurzh().equals("") || ctu.getIniBjHz() < 0.0f
							|| ctu.getLst_mg().size() <= 0) {
						tvtip.setText("请输入正确的检测流水号、测点编号、控载值！");
						tvtip.setTextColor(Color.RED);
						return;
					}
				} else {
					if (ctu.getCurlsh().equals("") || ctu.getCurzh().equals("") || ctu.getIniBjHz() <= 0.0f
							|| ctu.getLst_mg().size() <= 0) {
						tvtip.setText("请输入正确的检测流水号、测点编号、控载值！");
						tvtip.setTextColor(Color.RED);
						return;
					}
				}
			} else if (ctu.getpStyle() == 1 || ctu.getpStyle() == 2 || ctu.getpStyle() == 3 || ctu.getpStyle() == 4
					|| ctu.getpStyle() == 5 || ctu.getpStyle() == 6 || ctu.getpStyle() == 7) {
				if (ctu.getCurlsh().equals("") || ctu.getCurzh().equals("") || ctu.getIniBjHz() <= 0.0f
						|| ctu.getLst_mg().size() <= 0) {
					tvtip.setText("请输入正确的检测流水号、测点编号、控载值！");
					tvtip.setTextColor(Color.RED);
					return;
				}
			} else if (ctu.getpStyle() == 8) {
				if (ctu.getCurlsh().equals("") || ctu.getCurzh().equals("") || ctu.getIniBjHz() < 0.0f
						|| ctu.getLst_mg().size() <= 0) {
					tvtip.setText("请输入正确的检测流水号、测点编号、控载值！");
					tvtip.setTextColor(Color.RED);
					return;
				}
			} else if (ctu.getpStyle() == 20) {
				if (ctu.getCurzh().equals("") || ctu.getIniBjHz() < 0.0f || ctu.getLst_mg().size() <= 0) {
					tvtip.setText("请输入正确的测点编号、控载值！");
					tvtip.setTextColor(Color.RED);
					return;
				}
			} else if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {
				if (ctu.getCurzh().equals("") || ctu.getIniBjHz() <= 0.0f || ctu.getLst_mg().size() <= 0) {
					tvtip.setText("请输入正确的测点编号、控载值！");
					tvtip.setTextColor(Color.RED);
					return;
				}
				// The second controller in styles 21–26 may start only after controller 0 has
				// begun and is at status 0.
				if (ctu.getCkqbh1_3() == 1) {// 水平方向开始实验的条件判断
					if (CommonClass.Par[0].isProbeginer() == false
							|| CommonClass.Par[0].getsTatus() != 0) {// 垂直方向开始实验才行，即：1#测控器必须在开始实验后才能开始2#测控器的实验，
						tvtip.setText("垂直方向的试验尚未开始或未稳定，无法开始试验！");
						tvtip.setTextColor(Color.RED);
						return;
					}
				}
			}

			// With uploads allowed, mode "jswx" needs a finished transmission test whose result is
			// not "2" or "3". Modes other than jstx, jstxb and fj only need some result to be
			// present, even a failure. jstx, jstxb and fj skip this check.
			if (ctu.getScsjkg() != 0) {// 允许上传时
				if (ctu.getYcinfo().getYqms().equals("jswx")) {
					if (ctu.getGprsTips().equals("")) {
						txtText.setText("无法开始试验，请先进行测试远程传输！");
						txtText.setTextColor(Color.RED);
						return;
					} else if (ctu.getGprsTips().equals("2")) {
						txtText.setText(ctu.getGprsTipsMain() + "，无法开始试验！");
						txtText.setTextColor(Color.RED);
						return;
					} else if (ctu.getGprsTips().equals("3")) {
						txtText.setText(ctu.getGprsTipsMain() + "，无法开始试验！");
						txtText.setTextColor(Color.RED);
						return;
					}
				} else if (!ctu.getYcinfo().getYqms().equals("jstx") && !ctu.getYcinfo().getYqms().equals("jstxb")
						&& !ctu.getYcinfo().getYqms().equals("fj")) {// 其它版本
					if (ctu.getGprsTips().equals("")) {
						txtText.setText("远程传输测试尚未进行完，请稍后开始试验！");
						txtText.setTextColor(Color.RED);
						return;
					}
				}
			}
			// An open pull-wire displacement channel on firmware 41 or later, with wyType 3 or 5,
			// blocks the start when it reports unconnected with lxwygzbj above 15.
			if (ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41 && (ctu.getWyType() == 3 || ctu.getWyType() == 5)
					&& ctu.getLxwyState() == 1 && ctu.getLxwygzbj() > 15) {
				txtText.setText("拉线位移通道已打开但未连接，请先连接！如不用，请关闭通道。");
				txtText.setTextColor(Color.RED);
				return;
			} else if ((ctu.getHz8XX() == 1 && ctu.getHz8XXtd() > 0) || ctu.getHzState() == 0
					|| ctu.getCgqlx() != 2) {
				// Without zeroing first, the syqlcz dialog lets the user zero or skip. With
				// zeroing done, KaiShiShiYan starts the test, and success closes the screen on the
				// next tick.
				if (ctu.isSyqlbool() == false) {// 开始试验前清零与否
					sTemp = "本次<font color=\"#0000FF\">试验</font>开始前<font color=\"#FF0000\">尚未进行过清零操作</font>，“清零”键执行清零操作，“忽略”键直接开始试验。";
					getCustomDialog(ctu, "syqlcz", "清零提示", sTemp, "清零,,忽略", "");
				} else {
					if (CommonClass.KaiShiShiYan(ctu) == true) {
						ctrqh = true;
					} else {
						// onActivityResult has no branch for cjwjsb, so closing this dialog
						// changes nothing.
						getCustomDialog(ctu, "cjwjsb", "提示",
								"创建数据文件失败，请检查试验参数是否正确、存储器文件是否过多？", "确定,,取消", "");
					}
				}
			} else {// 780油压传感器不可用
				if (ctu.getHzState() == 1) {
					txtText.setText("780油压传感器未连接，请先连接！");
				} else if (ctu.getHzState() == 2) {
					txtText.setText("780油压传感器未识别，请先检查！");
				}
				txtText.setTextColor(Color.RED);
				return;
			}
		} else {// 结束本次试验
			sTemp = "结束试验后则无法恢复本次试验，确定要结束试验吗？";
			getCustomDialog(ctu, "jssy", "提示", sTemp, "确定,,取消", "");
		}
	}

	// 预压测试按钮----------------------------------------
	public void yycsClick(View source) {
		String sTemp;
		// One button, three roles: redo the level during a test, stop a running preload, or start
		// a preload.
		if (ctu.isProbeginer() == true) {//开始后的预压按钮，按下后是本级重做
			sTemp = "确定本级重做？";
			getCustomDialog(ctu, "bjcz", "提示", sTemp, "确定,,取消", "");
		} else if (ctu.isSZyyType() == true) {// 预压时按下的预压按钮
			// Stopping a preload needs no confirmation: the preload fields and sToppType go back
			// to zero, the alarm state is reset through iniBaojing, and the label returns.
			ctu.setYbSpeed(0);
			ctu.setSZyy(0);
			ctu.setSZyyType(false);
			ctu.setSZyyTypeOver(false);
			ctu.setSZyyStatus(0);
			ctu.setSZyyTime(0);
			ctu.setSZyyLongTime(0);
			ctu.setsToppType(0);
			btnYycs.setText("预压测试");

			CommonClass.iniBaojing(ctu);
			txtText.setText("");
		} else {
			if (ctu.isSyqlbool() == false) {// 开始试验前清零与否
				sTemp = "本次<font color=\"#0000FF\">预压</font>开始前<font color=\"#FF0000\">尚未进行过清零操作</font>，“清零”键执行清零操作，“忽略”键直接开始预压。";
				getCustomDialog(ctu, "yyqlcz", "清零提示", sTemp, "清零,,忽略", "");
			} else {
				showYuYaCeShiDialog();
			}
		}
	}

	/**
	 * The request code is the controller index plus one, e.g. 1 for controller 0. onActivityResult
	 * ignores it and dispatches on the mlh string in the returned extras, so the preload dialog
	 * must send back "syyy".
	 */
	private void showYuYaCeShiDialog() {
		int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(ShiyankongzhiActivity.this, ShiyanyuyaDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "syyy");
		intent.putExtras(bundle);
		startActivityForResult(intent, requstcode);
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shiyankongzhi, menu);
		return true;
	}

	@Override
	public void finish() {
		// The timer and task are cancelled before finishing so the handler stops rebuilding the
		// list for a closed screen. They are set to null so that repeated finish calls do nothing
		// further.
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

	public void tuichuClick(View source) {
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Creates a new adapter only when rows exist. It is called once, from loadpzwj, and later
	 * refreshes reuse the adapter through notifyDataSetChanged.
	 */
	private void BindListView() {
		if (lst_ZiJian.size() > 0) {
			myAdapter = new MyAdapter(this, R.layout.shiyankongzhihead);
			lv.setAdapter(myAdapter);
		}
	}

	/**
	 * Rebuilds every status row from ctu: identity and state, spec and loads, the upload row
	 * (pStyle below 20 only), GPS, the sensor rows by link tier, and free storage. The upload row
	 * is always index 2 when present, which xtzjbtnOnClick depends on. It runs once at creation
	 * and again on every tick.
	 */
	private void xitongzijian() {
		String sTemp = "";

		lst_ZiJian.clear();
		Map<String, Object> map1 = new HashMap<String, Object>();

		// Styles above 26 match neither branch, so the first row then begins with the separator.
		if (ctu.getpStyle() < 20) {
			sTemp = "检测流水号：" + "<font color=\"#0000FF\">" + ctu.getCurlsh().trim() + "</font>";
			sTemp = sTemp + "，" + "测点编号：" + "<font color=\"#0000FF\">" + ctu.getCurzh().trim() + "</font>";
		} else if (ctu.getpStyle() >= 20 && ctu.getpStyle() <= 26) {
			sTemp = "测点编号：" + "<font color=\"#0000FF\">" + ctu.getCurzh().trim() + "</font>";
		}

		if (ctu.isProbeginer()) {
			if (ctu.isZanTing()) {
				sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + "试验手动暂停中..." + "</font>";
			} else if (ctu.isZanTingzd()) {
				sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + "试验自动暂停中..." + "</font>";
			} else {
				sTemp = sTemp + "，" + "<font color=\"#006400\">" + "试验进行中..." + "</font>";
			}
		} else {
			if (ctu.isSZyyType() == true) {
				sTemp = sTemp + "，" + "<font color=\"#006400\">" + "试验预压中..." + "</font>";
			} else {
				sTemp = sTemp + "，" + "<font color=\"#0000FF\">" + "试验未开始" + "</font>";
			}
		}
		map1.put("xtzjinfo", sTemp);
		lst_ZiJian.add(map1);
		// Default-locale formatter with grouping off, so 12000 prints as "12000" and not "12,000".
		// Fraction digits keep NumberFormat's default limit of three.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(false);
		sTemp = "试验规范：" + "<font color=\"#0000FF\">" + ctu.getGfinfo().getGfmc() + "</font>";
		// A label in K_bak1 replaces the unit label. Otherwise the unit is kPa for styles 0 and 8,
		// MPa for 20 and above, and kN for the rest, and the same rule sets every unit on this
		// screen.
		if (!ctu.getGfinfo().getK_bak1().equals("")) {
			sTemp = sTemp + "，" + ctu.getGfinfo().getK_bak1() + "：";
		} else {
			if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
				sTemp = sTemp + "，" + "最大荷载(kPa)：";
			} else if (ctu.getpStyle() >= 20) {
				sTemp = sTemp + "，" + "最大荷载(MPa)：";
			} else {
				sTemp = sTemp + "，" + "最大荷载(kN)：";
			}
		}
		// A zero maximum load leaves the label with no value.
		if (ctu.getIniMaxHz() != 0) {
			sTemp = sTemp + "<font color=\"#0000FF\">" + nf.format(ctu.getIniMaxHz()) + "</font>";
		}

		if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
			if (ctu.isProbeginer() == true) {
				sTemp = sTemp + "，" + "当前控载(kPa)：";
			} else {
				sTemp = sTemp + "，" + "首级控载(kPa)：";
			}
		} else if (ctu.getpStyle() >= 20) {
			if (ctu.isProbeginer() == true) {
				sTemp = sTemp + "，" + "当前控载(MPa)：";
			} else {
				sTemp = sTemp + "，" + "首级控载(MPa)：";
			}
		} else {
			if (ctu.isProbeginer() == true) {
				sTemp = sTemp + "，" + "当前控载(kN)：";
			} else {
				sTemp = sTemp + "，" + "首级控载(kN)：";
			}
		}
		// Before a test a zero first-level load is hidden. Once running, the current level load is
		// always shown, even when it is zero.
		if (ctu.isProbeginer() == false) {// 未开始
			if (ctu.getIniBjHz() != 0) {
				sTemp = sTemp + "<font color=\"#0000FF\">" + nf.format(ctu.getIniBjHz()) + "</font>";
			}
		} else {// 开始后
			sTemp = sTemp + "<font color=\"#0000FF\">" + nf.format(ctu.getIniBjHz()) + "</font>";
		}
		map1 = new HashMap<String, Object>();
		map1.put("xtzjinfo", sTemp);
		lst_ZiJian.add(map1);

		if (ctu.getpStyle() < 20) {
			sTemp = "上传地址：" + "<font color=\"#0000FF\">" + ctu.getYcinfo().getDqmc() + "</font>";
			if (ctu.getScsjkg() == 0) {
				sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + "禁止上传" + "</font>";
			} else if (!ctu.getYcinfo().getYqms().equals("jstx") && !ctu.getYcinfo().getYqms().equals("jstxb")
					&& !ctu.getYcinfo().getYqms().equals("fj")) {// 支持远程检测
				if (ctu.isProbeginer() == false) {
					if (ctu.isSZyyType() == true) {
						sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + "正在预压中，暂不检测远程传输" + "</font>";
					} else if (boolgprstest == true) {
						if (ctu.getGprsTips().equals("")) {
							sTemp = sTemp + "，" + "<font color=\"#006400\">" + "正在检测远程传输，请稍候..." + "</font>";
						} else {
							if (ctu.getGprsTips().equals("1")) {
								sTemp = sTemp + "，" + "<font color=\"#006400\">" + ctu.getGprsTipsMain() + "</font>";
							} else {
								sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + ctu.getGprsTipsMain() + "</font>";
							}
						}
					} else {
						// The first refresh before a test queues the transmission test and sets
						// the flag, so later ticks only show its progress. Without the flag every
						// tick would add another record.
						sTemp = sTemp + "，" + "<font color=\"#006400\">" + "正在检测远程传输，请稍候..." + "</font>";
						gprstest();
						boolgprstest = true;
					}
				} else {
					if (ctu.getScsjkg() == 1) {// 暂缓发送
						sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + "暂缓发送" + "</font>";
					} else if (ctu.getGprsTips().equals("1")) {
						sTemp = sTemp + "，" + "<font color=\"#006400\">" + ctu.getGprsTipsMain() + "</font>";
					} else {
						sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + ctu.getGprsTipsMain() + "</font>";
					}
				}
			} else {// 不支持远程检测
				if (ctu.isProbeginer() == false) {
					sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + "不支持检测远程传输" + "</font>";
				} else {
					if (ctu.getScsjkg() == 1) {// 暂缓发送
						sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + "暂缓发送" + "</font>";
					} else if (ctu.getGprsTips().equals("1")) {
						sTemp = sTemp + "，" + "<font color=\"#006400\">" + ctu.getGprsTipsMain() + "</font>";
					} else {
						sTemp = sTemp + "，" + "<font color=\"#FF0000\">" + ctu.getGprsTipsMain() + "</font>";
					}
				}
			}
			map1 = new HashMap<String, Object>();
			map1.put("xtzjinfo", sTemp);
			map1.put("xtzjbtn", "yccs");
			lst_ZiJian.add(map1);
		}

		String sTemp1 = "GPS定位信息：";
		// The controller's own fix is preferred over the host's. A longitude or latitude of
		// exactly 0 counts as no fix.
		if (ctu.getM_gpsjd() != 0 && ctu.getM_gpswd() != 0) {
			sTemp1 = sTemp1 + "<font color=\"#0000FF\">" + String.format("测控器定位成功，经度  %f、纬度  %f", ctu.getM_gpsjd(), ctu.getM_gpswd()) + "</font>";
		} else {
			if (ctu.getM_gpszjjd() != 0 && ctu.getM_gpszjwd() != 0) {
				sTemp1 = sTemp1 + "<font color=\"#0000FF\">" + String.format("主机定位成功，经度：%f，纬度：%f", ctu.getM_gpszjjd(), ctu.getM_gpszjwd()) + "</font>";
			} else {
				sTemp1 = sTemp1 + "<font color=\"#FF0000\">" + "定位失败，请确认主机定位功能开启并放置在空旷地" + "</font>";
			}
		}
		map1 = new HashMap<String, Object>();
		map1.put("xtzjinfo", sTemp1);
		lst_ZiJian.add(map1);

		Map<String, Object> map2 = new HashMap<String, Object>();
		// iBuZai 5–7 falls through to the final else, which shows that readings are being fetched.
		if (ctu.getiBuZai() < 1) {
			String sTemp2 = "<font color=\"#FF0000\">" + "主机和测控器之间通信故障，无法获取荷载位移信息" + "</font>";
			map2.put("xtzjinfo", sTemp2);
			lst_ZiJian.add(map2);
		} else if (ctu.getiBuZai() < 5) {
			String sTemp2 = "<font color=\"#FF0000\">" + "主机和测控器之间通信恢复中，无法获取荷载位移信息" + "</font>";
			map2.put("xtzjinfo", sTemp2);
			lst_ZiJian.add(map2);
		} else if (ctu.getiBuZai() >= 8) {// 显示荷载位移集流箱
			// The eight-channel row lists each open channel. A reading is out of range above 1.5×
			// or below −0.1× that channel's range, after scaling by fAria (styles 0 and 8),
			// bj_ybmj/10 (style 20) or bj_jqmj/10 (21–26); other styles compare the raw value. A
			// range of 0 or less disables the check. Example: range 100, reading 5.1, fAria 30
			// gives 153, which is above 150, so the row shows 量程之外.
			if (ctu.getHz8XX() == 1) {// 集流箱
				sTemp = "";
				for (int i = 0; i < 8; i++) {
					if (ctu.getHz8XXkg()[i] == 1) {// 通道打开才显示
						if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
							sTemp = sTemp + String.format("荷载%d(kPa)：", i + 1);
						} else if (ctu.getpStyle() >= 20) {
							sTemp = sTemp + String.format("荷载%d(MPa)：", i + 1);
						} else {
							sTemp = sTemp + String.format("荷载%d(kN)：", i + 1);
						}
						if (ctu.getHz8XXState()[i] == 1) {
							sTemp = sTemp + "<font color=\"#FF0000\">" + "未连接" + "</font>" + "，";
						} else {
							if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
								if (ctu.getHz8XXcgqlc()[i] > 0 && (ctu.getHz8XXtempHz()[i] * ctu.getfAria() > (float) ctu.getHz8XXcgqlc()[i] * 1.5 || ctu.getHz8XXtempHz()[i] * ctu.getfAria() < (float) ctu.getHz8XXcgqlc()[i] * (-0.1))) {// 最大量程大于0有效
									sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>" + "，";
								} else {
									// Precision drops as values grow: 12345.6 shows "12346",
									// 1234.56 shows "1234.6", and 12.3456 shows "12.35". The same
									// tiers recur for every load value below.
									if (ctu.getHz8XXtempHz()[i] >= 10000) {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.0f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									} else if (ctu.getHz8XXtempHz()[i] >= 1000) {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.1f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									} else {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.2f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									}
								}
							} else if (ctu.getpStyle() == 20) {
								if (ctu.getHz8XXcgqlc()[i] > 0 && (ctu.getHz8XXtempHz()[i] * ctu.getBj_ybmj() / 10.0f > (float) ctu.getHz8XXcgqlc()[i] * 1.5 || ctu.getHz8XXtempHz()[i] * ctu.getBj_ybmj() / 10.0f < (float) ctu.getHz8XXcgqlc()[i] * (-0.1))) {// 最大量程大于0有效
									sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>" + "，";
								} else {
									if (ctu.getHz8XXtempHz()[i] >= 10000) {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.0f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									} else if (ctu.getHz8XXtempHz()[i] >= 1000) {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.1f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									} else {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.2f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									}
								}
							} else if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {
								if (ctu.getHz8XXcgqlc()[i] > 0 && (ctu.getHz8XXtempHz()[i] * ctu.getBj_jqmj() / 10.0f > (float) ctu.getHz8XXcgqlc()[i] * 1.5 || ctu.getHz8XXtempHz()[i] * ctu.getBj_jqmj() / 10.0f < (float) ctu.getHz8XXcgqlc()[i] * (-0.1))) {// 最大量程大于0有效
									sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>" + "，";
								} else {
									if (ctu.getHz8XXtempHz()[i] >= 10000) {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.0f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									} else if (ctu.getHz8XXtempHz()[i] >= 1000) {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.1f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									} else {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.2f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									}
								}
							} else {
								if (ctu.getHz8XXcgqlc()[i] > 0 && (ctu.getHz8XXtempHz()[i] > (float) ctu.getHz8XXcgqlc()[i] * 1.5 || ctu.getHz8XXtempHz()[i] < (float) ctu.getHz8XXcgqlc()[i] * (-0.1))) {// 最大量程大于0有效
									sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>" + "，";
								} else {
									if (ctu.getHz8XXtempHz()[i] >= 10000) {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.0f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									} else if (ctu.getHz8XXtempHz()[i] >= 1000) {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.1f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									} else {
										sTemp = sTemp + "<font color=\"#0000FF\">"
												+ String.format("%.2f", ctu.getHz8XXtempHz()[i]) + "</font>" + "，";
									}
								}
							}
						}
					}
				}
				// With no open channels the whole row is replaced. Otherwise the trailing
				// separator is removed.
				if (ctu.getHz8XXtd() <= 0) {
					sTemp = "<font color=\"#FF0000\">" + "所有荷载通道均未打开" + "</font>";
				}
				map2 = new HashMap<String, Object>();
				if (sTemp.endsWith("，")) {
					sTemp = (String) sTemp.substring(0, sTemp.length() - 1);
				}
				map2.put("xtzjinfo", sTemp);
				lst_ZiJian.add(map2);
			}
			sTemp = "";
			// Main sensor row by type: 1 is the 10S pressure sensor, 3 is the load cell, and
			// anything else takes the 780 branch. With yljsfs 2 the pressure value is not shown
			// (10S shows "--", 780 shows 已连接) and the load is shown without a range check.
			if (ctu.getCgqlx() == 1) {// 10S油压传感器
				sTemp = sTemp + "10S油压传感器，油压值(MPa)：";
				if (ctu.getYljsfs() == 2) {
					sTemp = sTemp + "<font color=\"#0000FF\">" + "--" + "</font>";
					if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
						sTemp = sTemp + "，荷载值(kPa)：";
					} else if (ctu.getpStyle() >= 20) {
						sTemp = sTemp + "，荷载值(MPa)：";
					} else {
						sTemp = sTemp + "，荷载值(kN)：";
					}
					if (ctu.getTempHZ() >= 10000) {
						sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.0f", ctu.getTempHZ())
								+ "</font>";
					} else if (ctu.getTempHZ() >= 1000) {
						sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.1f", ctu.getTempHZ())
								+ "</font>";
					} else {
						sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempHZ())
								+ "</font>";
					}
				} else {
					// For a pressure sensor the limit is the range itself, with −10% below. When
					// out of range, the load part is left off the row entirely.
					if (ctu.getCgqlc() > 0 && (ctu.getTempYY() > (float) ctu.getCgqlc() || ctu.getTempYY() < (float) ctu.getCgqlc() * (-0.1))) {// 最大量程大于0有效
						sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>";
					} else {
						sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempYY()) + "</font>";
						if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
							sTemp = sTemp + "，荷载值(kPa)：";
						} else if (ctu.getpStyle() >= 20) {
							sTemp = sTemp + "，荷载值(MPa)：";
						} else {
							sTemp = sTemp + "，荷载值(kN)：";
						}
						if (ctu.getTempHZ() >= 10000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.0f", ctu.getTempHZ())
									+ "</font>";
						} else if (ctu.getTempHZ() >= 1000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.1f", ctu.getTempHZ())
									+ "</font>";
						} else {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempHZ())
									+ "</font>";
						}
					}
				}
			} else if (ctu.getCgqlx() == 3) {// 荷重传感器
				if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
					sTemp = sTemp + "荷重传感器，荷载值(kPa)：";
				} else if (ctu.getpStyle() >= 20) {
					sTemp = sTemp + "荷重传感器，荷载值(MPa)：";
				} else {
					sTemp = sTemp + "荷重传感器，荷载值(kN)：";
				}
				if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
					// For the load cell the limit is range × qjdgs × 1.5, scaled by area as in the
					// channel box. Example: range 50 and qjdgs 2 give an upper limit of 150.
					if (ctu.getCgqlc() > 0 && (ctu.getTempHZ() * ctu.getfAria() > (float) ctu.getCgqlc()
							* ctu.getQjdgs() * 1.5 || ctu.getTempHZ() * ctu.getfAria()
									< (float) ctu.getCgqlc() * ctu.getQjdgs() * (-0.1f))) {// 最大量程大于0有效
						sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>";
					} else {
						if (ctu.getTempHZ() >= 10000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.0f", ctu.getTempHZ())
									+ "</font>";
						} else if (ctu.getTempHZ() >= 1000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.1f", ctu.getTempHZ())
									+ "</font>";
						} else {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempHZ())
									+ "</font>";
						}
					}
				} else if (ctu.getpStyle() == 20) {
					if (ctu.getCgqlc() > 0 && (ctu.getTempHZ() * ctu.getBj_ybmj() / 10.0f > (float) ctu.getCgqlc()
							* ctu.getQjdgs() * 1.5 || ctu.getTempHZ() * ctu.getBj_ybmj()
									/ 10.0f < (float) ctu.getCgqlc() * ctu.getQjdgs() * (-0.1f))) {// 最大量程大于0有效
						sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>";
					} else {
						if (ctu.getTempHZ() >= 10000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.0f", ctu.getTempHZ())
									+ "</font>";
						} else if (ctu.getTempHZ() >= 1000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.1f", ctu.getTempHZ())
									+ "</font>";
						} else {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempHZ())
									+ "</font>";
						}
					}
				} else if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {
					if (ctu.getCgqlc() > 0 && (ctu.getTempHZ() * ctu.getBj_jqmj() / 10.0f > (float) ctu.getCgqlc()
							* ctu.getQjdgs() * 1.5 || ctu.getTempHZ() * ctu.getBj_jqmj()
									/ 10.0f < (float) ctu.getCgqlc() * ctu.getQjdgs() * (-0.1f))) {// 最大量程大于0有效
						sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>";
					} else {
						if (ctu.getTempHZ() >= 10000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.0f", ctu.getTempHZ())
									+ "</font>";
						} else if (ctu.getTempHZ() >= 1000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.1f", ctu.getTempHZ())
									+ "</font>";
						} else {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempHZ())
									+ "</font>";
						}
					}
				} else {
					if (ctu.getCgqlc() > 0 && (ctu.getTempHZ() > (float) ctu.getCgqlc() * ctu.getQjdgs() * 1.5
							|| ctu.getTempHZ() < (float) ctu.getCgqlc() * ctu.getQjdgs() * (-0.1f))) {// 最大量程大于0有效
						sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>";
					} else {
						if (ctu.getTempHZ() >= 10000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.0f", ctu.getTempHZ())
									+ "</font>";
						} else if (ctu.getTempHZ() >= 1000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.1f", ctu.getTempHZ())
									+ "</font>";
						} else {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempHZ())
									+ "</font>";
						}
					}
				}
			} else {// 正常780压传感器
				sTemp = sTemp + "780油压传感器，油压值(MPa)：";
				if (ctu.getHzState() == 0) {
					if (ctu.getYljsfs() == 2) {
						sTemp = sTemp + "<font color=\"#0000FF\">" + "已连接" + "</font>";
						if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
							sTemp = sTemp + "，荷载值(kPa)：";
						} else if (ctu.getpStyle() >= 20) {
							sTemp = sTemp + "，荷载值(MPa)：";
						} else {
							sTemp = sTemp + "，荷载值(kN)：";
						}
						if (ctu.getTempHZ() >= 10000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.0f", ctu.getTempHZ())
									+ "</font>";
						} else if (ctu.getTempHZ() >= 1000) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.1f", ctu.getTempHZ())
									+ "</font>";
						} else {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempHZ())
									+ "</font>";
						}
					} else {
						if (ctu.getCgqlc() > 0 && (ctu.getTempYY() > ctu.getCgqlc()
								|| ctu.getTempYY() < (float) ctu.getCgqlc() * (-0.1))) {// 最大量程大于0有效
							sTemp = sTemp + "<font color=\"#FF0000\">" + "量程之外" + "</font>";
						} else {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempYY())
									+ "</font>";
							if (ctu.getpStyle() == 0 || ctu.getpStyle() == 8) {
								sTemp = sTemp + "，荷载值(kPa)：";
							} else if (ctu.getpStyle() >= 20) {
								sTemp = sTemp + "，荷载值(MPa)：";
							} else {
								sTemp = sTemp + "，荷载值(kN)：";
							}
							if (ctu.getTempHZ() >= 10000) {
								sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.0f", ctu.getTempHZ())
										+ "</font>";
							} else if (ctu.getTempHZ() >= 1000) {
								sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.1f", ctu.getTempHZ())
										+ "</font>";
							} else {
								sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempHZ())
										+ "</font>";
							}
						}
					}
				} else if (ctu.getHzState() == 1) {
					// hzState 1 and 2 show a status instead of a value. Other values leave only
					// the label.
					sTemp = sTemp + "<font color=\"#FF0000\">" + "未连接" + "</font>";
				} else if (ctu.getHzState() == 2) {
					sTemp = sTemp + "<font color=\"#FF0000\">" + "未识别" + "</font>";
				}
			}
			map2 = new HashMap<String, Object>();
			map2.put("xtzjinfo", sTemp);
			lst_ZiJian.add(map2);

			sTemp = "";
			boolean boolwy = false;
			// Only channels with wy[i] 1 appear. Unconnected is checked first, then the
			// zero-offset alarm, which applies only when wyOver is positive. Digits follow wyType:
			// 4 or 5 gives three decimals, 7 gives none, and any other type gives two.
			for (int i = 0; i < ctu.getWysum(); i++) {
				if (ctu.getWy()[i] == 1) {
					boolwy = true;
					sTemp = sTemp + String.format("位移%d：", i + 1);
					if (ctu.getWyState()[i] == 1) {
						sTemp = sTemp + "<font color=\"#FF0000\">" + "未连接" + "</font>" + "，";
					} else if (Math.abs(ctu.getZeroWy()[i]) > ctu.getWyOver() && ctu.getWyOver() > 0) {
						sTemp = sTemp + "<font color=\"#FF0000\">" + "示值超报警值" + "</font>" + "，";
					} else {
						if (ctu.getWyType() == 4 || ctu.getWyType() == 5) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.3f", ctu.getTempWY()[i])
									+ "</font>" + "，";
						} else if (ctu.getWyType() == 7) {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.0f", ctu.getTempWY()[i])
									+ "</font>" + "，";
						} else {
							sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.2f", ctu.getTempWY()[i])
									+ "</font>" + "，";
						}
					}
				}
			}
			if (boolwy == false) {
				sTemp = "<font color=\"#FF0000\">" + "所有位移通道均未打开" + "</font>";
			}
			Map<String, Object> map4;
			map4 = new HashMap<String, Object>();
			if (sTemp.endsWith("，")) {
				sTemp = (String) sTemp.substring(0, sTemp.length() - 1);
			}
			map4.put("xtzjinfo", sTemp);
			lst_ZiJian.add(map4);

			// The pull-wire row uses the same gate as the start check in kscsClick: channel on,
			// firmware 41 or later, and wyType 3 or 5.
			if (ctu.getLxwytd() == 1 && ctu.getCkqbb() >= 41
					&& (ctu.getWyType() == 3 || ctu.getWyType() == 5)) {// 拉线位移
				sTemp = "";
				sTemp = sTemp + "拉线位移(mm)：";
				if (ctu.getLxwyState() == 1) {
					sTemp = sTemp + "<font color=\"#FF0000\">" + "未连接" + "</font>";
				} else {
					sTemp = sTemp + "<font color=\"#0000FF\">" + String.format("%.1f", ctu.getTempLxwy()) + "</font>";
				}
				Map<String, Object> map5;
				map5 = new HashMap<String, Object>();
				if (sTemp.endsWith("，")) {
					sTemp = (String) sTemp.substring(0, sTemp.length() - 1);
				}
				map5.put("xtzjinfo", sTemp);
				lst_ZiJian.add(map5);
			}
		} else {
			sTemp = "<font color=\"#FF0000\">" + "正在获取荷载位移信息..." + "</font>";
			map2 = new HashMap<String, Object>();
			map2.put("xtzjinfo", sTemp);
			lst_ZiJian.add(map2);
		}
		// An empty path means no internal storage was found. Free space is blocks × block size in
		// GB, computed in float. Example: 4096-byte blocks × 1,048,576 free blocks = 4.0 GB.
		// Values at or below 3.2 GB show the low-space warning instead of the number.
		if (!CommonClass.GetNFilepath(4).equals("")) {
			sTemp = "内部存储剩余空间：";
			StatFs stat = new StatFs(CommonClass.GetNFilepath(4));
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			float FreeBytesAvailable = (float) blockSize * availableBlocks / 1024 / 1024 / 1024;
			if (FreeBytesAvailable > 3.2f) {
				sTemp = sTemp + "<font color=\"#0000FF\">"
						+ String.format("%.2fGB", FreeBytesAvailable) + "</font>";
			} else {
				sTemp = sTemp + "<font color=\"#FF0000\">" + "所剩空间不足10%，请及时清理" + "</font>";
			}
		} else {
			sTemp = "<font color=\"#FF0000\">" + "未检测到内部存储，请尽快送修检查" + "</font>";
		}
		map2 = new HashMap<String, Object>();
		map2.put("xtzjinfo", sTemp);
		lst_ZiJian.add(map2);
	}

	/**
	 * Shows lst_ZiJian directly. Count and items read the live list, so rebuilding it and calling
	 * notifyDataSetChanged refreshes the rows.
	 */
	public class MyAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		int id_row_layout;

		class ViewHolder {
			TextView txt_xtzjinfo;
			Button btn_xtzj;
		}

		public MyAdapter(Context context, int layout) {
			this.id_row_layout = layout;
			this.mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {

			return lst_ZiJian.size();// 返回数组的长度
		}

		@Override
		public Object getItem(int position) {

			return lst_ZiJian.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			// Rows are recycled: a new view is inflated and its holder stored as a tag only when
			// convertView is null, and recycled views reuse that holder.
			ViewHolder holder;
			// 复用convertView，通过Tag取回ViewHolder
			if (convertView == null) {
				synchronized (ShiyankongzhiActivity.this) {
					convertView = mInflater.inflate(id_row_layout, null);

					holder = new ViewHolder();

					holder.txt_xtzjinfo = (TextView) convertView.findViewById(R.id.txt_Xtzjinfo);

					holder.btn_xtzj = (Button) convertView.findViewById(R.id.btn_Xtzj);

					convertView.setTag(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String s_xtzjinfo = (String) lst_ZiJian.get(position).get("xtzjinfo");
			// Row text is HTML, so the font color tags built in xitongzijian become colored spans.
			holder.txt_xtzjinfo.setText(Html.fromHtml(s_xtzjinfo));

			s_xtzjinfo = (String) lst_ZiJian.get(position).get("xtzjbtn");
			// Rows without the yccs marker hide the button. The yccs row shows it, labeled as a
			// retry, before a test begins.
			if (s_xtzjinfo != null && s_xtzjinfo.equals("yccs")) {
				if (ctu.isProbeginer() == false) {
					holder.btn_xtzj.setVisibility(View.VISIBLE);
					holder.btn_xtzj.setText("重试");
				}
			} else {
				holder.btn_xtzj.setVisibility(View.GONE);
			}
			holder.btn_xtzj.setOnClickListener(xtzjbtnOnClick);
			// The position travels in the tag because one shared listener serves every row's
			// button.
			holder.btn_xtzj.setTag(Integer.valueOf(position));
			// Even and odd rows alternate between two background colors.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
			} else {
				convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
			}
			return convertView;
		}

	}

	/**
	 * Only position 2 acts, which is the upload row whenever pStyle is below 20. Clearing the flag
	 * makes the next tick's xitongzijian queue a new transmission test.
	 */
	private View.OnClickListener xtzjbtnOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			int postion = (Integer) v.getTag();
			if (postion == 2) {
				boolgprstest = false;// 重试操作
			}
		}
	};

	/**
	 * The task runs on the Timer's background thread, so it only posts a message. All view work
	 * happens in the handler.
	 */
	Timer timer = new Timer();
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	/**
	 * The handler is created with the activity on the main thread and uses that thread's Looper,
	 * so handleMessage may touch views.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) { // handle message
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 刷新时间和系统自检信息
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				String str = formatter.format(curDate);
				tvTime.setText(str);

				// The rows are rebuilt every second from the shared controller state, so changes
				// made on other screens show up here within a tick.
				xitongzijian();// 每秒刷新系统自检信息
				myAdapter.notifyDataSetChanged();
				// ctrqh is checked only after the refresh, and it is reset before finish so the
				// close runs once.
				if (ctrqh == true) {
					ctrqh = false;
					finish();// 结束本活动
					overridePendingTransition(0, 0);
				}
				break;

			}
		}
	};

	/**
	 * Stops the timer when the activity is destroyed without going through the overridden finish.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	public void updateClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, UpdateActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();// 关闭
	}

	/**
	 * Packs the command id, controller index, title, message and button labels for the dialog. The
	 * labels are one comma-separated string, e.g. "确定,,取消". The request code is the controller
	 * index plus one, and the result is handled by the mlh string, not the code.
	 */
	private void getCustomDialog(ConstantUtils ctu, String mlh, String tvtitle, String tvmessage, String btntitle,
			String biaoshi) {
		int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(ShiyankongzhiActivity.this, CustomDialogActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", mlh);
		bundle.putInt("ckqbh1_3", ctu.getCkqbh1_3());
		bundle.putString("tvtitle", tvtitle);
		bundle.putString("tvmessage", tvmessage);
		bundle.putString("btntitle", btntitle);
		bundle.putString("biaoshi", biaoshi);
		intent.putExtras(bundle);
		startActivityForResult(intent, requstcode);
		overridePendingTransition(0, 0);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data do nothing. Every branch acts only on the result code matching its
		// dialog's button.
		if (data != null) {
			Bundle bundle = data.getExtras(); // 获得传递过来的数据的bundle对象
			String mlh = bundle.getString("mlh", "");// 获取对话框传回的命令号。
			// Redo level. Style 4 always goes back to status 1. Other styles go to 1 when the
			// status is in 0–4 and to 5 when it is 5 or more, e.g. 7 becomes 5. A negative status
			// is left unchanged.
			if (mlh.equals("bjcz")) {
				if (resultCode == RESULT_OK) {
					if (ctu.getpStyle() == 4) {

						ctu.setsTatus(1);// 0-4，加载中
					} else {
						if (ctu.getsTatus() >= 0 && ctu.getsTatus() < 5) {// 0-4，加载中
							ctu.setsTatus(1);// 0-4，加载中
						}
						if (ctu.getsTatus() >= 5) {
							ctu.setsTatus(5);// 5-9，卸载中
						}
					}
					ctu.setwOk(true);
					ctu.setSdjl(true);
					ctrqh = true;
				}
			} else if (mlh.equals("sdjzts")) {
				if (resultCode == RESULT_OK) {// 确定
					// Commits the step chosen in jzxyjClick or xzxyjClick. When the new level is
					// higher, jz_sl gets the step size. Example: current 20.00 and new 30.00 give
					// 3000 > 2000, so jz_sl becomes 10.
					ctu.setMgjbnum(mgjbnum);
					float inihz = ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz();// 该级控制荷载
					int jieer = (int) ((inihz * 100) + 0.5f);// 乘落0.5去尾；
					int jiesan = (int) ((ctu.getIniBjHz() * 100) + 0.5f);// 乘落0.5去尾；
					if (jieer > jiesan) {
						ctu.setJz_sl(Math.abs(inihz - ctu.getIniBjHz()));
					}
					ctu.setsTatus(1);// 0-4，加载中
					ctu.setwOk(true);
					ctu.setIniBjHz(inihz);

					ctu.setSdjl(true);
					ctrqh = true;
				}
			} else if (mlh.equals("sdxzts")) {
				if (resultCode == RESULT_OK) {// 确定
					ctu.setMgjbnum(mgjbnum);
					// Unload mirror: xz_sl is set only when the new level is lower. Style 4 still
					// goes to status 1.
					float inihz = ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz();// 该级控制荷载
					int jieer = (int) ((inihz * 100) + 0.5f);// 乘落0.5去尾；
					int jiesan = (int) ((ctu.getIniBjHz() * 100) + 0.5f);// 乘落0.5去尾；
					if (jieer < jiesan) {
						ctu.setXz_sl(Math.abs(inihz - ctu.getIniBjHz()));
					}
					if (ctu.getpStyle() == 4) {
						ctu.setsTatus(1);// 0-4，加载中
					} else {
						ctu.setsTatus(5);// 5-9，卸载中
					}
					ctu.setwOk(true);
					ctu.setIniBjHz(inihz);

					ctu.setSdjl(true);
					ctrqh = true;
				}
			} else if (mlh.equals("jssy")) {
				if (resultCode == RESULT_OK) {// 确定
					// Ending the test resets the three test buttons and hides the step buttons.
					// With upload mode 1 the upload row then shows "1" with 试验结束.
					ctu.setCeshiover(2);// 2试验结束

					CommonClass.JieShuShiYan(ctu);

					btnQlsz.setText("清零设置");
					btnYycs.setText("预压测试");
					btnKscs.setText("开始试验");

					btnJzxyj.setVisibility(View.GONE);
					btnXzxyj.setVisibility(View.GONE);
					btnSdjl.setVisibility(View.GONE);

					txtText.setText("本次试验已经结束！");
					txtText.setTextColor(Color.RED);

					CommonClass.MingJiao(ctu, 0, this);// 命令鸣叫1声

					if (ctu.getScsjkg() == 1) {
						ctu.setGprsTips("1");
						ctu.setGprsTipsMain("试验结束");
					}
				}
			} else if (mlh.equals("syqlcz")) {
				// OK opens zeroing without finishing this screen. Cancel means skip, and the test
				// starts directly.
				if (resultCode == RESULT_OK) {// 清零
					Intent intent = new Intent();
					intent.setClass(this, QinglingshezhiActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else if (resultCode == RESULT_CANCELED) {// 忽略
					if (CommonClass.KaiShiShiYan(ctu) == true) {
						ctrqh = true;
					} else {
						getCustomDialog(ctu, "cjwjsb", "提示",
								"创建数据文件失败，请检查试验参数是否正确、存储器文件是否过多？", "确定,,取消", "");
					}
				}
			} else if (mlh.equals("yyqlcz")) {
				// Same choice for a preload: zero first, or go straight to the preload dialog.
				if (resultCode == RESULT_OK) {// 清零
					Intent intent = new Intent();
					intent.setClass(this, QinglingshezhiActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else if (resultCode == RESULT_CANCELED) {// 忽略
					showYuYaCeShiDialog();
				}
			} else if (mlh.equals("syyy")) {
				if (resultCode == RESULT_OK) {
					String content = bundle.getString("content", "");
					// A non-numeric preload value only shows an error. The time is optional, and a
					// non-numeric time becomes 0.
					if (CommonClass.isNumber(content) == false) {
						txtText.setText("请输入正确的预压值");
						txtText.setTextColor(Color.RED);
					} else {
						float yValue = Float.parseFloat(content);
						ctu.setSZyy(yValue);
						String time = bundle.getString("time", "0");
						if (CommonClass.isNumber(time) == false) {
							ctu.setSZyyTime(0);
						} else {
							float ytime = Float.parseFloat(time);
							// Minutes become seconds rounded half up: 2.51 minutes gives
							// (int)(150.6 + 0.5) = 151.
							int itime = (int) ((ytime * 60) + 0.5f);// 分钟换算为秒，四舍五入
							ctu.setSZyyTime(itime);
						}

						CommonClass.YuYaCeShi(ctu);

						ctrqh = true;
					}
				}
			} else if (mlh.equals("sdbjzjts")) {
				if (resultCode == RESULT_OK) {// 1#为垂直，2#测控器为水平，垂直方向加载完后切换到2#测控器进行水平方向加载
					// The condition is checked again here. The controller switch happens only for
					// controller 0 in styles 21–26, and the screen then closes because this
					// instance still holds the old entry.
					if (ctu.getCkqbh1_3() == 0 && ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {
						CommonClass.Parcurctr = 1;
						ctu.setsTatus(0);
						Intent intent = new Intent();
						intent.setClass(this, SearchwirelessActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						finish();// 关闭计时器
					}
				}
			}
		}
	}

	/**
	 * Builds a test record and appends it to ctu.getLst_GPRS() with its send flag false. This
	 * method does not send it. Only runs before a test begins.
	 */
	private void gprstest() {
		if (ctu.isProbeginer() == false) {// 试验开始后不执行远程传输测试
			ctu.setGprstest(true);
			ctu.setGprsTips("");
			ctu.setGprsTipsMain("");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String strTimeDate = formatter.format(ctu.getCurTime());
			StringBuilder rdfsj = new StringBuilder("");

			// Two record layouts. The "n" layout starts with "0|", uses numCount minus one and
			// adds fields such as area, maximum and level loads and version. The other layout
			// frames a shorter record between start and end markers and uses numCount as is.
			if (ctu.getYcinfo().getScsj().equals("n")) {
				rdfsj.append("0" + "|");
				rdfsj.append(ctu.getQdBH() + "|");
				rdfsj.append(ctu.getCurlsh() + "|");
				rdfsj.append(ctu.getCurzh() + "|");
				rdfsj.append("99:99" + "|");
				rdfsj.append("1000.1" + "|");
				rdfsj.append("104" + "|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("1.8|");
				rdfsj.append(ctu.getGfinfo().getGfh() + "|");
				rdfsj.append("|");
				rdfsj.append("99999|");
				rdfsj.append("10|");
				rdfsj.append("1|");
				rdfsj.append(ctu.getJiaHeDengJi() + "|");
				rdfsj.append(ctu.getCaiYangCiShu() + "|");

				rdfsj.append(ctu.getBenjilishi() + "|");
				rdfsj.append(ctu.getNumCount() - 1 + "|");
				rdfsj.append("0" + "|");
				rdfsj.append("0" + "|");

				rdfsj.append(strTimeDate + "|");
				rdfsj.append(ctu.getpStyle() + "|");
				for (int i = 0; i < 8; i++) {
					rdfsj.append("0|");
				}
				for (int i = 0; i < 8; i++) {
					rdfsj.append("1.8|");
				}
				rdfsj.append(ctu.getfAria() + "|");
				rdfsj.append(ctu.getIniMaxHz() + "|");
				rdfsj.append(ctu.getIniDjHz() + "|");
				rdfsj.append(ctu.getStrversion() + "|");
				rdfsj.append("|");

				rdfsj.append("2.8|");

				// For mode "jswx" a sensor id is added. Then a CRC32 of the text so far (bytes in
				// the platform default charset) is encrypted with the controller's key and
				// appended. If encryption throws, an empty field is appended instead.
				if (ctu.getYcinfo().getYqms().equals("jswx")) {// 追加传感器编号和加密校验码
					rdfsj.append(ctu.getCgq_780_id() + "|");
					CRC32 crc32 = new CRC32();
					crc32.update(rdfsj.toString().getBytes());
					long checksum = crc32.getValue();
					String aes_encrypt = "";
					try {
						aes_encrypt = CommonClass.aesEncrypt(String.valueOf(checksum), ctu.getAeskey());
					} catch (Exception e) {
						e.printStackTrace();
					}
					rdfsj.append(aes_encrypt + "|");
				}
			} else {
				rdfsj.append("Start_$$@@");
				rdfsj.append(ctu.getQdBH() + "|");
				rdfsj.append(ctu.getCurlsh() + "|");
				rdfsj.append(ctu.getCurzh() + "|");
				rdfsj.append("99:99" + "|");
				rdfsj.append("1000.1" + "|");
				rdfsj.append("104" + "|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("0|");
				rdfsj.append("1.8|");
				rdfsj.append(ctu.getGfinfo().getGfh() + "|");
				rdfsj.append("|");
				rdfsj.append("99999|");
				rdfsj.append("10|");
				rdfsj.append("1|");
				rdfsj.append(ctu.getJiaHeDengJi() + "|");
				rdfsj.append(ctu.getCaiYangCiShu() + "|");

				rdfsj.append(ctu.getBenjilishi() + "|");
				rdfsj.append(ctu.getNumCount() + "|");
				rdfsj.append("0" + "|");
				rdfsj.append("0" + "|");

				rdfsj.append(strTimeDate + "|");
				rdfsj.append(ctu.getpStyle() + "|");
				for (int i = 0; i < 8; i++) {
					rdfsj.append("0|");
				}
				for (int i = 0; i < 8; i++) {
					rdfsj.append("1.8|");
				}
				rdfsj.append(ctu.getfAria() + "|");
				rdfsj.append("@@End_$$");
			}

			// The record carries the current serial number and test point.
			DaifashujuData dfsjD = new DaifashujuData();
			dfsjD.setLsh(ctu.getCurlsh());
			dfsjD.setZh(ctu.getCurzh());
			dfsjD.setSend(false);
			dfsjD.setText(rdfsj.toString());
			ctu.getLst_GPRS().add(dfsjD);

		}
	}
}
