package app.arch.core.usecase;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for a use case result: subclasses override onNext and, when they care, onError.
 * Errors not handled by a subclass are logged.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        org.slf4j.LoggerFactory.getLogger(getClass()).error("use case failed", e);
    }

    @Override
    public void onComplete() {
    }
}
