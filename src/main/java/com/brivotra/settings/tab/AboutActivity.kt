/*
 * Builds the About screen from one row group in the notify-setting layout: an app-name row
 * carrying the version text, and a privacy row whose tap goes through onRowClick. Page show and
 * hide are reported to AboutPageTracker on every resume and pause.
 */
package com.brivotra.settings.tab

import android.content.Intent
import android.os.Bundle

import com.comm.res.R
import com.comm.res.databinding.WeatherActivityNotifySettingBinding
import com.comm.res.widget.row.Row
import com.library.framework.ui.BaseActivity

import unnamed.AboutPageTracker
import unnamed.AppContextHolder
import unnamed.RowData
import unnamed.RowItem
import unnamed.TextItem
import unnamed.TitleBar
import unnamed.dp

/**
 * About: the app's version and the entry to the privacy policy and settings.
 */
class AboutActivity : BaseActivity() {

    /**
     * The notify-setting layout is reused here; only its root and row container are touched.
     */
    private lateinit var bind: WeatherActivityNotifySettingBinding

    override fun setContentView() {
        bind = WeatherActivityNotifySettingBinding.inflate(layoutInflater)
        // The title bar is attached to the binding's root, and its back arrow finishes the
        // activity.
        TitleBar.Builder(bind.root)
            .fitsSystemWindows(false)
            .activity(this)
            .lightStatusBar(false)
            .backIcon(R.drawable.common_icon_back_white)
            .showBack(true)
            .title(getString(R.string.setting_about))
            .build {
                finish()
            }
    }

    override fun isLight() = false

    override fun initData(savedInstanceState: Bundle?) {
        val rowItem = RowItem()
        rowItem.setDividerColor(R.color.color_app_divider)
        rowItem.setBackgroundRes(R.drawable.common_bg_black_dark_corner_8)
        rowItem.setSpacing(12.dp)
        rowItem.addRow(
            TextItem.Builder().title(getString(R.string.app_name))
                .rightText(getString(R.string.setting_version) + " " + AppContextHolder.getVersionName()).build()
        )
        rowItem.addRow(
            TextItem.Builder().id(R.id.mAboutPrivacy).title(getString(R.string.setting_privacy)).build()
        )
        // Every row click arrives in onRowClick, where rows are told apart by rowId.
        bind.mContainerView.initializeData(RowData(mutableListOf(rowItem))) {
            onRowClick(it)
        }
        // Called after initializeData so the container shows the rows just handed to it.
        bind.mContainerView.notifyDataChanged()
    }

    private fun onRowClick(it: Row) {
        if (it.rowId == R.id.mAboutPrivacy) {
            startActivity(Intent(this, OtherSettingActivity::class.java))
        }
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
        AboutPageTracker.trackAboutPageShow()
    }

    override fun onPause() {
        super.onPause()
        AboutPageTracker.trackAboutPageHide()
    }
}
