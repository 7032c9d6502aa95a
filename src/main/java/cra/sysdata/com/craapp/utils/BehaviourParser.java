package cra.sysdata.com.craapp.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennevia.extmodule_network_aznow.api.message.payload.notice.Notice;

import k.e.c_2;
import k.e.d_2;

public class BehaviourParser {
  private final static c_2 LOG = d_2.i(BehaviourParser.class);

  public static void onBehaviourChanged(String behaviour) {
  }

  /**
   * Returns null for empty input or when Gson throws; errors are only logged.
   */
  public static Notice.NoticeExtra parseBehaviour(String behaviour){
    if(!TextUtils.isEmpty(behaviour)){
      try {
        Gson gson = GsonFactory.createGson(false);
        return gson.fromJson(behaviour, Notice.NoticeExtra.class);
      } catch (Exception e) {
        LOG.a("Can't parse behaviour ", e);
      }
    }

    return null;
  }

}
