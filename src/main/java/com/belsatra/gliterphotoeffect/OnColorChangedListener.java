/*
 * Called with the colour a LineColorPicker lift has just selected.
 */
package com.belsatra.gliterphotoeffect;

public interface OnColorChangedListener {
    void onColorChanged(int c);
}
