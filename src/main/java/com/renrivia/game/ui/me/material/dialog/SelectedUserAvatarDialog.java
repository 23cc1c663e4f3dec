/*
 * Builds a bottom dialog whose grid shows avatar images loaded by Glide from their addresses. init
 * copies the avatar list and stores the callback. onCreate attaches a four-column grid and an
 * inner adapter that reads that list. A tap passes AVATAR_INDEX and the tapped avatar's address to
 * EditTextCallback.editTextCallback and then dismisses, whether or not a callback was set; cancel
 * and a tap outside dismiss with no callback.
 */
package com.renrivia.game.ui.me.material.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserAvatarListBean;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.me.material.presenter.EditTextCallback;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Bottom sheet with the selectable avatars in a grid; a tap reports the avatar's address as the
 * value of the avatar row (index 0) through the EditTextCallback and closes the sheet.
 */
public class SelectedUserAvatarDialog extends CusViewDialog {
    /**
     * Row index of the avatar in the profile list.
     */
    public static final int AVATAR_INDEX = 0;
    /**
     * Grid columns; 10 avatars fill three rows of 4, 4 and 2.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * The dialog's own copy, so later edits to the caller's list do not reach the grid.
     */
    private final List<UserAvatarListBean> mAvatars = new ArrayList<>();
    private EditTextCallback mCallback;

    public SelectedUserAvatarDialog(Context context) {
        super(context, org.zalrilor.lib.R.style.base_dialog);
        // Built in the constructor, whereas SingleSelectedDialog and SelectedTimeDialog leave
        // setBuilder to the caller.
        Builder builder = new Builder()
                .setLayoutId(R.layout.dialog_selected_user_avatar)
                .setGravity(Gravity.BOTTOM)
                .setListener(R.id.dst_cancel, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View v) {
                        dismiss();
                    }
                });
        setBuilder(builder);
        setCanceledOnTouchOutside(true);
    }

    public void init(List<UserAvatarListBean> avatars, EditTextCallback callback) {
        // Clearing first makes a repeated init replace the list instead of appending to it; null
        // leaves the list empty.
        mAvatars.clear();
        if (avatars != null) {
            mAvatars.addAll(avatars);
        }
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.avatar_rec);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        // The adapter is created here and nothing notifies it of later changes to mAvatars, so
        // init must run before the dialog is first shown.
        recyclerView.setAdapter(new AvatarAdapter());
    }

    private class AvatarAdapter extends RecyclerView.Adapter<AvatarHolder> {
        @NonNull
        @Override
        public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar_list, parent, false);
            return new AvatarHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
            // The listener captures this bean, so the tap reports the address bound to this
            // holder.
            UserAvatarListBean bean = mAvatars.get(position);
            Glide.with(holder.image).load(bean.getAvatarAddress()).into(holder.image);
            holder.itemView.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    if (mCallback != null) {
                        mCallback.editTextCallback(AVATAR_INDEX, bean.getAvatarAddress());
                    }
                    // Closes even when mCallback is null.
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAvatars.size();
        }
    }

    /**
     * Static, so it holds no reference to the dialog.
     */
    private static class AvatarHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        AvatarHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.avatar_item_img);
        }
    }
}
