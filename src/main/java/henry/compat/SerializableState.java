/*
 * Concrete, serializable CompatState; its int constructor argument is ignored.
 */
package henry.compat;

import java.io.Serializable;

public final class SerializableState extends CompatState implements Serializable {
  public SerializableState(int i) {}
}
