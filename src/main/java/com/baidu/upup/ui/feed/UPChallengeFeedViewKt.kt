/*
 * Gives a MagicIndicator a CommonNavigator whose count and titles read the given tab map each time
 * they are requested, so after notifyDataSetChanged the strip reflects later edits to that same
 * map. A click on each title passes its position to the optional listener.
 */
package com.baidu.upup.ui.feed

import android.content.Context
import com.baidu.hatch.baseui.getCommonPagerIndicator
import com.baidu.hatch.baseui.getCommonPagerTitleView
import com.baidu.hatch.utils.extensions.dp2px
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

internal fun MagicIndicator.setupChallengeFeedMagicIndicator(
    tabs: LinkedHashMap<String, String>,
    itemClickListener: ((Int) -> Unit)?
) {
    navigator = CommonNavigator(context).apply {
        // With adjust mode off, titles keep their natural width and the strip scrolls, rather than
        // the titles sharing the width equally.
        isAdjustMode = false
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabs.size
            override fun getIndicator(context: Context): IPagerIndicator = getCommonPagerIndicator(context)
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The title is the value for the index-th key, or null when the index is past the
                // end.
                return getCommonPagerTitleView(
                    context,
                    tabs.keys.elementAtOrNull(index)?.let { tabs[it] },
                    dp2px(14)
                ).apply {
                    setOnClickListener {
                        itemClickListener?.invoke(index)
                    }
                }
            }
        }
    }
}
