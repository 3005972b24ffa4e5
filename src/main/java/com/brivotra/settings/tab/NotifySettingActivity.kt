/*
 * Shows a single switch row for push messages, whose checked state is read from StartupTasks when
 * the screen opens. A tap on that row stores the switch's state through StartupTasks and passes
 * the same value to JPushHelper. This keeps the stored flag and the push service together.
 */
package com.brivotra.settings.tab

import android.os.Bundle

import com.comm.res.R
import com.comm.res.databinding.WeatherActivityNotifySettingBinding
import com.comm.res.widget.row.Row
import com.comm.res.widget.row.ext.SwitchRowView
import com.library.framework.ui.BaseActivity

import unnamed.JPushHelper
import unnamed.RowData
import unnamed.RowItem
import unnamed.StartupTasks
import unnamed.SwitchRow
import unnamed.TitleBar
import unnamed.dp

/**
 * Message notifications: one switch for the push messages, kept in StartupTasks; the push side
 * shows no message while it is off.
 */
class NotifySettingActivity : BaseActivity() {

    private lateinit var bind: WeatherActivityNotifySettingBinding

    override fun setContentView() {
        bind = WeatherActivityNotifySettingBinding.inflate(layoutInflater)
        TitleBar.Builder(bind.root)
            .fitsSystemWindows(false)
            .activity(this)
            .lightStatusBar(false)
            .backIcon(R.drawable.common_icon_back_white)
            .showBack(true)
            .title(getString(R.string.setting_msg_notify))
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
            SwitchRow.Builder(R.id.mSettingMsgNotify)
                .title(getString(R.string.setting_msg_notify_switch))
                .checked(StartupTasks.isMessageNotifyEnabled())
                .tip(getString(R.string.setting_msg_notify_tip))
                .build()
        )
        // Every row click arrives in onRowClick, where rows are told apart by rowId.
        bind.mContainerView.initializeData(RowData(mutableListOf(rowItem))) {
            onRowClick(it)
        }
        bind.mContainerView.notifyDataChanged()
    }

    private fun onRowClick(it: Row) {
        if (it.rowId == R.id.mSettingMsgNotify) {
            // The cast holds because only the switch row is built with this id.
            StartupTasks.setMessageNotifyEnabled((it as SwitchRowView).isChecked())
            // The value is stored first, then applied to the push service; both steps use the same
            // isChecked value.
            JPushHelper.setPushEnabled(this, it.isChecked())
        }
    }

    override fun initView() {
    }
}
