package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the stickers laid over the photo, one StickerView each. A new sticker comes in centred,
 * half the layout's shorter side across, and selected.
 */
public class StickerLayout extends FrameLayout {

    private Bitmap zoomIcon, removeIcon, rotateIcon;

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomRes(int zoomRes) {
        zoomIcon = BitmapFactory.decodeResource(getResources(), zoomRes);
    }

    public void setRemoveRes(int removeRes) {
        removeIcon = BitmapFactory.decodeResource(getResources(), removeRes);
    }

    public void setRotateRes(int rotateRes) {
        rotateIcon = BitmapFactory.decodeResource(getResources(), rotateRes);
    }

    public void addSticker(int resId) {
        addSticker(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void addSticker(Bitmap bitmap) {
        StickerView sticker = new StickerView(getContext());
        sticker.setIcons(removeIcon, rotateIcon, zoomIcon);
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        sticker.setSticker(bitmap, getWidth() / 2f, getHeight() / 2f, scale);
        addView(sticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        select(sticker);
    }

    /**
     * Shows the controls of the given sticker alone; null hides them all.
     */
    void select(StickerView sticker) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ((StickerView) child).setControlsVisible(child == sticker);
        }
    }

    /**
     * Hides every sticker's controls, so that a capture shows the stickers alone, and returns the
     * stickers drawn as the layout shows them.
     */
    public Bitmap getPreview() {
        select(null);
        Bitmap preview = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(preview));
        return preview;
    }
}
