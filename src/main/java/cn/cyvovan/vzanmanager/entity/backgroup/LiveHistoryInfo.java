/*
 * Holds one past live session record: counts, status, type, owner id and three timestamps. The
 * three time getters prepare the stored text for display by replacing every 'T' and '+' with a
 * space. All other getters return their fields as stored.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class LiveHistoryInfo {
    private String addtime;
    private int comments;
    private String endtime;
    /**
     * The only field with a capitalised name. setId can assign it without this. because the
     * parameter is the lower-case id.
     */
    private int Id;
    private String remark;
    private String starttime;
    private int status;
    private String title;
    private int types;
    private int userId;
    private int viewcts;

    public String getAddtime() {
        // Text shaped like yyyy-MM-ddTHH:mm:ss+zz comes back as yyyy-MM-dd HH:mm:ss zz. addtime
        // must be set first, because replace on null throws NullPointerException; the same holds
        // for endtime and starttime.
        return addtime.replace("T", " ").replace("+", " ");
    }

    public int getComments() {
        return comments;
    }

    public String getEndtime() {
        return endtime.replace("T", " ").replace("+", " ");
    }

    public int getId() {
        return Id;
    }

    public String getRemark() {
        return remark;
    }

    public String getStarttime() {
        return starttime.replace("T", " ").replace("+", " ");
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTypes() {
        return types;
    }

    public int getUserId() {
        return userId;
    }

    public int getViewcts() {
        return viewcts;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setViewcts(int viewcts) {
        this.viewcts = viewcts;
    }
}
