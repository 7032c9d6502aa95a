/*
 * Holds one policy entry for display and notifications: plain fields filled through setters, plus
 * an optional linked PolicyItem returned by getBehaviour. getId, getTimestamp, getSequence,
 * getUsername and getMessageExtended, along with a few other getters, read from that PolicyItem
 * and return 0 or null when none is set. getSendId, getCategory, getMessage and the plain getters
 * read the wrapper's own fields. buildNotificationBody combines the wrapper's expirationDate with
 * the linked item's group id and number into a localized string. Parcelling copies only the 18 own
 * fields, so a wrapper rebuilt from a Parcel has no PolicyItem until setPolicyItem is called.
 */
package cra.sysdata.com.craapp.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cra.sysdata.com.craapp.utils.DateUtils;

import com.raizlabs.android.dbflow.structure.BaseModel;

import it.allianz.mycare.R;

public class PolicyItemWrapper extends BaseModel implements Parcelable, NotificationInfo {
    private String uniqueIdentifier;
    private long number;
    private String ramoCode;
    private String archiveCode;
    private long expirationDate;
    private String effectiveDate;
    private String plate;
    private int sortKey;
    private String productName;
    private String heading;
    private String subheading;
    private String detailType;
    private String npc;
    /**
     * Linked stored row. It stays null until setPolicyItem is called and is never parcelled; while
     * it is null, every getter that delegates to it returns 0 or null.
     */
    private PolicyItem policyItem;
    private int subAgencyCode;
    private long containerNumber;
    private String policyGroupItemDescription;
    private String premiumFrequency;
    private String myAzPlzHeader;

    /**
     * Shared instance made by the no-argument constructor: it has no PolicyItem and default field
     * values, so its delegating getters give 0 or null.
     */
    public static final PolicyItemWrapper EMPTY = new PolicyItemWrapper();

    @Override
    public String getSendId() {
        return uniqueIdentifier;
    }

    @Override
    public long getId() {
        PolicyItem item = getBehaviour();
        return item != null ? item.getCompanyCode() : 0L;
    }

    /**
     * Returns the linked item's ramoId, which PolicyItemAdapter reads from the agencyCode column.
     */
    @Override
    public long getTimestamp() {
        PolicyItem item = getBehaviour();
        return item != null ? item.getRamoId() : 0L;
    }

    /**
     * Uses the linked item's number, not this wrapper's own number field; buildNotificationBody
     * puts this value into the notification text.
     */
    @Override
    public long getSequence() {
        PolicyItem item = getBehaviour();
        return item != null ? item.getNumber() : 0L;
    }

    /**
     * The linked item's policyGroupItemId; buildNotificationBody turns this code into an area
     * label.
     */
    @Override
    public String getUsername() {
        PolicyItem item = getBehaviour();
        return item != null ? item.getPolicyGroupItemId() : null;
    }

    /**
     * Builds the local notification text from the expiration date, the item area and its number.
     */
    public String buildNotificationBody(Context context) {
        // Without a Context no string resources can be read, so null is returned and no text is
        // built.
        if (context == null) return null;
        String expirationDateStr;
        try {
            // An expirationDate of 0 or less, including the default 0, shows as "-". Any exception
            // thrown while formatting also falls back to "-".
            expirationDateStr = expirationDate<=0 ? "-" : DateUtils.createFormat("dd/MM/yyyy").format(expirationDate);
        }
        catch (Exception e) {
            expirationDateStr = "-";
        }
        String description = getUsername();
        // Only the four exact codes MOTOR, CASA, SALUTE and INVESTIMENTO get a localized label. A
        // null, empty or any other value, including lower-case spellings, becomes "-".
        if (!TextUtils.isEmpty(description)) {
            if (TextUtils.equals(description, "MOTOR"))
                description = context.getString(R.string.home_area_mobility);
            else if (TextUtils.equals(description, "CASA"))
                description = context.getString(R.string.home_area_home);
            else if (TextUtils.equals(description, "SALUTE"))
                description = context.getString(R.string.home_area_health);
            else if (TextUtils.equals(description, "INVESTIMENTO"))
                description = context.getString(R.string.menu_investments);
            else
                description = "-";
        }
        else {
            description = "-";
        }
        // A missing PolicyItem gives sequence 0, which shows as "-". Example: expirationDate 0,
        // group CASA and item number 12 give the values "-", the home-area label and "12".
        long number = getSequence();
        String number_str = number <=0 ? "-" : String.valueOf(number);
        // The resource string receives its three values in this order: date, area label, number.
        return context.getString(R.string.local_notification_body_string_android, expirationDateStr, description, number_str);

    }

    @Override
    public int getCategory() {
        return sortKey;
    }

    @Override
    public String getMessage() {
        return premiumFrequency;
    }

    /**
     * Reads npc from the linked item, while getNpc returns the wrapper's own npc field; the two
     * values are set independently.
     */
    @Override
    public String getMessageExtended() {
        PolicyItem item = getBehaviour();
        return item != null ? item.getNpc() : null;
    }

    public String getMyAzPlzHeader() {
        return myAzPlzHeader;
    }

    /**
     * The linked item's coverageDescription, which the adapter loads from the heading column; it
     * is separate from this wrapper's heading field.
     */
    public String getCoverageDescription() {
        PolicyItem item = getBehaviour();
        return item != null ? item.getCoverageDescription() : null;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Codice prodotto della polizza collegata (colonna productCode, che PolicyItem tiene in
     * effectiveDate), come testo; null senza polizza.
     */
    public String getProductCode() {
        PolicyItem item = getBehaviour();
        return item != null ? String.valueOf(item.getEffectiveDate()) : null;
    }

    /**
     * Returns the linked item's insuredName, which the adapter loads from the plate column.
     */
    public String getRateCode() {
        PolicyItem item = getBehaviour();
        return item != null ? item.getInsuredName() : null;
    }

    public PolicyItemWrapper() {
    }

    @Override
    public PolicyItem getBehaviour() {
        return policyItem;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setRamoCode(String ramoCode) {
        this.ramoCode = ramoCode;
    }

    public void setArchiveCode(String archiveCode) {
        this.archiveCode = archiveCode;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setPolicyItem(PolicyItem policyItem) {
        this.policyItem = policyItem;
    }

    public long getNumber() {
        return number;
    }

    public String getRamoCode() {
        return ramoCode;
    }

    public String getArchiveCode() {
        return archiveCode;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPlate() {
        return plate;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHeading() {
        return heading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getDetailType() {
        return detailType;
    }

    /**
     * Returns the linked item's coverageStatus, which the adapter loads from the subheading
     * column.
     */
    public String getRoles() {
        PolicyItem item = getBehaviour();
        return item != null ? item.getCoverageStatus() : null;
    }

    public void setNpc(String npc) {
    this.npc = npc;
    }

    public String getNpc() {
    return npc;
    }
    public void setSubAgencyCode(int subAgencyCode) {
        this.subAgencyCode = subAgencyCode;
    }

    public int getSubAgencyCode() {
        return subAgencyCode;
    }

    public void setContainerNumber(long containerNumber) {
        this.containerNumber = containerNumber;
    }

    public long getContainerNumber() {
        return containerNumber;
    }

    public void setPolicyGroupItemDescription(String policyGroupItemDescription) {
        this.policyGroupItemDescription = policyGroupItemDescription;
    }

    public String getPolicyGroupItemDescription() {
        return policyGroupItemDescription;
    }

    public void setPremiumFrequency(String premiumFrequency) {
        this.premiumFrequency = premiumFrequency;
    }

    public void setMyAzPlzHeader(String myAzPlzHeader) {
        this.myAzPlzHeader = myAzPlzHeader;
    }
    /**
     * Equality uses only ramoCode and uniqueIdentifier, compared null-safely by TextUtils.equals,
     * and requires the exact class. The other fields and the linked PolicyItem do not affect the
     * result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PolicyItemWrapper.class != o.getClass()) return false;

        PolicyItemWrapper that = (PolicyItemWrapper) o;

        if (!TextUtils.equals(ramoCode, that.ramoCode)) return false;
        return TextUtils.equals(uniqueIdentifier, that.uniqueIdentifier);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal wrappers get equal hashes.
        int result = ramoCode != null ? ramoCode.hashCode() : 0;
        result = 31 * result + (uniqueIdentifier != null ? uniqueIdentifier.hashCode() : 0);
        return result ^ (uniqueIdentifier != null ? uniqueIdentifier.hashCode() : 0) >>> 32;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are read back by position, so the field order here must match the Parcel constructor
     * exactly. policyItem is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.number);
        dest.writeString(this.ramoCode);
        dest.writeString(this.uniqueIdentifier);
        dest.writeString(this.archiveCode);
        dest.writeInt(this.sortKey);
        dest.writeLong(this.expirationDate);
        dest.writeLong(this.containerNumber);
        dest.writeString(this.plate);
        dest.writeString(this.detailType);
        dest.writeString(this.productName);
        dest.writeInt(this.subAgencyCode);
        dest.writeString(this.heading);
        dest.writeString(this.subheading);
        dest.writeString(this.npc);
        dest.writeString(this.policyGroupItemDescription);
        dest.writeString(this.myAzPlzHeader);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.premiumFrequency);
    }

    /**
     * Reads the fields in writeToParcel's order; policyItem stays null, so delegating getters
     * return 0 or null until setPolicyItem is called.
     */
    protected PolicyItemWrapper(Parcel in) {
        this.number = in.readLong();
        this.ramoCode = in.readString();
        this.uniqueIdentifier = in.readString();
        this.archiveCode = in.readString();
        this.sortKey = in.readInt();
        this.expirationDate = in.readLong();
        this.containerNumber = in.readLong();
        this.plate = in.readString();
        this.detailType = in.readString();
        this.productName = in.readString();
        this.subAgencyCode = in.readInt();
        this.heading = in.readString();
        this.subheading = in.readString();
        this.npc = in.readString();
        this.policyGroupItemDescription = in.readString();
        this.myAzPlzHeader = in.readString();
        this.effectiveDate = in.readString();
        this.premiumFrequency = in.readString();
    }

    public static final Creator<PolicyItemWrapper> CREATOR = new Creator<PolicyItemWrapper>() {
        @Override
        public PolicyItemWrapper createFromParcel(Parcel source) {
            return new PolicyItemWrapper(source);
        }

        @Override
        public PolicyItemWrapper[] newArray(int size) {
            return new PolicyItemWrapper[size];
        }
    };
}
