package home.ads.system;

import android.content.Context;

/**
 * Stand-in for the ad service's notification ads, which are not rebuilt here: it schedules
 * nothing.
 */
public class NotificationAd {

	public void setAlarm(Context context, int delay) {
	}
}
