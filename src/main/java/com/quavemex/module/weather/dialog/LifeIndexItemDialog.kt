/*
 * newInstance puts the entity and today's weather text into the fragment arguments. onCreateView
 * reads them back into the title, today and details views, and onStart widens the window.
 */
package com.quavemex.module.weather.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.comm.res.R
import com.quavemex.common.data.LifeIndexEntity

/** One life index in full: its name and level, today's weather, and the advice. */
class LifeIndexItemDialog : DialogFragment() {

    companion object {
        private const val KEY_INDEX = "life_index"
        private const val KEY_TODAY = "today_weather"

        /**
         * Because the data travels in the arguments, a dialog the system recreates shows the same
         * content. A null todayWeather shows as an empty line.
         */
        fun newInstance(entity: LifeIndexEntity, todayWeather: String?) = LifeIndexItemDialog().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_INDEX, entity)
                putString(KEY_TODAY, todayWeather)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.weather_dialog_life_index, container, false)
        // Requires a dialog built by newInstance: with no arguments, or no entity under KEY_INDEX,
        // this line throws.
        val entity = requireArguments().getSerializable(KEY_INDEX) as LifeIndexEntity
        // Example: name "UV" with brief "Strong" gives "UV Strong"; with no name it gives "--
        // Strong".
        view.findViewById<TextView>(R.id.tv_life_index_title).text = "${entity.name ?: "--"} ${entity.brief ?: ""}"
        view.findViewById<TextView>(R.id.tv_life_index_today).text = requireArguments().getString(KEY_TODAY) ?: ""
        // details is preferred over note, and "--" is shown when both are null.
        view.findViewById<TextView>(R.id.tv_life_index_details).text = entity.details ?: entity.note ?: "--"
        view.findViewById<TextView>(R.id.tv_life_index_close).setOnClickListener { dismiss() }
        return view
    }

    /** The window takes the layout's full width (less the dialog's margin), as the layout asks. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
