/*
 * Checks the JVM compat states: readerState is a LegacyReaderState handing out the thread's
 * ThreadLocalRandom, defaultState is a SerializableState, and RandomReaderState keeps one Random
 * per thread.
 */
package henry.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;

public class CompatTest {
    @Test
    public void jvmStates() {
        assertEquals(platform.LegacyReaderState.class, CompatState.readerState.getClass());
        Random random = CompatState.readerState.getInstance();
        assertSame(ThreadLocalRandom.current(), random);
        assertSame(random, CompatState.readerState.getInstance());
        assertTrue(CompatState.defaultState instanceof SerializableState);
    }

    @Test
    public void randomPerThread() throws Exception {
        RandomReaderState state = new RandomReaderState();
        Random mine = state.getInstance();
        assertSame(mine, state.getInstance());
        Random[] other = new Random[1];
        // The other thread writes into the array, and join makes that write visible before the
        // comparison.
        Thread t = new Thread(() -> other[0] = state.getInstance());
        t.start();
        t.join();
        assertNotSame(mine, other[0]);
    }
}
