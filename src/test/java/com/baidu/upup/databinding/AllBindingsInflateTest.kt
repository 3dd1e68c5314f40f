/*
 * Lists the binding sources on disk, loads each class by name and calls its static inflate through
 * reflection. Every failure is collected, not just the first, and all of them are reported
 * together in one assertion.
 */
package com.baidu.upup.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Every layout a binding class names inflates through that binding: a missing id or a view of the
 * wrong type fails here.
 */
@RunWith(RobolectricTestRunner::class)
class AllBindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        // Fresco is initialised first because its drawee views need it before they can be
        // inflated.
        Fresco.initialize(app)
        // An AppCompat theme, so that layouts using AppCompat attributes and widgets can resolve
        // them.
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        // The path is resolved against the working directory of the test run; list() returns null
        // if the folder is not there, and !! then throws.
        val names = File("src/main/java/com/baidu/upup/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }.sorted()
        for (name in names) {
            val cls = Class.forName("com.baidu.upup.databinding.$name")
            try {
                // Prefers inflate(inflater, parent, attachToParent). Bindings that only have
                // inflate(inflater, parent), as view binding generates for merge roots, use the
                // fallback.
                val binding = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    ?.invoke(null, inflater, FrameLayout(context), false)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                (binding as ViewBinding).root
            } catch (e: Throwable) {
                // Keeps the innermost cause, because reflective invoke wraps the error in
                // InvocationTargetException and inflation errors wrap their cause again.
                val cause = generateSequence(e) { it.cause }.last()
                failures.add("$name: $cause")
            }
        }
        if (failures.isNotEmpty()) throw AssertionError(failures.joinToString("\n"))
    }
}
