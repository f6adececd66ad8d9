package options;

/**
 * Reloads a font preference after a font dialog choice.
 */
public interface FontChangeListener {
    /**
     * Called after the new value is written and the dialog dismissed.
     */
    void applyFont();
}
