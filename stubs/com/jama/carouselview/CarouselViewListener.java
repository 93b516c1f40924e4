/*
 * Small replacement for CarouselView (not served here): binds
 * each page that the carousel inflates.
 */
package com.jama.carouselview;

import android.view.View;

public interface CarouselViewListener {
    void onBindView(View view, int position);
}
