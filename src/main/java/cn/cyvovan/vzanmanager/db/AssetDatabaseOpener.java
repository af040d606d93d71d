package cn.cyvovan.vzanmanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.cyvovan.vzanmanager.utils.FileUtils;
import cn.cyvovan.vzanmanager.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Assets内置数据库打开器
 */
public class AssetDatabaseOpener {

	private Context context;
	private String dbName;

	public AssetDatabaseOpener(Context context, String dbName) {
		this.context = context;
		this.dbName = dbName;
	}

	/**
	 * Copies the asset named dbName into dest. The copy is written beside it and renamed to dest
	 * only once complete, so a failed copy leaves no dest behind.
	 */
	private void copyAssetTo(File dest) throws IOException {
		InputStream is = context.getAssets().open(dbName);
		File part = new File(dest.getPath() + ".part");
		try {
			FileUtils.writeStream(part, is);
		} finally {
			is.close();
		}
		if (!part.renameTo(dest))
			throw new IOException("Cannot rename " + part);
	}

	/**
	 * Synchronized on this opener, so two calls on the same instance cannot both copy at once.
	 */
	public synchronized SQLiteDatabase openDatabase() {

		File dbFile = context.getDatabasePath(dbName);
		// The asset is copied only when the file is missing. An existing copy is never refreshed
		// from assets.
		if (dbFile != null && !dbFile.exists()) {
			try {
				copyAssetTo(dbFile);
			} catch (IOException e) {
				throw new RuntimeException("Error creating source database", e);
			}
		}
		LogUtils.logDebug("url","dbFile.getPath----------"+dbFile.getPath());
		// Opens read-write without the locale setup, which needs an android_metadata table the
		// asset may lack.
		return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}
}
