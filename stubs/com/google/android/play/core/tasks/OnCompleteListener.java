/*
 * Stand-in for Play In-App Review (not served here, and app-store services are not rebuilt): told
 * when a task completes.
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
