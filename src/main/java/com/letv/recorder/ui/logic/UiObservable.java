/*
 * A java.util.Observable under its own type, adding no members.
 */
package com.letv.recorder.ui.logic;

import java.util.Observable;

public class UiObservable extends Observable {
}
