/*
 * Pairs a layout string with an entity of any HAObjectEntity subclass.
 */
package com.baidu.hatch.model

class MixedDataEntity {
    var layout: String? = null
    var entity: HAObjectEntity? = null
}
