/*
 * Filled by RecorderRequest.info; livesInfos holds LivesInfo entries and starts as an empty list.
 */
package com.letv.recorder.bean;

import java.util.ArrayList;

// 活动机位信息; endTime 为秒
public class RecorderInfo {
    public int activityState;
    public int needRecord;
    public long endTime;
    public ArrayList livesInfos = new ArrayList();
}
