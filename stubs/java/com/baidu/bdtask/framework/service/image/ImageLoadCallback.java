// Stand-in for the maker's task (BDPTask) SDK, not served by any registry: the answer to an image load.
package com.baidu.bdtask.framework.service.image;

public interface ImageLoadCallback {
    void onError();
}
