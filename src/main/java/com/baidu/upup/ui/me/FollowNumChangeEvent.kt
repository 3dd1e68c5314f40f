/*
 * Declares an empty event class whose only meaning lies in its type.
 */
package com.baidu.upup.ui.me

class FollowNumChangeEvent()
