/* Stand-in for the Baidu map SDK (a renderer, not served): only the members this app calls. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
