package util.function;

import core.FunctionBase;

/**
 * Three-argument function. Arguments and result are typed only as Object.
 */
public interface Invoker3 extends FunctionBase {
    Object invoke(Object first, Object second, Object third);
}
