/*
 * Carries a card and a content type as one event value.
 */
package com.baidu.upup.ui.templates.views

import com.baidu.hatch.model.CardEntity

data class DeleteContentEvent(var cardEntity: CardEntity,var contentType: Int)
