/*
 * Models an incident record that Gson binds through @SerializedName keys and that moves between
 * Android components as a Parcelable. The structure nests four levels: an Incident holds a list of
 * Step, each Step holds StepDisplayItem entries, each entry one DisplayContent, and each
 * DisplayContent a list of ContentItem. Every level writes its fields to the Parcel and reads them
 * back in exactly the same order in its protected Parcel constructor, which its static CREATOR
 * calls. Steps sort by sortKey but count as equal by id.
 */
package com.zennevia.extmodule_network_aznow.api.rest.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Incident implements Parcelable {

    /**
     * The four header fields (incident, companyCode, policyNumber, agencyCode) have no getters
     * here; they reach an Incident through Gson and cross process boundaries only through
     * writeToParcel and the Parcel constructor.
     */
    @Expose
    @SerializedName("incident")
    private long incident;
    @Expose
    @SerializedName("companyCode")
    private int companyCode;
    @Expose
    @SerializedName("policyNumber")
    private long policyNumber;
    @Expose
    @SerializedName("agencyCode")
    private int agencyCode;
    /**
     * Gson leaves steps null when the key is absent, but after a parcel round trip it is never
     * null, because the reader starts from an empty ArrayList.
     */
    @Expose
    @SerializedName("steps")
    private List<Step> steps;

    public Incident() {
        // Default constructor.
    }

    public List<Step> getSteps() {
        return steps;
    }

    /**
     * Nothing written here is a file descriptor, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no field names, so this order (long, int, long, int, list) must stay
        // identical to the reads in Incident(Parcel); swapping two fields of the same type would
        // misread silently.
        dest.writeLong(incident);
        dest.writeInt(companyCode);
        dest.writeLong(policyNumber);
        dest.writeInt(agencyCode);
        // writeList records each Step together with its class name, which is why the reader has to
        // supply a class loader to find Step again.
        dest.writeList(steps);
    }

    protected Incident(Parcel in) {
        incident = in.readLong();
        companyCode = in.readInt();
        policyNumber = in.readLong();
        agencyCode = in.readInt();
        // Reading into a fresh list means a steps list written as null comes back empty rather
        // than null.
        steps = new ArrayList<Step>();
        // Step's class loader lets the Parcel resolve the class name stored with each element and
        // rebuild it through Step.CREATOR.
        in.readList(steps, Step.class.getClassLoader());
    }

    /**
     * Android locates this public static CREATOR field by name when it rebuilds an Incident from a
     * Parcel; newArray only allocates a typed array of the requested size.
     */
    public static final Parcelable.Creator<Incident> CREATOR = new Parcelable.Creator<Incident>() {
        @Override
        public Incident createFromParcel(Parcel source) {
            return new Incident(source);
        }

        @Override
        public Incident[] newArray(int size) {
            return new Incident[size];
        }
    };

    /**
     * Step is Comparable by sortKey and equal by id. Two steps with the same sortKey but different
     * ids therefore sort as a tie yet stay unequal.
     */
    public static final class Step implements Parcelable, Comparable<Step> {

        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("step")
        private String step;
        @Expose
        @SerializedName("visible")
        private boolean visible;
        @Expose
        @SerializedName("displayItems")
        private List<StepDisplayItem> displayItems;
        @Expose
        @SerializedName("sortKey")
        private int sortKey;

        public Step() {
            // Default constructor.
        }

        @Override
        public int compareTo(Step o) {
            // Three-way comparison on sortKey: 2 against 5 gives -1, and 5 against 5 gives 0.
            // Because it compares rather than subtracts, extreme int values cannot overflow the
            // result.
            return sortKey < o.getSortKey() ? -1 : (sortKey == o.getSortKey() ? 0 : 1);
        }

        public List<StepDisplayItem> getDisplayItems() {
            return displayItems;
        }

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Requires the exact class. The fields visible, step, displayItems and sortKey are
            // ignored, so equality rests on id alone.
            if (o == null || Step.class != o.getClass()) {
                return false;
            }
            Step step = (Step) o;
            // Expects id to be set on this step, because it calls equals on it directly.
            return id.equals(step.id);
        }

        public int getSortKey() {
            return sortKey;
        }

        public boolean isVisible() {
            return visible;
        }

        @Override
        public int hashCode() {
            // Hashes id only, matching equals, so a HashSet of steps keeps one entry per id.
            return id.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here (id, step, visible, displayItems, sortKey) must match
            // Step(Parcel) exactly.
            dest.writeString(id);
            dest.writeString(step);
            // The boolean travels as one byte, 1 or 0; the reader treats any non-zero byte as
            // true.
            dest.writeByte(visible ? (byte) 1 : (byte) 0);
            dest.writeList(displayItems);
            dest.writeInt(sortKey);
        }

        protected Step(Parcel in) {
            id = in.readString();
            step = in.readString();
            visible = in.readByte() != 0;
            // A fresh list filled by readList means displayItems written as null reads back as an
            // empty list.
            displayItems = new ArrayList<StepDisplayItem>();
            in.readList(displayItems, StepDisplayItem.class.getClassLoader());
            sortKey = in.readInt();
        }

        public static final Parcelable.Creator<Step> CREATOR = new Parcelable.Creator<Step>() {
            @Override
            public Step createFromParcel(Parcel source) {
                return new Step(source);
            }

            @Override
            public Step[] newArray(int size) {
                return new Step[size];
            }
        };

        /**
         * A typed entry of a step: type tags the entry and content carries its text. Its sortKey
         * is parceled but has no getter.
         */
        public static final class StepDisplayItem implements Parcelable {

            @Expose
            @SerializedName("type")
            private String type;
            @Expose
            @SerializedName("sortKey")
            private int sortKey;
            @Expose
            @SerializedName("content")
            private DisplayContent content;

            public StepDisplayItem() {
                // Default constructor.
            }

            public DisplayContent getContent() {
                return content;
            }

            public String getType() {
                return type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(type);
                dest.writeInt(sortKey);
                // writeParcelable stores the class name before the content and writes a null
                // marker when content is null, so null content survives the round trip as null.
                dest.writeParcelable(content, flags);
            }

            protected StepDisplayItem(Parcel in) {
                type = in.readString();
                sortKey = in.readInt();
                // The DisplayContent class loader resolves the stored class name. The read order
                // (type, sortKey, content) mirrors writeToParcel.
                content = in.readParcelable(DisplayContent.class.getClassLoader());
            }

            public static final Parcelable.Creator<StepDisplayItem> CREATOR = new Parcelable.Creator<StepDisplayItem>() {
                @Override
                public StepDisplayItem createFromParcel(Parcel source) {
                    return new StepDisplayItem(source);
                }

                @Override
                public StepDisplayItem[] newArray(int size) {
                    return new StepDisplayItem[size];
                }
            };

            /**
             * Holds a heading, a body and a list of labelled items, any of which Gson may leave
             * null when its key is missing.
             */
            public static final class DisplayContent implements Parcelable {

                @Expose
                @SerializedName("heading")
                private String heading;
                @Expose
                @SerializedName("items")
                private List<ContentItem> items;
                @Expose
                @SerializedName("body")
                private String body;

                public DisplayContent() {
                    // Default constructor.
                }

                public String getBody() {
                    return body;
                }

                public String getHeading() {
                    return heading;
                }

                public List<ContentItem> getItems() {
                    return items;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(heading);
                    // writeTypedList writes only the count and each ContentItem's own fields, with
                    // no class names, so the reader must name ContentItem.CREATOR itself.
                    dest.writeTypedList(items);
                    dest.writeString(body);
                }

                protected DisplayContent(Parcel in) {
                    heading = in.readString();
                    // createTypedArrayList returns null for a list written as null, so items keeps
                    // its null. The lists rebuilt with readList elsewhere in this file come back
                    // empty instead.
                    items = in.createTypedArrayList(ContentItem.CREATOR);
                    body = in.readString();
                }

                public static final Parcelable.Creator<DisplayContent> CREATOR = new Parcelable.Creator<DisplayContent>() {
                    @Override
                    public DisplayContent createFromParcel(Parcel source) {
                        return new DisplayContent(source);
                    }

                    @Override
                    public DisplayContent[] newArray(int size) {
                        return new DisplayContent[size];
                    }
                };

                /**
                 * A label, value and status triple of strings, plus a sortKey that is parceled but
                 * has no getter here.
                 */
                public static final class ContentItem implements Parcelable {

                    @Expose
                    @SerializedName("label")
                    private String label;
                    @Expose
                    @SerializedName("value")
                    private String value;
                    @Expose
                    @SerializedName("status")
                    private String status;
                    @Expose
                    @SerializedName("sortKey")
                    private int sortKey;

                    public ContentItem() {
                        // Default constructor.
                    }

                    public String getLabel() {
                        return label;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public String getValue() {
                        return value;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Writes in the order label, value, status, sortKey, which
                        // ContentItem(Parcel) reads back in the same sequence.
                        dest.writeString(label);
                        dest.writeString(value);
                        dest.writeString(status);
                        dest.writeInt(sortKey);
                    }

                    protected ContentItem(Parcel in) {
                        label = in.readString();
                        value = in.readString();
                        status = in.readString();
                        sortKey = in.readInt();
                    }

                    public static final Parcelable.Creator<ContentItem> CREATOR = new Parcelable.Creator<ContentItem>() {
                        @Override
                        public ContentItem createFromParcel(Parcel source) {
                            return new ContentItem(source);
                        }

                        @Override
                        public ContentItem[] newArray(int size) {
                            return new ContentItem[size];
                        }
                    };
                }

            }
        }
    }
}
