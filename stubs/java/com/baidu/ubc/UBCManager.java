// Stand-in for the maker's UBC analytics SDK (com.baidu.ubc, not served). Local records and sends nothing.
package com.baidu.ubc;

import com.baidu.pyramid.runtime.service.ServiceReference;

import org.json.JSONObject;

public interface UBCManager {
    ServiceReference SERVICE_REFERENCE = new ServiceReference("ubc", "UBC");

    void onEvent(String id, String value);

    default void onEvent(String id, JSONObject value) {
        onEvent(id, value == null ? null : value.toString());
    }

    Flow beginFlow(String id, JSONObject value);

    void flowSetValueWithDuration(Flow flow, String value);

    void flowEnd(Flow flow);

    class Local implements UBCManager {
        @Override
        public void onEvent(String id, String value) {
        }

        @Override
        public Flow beginFlow(String id, JSONObject value) {
            return new Flow(id);
        }

        @Override
        public void flowSetValueWithDuration(Flow flow, String value) {
        }

        @Override
        public void flowEnd(Flow flow) {
        }
    }
}
