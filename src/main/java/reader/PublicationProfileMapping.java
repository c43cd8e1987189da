/*
 * Maps each SupportedPublicationProfile ordinal to a case number: PDF to 1, EPUB to 2 and any
 * other constant to 0. Switches therefore do not depend on the enum's ordinal order.
 */
package reader;

import com.quadevo.voxa.core.reader.SupportedPublicationProfile;

// Ordinal lookup table used by switches over SupportedPublicationProfile
public abstract class PublicationProfileMapping {
    public static final int[] $SwitchMap$com$quadevo$voxa$core$reader$SupportedPublicationProfile;

    static {
        int[] mapping = new int[SupportedPublicationProfile.values().length];
        // Each entry is guarded on its own, so a constant missing at runtime only leaves its slot
        // at 0.
        try {
            mapping[SupportedPublicationProfile.PDF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SupportedPublicationProfile.EPUB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$quadevo$voxa$core$reader$SupportedPublicationProfile = mapping;
    }
}
