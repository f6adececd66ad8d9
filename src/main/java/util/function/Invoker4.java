package util.function;

import core.FunctionBase;

/**
 * Four-argument function. Arguments and result are typed only as Object.
 */
public interface Invoker4 extends FunctionBase {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
