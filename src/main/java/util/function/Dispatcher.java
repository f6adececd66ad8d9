package util.function;

import core.FunctionBase;

/**
 * Declares no methods of its own, only the FunctionBase type.
 */
public interface Dispatcher extends FunctionBase {
}
