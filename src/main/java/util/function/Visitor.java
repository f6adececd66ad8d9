package util.function;

import kotlin.Function;

/**
 * Declares no methods of its own, only the Function type.
 */
public interface Visitor extends Function {
}
