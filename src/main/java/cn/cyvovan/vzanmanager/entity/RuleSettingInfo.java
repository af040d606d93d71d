/*
 * Holds five private int rule settings, each defaulting to 0, without accessors.
 */
package cn.cyvovan.vzanmanager.entity;

public class RuleSettingInfo {
	private int IsAudit;
	private int IsOpenPayRead;
	private int OrderRule;
	private int ShowTimeRule;
	private int ShowTimeType;
}
