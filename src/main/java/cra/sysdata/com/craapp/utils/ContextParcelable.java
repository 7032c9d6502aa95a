/*
 * A Parcelable, tagged as a context bus event, that carries no data. Both constructors ignore
 * their input and writeToParcel writes nothing, so a trip through a Parcel gives back an
 * equivalent empty instance.
 */
package cra.sysdata.com.craapp.utils;

import android.os.Parcel;
import android.os.Parcelable;

import bus.api.BusEvent;

@BusEvent(type = BusEvent.EventType.CONTEXT)
public final class ContextParcelable implements Parcelable {
  /**
   * The int argument is accepted but not stored.
   */
  public ContextParcelable(int i) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  protected ContextParcelable(Parcel in) {
  }

  /**
   * The framework uses this creator to rebuild instances. It calls the Parcel constructor, which
   * reads nothing, and this matches writeToParcel writing nothing.
   */
  public static final Creator<ContextParcelable> CREATOR =
      new Creator<ContextParcelable>() {
        @Override
        public ContextParcelable createFromParcel(Parcel source) {
          return new ContextParcelable(source);
        }

        @Override
        public ContextParcelable[] newArray(int size) {
          return new ContextParcelable[size];
        }
      };
}
