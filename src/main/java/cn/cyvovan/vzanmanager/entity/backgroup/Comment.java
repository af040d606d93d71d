/*
 * Holds one reply record and turns its numeric State into an HTML status line for display.
 * getCreateDate reformats the stored timestamp. getStateDescript builds its text fresh from id and
 * State on each call.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class Comment {
    private String ArticleId;
    private String Content;
    private String CreateDate;
    private int id;
    private int State;
    /**
     * Never read, because getStateDescript computes its result without it. setStateDescript
     * therefore has no visible effect on that getter.
     */
    private String stateDescript;
    private String user;

    public String getArticleId() {
        return ArticleId;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        // Replaces each 'T' and '+' with a space. CreateDate must be set first, since replace on a
        // null string throws NullPointerException.
        return CreateDate.replace("T", " ").replace("+", " ");
    }

    public int getId() {
        return id;
    }

    public int getState() {
        return State;
    }

    public String getStateDescript() {
        // Example: id 12 with State 2 gives the id prefix followed by the green approved label.
        // State 5 falls to the final branch and gets the gray unknown label.
        if (0 == State) {
            return "回复id:" + getId() + "   状态:<font color='red'>不通过</font>";
        } else if (1 == State) {
            return "回复id:" + getId() + "   状态:<font color='gray'>待审核</font>";
        } else if (2 == State) {
            return "回复id:" + getId() + "   状态:<font color='#008000'>已审核</font>";
        } else if (-2 == State) {
            return "回复id:" + getId() + "   状态:<font color='red'>触发违规词，需官方审核</font>";
        } else {
            return "回复id:" + getId() + "   状态:<font color='gray'>未知</font>";
        }
    }

    public String getUser() {
        return user;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setState(int state) {
        State = state;
    }

    public void setStateDescript(String stateDescript) {
        this.stateDescript = stateDescript;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
