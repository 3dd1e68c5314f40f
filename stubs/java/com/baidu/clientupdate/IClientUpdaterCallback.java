// Stand-in for the maker's update SDK (clientupdate, not served by any registry): the outcome of an
// update check.
package com.baidu.clientupdate;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;

import org.json.JSONObject;

public interface IClientUpdaterCallback {
    /** The raw answer, before it is turned into a ClientUpdateInfo. */
    void onFetched(JSONObject answer);

    void onCompleted(ClientUpdateInfo info, RuleInfo ruleInfo);

    void onError(JSONObject error);

    void onException(JSONObject error);
}
