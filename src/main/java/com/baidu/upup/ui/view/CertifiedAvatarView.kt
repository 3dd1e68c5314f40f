/*
 * Shows a round user avatar with an optional certification badge, loading both images through
 * NetImgUtils into views from a binding that is inflated on first access. Clipping is turned off
 * on this layout so that children may draw beyond its bounds.
 */
package com.baidu.upup.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.baidu.upup.COMMON_IMAGE_PLACEHOLDER_DRAWABLE
import com.baidu.upup.core.net.NetImgUtils
import com.baidu.upup.databinding.CertifiedAvatarBinding

class CertifiedAvatarView(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {
    /**
     * The first access inflates the layout and attaches it to this view. Using NONE means there is
     * no locking, so access should come from a single thread.
     */
    private val viewBinding: CertifiedAvatarBinding by lazy(LazyThreadSafetyMode.NONE) {
        CertifiedAvatarBinding.inflate(LayoutInflater.from(context), this, true)
    }
    init {
        clipToPadding = false
        clipChildren = false
    }

    fun setAvatar(iconURL: String?){
        NetImgUtils.mInstance.displayUserAvatar(iconURL, viewBinding.nivAvatar)
    }

    fun setCertifiedIcon(iconURL: String?){
        // A null or empty URL hides the badge entirely. Any other value shows the badge and loads
        // it with the shared placeholder.
        if (TextUtils.isEmpty(iconURL)){
            viewBinding.nivCertified.visibility = GONE
        }else{
            viewBinding.nivCertified.visibility = View.VISIBLE
            NetImgUtils.mInstance.displayImage(iconURL, viewBinding.nivCertified, COMMON_IMAGE_PLACEHOLDER_DRAWABLE)
        }

    }
}
