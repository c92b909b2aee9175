package com.dranevo.etc.activity;

import com.dranevo.etc.base.BaseActivity;

/**
 * Declares no behaviour of its own; everything comes from BaseActivity.
 */
public class AllMenuActivity extends BaseActivity {
}
