/*
 * Stand-in for GPUImage's filter (see README). A filter here is a 4x5 colour matrix laid out as
 * android.graphics.ColorMatrix lays it out, applied to every pixel; this base one keeps them.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageFilter {

    ColorMatrix matrix() {
        return new ColorMatrix();
    }

    void apply(int[] pixels, int width, int height) {
        float[] m = matrix().getArray();
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float a = c >>> 24, r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
            pixels[i] = channel(m, 15, r, g, b, a) << 24 | channel(m, 0, r, g, b, a) << 16
                    | channel(m, 5, r, g, b, a) << 8 | channel(m, 10, r, g, b, a);
        }
    }

    private static int channel(float[] m, int row, float r, float g, float b, float a) {
        float v = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
