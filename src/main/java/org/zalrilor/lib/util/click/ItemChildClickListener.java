/*
 * Callback receiving the item a clicked child view belongs to and its position.
 */
package org.zalrilor.lib.util.click;

/**
 * Click on a child view of a list item: the item and its position.
 */
public interface ItemChildClickListener<T> {
    void onItemChildClick(T item, int position);
}
