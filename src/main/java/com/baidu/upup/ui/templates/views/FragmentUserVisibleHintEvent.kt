/*
 * Event that carries a source and whether a fragment is visible.
 */
package com.baidu.upup.ui.templates.views

data class FragmentUserVisibleHintEvent (
        var from: String,
        var isVisibleToUser: Boolean
)
