/*
 * Models a contact label and value mapped through Gson, plus a key set from within the package. It
 * converts to and from the public ContactDetail type through a factory and an accessor that
 * callers install with setConverters. equals accepts either another model or a ContactDetail,
 * which it first turns into a model with fromDetail, and then compares label, key and value. The
 * getters return each field through NullSafeStrings.of.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.here.android.mpa.search.ContactDetail;

public final class ContactDetailModel {
    @SerializedName("label")
    private String label;

    @SerializedName("value")
    private String value;

    private String key;

    /**
     * Both converters are static, so every instance shares them. They stay null until
     * setConverters runs, and fromDetail and toDetail depend on them.
     */
    private static ObjectFactory<ContactDetail, ContactDetailModel> detailFactory;
    private static ObjectAccessor<ContactDetail, ContactDetailModel> detailConverter;

    static {
        // Runs once, when the class is first initialized, and registers ContactDetail with
        // TypeRegistry.
        TypeRegistry.register(ContactDetail.class);
    }

    public static void setConverters(ObjectFactory<ContactDetail, ContactDetailModel> factory,
            ObjectAccessor<ContactDetail, ContactDetailModel> accessor) {
        detailFactory = factory;
        detailConverter = accessor;
    }

    public final String getLabel() {
        return NullSafeStrings.of(label);
    }

    public final String getValue() {
        return NullSafeStrings.of(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;

        ContactDetailModel other = null;
        // The exact runtime class is checked, so a subclass of either type falls through to false.
        if (ContactDetailModel.class == obj.getClass()) {
            other = (ContactDetailModel)obj;
        } else if (ContactDetail.class == obj.getClass()) {
            other = fromDetail((ContactDetail)obj);
        } else {
            return false;
        }

        if (label == null) {
            if (!TextUtils.isEmpty(other.label))
                return false;
        } else if (!label.equals(other.label == null ? "" : other.label))
            return false;
        // Unlike label and value, key gets no empty-string allowance: a null key matches only a
        // null key, so null and "" differ here.
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        if (value == null) {
            if (!TextUtils.isEmpty(other.value))
                return false;
        } else if (!value.equals(other.value == null ? "" : other.value))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    static ContactDetailModel fromDetail(ContactDetail detail) {
        return detailFactory.get(detail);
    }

    static ContactDetail toDetail(ContactDetailModel model) {
        // A null model maps to null without touching the accessor; any other model needs
        // detailConverter to be installed.
        if (model != null) {
            return detailConverter.create(model);
        }
        return null;
    }

    public final String getKey() {
        return NullSafeStrings.of(key);
    }

    /**
     * Package-private, so only code in this package can assign the key that equals and hashCode
     * include.
     */
    void setKey(String key) {
        this.key = key;
    }
}
