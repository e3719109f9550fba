/*
 * Builds a horizontally scrolling strip of text tabs, held in one LinearLayout child, and reports
 * taps to a single listener. Each tab keeps the index it was added at. setTabSelected repaints
 * every tab, so only the tab at that index gets the theme colour.
 */
package com.belsatra.gliterphotoeffect;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tab titles. A tap on a tab tells the listener its index and title.
 */
public class TabHost extends HorizontalScrollView {

    public interface OnTabClickListener {
        void onTabClick(int i, String s);
    }

    private final LinearLayout tabs;
    private OnTabClickListener listener;

    public TabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void addTab(final String title) {
        // The index is the child count before this tab is added, so the first tab is 0 and the
        // second is 1. Tabs are only appended here, so each tab's index stays fixed.
        final int index = tabs.getChildCount();
        TextView tab = new TextView(getContext());
        int padding = ImageUtils.dpToPx(getContext(), 10);
        tab.setPadding(padding, padding, padding, padding);
        tab.setTextColor(Color.WHITE);
        tab.setText(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are dropped.
                if (listener != null) {
                    listener.onTabClick(index, title);
                }
            }
        });
        tabs.addView(tab);
    }

    public void setTabSelected(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // An index outside 0 to count minus 1 gives every tab the trans colour.
            tabs.getChildAt(i).setBackgroundColor(getResources().getColor(i == index ? R.color.colorTheme : R.color.trans));
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
