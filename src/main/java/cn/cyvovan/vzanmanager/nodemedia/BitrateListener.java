/*
 * Callback that receives the bitrate level picked in ActionDialog as a string.
 */
package cn.cyvovan.vzanmanager.nodemedia;

public interface BitrateListener {
    void onBitrateSelected(String bitrateLevel);
}
