package app.constants;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TaggedValue<T> {

    public final T value;
    public final String tag;

    /**
     * Tag without a value; value is always null.
     */
    public static final class TagOnly<T> extends TaggedValue<T> {

        public TagOnly(String str) {
            super(null, str, null);
        }
    }

    /**
     * Value without a tag; tag is always null.
     */
    public static final class Untagged<T> extends TaggedValue<T> {

        public Untagged(T t) {
            super(t);
        }
    }

    public TaggedValue(Object t) {
        this.value = (T) t;
        this.tag = null;
    }

    public TaggedValue(Object t, String str, DefaultConstructorMarker marker) {
        this.value = (T) t;
        this.tag = str;
    }
}
