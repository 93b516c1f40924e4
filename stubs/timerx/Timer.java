/*
 * Small replacement for TimerX (not served here): a
 * countdown on the main looper that ticks each second with the remaining time in its format (HH,
 * MM and SS replaced by zero-padded hours, minutes and seconds) and runs its finish action at zero.
 */
package timerx;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class Timer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String format;
    private final TimeTickListener tickListener;
    private final Action finishAction;
    private long remainingSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tickListener.onTick(format(remainingSeconds));
            if (remainingSeconds <= 0) {
                finishAction.run();
            } else {
                remainingSeconds--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    Timer(long startMillis, String format, TimeTickListener tickListener, Action finishAction) {
        this.remainingSeconds = startMillis / 1000;
        this.format = format;
        this.tickListener = tickListener;
        this.finishAction = finishAction;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private String format(long seconds) {
        return format.replace("HH", String.format(Locale.US, "%02d", seconds / 3600))
                .replace("MM", String.format(Locale.US, "%02d", seconds / 60 % 60))
                .replace("SS", String.format(Locale.US, "%02d", seconds % 60));
    }
}
