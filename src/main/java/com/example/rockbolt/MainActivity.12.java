package com.example.rockbolt;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Mglistinfo;

public class MainActivity extends Activity 
{ 
	private TextView txtXh,txtJhzl,txtJhdj,txtLxwy;
	private TextView txtKzhz,txtSjhz,txtSjyy,txtStatus,txtYbzt,txtSjybhz;
	private TextView tvXh,tvJhzl,tvJhdj,txtBjyc,tvBjyc,txtPjwy,tvxc,tvsb;
	private TextView[] tvWy =new TextView[8];

    private void ShowDetail(ConstantUtils ctr)
    {
		float ddbw,temphz,fhcdjt,fzhz;
		int hcdjt,dqkz,zdkz,i,dqhzzl,fzhzzl,xhcs;
		int maxkzsize,maxkzindex;
		String pjwyformat,sbpjwyformat;
    
		if ((ctr.getpStyle() == 3) || (ctr.getpStyle() == 4) || (ctr.getpStyle() == 20)|| (ctr.getpStyle() == 8))
		{
			tvXh.setText("循环数");
			if (ctr.getXunHuanCiShu() > 0)
				txtXh.setText(String.format("第%d循环",ctr.getXunHuanCiShu()));
			else
				txtXh.setText("－－");            
		}
		else
		{
			tvXh.setText("已稳定次数");
			if (ctr.getStanDecStyle()== 3)
				txtXh.setText("－－");
			else
			{
				if (ctr.getPwnum() > 0)    
					txtXh.setText(String.format("%d",ctr.getPwnum()));
				else
					txtXh.setText("－－");
			}
		}
    
		if ((ctr.getpStyle() == 3) || (ctr.getpStyle() == 6) )
		{
			//当前及峰值荷载增量百分比
			fzhzzl=100;
			dqhzzl=10;
			fzhz=(float)0.0;
			if (ctr.getLst_mg().size() > 0)
			{
				// getMgjbnum() is used as an index, so it is checked against the list size first.
				// An index out of range leaves the defaults in place.
				if (ctr.getMgjbnum() < ctr.getLst_mg().size())
				{
					// The cycle number of the current level picks which entries count. The last
					// entry in that cycle with getBzdhz() == 1 supplies the peak load. If no entry
					// matches, the peak stays 0.
					xhcs = ((Mglistinfo)ctr.getLst_mg().get(ctr.getMgjbnum())).getXunhuancishu();
					for (i = 0; i < ctr.getLst_mg().size(); i++)
					{
						if ((((Mglistinfo)ctr.getLst_mg().get(i)).getBzdhz() == 1) && (((Mglistinfo)ctr.getLst_mg().get(i)).getXunhuancishu() == xhcs))
						{
							fzhz = ((Mglistinfo)ctr.getLst_mg().get(i)).getKzhz();
						}
					}
				}
			}
			if (ctr.getIniMaxHz() > (float)0.0)
			{
				// Percentages round half up by adding 0.5 before truncating: a current load of 37
				// against a maximum of 200 gives 18.5 + 0.5 = 19. If the maximum is zero or below,
				// the defaults stay at 10 and 100.
				dqhzzl=(int)(ctr.getIniBjHz() / ctr.getIniMaxHz() * 100 + 0.5f);
				fzhzzl=(int)(fzhz / ctr.getIniMaxHz() * 100 + 0.5f);
			}
			if(!ctr.isDisplayctr())
			{
				tvJhzl.setText("当前荷载增量%");
				txtJhzl.setText(String.format("%d",dqhzzl));
			}
			else
			{
				tvJhzl.setText("峰值荷载增量%");
				txtJhzl.setText(String.format("%d",fzhzzl));
			}
		}
		else if(ctr.isJzzdy())
		{
			
			dqkz=ctr.getMgjbnum() +1;	//第几级
			maxkzsize=0;
			maxkzindex=0;
			if (ctr.getLst_mg().size() > 0)
			{
				if (ctr.getMgjbnum() < ctr.getLst_mg().size())
				{
					// Only entries in the same cycle as the current level are counted. maxkzindex
					// is the list index of the last entry in that cycle with getBzdhz() == 1, so
					// it is taken as the level number only when the list starts with that cycle.
					xhcs = ((Mglistinfo)ctr.getLst_mg().get(ctr.getMgjbnum())).getXunhuancishu();
					for (i = 0; i < ctr.getLst_mg().size(); i++)
					{
						if (((Mglistinfo)ctr.getLst_mg().get(i)).getXunhuancishu() == xhcs)
						{
							maxkzsize++;
							if (((Mglistinfo)ctr.getLst_mg().get(i)).getBzdhz() == 1)
							{
								maxkzindex = i;
							}
						}
					}
				}                
			}                
			zdkz = maxkzindex + 1;  //最大的几级（从1开始）
			// When the current level is past the peak level, it is shown counted back from the end
			// of the cycle. For example, with 8 entries in the cycle and current level 6, the
			// display shows 2.
			if (dqkz > zdkz)
			{                    
				dqkz=maxkzsize-dqkz;
			}
			tvJhzl.setText("当前/最大");
			txtJhzl.setText(String.format("%d/%d",dqkz,zdkz));
		}
		else
		{                        
			if (ctr.getIniDjHz() > (float)0.0)
			{
				// Levels are load divided by step load, rounded: 245 / 50 = 4.9 gives 5. A step
				// load of zero or below shows 0/0 so the division never runs.
				dqkz=(int)(ctr.getIniBjHz() / ctr.getIniDjHz() + 0.5f);
				zdkz=(int)(ctr.getIniMaxHz() / ctr.getIniDjHz() + 0.5f);
			}
			else
			{		
				dqkz=0;
				zdkz=0;
			}
			tvJhzl.setText("当前/最大");
			txtJhzl.setText(String.format("%d/%d",dqkz,zdkz));
		}
		if ((ctr.getpStyle() == 2) || (ctr.getpStyle() == 4) )
		{                
			tvJhdj.setText("最大稳定位移");
			txtJhdj.setText("－－");
		}
		else
		{    
			boolean wytd=false;                
			// Only the first four displacement channels decide whether any channel is enabled.
			// When none is, a dash is shown instead of a stable-displacement value.
			for (i = 0; i < 4; i++) {
				if (ctr.getWy()[i] == 1) {
					wytd = true;
					break;
				}
			}

			if (wytd == false)
			{
				tvJhdj.setText("最大稳定位移");                    
				txtJhdj.setText("－－");
			}               
			else
			{              
				// A value of -999 or below means there is no value, and a dash is shown.
				if (ctr.getDdsbw() > -999)                        
				{
					if(!ctr.isDisplayctr())
					{
						tvJhdj.setText("最大稳定位移");
						// Displacement types 4 and 5 use three decimals, type 7 uses none, and all
						// others use two. Every displacement field below follows the same rule.
						if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
							txtJhdj.setText(String.format("%.3f", ctr.getDdsbw()));
						else if (ctr.getWyType() == 7)
							txtJhdj.setText(String.format("%.0f", ctr.getDdsbw()));
						else
							txtJhdj.setText(String.format("%.2f", ctr.getDdsbw()));
					}
					else
					{
						hcdjt = 0;
						fhcdjt = (float)0.0;

						// Status 2 and 3 are the hold and reload phases, where the remaining
						// distance is target minus average. Status above 5 is unloading, where it
						// is average minus target. Any other status leaves both values at zero,
						// which counts as "还差" with 0.
						if ((ctr.getsTatus() > 1) && (ctr.getsTatus() < 4)) 
						{
							if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
							{
								fhcdjt = ctr.getDdsbw() - ctr.getPjwy();
								// The sign is decided on values rounded to the displayed precision
								// (1000 for three decimals, 100 for two). This stops a tiny float
								// difference that would print as 0.000 from being reported as
								// exceeded.
								hcdjt = (int)(ctr.getDdsbw() * 1000 + 0.5f) - (int)(ctr.getPjwy() * 1000 + 0.5f);
							}
							else
							{
								fhcdjt = ctr.getDdsbw() - ctr.getPjwy();
								hcdjt = (int)(ctr.getDdsbw() * 100 + 0.5f) - (int)(ctr.getPjwy() * 100 + 0.5f);
							}                          
						}
						else if (ctr.getsTatus() > 5)
						{
							if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
							{
								fhcdjt = ctr.getPjwy() - ctr.getDdsbw();
								hcdjt = (int)(ctr.getPjwy() * 1000 + 0.5f) - (int)(ctr.getDdsbw() * 1000 + 0.5f);
							}
							else if (ctr.getWyType() == 7)
							{
								fhcdjt = ctr.getPjwy() - ctr.getDdsbw();
								hcdjt = (int)(ctr.getPjwy() + 0.5f) - (int)(ctr.getDdsbw() + 0.5f);
							}
							else
							{
								fhcdjt = ctr.getPjwy() - ctr.getDdsbw();
								hcdjt = (int)(ctr.getPjwy() * 100 + 0.5f) - (int)(ctr.getDdsbw() * 100 + 0.5f);
							}
						}
						// A negative rounded difference means the target is already passed. The
						// magnitude is then shown under the "已超" label.
						if (hcdjt >= 0)
						{
							tvJhdj.setText("还差稳定位移");
							if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
								txtJhdj.setText(String.format("%.3f", fhcdjt));
							else if (ctr.getWyType() == 7)
								txtJhdj.setText(String.format("%.0f", fhcdjt));
							else
								txtJhdj.setText(String.format("%.2f", fhcdjt));
						}
						else
						{
							tvJhdj.setText("已超稳定位移");
							if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))
								txtJhdj.setText(String.format("%.3f", Math.abs(fhcdjt)));
							else if (ctr.getWyType() == 7)
								txtJhdj.setText(String.format("%.0f", Math.abs(fhcdjt)));
							else
								txtJhdj.setText(String.format("%.2f", Math.abs(fhcdjt)));
						}                            
					} 
				}
				else
				{
					tvJhdj.setText("最大稳定位移");
					txtJhdj.setText("－－");
				}                     
			}
		}
		
        
		/*******以上处理显示*************/
		tvBjyc.setText("本级历时(分)");
		txtBjyc.setText(String.valueOf(ctr.getBenjilishi())); 

		ddbw = ctr.getIniBjHz();
		if (ctr.isSZyyType())
		{
			ddbw = ctr.getSZyy();
		}     
		// The number of decimals is chosen from the level load even when the preload value is what
		// gets displayed.
		if(ctr.getIniBjHz()>=10000)
			txtKzhz.setText(String.format("%.0f",ddbw ));
		else if(ctr.getIniBjHz()>=1000)
			txtKzhz.setText(String.format("%.1f",ddbw ));
		else
			txtKzhz.setText(String.format("%.2f",ddbw ));		
		// Style 4 shows zero control load once the status reaches the unloading phase.
		if ((ctr.getpStyle() == 4)&&(ctr.getsTatus()>=5))
		{
			txtKzhz.setText("0");
		}
		//实时载荷
		if(ctr.getTempHZ()>=10000)
			txtSjhz.setText(String.format("%.0f",ctr.getTempHZ()));
		else if(ctr.getTempHZ()>=1000)
			txtSjhz.setText(String.format("%.1f",ctr.getTempHZ()));
		else
			txtSjhz.setText(String.format("%.2f",ctr.getTempHZ()));
		// A load fault blanks the reading unless getHz8XX() is 1 and getHz8XXtd() is positive.
		if(((ctr.getHz8XX()!=1)||(ctr.getHz8XXtd()<=0))&&(ctr.getHzState()!=0))//故障处理
		{
			txtSjhz.setText("－－");
		}
		/*实时应变载荷*/
		if ((ctr.getpStyle() == 0) || (ctr.getpStyle() == 20) || 
				((ctr.getpStyle() > 20 )&&(ctr.getpStyle() <= 26)) || 
				(ctr.getpStyle() == 8))
		{
			txtSjybhz.setVisibility(View.VISIBLE);
			// Force is pressure times area. Styles 20 to 26 use their own area and divide by 10 to
			// get kN.
			temphz = ctr.getTempHZ() * ctr.getfAria();
			if (ctr.getpStyle() == 20)
			{
				temphz = ctr.getTempHZ() * ctr.getBj_ybmj() / (float)10.0;
			}
			else if ((ctr.getpStyle() > 20) && (ctr.getpStyle() <= 26))
			{
				temphz = ctr.getTempHZ() * ctr.getBj_jqmj() / (float)10.0;
			}
			
			if(temphz>=10000)
				txtSjybhz.setText(String.format("%.0f",temphz)+"kN");
			else if(temphz>=1000)
				txtSjybhz.setText(String.format("%.1f",temphz)+"kN");
			else
				txtSjybhz.setText(String.format("%.2f",temphz)+"kN");
			if(((ctr.getHz8XX()!=1)||(ctr.getHz8XXtd()<=0))&&(ctr.getHzState()!=0))//故障处理
			{
				txtSjybhz.setText("－－");
			}
		}
		else
		{
			txtSjybhz.setVisibility(View.GONE);
		}
		// Pressure values of -99 or below mean there is no reading. A fault always blanks the
		// pressure, whatever the reading is.
		if(ctr.getTempYY()>=1000)
			txtSjyy.setText(String.format("%.0f",ctr.getTempYY()));
		else if(ctr.getTempYY()>=100)
			txtSjyy.setText(String.format("%.1f",ctr.getTempYY()));
		else
		{
			if(ctr.getTempYY()>-99)
			{
				txtSjyy.setText(String.format("%.2f",ctr.getTempYY()));
			}
			else
			{
				txtSjyy.setText("－－");
			}
		}
		if(ctr.getHzState()!=0)//故障处理
		{
			txtSjyy.setText("－－");
		}   
		// tvWy holds 8 views, so getWysum() must not exceed 8, and getWy() and getTempWY() must be
		// at least that long.
		for (i = 0; i < ctr.getWysum(); i++)
		{
			if (ctr.getWy()[i] == 1)
			{
				if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))                
					tvWy[i].setText(String.format("%.3f", ctr.getTempWY()[i]));
				else if (ctr.getWyType() == 7)
					tvWy[i].setText(String.format("%.0f", ctr.getTempWY()[i]));
				else
					tvWy[i].setText(String.format("%.2f", ctr.getTempWY()[i]));                
			}
			else
				tvWy[i].setText("－－");
		}
		if (ctr.getPjwy() > -999)        
		{
			if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))    
				pjwyformat = String.format("%.3f", ctr.getPjwy());
			else if (ctr.getWyType() == 7)
				pjwyformat=String.format("%.0f", ctr.getPjwy());
			else
				pjwyformat = String.format("%.2f", ctr.getPjwy());
			txtPjwy.setText(pjwyformat);
			
		}
		else
			txtPjwy.setText("－－");  

		if (ctr.getpStyle() == 2)
		{
			if (ctr.getPjwy() > -999)
			{
				if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))    
					pjwyformat = String.format("%.3f", ctr.getPjwy());
				else if (ctr.getWyType() == 7)
					pjwyformat=String.format("%.0f", ctr.getPjwy());
				else
					pjwyformat = String.format("%.2f", ctr.getPjwy());

				tvxc.setText(pjwyformat); 
			}
			else
			{
				tvxc.setText("－－");
			}
               
			if (ctr.getSbpjwy() > -999)  
			{
				if ((ctr.getWyType() == 4) || (ctr.getWyType() == 5))                    
					sbpjwyformat = String.format("%.3f", ctr.getSbpjwy());
				else if (ctr.getWyType() == 7)
					sbpjwyformat=String.format("%.0f", ctr.getSbpjwy());
				else
					sbpjwyformat = String.format("%.2f", ctr.getSbpjwy());                  
				tvsb.setText(sbpjwyformat);
			}
			else
			{
				tvsb.setText("－－");
			}                
		}
		// The second displacement is shown only when its channel is 1, getCkqbb() is at least 41,
		// and the type is 3 or 5.
		if ((ctr.getLxwytd() == 1) && (ctr.getCkqbb() >= 41) && ((ctr.getWyType() == 3) || (ctr.getWyType() == 5)))    
		{
			txtLxwy.setText(String.format("%.1f", ctr.getTempLxwy()));
		}
		else
		{
			txtLxwy.setText("－－");
		}
		String idc_kzzt= "";
		switch(ctr.getsTatus())
		{
			case 0:
				idc_kzzt = "等待";
				break;
			case 1:
				idc_kzzt = "加载中";
				break;
			case 2:
				// For getDbYl() of 2 or 3, the hold phase shows "补载中" unless the low byte of
				// getDqdjzt() is 0, 1 or 0x11.
				if(ctr.getDbYl()==2||ctr.getDbYl()==3)
				{
					if((ctr.getDqdjzt()&0xff)==0||(ctr.getDqdjzt()&0xff)==1||(ctr.getDqdjzt()&0xff)==0x11)
						idc_kzzt = "维荷";
					else
						idc_kzzt = "补载中";
				}
				else
					idc_kzzt = "维荷";
				break;
			case 3:
				idc_kzzt = "补载中";
				break;
			case 4:
				idc_kzzt = "稳定";
				break;
			case 5:
				idc_kzzt = "卸载中";
				break;
			case 6:
				idc_kzzt = "卸载中";
				break;
			case 7:
				idc_kzzt = "卸载中";
				break;
			case 8:
				idc_kzzt = "卸载中";
				break;
		}
		// When preload is active, its status replaces the main status. Preload states not listed
		// keep the main status text.
		if(ctr.isSZyyType())
		{
			switch(ctr.getSZyyStatus())
			{
				case 0:
					idc_kzzt = "预压等待";
					break;
				case 1:
					idc_kzzt = "预压加载";
					break;
				case 2:
					if(ctr.getDbYl()==2||ctr.getDbYl()==3)
					{
						if((ctr.getDqdjzt()&0xff)==0||(ctr.getDqdjzt()&0xff)==1||(ctr.getDqdjzt()&0xff)==0x11)
							idc_kzzt = "预压维荷";
						else
							idc_kzzt = "预压补载";
					}
					else
						idc_kzzt = "预压维荷";
					break;
				case 3:
					idc_kzzt = "预压补载";
					break;
			}
		}
		txtStatus.setText(idc_kzzt);
        txtYbzt.setVisibility(View.VISIBLE);
        String idc_ybzt= "";
        if (ctr.getYbSpeed() > 0)
        {
            idc_ybzt = "工作";
            if ((!ctr.isSdjy()) && (!ctr.isSdxy()) && (!ctr.isCxyb()))
            {
                if ((ctr.getYbqtdjs() > 0) && ctr.getYbqtdjs() <= ctr.getWokTime())
                {
                    idc_ybzt += " "+String.format("%d",ctr.getYbqtdjs())+"s";
                }
                else if (ctr.getYbqtdjs() > ctr.getWokTime())
                {
                }
            }

        }
        else
            idc_ybzt = "停止";
        // A nonzero stop type overrides the pump state unless a manual or other mode is active.
        // Exhaust takes priority over everything.
        if (!ctr.isSdjy() && !ctr.isSdxy() && !ctr.isCxyb() && ctr.getsToppType() != 0)
        {
            idc_ybzt = "强停";
        }
        if (ctr.isExpelGas_ret())
        {
            idc_ybzt = "排气中";
        }
        txtYbzt.setText(idc_ybzt);
    }

}
