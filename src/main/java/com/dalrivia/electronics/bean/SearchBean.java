/*
 * Holds a searchable list entry with id, name, pinyin and url, and orders entries for a list
 * grouped by letter: getFirstChar picks the group, and compareTo sorts the groups and then sorts
 * by pinyin within a group.
 */
package com.dalrivia.electronics.bean;

/**
 * 搜索列表项 (a school): sorted and grouped by the first letter of its pinyin.
 */
public class SearchBean extends BaseBean implements Comparable<SearchBean> {

    private int id;
    private String name;
    private String pinyin;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getUrl() {
        return url;
    }

    // Upper-case first letter of the pinyin, '#' when it is not a letter.
    public char getFirstChar() {
        // For example, "beijing" gives 'B', while "2da" or a null pinyin gives '#'.
        char c = pinyin == null || pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    // '#' after the letters, then by pinyin.
    @Override
    public int compareTo(SearchBean other) {
        char a = getFirstChar(), b = other.getFirstChar();
        // For example, '#' against 'C' gives 1, so the '#' entry sorts after it; two letters
        // compare by their char codes.
        if (a != b) return a == '#' ? 1 : b == '#' ? -1 : a - b;
        // String.valueOf turns a null pinyin into the text "null", so null pinyins compare without
        // throwing.
        return String.valueOf(pinyin).compareTo(String.valueOf(other.pinyin));
    }
}
