/*
 * Bundles the card, texts and callbacks that showDeleteDialog turns into a two-button confirmation
 * dialog.
 */
package com.baidu.hatch.share

import com.baidu.hatch.model.CardEntity

data class DeleteDialogParams(
    var cardEntity: CardEntity?=null,
    var title: String? = null,
    var content: String? = null,
    var confirmClick: ((CardEntity?) -> Unit)? = null,
    var cancelClick: (() -> Unit)? = null
)
