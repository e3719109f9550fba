package com.belsatra.gliterphotoeffect;

import android.content.Context;
import android.view.View;

/**
 * A text layer of the sticker layer; the alpha slider reaches it while it is selected. Nothing in
 * the app creates one.
 */
public class AutofitTextRel extends View {

    public AutofitTextRel(Context context) {
        super(context);
    }

    public boolean getBorderVisibility() {
        return isSelected();
    }

    public void setTextAlpha(int alpha) {
        setAlpha(alpha / 255f);
    }
}
