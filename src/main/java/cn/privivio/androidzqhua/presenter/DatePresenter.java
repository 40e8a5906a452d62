/*
 * Builds the number lists for year and month pickers, and converts picker values, a display label
 * and a stored "yyyy/MM" value into one another. The shared sdf holds the label pattern: a
 * four-digit year and a two-digit month, each followed by a Chinese unit character. birthdayFormat
 * holds the slash form. The conversion methods parse with one format and format with the other.
 */
package cn.privivio.androidzqhua.presenter;

import android.support.v4.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePresenter {

  private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
  private static SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy/MM", Locale.getDefault());

  public static ArrayList<String> createBirthdayArray() {
    return createArray(1985, 2010);
  }

  public static ArrayList<String> createEnrollmentArray() {
    return createArray(2007, 2015);
  }

  public static ArrayList<String> createMonthArray() {
    return createArray(1, 12);
  }

  /**
   * Both bounds are inclusive and values are not zero-padded, so 1985 to 2010 yields 26 entries
   * and months yield "1" through "12".
   */
  private static ArrayList<String> createArray(int start, int end) {
    ArrayList<String> arrayList = new ArrayList<>();
    for (int i = start; i <= end; i++) {
      arrayList.add(String.valueOf(i));
    }
    return arrayList;
  }

  public static String getEnrollmentText(int year, int month) {
    // Zero in either argument counts as unset and gives an empty label.
    if (year == 0 || month == 0) {
      return "";
    }
    // The day is set to the 1st, so a month shorter than today's day does not roll over into the
    // next one. Calendar.MONTH is zero-based, so month 9 is stored as 8.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month - 1);
    // For example, year 2012 and month 9 formats as 2012, the year character, 09 and the month
    // character.
    return sdf.format(calendar.getTime());
  }

  public static Pair<Integer, Integer> getEnrollmentYearAndMonth(String text) {
    Calendar calendar = Calendar.getInstance();
    try {
      // If the text does not parse, the calendar keeps the current date, so the pair falls back to
      // this year and month instead of reporting an error.
      Date date = sdf.parse(text);
      calendar.setTime(date);
    } catch (ParseException e) {
    }
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH) + 1;
    return Pair.create(year, month);
  }

  public static String getBirthdayLabelByData(String dateValue) {
    String result = "";
    try {
      // A value such as "1990/05" becomes the label for May 1990, and anything that does not match
      // yyyy/MM gives an empty string.
      Date date = birthdayFormat.parse(dateValue);
      result = sdf.format(date);
    } catch (ParseException e) {
    }
    return result;
  }

  public static String getBirthdayDataByLabel(String dateText) {
    String result = "";
    try {
      Date date = sdf.parse(dateText);
      result = birthdayFormat.format(date);
    } catch (ParseException e) {
    }
    return result;
  }
}
