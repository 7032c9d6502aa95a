package app.session.store;

import android.os.Parcelable;

/**
 * Base interface for all UserInput instance
 */
public interface UserInput<T> extends Parcelable {

    /**
     * Implementations are Parcelable and must provide their own CREATOR.
     */
    public int getIndex();

    public T getData();

    public boolean isEmpty();

    public void setVisible(boolean isVisible);

    Object resolve(Object o);
}
