/*
 * When run, calls initCheckGuide on the join action's fragment, as the deferred step scheduled
 * after joining.
 */
package com.baidu.upup.ui.challenge.detail

class InitCheckGuideTask(private val action: JoinChallengeAction) : () -> Unit {

    override fun invoke() {
        action.fragment.initCheckGuide()
    }
}
