package com.example.rockbolt;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.VibrateHelp;
import com.example.rockbolt.utils.ViewClickVibrate;

/**
 * Full-screen lock that closes itself only when a six-digit entry matches the stored lock
 * password. After pwdMaxCount wrong entries the keypad is disabled. pwdCount counts wrong tries.
 */
public class LockScreenActivity extends Activity {
	private LinearLayout llLayoutAnimation;
	private EditText edtScreenLock;
	private int pwdCount = 0;
	private int pwdMaxCount = 4;
	private TextView textView1;
	/**
	 * One indicator per entered digit; btnNumIndex is how many are filled, kept between 0 and 6.
	 */
	private Button btnNum[] = new Button[6];	
	private Button button[] = new Button[10];	
	private Button btnDel,btnClear;
	/**
	 * Holds the digits typed on the on-screen keypad; its length tracks btnNumIndex.
	 */
	private StringBuilder lockScreenPwd = new StringBuilder("");
	private int btnNumIndex = 0;
	private ConstantUtils ctu;
	  @Override  
	  protected void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    // Must run before setContentView, or requesting the window feature throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);   
	    Window window=getWindow();
        //设置全屏属性  
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        //锁屏时也显示，并解除键盘锁  
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |  
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);  
          
        // Immersive sticky hides the status and navigation bars; a swipe shows them only briefly
        // before they hide again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |  
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  
                View.SYSTEM_UI_FLAG_FULLSCREEN |  
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |  
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |  
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);  
        // 透明的导航栏  
        window.setNavigationBarColor(Color.TRANSPARENT);  
        // 透明状态栏  
        window.setStatusBarColor(Color.TRANSPARENT);  
        // Below Lollipop the status bar is made translucent through the flag. From Lollipop on,
        // the window draws the bar background itself in transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {  
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
        } else {  
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  
            window.setStatusBarColor(Color.TRANSPARENT);  
        }  
	    setContentView(R.layout.lock_screen);  
	    // Uses the parameter set selected by CommonClass.Parcurctr; the stored lock password is
	    // read from it.
	    ctu = CommonClass.Par[CommonClass.Parcurctr];
	    // A portrait start is forced to landscape, which recreates the activity and runs onCreate
	    // again.
	    if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
	    	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    loadkj();
	    IntentFilter ScreenLockIntentFilter = new IntentFilter();  
	    ScreenLockIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);  
	    // Listens for system dialogs closing, which the system broadcasts when Home or Recents is
	    // pressed. The receiver is unregistered in onDestroy.
	    registerReceiver(ScreenLockIntentReceiver, ScreenLockIntentFilter);  

	  } 	 
	 /**
	  * Brings this screen back when the user presses Home or Recents. Other reasons are ignored.
	  */
	 private BroadcastReceiver ScreenLockIntentReceiver = new BroadcastReceiver() {  
         @Override  
         public void onReceive(Context context, Intent intent) {  
             Log.i("LockScreen","onReceive: action:"+intent.getAction()); 
             // Switching on a String throws a NullPointerException if the action is null. The
             // inner switch does the same if the "reason" extra is missing.
             switch (intent.getAction()){
             case  Intent.ACTION_CLOSE_SYSTEM_DIALOGS: 
            	 String reason = intent.getStringExtra("reason");  
            	 Log.i("LockScreen","onReceive: reason:"+reason);  

            	 //按下主页键或最近任务键时重新拉起锁屏界面
            	 switch (reason){
            	 case "homekey":
                 case "recentapps":
            		 Intent hhintent = new Intent(context, LockScreenActivity.class);
                     // CLEAR_TOP with SINGLE_TOP reuses the running instance instead of stacking a
                     // second lock screen.
                     hhintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |  
                             Intent.FLAG_ACTIVITY_SINGLE_TOP);  
                     // Sending the intent through a PendingIntent starts the activity with this
                     // app's own identity from the receiver's context.
                     PendingIntent pendingIntent =  PendingIntent.getActivity(context, 0, hhintent, 0);  
                     try {  
                         pendingIntent.send();  
                     } catch (PendingIntent.CanceledException e) {  
                         e.printStackTrace();  
                     }  
                     break;

            	 }
            	 break;
             }

         }  
     };       
	 /**
	  * Checks typed text in the edit field. It acts only once the text is exactly six digits.
	  */
	 TextWatcher pwdtextWatcher = new TextWatcher(){

         @Override
         public void beforeTextChanged(CharSequence s, int start, 
                 int count, int after) {
              //s 变化之前的文本
              //start 文本中发生变化的位置，其实就是光标位置
              //count 准备被替换的文字数；注意如果不选中文字，光标位置，那么替换就是0，也就是没有字符被替换
              //after 替换后现在有多少个字符
         }

         @Override
         public void onTextChanged(CharSequence s, int start, 
                 int before, int count) {
              //s 变化之后的文本
              //替换后之前有多少字符串
              //替换后之后有多少字符串
         }

         @Override
         public void afterTextChanged(Editable s) {
        	 String lr = s.toString();


        	 // Shorter, longer or non-numeric text is ignored except for the vibration below.
        	 if ((CommonClass.isInteger(lr)) && lr.length()==6) {
        		 CommonClass.hideKeyboard(LockScreenActivity.this);
     		     // Tries are allowed while pwdCount is below pwdMaxCount. With a maximum of 4, the
     		     // messages show 4, 3, 2, 1 remaining, and the fifth wrong entry shows the limit
     		     // message.
     		     if ((pwdMaxCount-pwdCount)>0)
     		     {
	    			if( lr.equals(ctu.getScreenLockPwd())){
	    				// Called before finish; it suppresses the close animation so the app
	    				// underneath shows at once.
	    				LockScreenActivity.this.overridePendingTransition(0, 0);
	    				LockScreenActivity.this.finish();
	    			}else{
	    				
	        			textView1.setText("密码错误，还可以尝试"+String.valueOf(pwdMaxCount-pwdCount)+"次");
	        			textView1.setTextColor(Color.RED);
	        			// Incremented after the message, so the number shown counts the current
	        			// try as still available.
	        			pwdCount++;
	        		}
     		     }
	    		else
	    		{
	    			textView1.setText("密码错误，超过最大尝试次数");
	    			textView1.setTextColor(Color.RED);
	    		}
        	 }
  	      // Vibrates on every text change, whether or not the entry was checked.
  	      VibrateHelp.vSimple(LockScreenActivity.this, 60);
            
                  
    }
         
    };	
	  /**
	   * Keypad digit handler. It appends the button's text and fills the next indicator, accepting
	   * at most six digits.
	   */
	  ViewClickVibrate buttonClick = new ViewClickVibrate() {
		 
            public void onClick(View view) {
            	Button b=(Button) view;
            	String vContent = b.getText().toString().trim();
            	if (btnNumIndex>=0 && btnNumIndex<6) {
                	lockScreenPwd.append(vContent);
                	btnNumIndex++;
                	// btnNumIndex was just incremented, so index - 1 is the indicator for the
                	// digit just added.
                	btnNum[btnNumIndex-1].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_green));
                	btnDel.setEnabled(true);
                	btnClear.setEnabled(true);
            		// The check is delayed 100 ms so the sixth indicator is drawn green before the
            		// result is shown. During the delay btnNumIndex stays at 6, so further taps
            		// are ignored.
            		if(btnNumIndex==6){
            			
            			//下面过程要完整，动画延时
            			  new Handler().postDelayed(new Runnable() {
            		      public void run() {
		    		      // Uses the same try limit and remaining-count message as the text-field
		    		      // path. Both paths share pwdCount.
		    		      if ((pwdMaxCount-pwdCount)>0)
			    		     {
			    		    	if(!lockScreenPwd.toString().trim().equals(ctu.getScreenLockPwd())){
				        			textView1.setText("密码错误，还可以尝试"+String.valueOf(pwdMaxCount-pwdCount)+"次");
				        			textView1.setTextColor(Color.RED);
				        			pwdCount++;
				        			VibrateHelp.vSimple(LockScreenActivity.this, 120);
					            	// After a wrong entry the buffer, index and indicators are
					            	// reset so a fresh six digits can be entered.
					            	lockScreenPwd.setLength(0);
					            	btnNumIndex=0;
					            	for (int i = 0; i<btnNum.length; i++) {
					            		startshakeAnimation(btnNum[i]);						
					            		btnNum[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_white));
					            	}
					            	btnDel.setEnabled(false);
					            	btnClear.setEnabled(false);
				        		}else{
				        			LockScreenActivity.this.overridePendingTransition(0, 0);
				    				LockScreenActivity.this.finish();
				        		}
		    		    	}else
		    		    	{
			    			textView1.setText("密码错误，超过最大尝试次数");
			    			textView1.setTextColor(Color.RED);
				        	VibrateHelp.vSimple(LockScreenActivity.this, 120);		
			            	lockScreenPwd.setLength(0);
			            	btnNumIndex=0;
			            	for (int i = 0; i<btnNum.length; i++) {
			            		startshakeAnimation(btnNum[i]);						
			            		btnNum[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_white));
			            	}
			            	btnDel.setEnabled(false);
			            	btnClear.setEnabled(false);
			    			// Once the limit is reached, all ten digit keys are disabled. Nothing
			    			// in this class enables them again.
			    			for (int j = 0; j<button.length; j++) {
			    				
			    				button[j].setEnabled(false);
			    				
			    			}
		    				
		    			}

		              }
		      }, 100);//延时100毫秒
            		}
            	} 

            }
        };	  
	  /**
	   * Binds the views and installs the keypad, delete and clear handlers. Delete and clear start
	   * disabled because no digit has been entered yet.
	   */
	  private void loadkj(){
		  edtScreenLock = (EditText) findViewById(R.id.edtScreenLock);
		  textView1 = (TextView) findViewById(R.id.textView1);
		  llLayoutAnimation = (LinearLayout) findViewById(R.id.llLayoutAnimation);
		  btnNum[0] = (Button) findViewById(R.id.btnNum1);	
		  btnNum[1] = (Button) findViewById(R.id.btnNum2);
		  btnNum[2] = (Button) findViewById(R.id.btnNum3);
		  btnNum[3] = (Button) findViewById(R.id.btnNum4);		  	
		  btnNum[4] = (Button) findViewById(R.id.btnNum5);		  
		  btnNum[5] = (Button) findViewById(R.id.btnNum6);		  
		  button[0] = (Button) findViewById(R.id.button0);		
		  button[1] = (Button) findViewById(R.id.button1);		  	
		  button[2] = (Button) findViewById(R.id.button2);		  
		  button[3] = (Button) findViewById(R.id.button3);		  
		  button[4] = (Button) findViewById(R.id.button4);	
		  button[5] = (Button) findViewById(R.id.button5);
		  button[6] = (Button) findViewById(R.id.button6);	
		  button[7] = (Button) findViewById(R.id.button7);		  	
		  button[8] = (Button) findViewById(R.id.button8);		  
		  button[9] = (Button) findViewById(R.id.button9);		  
		  for (int i = 0; i < button.length; i++) {
			button[i].setOnClickListener(buttonClick);
		}
		  btnDel = (Button) findViewById(R.id.btnDel);
		  // Removes the last digit and clears its indicator. Delete and clear are disabled again
		  // once the buffer is empty.
		  btnDel.setOnClickListener(new ViewClickVibrate() {
			 
	            public void onClick(View view) {
	            	super.onClick(view);
	            	// The upper bound of 6 matches the indicator array. The lower bound keeps
	            	// deleteCharAt off an empty buffer.
	            	if (btnNumIndex>0 && btnNumIndex<=6) {
	            		btnNum[btnNumIndex-1].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_white));
	            		lockScreenPwd.deleteCharAt(lockScreenPwd.length()-1);
	                	btnNumIndex--;
					}  
	            	if (btnNumIndex<=0) {
	            		btnDel.setEnabled(false);  
	            		btnClear.setEnabled(false);
					}
	            }
	        });	     
		  btnClear = (Button) findViewById(R.id.btnClear);
		  btnClear.setOnClickListener(new ViewClickVibrate() {
			 
	            public void onClick(View view) {
	            		super.onClick(view);
	            	lockScreenPwd.setLength(0);
	            	btnNumIndex=0;
	            	for (int i = 0; i<btnNum.length; i++) {
	            		btnNum[i].setBackground(getResources().getDrawable(R.drawable.main_ckq_btn_white));
	            	}
	            	// This is always true right after the reset above.
	            	if (btnNumIndex<=0) {
	            		btnDel.setEnabled(false);  
	            		btnClear.setEnabled(false);
					}  
	            }
	        });	  
	  		// The watcher is detached while the initial empty text is set, so it does not run on
	  		// that set.
	  		setEditText(edtScreenLock,"",pwdtextWatcher);
	  		btnDel.setEnabled(false);  
    		btnClear.setEnabled(false);
	  }

	  @Override   
	    public boolean onCreateOptionsMenu(Menu menu) {   
	        // Inflate the menu; this adds items to the action bar if it is present.   
	        getMenuInflater().inflate(R.menu.lock_screent, menu);   
	        return true;   
	    }   

	    @Override   
	    public boolean onOptionsItemSelected(MenuItem item) {   
	        int id = item.getItemId();
	        //noinspection SimplifiableIfStatement   
	        if (id == R.id.action_settings) {   
	            return true;   
	        }   

	        return super.onOptionsItemSelected(item);   
	    }   

	    @Override   
	    protected void onPause() {   
	        super.onPause();   
	        // Asks the system 50 times to bring this task to the front, so leaving the activity
	        // puts the lock screen back on top. moveTaskToFront requires the REORDER_TASKS
	        // permission.
	        for (int j=0;j<50;j++)
	        {
		        ActivityManager activityManager = (ActivityManager) getApplicationContext()   
		                .getSystemService(Context.ACTIVITY_SERVICE);   

		        activityManager.moveTaskToFront(getTaskId(), 0);
	        }
	        
	    }   

	    @Override   
	    protected void onStop() {   
	        super.onStop();   

	    }   

	    @Override   
	    protected void onDestroy() {   
	        super.onDestroy();   
	        // Null check plus clearing keeps a second onDestroy from unregistering twice, which
	        // would throw IllegalArgumentException.
	        if (ScreenLockIntentReceiver != null) {  
	            unregisterReceiver(ScreenLockIntentReceiver);  
	            ScreenLockIntentReceiver = null;  
	        };  
	    }   

	   @Override 
	   public boolean onKeyDown(int keyCode, KeyEvent event) { 
	       // Back is consumed. Home key events normally do not reach apps, which is why the Home
	       // key is handled through the broadcast receiver above instead.
	       switch (keyCode) {
	       case KeyEvent.KEYCODE_HOME:
	       case KeyEvent.KEYCODE_BACK:
	           return true;
	       default:
	           return super.onKeyDown(keyCode, event);
	       }
	   } 

	   /**
	    * Swaps the text without firing the watcher, then reattaches it for later user edits.
	    */
	   private void setEditText(EditText edittext, String value, TextWatcher watcher) {
	        edittext.removeTextChangedListener(watcher);
	        edittext.setText(value);
	        edittext.addTextChangedListener(watcher);
	 }
	   
		private void startshakeAnimation(final View view) {
			// Shakes the view horizontally: 0 → 20 → -20 → 0 px over 500 ms. The trailing 0 holds
			// the view at rest for the last quarter.
			ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 20, -20, 0,0);
			valueAnimator.setDuration(500);
			valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float translationX = (float) animation.getAnimatedValue();
					view.setTranslationX(translationX);
				}
			});
			valueAnimator.start();
		}
}
