/*
 * Kotlin function type with no arguments and an Object result.
 */
package util.function;

import kotlin.Function;

public interface Invoker0 extends Function {
    Object invoke();
}
