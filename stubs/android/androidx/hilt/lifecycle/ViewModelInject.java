/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's @ViewModelInject, which no served version
 * carries. It marks a view model constructor only; AppComponent builds the view models itself.
 */
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.CONSTRUCTOR)
public @interface ViewModelInject {
}
