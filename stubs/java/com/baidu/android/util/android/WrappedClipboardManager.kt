// Stand-in for the maker's clipboard wrapper (not served by any registry): the system clipboard's
// plain text.
package com.baidu.android.util.android

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class WrappedClipboardManager private constructor(private val manager: ClipboardManager) {

    var text: CharSequence?
        get() = manager.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text
        set(text) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text))
        }

    companion object {
        @JvmStatic
        fun newInstance(context: Context?): WrappedClipboardManager =
            WrappedClipboardManager(context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    }
}
