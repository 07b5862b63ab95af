package com.zalsato.activity;

import android.app.Activity;

// SKELETON(issue 8): to be written whole
public class Xxnr extends Activity {
}
