/*
 * Shows a privacy settings screen with switches for storage permission, network location
 * permission and the GPS setting, plus four links to privacy documents. initData reads the current
 * permission and GPS state, builds the rows and hands them to the container view, with onRowClick
 * as the tap callback. A tap either opens a system settings page, asks for a runtime permission
 * through PermissionHelper, or opens a web page. After any activity result or permission result,
 * initData runs again, so the switches follow the real state. When a permission is denied, a
 * dialog appears whose OK button either asks again or opens the app's details page.
 */
package com.brivotra.settings.tab

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.PermissionChecker
import com.comm.regular.BaseDialog
import com.comm.regular.DialogHelper
import com.comm.regular.PermissionHelper
import com.comm.regular.bean.DialogBean
import com.comm.regular.listener.DialogCallback
import com.comm.regular.listener.PermissionListener
import com.comm.res.databinding.MineOtherSettingActivityBinding
import com.comm.res.widget.row.Row
import com.comm.res.widget.row.ext.PermissionRowView
import com.component.webview.WebViewActivity
import com.library.framework.ui.BaseActivity
import unnamed.AppLinks
import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.LocationUtil
import unnamed.RowData
import unnamed.RowItem
import unnamed.SwitchItem
import unnamed.TextItem
import unnamed.TitleBar
import unnamed.Tracker

class OtherSettingActivity : BaseActivity() {

    /**
     * The row ids are matched by value in onRowClick, so each must be distinct. REQUEST_CODE_GPS
     * is never compared anywhere, because onActivityResult refreshes for every request code.
     */
    companion object {
        /**
         * 存储权限
         */
        private const val id_storage = 1

        /**
         * 网络定位权限
         */
        private const val id_location_net = 2

        /**
         * GPS定位
         */

        private const val id_location_gps = 3

        /**
         * Ids 4 to 7 belong to plain text rows, and each one opens a privacy web page rather than
         * a permission flow.
         */
        private const val id_private = 4

        private const val id_private_value = 5

        private const val id_private_guide = 6

        private const val id_private_skill = 7

        /**
         * 打开系统定位设置的请求码
         */
        private const val REQUEST_CODE_GPS = 1356
    }


    /**
     * Set in setContentView and read through mContainerView in initData. setContentView must
     * therefore run first, or the lateinit access throws.
     */
    private lateinit var bind: MineOtherSettingActivityBinding
    private lateinit var toolbar: TitleBar
    /**
     * Holds only the most recently shown permission dialog, from either alert. Its OK handler
     * dismisses it through this field, so the field is overwritten each time an alert is shown.
     */
    var dialog: BaseDialog? = null
    override fun setContentView() {
        bind = MineOtherSettingActivityBinding.inflate(layoutInflater)
        toolbar = TitleBar.Builder(bind.root)
            .transparent(false)
            .activity(this)
            .showDivider(false)
            .backIcon(com.comm.res.R.drawable.common_icon_back_white)
            .showBack(true)
            .title("隐私政策及设置")
            .build {
                // The back action of the title bar closes the screen.
                finish()
            }
    }


    override fun isLight(): Boolean = false

    override fun initView() {

    }

    /**
     * Rebuilds the whole row list from scratch on every call, including calls with a null bundle
     * from the result callbacks. The switches therefore always come from fresh checks rather than
     * from any earlier list. GPS reflects the system location toggle from LocationUtil, not a
     * runtime permission.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //目前是否授权
        //storage
        val storage = PermissionChecker.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PermissionChecker.PERMISSION_GRANTED
        //位置
        val net = PermissionChecker.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PermissionChecker.PERMISSION_GRANTED
        //GPS
        var gps = LocationUtil.isGpsEnabled(this)

        // The order rows are added is the order they appear: storage, network location, GPS, then
        // one group of four links.
        val rows = arrayListOf<RowItem>()
        rows.add(
            RowItem().also {
                it.setDividerColor(com.comm.res.R.color.color_app_divider)
                it.setTitle("用于语音播报")
                it.setTopMargin(DensityUtils.dpToPx(25))
                // Each switch is built already checked or unchecked from the value read above. Its
                // id is what onRowClick later dispatches on.
                it.addItem(
                    SwitchItem.Builder().id(id_storage).title("开启存储权限")
                        .background(com.comm.res.R.drawable.common_bg_black_dark_corner_8)
                        .checked(storage)
                        .build()
                )
            }
        )

        rows.add(
            RowItem().also {
                it.setDividerColor(com.comm.res.R.color.color_app_divider)
                it.setTopMargin(DensityUtils.dpToPx(16))
                it.setTitle("提供天气预报服务")
                it.addItem(
                    SwitchItem.Builder().id(id_location_net).title("允许获取网络定位信息")
                        .background(com.comm.res.R.drawable.common_bg_black_dark_corner_8)
                        .checked(net)
                        .build()
                )
            }
        )


        rows.add(
            RowItem().also {
                it.setDividerColor(com.comm.res.R.color.color_app_divider)
                it.setTitle("提供精准天气、分钟级降雨服务")
                it.setTopMargin(DensityUtils.dpToPx(16))
                it.addItem(
                    SwitchItem.Builder().id(id_location_gps).title("允许获取GPS定位信息")
                        .background(com.comm.res.R.drawable.common_bg_black_dark_corner_8)
                        .checked(gps)
                        .build()
                )
            }
        )


        // All four links share one rounded background and have no group title.
        rows.add(
            RowItem().also {
                it.setBackgroundRes(com.comm.res.R.drawable.common_bg_black_dark_corner_8)
                it.setTopMargin(DensityUtils.dpToPx(20))
                it.addItem(
                    TextItem.Builder().id(id_private).title("隐私保护政策").build()
                )
                it.addItem(
                    TextItem.Builder().id(id_private_value).title("隐私保护价值观").build()
                )
                it.addItem(
                    TextItem.Builder().id(id_private_guide).title("产品隐私保护指南").build()
                )
                it.addItem(
                    TextItem.Builder().id(id_private_skill).title("隐私保护技术措施").build()
                )
            }
        )

        // Each tap on a row goes to onRowClick. notifyDataChanged comes after initializeData so
        // the container redraws with the new list.
        bind.mContainerView.initializeData(RowData(rows)) {
            onRowClick(it)
        }
        bind.mContainerView.notifyDataChanged()
    }

    /**
     * For the two permission switches, the tapped row must be a PermissionRowView, or the cast
     * throws. If getValue reports true (already granted), the tap opens the app details page.
     * Otherwise it requests the permission at runtime.
     */
    private fun onRowClick(it: Row) {
        when (it.rowId) {
            id_storage -> {
                val value = (it as PermissionRowView).getValue()
                if (value) {
                    //去设置
                    goSetting()
                } else {
                    //请求权限
                    handlerStorage()
                }
            }

            id_location_net -> {
                val value = (it as PermissionRowView).getValue()
                if (value) {
                    //去设置
                    goSetting()
                } else {
                    //请求权限
                    handlerLocation()
                }
            }

            // The GPS row always opens the system location settings, whatever its current state.
            // Returning from there reaches onActivityResult, which rebuilds the rows. For example,
            // turning location on and coming back makes isGpsEnabled true, so the switch shows
            // checked.
            id_location_gps -> {
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    REQUEST_CODE_GPS
                )
            }

            // The four link ids each pass a URL from AppLinks to goWebView.
            id_private -> {
                goWebView(AppLinks.privacyPolicyUrl())
            }

            id_private_guide -> {
                goWebView(AppLinks.privacyGuideUrl())
            }
            id_private_skill -> {
                goWebView(AppLinks.privacyTechUrl())
            }

            id_private_value -> {
                goWebView(AppLinks.privacyValueUrl())
            }
        }
    }

    /**
     * Runs for any request code, covering both the GPS settings page and the app details page
     * opened with code 1. It refreshes the switches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        initData(null)
    }

    /**
     * Rebuilds the rows after the system permission prompt, so a newly granted permission shows as
     * checked.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        initData(null)
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE. A plain denial shows the alert with a retry button. A
     * "never ask again" denial shows it in settings mode. The outcome is reported to Tracker as
     * "1" for granted or "0" for denied.
     */
    private fun handlerStorage() {
        PermissionHelper.requestPermissions(
            this,
            object : PermissionListener {
                override fun onPermissionFailure(list: MutableList<String>) {
                    AppLogger.log("onPermissionFailure：$list")
                    showStoragePermissionAlert(false)
                    Tracker.reportStoragePermission("0")
                }

                override fun onPermissionFailureWithAskNeverAgain(list: MutableList<String>) {
                    AppLogger.log("onPermissionFailureWithAskNeverAgain")
                    showStoragePermissionAlert(true)
                    Tracker.reportStoragePermission("0")
                }

                override fun onPermissionSuccess() {
                    AppLogger.log("onPermissionSuccess")
                    Tracker.reportStoragePermission("1")
                }
            },
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Works like handlerStorage but for ACCESS_COARSE_LOCATION, and reports nothing to Tracker.
     */
    private fun handlerLocation() {
        PermissionHelper.requestPermissions(
            this,
            object : PermissionListener {
                override fun onPermissionFailure(list: MutableList<String>) {
                    AppLogger.log("onPermissionFailure：$list")
                    showLocationPermissionAlert(false)
                }

                override fun onPermissionFailureWithAskNeverAgain(list: MutableList<String>) {
                    AppLogger.log("onPermissionFailureWithAskNeverAgain")
                    showLocationPermissionAlert(true)
                }

                override fun onPermissionSuccess() {
                    AppLogger.log("onPermissionSuccess")
                }
            },
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }


    /**
     * Opens this package's app details page with request code 1, so returning triggers
     * onActivityResult and a refresh. Any exception from parsing or starting the intent is only
     * printed, and the screen stays as it was.
     */
    private fun goSetting() {
        try {
            val packageURI = Uri.parse("package:$packageName")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
            startActivityForResult(intent, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the page in WebViewActivity with an empty title.
     */
    private fun goWebView(url: String) {
        WebViewActivity.startActivity(this, "", url)
    }

    /**
     * isSetting chooses the OK label. In settings mode it also adds tips text formatted with the
     * app name and sets bean.isSetting. Example: showStoragePermissionAlert(true) gives the
     * settings label plus the tips, and OK then opens the app details page.
     */
    private fun showStoragePermissionAlert(isSetting: Boolean) {
        val bean = DialogBean()
        bean.bigBackground = com.comm.res.R.color.black_70
        bean.smallBackground = com.comm.res.R.drawable.common_bg_black_dark_corner_24
        bean.titleColor = com.comm.res.R.color.color_app_strong_text
        bean.contentColor = com.comm.res.R.color.color_app_main_text
        bean.cancelColor = com.comm.res.R.color.color_app_main_text
        bean.isBlur = false
        bean.cancelNormalColor = com.comm.res.R.color.color_app_main_text
        bean.okBgColor = com.comm.res.R.drawable.bg_regular_button_sure
        bean.cancelBgColor = com.comm.res.R.drawable.bg_regular_button_cancel
        bean.cancel = getString(com.comm.res.R.string.regular_permission_cancel)
        if (isSetting) {
            bean.ok = getString(com.comm.res.R.string.regular_permission_setting)
        } else {
            bean.ok = getString(com.comm.res.R.string.regular_permission_ok)
        }
        bean.title = "存储"
        bean.content = getString(com.comm.res.R.string.dialog_permission_keep_storage_content)
        bean.permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (isSetting) {
            bean.permissionTips = getString(
                com.comm.res.R.string.dialog_permission_storage_setting_tips,
                getString(com.comm.res.R.string.app_name)
            )
            bean.isSetting = true
        }
        // The result is stored before any button can be tapped, so onOkClick can dismiss this
        // dialog through the field.
        dialog = DialogHelper.showTextDialog(
            this, bean,
            object : DialogCallback {
                override fun onOkClick(view: View?) {
                    AppLogger.log("showStoragePermissionAlert onOkClick")
                    dialog?.dismiss()
                    // OK without settings mode calls handlerStorage again. Another denial then
                    // leads back here and shows a new dialog.
                    if (isSetting) {
                        goSetting()
                    } else {
                        handlerStorage()
                    }
                }

                // The never button only logs and leaves the permission unrequested.
                override fun onNeverClick(view: View?) {
                    AppLogger.log("showStoragePermissionAlert onNeverClick")
                }

            }
        )
    }

    /**
     * Builds the same dialog as the storage alert but with the location title, content and tips
     * strings. OK either opens the app details page or calls handlerLocation again.
     */
    private fun showLocationPermissionAlert(isSetting: Boolean) {
        val bean = DialogBean()
        bean.bigBackground = com.comm.res.R.color.black_70
        bean.smallBackground = com.comm.res.R.drawable.common_bg_black_dark_corner_24
        bean.titleColor = com.comm.res.R.color.color_app_strong_text
        bean.contentColor = com.comm.res.R.color.color_app_main_text
        bean.cancelColor = com.comm.res.R.color.color_app_main_text
        bean.isBlur = false
        bean.cancelNormalColor = com.comm.res.R.color.color_app_main_text
        bean.okBgColor = com.comm.res.R.drawable.bg_regular_button_sure
        bean.cancelBgColor = com.comm.res.R.drawable.bg_regular_button_cancel
        bean.cancel = getString(com.comm.res.R.string.regular_permission_cancel)
        if (isSetting) {
            bean.ok = getString(com.comm.res.R.string.regular_permission_setting)
        } else {
            bean.ok = getString(com.comm.res.R.string.regular_permission_ok)
        }
        bean.title = "定位"
        bean.content = getString(com.comm.res.R.string.dialog_permission_keep_location_content)
        bean.permissions = arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (isSetting) {
            bean.permissionTips = getString(
                com.comm.res.R.string.dialog_permission_location_setting_tips,
                getString(com.comm.res.R.string.app_name)
            )
            bean.isSetting = true
        }
        // Replaces any earlier dialog reference, so a later dismiss affects only this dialog.
        dialog = DialogHelper.showTextDialog(
            this, bean,
            object : DialogCallback {
                override fun onOkClick(view: View?) {
                    AppLogger.log("showStoragePermissionAlert onOkClick")
                    dialog?.dismiss()
                    if (isSetting) {
                        goSetting()
                    } else {
                        handlerLocation()
                    }
                }

                // The never button only logs, and the location permission stays as it is.
                override fun onNeverClick(view: View?) {
                    AppLogger.log("showStoragePermissionAlert onNeverClick")
                }
            }
        )
    }
}
