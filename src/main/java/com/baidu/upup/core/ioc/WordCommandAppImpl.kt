/*
 * Singleton IWordCommandApp that turns a parsed command's scheme into an Intent and passes it to
 * the context's scheme handler. Its other hooks return false or do nothing.
 */
package com.baidu.upup.core.ioc

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.wordscommand.data.CommandContent
import com.baidu.searchbox.wordscommand.listener.PictureCommandInvokeCallBack
import com.baidu.searchbox.wordscommand.runtime.IWordCommandApp
import com.baidu.upup.ui.utils.parseSchemeIntentData

@Service
@Singleton
class WordCommandAppImpl : IWordCommandApp {
    override fun canPreloadSwanApp(appId: String?): Boolean {
        return false
    }

    override fun doOnShowParseCommandDialogWithPopupExclusion(context: Context?, content: CommandContent?) {
        // A null or empty scheme stops here, so parseUri below never receives null through the
        // safe call.
        if (TextUtils.isEmpty(content?.scheme)) {
            return
        }
        // A malformed scheme makes parseUri throw URISyntaxException, which reaches the caller. A
        // null context skips the hand-off.
        Intent.parseUri(content?.scheme, Intent.URI_INTENT_SCHEME)
            .let { context?.parseSchemeIntentData(it) }
    }

    override fun getPictureCommandContent(imagePath: String?, callback: PictureCommandInvokeCallBack?) {
    }

    override fun handlePreloadSwanApp() {
    }

    override fun isNewInstall(): Boolean {
        return false
    }
}
