/*
 * Grid adapter for emoticons. Each list entry is a file name under the assets folder face/png/.
 * getView decodes that asset into a bitmap and shows it beside the full asset path as text,
 * reusing cells through FaceViewHolder.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 表情显示适配器
 */
public class FaceAdapter extends BaseAdapter {

	private List faces;
	private Context context;

	public FaceAdapter(List faces, Context context) {
		this.faces = faces;
		this.context = context;
	}

	@Override
	public int getCount() {
		return faces.size();
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FaceViewHolder holder = null;
		// The two child views are inflated and cached only for a new cell; a recycled cell gets
		// its holder back from the tag.
		if (convertView == null) {
			holder = new FaceViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_face, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.face_name);
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}

		try {
			// The stream is closed right after decoding. On IOException the stack trace is printed
			// and the image view is left as it was.
			InputStream in = context.getAssets().open("face/png/" + faces.get(position));
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			holder.image.setImageBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		holder.name.setText("face/png/" + faces.get(position));
		return convertView;
	}

}
