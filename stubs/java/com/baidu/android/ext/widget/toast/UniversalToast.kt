// Stand-in for the maker's toast widget (not served by any registry): a plain Android Toast.
package com.baidu.android.ext.widget.toast

import android.content.Context
import android.view.Gravity
import android.widget.Toast

class UniversalToast private constructor(private val toast: Toast) {

    fun show() = toast.show()

    fun showToast() = toast.show()

    fun showToastBottom() {
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        toast.show()
    }

    companion object {
        @JvmStatic
        fun makeText(context: Context, text: CharSequence?): UniversalToast =
            UniversalToast(Toast.makeText(context, text ?: "", Toast.LENGTH_SHORT))

        @JvmStatic
        fun makeText(context: Context, resId: Int): UniversalToast =
            UniversalToast(Toast.makeText(context, resId, Toast.LENGTH_SHORT))
    }
}
