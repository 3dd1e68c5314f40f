/*
 * Centered dialog built from the expect-challenge layout, 258 dp wide with content height, which
 * the close icon dismisses. show() sets gravity, center animation and outside-touch cancel before
 * each base show.
 */
package com.baidu.upup.ui.publisher

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.baidu.hatch.utils.dialog.UPBaseDialog
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.R

class ChallengeExpectDialog(context: Context) : UPBaseDialog(context) {

    override fun inflateLayout(): Int {
        return R.layout.dialog_expect_challenge
    }

    override fun initView(context: Context) {
        layoutParams(dp2px(258), ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        gravity(Gravity.CENTER)
        animType(AnimInType.CENTER)
        canceledOnTouchOutside(true)
        super.show()
    }

}
