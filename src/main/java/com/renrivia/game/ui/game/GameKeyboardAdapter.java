/*
 * Adapter listing UserKeyboardBean items in two modes: in NORMAL, tapping a row applies that
 * keyboard and the more icon opens a preview; in EDITING, a delete icon appears instead. Each
 * ItemHolder rebinds its bean in refresh and reads the adapter's shared style, gamePresenter and
 * keyboardStorageFragment. Those setters should therefore be called before rows are bound or
 * clicked. Deletes go through VirtualKeyboardManager with a listener that removes the row by
 * looking the bean up again. A long press on any row opens the edit page.
 */
package com.renrivia.game.ui.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.databinding.ItemGameStorageKeyboard2Binding;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.ui.game.keyboard.EditGameKeyboardPresenter;
import com.renrivia.game.ui.game.keyboard.PreviewKeyboardPresenter;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.util.ToastUtil;

public class GameKeyboardAdapter extends BaseBindingAdapter {
    public GameKeyboardAdapter(Context context) {
        super(context);
    }

    /**
     * Row mode, Style.NORMAL or Style.EDITING; changing it through setStyle rebinds every row.
     */
    int style = Style.NORMAL;
    int listStyle;
    GamePresenterDelegate gamePresenter;
    KeyboardGameStorageFragment keyboardStorageFragment;

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(parent, R.layout.item_game_storage_keyboard2);
    }

    private class ItemHolder extends BaseBindingAdapter.BaseViewHolder<ItemGameStorageKeyboard2Binding> {

        UserKeyboardBean bean;
        /**
         * One listener per holder reads the current bean field, so a tap acts on the item bound
         * last.
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The item stays long-clickable in editing, so its tap still lands here.
                if (id == R.id.ll_item && style != Style.EDITING) {
                    VirtualKeyboardManager.use(bean);
                    VirtualKeyboardManager.useKeyboard(bean);
                    gamePresenter.hideSwitch();
                    SwLog.push(SwLog.Site.VirtualKeyboard.useDiyKeyboard(bean.getPublicKeyboardId(), bean.getUserKeyboardId()));
                } else if (id == R.id.iv_delete) {
                    VirtualKeyboardManager.delete(bean, onDeleteUserKeyboardListener(bean));
                } else if (id == R.id.iv_more) {
                    // The preview opens only when the keyboard has a non-empty config string.
                    if (!TextUtils.isEmpty(bean.getKeyboardConfig())) {
                        // A screenshot is taken only when the context is a StreamActivity;
                        // otherwise the preview gets null.
                        Bitmap bitmap = mContext instanceof StreamActivity ? ((StreamActivity) mContext).getCurrentScreenBitmap() : null;
                        new PreviewKeyboardPresenter().start(mContext, bean, gamePresenter, VirtualKeyboardManager.isUsing(bean), false, bitmap);
                    }
                }
            }
        };

        /**
         * Holds the keyboard the delete was asked for, since the holder may be bound to another
         * item before the answer comes.
         */
        BaseHttpListener onDeleteUserKeyboardListener(UserKeyboardBean bean) {
            return new BaseHttpListener() {
                @Override
                public void onSuccess(Object data) {
                    // The item may already be gone after a refresh, so it is looked up again and a
                    // missing item only shows the toast.
                    int i = mDatas.indexOf(bean);
                    if (i >= 0) {
                        mDatas.remove(i);
                        notifyItemRemoved(i);
                        // If the deleted keyboard was in use, it is cleared and the on-screen
                        // keyboard hidden.
                        if (VirtualKeyboardManager.isUsing(bean)) {
                            VirtualKeyboardManager.useKeyboard(null);
                            gamePresenter.hideKeyboard();
                        }
                        // Lets the fragment react to a possibly empty list; skipped when the item
                        // was already gone.
                        keyboardStorageFragment.checkUserKeyboardEmpty();
                    }
                    ToastUtil.show("删除成功");
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the row stays in place.
                    ToastUtil.show("删除失败");
                }
            };
        }

        public ItemHolder(ViewGroup parent, int layout) {
            super(parent, layout);
            binding.setClick(onClickListener);
            // Long press opens the editor in both modes and consumes the event, so no tap follows.
            binding.llItem.setOnLongClickListener(v -> {
                toEditPage();
                return true;
            });
        }

        @Override
        public void refresh(int pos) {
            // The bean is replaced on each bind, which is why click handling reads it at tap time.
            bean = (UserKeyboardBean) getItem(pos);
            // Passes the adapter-wide style, so every row follows the mode set last.
            checkStyle(style);
            binding.tvName.setText(bean.getKeyboardName());
            // Selected state marks the keyboard currently in use.
            binding.llItem.setSelected(VirtualKeyboardManager.isUsing(bean));
        }

        private void checkStyle(int style) {
            // Any other style value leaves the row's views as its previous bind set them.
            switch (style) {
                case Style.EDITING:
                    binding.llItem.setClickable(false);
                    binding.ivDelete.setVisibility(View.VISIBLE);
                    binding.ivMore.setVisibility(View.GONE);
                    break;
                case Style.NORMAL:
                    binding.llItem.setClickable(true);
                    binding.ivDelete.setVisibility(View.GONE);
                    binding.ivMore.setVisibility(View.VISIBLE);
                    break;
            }
        }

        private void toEditPage() {
            // The in-use flag is read here, before useKeyboard(null) below clears it, and the
            // current keyboard is saved through setBeforeEditKeyboard first.
            new EditGameKeyboardPresenter().start(mContext, bean, gamePresenter, VirtualKeyboardManager.isUsing(bean));
            VirtualKeyboardManager.setBeforeEditKeyboard(VirtualKeyboardManager.getUsingKeyboard());
            if (gamePresenter != null) {
                gamePresenter.hideSwitch();
                gamePresenter.hideKeyboard();
                VirtualKeyboardManager.useKeyboard(null);
            }
        }
    }

    public void setKeyboardStorageFragment(KeyboardGameStorageFragment keyboardGameStorageFragment) {
        this.keyboardStorageFragment = keyboardGameStorageFragment;
    }

    public void doCollect(UserKeyboardBean bean) {
        // indexOf relies on the bean's equals; a bean not in the list causes no rebind.
        int i = mDatas.indexOf(bean);
        if (i >= 0) notifyItemChanged(i);
    }

    public void setGamePresenter(GamePresenterDelegate gamePresenter) {
        this.gamePresenter = gamePresenter;
    }

    public void setStyle(int style) {
        this.style = style;
        notifyDataSetChanged();
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
        notifyDataSetChanged();
    }

    /**
     * NORMAL and EDITING select the row mode through setStyle; the _LIST constants are values for
     * setListStyle.
     */
    public static class Style {
        public static final int NORMAL = 4;
        public static final int EDITING = 6;

        public static final int ALL_KEYBOARD_LIST = 1001;
        public static final int USER_KEYBOARD_LIST = 1002;
        public static final int COLLECT_LIST = 1003;
        public static final int SEARCH_LIST = 1004;
    }
}
