/*
 * Small replacement for CarouselView (not served here): the
 * page indicator's animation, which this replacement does not draw.
 */
package com.jama.carouselview.enums;

public enum IndicatorAnimationType {
    THIN_WORM
}
