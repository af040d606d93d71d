/*
 * Single cache object for the chat database and the bundled face image list. getInstance creates
 * it on the first call and returns the same object afterwards, and creating it opens the writable
 * chat database. getFaceImages copies "weixinimgs.db" from the assets through AssetDatabaseOpener
 * if needed and reads every row of its weixinimg table into FaceImages objects. It closes the
 * cursor and that database before returning.
 */
package cn.cyvovan.vzanmanager.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.cyvovan.vzanmanager.entity.FaceImages;

import java.util.ArrayList;
import java.util.List;

public class FaceImageCache {

	private ChatDbHelper helper;
	private SQLiteDatabase database;
	public static FaceImageCache instance;
	private Context context;

	/**
	 * The context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static FaceImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new FaceImageCache(context);
		}
		return instance;
	}

	private FaceImageCache(Context context) {
		super();
		helper = new ChatDbHelper(context);
		this.context = context;
		// 初始化数据库
		database = helper.getWritableDatabase();

	}

	public List<FaceImages> getFaceImages() {
		List<FaceImages> faceImages = new ArrayList<FaceImages>();
		AssetDatabaseOpener faceImageHelper = new AssetDatabaseOpener(context, "weixinimgs.db");
		SQLiteDatabase db = faceImageHelper.openDatabase();
		// Null columns and a null selection return every column of every row.
		Cursor cursor = db.query("weixinimg", null, null, null, null, null,
				null);
		while (cursor.moveToNext()) {
			FaceImages faceImage = new FaceImages();
			// Columns are looked up by name, so the table must have Id, QQCode, ImgUrl and Title.
			faceImage.setId(cursor.getInt(cursor.getColumnIndex("Id")));
			faceImage.setQQCode(cursor.getString(cursor.getColumnIndex("QQCode")));
			faceImage.setImgUrl(cursor.getString(cursor.getColumnIndex("ImgUrl")));
			faceImage.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
			faceImages.add(faceImage);
		}
		cursor.close();
		// Each call opens and closes its own connection and builds a new list, so no handle stays
		// open between calls.
		db.close();
		return faceImages;
	}

}
