package cra.sysdata.com.craapp.usecase3;

import android.os.Bundle;

import app.data.resource.Resource;

import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.RequestBuckets;
import cra.sysdata.com.craapp.repository.HomeBoxRepository;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ModuleListUseCase extends BaseUseCase<Resource<RequestBuckets>>
{

    /**
     * Specialized constructor to init the UseCase with two schedulers on which the Request will be processed
     * and the Response will be observed
     * @param subscribeScheduler This is the scheduler on which the Request will be processed
     * @param observeScheduler   This is the scheduler on which the Response will be observed
     */
    public ModuleListUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler)
    {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * The premium flag is read from the session each time load runs, and it selects which home
     * solutions are requested. Each emitted solutions result is expanded by buildClaimsSummary
     * into the bucket resource.
     */
    @Override
    protected Observable<Resource<RequestBuckets>> load(Bundle params)
    {
        final AppData session = SessionHolder.getInstance().getSession();
        return HomeBoxRepository.getInstance().getHomeSolutions(session.isPremiumContract())
                .flatMap(homeSolutions -> buildClaimsSummary(homeSolutions));
    }





}
