/*
 * Adapts stored arguments into a q_2 callback: the ad constructor captures an AdLoader and five
 * inputs, and a(t_2) hands them back to AdLoader.a together with the result it receives. The same
 * six untyped fields also serve the animation constructor, whose Transition values fill them in a
 * different arrangement.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.BidData;
import com.five_corp.ad.i_2;
import com.five_corp.ad.internal.context.h_2;
import com.five_corp.ad.internal.context.j_2;
import com.five_corp.ad.internal.context.q_2;
import com.five_corp.ad.internal.context.t_2;

public final class a_2 implements GraphicsLayerBlockForEnterExit, q_2 {
   public final Object b;
   public final Object c;
   public final Object f;
   public final Object g;
   public final Object h;
   public final Object d;

   public a_2(Transition.DeferredAnimation firstAnimation, Transition.DeferredAnimation secondAnimation, Transition transition, EnterTransition enterTransition, ExitTransition exitTransition, Transition.DeferredAnimation thirdAnimation) {
      this.b = firstAnimation;
      this.c = secondAnimation;
      this.f = transition;
      this.g = enterTransition;
      this.h = exitTransition;
      this.d = thirdAnimation;
   }

   public a_2(AdLoader adLoader, j_2 adContext, BidData bidData, h_2 contextState, com.five_corp.ad.h_2 adCallback, i_2 adListener) {
      this.b = adLoader;
      this.c = adContext;
      this.d = bidData;
      this.f = contextState;
      this.g = adCallback;
      this.h = adListener;
   }

   @Override
   public void a(t_2 result) {
      // Every field is cast to its ad-constructor type, so these casts throw ClassCastException on
      // an instance from the animation constructor; in the ad layout d holds the BidData and f the
      // context state.
      com.five_corp.ad.h_2 callback = (com.five_corp.ad.h_2)this.g;
      i_2 listener = (i_2)this.h;
      ((AdLoader)this.b).a((j_2)this.c, (BidData)this.d, (h_2)this.f, callback, listener, result);
   }
}
