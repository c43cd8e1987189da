package app.download.indicator

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class AngleAnimationJob(private val angleState: MutableState<Int>) {
   suspend fun run() {
      // Advances the angle in steps of 30, starting over at 30 once it passes 360.
      while (true) {
         val currentValue = angleState.value
         val nextValue = currentValue + 30

         // 360 itself is still stored. From 360 the next value, 390, wraps to 30.
         if (nextValue > 360.0f) {
            angleState.value = 30
         } else {
            angleState.value = nextValue
         }

         delay(64)
      }
   }
}
