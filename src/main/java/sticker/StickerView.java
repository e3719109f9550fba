/*
 * Draws one bitmap through a matrix built from a centre, a scale and a rotation, and changes those
 * three values through touch gestures. At ACTION_DOWN, hit() chooses a mode and the current values
 * are copied. Each ACTION_MOVE then recomputes from that copy, and ACTION_UP ends the gesture or
 * removes the view. Each accepted touch makes the parent StickerLayout select this view, which
 * hides the controls on its siblings.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One sticker of a StickerLayout: a bitmap moved, scaled and turned about its centre. While it is
 * selected a border shows with the remove icon at its top left corner, the rotate icon at its top
 * right and the zoom icon at its bottom right. Dragging the body moves it, dragging the zoom icon
 * scales it, dragging the rotate icon turns it, tapping the remove icon removes it. A touch that
 * misses it goes on to what lies below.
 */
public class StickerView extends View {

    private static final int NONE = 0, MOVE = 1, ZOOM = 2, ROTATE = 3, REMOVE = 4;

    private Bitmap bitmap, removeIcon, rotateIcon, zoomIcon;
    private float centerX, centerY, scale = 1, rotation;
    private boolean controlsVisible;
    private int mode = NONE;
    /**
     * These hold the touch point and the sticker's state at ACTION_DOWN, so each move is computed
     * from the gesture's start rather than from the previous move.
     */
    private float downX, downY, downCenterX, downCenterY, downScale, downRotation;
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.WHITE);
    }

    void setIcons(Bitmap removeIcon, Bitmap rotateIcon, Bitmap zoomIcon) {
        this.removeIcon = removeIcon;
        this.rotateIcon = rotateIcon;
        this.zoomIcon = zoomIcon;
    }

    void setSticker(Bitmap bitmap, float centerX, float centerY, float scale) {
        this.bitmap = bitmap;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        invalidate();
    }

    void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
        invalidate();
    }

    /**
     * Maps bitmap pixels to view coordinates: move the bitmap's centre to the origin, scale,
     * rotate by degrees, then move to the centre. For a 100x50 bitmap at scale 0.8, with no
     * rotation and centred at (160,80), the top left corner (0,0) lands at (120,60). The shared
     * matrix is reset on every call.
     */
    private Matrix matrix() {
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    /**
     * The corners on screen: top left, top right, bottom right, bottom left.
     */
    private float[] corners() {
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix().mapPoints(corners);
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix(), null);
        if (controlsVisible) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // The modulo joins the last corner back to the first, which closes the border.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            drawIcon(canvas, removeIcon, c[0], c[1]);
            drawIcon(canvas, rotateIcon, c[2], c[3]);
            drawIcon(canvas, zoomIcon, c[4], c[5]);
        }
    }

    private static void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
    }

    private static boolean onIcon(Bitmap icon, float iconX, float iconY, float x, float y) {
        // A touch counts as on the icon within a circle around the corner whose radius is half the
        // icon's larger side.
        return Math.hypot(x - iconX, y - iconY) <= Math.max(icon.getWidth(), icon.getHeight()) / 2f;
    }

    /**
     * Icons are tested before the body, and remove comes first, so a touch on a corner icon that
     * also overlaps the bitmap picks the icon.
     */
    private int hit(float x, float y) {
        if (controlsVisible) {
            float[] c = corners();
            if (onIcon(removeIcon, c[0], c[1], x, y)) {
                return REMOVE;
            }
            if (onIcon(rotateIcon, c[2], c[3], x, y)) {
                return ROTATE;
            }
            if (onIcon(zoomIcon, c[4], c[5], x, y)) {
                return ZOOM;
            }
        }
        // Mapping the touch back into bitmap pixels keeps the body test a plain rectangle check at
        // any scale or rotation.
        Matrix inverse = new Matrix();
        matrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        boolean onBody = point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
        return onBody ? MOVE : NONE;
    }

    private double angle(float x, float y) {
        // The angle is in degrees measured clockwise on screen, because y grows downward. This
        // matches the direction postRotate turns in matrix().
        return Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = hit(x, y);
                // Returning false on ACTION_DOWN means this view gets no more events of the
                // gesture, and the parent offers the touch to the view below.
                if (mode == NONE) {
                    return false;
                }
                ((StickerLayout) getParent()).select(this);
                downX = x;
                downY = y;
                downCenterX = centerX;
                downCenterY = centerY;
                downScale = scale;
                downRotation = rotation;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    centerX = downCenterX + x - downX;
                    centerY = downCenterY + y - downY;
                } else if (mode == ZOOM) {
                    // Scale follows the ratio of distances from the centre: a drag from 50 px out
                    // to 75 px out multiplies the starting scale by 1.5.
                    scale = downScale * (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(downX - centerX, downY - centerY));
                } else if (mode == ROTATE) {
                    // Adds the angle swept around the centre since the touch went down.
                    rotation = downRotation + (float) (angle(x, y) - angle(downX, downY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Removal happens when the finger lifts, wherever it is at that point, and only if
                // the gesture began on the remove icon.
                if (mode == REMOVE) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                mode = NONE;
                break;
        }
        return true;
    }
}
