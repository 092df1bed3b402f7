/*
 * Pairs a state with a counter. The default constructor makes both zeroed AtomicIntegers, while
 * the SplitState constructor stores that value and leaves counter null.
 */
package oblanex;

import java.util.concurrent.atomic.AtomicInteger;

import compat.SplitState;

public final class StateHolder {
   public final Object state;
   public Object counter;

   public StateHolder() {
      AtomicInteger initial = new AtomicInteger();
      this.state = initial;
      initial = new AtomicInteger();
      this.counter = initial;
   }

   public StateHolder(SplitState throwable) {
      this.state = throwable;
   }
}
