/*
 * List adapter for life-index entries that works out row changes with LifeIndexDiffCallback and
 * binds each row through its ViewHolder. Each row loads its icon with Glide, shows name and brief
 * with a fallback for null, and passes its entry to the constructor's callback when tapped.
 */
package com.quavemex.module.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.comm.res.R
import com.comm.res.databinding.WeatherLifeIndexListItemBinding
import com.quavemex.common.data.LifeIndexEntity
import unnamed.LifeIndexDiffCallback

class LifeIndexAdapter(private val callback: (LifeIndexEntity)->Unit) :
    ListAdapter<LifeIndexEntity, LifeIndexAdapter.ViewHolder>(LifeIndexDiffCallback()) {

    class ViewHolder(val binding: WeatherLifeIndexListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Glide shows this same drawable while loading, when iconUrl is null and when the load
         * fails.
         */
        private val requestOptions = RequestOptions()
            .placeholder(R.drawable.weather_live_index_icon_fishing)
            .fallback(R.drawable.weather_live_index_icon_fishing)
            .error(R.drawable.weather_live_index_icon_fishing)
        /**
         * Each bind replaces both the text and the click listener, so a recycled row reports its
         * current entry and not the one it showed before.
         */
        fun bind(item: LifeIndexEntity, callback: (LifeIndexEntity)->Unit) {
            Glide.with(binding.root.context)
                .load(item.iconUrl)
                .apply(requestOptions)
                .into(binding.lifeIndexIcon)
            // Shows "--" when name or brief is null.
            binding.lifeIndexName.text = item.name ?: "--"
            binding.lifeIndexSuggest.text = item.brief ?: "--"
            binding.lifeIndexRoot.setOnClickListener {
                callback(item)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item,callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = WeatherLifeIndexListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }
}
