package app.arch.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of use cases and loaders. A subclass builds its observable in one of the hooks
 * {@link #load}, {@link #createObservable}, {@link #buildUseCaseObservable} or
 * {@link #buildObservable}; the first one runs and each defaults to the next, so a subclass of a
 * base that overrides a later hook still gets its own earlier one called. The observable is
 * subscribed on the first scheduler given and observed on the second.
 */
public abstract class UseCase<T> {

    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    protected Observable<T> load(Bundle params) {
        return createObservable(params);
    }

    protected Observable<T> createObservable(Bundle params) {
        return buildUseCaseObservable(params);
    }

    protected Observable<T> buildUseCaseObservable(Bundle params) {
        return buildObservable(params);
    }

    protected Observable<T> buildObservable(Bundle params) {
        throw new UnsupportedOperationException(getClass().getName() + " builds no observable");
    }

    /**
     * The scheduler the work is subscribed on.
     */
    public Scheduler getScheduler() {
        return subscribeScheduler;
    }

    public Scheduler getObserveScheduler() {
        return observeScheduler;
    }

    /**
     * The use case's observable for the given params, on the use case's schedulers.
     */
    public Observable<T> observe(Bundle params) {
        return load(params).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
    }

    public void execute(Observer<? super T> observer) {
        observe(null).doOnSubscribe(disposables::add).subscribe(observer);
    }

    /**
     * Stops the executions still running.
     */
    public void dispose() {
        disposables.clear();
    }
}
