// Stand-in for the device-id service's AIDL interface (another app's service, not served by any
// registry): only the binder-to-interface conversion that the connection calls.
package com.syteza.deviceidservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDeviceIdService extends IInterface {
    String DESCRIPTOR = "com.syteza.deviceidservice.IDeviceIdService";

    abstract class Stub extends Binder implements IDeviceIdService {
        public static IDeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDeviceIdService ? (IDeviceIdService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
