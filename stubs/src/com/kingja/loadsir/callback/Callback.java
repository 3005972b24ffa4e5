// Stand-in for the LoadSir library's Callback (not served on Maven Central): one state of a
// loading/error/timeout overlay, drawn from the layout the subclass names.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    protected abstract int onCreateView();

    public View obtainRootView(Context context) {
        // A new view is inflated on every call, whereas LoadSir's Callback keeps its root view and
        // reuses it.
        return LayoutInflater.from(context).inflate(onCreateView(), null);
    }
}
