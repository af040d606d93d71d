/*
 * Holds one moderator assignment, tying a user id to a Minisns id and an article type id, along
 * with a state and a creation date. The accessors copy values in and out without conversion.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class Moderators {

    private int ArticleTypeId;
    /**
     * Returned raw by getCreateDate, without the 'T'/'+' replacement that the Article getters
     * apply.
     */
    private String CreateDate;
    private int Id;
    private int MinisnsId;
    private int State;
    private int UserId;

    public int getArticleTypeId() {
        return ArticleTypeId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getId() {
        return Id;
    }

    public int getMinisnsId() {
        return MinisnsId;
    }

    public int getState() {
        return State;
    }

    public int getUserId() {
        return UserId;
    }

    public void setArticleTypeId(int articleTypeId) {
        ArticleTypeId = articleTypeId;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMinisnsId(int minisnsId) {
        MinisnsId = minisnsId;
    }

    public void setState(int state) {
        State = state;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
