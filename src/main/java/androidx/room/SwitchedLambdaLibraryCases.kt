/*
 * Runs the bodies of a kind-switched callback, taking its receiver from primary and its extra
 * value from secondary and casting both to the types each kind needs. The Throwable overload
 * covers kinds 1 and 21 and sends every other kind to its else branch. The general dispatch hands
 * kinds 1 and 21, and any kind it does not list, to that overload. Kinds that build a value return
 * it, while kinds that only write state fall through. Each case depends on primary and secondary
 * having been stored with the types its casts expect; any other type throws ClassCastException.
 */
package androidx.room

// Moved as written out of SwitchedLambda.kt; this file stays out of the build (not-yet-built.txt,
// README). No file of the first commit constructs SwitchedLambda; what it keeps (kinds 3, 7, 8,
// 12, 13, 14) are project callbacks. These kinds are not:
// - library code R8 merged in: the Throwable overload is three cancellation handlers of served
//   libraries, kind 1 Room's CoroutinesRoom (cancel the CancellationSignal, then the job; Room
//   2.6.1), kind 21 kotlinx-coroutines-android's HandlerContext (remove the delayed Runnable from
//   its handler) and the else branch a kotlinx.coroutines handler on Hd.d_2 (1.8.1); kinds 15 to
//   20 are kotlin-reflect's descriptor deserialization (package and class lookups by FqName and
//   ClassId, Java type enhancement: org.jetbrains.kotlin:kotlin-reflect, Maven Central), the
//   library itself holds them;
// - Compose compiler output on Compose UI internals under shortened names: kind 4 a drawWithCache
//   body storing its DrawResult in the cache scope's field, kind 5 a graphics-layer body writing
//   the layer scope's fields, kind 6 a placement body through PlacementScope's static place,
//   kind 10 a lazy list's items with a ComposableLambda instance, kind 2 a node built on
//   animation.P_2;
// - kind 11 (the start sheet's platform choice as SignInRequest and EmailAuthScreen on
//   StartViewModel.signInRequests): a repeat of what the built start screen does in its own shape
//   (StartScreen posts the platform on StartViewModel.socialLoginEvents, StartCommandHandler opens
//   the email step);
// - kind 9 (a confirm dialog on content.ContentViewModel's pendingItem, itemStore and
//   closeDialog): no built view model has that dialog and no other file names the class; it is
//   left here rather than a view model written for a case nothing builds.

import android.os.CancellationSignal
import app.ui.fragment.NavigateEvent
import com.quadevo.voxa.compose.atoms.AuthPlatform
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode
import components.ComponentColors
import content.ContentViewModel
import start.EmailAuthScreen
import start.SignInRequest
import start.StartSheetState
import app.start.StartViewModel

// SwitchedLambda's cases, as they were
    fun invoke(e1: Throwable?) {
        // The steps inside kind 1 run in the order written: the signal is cancelled before
        // q.a(null) runs. Kind 21 passes the Runnable held in secondary to removeCallbacks on h.M.
        when (kind) {
            // CancellationSignal.cancel has no further effect once the signal is already
            // cancelled, so repeating this kind only repeats q.a(null).
            1 -> { val p = primary as CancellationSignal; p.cancel(); val q = secondary as Ad.d0_2; q.a(null) }
            21 -> { val h = primary as Bd.d_2; h.M.removeCallbacks(secondary as Runnable) }
            else -> { val h = primary as Hd.d_2; h.f(secondary) }
        }
    }

            /**
             * Kind 1 shares the Throwable body, so p1 must be a Throwable or null here or the cast
             * throws.
             */
            1 -> invoke(p1 as Throwable?)
            2 -> {
                // A new object is built from the two stored values on each call; nothing is kept
                // between calls.
                return animation.P_2(primary as app.layout.N_2, 9, secondary as a5.X_2)
            }
            4 -> {
                val scope = p1 as b0.d_2
                val ratingNo = primary as lc.a_2?
                var c = (secondary as ComponentColors).fillColor
                if (ratingNo != null) c = e0.q_2.b(c, (ratingNo.invoke() as Number).toFloat())
                val h0_2 = t.h0_2(4, G.b_2(3, c))
                val gVar = b0.g_2()
                gVar.a = h0_2
                // The result is stored on scope.L before it is returned, so the scope holds the
                // same object the caller gets.
                scope.L = gVar
                return gVar
            }
            5 -> {
                val drawScope = p1 as ui.state.I_2
                val f2 = (primary as lc.a_2).invoke() as M0.d_2
                // The value from primary is read again on each call, and P is its C scaled by b0's
                // density; for example, C of 4 at density 2.5 gives 10.
                drawScope.P = f2.C * drawScope.b0.density
                drawScope.X = secondary as ui.state.L_2
                drawScope.Y = drawScope.Y
                // R and Q both take the one value read here.
                val y = e0.y_2.a
                drawScope.R = y
                drawScope.Q = y
            }
            6 -> {
                // Both items are placed at offset 0,0 through the same static call, primary first.
                // The cast of p1 in this call smart-casts p1 for the second call.
                r0.X_2.b(p1 as r0.X_2, primary as app.compose2.Y_2, 0, 0)
                r0.X_2.b(p1, secondary as app.compose2.Y_2, 0, 0)
            }
            9 -> {
                // A null p1 fails this cast. With true, the pending item, if one exists, is
                // written to the store with true; with false nothing is written. In both cases the
                // dialog closes and then the callback in secondary runs.
                if (p1 as Boolean) {
                    val viewModel = primary as ContentViewModel
                    viewModel.pendingItem?.let { viewModel.itemStore().update(it, true) }
                }
                (primary as ContentViewModel).closeDialog()
                (secondary as lc.a_2).invoke()
            }
            10 -> {
                val lazyIndex = p1 as z.w_2
                val vPages = primary as List<*>
                val a = Da.a_2.C
                val viewModel = secondary as ContentViewModel
                val size = vPages.size
                // The key factory, the content-type function and the item lambda are all built
                // over the same vPages instance, so every one of them indexes the list whose size
                // is registered below.
                val keyFactory = p9.r_2(a, vPages, 2)
                val contentType = s.d_2(vPages, 13)
                val itemLambda = app.preferences2.D_2(1, vPages, viewModel, vPages)
                val itemContent = dc.i_2.e0(-1091073711, itemLambda, true)
                (lazyIndex as z.i_2).g(size, keyFactory, contentType, itemContent)
            }
            11 -> {
                val cls = p1 as AuthPlatform
                val ratingNo = primary as StartViewModel
                // The sheet's mode is read once, when the platform is picked.
                val value = (secondary as StartSheetState).mode
                val signInRequests = ratingNo.signInRequests
                // The platform's ordinal picks the action: 0, 1 and 2 send the three SignInRequest
                // values, 3 posts a navigation to the email step, and any other ordinal does
                // nothing. Reordering AuthPlatform's entries changes which action each entry
                // triggers.
                when (cls.ordinal) {
                    0 -> signInRequests.a(SignInRequest.FIRST_PLATFORM)
                    1 -> signInRequests.a(SignInRequest.SECOND_PLATFORM)
                    2 -> signInRequests.a(SignInRequest.THIRD_PLATFORM)
                    // The email screen gets true only when the mode is LOGIN; any other mode opens
                    // it with false.
                    3 -> ratingNo.uiEvents.j(NavigateEvent(
                        EmailAuthScreen(value == StartAuthenticationBottomSheetMode.LOGIN)))
                    else -> {}
                }
            }
            15 -> {
                val name = p1 as Xc.f_2
                val module = primary as Cc.T_2
                // When the name equals the module's own name, the module itself is wrapped and
                // returned. Otherwise, the two lookups on n by that name are combined through T1,
                // with v computed first but passed second.
                return if (module.name == name) E3.g_2.u0(module)
                else { val n = secondary as Lc.n_2; val list = Lc.n_2.v(n, name); ac.r_2.T1(Lc.n_2.w(n, name), list) }
            }
            16 -> {
                val fqName = p1 as Xc.f_2
                val ratingNo = primary as Lc.n_2
                val context = secondary as c0.d_2
                // The set from ratingNo.r decides the path. A name outside it is looked up in the
                // map from ratingNo.s, and a missing entry returns null at once.
                if (!(ratingNo.r.invoke() as Set<*>).contains(fqName)) {
                    val source = (ratingNo.s.invoke() as Map<*, *>)[fqName] as Fc.x_2? ?: return null
                    // storage and container each come from a separate call to context.h().
                    val storage = context.h()
                    val geh = Lc.m_2(ratingNo, 2)
                    val containerSource = storage as nd.q_2
                    val mcSource = nd.l_2(containerSource, geh)
                    val container = context.h()
                    val descriptor = hb.d_2.M1(context, source)
                    val d1 = ((context.b as Kc.a_2).j as Ec.f_2).b(source)
                    return Cc.u_2.v0(container, ratingNo.n, fqName, mcSource, descriptor, d1)
                } else {
                    val topLevelIds = (context.b as Kc.a_2).b
                    val moduleFragment = ratingNo.n
                    // The !! throws NullPointerException when f gives null for the module
                    // fragment.
                    val d1 = ed.d_2.f(moduleFragment)!!
                    val cE = d1.d(fqName)
                    val packageFqName = cE.h()
                    val classNameStr = yd.r_2.K1(cE.i().b(), '.', '$')
                    // The package and a dot are put before the class part only when d() on the
                    // package is false; for example, a.b with Outer$Inner gives a.b.Outer$Inner.
                    val stringRep = if (!packageFqName.d()) packageFqName.b() + "." + classNameStr else classNameStr
                    val resolvedData = hb.d_2.s2(topLevelIds.a, stringRep)
                    val virtualFile = if (resolvedData != null) Fc.r_2(resolvedData) else null
                    if (virtualFile != null) {
                        return Lc.i_2(context, moduleFragment, virtualFile, null)
                    }
                    // Reached when s2 finds nothing for the built string.
                    return null
                }
            }
            17 -> {
                val f = p1 as Lc.q_2
                val vJ = primary as Lc.u_2
                val jVari = vJ.o.O
                val classId = f.a
                val deich = Xc.b_2(jVari, classId)
                var p2 = f.b
                val context = secondary as c0.d_2
                // With f.b set, the class is found from its entry's string through s2 and e.
                // Without it, the class is found by deich, which is built from the owner's O and
                // f.a.
                val findClassInModule = if (p2 != null) {
                    val d = (context.b as Kc.a_2).c as Ec.d_2
                    val strEntry = (p2 as Fc.r_2).d().b()
                    val resolvedStr = hb.d_2.s2(d.a, strEntry)
                    if (resolvedStr == null) null
                    else Zb.s_2.e(resolvedStr)?.let { Qc.v_2(it) }
                } else {
                    ((context.b as Kc.a_2).c as Ec.d_2).a(deich)
                }
                val jId = findClassInModule?.j
                val parentConfig = if (jId != null) Fc.d_2.a((jId as Ec.c_2).a) else null
                // The lookup goes on only when no config was found, or when b.e().d() holds and c
                // is false; every other config ends with null.
                if (parentConfig == null || parentConfig.b.e().d() && !parentConfig.c) {
                    // name changes only when jId is set. It becomes an r_2 around a descriptor
                    // when the kind is CLASS and the descriptor resolves, or t_2.h for any other
                    // kind.
                    var name: hb.f_2 = Lc.s_2.h
                    if (jId != null) {
                        val binaryClass = jId as Ec.c_2
                        if (binaryClass.b.e == Rc.b_2.CLASS) {
                            val deserialization = (vJ.b.b as Kc.a_2).d
                            val moduleClassCache = deserialization.f(jId)
                            val descriptor = if (moduleClassCache == null) null
                            else deserialization.c().t.a(Fc.d_2.a(binaryClass.a), moduleClassCache)
                            if (descriptor != null) {
                                name = Lc.r_2(descriptor)
                            }
                        } else {
                            name = Lc.t_2.h
                        }
                    }
                    // An r_2 returns its h. A t_2 falls through to null. An s_2 tries the package
                    // path below. Any other type throws NoWhenBranchMatchedException.
                    if (name is Lc.r_2) {
                        return name.h
                    } else if (name !is Lc.t_2) {
                        if (name !is Lc.s_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        // p2 is filled from the class id only when f.b was null, using the same
                        // string rule as kind 16.
                        if (p2 == null) {
                            val moduleData = (context.b as Kc.a_2).b
                            val packageFqName = deich.h()
                            val classNameStr = yd.r_2.K1(deich.i().b(), '.', '$')
                            val stringRep = if (!packageFqName.d()) packageFqName.b() + "." + classNameStr else classNameStr
                            val resolvedData = hb.d_2.s2(moduleData.a, stringRep)
                            p2 = if (resolvedData != null) Fc.r_2(resolvedData) else null
                        }
                        val containerPkg = if (p2 != null) (p2 as Fc.r_2).d() else null
                        if (containerPkg != null && !containerPkg.d()) {
                            val parentPkg = containerPkg.e()
                            val owner = vJ.o
                            // Only a container whose parent package equals the owner's O gives a
                            // result; every other container falls through to null.
                            if (parentPkg == owner.O) {
                                return Lc.i_2(context, owner, p2, null)
                            }
                        }
                    }
                }
                return null
            }
            18 -> {
                val len = (p1 as Number).toInt()
                val y = primary as Pc.p_2?
                if (y != null) {
                    // When y and its map both exist, the map's entry wins over the array.
                    // Otherwise len indexes values when it lies in 0..size-1, and anything else
                    // gets Pc.c_2.e; for example, with 3 values, len 2 gives values[2], while 3 or
                    // -1 gives the fallback.
                    val map = y.a
                    if (map != null) {
                        val found = map[len] as Pc.c_2?
                        if (found != null) {
                            return found
                        }
                    }
                }
                val values = secondary as Array<Pc.c_2>
                if (len >= 0 && len <= values.size - 1) {
                    return values[len]
                }
                return Pc.c_2.e
            }
            19 -> {
                val fqName = p1 as Pc.a_2
                val signal = primary as S7.h_2
                val parent = fqName.a
                // When signal.c is true and p finds a type for parent, the case ends with null
                // before any list is built.
                if (signal.c) {
                    val enhanced = if (parent != null) {
                        val j1 = secondary as rd.j_2
                        val simpleType = j1.c0(parent)
                        if (simpleType != null) j1.p(simpleType) else null
                    } else null
                    if (enhanced != null) {
                        return null
                    }
                }
                if (parent != null) {
                    val j1 = secondary as rd.j_2
                    val u0j1 = j1.m0(parent)
                    if (u0j1 != null) {
                        val upperTypes = j1.b(u0j1) as Iterable<*>
                        val lowerTypes = j1.m(parent) as Iterable<*>
                        val upper = upperTypes.iterator()
                        val lower = lowerTypes.iterator()
                        // The loop pairs elements until either iterator runs out, so 3 upper and 2
                        // lower elements give 2 items. The capacity is the smaller of the two i1
                        // results.
                        val zip = Math.min(nc.a_2.i1(upperTypes, 10), nc.a_2.i1(lowerTypes, 10))
                        val src = ArrayList<Pc.a_2>(zip)
                        while (upper.hasNext() && lower.hasNext()) {
                            val qualifierElement = upper.next()
                            val argument = lower.next() as od.d0_2
                            val typeParameter = qualifierElement as rd.i_2
                            val isStar = app.dispatch2.B(argument)
                            val qualifiers = fqName.b
                            // A star argument keeps the qualifiers unchanged and has no type. Any
                            // other argument gets the qualifiers merged with its type's
                            // annotations by the resolver.
                            val item = if (isStar) {
                                Pc.a_2(null, qualifiers, typeParameter)
                            } else {
                                val argumentType = app.dispatch2.R(argument)
                                val resolver = ((signal.e as c0.d_2).b as Kc.a_2).q
                                val merged = resolver.b(qualifiers, argumentType.annotations)
                                Pc.a_2(argumentType, merged, typeParameter)
                            }
                            src.add(item)
                        }
                        return src
                    }
                }
                return null
            }
            20 -> {
                val name = p1 as Xc.f_2
                val members = primary as com.google.firebase.messaging.s_2
                // A name missing from members.C returns null. A present entry builds the result
                // for owner from that entry.
                val entry = (members.C as Map<*, *>)[name] as Sc.t_2?
                if (entry != null) {
                    val owner = secondary as md.i_2
                    return Cc.u_2.v0(owner.V.j(), owner, name, members.M as nd.s_2,
                        md.a_2(owner.V.j(), yc.k_2(owner, 10, entry)), zc.T_2.a)
                }
                return null
            }
            /**
             * Kind 21 has its own branch in the Throwable overload; every kind not listed here
             * reaches that overload's else branch.
             */
            21 -> invoke(p1 as Throwable?)
            else -> invoke(p1 as Throwable?)
