/*
 * Binds a chat row for a file attachment from the messaging SDK. convert reads the name,
 * extension, size and remote URL, derives where the file would sit in the per-user cache, and sets
 * the progress bar, status views, title, size and icon from them. Sent and received messages use
 * different status views: a sent row shows the failure marker, and a received row shows whether
 * the cached file exists. The fields set in convert are what onContentClick packs into the preview
 * screen's intent, so the values from the last bind are the ones sent.
 */
package com.calrizo.taltatra.netease.im.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.netease.im.ui.FilePrviewActivity;
import com.calrizo.taltatra.utils.FileSizeUtil;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.viewholder.RecyclerHolder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;

import java.io.File;

public class ChatNormalFileViewHolder extends ChatViewHolder  {
    
    /**
     * This field is public, and convert makes it visible only while the attachment status is
     * transferring.
     */
    public ProgressBar fileProgressBar;
    private TextView titleView,sizeView,downloadStatusView;
    private ImageView iconView;
    
    private String fileName,fileType,fileUrl,localPath;
    private long fileSize;
    
    public ChatNormalFileViewHolder(Context context, View itemView, RecyclerView onRecyclerView,
                        RecyclerView.Adapter recyclerAdapter, String sessionId, int sessionType) {
        super(context, itemView, onRecyclerView, recyclerAdapter, sessionId, sessionType);
        titleView = (TextView) itemView.findViewById(R.id.title_view);
        iconView = (ImageView) itemView.findViewById(R.id.icon_view);
        downloadStatusView = (TextView) itemView.findViewById(R.id.status_view);
        sizeView = (TextView) itemView.findViewById(R.id.size_view);
        fileProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
    }

    @SuppressWarnings("static-access")
	@Override
    public void convert(RecyclerHolder holder, Object item, int position) {
    	super.convert(holder, item, position);
    	FileAttachment attachment = (FileAttachment) message.getAttachment();
    	if (attachment == null) {
    		return;
    	}
    	
    	fileName = attachment.getDisplayName();
    	fileType = attachment.getExtension();
    	fileSize = attachment.getSize();
    	fileUrl = attachment.getUrl();
    	// The path is the cache folder, then the user's sid, then the bare file name. For display
    	// name "docs/report.pdf" and sid S it ends in S/report.pdf, which gives each user a
    	// separate folder.
    	localPath = Constants.CACHE_PATH.FILE + File.separator + TaltatraApplication.getInstance().getUserInfo().getSid()+ File.separator + localFileName(fileName);
    	
    	fileProgressBar.setVisibility(message.getAttachStatus() == AttachStatusEnum.transferring ? View.VISIBLE : View.GONE);
    	if(isOutgoing()){
    		// A sent row shows the base class status view only when the attachment failed and
    		// hides the download label. A received row does the reverse.
    		this.statusView.setVisibility(message.getAttachStatus() == AttachStatusEnum.fail ? View.VISIBLE : View.GONE);
    		downloadStatusView.setVisibility(View.GONE);
    	}else{
    		this.statusView.setVisibility(View.GONE);
    		downloadStatusView.setVisibility(View.VISIBLE);
    		// A received file counts as downloaded only when a file already exists at the derived
    		// cache path. The label is recomputed on every bind.
    		boolean downloaded = !TextUtils.isEmpty(localPath) && (new File(localPath)).exists();
    		downloadStatusView.setText(downloaded?"已下载" : "未下载");
    	}
    	titleView.setText(fileName);
    	sizeView.setText(FileSizeUtil.formatSize(fileSize));
    	// These substring checks run in this order, so "docx", "xlsx" and "pptx" get the doc, xls
    	// and ppt icons.
    	if(fileType.contains("txt")){
    		iconView.setImageResource(R.drawable.chat_icon_txt);
    	}else if(fileType.contains("doc")){
    		iconView.setImageResource(R.drawable.chat_icon_doc);
    	}else if(fileType.contains("xls")){
    		iconView.setImageResource(R.drawable.chat_icon_xls);
    	}else if(fileType.contains("ppt")){
    		iconView.setImageResource(R.drawable.chat_icon_ppt);
    	}else if(fileType.contains("pdf")){
    		iconView.setImageResource(R.drawable.chat_icon_pdf);
    	}else{
    		// Other extensions are looked up in Android's MIME table. When the type contains
    		// "image", the remote file itself is loaded as the icon, and the return skips the
    		// generic icon below.
    		String res = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType); 
    		if(!TextUtils.isEmpty(res) && res.contains("image")){
    			try {
					imageLoader.displayImage(fileUrl, iconView, CacheManager.imageOptions);
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
    		}
    		// Not an image, or loading the image failed: show the generic file icon
    		iconView.setImageResource(R.drawable.chat_icon_file);
    	}
    }

	/**
	 * Keeps only the last path segment, so "a/b/report.pdf" gives "report.pdf" and the cache path
	 * never picks up folders from the display name. A null name stays null.
	 */
	private static String localFileName(String name) {
		if (name == null) {
			return null;
		}
		return new File(name).getName();
	}

	@Override
	public void onContentClick() {
		Intent intent = new Intent();
		intent.setClass(context, FilePrviewActivity.class);
		// The "type" extra is added only for outgoing messages, so an incoming message's intent
		// has no "type" key at all.
		if(isOutgoing()){
			intent.putExtra("type", 1);
		}
		intent.putExtra("messageId", message.getUuid());
		intent.putExtra("fileUrl", fileUrl);
		intent.putExtra("fileName", fileName);
		intent.putExtra("fileSize", fileSize);
		intent.putExtra("fileType", fileType);
		intent.putExtra("fileLocalPath", localPath);
		intent.putExtra("message", message);
		context.startActivity(intent);
		((Activity)  context).overridePendingTransition(R.anim.scale_sml_big_in, R.anim.scale_big_sml_out);
	}
	@Override
	public void onContentLongClick() {
		if(messageUtil != null){
			// File rows open the shared message menu with type 4.
			messageUtil.showMessageMenu(context,4, message);
		}
	}
}
