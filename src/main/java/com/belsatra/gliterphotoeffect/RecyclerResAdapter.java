/*
 * Shows an array of drawable resources as fixed-size square thumbnails in a RecyclerView. Taps go
 * to an optional listener with the item's position and resource id.
 */
package com.belsatra.gliterphotoeffect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One image a drawable; a tap tells the listener the position and the drawable.
 */
public class RecyclerResAdapter extends RecyclerView.Adapter<RecyclerResAdapter.Holder> {

    public interface OnItemClickListener {
        void onImageClick(int pos, int res);
    }

    private final Context context;
    private final int[] res;
    private OnItemClickListener listner;

    public RecyclerResAdapter(Context context, int[] res) {
        this.context = context;
        this.res = res;
    }

    public void setListner(OnItemClickListener listner) {
        this.listner = listner;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each thumbnail is 60 dp square, with a tenth of that, 6 dp, as padding on each side.
        int size = ImageUtils.dpToPx(context, 60);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setPadding(size / 10, size / 10, size / 10, size / 10);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ((ImageView) holder.itemView).setImageResource(res[position]);
        // The listener field is read at tap time, so a listener set after binding still gets taps.
        // The position reported is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listner != null) {
                    listner.onImageClick(position, res[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per resource; the array is kept by reference, so changes to it show after a
        // rebind.
        return res.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
