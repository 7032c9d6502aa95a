/*
 * Describes one workflow node with its id, key, position, title, type and the user's inputs, each
 * mapped by Gson from the JSON key of the same name. As a Parcelable it writes and reads its
 * fields in one fixed, matching order, and a node rebuilt from a parcel has a null userInputs.
 * Only title, type and userInputs have getters; id, key and order can only be set.
 */
package com.zennevia.extmodule_network_aznow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled-in workflow node with the user's inputs. The parcel carries the plain fields, not
 * userInputs.
 */
public class Node implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Key and order are ints that default to 0 when unset.
     */
    @Expose
    @SerializedName("key")
    private int key;

    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("userInputs")
    private ClaimReport userInputs;

    public Node() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ClaimReport getUserInputs() {
        return userInputs;
    }

    public void setUserInputs(ClaimReport userInputs) {
        this.userInputs = userInputs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string, two ints, then two strings: the Parcel constructor reads id, key, order,
        // title and type in exactly this sequence, so a field added to one method has to go to the
        // same place in the other.
        dest.writeString(this.id);
        dest.writeInt(this.key);
        dest.writeInt(this.order);
        dest.writeString(this.title);
        dest.writeString(this.type);
    }

    /**
     * Leaves userInputs null, so code that calls getUserInputs on a node rebuilt from a parcel
     * must handle null.
     */
    protected Node(Parcel in) {
        this.id = in.readString();
        this.key = in.readInt();
        this.order = in.readInt();
        this.title = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<Node> CREATOR = new Parcelable.Creator<Node>() {
        @Override
        public Node createFromParcel(Parcel source) {
            return new Node(source);
        }

        @Override
        public Node[] newArray(int size) {
            return new Node[size];
        }
    };
}
