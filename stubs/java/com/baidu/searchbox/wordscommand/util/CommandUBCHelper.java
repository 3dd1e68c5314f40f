// Stand-in for the maker's word-command SDK (not served by any registry): its usage statistics.
// Analytics are not rebuilt here, so nothing is recorded.
package com.baidu.searchbox.wordscommand.util;

import org.json.JSONObject;

public class CommandUBCHelper {
    public static void executeWordCommandUbcStatistics(String id, String type, String value, String activityId,
            JSONObject ext) {
    }
}
