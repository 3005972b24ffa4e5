/*
 * newInstance puts the city in the arguments. initData reads it back and subscribes to the view
 * model's weather list and live weather, and the first onResume starts the load through
 * requestData. Pull to refresh reloads and, for the location city, also runs relocate, which may
 * swap the page's city. The scroll listener turns the distance left to the bottom into a title
 * alpha and a pinned flag, which are stored in uiDataStore and HomeScrollState and passed to the
 * listener.
 */
package com.quavemex.module.weather.home

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.comm.regular.PermissionHelper
import com.comm.res.R
import com.quavemex.common.data.AttentionCityEntity
import com.quavemex.common.data.NewsCategoryData
import com.quavemex.common.data.WeatherVO
import com.quavemex.module.weather.adapter.HomeMultiTypeAdapter
import com.quavemex.module.weather.home.view.ParentRecyclerView
import com.quavemex.module.weather.home.vm.WeatherViewModel
import com.library.framework.ui.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.HomeScrollState
import unnamed.HostWeatherListener
import unnamed.LocationHelper
import unnamed.LocationUtil
import unnamed.WeatherUIDataProxy

/**
 * The home page of one followed city: its weather cards from WeatherViewModel in a
 * ParentRecyclerView, pull to refresh. It loads itself the first time it is the page shown, and
 * tells the home tab (its parent, a HostWeatherListener) when it is shown, loaded and scrolled.
 */
class WeatherFragment : BaseFragment() {

    companion object {
        private const val KEY_CITY = "city"

        fun newInstance(city: AttentionCityEntity) = WeatherFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_CITY, city) }
        }
    }

    /**
     * Public copy of this page's last scroll state, loaded flag and live weather.
     */
    val uiDataStore = WeatherUIDataProxy()

    private val mViewModel: WeatherViewModel by viewModels()
    private lateinit var city: AttentionCityEntity
    /**
     * Set by requestData. onResume loads only while this is false, so coming back to the page does
     * not reload it.
     */
    private var requested = false
    private val dataList = ArrayList<WeatherVO>()
    private lateinit var adapter: HomeMultiTypeAdapter
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: ParentRecyclerView

    /**
     * Read fresh on each use. It is null when the parent is not a HostWeatherListener, and then
     * every report is dropped.
     */
    private val listener: HostWeatherListener? get() = parentFragment as? HostWeatherListener

    override fun getCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.weather_fragment_weather, container, false)

    override fun initView(view: View) {
        refreshLayout = view.findViewById(R.id.pull_refresh)
        recyclerView = view.findViewById(R.id.parent_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Feedback submitted from a card goes straight to the view model.
        adapter = HomeMultiTypeAdapter(requireActivity(), dataList) { mViewModel.submitWeatherFeedBack(it) }
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener {
            requestData()
            // city is read at pull time, so after a relocation the new city is the one refreshed.
            if (city.isLocationCity) relocate()
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // The news title fades in over the last quarter screen before the news list is pinned.
                val hasNews = dataList.lastOrNull() is NewsCategoryData
                // Pixels left to scroll before the bottom.
                val left = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent() - rv.computeVerticalScrollOffset()
                // Example: height 2000 gives a 500 px window, so 125 px left gives alpha 0.75, 0
                // left gives 1, and more than 500 left clamps to 0. coerceAtLeast(1f) keeps a
                // zero-height list from dividing by zero.
                val alpha = if (hasNews) (1 - left / (rv.height / 4f).coerceAtLeast(1f)).coerceIn(0f, 1f) else 0f
                // Pinned once the list ends with news and cannot scroll further down.
                val ceil = hasNews && !rv.canScrollVertically(1)
                // onCeil fires only on a change. It compares against uiDataStore before the next
                // line updates it, while onScroll fires on every scroll.
                if (ceil != uiDataStore.isCeil()) listener?.onCeil(ceil)
                uiDataStore.setScroll(alpha, ceil)
                HomeScrollState.alpha = alpha
                HomeScrollState.isCeil = ceil
                listener?.onScroll(alpha)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Kept if already set, so a city given through initUIData survives a rebuild of the view.
        if (!::city.isInitialized) city = requireArguments().getSerializable(KEY_CITY) as AttentionCityEntity
        // A failed request keeps what the page shows (the cached weather, if any).
        mViewModel.getHomeWeatherList().observe(viewLifecycleOwner) { resp ->
            refreshLayout.finishRefresh(resp.isSuccess)
            if (resp.isSuccess) {
                // The whole list is replaced, so the adapter is told of a full change.
                dataList.clear()
                dataList.addAll(resp.data())
                adapter.notifyDataSetChanged()
                uiDataStore.setLoaded(true)
                listener?.loadSuccess()
            }
        }
        mViewModel.getRealWeather().observe(viewLifecycleOwner) {
            uiDataStore.setRealWeather(it)
            listener?.realWeather(it, this)
        }
    }

    override fun onResume() {
        super.onResume()
        listener?.onResume(this, recyclerView)
        // The first load happens on the first resume, not at creation.
        if (!requested) requestData()
    }

    /** Shows [city] on this page from now on (the location city after a new fix). */
    fun initUIData(city: AttentionCityEntity) {
        // Only replaces the field; the caller starts the reload.
        this.city = city
    }

    /** A pull on the location city's page locates anew: a new city replaces it, a failed fix tells the home tab why. */
    private fun relocate() {
        // Without coarse location permission, a pull only refreshes.
        if (!PermissionHelper.isGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) return
        LocationHelper.create(requireContext()).request { info ->
            if (!isAdded) return@request
            when {
                info.isSuccess -> mViewModel.getAreaCode(info, false) { located ->
                    if (located.areaCode != city.areaCode) {
                        listener?.relocationSuccess(located)
                        initUIData(located)
                        requestData()
                    }
                }
                // A failed fix with GPS off is reported as a GPS problem. Any other failure asks
                // the parent HostWeatherFragment to show its failure dialog.
                !LocationUtil.isGpsEnabled(requireContext()) -> listener?.gpsError()
                else -> (parentFragment as? HostWeatherFragment)?.showLocationFailure()
            }
        }.start()
    }

    fun requestData() {
        // Set before the request, so a resume while it is running does not start another.
        requested = true
        mViewModel.loadHomeWeather(city.areaCode, if (city.isLocationCity) 1 else 0)
    }
}
