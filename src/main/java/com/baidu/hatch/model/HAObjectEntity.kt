/*
 * Base for model entities: serializable, shallow-copied by Object.clone, and valid unless a
 * subclass overrides isValid.
 */
package com.baidu.hatch.model

import com.google.gson.JsonObject
import java.io.Serializable

open class HAObjectEntity : Serializable, Cloneable {
    constructor()

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    open fun isValid(): Boolean = true

    constructor(data: JsonObject) {}
}
