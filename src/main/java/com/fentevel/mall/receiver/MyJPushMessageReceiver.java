/*
 * Reacts to push-notification broadcasts. A received notification is only logged with its id. For
 * an opened one, the extra JSON is read and its type string is mapped to an activity to start. The
 * types account, delivery, team-order and team-manage each open one screen; any other type starts
 * nothing.
 */
package com.fentevel.mall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fentevel.mall.module.message.ExpressInfoListActivity;
import com.fentevel.mall.module.mine.AccountManagerActivity;
import com.fentevel.mall.module.mine.MineTeamManagerActivity;
import com.fentevel.mall.module.order.TeamOrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushMessageReceiver extends BroadcastReceiver {
  private static final String TAG = "MyJPushMessageReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    // Broadcasts without extras carry nothing to act on, so both branches are skipped.
    if (null == bundle) return;

    if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
      Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
      Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
    } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
      Log.e(TAG, "[MyReceiver] 用户点击打开了通知");

      String extraJson = bundle.getString("cn.jpush.android.EXTRA");
      // With no extra payload there is no target screen.
      if (TextUtils.isEmpty(extraJson)) return;

      try {
        JSONObject json = new JSONObject(extraJson);
        // getString throws when the type key is missing; that lands in the catch below and opens
        // nothing.
        String type = json.getString("type");

        Intent jumpIntent = null;
        switch (type) {
          case "account": jumpIntent = new Intent(context, AccountManagerActivity.class); break;
          case "delivery": jumpIntent = new Intent(context, ExpressInfoListActivity.class); break;
          case "team-order": jumpIntent = new Intent(context, TeamOrderActivity.class); break;
          case "team-manage": {
            jumpIntent = new Intent(context, MineTeamManagerActivity.class);
            // Only this target gets extras: a title and a close flag.
            jumpIntent.putExtra("title", "我的团队");
            jumpIntent.putExtra("close", true);
            break;
          }
        }

        if (jumpIntent != null) {
          // Receiver context is not an activity, so a new task is required
          jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(jumpIntent);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
