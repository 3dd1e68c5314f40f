/*
 * Provides an ImageService that never loads anything: every request reports failure through the
 * callback.
 */
package com.baidu.bdtask.service.image

import com.baidu.bdtask.framework.service.image.ImageLoadCallback
import com.baidu.bdtask.framework.service.image.ImageService

class DefaultImageService : ImageService {

    override fun loadImageWithURL(url: String, callback: ImageLoadCallback) {
        callback.onError()
    }
}
