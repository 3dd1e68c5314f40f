// Stand-in for the maker's device-id SDK (Helios, not served by any registry): the outcome of an id
// request.
package com.baidu.helios;

import android.os.Bundle;

public abstract class OnGetIdResultCallback<T> {
    public abstract void onResult(T id, Bundle param);

    public abstract void onError(int errorCode, Throwable ex, Bundle param);
}
