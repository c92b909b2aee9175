/*
 * Decides how long the launch screen stays and where it leads. A Handler timer and a tap on skip
 * both end in goNext. The left flag lets goNext run only once, whichever comes first. onDestroy
 * drops the pending timer, so a finished screen never starts another.
 */
package com.dranevo.etc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranevo.etc.activity.GuideActivity;
import com.dranevo.etc.activity.MainActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.utils.AppStatusManager;
import com.dranevo.etc.utils.StringUtil;
import com.ralravel.model.protobuf.plain.nano.ConfigurationSplash;
import com.ralravel.storge.UserProfileManagement;
import com.squareup.picasso.Picasso;

/**
 * The launch screen. It shows the splash (a configured one when the app's configuration names
 * one for now, else the app's own) for a short wait, or until skip is tapped, then opens the
 * guide on the first run and the main screen after that.
 * <p>
 * A pushed message waiting in MyApplication.customMsg is left as it is: MainActivity routes it.
 * The saved session is signed in again by MyApplication when the process starts; the wait here
 * gives that answer time to arrive before the main screen asks for the user's data.
 */
public class SplashActivity extends BaseActivity {

    /** Preferences file of the app, and the key telling whether the guide is still to be shown. */
    private static final String PREFS = "dranevo_etc";
    /**
     * A missing key reads as true, so a fresh install shows the guide.
     */
    private static final String PREFS_FIRST_OPEN = "isFirstOpen";

    /** How long the app's own splash shows. */
    private static final long SPLASH_MS = 2000;

    ImageView splashIconIv;
    TextView skipTv;

    private final Handler handler = new Handler();
    /**
     * Set by the first goNext. The timer and skip can both fire, and without this flag two screens
     * would be started.
     */
    private boolean left;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            goNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setStatusBarWordColor(StatusWordColor.wBlack);
        // From here on a push that is opened is routed at once (AliMessageReceiver).
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);

        long wait = SPLASH_MS;
        // The configured splash is chosen by the version name; removeNull turns a null version
        // into "" before the lookup.
        ConfigurationSplash splash = UserProfileManagement.getInstance().determineSplash(StringUtil.removeNull(MyApplication.version));
        if (splash != null && !StringUtil.removeNull(splash.getUrl()).equals("")) {
            Picasso.with(context).load(splash.getUrl()).into(splashIconIv);
            // A duration of zero or less keeps the 2000 ms default. A duration of 5 gives a wait
            // of 5 * 1000L = 5000 ms, and the long literal makes the product a long.
            if (splash.getDuration() > 0) {
                wait = splash.getDuration() * 1000L;
            }
        }

        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        handler.postDelayed(next, wait);
    }

    /** The guide on the first run (it is shown once), the main screen otherwise. */
    private void goNext() {
        if (left) {
            return;
        }
        left = true;
        // When skip came first, this removes the timer so it cannot fire later.
        handler.removeCallbacks(next);
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Intent intent;
        if (prefs.getBoolean(PREFS_FIRST_OPEN, true)) {
            // The flag is cleared before the guide opens, so the guide is not shown again even if
            // the user leaves it early.
            prefs.edit().putBoolean(PREFS_FIRST_OPEN, false).apply();
            intent = new Intent(context, GuideActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen before the wait ends cancels the timer, so no screen is opened from a
        // destroyed one.
        handler.removeCallbacks(next);
    }
}
