/*
 * Sets up and shows the privacy-agreement dialogs through the regular library's DialogHelper, and
 * stores whether the user accepted. showProtocolDialog and showDetainDialog both start from
 * applyBaseStyle and then set their own fields on the same DialogBean. showDetainDialog also
 * applies the button backgrounds. setupRegularConfig hands a permission-text RegularBean to the
 * RegularConfig singleton. Acceptance is read from two preference keys but written to only one of
 * them.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.comm.regular.DialogHelper
import com.comm.regular.RegularConfig
import com.comm.regular.bean.DialogBean
import com.comm.regular.bean.RegularBean
import com.comm.regular.listener.DialogCallback
import com.duo.duo.airs.R

/**
 * 隐私协议弹窗（协议同意/挽留/公共 H5 链接点击）相关逻辑。
 */
object AppPrivacyDialogs {
    /**
     * saveProtocolAccepted writes this LocalPrefs key and isProtocolAccepted reads it.
     */
    private const val REGULAR_NAME_KEY = "key_protocol"

    /**
     * Opens the URL with an implicit ACTION_VIEW intent. If no app can handle it, startActivity
     * throws, and the catch shows a short toast instead of crashing.
     */
    fun openUrl(activity: FragmentActivity, url: String) {
        val uri = Uri.parse(url)
        try {
            val rightIntent = Intent()
            rightIntent.data = uri
            rightIntent.action = "android.intent.action.VIEW"
            activity.startActivity(rightIntent)
        } catch (e: Exception) {
            Toast.makeText(activity, "not found", Toast.LENGTH_SHORT).show()
        }
    }

    fun openPrivacyPolicy(activity: FragmentActivity) {
        openUrl(activity, AppLinks.privacyPolicyUrl())
    }

    fun openUserAgreement(activity: FragmentActivity) {
        openUrl(activity, AppLinks.userAgreementUrl())
    }

    fun setupRegularConfig() {
        val regularBean = RegularBean()
        regularBean.permissionInfo = "1、存储：用于语音播报功能。 \n2、位置信息：提高定位准确度和天气预报准确性。"
        regularBean.permissionShort = "相册（存储）、GPS"
        regularBean.permissionName = "《隐私政策》、《用户协议》"
        // These fields get resource ids (R.color), not resolved color values.
        regularBean.highLightColor = R.color.color_16ACFF
        regularBean.themeColor = R.color.color_app_theme
        regularBean.normalColor = R.color.color_app_theme
        regularBean.pressColor = R.color.color_app_theme
        // The setters are chained on the RegularConfig singleton. The application must already be
        // available from AppContextHolder.
        RegularConfig.getInstance()
            .setApplication(AppContextHolder.getApplication())
            .setRegularBean(regularBean)
    }

    /**
     * Returns true if either preference is true. saveProtocolAccepted sets only REGULAR_NAME_KEY,
     * so "user_click_protocol" has to be set from elsewhere.
     */
    fun isProtocolAccepted(): Boolean {
        return LocalPrefs.getBoolean(REGULAR_NAME_KEY, false) ||
            BooleanPrefs.getBoolean("user_click_protocol", false)
    }

    /**
     * Shared base style. Callers assign more fields afterwards, so anything they set again (for
     * example isBlur) replaces the value set here.
     */
    fun applyBaseStyle(dialogBean: DialogBean) {
        dialogBean.bigBackground = R.color.black_70
        dialogBean.smallBackground = R.drawable.common_bg_black_dark_corner_24
        dialogBean.titleColor = R.color.color_app_strong_text
        dialogBean.contentColor = R.color.color_app_main_text
        dialogBean.cancelColor = R.color.color_app_main_text
        dialogBean.isBlur = false
        dialogBean.cancelNormalColor = R.color.color_app_main_text
    }

    /**
     * Stores drawable resource ids in the OK and cancel background fields. Only showDetainDialog
     * calls this.
     */
    fun applyButtonStyle(dialogBean: DialogBean) {
        dialogBean.okBgColor = R.drawable.bg_regular_button_sure
        dialogBean.cancelBgColor = R.drawable.bg_regular_button_cancel
    }

    /**
     * Agreement dialog. It uses the base style plus a gradient shadow drawable, and its labels and
     * text come from the regular library's strings, read through the application context. The
     * caller's callback is passed on unchanged to DialogHelper.showProtocolDialog.
     */
    fun showProtocolDialog(activity: FragmentActivity, dialogCallback: DialogCallback) {
        val dialogBean = DialogBean()
        applyBaseStyle(dialogBean)
        dialogBean.protocalShadowColor = R.drawable.bg_regular_black_gradient
        dialogBean.isBlur = false
        dialogBean.cancel = AppContextHolder.getContext().resources
            .getString(com.comm.regular.R.string.regular_protocal_disagree)
        dialogBean.ok = AppContextHolder.getContext().resources
            .getString(com.comm.regular.R.string.regular_protocal_agree_signin)
        dialogBean.content = AppContextHolder.getContext().resources
            .getString(com.comm.regular.R.string.regular_protocal_content)
        dialogBean.title = AppContextHolder.getContext().resources
            .getString(com.comm.regular.R.string.regular_protocal_title)
        DialogHelper.showProtocolDialog(activity, dialogBean, dialogCallback)
    }

    /**
     * Retention dialog shown with showTextDialog. It adds button backgrounds and theme
     * highlighting, and reads its strings from the activity's resources rather than the
     * application context.
     */
    fun showDetainDialog(activity: FragmentActivity, dialogCallback: DialogCallback) {
        val dialogBean = DialogBean()
        applyBaseStyle(dialogBean)
        applyButtonStyle(dialogBean)
        dialogBean.isBlur = false
        dialogBean.isThemeHighLight = true
        dialogBean.cancel = activity.resources.getString(com.comm.regular.R.string.regular_protocal_naver)
        dialogBean.ok = activity.resources.getString(com.comm.regular.R.string.regular_protocal_detain_back)
        dialogBean.content = activity.resources.getString(com.comm.regular.R.string.regular_protocal_detain_content)
        dialogBean.title = activity.resources.getString(com.comm.regular.R.string.regular_protocal_detain_title)
        DialogHelper.showTextDialog(activity, dialogBean, dialogCallback)
    }

    fun saveProtocolAccepted() {
        LocalPrefs.putBoolean(REGULAR_NAME_KEY, true)
    }
}
