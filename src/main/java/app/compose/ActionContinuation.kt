/*
 * Runs many small suspend lambdas through one SuspendLambda subclass: the caseIndex set by a
 * constructor picks one body in invokeSuspend, and three untyped slots carry captured values plus
 * the argument of each call. Calling invoke makes a fresh instance through create, which copies
 * the captured slots and, for most cases, stores the call argument in thirdArg, then starts
 * invokeSuspend on that copy with a success Unit. Most bodies are state machines over resumePoint:
 * they set the next state before each suspending call, return COROUTINE_SUSPENDED when that call
 * suspends, and re-enter at that state when resumeWith delivers the result. The bodies connect a
 * server session, launch per-server tasks, run callbacks while a busy or mutation flag is set,
 * produce and drain channels, collect flows and queue bring-into-view requests.
 */
package app.compose

import app.core.HostRepository
import app.core.LaunchTask
import app.core.PageEntry
import app.core.ServerConfig
import app.core.SessionApi
import app.session.ConnectRequest
import app.session.PageSource
import app.session.ServerSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Several suspend lambdas sharing one class: [caseIndex] selects the body, [resumePoint] holds the suspension state. */
class ActionContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction and never changed; invoke, create and invokeSuspend all switch on it.
     * Every branch of create builds the copy with the same value, so a running copy executes the
     * same body as the instance it came from.
     */
    val caseIndex: Int
    /**
     * First captured value. It is a var because the channel-draining body stores its
     * ChannelIterator here so the iterator survives suspension.
     */
    var firstArg: Any? = null
    /**
     * Second captured value; it is set only by constructors, and the bodies read it but never
     * write it.
     */
    val secondArg: Any?
    var thirdArg: Any? = null
    /**
     * State label of the running body: 0 at start, then the value set just before each suspending
     * call, so resumeWith re-enters invokeSuspend at the step after that call. Case 1 differs: it
     * never suspends and passes this integer on to LaunchTask as data.
     */
    var resumePoint: Int = 0

    /**
     * Case 19 constructor: it holds the job to wait for and the block to run afterwards, and the
     * scope arrives later through create. Every constructor passes arity 2 to SuspendLambda,
     * matching invoke's argument plus continuation.
     */
    constructor(job: Job, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        caseIndex = 19
        firstArg = job
        secondArg = block
    }

    /**
     * Entry point used when the lambda is called: create makes a fresh instance bound to the
     * caller's continuation, and invokeSuspend is started on that copy with a success Unit, so the
     * instance invoke is called on never runs a body itself. A p1 of another type fails with
     * ClassCastException before any body starts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
        // Case 1 returns Unit rather than what invokeSuspend gave back; its body has no suspension
        // point, so both are Unit.
        1 -> { val r = Unit; (create(p1 as CoroutineScope, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(r)); r }
        // These argument casts match the casts the same cases apply to thirdArg in invokeSuspend,
        // so a mismatched argument fails here, before the copy runs.
        8 -> (create(p1 as e2.h0_2, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
        9 -> (create(p1 as Pair<*, *>, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
        13 -> (create(p1 as f1.d1_2, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
        15 -> (create(p1 as e2.q_2, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
        16 -> (create(p1 as f1.u1_2, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
        17 -> (create(p1 as f1.d1_2, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
        22 -> (create(p1 as g2.r1_2, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as CoroutineScope, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> {
        // The unchecked cast makes p2 the completion that the new instance resumes when its body
        // returns or throws.
        val completion = p2 as Continuation<Any?>
        return when (caseIndex) {
            // These cases copy the two captured slots and store the call's argument in thirdArg;
            // the copy's resumePoint starts at 0.
            0, 2, 7, 8, 9, 13, 15, 16, 17, 20, 21, 22, 23 -> {
                val c = ActionContinuation(firstArg, secondArg, completion, caseIndex)
                c.thirdArg = p1
                c
            }
            1 -> {
                // Case 1 carries the current resumePoint over into the copy because its body uses
                // that integer as data for LaunchTask.
                val c = ActionContinuation(firstArg as List<*>, secondArg as HostRepository, resumePoint, completion)
                c.thirdArg = p1
                c
            }
            // These cases ignore p1: the copy takes this instance's thirdArg, so their third value
            // is fixed when the first instance is built.
            3, 4, 5, 11, 12, 14, 24, 26 -> ActionContinuation(thirdArg, firstArg, secondArg, completion, caseIndex)
            // Case 6 keeps its block, value and scope, and also drops p1.
            6 -> ActionContinuation(firstArg as Function2<Any?, Any?, Any?>, thirdArg, secondArg as CoroutineScope, completion)
            // Case 18 rebuilds from its three typed slots and drops p1.
            18 -> ActionContinuation(thirdArg as Function3<Any?, Any?, Any?, Any?>, firstArg as f1.y0_2, secondArg as k3.u_2, completion)
            19 -> {
                // Case 19 copies the job and block, and the scope given to invoke goes into
                // thirdArg.
                val c = ActionContinuation(firstArg as Job, secondArg as Function2<Any?, Any?, Any?>, completion)
                c.thirdArg = p1
                c
            }
            // Case 25 copies only the channel; firstArg and thirdArg stay null until the drain
            // loop stores the iterator and receiver.
            25 -> ActionContinuation(secondArg as Channel<Any?>, completion)
            else -> ActionContinuation(firstArg, secondArg, completion, caseIndex)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(p1: Result<Any?>): Any? {
        // Each suspending call's return is compared by identity with this marker; on a match the
        // body returns it unchanged, and the callee later resumes this instance, which re-enters
        // at the state stored just before the call.
        val s = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                when (resumePoint) {
                    0 -> {
                        // At start p1 is the success Unit that invoke passes, so getOrThrow only
                        // matters for a failure delivered through resumeWith.
                        p1.getOrThrow()
                        val p = thirdArg as CoroutineScope
                        val state = firstArg as g2.r2_2
                        // The StateReader built over the captured state is handed to g2.b_2.v, and
                        // the g of the result is driven with a ValueCollector that carries the
                        // captured b1.d_2 and the caller's scope.
                        val job = g2.b_2.v(StateReader(state, 1))
                        val collector = ValueCollector(0, secondArg as b1.d_2, p)
                        // resumePoint is set before the call, so a resume from it lands in state
                        // 1, which only rethrows a failure and returns Unit. The same order is
                        // kept before every suspending call below.
                        resumePoint = 1
                        if (job.g(collector, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                val p = thirdArg as CoroutineScope
                p1.getOrThrow()
                // One coroutine is launched per server in the list, all in the scope given to
                // invoke; an empty list launches nothing. None is awaited here, so this body
                // returns Unit at once.
                for (h in firstArg as List<ServerConfig>) {
                    p.launch(block = LaunchTask(secondArg as HostRepository, h, resumePoint, null))
                }
                return Unit
            }
            2 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val api = firstArg as SessionApi
                        val id = secondArg as String
                        try {
                            val params = mapOf(Pair("upload", id), Pair("cancel", true))
                            // The scope in thirdArg is cleared before suspending, as nothing later
                            // reads it.
                            thirdArg = null
                            resumePoint = 1
                            if (api.request(params, this) === s) {
                                return s
                            }
                        } catch (e: Throwable) {
                            // A throw from request is caught and not rethrown, so this body
                            // completes with Unit whether or not the request succeeds; the same
                            // holds for a failure delivered on resume in state 1.
                            Result.failure<Any?>(e)
                        }
                    }
                    1 -> try {
                        p1.getOrThrow()
                    } catch (e: Throwable) {
                        Result.failure<Any?>(e)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                // The request, its selection and server, and the session are read from fields on
                // every entry, so they are available again in state 1 after a resume.
                val request = firstArg as ConnectRequest
                val selection = request.selection
                val server = request.server
                val session = thirdArg as ServerSession
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val name = secondArg as String
                        // An empty name falls back to the server's display name: "" gives
                        // server.displayName(), while "Lab" is passed as is.
                        val label = if (name.length == 0) server.displayName() else name
                        resumePoint = 1
                        if (session.connect(server, label, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The selection is applied only after connect has finished, and only when the
                // request has one and the session reports a current value; otherwise the body just
                // returns.
                if (selection != null && session.current() != null) {
                    session.select(selection)
                }
                return Unit
            }
            4 -> {
                // interaction is read before the state switch because both the delay path and the
                // state-2 path need it after resuming.
                val interaction = firstArg as g1.k_2
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        resumePoint = 1
                        // The delay runs through startCoroutineUninterceptedOrReturn with this
                        // instance as its continuation, so it resumes into state 1 once the time
                        // has passed.
                        if (suspend { delay(d1.t_2.a) }.startCoroutineUninterceptedOrReturn(this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    // State 2: source.a suspended and has now finished; the same p0 store as on
                    // the direct path is done here.
                    2 -> {
                        p1.getOrThrow()
                        (secondArg as d1.s_2).p0 = interaction
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // After the delay, interaction is handed to source.a, then stored into field p0 of
                // secondArg. If source.a throws, p0 is left unchanged.
                val source = thirdArg as g1.i_2
                resumePoint = 2
                if (source.a(interaction, this) === s) {
                    return s
                }
                (secondArg as d1.s_2).p0 = interaction
                return Unit
            }
            5 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val source = thirdArg as g1.i_2
                        val interaction = firstArg as g1.h_2
                        resumePoint = 1
                        if (source.a(interaction, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The handle is disposed only after source.a finished without error; a failure
                // rethrown in state 1 leaves it undisposed. A null handle is skipped.
                val handle = secondArg as DisposableHandle?
                handle?.dispose()
                return Unit
            }
            6 -> {
                // Runs the block on the captured value, then cancels the captured scope with a
                // fresh e2.f_2 as cause. The cancel happens only when the block returns normally;
                // a failure from the block propagates and the scope is left as is.
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val block = firstArg as Function2<Any?, Any?, Any?>
                        val value = thirdArg
                        resumePoint = 1
                        // The block receives the captured value and this continuation; when it
                        // suspends, state 1 picks up its completion.
                        if (block.invoke(value, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (secondArg as CoroutineScope).cancel(e2.f_2())
                return Unit
            }
            7 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val p = thirdArg as CoroutineScope
                        // A fresh ObjectRef is made on each start and shared only with this run's
                        // e2.j_2 collector, so separate runs never see each other's value.
                        val ref = Ref.ObjectRef<Any?>()
                        // firstArg is taken as a Function0 and passed to g2.b_2.v; the collector
                        // gets the ref, the scope and the captured block.
                        val job = g2.b_2.v(firstArg as Function0<Any?>)
                        val collector = e2.j_2(ref, p, secondArg as Function2<Any?, Any?, Any?>, 0)
                        resumePoint = 1
                        if (job.g(collector, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val event = thirdArg as e2.h0_2
                        val handler = firstArg as Function3<Any?, Any?, Any?, Any?>
                        // The handler's first argument is field m of the captured e2.r_2, read
                        // when the body starts.
                        val target = (secondArg as e2.r_2).m
                        resumePoint = 1
                        if (handler.invoke(target, event, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            9 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        // The Pair argument is split into the event and a value; the handler gets
                        // target, event and value in that order.
                        val pair = thirdArg as Pair<*, *>
                        val event = pair.first as e2.h0_2
                        val value = pair.second
                        val handler = firstArg as Function4<Any?, Any?, Any?, Any?, Any?>
                        val target = (secondArg as e2.r_2).m
                        resumePoint = 1
                        if (handler.invoke(target, event, value, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            10 -> {
                // flag is set to true before the mutation call and is not reset by this body. Each
                // wait below calls flag.first with a predicate built from mutator, so it ends once
                // flag holds a value the predicate accepts.
                val flag = firstArg as MutableStateFlow<Any?>
                val mutator = secondArg as d2.m4_2
                // failure holds an error thrown by the mutation call in state 0 or delivered on
                // resume in state 1; null means the call succeeded.
                var failure: Throwable? = null
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        try {
                            flag.value = true
                            resumePoint = 1
                            // mutator.c is called with the PreventUserInput constant; if it
                            // suspends, its result arrives in state 1.
                            if (mutator.c(d1.r0_2.PreventUserInput, this) === s) {
                                return s
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        p1.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // State 2: the wait on the success path has finished.
                    2 -> {
                        p1.getOrThrow()
                        return Unit
                    }
                    3 -> {
                        // State 3: the wait that followed a failure has finished. If the wait
                        // itself failed, getOrThrow throws that failure instead of the stored one.
                        val error = thirdArg as Throwable
                        p1.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both outcomes run the same check: when mutator.b() is true, the body waits on
                // flag before finishing. Trace: c throws E and b() is true, so E is stored, the
                // wait runs, and E is rethrown in state 3; with b() false, E is thrown at once.
                val error = failure
                if (error != null) {
                    if (mutator.b()) {
                        val predicate = e2.v_2(mutator, null)
                        // The error is kept in thirdArg across the wait, and state 3 rethrows it
                        // after first returns.
                        thirdArg = error
                        resumePoint = 3
                        if (suspend { flag.first(predicate) }.startCoroutineUninterceptedOrReturn(this) === s) {
                            return s
                        }
                    }
                    throw error
                }
                if (mutator.b()) {
                    val predicate = e2.v_2(mutator, null)
                    resumePoint = 2
                    if (suspend { flag.first(predicate) }.startCoroutineUninterceptedOrReturn(this) === s) {
                        return s
                    }
                }
                return Unit
            }
            11 -> {
                // h2 is read before the switch and given to both the reader and the collector.
                val h2 = firstArg as e6.h2_2
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val pager = thirdArg as k1.t_2
                        val job = g2.b_2.v(SnapshotReader(16, pager, h2))
                        val collector = ValueCollector(secondArg as CoroutineScope, h2)
                        resumePoint = 1
                        if (job.g(collector, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            12 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        // Searches entries for the first whose id equals source.currentId(), which
                        // is called again for each entry compared. Example: ids a, b, c with
                        // current id b give index 1; no match, including an empty list, gives -1.
                        val entries = thirdArg as List<*>
                        val source = secondArg as PageSource
                        var index = 0
                        val iterator = entries.iterator()
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1
                                break
                            }
                            if ((iterator.next() as PageEntry).id == source.currentId()) {
                                break
                            }
                            index++
                        }
                        // Only a found index leads to pager.a, with the Default constant and a
                        // LaunchTask carrying the pager and index; -1 returns Unit without
                        // suspending.
                        if (index >= 0) {
                            val pager = firstArg as k1.t_2
                            resumePoint = 1
                            if (pager.a(d1.r0_2.Default, LaunchTask(pager, index, null), this) === s) {
                                return s
                            }
                        }
                        return Unit
                    }
                    1 -> {
                        p1.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            13 -> {
                // busy is field d of the captured f1.l_2. It is set true before the block and set
                // false on both the normal and the failing path before any error is rethrown, so
                // the flag is reset whether the block returns or throws.
                val busy = (firstArg as f1.l_2).d
                var failure: Throwable? = null
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val scope = thirdArg as f1.d1_2
                        busy.setValue(true)
                        try {
                            val block = secondArg as Function2<Any?, Any?, Any?>
                            resumePoint = 1
                            // The block runs with the scope passed to invoke; a throw or a failed
                            // resume is caught into failure instead of leaving the method.
                            if (block.invoke(scope, this) === s) {
                                return s
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        p1.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                busy.setValue(false)
                val error = failure
                if (error != null) {
                    throw error
                }
                return Unit
            }
            14 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        // node supplies two values: field c, named mutex here, and field b, passed
                        // as target; firstArg supplies the d1.r0_2 constant.
                        val node = thirdArg as f1.l_2
                        val mutex = node.c
                        val target = node.b
                        val priority = firstArg as d1.r0_2
                        // The case-13 body is built from node and the captured block with no
                        // completion; running it goes through invoke, whose create gives the copy
                        // a real completion. That body is what sets and clears the d flag of node.
                        val body = ActionContinuation(node, secondArg, null, 13)
                        resumePoint = 1
                        // The d1.v0_2 built from priority, mutex, body and target runs inside
                        // coroutineScope, so this body ends only after every coroutine that scope
                        // started has completed.
                        if (suspend { coroutineScope(d1.v0_2(priority, mutex, body, target, null)) }.startCoroutineUninterceptedOrReturn(this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            15 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val event = thirdArg as e2.q_2
                        val handler = firstArg as f1.d0_2
                        val target = secondArg as f1.i0_2
                        resumePoint = 1
                        // The handler's f receives an e6.n3_2 built from 10, the event and the
                        // target; case 16 does the same with 11 and its own event and target
                        // types.
                        if (handler.f(e6.n3_2(10, event, target), this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            16 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val event = thirdArg as f1.u1_2
                        val handler = firstArg as f1.d0_2
                        val target = secondArg as f1.w1_2
                        resumePoint = 1
                        if (handler.f(e6.n3_2(11, event, target), this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            17 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val scope = thirdArg as f1.d1_2
                        val target = firstArg as f1.w1_2
                        // The scope is written into target.k before the block runs on target.l,
                        // and it stays there after the block ends.
                        target.k = scope
                        val block = secondArg as Function2<Any?, Any?, Any?>
                        val inner = target.l
                        resumePoint = 1
                        if (block.invoke(inner, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            18 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val handler = thirdArg as Function3<Any?, Any?, Any?, Any?>
                        val scope = firstArg as f1.y0_2
                        // The handler gets the scope and the value that y2.a_2 returns for field c
                        // of the captured k3.u_2.
                        val packed = (secondArg as k3.u_2).c
                        val offset = y2.a_2(packed)
                        resumePoint = 1
                        if (handler.invoke(scope, offset, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            19 -> {
                // scope is assigned in both state 0 and state 1, so it is set on every path that
                // reaches the block call.
                val scope: CoroutineScope
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        scope = thirdArg as CoroutineScope
                        val job = firstArg as Job
                        // The scope is stored in a field because locals do not survive the
                        // suspension in job.join.
                        thirdArg = scope
                        resumePoint = 1
                        if (suspend { job.join() }.startCoroutineUninterceptedOrReturn(this) === s) {
                            return s
                        }
                    }
                    1 -> {
                        scope = thirdArg as CoroutineScope
                        p1.getOrThrow()
                    }
                    // State 2: the block suspended and has now completed.
                    2 -> {
                        p1.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val block = secondArg as Function2<Any?, Any?, Any?>
                // thirdArg is no longer needed after this point and is cleared before the block
                // runs. The block starts only after job.join has returned.
                thirdArg = null
                resumePoint = 2
                if (block.invoke(scope, this) === s) {
                    return s
                }
                return Unit
            }
            20 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val scope = thirdArg as CoroutineScope
                        val runner = firstArg as g2.x1_2
                        val target = secondArg as g2.w0_2
                        // runner.e receives the scope, the target and this continuation, and the
                        // body returns COROUTINE_SUSPENDED whatever e returns; this instance
                        // completes only when it is resumed, which lands in state 1.
                        resumePoint = 1
                        runner.e(scope, target, this)
                        return s
                    }
                    1 -> {
                        p1.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            21 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val scope = thirdArg as CoroutineScope
                        val block = firstArg as Function2<Any?, Any?, Any?>
                        // A g2.r1_2 is built from the captured g2.a1_2 and the scope's context and
                        // given to the block; case 22 takes a g2.r1_2 as its argument.
                        val producer = g2.r1_2(secondArg as g2.a1_2, scope.coroutineContext)
                        resumePoint = 1
                        if (block.invoke(producer, this) === s) {
                            return s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            22 -> {
                // secondArg holds the Flow, named collector here, and firstArg holds the context
                // it is collected in.
                val collector = secondArg as Flow<Any?>
                val context = firstArg as CoroutineContext
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val producer = thirdArg as g2.r1_2
                        // With an empty context the collector runs directly in the current
                        // coroutine. Any other context goes through withContext, and both paths
                        // resume the same way.
                        if (context == EmptyCoroutineContext) {
                            resumePoint = 1
                            // The flow is collected into a g2.p2_2 wrapping the producer, directly
                            // in this coroutine.
                            if (suspend { collector.collect(g2.p2_2(producer, 0)) }.startCoroutineUninterceptedOrReturn(this) === s) {
                                return s
                            }
                        } else {
                            resumePoint = 2
                            // ContextBlock is given the flow and the producer and runs under
                            // withContext in the captured context; its completion resumes state 2.
                            if (suspend { withContext(context, ContextBlock(collector, producer, null, 21)) }.startCoroutineUninterceptedOrReturn(this) === s) {
                                return s
                            }
                        }
                    }
                    // Both states only check the result, since which path was taken no longer
                    // matters after resuming.
                    1, 2 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            23 -> {
                var outcome: Any? = Unit
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val scope = thirdArg as CoroutineScope
                        val collector = firstArg as FlowCollector<Any?>
                        val channelFlow = secondArg as ChannelFlow<Any?>
                        val flowContext = channelFlow.context
                        val capacity = channelFlow.capacity
                        // Capacity -3 is turned into -2 for the channel; any other value, such as
                        // 0 or 64, passes through unchanged. The overflow policy is copied as is.
                        val produceCapacity = if (capacity == -3) -2 else capacity
                        val overflow = channelFlow.onBufferOverflow
                        val start = CoroutineStart.ATOMIC
                        // g8.e_2 gets the ChannelFlow and is the block the producer runs.
                        val block = g8.e_2(channelFlow, null, 0)
                        val channel = Channel<Any?>(produceCapacity, overflow)
                        // c8.w_2.h merges the caller's scope context with the flow's context
                        // before the dispatcher check below.
                        val combined = c8.w_2.h(scope.coroutineContext, flowContext, true)
                        val dispatcher = Dispatchers.Default
                        // Fall back to the default dispatcher when no interceptor is present
                        val producerContext = if (combined !== dispatcher && combined[ContinuationInterceptor] == null) combined + dispatcher else combined
                        val producer = e8.o_2(producerContext, channel)
                        // The producer starts with ATOMIC, so cancellation cannot stop it from
                        // starting, and it is started before emitAll reads from it.
                        producer.f0(start, producer, block)
                        resumePoint = 1
                        // emitAll sends each element received from the producer to the collector;
                        // when it suspends, the marker is kept in outcome instead of being
                        // returned here.
                        if (suspend { collector.emitAll(producer) }.startCoroutineUninterceptedOrReturn(this) === s) {
                            outcome = s
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // outcome is Unit when emitAll finished without suspending and COROUTINE_SUSPENDED
                // otherwise.
                return outcome
            }
            24 -> {
                var outcome: Any? = Unit
                // node is read before the switch; its field c0 is the responder whose queue and
                // flags this request uses.
                val node = thirdArg as m1.f_2
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        val responder = node.c0
                        // The request pairs node with the captured q3.e1_2 and k3.d_2; its a()
                        // gives the bounds that decide whether the caller must wait.
                        val request = m1.d_2(node, firstArg as q3.e1_2, secondArg as k3.d_2)
                        resumePoint = 1
                        // Null bounds, or M0 accepting the bounds together with responder.j0, end
                        // the body with Unit at once. Otherwise the caller waits on a cancellable
                        // continuation until something resumes it.
                        val bounds = request.a() as y2.b_2?
                        if (bounds != null && !responder.M0(bounds, responder.j0)) {
                            // The continuation wraps the intercepted form of this instance, so
                            // resuming it dispatches back into invokeSuspend at state 1.
                            // initCancellability is called before the continuation is handed to
                            // anything else.
                            val continuation = CancellableContinuationImpl(this.intercepted(), 1)
                            continuation.initCancellability()
                            val pending = f1.g_2(request, continuation)
                            val queue = responder.f0
                            val requests = queue.a
                            // The bounds are read again after the pending entry is built; if they
                            // are null now, the continuation is resumed at once and getResult
                            // below returns without suspending.
                            val current = request.a() as y2.b_2?
                            if (current == null) {
                                continuation.resume(Unit)
                            } else {
                                // The cancellation handler, an e6.n3_2 built from 9, the queue and
                                // the pending entry, is attached before the entry is placed in the
                                // queue.
                                continuation.invokeOnCancellation(e6.n3_2(9, queue, pending))
                                // The walk covers every queued index from Q - 1 down to 0. With Q
                                // = 0 the range is empty (first 0, last -1), the loop is skipped
                                // and the entry is placed at index 0.
                                val range = 0 until requests.Q
                                val first = range.first
                                var i = range.last
                                var inserted = false
                                // Walk from the newest request back, looking for one that contains this one
                                if (first <= i) {
                                    while (true) {
                                        val other = (requests.O[i] as f1.g_2).a.a() as y2.b_2?
                                        if (other != null) {
                                            // A queued entry whose own bounds are null is passed
                                            // over. When current.f(other) gives back current,
                                            // requests.a is called with i + 1, the slot just after
                                            // that entry, and the walk stops; with Q = 3 and a
                                            // match at i = 1 that index is 2.
                                            val overlap = current.f(other)
                                            if (overlap == current) {
                                                requests.a(i + 1, pending)
                                                inserted = true
                                                break
                                            }
                                            if (overlap != other) {
                                                val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var j = requests.Q - 1
                                                if (j <= i) {
                                                    while (true) {
                                                        (requests.O[i] as f1.g_2).b.j(cause)
                                                        if (j == i) {
                                                            break
                                                        }
                                                        j++
                                                    }
                                                }
                                            }
                                        }
                                        if (i == first) {
                                            break
                                        }
                                        i--
                                    }
                                }
                                // No entry matched during the walk, so the pending entry is placed
                                // at index 0.
                                if (!inserted) {
                                    requests.a(0, pending)
                                }
                                // N0 is called only when the responder's k0 flag is false.
                                if (!responder.k0) {
                                    responder.N0()
                                }
                            }
                            // The result of getResult() is returned as the outcome, so the caller suspends
                            // whenever getResult() reports suspension.
                            if (continuation.getResult() === s) {
                                outcome = s
                            }
                        }
                    }
                    1 -> p1.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            25 -> {
                val receiver: ReceiveChannel<Any?>
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        // The first entry takes the channel from secondArg; a resume in state 1
                        // takes the receiver stored in thirdArg.
                        receiver = secondArg as Channel<Any?>
                    }
                    1 -> receiver = thirdArg as ReceiveChannel<Any?>
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val iterator: ChannelIterator<Any?>
                    var hasNext: Any?
                    if (resumePoint == 0) {
                        iterator = (secondArg as Channel<Any?>).iterator()
                        // The receiver and iterator are stored in fields before every iterator.hasNext
                        // call. A resume in state 1 reads them back from there, because locals are
                        // lost across suspension.
                        thirdArg = receiver
                        firstArg = iterator
                        resumePoint = 1
                        hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                        if (hasNext === s) {
                            return s
                        }
                    } else {
                        iterator = firstArg as ChannelIterator<Any?>
                        p1.getOrThrow()
                        // On resume, p1 holds the boolean result of the interrupted iterator.hasNext
                        // call.
                        hasNext = p1.getOrThrow()
                    }
                    // Each element is taken and discarded; the loop ends when hasNext returns
                    // false, and that path cancels the receiver with null below.
                    while (hasNext as Boolean) {
                        iterator.next()
                        // After each element, the b field of r3.s1_2 is set to false before the
                        // check runs.
                        r3.s1_2.b.set(false)
                        // h() on q2.m_2.j.h is checked while holding the lock q2.m_2.c, and a null
                        // value counts as false. q2.m_2.a() is called only after the lock is
                        // released.
                        val pending = synchronized(q2.m_2.c) {
                            val changes = q2.m_2.j.h
                            changes != null && changes.h()
                        }
                        if (pending) {
                            q2.m_2.a()
                        }
                        // The fields are stored again before each hasNext, as the loop can suspend
                        // on any element.
                        thirdArg = receiver
                        firstArg = iterator
                        resumePoint = 1
                        hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                        if (hasNext === s) {
                            return s
                        }
                    }
                } catch (e: Throwable) {
                    // A non-cancellation failure is wrapped in a CancellationException with the
                    // original as its cause, so receiver.cancel always gets a CancellationException.
                    // The original error is still rethrown.
                    var cause = e as? CancellationException
                    if (cause == null) {
                        cause = CancellationException("Channel was consumed, consumer had failed")
                        cause.initCause(e)
                    }
                    receiver.cancel(cause)
                    throw e
                }
                // On normal completion receiver.cancel is called with null.
                receiver.cancel(null)
                return Unit
            }
            26 -> {
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        // The optional callback e0 of the thirdArg value runs first; when it is
                        // null the body goes straight to source.a. A failure from it propagates
                        // without reaching source.a.
                        val onStart = (thirdArg as v1.e_2).e0
                        if (onStart != null) {
                            resumePoint = 1
                            if ((onStart as Function1<Any?, Any?>).invoke(this) === s) {
                                return s
                            }
                        }
                    }
                    1 -> p1.getOrThrow()
                    2 -> {
                        p1.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // After the start callback, interaction is handed to source.a; state 2 covers its
                // resume.
                val source = firstArg as w1.f_2
                val interaction = secondArg as v1.d_2
                resumePoint = 2
                if (source.a(interaction, this) === s) {
                    return s
                }
                return Unit
            }
            else -> {
                // Runs for any caseIndex not matched above and works like try/finally: f0 runs,
                // then source.a with node, then g0 on both outcomes.
                val node = firstArg as v1.f_2
                var failure: Throwable? = null
                // emitDone is set only when source.a resumed successfully in state 2, so the code
                // below does not call source.a a second time.
                var emitDone = false
                when (resumePoint) {
                    0 -> {
                        p1.getOrThrow()
                        try {
                            val onStart = node.f0
                            if (onStart != null) {
                                resumePoint = 1
                                if ((onStart as Function1<Any?, Any?>).invoke(this) === s) {
                                    return s
                                }
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        p1.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    2 -> try {
                        p1.getOrThrow()
                        emitDone = true
                    } catch (e: Throwable) {
                        failure = e
                    }
                    3 -> {
                        p1.getOrThrow()
                        return Unit
                    }
                    4 -> {
                        val error = thirdArg as Throwable
                        p1.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // source.a runs only when the start callback succeeded and source.a has not yet
                // completed. Trace: f0 throws E, so source.a is skipped, g0 runs, and E is
                // rethrown from state 4; a failure of g0 itself replaces E.
                if (failure == null && !emitDone) {
                    try {
                        val source = secondArg as w1.f_2
                        resumePoint = 2
                        if (source.a(node, this) === s) {
                            return s
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The finishing callback runs on both the normal and the failing path
                val onEnd = node.g0
                val error = failure
                if (error != null) {
                    if (onEnd != null) {
                        // The error is kept in thirdArg across the suspension in g0 and rethrown
                        // in state 4.
                        thirdArg = error
                        resumePoint = 4
                        if (onEnd.invoke(this) === s) {
                            return s
                        }
                    }
                    // Without g0 the error is thrown at once.
                    throw error
                }
                if (onEnd != null) {
                    resumePoint = 3
                    if (onEnd.invoke(this) === s) {
                        return s
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Case 25 constructor: only the channel to drain is stored.
     */
    constructor(channel: Channel<Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        caseIndex = 25
        secondArg = channel
    }

    /**
     * General two-slot constructor; create uses it for most cases, and case 14 uses it to build
     * the case-13 body.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        firstArg = first
        secondArg = second
    }

    /**
     * Three-slot constructor for the cases that carry a fixed third value; create passes this
     * instance's thirdArg back in.
     */
    constructor(third: Any?, first: Any?, second: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        thirdArg = third
        firstArg = first
        secondArg = second
    }

    /**
     * Case 1 constructor: the server list, the repository and the integer that LaunchTask
     * receives.
     */
    constructor(servers: List<*>, repository: HostRepository, resumePoint: Int, completion: Continuation<Any?>?) : super(2, completion) {
        caseIndex = 1
        firstArg = servers
        secondArg = repository
        this.resumePoint = resumePoint
    }

    /**
     * Case 6 constructor: the block, the value it is called with, and the scope cancelled
     * afterwards.
     */
    constructor(block: Function2<Any?, Any?, Any?>, value: Any?, scope: CoroutineScope, completion: Continuation<Any?>?) : super(2, completion) {
        caseIndex = 6
        firstArg = block
        thirdArg = value
        secondArg = scope
    }

    /**
     * Case 18 constructor: the handler, the f1.y0_2 scope and the k3.u_2 whose field c yields the
     * offset.
     */
    constructor(block: Function3<Any?, Any?, Any?, Any?>, scope: f1.y0_2, position: k3.u_2, completion: Continuation<Any?>?) : super(2, completion) {
        caseIndex = 18
        thirdArg = block
        firstArg = scope
        secondArg = position
    }
}
