// Stand-in for the maker's cloud-control SDK (com.baidu.searchbox.cloudcontrol, not served): the processors
// registered per service key. There is no cloud-control server here, so none of them is ever handed data.
package com.baidu.searchbox.cloudcontrol.processor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataProcessors {
    private final Map<String, Object> processors = new ConcurrentHashMap<>();

    public void addProcessor(String serviceKey, Object processor) {
        processors.put(serviceKey, processor);
    }
}
