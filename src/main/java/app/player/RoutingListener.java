/*
 * A platform routing callback that passes the newly routed audio device to the shared routing
 * state's receiver.
 */
package app.player;

import billing.AudioSupport;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;

public final class RoutingListener implements AudioRouting.OnRoutingChangedListener {

    public final AudioSupport.RoutingState state;

    public RoutingListener(AudioSupport.RoutingState state) {
        this.state = state;
    }

    public final void onRoutingChanged(AudioRouting router) {
        AudioSupport.RoutingState routingState = state;
        // Nothing is forwarded when the state has no listener or the router reports no routed
        // device (null).
        if (routingState.listener != null) {
            AudioDeviceInfo routedDevice = router.getRoutedDevice();
            if (routedDevice != null) {
                routingState.receiver.setRoutedDevice(routedDevice);
            }
        }
    }
}
