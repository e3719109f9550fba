/*
 * Draws the colours as equal-width bars across the view. A lift maps its x position to a bar
 * index, selects that bar's colour and notifies the listener.
 */
package com.belsatra.gliterphotoeffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colours. The selected one stands full height, the others are inset; a tap selects a
 * colour and tells the listener.
 */
public class LineColorPicker extends View {

    private int[] colors = new int[0];
    private int selectedColor;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() / (float) colors.length;
        float inset = getHeight() / 4f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Selection is matched by colour value, so every bar with the selected colour stands
            // full height. A selected colour not in the array leaves all bars inset by a quarter
            // of the height at top and bottom.
            float margin = colors[i] == selectedColor ? 0 : inset;
            canvas.drawRect(i * width, margin, (i + 1) * width, getHeight() - margin, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0) {
            // For example, width 300 with 6 colours: x = 275 gives 275·6/300 = 5.5, truncated to
            // 5. A lift past either edge is clamped to the first or last bar.
            int i = (int) (event.getX() * colors.length / getWidth());
            setSelectedColor(colors[Math.max(0, Math.min(colors.length - 1, i))]);
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
        }
        return true;
    }
}
