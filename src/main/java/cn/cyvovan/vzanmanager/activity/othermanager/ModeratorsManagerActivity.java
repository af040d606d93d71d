/*
 * Shows a moderator list filled with 20 generated entries through a ModeratorAdapter, with a
 * long-click listener built from this activity. The back button closes the screen.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.ModeratorAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.ModeratorsManagerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 版主管理
 */
public class ModeratorsManagerActivity extends BaseActivity implements View.OnClickListener{
    private ListView moderatorListView;
    ModeratorAdapter adapter;
    /**
     * selectedPosition starts at 0.
     */
    List moderators; int selectedPosition = 0; private TextView titleText;private ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_moderator);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        titleText= (TextView)findViewById(R.id.titleText);
        titleText.setText("版主管理");
        moderators = new ArrayList();

        //生成固定的20条版主数据
        for(int i = 0; i < 20; i++){
            // Entry i gets user id 1000 + i (1000 to 1019), block title "板块--i" and nickname
            // "路吃i号".
            ModeratorsManagerInfo info = new ModeratorsManagerInfo();
            info.setUserId(i + 1000);
            info.setBlockTitle("板块--" + i);
            // The avatar URL cycles through three fixed values by i % 3; for example, i = 4 gives
            // remainder 1 and so the second URL.
            if (i % 3 == 0) {
                info.setHeadImgUrl("http://images.example/userlogo/2016/1/example-avatar.jpg");
            } else if (i % 3 == 1) {
                info.setHeadImgUrl("http://qzapp.qlogo.cn/qzapp/APP_ID/EXAMPLE_OPENID/30");
            } else {
                info.setHeadImgUrl("http://wx.qlogo.cn/mmopen/EXAMPLE_AVATAR_ID/132");
            }
            info.setNickName("路吃"+i+"号");
            moderators.add(info);

        }

        moderatorListView = (ListView)findViewById(R.id.moderatroManageListView);
        adapter = new ModeratorAdapter(ModeratorsManagerActivity.this , moderators);
        moderatorListView.setAdapter(adapter);
        // The listener gets the activity itself, the same object that owns the moderators list and
        // the adapter.
        moderatorListView.setOnItemLongClickListener(new ModeratorRemoveLongClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backButton:
                ModeratorsManagerActivity.this.finish();
                break;
        }
    }
}
