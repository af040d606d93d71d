/*
 * Holds three display settings with getters and setters only. IsShowLogo is a boolean that
 * defaults to false, while IsNeedPosition and IsShowNoneType are ints explicitly set to 0.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class MinisnsConfig {
    private boolean IsShowLogo;
    private int IsNeedPosition=0;
    private int IsShowNoneType=0;

    public int getIsNeedPosition() {
        return IsNeedPosition;
    }

    public int getIsShowNoneType() {
        return IsShowNoneType;
    }

    public boolean isIsShowLogo() {
        return IsShowLogo;
    }

    public void setIsNeedPosition(int isNeedPosition) {
        IsNeedPosition = isNeedPosition;
    }

    public void setIsShowLogo(boolean isShowLogo) {
        IsShowLogo = isShowLogo;
    }

    public void setIsShowNoneType(int isShowNoneType) {
        IsShowNoneType = isShowNoneType;
    }
}
