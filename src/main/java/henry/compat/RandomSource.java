package henry.compat;

import java.util.Random;

/**
 * State that hands out a Random.
 */
public abstract class RandomSource extends CompatState {
  /**
   * Implementations may return a per-thread instance. Use it on the calling thread only.
   */
  public abstract Random getInstance();
}
