package app.arch.core.usecase;

import io.reactivex.Scheduler;

/**
 * Use case that builds its observable in buildUseCaseObservable.
 */
public abstract class ObservableUseCase<T> extends UseCase<T> {

    public ObservableUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }
}
