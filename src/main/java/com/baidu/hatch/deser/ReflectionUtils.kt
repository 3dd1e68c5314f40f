/*
 * Finds a method by name and parameter types on a class or any of its superclasses, private
 * methods included, and invokes it. It returns a caller-supplied default when no such method
 * exists or the call fails.
 */
package com.baidu.hatch.deser

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {

    @JvmStatic
    private fun getDeclaredMethod(clz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var clazz: Class<*>? = clz

        // The search climbs superclasses but stops before Object, so methods declared only on
        // Object are never found.
        while (clazz != Any::class.java) {
            try {
                return clazz!!.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: Exception) {
                clazz = clazz!!.superclass
                if (clazz == null) {
                    return null
                }
            }

        }

        return null
    }

    @JvmStatic
    fun <T> invokeMethod(obj: T, clz: Class<T>,
                         methodName: String, parameterTypes: Array<Class<*>>, parameters: Array<Any>, dftRtn: Any?): Any? {
        val method = getDeclaredMethod(clz, methodName, *parameterTypes)

        if (method != null) {
            method.isAccessible = true
        }

        try {
            // If the call throws one of the caught exceptions, the trace is printed and dftRtn is
            // returned below.
            return if (method != null) method.invoke(obj, *parameters) else dftRtn
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        return dftRtn
    }
}
