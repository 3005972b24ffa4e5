/*
 * Collects the options of a StatusView through its nested Builder. The built object cannot change,
 * and StatusView.config reads its package-private field.
 */
package com.selnolix.adx.web.statusview;

import android.view.View;

/**
 * Settings of a StatusView: what its error view's retry does.
 */
public class StatusViewBuilder {

    final View.OnClickListener onErrorRetryClickListener;

    private StatusViewBuilder(Builder builder) {
        onErrorRetryClickListener = builder.onErrorRetryClickListener;
    }

    public static class Builder {
        /**
         * Left unset, it stays null and the retry view gets no listener.
         */
        private View.OnClickListener onErrorRetryClickListener;

        public Builder setOnErrorRetryClickListener(View.OnClickListener listener) {
            onErrorRetryClickListener = listener;
            return this;
        }

        public StatusViewBuilder build() {
            return new StatusViewBuilder(this);
        }
    }
}
