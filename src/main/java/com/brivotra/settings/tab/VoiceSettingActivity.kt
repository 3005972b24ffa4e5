/*
 * Shows a screen with a single switch that saves the voice broadcast preference through
 * StartupTasks. setContentView inflates the layout and builds a title bar whose back action
 * finishes the activity. initData then builds one row group and wires row taps to onRowClick,
 * which writes the switch state.
 */
package com.brivotra.settings.tab

import android.os.Bundle

import com.comm.res.R
import com.comm.res.databinding.WeatherActivityNotifySettingBinding
import com.comm.res.widget.row.Row
import com.comm.res.widget.row.ext.SwitchRowView
import com.library.framework.ui.BaseActivity

import unnamed.RowData
import unnamed.RowItem
import unnamed.StartupTasks
import unnamed.SwitchRow
import unnamed.TitleBar
import unnamed.dp

class VoiceSettingActivity : BaseActivity() {


    private lateinit var bind: WeatherActivityNotifySettingBinding
    private var toolbar: TitleBar? = null

    override fun setContentView() {
        bind = WeatherActivityNotifySettingBinding.inflate(layoutInflater)
        // The lambda passed to build is the back action, so tapping back closes this screen.
        toolbar = TitleBar.Builder(bind.root)
            .fitsSystemWindows(false)
            .activity(this)
            .lightStatusBar(false)
            .backIcon(R.drawable.common_icon_back_white)
            .showBack(true)
            .title("语音播报设置")
            .build {
                finish()
            }
    }

    override fun isLight() = false

    /**
     * The switch's initial state is read from StartupTasks each time the screen is built.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val rowList = mutableListOf<RowItem>()
        RowItem().let { rowItem ->
            rowItem.setDividerColor(R.color.color_app_divider)
            rowItem.setBackgroundRes(R.drawable.common_bg_black_dark_corner_8)
            rowItem.setSpacing(12.dp)
            rowItem.addRow(
                SwitchRow.Builder(R.id.mSettingVoiceNotify)
                    .title("自动语音播报")
                    .checked(StartupTasks.isVoiceBroadcastEnabled())
                    .tip("开启后，应用打开会自动播报天气信息")
                    .build()
            )
            rowList.add(rowItem)
        }

        bind.mContainerView.initializeData(RowData(rowList)) {
            onRowClick(it)
        }
        bind.mContainerView.notifyDataChanged()
    }

    private fun onRowClick(it: Row) {
        when(it.rowId){
            R.id.mSettingVoiceNotify ->{
                // The cast assumes the row with this id is a SwitchRowView. Its checked state is
                // saved immediately, with no separate save step.
                val switchRow = it as SwitchRowView
                StartupTasks.setVoiceBroadcastEnabled(switchRow.isChecked())
            }
        }
    }

    /**
     * Left empty, because all view setup happens in setContentView and initData.
     */
    override fun initView() {

    }
}
