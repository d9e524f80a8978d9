package com.example.rockbolt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;
import com.example.rockbolt.utils.WenJianEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The settings chain as MainActivity's 数据设置 button opens it: project and point
 * (CanshushezhiActivity), standard (GuifanxuanzeActivity, GuifankuNewActivity), point sketch
 * (CedianshiyiActivity), control loads (KongzaicanshuActivity), system values (XitongActivity), on to
 * test control; the photo, pending-data, server and Bluetooth screens they open. Saved values are
 * checked after MainActivity starts again on the same app folders.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsChainTest {
	private AppHarness app;
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	// The intent of the screen opened last, to answer its caller with
	private Intent request;

	@Before
	public void setUp() throws Exception {
		app = new AppHarness().start();
	}

	@After
	public void tearDown() {
		close();
		app.stop();
	}

	// ---------------------------------------------------------------- project and point

	@Test
	public void projectAndPointSavedAndBackAfterRestart() throws Exception {
		CanshushezhiActivity cs = dataSettings();
		assertEquals("压板", selected(cs, R.id.spsylx));
		type(cs, R.id.edtgcmc, "隧道一期");
		// Characters a file name cannot hold are dropped as they are typed.
		type(cs, R.id.edtwtbh, "LS:2024/01");
		assertEquals("LS202401", text(cs, R.id.edtwtbh));
		type(cs, R.id.edtcdbh, "A*1");
		assertEquals("A1", text(cs, R.id.edtcdbh));
		type(cs, R.id.edtmkzj, "0.5");
		click(cs, R.id.btnOk);
		open(GuifanxuanzeActivity.class);
		assertTrue(cs.isFinishing());

		restart();
		cs = dataSettings();
		assertEquals("隧道一期", text(cs, R.id.edtgcmc));
		assertEquals("LS202401", text(cs, R.id.edtwtbh));
		assertEquals("A1", text(cs, R.id.edtcdbh));
		assertEquals("压板", selected(cs, R.id.spsylx));
		assertEquals("0.5", text(cs, R.id.edtmkzj));
	}

	@Test
	public void projectInputRefusals() throws Exception {
		CanshushezhiActivity cs = dataSettings();
		type(cs, R.id.edtwtbh, "");
		type(cs, R.id.edtcdbh, "A1");
		refused(cs, "检测流水号不能为空！");
		type(cs, R.id.edtwtbh, "LS1");
		type(cs, R.id.edtcdbh, " ");
		refused(cs, "测点编号不能为空！");
		type(cs, R.id.edtcdbh, "A1");
		type(cs, R.id.edtmkzj, "0");
		refused(cs, "压板面积必须为大于0的数字！");
		type(cs, R.id.edtmkzj, "0.5");

		// A test file of LS1/A1 is indexed already; the check ignores letter case.
		WenJianEntity wj = new WenJianEntity();
		wj.setLsh("LS1");
		wj.setZh("A1");
		wj.setType("wjc");
		CommonClass.Par[0].getMysqlwjgl().addIndexes(wj);
		type(cs, R.id.edtwtbh, "ls1");
		type(cs, R.id.edtcdbh, "a1");
		refused(cs, "流水号测点编号已存在！请输入其他内容，或删除相应的数据文件。");

		// Servers with upload format 45 take a 6-digit serial and a 4-digit point.
		chooseServer(cs, "江苏省-天相");
		type(cs, R.id.edtwtbh, "12345");
		type(cs, R.id.edtcdbh, "0001");
		refused(cs, "检测流水号必须为6位数字！");
		type(cs, R.id.edtwtbh, "123456");
		type(cs, R.id.edtcdbh, "12");
		refused(cs, "测点编号必须为4位数字，不足4位前方补0！");
		type(cs, R.id.edtcdbh, "0012");
		click(cs, R.id.btnOk);
		open(GuifanxuanzeActivity.class);
	}

	// ---------------------------------------------------------------- test type

	@Test
	public void typeChoiceShowsItsFieldsAndClearsTheStandard() throws Exception {
		CanshushezhiActivity cs = dataSettings();
		select(cs, R.id.spsylx, "单桩抗拔");
		assertEquals("桩   径(mm)：", text(cs, R.id.tvmkzj));
		assertEquals("桩  长(m)：", text(cs, R.id.tvmgdcd));
		project(cs, "LS1", "A1");
		type(cs, R.id.edtmkzj, "800");
		type(cs, R.id.edtmgdcd, "12.5");
		click(cs, R.id.btnOk);
		GuifanxuanzeActivity gx = open(GuifanxuanzeActivity.class);
		// Only the standards of the chosen type are offered.
		assertEquals("[单桩抗拔默认规范]", standards(gx).toString());
		chooseStandard(gx, 0);
		click(gx, R.id.btnOk);
		KongzaicanshuActivity kz = open(KongzaicanshuActivity.class);
		assertEquals("最大荷载(kN)", text(kz, R.id.tvzdhz));

		restart();
		cs = dataSettings();
		assertEquals("单桩抗拔", selected(cs, R.id.spsylx));
		assertEquals("800", text(cs, R.id.edtmkzj));
		assertEquals("12.5", text(cs, R.id.edtmgdcd));
		// Another type: the standard chosen for the old one is dropped.
		select(cs, R.id.spsylx, "压板");
		assertEquals("压板面积(㎡)：", text(cs, R.id.tvmkzj));
		type(cs, R.id.edtmkzj, "0.5");
		click(cs, R.id.btnOk);
		gx = open(GuifanxuanzeActivity.class);
		assertEquals("当前规范：未选择", text(gx, R.id.txt_gfxzinfo));
		assertEquals("[压板默认规范]", standards(gx).toString());
	}

	@Test
	public void rockTypeGoesThroughPointSketch() throws Exception {
		// A two-channel host (model 13: rock and direct-shear tests) that the multi-channel frame
		// leaves to the app.
		model13();
		CanshushezhiActivity cs = dataSettings();
		assertEquals("垂直", text(cs, R.id.tvckqh));
		assertEquals("岩体变形承压板法试验", selected(cs, R.id.spsylx));
		assertEquals(6, ((Spinner) cs.findViewById(R.id.spsylx)).getCount());
		select(cs, R.id.spsylx, "岩体直剪试验");
		assertEquals(View.GONE, cs.findViewById(R.id.lwtbh).getVisibility());
		assertEquals(View.VISIBLE, cs.findViewById(R.id.ljqmj).getVisibility());
		type(cs, R.id.edtcdbh, "Z1");
		type(cs, R.id.edtjqmj, "0");
		type(cs, R.id.edtgzmcxs, "0.01");
		refused(cs, "剪切面积必须为大于0的数字！");
		type(cs, R.id.edtjqmj, "2500");
		type(cs, R.id.edtgzmcxs, "");
		refused(cs, "滚轴摩擦系数必须为大于0的数字！");
		type(cs, R.id.edtgzmcxs, "0.01");
		click(cs, R.id.btnOk);
		CedianshiyiActivity cd = open(CedianshiyiActivity.class);
		click(cd, R.id.btnOk);
		GuifanxuanzeActivity gx = open(GuifanxuanzeActivity.class);
		assertEquals("规范库中没有本试验类型的规范，可新建规范，或按下一步键按默认值执行！", text(gx, R.id.txtText));
		click(gx, R.id.btnOk);
		KongzaicanshuActivity kz = open(KongzaicanshuActivity.class);
		assertEquals("最大荷载(MPa)", text(kz, R.id.tvzdhz));

		restart();
		model13();
		cs = dataSettings();
		assertEquals("岩体直剪试验", selected(cs, R.id.spsylx));
		assertEquals("Z1", text(cs, R.id.edtcdbh));
		assertEquals("2500", text(cs, R.id.edtjqmj));
		assertEquals("0.01", text(cs, R.id.edtgzmcxs));
	}

	// ---------------------------------------------------------------- upload server, Bluetooth

	@Test
	public void uploadServerAndModeKeptAfterRestart() throws Exception {
		CanshushezhiActivity cs = dataSettings();
		assertEquals("云服务器", text(cs, R.id.tvscdz));
		select(cs, R.id.spscsj, "禁止上传");
		assertEquals("按规范发送", selected(cs, R.id.spmfzsc));
		assertFalse(cs.findViewById(R.id.spmfzsc).isEnabled());

		chooseServer(cs, "江苏省-无锡市");
		assertEquals("江苏省-无锡市", text(cs, R.id.tvscdz));
		select(cs, R.id.spscsj, "开启上传");
		// This server takes data every minute only.
		assertEquals("每分钟发送", selected(cs, R.id.spmfzsc));
		assertFalse(cs.findViewById(R.id.spmfzsc).isEnabled());

		chooseServer(cs, "浙江省-杭州市");
		select(cs, R.id.spscsj, "暂缓上传");
		assertTrue(cs.findViewById(R.id.spmfzsc).isEnabled());
		select(cs, R.id.spmfzsc, "每分钟发送");
		project(cs, "LS1", "A1");
		type(cs, R.id.edtmkzj, "0.5");
		click(cs, R.id.btnOk);
		open(GuifanxuanzeActivity.class);

		restart();
		cs = dataSettings();
		assertEquals("浙江省-杭州市", text(cs, R.id.tvscdz));
		assertEquals("暂缓上传", selected(cs, R.id.spscsj));
		assertEquals("每分钟发送", selected(cs, R.id.spmfzsc));
	}

	@Test
	public void bluetoothDeviceChosenAndKeptAfterRestart() throws Exception {
		CanshushezhiActivity cs = dataSettings();
		assertEquals(View.GONE, cs.findViewById(R.id.lbluetouth).getVisibility());
		chooseServer(cs, "江苏省-天相蓝牙");
		assertEquals(View.VISIBLE, cs.findViewById(R.id.lbluetouth).getVisibility());

		click(cs, R.id.btnbluetouth);
		DeviceListActivity dl = open(DeviceListActivity.class);
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
		shadowOf(device).setName("JCQ-BT");
		Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
		found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
		RuntimeEnvironment.getApplication().sendBroadcast(found);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		app.idle();
		ListView lv = (ListView) dl.findViewById(R.id.new_devices);
		assertEquals(1, lv.getAdapter().getCount());
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		answer(cs, dl);
		assertEquals("00:11:22:33:AA:BB", text(cs, R.id.edtbluetouth));

		restart();
		cs = dataSettings();
		assertEquals("江苏省-天相蓝牙", text(cs, R.id.tvscdz));
		assertEquals(View.VISIBLE, cs.findViewById(R.id.lbluetouth).getVisibility());
		assertEquals("00:11:22:33:AA:BB", text(cs, R.id.edtbluetouth));
	}

	// ---------------------------------------------------------------- photo, pending data

	@Test
	public void pointPhotoTakenAndShown() throws Exception {
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		CanshushezhiActivity cs = dataSettings();
		type(cs, R.id.edtwtbh, "");
		click(cs, R.id.btnPhoto);
		assertEquals("检测流水号不能为空！", text(cs, R.id.txtText));
		assertNull(shadowOf(cs).getNextStartedActivity());
		project(cs, "LS1", "A1");
		click(cs, R.id.btnPhoto);
		PhotoActivity ph = open(PhotoActivity.class);
		assertEquals("测点拍照-LS1-A1", text(ph, R.id.tvtitle));
		assertEquals("尚未拍照，按拍照键拍照。", text(ph, R.id.txtText));

		click(ph, R.id.btnPhoto);
		Intent camera = shadowOf(ph).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File photo = new File(out.getPath());
		assertEquals(new File(CommonClass.GetNFilepath(1), "LS1-A1.jpg"), photo);
		shadowOf(ph).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertEquals("已取消拍照。", text(ph, R.id.txtText));

		// The camera writes the picture where it was told to.
		FileOutputStream fo = new FileOutputStream(photo);
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, fo);
		fo.close();
		shadowOf(ph).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("拍照成功，照片已保存：LS1-A1.jpg", text(ph, R.id.txtText));
		assertNotNull(((ImageView) ph.findViewById(R.id.iv_photo_detail)).getDrawable());

		click(ph, R.id.btnreturn);
		assertTrue(ph.isFinishing());
		click(cs, R.id.btnPhoto);
		ph = open(PhotoActivity.class);
		assertEquals("已有照片，按拍照键重新拍照。", text(ph, R.id.txtText));
	}

	@Test
	public void pendingDataOfThePointOfferedAndDeleted() throws Exception {
		// Two records of LS1/A1 are still waiting to be uploaded.
		ConstantUtils ctu = CommonClass.Par[0];
		WenJianEntity wj = new WenJianEntity();
		wj.setLsh("LS1");
		wj.setZh("A1");
		ctu.getMysqldfwj().addDfsj(wj, "JCQSJ_$$1");
		ctu.getMysqldfwj().addDfsj(wj, "JCQSJ_$$2");

		CanshushezhiActivity cs = dataSettings();
		select(cs, R.id.spscsj, "开启上传");
		project(cs, "LS1", "A1");
		type(cs, R.id.edtmkzj, "0.5");
		click(cs, R.id.btnOk);
		// 忽略: on to the standard.
		CustomDialogActivity dlg = open(CustomDialogActivity.class);
		click(dlg, R.id.btncancel);
		answer(cs, dlg);
		open(GuifanxuanzeActivity.class);

		cs = dataSettings();
		click(cs, R.id.btnOk);
		dlg = open(CustomDialogActivity.class);
		click(dlg, R.id.btnok);
		answer(cs, dlg);
		DaifashujuActivity df = open(DaifashujuActivity.class);
		assertEquals("待发文件：1个    本通道发送队列：0条", text(df, R.id.txt_wjgs));
		ListView lv = (ListView) df.findViewById(R.id.listView_wenjian);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("LS1-A1", text(row, R.id.txt_wjname));
		assertEquals("2", text(row, R.id.txt_sylx));

		click(df, R.id.btnDelete);
		assertEquals("请选择要删除的待发文件！", text(df, R.id.txtText));
		lv.performItemClick(row, 0, 0);
		click(df, R.id.btnDelete);
		dlg = open(CustomDialogActivity.class);
		click(dlg, R.id.btnok);
		answer(df, dlg);
		assertEquals("已删除1个待发文件！", text(df, R.id.txtText));
		assertEquals("待发文件：0个    本通道发送队列：0条", text(df, R.id.txt_wjgs));
		assertEquals(0, ctu.getMysqldfwj().selectDfsj("LS1", "A1").size());

		// The point number was cleared, to be entered anew.
		click(df, R.id.btnSjsz);
		cs = open(CanshushezhiActivity.class);
		assertEquals("LS1", text(cs, R.id.edtwtbh));
		assertEquals("", text(cs, R.id.edtcdbh));
	}

	// ---------------------------------------------------------------- standards

	@Test
	public void standardChosenAndKeptAfterRestart() throws Exception {
		GuifanxuanzeActivity gx = standardScreen();
		assertEquals("当前规范：未选择", text(gx, R.id.txt_gfxzinfo));
		assertEquals("[压板默认规范]", standards(gx).toString());
		click(gx, R.id.btnOk);
		assertEquals("请选择一个规范！", text(gx, R.id.txtText));
		assertNull(shadowOf(gx).getNextStartedActivity());
		chooseStandard(gx, 0);
		click(gx, R.id.btnOk);
		open(KongzaicanshuActivity.class);

		restart();
		CanshushezhiActivity cs = dataSettings();
		click(cs, R.id.btnGfxz);
		gx = open(GuifanxuanzeActivity.class);
		assertEquals("当前规范：压板默认规范", text(gx, R.id.txt_gfxzinfo));
		assertTrue(((CompoundButton) row(gx, 0).findViewById(R.id.chb_xz)).isChecked());
	}

	@Test
	public void standardMadeAndEditedTakesEffectOnLoads() throws Exception {
		GuifanxuanzeActivity gx = standardScreen();
		chooseStandard(gx, 0);
		click(gx, R.id.btnxinjian);
		GuifankuNewActivity gn = open(GuifankuNewActivity.class);
		assertEquals("新建规范", text(gn, R.id.tvtitle));
		assertEquals("", text(gn, R.id.edtGfmc));
		validStandard(gn, "现场规范A");
		click(gn, R.id.btnOk);
		answer(gx, gn);
		assertEquals("规范保存成功！", text(gx, R.id.txtText));
		assertEquals("[压板默认规范, 现场规范A]", standards(gx).toString());

		chooseStandard(gx, 1);
		assertEquals("修改", text(gx, R.id.btnxiugai));
		click(gx, R.id.btnxiugai);
		gn = open(GuifankuNewActivity.class);
		assertEquals("修改规范", text(gn, R.id.tvtitle));
		assertEquals("现场规范A", text(gn, R.id.edtGfmc));
		assertEquals("8", text(gn, R.id.edtK_fjs));
		type(gn, R.id.edtGfmc, "现场规范B");
		click(gn, R.id.btnOk);
		answer(gx, gn);
		assertEquals("[压板默认规范, 现场规范B]", standards(gx).toString());

		chooseStandard(gx, 1);
		click(gx, R.id.btnOk);
		KongzaicanshuActivity kz = open(KongzaicanshuActivity.class);
		// Eight fixed grades, the first step twice one grade.
		assertEquals(View.INVISIBLE, kz.findViewById(R.id.edtFjs).getVisibility());
		type(kz, R.id.edtZdhz, "800");
		assertEquals("200", text(kz, R.id.edtKzhz));
		assertEquals("10", text(kz, R.id.edtBzxx));

		restart();
		CanshushezhiActivity cs = dataSettings();
		click(cs, R.id.btnGfxz);
		gx = open(GuifanxuanzeActivity.class);
		assertEquals("当前规范：现场规范B", text(gx, R.id.txt_gfxzinfo));
	}

	@Test
	public void standardFormRefusals() throws Exception {
		GuifanxuanzeActivity gx = standardScreen();
		click(gx, R.id.btnxinjian);
		GuifankuNewActivity gn = open(GuifankuNewActivity.class);
		validStandard(gn, "");
		refused(gn, "规范名称不能为空！");
		type(gn, R.id.edtGfmc, "现场规范A");
		type(gn, R.id.edtJ_fzd_sjjg, "");
		refused(gn, "加载级时间采样间隔不能为空！");
		type(gn, R.id.edtJ_fzd_sjjg, "5,0");
		refused(gn, "加载级时间采样间隔必须为大于0的整数！");
		type(gn, R.id.edtJ_fzd_sjjg, "5,10");
		select(gn, R.id.spJ_fzd_pwlx, "未选择");
		refused(gn, "加载级必须选择一种判稳类型！");
		select(gn, R.id.spJ_fzd_pwlx, "小于等于");
		type(gn, R.id.edtK_fjs, "0");
		refused(gn, "默认分级数必须为大于0的整数！");
		type(gn, R.id.edtK_fjs, "8");
		type(gn, R.id.edtX_fl_sjjg, "");
		refused(gn, "卸载级时间采样间隔不能为空！");
		click(gn, R.id.btnCancel);
		answer(gx, gn);
		assertEquals("[压板默认规范]", standards(gx).toString());
	}

	// ---------------------------------------------------------------- control loads

	@Test
	public void loadStepQueueFromMaximumAndGrades() throws Exception {
		KongzaicanshuActivity kz = loadScreen();
		assertEquals("最大荷载(kPa)", text(kz, R.id.tvzdhz));
		type(kz, R.id.edtZdhz, "1000");
		type(kz, R.id.edtFjs, "10");
		assertEquals("200", text(kz, R.id.edtKzhz));
		assertEquals("10", text(kz, R.id.edtBzxx));
		String queue = "200,300,400,500,600,700,800,900,1000|0,200,400,600,800";
		assertEquals(queue, queue(kz));
		// The next level starts by itself once one is done.
		setChecked(kz, R.id.chczdjz, true);
		click(kz, R.id.btnOk);
		open(XitongActivity.class);

		restart();
		kz = loadScreenAgain();
		assertEquals("1000", text(kz, R.id.edtZdhz));
		assertEquals("10", text(kz, R.id.edtFjs));
		assertEquals("200", text(kz, R.id.edtKzhz));
		assertEquals("10", text(kz, R.id.edtBzxx));
		assertEquals(queue, queue(kz));
		assertTrue(((CompoundButton) kz.findViewById(R.id.chczdjz)).isChecked());
	}

	@Test
	public void autoRunTakesTheTypedSteps() throws Exception {
		KongzaicanshuActivity kz = loadScreen();
		type(kz, R.id.edtZdhz, "1000");
		type(kz, R.id.edtFjs, "10");
		// Cancelled: the box stays clear, the steps stay locked.
		click(kz, R.id.chcjzzdy);
		CustomDialogActivity dlg = open(CustomDialogActivity.class);
		click(dlg, R.id.btncancel);
		answer(kz, dlg);
		assertFalse(((CompoundButton) kz.findViewById(R.id.chcjzzdy)).isChecked());
		assertFalse(row(kz, 0).findViewById(R.id.edt_kzxq1).isEnabled());

		click(kz, R.id.chcjzzdy);
		dlg = open(CustomDialogActivity.class);
		click(dlg, R.id.btnok);
		answer(kz, dlg);
		assertTrue(((CompoundButton) kz.findViewById(R.id.chcjzzdy)).isChecked());
		assertFalse(kz.findViewById(R.id.edtZdhz).isEnabled());
		View first = row(kz, 0);
		assertTrue(first.findViewById(R.id.edt_kzxq1).isEnabled());
		((EditText) first.findViewById(R.id.edt_kzxq1)).setText("250");
		((EditText) first.findViewById(R.id.edt_kzxq2)).setText("");
		click(kz, R.id.btnOk);
		open(XitongActivity.class);

		restart();
		kz = loadScreenAgain();
		assertTrue(((CompoundButton) kz.findViewById(R.id.chcjzzdy)).isChecked());
		assertEquals("250,400,500,600,700,800,900,1000|0,200,400,600,800", queue(kz));
	}

	@Test
	public void controlLoadRefusals() throws Exception {
		KongzaicanshuActivity kz = loadScreen();
		type(kz, R.id.edtZdhz, "");
		type(kz, R.id.edtFjs, "10");
		type(kz, R.id.edtBzxx, "10");
		refused(kz, "最大荷载必须为大于0的数字！");
		type(kz, R.id.edtZdhz, "1000");
		type(kz, R.id.edtFjs, "0");
		refused(kz, "分级数必须为大于0的整数！");
		type(kz, R.id.edtFjs, "10");
		type(kz, R.id.edtBzxx, "0");
		refused(kz, "补载下限必须为大于0的数字！");
		type(kz, R.id.edtBzxx, "10");

		// Auto-run with every step cleared leaves no queue.
		click(kz, R.id.chcjzzdy);
		CustomDialogActivity dlg = open(CustomDialogActivity.class);
		click(dlg, R.id.btnok);
		answer(kz, dlg);
		ListView lv = (ListView) kz.findViewById(R.id.listView);
		int[] cells = { R.id.edt_kzxq1, R.id.edt_kzxq2, R.id.edt_kzxq3, R.id.edt_kzxq4, R.id.edt_kzxq5, R.id.edt_kzxq6 };
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View r = row(kz, i);
			for (int c = 0; c < cells.length; c++) {
				((EditText) r.findViewById(cells[c])).setText("");
			}
		}
		refused(kz, "无控载队列，请检查相关参数输入是否正确！");
	}

	// ---------------------------------------------------------------- system values

	@Test
	public void systemValuesAndSwitchesKeptAfterRestart() throws Exception {
		XitongActivity xt = systemScreen();
		systemValues(xt);
		setChecked(xt, R.id.swtTsy, true);
		setChecked(xt, R.id.swtKbbj, true);
		setChecked(xt, R.id.swtbjtsy, false);
		setChecked(xt, R.id.swtzdjjt, true);
		select(xt, R.id.spljxzbh, "暂停试验");
		select(xt, R.id.spwywlj, "不检测");
		select(xt, R.id.spjlbtimejg, "实际时间");
		click(xt, R.id.btnOk);
		// The last screen of the chain: test control.
		open(ShiyankongzhiActivity.class);

		restart();
		xt = systemScreenAgain();
		assertEquals("120", text(xt, R.id.edtJzbhtime));
		assertEquals("50", text(xt, R.id.edtZdcj));
		assertEquals("10", text(xt, R.id.edtBjycj));
		assertEquals("45", text(xt, R.id.edtWybj));
		assertEquals("60", text(xt, R.id.edtgyqybh));
		assertTrue(checked(xt, R.id.swtTsy));
		assertTrue(checked(xt, R.id.swtKbbj));
		assertFalse(checked(xt, R.id.swtbjtsy));
		assertTrue(checked(xt, R.id.swtzdjjt));
		assertEquals("暂停试验", selected(xt, R.id.spljxzbh));
		assertEquals("不检测", selected(xt, R.id.spwywlj));
		assertEquals("实际时间", selected(xt, R.id.spjlbtimejg));
	}

	@Test
	public void smsNumberThroughDialogKeptAfterRestart() throws Exception {
		XitongActivity xt = systemScreen();
		systemValues(xt);
		setChecked(xt, R.id.swtbjdxts, true);
		CustomDialog1Activity d1 = open(CustomDialog1Activity.class);
		assertEquals("请输入接收报警短信的11位手机号", text(d1, R.id.tvmessage));
		type(d1, R.id.editText1, "1380013800");
		click(d1, R.id.btnok);
		answer(xt, d1);
		assertEquals("当前输入有误，接收报警短信的手机号必须是11位数字", text(xt, R.id.txtText));

		setChecked(xt, R.id.swtbjdxts, false);
		setChecked(xt, R.id.swtbjdxts, true);
		d1 = open(CustomDialog1Activity.class);
		type(d1, R.id.editText1, "13800138000");
		click(d1, R.id.btnok);
		answer(xt, d1);
		assertEquals("当前接收报警短信的手机号为：13800138000", text(xt, R.id.txtText));
		click(xt, R.id.btnOk);
		open(ShiyankongzhiActivity.class);

		restart();
		xt = systemScreenAgain();
		assertTrue(checked(xt, R.id.swtbjdxts));
		// Reopened with the switch on, the screen asks for no number.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Switched on again, the dialog offers the saved number.
		setChecked(xt, R.id.swtbjdxts, false);
		setChecked(xt, R.id.swtbjdxts, true);
		d1 = open(CustomDialog1Activity.class);
		assertEquals("13800138000", text(d1, R.id.editText1));
	}

	@Test
	public void systemValueRefusals() throws Exception {
		XitongActivity xt = systemScreen();
		systemValues(xt);
		type(xt, R.id.edtJzbhtime, "");
		refused(xt, "加载保护时间不能为空！");
		type(xt, R.id.edtJzbhtime, "12.5");
		refused(xt, "加载保护时间必须为整数！");
		type(xt, R.id.edtJzbhtime, "120");
		type(xt, R.id.edtZdcj, "");
		refused(xt, "位移最大报警值不能为空！");
		type(xt, R.id.edtZdcj, "5O");
		refused(xt, "位移最大报警值必须为数字！");
		type(xt, R.id.edtZdcj, "50");
		type(xt, R.id.edtBjycj, "");
		refused(xt, "位移不均匀报警值不能为空！");
		type(xt, R.id.edtBjycj, "x");
		refused(xt, "位移不均匀报警值必须为数字！");
		type(xt, R.id.edtBjycj, "10");
		type(xt, R.id.edtWybj, "");
		refused(xt, "位移量程报警值不能为空！");
		type(xt, R.id.edtWybj, "x");
		refused(xt, "位移量程报警值必须为数字！");
		type(xt, R.id.edtWybj, "45");
		type(xt, R.id.edtgyqybh, "");
		refused(xt, "过压欠压保护值不能为空！");
		type(xt, R.id.edtgyqybh, "x");
		refused(xt, "过压欠压保护值必须为数字！");
		// One grade is 100 here.
		type(xt, R.id.edtgyqybh, "49");
		refused(xt, "过压欠压保护值不得小于单级荷载的一半！");
		type(xt, R.id.edtgyqybh, "50");
		// Over 300 s the values are kept, but the screen stays with a warning.
		type(xt, R.id.edtJzbhtime, "301");
		click(xt, R.id.btnOk);
		assertEquals("参数保存成功,但加载保护时间过大可能失去保护作用!", text(xt, R.id.txtText));
		assertFalse(xt.isFinishing());
		assertNull(shadowOf(xt).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- while a test runs

	@Test
	public void standardOnlyViewedWhileTestRuns() throws Exception {
		ShiyankongzhiActivity sk = runningTest();
		click(sk, R.id.btnSjsz);
		CanshushezhiActivity cs = open(CanshushezhiActivity.class);
		assertEquals("确定", text(cs, R.id.btnOk));
		click(cs, R.id.btnOk);
		assertEquals("参数保存成功！", text(cs, R.id.txtText));
		click(cs, R.id.btnGfxz);
		GuifanxuanzeActivity gx = open(GuifanxuanzeActivity.class);
		assertEquals("试验进行中，规范不能更改，只能查看！", text(gx, R.id.txtText));
		assertFalse(gx.findViewById(R.id.btnxinjian).isEnabled());
		chooseStandard(gx, 0);
		assertEquals("查看", text(gx, R.id.btnxiugai));
		click(gx, R.id.btnxiugai);
		GuifankuNewActivity gn = open(GuifankuNewActivity.class);
		assertEquals("查看规范", text(gn, R.id.tvtitle));
		assertEquals("压板默认规范", text(gn, R.id.edtGfmc));
		assertFalse(gn.findViewById(R.id.btnOk).isEnabled());
	}

	@Test
	public void controlLoadSavedWhileTestRunsPastTheEndOfAShorterQueue() throws Exception {
		ShiyankongzhiActivity sk = runningTest();
		// The test has reached the peak, the ninth step.
		CommonClass.Par[0].setMgjbnum(8);
		click(sk, R.id.btnSjsz);
		CanshushezhiActivity cs = open(CanshushezhiActivity.class);
		click(cs, R.id.btnKzcs);
		KongzaicanshuActivity kz = open(KongzaicanshuActivity.class);
		click(kz, R.id.chcjzzdy);
		CustomDialogActivity dlg = open(CustomDialogActivity.class);
		click(dlg, R.id.btnok);
		answer(kz, dlg);
		// Only the first step is left.
		ListView lv = (ListView) kz.findViewById(R.id.listView);
		int[] cells = { R.id.edt_kzxq2, R.id.edt_kzxq3, R.id.edt_kzxq4, R.id.edt_kzxq5, R.id.edt_kzxq6 };
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View r = row(kz, i);
			for (int c = 0; c < cells.length; c++) {
				((EditText) r.findViewById(cells[c])).setText("");
			}
			if (i > 0) {
				((EditText) r.findViewById(R.id.edt_kzxq1)).setText("");
			}
		}
		click(kz, R.id.btnOk);
		assertEquals("200|", queue(kz));
		assertEquals("参数保存成功！", text(kz, R.id.txtText));
	}

	// ---------------------------------------------------------------- the chain's steps

	// Values saved through to the test screen, and a test started there with the front end
	// 123456 linked.
	private ShiyankongzhiActivity runningTest() throws Exception {
		XitongActivity xt = systemScreen();
		systemValues(xt);
		click(xt, R.id.btnOk);
		ShiyankongzhiActivity sk = open(ShiyankongzhiActivity.class);
		// The front end 123456 is linked and reports its readings.
		ConstantUtils ctu = CommonClass.Par[0];
		ctu.setQdBH("123456");
		for (int k = 0; k < 4; k++) {
			ctu.getWy()[k] = 1;
		}
		for (int n = 0; n < 8; n++) {
			app.feed(danlu(50, 100, 100, 100, 100));
		}
		click(sk, R.id.btnKscs);
		// Not zeroed: 忽略 starts the test all the same.
		CustomDialogActivity dlg = open(CustomDialogActivity.class);
		click(dlg, R.id.btncancel);
		answer(sk, dlg);
		assertTrue(ctu.isProbeginer());
		return sk;
	}

	private CanshushezhiActivity dataSettings() {
		app.main.findViewById(R.id.btnSjsz).performClick();
		app.idle();
		return open(CanshushezhiActivity.class);
	}

	// Project and point saved with the default type (plate, 0.5 m²): the standard screen.
	private GuifanxuanzeActivity standardScreen() {
		CanshushezhiActivity cs = dataSettings();
		project(cs, "LS1", "A1");
		type(cs, R.id.edtmkzj, "0.5");
		click(cs, R.id.btnOk);
		return open(GuifanxuanzeActivity.class);
	}

	// The plate's default standard chosen: the control-load screen.
	private KongzaicanshuActivity loadScreen() {
		GuifanxuanzeActivity gx = standardScreen();
		chooseStandard(gx, 0);
		click(gx, R.id.btnOk);
		return open(KongzaicanshuActivity.class);
	}

	private KongzaicanshuActivity loadScreenAgain() {
		CanshushezhiActivity cs = dataSettings();
		click(cs, R.id.btnKzcs);
		return open(KongzaicanshuActivity.class);
	}

	// 1000 in 10 grades: the system screen.
	private XitongActivity systemScreen() {
		KongzaicanshuActivity kz = loadScreen();
		type(kz, R.id.edtZdhz, "1000");
		type(kz, R.id.edtFjs, "10");
		click(kz, R.id.btnOk);
		return open(XitongActivity.class);
	}

	private XitongActivity systemScreenAgain() {
		CanshushezhiActivity cs = dataSettings();
		click(cs, R.id.btnXt);
		return open(XitongActivity.class);
	}

	private void project(CanshushezhiActivity cs, String lsh, String zh) {
		type(cs, R.id.edtwtbh, lsh);
		type(cs, R.id.edtcdbh, zh);
	}

	private void systemValues(XitongActivity xt) {
		type(xt, R.id.edtJzbhtime, "120");
		type(xt, R.id.edtZdcj, "50");
		type(xt, R.id.edtBjycj, "10");
		type(xt, R.id.edtWybj, "45");
		type(xt, R.id.edtgyqybh, "60");
	}

	// The fields a standard must have: loading and unloading intervals and judging, grades.
	private void validStandard(GuifankuNewActivity gn, String name) {
		type(gn, R.id.edtGfmc, name);
		type(gn, R.id.edtJ_fzd_sjjg, "5,10,15");
		type(gn, R.id.edtJ_fzd_whsj, "120");
		type(gn, R.id.edtJ_fzd_pwsj, "60");
		select(gn, R.id.spJ_fzd_pwlx, "小于等于");
		type(gn, R.id.edtJ_fzd_wdwy, "0.1");
		select(gn, R.id.spJ_fzd_pwjc, "不交叉");
		select(gn, R.id.spK_fjs_show, "不显示");
		type(gn, R.id.edtK_fjs, "8");
		type(gn, R.id.edtK_scjzjs, "2");
		type(gn, R.id.edtK_kztzzjs, "0");
		type(gn, R.id.edtK_mcxzjs, "2");
		type(gn, R.id.edtX_fl_sjjg, "15,15,30");
	}

	// Picks a server from the list that the upload-address button opens.
	private void chooseServer(CanshushezhiActivity cs, String dqmc) {
		click(cs, R.id.btnscdz);
		YuanchengActivity yc = open(YuanchengActivity.class);
		ListView lv = (ListView) yc.findViewById(R.id.listView);
		int i = 0;
		while (!text(lv.getAdapter().getView(i, null, lv), R.id.txt_dqmc).equals(dqmc)) {
			i++;
		}
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		click(yc, R.id.btnOk);
		answer(cs, yc);
	}

	private void chooseStandard(GuifanxuanzeActivity gx, int i) {
		ListView lv = (ListView) gx.findViewById(R.id.listView);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, 0);
		app.idle();
	}

	private List<String> standards(GuifanxuanzeActivity gx) {
		ListView lv = (ListView) gx.findViewById(R.id.listView);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			names.add(text(row(gx, i), R.id.txt_gfmc));
		}
		return names;
	}

	// The load steps as the list shows them, then "|" and the unload steps.
	private String queue(KongzaicanshuActivity kz) {
		ListView lv = (ListView) kz.findViewById(R.id.listView);
		int[] cells = { R.id.edt_kzxq1, R.id.edt_kzxq2, R.id.edt_kzxq3, R.id.edt_kzxq4, R.id.edt_kzxq5, R.id.edt_kzxq6 };
		StringBuilder jz = new StringBuilder();
		StringBuilder xz = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View r = row(kz, i);
			StringBuilder sb = text(r, R.id.txt_view).startsWith("加载") ? jz : xz;
			for (int c = 0; c < cells.length; c++) {
				String s = text(r, cells[c]);
				if (s.length() > 0) {
					sb.append(sb.length() > 0 ? "," : "").append(s);
				}
			}
		}
		return jz + "|" + xz;
	}

	private View row(Activity a, int i) {
		ListView lv = (ListView) a.findViewById(R.id.listView);
		return lv.getAdapter().getView(i, null, lv);
	}

	// ---------------------------------------------------------------- screens and the user

	// Opens the screen the app started last (checking which it is), as the system would.
	private <T extends Activity> T open(Class<T> screen) {
		Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen started, expected " + screen.getSimpleName(), it);
		assertEquals(screen.getName(), it.getComponent().getClassName());
		request = it;
		ActivityController<T> c = Robolectric.buildActivity(screen, it).setup();
		opened.add(c);
		app.idle();
		return c.get();
	}

	// Hands the result of the screen opened last to the screen that asked for it.
	private void answer(Activity caller, Activity answered) {
		assertTrue(answered.isFinishing());
		shadowOf(caller).receiveResult(request, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
		app.idle();
	}

	private void refused(Activity a, String why) {
		click(a, R.id.btnOk);
		assertEquals(why, text(a, R.id.txtText));
		assertFalse(a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	private void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		assertTrue(v.performClick());
		app.idle();
	}

	private void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
		app.idle();
	}

	private void select(Activity a, int id, String item) {
		Spinner sp = (Spinner) a.findViewById(id);
		for (int i = 0; i < sp.getCount(); i++) {
			if (sp.getItemAtPosition(i).toString().trim().equals(item)) {
				sp.setSelection(i);
				app.idle();
				return;
			}
		}
		throw new AssertionError(item + " not offered");
	}

	private void setChecked(Activity a, int id, boolean on) {
		((CompoundButton) a.findViewById(id)).setChecked(on);
		app.idle();
	}

	private static boolean checked(Activity a, int id) {
		return ((CompoundButton) a.findViewById(id)).isChecked();
	}

	private static String selected(Activity a, int id) {
		return ((Spinner) a.findViewById(id)).getSelectedItem().toString().trim();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	// A multi-channel frame whose host leaves the model open (byte 3 above 0, bit 0x80 of byte 4
	// set), then the three ticks after which the app settles the model.
	private void model13() throws Exception {
		// Ticks come from the test only, so the frame is in before the third.
		app.main.timer.cancel();
		byte[] f = new byte[231];
		f[0] = (byte) 0xAA;
		f[1] = (byte) 227;
		f[3] = 1;
		f[4] = (byte) 0x80;
		f[7] = 80;// host battery %
		f[230] = (byte) (0xAA + 227 + 1 + 0x80 + 80);
		app.feed(f);
		for (int i = 0; i < 3; i++) {
			app.tick();
		}
	}

	// MainActivity stopped and started again, as after a restart of the app.
	private void restart() throws Exception {
		close();
		app.stop();
		drain();
		app = new AppHarness().start();
	}

	private void drain() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	private void close() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			ActivityController<?> c = opened.get(i);
			if (!c.get().isDestroyed()) {
				try {
					c.pause().stop().destroy();
				} catch (RuntimeException e) {
					c.destroy();
				}
			}
		}
		opened.clear();
	}

	/**
	 * Stands in for the system's media scanner, which hands the camera intent of an app built for
	 * old systems a scanned form of its file address: here the same file.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	// Single-channel device frame of the front end 123456: load, gauges, checksum.
	private static byte[] danlu(int hz, int... wy) {
		byte[] b = new byte[32];
		b[0] = (byte) 0xAA;
		b[1] = (byte) (hz & 0xff);
		b[2] = (byte) ((hz >> 8) & 0xff);
		for (int i = 0; i < wy.length; i++) {
			b[5 + 2 * i] = (byte) (wy[i] & 0xff);
			b[6 + 2 * i] = (byte) ((wy[i] >> 8) & 0xff);
		}
		b[23] = 0x12;
		b[24] = 0x34;
		b[25] = 0x56;
		int s = 0;
		for (int i = 0; i < 31; i++) {
			s += b[i] & 0xff;
		}
		b[31] = (byte) s;
		return b;
	}
}
