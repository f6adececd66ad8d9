package util.function;

import core.FunctionBase;

/**
 * One-argument function. Both argument and result are typed only as Object.
 */
public interface Invoker1 extends FunctionBase {
    Object invoke(Object arg);
}
