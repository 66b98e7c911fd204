// Stand-in for the city picker library (com.lljjcoder).
package com.lljjcoder.citylist.sortlistview;

/**
 * A row of a letter-sorted list: its name and the letter it is filed under.
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
