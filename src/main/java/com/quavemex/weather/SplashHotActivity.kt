/*
 * Runs the warm-start splash screen. initData asks SplashViewModel to load config, and initView
 * shows the hot splash ad at once, without waiting for that config. goToMain stores the hotstart
 * flag, opens HostActivity and finishes. Pause and resume are forwarded to SplashTimer's hot-start
 * hooks.
 */
package com.quavemex.weather

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.selnolix.componentbase.business.abs.AbsDoubleSplashCallback
import com.comm.res.databinding.ActivitySplashBinding
import com.quavemex.weather.vm.SplashViewModel
import com.library.framework.ui.BaseActivity
import unnamed.AdSdk
import unnamed.LocalPrefs
import unnamed.SplashTimer

/**
 * 热启动开屏 Activity（ id=yixinnew_start_hot ）。
 *
 * 展示开屏广告，之后进入主页。
 */
class SplashHotActivity : BaseActivity() {

    /**
     * viewModels() creates the view model on its first access, which is in initData.
     */
    private val mSplashViewModel: SplashViewModel by viewModels()
    private lateinit var mBinding: ActivitySplashBinding

    override fun setContentView() {
        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mSplashViewModel.loadConfig()
    }

    override fun initView() {
        loadAd()
    }

    private fun loadAd() {
        AdSdk.showSplashAd(
            "yixinnew_start_hot",
            mBinding.flAdsLayout,
            object : AbsDoubleSplashCallback() {
                override fun goToMain() {
                    super.goToMain()
                    // hotstart is stored as true before HostActivity is started.
                    LocalPrefs.putBoolean("hotstart", true)
                    startActivity(Intent(this@SplashHotActivity, HostActivity::class.java))
                    finish()
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        SplashTimer.onHotPause()
    }

    override fun onResume() {
        super.onResume()
        SplashTimer.onHotResume()
    }
}
