/*
 * Exercises sticker handling in the editor under Robolectric with native graphics, so bitmaps are
 * really drawn and touches hit real shapes. The first test goes through the picker activity. The
 * editor's sticker button starts it, choosing love changes the grid, and a pick returns the
 * drawable id as a result. Fed back to the editor, that result adds one sticker, which is then
 * dragged, zoomed, rotated and removed by touch alone. The other tests check the picker's toolbar
 * and menu intents, and the in-editor tray, whose hue and alpha sliders recolour only the selected
 * sticker.
 */
package com.belsatra.gliterphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    /**
     * Takes the hit result from the ACTION_DOWN dispatch, then sends the matching ACTION_UP so no
     * gesture is left open to bleed into the next touch.
     */
    private static boolean touches(View layout, float x, float y) {
        boolean hit = Editor.touch(layout, MotionEvent.ACTION_DOWN, x, y);
        Editor.touch(layout, MotionEvent.ACTION_UP, x, y);
        return hit;
    }

    @Test
    public void pickedStickerJoinsTheEditorAndMovesZoomsTurnsAndGoesByTouch() throws Exception {
        WorkActivity editor = Editor.open(Editor.picture(200, 200));
        editor.findViewById(R.id.lay_sticker).performClick();
        // The same request intent both builds the picker and later carries its result back to the
        // editor.
        Intent request = shadowOf(editor).getNextStartedActivity();
        Select_sticker picker = Robolectric.buildActivity(Select_sticker.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.sticker_grid);
        assertEquals(26, grid.getAdapter().getCount());
        picker.findViewById(R.id.love).performClick();
        assertEquals(47, grid.getAdapter().getCount());
        // Position 2 is the third love item, which the result check ties to love_3.
        grid.performItemClick(null, 2, 2);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(R.drawable.love_3, shadowOf(picker).getResultIntent().getIntExtra("res", 0));

        // Delivers the picker's result as if the editor got it back, then idles so the added
        // sticker is in the layout.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Editor.idle();
        ViewGroup layout = editor.findViewById(R.id.sticker_layout);
        assertEquals(1, layout.getChildCount());
        // the 320px square layout holds the sticker 160px across in its middle: 80 to 240
        Editor.drag(layout, 160, 160, 140, 160);
        // After the 20px leftward drag the sticker spans 60 to 220 across, so x=70 hits and x=230
        // misses.
        assertTrue(touches(layout, 70, 160));
        assertFalse(touches(layout, 230, 160));
        // the zoom icon, bottom right, dragged out by a quarter: 200px across, 40 to 240 by 60 to 260
        Editor.drag(layout, 220, 240, 240, 260);
        // Point 235 was outside the 60 to 220 span before the zoom, so a hit here shows the resize
        // took effect.
        assertTrue(touches(layout, 235, 160));
        // the rotate icon, top right, turned an eighth of a turn: the top right corner is off it
        assertTrue(touches(layout, 230, 70));
        // Seen from the centre (140,160), (240,60) lies at (100,-100) and (281,160) at (141,0):
        // the same length, turned 45 degrees, so this rotates without zooming.
        Editor.drag(layout, 240, 60, 281, 160);
        assertFalse(touches(layout, 230, 70));
        // the remove icon has turned with its corner to the top
        Editor.tap(layout, 140, 19);
        // The top-left corner, (100,100) up-left of the centre, lands 141px straight above it
        // after the turn, at (140,19), so tapping there empties the layout.
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void pickerToolbarBackAndMenu() {
        // Built without an intent, unlike the picker started from the editor.
        Select_sticker picker = Robolectric.buildActivity(Select_sticker.class).setup().get();
        shadowOf(picker).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(picker).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), up.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, up.getFlags());
        assertTrue(picker.isFinishing());

        picker = Robolectric.buildActivity(Select_sticker.class).setup().get();
        picker.findViewById(R.id.Iv_back_creation).performClick();
        assertEquals(WorkActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertTrue(picker.isFinishing());

        picker = Robolectric.buildActivity(Select_sticker.class).setup().get();
        shadowOf(picker).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Glob.c + Glob.b, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(picker).clickMenuItem(R.id.moreapp);
        assertEquals(Uri.parse(Glob.a), shadowOf(picker).getNextStartedActivity().getData());

        // Makes Robolectric refuse to start activities that nothing resolves, so the rate intent
        // fails and the toast path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(picker).clickMenuItem(R.id.rate_us);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trayAddsAStickerWhoseHueAndAlphaFollowTheSliders() throws Exception {
        WorkActivity editor = Editor.open();
        ViewGroup layer = editor.findViewById(R.id.txt_stkr_rel);
        RecyclerView tray = editor.findViewById(R.id.sticker_recyclerview);
        editor.findViewById(R.id.lay_sticker).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sticker_container).getVisibility());
        // the seventh tab is love
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.tabhost)).getChildAt(0)).getChildAt(6).performClick();
        assertEquals(39, tray.getAdapter().getItemCount());
        // Idling lets the tray lay out its items so getChildAt(2) returns a view.
        Editor.idle();
        // The first tap adds a sticker, shows the sliders and hides the tray.
        tray.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbar_container).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.sticker_container).getVisibility());

        // Reopening the tray and tapping again adds a second sticker, which takes the border from
        // the first.
        editor.findViewById(R.id.lay_sticker).performClick();
        Editor.idle();
        tray.getChildAt(2).performClick();
        Editor.idle();
        ResizableStickerView first = (ResizableStickerView) layer.getChildAt(0);
        ResizableStickerView second = (ResizableStickerView) layer.getChildAt(1);
        assertFalse(first.getBorderVisibility());
        assertTrue(second.getBorderVisibility());

        int love = Editor.centre(R.drawable.love_3);
        // Before any slider moves, the sticker's pixel at (70,70) matches the drawable's centre
        // pixel.
        assertEquals(love, Editor.drawn(second).getPixel(70, 70));
        ((SeekBar) editor.findViewById(R.id.hue_seekBar)).setProgress(120);
        ((SeekBar) editor.findViewById(R.id.alpha_seekBar)).setProgress(100);
        int turned = Editor.drawn(second).getPixel(70, 70);
        // Only RGB is compared here, because the alpha slider changes alpha on its own.
        assertNotEquals(Color.rgb(Color.red(love), Color.green(love), Color.blue(love)),
                Color.rgb(Color.red(turned), Color.green(turned), Color.blue(turned)));
        // Alpha follows the slider value 100, with a tolerance of 1 for rounding.
        assertEquals(100, Color.alpha(turned), 1);
        // The unselected first sticker keeps its original pixel.
        assertEquals(love, Editor.drawn(first).getPixel(70, 70));
    }
}
