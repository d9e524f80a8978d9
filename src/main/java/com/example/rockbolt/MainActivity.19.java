package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.DaifashujuData;
import com.example.rockbolt.utils.Mglistinfo;
import com.example.rockbolt.utils.ShuJuChenJiang;
import com.example.rockbolt.utils.ShuJuJiLu;
import com.example.rockbolt.utils.WenJianEntity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MainActivity extends Activity{
	private Button[] btnqd=new Button[3];
	private Button btnZtcs;//暂停测试
	private ConstantUtils ctu;//用于管理公共参数
	private int gzcount1=0;
	private int gzcount2=0;
	/**
	 * This method is called when an activity you launched exits,
	 * giving you the requestCode you started it with, the resultCode it returned,
	 * and any additional data from it.  The resultCode will be RESULT_CANCELED
	 * if the activity explicitly returned that, didn't return any result, or crashed
	 * during its operation.
	 * <p/>
	 * You will receive this call immediately before onResume() when your
	 * activity is re-starting.
	 * <p/>
	 *
	 * @param requestCode The integer request code originally supplied to
	 *                    startActivityForResult(), allowing you to identify who this
	 *                    result came from.
	 * @param resultCode  The integer result code returned by the child activity
	 *                    through its setResult().
	 * @param data        An Intent, which can return result data to the caller
	 *                    (various data can be attached to Intent "extras").
	 * @see #startActivityForResult
	 * @see #createPendingResult
	 * @see #setResult(int)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data==null) return;
		Bundle bundle =data.getExtras();
		String mlh=bundle.getString("mlh", "");
		//弹出自定义提示框回复结果处理事件
		if(mlh.equals("qyztjcbz")){
			//处理 模具坐标页面的确定事件
			if (resultCode == RESULT_OK) {
				ctu.setZanTingzd(false);
				btnZtcs.setText("暂停测试");

				CommonClass.iniBaojing(ctu);

				ctu.setQyztjcbz(true);// 测试初始化开始
			}
		}else if(mlh.equals("spjz_start")){
			CommonClass.Parcurctr=1;
			ctu = CommonClass.Par[CommonClass.Parcurctr];
			//处理第二个实时 当前状态设置为启动
			if (resultCode == RESULT_OK) {
				Intent localIntent = new Intent();
				localIntent.setClass(this, SearchwirelessActivity.class);
				startActivity(localIntent);
				overridePendingTransition(0,0);
			}
		}else if(mlh.equals("spjz_append")){
			CommonClass.Parcurctr=1;
			ctu = CommonClass.Par[CommonClass.Parcurctr];
			//增加点击事件
			if (resultCode == RESULT_OK) {
				//将上级控载增长一级，并进行记忆
				ctu.setsTatus(4);
				//最大级后追加一级控载
				ArrayList<ShuJuChenJiang> lst_hzb = CommonClass.Getlst_hzb(ctu, ctu.getLst_cjb());
				//找到最后一个本级极值，然后和倒数第二个进行比较
				if(lst_hzb.size()>=2) {
					ShuJuChenJiang hzb = lst_hzb.get(lst_hzb.size() - 1);
					ShuJuChenJiang hzbup = lst_hzb.get(lst_hzb.size() - 2);
					//取出本级控载值
					Mglistinfo kzup = ctu.getLst_mg().get(ctu.getMgjbnum() - 1);//更小一些一些的控载值
					Mglistinfo kznow = ctu.getLst_mg().get(ctu.getMgjbnum());
					// A clone is taken so that changing kznew's load leaves kznow, still in the
					// list, untouched.
					Mglistinfo kznew = (Mglistinfo) kznow.clone();
					float kzjg;
					// Doubles the next step only when this level's displacement increment is at
					// least 1.5 times the previous one, e.g. 0.9 vs 0.6; the hzbup > 0 test keeps
					// a zero previous increment from triggering it.
					if((hzb.getBjwy()>=1.5f*hzbup.getBjwy())&&(hzbup.getBjwy()>0f)){
						kzjg = kznow.getKzhz() - kzup.getKzhz();
						// Converts the gap to hundredths with rounding, e.g. a gap of 0.12 gives
						// 12, so the halving below applies only when the gap is at least 0.10.
						int ikzjg=(int)(kzjg*100+0.5f);
						if(ikzjg>=10)//整数部分大于10 如果间隔小于10就不用除2
						kznew.setKzhz(kznow.getKzhz() + (kzjg)/2);
						else
							kznew.setKzhz(kznow.getKzhz() + (kzjg));
					}else{
						kzjg = kznow.getKzhz() - kzup.getKzhz();
						kznew.setKzhz(kznow.getKzhz() + (kzjg));
					}
					kznow.setBzdhz(0);//本级作为最大级不能在极小一级使用
					// The new level goes right after the current index, so mgjbnum + 1 now holds
					// kznew; the list is saved to config straight after so the stored series
					// matches.
					ctu.getLst_mg().add(ctu.getMgjbnum() + 1, kznew);//在新的控载级别插入新格式
					ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "kzxl", CommonClass.mglisttostr(ctu.getLst_mg()));
					//记录最大级的变化，增加新的错误

					String log="最大级后追加一级--"+"本级控载："+ String.format("%.2f", hzb.getKzhz()) + "--前级控载："+ String.format("%.2f", hzbup.getKzhz())+
							"--本级位移增量："+String.format("%.2f", hzb.getBjwy())+"--前级位移增量："+String.format("%.2f", hzbup.getBjwy())+
							"--比值倍数："+String.format("%.2f",hzb.getBjwy()/hzbup.getBjwy());
					Log.i("bjzj",log);
					CommonClass.Tobj_zj_Rz(ctu,1,log);
				}
			}else if(resultCode==RESULT_CANCELED){
				//中断测试
				ctu.setsTatus(4);
			}
		}else if(mlh.equals("sdfz_dialog")){
			CommonClass.Parcurctr=1;
			ctu = CommonClass.Par[CommonClass.Parcurctr];
			if (resultCode == RESULT_OK) {
				//手动捕捉并记录
				//求本级荷载的最大值根据最大值确定新的断裂荷载值
				ShuJuJiLu hzmin=ctu.getBj_zjhzlist().get(0);
				ShuJuJiLu hzmax=ctu.getBj_zjhzlist().get(0);
				float hzavg=ctu.getBj_zjhzlist().get(0).getHz();
				for(int j=1;j<ctu.getBj_zjhzlist().size();j++){
					if(ctu.getBj_zjhzlist().get(j).getHz()>hzmax.getHz())
					{
						hzmax=ctu.getBj_zjhzlist().get(j);
					}
					if(ctu.getBj_zjhzlist().get(j).getHz()<hzmin.getHz())
					{
						hzmin=ctu.getBj_zjhzlist().get(j);
					}
					// hzavg ends as a sum, not an average, and is not read later in this branch.
					hzavg= hzavg+ctu.getBj_zjhzlist().get(j).getHz();
				}
				ctu.setBj_zj_state("sdfz");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
				//最大级的记录-系数为1
				ctu.setBj_zj_fz(hzmax);
				ctu.getBj_zj_fz().setHyy(1.0f);
				CommonClass.JiLu(ctu);
				//最小级的记录-系数为1
				ctu.setBj_zj_fz(hzmin);
				ctu.getBj_zj_fz().setHyy(1.0f);
				CommonClass.JiLu(ctu);
				//位移增量大的也记录
				int j;
				for (j=0;j<ctu.getBj_zjhzlist().size();j++){
					float ljwy=0.0f;
					if(ctu.getLst_cjb().size()>0)
						ljwy=ctu.getLst_cjb().get(ctu.getLst_cjb().size()-1).getLjwy();
					//当前记录点位移增加排除一些不必要的记录 减少记录的量
					if(ctu.getBj_zjhzlist().get(j).getHtp1()-ljwy>=0.5f)
					{
						ctu.setBj_zj_fz(ctu.getBj_zjhzlist().get(j));
						ctu.getBj_zj_fz().setHyy(1.0f);
						CommonClass.JiLu(ctu);
					}
				}
				//绘制成长曲线图
				ctu.setBj_zj_fz(hzmax);//用最大级进行成长曲线图的绘制
				CommonClass.MingJiao(ctu, 0, this);//绘制成长曲线 清理

				String log="手动捕捉并记录剪切荷载峰值："+ String.format("%.2f", ctu.getBj_zj_fz().getHz())+
						"--水平实时荷载："+String.format("%.2f", ctu.getTempHZ())+
						"--水平上级控载："+String.format("%.2f", ctu.getIniBjHz()-ctu.getJz_sl());
				Log.i("bjzj",log);
				CommonClass.Tobj_zj_Rz(ctu,1,log);
			}
		}else if(mlh.equals("limwy_append")){
			CommonClass.Parcurctr = 1;
			ctu = CommonClass.Par[CommonClass.Parcurctr];
			//增加点击事件
			if (resultCode == RESULT_OK) {
				//记录最大级的变化，增加新的错误
				if(ctu.getBj_zj_sp_type()==0)
					ctu.setBj_zj_sp_type(1);
				else if(ctu.getBj_zj_sp_type()==1)
					ctu.setBj_zj_sp_type(2);
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_sp_type", String.valueOf(ctu.getBj_zj_sp_type()));
				ctu.setsTatus(1);
				ctu.setBj_zj_state("jl_by_wy");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
			}else if(resultCode==RESULT_CANCELED){
				//退出测试 模具需要重新调整
				int tphz=(int)(0.5f+ctu.getTempHZ()*100) ;//  换成int再处理
				//寻找上一级最近的控载级 去掉有极大值的
				for(int ulist=0;ulist<ctu.getLst_mg().size();ulist++) {
					int mgval=(int)(0.5f+ctu.getLst_mg().get(ulist).getKzhz()*100);//换成int型来处理
					// Only levels flagged 2 or 3 are candidates, and the first one in list order
					// below the current load is taken; if none qualifies, mgjbnum and status stay
					// unchanged.
					if ((ctu.getLst_mg().get(ulist).getBzdhz() == 2) || (ctu.getLst_mg().get(ulist).getBzdhz() == 3)) {
						if (tphz > mgval) {
							ctu.setMgjbnum(ulist);
							float inihz = ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz();
							// Xz_sl must be computed from the old IniBjHz before IniBjHz is
							// overwritten two lines below.
							ctu.setXz_sl(Math.abs(inihz - ctu.getIniBjHz()));
							ctu.setsTatus(5);
							ctu.setwOk(true);
							ctu.setIniBjHz(inihz);
							break;
						}
					}
				}
				ctu.setBj_zj_state("spxz_course");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
			}
		}else if(mlh.equals("mc_dialog")){
			if (resultCode == RESULT_OK) {
				CommonClass.Parcurctr = 1;
				ctu = CommonClass.Par[CommonClass.Parcurctr];
				//配置物料代号
				ctu.setBj_zj_sp_type(10000);
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_sp_type", String.valueOf(ctu.getBj_zj_sp_type()));
				//设置当前账号
				ctu.setCurzh(CommonClass.Par[0].getCurzh() + "(spmc)");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "curzh", ctu.getCurzh());
				Intent localIntent = new Intent();
				localIntent.setClass(this, SearchwirelessActivity.class);
				startActivity(localIntent);
				overridePendingTransition(0,0);
			}else if(resultCode==RESULT_CANCELED){
				//退出测试指定级别
				CommonClass.Parcurctr = 1;
				ctu = CommonClass.Par[CommonClass.Parcurctr];
				ctu.setBj_zj_state("czxz_course");
				ctu.getMysqlconfig().addConfig(ctu.getCfgtbname(), "bj_zj_state", ctu.getBj_zj_state());
				// The state is written on channel 1, then the level search below runs on channel
				// 0's ctu, so the order of these switches decides which channel gets changed.
				CommonClass.Parcurctr = 0;
				ctu = CommonClass.Par[CommonClass.Parcurctr];
				// Compares against channel 0's current control level rather than a live reading.
				int czjkz=(int)(0.5f+ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz()*100);//换成int型来处理
				//寻找上一级最近的控载级 去掉有极大值的
				for(int ulist=0;ulist<ctu.getLst_mg().size();ulist++) {
					int mgval=(int)(0.5f+ctu.getLst_mg().get(ulist).getKzhz()*100);//换成int型来处理
					if ((ctu.getLst_mg().get(ulist).getBzdhz() == 2) || (ctu.getLst_mg().get(ulist).getBzdhz() == 3)) {
						if (czjkz > mgval) {
							ctu.setMgjbnum(ulist);
							float inihz = ctu.getLst_mg().get(ctu.getMgjbnum()).getKzhz();
							ctu.setXz_sl(Math.abs(inihz - ctu.getIniBjHz()));
							ctu.setsTatus(5);
							ctu.setwOk(true);
							ctu.setIniBjHz(inihz);
							break;
						}
					}
				}

			}
		}
	}

	//设置按钮的点击事件
	private void setbtn1_3Click(int i) {
		// Copied into a final local so the anonymous listener can capture it; each button selects
		// its own channel in Par.
		final int ii = i;
		btnqd[ii].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 当前cksl改变
				CommonClass.Parcurctr = ii;
				ctu = CommonClass.Par[CommonClass.Parcurctr];
				gzcount1 = 0;//清除数据错误个数
				// Setting gzcount1 to 0 clears the data error count and setting gzcount2 to 2 sets
				// the processing flag whenever the channel is switched.
				gzcount2 = 2;//数据处理判断标志
				// 初始化时，索引需要重新确定
				ShowView();
				BaoJing();
				// 信息提示
				ShowInfo(ctu);
			}
		});
	}

	/**
	 * 启动自定义对话框
	 */
	private void getCustomDialog(ConstantUtils constantUtils,String mlh, String tvtitle, String tvmessage, String btntitle,String biaoshi) {
		// 初始化，数据处理重新开始
		int requstcode = constantUtils.getCkqbh1_3() + 1;
		Intent localIntent = new Intent(MainActivity.this,
				CustomDialogActivity.class);
		Bundle bd = new Bundle();

		bd.putString("mlh", mlh);
		bd.putInt("ckqbh1_3", constantUtils.getCkqbh1_3());
		bd.putString("tvtitle", tvtitle);
		bd.putString("tvmessage", tvmessage);
		bd.putString("btntitle", btntitle);
		bd.putString("biaoshi",biaoshi);

		localIntent.putExtras(bd);
		startActivityForResult(localIntent, requstcode);
		overridePendingTransition(0, 0);
	}

	// 更新待发商品或日志的数据，sttp=0更新商品 否则日志
	private void updatedfsj(ConstantUtils constantUtils,String[] hyChild,int sttp) {
		if (sttp==0) {
			// 成功的包含处理程序 处理第一个服务器返回的字段信息
			constantUtils.setGprsTips("");
			constantUtils.setGprsTipsMain("");
			constantUtils.setGprsErr("");
			// gprstest 为true时表示是测试命令，商品数据部分不需处理
			if (constantUtils.getLst_GPRS().size() > 0) {
				String lsh = constantUtils.getLst_GPRS().get(0).getLsh();
				String zh = constantUtils.getLst_GPRS().get(0).getZh();
				WenJianEntity wj=new WenJianEntity();
				wj=constantUtils.getMysqldfwj().selectIndexesValue(lsh,zh);
				int num=0;
				// 增加提示信息的接收处理 将提示信息分出来为不同的提示框
				if (hyChild.length < 7) {
					num=1;// 处理一行，去掉第一行
					if (constantUtils.getLst_GPRS().size() > 0) {// 没有处理的商品集合
						constantUtils.getLst_GPRS().remove(0);// 将已处理了的商品去掉
					}
				}else{
					// 获取提示信息 判断提示类别 判断有没有提示信息在内 格式为1， 后面的是信息提示
					String sTempint = hyChild[6].substring(0,1);
					String sTemp = hyChild[6].substring(1);
					// 判断提示类别的值是不是整数 和提示信息是不是
					if(CommonClass.isInteger(sTempint)&&!sTemp.equals(""))
					{
						constantUtils.setGprsTips(sTempint);
						constantUtils.setGprsTipsMain(sTemp);//主信息
					}
					// gprs测试的时候直接记录，pc服务器的数据不做处理
					if(constantUtils.isGprstest())
					{//测试命令返回信息，处理完商品信息
						if(hyChild[1].equals(lsh)&&
								hyChild[2].equals(zh)&&
								hyChild[5].equals("1"))// 最后一个状态为1
						{// 测试时使用即操作为更新
							constantUtils.getLst_GPRS().clear();
						}
						return;//测试时候直接返回，不处理数据 ，
					}
					// Any mismatch with the queued head returns without changing the queue or the
					// stored counts.
					if((!wj.getBak1().equals(hyChild[0]))// sn号不同
							||(!lsh.equals(hyChild[1]))// 流水号不相等
							||(!zh.equals(hyChild[2]))// 账号不同
							||(!CommonClass.isInteger(hyChild[3]))
							||(!CommonClass.isInteger(hyChild[4])))
					{
						return;
					}
					// 处理成功还是失败和伺服器的处理
					if (hyChild[5].equals("1")) {
						// Removes one row per number from the head's Xuhao up to the returned end
						// Xuhao, e.g. 5 to 8 removes 4; if the end is below the start, nothing is
						// removed.
						int XhStart=constantUtils.getLst_GPRS().get(0).getXuhao();
						int XhEnd=Integer.parseInt(hyChild[4]);
						for(int i1=XhStart;i1<=XhEnd;i1++)
						{
							// 处理过的数据 去掉
							if (constantUtils.getLst_GPRS().size() > 0) {// 没有处理的商品集合
								constantUtils.getLst_GPRS().remove(0);// 将已处理了的商品去掉
							}
							num++;//处理了一行
						}
					}
				}
				if((CommonClass.isInteger(wj.getSum()))&&
						(CommonClass.isInteger(wj.getNotsum())))
				{
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					// 获取当前时间 并且进行赋值
					String now = formatter.format(constantUtils.getCurTime());
					wj.setLasttime(now);
					// 更新未处理个数
					wj.setNotsum(String.valueOf(Integer.parseInt(wj.getNotsum())-num));
					constantUtils.getMysqldfwj().updateIndexes(wj);
				}
			}
		} else {// 成功的包含处理程序 处理日志记录
			if(constantUtils.getLst_GPRS_rz().size()>0)
			{
				// 成功的包含处理程序 处理第一个服务器返回的字段信息
				String lsh=constantUtils.getLst_GPRS_rz().get(0).getLsh();
				String zh=constantUtils.getLst_GPRS_rz().get(0).getZh();
				WenJianEntity wj=new WenJianEntity();
				wj=constantUtils.getMysqlrz().selectIndexesValue(lsh,zh);
				int num=0;
				if (hyChild.length < 6) {
					num=1;// 处理一行，去掉第一行
					if (constantUtils.getLst_GPRS_rz().size() > 0) {// 没有处理的日志集合
						constantUtils.getLst_GPRS_rz().remove(0);// 将已处理了的日志去掉
					}
				}else{
					if((!wj.getBak1().equals(hyChild[0]))// sn号不同
							||(!lsh.equals(hyChild[1]))// 流水号不相等
							||(!zh.equals(hyChild[2]))// 账号不同
							||(!CommonClass.isInteger(hyChild[3]))
							||(!CommonClass.isInteger(hyChild[4])))
					{
						return;
					}
					// 处理成功还是失败和伺服器的处理
					if(hyChild[5].equals("1"))
					{
						int XhStart=constantUtils.getLst_GPRS_rz().get(0).getXuhao();
						int XhEnd=Integer.parseInt(hyChild[4]);
						for(int i1=XhStart;i1<=XhEnd;i1++)
						{
							// 处理过的数据 去掉
							if (constantUtils.getLst_GPRS_rz().size() > 0) {// 没有处理的日志集合
								constantUtils.getLst_GPRS_rz().remove(0);// 将已处理了的日志去掉
							}
							num++;//处理了一行
						}
					}
				}
				if(CommonClass.isInteger(wj.getSum())&&
						CommonClass.isInteger(wj.getNotsum()))
				{
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					// 获取当前时间 并且进行赋值
					String now = formatter.format(constantUtils.getCurTime());
					wj.setLasttime(now);
					// 更新未处理个数
					wj.setNotsum(String.valueOf(Integer.parseInt(wj.getNotsum())-num));
					constantUtils.getMysqlrz().updateIndexes(wj);
				}
			}
		}

	}

}
