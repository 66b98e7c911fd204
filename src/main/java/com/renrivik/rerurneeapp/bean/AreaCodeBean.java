package com.renrivik.rerurneeapp.bean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A country or region with its telephone area code, as listed by AreaCodeUtils.
 */
public class AreaCodeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String code;
    /**
     * First letter of the name's spelling, "#" when it is no letter; shown by the side bar.
     */
    public String fisrtSpell;
    /**
     * Full spelling of the name, used by the search box.
     */
    public String name_py;

    @Override
    public String toString() {
        return "AreaCodeBean{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    /**
     * Sorts A to Z by first letter and then by spelling; entries under "#" come last.
     */
    public static class ComparatorPY implements Comparator<AreaCodeBean> {

        @Override
        public int compare(AreaCodeBean o1, AreaCodeBean o2) {
            String s1 = o1.fisrtSpell == null ? "#" : o1.fisrtSpell.toUpperCase();
            String s2 = o2.fisrtSpell == null ? "#" : o2.fisrtSpell.toUpperCase();
            boolean other1 = !s1.matches("[A-Z]");
            boolean other2 = !s2.matches("[A-Z]");
            if (other1 != other2) {
                return other1 ? 1 : -1;
            }
            int result = s1.compareTo(s2);
            if (result != 0) {
                return result;
            }
            String p1 = o1.name_py == null ? "" : o1.name_py;
            String p2 = o2.name_py == null ? "" : o2.name_py;
            return p1.compareToIgnoreCase(p2);
        }
    }
}
