/*
 * Holds one live room's basic data, linking the room to a Minisns id through minisnsId and to an
 * owner through userId. Every accessor stores or returns its field as is.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class LiveRoomInfo {
    /**
     * Returned raw by getAddtime, with no 'T' or '+' replacement, so it may be null when unset.
     */
    private String addtime;
    private String Descript;
    private int Id;
    private String LogoImg;
    private int minisnsId;
    private String Name;
    private int userId;

    public String getAddtime() {
        return addtime;
    }

    public String getDescript() {
        return Descript;
    }

    public int getId() {
        return Id;
    }

    public String getLogoImg() {
        return LogoImg;
    }

    public int getMinisnsId() {
        return minisnsId;
    }

    public String getName() {
        return Name;
    }

    public int getUserId() {
        return userId;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setDescript(String descript) {
        Descript = descript;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLogoImg(String logoImg) {
        LogoImg = logoImg;
    }

    public void setMinisnsId(int minisnsId) {
        this.minisnsId = minisnsId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
