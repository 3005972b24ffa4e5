/*
 * Template for fragments. onCreateView just returns the view from getCreateView. Once that view
 * exists, onViewCreated runs initView with it and then initData, so data loading can rely on views
 * that are already wired.
 */
package com.library.framework.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the tab pages: [getCreateView] supplies the view, then [initView] wires it and
 * [initData] loads the page's data.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = getCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs only when the shared debug flag is on; setDebug sets it for all fragments.
        if (debug) Log.d(TAG, "onViewCreated ${javaClass.simpleName}")
        initView(view)
        initData()
    }

    /**
     * Returning null leaves the fragment without a view, and onViewCreated is then not called.
     */
    abstract fun getCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    abstract fun initView(view: View)

    abstract fun initData()

    companion object {
        private const val TAG = "BaseFragment"
        private var debug = false

        @JvmStatic
        fun setDebug(debug: Boolean) {
            this.debug = debug
        }
    }
}
