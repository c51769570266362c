package listeners;

import android.content.BroadcastReceiver;

/**
 * Stand-in for a library listener broadcast receiver type that NotificationBuilders registers as
 * not exported. Only its BroadcastReceiver side is used, so onReceive is left to the library code.
 */
public abstract class ListenerReceiver extends BroadcastReceiver {
}
