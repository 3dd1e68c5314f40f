/*
 * Interest tab response with added and unadded tab lists, a version string and raw JSON text, all
 * null by default.
 */
package com.baidu.hatch.bean

import com.baidu.hatch.model.InterestTabEntity

class InterestListResult : BaseBean() {
    var tabsData = Data()

    class Data {
        var tabList: List<InterestTabEntity>? = null
        var unAddedTabList: List<InterestTabEntity>? = null
        var version: String? = null
        var rawJSON: String? = null
    }
}
