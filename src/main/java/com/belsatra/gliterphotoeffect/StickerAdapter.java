/*
 * Shows a grid of sticker images built from a list of drawable resource ids. Each position shows
 * the id at that index, and the position itself serves as its item id.
 */
package com.belsatra.gliterphotoeffect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker picker's grid: one image a drawable id.
 */
public class StickerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> stickers;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is an ImageView that is already sized and padded, so only its image is
        // replaced. A new cell fills the cell width, is ImageUtils.dpToPx(context, 80) tall, and
        // gets a tenth of that height as padding on every side: 80 px gives 8 px.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            int size = ImageUtils.dpToPx(context, 80);
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            image.setPadding(size / 10, size / 10, size / 10, size / 10);
        }
        image.setImageResource(stickers.get(position));
        return image;
    }
}
