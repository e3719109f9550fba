/*
 * Checks picking from the start screen: a picked picture opens the editor scaled to fit the
 * screen, and a cancelled pick opens nothing.
 */
package com.belsatra.gliterphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void pickedPictureOpensTheEditorScaledToFitTheScreen() throws Exception {
        WorkActivity editor = Editor.open(Editor.picture(200, 100));
        Bitmap shown = Editor.shown((ImageView) editor.findViewById(R.id.image));
        int screenWidth = editor.getResources().getDisplayMetrics().widthPixels;
        // The 2:1 picture is scaled to the full screen width with its ratio kept, so its height is
        // half the width: 160 on a 320 px wide screen.
        assertEquals(screenWidth, shown.getWidth());
        assertEquals(screenWidth / 2, shown.getHeight());
        assertEquals(Editor.RED, shown.getPixel(10, 10));
        assertEquals(Editor.BLUE, shown.getPixel(screenWidth - 10, 10));
        assertEquals(screenWidth, editor.findViewById(R.id.lay_main).getWidth());

        // a tall picture is fitted to the height that the header and the tools leave
        editor = Editor.open(Editor.picture(100, 400));
        shown = Editor.shown((ImageView) editor.findViewById(R.id.image));
        // The tall picture is bounded by height instead: the screen height less 105dp. Its 1:4
        // ratio makes the width a quarter of that, allowed to be 1 px off from rounding.
        int height = editor.getResources().getDisplayMetrics().heightPixels - ImageUtils.dpToPx(editor, 105);
        assertEquals(height, shown.getHeight());
        assertEquals(height / 4, shown.getWidth(), 1);
    }

    @Test
    public void cancelledPickOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_pick).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        // The request asks GET_CONTENT for any image type. A cancelled result with no data must
        // start no activity.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
