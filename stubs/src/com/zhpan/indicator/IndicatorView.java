// Stand-in for zhpan IndicatorView (com.github.zhpanvip:viewpagerindicator, not served): one slider per page, the current one wider and in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int current;
    private int normalWidth = 12;
    private int checkedWidth = 18;
    private int gap = 8;
    private int sliderHeight = 12;
    private int normalColor = Color.LTGRAY;
    private int checkedColor = Color.WHITE;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        current = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void setSliderGap(int gap) {
        this.gap = gap;
    }

    public void setSliderHeight(int height) {
        this.sliderHeight = height;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0 : normalWidth * (pageSize - 1) + checkedWidth + gap * (pageSize - 1);
        setMeasuredDimension(width, sliderHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        for (int i = 0; i < pageSize; i++) {
            int w = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawRoundRect(x, 0, x + w, sliderHeight, sliderHeight / 2f, sliderHeight / 2f, paint);
            x += w + gap;
        }
    }
}
