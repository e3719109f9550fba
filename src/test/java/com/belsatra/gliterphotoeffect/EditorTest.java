/*
 * Drives the editor end to end in Robolectric through the Editor helper. Each test opens a fresh
 * 320x160 picture, red on the left half and blue on the right, and works the pen, eraser, adjust
 * sliders, save and back as a user would. It then reads pixels from the glitter layer, the shown
 * picture and the saved file, and checks the started intents. The adjustment tests rebuild the
 * expected picture with GPUImage through filter() and compare pixels.
 */
package com.belsatra.gliterphotoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

/**
 * Native graphics mode gives bitmaps real pixels, which every getPixel check here relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Test
    public void penStampsTheChosenPatternAlongTheDrag() throws Exception {
        WorkActivity editor = Editor.open();
        View photo = editor.findViewById(R.id.lay_main);
        // With this pattern chosen, the glitter is checked against the centre colours of drawables
        // i1 to i4, and a stamp may match any one of them.
        editor.findViewById(R.id.img9).performClick();
        // stamps of 20px every 10px, from x 20 to 200
        Editor.drag(photo, 20, 50, 200, 50);

        Bitmap glitter = Editor.drawn(editor.findViewById(R.id.draw));
        List<Integer> frames = Arrays.asList(Editor.centre(R.drawable.i1), Editor.centre(R.drawable.i2),
                Editor.centre(R.drawable.i3), Editor.centre(R.drawable.i4));
        // Checks x 45, 105 and 165 along the drag line. y 80 is 30 px off the line, beyond half of
        // a 20 px stamp, so it must stay transparent.
        for (int x = 45; x < 200; x += 60) {
            assertTrue("glitter at " + x, frames.contains(glitter.getPixel(x, 50)));
        }
        assertEquals(0, glitter.getPixel(45, 80));
        // The glitter is drawn on its own view, so the picture under it keeps its red.
        assertEquals(Editor.RED, Editor.shown((ImageView) editor.findViewById(R.id.image)).getPixel(45, 50));
    }

    @Test
    public void penSizeAndOpacityFollowTheirSliders() throws Exception {
        WorkActivity editor = Editor.open();
        View photo = editor.findViewById(R.id.lay_main);
        ((SeekBar) editor.findViewById(R.id.pen_seek)).setProgress(6);
        Editor.tap(photo, 100, 60);
        ((SeekBar) editor.findViewById(R.id.pen_seek)).setProgress(0);
        Editor.tap(photo, 200, 60);

        // the slider's end makes stamps 16px across, its start 28px
        Bitmap glitter = Editor.drawn(editor.findViewById(R.id.draw));
        // The 16 px stamp centred at y 60 covers y 65, but y 71 is 11 px away, past its 8 px half.
        // The 28 px stamp at x 200 reaches 14 px, so it covers y 71.
        assertEquals(0, glitter.getPixel(100, 71));
        assertNotEquals(0, glitter.getPixel(100, 65));
        assertNotEquals(0, glitter.getPixel(200, 71));

        ((SeekBar) editor.findViewById(R.id.seek_pen)).setProgress(51);
        // The expected 0.2 is 51 divided by 255.
        assertEquals(0.2f, editor.findViewById(R.id.draw).getAlpha(), 0.001f);
    }

    @Test
    public void eraserClearsGlitterWhereItDragsAndClearAllClearsTheRest() throws Exception {
        WorkActivity editor = Editor.open();
        View photo = editor.findViewById(R.id.lay_main);
        Editor.drag(photo, 20, 50, 200, 50);
        editor.findViewById(R.id.lay_eraser).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.eraseSize_rel).getVisibility());
        // A vertical erase at x 100 crosses the horizontal glitter line that runs from x 20 to
        // 200.
        Editor.drag(photo, 100, 10, 100, 90);

        Bitmap glitter = Editor.drawn(editor.findViewById(R.id.draw));
        // the eraser is 25dp across
        assertEquals(0, glitter.getPixel(100, 50));
        // x 111 is 11 px from the eraser's path, inside half of 25. x 45 and x 160 lie well
        // outside that path, so they keep their glitter.
        assertEquals(0, glitter.getPixel(111, 50));
        assertNotEquals(0, glitter.getPixel(45, 50));
        assertNotEquals(0, glitter.getPixel(160, 50));

        editor.findViewById(R.id.btn_clearAll).performClick();
        glitter = Editor.drawn(editor.findViewById(R.id.draw));
        assertEquals(0, glitter.getPixel(45, 50));
        assertEquals(0, glitter.getPixel(160, 50));
    }

    @Test
    public void adjustSlidersFilterThePictureWhenReleased() throws Exception {
        WorkActivity editor = Editor.open();
        ImageView image = editor.findViewById(R.id.image);
        editor.findViewById(R.id.lay_adjust).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layViewAdjust).getVisibility());

        // (10,10) lies in the red left half and (300,10) in the blue right half. Each later check
        // compares against the pixel left by the previous release, so the adjustments are checked
        // as they stack.
        int red = Editor.shown(image).getPixel(10, 10);
        Editor.release((SeekBar) editor.findViewById(R.id.seek_bright), 30);
        int bright = Editor.shown(image).getPixel(10, 10);
        assertTrue(Color.red(bright) > Color.red(red) && Color.blue(bright) > Color.blue(red));

        editor.findViewById(R.id.btn_contrast).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lay_contrast).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.lay_brightness).getVisibility());
        Editor.release((SeekBar) editor.findViewById(R.id.seek_contrast), 40);
        int contrast = Editor.shown(image).getPixel(10, 10);
        // Contrast pushes channels away from the middle: red, which is high, rises, while green,
        // which is low, falls.
        assertTrue(Color.red(contrast) > Color.red(bright) && Color.green(contrast) < Color.green(bright));

        editor.findViewById(R.id.btn_satu).performClick();
        Editor.release((SeekBar) editor.findViewById(R.id.seek_sat), 50);
        int saturated = Editor.shown(image).getPixel(10, 10);
        // Saturation widens the gap between the dominant red and green.
        assertTrue(Color.red(saturated) - Color.green(saturated) > Color.red(contrast) - Color.green(contrast));

        editor.findViewById(R.id.btn_warmth).performClick();
        int blue = Editor.shown(image).getPixel(300, 10);
        Editor.release((SeekBar) editor.findViewById(R.id.seek_warmth), 50);
        int warm = Editor.shown(image).getPixel(300, 10);
        assertTrue(Color.red(warm) > Color.red(blue) && Color.blue(warm) < Color.blue(blue));

        editor.findViewById(R.id.btn_blur).performClick();
        Bitmap sharp = Editor.shown(image);
        Editor.release((SeekBar) editor.findViewById(R.id.seek_blur), 50);
        Bitmap blurred = Editor.shown(image);
        // the edge between red and blue blurs; a plain area stays as it was
        assertNotEquals(sharp.getPixel(155, 10), blurred.getPixel(155, 10));
        assertEquals(sharp.getPixel(10, 10), blurred.getPixel(10, 10));
        // The progress bar must be hidden again once the filter has run.
        assertEquals(View.GONE, editor.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void cancelPutsItsSliderBackAndReplaysEveryOtherAdjustment() throws Exception {
        WorkActivity editor = Editor.open();
        editor.findViewById(R.id.lay_adjust).performClick();
        // Three adjustments are stacked before the test returns to the brightness tab, where the
        // cancel is then exercised.
        Editor.release((SeekBar) editor.findViewById(R.id.seek_bright), 40);
        editor.findViewById(R.id.btn_contrast).performClick();
        Editor.release((SeekBar) editor.findViewById(R.id.seek_contrast), 40);
        editor.findViewById(R.id.btn_satu).performClick();
        Editor.release((SeekBar) editor.findViewById(R.id.seek_sat), 50);
        editor.findViewById(R.id.btn_brightness).performClick();

        editor.findViewById(R.id.btn_cancel1).performClick();
        Editor.idle();
        // 25 is the brightness slider's resting value. The last test releases the slider there and
        // expects the picture to stay unchanged.
        assertEquals(25, ((SeekBar) editor.findViewById(R.id.seek_bright)).getProgress());
        // contrast and saturation both stay, on the picture as it was opened
        Bitmap expected = filter(editor, filter(editor, editor.originalBitmap, new GPUImageContrastFilter(), 40),
                new GPUImageSaturationFilter(), 50);
        Bitmap shown = Editor.shown((ImageView) editor.findViewById(R.id.image));
        // Both halves are compared, so a mismatch in either the red or the blue area fails.
        assertEquals(expected.getPixel(10, 10), shown.getPixel(10, 10));
        assertEquals(expected.getPixel(300, 10), shown.getPixel(300, 10));

        // a cancel on a slider that is at its default keeps the picture, and the next tab and
        // release build on what the cancel left
        editor.findViewById(R.id.btn_cancel1).performClick();
        editor.findViewById(R.id.btn_warmth).performClick();
        Editor.release((SeekBar) editor.findViewById(R.id.seek_warmth), 30);
        // Warmth is reproduced with a sepia filter at the released progress, applied on top of the
        // result the cancel left.
        expected = filter(editor, expected, new GPUImageSepiaFilter(), 30);
        shown = Editor.shown((ImageView) editor.findViewById(R.id.image));
        assertEquals(expected.getPixel(10, 10), shown.getPixel(10, 10));
        assertEquals(expected.getPixel(300, 10), shown.getPixel(300, 10));
    }

    @Test
    public void releasingAnUnmovedAdjustSliderKeepsThePicture() throws Exception {
        WorkActivity editor = Editor.open();
        ImageView image = editor.findViewById(R.id.image);
        editor.findViewById(R.id.lay_adjust).performClick();
        ((SeekBar) editor.findViewById(R.id.seek_pen)).setProgress(128);
        Bitmap before = Editor.shown(image);
        // Releasing brightness at its resting 25 must leave the pixels of both halves as they
        // were.
        Editor.release((SeekBar) editor.findViewById(R.id.seek_bright), 25);
        assertEquals(before.getPixel(10, 10), Editor.shown(image).getPixel(10, 10));
        assertEquals(before.getPixel(300, 10), Editor.shown(image).getPixel(300, 10));
    }

    /**
     * Filters a bitmap the way the editor is expected to. FilterAdjuster sets the filter's
     * strength from the same progress value a slider would give, then GPUImage renders a filtered
     * bitmap.
     */
    private static Bitmap filter(WorkActivity editor, Bitmap bitmap, GPUImageFilter filter, int progress) {
        GPUImage gpuImage = new GPUImage(editor);
        new GPUImageFilterTools.FilterAdjuster(filter).adjust(progress);
        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }

    @Test
    public void saveWritesThePictureWithGlitterAndStickersThenOpensThePreview() throws Exception {
        WorkActivity editor = Editor.open();
        // Draws glitter from x 20 to 100 at y 20 with the default pattern, whose stamps are
        // expected to match the centre of drawable a1.
        Editor.drag(editor.findViewById(R.id.lay_main), 20, 20, 100, 20);
        editor.stickerLayout.addSticker(R.drawable.love_3);
        Editor.idle();
        editor.findViewById(R.id.btn_done).performClick();

        File saved = new File(Glob.strpath);
        // The file goes into a folder named Glob.app_name in external storage, its name starts
        // with Glob.savename, and its path is left in Glob.strpath.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.app_name), saved.getParentFile());
        assertTrue(saved.getName().startsWith(Glob.savename));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved size is the shown 320x160, not the 200x100 of the file that was picked.
        assertEquals(320, picture.getWidth());
        assertEquals(160, picture.getHeight());
        assertEquals(Editor.centre(R.drawable.a1), picture.getPixel(45, 20));
        assertEquals(Editor.BLUE, picture.getPixel(300, 150));
        // the sticker, 80px across in the middle, without its remove icon at its top left corner
        assertEquals(Editor.centre(R.drawable.love_3), picture.getPixel(160, 80));
        // (120,40) is 40 px left of and above the centre (160,80). The picture must still be red
        // there, so the sticker's controls are absent from the capture.
        assertEquals(Editor.RED, picture.getPixel(120, 40));

        // The first broadcast must ask the media scanner to index exactly the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());

        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(Image_Preview_Activity.class.getName(), preview.getComponent().getClassName());
        Image_Preview_Activity previewActivity = Robolectric.buildActivity(Image_Preview_Activity.class, preview).setup().get();
        ViewGroup content = previewActivity.findViewById(android.R.id.content);
        Bitmap shown = Editor.shown((ImageView) content.getChildAt(0));
        // The preview's first content child must show the saved picture, checked at one sticker
        // pixel and one glitter pixel.
        assertEquals(picture.getPixel(160, 80), shown.getPixel(160, 80));
        assertEquals(picture.getPixel(45, 20), shown.getPixel(45, 20));
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndOpensNoPreview() throws Exception {
        WorkActivity editor = Editor.open();
        // a file where the save folder belongs: the folder can't be made, nor the picture written
        Environment.getExternalStorageDirectory().mkdirs();
        // An empty file with the folder's name blocks the folder from being created, so the write
        // fails.
        new File(Environment.getExternalStorageDirectory(), Glob.app_name).createNewFile();
        editor.findViewById(R.id.btn_done).performClick();

        assertFalse(new File(Glob.strpath).exists());
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backClosesTheEditorAndOpensTheStart() throws Exception {
        WorkActivity editor = Editor.open();
        // The header's back button and the system back must both finish the editor and start
        // MainActivity.
        editor.findViewById(R.id.btn_back).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        editor = Editor.open();
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
