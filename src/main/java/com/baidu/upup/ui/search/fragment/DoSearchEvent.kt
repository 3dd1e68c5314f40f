/*
 * Carries the keyword of a search; SearchResultFragment posts it on the default EventBus.
 */
package com.baidu.upup.ui.search.fragment

data class DoSearchEvent(
  var keyword: String?
)
