/*
 * Supplies pager pages either from a fixed list or by creating instances of one BaseFragment class
 * on demand. Pages are cached by position in a SparseArray, and getCount reports the list length
 * or the given size.
 */
package com.renrivia.game.comm;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Position-to-fragment cache; getItem fills it lazily in the class-based mode.
     */
    private SparseArray<Fragment> array = new SparseArray<>();
    private Class<? extends BaseFragment> clazz;
    private int size;

    public PagerFragmentAdapter(FragmentManager fm, Class<? extends BaseFragment> clazz, int size) {
        super(fm);
        this.clazz = clazz;
        this.size = size;
    }

    /**
     * clazz stays null here, so getItem must never miss for positions below getCount, which equals
     * the list length.
     */
    public PagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        for (int i = 0; i < list.size(); i++) {
            array.put(i, list.get(i));
        }
        size = array.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment value = array.get(position);
        if (value == null) {
            try {
                // Requires an accessible no-argument constructor; on failure the trace is printed,
                // nothing is cached, and null is returned.
                BaseFragment fragment = clazz.newInstance();
                // Each created page receives its position, so position 2 becomes a fragment of
                // type 2.
                fragment.setType(position);
                value = fragment;
                array.put(position, value);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    @Override
    public int getCount() {
        return size;
    }

}
