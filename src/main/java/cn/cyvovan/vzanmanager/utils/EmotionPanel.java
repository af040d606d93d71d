/*
 * Swaps emotion codes typed in message text for HTML image tags, using one face list that is
 * loaded once and shared by all instances.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;

import cn.cyvovan.vzanmanager.db.FaceImageCache;
import cn.cyvovan.vzanmanager.entity.FaceImages;

import java.util.List;

/**
 * 表情: codes typed in the text (QQCode) become the face image (ImgUrl) before sending.
 */
public class EmotionPanel {
	/**
	 * Static, so the first loadEmotions call fills it for every later instance; the context
	 * matters only on that first load.
	 */
	private static List<FaceImages> faces;
	private Context context;

	public EmotionPanel(Context context) {
		this.context = context;
	}

	public void loadEmotions() {
		if (faces == null)
			faces = FaceImageCache.getInstance(context).getFaceImages();
	}

	public static String replaceEmotionTags(Context context, String content) {
		new EmotionPanel(context).loadEmotions();
		// Each code is replaced everywhere it occurs, in list order; code "/wx" with url u turns
		// "hi /wx" into "hi <img src="u"/>".
		for (FaceImages face : faces)
			content = content.replace(face.getQQCode(), "<img src=\"" + face.getImgUrl() + "\"/>");
		return content;
	}
}
