// Stand-in for the maker's cloud storage SDK (BOS client, com.baidubce): the client's settings.
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.http.DefaultRetryPolicy;

public class BosClientConfiguration {
    DefaultBceSessionCredentials credentials;
    String endpoint;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(0, 0);
    int socketTimeoutInMillis = 50 * 1000;

    public void setCredentials(DefaultBceSessionCredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Unused in this stub: BosClient uploads to the BaseUrlUtils url, whereas the real SDK sends
     * requests to this endpoint.
     */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public BosClientConfiguration withSocketTimeoutInMillis(int socketTimeoutInMillis) {
        this.socketTimeoutInMillis = socketTimeoutInMillis;
        return this;
    }
}
