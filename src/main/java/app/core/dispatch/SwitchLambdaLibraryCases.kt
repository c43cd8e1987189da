/*
 * Builds, for case ids 0 to 16, the value a no-argument call returns, taking its inputs from the
 * captured payload: the listed library classes get a density measurer, a per-file store claim, a
 * navigation graph inflater, a restored nav controller, a SQLite open helper, a decoded image,
 * client objects and Compose values. SwitchLambda fixes caseId and payload at construction. invoke
 * casts the payload to the type its case expects, so a payload of any other type ends in a
 * ClassCastException. Cases 2 and 13 hand their side effect to runAction and return Unit.
 */
package app.core.dispatch

// Moved as written out of SwitchLambda.kt; this file stays out of the build (not-yet-built.txt,
// README). SwitchLambda.kt keeps the project's cases: 17 to 28 and the last branch (an indexed
// action, the share_referral_available_titles count, a held action, a progress bar's rounded caps,
// MainActivity's toast, a content dialog's document, the Koin parameters of the category page,
// the three content pages, similar titles and a home feed tab, a view model's refresh and sync).
// These are library code R8 merged in, which the served libraries hold: 1 androidx.datastore's
//   one-store-per-file check, 2 and 3 androidx.lifecycle internals, 4 and 5 Navigation's graph
//   inflater and NavHostFragment's controller setup, 6 Room's statement, 7 androidx.sqlite's lazy
//   open helper, 8 and 9 Coil's image loader and bitmap decoding with EXIF reading, 10 and 11
//   Bugsnag's root detector and client parts, 12 CleverTap's endpoint client, 13 an
//   HttpsURLConnection disconnect, 0 and 14 to 16 Compose runtime internals (a density measurer,
//   derived and animated values) under shortened names.
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Parcelable
import android.support.v4.media.session.C_2
import android.widget.Toast
import androidx.lifecycle.G0_2
import androidx.lifecycle.q0_2
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import api.EndpointClient
import buffers.PeekingSource
import categories.CategoryListScreen
import category.CategoryPageArgs
import collections.ArrayQueue
import collections.ArrayUtils
import com.bugsnag.android.RootDetector
import com.bugsnag.android.k0_2
import com.bugsnag.android.n0_2
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.quadevo.voxa.compose.atoms.ProgressBarType
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.core.categories.page.CategoryPageFragment
import com.quadevo.voxa.core.contentPage.similarTitles.SimilarTitlesFragment
import com.quadevo.voxa.data.models.HomeCategories
import compat.BitmapOptionsCompat
import content.ContentItemSheet
import datastore.FileDataStore
import decoding.BitmapStreamDecoder
import decoding.DecodeUtils
import decoding.DecodedImage
import decoding.ExceptionCapturingSource
import decoding.ExifStreamWrapper
import decoding.ExifSupport
import decoding.OrientationInfo
import decoding.ResourceSourceMetadata
import device.DeviceInfoProvider
import exif.ExifReader
import helpers.CommonUtils
import images.ImageComponent
import io.CloseUtils
import itemactions.ItemActionsSheet
import itemmenu.ItemMenuSheet
import itemoptions.ItemOptionsSheet
import java.io.File
import javax.net.ssl.HttpsURLConnection
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.Lambda
import modifiers.BaseModifier
import monitoring.MonitoringConfig
import motion.AnimatedValue
import motion.OrdinalHelper
import navigation.BackStackViewModel
import navigation.GraphInflater
import navigation.HostNavigationController
import navigation.NavigationController
import navigators.DialogScreenNavigator
import navigators.FragmentScreenNavigator
import network.RequestClient
import params.BookmarkItemsHolder
import pixels.PixelUtils
import shapes.CornerShape
import shapes.PercentCorner
import similar.SimilarTitlesArgs
import sizing.TargetSize
import sqlite.LazyOpenHelper
import sqlite.OpenHelperDelegate
import state.DerivedValue
import state.ValueSource
import streams.Buffering
import support.MathUtils
import support.ViewModelResolver

/**
 * A no-argument function whose body is selected by [caseId]; [payload] is the captured receiver.
 */
class SwitchLambda(
    @JvmField val caseId: Int,
    @JvmField val payload: Any?
) : Lambda<Any?>(0), () -> Any? {
    // invoke(), the cases moved:
    override fun invoke(): Any? {
        // Only ids 0 through 16 have branches here.
        when (caseId) {
            0 -> {
                // Wraps the host's density, read once at call time, in a new measurer; later
                // density changes on the host don't reach it.
                val density = (payload as DensityHost).density
                return DensityMeasurer(density)
            }
            // Claims the store's file for one active store. The absolute path is the key, so two
            // relative paths naming the same file still collide.
            1 -> {
                val extra = payload as FileDataStore
                val f = extra.produceFile.invoke() as File
                val key = f.absolutePath
                // The check and the add share one lock, so two stores opening the same file
                // concurrently can't both pass the contains test.
                synchronized(FileDataStore.activeFilesLock) {
                    val set = FileDataStore.activeFiles
                    // A second claim on a path already in activeFiles throws IllegalStateException
                    // before anything is added, and the first claim is kept.
                    if (set.contains(key)) {
                        val sb = StringBuilder()
                        sb.append("There are multiple DataStores active for the same file: ")
                        sb.append(f)
                        sb.append(". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                        throw IllegalStateException(sb.toString())
                    }
                    // The path stays in the set after this returns. Code outside this branch has
                    // to remove it before the same file can be claimed again.
                    set.add(key)
                }
                return f
            }
            2 -> {
                // runAction picks its work by the same caseId, so this runs its case-2 branch.
                runAction()
                return Unit
            }
            3 -> {
                return q0_2.e(payload as G0_2)
            }
            4 -> {
                val navigator = payload as NavigationController
                // Each call builds a new inflater from the controller's context and navigator
                // provider at that moment.
                return GraphInflater(navigator.context, navigator.navigatorProvider)
            }
            // Builds a controller for the host fragment, moves it onto the fragment's lifecycle
            // and view-model store, and registers the dialog and fragment navigators. It then
            // restores saved back-stack state and sets a graph if an id is known. The fragment
            // must be attached, or checkNotNull throws IllegalStateException with the message
            // below.
            5 -> {
                val fragment = payload as NavHostFragment
                val context = checkNotNull(fragment.context) {
                    "NavController cannot be created before the fragment is attached"
                }
                val navController: NavigationController = HostNavigationController(context)
                // Runs only when the fragment isn't already the controller's owner. The observer
                // is passed to the previous owner's lifecycle, skipped when there is none, and
                // then to the fragment's lifecycle.
                if (fragment != navController.lifecycleOwner) {
                    val owner = navController.lifecycleOwner
                    val observer = navController.lifecycleObserver
                    owner?.lifecycle?.c(observer)
                    navController.lifecycleOwner = fragment
                    fragment.lifecycle.a(observer)
                }
                val viewModelStore = fragment.viewModelStore
                val current = navController.viewModel
                val factory = BackStackViewModel.FACTORY
                // Compares the controller's current view model with the one resolved from the
                // fragment's store using the back-stack factory. A replacement happens only when
                // they differ.
                if (current != ViewModelResolver(viewModelStore, factory, 0).get(BackStackViewModel::class.java) as BackStackViewModel) {
                    // A replacement is refused with IllegalStateException once the back queue
                    // holds entries, so the store must be set before any graph.
                    check(navController.backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    navController.viewModel =
                        ViewModelResolver(viewModelStore, factory, 0).get(BackStackViewModel::class.java) as BackStackViewModel
                }
                val dialogContext = fragment.requireContext()
                val dialogManager = fragment.childFragmentManager
                val dialogNavigator = DialogScreenNavigator(dialogContext, dialogManager)
                val provider = navController.navigatorProvider
                // The dialog navigator goes in first, then the fragment navigator. Both use the
                // fragment's child fragment manager.
                provider.addNavigator(dialogNavigator)
                val containerContext = fragment.requireContext()
                val containerManager = fragment.childFragmentManager
                val id = fragment.id
                // Falls back to the default container view when the fragment has no usable id.
                val containerId = if (id == 0 || id == -1) 2131362469 else id
                provider.addNavigator(FragmentScreenNavigator(containerContext, containerManager, containerId))
                // Restores the controller state saved by the hosting fragment.
                val savedState = fragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // Parcelable entries restored from the bundle have to be loaded by the app's
                    // class loader, so it is set before any getParcelableArray below.
                    savedState.classLoader = context.classLoader
                    navController.navigatorStateToRestore = savedState.getBundle("android-support-nav:controller:navigatorState")
                    navController.backStackToRestore = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.backStackStates
                    backStackStates.clear()
                    val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // backStackDestIds and backStackIds are parallel lists, and pairing them by
                    // index needs both present. For example, dest ids [5, 9] with ids ["a", "b"]
                    // map 5 to "a" and 9 to "b".
                    if (destIds != null && ids != null) {
                        var index = 0
                        for (destId in destIds) {
                            navController.backStackMap.put(destId, ids[index])
                            index++
                        }
                    }
                    val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        // Each saved state id has its own parcelable array under the prefixed key.
                        // An id whose array is missing is skipped and gets no entry in
                        // backStackStates.
                        for (stateId in stateIds) {
                            val parcelables = savedState.getParcelableArray(
                                "android-support-nav:controller:backStackStates:" + stateId
                            )
                            if (parcelables != null) {
                                // The queue is sized to the array and filled in array order, so
                                // the first saved entry stays at the head.
                                val states = ArrayQueue<NavBackStackEntryState>(parcelables.size)
                                val iterator = CommonUtils.arrayIterator(parcelables)
                                while (iterator.hasNext()) {
                                    val parcelable = iterator.next() as Parcelable
                                    states.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackStates.put(stateId, states)
                            }
                        }
                    }
                    // A missing key reads as false.
                    navController.deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                fragment.savedStateRegistry.c(
                    "android-support-nav:fragment:navControllerState",
                    androidx.activity.c_2(3, navController)
                )
                // When the registry holds a graph id, it replaces the fragment's stored value.
                // That value then decides the graph below, ahead of any id in the arguments.
                val graphState = fragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    fragment.M = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.c(
                    "android-support-nav:fragment:graphId",
                    androidx.activity.c_2(4, fragment)
                )
                val graphId = fragment.M
                // A non-zero stored id wins. Otherwise the arguments' graph id is used, together
                // with their start-destination bundle.
                if (graphId != 0) {
                    navController.setGraph((navController.navInflater.value as GraphInflater).inflate(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    val argGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    // With no id in either place, no graph is set and the controller is returned
                    // without one.
                    if (argGraphId != 0) {
                        navController.setGraph((navController.navInflater.value as GraphInflater).inflate(argGraphId), startArgs)
                    }
                }
                return navController
            }
            6 -> return androidx.room.I_2.`_access$createNewStatement`(payload as androidx.room.I_2)
            7 -> {
                val r1 = payload as LazyOpenHelper
                val w: SQLiteOpenHelper
                // The no-backup directory is used only when the helper has a name. A null name is
                // passed through unchanged, which SQLiteOpenHelper treats as an in-memory
                // database.
                if (r1.name != null && r1.useNoBackupDirectory) {
                    val noBackupFilesDir = r1.context.noBackupFilesDir
                    // Files under noBackupFilesDir are left out of Android's automatic backup, so
                    // the full path is passed in place of the bare name.
                    val file = File(noBackupFilesDir, r1.name)
                    w = OpenHelperDelegate(
                        r1.context,
                        file.absolutePath,
                        C_2(29, null),
                        r1.callback,
                        r1.allowDataLossOnRecovery
                    )
                } else {
                    w = OpenHelperDelegate(
                        r1.context,
                        r1.name,
                        C_2(29, null),
                        r1.callback,
                        r1.allowDataLossOnRecovery
                    )
                }
                // The write-ahead-logging flag is applied to the new helper before it is returned,
                // whichever branch built it.
                w.setWriteAheadLoggingEnabled(r1.writeAheadLoggingEnabled)
                return w
            }
            // Reads the component's lazyValue on each call and returns whatever it holds.
            8 -> return (payload as ImageComponent).lazyValue.value
            // Decodes an image in three reads of one buffered source. A bounds-only pass and an
            // optional EXIF pass read through PeekingSource, and the full decode reads peekStream
            // itself. It then samples, scales and orients the bitmap and returns it as a drawable.
            9 -> {
                val src = payload as BitmapStreamDecoder
                val options = BitmapFactory.Options()
                val fetcher = src.source
                val rawSource = fetcher.openSource()
                // BitmapFactory reports a failed stream as a null or partial result rather than
                // throwing, so stream errors are recorded here and rethrown after each pass.
                val peek = ExceptionCapturingSource(rawSource)
                val peekStream = Buffering.buffer(peek)
                // First pass reads only the image bounds.
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, this call fills only outWidth, outHeight,
                // outMimeType and, from API 26, outConfig. No pixels are allocated.
                BitmapFactory.decodeStream(Buffering.buffer(PeekingSource(peekStream)).inputStream(), null, options)
                val peekError = peek.exception as Exception?
                if (peekError != null) {
                    throw peekError
                }
                // Cleared here so that the final decode allocates the bitmap.
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // EXIF orientation is read depending on the orientation policy and the mime type.
                val policy = OrdinalHelper.ordinal(src.orientationPolicy)
                val orientation: OrientationInfo
                // Policy ordinal 0 never reads EXIF. Ordinal 1 reads it only for mime types in
                // ExifSupport.mimeTypes. Ordinal 2 always reads it. Any other ordinal throws.
                if (policy == 0) {
                    orientation = OrientationInfo.DEFAULT
                } else if (policy == 1 && (outMimeType == null || !ExifSupport.mimeTypes.contains(outMimeType))) {
                    orientation = OrientationInfo.DEFAULT
                } else if (policy != 1 && policy != 2) {
                    throw NoWhenBranchMatchedException()
                } else {
                    val exifStream = Buffering.buffer(PeekingSource(peekStream)).inputStream()
                    val exif = ExifReader(ExifStreamWrapper(exifStream))
                    val flipAttribute = exif.getAttribute("Orientation")
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            // An Orientation value that can't be parsed counts as 1, the upright
                            // value in the EXIF standard.
                            flipAttribute.intValue(exif.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // EXIF values 2, 4, 5 and 7 are the mirrored orientations. For example, 7
                    // gives flipped = true together with the 90 degrees below.
                    val flipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.getAttribute("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.intValue(exif.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Maps the EXIF value to a clockwise rotation. For example, 6 gives 90 and 3
                    // gives 180, and any value outside 3 to 8, including the default 1, gives 0.
                    val degrees = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    orientation = OrientationInfo(degrees, flipped)
                }
                // Rethrows an error raised while EXIF was read, before any pixel decode begins.
                val streamError = peek.exception as Exception?
                if (streamError != null) {
                    throw streamError
                }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = src.options
                // A preferred color space is applied only on API 26 and above, where
                // BitmapFactory.Options supports it.
                if (sdkInt >= 26) {
                    val cs = decodeOptions.colorSpace
                    if (cs != null) {
                        BitmapOptionsCompat.setPreferredColorSpace(options, cs)
                    }
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha
                var config: Bitmap.Config? = decodeOptions.config
                val rotationDegrees = orientation.rotationDegrees
                val isFlipped = orientation.isFlipped
                // Flipping or rotating draws the bitmap onto a canvas later, which a hardware
                // bitmap can't be used for. A null or hardware config is therefore replaced by
                // ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || CommonUtils.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG data has no alpha, so when allowed it is decoded at RGB_565, half the bytes
                // per pixel of ARGB_8888.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // A source whose bounds pass reported RGBA_F16 keeps that depth unless a hardware
                // bitmap was asked for.
                options.inPreferredConfig =
                    if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }
                val metadata = fetcher.metadata()
                val isVectorSrc = metadata is ResourceSourceMetadata
                val context = decodeOptions.context
                val dstSize = decodeOptions.size
                // A resource source at original size is scaled by density alone. For example, a
                // 160 dpi resource on a 480 dpi screen decodes three times larger.
                if (isVectorSrc && dstSize == TargetSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = (metadata as ResourceSourceMetadata).density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    // A zero or negative bound means the bounds pass couldn't read the size, so
                    // the image is decoded whole and unscaled.
                    val outW = options.outWidth
                    if (outW > 0) {
                        val outH = options.outHeight
                        if (outH > 0) {
                            // Sample size and density scaling toward the requested size.
                            val rotation = orientation.rotationDegrees
                            // Sizes are compared in displayed orientation. For example, a
                            // 3000x4000 source rotated 90 degrees counts as 4000x3000.
                            val srcW = if (rotation != 90 && rotation != 270) outW else outH
                            val srcH = if (rotation != 90 && rotation != 270) outH else outW
                            val original = TargetSize.ORIGINAL
                            val scaleMode = decodeOptions.scale
                            val dstWidth = if (dstSize == original) srcW else PixelUtils.toPx(dstSize.width, scaleMode)
                            val dstHeight = if (dstSize == original) srcH else PixelUtils.toPx(dstSize.height, scaleMode)
                            // The sample size must be a power of two, so each ratio is rounded
                            // down to one. For example, 4000/1000 gives 4 and 3000/1000 = 3 gives
                            // 2.
                            val widthInSampleSize = Integer.highestOneBit(srcW / dstWidth)
                            val heightInSampleSize = Integer.highestOneBit(srcH / dstHeight)
                            val maxInSampleSize = OrdinalHelper.ordinal(scaleMode)
                            // Scale ordinal 0 takes the smaller sample (2 in the example), which
                            // keeps enough pixels to cover the target. Ordinal 1 takes the larger
                            // (4), which only has to fit inside it.
                            var inSampleSize = if (maxInSampleSize != 0) {
                                if (maxInSampleSize != 1) throw NoWhenBranchMatchedException()
                                Math.max(widthInSampleSize, heightInSampleSize)
                            } else {
                                Math.min(widthInSampleSize, heightInSampleSize)
                            }
                            // A target larger than the source gives a ratio of 0, which
                            // highestOneBit keeps at 0, so the sample size is raised to 1.
                            if (inSampleSize < 1) {
                                inSampleSize = 1
                            }
                            options.inSampleSize = inSampleSize
                            val sample = inSampleSize.toDouble()
                            // Scale factors are taken after sampling. With sample 2, the 4000x3000
                            // source becomes 2000x1500, giving factors 0.5 and about 0.667 against
                            // a 1000x1000 target.
                            val widthFactor = dstWidth / (srcW / sample)
                            val heightFactor = dstHeight / (srcH / sample)
                            val factorMode = OrdinalHelper.ordinal(scaleMode)
                            // Ordinal 0 takes the larger factor, about 0.667, to fill the target
                            // (decoding near 1333x1000). Ordinal 1 takes the smaller, 0.5, to fit
                            // within it.
                            var scale = if (factorMode != 0) {
                                if (factorMode != 1) throw NoWhenBranchMatchedException()
                                Math.min(widthFactor, heightFactor)
                            } else {
                                Math.max(widthFactor, heightFactor)
                            }
                            // Upscaling is skipped when an inexact size is allowed. The caller
                            // then gets the sampled size and a scale of exactly 1.0.
                            if (decodeOptions.allowInexactSize && scale > 1.0) {
                                scale = 1.0
                            }
                            options.inScaled = scale != 1.0
                            if (options.inScaled) {
                                if (scale > 1.0) {
                                    // BitmapFactory scales by inTargetDensity / inDensity, so the
                                    // factor is encoded as a density pair. One side is
                                    // Integer.MAX_VALUE and the other is that value divided by, or
                                    // multiplied by, the scale.
                                    options.inDensity = MathUtils.roundToInt(Integer.MAX_VALUE / scale)
                                    options.inTargetDensity = Integer.MAX_VALUE
                                } else {
                                    options.inDensity = Integer.MAX_VALUE
                                    options.inTargetDensity = MathUtils.roundToInt(Integer.MAX_VALUE * scale)
                                }
                            }
                        } else {
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // The stream is closed on both paths. On failure, closeFinally gets the thrown
                // error before it is rethrown.
                val decoded: Bitmap? = try {
                    BitmapFactory.decodeStream(peekStream.inputStream(), null, options)
                } catch (e: Throwable) {
                    CloseUtils.closeFinally(peekStream, e)
                    throw e
                }
                CloseUtils.closeFinally(peekStream, null)
                // A stream error recorded during the full decode takes precedence over a null
                // result.
                val decodeError = peek.exception as Exception?
                if (decodeError != null) {
                    throw decodeError
                }
                // A null bitmap with no recorded stream error throws IllegalStateException with
                // this message.
                var result: Bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                // Marks the bitmap with the display density so drawing doesn't rescale it again.
                result.density = context.resources.displayMetrics.densityDpi
                // Applies the EXIF flip and rotation.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    // The flip and the rotation both pivot on the bitmap's center. The result is
                    // then shifted back to the origin.
                    val cw = result.width / 2.0f
                    val ch = result.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, cw, ch)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), cw, ch)
                    }
                    val mappedRect = RectF(0.0f, 0.0f, result.width.toFloat(), result.height.toFloat())
                    matrix.mapRect(mappedRect)
                    val left = mappedRect.left
                    // For a 200x100 bitmap rotated 90 degrees about (100, 50), the mapped rect
                    // spans x 50..150 and y -50..150. Translating by (-50, 50) brings it to 0..100
                    // by 0..200, the size of the new bitmap.
                    if (left != 0.0f || mappedRect.top != 0.0f) {
                        matrix.postTranslate(-left, -mappedRect.top)
                    }
                    val degrees = orientation.rotationDegrees
                    // Quarter turns swap width and height for the new bitmap. A source with no
                    // config gets ARGB_8888.
                    val rotated: Bitmap = if (degrees == 90 || degrees == 270) {
                        Bitmap.createBitmap(result.height, result.width, result.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(result.width, result.height, result.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(rotated).drawBitmap(result, matrix, DecodeUtils.paint)
                    // The source bitmap is recycled once it is drawn. Only the oriented copy stays
                    // in use.
                    result.recycle()
                    result = rotated
                }
                val resources = context.resources
                val drawable = BitmapDrawable(resources, result)
                // The flag is true whenever the result differs from the source's full size, for
                // example with inSampleSize 2 or any density scaling.
                return DecodedImage(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            10 -> {
                val data = payload as com.bugsnag.android.w_2
                val h = data.h as n0_2
                val i = data.i as com.bugsnag.android.C_2
                // Builds a RootDetector from two fields of the payload, each cast to the type the
                // constructor takes.
                return RootDetector(i, h)
            }
            11 -> {
                val factory = payload as MonitoringConfig
                // Returns a new object built from the monitoring config on every call.
                return k0_2(factory)
            }
            12 -> {
                val extra = payload as com.google.firebase.messaging.s_2
                val context = extra.C as Context
                val config = extra.L as CleverTapInstanceConfig
                val deviceInfo = extra.M as DeviceInfoProvider
                val logger = config.c()
                val accountId = config.C_3
                // The account id is handed both to the request client and, twice, to the endpoint
                // client below.
                val client = RequestClient(config.d0, logger, accountId)
                // Both domain preferences default to null, so an endpoint client can be built
                // before any domain has been stored.
                val domain = CommonUtils.readPreference(context, config, "comms_dmn", null)
                val spikyDomain = CommonUtils.readPreference(context, config, "comms_dmn_spiky", null)
                val accountToken = config.M
                // The SDK version is taken from the device info's cached snapshot and passed on as
                // a string.
                val sdkVersion = deviceInfo.cachedInfo().sdkVersion.toString()
                val requestLogger = config.c()
                return EndpointClient(
                    client,
                    domain,
                    spikyDomain,
                    config.L,
                    config.N,
                    config.O,
                    accountId,
                    accountToken,
                    sdkVersion,
                    requestLogger,
                    accountId
                )
            }
            13 -> {
                // Runs runAction's case-13 branch.
                runAction()
                return Unit
            }
            14 -> {
                // Each call recomputes the derived value, so the result reflects the source at
                // call time.
                return (payload as DerivedValue).compute()
            }
            15 -> {
                // The cast fails with ClassCastException if the animated value currently holds
                // something other than a Float.
                return (payload as AnimatedValue).currentValue() as Float
            }
            16 -> {
                // Returns a new DerivedValue over the source on each call. Case 14 is what
                // computes one.
                return DerivedValue(payload as ValueSource)
            }
        }
    }

    /**
     * Only cases 2 and 13 do anything here. For any other caseId this returns without effect.
     */
    fun runAction() {
        when (caseId) {
            2 -> {
                (payload as androidx.lifecycle.k_2).m = null
            }
            13 -> {
                ((payload as D_2).C as HttpsURLConnection).disconnect()
            }
        }
    }
}
