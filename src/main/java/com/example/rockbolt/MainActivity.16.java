package com.example.rockbolt;

import android.app.Activity;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

/**
 * Activity that builds the on-screen fault and warning list from the state held in ConstantUtils.
 */
public class MainActivity extends Activity {

	/**
	 * Rebuilds the warning list for one polling pass and may pause the test or force-stop the
	 * pump. Within the main branch the checks are ordered so that the first tripped stop condition
	 * sets Gzinfo and returns at once; later checks only add informational lines to the list. When
	 * a stop condition trips during the preload flow (isSZyyType), the pump is force-stopped by
	 * setting sToppType to 2. Otherwise the test is paused with ZanTingzd plus Wybh or Jzbh, and a
	 * sound tag is set.
	 */
	private void BaoJingDiaodu(ConstantUtils constantUtils)
	{
		// The list is cleared first, so it only ever holds this pass's messages. The empty check
		// near the end relies on that to add the "running normally" line.
		constantUtils.getLst_gzwarning().clear();
		// Prefix for every message: with Ckqbh1_3 = 0 it is "1# ". Yqxh 13 replaces it with a
		// direction label only for values 0 and 1, and any Yqxh other than 12 or 13 uses no
		// prefix.
		String ckqh = String.valueOf(constantUtils.getCkqbh1_3() + 1) + "# ";
		if (constantUtils.getYqxh() == 12)
		{
			ckqh = String.valueOf(constantUtils.getCkqbh1_3() + 1) + "# ";
		}
		else if (constantUtils.getYqxh() == 13)
		{
			if (constantUtils.getCkqbh1_3() == 0)
			{
				ckqh = "垂直方向， ";
			}
			else if(constantUtils.getCkqbh1_3() == 1)
			{
				ckqh = "水平方向， ";
			}
		}
		else  
		{
			ckqh = "";
		}
		
		// iBuZai thresholds pick the communication stage: below 1 means link lost, 1 to 4 means
		// recovering, 5 to 7 means test resuming. From 8 on, the pause and fault checks below
		// apply.
		if (constantUtils.getiBuZai() < 1)
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			// Controller versions 13 and up with Qdjd == 1 are reported as a power loss rather
			// than a plain link fault.
			if (constantUtils.getCkqbb() >= 13 && constantUtils.getQdjd() ==1)
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器断电，通信故障，请检查测控器电源！");
				constantUtils.getIptTag()[1] = true;
			}
			else
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器通信故障，请检查现场！");
				constantUtils.getIptTag()[2] = true;
			}
		}
		else if (constantUtils.getiBuZai() < 5)
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			if(constantUtils.getCkqbb() >= 13 && constantUtils.getQdjd() ==1)
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器来电，通信恢复中，请稍后...");
			}
			else
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器通信恢复中，请稍后...");
			}			
		}
		else if (constantUtils.getiBuZai() < 8)
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			if(constantUtils.getCkqbb() >= 13 && constantUtils.getQdjd() ==1)
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器通信正常，试验恢复中，请稍后...");
			}
			else
			{
				constantUtils.getLst_gzwarning().add(ckqh + "测控器通信正常，试验恢复中，请稍后...");
			}			
		}
		else if (constantUtils.isZanTing())
		{
			constantUtils.getLst_gzwarning().add(ckqh + "手动暂停试验中，“恢复测试”键恢复！");
			constantUtils.getIptTag()[10] = true;
		}
		else if (constantUtils.isZanTingzd())
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
		}
		else if (!constantUtils.isSZyyType() && (constantUtils.isSZyyType() || !(constantUtils.getIniBjHz() <= 0) || constantUtils.getLjxzbh() != 0) || constantUtils.getsToppType() != 2 || !constantUtils.isGzinfobool())
		{
			//如果上面的预警都没有则再次判断：
			constantUtils.setGzinfo("");
			constantUtils.setGzinfobool(false);
			
			//反力装置抬起
			if (constantUtils.getsTatus() > 0 && constantUtils.getsTatus() < 4)
			{
				// flzzbhjudge decides the stop case. Otherwise a lift of 0 to 10 mm is only listed
				// as a warning when Flbj_guaidian >= 2 and Flbj_zchenjiang == 1.
				if (flzzbhjudge(constantUtils))
				{
					constantUtils.setGzinfobool(true);
					if (constantUtils.isGzinfobool())
					{
						constantUtils.setGzinfo("反力装置已抬起：" + String.format("%.1fmm", constantUtils.getFlbj_taiqi()) + "，暂停试验，请检查！");
					    constantUtils.setZanTingzd(true);
					    constantUtils.setWybh(true);
					    constantUtils.setGzinfomusic(15);
					    return;
					}
				}
				else
				{
					if (constantUtils.getFlbj_guaidian() >= 2)
					{
						if (constantUtils.getFlbj_zchenjiang() == 1)
						{
							if (constantUtils.getFlbj_taiqi() >= 0 && constantUtils.getFlbj_taiqi() <= 10)
							{
								CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
								constantUtils.setGzinfo("反力装置已抬起：" + String.format("%.1fmm", constantUtils.getFlbj_taiqi()));
								constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
							}
						}
					}
				}
			}

			// Setting the flag here skips every check in the next block. Control then falls
			// through to the load-protection-time message after it.
			if (constantUtils.getXthz() == 1 && constantUtils.getWokTime() > 0)
			{
				constantUtils.setGzinfobool(true);
			}

			if (!constantUtils.isGzinfobool())
			{
				//位移报警
				//计算最大和最小位移
				int i;
				float maxwy = 0; float minwy = 0;
				
				// Seeds max and min from an enabled channel before comparing. If no channel is
				// enabled, both stay 0 and the spread test cannot trip. Example: enabled readings
				// 1.2, 3.0, 2.1 give a spread of 1.8.
				for (i = 0; i< 4; i++)
				{
					if (constantUtils.getWy()[i] == 1)
					{
						maxwy = constantUtils.getTempWY()[i];
						minwy = constantUtils.getTempWY()[i];
					}
				}
				for (i = 0; i < 4; i++)
				{
					if (constantUtils.getWy()[i] == 1)
					{
						if (maxwy < constantUtils.getTempWY()[i])
						{
							maxwy = constantUtils.getTempWY()[i];
						}
						if (minwy > constantUtils.getTempWY()[i])
						{
							minwy = constantUtils.getTempWY()[i];
						}
					}
				}
				
				//1-位移不匀
				if (maxwy - minwy > constantUtils.getBjycj() && constantUtils.getBjycj() > 0)
				{
					constantUtils.getBhCount()[1] += 1;
				}
				else
				{
					constantUtils.getBhCount()[1] = 0;
				}
				
				if (constantUtils.getBhCount()[1] > 3)
				{
					constantUtils.setGzinfobool(true);
				}
				
				if (constantUtils.isGzinfobool())
				{
					if (constantUtils.isSZyyType() == true)
					{
					   constantUtils.setGzinfo("不均匀位移超报警值，已强停油泵，请检查现场！");

					   // During preload the pump is force-stopped and the pass ends without
					   // pausing the test.
					   constantUtils.setsToppType(2); 
					   return;
					}
					else
					{
					   constantUtils.setGzinfo("不均匀位移超报警值，已暂停试验，请检查现场！");
						constantUtils.getIptTag()[7] = true;
						
						constantUtils.setWybh(true);
						constantUtils.setZanTingzd(true);
						//声音标签
						constantUtils.setGzinfomusic(2); 
						return;
					}
				}
				
				//2-平均位移值
				if (constantUtils.getPjwy() > constantUtils.getWyLim() && constantUtils.getWyLim() > 0)
				{
					constantUtils.getBhCount()[2] += 1;
				}
				else
				{
					constantUtils.getBhCount()[2] = 0;
				}
				if (constantUtils.getBhCount()[2] > 3)
				{
					constantUtils.setGzinfobool(true);
				}
				if (constantUtils.isGzinfobool())
				{
					if (constantUtils.isSZyyType()==true)
					{
						constantUtils.setGzinfo("平均位移超报警值，已强停油泵，请检查现场！");
						constantUtils.setsToppType(2);
						return;
					}
					else
					{
						constantUtils.setGzinfo("平均位移超报警值，已暂停试验，请检查现场！");
						constantUtils.getIptTag()[8] = true;
						
						constantUtils.setZanTingzd(true);
						constantUtils.setWybh(true);
						//声音标签
						constantUtils.setGzinfomusic(3);
						return;
					}
				}

				//3-任一点位移量程保护
				boolean wywarn = false;
				String strwyout = "";
				for (i = 0; i < 4; i++)
				{
					if (constantUtils.getWy()[i] == 1)
					{
						// Uses the absolute zeroed reading, so travel in either direction counts.
						// The string collects 1-based channel numbers, for example "1 3".
						if (Math.abs(constantUtils.getZeroWy()[i]) > constantUtils.getWyOver() && constantUtils.getWyOver() > 0)
					    {
						    wywarn = true;
						    strwyout = strwyout + String.format("%d ", i + 1);
					    }
					}
				}
				strwyout = strwyout.trim();
				if (wywarn)
				{
					constantUtils.getBhCount()[3] += 1;
				}
				else
				{
					constantUtils.getBhCount()[3] = 0;
				}
				if (constantUtils.getBhCount()[3] > 3)
				{
					constantUtils.setGzinfobool(true);
				}
				if (constantUtils.isGzinfobool())
				{
					if (constantUtils.isSZyyType() == true)
					{
						constantUtils.setGzinfo("位移" + strwyout + "超量程报警值，已强停油泵，请检查现场！");
						constantUtils.setsToppType(2);
						return;
					}
					else
					{
						constantUtils.setGzinfo("位移" + strwyout +  "超量程报警值，已暂停试验，请及时调表！");
						constantUtils.getIptTag()[9] = true;
						
						constantUtils.setZanTingzd(true);
						constantUtils.setWybh(true);
						//声音标签
						constantUtils.setGzinfomusic(4);
						return;
					}
				}
				
				//4-荷载过压、欠压保护
				if (constantUtils.getsTatus() > 0 && constantUtils.getsTatus() <= 4)
				{
					
					if (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 1 || constantUtils.getpStyle() == 5 || constantUtils.getpStyle() == 7)
					{
						
						if (constantUtils.getTempHZ() - constantUtils.getIniBjHz() > constantUtils.getGyqybh() && constantUtils.getGyqybh() > 0)
						{
							constantUtils.getBhCount()[4] += 1;
						}
						else
						{
							constantUtils.getBhCount()[4] = 0;
						}
					}
					
				}
				else if (constantUtils.getsTatus() >= 5)
				{           
					if (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 1 || constantUtils.getpStyle() == 5 || constantUtils.getpStyle() == 7)
					{
						// The under-pressure check is skipped for these Zd_yb_lx values and while
						// recovery is in progress (Qyztjcbz). Counter 4 then keeps its last value.
						if (constantUtils.getZd_yb_lx() != 1 && constantUtils.getZd_yb_lx() != 4 && constantUtils.getZd_yb_lx() != 3 && constantUtils.getZd_yb_lx() != 5 && !constantUtils.isQyztjcbz())
						{
	                        if (constantUtils.getIniBjHz() - constantUtils.getTempHZ() > 2 * constantUtils.getGyqybh() && constantUtils.getGyqybh() > 0)
	                        {
	                            constantUtils.getBhCount()[4] += 1;
	                        }
	                        else
	                        {
	                             constantUtils.getBhCount()[4] = 0;
	                        }
						}
					}
				}
				if (constantUtils.getBhCount()[4] > 3)
				{
					constantUtils.setGzinfobool(true);
				}
				
				if (constantUtils.isGzinfobool())
				{
					// Equal loads set neither message, so Gzinfo stays empty while the test is
					// still paused.
					if (constantUtils.getTempHZ() > constantUtils.getIniBjHz())
					{ 
						constantUtils.setGzinfo("荷载过压保护，已暂停试验，请检查现场！");
						constantUtils.setGzinfomusic(6);
					}
					else if (constantUtils.getTempHZ() < constantUtils.getIniBjHz())
					{
						constantUtils.setGzinfo("荷载欠压保护，已暂停试验，请检查现场！");
						constantUtils.setGzinfomusic(7);
					}
					constantUtils.setZanTingzd(true);
					constantUtils.setJzbh(true);
					return;
				}
				
				
				//八点荷载报警
				if (constantUtils.getHz8XX() == 1 && constantUtils.getHz8XXtd() > 0)
				{
					if (constantUtils.getsTatus() > 0)
					{
						String ss = ""; boolean hz = false;
						for (i = 0; i < 8; i++)
						{
							if (constantUtils.getHz8XXkg()[i] == 1 &&  constantUtils.getHz8XXState()[i] == 0)
							{
								if (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 8)
								{
									if (constantUtils.getHz8XXcgqlc()[i] > 0 && (constantUtils.getHz8XXtempHz()[i] * constantUtils.getfAria() > constantUtils.getHz8XXcgqlc()[i] * 1.5F || constantUtils.getHz8XXtempHz()[i] * constantUtils.getfAria() < -0.1 * constantUtils.getHz8XXcgqlc()[i]))
									{
										ss = ss + String.format("%d ", i + 1);
										hz = true;
									}
								}
								else if(constantUtils.getpStyle() == 20)
								{
									if (constantUtils.getHz8XXcgqlc()[i] > 0 && (constantUtils.getHz8XXtempHz()[i] * constantUtils.getBj_ybmj() / 10 > constantUtils.getHz8XXcgqlc()[i] * 1.5F || constantUtils.getHz8XXtempHz()[i] * constantUtils.getBj_ybmj() / 10 < -0.1 * constantUtils.getHz8XXcgqlc()[i]))
									{
									    ss = ss + String.format("%d ", i + 1);
									    hz = true;
									}
								}
								else if (constantUtils.getpStyle() > 20 && constantUtils.getpStyle() <= 26)
								{
									if (constantUtils.getHz8XXcgqlc()[i] > 0 && (constantUtils.getHz8XXtempHz()[i] * constantUtils.getBj_jqmj() / 10 > constantUtils.getHz8XXcgqlc()[i] * 1.5F || constantUtils.getHz8XXtempHz()[i] * constantUtils.getBj_jqmj() / 10 < -0.1 * constantUtils.getHz8XXcgqlc()[i]))
									{
									    ss = ss + String.format("%d ", i + 1);
									    hz = true;
									}
								}
								else
								{
									if (constantUtils.getHz8XXcgqlc()[i] > 0 && (constantUtils.getHz8XXtempHz()[i] > constantUtils.getHz8XXcgqlc()[i] * 1.5F || constantUtils.getHz8XXtempHz()[i] < -0.1 * constantUtils.getHz8XXcgqlc()[i]))
									{
									    ss = ss + String.format("%d ", i + 1);
									    hz = true;
									}
								}							
							}
						}
						ss = ss.trim();
						if (hz)
						{
							constantUtils.getBhCount()[5] += 1;
						}
						else
						{
							constantUtils.getBhCount()[5] = 0;
						}
						if (constantUtils.getBhCount()[5] > 3)
						{
							constantUtils.setGzinfobool(true);
						}
						if (constantUtils.isGzinfobool())
						{
							constantUtils.setGzinfo("荷载" + ss + "在量程之外，已暂停试验，请检查现场！");
							constantUtils.setGzinfomusic(9);
							constantUtils.setZanTingzd(true);
							constantUtils.setJzbh(true);
							return;
						}
					}		 
				}
				else
				{
	                // This is the single-sensor version of the range check. The range is scaled by
	                // Qjdgs. Example: Cgqlc 100 and Qjdgs 2 trip above 300 or below -20.
	                if (constantUtils.getsTatus() > 0 && constantUtils.getHzState() == 0)
	                {
	                    //检查荷载报警，或者油压报警
	                    if (constantUtils.getCgqlx() == 3)
	                    {
	                        if (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 8)
	                        {
	                            if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempHZ() * constantUtils.getfAria() > constantUtils.getCgqlc() * constantUtils.getQjdgs() * 1.5F || constantUtils.getTempHZ() * constantUtils.getfAria() < -0.1F * constantUtils.getCgqlc() * constantUtils.getQjdgs()))
	                            {
	                                constantUtils.getBhCount()[5] += 1;
	                            }
	                            else
	                            {
	                                constantUtils.getBhCount()[5] = 0;
	                            }
	                        }
	                        else if (constantUtils.getpStyle() == 20)
	                        {
	                            if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempHZ() * constantUtils.getBj_ybmj() / 10 > constantUtils.getCgqlc() * constantUtils.getQjdgs() * 1.5F || constantUtils.getTempHZ() * constantUtils.getBj_ybmj() / 10 < -0.1F * constantUtils.getCgqlc() * constantUtils.getQjdgs()))
	                            {
	                                constantUtils.getBhCount()[5] += 1;
	                            }
	                            else
	                            {
	                                constantUtils.getBhCount()[5] = 0;
	                            }
	                        }
	                        else if (constantUtils.getpStyle() > 20 && constantUtils.getpStyle() <= 26)
	                        {
	                            if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempHZ() * constantUtils.getBj_jqmj() / 10 > constantUtils.getCgqlc() * constantUtils.getQjdgs() * 1.5F || constantUtils.getTempHZ() * constantUtils.getBj_jqmj() / 10 < -0.1F * constantUtils.getCgqlc() * constantUtils.getQjdgs()))
	                            {
	                                constantUtils.getBhCount()[5] += 1;
	                            }
	                            else
	                            {
	                                constantUtils.getBhCount()[5] = 0;
	                            }
	                        }
	                        else
	                        {
	                            if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempHZ() > constantUtils.getCgqlc() * constantUtils.getQjdgs() * 1.5F || constantUtils.getTempHZ() < -0.1 * constantUtils.getCgqlc() * constantUtils.getQjdgs()))
	                            {
	                                constantUtils.getBhCount()[5] += 1;
	                            }
	                            else
	                            {
	                                constantUtils.getBhCount()[5] = 0;
	                            }
	                        }
	                    }
	                    else if (constantUtils.getYljsfs() != 2)
	                    {
	                        if (constantUtils.getCgqlc() > 0 && (constantUtils.getTempYY() > constantUtils.getCgqlc() || constantUtils.getTempYY() < -0.1 * constantUtils.getCgqlc()))
	                        {
	                            constantUtils.getBhCount()[5] += 1;
	                        }
	                        else
	                        {
	                            constantUtils.getBhCount()[5] = 0;
	                        }
	                    }

	                    if (constantUtils.getBhCount()[5] > 3)
	                        constantUtils.setGzinfobool(true);

	                    if (constantUtils.isGzinfobool())
	                    {
	                        if (constantUtils.getCgqlx() != 3)
	                        {
	                           constantUtils.setGzinfo("油压在量程之外，已暂停试验，请检查现场！");
	                           constantUtils.setGzinfomusic(8);
	                        }
	                        else
	                        {
	                            constantUtils.setGzinfo("荷载在量程之外，已暂停试验，请检查现场！");
	                            constantUtils.setGzinfomusic(8);
	                        }
	                        constantUtils.setZanTingzd(true);
	                        constantUtils.setJzbh(true);
	                        return;
	                    }
	                }
	            }
				
				//位移回弹报警
				if (constantUtils.isBoolkbbj())
				{
					if (constantUtils.getsTatus() > 4)
					{

						if (constantUtils.isXiezaihuitanflag())
						{
							constantUtils.setGzinfobool(true);
						}
						
						if (constantUtils.isGzinfobool())
						{
	                        constantUtils.setGzinfo("卸载时位移回弹，已暂停试验，请检查现场！");
	                        constantUtils.setGzinfomusic(10);
							
							constantUtils.setZanTingzd(true);
							constantUtils.setWybh(true);
							return;
						}

					}
					else if (constantUtils.getsTatus() > 0 && constantUtils.getsTatus() <= 4)
					{
						if (constantUtils.isJiazaihuitanflag())
						{
							constantUtils.setGzinfobool(true);
						}
						if (constantUtils.isGzinfobool())
						{
	                        constantUtils.setGzinfo("加载时位移回弹，已暂停试验，请检查现场！");
	                        //加载播放语音
	                        constantUtils.setGzinfomusic(11);
							
							constantUtils.setZanTingzd(true);
							constantUtils.setWybh(true);
							return;
						}
					}
				}
				
	           //油泵电机控制故障
				if (constantUtils.getDbYl() == 3)
				{                
	                // Ybkzgz is compared directly here rather than through a BhCount slot, so no
	                // per-pass counter is kept.
	                if (constantUtils.getYbkzgz() > 3)
	                {
	                    constantUtils.setGzinfobool(true);
	                }
	                if (constantUtils.isGzinfobool())
	                {
	                   if (constantUtils.isSZyyType() ==true)
	                   {
	                        constantUtils.setGzinfo("油泵电机控制故障，请关断油泵电源！");
	                        constantUtils.setsToppType(2);
	                        return;
	                    }
	                    else
	                    {
	                        constantUtils.setGzinfo("电机控制故障，已暂停试验，请关断油泵电源！");
	                        constantUtils.setGzinfomusic(13);
							
	                        constantUtils.setJzbh(true);
	                        constantUtils.setZanTingzd(true);
	                        return;
	                    }
	                }
				}

				//千斤顶实际行程报警
				if ((constantUtils.getLxwytd() == 1) && (constantUtils.getCkqbb() >=41) && (constantUtils.getWyType() == 3 || constantUtils.getWyType() == 5) && (constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 1 ||constantUtils.getpStyle() == 5))
				{
					if (constantUtils.getQjdcsxc() >= 0 && constantUtils.getQjdxcbjz() > 0 && constantUtils.getTempLxwy() > constantUtils.getQjdxcbjz())
					{
						constantUtils.getBhCount()[7]++;
					}
					else
					{
						constantUtils.getBhCount()[7] = 0;
					}
					if (constantUtils.getBhCount()[7] > 3)
					{
						constantUtils.setGzinfobool(true);
					}

					if (constantUtils.isGzinfobool())
					{
						if (constantUtils.isSZyyType() ==true)
						{
							constantUtils.setGzinfo("千斤顶实际行程超报警值，已强停油泵，请检查！");
							constantUtils.setsToppType(2);
							return;
						}
						else
						{
							constantUtils.setGzinfo("千斤顶实际行程超报警值，已暂停试验，请检查！");
							constantUtils.setZanTingzd(true);
							constantUtils.setWybh(true);
							//语音
							constantUtils.setGzinfomusic(14);
							return;
						}
					}
				}

				// From here on the checks only add list entries and never return early. Each one
				// clears Gzinfo first so that an earlier message is not added twice.
				if (constantUtils.getScsjkg() == 2 && constantUtils.isProbeginer())
				{
					constantUtils.setGzinfo("");
					// A tip value of "1" means the GPRS tip is not shown.
					if (!constantUtils.getGprsTips().equals("1"))
					{
						constantUtils.setGzinfo(constantUtils.getGprsTipsMain());
					}
					if (!(constantUtils.getGzinfo().equals("")))
					{
						constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
					}
				}

				// Warns about gauges nearing their stop only while unloading. WyfxDat gives each
				// gauge's direction. A positive direction with a negative zeroed reading is listed
				// as "about to bottom out", and a negative direction with a positive reading as
				// "about to lift off".
				if (constantUtils.getpStyle() == 3 || constantUtils.getpStyle() == 6)
				{
					constantUtils.setGzinfo("");
					String strwyoutys = ""; String strwyoutjk = "";
					if (constantUtils.getsTatus() > 4)
					{
						for (i = 0; i < 4; i++)
						{
							if (constantUtils.getWy()[i] == 1 && constantUtils.getWyState()[i] == 0)
							{
								if (constantUtils.getWyfxDat()[i] > 0)
								{
									if (-1 * constantUtils.getZeroWy()[i] > 0)
									{
										strwyoutys = strwyoutys + String.format("%d ", i + 1);
									}
								}
								else if (constantUtils.getWyfxDat()[i] < 0)
								{
									if (-1 * constantUtils.getZeroWy()[i] < 0)
									{
										strwyoutjk = strwyoutjk + String.format("%d ", i + 1);
									}
								}
							}
						}

						strwyoutys = strwyoutys.trim(); strwyoutjk = strwyoutjk.trim();
						if (!(strwyoutys.equals("")) && !(strwyoutjk.equals("")))
						{
							constantUtils.setGzinfo("位移表" + strwyoutys + "即将压死，" +
	                              strwyoutjk + "即将架空，请及时调表！");
	                        //声音标签
	                    	constantUtils.setGzinfomusic(12);
						}
						else if (!(strwyoutys.equals("")) && strwyoutjk.equals(""))
						{
	                        constantUtils.setGzinfo("位移表" + strwyoutys + "即将压死，请及时调表！");
	                        //声音标签
	                        constantUtils.setGzinfomusic(13);
						}
						else if ((strwyoutys.equals("")) && !(strwyoutjk.equals("")))
						{
							constantUtils.setGzinfo("位移表" + strwyoutjk + "即将架空，请及时调表！");
							//声音标签
							constantUtils.setGzinfomusic(14);
						}
						else if ((strwyoutys.equals("")) && strwyoutjk.equals(""))
						{
							constantUtils.setGzinfo("");
						}

					}

	                if (!(constantUtils.getGzinfo().equals("")))
	                    constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}

				//测控器电量报警
				constantUtils.setGzinfo("");
				// From version 13, only power loss is reported. Older controllers report the
				// battery level in tenths: Qddl 0 warns of shutdown, and 1 or 2 show "10%" or
				// "20%".
				if (constantUtils.getCkqbb() >= 13)
				{
					if (constantUtils.getQdjd() == 1)
					{
						constantUtils.setGzinfo("测控器断电，请检查测控器电源！");
						constantUtils.setGzinfomusic(0);
					}

	                if (!(constantUtils.getGzinfo().equals("")))
	                    constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}
				else
				{

					if (constantUtils.getQdjd() == 1 && constantUtils.getQddl() == 0)
					{
						constantUtils.setGzinfo("前端电量过低，即将停止工作！");

						//声音标签
						constantUtils.setGzinfomusic(15);
					}
					else if (constantUtils.getQdjd() == 1 && constantUtils.getQddl() <= 2)
					{
						constantUtils.setGzinfo(String.format("前端电量还剩%d", constantUtils.getQddl() * 10) + "%，请及时充电！");

						//声音标签
						constantUtils.setGzinfomusic(16);
					}
					else
					{
						constantUtils.setGzinfo("");
					}

					if (!(constantUtils.getGzinfo().equals("")))
					{
						CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
	                    constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
					}
				}

				//拉线位移断线检查
				constantUtils.setGzinfo("");
				if (constantUtils.getLxwytd() == 1 && constantUtils.getCkqbb() >= 41 && (constantUtils.getWyType() == 3 || constantUtils.getWyType() == 5))
				{
					// A disconnect is listed only once its fault count (Lxwygzbj, Wygzbj or
					// Hz8XXgzbj) passes 15.
					if (constantUtils.getLxwyState() == 1 && constantUtils.getLxwygzbj() > 15)
					{
						constantUtils.setGzinfo("拉线位移未连接，请检查现场！");
						
					}
					if (!constantUtils.getGzinfo().equals(""))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}

				constantUtils.setGzinfo("");
				if (constantUtils.getThreeweiwen() == 1)
			    {
					if (constantUtils.isBoolkbbj() && constantUtils.getsTatus() > 1 && constantUtils.getsTatus() < 4)
					{
						constantUtils.setGzinfo("加载持续3小时未稳定，请检查现场！");
					}
				}
				if (!constantUtils.getGzinfo().equals(""))
				{			
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}

				//油泵油量报警
				if (constantUtils.getDbYl() == 3)
				{
					constantUtils.setGzinfo("");
					if (constantUtils.getYeWei() > 15)
					{
						constantUtils.setGzinfo("油泵剩余油量过少，请添加液压油！");

						//声音标签
						constantUtils.setGzinfomusic(12);
					}

					if (constantUtils.getCkqbb() >= 66 && constantUtils.getOilLevelWarn() > 15)
					{
						constantUtils.setGzinfo("油泵剩余油量过少，请添加液压油！");
						constantUtils.setGzinfomusic(12);
					}

					if (!constantUtils.getGzinfo().equals(""))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}

				// The peak-capture message only applies to the second channel (Ckqbh1_3 == 1) with
				// pStyle 21 to 26, in state "jl_by_wy".
				if (constantUtils.getCkqbh1_3() == 1 && constantUtils.getpStyle() > 20 && constantUtils.getpStyle() <= 26)
				{
					constantUtils.setGzinfo("");
					if (constantUtils.getBj_zj_state().equals("jl_by_wy"))
					{
						if (constantUtils.getBj_zj_fz().getHz() > 0)
						{
							constantUtils.setGzinfo("已捕捉到峰值" + String.format("%.2f", constantUtils.getBj_zj_fz().getHz()) + "MPa，位移每变动0.5mm记录一次。");
						}
						else
						{
							constantUtils.setGzinfo("已捕捉到峰值，位移每变动0.5mm记录一次。");
						}
						//声音标签
						constantUtils.setGzinfomusic(21);
					}

					if (!(constantUtils.getGzinfo().equals("")))
						constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
				}
				
				//任一通道位移断线检查
				constantUtils.setGzinfo("");
				String sswywain = "";
				for (i = 0; i < 4; i++)
				{
			       if (constantUtils.getWyState()[i] == 1 && constantUtils.getWy()[i] == 1 && constantUtils.getWygzbj()[i] > 15)
			       {
			           sswywain=sswywain+String.format("%d ", i + 1);
				   }
				}
			    sswywain = sswywain.trim();
				if (!sswywain.equals(""))
				{
			    	// Wywlj decides whether a disconnected gauge stops the test through
			    	// WyGZtingzhi or only shows a warning. Every other path clears WyGZtingzhi.
			    	if (constantUtils.isWywlj())
			    	{
					   if (constantUtils.isSZyyType()  ==true)
	                   {
	                		constantUtils.setGzinfo("位移" + sswywain + "未连接，停止预压，待连上后恢复！");
	                    }
	                    else
	                    {
	                    	constantUtils.setGzinfo("位移" + sswywain + "未连接，停止试验，待连上后恢复！");
	                    }
					   constantUtils.setWyGZtingzhi(true);
					   constantUtils.getIptTag()[5] = true;
				    }
				    else
				    {
				    	constantUtils.setWyGZtingzhi(false);
				    	constantUtils.setGzinfo("位移" + sswywain + "未连接，请检查现场！");
				    }				  
				}
				else
				{
					constantUtils.setWyGZtingzhi(false);
				}
				
				if(!(constantUtils.getGzinfo().equals("")))
				constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());

				//判断是否稳荷停止试验
				constantUtils.setGzinfo("");
			     // Load below the hold-up limit stops counting in sTatus 2, 3 and 6 and up. The 4
			     // and 5 states are excluded.
			     if ((constantUtils.getsTatus() == 2 || constantUtils.getsTatus() == 3 || constantUtils.getsTatus() > 5) && constantUtils.isHzyanchi())
				 {
				     constantUtils.setGzinfo("荷载低于补载下限，停止记数，待加上后恢复！");

					 constantUtils.getIptTag()[3] = true;
				 }

				if (!(constantUtils.getGzinfo().equals("")))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());

				//恢复试验提醒
				constantUtils.setGzinfo("");
				if (constantUtils.getsTatus() >= 5)
				{
					// The recovery flag is cleared once the load reaches the alarm load again, and
					// it is always cleared before unloading starts.
					if (constantUtils.isQyztjcbz())
					{
						if (constantUtils.getTempHZ() >= constantUtils.getIniBjHz())
						{
							constantUtils.setQyztjcbz(false);
						}
						else
						{
							constantUtils.setGzinfo("正在恢复试验，请稍后！");
						}
					}
				}
				else
				{
					constantUtils.setQyztjcbz(false);
				}
				if (!(constantUtils.getGzinfo().equals("")))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());

				//主机电量的提示按照电量百分比考虑
				constantUtils.setGzinfo("");
				// Host battery at 5 percent or less stops the test unless Bjctr1 or Zjcd is 1.
				// Each of those paths clears Zjdl_low_tingzhi.
				if (!(constantUtils.getBjctr1() == 1))
				{
					if (!(constantUtils.getZjcd() == 1))
					{
						if (!(constantUtils.getZjdlbfb() > 5))
						{
							if (!constantUtils.isSZyyType())
	                        {
	                            constantUtils.setGzinfo("主机电量过低，停止试验，待充电后恢复！");
	                        }
	                        else
	                        {
	                            constantUtils.setGzinfo("主机电量过低，停止预压，待充电后恢复！");
	                        }

							constantUtils.setZjdl_low_tingzhi(true);
						}
						else
						{
							constantUtils.setZjdl_low_tingzhi(false);
						}
					}
					else
					{
						constantUtils.setZjdl_low_tingzhi(false);
					}
				}
				else
				{
					constantUtils.setZjdl_low_tingzhi(false);
				}
				if (!constantUtils.getGzinfo().equals(""))
					constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());

				//负荷断线提示
				constantUtils.setGzinfo("");
				if (constantUtils.getHz8XX() == 1 && constantUtils.getHz8XXtd() > 0)
				{
					String sshzwain = "";
					for (i = 0; i < 8; i++)
					{
						if (constantUtils.getHz8XXState()[i] == 1 && constantUtils.getHz8XXkg()[i] == 1 && constantUtils.getHz8XXgzbj()[i] > 15)
						{
							sshzwain = sshzwain + String.format("%d ", i + 1);
						}
					}
					sshzwain = sshzwain.trim();
					if (!sshzwain.equals(""))
					{
						if (!constantUtils.isSZyyType())
					    {
						    constantUtils.setGzinfo("荷载" + sshzwain + "未连接，停止试验，待连上后恢复！");
						}
					    else
					    {
						    constantUtils.setGzinfo("荷载" + sshzwain + "未连接，停止预压，待连上后恢复！");
					    }
						constantUtils.setHzGZtingzhi(true);
						constantUtils.getIptTag()[4] = true;
				    }
				    else
				    {
				    	constantUtils.setHzGZtingzhi(false);
				    }
					if (!constantUtils.getGzinfo().equals(""))
						constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
			    }
			   else
			   {
				   // Without the eight-point option, a sensor fault needs HzState != 0 and more
				   // than 15 fault counts. The stop flag is set even when Cgqlx is not 2, in which
				   // case no text is shown.
				   if (constantUtils.getHzState() != 0 && constantUtils.getHzgzbj() > 15)
				   {
					   if (!constantUtils.isSZyyType())
	                   {
	                       if (constantUtils.getCgqlx() == 2)
	                       {

	                           if (constantUtils.getHzState() == 1)
	                           {
	                               constantUtils.setGzinfo("780传感器未连接，停止试验，待连上后恢复！");
	                           }
	                           else if (constantUtils.getHzState() == 2)
	                           {
	                               constantUtils.setGzinfo("780传感器未识别，停止试验，待识别后恢复！");
	                           }
	                       }

	                   }
						else
	                    {
	                       if (constantUtils.getCgqlx() == 2)
	                       {

	                           if (constantUtils.getHzState() == 1)
	                           {
	                               constantUtils.setGzinfo("780传感器未连接，停止预压，待连上后恢复！");
	                           }
	                           else if (constantUtils.getHzState() == 2)
	                           {
	                               constantUtils.setGzinfo("780传感器未识别，停止预压，待识别后恢复！");
	                           }
	                       }

	                    }
	                    constantUtils.setHzGZtingzhi(true);
					    constantUtils.getIptTag()[4] = true;
					}
				   else
				   {
					   constantUtils.setHzGZtingzhi(false);
				   }
				  if (!constantUtils.getGzinfo().equals(""))
					  constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
			   }

			   //油泵强停提示
			  constantUtils.setGzinfo("");
			  // Any nonzero sToppType is reported as an active forced stop, including one set
			  // earlier in this pass.
			  if (constantUtils.getsToppType() != 0)
			  {
				  constantUtils.setGzinfo("油泵强停中，请到“手动控载”中解除强停！");
			  }
			  if (!(constantUtils.getGzinfo().equals("")))
			  {
				  constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
			  }

			  // The "normal" line is added only when no other entry was added in this pass.
			  if (constantUtils.isProbeginer() && constantUtils.getLst_gzwarning().size() <= 0)
			  {
				  constantUtils.getLst_gzwarning().add(ckqh + "仪器试验运行正常！");
			  }
			  else if (constantUtils.isSZyyType() && constantUtils.getLst_gzwarning().size() <= 0)
			  {
				  constantUtils.getLst_gzwarning().add(ckqh + "仪器预压运行正常！");
			  }
			  return;
			}

			//加载保护时间到
			if (!constantUtils.isSZyyType() && (constantUtils.isSZyyType() || !(constantUtils.getIniBjHz() <= 0) || constantUtils.getLjxzbh() != 0))
			{
				constantUtils.setGzinfo("加载保护时间到，已暂停试验，请检查现场！");
				constantUtils.getIptTag()[6] = true;
				constantUtils.setJzbh(true);
				constantUtils.setZanTingzd(true);
				constantUtils.setGzinfomusic(1);
			}
			else
			{
				constantUtils.setGzinfo("加载保护时间到，已强停油泵，请检查现场！");
				constantUtils.setsToppType(2);
			}
		}
		else
		{
			CommonClass.MingJiao(constantUtils, 1, MainActivity.this);
			constantUtils.getLst_gzwarning().add(ckqh + constantUtils.getGzinfo());
		}
	}
}
