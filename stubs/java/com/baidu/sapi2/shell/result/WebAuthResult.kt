// Stand-in for the maker's passport SDK web-auth result (not served by any registry): the outcome of a login page.
package com.baidu.sapi2.shell.result

import com.baidu.sapi2.result.SapiResult

class WebAuthResult(code: Int = 0, msg: String? = null) : SapiResult(code, msg)
