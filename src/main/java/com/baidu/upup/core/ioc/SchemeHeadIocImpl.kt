/*
 * Reports an empty string as the scheme head to the united scheme security layer.
 */
package com.baidu.upup.core.ioc

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.unitedscheme.security.ISchemeHeadIoc

@Service
@Singleton
class SchemeHeadIocImpl : ISchemeHeadIoc {
    override fun getSchemeHead(): String {
        return ""
    }
}
