package com.baidu.upup.ui.record

import android.content.Intent
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.signUp
import com.baidu.upup.UserSupport.texts
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.publishChallenge
import com.baidu.upup.core.base.publishShare
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecordDetailActivityTest {

    @After
    fun tearDown() = signOut()

    @Test
    fun recordShowsTheUserAndEachJoinedChallenge() {
        signUp("12401", "小书虫")
        var id: String? = null
        UPHttpRequestUtility.publishChallenge(CardEntity().apply { title = "读书" }, { id = it?.cardId })
        var posted: Boolean? = null
        UPHttpRequestUtility.publishShare(await { id }, 0, CardEntity().apply { des = "第一页" }, { posted = true })
        await { posted }

        val screen = Robolectric.buildActivity(RecordDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity::class.java).putExtra("user_id", "12401")).setup().get()
        val shown = await { texts(screen.window.decorView).takeIf { "读书" in it } }
        assertTrue("小书虫" in shown)
    }
}
