package app.ui.select;

import java.util.ArrayList;

import item.FileItem;

/** The fast scroller's section titles: the first letter of each row's name, taken when built. */
public class SectionAdapter {
    private final String[] titles;

    public SectionAdapter(ArrayList<FileItem> items) {
        titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = String.valueOf(items.get(i).taskItem.getFirstLetter());
        }
    }

    /** Null for a position outside the list. */
    public String getSectionTitle(int position) {
        return position >= 0 && position < titles.length ? titles[position] : null;
    }
}
