// Stand-in for the maker's base runtime (not served by any registry): holds the application that
// the app hands it at start, and gives it out as the global context.
package com.baidu.searchbox.common.runtime

import android.app.Application
import android.content.Context

object AppRuntime {
    private lateinit var application: Application

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun getApplication(): Application = application

    @JvmStatic
    fun getAppContext(): Context = application
}
