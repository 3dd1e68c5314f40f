/*
 * Opens the picture viewer from a post detail screen and checks paging, saving a picture and
 * drag-to-close. openViewer seeds an author, a challenge and a two-picture post on the backend. It
 * then signs in a different user, taps the first picture, and returns the activity with its single
 * PicViewerFragment. The saving test restarts Fresco with Java buffer memory and registers
 * Pictures under the media store authority, so the saved entry can be inspected. tearDown signs
 * out the user that openViewer signed in.
 */
package com.baidu.upup.ui.atlas

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.baidu.upup.R
import com.baidu.upup.TestBackend
import com.baidu.upup.UserSupport
import com.baidu.upup.UserSupport.await
import com.baidu.upup.ui.DetailSeed
import com.baidu.upup.ui.post.detail.PostDetailActivity
import com.baidu.upup.ui.templates.views.MultiImageLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes into reused bitmaps
class PicViewerFragmentTest {
    /** The device's picture store: keeps what is inserted (it gives no file to write to). */
    class Pictures : ContentProvider() {
        /**
         * One entry per insert call, in order; the saving test expects exactly one.
         */
        val saved = mutableListOf<ContentValues>()
        override fun onCreate() = true
        /**
         * Records the values and returns null; a null values argument throws.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null.also { saved.add(values!!) }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }

    @After
    fun tearDown() = UserSupport.signOut()

    /** Someone else's post with two pictures, opened by a signed-in user, its first picture tapped. */
    private fun openViewer(): Pair<PostDetailActivity, PicViewerFragment> {
        // The prefix 50 is followed by nanoTime mod 100000, e.g. 5012345, so each run seeds a
        // fresh author.
        val author = "50" + System.nanoTime() % 100000
        DetailSeed.user(author)
        // A 20 by 20 PNG; both pictures share these bytes under different file names.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Joins two image objects, for pic<author>-1.png and pic<author>-2.png, each with the URL
        // that putFile returns.
        val images = (1..2).joinToString(",") {
            """{"image_url":"${TestBackend.backend.putFile("pic$author-$it.png", png)}","width":20,"height":20}"""
        }
        val post = DetailSeed.call(author, "addshare",
            """{"data":{"challenge_id":"${DetailSeed.challenge(author)}","desc":"两张","images":[$images]}}""").getString("data")
        // A different uid, with prefix 51, so the signed-in user views someone else's post.
        UserSupport.signIn("51" + System.nanoTime() % 100000)
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("id", post)
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        // Waits until the post has loaded and the grid holds exactly two image views.
        val grid = await { activity.findViewById<MultiImageLayout>(R.id.multi_image_layout).takeIf { it.imageViews.size == 2 } }
        grid.imageViews[0].performClick()
        // Advances the main looper by a second so the fragment the tap adds is attached before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single() fails if the tap added no viewer or more than one.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<PicViewerFragment>().single()
    }

    @Test
    fun swipingShowsTheNextPictureAndSavingAsksForTheWatermarkedOne() {
        val (_, viewer) = openViewer()
        val pager = viewer.requireView().findViewById<ViewPager>(R.id.pic_viewpager)
        // Second page; the caption shows current/total.
        pager.currentItem = 1
        assertEquals("2/2", viewer.requireView().findViewById<TextView>(R.id.bottom_des).text.toString())
        // The JVM has no Fresco native library: the pipeline keeps downloads in Java buffers.
        val app = RuntimeEnvironment.getApplication()
        Fresco.shutDown()
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build())
        // Storage permissions are granted before the save tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Registered under MediaStore.AUTHORITY so that the app's media store inserts reach
        // Pictures.
        val store = Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        viewer.requireView().findViewById<View>(R.id.image_download).performClick()
        // Waits for a non-empty toast and expects the success text.
        assertEquals("保存成功", await { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } })
        assertTrue(store.saved.single().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"))
        // Someone else's picture is saved from the watermarked copy that `down` names.
        val marked = DetailSeed.call("1", "down", query = "imgurl=${Uri.encode(viewer.pictureInfoList[1].mUrl)}&yoopu_uid=${viewer.author?.yoopuUID.orEmpty()}")
        assertTrue(Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(marked.getJSONObject("data").getString("imgurl"))))
    }

    @Test
    fun draggingDownClosesTheViewer() {
        val (activity, viewer) = openViewer()
        val layout = viewer.requireView()
        // One down time is shared by every event of the gesture, as MotionEvent expects within one
        // gesture.
        val t = SystemClock.uptimeMillis()
        // Every event is at x 200; only y changes.
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 200f, y, 0))
        fun pictureTop() = IntArray(2).also { layout.findViewById<View>(R.id.pic_viewpager).getLocationInWindow(it) }[1]
        val top = pictureTop()
        touch(MotionEvent.ACTION_DOWN, 200f)
        // Moves from 220 to 1180 in 40 px steps, 25 events, since 1200 is not on the step.
        for (y in 220..1200 step 40) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        assertTrue(pictureTop() > top + 300) // the picture follows the finger
        // Release at y 1200, 1000 px below the press.
        touch(MotionEvent.ACTION_UP, 1200f)
        // takeIf turns false into null, so await keeps waiting until no PicViewerFragment remains
        // and throws after 10 s.
        await { activity.supportFragmentManager.fragments.none { it is PicViewerFragment }.takeIf { it } }
    }
}
