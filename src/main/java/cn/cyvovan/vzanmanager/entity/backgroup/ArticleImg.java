/*
 * Attachment data used by ArticleImageAdapter, which reads only filepath; the other fields are
 * carried as received. Each property has a public getter and setter named after its field, the
 * JavaBean shape that fastjson and similar mappers bind by. Renaming a field or accessor would
 * therefore change which JSON key fills it under such a mapper, including the spellings imgheigh
 * and imgwith.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

/**
 * Plain data holder for an attachment. Ints default to 0 and strings to null.
 */
public class ArticleImg {
    /**
     * Kept as a string; no date parsing or validation happens in this class.
     */
    private String createDate;
    private int fid;
    private String filepath;
    private int id;
    private int imgheigh;
    private int imgsize;
    private int imgtype;
    private int imgwith;
    private int isnew;
    private String nickname;
    private String postfix;
    private int status;
    private String thumbnail;
    private int tid;
    private int userid;

    public String getCreateDate() {
        // Returns the stored text unchanged. Unlike Article and Comment, 'T' and '+' are not
        // rewritten here.
        return createDate;
    }

    public int getFid() {
        return fid;
    }

    /**
     * The only accessor ArticleImageAdapter calls; its value goes straight to ImageLoadHelper with
     * a 120 by 120 size request.
     */
    public String getFilepath() {
        return filepath;
    }

    public int getId() {
        return id;
    }

    public int getImgheigh() {
        return imgheigh;
    }

    public int getImgsize() {
        return imgsize;
    }

    public int getImgtype() {
        return imgtype;
    }

    public int getImgwith() {
        return imgwith;
    }

    public int getIsnew() {
        return isnew;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPostfix() {
        return postfix;
    }

    /**
     * Stored as a bare int; this class gives no meaning to particular values.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Not used by ArticleImageAdapter, which loads filepath instead of this value.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    public int getTid() {
        return tid;
    }

    public int getUserid() {
        return userid;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    /**
     * No check is made, so null or empty text is stored as given.
     */
    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgheigh(int imgheigh) {
        this.imgheigh = imgheigh;
    }

    public void setImgsize(int imgsize) {
        this.imgsize = imgsize;
    }

    public void setImgtype(int imgtype) {
        this.imgtype = imgtype;
    }

    public void setImgwith(int imgwith) {
        this.imgwith = imgwith;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
