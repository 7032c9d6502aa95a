/*
 * A concrete TypedParcelable that adds no fields and parcels only the inherited type string.
 */
package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class TypedParcelableImpl extends TypedParcelable implements Parcelable {

    public TypedParcelableImpl() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TypedParcelableImpl(Parcel in) {
        super(in);
    }
}
