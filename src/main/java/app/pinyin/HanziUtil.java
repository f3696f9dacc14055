package app.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** The pinyin of Chinese names (through pinyin4j); Latin letters stand for themselves. */
public final class HanziUtil {
    private static final HanziUtil INSTANCE = new HanziUtil();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private HanziUtil() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static HanziUtil getInstance() {
        return INSTANCE;
    }

    /** The index of the first letter or Chinese character of the text, 0 when there is none. */
    public int indexOf(String text) {
        for (int i = 0; text != null && i < text.length(); i++) {
            if (Character.isLetter(text.charAt(i))) {
                return i;
            }
        }
        return 0;
    }

    /** The upper-case pinyin (or letter) of the character at index, "#" for anything else. */
    public String pinyinAt(int index, String text) {
        if (text == null || index >= text.length()) {
            return "#";
        }
        char c = text.charAt(index);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            return pinyin == null || pinyin.length == 0 ? "#" : pinyin[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "#";
        }
    }

    /** The text spelled out in pinyin, a sort key. */
    public String toPinyin(String text) {
        StringBuilder key = new StringBuilder();
        for (int i = 0; text != null && i < text.length(); i++) {
            key.append(pinyinAt(i, text));
        }
        return key.toString();
    }
}
