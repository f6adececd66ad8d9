/*
 * Static initialization picks the shared RandomSource once: SDK 34 or higher, or an unknown
 * version, gets LegacyReaderState, and older SDKs get RandomReaderState; defaultState is a
 * SerializableState built with 0.
 */
package henry.compat;

import platform.LegacyReaderState;

import sdk.BuildVersion;

public abstract class CompatState {
  public static final RandomSource readerState;
  public static final SerializableState defaultState;

  static {
    SerializableState serializableState = new SerializableState(0);
    defaultState = serializableState;

    RandomSource readerState0;

    Integer sdkVersion = BuildVersion.sdkInt;

    if (sdkVersion == null || sdkVersion >= 34) readerState0 = new LegacyReaderState();
    else readerState0 = new RandomReaderState();

    readerState = readerState0;
  }
}
