package actionbar;

/**
 * An action bar view whose status bar icons follow the screen's light or dark style.
 */
public interface ActionBarView {
    void setLightStatusBar(boolean light);
}
