/*
 * Connects SDK events to handler objects by calling interface methods through
 * java.lang.reflect.Method objects kept in static fields. Some Methods are resolved once by the
 * static initializer; if that lookup fails, their call helpers return at once or return a default.
 * Others are resolved on a helper's first call and kept for later calls. Each helper forwards its
 * arguments, in the declared parameter order, to Method.invoke on the object passed in. The crypto
 * helpers return 1 or the source length when no result comes back, and the traffic-control helper
 * fills one shared ZegoTrafficControlInfo before handing it on.
 */
package im.zego.zegoexpress.utils;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoCustomMediaCrypto;
import im.zego.zegoexpress.callback.IZegoCustomMediaCryptoFactory;
import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerTakeSnapshotCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoTrafficControlInfo;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * Invokes SDK callback interfaces through reflection, caching the looked-up methods.
 * Failures while looking up or invoking a callback are ignored. */
public class ZegoCallbackHelpers {
    private static final String TAG = "ZegoCallbackHelpers";

    static {
        // The lookups run in this order when the class is first initialized. Each one that fails
        // leaves its field null, and the matching helper then skips the call or returns its
        // default.
        initVideoFrameMethod();
        initCaptureVideoFrameRawDataMethod();
        initCustomVideoRenderRemoteFrameDataMethod();
        initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod();
        initOnCapturedUnprocessedRawDataMethod();
        initOnCapturedUnprocessedTextureDataMethod();
        initOnGetSurfaceTextureMethod();
        initMediaPlayerSnapshotMethod();
        initCustomMediaCryptoMethod();
    }


    /**
     * Asks the factory for a crypto object through createMediaCrypto, passing the key string and
     * change flag through unchanged. Null comes back when the method was not found at class
     * initialization and when the factory throws, so the caller cannot tell either case from a
     * factory that itself returned null.
     */
    public static Object callCustomMediaCryptoCreateMethod(Object aspectProxy, String cryptoKey, boolean cryptoKeyChanged) {
        try {
            if (CustomMediaCryptoCreateMethod == null)
                return null;

            Object retObj = CustomMediaCryptoCreateMethod.invoke(aspectProxy, cryptoKey, cryptoKeyChanged);
            return retObj;
        } catch (IllegalAccessException | InvocationTargetException e) {
        }

        // Reached only when invoke threw. Exceptions from the factory itself arrive here wrapped
        // in InvocationTargetException.
        return null;
    }

    /**
     * Hands a crypto object back to the factory's destroyMediaCrypto. The argument is cast to
     * IZegoCustomMediaCrypto only after the null check on the cached method, and a null argument
     * passes the cast and reaches the factory as null.
     */
    public static void callCustomMediaCryptoDestroyMethod(Object aspectProxy, Object customMediaCrypto) {
        try {
            if (CustomMediaCryptoDestroyMethod == null)
                return;

            CustomMediaCryptoDestroyMethod.invoke(aspectProxy, (IZegoCustomMediaCrypto) customMediaCrypto);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Asks the crypto object how many bytes encrypting srcLen bytes will produce. When the method
     * is missing or the call fails, srcLen itself comes back, so with no callback a 1024-byte
     * input is sized as 1024 bytes of output.
     */
    public static int callCustomMediaCryptoGetEncryptDstLenMethod(Object customMediaCrypto, int srcLen) {
        try {
            if (CustomMediaCryptoGetEncryptDstLenMethod == null)
                return srcLen;

            // invoke returns the int result boxed as an Integer, and the (int) cast unboxes it.
            int retObj = (int) CustomMediaCryptoGetEncryptDstLenMethod.invoke(customMediaCrypto, srcLen);
            return retObj;
        } catch (IllegalAccessException | InvocationTargetException e) {
        }

        return srcLen;
    }

    /**
     * Runs the crypto object's audio-decrypt callback from src into dst and returns its int
     * result. A missing method and a throwing callback both yield 1, the same fallback the other
     * three encrypt and decrypt helpers use.
     */
    public static int callCustomMediaCryptoOnAudioDecryptCallbackMethod(Object customMediaCrypto, ByteBuffer src, ByteBuffer dst) {
        try {
            if (CustomMediaCryptoOnAudioDecryptCallbackMethod == null)
                return 1;

            int retObj = (int) CustomMediaCryptoOnAudioDecryptCallbackMethod.invoke(customMediaCrypto, src, dst);
            return retObj;
        } catch (IllegalAccessException | InvocationTargetException e) {
        }

        return 1;
    }

    /**
     * Audio-encrypt counterpart of the decrypt helper. It falls back to 1 in the same way when the
     * method is absent or the call fails.
     */
    public static int callCustomMediaCryptoOnAudioEncryptCallbackMethod(Object customMediaCrypto, ByteBuffer src, ByteBuffer dst) {
        try {
            if (CustomMediaCryptoOnAudioEncryptCallbackMethod == null)
                return 1;

            int retObj = (int) CustomMediaCryptoOnAudioEncryptCallbackMethod.invoke(customMediaCrypto, src, dst);
            return retObj;
        } catch (IllegalAccessException | InvocationTargetException e) {
        }

        return 1;
    }

    /**
     * Video-decrypt variant. The same ByteBuffer objects are passed to the callback, so any
     * position or limit it changes is visible to the caller afterwards.
     */
    public static int callCustomMediaCryptoOnVideoDecryptCallbackMethod(Object customMediaCrypto, ByteBuffer src, ByteBuffer dst) {
        try {
            if (CustomMediaCryptoOnVideoDecryptCallbackMethod == null)
                return 1;

            int retObj = (int) CustomMediaCryptoOnVideoDecryptCallbackMethod.invoke(customMediaCrypto, src, dst);
            return retObj;
        } catch (IllegalAccessException | InvocationTargetException e) {
        }

        return 1;
    }

    /**
     * Video-encrypt variant, with the same null check, invoke and fallback to 1 as the other three
     * buffer callbacks.
     */
    public static int callCustomMediaCryptoOnVideoEncryptCallbackMethod(Object customMediaCrypto, ByteBuffer src, ByteBuffer dst) {
        try {
            if (CustomMediaCryptoOnVideoEncryptCallbackMethod == null)
                return 1;

            int retObj = (int) CustomMediaCryptoOnVideoEncryptCallbackMethod.invoke(customMediaCrypto, src, dst);
            return retObj;
        } catch (IllegalAccessException | InvocationTargetException e) {
        }

        return 1;
    }

    /**
     * One instance is reused for every traffic-control call and overwritten in place rather than
     * allocated per call. A handler that keeps the reference will therefore see the values of
     * later calls.
     */
    static ZegoTrafficControlInfo trafficControlInfo = new ZegoTrafficControlInfo();
    /**
     * Resolved lazily on first use, unlike the fields filled by the static initializer, so its
     * explicit null initializer has nothing to overwrite.
     */
    static Method CustomVideoCapturOnEncodedDataTrafficControl = null;
    /**
     * Copies the four numbers into the shared info object and passes it, with the channel, to
     * onEncodedDataTrafficControl. For width 1280, height 720, fps 15 and bitrate 1200, the
     * handler receives the shared object holding exactly those four values. Any fields this method
     * does not set keep whatever they held before.
     */
    public static void callCustomVideoCaptureOnEncodedDataTrafficControlMethod(Object customVideoCaptureHandler, int width, int height, int fps, int bitrate, ZegoPublishChannel channel) {
        try {
            // If getDeclaredMethod throws NoSuchMethodException, the field stays null. The lookup
            // is then tried again on every later call, and each call does nothing.
            if (CustomVideoCapturOnEncodedDataTrafficControl == null){
                CustomVideoCapturOnEncodedDataTrafficControl =  IZegoCustomVideoCaptureHandler.class.getDeclaredMethod("onEncodedDataTrafficControl", ZegoTrafficControlInfo.class, ZegoPublishChannel.class);

            }

            // Written before invoke so the handler sees this call's values. The object is not
            // cleared after the call returns.
            trafficControlInfo.width = width;
            trafficControlInfo.height = height;
            trafficControlInfo.fps = fps;
            trafficControlInfo.bitrate = bitrate;

            CustomVideoCapturOnEncodedDataTrafficControl.invoke(customVideoCaptureHandler,
                    trafficControlInfo, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
    }

    /**
     * Cached Method for IZegoCustomVideoCaptureHandler.onStart(ZegoPublishChannel), filled on the
     * first call.
     */
    static Method CustomVideoCaptureOnStartMethod = null;
    /**
     * Tells the capture handler to start for a channel. getDeclaredMethod finds only methods the
     * interface itself declares, so the name and parameter types must match that declaration
     * exactly, or the call silently does nothing.
     */
    public static void callCustomVideoCaptureOnStartMethod(Object customVideoCaptureHandler, ZegoPublishChannel channel) {
        try {
            if (CustomVideoCaptureOnStartMethod == null)
                CustomVideoCaptureOnStartMethod =  IZegoCustomVideoCaptureHandler.class.getDeclaredMethod("onStart", ZegoPublishChannel.class);
            CustomVideoCaptureOnStartMethod.invoke(customVideoCaptureHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
    }

    /**
     * Stop counterpart of the capture start call, with its own cache field and the same lazy
     * lookup.
     */
    static Method CustomVideoCaptureOnStopMethod = null;
    public static void callCustomVideoCaptureOnStopMethod(Object customVideoCaptureHandler, ZegoPublishChannel channel) {
        try {
            if (CustomVideoCaptureOnStopMethod == null)
                CustomVideoCaptureOnStopMethod =  IZegoCustomVideoCaptureHandler.class.getDeclaredMethod("onStop", ZegoPublishChannel.class);
            CustomVideoCaptureOnStopMethod.invoke(customVideoCaptureHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
    }

    /**
     * Start notification for the video-process handler. It is cached apart from the capture
     * handler's onStart because the two methods are declared on different interfaces, and a Method
     * from one cannot be invoked on an implementation of the other.
     */
    static Method CustomVideoProcessOnStartMethod = null;
    public static void callCustomVideoProcessOnStartMethod(Object customVideoProcessHandler, ZegoPublishChannel channel) {
        try {
            if (CustomVideoProcessOnStartMethod == null)
                CustomVideoProcessOnStartMethod =  IZegoCustomVideoProcessHandler.class.getDeclaredMethod("onStart", ZegoPublishChannel.class);
            CustomVideoProcessOnStartMethod.invoke(customVideoProcessHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
    }

    /**
     * Stop notification for the video-process handler, resolved lazily like its start call.
     */
    static Method CustomVideoProcessOnStopMethod = null;
    public static void callCustomVideoProcessOnStopMethod(Object customVideoProcessHandler, ZegoPublishChannel channel) {
        try {
            if (CustomVideoProcessOnStopMethod == null)
                CustomVideoProcessOnStopMethod =  IZegoCustomVideoProcessHandler.class.getDeclaredMethod("onStop", ZegoPublishChannel.class);
            CustomVideoProcessOnStopMethod.invoke(customVideoProcessHandler, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
    }

    // Fields set by the static initializer above have no explicit initializer, so they are not reset afterwards.
    static Method CustomVideoRenderOnCapturedVideoFrameRawDataMethod;
    /**
     * Passes a locally captured raw frame to the render handler: plane buffers, their lengths,
     * frame parameters, flip mode and channel, in that order. The Method is set only by
     * initCaptureVideoFrameRawDataMethod during class initialization, so if that lookup failed,
     * this call returns at once on every frame.
     */
    public static void callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(Object customVideoRenderHandler,
                                                                              ByteBuffer[] datum,
                                                                              int[] dataLength,
                                                                              ZegoVideoFrameParam param,
                                                                              ZegoVideoFlipMode flipMode,
                                                                              ZegoPublishChannel channel) {
        try {
            // Null here means the lookup at class initialization failed. Unlike the lazily
            // resolved callbacks, there is no retry.
            if (CustomVideoRenderOnCapturedVideoFrameRawDataMethod == null)
                return;
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod.invoke(customVideoRenderHandler,
                    datum, dataLength, param, flipMode, channel);
        } catch (IllegalAccessException | InvocationTargetException e) {}
    }

    static Method CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod;
    /**
     * Delivers a remote stream's raw frame planes to the render handler. The cached Method is
     * onRemoteVideoFrameRawData, resolved once at class initialization, and the call is skipped
     * entirely if that lookup failed.
     */
    public static void callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(Object customVideoRenderHandler,
                                                                                     ByteBuffer[] datum,
                                                                                     int[] dataLength,
                                                                                     ZegoVideoFrameParam param,
                                                                                     String streamID) {
        try {
            if (CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod == null)
                return;
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.invoke(customVideoRenderHandler,
                    datum, dataLength, param, streamID);
        } catch (IllegalAccessException | InvocationTargetException e) {}
    }

    static Method CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod;
    /**
     * Delivers one encoded remote frame as a single buffer and its length. invoke boxes length and
     * referenceTimeMillisecond to Integer and Long, matching the int and long parameters named in
     * the lookup.
     */
    public static void callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(Object customVideoRenderHandler,
                                                                                ByteBuffer buffer,
                                                                                int length,
                                                                                ZegoVideoEncodedFrameParam param,
                                                                                long referenceTimeMillisecond,
                                                                                String streamID) {
        try {
            if (CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod == null)
                return;
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.invoke(customVideoRenderHandler,
                    buffer, length, param, referenceTimeMillisecond, streamID);
        } catch (IllegalAccessException | InvocationTargetException e) {}
    }
        //
        // Media player Video Handler
        //

        static Method zegoMediaPlayerVideoHandlerOnVideoFrameMethod;
        /**
         * Both onVideoFrame overloads are resolved in initVideoFrameMethod, the plain one first.
         * If the plain lookup fails, the extra-info lookup is never attempted, so this field can
         * be set only when the plain one is too.
         */
        static Method zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod;
        /**
         * Forwards a media player frame to whichever onVideoFrame overloads were found. When both
         * exist, the handler gets two calls per frame: first without extraInfoJO, then with it.
         */
        public static void callMediaVideoFrameMethod(Object zegoMediaPlayerVideoHandler, ZegoMediaPlayer zegoMediaPlayer, ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam videoFrameParam, JSONObject extraInfoJO) {
            try {
                if (zegoMediaPlayerVideoHandlerOnVideoFrameMethod != null) {
                    zegoMediaPlayerVideoHandlerOnVideoFrameMethod.invoke(zegoMediaPlayerVideoHandler,
                            zegoMediaPlayer, data, dataLength, videoFrameParam);
                }
                // Reached only after the plain overload returned normally. The catch sits outside
                // both branches, so a throw from the first call skips this one for that frame.
                if (zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod != null) {
                    zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod.invoke(zegoMediaPlayerVideoHandler,
                            zegoMediaPlayer, data, dataLength, videoFrameParam, extraInfoJO);
                }
            } catch (IllegalAccessException | InvocationTargetException e) {}
        }

        //
        // IZegoEventHandler
        //

        static Method OnPlayerVideoSizeChangedMethod = null;
        /**
         * Reports a played stream's new video size. The parameter name matches the interface name,
         * but IZegoEventHandler.class still names the type, because a class literal is always read
         * as a type name.
         */
        public static void callOnPlayerVideoSizeChangedMethod(Object IZegoEventHandler, String streamID, int width, int height) {
            try {
                if (OnPlayerVideoSizeChangedMethod == null)
                    OnPlayerVideoSizeChangedMethod =  IZegoEventHandler.class.getDeclaredMethod("onPlayerVideoSizeChanged", String.class, int.class, int.class);
                OnPlayerVideoSizeChangedMethod.invoke(IZegoEventHandler, streamID, width, height);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPublishVideoSizeChangedMethod = null;
        /**
         * Reports the publisher's new video size for a channel. Width and height are boxed in that
         * order, matching the int, int, ZegoPublishChannel lookup.
         */
        public static void callOnPublisherVideoSizeChangedMethod(Object IZegoEventHandler, int width, int height, ZegoPublishChannel channel) {
            try {
                if (OnPublishVideoSizeChangedMethod == null)
                    OnPublishVideoSizeChangedMethod =  IZegoEventHandler.class.getDeclaredMethod("onPublisherVideoSizeChanged", int.class, int.class, ZegoPublishChannel.class);
                OnPublishVideoSizeChangedMethod.invoke(IZegoEventHandler, width, height, channel);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPublishVideoEncoderChangedMethod = null;
        /**
         * Reports an encoder change on a channel, passing the two codec IDs in the order received.
         * Nothing here compares them or checks that they differ.
         */
        public static void callOnPublisherVideoEncoderChangedMethod(Object IZegoEventHandler, ZegoVideoCodecID codecID1, ZegoVideoCodecID codecID2, ZegoPublishChannel channel) {
            try {
                if (OnPublishVideoEncoderChangedMethod == null)
                    OnPublishVideoEncoderChangedMethod =  IZegoEventHandler.class.getDeclaredMethod("onPublisherVideoEncoderChanged",
                            ZegoVideoCodecID.class, ZegoVideoCodecID.class, ZegoPublishChannel.class);
                OnPublishVideoEncoderChangedMethod.invoke(IZegoEventHandler, codecID1, codecID2, channel);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPlayerRenderVideoFirstFrameMethod = null;
        /**
         * First rendered frame of a played stream. As with the other lazily resolved event
         * callbacks, a missing interface method makes every call repeat the lookup and return
         * without effect.
         */
        public static void callOnPlayerRenderVideoFirstFrameMethod(Object IZegoEventHandler, String streamID) {
            try {
                if (OnPlayerRenderVideoFirstFrameMethod == null)
                    OnPlayerRenderVideoFirstFrameMethod =  IZegoEventHandler.class.getDeclaredMethod("onPlayerRenderVideoFirstFrame", String.class);
                OnPlayerRenderVideoFirstFrameMethod.invoke(IZegoEventHandler, streamID);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPlayerSyncRecvRenderVideoFirstFrameMethod = null;
        /**
         * Has its own cache field, separate from the onPlayerRenderVideoFirstFrame one, so
         * resolving one never replaces the other's Method.
         */
        public static void callOnPlayerSyncRecvRenderVideoFirstFrameMethod(Object IZegoEventHandler, String streamID) {
            try {
                if (OnPlayerSyncRecvRenderVideoFirstFrameMethod == null)
                    OnPlayerSyncRecvRenderVideoFirstFrameMethod =  IZegoEventHandler.class.getDeclaredMethod("onPlayerSyncRecvRenderVideoFirstFrame", String.class);
                OnPlayerSyncRecvRenderVideoFirstFrameMethod.invoke(IZegoEventHandler, streamID);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPlayerRenderCameraVideoFirstFrameMethod = null;
        /**
         * First camera frame rendered for a played stream, forwarded by stream ID alone.
         */
        public static void callOnPlayerRenderCameraVideoFirstFrameMethod(Object IZegoEventHandler, String streamID) {
            try {
                if (OnPlayerRenderCameraVideoFirstFrameMethod == null)
                    OnPlayerRenderCameraVideoFirstFrameMethod =  IZegoEventHandler.class.getDeclaredMethod("onPlayerRenderCameraVideoFirstFrame", String.class);
                OnPlayerRenderCameraVideoFirstFrameMethod.invoke(IZegoEventHandler, streamID);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPlayerRenderMultiViewFirstFrameMethod = null;
        /**
         * First frame rendered into a particular view of a stream. streamID and viewID are both
         * Strings, so swapping them at the call site would compile and reach the handler reversed.
         */
        public static void callOnPlayerRenderMultiViewFirstFrameMethod(Object IZegoEventHandler, String streamID, String viewID) {
            try {
                if (OnPlayerRenderMultiViewFirstFrameMethod == null)
                    OnPlayerRenderMultiViewFirstFrameMethod =  IZegoEventHandler.class.getDeclaredMethod("onPlayerRenderMultiViewFirstFrame", String.class, String.class);
                OnPlayerRenderMultiViewFirstFrameMethod.invoke(IZegoEventHandler, streamID, viewID);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPublisherRenderVideoFirstFrameMethod = null;
        /**
         * Publisher-side first rendered frame. Publisher events are keyed by ZegoPublishChannel
         * rather than by a stream ID.
         */
        public static void callOnPublisherRenderVideoFirstFrameMethod(Object IZegoEventHandler, ZegoPublishChannel channel) {
            try {
                if (OnPublisherRenderVideoFirstFrameMethod == null)
                    OnPublisherRenderVideoFirstFrameMethod =  IZegoEventHandler.class.getDeclaredMethod("onPublisherRenderVideoFirstFrame",
                            ZegoPublishChannel.class);
                OnPublisherRenderVideoFirstFrameMethod.invoke(IZegoEventHandler, channel);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPublisherSendVideoFirstFrameMethod = null;
        /**
         * First frame sent on a publish channel, forwarded with only the channel.
         */
        public static void callOnPublisherSendVideoFirstFrameMethod(Object IZegoEventHandler, ZegoPublishChannel channel) {
            try {
                if (OnPublisherSendVideoFirstFrameMethod == null)
                    OnPublisherSendVideoFirstFrameMethod =  IZegoEventHandler.class.getDeclaredMethod("onPublisherSendVideoFirstFrame", ZegoPublishChannel.class);
                OnPublisherSendVideoFirstFrameMethod.invoke(IZegoEventHandler, channel);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPublisherCapturedVideoFirstFrameMethod = null;
        /**
         * First frame captured on a publish channel, forwarded with only the channel.
         */
        public static void callOnPublisherCapturedVideoFirstFrameMethod(Object IZegoEventHandler, ZegoPublishChannel channel) {
            try {
                if (OnPublisherCapturedVideoFirstFrameMethod == null)
                    OnPublisherCapturedVideoFirstFrameMethod =  IZegoEventHandler.class.getDeclaredMethod("onPublisherCapturedVideoFirstFrame", ZegoPublishChannel.class);
                OnPublisherCapturedVideoFirstFrameMethod.invoke(IZegoEventHandler, channel);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPlayerRecvVideoFirstFrameMethod = null;
        /**
         * First video frame received for a played stream, identified only by its stream ID.
         */
        public static void callOnPlayerRecvVideoFirstFrameMethod(Object IZegoEventHandler, String streamID) {
            try {
                if (OnPlayerRecvVideoFirstFrameMethod == null)
                    OnPlayerRecvVideoFirstFrameMethod =  IZegoEventHandler.class.getDeclaredMethod("onPlayerRecvVideoFirstFrame", String.class);
                OnPlayerRecvVideoFirstFrameMethod.invoke(IZegoEventHandler, streamID);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPlayerSyncRecvVideoFirstFrameMethod = null;
        /**
         * The lookup uses IZegoEventHandler, and the result is cached for all later calls.
         */
        public static void callOnPlayerSyncRecvVideoFirstFrameMethod(Object eventHandler, String streamID) {
            try {
                // Looked up on IZegoEventHandler, as the other event callbacks are.
                if (OnPlayerSyncRecvVideoFirstFrameMethod == null)
                    OnPlayerSyncRecvVideoFirstFrameMethod =  IZegoEventHandler.class.getDeclaredMethod("onPlayerSyncRecvVideoFirstFrame", String.class);
                // The caller must pass an IZegoEventHandler implementation. Method.invoke throws
                // IllegalArgumentException for any other receiver, and that exception is not among
                // those caught here.
                OnPlayerSyncRecvVideoFirstFrameMethod.invoke(eventHandler, streamID);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnPlayerLowFpsWarningMethod = null;
        /**
         * Low frame rate warning for a played stream. The codec ID comes first and the stream ID
         * second, matching the parameter order of the lookup.
         */
        public static void callOnPlayerLowFpsWarningMethod(Object IZegoEventHandler, ZegoVideoCodecID videoCodecId, String streamID) {
            try {
                if (OnPlayerLowFpsWarningMethod == null)
                    OnPlayerLowFpsWarningMethod =  IZegoEventHandler.class.getDeclaredMethod("onPlayerLowFpsWarning", ZegoVideoCodecID.class, String.class);
                OnPlayerLowFpsWarningMethod.invoke(IZegoEventHandler, videoCodecId, streamID);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        static Method OnRemoteCameraStateUpdateMethod = null;
        /**
         * Remote camera state change for a stream. The ZegoRemoteDeviceState value is passed
         * through without being inspected.
         */
        public static void callOnRemoteCameraStateUpdateMethod(Object IZegoEventHandler, String streamID, ZegoRemoteDeviceState state) {
            try {
                if (OnRemoteCameraStateUpdateMethod == null)
                    OnRemoteCameraStateUpdateMethod =  IZegoEventHandler.class.getDeclaredMethod("onRemoteCameraStateUpdate", String.class, ZegoRemoteDeviceState.class);
                OnRemoteCameraStateUpdateMethod.invoke(IZegoEventHandler, streamID, state);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
        }

        /**
         * Resolves both IZegoMediaPlayerVideoHandler.onVideoFrame overloads, which differ only by
         * the trailing JSONObject parameter. Run once from the static initializer.
         */
        private static void initVideoFrameMethod() {
            try {
                zegoMediaPlayerVideoHandlerOnVideoFrameMethod = IZegoMediaPlayerVideoHandler.class.getDeclaredMethod("onVideoFrame",
                        ZegoMediaPlayer.class, ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class);
                zegoMediaPlayerVideoHandlerOnVideoFrameWithExtraInfoMethod = IZegoMediaPlayerVideoHandler.class.getDeclaredMethod("onVideoFrame",
                        ZegoMediaPlayer.class, ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class, JSONObject.class);

            } catch (NoSuchMethodException e) {
            }
        }

        /**
         * Resolves onCapturedVideoFrameRawData once at class initialization. A failure leaves the
         * field null, and the call helper then skips every frame.
         */
        private static void initCaptureVideoFrameRawDataMethod() {
            try {
                CustomVideoRenderOnCapturedVideoFrameRawDataMethod = IZegoCustomVideoRenderHandler.class.getDeclaredMethod("onCapturedVideoFrameRawData",
                        ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class, ZegoVideoFlipMode.class, ZegoPublishChannel.class);
            } catch (NoSuchMethodException e) {
            }
        }

        /**
         * Resolves onRemoteVideoFrameRawData, whose last parameter is a String stream ID.
         */
        private static void initCustomVideoRenderRemoteFrameDataMethod() {
            try {
                CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod = IZegoCustomVideoRenderHandler.class.getDeclaredMethod("onRemoteVideoFrameRawData",
                        ByteBuffer[].class, int[].class, ZegoVideoFrameParam.class, String.class);
            } catch (NoSuchMethodException e) {
            }
        }

        /**
         * Resolves onRemoteVideoFrameEncodedData. Its single ByteBuffer and int length differ from
         * the buffer-array and length-array pair used for raw frames.
         */
        private static void initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod() {
            try {
                CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod = IZegoCustomVideoRenderHandler.class.getDeclaredMethod("onRemoteVideoFrameEncodedData",
                        ByteBuffer.class, int.class, ZegoVideoEncodedFrameParam.class, long.class, String.class);
            } catch (NoSuchMethodException e) {
            }
        }

        /// IZegoCustomVideoProcessHandler

        static Method OnCapturedUnprocessedRawDataMethod;

        /**
         * Resolves onCapturedUnprocessedRawData, which takes one ByteBuffer but an int[] of
         * lengths, so callers pass an array even for the single buffer.
         */
        private static void initOnCapturedUnprocessedRawDataMethod() {
            try {
                OnCapturedUnprocessedRawDataMethod = IZegoCustomVideoProcessHandler.class.getDeclaredMethod("onCapturedUnprocessedRawData",
                        ByteBuffer.class, int[].class, ZegoVideoFrameParam.class, long.class, ZegoPublishChannel.class);
            } catch (NoSuchMethodException e) {
            }
        }

        /**
         * Hands an unprocessed captured raw frame to the video-process handler: buffer, lengths,
         * parameters, timestamp and channel, in lookup order. Does nothing if initialization did
         * not find the method.
         */
        public static void onCapturedUnprocessedRawData(Object iZegoCustomVideoProcessHandler,
                                                        ByteBuffer data_,
                                                        int[] dataLength,
                                                        ZegoVideoFrameParam param,
                                                        long referenceTimeMillisecond,
                                                        ZegoPublishChannel channel_){
            try {
                if (OnCapturedUnprocessedRawDataMethod == null)
                    return;
                OnCapturedUnprocessedRawDataMethod.invoke(iZegoCustomVideoProcessHandler,
                        data_, dataLength, param, referenceTimeMillisecond, channel_);
            } catch (IllegalAccessException | InvocationTargetException e) {}
        }

        /**
         * Set by initOnGetSurfaceTextureMethod, which the static initializer calls after the
         * unprocessed-texture lookup.
         */
        static Method GetCustomVideoProcessInputSurfaceTexture;
        /**
         * Asks the process handler for the SurfaceTexture that input frames go into. Unlike the
         * other helpers it catches every Throwable. A handler exception, a reflective error and a
         * result that fails the SurfaceTexture cast all come back as null, the same as a handler
         * that returned null.
         */
        public static SurfaceTexture getCustomVideoProcessInputSurfaceTexture(Object iZegoCustomVideoProcessHandler,
                                                                              int width,
                                                                              int height,
                                                                              ZegoPublishChannel channel) {
            try {
                if (GetCustomVideoProcessInputSurfaceTexture == null)
                    return null;
                Object retObj = GetCustomVideoProcessInputSurfaceTexture.invoke(iZegoCustomVideoProcessHandler,
                        width, height, channel);
                return (SurfaceTexture) retObj;
            } catch (Throwable e) {
                return null;
            }
        }

        static Method OnCapturedUnprocessedTextureDataMethod;
        /**
         * Resolves onCapturedUnprocessedTextureData, whose three int parameters are texture ID,
         * width and height, in that order.
         */
        private static void initOnCapturedUnprocessedTextureDataMethod() {
            try {
                OnCapturedUnprocessedTextureDataMethod = IZegoCustomVideoProcessHandler.class.getDeclaredMethod("onCapturedUnprocessedTextureData",
                        int.class, int.class, int.class, long.class, ZegoPublishChannel.class);
            } catch (NoSuchMethodException e) {
            }
        }

        /**
         * Forwards an unprocessed captured texture by its integer ID, together with its size,
         * timestamp and channel. Returns at once if the method was not resolved.
         */
        public static void onCapturedUnprocessedTextureData(Object iZegoCustomVideoProcessHandler,
                                                            int textureID,
                                                            int width,
                                                            int height,
                                                            long referenceTimeMillisecond,
                                                            ZegoPublishChannel channel) {
            try {
                if (OnCapturedUnprocessedTextureDataMethod == null)
                    return;
                OnCapturedUnprocessedTextureDataMethod.invoke(iZegoCustomVideoProcessHandler,
                        textureID, width, height, referenceTimeMillisecond, channel);
            } catch (IllegalAccessException | InvocationTargetException e) {}
        }

        /**
         * Resolves getCustomVideoProcessInputSurfaceTexture, the only process-handler method in
         * this class whose return value is used.
         */
        private static void initOnGetSurfaceTextureMethod() {
            try {
                GetCustomVideoProcessInputSurfaceTexture = IZegoCustomVideoProcessHandler.class.getDeclaredMethod("getCustomVideoProcessInputSurfaceTexture",
                        int.class, int.class, ZegoPublishChannel.class);
            } catch (NoSuchMethodException e) {
            }
        }

        static Method CallMediaPlayerSnapshotMethod;
        /**
         * Delivers a media player snapshot result: the error code and the Bitmap. The Bitmap
         * reaches the callback as given, null included, since nothing here checks it.
         */
        public static void callMediaPlayerSnapshotMethod(Object IZegoMediaPlayerTakeSnapshotCallback, int errorCode, Bitmap image) {
            try {
                if (CallMediaPlayerSnapshotMethod == null)
                    return;
                CallMediaPlayerSnapshotMethod.invoke(IZegoMediaPlayerTakeSnapshotCallback, errorCode, image);
            } catch (IllegalAccessException | InvocationTargetException e) {}
        }

        /**
         * Resolves onPlayerTakeSnapshotResult(int, Bitmap) on the snapshot callback interface.
         */
        private static void initMediaPlayerSnapshotMethod() {
            try {
                CallMediaPlayerSnapshotMethod = IZegoMediaPlayerTakeSnapshotCallback.class.getDeclaredMethod("onPlayerTakeSnapshotResult",
                        int.class, Bitmap.class);
            } catch (NoSuchMethodException e) {
            }
        }

        /**
         * These seven fields have no initializers and are filled by initCustomMediaCryptoMethod.
         * The create and destroy Methods are invoked on the factory object, the other five on a
         * crypto object.
         */
        static Method CustomMediaCryptoCreateMethod;
        static Method CustomMediaCryptoDestroyMethod;
        static Method CustomMediaCryptoGetEncryptDstLenMethod;
        static Method CustomMediaCryptoOnAudioEncryptCallbackMethod;
        static Method CustomMediaCryptoOnVideoEncryptCallbackMethod;
        static Method CustomMediaCryptoOnAudioDecryptCallbackMethod;
        static Method CustomMediaCryptoOnVideoDecryptCallbackMethod;
        /**
         * Resolves the factory methods first, then the crypto-object methods, all inside one try
         * block. A failed lookup therefore leaves its field and every field after it null. If
         * destroyMediaCrypto were missing, getEncryptDstLen and the four buffer callbacks would
         * stay null too, and their helpers would return srcLen or 1 even though those methods
         * exist.
         */
        private static void initCustomMediaCryptoMethod() {
            try {
                CustomMediaCryptoCreateMethod = IZegoCustomMediaCryptoFactory.class.getDeclaredMethod("createMediaCrypto",
                        String.class, boolean.class);
                CustomMediaCryptoDestroyMethod = IZegoCustomMediaCryptoFactory.class.getDeclaredMethod("destroyMediaCrypto",
                        IZegoCustomMediaCrypto.class);

                // getEncryptDstLen and the encrypt and decrypt callbacks are declared on
                // IZegoCustomMediaCrypto, so their helpers take the crypto object, not the
                // factory, as receiver.
                CustomMediaCryptoGetEncryptDstLenMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("getEncryptDstLen",
                        int.class);
                CustomMediaCryptoOnAudioEncryptCallbackMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("onAudioEncryptCallback",
                        ByteBuffer.class, ByteBuffer.class);
                CustomMediaCryptoOnVideoEncryptCallbackMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("onVideoEncryptCallback",
                        ByteBuffer.class, ByteBuffer.class);
                CustomMediaCryptoOnAudioDecryptCallbackMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("onAudioDecryptCallback",
                        ByteBuffer.class, ByteBuffer.class);
                CustomMediaCryptoOnVideoDecryptCallbackMethod = IZegoCustomMediaCrypto.class.getDeclaredMethod("onVideoDecryptCallback",
                        ByteBuffer.class, ByteBuffer.class);
            } catch (NoSuchMethodException e) {
            }
        }

}
