package util.function;

import core.FunctionBase;

/**
 * Zero-argument function. Its result is typed only as Object.
 */
public interface Invoker0 extends FunctionBase {
    Object invoke();
}
