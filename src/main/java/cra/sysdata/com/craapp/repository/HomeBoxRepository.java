/*
 * Sends home-box requests to the web API: sensor configuration, home-box Wi-Fi and room settings,
 * and sensor state, and it also reads the home-box configuration. It builds the home-module
 * product catalogue from bundled JSON assets as well. Each public network method registers one
 * private request builder as the network supplier of a new NetworkBoundResource. Each private
 * builder reads the user id from the session in SessionHolder, assembles the request body, calls
 * homeApi and maps the reply into a Resource success or errorWithData according to its WsResult.
 * Configuration replies also pass through clampThresholds, which rewrites sensor thresholds in
 * place before callers see them.
 */
package cra.sysdata.com.craapp.repository;

import com.google.gson.Gson;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigData;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigDataHome;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigDataHomeConfiguration;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigDataHomeGeneric;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationComplete;
import com.zennevia.extmodule_network_cra.cra.HomeBoxConfigurationHome;
import com.zennevia.extmodule_network_cra.cra.Security;
import com.zennevia.extmodule_network_cra.cra.SensorConfigData;
import com.zennevia.extmodule_network_cra.cra.SensorConfigDataSensor;
import com.zennevia.extmodule_network_cra.cra.SensorConfigDataSensorConfiguration;
import com.zennevia.extmodule_network_cra.cra.SensorConfigDataSensorDetail;
import com.zennevia.extmodule_network_cra.cra.SensorConfigDataSensorGeneric;
import com.zennevia.extmodule_network_cra.cra.SensorInfo;
import com.zennevia.extmodule_network_cra.cra.SensorStateRequest;
import com.zennevia.extmodule_network_cra.cra.SensorStateRequestSensor;
import com.zennevia.extmodule_network_cra.cra.SensorThreshold;
import com.zennevia.extmodule_network_cra.cra.SensorType;
import com.zennevia.extmodule_network_cra.cra.ServiceStatus;
import com.zennevia.extmodule_network_cra.cra.UpdateRoomComplete;
import com.zennevia.extmodule_network_cra.cra.UpdateSensoreStateComplete;
import com.zennevia.extmodule_network_cra.cra.Wifi;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.network.RetrofitApiProvider;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.AssetReader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.data.resource.NetworkBoundResource;
import app.data.resource.Resource;

public class HomeBoxRepository extends BaseRepository {
    private static HomeBoxRepository instance;

    private HomeBoxRepository() {
    }

    public static HomeBoxRepository getInstance() {
        if (instance == null)
            instance = new HomeBoxRepository();
        return instance;
    }

    /**
     * Detail type and generic image are always set, but the configuration is set only when a
     * threshold is given, so a null threshold leaves it unset rather than sending an empty one.
     */
    private Observable postSensorConfig(SensorThreshold threshold, SensorType sensorType, String imageId, String sensorId,
                                 String homeBoxId, String roomId) {
        // getSession() is dereferenced without a check, so a session must exist before any request
        // in this class; its user id goes into every call.
        AppData appData = SessionHolder.getInstance().getSession();

        SensorConfigData sensorConfigData = new SensorConfigData();
        SensorConfigDataSensor sensor = new SensorConfigDataSensor();

        if (threshold != null) {
            SensorConfigDataSensorConfiguration configuration = new SensorConfigDataSensorConfiguration();
            configuration.setThreshold(threshold);

            sensor.setConfiguration(configuration);
        }

        SensorConfigDataSensorDetail detail = new SensorConfigDataSensorDetail();
        detail.setType(sensorType);
        sensor.setDetail(detail);

        SensorConfigDataSensorGeneric generic = new SensorConfigDataSensorGeneric();
        generic.setImage(imageId);
        sensor.setGeneric(generic);

        sensorConfigData.setSensor(sensor);

        // Arguments are positional: after the user id come the fixed platform string, the shared
        // RetrofitApiProvider.locale and a fixed version string, then the path ids, the body and a
        // final null.
        return api.homeApi().updateSensorConfig(sensorId, appData.getUserId(), "android",
                RetrofitApiProvider.locale, "1.9.4",
                homeBoxId, roomId,
                sensorConfigData, null)
                .map(resource -> {
                    // Only an OK result becomes success. Any other result keeps the whole response
                    // as data next to the server message, so callers can still inspect it on
                    // failure. If getWsResult() or getResult() is null, the exception thrown
                    // inside map reaches subscribers as an error.
                    if (resource.getWsResult().getResult().equals(WsResult.ResultEnum.OK))
                        return Resource.success(resource);
                    return Resource.errorWithData(resource.getWsResult().getMessage(), resource, null);
                });
    }

    /**
     * The network name and the security (type plus password) are nested into Wifi inside the
     * configuration, and the room id goes into generic; both are attached to one home element,
     * which is posted for the given Wi-Fi and home-box ids.
     */
    private Observable postHomeBoxConfig(String networkName, String security, String password, String roomId,
                                  String wifiId, String homeBoxId) {
        AppData appData = SessionHolder.getInstance().getSession();

        HomeBoxConfigData HomeBoxConfigData = new HomeBoxConfigData();
        HomeBoxConfigDataHome wifiHome = new HomeBoxConfigDataHome();
        HomeBoxConfigDataHomeConfiguration wifiConfiguration = new HomeBoxConfigDataHomeConfiguration();
        HomeBoxConfigDataHomeGeneric wifiGeneric = new HomeBoxConfigDataHomeGeneric();
        Security wifiSecurity = new Security();
        Wifi wifiWifi = new Wifi();
        wifiWifi.setNetworkName(networkName);
        wifiSecurity.setType(security);
        wifiSecurity.setPassword(password);
        wifiWifi.setSecurity(wifiSecurity);
        wifiConfiguration.setWifi(wifiWifi);
        wifiHome.setConfiguration(wifiConfiguration);
        wifiGeneric.setRoomId(roomId);
        wifiHome.setGeneric(wifiGeneric);

        // The local variable has the same name as its class; Java resolves the simple name to the
        // variable here, so this call sets home on the request object built above.
        HomeBoxConfigData.setHome(wifiHome);

        return api.homeApi().updateHomeBoxConfig(appData.getUserId(), "android", RetrofitApiProvider.locale, "1.9.4",
                wifiId, homeBoxId, HomeBoxConfigData, null)
                .map(resource -> {
                    if (resource.getWsResult().getResult().equals(WsResult.ResultEnum.OK))
                        return Resource.success(resource);
                    return Resource.errorWithData(resource.getWsResult().getMessage(), resource, null);
                });
    }

    /**
     * The status is sent as sensorStatus.getValue() and the type as sensorType.toString(), so both
     * must be non-null or the request fails before it is sent.
     */
    private Observable postSensorState(ServiceStatus sensorStatus,
                                String sensorName,
                                SensorType sensorType,
                                String wifiName, String wifiId) {
        AppData appData = SessionHolder.getInstance().getSession();

        SensorStateRequest sensorStateRequest = new SensorStateRequest();
        SensorStateRequestSensor sensor = new SensorStateRequestSensor();
        sensor.setStatus(sensorStatus.getValue());
        sensor.setName(sensorName);
        sensor.setType(sensorType.toString());
        sensorStateRequest.setSensor(sensor);

        return api.homeApi().updateSensorState(appData.getUserId(), "android",
                RetrofitApiProvider.locale, "1.9.4",
                wifiName, wifiId,
                sensorStateRequest, null)
                .map(resource -> {
                    if (resource.getWsResult().getResult().equals(WsResult.ResultEnum.OK))
                        return Resource.success(resource);
                    return Resource.errorWithData(resource.getWsResult().getMessage(), resource, null);
                });
    }

    /**
     * Every reply goes through checkConfigResult, so the threshold clamping is applied inside the
     * stream before any subscriber sees the configuration.
     */
    private Observable fetchHomeBoxConfig(String email, String wifiName) {
        AppData appData = SessionHolder.getInstance().getSession();
        return api.homeApi().getHomeBoxConfiguration(appData.getUserId(), "android",
                RetrofitApiProvider.locale, "1.9.4",
                email, wifiName, null)
                .map(response -> checkConfigResult(response));
    }

    private Resource checkConfigResult(HomeBoxConfigurationComplete response) throws Exception {
        if (response.getWsResult().getResult().equals(WsResult.ResultEnum.OK)) {

            // The response object itself is mutated, so the success resource carries the adjusted
            // thresholds; non-OK replies are wrapped unchanged.
            clampThresholds(response);

            return Resource.success(response);
        } else
            return Resource.errorWithData(response.getWsResult().getMessage(), response, null);
    }

    // Keeps each sensor's min threshold within 100..3400 and its max above min and at most 3500.
    private void clampThresholds(HomeBoxConfigurationComplete response) {
        // A reply with null data, a null home, a null or empty sensor list, null entries or null
        // thresholds is skipped without changes.
        HomeBoxConfigurationHome home = null;
        if (response.getData() != null)
            home = response.getData().getHome();
        if (home != null) {
            List<SensorInfo> sensorInfos = home.getSensor();
            if (sensorInfos != null && !sensorInfos.isEmpty()) {
                for (int i = 0, c = sensorInfos.size(); i < c; i++) {
                    SensorInfo sensorInfo = sensorInfos.get(i);
                    if (sensorInfo != null) {
                        SensorThreshold threshold = sensorInfo.getThreshold();
                        if (threshold != null) {
                            Integer min = threshold.getMin();
                            // Examples: min null or 50 becomes 100, min 3450 becomes 3400, and min
                            // 500 is kept.
                            if (min == null || min < 100) {
                                threshold.setMin(100);
                            } else if (min > 3400) {
                                threshold.setMin(3400);
                            }
                            Integer max = threshold.getMax();
                            // Max is compared against the already-clamped min. When it is missing
                            // or not above min it becomes min + 100, which is at most 3500 because
                            // min is at most 3400. Example: min 3450, max 3300 gives min 3400 and
                            // then max 3500; min 200, max 150 gives max 300; max 4000 becomes
                            // 3500.
                            if (max == null || max <= threshold.getMin()) {
                                threshold.setMax(threshold.getMin() + 100);
                            } else if (max > 3500) {
                                threshold.setMax(3500);
                            }
                        }
                    }
                }
            }
        }
    }

    public Observable<Resource<UpdateRoomComplete>> updateRoomSensor(String sensorId, String homeBoxId, String roomId,
                                                              String imageId, SensorThreshold threshold,
                                                              SensorType sensorType) {
        // A new builder is made on every call, so each returned Observable describes only this one
        // request.
        NetworkBoundResource.Builder<UpdateRoomComplete> builder =
                new NetworkBoundResource.Builder<>();

        // The predicate passed to fetchWhen returns true for any data.
        builder.fetchWhen(data -> true);
        // postSensorConfig runs only when the builder invokes this supplier, not when
        // updateRoomSensor returns; the values passed in are captured by the lambda.
        builder.fromNetwork(() -> postSensorConfig(threshold, sensorType, imageId, sensorId, homeBoxId, roomId));

        return builder.build();
    }

    public Observable<Resource<UpdateRoomComplete>> updateRoom(String wifiId, String homeBoxId,
                                                        String networkName, String password,
                                                        String security, String roomId) {
        NetworkBoundResource.Builder<UpdateRoomComplete> builder =
                new NetworkBoundResource.Builder<>();

        builder.fetchWhen(data -> true);
        // The parameters are reordered into postHomeBoxConfig's order: network name, security,
        // password, room id, wifi id, home-box id.
        builder.fromNetwork(() -> postHomeBoxConfig(networkName, security, password, roomId, wifiId, homeBoxId));

        return builder.build();
    }

    public Observable<Resource<UpdateSensoreStateComplete>> updateSensorState(String sensorName,
                                                                       String deviceID,
                                                                       ServiceStatus sensorStatus,
                                                                       String wifiId,
                                                                       SensorType sensorType) {
        NetworkBoundResource.Builder<UpdateSensoreStateComplete> builder =
                new NetworkBoundResource.Builder<>();

        builder.fetchWhen(data -> true);
        builder.fromNetwork(() -> postSensorState(sensorStatus, wifiId, sensorType, sensorName, deviceID));

        return builder.build();
    }


    public Observable<Resource<HomeBoxConfigurationComplete>> fetchHomeBoxConfiguration(String email,
                                                                                 String wifiName) {
        NetworkBoundResource.Builder<HomeBoxConfigurationComplete> builder =
                new NetworkBoundResource.Builder<>();

        builder.fetchWhen(data -> true);
        // email and wifiName go straight to the configuration request; the builder receives the
        // already mapped Resource stream.
        builder.fromNetwork(() -> fetchHomeBoxConfig(email, wifiName));

        return builder.build();
    }

    /**
     * isPremium swaps only the second and third files for their home_premium variants; the other
     * four always come from the home folder. The list is built eagerly before Observable.just and
     * always has six entries in this order.
     */
    public Observable<List<Product>> getHomeSolutions(boolean isPremium) {
        List<Product> productList = new ArrayList<>();

        Product product = new Gson().fromJson(AssetReader.readAsset("module/home/moduleFirstHome_solution_assistenza_casa.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset(isPremium ? "module/home_premium/moduleHomePremium_solution_danni_ai_locali.json"
                : "module/home/moduleFirstHome_solution_danni_ai_locali.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset(isPremium ? "module/home_premium/moduleHomePremium_solution_danni_al_contenuto.json"
                : "module/home/moduleFirstHome_solution_danni_al_contenuto.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/home/moduleFirstHome_solution_elettrodomestici.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/home/moduleFirstHome_solution_furti_rapine.json"), Product.class);
        productList.add(product);
        product = new Gson().fromJson(AssetReader.readAsset("module/home/moduleFirstHome_solution_homebox.json"), Product.class);
        productList.add(product);

        return Observable.just(productList);
    }
}
