/*
 * Shows the file at Glob.strpath in a full-window ImageView built in code.
 */
package com.belsatra.gliterphotoeffect;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture that the editor's save wrote to Glob.strpath.
 */
public class Image_Preview_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView preview = new ImageView(this);
        // If the file cannot be decoded, decodeFile returns null and the screen stays empty.
        preview.setImageBitmap(BitmapFactory.decodeFile(Glob.strpath));
        setContentView(preview);
    }
}
