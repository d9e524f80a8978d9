package com.example.rockbolt;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

public class MainActivity extends Activity {

	private TextView tvTwtbh;
	private TextView tvTime;
	private Button btnCssz;
	private Button btnSjqx;
	private Button btnSjsz;
	private Button btnSykz;
	private Button btnWjgl;
	private Button btnqd[] = new Button[3];
	private Button btnqdtb[] = new Button[3];
	private ImageView[] imgqd = new ImageView[3];
	private TextView tvTip1;
	private ConstantUtils ctu;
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

}
