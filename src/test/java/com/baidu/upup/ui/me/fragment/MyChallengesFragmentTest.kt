/*
 * Checks the challenge lists on a user's home screen. A user publishes two challenges through
 * UPHttpRequestUtility and posts a share to one of them. The screen is then opened in own and
 * others' modes, and the titles each MyChallengesFragment shows are read, keyed by its "type"
 * argument.
 */
package com.baidu.upup.ui.me.fragment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.baidu.hatch.model.CardEntity
import com.baidu.upup.UserSupport.await
import com.baidu.upup.UserSupport.signOut
import com.baidu.upup.UserSupport.signIn
import com.baidu.upup.UserSupport.signUp
import com.baidu.upup.UserSupport.texts
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.publishChallenge
import com.baidu.upup.core.base.publishShare
import com.baidu.upup.ui.me.UserHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyChallengesFragmentTest {

    @After
    fun tearDown() = signOut()

    /**
     * Publishes a challenge with this title and returns its cardId; await keeps polling while the
     * callback has not run or gave no id.
     */
    private fun challenge(title: String): String {
        var id: String? = null
        UPHttpRequestUtility.publishChallenge(CardEntity().apply { this.title = title }, { id = it?.cardId })
        return await { id }
    }

    /** The challenge titles each list of the screen shows, by the list's "type" argument. */
    private fun lists(type: String, id: String): Map<Int, List<String>> {
        val screen = Robolectric.buildActivity(UserHomeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserHomeActivity::class.java).putExtra("type", type).putExtra("id", id))
            .setup().get() as FragmentActivity
        // The lists may sit in the activity or one level down in a fragment's child manager, so
        // both levels are searched.
        val fragments = screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<MyChallengesFragment>()
        // Only the two test titles count, and an empty result becomes null, so each list must show
        // at least one of them before await returns. A repeated type keeps the last fragment.
        return fragments.associate { f -> f.requireArguments().getInt("type") to await { texts(f.requireView()).filter { it in setOf("早起", "跑步") }.ifEmpty { null } } }
    }

    @Test
    fun myChallengesSplitIntoInProgressAndNotStartedAndOthersSeeThemAll() {
        signUp("12301", "阿强")
        challenge("早起")
        val run = challenge("跑步")
        var posted: Boolean? = null
        UPHttpRequestUtility.publishShare(run, 0, CardEntity().apply { des = "第一天" }, { posted = true })
        await { posted }

        // The shared challenge lands in list 0 and the unshared one in list 1. Another user sees a
        // single list 0 holding both, 跑步 before 早起.
        assertEquals(mapOf(0 to listOf("跑步"), 1 to listOf("早起")), lists(UserHomeActivity.TYPE_MY_CHALLENGES, "12301"))
        signIn("12302")
        assertEquals(mapOf(0 to listOf("跑步", "早起")), lists(UserHomeActivity.TYPE_OTHERS_CHALLENGES, "12301"))
    }
}
