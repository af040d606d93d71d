/*
 * Screen for picking a block from a list that the caller passes in. The caller puts the list as
 * JSON in the "blockInfoList" extra. setContenViewAndDatas sets the layout and parses the list,
 * and initViews wires the list view, its empty view and the item listener. Back and close both
 * just finish.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.BlockAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择板块
 */
public class PostedArticleSelectBlockActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backButton;
    private LinearLayout closeButton;
    private ListView listView;
    private LinearLayout emptyView;

    private BlockAdapter adapter;

    ArrayList<BlockInfo> blockInfos;

    /**
     * Builds blockInfos and the adapter from the intent extra. adapter stays null until this runs,
     * and initViews hands it to the list view.
     */
    private void loadBlockList() {
        blockInfos = new ArrayList();
        String json = getIntent().getStringExtra("blockInfoList");
        List<BlockInfo> list = JSON.parseArray(json, BlockInfo.class);
        blockInfos.addAll(list);
        adapter = new BlockAdapter(this, blockInfos);
    }

    @Override
    protected void initViews() {
        backButton = (LinearLayout) findViewById(R.id.lLayout_back);
        backButton.setOnClickListener(this);

        closeButton = (LinearLayout) findViewById(R.id.lLayout_close);
        closeButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.list);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        // When there are no blocks, the list view shows emptyView in its place.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BlockSelectListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lLayout_back:
                finish();
                break;

            case R.id.lLayout_close:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Only calls super; layout and data setup happen in the overridden hooks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_select_block);
        loadBlockList();
    }
}
