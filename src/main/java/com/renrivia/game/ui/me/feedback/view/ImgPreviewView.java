/*
 * Shows presenter.mTarget full screen. When a target is set, the image is loaded and tapping it
 * finishes the presenter; otherwise the layout appears with no image and no tap action.
 */
package com.renrivia.game.ui.me.feedback.view;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityPreviewBinding;
import com.renrivia.game.ui.me.feedback.presenter.ImgPreviewPresenter;
import com.renrivia.game.util.imageload.AppImageLoad;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class ImgPreviewView extends BaseView<ImgPreviewPresenter> {
    @Override
    protected void onCreateView(FragmentActivity activity) {

        ActivityPreviewBinding previewBinding = DataBindingUtil.setContentView(activity, R.layout.activity_preview);
        if (presenter.mTarget != null) {
            AppImageLoad.loadImg(previewBinding.previewImg, presenter.mTarget);
            previewBinding.previewImg.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    presenter.finish();
                }
            });
        }
    }
}
