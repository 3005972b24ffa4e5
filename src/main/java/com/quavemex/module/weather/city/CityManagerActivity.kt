/*
 * Lists the followed cities from AttentionCityStore and makes a chosen city current through
 * CurrentCity. The list is read again on every resume, so cities added on the search page appear
 * on return. Edit mode is simply the adapter's onDelete being set, and the edit button's text
 * follows it.
 */
package com.quavemex.module.weather.city

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.library.framework.ui.BaseActivity
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.CurrentCity
import unnamed.AttentionCityStore
import unnamed.EditCityTracker
import unnamed.TitleBar

/**
 * The followed cities: a tap shows that city on the home tab; in edit mode a city can be deleted;
 * "add city" opens the city search.
 */
class CityManagerActivity : BaseActivity() {

    private val adapter = CityListAdapter { open(it) }

    override fun isLight() = false

    override fun setContentView() {
        TitleBar.Builder(layoutInflater.inflate(R.layout.weather_city_manager_activity, null))
            .activity(this).title(getString(R.string.city_manager_title)).build { finish() }
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_city_list).apply {
            layoutManager = LinearLayoutManager(this@CityManagerActivity)
            adapter = this@CityManagerActivity.adapter
        }
        val edit = findViewById<TextView>(R.id.tv_city_edit)
        edit.setOnClickListener {
            EditCityTracker.trackEditCity()
            // Toggles edit mode: sets the delete callback when none is set and clears it
            // otherwise. The label below is then chosen from the new state.
            adapter.onDelete = if (adapter.onDelete == null) { city -> delete(city) } else null
            edit.setText(if (adapter.onDelete == null) R.string.city_manager_edit else R.string.city_manager_done)
        }
        findViewById<TextView>(R.id.tv_add_city).setOnClickListener {
            EditCityTracker.trackAddCity()
            startActivity(Intent(this, CitySearchActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the store so the list reflects changes made while this page was hidden.
        adapter.cities = AttentionCityStore.queryCities()
        EditCityTracker.onPageShown()
    }

    override fun onPause() {
        super.onPause()
        EditCityTracker.onPageHidden()
    }

    private fun delete(city: AttentionCityEntity) {
        EditCityTracker.trackDeleteCity(city.cityName)
        AttentionCityStore.deleteCity(city)
        adapter.cities = AttentionCityStore.queryCities()
        // When the deleted city was current, the first remaining city becomes current. If no city
        // is left, the current city stays as it was.
        if (city.areaCode == CurrentCity.areaCode) adapter.cities.firstOrNull()?.let { show(it) }
    }

    private fun open(city: AttentionCityEntity) {
        show(city)
        finish()
    }

    /** The home tab turns to the city that becomes current (and reloads its list). */
    private fun show(city: AttentionCityEntity) {
        // A null name is stored as empty; the name is set before the area code.
        CurrentCity.setCityName(city.cityName ?: "")
        CurrentCity.setAreaCode(city.areaCode)
    }
}
