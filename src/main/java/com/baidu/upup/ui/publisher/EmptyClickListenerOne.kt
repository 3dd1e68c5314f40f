/*
 * Single shared click listener that ignores every click it gets.
 */
package com.baidu.upup.ui.publisher

import android.view.View

object EmptyClickListenerOne : View.OnClickListener {
    override fun onClick(view: View?) {}
}
