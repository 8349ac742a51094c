/*
 * Dialog fragment that shows a gift panel aimed at one user passed in its arguments. K0 applies a
 * style and asks the view model for package gifts. e1 colors two parts of the panel, sets the
 * panel's target, source and send callbacks, and observes the view model's package gifts, feeding
 * them into the panel. Views are looked up through a per-fragment cache that P0 empties. Sent
 * gifts go through GiftSendCallback, which reaches the router through the static accessor.
 */
package app.call.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.acl.GiftSpec;
import app.core.ViewIds;
import app.crash.PanelType;
import app.model.UserInfo;
import app.pay.gifts.GiftPanelViewModel;
import app.pay.gifts.PackageGiftEntry;
import app.pay.gifts.PackageGiftItem;
import app.pay.gifts.PackageGiftsContinuationKt;
import app.route.ui.BaseDialogFragment;
import app.route.ui.ThemeColors;
import app.router.Router;
import app.util.AppUtilsKt;

import c0.q.z;

import com.alreria.android.pay.gifts.GiftPanelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l0.t.d.j;
import l0.t.d.x;

public final class GiftPanelFragment extends BaseDialogFragment {
   public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   /**
    * Map from view id to the view found for it; created on first lookup.
    */
   public HashMap viewCache;
   /**
    * Resource id handed out by getLayoutId.
    */
   public final int layoutRes = 2131558477;
   /**
    * Target user, read on first use from the "userInfo" parcelable in o1().
    */
   public final kotlin.Lazy userInfo$delegate;
   /**
    * View model whose store is supplied by this fragment itself, through OwnerFragmentProvider
    * wrapped in ViewModelStoreProvider.
    */
   public final kotlin.Lazy viewModel$delegate;

   public GiftPanelFragment() {
      final class UserInfoProvider extends l0.t.d.k implements l0.t.c.a {
         UserInfoProvider() {
            super(0);
         }

         @Override
         public Object b() {
            return (UserInfo)GiftPanelFragment.this.o1().getParcelable("userInfo");
         }
      }
      this.userInfo$delegate = AppUtilsKt.lazyValue(new UserInfoProvider());

      final class PanelTypeProvider extends l0.t.d.k implements l0.t.c.a {
         PanelTypeProvider() {
            super(0);
         }

         @Override
         public Object b() {
            PanelType panelType;
            try {
               // A missing entry becomes an empty name, so valueOf throws and the fallback below
               // applies.
               String name = GiftPanelFragment.this.o1().getString("panel_type");
               if(name == null) {
                  name = "";
               }

               panelType = PanelType.valueOf(name);
            } catch (IllegalArgumentException var3) {
               panelType = PanelType.UserDetail;
            }

            return panelType;
         }
      }
      // the panel type is resolved lazily but never read
      AppUtilsKt.lazyValue(new PanelTypeProvider());
      OwnerFragmentProvider ownerProducer$iv = new OwnerFragmentProvider(this);
      this.viewModel$delegate = c0.b.k.l.e_2.x(this, x.a(GiftPanelViewModel.class), new ViewModelStoreProvider(ownerProducer$iv), null);
   }

   /**
    * Lets GiftSendCallback reach the router returned by getRouter.
    */
   public static final Router access$getPresenter$p(GiftPanelFragment $this) {
      return $this.getRouter();
   }

   @Override
   public void clearViewCache() {
      // Does nothing before the first lookup has created the map.
      HashMap var1 = this.viewCache;
      if(var1 != null) {
         var1.clear();
      }

   }

   @Override
   public int getLayoutId() {
      return this.layoutRes;
   }

   /**
    * Returns the cached view for an id, or else finds it under getView() and caches the result. It
    * returns null when there is no view. A null result from the search is stored, but it is
    * searched for again on the next call, because get then returns null.
    */
   public View getCachedView(int var1) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View var2 = (View)this.viewCache.get(Integer.valueOf(var1));
      View var3;
      if(var2 == null) {
         var3 = this.getView();
         if(var3 == null) {
            return null;
         }

         var2 = var3.findViewById(var1);
         this.viewCache.put(Integer.valueOf(var1), var2);
      }

      return var2;
   }

   @Override
   public void K0(Bundle savedInstanceState) {
      super.K0(savedInstanceState);
      this.H1(0, 2131951661);
      // The first access creates the view model, and package gifts are then requested from it
      // right away.
      GiftPanelViewModel viewModel = (GiftPanelViewModel)this.viewModel$delegate.getValue();
      PackageGiftsContinuationKt.getPackageGifts(viewModel);
   }

   @Override
   public void P0() {
      // Emptying the cache after super.P0 makes later lookups search the current view again.
      super.P0();
      this.clearViewCache();
   }

   @Override
   public void e1(View var1, Bundle var2) {
      j.e(var1, "view");
      super.e1(var1, var2);
      // The panel lookup may return null, in which case each coloring step is skipped.
      LinearLayout var7 = (GiftPanelView)this.getCachedView(ViewIds.giftPanel);
      if(var7 != null) {
         // Two children under fixed ids take the theme color from the view's context.
         View var10 = var7.findViewById(2131362407);
         if(var10 != null) {
            Context var3 = var1.getContext();
            j.d(var3, "view.context");
            var10.setBackgroundColor(ThemeColors.themeColor(var3));
         }
      }

      LinearLayout var8 = (GiftPanelView)this.getCachedView(ViewIds.giftPanel);
      if(var8 != null) {
         View var11 = var8.findViewById(2131362507);
         if(var11 != null) {
            Context var4 = var1.getContext();
            j.d(var4, "view.context");
            var11.setBackgroundColor(ThemeColors.themeColor(var4));
         }
      }

      // From here on the panel is used without a null check, so it must be present in the layout.
      GiftPanelView var12 = (GiftPanelView)this.getCachedView(ViewIds.giftPanel);
      // Reading userInfo here forces the lazy parcelable lookup. The target uid comes from its
      // userId, and the target user id is fixed at 0.
      UserInfo var5 = (UserInfo)this.userInfo$delegate.getValue();
      j.c(var5);
      var12.setTargetUid(var5.userId);
      var12.setTargetUserId(0L);
      var12.setSelectedType(PanelType.UserDetail);
      var12.setGiftSource(this.getRouter());
      // Mode 0 handles regular gifts and mode 1 handles package gifts; both report to the router
      // and show a toast.
      var12.setOnGiftSentCallback(new GiftSendCallback(0, this));
      var12.setOnPackageGiftSentCallback(new GiftSendCallback(1, this));
      ((GiftPanelViewModel)this.viewModel$delegate.getValue()).packageGifts.observe(this.v0(), new z() {
         @Override
         public void a(Object var1) {
            List gifts = (List)var1;
            ArrayList<PackageGiftItem> destination = null;
            // A null list reaches setPackageGift as null. Otherwise entries without a GiftSpec are
            // dropped: entry A with a spec and count 3 plus entry B without one give a single item
            // for A, built with false and count 3.
            if(gifts != null) {
               destination = new ArrayList<>();
               for(PackageGiftEntry it : (Iterable<PackageGiftEntry>)gifts) {
                  GiftSpec spec = it.getGiftSpec();
                  PackageGiftItem item;
                  if(spec != null) {
                     item = new PackageGiftItem(spec, false, it.count);
                  } else {
                     item = null;
                  }

                  if(item != null) {
                     destination.add(item);
                  }
               }
            }

            ((GiftPanelView)GiftPanelFragment.this.getCachedView(ViewIds.giftPanel)).setPackageGift(destination);
         }
      });
   }

   /**
    * Gift-send details handed to the router: the spec, the count and whether the gift came from
    * the package.
    */
   public static final class GiftSendRequest {
      public final GiftSpec giftSpec;
      public final int count;
      public final boolean isPackage;

      /**
       * Bit 4 of mask forces isPackage to false whatever was passed; for example, mask 4 with true
       * gives false, while mask 0 keeps the argument.
       */
      public GiftSendRequest(GiftSpec giftSpec, int count, boolean isPackage, int mask) {
         j.e(giftSpec, "giftSpec");
         boolean packaged = (mask & 4) != 0 ? false : isPackage;
         this.giftSpec = giftSpec;
         this.count = count;
         this.isPackage = packaged;
      }

      /**
       * Stores all three values as given.
       */
      public GiftSendRequest(GiftSpec giftSpec, int count, boolean isPackage) {
         j.e(giftSpec, "giftSpec");
         this.giftSpec = giftSpec;
         this.count = count;
         this.isPackage = isPackage;
      }
   }

   /**
    * Empty holder behind the static Companion field.
    */
   public static final class Companion {
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      }
   }
}
