/*
 * Static helpers with no shared state, each working only on its arguments and the platform calls
 * it makes: an int hash combiner, an elapsed-time reader that also ends a trace section, factories
 * that wrap objects in futures, string concatenation and formatting shortcuts, single-entry and
 * copied maps, paired surface-config insertion, closing of resources by their runtime type, and a
 * failure reply sender.
 */
package app.camera2;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.os.Trace;

import app.builder.ChainBuilder;
import app.channel.ChannelError;
import app.channel.Replies;
import app.core.CharacteristicSource;
import app.core.PaperType;
import app.core.SizeClass;
import app.core.StreamUseCase;
import app.core.SurfaceConfigList;
import app.encoding.Entry;
import app.encoding.EntrySource;
import app.encoding.Result;
import app.errors.Errors;
import app.futures.FutureResult;
import app.futures.Futures;
import app.lang.Failure;
import app.mapping.StreamMapper;
import app.notify.NotifyHandler;
import app.recording.RecordingSession;
import app.resources.ResourceOwner;
import app.resources.ResourceRequest;
import app.results.BuildResult;
import app.stream.StreamHolder;
import app.surfaces.SurfaceConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class Utils {
    /**
     * Adds Boolean.hashCode(z), which is 1231 for true and 1237 for false, to i and multiplies by
     * i2 with int wraparound. For i 1, i2 31 and z true this gives (1231 + 1) * 31 = 38192.
     */
    public static int combineHash(int i, int i2, boolean z) {
        return (Boolean.hashCode(z) + i) * i2;
    }

    /**
     * Ends the calling thread's innermost trace section, so a beginSection must come before it on
     * that thread. It then returns the nanoseconds since j, which must come from
     * elapsedRealtimeNanos to be comparable.
     */
    public static long elapsedNanosSince(long j) {
        Trace.endSection();
        return SystemClock.elapsedRealtimeNanos() - j;
    }

    /**
     * The future is built from a RecordingSession that is given i, a fixed 6, the owner and the
     * request.
     */
    public static FutureResult getClosedFuture(ResourceOwner resourceOwner, ResourceRequest resourceRequest, int i) {
        return Futures.create(new RecordingSession(i, 6, resourceOwner, resourceRequest));
    }

    public static FutureResult mapToCloseable(StreamHolder streamHolder, int i) {
        return Futures.create(new StreamMapper(streamHolder, i));
    }

    /**
     * The entry is added before build, so the built result includes it.
     */
    public static BuildResult addEntryAndBuild(int i, EntrySource entrySource, ChainBuilder chainBuilder) {
        chainBuilder.add(new Entry(i, entrySource));
        return chainBuilder.build();
    }

    /**
     * Takes one element, which throws NoSuchElementException on an empty iterator or
     * NullPointerException on a null element. It then returns a new ClassCastException for the
     * caller to throw, rather than throwing it.
     */
    public static ClassCastException classCastAfterNext(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    public static String concat2(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * concatThree and concat only forward to concat3 and concat2.
     */
    public static String concatThree(String str, String str2, String str3) {
        return concat3(str, str2, str3);
    }

    public static String concat(String str, String str2) {
        return concat2(str, str2);
    }

    /**
     * Only the first i arguments are formatted. Arrays.copyOf pads with nulls when i is larger
     * than the array and throws NegativeArraySizeException when i is negative. The return is the
     * whole builder content, not only the text just appended.
     */
    public static String appendFormatted(Object[] objArr, int i, Locale locale, String str, StringBuilder sb) {
        sb.append(String.format(locale, str, Arrays.copyOf(objArr, i)));
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending.
     */
    public static StringBuilder stringBuilderWith(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder concat5(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Both overloads return a mutable HashMap holding the one pair, so callers may add more
     * entries.
     */
    public static HashMap singletonClassMap(Class cls, Entry entry) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, entry);
        return hashMap;
    }

    public static HashMap singletonClassMap(Class cls, NotifyHandler notifyHandler) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, notifyHandler);
        return hashMap;
    }

    /**
     * Copies before wrapping, so later changes to the argument do not show through the returned
     * view.
     */
    public static Map unmodifiableMap(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void copyUnmodifiable(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * Appends two configs in argument order, first paperType with sizeClass and then the second
     * pair, both using the default use case from CharacteristicSource.
     */
    public static void addSurfaceConfigs(PaperType paperType, SizeClass sizeClass, SurfaceConfigList surfaceConfigList, PaperType paperType2, SizeClass sizeClass2) {
        StreamUseCase streamUseCase = CharacteristicSource.defaultUseCase;
        surfaceConfigList.add(SurfaceConfig.create(paperType, sizeClass, streamUseCase));
        surfaceConfigList.add(SurfaceConfig.create(paperType2, sizeClass2, streamUseCase));
    }

    /**
     * Picks its action by runtime type. Because the parameter is AutoCloseable, every non-null
     * argument takes the first branch, and null matches no instanceof test and reaches
     * Errors.reportUnsupported.
     */
    public static void closeSafely(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) closeable;
            // The shared common pool is never shut down, and a service that has already terminated
            // is left as it is.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    // Keeps waiting; the first interrupt forces shutdownNow and is restored afterwards.
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            // Waits in one-day slices until the service reports termination.
                            // Interrupts after the first are absorbed, and the loop keeps waiting.
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
        } else {
            Errors.reportUnsupported();
        }
    }

    /**
     * Exceptions from close or release are not swallowed here, since every Throwable is rethrown
     * unchanged through sneakyThrow. An object of none of the listed types, or null, reaches
     * Errors.reportUnsupported.
     */
    public static void closeQuietly(Object obj) {
        try {
            if (obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
            } else if (obj instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) obj;
                // The common pool is skipped, and a service that has already terminated needs
                // nothing. Otherwise shutdown is followed by one-day awaitTermination slices until
                // the service reports termination.
                if (service != ForkJoinPool.commonPool()) {
                    boolean terminated = service.isTerminated();
                    if (!terminated) {
                        service.shutdown();
                        // Keeps waiting; the first interrupt forces shutdownNow and is restored afterwards.
                        boolean interrupted = false;
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else if (obj instanceof TypedArray) {
                ((TypedArray) obj).recycle();
            } else if (obj instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) obj).release();
            } else if (obj instanceof MediaDrm) {
                ((MediaDrm) obj).release();
            } else {
                Errors.reportUnsupported();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Wraps channelError in a Failure and then a Result, and sends it with str and obj through
     * Replies.send.
     */
    public static void sendFailure(ChannelError channelError, String str, Object obj) {
        Replies.send(str, obj, Result.of(new Failure(channelError)));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
