/*
 * Abstract view that shows content drawn by a subclass and lets the user pick one of its labelled
 * regions. Subclasses draw through drawContent and register hit areas with addItem. onDraw records
 * drawContent into a Picture, reuses it until size, density, font scale or night mode changes,
 * then outlines the selected region. A tap near where it began selects the item under it, while
 * performClick steps through items in order, and both report the item text to onSelected.
 * adjustColor swaps listed light colours in night mode unless forceLightTheme is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class SelectableTagView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the hit areas in insertion order: tap tests take the first match, and performClick
     * cycles through them in this order.
     */
    public final java.util.ArrayList<TextBounds> items = new java.util.ArrayList<>();
    public final java.util.function.Consumer<String> onSelected;
    /**
     * -1 means nothing is selected; an index outside items draws no outline.
     */
    public int selectedIndex = -1;
    public float downX;
    public float downY;
    public android.graphics.Picture cachedPicture;
    public int cachedWidth;
    public int cachedHeight;
    public float cachedDensity;
    public float cachedScaledDensity;
    public boolean cachedNightMode;
    /**
     * Folded into the night mode value, so changing it re-records the picture on the next onDraw.
     */
    public boolean forceLightTheme;

    public SelectableTagView(Context context, java.util.function.Consumer<String> onSelected) {
        super(context);
        this.onSelected = onSelected;
        setClickable(true);
        setFocusable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public abstract void drawContent(Canvas canvas);

    @Override
    public final void onDetachedFromWindow() {
        cachedPicture = null;
        super.onDetachedFromWindow();
    }

    /**
     * Call after items are added: the description lists each item's text after the summary and the
     * fixed instruction text.
     */
    public final void updateContentDescription(String summary) {
        StringBuilder builder = new StringBuilder(summary);
        builder.append("。点击选择，辅助功能点击依次查看。");
        for (TextBounds item : items) {
            builder.append(item.text).append("；");
        }
        setContentDescription(builder.toString());
    }

    public final void addItem(android.graphics.RectF bounds, String text) {
        // The rect is copied, so later changes to the caller's RectF do not move the hit area.
        items.add(new TextBounds(new android.graphics.RectF(bounds), text));
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        boolean nightMode = forceLightTheme != true && PortraitReportRenderer.isDarkMode(getContext());
        // A view with no area draws nothing and leaves the cache untouched.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Re-record the content only when size, density or theme changed
        if (cachedPicture == null
                || cachedWidth != getWidth()
                || cachedHeight != getHeight()
                || cachedDensity != density
                || cachedScaledDensity != scaledDensity
                || cachedNightMode != nightMode) {
            android.graphics.Picture picture = new android.graphics.Picture();
            Canvas recordingCanvas = picture.beginRecording(getWidth(), getHeight());
            try {
                drawContent(recordingCanvas);
            } finally {
                picture.endRecording();
            }
            cachedWidth = getWidth();
            cachedHeight = getHeight();
            cachedDensity = density;
            cachedScaledDensity = scaledDensity;
            cachedNightMode = nightMode;
            cachedPicture = picture;
        }
        canvas.drawPicture(cachedPicture);
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dpToPx(2f));
            paint.setColor(adjustColor(-14735571));
            canvas.drawRoundRect(
                    items.get(selectedIndex).bounds,
                    dpToPx(3f),
                    dpToPx(3f),
                    paint
            );
            // paint is shared with drawLabel and fillRoundRect, so the style is set back to FILL
            // after the stroke.
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Movement is the summed x and y distance. At density 2 the limit is 32 px, so moving
            // 10 and 15 px (25 in total) still counts as a tap.
            float distance = Math.abs(downX - event.getX()) + Math.abs(downY - event.getY());
            if (distance < dpToPx(16f)) {
                for (int index = 0; index < items.size(); index++) {
                    if (items.get(index).bounds.contains(event.getX(), event.getY())) {
                        selectedIndex = index;
                        String value = items.get(index).text;
                        onSelected.accept(value);
                        invalidate();
                        // Calls View.performClick directly, skipping this class's override, which
                        // would advance the selection a second time.
                        super.performClick();
                        return true;
                    }
                }
            }
            // The up event is consumed even when it hits no item or moved too far.
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        if (items.isEmpty()) {
            return false;
        }
        // Wraps around: with 3 items, -1 goes to 0, and 2 goes back to 0.
        selectedIndex = (selectedIndex + 1) % items.size();
        String value = items.get(selectedIndex).text;
        onSelected.accept(value);
        invalidate();
        return true;
    }

    public final void drawLabel(Canvas canvas, String text, float x, float y, int color, float textSize, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        // A colour of -1 is used as given, without adjustColor. textSize is in sp and is scaled by
        // scaledDensity below.
        paint.setColor(color == -1 ? -1 : adjustColor(color));
        paint.setTextAlign(align);
        paint.setTypeface(android.graphics.Typeface.DEFAULT);
        paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(text, x, y, paint);
    }

    public final void fillRoundRect(Canvas canvas, android.graphics.RectF rect, int color) {
        paint.setStyle(Paint.Style.FILL);
        // Unlike drawLabel, this method does not pass the colour through adjustColor.
        paint.setColor(color);
        canvas.drawRoundRect(rect, dpToPx(3f), dpToPx(3f), paint);
    }

    public final int adjustColor(int lightColor) {
        // Only the listed light values change in night mode. Every other colour is returned
        // unchanged, as are all colours in light mode or with forceLightTheme set.
        if (forceLightTheme == true || !PortraitReportRenderer.isDarkMode(getContext())) {
            return lightColor;
        }
        // Maps the light-theme colors to their dark-theme counterparts
        switch (lightColor) {
            case -14735571:
            case -14669780:
            case -14407120:
                return -855310;
            case -10260876:
            case -9866374:
            case -8945529:
                return -5196101;
            case -1906712:
            case -1906457:
            case -1511955:
                return -12499124;
            default:
                return lightColor;
        }
    }

    public final int heatColor(long value, long maxValue) {
        if (value <= 0L) {
            return adjustColor(-1118221);
        }
        // A maxValue below 1 counts as 1. Intensity runs from 0.18 to 1 while value stays within
        // maxValue. For example, value 25 and max 100 give ratio 0.5 and intensity 0.59, so each
        // channel is 0.41 of base plus 0.59 of 22, 131 or 238.
        float ratio = (float) Math.sqrt((double) value / Math.max(1L, maxValue));
        float intensity = ratio * 0.82f + 0.18f;
        int base = forceLightTheme != true && PortraitReportRenderer.isDarkMode(getContext()) == true
                ? -14341327
                : -1379074;
        int red = android.graphics.Color.red(base);
        int green = android.graphics.Color.green(base);
        int blue = android.graphics.Color.blue(base);
        return android.graphics.Color.rgb(
                Math.round(red * (1f - intensity) + 22f * intensity),
                Math.round(green * (1f - intensity) + 131f * intensity),
                Math.round(blue * (1f - intensity) + 238f * intensity)
        );
    }
}
