/*
 * Asks the system repository whether an app update exists and maps each emission into a parcelable
 * result. On success, an empty server message or store link is replaced by a string-resource
 * default. The session is then updated with the link and a confirmed flag that is false when the
 * update is mandatory. Failures become error resources whose message is run through handleError,
 * and any other status yields loading.
 */
package cra.sysdata.com.craapp.usecase.version;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennevia.extmodule_network_cra.cra.CheckVersion;
import com.zennevia.extmodule_network_cra.cra.CheckVersionData;

import app.data.resource.Resource;
import app.data.resource.Resource.ResourceStatus;
import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.SystemRepository;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

public class CheckVersionUseCase extends BaseUseCase<Resource<CheckVersionUseCase.CheckVersionResult>> {

	public CheckVersionUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
		super(subscribeScheduler, observeScheduler);
	}

	private Resource mapCheckVersion(Resource resource) throws Exception {
		CheckVersionUseCase.CheckVersionResult result = new CheckVersionUseCase.CheckVersionResult();
		AppData session = SessionHolder.getInstance().getSession();
		resource = handleError( resource );
		if (resource.status == ResourceStatus.SUCCESS) {
			CheckVersionData data = resource.data != null
					? ((CheckVersion) resource.data).getData()
					: null;

			// A success without a payload reports no update available and leaves the session
			// unchanged; mandatory stays false by default.
			if (data != null) {
				String message = data.getUpdateMessage();
				if (TextUtils.isEmpty(message)) {
					message = MainApplication.getInstance().getApplicationContext().getString(R.string.version_check_default_message);
				}

				String link = data.getUrlStore();
				if (TextUtils.isEmpty(link)) { link = MainApplication.getInstance().getApplicationContext().getString(R.string.version_check_default_store_link_android); }

				result.setMandatory(data.getForceUpdate());
				result.setMessage(message);
				result.setAvailable(data.getUpdateAvailable());
				result.setStoreLink(link);
				// The store link is kept in the session's room-name field, and confirmed is the
				// inverse of mandatory. For example, forceUpdate true stores confirmed false.
				session.setRoomName(link);
				session.setConfirmed( ! result.isMandatory() );
				SessionHolder.getInstance().setSession( session );
			}
			else {
				result.setAvailable(false);
			}

			return Resource.success(result);
		}
		else if (resource.status == ResourceStatus.FAILED) {
			CheckVersionUseCase.CheckVersionResult errorResult = new CheckVersionUseCase.CheckVersionResult();
			String message = resource.message;
			if (message == null) {
				message = "";
			}

			// Wraps an empty result. A null message is turned into an empty string before the
			// resource goes through handleError, and a fresh exception replaces the original
			// throwable.
			return handleError( Resource.errorWithData(message, errorResult, new Exception("Check version failed")) );
		}

		return Resource.loading(new CheckVersionUseCase.CheckVersionResult());
	}

	@Override
	protected Observable<Resource<CheckVersionResult>> buildObservable( Bundle params ) {
		return SystemRepository.getInstance()
				.getCheckVersion()
				.map(this::mapCheckVersion);
	}

	/**
	 * Parcelable carrier for the check outcome. Fields are written and read in one fixed order
	 * (link, mandatory, available, message), with each boolean as one byte. A new field must be
	 * added at the same position in both writeToParcel and the parcel constructor.
	 */
	public static final class CheckVersionResult implements Parcelable {
		private String storeLink;
		private boolean mandatory;
		private boolean available;
		private String message;

		public CheckVersionResult() { }

		public String getMessage() { return message; }
		public boolean isMandatory() { return mandatory; }
		public boolean isAvailable() { return available; }

		public void setMandatory(boolean mandatory) { this.mandatory = mandatory; }
		public void setAvailable(boolean available) { this.available = available; }
		public void setMessage(String message) { this.message = message; }
		public void setStoreLink(String storeLink) { this.storeLink = storeLink;}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString( this.storeLink );
			dest.writeByte( this.mandatory ? (byte) 1 : (byte) 0 );
			dest.writeByte( this.available ? (byte) 1 : (byte) 0 );
			dest.writeString( this.message );
		}

		protected CheckVersionResult(Parcel in) {
			this.storeLink = in.readString();
			this.mandatory = in.readByte() != 0;
			this.available = in.readByte() != 0;
			this.message = in.readString();
		}

		public static final Creator<CheckVersionResult> CREATOR = new Creator<CheckVersionResult>() {
			@Override
			public CheckVersionResult createFromParcel(Parcel source) {
				return new CheckVersionResult(source);
			}

			@Override
			public CheckVersionResult[] newArray(int size) {
				return new CheckVersionResult[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}
	}
}
