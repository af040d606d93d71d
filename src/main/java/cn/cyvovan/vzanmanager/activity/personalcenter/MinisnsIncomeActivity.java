/*
 * Income screen: a list backed by ForumAdapter with an empty-state view, filled from the server
 * through ApiUrls.myIncomeUrl. setContenViewAndDatas inflates the layout and starts the first
 * load. getDatas shows the loading dialog and queues a GET whose JSON goes to
 * MinisnsIncomeLoadCallback and whose failure goes to errorListener with that same dialog. A child
 * screen that returns RESULT_OK for request code 0 triggers a fresh load.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.ForumAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.backgroup.MinisnsIncomeBills;
import cn.cyvovan.vzanmanager.utils.ApiUrls;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

public class MinisnsIncomeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView title;
    private ListView billListView;
    private LinearLayout emptyLayout;
    private List bills;
    private ForumAdapter adapter;

    @Override
    protected void initViews() {
        // Fourteen default-constructed MinisnsIncomeBills are added before the adapter is built,
        // so the list starts non-empty and the empty view is not shown at first.
        bills = new ArrayList();
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        bills.add(new MinisnsIncomeBills());
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("论坛收益");
        billListView = (ListView) findViewById(R.id.lst_minisns_income);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_list_empty);
        // ListView shows emptyLayout in place of the rows whenever the adapter reports no items.
        billListView.setEmptyView(emptyLayout);
        // Row actions go to MinisnsIncomeActionListener, which is given this activity.
        adapter = new ForumAdapter(this, bills, new MinisnsIncomeActionListener(this));
        billListView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions must hold; a cancelled child or another request code leaves the list as
        // it is.
        if (resultCode == RESULT_OK && requestCode == 0) {
            getDatas();
        }
    }

    private Listener createResponseListener() {
        return new MinisnsIncomeLoadCallback(this);
    }

    @Override
    protected void getDatas() {
        String url = ApiUrls.myIncomeUrl(this);
        // The dialog is shown before the request is queued and is also handed to errorListener.
        loadingDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createResponseListener(), errorListener(loadingDialog));
        executeRequest(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_minisns_income);
        getDatas();
    }

}
