/*
 * Static helpers that reformat date strings between SimpleDateFormat patterns, map a status string
 * to an InjuryStatus, and pick the display text for a list of incident items.
 */
package cra.sysdata.com.craapp;

import android.annotation.SuppressLint;

import com.zennevia.extmodule_network_aznow.model.Incident;

import cra.sysdata.com.craapp.claim.InjuryStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ClaimFormatKt {
    /**
     * Parsing uses the default locale and time zone. On a ParseException the stack trace is
     * printed and the Date built on entry, which is the current moment, is returned.
     */
    @SuppressLint("SimpleDateFormat")
    public static final Date toDate(String value, String fromPattern) {
        Date date = new Date();
        SimpleDateFormat formatDocument = new SimpleDateFormat(fromPattern);
        try {
            Date dateDocument = formatDocument.parse(value);
            date = dateDocument;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses with fromPattern and re-formats with toPattern, so "yyyy-MM-dd" to "dd/MM/yyyy" only
     * reorders the fields. If parsing fails, the result is an empty string, not an exception.
     */
    @SuppressLint("SimpleDateFormat")
    public static final String toDisplayDate(String value, String fromPattern, String toPattern) {
        SimpleDateFormat formatDocument = new SimpleDateFormat(fromPattern);
        SimpleDateFormat to = new SimpleDateFormat(toPattern);
        String toStr = "";
        try {
            Date formattedDate = formatDocument.parse(value);
            toStr = to.format(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return toStr;
    }

    /**
     * All mapping, including unknown values, is left to InjuryStatus.Companion.fromValue.
     */
    public static final InjuryStatus toItemSinistroStatus(String value) {
        return InjuryStatus.Companion.fromValue(value);
    }

    /**
     * The list is scanned in order and the scan stops at the first item whose sort key is 1. If
     * there is no such item, the list is empty, or the item's value is null, the result is "-". A
     * null list throws from the for-each.
     */
    public static final String getFirstActiveName(List<? extends Incident.DisplayItem> from) {
        Incident.DisplayItem item = null;

        for (Incident.DisplayItem displayItem: from) {
            if(displayItem.getSortKey() == 1) {
                item = displayItem;
                break;
            }
        }

        if (item != null) {
            String value = item.getValue();
            if (value != null) {
                return value;
            }
        }
        return "-";
    }
}
