/*
 * Returns the calling thread's ThreadLocalRandom, so each thread gets its own generator and no
 * state is shared between threads.
 */
package platform;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import henry.compat.RandomSource;

/**
 * Uses the JDK's per-thread ThreadLocalRandom.
 */
public final class LegacyReaderState extends RandomSource {
  @Override
  public final Random getInstance() {
    return ThreadLocalRandom.current();
  }
}
