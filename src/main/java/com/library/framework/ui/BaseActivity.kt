/*
 * Template for every screen: onCreate runs fixed steps that a subclass fills in. The status-bar
 * style is applied right after the content is set and before initData, so isLight must not depend
 * on anything initData prepares.
 */
package com.library.framework.ui

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Base of the app's screens. onCreate runs [setContentView], then [initData] and then [initView],
 * so a screen's data (a map, a view model, observers) is ready before its views are wired.
 * The status-bar style follows [isLight]: dark icons for a light screen, light icons otherwise.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (debug) Log.d(TAG, "onCreate ${javaClass.simpleName}")
        setContentView()
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight()
        initData(savedInstanceState)
        initView()
    }

    /** Inflates the screen and hands it to one of the setContentView overloads. */
    abstract fun setContentView()

    abstract fun initData(savedInstanceState: Bundle?)

    abstract fun initView()

    /** True for a screen with a light status bar (dark icons). */
    open fun isLight(): Boolean = true

    companion object {
        private const val TAG = "BaseActivity"
        /**
         * One flag shared by all screens and set through setDebug. When it is on, each screen logs
         * its creation.
         */
        private var debug = false

        /**
         * JvmStatic lets Java call BaseActivity.setDebug without going through Companion.
         */
        @JvmStatic
        fun setDebug(debug: Boolean) {
            this.debug = debug
        }
    }
}
