/*
 * A second shared click listener that likewise ignores every click.
 */
package com.baidu.upup.ui.publisher

import android.view.View

object EmptyClickListenerTwo : View.OnClickListener {
    override fun onClick(view: View?) {}
}
