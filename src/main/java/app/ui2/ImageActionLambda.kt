/*
 * Bundles four one-argument actions into a single function object: kind chooses the branch, and
 * the six generic fields are cast to a different meaning in each one. Kind 0 queues a picked Uri
 * for upload as an image or as a plain file, and kind 1 feeds header, list and footer items to a
 * list builder. Kind 2 starts QR scanning on the camera and returns a release handle, and every
 * other kind places measured entries. All branches except kind 2 return Unit.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import app.core.DirListing
import app.core.EventHandler
import app.core.EventSinkLike
import app.core.FileKinds
import app.upload.AttachmentKind
import app.upload.FileJob
import app.upload.HostManager
import app.upload.UploadController
import app.upload.UploadJob
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import kotlin.jvm.internal.Ref

public class ImageActionLambda(
  public val firstArg: Any?,
  public val secondArg: Any?,
  public val thirdArg: Any?,
  public val fourthArg: Any?,
  public val fifthArg: Any?,
  public val sixthArg: Any?,
  public val kind: Int,
) : (Any?) -> Any? {

  @Override
  override fun invoke(argument: Any?): Any? {
    when (this.kind) {
      0 -> {
        val ctx = this.firstArg as Context
        val mb = this.secondArg as Int?
        val uploadController = this.thirdArg as UploadController
        val appScope = this.fourthArg as CoroutineScope
        val api = this.fifthArg as HostManager
        val successFn = this.sixthArg as (Any?) -> Any?
        (argument as Uri?)?.let {
          val meta = g0.d_2.A(ctx, it)
          val fileName = meta.O as String
          // Without an explicit limit, the default is 20,971,520, which is 20 × 1024 × 1024.
          val limit = mb?.toInt() ?: 20_971_520
          val mime = meta.P as String?
          val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
          if (ext == "svg" || mime == "image/svg+xml" ||
            !(ext in FileKinds.imageExtensions || (ext.isEmpty() && mime != null && mime.startsWith("image/")))
          ) {
            uploadController.enqueue(
              AttachmentKind.FILE, appScope, api.currentHost(), successFn,
              FileJob(fileName, limit, ImageSource(meta, ctx, limit, null, 1), null),
            )
          } else {
            uploadController.enqueue(
              AttachmentKind.IMAGE, appScope, api.currentHost(), successFn,
              UploadJob(true, ImageSource(meta, ctx, limit, null, 0), null),
            )
          }
        }
      }

      1 -> {
        val summary = this.firstArg as DirListing
        val leaked = this.secondArg as List<*>
        val openLeak = this.thirdArg as g2.a1_2
        val searchQuery = this.fourthArg as String?
        val searchValue = this.fifthArg as g2.a1_2
        val menuOpen = this.sixthArg as g2.a1_2
        val drain = argument as k1.h_2
        // The header is added only for a non-empty title, and the footer only when footerVisible
        // is set.
        if (summary.title.length > 0) {
          k1.h_2.a(drain, null, o2.c_2(-1145358214, HeaderItemContent(0, openLeak, summary), true), 3)
        }
        drain.b(
          leaked.size,
          EventHandler(5, EventSinkLike(28), leaked),
          ListItemGetter(3, leaked),
          o2.c_2(802480018, ListItemContent(leaked, summary, openLeak, searchQuery, searchValue, menuOpen), true),
        )
        if (summary.footerVisible) {
          k1.h_2.a(drain, null, o2.c_2(-2043489309, FooterItemContent(summary, 1), true), 3)
        }
      }

      2 -> {
        val ctx = this.firstArg as Context
        val executor = this.secondArg as ExecutorService
        val owner = this.thirdArg as LifecycleOwner
        val onText = this.fourthArg as PreviewView
        val armed = this.fifthArg as AtomicBoolean
        val onApproved = this.sixthArg as (Any?) -> Any?
        // Reuses the shared provider future, creating it once under its lock
        val watch = ProcessCameraProvider.getInstance(ctx)
        // Decoding is limited to QR codes, and TRY_HARDER spends more time per frame to find them.
        val decoder = MultiFormatReader().apply {
          setHints(
            mapOf(
              Pair(DecodeHintType.POSSIBLE_FORMATS, listOf(BarcodeFormat.QR_CODE)),
              Pair(DecodeHintType.TRY_HARDER, java.lang.Boolean.TRUE),
            ),
          )
        }
        // CameraStarter runs on the main executor.
        watch.addListener(
          CameraStarter(watch, executor, owner, onText, decoder, armed, ctx, onApproved),
          ctx.mainExecutor,
        )
        // The listener runs only once the provider future completes, so this handle can be
        // returned before the camera has started.
        return CameraRelease(watch, executor)
      }

      else -> {
        val entries = this.firstArg as Array<*>
        val labels = this.secondArg as List<*>
        val measureScope = this.thirdArg as o3.p0_2
        val height = this.fourthArg as Ref.IntRef
        val width = this.fifthArg as Ref.IntRef
        val rowPadding = this.sixthArg as i1.n_2
        val placement = argument as o3.w0_2
        // labelIdx always equals index, so labels must hold at least as many items as entries, or
        // the lookup throws.
        var labelIdx = 0
        for (index in entries.indices) {
          val entry = entries[index] as o3.x0_2
          i1.l_2.b(
            placement, entry, labels[labelIdx] as o3.m0_2,
            measureScope.getLayoutDirection(), height.element, width.element, rowPadding.a,
          )
          labelIdx += 1
        }
      }
    }
    return Unit
  }
}
