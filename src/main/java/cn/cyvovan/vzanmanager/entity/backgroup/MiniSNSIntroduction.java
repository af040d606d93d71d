/*
 * Holds an introduction record: id, account id, name, logo URL and notice text, each with a getter
 * and setter and no conversion.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class MiniSNSIntroduction {

    /**
     * Kept as a String, unlike the int Id field, so its value is never parsed here.
     */
    private String AccountId;
    private int Id;
    private String LogoUrl;
    private String Name;
    private String Notice;

    public String getAccountId() {
        return AccountId;
    }

    public int getId() {
        return Id;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public String getName() {
        return Name;
    }

    public String getNotice() {
        return Notice;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }
}
