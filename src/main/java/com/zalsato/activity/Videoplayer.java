package com.zalsato.activity;

import android.app.Activity;

// SKELETON(issue 9): to be written whole
public class Videoplayer extends Activity {
}
