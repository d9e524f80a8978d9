package com.example.rockbolt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

/**
 * Settings screen for turning the lock on or off and setting its six-digit password. Every change
 * is saved straight to the parameter set and the config store.
 */
public class LockScreenParDialog extends Activity {
	private Button btnScreenLock;
	private EditText edtScreenLockPwd;
	private Switch swtScreenLock;
	private ConstantUtils ctu;
	private TextView tvTempPwd;
	private TextView txtText;
    private TextView tvtitle,tvckqh;
	  @Override  
	  protected void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    Window window=getWindow();
        //设置全屏属性  
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
	    setContentView(R.layout.lock_screen_par_dialog);  
	    // Edits the parameter set selected by CommonClass.Parcurctr, the same one the lock screen
	    // checks against.
	    ctu = CommonClass.Par[CommonClass.Parcurctr];
        loadkj();
        loadpzwj();

	  } 	    	 
	  @Override   
	    public boolean onCreateOptionsMenu(Menu menu) {   
	        // Inflate the menu; this adds items to the action bar if it is present.   
	        getMenuInflater().inflate(R.menu.lock_screen_par_dialog, menu);   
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

	    private void loadkj(){

	    	txtText = (TextView) findViewById(R.id.txtText);
	    	tvtitle = (TextView) findViewById(R.id.tvtitle);
	    	tvckqh = (TextView) findViewById(R.id.tvckqh);
	    	edtScreenLockPwd = (EditText) findViewById(R.id.edtScreenLockPwd);
	    	swtScreenLock = (Switch) findViewById(R.id.swtScreenLock);	    		
	    	btnScreenLock = (Button) findViewById(R.id.btnScreenLock);
	    	tvTempPwd = (TextView) findViewById(R.id.tvTempPwd);
	    	// Toggling the switch enables or disables password entry and saves immediately, even
	    	// if no valid password has been typed.
	    	swtScreenLock.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					if (swtScreenLock.isChecked()) {
						edtScreenLockPwd.setEnabled(true);
						edtScreenLockPwd.setHint("请输入6位数字");
					}else
					{
						edtScreenLockPwd.setEnabled(false);
						edtScreenLockPwd.setHint("");
					}
					savePar();
				}
			});
	    	
	    	
	    }
	    /**
	     * Colours the title by ckqbh1_3: 1 and 2 pick the second and third theme, and anything
	     * else keeps the first.
	     */
	    private  void loadpzwj(){
	        Drawable dwback0 = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
	        int tvclor = getResources().getColor(R.color.back1);
	        int lvclor = getResources().getColor(R.color.whiteGray);	        
	        if( ctu.getCkqbh1_3()==1){
	            dwback0 = getResources().getDrawable(R.drawable.main_ckq_btn_sd2); 
	            tvclor = getResources().getColor(R.color.back2);
	        }else if( ctu.getCkqbh1_3()==2){
	            dwback0 = getResources().getDrawable(R.drawable.main_ckq_btn_sd3); 
	            tvclor = getResources().getColor(R.color.back3);
	        }
	        tvckqh.setTextColor(tvclor);
	        tvtitle.setTextColor(tvclor); 
			// Device type 12 shows a 1-based number, so 0 becomes "1#". Type 13 shows an
			// orientation label, and only for values 0 and 1.
			if(ctu.getYqxh()==12){
	        	tvckqh.setVisibility(View.VISIBLE);
	    		tvckqh.setText(" "+String.valueOf(ctu.getCkqbh1_3()+1)+"#");
	        }else if(ctu.getYqxh()==13){
	        	tvckqh.setVisibility(View.VISIBLE);
	        	if(ctu.getCkqbh1_3()==0)
	        			tvckqh.setText("垂直");
	        	else if(ctu.getCkqbh1_3()==1)
	        		tvckqh.setText("水平");
	    		
	        }else{
	        	tvckqh.setVisibility(View.GONE);
	        	tvckqh.setText(""); 
	        }
	    	// Must run after the views are bound in loadkj, since it sets the switch and the edit
	    	// field.
	    	showPar();

	    }	    
	    public void cancelClick(View v) {
	    	finish(); 
	    	overridePendingTransition (0,0);
	    }    
	    public void btnScreenLockClick(View v) {
	    	 // Always changes Par[0], not the selected parameter set in ctu.
	    	 CommonClass.Par[0].setIniDelay1(CommonClass.Par[0].getIniDelay1()-1);
	    }    
	    /**
	     * Applies the switch and field state to ctu and writes it out. A password is stored only
	     * when it is exactly six digits. The switch state is stored either way.
	     */
	    private void savePar() {
	    	
	    	boolean ctr = swtScreenLock.isChecked();
	    	String pwd = edtScreenLockPwd.getText().toString().trim();
	    	if (ctr && CommonClass.isInteger(pwd) && pwd.length()==6) {
	    		// The first branch (no password stored yet) and the second (a different password)
	    		// do the same thing: store it and show the new password.
	    		if (ctu.getScreenLockPwd().equals("")){
	    			ctu.setScreenLock(true);
	    			ctu.setScreenLockPwd(pwd);
	    			btnScreenLock.setEnabled(true);
	    			tvTempPwd.setVisibility(View.VISIBLE);
	    			tvTempPwd.setText(""+ctu.getScreenLockPwd());
		    		
	    		}else if (!pwd.equals(ctu.getScreenLockPwd())){
	    			ctu.setScreenLock(true);
	    			ctu.setScreenLockPwd(pwd);
	    			btnScreenLock.setEnabled(true);
	    			tvTempPwd.setVisibility(View.VISIBLE);
	    			tvTempPwd.setText(""+ctu.getScreenLockPwd());
	    		}else
	    		{
	    			ctu.setScreenLock(true);
	    			ctu.setScreenLockPwd(pwd);	
	    			btnScreenLock.setEnabled(true);
	    		}
	    		txtText.setText("锁屏开关已打开，密码已设置，熄屏或者手动锁屏会触发锁屏");
				txtText.setTextColor(Color.BLUE);
	    	}else
	    	{
	    		btnScreenLock.setEnabled(false);
	    		// With the lock on but no valid password, screenLock is still saved as true, and
	    		// the stored password is left as it was.
	    		if (ctr) {
	    			ctu.setScreenLock(true);
	    			if (!(CommonClass.isInteger(pwd) && pwd.length()==6)){
	    	    		txtText.setText("锁屏开关已打开，请输入6位数字密码");
	    				txtText.setTextColor(Color.RED);
	    			}
				}else
				{
	    			ctu.setScreenLock(false);
		    		txtText.setText("锁屏开关关闭成功");
		    		txtText.setTextColor(Color.BLUE);
				}
	    	}	    	
	    	WriteFile();     
	    }
	    private void showPar() {

	        if (ctu.isScreenLock()) {
				swtScreenLock.setChecked(true);
				edtScreenLockPwd.setEnabled(true);
				edtScreenLockPwd.setHint("请输入6位数字");
			}else
			{
				swtScreenLock.setChecked(false);
				edtScreenLockPwd.setEnabled(false);
				edtScreenLockPwd.setHint("");
			}
	        // Fills the field without the watcher, so opening the screen does not trigger a save.
	        setEditText(edtScreenLockPwd,ctu.getScreenLockPwd(),pwdtextWatcher);
	    	boolean ctr = swtScreenLock.isChecked();
	    	String pwd = edtScreenLockPwd.getText().toString().trim();
	    	if (ctr && CommonClass.isInteger(pwd) && pwd.length()==6) {
	    		btnScreenLock.setEnabled(true);
	    		txtText.setText("锁屏开关已打开，密码已设置，熄屏或者手动锁屏会触发锁屏");
	    		txtText.setTextColor(Color.BLUE);
	    	}else
	    	{
	    		btnScreenLock.setEnabled(false);
	    		if (ctr) {
	    			if (!(CommonClass.isInteger(pwd) && pwd.length()==6)){
	    	    		txtText.setText("锁屏密码必须为6位数字，请正确输入");
	    				txtText.setTextColor(Color.RED);
	    			}

				}
	    	}
	    }	    
	    /**
	     * Writes the lock flag and the password to the config table. If encryption throws, the
	     * password is written unencrypted.
	     */
	    public void WriteFile() {
	    	ctu.getMysqlconfigxp().addConfig(ctu.getCfgexptbname(), "screenlock", String.valueOf(ctu.isScreenLock()));
			String aesEnScreenLockPwd=ctu.getScreenLockPwd();
			try {
				aesEnScreenLockPwd = CommonClass.aesEncrypt(ctu.getScreenLockPwd(), ctu.getAeskey());
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	ctu.getMysqlconfigxp().addConfig(ctu.getCfgexptbname(), "screenlockpwd", aesEnScreenLockPwd);		    
	    	                     
	    }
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
	        	 // Saves as soon as six digits are typed. Any other content only disables the lock
	        	 // button and leaves the stored password unchanged.
	        	 if ((CommonClass.isInteger(lr)) && lr.length()==6) {
	        		 savePar();
	        		 CommonClass.hideKeyboard(LockScreenParDialog.this);
	 			}else{

	 				btnScreenLock.setEnabled(false); 		
	 			}
	 	        
	         }
	         
	    };

	    private void setEditText(EditText edittext, String value, TextWatcher watcher) {
	        edittext.removeTextChangedListener(watcher);
	        edittext.setText(value);
	        edittext.addTextChangedListener(watcher);
	 }
	  
}
