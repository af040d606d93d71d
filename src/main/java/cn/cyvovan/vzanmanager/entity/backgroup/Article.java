/*
 * Holds one article record as mutable fields, each with a getter and setter. Most ints start at 0
 * and strings at null. A few getters derive their result instead of returning the field. The two
 * timestamp getters reformat the stored text. getTypeName fills in a default label and writes it
 * back. getStatement rebuilds an HTML status label from State, IsGuerdon and the three lock flags
 * on every call. These derived getters need the fields they read to be set first.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class Article {

    private int Id = 0;
    private int ArticleTypeId = 0;
    private String AuditTime;
    private int CommentCount = 0;
    private String Content;
    private String CreateDate;
    private int GuerdonMoney = 0;
    private String ImgurlList;
    private String Ip;
    private int IsAdv = 0;
    private int IsGuerdon = 0;
    private int IsHot = 0;
    private int IsTop = 0;
    private int Latitude = 0;
    private int Longitude = 0;
    private int MinisnsId = 0;
    private int Praise = 0;
    private String RecordList;
    private int ShareCount = 0;
    private int State = 0;
    private String Title;
    private String TypeName;
    private String User;
    private int VideoIds = 0;
    private String VideoList;
    /**
     * Defaults to 1, unlike the other int fields, which start at 0.
     */
    private int isNew = 1;
    private int Sort=0;
    /**
     * Overwritten by every getStatement call, so a value stored through setStatement lasts only
     * until the next read.
     */
    private String Statement;
    /**
     * The three lock flags default to false. Each flag that is true adds one suffix to the
     * getStatement label.
     */
    private boolean IsLockComment=false;
    private boolean IsLockPraise=false;
    private boolean IsLockReward=false;

    public int getArticleTypeId() {
        return ArticleTypeId;
    }

    public String getAuditTime() {
        // Turns every 'T' and '+' into a space, so text shaped like yyyy-MM-ddTHH:mm:ss+zz reads
        // back as yyyy-MM-dd HH:mm:ss zz. AuditTime must be set first, because calling replace on
        // null throws NullPointerException.
        return AuditTime.replace("T", " ").replace("+", " ");
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        // Same reformatting as getAuditTime. CreateDate must be non-null when this is called.
        return CreateDate.replace("T", " ").replace("+", " ");
    }

    public int getGuerdonMoney() {
        return GuerdonMoney;
    }

    public int getId() {
        return Id;
    }

    public String getImgurlList() {
        return ImgurlList;
    }

    public String getIp() {
        return Ip;
    }

    public int getIsAdv() {
        return IsAdv;
    }

    public int getIsGuerdon() {
        return IsGuerdon;
    }

    public int getIsHot() {
        return IsHot;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsTop() {
        return IsTop;
    }

    public int getLatitude() {
        return Latitude;
    }

    public int getLongitude() {
        return Longitude;
    }

    public int getMinisnsId() {
        return MinisnsId;
    }

    public int getPraise() {
        return Praise;
    }

    public String getRecordList() {
        return RecordList;
    }

    public int getShareCount() {
        return ShareCount;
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

    public String getTypeName() {
        // "".endsWith(TypeName) is true only when TypeName is the empty string, so with the null
        // check both missing forms are caught. Any other value, even whitespace, passes through
        // unchanged.
        if (TypeName==null || "".endsWith(TypeName)){
            // The fallback is stored in the field, so later reads see it without the check firing
            // again.
            TypeName = "默认板块";
        }
        return TypeName;
    }

    public String getUser() {
        return User;
    }

    public int getVideoIds() {
        return VideoIds;
    }

    public String getVideoList() {
        return VideoList;
    }
    public void setArticleTypeId(int articleTypeId) {
        ArticleTypeId = articleTypeId;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setGuerdonMoney(int guerdonMoney) {
        GuerdonMoney = guerdonMoney;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImgurlList(String imgurlList) {
        ImgurlList = imgurlList;
    }

    public void setIp(String ip) {
        Ip = ip;
    }

    public void setIsAdv(int isAdv) {
        IsAdv = isAdv;
    }

    public void setIsGuerdon(int isGuerdon) {
        IsGuerdon = isGuerdon;
    }

    public void setIsHot(int isHot) {
        IsHot = isHot;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public void setLatitude(int latitude) {
        Latitude = latitude;
    }

    public void setLongitude(int longitude) {
        Longitude = longitude;
    }

    public void setMinisnsId(int minisnsId) {
        MinisnsId = minisnsId;
    }

    public void setPraise(int praise) {
        Praise = praise;
    }

    public void setRecordList(String recordList) {
        RecordList = recordList;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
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

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void setUser(String user) {
        User = user;
    }

    public void setVideoIds(int videoIds) {
        VideoIds = videoIds;
    }

    public void setVideoList(String videoList) {
        VideoList = videoList;
    }


    /**
     * A getter named isIsLockX paired with setIsLockX forms a JavaBeans boolean property named
     * isLockX.
     */
    public boolean isIsLockComment() {
        return IsLockComment;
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

    public void setIsLockPraise(boolean isLockPraise) {
        IsLockPraise = isLockPraise;
    }

    public void setIsLockReward(boolean isLockReward) {
        IsLockReward = isLockReward;
    }

    // Builds an HTML status label from State/IsGuerdon plus the lock flags
    public String getStatement() {
        // Branch order matters. State 1 with IsGuerdon 7 must be tested before the general State 1
        // test below, or it would get the pending label instead of the approved one.
        if (State == -4) {
            Statement = "<font color='red'>未支付</font>";
        } else if (State == -3) {
            Statement = "<font color='red'>已清除</font>";
        } else if (State == 1 && IsGuerdon == 7) {
            Statement = "<font color='blue'>已审核</font>";
        } else if (State == -2 || State == 1) {
            Statement = "<font color='red'>待审核</font>";
        } else if (State == 0 && IsGuerdon > 1) {
            Statement = "<font color='red'>待审核</font>";
        } else if (State == 0 && IsGuerdon <= 1) {
            Statement = "<font color='red'>不通过</font>";
        } else if (State == 2) {
            Statement = "<font color='blue'>已审核</font>";
        } else {
            Statement = "<font color='red'>待审核</font>";
        }
        // Suffixes are appended in a fixed order: comment, then praise, then reward. With State 2
        // and the comment and reward locks set, the result is the blue approved label, then the
        // comment-lock fragment, then the reward-lock fragment.
        if (IsLockComment){
            Statement=Statement+"<font color='red'>、锁评论</font>";
        }
        if (IsLockPraise){
            Statement=Statement+"<font color='red'>、锁点赞</font>";
        }

        if (IsLockReward){
            Statement=Statement+"<font color='red'>、锁打赏</font>";
        }
        return Statement;
    }

    public void setStatement(String statement) {
        Statement = statement;
    }
}
