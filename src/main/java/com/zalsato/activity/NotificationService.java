/*
 * Runs a background poller that asks the health/clientOA endpoint once per second and posts a
 * notification whenever the first entry's NEWS text changes. onStartCommand builds one shared
 * Notification and a PendingIntent to Xxtz, stops any earlier poller through its volatile flag,
 * and starts a new one; onDestroy clears that flag. getServerMessage keeps the last parsed value
 * in the news field, and the poller compares it with its own lastMessage.
 */
package com.zalsato.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalsato.util.OrderHttpUtil;
import com.zalsato.util.OrderStringUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationService extends Service {
	private String news=null;
	private MessageThread messageThread = null; 
	private Intent messageIntent = null; 
	private PendingIntent messagePendingIntent = null; 
	/**
	 * Incremented after each notification, so every new message gets its own id and earlier
	 * notifications stay visible.
	 */
	private int messageNotificationID = 1000; 
	private Notification messageNotification = null;
    private NotificationManager messageNotificatioManager = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) { 
	    messageNotification = new Notification(); 
	    messageNotification.icon = R.drawable.ic_launcher; 
	    messageNotification.tickerText = "新消息"; 
	    messageNotification.defaults = Notification.DEFAULT_SOUND; 
	    messageNotificatioManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE); 
	    messageIntent = new Intent(this, Xxtz.class); 
	    OrderStringUtil.putDataIntoIntent(messageIntent, null); 
	    messagePendingIntent = PendingIntent.getActivity(this, 0, messageIntent, 0); 
	    // A repeated start stops the old thread only by flag. It exits after its current sleep and
	    // request, so two pollers can briefly run at once.
	    if (messageThread != null) {
	    	messageThread.isRunning = false;
	    }
	    messageThread = new MessageThread(); 
	    messageThread.isRunning=true;
	    messageThread.start(); 
	    return super.onStartCommand(intent, flags, startId); 
	} 
   @Override
public void onDestroy() {
	messageThread.isRunning=false;
	super.onDestroy();
}
	
	class MessageThread extends Thread { 
		public volatile boolean isRunning=true;
	    @Override 
	    public void run() {
			// 每秒查询一次, 有新消息时通知
			String lastMessage = null;
			while (isRunning) {
				try {
					Thread.sleep(1000);
					String serverMessage = getServerMessage(); 
			        // Example: replies A, A, B produce notifications for the first A and for B
			        // only. A null or empty reply never notifies.
			        if(serverMessage !=null && !"".equals(serverMessage) && !serverMessage.equals(lastMessage)) { 
			            messageNotification.setLatestEventInfo(getApplicationContext(),"新消息", 
			          "您有新的会议通知。"+serverMessage, messagePendingIntent); 
			            messageNotificatioManager.notify(messageNotificationID, messageNotification); 
			            messageNotificationID++; 
			            lastMessage = serverMessage;
			        } 
				} catch (InterruptedException e) {
					// An interrupt is only logged; the loop keeps running until isRunning is
					// false.
					e.printStackTrace();
				}
			}


	    } 
	}

	
	public String getServerMessage(){
		String url = OrderHttpUtil.pdsHcWeb() + "health/clientOA?";

		String res = OrderHttpUtil.getHttpPostResultForUrl(url);

		System.out.println("res: "+res);

		// An empty array or a parse failure throws JSONException, and news then keeps its previous
		// value. The poller sees the same text as before and posts nothing, and before any
		// successful parse it receives null.
		try {
			JSONArray jsonArray= new JSONArray(res);
			news=jsonArray.getJSONObject(0).get("NEWS").toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}


		return news;
	}
}
