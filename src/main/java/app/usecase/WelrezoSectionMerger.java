package app.usecase;

import com.quadevo.voxa.data.models.ContentSection;
import com.quadevo.voxa.data.models.WelrezoContentSection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WelrezoSectionMerger extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List welrezoSections;
   public final List contentSections;

   public WelrezoSectionMerger(List welrezoSections, List contentSections, Continuation completion) {
      super(2, completion);
      this.welrezoSections = welrezoSections;
      this.contentSections = contentSections;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new WelrezoSectionMerger(this.welrezoSections, this.contentSections, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((WelrezoSectionMerger) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   /**
    * Returns a mutable copy of contentSections; matched sections are changed through their setters, so
    * callers see the updated objects.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      Iterable iterable = (Iterable) this.welrezoSections;
      int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
      int initialCapacity = capacity < 16 ? 16 : capacity;
      // Indexes welrezoSections by scenario with at least 16 buckets; when scenarios repeat, the
      // later section replaces the earlier one.
      LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
      for (Object element : iterable) {
         map.put(((WelrezoContentSection) element).getWelrezoScenario(), element);
      }
      // Copies the Welrezo id and items onto each section whose scenario matches.
      List list = kotlin.collections.CollectionsKt.toMutableList((Collection) this.contentSections);
      for (ContentSection section : (List<ContentSection>) list) {
         String welrezoScenario = section.getWelrezoScenario();
         // Sections with a null or blank scenario, keep their existing id
         // and items, as do sections with no matching scenario.
         if (welrezoScenario != null && !kotlin.text.StringsKt.isBlank(welrezoScenario)) {
            WelrezoContentSection welrezoSection = (WelrezoContentSection) map.get(section.getWelrezoScenario());
            if (welrezoSection != null) {
               section.setWelrezoId(welrezoSection.getWelrezoId());
               section.setContentItemList(welrezoSection.getContentItemList());
            }
         }
      }
      return list;
   }
}
