/*
 * Empty interface. UrlDispatcher.dispatchUrl accepts one as a parameter.
 */
package cn.cyvovan.vzanmanager.utils;

public interface UrlCallback {
}
