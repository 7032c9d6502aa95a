/*
 * Models one reference id together with alternative references, of which only the id is read.
 * Equality and hashing use the id and the ordered alternative ids, so two references are equal
 * when their ids match and their alternative ids match position by position.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class PlaceReference {
    @SerializedName("alternatives")
    private List<PlaceReference> alternatives;
    @SerializedName("id")
    private String id;

    public PlaceReference() {
        this.alternatives = new ArrayList<>();
    }

    public String getId() {
        return NullSafeStrings.orEmpty(this.id);
    }

    /**
     * Unlike getId, this returns the raw ids, so an alternative with no id adds a null.
     */
    public List<String> getAlternativeIds() {
        List<String> ids = new ArrayList<>();
        if (this.alternatives != null) {
            for (PlaceReference alternative : this.alternatives) {
                ids.add(alternative.id);
            }
        }
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        PlaceReference other = (PlaceReference) o;
        if (this.id == null) {
            if (!TextUtils.isEmpty(other.id)) {
                return false;
            }
        } else if (!this.id.equals(other.id == null ? "" : other.id)) {
            return false;
        }
        // Null alternatives here count as equal to an empty alternatives list in the other.
        if (this.alternatives == null) {
            if (!other.getAlternativeIds().isEmpty()) {
                return false;
            }
        } else if (this.alternatives.size() != other.getAlternativeIds().size()) {
            return false;
        } else {
            for (int x = 0; x < this.alternatives.size(); x++) {
                if (!TextUtils.equals(this.alternatives.get(x).id, other.getAlternativeIds().get(x))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null and "" ids both add 0, and null alternatives hash like an empty list, which matches
        // the cases equals treats as equal.
        int hashCode = 31 + (this.id == null ? 0 : this.id.hashCode());
        if (this.alternatives != null) {
            for (PlaceReference ref : this.alternatives) {
                hashCode = (hashCode * 31) + (ref.id != null ? ref.id.hashCode() : 0);
            }
        }
        return hashCode;
    }
}
