/*
 * Holds one alarm notice as read from JSON by Gson through the SerializedName keys, and carries it
 * between components as a Parcelable. The nested Behaviour holds the offered action and is also
 * the AlarmService.BehaviourSource that the screens ask for. Both classes write and read their
 * fields in a fixed order, so writeToParcel and the Parcel constructor of each must change
 * together.
 */
package com.zennevia.extmodule_network_aznow.api.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.alarm.service.AlarmService;

/**
 * Alarm received by push (the "Alarm" extra, as JSON): the user it is for, its sender, the
 * message and the action it offers. The parcel mirrors writeToParcel and the Parcel constructor.
 */
public class Alarm implements AlarmService, Parcelable {

    @Expose
    @SerializedName("user")
    private String user;

    @Expose
    @SerializedName("sender")
    private String sender;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("behaviour")
    private Behaviour behaviour;

    public Alarm() {
    }

    public String getUser() {
        return user;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }

    public Behaviour getBehaviour() {
        return behaviour;
    }

    @Override
    public AlarmService.BehaviourSource getBehaviourSource() {
        // Returns the same object as getBehaviour, typed as the screen-facing interface; it is
        // null when the JSON had no behaviour.
        return behaviour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user);
        dest.writeString(this.sender);
        dest.writeString(this.message);
        // The nested Behaviour writes its own fields here. A null behaviour is written as null and
        // read back as null.
        dest.writeParcelable(this.behaviour, flags);
    }

    protected Alarm(Parcel in) {
        // Reads follow the write order exactly: user, sender, message, then behaviour.
        this.user = in.readString();
        this.sender = in.readString();
        this.message = in.readString();
        // Behaviour's class loader is passed so that its Creator can be found when unparceling.
        this.behaviour = in.readParcelable(Behaviour.class.getClassLoader());
    }

    public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel source) {
            return new Alarm(source);
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    /**
     * Action offered by the alarm: its kind, the phone number to call, the button title, and the
     * page (url) and ids shown in the popup.
     */
    public static class Behaviour implements AlarmService.BehaviourSource, Parcelable {

        @Expose
        @SerializedName("kind")
        private int kind;

        @Expose
        @SerializedName("phoneNumber")
        private String phoneNumber;

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("url")
        private String url;

        /**
         * Kept as one raw string, not split or parsed.
         */
        @Expose
        @SerializedName("ids")
        private String ids;

        public Behaviour() {
        }

        @Override
        public int getKind() {
            return kind;
        }

        /**
         * Same value as getKind.
         */
        @Override
        public int getAlarmType() {
            return kind;
        }

        @Override
        public String getPhoneNumber() {
            return phoneNumber;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getIds() {
            return ids;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is kind, phone number, title, url, ids, and the Parcel constructor
            // below reads in the same order.
            dest.writeInt(this.kind);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeString(this.ids);
        }

        protected Behaviour(Parcel in) {
            this.kind = in.readInt();
            this.phoneNumber = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            this.ids = in.readString();
        }

        public static final Parcelable.Creator<Behaviour> CREATOR = new Parcelable.Creator<Behaviour>() {
            @Override
            public Behaviour createFromParcel(Parcel source) {
                return new Behaviour(source);
            }

            @Override
            public Behaviour[] newArray(int size) {
                return new Behaviour[size];
            }
        };
    }
}
