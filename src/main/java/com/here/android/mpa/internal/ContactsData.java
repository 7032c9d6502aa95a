/*
 * Holds a place's contact details by kind, filled by Gson from the email, fax, phone and website
 * keys. Each getter returns its list or, when the key was absent, a new empty list.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact details of a place, by kind.
 */
class ContactsData {
    @SerializedName("email")
    private List<ContactDetailModel> emails;
    @SerializedName("fax")
    private List<ContactDetailModel> faxes;
    @SerializedName("phone")
    private List<ContactDetailModel> phones;
    @SerializedName("website")
    private List<ContactDetailModel> websites;

    List<ContactDetailModel> getEmails() {
        return orEmpty(emails);
    }

    List<ContactDetailModel> getFaxes() {
        return orEmpty(faxes);
    }

    List<ContactDetailModel> getPhones() {
        return orEmpty(phones);
    }

    List<ContactDetailModel> getWebsites() {
        return orEmpty(websites);
    }

    private static List<ContactDetailModel> orEmpty(List<ContactDetailModel> list) {
        // For an absent key a fresh list is made on each call, so items added to it are not kept.
        return list != null ? list : new ArrayList<ContactDetailModel>();
    }
}
