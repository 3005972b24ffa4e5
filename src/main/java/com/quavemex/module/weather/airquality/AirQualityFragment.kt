/*
 * Loads and shows the air quality of the current city. The fragment sends CurrentCity's area code
 * to the view model, whose MediatorLiveData forwards the latest request's answer to the fragment's
 * observer. showRows then turns that answer into a flat list of AqiRow, which RowAdapter draws. A
 * pull-down, or a resume with a different city, starts a new load.
 */
package com.quavemex.module.weather.airquality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.comm.res.R
import com.comm.res.databinding.WeatherFragmentAirQualityBinding
import com.library.framework.ui.BaseFragment
import com.quavemex.common.data.AirQualityEntity
import com.quavemex.common.data.CurrentCity
import com.quavemex.module.weather.home.vm.BaseViewModel
import unnamed.DateFormatUtil
import unnamed.Resource
import unnamed.WeatherResourceMapper
import java.util.Date

/** The air quality of one area from the server. */
class AirQualityViewModel : BaseViewModel() {
    private val data = MediatorLiveData<Resource<AirQualityEntity>>()
    private var source: LiveData<Resource<AirQualityEntity>>? = null

    val airQuality: LiveData<Resource<AirQualityEntity>> get() = data

    fun load(areaCode: String) {
        // The previous request's LiveData is detached first, so a slower earlier answer cannot
        // overwrite the newer one.
        source?.let { data.removeSource(it) }
        val next = getRepository().requestAirQuality(areaCode)
        source = next
        data.addSource(next) { data.value = it }
    }
}

/**
 * The air-quality tab: today's AQI with its level and colour, the hours and days ahead and the
 * health advice of the current city; pulling down reloads them.
 */
class AirQualityFragment : BaseFragment() {
    private lateinit var mBinding: WeatherFragmentAirQualityBinding
    private val mViewModel by viewModels<AirQualityViewModel>()
    private val rows = ArrayList<AqiRow>()
    /**
     * The area code last loaded, compared in onResume; it starts empty.
     */
    private var shownAreaCode = ""

    /** One line of the list: a name, and a value shown on its level's colour when there is one. */
    class AqiRow(val name: String, val value: String? = null, val color: Int? = null, val detail: String? = null)

    override fun getCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = WeatherFragmentAirQualityBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView(view: View) {
        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.mRecyclerView.adapter = RowAdapter()
        mBinding.mSmartRefreshLayout.setOnRefreshListener { load() }
    }

    override fun initData() {
        // Observed with the view lifecycle, so answers that arrive after the view is destroyed
        // never reach the binding.
        mViewModel.airQuality.observe(viewLifecycleOwner) { resource ->
            mBinding.mSmartRefreshLayout.finishRefresh(resource.isSuccess)
            // The refresh spinner ends on every answer and is marked failed unless the answer
            // succeeded. A failure shows its error and leaves the rows as they were, as does a
            // success without data.
            if (!resource.isSuccess) {
                resource.showError()
                return@observe
            }
            showRows(resource.data ?: return@observe)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the city has changed since the last load. An empty current code equals
        // the initial empty value, so nothing loads until a city is set.
        if (shownAreaCode != CurrentCity.areaCode) load()
    }

    private fun load() {
        shownAreaCode = CurrentCity.areaCode
        mBinding.toolbar.title = "空气质量 ${CurrentCity.cityName}"
        // The title is updated even when the code is empty, but no request is sent in that case.
        if (shownAreaCode.isNotEmpty()) mViewModel.load(shownAreaCode)
    }

    /**
     * Truncates the AQI, so 57.8 gives "57 " followed by aqiText(57).
     */
    private fun level(aqi: Double) = "${aqi.toInt()} ${WeatherResourceMapper.aqiText(aqi.toInt())}"

    private fun showRows(entity: AirQualityEntity) {
        // Rebuilds all rows each time. A section and its header row are added only when its list
        // is non-null and non-empty; header rows have no value, so their value view is hidden.
        rows.clear()
        rows += AqiRow("今日空气质量", level(entity.aqi), WeatherResourceMapper.aqiColor(entity.aqi), entity.aqiDesc)
        entity.hours72?.hours?.takeIf { it.isNotEmpty() }?.let { hours ->
            rows += AqiRow("未来72小时")
            // A numeric hour date is read as epoch milliseconds and formatted as MM/dd HH:mm.
            // Other text is shown as is, and a null date shows as empty.
            hours.forEach { hour ->
                val time = hour.date?.toLongOrNull()?.let { DateFormatUtil.format("MM/dd HH:mm", Date(it)) } ?: hour.date.orEmpty()
                rows += AqiRow(time, level(hour.aqi.toDouble()), WeatherResourceMapper.aqiColor(hour.aqi.toDouble()))
            }
        }
        entity.days?.takeIf { it.isNotEmpty() }?.let { days ->
            rows += AqiRow("未来空气质量")
            days.forEach { day ->
                rows += AqiRow(DateFormatUtil.format("MM月dd日", Date(day.date)), level(day.airAqi), WeatherResourceMapper.aqiColor(day.airAqi))
            }
        }
        entity.healthAdvice?.takeIf { it.isNotEmpty() }?.let { advice ->
            rows += AqiRow("健康建议")
            // Advice rows show brief as an uncoloured value and details as the detail line.
            advice.forEach { rows += AqiRow(it.name.orEmpty(), it.brief, null, it.details) }
        }
        mBinding.mRecyclerView.adapter?.notifyDataSetChanged()
    }

    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.weather_air_quality_row, parent, false)
        ) {}

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_aqi_row_name).text = row.name
            view.findViewById<TextView>(R.id.tv_aqi_row_value).apply {
                text = row.value
                visibility = if (row.value == null) View.GONE else View.VISIBLE
                // Clearing the background when there is no colour stops a recycled row from
                // keeping another row's colour. The visibilities are reset both ways for the same
                // reason.
                if (row.color != null) setBackgroundColor(row.color) else background = null
            }
            view.findViewById<TextView>(R.id.tv_aqi_row_detail).apply {
                text = row.detail
                visibility = if (row.detail.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
