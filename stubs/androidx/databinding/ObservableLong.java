// Stand-in for androidx.databinding.ObservableLong of the data-binding runtime (databinding-runtime 3.6.1),
// which the registry does not serve. An observable long that notifies on change.
package androidx.databinding;

import java.io.Serializable;

public class ObservableLong extends BaseObservable implements Serializable {
    private long mValue;

    public ObservableLong() {
    }

    public ObservableLong(long value) {
        mValue = value;
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
