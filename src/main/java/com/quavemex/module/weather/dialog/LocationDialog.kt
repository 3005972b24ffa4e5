/*
 * onViewCreated picks a mode from whether GPS is on. With it on, both buttons are hidden and a
 * LocationHelper request is started, whose result goes to located. With it off, the two buttons
 * are wired to the callback. Every button goes through choose, which dismisses before calling the
 * callback. onDestroyView ends the helper, the counterpart of the start here.
 */
package com.quavemex.module.weather.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.comm.res.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavemex.module.weather.home.LocationCallback
import unnamed.LocationHelper
import unnamed.LocationInfo
import unnamed.LocationUtil

/**
 * Locating the user's city: with GPS on it asks the device for a fix and posts it on the
 * "locationInfo" event (HostActivity looks its city up), then closes; with GPS off it offers to open
 * the location settings or to go on without. Either way the user may pick a city by search instead.
 */
class LocationDialog : DialogFragment() {

    private var callback: LocationCallback? = null

    /**
     * Returns this so the call can be chained after construction. The callback lives only in this
     * field, not in the arguments, so a dialog rebuilt by the system has none and its buttons only
     * close it.
     */
    fun setLocationCallback(callback: LocationCallback): LocationDialog {
        this.callback = callback
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.weather_location_dialog, container, false)

    /** The window takes the layout's full width (less the dialog's margin), as the layout asks. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.findViewById<TextView>(R.id.location_dialog_title)
        val content = view.findViewById<TextView>(R.id.location_dialog_content)
        val openGps = view.findViewById<Button>(R.id.location_dialog_primary)
        val skip = view.findViewById<Button>(R.id.location_dialog_secondary)
        // Search is wired in both modes, so the user can leave even while a fix is pending.
        view.findViewById<Button>(R.id.location_dialog_search).setOnClickListener { choose { onCancelSearch() } }
        if (LocationUtil.isGpsEnabled(context)) {
            title.setText(R.string.location_ing_title)
            content.setText(R.string.location_ing_content)
            openGps.visibility = View.GONE
            skip.visibility = View.GONE
            // Each result of the request goes to located, together with the content view, so a
            // failure can rewrite the message in place.
            LocationHelper.create(requireContext()).request { located(it, content) }.start()
        } else {
            title.setText(R.string.location_gps_off_title)
            content.setText(R.string.location_gps_off_content)
            openGps.setText(R.string.location_open_gps)
            openGps.setOnClickListener { choose { onOpenGps() } }
            skip.setText(R.string.location_skip_gps)
            skip.setOnClickListener { choose { onSkipGpsService() } }
        }
    }

    private fun located(location: LocationInfo, content: TextView) {
        if (location.isSuccess) {
            LiveEventBus.get<LocationInfo>("locationInfo").post(location)
            // dismissAllowingStateLoss is used because the fix can arrive after the host has saved
            // its state, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        } else {
            // On failure the dialog stays open with the GPS buttons still hidden, so search is the
            // only button left.
            content.setText(R.string.location_failure_title)
        }
    }

    private fun choose(action: LocationCallback.() -> Unit) {
        // The dialog is dismissed before the callback runs, whatever the callback then opens.
        dismiss()
        callback?.action()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LocationHelper.stop runs when the view goes, matching the start in onViewCreated.
        LocationHelper.stop()
    }
}
