/*
 * Holds one board record as mutable fields, each with a getter and setter and no derived logic. No
 * field has an initializer, so ints start at 0, strings at null and the four lock flags at false.
 * Unlike Article, getCreateDate returns the stored text unchanged, with no 'T' or '+' replacement,
 * so it does not fail when CreateDate is null.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class BlockInfo {

    private int ArticleCount;
    private String CreateDate;
    private int Id;
    private int IsAdmin;
    private int IsAllShow;
    private int IsCharge;
    private int IsDefault;
    private String LinkUrl;
    private int MinisnsId;
    private int PId;
    private int Sort;
    private int State;
    private String Title;
    private int hasNextBlock;

    /**
     * The lock flags use the same isIsLockX/setIsLockX naming as Article, which JavaBeans reads as
     * boolean properties named isLockX. IsLockPost appears only in this class.
     */
    private boolean IsLockComment;
    private boolean IsLockPost;
    private boolean IsLockPraise;
    private boolean IsLockReward;

    public int getArticleCount() {
        return ArticleCount;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getHasNextBlock() {
        return hasNextBlock;
    }

    public int getId() {
        return Id;
    }

    public int getIsAdmin() {
        return IsAdmin;
    }

    public int getIsAllShow() {
        return IsAllShow;
    }

    public int getIsCharge() {
        return IsCharge;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    /**
     * Returns IsPushTop, which is declared further down among the setters rather than with the
     * other fields. Where a field is declared does not change behaviour.
     */
    public int getIsPushTop() {
        return IsPushTop;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public int getMinisnsId() {
        return MinisnsId;
    }

    public int getPId() {
        return PId;
    }

    public int getSort() {
        return Sort;
    }

    public int getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    private int IsPushTop;
    public void setArticleCount(int articleCount) {
        ArticleCount = articleCount;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setHasNextBlock(int hasNextBlock) {
        this.hasNextBlock = hasNextBlock;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsAdmin(int isAdmin) {
        IsAdmin = isAdmin;
    }

    public void setIsAllShow(int isAllShow) {
        IsAllShow = isAllShow;
    }

    public void setIsCharge(int isCharge) {
        IsCharge = isCharge;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }

    public void setIsPushTop(int isPushTop) {
        IsPushTop = isPushTop;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public void setMinisnsId(int minisnsId) {
        MinisnsId = minisnsId;
    }

    /**
     * The parameter has the same name as the field, so this.PId is needed to assign the field
     * rather than the parameter.
     */
    public void setPId(int PId) {
        this.PId = PId;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public void setState(int state) {
        State = state;
    }

    public void setTitle(String title) {
        Title = title;
    }


    public boolean isIsLockComment() {
        return IsLockComment;
    }

    public boolean isIsLockPost() {
        return IsLockPost;
    }

    public boolean isIsLockPraise() {
        return IsLockPraise;
    }

    public boolean isIsLockReward() {
        return IsLockReward;
    }

    public void setIsLockComment(boolean isLockComment) {
        IsLockComment = isLockComment;
    }

    public void setIsLockPost(boolean isLockPost) {
        IsLockPost = isLockPost;
    }

    public void setIsLockPraise(boolean isLockPraise) {
        IsLockPraise = isLockPraise;
    }

    public void setIsLockReward(boolean isLockReward) {
        IsLockReward = isLockReward;
    }
}
