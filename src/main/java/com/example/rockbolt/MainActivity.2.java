package com.example.rockbolt;

import android.app.Activity;
import android.util.Log;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import java.util.Locale;

public class MainActivity extends Activity  {
	
	
	private ConstantUtils ctu;
	
	
	/**
	 * Parses one received frame of at least 32 bytes and returns 1 when it was accepted and a
	 * reply was sent, else 0. Bytes 0..31 are checksummed; bytes 32..49 carry optional
	 * eight-channel data checked by their own sum.
	 */
	protected int  Read_data(byte buffer[],int read_cnt){
		int i;
		int datsum=0;
		String cgqh;
		int tempi;
		float  fhz;
		float  ffwy;
		byte[]  td=new byte[3];
		int    a,b,c,t,d,h;
		
		if (read_cnt<32) return (0);
		//加校验，校验不正确，直接退出
		if (ctu.isCkqtd()){
			datsum=0;
			// Checksum is the low 8 bits of the sum of bytes 0..30, compared with byte 31.
			// Example: bytes summing to 0x1F3 give 0xF3.
			for (i=0;i<31;i++){
				 datsum=datsum+(int)(buffer[i]&0xff);   //01和，取低8位
		    }
			if (datsum>255) datsum=datsum%256;
			if (datsum!=(buffer[31]&0xff)){
				ctu.setSenderr(true);
				return (0);
			}
		}else{
			return (0);
		}
		// A 0x5A 0x0C header marks a link frame; it is handed to Read_Link and always returns 0,
		// even when Read_Link replies.
		if ((buffer[0]&0xff)==0x5A && (buffer[1]&0xff)==0x0C){
			Read_Link(buffer, read_cnt);  //连接信息接收
			return 0;
		}
		if ((buffer[0]&0xff)!=0xAA){
			ctu.setSenderr(true);
			return (0);
		}
		
		// Byte 30 equal to 0xAA marks a position frame, not a data frame. With byte 1 equal to
		// 0x56 it is dropped without parsing.
		if ((buffer[30]&0xff)==0xAA){
			if ((buffer[1]&0xff)!=0x56){
				Read_Ckq_Gps(buffer, read_cnt, ctu);   //采区位置信息接收
			}
			return 0;
		}
		//******************************************************************************************
		//数据解密
		if (ctu.getYcinfo().getYqms().equals("jswx")){
			// Decryption runs after the checksum and header checks, so those checks always see the
			// raw bytes. If the result is null or shorter than 32, the raw bytes are kept.
			byte[] buffertemp=Read_Jiemi(buffer,32);
			if (buffertemp != null && buffertemp.length >= 32) {
			     for(i=0;i<32;i++){
				      buffer[i]=buffertemp[i];    //解密
			     }
		    }
		}
		//******************************************************************************************
		td[0]=buffer[23];
		td[1]=buffer[24];
		td[2]=buffer[25];

		// Bytes 23..25 hold six nibbles printed as decimal digits, e.g. 0x12 0x34 0x56 gives
		// "123456". A nibble above 9 prints as two digits, so the string can be longer than six
		// characters.
		a = (td[0] >> 4)&0xf;
		b = td[0]&0xf;
		c = (td[1] >> 4)&0xf;
		d = td[1]&0xf;
		t = (td[2] >> 4)&0xf;
		h = td[2]&0xf;
		cgqh = String.format("%d%d%d%d%d%d", a, b, c, d, t, h);                //用了JAVA转换函数

		if (!cgqh.equals(ctu.getQdBH())){
			ctu.setSenderr(true);
			return (0);
		}
		
		ctu.setGZyanchi(0);
		// The first five accepted frames only answer with Writes_data() and are not parsed, and
		// each frame adds one to iBuZai. After that the counter stays at 8.
		if (ctu.getiBuZai()<5){
			ctu.setiBuZai(ctu.getiBuZai()+1);
			Writes_data();  //等待添筛字节完毕调用
			return (1);
		}
		
		if (ctu.getiBuZai()<8){
			ctu.setiBuZai(ctu.getiBuZai()+1);
		}else{
			ctu.setiBuZai(8);
		}
		
		ctu.setSenderr(false);
		ctu.setSending(true);
		ctu.setTongXunNum2(ctu.getTongXunNum2()+1);   //通讯量
		if (ctu.getTongXunNum2()>10000) ctu.setTongXunNum2(0);
		
		if (ctu.getXinHaoShou()>2000) {   //信号强度 最大2000
			ctu.setXinHaoShou(2000);
		}else{
			ctu.setXinHaoShou(ctu.getXinHaoShou()+1);
		}

		//卫星定位
		byte qddw=buffer[30];
		// Byte 30 packs bits 7..6 as the timeout flag, bits 5..4 as the fix state and bits 3..0 as
		// the satellite count.
		int qdcd=(qddw >> 6)&0x03;   //定位超时表示，0超时，1未超时
		int qdjd=(qddw >> 4)&0x03;   //定位是否成功
		int qdws=(qddw&0x0f);        //定位卫星数量
		
		ctu.setQdcd(qdcd);
		ctu.setQdjd(qdjd);
		
		
		
		// With a module version of 13 or higher and a fix state of 1, the frame stops here with no
		// reply, after the timeout and fix flags are already stored.
		if ((ctu.getCkqbb()>=13) && (ctu.getQdjd()==1)) return(0);
		
		
	    if ((buffer[28]&0x01)>0){
	    	ctu.setQdlx(1);                       //有卡
	    }else{
	    	ctu.setQdlx(0);     
	    }
	    
	    if ((buffer[28]&0x04)>0){
	    	ctu.setHz8XX(1);    //8锚杆力标志                  
	    	ctu.setCgqlx(2);
				
				// This ratio is stored every time bit 2 of byte 28 is set, overwriting any earlier
				// value.
				ctu.setCgqlmd(800f/300);
	    }else{
	    	ctu.setHz8XX(0);  
	    	ctu.setHz8XXtd(0);
	    	for (i=0;i<8;i++){
	    		ctu.getHz8XXkg()[i]=0;
			    }                         
	    }
	   
	    

		if ((buffer[28]&0x08)>0){                   //液位开关量
				// Counts consecutive frames with the level bit set, capped at 16. A single clear
				// frame resets it to 0.
				ctu.setYeWei(ctu.getYeWei()+1);
				if (ctu.getYeWei()>16){ctu.setYeWei(16);}
		}else{
				ctu.setYeWei(0);
		}
		
		if ((buffer[28]&0x20)>0){                  //液压开关状态位
			ctu.setYbkzgz(ctu.getYbkzgz()+1);
			if (ctu.getYbkzgz()>4){ctu.setYbkzgz(4);}
		}else{
			ctu.setYbkzgz(0);
		}
		

		
		//****************************************************//780报警状态	
		if ((ctu.getCkqbb()>=55) && ((buffer[27]&0x04)>0)){ //945带780
			ctu.setBh_780_kg(1);                      
		}else{
			ctu.setBh_780_kg(0);                                   
		}

		
		if (ctu.getCgqlx()==2){
		// Byte 27 bit 1 is the alarm bit. Its counter rises each alarm frame and resets to 0 on a
		// normal one. Only sensor type 2 is checked.
		if ((buffer[27]&0x02)>0){
			ctu.setHzState(1);    //报警状态
		    ctu.setHzgzbj(ctu.getHzgzbj()+1);   //报警时间	
		}else{
			if (((ctu.getBh_780_kg()==1) && (ctu.getDbYl()==3))&&(!CommonClass.isNumber(ctu.getCgqBh1()))){
				ctu.setHzState(2);
				ctu.setHzgzbj(ctu.getHzgzbj()+1);   //报警时间	
			}else{
			  ctu.setHzState(0);
			  ctu.setHzgzbj(0);
			}
		}
		}else{
			ctu.setHzState(0);
			ctu.setHzgzbj(0);
		}					

		if (ctu.getHzState()==0 ){     
		   byte[] bhz={buffer[1],buffer[2]};
		   tempi=BuMaZhuanHuan(bhz);
		   if (ctu.getCgqlx()==2) {                  //传感器类型2为锚杆力
		   	// Type 2 readings are offset by 800 counts, so a raw 800 reads as 0.
		   	tempi-=800;
		   }

		   ctu.setZerovgq(tempi);   //原始值

		  fhz=tempi-ctu.getHziniDat()[ctu.getCgqlx()];

		  if (ctu.getCgqlx()!=3){  //3 为沉体 采区不需要换算
		  if (ctu.getYljsfs()==3){//根据锚杆力确定行程 xyhz
		    
		    // Travel equals range divided by (1200 times sensitivity) times the change from the
		    // initial value. Values within ±0.05 are forced to 0 below.
		    ctu.setTempYY(((float)ctu.getCgqlc()/(1200*ctu.getCgqlmd()))*fhz); //10位行程测量转换公式 传感器量程除以10N（为一个单位的行程）表示一伏  压缩变形量 mm
		    ctu.setTempHZ((ctu.getTempYY()-ctu.getHga())/ctu.getHgb()); //行程换算公式 
		    
		    if ((ctu.isProbeginer()) && (ctu.getIniBjHz()==0) && ((ctu.getTempHZ()<=0) || (ctu.getTempYY()<=0))){   //初始值初始0，如果更改，需要根据这个判断
		      ctu.setTempHZ(0);
		      ctu.setTempYY(0);
		    }

		    if ((ctu.isProbeginer()) && (ctu.getpStyle()==4) && (ctu.getsTatus()>=5) && ((ctu.getTempHZ()<=0) || (ctu.getTempYY()<=0))){ //注浆结束后，调整灵敏度，此值为0
		      ctu.setTempHZ(0);
		      ctu.setTempYY(0);  
		    }
		  
		    if ((ctu.getTempYY()>=-0.05f) && (ctu.getTempYY()<=0.05f)){
		    	ctu.setTempHZ(0);
		    	ctu.setTempYY(0);		    	
		    }
		    
		    
		  }else if (ctu.getYljsfs()==2) {//不做压位计算
			  ctu.setTempHZ(fhz/ctu.getCgqXs());
			  ctu.setTempYY(-100);
		  }else{  
		    ctu.setTempYY(((float)ctu.getCgqlc()/(1200*ctu.getCgqlmd()))*fhz); //10位行程测量转换公式 传感器量程除以10N（为一个单位的行程）表示一伏  压缩变形量 mm
		    ctu.setTempHZ(fhz/ctu.getCgqXs());  //钢丝行程量
	    }

	    //****************************************************************************//
	    //注氮工作面和巷道槽战面需要
		  }else{
			  ctu.setTempHZ(fhz/ctu.getCgqXs());  //钢丝行程量
			  ctu.setTempYY(-100);  
		  }

	    if ((ctu.getpStyle()==0) || (ctu.getpStyle()==8)){                                               
	     	  // Travel is scaled by area for styles 0 and 8, by the per-mm hydraulic setting times
	     	  // 10 for style 20, and by the stirred-type setting times 10 for styles 21..26. No
	     	  // divisor is checked for zero here.
	     	  ctu.setTempHZ(ctu.getTempHZ()/ctu.getfAria());  //掘进机截割悬臂
	    }else if (ctu.getpStyle()==20){                                  //液压锚杆机械锚杆区分
	      ctu.setTempHZ(ctu.getTempHZ()/ctu.getBj_ybmj()*10);   //液压锚杆机 mm/M 
	    }else if ((ctu.getpStyle()>20) && (ctu.getpStyle()<=26)){ 
	      ctu.setTempHZ(ctu.getTempHZ()/ctu.getBj_jqmj()*10);   //搅拌式锚杆机 mm/M
	    }
	    
		}else{
			// While in alarm the last reading is kept, and after more than 15 alarm frames the
			// displayed value is set to -100.
			if (ctu.getHzgzbj()>15) ctu.setTempYY( -100);
		}
		//***********************************************************//
		for (i=0;i<ctu.getWysum();i++){ 
	  	// Bit i of byte 26 is the alarm flag of channel i. A channel's value lives at bytes 5+2i
	  	// and 6+2i, so four channels use bytes 5..12.
	  	tempi=(int)Math.pow(2,i);

	    if ((buffer[26]&tempi)>0){
	    	ctu.getWyState()[i]=1;
	    	ctu.getWygzbj()[i]=ctu.getWygzbj()[i]+1;
	    }else{
	    	ctu.getWyState()[i]=0;
	    	ctu.getWygzbj()[i]=0;
	     }
		}

		if ((ctu.getLxwytd()==1)&&(ctu.getCkqbb()>=41)&&((ctu.getWyType() == 3) || (ctu.getWyType() == 5))){    //连休索
			if ((buffer[26]&0x10)>0){	
				ctu.setLxwyState(1);	
				ctu.setLxwygzbj(ctu.getLxwygzbj()+1);
			}else{
				ctu.setLxwyState(0);
				ctu.setLxwygzbj(0);
			}
		}else{
			ctu.setLxwyState(0);
			ctu.setLxwygzbj(0);
		}
		
		for (i=0;i< ctu.getWysum();i++){ 
	    if (ctu.getWy()[i]==1){   //已配置通道
	    	if (ctu.getWyState()[i]==0){    //非报警状态
	 		  byte[] buf2={buffer[i*2+5],buffer[i*2+6]};
	 		  tempi=BuMaZhuanHuan(buf2);
	 		  if (ctu.getWyType() == 1){                            //直径实测值
	 		  	// For type 1 the value is counts × 127 / 12800, rounded to two decimals through a
	 		  	// string. Example: 1000 counts give 9.92.
	 		  	ffwy=((float)tempi*127)/12800;  //1.27mm * 100  
	 		  	String str;
	   	      str=String.format(Locale.US,"%.2f",ffwy);
	   	      ffwy=Float.parseFloat(str); 
	 		  }else if ((ctu.getWyType() == 4) || (ctu.getWyType() == 5)){  //直径实测值
	 			ffwy=((float)tempi*128)/12800/10;
	 		  }else if (ctu.getWyType() == 7) {                   //压力值
	 			ffwy=((float)tempi*128)/128;
	 		  }else{	   
	 		  	ffwy=((float)tempi*128)/12800;
	 		  }

	 		  ctu.getZeroWy()[i]=ffwy;   //原始值
	 		  ctu.getTempWY()[i]=(ffwy-ctu.getWyiniDat()[i]+ctu.getWymedDat()[i])*ctu.getWyfxDat()[i];  //显示的压力值
	    	}
	    }else{
	    	ctu.getZeroWy()[i]=0;
	    	ctu.getTempWY()[i]=0;
	    }
	  }
		
		if ((ctu.getLxwytd()==1)&&(ctu.getCkqbb()>=41)&&((ctu.getWyType() == 3) || (ctu.getWyType() == 5))){    //连休索
			
	             if (ctu.getLxwyState()==0){    //非报警状态
	 		  byte[] buf2={buffer[13],buffer[14]};
	 		  tempi=BuMaZhuanHuan(buf2);
	 		  // Example: 1000 counts become 100.0, that is counts divided by 10.
	 		  ffwy=(((float)tempi*128)/1280);  //别得程序已经除以100  这里额外除以10

	 		  ctu.setZeroLxwy(ffwy);   //原始值
	 		  ctu.setTempLxwy((ffwy-ctu.getLxwyiniDat()+ctu.getLxwymedDat())*ctu.getLxwyfxDat());  //显示的压力值
	 		  
	 		  if (ctu.getQjdcsxc()>=0){
	 		    // If the offset is not negative, it is added to the value in start mode or SZyy
	 		    // mode, and replaces the value in all other modes.
	 		    if ((ctu.isProbeginer() == true) || (ctu.isSZyyType() == true)){   //叠加偏移量，否则直接取偏移量
	 			   ctu.setTempLxwy(ctu.getTempLxwy()+ctu.getQjdcsxc());
	 		    }else{
	 			   ctu.setTempLxwy(ctu.getQjdcsxc());
	 		    }

	 		  }
	    	}
	    }else{
	    	ctu.setZeroLxwy(0);
	    	ctu.setTempLxwy(0);
	    }
			
	
		
		// From here on, failures break to the shared reply so the frame still counts as accepted.
		// The base values parsed above are kept.
		table_hi:{

		//*****************************************************************************//显示对接油阀阀盒状态
		
		byte dqdjzt=buffer[21];
		if ((ctu.getDbYl()==2)||(ctu.getDbYl()==3)){
			ctu.setDqdjzt(dqdjzt);
		    // For these types a high nibble of 0xF means no docking is configured, stored as 0xFF.
		    // The raw byte is still used for the venting check below.
		    if ((dqdjzt&0xf0)==0xF0) {
		    	ctu.setDqdjzt((byte) 0xff);   //未配置对接 0xFF
		    }
		}else{
			ctu.setDqdjzt(dqdjzt);
		}
		//*****************************************************************************//
		
		if ((dqdjzt&0xff)==7){            //排气管泄气
			ctu.setExpelGas_ret(true);
		}else{
			ctu.setExpelGas_ret(false);
		}
		 
		//*****************************************************************************//
		ctu.setXthz(buffer[22]);

		ctu.setQdzdkz(0x11);
		if ((ctu.getXthz() & 0xff)==0x11){
			ctu.setQdzdkz(0x12);   //有对接压液属性
		}

		tempi=buffer[29];
		ctu.setZd_yb_lx(tempi & 0x0f);
		
		//8锚杆力数据
		if (read_cnt<50 || ctu.getHz8XX()!=1) break table_hi;     //判断锚杆力数据长度
		
		datsum=0;
		for (i=32;i<49;i++){
			 datsum=datsum+(int)(buffer[i]&0xff);   //01和，取低8位
	    }
		if (datsum>255) datsum=datsum%256;
		if (datsum!=(buffer[49]&0xff)){
			break table_hi;      //跳出
		}
		
		tempi=buffer[48];
		for (i=0;i<8;i++){
			datsum=(int)Math.pow(2,i);
			  
			if ((tempi&datsum)>0){
				ctu.getHz8XXState()[i]=1; 
			}else{
				ctu.getHz8XXState()[i]=0; 
			}
		}      	
		
		for (i=16;i<24;i++){                  //报警数值 实时显示
		   if (ctu.getHz8XXkg()[i-16]==1){    //已配置通道
		    if (ctu.getHz8XXState()[i-16]==0){    //非报警状态
		 	  // Channel k (i = 16 + k) reads bytes 32+2k and 33+2k, so the channels use bytes
		 	  // 32..47 and byte 48 holds their alarm bits.
		 	  byte[] bhz={buffer[i*2],buffer[i*2+1]};
		 	  tempi=BuMaZhuanHuan(bhz);
		 	  
		 	  if (ctu.getHz8XXcgqlx()==2) {                  //传感器类型2为锚杆力
		 		  tempi-=800;
		 	  }
		 	  
		 	  ctu.getHz8XXzerovgq()[i-16]=tempi;  //原始锚杆力值
		 	  fhz=tempi-ctu.getHz8XXiniDat()[i-16];    //减去初始值
		 	  
		 	  if (ctu.getHz8XXcgqlx()==3) {
		 		  if (ctu.getHz8XXcgqXs()[i-16]>0){
		 		    ctu.getHz8XXtempHz()[i-16]=fhz/ctu.getHz8XXcgqXs()[i-16];  //钢丝行程量 8位换算公式不同
		 		  }else{
		 			 ctu.getHz8XXtempHz()[i-16]=0;   //除0异常
		 		  }
		 	  }
		 	   if ((ctu.getpStyle()==0) || (ctu.getpStyle()==8)){                                               
		 	     	  ctu.getHz8XXtempHz()[i-16]=ctu.getHz8XXtempHz()[i-16]/ctu.getfAria();  //掘进机截割悬臂
		 	    }else if (ctu.getpStyle()==20){                                     //液压锚杆机械锚杆区分
		 	      ctu.getHz8XXtempHz()[i-16]=ctu.getHz8XXtempHz()[i-16]/ctu.getBj_ybmj()*10;   //液压锚杆机
		 	    }else if ((ctu.getpStyle()>20) && (ctu.getpStyle()<=26)){ 
		 	      ctu.getHz8XXtempHz()[i-16]=ctu.getHz8XXtempHz()[i-16]/ctu.getBj_jqmj()*10;   //搅拌式锚杆机
		 	    }
		     }
		   }else{
			   ctu.getHz8XXtempHz()[i-16]=0; 
			   ctu.getHz8XXzerovgq()[i-16]=0;   //原始锚杆力值   				
		   }
	     }
		
		//8锚杆力总显示数据
		if (ctu.getHz8XXtd()>0){     //行程总和
			// With the total flag set, the main travel becomes the sum of the configured,
			// non-alarmed channels. This replaces the value computed above.
			ctu.setTempHZ(0);
			for (i=0;i<8;i++){    
			   if ((ctu.getHz8XXkg()[i]==1) && (ctu.getHz8XXState()[i]==0)){
				   ctu.setTempHZ(ctu.getTempHZ()+ ctu.getHz8XXtempHz()[i]);
			   }	
			}
		}
		
		} //table
		
		Writes_data();  //等待添筛字节完毕调用
		return(1);
		
	}
	
	
	//连接信息读取
	protected int  Read_Link(byte buffer[],int read_cnt){
		byte[]  td=new byte[3];
		int    a,b,c,t,d,h;
		String cgqh;
		int i;
		int vTime;
		
		td[0]=buffer[23];
		td[1]=buffer[24];
		td[2]=buffer[25];

		a = (td[0] >> 4)&0xf;
		b = td[0]&0xf;
		c = (td[1] >> 4)&0xf;
		d = td[1]&0xf;
		t = (td[2] >> 4)&0xf;
		h = td[2]&0xf;
		cgqh = String.format("%d%d%d%d%d%d", a, b, c, d, t, h);                //用了JAVA转换函数

		if (cgqh.equals(ctu.getQdBH())){
			
			a=(int)(buffer[3]&0xff);
			b=(int)(buffer[4]&0xff);
			c=(int)(buffer[5]&0xff);
			d=(int)(buffer[6]&0xff);
			
			ctu.getWydl()[0]=a;
			ctu.getWydl()[1]=b;
			ctu.getWydl()[2]=c;	
			ctu.getWydl()[3]=d;
			
			vTime=(int)(buffer[7]&0xff);
			ctu.setQddl(vTime);
			
			vTime=(int)(buffer[8]&0xff);
			ctu.setLxwydl(vTime);
			

			vTime=(int)(buffer[13]&0xff);     //取版本号 模块
			ctu.setCkqbb(vTime);
			
			
			a=(int)(buffer[9]&0xff);
			b=(int)(buffer[10]&0xff);
			c=(int)(buffer[11]&0xff);
			d=(int)(buffer[12]&0xff);
			ctu.getWybb()[0]=a;
			ctu.getWybb()[1]=b;
			ctu.getWybb()[2]=c;				  	
			ctu.getWybb()[3]=d;
			
			vTime=(int)(buffer[20]&0xff);     //取版本号 连休索液位
			ctu.setLxwybb(vTime);
			
		
			//**************************************************************************//取出待刷卡传感器ID号码
			byte[] vCgqbh=new byte[6];
			for (i=14;i<20;i++){
			  vCgqbh[i-14]=buffer[i];				
			}

			cgqh=CommonClass.Read_Cgqbh(vCgqbh, 6);
			ctu.setCgqBh1(cgqh);
			
			
			//**************************************************************************//显示液面高度
		  
			vTime=(int)(buffer[21]&0xff);
			ctu.setLiquidLevel(vTime); 										
			
			// Levels 166..254 count as a low-oil warning. 255 and 165 or below reset the counter.
			if ((ctu.getLiquidLevel()>165) && (ctu.getLiquidLevel()<=254)){
				ctu.setOilLevelWarn(ctu.getOilLevelWarn()+1);
				if (ctu.getOilLevelWarn()>16){
					ctu.setOilLevelWarn(16);
				}
			}else{
				ctu.setOilLevelWarn(0);
			}
			
			ctu.setOilTemperature(buffer[22]);
			
			//个别8锚杆力特例处理
			if ((ctu.getHzState()==0) && (CommonClass.isNumber(ctu.getCgqBh1()))){
				
				String st1,st2,st3,st4;
				// Bytes 26..28 are printed as two-digit uppercase hex, e.g. 0x0A 0x12 0x3B gives
				// "0A123B".
				st1= Integer.toHexString(buffer[26]&0xff);          //BCD码转为16进制字符串
				if (st1.length()==1){
					st1='0'+st1;
				}
				st2= Integer.toHexString(buffer[27]&0xff);          //BCD码转为16进制字符串
				if (st2.length()==1){
					st2='0'+st2;
				}
				st3= Integer.toHexString(buffer[28]&0xff);          //BCD码转为16进制字符串
				if (st3.length()==1){
					st3='0'+st3;
				}
				
			    st4=st1.toUpperCase()+st2.toUpperCase()+st3.toUpperCase();    //转为大写
			    	
			    ctu.setCgq_780_id(st4);
			    Log.i("cgq_780_id", "获取780传感器ID："+st4);
			}
			
			byte[] bhz={buffer[29],buffer[30]};
			int MotorSpeed;
			MotorSpeed=BuMaZhuanHuan(bhz);
			ctu.setMotorSpeed(MotorSpeed);   //电机速度
			
			ctu.setMotorStatus(buffer[2]);  //电机状态
			
			Writes_Link();
			return(1);	
			
		}else{
			return(0);
		}
	}
	

}
