package com.renrivik.rerurneeapp.util;

import com.lljjcoder.citylist.sortlistview.SortModel;

import java.util.Comparator;

/**
 * Orders list rows A to Z by their letter, rows under "#" last; rows with the same letter by the
 * spelling of their names.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        final String s1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        final String s2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        final boolean other1 = "#".equals(s1);
        final boolean other2 = "#".equals(s2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        final int result = s1.compareTo(s2);
        if (result != 0) {
            return result;
        }
        return PinyinUtils.getPinYin(o1.getName()).compareTo(PinyinUtils.getPinYin(o2.getName()));
    }
}
