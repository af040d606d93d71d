/*
 * Row model for FilterConditionAdapter, which reads description and check. type is carried
 * alongside for other code; type starts at 0 and check at false.
 */
package cn.cyvovan.vzanmanager.entity;

/**
 * 筛选条件
 */
public class FilterConditionInfo {
	private String description;
	private int type;
	private boolean check;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
