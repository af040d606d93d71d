/*
 * Holds one user record as plain fields with getters and setters, but three getters reshape their
 * value instead of returning it as stored. The creation date has separators turned into spaces,
 * the sex code is mapped to a fixed label, and the level description is built as HTML font-tagged
 * text from UserLevel and State. The other accessors only read or write their field.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class OAuthUser {
	  private int AggregateScore;
	  private int ArticleCount;
	  private String City;
	  private int CommentCount;
	  /**
	   * Kept exactly as set; only getCreateDate rewrites it on the way out.
	   */
	  private String CreateDate;
	  private String Headimgurl;
	  private int Id;
	  private int IntegrateScore;
	  private int MinisnsId;
	  private String Nickname;
	  private String Province;
	  /**
	   * May hold either a character or a numeric code; getSex maps both to the same labels.
	   */
	  private String Sex;
	  private int State;
	  private int UserLevel;  
	  private String UserLevelDecription;

	  public int getAggregateScore()
	  {
	    return this.AggregateScore;
	  }

	  public int getArticleCount()
	  {
	    return this.ArticleCount;
	  }

	  public String getCity()
	  {
	    return this.City;
	  }

	  public int getCommentCount()
	  {
	    return this.CommentCount;
	  }

	  public String getCreateDate()
	  {
	    // Every "T" and "+" becomes a space, so "dayTtime+zone" reads as "day time zone";
	    // CreateDate must be set first, because replace on null throws NullPointerException.
	    return this.CreateDate.replace("T", " ").replace("+"," ");
	  }

	  public String getHeadimgurl()
	  {
	    return this.Headimgurl;
	  }

	  public int getId()
	  {
	    return this.Id;
	  }

	  public int getIntegrateScore()
	  {
	    return this.IntegrateScore;
	  }

	  public int getMinisnsId()
	  {
	    return this.MinisnsId;
	  }

	  public String getNickname()
	  {
	    return this.Nickname;
	  }

	  public String getProvince()
	  {
	    return this.Province;
	  }

	  public String getSex()
	  {
	    String ret="未知";
	    // Either form is accepted: "男" or "1" gives "男", "女" or "2" gives "女", and anything else,
	    // null included, keeps the "未知" default.
	    if (("男".equals(this.Sex))||("1".equals(this.Sex)))
	    	ret="男";
	    else if (("女".equals(this.Sex))||("2".equals(this.Sex)))
	    	ret="女";
	    
	    return ret;
	  }

	  public int getState()
	  {
	    return this.State;
	  }

	  public int getUserLevel()
	  {
	    return this.UserLevel;
	  }

	  public String getUserLevelDecription(){
		  // Order matters: UserLevel 0 with State 0 is caught first, then -1, then 1, then 0 with
		  // State 1, which gets the same green label as -1; any other pair, such as UserLevel 2 or
		  // UserLevel 0 with State 3, falls to the last red label.
		  if (this.UserLevel==0&&this.State==0)
			return "用户状态:<font color='red'>黑名单</font>";
		else if(this.UserLevel==-1)
			return "用户状态:<font color='#008000'>坛友</font>";
		else if(this.UserLevel==1)
			return "用户状态:<font color='#FFA500'>管理员</font>";
		else if(this.UserLevel==0&&this.State==1)
			return "用户状态:<font color='#008000'>坛友</font>";			
		else return "用户状态:<font color='red'>访客</font>";
	}
	  
	  public void setAggregateScore(int aggregateScore)
	  {
	    this.AggregateScore = aggregateScore;
	  }

	  public void setArticleCount(int articleCount)
	  {
	    this.ArticleCount = articleCount;
	  }

	  public void setCity(String city)
	  {
	    this.City = city;
	  }

	  public void setCommentCount(int commentCount)
	  {
	    this.CommentCount = commentCount;
	  }

	  public void setCreateDate(String createDate)
	  {
	    this.CreateDate = createDate;
	  }

	  public void setHeadimgurl(String headimgurl)
	  {
	    this.Headimgurl = headimgurl;
	  }

	  public void setId(int id)
	  {
	    this.Id = id;
	  }

	  public void setIntegrateScore(int integrateScore)
	  {
	    this.IntegrateScore = integrateScore;
	  }

	  public void setMinisnsId(int minisnsId)
	  {
	    this.MinisnsId = minisnsId;
	  }

	  public void setNickname(String nickname)
	  {
	    this.Nickname = nickname;
	  }

	  public void setProvince(String province)
	  {
	    this.Province = province;
	  }

	  public void setSex(String sex)
	  {
	    this.Sex = sex;
	  }

	  public void setState(int state)
	  {
	    this.State = state;
	  }

	  public void setUserLevel(int userLevel)
	  {
	    this.UserLevel = userLevel;
	  }

	  public void setUserLevelDecription(String userLevelDecription)
	  {
	    this.UserLevelDecription = userLevelDecription;
	  }
}
