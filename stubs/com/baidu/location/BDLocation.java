/* Stand-in for the Baidu location SDK (a device service, not served): only the members this app calls. */
package com.baidu.location;

import android.location.Location;

/** A fix, taken from Android's location service. */
public class BDLocation {
	private final Location location;

	BDLocation(Location location) {
		this.location = location;
	}

	public float getRadius() {
		return location.getAccuracy();
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}
}
