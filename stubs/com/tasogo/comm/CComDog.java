/*
 * Stand-in for the maker's SDK class com.tasogo.comm.CComDog (not available), written from its
 * callers: the writable side of a brand-list row (Show_Brand_Select). Its values are read back
 * through BrandInfo: name -> getName, altName -> getCode, section -> getLetter.
 */
package com.tasogo.comm;

public class CComDog extends BrandInfo {

    public void setName(String name) {
        this.name = name;
    }

    public void setAltName(String altName) {
        this.code = altName;
    }

    public void setSection(String section) {
        this.letter = section;
    }
}
