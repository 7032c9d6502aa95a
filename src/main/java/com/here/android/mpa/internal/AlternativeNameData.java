/*
 * Holds one alternative name of a place and its language, filled by Gson from the language and
 * name keys; both getters pass the field through NullSafeStrings.orEmpty.
 */
package com.here.android.mpa.internal;

import com.google.gson.annotations.SerializedName;

/**
 * Another name of a place, in one language.
 */
class AlternativeNameData {
    @SerializedName("language")
    private String language;
    @SerializedName("name")
    private String name;

    String getLanguage() {
        return NullSafeStrings.orEmpty(language);
    }

    String getName() {
        return NullSafeStrings.orEmpty(name);
    }
}
