/*
 * Two static helpers: one turns on StrictMode unbuffered I/O detection on a given builder, the
 * other builds a NotificationChannel with default importance.
 */
package app.webbridge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.StrictMode;

public final class Notifications {
	public static void enableUnbufferedIoDetection(final StrictMode.ThreadPolicy.Builder builder) {
		builder.detectUnbufferedIo();
	}

	public static NotificationChannel createChannel(final String id, final String name) {
		return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
	}
}
