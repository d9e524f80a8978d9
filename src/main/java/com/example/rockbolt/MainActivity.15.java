package com.example.rockbolt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.PowerManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import java.io.File;

public class MainActivity extends Activity {
	private ConstantUtils ctu;
	private Button btnZtcs;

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

};
