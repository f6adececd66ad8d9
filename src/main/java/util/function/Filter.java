package util.function;

import kotlin.Function;

/**
 * Declares no methods of its own, only the FunctionBase type.
 */
public interface Filter extends Function {
}
