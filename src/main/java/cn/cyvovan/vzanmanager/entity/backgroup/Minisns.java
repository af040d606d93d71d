/*
 * Holds a group of settings as ints and one boolean, with getters and setters only. It has no id
 * field and performs no validation.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class Minisns {

    /**
     * IsReward, OrderRuleE, PostRule, ShowTimeRuleE and ShowTimeTypeE start at 1, ShowArticleType
     * at 0 and IsOpenPayRead at false. A new instance keeps these values until a setter overwrites
     * them.
     */
    private int IsReward=1;
    private int OrderRuleE=1;
    private int PostRule=1;
    private int ShowArticleType=0;
    private int ShowTimeRuleE=1;
    private int ShowTimeTypeE=1;
    private boolean IsOpenPayRead=false;

    public int getIsReward() {
        return IsReward;
    }

    public int getOrderRuleE() {
        return OrderRuleE;
    }

    public int getPostRule() {
        return PostRule;
    }

    public int getShowArticleType() {
        return ShowArticleType;
    }

    public int getShowTimeRuleE() {
        return ShowTimeRuleE;
    }

    public int getShowTimeTypeE() {
        return ShowTimeTypeE;
    }

    public void setIsReward(int isReward) {
        IsReward = isReward;
    }

    public void setOrderRuleE(int orderRuleE) {
        OrderRuleE = orderRuleE;
    }

    public void setPostRule(int postRule) {
        PostRule = postRule;
    }

    public void setShowArticleType(int showArticleType) {
        ShowArticleType = showArticleType;
    }

    public void setShowTimeRuleE(int showTimeRuleE) {
        ShowTimeRuleE = showTimeRuleE;
    }

    public void setShowTimeTypeE(int showTimeTypeE) {
        ShowTimeTypeE = showTimeTypeE;
    }

    /**
     * The pair isIsOpenPayRead/setIsOpenPayRead is read by JavaBeans as a boolean property named
     * isOpenPayRead.
     */
    public boolean isIsOpenPayRead() {
        return IsOpenPayRead;
    }

    public void setIsOpenPayRead(boolean isOpenPayRead) {
        IsOpenPayRead = isOpenPayRead;
    }
}
