/*
 * Turns a JSON behaviour string into a notice-extra object using a Gson instance from GsonFactory.
 * It returns null when the string is null or empty, or when parsing throws; the change hook does
 * nothing.
 */
package cra.sysdata.com.craapp.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennevia.extmodule_network_aznow.api.message.payload.notice.Notice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BehaviourParser {
  private final static Logger LOG = LoggerFactory.getLogger(BehaviourParser.class);

  public static void onBehaviourChanged(String behaviour) {
  }

  public static Notice.NoticeExtra parseBehaviour(String behaviour){
    if(!TextUtils.isEmpty(behaviour)){
      try {
        Gson gson = GsonFactory.createGson(false);
        return gson.fromJson(behaviour, Notice.NoticeExtra.class);
      } catch (Exception e) {
        LOG.error("Can't parse behaviour ", e);
      }
    }

    // Null is the single result for empty input and for a failed parse, so callers cannot tell the
    // two apart.
    return null;
  }

}
