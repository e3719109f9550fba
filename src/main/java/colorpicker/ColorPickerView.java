/*
 * Lays out the colour cells in ring units once per density, then scales them to pixels with unit()
 * at draw and touch time, so the layout survives size changes. onDraw paints every cell and
 * outlines the one whose colour is nearest the selected colour. A lift is mapped back to ring
 * units, selects the nearest cell and calls the listener. setColor only stores the colour and
 * redraws, so a colour set from outside never calls the listener.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A circle of colour cells in rings, as many rings as the density: white at the centre, the hue
 * going round and the saturation growing outwards. The cell nearest the selected colour is marked;
 * a tap selects the cell under it and tells the listener.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {CIRCLE}

    /**
     * A cell: its place in ring units (ring k stands k units from the centre) and its colour.
     */
    private static class Cell {
        final float x, y;
        final int color;

        Cell(float x, float y, int color) {
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }

    private final ArrayList<Cell> cells = new ArrayList<Cell>();
    private int density;
    private int selectedColor;
    private OnColorSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        setDensity(10);
    }

    public void setDensity(int density) {
        this.density = density;
        cells.clear();
        for (int ring = 0; ring < density; ring++) {
            // Ring 0 is the single centre cell and ring k holds 6k cells, so density 10 gives 1 +
            // 6·(1+…+9) = 271 cells.
            int count = Math.max(1, 6 * ring);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                // Saturation rises linearly from 0 at the centre to 1 on the outer ring; for
                // example, ring 3 of density 10 gets 3/9. A density of 1 gives only the white
                // centre.
                float saturation = density > 1 ? ring / (density - 1f) : 0;
                int color = Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), saturation, 1});
                cells.add(new Cell((float) (ring * Math.cos(angle)), (float) (ring * Math.sin(angle)), color));
            }
        }
        invalidate();
    }

    public void setColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Screen pixels per ring unit: the outer ring's cells touch the view's shorter side.
     */
    private float unit() {
        // For example, a 400 by 600 view at density 10 gives 200/9.5 ≈ 21 px per unit. The outer
        // ring's centres then sit 9 units ≈ 189 px out, and their 0.45-unit circles end near 199
        // px.
        return Math.min(getWidth(), getHeight()) / 2f / (density - 0.5f);
    }

    private Cell nearest(float x, float y) {
        Cell best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Cell cell : cells) {
            double d = Math.hypot(cell.x - x, cell.y - y);
            if (d < bestDistance) {
                best = cell;
                bestDistance = d;
            }
        }
        return best;
    }

    private Cell nearestColor() {
        Cell best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (Cell cell : cells) {
            int dr = Color.red(cell.color) - Color.red(selectedColor);
            int dg = Color.green(cell.color) - Color.green(selectedColor);
            int db = Color.blue(cell.color) - Color.blue(selectedColor);
            // Squared RGB distance that ignores alpha; when two cells tie, the earlier one wins
            // because the test is strict.
            if (dr * dr + dg * dg + db * db < bestDistance) {
                best = cell;
                bestDistance = dr * dr + dg * dg + db * db;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float unit = unit();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        Cell marked = nearestColor();
        paint.setStyle(Paint.Style.FILL);
        for (Cell cell : cells) {
            paint.setColor(cell.color);
            // Each cell is 0.9 units across while neighbouring centres are about 1 unit apart,
            // which leaves small gaps between cells.
            canvas.drawCircle(cx + cell.x * unit, cy + cell.y * unit, 0.45f * unit, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 8);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx + marked.x * unit, cy + marked.y * unit, 0.45f * unit, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float unit = unit();
            // The touch's offset from the view centre divided by unit() gives ring units, so a
            // lift outside the circle still selects the nearest cell.
            Cell cell = nearest((event.getX() - getWidth() / 2f) / unit, (event.getY() - getHeight() / 2f) / unit);
            setColor(cell.color);
            if (listener != null) {
                listener.onColorSelected(cell.color);
            }
        }
        // Returning true for every event, the down included, is what makes the later up arrive
        // here.
        return true;
    }
}
