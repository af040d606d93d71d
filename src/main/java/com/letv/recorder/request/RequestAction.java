/*
 * A unit of work that the request thread runs through execute().
 */
package com.letv.recorder.request;

public interface RequestAction {
    void execute();
}
