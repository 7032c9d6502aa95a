/*
 * Read-only, parcelable view of a notification, including its behaviour as a PolicyItem and a
 * sequence number.
 */
package cra.sysdata.com.craapp.models;

import android.os.Parcelable;

public interface NotificationInfo extends Parcelable {

    long getId();

    String getSendId();

    String getUsername();

    int getCategory();

    String getMessage();

    PolicyItem getBehaviour();

    long getTimestamp();

    String getMessageExtended();

    long getSequence();

}
