/*
 * On the first bind, loads the news channels, builds one tab TextView per channel and selects the
 * first. Each selection recolours the tabs, tells the listener and loads that channel's news into
 * newsAdapter. channels is the shared state: empty means not yet loaded, and once it is set, later
 * binds and late replies are ignored. The shared newsTabs list is rewritten with the channel names
 * at the same time.
 */
package com.quavemex.module.weather.holder

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.comm.res.R
import com.comm.res.databinding.WeatherNewsCategoryBinding
import com.quavemex.common.data.NewsCategoryData
import com.quavemex.common.data.biz.NewsChannel
import com.quavemex.common.data.newsTabs
import com.quavemex.module.weather.adapter.NewsItemAdapter
import com.quavemex.module.weather.home.view.ChildRecyclerView
import unnamed.AppRepository
import unnamed.HotNewsRepository

/**
 * ViewHolder: 天气资讯. The server's news channels as tabs (their names kept in [newsTabs]) over
 * the list of the selected channel's recent news; a selection is told to [listener].
 */
class NewsCategoryViewHolder(
    private val activity: FragmentActivity,
    private val binding: WeatherNewsCategoryBinding,
    private val listener: ChannelSelectListener
) : BaseViewHolder<NewsCategoryData>(binding.root) {

    /**
     * Called for every selection, including the automatic first one. The name is "" when the
     * channel has none.
     */
    interface ChannelSelectListener {
        fun onChannelSelected(position: Int, name: String)
    }

    private val newsAdapter = NewsItemAdapter(activity)
    private var channels: List<NewsChannel> = emptyList()

    init {
        binding.newsRecyclerView.adapter = newsAdapter
    }

    override fun bindData(data: NewsCategoryData) {
        // Once the channels are in, later binds skip the request, so the tabs are built only once
        // per holder.
        if (channels.isNotEmpty()) return
        AppRepository().getNewsChannels().observe(activity) { resp ->
            val list = resp.data()
            // channels is checked again here because several binds before the first reply each
            // start a request. Only the first good reply builds the tabs.
            if (!resp.isSuccess || list.isNullOrEmpty() || channels.isNotEmpty()) return@observe
            channels = list
            newsTabs.clear()
            // A null name is stored as "" so newsTabs keeps one entry per tab, in tab order.
            newsTabs.addAll(list.map { it.name ?: "" })
            binding.newsTabLayout.removeAllViews()
            list.forEachIndexed { index, channel ->
                binding.newsTabLayout.addView(TextView(activity).apply {
                    text = channel.name
                    textSize = 15f
                    gravity = Gravity.CENTER
                    setPadding(36, 0, 36, 0)
                    setOnClickListener { select(index) }
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
            }
            // The first channel is selected as soon as the tabs exist.
            select(0)
        }
    }

    private fun select(position: Int) {
        // Tab index equals channel index, since both come from the same list in order.
        for (i in 0 until binding.newsTabLayout.childCount) {
            (binding.newsTabLayout.getChildAt(i) as TextView).setTextColor(
                ContextCompat.getColor(activity, if (i == position) R.color.color_app_theme else R.color.color_app_main_text)
            )
        }
        val channel = channels[position]
        listener.onChannelSelected(position, channel.name ?: "")
        // A failed reply leaves the current list in place, while a successful reply with null data
        // empties it.
        HotNewsRepository().fetchHotNews(null, channel.code, 7, 1, 20, null, 0).observe(activity) { resp ->
            if (resp.isSuccess) newsAdapter.setData(resp.data() ?: emptyList())
        }
    }

    /**
     * Hands the inner news list to the code that owns this holder.
     */
    fun getCurrentChildRecyclerView(): ChildRecyclerView? = binding.newsRecyclerView
}
