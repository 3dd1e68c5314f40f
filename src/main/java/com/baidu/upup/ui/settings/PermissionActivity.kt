/*
 * Lists the camera, storage and microphone permissions, each with a granted or denied label, and
 * opens system settings when a row is tapped. The labels are refreshed in onResume, so a change
 * made in settings shows up when the user comes back.
 */
package com.baidu.upup.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.launchSettings
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.upup.R
import com.baidu.upup.databinding.ActivityPermissionSettingBinding
import kotlin.LazyThreadSafetyMode

class PermissionActivity : UPActivity() {
    private val cameraPermissions = Array(1) {
        android.Manifest.permission.CAMERA
    }
    /**
     * Storage counts as granted only when both the write and the read permission are held.
     */
    private val albumPermissions = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val audioPermissions = Array(1) {
        android.Manifest.permission.RECORD_AUDIO
    }

    private val binding: ActivityPermissionSettingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPermissionSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.llRoot.setPaddingStatusBarHeight()
        setupView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the labels follow changes made in the
        // settings screen opened from the rows.
        checkPermission()
    }

    private fun checkPermission() {
        val granted = getString(R.string.permission_granted)
        val denied = getString(R.string.permission_denied)

        binding.permissionCamera.desc = if (hasPermission(cameraPermissions)) granted else denied
        binding.permissionAlbum.desc = if (hasPermission(albumPermissions)) granted else denied
        binding.permissionRecord.desc = if (hasPermission(audioPermissions)) granted else denied
    }

    private fun setupView() {

        binding.permissionCamera.title = getString(R.string.permission_camera)
        binding.permissionCamera.showArrow = true

        binding.permissionAlbum.title = getString(R.string.permission_album)
        binding.permissionAlbum.showArrow = true

        binding.permissionRecord.title = getString(R.string.permission_record)
        binding.permissionRecord.showArrow = true

        // All three rows open the same settings launcher; no permission is requested from this
        // screen.
        binding.permissionCamera.setOnClickListener { launchSettings(this) }
        binding.permissionAlbum.setOnClickListener { launchSettings(this) }
        binding.permissionRecord.setOnClickListener { launchSettings(this) }
    }

    /**
     * Returns false at the first permission the system reports as denied, otherwise true, so an
     * empty array yields true. Example: with write granted and read denied, the loop returns false
     * on the second entry.
     */
    private fun hasPermission(permissions: Array<String>): Boolean {
        val permitted = true
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(
                    this,
                    it
                ) == PackageManager.PERMISSION_DENIED
            ) {
                return false
            }
        }

        return permitted
    }
}
