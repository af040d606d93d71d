/*
 * Receives the chosen block action as "editBlock" or "deleteBlock".
 */
package cn.cyvovan.vzanmanager.widget;

public interface OnBlockActionListener {
    void onBlockAction(String action);
}
