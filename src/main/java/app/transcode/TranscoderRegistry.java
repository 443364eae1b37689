/*
 * Answers which result classes a data class can be turned into, using a list of entries that each
 * pair a data class, a result class and a transcoder. Entries are added straight to the public
 * list.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class TranscoderRegistry {
    public final List<Entry<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> dataClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        // When the data already is the requested type, no transcoder is needed and the answer is
        // just that type, e.g. Bitmap data asked for as Object.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        // Each matching entry adds resourceClass again, so one class can appear once per match; an
        // empty result means no route was found.
        for (Entry<?, ?> transcoder : transcoders) {
            if (transcoder.matches(dataClass, resourceClass)) {
                result.add(resourceClass);
            }
        }
        return result;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> encoder;

        public Entry(
                Class<Z> dataClass,
                Class<R> resourceClass,
                ResourceTranscoder<Z, R> transcodeClass) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.encoder = transcodeClass;
        }

        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            // Matches data of this entry's dataClass or a subclass, and output the caller can
            // accept as its resourceClass.
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
