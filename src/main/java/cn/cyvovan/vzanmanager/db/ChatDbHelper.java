/*
 * Holds the schema of the local database "swtim.db" at version 1. When the database is first
 * created, it builds a ChatMsg table for chat messages and an AdminInfo table with one text column
 * per row. The public constants name the tables and the ChatMsg columns, so queries can use the
 * same strings the schema was built from. onUpgrade has an empty body, so raising VERSION leaves
 * existing tables as they are.
 */
package cn.cyvovan.vzanmanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatDbHelper extends SQLiteOpenHelper {

	// 数据库版本号
	private static final int VERSION = 1;
	// 数据库名
	private static final String DATABASE_NAME = "swtim.db";
	
	// 数据库表名
	public static final String DB_TAB_CHAT_MSG_NAME = "ChatMsg";
	/**
	 * AdminInfo keeps each record as a single info string, in whatever form the writer stores it.
	 */
	public static final String DB_TAB_USER_NAME = "AdminInfo";
	// 数据库表的字段
	// 聊天数据表相关
	public static final String TAL_CHA_MSG_FIELD_TALK_ID = "TalkId";//对话编号
	public static final String TAL_CHA_MSG_FIELD_CUSTOM_ID = "CustomId";//客户编号
	public static final String TAL_CHA_MSG_FIELD_STAFF_ID = "StaffId";//客服编号
	public static final String TAL_CHA_MSG_FIELD_STAFF_NAME = "StaffName";//客服昵称
	public static final String TAL_CHA_MSG_FIELD_CUSTOM_NAME = "CustomName";//客户昵称
	public static final String TAL_CHA_MSG_FIELD_CONTENT = "Content";//内容
	public static final String TAL_CHA_MSG_FIELD_CHAT_TYPE = "ChatType";//聊天类别
	public static final String TAL_CHA_MSG_FIELD_CHAT_TIME = "ChatTime";//聊天时间
	public static final String TAL_CHA_MSG_FIELD_WEB_SITE_ID = "WebSiteId";//站点编号
	public static final String TAL_CHA_MSG_FIELD_MSG_TYPE = "MsgType";//消息类别
	public static final String TAL_CHA_MSG_FIELD_HREF = "Href";//外链
	/**
	 * Despite the constant's name, the column it names is ProNumber, and queries must use that
	 * text.
	 */
	public static final String TAL_CHA_MSG_FIELD_PROJECT_NAME = "ProNumber";
	public static final String TAL_CHA_MSG_FIELD_ISREAD = "isRead";//是否读取
	public static final String TAL_CHA_MSG_FIELD_TIME_DURATION = "TimeDuration";//时间长度
	public static final String TAL_CHA_MSG_FIELD_SAND_SUCCESS = "SendSuccess";//发送成功
	public static final String TAL_CHA_MSG_FIELD_TIME_STAMP = "TimeStamp";//时间戳
	public static final String TAL_CHA_MSG_FIELD_ENGINE_JUMP = "EngineJump";
	
	// 构造器
	public ChatDbHelper(Context context) {
		// Passing VERSION makes SQLiteOpenHelper call onCreate for a new database file and
		// onUpgrade when the stored version is lower.
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建聊天数据相关表的表的SQL语句
		String createChatMsg = "";
		// IF NOT EXISTS stops onCreate from failing when a table is already present.
		createChatMsg += "CREATE TABLE IF NOT EXISTS "+DB_TAB_CHAT_MSG_NAME+" (";
		// With AUTOINCREMENT, ids keep rising and an id freed by a deletion is not given out
		// again.
		createChatMsg += "_id INTEGER PRIMARY KEY AUTOINCREMENT,";
		createChatMsg += TAL_CHA_MSG_FIELD_TALK_ID+" VARCHAR,";
		createChatMsg += TAL_CHA_MSG_FIELD_CUSTOM_ID+" VARCHAR,";
		createChatMsg += TAL_CHA_MSG_FIELD_STAFF_ID+" VARCHAR,";
		createChatMsg += TAL_CHA_MSG_FIELD_STAFF_NAME+" VARCHAR,";
		createChatMsg += TAL_CHA_MSG_FIELD_CUSTOM_NAME+" VARCHAR,";
		createChatMsg += TAL_CHA_MSG_FIELD_CONTENT+" TEXT,";
		// ChatType, MsgType, isRead, TimeDuration and SendSuccess are INTEGER columns, so their
		// values are stored as numbers.
		createChatMsg += TAL_CHA_MSG_FIELD_CHAT_TYPE+" INTEGER,";
		// ChatTime and TimeStamp are VARCHAR, so they compare as text: "9" sorts after "10".
		createChatMsg += TAL_CHA_MSG_FIELD_CHAT_TIME+" VARCHAR,";
		createChatMsg += TAL_CHA_MSG_FIELD_WEB_SITE_ID+" VARCHAR,";
		createChatMsg += TAL_CHA_MSG_FIELD_MSG_TYPE+" INTEGER,";
		createChatMsg += TAL_CHA_MSG_FIELD_HREF+" VARCHAR,";
		createChatMsg += TAL_CHA_MSG_FIELD_PROJECT_NAME+" VARCHAR,";
		createChatMsg += TAL_CHA_MSG_FIELD_ISREAD+" INTEGER,";
		createChatMsg += TAL_CHA_MSG_FIELD_TIME_DURATION+" INTEGER,";
		createChatMsg += TAL_CHA_MSG_FIELD_SAND_SUCCESS+" INTEGER,";
		createChatMsg += TAL_CHA_MSG_FIELD_TIME_STAMP+" VARCHAR,";
		// The last column has no trailing comma. A column added after it needs a comma here.
		createChatMsg += TAL_CHA_MSG_FIELD_ENGINE_JUMP+" VARCHAR";
		createChatMsg += " )";
		db.execSQL(createChatMsg);
		// 创建用户数据相关表的表的SQL语句
		String createAdminInfo = "";
		createAdminInfo += "CREATE TABLE IF NOT EXISTS "+DB_TAB_USER_NAME+" (";
		createAdminInfo += "_id INTEGER PRIMARY KEY AUTOINCREMENT,";
		createAdminInfo += "info VARCHAR";
		createAdminInfo += " )";
		db.execSQL(createAdminInfo);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
