/*
 * Produces one of two app strings on demand, picked by the instance's kind code: kind 0 yields the
 * install channel, kind 1 the application label. The channel path first looks up a fixed id in a
 * map read from the APK's signing block. If that yields nothing, it reads the zip comment instead.
 * The result is stored in e.f.a.v.j.e_4 and returned, or a fixed default id is returned when it is
 * null, blank or the text "null".
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ChannelInfoReader extends Lambda implements Function0 {
    /**
     * Used by AppIdentity as the source of its id.
     */
    public static final ChannelInfoReader channelReader = new ChannelInfoReader(0);
    public static final ChannelInfoReader appNameReader = new ChannelInfoReader(1);
    public final int kind;

    public ChannelInfoReader(int kind) {
        super(0);
        this.kind = kind;
    }

    // Kind 0 reads the install channel, kind 1 the application label.
    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 ends in a NullPointerException.
                throw null;
            }
            String packageName = c0.w.z.P().getPackageName();
            // A blank or whitespace-only package name skips the lookup and yields an empty string.
            if (!com.blankj.utilcode.util.StringUtils.isSpace(packageName)) {
                try {
                    PackageManager packageManager = c0.w.z.P().getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                    if (packageInfo == null) {
                        // Returns null here, unlike the empty string that the other failure paths
                        // give.
                        return null;
                    }
                    return packageInfo.applicationInfo.loadLabel(packageManager).toString();
                } catch (PackageManager.NameNotFoundException ex) {
                    // A missing package is logged and also ends in the empty string.
                    ex.printStackTrace();
                }
            }
            return "";
        }
        Context context = c0.w.z.P();
        // The channel is read once: first from the APK signing block, then from the zip comment.
        if (e.f.a.v.j.e_4 == null) {
            String sourceDir;
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    sourceDir = applicationInfo.sourceDir;
                } else {
                    sourceDir = null;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                sourceDir = null;
            }
            File apkFile = new File(sourceDir);
            System.out.println("try to read channel info from apk : " + apkFile.getAbsolutePath());
            String channel;
            // The repeated exists and isFile checks all test the same file, so they pass or fail
            // together; on failure every stage yields null.
            if (apkFile.exists() && apkFile.isFile()) {
                byte[] channelBytes;
                if (apkFile.exists() && apkFile.isFile()) {
                    ByteBuffer channelBuffer;
                    if (apkFile.exists() && apkFile.isFile()) {
                        Map idValues;
                        if (apkFile.exists() && apkFile.isFile()) {
                            try {
                                // An I/O error, or the exception that the log reports as a missing
                                // signing block, leaves the map null.
                                idValues = e.f.a.v.j.v0(e.f.a.v.j.w0(apkFile));
                            } catch (IOException ex) {
                                ex.printStackTrace();
                                idValues = null;
                            } catch (e.l.a.a.c.a ex) {
                                System.out.println("APK : " + apkFile.getAbsolutePath() + " not have apk signature block");
                                idValues = null;
                            }
                        } else {
                            idValues = null;
                        }
                        System.out.println("getByteBufferValueById , destApk " + apkFile.getAbsolutePath()
                                + " IdValueMap = " + idValues);
                        if (idValues != null) {
                            // Entries are ByteBuffers keyed by integer id, and only this one id is
                            // read.
                            channelBuffer = (ByteBuffer) idValues.get(-2012129793);
                        } else {
                            channelBuffer = null;
                        }
                    } else {
                        channelBuffer = null;
                    }
                    System.out.println("getByteValueById , id = -2012129793 , value = " + channelBuffer);
                    if (channelBuffer != null) {
                        byte[] array = channelBuffer.array();
                        int arrayOffset = channelBuffer.arrayOffset();
                        // Copies only the bytes between position and limit, shifted by
                        // arrayOffset. For example, arrayOffset 4, position 0 and limit 6 copy
                        // array[4..10), six bytes.
                        int start = channelBuffer.position() + arrayOffset;
                        int endOffset = channelBuffer.arrayOffset();
                        channelBytes = Arrays.copyOfRange(array, start, channelBuffer.limit() + endOffset);
                    } else {
                        channelBytes = null;
                    }
                } else {
                    channelBytes = null;
                }
                try {
                    // An empty byte range counts as no channel, the same as a missing entry.
                    if (channelBytes != null && channelBytes.length > 0) {
                        channel = new String(channelBytes, "UTF-8");
                    } else {
                        channel = null;
                    }
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                    channel = null;
                }
            } else {
                channel = null;
            }
            Log.i("ChannelReaderUtil", "getChannelByV2 , channel = " + channel);
            // The zip comment is read only when the signing block gives nothing; a failure there
            // is logged and leaves the channel null.
            if (channel == null) {
                String fallbackSourceDir;
                try {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    if (applicationInfo != null) {
                        fallbackSourceDir = applicationInfo.sourceDir;
                    } else {
                        fallbackSourceDir = null;
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    fallbackSourceDir = null;
                }
                File fallbackFile = new File(fallbackSourceDir);
                String commentChannel = null;
                try {
                    commentChannel = e.f.a.v.j.f1(fallbackFile);
                } catch (Exception ex) {
                    System.out.println("APK : " + fallbackFile.getAbsolutePath() + " not have channel info from Zip Comment");
                }
                Log.i("ChannelReaderUtil", "getChannelByV1 , channel = " + commentChannel);
                channel = commentChannel;
            }
            e.f.a.v.j.e_4 = channel;
        }
        String cachedChannel = e.f.a.v.j.e_4;
        // A null, empty, whitespace-only or literal "null" channel gives the fixed default id
        // instead. For example, "  " gives the default, while "store1" is returned as is.
        boolean blank = cachedChannel == null || StringsKt.isBlank(cachedChannel);
        boolean empty = cachedChannel == null || cachedChannel.length() == 0;
        return blank || empty || Intrinsics.areEqual(cachedChannel, "null") ? "com.sampleapp.android.huawei" : cachedChannel;
    }
}
