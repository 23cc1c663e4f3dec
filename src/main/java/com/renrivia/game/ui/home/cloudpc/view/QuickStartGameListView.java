/*
 * Lays out the quick-start screen as two grids of ITEM_COUNT columns: the user's own games, which
 * accept drag gestures, and all games. Item taps come back through onItemClick and are routed to
 * the presenter. Both refresh methods first let the presenter set each item's logo and click flags
 * for the current edit state.
 */
package com.renrivia.game.ui.home.cloudpc.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityGameStartBinding;
import com.renrivia.game.ui.home.cloudpc.adapter.BottomMarginItemDecoration;
import com.renrivia.game.ui.home.cloudpc.adapter.GameLauncherAdapter;
import com.renrivia.game.ui.home.cloudpc.adapter.GameStartItemClickListener;
import com.renrivia.game.ui.home.cloudpc.adapter.UserGameListAdapter;
import com.renrivia.game.ui.home.cloudpc.helper.drag.DragHelperCallback;
import com.renrivia.game.ui.home.cloudpc.presenter.QuickStartGameListPresenter;

import java.util.List;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class QuickStartGameListView extends BaseView<QuickStartGameListPresenter> implements GameStartItemClickListener<QuickStartGameBean.GamelistBean> {

    /**
     * Sets both the column count of each grid and the size at which the presenter refuses further
     * adds to the user list.
     */
    public static final int ITEM_COUNT = 5;

    public ActivityGameStartBinding binding;
    public UserGameListAdapter userGameAdapter;
    public GameLauncherAdapter allGameAdapter;

    public DragHelperCallback dragHelperCallback;

    @Override
    protected View getView() {
        return binding.getRoot();
    }

    @Override
    protected void onCreateView(FragmentActivity activity) {
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_game_start);
        initTitle();
        initRec();
        initClickListener();

    }

    private void initTitle() {
        showTitle(binding.gameStartTitle, "快速启动");
        showLeft(binding.gameStartTitle);
    }

    private void initRec() {
        binding.gameStartUserList.setLayoutManager(new GridLayoutManager(activity, ITEM_COUNT));
        userGameAdapter = new UserGameListAdapter(activity);
        userGameAdapter.setClickListener(this);
        binding.gameStartUserList.setAdapter(userGameAdapter);
        // The drag callback works on the user adapter, and attaching the ItemTouchHelper enables
        // drag gestures on the user grid only.
        dragHelperCallback = new DragHelperCallback(userGameAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(dragHelperCallback);
        mItemTouchHelper.attachToRecyclerView(binding.gameStartUserList);

        binding.gameStartList.setLayoutManager(new GridLayoutManager(activity, ITEM_COUNT));
        allGameAdapter = new GameLauncherAdapter(activity, 2);
        binding.gameStartList.addItemDecoration(new BottomMarginItemDecoration(8, true));
        allGameAdapter.setClickListener(this);
        binding.gameStartList.setAdapter(allGameAdapter);

    }

    private void initClickListener() {
        // Title clicks go to the presenter's onClick, where the left title button closes the
        // screen.
        binding.gameStartTitle.setClick(presenter);
        binding.gameStartEdit.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                presenter.doEditAction(view);
            }
        });
    }

    public void refreshUserGameData(List<QuickStartGameBean.GamelistBean> list) {
        // Flags are set before the adapter takes the list so that items draw with the right logos;
        // true marks them as user-list items.
        presenter.resetBoolean(list, true, presenter.isEditState);
        userGameAdapter.refreshData(list);
    }


    public void refreshALLGameData(List<QuickStartGameBean.GamelistBean> list) {
        // False marks them as full-list items, which in edit mode also take clickability from the
        // presenter's full state.
        presenter.resetBoolean(list, false, presenter.isEditState);
        allGameAdapter.set(list);
    }

    @Override
    public void onItemClick(QuickStartGameBean.GamelistBean t, int which, int position) {

        // A which of 0 opens details, 1 removes the game from the user list and 2 adds it; other
        // values are ignored.
        switch (which) {
            case 0:
                presenter.startGameDetail(t);
                break;
            case 1:
                presenter.actionIsReduce(t);
                break;
            case 2:
                presenter.actionIsIncrease(t);
                break;
        }
    }
}
