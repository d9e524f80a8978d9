/*
 * Lists the file index records of type "hsz" from ctu's getMysqlhsz store and lets the user check
 * rows, then either moves the checked files from directory GetNFilepath(2) to GetNFilepath(1),
 * transferring their records to getMysqlwjgl as type "wjh", or, after a confirmation from
 * CustomDialogActivity, deletes them from disk and from the "hsz" store. A Timer posts message 1
 * to a main-thread Handler every second; the Handler refreshes the clock and runs any move that
 * restoreClick flagged through copyfile. TotalList is the shared row source for MyAdapter, the
 * check-all box and the row click listener, and it is reloaded with the current search text after
 * each operation. Navigation buttons start other activities and finish this one, and finish stops
 * the timer.
 */
package com.example.rockbolt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.WenJianEntity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HuishouzhanActivity extends Activity {
	//顶部控件
	private	TextView		tvTwtbh;
	/**
	 * Rewritten once per second by the handler with the time from ctu.getCurTime().
	 */
	private	TextView		tvTime;
	
	/**
	 * btnSyjk through btnSykz are the five buttons that loadpzwj restyles to match getCkqbh1_3.
	 */
	private Button 			btnSyjk;
	private Button 			btnCssz;
	private Button 			btnSjqx;
	private Button 			btnSjsz;
	private Button 			btnSykz;
	private Button 			btnWjgl;
	private Button 			btnSearch;
	private Button 			btnOk; 
	private Button 			btnHy;
	private Button 			btnDelete;
	
	/**
	 * Header check-all box. Its listener copies its state to every row's check flag.
	 */
	private CheckBox       chc_xz;

	/**
	 * Status line. Blue text reports success or a hint, red text reports failure or a warning.
	 */
	private TextView		txtText;
	
	private TextView		txt_wjname;
	private TextView		txt_lsh;
	private TextView		txt_zh;
	private TextView		txt_syts;
	private TextView		txt_riqi;
	private TextView		txt_endriqi;
	private TextView		txt_sylx;
	private View			view_wjname;
	private View			view_lsh;
	private View			view_zh;
	private View			view_syts;
	private View			view_riqi;
	private View			view_endriqi;
	private View			view_sylx;
	private View			view_xz;
	private EditText		edtWjname;
	
	private TextView       tvtitle;
	private TextView 	   tvckqh;
	private LinearLayout   ltitle;
	
	ListView lv;
	MyAdapter myAdapter;
	LinearLayout mHead;
	
	private String wjname      = "";
	/**
	 * 0 means idle and 1 means a move is pending. restoreClick sets it and the handler clears it
	 * on the next tick after processing SelectList.
	 */
	private short	copyfile   = 0;	
	/**
	 * Last trimmed search text. Restore and delete reload with it, so the filter survives those
	 * operations.
	 */
	private String searchwjname = "";
	/**
	 * Index of the clicked row, -1 until one is chosen. BindListView clamps it into the current
	 * list size.
	 */
	private int     listviewindex = -1;
	private String  lsh = "";
	private String  zh = "";
	
	/**
	 * Taken from CommonClass.Par in onCreate before the timer starts, because the handler
	 * dereferences it on every tick.
	 */
	private ConstantUtils  ctu;
	
	/**
	 * Rows on screen. Reloads replace the whole list, and MyAdapter reads this field on every
	 * call, so a rebind shows the new list.
	 */
	private ArrayList<WenJianEntity> TotalList = new ArrayList<WenJianEntity>();
	/**
	 * Snapshot of the checked rows, taken by restoreClick or deleteClick and consumed by the
	 * handler or by onActivityResult.
	 */
	private ArrayList<WenJianEntity> SelectList = new ArrayList<WenJianEntity>();
		
	Timer timer = new Timer();   
		/**
		 * Runs on the Timer's own thread, so it only posts a message and leaves all view work to
		 * the handler on the main thread.
		 */
		TimerTask task = new TimerTask(){   
	        public void run() {   
	            Message message = new Message();   
	            message.what = 1;   
	            handler.sendMessage(message);
	        }   
	    };   
	    /**
	     * Created as a field initializer while the activity is built on the main thread, so
	     * handleMessage runs there and may touch views.
	     */
	    final Handler handler = new Handler(){   
	        // 复写handleMessage()方法，处理消息的方法  
	        @Override   
	    	public void handleMessage(Message msg) {   
	            super.handleMessage(msg);   
	            switch(msg.what)   
	            {   
	              case 1:
	            	    //实时获取当前时间
					    SimpleDateFormat   formatter=new   SimpleDateFormat   ("yyyy-MM-dd HH:mm:ss");     
				        Date   curDate   =  ctu.getCurTime() ;//获取当前时间     
				        String   str   =   formatter.format(curDate);
				        tvTime.setText(str);
				        if (copyfile==1)
				        {
				        	if (SelectList.size()>0)
				        	{
				        	    String delerr = "";
				        		for (int i=0;i<SelectList.size();i++)
				        		{
				        			WenJianEntity wjhsz = SelectList.get(i);
				        			// Looks up the matching record in the wjgl store by lsh and
				        			// zh. A record of type "wjc" blocks the move and counts as a
				        			// failure.
				        			WenJianEntity wj = ctu.getMysqlwjgl().selectIndexesValue(wjhsz.getLsh(), wjhsz.getZh());
				        			if (!wj.getType().equals("wjc"))
				        			{ 
				        				// If the rename fails, the records are left as they are
				        				// and the name is only reported.
				        				if (!moveTotherFolders(wjhsz.getWjname()))
				        				{
				        					delerr += wjhsz.getWjname()+" " ;		
				        				}
				        				else
				        				{
				        				   // An empty type is treated as no existing record, so
				        				   // the entity is added. Otherwise the existing record is
				        				   // updated.
				        				   if (wj.getType().equals(""))
				        				   {
						        				// The same entity object is retyped to "wjh" for the
						        				// wjgl store and set back to "hsz" before deletion,
						        				// so the hsz store matches its own record.
						        				wjhsz.setType("wjh");
						        	        	ctu.getMysqlwjgl().addIndexes(wjhsz);
						        	        	wjhsz.setType("hsz");
						        	        	ctu.getMysqlhsz().deleteIndexes(wjhsz);				        					   
				        				   }
				        				   else
				        				   {
						        				wjhsz.setType("wjh");
						        	        	ctu.getMysqlwjgl().updateIndexes(wjhsz);
						        	        	wjhsz.setType("hsz");
						        	        	ctu.getMysqlhsz().deleteIndexes(wjhsz);
				        				   }
				        				}	
				        			}	 
				        			else
				        			{
			        					delerr += wjhsz.getWjname()+" " ;				        				
				        			}
				        		}
				        		// delerr collects failed names, each followed by a space. If files
				        		// A and B are selected and only B fails, the status shows "B "
				        		// followed by the failure text in red.
				        		if (delerr.equals(""))
				        		{
				        		   txtText.setText("所选文件还原成功！");
				        		   txtText.setTextColor(Color.BLUE);
				        		}
				        		else
				        		{
					        		   txtText.setText(delerr+" 还原失败！");
					        		   txtText.setTextColor(Color.RED);				        			
				        		}
				        		// Reloads from the hsz store, so moved rows disappear and failed
				        		// rows stay.
				        		TotalList = ctu.getMysqlhsz().selectIndexesAll(searchwjname,"hsz");
				        		BindListView();
				        	}
				        	// Cleared even when nothing was selected, so a stale flag never
				        	// triggers a later move.
				        	copyfile = 0;
				        }	
	            }   
	        }   

	    };
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题栏
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    this.setContentView(R.layout.huishouzhan);
	    ctu = CommonClass.Par[CommonClass.Parcurctr];
	    if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) 
	    {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    }	    
	   
	    // loadkj must run first because loadpzwj styles the views it finds.
	    loadkj();
	    loadpzwj();
	  
		//实时显示时间
        timer.schedule(task,1,1000); 
		
        // The initial load uses an empty filter, the same call that searchClick makes when the
        // search box is blank.
        TotalList = ctu.getMysqlhsz().selectIndexesAll("", "hsz");
        BindListView();
	}
		private void loadkj()
		{
		    tvTwtbh = (TextView)findViewById(R.id.textView1);
			tvTime = (TextView)findViewById(R.id.textView5);
			btnSyjk = (Button)findViewById(R.id.btnSyjk);
			btnCssz = (Button)findViewById(R.id.btnCssz);
			btnSjqx  = (Button)findViewById(R.id.btnSjqx);
			btnSjsz = (Button)findViewById(R.id.btnSjsz);
			btnSykz	= (Button)findViewById(R.id.btnSykz);
			btnWjgl = (Button)findViewById(R.id.btnWjgl);
			btnOk = (Button)findViewById(R.id.btnOk);
			btnSearch = (Button)findViewById(R.id.btnSearch);
			btnHy = (Button)findViewById(R.id.btnHy);
			btnDelete = (Button)findViewById(R.id.btnDelete);
			chc_xz = (CheckBox)findViewById(R.id.chb_xz);
			
			txt_wjname = (TextView)findViewById(R.id.txt_wjname);
    		txt_lsh    = (TextView)findViewById(R.id.txt_lsh);
    		txt_zh    = (TextView)findViewById(R.id.txt_zh);
    		txt_syts   = (TextView)findViewById(R.id.txt_syts);
    		txt_riqi     = (TextView)findViewById(R.id.txt_riqi);
    		txt_endriqi     = (TextView)findViewById(R.id.txt_endriqi);
    		txt_sylx     = (TextView)findViewById(R.id.txt_sylx);
    		
    	   edtWjname = (EditText)findViewById(R.id.edtWjname);

    	    txtText = (TextView)findViewById(R.id.txtText);
    	    txtText.setText("点击标题栏最左端的复选框，可以快速选择所有文件");
    	    txtText.setTextColor(Color.BLUE);
    		tvtitle = (TextView)findViewById(R.id.tvtitle);
    		tvckqh = (TextView)findViewById(R.id.tvckqh);
    		ltitle = (LinearLayout)findViewById(R.id.linearLayout1);
    		
			lv =  (ListView) findViewById(R.id.listView_wenjian);
			mHead = (LinearLayout)findViewById(R.id.wjhead);
			myAdapter = new MyAdapter( this, R.layout.wenjianguanlihead); 
			mHead.setBackgroundColor(Color.parseColor("#C2C2C2"));
			
			// Flips every row's flag, then resets the adapter so all rows redraw with the new
			// check state.
			chc_xz.setOnCheckedChangeListener(new OnCheckedChangeListener(){  				        
				@Override  
		        public void onCheckedChanged(CompoundButton buttonView,  
		                boolean isChecked) {  
					if (TotalList.size()>0)
					{
						for (int i=0;i<TotalList.size();i++) 
						{
							TotalList.get(i).setStateChecked(isChecked);
						}
					}
					lv.setAdapter(myAdapter);                                           
				}                  
		    });  
		}
	   private void loadpzwj()
	   {
			// Picks the button drawable and text color from getCkqbh1_3: 1 gives sd2/back2, 2
			// gives sd3/back3, and any other value keeps sd1/back1.
			Drawable background = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
			int tvclor=getResources().getColor(R.color.back1);	
			if (ctu.getCkqbh1_3() ==1)
			{
				background = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
				tvclor=getResources().getColor(R.color.back2);					
			}
			else if (ctu.getCkqbh1_3() ==2)
			{
				background = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
				tvclor=getResources().getColor(R.color.back3);								
		    }
			tvckqh.setTextColor(tvclor);
			tvtitle.setTextColor(tvclor);
			tvTime.setTextColor(tvclor);
			
			btnSyjk.setBackground(background);
			btnCssz.setBackground(background);
			btnSjqx.setBackground(background);
			btnSjsz.setBackground(background);
			btnSykz.setBackground(background);
		    
			int textclolor=getResources().getColor(R.color.whiteGray);		
			btnSyjk.setTextColor(textclolor);
			btnCssz.setTextColor(textclolor);
			btnSjqx.setTextColor(textclolor);
			btnSjsz.setTextColor(textclolor);
			btnSykz.setTextColor(textclolor);
	
			// getYqxh 12 shows the number plus one with "#", so getCkqbh1_3 of 2 shows " 3#".
			// Value 13 maps 0 and 1 to two fixed labels and leaves the text as it was for other
			// values. Any other getYqxh hides the label.
			if (ctu.getYqxh()==12)
			{
				
				tvckqh.setVisibility(View.VISIBLE);
				tvckqh.setText(" "+String.valueOf((ctu.getCkqbh1_3()+1))+"#");
			}  
			else if (ctu.getYqxh()==13)
			{
				tvckqh.setVisibility(View.VISIBLE);
				if (ctu.getCkqbh1_3()==0)
					tvckqh.setText("垂直");
				else if (ctu.getCkqbh1_3()==1)
					tvckqh.setText("水平");
			}
			else      //其他
			{
				tvckqh.setVisibility(View.GONE);	
				tvckqh.setText("");
			}

	   }

	   /**
	    * With rows present, shows the list and selects listviewindex, clamped to the last row. For
	    * example, -1 with 5 rows becomes 4, and 7 after the list shrinks to 3 becomes 2. With no
	    * rows the list is hidden and listviewindex is kept.
	    */
	   private void BindListView()
	   {
			if (TotalList.size() >0)
			{
				lv.setVisibility(View.VISIBLE);
				lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				lv.setAdapter(myAdapter);

				if (listviewindex <0)
					listviewindex =  myAdapter.getCount()-1; //设置下标
				if (listviewindex > myAdapter.getCount()-1)
					listviewindex = myAdapter.getCount()-1;
				lv.setSelection(listviewindex);
			    chc_xz.setClickable(true);
		        // The listener is registered before performItemClick below, so that call runs it.
		        lv.setOnItemClickListener(new ListView.OnItemClickListener() {                                                                             
						@Override                                                                               
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {                                                                          
							// A click enables delete, records lsh, zh and wjname, moves the
							// highlight, and toggles the row's flag, mirroring it into the
							// ListView's checked state.
							btnDelete.setEnabled(true);	
							listviewindex = position;
							myAdapter.setDefSelect(listviewindex);
							lsh = TotalList.get(position).getLsh();
							zh = TotalList.get(position).getZh();
							wjname = TotalList.get(position).getWjname();
							if (TotalList.get(position).isStateChecked())
								TotalList.get(position).setStateChecked(false);	 
							else
								TotalList.get(position).setStateChecked(true);	 
							lv.setItemChecked(position, TotalList.get(position).isStateChecked());
						}                                                                                                                                                                                                                                            
				});     
				// Simulates a click on the clamped row, so each rebind runs the listener and flips
				// that row's check flag. getItemId always supplies 0 as the id.
				lv.performItemClick(lv.getAdapter().getView(listviewindex, null, null), listviewindex, lv.getAdapter().getItemId(listviewindex));	
		   }
		   else
		   {
			   lv.setVisibility(View.INVISIBLE);
		   }
	   }
		/**
		 * Applies the margins only when the view's layout params support margins. Otherwise it
		 * does nothing.
		 */
		public void margin(View v,int l, int t, int r, int b){
	        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
	            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
	            p.setMargins(l, t, r, b);
	            v.requestLayout();
	        }
	   } 
		/**
		 * Finishes without starting another activity, which returns to whatever is underneath.
		 */
		public void syjkClick(View source)
		{
	        overridePendingTransition(0,0);
			finish();
		}	
		public void csszClick(View source)
		{
			Intent intent = new Intent();
			intent.setClass(HuishouzhanActivity.this,SearchwirelessActivity.class);
			startActivity(intent);
	        overridePendingTransition(0,0);
			finish();
		}	
		public void sjqxClick(View source)
		{
			 // Resets the ctu value setHzbhzcjb to 0 before opening JilubiaoActivity.
			 ctu.setHzbhzcjb(0);
			 Intent intent = new Intent();
			 intent.setClass(HuishouzhanActivity.this,JilubiaoActivity.class);
			 startActivity(intent);
	         overridePendingTransition(0,0);
			 finish();
		}	
		public void sjszClick(View source)
		{
			Intent intent = new Intent();
			intent.setClass(HuishouzhanActivity.this,CanshushezhiActivity.class);
			startActivity(intent);
	        overridePendingTransition(0,0);
			finish();

		}	   
		public void sykzClick(View source)
		{
			Intent intent = new Intent();
			intent.setClass(HuishouzhanActivity.this,ShiyankongzhiActivity.class);
			startActivity(intent);
	        overridePendingTransition(0,0);
			finish();
		} 
		public void wjglClick(View source)
		{
		} 	
		
		//还原
		public void restoreClick(View source)
		{
			// SelectList is rebuilt before the pending check, so a second click while copyfile is
			// 1 replaces the pending selection with the rows checked now.
			SelectList.clear();
			// With an empty list nothing happens and no message is shown.
			if (TotalList.size()>0)
			{
				for (int i=0;i<TotalList.size();i++)
				{
					if (TotalList.get(i).isStateChecked())
					{
						SelectList.add(TotalList.get(i));
					}
				}
				if (SelectList.size()>0)
				{
					if (copyfile ==0 )
					{	
					    txtText.setText("正在还原文件，请稍后...");
					    txtText.setTextColor(Color.RED);
					    // The move itself runs on the next timer tick, up to a second later, not
					    // in this click.
					    copyfile = 1;		
					}
					else
					{
					   txtText.setText("有文件正在还原，请不要频繁操作！");
					   txtText.setTextColor(Color.RED);
					}
				}
				else
				{
					txtText.setText("请选择一个文件！");
					txtText.setTextColor(Color.RED);
				}
			}
		}
		
	    private boolean moveTotherFolders(String fileName)
	    {  	
	    	boolean ret = false;
	    	try{
		    	// Both paths are the directory prefix joined directly to the file name.
		    	String startPath = CommonClass.GetNFilepath(2)+fileName;
		    	String endPath = CommonClass.GetNFilepath(1)+fileName;
		    	File startFile=new File(startPath);  		

		    	// renameTo reports failure as false rather than throwing. Any exception is also
		    	// swallowed, so callers only see false.
		    	ret=startFile.renameTo(new File(endPath));   	
	    	}catch(Exception e){

	    	}
	    	return ret;
	    }		
		
	    //从手机内存中删除文件
		public void deleteClick(View source)
		{
			// Same selection step as restoreClick. Deletion waits for the dialog's answer in
			// onActivityResult.
			SelectList.clear();
			if (TotalList.size()>0)
			{
				for (int i=0;i<TotalList.size();i++)
				{
					if (TotalList.get(i).isStateChecked())
					{
						SelectList.add(TotalList.get(i));
					}
				}
				if (SelectList.size()>0)
				{
					String str = "确定要<font color=\"#FF0000\">清除所选文件</font>吗?该操作将<font color=\"#FF0000\">永久删除</font>所选文件文件，请谨慎操作！";
					// The "hszdelonefile" tag travels in the bundle and is how onActivityResult
					// recognizes this confirmation.
					getCustomDialog(ctu,"hszdelonefile", "提示", str, "确定,,取消", "");							
				}
				else
				{
					txtText.setText("请选择一个文件！");
					txtText.setTextColor(Color.RED);
				}
			}
		}
		public boolean deleteFilewj(String fileName)
		{
	        boolean ret = false;
	        try {
		        String f = CommonClass.GetNFilepath(2) + fileName;
	            File file=new File(f);
	            // Only an existing regular file in directory 2 is deleted. A missing file returns
	            // false and is reported as a failure.
	            if(file.exists() && file.isFile()){  
	                ret = file.delete();
	            } 
	        }
	        catch (Exception e)
	        {
	        }
	        return ret;
		}
		
		public void backClick(View source)
		{
			Intent intent = new Intent();
			// backClick and tuichuClick both open ShiyanwenjianActivity and finish this one.
			intent.setClass(HuishouzhanActivity.this,ShiyanwenjianActivity.class);
			startActivity(intent);
	        overridePendingTransition(0,0);
			finish();
		}
		public void searchClick(View source)
		{
			txtText.setText("");
	   	    // An empty search returns to the unfiltered list. The keyboard is hidden only when
	   	    // something was found.
	   	    searchwjname = edtWjname.getText().toString().trim();
    	    TotalList = ctu.getMysqlhsz().selectIndexesAll(searchwjname,"hsz");
 			BindListView();   
		    if (TotalList.size() <=0 )
		    {
		        txtText.setText("未找到相关文件，请检查文件名是否正确！");
		        txtText.setTextColor(Color.RED);
		    }   
		    else
		    {
		    	HideKeyboard(source);
		    }
		}
	    public static void HideKeyboard(View v)  
	    { 
            // Static, so it depends only on the given view's context and window token.
            InputMethodManager imm = (InputMethodManager)   
                    v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);   

            if (imm.isActive()) {   
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);   
                        
            }   
	    }   
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.huishouzhan, menu);
			return true;
		}
	
		/**
		 * finish cancels the timer so that ticks stop posting to a closing activity. The fields
		 * are then nulled, which makes repeated calls harmless.
		 */
		@Override
		public void finish() { 
			if(timer != null){ 
				timer.cancel(); 
			} 
			if( task != null){ 
				 task.cancel(); 
			} 
			timer = null; 
			task = null; 
			super.finish(); 
		} 	
		public void tuichuClick(View source)	
		{
			Intent intent = new Intent();
			intent.setClass(HuishouzhanActivity.this,ShiyanwenjianActivity.class);
			startActivity(intent);
	        overridePendingTransition(0,0);
			finish();
		}
		@Override
		protected void onDestroy()
		{
		   // Covers teardown that skips finish. After finish the timer is null, so the guard
		   // prevents a null dereference.
		   super.onDestroy();
		   if (timer != null) {
			   timer.cancel();
		   }
		}
		@SuppressWarnings("unused")
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Acts only on a returned intent whose mlh is "hszdelonefile" and whose result is
			// RESULT_OK. requestCode is not checked.
			if (data!= null)
			{
				String  mlh = data.getExtras().getString("mlh","");
				if (mlh.equals("hszdelonefile"))
				{
					if (resultCode==RESULT_OK)
					{	
						if (SelectList.size()>0)
						{
					        String delerr = "";
				        	for (int i=0;i<SelectList.size();i++)
				        	{
				        		// Rows of any type other than "hsz" are skipped silently: they are
				        		// neither deleted nor reported.
				        		if (SelectList.get(i).getType().equals("hsz"))
				        		{
					    		   if (!deleteFilewj(SelectList.get(i).getWjname()))
					    		   { 
					    			  delerr += SelectList.get(i).getWjname()+"，" ;		
					    		   }
					    		   else
					    		   {
					    			   // The index is removed only after the file is deleted, so a
					    			   // failed file keeps its row and can be retried.
					    			   ctu.getMysqlhsz().deleteIndexes(SelectList.get(i));
					    		   }
				        		}	
				        	}
				        	if (delerr.equals(""))
				        	{
				        	   txtText.setText("所选文件清除成功！");
				        	   txtText.setTextColor(Color.BLUE);
				        	}
				        	else
				        	{
				        	   txtText.setText(delerr+"清除失败！请重试！");
				        	   txtText.setTextColor(Color.RED);				        			
				        	}
				        	// Reloads with the current filter and rebinds, which also re-clicks
				        	// the clamped row.
				        	TotalList = ctu.getMysqlhsz().selectIndexesAll(searchwjname,"hsz");
				    		BindListView();			
						}
					}
				}				
			}
		}
		  /**
		   * Every answer comes straight from TotalList. getItem returns null and getItemId returns
		   * 0, so row data is read from the list and not through the adapter.
		   */
		  public class MyAdapter extends BaseAdapter {  
			  /**
			   * Row painted as highlighted, starting at 0.
			   */
			  private int defItem;  
		      public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();   
			  LayoutInflater mInflater;		    
			  int id_row_layout;   
		       
			    public MyAdapter(Context context, int id_row_layout) {	      
		            this.id_row_layout = id_row_layout;
			    	mInflater = LayoutInflater.from(context);          
		       }

		       @Override
		       public int getCount() {		     
		        	return TotalList.size();
		       }

		       @Override
		       public Object getItem(int arg0) {
		             return null;
		       }

		       @Override
		       public long getItemId(int arg0) {	     
		             return 0;
		       }
		       

			   //设置默认选择项  
			   public void setDefSelect(int position)   
			   {   
			     defItem = position;   
			     notifyDataSetChanged();   
			   } 
			   /**
			    * Rows whose entity reports isEnable false cannot be clicked.
			    */
			   @Override   
			   public boolean isEnabled(int position) {   
			      return TotalList.get(position).isEnable();   
			   }   
		      @Override
		      public View getView(int position, View convertView, ViewGroup parentView) {	   
		      	ViewHolder holder = null;
		         // Inflation and view lookups happen only for new rows. Recycled rows reuse the
		         // holder stored in their tag.
		         if (convertView == null) { 	        	
		             synchronized (HuishouzhanActivity.this) { 	            	

		                convertView = mInflater.inflate(id_row_layout, null); 
		                holder = new ViewHolder();
		            	holder.chb_xz = (CheckBox)convertView.findViewById(R.id.chb_xz);	
		                holder.txt_wjname = (TextView)convertView.findViewById(R.id.txt_wjname);
		                holder.txt_lsh = (TextView)convertView.findViewById(R.id.txt_lsh);
		                holder.txt_zh = (TextView)convertView.findViewById(R.id.txt_zh);
		            	holder.txt_riqi = (TextView)convertView.findViewById(R.id.txt_riqi);   
		            	holder.txt_endriqi = (TextView)convertView.findViewById(R.id.txt_endriqi);   
		            	holder.txt_syts = (TextView)convertView.findViewById(R.id.txt_syts);
		            	holder.txt_sylx = (TextView)convertView.findViewById(R.id.txt_sylx);
		            	convertView.setTag(holder); 
		                mHolderList.add(holder);
			  	      	 	               
		             } 
		        }
		        else
		        {	        	
			         holder = (ViewHolder) convertView.getTag();
			    }
		        // Every field is set on each call because a recycled row still shows its previous
		        // item's values.
		        holder.chb_xz.setChecked(TotalList.get(position).isStateChecked());	
		        // The check box label is the 1-based row number, so position 0 shows "1".
		        holder.chb_xz.setText(String.valueOf(position+1));
		        holder.txt_lsh.setText(TotalList.get(position).getLsh());	
		        holder.txt_zh.setText(TotalList.get(position).getZh());	
			    holder.txt_riqi.setText(TotalList.get(position).getStarttime());
			    holder.txt_endriqi.setText(TotalList.get(position).getLasttime());
			    holder.txt_syts.setText(TotalList.get(position).getSum());
			    holder.txt_sylx.setText(TotalList.get(position).getSylx());
			    holder.txt_wjname.setText(TotalList.get(position).getWjname());
			    int heigth_factor=50;
	        	// Fixed height of 50 pixels, since setHeight takes pixels.
	        	holder.chb_xz.setHeight(heigth_factor);	 			    
			    // The highlight needs both a match with defItem and a chosen row. Otherwise rows
			    // alternate colors, so position 0 uses listview_bg and position 1 uses
			    // listview_bg1.
			    if ((defItem == position) && (listviewindex >-1))
			    {
			        convertView.setBackgroundColor(Color.rgb(0xFF,0xFF,0xBB));	
			    }
			    else
			    {
			    	if ((position%2) == 0)
			    	   convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg));
			   	    else
			   	       convertView.setBackgroundColor(getResources().getColor(R.color.listview_bg1));
			    }		
		     	return convertView;
		}	 
		      /**
		       * Holds a row's child views so findViewById runs only once per inflated row.
		       */
		      class ViewHolder {
	               CheckBox     chb_xz;
	               TextView     txt_wjname;
	               TextView     txt_lsh;
	               TextView     txt_zh;
	               TextView     txt_riqi;
	               TextView     txt_endriqi;
	               TextView     txt_syts;
	               TextView     txt_sylx;
	        }
	     }
		
		//获取自定义对话框        
		private void getCustomDialog(ConstantUtils ctu, String mlh,String tvtitle,String tvmessage,String btntitle,String biaoshi)
		{
            // The request code is getCkqbh1_3 plus one, so 0 gives 1. onActivityResult identifies
            // the reply by the returned mlh extra, not by this code.
            int requstcode = ctu.getCkqbh1_3()+1;
		   	Intent intent = new Intent(HuishouzhanActivity.this, CustomDialogActivity.class);
		   	Bundle bundle= new Bundle(); 
		   	bundle.putString("mlh", mlh); 
		   	bundle.putInt("ckqbh1_3", ctu.getCkqbh1_3());
		   	bundle.putString("tvtitle", tvtitle); 
		   	bundle.putString("tvmessage", tvmessage); 
		   	bundle.putString("btntitle", btntitle); 
		   	bundle.putString("biaoshi", biaoshi); 
		   	intent.putExtras(bundle);
		   	startActivityForResult(intent,requstcode);
	        overridePendingTransition(0,0);
		}	
}
