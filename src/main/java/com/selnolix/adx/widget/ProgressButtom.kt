/*
 * Draws a rounded button that has two looks: a filled idle look, and a download look with a thin
 * border and a translucent bar that fills from the left. Each onDraw paints the background for the
 * current state, then clips the canvas to the inner rounded rect, then draws the bar and the
 * centered text. The setters only store values and call invalidate, so all paint colors are
 * applied at draw time. The drawing code reads the size saved in onSizeChanged.
 */
package com.selnolix.adx.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.selnolix.adx.R
import com.selnolix.componentbase.utils.DeviceUtils

class ProgressButtom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var progress = 0
    /**
     * Default label shown until a caller sets text; an empty string makes drawProgressText skip
     * the text.
     */
    private var progressText: String = "立即下载"
    private var rectRadius = 0
    private var progressTextSize: Float = 0f
    private var textColor: Int = 0
    private var defaultRectBgColor: Int = 0
    private var defaultWhiteBgColor: Int = 0
    private val DEFAULT_HEIGHT_DP = 45
    private val DEFAULT_WIDTH_DP = 235
    /**
     * Border thickness in px; it also sets how far the clip rect, solid rect and progress bar are
     * inset from the view edges.
     */
    private var strokeWidth = 0f

    private val defaultRectPaint: Paint by lazy {
        Paint()
    }
    private val progressPaint: Paint by lazy {
        Paint()
    }
    private val textPaint: Paint by lazy {
        Paint()
    }
    private val strokePaint: Paint by lazy {
        Paint()
    }
    private val solidPaint: Paint by lazy {
        Paint()
    }

    private lateinit var progressRectF: RectF

    private lateinit var clipRoundPath: Path

    private lateinit var containerRectF: RectF

    /**
     * Last size from onSizeChanged; both stay 0 until the first layout, so anything drawn earlier
     * has no area.
     */
    private var containerWidth = 0
    private var containerHeight = 0

    private lateinit var strokeRectF: RectF
    private lateinit var solidRectF: RectF

    /**
     * Set to true only in setDownLoadProgress and never reset here, so after the first progress
     * update the view stays in the download look.
     */
    private var isDownLoading = false

    init {
        // Unset attributes fall back to the dp defaults and color resources given below.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButtom, 0, 0)
        rectRadius = typedArray.getDimensionPixelSize(R.styleable.ProgressButtom_pro_radius, DeviceUtils.dp2px(12f))
        progressTextSize = typedArray.getDimensionPixelSize(R.styleable.ProgressButtom_pro_text_size, DeviceUtils.dp2px(12f)).toFloat()
        textColor = typedArray.getColor(R.styleable.ProgressButtom_pro_text_color, ContextCompat.getColor(context, R.color.uikit_color_FFFFFFFF))
        defaultRectBgColor = typedArray.getColor(R.styleable.ProgressButtom_pro_background_color, ContextCompat.getColor(context, R.color.uikit_color_FF1E9DFF))
        defaultWhiteBgColor = typedArray.getColor(R.styleable.ProgressButtom_pro_hollow_color, ContextCompat.getColor(context, R.color.uikit_color_FFFFFFFF))
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ProgressButtom_pro_stroke_width, DeviceUtils.dp2px(1f)).toFloat()
        typedArray.recycle()
        initPaint()
    }

    private fun initPaint() {
        defaultRectPaint.isAntiAlias = true
        defaultRectPaint.isDither = true

        progressPaint.isAntiAlias = true
        progressPaint.isDither = true

        textPaint.isAntiAlias = true
        textPaint.isDither = true
        textPaint.textAlign = Paint.Align.CENTER;
        textPaint.textSize = progressTextSize

        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.strokeWidth = strokeWidth


        solidPaint.isAntiAlias = true
        solidPaint.isDither = true
        solidPaint.color = defaultWhiteBgColor

        progressRectF = RectF()
        clipRoundPath = Path()
        containerRectF = RectF()
        strokeRectF = RectF()
        solidRectF = RectF()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The paint paths drawn before clipRound are the only ones not limited to the inner
        // rounded rect.
        if (isDownLoading) {
            drawStrokeRect(canvas)
            drawSolidRect(canvas)
        } else {
            drawDefaultRoundRect(canvas)
        }
        // Clip is applied after the background, so the bar and text below cannot paint over the
        // rounded corners or the border ring.
        clipRound(canvas)
        drawProgressBackGroudView(canvas)
        drawProgressText(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // AT_MOST (wrap_content) uses the 235x45 dp defaults; EXACTLY and UNSPECIFIED take the
        // spec size as it is, which may be 0 for UNSPECIFIED.
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // wrap_content (AT_MOST) falls back to the default size
        setMeasuredDimension(
            if (widthSpecMode == MeasureSpec.AT_MOST) DeviceUtils.dp2px(DEFAULT_WIDTH_DP.toFloat()) else widthSpecSize,
            if (heightSpecMode == MeasureSpec.AT_MOST) DeviceUtils.dp2px(DEFAULT_HEIGHT_DP.toFloat()) else heightSpecSize
        )
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        containerWidth = w
        containerHeight = h
    }


    fun setDownLoadProgress(progress: Int, text: String) {
        isDownLoading = true
        // Negative progress is stored as 0; values above 100 are stored unchanged.
        this.progress = if (progress > 0) progress else 0
        this.progressText = text

        invalidate()
    }

    /**
     * Changes only the label; it does not touch isDownLoading or progress.
     */
    fun drawContentByType(text: String) {

        this.progressText = text

        invalidate()
    }

    /**
     * Used only in the idle look; while downloading, the text takes defaultRectBgColor.
     */
    fun setProgressTextColor(textColor: Int) {
        this.textColor = textColor
        invalidate()
    }

    fun setProgressTextSize(textSize: Float) {
        this.progressTextSize = textSize
        invalidate()
    }

    fun setRoundRectBgColor(bgColor: Int) {
        this.defaultRectBgColor = bgColor
        invalidate()
    }

    /**
     * Fill color inside the border in the download look.
     */
    fun setDefaultProgressSoildRectBg(soildColor: Int) {
        this.defaultWhiteBgColor = soildColor
        invalidate()
    }

    private fun clipRound(canvas: Canvas) {
        // Inset by strokeWidth on every side so that the clip stays inside the border ring that
        // drawStrokeRect and drawSolidRect leave visible.
        containerRectF.left = strokeWidth
        containerRectF.top = strokeWidth
        containerRectF.right = containerWidth - strokeWidth
        containerRectF.bottom = containerHeight - strokeWidth
        clipRoundPath.reset()
        clipRoundPath.addRoundRect(containerRectF, rectRadius.toFloat(), rectRadius.toFloat(), Path.Direction.CW)
        canvas.clipPath(clipRoundPath)
    }

    private fun drawDefaultRoundRect(canvas: Canvas) {
        if (containerRectF == null) {
            return
        }
        defaultRectPaint.color = defaultRectBgColor
        containerRectF.left = 0f
        containerRectF.top = 0f
        containerRectF.right = containerWidth.toFloat()
        containerRectF.bottom = containerHeight.toFloat()
        canvas.drawRoundRect(containerRectF, rectRadius.toFloat(), rectRadius.toFloat(), defaultRectPaint)
    }

    private fun drawProgressBackGroudView(canvas: Canvas) {
        // The alpha is set after the color because setting the color also replaces the alpha; 30
        // of 255 gives a faint tint of the button color.
        progressPaint.color = defaultRectBgColor
        progressPaint.alpha = 30
        // Example: progress 40, containerWidth 600, strokeWidth 3 gives 0.4 * 597 = 238.8 as the
        // bar's right edge.
        val progressWidth = (progress * 1.0f / 100) * (containerWidth - strokeWidth)
        progressRectF.top = strokeWidth
        progressRectF.left = strokeWidth
        progressRectF.right = progressWidth
        progressRectF.bottom = containerHeight - strokeWidth
        canvas.drawRect(progressRectF, progressPaint)
    }

    private fun drawProgressText(canvas: Canvas) {
        if (containerRectF == null || TextUtils.isEmpty(progressText)) {
            return
        }
        containerRectF.left = 0f
        containerRectF.top = 0f
        containerRectF.right = containerWidth.toFloat()
        containerRectF.bottom = containerHeight.toFloat()
        if (isDownLoading) {
            textPaint.color = defaultRectBgColor
        } else {
            textPaint.color = textColor
        }
        textPaint.textSize = progressTextSize
        val fontMetrics = textPaint.fontMetrics
        // Moves the baseline down from the center so the glyph box is centered vertically.
        // Example: top -30, bottom 8 gives 38 / 2 - 8 = 11, so the baseline is centerY + 11.
        val fontWorldBaseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        val baseLine = containerRectF.centerY() + fontWorldBaseLine
        canvas.drawText(progressText, containerRectF.centerX(), baseLine, textPaint)
    }


    /**
     * The paint keeps its default fill style, so this fills the whole view with the button color;
     * drawSolidRect then covers all but a ring strokeWidth wide.
     */
    private fun drawStrokeRect(canvas: Canvas) {
        strokePaint.color = defaultRectBgColor
        strokeRectF.left = 0f
        strokeRectF.top = 0f
        strokeRectF.right = containerWidth.toFloat()
        strokeRectF.bottom = containerHeight.toFloat()
        canvas.drawRoundRect(strokeRectF, rectRadius.toFloat(), rectRadius.toFloat(), strokePaint)
    }

    private fun drawSolidRect(canvas: Canvas) {
        solidPaint.color = defaultWhiteBgColor
        solidRectF.left = strokeWidth
        solidRectF.top = strokeWidth
        solidRectF.right = containerWidth - strokeWidth
        solidRectF.bottom = containerHeight - strokeWidth
        canvas.drawRoundRect(solidRectF, rectRadius.toFloat(), rectRadius.toFloat(), solidPaint)
    }
}
