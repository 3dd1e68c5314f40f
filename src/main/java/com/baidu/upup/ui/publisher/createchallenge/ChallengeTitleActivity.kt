/*
 * Lets the user type a challenge title of at most 25 characters and then moves on with it to the
 * posting step. The title bar's right button passes the text to redirectPostChallenge when
 * checkTitle accepts it. When the field is empty, the left icon and back both close the screen at
 * once; otherwise they ask whether to keep a draft. Keeping one saves a DraftEntity holding only
 * the title on a serial worker. Until the guide fragment stores its flag, the guide is added over
 * this screen.
 */
package com.baidu.upup.ui.publisher.createchallenge

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.hatch.passport.PassportManager
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.hatch.utils.dialog.AppDialog
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.getOpaque
import com.baidu.hatch.utils.extensions.showToast
import com.baidu.upup.R
import com.baidu.upup.core.base.getDraftDao
import com.baidu.upup.databinding.ActivityCreateChallengeTitleBinding
import com.baidu.upup.ui.setPaddingStatusBarHeight
import com.baidu.upup.ui.utils.redirectPostChallenge

class ChallengeTitleActivity : UPActivity() {
    /**
     * The binding is inflated on first access, which is setContentView in onCreate, so every later
     * use sees the same views.
     */
    private val binding: ActivityCreateChallengeTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCreateChallengeTitleBinding.inflate(layoutInflater)
    }

    private fun initTitle() {
        with(binding.titleBar) {
            setTitle(resources.getString(R.string.publish_challenge_title))
            rightBtn.setBackgroundResource(R.drawable.bg_publisher_post_btn)
            setRightText("下一步")
            rightBtn.setTypeface(binding.titleBar.rightBtn.typeface, Typeface.BOLD)
            rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            rightBtn.gravity = Gravity.CENTER
            rightBtn.setPadding(dp2px(10), 0, dp2px(10), 0)
            // The cast requires that the title bar lays out rightBtn in a RelativeLayout. The
            // button is then 24 dp tall and vertically centered.
            binding.titleBar.rightBtn.layoutParams =
                (binding.titleBar.rightBtn.layoutParams as RelativeLayout.LayoutParams).apply {
                    height = dp2px(24)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            rightBtn.setTextColor(
                resources.getColor(R.color.color_222222, null)
            )
            rightBtn.visibility = View.VISIBLE
            rightBtn.setOnClickListener {
                // The title is read at click time, and nothing happens when checkTitle rejects it.
                val title = binding.etTitle.text.toString()
                if (checkTitle(title)){
                    redirectPostChallenge(binding.etTitle.text.toString())
                }

            }

            // This makes the same choice as onBackPressed: a non-empty title goes through the
            // draft dialog, and an empty one finishes directly.
            setOnClickLeftIconCallback {
                if (binding.etTitle.text.toString().isNotEmpty()) {
                    onBackPressed()
                } else {
                    finish()
                }

            }

            setShowBottomDivider(false)

        }

    }

    private fun saveDraft() {
        // The entity is built on the main thread. The DAO write runs later on the serial worker,
        // keyed by the user's uid as a string.
        val draft = DraftEntity().apply {
            title = binding.etTitle.text.toString()
        }
        dispatchSerialWork {
            getDraftDao().saveDraft(PassportManager.uid.toString(), draft)
        }
    }

    private fun showSaveDraftDialog() {
        val params = AppDialog.AppDialogParams().apply {
            btnCount = 2
            leftText = getString(R.string.dialog_draft_not_save)
            rightText = getString(R.string.dialog_draft_save)
            titleTextSizePx = dp2px(14).toFloat()
            titleMarginLeftAndRight = dp2px(15)
            title = getString(R.string.dialog_draft_challenge_title)
            // super.onBackPressed bypasses this class's override, so the dialog does not open
            // again.
            leftListener = View.OnClickListener {
                super.onBackPressed()
            }
            rightListener = View.OnClickListener {
                saveDraft()
                super.onBackPressed()
            }
        }
        AppDialog.Builder(this).create(params).show()
    }

    override fun onBackPressed() {
        // Any non-empty text, even whitespace only, triggers the draft prompt.
        if (binding.etTitle.text.toString().isNotEmpty()) {
            showSaveDraftDialog()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initTitle()
        setPaddingStatusBarHeight(binding.root)
        binding.tvTips.setBackgroundDrawable(
            GradientDrawable().apply {
                cornerRadius = dp2px(8).toFloat()
                color = ColorStateList.valueOf(getOpaque(0xF7F7F7))
            }
        )
        // Limits the title to 25 characters and warns once the limit is reached
        binding.etTitle.filters = arrayOf(object : InputFilter.LengthFilter(25) {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int,
            ): CharSequence? {
                // Remaining room is max minus the length left after the replaced range is removed.
                // Inserting into 25 characters gives 25 - (25 - 0) = 0, so the toast shows and the
                // parent filter blocks the input. Deleting one of 25 characters gives 25 - 24 = 1,
                // so no toast shows. Both branches return the parent's result, so the toast is the
                // only difference.
                return if (max - ((dest?.length ?: 0) - (dend - dstart)) <= 0) {
                    "最多只能输入二十五个字哦".showToast()
                    super.filter(source, start, end, dest, dstart, dend)
                } else {
                    super.filter(source, start, end, dest, dstart, dend)
                }
            }
        })
        // The guide fragment writes true under this key when it closes, and after that it is no
        // longer added.
        val hasShow = KvStorge.getInstance().getBoolean(KEY_CHALLENGE_PUBLISHER_GUIDE_HAS_SHOW)
        if (!hasShow) {
            addFragmentToView(
                com.baidu.ugc.R.id.root_view,
                ChallengePublisherGuideFragment()
            )
        }
    }
}
