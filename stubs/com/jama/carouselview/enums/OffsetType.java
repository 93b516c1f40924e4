/*
 * Small replacement for CarouselView (not served here): where
 * the pages sit in the row, which this replacement leaves at the start.
 */
package com.jama.carouselview.enums;

public enum OffsetType {
    CENTER
}
