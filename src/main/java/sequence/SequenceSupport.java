package sequence;

/**
 * Empty base class for sequence types.
 */
public abstract class SequenceSupport {
}
