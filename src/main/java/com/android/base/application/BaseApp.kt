/*
 * Records the Application as it is constructed, so instance() can reach it from anywhere
 * afterwards.
 */
package com.android.base.application

import android.app.Application

open class BaseApp : Application() {
    init {
        app = this
    }

    companion object {
        private lateinit var app: BaseApp

        fun instance(): BaseApp = app
    }
}
