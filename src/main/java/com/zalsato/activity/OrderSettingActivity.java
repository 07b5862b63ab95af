package com.zalsato.activity;

import android.app.Activity;

// SKELETON(issue 3): to be written whole
public class OrderSettingActivity extends Activity {
}
