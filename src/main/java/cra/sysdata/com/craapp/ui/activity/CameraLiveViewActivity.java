/*
 * Shows a live camera stream on a screen with a toolbar and a call-assistance button. When the
 * technical support view model emits a successful result, its contact data configures the camera
 * view and starts the connection. VideoData then forwards each frame it receives to that view.
 * Connection status arrives through PPPPMsgNotify: on param 2 it sends a status query and a
 * system-params request, and on params 3 and 5 to 8 it stops the session and opens a warning
 * dialog, whose result comes back to onActivityResult under request code 669. Rendering pauses and
 * resumes with the activity lifecycle, and onDestroy stops the stream. The other public callbacks
 * with native-style names only log their arguments or have empty bodies.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import bus.annotation.Produce;

import com.zennevia.cra.widget.model.ProgressState;
import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.view.SDToolbarWidget;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.LiveViewBinding;
import cra.sysdata.com.craapp.n.sensor.RetrieveAppConfigUseCase;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.QueryParser;
import cra.sysdata.com.craapp.viewmodel.TechnicalSupportCardViewModel;

import app.data.resource.Resource;

import it.allianz.mycare.R;

import vstc2.nativecaller.NativeCaller;

public class CameraLiveViewActivity extends BaseCraActivity {
  private static final String TAG = "CameraLiveViewActivity";

  /**
   * Contact and connection data from the last successful support result, and null until
   * bindCameraData accepts one. PPPPMsgNotify reads it to build the status query, so that path
   * depends on a result having arrived first.
   */
  private RetrieveAppConfigUseCase.Config liveViewCameraData;

  /**
   * Casts the base-class binding, which holds a LiveViewBinding only after onCreate assigns
   * mBinding from setContentView. Every lifecycle method and callback that touches views relies on
   * onCreate having run.
   */
  @Override
  LiveViewBinding getBinding() {
    return (LiveViewBinding) mBinding;
  }

  /**
   * Binds the loaded camera data to the views and starts the live view.
   *
   * @param supportResult the loaded result
   */
  private void bindCameraData(Resource<TechnicalSupportCardViewModel.TechnicalSupportState> supportResult) {
    // A null result, any status other than SUCCESS, or a result without data is ignored. In those
    // cases the earlier binding and any open connection stay as they are.
    if ((supportResult != null) &&
        (supportResult.status == Resource.ResourceStatus.SUCCESS) &&
        (supportResult.data != null)) {
      // Kept in the field so later connection callbacks can reuse the same account values that
      // configure the view below.
      liveViewCameraData = supportResult.data.getContact();
      getBinding().callAssistanceView.setData(supportResult.data.getCallButton());
      getBinding().callAssistanceView.setListener(this::showCallAssistanceDialog);
      // Connection details are handed to the view before showInfoAndConnect(). Each successful emission repeats
      // the whole sequence, including the listener and the call button.
      getBinding().cameraView.configure(this,
          liveViewCameraData.getDeviceId(),
          liveViewCameraData.getUserId(),
          liveViewCameraData.getEmail(),
          liveViewCameraData.getToken(),
          liveViewCameraData.getPhone(),
          liveViewCameraData.getName(),
          liveViewCameraData.getRegion());
      // showInfoAndConnect() must follow configure so the view already has the device and account values it
      // was given.
      getBinding().cameraView.showInfoAndConnect();
    }
  }

  /**
   * Connection status callback.
   */
  private void MessageNotify(String did, int msgType, int param) {
    // Every notification is logged, but only msgType 0 is acted on. Param 2 asks the camera view
    // to check the device status and requests system params with argument 4. Params 3 and 5 to 8
    // stop the session, param 4 closes the screen, and any other value is ignored. PPPPMsgNotify
    // treats the same codes differently: it also sends a status query on 2, shows a warning on
    // failure and ignores 4.
    Log.d(TAG, "MessageNotify: " + did + " -  " + msgType + " -  " + param);
    if (msgType == 0) {
      switch (param) {
        case 2:
          getBinding().cameraView.checkStatus(did);
          NativeCaller.PPPPGetSystemParams(did, 4);
          break;
        case 3:
        case 5:
        case 6:
        case 7:
        case 8:
          NativeCaller.StopPPPP(did);
          break;
        case 4:
          // Finishing leads to onDestroy, which stops the stream, so this param needs no explicit
          // StopPPPP call.
          finish();
          break;
        default:
          break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflating through DataBindingUtil sets the content view and also yields the binding that
    // getBinding() casts. It must therefore come before any getBinding() call.
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_camera_live_view);
    initContainer(R.id.camera_live_view_root_view);
    SDToolbarWidget toolbar = initToolbar(1);
    toolbar.setSubtitle(getString(R.string.home_iot_live_view));
    toolbar.setLeftIconClickListener(this::onToolbarBack);

    showUserImage();

    // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
    // survives configuration changes and keeps its result.
    TechnicalSupportCardViewModel viewModel =
        ViewModelProviders.of(this).get(TechnicalSupportCardViewModel.class);
    // The observer is tied to this activity's lifecycle, so bindCameraData runs on the main thread
    // while the activity is at least started, and again on each new emission. attach is called
    // only after the observer is in place.
    viewModel.getSupportResult().observe(this, this::bindCameraData);
    viewModel.attach("onAttached");
  }

  @Override
  protected void onDestroy() {
    // The stream is stopped before super.onDestroy, while the binding and its camera view are
    // still reachable.
    getBinding().cameraView.stopStream();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Rendering is paused whenever the screen leaves the foreground and resumes in onResume. The
    // connection itself stays open until onDestroy.
    getBinding().cameraView.pauseRendering();
  }

  @Override
  protected void onResume() {
    super.onResume();
    getBinding().cameraView.resumeRendering();
    // Tracked on every resume, so returning from the dialer or another screen counts as a new
    // live-view visit.
    AnalyticsEvents.INSTANCE.trackCameraLive();
  }

  /**
   * The toolbar's visibility state is ignored, and any tap on the left icon finishes the activity.
   */
  private void onToolbarBack(VisibilityState visibilityState) {
    finish();
  }

  @Produce
  @Override
  public void onConsumeSDDialogFragmentEvent(@NonNull PopupDialogFragment.ButtonClickEvent buttonClickEvent) {
    // isTypeOf keeps only events meant for this class. showCallAssistanceDialog tags its dialog
    // with this class's simple name, so button events from other screens' dialogs fall through
    // untouched.
    if (buttonClickEvent.isTypeOf(CameraLiveViewActivity.class)) {
      switch (buttonClickEvent.getButtonId()) {
        // Button id 2 starts the assistance call. Any other id is treated as a cancellation and
        // only logged.
        case 2:
          performTelephoneCall(getString(R.string.phone_number_octo_modal));
          break;
        default:
          Log.w(TAG, "User canceled dial action...");
          break;
      }
    }
  }

  /**
   * The progress state passed by the call assistance view is ignored. The dialog gets a telephone
   * icon, title, message, call and cancel labels, and this class's simple name as its tag, so the
   * chosen button returns through onConsumeSDDialogFragmentEvent.
   */
  private void showCallAssistanceDialog(ProgressState progressState) {

    String title = getString(R.string.alert_call_assistance_title);
    String contextMessage = getString(R.string.alert_call_octo_assistance_message);

    SDDialogActivity.showDialog(this,
        R.drawable.ic_telephone_gray,
        title,
        contextMessage,
        null,
        getString(R.string.alert_call_assistance_button),
        getString(R.string.common_cancel),
        0, 0,
        CameraLiveViewActivity.class.getSimpleName(),
        false);
  }

  /**
   * Both analytics events are recorded before any check, so a tap is counted even when no dialer
   * can be opened.
   */
  private void performTelephoneCall(String phoneNumber) {
    // Track the user interaction with this button
    AppBootstrap.getInstance().getAnalytics().trackEvent(
        "app", "tap", "camera_liveview_assistance");
    AnalyticsEvents.INSTANCE.trackCtaClick("casa", "camera_live", "cta",
        getString(R.string.alarm_card_call_technical_support));

    PackageManager packageManager = getPackageManager();
    // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
    // user, so no call permission is needed.
    Intent intent = new Intent(Intent.ACTION_DIAL);

    intent.setData(Uri.parse("tel:" + phoneNumber));
    // The dialer opens only if four conditions hold: the number is non-empty, a package manager
    // exists, the device reports telephony, and some activity resolves the intent. Otherwise the
    // user gets the error snackbar. For example, a device without telephony shows the snackbar,
    // and startActivity is never reached with an intent nothing can handle.
    if (((!TextUtils.isEmpty(phoneNumber))) && (packageManager != null) &&
        (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) &&
        (intent.resolveActivity(packageManager) != null)) {
      startActivity(intent);
    } else {
      showSnackBar(getString(R.string.home_agency_banner_call_error_message));
    }
  }

  /**
   * The audio buffer is not played or stored; only its length reaches the debug log.
   */
  public void AudioData(byte[] pcm, int len) {
    Log.d(TAG, "AudioData: len :+ " + len);
  }

  public void CallBackAlermLogList(String did, String List, int alermlogType, int offset, int total, int count, int index, int endFlag, int result) {
  }

  public void CallBackAlermMessage(String did, String alermString, int headCmd, int selfCmd,
                                   int alermProType, int alermType, int alermStatus,
                                   int chanelNum, int serviceType,
                                   int param3, int param4) {
    // Writes every alarm field into one error-level log line and takes no other action.
    Log.e("info", "CallBackAlermMessage=====shix name:" + alermString + "  headcmd:" + headCmd
        + "  selfcmd:" + selfCmd + "  linkpreset:" + alermProType + "  sensortype:" + alermType
        + "   sensoraction:" + alermStatus + "   channel:" + chanelNum + "  sensorid1:" + serviceType
        + "  sensorid2" + param3 + "  sensorid3:" + param4);
  }

  public void CallBackOriFramLen(String did, int len) {

  }

  public void CallBackTransJson(String did) {

  }

  public void CallBackTransJson(String did, String json) {

  }

  public void CallBackTransCMDString(String did, String TransMsg) {
    // The raw message is logged twice under different tags. Then cmd and type are read as
    // key-value fields, each key passed to QueryParser.getValue with its trailing '='.
    Log.e("vstcallback_CGI++++++++", TransMsg);
    String cmd = QueryParser.getValue(TransMsg, "cmd=");
    String type = QueryParser.getValue(TransMsg, "type=");
    Log.e("callback_CGI", TransMsg);

    // Only cmd 2017 is examined, split by type 3, 1 and 2. Each branch reads command, mask,
    // twenty-one numbered plan values and an enable flag into locals. The branches use the
    // record_plan, motion_record_plan and motion_push_plan keys respectively.
    if (cmd.equals("2017") && type.equals("3")) {


      String command = QueryParser.getValue(TransMsg, "command=");
      String mask = QueryParser.getValue(TransMsg, "mask=");

      String record_plan1 = QueryParser.getValue(TransMsg, "record_plan1=");
      String record_plan2 = QueryParser.getValue(TransMsg, "record_plan2=");
      String record_plan3 = QueryParser.getValue(TransMsg, "record_plan3=");
      String record_plan4 = QueryParser.getValue(TransMsg, "record_plan4=");
      String record_plan5 = QueryParser.getValue(TransMsg, "record_plan5=");
      String record_plan6 = QueryParser.getValue(TransMsg, "record_plan6=");
      String record_plan7 = QueryParser.getValue(TransMsg, "record_plan7=");
      String record_plan8 = QueryParser.getValue(TransMsg, "record_plan8=");
      String record_plan9 = QueryParser.getValue(TransMsg, "record_plan9=");
      String record_plan10 = QueryParser.getValue(TransMsg, "record_plan10=");
      String record_plan11 = QueryParser.getValue(TransMsg, "record_plan11=");
      String record_plan12 = QueryParser.getValue(TransMsg, "record_plan12=");
      String record_plan13 = QueryParser.getValue(TransMsg, "record_plan13=");
      String record_plan14 = QueryParser.getValue(TransMsg, "record_plan14=");
      String record_plan15 = QueryParser.getValue(TransMsg, "record_plan15=");
      String record_plan16 = QueryParser.getValue(TransMsg, "record_plan16=");
      String record_plan17 = QueryParser.getValue(TransMsg, "record_plan17=");
      String record_plan18 = QueryParser.getValue(TransMsg, "record_plan18=");
      String record_plan19 = QueryParser.getValue(TransMsg, "record_plan19=");
      String record_plan20 = QueryParser.getValue(TransMsg, "record_plan20=");
      String record_plan21 = QueryParser.getValue(TransMsg, "record_plan21=");
      String record_plan_enable = QueryParser.getValue(TransMsg, "record_plan_enable=");


    } else if (cmd.equals("2017") && type.equals("1")) {

      // Same layout as the type 3 branch, but with motion_record_ keys and motion_record_enable.
      String command = QueryParser.getValue(TransMsg, "command=");
      String mask = QueryParser.getValue(TransMsg, "mask=");
      String motion_record_plan1 = QueryParser.getValue(TransMsg, "motion_record_plan1=");

      String motion_record_plan2 = QueryParser.getValue(TransMsg, "motion_record_plan2=");
      String motion_record_plan3 = QueryParser.getValue(TransMsg, "motion_record_plan3=");
      String motion_record_plan4 = QueryParser.getValue(TransMsg, "motion_record_plan4=");
      String motion_record_plan5 = QueryParser.getValue(TransMsg, "motion_record_plan5=");
      String motion_record_plan6 = QueryParser.getValue(TransMsg, "motion_record_plan6=");
      String motion_record_plan7 = QueryParser.getValue(TransMsg, "motion_record_plan7=");
      String motion_record_plan8 = QueryParser.getValue(TransMsg, "motion_record_plan8=");
      String motion_record_plan9 = QueryParser.getValue(TransMsg, "motion_record_plan9=");
      String motion_record_plan10 = QueryParser.getValue(TransMsg, "motion_record_plan10=");
      String motion_record_plan11 = QueryParser.getValue(TransMsg, "motion_record_plan11=");
      String motion_record_plan12 = QueryParser.getValue(TransMsg, "motion_record_plan12=");
      String motion_record_plan13 = QueryParser.getValue(TransMsg, "motion_record_plan13=");
      String motion_record_plan14 = QueryParser.getValue(TransMsg, "motion_record_plan14=");
      String motion_record_plan15 = QueryParser.getValue(TransMsg, "motion_record_plan15=");
      String motion_record_plan16 = QueryParser.getValue(TransMsg, "motion_record_plan16=");
      String motion_record_plan17 = QueryParser.getValue(TransMsg, "motion_record_plan17=");
      String motion_record_plan18 = QueryParser.getValue(TransMsg, "motion_record_plan18=");
      String motion_record_plan19 = QueryParser.getValue(TransMsg, "motion_record_plan19=");
      String motion_record_plan20 = QueryParser.getValue(TransMsg, "motion_record_plan20=");
      String motion_record_plan21 = QueryParser.getValue(TransMsg, "motion_record_plan21=");
      String motion_record_enable = QueryParser.getValue(TransMsg, "motion_record_enable=");


    } else if (cmd.equals("2017") && type.equals("2")) {

      // Same layout again, with motion_push_ keys and motion_push_enable.
      String command = QueryParser.getValue(TransMsg, "command=");
      String mask = QueryParser.getValue(TransMsg, "mask=");
      String motion_push_plan1 = QueryParser.getValue(TransMsg, "motion_push_plan1=");

      String motion_push_plan2 = QueryParser.getValue(TransMsg, "motion_push_plan2=");
      String motion_push_plan3 = QueryParser.getValue(TransMsg, "motion_push_plan3=");
      String motion_push_plan4 = QueryParser.getValue(TransMsg, "motion_push_plan4=");
      String motion_push_plan5 = QueryParser.getValue(TransMsg, "motion_push_plan5=");
      String motion_push_plan6 = QueryParser.getValue(TransMsg, "motion_push_plan6=");
      String motion_push_plan7 = QueryParser.getValue(TransMsg, "motion_push_plan7=");
      String motion_push_plan8 = QueryParser.getValue(TransMsg, "motion_push_plan8=");
      String motion_push_plan9 = QueryParser.getValue(TransMsg, "motion_push_plan9=");
      String motion_push_plan10 = QueryParser.getValue(TransMsg, "motion_push_plan10=");
      String motion_push_plan11 = QueryParser.getValue(TransMsg, "motion_push_plan11=");
      String motion_push_plan12 = QueryParser.getValue(TransMsg, "motion_push_plan12=");
      String motion_push_plan13 = QueryParser.getValue(TransMsg, "motion_push_plan13=");
      String motion_push_plan14 = QueryParser.getValue(TransMsg, "motion_push_plan14=");
      String motion_push_plan15 = QueryParser.getValue(TransMsg, "motion_push_plan15=");
      String motion_push_plan16 = QueryParser.getValue(TransMsg, "motion_push_plan16=");
      String motion_push_plan17 = QueryParser.getValue(TransMsg, "motion_push_plan17=");
      String motion_push_plan18 = QueryParser.getValue(TransMsg, "motion_push_plan18=");
      String motion_push_plan19 = QueryParser.getValue(TransMsg, "motion_push_plan19=");
      String motion_push_plan20 = QueryParser.getValue(TransMsg, "motion_push_plan20=");
      String motion_push_plan21 = QueryParser.getValue(TransMsg, "motion_push_plan21=");
      String motion_push_enable = QueryParser.getValue(TransMsg, "motion_push_enable=");

    }
  }

  public void CallBackTransferCamList(String did, String cameralist, int offset, int total, String searchpath, String filename, String eventtype) {
  }

  public void CallBackTransferMessage(String did, String resultPbuf, int headcmd, int sktcmd, int param1, int param2, int param3, int param4, int type, int param5) {
    // Logs the transfer message together with all numeric fields under the tag info. Nothing is
    // parsed or forwarded.
    Log.e("info", "Service CallBackTransferMessage---resultPbuf:" + resultPbuf + "--did:" + did + "---cmd:" + headcmd + ",id1=" + sktcmd + ",id2=" + param1 + ",id3=" + param2 +
        ",sensortype=" + param3 + ",sensortatus=" + param4 + ",presetid=" + type + ",index:" + param5);
  }

  public void CallBack_AlarmNotify(String did, int alarmType) {
    // Only logs the device id and alarm type.
    Log.d("tag", "callBack_AlarmNotify did:" + did + " alarmtype:" + alarmType);
  }

  public void CallBack_AlarmParams(String did, int proflag, int motion_armed, int motion_sensitivity,
                                   int pir_motion_sensitivity, int pir_ionochory_sensitivity,
                                   int linkage, int visibility, int noise_threshold_min,
                                   int noise_threshold_max, int alarmpresetsit,
                                   int preset_sit1, int preset_sit2, int preset_sit3,
                                   int preset_sit4, int preset_sit5, int cruise_sit1,
                                   int cruise_sit2, int cruise_sit3, int cruise_sit4,
                                   int trackenable, int alarmouttime, int record1,
                                   int record2, int record3, int record4,
                                   int motionrecordfilter, int normarecordfilter, int alarm_sensor_enable,
                                   int alarm_io_enable, int email_en, int snapshot,
                                   int record, int ftp_upload, int push_messag_to,
                                   int alarmperiod, int alarm_plan1, int alarm_plan2,
                                   int alarm_plan3, int alarm_plan4, int alarm_plan5,
                                   int alarm_plan6, int alarm_plan7, int alarm_plan8,
                                   int alarm_plan9, int alarm_plan10, int alarm_plan11,
                                   int alarm_plan12, int alarm_plan13, int alarm_plan14,
                                   int alarm_plan15, int alarm_plan16, int alarm_plan17,
                                   int alarm_plan18, int alarm_plan19, int alarm_plan20, int alarm_plan21) {
  }

  public void CallBack_CameraParams(String did, int param1, int param2, int param3, int param4, int flip, int param5, int param6, int param7) {
    Log.d("ddd", "CallBack_CameraParams");
  }

  public void CallBack_CameraStatusParams(String sysver, String sysversoffset, String appver, String netver,
                                          String mcuver, String factoryver, int batterystatus, int powertype, int wifistatus,
                                          int devicestatus) {
  }

  public void CallBack_DDNSParams(String did, int type, String domain,
                                  String l_server, String l_user, String l_pwd,
                                  int enable, int status) {
    Log.d("ddd", "CallBack_DDNSParams");
  }

  public void CallBack_DatetimeParams(String did, int timezone, int daylightsaving,
                                      int timesource, String ntserver) {
  }

  public void CallBack_FtpParams(String did, String l_server, String l_user, String l_pwd,
                                 String l_path, int l_port, int l_mode, int upload_interval) {
  }

  public void CallBack_H264Data(String did, byte[] H264Data, int nDataLength, int nFrmNo, int timetamp, short nVideoWidth, int type, int ts) {
    // Logs frame metadata only. Frames reach the camera view through VideoData, not through this
    // callback.
    Log.w(TAG, "H264 数据返回:"
        + did + "," + H264Data.length + ",type:"
        + nDataLength + ",size:" + nFrmNo + ",time:" + timetamp
        + ",did:" + did
        + ",sessid:" + type + ",version:" + ts);
  }

  public void CallBack_LowpowerDevMag(String did, int id) {
  }

  public void CallBack_MailParams(String did, String strsmtp, int smtpport, String strsender,
                                  String strrecvier, int msgauth, String straccount, String strpwd,
                                  String sendername, String rcversix, String rcverseven) {
  }

  public void CallBack_NetworkParams(String did, String stripaddr, String strmask, String strgw,
                                     String strdns1, String strdns2, int curnetmode, int upnpstatus
      , int ifried
  ) {
    Log.d("ddd", "CallBack_NetworkParams");
  }

  public void CallBack_PTZParams(String did, int ptz_disable, int ptz_step, int ptz_ctrl_mode,
                                 int ptz_center_onstart, int ptz_left_max, int ptz_right_max,
                                 int ptz_up_max, int ptz_down_max, int motor_freq) {
    Log.d("ddd", "CallBack_PTZParams");
  }

  public void CallBack_PlaybackVideoData(String did, byte[] videobuf, int h264Data, int len, int width, int height, int param1, int param2, int param3, int param4) {
    // Playback frames are logged by length and size only, and none are drawn.
    Log.d(TAG, "CallBack_PlaybackVideoData  len:" + len + " width:" + width + " height:" + height);
  }

  public void CallBack_RecordFileSearchResult(String did, String filename, int size, int year, int month, int day, int hour, int minute) {
    Log.d("info", "CallBack_RecordFileSearchResult did: " + did +
        " filename: " + filename + " size: " + size);

  }

  public void CallBack_RecordSchParams(String did, int time_rec_en, int event_rec_en, int event_rec_presettime, int event_rec_delaytime, int event_rec_mode,
                                       int record_schedule_sun_0, int record_schedule_sun_1, int record_schedule_sun_2, int record_schedule_mon_0,
                                       int record_schedule_mon_1, int record_schedule_mon_2, int record_schedule_tue_0, int record_schedule_tue_1,
                                       int record_schedule_tue_2, int record_schedule_wed_0, int record_schedule_wed_1, int record_schedule_wed_2,
                                       int record_schedule_thu_0, int record_schedule_thu_1, int record_schedule_thu_2, int record_schedule_fri_0,
                                       int record_schedule_fri_1, int record_schedule_fri_2, int record_schedule_sat_0, int record_schedule_sat_1,
                                       int record_schedule_sat_2, int sd_free_size_en, int sd_free_size, int sd_total_size, int reserved) {
    // Of the twenty-one schedule slots received, only the Sunday and Monday ones are written to
    // the error log.
    Log.e(TAG, "record_schedule_sun_0=" + record_schedule_sun_0 + ",record_schedule_sun_1=" +
        record_schedule_sun_1 + ",record_schedule_sun_2=" + record_schedule_sun_2 +
        ",record_schedule_mon_0=" + record_schedule_mon_0 + ",record_schedule_mon_1=" + record_schedule_mon_1 +
        ",record_schedule_mon_2=" + record_schedule_mon_2);
  }

  public void CallBack_SetSystemParamsResult(String did, int paramType, int result) {
  }

  public void CallBack_Snapshot(String did, byte[] snapbuf, int len) {
  }

  public void CallBack_TFCardPlayback(String did, byte[] videobuf, int h264Data, int len, int width, int height, int timetamp, float elapsed_sec, float total_sec) {

  }

  public void CallBack_TFCardRecord(String did, float percent, int cmd) {
  }

  public void CallBack_UserParams(String did, String user1, String pwd1, String user2,
                                  String pwd2, String user3, String pwd3) {
    Log.d("ddd", "CallBack_UserParams");
  }

  public void CallBack_WifiParams(String did, int mode, String ssid, int channel, int wifi_mode,
                                  int security, int key_format, int default_key, int key_len,
                                  String key1, String key2, String key3,
                                  String key4, int auth, int keyindex, int keystatus, int nettype, String wpa_psk) {
    Log.d("ddd", "CallBack_WifiParams");
  }

  public void CallBack_WifiScanResult(String did, String strMac, String strSSID, int outstanding, int channel,
                                      int check, int security, int rssi, int type) {
    Log.d("tag", "CallBack_WifiScanResult");

  }

  public void P2PRawDataNotify(String callid, byte[] data, int length, int datatype) {

  }

  public void P2PRawDataSendStatusNotify(String callId, int channel, int status) {

  }

  /**
   * Logs each notification and acts only on msgType 0. On param 2 it sends a status query built
   * from liveViewCameraData, then requests system params with argument 4. On params 3 and 5 to 8
   * it stops the session and shows a warning dialog. Every other param is only logged.
   */
  public void PPPPMsgNotify(String did, int msgType, int param) {
    Log.d(TAG, "PPPPMsgNotify  did:" + did + " type:" + msgType + " param:" + param);
    // Stays empty unless a failure param sets it. The dialog below appears only for a non-empty
    // message, so param 2 never shows it.
    String message = "";
    if (msgType == 0) {
      switch (param) {
        case 2:
          // Builds a CGI query with streamid 10 and substream 1. The stored email is used as
          // loginuse and user, and the stored user id as loginpas and pwd. This throws if
          // bindCameraData has not yet stored liveViewCameraData.
          String cmd = "get_status.cgi?streamid=10&substream=1&loginuse=" + liveViewCameraData.getEmail() +
              "&loginpas=" + liveViewCameraData.getUserId()
              + "&user=" + liveViewCameraData.getEmail() + "&pwd=" +
              liveViewCameraData.getUserId();
          // The status query is sent first, then the system-params request, both addressed to the
          // same device id.
          NativeCaller.TransferMessage(did, cmd, 1);
          NativeCaller.PPPPGetSystemParams(did, 4);
          break;
        case 3:
        case 5:
        case 6:
        case 7:
        case 8:
          // Each failure param both closes the session and sets the text, so the user is always
          // told when the connection is dropped here.
          NativeCaller.StopPPPP(did);
          message = getString(R.string.camera_streaming_status_connect_failed);
          break;
        default:
          break;

      }

      if (!TextUtils.isEmpty(message)) {
        // Joins the failure text and the assistance message with a newline into a single dialog
        // body.
        String fullMessage = message + "\n" + getString(R.string.alert_call_octo_assistance_message);
        // Request code 669 ties this dialog to the matching case in onActivityResult, which
        // decides whether to dial and then closes the screen.
        BaseCraDialogActivity.startWithAnimation(CameraLiveViewActivity.this,
            getString(R.string.common_warning),
            fullMessage,
            getString(R.string.alert_call_octo_assistance_call_button),
            getString(R.string.common_ok), 669, null);
      }
    }
  }

  public void PPPPSnapshotNotify(String did, byte[] res, int result) {
    Log.d(TAG, "PPPPSnapshotNotify  did:" + did + " len:" + result);
  }

  public void SearchResult(String sType, String sMac, String sName, String sDeviceID, String sIpAddr, String sIpAddrMask, int sPort) {
    if (sIpAddr.length() == 0) {
    }

  }

  public void VideoData(String did, byte[] h264, int frameinfo, int decodetype, int timetamp, int outbufsize, int outwidth, short outheight, int width, int height, int param1) {
    Log.d(TAG, "BridgeService----Calls VideoData 视频数据返回...h264Data: " + frameinfo + " len: "
        + decodetype + " videobuf len: " + decodetype +
        "width: " + timetamp + "height: " + outbufsize + ",did:" + did
        + ",sessid:" + width + ",version:" + height);
    // Only the h264 buffer and the values of the timetamp and outbufsize parameters are forwarded
    // to postFrame; the other arguments only appear in the log. Frames are posted even while
    // rendering is paused.
    getBinding().cameraView.postFrame(h264, timetamp, outbufsize);

  }

  public void onTimeOut(Dialog d) {
  }

  public void onTransCMDString(String s, byte[] bytes, int result) {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 669, from the failure dialog in PPPPMsgNotify, is handled. RESULT_OK first
    // opens the dialer with the assistance number. The screen then finishes whatever the dialog
    // returned, so the user is never left on a failed stream.
    switch (requestCode) {
      case 669:
        if (resultCode == Activity.RESULT_OK) {
          performTelephoneCall(getString(R.string.phone_number_octo_modal));
        }
        finish();
        break;
      default:
        break;
    }
  }
}
