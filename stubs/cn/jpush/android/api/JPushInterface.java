/* Stand-in for the JPush client (a push service, not served): only the members this app calls. */
package cn.jpush.android.api;

public class JPushInterface {
	/** Extras key of a push notification's alert text. */
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
}
