package com.cytedex.decibel.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens; AppCompat gives them the support fragment manager.
 */
public class BaseActivity extends AppCompatActivity {
}
