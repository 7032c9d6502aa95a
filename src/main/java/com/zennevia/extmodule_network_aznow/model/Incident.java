/*
 * Models one incident record read from JSON and also passed between Android components as a
 * Parcelable. Each field is written by writeToParcel and read back by the Parcel constructor in
 * the same fixed order, and CREATOR is the entry point Android uses to rebuild an instance. The
 * nested DisplayItem is itself Parcelable and orders and compares items by their sort key alone.
 */
package com.zennevia.extmodule_network_aznow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Incident implements Parcelable {

    @SerializedName("incident")
    @Expose
    private String incident;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
     * keeps new Incident() available and gives Gson a constructor to call.
     */
    public Incident() {
    }

    public long getPolicyNumber() {
        return policyNumber;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public void setPolicyNumber(long policyNumber) {
        this.policyNumber = policyNumber;
    }

    @SerializedName("companyCode")
    @Expose
    private int companyCode;

    @SerializedName("policyNumber")
    @Expose
    private long policyNumber;

    @SerializedName("eventDate")
    @Expose
    private String eventDate;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("object")
    @Expose
    private String object;

    @SerializedName("displayItems")
    @Expose
    private List<DisplayItem> displayItems;


    public List<DisplayItem> getDisplayItems() {
        return displayItems;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getIncident() {
        return incident;
    }

    public String getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here must match the read order in Incident(Parcel) field for field; a
        // swap or an insertion shifts every later read onto the wrong bytes.
        dest.writeString(incident);
        dest.writeInt(companyCode);
        dest.writeLong(policyNumber);
        dest.writeString(eventDate);
        dest.writeString(status);
        dest.writeString(object);
        // Writes each DisplayItem through its own writeToParcel, so the read side must use
        // DisplayItem.CREATOR to rebuild them.
        dest.writeTypedList(displayItems);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }



    /**
     * Reads in the order used by writeToParcel: incident, companyCode, policyNumber, eventDate,
     * status, object, displayItems.
     */
    protected Incident(Parcel in) {
        incident = in.readString();
        companyCode = in.readInt();
        policyNumber = in.readLong();
        eventDate = in.readString();
        status = in.readString();
        object = in.readString();
        displayItems = in.createTypedArrayList(DisplayItem.CREATOR);
    }

    /**
     * Android finds this static field by its name to rebuild Incident objects from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<Incident> CREATOR = new Creator<Incident>() {
        @Override
        public Incident createFromParcel(Parcel in) {
            return new Incident(in);
        }

        @Override
        public Incident[] newArray(int size) {
            return new Incident[size];
        }
    };

    /**
     * One labelled value of an incident. Sorting and equality both use only sortKey, so two items
     * with the same key but different labels count as equal and tie when sorted.
     */
    public static class DisplayItem implements Comparable<DisplayItem>, Parcelable {

        public DisplayItem() {
        }

        @Override
        public int compareTo(DisplayItem otherDisplayItem) {
            // Orders by ascending sortKey. For example, items with keys 3 and 1 compare as
            // positive, so Collections.sort places the key-1 item first.
            return Double.compare(sortKey, otherDisplayItem.getSortKey());
        }

        public int getSortKey() {
            return sortKey;
        }

        public String getValue() {
            return value;
        }

        @SerializedName("label")
        @Expose
        private String label;

        @SerializedName("value")
        @Expose
        private String value;

        @SerializedName("sortKey")
        @Expose
        private int sortKey;

        @SerializedName("valueColor")
        @Expose
        private String valueColor;



        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DisplayItem that = (DisplayItem) o;
            // Only sortKey is compared. This matches compareTo, so a HashSet or TreeSet of items
            // keeps a single entry for each key.
            return sortKey == that.sortKey;
        }

        @Override
        public int hashCode() {
            // Uses the key itself as the hash, which keeps equal items, as defined above, in the
            // same hash bucket.
            return sortKey;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // Written as label, value, sortKey, valueColor; the DisplayItem(Parcel) constructor
            // reads them back in this same order.
            dest.writeString(label);
            dest.writeString(value);
            dest.writeInt(sortKey);
            dest.writeString(valueColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with writeToParcel above, since the Parcel holds no field names.
         */
        protected DisplayItem(Parcel in) {
            label = in.readString();
            value = in.readString();
            sortKey = in.readInt();
            valueColor = in.readString();
        }

        public static final Creator<DisplayItem> CREATOR = new Creator<DisplayItem>() {
            @Override
            public DisplayItem createFromParcel(Parcel in) {
                return new DisplayItem(in);
            }

            @Override
            public DisplayItem[] newArray(int size) {
                return new DisplayItem[size];
            }
        };
    }

}
