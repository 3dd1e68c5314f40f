// Stand-in for the maker's feedback SDK (UFO, not served by any registry): the colours of its
// dialogs.
package com.baidu.ufosdk;

public class Theme {
    public static int dialogBackgroundColor = 0xFFFFFFFF;
    public static int buttonTextColor = 0xFF333333;
    public static int buttonTextColorPressed = 0xFF999999;
}
