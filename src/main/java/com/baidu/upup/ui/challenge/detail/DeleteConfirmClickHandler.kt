/*
 * Handles a confirmed delete. For a non-null card it sends a delete request whose success callback
 * keeps this handler to reach the fragment, and whose failure goes to the shared failed callback.
 * A null card does nothing.
 */
package com.baidu.upup.ui.challenge.detail

import com.baidu.hatch.model.CardEntity
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqDelContent

class DeleteConfirmClickHandler(val fragment: ChallengeDetailFragment) : (CardEntity?) -> Unit {
    override fun invoke(cardEntity: CardEntity?) {
        if (cardEntity != null) {
            UPHttpRequestUtility.reqDelContent(
                cardEntity,
                DeleteConfirmSuccessCallback(this, cardEntity),
                DeleteConfirmFailedCallback
            )
        }
    }
}
