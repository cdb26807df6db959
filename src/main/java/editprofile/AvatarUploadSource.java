/*
 * Feeds the upload result to a Single. The file is compressed through the shared ImageCompressor,
 * wrapped as an image/jpeg multipart part and sent with a blocking call, and the answer becomes
 * either success or error.
 */
package editprofile;

import com.obvenor.gostory.bean.EditUserInfo;
import com.obvenor.gostory.ui.profile.EditProfileVM;
import com.obvenor.http.model.BaseEntity;

import java.io.File;

import app.api.BookRepository;
import compress.ImageCompressor;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the picked avatar: the image is compressed, sent as the multipart part "file" and the
 * server's answer is emitted. Runs on the thread it is subscribed on.
 */
public class AvatarUploadSource implements SingleOnSubscribe<EditUserInfo> {
    public final EditProfileVM viewModel;
    public final File file;

    public AvatarUploadSource(EditProfileVM viewModel, File file) {
        this.viewModel = viewModel;
        this.file = file;
    }

    @Override
    public void subscribe(SingleEmitter<EditUserInfo> emitter) throws Exception {
        File upload = ImageCompressor.get(viewModel.getApplication()).compress(file);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), upload);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", upload.getName(), body);
        // blockingFirst holds the subscribing thread until the first response arrives; an
        // exception it throws leaves subscribe, and RxJava's Single.create passes it to onError.
        BaseEntity<EditUserInfo> entity = BookRepository.SingletonHolder.INSTANCE.api.uploadAvatar(part).blockingFirst();
        if (entity != null && entity.isSuccess()) {
            // A success with no payload still succeeds with an empty EditUserInfo, so
            // ProfileSaveConsumer goes on to save the nickname.
            emitter.onSuccess(entity.getData() != null ? entity.getData() : new EditUserInfo());
        } else {
            emitter.onError(new IllegalStateException(entity == null ? "avatar upload failed" : entity.getMsg()));
        }
    }
}
