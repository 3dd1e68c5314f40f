/*
 * A LinearLayout row for one saved draft. Assigning draftEntity fills in the cover, title and
 * saved time, and lays out the selection icon from the current isSelectMode and isSelect values.
 * Those two flags are only read at that moment, so they must be set before draftEntity for the row
 * to show the right mode. Row clicks toggle isSelect only in selection mode and report the new
 * value through onSelectClick. The action button passes the current draft to onEditClick only
 * outside selection mode.
 */
package com.baidu.upup.ui.templates

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.fortunecat.im.util.Utils
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.hatch.utils.extensions.backgroundResource
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.R
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.DraftItemBinding
import com.facebook.imagepipeline.request.ImageRequest
import java.io.File

class DraftTemplate : LinearLayout {

    private var viewBinding: DraftItemBinding? = null
    var onEditClick: ((DraftEntity?) -> Unit)? = null
    var onSelectClick: ((Boolean) -> Unit)? = null
    /**
     * Flipped by row clicks while isSelectMode is true, and read by the draftEntity setter to
     * choose the icon.
     */
    var isSelect = false
    var isSelectMode = false

    var draftEntity: DraftEntity? = null
        set(value) {
            field = value
            viewBinding?.run {
                // The icon is cleared first, so a row reused for a draft without a usable cover
                // shows nothing instead of the previous draft's image.
                ivIcon.setImageDrawable(null)
                // A null or empty cover skips image loading altogether.
                if (!TextUtils.isEmpty(value?.cover)) {
                    val url = value?.cover ?: ""
                    val file = File(value?.cover ?: "")
                    // cover is treated as a local file path. If the file does not exist, no
                    // request is made and ivIcon stays cleared.
                    if (file.exists()) {
                        val imageRequest = ImageRequest.fromFile(File(url))
                        if (imageRequest != null) {
                            NetImgUtils.mInstance
                                .displayRoundImage(
                                    imageRequest,
                                    ivIcon,
                                    COMMON_IMAGE_PLACEHOLDER_DRAWABLE,
                                    6.dp2px().toFloat()
                                )
                        }
                    }
                }
                tvTitle.text = value?.title
                // updateTs falls back to 0 when there is no draft. The time text from
                // Utils.getTime is followed by the fixed suffix "保存".
                tvContent.text = Utils.getTime(context, value?.updateTs ?: 0) + "保存"

                // Outside selection mode the icon is hidden and the content gets a 15dp end margin
                // and no start margin. In selection mode the content moves 12dp from the start and
                // takes a -6dp end margin. Both reads return the same MarginLayoutParams, which is
                // changed in place.
                if (!isSelectMode) {
                    ivSelect.visibility = View.GONE

                    var params = viewBinding?.rlContent?.layoutParams as? MarginLayoutParams
                    params?.marginEnd = 15.dp2px()
                    params = viewBinding?.rlContent?.layoutParams as? MarginLayoutParams
                    params?.marginStart = 0
                } else {
                    ivSelect.visibility = View.VISIBLE

                    var params = viewBinding?.rlContent?.layoutParams as? MarginLayoutParams
                    params?.marginEnd = (-6).dp2px()
                    params = viewBinding?.rlContent?.layoutParams as? MarginLayoutParams
                    params?.marginStart = 12.dp2px()
                }
                if (isSelect) {
                    ivSelect.backgroundResource = R.mipmap.ic_draft_select
                } else {
                    ivSelect.backgroundResource = R.mipmap.ic_draft_unselect
                }
            }
        }

    constructor(context: Context?) : super(context) {
        setupView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    private fun setupView() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = DraftItemBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding = binding
        // Row clicks update the icon directly, so the selection shows without reassigning
        // draftEntity.
        binding.root.setOnClickListener {
            if (isSelectMode) {
                isSelect = !isSelect
                if (isSelect) {
                    binding.ivSelect.backgroundResource = R.mipmap.ic_draft_select
                } else {
                    binding.ivSelect.backgroundResource = R.mipmap.ic_draft_unselect
                }
                onSelectClick?.invoke(isSelect)
            }

        }
        // Edit clicks are ignored in selection mode, so one tap cannot both select and edit.
        binding.btnAction.setOnClickListener {
            if (!isSelectMode) {
                onEditClick?.invoke(draftEntity)
            }
        }
    }
}
