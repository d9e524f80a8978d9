package com.example.rockbolt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 测点拍照：由系统相机拍照，照片存入数据文件目录，文件名为 "流水号-测点编号.jpg"（extras "lsh"、"zh"），
 * 并显示该照片；已拍过的照片打开时即显示，重拍时覆盖。
 */
public class PhotoActivity extends Activity {

	private ConstantUtils ctu;
	private TextView tvtitle, tvTime, tvckqh, txtText;
	private Button btnPhoto, btnreturn;
	private ImageView iv_photo_detail;
	private String lsh = "", zh = "";
	private String photoname = "";// 照片文件（含路径）

	Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date curDate = ctu.getCurTime();
				tvTime.setText(formatter.format(curDate));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		ctu = CommonClass.Par[CommonClass.Parcurctr];
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			lsh = bundle.getString("lsh", "");//流水号
			zh = bundle.getString("zh", "");//测点编号
		}
		photoname = CommonClass.GetNFilepath(1) + lsh + "-" + zh + ".jpg";
		loadkj();
		loadpzwj();
		timer.schedule(task, 1, 1000);
	}

	private void loadkj() {
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvTime = (TextView) findViewById(R.id.textView5);
		tvckqh = (TextView) findViewById(R.id.tvckqh);
		txtText = (TextView) findViewById(R.id.txtText);
		btnPhoto = (Button) findViewById(R.id.btnPhoto);
		btnreturn = (Button) findViewById(R.id.btnreturn);
		iv_photo_detail = (ImageView) findViewById(R.id.iv_photo_detail);
	}

	private void loadpzwj() {
		Drawable dbtu = getResources().getDrawable(R.drawable.main_ckq_btn_sd1);
		int tvclor = getResources().getColor(R.color.back1);
		if (ctu.getCkqbh1_3() == 1) {
			dbtu = getResources().getDrawable(R.drawable.main_ckq_btn_sd2);
			tvclor = getResources().getColor(R.color.back2);
		} else if (ctu.getCkqbh1_3() == 2) {
			dbtu = getResources().getDrawable(R.drawable.main_ckq_btn_sd3);
			tvclor = getResources().getColor(R.color.back3);
		}
		tvckqh.setTextColor(tvclor);
		tvtitle.setTextColor(tvclor);
		tvTime.setTextColor(tvclor);
		int textclolor = getResources().getColor(R.color.whiteGray);
		btnPhoto.setBackground(dbtu);
		btnPhoto.setTextColor(textclolor);
		btnreturn.setBackground(dbtu);
		btnreturn.setTextColor(textclolor);
		if (ctu.getYqxh() == 12) {
			tvckqh.setVisibility(View.VISIBLE);
			tvckqh.setText(" " + String.valueOf(ctu.getCkqbh1_3() + 1) + "#");
		} else if (ctu.getYqxh() == 13) {
			tvckqh.setVisibility(View.VISIBLE);
			if (ctu.getCkqbh1_3() == 0) {
				tvckqh.setText("垂直");
			} else if (ctu.getCkqbh1_3() == 1) {
				tvckqh.setText("水平");
			}
		} else {
			tvckqh.setVisibility(View.GONE);
			tvckqh.setText("");
		}
		tvtitle.setText("测点拍照-" + lsh + "-" + zh);

		if (showphoto()) {
			txtText.setText("已有照片，按拍照键重新拍照。");
		} else {
			txtText.setText("尚未拍照，按拍照键拍照。");
		}
		txtText.setTextColor(Color.BLUE);
	}

	/**
	 * 显示照片，按显示区域大小缩小读入
	 * @return 照片是否存在
	 */
	private boolean showphoto() {
		File file = new File(photoname);
		if (!file.exists() || !file.isFile() || file.length() <= 0) {
			iv_photo_detail.setImageDrawable(null);
			return false;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoname, options);
		int kd = iv_photo_detail.getWidth();
		int gd = iv_photo_detail.getHeight();
		if (kd <= 0 || gd <= 0) {
			kd = getResources().getDisplayMetrics().widthPixels;
			gd = getResources().getDisplayMetrics().heightPixels;
		}
		int sample = 1;
		while (options.outWidth / (sample * 2) >= kd && options.outHeight / (sample * 2) >= gd) {
			sample = sample * 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(photoname, options);
		iv_photo_detail.setImageBitmap(bitmap);
		return bitmap != null;
	}

	// 拍照：调用系统相机，照片直接存到 photoname
	public void photoClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoname)));
		try {
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
			txtText.setText("没有找到相机，无法拍照！");
			txtText.setTextColor(Color.RED);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (showphoto()) {
					txtText.setText("拍照成功，照片已保存：" + lsh + "-" + zh + ".jpg");
					txtText.setTextColor(Color.BLUE);
				} else {
					txtText.setText("照片保存失败，请重新拍照！");
					txtText.setTextColor(Color.RED);
				}
			} else {
				txtText.setText("已取消拍照。");
				txtText.setTextColor(Color.BLUE);
			}
		}
	}

	// 返回
	public void returnClick(View v) {
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void finish() {
		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}
		timer = null;
		task = null;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
}
