/*
 * bindData does nothing unless a subclass overrides it. startActivity uses the row view's context
 * to launch a screen with no extras.
 */
package com.quavemex.module.weather.holder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A home card holder: binds one item of its type and starts the screens its taps open. */
abstract class BaseViewHolder<T>(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    open fun bindData(data: T) {}

    fun startActivity(activityClass: Class<*>) {
        rootView.context.startActivity(Intent(rootView.context, activityClass))
    }
}
