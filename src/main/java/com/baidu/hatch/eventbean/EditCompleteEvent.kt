/*
 * Wraps one mutable java.util.ArrayList of picture strings as event data.
 */
package com.baidu.hatch.eventbean

import java.util.ArrayList

data class EditCompleteEvent(val picList:ArrayList<String>)
