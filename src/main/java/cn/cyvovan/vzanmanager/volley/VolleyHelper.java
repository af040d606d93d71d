/*
 * Keeps process-wide Volley state in static fields: one request queue and two image loaders, one
 * backed by BitmapCache and one by NullImageCache. initialize must run first, since the getters
 * throw IllegalStateException while their field is null and addRequest and cancelRequests use the
 * queue directly. It also builds request strings: buildSignedUrl signs a key-sorted copy of the
 * params with createSign and appends that sign to a URL-encoded query.
 */
package cn.cyvovan.vzanmanager.volley;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.Md5Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class VolleyHelper {
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    private static ImageLoader noCacheImageLoader;

    private static int cacheSize = 1024 * 1024 * 10;
    private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    

    private static int compressQuality = 100;

    public synchronized static RequestQueue getRequestQueue() {
        if (requestQueue != null) {
            return requestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }
    
    public static String encodeParams(Map params){
    	StringBuffer sb = new StringBuffer();  
        for (Map.Entry entry : (Set<Map.Entry>)params.entrySet()) {  
            String k = (String) entry.getKey();  
            String v =(String) entry.getValue(); 
            sb.append(k+"="+v+"&");
           
        } 
       // Entries are joined as k=v& in the map's own iteration order with no URL-encoding, and the
       // last character is cut, so an insertion-ordered {a=1, b=2} gives "a=1&b=2"; an empty map
       // makes deleteCharAt(-1) throw.
       return sb.deleteCharAt(sb.length()-1).toString();
    }
    public static String buildSignedUrl(Map params,String key){
    	// The sign is computed over this key-sorted copy, while the query built below follows the
    	// caller's map order and URL-encodes values that were signed raw.
    	SortedMap<String,String> map = new TreeMap<String,String>();
    	for(String param : (Set<String>)params.keySet()){
    		map.put(param, (String) params.get(param));
    	}
    	String sign=createSign(map, key);
    	 StringBuffer sb = new StringBuffer();  
         for (Map.Entry entry : (Set<Map.Entry>)params.entrySet()) {  
             String k = (String) entry.getKey();  
             String v =(String) entry.getValue(); 
             sb.append(k+"="+Uri.encode(v)+"&");
            
         } 
         // The loop leaves a trailing '&', so sign always comes last: an insertion-ordered {b="x
         // y", a=1} yields "b=x%20y&a=1&sign=" followed by the hash.
         sb.append("sign="+sign);
         LogUtils.logDebug("singUrl", sb.toString());
       return sb.toString();
    }
    // Upper-case MD5 over the non-empty params in key order, followed by the key when one is given
    public static String createSign(SortedMap<String,String> params,String key){
        StringBuffer sb = new StringBuffer();  
        for (Map.Entry entry : params.entrySet()) {  
            String k = (String) entry.getKey();  
            String v =(String) entry.getValue();  
            // Entries named "sign" or "key" are also left out of the signed string, along with
            // null values.
            if (null != v && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)) { 
            	
                sb.append(k + "=" + v + "&");   
            }  
        }  
       
        // With a key, the loop's trailing '&' stays as the separator, so {a=1, b=2} with key K
        // hashes "a=1&b=2&key=K". Without one, the last character is cut to give "a=1&b=2", and if
        // nothing passed the filter the empty buffer makes replace throw.
        if (!"".equals(key)&&key!=null)
            sb.append("key=" + key);  
            else sb.replace(sb.length()-1, sb.length(), "");
       
        String sign = Md5Utils.md5(sb.toString(), "UTF-8").toUpperCase();  
        
         return sign;  
    }  
    public static void initialize(Context context) {
        // Create the request queue
        if (requestQueue == null) {
            // Each field is built only while it is null, so repeated calls keep the existing queue
            // and loaders.
            requestQueue = VolleyHelper.createRequestQueue(context);
        }

        // Create image cache and image loader
        if (imageLoader == null) {

            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            int cacheSize =10*1024*1024;

            imageLoader = new ImageLoader(requestQueue, new BitmapCache(cacheSize));
        }
        if(noCacheImageLoader==null)
        	noCacheImageLoader=new ImageLoader(getRequestQueue(),new NullImageCache());
    }

    public static void addRequest(Request request, Object tag) {

        if (tag != null) {
            request.setTag(tag);
        }
        // Replaces any policy the caller set with a 30000 ms timeout and one retry; with backoff
        // multiplier 1 Volley doubles the timeout, so the retry waits up to 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1F));
        requestQueue.add(request);
    }
  
    public static void cancelRequests(Object tag) {
        requestQueue.cancelAll(tag);
    }

    public synchronized static ImageLoader getImageLoader() {
        if (imageLoader != null) {
            return imageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }

    /**
     * Synchronized and null-checked, so concurrent callers get the same single queue.
     */
    public synchronized static RequestQueue createRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        return requestQueue;
    }
    
    public static synchronized ImageLoader getNoCacheImageLoader(){
        if (noCacheImageLoader != null) {
            return noCacheImageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }
}
