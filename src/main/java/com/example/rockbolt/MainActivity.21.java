package com.example.rockbolt;

import android.app.Activity;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

public class MainActivity extends Activity {

    // Returns true only when the reaction device has lifted by more than 10 during loading.
    private boolean flzzbhjudge(ConstantUtils constantUtils) {
        //1.判断锚固个数条件
		if(constantUtils.getpStyle() == 0 || constantUtils.getpStyle() == 1 || constantUtils.getpStyle() == 5){
			if (constantUtils.getiBuZai() >= 8 &&  constantUtils.getCkqbb() >= 41 && (constantUtils.getWyType() == 3 || constantUtils.getWyType() == 5)){
				int minlchj = 0;
				if(constantUtils.isJzzdy()){
					// When isJzzdy() is true, the count comes from getMgjbnum() + 1 and no ratio
					// is computed.
					minlchj = constantUtils.getMgjbnum() + 1;
				}else{
					if(constantUtils.getIniDjHz() > 0){
						// Rounds the ratio to the nearest whole number: 250/100 gives 2.5 + 0.5 =
						// 3. The guard on getIniDjHz() avoids dividing by zero. When it fails,
						// minlchj stays 0 and the method returns false.
						minlchj = Float.valueOf(constantUtils.getIniBjHz()/constantUtils.getIniDjHz() + 0.5f).intValue();
					}
				}
				
				// Fewer than 3 means nothing is logged or tracked for this call.
				if(minlchj >= 3){	 
				    if(constantUtils.getsTatus() != 1){
				    	//********************进入维荷状态
				    	if(constantUtils.getFlbj_rzjl_wh() == 1){
							String fitLogInfo = "进入维荷状态--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy());
							CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
				    		constantUtils.setFlbj_rzjl_wh(2);
				    	}
				    }else{
	    				float iDian;
	    				// Re-arms the latch above, so every new entry into the other state logs
	    				// once again.
	    				constantUtils.setFlbj_rzjl_wh(1);
						// The margin below the control load shrinks as getIniMaxHz() grows. For
						// example, with IniBjHz 1000 and IniBzLim 50, a max of 4000 gives 900,
						// 8000 gives 950 and 20000 gives 975.
						if(constantUtils.getIniMaxHz() <= 5000){
					    	iDian = constantUtils.getIniBjHz() - constantUtils.getIniBzLim() * 2f;
					    }else if(constantUtils.getIniMaxHz() > 5000 && constantUtils.getIniMaxHz() <= 10000){
					    	iDian = constantUtils.getIniBjHz() - constantUtils.getIniBzLim();
					    }else{
							iDian = constantUtils.getIniBjHz() - constantUtils.getIniBzLim() * 0.5f;
					    }
						// Flbj_rzjl_dd only moves forward, from 1 to 2 to 3. It only moves from 1
						// to 2 once the load reaches iDian, so a value other than 1 is never
						// changed here.
						if (constantUtils.getTempHZ() >= iDian){
						    if(constantUtils.getFlbj_rzjl_dd() == 1){
						    	constantUtils.setFlbj_rzjl_dd(2);
							}	
						}
						// State 2 lasts for one call only. It logs the entry once and then moves
						// to 3.
						if(constantUtils.getFlbj_rzjl_dd() == 2){
						    String fitLogInfo = "进入点动状态--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--点动值："+String.format("%.2f",iDian);
						    CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
							constantUtils.setFlbj_rzjl_dd(3);
						}
						// Once in state 3, the loading branch below is skipped for good. Only a
						// status log is written, on ticks that are multiples of 10.
						if(constantUtils.getFlbj_rzjl_dd() == 3){
							if(constantUtils.getFlbj_ybgzjs() % 10 == 0){
							    String fitLogInfo = "点动状态--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--点动值："+String.format("%.2f",iDian);
						    	CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
							}		
						}else{
		    		        // With exactly 3, only the K value list is updated. Turning-point and
		    		        // lift detection run only from 4 upward.
		    		        if(minlchj == 3){
		    		            if(constantUtils.getFlbj_ybgzjs() == 0){
		    		                // The start-of-loading line is logged only when the speed is
		    		                // positive and none of the three flags is set.
		    		                if(constantUtils.getYbSpeed() > 0 && !constantUtils.isSdjy() && !constantUtils.isSdxy() && !constantUtils.isCxyb()){
		    		                    String fitLogInfo = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist());
		    		                    CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
		    		                }
		    		            }else if(constantUtils.getFlbj_ybgzjs() == 10){
		    		            	// Records the load at second 10 as the base for the increment
		    		            	// taken at second 20.
		    		            	constantUtils.setFlbj_10shz(constantUtils.getTempHZ()); 
		    		                String fitLogInfo = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist());
		    		                CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
		    		            }else if(constantUtils.getFlbj_ybgzjs() == 20){
		    		            	// Replaces the last entry of the K value list with the load
		    		            	// gained between seconds 10 and 20. For example, 520.00 -
		    		            	// 500.00 gives "20.00". The list must not be empty here, or
		    		            	// set() throws IndexOutOfBoundsException. The updated list is
		    		            	// then saved under "upklist".
		    		            	constantUtils.getFlbj_upklist().set(constantUtils.getFlbj_upklist().size() - 1, String.format("%.2f", constantUtils.getTempHZ() - constantUtils.getFlbj_10shz()));
		    		    			constantUtils.getMysqlconfig().addConfig(constantUtils.getCfgtbname(), "upklist",CommonClass.strlisttostr(constantUtils.getFlbj_upklist()));
		    		                String fitLogInfo = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist());
		    		                CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
		    		            }
		    		        }else if(minlchj >= 4){
		    		            if(constantUtils.getFlbj_ybgzjs() == 0){
		    		                if(constantUtils.getYbSpeed() > 0 && !constantUtils.isSdjy() && !constantUtils.isSdxy() && !constantUtils.isCxyb()){
		    		                    String fitLogInfo = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--控载值："+String.format("%.2f",constantUtils.getIniBjHz())+"--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist());
		    		                    CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
		    		                }
		    		            }else{
		    		            	if(constantUtils.getFlbj_ybgzjs() >= 10){
		    		            		if(constantUtils.getFlbj_ybgzjs() == 10){
			    		            		constantUtils.setFlbj_10shz(constantUtils.getTempHZ()); 
		    		            		}else if(constantUtils.getFlbj_ybgzjs() == 20){
		    		            			constantUtils.getFlbj_upklist().set(constantUtils.getFlbj_upklist().size() - 1, String.format("%.2f", constantUtils.getTempHZ() - constantUtils.getFlbj_10shz()));
		    		    			        constantUtils.getMysqlconfig().addConfig(constantUtils.getCfgtbname(), "upklist",CommonClass.strlisttostr(constantUtils.getFlbj_upklist()));
		    		            		}
		    		            		
			    		                // Flbj_zchenjiang 0 means not yet decided. Samples go into
			    		                // the lists every 10 ticks. A value of 1 switches to lift
			    		                // checks every 2 ticks. A value of 2 matches neither
			    		                // branch, so nothing more happens.
			    		                if(constantUtils.getFlbj_zchenjiang() == 0){
			    		                    if(constantUtils.getFlbj_ybgzjs() % 10 == 0){
			    		                    	constantUtils.getFlbj_hzlist().add(String.format("%.2f", constantUtils.getTempHZ()));
			    		                    	constantUtils.getFlbj_pjwylist().add(String.format("%.2f", constantUtils.getPjwy()));
			    		                    	constantUtils.getFlbj_lxwylist().add(String.format("%.1f",constantUtils.getTempLxwy()));
			    		                        String fitLogInfo = "加载：" + String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载列表：" + CommonClass.strlisttostr(constantUtils.getFlbj_hzlist()) + "--平均位移列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_pjwylist()) + "--拉线位移列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_lxwylist()) + "--K值列表："+ CommonClass.strlisttostr(constantUtils.getFlbj_upklist()) + "--K值："+ String.valueOf(constantUtils.getFlbj_upk());
			    		                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo);
			    		                        // The lists are trimmed to three entries at the end
			    		                        // of each sample. Sizes 1 and 2 therefore occur only
			    		                        // for the first two samples, which set up the
			    		                        // reference K.
			    		                        if(constantUtils.getFlbj_hzlist().size() == 1){
			    		                            // The previous level's K is the second-to-last
			    		                            // entry. It is used only if it is numeric and
			    		                            // greater than 0. Otherwise -10000 marks it as
			    		                            // unusable.
			    		                            if(constantUtils.getFlbj_upklist().size() >= 2 && CommonClass.isNumber(constantUtils.getFlbj_upklist().get(constantUtils.getFlbj_upklist().size()-2)) && !(Float.valueOf(constantUtils.getFlbj_upklist().get(constantUtils.getFlbj_upklist().size()-2)) <= 0)){
			    		                            	float fTemp = Float.valueOf(constantUtils.getFlbj_upklist().get(constantUtils.getFlbj_upklist().size()-2)).floatValue();
			    		                            	constantUtils.setFlbj_upk(fTemp);
			    		                            }else{
			    		                            	// -10000 marks a missing or invalid previous K value
			    		                            	constantUtils.setFlbj_upk(-10000f);
			    		                            }
			    		                        }else if(constantUtils.getFlbj_hzlist().size() == 2){
			    		                            float fTemp = constantUtils.getFlbj_upk();
			    		                            // With no usable previous K, the first 10-tick load
			    		                            // increment becomes K. The call then returns early,
			    		                            // so no turning point is counted on this sample.
			    		                            if(fTemp <= -10000){
			    		                                //********上级K值小于零
			    		                                if(constantUtils.getFlbj_rzjl_kerr() == 1){
			    		                                    String fitLogInfo2 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--上一级K值小于等于0无效";
			    		                                    CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo2);
			    		                                    constantUtils.setFlbj_rzjl_kerr(2);
			    		                                }
			    		                                float f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
			    		                                float f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                                constantUtils.setFlbj_upk(f5 - f4);
			    		                                return false;
			    		                            }else{
			    		                                float f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
			    		                                float f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                                // An increment below 30% of K counts toward a
			    		                                // turning point. For example, with K = 20 a rise of
			    		                                // 5 is below 6 and counts. Any larger rise resets
			    		                                // the count and makes that rise the new K.
			    		                                if (f5 - f4< fTemp * 0.3f){
					    		                            constantUtils.setFlbj_guaidian(constantUtils.getFlbj_guaidian() + 1);
			    		                                }else{
			    		                                    constantUtils.setFlbj_guaidian(0);
			    		                                    // Re-reads the same two entries, so K becomes the
			    		                                    // latest increment.
			    		                                    f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
			    		                                    f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                                    constantUtils.setFlbj_upk(f5 - f4);
			    		                                }
			    		                            }
			    		                        }
			    		                        if(constantUtils.getFlbj_hzlist().size() >= 3){
		    		                                float f3 = constantUtils.getFlbj_upk();
		    		                                float f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
		    		                                float f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                            if (f5 - f4 < f3 * 0.3f){
					    		                            constantUtils.setFlbj_guaidian(constantUtils.getFlbj_guaidian() + 1);
			    		                            }else{
			    		                                constantUtils.setFlbj_guaidian(0);
			    		                                f4 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 2)).floatValue();
			    		                                f5 = Float.valueOf(constantUtils.getFlbj_hzlist().get(constantUtils.getFlbj_hzlist().size() - 1)).floatValue();
			    		                                constantUtils.setFlbj_upk(f5 - f4);
			    		                            }
			    		                        }
			    		                        // The check is an exact match, so it acts only on
			    		                        // the sample where the second consecutive small
			    		                        // increment arrives. A third one skips it.
			    		                        if (constantUtils.getFlbj_guaidian() == 2){
		    		                                String fitLogInfo2 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--出现拐点";
		    		                                CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo2);
		    		                                // The settlement decision needs three averaged
		    		                                // displacement samples. With fewer, Flbj_zchenjiang
		    		                                // stays 0 and detection continues.
		    		                                if(constantUtils.getFlbj_pjwylist().size() >= 3){
		    		                                	float f1 = Float.valueOf(constantUtils.getFlbj_pjwylist().get(constantUtils.getFlbj_pjwylist().size() - 3)).floatValue();
		    		                                	float f2 = Float.valueOf(constantUtils.getFlbj_pjwylist().get(constantUtils.getFlbj_pjwylist().size() - 2)).floatValue();
		    		                                	float f3 = Float.valueOf(constantUtils.getFlbj_pjwylist().get(constantUtils.getFlbj_pjwylist().size() - 1)).floatValue();
		    		                                    // No settlement means both recent steps are at most
		    		                                    // 0.5. For example, 3.0, 3.4, 3.8 counts as no
		    		                                    // settlement, and 3.0, 3.7, 3.9 counts as
		    		                                    // settlement.
		    		                                    if (f2 - f1 <= 0.5f && f3 - f2 <= 0.5f){
		    		                                    	constantUtils.setFlbj_zchenjiang(1);
		    		                                        String fitLogInfo3 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--桩身未沉降";
		    		                                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo3);
		    		                                    }else{
		    		                                    	constantUtils.setFlbj_zchenjiang(2);
		    		                                        String fitLogInfo3 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--桩身沉降";
		    		                                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo3);
		    		                                    }
		    		                                }
		    		                                if(constantUtils.getFlbj_zchenjiang() == 1){
		    		                                    // Lift is measured only when getLxwytd() is 1 and
		    		                                    // getLxwygzbj() is at most 15.
		    		                                    if(constantUtils.getLxwytd() == 1 && constantUtils.getLxwygzbj() <= 15){
		    		                                        // If the list is empty, it is seeded with the
		    		                                        // current reading. The lift is then 0 and the result
		    		                                        // is false.
		    		                                        if(constantUtils.getFlbj_lxwylist().size() <= 0){
		    		                                        	constantUtils.getFlbj_lxwylist().add(String.format("%.1f",constantUtils.getTempLxwy()));
		    		                                        }
		    		                                        // Lift is measured from the oldest kept reading
		    		                                        // against the current one. For example, 112.5 -
		    		                                        // 100.0 = 12.5, which exceeds 10 and returns true.
		    		                                        float fOldLxwy = Float.valueOf(constantUtils.getFlbj_lxwylist().get(0)).floatValue();
		    		                                        float fNowLxwy = constantUtils.getTempLxwy();
		    		                                        constantUtils.setFlbj_taiqi(fNowLxwy-fOldLxwy);
		    		                                        String fitLogInfo4 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--反力装置抬起：" + String.format("%.1f",fNowLxwy-fOldLxwy);
		    		                                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo4);
		    		                                        if((fNowLxwy-fOldLxwy) > 10){
		    		                                            return true;
		    		                                        }
		    		                                    }
		    		                                } 
		    		                            }
			    		                        // keep only the last three records of each list
			    		                        if(constantUtils.getFlbj_hzlist().size() >= 3){
			    		                        	constantUtils.getFlbj_hzlist().subList(0, constantUtils.getFlbj_hzlist().size() - 3).clear();
			    		                        }
			    		                        if(constantUtils.getFlbj_pjwylist().size() >= 3){
			    		                        	constantUtils.getFlbj_pjwylist().subList(0, constantUtils.getFlbj_pjwylist().size() - 3).clear();
			    		                        }
			    		                        if(constantUtils.getFlbj_lxwylist().size() >= 3){
			    		                        	constantUtils.getFlbj_lxwylist().subList(0, constantUtils.getFlbj_lxwylist().size() - 3).clear(); 
			    		                        }
			    		                    }
		    		                    }else{
		    		                    	if(constantUtils.getFlbj_zchenjiang() == 1){
		    		                            // After no settlement is found, the lists are no
		    		                            // longer refilled. Lift is rechecked every second
		    		                            // tick against the first reading still kept.
		    		                            if(constantUtils.getFlbj_ybgzjs() % 2 == 0){
		    		                                if(constantUtils.getLxwytd() == 1 && constantUtils.getLxwygzbj() <= 15){
		    		                                        if(constantUtils.getFlbj_lxwylist().size() <= 0){
		    		                                        	constantUtils.getFlbj_lxwylist().add(String.valueOf(constantUtils.getTempLxwy()));
		    		                                        }
		    		                                        float fOldLxwy = Float.valueOf(constantUtils.getFlbj_lxwylist().get(0)).floatValue();
		    		                                        float fNowLxwy = constantUtils.getTempLxwy();
		    		                                        constantUtils.setFlbj_taiqi(fNowLxwy-fOldLxwy);
		    		                                        String fitLogInfo2 = "加载："+ String.valueOf(constantUtils.getFlbj_ybgzjs()) + "秒--荷载值："+String.format("%.2f",constantUtils.getTempHZ())+"--平均位移值："+String.format("%.2f",constantUtils.getPjwy())+"--拉线位移值："+String.format("%.1f",constantUtils.getTempLxwy())+"--反力装置抬起：" + String.format("%.1f",fNowLxwy-fOldLxwy);
		    		                                        CommonClass.ToFlbj_Rz(constantUtils, 1, fitLogInfo2);
		    		                                        if((fNowLxwy-fOldLxwy) > 10){
		    		                                            return true;
		    		                                        }
		    		                                }
		    		                            }
		    		                        }
		    		                    }	
	    		                	}	
	    		            	}
	    		        	}
	    				}
		    		}
				}
			} 
		}
		// Every path that did not detect a lift above 10 ends here. This includes all the
		// preconditions above that were not met.
		return false;
    }
}
