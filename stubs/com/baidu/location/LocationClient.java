/* Stand-in for the Baidu location SDK (a device service, not served): only the members this app calls. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Hands its listeners the newest fix that Android's LocationManager has, every scan span. */
public class LocationClient {
	private final LocationManager manager;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			Location newest = null;
			for (String provider : manager.getProviders(true)) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (newest == null || l.getTime() > newest.getTime())) {
					newest = l;
				}
			}
			if (newest != null) {
				for (BDLocationListener listener : listeners) {
					// Listeners get Android's fix unconverted, because this stub ignores the
					// option's coorType, whereas the Baidu SDK reports coordinates in the type
					// that was set.
					listener.onReceiveLocation(new BDLocation(newest));
				}
			}
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.post(scan);
	}

	public void stop() {
		handler.removeCallbacks(scan);
	}
}
