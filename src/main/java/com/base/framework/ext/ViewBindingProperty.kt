/*
 * Lazily builds a view binding from the fragment's current view and keeps it until the fragment's
 * view lifecycle reaches onDestroy. Each view instance thus gets one cached binding, and a
 * recreated view gets a fresh one.
 */
package com.base.framework.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingProperty(
    val factory: (View) -> ViewBinding,
    val fragment: Fragment
) : ReadOnlyProperty<Fragment, ViewBinding>, DefaultLifecycleObserver {

    private var binding: ViewBinding? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): ViewBinding = binding
        ?: factory(fragment.requireView())
            .also {
                // Cache the binding only while the view lifecycle is at least INITIALIZED;
                // the cache is cleared again in onDestroy.
                if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    // isAtLeast(INITIALIZED) is false only for DESTROYED, so a binding built after
                    // the view is destroyed is returned but not cached or observed.
                    fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = it
                }
            }


    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}
