/*
 * Shows a tip banner whose text comes from a string resource chosen by TipsType, or from any
 * string passed in directly.
 */
package com.comm.res.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.comm.res.R
import com.comm.res.databinding.WeatherTipsViewBinding
import unnamed.TipsType

class TipsView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {

    private val bindingLazy = lazy {
        WeatherTipsViewBinding.inflate(LayoutInflater.from(context))
    }
    private val binding by bindingLazy

    /**
     * Reading binding here runs the lazy inflation at once, so the layout, inflated without a
     * parent, is attached by addView during construction.
     */
    init {
        addView(binding.root)
    }

    fun setTipsType(tipsType: TipsType) {
        // Visibility is set before the when, so a type with no branch still shows the view,
        // keeping whatever text it had before.
        visibility = VISIBLE
        when (tipsType) {
            TipsType.NET_WORK_ERROR -> {
                setTipText(resources.getString(R.string.comm_tips_unnetwork_cache))
            }

            TipsType.LOCATION_ERROR -> {
                setTipText(resources.getString(R.string.comm_tips_location))
            }

            TipsType.GPS_ERROR -> {
                setTipText(resources.getString(R.string.comm_tips_gps))
            }

            TipsType.TIME_ERROR -> {
                setTipText(resources.getString(R.string.comm_tips_time))
            }

            else -> {}
        }
    }

    fun setTipText(tip: String) {
        binding.tvTip.text = tip
    }
}
