// Stand-in for the maker's task (BDPTask) SDK, not served by any registry: the service that loads images.
package com.baidu.bdtask.framework.service.image;

public interface ImageService {
    void loadImageWithURL(String url, ImageLoadCallback callback);
}
