/*
 * Lists the followed cities from AttentionCityStore and hands the tapped one to the caller's
 * block. The list is read once, when the view is created, so a city followed while the dialog is
 * open is not shown.
 */
package com.quavemex.module.weather.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.module.weather.city.CityListAdapter
import unnamed.AttentionCityStore

/** Picks one of the followed cities for the 45-day and day pages; the pick goes to [block]. */
class Day45SwitchCityDialog(private val block: ((AttentionCityEntity) -> Unit)? = null) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.weather_switch_city_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.iv_switch_city_close).setOnClickListener { dismiss() }
        view.findViewById<RecyclerView>(R.id.rv_switch_city).apply {
            layoutManager = LinearLayoutManager(context)
            // A tap dismisses the dialog first and then calls block. With a null block, a tap only
            // closes the dialog.
            adapter = CityListAdapter { city ->
                dismiss()
                block?.invoke(city)
            }.apply { cities = AttentionCityStore.queryCities() }
        }
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a plain commit would throw. In that case the dialog is not restored with
        // the saved state.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
