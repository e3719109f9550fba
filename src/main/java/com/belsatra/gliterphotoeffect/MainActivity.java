/*
 * On a button tap, opens the system content picker for any image. The returned URI is decoded into
 * the static bitmap, and WorkActivity starts only when decoding produced a bitmap.
 */
package com.belsatra.gliterphotoeffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start: asks for a photo and opens the editor with it.
 */
public class MainActivity extends Activity {

    /**
     * The picked photo; WorkActivity.onCreate scales it to the screen.
     */
    public static Bitmap bitmap;
    /**
     * Request code that ties the picker's result back to this request in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without data are ignored.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null when the data is not a decodable image, which the
                // check below catches. A URI that cannot be opened throws an IOException that is
                // only logged, and the stream is closed in either case.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            if (bitmap != null) {
                startActivity(new Intent(this, WorkActivity.class));
            }
        }
    }
}
