/*
 * Header view that shows a skill's cover, name, description, member count and the avatars of
 * joined users. Both constructors force the lazy binding, which sets match-width, wrap-height
 * params and inflates the layout into this view. Assigning skillDetail then pushes each field into
 * those views.
 */
package com.baidu.upup.ui.skilltree

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.hatch.model.SkillEntity
import com.baidu.hatch.utils.extensions.toWanCharacterUnit
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.ViewSkillHeaderBinding

class SkillDetailHeader : LinearLayout {
    var skillDetail: SkillEntity? = null
        set(value) {
            // A null value clears the texts and passes a null URL to the image loader.
            field = value
            NetImgUtils.mInstance.displayImage(value?.topPic, binding.headerCover, COMMON_IMAGE_PLACEHOLDER_DRAWABLE)
            binding.tvTitle.text = value?.name
            binding.tvDesc.text = value?.description
            // joinNum is turned into a Long and formatted by toWanCharacterUnit; a null joinNum
            // passes null into the format string.
            binding.tvNembers.text = resources.getString(R.string.challenge_members, value?.joinNum?.toLong()?.toWanCharacterUnit())
            val images = mutableListOf<String>()
            // Users without an iconUrl are skipped, so there can be fewer images than joined
            // users.
            value?.joinedUsers?.forEach { it ->
                it.iconUrl?.let { images += it }
            }
            binding.overlappedImages.images = images
        }
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ViewSkillHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context?) : super(context) {
        setupViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    /**
     * Reading binding inflates the layout at construction, so the views exist before skillDetail
     * is first set.
     */
    private fun setupViews() {
        binding
    }
}
