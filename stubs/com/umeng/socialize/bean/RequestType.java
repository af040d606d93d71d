// Stand-in for the Umeng social request type.
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL
}
