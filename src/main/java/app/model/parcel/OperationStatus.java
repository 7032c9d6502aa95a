/*
 * Base for parcelable status objects whose outcome is a string key with an optional message and
 * code. The static factories create the given subclass reflectively and set the key. Creation
 * needs a no-argument constructor; on failure the error is logged and null is returned. isOk
 * compares only the key. The parcel writes the inherited type, then the key, message and code, and
 * the Parcel constructor reads them back in that same order.
 */
package app.model.parcel;

import android.os.Parcel;
import android.util.Log;

public abstract class OperationStatus extends TypedParcelable {


    private String statusKey = "base.status.empty";
    private String message = null;
    private boolean enabled =  true;
    private int code;

    public OperationStatus() {
    }

    /**
     * Copies only the type string; the status fields of the target are left as they are.
     */
    public static void copyInto(TypedParcelableImpl from, OperationStatus to){
        TypedParcelable.copyType(from,to);

    }

    /**
     * newInstance fails on an abstract class or one with no accessible no-argument constructor,
     * and then null is returned.
     */
    public  static <T extends OperationStatus> T createEmpty(Class<T> clazz){

        T  out = null;
        try {
            out = clazz.newInstance();
            out.setStatusKey("base.status.empty");
            out.setMessage(clazz.getName() + " ha an empty status " );

        } catch (Exception e) {
            Log.e(OperationStatus.class.getName(), e.getMessage() );
        }
        return out;
    }
    public static <T extends OperationStatus> T createFailed(Class<T> clazz){

        T out = null;
        try {

            out = clazz.newInstance();
            out.setStatusKey("base.status.fail");

        } catch (Exception e) {
            Log.e(OperationStatus.class.getName(), e.getMessage() );
        }

        return out;
    }

    public static <T extends OperationStatus> T createOk(Class<T> clazz){

        T out = null;
        try {
            out = clazz.newInstance();

            out.setStatusKey("base.status.ok");

        } catch (Exception e) {
            Log.e(OperationStatus.class.getName(), e.getMessage());
        }
        return out;
    }
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True only for the exact key set by createOk; a null key is never ok.
     */
    public boolean isOk(){
        return  this.statusKey!=null && this.statusKey.equals("base.status.ok");
    }



    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    /**
     * The order of these writes must match the reads in the Parcel constructor, or the fields are
     * read back shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.statusKey);
        dest.writeString(this.message);
        dest.writeInt(this.code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected OperationStatus(Parcel in) {
        super(in);
        this.statusKey = in.readString();
        this.message = in.readString();
        this.code = in.readInt();
    }

}
