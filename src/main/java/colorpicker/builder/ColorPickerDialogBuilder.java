/*
 * Collects settings into one ColorPickerView and an AlertDialog.Builder; build then stacks the
 * circle and an optional hex EditText and creates the dialog. Colours flow both ways: a tap writes
 * the hex into the field and then calls the user's listener, and text that parses as a colour sets
 * the circle's selection. showColorEdit, the field's text colour and the buttons must be set
 * before build. The listener field is read at each tap.
 */
package colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import colorpicker.ColorPickerView;
import colorpicker.OnColorSelectedListener;

/**
 * Builds the colour dialog: the ColorPickerView's circle, with a hex field below it when asked for.
 * The field shows the selected colour, and a colour typed in it becomes the selected one.
 */
public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    /**
     * There is one picker per builder, and build puts this same view into its layout. Call build
     * only once per builder, because a view can have only one parent.
     */
    private final ColorPickerView pickerView;
    private OnColorSelectedListener listener;
    private boolean showColorEdit;
    private int colorEditTextColor;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setColor(color);
        return this;
    }

    /**
     * CIRCLE is the one wheel there is.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The listener gets the selected colour, and it alone as all the colours.
     */
    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the selection when the button is pressed, so it reflects the last tap or
                // the last parsed text.
                int color = pickerView.getSelectedColor();
                onClickListener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        this.showColorEdit = showColorEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
        Context context = builder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 250 dp in pixels, for example 500 px tall at density 2; the circle fits the shorter of
        // this height and the dialog width.
        int side = Math.round(250 * context.getResources().getDisplayMetrics().density);
        layout.addView(pickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, side));
        final EditText colorEdit = new EditText(context);
        if (showColorEdit) {
            colorEdit.setTextColor(colorEditTextColor);
            // initialColor must come before build for the field to start with that colour.
            colorEdit.setText(hex(pickerView.getSelectedColor()));
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Color.parseColor takes #RRGGBB, #AARRGGBB and some colour names, and
                        // throws IllegalArgumentException for anything else. That exception is
                        // ignored, so a half-typed value leaves the selection unchanged.
                        pickerView.setColor(Color.parseColor(s.toString()));
                    } catch (IllegalArgumentException e) {
                        // not a whole colour yet
                    }
                }
            });
            layout.addView(colorEdit);
        }
        pickerView.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                // Writing the hex fires afterTextChanged, which sets the same colour again;
                // setColor calls no listener, so this does not loop.
                if (showColorEdit) {
                    colorEdit.setText(hex(selectedColor));
                }
                if (listener != null) {
                    listener.onColorSelected(selectedColor);
                }
            }
        });
        builder.setView(layout);
        return builder.create();
    }

    private static String hex(int color) {
        // Eight hex digits with alpha first, as parseColor reads them: opaque red 0xFFFF0000 gives
        // #FFFF0000.
        return String.format("#%08X", color);
    }
}
