/*
 * Parcelable UI bus event that carries an ItemProvider and the name of the owner that consumed it.
 * Like FormField, its parcel round trip is handled entirely by TypedParcelable, so provider and
 * owner are lost when the event is parceled. consume stores the owner name and setProvider
 * forwards to consume.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.parcel.TypedParcelable;
import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.UI)
public class FormSection extends TypedParcelable {

    private ItemProvider provider;

    public static final Parcelable.Creator<FormSection> CREATOR
            = new Parcelable.Creator<FormSection>() {

        @Override
        public FormSection createFromParcel(Parcel source) {
            return new FormSection(source);
        }

        @Override
        public FormSection[] newArray(int size) {
            return new FormSection[size];
        }
    };

    public FormSection(Parcel in) {
        super(in);
    }

    public ItemProvider getProvider() {
        return provider;
    }

    /**
     * Name of the owner that took the event; not written to the parcel either.
     */
    private String owner;

    public void consume(String owner) {
        this.owner = owner;
    }

    /**
     * Records the given name as the owner through consume and leaves provider untouched. provider
     * is not assigned anywhere in this class, so getProvider keeps returning whatever the field
     * already held.
     */
    public void setProvider(String owner) {
        consume(owner);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
