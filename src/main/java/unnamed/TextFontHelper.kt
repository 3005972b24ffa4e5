/*
 * Two small TextView helpers: one sets the thin sans-serif face, and the other bolds a character
 * range of a spannable and shows it.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.content.Context
import android.widget.TextView

object TextFontHelper {

    /** The thin face the big temperature figures use. */
    fun applyFont(textView: TextView) {
        textView.typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL)
    }
}

object TextSpanHelper {

    /** Sets [text] on [textView] with [start]..[end] (the label before the value) in bold. */
    fun setSpan(context: Context, text: SpannableStringBuilder, start: Int, end: Int, textView: TextView) {
        // The span is set on the builder passed in, so the caller's object changes too. start and
        // end must lie within its length, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge out of the bold.
        text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
    }
}
