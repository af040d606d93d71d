/*
 * Mutable bean describing one moderator entry: five int fields and four String fields, all passed
 * through plain accessors.
 */
package cn.cyvovan.vzanmanager.entity;

public class ModeratorsManagerInfo {
	/**
	 * Field names start with a capital letter while accessors follow the getX form, so getId reads
	 * the field Id.
	 */
	private int ArticleTypeId;
	private String BlockTitle;
	/**
	 * CreateDate is kept as a raw String; unlike LiveingInfo, no T or + replacement happens here.
	 */
	private String CreateDate;
	private String HeadImgUrl;
	private int Id;
	private int MinisnsId;
	private String NickName;
	/**
	 * State is an int defaulting to 0; no set of allowed values is enforced.
	 */
	private int State;
	private int UserId;

	public int getArticleTypeId() {
		return ArticleTypeId;
	}

	public String getBlockTitle() {
		return BlockTitle;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public String getHeadImgUrl() {
		return HeadImgUrl;
	}

	public int getId() {
		return Id;
	}

	public int getMinisnsId() {
		return MinisnsId;
	}

	public String getNickName() {
		return NickName;
	}

	public int getState() {
		return State;
	}

	public int getUserId() {
		return UserId;
	}

	public void setArticleTypeId(int ArticleTypeId) {
		this.ArticleTypeId = ArticleTypeId;
	}

	public void setBlockTitle(String BlockTitle) {
		this.BlockTitle = BlockTitle;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	public void setHeadImgUrl(String HeadImgUrl) {
		this.HeadImgUrl = HeadImgUrl;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public void setMinisnsId(int MinisnsId) {
		this.MinisnsId = MinisnsId;
	}

	public void setNickName(String NickName) {
		this.NickName = NickName;
	}

	public void setState(int State) {
		this.State = State;
	}

	public void setUserId(int UserId) {
		this.UserId = UserId;
	}
}
