/*
 * Builds a full-screen, non-cancelable dialog with a tip text above a percentage text at the
 * bottom centre. Tip rotation is one Runnable re-posted on a main-looper Handler: setTips restarts
 * it from the first tip and dismissSplash removes it, so no turn runs after hiding.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full-screen loading screen shown until the game script hides it: a background, a tip text that
 * turns to the next tip every few seconds, and a percentage text.
 */
public class SplashDialog extends Dialog {
    static final long TIP_INTERVAL_MS = 3000;
    final LinearLayout mBackground;
    final TextView mTipsView;
    final TextView mPercentView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            // An empty array stops the loop here without re-posting.
            if (mTips.length == 0) {
                return;
            }
            mTipsView.setText(mTips[mTipIndex]);
            // The wrapping index cycles the tips: with [a, b] it shows a, then b after one
            // interval, then a again.
            mTipIndex = (mTipIndex + 1) % mTips.length;
            mHandler.postDelayed(this, TIP_INTERVAL_MS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setCancelable(false);
        mBackground = new LinearLayout(context);
        mBackground.setOrientation(LinearLayout.VERTICAL);
        mBackground.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mBackground.setBackgroundColor(Color.BLACK);
        mTipsView = new TextView(context);
        mPercentView = new TextView(context);
        mBackground.addView(mTipsView);
        mBackground.addView(mPercentView);
        // Called only after both text views exist, since it colours both.
        setFontColor(Color.WHITE);
        setContentView(mBackground);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mBackground.setBackgroundColor(color);
    }

    public void setTips(String[] tips) {
        // Removing first keeps a single loop; run then shows the first tip at once.
        mHandler.removeCallbacks(mNextTip);
        mTips = tips;
        mTipIndex = 0;
        mNextTip.run();
    }

    public void setPercent(int percent) {
        // Clamped to 0..100: 150 shows 100%, -5 shows 0%.
        mPercentView.setText(Math.max(0, Math.min(100, percent)) + "%");
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE keeps the views' layout space, unlike GONE.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
