/*
 * Runs when a delete request succeeds: it posts a DeleteContentEvent on the default EventBus,
 * shows a success toast, then leaves the detail page through the host activity's back handling.
 */
package com.baidu.upup.ui.challenge.detail

import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.bean.CommonResult
import com.baidu.hatch.model.CardEntity
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.R
import com.baidu.upup.ui.templates.views.DeleteContentEvent
import org.greenrobot.eventbus.EventBus

class DeleteConfirmSuccessCallback(
    private val handler: DeleteConfirmClickHandler,
    private val cardEntity: CardEntity
) : (CommonResult?) -> Unit {
    override fun invoke(message: CommonResult?) {
        // The content type comes from the page's own card rather than the deleted one, and falls
        // back to 0 when that card is null.
        EventBus.getDefault().post(DeleteContentEvent(cardEntity, handler.fragment.challengeCardEntity?.contentType ?: 0))
        UniversalToast.makeText(
            AppRuntime.getAppContext(),
            R.string.delete_success
        ).show()
        // Does nothing if the fragment is no longer attached to an activity.
        handler.fragment.activity?.onBackPressed()
    }
}
