// Stand-in for the maker's location SDK (not served by any registry): receives a location fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
