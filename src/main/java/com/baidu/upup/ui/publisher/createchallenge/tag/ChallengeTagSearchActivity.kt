/*
 * Screen for searching and choosing challenge tags. Each edit in the keyword box is passed to the
 * tag list's currentKeywords. The shared TagSelectManager.selectedTags decides whether the
 * selected-tags area is shown and how the finish button looks. That state is read once in onCreate
 * and again whenever an OnChallengeTagSelectEvent arrives on the main thread, after which the
 * keyword box is cleared. Both title buttons just call finish().
 */
package com.baidu.upup.ui.publisher.createchallenge.tag

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.baidu.hatch.baseui.showInputMethod
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import com.baidu.hatch.utils.async.dispatchMainLoopWork
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.opaque
import com.baidu.hatch.utils.extensions.backgroundDrawable
import com.baidu.hatch.utils.extensions.leftPadding
import com.baidu.hatch.utils.extensions.rightPadding
import com.baidu.hatch.utils.extensions.showToast
import com.baidu.upup.databinding.ActivityChallengeTagSelectBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Cap on keyword characters, enforced by the length filter on etKeyword.
 */
private const val CHALLENGE_TAG_MAX_LEN = 10

class ChallengeTagSearchActivity : UPActivity() {
    /**
     * Inflated on first use in onCreate; NONE mode skips locking, so it must only be touched from
     * the main thread.
     */
    private val binding: ActivityChallengeTagSelectBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityChallengeTagSelectBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place during the base class's own
        // onCreate; onSelectTag relies on event bus delivery.
        isEnableEventBus = true
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.root.setPaddingStatusBarHeight()

        binding.run {
            titleBar.run {
                title = "选择标签"
                showBottomDivider = false
                setLeftText("取消")
                leftTextColor = 0x73757E.opaque
                leftBackIcon.visibility = View.GONE
                setOnClickLeftTextCallback {
                    finish()
                }

                setRightText("完成")
                rightBtn.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    gravity = Gravity.CENTER
                    setPadding(0, 0, 0, 0)
                    leftPadding = 11.dp2px()
                    rightPadding = 11.dp2px()
                    // A 28dp height matches the 28dp basis of the corner radius in
                    // setFinishButtonStyle, so the button becomes a pill.
                    layoutParams.height = 28.dp2px()
                }
                setOnClickRightTextCallback { finish() }
            }

            // Initial style reflects whatever tags TagSelectManager already holds when the screen
            // opens.
            setFinishButtonStyle(TagSelectManager.selectedTags.isNotEmpty())

            btnDel.setOnClickListener {
                // Clearing fires afterTextChanged, which hides this button and sets
                // currentKeywords to an empty string.
                etKeyword.text.clear()
            }

            etKeyword.run {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (s == null) return

                        // Trimmed length ignores whitespace, so a keyword of only spaces hides the
                        // clear button, but the untrimmed text is still passed to tagList below.
                        if (TextUtils.getTrimmedLength(s) > 0) {
                            btnDel.visibility = View.VISIBLE
                        } else {
                            btnDel.visibility = View.GONE
                        }

                        tagList.currentKeywords = s.toString()
                    }

                })

                filters = arrayOf(object : InputFilter.LengthFilter(CHALLENGE_TAG_MAX_LEN) {
                    override fun filter(
                        source: CharSequence?,
                        start: Int,
                        end: Int,
                        dest: Spanned?,
                        dstart: Int,
                        dend: Int
                    ): CharSequence? {
                        // keep is how many characters still fit after dest[dstart, dend) is
                        // replaced. With max 10 and a full dest, an insertion (dend == dstart)
                        // gives 10 - 10 = 0, so the toast shows. A one-character deletion gives 10
                        // - 9 = 1, so no toast appears.
                        val keep: Int = max - ((dest?.length ?: 0) - (dend - dstart))

                        if (keep <= 0) {
                            "最多只能输入10个字".showToast(this@ChallengeTagSearchActivity)
                        }

                        // Truncation is still done by LengthFilter; this override only adds the
                        // warning.
                        return super.filter(source, start, end, dest, dstart, dend)
                    }
                })

                // Asks for the soft keyboard on etKeyword after an 800 ms delay on the main loop,
                // not straight away.
                dispatchMainLoopWork({
                    showInputMethod(this@ChallengeTagSearchActivity, etKeyword)
                }, 800)
            }



            val selectedTags = TagSelectManager.selectedTags

            // Only made visible here; with no tags, the layout's own visibility stays until
            // onSelectTag runs.
            if (selectedTags.isNotEmpty()) {
                tagSelectedLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only changes appearance. When disabled, the text is grey and normal weight on a filled light
     * background. When enabled, it is dark and bold on an outlined background. The corner radius
     * is half of 28dp, so 14dp. The right button's callback still finishes in both states.
     */
    private fun setFinishButtonStyle(enable: Boolean) {
        binding.titleBar.rightBtn?.run {
            if (!enable) {
                setTextColor(0x9FA2A6.opaque)
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                GradientDrawable().apply {
                    cornerRadius = 28.dp2px() / 2f
                    setColor(ColorStateList.valueOf(0xF5F5F6.opaque))

                }.let {
                    backgroundDrawable = it
                }
            } else {
                setTextColor(0x333333.opaque)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                GradientDrawable().apply {
                    cornerRadius = 28.dp2px() / 2f
                    setStroke(1.dp2px(), ColorStateList.valueOf(0xD7D8DD.opaque))
                }.let {
                    backgroundDrawable = it
                }
            }
        }
    }

    /**
     * Runs on the main thread so views can be changed. It reads the shared selection again instead
     * of using event.tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectTag(event: OnChallengeTagSelectEvent) {
        val selectedTags = TagSelectManager.selectedTags

        if (selectedTags.isEmpty()) {
            binding.tagSelectedLayout.visibility = View.GONE
            setFinishButtonStyle(false)
        } else {
            binding.tagSelectedLayout.visibility = View.VISIBLE
            setFinishButtonStyle(true)
        }

        // Clearing also hides btnDel and resets currentKeywords through the text watcher.
        binding.etKeyword.text.clear()
    }

}
