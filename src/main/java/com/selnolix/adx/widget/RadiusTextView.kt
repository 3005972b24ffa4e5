/*
 * Text view that hands corner radius and background setup to AdRadiusViewDelegate after each
 * layout. It can also force a square size based on the size from the previous layout.
 */
package com.selnolix.adx.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class RadiusTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context!!, attrs, defStyleAttr) {

  private val delegateAd: AdRadiusViewDelegate

  init {
    delegateAd = AdRadiusViewDelegate(this, context, attrs)
  }
  public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Passes half of the laid-out height as the radius when the delegate's flag is set; otherwise
    // it calls setBgSelector.
    if (delegateAd.radiusHalfHeightEnable) {
      delegateAd.setRadius(height / 2)
    } else {
      delegateAd.setBgSelector()
    }
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // width and height come from the previous layout, so the first measure uses the incoming
    // specs. Later passes use a square of the larger side, for example 120x40 becomes 120x120.
    if (delegateAd.widthHeightEqualEnable && width > 0 && height > 0) {
      val max = Math.max(width, height)
      val squareSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
      super.onMeasure(squareSpec, squareSpec)
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }
}
