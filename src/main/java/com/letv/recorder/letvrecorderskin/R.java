package com.letv.recorder.letvrecorderskin;

public final class R {
}
