/*
 * CONTEXT bus event holding one visibility flag, which is fixed at construction and can only be
 * read through getVisible.
 */
package cra.sysdata.com.craapp.model;

import android.annotation.SuppressLint;

import app.model.parcel.TypedParcelable;
import bus.api.BusEvent;

@SuppressLint("ParcelCreator")
@BusEvent(type = BusEvent.EventType.CONTEXT)
public class ContextFlag extends TypedParcelable {

    private boolean visible;

    public boolean getVisible() {
        return visible;
    }

    public ContextFlag(boolean visible) {
        this.visible = visible;
    }
}
