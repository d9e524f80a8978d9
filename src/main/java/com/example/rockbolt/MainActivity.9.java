package com.example.rockbolt;

import android.app.Activity;
import android.widget.Button;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Mglistinfo;

public class MainActivity extends Activity 
{	
	private Button[] btnqd = new Button[3];

	private void CaiYang(ConstantUtils constantUtils)
	{
		int lt=0;
		boolean jilubool=false,booltime=false;
		if(constantUtils.isZanTing())//暂停中
			return;
		if(constantUtils.isZanTingzd())//暂停中
			return;
		
		//不对称暂停中
		if(constantUtils.isWyGZtingzhi() || constantUtils.isZjdl_low_tingzhi())
			return;
		
		//回中暂停中
		if(constantUtils.isHzGZtingzhi())
			return;
		
		// Channel 1 in styles 21 to 26 does not sample while the bj/zj state is one of these
		// names.
		if(constantUtils.getCkqbh1_3()==1 && constantUtils.getpStyle()>20 && constantUtils.getpStyle()<=26
				&& (constantUtils.getBj_zj_state().equals("zdfz") || constantUtils.getBj_zj_state().equals("sdfz") || constantUtils.getBj_zj_state().equals("sdfz_dialog")
						|| constantUtils.getBj_zj_state().equals("limwy_append") || constantUtils.getBj_zj_state().equals("jl_by_wy")))
			return;
		Mglistinfo mgstr=new Mglistinfo();//存储每次加卸压内容
		if (constantUtils.getLst_mg().size() > 0)
		{	
			// Mgjbnum past the end falls back to the last level, so indexing never goes out of
			// range here.
			if (constantUtils.getMgjbnum() < constantUtils.getLst_mg().size())
			{
				mgstr = (Mglistinfo) constantUtils.getLst_mg().get(constantUtils.getMgjbnum());
			}
			else
				mgstr = (Mglistinfo) constantUtils.getLst_mg().get(constantUtils.getLst_mg().size() - 1);
			
			if (constantUtils.iswOk())  // 到位，断电，开始稳压
			{
				constantUtils.settCount(0);
				constantUtils.setwOk(false);
				constantUtils.setSendfj(true);
				constantUtils.setBeforW(false);
				constantUtils.setPwnum(0);
				constantUtils.setSsjs(0);
				constantUtils.setCaiYangCiShu(0);
				constantUtils.setJiaHeDengJi(constantUtils.getJiaHeDengJi()+1);
					constantUtils.setBenjilishi(0);
					constantUtils.setTimejg(0);		
				if(constantUtils.getpStyle()==4)//稳压试验
				{
					constantUtils.setXunHuanCiShu(1);
				}
				else if((constantUtils.getpStyle()==0 || constantUtils.getpStyle()==1
				||constantUtils.getpStyle()==5) && constantUtils.getsTatus()==1)
				{
					int fenji=0;
					if(constantUtils.isJzzdy())
						fenji=constantUtils.getMgjbnum()+1;
					else if(constantUtils.getIniDjHz()>0)
						fenji=(int) (constantUtils.getIniBjHz()/constantUtils.getIniDjHz()+0.5F);
					if(fenji>=3)
					{//达到3级及以上时，清空单项加卸载的保存压力
						// From level 3 on, "-10000" is appended and the whole list is written to
						// the config table.
						constantUtils.getFlbj_upklist().add("-10000");
						constantUtils.getMysqlconfig().addConfig(constantUtils.getCfgtbname(), "upklist", CommonClass.strlisttostr(constantUtils.getFlbj_upklist()));
					}
					CommonClass.iniFlbj(constantUtils);
				}
				
				CommonClass.JiLu(constantUtils);
				CommonClass.MingJiao(constantUtils, 0, MainActivity.this);// 发出定时命令
			}
			else if (constantUtils.iswRite0()) // 到位，通电
			{
				constantUtils.settCount(0);
				constantUtils.setwRite0(false);
				constantUtils.setSendfirst(true);
			
				constantUtils.setSsjs(0);
				constantUtils.setaMount(0);
				constantUtils.setCaiYangCiShu(constantUtils.getCaiYangCiShu()+1);
				// aMount was just set to 0, so the first hold time of this level is used. Unload
				// holds (status above 5) read dTime instead of tTime.
				lt = mgstr.gettTime().get(constantUtils.getaMount()); // 得到采样命令中的稳压参数
				if(constantUtils.getsTatus()>5)//定压卸载稳压
					lt = mgstr.getdTime().get(constantUtils.getaMount()); // 得到采样命令中的稳压参数
				// lt is in minutes, so for example lt = 5 puts LongTime 300000 ms after the
				// current time.
				constantUtils.setLongTime(constantUtils.getCurTime().getTime() + lt * 60 * 1000); // 稳压时间

				constantUtils.setBenjilishi(0);
				constantUtils.setTimejg(lt);
				if(constantUtils.getpStyle()==4)//稳压试验
				{
					constantUtils.setSendfirst(false);
					return;
				}
				else
					jilubool=true;
			}
			else if (constantUtils.getsTatus() == 0)
			{
				constantUtils.settCount(0);
			}
			else if (constantUtils.getsTatus() == 1)
			{
				constantUtils.settCount(0);
			}
			else if ((constantUtils.getsTatus() > 1 && constantUtils.getsTatus() < 4) || constantUtils.getsTatus() > 5)// 稳压，进行稳压状态转换
			{
				constantUtils.settCount(0);
				
				// Timeout branch: the hold time ended more than 11 s ago by whole-second
				// comparison. IzdCount then has to pass yc extra calls before the step advances,
				// so a normal style waits 11 more samples and styles 3 and 8 advance on the first
				// one.
				if (((constantUtils.getCurTime().getTime() / 1000) > ((constantUtils.getLongTime() / 1000) + 11)))//稳压时间已超出，延迟计数后继续
				{
					constantUtils.setIzdCount(constantUtils.getIzdCount() + 1);
					int yc=10;
					if(constantUtils.getpStyle()==3 || constantUtils.getpStyle()==8)
						yc=0;
					if (constantUtils.getIzdCount() > yc)
					{
						constantUtils.setIzdCount(0);
						if(constantUtils.getsTatus()>1 && constantUtils.getsTatus()<4)
						{
							constantUtils.setNoeng(true);
						}
						booltime=true;
					}
				}
				else if ((constantUtils.getLongTime() / 1000) <= (constantUtils.getCurTime().getTime() / 1000) && (constantUtils.getCurTime().getTime() / 1000) - (constantUtils.getLongTime() / 1000) <= 10)
				{
					booltime=true;
				}
				
				if(booltime)
				{

					// The rebound checks, the stop flag and the return-to-centre check run before
					// aMount moves. If one of them takes over, the current step stays as it is and
					// nothing is recorded.
					if(jiazaihuitanpanduan(constantUtils))
					{ return; }
					else if(xiezaihuitanpanduan(constantUtils))
					{ return; }
					else if(constantUtils.getsTatus()>5 && constantUtils.isQyztjcbz())
					{ return; }
					else if(HzJudge(constantUtils))//是否回中稳压命令
					{ return; }
					else
					{
						constantUtils.setCaiYangCiShu(constantUtils.getCaiYangCiShu()+1);
						
						constantUtils.setSsjs(0);
						constantUtils.setaMount(constantUtils.getaMount() + 1);
					if (constantUtils.getsTatus() > 1 && constantUtils.getsTatus() < 4)
					{
						// aMount is clamped to the last entry, so the final hold time repeats
						// instead of going past the end of the list.
						if (constantUtils.getaMount() > mgstr.gettTime().size() - 1)
							constantUtils.setaMount(mgstr.gettTime().size() - 1);
						lt = mgstr.gettTime().get(constantUtils.getaMount()); // 得到采样命令中的稳压参数
						constantUtils.setLongTime(constantUtils.getCurTime().getTime() + lt * 60 * 1000); // 稳压时间
						
						// The finished interval (Timejg) is added to Benjilishi before Timejg is
						// replaced. Swapping these two lines would add the new interval instead.
						constantUtils.setBenjilishi(constantUtils.getBenjilishi() + constantUtils.getTimejg());
						constantUtils.setTimejg(lt);
					}	
					else if (constantUtils.getsTatus() > 5)
					{
						if (constantUtils.getaMount() > mgstr.getdTime().size() - 1)
							constantUtils.setaMount(mgstr.getdTime().size() - 1);
						lt = mgstr.getdTime().get(constantUtils.getaMount()); // 得到采样命令中的稳压参数
						constantUtils.setLongTime(constantUtils.getCurTime().getTime() + lt * 60 * 1000); // 稳压时间
						
						constantUtils.setBenjilishi(constantUtils.getBenjilishi() + constantUtils.getTimejg());
						constantUtils.setTimejg(lt);
					}				
							jilubool=true;
					}
				}
			}
			else if (constantUtils.getsTatus() == 4)// 加载，判断是否完成加载目标
			{
				CommonClass.MingJiao(constantUtils, 0, MainActivity.this);
				constantUtils.settCount(constantUtils.gettCount()+1);
				
				if(constantUtils.gettCount()==2 && mgstr.getBzdhz()==1 && constantUtils.getpStyle()!=4)
				{
					// btnqd has three entries, so Ckqbh1_3 must be 0, 1 or 2 here. The click is
					// made only on the second tick, so it fires once per load step.
					btnqd[constantUtils.getCkqbh1_3()].performClick();
					if(constantUtils.isZdjjt())//自动举升托
					{
						jiePing(constantUtils.getCkqbh1_3());
						constantUtils.setTuBool(1);
					}
				}
				// Ticks to wait after reaching the target: 5 by default, or 60 when Bzdhz is 1 and
				// the mode is "fjxm".
				int tcs=5;
				if(mgstr.getBzdhz()==1 && constantUtils.getYcinfo().getYqms().equals("fjxm"))
					tcs=60;
				if(constantUtils.gettCount() >tcs)//延迟后下降
				{
					constantUtils.settCount(0);
						if(constantUtils.isBoolzdjz()==false)//非自动加载
							constantUtils.setsTatus(0);
						else//自动加载
						{
							// Automatic loading moves on to the next level. CaiYangTs ends the
							// test if that level does not exist.
							int b1=constantUtils.getMgjbnum()+1;
							CaiYangTs(constantUtils,b1);
						}
				}
			}
			else if (constantUtils.getsTatus() == 5)// 卸载，判断是否完成卸载目标
			{
				CommonClass.MingJiao(constantUtils, 0, MainActivity.this);
				constantUtils.settCount(constantUtils.gettCount()+1);
				
				// With a remaining load above zero the counter is held at 0. Only a full unload to
				// zero counts 60 ticks before setting Xzcount to 120.
				if(constantUtils.getIniBjHz()>0)
				{
					constantUtils.settCount(0);
				}
				else if (constantUtils.gettCount() >59)
				{
					constantUtils.setXzcount(120) ;
					constantUtils.settCount(0);
				}
			}
			// Recording, the timed command and the status check happen only when a hold has ended
			// or a new hold has started, not on every sample.
			if(booltime||jilubool==true)
			{
				CommonClass.JiLu(constantUtils);
				CommonClass.MingJiao(constantUtils, 0, MainActivity.this);// 发出定时命令
				StatusJudge(constantUtils);//判断加卸载状态
			}
			// Runs on every sample that reaches this point, whatever branch was taken.
			sendsssj(constantUtils);//采样时发送实时命令
		}
	}

	private void CaiYangTs(ConstantUtils constantUtils,int b1)
	{
		if (constantUtils.getLst_mg().size() > 0)
		{
			// An index past the last level ends the test and sends command 2.
			if (b1 < constantUtils.getLst_mg().size())
			{
				float inihz=0;
				int a=0,b=0;
				String btntitle="确定,,取消";
				String tvmessage="";
				String tvtitle="",biaoshi="mj",mlh="";
				Mglistinfo mgstr = (Mglistinfo) constantUtils.getLst_mg().get(b1);
				if(constantUtils.getpStyle()==4)//稳压试验
				{
					if(constantUtils.getsTatus()>1 && constantUtils.getsTatus()<4)
					{
						mlh="spxy";
						tvtitle="卸载提示";
						biaoshi="mj";
						if(constantUtils.getDbYl()==1)
						{
							tvmessage="双油路千斤顶，卸载前先将油泵换向阀打到卸载，确定后开始卸载！";
						}
						else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
						{
							if(constantUtils.getZdxz()==1)
							{
								tvmessage="自动双油路，5秒后开始自动卸载！";
								// With "js" the dialog runs on its own after 5 s instead of
								// waiting for confirmation.
								biaoshi="js";//5秒后自动执行
							}
							else
							{
								tvmessage="当前选择的是非自动卸载，人工确定后自动卸载！若想恢复自动卸载，请到油泵参数页面修改设置";
							}
						}
						else
						{
							tvmessage="单油路千斤顶，确定后开始卸载！";
						}
						getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
					}
					else if(constantUtils.getsTatus()>5)
					{
						mlh="spjy";
						tvtitle="加载提示";
						biaoshi="mj";
						if(constantUtils.getDbYl()==1)
						{
							tvmessage="双油路千斤顶，加载前先将油泵换向阀打到加载，确定后开始加载！";
						}
						else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
						{
							tvmessage="自动双油路，5秒后开始自动加载！";
							biaoshi="js";//5秒后自动执行
						}
						else
						{
							tvmessage="单油路千斤顶，确定后开始加载！";
						}
						getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
					}
				}
				else
				{
					if(mgstr.getTishilx()==0)
					{
						constantUtils.setMgjbnum(constantUtils.getMgjbnum()+1);
						// The level is advanced before the lookup. This relies on b1 being Mgjbnum
						// + 1, as in CaiYang, so that the index checked above is the one read.
						Mglistinfo mgstr_jy= (Mglistinfo) constantUtils.getLst_mg().get(constantUtils.getMgjbnum());
						inihz=mgstr_jy.getKzhz();
						// Loads are compared in hundredths rounded to nearest, for example 12.345
						// becomes 1235. Values that agree to two decimals count as equal and give
						// no load or unload amount.
						a=(int) (inihz*100 + 0.5F);
						b=(int) (constantUtils.getIniBjHz()*100 + 0.5F);
						if(a>b)
						{
							constantUtils.setsTatus(1);
							constantUtils.setwOk(true);
							constantUtils.setJz_sl(Math.abs(inihz-constantUtils.getIniBjHz()));
						}
						else if(a<b)
						{
							constantUtils.setsTatus(5);
							constantUtils.setwOk(true);
							constantUtils.setXz_sl(Math.abs(inihz-constantUtils.getIniBjHz()));
						}
						else
						{
							// Equal loads keep the current direction: statuses 1 to 4 become load
							// (1) and 5 or above becomes unload (5).
							if(constantUtils.getsTatus()>0 && constantUtils.getsTatus()<5)
								constantUtils.setsTatus(1);
							if(constantUtils.getsTatus()>=5)
								constantUtils.setsTatus(5);
							constantUtils.setwOk(true);
						}
						// Stored after the comparison, because the comparison needs the previous
						// load.
						constantUtils.setIniBjHz(inihz);
					
					}
					else//提示信息
					{
						// Sampling halts while the prompt is shown. The dialog answer decides how
						// to continue.
						constantUtils.setsTatus(0);
						
						if (mgstr.getTishilx() == 1)//卸载 
						{
							// On channel 0 in styles 21 to 26 the unload prompt is replaced by the
							// switch to horizontal loading.
							if(constantUtils.getCkqbh1_3()!=0 || constantUtils.getpStyle()<=20 || constantUtils.getpStyle()>26)
							{
								tvtitle="卸载提示";
								biaoshi="mj";
								mlh="xzts";
								
								if (constantUtils.getDbYl() == 1)
								{
									tvmessage="双油路千斤顶，卸载前先将油泵换向阀打到卸载，确定后开始卸载！";
									// Each manual unload queues its channel in Par[0]. The
									// automatic-unload case ("js") does not queue.
									CommonClass.Par[0].getXzDialogOrder().add(constantUtils.getCkqbh1_3());
								}
								else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
								{
									if(constantUtils.getZdxz()==1)
									{
										tvmessage="自动双油路，5秒后开始自动卸载！";
										biaoshi="js";//5秒后自动执行
									}
									else
									{
										tvmessage="当前选择的是非自动卸载，人工确定后自动卸载！若想恢复自动卸载，请到油泵参数页面修改设置。";
										CommonClass.Par[0].getXzDialogOrder().add(constantUtils.getCkqbh1_3());
									}
								}
								else//单油路，非自动
								{
									tvmessage="单油路千斤顶，确定后开始卸载！";
									CommonClass.Par[0].getXzDialogOrder().add(constantUtils.getCkqbh1_3());
								}
								if((constantUtils.getGfinfo().getGfh().equals("270") || constantUtils.getGfinfo().getGfh().equals("271") || constantUtils.getGfinfo().getGfh().equals("272") || constantUtils.getGfinfo().getGfh().equals("273")))
								{	
									// Bak1 is appended in red only when it is a non-empty integer
									// string.
									if(mgstr.getBak1()!=null && !mgstr.getBak1().equals("") && CommonClass.isInteger(mgstr.getBak1()))
										tvmessage=tvmessage+"第"+"<font color=\"#FF0000\">"+mgstr.getBak1()+"</font>"+"次卸载。";
								}
								getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
							}
							else//垂直侧达到最大荷载后，提示施加水平侧荷载
							{
								if(!CommonClass.Par[1].isProbeginer() && CommonClass.Par[1].getBj_zj_state().equals(""))
								{
									tvmessage="垂直方向已达到最大荷载，即将施加水平方向的荷载！";
									getCustomDialog(constantUtils,"spjz_start","提示",tvmessage,"确定,,","mj");
								}
							}
						}
						else if (mgstr.getTishilx() == 2)//加载
						{
							mlh="jzts";
							tvtitle="加载提示";
							biaoshi="mj";
							if(constantUtils.getDbYl()==1)
							{
								tvmessage=String.format("第%d次循环，请将油泵换向阀打到加载，确定后开始加载！",mgstr.getXunhuancishu());
							}
							else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
							{
								tvmessage=String.format("第%d次循环，5秒后开始自动加载！",mgstr.getXunhuancishu());
								biaoshi="js";//5秒后自动执行
							}
							else
							{
								tvmessage=String.format("第%d次循环，确定后开始加载！",mgstr.getXunhuancishu());
							}
							if((constantUtils.getGfinfo().getGfh().equals("270") || constantUtils.getGfinfo().getGfh().equals("271") || constantUtils.getGfinfo().getGfh().equals("272") || constantUtils.getGfinfo().getGfh().equals("273")))
							{	
								if(mgstr.getBak1()!=null && !mgstr.getBak1().equals("") && CommonClass.isInteger(mgstr.getBak1()))
									tvmessage=tvmessage+"第"+"<font color=\"#FF0000\">"+mgstr.getBak1()+"</font>"+"次加载。";
							}
							getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
						}
						else if (mgstr.getTishilx() == 3)//循环追加
						{
							mlh="jzts";
							tvtitle="追加循环提示";
							biaoshi="mj";
							
							if(constantUtils.getDbYl()==1)
							{
								// Xunhuancishu is the cycle about to be added, so one less is the
								// number already finished. All three oil-line branches show the
								// same text.
								tvmessage=String.format("已进行完%d次循环，是否追加一次循环！",mgstr.getXunhuancishu()-1);
							}
							else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
							{
								tvmessage=String.format("已进行完%d次循环，是否追加一次循环！",mgstr.getXunhuancishu()-1);
							}
							else
							{
								tvmessage=String.format("已进行完%d次循环，是否追加一次循环！",mgstr.getXunhuancishu()-1);
							}
							
							getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
						}
						else if (mgstr.getTishilx() == 4)//加载
						{
							mlh="jzts";
							tvtitle="加载提示";
							biaoshi="mj";
							if(constantUtils.getDbYl()==1)
							{
								tvmessage="双油路千斤顶，加载前先将油泵换向阀打到加载，确定后开始加载！";
							}
							else if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3)
							{
								tvmessage="自动双油路，5秒后开始自动加载！";
								biaoshi="js";//5秒后自动执行
							}
							else
							{
								tvmessage="单油路千斤顶，确定后开始加载！";
							}
							getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
						}
						else if (mgstr.getTishilx() == 5)//追加一级提示
						{
							mlh="jzts";
							tvmessage="已至最大一级，是否追加一级？";
							tvtitle="追加提示";
							biaoshi="mj";
							getCustomDialog(constantUtils,mlh,tvtitle,tvmessage,btntitle,biaoshi);
						}
					}
				}
			}
			else
			{
				CommonClass.JieShuShiYan(constantUtils);
				CommonClass.MingJiao(constantUtils, 2,MainActivity.this);
			}
		}
	}
}
