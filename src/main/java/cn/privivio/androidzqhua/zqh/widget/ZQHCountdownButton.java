/*
 * Button that, once started, disables itself and shows a countdown template with its "&&" mark
 * replaced by the seconds left, stepping down once a second until it enables itself and restores
 * its cached text. startCountdown cancels any pending step, then countdown and scheduleCountdown
 * keep each other going through a posted Runnable held in mCurrentRunnable. On detach the
 * remaining count, a timestamp and the template go to default shared preferences; on the next
 * attach loadPrefs subtracts the whole seconds elapsed and resumes if more than one is left. The
 * keys are constants, so every instance reads and writes the same entries.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class ZQHCountdownButton extends Button {

    /**
     * The mark that updateText replaces with the current count in the template.
     */
    public static final String COUNTDOWN_MARK = "&&";

    private static final String DEFAULT_COUNTDOWN_TEXT = "&&秒后重试";

    /**
     * Text restored when counting ends; cached on inflate or attach and cleared on detach.
     */
    private CharSequence mOriginText;
    private String countdownText;

    /* control the view current status of count down*/
    private Runnable mCurrentRunnable;
    /**
     * Seconds left; the text shows this value after countdown has decremented it.
     */
    private int mCount;

    private static final String KEY_COUNTDOWN_TEXT = "KEY_COUNTDOWN_TEXTadfeiasdfn";
    private static final String KEY_LEFT_COUNT = "asdfasdfnnabsKEY_LEFT_COUNT";
    private static final String KEY_TIMESTAMP = "KEY_TIMESTAMPasfjasnvnasdfs";

    public ZQHCountdownButton(Context context) {
        super(context);
        this.countdownText = DEFAULT_COUNTDOWN_TEXT;
    }

    public ZQHCountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.countdownText = DEFAULT_COUNTDOWN_TEXT;
    }

    public ZQHCountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.countdownText = DEFAULT_COUNTDOWN_TEXT;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //cache the origin text
        mOriginText = getText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A button made in code, or one attached again, caches its text here; a detach leaves
        // the original text shown.
        if (null == mOriginText) {
            mOriginText = getText();
        }
        // Runs before the isCounting check so that a count saved on detach decides whether
        // counting resumes.
        loadPrefs();
        if (isCounting()) {
            // With 18 loaded, startCountdown(18) shows 17 at once.
            startCountdown(mCount);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Must come before cancelCountdown, which zeroes mCount and would leave nothing to save.
        writePrefs();
        cancelCountdown();
        this.mOriginText = null;
        this.countdownText = null;
        super.onDetachedFromWindow();
    }

    private void loadPrefs() {
        if (getContext() != null && PreferenceManager.getDefaultSharedPreferences(getContext()) != null) {
            // Reads -1 when nothing was saved, which skips the elapsed-time adjustment below.
            mCount = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getInt(KEY_LEFT_COUNT, -1);
            long timestamp = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getLong(KEY_TIMESTAMP, -1);
            countdownText = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getString(KEY_COUNTDOWN_TEXT, null == countdownText ? DEFAULT_COUNTDOWN_TEXT : countdownText);
            if (mCount >= 0 && timestamp >= 0) {
                // Integer division drops the partial second: 30 saved with a timestamp 12.5 s ago
                // gives pastCount 12 and mCount 18; a result of 1 or less leaves the button idle.
                int pastCount = (int) ((System.currentTimeMillis() - timestamp) / 1000);
                mCount = mCount - pastCount;
            }
        }
    }

    private void writePrefs() {
        // A finished or cancelled count is 0, so only a live count is stored.
        if (mCount >= 1)
            PreferenceManager.getDefaultSharedPreferences(getContext())
                    .edit()
                    .putInt(KEY_LEFT_COUNT, mCount)
                    .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
                    .putString(KEY_COUNTDOWN_TEXT, countdownText)
                    .apply();
    }

    /**
     * start countdown
     *
     * @param count countdown total time in second
     */
    public void startCountdown(int count) {
        // Withdraws a still-pending step so two runnables never tick the same count.
        this.cancelCountdown();

        this.setEnabled(false);
        this.mCount = count;
        // startCountdown(3) shows 2 at once, 1 a second later and the original text a second after
        // that, so the button stays disabled for about count - 1 seconds.
        countdown();
    }

    /**
     * Stops a running countdown: the original text is shown again and the count is dropped, so it
     * is not saved and resumed later.
     */
    public void cancelCountdown() {
        this.setEnabled(true);
        if (this.mCurrentRunnable != null) {
            this.removeCallbacks(this.mCurrentRunnable);
            this.mCurrentRunnable = null;
            this.mCount = 0;
            setText(mOriginText);
        }
    }

    /**
     * Used from the next step on; an empty template leaves the current text unchanged at each
     * step.
     */
    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
    }

    private void countdown() {
        this.mCount--;
        updateText();
        scheduleCountdown();
    }

    /**
     * Greater than 1 rather than 0, so the step that would show 0 is replaced by the restore in
     * scheduleCountdown's runnable.
     */
    private boolean isCounting() {
        return this.mCount > 1;
    }

    private void scheduleCountdown() {
        this.mCurrentRunnable = new Runnable() {
            @Override
            public void run() {
                if (isCounting()) {
                    countdown();
                } else {
                    // cancelCountdown shows the original text again
                    cancelCountdown();
                }
            }
        };
        // Posted on this view, so removeCallbacks in cancelCountdown can withdraw it.
        this.postDelayed(this.mCurrentRunnable, 1000);
    }

    private void updateText() {
        if (!TextUtils.isEmpty(this.countdownText)) {
            // Skipped when the template is empty.
            setText(this.countdownText.replace(COUNTDOWN_MARK, String.valueOf(this.mCount)));
        }
    }

}
