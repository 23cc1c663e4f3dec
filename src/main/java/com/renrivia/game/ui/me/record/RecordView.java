/*
 * Builds the record screen from the activity_record layout, sets its title and back button, and
 * hands user actions to the presenter. The refresh, load-more and click listeners all come from
 * RecordPresenter, and the vertical RecordAdapter list created here is the one the presenter
 * fills.
 */
package com.renrivia.game.ui.me.record;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityRecordBinding;

public class RecordView extends BaseView<RecordPresenter> {

    ActivityRecordBinding binding;
    RecordAdapter adapter;

    @Override
    protected void onCreateView(FragmentActivity act) {
        binding = DataBindingUtil.setContentView(act,R.layout.activity_record);
        showTitle(binding.titleBar, "充值记录");
        showLeft(binding.titleBar);
        binding.refreshLayout.setOnRefreshListener(presenter.onRefreshListener);
        binding.refreshLayout.setOnLoadMoreListener(presenter.onLoadMoreListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(act));
        // The adapter field is set here; the presenter's list listener reads view.adapter, so it
        // must exist before any results arrive.
        binding.recyclerView.setAdapter(adapter = new RecordAdapter(act));

        binding.itemEmpty.title.setText("暂无充值记录哦~");
        binding.itemEmpty.describe.setText("快去获取付费时长吧！");
        binding.itemEmpty.buttonEmpty.setText("充值");
        // The empty-state button and the cancel button share one listener, which branches on the
        // view id.
        binding.itemEmpty.buttonEmpty.setOnClickListener(presenter.onClickListener);
        binding.appointCancel.setOnClickListener(presenter.onClickListener);
    }
}
