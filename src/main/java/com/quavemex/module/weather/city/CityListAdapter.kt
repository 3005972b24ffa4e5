/*
 * Shows a list of cities. The contents and the delete callback are both replaced by assignment,
 * and each assignment redraws every row, so the delete buttons appear or vanish at once.
 */
package com.quavemex.module.weather.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.quavemex.common.data.AttentionCityEntity

/**
 * Rows of cities (name, address, the location mark); a tap goes to [onClick]. While [onDelete] is
 * set, each row shows a delete button that hands its city there.
 */
class CityListAdapter(private val onClick: (AttentionCityEntity) -> Unit) : RecyclerView.Adapter<CityListAdapter.Holder>() {

    var cities: List<AttentionCityEntity> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onDelete: ((AttentionCityEntity) -> Unit)? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.weather_city_list_item, parent, false))

    override fun getItemCount() = cities.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val city = cities[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_city_name).text = city.cityName
        view.findViewById<TextView>(R.id.tv_city_address).text = city.street
        // The location mark is shown only for a city whose isLocationCity is true.
        view.findViewById<View>(R.id.iv_city_location).visibility = if (city.isLocationCity) View.VISIBLE else View.GONE
        // The callback is read once at bind time. Because setting onDelete rebinds every row, each
        // button's captured value matches the current mode.
        val delete = onDelete
        view.findViewById<View>(R.id.iv_city_delete).apply {
            visibility = if (delete == null) View.GONE else View.VISIBLE
            // Listeners are set on every bind, so a recycled row always acts on the city it now
            // shows.
            setOnClickListener { delete?.invoke(city) }
        }
        view.setOnClickListener { onClick(city) }
    }
}
