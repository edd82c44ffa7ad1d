/*
 * Static helpers that turn server values into display text. Timestamps in seconds become dates or
 * relative times, and second counts become clock strings. Amounts become price strings with a yuan
 * sign, or values scaled to units of ten thousand. Numeric codes become tab icons, level labels,
 * level icons or letters. Date output uses the device's default time zone.
 */
package com.fentevel.mall.utils;

import com.fentevel.mall.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatter {

  /**
   * Age is measured from the current time in seconds, and each larger unit overrides the smaller
   * one. For example, 3700 seconds ago gives minute 61 and hour 1, so the hour label wins. More
   * than 7 days returns the plain date, and a future time keeps the just-now label.
   */
  public static String formatCommentTime(long time) {
    String result = "刚刚";
    int second = (int)((System.currentTimeMillis() / 1000) - time);
    int minute = second / 60;

    if (minute > 0) {
      result = minute + "分钟前";
    }

    int hour = minute / 60;

    if (hour > 0) {
      result = hour + "小时前";
    }

    int day = hour / 24;

    if (day > 0 && day <= 7) {
      result = day + "天前";
    } else if (day > 7) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      return dateFormat.format(new Date(time * 1000));
    }

    return result;
  }

  public static String formatPublishTime(long time) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    return dateFormat.format(new Date(time * 1000));
  }

  public static String formatTime(long time) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    return dateFormat.format(new Date(time * 1000));
  }

  public static String formatEndTime(long time) {
    if (time <= 0) return "";

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
    return dateFormat.format(new Date(time * 1000));
  }

  public static String formatDay(long time) {
    // The separator is a dash character, not a hyphen.
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM—dd", Locale.US);
    return dateFormat.format(new Date(time * 1000));
  }

  public static String formatHour(long time) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
    return dateFormat.format(new Date(time * 1000));
  }

  public static String formatPrice(double price){
    if (price == 0) {
      return "¥：" + "0.00";
    }

    return "¥：" + String.format(Locale.CHINA, "%.2f", price);
  }

  public static String formatNorPrice(double price){
    if (price == 0) {
      return "¥" + "0.00";
    }

    return "¥" + String.format(Locale.CHINA, "%.2f", price);
  }
  /**
   * This overload prints the whole number with no decimals, so 12 gives ¥12.
   */
  public static String formatNorPrice(int price){

    return "¥" + price;
  }


  //时间格式化（倒计时）
  public static String formatterEndTime(long time) {
    String timeString = "00:00";

    if (time > 0) {
      // Minutes are not capped at 59: 125 gives 02:05 and 3725 gives 62:05.
      int m = (int) (time / 60);
      int ms = (int) (time % 60);

      String mString = m + "";

      if (m < 10) {
        mString = unitFormat(m);
      }

      String sString = ms + "";

      if (ms < 10) {
        sString = unitFormat(ms);
      }

      timeString = mString + ":" + sString;
    }

    return timeString;
  }


  /**
   * Under an hour it gives mm:ss, otherwise hh:mm:ss. For example, 3725 gives minute 62, so hour
   * 1, minute 2, second 5 and 01:02:05.
   */
  public static String secToTime(int time) {
    String timeStr = null;
    int hour = 0;
    int minute = 0;
    int second = 0;
    if (time <= 0) {
      return "00:00";
    } else {
      minute = time / 60;
      if (minute < 60) {
        second = time % 60;
        timeStr = unitFormat(minute) + ":" + unitFormat(second);
      } else {
        hour = minute / 60;

        // Beyond 99 hours the text is pinned, so it keeps two hour digits.
        if (hour > 99) {
          return "99:59:59";
        }

        minute = minute % 60;
        second = time - hour * 3600 - minute * 60;
        timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
      }
    }

    return timeStr;
  }

  /**
   * Uses the same split as secToTime but with unit characters and no zero padding, so 3725 gives
   * 1, 2 and 5 with those units.
   */
  public static String secToTimeZh(long time) {
    String timeStr = null;
    int hour = 0;
    int minute = 0;
    int second = 0;

    if (time <= 0) {
      return "0分0秒";
    } else {

      minute = (int)(time / 60);
      if (minute < 60) {
        second = (int)(time % 60);
        timeStr = minute + "分" + second + "秒";
      } else {
        hour = minute / 60;

        if (hour > 99)
          return "99时59分59秒";

        minute = minute % 60;
        second = (int)(time - hour * 3600 - minute * 60);
        timeStr = hour + "时" + minute + "分" + second + "秒";
      }
    }

    return timeStr;
  }

  public static String unitFormat(int i) {
    String retStr = null;

    // Only 0 to 9 are padded; negatives and larger values print as they are.
    if (i >= 0 && i < 10) {
      retStr = "0" + Integer.toString(i);
    } else {
      retStr = "" + i;
    }

    return retStr;
  }

  public static String formatMoney(double money) {
    double wan = 10000;

    // Below ten thousand the raw double text is returned, so 500 gives 500.0. From ten thousand up
    // the value is scaled, so 12345 gives 1.23 followed by the ten-thousand character.
    if (money < wan) {
      return "" + money;
    }

    String str = String.format(Locale.CHINA, "%.2f", money / wan);
    return str + "万";
  }

  public static String formatBigMoney(double money) {
    double threshold = 100000;
    // The cut-off here is one hundred thousand, while the divisor stays ten thousand. So 99999
    // goes through formatNormalDouble, and 123456 gives 12.35 followed by the ten-thousand
    // character.
    if (money < threshold) {
      return formatNormalDouble(money);
    }

    String str = String.format(Locale.CHINA, "%.2f", money / 10000);
    return str + "万";
  }

  public static String formatDouble(double m) {
    NumberFormat nf = NumberFormat.getInstance(Locale.CHINA);
    // Allows at most two decimals and forces none, and grouping commas are stripped, so 12345.6
    // gives ¥12345.6 and 3.0 gives ¥3.
    nf.setMaximumFractionDigits(2);
    nf.setMinimumFractionDigits(0);
    nf.setMinimumIntegerDigits(1);

    return "¥" + nf.format(m).replaceAll(",", "");
  }

  public static String formatNormalDouble (double m) {
    NumberFormat nf = NumberFormat.getInstance(Locale.CHINA);
    nf.setMaximumFractionDigits(2);
    nf.setMinimumFractionDigits(0);
    nf.setMinimumIntegerDigits(1);

    return nf.format(m).replaceAll(",", "");
  }

  public static String formatOrderDetailDouble(double m) {
    NumberFormat nf = NumberFormat.getInstance(Locale.CHINA);
    nf.setMaximumFractionDigits(2);
    nf.setMinimumFractionDigits(0);
    nf.setMinimumIntegerDigits(1);

    return "¥：" + nf.format(m).replaceAll(",", "");
  }

  // tab icon
  public static int formatTabIcon(int index, boolean active) {
    // Indexes 0 to 4 choose the active or normal icon; any other index falls back to the first
    // normal icon.
    int tabIcon = R.mipmap.filter_n_01;

    switch (index) {
      case 0: if (active) tabIcon = R.mipmap.filter_p_01; else tabIcon = R.mipmap.filter_n_01; break;
      case 1: if (active) tabIcon = R.mipmap.filter_p_02; else tabIcon = R.mipmap.filter_n_02; break;
      case 2: if (active) tabIcon = R.mipmap.filter_p_03; else tabIcon = R.mipmap.filter_n_03; break;
      case 3: if (active) tabIcon = R.mipmap.filter_p_04; else tabIcon = R.mipmap.filter_n_04; break;
      case 4: if (active) tabIcon = R.mipmap.filter_p_05; else tabIcon = R.mipmap.filter_n_05; break;
    }

    return tabIcon;
  }

  // user level
  public static String formatUserLevel(int isMember, int userType) {
    // isMember equal to 1 wins over any userType.
    if (isMember == 1) return "游客";

    switch (userType) {
      case 17: return "VIP客户";
      case 16: return "白金会员";
      case 15: return "金牌总代";
      case 14: return "大区总监";
      case 13: return "联合创始人";
      case 12: return "VIP";
      case 11: return "县代";
      case 10: return "市代";
      case 9: return "省代";
      // Codes 9 to 17 have their own labels, and any code up to 8 shares the label of 9. Any code
      // above 17 falls through to the same label as isMember 1.
      default: if (userType <= 8) return "省代";
    }

    return "游客";
  }

  public static String formatterA(int index) {
    String str = "";

    // Indexes 0 to 7 map to A through H; any other index gives an empty string.
    switch (index) {
      case 0: str = "A"; break;
      case 1: str = "B"; break;
      case 2: str = "C"; break;
      case 3: str = "D"; break;
      case 4: str = "E"; break;
      case 5: str = "F"; break;
      case 6: str = "G"; break;
      case 7: str = "H"; break;
    }

    return str;
  }

  public static int getUserLevelIcon(int isMember, int userType) {
    if (isMember == 1) return R.mipmap.img_lv0;

    // Higher codes get lower icon numbers. Codes 6 and 7 have icons of their own, and each of 8 to
    // 12 shares one with the code five above it, so 10 and 15 both give lv3. Any other code gives
    // lv0.
    switch (userType) {
      case 6: return R.mipmap.img_lv7;
      case 7: return R.mipmap.img_lv6;
      case 8:
      case 13: return R.mipmap.img_lv5;
      case 9:
      case 14: return R.mipmap.img_lv4;
      case 10:
      case 15: return R.mipmap.img_lv3;
      case 11:
      case 16: return R.mipmap.img_lv2;
      case 12:
      case 17: return R.mipmap.img_lv1;
    }

    return R.mipmap.img_lv0;
  }
}
