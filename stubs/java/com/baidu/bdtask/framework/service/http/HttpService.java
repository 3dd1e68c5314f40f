// Stand-in for the maker's task (BDPTask) SDK, not served by any registry: the service that adds
// parameters to the SDK's requests.
package com.baidu.bdtask.framework.service.http;

import java.util.Map;

public interface HttpService {
    Map<String, String> getExtraRequestParams();
}
