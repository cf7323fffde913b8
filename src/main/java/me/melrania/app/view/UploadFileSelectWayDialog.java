/*
 * Wraps an AlertDialog with two choices, take a photo or choose a picture, and posts the choice as
 * a FileSelectWayParam on the default EventBus before closing.
 */
package me.melrania.app.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.melrania.app.R;
import me.melrania.app.param.FileSelectWayParam;

import org.simple.eventbus.EventBus;

public class UploadFileSelectWayDialog implements View.OnClickListener {

    private FileSelectWayParam mFileSelectWayParam;

    private AlertDialog mDialog;

    /**
     * Leaves mDialog null; show and dismiss work only on an instance built with the Context
     * constructor.
     */
    public UploadFileSelectWayDialog() {
    }

    public UploadFileSelectWayDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_file_select_way, null, false);
        TextView tvTakePhoto = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView tvSelectFile = (TextView) view.findViewById(R.id.tv_choose_picture);
        tvTakePhoto.setOnClickListener(this);
        tvSelectFile.setOnClickListener(this);
        mDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
    }

    public void show() {
        // The isShowing guards make repeated show or dismiss calls do nothing extra.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (mFileSelectWayParam == null) {
            mFileSelectWayParam = new FileSelectWayParam();
        }
        // Only the two text views have listeners, so any id other than tv_take_photo is the
        // choose-picture row; these way strings differ from those SelectWayWindow posts.
        if (v.getId() == R.id.tv_take_photo) {
            mFileSelectWayParam.way = "takePhoto";
        } else {
            mFileSelectWayParam.way = "nativeSelect";
        }
        EventBus.getDefault().post(mFileSelectWayParam);
        dismiss();
    }
}
