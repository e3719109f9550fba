/*
 * Takes its frame from a ComponentInfo through RelativeLayout margins and size, and draws a
 * theme-coloured border over its image while selected. A touch down hides the border on every
 * sticker sibling, shows its own and calls the touch callback. Moves shift the view by
 * translation, leaving the margins and the ComponentInfo as they were. Hue and alpha sliders act
 * through a colour filter and the image alpha.
 */
package com.belsatra.gliterphotoeffect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A sticker on the editor's sticker layer, placed as its ComponentInfo says. A touch selects it
 * (its border shows, the other stickers' borders hide) and tells the touch callback; a drag moves
 * it.
 */
public class ResizableStickerView extends ImageView {

    private final Paint borderPaint = new Paint();
    private boolean borderVisible;
    private View.OnClickListener touchCallback;
    private float lastX, lastY;

    public ResizableStickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
        borderPaint.setColor(getResources().getColor(R.color.colorTheme));
    }

    public void setComponentInfo(ComponentInfo info) {
        // Positions are truncated to whole pixels, and the parameters take effect only inside a
        // RelativeLayout. The rotation turns about the view's centre.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(info.WIDTH, info.HEIGHT);
        params.leftMargin = (int) info.POS_X;
        params.topMargin = (int) info.POS_Y;
        setLayoutParams(params);
        setRotation(info.ROTATION);
        setImageResource(info.RES_ID);
    }

    public void setOnTouchCallbackListener(View.OnClickListener touchCallback) {
        this.touchCallback = touchCallback;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /**
     * Turns the sticker's hues by progress degrees around the colour wheel.
     */
    public void setHueProg(int progress) {
        float cos = (float) Math.cos(Math.toRadians(progress));
        float sin = (float) Math.sin(Math.toRadians(progress));
        // Rotates hue about the grey axis with luminance weights 0.213, 0.715 and 0.072. At 0 or
        // 360 the cosine is 1 and the sine 0, so the matrix becomes the identity; for example, the
        // first row becomes 1, 0, 0.
        float r = 0.213f, g = 0.715f, b = 0.072f;
        setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0})));
    }

    /**
     * 0 is clear, 255 opaque.
     */
    public void setAlphaProg(int progress) {
        setImageAlpha(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn after the image, so the border lies on top, in the view's own coordinates so it
        // rotates with the sticker.
        super.onDraw(canvas);
        if (borderVisible) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewGroup layer = (ViewGroup) getParent();
            for (int i = 0; i < layer.getChildCount(); i++) {
                if (layer.getChildAt(i) instanceof ResizableStickerView) {
                    ((ResizableStickerView) layer.getChildAt(i)).setBorderVisibility(false);
                }
            }
            setBorderVisibility(true);
            if (touchCallback != null) {
                touchCallback.onClick(this);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Uses raw screen coordinates because the view's own coordinates move with it as it is
            // translated. Each move adds the change since the previous event.
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // Stored on every event, the down included, so the first move measures from the touch
        // point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
