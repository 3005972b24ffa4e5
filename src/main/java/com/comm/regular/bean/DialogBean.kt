/*
 * A plain mutable holder filled by the caller. BaseDialog reads it only while building its views,
 * so changes made afterwards don't reach a dialog already built.
 */
package com.comm.regular.bean

/**
 * What a regular dialog shows. Colours are colour resource ids, backgrounds drawable resource
 * ids; 0 keeps the dialog's default.
 */
class DialogBean {
    /** Colour of the screen behind the card. */
    var bigBackground: Int = 0

    /** Drawable of the card. */
    var smallBackground: Int = 0
    var title: String? = null
    var titleColor: Int = 0
    var content: String? = null
    var contentColor: Int = 0
    /**
     * Text of the confirm button, whose tap reports to onOkClick.
     */
    var ok: String? = null
    /**
     * Text of the cancel button, whose tap reports to onNeverClick.
     */
    var cancel: String? = null

    /** Cancel text colour while pressed. */
    var cancelColor: Int = 0

    /** Cancel text colour otherwise. */
    var cancelNormalColor: Int = 0
    /**
     * A drawable resource used as the confirm button's background; when it is set, the button text
     * turns white.
     */
    var okBgColor: Int = 0
    var cancelBgColor: Int = 0
    /**
     * Adds the window's blur-behind flag.
     */
    var isBlur: Boolean = false

    /** Words of the content shown in the highlight colour. */
    var highLightText: Array<String>? = null

    /** Highlights in the theme colour instead of the highlight colour. */
    var isThemeHighLight: Boolean = false

    /** Drawable fading out the bottom of the protocol text. */
    var protocalShadowColor: Int = 0

    /** The permissions the dialog asks for: each shows its icon. */
    var permissions: Array<String>? = null

    /** Where to turn the permission on, shown when [isSetting]. */
    var permissionTips: String? = null
    /**
     * Together with a non-empty permissionTips, shows the tip line.
     */
    var isSetting: Boolean = false
}
