/*
 * initView finds the ViewPager2 and installs a FragmentStateAdapter that sizes itself from modules
 * and leaves page creation to the subclass. It also forwards page selection to the overridable
 * onPageSelected.
 */
package com.comm.res.compat

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.comm.res.R
import com.library.framework.ui.BaseActivity

/**
 * A screen with one page per module in [modules], shown in the layout's ViewPager2 with the id
 * `mViewPager`. Subclasses fill [modules], call `adapter.notifyDataSetChanged()` and create each
 * page in [getFragmentAtPosition].
 */
abstract class BaseViewPagerActivity<T> : BaseActivity() {

    /**
     * Read on every getItemCount, so changes show only after the adapter is notified.
     */
    val modules: MutableList<T> = ArrayList()
    lateinit var mViewPager: ViewPager2
    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FragmentStateAdapter

    override fun initView() {
        mViewPager = findViewById(R.id.mViewPager)
        adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = modules.size

            // FragmentStateAdapter expects a new fragment on each call, so subclasses should not
            // return a cached one.
            override fun createFragment(position: Int): Fragment = getFragmentAtPosition(position)
        }
        mViewPager.adapter = adapter
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@BaseViewPagerActivity.onPageSelected(position)
            }
        })
    }

    abstract fun getFragmentAtPosition(position: Int): Fragment

    open fun onPageSelected(position: Int) {}
}
