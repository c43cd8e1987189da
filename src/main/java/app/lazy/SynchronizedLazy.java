/*
 * Computes a value once on first read and caches it for every later read across threads. getValue
 * loops: a cached value ends the loop, otherwise an atomic counter lets one caller run the
 * initializer while the others yield and retry. On success the value is published and the
 * initializer and counter are dropped. If the initializer throws, the counter is reset so a later
 * caller can try again.
 */
package app.lazy;

import app.functions.ValueFactory;
import app.goals.GoalOption;

import app.util.Checks;

import java.util.concurrent.atomic.AtomicInteger;

import reflect.UiEvent;

public final class SynchronizedLazy {
   public volatile ValueFactory initializer;
   public volatile Object value;
   public volatile AtomicInteger initCounter = new AtomicInteger(0);

   public SynchronizedLazy(GoalOption initializer) {
      this.initializer = initializer;
   }

   public final Object getValue(Object thisRef, UiEvent property) {
      Checks.checkArgument(property, "property");
      Object result = null;

      while(true) {
         Object current = this.value;
         if(current != null) {
            // a null result is stored as UNINITIALIZED and handed out as null
            if(Checks.areEqual(current, UninitializedValue.UNINITIALIZED)) {
               result = null;
            } else {
               result = current;
            }
            break;
         }

         // only the caller that bumps the counter to 1 runs the initializer; the others spin
         AtomicInteger counter = this.initCounter;
         if(counter != null && counter.incrementAndGet()==1) {
             ValueFactory factory = this.initializer;
             if(factory == null) {
               Checks.throwNpe();
               throw null;
            }

            Object created;
            try {
               created = factory.invoke();
            } catch (Throwable t) {
               // Back to 0 means the next increment returns 1, so another caller runs the
               // initializer instead of every caller spinning.
               counter.set(0);
               throw t;
            }
            if(created == null) {
               created = UninitializedValue.UNINITIALIZED;
            }

            // value is written before the counter is cleared, so a thread that reads a null
            // counter finds the value on its next pass.
            this.value = created;
            this.initializer = null;
            this.initCounter = null;
         }

         Thread.yield();
      }

      return result;
   }
}
