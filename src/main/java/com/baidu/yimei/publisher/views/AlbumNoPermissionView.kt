/*
 * Shows a placeholder when album permissions are missing, with a request button and a close button
 * whose action is left to onCloseClick. A tap on the request button does one of two things. It
 * asks for the permissions held in permissions, or, when an earlier denial set
 * isPermissionDeniedNotBySystem, it sends the user to the permission settings. A grant is reported
 * through onPermissionGranted. A denial that hasAlwaysDeniedPermission flags restarts
 * AlbumImagePicker in a fresh task instead.
 */
package com.baidu.yimei.publisher.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.hatch.utils.hasAlwaysDeniedPermission
import com.baidu.yimei.lib.publisher.R
import com.baidu.yimei.publisher.camera.utils.PermissionSettingUtils

import org.greenrobot.eventbus.EventBus

class AlbumNoPermissionView : ConstraintLayout {

    var onCloseClick: (() -> Unit)? = null

    var onPermissionGranted: (() -> Unit)? = null

    var isPermissionDeniedNotBySystem = false

    internal var permissions = ALBUM_PERMISSIONS

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    private fun setupViews() {
        inflate(context, R.layout.view_publisher_album_no_permission, this)
        findViewById<TextView?>(R.id.btn_req)?.setOnClickListener(object: View.OnClickListener {

            override fun onClick(v: View?) {

                (context as? FragmentActivity)?.let {

                    if (isPermissionDeniedNotBySystem) {

                        startAppSettings(it)
                        // Cleared so that the tap after the settings trip asks for the permissions
                        // again.
                        isPermissionDeniedNotBySystem = false

                   } else {

                       andRequestPermissions(it, permissions, {
                           onPermissionGranted?.invoke()
                       }, { denied: List<String> ->
                           val isBySystem = hasAlwaysDeniedPermission(it, denied)
                           if (isBySystem) {
                               // These flags clear the existing task and start AlbumImagePicker as
                               // its new root, and finish() then closes the current activity.
                               val intent = Intent(it, AlbumImagePicker::class.java).apply {
                                   addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                   addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                   addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                   addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                               }
                               it.startActivity(intent)
                               it.finish()
                           }
                           // Arms the settings branch only after a denial that
                           // hasAlwaysDeniedPermission did not flag.
                           isPermissionDeniedNotBySystem = !isBySystem
                       })

                   }

                }

            }

        })
        findViewById<ImageView?>(R.id.btn_close)?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                onCloseClick?.invoke()
            }

        })
    }

    internal fun startAppSettings(ctx: FragmentActivity) {
        PermissionSettingUtils.gotoPermissionSetting(ctx)
        // Posted on the default EventBus right after the settings screen is requested, for any
        // subscribers.
        EventBus.getDefault().post(OnStartSystemConfigEvent())
    }

}
