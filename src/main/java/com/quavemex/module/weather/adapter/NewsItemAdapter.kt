package com.quavemex.module.weather.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.databinding.WeatherListItemNewsBinding

class NewsItemAdapter(private val context: Context) : RecyclerView.Adapter<NewsItemAdapter.ViewHolder>() {

    inner class ViewHolder(binding:WeatherListItemNewsBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * With no parent passed, the root's layout_ attributes are not applied, and RecyclerView
         * gives the row default layout params.
         */
        val lifeBinding = WeatherListItemNewsBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(lifeBinding)
    }

    /**
     * Always ten rows. Nothing is bound to them, so each row shows the layout as inflated.
     */
    override fun getItemCount() = 10
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }
}
