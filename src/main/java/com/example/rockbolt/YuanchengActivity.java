/*
 * Lets the user pick a remote address entry from a list kept in a local database, reached through
 * ctu.getMysqlycinfo(), and returns the chosen entry to the calling activity. onCreate loads the
 * list. If the list is empty, gengxin fills it in one of two ways: by copying ycinfo.db from a USB
 * stick, or by sending a framed request over a socket. In the socket case a background thread
 * reads the reply, mHandler passes it to the UI thread, and YcReadPort writes its records into the
 * database. A one-second Timer posts to handler, which drives the USB copy in either direction and
 * the ten-tick network timeout, sharing state through copyfile, count and shuaxin. Confirmations
 * go through CustomDialogActivity and come back to onActivityResult, which dispatches on the
 * returned "mlh" extra.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.Base64;
import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.SocketThread;
import com.example.rockbolt.utils.YuanChengEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class YuanchengActivity extends Activity
{
	//调用YuanChengEntity实体类
	private YuanChengEntity yc = new YuanChengEntity();
	
	ListView lv;
	MyAdapter myAdapter;
	/**
	 * Row index of the current selection, -1 when nothing is selected; row clicks set it and
	 * BindListView clamps it into the list range.
	 */
	private int listviewindex = -1;
	
	/**
	 * Tick counter shared by the network wait and the USB copy; each start resets it to 0 and the
	 * handler gives up at 10, roughly ten seconds at the one-second timer period.
	 */
	private int count = 0;
	
	/**
	 * True while a network fetch is waiting for its reply; cleared by the timeout in handler or by
	 * YcReadPort.
	 */
	private boolean shuaxin = false;
	
	private Button btnOk,btnCancel,btnxinjian,btnxiugai,btnshanchu,btngengxin,btndaochu; //定义确定、取消按钮
	private CheckBox chb_xz;  //静态单选框控件
	private TextView txt_dqmc,txt_bz;  //静态字体显示控件
	
	private TextView txtText,tvtitle;  //静态字体显示
	private TextView tvckqh;
	
	private ConstantUtils ctu ; //调用整个系统常量 
	
	SocketThread st;
	private SendThread mSendThread;
	BufferedReader mBufferedReader = null;
    PrintWriter mPrintWriter = null;
   	Thread thread = null;
   	
   	/**
   	 * Last complete framed reply; the reader thread writes it and mHandler consumes and empties it
   	 * on the UI thread.
   	 */
   	private String reMsg = "";
   	
   	private short copyfile = 0;		//0-无拷贝文件;1-导出拷贝;2-导入拷贝
   	
   	private boolean copyok = false;	//最近一次拷贝是否完成
   	
   	private short newsb = 0;        	//1:新建;0:修改;2:查看
   	
   	private String mlh = "";
   	
   	private LinearLayout mHead;		//声明显示表头的变量
   	
   	/**
   	 * Filter passed to every selectYcinfoAll call; loadpzwj sets it from the instrument model, so
   	 * loadpzwj must run before the first query.
   	 */
   	private String search = "";    //查询语句
   	
   	/**
   	 * MyAdapter reads this field directly on every call, so a refresh is done by assigning a new
   	 * list from the database and then calling BindListView.
   	 */
   	private ArrayList<YuanChengEntity> TotalList = new ArrayList<YuanChengEntity>();
   	
   	/**
   	 * Checked rows collected by okClick or shanchuClick; onActivityResult deletes exactly these
   	 * after the delete dialog confirms, so the list must stay as it was between the click and the
   	 * result.
   	 */
   	private ArrayList<YuanChengEntity> SelectList = new ArrayList<YuanChengEntity>();

   	//定义计时器Timer
   	Timer timer = new Timer(); 
   	
   	//Timer类需要配合timerTask使用
   	TimerTask task = new TimerTask() 
  	{
   		@Override 
   		public void run() 
   		{
   			// Posting what=1 moves the tick onto the main thread, because the timer thread cannot
   			// touch views.
   			Message message = new Message();
   			message.what = 1; 
   			handler.sendMessage(message); 
    		}
   	};
   	
   	//用handler接收Timer向主线程发送的消息
   	final Handler handler = new Handler() 
   	{ 
    	public void handleMessage(Message msg) 
    	{ 
    		super.handleMessage(msg);
    		switch (msg.what)
    		{
    			case 1:    //Timer传过来的
    				//刷新网络地址信息,1s执行一次
    				if (shuaxin)
    				{
    					// Clearing shuaxin at 10 only stops the counting and shows the timeout; it
    					// does not stop the reader thread, so a late reply is still handled by
    					// YcReadPort.
    					count++;
    					if (count >= 10)
    					{
    						shuaxin = false;
    						txtText.setText("从网络获取地址信息超时！请稍后重试！");
    						txtText.setTextColor(Color.RED);
    					}
    				}

    				//导出
    				if (copyfile == 1)
    				{
    		        	// copyToUsbFolders takes (destination, source): export writes the local
    		        	// file to the USB stick. The copy repeats every tick until it completes with
    		        	// the target at nonzero length, or count reaches 10.
    		        	copyToUsbFolders(CommonClass.getUSBPath(YuanchengActivity.this) + "ycinfo.db", 
    		        			    CommonClass.GetNFilepath(9) + "ycinfo.db");
    				
    		        	// Success needs copyok from this tick's copy plus a non-empty target.
    		        	// Otherwise the copy is retried on the next tick, so a copy that keeps
    		        	// failing reports failure after ten attempts.
    		        	File ss = new File(CommonClass.getUSBPath(YuanchengActivity.this) + "ycinfo.db");
	 		    		if (copyok && ss.exists() && ss.isFile() && (ss.length() > 0))  //判断U盘是否存在该文件
	 		    		{
	 		    			copyfile = 0;
	 		    			txtText.setText("地址文件导出成功！");
	 		    			txtText.setTextColor(Color.BLUE);
			 	        }
	 		    		else
	 		    		{
	 		    			count++;
	 	    				if (count >= 10)
	 	    				{
	 	    					copyfile = 0;
	 	    					txtText.setText("地址文件导出失败,请重试！");
			 	    			txtText.setTextColor(Color.RED);
	 	    				}
	 		    		}
    				}
    				else if (copyfile == 2) 
    				{
	    				//导入
	                	copyToUsbFolders(CommonClass.GetNFilepath(9) + "ycinfo.db", 
	                			CommonClass.getUSBPath(YuanchengActivity.this) + "ycinfo.db");
	                	
	                	File ss = new File(CommonClass.GetNFilepath(9) + "ycinfo.db");
		    			if (copyok && ss.exists() && ss.isFile() && (ss.length() > 0))  //判断本地是否存在该文件
		    			{
		    				copyfile = 0;
		    				
		    				// After an import the list is reloaded from the database so it shows
		    				// the newly copied file.
		    				TotalList = ctu.getMysqlycinfo().selectYcinfoAll(search);
		    				BindListView();
		    				
		    				txtText.setText("U盘更新地址成功！");
		    				txtText.setTextColor(Color.BLUE);
		    			}
		    			else
		    			{
		    				count++;
		    				if (count >= 10)
		    				{
		    					copyfile = 0;
		    					txtText.setText("从U盘获取地址信息失败，请检查U盘源文件后重试！");
		    	    			txtText.setTextColor(Color.RED);
		    				}
		    			}
    				}
    				break;
    			default:
    				break;
    		} 
    		
    		
    		
       	}; 
   	};

   	private Runnable doThread = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				String temp;
				String reMsgtemp = "";
			    // readLine blocks and strips line breaks, so lines are joined until the buffer is
			    // longer than 14 characters (the 8-character header plus the 6-character trailer),
			    // starts with the header and ends with the trailer. The loop ends when the stream
			    // returns null or the read throws, for example after finish closes the socket.
			    while ((temp = mBufferedReader.readLine()) != null)
			    {
			    	reMsgtemp = reMsgtemp + temp;
			    	if ((reMsgtemp.length() > 14) && (reMsgtemp.substring(0, 8).equals("Styc__$$")) && (reMsgtemp.substring(reMsgtemp.length() - 6).equals("End_$$")))
			    	{
			    		// The reply goes through the reMsg field and message 2 because only the UI
			    		// thread may update the list and text views.
			    		reMsg = reMsgtemp;
			    		Message msg = new Message();
			    		msg.what = 2;
			    		mHandler.sendMessage(msg);
			    		// The reader pauses for a second after each reply.
			    		Thread.sleep(1000);
			    	}
			    }
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}	
		};
	};
			
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			try
			{
				switch(msg.what)
				{
				case 2:
					// The empty check skips a message whose reply has already been consumed.
					if (!reMsg.equals(""))
					{
						YcReadPort(reMsg);
						reMsg = "";
					}
					break;	
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}	
	};
	
	
	
   	@Override
   	public void onCreate(Bundle savedInstanceState) 
   	{
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);          //去除标题栏，需在setContentView（）之前；  
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  			     
				                  WindowManager.LayoutParams.FLAG_FULLSCREEN);  //去除信息栏
		
		setContentView(R.layout.yuancheng);   //加载远程地址的XML
		
		// Active parameter set selected by CommonClass.Parcurctr; all database access and
		// instrument settings in this screen go through it.
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		
		final Bundle bundle = this.getIntent().getExtras();
		
		if ( bundle != null)
		{
			mlh = bundle.getString("mlh","");
			// With no extras, yc keeps the default entity, so no initial row is matched by name.
			yc = (YuanChengEntity) bundle.getSerializable("yc");
		}

		//方法调用
		loadkj();  //加载控件
		loadpzwj();  //加载配置文件
		
	
		//从sql中查询所有地址，并绑定listView
		TotalList = ctu.getMysqlycinfo().selectYcinfoAll(search);
		
		// An empty database starts a fetch and the list is bound later by the import or by
		// YcReadPort. The timer scheduled below fires after 1 ms and then every 1000 ms.
		if (TotalList.size() <= 0)
		{
			//列表为空，从网络重新获取地址信息
			gengxin();
		}
		else
		{
			BindListView();
		}
		
        //定义定时器
        timer.schedule(task, 1, 1000);   //1s扫描一次，主要用于从网络刷新地址信息
        
   	}
   	
   	/**
   	 * Looks up all views; it must run before loadpzwj and BindListView, which write to them.
   	 */
   	private void loadkj()
   	{
   		txtText = (TextView) findViewById(R.id.txtText);   //获取提示信息显示
   		
   		tvtitle = (TextView) findViewById(R.id.tvtitle);    //获取标题
   		tvckqh = (TextView) findViewById(R.id.tvckqh);  //获取摄像区号
   		
   		btnOk = (Button) findViewById(R.id.btnOk);			//获取确定按钮
   		
   		btnCancel = (Button) findViewById(R.id.btnCancel);	//获取取消按钮
   		
   		btnxinjian = (Button) findViewById(R.id.btnxinjian);	//获取新建按钮
   		
   		btnxiugai = (Button)findViewById(R.id.btnxiugai);  //定义修改按钮
   		
   		btnshanchu = (Button)findViewById(R.id.btnshanchu);  //定义删除按钮
   		
   		btngengxin = (Button)findViewById(R.id.btngengxin);  //定义更新按钮
   		
   		btndaochu = (Button)findViewById(R.id.btndaochu);  //定义导出按钮
   		
   		chb_xz = (CheckBox) findViewById(R.id.chb_xz);  //获取选择按钮
   		
   		txt_dqmc = (TextView) findViewById(R.id.txt_dqmc);  //获取地区名称
   		
   		txt_bz = (TextView) findViewById(R.id.txt_bz);  //获取备注
   		
   		lv = (ListView) findViewById(R.id.listView);  //获取显示地址列表的listview
   		
   		mHead = (LinearLayout)findViewById(R.id.head);  //声明显示表头的变量

   		//实例化MyAdapter对象
   		myAdapter = new MyAdapter(this ,R.layout.yuanchenghead);
   		
   		mHead.setFocusable(true);
   		mHead.setClickable(true);
   		mHead.setBackgroundColor(Color.parseColor("#D0E3F2"));
   		
   		
   	}
   	
   	private void loadpzwj()
   	{
   		Drawable draw;  //定义设置按钮的背景颜色
        int tvclor;    //定义字体的背景颜色
        int blclor;         //定义线的背景颜色
        
        draw = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);  //设置按钮的背景颜色
        tvclor = getResources().getColor(R.color.back1);
        blclor = getResources().getColor(R.color.whiteGray);
        // getCkqbh1_3 selects the color set: 1 and 2 get their own drawable and text color, and
        // any other value keeps the first set.
        if (ctu.getCkqbh1_3() == 1)
        {
        	draw = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
        	tvclor = getResources().getColor(R.color.back2);
        }
        else if (ctu.getCkqbh1_3() == 2)
        {
        	draw = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
        	tvclor = getResources().getColor(R.color.back3);
        }
        
        tvckqh.setTextColor(tvclor);
        tvtitle.setTextColor(tvclor);
        
        if (ctu.getYqxh() == 12)
        {
       		tvckqh.setVisibility(View.VISIBLE);
       		// For model 12 the label is the 1-based number, e.g. getCkqbh1_3() == 1 shows " 2#".
       		tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3() + 1) + "#");
        }
        else if (ctu.getYqxh() == 13)
        {
        	tvckqh.setVisibility(View.VISIBLE);
        	if (ctu.getCkqbh1_3() == 0)
        	{
        		tvckqh.setText("垂直");
        	}
        	else if (ctu.getCkqbh1_3() == 1)
        	{
        		tvckqh.setText("水平");
        	} 	
        }
        else
        {
        	tvckqh.setVisibility(View.GONE);
        	tvckqh.setText("");
        }
		
   		//设置修改按钮
   		btnxiugai.setEnabled(false);
   		if (ctu.isProbeginer())
   		{
   			btnshanchu.setEnabled(false);  //若为初级用户，设置删除不可用
   		}

		
   		if (ctu.getYqxh() == 12)
		{
   			// Model 12 lists only rows matching this filter string; other models pass an empty
   			// filter.
   			search = "@@503CS";
		}
   		else
		{
   			search = "";
		}
   	}
   	
   	
   	//绑定listview
   	private void BindListView()
   	{
   		if (TotalList.size() > 0)
		{
   			lv.setVisibility(View.VISIBLE);
			
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);   // 为listView设置为单选，CHOICE_MODE_MULTIPLE为多选;
			
			
			lv.setAdapter(myAdapter);   //给listView设置适配器

			//判断当前选中地址在列表中的位置
			for (int i = 0; i < TotalList.size(); i++)
			{
				// The first row whose region name equals the current entry's wins; if none
				// matches, listviewindex keeps its earlier value.
				if (yc.getDqmc().equals(TotalList.get(i).getDqmc()))
				{
					listviewindex = i;
					break;
				}
			}
			
			
			//刷新列表后，设置默认选定位置
			if ((listviewindex >= myAdapter.getCount()) || (listviewindex <= -1))
			{
				listviewindex = myAdapter.getCount() - 1;
			}
			
			lv.setSelection(listviewindex);  //插入已选择地址位置为listview首行
			
			// A new listener replaces the old one on every bind. The performItemClick below runs
			// this same handler on the preset row, so a row that is already checked gets
			// unchecked.
			lv.setOnItemClickListener(new OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					listviewindex = position;
					
					myAdapter.setDefSelect(listviewindex);  //背景颜色
					
					// Keeps at most one row checked; clicking the checked row unchecks it, leaving
					// none.
					if (!TotalList.get(position).isStateChecked())
					{
						//若当前为非选中状态，则取消其余状态，然后再设为选中
						for (int i = 0; i < TotalList.size(); i++)
						{
							if (i != position)
							{
								TotalList.get(i).setStateChecked(false);
							}
						}
					
						TotalList.get(position).setStateChecked(true);
					}
					else
					{
						//若当前为选中状态，设为非选中
						TotalList.get(position).setStateChecked(false);
					}
					lv.setItemChecked(position, TotalList.get(position).isStateChecked());  //设置点击状态
					
					// Only rows with getYxj "90000" can be opened: beginners get view mode and
					// others get edit mode. All other rows disable the button.
					if (TotalList.get(position).getYxj().equals("90000"))
					{
						if (ctu.isProbeginer())
						{
							btnxiugai.setText("查看");
						}
						else
						{
							btnxiugai.setText("修改");
						}
						
						btnxiugai.setEnabled(true);
					}
					else
					{
						btnxiugai.setText("查看");
						btnxiugai.setEnabled(false);
					}
					
				}
			});
			
			//启动应用程序时，listview的首样并不处于选中状态，经过下列代码处理后就OK了
			lv.performItemClick(	        
			        lv.getAdapter().getView(listviewindex, null, null), 
			        listviewindex,
			        lv.getAdapter().getItemId(listviewindex));		
			    
		}	
		else
		{
			lv.setVisibility(View.INVISIBLE);
		}
   	}
   	
   	//确定按钮单击事件
	public void okClick(View v)
	{
		// Only one row can be checked, so the last entry in SelectList is the single selection.
		// The caller receives RESULT_OK with "mlh" set to "ycxz" and the entry.
		SelectList.clear();  //清除选择列表中的元素
		
		// With an empty list nothing happens and the screen stays open.
		if (TotalList.size() > 0)
		{
			for(int i = 0 ; i < TotalList.size() ; i++)
			{
				if(TotalList.get(i).isStateChecked())
				{
					SelectList.add(TotalList.get(i));
				}
			}
			
			if (SelectList.size() > 0)
			{
				yc = SelectList.get(SelectList.size() - 1);  //定义为最后一个选择
			}
			else
			{
				txtText.setText("请选择一个地址！");
				txtText.setTextColor(Color.RED);
				return;
			}

			Bundle bundle = new Bundle();
			Intent intent = new Intent();
	   		bundle.putString("mlh", "ycxz");  //复位
	   		bundle.putSerializable("yc", yc);  //返回所选地址信息
	   		intent.putExtras(bundle);
	   		
	   		//改变默认数据
	   		setResult(Activity.RESULT_OK, intent);
	   		
			finish(); 
			overridePendingTransition(0, 0);
		}
	}

	
	//取消按钮单击事件
	public void cancelClick(View v)
	{
		// The caller gets RESULT_CANCELED and no "yc" extra, so its current entry stays.
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
   		bundle.putString("mlh", "ycxz");  //复位
   		intent.putExtras(bundle);
   		
   		//不改变默认数据
   		setResult(Activity.RESULT_CANCELED, intent);
   		
		finish(); 
		overridePendingTransition(0, 0);
	}
	
	//查询按钮事件
	public void searchClick(View v)
	{
		
	}
	
	//新建按钮单击事件
	public void xinjianClick(View v)
	{
		// The selected row is passed as a template for the new entry, or a blank entity when no
		// valid row is selected.
		YuanChengEntity yctemp = new YuanChengEntity();
		if (listviewindex < TotalList.size() && listviewindex > -1)
		{
			yctemp = TotalList.get(listviewindex);
		}
		
		newsb = 1;   //新建
		
		Intent intent = new Intent();
		intent.setClass(YuanchengActivity.this, YuanchengNewActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putString("mlh", "xjyc");
		bundle.putInt("newsb", newsb);
		bundle.putSerializable("yc", yctemp);
		intent.putExtras(bundle);
		
		startActivityForResult(intent,2); 
		
	}
	
	//修改按钮单击事件
	public void xiugaiClick(View v)
	{
		if (listviewindex < TotalList.size() && listviewindex > -1)
		{
			YuanChengEntity yctemp = new YuanChengEntity();
			yctemp = TotalList.get(listviewindex);
			
			// The mode is read back from the button text set in the row click handler: view gives
			// 2, otherwise 0 for edit.
			if (btnxiugai.getText().toString().trim().equals("查看"))
			{
				newsb = 2;
			}
			else
			{
				newsb = 0;
			}
			
			Intent intent = new Intent();
			intent.setClass(YuanchengActivity.this, YuanchengNewActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putString("mlh", "xgyc");
			bundle.putInt("newsb", newsb);
			bundle.putSerializable("yc", yctemp);
			intent.putExtras(bundle);
			
			startActivityForResult(intent,2);   //传递地址修改界面
		}
		else
		{
			txtText.setText("请选择一个地址！");
			txtText.setTextColor(Color.RED);
		}
	}
	
	
	/**
	 * Dialogs use request code getCkqbh1_3()+1 and the editor uses 2, but dispatch here goes by
	 * the returned "mlh" extra. Any other mlh with RESULT_OK, including the editor's, reloads the
	 * list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if (data != null)
		{
			// Assumes the returned intent always carries extras when it is non-null.
			String mlhs = data.getExtras().getString("mlh","");
			if (mlhs.equals("delete"))
			{
				if (resultCode == RESULT_OK)
				{
					// Deletes the rows gathered by shanchuClick before the dialog opened, then
					// reloads and rebinds.
					if (SelectList.size() > 0)
					{
						String delerr = "";
						for (int i = 0; i < SelectList.size(); i++)
						{
							//删除目标数据库中的地址信息
    				    	ctu.getMysqlycinfo().deleteYcinfo(SelectList.get(i));
						}

						if (delerr.equals(""))
						{
    						txtText.setText("所选地址删除成功！");
    						txtText.setTextColor(Color.RED);
						}
						else
						{
							txtText.setText(delerr + "删除失败！");
							txtText.setTextColor(Color.RED);
						}
						
						//刷新列表
			    		TotalList = ctu.getMysqlycinfo().selectYcinfoAll(search);
			    		BindListView();
					}
				}
			}
			else if (mlhs.equals("gengxin"))
			{
				if (resultCode == RESULT_OK)
				{
					gengxin();
				}
			}
			else if (mlhs.equals("daochu"))   //导出
			{
				if (resultCode == RESULT_OK)
				{
	    			// Same guard as daochuClick: while a copy is running, a second export only
	    			// shows a warning.
	    			if (copyfile == 0)  //限制参数文件拷贝中无法再次导出
			        {
	    				txtText.setText("正在导出参数文件，请稍后...");
	    				txtText.setTextColor(Color.RED);
	    				
	    				copyfile = 1;
	    				count = 0;
			        }
			        else
			        {
			        	txtText.setText("参数文件正在导出，请不要频繁操作！");
	    				txtText.setTextColor(Color.RED);
			        }
				}
			}
			else
			{
				if (resultCode == RESULT_OK)
				{
					//刷新列表
        			TotalList = ctu.getMysqlycinfo().selectYcinfoAll(search);
        			BindListView();
				}		
			}		
		}
	}

	//删除按钮单击事件
	public void shanchuClick(View v)
	{
		SelectList.clear();  //清除选择列表中的元素
		
		if (TotalList.size() > 0)
		{
			for(int i = 0 ; i < TotalList.size() ; i++)
			{
				if(TotalList.get(i).isStateChecked())
				{
					SelectList.add(TotalList.get(i));
				}
			}
			
			if (SelectList.size() <= 0)
			{
				txtText.setText("请选择一个地址！");
				txtText.setTextColor(Color.RED);
				return;
			}

			// Both branches open the same confirmation; the deletion itself happens in
			// onActivityResult on "delete".
			if (SelectList.size() == 1)
			{
				String str = "确定要删除所选地址吗?" + "<font color=\"#FF0000\">" + "该操作将永久删除地址，</font>"+ "请谨慎操作！";
				getCustomDialog(ctu, "delete", "提示", str, "确定,,取消", "");
			}
			else
			{
				String str = "确定要删除所选地址吗?" + "<font color=\"#FF0000\">" + "该操作将永久删除地址，</font>"+ "请谨慎操作！";
				getCustomDialog(ctu, "delete", "提示", str, "确定,,取消", "");
			}
		}
	}
	
	//更新单击事件
	public void gengxinClick(View v)
	{
		String str = "确定要执行更新操作吗？";
		// The update runs only after the dialog returns "gengxin" with RESULT_OK.
		getCustomDialog(ctu, "gengxin", "提示", str, "确定,,取消", "");
	}
	
	//更新
	private void gengxin()
	{
		File ss = new File(CommonClass.getUSBPath(YuanchengActivity.this) + "ycinfo.db");
		// A non-empty ycinfo.db on the USB stick takes priority over the network; the handler
		// ticks then perform the import.
		if (ss.exists() && ss.isFile() && (ss.length() > 0))  //判断U盘是否存在该文件
		{
			copyfile = 2;  //一键升级拷贝
			count = 0;

			txtText.setText("正在从U盘获取地址信息，请稍后...");
			txtText.setTextColor(Color.RED);
		}
		else
		{
			//从网络获取信息
			shuaxin = true;
			count = 0;
			
			// Each fetch starts a new sender thread; YcWritePort closes any earlier socket before
			// opening its own.
			mSendThread = new SendThread();
			mSendThread.start();
			
			txtText.setText("正在从网络获取地址信息，请稍后...");
			txtText.setTextColor(Color.RED);
		}
	}
	
	
	//导出按钮单击事件
	public void daochuClick(View v)
	{
		File ss;
		// An empty USB path means no stick is present.
		if (CommonClass.getUSBPath(YuanchengActivity.this).equals(""))
		{
        	txtText.setText("请插入U盘！");
        	txtText.setTextColor(Color.RED);
		}
		else
		{
			ss = new File(CommonClass.getUSBPath(YuanchengActivity.this) + "ycinfo.db");
			// An existing non-empty file must be confirmed first, because the export overwrites
			// it; otherwise the export starts at once.
			if (ss.exists() && ss.isFile() && (ss.length() > 0))  //判断U盘是否存在该文件
			{
				String str = "U盘已存在地址参数文件,该操作将覆盖原参数文件!确定要执行导出操作吗？";
	        	getCustomDialog(ctu, "daochu", "提示", str, "确定,,取消", "");
			}
			else
			{
				if (copyfile == 0)  //限制参数文件拷贝中无法再次导出
		        {
    				txtText.setText("正在导出参数文件，请稍后...");
    				txtText.setTextColor(Color.RED);
    				
					copyfile = 1;  //导出拷贝
					count = 0;
				}
				else
		        {
		        	txtText.setText("参数文件正在导出，请不要频繁操作！");
    				txtText.setTextColor(Color.RED);
		        }
			}
		}
		
	}
	
	/**
	 * The first parameter is the target and the second the source. A missing source does nothing.
	 * fd.sync forces the data onto the device before close, so the stick can be pulled safely. On
	 * an exception, the streams are still closed.
	 */
	private void copyToUsbFolders(String newPath, String oldPath) 
	{  
	    try 
	    {  
	        // copyok is reset first, so a skipped or failed copy reads false when the handler
	        // checks it.
	        copyok = false;
	        int byteread = 0; 
	        File tmpFile = new File(oldPath); 
	        if (tmpFile.exists()) 
	        {  
	            InputStream inStream = new FileInputStream(oldPath); 
	            try
	            {
	            FileOutputStream fs = new FileOutputStream(newPath);  
	            try
	            {
	            FileDescriptor fd = fs.getFD();
	            byte[] buffer = new byte[1024]; 
	            while((byteread = inStream.read(buffer)) != -1)
	            {
	            	fs.write(buffer, 0, byteread); 
	            }
	            fd.sync();
	            copyok = true;
	            }
	            finally
	            {
    	        fs.close();
	            }
	            }
	            finally
	            {
    	        inStream.close();
	            }
	        }   
	    }
	    catch(Exception e)
	    {   
	    	txtText.setText("参数文件导出失败！");
	    	txtText.setTextColor(Color.RED);
	        e.printStackTrace();  
	    }   
	}
   	
	@Override
	protected void onDestroy()
	{
		// Stops the socket and timer even if the activity is destroyed without finish being
		// called.
		super.onDestroy();
		closeSocket();
		if(timer != null)
		{
			timer.cancel();
		}
		
	}
   	
	/**
	 * finish is overridden so every exit path (OK, cancel, back) stops the timer, the socket
	 * and the threads; onDestroy closes the socket and stops the timer itself.
	 */
	@Override 
	public void finish() 
	{
		closeSocket();
		
		if(timer != null)
		{
			timer.cancel();
		}
		if(task != null)
		{
			task.cancel();
		}
		// A cancelled Timer cannot be scheduled again, so the fields are nulled to mark it as
		// done.
		timer = null;
		task = null;
		
		if (thread != null)
		{
			thread.interrupt();
			thread = null;
		}
		
		if (mBufferedReader != null || mPrintWriter != null)
		{
			try
			{
				mBufferedReader.close();
				mPrintWriter.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			mBufferedReader = null;
			mPrintWriter = null;
		}
		
		if (mSendThread != null)
		{
			mSendThread.interrupt();
		    mSendThread = null;
		}
		
		super.finish();
	}
	
	/**
	 * Closes the connection to the server, if one was opened.
	 */
	private void closeSocket()
	{
		try
		{
			// st is only set once YcWritePort has run, so a screen that never fetched has nothing
			// to close.
			if (st != null)
			{
				st.AllClose();
			}
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
	}
	
	/**
	 * Runs YcWritePort off the main thread, since Android forbids network I/O on the main thread.
	 */
	private class SendThread extends Thread
    {
        public void run()
        {
        	super.run();
        	YcWritePort();
        };
    };
    
    private void YcWritePort()
    {
    	closeSocket();
    	st = new SocketThread();
		// Connects to a fixed host and port; if the connection fails, nothing is sent and only the
		// handler's timeout reports the failure.
		st.SocketStart("203.0.113.10", "6533");
		
		//若连接上
		if (st.isConnected())
		{
			try 
	    	{
				mBufferedReader = st.getBufferedReader();
    	        mPrintWriter	= st.getPrintWriter();
    	        
    	        //SQL语句要设置为(yyyy-MM-dd HH:mm:ss.SSS)这样的格式
    	        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss.SSS");
    			// The time comes from ctu.getCurTime and is formatted to milliseconds for the
    			// server's SQL.
    			Date curDate =  ctu.getCurTime();
    			//获取当前时间
    			String str = formatter.format(curDate);
    			
    			Base64 base64 = new Base64();
				StringBuilder rdfsj = new StringBuilder("");
				StringBuilder rstr = new StringBuilder("⊙⊙");
				// Payload text is "⊙⊙0001|<QdBH>|0||⊙⊙", e.g. QdBH 7 gives "⊙⊙0001|7|0||⊙⊙". It is
				// Base64-encoded from the platform-default byte encoding.
				rstr.append("0001|" + String.valueOf(ctu.getQdBH()) + "|")
					.append("0||⊙⊙");
				String msgText = base64.encode(rstr.toString().getBytes());   //编码，不解码可能产生乱码
				// Frame layout: "Styc__$$1|<time>|||<payload length>￡￡￡<payload>￡￡￡End_$$", with
				// the length counted in Base64 characters.
				rdfsj.append("Styc__$$").append("1|" + String.valueOf(str) + "|||")
					.append(String.valueOf(msgText.length()) + "￡￡￡");
				rdfsj.append(msgText + "￡￡￡").append("End_$$");
				
    	        mPrintWriter.print(rdfsj.toString());
    	        mPrintWriter.flush();
    	        
    	        // The reader thread starts only after the request is flushed, using the reader
    	        // taken from the same socket.
    	        thread = new Thread(doThread);
    	        thread.start();
    	        
    	        //记录发送的数据
                Log.i("stWyc" + String.valueOf(ctu.getCkqbh1_3() + 1), 
                		String.valueOf(ctu.getCkqbh1_3() + 1) + "# " +  "发送->" + rdfsj.toString().length() 
                		+ "字节: " + rdfsj.toString());
				
			} 
	    	catch (IOException e) 
	    	{
				e.printStackTrace();
			}
		}
    }
    
    private void YcReadPort(String huiying)
    {
        Log.i("stRyc" + String.valueOf(ctu.getCkqbh1_3() + 1), 
        		String.valueOf(ctu.getCkqbh1_3() + 1) + "# 收到<-" + huiying.length() 
				+ "字节：" + huiying);
        
		YuanChengEntity Value;
        
		try
		{
			// Splitting on "￡￡￡" gives the header, the Base64 payload and the trailer. A reply
			// with fewer than three parts is ignored, leaving the timeout to report.
			String hy[] = huiying.split("￡￡￡");
			if (hy.length >= 3)
			{
				Base64 base64 = new Base64();
				byte[] decodeStr = base64.decode(hy[1]);   //解码
				String recvStr = new String(decodeStr);
				
				// "NODATA" means the server has no entries; the wait ends without touching the
				// database.
				if (recvStr.equals("NODATA"))
				{
					count = 0;
					shuaxin = false;
					txtText.setText("从网络获取地址信息为空,请确认是否录入相关地址信息！");
					txtText.setTextColor(Color.RED);
				}
				else
				{
					// Records are separated by "⊙⊙", and strtoycinfo parses each one. Pieces with
					// an empty region name, such as the empty piece before a leading separator,
					// are skipped.
					String hang[] = recvStr.split("⊙⊙");
					for (int i1 = 0; i1 < hang.length; i1++)
					{
						Value = CommonClass.strtoycinfo(hang[i1]);
						
						if (Value.getDqmc().equals(""))
						{
							continue;
						}
						
						//更新目标数据库中的地址信息
						ctu.getMysqlycinfo().addYcinfo(Value, 1);
					}
					
					//刷新列表
    				TotalList = ctu.getMysqlycinfo().selectYcinfoAll(search);
    				BindListView();
    				
    				shuaxin = false;
					count = 0;

    				txtText.setText("网络更新地址成功！");
					txtText.setTextColor(Color.BLUE);

				}
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
        
    }
   

 	/**
 	 * Reads the outer TotalList directly, so its row count and contents always follow the latest
 	 * assignment. getItem returns null and getItemId returns 0, so rows are identified by position
 	 * alone.
 	 */
 	public class MyAdapter extends BaseAdapter   
    {
        public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
        LayoutInflater mInflater;
        int id_row_layout;
		/**
		 * Row to highlight, set by setDefSelect from row clicks.
		 */
		private int defItem;  // 默认选中行
        
        public MyAdapter(Context context, int id_row_layout) 
        {
            this.id_row_layout = id_row_layout;
            mInflater = LayoutInflater.from(context);

        }
        
        @Override
        public int getCount()
        {
            return TotalList.size();
        }

        @Override
        public Object getItem(int arg0)
        {
            return null;
        }

        @Override
        public long getItemId(int arg0)
        {
            return 0;
        }
        
        
        public void setDefSelect(int position) 
        {  
        	defItem = position;  
		    notifyDataSetChanged();  
	    } 
        
        //返回该行是否可用
        @Override
        public boolean isEnabled(int position) 
        {
        	// Rows whose entity reports isEnable false cannot be clicked.
        	return TotalList.get(position).isEnable();
        }
        
        @Override
	    public View getView(int position, View convertView, ViewGroup parentView) 
	    {
            ViewHolder holder;
            if (convertView == null) 
	        {
            	synchronized(YuanchengActivity.this)
				{
					convertView = mInflater.inflate(id_row_layout, null);
	                holder = new ViewHolder();
	
	                holder.chb_xz = (CheckBox) convertView.findViewById(R.id.chb_xz);
	                holder.txt_dqmc = (TextView) convertView.findViewById(R.id.txt_dqmc);
	                holder.txt_bz = (TextView) convertView.findViewById(R.id.txt_bz);
	                        
	                //保存控件到缓存中
	                convertView.setTag(holder);
	                        
	                //添加到ViewHolder列表
	                mHolderList.add(holder);
				}
            } 
	        else 
	        {
                //单元格重用时直接读取ViewHolder数据
                holder = (ViewHolder) convertView.getTag();
            }
            
            
            //设置控件数据 
            
            //checkBox
           	holder.chb_xz.setChecked(TotalList.get(position).isStateChecked());   //设置选中或不选中状态

            
           	// The checkbox label shows the 1-based row number, e.g. position 0 shows "1".
           	holder.chb_xz.setText(String.valueOf(position + 1));
        
            holder.txt_dqmc.setText(TotalList.get(position).getDqmc());
            holder.txt_bz.setText(TotalList.get(position).getLastTime());
            
            
            //设置高度
            int size;
          	if (TotalList.size() > 7)
    		{
          		size = 50;	
    		}
          	else
    		{
          		size = 50;
    		}
            holder.chb_xz.setHeight(size);
            
            //设置原始数据背景
            if (defItem == position && listviewindex > -1) 
            {  
            	convertView.setBackgroundColor(Color.rgb(255, 255, 187));  //设置选中的背景
		    } 
            else 
            {
            	//单双行使用不同背景颜色
            	if (position % 2 == 0)
            	{
            		convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
            	}
            	else
            	{
            		convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
            	}
            }
            
           
            return convertView;   	            
            
            
        }

        class ViewHolder
        {
            CheckBox chb_xz;
            TextView txt_bz;
            TextView txt_dqmc;
        }
 
    }



    
    
    /**
     * Opens the shared confirmation dialog with the request code getCkqbh1_3()+1 (e.g. 0 gives 1).
     * btntitle holds the button labels as a comma-separated string, and mlh comes back in the
     * result to tell onActivityResult which action was confirmed.
     */
    private void getCustomDialog(ConstantUtils ctu, String mlh, String tvtitle,
			String tvmessage, String btntitle, String biaoshi)
	{
    	int requstcode = ctu.getCkqbh1_3() + 1;
    	
		Intent intent = new Intent(this, CustomDialogActivity.class);

		Bundle b = new Bundle();
		b.putString("mlh", mlh);
		b.putInt("ckqbh1_3", ctu.getCkqbh1_3());
		b.putString("tvtitle", tvtitle);
		b.putString("tvmessage", tvmessage);
		b.putString("btntitle", btntitle);
		b.putString("biaoshi", biaoshi);

		intent.putExtras(b);
		startActivityForResult(intent, requstcode);
		overridePendingTransition(0, 0);
	}
	
    
}
