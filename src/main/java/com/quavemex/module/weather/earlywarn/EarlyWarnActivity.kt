/*
 * start packs the alerts and the tapped index into the intent. initData rebuilds the list from
 * those extras and, when the intent carries key_content, appends a page holding only that text.
 * initView binds one pager page per list entry and jumps to the index. setContentView creates the
 * ViewPager2 and hands it to TitleBar.Builder.
 */
package com.quavemex.module.weather.earlywarn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.comm.res.R
import com.quavemex.common.data.Alert
import com.library.framework.ui.BaseActivity
import unnamed.TitleBar

/**
 * The warnings in force, one page each, opened at the one tapped. A push's warning text (the
 * "/weather/warn" link, extra key_content) shows as a page of its own.
 */
class EarlyWarnActivity : BaseActivity() {

    private lateinit var pager: ViewPager2
    /**
     * Filled in initData and read by the adapter. It is not changed after the adapter is set.
     */
    private val alerts = ArrayList<Alert>()

    companion object {
        private const val KEY_ALERTS = "key_alerts"
        private const val KEY_INDEX = "key_index"
        private const val KEY_CONTENT = "key_content"

        fun start(context: Context, alerts: List<Alert>?, index: Int) {
            context.startActivity(
                Intent(context, EarlyWarnActivity::class.java)
                    .putExtra(KEY_ALERTS, ArrayList(alerts.orEmpty()))
                    .putExtra(KEY_INDEX, index)
            )
        }
    }

    override fun isLight(): Boolean = false

    override fun setContentView() {
        // The view id lets the pager save and restore its state.
        pager = ViewPager2(this).apply { id = R.id.mViewPager }
        TitleBar.Builder(pager).activity(this).title(getString(R.string.early_warn_title)).build { finish() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (intent.getSerializableExtra(KEY_ALERTS) as? ArrayList<Alert>)?.let { alerts.addAll(it) }
        // The push text goes last, after any alerts from the intent.
        intent.getStringExtra(KEY_CONTENT)?.let { alerts.add(Alert(description = it)) }
    }

    override fun initView() {
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = alerts.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.weather_early_warn_page, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val alert = alerts[position]
                val page = holder.itemView
                page.findViewById<TextView>(R.id.tv_warn_level).apply {
                    // Hidden only when both type and level are null. If just one is present, the
                    // missing one becomes an empty part of the formatted string.
                    visibility = if (alert.type == null && alert.level == null) View.GONE else View.VISIBLE
                    text = getString(R.string.early_warn_level, alert.type.orEmpty(), alert.level.orEmpty())
                }
                page.findViewById<TextView>(R.id.tv_warn_title).text = alert.title
                page.findViewById<TextView>(R.id.tv_warn_time).text =
                    alert.publishTime?.let { getString(R.string.early_warn_publish, it) }
                page.findViewById<TextView>(R.id.tv_warn_content).text = alert.description
            }
        }
        // KEY_INDEX defaults to 0. The jump comes after the adapter is set so the page exists, and
        // false skips the animation.
        pager.setCurrentItem(intent.getIntExtra(KEY_INDEX, 0), false)
    }
}
