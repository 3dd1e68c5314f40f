/*
 * Edits either a user name or a signature, chosen by the "type" intent extra, starting from the
 * text in the "title" extra. The title bar's right button confirms the edit: it posts an
 * EditUserInfoEvent with the type and entered text on the default EventBus and closes the screen.
 * The left text closes the screen without posting. Every text change updates the length counter
 * and re-runs checkCanConfirm, which allows confirming only for 2 to 30 characters; a name must
 * also come through stringFilter unchanged.
 */
package com.baidu.upup.ui.me

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.hatch.ui.base.UPActivity
import com.baidu.hatch.utils.extensions.dp2px
import com.baidu.hatch.utils.extensions.setTextColorResource
import com.baidu.hatch.utils.extensions.setTextResource
import com.baidu.upup.R
import com.baidu.upup.databinding.ActivityEditUserInfoBinding
import com.baidu.hatch.utils.setPaddingStatusBarHeight
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class EditUserInfoActivity : UPActivity(){
    private var type = TYPE_NAME
    private var content = ""

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEditUserInfoBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing extra falls back to name mode; any value other than TYPE_NAME is treated as a
        // signature by the branches below.
        type = intent.getStringExtra("type") ?: TYPE_NAME
        content = intent.getStringExtra("title") ?: ""
        binding.titleBar.setPaddingStatusBarHeight()
        initTitle()
        initView()
    }

    private fun initTitle(){
        binding.titleBar.apply {
            setOnClickLeftTextCallback {
                finish()
            }
            leftBackIcon.isVisible = false
            setShowBottomDivider(false)
            setLeftText(resources.getString(R.string.me_cancel))
            if(type == TYPE_NAME){
                setTitle(resources.getString(R.string.me_edit_name))
            }else{
                setTitle(resources.getString(R.string.me_edit_sign))
            }
            rightBtn.apply {
                setTextResource(R.string.me_finish)
                setBackgroundResource(R.drawable.bg_round_f4)
                isVisible = true
                setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f)
                setTextColorResource(R.color.color_9CA0AE)
                setPadding(0,0,0,0)
                // Requires the button's parent to use RelativeLayout.LayoutParams, or this cast
                // throws; the button is sized to 54 by 24 dp and centred vertically.
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    height = dp2px(24)
                    width = dp2px(54)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setOnClickListener {
                    if(type == TYPE_NAME){
                        // Rejects the name if filtering changes it: "ab!" becomes "ab", so a toast
                        // is shown and nothing is posted, while "ab12" passes unchanged. Any space
                        // fails too, because the filter drops it.
                        var tempStr = stringFilter(binding.etContent.text.toString())
                        if(tempStr != binding.etContent.text.toString()){
                            UniversalToast.makeText(this@EditUserInfoActivity,"不能输入符号").show()
                            return@setOnClickListener
                        }
                    }
                    EventBus.getDefault().post(EditUserInfoEvent(type,binding.etContent.text.toString()))
                    this@EditUserInfoActivity.finish()
                }
            }
        }
    }
    private fun initView(){
        if(type == TYPE_NAME){
            binding.etContent.hint = resources.getString(R.string.me_name_tip)
        }else{
            binding.etContent.hint = resources.getString(R.string.me_sign_tip)
        }
        binding.etContent.setText(content)
        binding.etContent.requestFocus()
        // Shows the starting length before any edit has happened.
        binding.tvLength.text = resources.getString(R.string.me_text_length,content.length)
        binding.etContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the length from the edited text, so the counter follows every keystroke,
                // paste or deletion.
                binding.tvLength.text = resources.getString(R.string.me_text_length,s?.length)
                checkCanConfirm()
            }

        })
    }
    /**
     * Length counts UTF-16 chars: one char greys the button and makes it unclickable, 2 through 30
     * chars switch it to the darker, clickable style, and 31 disables it again.
     */
    private fun checkCanConfirm() : Boolean{
        val length = binding.etContent.text.length
        if(length < 2 || length > 30){
            binding.titleBar.rightBtn.apply {
                setTextColorResource(R.color.color_9CA0AE)
                setBackgroundResource(R.drawable.bg_round_f4)
                isClickable = false
            }
            return false
        }else{
            binding.titleBar.rightBtn.apply {
                setTextColorResource(R.color.color_222222)
                setBackgroundResource(R.drawable.me_follow_bg)
                isClickable = true
            }
            return true
        }
    }

    companion object {
        const val TYPE_NAME = "type_name"
        const val TYPE_SIGN = "type_sign"

        // Removes everything except Latin letters, digits and CJK characters, then trims
        fun stringFilter(str: String): String {
            val regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"
            val p = Pattern.compile(regEx)
            val m = p.matcher(str)
            return m.replaceAll("").trim()
        }
    }


}
