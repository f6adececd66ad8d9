/*
 * RandomSource that hands out whatever Random its RandomThreadLocal holder returns from get().
 */
package henry.compat;

import java.util.Random;

public final class RandomReaderState extends RandomSource {
  public final RandomThreadLocal randomHolder = new RandomThreadLocal();

  @Override
  public final Random getInstance() {
    return this.randomHolder.get();
  }
}
