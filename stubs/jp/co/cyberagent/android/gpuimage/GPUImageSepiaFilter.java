/*
 * Stand-in for GPUImage's sepia filter (see README): mixes each pixel towards its sepia tone by the
 * intensity (0 keeps the picture, 1 is full sepia).
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageSepiaFilter extends GPUImageFilter {

    private static final float[] SEPIA = {
            0.393f, 0.769f, 0.189f,
            0.349f, 0.686f, 0.168f,
            0.272f, 0.534f, 0.131f};
    private float intensity = 1;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    ColorMatrix matrix() {
        float[] m = new ColorMatrix().getArray();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                m[row * 5 + col] += intensity * (SEPIA[row * 3 + col] - m[row * 5 + col]);
            }
        }
        return new ColorMatrix(m);
    }
}
