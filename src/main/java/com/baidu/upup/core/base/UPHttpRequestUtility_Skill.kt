/*
 * Adds a skill detail request to UPHttpRequestUtility's companion, routed through UPRequest with
 * both outcomes re-posted via dispatchMainLoopWork.
 */
package com.baidu.upup.core.base

import com.baidu.hatch.bean.SkillDetailResult
import com.baidu.hatch.utils.async.dispatchMainLoopWork

fun UPHttpRequestUtility.Companion.reqSkillSecondLevelList(
    skillId: String,
    base: String? = "",
    callback: ((SkillDetailResult?) -> Unit),
    failCallback: ((ErrorInfo) -> Unit)? = null) {
    val cb: ((SkillDetailResult?) -> Unit) = { result: SkillDetailResult? ->
        dispatchMainLoopWork {
            callback(result)
        }
    }
    val failCb: ((ErrorInfo) -> Unit) = { lr ->
        dispatchMainLoopWork {
            failCallback?.invoke(lr)
        }
    }
    // A null base becomes an empty string, so null acts like the default.
    UPRequest(
        { getService().reqSkillDetail(skillId, base ?: "") },
        cb,
        failCb
    )
}
