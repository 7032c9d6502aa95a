package mvvm.arch.core.action;

import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.arch.core.usecase.UseCase;
import app.data.resource.Resource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Command of a view model: runs a use case class (one with a (subscribe, observe) Scheduler
 * constructor) and hands each result, through its mapper, to the bound LiveData; a failure arrives
 * as an error resource. Loading resources come only from use cases that emit them.
 */
public final class ActionRegistry {

    /**
     * Turns a result of the use case into the value set on a LiveData.
     */
    public interface ActionMapper<I, O> {
        O map(I input);
    }

    public interface Mapper<I, O> extends ActionMapper<I, O> {
    }

    /**
     * Mapper taking the Resource a use case emits; lets a lambda given to a raw Builder read it.
     */
    public interface ResourceMapper extends ActionMapper<Resource, Object> {
    }

    private final Class<?> useCaseClass;
    private final List<MutableLiveData> liveDatas;
    private final List<ActionMapper> mappers;

    private ActionRegistry(Builder builder) {
        this.useCaseClass = builder.useCaseClass;
        this.liveDatas = new ArrayList<>(builder.liveDatas);
        this.mappers = new ArrayList<>(builder.mappers);
    }

    public static <U> Builder builder(Class<U> useCaseClass) {
        return new Builder<>(useCaseClass);
    }

    public static <U> Builder create(Class<U> useCaseClass) {
        return builder(useCaseClass);
    }

    public static <U> Builder forClass(Class<U> useCaseClass) {
        return builder(useCaseClass);
    }

    public static <U> Builder forUseCase(Class<U> useCaseClass) {
        return builder(useCaseClass);
    }

    public static <U> Builder newBuilder(Class<U> useCaseClass) {
        return builder(useCaseClass);
    }

    public static <U> Builder of(Class<U> useCaseClass) {
        return builder(useCaseClass);
    }

    public static <U> Builder register(Class<U> useCaseClass) {
        return builder(useCaseClass);
    }

    /**
     * Runs the use case with the given params; the returned Disposable stops it.
     */
    @SuppressWarnings("unchecked")
    public Disposable execute(Bundle params) {
        try {
            UseCase<Object> useCase = (UseCase<Object>) useCaseClass
                    .getConstructor(io.reactivex.Scheduler.class, io.reactivex.Scheduler.class)
                    .newInstance(Schedulers.io(), AndroidSchedulers.mainThread());
            return useCase.observe(params).subscribe(this::publish,
                    throwable -> publish(Resource.error(throwable.getMessage(), throwable)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + useCaseClass.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private void publish(Object result) {
        for (int i = 0; i < liveDatas.size(); i++) {
            Object value = mappers.get(i) != null ? mappers.get(i).map(result) : result;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveDatas.get(i).setValue(value);
            } else {
                liveDatas.get(i).postValue(value);
            }
        }
    }

    /**
     * O is the type of the bound LiveData, I the type the use case emits, D the data of O.
     */
    public static final class Builder<O, I, D> {
        private final Class<?> useCaseClass;
        private final List<MutableLiveData> liveDatas = new ArrayList<>();
        private final List<ActionMapper> mappers = new ArrayList<>();

        private Builder(Class<?> useCaseClass) {
            this.useCaseClass = useCaseClass;
        }

        /**
         * Sends the use case results, mapped by the mapper, to the LiveData.
         */
        public Builder<O, I, D> bindTo(MutableLiveData<O> liveData, ActionMapper<I, ?> mapper) {
            liveDatas.add(liveData);
            mappers.add(mapper);
            return this;
        }

        public Builder<O, I, D> bind(MutableLiveData liveData, ActionMapper mapper) {
            liveDatas.add(liveData);
            mappers.add(mapper);
            return this;
        }

        public Builder<O, I, D> bind(MutableLiveData liveData, ResourceMapper mapper) {
            return bind(liveData, (ActionMapper) mapper);
        }

        public Builder<O, I, D> register(MutableLiveData liveData, ActionMapper mapper) {
            return bind(liveData, mapper);
        }

        public Builder<O, I, D> register(MutableLiveData liveData, ResourceMapper mapper) {
            return bind(liveData, (ActionMapper) mapper);
        }

        public Builder<O, I, D> addMapping(MutableLiveData liveData, ActionMapper mapper) {
            return bind(liveData, mapper);
        }

        public Builder<O, I, D> addMapping(MutableLiveData liveData, ResourceMapper mapper) {
            return bind(liveData, (ActionMapper) mapper);
        }

        public ActionRegistry build() {
            return new ActionRegistry(this);
        }
    }
}
