/*
 * Checks phone numbers: 1, a digit 3 to 9, then nine more digits.
 */
package com.fentevel.mall.utils;

public class CommonUtils {
  /**
   * 手机号：1 开头的 11 位数字
   */
  public static boolean isMobileNO(String mobile) {
    return mobile != null && mobile.matches("1[3-9]\\d{9}");
  }
}
