package kotlinx.android.synthetic.main.stub_series_challenge_title_bar.view

import android.view.View
import com.baidu.upup.R

// The views of layout stub_series_challenge_title_bar by id, as the Kotlin Android Extensions plugin gave them.

val View.btnBlackBack: android.widget.ImageView
    get() = findViewById(R.id.btnBlackBack)

val View.btnBlackMore: android.widget.ImageView
    get() = findViewById(R.id.btnBlackMore)

val View.btnFollow: com.baidu.upup.ui.templates.views.FollowStatusView
    get() = findViewById(R.id.btnFollow)

val View.ivAvatar: com.baidu.upup.ui.view.CertifiedAvatarView
    get() = findViewById(R.id.ivAvatar)

val View.tvBlackTitle: android.widget.TextView
    get() = findViewById(R.id.tvBlackTitle)
