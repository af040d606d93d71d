/*
 * Mutable bean describing one managed user: six int fields for scores, cash, ids and level, and
 * nine String fields for place, date, image, name, openid, sex and state, all through plain
 * accessors.
 */
package cn.cyvovan.vzanmanager.entity;

public class UserManagerInfo {
	/**
	 * AggregateScore and IntegrateScore are separate ints; nothing here derives one from the
	 * other.
	 */
	private int AggregateScore;
	/**
	 * Cash is an int, so fractional amounts cannot be held; an unset value reads as 0.
	 */
	private int Cash;
	private String City;
	private String Country;
	/**
	 * CreateDate is stored unchanged, with no T or + replacement as in LiveingInfo.
	 */
	private String CreateDate;
	private String Headimgurl;
	private int Id;
	private int IntegrateScore;
	private int MinisnsId;
	private String Nickname;
	private String Openid;
	private String Province;
	/**
	 * Sex and State are Strings here, unlike State in ModeratorsManagerInfo, which is an int;
	 * comparisons must use text.
	 */
	private String Sex;
	private String State;
	/**
	 * UserLevel has no range check; any int, negative included, is stored.
	 */
	private int UserLevel;

	public int getAggregateScore() {
		return AggregateScore;
	}

	public int getCash() {
		return Cash;
	}

	public String getCity() {
		return City;
	}

	public String getCountry() {
		return Country;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public String getHeadimgurl() {
		return Headimgurl;
	}

	public int getId() {
		return Id;
	}

	public int getIntegrateScore() {
		return IntegrateScore;
	}

	public int getMinisnsId() {
		return MinisnsId;
	}

	public String getNickname() {
		return Nickname;
	}

	public String getOpenid() {
		return Openid;
	}

	public String getProvince() {
		return Province;
	}

	public String getSex() {
		return Sex;
	}

	public String getState() {
		return State;
	}

	public int getUserLevel() {
		return UserLevel;
	}

	public void setAggregateScore(int AggregateScore) {
		this.AggregateScore = AggregateScore;
	}

	public void setCash(int Cash) {
		this.Cash = Cash;
	}

	public void setCity(String City) {
		this.City = City;
	}

	public void setCountry(String Country) {
		this.Country = Country;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	public void setHeadimgurl(String Headimgurl) {
		this.Headimgurl = Headimgurl;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public void setIntegrateScore(int IntegrateScore) {
		this.IntegrateScore = IntegrateScore;
	}

	public void setMinisnsId(int MinisnsId) {
		this.MinisnsId = MinisnsId;
	}

	public void setNickname(String Nickname) {
		this.Nickname = Nickname;
	}

	public void setOpenid(String Openid) {
		this.Openid = Openid;
	}

	public void setProvince(String Province) {
		this.Province = Province;
	}

	public void setSex(String Sex) {
		this.Sex = Sex;
	}

	public void setState(String State) {
		this.State = State;
	}

	public void setUserLevel(int UserLevel) {
		this.UserLevel = UserLevel;
	}
}
