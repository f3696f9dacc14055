package actionbar;

/**
 * Gives ActivityPresenter the view that draws a screen's action bar, or null when it has none.
 */
public interface ActionBarOwner {
    ActionBarView getActionBarView();
}
