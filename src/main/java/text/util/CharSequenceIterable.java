/*
 * Kotlin Sequence over a non-null input that stores start, limit and finder; each iterator() call
 * returns a fresh SequenceIterator built from this object, and the input is null-checked at
 * construction.
 */
package text.util;

import util.function.Finder;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

public final class CharSequenceIterable implements Sequence {
    public final CharSequence input;
    public final int start;
    public final int limit;
    public final Finder finder;

    public CharSequenceIterable(CharSequence charSequence, int start, int limit, Finder finderFactory) {
        Intrinsics.checkNotNullParameter(charSequence, "input");
        this.input = charSequence;
        this.start = start;
        this.limit = limit;
        this.finder = finderFactory;
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this);
    }
}
