/*
 * Small replacement for TimerX (not served here): sets up
 * a countdown Timer.
 */
package timerx;

import java.util.concurrent.TimeUnit;

public class TimerBuilder {
    private long startMillis;
    private String format;
    private TimeTickListener tickListener;
    private Action finishAction;

    public TimerBuilder startTime(long time, TimeUnit unit) {
        startMillis = unit.toMillis(time);
        return this;
    }

    public TimerBuilder startFormat(String format) {
        this.format = format;
        return this;
    }

    public TimerBuilder onTick(TimeTickListener listener) {
        tickListener = listener;
        return this;
    }

    public TimerBuilder onFinish(Action action) {
        finishAction = action;
        return this;
    }

    public Timer build() {
        return new Timer(startMillis, format, tickListener, finishAction);
    }
}
