package navigation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identity is name plus tag only; parent and nested handler take no part in equals, hashCode or
 * parceling.
 */
public class ScreenLink implements Parcelable{
	private final String name;
	private final int tag;
	private final ScreenLink parent;
	private final NavigationHandler nestedScreen;

	public ScreenLink(String name, int tag, NavigationHandler nestedScreen, ScreenLink parent) {
		this.name = name;
		this.tag = tag;
		this.nestedScreen = nestedScreen;
		this.parent = parent;
	}

	protected ScreenLink getParent() {
        return parent;
	}

	/**Restituisce il {@link NavigationHandler} innestato con il ScreenLink.
	 * E' non dovrebbe mai restituire null, quindi se si implementa un navigation
	 * list in cui un ScreenLink non ha nestedScreen va effettuato un controllo prima di
	 * chiamare il {@link NavigationManager#onBackPressed(android.app.Activity)}.
	 * @return {@link NavigationHandler} custom implementato.
	 */
	public NavigationHandler getNestedScreen() {
		return nestedScreen;
	}

	public final int getTag(){
		return tag;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Exact class match, so a subclass instance never equals a ScreenLink.
		if (o == null || ScreenLink.class != o.getClass()) {
			return false;
		}
		ScreenLink s = (ScreenLink)o;
		if(this.tag != s.tag) {
			return false;
		}
		// Requires a non-null name on this side.
		return this.name.equals(s.name);
	}

	@Override
	public int hashCode() {
		int result = name.hashCode();
		// e.g. a name hash of 10 and tag 2 give 31*10+2 = 312.
		result = 31 * result + tag;
		return result;
	}
	
	@Override
	public String toString() {
		return "ScreenLink{" +
		           "nameIdentifier='" + name + '\'' +
		           ", tag=" + tag +
		           '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(name);
		parcel.writeInt(tag);
	}

	/**
	 * A restored link has no parent or handler; init only uses it to find the configured link with
	 * the same name and tag.
	 */
	protected ScreenLink(Parcel in) {
		name = in.readString();
		tag = in.readInt();
		parent = null;
		nestedScreen = null;
	}

	public static final Creator<ScreenLink> CREATOR = new Creator<ScreenLink>() {
		@Override
		public ScreenLink createFromParcel(Parcel in) {
			return new ScreenLink(in);
		}

		@Override
		public ScreenLink[] newArray(int size) {
			return new ScreenLink[size];
		}
	};
}
