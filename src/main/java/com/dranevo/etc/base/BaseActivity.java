/*
 * Common base for the app's activities: onCreate stores the screen as context and registers it
 * with ActivityManagerUtils, and onDestroy removes it again, so the two calls come in pairs for
 * each instance. Subclasses get small helpers for the status bar and a back view, plus a
 * permission flow. In that flow requestPermission and onRequestPermissionsResult both end in the
 * overridable permissionSuccess, and only when every permission asked for is granted; a denial
 * calls nothing.
 */
package com.dranevo.etc.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.utils.ActivityManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. context is the screen itself. Each screen is listed in
 * ActivityManagerUtils while it exists.
 */
public class BaseActivity extends FragmentActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Set in onCreate, so it stays null until a subclass's onCreate has called super.
     */
    protected Context context;
    /** Number to dial once the CALL_PHONE permission is granted (see permissionSuccess). */
    protected String callPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityManagerUtils.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerUtils.getInstance().removeActivity(this);
    }

    /**
     * Status bar icons and text: dark (wBlack) for light title bars, white (wWhite) for dark ones.
     */
    public void setStatusBarWordColor(StatusWordColor color) {
        // Light status bar flags exist from Android 6.0 (API 23); on older systems the call leaves
        // the bar as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = getWindow().getDecorView();
        // Starts from the current flags and changes only the light bit, so other flags set
        // elsewhere, such as fullscreen, are kept.
        int flags = decor.getSystemUiVisibility();
        if (color == StatusWordColor.wBlack) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Logs the screen size and density. */
    public void showScreenWH() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.d(TAG, "screen " + dm.widthPixels + "x" + dm.heightPixels + ", density " + dm.density
                + ", densityDpi " + dm.densityDpi);
    }

    /** The view closes the screen when tapped. */
    public void back(View view) {
        // The new listener replaces any click listener the view already had.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks for the permissions that are not granted yet; when all are granted (now or after the
     * user's answer) permissionSuccess(requestCode) runs.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        // Only permissions not yet granted are asked for; when all are already granted,
        // permissionSuccess runs at once inside this call and no dialog is shown.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results come when the request was interrupted, and they count as neither a grant
        // nor a denial.
        if (grantResults.length == 0) {
            return;
        }
        // One denied permission ends the flow without a call, even if the others were granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionSuccess(requestCode);
    }

    /** Runs when the permissions asked for with requestPermission are granted. */
    public void permissionSuccess(int requestCode) {
    }
}
