package text.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.range.IntRange;
import kotlin.Pair;

/**
 * Yields the IntRange of each piece of input between the matches the finder reports; once limit
 * (when above 0) pieces are reached, the last piece runs to the end of input.
 */
public final class SequenceIterator implements Iterator {
    public final CharSequenceIterable seq;
    // -1 = next piece not worked out yet, 0 = no more pieces, 1 = nextItem is ready.
    public int nextState = -1;
    public int currentStartIndex;
    public int nextSearchIndex;
    public IntRange nextItem;
    public int counter;

    public SequenceIterator(CharSequenceIterable seq) {
        this.seq = seq;
        // The start is clamped into 0..length. For example, a start of 10 on 4-character input
        // begins at 4.
        this.currentStartIndex = Math.max(0, Math.min(seq.start, seq.input.length()));
        this.nextSearchIndex = this.currentStartIndex;
    }

    private void calcNext() {
        // A search index of -1 was set after the last piece, so every later call reports the end.
        if (this.nextSearchIndex < 0) {
            this.nextState = 0;
            this.nextItem = null;
            return;
        }
        int length = this.seq.input.length();
        Pair match = null;
        // Past the piece limit or the end of input, or with no further match, the rest of input is
        // the last piece and a search index of -1 ends the iteration.
        if (!(this.seq.limit > 0 && ++this.counter >= this.seq.limit) && this.nextSearchIndex <= length) {
            // finder receives the input and the search index and returns Pair(match index, match
            // length), or null when nothing more matches.
            match = (Pair) this.seq.finder.invoke(this.seq.input, this.nextSearchIndex);
        }
        if (match == null) {
            // Ends are inclusive, hence length - 1. When the rest is empty this gives an empty
            // range such as 5..4.
            this.nextItem = new IntRange(this.currentStartIndex, length - 1);
            this.nextSearchIndex = -1;
        } else {
            int index = (Integer) match.getFirst();
            int matchLength = (Integer) match.getSecond();
            // For "a,b" with a match of "," at 1, length 1: the piece is 0..0 and the next piece
            // starts at 2.
            this.nextItem = new IntRange(this.currentStartIndex, index - 1);
            this.currentStartIndex = index + matchLength;
            // An empty match moves the search on by one, or it would be found again.
            this.nextSearchIndex = this.currentStartIndex + (matchLength == 0 ? 1 : 0);
        }
        this.nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (this.nextState == -1) {
            calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public Object next() {
        if (this.nextState == -1) {
            calcNext();
        }
        if (this.nextState == 0) {
            throw new NoSuchElementException();
        }
        IntRange result = this.nextItem;
        this.nextItem = null;
        // Resetting to -1 makes the next hasNext or next work out a fresh piece.
        this.nextState = -1;
        return result;
    }
}
