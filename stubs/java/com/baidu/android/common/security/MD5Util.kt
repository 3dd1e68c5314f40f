// Stand-in for the maker's MD5 helper (com.baidu.android.common.security, not served by any registry): the MD5
// digest of some bytes as hex text.
package com.baidu.android.common.security

import java.security.MessageDigest

object MD5Util {
    @JvmStatic
    fun toMd5(bytes: ByteArray, upperCase: Boolean): String {
        val hex = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        return if (upperCase) hex.uppercase() else hex
    }
}
