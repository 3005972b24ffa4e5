/*
 * Builds the settings tab as two groups of rows, sends each row tap by its id to a preference
 * toggle, a screen launch or an analytics call, and also handles account deletion and the
 * notification-permission tip. Deleting the account goes through two dialogs, then a logout
 * request, and only after a successful result clears all app data. The tip icon is shown while
 * notifications are disabled, and tapping it opens system settings. A flag set on the way out
 * makes the next onResume rebuild the rows once. getCreateView must run before initData, initView
 * or onResume, since they all read mBinding.
 */
package com.brivotra.settings.tab

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat

import com.comm.regular.DialogHelper
import com.comm.regular.bean.DialogBean
import com.comm.regular.listener.DialogCallback
import com.comm.res.R
import com.comm.res.databinding.WeatherFragmentSettingBinding
import com.comm.res.widget.row.Row
import com.comm.res.widget.row.ext.SwitchRowView
import com.library.framework.ui.BaseFragment
import com.brivotra.settings.WeatherService

import unnamed.AppContextHolder
import unnamed.AppRepository
import unnamed.RowData
import unnamed.RowItem
import unnamed.SettingsTracker
import unnamed.StartupTasks
import unnamed.SwitchRow
import unnamed.TextItem
import unnamed.Toaster
import unnamed.dp

class SettingsFragment : BaseFragment() {
    /**
     * Set just before leaving for system notification settings. onResume reads it and clears it,
     * so the rows are rebuilt only on the first resume after that trip.
     */
    private var isGoSystemSettingSwitchNotify: Boolean = false

    /**
     * Assigned in getCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: WeatherFragmentSettingBinding



    //注销
    private fun delete() {
        // First of two dialogs. The cancel-side button, whose callback is onNeverClick, opens the
        // final confirmation. The ok button's callback does nothing, so that button only backs
        // out.
        val dialogBean = DialogBean()
        dialogBean.bigBackground = R.color.black_70
        dialogBean.smallBackground = R.drawable.common_bg_black_dark_corner_24
        dialogBean.contentColor = R.color.color_app_main_text
        dialogBean.cancelColor = R.color.color_app_main_text
        dialogBean.isBlur = false
        setCommonStyleButton(dialogBean)
        dialogBean.cancelNormalColor = R.color.color_app_main_text
        dialogBean.title = "注销帐户"
        dialogBean.titleColor = R.color.color_app_theme
        dialogBean.highLightText = arrayOf("不可恢复的操作")
        dialogBean.cancel = "继续注销"
        dialogBean.ok = "返回"
        dialogBean.content = resources.getString(R.string.dialog_permission_confirm_logout_content)
        setCommonStyleButton(dialogBean)
        // requireActivity() throws if the fragment is no longer attached when this runs.
        DialogHelper.showTextDialog(requireActivity(), dialogBean, object : DialogCallback {
            override fun onNeverClick(v: View?) {
                showConfirmDeleteDialog()
            }

            override fun onOkClick(v: View?) {
            }
        })
    }

    /**
     * Second and last confirmation. Only its onNeverClick callback sends the logout request.
     */
    private fun showConfirmDeleteDialog() {
        val dialogBean = DialogBean()
        dialogBean.bigBackground = R.color.black_70
        dialogBean.smallBackground = R.drawable.common_bg_black_dark_corner_24
        dialogBean.titleColor = R.color.color_app_strong_text
        dialogBean.contentColor = R.color.color_app_main_text
        dialogBean.cancelColor = R.color.color_app_main_text
        dialogBean.isBlur = false
        setCommonStyleButton(dialogBean)
        dialogBean.cancelNormalColor = R.color.color_app_main_text
        dialogBean.title = "确认注销"
        dialogBean.content = resources.getString(R.string.dialog_permission_confirm_logout_content)
        dialogBean.titleColor = R.color.color_app_theme
        dialogBean.highLightText = arrayOf("彻底删除你的帐户信息")
        dialogBean.cancel = "确认注销"
        dialogBean.ok = "取消"
        setCommonStyleButton(dialogBean)
        DialogHelper.showTextDialog(requireActivity(), dialogBean, object :
            DialogCallback {
            override fun onOkClick(v: View?) {


            }

            override fun onNeverClick(v: View?) {

                //确认注销
                val liveData = AppRepository().getLogoutResult()
                // The fragment is the lifecycle owner, so the result is delivered only while the
                // fragment is at least started. A failed result leaves the account and local data
                // untouched.
                liveData.observe(this@SettingsFragment) {
                    if (it.isSuccess()) {
                        clearApp()
                    }
                }
            }

        })
    }

    /**
     * 清除应用数据
     */
    private fun clearApp() {
        // Clears every file, preference and database of this package (what "pm clear <package>"
        // does), then the system ends the process.
        val context = AppContextHolder.getContext()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
    }



    /**
     * Tries the app's notification settings page first. On API 26 and up it passes the package
     * through Settings.EXTRA_APP_PACKAGE. Below 26 the else branch always matches, because N_MR1
     * is 25, and it uses the "app_package" and "app_uid" extras instead. If no activity handles
     * that intent, it falls back to the app details page. If that also fails, it shows a toast.
     */
    private fun goSystemSettingSwitchNotify(context: Context) {
        // Set before any launch attempt, so even the fallback or toast path still triggers a
        // rebuild on the next resume.
        isGoSystemSettingSwitchNotify = true
        try {
            val intent = Intent()
            //直接跳转到应用通知设置的代码：
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0及以上
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                intent.putExtra("android.intent.extra.CHANNEL_ID", context.applicationInfo.uid)
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) { //8.0以下
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            } catch (e1: Exception) {
                Toaster.show("请手动在设置中打开通知")
                e1.printStackTrace()
            }
        }
    }

    /**
     * Starts WeatherService when checked is true and stops it otherwise.
     */
    private fun handlerWeatherNotification(checked: Boolean) {
        if (checked) {
            requireContext().startService(Intent(requireContext(), WeatherService::class.java))
        } else {
            requireContext().stopService(Intent(requireContext(), WeatherService::class.java))
        }
    }

    /**
     * Inflates the binding and returns its root as the fragment view.
     */
    override fun getCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = WeatherFragmentSettingBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Builds a fresh row list on each call, so the weather switch state is read again from
     * StartupTasks whenever onResume calls this.
     */
    override fun initData() {
        val rowList = mutableListOf<RowItem>()
        // First group: the weather-notification switch plus two rows that open other screens.
        RowItem().let { rowItem ->
            rowItem.setDividerColor(R.color.color_app_divider)
            rowItem.setBackgroundRes(R.drawable.common_bg_black_dark_corner_8)
            rowItem.setSpacing(12.dp)
            rowItem.addRow(
                SwitchRow.Builder(R.id.mSettingTqNotify)
                    .title(getString(R.string.setting_tq_notify))
                    .checked(StartupTasks.isWeatherNotifyEnabled())
                    .tip(getString(R.string.setting_tq_notify_tip))
                    .build()
            )

            rowItem.addRow(
                TextItem.Builder().id(R.id.mSettingNotify)
                    .title(getString(R.string.setting_msg_notify)).build()
            )

            rowItem.addRow(
                TextItem.Builder().id(R.id.mSettingVoice)
                    .title(getString(R.string.setting_voice)).build()
            )
            rowList.add(rowItem)
        }


        // Second group: feedback, about, the version row with the version name on its right, and a
        // developer row.
        RowItem().let { rowItem ->
            rowItem.setDividerColor(R.color.color_app_divider)
            rowItem.setBackgroundRes(R.drawable.common_bg_black_dark_corner_8)
            rowItem.setSpacing(12.dp)
            rowItem.addRow(
                TextItem.Builder().id(R.id.mSettingAdvice)
                    .title(getString(R.string.setting_advice)).build()
            )
            rowItem.addRow(
                TextItem.Builder().id(R.id.mSettingAbout)
                    .title(getString(R.string.setting_about)).build()
            )
            rowItem.addRow(
                TextItem.Builder().id(R.id.mSettingVersion)
                    .title(getString(R.string.setting_version)).rightText(AppContextHolder.getVersionName()).build()
            )
            // The developer row exists only when AppContextHolder reports a debug build.
            if (AppContextHolder.isDebug()){
                rowItem.addRow(
                    TextItem.Builder().id(R.id.mSettingDev)
                        .title("开发者").rightText("测试专用").build()
                )
            }
            rowList.add(rowItem)
        }


        // Every row tap is passed to onRowClick. notifyDataChanged then makes the container draw
        // the new list.
        mBinding.mContainerView.initializeData(RowData(rowList)) {
            onRowClick(it)
        }
        mBinding.mContainerView.notifyDataChanged()
    }

    /**
     * Chooses the action by the tapped row's id. Ids not listed here are ignored.
     */
    private fun onRowClick(it: Row) {

        when (it.rowId) {
            R.id.mSettingTqNotify -> {
                // The cast assumes the row carrying this id is a SwitchRowView. The checked state
                // read here is saved first and then decides whether the service is started or
                // stopped.
                val switchRow = it as SwitchRowView
                StartupTasks.setWeatherNotifyEnabled(switchRow.isChecked())
                handlerWeatherNotification(switchRow.isChecked())
                SettingsTracker.trackWeatherNotifyClick()
            }
            R.id.mSettingNotify -> {
                startActivity(Intent(requireContext(), NotifySettingActivity::class.java))
                SettingsTracker.trackMsgNotifyClick()
            }
            R.id.mSettingVoice -> {
                startActivity(Intent(requireContext(), VoiceSettingActivity::class.java))
                SettingsTracker.trackVoiceClick()
            }
            R.id.mSettingAdvice -> {
                startActivity(Intent(requireContext(), FeedBackActivity::class.java))
                SettingsTracker.trackAdviceClick()
            }
            R.id.mSettingAbout -> {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
                SettingsTracker.trackAboutClick()
            }
            // The version row only records a tracking event.
            R.id.mSettingVersion -> {
                SettingsTracker.trackVersionClick()
            }
            // Launches an implicit intent by action name. If no activity resolves it, the
            // exception is caught and printed instead of crashing the screen.
            R.id.mSettingDev -> {
                try {
                    val intent = Intent()
                    intent.action = "android.intent.action.Debug"
                    startActivity(intent)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Attaches click handlers to the delete label and the notification tip icon.
     */
    override fun initView(view: View) {
        // The tracking call runs right after the first dialog is shown, whatever the user later
        // chooses.
        mBinding.mDeleteLabel.setOnClickListener {
            delete()
            SettingsTracker.trackDeleteAccountClick()
        }
        mBinding.mNotifyTipImg.setOnClickListener {
            goSystemSettingSwitchNotify(requireContext())
        }
    }




    override fun onPause() {
        super.onPause()
        SettingsTracker.trackPagePause()
    }

    /**
     * Checks notification permission on every resume, because it may have changed outside the app.
     * The icon is hidden when notifications are enabled.
     */
    override fun onResume() {
        super.onResume()
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            mBinding.mNotifyTipImg.visibility = View.GONE
        } else {
            mBinding.mNotifyTipImg.visibility = View.VISIBLE
        }
        if (isGoSystemSettingSwitchNotify) {
            initData()
            isGoSystemSettingSwitchNotify = false
        }
        SettingsTracker.trackPageResume()
    }

    /**
     * Sets the ok and cancel button backgrounds. Both dialog builders call it.
     */
    private fun setCommonStyleButton(dialogBean: DialogBean) {
        dialogBean.okBgColor = R.drawable.bg_regular_button_sure
        dialogBean.cancelBgColor = R.drawable.bg_regular_button_cancel
    }
}
