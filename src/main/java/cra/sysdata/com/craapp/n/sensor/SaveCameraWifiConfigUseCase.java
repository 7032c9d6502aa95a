/*
 * Sends a room's camera Wi-Fi settings through HomeBoxRepository.updateRoom and maps each response
 * to a Resource of UpdateRoomComplete. buildArguments packs six strings, and buildObservable reads
 * them back, using the session's pet id when the module id is empty. resolveResult then classifies
 * every response, first through the base class's handleError and then by the web-service result
 * code.
 */
package cra.sysdata.com.craapp.n.sensor;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extmodule_network_cra.cra.UpdateRoomComplete;
import com.zennevia.extmodule_network_cra.cra.WsResult;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.data.resource.Resource;

/**
 * Use case to send the camera Wi-Fi configuration of a room
 */
public class SaveCameraWifiConfigUseCase extends BaseUseCase<Resource<UpdateRoomComplete>> {

    public SaveCameraWifiConfigUseCase(final Scheduler subscribeOnScheduler, final Scheduler observeScheduler) {
        super(subscribeOnScheduler, observeScheduler);
    }

    /**
     * Cases: SUCCESS with result code OK gives success. SUCCESS with missing data, result or code,
     * or with any other code, gives errorWithData, which keeps the data, message and throwable.
     * FAILED gives an error with the data dropped. Any other status goes through copyWith with
     * null data. An exception thrown here reaches subscribers as an Rx error through map.
     */
    private Resource resolveResult(final Resource input) throws Exception {
        // handle usual errors, in case there are any
        final Resource handledErrorResource = super.handleError(input);
        // handle specific errors, taking in account the own business logic
        if (handledErrorResource.status == Resource.ResourceStatus.SUCCESS) {
            final UpdateRoomComplete data = (UpdateRoomComplete) handledErrorResource.data;
            // resolve success
            final boolean success;
            if (data != null && data.getResult() != null && data.getResult().getResultCode() != null &&
                    WsResult.ResultEnum.OK.equals(data.getResult().getResultCode())) {
                success = true;
            } else {
                success = false;
            }

            if (success) {
                return Resource.success(data);
            } else {
                return Resource.errorWithData(handledErrorResource.message, data, handledErrorResource.throwable);
            }
        } else if (handledErrorResource.status == Resource.ResourceStatus.FAILED) {
            return Resource.errorWithData(handledErrorResource.message, null, handledErrorResource.throwable);
        } else {
            return Resource.copyWith(handledErrorResource, null);
        }
    }

    public static Bundle buildArguments(final String configurationVoucher, final String moduleId, final String ssid, final String password, final String type, final String roomName) {
        // The voucher is stored under the "DeviceId" key and the room name under "HomeboxName";
        // buildObservable reads these same keys back.
        final Bundle bundle = new Bundle(6);
        bundle.putString("SaveCameraWifiConfigDataUC.ssid", ssid);
        bundle.putString("SaveCameraWifiConfigDataUC.password", password);
        bundle.putString("SaveCameraWifiConfigDataUC.type", type);
        bundle.putString("SaveCameraWifiConfigDataUC.DeviceId", configurationVoucher);
        bundle.putString("SaveCameraWifiConfigDataUC.ModuleId", moduleId);
        bundle.putString("SaveCameraWifiConfigDataUC.HomeboxName", roomName);
        return bundle;
    }

    @Override
    protected Observable<Resource<UpdateRoomComplete>> buildObservable(final Bundle arguments) {
        final String ssid, password, type, configurationVoucher, roomName, moduleId;
        if (arguments != null) {
            ssid = arguments.getString("SaveCameraWifiConfigDataUC.ssid");
            password = arguments.getString("SaveCameraWifiConfigDataUC.password");
            type = arguments.getString("SaveCameraWifiConfigDataUC.type");
            configurationVoucher = arguments.getString("SaveCameraWifiConfigDataUC.DeviceId");
            roomName = arguments.getString("SaveCameraWifiConfigDataUC.HomeboxName");
            // Only the module id checks containsKey; the other values come back as null when their
            // key is missing.
            moduleId = arguments.containsKey("SaveCameraWifiConfigDataUC.ModuleId") ? arguments.getString("SaveCameraWifiConfigDataUC.ModuleId") : "";
        } else {
            // A null Bundle sends empty strings, and the module id then resolves to the pet id.
            ssid = "";
            password = "";
            type = "";
            configurationVoucher = "";
            roomName = "";
            moduleId = "";
        }
        final AppData appData = SessionHolder.getInstance().getSession();
        // For example, a moduleId of "" or null gives appData.getPetId(), while "m2" stays "m2".
        final String targetModuleId = TextUtils.isEmpty(moduleId) ? appData.getPetId() : moduleId;
        return HomeBoxRepository.getInstance()
                .updateRoom(configurationVoucher, targetModuleId, ssid, password, type, roomName)
                .map(this::resolveResult);
    }
}
