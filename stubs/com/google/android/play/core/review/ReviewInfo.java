/*
 * Stand-in for Play In-App Review (not served here, and app-store services are not rebuilt): what
 * a review request hands to the review flow.
 */
package com.google.android.play.core.review;

public class ReviewInfo {
}
