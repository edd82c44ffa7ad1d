package com.fentevel.mall.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 普通页面
 */
public class BaseAppActivity extends AppCompatActivity {
}
