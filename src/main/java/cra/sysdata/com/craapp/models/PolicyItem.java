/*
 * Carries one policy record's data (numbers, codes, insured party, coverage, group and key fields)
 * as a DBFlow BaseModel that can also travel between Android components as a Parcelable. Identity
 * rests on uniqueIdentifier alone: equals and hashCode read only that field. compareTo orders
 * items by sortKey. The parcel format is the full field list in one fixed sequence, shared by
 * writeToParcel and the protected Parcel constructor, which must stay in step.
 */
package cra.sysdata.com.craapp.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * compareTo and equals use different fields. Two items with the same sortKey compare as 0 even
 * when their identifiers differ, so a sorted set or map keyed by this order holds only one of
 * them.
 */
public class PolicyItem extends com.raizlabs.android.dbflow.structure.BaseModel implements Comparable<PolicyItem>, Parcelable {

   private long number;
   private long companyCode;

   private String ramoCode;
   private long ramoId;
   private String ramoName;
   private String policyNumber;
   private String policyType;
   private long effectiveDate;

   private String policyStatus;
   private String insuredName;
   private String insuredAddress;
   private String insuredPhone;
   private double premiumAmount;

   private String coverageType;
   private String coverageCode;
   private String coverageDescription;
   private String coverageStatus;

   private long sortKey;

   private String npc;
   private boolean active;


   /**
    * equals and hashCode call methods on this field, so it must be non-null before an item is
    * compared or placed in a hash-based collection.
    */
   private String uniqueIdentifier;
   private String policyGroupItemId;

   private String policyGroupName;
   private String policyGroupCode;

   private boolean cancelled;
   private long keyEa;
   private long keyEaExpiry;
   private String extraInfo;
   private String ramoStatus;
   private String keyEaCode;
   private long policyVersion;
   private String roles;

   public PolicyItem() {
   }

   public long getEffectiveDate() {
      return effectiveDate;
   }
   public String getKeyEaCode() {
      return keyEaCode;
   }
   public String getCoverageCode() {
      return coverageCode;
   }

   public String getRamoCode() {
      return ramoCode;
   }

   public long getCompanyCode() {
      return companyCode;
   }

   public String getPolicyType() {
      return policyType;
   }

   public String getRoles() {
      return roles;
   }

   public long getSortKey() {
      return sortKey;
   }

   public long getKeyEaExpiry() {
      return keyEaExpiry;
   }

   public long getPolicyVersion() {
      return policyVersion;
   }

   public String getCoverageStatus() {
      return coverageStatus;
   }

   public String getPolicyNumber() {
      return policyNumber;
   }

   public String getUniqueIdentifier() {
      return uniqueIdentifier;
   }

   public boolean isActive() {
      return active;
   }

   public boolean isCancelled() {
      return cancelled;
   }

   public void setRamoId(long ramoId) {
      this.ramoId = ramoId;
   }

   public void setRamoName(String ramoName) {
      this.ramoName = ramoName;
   }

   public void setRamoStatus(String ramoStatus) {
      this.ramoStatus = ramoStatus;
   }

   public void setCompanyCode(long companyCode) {
      this.companyCode = companyCode;
   }

   public void setKeyEaExpiry(long keyEaExpiry) {
      this.keyEaExpiry = keyEaExpiry;
   }

   public void setPolicyStatus(String policyStatus) {
      this.policyStatus = policyStatus;
   }

   public void setInsuredAddress(String insuredAddress) {
      this.insuredAddress = insuredAddress;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public void setInsuredPhone(String insuredPhone) {
      this.insuredPhone = insuredPhone;
   }

   public long getRamoId() {
      return ramoId;
   }

   public void setCoverageDescription(String coverageDescription) {
      this.coverageDescription = coverageDescription;
   }

   public void setKeyEa(long keyEa) {
      this.keyEa = keyEa;
   }

   @Override
   public int compareTo(PolicyItem other) {
      // Both long sortKeys are widened to double before comparing. For example, 3 against 7 gives
      // a negative result and 7 against 7 gives 0.
      return Double.compare(this.sortKey, other.getSortKey());
   }

   public void setCancelled(boolean cancelled) {
      this.cancelled = cancelled;
   }


   @Override
   public boolean equals(Object o) {
      if (this == o)
         return true;
      // Requires the exact PolicyItem class, so an instance of a subclass is never equal to a
      // plain PolicyItem.
      if (o == null || PolicyItem.class != o.getClass())
         return false;
      final PolicyItem other = (PolicyItem) o;

      // No other field counts. Two items with different numbers, statuses or sort keys but the
      // same identifier are equal.
      return this.uniqueIdentifier.equals(other.uniqueIdentifier);
   }

   public String getRamoName() {
      return ramoName;
   }

   public void setPolicyGroupCode(String policyGroupCode) {
      this.policyGroupCode = policyGroupCode;
   }

   public String getRamoStatus() {
      return ramoStatus;
   }

   public void setNpc(String npc) {
      this.npc = npc;
   }

   public long getKeyEa() {
      return keyEa;
   }

   public void setNumber(long number) {
      this.number = number;
   }


   @Override
   public int hashCode() {
      // Uses the same single field as equals, keeping equal items in the same hash bucket.
      return this.uniqueIdentifier.hashCode();
   }

   public String getPolicyStatus() {
      return policyStatus;
   }

   public void setInsuredName(String insuredName) {
      this.insuredName = insuredName;
   }

   public String getInsuredAddress() {
      return insuredAddress;
   }

   public void setPolicyGroupName(String policyGroupName) {
      this.policyGroupName = policyGroupName;
   }

   public String getInsuredPhone() {
      return insuredPhone;
   }

   public void setPolicyGroupItemId(String policyGroupItemId) {
      this.policyGroupItemId = policyGroupItemId;
   }

   public String getCoverageDescription() {
      return coverageDescription;
   }

   public void setPremiumAmount(double premiumAmount) {
      this.premiumAmount = premiumAmount;
   }

   public void setCoverageType(String coverageType) {
      this.coverageType = coverageType;
   }

   public void setEffectiveDate(long effectiveDate) {
      this.effectiveDate = effectiveDate;
   }

   public void setKeyEaCode(String keyEaCode) {
      this.keyEaCode = keyEaCode;
   }

   public String getPolicyGroupCode() {
      return policyGroupCode;
   }

   public void setCoverageCode(String coverageCode) {
      this.coverageCode = coverageCode;
   }

   public String getNpc() {
      return npc;
   }

   public void setRamoCode(String ramoCode) {
      this.ramoCode = ramoCode;
   }

   public long getNumber() {
      return number;
   }

   public void setPolicyType(String policyType) {
      this.policyType = policyType;
   }

   public void setRoles(String roles) {
      this.roles = roles;
   }

   public String getInsuredName() {
      return insuredName;
   }

   public void setSortKey(long sortKey) {
      this.sortKey = sortKey;
   }

   public String getPolicyGroupName() {
      return policyGroupName;
   }

   public void setPolicyVersion(long version) {
      this.policyVersion = version;
   }

   public void setCoverageStatus(String coverageStatus) {
      this.coverageStatus = coverageStatus;
   }

   public String getPolicyGroupItemId() {
      return policyGroupItemId;
   }

   public void setPolicyNumber(String policyNumber) {
      this.policyNumber = policyNumber;
   }

   public void setUniqueIdentifier(String uniqueIdentifier) {
      this.uniqueIdentifier = uniqueIdentifier;
   }

   public double getPremiumAmount() {
      return premiumAmount;
   }

   public String getCoverageType() {
      return coverageType;
   }

   @Override
   public String toString() {
      // Prints only the identifying and key fields, not the full record.
      return "PolicyItem{" +
              "uniqueIdentifier='" + uniqueIdentifier + '\'' +

              ", policyGroupItemId='" + policyGroupItemId + '\'' +

              ", npc='" + npc + '\'' +
              ", number=" + number +
              ", companyCode=" + companyCode +
              ", ramoCode='" + ramoCode + '\'' +
              ", keyEa=" + keyEa +

              ", roles=" + roles +
              '}';
   }

   //region PARCELABLE BOILERPLATE
   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * This write order is the parcel format. The Parcel constructor reads in exactly this sequence,
    * so adding, removing or reordering a field must change both. uniqueIdentifier is written last,
    * so a copy rebuilt from a parcel keeps it.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Primitive longs use writeLong and must be read back with readLong at the same position.
      dest.writeLong(this.number);
      dest.writeLong(this.companyCode);
      dest.writeString(this.ramoCode);
      dest.writeLong(this.ramoId);
      dest.writeString(this.ramoName);
      dest.writeString(this.policyNumber);
      dest.writeString(this.policyType);
      dest.writeLong(this.effectiveDate);
      dest.writeString(this.policyStatus);

      dest.writeString(this.insuredName);
      dest.writeString(this.insuredAddress);
      dest.writeString(this.insuredPhone);
      // The premium is written as a double and read back with readDouble in the same slot.
      dest.writeDouble(this.premiumAmount);

      dest.writeString(this.coverageType);
      dest.writeString(this.coverageCode);
      dest.writeString(this.coverageDescription);
      dest.writeString(this.coverageStatus);

      dest.writeLong(sortKey);

      dest.writeString(this.npc);
      // A boolean is stored as one byte, 1 or 0; the constructor reads it back with a nonzero
      // test.
      dest.writeByte(this.active ? (byte) 1 : (byte) 0);
      dest.writeString(this.policyGroupItemId);

      dest.writeString(this.policyGroupName);
      dest.writeString(this.policyGroupCode);
      dest.writeByte(this.cancelled ? (byte) 1 : (byte) 0);
      // writeValue stores a type tag along with the number, unlike writeLong, so the reader must
      // use readValue for these two slots.
      dest.writeValue(Long.valueOf(this.keyEa));
      dest.writeValue(Long.valueOf(this.keyEaExpiry));

      dest.writeString(this.extraInfo);
      dest.writeString(this.ramoStatus);
      dest.writeString(this.keyEaCode);
      dest.writeLong(this.policyVersion);
      dest.writeString(this.roles);
      // Written last; the constructor's final read restores it.
      dest.writeString(this.uniqueIdentifier);
   }

   /**
    * Reads fields in exactly writeToParcel's sequence; each read consumes the next slot whatever
    * the field's name.
    */
   protected PolicyItem(Parcel in) {
      this.number = in.readLong();
      this.companyCode = in.readLong();
      this.ramoCode = in.readString();
      this.ramoId = in.readLong();
      this.ramoName = in.readString();
      this.policyNumber = in.readString();
      this.policyType = in.readString();
      this.effectiveDate = in.readLong();
      this.policyStatus = in.readString();

      this.insuredName = in.readString();
      this.insuredAddress = in.readString();
      this.insuredPhone = in.readString();
      this.premiumAmount = in.readDouble();

      this.coverageType = in.readString();
      this.coverageCode = in.readString();
      this.coverageDescription = in.readString();
      this.coverageStatus = in.readString();

      this.sortKey = in.readLong();

      this.npc = in.readString();
      // Any nonzero byte counts as true, matching the 1 written for true.
      this.active = in.readByte() != 0;
      this.policyGroupItemId = in.readString();

      this.policyGroupName = in.readString();
      this.policyGroupCode = in.readString();

      this.cancelled = in.readByte() != 0;

      // Reads the tagged value written at 792 using Long's class loader. The Long is then unboxed
      // into the primitive field.
      Object keyEaSerialized = in.readValue(Long.class.getClassLoader());
      keyEa = keyEaSerialized != null ? (Long) keyEaSerialized : null;

      Object keyEaExpirySerialized = in.readValue(Long.class.getClassLoader());
      // Same tagged read for keyEaExpiry, the slot written right after keyEa.
      keyEaExpiry = keyEaExpirySerialized != null ? (Long) keyEaExpirySerialized : null;

      this.extraInfo = in.readString();
      this.ramoStatus = in.readString();
      this.keyEaCode = in.readString();
      this.policyVersion = in.readLong();
      this.roles = in.readString();
      // Consumes the last slot, restoring the field equals and hashCode depend on.
      this.uniqueIdentifier = in.readString();
   }

   /**
    * Parcel rebuilds items through the protected constructor; newArray supplies typed arrays when
    * a list or array of items is unparceled.
    */
   public static final Creator<PolicyItem> CREATOR = new Creator<PolicyItem>() {
      @Override
      public PolicyItem createFromParcel(Parcel source) {
         return new PolicyItem(source);
      }

      @Override
      public PolicyItem[] newArray(int size) {
         return new PolicyItem[size];
      }
   };
   //endregion PARCELABLE BOILERPLATE
}
