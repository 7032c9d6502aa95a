/*
 * Parses and formats server timestamps with SimpleDateFormat in the Italian locale, creating a new
 * format object on every call. When input is empty or does not match, each parser returns null and
 * the display formatter returns an empty string. Parse errors are logged rather than thrown.
 */
package cra.sysdata.com.craapp.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtils {
  private final static Logger LOG = LoggerFactory.getLogger(DateUtils.class);

  private DateUtils() {
  }

  /**
   * Formats in the JVM default time zone, which DateFormatter's factory may set. Z prints a
   * numeric offset such as +0100.
   */
  public static String formatTimestamp(Date date) {
    DateFormat astroFormat = createFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
    return astroFormat.format(date);
  }

  public static DateFormat createFormat(String format) {
    return new SimpleDateFormat(format, Locale.ITALY);
  }

  /**
   * A trailing Z selects the literal-Z pattern read as GMT, so "… 10:00:00.000Z" is read as 10:00
   * GMT. Any other string must end in a numeric offset such as +0200.
   */
  public static Date parseServerDate(final String date) {
    Date dateDT = null;

    if(!TextUtils.isEmpty(date)) {
      DateFormat format;
      if(date.endsWith("Z")){
        format = createFormat("yyyy-MM-dd HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
      } else {
        format = createFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
      }
      try {
        dateDT = format.parse(date);
      } catch (ParseException e) {
        LOG.error("Error during execute retrieveDateByServer", e);
      }
    }

    return dateDT;
  }

  /**
   * The pattern has no zone field, so the text is always read as GMT. DateFormat.parse stops after
   * the milliseconds and ignores any trailing characters.
   */
  public static Date parseServerIsoDate(final String date) {
    Date dateDT = null;

    if(!TextUtils.isEmpty(date)) {
      DateFormat format = createFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
      try {
        dateDT = format.parse(date);
      } catch (ParseException e) {
        LOG.error("Error during execute retrieveDateByServer", e);
      }
    }

    return dateDT;
  }

  /**
   * Reads a UTC ISO string with a literal Z and renders it as "dd MMM yyyy, HH:mm" in the default
   * zone with Italian month abbreviations. For example, "…T10:00:00.000Z" shows 11:00 under Rome
   * winter time.
   */
  public static String formatServerDate(final String date){
    if(!TextUtils.isEmpty(date)) {
      DateFormat format = createFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
      Date dateDT = null;

      try {
        dateDT = format.parse(date);
      } catch (ParseException e) {
        LOG.error("Error during execute retrieveDateByServer", e);
      }

      if(dateDT != null){
        format = createFormat("dd MMM yyyy, HH:mm");
        try {
          return format.format(dateDT);
        } catch (Exception e) {
          LOG.error("Error during execute retrieveDateByServer", e);
        }
      }
    }
    return "";
  }

  /**
   * Same parse as the first step of formatServerDate, but returns the Date instead of display
   * text.
   */
  public static Date parseServerUtcDate(final String date){
    Date dateDT = null;
    if(!TextUtils.isEmpty(date)) {
      DateFormat format = createFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
      try {
        dateDT = format.parse(date);
      } catch (ParseException e) {
        LOG.error("Error during execute retrieveDateByServer", e);
      }
    }
    return dateDT;
  }
}
