/*
 * Holds the profile of a live room's creator, with a getter and setter per field and no
 * conversion. Unlike the time getters in LiveHistoryInfo, getAddtime returns the stored text
 * unchanged.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class LiveRoomCreator {
    private String addtime;
    private String headimgurl;
    private int Id;
    private String nickname;
    private String openid;
    /**
     * Kept as a bare int; nothing here limits or names its values.
     */
    private int sex;

    public String getAddtime() {
        return addtime;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getId() {
        return Id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public int getSex() {
        return sex;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
