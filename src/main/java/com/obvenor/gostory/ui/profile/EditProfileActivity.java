/*
 * Lets the user change their avatar and nickname: initData shows the stored picture, nickname and
 * user id, tapping the avatar offers camera or album, and tapping the header opens
 * EditProfileDialog. Camera and album results come back through onActivityResult under request
 * codes 10002 and 10001, which store the chosen file in imagePath and show it circle-cropped. The
 * save button reads imagePath and nickname: with an image it runs an avatar upload on the io
 * scheduler, otherwise it sends the nickname through EditProfileVM.updateNickname. The view
 * model's completeLiveData then decides between a success toast that finishes the screen and a
 * failure toast.
 */
package com.obvenor.gostory.ui.profile;

import editprofile.AlbumPermissionListener;
import editprofile.AvatarUploadSource;
import editprofile.CameraPermissionListener;
import editprofile.ProfileSaveConsumer;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.download.AppUtils;

import compress.ImageCompressor;

import app.rxbus.CodedPayload;

import app.core.ImageLoader;
import app.core.PermissionHelper;

import app.prefs.AppPrefs;

import statusbar.StatusBarHelper;

import app.device.DensityUtils;
import app.device.FileUtils;

import com.bumptech.glide.request.RequestOptions;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityEditProfileBinding;
import com.obvenor.gostory.view.dialog.EditProfileDialog;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 修改个人信息
 * 编辑页面实现：姓名和头像的获取和修改
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Position of the camera entry in the avatar picker dialog; the album entry is index 1.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Nickname read by the save button; an empty value means no name change is sent.
     */
    public String nickname;
    /**
     * Absolute path of the chosen or captured image; a non-empty value makes save upload it as the
     * avatar instead of updating the nickname.
     */
    public String imagePath;
    /**
     * At most one name dialog is kept: a header tap dismisses the previous one before creating a
     * new one, and onDestroy dismisses it.
     */
    public EditProfileDialog editDialog;
    /**
     * Created lazily on first use, either in the picker dialog or in onRequestPermissionsResult,
     * so each of those paths checks it for null first.
     */
    public PermissionHelper permissionHelper;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_profile;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initListener() {
        ((ActivityEditProfileBinding) binding).imageBack.setOnClickListener(this);
        ((ActivityEditProfileBinding) binding).subtitleText.setOnClickListener(this);
        ((ActivityEditProfileBinding) binding).imageAction.setOnClickListener(this);
        ((ActivityEditProfileBinding) binding).headerLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The bottom divider is sized to the status bar plus a 44dp bar, so with a 72px status bar
        // at density 3 it becomes 72 + 132 = 204px; the footer is pushed down by the status bar
        // height alone.
        final int statusBarHeight = new StatusBarHelper(this).statusBarHeight;
        ((ConstraintLayout.LayoutParams) ((ActivityEditProfileBinding) binding).dividerBottom.getLayoutParams()).height = statusBarHeight + DensityUtils.dip2px(this, 44);
        ((ConstraintLayout.LayoutParams) ((ActivityEditProfileBinding) binding).footerLayout.getLayoutParams()).topMargin = statusBarHeight;
        // Fills the views from stored preferences: the saved picture goes into imageAction, the
        // nickname into titleText and the user id into buttonText.
        ImageLoader.withActivity(this).loadCropped(AppPrefs.getProfilePicture(), ((ActivityEditProfileBinding) binding).imageAction);
        ((ActivityEditProfileBinding) binding).titleText.setText(AppPrefs.getNickName());
        ((ActivityEditProfileBinding) binding).buttonText.setText(AppPrefs.getUserId());
    }

    @Override
    public BaseViewModel createViewModel() {
        return (EditProfileVM) getViewModel(EditProfileVM.class);
    }

    @Override
    public void observeViewModel() {
        ((EditProfileVM) viewModel).completeLiveData.observe(this, aBoolean -> {
            // Both outcomes end the loading dialog shown by the save button; only success closes
            // the screen.
            dismissLoadingDialog();
            if (aBoolean) {
                AppUtils.showToast("Save successful");
                finish();
            } else {
                AppUtils.showToast("Save failed");
            }
        });
        ((EditProfileVM) viewModel).userInfo.observe(this, responseBase -> {
            dismissLoadingDialog();
            // On Q and later a non-null result clears the avatar directory through FileUtils.
            if (responseBase != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FileUtils.deleteFile(FileUtils.getAvatarDir());
                }
            }
        });
    }

    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".jpg";
        // The folder sits under the app's private files directory; mkdir creates only this last
        // level, which is enough because getFilesDir already exists.
        File imageFilePath = new File(getFilesDir() + File.separator + "camera/");
        if (!imageFilePath.exists()) {
            imageFilePath.mkdir();
        }
        return new File(imageFilePath, imageFileName);
    }

    @Override
    public void onEventReceived(CodedPayload event) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reads a result; request 10001 is the album pick from openAlbum and 10002
        // the capture from openCamera.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                if (data == null) {
                    showToast("Failed to set avatar, please try again later!");
                } else {
                    // The album reply carries the picked image as a URI; a null intent means the
                    // picker returned nothing to read.
                    String mImageUrl = data.getDataString();
                    Uri uri = data.getData();
                    // From Q on, a thumbnail of at most 640x480 is loaded from the content URI and
                    // shown circle-cropped, the path is resolved through FileUtils, and the method
                    // returns, skipping both the path lookup below and super.onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            Bitmap thumbnail = getApplicationContext().getContentResolver().loadThumbnail(uri, new Size(640, 480), null);
                            RequestOptions transformation = new RequestOptions().transform(new CircleCrop());
                            ImageLoader.Requester loader = ImageLoader.withActivity(this);
                            ImageView avatarView = ((ActivityEditProfileBinding) binding).imageAction;
                            RequestManager requestManager = loader.requestManager;
                            // Glide is only asked to load when the request manager, the view and
                            // the thumbnail all exist.
                            if (requestManager != null && avatarView != null && thumbnail != null) {
                                if (transformation != null) {
                                    requestManager.load(thumbnail).apply(transformation).into(avatarView);
                                } else {
                                    requestManager.load(thumbnail).into(avatarView);
                                }
                            }
                            imagePath = FileUtils.getFilePathFromUri(this, uri);
                        } catch (Exception e) {
                            ALog.e(e);
                        }
                        return;
                    }
                    // Before Q the path comes either straight from a file URI, by stripping the
                    // scheme prefix, or from the MediaStore DATA column of the returned URI.
                    if (!TextUtils.isEmpty(mImageUrl) && mImageUrl.startsWith("file:///")) {
                        imagePath = mImageUrl.replace("file:///", "");
                    } else {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // 好像是android多媒体数据库的封装接口，具体的看Android文档
                        Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                        if (cursor == null) {
                            showToast("Failed to set avatar, please try again later!");
                            return;
                        }
                        try {
                            // 按我个人理解 这个是获得用户选择的图片的索引值
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                            cursor.moveToFirst();
                            // 最后根据索引值获取图片路径
                            imagePath = cursor.getString(columnIndex);

                        } catch (Exception e) {
                            ALog.e(e);
                        }
                    }

                    // Without a resolved path nothing is shown and the method returns before
                    // super.onActivityResult.
                    if (TextUtils.isEmpty(imagePath)) {
                        return;
                    }
                    RequestOptions transformation = new RequestOptions().transform(new CircleCrop());
                    if (binding != null) {
                        ImageLoader.withActivity(this).loadFile(new File(imagePath), ((ActivityEditProfileBinding) binding).imageAction, transformation);
                    }
                    ALog.debug("path:" + imagePath);
                }
            } else if (requestCode == 10002) {
                // imagePath was set by openCamera before the capture started, so an empty value
                // means there is no capture target to read.
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                // 压缩拍摄得到的原图后显示
                File file = ImageCompressor.get(getApplication()).compress(new File(imagePath));
                RequestOptions transformation = new RequestOptions().transform(new CircleCrop());
                if (binding != null) {
                    ImageLoader.withActivity(this).loadFile(file, ((ActivityEditProfileBinding) binding).imageAction, transformation);
                }
            }
        } else if (requestCode == 10002) {
            // A cancelled capture leaves no photo at the path openCamera stored.
            imagePath = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the name accepted in EditProfileDialog; SaveNameClickListener stores it on the activity
     * and shows it.
     */
    public static class NameEditListener implements EditProfileDialog.EditListener {
        /**
         * Activity that the dialog callback works on.
         */
        public final EditProfileActivity activity;

        public NameEditListener(EditProfileActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing the view against the four views registered in
        // initListener, and each branch returns.
        if (v == ((ActivityEditProfileBinding) binding).imageBack) {
            finish();
            return;
        }
        if (v == ((ActivityEditProfileBinding) binding).subtitleText) {
            // A picked image takes precedence over the nickname branch, so when both are set only
            // the upload runs. With neither set, save just closes the screen.
            if (!TextUtils.isEmpty(imagePath)) {
                // Save Image as avatar
                showLoadingDialog();
                EditProfileVM vm = (EditProfileVM) viewModel;
                File file = new File(imagePath);
                // The nickname is handed to the view model before the upload starts, so it holds
                // that value while the upload runs.
                vm.pendingNickname = nickname;
                // The chain runs AvatarUploadSource on an io thread, because subscribeOn wraps the
                // whole chain, and delivers its result on the main thread to ProfileSaveConsumer,
                // which holds the same view model.
                SingleCreate create = new SingleCreate<>(new AvatarUploadSource(vm, file));
                Scheduler observeScheduler = AndroidSchedulers.mainThread();
                SingleObserveOn observeOn = new SingleObserveOn<>(create, observeScheduler);
                Scheduler subscribeScheduler = Schedulers.io();
                Objects.requireNonNull(subscribeScheduler, "scheduler is null");
                new SingleSubscribeOn(observeOn, subscribeScheduler).subscribe(new ProfileSaveConsumer(vm));
            } else if (!TextUtils.isEmpty(nickname)) {
                // do update
                showLoadingDialog();
                ((EditProfileVM) viewModel).updateNickname(nickname);
            } else {
                finish();
            }
            return;
        }
        if (v == ((ActivityEditProfileBinding) binding).headerLayout) {
            // A fresh dialog with a new NameEditListener is built on every tap, after dismissing
            // any earlier one.
            if (editDialog != null) {
                if (editDialog.isShowing()) {
                    editDialog.dismiss();
                }
                editDialog = null;
            }
            editDialog = new EditProfileDialog(this, new NameEditListener(this));
            editDialog.show();
            return;
        }
        if (v == ((ActivityEditProfileBinding) binding).imageAction) {
            // Item order matters: index 0 leads to the camera path and index 1 to the album path
            // in the switch below.
            final String[] items = {"Take a picture", "Choose from album"};
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle("Select");
            alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int index) {
                    switch (index) {
                        case DEFAULT_INDEX:
                            if (permissionHelper == null) {
                                permissionHelper = new PermissionHelper();
                            }
                            // The camera needs the CAMERA permission; when it is missing, request
                            // code 0 asks for it and CameraPermissionListener receives the
                            // outcome.
                            if (permissionHelper.checkPermissions(Manifest.permission.CAMERA)) {
                                openCamera();
                            } else {
                                permissionHelper.requestPermissions(EditProfileActivity.this, 0, new CameraPermissionListener(EditProfileActivity.this));
                            }
                            break;

                        case 1:
                            if (permissionHelper == null) {
                                permissionHelper = new PermissionHelper();
                            }
                            // From Q on the album opens without asking for storage access; earlier
                            // versions need READ_EXTERNAL_STORAGE, requested under code 2.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                openAlbum();
                            } else {
                                if (!permissionHelper.checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    permissionHelper.requestPermissions(EditProfileActivity.this, 2, new AlbumPermissionListener(EditProfileActivity.this));
                                } else {
                                    openAlbum();
                                }
                            }
                            break;
                    }
                    // The picker closes after either choice, whether or not a permission request
                    // is still pending.
                    dialog.dismiss();
                }
            });
            alertBuilder.create().show();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog here keeps its window from outliving the activity.
        if (editDialog != null) {
            if (editDialog.isShowing()) {
                editDialog.dismiss();
            }
            editDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper();
        }
        // Grant results are forwarded with their request code, which is 0 for the camera request
        // or 2 for the album request as issued in onClick.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public final void showToast(String msg) {
        // Empty or null messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            AppUtils.showToast(msg);
        }
    }

    /**
     * 发起相机请求操作
     */
    public final void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File tempFile = createImageFile();
            // The path is stored before launching because, with EXTRA_OUTPUT set, the result
            // intent need not carry the image, and the 10002 branch reads this path instead.
            imagePath = tempFile.getAbsolutePath();
            Uri imageUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", tempFile);
            } else {
                imageUri = Uri.fromFile(tempFile);
            }
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 授予相机写入该 Uri 的权限
                startActivityForResult(intent, 10002);
            }
        } catch (Exception e) {
            // Failures such as file creation errors or a missing camera app are only logged; the
            // user sees no toast.
            ALog.e(e);
        }
    }

    /**
     * 发起相册请求操作
     */
    public final void openAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            // Asks for one image from shared external media.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 10001);
        } catch (Exception e) {
            // A missing picker app or any other launch failure is logged and reported with a
            // toast.
            ALog.e(e);
            showToast("Image Not Found");
        }
    }
}
