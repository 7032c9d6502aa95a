/*
 * Turns pet and collar data from the network model into values the UI shows. These cover activity
 * percentages, resource IDs for collar colors and signal bars, status labels built from alarm
 * codes, and the card objects for the calorie-history view. buildPetInfo calls buildInfoStyle,
 * which calls getActivityPercentages; that in turn uses calculatePercent and parseIntSafe. Period
 * titles and dates are chosen from the entry's label. Strings, colors and drawables are resolved
 * through MainApplication.getInstance(), so the application instance must exist before these are
 * called. getCollarStatusText produces the Italian labels that getPowerStatusLabel maps back to
 * warning strings.
 */
package cra.sysdata.com.craapp.utils;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zennevia.cra.widget.model.BatteryDetails;
import com.zennevia.cra.widget.model.PetStatusCard;

import com.zennevia.extmodule_network_cra.cra.CalorieDefinition;
import com.zennevia.extmodule_network_cra.cra.CalorieDefinitionActivities;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.PetProperty;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.ResourceTextItem;
import cra.sysdata.com.craapp.network.model.PetCardBuilder;
import cra.sysdata.com.craapp.usecase3.CaloriesHistoryUseCase;

import it.allianz.mycare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PetUtils {

  private static final String LOG_TAG = "SDPetUtils";
  /**
   * Added to each activity percentage that is present, and used as the fallback threshold in
   * buildInfoStyle.
   */
  private static final float ACTIVITY_PERCENTAGE_START_VALUE = 10;

  /**
   * Slot 0 holds PLAY, slot 1 REST and slot 2 SLEEP. A null definition returns three nulls. A slot
   * also stays null when no activity of its type appears.
   */
  public static Float[] getActivityPercentages(CalorieDefinition currentCalorieDefinition) {
    Float[] activityPercents = new Float[3];
    if(currentCalorieDefinition != null){
      List<CalorieDefinitionActivities> activitiesList = currentCalorieDefinition.getActivities();
      if(activitiesList != null && !activitiesList.isEmpty()){
        int activitiesTotalSum = 0;
        int activitiesListSize = activitiesList.size();
        for(int i = 0; i < activitiesListSize; i++){
          // Null or unparseable durations count as 0. Activities of unknown type still add to the
          // total even though they fill no slot.
          activitiesTotalSum += parseIntSafe(activitiesList.get(i).getDuration());
        }

        for(int i = 0; i < activitiesListSize; i++){
          CalorieDefinitionActivities activity = activitiesList.get(i);
          // An activity with a null type is counted as REST. When a type appears more than once,
          // the later entry overwrites the earlier one.
          String activityNumber = activity.getType() != null
              ?  activity.getType()
              : "REST";
          switch(activityNumber){
            case "PLAY":
              activityPercents[0] = calculatePercent(activitiesTotalSum, activity);
              break;
            case "REST":
              activityPercents[1] = calculatePercent(activitiesTotalSum, activity);
              break;
            case "SLEEP":
              activityPercents[2] = calculatePercent(activitiesTotalSum, activity);
              break;
            default:
          }
        }

        // When all three slots are set and rest rounds to about 0, rest becomes the remainder to
        // 100. For example, play 33 and sleep 33 give rest 100 − 33 − 33 = 34.
        if(activityPercents[0] != null
            && activityPercents[1] != null
            && activityPercents[2] != null
            && NumberUtils.isApproxEqualFloat(activityPercents[1], 0f)){
          float rest = 100 - activityPercents[0] - activityPercents[2];
          activityPercents[1] = rest;
        }

        if (activityPercents[0] != null) {
          // Every present value is shifted up by 10. For example, 33, 34 and 33 become 43, 44 and
          // 43.
          activityPercents[0] += ACTIVITY_PERCENTAGE_START_VALUE;
        }
        if (activityPercents[1] != null) {
          activityPercents[1] += ACTIVITY_PERCENTAGE_START_VALUE;
        }
        if (activityPercents[2] != null) {
          activityPercents[2] += ACTIVITY_PERCENTAGE_START_VALUE;
        }
      } else {
        // With no activities, the split is treated as all rest: 10, 110 and 10 after the offset.
        activityPercents[0] = ACTIVITY_PERCENTAGE_START_VALUE;
        activityPercents[1] = (100+ACTIVITY_PERCENTAGE_START_VALUE);
        activityPercents[2] = ACTIVITY_PERCENTAGE_START_VALUE;
      }
    }
    return activityPercents;
  }

  /**
   * Gives the activity's share of the total duration as a rounded whole percent. For example, 3
   * out of 9 gives 33.33, which rounds to 33. With a total of 0, the float division 0/0 gives NaN,
   * and Math.round turns NaN into 0.
   */
  private static float calculatePercent(int totalTime, @NonNull CalorieDefinitionActivities findValue) {
    float timeElement = parseIntSafe(findValue.getDuration());
    float result = ( timeElement * 100f ) / ( totalTime );
    return Math.round(result);
  }


  /**
   * Returns 0 for null without logging. An unparseable string, including one with surrounding
   * spaces, is logged and also yields 0.
   */
  public static int parseIntSafe(@Nullable String digits) {
    try {
      return digits != null ? Integer.parseInt(digits) : 0;
    } catch (NumberFormatException e) {
      Log.e(LOG_TAG, "could not parse number: ", e);
    }
    return 0;
  }

  public static int getCollarColorRes(@Nullable String color) {
    // White is used for null, empty or unrecognized colors.
    int colorRes = android.R.color.white;
    if(!TextUtils.isEmpty(color)){
      switch(color){
        case "BLUE":
          colorRes = R.color.collar_color_blue;
          break;
        case "AZURE":
          colorRes = R.color.collar_color_light_blue;
          break;
        case "GREEN":
          colorRes = R.color.collar_color_green;
          break;
        case "RED":
          colorRes = R.color.collar_color_red;
          break;
        case "BLACK":
          colorRes = R.color.collar_color_black;
          break;
        default:
          break;
      }
    }
    return colorRes;
  }

  public static Drawable getSignalDrawable(@Nullable String signal) {
    int signalRes;
    // Only "1" to "5" pick a signal icon. Null, unparseable or out-of-range values all fall to the
    // zero-bar icon.
    switch(parseIntSafe(signal)){
      case 1:
        signalRes = R.drawable.ic_signal_01;
        break;
      case 2:
        signalRes = R.drawable.ic_signal_02;
        break;
      case 3:
        signalRes = R.drawable.ic_signal_03;
        break;
      case 4:
        signalRes = R.drawable.ic_signal_04;
        break;
      case 5:
        signalRes = R.drawable.ic_signal_05;
        break;
      default:
        signalRes = R.drawable.ic_signal_00;
        break;
    }
    return ContextCompat.getDrawable(MainApplication.getInstance(), signalRes);
  }

  /**
   * Produces the labels that getPowerStatusLabel later reads. A null status is switched on as "",
   * so it lands in the default case and reads "Acceso".
   */
  public static String getCollarStatusText(@Nullable String alarmStatus,
                                           @Nullable String alarmAlertType){
    // An "ERROR" status keeps this initial value, because its case only breaks.
    String statusLabel = "ERROR";
    switch(alarmStatus != null ? alarmStatus : ""){
      case "ERROR":
        break;
      case "INACTIVE":
      case "INACTIVE_NEVER_ACTIVATED":
        statusLabel = "Spento";
        break;
      case "ALARM":
        // Within ALARM, only over-temperature and low-battery alerts change the label. Perimeter
        // alerts, a null alert and any other alert read "Acceso".
        switch(alarmAlertType != null ? alarmAlertType : ""){
          case "TEMPERATURA ECCESSIVA":
            statusLabel = "surriscaldato";
            break;
          case "BATTERIA BASSA":
            statusLabel = "In spegnimento";
            break;
          case "USCITA RECINTO":
          case "ENTRATA RECINTO":
          default:
            statusLabel = "Acceso";
            break;
        }
        break;
      case "LOW_BATTERY":
        switch(alarmAlertType != null ? alarmAlertType : ""){
          case "BATTERIA BASSA":
            statusLabel = "In spegnimento";
            break;
          default:
            // any other alert keeps the raw status
            statusLabel = alarmStatus;
        }
        break;
      case "PULSANTE SOS":
      case "ACTIVE":
      default:
        statusLabel = "Acceso";
        break;
    }
    return statusLabel;
  }

  /**
   * Picks the date pattern from string resources and formats in Locale.ITALY. The entry label must
   * not be null, because switching on a null String throws a NullPointerException.
   */
  private static String formatPeriodDate(CaloriesHistoryUseCase.CaloriesEntry entry) {
    String tab = entry.getLabel();
    Application context = MainApplication.getInstance();
    String formattedDate;
    switch(tab){
      case "MONTH":
        formattedDate = new SimpleDateFormat(context.getString(R.string.pet_historical_activity_period_month_date_format),
            Locale.ITALY).format(entry.getDate());
        break;
      case "WEEK":
        String startDate = new SimpleDateFormat(context.getString(R.string.pet_historical_activity_period_week_short_date_format_first),
            Locale.ITALY).format(entry.getDate());
        SimpleDateFormat endDateFormat = new SimpleDateFormat(context.getString(R.string.pet_historical_activity_period_week_short_date_format_second),
            Locale.ITALY);
        // The week end is the start date plus 6 days, so the shown range spans seven days counting
        // both ends.
        Calendar cal = Calendar.getInstance();
        cal.setTime(entry.getDate());
        cal.add(Calendar.DATE, 6);
        String endDate = endDateFormat.format(cal.getTime());
        formattedDate = String.format("%s - %s", startDate, endDate);
        break;
      case "DAY":
      default:
        formattedDate = new SimpleDateFormat(context.getString(R.string.pet_historical_activity_period_day_date_format),
            Locale.ITALY).format(entry.getDate());
        break;
    }
    return formattedDate;
  }

  public static boolean isActiveStatus(@Nullable String alarmStatus){
    // Defaults to active. Only the two inactive codes return false, so null and unknown statuses
    // count as active.
    boolean isActive = true;
    switch(alarmStatus != null ? alarmStatus : ""){
      case "INACTIVE":
      case "INACTIVE_NEVER_ACTIVATED":
        isActive = false;
        break;
    }
    return isActive;
  }

  public static boolean isLowBatteryAlert(@Nullable String alarmType) {
    return "BATTERIA BASSA".equals(alarmType);
  }

  public static boolean isExitedPerimeter(@Nullable String alarmType) {
    return "USCITA RECINTO".equals(alarmType);
  }

  public static boolean isEnteredPerimeter(@Nullable String alarmType) {
    return "ENTRATA RECINTO".equals(alarmType);
  }

  /**
   * Status codes are compared ignoring case. Alert types go through the helpers below, which use
   * exact, case-sensitive equals.
   */
  public static boolean isAlarmState(@Nullable String alarmStatus, @Nullable String alarmAlertType) {
    return "ALARM".equalsIgnoreCase(alarmStatus)
        || "LOW_BATTERY".equalsIgnoreCase(alarmStatus)
        || "ERROR".equalsIgnoreCase(alarmStatus)
        || "PULSANTE SOS".equalsIgnoreCase(alarmStatus)
        || isLowBatteryAlert(alarmAlertType)
        || isExitedPerimeter(alarmAlertType)
        || isEnteredPerimeter(alarmAlertType)
        || isExcessiveTemperature(alarmAlertType);
  }

  public static boolean isExcessiveTemperature(@Nullable String alarmType) {
    return "TEMPERATURA ECCESSIVA".equals(alarmType);
  }

  public static boolean isSosButton(@Nullable String alarmType) {
    return "PULSANTE SOS".equals(alarmType);
  }

  public static boolean isLowBatteryCode(@Nullable String alarmStatus) {
    return "LOW_BATTERY".equals(alarmStatus);
  }

  public static boolean isErrorCode(@Nullable String alarmStatus) {
    return "ERROR".equals(alarmStatus);
  }

  public static int getCollarColorIndex(@Nullable String color) {
    // Returns -1 for null, empty or unknown colors. The indices do not follow the case order: BLUE
    // is 0, GREEN 1, RED 2, BLACK 3 and AZURE 4.
    int colorIndex = -1;
    if(!TextUtils.isEmpty(color)){
      switch(color){
        case "BLUE":
          colorIndex = 0;
          break;
        case "AZURE":
          colorIndex = 4;
          break;
        case "GREEN":
          colorIndex = 1;
          break;
        case "RED":
          colorIndex = 2;
          break;
        case "BLACK":
          colorIndex = 3;
          break;
        default:
          break;
      }
    }
    return colorIndex;
  }

  /**
   * Built from 1, 2 and 3, the same codes that getTemperLabel and getActivityLevelName accept.
   */
  public static List<ResourceTextItem> getTemperOptions() {
    List<ResourceTextItem> list = new ArrayList<>();
    list.add(new ResourceTextItem(1));
    list.add(new ResourceTextItem(2));
    list.add(new ResourceTextItem(3));
    return list;
  }

  /**
   * The calorie total is the definition's breed string parsed by parseIntSafe. The pet is DOG when
   * the breed starts with "01", ignoring case; otherwise it is CAT, including when breed is null.
   * The activity passed on is always NONE, and selectedTab only affects the title.
   */
  public static PetCardBuilder buildPetInfo(CaloriesHistoryUseCase.CaloriesEntry entry, int selectedTab,
      PetProperty petInfo){
    BatteryDetails info = buildInfoStyle(entry, true);
    PetStatusCard.Activity2 petActivity = PetStatusCard.Activity2.NONE;
    PetCardBuilder petCardBuilder = new PetCardBuilder();
    petCardBuilder.setTitle(getPeriodTitle(entry, selectedTab));
    int totalCalories = parseIntSafe(entry.getDefinition().getCalorieDefinition().getBreed());
    petCardBuilder.setCalories(totalCalories);
    petCardBuilder.setSubtitle(formatPeriodDate(entry));
    petCardBuilder.configure(
        petInfo.getName(),
        totalCalories,
        (petInfo.getBreed() != null && petInfo.getBreed().substring(0, 2)
            .equalsIgnoreCase("01"))
            ? PetStatusCard.PetType.DOG
            : PetStatusCard.PetType.CAT,
        petActivity);
    petCardBuilder.setCard(info);
    return petCardBuilder;
  }

  /**
   * For MONTH and WEEK, tab index 0 and 1 choose between two titles, and any other index gives "".
   * DAY and unknown labels ignore the tab entirely.
   */
  private static String getPeriodTitle(CaloriesHistoryUseCase.CaloriesEntry mEntry, int mSelectedTab) {
    String tab = mEntry.getLabel();
    Application context = MainApplication.getInstance();
    switch(tab){
      case "MONTH":
        if(mSelectedTab == 0){
          return context.getString(R.string.pet_historical_activity_period_month_title);
        }
        if(mSelectedTab == 1){
          return context.getString(R.string.pet_historical_activity_period_month_previous_activities_title);
        }
        return "";
      case "WEEK":
        if(mSelectedTab == 0){
          return context.getString(R.string.pet_historical_activity_period_week_title);
        }
        if(mSelectedTab == 1){
          return context.getString(R.string.pet_historical_activity_period_week_previous_activities_title);
        }
        return "";
      case "DAY":
      default:
        return context.getString(R.string.pet_historical_activity_period_day_title);
    }
  }

  /**
   * Sets three content colors and the play, rest and sleep labels. The thresholds are filled from
   * getActivityPercentages in that order. The array always has three slots, so the length checks
   * always pass. A null slot falls back to 10; for example, a null calorie definition yields
   * thresholds 10, 10 and 10.
   */
  public static BatteryDetails buildInfoStyle(CaloriesHistoryUseCase.CaloriesEntry caloriesEntry,
      boolean isLowCaloriesCounterVisible){
    BatteryDetails.Builder info = new BatteryDetails.Builder();
    info.setLevel(ContextCompat.getColor(MainApplication.getInstance(), R.color.sd_pet_info_content_first));
    info.setSignalStrength(ContextCompat.getColor(MainApplication.getInstance(), R.color.sd_pet_info_content_second));
    info.setVoltage(ContextCompat.getColor(MainApplication.getInstance(), R.color.sd_pet_info_content_third));
    info.setTitle(MainApplication.getInstance().getString(R.string.pet_iot_activity_play));
    info.setStatusText(MainApplication.getInstance().getString(R.string.pet_iot_activity_rest));
    info.setNote(MainApplication.getInstance().getString(R.string.pet_iot_activity_sleep));
    info.setCharging(isLowCaloriesCounterVisible);

    Float[] precents = getActivityPercentages(caloriesEntry.getDefinition().getCalorieDefinition());
    if(precents.length > 0){
      if(precents[0] != null){
        // intValue cannot lose a fraction here, because each value is a rounded percent plus the
        // whole number 10.
        info.setLowThreshold(precents[0].intValue());
      } else {
        info.setLowThreshold((int) ACTIVITY_PERCENTAGE_START_VALUE);
      }
    }

    if(precents.length > 1){
      if(precents[1] != null){
        info.setMidThreshold(precents[1].intValue());
      } else {
        info.setMidThreshold((int) ACTIVITY_PERCENTAGE_START_VALUE);
      }
    }

    if(precents.length > 2){
      if(precents[2] != null){
        info.setHighThreshold(precents[2].intValue());
      } else {
        info.setHighThreshold((int) ACTIVITY_PERCENTAGE_START_VALUE);
      }
    }

    return info.build();
  }

  /**
   * Codes other than 1 to 3 return "" without touching resources.
   */
  public static String getTemperLabel(int resId) {
    int labelRes = 0;
    switch (resId) {
        case 1:
          labelRes = R.string.pet_temper_lazy;
          break;
        case 2:
          labelRes = R.string.pet_temper_normal;
          break;
        case 3:
          labelRes = R.string.pet_temper_lively;
          break;
    }
    return labelRes != 0 ? MainApplication.getInstance().getString(labelRes) : "";
  }

  @NonNull
  public static PetStatusCard.Activity2 toActivityType(@Nullable String type){
    PetStatusCard.Activity2 subType = PetStatusCard.Activity2.NONE;
    if(!TextUtils.isEmpty(type)){
      switch(type.toUpperCase()){
        case "PLAY":
          subType = PetStatusCard.Activity2.PLAY;
          break;
        case "REST":
          subType = PetStatusCard.Activity2.REST;
          break;
        case "SLEEP":
          subType = PetStatusCard.Activity2.SLEEP;
          break;
      }
    }
    return subType;
  }

  /**
   * Matches each option's description against the pet's attitude, ignoring case. A null
   * configuration or no match returns 2.
   */
  public static int getPetTemperId(PetConfigurationPet petConfigurationPet) {
    if (petConfigurationPet != null) {
      List<ResourceTextItem> options = getTemperOptions();
      for (int i = 0, listLength = options.size(); i < listLength; i++) {
        ResourceTextItem item = options.get(i);
        if (item.getDescription().equalsIgnoreCase(petConfigurationPet.getPetAttitude())) {
          return item.getResourceId();
        }
      }
    }
    return 2;
  }

  /**
   * Codes other than 1 to 3 give "".
   */
  public static String getActivityLevelName(int activityLevel) {
    String type = "";
    switch (activityLevel) {
      case 1:
        type = "STATIC";
        break;
      case 2:
        type = "ACTIVE";
        break;
      case 3:
        type = "HYPERACTIVE";
        break;
    }
    return type;
  }

  /**
   * Expects a label from getCollarStatusText, and the status must not be null because a String
   * switch throws on null. "Acceso", raw status codes passed through from LOW_BATTERY, and unknown
   * text all return "".
   */
  public static String getPowerStatusLabel(String status) {
    int labelRes;
    switch (status) {
      case "surriscaldato":
        labelRes = R.string.pet_iot_collar_overheated_warning;
        break;
      case "In spegnimento":
        labelRes = R.string.pet_iot_collar_powering_off_warning;
        break;
      case "Spento":
        labelRes = R.string.pet_iot_collar_power_off_warning;
        break;
      case "Acceso":
      default:
        labelRes = 0;
        break;
    }
    return labelRes != 0 ? MainApplication.getInstance().getString(labelRes) : "";
  }
}
