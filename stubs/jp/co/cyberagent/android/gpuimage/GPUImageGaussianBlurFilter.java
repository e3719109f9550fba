/*
 * Stand-in for GPUImage's gaussian blur (see README): each pixel becomes the average of its
 * neighbours within the blur size, across and then down (0 keeps the picture).
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {

    private float blurSize;

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    void apply(int[] pixels, int width, int height) {
        int radius = Math.round(blurSize);
        if (radius > 0) {
            average(pixels, height, width, width, 1, radius);
            average(pixels, width, height, 1, width, radius);
        }
    }

    /**
     * Averages along each of the lines: a line starts lineStep apart and its pixels are step apart.
     */
    private static void average(int[] pixels, int lines, int length, int lineStep, int step, int radius) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius), n = to - from + 1;
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = from; k <= to; k++) {
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 255;
                    g += (line[k] >> 8) & 255;
                    b += line[k] & 255;
                }
                pixels[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
