/*
 * Stand-in for the maker's SDK interface com.tasogo.comm.OnLetterSelectedListener (not available),
 * written from its callers: AlphaView reports the touched index letter to it (Show_Brand_Select).
 */
package com.tasogo.comm;

public interface OnLetterSelectedListener {
    void onLetterSelected(String letter);
}
