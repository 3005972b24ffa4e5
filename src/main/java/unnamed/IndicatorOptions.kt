/*
 * A plain settings holder, all zero until set. Measurable gives an indicator's size from the
 * measure specs its view receives.
 */
package unnamed

/** Page indicator settings; widths, gap and height in pixels. orientation 1 is vertical. */
class IndicatorOptions {
    var slideMode: Int = 0
    var orientation: Int = 0
    var pageSize: Int = 0
    var normalSliderWidth: Float = 0f
    var checkedSliderWidth: Float = 0f
    var sliderGap: Float = 0f
    var sliderHeight: Float = 0f
}

interface Measurable {
    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): BaseIndicatorDrawer.Measurement
}
