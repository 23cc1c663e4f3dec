/*
 * Dialog that submits a game name with a chosen server node through AddRecommendGameApi. Callers
 * set the recommend list, preset name and preset node, then call createSelf to give the layout and
 * button listeners to the base dialog; onCreate finds the views and fills in the presets. The
 * service button opens a ServicesDialog built once from the recommend list, and the pick comes
 * back through onItemClick, which stores its server id and label. Every show resets the text and
 * selection to the presets, and upload checks for a positive server id and a non-empty name before
 * sending the request.
 */
package com.renrivia.game.ui.home.cloudpc.view.gamesearch.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.net.ToastHttpListener;
import com.renrivia.game.net.api.AddRecommendGameApi;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import java.util.List;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.ToastUtil;
import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class AddGameDialog extends CusViewDialog implements ItemClickListener<NodeBean> {

    private Activity activity;
    private ServicesDialog servicesDialog;
    private EditText editText;
    private TextView mTextName;
    private View clear;

    private List<NodeBean> mRecommendList;
    private String mGameName;

    /**
     * -1 means none selected; addGame rejects any value of zero or less, so a node whose server id
     * is 0 also counts as unselected.
     */
    private int mSelectedServiceId;
    /**
     * The preset that clearEdit restores on each show.
     */
    private NodeBean mPreSelectedNode;


    public AddGameDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public void setRecommendList(List<NodeBean> recommendList){
        this.mRecommendList = recommendList;
    }

    public void setGameName(String gameName){
        mGameName = gameName;
    }

    public void setSelectedService(NodeBean selectedNode){
        // A null node clears both the preset and the selected id.
        if(selectedNode==null){
            mPreSelectedNode = null;
            mSelectedServiceId = -1;
            return;
        }
        mPreSelectedNode = selectedNode;
        mSelectedServiceId = selectedNode.getServerId();
    }

    public void createSelf(Activity activity){
        // Kept for the API request and for building the service picker.
        this.activity = activity;
        CusViewDialog.Builder builder = new CusViewDialog.Builder()
                .setGravity(Gravity.CENTER)
                .setLayoutId(com.renrivia.game.R.layout.dialog_add_game)
                .autoCancel(false)

                .setListener(com.renrivia.game.R.id.add_game_upload, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View view) {
                        addGame();
                    }})

                .setListener(com.renrivia.game.R.id.add_game_service, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View view) {
                        // Without a recommend list the picker is not opened.
                        if(mRecommendList==null) return;
                        // Built only on first use, so a list passed later through setRecommendList
                        // does not reach an existing picker.
                        if(servicesDialog==null) servicesDialog = ServicesDialog.create(AddGameDialog.this.activity, AddGameDialog.this.mRecommendList
                                , AddGameDialog.this);
                        servicesDialog.show();
                    }})

                .setListener(com.renrivia.game.R.id.add_game_clear, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View view) {
                        AddGameDialog.this.clearEdit();
                    }})

                .setListener(com.renrivia.game.R.id.add_game_close, new OnFilterClickListener() {
                    @Override
                    protected void mFilterClick(View view) {
                        AddGameDialog.this.dismiss();
                    }})
        ;

        setBuilder(builder);
    }

    private void addGame(){
        // editText stays null until onCreate has found the views, so an upload before then does
        // nothing.
        if(activity==null||editText==null){
            return;
        }
        if (mSelectedServiceId<=0) {
            ToastUtil.showCenter("请选择大区");
            return;
        }

        // Not trimmed; only an empty name is rejected, and a name made only of spaces is sent as
        // typed.
        String gameName = editText.getText().toString();
        if(TextUtils.isEmpty(gameName)) {
            ToastUtil.showCenter("请输入游戏名称");
            return;
        }

        // The dialog is dismissed only from onSuccess, after the success toast.
        new AddRecommendGameApi(activity, mSelectedServiceId, gameName, new ToastHttpListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.showCenter("添加成功");
                AddGameDialog.this.dismiss();
            }
        }).doAction();

    }

    @Override
    public void show() {
        // On the first show onCreate has not yet found the views, so clearEdit does nothing then
        // and onCreate fills in the presets instead.
        clearEdit();
        super.show();
    }

    private void clearEdit(){
        if(editText!=null){
            if(TextUtils.isEmpty(mGameName))editText.setText("");
            else {
                editText.setText(mGameName);
                // Places the cursor at the end, for example at index 5 for a five-letter name.
                editText.setSelection(mGameName.length());
            }
        }
        if(mTextName!=null) {
            // This restores the preset node text and its id, so a server picked earlier is
            // dropped together with its label.
            if(mPreSelectedNode==null) mTextName.setText("");
            else mTextName.setText(TextUtils.concat(mPreSelectedNode.getOperator(), "-", mPreSelectedNode.getServerName()));
            mSelectedServiceId = mPreSelectedNode==null ? -1 : mPreSelectedNode.getServerId();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        if (window != null) {
            // A tap outside the dialog cancels it.
            setCanceledOnTouchOutside(true);

            // Found through the window because the layout comes from the builder set in
            // createSelf.
            editText = (EditText) window.findViewById(com.renrivia.game.R.id.add_game_name);
            clear = window.findViewById(com.renrivia.game.R.id.add_game_clear);
            mTextName = (TextView) window.findViewById(com.renrivia.game.R.id.add_game_service);

            // Label reads operator, a dash and server name, so operator A with server B shows as
            // A-B.
            if(mPreSelectedNode!=null) mTextName.setText(TextUtils.concat(mPreSelectedNode.getOperator(), "-", mPreSelectedNode.getServerName()));
            if(!TextUtils.isEmpty(mGameName)) editText.setText(mGameName);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The clear button is visible only while the box has text.
                    if(s.length()>0){ clear.setVisibility(View.VISIBLE);}
                    else{ clear.setVisibility(View.INVISIBLE);}
                }
            });

        }
    }

    @Override
    public void onItemClick(NodeBean data, int position) {
        // Closes the picker if it is still open after the pick.
        if (servicesDialog != null&&servicesDialog.isShowing()) {
            servicesDialog.dismiss();
        }

        // The picked id replaces the preset only until the next show, when clearEdit restores the
        // preset.
        mSelectedServiceId = data.getServerId();
        if(mTextName!=null) mTextName.setText( TextUtils.concat(data.getOperator(), "-", data.getServerName()));
    }
}
