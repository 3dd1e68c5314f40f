/*
 * Checks that pressing the shutter on TakePhotoActivity posts an EditCompleteEvent whose picture
 * list is exactly the capture path given to UgcVideoFragment beforehand. A 16-byte file is written
 * at that path first. A local receiver object collects the list over EventBus while it is
 * registered around the activity's start and the click.
 */
package com.baidu.upup.ui.user

import android.view.View
import com.baidu.hatch.eventbean.EditCompleteEvent
import com.baidu.ugc.ui.fragment.UgcVideoFragment
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class TakePhotoActivityTest {

    @Test
    fun takenPhotoIsHandedBack() {
        TestBackend.forgetEarlierScreens()
        val photo = File(Files.createTempDirectory("camera").toFile(), "shot.jpg").apply { writeBytes(ByteArray(16)) }
        UgcVideoFragment.setCaptureFile(photo.path)
        val handed = mutableListOf<Any?>()
        val receiver = object {
            @Subscribe
            fun onPhoto(event: EditCompleteEvent) { handed.addAll(event.picList) }
        }
        EventBus.getDefault().register(receiver)
        val activity = Robolectric.buildActivity(TakePhotoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.sdk_capture_shutter).performClick()
        EventBus.getDefault().unregister(receiver)
        assertEquals(listOf<Any?>(photo.path), handed)
    }
}
