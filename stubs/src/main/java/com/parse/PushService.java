// Stand-in for the Parse SDK's PushService: keeps the subscriptions inside the app and delivers
// each push as a notification whose tap opens the subscribed activity, as no Parse server can be
// had here.
package com.parse;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class PushService {

	public static final String EXTRA_DATA = "com.parse.Data";

	private static Context context;
	/**
	 * Held only in memory for this process, unlike the Parse SDK, which keeps subscriptions with
	 * its server.
	 */
	private static final Map<String, Class<? extends Activity>> subscriptions = new HashMap<String, Class<? extends Activity>>();
	private static int id;

	public static void subscribe(Context context, String channel,
			Class<? extends Activity> cls) {
		PushService.context = context.getApplicationContext();
		subscriptions.put(channel, cls);
	}

	static void deliver(String channel, String push) {
		for (Map.Entry<String, Class<? extends Activity>> s : subscriptions.entrySet()) {
			if (channel != null && !channel.equals(s.getKey()))
				continue;
			Intent intent = new Intent(context, s.getValue());
			intent.putExtra(EXTRA_DATA, push);
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				manager.createNotificationChannel(new NotificationChannel("push",
						"Push", NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(context, "push");
			} else
				builder = new Notification.Builder(context);
			builder.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(s.getKey())
					.setContentText(push)
					.setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(context, ++id,
							intent, PendingIntent.FLAG_IMMUTABLE));
			manager.notify(id, builder.build());
		}
	}
}
