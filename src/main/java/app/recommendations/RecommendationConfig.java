/*
 * Fixed sizes for recommendation cards, plus a list of four alternative keys grouped as
 * continue-listening section keys.
 */
package app.recommendations;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class RecommendationConfig {
   public static final float CARD_WIDTH = 732.0F;
   public static final float CARD_SPACING = 24.0F;
   public static final float CARD_HEIGHT = 188.0F;
   /**
    * Compact cards are 36 units shorter than the 188 of CARD_HEIGHT.
    */
   public static final float CARD_COMPACT_HEIGHT = 152.0F;
   public static final List CONTINUE_LISTENING_KEYS = CollectionsKt.listOf(new String[]{"recomandari_continua-ascultarea", "recommendations_continua-ascultarea", "recommendations_continua-ad-ascoltare", "recommendations_continue-listening"});
}
