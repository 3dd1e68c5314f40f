package com.baidu.upup.ui.publisher

/**
 * Capture setup shared by the pages that show the capture fragment.
 */
object PublishUtils {

    /**
     * Record type the next capture page opens with; 1 is what the pages pass by default.
     */
    var recordType = 1
        private set

    /**
     * Called before a capture fragment is built, with the record type it should open in.
     */
    fun initCaptureFragment(recordType: Int) {
        this.recordType = recordType
    }
}
