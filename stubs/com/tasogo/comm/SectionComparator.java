/*
 * Stand-in for the maker's SDK class com.tasogo.comm.SectionComparator (not available), written
 * from its callers: Show_Brand_Select sorts the brand rows with it so that rows of one section
 * letter stand together (BrandListAdapter indexes the first row of each section). A named group
 * such as the common brands comes first, then A to Z, then "#"; the sort is stable, so rows keep
 * their order inside a section.
 */
package com.tasogo.comm;

import java.util.Comparator;

public class SectionComparator implements Comparator<BrandInfo> {

    @Override
    public int compare(BrandInfo first, BrandInfo second) {
        return rank(first.getLetter()) - rank(second.getLetter());
    }

    private static int rank(String letter) {
        if (letter != null && letter.length() == 1) {
            char c = letter.charAt(0);
            if (c >= 'A' && c <= 'Z') {
                return c - 'A' + 1;
            }
            if (c == '#') {
                return 27;
            }
        }
        return 0;
    }
}
