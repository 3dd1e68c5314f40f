/*
 * AppCompatImageView subclass with no added behaviour; @JvmOverloads supplies the constructors
 * that XML inflation and Java callers need.
 */
package com.baidu.hatch.baseui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class UPImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle)
