/*
 * Kotlin function type with two arguments and an Object result.
 */
package util.function;

import kotlin.Function;

public interface Finder extends Function {
    Object invoke(Object first, Object second);
}
