/*
 * Draws a circular progress ring with a centered number, a percent sign after it and a title line
 * below. The constructors load colors, widths and strings into fields, and initPaints builds the
 * paints from them. onMeasure makes the view square, onSizeChanged derives mRadius from the width,
 * and onDraw sizes the ring and text from that radius. Each setter updates its field or paint,
 * then invalidates to redraw. The arc sweeps drawUpto/maxValue of a full turn from the top.
 * maxValue is forced to 360, so progress acts as degrees unless setMaxValue changes it.
 */
package pribeno.solution.com.superspeed.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.res.generated.ids.AttrIds;

public class CircleProgressBar extends View {
    private Paint textPaintPercent;
    private Paint textPaintChar;
    /**
     * Only the three-argument constructor sets this, and it does so before initPaints reads it as
     * the default style attribute.
     */
    int defStyleAttr;
    private float maxValue;
    private int progressColor;
    private float strokeWidth;
    private RectF mArcBounds = new RectF();
    /**
     * Fixed side length in pixels from the (Context, int, float) constructor. A value of 0 means
     * onMeasure uses the measure specs instead.
     */
    private int width;
    private float widthStroke;
    private Paint bacgroundPaint;
    private Paint progressBarPaint;
    private float backgroundWidth;
    private int backgroundColor;
    private boolean roundedCorners;

    /**
     * Progress in units of maxValue. With maxValue 360, a value of 90 sweeps a quarter of the
     * ring.
     */
    float drawUpto = 0;
    private float textSize = 18;
    private int progressTextColor = Color.BLACK;
    private Paint textPaint;

    private String text = "";
    private String textTitle = "";
    private String suffix = "", prefix = "";
    private float mRadius;

    public CircleProgressBar(Context context) {
        super(context);
        initPaints(context, null);
    }

    /**
     * The delegated constructor already runs initPaints with defStyleAttr 0, so the paints are
     * built a second time here from the same attributes.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints(context, attrs);

    }

    /**
     * Reads the styled attributes, then replaces several of them. Both stroke widths come from
     * widthStroke when a constructor gave one, and maxValue is fixed at 360. Runs once per
     * constructor call.
     */
    private void initPaints(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.CircleProgressBar, defStyleAttr, 0);
        progressColor = typedArray.getColor(AttrIds.CircleProgressBar_progressColor, Color.BLUE);
        backgroundColor = typedArray.getColor(AttrIds.CircleProgressBar_backgroundColor, Color.GRAY);
        strokeWidth = typedArray.getFloat(AttrIds.CircleProgressBar_strokeWidthCircle, 10);
        backgroundWidth = typedArray.getFloat(AttrIds.CircleProgressBar_backgroundWidth, 10);
        roundedCorners = typedArray.getBoolean(AttrIds.CircleProgressBar_roundedCorners, false);
        maxValue = typedArray.getFloat(AttrIds.CircleProgressBar_maxValue, 100);
        progressTextColor = typedArray.getColor(AttrIds.CircleProgressBar_progressTextColor, Color.BLACK);
        textSize = typedArray.getDimension(AttrIds.CircleProgressBar_textSize, 36);
        suffix = typedArray.getString(AttrIds.CircleProgressBar_suffix);
        prefix = typedArray.getString(AttrIds.CircleProgressBar_prefix);
        text = typedArray.getString(AttrIds.CircleProgressBar_progressText);

        // widthStroke is set only by the (Context, int, float) constructor, and then replaces the
        // styled stroke widths. Widths are in dp: 10 at density 3 gives a 30 px stroke.
        if (widthStroke != 0) {
            backgroundWidth = strokeWidth = widthStroke;
        }
        maxValue = 360;
        progressBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressBarPaint.setStyle(Paint.Style.FILL);
        progressBarPaint.setColor(progressColor);
        // The stroke style replaces the FILL set just above, so drawArc traces a ring instead of a
        // filled wedge.
        progressBarPaint.setStyle(Paint.Style.STROKE);
        progressBarPaint.setStrokeWidth(strokeWidth * getResources().getDisplayMetrics().density);
        progressBarPaint.setStrokeCap(Paint.Cap.SQUARE);
        // Masking keeps only the RGB bits, and "#RRGGBB" parses as fully opaque, so any alpha is
        // dropped. For example, 0x80FF0000 becomes "#FF0000", which parses to 0xFFFF0000.
        String progressHexColor = String.format("#%06X", (0xFFFFFF & progressColor));
        progressBarPaint.setColor(Color.parseColor(progressHexColor));
        bacgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bacgroundPaint.setStyle(Paint.Style.FILL);
        bacgroundPaint.setColor(backgroundColor);
        bacgroundPaint.setStyle(Paint.Style.STROKE);
        bacgroundPaint.setStrokeWidth(backgroundWidth * getResources().getDisplayMetrics().density);
        bacgroundPaint.setStrokeCap(Paint.Cap.SQUARE);
        String backgroundHexColor = String.format("#%06X", (0xFFFFFF & backgroundColor));
        bacgroundPaint.setColor(Color.parseColor(backgroundHexColor));
        if (typedArray != null) {
            typedArray.recycle();
        }
        textPaint = new TextPaint();
        textPaint.setColor(progressTextColor);
        String textHexColor = String.format("#%06X", (0xFFFFFF & progressTextColor));
        // The fixed color literal set last wins over progressTextColor here and in the two paints
        // below. The styled text color therefore shows only after setTextColor, which changes
        // textPaint alone.
        textPaint.setColor(Color.parseColor("#4143b2"));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        textPaintChar = new TextPaint();
        textPaintChar.setColor(progressTextColor);
        textPaintChar.setColor(Color.parseColor("#4143b2"));
        textPaintChar.setTextSize(textSize);
        textPaintChar.setAntiAlias(true);

        textPaintPercent = new TextPaint();
        textPaintPercent.setColor(progressTextColor);
        textPaintPercent.setColor(Color.parseColor("#4143b2"));
        textPaintPercent.setTextSize(textSize);
        textPaintPercent.setAntiAlias(true);

    }


    public float getBackgroundWidth() {
        return backgroundWidth;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public String getPrefix() {
        return prefix;
    }

    public float getProgress() {
        return drawUpto;
    }

    /**
     * With maxValue 360 and drawUpto 90, this returns 90 / 360 × 100 = 25.
     */
    public float getProgressPercentage() {
        return drawUpto / getMaxValue() * 100;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return progressTextColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The typeface is loaded from assets again on every draw.
        Typeface typeface =Typeface.createFromAsset(getContext().getAssets(),"fonts/SFUGlytusRegular.TTF");
        // inset by half the background stroke so the arc stays inside the view
        float delta = backgroundWidth * getResources().getDisplayMetrics().density / 2;
        // The bounds form a square inset from the 2·mRadius side. For example, mRadius 150 with
        // delta 15 gives bounds 15 to 285.
        mArcBounds.set(delta, delta, mRadius * 2 - delta, mRadius * 2 - delta);
        canvas.drawArc(mArcBounds, 0, 360, false, bacgroundPaint);
        // 270 degrees is the top of the circle in canvas angles, and the sweep runs clockwise.
        // Progress 180 of 360 draws the right half.
        canvas.drawArc(mArcBounds, 270, (drawUpto / getMaxValue()) * 360, false, progressBarPaint);
        // TypedArray.getString returns null when an attribute is absent, so suffix and prefix are
        // normalized to empty strings here.
        if (TextUtils.isEmpty(suffix)) {
            suffix = "";
        }
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        textPaint.setTypeface(typeface);
        textPaintChar.setTypeface(typeface);
        textPaintPercent.setTypeface(typeface);
        // Text sizes scale with the radius. For mRadius 150, the number is 57 px and the percent
        // sign is 33.75 px.
        textPaint.setTextSize(mRadius * 76 / 200);
        textPaintPercent.setTextSize(mRadius * 45 / 200);
        if (!TextUtils.isEmpty(text)) {
            // The number is centered horizontally with its baseline on the vertical center, so its
            // glyphs sit above the middle.
            canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2, mRadius, textPaint);
            // The percent sign starts 6 px past the right edge of the number and shares its
            // baseline.
            canvas.drawText("%", (getWidth() - textPaint.measureText(text)) / 2 + textPaint.measureText(text) + 6, mRadius, textPaintPercent);
        }
        textPaintChar.setTextSize(mRadius * 55 / 200);
        // This local shadows the field. The sum is negative because ascent is negative, so adding
        // half of it raises the baseline by about half the glyph height. That centers the title
        // near three quarters of the height: for mRadius 150, near y 225.
        float textSize = textPaintChar.descent() + textPaintChar.ascent();
        canvas.drawText(textTitle, (getWidth() - textPaintChar.measureText(textTitle)) / 2, mRadius * 3 / 2 + textSize / 2, textPaintChar);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The width field is set only by the (Context, int, float) constructor. A view from a
        // layout takes the smaller side it is given.
        int size = width != 0 ? width : Math.min(widthSize, heightSize);
        System.out.println("onSizeChanged:" + width);
        setMeasuredDimension(size, size);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        System.out.println("onSizeChanged" + width);
        // onMeasure makes the view square, so half its width is the radius.
        mRadius = w / 2.0F;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // This overrides View.setBackgroundColor, so only the ring's track paint changes and the
        // view's own background does not. Unlike initPaints, it keeps the alpha.
        bacgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setBackgroundWidth(float backgroundWidth) {
        this.backgroundWidth = backgroundWidth;
        bacgroundPaint.setStrokeWidth(backgroundWidth * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /**
     * Changing maxValue rescales the sweep of the current progress without changing drawUpto.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        invalidate();
    }

    /**
     * Progress is stored unclamped. Canvas.drawArc treats a sweep of 360 degrees or more as a full
     * ring.
     */
    public void setProgress(float progress) {
        this.drawUpto = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressBarPaint.setColor(progressColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        progressBarPaint.setStrokeWidth(strokeWidth * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Only the number paint changes here; the title and percent-sign paints keep the fixed literal
     * color.
     */
    public void setTextColor(int textColor) {
        this.progressTextColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
        invalidate();
    }

    /**
     * These String overloads change only the paints, not the int fields. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public void setBackgroundColor(String color) {
        bacgroundPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setProgressColor(String color) {
        progressBarPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setTextColor(String color) {
        textPaint.setColor(Color.parseColor(color));
        invalidate();
    }



    /**
     * Size is in pixels and stroke width in dp. Both fields are assigned before initPaints so that
     * it can read them.
     */
    public CircleProgressBar(Context context, int width, float widthStroke) {
        super(context);
        this.width = width;
        this.widthStroke = widthStroke;


        initPaints(context, null);

    }


    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.defStyleAttr = defStyleAttr;
        initPaints(context, attrs);
    }
}
