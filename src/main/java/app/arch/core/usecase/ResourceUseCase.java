package app.arch.core.usecase;

import io.reactivex.Scheduler;

/**
 * Use case emitting Resource values, built in buildUseCaseObservable.
 */
public abstract class ResourceUseCase<T> extends UseCase<T> {

    public ResourceUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }
}
