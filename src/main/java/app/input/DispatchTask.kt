/*
 * Bundles many unrelated zero-argument actions into one function object: kind picks a branch in
 * invoke, which casts payload to that branch's type and acts on it. Kinds 1 to 4, 12, 13 and 14
 * return a value from their branch, and all other kinds fall through to return Unit. The secondary
 * constructor builds kind 14, which calls a wrapped lambda and turns an SSLPeerUnverifiedException
 * into an empty list.
 */
package app.input

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.util.HashSet
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.cancel
import o3.l1_2
import q3.e1_2
import q3.h0_2
import r3.q0_2

public class DispatchTask(
  public val kind: Int,
  public val payload: Any?,
) : Lambda<Any?>(0), () -> Any? {

  public constructor(source: () -> Any?) : this(14, source)

  @Override
  override fun invoke(): Any? {
    when (this.kind) {
      0 -> {
        val l0 = this.payload as l0_2
        val i = l0.k
        val badge = l0.h
        // The counter moves by one only when k equals its current g() value; any other k leaves it
        // unchanged.
        if (i == badge.g()) {
          badge.h(badge.g() + 1)
        }
      }

      1 -> {
        val heldView = (this.payload as b3.b_2).P as View
        return heldView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      }

      2 -> {
        val node = this.payload as g4.z_2
        return BaseInputConnection(node.a_3, false)
      }

      3 -> {
        val fragment = this.payload as j3.d_2
        return fragment.d
      }

      4 -> {
        val fragment = this.payload as j3.g_2
        return fragment.K0()
      }

      5 -> {
        val keyHandler = this.payload as o3.b0_2
        if (!(keyHandler.g.value as Boolean)) {
          keyHandler.c?.l()
        }
      }

      6 -> {
        val sleeper = this.payload as l1_2
        val host = sleeper.a()
        val system = host.O
        val application = ((system.o() as i2.b_2).P as i2.e_2).Q
        if (host.b0 != application) {
          val contents = host.T
          val pageCache = contents.c
          val table = contents.a
          val end = table.size - 2
          if (end >= 0) {
            var gIndex = 0
            // Walks the control words of the hash table and flags every occupied slot
            while (true) {
              var word = table[gIndex]
              // Each byte of block gets its 0x80 bit only when that control byte has its high bit
              // set and its low bit clear. Block equals 0x80 in all eight bytes only when no byte
              // has its high bit clear, so a word with no occupied slot is skipped.
              val block = word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L
              if (block != -9187201950435737472L) {
                // cap is 8 for every word before end and 7 for the word at end: before it gIndex -
                // end is negative, so inv().ushr(31) gives 0, and at end it is 0, giving 1.
                val cap = 8 - (gIndex - end).inv().ushr(31)
                for (slot in 0 until cap) {
                  // A control byte below 128 marks an occupied slot whose entry sits at gIndex * 8
                  // + slot in pageCache; for example, word 2, byte 3 is entry 19.
                  if (word and 255 < 128) {
                    val pageState = pageCache[(gIndex shl 3) + slot] as o3.b0_2
                    pageState.d = true
                  }
                  word = word shr 8
                }
                if (cap != 8) {
                  break
                }
              }
              if (gIndex != end) {
                gIndex++
                continue
              }
              break
            }
          }
          // When U is set, U(system, false, 7) is called only if t0.e is false; otherwise
          // W(system, false, 7) is called only if q() returns false.
          if (system.U != null) {
            if (!system.t0.e) {
              h0_2.U(system, false, 7)
            }
          } else if (!system.q()) {
            h0_2.W(system, false, 7)
          }
        }
      }

      7 -> {
        val cast = this.payload as p3.d_2
        val pre = cast.c
        val post = cast.b
        val postRun = cast.e
        cast.f = false
        // Collecting into a HashSet gives a node reached from both loops M0() only once, and only
        // after g() has been called on all four lists.
        val toUpdate = HashSet<q3.c_2>()
        val stored = cast.d
        val preNodes = stored.O
        val preCount = stored.Q
        for (i in 0 until preCount) {
          val node = preNodes[i] as h0_2
          val state = postRun.O[i] as p3.h_2
          val layout = node.s0.f
          if (layout.b0) {
            p3.d_2.b(layout, state, toUpdate)
          }
        }
        stored.g()
        postRun.g()
        val postNodes = post.O
        val postCount = post.Q
        for (i in 0 until postCount) {
          val node = postNodes[i] as q3.c_2
          val state = pre.O[i] as p3.h_2
          if (node.b0) {
            p3.d_2.b(node, state, toUpdate)
          }
        }
        post.g()
        pre.g()
        for (nodeToUpdate in toUpdate) {
          nodeToUpdate.M0()
        }
      }

      8 -> {
        val updated = this.payload as h0_2
        val pol = updated.t0
        pol.p.m0 = true
        val used = pol.q
        used?.g0 = true
      }

      9 -> {
        val lambda = this.payload as (Any?) -> Any?
        val root = e1_2.x0
        lambda.invoke(root)
        root.d0 = root.X.a(root.Z, root.b0, root.a0)
      }

      10 -> {
        val request = this.payload as q0_2
        request.Q.cancel(null)
      }

      11 -> {}

      12 -> {
        val selection = this.payload as r4.u_2
        val anchor = r4.u_2.j(selection)
        val p = anchor != null && anchor.B()
        return p && selection.getPopupContentSize_bOM6tXw() != null
      }

      13 -> {
        val resolved = this.payload as List<*>?
        return resolved
      }

      14 -> {
        val snippet = this.payload as () -> Any?
        try {
          val resource = snippet.invoke()
          return resource as List<*>?
        } catch (exception: SSLPeerUnverifiedException) {
          // An unverified peer yields an empty list
          return emptyList<Any?>()
        }
      }

      15 -> {
        val node = this.payload as x2.v_2
        node.L0()
      }

      else -> {
        val bridge = this.payload as z3.a_2
        bridge.g = null
        Trace.beginSection("OnPositionedDispatch")
        try {
          bridge.b()
        } finally {
          Trace.endSection()
        }
      }
    }
    return Unit
  }
}
