/*
 * Builds every regular dialog from a DialogBean plus the app-wide RegularBean held in
 * RegularConfig. The init block fills the layout in a fixed order: background and card, an icon
 * chosen from the requested permissions, title, spanned content, setting tip, then buttons. A
 * resource id of 0 falls back to an app colour through color(). The protocol flag adds the
 * permission texts and fixes the text height. Agreement links and both buttons report to the
 * DialogCallback given at construction.
 */
package com.comm.regular

import android.Manifest
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.comm.regular.bean.DialogBean
import com.comm.regular.listener.DialogCallback

/**
 * A full-screen dialog: the [DialogBean.bigBackground] colour behind a card with an optional
 * permission icon, the title, the content (highlighted words, agreement links), the setting tip
 * and two buttons. Either button closes it, then reaches the callback.
 */
open class BaseDialog(
    activity: FragmentActivity,
    private val bean: DialogBean,
    private val callback: DialogCallback,
    private val protocol: Boolean
) : Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {

    /**
     * Null when no RegularBean was registered; every use below then falls back to a built-in
     * default.
     */
    private val config = RegularConfig.getInstance().regularBean

    init {
        setContentView(R.layout.regular_dialog)
        // Back presses and outside taps can't close it; only the two buttons dismiss it.
        setCancelable(false)
        if (bean.isBlur) window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        findViewById<View>(R.id.regular_dialog_root).setBackgroundColor(color(bean.bigBackground, R.color.black_70))
        if (bean.smallBackground != 0) findViewById<View>(R.id.regular_dialog_card).setBackgroundResource(bean.smallBackground)
        bindIcon()
        findViewById<TextView>(R.id.regular_dialog_title).apply {
            text = bean.title
            setTextColor(color(bean.titleColor, R.color.color_app_strong_text))
        }
        bindContent()
        findViewById<TextView>(R.id.regular_dialog_tips).apply {
            visibility = if (bean.isSetting && !bean.permissionTips.isNullOrEmpty()) View.VISIBLE else View.GONE
            text = bean.permissionTips
        }
        bindButtons()
    }

    /**
     * A 0 resource means unset; for example, titleColor 0 loads color_app_strong_text instead.
     */
    private fun color(res: Int, default: Int): Int =
        ContextCompat.getColor(context, if (res != 0) res else default)

    private fun bindIcon() {
        val icon = findViewById<ImageView>(R.id.regular_dialog_icon)
        val permissions = bean.permissions.orEmpty()
        // Storage is checked first, so a dialog asking for both storage and location shows the
        // album icon.
        val res = when {
            Manifest.permission.WRITE_EXTERNAL_STORAGE in permissions -> R.drawable.icon_regular_dialog_album
            permissions.any { it == Manifest.permission.ACCESS_COARSE_LOCATION || it == Manifest.permission.ACCESS_FINE_LOCATION } ->
                R.drawable.icon_regular_dialog_location
            else -> 0
        }
        icon.visibility = if (res != 0) View.VISIBLE else View.GONE
        if (res != 0) icon.setImageResource(res)
    }

    /**
     * The protocol dialog adds the app's permission info under its text and a scroll limit. In
     * every dialog the agreement names (RegularBean.permissionName: policy, then user agreement)
     * are links, and [DialogBean.highLightText] (protocol dialog: also the short permission list)
     * is coloured.
     */
    private fun bindContent() {
        var text = bean.content.orEmpty()
        // permissionInfo follows the bean's content after a blank line, and only in the protocol
        // dialog.
        if (protocol && !config?.permissionInfo.isNullOrEmpty()) text += "\n\n" + config?.permissionInfo
        val highLight = if (bean.isThemeHighLight) {
            color(config?.themeColor ?: 0, R.color.color_app_theme)
        } else {
            color(config?.highLightColor ?: 0, R.color.color_16ACFF)
        }
        val span = SpannableString(text)
        val words = bean.highLightText.orEmpty().toMutableList()
        // A missing permissionShort splits into a single empty word, which forEach skips.
        if (protocol) words += config?.permissionShort.orEmpty().split("、")
        for (word in words) {
            // Every occurrence of each word is coloured, not just the first.
            forEach(text, word) { start -> span.setSpan(ForegroundColorSpan(highLight), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        (config?.permissionName ?: DEFAULT_AGREEMENTS).split("、").forEachIndexed { index, name ->
            forEach(text, name) { start ->
                span.setSpan(object : ClickableSpan() {
                    // Index 0 is the first listed name: for A、B、C, A opens the policy while B and
                    // C both report the user agreement.
                    override fun onClick(widget: View) {
                        if (index == 0) callback.onPolicyClick() else callback.onProtocalClick()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Only the colour is set, so the link draws in the highlight colour
                        // without the default underline.
                        ds.color = highLight
                    }
                }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        findViewById<TextView>(R.id.regular_dialog_content).apply {
            setText(span)
            setTextColor(color(bean.contentColor, R.color.color_app_main_text))
            // Without LinkMovementMethod the ClickableSpans never receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        if (protocol) {
            val scroll = findViewById<ScrollView>(R.id.regular_dialog_scroll)
            // 240 dp becomes pixels, e.g. 720 at density 3.0, so long protocol text scrolls inside
            // that height.
            scroll.layoutParams.height = (PROTOCOL_TEXT_HEIGHT_DP * context.resources.displayMetrics.density).toInt()
        }
        findViewById<View>(R.id.regular_dialog_shadow).apply {
            // protocalShadowColor is a drawable id; the shadow view is shown only when it is set.
            visibility = if (bean.protocalShadowColor != 0) View.VISIBLE else View.GONE
            if (bean.protocalShadowColor != 0) setBackgroundResource(bean.protocalShadowColor)
        }
    }

    private fun forEach(text: String, word: String, action: (Int) -> Unit) {
        // An empty word would match at the same index forever without advancing, so it returns
        // before the loop.
        if (word.isEmpty()) return
        var start = text.indexOf(word)
        while (start >= 0) {
            action(start)
            // Searching on from the end of each match finds non-overlapping hits: "aa" in "aaaa"
            // starts at 0 and 2.
            start = text.indexOf(word, start + word.length)
        }
    }

    private fun bindButtons() {
        val ok = findViewById<TextView>(R.id.regular_dialog_ok)
        ok.text = bean.ok
        if (bean.okBgColor != 0) {
            ok.setBackgroundResource(bean.okBgColor)
            // A drawable background gets white text; without one, the text uses the RegularBean
            // press and normal colours.
            ok.setTextColor(Color.WHITE)
        } else {
            ok.setTextColor(states(color(config?.pressColor ?: 0, R.color.color_app_theme), color(config?.normalColor ?: 0, R.color.color_app_theme)))
        }
        ok.setOnClickListener {
            // Dismissed before the callback, so the callback runs with this dialog already closed.
            dismiss()
            callback.onOkClick(it)
        }
        val cancel = findViewById<TextView>(R.id.regular_dialog_cancel)
        cancel.text = bean.cancel
        if (bean.cancelBgColor != 0) cancel.setBackgroundResource(bean.cancelBgColor)
        // cancelColor applies while pressed, cancelNormalColor otherwise; either falls back to the
        // main text colour at 0.
        cancel.setTextColor(states(color(bean.cancelColor, R.color.color_app_main_text), color(bean.cancelNormalColor, R.color.color_app_main_text)))
        cancel.setOnClickListener {
            dismiss()
            callback.onNeverClick(it)
        }
    }

    /**
     * The first matching state set wins and the empty set matches everything, so pressed must stay
     * first.
     */
    private fun states(pressed: Int, normal: Int) =
        ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressed, normal))

    private companion object {
        const val DEFAULT_AGREEMENTS = "《隐私政策》、《用户协议》"
        const val PROTOCOL_TEXT_HEIGHT_DP = 240
    }
}
