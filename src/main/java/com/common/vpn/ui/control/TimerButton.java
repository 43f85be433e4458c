/*
 * Counts down once a second after a click the listener accepts, posting tick on the view's own
 * queue. tick lowers remaining and reports each value above zero through onSecond. At zero it
 * calls stopCounting, which also fires onFinish. setTimerDuration must be called before the click.
 */
package com.common.vpn.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * A button that counts seconds down once its listener's onStart accepts a click.
 */
public class TimerButton extends Button {

    public interface EverySecondListener {
        void onSecond(int seconds);

        /**
         * @return true to start counting
         */
        boolean onStart();

        void onFinish();
    }

    private int duration;
    private int remaining;
    private boolean counting;
    private EverySecondListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                listener.onSecond(remaining);
                postDelayed(this, 1000);
            } else {
                stopCounting();
            }
        }
    };

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks while counting are ignored, so one tap cannot start a second chain of
                // ticks.
                if (!counting && listener != null && listener.onStart()) {
                    counting = true;
                    remaining = duration;
                    // With duration 3: onSecond(2) after 1 s, onSecond(1) after 2 s, then onFinish
                    // after 3 s; the value 3 itself is never reported.
                    postDelayed(tick, 1000);
                }
            }
        });
    }

    public void setTimerDuration(int seconds) {
        this.duration = seconds;
    }

    public void setOnEverySecondListener(EverySecondListener listener) {
        this.listener = listener;
    }

    public boolean isCounting() {
        return counting;
    }

    public void stopCounting() {
        // Removing the pending tick prevents further onSecond calls when the countdown is stopped
        // early.
        removeCallbacks(tick);
        counting = false;
        if (listener != null) {
            listener.onFinish();
        }
    }
}
