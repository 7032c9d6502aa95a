/*
 * Represents one stored user input file, a generated numeric id with a text identifier and
 * content. It is a DBFlow model mapped by UserInputFileItemTable and is passed between Android
 * components as a Parcelable.
 */
package cra.sysdata.com.craapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserInputFileItem extends BaseModel implements Parcelable {

    /**
     * Items created from a Parcel go through the protected constructor and come back with
     * identifier and content set to null.
     */
    public static final Creator<UserInputFileItem> CREATOR = new Creator<UserInputFileItem>() {
        @Override
        public UserInputFileItem createFromParcel(Parcel in) {
            return new UserInputFileItem(in);
        }

        @Override
        public UserInputFileItem[] newArray(int size) {
            return new UserInputFileItem[size];
        }
    };
    /**
     * Remains 0 on a fresh instance until a save copies the generated key in through
     * updateAutoIncrement.
     */
    private long draftFileId;
    private String identifier;
    private String content;

    public UserInputFileItem() {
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
     * Reads the single long that writeToParcel wrote, so both sides have to change together.
     */
    protected UserInputFileItem(Parcel in) {
        this.draftFileId = in.readLong();
    }
}
