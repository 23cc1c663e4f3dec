// Stand-in for the androidx.databinding runtime (databinding-adapters is not served): the adapter
// that the generated bindings call for android:onCheckedChanged and android:checkedAttrChanged.
package androidx.databinding.adapters;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;

/**
 * Only the listener adapter is here; the library class also has an android:checked setter that
 * skips unchanged values.
 */
public class CompoundButtonBindingAdapter {
    @BindingAdapter(value = {"android:onCheckedChanged", "android:checkedAttrChanged"},
            requireAll = false)
    public static void setListeners(CompoundButton view, final OnCheckedChangeListener listener,
            final InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onCheckedChanged(buttonView, isChecked);
                    }
                    attrChange.onChange();
                }
            });
        }
    }
}
