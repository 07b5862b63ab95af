/* Stand-in for the Baidu map SDK (a renderer, not served): only the members this app calls. */
package com.baidu.mapapi.map;

/** Keeps the location layer's state and the map status it is given. */
public class BaiduMap {
	private boolean myLocationEnabled;
	private MyLocationConfiguration configuration;
	private MyLocationData locationData;
	private MapStatus mapStatus;

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		this.configuration = configuration;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update.status;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}
}
