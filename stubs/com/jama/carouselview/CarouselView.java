/*
 * Small replacement for CarouselView (not served here): on show()
 * it inflates the page resource size times into a horizontally scrolling row and binds each page.
 */
package com.jama.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jama.carouselview.enums.IndicatorAnimationType;
import com.jama.carouselview.enums.OffsetType;

public class CarouselView extends HorizontalScrollView {
    private final LinearLayout row;
    private int resource;
    private int size;
    private CarouselViewListener listener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * The type is ignored in this stub, which draws no page indicator, unlike the library's
     * carousel, which animates one.
     */
    public void setIndicatorAnimationType(IndicatorAnimationType type) {
    }

    public void setCarouselOffset(OffsetType offsetType) {
    }

    public void setCarouselViewListener(CarouselViewListener listener) {
        this.listener = listener;
    }

    public void show() {
        row.removeAllViews();
        for (int position = 0; position < size; position++) {
            View page = LayoutInflater.from(getContext()).inflate(resource, row, false);
            row.addView(page);
            listener.onBindView(page, position);
        }
    }
}
