/*
 * Shows local video files as a grid of square thumbnails, each with a check box and a size label.
 * The constructor decodes the thumbnails once into a list kept in the same order as videos, so
 * getView reads them by position. An image file next to the video is tried first, with a frame
 * taken from the video as the fallback. Tapping a thumbnail opens the file, and the check box goes
 * through VideoCheckListener, which reads the shared video list.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.callback.IndexFlagCallback;
import cn.cyvovan.vzanmanager.entity.WeChatViedoFileInfo;
import cn.cyvovan.vzanmanager.utils.CacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoGridAdapter extends BaseAdapter {
	Context context;
	IndexFlagCallback listener;
	List<WeChatViedoFileInfo> videos;

	/**
	 * Parallel to videos: index i holds the bitmap for videos.get(i), which is null when nothing
	 * could be decoded.
	 */
	List<Bitmap> thumbnails = new ArrayList<Bitmap>();
	int gridWidth;

	public VideoGridAdapter(Context context, List<WeChatViedoFileInfo> videos, int gridWidth,
							IndexFlagCallback listener) {
		this.videos = videos;
		this.context = context;
		this.gridWidth = gridWidth;
		this.listener = listener;

		// An empty list leaves thumbnails empty, because there is nothing to decode.
		if(videos.size() == 0)
			return ;
		for (WeChatViedoFileInfo info : videos) {
			String filePath = info.getFilePath();

			// replace swaps every 'mp4' in the path, so /x/clip.mp4 becomes /x/clip.jpg.
			String thumbMedia = filePath.replace("mp4", "jpg");
			Bitmap bitmap = BitmapFactory.decodeFile(thumbMedia);

			// decodeFile returns null when the file is missing or cannot be decoded, and a frame
			// from the video is read instead.
			if (bitmap == null) {
				bitmap = getVideoFrame(filePath);
			}
			// The bitmap is added even when it is null, so the indexes stay aligned with videos.
			thumbnails.add(bitmap);

		}
	}

	/**
	 * Returns null when the source cannot be opened or no frame is found; the retriever is
	 * released in every case.
	 */
	public Bitmap getVideoFrame(String uri) {

		Bitmap bitmap=null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(uri);
			// Without a time argument, the platform picks a representative frame.
			bitmap = retriever.getFrameAtTime();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		}finally{
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.local_video_item, null);

			holder = new VideoHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.ivAudio);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.rb);
			holder.sizeView = (TextView) convertView.findViewById(R.id.txtSize);
			convertView.setTag(holder);
		} else {
			holder = (VideoHolder) convertView.getTag();
		}
		// Integer division truncates: a gridWidth of 1080 gives (1080 - 40) / 3 = 346.
		int thumbnailSize = (gridWidth -40)/3;
		// The cast needs the thumbnail to sit inside a RelativeLayout in local_video_item; the
		// same params object is resized on each bind.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.thumbnail.getLayoutParams();
		layoutParams.height = thumbnailSize;
		layoutParams.width = thumbnailSize;
		holder.thumbnail.setLayoutParams(layoutParams);
		holder.thumbnail.setImageBitmap(thumbnails.get(position));
		holder.thumbnail.setOnClickListener(new VideoItemClickListener(this,position));

		// If looking up the size fails, the label is left blank; File.length reports 0 for a
		// missing file.
		try {
			File videoFile = new File(videos.get(position).getFilePath());
			long fileSize = videoFile.length();
			String formatSize = CacheUtils.formatSize(fileSize);
			holder.sizeView.setText(formatSize);
		} catch (Exception e) {
			e.printStackTrace();
			holder.sizeView.setText("");
		}
		ImageView imageView = holder.thumbnail;
		// A recycled row shows this position's choice; the old listener is taken off first so it
		// reports nothing for its old position.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(videos.get(position).isChecked());
		if (videos.get(position).isChecked())
			imageView.setColorFilter(Color.parseColor("#77000000"));
		else
			imageView.setColorFilter(null);

		// Attached only after setChecked, so restoring the saved state above does not trigger a
		// report.
		holder.checkBox.setOnCheckedChangeListener(new VideoCheckListener(this, imageView, position));
		return convertView;
	}

}
