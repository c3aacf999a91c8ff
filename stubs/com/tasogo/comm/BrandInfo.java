/*
 * Stand-in for the maker's SDK class com.tasogo.comm.BrandInfo (not available), written from its
 * callers: one row of the brand list (BrandListAdapter, BrandListItemClickListener). It is the same
 * object as CComDog, which fills it (Show_Brand_Select): name, brand in the other language (code),
 * and the section letter the list is grouped by.
 */
package com.tasogo.comm;

public class BrandInfo {
    String name;
    String code;
    String letter;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLetter() {
        return letter;
    }
}
