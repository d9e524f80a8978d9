/*
 * Shows one of three tables for the controller parameter set selected by CommonClass.Parcurctr, on
 * a landscape screen with navigation buttons to other activities. The table kind comes from
 * ctu.getHzbhzcjb(). For 0, 1 and 2 a builder (Showjlb or Bjzj_Showjlb, Showcjb, Showhzb) fills
 * lst_zh with ShuJuShow rows of preformatted strings, and BindListView then sets the header labels
 * and one shared column width, wsize. MyAdapter renders each row with the same branching on table
 * kind and sjpStyle, so header and row columns must stay in step. Switching table kind writes the
 * new value into the shared ctu and restarts this activity, and a Timer plus Handler refresh the
 * clock and id labels once per second. In styles 20 to 26, clicking a row's sequence cell opens an
 * input dialog whose result is stored as that record's note and written back to the data file.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.MyHScrollView;
import com.example.rockbolt.utils.ShuJuChenJiang;
import com.example.rockbolt.utils.ShuJuJiLu;
import com.example.rockbolt.utils.ShuJuShow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen state lives in view fields bound once in loadkj, plus wsize and lst_zh, which
 * BindListView fills and MyAdapter reads on every bind.
 */
public class JilubiaoActivity extends Activity {
	private TextView tvtitle, tvTwtbh, tvTime, tvckqh;
	private LinearLayout ltitle;
	/**
	 * Header cells; the row layout uses the same ids, so index N in the header lines up with index
	 * N in every row.
	 */
	private TextView txtText, txt_num, txt_hz, txt_yy, txt_time, txt_timejg, txt_average, txt_xunhuan, txt_lxwy,
			txt_bxml, txt_txml, txt_bak;
	/**
	 * Both arrays hold eight cells. txt_wy 0 to 3 are always shown in table kind 0, 4 to 7 follow
	 * the sjwytd flags, and txt_hzlist follows the sjhz8xxtd flags.
	 */
	private TextView[] txt_wy = new TextView[8], txt_hzlist = new TextView[8];
	/**
	 * Separator views that are shown or hidden together with the text column next to them, so a
	 * hidden column leaves no stray divider.
	 */
	private View view_num, view_hz, view_yy, view_time, view_timejg, view_average, view_xunhuan, view_lxwy, view_bxml,
			view_txml, view_bak;
	private View[] view_wy = new View[8], view_hzlist = new View[8];
	private Button btnSyjk, btnCssz, btnSjqx, btnSjsz, btnSykz, btnWjgl, btnJlb, btnHzwyb, btnHzb, btnHzxq, btnQx1,
			btnQx2, btnZtcs;

	/**
	 * Column width in pixels, chosen per table kind and style in BindListView and applied to both
	 * header and rows; txt_lxwy and txt_bak use twice this width.
	 */
	private int wsize = 0;
	/**
	 * Row position saved by txt_bakOnClick before the note dialog opens and read back in
	 * onActivityResult to find the record to edit; -1 until a sequence cell is clicked.
	 */
	private int listviewindex = -1;

	/**
	 * Reference to the element of CommonClass.Par picked in onCreate, so setters called here
	 * (setHzbhzcjb, setBj_bxml, setBj_txml) change the same object other code reads from that
	 * array.
	 */
	private ConstantUtils ctu;
	ListView lv;
	MyAdapter myAdapter;
	LinearLayout mHead;
	/**
	 * Rows backing MyAdapter, cleared and refilled by each builder; when a builder yields no rows
	 * it adds nine empty ShuJuShow objects so the list still shows a grid.
	 */
	private ArrayList<ShuJuShow> lst_zh = new ArrayList<ShuJuShow>();

	/**
	 * Startup order matters: ctu must be set before loadpzwj and BindListView read it, and loadkj
	 * must bind the views before loadpzwj styles them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jilubiao);
		// Reads the static array with the static index; an index outside the array throws here
		// before anything is drawn.
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		// 以下设置为横屏
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Landscape is requested only when the current orientation is portrait; a landscape
			// start keeps its orientation.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		loadkj();
		loadpzwj();

		// 定时执行
		timer.schedule(task, 1, 1000);
		// The timer scheduled just above fires first after 1 ms and then every 1000 ms on its own
		// thread, but its message is handled on the main thread, so the first clock update is
		// processed only after onCreate has returned and this table is built.
		BindListView();
	}

	/**
	 * Binds every header widget; the ids used here must match those looked up in getView, because
	 * both come from layouts that share the same column ids.
	 */
	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvTwtbh = (TextView) findViewById(R.id.textView1);
		tvTime = (TextView) findViewById(R.id.textView5);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		ltitle = (LinearLayout) findViewById(R.id.linearLayout1);
		txtText = (TextView) findViewById(R.id.txtText);
		btnSyjk = (Button) findViewById(R.id.btnSyjk);
		btnCssz = (Button) findViewById(R.id.btnCssz);
		btnSjqx = (Button) findViewById(R.id.btnSjqx);
		btnSjsz = (Button) findViewById(R.id.btnSjsz);
		btnSykz = (Button) findViewById(R.id.btnSykz);
		btnWjgl = (Button) findViewById(R.id.btnWjgl);
		btnJlb = (Button) findViewById(R.id.btnJlb);
		btnHzb = (Button) findViewById(R.id.btnHzb);
		btnHzwyb = (Button) findViewById(R.id.btnHzcjb);
		btnQx1 = (Button) findViewById(R.id.btnQx1);
		btnQx2 = (Button) findViewById(R.id.btnQx2);
		btnZtcs = (Button) findViewById(R.id.btnZtcs);
		btnHzxq = (Button) findViewById(R.id.btnHzxq);

		txt_num = (TextView) findViewById(R.id.txt_num);
		txt_hz = (TextView) findViewById(R.id.txt_hz);
		txt_yy = (TextView) findViewById(R.id.txt_yy);
		txt_time = (TextView) findViewById(R.id.txt_time);
		txt_timejg = (TextView) findViewById(R.id.txt_timejg);
		txt_average = (TextView) findViewById(R.id.txt_average);
		txt_xunhuan = (TextView) findViewById(R.id.txt_xunhuan);
		txt_wy[0] = (TextView) findViewById(R.id.txt_wy1);
		txt_wy[1] = (TextView) findViewById(R.id.txt_wy2);
		txt_wy[2] = (TextView) findViewById(R.id.txt_wy3);
		txt_wy[3] = (TextView) findViewById(R.id.txt_wy4);
		txt_wy[4] = (TextView) findViewById(R.id.txt_wy5);
		txt_wy[5] = (TextView) findViewById(R.id.txt_wy6);
		txt_wy[6] = (TextView) findViewById(R.id.txt_wy7);
		txt_wy[7] = (TextView) findViewById(R.id.txt_wy8);

		txt_hzlist[0] = (TextView) findViewById(R.id.txt_hz1);
		txt_hzlist[1] = (TextView) findViewById(R.id.txt_hz2);
		txt_hzlist[2] = (TextView) findViewById(R.id.txt_hz3);
		txt_hzlist[3] = (TextView) findViewById(R.id.txt_hz4);
		txt_hzlist[4] = (TextView) findViewById(R.id.txt_hz5);
		txt_hzlist[5] = (TextView) findViewById(R.id.txt_hz6);
		txt_hzlist[6] = (TextView) findViewById(R.id.txt_hz7);
		txt_hzlist[7] = (TextView) findViewById(R.id.txt_hz8);

		txt_lxwy = (TextView) findViewById(R.id.txt_lxwy);
		txt_bxml = (TextView) findViewById(R.id.txt_bxml);
		txt_txml = (TextView) findViewById(R.id.txt_txml);
		txt_bak = (TextView) findViewById(R.id.txt_bak);

		view_num = (View) findViewById(R.id.view_num);
		view_hz = (View) findViewById(R.id.view_hz);
		view_yy = (View) findViewById(R.id.view_yy);
		view_time = (View) findViewById(R.id.view_time);
		view_timejg = (View) findViewById(R.id.view_timejg);
		view_average = (View) findViewById(R.id.view_average);
		view_xunhuan = (View) findViewById(R.id.view_xunhuan);

		view_wy[0] = (View) findViewById(R.id.view_wy1);
		view_wy[1] = (View) findViewById(R.id.view_wy2);
		view_wy[2] = (View) findViewById(R.id.view_wy3);
		view_wy[3] = (View) findViewById(R.id.view_wy4);
		view_wy[4] = (View) findViewById(R.id.view_wy5);
		view_wy[5] = (View) findViewById(R.id.view_wy6);
		view_wy[6] = (View) findViewById(R.id.view_wy7);
		view_wy[7] = (View) findViewById(R.id.view_wy8);

		view_hzlist[0] = (View) findViewById(R.id.view_hz1);
		view_hzlist[1] = (View) findViewById(R.id.view_hz2);
		view_hzlist[2] = (View) findViewById(R.id.view_hz3);
		view_hzlist[3] = (View) findViewById(R.id.view_hz4);
		view_hzlist[4] = (View) findViewById(R.id.view_hz5);
		view_hzlist[5] = (View) findViewById(R.id.view_hz6);
		view_hzlist[6] = (View) findViewById(R.id.view_hz7);
		view_hzlist[7] = (View) findViewById(R.id.view_hz8);

		view_lxwy = findViewById(R.id.view_lxwy);
		view_bxml = (View) findViewById(R.id.view_bxml);
		view_txml = (View) findViewById(R.id.view_txml);
		view_bak = (View) findViewById(R.id.view_bak);

		// The header row gets a fixed background color, and both the header and the list forward
		// touches to the header's horizontal scroll view, which then drives every row through the
		// listeners added in getView.
		mHead = (LinearLayout) findViewById(R.id.head);
		mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		lv = (ListView) findViewById(R.id.listView_jilubiao);
		lv.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

	}

	private void loadpzwj() {
		// Button background and title color default to the sd1/back1 pair; only ckqbh1_3 values 1
		// and 2 switch to the sd2/back2 and sd3/back3 pairs, so any other value keeps the default.
		Drawable drawablediban = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = this.getResources().getColor(R.color.back1);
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

		// Only the five navigation buttons take the controller-specific background; the table-kind
		// buttons are styled separately below.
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

		// yqxh 12 shows the channel as ckqbh1_3 + 1 followed by "#", so ckqbh1_3 = 0 shows " 1#";
		// yqxh 13 shows a fixed label for ckqbh1_3 0 or 1 and leaves the previous text for other
		// values; every other model hides the label.
		if (ctu.getYqxh() == 12) {
			tvckqh.setVisibility(View.VISIBLE);
			tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3() + 1) + "#");// 第ckqbh1_3+1个
																				// 通道号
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

		ConstantUtils tpar;
		// 读取所有测控器数据文件的基本信息
		for (int i1 = 0; i1 < CommonClass.Par.length; i1++) {
			tpar = CommonClass.Par[i1];
			CommonClass.GetSjFileBaseInfo(tpar);
		}

		// 荷载8项信息按钮
		if (ctu.getHz8XX() == 1) {
			btnHzxq.setVisibility(View.VISIBLE);
		} else {
			btnHzxq.setVisibility(View.GONE);
		}

		// Marks the button of the current table kind with the white background and black text and
		// the other two dark with white text; any value other than 0 or 1 marks btnHzb and uses
		// the third title.
		if (ctu.getHzbhzcjb() == 0) {
			btnJlb.setBackgroundResource(R.drawable.gongchengbuttonwhite);
			btnHzwyb.setBackgroundResource(R.drawable.secondbuttondark);
			btnHzb.setBackgroundResource(R.drawable.secondbuttondark);
			btnJlb.setTextColor(Color.BLACK);
			btnHzwyb.setTextColor(Color.WHITE);
			btnHzb.setTextColor(Color.WHITE);

			tvtitle.setText("数据曲线-数据记录表");

		} else if (ctu.getHzbhzcjb() == 1) {
			btnJlb.setBackgroundResource(R.drawable.secondbuttondark);
			btnHzwyb.setBackgroundResource(R.drawable.gongchengbuttonwhite);
			btnHzb.setBackgroundResource(R.drawable.secondbuttondark);
			btnJlb.setTextColor(Color.WHITE);
			btnHzwyb.setTextColor(Color.BLACK);
			btnHzb.setTextColor(Color.WHITE);
			tvtitle.setText("数据曲线-荷载位移表");
		} else {
			btnJlb.setBackgroundResource(R.drawable.secondbuttondark);
			btnHzwyb.setBackgroundResource(R.drawable.secondbuttondark);
			btnHzb.setBackgroundResource(R.drawable.gongchengbuttonwhite);
			btnJlb.setTextColor(Color.WHITE);
			btnHzwyb.setTextColor(Color.WHITE);
			btnHzb.setTextColor(Color.BLACK);
			tvtitle.setText("数据曲线-数据汇总表");
		}

		// Which table-kind buttons exist depends on style: 4, 20 and 21 to 26 hide both extra
		// tables, 8 keeps only btnHzwyb, and every other style shows both.
		if (ctu.getSjpStyle() == 4 || (ctu.getSjpStyle() > 20 && ctu.getSjpStyle() <= 26)) {
			btnHzwyb.setVisibility(View.GONE);
			btnHzb.setVisibility(View.GONE);
		} else if (ctu.getSjpStyle() == 8) {
			btnHzwyb.setVisibility(View.VISIBLE);
			btnHzb.setVisibility(View.GONE);
		} else if (ctu.getSjpStyle() == 20) {
			btnHzwyb.setVisibility(View.GONE);
			btnHzb.setVisibility(View.GONE);
		} else {
			btnHzwyb.setVisibility(View.VISIBLE);
			btnHzb.setVisibility(View.VISIBLE);
		}

		// The second curve button is hidden for styles 6, 8 and 20 and shown otherwise.
		if (ctu.getSjpStyle() == 6 || ctu.getSjpStyle() == 20 || ctu.getSjpStyle() == 8) {
			btnQx2.setVisibility(View.GONE);
		} else {
			btnQx2.setVisibility(View.VISIBLE);
		}

		btnZtcs.setText("退出");
	}

	// 按当前表类型与数据格式设置表头并绑定列表
	private void BindListView() {
		// Rows are inflated from the same jilubiaohead layout as the header, which is why the
		// header ids found in loadkj also exist in each row.
		myAdapter = new MyAdapter(this, R.layout.jilubiaohead);
		// Table kind 0 builds from the record list: styles 21 to 26 use the merged list from both
		// controllers, every other style uses ctu's own list.
		if (ctu.getHzbhzcjb() == 0) {
			if (ctu.getSjpStyle() > 20 && ctu.getSjpStyle() <= 26) {
				Bjzj_Showjlb();
			} else {
				Showjlb();
			}
			// Style 2 uses txt_average and txt_xunhuan for its two averages, matching getPjwy and
			// getSbpjwy in getView; styles 3 and 8 shift every column right by one to put the
			// cycle first.
			if (ctu.getSjpStyle() == 2) {
				txt_num.setText("序号");
				txt_hz.setText("荷载");
				txt_yy.setText("油压");
				txt_time.setText("时间");
				txt_timejg.setText("间隔");
				txt_average.setText("下平均");
				txt_xunhuan.setText("上平均");
				txt_xunhuan.setVisibility(View.VISIBLE);
				view_xunhuan.setVisibility(View.VISIBLE);
				txt_wy[0].setText("下沉1");
				txt_wy[1].setText("下沉2");
				txt_wy[2].setText("上拔1");
				txt_wy[3].setText("上拔2");
				wsize = CommonClass.DipToPixels(this, 74);
			} else if (ctu.getSjpStyle() == 3 || ctu.getSjpStyle() == 8) {
				txt_num.setText("序号");
				txt_hz.setText("循环");
				txt_yy.setText("荷载");
				txt_time.setText("油压");
				txt_timejg.setText("时间");
				txt_average.setText("间隔");
				txt_xunhuan.setVisibility(View.VISIBLE);
				view_xunhuan.setVisibility(View.VISIBLE);
				txt_xunhuan.setText("平均");
				wsize = CommonClass.DipToPixels(this, 74);
			} else if (ctu.getSjpStyle() == 4) {
				txt_num.setText("序号");
				txt_hz.setText("荷载");
				txt_yy.setText("油压");
				txt_time.setText("时间");
				txt_timejg.setText("间隔");
				txt_average.setText("下平均");
				txt_xunhuan.setVisibility(View.VISIBLE);
				view_xunhuan.setVisibility(View.VISIBLE);
				txt_xunhuan.setText("循环");
				txt_wy[0].setText("上表1");
				txt_wy[1].setText("上表2");
				txt_wy[2].setText("下表1");
				txt_wy[3].setText("下表2");
				wsize = CommonClass.DipToPixels(this, 74);
			} else if (ctu.getSjpStyle() == 20) {
				txt_num.setText("序号");
				txt_hz.setText("循环");
				txt_yy.setText("荷载");
				txt_time.setText("油压");
				txt_timejg.setText("时间");
				txt_average.setText("平均");
				// Style 20 reuses txt_wy 4 to 7 and txt_hzlist 0 to 3 for four differences and
				// four ratios, filled in getView from getBjbx_bcwy and getBjbx_pwbz, and adds the
				// two modulus columns and the note column.
				txt_wy[4].setText("沉降差1");
				txt_wy[5].setText("沉降差2");
				txt_wy[6].setText("沉降差3");
				txt_wy[7].setText("沉降差4");
				txt_hzlist[0].setText("比值1");
				txt_hzlist[1].setText("比值2");
				txt_hzlist[2].setText("比值3");
				txt_hzlist[3].setText("比值4");
				txt_bxml.setText("变模GPa");
				txt_bxml.setVisibility(View.VISIBLE);
				view_bxml.setVisibility(View.VISIBLE);
				txt_txml.setText("弹模GPa");
				txt_txml.setVisibility(View.VISIBLE);
				view_txml.setVisibility(View.VISIBLE);
				txt_bak.setText("备注");
				txt_bak.setVisibility(View.VISIBLE);
				view_bak.setVisibility(View.VISIBLE);
				wsize = CommonClass.DipToPixels(this, 74);
			} else if (ctu.getSjpStyle() > 20 && ctu.getSjpStyle() <= 26) {
				txt_num.setText("序号");
				txt_hz.setText("垂直应力");
				txt_yy.setText("水平应力");
				txt_time.setText("剪应力");
				txt_timejg.setText("时间");
				txt_average.setText("垂直平均");
				txt_xunhuan.setText("水平平均");
				txt_xunhuan.setVisibility(View.VISIBLE);
				view_xunhuan.setVisibility(View.VISIBLE);
				txt_wy[0].setText("垂直1");
				txt_wy[1].setText("垂直2");
				txt_wy[2].setText("垂直3");
				txt_wy[3].setText("垂直4");
				txt_wy[4].setText("水平1");
				txt_wy[5].setText("水平2");
				txt_wy[6].setText("水平3");
				txt_wy[7].setText("水平4");
				txt_bak.setText("备注");
				txt_bak.setVisibility(View.VISIBLE);
				view_bak.setVisibility(View.VISIBLE);
				// The merged style 21 to 26 table uses wider columns, 93 dp instead of 74, passed
				// through CommonClass.DipToPixels.
				wsize = CommonClass.DipToPixels(this, 93);
			} else {
				txt_num.setText("序号");
				txt_hz.setText("荷载");
				txt_yy.setText("油压");
				txt_time.setText("时间");
				txt_timejg.setText("间隔");
				txt_average.setText("平均");
				wsize = CommonClass.DipToPixels(this, 74);
			}
			// The first four displacement columns are always visible in table kind 0; the loops
			// below decide the rest from the per-channel flags.
			for (int i = 0; i < 4; i++) {
				txt_wy[i].setVisibility(View.VISIBLE);
				view_wy[i].setVisibility(View.VISIBLE);
			}
			for (int i = 4; i < 8; i++) {
				if (ctu.getSjwytd()[i] == 1) {
					txt_wy[i].setVisibility(View.VISIBLE);
					view_wy[i].setVisibility(View.VISIBLE);
				} else {
					txt_wy[i].setVisibility(View.GONE);
					view_wy[i].setVisibility(View.GONE);
				}
			}
			for (int i = 0; i < 8; i++) {
				if (ctu.getSjhz8xxtd()[i] == 1) {
					txt_hzlist[i].setVisibility(View.VISIBLE);
					view_hzlist[i].setVisibility(View.VISIBLE);
				} else {
					txt_hzlist[i].setVisibility(View.GONE);
					view_hzlist[i].setVisibility(View.GONE);
				}
			}
			// 千斤顶行程
			if (ctu.getSjlxwytd() == 1) {
				txt_lxwy.setVisibility(View.VISIBLE);
				view_lxwy.setVisibility(View.VISIBLE);
				// The label text depends only on the sign of getQjdcsxc(): zero or more picks the
				// first label, a negative value the second.
				if (ctu.getQjdcsxc() >= 0.0f) {
					txt_lxwy.setText("千斤顶实际行程");
				} else {
					txt_lxwy.setText("千斤顶工作行程");
				}
			} else {
				txt_lxwy.setVisibility(View.GONE);
				view_lxwy.setVisibility(View.GONE);
			}
			// These overrides run after the flag loops on purpose: styles 21 to 26 show all eight
			// displacement columns, and style 20 also shows four load-list columns, whatever the
			// flags say.
			if (ctu.getSjpStyle() > 20 && ctu.getSjpStyle() <= 26) {
				for (int i = 4; i < 8; i++) {
					txt_wy[i].setVisibility(View.VISIBLE);
					view_wy[i].setVisibility(View.VISIBLE);
				}
			} else if (ctu.getSjpStyle() == 20) {
				for (int i = 4; i < 8; i++) {
					txt_wy[i].setVisibility(View.VISIBLE);
					view_wy[i].setVisibility(View.VISIBLE);
				}
				for (int i = 0; i < 4; i++) {
					txt_hzlist[i].setVisibility(View.VISIBLE);
					view_hzlist[i].setVisibility(View.VISIBLE);
				}
			}
		} else if (ctu.getHzbhzcjb() == 1) {
			// getJlbtimejg() selects the second argument passed to CommonClass.Getlst_cjb, 0 when
			// it is 0 and 1 for any other value.
			if (ctu.getJlbtimejg() == 0) {
				Showcjb(CommonClass.Getlst_cjb(ctu, 0));
			} else {
				Showcjb(CommonClass.Getlst_cjb(ctu, 1));
			}
			// Style 20 packs four differences and four ratios into txt_timejg through txt_wy[4],
			// matching the getView branch that reads getBjbx_bcwy and getBjbx_pwbz in the same
			// order.
			if (ctu.getSjpStyle() == 20) {
				txt_num.setText("序号");
				txt_hz.setText("循环");
				txt_yy.setText("荷载");
				txt_time.setText("历时");
				txt_timejg.setText("沉降差1");
				txt_average.setText("沉降差2");
				txt_xunhuan.setText("沉降差3");
				txt_wy[0].setText("沉降差4");
				txt_wy[1].setText("比值1");
				txt_wy[2].setText("比值2");
				txt_wy[3].setText("比值3");
				txt_wy[4].setText("比值4");
				txt_xunhuan.setVisibility(View.VISIBLE);
				view_xunhuan.setVisibility(View.VISIBLE);
				txt_wy[0].setVisibility(View.VISIBLE);
				txt_wy[1].setVisibility(View.VISIBLE);
				txt_wy[2].setVisibility(View.VISIBLE);
				txt_wy[3].setVisibility(View.VISIBLE);
				txt_wy[4].setVisibility(View.VISIBLE);
				view_wy[0].setVisibility(View.VISIBLE);
				view_wy[1].setVisibility(View.VISIBLE);
				view_wy[2].setVisibility(View.VISIBLE);
				view_wy[3].setVisibility(View.VISIBLE);
				view_wy[4].setVisibility(View.VISIBLE);
				wsize = CommonClass.DipToPixels(this, 74);
			} else if (ctu.getSjpStyle() == 8) {
				txt_num.setText("序号");
				txt_hz.setText("循环");
				txt_yy.setText("荷载");
				txt_time.setText("本级历时");
				txt_timejg.setText("累计位移");
				txt_average.setText("本次位移");
				txt_xunhuan.setText("判稳比值");
				txt_xunhuan.setVisibility(View.VISIBLE);
				view_xunhuan.setVisibility(View.VISIBLE);
				// Fewer columns in these layouts leave room for wider cells: 111 dp for style 8
				// and 133 dp for the plain layout.
				wsize = CommonClass.DipToPixels(this, 111);
			} else {
				txt_num.setText("序号");
				txt_hz.setText("荷载");
				txt_yy.setText("时间");
				txt_time.setText("位移");
				txt_timejg.setText("本次位移");
				txt_average.setText("本级位移");
				wsize = CommonClass.DipToPixels(this, 133);
			}
		} else if (ctu.getHzbhzcjb() == 2) {
			// The summary table is derived from the same Getlst_cjb list, chosen by getJlbtimejg
			// as in table kind 1, and then passed through CommonClass.Getlst_hzb.
			if (ctu.getJlbtimejg() == 0) {
				Showhzb(CommonClass.Getlst_hzb(ctu, CommonClass.Getlst_cjb(ctu, 0)));
			} else {
				Showhzb(CommonClass.Getlst_hzb(ctu, CommonClass.Getlst_cjb(ctu, 1)));
			}
			if (ctu.getSjpStyle() == 2) {
				txt_num.setText("序号");
				txt_hz.setText("荷载");
				txt_yy.setText("本级下沉");
				txt_time.setText("累计下沉");
				txt_timejg.setText("本级上拔");
				txt_average.setText("累计上拔");
				txt_xunhuan.setText("本级历时");
				txt_xunhuan.setVisibility(View.VISIBLE);
				view_xunhuan.setVisibility(View.VISIBLE);
				txt_wy[0].setText("累计历时");
				txt_wy[0].setVisibility(View.VISIBLE);
				view_wy[0].setVisibility(View.VISIBLE);
				wsize = CommonClass.DipToPixels(this, 95);
			} else if (ctu.getSjpStyle() == 3) {
				txt_num.setText("序号");
				txt_hz.setText("循环");
				txt_yy.setText("加荷增量");
				txt_time.setText("荷载");
				txt_timejg.setText("本级位移");
				txt_average.setText("累计位移");
				txt_xunhuan.setText("本级历时");
				txt_xunhuan.setVisibility(View.VISIBLE);
				view_xunhuan.setVisibility(View.VISIBLE);
				txt_wy[0].setText("累计历时");
				txt_wy[0].setVisibility(View.VISIBLE);
				view_wy[0].setVisibility(View.VISIBLE);
				wsize = CommonClass.DipToPixels(this, 95);
			} else {
				txt_num.setText("序号");
				txt_hz.setText("荷载");
				txt_yy.setText("本级位移");
				txt_time.setText("累计位移");
				txt_timejg.setText("本级历时");
				txt_average.setText("累计历时");
				wsize = CommonClass.DipToPixels(this, 133);
			}
		}
		// The header widths must equal the widths getView sets on each row, or the columns drift
		// out of line when scrolled.
		txt_hz.setWidth(wsize);
		txt_yy.setWidth(wsize);
		txt_time.setWidth(wsize);
		txt_timejg.setWidth(wsize);
		txt_average.setWidth(wsize);
		txt_xunhuan.setWidth(wsize);
		for (int i = 0; i < 8; i++) {
			txt_wy[i].setWidth(wsize);
			txt_hzlist[i].setWidth(wsize);
		}
		txt_lxwy.setWidth(wsize * 2);
		txt_bxml.setWidth(wsize);
		txt_txml.setWidth(wsize);
		txt_bak.setWidth(wsize * 2);
		// setSelection with the row count moves the list to its last row, so the newest entries
		// are in view on open.
		lv.setAdapter(myAdapter);
		lv.setSelection(myAdapter.getCount());
	}

	// 令表头及列表同时滚动
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// Every touch on the header or the list is fed to the header's horizontal scroll view;
			// returning false lets the touched view still handle its own vertical scrolling and
			// clicks.
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headSrcrollView.onTouchEvent(arg1);
			return false;
		}

	}

	/**
	 * Listview Item 类
	 * 
	 */
	public class MyAdapter extends BaseAdapter {

		/**
		 * Each new row's holder is appended when its view is inflated; recycled rows reuse theirs
		 * and add nothing.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
		LayoutInflater mInflater;
		int id_row_layout;

		public MyAdapter(Context context, int id_row_layout) {
			super();
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The count always reflects lst_zh as it is now, so callers must call
			// notifyDataSetChanged after a builder refills it.
			return lst_zh.size();
		}

		@Override
		public Object getItem(int position) {
			return lst_zh.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are inflated only when the ListView has no view to recycle; otherwise the holder
		 * stored in the tag is reused, so every text, width and visibility below is set on each
		 * bind to overwrite what a recycled row showed before.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			ViewHolder holder = null;
			if (convertView == null) {
				// Inflation and listener registration happen while holding the activity's monitor.
				synchronized (JilubiaoActivity.this) {
					convertView = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();
					MyHScrollView scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.horizontalScrollView1);
					holder.scrollView = scrollView1;

					holder.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
					holder.txt_hz = (TextView) convertView.findViewById(R.id.txt_hz);
					holder.txt_yy = (TextView) convertView.findViewById(R.id.txt_yy);
					holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
					holder.txt_timejg = (TextView) convertView.findViewById(R.id.txt_timejg);
					holder.txt_average = (TextView) convertView.findViewById(R.id.txt_average);
					holder.txt_xunhuan = (TextView) convertView.findViewById(R.id.txt_xunhuan);
					holder.txt_wy[0] = (TextView) convertView.findViewById(R.id.txt_wy1);
					holder.txt_wy[1] = (TextView) convertView.findViewById(R.id.txt_wy2);
					holder.txt_wy[2] = (TextView) convertView.findViewById(R.id.txt_wy3);
					holder.txt_wy[3] = (TextView) convertView.findViewById(R.id.txt_wy4);
					holder.txt_wy[4] = (TextView) convertView.findViewById(R.id.txt_wy5);
					holder.txt_wy[5] = (TextView) convertView.findViewById(R.id.txt_wy6);
					holder.txt_wy[6] = (TextView) convertView.findViewById(R.id.txt_wy7);
					holder.txt_wy[7] = (TextView) convertView.findViewById(R.id.txt_wy8);

					holder.txt_hzlist[0] = (TextView) convertView.findViewById(R.id.txt_hz1);
					holder.txt_hzlist[1] = (TextView) convertView.findViewById(R.id.txt_hz2);
					holder.txt_hzlist[2] = (TextView) convertView.findViewById(R.id.txt_hz3);
					holder.txt_hzlist[3] = (TextView) convertView.findViewById(R.id.txt_hz4);
					holder.txt_hzlist[4] = (TextView) convertView.findViewById(R.id.txt_hz5);
					holder.txt_hzlist[5] = (TextView) convertView.findViewById(R.id.txt_hz6);
					holder.txt_hzlist[6] = (TextView) convertView.findViewById(R.id.txt_hz7);
					holder.txt_hzlist[7] = (TextView) convertView.findViewById(R.id.txt_hz8);

					holder.txt_lxwy = (TextView) convertView.findViewById(R.id.txt_lxwy);
					holder.txt_bxml = (TextView) convertView.findViewById(R.id.txt_bxml);
					holder.txt_txml = (TextView) convertView.findViewById(R.id.txt_txml);
					holder.txt_bak = (TextView) convertView.findViewById(R.id.txt_bak);

					holder.view_num = convertView.findViewById(R.id.view_num);
					holder.view_hz = convertView.findViewById(R.id.view_hz);
					holder.view_yy = convertView.findViewById(R.id.view_yy);
					holder.view_time = convertView.findViewById(R.id.view_time);
					holder.view_timejg = convertView.findViewById(R.id.view_timejg);
					holder.view_average = convertView.findViewById(R.id.view_average);
					holder.view_xunhuan = convertView.findViewById(R.id.view_xunhuan);

					holder.view_wy[0] = convertView.findViewById(R.id.view_wy1);
					holder.view_wy[1] = convertView.findViewById(R.id.view_wy2);
					holder.view_wy[2] = convertView.findViewById(R.id.view_wy3);
					holder.view_wy[3] = convertView.findViewById(R.id.view_wy4);
					holder.view_wy[4] = convertView.findViewById(R.id.view_wy5);
					holder.view_wy[5] = convertView.findViewById(R.id.view_wy6);
					holder.view_wy[6] = convertView.findViewById(R.id.view_wy7);
					holder.view_wy[7] = convertView.findViewById(R.id.view_wy8);

					holder.view_hzlist[0] = convertView.findViewById(R.id.view_hz1);
					holder.view_hzlist[1] = convertView.findViewById(R.id.view_hz2);
					holder.view_hzlist[2] = convertView.findViewById(R.id.view_hz3);
					holder.view_hzlist[3] = convertView.findViewById(R.id.view_hz4);
					holder.view_hzlist[4] = convertView.findViewById(R.id.view_hz5);
					holder.view_hzlist[5] = convertView.findViewById(R.id.view_hz6);
					holder.view_hzlist[6] = convertView.findViewById(R.id.view_hz7);
					holder.view_hzlist[7] = convertView.findViewById(R.id.view_hz8);

					holder.view_lxwy = convertView.findViewById(R.id.view_lxwy);
					holder.view_bxml = convertView.findViewById(R.id.view_bxml);
					holder.view_txml = convertView.findViewById(R.id.view_txml);
					holder.view_bak = convertView.findViewById(R.id.view_bak);

					// Each newly inflated row registers its own scroll view with the header's
					// MyHScrollView, so moving the header scrolls every live row to the same
					// offset.
					MyHScrollView headSrcrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
					headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
					convertView.setTag(holder);
					mHolderList.add(holder);
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// position indexes lst_zh directly, so the list must not change between getCount and
			// this call without notifyDataSetChanged.
			ShuJuShow sjfzh = lst_zh.get(position);

			int cl = Color.parseColor("#4F4F4F");
			// The row height is passed to setHeight as 49 pixels, not dp, unlike the widths which
			// come from DipToPixels.
			int hsize = 49;
			holder.txt_num.setHeight(hsize);
			holder.txt_num.setTextColor(cl);
			holder.txt_hz.setTextColor(cl);
			holder.txt_yy.setTextColor(cl);
			holder.txt_time.setTextColor(cl);
			holder.txt_timejg.setTextColor(cl);
			holder.txt_average.setTextColor(cl);
			holder.txt_xunhuan.setTextColor(cl);
			for (int i = 0; i < 8; i++) {
				holder.txt_wy[i].setTextColor(cl);
				holder.txt_hzlist[i].setTextColor(cl);
			}

			holder.txt_lxwy.setTextColor(cl);
			holder.txt_bxml.setTextColor(cl);
			holder.txt_txml.setTextColor(cl);
			holder.txt_bak.setTextColor(cl);

			// Widths are reapplied per bind because a recycled row may have been laid out before
			// BindListView set wsize.
			holder.txt_num.setWidth(wsize);
			holder.txt_hz.setWidth(wsize);
			holder.txt_yy.setWidth(wsize);
			holder.txt_time.setWidth(wsize);
			holder.txt_timejg.setWidth(wsize);
			holder.txt_average.setWidth(wsize);
			holder.txt_xunhuan.setWidth(wsize);
			for (int i = 0; i < 8; i++) {
				holder.txt_wy[i].setWidth(wsize);
				holder.txt_hzlist[i].setWidth(wsize);
			}

			holder.txt_lxwy.setWidth(wsize * 2);
			holder.txt_bxml.setWidth(wsize);
			holder.txt_txml.setWidth(wsize);
			holder.txt_bak.setWidth(wsize * 2);

			// Each style branch fills the cells in the same order as the header labels set for
			// that style in BindListView.
			if (ctu.getHzbhzcjb() == 0) {
				if (ctu.getSjpStyle() == 2) {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getHz());
					holder.txt_yy.setText(sjfzh.getYy());
					holder.txt_time.setText(sjfzh.getTime());
					holder.txt_timejg.setText(sjfzh.getTimejg());
					holder.txt_average.setText(sjfzh.getPjwy());// 平均值即为下平均
					holder.txt_xunhuan.setText(sjfzh.getSbpjwy());// 循环更改为上平均
					holder.txt_xunhuan.setVisibility(View.VISIBLE);
					holder.view_xunhuan.setVisibility(View.VISIBLE);
				} else if (ctu.getSjpStyle() == 3 || ctu.getSjpStyle() == 8) {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getXunhuan());
					holder.txt_yy.setText(sjfzh.getHz());
					holder.txt_time.setText(sjfzh.getYy());
					holder.txt_timejg.setText(sjfzh.getTime());
					holder.txt_average.setText(sjfzh.getTimejg());
					holder.txt_xunhuan.setVisibility(View.VISIBLE);
					holder.view_xunhuan.setVisibility(View.VISIBLE);
					holder.txt_xunhuan.setText(sjfzh.getPjwy());// 循环列显示平均位移
				} else if (ctu.getSjpStyle() == 4) {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getHz());
					holder.txt_yy.setText(sjfzh.getYy());
					holder.txt_time.setText(sjfzh.getTime());
					holder.txt_timejg.setText(sjfzh.getTimejg());
					holder.txt_average.setText(sjfzh.getPjwy());
					holder.txt_xunhuan.setVisibility(View.VISIBLE);
					holder.view_xunhuan.setVisibility(View.VISIBLE);
					holder.txt_xunhuan.setText(sjfzh.getXunhuan());
				} else if (ctu.getSjpStyle() == 20) {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getXunhuan());
					holder.txt_yy.setText(sjfzh.getHz());
					holder.txt_time.setText(sjfzh.getYy());
					holder.txt_timejg.setText(sjfzh.getTime());
					holder.txt_average.setText(sjfzh.getPjwy());

					holder.txt_bxml.setText(sjfzh.getBxml());
					holder.txt_txml.setText(sjfzh.getTxml());

					holder.txt_bxml.setVisibility(View.VISIBLE);
					holder.view_bxml.setVisibility(View.VISIBLE);
					holder.txt_txml.setVisibility(View.VISIBLE);
					holder.view_txml.setVisibility(View.VISIBLE);

					holder.txt_bak.setText(sjfzh.getBjdj_bak());
					holder.txt_bak.setVisibility(View.VISIBLE);
					holder.view_bak.setVisibility(View.VISIBLE);

					// Only styles 20 and 21 to 26 make the sequence cell clickable; the row
					// position stored as its tag is what txt_bakOnClick reads, and the cell is
					// kept non-focusable so it does not take focus away from the list row.
					holder.txt_num.setClickable(true);
					holder.txt_num.setFocusable(false);
					holder.txt_num.setFocusableInTouchMode(false);
					holder.txt_num.setOnClickListener(txt_bakOnClick);
					holder.txt_num.setTag(position);
				} else if (ctu.getSjpStyle() > 20 && ctu.getSjpStyle() <= 26) {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getHz());
					holder.txt_yy.setText(sjfzh.getYy());
					holder.txt_time.setText(sjfzh.getTimejg());
					holder.txt_timejg.setText(sjfzh.getTime());
					holder.txt_average.setText(sjfzh.getPjwy());
					holder.txt_xunhuan.setVisibility(View.VISIBLE);
					holder.view_xunhuan.setVisibility(View.VISIBLE);
					holder.txt_xunhuan.setText(sjfzh.getSbpjwy());

					holder.txt_bak.setText(sjfzh.getBjdj_bak());
					holder.txt_bak.setVisibility(View.VISIBLE);
					holder.view_bak.setVisibility(View.VISIBLE);

					holder.txt_num.setClickable(true);
					holder.txt_num.setFocusable(false);
					holder.txt_num.setFocusableInTouchMode(false);
					holder.txt_num.setOnClickListener(txt_bakOnClick);
					holder.txt_num.setTag(position);
				} else {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getHz());
					holder.txt_yy.setText(sjfzh.getYy());
					holder.txt_time.setText(sjfzh.getTime());
					holder.txt_timejg.setText(sjfzh.getTimejg());
					holder.txt_average.setText(sjfzh.getPjwy());
				}
				for (int i = 0; i < 4; i++) {
					// Reads list entries 0 to 3 unconditionally, so each row's wy list must hold
					// at least four strings, and eight when channels 4 to 7 are enabled, as the
					// builders create.
					holder.txt_wy[i].setText(sjfzh.getWylist().get(i));
					holder.txt_wy[i].setVisibility(View.VISIBLE);
					holder.view_wy[i].setVisibility(View.VISIBLE);
				}
				for (int i = 4; i < 8; i++) {
					if (ctu.getSjwytd()[i] == 1) {
						holder.txt_wy[i].setText(sjfzh.getWylist().get(i));
						holder.txt_wy[i].setVisibility(View.VISIBLE);
						holder.view_wy[i].setVisibility(View.VISIBLE);
					} else {
						// Disabled channels get their text cleared as well as hidden, so a
						// recycled row never shows a value from another style or row.
						holder.txt_wy[i].setText("");
						holder.txt_wy[i].setVisibility(View.GONE);
						holder.view_wy[i].setVisibility(View.GONE);
					}
				}
				for (int i = 0; i < 8; i++) {
					if (ctu.getSjhz8xxtd()[i] == 1) {
						holder.txt_hzlist[i].setText(sjfzh.getHz8xxlist().get(i));
						holder.txt_hzlist[i].setVisibility(View.VISIBLE);
						holder.view_hzlist[i].setVisibility(View.VISIBLE);
					} else {
						holder.txt_hzlist[i].setText("");
						holder.txt_hzlist[i].setVisibility(View.GONE);
						holder.view_hzlist[i].setVisibility(View.GONE);
					}
				}
				if (ctu.getSjlxwytd() == 1) {
					holder.txt_lxwy.setVisibility(View.VISIBLE);
					holder.txt_lxwy.setText(sjfzh.getLxwy().trim());
					holder.view_lxwy.setVisibility(View.VISIBLE);
				} else {
					holder.txt_lxwy.setVisibility(View.GONE);
					holder.txt_lxwy.setText("");
					holder.view_lxwy.setVisibility(View.GONE);
				}

				// As in the header, styles 21 to 26 show all eight displacement cells and style 20
				// overwrites cells 4 to 7 with differences and hzlist 0 to 3 with ratios, after
				// the flag loops have run.
				if (ctu.getSjpStyle() > 20 && ctu.getSjpStyle() <= 26) {
					for (int i = 4; i < 8; i++) {
						holder.txt_wy[i].setText(sjfzh.getWylist().get(i));
						holder.txt_wy[i].setVisibility(View.VISIBLE);
						holder.view_wy[i].setVisibility(View.VISIBLE);
					}
				} else if (ctu.getSjpStyle() == 20) {

					for (int i = 4; i < 8; i++) {
						holder.txt_wy[i].setText(sjfzh.getBjbx_bcwy()[i - 4]);
						holder.txt_wy[i].setVisibility(View.VISIBLE);
						holder.view_wy[i].setVisibility(View.VISIBLE);
					}
					for (int i = 0; i < 4; i++) {
						holder.txt_hzlist[i].setText(sjfzh.getBjbx_pwbz()[i]);
						holder.txt_hzlist[i].setVisibility(View.VISIBLE);
						holder.view_hzlist[i].setVisibility(View.VISIBLE);
					}
				}

				// 以下设置背景色
				if (sjfzh.getTime().equals("--:--")) {
					convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
				} else {
					convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
				}
			} else if (ctu.getHzbhzcjb() == 1) {
				if (ctu.getSjpStyle() == 20) {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getXunhuan());
					holder.txt_yy.setText(sjfzh.getKzhz());
					holder.txt_time.setText(sjfzh.getBjls());
					holder.txt_timejg.setText(sjfzh.getBjbx_bcwy()[0]);
					holder.txt_average.setText(sjfzh.getBjbx_bcwy()[1]);
					holder.txt_xunhuan.setText(sjfzh.getBjbx_bcwy()[2]);

					holder.txt_wy[0].setText(sjfzh.getBjbx_bcwy()[3]);
					holder.txt_wy[1].setText(sjfzh.getBjbx_pwbz()[0]);
					holder.txt_wy[2].setText(sjfzh.getBjbx_pwbz()[1]);
					holder.txt_wy[3].setText(sjfzh.getBjbx_pwbz()[2]);
					holder.txt_wy[4].setText(sjfzh.getBjbx_pwbz()[3]);

					holder.txt_xunhuan.setVisibility(View.VISIBLE);
					holder.view_xunhuan.setVisibility(View.VISIBLE);
					holder.txt_wy[0].setVisibility(View.VISIBLE);
					holder.txt_wy[1].setVisibility(View.VISIBLE);
					holder.txt_wy[2].setVisibility(View.VISIBLE);
					holder.txt_wy[3].setVisibility(View.VISIBLE);
					holder.txt_wy[4].setVisibility(View.VISIBLE);
					holder.view_wy[0].setVisibility(View.VISIBLE);
					holder.view_wy[1].setVisibility(View.VISIBLE);
					holder.view_wy[2].setVisibility(View.VISIBLE);
					holder.view_wy[3].setVisibility(View.VISIBLE);
					holder.view_wy[4].setVisibility(View.VISIBLE);

				} else if (ctu.getSjpStyle() == 8) {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getXunhuan());
					holder.txt_yy.setText(sjfzh.getKzhz());
					holder.txt_time.setText(sjfzh.getBjls());
					holder.txt_timejg.setText(sjfzh.getLjwy());
					holder.txt_average.setText(sjfzh.getBcwy());
					holder.txt_xunhuan.setText(sjfzh.getPwbz());

					holder.txt_xunhuan.setVisibility(View.VISIBLE);
					holder.view_xunhuan.setVisibility(View.VISIBLE);
				} else {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getKzhz());
					holder.txt_yy.setText(sjfzh.getBjls());
					holder.txt_time.setText(sjfzh.getLjwy());
					holder.txt_timejg.setText(sjfzh.getBcwy());
					holder.txt_average.setText(sjfzh.getBjwy());
				}
				// In the load/displacement table the row color comes from the per-row getCjbcolor
				// string: "1" selects listview_bg1, any other value listview_bg.
				if (sjfzh.getCjbcolor().equals("1")) {
					convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
				} else {
					convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
				}
			} else if (ctu.getHzbhzcjb() == 2) {
				if (ctu.getSjpStyle() == 2) {
					holder.txt_num.setText(sjfzh.getNum());// 序号
					holder.txt_hz.setText(sjfzh.getKzhz());// 荷载
					holder.txt_yy.setText(sjfzh.getBjwy());// 本级下沉
					holder.txt_time.setText(sjfzh.getLjwy());// 累计下沉
					holder.txt_timejg.setText(sjfzh.getSbbjwy());// 本级上拔
					holder.txt_average.setText(sjfzh.getSbljwy());// 累计上拔
					holder.txt_xunhuan.setText(sjfzh.getBjls());// 本级历时
					holder.txt_wy[0].setText(sjfzh.getLjsj());// 累计历时
					holder.txt_xunhuan.setVisibility(View.VISIBLE);
					holder.view_xunhuan.setVisibility(View.VISIBLE);
					holder.txt_wy[0].setVisibility(View.VISIBLE);
					holder.view_wy[0].setVisibility(View.VISIBLE);
				} else if (ctu.getSjpStyle() == 3) {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getXunhuan());// 循环
					holder.txt_yy.setText(sjfzh.getJhzl());// 加荷增量
					holder.txt_time.setText(sjfzh.getKzhz());// 荷载
					holder.txt_timejg.setText(sjfzh.getBjwy());// 本级位移
					holder.txt_average.setText(sjfzh.getLjwy());// 累计位移
					holder.txt_xunhuan.setText(sjfzh.getBjls());// 本级历时
					holder.txt_wy[0].setText(sjfzh.getLjsj());// 累计历时
					holder.txt_xunhuan.setVisibility(View.VISIBLE);
					holder.view_xunhuan.setVisibility(View.VISIBLE);
					holder.txt_wy[0].setVisibility(View.VISIBLE);
					holder.view_wy[0].setVisibility(View.VISIBLE);
				} else if (ctu.getSjpStyle() == 20 || ctu.getSjpStyle() == 8) {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getXunhuan());
					holder.txt_yy.setText(sjfzh.getKzhz());
					holder.txt_time.setText(sjfzh.getBjwy());
					holder.txt_timejg.setText(sjfzh.getLjwy());
					holder.txt_average.setText(sjfzh.getBjls());
					holder.txt_xunhuan.setText(sjfzh.getLjsj());
					holder.txt_xunhuan.setVisibility(View.VISIBLE);
					holder.view_xunhuan.setVisibility(View.VISIBLE);
				} else {
					holder.txt_num.setText(sjfzh.getNum());
					holder.txt_hz.setText(sjfzh.getKzhz());// 荷载
					holder.txt_yy.setText(sjfzh.getBjwy());// 本级位移
					holder.txt_time.setText(sjfzh.getLjwy());// 累计位移
					holder.txt_timejg.setText(sjfzh.getBjls());// 本级历时
					holder.txt_average.setText(sjfzh.getLjsj());// 累计历时
				}
				// 隔行变色
				if ((position % 2) == 0) {
					convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
				} else {
					convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
				}
			}

			return convertView;
		}

		/**
		 * Listener added to the header scroll view for one row; when the header moves to offset l,
		 * t, that row scrolls smoothly to the same offset.
		 */
		class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}

		/**
		 * Caches every cell and separator of one row so getView does the findViewById lookups only
		 * once per inflated view.
		 */
		class ViewHolder {
			HorizontalScrollView scrollView;
			TextView txt_num, txt_hz, txt_yy, txt_time, txt_timejg, txt_average, txt_xunhuan, txt_lxwy, txt_bxml,
					txt_txml, txt_bak;
			TextView[] txt_wy = new TextView[8];
			TextView[] txt_hzlist = new TextView[8];
			View view_num, view_hz, view_yy, view_time, view_timejg, view_average, view_xunhuan, view_lxwy, view_bxml,
					view_txml, view_bak;
			View[] view_wy = new View[8], view_hzlist = new View[8];
		}
	}

	/* set layout margin */
	public void margin(View v, int l, int t, int r, int b) {
		// Margins change only when the view already has MarginLayoutParams; other layout params
		// are left as they are and the call does nothing.
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

	/**
	 * Only closes this screen with no transition animation, so the user returns to whatever
	 * activity is below it; the overridden finish stops the refresh timer.
	 */
	public void syjkClick(View source) {
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	/**
	 * Each navigation handler starts its target, turns off the transition animation and finishes
	 * this screen, so this activity is never kept in the back stack behind another screen it
	 * opened.
	 */
	public void csszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, SearchwirelessActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void sjqxClick(View source) {
	}

	public void sjszClick(View source) {
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, CanshushezhiActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void sykzClick(View source) {
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, ShiyankongzhiActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void wjglClick(View source) {
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, ShiyanwenjianActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	/**
	 * The table kind is written into the shared ctu before restarting this same activity, because
	 * the new instance reads it in loadpzwj and BindListView.
	 */
	public void jlbClick(View source) {
		ctu.setHzbhzcjb(0);
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, JilubiaoActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	/**
	 * Value 1 selects the load/displacement table built by Showcjb.
	 */
	public void hzcjbClick(View source) {
		ctu.setHzbhzcjb(1);
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, JilubiaoActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	/**
	 * Value 2 selects the summary table built by Showhzb.
	 */
	public void hzbClick(View source) {
		ctu.setHzbhzcjb(2);
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, JilubiaoActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void hzxqClick(View source) {
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, HeZaiXiangQingActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	/**
	 * Values 3 and 4 are stored in the same shared field before opening QuxianActivity;
	 * BindListView builds rows only for 0, 1 and 2.
	 */
	public void qx1Click(View source) {
		ctu.setHzbhzcjb(3);
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, QuxianActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	public void qx2Click(View source) {
		ctu.setHzbhzcjb(4);
		Intent intent = new Intent();
		intent.setClass(JilubiaoActivity.this, QuxianActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0, 0);
		this.finish();
	}

	/**
	 * Inflates R.menu.jilubiao; returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jilubiao, menu);
		return true;
	}

	// 定时器执行任务
	Timer timer = new java.util.Timer();
	// 每秒发送消息刷新时间显示
	TimerTask task = new java.util.TimerTask() {

		// Runs on the Timer's own thread, so it touches no views and only sends message code 1 to
		// the handler, which runs on the main thread.
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};
	
	/**
	 * The timer and task are cancelled and cleared before finishing, so no refresh message is
	 * posted after the activity closes.
	 */
	public void finish() {
		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}
		timer = null;
		task = null;
		// Every navigation handler in this class goes through this override, so each of them
		// cancels the timer before the activity closes.
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the timer again for a destroy that did not pass through finish; after finish the
		// field is already null and this step is skipped.
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
	
	// 刷新当前时间及编号显示
	final Handler handler = new Handler() {
		// Message code 1 formats ctu.getCurTime() with the pattern yyyy-MM-dd HH:mm:ss into
		// tvTime, then refreshes the id label from ctu, so changes made elsewhere appear within a
		// second.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				String str = formatter.format(curDate);
				tvTime.setText(str);

				// Below style 20 the label is lsh + "-" + zh and is updated only when both parts
				// are non-empty, otherwise the previous text stays; styles 20 to 26 show zh alone;
				// higher styles leave the label untouched.
				if (ctu.getSjpStyle() < 20) {
					if (!ctu.getSjlsh().equals("") && !ctu.getSjzh().equals("")) {
						tvTwtbh.setText(ctu.getSjlsh() + "-" + ctu.getSjzh());
					}
				} else if (ctu.getSjpStyle() >= 20 && ctu.getSjpStyle() <= 26) {
					tvTwtbh.setText(ctu.getSjzh());
				}
				break;
			}
		}
	};
	
	public void zantingceshiClick(View source) {
		// Goes through the overridden finish, so the timer is stopped before the animation is
		// turned off.
		finish();
		this.overridePendingTransition(0, 0);
	}
	
	/**
	 * 将数据记录表信息显示到界面上
	 */
	private void Showjlb() {
		// Rebuilds table kind 0 from ctu's record list; it is also called after a note is saved,
		// so it clears lst_zh first and rebuilds everything.
		ArrayList<ShuJuJiLu> lst_db = ctu.getLst_db();
		lst_zh.clear();
		if (lst_db.size() > 0) {
			for (int i = 0; i < lst_db.size(); i++) {
				ShuJuShow sjfzh = new ShuJuShow();
				sjfzh.setNum(String.valueOf(i + 1));// 序号
				ShuJuJiLu sjft = lst_db.get(i);
				// Load precision drops as the value grows: 12345.6 gives "12346", 1234.56 gives
				// "1234.6", 123.456 gives "123.46".
				if (sjft.getHz() >= 10000.0f) {
					sjfzh.setHz(String.format("%.0f", sjft.getHz()));
				} else if (sjft.getHz() >= 1000.0f) {
					sjfzh.setHz(String.format("%.1f", sjft.getHz()));
				} else {
					sjfzh.setHz(String.format("%.2f", sjft.getHz()));
				}
				sjfzh.setTime(sjft.getTime());

				if (!sjft.getTime().equals("--:--")) {// 说明此行有数据，即导入到此行的时间
					// The marker row with time "11111" and every row after it are left out of
					// lst_zh, so the table can be shorter than the record list.
					if (sjft.getTime().equals("11111")) {
						break;// 表示为最后一个，后面没有其他数据了
					}
					// Pressure uses the same three tiers but switches at 1000 and 100; values of
					// -99 or below show "--", so -5.0 gives "-5.00" and -120.0 gives "--".
					if (sjft.getYy() >= 1000.0f) {
						sjfzh.setYy(String.format("%.0f", sjft.getYy()));
					} else if (sjft.getYy() >= 100.0f) {
						sjfzh.setYy(String.format("%.1f", sjft.getYy()));
					} else {
						if (sjft.getYy() > -99.0f) {
							sjfzh.setYy(String.format("%.2f", sjft.getYy()));
						} else {
							sjfzh.setYy("--");
						}
					}

					// 与上一行比较时间差，按间隔数或分钟数相减
					if (i > 0 && !lst_db.get(i - 1).getTime().equals("--:--")) {
						int timejg;// 为相减间隔
						int timeup = 0;
						int timonow = 0;
						// With getJlbtimejg() 0 the gap is the difference of the integer Stime
						// values, and a value that is not an integer counts as 0; style 4 forces
						// the previous value to 0, so the cell shows the current Stime itself.
						if (ctu.getJlbtimejg() == 0) {
							if (CommonClass.isInteger(lst_db.get(i - 1).getStime().trim())) {
								timeup = Integer.parseInt(lst_db.get(i - 1).getStime().trim());
							}
							if (CommonClass.isInteger(sjft.getStime().trim())) {
								timonow = Integer.parseInt(sjft.getStime().trim());
							}
							// 此格式直接显示数据
							if (ctu.getSjpStyle() == 4) {
								timeup = 0;
							}
							timejg = timonow - timeup;
						} else {
							// Otherwise the gap is the difference of the two
							// CommonClass.timeToMinutes results for the previous and current row
							// times.
							timeup = CommonClass.timeToMinutes(lst_db.get(i - 1).getTime());
							timonow = CommonClass.timeToMinutes(sjft.getTime());
							timejg = timonow - timeup;
						}
						// A negative gap gets 1440 added once: a raw difference of -1420 becomes
						// 20.
						if (timejg < 0) {
							timejg += 24 * 60;
						}
						sjfzh.setTimejg(String.valueOf(timejg));
					} else {
						sjfzh.setTimejg("0");
						// 此格式直接显示数据
						if (ctu.getSjpStyle() == 4) {
							sjfzh.setTimejg(sjft.getStime().trim());
						}
					}

					String[] wydfsj = new String[8];
					// Displacement precision follows getSjwytype(): 4 and 5 give three decimals, 7
					// gives none, every other type two, so 1.23456 prints as "1.235", "1" or
					// "1.23".
					String wydfsjformat = "%.2f";
					if (ctu.getSjwytype() == 4 || ctu.getSjwytype() == 5) {
						wydfsjformat = "%.3f";
					} else if (ctu.getSjwytype() == 7) {
						wydfsjformat = "%.0f";
					}
					wydfsj[0] = String.format(wydfsjformat, sjft.getWy1());
					wydfsj[1] = String.format(wydfsjformat, sjft.getWy2());
					wydfsj[2] = String.format(wydfsjformat, sjft.getWy3());
					wydfsj[3] = String.format(wydfsjformat, sjft.getWy4());
					wydfsj[4] = String.format(wydfsjformat, sjft.getWy5());
					wydfsj[5] = String.format(wydfsjformat, sjft.getWy6());
					wydfsj[6] = String.format(wydfsjformat, sjft.getWy7());
					wydfsj[7] = String.format(wydfsjformat, sjft.getWy8());

					ArrayList<String> wys = new ArrayList<String>();

					// Disabled channels 0 to 3 show "--" but disabled channels 4 to 7 get an empty
					// string; the list always ends with eight entries, which getView indexes by
					// position.
					for (int i1 = 0; i1 < 4; i1++) {
						if (ctu.getSjwytd()[i1] == 1) {
							wys.add(wydfsj[i1]);
						} else {
							wys.add("--");
						}
					}
					for (int i1 = 4; i1 < 8; i1++) {
						if (ctu.getSjwytd()[i1] == 1) {
							wys.add(wydfsj[i1]);
						} else {
							wys.add("");
						}
					}
					sjfzh.setWylist(wys);

					// Average values above -999 are formatted with the displacement precision;
					// -999 or below shows "--".
					if (sjft.getHtp1() > -999f) {
						sjfzh.setPjwy(String.format(wydfsjformat, sjft.getHtp1()));
					} else {
						sjfzh.setPjwy("--");
					}

					if (sjft.getHtp2() > -999f) {
						sjfzh.setSbpjwy(String.format(wydfsjformat, sjft.getHtp2()));
					} else {
						sjfzh.setSbpjwy("--");
					}

					// 荷载8项信息
					String[] hzdfsj = new String[8];

					// The eight extra load values come from wy9 to wy12 and hwy9 to hwy12 in that
					// order and use the same three-tier load formatting; a disabled slot gets an
					// empty string.
					if (sjft.getWy9() >= 10000.0f) {
						hzdfsj[0] = String.format("%.0f", sjft.getWy9());
					} else if (sjft.getWy9() >= 1000.0f) {
						hzdfsj[0] = String.format("%.1f", sjft.getWy9());
					} else {
						hzdfsj[0] = String.format("%.2f", sjft.getWy9());
					}
					if (sjft.getWy10() >= 10000.0f) {
						hzdfsj[1] = String.format("%.0f", sjft.getWy10());
					} else if (sjft.getWy10() >= 1000.0f) {
						hzdfsj[1] = String.format("%.1f", sjft.getWy10());
					} else {
						hzdfsj[1] = String.format("%.2f", sjft.getWy10());
					}
					if (sjft.getWy11() >= 10000.0f) {
						hzdfsj[2] = String.format("%.0f", sjft.getWy11());
					} else if (sjft.getWy11() >= 1000.0f) {
						hzdfsj[2] = String.format("%.1f", sjft.getWy11());
					} else {
						hzdfsj[2] = String.format("%.2f", sjft.getWy11());
					}
					if (sjft.getWy12() >= 10000.0f) {
						hzdfsj[3] = String.format("%.0f", sjft.getWy12());
					} else if (sjft.getWy12() >= 1000.0f) {
						hzdfsj[3] = String.format("%.1f", sjft.getWy12());
					} else {
						hzdfsj[3] = String.format("%.2f", sjft.getWy12());
					}
					if (sjft.getHwy9() >= 10000.0f) {
						hzdfsj[4] = String.format("%.0f", sjft.getHwy9());
					} else if (sjft.getHwy9() >= 1000.0f) {
						hzdfsj[4] = String.format("%.1f", sjft.getHwy9());
					} else {
						hzdfsj[4] = String.format("%.2f", sjft.getHwy9());
					}
					if (sjft.getHwy10() >= 10000.0f) {
						hzdfsj[5] = String.format("%.0f", sjft.getHwy10());
					} else if (sjft.getHwy10() >= 1000.0f) {
						hzdfsj[5] = String.format("%.1f", sjft.getHwy10());
					} else {
						hzdfsj[5] = String.format("%.2f", sjft.getHwy10());
					}
					if (sjft.getHwy11() >= 10000.0f) {
						hzdfsj[6] = String.format("%.0f", sjft.getHwy11());
					} else if (sjft.getHwy11() >= 1000.0f) {
						hzdfsj[6] = String.format("%.1f", sjft.getHwy11());
					} else {
						hzdfsj[6] = String.format("%.2f", sjft.getHwy11());
					}
					if (sjft.getHwy12() >= 10000.0f) {
						hzdfsj[7] = String.format("%.0f", sjft.getHwy12());
					} else if (sjft.getHwy12() >= 1000.0f) {
						hzdfsj[7] = String.format("%.1f", sjft.getHwy12());
					} else {
						hzdfsj[7] = String.format("%.2f", sjft.getHwy12());
					}

					ArrayList<String> hz8xx = new ArrayList<String>();

					for (int i1 = 0; i1 < 8; i1++) {
						if (ctu.getSjhz8xxtd()[i1] == 1) {
							hz8xx.add(hzdfsj[i1]);
						} else {
							hz8xx.add("");
						}
					}

					sjfzh.setHz8xxlist(hz8xx);

					// 千斤顶行程
					if (ctu.getSjlxwytd() == 1) {
						// With the jack-stroke column enabled, tp2 is shown with one decimal, so
						// 12.34 gives "12.3".
						sjfzh.setLxwy(String.format("%.1f", sjft.getTp2()));
					} else {
						sjfzh.setLxwy("");
					}

					// The cycle number is tp1 plus 0.5, truncated toward zero: 2.6 gives 3, 2.4
					// gives 2, and -0.7 gives 0.
					sjfzh.setXunhuan(String.valueOf((int) (sjft.getTp1() + 0.5f)));

					// 此格式的沉降差与比值存在同一行的其他位移项中，单独设置其值
					if (ctu.getSjpStyle() == 20) {
						float[] hwy = new float[4];
						float[] hwy1 = new float[4];
						hwy[0] = sjft.getHwy1();
						hwy[1] = sjft.getHwy2();
						hwy[2] = sjft.getHwy3();
						hwy[3] = sjft.getHwy4();
						hwy1[0] = sjft.getHwy5();
						hwy1[1] = sjft.getHwy6();
						hwy1[2] = sjft.getHwy7();
						hwy1[3] = sjft.getHwy8();
						for (int i1 = 0; i1 < 4; i1++) {
							if (ctu.getSjwytd()[i1] == 1) {
								sjfzh.getBjbx_bcwy()[i1] = String.format(wydfsjformat, hwy[i1]);
								// Each enabled channel shows its difference at displacement
								// precision and its ratio at four decimals, except that ratios
								// above 9999 show blank and below -9999 show "error"; disabled
								// channels show "--" in both.
								if (hwy1[i1] > 9999f) {
									sjfzh.getBjbx_pwbz()[i1] = "";
								} else if (hwy1[i1] < -9999f) {
									sjfzh.getBjbx_pwbz()[i1] = "error";
								} else {
									sjfzh.getBjbx_pwbz()[i1] = String.format("%.4f", hwy1[i1]);
								}
							} else {
								sjfzh.getBjbx_bcwy()[i1] = "--";
								sjfzh.getBjbx_pwbz()[i1] = "--";
							}
						}
						// Only positive wy9 and wy10 values are shown and also stored into ctu;
						// since rows go forward, the last row with a positive value is the one
						// left in ctu.
						if (sjft.getWy9() > 0.0f) {
							sjfzh.setBxml(String.format("%.2f", sjft.getWy9()));
							ctu.setBj_bxml(sjft.getWy9());
						}
						if (sjft.getWy10() > 0.0f) {
							sjfzh.setTxml(String.format("%.2f", sjft.getWy10()));
							ctu.setBj_txml(sjft.getWy10());
						}

						// The note text stored in hsinfo1 is what txt_bak shows and what
						// onActivityResult replaces.
						sjfzh.setBjdj_bak(sjft.getHsinfo1());
					}
				} else {
					// 空
					sjfzh.setYy("--");
					sjfzh.setTimejg("--");

					ArrayList<String> wys = new ArrayList<String>();

					for (int i1 = 0; i1 < 4; i1++) {
						if (ctu.getSjwytd()[i1] == 1) {
							wys.add("--");
						} else {
							wys.add("--");
						}
					}
					for (int i1 = 4; i1 < 8; i1++) {
						if (ctu.getSjwytd()[i1] == 1) {
							wys.add("--");
						} else {
							wys.add("");
						}
					}
					sjfzh.setWylist(wys);

					sjfzh.setPjwy("--");
					sjfzh.setSbpjwy("--");

					ArrayList<String> hz8xx = new ArrayList<String>();

					for (int i1 = 0; i1 < 8; i1++) {
						if (ctu.getSjhz8xxtd()[i1] == 1) {
							hz8xx.add("--");
						} else {
							hz8xx.add("");
						}
					}

					sjfzh.setHz8xxlist(hz8xx);

					// 千斤顶行程
					if (ctu.getSjlxwytd() == 1) {
						sjfzh.setLxwy("--");
					} else {
						sjfzh.setLxwy("");
					}
					// The cycle is still derived from tp1 for empty rows, except style 4, which
					// shows "--".
					sjfzh.setXunhuan(String.valueOf((int) (sjft.getTp1() + 0.5f)));
					if (ctu.getSjpStyle() == 4) {
						sjfzh.setXunhuan("--");
					}
					if (ctu.getSjpStyle() == 20) {
						for (int i1 = 0; i1 < 4; i1++) {
							sjfzh.getBjbx_bcwy()[i1] = "--";
							sjfzh.getBjbx_pwbz()[i1] = "--";
						}
						sjfzh.setBxml("--");
						sjfzh.setTxml("--");

						sjfzh.setBjdj_bak(sjft.getHsinfo1());
					}
				}

				lst_zh.add(sjfzh);
			}

		}
		// Also reached when the first record is the "11111" marker, since the loop then stops
		// before adding any row.
		if (lst_zh.size() <= 0) {
			for (int i = 0; i < 9; i++) {
				ShuJuShow sjfzh = new ShuJuShow();
				lst_zh.add(sjfzh);
			}
		}
	}

	/**
	 * 将荷载位移表信息显示到界面上
	 */
	private void Showcjb(ArrayList<ShuJuChenJiang> lst_cjb) {
		// Builds table kind 1 from the list handed in by BindListView; the load and displacement
		// values are formatted here, and getView only picks columns.
		lst_zh.clear();
		if (lst_cjb.size() > 0) {
			for (int i = 0; i < lst_cjb.size(); i++) {
				ShuJuShow sjfzh = new ShuJuShow();
				sjfzh.setNum(String.valueOf(i + 1));// 序号

				ShuJuChenJiang hzcjb = lst_cjb.get(i);
				// Same three load tiers as Showjlb: 10000 or more with no decimals, 1000 or more
				// with one, anything smaller with two.
				if (hzcjb.getKzhz() >= 10000.0f) {
					sjfzh.setKzhz(String.format("%.0f", hzcjb.getKzhz()));
				} else if (hzcjb.getKzhz() >= 1000.0f) {
					sjfzh.setKzhz(String.format("%.1f", hzcjb.getKzhz()));
				} else {
					sjfzh.setKzhz(String.format("%.2f", hzcjb.getKzhz()));
				}

				// Duration and, below, the color and cycle values are shown with String.valueOf,
				// with no rounding or padding.
				sjfzh.setBjls(String.valueOf(hzcjb.getBjls()));

				// Displacement precision follows the same getSjwytype() rules as Showjlb.
				String wystrformat = "%.2f";
				if (ctu.getSjwytype() == 4 || ctu.getSjwytype() == 5) {
					wystrformat = "%.3f";
				} else if (ctu.getSjwytype() == 7) {
					wystrformat = "%.0f";
				}

				sjfzh.setLjwy(String.format(wystrformat, hzcjb.getLjwy()));
				sjfzh.setBcwy(String.format(wystrformat, hzcjb.getBcwy()));
				sjfzh.setBjwy(String.format(wystrformat, hzcjb.getBjwy()));

				sjfzh.setSbljwy(String.format(wystrformat, hzcjb.getSbljwy()));
				sjfzh.setSbbcwy(String.format(wystrformat, hzcjb.getSbbcwy()));
				sjfzh.setSbbjwy(String.format(wystrformat, hzcjb.getSbbjwy()));
				// 曲线颜色
				sjfzh.setCjbcolor(String.valueOf(hzcjb.getCjbcolor()));
				// 循环数量
				sjfzh.setXunhuan(String.valueOf(hzcjb.getXunhuan()));

				// 判稳
				if (hzcjb.getIpwbz() == 1) {
					sjfzh.setPwbz(String.format("%.4f", hzcjb.getPwbz()));
				} else if (hzcjb.getIpwbz() == 2) {
					sjfzh.setPwbz("error");
				} else {
					sjfzh.setPwbz("");
				}

				// 各通道位移及判稳比值
				for (int i1 = 0; i1 < 4; i1++) {
					if (ctu.getSjwytd()[i1] == 1) {
						sjfzh.getBjbx_ljwy()[i1] = String.format(wystrformat, hzcjb.getBjbx_ljwy()[i1]);
						sjfzh.getBjbx_bcwy()[i1] = String.format(wystrformat, hzcjb.getBjbx_bcwy()[i1]);
						sjfzh.getBjbx_bjwy()[i1] = String.format(wystrformat, hzcjb.getBjbx_bjwy()[i1]);

						if (hzcjb.getBjbx_ipwbz()[i1] == 1) {
							sjfzh.getBjbx_pwbz()[i1] = String.format("%.4f", hzcjb.getBjbx_pwbz()[i1]);
						} else if (hzcjb.getBjbx_ipwbz()[i1] == 2) {
							sjfzh.getBjbx_pwbz()[i1] = "error";
						} else {
							sjfzh.getBjbx_pwbz()[i1] = "";
						}
					} else {
						sjfzh.getBjbx_ljwy()[i1] = "--";
						sjfzh.getBjbx_bcwy()[i1] = "--";
						sjfzh.getBjbx_bjwy()[i1] = "--";
						sjfzh.getBjbx_pwbz()[i1] = "--";
					}
				}

				lst_zh.add(sjfzh);
			}
		}
		if (lst_zh.size() <= 0) {
			for (int i = 0; i < 9; i++) {
				ShuJuShow sjfzh = new ShuJuShow();
				lst_zh.add(sjfzh);
			}
		}
	}

	/**
	 * 将数据汇总表信息显示到界面上
	 */
	private void Showhzb(ArrayList<ShuJuChenJiang> lst_hzb) {
		// Builds table kind 2 from the list handed in by BindListView; duration and total time are
		// shown with String.valueOf.
		lst_zh.clear();
		if (lst_hzb.size() > 0) {
			for (int i = 0; i < lst_hzb.size(); i++) {
				ShuJuShow sjfzh = new ShuJuShow();
				sjfzh.setNum(String.valueOf(i + 1));// 序号

				ShuJuChenJiang hzdat = lst_hzb.get(i);

				if (hzdat.getKzhz() >= 10000.0f) {
					sjfzh.setKzhz(String.format("%.0f", hzdat.getKzhz()));
				} else if (hzdat.getKzhz() >= 1000.0f) {
					sjfzh.setKzhz(String.format("%.1f", hzdat.getKzhz()));
				} else {
					sjfzh.setKzhz(String.format("%.2f", hzdat.getKzhz()));
				}
				sjfzh.setBjls(String.valueOf(hzdat.getBjls()));
				sjfzh.setLjsj(String.valueOf(hzdat.getLjsj()));

				String wystrformat = "%.2f";

				if (ctu.getSjwytype() == 4 || ctu.getSjwytype() == 5) {
					wystrformat = "%.3f";
				} else if (ctu.getSjwytype() == 7) {
					wystrformat = "%.0f";
				}

				sjfzh.setBjwy(String.format(wystrformat, hzdat.getBjwy()));
				sjfzh.setLjwy(String.format(wystrformat, hzdat.getLjwy()));
				sjfzh.setSbbjwy(String.format(wystrformat, hzdat.getSbbjwy()));
				sjfzh.setSbljwy(String.format(wystrformat, hzdat.getSbljwy()));
				// In style 3 the row with getJs() equal to 1 shows a fixed label in the cycle
				// column instead of its number.
				if (hzdat.getJs() == 1 && ctu.getSjpStyle() == 3) {
					sjfzh.setXunhuan("初始");
				} else {
					sjfzh.setXunhuan(String.valueOf(hzdat.getXunhuan()));// xunhuan
				}
				// The increment is scaled to a whole percent, so 0.25 becomes "25%".
				sjfzh.setJhzl(String.format("%.0f", hzdat.getJhzl() * 100) + "%");

				lst_zh.add(sjfzh);
			}
		}
		if (lst_zh.size() <= 0) {
			for (int i = 0; i < 9; i++) {
				ShuJuShow sjfzh = new ShuJuShow();
				lst_zh.add(sjfzh);
			}
		}
	}

	/*
	 * 显示两个测控器合并后的数据记录表
	 */
	private void Bjzj_Showjlb() {
		// Builds the merged table for styles 21 to 26 from CommonClass.Bjzj_Getlst_db, reading
		// CommonClass.Par[0] and Par[1], so at least two parameter sets must exist.
		lst_zh.clear();
		ArrayList<ShuJuJiLu> lst_db = CommonClass.Bjzj_Getlst_db();
		if (lst_db.size() > 0) {
			for (int i = 0; i < lst_db.size(); i++) {
				ShuJuShow sjfzh = new ShuJuShow();
				sjfzh.setNum(String.valueOf(i + 1));// 序号
				ShuJuJiLu sjft = lst_db.get(i);

				// In the merged records hwy11, hwy12 and hhz carry the first three value columns,
				// each with the three-tier load formatting.
				if (sjft.getHwy11() >= 10000.0f) {
					sjfzh.setHz(String.format("%.0f", sjft.getHwy11()));
				} else if (sjft.getHwy11() >= 1000.0f) {
					sjfzh.setHz(String.format("%.1f", sjft.getHwy11()));
				} else {
					sjfzh.setHz(String.format("%.2f", sjft.getHwy11()));
				}

				if (sjft.getHwy12() >= 10000.0f) {
					sjfzh.setYy(String.format("%.0f", sjft.getHwy12()));
				} else if (sjft.getHwy12() >= 1000.0f) {
					sjfzh.setYy(String.format("%.1f", sjft.getHwy12()));
				} else {
					sjfzh.setYy(String.format("%.2f", sjft.getHwy12()));
				}
				if (sjft.getHhz() >= 10000.0f) {
					sjfzh.setTimejg(String.format("%.0f", sjft.getHhz()));
				} else if (sjft.getHhz() >= 1000.0f) {
					sjfzh.setTimejg(String.format("%.1f", sjft.getHhz()));
				} else {
					sjfzh.setTimejg(String.format("%.2f", sjft.getHhz()));
				}

				sjfzh.setTime(sjft.getTime());

				if (!sjft.getTime().equals("--:--")) {// 说明此行有数据，即导入到此行的时间
					// As in Showjlb, the "11111" marker ends the table and is not shown.
					if (sjft.getTime().equals("11111")) {
						break;// 表示为最后一个，后面没有其他数据了
					}

					String[] wydfsj = new String[8];
					ArrayList<String> wys = new ArrayList<String>();

					String wydfsjformat = "%.2f";
					// Channels 1 to 4 come from hwy1 to hwy4 and use Par[0]'s displacement type
					// and flags; hwy9 is their average.
					if (CommonClass.Par[0].getSjwytype() == 4 || CommonClass.Par[0].getSjwytype() == 5) {
						wydfsjformat = "%.3f";
					} else if (CommonClass.Par[0].getSjwytype() == 7) {
						wydfsjformat = "%.0f";
					}
					wydfsj[0] = String.format(wydfsjformat, sjft.getHwy1());
					wydfsj[1] = String.format(wydfsjformat, sjft.getHwy2());
					wydfsj[2] = String.format(wydfsjformat, sjft.getHwy3());
					wydfsj[3] = String.format(wydfsjformat, sjft.getHwy4());

					for (int i1 = 0; i1 < 4; i1++) {
						if (CommonClass.Par[0].getSjwytd()[i1] == 1) {
							wys.add(wydfsj[i1]);
						} else {
							wys.add("--");
						}
					}

					if (sjft.getHwy9() > -999f) {
						sjfzh.setPjwy(String.format(wydfsjformat, sjft.getHwy9()));
					} else {
						sjfzh.setPjwy("--");
					}

					// The format is reset before Par[1]'s settings are applied so the second group
					// does not inherit the first group's precision; hwy5 to hwy8 and the hwy10
					// average belong to it.
					wydfsjformat = "%.2f";
					if (CommonClass.Par[1].getSjwytype() == 4 || CommonClass.Par[1].getSjwytype() == 5) {
						wydfsjformat = "%.3f";
					} else if (CommonClass.Par[1].getSjwytype() == 7) {
						wydfsjformat = "%.0f";
					}

					wydfsj[0] = String.format(wydfsjformat, sjft.getHwy5());
					wydfsj[1] = String.format(wydfsjformat, sjft.getHwy6());
					wydfsj[2] = String.format(wydfsjformat, sjft.getHwy7());
					wydfsj[3] = String.format(wydfsjformat, sjft.getHwy8());
					for (int i1 = 0; i1 < 4; i1++) {
						if (CommonClass.Par[1].getSjwytd()[i1] == 1) {
							wys.add(wydfsj[i1]);
						} else {
							wys.add("--");
						}
					}

					if (sjft.getHwy10() > -999f) {
						sjfzh.setSbpjwy(String.format(wydfsjformat, sjft.getHwy10()));
					} else {
						sjfzh.setSbpjwy("--");
					}

					sjfzh.setWylist(wys);
					sjfzh.setBjdj_bak(sjft.getHsinfo1());
				} else {
					// 空
					ArrayList<String> wys = new ArrayList<String>();

					// Both branches add "--", so an empty merged row shows "--" in all eight
					// channels whatever the flags.
					for (int i1 = 0; i1 < 4; i1++) {
						if (CommonClass.Par[0].getSjwytd()[i1] == 1) {
							wys.add("--");
						} else {
							wys.add("--");
						}
					}

					for (int i1 = 0; i1 < 4; i1++) {
						if (CommonClass.Par[1].getSjwytd()[i1] == 1) {
							wys.add("--");
						} else {
							wys.add("--");
						}
					}

					sjfzh.setWylist(wys);

					sjfzh.setPjwy("--");
					sjfzh.setSbpjwy("--");
					sjfzh.setBjdj_bak(sjft.getHsinfo1());
				}

				lst_zh.add(sjfzh);
			}
		}
		if (lst_zh.size() <= 0) {
			for (int i = 0; i < 9; i++) {
				ShuJuShow sjfzh = new ShuJuShow();
				lst_zh.add(sjfzh);
			}
		}
	}

	/**
	 * 弹出输入对话框
	 * 
	 * @param ctu
	 *            当前测控器参数
	 * @param mlh
	 *            命令号
	 * @param tvtitle
	 *            标题
	 * @param tvmessage
	 *            文本框提示信息
	 * @param btntitle
	 *            按钮文本
	 * @param biaoshi
	 *            对话框返回后用于识别的标识
	 */
	private void getCustomDialog1(ConstantUtils ctu, String mlh, String tvtitle, String tvmessage, String btntitle,
			String biaoshi) {
		// The request code is ckqbh1_3 + 1; onActivityResult ignores it and routes by the "mlh"
		// extra in the returned data instead.
		final int requstcode = ctu.getCkqbh1_3() + 1;
		Intent intent = new Intent(this, CustomDialog1Activity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mlh", mlh);
		bundle.putInt("ckqbh1_3", ctu.getCkqbh1_3());
		bundle.putString("tvtitle", tvtitle);
		bundle.putString("tvmessage", tvmessage);
		bundle.putString("btntitle", btntitle);
		bundle.putString("biaoshi", biaoshi);
		intent.putExtras(bundle);
		startActivityForResult(intent, requstcode);
		this.overridePendingTransition(0, 0);
	}
	/**
	 * Only a result that carries extras with mlh "addbak" and RESULT_OK is acted on; a null data
	 * intent returns at once.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 确定编辑完信息后返回
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();

		String mlh = bundle.getString("mlh", "");
		if (mlh.equals("addbak")) {
			if (resultCode == RESULT_OK) {
				String content = bundle.getString("content", "");
				// An empty note shows a red message in txtText and leaves the record and file
				// unchanged.
				if (content.equals("")) {
					txtText.setText("备注信息不能为空");
					txtText.setTextColor(Color.RED);
				} else {
					// This branch tests getpStyle(), while the rest of the screen tests
					// getSjpStyle(); for value 20 the edited record is ctu's own, found by the
					// saved list position.
					if(ctu.getpStyle()==20)
					{
						// The note is saved to the record, CommonClass.WriteSjFile is called with
						// that record's index, and the table is rebuilt and the adapter notified
						// so the new note appears.
						if (ctu.getLst_db().size() > listviewindex) {
							ctu.getLst_db().get(listviewindex).setHsinfo1(content);
							CommonClass.WriteSjFile(ctu, ctu.getProFileName(), listviewindex);
							// 刷新至显示数据
							Showjlb();
							myAdapter.notifyDataSetChanged();
						}
					}
					else{
						if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {
							ArrayList<ShuJuJiLu> lst_db = CommonClass.Bjzj_Getlst_db();
							if (lst_db.size() > listviewindex) {
								// A merged row records its source: wy5 rounded is the
								// CommonClass.Par index and wy6 rounded is the record index there,
								// so wy5 = 1.0 and wy6 = 13.0 edit Par[1]'s record 13 and rewrite
								// Par[1]'s file.
								int ckqh = (int) (lst_db.get(listviewindex).getWy5() + 0.5f);
								int numcount = (int) (lst_db.get(listviewindex).getWy6() + 0.5f);
								CommonClass.Par[ckqh].getLst_db().get(numcount).setHsinfo1(content);
								CommonClass.WriteSjFile(CommonClass.Par[ckqh], CommonClass.Par[ckqh].getProFileName(), numcount);
								// 刷新至显示数据
								Bjzj_Showjlb();
								myAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		}
	}
	// 点击序号添加备注
	private View.OnClickListener txt_bakOnClick=new View.OnClickListener(){

		// The tag is the position set in getView for styles 20 to 26; it is saved in listviewindex
		// so onActivityResult can find the row after the dialog returns.
		@Override
		public void onClick(View arg0) {
			// 当前行在listview中的位置
			int position = (Integer) arg0.getTag();

			listviewindex = position;
			// The message is built as text with an HTML font tag around the 1-based row number.
			String message = "第<font color = \"#0000FF\">" + String.valueOf((position + 1)) + "</font>条数据，请输入10位内的备注信息";
			// Passes "addbak" as the command so onActivityResult can recognize the reply; the
			// button text string is passed through as written.
			getCustomDialog1(ctu, "addbak", "添加备注", message, "确定,,取消", "");
		}
	};
	
}
