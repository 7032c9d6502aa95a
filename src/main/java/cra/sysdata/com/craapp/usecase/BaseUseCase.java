/*
 * Shared base for the use cases in these packages. Its default buildObservable yields null, and it
 * offers two helpers. One sorts products into completed and pending buckets for the session's
 * current pet id. The other, handleError, lets subclasses swap a failed resource's raw message for
 * a user-facing one. Both helpers read process-wide singletons, so the session holder and
 * application must be set up first.
 */
package cra.sysdata.com.craapp.usecase;

import android.os.Bundle;

import app.data.resource.Resource;
import app.data.resource.Resource.Label;
import app.data.resource.Resource.ResourceStatus;
import app.arch.core.usecase.UseCase;
import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.models.ErrorItem;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.repository.SystemRepository;
import cra.sysdata.com.craapp.network.model.Product;
import cra.sysdata.com.craapp.utils.ModuleHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import it.allianz.mycare.R;

import java.util.Collections;
import java.util.List;

public class BaseUseCase<T> extends UseCase<T> {
	public BaseUseCase( Scheduler subscribeScheduler, Scheduler observeScheduler ) {
		super( subscribeScheduler, observeScheduler );
	}

	@Override
	protected Observable<T> buildObservable( Bundle params ) {
		return null;
	}

	/**
	 * Sorts the caller's list in place. Each product then lands in at most one bucket: completed
	 * if it matches the tag-map entry for the pet id, otherwise pending if it matches the
	 * group-map entry, otherwise it is dropped. A product matching both maps goes only to
	 * completed.
	 */
	protected ObservableSource<Resource<RequestBuckets>> buildClaimsSummary( List<Product> products ) {
		RequestBuckets buckets = new RequestBuckets();
		AppData session = SessionHolder.getInstance().getSession();

		String searchText = session.getPetId();
		Collections.sort( products );

		for ( Product it : products ) {
			if ( ModuleHelper.containsAnyCode( session.getTagMap().get( searchText ), it ) ) {
				buckets.addCompletedItem( it );
			}
			else if ( ModuleHelper.hasMatchingCode( session.getGroupMap().get( searchText ), it ) ) {
				buckets.addPendingItem( it );
			}
		}

		buckets.setBusy( session.isPremiumContract() );
		buckets.setSearchText( searchText );

		return Observable.just( Resource.success( buckets ) );
	}

	/**
	 * Null or non-failed resources pass through unchanged. A failed one is rebuilt with its data
	 * and throwable kept. Its message comes from the cached entry keyed by the old message, or
	 * from the generic error string when there is no entry, and the same text becomes its label.
	 */
	public <T> Resource<T> handleError( Resource<T> resource ) {
		if ( resource == null || resource.status != ResourceStatus.FAILED ) {
			return resource;
		}

		// Replace the raw error with the cached user-facing message, if any
		ErrorItem item = SystemRepository.getInstance().getCachedMessage( resource.message );
		String message = MainApplication.getInstance().getString( R.string.common_error_message );
		if ( item != null ) {
			message = item.getValue();
		}

		resource = Resource.errorWithData( message, resource.data, resource.throwable );
		resource.label = new Label( message );

		return resource;
	}
}
