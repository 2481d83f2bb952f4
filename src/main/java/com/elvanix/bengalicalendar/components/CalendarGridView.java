/*
 * Grid that, when its height is wrap_content, measures with a very tall AT_MOST height so every
 * row gets laid out at full size.
 */
package com.elvanix.bengalicalendar.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CalendarGridView extends GridView {

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int paramInt1, int paramInt2) {

        int expandSpec = paramInt2;
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) { // wrap_content: measure every row instead of scrolling
            // The shift keeps the size inside the 30-bit size field a MeasureSpec packs beside its
            // mode bits.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(paramInt1, expandSpec);
    }
}
