// Stand-in for the maker's location SDK (not served by any registry): one location fix, with the
// result codes the SDK reports.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    String coorType;
    String addrStr;
    String country;
    String province;
    String city;
    /**
     * The stub's LocationClient never sets cityCode, so it stays null, unlike the real SDK, which
     * fills it along with the address.
     */
    String cityCode;
    String district;
    String street;

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCoorType() { return coorType; }
    public String getAddrStr() { return addrStr; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
}
