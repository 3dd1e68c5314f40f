// Stand-in for the maker's passport SDK page-style settings (com.baidu.sapi2, not served by any registry): keeps
// the title-bar look and buttons callback for the login pages, which the stand-in does not show.
package com.baidu.sapi2

import com.baidu.sapi2.callback.TitleBtnCallback

class PassportViewManager private constructor() {
    private var titleViewModule: TitleViewModule? = null
    private var titleBtnCallback: TitleBtnCallback? = null

    fun configTitle(module: TitleViewModule) {
        titleViewModule = module
    }

    fun setTitleBtnCallback(callback: TitleBtnCallback) {
        titleBtnCallback = callback
    }

    class TitleViewModule {
        var bgColor = 0
        var titleTextColor = 0
        var leftBtnImgVisible = 0
        var leftBtnImgResId = 0
    }

    companion object {
        private val instance = PassportViewManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
