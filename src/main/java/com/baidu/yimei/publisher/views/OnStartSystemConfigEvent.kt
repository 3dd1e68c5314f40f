package com.baidu.yimei.publisher.views

/**
 * Posted when the app's system settings page was opened to grant a permission.
 */
class OnStartSystemConfigEvent
