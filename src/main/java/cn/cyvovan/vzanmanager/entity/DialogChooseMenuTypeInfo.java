/*
 * Its only field is the text DialogListAdapter shows for a row; it stays null until set.
 */
package cn.cyvovan.vzanmanager.entity;

/**
 * 菜单项
 */
public class DialogChooseMenuTypeInfo {
	private String actionDescription;

	public String getActionDescription() {
		return actionDescription;
	}

	public void setActionDescription(String actionDescription) {
		this.actionDescription = actionDescription;
	}
}
