/*
 * Builds a ContainerView from one RowItem holding a switch row and a text row, loading it twice.
 * Each row is then clicked, and what the listener receives is recorded.
 */
package com.comm.res.widget.row

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.comm.res.R
import com.comm.res.widget.row.ext.SwitchRowView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.RowData
import unnamed.RowItem
import unnamed.SwitchRow
import unnamed.TextItem

@RunWith(RobolectricTestRunner::class)
class ContainerViewTest {

    @Test
    fun switchAndTextRowsReachTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = ContainerView(activity)
        activity.setContentView(container)
        val events = mutableListOf<String>()
        // Each load builds new rows and a new listener; loading twice checks that a reload
        // replaces the old rows instead of adding to them, so each click is recorded once.
        fun load(checked: Boolean) {
            val item = RowItem().apply {
                setDividerColor(R.color.color_app_divider)
                addRow(SwitchRow.Builder(R.id.mSettingTqNotify).title("通知栏天气").checked(checked).tip("tip").build())
                addRow(TextItem.Builder().id(R.id.mSettingVersion).title("当前版本").rightText("2.0").build())
            }
            container.initializeData(RowData(mutableListOf(item))) { row ->
                events += "${row.rowId == R.id.mSettingTqNotify}:" + ((row as? SwitchRowView)?.isChecked() ?: "text")
            }
            container.notifyDataChanged()
        }
        load(false)
        load(false)

        val switchRow = container.findViewById<View>(R.id.mSettingTqNotify)
        assertEquals("tip", switchRow.findViewById<TextView>(R.id.mWidgetRowValueLabel).text.toString())
        // The switch was loaded unchecked, so the click reports it as checked after the toggle.
        switchRow.findViewById<SwitchCompat>(R.id.notifySwitchButton).performClick()
        container.findViewById<View>(R.id.mSettingVersion).performClick()
        assertEquals(listOf("true:true", "false:text"), events)
    }
}
