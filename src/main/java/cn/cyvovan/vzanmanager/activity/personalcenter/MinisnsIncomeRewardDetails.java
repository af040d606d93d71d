/*
 * Reward details screen: setContenViewAndDatas inflates the layout, and initViews finds the back
 * arrow, the title and the list view. The back arrow is the one click handled, and it finishes the
 * activity.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;

public class MinisnsIncomeRewardDetails extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView title;
    private ListView rewardList;

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("论坛赏金中心");
        rewardList = (ListView) findViewById(R.id.lst_minisns_reward_details);
    }

    @Override
    public void onClick(View v) {
        // Any other view id that reaches this listener is ignored.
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
        setContentView(R.layout.activity_minisns_reward_details);
    }
}
