/*
 * Drives a RecyclerView list of virtual keyboards. Each row holder binds one UserKeyboardBean and
 * sets up its controls through two separate modes: `style` chooses which action icons show, and
 * `listStyle` says which list this is, which decides the tags and how collecting behaves. One
 * click listener per holder routes taps by view id to VirtualKeyboardManager, dialogs or the game
 * presenter. Network results come back through BaseHttpListener callbacks, which edit `mDatas`,
 * animate removals and ask the fragment to check whether the list is now empty. The presenter and
 * fragment setters must be called before rows are tapped, because the click and delete callbacks
 * use those references.
 */
package com.renrivia.game.ui.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.databinding.ItemStorageKeyboard2Binding;
import com.renrivia.game.event.KeyboardEvent;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.ui.game.keyboard.PreviewKeyboardPresenter;
import com.renrivia.game.ui.game.keyboard.view.KeyboardTypeDialog;
import com.renrivia.game.ui.stream.activity.StreamActivity;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.util.MMKVUtil;
import com.renrivia.game.util.ToastUtil;

public class KeyboardAdapter extends BaseBindingAdapter {
    /**
     * Used by row taps, the preview and delete callbacks to hide the switcher or keyboard and to
     * query game mode.
     */
    GamePresenterDelegate gamePresenter;
    /**
     * Told to re-check for an empty list after a collected item or a user keyboard is removed.
     */
    KeyboardStorageFragment keyboardStorageFragment;

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(parent, R.layout.item_storage_keyboard_2);
    }

    /**
     * Row mode, one of Style.NORMAL, EDITING or UPLOAD, applied to every row on bind.
     */
    int style = Style.NORMAL;

    /**
     * Which list this adapter shows, one of the Style *_LIST values; it stays 0 until set, which
     * matches no case in checkListStyle.
     */
    int listStyle;

    public KeyboardAdapter(Context context) {
        super(context);
    }

    private void checked(CheckBox checkBox, boolean isSelected) {
        if (isSelected) {
            checkBox.setSelected(true);
            View view = (View) checkBox.getParent();
            view.setBackgroundResource(R.drawable.bg_switch_keyboard_selected);
        } else {
            checkBox.setSelected(false);
            View view = (View) checkBox.getParent();
            view.setBackgroundResource(R.drawable.bg_switch_keyboard);
        }
    }

    public void setKeyboardStorageFragment(KeyboardStorageFragment keyboardStorageFragment) {
        this.keyboardStorageFragment = keyboardStorageFragment;
    }

    /**
     * Finds the row by `indexOf`, so it depends on the bean's equals. It rebinds only that row so
     * its collect checkbox re-reads the bean; a bean that is not in the list is ignored.
     */
    public void doCollect(UserKeyboardBean bean) {
        int indexOf = mDatas.indexOf(bean);
        if (indexOf >= 0) {
            notifyItemChanged(indexOf);
        }
    }

    private class ItemHolder extends BaseBindingAdapter.BaseViewHolder<ItemStorageKeyboard2Binding> {
        UserKeyboardBean bean;

        public ItemHolder(ViewGroup inflater, int res) {
            super(inflater, res);
            // Instance field initializers run before this constructor body, so `onClickListener`
            // already exists here. It reads `bean` at click time, so it always acts on the item
            // currently bound.
            binding.setClick(onClickListener);
        }

        @Override
        public void refresh(int position) {
            bean = (UserKeyboardBean) getItem(position);

            // Style goes first so that list-specific changes can override it; for example,
            // USER_KEYBOARD_LIST hides the collect box after the style has set the icons.
            checkStyle(style, position);

            // Must run before the checkbox is set, because in COLLECT_LIST it marks the bean
            // collected and the next lines read that flag.
            checkListStyle(listStyle, position);

            // Highlights the row whose keyboard is the one currently in use.
            binding.llItem.setSelected(VirtualKeyboardManager.isUsing(bean));
            binding.collect.setChecked(bean.isCollected());


            binding.tvName.setText(bean.getKeyboardName());
        }

        // The tag shown depends on the item's position in the list.
        private void checkTag(int position) {


            // Worked example: position 0 has no tag, positions 1 and 5 get the official tag,
            // positions 2 to 4 get the hot tag, and positions 6 and up have none.
            switch (position) {
                case 1:
                case 5:
                    binding.tag.setVisibility(View.VISIBLE);
                    binding.tag.setBackgroundResource(R.drawable.sk_offical_tab_bg);
                    binding.tag.setText("官方");


                    break;
                case 2:
                case 3:
                case 4:

                    binding.tag.setVisibility(View.VISIBLE);
                    binding.tag.setBackgroundResource(R.drawable.sk_hot_tag_bg);
                    binding.tag.setText("热门");

                    break;

                default:
                    binding.tag.setVisibility(View.GONE);

            }
        }

        private void checkStyle(int style, int position) {
            // EDITING and UPLOAD make the row body unclickable so that only the delete or upload
            // icon reacts.
            switch (style) {
                case Style.NORMAL:

                    binding.llItem.setClickable(true);
                    binding.ivUpload.setVisibility(View.GONE);
                    binding.ivDelete.setVisibility(View.GONE);
                    binding.ivMore.setVisibility(View.VISIBLE);

                    break;
                case Style.EDITING:

                    binding.llItem.setClickable(false);
                    binding.collect.setVisibility(View.GONE);
                    binding.ivUpload.setVisibility(View.GONE);
                    binding.ivDelete.setVisibility(View.VISIBLE);
                    binding.ivMore.setVisibility(View.GONE);
                    break;

                case Style.UPLOAD:

                    binding.llItem.setClickable(false);
                    binding.collect.setVisibility(View.GONE);

                    binding.ivUpload.setVisibility(View.VISIBLE);
                    binding.ivDelete.setVisibility(View.GONE);
                    binding.ivMore.setVisibility(View.GONE);
                    break;
            }
        }

        private void checkListStyle(int listStyle, int position) {

            switch (listStyle) {
                case Style.COLLECT_LIST:
                    bean.setIsCollected(1);
                    break;
                case Style.ALL_KEYBOARD_LIST:
                    checkTag(position);

                    break;
                case Style.USER_KEYBOARD_LIST:
                    binding.collect.setVisibility(View.GONE);


                    break;
                case Style.SEARCH_LIST:
                    break;
            }
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Tapping the row applies this keyboard, closes the switcher and logs both its
                // public and user ids.
                if (id == R.id.ll_item) {
                    VirtualKeyboardManager.use(bean);

                    VirtualKeyboardManager.useKeyboard(bean);

                    gamePresenter.hideSwitch();

                    SwLog.push(SwLog.Site.VirtualKeyboard.useDiyKeyboard(bean.getPublicKeyboardId(), bean.getUserKeyboardId()));

                } else if (id == R.id.collect) {
                    // Only keyboards with a public id above 0 can be collected. The CheckBox has
                    // already toggled itself before onClick runs, so the else branch flips it back
                    // to undo the tap.
                    if (bean.getPublicKeyboardId() > 0) {
                        // The collected list removes rows when they are uncollected, the
                        // all-keyboards list only syncs the bean, and other lists pass no
                        // callback.
                        VirtualKeyboardManager.collect(bean, binding.collect, listStyle == Style.COLLECT_LIST ? onDeleteCollectListener : listStyle == Style.ALL_KEYBOARD_LIST ? onCollectListener : null);
                    } else {
                        ToastUtil.show("未上传的键盘无法收藏");
                        binding.collect.setChecked(!binding.collect.isChecked());
                    }


                } else if (id == R.id.iv_upload) {

                    KeyboardTypeDialog.showBlack((Activity) mContext, bean, onUploadListener);

                } else if (id == R.id.iv_delete) {
                    VirtualKeyboardManager.delete(bean, onDeleteUserKeyboardListener(bean));

                } else if (id == R.id.iv_more) {
                    // The preview opens only for a keyboard that has config text. It copies the
                    // checkbox state into the bean first, and it passes a screenshot only when
                    // hosted in StreamActivity, otherwise null.
                    if (!TextUtils.isEmpty(bean.getKeyboardConfig())) {
                        int index = mDatas.indexOf(bean);

                        bean.setIsCollected(binding.collect.isChecked() ? 1 : 0);

                        Bitmap currentScreenBitmap = null;
                        if (mContext instanceof StreamActivity) {
                            currentScreenBitmap = ((StreamActivity) mContext).getCurrentScreenBitmap();
                        }

                        new PreviewKeyboardPresenter().start(mContext, bean, gamePresenter, VirtualKeyboardManager.isUsing(bean), binding.collect.isChecked(), currentScreenBitmap);
                    }
                }
            }
        };

        BaseHttpListener onUploadListener = new BaseHttpListener() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.show("上传成功");
            }
        };
        BaseHttpListener onCollectListener = new BaseHttpListener() {
            @Override
            public void onSuccess(Object data) {
                // Records the checkbox state on the bean only after the server confirms the
                // change.
                bean.setIsCollected(binding.collect.isChecked() ? 1 : 0);

            }
        };
        BaseHttpListener onDeleteCollectListener = new BaseHttpListener() {
            @Override
            public void onSuccess(Object data) {

                // Success with the box unchecked means the item was uncollected, so it leaves this
                // list. For example, uncollecting index 2 removes that row and the rows below move
                // up.
                if (!binding.collect.isChecked()) {
                    int index = mDatas.indexOf(bean);
                    if (index >= 0) {
                        mDatas.remove(index);
                        notifyItemRemoved(index);
                    }

                    keyboardStorageFragment.checkUserCollectEmpty();

                }

                // The collect event is sent whether or not the row was removed.
                KeyboardEvent.pushCollectEvent(bean, binding.collect.isChecked());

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
                    // The index is looked up again on success, because the list may have shifted
                    // since the request was sent.
                    int index = mDatas.indexOf(bean);
                    if (index >= 0) {
                        mDatas.remove(index);
                        notifyItemRemoved(index);
                        // If the deleted keyboard was active, nothing is left in use, so the
                        // on-screen keyboard is hidden.
                        if (VirtualKeyboardManager.isUsing(bean)) {
                            VirtualKeyboardManager.useKeyboard(null);
                            gamePresenter.hideKeyboard();
                        }

                        // The local stored copy is cleared only outside game mode.
                        if (!gamePresenter.isGameModel()) {
                            MMKVUtil.removeKeyboardIfExist(bean);
                        }


                        keyboardStorageFragment.checkUserKeyboardEmpty();

                    }
                    // The success toast shows even when the item is no longer found in the list.
                    ToastUtil.show("删除成功");
                }

                @Override
                public void onError(Throwable resp) {

                    ToastUtil.show("删除失败");
                }
            };
        }

    }

    public void setGamePresenter(GamePresenterDelegate gamePresenter) {
        this.gamePresenter = gamePresenter;
    }


    /**
     * EDITING, NORMAL and UPLOAD are values for `style`; the 100x values are for `listStyle`. The
     * two groups go in separate setters.
     */
    public static class Style {

        public static final int EDITING = 6;
        public static final int NORMAL = 4;
        public static final int UPLOAD = 5;

        public static final int ALL_KEYBOARD_LIST = 1001;
        public static final int USER_KEYBOARD_LIST = 1002;
        public static final int COLLECT_LIST = 1003;
        public static final int SEARCH_LIST = 1004;
    }

    public void setStyle(int style) {
        this.style = style;
        notifyDataSetChanged();
    }

    public int getStyle() {
        return style;
    }

    public void setListStyle(int listStyle) {
        // Rebinds all rows so that tags, collect visibility and collected flags follow the new
        // list type.
        this.listStyle = listStyle;
        notifyDataSetChanged();
    }


}
