package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.ExtendedAttribute;

/**
 * A further attribute of a place, such as its opening hours; its id is the key it came under.
 */
class ExtendedAttributeData {
    private String id;
    @SerializedName("label")
    private String label;
    @SerializedName("text")
    private String text;

    void setId(String id) {
        this.id = id;
    }

    static ExtendedAttribute toExtendedAttribute(ExtendedAttributeData data) {
        return data != null ? new ExtendedAttribute(NullSafeStrings.orEmpty(data.id),
                NullSafeStrings.orEmpty(data.label), NullSafeStrings.orEmpty(data.text)) : null;
    }
}
