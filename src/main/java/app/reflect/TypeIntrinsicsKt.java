/*
 * Checks at runtime that an object is a function of a given arity, returning it unchanged or
 * throwing a ClassCastException that names the expected function type. castToFunction takes the
 * arity from getArity when the object offers it, otherwise from which fixed-arity interface it
 * implements, and hands failures to throwCastException.
 */
package app.reflect;

import androidx.appcompat.widget.a0_2;

import app.functional.BinaryFunction;
import app.functional.Function10Args;
import app.functional.Function11Args;
import app.functional.Function12Args;
import app.functional.Function13Args;
import app.functional.Function14Args;
import app.functional.Function15Args;
import app.functional.Function16Args;
import app.functional.Function17Args;
import app.functional.Function18Args;
import app.functional.Function19Args;
import app.functional.Function20Args;
import app.functional.Function21Args;
import app.functional.Function22Args;
import app.functional.Function5Args;
import app.functional.Function6Args;
import app.functional.Function7Args;
import app.functional.Function8Args;
import app.functional.Function9Args;
import app.functional.QuaternaryFunction;
import app.functional.ResultSupplier;
import app.functional.TernaryFunction;
import app.functional.UnaryFunction;

import function.FunctionMarker;

import util.Utils;

public final class TypeIntrinsicsKt {

  public static Object castToFunction(Object obj, int arity) {
    if (obj != null) {
      // Null and objects that are not function markers skip the arity check and go straight to the
      // exception.
      if (obj instanceof FunctionMarker) {

        final int parameterCount;
        // Checked first, so a declared arity wins even over a fixed-arity interface the object
        // also implements.
        if (obj instanceof FunctionLike) {
          parameterCount = ((FunctionLike) obj).getArity();
        } else if (obj instanceof ResultSupplier) {
          parameterCount = 0;
        } else if (obj instanceof UnaryFunction) {
          parameterCount = 1;
        } else if (obj instanceof BinaryFunction) {
          parameterCount = 2;
        } else if (obj instanceof TernaryFunction) {
          parameterCount = 3;
        } else if (obj instanceof QuaternaryFunction) {
          parameterCount = 4;
        } else if (obj instanceof Function5Args) {
          parameterCount = 5;
        } else if (obj instanceof Function6Args) {
          parameterCount = 6;
        } else if (obj instanceof Function7Args) {
          parameterCount = 7;
        } else if (obj instanceof Function8Args) {
          parameterCount = 8;
        } else if (obj instanceof Function9Args) {
          parameterCount = 9;
        } else if (obj instanceof Function10Args) {
          parameterCount = 10;
        } else if (obj instanceof Function11Args) {
          parameterCount = 11;
        } else if (obj instanceof Function12Args) {
          parameterCount = 12;
        } else if (obj instanceof Function13Args) {
          parameterCount = 13;
        } else if (obj instanceof Function14Args) {
          parameterCount = 14;
        } else if (obj instanceof Function15Args) {
          parameterCount = 15;
        } else if (obj instanceof Function16Args) {
          parameterCount = 16;
        } else if (obj instanceof Function17Args) {
          parameterCount = 17;
        } else if (obj instanceof Function18Args) {
          parameterCount = 18;
        } else if (obj instanceof Function19Args) {
          parameterCount = 19;
        } else if (obj instanceof Function20Args) {
          parameterCount = 20;
        } else if (obj instanceof Function21Args) {
          parameterCount = 21;
        } else if (obj instanceof Function22Args) {
          parameterCount = 22;
        } else {
          // A function marker with no recognised interface gets -1, so it matches no arity of 0 or
          // more.
          parameterCount = -1;
        }


        // Example: a BinaryFunction checked for arity 3 gives parameterCount 2, fails here, and
        // throws naming kotlin.jvm.functions.Function3.
        if (parameterCount == arity) {
          return obj;
        }
      }
    }

    throwCastException(obj, new StringBuilder().append("kotlin.jvm.functions.Function").append(arity).toString());
    // Never reached, since throwCastException always throws; it only ends the method for the
    // compiler.
    throw null;
  }

  public static void throwCastException(Object obj, String className) {
    String objClassName;
    if (obj == null) {
      // A null object is reported by the word null instead of a class name.
      objClassName = "null";
    } else {
      objClassName = obj.getClass().getName();
    }
    ClassCastException classCastException = new ClassCastException(a0_2.g(objClassName, " cannot be cast to ", className));
    Utils.sanitizeStackTrace(classCastException, TypeIntrinsicsKt.class.getName());
    throw classCastException;
  }
}
