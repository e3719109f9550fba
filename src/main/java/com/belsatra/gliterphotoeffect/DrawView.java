package com.belsatra.gliterphotoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The glitter layer over the photo. In PAINT mode a drag stamps the brush frames in turn along
 * its path; in ERASE mode a drag clears the glitter in a circle whose diameter in dp is
 * WorkActivity.eraseSeekbar's progress. The photo below is never touched.
 */
public class DrawView extends View {

    public enum Mode {PAINT, ERASE}

    public Mode selectedMode = Mode.PAINT;
    private ArrayList<Bitmap> brushBitmaps = new ArrayList<Bitmap>();
    private int brushSize = 10;
    private int frame;
    private Bitmap layer;
    private Canvas layerCanvas;
    private float lastX, lastY;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setBitmap(ArrayList<Bitmap> brushBitmaps) {
        this.brushBitmaps = brushBitmaps;
    }

    /**
     * A stamp is twice the size in dp wide and high.
     */
    public void setPenBrushSize(int size) {
        brushSize = size;
    }

    public void clearAll() {
        if (layer != null) {
            layer.eraseColor(0);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layer == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mark(x, y);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // marks at every half stamp along the path, so a fast drag leaves no gaps
            float step = Math.max(1, ImageUtils.dpToPx(getContext(), brushSize));
            int marks = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / step);
            float fromX = lastX, fromY = lastY;
            for (int i = 1; i <= marks; i++) {
                mark(fromX + (x - fromX) * i / marks, fromY + (y - fromY) * i / marks);
            }
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void mark(float x, float y) {
        if (selectedMode == Mode.ERASE) {
            float radius = ImageUtils.dpToPx(getContext(), WorkActivity.eraseSeekbar.getProgress()) / 2f;
            layerCanvas.drawCircle(x, y, radius, erasePaint);
        } else if (!brushBitmaps.isEmpty()) {
            Bitmap brush = brushBitmaps.get(frame++ % brushBitmaps.size());
            float half = ImageUtils.dpToPx(getContext(), brushSize);
            layerCanvas.drawBitmap(brush, null, new RectF(x - half, y - half, x + half, y + half), null);
        }
    }
}
