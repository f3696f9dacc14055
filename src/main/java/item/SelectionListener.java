/*
 * FileItem calls this only for changes made with notify, as toggle does.
 */
package item;

/** Told when the user selects or clears one item. */
public interface SelectionListener {
    void onSelectChanged(boolean selected);
}
