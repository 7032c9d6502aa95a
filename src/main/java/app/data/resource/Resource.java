/*
 * Pairs a value with a status, an optional message and throwable, and an optional label. The
 * private constructor forces creation through the factories. Each factory sets the status and
 * leaves the fields it doesn't use null. The label is the only field that can change later, and
 * copyWith keeps it.
 */
package app.data.resource;

/**
 * A generic class that holds a value with its loading status.
 * @param <T>
 */
public class Resource<T> {
    public static class Label{
        private String value;
        public Label(String value){
            this.value = value;
        }
        public String getValue(){
            return this.value;
        }
    }
    public final ResourceStatus status;
    public final T data;
    public final String message;
    public final Throwable throwable;
    public Label label;


    private Resource(ResourceStatus status, T data, String message,Throwable throwable, Label label) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.throwable = throwable;
        this.label = label;
    }

    public static <T> Resource<T> errorWithData(String message, T data, Throwable throwable) {
        return new Resource<>(ResourceStatus.FAILED, data, message,throwable,null);
    }

    public static <T> Resource<T> error(String message, Throwable throwable) {
        return errorWithData(message, null, throwable);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(ResourceStatus.RUNNING, data, null,null,null);
    }
    /**
     * Keeps the status, message, throwable and label of source and swaps only the data; for
     * example, a FAILED source with a string gives a FAILED copy holding the new data.
     */
    public static <T> Resource<T> copyWith(Resource source,T data) {
        return new Resource<>(source.status, data, source.message,source.throwable,source.label);
    }
    public static <T> Resource<T> success(T data) {
        return new Resource<>(ResourceStatus.SUCCESS, data, null,null,null);
    }

    /**
     * Returns true for RUNNING and SUCCESS, and false for FAILED or a null status.
     */
    public boolean isNotFailed(){
        return this.status != null && !this.status.equals(ResourceStatus.FAILED);
    }
    public enum ResourceStatus {RUNNING, SUCCESS, FAILED}
}
