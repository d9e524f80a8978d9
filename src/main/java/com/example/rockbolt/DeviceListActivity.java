/*
 * Runs a Bluetooth discovery scan and lists what it finds in two lists: bonded devices and the
 * rest. The chosen address is saved into the current shared set CommonClass.Par[Parcurctr]. A
 * single receiver, registered for ACTION_FOUND and ACTION_DISCOVERY_FINISHED, fills the lists only
 * while ctu.isBsdss() is true. Tapping a row stores its address, closes any open socket and input
 * stream, and returns RESULT_OK. Cancel returns RESULT_CANCELED. Both results carry the "mlh"
 * value "bluetouthlj". onDestroy unregisters the receiver, clears Bsdss and starts discovery again
 * on the shared adapter.
 */
package com.example.rockbolt;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.rockbolt.utils.CommonClass;
import com.example.rockbolt.utils.ConstantUtils;

import java.io.IOException;

public class DeviceListActivity extends Activity {

	private ArrayAdapter<String> mNewDevicesArrayAdapter,mPairedDevicesArrayAdapter;	   
	private Button scanButton, btnCancel;
	private ProgressBar pBar;
	private TextView tvtitle;
	private ConstantUtils ctu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.devicelist);

		ctu=CommonClass.Par[CommonClass.Parcurctr];

		tvtitle = (TextView) findViewById(R.id.tvtitle);
		pBar=(ProgressBar) findViewById(R.id.pBar);

		scanButton = (Button) findViewById(R.id.button_scan); //扫描
		// With the scan button hidden, the only scan is the one started at the end of onCreate.
		scanButton.setVisibility(View.GONE);//设置按钮不可见
		scanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doDiscovery();
			}
		});

		btnCancel = (Button) findViewById(R.id.button_cancel); //取消
		btnCancel.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {

				Intent intent = new Intent(); 
				Bundle bundle = new Bundle();
				bundle.putString("mlh", "bluetouthlj");
				intent.putExtras(bundle);
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
				DeviceListActivity.this.overridePendingTransition(0, 0);

			}    
		});	    


		// Each row holds the text "name\naddress", which the click listener later parses.
		mPairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.devicelisthead); //已配对的设备   
		mNewDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.devicelisthead);   //新发现的设备 	  

		ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
		pairedListView.setAdapter(mPairedDevicesArrayAdapter);
		pairedListView.setOnItemClickListener(mDeviceClickListener);


		ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
		newDevicesListView.setOnItemClickListener(mDeviceClickListener);


		// The same receiver is registered twice, once for each action; the single
		// unregisterReceiver in onDestroy removes both.
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND); //注册接收
		this.registerReceiver(mReceiver, filter);

		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED); //注册接收
		this.registerReceiver(mReceiver, filter);

		doDiscovery();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();    	    		
		this.unregisterReceiver(mReceiver);
		ctu.setBsdss(false);
		// Any running discovery is cancelled first, then a fresh one is started.
		if (ctu.getBadapter().isDiscovering()) {
			ctu.getBadapter().cancelDiscovery();
		}
		ctu.getBadapter().startDiscovery();		
	}

	@Override
	public void finish() {	    	
		super.finish();
	}


	private void doDiscovery() {
		// remove old devices from display
		mNewDevicesArrayAdapter.clear();
		mPairedDevicesArrayAdapter.clear();

		tvtitle.setText("搜索蓝牙设备中,请稍后...");
		tvtitle.setTextColor(Color.LTGRAY);

		pBar .setVisibility(View.VISIBLE); 
		findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE); //可见	        
		ctu.getBadapter().startDiscovery();

	}

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {   		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// While Bsdss is false, broadcasts are ignored and neither the lists nor the title
			// change.
			if(ctu.isBsdss()) {    			  
				if (BluetoothDevice.ACTION_FOUND.equals(action)) {  //找到设备 
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE); // Get the BluetoothDevice object from the Intent				    
					if (device.getBondState() != BluetoothDevice.BOND_BONDED) {  // unpaired devices go to the new list, paired ones to the paired list
						mNewDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
					}else {
						mPairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
					}
				} 
				else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {   // When discovery is finished, change the Activity title

					tvtitle.setText("搜索完成,选择需要连接的设备");
					tvtitle.setTextColor(Color.GREEN);	
					pBar .setVisibility(View.GONE); 

					// The placeholder is shorter than 17 characters, so the click listener ignores
					// it.
					if (mNewDevicesArrayAdapter.getCount() == 0) {
						String noDevices = "没有找到新设备";
						mNewDevicesArrayAdapter.add(noDevices);
					}
				}
			}
		}
	};

	private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {    		

			String info = ((TextView) v).getText().toString();    		
			// A colon-separated Bluetooth address is 17 characters (six pairs plus five colons),
			// so it is the tail of each device row.
			if (info.length() < 17) {   //不含蓝牙地址的条目
				return;
			}
			String address = info.substring(info.length() - 17);   //获取蓝牙地址	    			 
			ctu.setBadress(address);    			
			ctu.getMysqlconfigxp().addConfig(ctu.getCfgexptbname(),"badress",ctu.getBadress());	 //保存蓝牙地址

			// Each field is set to null even when close throws, so no stale socket or stream is
			// left for the next connection.
			if(ctu.getBsocket()!=null) {   //关闭已有连接
				try {
					ctu.getBsocket().close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				ctu.setBsocket(null);
			}

			if(ctu.getBistream()!=null) {   //关闭已有输入流
				try {
					ctu.getBistream().close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				ctu.setBistream(null);
			}

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The same "mlh" is sent for select and cancel; only the result code tells them apart.
			bundle.putString("mlh", "bluetouthlj");
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			finish();
			DeviceListActivity.this.overridePendingTransition(0, 0);
		}
	};


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.device_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
