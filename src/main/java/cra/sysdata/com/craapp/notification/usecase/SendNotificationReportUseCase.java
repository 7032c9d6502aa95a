/*
 * Validates a notification report request taken from a Bundle and sends it to the server through
 * PetApiFacade.fetchTrackingHistory, together with the serial number and region code from the
 * current session. An invalid bundle ends as an error, while a missing serial number or a server
 * rejection is emitted as a success Resource carrying a Failed OperationStatus. Callers must
 * therefore inspect the status and not rely only on onError. Analytics events are logged before
 * the send and again when the result is mapped, and BehaviourParser receives numbered step markers
 * along the way.
 */
package cra.sysdata.com.craapp.notification.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import cra.sysdata.com.craapp.repository.PetApiFacade;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model.GenericModel;
import cra.sysdata.com.craapp.usecase.BaseUseCase;
import cra.sysdata.com.craapp.utils.BehaviourParser;
import cra.sysdata.com.craapp.utils.CrashReporter;
import cra.sysdata.com.craapp.utils.LevelAnalytics;
import cra.sysdata.com.craapp.utils.RxSchedulers;

import app.data.resource.Resource;
import app.model.parcel.OperationStatus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendNotificationReportUseCase extends BaseUseCase<Resource<GenericModel>> {

    private static final Logger logger = LoggerFactory.getLogger(SendNotificationReportUseCase.class);

    public SendNotificationReportUseCase(Scheduler threadExecutor, Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Returns true only when the bundle is non-null, SendId is non-empty and Status exactly
     * matches one of the three accepted strings. The match is case-sensitive, so "PN_READ" is
     * rejected here, even though the checks further down ignore case.
     */
    private boolean isValidReportBundle(Bundle bundle) {
        String status = bundle != null ? bundle.getString("PneSendNotificationReportUC.Bundle.Status", null) : null;
        return bundle != null &&
                !TextUtils.isEmpty(bundle.getString("PneSendNotificationReportUC.Bundle.SendId", null)) &&
                !TextUtils.isEmpty(status) &&
                ("op_delivered".equals(status) ||
                        "pn_read".equals(status) ||
                        "pn_del".equals(status));
    }

    @Override
    protected Observable<Resource<GenericModel>> buildUseCaseObservable(Bundle bundle) {
        // Failing validation returns an error Observable rather than throwing, so the subscriber
        // receives the IllegalArgumentException through onError.
        if (!isValidReportBundle(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        AppData appData = SessionHolder.getInstance().getSession();
        String sender = bundle.getString("PneSendNotificationReportUC.Bundle.Email");

        if (TextUtils.isEmpty(sender))
            sender = "";

        String label = appData.getSerialNumber();
        final String regionCode = appData.getRegionCode();
        final String sendId = bundle.getString("PneSendNotificationReportUC.Bundle.SendId");

        BehaviourParser.onBehaviourChanged("1) Before check send report " + label + " - " + sendId);
        // SendId was already checked in isValidReportBundle, so this branch is reached when the
        // session serial number is empty. No request is made; the Failed status is wrapped in a
        // success Resource, and a non-fatal is recorded.
        if (TextUtils.isEmpty(sendId) || TextUtils.isEmpty(label)) {
            logger.warn("Notification doesn't contains valid sendId. No report sent to PNE");
            CrashReporter.logNonFatal(new Throwable("Notification doesn't contains valid sendId or user is null. No report sent to PNE! "+sendId+ " - " + label));
            return Observable.just(Resource.success(OperationStatus.createFailed(GenericModel.class)));
        }

        BehaviourParser.onBehaviourChanged("2) After check send report " + label + " - " + sendId);

        final String status = bundle.getString("PneSendNotificationReportUC.Bundle.Status");
        // getLong returns 0 when the Timestamp key is absent, and that 0 is sent as it is.
        long timestamp = bundle.getLong("PneSendNotificationReportUC.Bundle.Timestamp");
        final String pnRequestId = bundle.getString("PneSendNotificationReportUC.Bundle.RequestId");

        BehaviourParser.onBehaviourChanged("3) Before real send report " + label + " - " + sendId + " - MyCare - " + status + " - " + timestamp + " - " + pnRequestId);
        // Only "op_delivered" and "pn_read" log an attempt event; a "pn_del" report is sent
        // without one.
        if (status.equalsIgnoreCase("op_delivered")) {
            LevelAnalytics.logLevelPlaceholder("NOTIFICATION_REPORT_SEND_ATTEMPT");
        } else if (status.equalsIgnoreCase("pn_read")) {
            LevelAnalytics.logLevelPlaceholder("NOTIFICATION_READ_SEND_ATTEMPT");
        }


        return RxSchedulers.applySchedulers(
                PetApiFacade.getInstance()
                        .fetchTrackingHistory("MyCare", sendId, status, timestamp, label, pnRequestId, regionCode)
                        .map(result -> {
                            BehaviourParser.onBehaviourChanged("4) After real send report "+String.valueOf(result));
                            boolean response = result.isOk();
                            // Analytics errors are caught here so they cannot turn a completed
                            // request into an error; the result is still mapped below.
                            try {
                                if (status.equalsIgnoreCase("pn_read")) {
                                    LevelAnalytics.logLevelEnd("NOTIFICATION_READ_PATH", response);
                                    if (response) {
                                        LevelAnalytics.logLevelPlaceholder("NOTIFICATION_READ_SUCCESS");
                                    } else {
                                        LevelAnalytics.logLevelPlaceholder("NOTIFICATION_READ_ERROR");
                                    }
                                } else if (status.equalsIgnoreCase("op_delivered")) {
                                    LevelAnalytics.logLevelEnd("NOTIFICATION_REPORT_PATH", response);
                                    if (response) {
                                        LevelAnalytics.logLevelPlaceholder("NOTIFICATION_REPORTED_SUCCESS");
                                    } else {
                                        LevelAnalytics.logLevelPlaceholder("NOTIFICATION_REPORTED_ERROR");
                                    }
                                }
                            }catch(Exception e){
                                logger.error("Error tracking Answers log inside Notification path", e);
                                CrashReporter.logNonFatal(new Throwable("Error tracking Answers log inside Notification path",e));
                            }

                            // A server rejection (isOk false) does not become onError; it is
                            // emitted as a success Resource with a Failed status. Errors raised by
                            // fetchTrackingHistory itself are not caught by this map and still
                            // reach onError.
                            if (response) {
                                BehaviourParser.onBehaviourChanged("5) After real send report success ");
                                return Resource.success(OperationStatus.createOk(GenericModel.class));
                            } else {
                                logger.warn(result.getResultDesc());
                                CrashReporter.logNonFatal(new Throwable("Error received by server when report was sent, sendID: "+sendId+ " , timestamp:"+timestamp+", desc : "+result.getResultDesc()));
                                BehaviourParser.onBehaviourChanged("5) After real send report error ");
                                return Resource.success(OperationStatus.createFailed(GenericModel.class));
                            }
                        }), this);
    }
}
