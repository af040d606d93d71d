/*
 * Composes a post, made of text plus either up to nine images or one audio or video item, and
 * sends it to the server. Setup reads any saved draft from preferences, and onCreate fetches the
 * category (block) list for the community id. Media choices return through onActivityResult by
 * request code, and each adds an entry to mediaList (path and type) and a thumbnail to bitmapList.
 * The static currentFileType decides which add buttons updateMediaButtons shows. Posting either
 * submits at once (no media, or an online video's short URL) or starts one multipart upload per
 * file, whose responses go to PostedArticleUploadCallback.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.PictureAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.EditArticleInfo;
import cn.cyvovan.vzanmanager.entity.EditArticleInfoFilePath;
import cn.cyvovan.vzanmanager.volley.VolleyHelper;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.BitmapUtils;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.EmotionPanel;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.AudioSourceDialog;
import cn.cyvovan.vzanmanager.widget.ChooseMenuDialog;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;
import cn.cyvovan.vzanmanager.widget.GridViewInScrollView;
import cn.cyvovan.vzanmanager.widget.PictureSourceDialog;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class PostedArticleActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Type tags stored in each EditArticleInfoFilePath and in currentFileType; they select
	 * thumbnails, upload URLs, dialog texts and which add buttons are shown.
	 */
	public static String FILE_TYPE_IMG = "img";
	public static String FILE_TYPE_VIDEO = "video";
	public static String FILE_TYPE_VIDEO_ONLINE = "video_online";
	public static String FILE_TYPE_AUDIO = "audio";
	public static String FILE_TYPE_AUDIO_ONLINE = "audio_online";
	/**
	 * Static, so it is shared by every instance of this activity; setContenViewAndDatas resets it
	 * to empty, and loadDraft may then overwrite it from the draft. Empty means no media type has
	 * been chosen yet.
	 */
	public static String currentFileType = "";// 上传文件类型

	private ImageView backButton;
	private TextView titleView;
	private TextView categoryText;
	private LinearLayout menuLayout;
	private LinearLayout addMediaLayout;
	private GridViewInScrollView imageGrid;
	private PictureAdapter imageAdapter;

	Button btnToggleMenu;
	Button btnCategory;
	Button btnImage;
	private Button btnAudio;
	private Button btnVideo;
	Button btnPost;
	EditText contentEdit;
	ScrollView scrollView;

	File cameraFile;
	private int minisnsId;
	int hisAdv;// 1是发布推广帖子
	private String draftContent; // 输入框内容，来自EditArticleInfo草稿内容

	final int imagesUploadedMessage = 32;
	final int audioUploadedMessage = 33;
	final int videoUploadedMessage = 34;
	/**
	 * 0 means no category chosen; btn_post blocks posting while this is 0 and blockList is
	 * non-empty.
	 */
	int selectedBlockId = 0;
	int scrollY; // onStop时记录的滚动位置

	/**
	 * Nothing in this class adds to it; btn_category and btn_post treat an empty list as "no
	 * categories", so posting then needs no choice.
	 */
	List blockList = new ArrayList();
	List mediaList = new ArrayList();
	/**
	 * Kept parallel to mediaList: every branch that adds media adds to both in the same order, so
	 * index i of one matches index i of the other for the grid adapter.
	 */
	private ArrayList bitmapList = new ArrayList(); // 图片列表
	Boolean isUploading = false;
	/**
	 * Reset together with uploadResultList in btn_post before any upload starts.
	 */
	int uploadCount = 0;
	ArrayList uploadResultList = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must come first: the lines below use the buttons found in initViews, and fetchBlockList
		// needs the minisnsId read in setContenViewAndDatas.
		super.onCreate(savedInstanceState);
		updateMediaButtons();
		new EmotionPanel(this).loadEmotions();
		fetchBlockList();
	}

	@Override
	protected void setContenViewAndDatas() {
		setContentView(R.layout.activity_posted_article);
		// -1 when the extra is missing; it is then sent as "-1" in the block-list URL and in every
		// request.
		minisnsId = getIntent().getIntExtra("MinisnsId", -1);
		hisAdv = getIntent().getIntExtra("hisAdv", 0);
		// Cleared before loadDraft, so a type left by an earlier instance does not leak into a
		// post that has no draft.
		currentFileType = "";
		loadDraft();
	}

	@Override
	protected void initViews() {

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("发帖");
		if (hisAdv == 1) {
			titleView.setText("添加推广帖子");
		}
		categoryText = (TextView) findViewById(R.id.text_category);

		contentEdit = (EditText) findViewById(R.id.edit_post);
		contentEdit.setOnClickListener(this);
		// draftContent is filled by loadDraft in setContenViewAndDatas, so that method must run
		// before this one; with no draft it stays null.
		contentEdit.setText(draftContent);

		scrollView = (ScrollView) findViewById(R.id.scroll_post);

		menuLayout = (LinearLayout) findViewById(R.id.layout_menu);
		btnToggleMenu = (Button) findViewById(R.id.btn_toggle_menu);
		btnToggleMenu.setOnClickListener(this);

		btnCategory = (Button) findViewById(R.id.btn_category);
		btnCategory.setOnClickListener(this);

		addMediaLayout = (LinearLayout) findViewById(R.id.layout_addmedia);
		btnImage = (Button) findViewById(R.id.btn_image);
		btnImage.setOnClickListener(this);
		btnAudio = (Button) findViewById(R.id.btn_audio);
		btnAudio.setOnClickListener(this);
		btnVideo = (Button) findViewById(R.id.btn_video);
		btnVideo.setOnClickListener(this);

		btnPost = (Button) findViewById(R.id.btn_post);
		btnPost.setOnClickListener(this);

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Grid width is the screen width less 20dp in pixels; for example a 1080 px wide screen at
		// density 3 gives 1080 - 60 = 1020.
		int screenWidth = width - CommonUtils.dpToPx(this, 20.0F);
		imageGrid = (GridViewInScrollView) findViewById(R.id.grid_image);
		imageGrid.setHorizontalSpacing(10);
		imageGrid.setVerticalSpacing(10);
		imageAdapter = new PictureAdapter(this, bitmapList, screenWidth);
		imageAdapter.setListener(new PostedArticleItemDeleteListener(this));
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new PostedArticleItemClickListener(this));
	}

	/**
	 * Rebuilds mediaList and bitmapList from the JSON draft in preferences. An empty string means
	 * no draft was saved, and then nothing is restored.
	 */
	private void loadDraft() {
		String json = PreferencesHelper.getEditArticle(this);
		if (!"".equals(json)) {
			EditArticleInfo info = JSON
					.parseObject(json, EditArticleInfo.class);
			currentFileType = info.getChooseFileType();
			draftContent = info.getArticleContent();
			List list = JSON.parseArray(
					info.getImgFileList(), EditArticleInfoFilePath.class);
			for (int index = 0; index < list.size(); index++) {
				EditArticleInfoFilePath filePath = (EditArticleInfoFilePath) list
						.get(index);
				mediaList.add(filePath);
				// Default thumbnail, kept for any entry whose type matches none of the branches
				// below.
				Bitmap thumbnail = BitmapFactory
						.decodeResource(this.getResources(),R.drawable.ic_add_post);
				String path = filePath.getChooseFilePaht();
				if (FILE_TYPE_IMG.equals(filePath.getChooseFileType())) {
					// decodeFile returns null when the file is missing or unreadable, so a null
					// thumbnail can enter the list.
					thumbnail = BitmapFactory.decodeFile(path);
				} else if (FILE_TYPE_VIDEO.equals(filePath
						.getChooseFileType())) {
					thumbnail = extractVideoFrame(path);
				} else if (FILE_TYPE_AUDIO.equals(filePath
						.getChooseFileType())) {
					thumbnail = BitmapFactory.decodeResource(
							this.getResources(),
							R.drawable.ic_add_audio);
				} else if (FILE_TYPE_AUDIO_ONLINE.equals(filePath
						.getChooseFileType())) {
					thumbnail = BitmapFactory.decodeResource(
							this.getResources(),
							R.drawable.ic_add_audio);
				} else if (FILE_TYPE_VIDEO_ONLINE.equals(filePath
						.getChooseFileType())) {
					thumbnail = BitmapFactory.decodeResource(
							this.getResources(),
							R.drawable.ic_add_vido);
				}
				bitmapList.add(thumbnail);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent intent) {

		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			// Camera result: the photo is decoded within 1000x1000 bounds, re-saved as a JPEG in
			// the image directory, and only once that save succeeds is the original camera file
			// deleted and the copy added.
			case 0:// 拍照获取图片
				if (cameraFile != null) {
					Bitmap bm = BitmapUtils.decodeSampledFile(cameraFile.getPath(), 1000, 1000);
					File file = CommonUtils.createSdDir(this, StorageUtils.getImageDir(this).toString());
					if (file != null) {
						File selectedPicture = new File(file,
								CommonUtils.getPostImageFileName());
						if (bm != null && selectedPicture != null
								&& selectedPicture.getPath() != null
								&& BitmapUtils.saveJpegToFile(bm, selectedPicture)) {
							try {
								if (cameraFile.exists()) {
									cameraFile.delete();
								}
								currentFileType = FILE_TYPE_IMG;

								// 存储选中图片的列表包含路径和类型
								EditArticleInfoFilePath infoFilePath = new EditArticleInfoFilePath();
								infoFilePath.setChooseFileType(currentFileType);
								infoFilePath.setChooseFilePaht(selectedPicture.toString());
								// 创建图片列表
								bitmapList.add(bm);
								mediaList.add(infoFilePath);

								updateMediaButtons();

								imageAdapter.notifyDataSetChanged();
								// Message 0 reaches the handler 100 ms later, after the adapter
								// has been told about the new item.
								handler.sendEmptyMessageDelayed(0, 100);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}
				break;

			case 1:// 相册选择获取图片
				try {
					// The MediaStore DATA column turns the content URI into a file path; a null
					// cursor or missing column throws, and the outer catch shows the format toast.
					Uri uri = intent.getData();
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, projection, null,
							null, null);
					String imgPath;
					try {
						cursor.moveToFirst();
						imgPath = cursor.getString(cursor
								.getColumnIndex(projection[0]));
					} finally {
						cursor.close();
					}
					currentFileType = FILE_TYPE_IMG;

					// 压缩比例 Bitmap（）类型
					Bitmap compressBitmap = BitmapUtils.decodeSampledFile(imgPath,
							1000, 1000);

					// 存储压缩文件
					File file = StorageUtils.getImageDir(this);
					if (file != null) {
						File selectedPicture = new File(file,
								CommonUtils.getPostImageFileName());

						// 压缩格式为jpg
						if (selectedPicture != null
								&& selectedPicture.getPath() != null
								&& BitmapUtils.saveJpegToFile(
										compressBitmap, selectedPicture)) {

							try {
								String path = selectedPicture.toString();

								// 存储选中图片的列表包含路径和类型
								EditArticleInfoFilePath infoFilePath = new EditArticleInfoFilePath();
								infoFilePath.setChooseFileType(currentFileType);
								infoFilePath.setChooseFilePaht(path);
								// 创建图片列表
								bitmapList.add(compressBitmap);
								mediaList.add(infoFilePath);
								updateMediaButtons();
								imageAdapter.notifyDataSetChanged();
								handler.sendEmptyMessageDelayed(0, 100);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}

				} catch (Exception ex) {
					ToastUtils.showToast(PostedArticleActivity.this, "选择图片格式有误,请重新选择");
				}
				break;

			case 2:// 文件浏览获取音频文件
				try {
					Uri uri = intent.getData();
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, projection, null,
							null, null);
					if (cursor != null) {
						String audioPath;
						try {
							cursor.moveToFirst();
							audioPath = cursor.getString(cursor
									.getColumnIndex(projection[0]));
						} finally {
							cursor.close();
						}

						if (audioPath != null && !"".equals(audioPath)) {
							// The extension check is case-sensitive, so a path ending in ".MP3"
							// goes to the unsupported-format toast.
							if (audioPath.endsWith(".mp3") || audioPath.endsWith(".wav")
									|| audioPath.endsWith(".amr")
									|| audioPath.endsWith(".ogg")) {

								// Bytes to megabytes: 5,242,880 bytes gives exactly 5.0 and passes
								// the <= 5 check; one more byte fails it.
								Float fileSize = ((float) new File(audioPath)
										.length() / 1024) / 1024;// 文件大小，转换成MB
								if (fileSize <= 5) {
									currentFileType = FILE_TYPE_AUDIO;
									Bitmap audioIcon = BitmapFactory
											.decodeResource(this.getResources(),
                                                    R.drawable.ic_add_audio);

									// 存储选中图片的列表包含路径和类型
									EditArticleInfoFilePath infoFilePath = new EditArticleInfoFilePath();
									infoFilePath.setChooseFileType(currentFileType);
									infoFilePath.setChooseFilePaht(audioPath);
									// 创建图片列表
									bitmapList.add(audioIcon);

									mediaList.add(infoFilePath);
									updateMediaButtons();
									imageAdapter.notifyDataSetChanged();
								} else {
									ToastUtils.showToast(this, "上传mp3文件不能大于5M");
								}
							} else {
								ToastUtils.showToast(this,
										"暂时只支持mp3、wav、amr格式文件,请重新选择");
							}
						} else {
							ToastUtils.showToast(this, "破损文件不能上传,请重新选择");
						}
					} else {
						ToastUtils.showToast(this, "选择文件格式有误,请重新选择");
					}
				} catch (Exception ex) {
					ToastUtils.showToast(PostedArticleActivity.this, "选择音频格式有误,请重新选择");
				}
				break;

			// Recorded audio arrives as a path and a duration string; no size or extension check
			// is made, and the duration is later sent as voicetime.
			case 3:// 在线录音返回到此
				String songPath = intent.getStringExtra("audioOnliePath");
				String audioOnlineTime = intent.getStringExtra("audioOnlieTime");

				LogUtils.logDebug("url",songPath);
				currentFileType = FILE_TYPE_AUDIO_ONLINE;

				Bitmap audioIcon = BitmapFactory.decodeResource(
						this.getResources(),
						R.drawable.ic_add_audio);
				EditArticleInfoFilePath infoFilePath = new EditArticleInfoFilePath();
				infoFilePath.setChooseFileType(currentFileType);
				infoFilePath.setChooseFilePaht(songPath);
				infoFilePath.setAudioOnlineTime(audioOnlineTime);
				// 创建图片列表
				bitmapList.add(audioIcon);
				mediaList.add(infoFilePath);
				updateMediaButtons();
				imageAdapter.notifyDataSetChanged();
				break;

			case 4:// 文件浏览获取视频文件
				try {
					Uri uri = intent.getData();
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(uri, projection, null,
							null, null);
					String videoPath;
					try {
						cursor.moveToFirst();
						videoPath = cursor.getString(cursor
								.getColumnIndex(projection[0]));
					} finally {
						cursor.close();
					}

					// "".endsWith(videoPath) is true only for an empty path, so this condition
					// holds for any non-empty path.
					if (videoPath != null && !"".endsWith(videoPath)) {
						if (!videoPath.endsWith(".mp4")) {
							ToastUtils.showToast(this, "暂时只支持mp4文件,请重新选择");
							break;
						}
						// Strictly greater than 20 MB is rejected, so a file of exactly 20 MB is
						// accepted.
						if (videoPath != null
								&& (float) new File(videoPath).length() / 1024 / 1024 > 20) {
							ToastUtils.showToast(this, "上传视频文件不能大于20M");
							break;
						}
						currentFileType = FILE_TYPE_VIDEO;
						Bitmap videoFrame = extractVideoFrame(videoPath);
						EditArticleInfoFilePath videoFilePath = new EditArticleInfoFilePath();
						videoFilePath.setChooseFileType(currentFileType);
						videoFilePath.setChooseFilePaht(videoPath);
						// 创建图片列表
						bitmapList.add(videoFrame);
						mediaList.add(videoFilePath);
						updateMediaButtons();
						imageAdapter.notifyDataSetChanged();
						// This break leaves the switch, so the toast below is reached only when
						// the path is null or empty.
						break;
					}
					ToastUtils.showToast(this, "该视频可能被移除，请刷新");
				} catch (Exception ex) {
					ToastUtils.showToast(PostedArticleActivity.this, "选择视频格式有误,请重新选择");
				}
				break;

					// Online video keeps URLs rather than a file path; btn_post sends its short
					// URL straight to submitArticle and does not upload it.
					case 5:// 在线视频返回到此
						String videoUrl = intent.getStringExtra("videoUrl");
						String videoShortUrl = intent
								.getStringExtra("videoShortUrl");

						LogUtils.logDebug("url",videoUrl);
						currentFileType = FILE_TYPE_VIDEO_ONLINE;

						Bitmap videoIcon = BitmapFactory.decodeResource(
								this.getResources(),
								R.drawable.ic_add_vido);
						EditArticleInfoFilePath onlineVideoInfo = new EditArticleInfoFilePath();
						onlineVideoInfo.setChooseFileType(currentFileType);
						onlineVideoInfo.setVideoUrl(videoUrl);
						onlineVideoInfo.setVideoShortUrl(videoShortUrl);
						// 创建图片列表
						bitmapList.add(videoIcon);
						mediaList.add(onlineVideoInfo);
						updateMediaButtons();
						imageAdapter.notifyDataSetChanged();
						break;

					case 6:// 选择文章版块
						// The extras come back from PostedArticleSelectBlockActivity, started with
						// request code 6 by btn_category.
						selectedBlockId = intent.getIntExtra("chooseBlickId", 0);
						String chooseTitle = intent
								.getStringExtra("chooseBlockTitle");
						categoryText.setText("分类：" + chooseTitle);
						categoryText.setVisibility(View.VISIBLE);

						LogUtils.logDebug("url",selectedBlockId + chooseTitle);

						break;

					//微信选择回来的内容
					case 7:// 微信分享视频返回到此

						String weChatVideoPath = intent.getStringExtra("weChatVideoPath");

						currentFileType = FILE_TYPE_VIDEO;
						Bitmap weChatVideoFrame = extractVideoFrame(weChatVideoPath);
						EditArticleInfoFilePath weChatVideoInfo = new EditArticleInfoFilePath();
						weChatVideoInfo.setChooseFileType(currentFileType);
						weChatVideoInfo.setChooseFilePaht(weChatVideoPath.toString());
						// 创建图片列表
						bitmapList.add(weChatVideoFrame);
						mediaList.add(weChatVideoInfo);
						updateMediaButtons();
						imageAdapter.notifyDataSetChanged();
						break;
					default:
						break;
					}

		}

	}


	@Override
	public void onBackPressed() {
		// Back first closes an open menu; while uploading it offers to abandon, otherwise it
		// offers to save a draft. btn_back repeats this order.
		if (menuLayout.isShown()) {
			menuLayout.setVisibility(View.GONE);
		} else if (isUploading) {
			confirmDiscardPost();
		} else {
			confirmSaveDraft();
		}
	}

	@Override
	public void onClick(View view) {

		Intent intent;
		switch (view.getId()) {
		case R.id.btn_back:
			if (menuLayout.isShown()) {
				menuLayout.setVisibility(View.GONE);
			} else if (isUploading) {
				confirmDiscardPost();
			} else {
				confirmSaveDraft();
			}
			break;

		case R.id.btn_toggle_menu:
			if (menuLayout.isShown()) {
				menuLayout.setVisibility(View.GONE);
			} else {
				menuLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_category:
			menuLayout.setVisibility(View.GONE);
			// The block list goes to the chooser as JSON, and its result comes back as request
			// code 6.
			if (blockList.size() != 0) {
				intent = new Intent(this,
						PostedArticleSelectBlockActivity.class);
				intent.putExtra("blockInfoList", JSON.toJSONString(blockList));
				startActivityForResult(intent, 6);
				this.overridePendingTransition(R.anim.zoom_enter,
						R.anim.not_exit);
			} else {
				ToastUtils.showToast(this, "暂无分类信息");
			}
			break;
		case R.id.btn_image:
			menuLayout.setVisibility(View.GONE);
			PictureSourceDialog dialog = new PictureSourceDialog(this);
			dialog.setListener(new PostedArticlePictureSourceListener(this));
			dialog.createDialog().show();
			break;
		case R.id.btn_audio:// 上传语音
			menuLayout.setVisibility(View.GONE);
			AudioSourceDialog audioSourceDialog = new AudioSourceDialog(this);
			audioSourceDialog.setListener(new PostedArticleAudioSourceListener(this));
			audioSourceDialog.createDialog().show();
			break;
		case R.id.btn_video:// 上传视频
			menuLayout.setVisibility(View.GONE);
			ChooseMenuDialog menuDialog = new ChooseMenuDialog(this);
			menuDialog.setOnVideoTypeListener(new PostedArticleVideoSourceListener(this));
			menuDialog.createMenuDialog().show();

			break;
		case R.id.btn_post:
			String content = contentEdit.getText().toString().trim();
			if (content.length() <= 0) {
				ToastUtils.showToast(this, "说点什么吧...");
				break;
			}
			// 有版块时必须先选择版块
			if (blockList.size() != 0 && selectedBlockId == 0) {
				ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
				builder.setCancelListener(new PostedArticleSelectBlockListener(this));
				builder.buildDialog("请选择发帖版块，不然要累死小编咯...", "取消", "确定").show();
				break;
			}

			// 上传文件
			this.isUploading = true;
			this.btnPost.setText("正在上传，可能会有点慢，请耐心等待...");
			this.btnPost.setEnabled(false);
			this.btnImage.setEnabled(false);
			this.contentEdit.setEnabled(false); // 上传过程中不允许修改文本
			uploadCount = 0;
			uploadResultList.clear();

			if (mediaList.size() == 0) {
				// 发表文章
				submitArticle("", "", "", "", content);
				return;
			}
			// 在线视频处理
			if (FILE_TYPE_VIDEO_ONLINE.equals(currentFileType)) {
				EditArticleInfoFilePath videoInfoFilePath = (EditArticleInfoFilePath) mediaList
						.get(0);
				submitArticle("", "", "", videoInfoFilePath.getVideoShortUrl(),
						content);
				return;
			}
			// 上传文件处理
			for (int index = 0; index < mediaList.size(); index++) {
				EditArticleInfoFilePath infoFilePath = (EditArticleInfoFilePath) mediaList
						.get(index);
				File file = new File(infoFilePath.getChooseFilePaht());
				if (file != null) {
					if (FILE_TYPE_IMG.equals(infoFilePath
							.getChooseFileType())) {
						uploadFile(file.getPath(), FILE_TYPE_IMG, null);
					} else if (FILE_TYPE_VIDEO.equals(infoFilePath
							.getChooseFileType())) {
						uploadFile(file.getPath(), FILE_TYPE_VIDEO, null);
					} else if (FILE_TYPE_AUDIO.equals(infoFilePath
							.getChooseFileType())) {
						uploadFile(file.getPath(), FILE_TYPE_AUDIO, null);
					} else if (FILE_TYPE_AUDIO_ONLINE.equals(infoFilePath
							.getChooseFileType())) {
						uploadFile(file.getPath(), FILE_TYPE_AUDIO_ONLINE,
								infoFilePath.getAudioOnlineTime());
					}
				}
			}

			break;
		case R.id.edit_post:
			menuLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	/**
	 * The four leading strings are the server references for images, audio, uploaded video and the
	 * video URL; callers pass "" for those not used.
	 */
	final void submitArticle(String articleImgList, String audioId, String vid,
			String videoUrl, String content) {
		String url = ApiUrls.articleEditUrl(this);
		LogUtils.logDebug("url",url);

		String accountId = PreferencesHelper.getLoginId(this);
		// 构建签名
		TreeMap<String, String> signParams = new TreeMap<String, String>();
		String timestamp = CommonUtils.getCurrentTimeMillisString();
		signParams.put("accountId", accountId + "");
		signParams.put("timestamp", timestamp);
		signParams.put("versionCode", "1");
		signParams.put("deviceType", "1");
		String sign = VolleyHelper.createSign(signParams,
				PreferencesHelper.getLoginId(this));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("minisnsId", minisnsId + "");
		params.put("accountId", accountId + "");
		// Emotion tags in the text are rewritten by EmotionPanel before sending.
		params.put("content", EmotionPanel.replaceEmotionTags(PostedArticleActivity.this,content));
		params.put("txtTitle", "");
		params.put("hisAdv", hisAdv + "");
		params.put("hisNew", "1");
		// 0 is sent when no category was chosen, which btn_post allows only when blockList is
		// empty.
		params.put("selType", selectedBlockId + "");
		params.put("articleImglist", articleImgList);
		params.put("audioid", audioId);
		params.put("Vid", vid);
		params.put("vUrl", videoUrl);
		params.put("timestamp", timestamp);
		params.put("versionCode", "1");
		params.put("deviceType", "1");
		params.put("sign", sign);
		executeJsonObjectPostRequest(url, createSuccessListener(), false,
				createErrorListener(), params);
	}

	private JsonCallback createSuccessListener() {

		return new PostedArticlePublishCallback(this);
	}

	private ErrorListener createErrorListener() {
		return new PostedArticleErrorListener(this);
	}

	/**
	 * Text depends on currentFileType; audio_online and video_online, like an empty type, get the
	 * generic message.
	 */
	private void confirmDiscardPost() {
		ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
		builder.setConfirmListener(new PostedArticleEmptyConfirmListener(this));
		builder.setCancelListener(new PostedArticleCancelListener(this));
		if (FILE_TYPE_IMG
				.equals(currentFileType)) {
			builder.buildDialog("您正在发图片帖子，是否放弃发帖？", "取消", "放弃").show();
		} else if (FILE_TYPE_AUDIO
				.equals(currentFileType)) {
			builder.buildDialog("您正在发音频帖子，可能要多等一会，是否放弃发帖？", "取消", "放弃").show();
		} else if (FILE_TYPE_VIDEO
				.equals(currentFileType)) {
			builder.buildDialog("您正在发视频帖子，可能要多等一会，是否放弃发帖？", "取消", "放弃").show();
		} else {
			builder.buildDialog("您正在发帖子，是否放弃发帖？", "取消", "放弃").show();
		}

	}

	private void confirmSaveDraft() {
		// Nothing to keep (blank text and no media) closes the screen without asking.
		if (contentEdit.getText().toString().trim().length() <= 0
				&& mediaList.size() == 0) {
			finish();
			return;
		}
		ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
		builder.setConfirmListener(new PostedArticleDiscardListener(this));
		builder.setCancelListener(new PostedArticleSaveDraftListener(this));

		builder.buildDialog("你正在编辑信息，是否需要保存信息？", "不保存", "保存").show();
	}

	/**
	 * Shows every add control, then narrows by type. Images hide the audio and video buttons
	 * (INVISIBLE keeps their space) and hide the whole add row at 9 items, so 8 images still show
	 * it. Any other type hides the row once one item exists. An empty type leaves everything
	 * visible.
	 */
	final void updateMediaButtons() {

		btnAudio.setVisibility(View.VISIBLE);
		btnVideo.setVisibility(View.VISIBLE);
		btnImage.setVisibility(View.VISIBLE);
		addMediaLayout.setVisibility(View.VISIBLE);
		if (FILE_TYPE_IMG
				.equals(currentFileType)) {
			btnAudio.setVisibility(View.INVISIBLE);
			btnVideo.setVisibility(View.INVISIBLE);
			if (mediaList.size() >= 9) {
				addMediaLayout.setVisibility(View.GONE);
			}
		} else if (FILE_TYPE_AUDIO
				.equals(currentFileType)) {
			if (mediaList.size() != 0) {
				addMediaLayout.setVisibility(View.GONE);
			}
		} else if (FILE_TYPE_AUDIO_ONLINE
				.equals(currentFileType)) {
			if (mediaList.size() != 0) {
				addMediaLayout.setVisibility(View.GONE);
			}
		} else if (FILE_TYPE_VIDEO
				.equals(currentFileType)) {
			if (mediaList.size() != 0) {
				addMediaLayout.setVisibility(View.GONE);
			}
		} else if (FILE_TYPE_VIDEO_ONLINE
				.equals(currentFileType)) {
			if (mediaList.size() != 0) {
				addMediaLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Uses minisnsId, so it must run after setContenViewAndDatas has read it from the intent.
	 */
	private void fetchBlockList() {
		String url = ApiUrls.articleTypeListUrl(this, minisnsId);

		executeRequest(new JsonObjectRequest(Request.Method.GET, url, createBlockResponseListener(), createBlockErrorListener()));
	}

	private Listener createBlockResponseListener() {
		return new PostedArticleBlockListCallback(this);
	}

	private ErrorListener createBlockErrorListener() {
		return new PostedArticleEmptyErrorListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 保存滚动条偏离位置
		this.scrollY = scrollView.getScrollY();
	}

	/**
	 * A field initializer, so the handler exists from construction, before onCreate or any
	 * activity result can post to it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PostedArticleHandler(this);

	/**
	 * Returns null when setDataSource or getFrameAtTime throws, so callers may add a null
	 * thumbnail; the retriever is released in every case.
	 */
	public Bitmap extractVideoFrame(String videoPath) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			// With no time argument, getFrameAtTime returns a representative frame chosen by the
			// platform.
			bitmap = retriever.getFrameAtTime();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 上传文件
	 */
	public void uploadFile(String filePath, final String mediaType,
			String voiceTime) {
		// Image URL is the default; audio, recorded audio and video replace it, and any other type
		// keeps it.
		String url = ApiUrls.uploadArticleImgUrl(this);
		if (FILE_TYPE_IMG.equals(mediaType)) {
			url = ApiUrls.uploadArticleImgUrl(this);
		} else if (FILE_TYPE_AUDIO
				.equals(mediaType)
				|| FILE_TYPE_AUDIO_ONLINE.equals(mediaType)) {
			url = ApiUrls.uploadAudioUrl(this, minisnsId);
		} else if (FILE_TYPE_VIDEO
				.equals(mediaType)) {
			url = ApiUrls.uploadVideoUrl(this, minisnsId);
		}
		// 构建签名
		String accountId = PreferencesHelper.getLoginId(this);
		// Same four-field signature as submitArticle, computed again so each request gets its own
		// timestamp.
		TreeMap<String, String> signParams = new TreeMap<String, String>();
		String timestamp = CommonUtils.getCurrentTimeMillisString();
		signParams.put("accountId", accountId + "");
		signParams.put("timestamp", timestamp);
		signParams.put("versionCode", "1");
		signParams.put("deviceType", "1");
		String sign = VolleyHelper.createSign(signParams,
				PreferencesHelper.getLoginId(this));

		RequestParams params = new RequestParams();
		params.addBodyParameter("accountId", accountId + "");
		params.addBodyParameter("Filedata", new File(filePath));
		// The community id is sent as "mid" for images and "minsnsId" for every other type.
		if (FILE_TYPE_IMG.equals(mediaType)) {
			params.addBodyParameter("mid", minisnsId + "");
		} else {
			params.addBodyParameter("minsnsId", minisnsId + "");
		}
		// Of the four types btn_post passes in, only audio_online ends this string, so only
		// recorded audio sends voicetype and its duration.
		if (FILE_TYPE_AUDIO_ONLINE.endsWith(mediaType)) {
			params.addBodyParameter("voicetype", "1");
			params.addBodyParameter("voicetime", voiceTime);
		}
		params.addBodyParameter("timestamp", timestamp);
		params.addBodyParameter("versionCode", "1");
		params.addBodyParameter("deviceType", "1");
		params.addBodyParameter("sign", sign);

		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, url, params, new PostedArticleUploadCallback(this));
	}

}
