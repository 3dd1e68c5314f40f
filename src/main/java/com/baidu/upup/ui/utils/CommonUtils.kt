package com.baidu.upup.ui.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.android.WrappedClipboardManager
import com.baidu.upup.UpUpApplication
import java.util.regex.Pattern

// Base64-encoded regular expression for the word command
const val WORD_COMMAND_PRESET_REGEX = "XF5bIyRhLXpBLVowLTldezEwfVxe"
fun checkWordCommandValid(context: Context?): Boolean {
    // The pattern is decoded from Base64 as UTF-8 and recompiled on every call.
    val regrix =String(Base64.decode(WORD_COMMAND_PRESET_REGEX,Base64.DEFAULT),Charsets.UTF_8)
    val clipboardManager = WrappedClipboardManager.newInstance(context);
    val str = clipboardManager.text
    val p = Pattern.compile(regrix)
    var isValid = false
    if(!str.isNullOrEmpty()){
        val m = p.matcher(str)
        // find succeeds on a match anywhere in the text, not only the whole string; null or empty
        // clipboard text leaves the result false.
        isValid = m.find()
    }
    return isValid
}


fun copyToClipBoard(context: Context, copiedText:String,showToast:Boolean = true){
    val clipboard = UpUpApplication.context.getSystemService(ClipboardManager::class.java)
    // The copied text also serves as the clip's label.
    val clipData = ClipData.newPlainText(copiedText,copiedText)
    // Without a clipboard service nothing is copied and no toast appears.
    if(clipboard!=null){
        clipboard.setPrimaryClip(clipData)
        if(showToast){
            UniversalToast.makeText(context,"复制成功！").showToast()
        }
    }
}


fun getCopiedURL():String? {
    try {
        val cb: ClipboardManager? = UpUpApplication.context.getSystemService(ClipboardManager::class.java)
        // Only the first clip item is read; a missing clip or item yields null through the safe
        // calls.
        val copiedURL  = cb?.primaryClip?.getItemAt(0)?.text?.toString()
        copiedURL?.let {
            if(it.length > 0 && it.startsWith("yoopu://")){
                return copiedURL
            }
        }
    }catch (e:Exception){
        e.printStackTrace()
        return null;
    }
    return null;
}

fun parseClipSchema(copiedUrl:String?){
    copiedUrl?.let {
        // The link becomes the data of an ACTION_VIEW intent before being handed on.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(copiedUrl))
        UpUpApplication.context.parseSchemeIntentData(intent, null, "clip", false)
    }

}
