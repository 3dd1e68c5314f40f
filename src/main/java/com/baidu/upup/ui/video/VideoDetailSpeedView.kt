/*
 * Shows a panel of playback speeds read from the video_speed string array. Tapping a speed reports
 * it as a float, highlights it and closes the panel, and tapping elsewhere on the panel also
 * closes it. show and dismiss act only when the visibility actually changes, and they report each
 * change through onSpeedViewShowedCallback.
 */
package com.baidu.upup.ui.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.baidu.upup.R

class VideoDetailSpeedView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    lateinit var speedArray: Array<String>

    var onSpeedSelectedCallback: ((speed: Float) -> Unit)? = null

    // 速度面板显示或隐藏时回调
    var onSpeedViewShowedCallback: ((show: Boolean) -> Unit)? = null

    private val showAnimation: Animation

    init {
        speedArray = resources.getStringArray(R.array.video_speed)
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.video_speed_dialog_in)
        setupView()
    }

    @SuppressLint("UseCompatLoadingForColorStateLists", "ResourceType")
    private fun setupView() {
        View.inflate(context, R.layout.controller_video_detail_speed, this)
        findViewById<ConstraintLayout>(R.id.root)?.let {
            // The speed is chosen by the child's index under root, so the array entries must line
            // up with that child order, counting non-text children too. Each entry must also parse
            // as a float, or toFloat throws.
            it.children.forEachIndexed { index, view ->
                (view as? TextView)?.setOnClickListener {
                    onSpeedSelectedCallback?.invoke(speedArray[index].toFloat())
                    selectSpeedByPosition(index)
                    dismiss()
                }
            }
        }

        setOnClickListener {
            dismiss()
        }
    }

    @SuppressLint("ResourceType")
    internal fun selectSpeedByPosition(position: Int) {
        findViewById<ConstraintLayout>(R.id.root)?.let {
            it.children.forEachIndexed { index, view ->
                (view as? TextView)?.setTextColor(
                    if (index == position) resources.getColor(
                        R.color.color_D5FE00,
                        null
                    ) else Color.WHITE
                )
            }
        }
    }

    /**
     * Hides at once with no animation; the guard keeps the callback from reporting the same hide
     * twice.
     */
    fun dismiss() {
        if (visibility == View.GONE) {
            return
        }
        visibility = View.GONE
        onSpeedViewShowedCallback?.run { invoke(false) }
    }

    fun show() {
        if (visibility == View.VISIBLE) {
            return
        }
        // Starts the slide-in animation before becoming visible; calling show on a panel that is
        // already open does nothing.
        startAnimation(showAnimation)
        visibility = View.VISIBLE
        onSpeedViewShowedCallback?.run { invoke(true) }
    }

}
