/*
 * Shows the live weather of the current city as a multi-type list, with pull-to-refresh, a back
 * button and a title carrying the city name. `initData` subscribes to `liveWeatherList` on the
 * view model and then starts the first load. Pull-to-refresh and the retry buttons on the empty
 * and error pages all go back through `refreshData`. A success hands the data to the adapter. An
 * error ends the refresh as failed and shows either the empty page or the error page, depending on
 * the result code.
 */
package com.quavemex.module.weather.liveweather

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import com.comm.res.databinding.WeatherLiveActivityBinding
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.WeatherVO
import com.quavemex.module.weather.adapter.WeatherDetailMultiTypeAdapter
import com.quavemex.module.weather.liveweather.vm.LiveWeatherViewModel
import com.library.framework.ui.BaseActivity
import java.util.Date
import unnamed.ActivityHelper
import unnamed.AppLogger
import unnamed.DateFormatUtil
import unnamed.LoadingDialogHelper
import unnamed.PageTracker

class LiveWeatherActivity : BaseActivity() {

    private val mViewModel: LiveWeatherViewModel by viewModels()
    private var mAreaCode: String = ""
    /**
     * Holds 1 when the current city is a located city and 0 otherwise; it is sent along with the
     * area code on every load.
     */
    private var isGps: Int = 0
    private val mDataList: ArrayList<WeatherVO> = ArrayList()
    /**
     * Nullable, so a result that arrives while the adapter is still null is ignored by the safe
     * call.
     */
    private var multiTypeAdapter: WeatherDetailMultiTypeAdapter? = null
    private lateinit var mBinding: WeatherLiveActivityBinding

    override fun setContentView() {
        mBinding = WeatherLiveActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ActivityHelper.instance.setup(this)
    }

    override fun isLight(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        mViewModel.liveWeatherList.observe(this) { result ->
            mBinding.tvUpdateTime.text =
                DateFormatUtil.instance.format("HH:mm", Date())+"更新"
            if (result.isSuccess()) {
                LoadingDialogHelper.instance.dismiss(this)
                ActivityHelper.instance.stopLoading()
                mBinding.pullRefresh.finishRefresh(true)
                // A success with null data keeps the list as it was, although the refresh is still
                // reported as successful.
                result.data?.let {
                    multiTypeAdapter?.setData(it)

                }
            } else if (result.isError()) {
                mBinding.pullRefresh.finishRefresh(false)
                // -10000: the server returned no data
                if (result.code() == LiveWeatherViewModel.EMPTY) {
                    AppLogger.instance.e("ztx", "数据为空。。。。。")
                    // Both pages get a retry callback that reloads and a close callback that
                    // finishes the activity.
                    ActivityHelper.instance.showEmpty({ refreshData() }, { finish() })
                } else {
                    ActivityHelper.instance.showError({ refreshData() }, { finish() })
                }
            }
        }
        // The first request is sent only after the observer is attached.
        refreshData()
    }

    override fun initView() {
        setTitleMargins(mBinding.titleView.root)

        multiTypeAdapter = WeatherDetailMultiTypeAdapter(mDataList, this,false, "live")
        mBinding.liveRecyclerView.adapter = multiTypeAdapter
        mBinding.titleView.ivBackUp.visibility = View.VISIBLE
        mBinding.titleView.locationIcon.visibility = if (CurrentCity.isLocationCity) View.VISIBLE else View.GONE
        mBinding.titleView.ivChangeCity.visibility = View.GONE
        mBinding.titleView.tvAddress.text = CurrentCity.cityName
        mBinding.titleView.ivBackUp.setOnClickListener {
            finish()
        }
        mBinding.pullRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    internal fun refreshData() {
        // CurrentCity is read again on each call, so a refresh uses the city as it is now, not the
        // one from the first load.
        mAreaCode = CurrentCity.areaCode
        isGps = if (CurrentCity.isLocationCity) 1 else 0
        mViewModel.loadLiveWeather(mAreaCode, isGps)
    }

    private fun setTitleMargins(rootView: View) {
        // The cast assumes the title's parent is a RelativeLayout; any other parent throws
        // ClassCastException.
        val params: RelativeLayout.LayoutParams =
            rootView.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        rootView.layoutParams = params
    }

    override fun onPause() {
        super.onPause()
        // Page tracking is paused and resumed in step with the activity lifecycle.
        PageTracker.instance.pause()
    }

    override fun onResume() {
        super.onResume()
        PageTracker.instance.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityHelper.instance.release()
    }
}
