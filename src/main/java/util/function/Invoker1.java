/*
 * Kotlin function type with one argument and an Object result.
 */
package util.function;

import kotlin.Function;

public interface Invoker1 extends Function {
    Object invoke(Object arg);
}
