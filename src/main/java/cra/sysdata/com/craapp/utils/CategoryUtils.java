/*
 * Maps a category string to a drawable resource ID and tests whether a category is "OTHER".
 * Matching is exact and case-sensitive, so "home" matches no case.
 */
package cra.sysdata.com.craapp.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import it.allianz.mycare.R;

public class CategoryUtils {

  public static Integer getCategoryIconRes(String category) {
    // Stays 0 for null, empty or unrecognized categories, so callers get a boxed 0 and never null.
    Integer iconRes = 0;
    if (!TextUtils.isEmpty(category)) {
      switch (category) {
        case "HOME":
          iconRes = R.drawable.casa;
          break;
        case "FAMILY":
          iconRes = R.drawable.famiglia;
          break;
        case "DOCUMENTS":
          iconRes = R.drawable.ic_document_white;
          break;
        case "OTHER":
          iconRes = R.drawable.altro;
          break;
      }
    }
    return iconRes;
  }

  public static boolean isOtherCategory(@Nullable String category) {
    // The emptiness check short-circuits, so a null category yields false before equals is
    // reached.
    return !TextUtils.isEmpty(category) && category.equals("OTHER");
  }
}
