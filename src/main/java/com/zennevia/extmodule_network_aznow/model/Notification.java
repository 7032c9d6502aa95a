/*
 * Holds one notification as read from JSON and carries it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel move ten fields in one shared order. The
 * getters expose text, category, extra, status, send id and insert date. bodyText and sensorId
 * carry no @Expose, so a Gson instance that excludes fields without that annotation skips them,
 * while they are still copied through the Parcel.
 */
package com.zennevia.extmodule_network_aznow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification implements Parcelable{

    /**
     * Needed because the Parcel constructor removes the implicit no-arg constructor that Gson and
     * callers use.
     */
    public Notification() {
    }

    @SerializedName("category")
    @Expose
    private int category;

    @SerializedName("extra")
    @Expose
    private String extra;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("notificationDate")
    @Expose
    private long notificationDate;

    public String getExtra() {
        return extra;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Returns insertDate, the value under the "insertDate" key, which is a separate field from
     * notificationDate.
     */
    public long getInsertDate() {
        return insertDate;
    }

    @SerializedName("notificationStatus")
    @Expose
    private String notificationStatus;

    @SerializedName("sendId")
    @Expose
    private String sendId;

    public String getText() {
        return text;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public String getSendId() {
        return sendId;
    }

    @SerializedName("notificationId")
    @Expose
    private String notificationId;


    /**
     * A primitive long, so it is 0 when the JSON omits the key.
     */
    @SerializedName("insertDate")
    @Expose
    private long insertDate;

    @SerializedName("bodyText")
    private String bodyText;

    @SerializedName("sensorId")
    private String sensorId;




    /**
     * Reads fields in the exact order writeToParcel writes them; adding a field means adding it at
     * the same position in both methods.
     */
    protected Notification(Parcel in) {
        text = in.readString();
        notificationDate = in.readLong();
        category = in.readInt();
        extra = in.readString();
        notificationStatus = in.readString();
        sendId = in.readString();
        notificationId =  in.readString();
        insertDate = in.readLong();
        bodyText = in.readString();
        sensorId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(text);
        dest.writeLong(notificationDate);
        dest.writeInt(category);
        dest.writeString(extra);
        dest.writeString(notificationStatus);
        dest.writeString(sendId);
        dest.writeString(notificationId);
        dest.writeLong(insertDate);
        dest.writeString(bodyText);
        dest.writeString(sensorId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name by Android when unparcelling, so the name and modifiers must stay as they
     * are.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
