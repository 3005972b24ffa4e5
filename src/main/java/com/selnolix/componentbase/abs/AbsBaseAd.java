/*
 * Holds the state an ad object shares between load and show: the model, the business callback and
 * the request's RxJava emitter. The load path calls setAdInfoModel and setIRequestAdListener
 * before requestAd. The subclass then reports through onLoadSuccess or onLoadError, which emit
 * only while the stream is still subscribed.
 */
package com.selnolix.componentbase.abs;

import com.selnolix.componentbase.model.AdInfoModel;
import com.selnolix.componentbase.model.AdRequestThrowable;

import io.reactivex.ObservableEmitter;

/**
 * One ad kind of one network. requestAd loads into the model and reports on the emitter; a later
 * instance shows that model (setExtraInfo, then showAd) and tells the callback.
 */
public abstract class AbsBaseAd {
    protected AdInfoModel adInfoModel;
    protected AbsAdBusinessCallback callback;
    private ObservableEmitter<AdInfoModel> emitter;

    public void setAdInfoModel(AdInfoModel adInfoModel) {
        this.adInfoModel = adInfoModel;
    }

    public void setIRequestAdListener(ObservableEmitter<AdInfoModel> emitter) {
        this.emitter = emitter;
    }

    public void setExtraInfo(AdInfoModel adInfoModel, AbsAdBusinessCallback callback) {
        this.adInfoModel = adInfoModel;
        this.callback = callback;
    }

    public abstract void requestAd();

    public abstract void showAd();

    /** The ad is loaded into the model. */
    protected void onLoadSuccess() {
        // onNext followed by onComplete ends the stream after one model. A success or error that
        // arrives after disposal is dropped silently.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onNext(adInfoModel);
            emitter.onComplete();
        }
    }

    protected void onLoadError(String code, String msg) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(new AdRequestThrowable(adInfoModel, code, msg));
        }
    }
}
