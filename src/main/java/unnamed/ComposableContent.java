/*
 * Holds the values for one composable body and, when run, exposes four of them to descendants
 * through composition locals before composing a ContentBody built from the other ten. invoke is
 * the entry point that receives a Composer and a changed bitmask. When the composer reports
 * nothing to do, the whole group is skipped, so no locals are provided and no body is built.
 */
package unnamed;

import java.util.List;

public final class ComposableContent implements BiActionHandler {
   public final SnapshotStateList first;
   public final SnapshotStateList second;
   public final List list1;
   public final List list2;
   public final BiActionHandler content1;
   public final BiActionHandler content2;
   public final BiActionHandler content3;
   public final BiActionHandler content4;
   public final int flag1;
   public final BiActionHandler content5;
   public final int flag2;
   public final BiActionHandler content6;
   public final StateInsets style;
   public final ComposableLambda config;

   public ComposableContent(SnapshotStateList first, SnapshotStateList second, List list1, List list2, BiActionHandler content1, BiActionHandler content2, BiActionHandler content3, BiActionHandler content4, int flag1, BiActionHandler content5, int flag2, BiActionHandler content6, StateInsets style, ComposableLambda config) {
      this.first = first;
      this.second = second;
      this.list1 = list1;
      this.list2 = list2;
      this.content1 = content1;
      this.content2 = content2;
      this.content3 = content3;
      this.content4 = content4;
      this.flag1 = flag1;
      this.content5 = content5;
      this.flag2 = flag2;
      this.content6 = content6;
      this.style = style;
      this.config = config;
   }

   /** Composes this body: the same as invoke(composer, changed). */
   public final void render(Composer composer, int changed) {
      invoke(composer, changed);
   }

   @Override
   public Object invoke(Object a, Object b) {
      Composer composer = (Composer)a;
      int value = (Integer)b;
      // Bit 0 of the changed mask is passed as it is, and the second argument is false only when
      // the low two bits equal 2.
      if (composer.shouldExecute(value & 1, (value & 3) != 2)) {
         // Each provides call pairs a local with its field in the order first, second, list1,
         // list2; the ContentBody receives the remaining fields in constructor order, wrapped
         // under a fixed lambda key.
         LocalProviders.provide(new ProvidedValue[]{CompositionLocals.localFirst.provides(this.first), CompositionLocals.localSecond.provides(this.second), CompositionLocals.localList1.provides(this.list1), CompositionLocals.localList2.provides(this.list2)}, ApiUtils.composableLambda(-1647484281, new ContentBody(this.content1, this.content2, this.content3, this.content4, this.flag1, this.content5, this.flag2, this.content6, this.style, this.config), composer), composer, 48);
      } else {
         composer.skipToGroupEnd();
      }
      // Returns Unit whichever branch ran.
      return Unit.INSTANCE;
   }
}
