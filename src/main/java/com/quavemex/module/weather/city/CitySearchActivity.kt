/*
 * Searches cities by name and follows the one picked. Each text change sends the trimmed text to
 * WeatherRepository, and the answer fills CityListAdapter. A tap saves the city in
 * AttentionCityStore and makes it current. Both the title-bar back and the system back go through
 * leave, which closes the page only when some city is followed.
 */
package com.quavemex.module.weather.city

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.comm.res.databinding.WeatherCitySearchForgetAddCityDialogBinding
import com.library.framework.ui.BaseActivity
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.CurrentCity
import unnamed.AttentionCityStore
import unnamed.EditCityTracker
import unnamed.TitleBar
import unnamed.WeatherRepository

/**
 * City search: the typed name is searched on the server; a tap follows that city and shows it on
 * the home tab. Leaving with no city followed is held back by the "no city yet" dialog.
 */
class CitySearchActivity : BaseActivity() {

    private val repository = WeatherRepository()
    private val adapter = CityListAdapter { add(it) }

    override fun isLight() = false

    override fun setContentView() {
        TitleBar.Builder(layoutInflater.inflate(R.layout.weather_city_search_activity, null))
            .activity(this).title(getString(R.string.city_search_title)).build { leave() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registering this callback replaces the default back behaviour, so the system back also
        // goes through leave.
        onBackPressedDispatcher.addCallback(this) { leave() }
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_city_search_result).apply {
            layoutManager = LinearLayoutManager(this@CitySearchActivity)
            adapter = this@CitySearchActivity.adapter
        }
        val input = findViewById<EditText>(R.id.et_city_search)
        input.doAfterTextChanged { search(it.toString().trim(), input) }
    }

    private fun search(keyword: String, input: EditText) {
        // Empty text clears the results and hides the none-found text without sending a request.
        if (keyword.isEmpty()) {
            show(emptyList(), false)
            return
        }
        EditCityTracker.trackSearchCity()
        // Each change starts its own request. An answer whose keyword no longer matches the field
        // is dropped, so a late answer for older text cannot replace newer results.
        repository.searchCity(keyword).observe(this) { result ->
            if (keyword != input.text.toString().trim()) return@observe
            if (result.isSuccess) {
                // Results become AttentionCityEntity with the default city_id 0 and isLocationCity
                // false; an empty list shows the none-found text.
                val cities = result.data().list.map { AttentionCityEntity(areaCode = it.areaCode, cityName = it.cityName, street = it.address) }
                show(cities, cities.isEmpty())
            } else {
                result.showError()
            }
        }
    }

    private fun show(cities: List<AttentionCityEntity>, noneFound: Boolean) {
        adapter.cities = cities
        findViewById<View>(R.id.tv_city_search_empty).visibility = if (noneFound) View.VISIBLE else View.GONE
    }

    /** The city is followed and becomes current, so the home tab turns to it. */
    private fun add(city: AttentionCityEntity) {
        // The current city is taken from what saveCity returns, not from the tapped row.
        val saved = AttentionCityStore.saveCity(city)
        CurrentCity.setCityName(saved.cityName ?: "")
        CurrentCity.setAreaCode(saved.areaCode)
        finish()
    }

    private fun leave() {
        // If any city is followed, the page closes. Otherwise the dialog opens, and its button
        // only dismisses it, so the user stays on this page.
        if (AttentionCityStore.queryCities().isNotEmpty()) {
            finish()
            return
        }
        val dialog = Dialog(this)
        val binding = WeatherCitySearchForgetAddCityDialogBinding.inflate(layoutInflater)
        binding.btnSelectCity.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }
}
