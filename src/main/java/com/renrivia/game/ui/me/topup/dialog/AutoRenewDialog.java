/*
 * A dialog that lists auto-renewal details as four label-value rows in a RecyclerView. setBuilder
 * stores the data and configures the layout. onCreate then turns each title into a row, fills it
 * from the data bean and hands the rows to the adapter. setBuilder must run before the dialog is
 * created, because onCreate returns early and builds no list when no data is set.
 */
package com.renrivia.game.ui.me.topup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.bean.AutoRenewDataBean;
import com.renrivia.game.bean.AutoRenewListBen;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.me.topup.adapter.AutoRenewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.R;

public class AutoRenewDialog extends CusViewDialog {

    /**
     * Order matters here: index i decides which bean field fills each row in onCreate.
     */
    private String[] titles = new String[]{"续费产品：", "下次续费金额：", "下次续费日期：", "支付方式："};

    private AutoRenewDataBean mDataBean;
    private List<AutoRenewListBen> list = new ArrayList<>();

    public AutoRenewDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    public void setBuilder(AutoRenewDataBean renewDataBean) {
        mDataBean = renewDataBean;
        Builder builder = new Builder();
        builder.setLayoutId(com.renrivia.game.R.layout.dialog_autorenew_layout)
                .autoCancel(true)
                .setListener(com.renrivia.game.R.id.dialog_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        this.setBuilder(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDataBean == null) {
            return;
        }

        RecyclerView recyclerView = findViewById(com.renrivia.game.R.id.ar_rec);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AutoRenewAdapter autoRenewAdapter = new AutoRenewAdapter(getContext());

        // The list is cleared first so that a second onCreate does not double the rows.
        list.clear();

        for (int i = 0; i < titles.length; i++) {
            AutoRenewListBen ben = new AutoRenewListBen(i, titles[i]);
            switch (i) {
                case 0:
                    ben.setValue(mDataBean.getGoodsName());
                    break;
                case 1:
                    // The amount row carries both the cost price and the renew price rather than a
                    // single value.
                    ben.setCostPrice(mDataBean.getCostPrice());
                    ben.setRenewPrice(mDataBean.getRenewPrice());
                    break;
                case 2:
                    ben.setValue(mDataBean.getRenewDate());
                    break;
                case 3:
                    // The payment method is fixed text and is not read from the bean.
                    ben.setValue("支付宝");
                    break;
                default:
                    break;

            }
            list.add(ben);
        }

        autoRenewAdapter.refreshData(list);
        recyclerView.setAdapter(autoRenewAdapter);
    }

}
