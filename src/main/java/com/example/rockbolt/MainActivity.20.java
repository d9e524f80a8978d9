package com.example.rockbolt;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Mglistinfo;
import com.example.rockbolt.utils.ShuJuChenJiang;
import com.example.rockbolt.utils.ShuJuJiLu;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	private ConstantUtils ctu;
	
	private boolean bjzjjudge(ConstantUtils ctu) {
		if (ctu.getCkqbh1_3() == 1) {
			if (ctu.isProbeginer()) {
				if (!ctu.isZanTing()&& !ctu.isZanTingzd() && !ctu.isWyGZtingzhi() && !ctu.isZjdl_low_tingzhi() && !ctu.isHzGZtingzhi() && ctu.getsTatus() < 5) {
					//======缓存最近60条荷载位移数据======
					ShuJuJiLu sjft = new ShuJuJiLu();
					sjft.setHz(ctu.getTempHZ());
					sjft.setYy(ctu.getTempYY());
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String timeText=formatter.format(ctu.getCurTime());
					// The date is dropped to keep "HH:mm:ss", then cut down to "HH:mm".
					timeText=timeText.substring(timeText.length() - 8);
					sjft.setTime(timeText.substring(0,5));
					sjft.setWy1(ctu.getTempWY()[0]);
					sjft.setWy2(ctu.getTempWY()[1]);
					sjft.setWy3(ctu.getTempWY()[2]);
					sjft.setWy4(ctu.getTempWY()[3]);
					sjft.setHtp1(ctu.getPjwy());
                    sjft.setHtime(sjft.getTime());
					float czl=CommonClass.Par[0].getIniBjHz();
					float spl=sjft.getHz();
					// Effective load is the measured load minus the initial load times the
					// friction factor, and it never goes below 0. For example, with initial 2.0,
					// factor 0.1 and measured 5.0, it is 4.8.
					float mcl=czl*ctu.getBj_gzmcxs();
					float jql=spl-mcl;
					if(jql<0)jql=0;
					sjft.setHhz(jql);
					sjft.setHwy1(CommonClass.Par[0].getTempWY()[0]);
					sjft.setHwy2(CommonClass.Par[0].getTempWY()[1]);
					sjft.setHwy3(CommonClass.Par[0].getTempWY()[2]);
					sjft.setHwy4(CommonClass.Par[0].getTempWY()[3]);
					sjft.setHwy5(sjft.getWy1());
					sjft.setHwy6(sjft.getWy2());
					sjft.setHwy7(sjft.getWy3());
					sjft.setHwy8(sjft.getWy4());
					sjft.setHwy9(CommonClass.Par[0].getPjwy());
					sjft.setHwy10(sjft.getHtp1());
					sjft.setHwy11(czl);
					sjft.setHwy12(spl);
					ctu.getBj_zjhzlist().add(sjft);
					if(ctu.getBj_zjhzlist().size()>60){
						// Only the newest 60 samples are kept, and the oldest are dropped first.
						// The 60-second plateau test below needs a full window of 60.
						ctu.getBj_zjhzlist().subList(0, ctu.getBj_zjhzlist().size()-60).clear();
					}
					//======缓存最近60条荷载位移数据=over=
					if (ctu.getBj_zj_state().equals("")) {
						ShuJuJiLu bz1=null,bz2=null;
						bz1=(ShuJuJiLu) ctu.getBj_zjhzlist().get(0);
						bz2=(ShuJuJiLu) ctu.getBj_zjhzlist().get(0);
						float avg=((ShuJuJiLu)ctu.getBj_zjhzlist().get(0)).getHz();
						for(int i=1;i<ctu.getBj_zjhzlist().size();i++){
							if(((ShuJuJiLu) ctu.getBj_zjhzlist().get(i)).getHz() > bz1.getHz()){
								bz1=((ShuJuJiLu) ctu.getBj_zjhzlist().get(i));
							}
							if(((ShuJuJiLu) ctu.getBj_zjhzlist().get(i)).getHz() < bz2.getHz()){
								bz2=((ShuJuJiLu) ctu.getBj_zjhzlist().get(i));
							}
							avg +=((ShuJuJiLu)ctu.getBj_zjhzlist().get(i)).getHz();
						}
						avg=avg/ctu.getBj_zjhzlist().size();
						float fwy1=((ShuJuJiLu) ctu.getBj_zjhzlist().get(0)).getHtp1();
						float fwy2=((ShuJuJiLu) ctu.getBj_zjhzlist().get(ctu.getBj_zjhzlist().size()-1)).getHtp1();
						// A sample counts toward the plateau only when the whole window's max and
						// min load are both within 0.05 of the mean, the displacement has grown by
						// more than 0.5 from first to last sample, and the window is full.
						if(Math.abs(bz1.getHz() - avg) < 0.05 && Math.abs(bz2.getHz() - avg) < 0.05 && (fwy2-fwy1)>0.5f && ctu.getBj_zjhzlist().size() >=60){
							ctu.setBj_zj_zdbzfzjs1(ctu.getBj_zj_zdbzfzjs1() + 1);
						}else{
							ctu.setBj_zj_zdbzfzjs1(0);
						}
						// This counts consecutive samples whose load falls more than twice Jz_sl
						// below IniBjHz. The check is skipped when Jz_sl is not positive.
						if (sjft.getHz() < ctu.getIniBjHz() - ctu.getJz_sl() * 2 && ctu.getJz_sl() > 0) {
							ctu.setBj_zj_zdbzfzjs(ctu.getBj_zj_zdbzfzjs() + 1);
						} else {
							ctu.setBj_zj_zdbzfzjs(0);
						}
						// No peak is taken until the drop count passes 3 or the plateau count
						// reaches 60. Either counter resets as soon as its condition fails.
						if (ctu.getBj_zj_zdbzfzjs() <= 3 && ctu.getBj_zj_zdbzfzjs1() < 60) {
							return false;
						}
						// The state is saved before anything is recorded, so the next call moves
						// on to "jl_by_wy".
						ctu.setBj_zj_state("zdfz");
						ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
						// Bj_zj_fz is pointed at each sample before every JiLu call, so each call
						// records that sample. It ends on bz1, the peak, which MingJiao and the
						// messages use.
						ctu.setBj_zj_fz(bz1);
						ctu.getBj_zj_fz().setHyy(1);
						CommonClass.JiLu(ctu);
						ctu.setBj_zj_fz(bz2);
						ctu.getBj_zj_fz().setHyy(1);
						CommonClass.JiLu(ctu);
						for(int i=0;i<ctu.getBj_zjhzlist().size();i++){
							float ljwytemp=0;
							if (ctu.getLst_cjb().size()>0) {
								ljwytemp=((ShuJuChenJiang) ctu.getLst_cjb().get(ctu.getLst_cjb().size() - 1)).getLjwy();//获取当前位移
							}
							// Only cached samples that are at least 0.5 past the latest
							// accumulated displacement are recorded. When Lst_cjb is empty, the
							// comparison is against 0.
							if (((ShuJuJiLu) ctu.getBj_zjhzlist().get(i)).getHtp1() - ljwytemp>=0.5){
								ctu.setBj_zj_fz(((ShuJuJiLu) ctu.getBj_zjhzlist().get(i)));
								ctu.getBj_zj_fz().setHyy(1);
								CommonClass.JiLu(ctu);
							}
						}
						ctu.setBj_zj_fz(bz1);
						CommonClass.MingJiao(ctu,0, MainActivity.this);
						if (ctu.getBj_zj_zdbzfzjs() > 3) {
							ctu.setBj_zj_zdbzfzjs(0);
							String tvmessage = "荷载低于前级荷载增量的2倍并且持续3秒以上，"+"<font color=\"#FF0000\">"+"已自动捕捉剪切荷载峰值：" +String.format("%.2f", ctu.getBj_zj_fz().getHz()) + "(MPa)"+"</font>" + "，已记录峰值，同时记录低值，并且已将缓存中位移每0.5(mm)变动的数据记录下来。";
							CommonClass.Tobj_zj_Rz(ctu, 1,tvmessage);
							getCustomDialog(ctu, "zdfz_dialog", "提示", tvmessage, "确定,,", "");
						}
						if (ctu.getBj_zj_zdbzfzjs1() >= 60){
							ctu.setBj_zj_zdbzfzjs1(0);
							String tvmessage = "60秒内荷载维持在某一特定值正负0.05(MPa)，且剪切位移仍然在增加，"+"<font color=\"#FF0000\">"+"已自动捕捉剪切荷载峰值：" +String.format("%.2f", ctu.getBj_zj_fz().getHz()) + "(MPa)"+"</font>" + "，已记录峰值，同时记录低值，并且已将缓存中位移每0.5(mm)变动的数据记录下来。";
							CommonClass.Tobj_zj_Rz(ctu, 1,tvmessage);
							getCustomDialog(ctu, "zdfz_dialog", "提示", tvmessage, "确定,,", "");
						}
					} else if (ctu.getBj_zj_state().equals("zdfz") || ctu.getBj_zj_state().equals("sdfz")){//zdfz为自动抓取峰值，sdfz为手动抓取峰值
						// After a peak, whether automatic or manual, the next sample moves the
						// test into recording every 0.5 mm of displacement.
						ctu.setBj_zj_state("jl_by_wy");
						ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
					} else if (ctu.getBj_zj_state().equals("jl_by_wy")){//按位移每0.5(mm)变动记录数据
						float ljwytemp=0;
						float limwy=0;
						if (ctu.getLst_cjb().size()>0) {
							ljwytemp=((ShuJuChenJiang) ctu.getLst_cjb().get(ctu.getLst_cjb().size() - 1)).getLjwy();//获取当前位移
						}
						// Type 10000 is the friction test. Its fixed limit is 15 mm, and it goes
						// straight to unloading.
						if(ctu.getBj_zj_sp_type() == 10000){//水平摩擦试验
							limwy = 15;
							if(ljwytemp>=limwy){
								ctu.setsTatus(0);
								String tvmessage = "摩擦试验，剪切位移达到：" +"<font color=\"#FF0000\">"+ String.format("%.2f", ljwytemp) + "(mm)"+"，已超过"+(int)limwy+"(mm)</font>，即将开始卸载。";
								ctu.setBj_zj_state("limwy_append");
								getCustomDialog(ctu,"limwy_append", "提示", tvmessage, ",,确定", "");
							}else{
								// A record is written only when the average displacement is at
								// least 0.5 mm past the last recorded accumulated displacement.
								if (ctu.getPjwy() - ljwytemp>=0.5){
									CommonClass.JiLu(ctu);
									CommonClass.MingJiao(ctu,0, MainActivity.this);
								}
							}
						}else{//剪切试验
							// The other types get a limit of 25, 35 or 45 mm. Any other type keeps
							// a limit of 0, so the limit counts as reached at once.
							if (ctu.getBj_zj_sp_type() == 0) {
								limwy = 25;
							} else if (ctu.getBj_zj_sp_type() == 1) {
								limwy = 35;
							} else if (ctu.getBj_zj_sp_type() == 2) {
								limwy = 45;
							}
							if(ljwytemp>=limwy){
								// Below 45 mm, the dialog offers to go 10 mm further. At 45 mm it
								// can only unload.
								if(limwy < 45){
									ctu.setsTatus(0);
									String tvmessage = "当前剪切位移达到" +"<font color=\"#FF0000\">"+ String.format("%.2f", ljwytemp) + "(mm)"+"，已超过"+String.format("%.2f", limwy)+"(mm)</font>，"+"是否需要继续增加剪切位移至"+"<font color=\"#0000FF\">"+String.format("%.2f", limwy+10)+"(mm)</font>？选择“是”继续增加，选择“否”开始卸载。";
									ctu.setBj_zj_state("limwy_append");
									getCustomDialog(ctu,"limwy_append", "提示", tvmessage, "是,,否", "");
								}else{
									ctu.setsTatus(0);
									String tvmessage = "当前剪切位移达到" +"<font color=\"#FF0000\">"+ String.format("%.2f", ljwytemp) + "(mm)"+"，已超过"+String.format("%.2f", limwy)+"(mm)</font>无法继续增加剪切位移，即将开始卸载。";
									ctu.setBj_zj_state("limwy_append");
									getCustomDialog(ctu,"limwy_append", "提示", tvmessage, ",,确定", "");
								}
							}else{
								if (ctu.getPjwy() - ljwytemp>=0.5){
									CommonClass.JiLu(ctu);
									CommonClass.MingJiao(ctu,0, MainActivity.this);
								}
							}
						}
					}
				}
			} else if (ctu.getBj_zj_state().equals("spxz_course")) {
				ctu.setBj_zj_state("mc_dialog");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
				if (ctu.getBj_zj_sp_type() != 10000) {
					String tvmessage = "水平方向抗剪断试验结束，是否开始摩擦试验？"+"<font color=\"#FF0000\">"+"“是”键开始摩擦试验，“否”键开始垂直方向卸载。"+"</font>";
					getCustomDialog(ctu,"mc_dialog", "提示", tvmessage, "是,,否", "");
				} else {
					String tvmessage = "水平方向摩擦试验结束，"+"<font color=\"#FF0000\">"+"即将开始垂直方向卸载。"+"</font>";
					getCustomDialog(ctu,"mc_dialog", "提示", tvmessage, ",,确定", "");
				}
			}
		}
		// This always returns false, on every path.
		return false;
	}

	public void tvsjhzClick(View view) {
		if (ctu.getCkqbh1_3() == 1) {
			if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26 && ctu.isProbeginer() && !ctu.isZanTing()&& !ctu.isZanTingzd() && !ctu.isWyGZtingzhi() && !ctu.isZjdl_low_tingzhi() && !ctu.isHzGZtingzhi() && ctu.getsTatus() < 5) {
                // A manual peak capture needs at least one cached sample.
                if(ctu.getBj_zjhzlist().size() <= 0) return;
				String tvmessage = "<font color=\"#FF0000\">"+"即将手动捕捉剪切荷载峰值"+"</font>" + "，按“确定”键后，记录峰值，同时记录低值，并且自动将缓存中位移每0.5mm变动的数据记录下来。“取消”键取消操作。";
				getCustomDialog(ctu,"sdfz_dialog", "提示", tvmessage, "确定,,取消", "");
			}
		}
	}



	private void bjzjjmkz(ConstantUtils ctu) {
		if (ctu.getCkqbh1_3() == 1) {
			if (ctu.isProbeginer())
				if (ctu.getpStyle() > 20 && ctu.getpStyle() <= 26) {
					if (ctu.getMgjbnum() >= 1) {
						if (ctu.getLst_mg().size() > ctu.getMgjbnum()) {//控制荷载列表中存在当前级
							ArrayList<ShuJuChenJiang> lst_hzb = CommonClass.Getlst_hzb(ctu, ctu.getLst_cjb());//传进剪切列表，返回合并后的荷载列表
							// A ratio can only be compared once there are two merged load levels.
							if (lst_hzb.size() >= 2) {//至少有2级荷载的位移量用于比较
								Mglistinfo mglistinfo = (Mglistinfo) ctu.getLst_mg().get(ctu.getMgjbnum());//当前控制荷载状况
								// At the maximum-load level, the user is asked whether to add one
								// more level instead of densifying.
								if (mglistinfo.getBzdhz() == 1) {//最大荷载情况
									float zjwy=lst_hzb.get(lst_hzb.size() - 1).getLjwy();
									ctu.setsTatus(0);
									String tvmessage = "水平<font color=\"#0000FF\">"+"抗剪断"+"</font>试验已达到最大荷载，当前剪切位移累计增量：" +"<font color=\"#FF0000\">"+ String.format("%.2f", zjwy) + "(mm)"+"</font>，是否自动追加一级？“是”追加一级，“否”转入卸载。";
									if(ctu.getBj_zj_sp_type() == 10000){
										tvmessage = "水平<font color=\"#0000FF\">"+"摩擦"+"</font>试验已达到最大荷载，当前剪切位移累计增量：" +"<font color=\"#FF0000\">"+ String.format("%.2f", zjwy) + "(mm)"+"</font>，是否自动追加一级？“是”追加一级，“否”转入卸载。";
									}
									getCustomDialog(ctu,"spjz_append", "提示", tvmessage, "是,,否", "mj");
								} else {//非最大荷载情况
									ShuJuChenJiang hzb = lst_hzb.get(lst_hzb.size() - 1);//获取最新数据
									ShuJuChenJiang hzbup = lst_hzb.get(lst_hzb.size() - 2);//获取前一级数据
									// Extra control levels are added only when this level's
									// displacement is at least 1.5 times the previous level's, and
									// only when the previous one is positive. The same ratio goes
									// into the log line.
									if (hzb.getBjwy() >= 1.5f * hzbup.getBjwy() && hzbup.getBjwy() > 0f) {//比值增量超过1.5倍，执行控制荷载加密算法
										List<Mglistinfo> lst_mgtemp = new ArrayList<>();//为加密构建列表
										int xhcsTemp = ((Mglistinfo) ctu.getLst_mg().get(ctu.getMgjbnum())).getXunhuancishu();
										for (int i = ctu.getMgjbnum(); i < ctu.getLst_mg().size(); i++) {
											// This reads index i-1, so it relies on getMgjbnum()
											// >= 1, which the outer check keeps.
											Mglistinfo kzup = (Mglistinfo) ctu.getLst_mg().get(i - 1);
											Mglistinfo kznow = (Mglistinfo) ctu.getLst_mg().get(i);
											Mglistinfo kznew = kznow.clone();
											// Filling stops at the first level whose loop count
											// differs from the current level's, or at the
											// maximum-load level. Only the stretch from the
											// current level up to there is filled in.
											if (kzup.getXunhuancishu() != xhcsTemp || kznow.getXunhuancishu() != xhcsTemp || kznow.getBzdhz() != 0) break;
											float kzjg = kznow.getKzhz() - kzup.getKzhz();//控制荷载增量
											// This is the step in hundredths, rounded half up. For
											// example, a step of 0.126 gives (int)(12.6+0.5) = 13.
											// Steps under 0.10 are left alone.
											int kzjg1 = (int)(kzjg * 100 + 0.5f);
											if(kzjg1 < 10)continue;
											// The new level sits halfway up the step. With 1.0
											// before and 1.4 now, it gets 1.2, and it goes in
											// after the current level.
											kznew.setKzhz(kznow.getKzhz() + kzjg / 2f);
											lst_mgtemp.add(kznew);
										}
										if(lst_mgtemp.size() > 0){
											for (int i = 0; i < lst_mgtemp.size(); i++) {
												// Each new level goes right after the current level
												// and every level before it. Level i lands two slots
												// past level i-1, so the new and original levels
												// alternate.
												ctu.getLst_mg().add(ctu.getMgjbnum() + 1+i*2, lst_mgtemp.get(i));
											}
										}
										ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "kzxl", CommonClass.mglisttostr(ctu.getLst_mg()));
										
										String log ="非最大级控载加密--本级控载："+String.format("%.2f", hzb.getKzhz())+"--前级控载："+String.format("%.2f", hzbup.getKzhz())+"--本级位移增量："+String.format("%.2f", hzb.getBjwy())+"--前级位移增量："+String.format("%.2f", hzbup.getBjwy())+"--比值倍数："+String.format("%.2f", hzb.getBjwy()/hzbup.getBjwy());
										Log.i("bjzj", log);
										CommonClass.Tobj_zj_Rz(ctu, 1, log);
										
									}
								}
							}
						}
					}
				}
		}
	}
}
