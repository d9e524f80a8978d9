package com.example.rockbolt;

import android.app.Activity;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

public class MainActivity extends Activity {
	/* 构造 82 字节的下发帧 buf2：
	 * 控制字、保险值、工作时间、状态灯、启动板号、传感器系数、轮流传送的参数、
	 * 外压板号、清零字节以及八路来信号的系数和初始值。
	 */
	protected byte[] Writes_1To3_data(ConstantUtils constantUtils) {
		// The frame is always 82 bytes. Any byte not written below stays zero, and byte 81 is
		// never set here.
		int buf2len=82;
		byte[] buf2=new byte[buf2len];
		byte[] bhz;
		float kzhz=0;//快转慢停转数
		float ddzhi=0;//断电置零频率
		float bzxx=0;//码值下限
		int ikzhz=0, ibzxx=0,iddzhi=0;
		byte AddnumByte=0;//钻杆加减标志（bit0）
		float jz_sl=0,xz_sl=0;
		int ijz_sl=0,ixz_sl=0;
		// 保险传感器启用或数字压力类型时计算保险值，否则只发送控制字
		if(constantUtils.isProbeginer() || constantUtils.isSZyyType()) {
			// 保险值
			bzxx=constantUtils.getIniBzLim();
			// 微调模式
			if(constantUtils.getDbYl()==2 || constantUtils.getDbYl()==3) {
				kzhz=constantUtils.getIniBjHz();
				if(constantUtils.getpStyle()==4 && constantUtils.getsTatus()>=5) {
					kzhz=0;
				}
				if(constantUtils.getpStyle()==3 || constantUtils.getpStyle()==4 || constantUtils.getpStyle()==20 || constantUtils.getpStyle()==8) {
					if(constantUtils.getXunHuanCiShu()==1 && constantUtils.getJiaHeDengJi()==1) {
						AddnumByte=1;
					}
				} else if(constantUtils.getJiaHeDengJi()==1) {
					AddnumByte=1;
				}
			}else if(constantUtils.getsTatus()==1) {
				//快转慢停转数//
				kzhz=constantUtils.getIniBjHz();
				//断电置零频率//
				if(constantUtils.getIniMaxHz()<=5000){ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*2;}
				else if(constantUtils.getIniMaxHz()>5000&&constantUtils.getIniMaxHz()<=10000) {
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim();}
				else {ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*0.5f;}
				//正负欠压码值下限//
				bzxx=constantUtils.getIniBjHz();
				//钻杆快速加减//
				if(constantUtils.getJiaHeDengJi()==1) {AddnumByte=1;}
			}else if(constantUtils.getsTatus()==3||constantUtils.getsTatus()==2||constantUtils.getsTatus()==4||constantUtils.getsTatus()==0){
				//快转慢停转数//
				kzhz=constantUtils.getIniBjHz()-0.5f*bzxx;
				//断电置零频率//
				if(constantUtils.getIniMaxHz()<=5000){ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*2;}
				else if(constantUtils.getIniMaxHz()>5000&&constantUtils.getIniMaxHz()<=10000) {
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim();}
				else {ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*0.5f;}
				//正负欠压码值下限//
				bzxx=constantUtils.getIniBjHz()-bzxx;
			}else if(constantUtils.getsTatus()==5&&constantUtils.getDbYl()==1){		//加电压
				if(constantUtils.getpStyle()==4){
					//快转慢停转数//
					kzhz=bzxx;
					//断电置零频率//
					ddzhi=bzxx;
				}else	{
					//快转慢停转数//
					kzhz=constantUtils.getIniBjHz()+bzxx;
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()+bzxx;
					//正负欠压码值下限//
					bzxx=bzxx+constantUtils.getIniBjHz();
				}
			}else if(constantUtils.getsTatus()>5&&constantUtils.getDbYl()==1){	//加电压
				if(constantUtils.getpStyle()==4){
					//快转慢停转数//
					kzhz=bzxx;
					//断电置零频率//
					ddzhi=bzxx;
				}else	{
					//快转慢停转数//
					kzhz=constantUtils.getIniBjHz()+bzxx;
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()+bzxx;
					//正负欠压码值下限//
					bzxx=bzxx+constantUtils.getIniBjHz();
				}
			}else if(constantUtils.getsTatus()==5&&constantUtils.getDbYl()==0){		//减电压
				if(constantUtils.getpStyle()==4){
					//快转慢停转数//
					kzhz=0;
					//断电置零频率//
					ddzhi=0-constantUtils.getIniBzLim()*4;
					//正负欠压码值下限//
					bzxx=0;
				}else	{
					//快转慢停转数//
					kzhz=constantUtils.getIniBjHz();
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*4;
					//正负欠压码值下限//
					bzxx=constantUtils.getIniBjHz();
				}
			}
			else if(constantUtils.getsTatus()>5&&constantUtils.getDbYl()==0){		//减电压
				if(constantUtils.getpStyle()==4 ){
					//快转慢停转数//
					kzhz=0-bzxx;
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*4;
					//正负欠压码值下限//
					bzxx=0-bzxx;
				}else	{
					//快转慢停转数//
					kzhz=constantUtils.getIniBjHz()-bzxx;
					//断电置零频率//
					ddzhi=constantUtils.getIniBjHz()-constantUtils.getIniBzLim()*4;
					//正负欠压码值下限//
					bzxx=constantUtils.getIniBjHz()-bzxx;
				}
			}

			// 一孔快转慢停值
			if(constantUtils.getpStyle()!=0&&constantUtils.getpStyle()!=1&&constantUtils.getpStyle()!=5&&constantUtils.getpStyle()!=2
					&&constantUtils.getpStyle()!=7){
				if(constantUtils.getpStyle()==4){
					jz_sl=constantUtils.getIniBjHz();
					xz_sl=constantUtils.getIniBjHz();
				}else if(constantUtils.getpStyle()!=3&&constantUtils.getpStyle()!=6){
					jz_sl=constantUtils.getJz_sl();
					xz_sl=constantUtils.getXz_sl();
				}else{
					jz_sl=constantUtils.getJz_sl();
					xz_sl=constantUtils.getXz_sl();
				}
			}else if(constantUtils.isJzzdy()){
				jz_sl=constantUtils.getJz_sl();
				xz_sl=constantUtils.getXz_sl();
			}else{
				jz_sl=constantUtils.getIniDjHz();
				xz_sl=constantUtils.getIniDjHz()*2;
			}

			// 数字压力类型时按数字压力值计算
			if(constantUtils.isSZyyType()){
				if(constantUtils.getDbYl()!=2&&constantUtils.getDbYl()!=3){
					if(constantUtils.getSZyyStatus()==1){
						kzhz=constantUtils.getSZyy();
						if(constantUtils.getSZyy()<=5000){ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim()*2;}
						else if(constantUtils.getSZyy()>5000&&constantUtils.getSZyy()<=10000) {
							ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim();}
						else {ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim()*0.5f;}
						bzxx=constantUtils.getSZyy();
					}else if(constantUtils.getSZyyStatus()==3||constantUtils.getSZyyStatus()==2){
						// This uses bzxx as left by the branches above, so it must stay before
						// bzxx is overwritten below.
						kzhz=constantUtils.getSZyy()-0.5f*bzxx;
						if(constantUtils.getSZyy()<=5000){ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim()*2;}
						else if(constantUtils.getSZyy()>5000&&constantUtils.getSZyy()<=10000) {
							ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim();}
						else {ddzhi=constantUtils.getSZyy()-constantUtils.getIniBzLim()*0.5f;}
						bzxx=constantUtils.getSZyy()-bzxx;
					}
				}else{
					kzhz=constantUtils.getSZyy();
				}
				jz_sl=constantUtils.getSZyy();
				xz_sl=constantUtils.getSZyy();
			}

			// 按面积换算
			if(constantUtils.getpStyle()!=0&&constantUtils.getpStyle()!=8){
				if(constantUtils.getpStyle()==20){
					// A non-positive area is replaced and written back through the setter, so the
					// default persists for later calls.
					if(constantUtils.getBj_ybmj()<=0){constantUtils.setBj_ybmj(2000f);}
					kzhz=constantUtils.getBj_ybmj()*kzhz/10f;
					ddzhi=constantUtils.getBj_ybmj()*ddzhi/10f;
					bzxx=constantUtils.getBj_ybmj()*bzxx/10f;
					jz_sl=constantUtils.getBj_ybmj()*jz_sl/10f;
					xz_sl=constantUtils.getBj_ybmj()*xz_sl/10f;
				}else if(constantUtils.getpStyle()>20&&constantUtils.getpStyle()<=26){
					if(constantUtils.getBj_jqmj()<=0){constantUtils.setBj_jqmj(2500f);}
					kzhz=constantUtils.getBj_jqmj()*kzhz/10f;
					ddzhi=constantUtils.getBj_jqmj()*ddzhi/10f;
					bzxx=constantUtils.getBj_jqmj()*bzxx/10f;
					jz_sl=constantUtils.getBj_jqmj()*jz_sl/10f;
					xz_sl=constantUtils.getBj_jqmj()*xz_sl/10f;
				}
			}else{
				// A non-positive factor is stored back as 1, so later multiplications leave the
				// values unchanged.
				if(constantUtils.getfAria()<=0){constantUtils.setfAria(1f);}
				kzhz*=constantUtils.getfAria();
				ddzhi*=constantUtils.getfAria();
				bzxx*=constantUtils.getfAria();
				jz_sl*=constantUtils.getfAria();
				xz_sl*=constantUtils.getfAria();
			}

			// 传感器压力保险设定
			if(constantUtils.getCgqlx()!=3) {
				// 输入电压上升计算压力数字传感器保险
				if(constantUtils.getYljsfs()==1 || constantUtils.getYljsfs()==2) {
					float fhz=constantUtils.getCgqXs()*kzhz;
					if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
					// Truncating and then adding 1 rounds up, so 123.2 gives 124, and an exact
					// 123.0 also gives 124. The offset comes from HziniDat, indexed by the sensor
					// type. Type 2 first adds 800.
					ikzhz=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;	//加速时的压力数字传感器头转数保险值
					if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
						fhz=constantUtils.getCgqXs()*bzxx;
						// In fine-tune mode the tail value has no sensor offset and is rounded
						// half up instead of rounded up.
						ibzxx=(int)(fhz+0.5f);									//微调时的压力数字传感器尾转数保险值（1转/圈）
					}
					else{
						fhz=constantUtils.getCgqXs()*bzxx;
						if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
						ibzxx=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//其他状态时的压力数字传感器尾转数保险值
					}
					fhz=constantUtils.getCgqXs()*ddzhi;
					if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
					iddzhi=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//断电置零时的压力数字传感器尾转数保险值
					fhz=constantUtils.getCgqXs()*jz_sl;
					// The one-hole values use no sensor offset and are rounded to nearest, unlike
					// the head, tail and power-off values.
					ijz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
					fhz=constantUtils.getCgqXs()*xz_sl;
					ixz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
				}else if(constantUtils.getYljsfs()==3){			// 输入扭矩值计算压力数字传感器保险
					float fhz=constantUtils.getHgb()*kzhz+ constantUtils.getHga();
					// The float result is divided by Cgqlc/(1200*Cgqlmd). For example, Cgqlc 60
					// and Cgqlmd 0.05 give a divisor of 1. A zero Cgqlc makes the divisor 0 and
					// the result infinite.
					fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
					if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
					ikzhz=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;	//加速时的压力数字传感器头转数保险值
					if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
						fhz=bzxx*constantUtils.getHgb();
						fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
						ibzxx=(int)(fhz+0.5f);									//微调时的压力数字传感器尾转数保险值（1转/圈）
					}
					else{
						fhz=constantUtils.getHgb()*bzxx+constantUtils.getHga();
						fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
						if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
						ibzxx=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//其他状态时的压力数字传感器尾转数保险值
					}
					fhz=constantUtils.getHgb()*ddzhi+constantUtils.getHga();
					fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
					if(constantUtils.getCgqlx()==2){fhz=fhz+800;}
					iddzhi=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//断电置零时的压力数字传感器尾转数保险值
					fhz=constantUtils.getHgb()*jz_sl+constantUtils.getHga();
					fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
					ijz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
					fhz=constantUtils.getHgb()*xz_sl+constantUtils.getHga();
					fhz=fhz/(constantUtils.getCgqlc()/(1200*constantUtils.getCgqlmd()));
					ixz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
				}
			} else {
				// 输入推力值计算推力数字传感器保险
				float fhz=kzhz*constantUtils.getCgqXs();
				ikzhz=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;	//加速时的压力数字传感器头转数保险值
				if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
					fhz=bzxx*constantUtils.getCgqXs();
					ibzxx=(int)(fhz+0.5f);									//微调时的压力数字传感器尾转数保险值（1转/圈）
				}
				else{
					fhz=bzxx*constantUtils.getCgqXs();
					ibzxx=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//其他状态时的压力数字传感器尾转数保险值
				}
				fhz=ddzhi*constantUtils.getCgqXs();
				iddzhi=(int)(fhz+constantUtils.getHziniDat()[constantUtils.getCgqlx()])+1;//断电置零时的压力数字传感器尾转数保险值
				fhz=jz_sl*constantUtils.getCgqXs();
				ijz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
				fhz=xz_sl*constantUtils.getCgqXs();
				ixz_sl=(int)(fhz+0.5f);									//一孔快转慢停时的压力数字传感器尾转数保险值
			}

			//加、减速转数保险值传送//
			bhz=intZhuanBuMa(ikzhz);
			buf2[4]=bhz[0];
			buf2[5]=bhz[1];						//加速时的头转数保险值
			bhz=intZhuanBuMa(ibzxx);
			buf2[6]=bhz[0];
			buf2[7]=bhz[1];						//报警时的尾转数保险值
			if(constantUtils.getDbYl()==2){
				// Mode 2 sends only a flag saying whether kzhz is nonzero at two decimals. kzhz
				// 0.004 gives 0, and 0.006 gives 1.
				iddzhi=(int)(kzhz*100+0.5f);
				if(iddzhi==0){iddzhi=0;}else{iddzhi=1;}
				buf2[8]=(byte) iddzhi;		//断电时的尾转数保险值,  如果为0则为0，否则为1
				buf2[9]=(byte) 0;
			}else if(constantUtils.getDbYl()==3){
				iddzhi=(int)(kzhz*100+0.5f);
				if(iddzhi==0){iddzhi=0;}else{iddzhi=1;}
				// 高4位为量程档位
				if(constantUtils.getIniMaxHz()<=5000){iddzhi=iddzhi+(1<<4);}
				else if(constantUtils.getIniMaxHz()>5000&&constantUtils.getIniMaxHz()<=10000) {iddzhi=iddzhi+(2<<4);}
				else {iddzhi=iddzhi+(3<<4);}
				buf2[8]=(byte) iddzhi;		//断电时的尾转数保险值
				buf2[9]= 0;
			}
			else{
				bhz=intZhuanBuMa(iddzhi);
				buf2[8]=bhz[0];
				buf2[9]=bhz[1];		//断电时的尾转数保险值
			}
			// 控制字
			buf2[0]=(byte) 0XAA;
			buf2[1]=(byte) constantUtils.getWyByte();

			// YbSpeed starts at 10, and each later check can only lower it to 0. A zero then
			// clears the start byte in buf2[2].
			constantUtils.setYbSpeed(10);
			if (constantUtils.getsToppType()!=0){constantUtils.setYbSpeed(0);}
			if(constantUtils.getiBuZai()<8 || constantUtils.isWyGZtingzhi() || constantUtils.isZjdl_low_tingzhi() || constantUtils.isHzGZtingzhi()){constantUtils.setYbSpeed(0);}
			if((constantUtils.getHzState()!=0 && (constantUtils.getHz8XX()!=1 || constantUtils.getHz8XXtd()<=0)))
			{constantUtils.setYbSpeed(0);}
			if(constantUtils.isProbeginer())	{
				if(constantUtils.isZanTing() || constantUtils.isZanTingzd()){constantUtils.setYbSpeed(0);}
				//启动前板号不为0或类型不在21~26之间，且工作状态为停机
				if((constantUtils.getCkqbh1_3()!=0 || constantUtils.getpStyle()<=20 || constantUtils.getpStyle()>26) && constantUtils.getsTatus()==0){
					constantUtils.setYbSpeed(0);
				}
				//状态为4且非微调时不输出
				if(constantUtils.getsTatus()==4 && constantUtils.getDbYl()!=2 && constantUtils.getDbYl()!=3){
					constantUtils.setYbSpeed(0);
				}
				//输入目标压力值锁定时，当设定压力为0，输出电压为0
				if(constantUtils.getIniBjHz()<=0 && constantUtils.getYljsfs()==3){
					if(constantUtils.getTempHZ()<=0 || constantUtils.getTempYY()<=0.05f){
						constantUtils.setYbSpeed(0);
					}
				}
				//当电压设定为0v时，输出电压等于0v
				if(constantUtils.getIniBjHz()<=0 && constantUtils.getsTatus()>4 && constantUtils.getDbYl()==0){
					constantUtils.setYbSpeed(0);
				}
				//类型为4，状态不小于5，且输入压力为锁定值时
				if(constantUtils.getpStyle()==4 && constantUtils.getsTatus()>=5 && constantUtils.getYljsfs()==3){
					if(constantUtils.getTempHZ()<=0 || constantUtils.getTempYY()<=0.05f){
						constantUtils.setYbSpeed(0);
					}
				}
			}
			buf2[2]=(byte) constantUtils.getQdzdkz();	//钻杆启动控制
			if(constantUtils.getYbSpeed()==0){buf2[2]=(byte)0;constantUtils.setDqdjzt((byte) 0);}
			// A low byte of 1 in Xthz forces the start byte and the motor state to 0, whatever
			// YbSpeed is.
			if(((constantUtils.getXthz()&0xFF)==1)){buf2[2]=(byte)0;constantUtils.setDqdjzt((byte) 0);}
			buf2[3]=(byte)constantUtils.getBbSound();	//蜂鸣器报警
			// The buzzer code is sent once and then cleared, so the next frame carries 0 unless it
			// is set again.
			constantUtils.setBbSound(0);//报警信号只发送一次
		} else {
			// 控制字
			buf2[0]=(byte) 0XAA;
			buf2[1]=(byte) constantUtils.getWyByte();
			buf2[2]=0;
			buf2[3]=0;
			buf2[4]=0;
			buf2[5]=0;
			buf2[6]=0;
			buf2[7]=0;
			buf2[8]=0;
			buf2[9]=0;
			buf2[10]=0;
			buf2[11]=0;
			buf2[12]=0;
		}


		// These overrides run after the zero gate above, so they set buf2[2] even when YbSpeed is
		// 0. Among the mode 2/3 codes below, the last one that applies wins, with 0x66 taking
		// priority over 0x24 and 0x22.
		if(constantUtils.isSdjy()){buf2[2] = (byte)0XFF; constantUtils.setYbSpeed(255);constantUtils.setDqdjzt((byte) 0XFF);}

		if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
			if(constantUtils.isCxyb()){buf2[2]=(byte)0X22;constantUtils.setYbSpeed(255);constantUtils.setDqdjzt((byte) 0XFF);}
			if(constantUtils.isExpelGas()){buf2[2]=(byte)0X24;}
			if(constantUtils.isSdxy()){buf2[2]=(byte)0X66;constantUtils.setYbSpeed(255);constantUtils.setDqdjzt((byte) 0XFF);}
		}

		//控制设备工作时间
		bhz=intZhuanBuMa(constantUtils.getWokTime());
		buf2[10]=bhz[0];
		buf2[11]=bhz[1];

		int bytetoint=0;
		if(constantUtils.getDbYl()!=2&&constantUtils.getDbYl()!=3){	//非微调
			if(constantUtils.getsTatus()>4){
				//正反转相应灯停留在停的位置
				bytetoint=0;
			}else{
				if(constantUtils.getsTatus()<4){
					bytetoint=0XF0;
				}
			}
			if(true&&constantUtils.isSZyyType()){
				//灯反映实际工作
				if(constantUtils.getSZyyStatus()>4){
					bytetoint=0X00;
				}else{
					if(constantUtils.getSZyyStatus()<4){
						bytetoint=0XF0;
					}
				}
			}
		}else{
			if(constantUtils.getsTatus()==5){
				//微调正常
				bytetoint=0X00;
			}else{
				if(constantUtils.getsTatus()==1){
					//微调正转
					bytetoint=0XF0;
				}else{
					if(constantUtils.getsTatus()==2||constantUtils.getsTatus()==3||constantUtils.getsTatus()==4){
						//微调反转
						bytetoint=0X50;
					}else{
						if(constantUtils.getsTatus()>5){
							//微调止动
							bytetoint=0XA0;
							if(constantUtils.isQyztjcbz()){
								bytetoint=0XB0;
							}
						}
					}
				}
			}
			if(constantUtils.getCkqbh1_3()==0 && constantUtils.getpStyle()>20 && constantUtils.getpStyle()<=26){
				if(constantUtils.getsTatus()==0){
					bytetoint=0X50;}
			}
			if(true&&constantUtils.isSZyyType()){
				//灯反映实际工作
				if(constantUtils.getSZyyStatus()==1){
					bytetoint=0XF0;
				}else{
					if(constantUtils.getSZyyStatus()==2||constantUtils.getSZyyStatus()==3){
						bytetoint=0X50;
					}
				}
			}
		}

		if(constantUtils.getDbYl()==0){
			// The low nibble encodes the mode: 0 → 0xF, 2 → 0x5, 3 → 0x6, and any other mode → 0.
			// For example, status below 4 in mode 0 gives 0xF0+0xF = 0xFF.
			bytetoint=bytetoint+0X00F;
		}else{
			if(constantUtils.getDbYl()==2){
				bytetoint=bytetoint+0X005;
			}else{
				if(constantUtils.getDbYl()==3){
					bytetoint=bytetoint+0X006;
				}else{
					bytetoint=bytetoint+0X000;
				}
			}
		}
		buf2[12]=(byte) bytetoint;		 //状态灯

		int iTemp=0;
		//启动板号
		String ssTemp=constantUtils.getQdBH();
		if(ssTemp.length()<6){
			ssTemp="123456";
		}
		for(iTemp=0;iTemp<3;iTemp++){
			// Packs the first six characters as three BCD bytes, two digits per byte with the
			// first digit in the high nibble, so "123456" gives 0x12, 0x34, 0x56. Only the length
			// is checked, so a non-digit character makes Integer.parseInt throw.
			buf2[13+iTemp]=(byte) ((Integer.parseInt(ssTemp.substring(2*iTemp,2*iTemp+1))*16)+Integer.parseInt(ssTemp.substring(2*iTemp+1,2*iTemp+2)));
		}
		// The coefficient is sent ×1000, rounded half up. For example, 1.2345 gives 1235.
		float cgqxs=constantUtils.getCgqXs()*1000;	//常规压力数据压力传感器数字传感器系数扩大1000倍传送
		int icgqxs=(int)(cgqxs+0.5f);
		bhz=intZhuanBuMa(icgqxs);
		buf2[16]=bhz[0];										//常规压力数据压力传感器数字传感器系数扩大1000倍传送
		buf2[17]=bhz[1];
		buf2[18]=0;
		buf2[19]=0;
		buf2[20]=0;
		bytetoint=0;
		if(AddnumByte==1){bytetoint=bytetoint+1;}				//钻杆加减标志（bit0）
		if(constantUtils.getWyType()==1){bytetoint=bytetoint+0;}
		else{bytetoint=bytetoint+0X02;}							//bit1为常规压力数据内外压标志，1为外压，0为内压
		if(constantUtils.getWyType()==4||constantUtils.getWyType()==5) {
			bytetoint=bytetoint+0X004;}
		if(constantUtils.getCgqlx()==2){bytetoint=bytetoint+0X08;}	//bit3为传感器类型2标志
		//bit4~bit7 轮流标示 buf2[19..20] 传送的内容：量程密度、初始值、jz_sl、xz_sl
		constantUtils.setIjo(constantUtils.getIjo() + 1);
		if(constantUtils.getIjo()>4){constantUtils.setIjo(1);}
		if(constantUtils.getIjo()==1){bytetoint=bytetoint+0X10;
			// Sensor type 3 sends 0 instead of the range density.
			if(constantUtils.getCgqlx()!=3){bhz=intZhuanBuMa((int)(constantUtils.getCgqlmd()*1000+0.5f));}
			else{bhz=intZhuanBuMa(0);}
		}
		else if(constantUtils.getIjo()==2){bytetoint=bytetoint+0X20;
			bhz=intZhuanBuMa((int)constantUtils.getHziniDat()[constantUtils.getCgqlx()]);
		}
		else if(constantUtils.getIjo()==3){bytetoint=bytetoint+0X40;
			bhz=intZhuanBuMa(ijz_sl);}
		else if(constantUtils.getIjo()==4){bytetoint=bytetoint+0X80;
			bhz=intZhuanBuMa(ixz_sl);}
		buf2[18]=(byte) bytetoint;
		buf2[19]=bhz[0];
		buf2[20]=bhz[1];
		buf2[21]=(byte) 0;
		int yllxnum = 0;
		// This runs after buf2[2] is already set, so it only changes the stored YbSpeed for later
		// use, not this frame's start byte.
		if ((constantUtils.getDqdjzt()&0XFF) != 0XFF&&(constantUtils.getDqdjzt()&0XFF) != 0X66
				&&(constantUtils.getDqdjzt()&0XFF) != 0X55&&(constantUtils.getDqdjzt()&0XFF) != 0XAA
				&&(constantUtils.getDqdjzt()&0XFF) != 0X0F

				&&(constantUtils.getDqdjzt()&0XFF) != 0X06
				&&(constantUtils.getDqdjzt()&0XFF) != 0X05&&(constantUtils.getDqdjzt()&0XFF) != 0X0A
		) {
			constantUtils.setYbSpeed(0);
		}

		// The display light code is 11 for types 3/5, 43 for type 7, and 27 for all others.
		if(constantUtils.getWyType()==3||constantUtils.getWyType()==5) {
			yllxnum+=11;
		}else if(constantUtils.getWyType()==7){
			yllxnum+=43;
		}else{
			yllxnum=27;
		}
		buf2[22]=(byte) yllxnum;		 //压力传感器显示的灯

		int wybh=7;
		for(iTemp=0;iTemp<8;iTemp++){
			ssTemp=constantUtils.getWybhlist()[iTemp];
			if(ssTemp.length()<6 || !(CommonClass.isInteger(ssTemp))){
				ssTemp="123456";
			}

			// The slot offset is (iTemp+7)*3+2. Board 0 fills bytes 23..25 and board 7 fills bytes
			// 44..46, each board as three BCD bytes like the start board number.
			buf2[(iTemp+wybh)*3+2]=(byte) ((Integer.parseInt(ssTemp.substring(2*0,2*0+1))*16)+Integer.parseInt(ssTemp.substring(2*0+1,2*0+2)));
			buf2[(iTemp+wybh)*3+3]=(byte) ((Integer.parseInt(ssTemp.substring(2*1,2*1+1))*16)+Integer.parseInt(ssTemp.substring(2*1+1,2*1+2)));
			buf2[(iTemp+wybh)*3+4]=(byte) ((Integer.parseInt(ssTemp.substring(2*2,2*2+1))*16)+Integer.parseInt(ssTemp.substring(2*2+1,2*2+2)));
		}

		if(constantUtils.getLxwytd()==1 && constantUtils.getCkqbb() >= 0X29 && (constantUtils.getWyType() == 3 || constantUtils.getWyType() == 5)) {
			ssTemp = constantUtils.getLxwybh();
			if (ssTemp.length() < 6 || !(CommonClass.isInteger(ssTemp))) {
				ssTemp = "123456";
			}
			// Bytes 35..37 are the slot of the fifth board, where (4+7)*3+2 = 35. When this
			// condition holds, this number replaces that board's number, so this block must run
			// after the loop.
			buf2[35] = (byte) ((Integer.parseInt(ssTemp.substring(2 * 0, 2 * 0 + 1)) * 16) + Integer.parseInt(ssTemp.substring(2 * 0 + 1, 2 * 0 + 2)));
			buf2[36] = (byte) ((Integer.parseInt(ssTemp.substring(2 * 1, 2 * 1 + 1)) * 16) + Integer.parseInt(ssTemp.substring(2 * 1 + 1, 2 * 1 + 2)));
			buf2[37] = (byte) ((Integer.parseInt(ssTemp.substring(2 * 2, 2 * 2 + 1)) * 16) + Integer.parseInt(ssTemp.substring(2 * 2 + 1, 2 * 2 + 2)));
		}


		buf2[47]=(byte) 0;
		if(!constantUtils.isProbeginer()) {
			if(constantUtils.isQlbool()){
				buf2[47] = (byte) constantUtils.getWyQingLingByte();
				constantUtils.setQljs(constantUtils.getQljs() + 1);
				// The clear byte is repeated on five consecutive frames, then cleared together
				// with its flag.
				if(constantUtils.getQljs()>=5){
					constantUtils.setWyQingLingByte(0);
					constantUtils.setQlbool(false);
				}
			}
		}
		if(constantUtils.getHz8XX()==1) {
			//如果八路来信号开启
			if(constantUtils.getHz8XXtd()>0){
				if(constantUtils.isProbeginer() || constantUtils.isSZyyType()) {
					float fhz=0;
					int buf2sum=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {buf2sum++;}
					}
					//开关全部关闭时，除数取1
					if(buf2sum<=0) {buf2sum=1;}
					//加速时的头转数保险值
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							// The value is split equally over the enabled channels, and each share
							// is scaled by that channel's coefficient plus its initial value. For
							// example, two channels with kzhz 100, coefficients 1.5 and 2, and
							// initial values 10 and 20 give 75+10+100+20 = 205, and ikzhz is 206.
							fhz=fhz+kzhz/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i]+constantUtils.getHz8XXiniDat()[i];
						}
					}
					// This uses the same round-up rule as the single-sensor case.
					ikzhz=(int)(fhz)+1;
					//报警时的尾转数保险值
					fhz=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
								//微调时的压力数字传感器尾转数保险值（1转/圈）
								fhz=fhz+bzxx/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i];
							}
							else{
								//其他状态时的压力数字传感器尾转数保险值
								fhz=fhz+bzxx/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i]+constantUtils.getHz8XXiniDat()[i];
							}
						}
					}
					if(constantUtils.getDbYl()==2|| constantUtils.getDbYl()==3){
						//微调时的压力数字传感器尾转数保险值（1转/圈）
						ibzxx=(int)(fhz+0.5f);
					}
					else{
						//其他状态时的压力数字传感器尾转数保险值
						ibzxx=(int)(fhz)+1;
					}
					//断电置零时的尾转数保险值
					fhz=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							fhz=fhz+ddzhi/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i]+constantUtils.getHz8XXiniDat()[i];
						}
					}
					iddzhi=(int)(fhz)+1;
					//一孔快转慢停时的尾转数保险值
					fhz=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							fhz=fhz+jz_sl/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i];
						}
					}
					ijz_sl=(int)(fhz+0.5f);
					//一孔快转慢停时的尾转数保险值
					fhz=0;
					for(int i=0;i<8;i++) {
						if(constantUtils.getHz8XXkg()[i]==1) {
							fhz=fhz+xz_sl/(float)buf2sum*constantUtils.getHz8XXcgqXs()[i];
						}
					}
					ixz_sl=(int)(fhz+0.5f);
					//加、减速转数保险值传送//
					bhz=intZhuanBuMa(ikzhz);
					//加速时的头转数保险值
					buf2[4]=bhz[0];
					buf2[5]=bhz[1];
					bhz=intZhuanBuMa(ibzxx);
					//报警时的尾转数保险值
					buf2[6]=bhz[0];
					buf2[7]=bhz[1];
					//断电时的尾转数保险值
					if(constantUtils.getDbYl()==2){
						iddzhi=(int)(kzhz*100+0.5f);
						if(iddzhi==0){iddzhi=0;}else{iddzhi=1;}
						buf2[8]=(byte) iddzhi;		//断电时的尾转数保险值,  如果为0则为0，否则为1
						buf2[9]=(byte) 0;
					}else if(constantUtils.getDbYl()==3){
						//断电时的尾转数保险值
						iddzhi=(int)(kzhz*100+0.5f);
						if(iddzhi==0){iddzhi=0;}else{iddzhi=1;}
						// 高4位为量程档位
						if(constantUtils.getIniMaxHz()<=5000){iddzhi=iddzhi+(1<<4);}
						else if(constantUtils.getIniMaxHz()>5000&&constantUtils.getIniMaxHz()<=10000) {iddzhi=iddzhi+(2<<4);}
						else {iddzhi=iddzhi+(3<<4);}
						buf2[8]=(byte) iddzhi;		//断电时的尾转数保险值
						buf2[9]= 0;
					}
					else{
						//断电时的尾转数保险值
						bhz=intZhuanBuMa(iddzhi);
						buf2[8]=bhz[0];
						buf2[9]=bhz[1];
					}
					//一孔快转慢停时的尾转数保险值
					if(constantUtils.getIjo()==3){
						bhz=intZhuanBuMa(ijz_sl);
						buf2[19]=bhz[0];
						buf2[20]=bhz[1];
					}else if(constantUtils.getIjo()==4){
						bhz=intZhuanBuMa(ixz_sl);
						buf2[19]=bhz[0];
						buf2[20]=bhz[1];
					}
				}
			}
			//打包压力变化率系数=变化率系数*1000
			for(int i=0;i<8;i++) {
				float hz8xxcgqxs=constantUtils.getHz8XXcgqXs()[i]*1000;
				int ihz8xxcgqxs=(int)(hz8xxcgqxs+0.5f);
				bhz=intZhuanBuMa(ihz8xxcgqxs);
				// The eight coefficients, ×1000, fill bytes 48..63 two per channel, and the
				// initial values fill bytes 64..79.
				buf2[(24+i)*2]=bhz[0];
				buf2[(24+i)*2+1]=bhz[1];
			}
			//打包压力变化率初始值
			for(int i=0;i<8;i++) {
				bhz=intZhuanBuMa((int)(constantUtils.getHz8XXiniDat()[i]));
				buf2[(32+i)*2]=bhz[0];
				buf2[(32+i)*2+1]=bhz[1];
			}
			// The channel byte is written only when eight-channel input is enabled. Otherwise byte
			// 80 stays 0.
			buf2[80]=(byte)constantUtils.getHz8XXtd();//来信号通道
		}

		// The counter wraps to 0 once it exceeds 2000, so it ranges over 0..2001.
		if(constantUtils.getXinHaoFa()>2000) {
			constantUtils.setXinHaoFa(0);
		}else {
			constantUtils.setXinHaoFa(constantUtils.getXinHaoFa() + 1);
		}
		constantUtils.setSending(false);//关闭延时发送计时
		return buf2;
	}
}
