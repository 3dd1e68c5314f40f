/*
 * Screen that hosts a RecordDetailFragment, giving it the launching intent's extras as its
 * arguments.
 */
package com.baidu.upup.ui.record

import android.os.Bundle
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.ugc.R
import com.baidu.upup.databinding.ActivityRecordDetailBinding

class RecordDetailActivity : UPActivity() {

    private val postDetailBinding by lazy { ActivityRecordDetailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(postDetailBinding.root)
        // Added only on first creation; after a recreation the fragment restored by the system is
        // used, so no second one is added.
        if (savedInstanceState == null) addFragmentToView(R.id.root_view,
            RecordDetailFragment().apply { arguments = intent.extras })
    }
}
