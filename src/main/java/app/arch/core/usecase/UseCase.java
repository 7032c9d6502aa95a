package app.arch.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/**
 * Base of use cases and loaders. A subclass builds its observable in one of the hooks
 * {@link #buildObservable}, {@link #buildUseCaseObservable}, {@link #createObservable} or
 * {@link #load}, each of which defaults to the next; the observable is subscribed on the first
 * scheduler given and observed on the second.
 */
public abstract class UseCase<T> {

    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;

    public UseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    protected Observable<T> buildObservable(Bundle params) {
        return buildUseCaseObservable(params);
    }

    protected Observable<T> buildUseCaseObservable(Bundle params) {
        return createObservable(params);
    }

    protected Observable<T> createObservable(Bundle params) {
        return load(params);
    }

    protected Observable<T> load(Bundle params) {
        throw new UnsupportedOperationException(getClass().getName() + " builds no observable");
    }

    public Scheduler getObserveScheduler() {
        return observeScheduler;
    }

    /**
     * The use case's observable for the given params, on the use case's schedulers.
     */
    public Observable<T> observe(Bundle params) {
        return buildObservable(params).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public void execute(Observer<? super T> observer) {
        observe(null).subscribe(observer);
    }
}
