/*
 * Wraps one stored draft entry of a use case and exposes it through the NotificationInfo
 * interface. Most getters resolve the linked PolicyItem via getBehaviour, which queries by
 * draftKey on first use. When no such item exists, they return 0 or null. getMessage, getSendId
 * and getCategory answer from the entry's own fields instead. Entries sort by usecaseOrder and
 * count as equal when both usecaseId and draftKey match.
 */
package cra.sysdata.com.craapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UseCaseDraftEntry extends BaseModel implements Comparable<UseCaseDraftEntry>, Parcelable, NotificationInfo {

    public static final Creator<UseCaseDraftEntry> CREATOR = new Creator<UseCaseDraftEntry>() {
        @Override
        public UseCaseDraftEntry createFromParcel(Parcel in) {
            return new UseCaseDraftEntry(in);
        }

        @Override
        public UseCaseDraftEntry[] newArray(int size) {
            return new UseCaseDraftEntry[size];
        }
    };
    private String usecaseId;
    private String usecaseValue;
    private int usecaseOrder;
    private String draftKey;
    /**
     * Cache filled by getBehaviour and never parcelled, so an entry read from a Parcel reloads it
     * from draftKey on demand.
     */
    private PolicyItem useCase;

    public UseCaseDraftEntry() {
    }

    public String getUsecaseValue() {
        return usecaseValue;
    }

    public void setUsecaseValue(String usecaseValue) {
        this.usecaseValue = usecaseValue;
    }

    public void setUseCase(PolicyItem useCase) {
        this.useCase = useCase;
    }

    public void setDraftKey(String draftKey) {
        this.draftKey = draftKey;
    }

    @Override
    public long getTimestamp() {
        PolicyItem useCase = getBehaviour();
        if(useCase != null) {
            return useCase.getKeyEaExpiry();
        }else{
            return 0;
        }
    }

    @Override
    public long getId() {
        PolicyItem useCase = getBehaviour();
        if(useCase != null) {
            return useCase.getRamoId();
        }else{
            return 0;
        }
    }

    // Loads the linked item lazily by its unique identifier and caches it
    @Override
    public PolicyItem getBehaviour() {
        // A lookup that finds no row leaves the field null, so every later call repeats the query.
        if (useCase == null){
               useCase = SQLite.select().from(PolicyItem.class).where(PolicyItemAdapter.UNIQUE_IDENTIFIER.is(draftKey)).querySingle();
        }

        return useCase;
    }

    @Override
    public String getUsername() {
        PolicyItem useCase = getBehaviour();
        if (useCase != null){
            return useCase.getPolicyGroupItemId();
        }
        return null;
    }

    @Override
    public String getMessage() {
        // Returns the raw draftKey, the same key getBehaviour uses to find the linked item.
        return draftKey;
    }

    @Override
    public String getMessageExtended() {
        PolicyItem useCase = getBehaviour();
        if (useCase != null) {
            return useCase.getNpc();
        }
        return null;
    }

    @Override
    public String getSendId() {
        return usecaseId;
    }

    @Override
    public long getSequence() {
        PolicyItem useCase = getBehaviour();
        if (useCase != null) {
            return useCase.getNumber();
        }
        return 0;
    }

    @Override
    public int getCategory() {
        return usecaseOrder;
    }

    @Override
    public int compareTo(UseCaseDraftEntry o) {
        // Gives ascending order by usecaseOrder; for example, an entry with order 2 sorts before
        // one with order 5 because the compare returns a negative value.
        return Double.compare(this.usecaseOrder, o.getCategory());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UseCaseDraftEntry that = (UseCaseDraftEntry) o;

        // Both usecaseId and draftKey must be non-null here and in hashCode, since they are
        // dereferenced without checks.
        if (!usecaseId.equals(that.usecaseId)) return false;
        return draftKey.equals(that.draftKey);

    }

    public void setUsecaseId(String usecaseId) {
        this.usecaseId = usecaseId;
    }

    public void setUsecaseOrder(int usecaseOrder) {
        this.usecaseOrder = usecaseOrder;
    }

    @Override
    public int hashCode() {
        int result = usecaseId.hashCode();
        // Combines the same two fields that equals compares, so equal entries always hash alike.
        result = 31 * result + draftKey.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: usecaseId,
        // usecaseValue, usecaseOrder, draftKey.
        dest.writeString(this.usecaseId);
        dest.writeString(this.usecaseValue);
        dest.writeInt(this.usecaseOrder);
        dest.writeString(this.draftKey);
    }

    protected UseCaseDraftEntry(Parcel in) {
        this.usecaseId = in.readString();
        this.usecaseValue = in.readString();
        this.usecaseOrder = in.readInt();
        this.draftKey = in.readString();
    }
}
