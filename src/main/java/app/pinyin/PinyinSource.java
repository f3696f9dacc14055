package app.pinyin;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders named entries as a contacts list does: by the pinyin of their names, "#" entries last. */
public final class PinyinSource {
    public interface PinyinEntry {
        /** The section letter, A to Z or '#'. */
        char getFirstLetter();

        /** Where in the text the name's first letter stands. */
        int getIndex();

        String getText();
    }

    private PinyinSource() {
    }

    public static void sort(List<? extends PinyinEntry> entries) {
        Collections.sort(entries, Comparator.comparing((PinyinEntry e) -> e.getFirstLetter() == '#')
                // from the name's first letter on, where its section letter is taken (each character before it spells as one '#')
                .thenComparing(e -> HanziUtil.getInstance().toPinyin(e.getText()).substring(e.getIndex())));
    }
}
