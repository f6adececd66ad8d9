/*
 * Kotlin function type with four arguments and an Object result.
 */
package util.function;

import kotlin.Function;

public interface Invoker4 extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
