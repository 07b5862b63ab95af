/*
 * Shows a Baidu map with the device's position drawn on the map's location layer, fed by a
 * LocationClient that asks for a GPS-enabled fix about once per second in bd09ll coordinates.
 * onCreate initializes the SDK before inflating the layout, wires a button that cycles the
 * location display mode, and then starts location updates. The inner listener pushes each fix into
 * the map and centers the camera on the first fix only. The MapView follows the activity's pause,
 * resume and destroy callbacks, and the two buttons and the back key each open yunyibaomain2 and
 * finish this activity.
 */
package com.zalsato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class Gps extends Activity {
    /**
     * MapView 是地图主控件
     */
    MapView mMapView;
    private Button fanhui;
    private Button buypaymentsuccess_img_home;
    BaiduMap mBaiduMap;

    // 定位相关
    LocationClient mLocClient;
    /**
     * Registered with mLocClient in onCreate; it reads mMapView, mBaiduMap and isFirstLoc of the
     * enclosing activity on every fix.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    BitmapDescriptor mCurrentMarker;

    RadioGroup.OnCheckedChangeListener radioButtonListener;
    Button requestLocButton;
    /**
     * Starts as NORMAL in onCreate and is advanced by requestLocButton, whose label always names
     * the current mode.
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Cleared by the first fix so the camera animation runs once; later fixes only move the
     * position marker.
     */
    boolean isFirstLoc = true;// 是否首次定位

    private final static String LTAG = Gps.class.getSimpleName();
    private final static int accuracyCircleFillColor = 0xAAFFFF88;
    private final static int accuracyCircleStrokeColor = 0xAA00FF00;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注意：该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        // Inflating this layout creates the MapView looked up below as bmapView, which is why the
        // SDK is initialized on the line before.
        setContentView(R.layout.gps);

        requestLocButton = (Button) findViewById(R.id.button1);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        requestLocButton.setText("普通");
        // Each click advances the mode in a cycle, NORMAL to FOLLOWING to COMPASS to NORMAL,
        // relabels the button with the new mode and hands the map a fresh configuration carrying
        // the same flag and mCurrentMarker.
        View.OnClickListener btnClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (mCurrentMode) {
                case NORMAL:
                    requestLocButton.setText("跟随");
                    mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.FOLLOWING;
                    mBaiduMap
                            .setMyLocationConfigeration(new MyLocationConfiguration(
                                    mCurrentMode, true, mCurrentMarker));
                    break;
                case COMPASS:
                    requestLocButton.setText("普通");
                    mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;
                    mBaiduMap
                            .setMyLocationConfigeration(new MyLocationConfiguration(
                                    mCurrentMode, true, mCurrentMarker));
                    break;
                case FOLLOWING:
                    requestLocButton.setText("罗盘");
                    mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.COMPASS;
                    mBaiduMap
                            .setMyLocationConfigeration(new MyLocationConfiguration(
                                    mCurrentMode, true, mCurrentMarker));
                    break;
                default:
                    break;

                }
            }
        };
        requestLocButton.setOnClickListener(btnClickListener);

        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        // mBaiduMap must be set before the client starts, because the listener writes location
        // data into it.
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener is registered before start() so that fixes delivered once the client runs
        // reach myListener.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms scan span makes the client report fixes repeatedly, so onReceiveLocation keeps
        // running while the screen is open.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        
        fanhui = (Button)findViewById(R.id.fanhui);
        // Replaces this screen with yunyibaomain2 rather than returning to whatever started it.
        fanhui.setOnClickListener(new View.OnClickListener() {
            
 			
 			@Override
 			public void onClick(View v) {
 				Intent i =  new Intent(Gps.this,yunyibaomain2.class);
	    		   startActivity(i);
	    		   Gps.this.finish();
 			}
 		});
        buypaymentsuccess_img_home = (Button)findViewById(R.id.buypaymentsuccess_img_home);
        buypaymentsuccess_img_home.setOnClickListener(new View.OnClickListener() {
            
 			
 			@Override
 			public void onClick(View v) {
 				Intent i =  new Intent(Gps.this,yunyibaomain2.class);
	    		   startActivity(i);
	    		   Gps.this.finish();
 			}
 		});

    }
    /**
     * The back key is consumed (returns true) after opening yunyibaomain2 and finishing; every
     * other key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean back = false;
    	if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(this, yunyibaomain2.class);
			startActivity(intent);
			this.finish();
			back = true;
			return back;
		}else{
			return super.onKeyDown(keyCode, event);
		}
    	
    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不再处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy comes from the fix radius, while the heading is always the constant 100
            // degrees, independent of the reported location.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // On the first fix the camera animates to that point at zoom 18; the flag is cleared
            // first, so a second fix never triggers another jump.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        /**
         * POI results are ignored; only onReceiveLocation updates the map.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onPause() {
        // The MapView is paused before the activity's own pause and resumed before super.onResume,
        // keeping its rendering in step with visibility.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The client is stopped and the layer disabled before the view is destroyed; nulling
        // mMapView makes the listener's null check drop any fix that still arrives.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

}
