/*
 * Android service connection that turns the bound IBinder into the device id service interface,
 * stores it on its client and tells the client's listener, then clears the stored service on
 * disconnect.
 */
package com.syteza.opendeviceidlibrary;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syteza.deviceidservice.IDeviceIdService;

public class DeviceIdClientConnection implements ServiceConnection {
    /**
     * Must be set before binding, since both callbacks dereference it.
     */
    public DeviceIdClient client;

    @Override
    public synchronized void onServiceConnected(ComponentName component, IBinder service) {
        // The service is stored before the listener runs, so onConnected can already use it.
        DeviceIdClient.setService(this.client, IDeviceIdService.Stub.asInterface(service));
        if (DeviceIdClient.getListener(this.client) != null) {
            DeviceIdClient.getListener(this.client).onConnected(this.client);
        }
        DeviceIdClient.log(this.client, "Service onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName component) {
        DeviceIdClient.setService(this.client, null);
        DeviceIdClient.log(this.client, "Service onServiceDisconnected");
    }
}
