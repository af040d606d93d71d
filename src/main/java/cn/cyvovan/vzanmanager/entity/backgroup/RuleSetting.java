/*
 * Holds a group of integer settings, each with a plain getter and setter and no range check, so
 * any int a caller stores is returned unchanged. Every field starts at 0, so an instance built
 * without any setter call reports 0 for all eleven values.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class RuleSetting {
	  /**
	   * The explicit 0 matches Java's default for an int field, so removing these initialisers
	   * would not change any starting value.
	   */
	  private int ArticleSort = 0;
	  private int ShowtimeType = 0;
	  private int ShowtimeFormat = 0;
	  private int ArticleBlock = 0;
	  private int HomePageDefaultDisplay = 0;
	  private int ShowMiniSNSIcon = 0;
	  private int ShowNoBlockArt = 0;
	  private int GetPosition = 0;
	  private int OpenAudit = 0;
	  private int OpenReward = 0;
	  private int OpenPayRead = 0;

	  public int getArticleBlock()
	  {
	    return this.ArticleBlock;
	  }

	  public int getArticleSort()
	  {
	    return this.ArticleSort;
	  }

	  /**
	   * The field is named GetPosition, so its accessors are getGetPosition and setGetPosition,
	   * which JavaBeans introspection reports as a property named getPosition.
	   */
	  public int getGetPosition()
	  {
	    return this.GetPosition;
	  }

	  public int getHomePageDefaultDisplay()
	  {
	    return this.HomePageDefaultDisplay;
	  }

	  public int getOpenAudit()
	  {
	    return this.OpenAudit;
	  }

	  public int getOpenPayRead()
	  {
	    return this.OpenPayRead;
	  }

	  public int getOpenReward()
	  {
	    return this.OpenReward;
	  }

	  public int getShowMiniSNSIcon()
	  {
	    return this.ShowMiniSNSIcon;
	  }

	  public int getShowNoBlockArt()
	  {
	    return this.ShowNoBlockArt;
	  }

	  public int getShowtimeFormat()
	  {
	    return this.ShowtimeFormat;
	  }

	  public int getShowtimeType()
	  {
	    return this.ShowtimeType;
	  }

	  /**
	   * Setters assign directly and return nothing, so no setter can reject a value or change any
	   * other field.
	   */
	  public void setArticleBlock(int articleBlock)
	  {
	    this.ArticleBlock = articleBlock;
	  }

	  public void setArticleSort(int articleSort)
	  {
	    this.ArticleSort = articleSort;
	  }

	  public void setGetPosition(int getPosition)
	  {
	    this.GetPosition = getPosition;
	  }

	  public void setHomePageDefaultDisplay(int homePageDefaultDisplay)
	  {
	    this.HomePageDefaultDisplay = homePageDefaultDisplay;
	  }

	  public void setOpenAudit(int openAudit)
	  {
	    this.OpenAudit = openAudit;
	  }

	  public void setOpenPayRead(int openPayRead)
	  {
	    this.OpenPayRead = openPayRead;
	  }

	  public void setOpenReward(int openReward)
	  {
	    this.OpenReward = openReward;
	  }

	  public void setShowMiniSNSIcon(int showMiniSNSIcon)
	  {
	    this.ShowMiniSNSIcon = showMiniSNSIcon;
	  }

	  public void setShowNoBlockArt(int showNoBlockArt)
	  {
	    this.ShowNoBlockArt =showNoBlockArt;
	  }

	  public void setShowtimeFormat(int showtimeFormat)
	  {
	    this.ShowtimeFormat = showtimeFormat;
	  }

	  public void setShowtimeType(int showtimeType)
	  {
	    this.ShowtimeType = showtimeType;
	  }
	}
