/*
 * Holds a user profile read from JSON, and passes it between Android components as a Parcelable.
 * The profile covers contact and identity strings, policy, company and agency numbers, an
 * attachment indicator and a list of Node objects. writeToParcel and the Parcel constructor move
 * the fields in one shared order, with nodes last. Only getNodes exposes data; the other fields
 * are reached through serialization.
 */
package com.zennevia.extmodule_network_aznow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfile2 implements Parcelable {

    /**
     * Restores the no-arg constructor that declaring UserProfile2(Parcel) would otherwise remove,
     * so Gson and callers can build an empty profile.
     */
    public UserProfile2() {
    }

    @SerializedName("userEmail")
    @Expose
    private String userEmail;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("surname")
    @Expose
    private String surname;


    @SerializedName("fiscalCode")
    @Expose
    private String fiscalCode;

    @SerializedName("policyNumber")
    @Expose
    private long policyNumber;

    @SerializedName("scope")
    @Expose
    private String scope;

    @SerializedName("plate")
    @Expose
    private String plate;

    @SerializedName("companyCode")
    @Expose
    private long companyCode;

    @SerializedName("agencyCode")
    @Expose
    private long agencyCode;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("npc")
    @Expose
    private String npc;


    @SerializedName("loginNpc")
    @Expose
    private String loginNpc;

    @SerializedName("hasAttachments")
    @Expose
    private int hasAttachments;

    /**
     * Starts empty, so getNodes is non-null on a new instance until JSON replaces the list.
     */
    @SerializedName("nodes")
    @Expose
    private List<Node> nodes = new ArrayList<>();

    public List<Node> getNodes() {
        return nodes;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(userEmail);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(fiscalCode);
        dest.writeLong(policyNumber);
        dest.writeString(scope);
        dest.writeString(plate);
        dest.writeLong(companyCode);
        dest.writeLong(agencyCode);
        dest.writeString(phoneNumber);
        dest.writeString(npc);
        dest.writeString(loginNpc);
        dest.writeInt(hasAttachments);
        // writeList stores each element with Parcel.writeValue, so every Node must be a type the
        // Parcel can write, such as a Parcelable or Serializable; otherwise the write throws at
        // runtime.
        dest.writeList(nodes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them; the node list must stay
     * last.
     */
    protected UserProfile2(Parcel in) {
        userEmail = in.readString();
        name = in.readString();
        surname = in.readString();
        fiscalCode = in.readString();
        policyNumber = in.readLong();
        scope = in.readString();
        plate = in.readString();
        companyCode = in.readLong();
        agencyCode = in.readLong();
        phoneNumber = in.readString();
        npc = in.readString();
        loginNpc = in.readString();
        hasAttachments = in.readInt();
        // readList adds into the list it is given instead of returning a new one, so a fresh list
        // is created first.
        nodes = new ArrayList<>();
        // Node's class loader lets the Parcel find the Node class when it rebuilds the elements.
        in.readList(nodes, Node.class.getClassLoader());
    }

    /**
     * Android finds this field by name when recreating a UserProfile2 from a Parcel.
     */
    public static final Parcelable.Creator<UserProfile2> CREATOR = new Parcelable.Creator<UserProfile2>() {
        @Override
        public UserProfile2 createFromParcel(Parcel in) {
            return new UserProfile2(in);
        }

        @Override
        public UserProfile2[] newArray(int size) {
            return new UserProfile2[size];
        }
    };
}
