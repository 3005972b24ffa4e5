/*
 * Reuses the location dialog's layout, replacing its title, text and button labels. Each button
 * runs through choose, which dismisses the dialog and then calls the matching RetryListener
 * method. With no listener, a tap only closes the dialog.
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
import unnamed.RetryListener

/**
 * Locating failed: retry ([RetryListener.onClickRetry]), check the network
 * ([RetryListener.onClickCheckNetwork], which opens the airplane-mode settings) or pick a city by
 * search ([RetryListener.onClickSearchCity]).
 */
class LocationFailureDialog(private val listener: RetryListener? = null) : DialogFragment() {

    /**
     * Same layout as LocationDialog, but here the primary and secondary buttons are always shown
     * and relabelled.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.weather_location_dialog, container, false)

    /** The window takes the layout's full width (less the dialog's margin), as the layout asks. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.location_dialog_title).setText(R.string.location_failure_title)
        view.findViewById<TextView>(R.id.location_dialog_content).setText(R.string.location_failure_content)
        view.findViewById<Button>(R.id.location_dialog_primary).apply {
            setText(R.string.location_retry)
            setOnClickListener { choose { onClickRetry() } }
        }
        view.findViewById<Button>(R.id.location_dialog_secondary).apply {
            setText(R.string.location_check_network)
            setOnClickListener { choose { onClickCheckNetwork() } }
        }
        view.findViewById<Button>(R.id.location_dialog_search).setOnClickListener { choose { onClickSearchCity() } }
    }

    /**
     * The receiver lambda lets each button name a listener method directly. The listener comes
     * only from the constructor, so a dialog the system rebuilds gets the default null.
     */
    private fun choose(action: RetryListener.() -> Unit) {
        dismiss()
        listener?.action()
    }
}
