// Stand-in for the maker's location SDK (not served by any registry): the options of a location request.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    /**
     * The stub's LocationClient reads only coorType and isNeedAddress; mode, scan span, GPS and
     * cache settings are kept but change nothing, while the real SDK acts on them.
     */
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean openGps;
    private boolean isNeedAddress;
    private boolean locationNotify;
    private boolean ignoreKillProcess = true;
    private boolean ignoreCacheException = true;
    private int wifiCacheTimeOut;
    private boolean enableSimulateGps;

    public LocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String type) { coorType = type; }
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int span) { scanSpan = span; }
    public boolean getOpenGps() { return openGps; }
    public void setOpenGps(boolean open) { openGps = open; }
    public boolean isNeedAddress() { return isNeedAddress; }
    public void setIsNeedAddress(boolean need) { isNeedAddress = need; }
    public void setLocationNotify(boolean notify) { locationNotify = notify; }
    public boolean isIgnoreKillProcess() { return ignoreKillProcess; }
    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }
    public boolean isIgnoreCacheException() { return ignoreCacheException; }
    public void setIgnoreCacheException(boolean ignore) { ignoreCacheException = ignore; }
    public int getWifiCacheTimeOut() { return wifiCacheTimeOut; }
    public void setWifiCacheTimeOut(int timeOut) { wifiCacheTimeOut = timeOut; }
    public boolean getEnableSimulateGps() { return enableSimulateGps; }
    public void setEnableSimulateGps(boolean enable) { enableSimulateGps = enable; }
}
