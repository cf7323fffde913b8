/*
 * Downloads the file attached to a chat message and opens it once the download finishes. onCreate
 * reads the message body from the "msgbody" intent extra, points a File at its local path and
 * starts the download through the chat manager. The callback runs on another thread, so each event
 * is posted back to the UI thread: progress moves the bar, success opens the file, and failure
 * deletes the partial file and shows a toast. Success and failure both finish the activity.
 */
package easemob.chatuidemo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.melrania.app.R;

public class ShowNormalFileActivity extends BaseActivity {
	private ProgressBar progressBar;
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		FileMessageBody fileMessageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		file = new File(fileMessageBody.getLocalUrl());

		Map<String, String> maps = new HashMap<String, String>();
		// The share-secret header is added only when the body carries a secret; otherwise the
		// download goes out with an empty header map.
		if (!TextUtils.isEmpty(fileMessageBody.getSecret())) {
			maps.put("share-secret", fileMessageBody.getSecret());
		}
		EMChatManager.getInstance().downloadFile(fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(), maps,
				new EMCallBack() {
					@Override
					public void onSuccess() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								FileUtils.openFile(file, ShowNormalFileActivity.this);
								finish();
							}
						});
					}

					@Override
					public void onProgress(final int progress, String status) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressBar.setProgress(progress);
							}
						});
					}

					@Override
					public void onError(int error, final String msg) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// A failed download can leave a partial file at the local path, so
								// it is deleted before the error toast, which appends the server
								// message to the localized prefix.
								if (file != null && file.exists() && file.isFile())
									file.delete();
								String st1 = getResources().getString(R.string.Failed_to_download_file);
								Toast.makeText(ShowNormalFileActivity.this, st1 + msg, Toast.LENGTH_SHORT).show();
								finish();
							}
						});
					}
				});
	}
}
