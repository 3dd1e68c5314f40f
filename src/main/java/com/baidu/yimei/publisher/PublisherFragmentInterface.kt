package com.baidu.yimei.publisher

/**
 * What a page of the publisher's album/capture pager answers to: the host tells it the result of
 * the permission request, whether it is the page on show, and offers it the back key first.
 */
interface PublisherFragmentInterface {

    fun onPermissionGrant()

    fun onPermissionDeny()

    fun setIsSelected(isSelected: Boolean)

    /**
     * True when the page handled the back key itself.
     */
    fun onBackKeyPressed(): Boolean
}
