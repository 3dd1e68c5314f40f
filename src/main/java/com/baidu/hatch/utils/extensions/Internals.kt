package com.baidu.hatch.utils.extensions

/**
 * 只写属性的 getter：读取即抛出
 */
fun noGetter(): Nothing = throw AnkoException("Property does not have a getter")
