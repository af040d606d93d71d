/*
 * Callback contract for receiving one raw video frame as bytes.
 */
package com.letv.recorder.controller;

interface FrameListener {
    void onFrame(byte[] frame);
}
