/*
 * Runs the viewer's detail load as a coroutine: invoke builds a fresh instance through create and
 * starts it, and invokeSuspend then calls loadDetails, which starts submitCommand with this object
 * as its continuation. If that call suspends, the later resumption re-enters invokeSuspend with
 * label_ at 1, so the load is not repeated. Variant 0 loads only when both state holders are
 * empty; every other variant loads unconditionally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.core.LanguageTable
import app.upload.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * [submitCommand], the viewer's read, run with [continuation] (LoadImageContinuation calls it with
 * itself).
 */
fun loadDetails(
  kind: LanguageTable,
  host: HostManager,
  pane: String,
  path: String,
  context: Context,
  error: MutableState<Any?>,
  revision: MutableIntState,
  text: MutableState<Any?>,
  continuation: Continuation<Any?>,
): Any? = suspend {
  // error and text pass through piece before they reach submitCommand, while revision passes
  // through unchanged.
  submitCommand(kind, host, pane, path, context, piece(error), revision, piece(text))
}.startCoroutineUninterceptedOrReturn(continuation)

/**
 * The viewer's load job (FileView runs variant 0, LaunchSessionAction2 variant 2: Retry, UploadAction2
 * kind 1 variant 1: the menu's reload): coroutine body around loadDetails. label_ is 0 before the call
 * and 1 after it suspends, and variant selects the branch.
 */
public class LoadImageContinuation(
  public val label: LanguageTable,
  public val source: HostManager,
  public val repository: String,
  public val tag: String,
  public val appContext: Context,
  public val imageState: MutableState<Any?>,
  public val errorState: MutableIntState,
  public val options: MutableState<Any?>,
  completion: Continuation<*>?,
  public val variant: Int,
) : SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {

  public var label_: Int = 0

  // This constructor always yields variant 0 and only reorders the parameters; context becomes
  // appContext.
  public constructor(
    imageState: MutableState<Any?>,
    options: MutableState<Any?>,
    label: LanguageTable,
    source: HostManager,
    repository: String,
    tag: String,
    context: Context,
    errorState: MutableIntState,
    completion: Continuation<*>?,
  ) : this(label, source, repository, tag, context, imageState, errorState, options, completion, 0)

  @Override
  override fun invoke(receiver: Any?, continuation: Any?): Any? {
    val scope = receiver as CoroutineScope
    val lambda = continuation as Continuation<*>
    // The fresh copy from create starts with label_ at 0, so each invoke begins a new run instead
    // of resuming this one.
    return (this.create(scope, lambda) as LoadImageContinuation).invokeSuspend(Result.success(Unit))
  }

  @Override
  override fun create(scope: Any?, completion: Continuation<*>): Continuation<Unit> {
    // Both branches build the same copy; only completion differs from this instance.
    return when (this.variant) {
      0 -> LoadImageContinuation(
        this.label, this.source, this.repository, this.tag, this.appContext, this.imageState, this.errorState, this.options, completion, this.variant,
      )
      else -> LoadImageContinuation(
        this.label, this.source, this.repository, this.tag, this.appContext, this.imageState, this.errorState, this.options, completion, this.variant,
      )
    }
  }

  @Override
  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (this.variant) {
      0 -> {
        when (this.label_) {
          0 -> {
            result.getOrThrow()

            if (this.imageState.value == null && this.options.value == null) {
              // label_ is set before the call, so a resumption after suspension takes branch 1
              // rather than loading again.
              this.label_ = 1
              // This branch passes options as error and imageState as text; the other variant
              // passes them the other way round.
              val step = loadDetails(
                this.label,
                this.source,
                this.repository,
                this.tag,
                this.appContext,
                this.options,
                this.errorState,
                this.imageState,
                this,
              )
              // When loadDetails finishes without suspending, control falls through and returns
              // Unit directly.
              if (step == COROUTINE_SUSPENDED) {
                return step
              }
            }
          }

          // On resumption only a failure matters: getOrThrow rethrows it, and otherwise the run
          // ends with Unit.
          1 -> result.getOrThrow()

          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
      }
      else -> {
        when (this.label_) {
          0 -> {
            result.getOrThrow()
            this.label_ = 1

            val w0 = loadDetails(
              this.label,
              this.source,
              this.repository,
              this.tag,
              this.appContext,
              this.imageState,
              this.errorState,
              this.options,
              this,
            )
            if (w0 == COROUTINE_SUSPENDED) {
              return w0
            }
          }

          1 -> result.getOrThrow()

          else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
      }
    }
    return Unit
  }
}
