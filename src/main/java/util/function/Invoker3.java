/*
 * Kotlin function type with three arguments and an Object result.
 */
package util.function;

import kotlin.Function;

public interface Invoker3 extends Function {
    Object invoke(Object first, Object second, Object third);
}
