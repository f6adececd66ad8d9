package util.function;

import core.FunctionBase;

/**
 * Two-argument function. Arguments and result are typed only as Object.
 */
public interface Finder extends FunctionBase {
    Object invoke(Object first, Object second);
}
