/*
 * Lets the user pick and bind a Bluetooth receipt printer. onCreate wires the views, registers one
 * broadcast receiver for Bluetooth and library actions, and turns Bluetooth on, which starts a
 * scan. Each device found becomes a button in linearLayout01. The receiver recolours these buttons
 * as bond and connection events arrive (blue paired, red connected, black otherwise), and the
 * click handlers read that colour to decide whether to connect, print a test page or refuse.
 * Tapping a connected button prints a test page, then saves its address on the printer singleton
 * and in the application object. Statuses 21 and 22 from BtSAC.connectStatus() are treated as
 * connected throughout.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import btsearchandconnect.BtSAC;
import btsearchandconnect.ClsUtils;

import com.fenbetec.tigeranywherepad.R;
import com.norvarix.tigerpos.app.TigerPosApplication;
import com.norvarix.tigerpos.device.BTPrinter_BM9000;

import java.util.ArrayList;
import java.util.Set;

/**
 * 
 * 蓝牙设置打印机
 *
 */
public class PrinterSettingActivity extends BaseActivity {	
	/**
	 * Request code passed with the system enable-Bluetooth request from the toggle listener.
	 */
	private final static int ACTIVITYRESULT_ENABLEBT = 0;		//BT开启结果
	
	/**
	 * Static fields are shared by every instance of this activity; onCreate reassigns the adapter,
	 * and initReceiver reassigns the receiver.
	 */
	private static BluetoothAdapter myBTAdapter = null;			//BT适配器
	/**
	 * Reused for each registration in initReceiver, so it ends up holding only the last filter
	 * built.
	 */
	private static IntentFilter intentFilter = null;			//意图
	private static BroadcastReceiver broadcastReceiver = null;	//广播接收
	
	/**
	 * Holds the long-pressed button from the press until its removal from linearLayout01, then is
	 * reset to null.
	 */
	private static Button buttonLongClicking = null;			//临时button
	
	/**
	 * Holds one button per discovered device, in discovery order; it is cleared when a scan starts
	 * and when Bluetooth turns off.
	 */
	private LinearLayout linearLayout01 = null;					//初始布局
	private Button button01 = null;								//搜索按钮
	private Button button02 = null;                        //断开按钮
	private TextView textView01 = null;					          //搜索结果显示
	private ToggleButton toggleButton01 = null;        //打开蓝牙
	private TextView textAddr = null;             //已选中的打印机地址
	
	//自定义设置
	private static boolean autoConnectedTest = true;			//背景连接测试
	/**
	 * Flipped by menu item 9 and read when a disconnect or failed-connect broadcast arrives; it is
	 * static, so the choice outlives one activity instance.
	 */
	private static boolean autoDisconnectedSearch = false;		//连接断开后自动搜索
	/**
	 * Addresses hidden from scan results. Entries are only added here, on a long press, and last
	 * as long as the static field.
	 */
	private static ArrayList<String> ignoreDevices = new ArrayList<String>();
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_printer_setting);
		super.onCreate(savedInstanceState);
		super.setTitle("蓝牙打印机设置");
		
		//初始化控件
		linearLayout01 = (LinearLayout)findViewById(R.id.linearLayout1);
		button01 = (Button)findViewById(R.id.button1);
		button02 = (Button)findViewById(R.id.button2);
		textView01 = (TextView)findViewById(R.id.textView1);
		textAddr = (TextView)findViewById(R.id.textAddr);
		
		//设置蓝牙开关
		toggleButton01 = (ToggleButton)findViewById(R.id.toggleButton1);
		
		//蓝牙适配器
		myBTAdapter = BluetoothAdapter.getDefaultAdapter();
		
		//初始化事件
		initReceiver();
		initEvent();
		
		// initEvent has already attached the toggle listener, so this call runs it if the toggle
		// was unchecked. The listener then asks the user to enable Bluetooth when the adapter is
		// off.
		toggleButton01.setChecked(true);
		
		// Unless the library reports status 22, the shared printer is disconnected before the
		// library is initialised and auto-pairing is set.
		if(BtSAC.connectStatus() == 21
				|| BtSAC.connectStatus() != 22) {
			BTPrinter_BM9000.getInstance().Disconnect();
		}
		
		
		//初始化蓝牙库
		BtSAC.APP_init(this);
		//设置自动配对
		BtSAC.setAutoPair(true, "0000");
		
		//显示绑定的打印机地址
		ShowAddr();
	}
	
	
	/**
	 * 显示已选择打印机的地址
	 */
	private void ShowAddr()
	{
		// Shows whatever address the printer singleton currently holds; test() calls this again
		// after binding a new one.
		textAddr.setText("已绑定的打印机地址："+BTPrinter_BM9000.getInstance().get_curprt_Address());
	}
	
	/**
	 * 创建菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 8 and 9 are the cases matched in onOptionsItemSelected.
		menu.add(Menu.NONE,8,Menu.NONE,"清除已配对设备");
		menu.add(Menu.NONE,9,Menu.NONE,"点击设置连接断开时自动搜索");
		return true;
	}

	
	/**
	 * 菜单点击事件
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch(item.getItemId()) {
		
		case 8:
			
			if (myBTAdapter != null) {
				// Only bonded devices are unpaired, and only when an adapter exists; with no
				// bonded devices no toast appears.
				Set<BluetoothDevice> pairedDevices = myBTAdapter.getBondedDevices(); 
				if(pairedDevices.size() > 0) {
					Toast.makeText(getApplicationContext(), "正在取消所有配对", Toast.LENGTH_SHORT).show();
					for(BluetoothDevice btDevice : pairedDevices) {
						try {
							// A failure on one device shows a toast and the loop moves on to the
							// rest.
							ClsUtils.removeBond(btDevice.getClass(), btDevice);
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), "取消配对失败", Toast.LENGTH_LONG).show();
						}
					}
					// Shown once the loop ends, even if some removals failed.
					Toast.makeText(getApplicationContext(), "配对取消完毕", Toast.LENGTH_SHORT).show();
				}
			}
					
			break;
			
		case 9:
			
			// The title is set before the flag flips, so it names what the next tap would do. For
			// example, with the flag false the title becomes the "不自动搜索" text and the flag turns
			// true.
			if(autoDisconnectedSearch) {
				item.setTitle("点击设置连接断开时自动搜索");
			} else {
				item.setTitle("点击设置连接断开时不自动搜索");
			}
			autoDisconnectedSearch = !autoDisconnectedSearch;
			break;
			
			
		default:
			break;
		}
		return true;
	}


	
	/**
	 * 初始化事件
	 */
	private void initEvent() {
		
		//设置蓝牙开关
		toggleButton01.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				//选中
				if (isChecked) {
					// The enable request is only made when the adapter is neither on nor turning
					// on, so re-checking during start-up does not prompt twice.
					if (myBTAdapter.getState()!=BluetoothAdapter.STATE_ON&&myBTAdapter.getState()!=BluetoothAdapter.STATE_TURNING_ON) {
						Intent intentEnableBt = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);				
						startActivityForResult(intentEnableBt,ACTIVITYRESULT_ENABLEBT);				
					}					
				} else {
					// Bluetooth is only disabled from the fully-on state; while it is turning on,
					// unchecking does nothing.
					if (myBTAdapter.getState()==BluetoothAdapter.STATE_ON) {
						myBTAdapter.disable();
					}
				}
				
			}
		});
		
		//搜索按钮事件
		button01.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
			    //已连接时不能搜索
			    if(BtSAC.connectStatus() == 21 ||  BtSAC.connectStatus() == 22)
			    {
			        textView01.setText("请先断开连接");
			        return;
			    }
			    
        			// cancelDiscovery stops a scan already running before a new one starts. The
        			// new scan fires DISCOVERY_STARTED, which clears the old device buttons.
        			findViewById(R.id.txtbar).setVisibility(View.VISIBLE);
				myBTAdapter.cancelDiscovery();
				myBTAdapter.startDiscovery();
			}
		});
	     //断开按钮事件
        button02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {   
                    // Only issues a close when a connected status is reported; otherwise the tap
                    // does nothing.
                    if(BtSAC.connectStatus() == 21 ||  BtSAC.connectStatus() == 22)
                    {
                        textView01.setText("正在断开...");
                        BtSAC.POS_CloseBt();
                    }
            }
        });
	}
	
	
	
	/**
	 * 初始化广播
	 */
	private void initReceiver() {
		
		//接收广播
		broadcastReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Adapter-level actions carry no device, so device can be null; each device branch
				// checks for that before using it.
				final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);	 
				
				//发现设备
				if (action.equals(BluetoothDevice.ACTION_FOUND)) {
					
					if ( device != null ) {
						
						// Final so the click and long-click handlers below can capture it.
						final String address = device.getAddress();
						
						//忽略的设备
						if (ignoreDevices.contains(address)) {
							// Long-pressed devices are dropped here, before any button is built.
							return;
						}
						
						String deviceName = device.getName();
							
						if (deviceName == null) {
							// Fallback label for devices that report no name.
							deviceName = "蓝牙设备";
						}
						
						final Button button = new Button(context);
						
						button.setText(deviceName + ":" + address);
						// The tag keeps the bare "name:address" with no status suffix. Later
						// handlers rebuild the text from it and match the device by the address at
						// its end.
						button.setTag(deviceName + ":" + address);
								
						//设置对齐方式
						button.setGravity(Gravity.LEFT);
						
						// Colour carries the state: blue is paired, and red (set by later
						// broadcasts) is connected. The click and long-click handlers test for
						// red.
						if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
							button.setTextColor(Color.BLUE);
							button.setText(button.getTag().toString() + "(已配对)");
						}
						
						//点击事件
						button.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {								
								//没有连接,连接
								if (BtSAC.connectStatus() != 21 && BtSAC.connectStatus() != 22) {
									// With no connection (status not 21 or 22) a tap connects;
									// once connected, a tap on the connected (red) device prints
									// a test page and binds this address, and a tap on any other
									// device asks to disconnect first.
									BtSAC.POS_OpenBt(address);
									textView01.setText("正在连接...");
								} else if (button.getCurrentTextColor() == Color.RED) {
									//已经连接，进行测试
									test(address);
								} else {
									// Reached when a connection exists but this button is not the
									// red, connected one.
									textView01.setText("请先断开连接");
								}
							}
						});
						
						//长按事件
						button.setOnLongClickListener(new OnLongClickListener() {
							
							@Override
							public boolean onLongClick(View v) {
								
								// Stored so the same button is the one removed below.
								buttonLongClicking = button;
								
								//已连接的设备不能移除
								if ((BtSAC.connectStatus() == 21 ||  BtSAC.connectStatus() == 22)) {
									// While connected, only the red button is protected; other
									// devices can still be hidden.
									if (buttonLongClicking.getCurrentTextColor() == Color.RED ) {
										textView01.setText("请先断开连接");
										return true;
									} 
								}
								
								//添加到忽略表
								ignoreDevices.add(address);
								
								//移除此button
								linearLayout01.removeView(buttonLongClicking);
								buttonLongClicking = null;
								
								return true;
							}
						});
								
						// Appended after the scan-order buttons already shown.
						linearLayout01.addView(button);
					}
					
				//绑定状态变化
				} else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {

					if ( device != null ) {
						
						String imaAddress = device.getAddress();
			
						// Casts every child to Button and stops at the first whose tag ends with
						// this device's address.
						for ( int i = 0; i < linearLayout01.getChildCount(); i++ ) {
							
							Button imaButton = (Button)linearLayout01.getChildAt(i);
							String imabtStr = imaButton.getTag().toString();
							
							int imabtstrLen = imabtStr.length();
							// Matches on the last 17 characters of the bare "name:address" tag, the
							// length of a colon-separated MAC address, whatever status suffix the
							// text shows, e.g. "蓝牙设备:00:11:22:33:44:55".
							if (imabtStr.subSequence((imabtstrLen - 17), (imabtstrLen)).equals(imaAddress)) {
								// Here a bonded device is shown red with the connected suffix;
								// otherwise it falls back to black without changing the text.
								if ( device.getBondState() == BluetoothDevice.BOND_BONDED ) {
									imaButton.setTextColor(Color.RED);
									imaButton.setText(imaButton.getTag().toString()+"(已连接)");
								} else {
									imaButton.setTextColor(Color.BLACK);
								}			
								break;
							}		
						}	
						
					}	
					
				//连接状态变化
				} else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
					// The status message is set even when the device is null or has no button in
					// the list.
					textView01.setText("连接成功");
					
					if ( device != null ) {
					
						String imaAddress = device.getAddress();
			
						for ( int i = 0; i < linearLayout01.getChildCount(); i++ ) {
							
							Button imaButton = (Button)linearLayout01.getChildAt(i);
							String imabtStr = imaButton.getTag().toString();
							
							int imabtstrLen = imabtStr.length();
							if (imabtStr.subSequence(imabtstrLen - 17, imabtstrLen).equals(imaAddress)) {
					            imaButton.setTextColor(Color.RED);
								imaButton.setText(imaButton.getTag().toString()+"(已连接)");
								break;
							}		
						}
					}	
				} else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)
						|| action.equals("ACTION_CONNECTFAILED")) {
					textView01.setText("连接断开");
					
					if ( device != null ) {
					
						String imaAddress = device.getAddress();
			
						for ( int i = 0; i < linearLayout01.getChildCount(); i++ ) {
							
							Button imaButton = (Button)linearLayout01.getChildAt(i);
							String imabtStr = imaButton.getTag().toString();
							
							int imabtstrLen = imabtStr.length();
							if (imabtStr.subSequence(imabtstrLen - 17, imabtstrLen).equals(imaAddress)) {
								
								// Reverts the button to blue paired or black, rebuilding the text
								// from the bare tag so the connected suffix disappears.
								if ( device.getBondState() == BluetoothDevice.BOND_BONDED ) {
									imaButton.setTextColor(Color.BLUE);
									imaButton.setText(imaButton.getTag().toString()+"(已配对)");
								} else {
									imaButton.setTextColor(Color.BLACK);
								}
								
								break;
							}		
						}
										
						//连接断开后搜索新设备
						if (autoDisconnectedSearch) {
							// An automatic rescan happens only when the menu flag is on and the
							// broadcast carried a device.
							myBTAdapter.startDiscovery();	
						}
					}
					
				} else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
					// Reads the adapter's current state at delivery time rather than any state
					// value carried in the intent.
					switch(myBTAdapter.getState()) {
					case BluetoothAdapter.STATE_ON:
						textView01.setText("蓝牙已开");
						//开启搜索设备
						myBTAdapter.startDiscovery();
						break;
					case BluetoothAdapter.STATE_OFF:
						textView01.setText("蓝牙已关");
						break;
					case BluetoothAdapter.STATE_TURNING_ON:
						textView01.setText("正在开启蓝牙...");
						break;
					case BluetoothAdapter.STATE_TURNING_OFF:
						textView01.setText("正在关闭蓝牙...");
						// Clears device buttons as Bluetooth goes down, since their states no
						// longer apply.
						linearLayout01.removeAllViews();
						break;
					}
				} else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {	
					// Every scan start wipes the list, so buttons reflect only the current scan.
					linearLayout01.removeAllViews();
					textView01.setText("正在搜索...");
				} else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
				      // The finished message is suppressed while status is 22.
				      if(BtSAC.connectStatus() != 22)
				      {
				        textView01.setText(" 搜索完毕 ");
				      }
				} else if (action.equals("ACTION_UPDATEINFO")) {
					// Shows the progress text the library sends in its extra.
					textView01.setText("正在更新: " + intent.getStringExtra("EXTRA_UPDATEINFO"));
				}
			}
		};
	
		
		//注册广播
		intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// The same receiver is registered once per action, each time with its own filter;
		// onDestroy removes all of them with a single call.
		registerReceiver(broadcastReceiver, intentFilter);
		
		intentFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
		registerReceiver(broadcastReceiver, intentFilter);
		
		intentFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		registerReceiver(broadcastReceiver, intentFilter);
		
		intentFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		registerReceiver(broadcastReceiver, intentFilter);
		
		intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(broadcastReceiver, intentFilter);
		
		intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		registerReceiver(broadcastReceiver, intentFilter);
		
		intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(broadcastReceiver, intentFilter);
		
		intentFilter = new IntentFilter("ACTION_CONNECTFAILED");
		registerReceiver(broadcastReceiver, intentFilter);
		
		intentFilter = new IntentFilter("ACTION_UPDATEINFO");
		registerReceiver(broadcastReceiver, intentFilter);
	
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回时断开打印机连接
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
		  // On Back the printer is disconnected and the activity finishes, but the key is still
		  // passed to super afterwards.
		  ShowToastMsg("设置打印机成功,请重新启动TAW");
			BTPrinter_BM9000.getInstance().Disconnect();
		  finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// One call drops the receiver with all the filters that initReceiver registered.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}

	/**
	 * 忽略配置变化
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
	
	
	/**
	 * 测试
	 */
	private void test(String address) {
		
		// Prints a title, the chosen address, a fixed text line and a picture, each followed by a
		// line feed, then three extra feeds. The numeric arguments are passed straight to the
		// library.
		BtSAC.POS_S_TextOut("打印机测试",32+100,0,0,0,0x00000080);
		BtSAC.POS_FeedLine();
		BtSAC.POS_S_TextOut("设置地址：",0,0,0,0,0);
		BtSAC.POS_FeedLine();
		BtSAC.POS_S_TextOut(address,0,0,0,0,0);
        BtSAC.POS_FeedLine();
		BtSAC.POS_S_TextOut("微信号：示例店铺ExampleStore",0,0,0,0,0);
        BtSAC.POS_FeedLine();
        // The bundled drawable is decoded on each test and handed to the library with width 384.
        BtSAC.POS_PrintPic(BitmapFactory.decodeResource(getResources(), R.drawable.wx_g), 384, 0);
		BtSAC.POS_FeedLine();
		BtSAC.POS_FeedLine();
		BtSAC.POS_FeedLine();
		
		//绑定打印机地址
		BTPrinter_BM9000.getInstance().set_curprt_Address(address);
		TigerPosApplication.getInstance().set_BTPrinterAddress(address);
		//显示绑定的打印机地址
		ShowAddr();
		// Confirms the binding after the displayed address has been refreshed.
		super.ShowToastMsg("设置成功");
	}
}
