package com.fentevel.mall.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
  /**
   * Lines are joined without newlines. On IOException it returns whatever was read so far,
   * possibly an empty string. The asset is closed either way.
   */
  public String getJson(Context context, String fileName) {
    StringBuilder stringBuilder = new StringBuilder();

    AssetManager assetManager = context.getAssets();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
      String line;

      while ((line = reader.readLine()) != null) {
        stringBuilder.append(line);
      }
    }

    catch (IOException e) {
      e.printStackTrace();
    }

    return stringBuilder.toString();
  }
}
