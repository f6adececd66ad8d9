/*
 * Selects which launcher pickDocuments uses and whether multiple selection is allowed.
 */
package app.filepicker;

public enum PickMode {
    SINGLE,
    MULTIPLE
}
