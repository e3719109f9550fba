/*
 * Tests the editor's text dialog, which opens from the text button. Text goes in through an edit
 * layer, then the preview TextView is styled by font, size, emboss effect and colour. Closing the
 * dialog adds the text to the sticker layer. Each test first calls openDialog, which fills the
 * editor and dialog fields that type and the assertions rely on.
 */
package com.belsatra.gliterphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.EmbossMaskFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import colorpicker.ColorPickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    /**
     * Set by openDialog; each test reads it after that call.
     */
    private WorkActivity editor;
    private Dialog dialog;

    /**
     * Idles after the click so the dialog just shown is the latest one ShadowDialog reports.
     */
    private Dialog openDialog() throws Exception {
        editor = Editor.open();
        editor.findViewById(R.id.lay_text).performClick();
        Editor.idle();
        dialog = ShadowDialog.getLatestDialog();
        return dialog;
    }

    /**
     * Opens the edit layer, sets the field, presses done, then idles so the preview is updated.
     */
    private void type(String text) {
        dialog.findViewById(R.id.edittxt).performClick();
        ((EditText) dialog.findViewById(R.id.ET_text)).setText(text);
        dialog.findViewById(R.id.ed_done).performClick();
        Editor.idle();
    }

    @Test
    public void editTypeAndDone() throws Exception {
        openDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.edittxt).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.setdata).getVisibility());
        EditText field = dialog.findViewById(R.id.ET_text);
        dialog.findViewById(R.id.ed_done).performClick();
        // Empty text sets this error and keeps the edit layer open.
        assertEquals("Please Enter Text", field.getError().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());

        field.setText("Shine");
        dialog.findViewById(R.id.ed_done).performClick();
        assertEquals("Shine", ((TextView) dialog.findViewById(R.id.TV_Text)).getText().toString());
        // A successful done moves the text to the preview and clears the field.
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_Editlayer).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dailog_close).getVisibility());
    }

    @Test
    public void fontSizeAndEffectChangeTheText() throws Exception {
        openDialog();
        type("Shine");
        TextView text = dialog.findViewById(R.id.TV_Text);
        // The word's width in the starting typeface, kept to detect a font change.
        float serifWidth = text.getPaint().measureText("Shine");
        ((Spinner) dialog.findViewById(R.id.spinnerFont)).setSelection(7);
        // Idling delivers the spinner selection, so the typeface changes.
        Editor.idle();
        // A width change of more than half a pixel shows another font is applied.
        assertNotEquals(serifWidth, text.getPaint().measureText("Shine"), 0.5f);

        ((SeekBar) dialog.findViewById(R.id.size)).setProgress(50);
        // Progress is taken as sp: 50 becomes 50 times scaledDensity pixels, for example 100px at
        // 2.0.
        assertEquals(50 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);

        dialog.findViewById(R.id.rb_emboss).performClick();
        assertTrue(text.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        dialog.findViewById(R.id.rb_deboss).performClick();
        // Emboss and deboss both use EmbossMaskFilter, so only the class is checked.
        assertTrue(text.getPaint().getMaskFilter() instanceof EmbossMaskFilter);
        dialog.findViewById(R.id.rb_normal).performClick();
        assertNull(text.getPaint().getMaskFilter());
    }

    /**
     * Depth-first search that returns the first ColorPickerView found, or null; for a non-group
     * view the loop runs zero times.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView picker = findPicker(((ViewGroup) view).getChildAt(i));
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }

    @Test
    public void colourPickerNeedsTextThenColoursItByCellOrHex() throws Exception {
        openDialog();
        dialog.findViewById(R.id.colorpic).performClick();
        // Without text there is only a toast, and no colour dialog is built.
        assertEquals("Text Is Not Found, Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type("Shine");
        TextView text = dialog.findViewById(R.id.TV_Text);
        dialog.findViewById(R.id.colorpic).performClick();
        Editor.idle();
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView picker = findPicker(colours.getWindow().getDecorView());
        // the outer ring's cell at the right is pure red
        float unit = Math.min(picker.getWidth(), picker.getHeight()) / 2f / 11.5f;
        Editor.touch(picker, MotionEvent.ACTION_UP, picker.getWidth() / 2f + 11 * unit, picker.getHeight() / 2f);
        // The hex field is the second child of the picker's parent and shows the touched colour.
        EditText hex = (EditText) ((ViewGroup) picker.getParent()).getChildAt(1);
        assertEquals("#FFFF0000", hex.getText().toString());
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertEquals(0xFFFF0000, text.getCurrentTextColor());

        dialog.findViewById(R.id.colorpic).performClick();
        Editor.idle();
        colours = ShadowAlertDialog.getLatestAlertDialog();
        // Each click builds a new colour dialog, so its picker and hex field are looked up again.
        hex = (EditText) ((ViewGroup) findPicker(colours.getWindow().getDecorView()).getParent()).getChildAt(1);
        // A hex typed here is applied on OK without touching any cell.
        hex.setText("#FF00AA00");
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Editor.idle();
        assertEquals(0xFF00AA00, text.getCurrentTextColor());
    }

    @Test
    public void closeAddsTheTextToTheStickers() throws Exception {
        openDialog();
        type("Shine");
        dialog.findViewById(R.id.dailog_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing adds the styled text as one child of the sticker layout.
        assertEquals(1, editor.stickerLayout.getChildCount());
        // Ties the width of WorkActivity.bmptxt to the text view it was made from.
        assertEquals(WorkActivity.bmptxt.getWidth(), dialog.findViewById(R.id.TV_Text).getWidth());
    }
}
