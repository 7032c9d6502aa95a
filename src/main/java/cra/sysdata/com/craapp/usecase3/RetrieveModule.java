/*
 * Builds the screen model for one module type and records the chosen item in the shared session.
 * The type comes from the bundle, or defaults to one of two codes by the session's premium flag.
 * buildModuleStructure turns the session's sorted modules of that type into BookInfo cards.
 * createObservable then picks the item whose title matches the stored pet id, or else the first
 * item, and writes that pet id, module and config back into the session. The session is saved
 * before the model's moduleId is read from it. Finally the alerted flag is set if any card is
 * free.
 */
package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.cra.widget.utils.BaseModel;
import com.zennevia.cra.widget.utils.BookInfo;
import com.zennevia.cra.widget.view.SensorItemView;
import com.zennevia.extmodule_network_cra.cra.HousePropertyAddress;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.PetProperty;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.ModuleHelper;
import cra.sysdata.com.craapp.utils.PetUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;

import it.allianz.mycare.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RetrieveModule extends BaseUseCase<Resource<RetrieveModule.ModuleStructure>> {
	/**
	 * SimpleDateFormat keeps mutable parse state, so this shared static instance is used only
	 * inside synchronized (dateFormat).
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public RetrieveModule(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}
	
	/**
	 * Returns a localized age such as "2 " plus the years resource. It returns "" for a null or
	 * unparseable string, a future date, or an age of zero days.
	 */
	private String formatPetAge(String petAge) {
		String ret = "";
		Date date;

		try {
			synchronized (dateFormat) {
				// A null age is replaced by "", which makes parse throw ParseException instead of
				// NullPointerException. The catch block then returns "".
				date = dateFormat.parse(petAge != null ? petAge : "");
			}
		} catch (ParseException e) {
			e.printStackTrace();

			return ret;
		}

		if (date != null) {
			Calendar now = Calendar.getInstance();
			Calendar petDate = Calendar.getInstance();
			
			petDate.setTime(date);
			
			// A birth date later than now gives no age text.
			if (petDate.after(now))
				return ret;
			
			int yearNow = now.get(Calendar.YEAR);
			int yearPet = petDate.get(Calendar.YEAR);
			int dayNow = now.get(Calendar.DAY_OF_YEAR);
			int dayPet = petDate.get(Calendar.DAY_OF_YEAR);
			int monthNow = now.get(Calendar.MONTH);
			int monthPet = petDate.get(Calendar.MONTH);
			int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);
			int dayOfMonthPet = petDate.get(Calendar.DAY_OF_MONTH);
			
			// The whole-year difference is lowered by one when the first matching check in the
			// else-if chain holds. Example: birth 2021-01-15 and today 2023-03-05 give 2. The
			// birth day of year (15) is not more than 3 past today's (64), and the birth month (0)
			// is not after March (2), so years stays 2.
			int years = yearNow - yearPet;
			
			if (dayPet - dayNow > 3)
				--years;
			else if (monthPet > monthNow)
				--years;
			else if (monthPet == monthNow && dayOfMonthPet > dayOfMonthNow)
				--years;
			
			// Example: 2 years gives "2 " plus pet_age_years, and 1 gives the singular resource.
			if (years > 1)
				ret = years + " " + MainApplication.getInstance().getString(R.string.pet_age_years);
			else if (years == 1)
				ret = years + " " + MainApplication.getInstance().getString(R.string.pet_age_year); 
			else {
				// Adding 12 keeps the month difference non-negative when the birth month falls
				// later in the calendar. Example: birth 2022-11-20 and today 2023-03-05. Years
				// goes from 1 to 0, and months = (2 − 10 + 12) % 12 = 4, giving "4 " plus
				// pet_age_months.
				int months = (monthNow - monthPet + 12) % 12;
				
				if (months > 1)
					ret = months + " " + MainApplication.getInstance().getString(R.string.pet_age_months);
				else if (months == 1)
					ret = months + " " + MainApplication.getInstance().getString(R.string.pet_age_month);
				else {
					// Reached only when the month difference is 0. A difference of 0 days
					// adds no text.
					int days = dayOfMonthNow - dayOfMonthPet;
					
					if (days > 1)
						ret = days + " " + MainApplication.getInstance().getString(R.string.pet_age_days);
					else if (days == 1)
						ret = days + " " + MainApplication.getInstance().getString(R.string.pet_age_day);
				}
			}
		}
		
		return ret;
	}

	/**
	 * Title, icon and description always come from ModuleHelper resources for moduleName, whatever
	 * the list holds. Items stay null when the list is null or empty, or when moduleName matches
	 * no case. Each case keeps only entries whose module type equals moduleName, skipping null
	 * entries and null types, in sortedModules order.
	 */
	private ModuleStructure buildModuleStructure(String moduleName, List<ModuleObject> sortedModules) {
		AppData session = SessionHolder.getInstance().getSession();
		ModuleStructure ret = new ModuleStructure();

		ret.title = MainApplication.getInstance().getString(ModuleHelper.getModuleToolbarTitleRes(moduleName));
		ret.icon = ModuleHelper.getModuleImageRes(moduleName);
		ret.description = MainApplication.getInstance().getString(ModuleHelper.getModuleTitleRes(moduleName));

		BookInfo bookInfo;

		if (sortedModules == null || sortedModules.isEmpty()) {
			//nothing to do
		}
		else {
			int moduleCount = sortedModules.size();

			switch (moduleName) {
				// Cards carry the house image, description and formatted address, with a fixed
				// placeholder drawable. getHouseProperty() is dereferenced directly here.
				case "0031":
					ret.items = new ArrayList<>();

					ModuleObject moduleObject;

					for (int moduleIndex = 0; moduleIndex < moduleCount; ++moduleIndex) {
						moduleObject = sortedModules.get(moduleIndex);

						if (moduleObject == null|| moduleObject.getModuleType() == null)
							continue;

						if (moduleObject.getModuleType().equals(moduleName)) {
							bookInfo = new BookInfo(
									moduleObject.getModuleId(),
									moduleObject.getHouseProperty().getImageUrl(),
									"",
									moduleObject.getHouseProperty().getDescription(),
									formatAddress(moduleObject),
									R.drawable.place_holder_catastrofi_naturali,
									moduleObject.getContractId(),
									session.isPremiumContract());

							ret.items.add(bookInfo);
						}
					}

					break;
				// Both codes produce bare cards: module id and premium flag only, null texts and
				// placeholder -1. An empty result stays an empty list.
				case "0057":
				case "1512":
					ret.items = new ArrayList<>();

					for (int moduleIndex = 0; moduleIndex < moduleCount; ++moduleIndex) {
						moduleObject = sortedModules.get(moduleIndex);

						if (moduleObject == null|| moduleObject.getModuleType() == null)
							continue;

						if (moduleObject.getModuleType().equals(moduleName)) {
							bookInfo = new BookInfo(
									moduleObject.getModuleId(),
									null,
									"",
									null,
									null,
									-1,
									null,
									session.isPremiumContract());

							ret.items.add(bookInfo);
						}
					}

					break;
				// Person cards put the gender in the second constructor slot and "first last" as
				// the description. A module without person data therefore shows a single space.
				// Unlike most other cases, an empty result list is turned into null.
				case "0058": {
					ret.items = new ArrayList<>();

					String insurerName = "";
					String insurerSurname = "";
					String insurerGender = "";

					for (int moduleIndex = 0; moduleIndex < moduleCount; ++moduleIndex) {
						moduleObject = sortedModules.get(moduleIndex);

						if (moduleObject == null || moduleObject.getModuleType() == null)
							continue;

						if (moduleObject.getModuleType().equals(moduleName)) {
							if (moduleObject.getPersonProperty() != null) {
								insurerGender = moduleObject.getPersonProperty().getGender();
								insurerName = moduleObject.getPersonProperty().getFirstName(); 
								insurerSurname = moduleObject.getPersonProperty().getLastName(); 
							}
							else {
								// Resetting here stops a module without person data from reusing
								// the previous module's names.
								insurerName = "";
								insurerSurname = "";
								insurerGender = "";
							}

							bookInfo = new BookInfo(
								moduleObject.getModuleId(),
								insurerGender,
								"",
								insurerName + " " + insurerSurname,
								"",
								R.drawable.place_holder_person,
								moduleObject.getContractId(),
								session.isPremiumContract());

							ret.items.add(bookInfo);
						}
					}

					if (ret.items.isEmpty())
						ret.items = null;
				}

				break;
				case "0059":
					ret.items = new ArrayList<>();

					for (int moduleIndex = 0; moduleIndex < moduleCount; ++moduleIndex) {
						moduleObject = sortedModules.get(moduleIndex);

						if (moduleObject == null|| moduleObject.getModuleType() == null)
							continue;

						if (moduleObject.getModuleType().equals(moduleName)) {
							bookInfo = new BookInfo(moduleObject.getModuleId(),
									null,
									"",
									null,
									null,
									-1,
									null,
									session.isPremiumContract());

							ret.items.add(bookInfo);
						}
					}

					break;
				// House cards with an alarm flag. Sensors come from the session keyed by module
				// id. The assignment inside the condition leaves alarmRaised true when the loop
				// breaks on the first alarming sensor, and false when no sensor alarms or the
				// module has none.
				case "0060":
				case "1061": {
					ret.items = new ArrayList<>();

					for (int moduleIndex = 0; moduleIndex < moduleCount; ++moduleIndex) {
						moduleObject = sortedModules.get(moduleIndex);

						if (moduleObject == null || moduleObject.getModuleType() == null)
							continue;

						if (moduleObject.getModuleType().equals(moduleName)) {
							List<SensorInfo> sensors;
							boolean alarmRaised = false;

							sensors = session.getSensors().get(moduleObject.getModuleId());

							if (sensors != null) {
								for (int n2 = 0; n2 < sensors.size(); n2++)
									if ((alarmRaised = hasActiveAlarm(sensors.get(n2))) == true)
										break;
							}

							bookInfo = new BookInfo(
									  moduleObject.getModuleId()
									, moduleObject.getHouseProperty().getImageUrl()
									, ""
									, moduleObject.getHouseProperty().getDescription()
									, formatAddress(moduleObject)
									, R.drawable.place_holder_casa
									, moduleObject.getContractId()
									, alarmRaised
									, moduleObject.getDeviceId() != null //certificazione sicure home
									, session.isPremiumContract());

							ret.items.add(bookInfo);
						}
					}

					break;
				}
				// Builds the same card as the previous case with a different placeholder drawable.
				// The isEmpty check only skips a loop that would not run.
				case "0061": {
					ret.items = new ArrayList<>();

					for (int moduleIndex = 0; moduleIndex < moduleCount; ++moduleIndex) {
						moduleObject = sortedModules.get(moduleIndex);

						if (moduleObject == null || moduleObject.getModuleType() == null)
							continue;

						if (moduleObject.getModuleType().equals(moduleName)) {
							List<SensorInfo> sensors;
							boolean alarmRaised = false;

							sensors = session.getSensors().get(moduleObject.getModuleId());

							if (sensors != null && !sensors.isEmpty()) {
								int n2 = sensors.size();
								for (int i = 0; i < n2; ++i) {
									if ((alarmRaised = hasActiveAlarm(sensors.get(i))))
										break;

								}
							}

							bookInfo = new BookInfo(moduleObject.getModuleId(),
									  moduleObject.getHouseProperty().getImageUrl()
									, ""
									, moduleObject.getHouseProperty().getDescription()
									, formatAddress(moduleObject)
									, R.drawable.place_holder_casa_vacanze
									, moduleObject.getContractId()
									, alarmRaised
									, moduleObject.getDeviceId() != null //certificazione sicure home
									, session.isPremiumContract());

							ret.items.add(bookInfo);
						}
					}

					break;
				}
				// Builds the same person card as case 0058, with the sport placeholder. An empty
				// result becomes null.
				case "0510": {
					ret.items = new ArrayList<>();

					String insurerName = "";
					String insurerSurname = "";
					String insurerGender = "";

					for (int moduleIndex = 0; moduleIndex < moduleCount; ++moduleIndex) {
						moduleObject = sortedModules.get(moduleIndex);

						if (moduleObject == null || moduleObject.getModuleType() == null)
							continue;

						if (moduleObject.getModuleType().equals(moduleName)) {
							if (moduleObject.getPersonProperty() != null) {
								insurerGender = moduleObject.getPersonProperty().getGender();
								insurerName = moduleObject.getPersonProperty().getFirstName(); 
								insurerSurname = moduleObject.getPersonProperty().getLastName(); 
							}
							else {
								insurerName = "";
								insurerSurname = "";
								insurerGender = "";
							}

							bookInfo = new BookInfo(
								moduleObject.getModuleId(),
								insurerGender,
								"",
								insurerName + " " + insurerSurname,
								"",
								R.drawable.place_holder_sport,
								moduleObject.getContractId(),
								session.isPremiumContract());

							ret.items.add(bookInfo);
						}
					}

					if (ret.items.isEmpty())
						ret.items = null;
				}

				break;
				// Pet cards use the pet config keyed by device id. Licence id, microchip code and
				// weight default to "", "" and 0 when no config exists. Modules without a pet
				// property add no card, so this list can stay empty. PetUtils.isAlarmState gets
				// the licence id and microchip code chosen here.
				case "0511": {
					ret.items = new ArrayList<>();

					for (int moduleIndex = 0; moduleIndex < moduleCount; ++moduleIndex) {
						moduleObject = sortedModules.get(moduleIndex);

						if (moduleObject == null || moduleObject.getModuleType() == null)
							continue;

						if (moduleObject.getModuleType().equals(moduleName)) {
							PetConfigurationPet petInfo = session.getPetConfigs().get(moduleObject.getDeviceId());
							PetProperty petProperty = moduleObject.getPetProperty();
							String licenseId = "";
							String microchipCode = "";
							BigDecimal weight = new BigDecimal(0);

							if (petProperty != null) {
								if (petInfo != null) {
									licenseId = petInfo.getLicenseId();
									microchipCode = petInfo.getMicrochipCode();
									weight = petInfo.getPetWeight();
								}

								String petRace = petProperty.getBreed();
								String petGender = petProperty.getGender();
								int petImage;

								// a race code starting with "01" is shown with the dog placeholder, anything else with the cat one
								if (petRace.substring(0,2).equalsIgnoreCase("01"))
									petImage = R.drawable.place_holder_animale_cane;
								else
									petImage = R.drawable.place_holder_animale_gatto;

								String petAge = formatPetAge(petProperty.getBirthDate()); 

								bookInfo = new BookInfo(moduleObject.getModuleId(),
										petProperty.getImageUrl(),
										"",
										petProperty.getName(),
										petProperty.getBreedDescription(),
										petImage,
										petRace,
										licenseId,
										microchipCode,
										weight,
										petAge,
										moduleObject.getDeviceId(),
										PetUtils.isAlarmState(licenseId, microchipCode),
										petGender);

								ret.items.add(bookInfo);
							}
						}
					}

					break;
				}
				// Unknown module types leave the structure with null items.
				default:
					ret.items = null;
					break;
			}
		}

		return ret;
	}

	/**
	 * Joins street, number and city, skipping empty parts. Example: "Main St", "12", "Springfield"
	 * gives "Main St 12, Springfield". An empty street with a number present gives " 12,
	 * Springfield". A missing module, house property or address gives "".
	 */
	private String formatAddress(ModuleObject moduleObject) {
		HousePropertyAddress address = null;
		StringBuilder sb = new StringBuilder();

		if (moduleObject != null && moduleObject.getHouseProperty() != null)
			address = moduleObject.getHouseProperty().getAddress();

		if (address != null) {
			String street = address.getStreet();
			String streetNumber = address.getStreetNumber();
			String cityDescription = address.getCityDescription();

			if (!TextUtils.isEmpty(street))
				sb.append(street);

			if (!TextUtils.isEmpty(streetNumber))
				sb.append(" ").append(streetNumber);

			if (!TextUtils.isEmpty(cityDescription))
				sb.append(", ").append(cityDescription);
		}

		return sb.toString(); 
	}

	/**
	 * A sensor counts as alarming when the first computed state is "ALARM" or the second computed
	 * state is non-null. Alarm and fault states may be null and are passed as null. The main and
	 * connection states are dereferenced directly, so they must be present.
	 */
	private boolean hasActiveAlarm(SensorInfo sensorInfo) {
		boolean ret = false;

		String[] states = SensorItemView.computeStates(
			sensorInfo.getState().getValue(),
			sensorInfo.getAlarmState() != null ? sensorInfo.getAlarmState().getValue() : null,
			sensorInfo.getFaultState() != null ? sensorInfo.getFaultState().getValue() : null,
			sensorInfo.getConnectionState().getValue());

		if (states[0] != null && states[0].equals("ALARM"))
			ret = true;
		else if (states[1] != null)
			ret = true;

		return ret;
	}

	/**
	 * The item's title is stored as the pet id and its note as the pet code. The module is active
	 * only if that title is a key in getVoucherIdsByModuleId.
	 */
	private void bindSelectedModule(BookInfo bookInfo, AppData session, ModuleStructure moduleStructure, String moduleName) {
		String parsCode = bookInfo.getTitle();

		session.setPetId(parsCode);
		// The current module is looked up by the item title among the sorted modules, and the
		// config by module type among statesById. The pet id is stored first.
		session.setCurrentModule(ModuleHelper.findModuleByName(parsCode, session.getSortedModules()));
		session.setCurrentConfig(ModuleHelper.findProductByCode(moduleName, session.getStatesById()));
		moduleStructure.setActive(session.getVoucherIdsByModuleId().get(parsCode) != null);
		session.setPetCode(bookInfo.getNote());
	}

	@Override
	protected Observable<Resource<ModuleStructure>> createObservable(Bundle bundle) {
		AppData session = SessionHolder.getInstance().getSession();
		String moduleName = session.isPremiumContract() ? "1061" : "0060";

		if (bundle != null)
			moduleName = bundle.getString("RetrieveModuleUC.Bundle.ModuleType");

		ModuleStructure moduleStructure = buildModuleStructure(moduleName, session.getSortedModules());

		if (moduleStructure == null)
			return Observable.just(Resource.error("moduleStructure == null", null));

		List<BaseModel> items = moduleStructure.getItems();

		if (items != null && !items.isEmpty()) {
			BaseModel basePojo;
			BookInfo bookInfo;
			boolean valueSet = false;

			// The first item whose title equals the stored pet id, ignoring case, is selected. A
			// null or empty stored pet id skips the match and leads to the fallback.
			for (int i = 0, n = items.size(); i < n; ++i) {
				basePojo = items.get(i);

				if (basePojo instanceof BookInfo) {
					if (!TextUtils.isEmpty(session.getPetId()) && session.getPetId().equalsIgnoreCase(((BookInfo) basePojo).getTitle())) {
						bindSelectedModule((BookInfo) basePojo, session, moduleStructure, moduleName);
						valueSet = true;

						break;
					}
				}
			}

			// no item matches the stored selection: fall back to the first one
			if (!valueSet) {
				BaseModel baseModel = items.get(0);

				if (baseModel instanceof BookInfo)
					bindSelectedModule((BookInfo) baseModel, session, moduleStructure, moduleName);
			}
		}

		// The session is saved even when nothing was selected. Saving here lets later use cases
		// read the pet id, current module, config and pet code set above.
		SessionHolder.getInstance().setSession(session);

		// This is read after selection, so it equals the selected item's title. When there are no
		// items it is the pet id already in the session.
		moduleStructure.moduleId = session.getPetId();
		moduleStructure.primary = session.isPremiumContract();

		// The labelled break leaves both the loop and the if as soon as one free BookInfo sets
		// alerted. When no item is free, alerted keeps its default false.
		outer:
		if (items != null && !items.isEmpty()) {
			BaseModel basePojo;

			for (int i = 0, n = items.size(); i < n; ++i) {
				basePojo = items.get(i);

				if (basePojo instanceof BookInfo)
					if (((BookInfo)basePojo).isFree()) {
						moduleStructure.setAlerted(true);

						break outer;
					}
			}
		}

		return Observable.just(Resource.success(moduleStructure));
	}

	/**
	 * An inner, non-static class, so each instance holds a reference to its RetrieveModule. The
	 * package-private fields are written directly by the use case. items may be null.
	 */
	public class ModuleStructure {
		String title; //titolo
		int icon; //icona
		String description; //descrizione
        List<BaseModel> items; //elementi del modulo corrente
        /**
         * True when the selected item's title has a voucher id in the session map.
         */
        boolean active;
        String moduleId; //modulo selezionato
        boolean alerted; //alert
        /**
         * A copy of the session's premium flag, taken after selection.
         */
        boolean primary;

		public String getModuleId() {
			return moduleId;
		}

		public int getIcon() {
			return icon;
		}

		public List<BaseModel> getItems() {
			return items;
		}

		public String getDescription() { return description; }

		public String getTitle() {
			return title;
		}

		public boolean isActive() {
			return active;
		}

		public boolean isPrimary() {
			return primary;
		}

		public boolean isAlerted() {
			return alerted;
		}

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setAlerted(boolean alerted) {
            this.alerted = alerted;
        }
	}
}
