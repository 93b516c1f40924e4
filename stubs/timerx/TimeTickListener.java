/*
 * Small replacement for TimerX (not served here): told the
 * formatted remaining time at each tick.
 */
package timerx;

public interface TimeTickListener {
    void onTick(CharSequence time);
}
