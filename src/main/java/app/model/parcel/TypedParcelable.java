package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The type is always written first in the parcel. Subclasses must write after super.writeToParcel
 * and read after super(in), in the same order.
 */
public abstract class TypedParcelable implements Parcelable {

    private String type;

    public TypedParcelable() {

    }
    //copies type from a to b
    public static void copyType(TypedParcelable a, TypedParcelable b){

        if(a != null && b != null){
            b.setType(a.getType());
        }

    }

    public String getType() {
        return type;
    }

    //checks equality for a type name and this 's object type
    public boolean isTypeOf(Class clazz) {

        // Compares simple names only, so same-named classes in different packages match. A null
        // type never matches.
        return type != null && clazz != null &&  type.equals(clazz.getSimpleName());
    }
    //checks equality for a type name and this' object type
    public boolean isType(String name) {

        return type != null && name != null &&  type.equals(name);
    }

    //sets type from class instance's name

    public  void setTypeFromClass(Class clazz){
            // A null class clears the type.
            this.type = clazz != null ? clazz.getSimpleName() : null;
    }

    public void setType(String type) {
        this.type = type == null ? null : type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.type);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    protected TypedParcelable(Parcel in) {
        this.type = in.readString();
    }
}
