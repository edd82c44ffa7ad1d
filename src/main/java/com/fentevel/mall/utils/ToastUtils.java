/*
 * Shows toasts through one shared Toast, so a new message replaces the current text instead of
 * stacking; null messages are ignored.
 */
package com.fentevel.mall.utils;

import android.widget.Toast;

import com.fentevel.mall.Application;

public class ToastUtils {
  private static Toast toast;

  public static void showToast(String data) {
    if (data == null) return;
    showToast(data, Toast.LENGTH_SHORT);
  }

  public static void showToast(String data, int duration) {
    if (data == null) return;
    if (toast == null) toast = Toast.makeText(Application.sharedInstance, data, duration);
    else toast.setText(data);
    toast.show();
  }
}
