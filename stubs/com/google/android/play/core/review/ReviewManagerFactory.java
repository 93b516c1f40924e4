/*
 * Stand-in for Play In-App Review (not served here, and app-store services are not rebuilt): the
 * request completes successfully, and the launch logs that the flow was shown and completes.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Task<>(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                Log.i("ReviewManager", "Review flow shown");
                return new Task<>(null);
            }
        };
    }
}
