/*
 * A Parcelable, tagged as a context bus event, that pairs an int code with a string. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, int then string.
 */
package cra.sysdata.com.craapp.utils;

import android.os.Parcel;
import android.os.Parcelable;

import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.CONTEXT)
public final class TaggedValue implements Parcelable{

  private int code;
  private String text;

  public TaggedValue(int code, String text) {
    this.code = code;
    this.text = text;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(code);
    dest.writeString(text);
  }

  /**
   * Reads in the order writeToParcel writes. Swapping the two reads would mix up the fields.
   */
  protected TaggedValue(Parcel in) {
    code = in.readInt();
    text = in.readString();
  }

  /**
   * The framework uses this creator to rebuild instances from a Parcel through the protected
   * constructor.
   */
  public static final Creator<TaggedValue> CREATOR =
      new Creator<TaggedValue>() {
        @Override
        public TaggedValue createFromParcel(Parcel source) {
          return new TaggedValue(source);
        }

        @Override
        public TaggedValue[] newArray(int size) {
          return new TaggedValue[size];
        }
      };
}
