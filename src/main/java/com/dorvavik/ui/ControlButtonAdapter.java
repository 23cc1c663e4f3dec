/*
 * Fills a RecyclerView with one row per ControlButton, each row an icon plus a label, and turns
 * taps into state flips and listener calls. onCreateViewHolder inflates a row, and
 * ControlButtonViewHolder finds its image and text views in it. onBindViewHolder sizes those views
 * from the values given to setImageSize, paints the icon and background from the button's enabled
 * flag, and stores the holder on the button. That stored holder is shared state: a tap handler
 * uses it to reach other bound rows and repaint buttons linked by label. Callers set the sizes
 * before the list is laid out, since binding reads them.
 */
package com.dorvavik.ui;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvavik.sdk.R;
import com.dorvavik.utils.AppContext2;

import java.util.LinkedList;
import java.util.List;

public class ControlButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int imageWidth = 0;
    private int itemSpacing = 0;
    private int imageHeight = 0;
    public List<ControlButton> buttons = null;

    public ControlButtonAdapter(List<ControlButton> buttons) {
        super();
        this.buttons = new LinkedList<>();
        // Keeps the caller's list rather than a copy, so later changes to it reach getItemCount
        // and binding.
        this.buttons = buttons;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    /**
     * The image is 4/5 of the given button size, multiplied before dividing so truncation happens
     * once: a width of 101 gives 404 / 5 = 80. Both sizes stay 0 until this is called.
     */
    public void setImageSize(int buttonWidth, int buttonHeight) {
        this.imageWidth = buttonWidth * 4 / 5;
        this.imageHeight = buttonHeight * 4 / 5;
    }

    @Override
    public int getItemCount() {
        return this.buttons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ControlButtonViewHolder) {
            ControlButtonViewHolder realHolder = (ControlButtonViewHolder) holder;
            // Binding records the holder on the button so the click handler below can repaint
            // linked buttons' rows directly.
            this.buttons.get(position).holder = realHolder;
            if(realHolder.imageView != null) {
                LinearLayout.LayoutParams controlBarLayoutParams = new LinearLayout.LayoutParams(this.imageWidth, this.imageWidth);
                Log.d("jsh", "imageview w:" + this.imageWidth + " h:" + this.imageWidth);
                Log.d("jsh", "image w:" + this.imageHeight + " h:" + this.imageHeight);
                controlBarLayoutParams.gravity = Gravity.CENTER;
                realHolder.imageView.setLayoutParams(controlBarLayoutParams);
            }

            if(realHolder.textView != null) {
                // The label is as wide as the image, and its height follows its text.
                realHolder.textView.getLayoutParams().width = this.imageWidth;
                realHolder.textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // The light background and enableResId appear only when the button toggles and is on.
            // Every other case gets the dark background, including every button built by the
            // four-argument constructor, whose two icon ids are the same.
            if(this.buttons.get(position).stateChanged && this.buttons.get(position).enabled) {
                this.buttons.get(position).holder.imageView.setBackground(AppContext2.getInstance().getDrawable(R.drawable.airlinks_control_button_background_light));
                this.buttons.get(position).holder.imageView.setImageResource(this.buttons.get(position).enableResId);
            }
            else {
                this.buttons.get(position).holder.imageView.setBackground(AppContext2.getInstance().getDrawable(R.drawable.airlinks_control_button_background_dark));
                this.buttons.get(position).holder.imageView.setImageResource(this.buttons.get(position).disableResId);
            }

            realHolder.textView.setText(this.buttons.get(position).label);
            realHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // enabled flips on every tap, even for a button whose stateChanged is false;
                    // only the repaint below depends on stateChanged.
                    buttons.get(position).enabled = !buttons.get(position).enabled;

                    if(buttons.get(position).stateChanged) {
                        if(buttons.get(position).enabled) {
                            buttons.get(position).holder.imageView.setBackground(AppContext2.getInstance().getDrawable(R.drawable.airlinks_control_button_background_light));
                            buttons.get(position).holder.imageView.setImageResource(buttons.get(position).enableResId);
                        }
                        else {
                            buttons.get(position).holder.imageView.setBackground(AppContext2.getInstance().getDrawable(R.drawable.airlinks_control_button_background_dark));
                            buttons.get(position).holder.imageView.setImageResource(buttons.get(position).disableResId);
                        }

                        // linked buttons are switched to the opposite state
                        if(buttons.get(position).linkedTexts != null) {
                            // Matches on label, so a linked button needs a label equal to an entry
                            // in linkedTexts; an unbound one takes its look when it is bound.
                            for(ControlButton btn : buttons) {
                                if(buttons.get(position).linkedTexts.contains(btn.label)) {
                                    if(btn.holder != null) {
                                        // Linked rows get the inverse of the tapped button: if A
                                        // with linkedTexts ["B"] turns on, B shows the dark
                                        // background with its disableResId, and when A turns off,
                                        // B goes light with its enableResId.
                                        btn.holder.imageView.setBackground(AppContext2.getInstance().getDrawable(buttons.get(position).enabled ? R.drawable.airlinks_control_button_background_dark : R.drawable.airlinks_control_button_background_light));
                                        btn.holder.imageView.setImageResource(buttons.get(position).enabled ? btn.disableResId : btn.enableResId);
                                    }
                                    btn.enabled = !buttons.get(position).enabled;
                                }
                            }
                        }
                    }

                    // The listener runs after all flags and images are updated, so it can read the
                    // new enabled value of this button and its linked ones.
                    if(buttons.get(position).listener != null) {
                        buttons.get(position).listener.onClick2();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.airlinks_control_button, parent, false);
        return new ControlButtonViewHolder(view);
    }

    /**
     * Callback for a tap on a button's image; it gets no arguments, so an implementation reads
     * state through its own ControlButton reference.
     */
    public interface ControlButtonListener {
        public void onClick2();
    }

    /**
     * Model for one row: the label, the on/off flag, the icon id for each state, an optional
     * listener and the labels of buttons kept in the opposite state. The adapter changes enabled
     * and holder; textImageResId is stored but the adapter never reads it.
     */
    public static class ControlButton {
        public String label;
        public boolean enabled = false;
        public boolean stateChanged;
        public int enableResId;
        public int disableResId;
        public int textImageResId;
        public ControlButtonListener listener;
        public List<String> linkedTexts = null;

        /**
         * Set by onBindViewHolder; it stays null until the button's row has been bound once.
         */
        public ControlButtonViewHolder holder = null;

        /**
         * Toggling button: stateChanged is true, so taps repaint it between enableResId and
         * disableResId.
         */
        public ControlButton(String label, boolean enabled, int enableResId, int disableResId, int textImageResId, ControlButtonListener listener) {
            this.label = label;
            this.enabled = enabled;
            this.stateChanged = true;
            this.enableResId = enableResId;
            this.disableResId = disableResId;
            this.textImageResId = textImageResId;
            this.listener = listener;
        }

        /**
         * Non-toggling button: stateChanged is false, enabled starts false and both icon ids are
         * enableResId, so the row always shows the dark background with that one icon.
         */
        public ControlButton(String label, int enableResId, int textImageResId, ControlButtonListener listener) {
            this.label = label;
            this.stateChanged = 0 == 1;
            this.enableResId = enableResId;
            this.disableResId = enableResId;
            this.textImageResId = textImageResId;
            this.listener = listener;
        }

        /**
         * Toggling button that also drives the buttons whose labels appear in linkedTexts into the
         * opposite state on each tap.
         */
        public ControlButton(String label, boolean enabled, int enableResId, int disableResId, int textImageResId, List<String> linkedTexts, ControlButtonListener listener) {
            this.label = label;
            this.enabled = enabled;
            this.stateChanged = true;
            this.enableResId = enableResId;
            this.disableResId = disableResId;
            this.textImageResId = textImageResId;
            this.linkedTexts = linkedTexts;
            this.listener = listener;
        }

        @Override
        public String toString() {
            return "ControlButton{" +
                    "text='" + label + '\'' +
                    ", isEnableChanged=" + stateChanged +
                    ", enable=" + enabled +
                    ", enableResId=" + enableResId +
                    ", disableResId=" + disableResId +
                    ", textImageResId=" + textImageResId +
                    ", listener=" + listener +
                    ", layout=" + holder.toString() +
                    '}';
        }
    }

    /**
     * The row views are looked up by id; either can be null if the inflated layout lacks it, which
     * is why binding checks them.
     */
    public static class ControlButtonViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView = null;
        public TextView textView = null;

        public ControlButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.controlBarImage);
            textView = itemView.findViewById(R.id.controlBarText);

            Log.i("TAG", "ControlBarAdapter: mxb test ItemLayout create " + this.toString() + " view = " + itemView);
        }


        @Override
        public String toString() {
            return "ItemLayout{" +
                    "mImageView=" + imageView +
                    ", mTextView=" + textView +
                    '}';
        }
    }
}
