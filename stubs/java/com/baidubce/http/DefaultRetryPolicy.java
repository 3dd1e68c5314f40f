// Stand-in for the maker's cloud storage SDK (BOS client, com.baidubce): how often and after how long
// a failed request is sent again.
package com.baidubce.http;

public class DefaultRetryPolicy {
    public final int maxErrorRetry;
    public final long delayInMillis;

    public DefaultRetryPolicy(int maxErrorRetry, long delayInMillis) {
        this.maxErrorRetry = maxErrorRetry;
        this.delayInMillis = delayInMillis;
    }
}
