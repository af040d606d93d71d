/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

public class LiveRoomSettingInfo {
}
