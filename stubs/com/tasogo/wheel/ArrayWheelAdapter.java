/*
 * Stand-in for the maker's SDK class com.tasogo.wheel.ArrayWheelAdapter (not available), written
 * from its callers: the items a WheelView shows (Show_Search's command and speed wheels).
 */
package com.tasogo.wheel;

public class ArrayWheelAdapter {
    private final String[] items;

    public ArrayWheelAdapter(String[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return items[index];
    }
}
