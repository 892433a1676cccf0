package com.x.home.tabbed;

import com.x.models.cards.x4;
import io.github.libxposed.api.XposedFramework;
import java.util.List;
import xtarget.HomePager;
import xtarget.HomeRestoreFlags;
import xtarget.IdentifiabilityAccessor;

/**
 * X's tabbed home screen: M its identifiability accessor, c its restore state, V its pager; B
 * restores the pages, D selects a page, g returns to home (with or without a refresh). Its
 * constructor builds its tabs (For you, Following, a pinned timeline) through x4.B, as tabs.
 */
public class p {
    public enum Tab { ForYou, Following }

    public List tabs;
    public IdentifiabilityAccessor M;
    public HomePager V;
    public HomeRestoreFlags c;

    public p(com.arkivanov.decompose.e p0,
            com.x.navigation.go p1,
            com.x.profilepicture.a p2,
            com.x.models.f6 p3,
            com.x.navigation.aa p4,
            java.lang.String p5,
            com.x.navigation.gd p6,
            com.x.home.foryou.s p7,
            com.x.home.following.i p8,
            com.x.home.subscribed.b p9,
            com.x.urt.generictimeline.a p10,
            com.x.list.detail.j p11,
            com.x.communities.impl.detail.f0 p12,
            com.x.repositories.home.w p13,
            com.x.urt.h p14,
            com.x.home.upsell.a p15,
            androidx.compose.foundation.text.input.internal.h p16,
            com.bumptech.glide.j p17,
            com.x.composer.fab.g p18,
            com.x.clock.c p19,
            com.x.featureswitches.FeatureSwitchesRepository p20,
            com.x.utils.n p21,
            com.x.utils.o p22,
            kotlin.coroutines.CoroutineContext p23,
            com.x.home.y0 p24,
            com.x.home.tabbed.t p25,
            com.x.repositories.pinnedtimelines.h p26,
            com.x.repositories.pinnedtimelines.b p27,
            com.x.inappnotification.api.j p28,
            com.x.repositories.profile.d p29,
            com.x.home.analytics.a p30,
            com.x.home.fs.a p31,
            com.x.spaces.y p32,
            com.x.spaces.ui.home.c p33,
            com.x.subscriptions.n p34,
            com.x.premiummanagement.paywall.repository.a0 p35,
            com.x.performance.f p36,
            com.x.repositories.badgecount.b p37,
            com.x.urt.linger.s0 p38) {
        try {
            tabs = (List) XposedFramework.invoke(x4.class.getMethod("B", Object[].class), null, (Object) new Object[] {Tab.ForYou, Tab.Following, "Pinned:42"});
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public void B(List pages) { }
    public void D(int previous, int index) { }
    public void g(boolean animate, boolean refresh) { }
}
