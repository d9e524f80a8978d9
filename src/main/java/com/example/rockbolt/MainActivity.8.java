package com.example.rockbolt;

import android.app.Activity;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Mglistinfo;
import java.util.Date;

public class MainActivity extends Activity {

	private void TimerDiaodu(ConstantUtils cu) {// 定时器调度
		// The current time is shifted by the stored offset, so every time comparison later in this
		// tick uses device-adjusted time.
		cu.setCurTime(new Date(System.currentTimeMillis() + cu.getXitongshijianT()));
		CommonClass.iniVer(cu);
		// The counter runs 1, 2, 3, then stays at 4. The model correction therefore runs exactly
		// once, on the third tick.
		cu.setIniChangeYqxhJs(cu.getIniChangeYqxhJs() + 1);// 计数到3时修正仪器型号
		if (cu.getIniChangeYqxhJs() == 3) {
			CommonClass.iniChangeYqxh(cu);
		} else if (cu.getIniChangeYqxhJs() > 3) {// 超过3后保持为4
			cu.setIniChangeYqxhJs(4);
		}
		float aa = 0;
		float bb = 0;
		// A nonzero primary value wins, then a nonzero fallback. If both are zero, the primary
		// value is used, which is still 0.
		if (cu.getM_gpsjd() != 0) {
			aa = cu.getM_gpsjd();
		} else {
			if (cu.getM_gpszjjd() != 0) {
				aa = cu.getM_gpszjjd();
			} else {
				aa = cu.getM_gpsjd();
			}
		}
		if (cu.getM_gpswd() != 0) {
			bb = cu.getM_gpswd();
		} else {
			if (cu.getM_gpszjwd() != 0) {
				bb = cu.getM_gpszjwd();
			} else {
				bb = cu.getM_gpswd();
			}
		}
		cu.setJd(aa);
		cu.setWd(bb);
		// 位移显示和报警阈值判定
		if (cu.getpStyle() == 2) {// 动压
			// The average is taken only over channels with a positive count, to avoid dividing by
			// zero. -1000 marks that no data has arrived yet.
			if (cu.getWy()[0] + cu.getWy()[1] > 0) {// 计算累计回弹值
				cu.setPjwy((cu.getTempWY()[0] + cu.getTempWY()[1]) / (cu.getWy()[0] + cu.getWy()[1]));
			} else
				cu.setPjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
			if (cu.getWy()[2] + cu.getWy()[3] > 0) {// 计算累计回弹值
				cu.setSbpjwy((cu.getTempWY()[2] + cu.getTempWY()[3]) / (cu.getWy()[2] + cu.getWy()[3]));
			} else
				cu.setSbpjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
		} else if (cu.getpStyle() == 4) {// 5键测线法
			if (cu.getWy()[2] + cu.getWy()[3] > 0) {// 计算累计回弹值
				cu.setPjwy((cu.getTempWY()[2] + cu.getTempWY()[3]) / (cu.getWy()[2] + cu.getWy()[3]));
			} else
				cu.setPjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
			cu.setSbpjwy(-1000);// 不使用手动平均位移
		} else {// 静压、高频
			if (cu.getGfinfo().getGfh().equals("164")) {// 兼容过去单孔高频试验
				if (cu.getWy()[0] + cu.getWy()[1] > 0) {// 计算累计回弹值
					cu.setPjwy((cu.getTempWY()[0] + cu.getTempWY()[1]) / (cu.getWy()[0] + cu.getWy()[1]));
				} else
					cu.setPjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
			} else {
				if (cu.getWy()[0] + cu.getWy()[1] + cu.getWy()[2] + cu.getWy()[3] > 0) {// 计算累计回弹值
					cu.setPjwy(
							(cu.getTempWY()[0] + cu.getTempWY()[1] + cu.getTempWY()[2] + cu.getTempWY()[3])
									/ (cu.getWy()[0] + cu.getWy()[1] + cu.getWy()[2] + cu.getWy()[3]));
				} else
					cu.setPjwy(-1000);// 数据从0开始计数。如果第一次数据没来，例如通信一直无法连接，平均值一直为-1000
			}
			cu.setSbpjwy(-1000);// 不使用手动平均位移
		}
		// Rounding to 3, 0 or 2 places depends on the sensor type. The -1000 marker passes through
		// unchanged at any precision.
		if (cu.getWyType() == 4 || cu.getWyType() == 5) {// 激光测距
			cu.setPjwy(CommonClass.my_round(cu.getPjwy(), 3));
			cu.setSbpjwy(CommonClass.my_round(cu.getSbpjwy(), 3));
		} else if (cu.getWyType() == 7) {// 张力传感器
			cu.setPjwy(CommonClass.my_round(cu.getPjwy(), 0));
			cu.setSbpjwy(CommonClass.my_round(cu.getSbpjwy(), 0));
		} else {
			cu.setPjwy(CommonClass.my_round(cu.getPjwy(), 2));
			cu.setSbpjwy(CommonClass.my_round(cu.getSbpjwy(), 2));
		}
		// 循环次数自动判定
		if (cu.getpStyle() != 4) {// 正式试验
			if (cu.getLst_mg().size() > 0) {// 有设定
				// The index is checked against the list size, so no get goes out of range.
				if (cu.getMgjbnum() < cu.getLst_mg().size()) {
					cu.setXunHuanCiShu(((Mglistinfo) cu.getLst_mg().get(cu.getMgjbnum())).getXunhuancishu());// 给出循环次数
				}
			}
		}
		// 通信次数，推测为没有数据传送过来
		cu.setTongXunNum1(cu.getTongXunNum1() + 1);
		if (cu.getTongXunNum1() > 1) {
			cu.setTongXunNum1(1);
			TongXinBaoJing(cu);
		}
		// 分情况处理
		// 01如果正式试验，但iBuZai<8，说明还在等待，那么就只判断报警条件
		// 02如果正式试验，且iBuZai>=8，说明数据正常传送来，那么在报警条件基础上，
		// 判断状态，判断泄载结束，判断保载开始，判断循环总数，是否进入相应报警
		// 03如果是量测试验，不判断状态，只判断报警情况
		if (cu.isProbeginer()) {// 正式试验
			if (cu.getiBuZai() < 8) {// 等待开机，需要判断报警条件
				if (cu.getpStyle() > 20 && cu.getpStyle() <= 26) {// 伪静载
					BaoJingDiaodu(cu);// 别忘了判断报警条件
				} else if (cu.getsTatus() > 0) { // 如果是正常开机，但未进入加载试验，就反复进行初读数
					BaoJingDiaodu(cu);// 别忘了判断报警条件
				}
			} else { // 开始传送数据，对数据进行监控
				if (cu.getpStyle() > 20 && cu.getpStyle() <= 26) {// 伪静载
					BaoJingDiaodu(cu);// 别忘了判断报警条件
					KzStatusChange(cu);
					bjzjjudge(cu);
					CaiYang(cu);// 对伪静载曲线采样
				} else {
					if (cu.getsTatus() > 0) {// 如果未开始加载试验，不做毫无意义的报警
						BaoJingDiaodu(cu);// 别忘了判断报警条件
					}
					KzStatusChange(cu);
					CaiYang(cu);// 对静载和高频进行采样
				}
			}
		} else {// 量测试验
			if (cu.isSZyyType()) {
				if (cu.getiBuZai() < 8) {// 等待开机，需要判断报警条件
					BaoJingDiaodu(cu);// 别忘了判断报警条件
				} else { // 开始传送数据，对数据进行监控
					BaoJingDiaodu(cu);// 别忘了判断报警条件
					KzStatusChange(cu);
				}
			}
		}
		if (cu.isProbeginer() == false) {// 仅仅在量测试验中，推测伪静载
			if (cu.getpStyle() > 20 && cu.getpStyle() <= 26) {
				bjzjjudge(cu);// 单独给量测
			}
		}
		/*****************************************************************************
		 * 电动泵型和手动泵型启动报警都是分级泄载
		 ****************************************************************************************/
		if (cu.getYbSpeed() > 0) {// 电动泵型预报，单击开始
			if (cu.isSdjy() == false && cu.isSdxy() == false && cu.isCxyb() == false) {// 未加载，未泄载，不可持续预报
				// The countdown decreases only while above 0. Once at 0 it stays there, which
				// keeps the forecast running.
				if (cu.getYbqtdjs() > 0 && cu.getYbqtdjs() <= cu.getWokTime()) {
					cu.setYbqtdjs(cu.getYbqtdjs() - 1);// 本身为0，不停预报
				} else if (cu.getYbqtdjs() > cu.getWokTime()) {// 非正常状态
					cu.setYbqtdjs(cu.getYbqtdjs() - 1);
				}
				cu.setFlbj_ybgzjs(cu.getFlbj_ybgzjs() + 1);
			}
		} else {// 不是电动泵型预报状态，初始化泄载计数
			// Restoring the countdown to the full work time keeps the next forecast from starting
			// midway.
			cu.setYbqtdjs(cu.getWokTime());// 防止下次预报从中间开始
			CommonClass.iniFlbj(cu);// 设置分级标记初始
		}
		if (cu.isSdjy() == true || cu.isSdxy() == true || cu.isCxyb() == true) {// 泄载中或暂停中预报倒计时归零，因此单击时要清零
		} else {
			if (cu.getsToppType() != 0) {// 其他停止情况，如超预估也需要恢复
				cu.setYbqtdjs(cu.getWokTime());// 防止下次预报从中间开始
				CommonClass.iniFlbj(cu);// 设置分级标记初始
			}
		}
		if (cu.isProbeginer()) {// 只有正式试验记录日志
			if (cu.getBjctr1() == 1) {// 全局报警状态下
			} else {
				// Each log entry fires only when the value is non-negative and differs from the
				// last logged one. Storing the value afterwards stops the same entry from being
				// written again.
				if (cu.getZjspq() > -1 && cu.getRz_zjspq() != cu.getZjspq()) {// 适配器连接情况发生了改变
					String cnxt = "主机DC适配器未连接";
					if (cu.getZjspq() == 1)
						cnxt = "主机DC适配器连接中";
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_zjspq(cu.getZjspq());// 赋值，避免再次进入
				}
				if (cu.getZjcd() > -1 && cu.getRz_zjcd() != cu.getZjcd()) {// 充电情况发生了改变
					String cnxt = "主机电池未充电";
					if (cu.getZjcd() == 1)
						cnxt = "主机电池充电中";
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_zjcd(cu.getZjcd());// 赋值，避免再次进入
				}
				if (cu.getZjdlbfb() > -1 && cu.getRz_zjdlbfb() != cu.getZjdlbfb()) {// 默认发来-1，因此接受到非负数才可以对比
					String cnxt = String.format("主机剩余电量：%d", cu.getZjdlbfb()) + "%";
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_zjdlbfb(cu.getZjdlbfb());// 赋值，避免再次进入
				}
			}

			// The communication thresholds are below 1, below 5, below 8, and 8 or more. 8 is also
			// the level treated elsewhere as data flowing.
			if (cu.getRz_iBuZai() != cu.getiBuZai()) {
				String zt = "";
				if (cu.getiBuZai() < 1)
					zt = "主机和测控器之间通信故障，试验停止";
				else if (cu.getiBuZai() < 5)
					zt = "主机和测控器之间通信恢复中，试验停止";
				else if (cu.getiBuZai() < 8)
					zt = "主机和测控器之间通信正常，试验恢复中";
				else
					zt = "主机和测控器之间通信正常，试验正常";
				CommonClass.ToRz(cu, 1, zt);// 显示到日志最后
				cu.setRz_iBuZai(cu.getiBuZai());// 赋值，避免再次进入
			}
			if (cu.getiBuZai() >= 8) {// 通信正常
				String zt = "";
				if (cu.isRz_zanting() != cu.isZanTing()) {// 手动
					if (cu.isZanTing())
						zt = "手动暂停试验";
					else
						zt = "手动恢复试验";
					CommonClass.ToRz(cu, 1, zt);// 显示到日志最后
					cu.setRz_zanting(cu.isZanTing());// 赋值，避免再次进入
				} else if (cu.isRz_zantingzd() != cu.isZanTingzd()) {
					if (cu.isZanTingzd()) {
						zt = cu.getGzinfo();
					} else
						zt = "手动恢复试验";
					CommonClass.ToRz(cu, 1, zt);// 显示到日志最后
					cu.setRz_zantingzd(cu.isZanTingzd());// 赋值，避免再次进入
				}
				if (cu.isRz_wygztingzhi() != cu.isWyGZtingzhi()) {
					String cnxt = "位移传感器部分未连接";
					if (cu.isWyGZtingzhi() == false)
						cnxt = "位移传感器全部连接";
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_wygztingzhi(cu.isWyGZtingzhi());// 赋值，避免再次进入
				}
				if (cu.getRz_status() != cu.getsTatus()) {
					zt = "当前试验状态标识由：" + cu.getRz_status() + "，变为：%d";
					String cnxt = String.format(zt, cu.getsTatus());
					CommonClass.ToRz(cu, 1, cnxt);// 显示到日志最后
					cu.setRz_status(cu.getsTatus());// 赋值，避免再次进入
				}
			}
		}
	}

	/*****************************************************************************
	 * 函数:KzStatusChange();
	 * 
	 * 该函数完成：试验状态的检测与切换
	 ****************************************************************************************/
	private void KzStatusChange(ConstantUtils cu) {
		if (cu.isProbeginer()) {// 正式试验
			if (cu.isZanTing() || cu.isZanTingzd()) {// 停止情况
			} else {// 正常采集状态

				float sjdlhz = cu.getIniBzLim();
				// This check runs first in the else-if chain. While status is 1, none of the
				// per-style status 5 checks are reached in the same tick.
				if (cu.getsTatus() == 1 && cu.getTempHZ() >= cu.getIniBjHz()) {
					cu.setsTatus(2);// 提前状态跳转
					cu.setwRite0(true);
				} else if (cu.getpStyle() == 4) {// 5键测线法
					if (cu.getsTatus() == 5 && cu.getTempHZ() <= sjdlhz * 2) {
						cu.setsTatus(6);
						cu.setwRite0(true);
						cu.setXzcount(0);// 延迟清零
					}
				} else if (cu.getpStyle() >= 20 && cu.getpStyle() <= 26) {// 伪静载
					// && binds tighter than ||. Either branch alone moves status 5 to 6: load
					// falls to the alarm load plus twice the limit, or, with a zero alarm load,
					// the counter passes 119.
					if (cu.getsTatus() == 5
							&& cu.getTempHZ() <= cu.getIniBjHz() + sjdlhz * 2 || cu.getsTatus() == 5
							&& cu.getXzcount() > 119 && cu.getIniBjHz() == 0) {// 加载和速度单击后，从卸前就为0，需要仅仅按时间判定
						cu.setsTatus(6);
						cu.setwRite0(true);
						cu.setXzcount(0);// 延迟清零
					}
				} else {
					// Unlike the pseudo-static branch, the load test here also requires a positive
					// alarm load. A zero alarm load ends status 5 only through the counter.
					if (cu.getsTatus() == 5
							&& cu.getTempHZ() <= cu.getIniBjHz() + sjdlhz * 2 && cu.getIniBjHz() > 0
							|| cu.getsTatus() == 5 && cu.getXzcount() > 119 && cu.getIniBjHz() == 0) {// 加载和速度单击后，从卸前就为0，需要仅仅按时间判定
						cu.setsTatus(6);
						cu.setwRite0(true);
						cu.setXzcount(0);// 延迟清零
					}
				}
				// Status 2 moves to 3 when the load drops more than one limit below the alarm
				// load. Status 3 moves back to 2 once the gap is under half a limit. The gap
				// between the two thresholds keeps the status from flipping on every tick.
				if (cu.getsTatus() == 2 && cu.getIniBjHz() - cu.getTempHZ() > sjdlhz)
					cu.setsTatus(3);// 位移越过枕木突跳
				if (cu.getsTatus() == 2 && cu.getYbSpeed() > 0 && cu.getTempHZ() < cu.getIniBjHz()
						&& cu.getTempHZ() > cu.getIniBjHz() - sjdlhz)
					cu.setsTatus(3);// 预报在报警线下，也需要跳到泄报警荷载
				// This can undo the 2-to-3 move made a few lines above in the same tick.
				if (cu.getsTatus() == 3 && cu.getIniBjHz() - cu.getTempHZ() < sjdlhz * 0.5)
					cu.setsTatus(2);
				if (cu.getsTatus() == 3 && cu.getYbSpeed() == 0 && cu.getTempHZ() < cu.getIniBjHz()
						&& cu.getTempHZ() > cu.getIniBjHz() - sjdlhz)
					cu.setsTatus(2);// 加载速度在报警线下，在泄报警荷载没卸载完也需要跳到连续比较状态中
			}
		} else {// 仅仅在量测试验中
			if (cu.isSZyyType()) {
				float sjdlhz = cu.getIniBzLim();
				if (cu.getSZyyStatus() == 1 && cu.getTempHZ() >= cu.getSZyy()) {// 提前状态跳转
					cu.setSZyyStatus(2);// 进入水压状态
					// The hold end is an absolute millisecond time taken from the shifted current
					// time plus the hold seconds times 1000.
					cu.setSZyyLongTime(cu.getCurTime().getTime() + cu.getSZyyTime() * 1000);
				}
				if ((cu.getSZyyStatus() == 2 && cu.getSZyy() - cu.getTempHZ() > sjdlhz))
					cu.setSZyyStatus(3);// 位移越过枕木突跳
				if (cu.getSZyyStatus() == 2 && cu.getYbSpeed() > 0 && cu.getTempHZ() < cu.getSZyy()
						&& cu.getTempHZ() > cu.getSZyy() - sjdlhz)
					cu.setSZyyStatus(3);// 预报在报警线下，也需要跳到泄报警荷载
				if ((cu.getSZyyStatus() == 3 && cu.getSZyy() - cu.getTempHZ() < sjdlhz * 0.5))
					cu.setSZyyStatus(2);
				if (cu.getSZyyStatus() == 3 && cu.getYbSpeed() == 0 && cu.getTempHZ() < cu.getSZyy()
						&& cu.getTempHZ() > cu.getSZyy() - sjdlhz)
					cu.setSZyyStatus(2);// 加载速度在报警线下，在泄报警荷载没卸载完正在提前泄载，同时也需要跳到连续比较状态中
				// Whole seconds are compared so the 10-second window below is counted in seconds,
				// not milliseconds.
				long curTime = cu.getCurTime().getTime() / 1000;// 秒
				long longTime = cu.getSZyyLongTime() / 1000;// 秒
				// The window only fires while the hold end lies up to 10 seconds in the past. If
				// the tick is delayed past that window, the reset never runs. Example: end 1000 s,
				// now 1011 s gives nothing.
				if (longTime <= curTime && curTime - longTime <= 10) {// 保压时间到达后10秒内结束
					cu.setYbSpeed(0);
					cu.setSZyy(0);
					cu.setSZyyType(false);// 改变状态
					cu.setSZyyTypeOver(true);
					cu.setSZyyStatus(0);
					cu.setSZyyTime(0);
					cu.setSZyyLongTime(0);
					CommonClass.iniBaojing(cu);// 清空所有报警标记，注意避免此时有人工读数和测点报警
				}
			}
		}
	}
}
