/*
 * Stand-in for GPUImage's contrast filter (see README): scales each colour channel around mid-grey
 * by the contrast (1 keeps the picture).
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter {

    private float contrast = 1;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    ColorMatrix matrix() {
        float add = 127.5f * (1 - contrast);
        return new ColorMatrix(new float[]{contrast, 0, 0, 0, add, 0, contrast, 0, 0, add, 0, 0, contrast, 0, add,
                0, 0, 0, 1, 0});
    }
}
