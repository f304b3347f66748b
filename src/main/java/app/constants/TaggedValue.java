package app.constants;

public abstract class TaggedValue<T> {

    public final T value;
    public final String message;

    /**
     * Message without a value; value is always null.
     */
    public static final class Failure<T> extends TaggedValue<T> {

        public Failure(String str) {
            super(null, str);
        }
    }

    /**
     * Value without a message; message is always null.
     */
    public static final class Success<T> extends TaggedValue<T> {

        public Success(T t) {
            super(t);
        }
    }

    public TaggedValue(Object t) {
        this.value = (T) t;
        this.message = null;
    }

    public TaggedValue(Object t, String str) {
        this.value = (T) t;
        this.message = str;
    }
}
