/*
 * Edits one article's rules (sort order, state, top placement, featured flag and three lock
 * switches) and sends them to the server in a single GET. setContenViewAndDatas reads the
 * community id and the JSON-serialized article from the launching Intent and sets the layout.
 * initViews then binds the widgets and pre-selects them from that article, so the article must be
 * parsed before initViews runs. On save, onClick turns each widget into an integer code, builds
 * the URL with ApiUrls.setArticleStateUrl and disables the button while the request is out.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class ArticleManagerSetArtRuleActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Returns a new success listener bound to this activity for each save request.
	 */
	private Listener createSaveListener()
	{
		return new ArticleRuleSaveCallback(this);
	}

	private EditText sortInput;

	private RadioGroup stateGroup;
	private RadioButton stateDefaultRadio;
	private RadioButton stateRejectRadio;
	private RadioButton stateDeleteRadio;

	private RadioGroup topGroup;
	private RadioButton topAllSiteRadio;
	private RadioButton topBlockRadio;
	private RadioButton topCancelRadio;

	private RadioGroup featuredGroup;
	private RadioButton featuredYesRadio;
	private RadioButton featuredNoRadio;

	private CheckBox lockCommentBox;
	private CheckBox lockPraiseBox;
	private CheckBox lockRewardBox;

	private LinearLayout sortLayout;
	private LinearLayout backLayout;
	Button saveButton;

	/**
	 * These codes are set by onClick just before the URL is built: state 10, 0 or -1; topType 1, 2
	 * or 0; featured and the three locks 1 or 0.
	 */
	int state;
	int topType;
	int featured;
	int commentLocked;
	int praiseLocked;
	int rewardLocked;

	/**
	 * Falls back to 0 when the Intent carries no "MinisnsId".
	 */
	private int minisnsId;
	private Article article;

	@Override
	protected void initViews()
	{
		sortInput = (EditText) findViewById(R.id.et_sort);
		// Concatenating with "" turns the sort value into text for the input field.
		sortInput.setText(article.getSort() + "");

		stateGroup = (RadioGroup) findViewById(R.id.rg);
		stateDefaultRadio = (RadioButton) findViewById(R.id.rb_state_default);
		// Checking a button inside a RadioGroup unchecks the others, so the branch below overrides
		// this default choice.
		stateDefaultRadio.setChecked(true);
		stateRejectRadio = (RadioButton) findViewById(R.id.rb_state_reject);
		stateDeleteRadio = (RadioButton) findViewById(R.id.rb_state_delete);
		// State 0 maps to reject and -1 to delete; any other value, including the 10 this screen
		// sends for default, is shown as default.
		if (article.getState() == 0)
			stateRejectRadio.setChecked(true);
		else if (article.getState() == -1)
			stateDeleteRadio.setChecked(true);
		else
			stateDefaultRadio.setChecked(true);

		topGroup = (RadioGroup) findViewById(R.id.rg_top);
		topAllSiteRadio = (RadioButton) findViewById(R.id.rb_all_site);
		topBlockRadio = (RadioButton) findViewById(R.id.rb_block);
		topCancelRadio = (RadioButton) findViewById(R.id.rb_cancel);
		topCancelRadio.setChecked(true);
		// isTop 1 means all-site and 2 means block; every other value is shown as cancelled.
		if (article.getIsTop() == 1)
			topAllSiteRadio.setChecked(true);
		else if (article.getIsTop() == 2)
			topBlockRadio.setChecked(true);
		else
			topCancelRadio.setChecked(true);

		featuredGroup = (RadioGroup) findViewById(R.id.rg_featured);
		featuredYesRadio = (RadioButton) findViewById(R.id.rb_featured_yes);
		featuredNoRadio = (RadioButton) findViewById(R.id.rb_featured_no);
		// Only isHot equal to 1 counts as featured.
		if (article.getIsHot() == 1)
			featuredYesRadio.setChecked(true);
		else
			featuredNoRadio.setChecked(true);

		lockCommentBox = (CheckBox) findViewById(R.id.cb_lock_comment);
		lockPraiseBox = (CheckBox) findViewById(R.id.cb_lock_praise);
		lockRewardBox = (CheckBox) findViewById(R.id.cb_lock_reward);
		if (article.isIsLockComment())
			lockCommentBox.setChecked(true);
		else
			lockCommentBox.setChecked(false);
		if (article.isIsLockPraise())
			lockPraiseBox.setChecked(true);
		else
			lockPraiseBox.setChecked(false);
		if (article.isIsLockReward())
			lockRewardBox.setChecked(true);
		else
			lockRewardBox.setChecked(false);

		sortLayout = (LinearLayout) findViewById(R.id.ll_sort);
		sortLayout.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.llayout_finish);
		backLayout.setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.btn_set_art_rule_save);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_set_art_rule_save:
			// The sort text must be non-empty here, and Integer.valueOf below also needs it to
			// parse as an int, so "5" works and "abc" does not.
			String sort = sortInput.getText().toString().trim();
			if (sort.length() == 0)
			{
				ToastUtils.showToast(this, "排序不能为空!");
				return;
			}
			// Each choice below adds one label, giving e.g.
			// "排序：5--状态：默认--置顶：取消--精华：否--锁评论：否--锁点赞：否--锁打赏：否".
			String msg = "排序：" + sort;

			// If no button in a group is checked, none of its branches run and the field keeps its
			// earlier value, which starts at 0.
			if (stateGroup.getCheckedRadioButtonId() == R.id.rb_state_default)
			{
				msg += "--状态：默认";
				state = 10;
			}
			else if (stateGroup.getCheckedRadioButtonId() == R.id.rb_state_reject)
			{
				msg += "--状态：不通过";
				state = 0;
			}
			else if (stateGroup.getCheckedRadioButtonId() == R.id.rb_state_delete)
			{
				msg += "--状态：删除";
				state = -1;
			}

			if (topGroup.getCheckedRadioButtonId() == R.id.rb_all_site)
			{
				msg += "--置顶：全站";
				topType = 1;
			}
			else if (topGroup.getCheckedRadioButtonId() == R.id.rb_block)
			{
				msg += "--置顶：版块";
				topType = 2;
			}
			else if (topGroup.getCheckedRadioButtonId() == R.id.rb_cancel)
			{
				msg += "--置顶：取消";
				topType = 0;
			}

			if (featuredGroup.getCheckedRadioButtonId() == R.id.rb_featured_yes)
			{
				msg += "--精华：是";
				featured = 1;
			}
			else if (featuredGroup.getCheckedRadioButtonId() == R.id.rb_featured_no)
			{
				msg += "--精华：否";
				featured = 0;
			}

			// Each checkbox maps to 1 when checked and 0 otherwise, so all three lock codes are
			// set on every save.
			if (lockCommentBox.isChecked())
			{
				msg += "--锁评论：是";
				commentLocked = 1;
			}
			else
			{
				msg += "--锁评论：否";
				commentLocked = 0;
			}

			if (lockPraiseBox.isChecked())
			{
				msg += "--锁点赞：是";
				praiseLocked = 1;
			}
			else
			{
				msg += "--锁点赞：否";
				praiseLocked = 0;
			}

			if (lockRewardBox.isChecked())
			{
				msg += "--锁打赏：是";
				rewardLocked = 1;
			}
			else
			{
				msg += "--锁打赏：否";
				rewardLocked = 0;
			}

			// The argument order must match setArticleStateUrl: community id, article id, sort,
			// state, top, featured, then the comment, praise and reward locks.
			String url = ApiUrls.setArticleStateUrl(this,
					minisnsId,
					article.getId(),
					Integer.valueOf(sort),
					state,
					topType,
					featured,
					commentLocked,
					praiseLocked,
					rewardLocked);
			// The save is a GET; a successful reply goes to ArticleRuleSaveCallback and a failed
			// request to ArticleRuleSaveErrorCallback.
			JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createSaveListener(), new ArticleRuleSaveErrorCallback(this));
			executeRequest(request);
			// Disabling the button right after queueing the request keeps a second tap from
			// sending the same save twice.
			saveButton.setText("正在保存,请稍后...");
			saveButton.setEnabled(false);
			break;
		// The back area closes the screen without saving.
		case R.id.llayout_finish:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContenViewAndDatas()
	{
		Intent intent = getIntent();
		minisnsId = intent.getIntExtra("MinisnsId", 0);
		// initViews reads fields of this object, so the caller must always pass the "article"
		// extra as Article JSON.
		article = JSON.parseObject(intent.getStringExtra("article"), Article.class);
		// The layout is set here so the findViewById calls in initViews can find the widgets.
		setContentView(R.layout.cn_activity_set_article_rule);
	}
}
