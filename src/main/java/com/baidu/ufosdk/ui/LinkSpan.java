/*
 * A clickable span that draws its text in a fixed color and, when tapped, logs the text and hands
 * it to an optional LinkClickListener.
 */
package com.baidu.ufosdk.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.ufosdk.util.LogUtil;

public final class LinkSpan extends ClickableSpan
{
    private int linkColor = 0xff4b9efa;// 字体颜色
    private String text;// 要连接的文字
    private LinkClickListener listener;

    public LinkSpan(String text, LinkClickListener listener)
    {
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget)
    {
        LogUtil.log("text clicked!!!" + text);
        if (listener != null)
            listener.onLinkClick(text);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // super applies the default link styling, then the color is replaced with linkColor, so
        // the underline stays.
        super.updateDrawState(ds);
        ds.setColor(linkColor);
    }
}
