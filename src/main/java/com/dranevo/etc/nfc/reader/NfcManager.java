/*
 * Enables NFC foreground dispatch for one activity: OnCreate builds the adapter, pending intent
 * and IsoDep filter, and onResume and onPause turn dispatch on and off. Before OnCreate, or
 * without an NFC adapter, those two do nothing.
 */
package com.dranevo.etc.nfc.reader;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Build;

/**
 * NFC前台调度: 当前页面在前台时, 贴卡(IsoDep)的ACTION_TECH_DISCOVERED交给本页面的onNewIntent
 */
public class NfcManager {

    private final Activity activity;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFilters;
    private String[][] techLists;

    public NfcManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 在页面onCreate中调用, 准备前台调度参数
     */
    public void OnCreate() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // The intent targets the activity's own class with SINGLE_TOP, so a card seen while it is
        // on top reaches the running instance rather than creating a second one.
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The system adds the tag extras to this intent, so it must stay mutable from Android 12 on.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
        intentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        // One tech list holding only IsoDep: a tag matches when it supports IsoDep, whatever other
        // technologies it has.
        techLists = new String[][]{new String[]{IsoDep.class.getName()}};
    }

    /**
     * 在页面onResume中调用, 开启前台调度
     */
    public void onResume() {
        if (nfcAdapter != null && pendingIntent != null) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, techLists);
        }
    }

    /**
     * 在页面onPause中调用, 关闭前台调度
     */
    public void onPause() {
        if (nfcAdapter != null && pendingIntent != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }
}
