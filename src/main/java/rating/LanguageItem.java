package rating;

/**
 * One entry of the language chooser; code is a Java locale language code.
 */
public final class LanguageItem {
    public final String code;

    /**
     * Passed unchanged to new Locale by RatingNeutralListener.
     */
    public LanguageItem(String code) {
        this.code = code;
    }
}
