/*
 * Checks two things on the map screen opened from the main screen's gps tile: it centres on the
 * device's last known GPS fix, and its mode button cycles through three labels.
 */
package com.zalsato.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GpsTest extends ScreenTestBase {

	@Test
	public void mapCentresOnTheFixAndTheModeButtonCycles() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(36.6512);
		fix.setLongitude(117.1201);
		fix.setAccuracy(25);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The fix is registered before the screen opens so the screen can find it at start-up. The
		// centre is then compared to within 1e-9 degrees, at zoom 18.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		yunyibaomain2 main = login("lisi", "ls123456");
		main.findViewById(R.id.gps).performClick();
		Gps gps = next(main, Gps.class);
		idle();
		MapStatus status = ((MapView) gps.findViewById(R.id.bmapView)).getMap().getMapStatus();
		assertEquals(36.6512, status.target.latitude, 1e-9);
		assertEquals(117.1201, status.target.longitude, 1e-9);
		assertEquals(18.0f, status.zoom, 0);

		Button mode = (Button) gps.findViewById(R.id.button1);
		assertEquals("普通", mode.getText().toString());
		mode.performClick();
		assertEquals("跟随", mode.getText().toString());
		mode.performClick();
		assertEquals("罗盘", mode.getText().toString());
		// The third click brings the label back to 普通, so the button cycles through exactly three
		// modes.
		mode.performClick();
		assertEquals("普通", mode.getText().toString());
	}
}
