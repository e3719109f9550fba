/*
 * Called with a tapped cell's colour after the circle has already selected it.
 */
package colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
