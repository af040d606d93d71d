/*
 * Filled by RecorderRequest.info; absent values become 0 or an empty pushUrl.
 */
package com.letv.recorder.bean;

// 机位: status 0 为可用
public class LivesInfo {
    public int status;
    public int machine;
    public String pushUrl;
}
