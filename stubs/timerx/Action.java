/*
 * Small replacement for TimerX (not served here): what runs
 * when the countdown reaches zero.
 */
package timerx;

public interface Action {
    void run();
}
