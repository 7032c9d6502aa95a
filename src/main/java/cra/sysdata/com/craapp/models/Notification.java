/*
 * Notification owned by one user, stored through DBFlow and parcelable for passing between Android
 * components. The owner is kept as two plain fields, userUsername and userNpc, which setUser fills
 * from a User2. The User2 object itself is transient and is fetched again from those fields by
 * loadUser. Equality and hashing rest on the numeric id alone.
 */
package cra.sysdata.com.craapp.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cra.sysdata.com.craapp.database.DataAccess;

import com.raizlabs.android.dbflow.structure.BaseModel;

@SuppressWarnings("CanBeFinal")
public class Notification extends BaseModel implements Parcelable {

    /**
     * Single shared instance with default field values; its setters are public, so any change to
     * it is seen by every holder.
     */
    public static final Notification EMPTY = new Notification();

    /**
     * Numeric id and the only field equals and hashCode use; it defaults to 0, so two
     * notifications never given an id compare equal.
     */
    long id;

    // Getters and setters
    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategoryIconUrl(String categoryIconUrl) {
        this.categoryIconUrl = categoryIconUrl;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageExtended(String messageExtended) {
        this.messageExtended = messageExtended;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPnRequestId(String pnRequestId) {
        this.pnRequestId = pnRequestId;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Setter for user. Will also set userUsername and userNpc accordingly
     *
     * @param user
     */
    public void setUser(User2 user) {
        // A null user is ignored and leaves the previous user and key fields as they were;
        // otherwise both key fields are copied from it so they stay consistent.
        if (user != null) {
            this.user = user;

            userUsername = user.getUsername();
            userNpc = user.getUserPartyId();
        }
    }

    public String getBehaviour() {
        return behaviour;
    }

    public int getCategory() {
        return category;
    }

    public String getContractId() {
        return contractId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageExtended() {
        return messageExtended;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getPnRequestId() {
        return pnRequestId;
    }

    public String getSendId() {
        return sendId;
    }

    public String getNotes() {
        return notes;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Relationship representing the User.
     */
    transient User2 user;

    private String message;

    private long timestamp;

    private int category;

    private String behaviour;

    private boolean isRead;

    private boolean deleted;

    private String sendId;

    private String pnRequestId;

    private String messageExtended;

    private String categoryIconUrl;

    /**
     * Together with userNpc, this is the stored reference to the owning user; both survive
     * parcelling, unlike the transient user field.
     */
    String userUsername;

    String userNpc;

    private String moduleId;

    private String contractId;

    private String deviceId;

    private String notes;

    public Notification() {
    }

    @Override
    public String toString() {
        return "Notification{" +
                "id=" + id +
                ", user=" + user +
                ", message='" + message + '\'' +
                ", timestamp=" + timestamp +
                ", category=" + category +
                ", behaviour='" + behaviour + '\'' +
                ", isRead=" + isRead +
                ", deleted=" + deleted +
                ", sendId='" + sendId + '\'' +
                ", pnRequestId='" + pnRequestId + '\'' +
                ", messageExtended='" + messageExtended + '\'' +
                ", categoryIconUrl='" + categoryIconUrl + '\'' +
                ", userUsername='" + userUsername + '\'' +
                ", userNpc='" + userNpc + '\'' +
                ", moduleId='" + moduleId + '\'' +
                ", contractId='" + contractId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isRead () {
        return isRead;
    }

    /**
     * Compares the exact runtime class and id only, so two copies with different messages but the
     * same id are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Notification that = (Notification) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int. For example, id 4294967301 (2^32 + 5) XOR its upper
        // half, 1, gives 4294967300, and the int cast keeps 4.
        return (int) (id ^ (id >>> 32));
    }

    // PARCELABLE

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 17 fields in a fixed order that the Parcel constructor reads back, with each boolean
     * sent as one byte, 1 or 0. The transient user is not written, so a rebuilt instance has a
     * null user, and loadUser must fetch it from the key fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.message);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.category);
        dest.writeString(this.behaviour);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeString(this.sendId);
        dest.writeString(this.pnRequestId);
        dest.writeString(this.messageExtended);
        dest.writeString(this.categoryIconUrl);
        dest.writeString(this.userUsername);
        dest.writeString(this.userNpc);
        dest.writeString(this.moduleId);
        dest.writeString(this.contractId);
        dest.writeString(this.deviceId);
        dest.writeString(this.notes);
    }

    /**
     * Must read in exactly writeToParcel's order; any nonzero byte becomes true.
     */
    protected Notification(Parcel in) {
        this.id = in.readLong();
        this.message = in.readString();
        this.timestamp = in.readLong();
        this.category = in.readInt();
        this.behaviour = in.readString();
        this.isRead = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.sendId = in.readString();
        this.pnRequestId = in.readString();
        this.messageExtended = in.readString();
        this.categoryIconUrl = in.readString();
        this.userUsername = in.readString();
        this.userNpc = in.readString();
        this.moduleId = in.readString();
        this.contractId = in.readString();
        this.deviceId = in.readString();
        this.notes = in.readString();
    }

    /**
     * Used by Android to recreate notifications from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {return new Notification(source);}

        @Override
        public Notification[] newArray(int size) {return new Notification[size];}
    };

    /**
     * Reads the user from the local database using the stored username and npc.
     *
     * @return the notification's user, or null if it can't be identified
     */
    public User2 loadUser() {
        // Runs a database query on the calling thread on every call, and the result is returned
        // but not stored in the user field.
        if (!TextUtils.isEmpty(userUsername) && !TextUtils.isEmpty(userNpc)) {
            return DataAccess.findUser(userUsername, userNpc);
        } else {
            return null;
        }
    }



    public void setBehaviour (String behaviour) {
        this.behaviour = behaviour;
    }
}
