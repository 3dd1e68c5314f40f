/*
 * Holds one client's device id service binder and optional connection listener, and exposes static
 * accessors so the connection callback class can store the service, read the listener and log
 * through the client.
 */
package com.syteza.opendeviceidlibrary;

import android.util.Log;

import com.syteza.deviceidservice.IDeviceIdService;

public class DeviceIdClient {
    private static String logTag = "OpenDeviceId library";
    private OnConnectedListener mListener;
    private static boolean mLoggable = false;
    private IDeviceIdService mService;

    /**
     * Receives a notification once the device id service is connected.
     */
    public interface OnConnectedListener {
        void onConnected(DeviceIdClient client);
    }

    /**
     * Returns the value it stores so callers can chain it; storing null is how the connection
     * marks the service as gone.
     */
    public static IDeviceIdService setService(DeviceIdClient client, IDeviceIdService service) {
        client.mService = service;
        return service;
    }

    public static OnConnectedListener getListener(DeviceIdClient client) {
        return client.mListener;
    }

    public static void log(DeviceIdClient client, String string) {
        client.log(string);
    }

    private void log(String string) {
        if (mLoggable) {
            Log.i(logTag, string);
        }
    }
}
