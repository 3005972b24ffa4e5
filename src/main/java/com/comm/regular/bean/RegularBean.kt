/*
 * Read through RegularConfig by every BaseDialog; unset strings and 0 colours fall back to the
 * dialog's own defaults.
 */
package com.comm.regular.bean

/**
 * The app's texts and colours for all regular dialogs (see RegularConfig). Colours are colour
 * resource ids.
 */
class RegularBean {
    /** The permissions the app uses and why, shown under the protocol text. */
    var permissionInfo: String? = null

    /** The permissions in short, "、"-separated, highlighted in the protocol text. */
    var permissionShort: String? = null

    /** The agreements, "、"-separated: the privacy policy first, then the user agreement. */
    var permissionName: String? = null
    /**
     * Highlight colour, used unless the dialog asks for the theme colour.
     */
    var highLightColor: Int = 0
    var themeColor: Int = 0

    /** Text colour of a button without background, and while pressed. */
    var normalColor: Int = 0
    /**
     * Confirm text colour while pressed, when the button has no background.
     */
    var pressColor: Int = 0
}
