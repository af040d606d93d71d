/*
 * Holds the values parsed from the update configuration. UpdateConfigHandler fills it through the
 * setters and hands it to UpdateInfoCallback.
 */
package cn.cyvovan.vzanmanager.versionupdate;

/**
 * 保存着所有的更新信息
 */
public class UpdateInfo {

    //服务器版本的信息
    private int versionCode;
    //用来显示的版本名称信息
    private String versionName;
    //更新的界面提示标题
    private String title;
    //更新部分的具体内容
    private String content;
    //是否强制更新
    private String isUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Set from the versioncode text via Integer.valueOf; it stays 0 if that element never appears.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    /**
     * Stored as the raw isupdate text; nothing here converts it to a boolean.
     */
    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }
}
