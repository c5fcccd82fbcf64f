/*
 * A click action that clears a selection flag and then starts an activity-result launch whose
 * input type depends on kind.
 */
package app.ui2;

import android.os.Build;
import android.provider.MediaStore;

import android.os.ext.SdkExtensions;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.MutableState;
import app.core.FileKinds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Kind 0 opens the media picker; any other kind opens the picker for text MIME types.
public final class MediaPickerLauncher implements Function0 {
   public final int kind;

   /**
    * The same launcher gets a PickVisualMediaRequest when kind is 0 and a String array of MIME
    * types otherwise, so its contract must accept the input for the kind it is created with.
    */
   public final ActivityResultLauncher callback;
   public final MutableState selectedState;

   public MediaPickerLauncher(ActivityResultLauncher launcher, MutableState selected, int kind) {
      this.kind = kind;
      this.callback = launcher;
      this.selectedState = selected;
   }

   @Override
   public Object invoke() {
     switch(kind) {
  	 case 0 ->{
            // Both branches set selectedState to false before launching, so the flag is already
            // false when the picker opens.
            selectedState.setValue(Boolean.FALSE);
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(30) >= 2) {
               MediaStore.getPickImagesMaxLimit();
            }
            if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(30) >= 2) {
               MediaStore.getPickImagesMaxLimit();
            }
            PickVisualMediaRequest request = new PickVisualMediaRequest();
            request.mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
            if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(30) >= 2) {
               MediaStore.getPickImagesMaxLimit();
            }
            // The request that is sent asks for images and video, with the photos tab open by
            // default; the ImageOnly value assigned above is replaced here.
            request.mediaType = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;
            request.defaultTab = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab.INSTANCE;
            callback.launch(request);
              }
     default -> {
            selectedState.setValue(Boolean.FALSE);
            // The MIME types from FileKinds.textMimeTypes are copied into an array to serve as the
            // launch input.
            Object[] mimeTypes = FileKinds.textMimeTypes.toArray(new String[0]);
      			callback.launch(mimeTypes);
      }
      }

     return Unit.INSTANCE;
   }
}
