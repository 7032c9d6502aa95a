/*
 * Null-tolerant emptiness checks for collections: null counts as empty, so isNotEmpty(null) is
 * false.
 */
package cra.sysdata.com.craapp.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isNullOrEmpty(collection);
    }

}
