// Stand-in for the maker's publisher base module (not served by any registry): its page-view and
// click statistics for the UBC analytics service. Analytics is not rebuilt: nothing is sent.
package com.baidu.searchbox.publisher.base;

public final class UgcUBCUtils {
    private UgcUBCUtils() {
    }

    public static void enterUgc(boolean noStatistics) {
    }

    public static void ugcPvStatistics(int type, String page, boolean noStatistics) {
    }

    public static void exitPages(int type, String page, boolean noStatistics) {
    }

    public static void clickLayerStatistics(int type, String value) {
    }

    public static void clickLayerStatistics(int type, String value, boolean noStatistics) {
    }
}
