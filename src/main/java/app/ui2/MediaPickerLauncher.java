package app.ui2;

import android.os.Build;
import android.provider.MediaStore;

import app.capture.ImageAndVideoMedia;
import app.capture.ImageOnlyMedia;
import app.capture.MediaPickRequest;
import app.capture.MediaTypeDefault;
import app.capture.PermissionLauncher;
import app.core.FileKinds;
import app.state.SettableValue;
import app.util.SdkVersions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Kind 0 opens the media picker; any other kind opens the picker for text MIME types.
public final class MediaPickerLauncher implements Function0 {
   public final int kind;

   public final PermissionLauncher callback;
   public final SettableValue selectedState;

   public MediaPickerLauncher(PermissionLauncher launcher, SettableValue selected, int kind) {
      this.kind = kind;
      this.callback = launcher;
      this.selectedState = selected;
   }

   @Override
   public Object invoke() {
     // Both kinds first set selectedState to false before launching.
     switch(kind) {
  	 case 0 ->{
            selectedState.setValue(Boolean.FALSE);
            int sdk = Build.VERSION.SDK_INT;
            // This call exists only on API 33 or later, or on API 30 or later with SDK extension
            // 2, so every use is guarded.
            if (sdk >= 33 || sdk >= 30 && SdkVersions.extensionVersion() >= 2) {
               MediaStore.getPickImagesMaxLimit();
            }
            if (sdk >= 33 || sdk >= 30 && SdkVersions.extensionVersion() >= 2) {
               MediaStore.getPickImagesMaxLimit();
            }
            MediaPickRequest request = new MediaPickRequest();
            request.mediaType = ImageOnlyMedia.INSTANCE;
            if (sdk >= 33 || sdk >= 30 && SdkVersions.extensionVersion() >= 2) {
               MediaStore.getPickImagesMaxLimit();
            }
            // This assignment replaces the image-only type set earlier, so the request asks for
            // images and videos.
            request.mediaType = ImageAndVideoMedia.INSTANCE;
            request.options = MediaTypeDefault.INSTANCE;
            callback.launch(request);
              }
     default -> {
            selectedState.setValue(Boolean.FALSE);
            // The text MIME types go to the launcher as a String array.
            Object[] mimeTypes = FileKinds.textMimeTypes.toArray(new String[0]);
      			callback.launch(mimeTypes);
      }
      }

     return Unit.INSTANCE;
   }
}
