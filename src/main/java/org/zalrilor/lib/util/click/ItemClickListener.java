/*
 * Callback contract for list clicks, passing both the clicked item and its index.
 */
package org.zalrilor.lib.util.click;

/**
 * Click on a list item: the item and its position.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item, int position);
}
