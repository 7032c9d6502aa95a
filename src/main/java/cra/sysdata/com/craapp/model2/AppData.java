/*
 * Holds app-wide state: the user's profile and contact fields, the selected pet, module and
 * contract, and keyed maps of modules, pet properties, pet configs, house properties, geofences
 * and sensors. Most members are plain accessors. The derived getters chain lookups:
 * getCurrentPetConfig goes from the current pet id through voucherIdsByModuleId into petConfigs,
 * and getPetCode falls back to that config's device id. As a Parcelable it writes and reads only
 * the scalars, strings, a few Parcelables, the label list, the task list and the secret. Every map
 * therefore comes back empty, and every field that is not written comes back null or at its
 * default.
 */
package cra.sysdata.com.craapp.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import app.session.store.FormContext;

import com.zennevia.cra.widget.utils.StatefulItem;
import com.zennevia.extmodule_network_aznow.model.NetworkTarget;
import com.zennevia.extmodule_network_cra.cra.ContractObject;
import com.zennevia.extmodule_network_cra.cra.HouseProperty;
import com.zennevia.extmodule_network_cra.cra.ModuleObject;
import com.zennevia.extmodule_network_cra.cra.OnBoardDetailsData;
import com.zennevia.extmodule_network_cra.cra.PetConfigurationPet;
import com.zennevia.extmodule_network_cra.cra.PetProperty;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;
import com.zennevia.extmodule_network_cra.cra.UseCaseListItem;

import cra.sysdata.com.craapp.models.NotificationInfo;
import cra.sysdata.com.craapp.models.PolicyItemWrapper;
import cra.sysdata.com.craapp.network.model.PetActivitySummary;
import cra.sysdata.com.craapp.utils.ProductInfo;
import cra.sysdata.com.craapp.viewmodel.moduleedit.PetModuleOnBoardingFragmentViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppData implements Parcelable {
    private String accountEmail;
    private ContractObject contract;
    private List<ContractObject> contracts;
    private ProductInfo currentConfig;
    private ModuleObject currentModule;
    private UserIdentity contextInfo;
    private List<StatefulItem> widgetItems;
    private List<UseCaseListItem> useCases;
    private PolicyItemWrapper regionInfo;
    private OnBoardDetailsData onBoardDetails;
    private char[] secret;
    private List<PetActivitySummary> devices;
    private FormContext locationData;
    private PetModuleOnBoardingFragmentViewModel.PetOnBoardingState onBoardingState;
    private List<NetworkTarget> tasks = new ArrayList<>();
    /**
     * ready and active both start true, both here and in the Parcel constructor, so a fresh object
     * reads as ready and active until a setter clears them.
     */
    private boolean ready = true;
    private boolean active = true;
    private boolean confirmed;
    private boolean pendingUpdate;
    private String serialNumber;
    private String streetAddress;
    private String phone;
    private String county;
    private String address;
    private String fax;
    private String city;
    private String roomName;
    private String homeId;
    private String moduleTitle;
    private String zipCode;
    private String firstName;
    private String lastName;
    private String nickname;
    private String country;
    private String mobile;
    private String website;
    private boolean dirty;
    /**
     * extraValues and settingValues are reached only through their put/get helpers and are not
     * parcelled, so they are empty after unparcelling.
     */
    private Map<String, String> extraValues = new HashMap<>();
    private Map<String, String> settingValues = new HashMap<>();
    private String regionCode;
    private boolean shared;
    /**
     * setStatesById replaces this map as a whole, so a null argument leaves getStatesById
     * returning null.
     */
    private Map<String, ProductInfo> statesById = new HashMap<>();

    /**
     * Keyed by module id; only setModules writes it, and only getModule and getSortedModules read
     * it.
     */
    private Map<String, ModuleObject> modulesById = new HashMap<>(); // 模块

    private String sessionId;

    private Map<String, List<String>> tagMap = new HashMap<>();

    private Map<String, List<String>> groupMap = new HashMap<>();
    private String lastPetName = null;

    /**
     * Keyed by the pet id itself, as getCurrentPetProperty reads it, with no voucher mapping in
     * between.
     */
    private Map<String, PetProperty> petProperties = new HashMap<>(); // 宠物信息

    private Map<String, HouseProperty> houseProperties = new HashMap<>();

    private Map<String, HouseProperty> secondaryHouseProperties = new HashMap<>();

    /**
     * Values are petConfigs keys. getCurrentPetConfig looks keys up with the current pet id,
     * setCurrentPetConfig with its module argument, and findKeyByValue searches the values in
     * reverse.
     */
    private Map<String, String> voucherIdsByModuleId = new HashMap<>();

    /**
     * Keyed by the values of voucherIdsByModuleId, not by pet id directly.
     */
    private Map<String, PetConfigurationPet> petConfigs = new HashMap<>(); // 宠物配置信息

    private Map<String, List<GeofenceEntry>> geofences = new HashMap<>();

    private Map<String, List<SensorInfo>> sensors = new HashMap<>();

    private String deviceId;
    private String petId;
    /**
     * Filled lazily by getPetCode from the current pet config while empty, and kept after that.
     */
    private String petCode;
    private String ownerName;
    private String userId;
    private List<String> labels;
    private NotificationInfo authInfo;
    private NetworkTarget activeTask;

    public String getZipCode() {
        return zipCode;
    }

    public char[] getSecret() {
        return secret;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getPhone() {
        return phone;
    }

    public Map<String, String> getVoucherIdsByModuleId() {
        return voucherIdsByModuleId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLastName() {
        return lastName;
    }

    public void setRegionInfo(PolicyItemWrapper regionInfo) {
        this.regionInfo = regionInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public boolean isActive() {
        return active;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isReady() {
        return ready;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getAddress() {
        return address;
    }

    public boolean isPendingUpdate() {
        return pendingUpdate;
    }

    public void setActiveTask(NetworkTarget activeTask) {
        this.activeTask = activeTask;
    }

    public String getPetCode() {
        // The fallback runs only while the code is empty; once the device id is copied in it is
        // cached, so a later change of current config does not change the result. Example: petCode
        // null, petId p1, voucher map p1 to v1, and petConfigs v1 with device id D9 gives D9,
        // which is stored. With no config found it returns the stored null or empty value.
        if (TextUtils.isEmpty(petCode) && getCurrentPetConfig() != null) {
            petCode = getCurrentPetConfig().getDeviceId();
        }
        return petCode;
    }

    public boolean isShared() {
        return shared;
    }

    public void setAuthInfo(NotificationInfo authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * 是否是高级合约
     */
    public boolean isPremiumContract() {
        // Returns false when there is no contract. Because equals is called on the constant, a
        // contract with a null type also returns false instead of throwing.
        return getContract() != null && ContractObject.TypeEnum.PREMIUM.equals(getContract().getType());
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public String getLastPetName() {
        return lastPetName;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setContracts(List<ContractObject> contracts) {
        this.contracts = contracts;
    }

    public ProductInfo getCurrentConfig() {
        return currentConfig;
    }

    public void setSecret(char[] secret) {
        this.secret = secret;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLocationData(FormContext locationData) {
        this.locationData = locationData;
    }

    public String getPetId() {
        return petId;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public ModuleObject getCurrentModule() {
        return currentModule;
    }

    public void putSettingValue(String key, String value) {
        // A null value is stored as well, and getSettingValue then returns null just as it does
        // for an absent key.
        if (settingValues != null) {
            settingValues.put(key, value);
        }
    }

    public PetConfigurationPet getCurrentPetConfig() {
        // Two-step lookup: the current pet id maps through voucherIdsByModuleId to a petConfigs key.
        // Returns null if the id is empty, unmapped, or maps to an empty key.
        String petId = getPetId();
        if (TextUtils.isEmpty(petId)) {
            return null;
        }
        String configKey = getVoucherIdsByModuleId().get(petId);
        if (!TextUtils.isEmpty(configKey)) {
            // A key that voucherIdsByModuleId maps to but that petConfigs lacks also yields null
            // here.
            return getPetConfigs().get(configKey);
        }
        return null;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public PetModuleOnBoardingFragmentViewModel.PetOnBoardingState getOnBoardingState() {
        return onBoardingState;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public PetProperty getCurrentPetProperty() {
        String currentPetId = getPetId();
        // Unlike getCurrentPetConfig, this indexes petProperties by the pet id directly; an empty
        // id returns null without touching the map.
        if (!TextUtils.isEmpty(currentPetId) && getPetProperties() != null) {
            return getPetProperties().get(currentPetId);
        }
        return null;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public UserIdentity getContextInfo() {
        return contextInfo;
    }

    public void setContract(ContractObject contract) {
        this.contract = contract;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtraValue(String key) {
        if (extraValues != null) {
            // Checking containsKey first still makes a key stored with null and a missing key both
            // return null.
            if (extraValues.containsKey(key)) {
                return extraValues.get(key);
            }
        }
        return null;
    }

    public void setModules(List<ModuleObject> list) {
        // Clearing first makes the map mirror only the new list, and a null list leaves it empty.
        // If two modules share an id, the later one in the list wins.
        modulesById.clear();
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                ModuleObject module = list.get(index);
                modulesById.put(module.getModuleId(), module);
            }
        }
    }

    public void setStatesById(Map<String, ProductInfo> statesById) {
        this.statesById = statesById;
    }

    public Map<String, HouseProperty> getHouseProperties() {
        return houseProperties;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Map<String, List<SensorInfo>> getSensors() {
        return sensors;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public List<StatefulItem> getWidgetItems() {
        return widgetItems;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void putHouseProperty(String key, HouseProperty houseProperty) {
        houseProperties.put(key, houseProperty);
    }

    public List<UseCaseListItem> getUseCases() {
        return useCases;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setPetCode(String petCode) {
        this.petCode = petCode;
    }

    /**
     * 按值查找键（忽略大小写），找不到时返回 null
     */
    public String findKeyByValue(String value) {
        // Empty input returns null before the map is scanned.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Map<String, String> map = getVoucherIdsByModuleId();
        // The empty starting result also serves as "not found", so an entry whose key is itself
        // empty is reported as null as well.
        String result = "";
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> stringStringEntry = iterator.next();
            // Matching ignores case and stops at the first hit. HashMap iteration order is
            // unspecified, so if two module ids map to the same voucher id, either may be
            // returned. Example: with m1 mapped to V7, findKeyByValue of v7 returns m1.
            if (stringStringEntry.getValue().equalsIgnoreCase(value)) {
                result = stringStringEntry.getKey();
                break;
            }
        }
        return TextUtils.isEmpty(result) ? null : result;
    }

    public void setLastPetName(String lastPetName) {
        this.lastPetName = lastPetName;
    }

    public void putSensors(String key, List<SensorInfo> list) {
        sensors.put(key, list);
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public void setCurrentConfig(ProductInfo currentConfig) {
        this.currentConfig = currentConfig;
    }

    public void putGroupList(String name, List<String> list) {
        groupMap.put(name, list);
    }

    public Map<String, List<String>> getGroupMap() {
        return groupMap;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void putPetProperty(String key, PetProperty petProperty) {
        petProperties.put(key, petProperty);
    }

    public OnBoardDetailsData getOnBoardDetails() {
        return onBoardDetails;
    }

    public void setCurrentModule(ModuleObject currentModule) {
        this.currentModule = currentModule;
    }

    public void putPetConfig(String key, PetConfigurationPet petConfig) {
        petConfigs.put(key, petConfig);
    }

    public List<PetActivitySummary> getDevices() {
        return devices;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void putGeofences(String key, List<GeofenceEntry> list) {
        geofences.put(key, list);
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Stores the config under the petConfigs key that module maps to in voucherIdsByModuleId. It never
     * adds that mapping; if module is empty or unmapped it only logs and changes nothing.
     */
    public void setCurrentPetConfig(PetConfigurationPet petConfig, String module) {
        if (!TextUtils.isEmpty(module)) {
            String voucherId = getVoucherIdsByModuleId().get(module);
            if (!TextUtils.isEmpty(voucherId)) {
                // Passing the current pet id as module makes this the config that
                // getCurrentPetConfig returns; a petCode already cached by getPetCode is not
                // refreshed.
                getPetConfigs().put(voucherId, petConfig);
            } else {
                Log.e("AppData", "setCurrentPetConfiguration: voucherId is null");
            }
        } else {
            Log.e("AppData", "setCurrentPetConfiguration: moduleId is nul");
        }
    }

    public void putTags(String key, List<String> list) {
        tagMap.put(key, list);
    }

    public Map<String, List<GeofenceEntry>> getGeofences() {
        return geofences;
    }

    public void setOnBoardingState(PetModuleOnBoardingFragmentViewModel.PetOnBoardingState onBoardingState) {
        this.onBoardingState = onBoardingState;
    }

    public void putSecondaryHouseProperty(String key, HouseProperty houseProperty) {
        secondaryHouseProperties.put(key, houseProperty);
    }

    public Map<String, PetProperty> getPetProperties() {
        return petProperties;
    }

    public void setContextInfo(UserIdentity contextInfo) {
        this.contextInfo = contextInfo;
    }

    public void putVoucherId(String moduleId, String voucherId) {
        // setCurrentPetConfig stores nothing for a module until this mapping exists, so add the
        // mapping first; an existing mapping for the same module is replaced.
        voucherIdsByModuleId.put(moduleId, voucherId);
    }

    public Map<String, PetConfigurationPet> getPetConfigs() {
        return petConfigs;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, List<String>> getTagMap() {
        return tagMap;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getSettingValue(String key) {
        if (settingValues != null && settingValues.containsKey(key)) {
            return settingValues.get(key);
        }
        return null;
    }

    public String getCountry() {
        return country;
    }

    public void putExtraValue(String key, String value) {
        if (extraValues != null) {
            extraValues.put(key, value);
        }
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setPendingUpdate(boolean pendingUpdate) {
        this.pendingUpdate = pendingUpdate;
    }

    public String getCounty() {
        return county;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getCity() {
        return city;
    }

    public void setWidgetItems(List<StatefulItem> widgetItems) {
        this.widgetItems = widgetItems;
    }

    public String getRoomName() {
        return roomName;
    }

    public Map<String, HouseProperty> getSecondaryHouseProperties() {
        return secondaryHouseProperties;
    }

    public void setUseCases(List<UseCaseListItem> useCases) {
        this.useCases = useCases;
    }

    public ContractObject getContract() {
        return contract;
    }

    public List<NetworkTarget> getTasks() {
        return tasks;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public PolicyItemWrapper getRegionInfo() {
        return regionInfo;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setOnBoardDetails(OnBoardDetailsData onBoardDetails) {
        this.onBoardDetails = onBoardDetails;
    }

    public ModuleObject getModule(String key) {
        // Returns null for an unknown id, and for every id after setModules has been given a null
        // or empty list.
        return modulesById.get(key);
    }

    public String getWebsite() {
        return website;
    }

    public void setDevices(List<PetActivitySummary> devices) {
        this.devices = devices;
    }

    public String getFax() {
        return fax;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public List<ModuleObject> getSortedModules() {
        // Copies the values into a new list, so sorting or editing the result leaves modulesById
        // untouched.
        ArrayList<ModuleObject> list = new ArrayList<>(modulesById.values());
        Collections.sort(list, (obj1,obj2) -> {
            if (obj1 == null || obj2 == null || obj1.getModuleId() == null || obj2.getModuleId() == null) {
                return 0;
            }
            // Uses plain case-sensitive String order, character by character: ids m10 and m2 sort
            // as m10 then m2, and uppercase letters come before lowercase. A null module or null
            // id compares equal to every other element.
            return obj1.getModuleId().compareTo(obj2.getModuleId());
        });
        return list;
    }

    public NetworkTarget getActiveTask() {
        return activeTask;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public Map<String, ProductInfo> getStatesById() {
        return statesById;
    }

    public NotificationInfo getAuthInfo() {
        return authInfo;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNickname() {
        return nickname;
    }

    public List<ContractObject> getContracts() {
        return contracts;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public AppData() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AppData(Parcel) field for field; adding or
        // moving one write without the matching read shifts every value after it.
        dest.writeParcelable(this.contextInfo, flags);
        // Each boolean is written as one byte, 1 for true and 0 for false, and is read back with
        // any non-zero byte meaning true.
        dest.writeByte(this.ready ? (byte) 1 : (byte) 0);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.userId);
        dest.writeString(this.deviceId);
        dest.writeString(this.homeId);
        dest.writeString(this.serialNumber);
        dest.writeString(this.roomName);
        dest.writeByte(this.confirmed ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.authInfo, flags);
        dest.writeParcelable(this.locationData, flags);
        dest.writeParcelable(this.regionInfo, flags);
        dest.writeStringList(this.labels);
        dest.writeString(this.ownerName);
        dest.writeString(this.accountEmail);
        dest.writeByte(this.dirty ? (byte) 1 : (byte) 0);
        dest.writeString(this.petId);
        dest.writeString(this.sessionId);
        dest.writeString(this.moduleTitle);
        dest.writeParcelable(this.currentConfig, flags);
        dest.writeByte(this.pendingUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.petCode);
        dest.writeString(this.regionCode);
        dest.writeString(this.lastPetName);
        dest.writeByte(this.shared ? (byte) 1 : (byte) 0);
        // Paired with createTypedArrayList and NetworkTarget.CREATOR on the read side, since
        // writeTypedList writes the elements without their class names.
        dest.writeTypedList(this.tasks);
        dest.writeParcelable(this.activeTask, flags);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.zipCode);
        dest.writeCharArray(this.secret);
        dest.writeString(this.nickname);
        dest.writeString(this.streetAddress);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.county);
        dest.writeString(this.mobile);
        dest.writeString(this.fax);
        dest.writeString(this.website);
    }

    public FormContext getLocationData() {
        return locationData;
    }

    public String getRegionCode() {
        return regionCode;
    }

    protected AppData(Parcel in) {
        // Sets the same starting values as the field initializers, so the flags, the maps and the
        // task list begin as in a fresh object. None of the maps is read from the parcel, so they
        // stay empty.
        this.ready = true;
        this.active = true;
        this.statesById = new HashMap<>();
        this.modulesById = new HashMap<>();
        this.dirty = false;
        this.tagMap = new HashMap<>();
        this.groupMap = new HashMap<>();
        this.lastPetName = null;
        this.petProperties = new HashMap<>();
        this.houseProperties = new HashMap<>();
        this.secondaryHouseProperties = new HashMap<>();
        this.voucherIdsByModuleId = new HashMap<>();
        this.petConfigs = new HashMap<>();
        this.geofences = new HashMap<>();
        this.sensors = new HashMap<>();
        this.tasks = new ArrayList<>();
        this.extraValues = new HashMap<>();
        this.settingValues = new HashMap<>();
        // Each Parcelable is read with its declared type's class loader so the concrete class can
        // be found while unparcelling.
        this.contextInfo = in.readParcelable(UserIdentity.class.getClassLoader());
        this.ready = in.readByte() != 0;
        this.active = in.readByte() != 0;
        this.userId = in.readString();
        this.deviceId = in.readString();
        this.homeId = in.readString();
        this.serialNumber = in.readString();
        this.roomName = in.readString();
        this.confirmed = in.readByte() != 0;
        this.authInfo = in.readParcelable(NotificationInfo.class.getClassLoader());
        this.locationData = in.readParcelable(FormContext.class.getClassLoader());
        this.regionInfo = in.readParcelable(PolicyItemWrapper.class.getClassLoader());
        // Pairs with writeStringList, so a list written as null comes back null.
        this.labels = in.createStringArrayList();
        this.ownerName = in.readString();
        this.accountEmail = in.readString();
        this.dirty = in.readByte() != 0;
        this.petId = in.readString();
        this.sessionId = in.readString();
        this.moduleTitle = in.readString();
        this.currentConfig = in.readParcelable(ProductInfo.class.getClassLoader());
        this.pendingUpdate = in.readByte() != 0;
        this.petCode = in.readString();
        this.regionCode = in.readString();
        this.lastPetName = in.readString();
        this.shared = in.readByte() != 0;
        // Replaces the empty list set above with the list read from the parcel.
        this.tasks = in.createTypedArrayList(NetworkTarget.CREATOR);
        this.activeTask = in.readParcelable(NetworkTarget.class.getClassLoader());
        this.phone = in.readString();
        this.address = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.zipCode = in.readString();
        this.secret = in.createCharArray();
        this.nickname = in.readString();
        this.streetAddress = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.county = in.readString();
        this.mobile = in.readString();
        this.fax = in.readString();
        this.website = in.readString();
    }

    /**
     * Parcelable requires this: Android uses it to rebuild an AppData from a parcel and to
     * allocate arrays of AppData.
     */
    public static final Parcelable.Creator<AppData> CREATOR = new Parcelable.Creator<AppData>() {
        @Override
        public AppData createFromParcel(Parcel source) {
            return new AppData(source);
        }

        @Override
        public AppData[] newArray(int size) {
            return new AppData[size];
        }
    };
}
