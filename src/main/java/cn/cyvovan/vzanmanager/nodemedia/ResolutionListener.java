/*
 * Callback that receives the resolution level picked in ResolutionDialog as a string.
 */
package cn.cyvovan.vzanmanager.nodemedia;

public interface ResolutionListener {
    void onResolutionSelected(String resolutionLevel);
}
