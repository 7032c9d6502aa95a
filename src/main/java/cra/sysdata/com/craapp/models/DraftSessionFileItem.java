/*
 * Holds one draft session file row, a numeric id plus a text identifier and content, as a DBFlow
 * model whose column mapping lives in DraftSessionFileItemTable. It is also a Parcelable so it can
 * be passed between Android components.
 */
package cra.sysdata.com.craapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DraftSessionFileItem extends BaseModel implements Parcelable {

    /**
     * Items are rebuilt through the protected Parcel constructor, so an item read back carries
     * only its id while identifier and content stay null.
     */
    public static final Creator<DraftSessionFileItem> CREATOR = new Creator<DraftSessionFileItem>() {
        @Override
        public DraftSessionFileItem createFromParcel(Parcel in) {
            return new DraftSessionFileItem(in);
        }

        @Override
        public DraftSessionFileItem[] newArray(int size) {
            return new DraftSessionFileItem[size];
        }
    };
    /**
     * Stays 0 on a new instance until a save copies the generated key in through the table
     * adapter's updateAutoIncrement.
     */
    private long draftFileId;
    private String identifier;
    private String content;

    public DraftSessionFileItem() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDraftFileId() {
        return draftFileId;
    }

    public void setDraftFileId(long draftFileId) {
        this.draftFileId = draftFileId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only the id is written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.draftFileId);
    }

    /**
     * Must read fields in the same order and types that writeToParcel writes them, which here is a
     * single long.
     */
    protected DraftSessionFileItem(Parcel in) {
        this.draftFileId = in.readLong();
    }
}
