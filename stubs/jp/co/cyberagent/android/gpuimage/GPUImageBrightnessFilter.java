/*
 * Stand-in for GPUImage's brightness filter (see README): adds brightness (-1 to 1) to each
 * colour channel.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float brightness;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    ColorMatrix matrix() {
        float add = brightness * 255;
        return new ColorMatrix(new float[]{1, 0, 0, 0, add, 0, 1, 0, 0, add, 0, 0, 1, 0, add, 0, 0, 0, 1, 0});
    }
}
