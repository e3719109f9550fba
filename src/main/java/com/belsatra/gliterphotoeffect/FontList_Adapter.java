/*
 * Adapts a list of typefaces to spinner rows, each a TextView showing the same word, so every font
 * can be compared on the same text.
 */
package com.belsatra.gliterphotoeffect;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font spinner: each row shows the word in that row's font.
 */
public class FontList_Adapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<Typeface> fonts;
    private final String word;

    public FontList_Adapter(Activity activity, ArrayList<Typeface> fonts, String word) {
        this.activity = activity;
        this.fonts = fonts;
        this.word = word;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since the font list holds no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text and typeface change per position.
        // New rows get 8 dp padding and 20 sp text.
        TextView row = (TextView) convertView;
        if (row == null) {
            int padding = ImageUtils.dpToPx(activity, 8);
            row = new TextView(activity);
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(20);
        }
        row.setText(word);
        row.setTypeface(fonts.get(position));
        return row;
    }
}
