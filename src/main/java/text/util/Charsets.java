/*
 * Exposes a shared UTF-8 Charset as UTF8. The static block also looks up five other standard
 * charsets and null-checks each without keeping it; Charset.forName throws if a name were
 * unsupported, failing class initialization.
 */
package text.util;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public abstract class Charsets {
    public static final Charset UTF8;

    static {
        Charset charset = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(charset, "forName(...)");
        UTF8 = charset;
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16BE"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("UTF-16LE"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("US-ASCII"), "forName(...)");
        Intrinsics.checkNotNullExpressionValue(Charset.forName("ISO-8859-1"), "forName(...)");
    }
}
