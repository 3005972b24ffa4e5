/*
 * Plain adapter for a list of HotInfo news entries, each row showing the entry's title and source.
 * setData replaces the whole list and redraws every row.
 */
package com.quavemex.module.weather.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.databinding.WeatherListItemNewsBinding
import com.quavemex.common.data.biz.HotInfo

class NewsItemAdapter(private val context: Context) : RecyclerView.Adapter<NewsItemAdapter.ViewHolder>() {

    private val list = ArrayList<HotInfo>()

    inner class ViewHolder(val binding:WeatherListItemNewsBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list show
     * only after the next call; then every row is redrawn.
     */
    fun setData(data: List<HotInfo>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(WeatherListItemNewsBinding.inflate(LayoutInflater.from(context)))
    }

    override fun getItemCount() = list.size
    /**
     * Title and source come from the entry at this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.tvNewsTitle.text = list[position].title
        holder.binding.tvNewsSource.text = list[position].source
    }
}
