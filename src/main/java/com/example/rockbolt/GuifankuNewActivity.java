/*
 * Shows an editable form for one set of staged-load settings held in a Guifan object, and saves
 * the result as a custom record. onCreate reads the mode, the mlh value and the Guifan from the
 * launching Intent; loadkj binds the views and fills the spinners; loadpzwj then copies the Guifan
 * into them. Most stages pack six settings into one comma-separated pwxx string. The
 * getpwlx/topwlx and getpwjc/topwjc pairs convert between spinner labels and stored codes in both
 * directions. okClick validates the form top to bottom, builds a new Guifan, stores it through
 * ctu.getMysqlgfinfo() and returns mlh to the caller; cancelClick returns mlh without saving.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.Guifan;

public class GuifankuNewActivity extends Activity {
	/**
	 * Shared settings object, taken in onCreate from the static CommonClass.Par array at index
	 * CommonClass.Parcurctr, so it reflects whichever entry that index selects when this screen
	 * opens.
	 */
	private ConstantUtils ctu;
	private TextView txtText,tvtitle,tvckqh;
	private Button btnOk,btnCancel;
	private EditText edtGfmc;
	private EditText edtJ_cs_sjjg,edtJ_cs_whsj,edtJ_cs_pwsj,edtJ_cs_wdwy,edtJ_cs_pwcs,
					edtJ_cs_sjtzz,edtJ_cs_sjtzz_whsj,edtJ_cs_sjtzz_pwsj,edtJ_cs_sjtzz_wdwy,edtJ_cs_sjtzz_pwcs;
	private EditText edtJ_fzd_sjjg,edtJ_fzd_whsj,edtJ_fzd_pwsj,edtJ_fzd_wdwy,edtJ_fzd_pwcs,
					edtJ_fzd_sjtzz,edtJ_fzd_sjtzz_whsj,edtJ_fzd_sjtzz_pwsj,edtJ_fzd_sjtzz_wdwy,edtJ_fzd_sjtzz_pwcs;
	private EditText edtJ_tzz_sjjg,edtJ_tzz_whsj,edtJ_tzz_pwsj,edtJ_tzz_wdwy,edtJ_tzz_pwcs,
					edtJ_tzz_sjtzz,edtJ_tzz_sjtzz_whsj,edtJ_tzz_sjtzz_pwsj,edtJ_tzz_sjtzz_wdwy,edtJ_tzz_sjtzz_pwcs;
	private EditText edtJ_zd_sjjg,edtJ_zd_whsj,edtJ_zd_pwsj,edtJ_zd_wdwy,edtJ_zd_pwcs,
					edtJ_zd_sjtzz,edtJ_zd_sjtzz_whsj,edtJ_zd_sjtzz_pwsj,edtJ_zd_sjtzz_wdwy,edtJ_zd_sjtzz_pwcs;
	private EditText edtK_fjs,edtK_scjzjs,edtK_mcxzjs,edtK_kztzzjs,edtK_csjs,edtK_zdyjzxl,edtK_zdyxzxl;
	private EditText edtX_fl_sjjg,edtX_fl_whsj,edtX_fl_pwsj,edtX_fl_wdwy,edtX_fl_pwcs;
	private EditText edtX_hl_sjjg,edtX_hl_whsj,edtX_hl_pwsj,edtX_hl_wdwy,edtX_hl_pwcs;
	private Spinner spK_fjs_show,spK_kztzz_show,spK_wylx,spJ_cs_pwlx,spJ_cs_sjtzz_pwlx,spJ_fzd_pwlx,spJ_fzd_sjtzz_pwlx,spJ_tzz_pwlx,spJ_tzz_sjtzz_pwlx,
			spJ_zd_pwlx,spJ_zd_sjtzz_pwlx,spX_fl_pwlx,spX_hl_pwlx,spJ_cs_pwjc,spJ_cs_sjtzz_pwjc,spJ_fzd_pwjc,spJ_fzd_sjtzz_pwjc,spJ_tzz_pwjc,spJ_tzz_sjtzz_pwjc,
			spJ_zd_pwjc,spJ_zd_sjtzz_pwjc,spX_fl_pwjc,spX_hl_pwjc;
	/**
	 * Screen mode from the Intent: 0 edits the existing record, 1 creates a new one, 2 is
	 * read-only. strnewsb holds the matching title text and stays null for any other value.
	 */
	private int newsb=0;String strnewsb;
	/**
	 * Not used by this screen itself; it is read from the launching Intent and handed back
	 * unchanged by both okClick and cancelClick.
	 */
	private String mlh="";
	/**
	 * Record shown in the form. The default instance is only kept when the Intent carries no
	 * extras; otherwise it is replaced by the "gf" extra.
	 */
	private Guifan gf=new Guifan();
	/**
	 * Order matters here: the extras must be read before loadpzwj, because loadpzwj reads gf and
	 * newsb to fill and lock the form.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);  
    	setContentView(R.layout.guifankunew);
    	// Read once at creation; later changes to CommonClass.Parcurctr do not affect this screen.
    	ctu=CommonClass.Par[CommonClass.Parcurctr];
    	Bundle bundle=null;
    	bundle=this.getIntent().getExtras();
		if (bundle!=null){
			mlh=bundle.getString("mlh","");
			newsb=bundle.getInt("newsb");
			// The Guifan must be passed as a Serializable under the key "gf", and loadpzwj calls
			// methods on it without a null check.
			gf = (Guifan) bundle.getSerializable("gf");
		}
		// Title text per mode; loadpzwj writes it to tvtitle.
		if (newsb==0){
			strnewsb="修改规范";
		}else if(newsb==1){
			strnewsb="新建规范";
		}else if(newsb==2){
			strnewsb="查看规范";
		}
    	// loadkj has to run first, because loadpzwj writes into the views and spinner adapters
    	// that loadkj sets up.
    	loadkj();
    	loadpzwj();
	}
    /**
     * Finds every view and attaches adapters to the spinners. All ten pwlx spinners share one
     * adapter and all ten pwjc spinners share another, so they always list the same items in the
     * same order.
     */
    private void loadkj() {
		txtText=(TextView)findViewById(R.id.txtText);
		tvtitle=(TextView)findViewById(R.id.tvtitle);
		tvckqh=(TextView)findViewById(R.id.tvckqh);
		btnOk=(Button)findViewById(R.id.btnOk);
		btnCancel=(Button)findViewById(R.id.btnCancel);
		edtGfmc=(EditText)findViewById(R.id.edtGfmc);
		edtJ_cs_sjjg=(EditText)findViewById(R.id.edtJ_cs_sjjg);edtJ_cs_whsj=(EditText)findViewById(R.id.edtJ_cs_whsj);edtJ_cs_pwsj=(EditText)findViewById(R.id.edtJ_cs_pwsj);edtJ_cs_wdwy=(EditText)findViewById(R.id.edtJ_cs_wdwy);edtJ_cs_pwcs=(EditText)findViewById(R.id.edtJ_cs_pwcs);
		edtJ_cs_sjtzz=(EditText)findViewById(R.id.edtJ_cs_sjtzz);edtJ_cs_sjtzz_whsj=(EditText)findViewById(R.id.edtJ_cs_sjtzz_whsj);edtJ_cs_sjtzz_pwsj=(EditText)findViewById(R.id.edtJ_cs_sjtzz_pwsj);edtJ_cs_sjtzz_wdwy=(EditText)findViewById(R.id.edtJ_cs_sjtzz_wdwy);edtJ_cs_sjtzz_pwcs=(EditText)findViewById(R.id.edtJ_cs_sjtzz_pwcs);
		edtJ_fzd_sjjg=(EditText)findViewById(R.id.edtJ_fzd_sjjg);edtJ_fzd_whsj=(EditText)findViewById(R.id.edtJ_fzd_whsj);edtJ_fzd_pwsj=(EditText)findViewById(R.id.edtJ_fzd_pwsj);edtJ_fzd_wdwy=(EditText)findViewById(R.id.edtJ_fzd_wdwy);edtJ_fzd_pwcs=(EditText)findViewById(R.id.edtJ_fzd_pwcs);
		edtJ_fzd_sjtzz=(EditText)findViewById(R.id.edtJ_fzd_sjtzz);edtJ_fzd_sjtzz_whsj=(EditText)findViewById(R.id.edtJ_fzd_sjtzz_whsj);edtJ_fzd_sjtzz_pwsj=(EditText)findViewById(R.id.edtJ_fzd_sjtzz_pwsj);edtJ_fzd_sjtzz_wdwy=(EditText)findViewById(R.id.edtJ_fzd_sjtzz_wdwy);edtJ_fzd_sjtzz_pwcs=(EditText)findViewById(R.id.edtJ_fzd_sjtzz_pwcs);
		edtJ_tzz_sjjg=(EditText)findViewById(R.id.edtJ_tzz_sjjg);edtJ_tzz_whsj=(EditText)findViewById(R.id.edtJ_tzz_whsj);edtJ_tzz_pwsj=(EditText)findViewById(R.id.edtJ_tzz_pwsj);edtJ_tzz_wdwy=(EditText)findViewById(R.id.edtJ_tzz_wdwy);edtJ_tzz_pwcs=(EditText)findViewById(R.id.edtJ_tzz_pwcs);
		edtJ_tzz_sjtzz=(EditText)findViewById(R.id.edtJ_tzz_sjtzz);edtJ_tzz_sjtzz_whsj=(EditText)findViewById(R.id.edtJ_tzz_sjtzz_whsj);edtJ_tzz_sjtzz_pwsj=(EditText)findViewById(R.id.edtJ_tzz_sjtzz_pwsj);edtJ_tzz_sjtzz_wdwy=(EditText)findViewById(R.id.edtJ_tzz_sjtzz_wdwy);edtJ_tzz_sjtzz_pwcs=(EditText)findViewById(R.id.edtJ_tzz_sjtzz_pwcs);
		edtJ_zd_sjjg=(EditText)findViewById(R.id.edtJ_zd_sjjg);edtJ_zd_whsj=(EditText)findViewById(R.id.edtJ_zd_whsj);edtJ_zd_pwsj=(EditText)findViewById(R.id.edtJ_zd_pwsj);edtJ_zd_wdwy=(EditText)findViewById(R.id.edtJ_zd_wdwy);edtJ_zd_pwcs=(EditText)findViewById(R.id.edtJ_zd_pwcs);
		edtJ_zd_sjtzz=(EditText)findViewById(R.id.edtJ_zd_sjtzz);edtJ_zd_sjtzz_whsj=(EditText)findViewById(R.id.edtJ_zd_sjtzz_whsj);edtJ_zd_sjtzz_pwsj=(EditText)findViewById(R.id.edtJ_zd_sjtzz_pwsj);edtJ_zd_sjtzz_wdwy=(EditText)findViewById(R.id.edtJ_zd_sjtzz_wdwy);edtJ_zd_sjtzz_pwcs=(EditText)findViewById(R.id.edtJ_zd_sjtzz_pwcs);
		edtK_fjs=(EditText)findViewById(R.id.edtK_fjs);edtK_scjzjs=(EditText)findViewById(R.id.edtK_scjzjs);edtK_mcxzjs=(EditText)findViewById(R.id.edtK_mcxzjs);edtK_kztzzjs=(EditText)findViewById(R.id.edtK_kztzzjs);edtK_csjs=(EditText)findViewById(R.id.edtK_csjs);
		edtK_zdyjzxl=(EditText)findViewById(R.id.edtK_zdyjzxl);edtK_zdyxzxl=(EditText)findViewById(R.id.edtK_zdyxzxl);
		
		edtX_fl_sjjg=(EditText)findViewById(R.id.edtX_fl_sjjg);edtX_fl_whsj=(EditText)findViewById(R.id.edtX_fl_whsj);edtX_fl_pwsj=(EditText)findViewById(R.id.edtX_fl_pwsj);edtX_fl_wdwy=(EditText)findViewById(R.id.edtX_fl_wdwy);edtX_fl_pwcs=(EditText)findViewById(R.id.edtX_fl_pwcs);
		edtX_hl_sjjg=(EditText)findViewById(R.id.edtX_hl_sjjg);edtX_hl_whsj=(EditText)findViewById(R.id.edtX_hl_whsj);edtX_hl_pwsj=(EditText)findViewById(R.id.edtX_hl_pwsj);edtX_hl_wdwy=(EditText)findViewById(R.id.edtX_hl_wdwy);edtX_hl_pwcs=(EditText)findViewById(R.id.edtX_hl_pwcs);
		
		// Two-item yes/no list. okClick treats only the second label as "1"; anything else is
		// stored as "0".
		String[] K_fjs_show={"不显示","显示"};
		ArrayAdapter<String> adapter0=new ArrayAdapter<String>(GuifankuNewActivity.this,R.layout.spinner_item,K_fjs_show);
		adapter0.setDropDownViewResource(R.layout.dropdown_stytle);
		spK_fjs_show=(Spinner)findViewById(R.id.spK_fjs_show);
		spK_fjs_show.setAdapter(adapter0);
		// The selection listeners do nothing. Selections are only read when okClick runs.
		spK_fjs_show.setOnItemSelectedListener(new OnItemSelectedListener(){public void onItemSelected(AdapterView<?> arg0,View arg1,int arg2,long arg3) {}
		public void onNothingSelected(AdapterView<?> arg0) {}});
		
		String[] K_kztzz_show={"不显示","显示"};
		ArrayAdapter<String> adapter1=new ArrayAdapter<String>(GuifankuNewActivity.this,R.layout.spinner_item,K_kztzz_show);
		spK_kztzz_show=(Spinner)findViewById(R.id.spK_kztzz_show);
		spK_kztzz_show.setAdapter(adapter1);
		spK_kztzz_show.setOnItemSelectedListener(new OnItemSelectedListener(){public void onItemSelected(AdapterView<?> arg0,View arg1,int arg2,long arg3) {}
		public void onNothingSelected(AdapterView<?> arg0) {}});
		
		// Position 1 of this list corresponds to a stored K_wylx of "1"; every other stored value
		// selects position 0.
		String[] K_wylx={"百分表","千分表"};
		ArrayAdapter<String>adapter2=new ArrayAdapter<String>(GuifankuNewActivity.this,R.layout.spinner_item,K_wylx);
		adapter2.setDropDownViewResource(R.layout.dropdown_stytle);
		spK_wylx=(Spinner)findViewById(R.id.spK_wylx);
		spK_wylx.setAdapter(adapter2);
		
		// Position 0 is an "unselected" placeholder with no code. Positions 1 to 9 carry codes "0"
		// to "8" through getpwlx, so a stored code n appears at position n+1. For example, code
		// "2" appears at position 3.
		String[] J_pwlx={"未选择","小于","小于等于","收敛<","不判稳","蠕变率<=","荷载损失","收敛<=","其他<","其他<="};
		ArrayAdapter<String>adapter3=new ArrayAdapter<String>(GuifankuNewActivity.this,R.layout.spinner_item,J_pwlx);
		adapter3.setDropDownViewResource(R.layout.dropdown_stytle);
		spJ_cs_pwlx=(Spinner)findViewById(R.id.spJ_cs_pwlx);spJ_cs_pwlx.setAdapter(adapter3);
		spJ_cs_sjtzz_pwlx=(Spinner)findViewById(R.id.spJ_cs_sjtzz_pwlx);spJ_cs_sjtzz_pwlx.setAdapter(adapter3);
		spJ_fzd_pwlx=(Spinner)findViewById(R.id.spJ_fzd_pwlx);spJ_fzd_pwlx.setAdapter(adapter3);
		spJ_fzd_sjtzz_pwlx=(Spinner)findViewById(R.id.spJ_fzd_sjtzz_pwlx);spJ_fzd_sjtzz_pwlx.setAdapter(adapter3);
		spJ_tzz_pwlx=(Spinner)findViewById(R.id.spJ_tzz_pwlx);spJ_tzz_pwlx.setAdapter(adapter3);
		spJ_tzz_sjtzz_pwlx=(Spinner)findViewById(R.id.spJ_tzz_sjtzz_pwlx);spJ_tzz_sjtzz_pwlx.setAdapter(adapter3);
		spJ_zd_pwlx=(Spinner)findViewById(R.id.spJ_zd_pwlx);spJ_zd_pwlx.setAdapter(adapter3);
		spJ_zd_sjtzz_pwlx=(Spinner)findViewById(R.id.spJ_zd_sjtzz_pwlx);spJ_zd_sjtzz_pwlx.setAdapter(adapter3);
		spX_fl_pwlx=(Spinner)findViewById(R.id.spX_fl_pwlx);spX_fl_pwlx.setAdapter(adapter3);
		spX_hl_pwlx=(Spinner)findViewById(R.id.spX_hl_pwlx);spX_hl_pwlx.setAdapter(adapter3);
		
		// Position 0 is again an unselected placeholder. getpwjc turns it into "", and okClick
		// rejects that value for the fzd stage only.
		String[] J_pwjc={"未选择","交叉","不交叉"};
		ArrayAdapter<String>adapter4=new ArrayAdapter<String>(GuifankuNewActivity.this,R.layout.spinner_item,J_pwjc);
		adapter4.setDropDownViewResource(R.layout.dropdown_stytle);
		spJ_cs_pwjc=(Spinner)findViewById(R.id.spJ_cs_pwjc);spJ_cs_pwjc.setAdapter(adapter4);
		spJ_cs_sjtzz_pwjc=(Spinner)findViewById(R.id.spJ_cs_sjtzz_pwjc);spJ_cs_sjtzz_pwjc.setAdapter(adapter4);
		spJ_fzd_pwjc=(Spinner)findViewById(R.id.spJ_fzd_pwjc);spJ_fzd_pwjc.setAdapter(adapter4);
		spJ_fzd_sjtzz_pwjc=(Spinner)findViewById(R.id.spJ_fzd_sjtzz_pwjc);spJ_fzd_sjtzz_pwjc.setAdapter(adapter4);
		spJ_tzz_pwjc=(Spinner)findViewById(R.id.spJ_tzz_pwjc);spJ_tzz_pwjc.setAdapter(adapter4);
		spJ_tzz_sjtzz_pwjc=(Spinner)findViewById(R.id.spJ_tzz_sjtzz_pwjc);spJ_tzz_sjtzz_pwjc.setAdapter(adapter4);
		spJ_zd_pwjc=(Spinner)findViewById(R.id.spJ_zd_pwjc);spJ_zd_pwjc.setAdapter(adapter4);
		spJ_zd_sjtzz_pwjc=(Spinner)findViewById(R.id.spJ_zd_sjtzz_pwjc);spJ_zd_sjtzz_pwjc.setAdapter(adapter4);
		spX_fl_pwjc=(Spinner)findViewById(R.id.spX_fl_pwjc);spX_fl_pwjc.setAdapter(adapter4);
		spX_hl_pwjc=(Spinner)findViewById(R.id.spX_hl_pwjc);spX_hl_pwjc.setAdapter(adapter4);
		// These defaults matter only until loadpzwj runs. It reselects all three spinners from the
		// values in gf.
		spK_fjs_show.setSelection(1);
		spK_kztzz_show.setSelection(0);
		spK_wylx.setSelection(0);
	}
	/**
	 * Used only in view mode (newsb 2). It disables every input and spinner, so the filled-in
	 * values stay visible but cannot be changed.
	 */
	private void loadkjini(){
		edtGfmc.setEnabled(false);
		edtJ_cs_sjjg.setEnabled(false);edtJ_cs_whsj.setEnabled(false);edtJ_cs_pwsj.setEnabled(false); edtJ_cs_wdwy.setEnabled(false);edtJ_cs_pwcs.setEnabled(false);
		edtJ_cs_sjtzz.setEnabled(false);edtJ_cs_sjtzz_whsj.setEnabled(false);edtJ_cs_sjtzz_pwsj.setEnabled(false);edtJ_cs_sjtzz_wdwy.setEnabled(false);edtJ_cs_sjtzz_pwcs.setEnabled(false);
		edtJ_fzd_sjjg.setEnabled(false);edtJ_fzd_whsj.setEnabled(false);edtJ_fzd_pwsj.setEnabled(false); edtJ_fzd_wdwy.setEnabled(false);edtJ_fzd_pwcs.setEnabled(false);
		edtJ_fzd_sjtzz.setEnabled(false);edtJ_fzd_sjtzz_whsj.setEnabled(false);edtJ_fzd_sjtzz_pwsj.setEnabled(false);edtJ_fzd_sjtzz_wdwy.setEnabled(false);edtJ_fzd_sjtzz_pwcs.setEnabled(false);
		edtJ_tzz_sjjg.setEnabled(false);edtJ_tzz_whsj.setEnabled(false);edtJ_tzz_pwsj.setEnabled(false); edtJ_tzz_wdwy.setEnabled(false);edtJ_tzz_pwcs.setEnabled(false);
		edtJ_tzz_sjtzz.setEnabled(false);edtJ_tzz_sjtzz_whsj.setEnabled(false);edtJ_tzz_sjtzz_pwsj.setEnabled(false);edtJ_tzz_sjtzz_wdwy.setEnabled(false);edtJ_tzz_sjtzz_pwcs.setEnabled(false);
		edtJ_zd_sjjg.setEnabled(false);edtJ_zd_whsj.setEnabled(false);edtJ_zd_pwsj.setEnabled(false); edtJ_zd_wdwy.setEnabled(false);edtJ_zd_pwcs.setEnabled(false);
		edtJ_zd_sjtzz.setEnabled(false);edtJ_zd_sjtzz_whsj.setEnabled(false);edtJ_zd_sjtzz_pwsj.setEnabled(false);edtJ_zd_sjtzz_wdwy.setEnabled(false);edtJ_zd_sjtzz_pwcs.setEnabled(false);
		
		edtK_fjs.setEnabled(false);edtK_scjzjs.setEnabled(false);edtK_mcxzjs.setEnabled(false);edtK_kztzzjs.setEnabled(false);edtK_zdyjzxl.setEnabled(false);edtK_zdyxzxl.setEnabled(false);edtK_csjs.setEnabled(false);
		
		edtX_fl_sjjg.setEnabled(false);edtX_fl_whsj.setEnabled(false);edtX_fl_pwsj.setEnabled(false); edtX_fl_wdwy.setEnabled(false);edtX_fl_pwcs.setEnabled(false);
		edtX_hl_sjjg.setEnabled(false);edtX_hl_whsj.setEnabled(false);edtX_hl_pwsj.setEnabled(false); edtX_hl_wdwy.setEnabled(false);edtX_hl_pwcs.setEnabled(false);
		
		// The hints are cleared so that empty fields in a read-only record show nothing rather
		// than input prompts.
		edtGfmc.setHint("");
		edtJ_cs_sjjg.setHint("");edtJ_cs_whsj.setHint("");edtJ_cs_pwsj.setHint("");edtJ_cs_wdwy.setHint("");edtJ_cs_pwcs.setHint("");
		edtJ_cs_sjtzz.setHint("");edtJ_cs_sjtzz_whsj.setHint("");edtJ_cs_sjtzz_pwsj.setHint("");edtJ_cs_sjtzz_wdwy.setHint("");edtJ_cs_sjtzz_pwcs.setHint("");
		edtJ_fzd_sjjg.setHint("");edtJ_fzd_whsj.setHint("");edtJ_fzd_pwsj.setHint("");edtJ_fzd_wdwy.setHint("");edtJ_fzd_pwcs.setHint("");
		edtJ_fzd_sjtzz.setHint("");edtJ_fzd_sjtzz_whsj.setHint("");edtJ_fzd_sjtzz_pwsj.setHint("");edtJ_fzd_sjtzz_wdwy.setHint("");edtJ_fzd_sjtzz_pwcs.setHint("");
		edtJ_tzz_sjjg.setHint("");edtJ_tzz_whsj.setHint("");edtJ_tzz_pwsj.setHint("");edtJ_tzz_wdwy.setHint("");edtJ_tzz_pwcs.setHint("");
		edtJ_tzz_sjtzz.setHint("");edtJ_tzz_sjtzz_whsj.setHint("");edtJ_tzz_sjtzz_pwsj.setHint("");edtJ_tzz_sjtzz_wdwy.setHint("");edtJ_tzz_sjtzz_pwcs.setHint("");
		edtJ_zd_sjjg.setHint("");edtJ_zd_whsj.setHint("");edtJ_zd_pwsj.setHint("");edtJ_zd_wdwy.setHint("");edtJ_zd_pwcs.setHint("");
		edtJ_zd_sjtzz.setHint("");edtJ_zd_sjtzz_whsj.setHint("");edtJ_zd_sjtzz_pwsj.setHint("");edtJ_zd_sjtzz_wdwy.setHint("");edtJ_zd_sjtzz_pwcs.setHint("");
		
		edtK_fjs.setHint("");edtK_scjzjs.setHint("");edtK_mcxzjs.setHint("");edtK_kztzzjs.setHint("");edtK_zdyjzxl.setHint("");edtK_zdyxzxl.setHint("");edtK_csjs.setHint("");
		
		edtX_fl_sjjg.setHint("");edtX_fl_whsj.setHint("");edtX_fl_pwsj.setHint("");edtX_fl_wdwy.setHint("");edtX_fl_pwcs.setHint("");
		edtX_hl_sjjg.setHint("");edtX_hl_whsj.setHint("");edtX_hl_pwsj.setHint("");edtX_hl_wdwy.setHint("");edtX_hl_pwcs.setHint("");
		
		// Together with btnOk being disabled in loadpzwj, this leaves cancel as the only way to
		// leave a read-only screen through its buttons.
		spK_fjs_show.setEnabled(false);spK_kztzz_show.setEnabled(false);spK_wylx.setEnabled(false);
		spJ_cs_pwlx.setEnabled(false);spJ_cs_sjtzz_pwlx.setEnabled(false);
		spJ_fzd_pwlx.setEnabled(false);spJ_fzd_sjtzz_pwlx.setEnabled(false);spJ_tzz_pwlx.setEnabled(false);spJ_tzz_sjtzz_pwlx.setEnabled(false);
		spJ_zd_pwlx.setEnabled(false);spJ_zd_sjtzz_pwlx.setEnabled(false);spX_fl_pwlx.setEnabled(false);spX_hl_pwlx.setEnabled(false);
		
		spJ_cs_pwjc.setEnabled(false);spJ_cs_sjtzz_pwjc.setEnabled(false);
		spJ_fzd_pwjc.setEnabled(false);spJ_fzd_sjtzz_pwjc.setEnabled(false);spJ_tzz_pwjc.setEnabled(false);spJ_tzz_sjtzz_pwjc.setEnabled(false);
		spJ_zd_pwjc.setEnabled(false);spJ_zd_sjtzz_pwjc.setEnabled(false);spX_fl_pwjc.setEnabled(false);spX_hl_pwjc.setEnabled(false);
	}
	/**
	 * Copies gf into the form and then applies the mode. The header styling is chosen first; then
	 * each stage is filled from its sjjg and sjtzz values and its pwxx strings; then the K fields
	 * and the two X stages; last come the title and the locking or clearing for the mode.
	 */
	private void loadpzwj() { 
		Drawable tvsty=this.getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
    	int tvclor=getResources().getColor(R.color.back1);int tvcUncolor=getResources().getColor(R.color.whiteGray);
    	// The colour depends on ctu.getCkqbh1_3(): 1 and 2 each pick their own colour, and any
    	// other value keeps the back1 colour set just above.
    	if (ctu.getCkqbh1_3()==1){tvsty=this.getResources().getDrawable(R.drawable.main_ckq_btn_sd2);tvclor=getResources().getColor(R.color.back2);}
    	else if (ctu.getCkqbh1_3()==2){tvsty=this.getResources().getDrawable(R.drawable.main_ckq_btn_sd3);tvclor=getResources().getColor(R.color.back3);}
    	tvckqh.setTextColor(tvclor); tvtitle.setTextColor(tvclor);
    	// For yqxh 12, the header shows the 1-based number followed by "#". For example, ckqbh1_3
    	// of 1 gives " 2#". For yqxh 13, values 0 and 1 each get their own label, and any other
    	// value leaves the text as it was. Every other yqxh hides the label.
    	if (ctu.getYqxh()==12){tvckqh.setVisibility(View.VISIBLE);tvckqh.setText(" "+String.valueOf(ctu.getCkqbh1_3()+1)+"#");}
    	else if (ctu.getYqxh()==13){tvckqh.setVisibility(View.VISIBLE);
    		if(ctu.getCkqbh1_3()==0){tvckqh.setText("垂直");}else if(ctu.getCkqbh1_3()==1){tvckqh.setText("水平");}

    	}
    	else{tvckqh.setVisibility(View.GONE);tvckqh.setText("");}
		this.edtGfmc.setText(gf.getGfmc());
		String J_cs_sjjg=gf.getJ_cs_sjjg();
		edtJ_cs_sjjg.setText(J_cs_sjjg);
		String J_cs_pwxx=gf.getJ_cs_pwxx();
		// A pwxx string holds six fields in the order whsj, pwsj, pwlx code, wdwy, pwcs, pwjc
		// code, which is the order okClick writes them. The limit of -1 keeps trailing empty
		// fields. For example, "10,5,,,," still gives six parts, so empty settings do not shorten
		// the array.
		String[] J_cs_pw = J_cs_pwxx.split(",", -1);
		// If fewer than six parts come back (for example, from an empty string, which gives one
		// part), the six controls for this stage are left at their defaults: empty text and the
		// placeholder selection.
		if (J_cs_pw!=null&&J_cs_pw.length>=6){
			edtJ_cs_whsj.setText(J_cs_pw[0]);
			edtJ_cs_pwsj.setText(J_cs_pw[1]);
			// Finds the spinner item whose label equals the label for the stored code. An unknown
			// code maps to "", which matches no label, so the spinner keeps its current selection.
			for(int i=0;i<spJ_cs_pwlx.getCount();i++){
				String CompareValue=spJ_cs_pwlx.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwlx(J_cs_pw[2]))){spJ_cs_pwlx.setSelection(i);break;} 
			}
			edtJ_cs_wdwy.setText(J_cs_pw[3]);
			edtJ_cs_pwcs.setText(J_cs_pw[4]);
			for(int i=0;i<spJ_cs_pwjc.getCount();i++){
				String CompareValue=spJ_cs_pwjc.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwjc(J_cs_pw[5]))){spJ_cs_pwjc.setSelection(i);break;} 
			}
		}
		
		// The overtime (sjtzz) part of each stage has its own value and its own six-field pwxx
		// string, parsed the same way as the main stage.
		edtJ_cs_sjtzz.setText(gf.getJ_cs_sjtzz());
		String J_cs_sjtzz_pwxx=gf.getJ_cs_sjtzz_pwxx();
		String[] J_cs_sjtzz_pw=J_cs_sjtzz_pwxx.split(",", -1);
		if (J_cs_sjtzz_pw!=null&&J_cs_sjtzz_pw.length>=6){
			edtJ_cs_sjtzz_whsj.setText(J_cs_sjtzz_pw[0]);
			edtJ_cs_sjtzz_pwsj.setText(J_cs_sjtzz_pw[1]);
			for(int i=0;i<spJ_cs_sjtzz_pwlx.getCount();i++){
				String CompareValue=spJ_cs_sjtzz_pwlx.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwlx(J_cs_sjtzz_pw[2]))){spJ_cs_sjtzz_pwlx.setSelection(i);break;} 
			}
			edtJ_cs_sjtzz_wdwy.setText(J_cs_sjtzz_pw[3]);
			edtJ_cs_sjtzz_pwcs.setText(J_cs_sjtzz_pw[4]);
			for(int i=0;i<spJ_cs_sjtzz_pwjc.getCount();i++){
				String CompareValue=spJ_cs_sjtzz_pwjc.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwjc(J_cs_sjtzz_pw[5]))){spJ_cs_sjtzz_pwjc.setSelection(i);break;} 
			}
		}
		
		// The fzd stage is stored in separate plain fields (J_sjjg, J_whsj and so on) instead of a
		// packed pwxx string, so its controls are set directly without splitting.
		edtJ_fzd_sjjg.setText(gf.getJ_sjjg());
		edtJ_fzd_whsj.setText(gf.getJ_whsj());
		edtJ_fzd_pwsj.setText(gf.getJ_pwsj());
		for(int i=0;i<spJ_fzd_pwlx.getCount();i++){String CompareValue=spJ_fzd_pwlx.getItemAtPosition(i).toString().trim();
			if(CompareValue.equals(topwlx(gf.getJ_pwlx()))){spJ_fzd_pwlx.setSelection(i);break;} 
		}
		edtJ_fzd_wdwy.setText(gf.getJ_wdwy());
		edtJ_fzd_pwcs.setText(gf.getJ_pwcs());
		for(int i=0;i<spJ_fzd_pwjc.getCount();i++){String CompareValue=spJ_fzd_pwjc.getItemAtPosition(i).toString().trim();
			if(CompareValue.equals(topwjc(gf.getJ_pwjc()))){spJ_fzd_pwjc.setSelection(i);break;} 
		}
		
		// Unlike the main fzd fields, the fzd overtime settings are packed into one pwxx string,
		// like the other stages.
		edtJ_fzd_sjtzz.setText(gf.getJ_sjtzz());
		String J_fzd_sjtzz_pwxx=gf.getJ_sjtzz_pwxx();
		String[] J_fzd_sjtzz_pw=J_fzd_sjtzz_pwxx.split(",", -1);
		if (J_fzd_sjtzz_pw!=null&&J_fzd_sjtzz_pw.length>=6){
			edtJ_fzd_sjtzz_whsj.setText(J_fzd_sjtzz_pw[0]);
			edtJ_fzd_sjtzz_pwsj.setText(J_fzd_sjtzz_pw[1]);
			for(int i=0;i<spJ_fzd_sjtzz_pwlx.getCount();i++){
				String CompareValue=spJ_fzd_sjtzz_pwlx.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwlx(J_fzd_sjtzz_pw[2]))){spJ_fzd_sjtzz_pwlx.setSelection(i);break;} 
			}
			edtJ_fzd_sjtzz_wdwy.setText(J_fzd_sjtzz_pw[3]);
			edtJ_fzd_sjtzz_pwcs.setText(J_fzd_sjtzz_pw[4]);
			for(int i=0;i<spJ_fzd_sjtzz_pwjc.getCount();i++){
				String CompareValue=spJ_fzd_sjtzz_pwjc.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwjc(J_fzd_sjtzz_pw[5]))){spJ_fzd_sjtzz_pwjc.setSelection(i);break;} 
			}
		}
		
		edtJ_tzz_sjjg.setText(gf.getJ_tzz_sjjg());
		String J_tzz_pwxx=gf.getJ_tzz_pwxx();
		String[] J_tzz_pw=J_tzz_pwxx.split(",", -1);
		if (J_tzz_pw!=null&&J_tzz_pw.length>=6){
			edtJ_tzz_whsj.setText(J_tzz_pw[0]);
			edtJ_tzz_pwsj.setText(J_tzz_pw[1]);
			for(int i=0;i<spJ_tzz_pwlx.getCount();i++){
				String CompareValue=spJ_tzz_pwlx.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwlx(J_tzz_pw[2]))){spJ_tzz_pwlx.setSelection(i);break;} 
			}
			edtJ_tzz_wdwy.setText(J_tzz_pw[3]);
			edtJ_tzz_pwcs.setText(J_tzz_pw[4]);
			for(int i=0;i<spJ_tzz_pwjc.getCount();i++){
				String CompareValue=spJ_tzz_pwjc.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwjc(J_tzz_pw[5]))){spJ_tzz_pwjc.setSelection(i);break;} 
			}
		}
		
		edtJ_tzz_sjtzz.setText(gf.getJ_tzz_sjtzz());
		String J_tzz_sjtzz_pwxx=gf.getJ_tzz_sjtzz_pwxx();
		String[] J_tzz_sjtzz_pw=J_tzz_sjtzz_pwxx.split(",", -1);
		if (J_tzz_sjtzz_pw!=null&&J_tzz_sjtzz_pw.length>=6){
			edtJ_tzz_sjtzz_whsj.setText(J_tzz_sjtzz_pw[0]);
			edtJ_tzz_sjtzz_pwsj.setText(J_tzz_sjtzz_pw[1]);
			for(int i=0;i<spJ_tzz_sjtzz_pwlx.getCount();i++){
				String CompareValue=spJ_tzz_sjtzz_pwlx.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwlx(J_tzz_sjtzz_pw[2]))){spJ_tzz_sjtzz_pwlx.setSelection(i);break;} 
			}
			edtJ_tzz_sjtzz_wdwy.setText(J_tzz_sjtzz_pw[3]);
			edtJ_tzz_sjtzz_pwcs.setText(J_tzz_sjtzz_pw[4]);
			for(int i=0;i<spJ_tzz_sjtzz_pwjc.getCount();i++){
				String CompareValue=spJ_tzz_sjtzz_pwjc.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwjc(J_tzz_sjtzz_pw[5]))){spJ_tzz_sjtzz_pwjc.setSelection(i);break;} 
			}
		}
		
		edtJ_zd_sjjg.setText(gf.getJ_zd_sjjg());
		String J_zd_pwxx=gf.getJ_zd_pwxx();
		String[] J_zd_pw=J_zd_pwxx.split(",", -1);
		if (J_zd_pw!=null&&J_zd_pw.length>=6){
			edtJ_zd_whsj.setText(J_zd_pw[0]);
			edtJ_zd_pwsj.setText(J_zd_pw[1]);
			for(int i=0;i<spJ_zd_pwlx.getCount();i++){
				String CompareValue=spJ_zd_pwlx.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwlx(J_zd_pw[2]))){spJ_zd_pwlx.setSelection(i);break;} 
			}
			edtJ_zd_wdwy.setText(J_zd_pw[3]);
			edtJ_zd_pwcs.setText(J_zd_pw[4]);
			for(int i=0;i<spJ_zd_pwjc.getCount();i++){
				String CompareValue=spJ_zd_pwjc.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwjc(J_zd_pw[5]))){spJ_zd_pwjc.setSelection(i);break;} 
			}
		}
		
		edtJ_zd_sjtzz.setText(gf.getJ_zd_sjtzz());
		String J_zd_sjtzz_pwxx=gf.getJ_zd_sjtzz_pwxx();
		String[] J_zd_sjtzz_pw=J_zd_sjtzz_pwxx.split(",", -1);
		if (J_zd_sjtzz_pw!=null&&J_zd_sjtzz_pw.length>=6){
			edtJ_zd_sjtzz_whsj.setText(J_zd_sjtzz_pw[0]);
			edtJ_zd_sjtzz_pwsj.setText(J_zd_sjtzz_pw[1]);
			for(int i=0;i<spJ_zd_sjtzz_pwlx.getCount();i++){
				String CompareValue=spJ_zd_sjtzz_pwlx.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwlx(J_zd_sjtzz_pw[2]))){spJ_zd_sjtzz_pwlx.setSelection(i);break;} 
			}
			edtJ_zd_sjtzz_wdwy.setText(J_zd_sjtzz_pw[3]);
			edtJ_zd_sjtzz_pwcs.setText(J_zd_sjtzz_pw[4]);
			for(int i=0;i<spJ_zd_sjtzz_pwjc.getCount();i++){
				String CompareValue=spJ_zd_sjtzz_pwjc.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwjc(J_zd_sjtzz_pw[5]))){spJ_zd_sjtzz_pwjc.setSelection(i);break;} 
			}
		}
		
		// A stored "1" selects the second label; any other value, including "", selects the first.
		String K_fjs_show="";
		if (gf.getK_fjs_show().equals("1"))
			K_fjs_show="显示";
		else
			K_fjs_show="不显示";
		for(int i=0;i<spK_fjs_show.getCount();i++){
			String CompareValue=spK_fjs_show.getItemAtPosition(i).toString().trim();
			if(CompareValue.equals(K_fjs_show)){spK_fjs_show.setSelection(i);break;} 
		}
		String K_kztzz_show="";
		if (gf.getK_kztzz_show().equals("1"))
			K_kztzz_show="显示";
		else
			K_kztzz_show="不显示";
		for(int i=0;i<spK_kztzz_show.getCount();i++){
			String CompareValue=spK_kztzz_show.getItemAtPosition(i).toString().trim();
			if(CompareValue.equals(K_kztzz_show)){spK_kztzz_show.setSelection(i);break;} 
		}
		// Stored "1" maps to the second list item and anything else to the first, matching the
		// reverse mapping in okClick.
		String K_wylx="";
		if (gf.getK_wylx().equals("1"))
			K_wylx="千分表";
		else
			K_wylx="百分表";
		for(int i=0;i<spK_wylx.getCount();i++){
			String CompareValue=spK_wylx.getItemAtPosition(i).toString().trim();
			if(CompareValue.equals(K_wylx)){spK_wylx.setSelection(i);break;} 
		}
		edtK_fjs.setText(gf.getK_fjs());
		edtK_scjzjs.setText(gf.getK_scjzjs());
		edtK_mcxzjs.setText(gf.getK_mcxzjs());
		edtK_kztzzjs.setText(gf.getK_kztzzjs());
		edtK_zdyjzxl.setText(gf.getK_zdyjzxl());
		edtK_zdyxzxl.setText(gf.getK_zdyxzxl());
		edtK_csjs.setText(gf.getK_csjs());
		
		edtX_fl_sjjg.setText(gf.getX_fl_sjjg());
		String X_fl_pwxx=gf.getX_fl_pwxx();
		String[] X_fl_pw=X_fl_pwxx.split(",", -1);
		if (X_fl_pw!=null&&X_fl_pw.length>=6){
			edtX_fl_whsj.setText(X_fl_pw[0]);
			edtX_fl_pwsj.setText(X_fl_pw[1]);
			for(int i=0;i<spX_fl_pwlx.getCount();i++){
				String CompareValue=spX_fl_pwlx.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwlx(X_fl_pw[2]))){spX_fl_pwlx.setSelection(i);break;} 
			}
			edtX_fl_wdwy.setText(X_fl_pw[3]);
			edtX_fl_pwcs.setText(X_fl_pw[4]);
			for(int i=0;i<spX_fl_pwjc.getCount();i++){
				String CompareValue=spX_fl_pwjc.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwjc(X_fl_pw[5]))){spX_fl_pwjc.setSelection(i);break;} 
			}
		}
		
		edtX_hl_sjjg.setText(gf.getX_hl_sjjg());
		String X_hl_pwxx=gf.getX_hl_pwxx();
		String[] X_hl_pw=X_hl_pwxx.split(",", -1);
		if (X_hl_pw!=null&&X_hl_pw.length>=6){
			edtX_hl_whsj.setText(X_hl_pw[0]);
			edtX_hl_pwsj.setText(X_hl_pw[1]);
			for(int i=0;i<spX_hl_pwlx.getCount();i++){
				String CompareValue=spX_hl_pwlx.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwlx(X_hl_pw[2]))){spX_hl_pwlx.setSelection(i);break;} 
			}
			edtX_hl_wdwy.setText(X_hl_pw[3]);
			edtX_hl_pwcs.setText(X_hl_pw[4]);
			for(int i=0;i<spX_hl_pwjc.getCount();i++){
				String CompareValue=spX_hl_pwjc.getItemAtPosition(i).toString().trim();
				if(CompareValue.equals(topwjc(X_hl_pw[5]))){spX_hl_pwjc.setSelection(i);break;} 
			}
		}
		// strnewsb is null when newsb is outside 0 to 2.
		tvtitle.setText(strnewsb);
		// In view mode the form is locked after it has been filled, so the record's values remain
		// visible.
		if (newsb==2){
			loadkjini();btnOk.setEnabled(false);
		}
		else if (newsb==1){
			// In create mode the record passed in only seeds the other fields. The name is cleared
			// so that the user must type a new one, because okClick refuses an empty name.
			edtGfmc.setText("");
		}
	}

	/**
	 * Adds the items from the guifanku_new menu resource to the options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.guifanku_new, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is reported as handled but performs no action; any other item goes to
		// the default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Reads every control, validates the fields stage by stage, and returns at the first failure
	 * with a red message in txtText, so only one error is shown at a time. Nothing is stored
	 * unless every check passes. The partly filled ngf is dropped on an early return.
	 */
	public void okClick(View v){
		Guifan ngf=new Guifan();int gfh=0;
		// The record number starts as the value from selectMax_Zdy_Gfh(). Only edit mode replaces
		// it with the existing record's number, and only if that number parses as an integer.
		// Create mode, and edit mode with a non-integer number, both keep the queried value.
		gfh=this.ctu.getMysqlgfinfo().selectMax_Zdy_Gfh();
		if (newsb==0){
			if (CommonClass.isInteger(this.gf.getGfh())){
				gfh=Integer.parseInt(this.gf.getGfh());
			}
		}
		// The name is trimmed, so a name made only of spaces counts as empty and is rejected.
		if (edtGfmc.getText().toString().trim().equals("")){
			txtText.setText("规范名称不能为空！");txtText.setTextColor(Color.RED);return;
		}
		else{
			ngf.setGfmc(edtGfmc.getText().toString().trim());
			// Every record saved here gets the same fixed dqmc and yxj values. gflx is taken from
			// ctu.getpStyle() as a decimal string.
			ngf.setDqmc("自定义规范");
			ngf.setGflx(String.format("%d",ctu.getpStyle()));
			ngf.setGfh(String.format("%d", gfh));
			ngf.setYxj("90000");
		}
		String J_cs_sjjg=edtJ_cs_sjjg.getText().toString().trim();
		String J_cs_whsj=edtJ_cs_whsj.getText().toString().trim();String J_cs_pwsj=edtJ_cs_pwsj.getText().toString().trim();
		String J_cs_pwlx=getpwlx(spJ_cs_pwlx.getSelectedItem().toString().trim());
		String J_cs_wdwy=edtJ_cs_wdwy.getText().toString().trim();String J_cs_pwcs=edtJ_cs_pwcs.getText().toString().trim();
		String J_cs_pwjc=getpwjc(spJ_cs_pwjc.getSelectedItem().toString().trim());
		// Rebuilds the six-field pwxx layout that loadpzwj parses. Placeholder spinner choices
		// become empty fields. For example, whsj "10", pwsj "5", an unselected pwlx, wdwy "0.01",
		// pwcs "3" and "交叉" give "10,5,,0.01,3,1".
		String J_cs_pwxx=J_cs_whsj+","+J_cs_pwsj+","+J_cs_pwlx+","+J_cs_wdwy+","+J_cs_pwcs+","+J_cs_pwjc;
		
		String J_cs_sjtzz=edtJ_cs_sjtzz.getText().toString().trim();
		String J_cs_sjtzz_whsj=edtJ_cs_sjtzz_whsj.getText().toString().trim();String J_cs_sjtzz_pwsj=edtJ_cs_sjtzz_pwsj.getText().toString().trim();
		String J_cs_sjtzz_pwlx=getpwlx(spJ_cs_sjtzz_pwlx.getSelectedItem().toString().trim());
		String J_cs_sjtzz_wdwy=edtJ_cs_sjtzz_wdwy.getText().toString().trim();
		String J_cs_sjtzz_pwcs=edtJ_cs_sjtzz_pwcs.getText().toString().trim();
		String J_cs_sjtzz_pwjc=getpwjc(spJ_cs_sjtzz_pwjc.getSelectedItem().toString().trim());
		String J_cs_sjtzz_pwxx=J_cs_sjtzz_whsj+","+J_cs_sjtzz_pwsj+","+J_cs_sjtzz_pwlx+","+J_cs_sjtzz_wdwy+","+J_cs_sjtzz_pwcs+","+J_cs_sjtzz_pwjc;
		
		String J_fzd_sjjg=edtJ_fzd_sjjg.getText().toString().trim();String J_fzd_whsj=edtJ_fzd_whsj.getText().toString().trim();String J_fzd_pwsj=edtJ_fzd_pwsj.getText().toString().trim();
		String J_fzd_pwlx=getpwlx(spJ_fzd_pwlx.getSelectedItem().toString().trim());
		String J_fzd_wdwy=edtJ_fzd_wdwy.getText().toString().trim();String J_fzd_pwcs=edtJ_fzd_pwcs.getText().toString().trim();
		String J_fzd_pwjc=getpwjc(spJ_fzd_pwjc.getSelectedItem().toString().trim());
		String J_fzd_sjtzz=edtJ_fzd_sjtzz.getText().toString().trim();
		String J_fzd_sjtzz_whsj=edtJ_fzd_sjtzz_whsj.getText().toString().trim();String J_fzd_sjtzz_pwsj=edtJ_fzd_sjtzz_pwsj.getText().toString().trim();
		String J_fzd_sjtzz_pwlx=getpwlx(spJ_fzd_sjtzz_pwlx.getSelectedItem().toString().trim());
		String J_fzd_sjtzz_wdwy=edtJ_fzd_sjtzz_wdwy.getText().toString().trim();
		String J_fzd_sjtzz_pwcs=edtJ_fzd_sjtzz_pwcs.getText().toString().trim();
		String J_fzd_sjtzz_pwjc=getpwjc(spJ_fzd_sjtzz_pwjc.getSelectedItem().toString().trim());
		String J_fzd_sjtzz_pwxx=J_fzd_sjtzz_whsj+","+J_fzd_sjtzz_pwsj+","+J_fzd_sjtzz_pwlx+","+J_fzd_sjtzz_wdwy+","+J_fzd_sjtzz_pwcs+","+J_fzd_sjtzz_pwjc;
		
		String J_tzz_sjjg=edtJ_tzz_sjjg.getText().toString().trim();String J_tzz_whsj=edtJ_tzz_whsj.getText().toString().trim();String J_tzz_pwsj=edtJ_tzz_pwsj.getText().toString().trim();
		String J_tzz_pwlx=getpwlx(spJ_tzz_pwlx.getSelectedItem().toString().trim());
		String J_tzz_wdwy=edtJ_tzz_wdwy.getText().toString().trim();String J_tzz_pwcs=edtJ_tzz_pwcs.getText().toString().trim();
		String J_tzz_pwjc=getpwjc(spJ_tzz_pwjc.getSelectedItem().toString().trim());
		String J_tzz_pwxx=J_tzz_whsj+","+J_tzz_pwsj+","+J_tzz_pwlx+","+J_tzz_wdwy+","+J_tzz_pwcs+","+J_tzz_pwjc;
		String J_tzz_sjtzz=edtJ_tzz_sjtzz.getText().toString().trim();
		String J_tzz_sjtzz_whsj=edtJ_tzz_sjtzz_whsj.getText().toString().trim();String J_tzz_sjtzz_pwsj=edtJ_tzz_sjtzz_pwsj.getText().toString().trim();
		String J_tzz_sjtzz_pwlx=getpwlx(spJ_tzz_sjtzz_pwlx.getSelectedItem().toString().trim());
		String J_tzz_sjtzz_wdwy=edtJ_tzz_sjtzz_wdwy.getText().toString().trim();
		String J_tzz_sjtzz_pwcs=edtJ_tzz_sjtzz_pwcs.getText().toString().trim();
		String J_tzz_sjtzz_pwjc=getpwjc(spJ_tzz_sjtzz_pwjc.getSelectedItem().toString().trim());
		String J_tzz_sjtzz_pwxx=J_tzz_sjtzz_whsj+","+J_tzz_sjtzz_pwsj+","+J_tzz_sjtzz_pwlx+","+J_tzz_sjtzz_wdwy+","+J_tzz_sjtzz_pwcs+","+J_tzz_sjtzz_pwjc;
		
		String J_zd_sjjg=edtJ_zd_sjjg.getText().toString().trim();String J_zd_whsj=edtJ_zd_whsj.getText().toString().trim();String J_zd_pwsj=edtJ_zd_pwsj.getText().toString().trim();
		String J_zd_pwlx=getpwlx(spJ_zd_pwlx.getSelectedItem().toString().trim());
		String J_zd_wdwy=edtJ_zd_wdwy.getText().toString().trim();String J_zd_pwcs=edtJ_zd_pwcs.getText().toString().trim();
		String J_zd_pwjc=getpwjc(spJ_zd_pwjc.getSelectedItem().toString().trim());
		String J_zd_pwxx=J_zd_whsj+","+J_zd_pwsj+","+J_zd_pwlx+","+J_zd_wdwy+","+J_zd_pwcs+","+J_zd_pwjc;
		String J_zd_sjtzz=edtJ_zd_sjtzz.getText().toString().trim();
		String J_zd_sjtzz_whsj=edtJ_zd_sjtzz_whsj.getText().toString().trim();String J_zd_sjtzz_pwsj=edtJ_zd_sjtzz_pwsj.getText().toString().trim();
		String J_zd_sjtzz_pwlx=getpwlx(spJ_zd_sjtzz_pwlx.getSelectedItem().toString().trim());
		String J_zd_sjtzz_wdwy=edtJ_zd_sjtzz_wdwy.getText().toString().trim();
		String J_zd_sjtzz_pwcs=edtJ_zd_sjtzz_pwcs.getText().toString().trim();
		String J_zd_sjtzz_pwjc=getpwjc(spJ_zd_sjtzz_pwjc.getSelectedItem().toString().trim());
		String J_zd_sjtzz_pwxx=J_zd_sjtzz_whsj+","+J_zd_sjtzz_pwsj+","+J_zd_sjtzz_pwlx+","+J_zd_sjtzz_wdwy+","+J_zd_sjtzz_pwcs+","+J_zd_sjtzz_pwjc;
		
		String K_fjs_show="";
		// Only the second label gives "1". This matches how loadpzwj maps "1" back to that label.
		if (spK_fjs_show.getSelectedItem().toString().trim().equals("显示"))
			K_fjs_show="1";
		else
			K_fjs_show="0";
		String K_kztzz_show="";
		if (spK_kztzz_show.getSelectedItem().toString().trim().equals("显示"))
			K_kztzz_show="1";
		else
			K_kztzz_show="0";
		String K_wylx="";
		if (spK_wylx.getSelectedItem().toString().trim().equals("千分表"))
			K_wylx="1";
		else
			K_wylx="0";
		String K_fjs=edtK_fjs.getText().toString().trim();
		String K_scjzjs=edtK_scjzjs.getText().toString().trim();String K_mcxzjs=edtK_mcxzjs.getText().toString().trim();
		String K_kztzzjs=edtK_kztzzjs.getText().toString().trim();String K_zdyjzxl=edtK_zdyjzxl.getText().toString().trim();
		String K_zdyxzxl=edtK_zdyxzxl.getText().toString().trim();String K_csjs=edtK_csjs.getText().toString().trim();
		
		String X_fl_sjjg=edtX_fl_sjjg.getText().toString().trim();String X_fl_whsj=edtX_fl_whsj.getText().toString().trim();String X_fl_pwsj=edtX_fl_pwsj.getText().toString().trim();
		String X_fl_pwlx=getpwlx(spX_fl_pwlx.getSelectedItem().toString().trim());
		String X_fl_wdwy=edtX_fl_wdwy.getText().toString().trim();String X_fl_pwcs=edtX_fl_pwcs.getText().toString().trim();
		String X_fl_pwjc=getpwjc(spX_fl_pwjc.getSelectedItem().toString().trim());
		String X_fl_pwxx=X_fl_whsj+","+X_fl_pwsj+","+X_fl_pwlx+","+X_fl_wdwy+","+X_fl_pwcs+","+X_fl_pwjc;
		
		String X_hl_sjjg=edtX_hl_sjjg.getText().toString().trim();String X_hl_whsj=edtX_hl_whsj.getText().toString().trim();
		String X_hl_pwsj=edtX_hl_pwsj.getText().toString().trim();
		String X_hl_pwlx=getpwlx(spX_hl_pwlx.getSelectedItem().toString().trim());
		String X_hl_wdwy=edtX_hl_wdwy.getText().toString().trim();String X_hl_pwcs=edtX_hl_pwcs.getText().toString().trim();
		String X_hl_pwjc=getpwjc(spX_hl_pwjc.getSelectedItem().toString().trim());
		String X_hl_pwxx=X_hl_whsj+","+X_hl_pwsj+","+X_hl_pwlx+","+X_hl_wdwy+","+X_hl_pwcs+","+X_hl_pwjc;
		
		// An optional list of sampling intervals. Each comma-separated entry must be an integer
		// above zero. For example, "5,10,30" passes, while "5,,10" (an empty entry) and "5,0"
		// fail. The string and its pwxx are stored even when the list is empty.
		if (!J_cs_sjjg.equals("")){
			String[] srr=J_cs_sjjg.split(",", -1);
			for (int i=0;i<srr.length;i++){
				if (!CommonClass.isInteger(srr[i])|| Integer.parseInt(srr[i])<=0){txtText.setText("初始级时间采样间隔必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
			}
		}ngf.setJ_cs_sjjg(J_cs_sjjg);ngf.setJ_cs_pwxx(J_cs_pwxx);
		// The optional overtime value passes when empty. Otherwise it must be an integer, and the
		// check rejects only negative values, so 0 is accepted.
		if (!J_cs_sjtzz.equals("")){
			if (!CommonClass.isInteger(J_cs_sjtzz) || Integer.parseInt(J_cs_sjtzz)<0){txtText.setText("初始级超时时间必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
		}ngf.setJ_cs_sjtzz(J_cs_sjtzz);ngf.setJ_cs_sjtzz_pwxx(J_cs_sjtzz_pwxx);
		
		// The fzd stage is the only J stage that is required: an empty interval list stops the
		// save, with the message in the else branch below. Its whsj, pwsj, pwlx, wdwy and pwjc are
		// checked only after the list passes.
		if (!J_fzd_sjjg.equals("")){
			String[] srr=J_fzd_sjjg.split(",", -1);
			for (int i=0;i<srr.length;i++){
				if (!CommonClass.isInteger(srr[i])|| Integer.parseInt(srr[i])<=0){txtText.setText("加载级时间采样间隔必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
			}
			if (!CommonClass.isInteger(J_fzd_whsj) || Integer.parseInt(J_fzd_whsj)<0){txtText.setText("加载级维荷时间必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
			if (!CommonClass.isInteger(J_fzd_pwsj) || Integer.parseInt(J_fzd_pwsj)<0){txtText.setText("加载级判稳时间必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
			// getpwlx returns "" for the placeholder, so this check fails unless a real judgement
			// type has been chosen.
			if (!CommonClass.isInteger(J_fzd_pwlx)){txtText.setText("加载级必须选择一种判稳类型！");txtText.setTextColor(Color.RED);return;}
			// wdwy may be a decimal number and must not be negative. For example, "0.05" passes
			// and "-1" fails. pwcs is stored without any check.
			if (!CommonClass.isNumber(J_fzd_wdwy) || Float.parseFloat(J_fzd_wdwy)<0){txtText.setText("加载级稳定位移必须为大于等于0的数字！");txtText.setTextColor(Color.RED);return;}
			// As with pwlx, the placeholder gives "", so one of the two real options must be
			// picked.
			if (!CommonClass.isInteger(J_fzd_pwjc)){txtText.setText("加载级必须选择是否交叉判稳！");txtText.setTextColor(Color.RED);return;}
			ngf.setJ_sjjg(J_fzd_sjjg);
			ngf.setJ_whsj(J_fzd_whsj);
			ngf.setJ_pwsj(J_fzd_pwsj);ngf.setJ_pwlx(J_fzd_pwlx);ngf.setJ_wdwy(J_fzd_wdwy);ngf.setJ_pwcs(J_fzd_pwcs);ngf.setJ_pwjc(J_fzd_pwjc);
			if(!J_fzd_sjtzz.equals("")){
				if (!CommonClass.isInteger(J_fzd_sjtzz) || Integer.parseInt(J_fzd_sjtzz)<0){txtText.setText("加载级超时时间必须为大于0的整数或者不输入！");txtText.setTextColor(Color.RED);return;}
			}ngf.setJ_sjtzz(J_fzd_sjtzz);ngf.setJ_sjtzz_pwxx(J_fzd_sjtzz_pwxx);
		}else{txtText.setText("加载级时间采样间隔不能为空！");txtText.setTextColor(Color.RED);return;}
		
		// The tzz and zd stages follow the same rules as the cs stage: their interval lists and
		// overtime values are optional but must be valid when present.
		if (!J_tzz_sjjg.equals("")){
			String[] srr=J_tzz_sjjg.split(",", -1);
			for (int i=0;i<srr.length;i++){
				if (!CommonClass.isInteger(srr[i])|| Integer.parseInt(srr[i])<=0){txtText.setText("超特征值级时间采样间隔必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
			}
		}ngf.setJ_tzz_sjjg(J_tzz_sjjg);ngf.setJ_tzz_pwxx(J_tzz_pwxx);
		if(!J_tzz_sjtzz.equals("")){
			if (!CommonClass.isInteger(J_tzz_sjtzz) || Integer.parseInt(J_tzz_sjtzz)<0){txtText.setText("超特征值级超时时间必须为大于0的整数或者不输入！");txtText.setTextColor(Color.RED);return;}
		}ngf.setJ_tzz_sjtzz(J_tzz_sjtzz);ngf.setJ_tzz_sjtzz_pwxx(J_tzz_sjtzz_pwxx);
		
		if (!J_zd_sjjg.equals("")){
			String[] srr=J_zd_sjjg.split(",", -1);
			for (int i=0;i<srr.length;i++){
				if (!CommonClass.isInteger(srr[i])|| Integer.parseInt(srr[i])<=0){txtText.setText("最大级时间采样间隔必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
			}
		}ngf.setJ_zd_sjjg(J_zd_sjjg);ngf.setJ_zd_pwxx(J_zd_pwxx);
		if(!J_zd_sjtzz.equals("")){
			if (!CommonClass.isInteger(J_zd_sjtzz) || Integer.parseInt(J_zd_sjtzz)<0){txtText.setText("最大级超时时间必须为大于0整数或者不输入！");txtText.setTextColor(Color.RED);return;}
		}ngf.setJ_zd_sjtzz(J_zd_sjtzz);ngf.setJ_zd_sjtzz_pwxx(J_zd_sjtzz_pwxx);
		
		if (!CommonClass.isInteger(K_fjs_show)){txtText.setText("必须选择有无分级数！");txtText.setTextColor(Color.RED);return;}
		
		// The default level count and the first load level must both be integers above zero; the
		// level count is checked first.
		if(!CommonClass.isInteger(K_fjs) || Integer.parseInt(K_fjs)<=0){txtText.setText("默认分级数必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
		
		if(!CommonClass.isInteger(K_scjzjs) ||Integer.parseInt(K_scjzjs)<=0){txtText.setText("首次加载级别必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
		
		if (!CommonClass.isInteger(K_kztzz_show)){txtText.setText("必须选择有无特征值级！");txtText.setTextColor(Color.RED);return;}
		// kztzzjs must be an integer, and zero is allowed. csjs may also be left empty.
		if(!CommonClass.isInteger(K_kztzzjs)){txtText.setText("特征值级数必须为整数，为0时不起作用！");txtText.setTextColor(Color.RED);return;}
		if(!K_csjs.equals("") && !CommonClass.isInteger(K_csjs)){txtText.setText("初始级数必须为整数，为0时不起作用！");txtText.setTextColor(Color.RED);return;}
		// The unloading step must be above zero. zdyjzxl and zdyxzxl are stored without checks.
		if(!CommonClass.isInteger(K_mcxzjs)|| Integer.parseInt(K_mcxzjs)<=0){txtText.setText("每次卸载级数必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}

		ngf.setK_fjs_show(K_fjs_show);ngf.setK_fjs(K_fjs);
		ngf.setK_kztzz_show(K_kztzz_show);ngf.setK_kztzzjs(K_kztzzjs);
		ngf.setK_scjzjs(K_scjzjs);
		ngf.setK_mcxzjs(K_mcxzjs);
		ngf.setK_wylx(K_wylx);
		ngf.setK_zdyjzxl(K_zdyjzxl);ngf.setK_zdyxzxl(K_zdyxzxl);ngf.setK_csjs(K_csjs);
		
		// The fl unloading stage is required. Its interval list must be present and every entry
		// must be positive.
		if (!X_fl_sjjg.equals("")){
			String[] srr=X_fl_sjjg.split(",", -1);
			for (int i=0;i<srr.length;i++){
				if (!CommonClass.isInteger(srr[i])|| Integer.parseInt(srr[i])<=0){txtText.setText("卸载级时间采样间隔必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
			}
			ngf.setX_fl_sjjg(X_fl_sjjg);ngf.setX_fl_pwxx(X_fl_pwxx);
		}else{txtText.setText("卸载级时间采样间隔不能为空！");txtText.setTextColor(Color.RED);return;}
		
		// The hl stage is optional: an empty list skips the check but is still stored along with
		// its pwxx.
		if (!X_hl_sjjg.equals("")){
			String[] srr=X_hl_sjjg.split(",", -1);
			for (int i=0;i<srr.length;i++){
				if (!CommonClass.isInteger(srr[i])|| Integer.parseInt(srr[i])<=0){txtText.setText("卸载回零级时间采样间隔必须为大于0的整数！");txtText.setTextColor(Color.RED);return;}
			}
		}ngf.setX_hl_sjjg(X_hl_sjjg);ngf.setX_hl_pwxx(X_hl_pwxx);
		// Saved with flag 1, the same call for both edit and create mode. In edit mode the record
		// keeps its original gfh, while create mode uses the number returned by
		// selectMax_Zdy_Gfh().
		ctu.getMysqlgfinfo().addGfinfo(ngf, 1);
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		// The caller receives the same mlh it sent, together with RESULT_OK.
		bundle.putString("mlh",this.mlh);
		intent.putExtras(bundle);
		this.setResult(RESULT_OK, intent);
		finish();
		// Passing 0 for both animations closes the screen without a transition. Cancel does the
		// same.
		this.overridePendingTransition(0, 0);
	}
	/**
	 * Returns RESULT_CANCELED with the original mlh and saves nothing.
	 */
	public void cancelClick(View v){
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		bundle.putString("mlh",this.mlh);
		intent.putExtras(bundle);
		this.setResult(RESULT_CANCELED, intent);
		finish();
		this.overridePendingTransition(0, 0);
	}
	/**
	 * Turns a pwlx spinner label into its stored code "0" to "8". The placeholder or any unknown
	 * label gives "", which okClick treats as "not chosen".
	 */
	private String getpwlx(String pwlx){
		String rpwlx="";if (pwlx.equals("小于")){rpwlx="0";}
		else if(pwlx.equals("小于等于")){rpwlx="1";}
		else if(pwlx.equals("收敛<")){rpwlx="2";}
		else if(pwlx.equals("不判稳")){rpwlx="3";}
		else if(pwlx.equals("蠕变率<=")){rpwlx="4";}
		else if(pwlx.equals("荷载损失")){rpwlx="5";}
		else if(pwlx.equals("收敛<=")){rpwlx="6";}
		else if(pwlx.equals("其他<")){rpwlx="7";}
		else if(pwlx.equals("其他<=")){rpwlx="8";}
		return rpwlx;
	}
	/**
	 * Turns a pwjc label into "1" or "0"; the placeholder gives "".
	 */
	private String getpwjc(String pwjc){
		String rpwjc="";if (pwjc.equals("不交叉")){rpwjc="0";}
		else if(pwjc.equals("交叉")){rpwjc="1";}
		return rpwjc;
	}
	/**
	 * The reverse of getpwlx, used when loading: the codes "0" to "8" map back to their labels,
	 * and anything else gives "", which matches no spinner item.
	 */
	private String topwlx(String pwlx){
		String rpwlx="";if (pwlx.equals("0")){rpwlx="小于";}
		else if(pwlx.equals("1")){rpwlx="小于等于";}
		else if(pwlx.equals("2")){rpwlx="收敛<";}
		else if(pwlx.equals("3")){rpwlx="不判稳";}
		else if(pwlx.equals("4")){rpwlx="蠕变率<=";}
		else if(pwlx.equals("5")){rpwlx="荷载损失";}
		else if(pwlx.equals("6")){rpwlx="收敛<=";}
		else if(pwlx.equals("7")){rpwlx="其他<";}
		else if(pwlx.equals("8")){rpwlx="其他<=";}
		return rpwlx;
	}
	/**
	 * The reverse of getpwjc: "0" and "1" map to their labels, and any other value gives "".
	 */
	private String topwjc(String pwjc){
		String rpwjc="";if (pwjc.equals("0")){rpwjc="不交叉";}
		else if(pwjc.equals("1")){rpwjc="交叉";}
		return rpwjc;
	}
}
