package text.util;

import java.nio.charset.Charset;

import checks.FileInfoUtils;

public abstract class Charsets {
    public static final Charset UTF8;

    static {
        // Every JVM must support UTF-8, so a null here would mean a broken runtime; the check
        // makes class loading fail rather than leave UTF8 null.
        Charset charset = Charset.forName("UTF-8");
        FileInfoUtils.checkNotNullValue(charset, "forName(...)");
        UTF8 = charset;
        // The other standard charsets are looked up only to fail early if missing; their results
        // are not kept.
        FileInfoUtils.checkNotNullValue(Charset.forName("UTF-16"), "forName(...)");
        FileInfoUtils.checkNotNullValue(Charset.forName("UTF-16BE"), "forName(...)");
        FileInfoUtils.checkNotNullValue(Charset.forName("UTF-16LE"), "forName(...)");
        FileInfoUtils.checkNotNullValue(Charset.forName("US-ASCII"), "forName(...)");
        FileInfoUtils.checkNotNullValue(Charset.forName("ISO-8859-1"), "forName(...)");
    }
}
