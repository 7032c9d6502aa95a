/*
 * Holds a policy group's id, npc and description for storage through its adapter and for passing
 * between Android components as a Parcelable. Its ordering comes from getSortOrder, which returns
 * a fixed 999 here, so two plain instances compare equal. The parcel format is the three strings
 * in a fixed order shared by writeToParcel and the Parcel constructor.
 */
package cra.sysdata.com.craapp.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PolicyGroupItem extends com.raizlabs.android.dbflow.structure.BaseModel implements Comparable<PolicyGroupItem>, Parcelable {


   private String id;
   private String npc;
   private String description;

   public PolicyGroupItem(){
   }

   @Override
   public int compareTo(PolicyGroupItem other) {
      // Both sides come from getSortOrder, so ordering follows any override of that method rather
      // than a stored field.
      int myOrder = this.getSortOrder();
      int otherOrder = other.getSortOrder();

      if(myOrder < otherOrder)
         return -1;
      if(myOrder > otherOrder)
         return 1;
      // With the base value 999 on both sides, the result is 0. A stable sort such as
      // Collections.sort then keeps plain instances in their input order.
      return 0;
   }

   public String getDescription() {
      return description;
   }

   public String getId() {
      return id;
   }

   public String getNpc() {
      return npc;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setNpc(String npc) {
      this.npc = npc;
   }

   public int getSortOrder(){
      // Default position; compareTo orders ascending by this value
      return 999;
   }

   //region PARCELABLE BOILERPLATE
   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The write order id, npc, description must match the reads in the Parcel constructor; a
      // mismatch would swap values between fields.
      dest.writeString(this.id);
      dest.writeString(this.npc);
      dest.writeString(this.description);
   }

   protected PolicyGroupItem(Parcel in) {
      this.id = in.readString();
      this.npc = in.readString();
      this.description = in.readString();
   }

   /**
    * Used by Parcel to rebuild instances through the protected constructor, and by newArray to
    * create typed arrays.
    */
   public static final Parcelable.Creator<PolicyGroupItem> CREATOR = new Parcelable.Creator<PolicyGroupItem>() {
      @Override
      public PolicyGroupItem createFromParcel(Parcel source) {
         return new PolicyGroupItem(source);
      }

      @Override
      public PolicyGroupItem[] newArray(int size) {
         return new PolicyGroupItem[size];
      }
   };

   //endregion PARCELABLE BOILERPLATE

}
