/*
 * Uploads a generated 30 by 20 PNG through uploadImage, then checks the callback sequence and that
 * the returned URL serves the same bytes. The callback object records each call as one string in
 * events. upload waits until a done or error entry appears. The test then splits the last entry
 * into its url, width and height fields.
 */
package com.baidu.upup.core.base

import com.baidu.upup.TestBackend
import com.baidu.upup.UserSupport
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.nio.file.Files
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class UploadImageTest {
    /**
     * Calls in order; a good run gives start, progress 100, then "done <url> 30 20".
     */
    private val events = mutableListOf<String>()
    private val cb = object : CallbackUploadImg {
        override fun setUploadProgress(progress: Int) { events.add("progress $progress") }
        override fun onStart() { events.add("start") }
        override fun showErrorMessage(message: String) { events.add("error $message") }
        // Fields are joined with single spaces, and the test splits them again into four parts.
        override fun onUploadCompleted(url: String, width: Int, height: Int) { events.add("done $url $width $height") }
    }

    @Before
    fun setUp() {
        // The credentials come from the app's CaptureConstantImp, which asks the backend's authbos.
        TestBackend.pointApp()
    }

    private fun upload(): String {
        val image = File(Files.createTempDirectory("upload").toFile(), "photo.png")
        ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", image)
        UPHttpRequestUtility.uploadImage(arrayOf(image.path), cb)
        // awaitTrue gives up after 10 s without throwing, so the assertions below are what fail if
        // neither entry appears.
        UserSupport.awaitTrue { events.any { it.startsWith("done") || it.startsWith("error") } }
        return image.path
    }

    @Test
    fun uploadedImageIsServedBackFromTheReturnedUrl() {
        val path = upload()
        // Destructures "done <url> <w> <h>"; if the last entry is an error, the fields differ and
        // the assertions fail.
        val (_, url, width, height) = events.last().split(" ")
        assertEquals(listOf("start", "progress 100"), events.dropLast(1))
        assertEquals(listOf("30", "20"), listOf(width, height))
        // Fetches the returned URL from the backend and compares it byte for byte with the file
        // that was written.
        assertArrayEquals(File(path).readBytes(), URL(url).readBytes())
    }
}
