/*
 * Builds one grid cell per feedbackItems entry and allows a single cell to be chosen. On submit,
 * the choice is packed into a HomeFeedBackData for the submit lambda. The choice is held in
 * selected, which the cell listeners write and the submit listener reads. The located city is
 * looked up in AttentionCityStore only when submit is tapped.
 */
package com.quavemex.module.weather.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.comm.res.R
import com.quavemex.common.data.HomeFeedBackData
import unnamed.AttentionCityStore
import unnamed.feedbackItems

/**
 * Feedback on the weather shown for the located city: the user picks the weather outside from
 * [feedbackItems] and submits it, with the city, its address and [realWeatherDesc], to [submit].
 */
class WeatherFeedBackDialog(
    private val realWeatherDesc: String,
    private val submit: (HomeFeedBackData) -> Unit
) : DialogFragment() {

    private var selected: HomeFeedBackData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.weather_dialog_feedback, container, false)
        view.findViewById<TextView>(R.id.tv_feedback_current).text = "当前天气：$realWeatherDesc"
        val submitView = view.findViewById<TextView>(R.id.tv_feedback_submit)
        val grid = view.findViewById<GridLayout>(R.id.feedback_grid)
        val cells = feedbackItems.map { item ->
            TextView(requireContext()).apply {
                text = item.name
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
                setPadding(8, 12, 8, 12)
                // Row spec UNDEFINED lets GridLayout place the cells in order. Width 0 with column
                // weight 1 makes the columns share the width evenly, and the column count comes
                // from the layout.
                layoutParams = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply { width = 0 }
                grid.addView(this)
            }
        }
        cells.forEachIndexed { index, cell ->
            cell.setOnClickListener {
                // cells was mapped from feedbackItems in order, so index i of one matches index i
                // of the other.
                selected = feedbackItems[index]
                // Only the tapped cell is highlighted, and resource 0 clears the background of
                // every other cell, so only one choice shows at a time.
                cells.forEach { it.setBackgroundResource(if (it === cell) R.color.color_app_weak_theme else 0) }
                submitView.isEnabled = true
            }
        }
        submitView.setOnClickListener {
            // A tap before any cell is chosen does nothing.
            val item = selected ?: return@setOnClickListener
            // The first location city, if any. With none, cityName and address stay null.
            val city = AttentionCityStore.queryCities().firstOrNull { it.isLocationCity }
            submit(HomeFeedBackData(item.iconRes, item.name).apply {
                cityName = city?.cityName
                address = city?.street
                this.realWeatherDesc = this@WeatherFeedBackDialog.realWeatherDesc
                desc = item.name
            })
            // Dismissed only after submit has been called, so submit runs while the dialog is
            // still attached.
            dismiss()
        }
        return view
    }

    /** The window takes the layout's full width (less the dialog's margin), as the layout asks. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
