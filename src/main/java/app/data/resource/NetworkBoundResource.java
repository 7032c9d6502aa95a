/*
 * Combines a local cache with a network fetch and reports progress as Resource values with a
 * loading, success or failed status. In the LiveData path, init posts loading, then the first
 * cached value decides through shouldFetch whether to keep serving the cache or to call the
 * network. A network result is either saved and read back from the cache, or posted as it is; a
 * failure posts the cached data with the error. The nested Builder fills a ResourceController,
 * whose build makes the same choice as an RxJava Observable instead of LiveData. The result
 * mediator is the one piece of state every LiveData step shares, and sources are detached before
 * each decision so one emission triggers it only once.
 */
package app.data.resource;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;

public abstract class NetworkBoundResource<ResultType> {

    /**
     * Every LiveData step writes here with setValue, which LiveData only allows on the main
     * thread.
     */
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    /**
     * Passing false delays init, which calls the abstract loadFromDb, until the subclass is ready;
     * ResourceController always passes false.
     */
    public NetworkBoundResource(boolean initNow){
        if(initNow){
            init();
        }
    }

    protected abstract void saveCallResult(ResultType item);

    protected abstract boolean shouldFetch(ResultType data);

    protected abstract boolean shouldPersist(ResultType data);

    protected abstract LiveData<ResultType> loadFromDb();
    protected abstract LiveData<Resource<ResultType>> createCall();
    protected void onFetchFailed(){

    }

    /**
     * Posts loading with no data first, then waits for the first cached value.
     */
    protected  void init(){

        result.setValue(Resource.loading(null));

        final LiveData<ResultType> dbSource = loadFromDb();
        // Only the first cached value reaches handleDbResult, because that method detaches
        // dbSource straight away.
        result.addSource(dbSource,data ->handleDbResult(dbSource,data));
    }

    /**
     * Reattaching dbSource makes observers see loading together with the cached data while the
     * call runs.
     */
    private void fetchFromNetwork(LiveData<ResultType> dbSource){

        LiveData<Resource<ResultType>> apiResponse = createCall();
        // we re-attach dbSource as a new source,
        // it will dispatch its latest value quickly
        result.addSource(dbSource, resultTypeValue -> postLoading(resultTypeValue));

        result.addSource(apiResponse, response -> handleFetchResult(apiResponse, dbSource,response ));

    }
    private void postLoading(ResultType value){
        this.result.setValue(Resource.loading(value));
    }
    /**
     * For a FAILED response with message "timeout", onFetchFailed runs, dbSource is reattached,
     * and each cached value is posted as FAILED with "timeout" and that data.
     */
    private void handleFetchResult(LiveData<Resource<ResultType>> apiResponse, LiveData<ResultType> dbSource,Resource<ResultType> response ){

        // Detaching both sources before branching stops a later cached value from posting loading
        // over the final result.
        this.result.removeSource(apiResponse);
        this.result.removeSource(dbSource);
        if (response.status == Resource.ResourceStatus.SUCCESS) {
            if(shouldPersist(response.data))
                saveAndReload(response);
            else{
                result.setValue(Resource.success(response.data));
            }
        } else {
            onFetchFailed();
            result.addSource(dbSource, newData ->postFetchError(response,newData ));
        }
    }

    /**
     * Removing dbSource first makes shouldFetch run once, on the first value only.
     */
    private void handleDbResult(LiveData<ResultType> dbSource,ResultType data){
        result.removeSource(dbSource);
        if (shouldFetch(data)) {
            fetchFromNetwork(dbSource);
        } else {
            // LiveData replays the latest value on attach, so success is posted at once and again
            // on each later cache change.
            result.addSource(dbSource, newData -> postCachedResult(newData));
        }
    }
    private void postCachedResult(ResultType newData){
        result.setValue(Resource.success(newData));
    }

    private void postFetchError(Resource<ResultType> response,ResultType newData){
        // The message comes from the network response and the data from the cache.
        result.setValue(Resource.errorWithData(response.message.toString(),newData, new Exception("db fetch failed")));
    }

    private  void postSuccess(ResultType newData){
        result.setValue(Resource.success(newData));
    }
    private  void saveFetchResult(Resource<ResultType> response )throws Exception{

        saveCallResult(response.data);
    }

    private  void reloadAfterSave(Resource<ResultType> response )throws Exception{

        // Each reload gets a new LiveData from loadFromDb that is never removed, so later cache
        // changes keep posting success.
        result.addSource(loadFromDb(), resultTypeValue -> postSuccess(resultTypeValue));

    }

    /**
     * Observable.just emits the single response on subscribe. Save and reload therefore run in
     * order on the calling thread before subscribe returns. An exception from saving stops the
     * chain before the reload.
     */
    private void saveAndReload(Resource<ResultType> response){
        Observable<Resource<ResultType>> stream =  Observable.just(response);

        stream
                .doOnNext(resource -> saveFetchResult(resource))
                .doOnNext(resource -> reloadAfterSave(resource))
                .subscribe();

    }

    /**
     * Each method stores one part in the controller and returns the builder for chaining; calling
     * a method again replaces the earlier value. The controller holds every part weakly, so a
     * lambda with no other strong reference may be cleared. build reads the sources at call time,
     * while save callbacks and predicates are read again as values arrive.
     */
    public static final class Builder<ResultType> {
        public interface SaveCallback<ResultType>{
            void save(ResultType data);
        }
        public interface Predicate<ResultType>{
            boolean test(ResultType data);
        }

        public interface NetworkSource<ResultType>{
           Observable<Resource<ResultType>> load();
        }
        public interface DbSource<ResultType>{
            Observable<ResultType> load();
        }
        ResourceController<ResultType> controller = new ResourceController<>();

        public  Builder<ResultType> fromNetwork(NetworkSource<ResultType> source){

            this.controller.setNetworkSource(source);
            return this;
        }
        public  Builder<ResultType> fromDb(DbSource<ResultType> source){

            this.controller.setDbLoader(source);
            return this;
        }
        public  Builder<ResultType> fromFallback(NetworkSource<ResultType> source){

           this.controller.setFallbackSource(source);
           return this;
        }
        public  Builder<ResultType> saveTo(SaveCallback<ResultType> callback){
            this.controller.setSaveCallback(callback);
            return this;
        }
        public  Builder<ResultType> fetchWhen(Predicate<ResultType> predicate){
            this.controller.setShouldFetch(predicate);
            return this;
        }
        public  Builder<ResultType> persistWhen(Predicate<ResultType> predicate){
            this.controller.setShouldPersist(predicate);
            return this;
        }
        public  Builder<ResultType> continueWhen(Predicate<ResultType> predicate){
            this.controller.setContinueCheck(predicate);
            return this;
        }
        /**
         * Each call subscribes to no source itself; it returns a new Observable built from the
         * parts set so far.
         */
        public Observable<Resource<ResultType>> build(){
            return controller.build();
        }
    }


    //used internally by the NetworkBound builder
    //handles the flow to respond to the constraint check and fallback source values
    public static final class ResourceController<ResultType> extends NetworkBoundResource<ResultType>{
        /**
         * Every field is a weak reference. A null field or a cleared reference is treated as if
         * that part was never set, and the step that needs it is skipped.
         */
        WeakReference<Builder.SaveCallback<ResultType>> saveCallback;

        WeakReference<Builder.DbSource<ResultType>> dbLoader;

        WeakReference<Builder.NetworkSource<ResultType>> networkSource;

        WeakReference<Builder.NetworkSource<ResultType>> fallbackSource;

        WeakReference<Builder.Predicate<ResultType>> shouldFetchPredicate;

        WeakReference<Builder.Predicate<ResultType>> shouldPersistPredicate;

        WeakReference<Builder.Predicate<ResultType>> continueCheck;

        /**
         * Passing false means the LiveData init path never runs for a controller made by the
         * builder.
         */
        ResourceController(){
            super(false);

        }

        /**
         * Saves a network item only when both the persist predicate and the save callback are
         * present and the predicate accepts response.data. An exception thrown here becomes a
         * stream error.
         */
        private  void persistResult(Resource<ResultType> response )throws Exception{

            if(shouldPersistPredicate != null && shouldPersistPredicate.get() != null){
                boolean persist = shouldPersistPredicate.get().test(response.data);
                if(saveCallback != null && saveCallback.get() != null && persist)
                    saveCallback.get().save(response.data);

            }

        }

        /**
         * Applies the same rule as persistResult to items from the fallback source.
         */
        private  void persistFallback(Resource<ResultType> response )throws Exception{

            if(shouldPersistPredicate != null && shouldPersistPredicate.get() != null){
                boolean persist = shouldPersistPredicate.get().test(response.data);
                if(saveCallback != null && saveCallback.get() != null && persist)
                    saveCallback.get().save(response.data);

            }

        }
        /**
         * Ignores its input and tests the continue predicate with null data. A missing predicate
         * or a thrown exception yields false, which selects the network source.
         */
        private Boolean checkContinue(Boolean in)throws Exception{
            boolean out = false;
            try{

                 out =  this.continueCheck !=  null && this.continueCheck.get() != null && this.continueCheck.get().test(null);

            }catch (Exception e){

                Log.e("NetworkBoundResourceObs", "apply: ", e );
            }
            return  out;
        }

        /**
         * If the fetch predicate is missing or rejects the cached value, that value is emitted as
         * success. Otherwise the continue check picks the source. Example: the cache emits a list,
         * fetchWhen returns true and continueWhen returns false, so the network source is used.
         */
        @SuppressWarnings("unchecked")
        private ObservableSource chooseSource(Observable<Boolean> continueStream,Observable<Resource<ResultType>> fallbackSource,Observable<Resource<ResultType>> networkSource, Object dbValue ) throws Exception {

            //the returned ObservableSource should always be of type ObservableSource<Resource<ResultType>>
            return (this.shouldFetchPredicate == null || this.shouldFetchPredicate.get() == null  || !this.shouldFetchPredicate.get().test((ResultType)dbValue))
                ? Observable.just(Resource.success((ResultType)dbValue)): continueStream.<Resource<ResultType>>flatMap(doContinue -> !doContinue ? networkSource : fallbackSource);
        }

        public void setNetworkSource(Builder.NetworkSource<ResultType> networkSource) {
            this.networkSource = new WeakReference<>(networkSource);
        }

        public void setDbLoader(Builder.DbSource<ResultType> dbLoader) {
            this.dbLoader = new WeakReference<>(dbLoader);
        }

        public void setFallbackSource(Builder.NetworkSource<ResultType> fallbackSource) {
            this.fallbackSource = new WeakReference<>(fallbackSource);
        }

        public void setSaveCallback(Builder.SaveCallback<ResultType> saveCallback) {
            this.saveCallback = new WeakReference<>(saveCallback);
        }

        public void setShouldFetch(Builder.Predicate<ResultType> shouldFetch) {
            this.shouldFetchPredicate = new WeakReference<>(shouldFetch);
        }

        public void setShouldPersist(Builder.Predicate<ResultType> shouldPersist) {
            this.shouldPersistPredicate = new WeakReference<>(shouldPersist);
        }

        /**
         * Returns null when no network source is set. postValue lets the source emit from any
         * thread.
         */
        @Override
        protected LiveData<Resource<ResultType>> createCall() {
            MutableLiveData<Resource<ResultType>> out = null;
            if(this.networkSource != null && this.networkSource.get() != null){
                out = new MutableLiveData<>();
                this.networkSource.get().load().subscribe(out::postValue);
            }
            return out;

        }

        @Override
        protected LiveData<ResultType> loadFromDb() {
            MutableLiveData<ResultType> out = null;
            if(this.dbLoader != null && this.dbLoader.get() != null){
                out = new MutableLiveData<>();
                this.dbLoader.get().load().subscribe(out::postValue);
            }
            return out;
        }

        @Override
        protected void saveCallResult(ResultType item) {
            if( this.saveCallback != null && this.saveCallback.get() != null)
                this.saveCallback.get().save(item);

        }

        /**
         * When no predicate is set the result is false, so the LiveData path never fetches.
         */
        @Override
        protected boolean shouldFetch(ResultType data) {
            return this.shouldFetchPredicate != null && this.shouldFetchPredicate.get() != null
                    ? this.shouldFetchPredicate.get().test(data) : false;
        }

        @Override
        protected boolean shouldPersist(ResultType data) {
            return this.shouldPersistPredicate != null && this.shouldPersistPredicate.get() != null
                    ? this.shouldPersistPredicate.get().test(data) : false;
        }

        public void setContinueCheck(Builder.Predicate<ResultType> continueCheck) {
            this.continueCheck = new WeakReference<>(continueCheck);
        }


        /**
         * Assembles the stream: each cached item goes through chooseSource, an empty cache goes
         * straight to the continue check, and the whole stream starts with loading.
         */
        @SuppressWarnings("unchecked")
        public  Observable<Resource<ResultType>> build(){

            // Separate empty streams stand in for each part that is not set.
            final Observable<Resource<ResultType>> emptyStream = Observable.empty();
            final Observable<Resource<ResultType>>  emptyNetworkStream = Observable.empty();
            final Observable<ResultType>  emptyDbStream = Observable.empty();
            //streams
            final Observable<ResultType> dbSource = dbLoader != null &&  dbLoader.get() != null
                    ? dbLoader.get().load() : emptyDbStream;

            // Each network item passes through persistResult before it is emitted.
            final Observable<Resource<ResultType>> networkSource = this.networkSource != null &&  this.networkSource.get() != null
                    ? this.networkSource.get().load().doOnNext(resource -> persistResult(resource)) : emptyNetworkStream;

            // A fallback that is unset or emits nothing yields a single success with null data.
            final Observable<Resource<ResultType>> fallbackSource =
                    (this.fallbackSource != null &&  this.fallbackSource.get() != null
                    ? this.fallbackSource.get().load().doOnNext(resource-> persistFallback(resource)) : emptyStream)
                    .switchIfEmpty(Observable.just(Resource.success(null)));

            Observable<Resource<ResultType>> networkSourceOrDefault = networkSource.switchIfEmpty(Observable.just(Resource.success(null)));

            // map runs on each subscription, so the continue predicate is tested again every time
            // the stream is subscribed.
            final Observable<Boolean> continueCheckStream = Observable.just(false).map(in -> checkContinue(in));

            // Example: the cache emits nothing and continueWhen is unset, so checkContinue gives
            // false and the network is used. If the network is also empty, the output is
            // loading(null) followed by success(null).
            Observable<Resource<ResultType>> out = dbSource
                    .<Resource<ResultType>>flatMap(item -> chooseSource(continueCheckStream,fallbackSource,networkSourceOrDefault,item))
                    .switchIfEmpty(continueCheckStream.<Resource<ResultType>>flatMap(doContinue -> !doContinue ? networkSourceOrDefault : fallbackSource))
                    ;

            // Any error ends the stream with one FAILED resource carrying the message "error" and
            // the throwable.
            out = Observable.concat(Observable.just(Resource.<ResultType>loading(null)),out)
                    .onErrorReturn(error -> Resource.errorWithData("error",null,error));


            return out;
        }
    }
}
