/*
 * Lays an Adapter's items side by side in a LinearLayout inside a HorizontalScrollView.
 * setAdapter() hooks the shared observer to the adapter, and each change or invalidation it
 * signals clears the row and asks the adapter for every view again.
 */
package com.pelvavo.ishow.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row of the views an adapter gives, rebuilt whenever the adapter's data
 * changes.
 */
public class TXHorizontalPickerView extends HorizontalScrollView {

    private final LinearLayout content;
    private Adapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public TXHorizontalPickerView(Context context) {
        this(context, null);
    }

    public TXHorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView holds a single child, so the items go into this row rather than
        // into the scroll view itself.
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        addView(content);
    }

    public void setAdapter(Adapter adapter) {
        // Unhooks the previous adapter so its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        content.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter builds a fresh view for each item on
            // every rebuild.
            content.addView(adapter.getView(i, null, content));
        }
    }
}
