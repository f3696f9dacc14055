package app.task;

import app.pinyin.HanziUtil;

import app.pinyin.PinyinSource;

public abstract class TaskItem implements PinyinSource.PinyinEntry {

	public String text;
	/** The row's second line (a size, a count, a number), or null for a one-line row. */
	public String title;
	public String locale;

	@Override
	public char getFirstLetter() {
		// This throws if pinyinAt returns an empty string, because charAt(0) needs one character.
		return HanziUtil.getInstance().pinyinAt(getIndex(), this.text).charAt(0);
	}

	@Override
	public int getIndex() {
		return HanziUtil.getInstance().indexOf(this.text);
	}

	@Override
	public String getText() {
		return text;
	}

	public abstract int weight();
}
