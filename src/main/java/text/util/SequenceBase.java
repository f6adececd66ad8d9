/*
 * Abstract subclass of SequenceSupport that adds no members.
 */
package text.util;

import sequence.SequenceSupport;

public abstract class SequenceBase extends SequenceSupport {
}
