/*
 * Models a notice message that Gson maps from JSON by the annotated names and that an Android
 * Parcel can carry between components. A Notice holds top-level strings and an optional
 * NoticeExtra, which in turn holds an optional Behaviour describing an action. Each of the three
 * levels writes its fields in a fixed order and reads them back in that same order through a
 * protected Parcel constructor, which its CREATOR calls. Nested objects travel through
 * writeParcelable and readParcelable, so each class keeps its own parcel format. BehaviourFactory
 * turns a BehaviourSource into a Behaviour for two source kinds and returns null otherwise.
 */
package com.zennevia.extmodule_network_aznow.api.message.payload.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.api.message.source.BehaviourSource;

public class Notice implements Parcelable {

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("region")
    private String region;

    @Expose
    @SerializedName("regionIn")
    private String regionIn;

    /**
     * May be null. writeParcelable records a null marker for it, and readParcelable turns that
     * marker back into null, so a notice without extra survives a round trip.
     */
    @Expose
    @SerializedName("extra")
    private NoticeExtra extra;

    @Expose
    @SerializedName("expirationDate")
    private String expirationDate;

    @Expose
    @SerializedName("badge")
    private String badge;

    /**
     * Leaves every field null. Gson or the setters fill them afterwards.
     */
    public Notice() {
    }

    public NoticeExtra getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setExtra(NoticeExtra extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionIn(String regionIn) {
        this.regionIn = regionIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, body, badge, extra, expirationDate, region, regionIn, which is
        // not the declaration order. The Parcel constructor reads in exactly this order, so a new
        // field has to go in at the same position in both methods, or every later value lands in
        // the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.body);
        dest.writeString(this.badge);
        // The same flags are passed down so that NoticeExtra writes itself under the caller's
        // flags.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.expirationDate);
        dest.writeString(this.region);
        dest.writeString(this.regionIn);
    }

    /**
     * Mirrors writeToParcel step by step.
     */
    protected Notice(Parcel in) {
        this.id = in.readString();
        this.body = in.readString();
        this.badge = in.readString();
        // NoticeExtra's class loader lets readParcelable find the NoticeExtra CREATOR when the
        // parcel is unpacked in another component.
        this.extra = in.readParcelable(NoticeExtra.class.getClassLoader());
        this.expirationDate = in.readString();
        this.region = in.readString();
        this.regionIn = in.readString();
    }

    /**
     * Android looks this field up by name when it rebuilds a Notice, so it must stay public,
     * static and named CREATOR. newArray serves typed arrays of notices in a parcel.
     */
    public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };

    /**
     * Holds the message details of a notice and its optional Behaviour, parceled with the same
     * fixed-order rule as Notice.
     */
    public static class NoticeExtra implements Parcelable {
        public NoticeExtra() {
        }

        public Behaviour getBehaviour() {
            return behaviour;
        }

        public String getBodyText() {
            return bodyText;
        }

        public int getCategory() {
            return category;
        }

        public String getContractId() {
            return contractId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getMsg() {
            return msg;
        }

        public String getSendId() {
            return sendId;
        }

        public String getSensorId() {
            return sensorId;
        }

        public String getUser() {
            return user;
        }

        @Expose
        @SerializedName("msg")
        private String msg;

        /**
         * This is a primitive int. When the JSON omits it, Gson leaves it at 0, and it is parceled
         * as 0, so an absent category and a category of 0 look the same.
         */
        @Expose
        @SerializedName("category")
        private int category;

        @Expose
        @SerializedName("behaviour")
        private Behaviour behaviour;

        @Expose
        @SerializedName("sendId")
        private String sendId;

        @Expose
        @SerializedName("user")
        private String user;

        @Expose
        @SerializedName("bodyText")
        private String bodyText;

        @Expose
        @SerializedName("moduleId")
        private String moduleId;

        @Expose
        @SerializedName("contractId")
        private String contractId;

        @Expose
        @SerializedName("deviceId")
        private String deviceId;

        @Expose
        @SerializedName("sensorId")
        private String sensorId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is msg, category, behaviour, then the seven remaining strings. The
            // NoticeExtra Parcel constructor must read in this exact order.
            dest.writeString(this.msg);
            dest.writeInt(this.category);
            dest.writeParcelable(this.behaviour, flags);
            dest.writeString(this.sendId);
            dest.writeString(this.user);
            dest.writeString(this.bodyText);
            dest.writeString(this.moduleId);
            dest.writeString(this.contractId);
            dest.writeString(this.deviceId);
            dest.writeString(this.sensorId);
        }

        protected NoticeExtra(Parcel in) {
            this.msg = in.readString();
            this.category = in.readInt();
            // Behaviour's class loader lets readParcelable find the Behaviour CREATOR. A null
            // behaviour written above comes back as null.
            this.behaviour = in.readParcelable(Behaviour.class.getClassLoader());
            this.sendId = in.readString();
            this.user = in.readString();
            this.bodyText = in.readString();
            this.moduleId = in.readString();
            this.contractId = in.readString();
            this.deviceId = in.readString();
            this.sensorId = in.readString();
        }

        public static final Creator<NoticeExtra> CREATOR = new Creator<NoticeExtra>() {
            @Override
            public NoticeExtra createFromParcel(Parcel source) {
                return new NoticeExtra(source);
            }

            @Override
            public NoticeExtra[] newArray(int size) {
                return new NoticeExtra[size];
            }
        };

        /**
         * Describes an action attached to a notice. Its id acts as the type that getType reports.
         */
        public static class Behaviour implements Parcelable {
            public Behaviour() {
            }

            @Expose
            @SerializedName("npc")
            private String npc;

            /**
             * This is a boxed Long, so it can be null. writeToParcel adds a presence byte for it
             * because a plain writeLong cannot express null.
             */
            @Expose
            @SerializedName("usecaseDraftId")
            private Long usecaseDraftId;

            public String getNpc() {
                return npc;
            }

            /**
             * The behaviour's type is its id, for example "BEHAVIOUR_CALL" as BehaviourFactory
             * sets it.
             */
            public String getType() {
                return id;
            }

            @Expose
            @SerializedName("id")
            private String id;

            @Expose
            @SerializedName("btntitle")
            private String btntitle;

            public void setBtntitle(String btntitle) {
                this.btntitle = btntitle;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public void setUsecaseDraftId(Long usecaseDraftId) {
                this.usecaseDraftId = usecaseDraftId;
            }

            @Expose
            @SerializedName("phoneNumber")
            private String phoneNumber;

            @SerializedName("phoneCall")
            private String phoneCall;

            @SerializedName("description")
            private String description;

            @SerializedName("subtitle")
            private String subtitle;

            /**
             * This is a primitive double that defaults to 0.0 when unset or absent. In the parcel,
             * latitude is written before longitude.
             */
            @SerializedName("longitude")
            private double longitude;

            @SerializedName("latitude")
            private double latitude;

            @SerializedName("moduleId")
            private String moduleId;

            @SerializedName("contractId")
            private String contractId;

            @SerializedName("geofenceId")
            private String geofenceId;

            @SerializedName("deviceId")
            private String deviceId;

            /**
             * This is a primitive int, so a missing rating reads as 0.
             */
            @SerializedName("ratingValue")
            private int ratingValue;

            @SerializedName("sensorId")
            private Object sensorId;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The parcel order is id, btntitle, phoneNumber, description, subtitle, phoneCall,
                // moduleId, contractId, geofenceId, latitude, longitude, deviceId, ratingValue,
                // npc, then usecaseDraftId. The Parcel constructor below reads in this order.
                dest.writeString(this.id);
                dest.writeString(this.btntitle);
                dest.writeString(this.phoneNumber);
                dest.writeString(this.description);
                dest.writeString(this.subtitle);
                dest.writeString(this.phoneCall);
                dest.writeString(this.moduleId);
                dest.writeString(this.contractId);
                dest.writeString(this.geofenceId);
                dest.writeDouble(this.latitude);
                dest.writeDouble(this.longitude);
                dest.writeString(this.deviceId);
                dest.writeInt(this.ratingValue);
                dest.writeString(this.npc);
                // A presence byte comes first. A null usecaseDraftId writes only byte 0. A value
                // such as 42 writes byte 1 followed by the long 42.
                if (this.usecaseDraftId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeLong(this.usecaseDraftId);
                }
            }

            /**
             * Reads fields in writeToParcel's order. The final presence byte decides whether a
             * long follows.
             */
            protected Behaviour(Parcel in) {
                this.id = in.readString();
                this.btntitle = in.readString();
                this.phoneNumber = in.readString();
                this.description = in.readString();
                this.subtitle = in.readString();
                this.phoneCall = in.readString();
                this.moduleId = in.readString();
                this.contractId = in.readString();
                this.geofenceId = in.readString();
                this.latitude = in.readDouble();
                this.longitude = in.readDouble();
                this.deviceId = in.readString();
                this.ratingValue = in.readInt();
                this.npc = in.readString();
                // Only 0 means absent. Any other byte value makes the constructor read the
                // following long.
                if (in.readByte() == 0) {
                    this.usecaseDraftId = null;
                } else {
                    this.usecaseDraftId = in.readLong();
                }
            }

            public static final Creator<Behaviour> CREATOR = new Creator<Behaviour>() {
                @Override
                public Behaviour createFromParcel(Parcel source) {
                    return new Behaviour(source);
                }

                @Override
                public Behaviour[] newArray(int size) {
                    return new Behaviour[size];
                }
            };

            /**
             * Turns a BehaviourSource into the matching Behaviour through its static create
             * method.
             */
            public static final class BehaviourFactory {

                /**
                 * A null source, or a kind that no case handles, falls through to the final return
                 * null. Callers therefore have to handle a null Behaviour.
                 */
                public static Behaviour create(BehaviourSource source) {

                    if (source != null) {
                        switch (source.getKind()) {
                            // For kind 1, the result has id "BEHAVIOUR_CALL" and copies both the
                            // phone number and the title from the source.
                            case 1: {
                                Behaviour behaviour = new Behaviour();
                                behaviour.setId("BEHAVIOUR_CALL");
                                behaviour.setPhoneNumber(source.getPhoneNumber());
                                behaviour.setBtntitle(source.getTitle());

                                return behaviour;
                            }
                            // For kind 2, the result has id "BEHAVIOUR_AGA_CALL" and copies only
                            // the title, so phoneNumber stays null.
                            case 2: {
                                Behaviour behaviour = new Behaviour();
                                behaviour.setId("BEHAVIOUR_AGA_CALL");
                                behaviour.setBtntitle(source.getTitle());

                                return behaviour;
                            }
                        }
                    }

                    // This is reached for a null source and for any kind other than 1 or 2. A
                    // source of kind 3, for example, yields null.
                    return null;
                }
            }
        }
    }
}
