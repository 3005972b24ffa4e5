/*
 * Header for the SmartRefreshLayout library. The layout reports each state change to
 * onStateChanged and the end of a refresh to onFinish, and both only swap the icon and the text
 * through show. The header's views come from the inflated layout, so the ids looked up in init
 * must exist in it.
 */
package com.comm.res.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.comm.res.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The pull-to-refresh header of the weather pages: an icon and a line telling the state (pull,
 * release, refreshing, then success or failure for a moment).
 */
class PullRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SimpleComponent(context, attrs, defStyle), RefreshHeader {

    private val icon: ImageView
    private val title: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_pull_refresh_header, this, true)
        icon = findViewById(R.id.pull_refresh_icon)
        title = findViewById(R.id.pull_refresh_title)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh ->
                show(R.drawable.weather_icon_pull_refreshing, R.string.pull_refresh_pull)
            RefreshState.ReleaseToRefresh -> show(R.drawable.weather_icon_pull_refreshing, R.string.pull_refresh_release)
            // The running refresh and the moment just after release both show the refreshing text.
            // States not listed leave the views as they are, so the success or failure line set by
            // onFinish stays.
            RefreshState.Refreshing, RefreshState.RefreshReleased ->
                show(R.drawable.weather_icon_refresh, R.string.pull_refresh_refreshing)
            else -> {}
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (success) {
            show(R.drawable.weather_icon_refresh_succeed, R.string.pull_refresh_succeed)
        } else {
            show(R.drawable.weather_icon_refresh_failed, R.string.pull_refresh_failed)
        }
        super.onFinish(refreshLayout, success)
        // The returned milliseconds tell the layout how long to keep the result visible before the
        // header closes.
        return FINISH_DELAY_MS
    }

    private fun show(iconRes: Int, textRes: Int) {
        icon.setImageResource(iconRes)
        title.setText(textRes)
    }

    private companion object {
        const val FINISH_DELAY_MS = 500
    }
}
