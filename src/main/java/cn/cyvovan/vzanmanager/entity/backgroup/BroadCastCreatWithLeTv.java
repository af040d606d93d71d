/*
 * Carries the text inputs for creating a broadcast: theme, remark, cover image URL, model type,
 * and start and end times. Every field is a String that starts at null, and none is validated or
 * parsed. Each time is held in two separately named fields.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class BroadCastCreatWithLeTv {

    private String coverImgUrl;
    private String endTime;
    /**
     * Set independently of endTime. Nothing here derives one from the other, so callers that read
     * both must fill both.
     */
    private String endTimeLeTv;
    private String modelType;
    private String remark;
    private String startTime;
    private String startTimeLeTv;
    private String theme;

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeLeTv() {
        return endTimeLeTv;
    }

    public String getModelType() {
        return modelType;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeLeTv() {
        return startTimeLeTv;
    }

    public String getTheme() {
        return theme;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeLeTv(String endTimeLeTv) {
        this.endTimeLeTv = endTimeLeTv;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeLeTv(String startTimeLeTv) {
        this.startTimeLeTv = startTimeLeTv;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
