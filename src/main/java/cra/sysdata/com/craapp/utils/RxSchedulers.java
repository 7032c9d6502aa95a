/*
 * Applies a use case's scheduler to an Observable for both subscription and observation. A null
 * observable or use case leaves it unchanged.
 */
package cra.sysdata.com.craapp.utils;

import cra.sysdata.com.craapp.usecase.BaseUseCase;

import io.reactivex.Observable;

public class RxSchedulers {

    public static <T> Observable<T> applySchedulers(Observable<T> observable, BaseUseCase useCase) {
        if (observable == null || useCase == null) {
            return observable;
        }
        return observable.subscribeOn(useCase.getScheduler())
                .observeOn(useCase.getScheduler());
    }
}
